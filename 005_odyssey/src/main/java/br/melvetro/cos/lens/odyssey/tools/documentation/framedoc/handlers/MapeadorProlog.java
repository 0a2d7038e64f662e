/*
 * Holds the shared vocabulary for Prolog fact output: predicate names, the punctuation tokens used
 * to build facts by string concatenation, and the atom values placed in each argument slot.
 * Handlers append these constants directly, so every value constant already carries its own single
 * quotes, while model names are quoted separately where they are used. In the handlers shown, the
 * constants are read by qualified reference and the interface is not implemented.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.handlers;

public interface MapeadorProlog
{
    /**
     * Functor names for each kind of fact; they are written unquoted, so they must stay
     * identifiers starting with a lowercase letter to parse as Prolog atoms.
     */
    public static final String PREDICADO_PACOTE                 =           "pacote"; //pacote(Nome, Estereotipo, PacoteTopo)
    public static final String PREDICADO_DEPENDENCIA_PACOTE     =  "dependenciaPacote";
    public static final String PREDICADO_CLASSIFICADOR          =  "classificador";
    public static final String PREDICADO_VISIBILIDADE_PACOTE    =  "visibilidadePacote";
    public static final String PREDICADO_IMPLEMENTACAO          =  "realiza";
    public static final String PREDICADO_HERANCA                =  "herdade";
    public static final String PREDICADO_ATRIBUTO               =  "atributo";
    public static final String PREDICADO_OPERACAO               =  "operacao";
    public static final String PREDICADO_PARAMETRO              =  "parametro"; //parametro(NomeMetodo, NomeParametro, Posição, Direcao, Tipo)
    public static final String PREDICADO_INSTANCIACAO           =  "instancia";
    public static final String PREDICADO_DESTRUICAO             =  "destroi";
    public static final String PREDICADO_INVOCACAO              =  "invoca";
    public static final String PREDICADO_ACESSO_ATRIBUTO        =  "acesso";
    
    /**
     * Tokens for assembling facts; FIM_FATO ends each clause and COMENTARIO starts a Prolog line
     * comment.
     */
    public static final String NOVA_LINHA                       = "\n";
    public static final String FIM_FATO                         = ".";
    /**
     * Marker atom written wherever a value is absent, such as a missing stereotype, a missing
     * parent package or an operation's return type.
     */
    public static final String NULO                             = "'Nil'";
    public static final String ABRE                             = "(";
    public static final String FECHA                            = ")";
    public static final String VIRGULA                          = ",";
    public static final String ASPAS                            = "'";
    public static final String COMENTARIO                       = "%";

    /**
     * Pairs of flag atoms; each argument slot gets one side of a pair depending on a property of
     * the model element.
     */
    public static final String ABSTRATO                         = "'Abstrata'";
    public static final String NAO_ABSTRATO                     = "'Concreta'";
    
    public static final String FOLHA                            = "'Folha'";
    public static final String NAO_FOLHA                        = "'NaoFolha'";

    /**
     * Classifier kinds; TIPO_CLASSE has the same text as ESCOPO_CLASSE, so the two can be told
     * apart only by their argument position.
     */
    public static final String TIPO_CLASSE                      = "'Classe'";
    public static final String TIPO_INTERFACE                   = "'Interface'";
    public static final String TIPO_ADT                         = "'DataType'";

    public static final String RAIZ                             = "'Raiz'"; 
    public static final String NAO_RAIZ                         = "'NaoRaiz'";
    
    /**
     * Visibility atoms, chosen by each handler from an integer visibility code.
     */
    public static final String PUBLICO                          = "'Public'";
    public static final String PRIVADO                          = "'Private'";
    public static final String PROTEGIDO                        = "'Protected'";

    /**
     * Scope atoms; in the handlers shown, scope code 1 selects class scope and any other code
     * selects instance scope.
     */
    public static final String ESCOPO_CLASSE                    = "'Classe'";
    public static final String ESCOPO_INSTANCIA                 = "'Instancia'";

    public static final String CONST                            = "'Const'";
    public static final String NON_CONST                        = "'NonConst'";

    /**
     * Link kinds, written as the last argument of atributo facts.
     */
    public static final String AGREGACAO                        = "'Agregracao'";
    public static final String COMPOSICAO                       = "'Composicao'";
    public static final String ASSOCIACAO                       = "'Associacao'";

    /**
     * Written into the finality slot of operacao facts.
     */
    public static final String OPERACAO_FINAL                   = "'Final'";
    public static final String OPERACAO_NAO_FINAL               = "'Virtual'";

    public static final String CONSTRUTOR                       = "'Construtor'";
    public static final String DESTRUTOR                        = "'Destrutor'";
    public static final String READ_ACESSOR                     = "'ReadAcessor'";
    public static final String WRITE_ACESSOR                    = "'WriteAcessor'";
    
    //Multiplicidades Relevantes
    public static final String MULTIPLICIDADE_UM                = "'1'";
    public static final String MULTIPLICIDADE_N                 = "'N'"; 
    
    //Direção dos parâmetros.
    public static final String DIRECAO_IN                       = "'In'";
    public static final String DIRECAO_OUT                      = "'Out'";
    public static final String DIRECAO_IN_OUT                   = "'InOut'";
    public static final String DIRECAO_RETURN                   = "'Return'";
    
    // Tipos de acesso.
    public static final String ACESSO_SELF                      = "'Self'";
    public static final String ACESSO_VIA_ATRIBUTO              = "'Atributo'";
    public static final String ACESSO_PARAMETRO                 = "'Parametro'";
    public static final String ACESSO_GLOBAL                    = "'Global'";
    public static final String ACESSO_LOCAL                     = "'Local'";
    public static final String ACESSO_LOCAL_INDIRETO            = "'LocalIndireto'";
}
