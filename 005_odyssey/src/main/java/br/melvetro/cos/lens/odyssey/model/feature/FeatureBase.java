package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.Vector;

/**
 * <p>Title: FeatureBase</p>
 * <p>Description: FeatureBase, subclasse de No</p>
 * Herda de No, superclasse das features</p>
 *
 */

public class FeatureBase extends No {
    /**
     * Lista de possiveis sinonimos para um no feature.
     */
    private String sinonimos = new String();
    /**
     *  Lista de fonte a serem consultadas para extracao de informacoes sobre a feature
     */
    private String fonte = new String();
    /**
     * Categoria para separar Raiz entre Domain e Entity
     */
    public static final int DOMINIO = 0;

    public static final int ENTIDADE = 1;

    public static final int TECNOLOGICA = 2;

    /**
     * This constructor never sets it, so it stays 0, DOMINIO, until setCategoria is called;
     * subclasses choose their own value.
     */
    protected int categoria;
    /**
     * Niveis de priorirdade das features
     */
    public static final int ALTA_PRIORIDADE =0;
    /**
     * A lower value means a higher priority: ALTA is 0 and BAIXA is 2.
     */
    public static final int MEDIA_PRIORIDADE =1;
    public static final int BAIXA_PRIORIDADE =2;

    /**
     * Not initialised here, so it starts at 0, ALTA_PRIORIDADE.
     */
    private int nivelPrioridade;
    /**
     * Lista de EX Feaatures entidades referentes a essa feature.
     */
    private SerializableListModel exInstancias;
    /**
     * Lista de EX Use Cases referentes a essa feature
     */
    private SerializableListModel exUseCases;
    /*
     * related components to the feature
     */
    private SerializableListModel relatedComponents;


    /**
     * Lista de features ambiente operacional referentes a uma capacidade
     */
     private SerializableListModel featAmbienteOperacional;
    /**
     * Lista de features tecnologia dominio referentes a uma capacidade
     */
     private SerializableListModel featTecnologiaDominio;

    /**
     * Lista de features tecnica implementacional referentes a uma capacidade
     */
     private SerializableListModel featTecnicaImplementacional;
    /**
     * Nivel da feature na arvore de decomposicao.
     * Uma feature da subtipoVisao Ambiente Operacional eh layer 1
     */
    protected int layer;

    /**
     * Variability type variables
     */
    public static final int INVARIANTE = 0;
    public static final int VARIANTE = 1;
    /**
     * getVariabilidade maps each of these three values to display text; any other value maps to an
     * empty string.
     */
    public static final int PONTO_VARIACAO = 2;
    /**
     * The constructor sets this to INVARIANTE; both getVariabilidade and getVariationPoint read
     * it.
     */
    private int tipoVariabilidade;

    /**
     * Category of the homonymous class
     */
    public static final int CAPACIDADE              = 0;
    /**
     * These values overlap the categoria and priority constants but form a separate scale; do not
     * pass one set where another is expected.
     */
    public static final int AMBIENTE_OPERACIONAL    = 1;
    public static final int TECNOLOGIA_DOMINIO      = 2;
    public static final int TECNICA_IMPLEMENTACAO   = 3;

    /**
     * Each flag is read and written only through its own accessor. isMandatory is independent of
     * cardinalidadeMinima, so setting one does not change the other.
     */
    private boolean isDefined;
    private boolean isMandatory;
    private boolean isExternal;
    private String origin;

    /**
     * Variation Pointt
     */

    private FeatureBase variationPoint;

    /**
     * Perfil de notacao (Odyssey-FEX, Czarnecki ou Gomaa) que guarda as propriedades
     * da feature proprias da notacao e do seu tipo.
     */
    private PerfilNotation perfil;

    /**
     * Tipo da feature: o identificador do tipo que ela representa (702, 740, 751, ...).
     * Comeca igual ao identificador do No.
     */
    private int tipoFeature;

    /**
     * Cardinalidade minima da feature; a maxima fica no perfil de notacao.
     * Uma feature nova e obrigatoria, com cardinalidade minima 1.
     */
    private int cardinalidadeMinima = 1;

    /**
     * Variante escolhida por padrao quando a feature e um ponto de variacao.
     */
    private FeatureBase varianteDefault;

