/*
 * Default handler that maps a class by reflection. cria makes one table per class with THIS, SUPER
 * and one MOR_ column per kept declared field. armazena stores the superclass part first through
 * the armazenador and writes its "table key" into SUPER, then writes each field either as a value
 * or as a reference to a separately stored object. recupera creates an instance, registers it with
 * the recuperador and lets atualizaAtributos fill it. cria must run on an instance before its
 * armazena, because only cria counts the columns that armazena needs. The last three helpers serve
 * handlers that keep a single value per row.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TratadorGenerico extends Tratador
{
  /**
   * Set by getSQLDefinicaoCampos. It stays 0 until cria runs on this instance, and until then
   * armazena prepares only the THIS and SUPER placeholders.
   */
  private int numeroCamposPersistentes = 0;    
    
  protected TratadorGenerico(Class classe, ControleMOR callback) throws SQLException
  { super(classe, callback);    	
  }
  
  public static int pp = 0;
  
  /**
   * Example: a class with fields int n and Object o gives CREATE TABLE t (THIS x, SUPER s, MOR_n
   * x, MOR_o s), with x and s being the mapper's types for int and String.
   */
  public void cria() throws SQLException
  {
    PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
      new StringBuilder().append("CREATE TABLE ").append(getNomeTabela()).append(" (")
                         .append("THIS").append(" ").append(getCallback().getMapeador().getTipoSQL("int")).append(", ")
                         .append("SUPER").append(" ").append(getCallback().getMapeador().getTipoSQL(String.class.getName()))
                         .append(getSQLDefinicaoCampos())
                         .append(")").toString());
    comandoPreparado.execute();
    comandoPreparado.close();
  }

  private String getSQLDefinicaoCampos() throws SQLException
  { int indice;
    String sqlCampos = "";
    // Reset first so that a second call does not add to the old count.
    numeroCamposPersistentes = 0;
    // Only declared fields are used; inherited fields live in the superclass table, reached
    // through SUPER.
    Field[] atributos = this.getClasse().getDeclaredFields();
    for (indice=0;indice<atributos.length;indice++)
    { Field atributo = atributos[indice];
      if ( !Modifier.isTransient(atributo.getModifiers()) &&
            !Modifier.isFinal(atributo.getModifiers()) && atributo.getName().indexOf('$') == -1 )
      { numeroCamposPersistentes++;
        String nomeClasse = atributo.getType().getName();           
        String sqlPrimitivo = getCallback().getMapeador().getTipoSQL(nomeClasse); 
        // A type the mapper has no SQL type for is stored as a reference, so its column holds the
        // "table key" text.
        if (sqlPrimitivo == null)
        { sqlCampos = sqlCampos + ", " + "MOR_" + atributo.getName() + " " + 
                      getCallback().getMapeador().getTipoSQL(String.class.getName());  
        }  else    
          sqlCampos = sqlCampos + ", " + "MOR_" + atributo.getName() + " " + sqlPrimitivo;
            
      }        
    } // for
    return sqlCampos;
  }

  public void armazena(Object objeto, int token) throws SQLException, ClassNotFoundException
  		 ,IllegalAccessException
  { int indice;
    StringBuffer parametros = new StringBuffer();
    // Example: two persistent fields give VALUES (?, ?, ?, ?).
    for (indice=0;indice<numeroCamposPersistentes;indice++)
      parametros.append(", ?");
    PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
        "INSERT INTO " + getNomeTabela() + " VALUES (?, ?" + parametros.toString() + ")");    
    comandoPreparado.setInt(1, token);    
    Class classePai = this.getClasse().getSuperclass();
    String valorCampoSuper = null;
    // A class whose superclass is Object, or that has none, gets SUPER null, which ends the chain
    // in atualizaAtributos.
    if (classePai != null && !classePai.equals(Object.class))
    { int chavePai = getCallback().getArmazenador().armazena(objeto, classePai);
      valorCampoSuper = getCallback().getMapeador().getNomeTabela(classePai) + " " + chavePai;
    }    
    comandoPreparado.setString(2, valorCampoSuper);   
    getSQLValoresCampos(objeto, comandoPreparado);
    comandoPreparado.execute();
    comandoPreparado.close();    
  }
  
  private void getSQLValoresCampos(Object objeto,
          PreparedStatement comandoPreparado)
          throws SQLException, IllegalAccessException, ClassNotFoundException
  { 
    // Parameters 1 and 2 are THIS and SUPER, so fields start at 3. They follow the same
    // getDeclaredFields order and filter as the column list, which the positional INSERT relies
    // on.
    int indice = 3;
    Field[] atributos = this.getClasse().getDeclaredFields();
    for (int i=0;i<atributos.length;i++)
    { Field atributo = atributos[i];
      if ( !Modifier.isTransient(atributo.getModifiers()) && 
            !Modifier.isFinal(atributo.getModifiers()) && atributo.getName().indexOf('$') == -1 )
      { String nome      = atributo.getType().getName();
        String primitivo = getCallback().getMapeador().getTipoSQL(nome);
        atributo.setAccessible(true);
        if (primitivo != null)
        {
        	// A null value is only reported; it is still passed on to the mapper.
        	if(atributo.get(objeto) == null)
        		System.out.println("Atributo nulo => Campo: " + atributo + "  Objeto: " + objeto);
        	getCallback().getMapeador().setObject(comandoPreparado, indice++, atributo.get(objeto));
        }    
        else
        { String valor = null;
          Object valorCampo = atributo.get(objeto);
          // A null reference leaves the column null, which atualizaAtributos reads back as null.
          if (valorCampo != null)
            valor = getCallback().getMapeador().getNomeTabela(valorCampo) + " " + 
            		getCallback().getArmazenador().armazena(valorCampo);
          comandoPreparado.setString(indice++, valor);
        }          
      }
    } // for      
  }

  public Object recupera(int token) throws SQLException, IllegalAccessException,
  		InstantiationException, ClassNotFoundException
  { 
    Object objeto = instanciaObjeto();
    // Registered before its fields are loaded.
    getCallback().getRecuperador().setRecuperado(objeto);
    atualizaAtributos(objeto, token);
    return objeto;
  }
  

  /**
   * Requires an accessible no-argument constructor. TratadorColor and TratadorFont override this
   * method for classes without one.
   */
  protected Object instanciaObjeto() throws IllegalAccessException, InstantiationException
  {
    return getClasse().newInstance();
  }

  /**
   * Creates the table of a handler that stores one value a row: THIS and VALOR, the VALOR column
   * having the SQL type that the mapper gives to the class named tipoValor.
   */
  protected void criaTabelaValor(String tipoValor) throws SQLException
  {
    PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
      "CREATE TABLE " + getNomeTabela() + " (THIS " + getCallback().getMapeador().getTipoSQL(Integer.class.getName())
      + ", VALOR " + getCallback().getMapeador().getTipoSQL(tipoValor) + ")");
    comandoPreparado.execute();
    comandoPreparado.close();
  }

  /**
   * Inserts the row THIS = valor, VALOR = conteudo into the table of criaTabelaValor.
   */
  protected void insereValor(int valor, Object conteudo) throws SQLException
  {
    PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
      "INSERT INTO " + getNomeTabela() + " VALUES (?, ?)");
    comandoPreparado.setInt(1, valor);
    getCallback().getMapeador().setObject(comandoPreparado, 2, conteudo);
    comandoPreparado.execute();
    comandoPreparado.close();
  }

  /**
   * Reads the VALOR column of the row whose THIS is valor in the table of criaTabelaValor.
   */
  protected Object recuperaValor(int valor) throws SQLException
  {
    PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
      "SELECT * FROM " + getNomeTabela() + " WHERE THIS = ?");
    comandoPreparado.setInt(1, valor);
    ResultSet resultSet = comandoPreparado.executeQuery();
    // Only the first row is read, and the value keeps the driver's type with no conversion.
    resultSet.next();
    Object conteudo = resultSet.getObject("VALOR");
    resultSet.close();
    comandoPreparado.close();
    return conteudo;
  }

}
