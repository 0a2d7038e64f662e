/*
 * Represents an installable module as a model item, with a type, an install state, identifiers, a
 * location, a dependency list and an optional PackSet. Static tables map type codes to names and
 * back, state codes to names, and type names to the category number the item is created with. The
 * static block fills them before any constructor runs. IntegrationModel accepts exactly those
 * category numbers as children.
 */
package br.melvetro.cos.lens.odyssey.model.integration;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.util.HashMap;
import java.util.Map;


public class Module extends ItemModelo {

	/**
	 * Type codes are distinct single bits: 0x01, 0x02, 0x04, 0x08.
	 */
	public static final byte TYPE_KERNEL = 0x01;

	public static final byte TYPE_PLUGIN = 0x02;

	public static final byte TYPE_LIBRARY = 0x04;

	public static final byte TYPE_UNKNOWN = 0x08;

	public static final byte STATE_NOT_INSTALLED = 0x01;

	public static final byte STATE_INSTALLED = 0x02;

	private final static Map TYPE_NAMES = new HashMap(); 

	private final static Map TYPE_CODES = new HashMap(); 

	private final static Map STATE_NAMES = new HashMap();
	private final static Map CATEGORY_CODES = new HashMap();

	private PackSet packSet;
	
	private byte type;

	private int componentId;
	
	private int releaseId;
	
	private String location = null;

	/**
	 * Left at 0 by the constructors, which is no registered state, so getStateName returns null
	 * until setState runs.
	 */
	private byte state;

	/**
	 * Never null after construction, since setDependencies swaps null for an empty list.
	 */
	SerializableListModel dependencies = null;

	static {
		registerType(TYPE_KERNEL, "kernel");
		registerType(TYPE_PLUGIN, "plugin");
		registerType(TYPE_LIBRARY, "library");
		registerType(TYPE_UNKNOWN, "unknown");

		registerState(STATE_INSTALLED, "installed");
		registerState(STATE_NOT_INSTALLED, "not installed");

		// Must follow the registerType calls, because registerCategories looks the name up through
		// getTypeName.
		registerCategories(TYPE_KERNEL, 1301);
		registerCategories(TYPE_PLUGIN, 1302);
		registerCategories(TYPE_LIBRARY, 1303);
		registerCategories(TYPE_UNKNOWN, 1304);
	}

	public Module() {
		this(TYPE_UNKNOWN);
	}
	
	public Module(byte moduleType) {
		this(null, null, moduleType);
	}

	/**
	 * The category goes code to name to number, e.g. TYPE_PLUGIN 0x02 gives "plugin", then 1302.
	 * An unregistered code gives a null name, and the unboxing in getCategory throws
	 * NullPointerException.
	 */
	public Module(ModeloAbstrato modeloPai, String nome, byte moduleType) {
		super(modeloPai, "NewModule", getCategory(getTypeName(moduleType)));
		
		if (nome != null) {
			setNome(nome);
		}
		
		setType(moduleType);
		setDependencies(new SerializableListModel());
		packSet = null;
	}

	public SerializableListModel getDependencies() {
		return dependencies;
	}
	
	public void setDependencies(SerializableListModel dep) {
		if(dep != null)
			this.dependencies = dep; 
		else
			this.dependencies = new SerializableListModel();
	}

	public String getLocation() {
		return location;
	}
	
	public void setLocation(String loc){
		this.location = loc;
	}
	
	/**
	 * Copies only the type; name, dependencies, location and identifiers start fresh.
	 */
	public ModeloAbstrato instancia(ModeloAbstrato pai) {
		return new Module(pai, null, getType());
	}


	public boolean podeRemover() {
		return false;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getState() {
		return this.state;
	}

	public void setState(byte state) {
		this.state = state;
	}

	private static void registerType(byte codigo, String name) {
		Byte byteTmp = new Byte(codigo);
		TYPE_NAMES.put(byteTmp, name);
		TYPE_CODES.put(name, byteTmp);
	}

	private static void registerState(byte codigo, String name) {
		STATE_NAMES.put(new Byte(codigo), name);
	}

	private static void registerCategories(byte codigo, int categoria) {
		CATEGORY_CODES.put(getTypeName(codigo), new Integer(categoria));
	}

	public static String getTypeName(byte codigo) {
		return (String) TYPE_NAMES.get(new Byte(codigo));
	}

	/**
	 * Throws NullPointerException for an unregistered name when unboxing the missing entry.
	 */
	public static byte getTypeCode(String codigo) {
		return ((Byte) TYPE_CODES.get(codigo)).byteValue();
	}

	public static String getStateName(byte codigo) {
		return (String) STATE_NAMES.get(new Byte(codigo));
	}

	public static int getCategory(String codigo) {
		return ((Integer) CATEGORY_CODES.get(codigo)).intValue();
	}

	public int getComponentId() {
		return componentId;
	}

	public void setComponentId(int i) {
		componentId = i;
	}

	public int getReleaseId() {
		return releaseId;
	}

	public void setReleaseId(int i) {
		releaseId = i;
	}

	public PackSet getPackSet() {
		return packSet;
	}
	
	public void setPackSet(PackSet packSet) {
		this.packSet = packSet;
	}
}
