package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Stores collections (Vector, ArrayList, HashSet) as one row per element:
 * THIS, POSICAO and VALOR, where VALOR holds the element reference "table key"
 * (null for a null element).
 */
public class TratadorList extends TratadorGenerico
{
    public TratadorList(Class classe, ControleMOR callback) throws SQLException
    {
        super(classe, callback);
    }

    public void cria() throws SQLException
    {
        // THIS holds the owner key, POSICAO the element index and VALOR the reference text; the
        // SQL types come from the mapper.
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                new StringBuilder().append("CREATE TABLE ").append(getNomeTabela()).append(" (")
                        .append("THIS").append(" ")
                        .append(getCallback().getMapeador().getTipoSQL(Integer.class.getName())).append(", ")
                        .append("POSICAO").append(" ")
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
        // indice counts every element, nulls included, so POSICAO runs from 0 to n-1 with no gaps,
        // which is the order recupera reads them in.
        int indice = 0;
        for (Iterator elementos = ((Collection) objeto).iterator(); elementos.hasNext(); indice++)
        {
            Object filho = elementos.next();
            // Stays null for a null element; VALOR then reads back as null and recovers a null
            // element.
            String referencia = null;
            // Each element is stored first to obtain its key.
            if (filho != null)
                referencia = getCallback().getMapeador().getNomeTabela(filho.getClass()) + " "
                        + getCallback().getArmazenador().armazena(filho);

            // One INSERT per element, so an empty collection writes no rows and is recovered as an
            // empty collection.
            PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                    "INSERT INTO " + getNomeTabela() + " VALUES (?, ?, ?)");
            comandoPreparado.setInt(1, valor);
            comandoPreparado.setInt(2, indice);
            comandoPreparado.setString(3, referencia);
            comandoPreparado.execute();
            comandoPreparado.close();
        }
    }

    public Object recupera(int valor) throws SQLException, IllegalAccessException,
            InstantiationException, ClassNotFoundException
    {
        Collection lista = (Collection) instanciaObjeto();
        // Registered before the elements are loaded, so references back to this collection
        // resolve to the same object.
        getCallback().getRecuperador().setRecuperado(lista);

        // The rows are read before any element is recovered, since recovering may run other
        // queries on the same connection.
        List referencias = new ArrayList();
        // ORDER BY POSICAO restores the stored order for lists; a HashSet gets the same elements
        // back but keeps its own iteration order.
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "SELECT * FROM " + getNomeTabela() + " WHERE THIS = ? ORDER BY POSICAO");
        comandoPreparado.setInt(1, valor);
        ResultSet resultSet = comandoPreparado.executeQuery();
        while (resultSet.next())
            referencias.add(resultSet.getString("VALOR"));
        resultSet.close();
        comandoPreparado.close();

        // Elements are added in POSICAO order; a set keeps only one of any elements that are
        // equal.
        for (int indice = 0; indice < referencias.size(); indice++)
            lista.add(recuperaReferencia((String) referencias.get(indice)));

        return lista;
    }

    /**
     * Recovers the object of a reference "table key"; a null reference gives null.
     */
    protected Object recuperaReferencia(String referencia) throws SQLException,
            IllegalAccessException, InstantiationException, ClassNotFoundException
    {
        if (referencia == null)
            return null;
        // The reference is "table key" split on whitespace, so "NOTA 7" gives table NOTA and key
        // 7. A non-numeric key throws NumberFormatException, and a missing part throws
        // NoSuchElementException.
        StringTokenizer tokenizer = new StringTokenizer(referencia);
        String tabelaFilha = tokenizer.nextToken();
        int chaveFilha = Integer.parseInt(tokenizer.nextToken());
        return getCallback().getRecuperador().recupera(tabelaFilha, chaveFilha);
    }
}
