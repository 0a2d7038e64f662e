package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stores wrapper objects (Byte, Short, Integer, Long, Float, Double,
 * Character, Boolean) and strings as one row: THIS and VALOR, the VALOR
 * column having the SQL type that the mapper gives to the wrapped class.
 */
public class TratadorWrapper extends TratadorGenerico
{
    public TratadorWrapper(Class classe, ControleMOR callback) throws SQLException
    {
        super(classe, callback);
    }

    public void cria() throws SQLException
    {
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                new StringBuilder().append("CREATE TABLE ").append(getNomeTabela()).append(" (")
                        .append("THIS").append(" ")
                        .append(getCallback().getMapeador().getTipoSQL(Integer.class.getName())).append(", ")
                        .append("VALOR").append(" ")
                        .append(getCallback().getMapeador().getTipoSQL(getClasse().getName()))
                        .append(")").toString());
        comandoPreparado.execute();
        comandoPreparado.close();
    }

    public void armazena(Object objeto, int valor) throws SQLException
    {
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "INSERT INTO " + getNomeTabela() + " VALUES (?, ?)");
        comandoPreparado.setInt(1, valor);
        getCallback().getMapeador().setObject(comandoPreparado, 2, objeto);
        comandoPreparado.execute();
        comandoPreparado.close();
    }

    public Object recupera(int valor) throws SQLException
    {
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "SELECT * FROM " + getNomeTabela() + " WHERE THIS = ?");
        comandoPreparado.setInt(1, valor);
        ResultSet resultSet = comandoPreparado.executeQuery();
        resultSet.next();
        Object objeto = leValor(resultSet);
        resultSet.close();
        comandoPreparado.close();
        getCallback().getRecuperador().setRecuperado(objeto);
        return objeto;
    }

    /**
     * Reads the VALOR column as an object of the wrapped class.
     */
    private Object leValor(ResultSet resultSet) throws SQLException
    {
        Class classe = getClasse();
        if (classe == Byte.class)
            return Byte.valueOf(resultSet.getByte("VALOR"));
        if (classe == Short.class)
            return Short.valueOf(resultSet.getShort("VALOR"));
        if (classe == Integer.class)
            return Integer.valueOf(resultSet.getInt("VALOR"));
        if (classe == Long.class)
            return Long.valueOf(resultSet.getLong("VALOR"));
        if (classe == Float.class)
            return Float.valueOf(resultSet.getFloat("VALOR"));
        if (classe == Double.class)
            return Double.valueOf(resultSet.getDouble("VALOR"));
        if (classe == Boolean.class)
            return Boolean.valueOf(resultSet.getBoolean("VALOR"));
        if (classe == Character.class)
            return Character.valueOf(resultSet.getString("VALOR").charAt(0));
        return resultSet.getString("VALOR");
    }
}
