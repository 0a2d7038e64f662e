/*
 * Models a class node: it holds a class kind, a target language, a variability kind, active,
 * mandatory and not-defined flags, and its attributes and methods in two list models. A
 * constructor given a model creates empty lists, sets defaults and registers the node with the
 * documentation manager under "Class". The no-argument form skips all of that. Getters copy the
 * list models into typed arrays and setters replace the models whole, and clone and
 * getTodosMetodos work through these arrays.
 */
package br.melvetro.cos.lens.odyssey.model.clazz;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.Enumeration;
import java.util.Vector;

public class NoClasse extends No implements Cloneable
{
	/**
	 * Language codes kept in tipoLinguagem; setLinguagem stores any int without checking it
	 * against these.
	 */
	public static final int LG_JAVA       = 0;
	public static final int LG_DELPHI     = 1;
	public static final int LG_CPLUSPLUS  = 2;
	private int tipoLinguagem;


	/**
	 * Class kinds kept in tipoClasse; setTipo maps the last three to stereotype strings.
	 */
	public static final int COMUM      = 0;
	public static final int ABSTRATO   = 1;
	public static final int INTERFACE  = 2;
	public static final int FINAL      = 3;
	private int tipoClasse;

	private SerializableListModel atributos;

	private SerializableListModel metodos;



	private boolean isActive;

	private boolean isMandatory;
	private boolean isNotDefined = false;
	/**
	 * Variability kinds; tipoVariabilidade starts as INVARIANTE, and setTipoVariabilidade stores
	 * any int without checking it.
	 */
	public static final int INVARIANTE = 0;
	public static final int VARIANTE = 1;
	public static final int PONTO_VARIACAO = 2;
	private int tipoVariabilidade = INVARIANTE;

	/**
	 * A null model leaves the attribute and method lists null and skips documentation
	 * registration, so setAtributos and setMetodos must run before getAtributos, getMetodos,
	 * getTodosMetodos, the insert, remove and contains methods, or clone.
	 */
	public NoClasse(){
		this(null, null);
		setMandatory(true);
	}

	public NoClasse(ModeloAbstrato modelo, String nome) {
		// 302: tipo de no de classe
		super(modelo,"NewClass", 302);
		if(nome != null)
			setNome(nome);
		
		// Java's zero defaults already equal COMUM, LG_JAVA and false, so only the list creation
		// and the documentation registration depend on the model being non-null.
		if(modelo!=null) {
			atributos = new SerializableListModel();
			metodos = new SerializableListModel();
			tipoClasse = COMUM;
			tipoLinguagem = LG_JAVA;
			isActive = false;
			GerenteDocumentacao gerenteDoc = GerenteDocumentacao.getInstancia();
			gerenteDoc.addComponente(this);
			gerenteDoc.associaComponenteCategoria(this,"Class");
		}
		setMandatory(true);
	}

	/**
	 * Builds a new node for the given model through the two-argument constructor and copies no
	 * state from this node.
	 */
	public ModeloAbstrato instancia(ModeloAbstrato modelo){
		return new NoClasse(modelo, null);
	}

	public ModeloAbstrato instancia(ModeloAbstrato modelo, String nome){
		return new NoClasse(modelo, nome);
	}

	public int getTipo() {
		return tipoClasse;
	}

	public void setTipo(int tipo) {
		tipoClasse = tipo;

		// COMUM and any unlisted value leave the current stereotype as it is, so going from
		// ABSTRATO to COMUM keeps "Abstract"; only the three named kinds write a stereotype.
		switch(tipoClasse) {
		case COMUM:
		{
			break;
		}
		case ABSTRATO:
		{
			setEsteriotipo("Abstract");
			break;
		}
		case INTERFACE:
		{
			setEsteriotipo("Interface");
			break;
		}
		case FINAL:
		{
			setEsteriotipo("Final");
			break;
		}
		default:
		{
			break;
		}
		}

	}

	public int getLinguagem() {
		return tipoLinguagem;
	}

	public void setLinguagem(int tipo) {
		tipoLinguagem = tipo;
	}

	/**
	 * Builds a new array on each call, in list order, so changing the array leaves the node's list
	 * as it is; an element that is not an Atributo makes the cast throw ClassCastException.
	 */
	public Atributo[] getAtributos() {
		Object[] array = atributos.toArray();
		Atributo[] retorno = new Atributo[array.length];
		for (int i = 0; i < array.length; i++) {
			retorno[i] = (Atributo)array[i];
		}
		return retorno;
	}

	/**
	 * Replaces the whole list model, so attributes inserted earlier are no longer part of this
	 * node.
	 */
	public void setAtributos(Atributo[] atributos) {
		
		this.atributos = new SerializableListModel(atributos);
	}

