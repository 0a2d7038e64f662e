/*
 * Keeps one Tratador per Java class and hands out the handler that stores and loads objects of
 * that class. The constructor preloads handlers for several collection, wrapper, AWT and Swing
 * classes. Any other class gets a TratadorArray or TratadorGenerico, built on first request and
 * cached in the same map. getTratador(String) turns a table name into a class through the mapper
 * and then uses the Class lookup. Lookup is by exact class, so a subclass of a preloaded type,
 * such as a subclass of HashMap, falls through to a generic handler.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Esta classe é responsável pelo gerenciamento dos
 * tratadores.
 * de acordo com o tipo que se deseja armazenar na 
 * base de dados.
 *
 *
 */
public class ControleTratadores 
{
  /**
   * Keyed by Class with a Tratador as value. The constructor fills it and getTratador(Class) adds
   * to it, so it holds at most one handler per class.
   */
  private Map tratadores = null;
  /**
   * Passed to every handler built here, so all of them share the same connection, mapper, storer
   * and loader.
   */
  private ControleMOR callback = null;

  public ControleTratadores(ControleMOR callback) 
	throws ClassNotFoundException, SQLException 
  {
    this.callback = callback;
    tratadores = new HashMap();
	  // The same handler class serves several concrete types, but each type gets its own instance
	  // bound to that class, so each resolves its own table name.
	  tratadores.put( Class.forName("java.util.Hashtable"), 
                  new TratadorMap(Class.forName("java.util.Hashtable"), callback) );
    tratadores.put( Class.forName("java.util.TreeMap"), 
                  new TratadorMap(Class.forName("java.util.TreeMap"), callback) );
    tratadores.put( Class.forName("java.util.HashMap"), 
                  new TratadorMap(Class.forName("java.util.HashMap"), callback) );
    tratadores.put( Class.forName("java.util.Vector"), 
                  new TratadorList(Class.forName("java.util.Vector"), callback) );
    tratadores.put( Class.forName("java.util.ArrayList"), 
                  new TratadorList(Class.forName("java.util.ArrayList"), callback) );
    tratadores.put( Class.forName("java.util.HashSet"), 
                  new TratadorSet(Class.forName("java.util.HashSet"), callback) );		
    // wrappers
    tratadores.put( Class.forName("java.lang.Byte"), 
                  new TratadorWrapper(Class.forName("java.lang.Byte"), callback) );
    tratadores.put( Class.forName("java.lang.Short"),
                  new TratadorWrapper(Class.forName("java.lang.Short"), callback) );
    tratadores.put( Class.forName("java.lang.Integer"), 
                  new TratadorWrapper(Class.forName("java.lang.Integer"), callback));
    tratadores.put( Class.forName("java.lang.Long"), 
                  new TratadorWrapper(Class.forName("java.lang.Long"), callback) );
    tratadores.put( Class.forName("java.lang.Float"), 
                  new TratadorWrapper(Class.forName("java.lang.Float"), callback) );
    tratadores.put( Class.forName("java.lang.Double"), 
                  new TratadorWrapper(Class.forName("java.lang.Double"), callback) );
    tratadores.put( Class.forName("java.lang.Character"), 
                  new TratadorWrapper(Class.forName("java.lang.Character"), callback) );
    tratadores.put( Class.forName("java.lang.Boolean"), 
                  new TratadorWrapper(Class.forName("java.lang.Boolean"), callback) );
    tratadores.put( Class.forName("java.lang.String"), 
                  new TratadorWrapper(Class.forName("java.lang.String"), callback) );
    // outros tipos
    tratadores.put( Class.forName("java.awt.Color"), 
                  new TratadorColor(callback) );
    tratadores.put( Class.forName("java.awt.Font"), 
                  new TratadorFont(callback) );
    tratadores.put( Class.forName("java.awt.font.TextAttribute"), 
                  new TratadorTextAttribute(callback) );
    tratadores.put( Class.forName("java.awt.font.TransformAttribute"), 
                  new TratadorTransformAttribute(callback) );
    tratadores.put( Class.forName("javax.swing.text.PlainDocument"), 
                  new TratadorPlainDocument(callback) );
    tratadores.put( Class.forName("javax.swing.text.html.HTMLDocument"), 
                  new TratadorHTMLDocument(callback) );
  }
  
  /**
   * Retorna o tratador apropriado para o objeto
   * cujo o tipo foi especificado.
   * 
   * @param nomeTratador O nome da tabela associada ao tipo
   * @return O tratador apropriado para o objeto.
   */
  public Tratador getTratador(String nomeTratador)
         throws IllegalArgumentException, SQLException, 
                ClassNotFoundException
  { 
      // Two mapper lookups turn the table name into a class name and then into a Class, which then
      // goes through the cached lookup below.
      return getTratador( callback.getMapeador().getClasse(
            callback.getMapeador().getNomeClasse(nomeTratador) )
      );
  }
  
  /**
   * Retorna o tratador apropriado para o objeto
   * cuja classe foi especificada.
   * 
   * @param classe Uma classe
   * @return O tratador apropriado para o objeto.
   */
  public synchronized Tratador getTratador(Class classe)
         throws SQLException, ClassNotFoundException
  { Tratador t = (Tratador) tratadores.get(classe);
    // A miss builds a handler: array classes get TratadorArray and every other class gets the
    // reflective TratadorGenerico.
    if (t == null)
    { if (classe.isArray()) t = new TratadorArray(classe, callback);
      else                  t = new TratadorGenerico(classe, callback);
      // Caching keeps one instance per class. TratadorGenerico keeps its persistent-field count
      // from cria inside the instance, so later armazena calls must reach the same object.
      tratadores.put(classe, t);
    }
    return t;
  }
}
