package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Stores maps (Hashtable, HashMap, TreeMap) as one row per entry: THIS,
 * POSICAO, CHAVE and VALOR, where CHAVE and VALOR hold the references "table
 * key" of the entry's key and value. A sorted map with a comparator gets one
 * more row, at POSICAO -1, whose VALOR is the comparator class name; the map
 * is rebuilt with a new instance of that comparator.
 */
public class TratadorMap extends TratadorList
{
    public TratadorMap(Class classe, ControleMOR callback) throws SQLException
    {
        super(classe, callback);
    }

    public void cria() throws SQLException
    {
        // Same layout as the list table plus CHAVE; both references are stored as text.
        String tipoInteiro = getCallback().getMapeador().getTipoSQL(Integer.class.getName());
        String tipoTexto = getCallback().getMapeador().getTipoSQL(String.class.getName());
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                new StringBuilder().append("CREATE TABLE ").append(getNomeTabela()).append(" (")
                        .append("THIS").append(" ").append(tipoInteiro).append(", ")
                        .append("POSICAO").append(" ").append(tipoInteiro).append(", ")
                        .append("CHAVE").append(" ").append(tipoTexto).append(", ")
                        .append("VALOR").append(" ").append(tipoTexto)
                        .append(")").toString());
        comandoPreparado.execute();
        comandoPreparado.close();
    }

    public void armazena(Object objeto, int valor) throws SQLException, ClassNotFoundException,
            IllegalAccessException
    {
        Map mapa = (Map) objeto;
        // The comparator row uses POSICAO -1 while entries use 0 and up, so ORDER BY POSICAO
        // always returns it first.
        if (mapa instanceof SortedMap && ((SortedMap) mapa).comparator() != null)
            insere(valor, -1, null, ((SortedMap) mapa).comparator().getClass().getName());

        int indice = 0;
        // indice numbers entries in the map's iteration order, from 0.
        for (Iterator entradas = mapa.entrySet().iterator(); entradas.hasNext(); indice++)
        {
            Map.Entry entrada = (Map.Entry) entradas.next();
            // The key and the value are each stored before the row that refers to them.
            insere(valor, indice, referencia(entrada.getKey()), referencia(entrada.getValue()));
        }
    }

    /**
     * Stores an object and gives its reference "table key"; null gives null.
     */
    private String referencia(Object filho) throws SQLException, ClassNotFoundException,
            IllegalAccessException
    {
        if (filho == null)
            return null;
        int chaveFilha = getCallback().getArmazenador().armazena(filho);
        // For example, a value stored in table ITEM with key 3 gives the reference "ITEM 3".
        return getCallback().getMapeador().getNomeTabela(filho.getClass()) + " " + chaveFilha;
    }

    private void insere(int valor, int posicao, String chave, String conteudo) throws SQLException
    {
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "INSERT INTO " + getNomeTabela() + " VALUES (?, ?, ?, ?)");
        comandoPreparado.setInt(1, valor);
        comandoPreparado.setInt(2, posicao);
        comandoPreparado.setString(3, chave);
        comandoPreparado.setString(4, conteudo);
        comandoPreparado.execute();
        comandoPreparado.close();
    }

    public Object recupera(int valor) throws SQLException, IllegalAccessException,
            InstantiationException, ClassNotFoundException
    {
        // The rows are read first: the comparator must be known before the map is created.
        List chaves = new ArrayList();
        List conteudos = new ArrayList();
        String nomeComparador = null;
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "SELECT * FROM " + getNomeTabela() + " WHERE THIS = ? ORDER BY POSICAO");
        comandoPreparado.setInt(1, valor);
        ResultSet resultSet = comandoPreparado.executeQuery();
        while (resultSet.next())
        {
            // -1 marks the comparator row; that row carries no key.
            if (resultSet.getInt("POSICAO") == -1)
                nomeComparador = resultSet.getString("VALOR");
            else
            {
                chaves.add(resultSet.getString("CHAVE"));
                conteudos.add(resultSet.getString("VALOR"));
            }
        }
        resultSet.close();
        comandoPreparado.close();

        Map mapa;
        // The comparator is applied only when the class is exactly TreeMap; any other map class is
        // created by instanciaObjeto, without it.
        if (nomeComparador != null && getClasse() == TreeMap.class)
            mapa = new TreeMap((Comparator) getCallback().getMapeador().getClasse(nomeComparador).newInstance());
        else
            mapa = (Map) instanciaObjeto();
        // Registered before the entries are loaded, so references back to this map resolve to the
        // same object.
        getCallback().getRecuperador().setRecuperado(mapa);

        // Entries are put in stored order. For a TreeMap, the comparator decides the final order,
        // and keys it finds equal collapse into one entry.
        for (int indice = 0; indice < chaves.size(); indice++)
            mapa.put(recuperaReferencia((String) chaves.get(indice)),
                    recuperaReferencia((String) conteudos.get(indice)));

        return mapa;
    }
}
