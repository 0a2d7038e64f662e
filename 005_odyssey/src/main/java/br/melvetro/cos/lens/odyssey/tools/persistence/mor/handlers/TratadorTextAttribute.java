package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.awt.font.TextAttribute;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stores a text attribute by the name of its constant in TextAttribute
 * (for example "FAMILY"); recovering gives back that same constant.
 */
public class TratadorTextAttribute extends TratadorGenerico
{
    public TratadorTextAttribute(ControleMOR callback) throws SQLException, ClassNotFoundException
    {
        super(Class.forName("java.awt.font.TextAttribute"), callback);
    }

    public void cria() throws SQLException
    {
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                new StringBuilder().append("CREATE TABLE ").append(getNomeTabela()).append(" (")
                        .append("THIS").append(" ")
                        .append(getCallback().getMapeador().getTipoSQL(Integer.class.getName())).append(", ")
                        .append("VALOR").append(" ")
                        .append(getCallback().getMapeador().getTipoSQL(String.class.getName()))
                        .append(")").toString());
        comandoPreparado.execute();
        comandoPreparado.close();
    }

    public void armazena(Object objeto, int valor) throws SQLException, IllegalAccessException
    {
        String nome = null;
        Field[] constantes = TextAttribute.class.getFields();
        for (int indice = 0; indice < constantes.length && nome == null; indice++)
        {
            if (Modifier.isStatic(constantes[indice].getModifiers())
                    && constantes[indice].get(null) == objeto)
                nome = constantes[indice].getName();
        }

        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "INSERT INTO " + getNomeTabela() + " VALUES (?, ?)");
        comandoPreparado.setInt(1, valor);
        comandoPreparado.setString(2, nome);
        comandoPreparado.execute();
        comandoPreparado.close();
    }

    public Object recupera(int valor) throws SQLException, IllegalAccessException
    {
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "SELECT * FROM " + getNomeTabela() + " WHERE THIS = ?");
        comandoPreparado.setInt(1, valor);
        ResultSet resultSet = comandoPreparado.executeQuery();
        resultSet.next();
        String nome = resultSet.getString("VALOR");
        resultSet.close();
        comandoPreparado.close();

        Object objeto = null;
        if (nome != null)
        {
            try
            {
                objeto = TextAttribute.class.getField(nome).get(null);
            }
            catch (NoSuchFieldException e)
            {
                throw new SQLException("Unknown text attribute: " + nome);
            }
        }
        getCallback().getRecuperador().setRecuperado(objeto);
        return objeto;
    }
}
