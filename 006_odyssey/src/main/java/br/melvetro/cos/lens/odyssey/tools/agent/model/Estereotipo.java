/*
 * Keeps a stereotype's profile: an objective code, a familiarity code, application and context
 * interest lists, the users attached to it, and three history tables. URL and component histories
 * are keyed by string and filled through insereItem and insereComponente. buscaItem and
 * buscaComponenteHistorico read a record back as a one-row pair of recommendation degree and
 * weight. getNumFeatures counts the FeatureBase values in the general history table, and the novo
 * and modificado flags are only stored here for callers to set and read.
 */
package br.melvetro.cos.lens.odyssey.tools.agent.model;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Estereotipo implements Serializable {
    private Hashtable historico = new Hashtable();
    private Hashtable historicoURL = new Hashtable();
    private Hashtable historicoURLComp = new Hashtable();
    /**
     * Scratch holders for the record last found by buscaItem and buscaComponenteHistorico; each
     * lookup overwrites them, and being non-transient they are serialized with the object.
     */
    private URLHistorico URLHist;
    private compHistorico URLComp;
    public boolean cancel = false;
    private SerializableListModel listaAplicacao, listaContexto;
    /**
     * setUser appends without a duplicate check and removeUser drops only the first equal entry,
     * so a user added twice needs two removals.
     */
    private Vector usuarios = new Vector();
    private boolean novo = true;
    private boolean modificado;
    private int edObjetivos, edGrauFamiliaridade;

    public Estereotipo() {
        listaAplicacao = new SerializableListModel();
        listaContexto = new SerializableListModel();
    }

    public boolean isModificado() {
        return modificado;
    }

    public void setModificado(boolean b) {
        modificado = b;
    }

    /**
     * Walks every value of historico and counts only FeatureBase instances; other values are
     * skipped and an empty table gives 0.
     */
    public int getNumFeatures() {
        Enumeration elements = historico.elements();
        int numFeatures = 0;
        while (elements.hasMoreElements())
            if (elements.nextElement() instanceof FeatureBase)
                numFeatures++;
        return numFeatures;
    }

    public void setNovo(boolean valor) {
        novo = valor;
    }

    public boolean getNovo() {
        return novo;
    }

    // 0 - Domain Understanding, 1 - Application Development
    public void setObjetivos(int valor) {
        edObjetivos = valor;
    }

    public int getObjetivos() {
        return edObjetivos;
    }

    // 0 - Low, 1 - Medium, 2 - High
    public void setFamiliaridade(int valor) {
        edGrauFamiliaridade = valor;
    }

    public void setUser(UsuarioDom u) {
        usuarios.addElement(u);
    }

    public void removeUser(UsuarioDom u) {
        usuarios.removeElement(u);
    }

    public int getFamiliaridade() {
        return edGrauFamiliaridade;
    }

    public void setAplicacoesInteresse(SerializableListModel list) {
        listaAplicacao = list;
    }

    public SerializableListModel getAplicacoesInteresse() {
        return listaAplicacao;
    }

    public void setContextos(SerializableListModel list) {
        listaContexto = list;
    }

    public SerializableListModel getContextos() {
        return listaContexto;
    }

    public Hashtable getHistorico() {
        return historico;
    }

    public Hashtable getURLColaborativas() {
        return historicoURL;
    }

    /**
     * Hashtable.get throws NullPointerException for a null url, so callers must pass a non-null
     * key.
     */
    public boolean buscaURL(String url) {
        if (historicoURL.get(url) == null)
            return false;
        else
            return true;
    }

    /**
     * Returns a 1x2 array of degree and weight, for example a record with degree 0.7 and weight 3
     * gives {{0.7, 3.0}}; the int weight is widened to float, and an unknown url yields null.
     */
    public Float[][] buscaItem(String url) {
        Float[][] item = new Float[1][2];
        URLHist = (URLHistorico) historicoURL.get(url);
        if (URLHist != null) {
            item[0][0] = URLHist.getGrauRecomendacaoURL();
            item[0][1] = new Float((new Integer(URLHist.getPeso())).floatValue());
            return item;
        } else
            return null;
    }

    public Float[][] buscaComponenteHistorico(String label) {
        Float[][] item = new Float[1][2];
        URLComp = (compHistorico) historicoURLComp.get(label);
        if (URLComp != null) {
            item[0][0] = URLComp.getGrauRecomendacaoComponente();
            item[0][1] = new Float((new Integer(URLComp.getPeso())).floatValue());
            return item;
        } else
            return null;
    }

    /**
     * Hashtable.put replaces any earlier record under the same url, and a null key or record
     * throws NullPointerException.
     */
    public void insereItem(String url, URLHistorico urlHist) {
        historicoURL.put(url, urlHist);
    }

    public void insereComponente(String label, compHistorico urlComponente) {
        historicoURLComp.put(label, urlComponente);
    }

    protected void finalize() {
    }
}
