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
        Object objeto = converte(resultSet.getObject("VALOR"), getClasse());
        resultSet.close();
        comandoPreparado.close();
        getCallback().getRecuperador().setRecuperado(objeto);
        return objeto;
    }
}