    /**
     * Construtor do objeto FeatureBase.
     * Inicializa instancias, ligacoes e componentes. Salva o identificador
     * que se refere a seu tipoVisao (subtipoVisao). Define um nome default para o objeto.
     * @param principal objeto proprietario de FeatureBase
     * @param nome - nome do No
     */
    public FeatureBase(ModeloAbstrato principal, String nome, int id) {
        // The notation profiles pass their own name and identifier; NoFeatureAmbienteOperacional
        // uses 710.
        super(principal, nome, id);
        // setTipoFeature can later make this differ from the id given to super.
        tipoFeature = id;
        // Every list starts empty and non-null, so the getters return usable lists until a setter
        // stores null.
        exUseCases = new SerializableListModel();
        exInstancias = new SerializableListModel();
        relatedComponents= new SerializableListModel();
        featAmbienteOperacional = new SerializableListModel();
        featTecnologiaDominio  = new SerializableListModel();
        featTecnicaImplementacional  = new SerializableListModel();

        // Variation point feature
        variationPoint = null;

        // new features are common
        tipoVariabilidade = FeatureBase.INVARIANTE;

        // These defaults apply to every subclass unless it changes them after calling super.
        isMandatory = true;
        isDefined  = true;
        isExternal = false;
        origin  = "";

        /**
         * Todas as classes Feature devem se adicionar no Gerente de Documentacao
         * agrupando na categria
         */
        if (principal != null) {
            // A null owner marks a prototype instance, which stays out of the documentation
            // manager.
            GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
            // Every subclass is grouped under "Feature", whatever its notation.
            gerente.addComponente(this);
            gerente.associaComponenteCategoria(this, "Feature");
        }
    }

    /**
     * Define sinonimos : lista de possiveis sinonimos para essa feature.
     * @param lista sinonimos da feature.
     */
    public void setSinonimos(String lista){
        // Null is stored as given; getTextoAgente then prints "null" in its place, because string
        // concatenation renders null that way.
        sinonimos = lista;
    }


    /**
     * Define fonte : lista de possiveis fontes para extrair informacoes sobre a
     * feature
     * @param fnt fontes da feature.
     */
    public void setFonte(String fnt){
        // Null is stored as given.
        fonte = fnt;
    }
    /**
     * seta o nivelPrioridade da features
     * @param n
     */
    public void setNivelPrioridade(int n) {
        // No range check: values outside the three priority constants are stored as given.
        nivelPrioridade = n;
    }
    /**
     * define a categoria da feature
     * @param c
     */
    public void setCategoria(int c) {
        // Stored without checking it against DOMINIO, ENTIDADE or TECNOLOGICA.
        categoria = c;
    }

    /**
     * getVariabilidade: returns a String that describes the feature's
     * variability type
     * @return String
     */
     public String getVariabilidade(){
         switch (tipoVariabilidade){
             case  INVARIANTE:
                 return "Invariant";

             case  VARIANTE:
                 return "Variant";

             case  PONTO_VARIACAO:
                 return "Variation Point";

             // Unknown variability codes yield an empty string rather than an error.
             default : return "";
             }
    }
    /**
     * Define exI : lista de EX instancias referentes a essa feature.
     * @param exI lista de ex instancias.
     */
    public void setExInstancias(SerializableListModel exI) {
        // Replaces the list reference; null is stored as given.
        exInstancias = exI;
    }
    /**
     * Define exUse Cases : lista de use cases referentes a essa feature.
     * @param exU lista de use cases referentes a essa feature.
     */
    public void setExUseCases(SerializableListModel exU) {
        // Replaces the list reference; null is stored and later returned by getExUseCases.
        exUseCases = exU;
    }
    /**
     * Define relatedComponents
     */
    public void setRelatedComponents(SerializableListModel related) {
        // Replaces the list reference; null is stored and later returned by getRelatedComponents.
        relatedComponents = related;
    }

    /**
     * obtem a listo oficial de sinonimnos dessa feature
     * @return a lista
     */
    public String getSinonimos(){
        return sinonimos;
    }

    /**
     * obtem a listo oficial de fontes dessa feature
     * @return a lista
     */
    public String getFonte(){
        return fonte;
    }

    /**
     * obtem o texto do agente associado a esta classe
     * @return textoAgente
     */
    public String getTextoAgente () {
        // Fields are joined by single spaces: name "Login", description "Access" and synonyms
        // "Sign in" give "Login Access Sign in".
        return getNome()+ " " + getDescricao()+ " " + getSinonimos();
    }


    /**
     * getExInstancias: obtem lista
     * @return lista
     */
    public SerializableListModel getExInstancias() {
        // Returns the stored list itself, not a copy.
        return exInstancias;
    }
    /**
     * obtem outra lista
     * @return exUseCases
     */
    public SerializableListModel getExUseCases() {
        return exUseCases;
    }

