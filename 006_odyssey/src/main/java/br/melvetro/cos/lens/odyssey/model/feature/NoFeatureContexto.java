/*
 * Holds the profile of a context feature node: lists of linked classes, packages, methods and
 * attributes, a type and a value string, a linked context-entity profile, and a set of simulation
 * settings. Both instancia methods build a new FeatureBase node under raiz and give it its own
 * fresh NoFeatureContexto profile. That profile gets code 724, category 3, layer 4 and an empty
 * attribute list, and the node is returned. getInstancia hands out one shared, lazily created
 * profile, which these factories never attach to a node. The simulation fields are filled through
 * setters and reset together by clearSimulData.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.util.Vector;

@SuppressWarnings("rawtypes")
public class NoFeatureContexto extends PerfilOdysseyFEX {
	/**
	 * classes, pacotes and metodos stay null until their setters run; neither factory fills them.
	 */
	private SerializableListModel classes;
	private SerializableListModel pacotes;
	private SerializableListModel metodos;
	/**
	 * Both factories set this to an empty list, but it is null on the getInstancia object until
	 * setAtributos is called.
	 */
	private SerializableListModel atributos;
	private String tipo;
	
	private String value;
	private static NoFeatureContexto instancia;
	private NoFeatureEntidadeContexto entidade;
	
	/**
	 * Simulation settings all start empty or false, and clearSimulData restores exactly these
	 * defaults.
	 */
	private String values = "";
	private String interval1 = "";
	private String interval2 = "";
	private String step = "";
	private boolean automatic = false;
	/**
	 * Created once per profile; clearSimulData empties it in place instead of replacing it, so
	 * references taken from getSimulValues see the change.
	 */
	private Vector<String> simulValues = new Vector<String>();
	
	//Singleton usado para criar uma instacia "abstrata" de uma NoFeatureContexto a ser usada pela FeatureBase
	public static NoFeatureContexto getInstancia() {
		
		// The first call creates the object and every later call returns that same one; nothing
		// here resets it.
		if(instancia == null) {
			instancia = new NoFeatureContexto();
		}
		
		return instancia;
	}
	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz) { //Cria novo NoFeatureContexto Default
		// The node gets a new profile rather than this one, so the settings below land on the
		// node's own profile. The casts hold because the node is built as a FeatureBase and was
		// just given a NoFeatureContexto, so setPerfil must come first.
		ModeloAbstrato novoNoFeatureContexto = new FeatureBase(raiz, "NewContextFeature", 724);
        ((FeatureBase) novoNoFeatureContexto).setPerfil(new NoFeatureContexto());
        ((FeatureBase) novoNoFeatureContexto).setTipoFeature(724);
        ((NoFeatureContexto) ((FeatureBase) novoNoFeatureContexto).getPerfil()).setCategoria(3);
        ((NoFeatureContexto) ((FeatureBase) novoNoFeatureContexto).getPerfil()).setLayer(4);
        ((NoFeatureContexto) ((FeatureBase) novoNoFeatureContexto).getPerfil()).setAtributos(new SerializableListModel());
        return novoNoFeatureContexto;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato raiz, String nome) {	//Cria um novo NoFeatureContexto com nome substituto
		ModeloAbstrato novoNoFeatureContexto = new FeatureBase(raiz, "NewContextFeature", 724);
		// A null name keeps the default NewContextFeature given to the constructor.
		if (nome != null) novoNoFeatureContexto.setNome(nome);
        ((FeatureBase) novoNoFeatureContexto).setPerfil(new NoFeatureContexto());
        ((FeatureBase) novoNoFeatureContexto).setTipoFeature(724);
        ((NoFeatureContexto) ((FeatureBase) novoNoFeatureContexto).getPerfil()).setCategoria(3);
        ((NoFeatureContexto) ((FeatureBase) novoNoFeatureContexto).getPerfil()).setLayer(4);
        ((NoFeatureContexto) ((FeatureBase) novoNoFeatureContexto).getPerfil()).setAtributos(new SerializableListModel());
        return novoNoFeatureContexto;
	}

	public SerializableListModel getClasses() {
		return classes;
	}

	public void setClasses(SerializableListModel classes) {
		this.classes = classes;
	}

	public SerializableListModel getPacotes() {
		return pacotes;
	}

	public void setPacotes(SerializableListModel pacotes) {
		this.pacotes = pacotes;
	}

	public SerializableListModel getMetodos() {
		return metodos;
	}

	public void setMetodos(SerializableListModel metodos) {
		this.metodos = metodos;
	}

	public void setAtributos(SerializableListModel atributos) {
		this.atributos = atributos;
		
	}
	
	/**
	 * Returns true when the list holds at least one entry; atributos must have been set first,
	 * since it starts null.
	 */
	public boolean hasAtributos() {
		
		return atributos.size() != 0 ? true : false;
		
	}
	
	/**
	 * i must be a valid position in the current attribute list.
	 */
	public void removeAtributo(int i) {	//Remove um atributo da lista de atributos
		atributos.removeElementAt(i);
	}
	
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public NoFeatureEntidadeContexto getEntidade() {
		return entidade;
	}

	public void setEntidade(NoFeatureEntidadeContexto entidade) {
		this.entidade = entidade;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}

	public String getInterval1() {
		return interval1;
	}

	public void setInterval1(String interval1) {
		this.interval1 = interval1;
	}

	public String getInterval2() {
		return interval2;
	}

	public void setInterval2(String interval2) {
		this.interval2 = interval2;
	}

	public boolean isAutomatic() {
		return automatic;
	}

	public void setAutomatic(boolean automatic) {
		this.automatic = automatic;
	}

	/**
	 * Returns the stored vector itself, so changes made by the caller show up in this profile.
	 */
	public Vector getSimulValues() {
		return simulValues;
	}

	/**
	 * Replaces the vector that clearSimulData later empties, so clearSimulData needs this to be
	 * non-null.
	 */
	public void setSimulValues(Vector simulValues) {
		this.simulValues = simulValues;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	/**
	 * Resets the five simulation fields to their initial values and empties the current
	 * simulValues vector; the lists, tipo, value and entidade are left as they are.
	 */
	public void clearSimulData() {
		this.values = "";
		this.interval1 = "";
		this.interval2 = "";
		this.step = "";
		this.automatic = false;
		this.simulValues.clear();
	}
	
}
