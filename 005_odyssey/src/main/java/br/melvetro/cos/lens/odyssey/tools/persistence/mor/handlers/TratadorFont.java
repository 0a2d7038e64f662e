/*
 * Stores java.awt.Font through the generic reflective handler. Font has no public no-argument
 * constructor, so instanciaObjeto supplies a fixed 12-point italic Serif Font that
 * atualizaAtributos then fills.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Classe responsável pela serialização 
 * dos objetos do tipo Font.
 *
 *
 */
public class TratadorFont extends TratadorGenerico
{
  public TratadorFont(ControleMOR callback) 
         throws SQLException, ClassNotFoundException
  { super(Class.forName("java.awt.Font"), callback); }

  protected Object instanciaObjeto()
  { return new Font("Serif", Font.ITALIC, 12);
  }
}
