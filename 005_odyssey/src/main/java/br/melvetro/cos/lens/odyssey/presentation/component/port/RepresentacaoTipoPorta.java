/*
 * Category representation for a port type that passes its text and description to the superclass
 * and adds no actions of its own.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.port;

import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;


public class RepresentacaoTipoPorta extends RepresentacaoCategoria {

   public RepresentacaoTipoPorta(String edTexto, String desc)
   {
      super(edTexto, desc);
   }
}
