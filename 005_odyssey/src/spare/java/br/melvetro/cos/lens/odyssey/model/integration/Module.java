package br.melvetro.cos.lens.odyssey.model.integration;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.util.HashMap;
import java.util.Map;

/**
 * Modulo (kernel, plugin ou biblioteca)
 */
public class Module extends ItemModelo {

  /**
   * The type codes are distinct powers of two. Each code is used only as a map key through
   * registerType.
   */
  public static final byte TYPE_KERNEL = 1;
  public static final byte TYPE_PLUGIN = 2;
  public static final byte TYPE_LIBRARY = 4;
  public static final byte TYPE_UNKNOWN = 8;

  public static final byte STATE_NOT_INSTALLED = 1;
  public static final byte STATE_INSTALLED = 2;

  /**
   * These maps are filled once in the static block and keyed by Byte, String and String
   * respectively.
   */
  private static final Map TYPE_NAMES = new HashMap ();
  private static final Map TYPE_CODES = new HashMap ();
  private static final Map STATE_NAMES = new HashMap ();
  private static final Map CATEGORY_CODES = new HashMap ();

  private byte type;
  private String location = null;
  /**
   * state starts at 0, which matches neither constant. getStateName returns null until setState is
   * called.
   */
  private byte state;

  SerializableListModel dependencies = null;

  /**
   * construtor default, cria um modulo desconhecido
   */
  public Module () {
    this (TYPE_UNKNOWN);
  }

  /**
   * construtor
   */
  public Module (byte type) {
    this (null, null, type);
  }

  /**
   * cria um modulo
   */
  public Module (ModeloAbstrato parent, String name, byte type) {
    // The category is resolved before the type is stored. For example, TYPE_PLUGIN gives "plugin",
    // which gives 1302. An unregistered type gives a null name and a NullPointerException in
    // getCategory.
    super (parent, "NewModule", getCategory (getTypeName (type)));
    // A null name keeps the default "NewModule".
    if (name != null) {
      setNome (name);
    } // if
    setType (type);
    setDependencies (new SerializableListModel ());
  }

  public SerializableListModel getDependencies () {
    return dependencies;
  }

  public void setDependencies (SerializableListModel dependencies) {
    // A null argument is replaced by an empty list, so getDependencies never returns null.
    if (dependencies != null) {
      this.dependencies = dependencies;
    } // if
    else {
      this.dependencies = new SerializableListModel ();
    } // else
  }

  /**
   * retorna a localizacao do modulo. eh uma string de url
   */
  public String getLocation () {
    return location;
  }

  /**
   * seta a localizacao do modulo, que deve ser uma string de URL
   */
  public void setLocation (String location) {
    this.location = location;
  }

  // ModeloAbstrato
  /**
   * instancia - fabrica de modulos
   */
  @Override
  public ModeloAbstrato instancia (ModeloAbstrato parent) {
    // The new module copies only this module's type. Its name and dependencies are not copied.
    return new Module (parent, null, getType ());
  }

  // ModeloAbstrato
  /**
   * podeRemover - indica se este item pode ser removido
   */
  @Override
  public boolean podeRemover () {
    return false;
  }

  public byte getType () {
    return type;
  }

  /**
   * Changing the type does not change the category given to the superclass at construction.
   */
  public void setType (byte type) {
    this.type = type;
  }

  public byte getState () {
    return state;
  }

  public void setState (byte state) {
    this.state = state;
  }

  /**
   * Registra um tipo
   */
  private static void registerType (byte type, String name) {
    Byte obj_type = new Byte (type);

    TYPE_NAMES.put (obj_type, name);
    TYPE_CODES.put (name, obj_type);
  }

  /**
   * Registra um estado
   */
  private static void registerState (byte state, String name) {
    STATE_NAMES.put (new Byte (state), name);
  }

  private static void registerCategories (byte type, int category) {
    CATEGORY_CODES.put (getTypeName (type), new Integer (category));
  }

  /**
   * Retorna o nome do tipo a partir do seu codigo
   * 
   * @param type - codigo do tipo
   * @return nome do tipo
   */
  public static String getTypeName (byte type) {
    return (String)TYPE_NAMES.get (new Byte (type));
  }

  /**
   * Retorna o codigo (byte) do tipo a partir do seu nome
   * 
   * @param name nome do tipo
   * @return codigo (byte) do tipo
   */
  public static byte getTypeCode (String name) {
    // An unregistered name makes this throw NullPointerException on unboxing.
    return ((Byte)TYPE_CODES.get (name)).byteValue ();
  }

  /**
   * Retorna o nome do estado a partir do seu codigo
   * 
   * @param state - codigo do estado
   * @return nome do estado
   */
  public static String getStateName (byte state) {
    return (String)STATE_NAMES.get (new Byte (state));
  }

  public static int getCategory (String type_name) {
    return ((Integer)CATEGORY_CODES.get (type_name)).intValue ();
  }

  static {
    registerType (TYPE_KERNEL, "kernel");
    registerType (TYPE_PLUGIN, "plugin");
    registerType (TYPE_LIBRARY, "library");
    registerType (TYPE_UNKNOWN, "unknown");

    registerState (STATE_INSTALLED, "installed");
    registerState (STATE_NOT_INSTALLED, "not installed");

    // These calls must follow registerType. Before that, getTypeName returns null and every
    // category would collapse onto one null key.
    registerCategories (TYPE_KERNEL, 1301);
    registerCategories (TYPE_PLUGIN, 1302);
    registerCategories (TYPE_LIBRARY, 1303);
    registerCategories (TYPE_UNKNOWN, 1304);
  }

}
