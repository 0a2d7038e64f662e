package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

/**
 *	 <p> Provides constants used by MOR </p>
 */
public interface Constantes
{
    /**
     * Name of Byte class.
     */
    public String  NOME_CLASSE_BYTE              = "java.lang.Byte";
    
    /**
     * Short class name.
     */
    public String  NOME_CLASSE_SHORT             = "java.lang.Short";
    
    /**
     * Integer class name.
     */
    public String  NOME_CLASSE_INTEGER           = "java.lang.Integer";
    
    /**
     * Long class name.
     */
    public String  NOME_CLASSE_LONG              = "java.lang.Long";
    
    /**
     * Float class name.
     */
    public String  NOME_CLASSE_FLOAT             = "java.lang.Float";
    
    /**
     * Double class name.
     */
    public String  NOME_CLASSE_DOUBLE            = "java.lang.Double";
    
    /**
     * Character class name.
     */
    public String  NOME_CLASSE_CHARACTER         = "java.lang.Character";
    
    /**
     * Boolean class name.
     */
    public String  NOME_CLASSE_BOOLEAN           = "java.lang.Boolean";
    
    /**
     * String class name.
     */
    public String  NOME_CLASSE_STRING            = "java.lang.String";
    
    /**
     * Vector class name.
     */
    public String  NOME_CLASSE_VECTOR            = "java.util.Vector";
    
    /**
     * ArrayList class name.
     */
    public String  NOME_CLASSE_ARRAYLIST         = "java.util.ArrayList";
    
    /**
     * HashSet class name.
     */
    public String  NOME_CLASSE_HASHSET           = "java.util.HashSet";
    
    /**
     * Hashtable class name.
     */
    public String  NOME_CLASSE_HASHTABLE         = "java.util.Hashtable";
    
    /**
     * TreeMap class name.
     */
    public String  NOME_CLASSE_TREEMAP           = "java.util.TreeMap";
    
    /**
     * HashMap class name.
     */
    public String  NOME_CLASSE_HASHMAP           = "java.util.HashMap";
    
    /**
     * Color class name.
     */
    public String  NOME_CLASSE_COLOR             = "java.awt.Color";
    
    /**
     * Font class name.
     */
    public String  NOME_CLASSE_FONT              = "java.awt.Font";
    
    /**
     * TextAttribute class name.
     */
    public String  NOME_CLASSE_TEXT_ATTRIBUTE    = "java.awt.font.TextAttribute";
    
    /**
     * TransformAttribute class name.
     */
    public String  NOME_CLASSE_TRANSFORM_ATTRIBUTE = "java.awt.font.TransformAttribute";
    
    /**
     * PlainDocument class name.
     */
    public String  NOME_CLASSE_PLAIN_DOCUMENT    = "javax.swing.text.PlainDocument";
    
    /**
     * HTMLDocument class name.
     */
    public String  NOME_CLASSE_HTML_DOCUMENT     = "javax.swing.text.html.HTMLDocument";
    
    /**
     * JToggleButton class name.
     */
    public String  NOME_CLASSE_TOGGLE_BUTTON_MODEL = "javax.swing.JToggleButton$ToggleButtonModel";
    
    /**
     *	 Name of control table.
     */
    public String  NOME_TABELA_CONTROLE            = "MOR_CONTROLE";
    
    /**
     *    Name of types table.
     */
    public String  NOME_TABELA_TIPOS               = "MOR_TIPOS";
    
    /**
     *    Name of arrays table.
     */
    public String  NOME_TABELA_ARRAY               = "MOR_ARRAY";
    
    /**
     *    Name of primary key column.
     */
    public String  CAMPO_ID                        = "THIS";
    
    /**
     *    Name of the persist superclass column.
     */
    public String  CAMPO_SUPER                     = "SUPER";
    
    /**
     *    Name of the key column used to put name value pairs.
     */
    public String  CAMPO_CHAVE                     = "CHAVE";
    
    /**
     *    Name of the column that contains a position in arrays columns.
     */
    public String  CAMPO_POSICAO                   = "POSICAO";
    
    /**
     *    Name of the column that holds a value in arrays columns.
     */
    public String  CAMPO_VALOR                     = "VALOR";
    
    /**
     *    Value of the root name.
     */
    public String  VALOR_RAIZ                      = "RAIZ";
    
    /**
     *    Value of the flag specifying an array store.
     */
    public String  VALOR_ARRAY                     = "ARRAY";
}
