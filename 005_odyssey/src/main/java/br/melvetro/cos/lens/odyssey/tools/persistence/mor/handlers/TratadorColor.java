/*
 * Stores java.awt.Color through the generic reflective handler. Color has no no-argument
 * constructor, so instanciaObjeto supplies a fixed gray Color that atualizaAtributos then fills.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.awt.Color;
import java.sql.SQLException;

/**
 * Classe responsável pela serialização 
 * dos objetos do tipo Color.
 *
 */
public class TratadorColor extends TratadorGenerico
{
  public TratadorColor(ControleMOR callback) 
         throws SQLException, ClassNotFoundException
  { super(Class.forName("java.awt.Color"), callback); }

  protected Object instanciaObjeto()
  { return new Color(128, 128, 128);
  }
}
