/*
 * Ranks a domain's models for the current user and tracks how that user navigates them.
 * verificaUsuario must run first: it sets the static UsuarioAtualD, which aprende, buscaItem,
 * atualizaHistorico and processaRegras all read, and it runs the questionnaire that creates or
 * reuses a shared stereotype. aprende scores models by keyword hits and the stereotype's history,
 * sorts them and remembers the ranking. atualizaHistorico then raises history weights for the
 * chosen models and counts how often the top-ranked one was passed over. processaRegras asks the
 * rule engine which presentation actions apply, labels diagram nodes by priority and offers a
 * model skipped three or more times.
 */
package br.melvetro.cos.lens.odyssey.tools.agent.controller;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.rule.RuleInit;
import br.melvetro.cos.lens.odyssey.tools.agent.model.Estereotipo;
import br.melvetro.cos.lens.odyssey.tools.agent.model.ItemHistorico;
import br.melvetro.cos.lens.odyssey.tools.agent.model.UsuarioDom;
import br.melvetro.cos.lens.odyssey.tools.agent.view.FrameQuest;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeature;

import java.awt.Color;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class Agente implements Serializable{
    /**
     * Copy of the ranking last returned by aprende; atualizaHistorico and atualizaNavegacoes
     * compare the user's choice against it.
     */
    private Vector ultimaNavegacao = new Vector();
    /**
     * Models that were ranked first but not chosen, kept parallel to qtdNavegacoes: the count for
     * navegacoes[i] is qtdNavegacoes[i], stored as a decimal String.
     */
    private Vector navegacoes = new Vector();
    private Vector qtdNavegacoes = new Vector();
    private Dominio dominio;
    /**
     * Static, so one current user is shared by every Agente in the JVM, and it is not written when
     * an Agente is serialized.
     */
    public static transient UsuarioDom UsuarioAtualD;
    public static RuleInit ri;
    private Vector estereotipos = new Vector();
    private Vector usuarios = new Vector();
    /**
     * Answer to the detail question in processaRegras: 0 not yet asked, 1 yes, 2 no; once it is 1
     * or 2 this agent never asks again.
     */
    private int detalhes = 0;
    
    /**
     * The name argument is not kept.
     */
    public Agente(String nome, Dominio dominio) {
        this.dominio = dominio;
    }
    
    public Vector getEstereotipos() {
        return this.estereotipos;
    }

	public Dominio getDominio() {
        return dominio;
    }
    
	/**
	 * Each distinct model scores 1.7 times its total keyword hits plus 1.3 times its history
	 * weight; e.g. hits [2,1] and weight 2 give 5.1 + 2.6 = 7.7. Scores are accumulated in double
	 * and cast back to float.
	 */
	public Vector aprende(Vector modelArray) {
        Vector vetorModelos = new Vector();
        Vector vetorAux_ = new Vector();
        // The keywords of the questionnaire, then the names of its contexts and applications.
        Vector palChaves = new Vector();
        for(int i=0; i< UsuarioAtualD.getPalChavesPeso().length; i++)
            palChaves.addElement(UsuarioAtualD.getPalChavesPeso()[i][0]);
        SerializableListModel vec1 = UsuarioAtualD.getEstereotipo().getContextos();
        for(int i=0; i< vec1.size(); i++)
            palChaves.addElement(((ModeloAbstrato)vec1.elementAt(i)).getNome());
        vec1 = UsuarioAtualD.getEstereotipo().getAplicacoesInteresse();
        for(int i=0; i< vec1.size();i++)
            palChaves.addElement(((ModeloAbstrato)vec1.elementAt(i)).getNome());
        String[] vetorPal_ = new String[palChaves.size()];
        for(int i=0;i< vetorPal_.length;i++)
            vetorPal_[i] = (String)palChaves.elementAt(i);
        float[] vetor_ = new float[modelArray.size()];
        for(int j=0; j< modelArray.size(); j++){
            int ind;
            // A repeated model doubles the score of its first occurrence, so 7.7 becomes 15.4, and
            // it is not scored again.
            if((ind = vetorModelos.indexOf(modelArray.elementAt(j)))!= -1){
                vetor_[ind] = vetor_[ind]*2;
            }
            else{
                vetorModelos.addElement(modelArray.elementAt(j));
                // scores are indexed by position in vetorModelos, which skips repeated models
                int pos = vetorModelos.size() - 1;
                int[] vetorRetorno = countWordMultiKeys(vetorPal_,((ModeloAbstrato)modelArray.elementAt(j)).getTextoAgente());
                for (int i = 0; i < vetorRetorno.length; i++)
                    vetor_[pos] = (float)(vetor_[pos] + (1.7 * (float) vetorRetorno[i]));
                Integer identificador  = new Integer(((ModeloAbstrato)vetorModelos.elementAt(pos)).getIdentificador());
                String name = ((ModeloAbstrato)vetorModelos.elementAt(pos)).getNome();
                // The history key is the identifier followed by the name, e.g. 12 and "Order" give
                // "12Order", matching the key atualizaHistorico stores.
                float value = buscaItem(identificador.intValue() + name);
                vetor_[pos] = (float)(vetor_[pos] + (1.3 * value));
            }
        }
        // vetor_ has one slot per input element, so with repeats its trailing slots stay 0 and
        // sort after any positive score.
        Vector vetorOrd = ordena(vetor_, vetorModelos);
        this.setUltimoVetorNavegado(vetorOrd);
        return vetorOrd;
    }
    
	public Vector chamaMediador(Vector vetorAux, String objetivo){
        Vector vetorModelos = new Vector();
        for(int i=0; i< vetorAux.size(); i++){
            NoSemantico s = ((LexicoFeature)vetorAux.elementAt(i)).getSemantic();
            FeatureBase f = (FeatureBase)s;
        }
        return vetorModelos;
    }
    
    
    /**
     * Returns 0 only when the user declines the "Nao Apresentar" prompt; this also skips the rules
     * that follow it and the neglect check. Every other path returns 1. Each model must have at
     * least one node in diagrama, or firstElement throws NoSuchElementException.
     */
    public int processaRegras(Vector modelos, String dominio_, String ind_, DiagramaPadrao diagrama, JComponent fenetre){
        Vector atributos = new Vector();
        Vector valores = new Vector();
        atributos.addElement("Familiaridade");
        atributos.addElement("Diagrama");
        atributos.addElement("ItemModelo");
        atributos.addElement("Objetivo");
        valores.addElement(String.valueOf(UsuarioAtualD.getEstereotipo().getFamiliaridade()));
        valores.addElement(dominio_);
        valores.addElement(ind_);
        valores.addElement(String.valueOf(UsuarioAtualD.getEstereotipo().getObjetivos()));
        // The inference uses the RuleInit held by the environment's agent manager, not the static
        // ri field. The attribute and value vectors are matched by position.
        Vector regras = Ambiente.getInstancia().getGerenteAgente().getRuleInit().inferencia(atributos,valores);
        for(int i=0;i<regras.size();i++){
            if (regras.elementAt(i).equals("Detalhar")){
                for(int ii=0; ii< modelos.size(); ii++){
                    // For each model, its first diagram node is labelled with its 1-based rank,
                    // and the top-ranked node is drawn red.
                    NoPadrao no = (NoPadrao)diagrama.getNodeFromSemantic((NoSemantico)modelos.elementAt(ii)).firstElement();
                    ((NoPadrao)no).setEstereotipo("Priority: " + (ii+1));
                    if (ii==0)  {
                        no.setCorTexto(Color.red);
                        no.setCorLinha(Color.red);
                    }
                    // Both branches set the description, so under "Detalhar" the description
                    // always replaces the priority label.
                    String s = ((NoPadrao)no).getSemantic().getDescricao();
                    if (s.length()<30){
                        ((NoPadrao)no).setEstereotipo(s);
                    }
                    else{
                        ((NoPadrao)no).setEstereotipo(s);
                    }
                }
            }
            if (regras.elementAt(i).equals("Alertar") || regras.elementAt(i).equals("Apresentar")){
                // The question is asked only on the first "Alertar"; "Apresentar" alone leaves
                // detalhes at 0, so descriptions are not shown.
                if (regras.elementAt(i).equals("Alertar") && (detalhes == 0)){
                    int choice = JOptionPane.showConfirmDialog(fenetre,"Do you want to see Domain terms with more detail?","Agent Dialog: Retrieve Related Domain Information",JOptionPane.YES_NO_OPTION);
                    if (choice  == JOptionPane.YES_OPTION){
                        detalhes = 1;
                    }
                    else{
                        detalhes = 2;
                    }
                }
                for(int ii=0; ii< modelos.size(); ii++){
                    NoPadrao no = (NoPadrao)diagrama.getNodeFromSemantic((NoSemantico)modelos.elementAt(ii)).firstElement();
                    ((NoPadrao)no).setEstereotipo("Priority: " + (ii+1));
                    if (ii==0)  {
                        no.setCorTexto(Color.red);
                        no.setCorLinha(Color.red);
                    }
                    if(detalhes == 1){
                        String s = ((NoPadrao)no).getSemantic().getDescricao();
                        if (s.length()<30){
                            ((NoPadrao)no).setEstereotipo(s);
                        }
                        else{
                            ((NoPadrao)no).setEstereotipo(s);
                        }
                    }
                }
            }
            if (regras.elementAt(i).equals("NoFinal")){
                JOptionPane.showMessageDialog(fenetre,"You reached a final navigation node. In order to continue navigating, please select the Back Buttom on the control panel", "Agent Dialog", JOptionPane.INFORMATION_MESSAGE, new ImageIcon("icones/genericos/barco.gif"));
            }
            if (regras.elementAt(i).equals("Nao Apresentar")){
                int choice = JOptionPane.showConfirmDialog(fenetre,"Your Objective is domain understanding. You do not need to see this information. Do you want to see this anyway?","Agent Dialog: Retrieve Related Domain Information",JOptionPane.YES_NO_OPTION);
                // Closing the dialog returns CLOSED_OPTION, not NO_OPTION, so it falls through and
                // labels the nodes as a yes would.
                if (choice  == JOptionPane.NO_OPTION){
                    return 0;
                }
                else{
                    for(int ii=0; ii< modelos.size(); ii++){
                        NoPadrao no = (NoPadrao)diagrama.getNodeFromSemantic((NoSemantico)modelos.elementAt(ii)).firstElement();
                        ((NoPadrao)no).setEstereotipo("Priority: " + (ii+1));
                        if (ii==0) {
                            no.setCorTexto(Color.red);
                            no.setCorLinha(Color.red);
                        }
                    }
                }
            }
        }
        ModeloAbstrato m = null;
        // Later models in modelos win, so m ends up as the last one whose skip count has reached
        // 3.
        for(int i=0;i<modelos.size();i++){
            if (navegacoes.contains(modelos.elementAt(i))){
                String y = (String)qtdNavegacoes.elementAt(navegacoes.indexOf(modelos.elementAt(i)));
                int x = new Integer(y).intValue();
                if (x >= 3){
                    m = (ModeloAbstrato)modelos.elementAt(i);
                }
            }
        }
        if (m != null){
            int choice = JOptionPane.showConfirmDialog(fenetre,"You never select " + m.getNome() + ". Maybe it is important. Do you want to select this now?","Agent Dialog",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, new ImageIcon("icones/genericos/barco.gif"));
            if (choice  == JOptionPane.YES_OPTION){
                // Removing the entry from both parallel vectors resets its skip count, so the
                // prompt stops until the model is passed over three more times.
                qtdNavegacoes.removeElementAt(navegacoes.indexOf(m));
                navegacoes.removeElement(m);
            }
        }
        return 1;
    }
    
    public void setEstereotipo(Estereotipo e){
        estereotipos.addElement(e);
    }
    
	/**
	 * The match on login ignores case, and the loop does not stop at the first match, so the last
	 * matching user becomes current. A known user reloads its rules through atualizaRegras.
	 */
	public boolean verificaUsuario(String login) {
        boolean bd = false;
        for(int i=0; i< usuarios.size(); i++){
            if (login.equalsIgnoreCase(((UsuarioDom)usuarios.elementAt(i)).getLoginUserDominio())){
                UsuarioAtualD =  (UsuarioDom)usuarios.elementAt(i);
                UsuarioAtualD.atualizaRegras(this);
                bd = true;
            }
        }
        if (!bd){
            // The new user exists before the questionnaire runs because criaFrameQuest writes its
            // login, stereotype and keywords into UsuarioAtualD.
            UsuarioAtualD = new UsuarioDom(dominio);
            // show the questionnaire again while it is cancelled
            while(criaFrameQuest(login)){
            }
            usuarios.addElement(UsuarioAtualD);
            UsuarioAtualD.setLoginUserDominio(login);
        }
        return bd;
    }
    
	/**
	 * Returns true when the questionnaire was cancelled, which makes verificaUsuario show it again;
	 * otherwise the user gets the existing stereotype its answers match, or a new one that is
	 * stored.
	 */
	public boolean criaFrameQuest(String login){
        boolean testeDuplicado = false;
        Object aFrame = null;
        Estereotipo estr = null;
        UsuarioAtualD.setLoginUserDominio(login);
        aFrame = new FrameQuest(Ambiente.getInstancia().getJanelaPrincipal(), "Questionnaire", true, true, UsuarioAtualD, estr);
        ((FrameQuest)aFrame).validate();
        ((FrameQuest)aFrame).setLocationRelativeTo(Ambiente.getInstancia().getJanelaPrincipal());
        ((FrameQuest)aFrame).setSize(500,335);
        ((FrameQuest)aFrame).setVisible(true);
        // The answer is read as soon as setVisible returns, so this relies on the frame blocking
        // until the user closes it.
        boolean t = ((FrameQuest)aFrame).isCancel();
        if (!t){
            Estereotipo novoEstereotipo = ((FrameQuest)aFrame).novoItem();
            Estereotipo estereo;
            for(int i =0; i<estereotipos.size(); i++){
                estereo = (Estereotipo)estereotipos.elementAt(i);
                // Two stereotypes count as duplicates when their objectives, familiarity,
                // applications of interest and contexts are all equal; the user then takes the
                // existing one.
                if ((estereo.getObjetivos() == novoEstereotipo.getObjetivos()) && (estereo.getFamiliaridade() == novoEstereotipo.getFamiliaridade()) && (estereo.getAplicacoesInteresse().equals(novoEstereotipo.getAplicacoesInteresse())) && (estereo.getContextos().equals(novoEstereotipo.getContextos()))){
                    // If several stored stereotypes match, the last one in estereotipos is used.
                    novoEstereotipo = estereo;
                    testeDuplicado = true;
                }
            }
            if (!testeDuplicado) {
                estereotipos.addElement(novoEstereotipo);
            }
            UsuarioAtualD.setEstereotipo(novoEstereotipo);
            UsuarioAtualD.setPalChavesPeso(((FrameQuest)aFrame).getPalChavesPeso());
            novoEstereotipo.setUser(UsuarioAtualD);
            // The flag is reset here so the return value means only "not cancelled", not
            // "duplicate found".
            testeDuplicado = false;
            
        }
        else{
            testeDuplicado = true;
        }
        return testeDuplicado;
    }
    
    /**
     * Counts, for each keyword, how many whitespace-separated tokens of text equal it, ignoring
     * case. Tokens keep their punctuation, so "Model." does not match "Model". E.g. keywords
     * {"agent","Model"} and text "model agent Model." give [1,1].
     */
    public int[] countWordMultiKeys(String[] keyWords, String text){
        StringTokenizer hkeys = new StringTokenizer (text);
        String aKey;
        int aValue;
        int i=1;
        int[] returnValue = new int[keyWords.length];
        int maxw=50;
        int mw;
        // Keywords are grouped by length so that a token is only compared with keywords of the
        // same length.
        Vector[] bins=new Vector[maxw];
        int keysn=keyWords.length;
        Hashtable hto = new Hashtable();
        Integer anInt;
        // create and fill Hashtable with where-key index
        for (int j=0; j<keysn;++j) {
            mw=keyWords[j].length();
            // A keyword of 50 or more characters gets no bin; tokens that long
            // are skipped below.
            if (mw<maxw && bins[mw]==null) {
                bins[mw]=new Vector();
            }
            if (mw<maxw) bins[mw].addElement(keyWords[j]);
            aKey=keyWords[j];
            anInt = new Integer(j);
            // With duplicate keywords, the later index overwrites the earlier one in hto. Both
            // copies sit in the bin, so one matching token adds 2 at the later index and the
            // earlier index stays 0.
            hto.put(aKey, anInt);
            returnValue[j]=0;
        }
        // while words in the text loop
        
        while (hkeys.hasMoreTokens()) {
            aKey=hkeys.nextToken();
            mw=aKey.length();
            // An empty keyword goes into bin 0, but tokens are never empty, so it never matches.
            if (mw<maxw && bins[mw]!=null) {
                Enumeration e=bins[mw].elements();
                while (e.hasMoreElements()) {
                    String wh=(String)e.nextElement();
                    if (aKey.equalsIgnoreCase(wh)) {
                        anInt=(Integer)hto.get(wh);
                        aValue=anInt.intValue();
                        returnValue[aValue]=returnValue[aValue]+1;
                    }
                }
            }
        }
        return returnValue;
    }
    
    /**
     * Returns the weight stored in the current user's stereotype history, or 0 when the key is
     * absent; a stored weight of 0 looks the same as a missing one to callers.
     */
    public int buscaItem(String y){
        Hashtable aux = UsuarioAtualD.getEstereotipo().getHistorico();
        if (aux.get(y) == null)
            return 0;
        else
            return ((ItemHistorico)aux.get(y)).getPeso();
    }
    
    /**
     * Selection sort in descending order that moves vetorObjetos in step with vetorNumeros. Both
     * are changed in place and the same vector is returned. E.g. [1,3,2] with [a,b,c] becomes
     * [3,1,2],[b,a,c], then [3,2,1],[b,c,a]. Ties keep no guaranteed order, and empty input is
     * returned unchanged.
     */
    public Vector ordena(float[] vetorNumeros, Vector vetorObjetos){
        Object aux = null;
        for(int x = 0; x< vetorNumeros.length-1; x++){
            int y = x;
            boolean bool = false;
            float temp = vetorNumeros[x];
            for(int i=x+1; i< vetorNumeros.length; i++){
                // Only a strictly greater score replaces the current maximum, so when nothing
                // beats vetorNumeros[x] no swap is made.
                if(vetorNumeros[i]>temp){
                    y = i;
                    temp = vetorNumeros[i];
                    aux = vetorObjetos.elementAt(i);
                    bool = true;
                }
            }
            if (bool) {
                vetorObjetos.setElementAt(vetorObjetos.elementAt(x),y);
                vetorNumeros[y] = vetorNumeros[x];
                vetorNumeros[x] = temp;
                vetorObjetos.setElementAt(aux,x);
            }
        }
        return vetorObjetos;
    }
    
    /**
     * Only chosen models that were in the last ranking count: a first choice stores a new
     * ItemHistorico, and later choices call setPeso on the existing item. Each element must be an
     * ItemModelo.
     */
    public void atualizaHistorico(Vector vetor){
        for(int i=0; i< vetor.size();i++){
            if (ultimaNavegacao.contains(vetor.elementAt(i))){
                Integer identificador  = new Integer(((ModeloAbstrato)vetor.elementAt(i)).getIdentificador());
                String name = ((ModeloAbstrato)vetor.elementAt(i)).getNome();
                String st = identificador.intValue() + name;
                if (buscaItem(st) == 0)
                    UsuarioAtualD.getEstereotipo().getHistorico().put(st , new ItemHistorico((ItemModelo)vetor.elementAt(i)) );
                else{
                    ((ItemHistorico)UsuarioAtualD.getEstereotipo().getHistorico().get(st)).setPeso();
                }
            }
        }
        // This runs after the history update and needs aprende to have stored a non-empty ranking
        // first.
        atualizaNavegacoes(vetor);
    }
    
    public void atualizaNavegacoes(Vector vetor){
        // If the user's choice leaves out the top-ranked model, its skip count is created at "1"
        // or incremented. Three such skips trigger the prompt in processaRegras.
        if (!vetor.contains(ultimaNavegacao.elementAt(0))){
            if (!navegacoes.contains(ultimaNavegacao.elementAt(0))){
            	navegacoes.addElement(ultimaNavegacao.elementAt(0));
            	qtdNavegacoes.addElement("1");
            }
            else{
                int ind = navegacoes.indexOf(ultimaNavegacao.elementAt(0));
                String y = (String)qtdNavegacoes.elementAt(ind);
                int x = new Integer(y).intValue();
                x = x + 1;
                y = String.valueOf(x);
                qtdNavegacoes.setElementAt(y,ind);
            }
        }
    }
    
    public void setUltimoVetorNavegado(Vector vetor){
        // The elements are copied, so later changes to the caller's vector do not alter the stored
        // ranking.
        ultimaNavegacao.removeAllElements();
        for(int i=0;i<vetor.size();i++)
            ultimaNavegacao.addElement(vetor.elementAt(i));
    }
    
    public Vector getUltimoVetorNavegado(){
        // Returns the live internal vector, not a copy.
        return ultimaNavegacao;
    }
    
}