    /**
     * obtem as variantes: destinos das ligacoes Alternative que partem desta feature
     * @return lista de variantes
     */
    public SerializableListModel getVariants() {

        // A fresh list is built on every call, so editing it does not change the model.
        SerializableListModel sList = new SerializableListModel();
        Vector ligacoes = null;

        // Scans all items with identifier 718, the LigAlternative type, returned by pegaRaiz().
        ligacoes = pegaRaiz().pegaListaItens(718);
        // Each call rescans every Alternative link in the root, so the cost grows with the number
        // of those links.
        for (int i = 0; i < ligacoes.size(); i++)
        {
            // Every item listed under 718 must be a LigacaoSemantica, or the cast throws
            // ClassCastException.
            LigacaoSemantica temp =(LigacaoSemantica) ligacoes.elementAt(i);
            // Only links leaving this feature count; each destination must be a FeatureBase or the
            // cast throws ClassCastException.
            if (temp.getOrigem() == this)
                sList.addElement((FeatureBase)temp.getDestino());
        }
        // Empty, never null, when no Alternative link starts at this feature.
        return sList;
    }

    /**
     * getRelatedComponents: obtém lista
     * @return relatedComponents
     */
    public SerializableListModel getRelatedComponents() {
        return relatedComponents;
    }
    /**
     * obtem a categoria da feature
     * @return categoria
     */
    public int getCategoria() {
        return categoria;
    }
    /**
     * obtem o nivelPrioridade da features
     * @return n
     */
    public int getNivelPrioridade() {
        return nivelPrioridade;
    }
    /**
     * Testa se FeatureBase pode inserir um tipo de simbolo. Quando se adiconar
     * um tipo, alterar aqui. O diagrama de expansao da feature e o da notacao
     * corrente: Odyssey-FEX (706), Czarnecki (744) ou Gomaa (756).
     * @param tipo int identificador
     * @return boolean
     */
    public boolean podeInserir(int tipo){
        // O Subtipo implementa seu proprio metodo
        if ((tipo == 706) ||
            (tipo == 744) ||
            (tipo == 756) ||
            (tipo == 701) ||
            (tipo == 101) ||
            (tipo == 102) ||
            (tipo == 702))
            return true;
        else
            return false;
    }

    /**
     * obtem uma segunda lista
     * @return featAmbienteOperacional
     */
     public SerializableListModel getFeatAmbienteOperacional()
     {
         // Returns the stored list itself, so changes made through it change the feature.
         return featAmbienteOperacional;
     }
    /**
     * obtem mais uma lista
     * @return featTecnicaImplementacional
     */
    public SerializableListModel getFeatTecnicaImplementacional()
    {
         return featTecnicaImplementacional;
    }
    /**
     * obtem a terceira lista
     * @return featTecnologiaDominio
     */
    public SerializableListModel getFeatTecnologiaDominio() {
        return featTecnologiaDominio;
    }
    /**
     * define outra lista
     * @param sl featAmbienteOperacional
     */
    public void setFeatAmbienteOperacional(SerializableListModel sl)
    {
        featAmbienteOperacional = sl;
    }
    /**
     * define mais uma lista
     * @param sl featTecnologiaDominio
     */
    public void setFeatTecnologiaDominio(SerializableListModel sl)
    {
        featTecnologiaDominio = sl;
    }
    /**
     * define outra lista
     * @param sl featTecnicaImplementacional
     */
     public void setFeatTecnicaImplementacional(SerializableListModel sl)
     {
        featTecnicaImplementacional = sl;
     }

    /**
     * Metodo que traz o nivel da arvore decomposicao da feature
     * @return layer. vide atributo layer
     */
    public int getLayer(){
     // The constructor never sets layer, so it reads 0 until setLayer or a subclass sets it.
     return layer;
    }

    /**
     * Metodo que define nivel da arvore de decomposicao da feature
     * @param l. vide atributo layer
     */
    public void setLayer(int l){
        // No range check is done here.
        layer = l;
    }

    /**
     * Metodo que traz isDefined
     * @return isDefined
     */
     public boolean isDefined(){
        return isDefined;
    }

