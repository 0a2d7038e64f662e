package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Stores sets (HashSet) as one row per element: THIS and VALOR, where VALOR
 * holds the element reference "table key" (null for a null element).
 */
public class TratadorSet extends TratadorList
{
    public TratadorSet(Class classe, ControleMOR callback) throws SQLException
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
                        .append(getCallback().getMapeador().getTipoSQL(String.class.getName()))
                        .append(")").toString());
        comandoPreparado.execute();
        comandoPreparado.close();
    }

    public void armazena(Object objeto, int valor) throws SQLException, ClassNotFoundException,
            IllegalAccessException
    {
        for (Iterator elementos = ((Set) objeto).iterator(); elementos.hasNext();)
        {
            Object filho = elementos.next();
            String referencia = null;
            if (filho != null)
                referencia = getCallback().getMapeador().getNomeTabela(filho.getClass()) + " "
                        + getCallback().getArmazenador().armazena(filho);

            PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                    "INSERT INTO " + getNomeTabela() + " VALUES (?, ?)");
            comandoPreparado.setInt(1, valor);
            comandoPreparado.setString(2, referencia);
            comandoPreparado.execute();
            comandoPreparado.close();
        }
    }

    public Object recupera(int valor) throws SQLException, IllegalAccessException,
            InstantiationException, ClassNotFoundException
    {
        Set conjunto = (Set) instanciaObjeto();
        getCallback().getRecuperador().setRecuperado(conjunto);

        List referencias = new ArrayList();
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "SELECT * FROM " + getNomeTabela() + " WHERE THIS = ?");
        comandoPreparado.setInt(1, valor);
        ResultSet resultSet = comandoPreparado.executeQuery();
        while (resultSet.next())
            referencias.add(resultSet.getString("VALOR"));
        resultSet.close();
        comandoPreparado.close();

        for (int indice = 0; indice < referencias.size(); indice++)
            conjunto.add(recuperaReferencia((String) referencias.get(indice)));

        return conjunto;
    }
}
