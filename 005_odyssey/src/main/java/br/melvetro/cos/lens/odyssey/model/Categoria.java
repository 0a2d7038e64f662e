/*
 * Holds the integer identifiers of model, diagram, node and link types, grouped in blocks by
 * hundreds (use cases 2xx, classes 3xx, states 4xx, features 7xx, components 12xx and so on), and
 * says whether an identifier is a node (isNo) or a link (isLigacao). Both checks end by asking the
 * CategoriaAdicional objects registered on the shared instance from getInstancia, so categories
 * can be added at run time. Reflection over the public static final int fields whose names start
 * with "id" maps names to identifiers and back. A lazily filled list answers whether a type name
 * is a basic type.
 */
package br.melvetro.cos.lens.odyssey.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>
 * Classe singleton que guarda os identificadores dos diversos tipos de modelos.
 * </p>
 */
public class Categoria
{

    /**
     * Created on the first call to getInstancia and then reused; isNo and isLigacao both go
     * through getInstancia, so calling either one also creates it.
     */
    private static Categoria instancia;

    // ***** CATEGORIAS DE APLICAÇÕES *****
    public static final int idAplicacao = 1;

    // ***** CATEGORIAS DE MODELOS
    public static final int idModeloDominio = 2;
    public static final int idInfraEstrutura = 3;
    public static final int idConjuntoProcessos = 4;

    // ***** CATEGORIAS GENÉRICAS *****
    public static final int idTextoDescritivo = 100;
    public static final int idLigAssociacao = 101;
    public static final int idLigHeranca = 102;
    public static final int idLigComunicacao = 103;
    public static final int idLigDependencia = 104;
    public static final int idPacote = 105;

    // ***** CATEGORIAS PARA USE CASES *****
    public static final int idModeloUseCase = 200;
    public static final int idDiagramaUseCase = 201;
    public static final int idAtor = 202;
    public static final int idUseCase = 203;
    public static final int idCenario = 204;

    public static final int idLigExtends = 205;
    public static final int idLigUses = 206;
    public static final int idLigAgregation = 207;
    public static final int idLigAssociation = 208;
    
    // ***** CATEGORIAS PARA CLASSES *****
    public static final int idModeloClasse = 300;
    public static final int idDiagramaClasses = 301;
    public static final int idClasse = 302;
    public static final int idLigImplementacao = 303;
    public static final int idInterface = 304;
    public static final int idAtributo = 305;
    public static final int idMetodo = 306;

    // ***** CATEGORIAS PARA ESTADOS *****
    public static final int idModeloEstado = 400;
    public static final int idDiagramaEstados = 401;
    public static final int idLigTransicao = 402;
    public static final int idEstado = 403;
    public static final int idEstadoFinal = 404;
    public static final int idEstadoInicial = 405;
    public static final int idFork = 406;
    public static final int idJoin = 407;

    // ***** CATEGORIAS PARA SEQUÊNCIA *****
    public static final int idModeloSequencia = 500;
    public static final int idDiagramaSequencia = 501;
    public static final int idLigMensagem = 502;
    public static final int idObjeto = 503;

    // ***** CATEGORIAS PARA CONTEXTOS *****
    public static final int idModeloContexto = 600;
    public static final int idContexto = 601;
    public static final int idDiagramaContexto = 602;

    // ***** CATEGORIAS PARA FEATURES *****
    public static final int idModeloFeatures = 700;
    public static final int idFeature = 701;
    public static final int idFeatureFuncional = 702;
    public static final int idFeatureConceitual = 703;
    public static final int idFeatureExterna = 704;
    public static final int idFeatureEntidade = 705;

    /**
     * The feature diagram identifiers come after the feature kinds in the 7xx block; no constant
     * here uses 709, 723 or 727 to 729.
     */
    public static final int idDiagramaFeatures = 706;
    public static final int idDiagramaFeaturesFuncional = 707;
    public static final int idDiagramaFeaturesConceitual = 708;

    public static final int idFeatureAmbienteOperacional = 710;
    public static final int idFeatureTecnologiaDominio = 711;
    public static final int idFeatureTecnicaImplementacional = 712;

    public static final int idDiagramaFeaturesAmbienteOperacional = 713;
    public static final int idDiagramaFeaturesTecnologiaDominio = 714;
    public static final int idDiagramaFeaturesTecnicaImplementacional = 715;

    public static final int idLigCommunicationLink = 716;
    public static final int idLigImplementedBy = 717;
    public static final int idLigAlternative = 718;