	public Metodo[] getMetodos() {
		Object[] array = metodos.toArray();
		Metodo[] retorno = new Metodo[array.length];
		for (int i = 0; i < array.length; i++) {
			retorno[i] = (Metodo)array[i];
		}
		return retorno;
	}

	public void setMetodos(Metodo[] metodos) {

		this.metodos = new SerializableListModel(metodos);
	}

	public boolean isActive(){
		return isActive;
	}

	public void setActive(boolean isActive){
		this.isActive = isActive;
	}

	public String getTextoAgente(){
		return getNome()+" "+getDescricao();
	}

	/**
	 * Collects own methods, then methods of each ancestor, then methods of each node reached by
	 * the 303 relationship that is a class (an interface type is skipped); a method found by both
	 * routes appears twice, since nothing removes duplicates.
	 */
	public Metodo[] getTodosMetodos(){
		// The result keeps this order: own methods first, then each ancestor's methods in
		// getAncestrais order, then those of the 303 targets.
		Vector vetor = new Vector();

		for(int i=0; i< metodos.size(); i++)
			vetor.addElement(metodos.get(i));
		Vector ancestrais = this.getAncestrais();
		for(Enumeration e=ancestrais.elements(); e.hasMoreElements(); ){
			NoClasse classe = (NoClasse)e.nextElement();
			Metodo[] m = classe.getMetodos();
			for(int i=0; i<m.length; i++)
				vetor.addElement(m[i]);
		}

		// 303: nos de destino por heranca
		Vector herancas = this.getNosDestino(303);
		for(Enumeration e=herancas.elements(); e.hasMoreElements(); ){
			Object destino = e.nextElement();
			if (!(destino instanceof NoClasse)) continue;
			Metodo[] m = ((NoClasse)destino).getMetodos();
			for(int i=0; i<m.length; i++)
				vetor.addElement(m[i]);
		}
		Metodo [] retorno = new Metodo[vetor.size()];
		vetor.copyInto(retorno);
		return retorno;
	}

	/**
	 * numero is a zero-based position in the attribute list and must lie within its current size.
	 */
	public void removeAtributo(int numero){
		atributos.removeElementAt(numero);
	}

	public void insereAtributo(Atributo atributo){
		atributos.addElement(atributo);
	}

	public void insereMetodo(Metodo metodo){
		metodos.addElement(metodo);
	}


	// tipos de relacionamento aceitos por uma classe
	public boolean podeInserir(int tipoDestino){
		// Only the ten listed codes give true; for example 405 gives true, while 408 or 301 gives
		// false.
		if(
				(tipoDestino == 401)||
				(tipoDestino == 403)||
				(tipoDestino == 405)||
				(tipoDestino == 407)||
				(tipoDestino == 406)||
				(tipoDestino == 404) ||
				(tipoDestino == 402) ||
				(tipoDestino == 501 ) ||
				(tipoDestino == 503 ) ||
				(tipoDestino == 502))
			return true;

		else
			return false;
	}

	/**
	 * Membership comes from the list model's contains, so it depends on how Atributo defines
	 * equality.
	 */
	public boolean contemAtributo(Atributo atributo){
		boolean resposta = false;
		if(atributos.contains(atributo))
			resposta = true;
		return resposta;
	}

	public boolean contemMetodo(Metodo metodo){
		boolean resposta = false;
		if(metodos.contains(metodo))
			resposta = true;
		return resposta;
	}

	/**
	 * super.clone copies every field, including the references to this node's list models. The two
	 * setters then give the copy new list models built from the cloned arrays, so inserting or
	 * removing on the copy leaves the original's lists unchanged.
	 */
	public Object clone() throws CloneNotSupportedException {
		NoClasse retorno = (NoClasse)super.clone();
		retorno.tipoClasse = tipoClasse;

		Metodo[] clonedMetodos = Metodo.clonarArrayMetodos(this.getMetodos());
		retorno.setMetodos(clonedMetodos);

		Atributo[] clonedAtributos = Atributo.clonarArrayAtributos(this.getAtributos());
		retorno.setAtributos(clonedAtributos);

		retorno.isActive = this.isActive;
		retorno.tipoLinguagem = tipoLinguagem;
		return retorno;
	}


	public boolean isMandatory(){
		return isMandatory;
	}

	public void setMandatory(boolean isMandatory){
		this.isMandatory = isMandatory;
	}

	public boolean isNotDefined() {
		return isNotDefined;
	}

	public void setisNotDefined(boolean isNotDefined) {
		this.isNotDefined = isNotDefined;
	}


	public int getTipoVariabilidade() {
		return tipoVariabilidade;
	}

	public void setTipoVariabilidade(int tipoVariabilidade) {
		this.tipoVariabilidade = tipoVariabilidade;
	}

	/**
	 * Shows the node by its name alone; a null name gives null.
	 */
	public String toString() {
		return this.getNome();
	}

}