     /**
     * Metodo que define se feature eh definida
     * @param isDef
     */
    public void setDefined(boolean isDef){
        isDefined = isDef;
    }
     /**
     * Metodo que traz isMandatory
     * @return isMandatory
     */
     public boolean isMandatory(){
        return isMandatory;
    }
     /**
     * Metodo que define se feature eh obrigatoria
     * @param isMan
     */
    public void setMandatory(boolean isMan ){
        isMandatory = isMan;
    }
    /**
     * Metodo que traz tipoVariabilidade
     * @return tipoVariabilidade. vide atributo tipoVariabilidade
     */
     public int getTipoVariabilidade (){
        return tipoVariabilidade;
    }
    /**
     * Metodo que define tipoVariabilidade
     * @param *tipoVar* atributo tipoVariabilidade
     */
    public void setTipoVariabilidade(int tipoVar ){
        // Takes INVARIANTE, VARIANTE or PONTO_VARIACAO without checking; getVariationPoint reads
        // links only for VARIANTE.
        tipoVariabilidade = tipoVar;
    }
    /**
     * Metodo que traz isExternal
     * @return isExternal
     */
     public boolean isExternal(){
        return isExternal;
    }
    /**
     * Metodo que define isExternal
     * @param isExt
     */
    public void setExternal(boolean isExt ){
        isExternal = isExt;
    }
    /**
     * Metodo que traz origin
     * @return origin
     */
     public String getOrigin(){
        return origin;
    }
    /**
     * Metodo que define origin
     * @param orig
     */
    public void setOrigin(String orig ){
        origin = orig;
    }

    /**
     * getVariationPoint: returns the variation point
     * @return variationPoint
     */
     public FeatureBase getVariationPoint(){
        // Besides returning it, this call updates the stored variationPoint from the Alternative
        // links.
        Vector ligacoes = null;

        // The scan runs on every call, even when the feature is not a VARIANTE and nothing can
        // change.
        ligacoes = pegaRaiz().pegaListaItens(718);
        for (int i = 0; i < ligacoes.size(); i++)
        {
            // This cast assumes every item listed under 718 is a LigacaoSemantica.
            LigacaoSemantica temp =(LigacaoSemantica) ligacoes.elementAt(i);
           // Only a VARIANTE feature takes its value from the links, and when several point here
           // the last one scanned wins; otherwise the value from setVariationPoint, or null, is
           // kept.
           if (this.getTipoVariabilidade() == FeatureBase.VARIANTE && temp.getDestino() == this)
                variationPoint = (FeatureBase)temp.getOrigem();

        }
        // May be null for a VARIANTE with no incoming Alternative link and no earlier
        // setVariationPoint.
        return variationPoint;
    }
    /**
     * setVariationPoint: sets the variation point
     * @param vP
     */
     public void setVariationPoint(FeatureBase vP){
        // A value set here is overwritten by getVariationPoint whenever this feature is a VARIANTE
        // and the destination of an Alternative link.
        variationPoint = vP;
    }

    /**
     * Retorna o perfil de notacao da feature
     * @return perfil de notacao
     */
    public PerfilNotation getPerfil() {
        // Null until setPerfil is called; the constructor does not create a profile.
        return perfil;
    }

    /**
     * Define o perfil de notacao da feature
     * @param perfil novo perfil de notacao
     */
    public void setPerfil(PerfilNotation perfil) {
        this.perfil = perfil;
    }

    /**
     * Retorna o tipo da feature (identificador do seu tipo)
     * @return tipo da feature
     */
    public int getTipoFeature() {
        return tipoFeature;
    }

    /**
     * Define o tipo da feature (identificador do seu tipo)
     * @param tipo tipo da feature
     */
    public void setTipoFeature(int tipo) {
        // Not checked; any code is stored, separately from the node identifier.
        tipoFeature = tipo;
    }

    /**
     * Retorna a cardinalidade minima da feature
     * @return cardinalidade minima
     */
    public int getCardinalidadeMinima() {
        // A new feature starts at 1. setCardinalidadeMinima neither checks the value nor updates
        // isMandatory.
        return cardinalidadeMinima;
    }

    /**
     * Define a cardinalidade minima da feature
     * @param cardinalidade cardinalidade minima
     */
    public void setCardinalidadeMinima(int cardinalidade) {
        cardinalidadeMinima = cardinalidade;
    }

    /**
     * Retorna a variante padrao deste ponto de variacao
     * @return variante padrao, ou null
     */
    public FeatureBase getVarianteDefault() {
        // Null unless setVarianteDefault was called; nothing checks that the value is one of
        // getVariants.
        return varianteDefault;
    }

    /**
     * Define a variante padrao deste ponto de variacao
     * @param variante variante padrao
     */
    public void setVarianteDefault(FeatureBase variante) {
        varianteDefault = variante;
    }

    /**
     * Metodo que faz a representacao da feature
     * @return representacao da feature
     */
    public String toString() {
        String representacao = getNome();
        // A null name yields an empty string, so callers never get null from toString.
        if (representacao == null) {
            return "";
        } else {
            // new String returns a separate String object with the same characters.
            return new String(representacao);
        }
    }
}
