/*
 * Stores arrays as one row per non-null element in the array class's own table, with the columns
 * THIS, POSICAO and VALOR. VALOR holds the "table key" of the element, which is stored separately
 * through the armazenador. A row in the shared MOR_ARRAY table keeps the component type name and
 * the length under the same key. recupera reads that row first to build an empty array of the
 * right type and size, registers it with the recuperador, and then loads each element into its
 * position.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.lang.reflect.Array;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

public class TratadorArray extends TratadorGenerico
{
    public TratadorArray(Class classe, ControleMOR callback) throws SQLException, ClassNotFoundException
    {
        super(classe, callback);
    }

    public void armazena(Object objeto, int valor) throws SQLException, ClassNotFoundException,
            IllegalAccessException
    {
        int indice;
        // Criar tabela MOR_ARRAY
        try
        {
            // Tries to create MOR_ARRAY on every call. Any SQLException, such as the one raised
            // when the table already exists, is ignored so that storing goes on.
            PreparedStatement comandoPreparado = getCallback()
                    .getConexao()
                    .prepareStatement(
                            new StringBuilder()
                                    .append("CREATE TABLE MOR_ARRAY (CHAVE ")
                                    .append(
                                            getCallback().getMapeador().getTipoSQL(Integer.class.getName()))
                                    .append(", ").append("VALOR").append(" ")
                                    .append(getCallback().getMapeador().getTipoSQL(String.class.getName()))
                                    .append(")").toString());
            try
            {
                comandoPreparado.execute();
            }
            finally
            {
                comandoPreparado.close();
            }
        }
        catch (SQLException exc)
        {
        }

        for (indice = 0; indice < Array.getLength(objeto); indice++)
        {
            Object filho = Array.get(objeto, indice);
            // Nulls get no row, so on loading their slot keeps the default of the new array: null,
            // or zero for primitive arrays.
            if (filho == null)
                continue;

            // Uses the element's runtime class, so elements of different types each point at their
            // own table. Primitive elements arrive boxed from Array.get.
            String tabelaFilha = getCallback().getMapeador().getNomeTabela(filho.getClass());
            // The element is stored first so that its key can go in VALOR.
            int chaveFilha = getCallback().getArmazenador().armazena(filho);

            PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                    "INSERT INTO " + getNomeTabela() + " VALUES (?, ?, ?)");
            comandoPreparado.setInt(1, valor);
            comandoPreparado.setInt(2, indice);
            comandoPreparado.setString(3, tabelaFilha + " " + chaveFilha);
            comandoPreparado.execute();
            comandoPreparado.close();
        }
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "INSERT INTO MOR_ARRAY VALUES (?, ?)");
        comandoPreparado.setInt(1, valor);
        // Example: a String array of length 3 stores "java.lang.String 3".
        comandoPreparado.setString(2, objeto.getClass().getComponentType().getName() + " "
                + Array.getLength(objeto));
        comandoPreparado.execute();
        comandoPreparado.close();
    }

    public Object recupera(int valor) throws SQLException, ClassNotFoundException
    {
        int indice;
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "SELECT * FROM MOR_ARRAY WHERE CHAVE = ?");
        comandoPreparado.setInt(1, valor);
        ResultSet resultSet = comandoPreparado.executeQuery();
        // Only the first MOR_ARRAY row for the key is read.
        resultSet.next();

        StringTokenizer tokenizer = new StringTokenizer(resultSet
                .getString("VALOR"));
        Class classeFilha = getCallback().getMapeador().getClasse(tokenizer.nextToken());
        int tamanho = Integer.parseInt(tokenizer.nextToken());

        resultSet.close();
        comandoPreparado.close();

        Object objeto = Array.newInstance(classeFilha, tamanho);
        // Registered before its elements are loaded, the same order that TratadorGenerico.recupera
        // uses.
        getCallback().getRecuperador().setRecuperado(objeto);

        comandoPreparado = getCallback().getConexao().prepareStatement(
        		new StringBuilder()
                .append("SELECT * FROM ")
                .append(getCallback().getMapeador().getNomeTabela(getClasse()))
                .append(" WHERE ")
                .append("THIS")
                .append(" = ?")
                .toString());
        comandoPreparado.setInt(1, valor);
        resultSet = comandoPreparado.executeQuery();

        while (resultSet.next())
        {
            tokenizer = new StringTokenizer(resultSet.getString("VALOR"));
            String tabelaFilha = tokenizer.nextToken();
            int chaveFilha = Integer.parseInt(tokenizer.nextToken());
            // The slot comes from POSICAO, so rows may come back in any order.
            indice = resultSet.getInt("POSICAO");

            try
            {
                Array.set(objeto, indice, getCallback().getRecuperador().recupera(tabelaFilha,
                        chaveFilha));
            }
            catch (Exception e)
            {
                System.err.println(e);
            }
        }

        resultSet.close();
        comandoPreparado.close();
        return objeto;
    }

    /**
     * Builds the table for the array class: THIS and POSICAO use the mapper's type for Integer,
     * and VALOR uses its type for String.
     */
    public void cria() throws SQLException
    {
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                new StringBuilder().append("CREATE TABLE ").append(getNomeTabela()).append(" (")
                        .append("THIS").append(" ").append(
                        getCallback().getMapeador().getTipoSQL(Integer.class.getName())).append(
                        ", ").append("POSICAO").append(" ").append(
                        getCallback().getMapeador().getTipoSQL(Integer.class.getName())).append(", ")
                        .append("VALOR").append(" ").append(
                                getCallback().getMapeador().getTipoSQL(String.class.getName()))
                        .append(")").toString());
        comandoPreparado.execute();
        comandoPreparado.close();
    }
}