    public static final int idCompositionRuleGroup = 719;
    public static final int idCompositionRule = 720;
    public static final int idRequiresRule = 721;
    public static final int idExcludesRule = 722;

    public static final int idFeatureContexto = 724;
    public static final int idFeatureEntidadeContexto = 725;
    public static final int idDiagramaFeaturesContexto = 726;

    public static final int idContextDefinitionGroup = 730;
    public static final int idContextDefinition = 731;
    public static final int idContextRuleGroup = 732;
    public static final int idContextRule = 733;

    // Notacao de Czarnecki
    public static final int idFeatureRoot = 740;
    public static final int idFeatureSolitaria = 741;
    public static final int idFeatureAgrupada = 742;
    public static final int idFeatureCzarneckiGroup = 743;
    /**
     * Sits just past 740 to 743, which isNo and ConjuntoModelos.pegaFeatures both walk as a range,
     * so it is neither a node nor a collected feature. A new Czarnecki node kind must fall inside
     * that range for both to see it.
     */
    public static final int idDiagramaFeaturesCzarnecki = 744;

    // Notacao de Gomaa
    public static final int idFeatureComum = 750;
    public static final int idFeatureOpcional = 751;
    public static final int idFeatureAlternativa = 752;
    public static final int idFeaturePadrao = 753;
    public static final int idFeatureParametrizada = 754;
    public static final int idFeatureGroupGomma = 755;
    /**
     * Likewise just past the Gomaa range 750 to 755, which isNo and pegaFeatures walk, so this
     * diagram id is left out of both.
     */
    public static final int idDiagramaFeaturesGomma = 756;

    // ***** CATEGORIAS PARA PROCESSOS *****
    public static final int idModeloProcesso = 800;
    public static final int idProcesso = 801;
    public static final int idInicioProcesso = 802;
    public static final int idSincronismo = 803;
    public static final int idDecisao = 804;
    public static final int idLigFluxo = 805;
    public static final int idFimProcesso = 806;
    public static final int idFerramenta = 807;
    public static final int idArtefato = 808;
    public static final int idPapel = 809;

    // ***** CATEGORIAS PARA USUÁRIOS *****
    public static final int idModeloUsuario = 900;
    public static final int idUsuario = 901;
    public static final int idGrupo = 902;

    // ***** CATEGORIAS PARA TIPOS *****
    public static final int idModeloNegocio = 1100;
    public static final int idTipoNegocio = 1101;
    public static final int idDiagramaTipoNegocio = 1102;
    public static final int idLigAssociacaoTipoNegocio = 1103;

    // ****CATEGORIAS PARA COMPONENTES ******
    public static final int idModeloComponente = 1200;
    public static final int idModeloLogicoComponente = 1201;
    public static final int idModeloInterfacesComponente = 1202;
    public static final int idComponente = 1203;

    public static final int idTipoInterface = 1204;
    public static final int idEstruturaDadoInterface = 1205;
    public static final int idDiagramaInteracao = 1206;
    public static final int idLigMensagemInteracao = 1207;
    public static final int idObjetoInterface = 1208;
    public static final int idDiagramaComponentesLogicos = 1209;
    public static final int idLigRealizacaoInterface = 1210;
    public static final int idImplementacaoComponente = 1211;
    public static final int idModeloPortasComponente = 1212;
    public static final int idTipoPorta = 1213;
    public static final int idLigRealizacaoPorta = 1214;
    public static final int idLigDependenciaInterface = 1215;

    // ****CATEGORIAS PARA MICROKERNEL ******
    public static final int idIntegrationModel = 1300;

    /**
     * The four module kinds 1301 to 1304 are each listed as nodes in isNo; the model id 1300 is
     * not.
     */
    public static final int idKernelModule = 1301;
    public static final int idPluginModule = 1302;
    public static final int idLibraryModule = 1303;
    public static final int idUnknownModule = 1304;

    /**
     * Built only inside getTiposBasicos. isTipoBasico calls getTiposBasicos before reading it.
     */
    private static Vector tiposBasicos;
    /**
     * Extension categories that isNo and isLigacao ask once every built-in identifier has failed.
     * The list starts empty, so until something is registered those checks cover only the
     * constants here. ArrayList keeps registration order, and that is the order in which the
     * categories are asked.
     */
    private Collection categoriasAdicionais = new ArrayList();

