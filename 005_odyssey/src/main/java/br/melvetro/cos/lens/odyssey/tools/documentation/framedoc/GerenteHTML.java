/*
 * Lazily created singleton that maps component identifiers to HTML handlers; getHTML delegates to
 * the handler registered for a component's identifier, only identifier 302 has one, and other
 * components yield null.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc;

import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.HTMLhandlers.Tratador;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.HTMLhandlers.TratadorClasse;

import java.util.Hashtable;


public class GerenteHTML
{
  private static GerenteHTML instancia = null;

  private Hashtable tratadores = null;

  private GerenteHTML()
  {
    tratadores = new Hashtable();
    Tratador tratador = null;
    tratador = new TratadorClasse();
    tratadores.put( new Integer(302) , tratador);
  }

  public static GerenteHTML getInstancia()
  {
    if( instancia==null )
      instancia = new GerenteHTML();
    return instancia;
  }

  public String getHTML(Documentavel d)
  {
    // The boxed identifier equals the Integer key it was registered under.
    Tratador t = (Tratador)tratadores.get(new Integer(d.getIdentificador()));
    if( t!=null )
      return t.getHTML(d);
    else
      return null;
  }
}
