/*
 * Base of the handlers: it holds the handled class, the shared ControleMOR and the table name,
 * which it fetches once from the mapper. It leaves cria, armazena and recupera to subclasses, each
 * keyed by the int in the THIS column. atualizaAtributos fills an existing object from the row
 * THIS = valor, reading each non-transient, non-final field from its MOR_ column and loading
 * referenced objects through the recuperador. It then follows the SUPER column to the superclass
 * handler for inherited fields. converte adapts driver values to field types as they are read.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

public abstract class Tratador
{
    /**
     * Supplies the connection, the mapper, the storer, the loader and the other handlers.
     */
    private ControleMOR callback         = null;
    private Class       classe           = null;
    private String      nomeTabela       = null;

    protected Tratador(Class classe, ControleMOR callback) throws SQLException
    {
        this.classe = classe;
        this.callback = callback;
    }

    protected ControleMOR getCallback()
    {
        return callback;
    }

    protected Class getClasse()
    {
        return classe;
    }

    /**
     * Resolved on first use and kept, so the mapper is asked once per handler.
     */
    protected String getNomeTabela() throws SQLException
    {
        if (nomeTabela == null)
            nomeTabela = callback.getMapeador().getNomeTabela(classe);

        return nomeTabela;
    }
    
    public abstract void cria() throws SQLException;
    
    public abstract void armazena(Object objeto, int valor) throws SQLException, ClassNotFoundException, IllegalAccessException;
    
    public abstract Object recupera(int valor) throws SQLException, IllegalAccessException,
            InstantiationException, ClassNotFoundException;

    /**
     * Converts a column value to the type of the field or wrapper that receives it: the driver
     * may give, e.g., a Long for an int column (the mapper gives int the BIGINT type) or a String
     * for a char column.
     */
    protected static Object converte(Object dado, Class tipo)
    {
        // Only numbers, and strings bound for char, are changed; any other pair returns dado as
        // is. Example: a Long 5 for an int field becomes Integer 5, and a number 0 for a boolean
        // becomes false while 3 becomes true.
        if (dado instanceof Number)
        {
            Number numero = (Number) dado;
            if (tipo == int.class || tipo == Integer.class)
                return Integer.valueOf(numero.intValue());
            if (tipo == long.class || tipo == Long.class)
                return Long.valueOf(numero.longValue());
            if (tipo == short.class || tipo == Short.class)
                return Short.valueOf(numero.shortValue());
            if (tipo == byte.class || tipo == Byte.class)
                return Byte.valueOf(numero.byteValue());
            if (tipo == float.class || tipo == Float.class)
                return Float.valueOf(numero.floatValue());
            if (tipo == double.class || tipo == Double.class)
                return Double.valueOf(numero.doubleValue());
            if (tipo == boolean.class || tipo == Boolean.class)
                return Boolean.valueOf(numero.intValue() != 0);
        }
        if (dado instanceof String && (tipo == char.class || tipo == Character.class))
            return ((String) dado).length() > 0 ? Character.valueOf(((String) dado).charAt(0)) : null;
        return dado;
    }

    protected void atualizaAtributos(Object objeto, int valor) throws SQLException,
            InstantiationException, IllegalAccessException, ClassNotFoundException
    {
        int indice;

        PreparedStatement comandoPreparado = getCallback()
                .getConexao()
                .prepareStatement(
                		new StringBuilder()
                        .append("SELECT * FROM ")
                        .append(this.getNomeTabela())
                        .append(" WHERE ")
                        .append("THIS")
                        .append(" = ?")
                        .toString());
        // valor is the object's key in the THIS column.
        comandoPreparado.setInt(1, valor);
        ResultSet resultSet = comandoPreparado.executeQuery();
        // Only the first row for the key is read.
        resultSet.next();

        // When the object is not an instance of this class, its fields are skipped but the SUPER
        // chain below is still followed.
        if (getClasse().isInstance(objeto))
        {
            Field[] atributos = getClasse().getDeclaredFields();
            for (indice = 0; indice < atributos.length; indice++)
            {
                Field atributo = atributos[indice];
                // TratadorGenerico uses the same filter to build and fill the columns, so each
                // chosen field has a MOR_ column.
                if ((!Modifier.isTransient(atributo.getModifiers()))
                        && (!Modifier.isFinal(atributo.getModifiers()))
                        && atributo.getName().indexOf('$') == -1)
                {
                    String nome = atributo.getType().getName();
                    String primitivo = getCallback().getMapeador().getTipoSQL(nome);
                    try{
	                    atributo.setAccessible(true);
	                    // A field whose type the mapper gives an SQL type is stored in place. Any
	                    // other field is stored as the text "table key" pointing at another row,
	                    // or as SQL null.
	                    if (primitivo != null)
	                    {
	                        atributo.set(objeto, converte(resultSet.getObject("MOR_" + atributo.getName()), atributo.getType()));
	                    }
	                    else
	                    {
	                        String dados = resultSet.getString("MOR_" + atributo.getName());
	                        if (dados == null)
	                            atributo.set(objeto, null);
	                        else
	                        {
	                            // Example: the text "T 42" loads the object with key 42 from table
	                            // T through the recuperador.
	                            StringTokenizer tokenizer = new StringTokenizer(dados);
	                            String tabelaFilha = tokenizer.nextToken();
	                            int chaveFilha = Integer.parseInt(tokenizer.nextToken());
	
	                            atributo.set(objeto, getCallback().getRecuperador().recupera(tabelaFilha, chaveFilha));
	                        }
	                    }
                	}
                    catch (Exception e) {
                    		System.out.println("[Exception] Tabela: " + getNomeTabela() + 
                    			"  Campo: " + "MOR_" + atributo.getName() + 
                    			"  Objeto: " + objeto);
					}
                }
            }
        }

        // Read before the result set is closed.
        String dados = resultSet.getString("SUPER");
        resultSet.close();
        comandoPreparado.close();
        try{
        	if (dados != null)
	        {
	            StringTokenizer tokenizer = new StringTokenizer(dados);
	            String tabelaFilha = tokenizer.nextToken();
	            int chaveFilha = Integer.parseInt(tokenizer.nextToken());
	
	            if (tabelaFilha != null)
	                getCallback().getTratador(tabelaFilha).atualizaAtributos(objeto, chaveFilha);
	        }
        }
        catch (RuntimeException e) {
        	throw new SQLException("Invalid SUPER reference in table " + getNomeTabela() + ": " + dados, e);
        }
    }
}