    /**
     * Protected rather than private so subclasses can call it; other code reaches the shared
     * object through getInstancia.
     */
    protected Categoria()
    {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance and then
     * register categories on different objects.
     */
    public synchronized static Categoria getInstancia()
    {
        if (instancia == null)
            instancia = new Categoria();

        return instancia;
    }

    /**
     * Fills the Vector only on the first call and reuses it afterwards. Each call returns a new
     * iterator over the same Vector, so the names come in the order of the array below.
     */
    public static Iterator getTiposBasicos()
    {
        if (tiposBasicos == null)
        {
            tiposBasicos = new Vector();
            String[] tipos = { "void", "int", "real", "char", "String", "double",
                    "byte", "shorint", "longint", "boolean" };
            for (int i = 0; i < tipos.length; i++)
                tiposBasicos.addElement(tipos[i]);
        }

        return tiposBasicos.iterator();
    }

    /**
     * Exact, case-sensitive match against the list: "String" and "int" give true, while "string"
     * or "Integer" give false.
     */
    public static boolean isTipoBasico(String tipo)
    {
        // Called only so that tiposBasicos gets filled; the iterator it returns is discarded.
        getTiposBasicos();
        return tiposBasicos.contains(tipo);
    }

    /**
     * Tests the built-in node identifiers one by one. If none matches, it asks the registered
     * extra categories through the shared instance.
     */
    public static boolean isNo(int tipo)
    {

        // Two spans are tested as ranges: 740 to 743 (Czarnecki) and 750 to 755 (Gomaa). Example:
        // isNo(742) is true from the first range. isNo(744) matches nothing built in and reaches
        // isNoCategoriasAdicionais, so it is true only if some registered category claims it.
        return tipo == idClasse || tipo == idUseCase || tipo == idAtor
                || tipo == idEstado || tipo == idEstadoInicial
                || tipo == idFork || tipo == idJoin || tipo == idObjeto
                || tipo == idEstadoFinal || tipo == idContexto
                || tipo == idFeatureFuncional || tipo == idFeatureConceitual
                || tipo == idFeatureExterna || tipo == idFeatureEntidade
                || tipo == idFeatureAmbienteOperacional
                || tipo == idFeatureTecnologiaDominio
                || tipo == idFeatureTecnicaImplementacional
                || tipo == idFeatureContexto || tipo == idFeatureEntidadeContexto
                || (tipo >= idFeatureRoot && tipo <= idFeatureCzarneckiGroup)
                || (tipo >= idFeatureComum && tipo <= idFeatureGroupGomma)
                || tipo == idPacote
                || tipo == idTextoDescritivo || tipo == idProcesso
                || tipo == idInicioProcesso || tipo == idSincronismo
                || tipo == idDecisao || tipo == idFimProcesso
                || tipo == idFerramenta || tipo == idArtefato
                || tipo == idPapel || tipo == idUsuario || tipo == idGrupo
                || tipo == idTipoNegocio || tipo == idComponente
                || tipo == idTipoInterface || tipo == idEstruturaDadoInterface
                || tipo == idObjetoInterface || tipo == idImplementacaoComponente
                || tipo == idTipoPorta
                || tipo == idKernelModule || tipo == idPluginModule
                || tipo == idLibraryModule || tipo == idUnknownModule
                || getInstancia().isNoCategoriasAdicionais(tipo);
    }

    /**
     * Same shape as isNo. It covers the idLig constants except idLigAgregation and
     * idLigAssociation (207 and 208), which count as links only if a registered category claims
     * them.
     */
    public static boolean isLigacao(int tipo)
    {
        return tipo == idLigAssociacao || tipo == idLigHeranca
                || tipo == idLigComunicacao || tipo == idLigImplementacao
                || tipo == idLigDependencia || tipo == idLigExtends
                || tipo == idLigUses || tipo == idLigTransicao
                || tipo == idLigMensagem || tipo == idLigFluxo
                || tipo == idLigAssociacaoTipoNegocio || tipo == idLigMensagemInteracao
                || tipo == idLigRealizacaoInterface || tipo == idLigRealizacaoPorta
                || tipo == idLigDependenciaInterface
                || tipo == idLigCommunicationLink || tipo == idLigImplementedBy
                || tipo == idLigAlternative || getInstancia().isLigacaoCategoriasAdicionais(tipo);
    }

    /**
     * Retorna os nomes dos tipos de modelo definidos nesta classe: o nome de
     * cada constante "idXxx", sem o prefixo "id" (por exemplo, "Classe").
     */
    public HashSet getAtributo()
    {
        // HashSet keeps no order, so callers must not rely on the order of the names.
        HashSet nomes = new HashSet();
        Field[] campos = getCamposIdentificadores();
        for (int i = 0; i < campos.length; i++)
        {
            // Null entries are the fields filtered out by getCamposIdentificadores. substring(2)
            // is safe here because every kept name starts with "id".
            if (campos[i] != null)
                nomes.add(campos[i].getName().substring(2));
        }
        return nomes;
    }

    /**
     * Retorna o identificador guardado na constante de nome dado.
     *
     * @param nome nome da constante, com o prefixo "id" (por exemplo, "idClasse")
     * @return o identificador, ou 0 se não houver tal constante
     */
    public int getValorAtributo(String nome)
    {
        // Runs a fresh reflective scan of all public fields on each call.
        Field[] campos = getCamposIdentificadores();
        for (int i = 0; i < campos.length; i++)
        {
            // The name must match exactly, prefix included: "idClasse" gives 302, but "Classe"
            // gives 0. The result 0 is unambiguous because no constant here has the value 0.
            if (campos[i] != null && campos[i].getName().equals(nome))
                return valor(campos[i]);
        }
        return 0;
    }

    /**
     * Retorna o nome do tipo de modelo de um identificador.
     *
     * @param id identificador do tipo
     * @return o nome da constante, sem o prefixo "id", ou null se não houver
     */
    public String getNomeAtributo(int id)
    {
        // Runs a linear reflective scan on each call.
        Field[] campos = getCamposIdentificadores();
        for (int i = 0; i < campos.length; i++)
        {
            // No two constants share a value, so at most one name matches. For example, 302 gives
            // "Classe", while 723 falls in a gap of the 7xx block and gives null.
            if (campos[i] != null && valor(campos[i]) == id)
                return campos[i].getName().substring(2);
        }
        return null;
    }

    /**
     * As constantes públicas inteiras "idXxx" desta classe; as demais posições
     * ficam nulas.
     */
    private static Field[] getCamposIdentificadores()
    {
        // getFields lists only public fields, so the private statics instancia and tiposBasicos
        // never appear here.
        Field[] campos = Categoria.class.getFields();
        for (int i = 0; i < campos.length; i++)
        {
            int modificadores = campos[i].getModifiers();
            // Keeps a field only if it is static, final, of primitive int type and named with the
            // "id" prefix. The others are set to null in place rather than removed, so the array
            // keeps its length and each caller must skip nulls.
            if (!(Modifier.isStatic(modificadores) && Modifier.isFinal(modificadores)
                    && campos[i].getType() == int.class && campos[i].getName().startsWith("id")))
                campos[i] = null;
        }
        return campos;
    }

    private static int valor(Field campo)
    {
        try
        {
            // The instance argument is null because the field is static. Callers pass only fields
            // that passed the int filter, so getInt never meets a field of another type.
            return campo.getInt(null);
        }
        catch (IllegalAccessException e)
        {
            // Campos públicos: não ocorre
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the live collection itself, so anything added or removed through it changes what
     * isNo and isLigacao consult.
     */
    public Collection getCategoriasAdicionais()
    {
        return this.categoriasAdicionais;
    }

    public void adicionaCategoria(CategoriaAdicional categoria)
    {
        // The duplicate check uses the category's equals, so an object already present is not
        // added again and is not asked twice.
        if (!this.categoriasAdicionais.contains(categoria))
        {
            this.categoriasAdicionais.add(categoria);
        }
    }

    /**
     * Asks each registered category in order and stops at the first true answer. It returns false
     * when nothing is registered or when no category claims the type.
     */
    protected boolean isNoCategoriasAdicionais(int tipo)
    {
        boolean eh = false;
        Iterator categorias = this.categoriasAdicionais.iterator();
        while (categorias.hasNext())
        {
            eh = ((CategoriaAdicional) categorias.next()).isNoAdicional(tipo);
            if (eh)
            {
                break;
            }
        }

        return eh;
    }

    /**
     * Same first-true search as isNoCategoriasAdicionais, but it asks isLigacaoAdicional.
     */
    protected boolean isLigacaoCategoriasAdicionais(int tipo)
    {
        boolean eh = false;
        Iterator categorias = this.categoriasAdicionais.iterator();
        while (categorias.hasNext())
        {
            eh = ((CategoriaAdicional) categorias.next()).isLigacaoAdicional(tipo);
            if (eh)
            {
                break;
            }
        }

        return eh;
    }

}
