/*
 * Copies a chosen set of features from their models into an application's models, and checks such
 * a selection against feature links and composition rules. Copies are made by Java serialization
 * in deepClone. The shared map hash records each original against its copy, so that links,
 * diagrams, rule references and component references can be pointed at the copies.
 * montaModeloFeatures drives the copy in order: features with their classes, use cases, actors and
 * business types first, then links, business-type references and composition rules, and components
 * last, which look up copies already in hash. Checking runs through setContext or
 * setSelectedFeatures, which fill brokenLinks and brokenCompositionRules for the getters; the
 * single instance from getInstancia keeps this state between calls.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.INamespace;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.clazz.DiagramaClasses;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.feature.ModeloFeatures;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureConceitual;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureEntidade;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRuleGroup;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.ExclusiveCompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.Expression;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.InclusiveCompositionRule;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.model.usecase.DiagramaUseCase;
import br.melvetro.cos.lens.odyssey.model.usecase.NoAtor;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoClasse;
import br.melvetro.cos.lens.odyssey.tools.diagram.usecase.LexicoAtor;
import br.melvetro.cos.lens.odyssey.tools.diagram.usecase.LexicoUseCase;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class InstanciadorAplicacao implements ICriticoAplicacao
{
    /**
     * Features the copy and the checks work on. Only setContext, setSelectedFeatures and the
     * four-argument instanciaAplicacao set it, so the three-argument form copies whatever was set
     * last.
     */
    private SerializableListModel selectedFeatures;

    /**
     * Packages whose components clonaComponentes scans; a component in them is copied only if a
     * selected feature traces to it.
     */
    private SerializableListModel selectedPackages;

    /** Ligacoes de contexto a copiar alem das ligacoes das features; nulo quando nao ha. */
    private SerializableListModel selectedLinks;

    /**
     * Compared with GerenteAplicacao.INST_CONTEXT in montaModeloFeatures to decide whether
     * selectedLinks are copied.
     */
    private int tipoAplicacao = GerenteAplicacao.INST_NORMAL;

    private Aplicacao application;
    /**
     * Maps each original node (feature, class, use case, actor, business type, component,
     * interface) to its copy. A new map is made at each montaModeloFeatures and every copy step
     * adds to it, so later steps see the copies made by earlier ones.
     */
    private HashMap hash;

    /**
     * Gives the inclusive and exclusive rules of each feature; copied rules are registered with it
     * as well.
     */
    private CompositionRuleManager compositionRuleManager;

    /**
     * Filled by the rule checks and cleared at the start of each validateSelection; the getter
     * hands out this same set.
     */
    private HashSet<CompositionRule> brokenCompositionRules = new HashSet<CompositionRule>();

    /**
     * Links from a selected feature to a related, unselected feature of variability type 0;
     * rebuilt by validateSelection.
     */
    private HashSet<LigacaoSemantica> brokenLinks = new HashSet<LigacaoSemantica>();

    /**
     * Cleared and refilled by findCompositionRulesFor, either from a context in setContext or from
     * the selected features just before copying.
     */
    private HashSet<InclusiveCompositionRule> inclusiveCompositionRules;

    private HashSet<ExclusiveCompositionRule> exclusiveCompositionRules;

    /**
     * Created lazily; all its state is shared by every caller.
     */
    private static InstanciadorAplicacao instancia;

    public static InstanciadorAplicacao getInstancia()
    {
        if (instancia == null) instancia = new InstanciadorAplicacao();

        return instancia;
    }

    /**
     * Takes the rule manager current at creation; setContext takes it again later.
     */
    private InstanciadorAplicacao() {
        compositionRuleManager = CompositionRuleManager.getInstancia();
        inclusiveCompositionRules = new HashSet<InclusiveCompositionRule>();
        exclusiveCompositionRules = new HashSet<ExclusiveCompositionRule>();
    }

    /**
     * The list passed in is only tested for emptiness; the features copied are those in
     * selectedFeatures, and nothing is copied when the list is empty.
     */
    public void instanciaAplicacao(Aplicacao app, SerializableListModel lista, SerializableListModel pacotes) {
        this.application = app;
        this.selectedPackages = pacotes;
        // Cleared so that context links given to an earlier four-argument call are not copied in
        // this one.
        this.selectedLinks = null;
        if (!lista.isEmpty())
            montaModeloFeatures();
    }

    /**
     * Instancia uma aplicacao sensivel ao contexto: as features copiadas sao as da lista (as
     * escolhidas mais as de contexto) e, alem das ligacoes entre elas que ja estao nos modelos,
     * sao copiadas as ligacoes dadas (as de contexto entre features escolhidas).
     * @param app Aplicacao que recebe as copias.
     * @param lista Features escolhidas, incluindo as de contexto.
     * @param pacotes Pacotes de componentes escolhidos.
     * @param ligacoes Ligacoes de contexto entre as features escolhidas.
     */
    public void instanciaAplicacao(Aplicacao app, SerializableListModel lista, SerializableListModel pacotes,
            SerializableListModel ligacoes) {
        this.application = app;
        this.selectedPackages = pacotes;
        this.selectedFeatures = lista;
        this.selectedLinks = ligacoes;
        if (!lista.isEmpty())
            montaModeloFeatures();
    }

    /**
     * Tipo da aplicacao escolhido no assistente: GerenteAplicacao.INST_CONTEXT (sensivel ao
     * contexto) ou GerenteAplicacao.INST_NORMAL. So a sensivel ao contexto recebe as ligacoes de
     * contexto.
     */
    public void setAppType(int tipo) {
        this.tipoAplicacao = tipo;
    }

    /**
     * Copies a whole subtree by writing it to a byte array with object serialization and reading
     * it back, so every serializable object reachable from source gets a fresh copy. Callers set
     * to null the references they do not want copied (children, link ends, related lists) before
     * calling, and restore them afterwards. The copy is also registered with GerenteDocumentacao
     * under the source's name.
     */
    public Object deepClone(ModeloAbstrato source) throws Exception {
        Object result = null;
        // the parent is detached so that only this subtree gets serialized
        ModeloAbstrato parent = source.getPai();
        source.setPai(null);

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(source);

            ObjectInputStream in =
                new ObjectInputStream(
                    new ByteArrayInputStream(
                            bos.toByteArray()));
            result = in.readObject();
            // The parent is put back only after the copy has been read, so the original regains
            // its place in the tree.
            source.setPai(parent);
            // The result is cast to Documentavel, so a node that is not one fails here, and the
            // failure is rethrown below like any other.
            GerenteDocumentacao g = GerenteDocumentacao.getInstancia();
            g.addComponente((Documentavel) result);
            g.associaComponenteCategoria((Documentavel) result, source.getNome());
        } catch (Exception e) {
            // Any failure is logged and rethrown as a plain Exception that carries the text of the
            // original exception.
            System.err.println("Exception - deepClone failed: " + e.toString());
            throw new Exception(e.toString());
        }
        return result;
    }

    /**
     * The order of the steps matters: copiaLigacoes, substituiReferenciasInternas,
     * copiaCompositionRules and clonaComponentes only use copies already in hash. Any exception is
     * printed and stops the remaining steps; whatever was inserted before it stays in the
     * application.
     */
    private void montaModeloFeatures() {
        try { 
            // The model under key 700 receives the feature copies, each under packages that mirror
            // those of its original.
            ModeloFeatures modelo = (ModeloFeatures) application.pegaModeloAbstrato(700);
            // Links of all selected features, without duplicates. They are copied only once every
            // feature is in hash, so a link between two selected features is kept whichever
            // feature comes first.
            Vector ligacoes = new Vector();
            FeatureBase no, newNode;

            hash = new HashMap();
            for (Enumeration features=selectedFeatures.elements(); 
            features.hasMoreElements();) {

                no = (FeatureBase)features.nextElement();

                Vector tmp = no.getLigacoes();

                for (int i=0; i<tmp.size(); i++) {
                    if (!ligacoes.contains(tmp.elementAt(i)))
                        ligacoes.addElement(tmp.elementAt(i));
                }

                // The feature is copied without its reference lists. The lines below copy the
                // referenced nodes into their own models and attach the new lists, so the copy
                // points at copies and not at originals.
                newNode = copiaFeature(no);

                newNode.setExInstancias(
                        copiaClasses(no.getExInstancias().elements()));
                newNode.setExUseCases(
                        copiaUseCases(no.getExUseCases().elements()));
                SerializableListModel atores = null;
                // Actors are copied only for a NoFeatureEntidade profile and business types only
                // for a NoFeatureConceitual one; any other profile gets neither.
                if (no.getPerfil() instanceof NoFeatureEntidade) {
                    atores = copiaAtores(
                            ((NoFeatureEntidade) no.getPerfil()).getAtores().elements());
                    ((NoFeatureEntidade) newNode.getPerfil()).setAtores(atores);
                }
                SerializableListModel acoesNegocio = null;
                if (no.getPerfil() instanceof NoFeatureConceitual) {
                    acoesNegocio = copiaTiposNegocio(
                            ((NoFeatureConceitual) no.getPerfil()).getTiposNegocio().elements());
                    ((NoFeatureConceitual) newNode.getPerfil()).setTiposNegocio(acoesNegocio);
                }

                // copiaPacotes returns the package in the feature model that matches the
                // original's namespace path, creating empty package copies where they are missing.
                copiaPacotes(modelo, no).insere(newNode);

                // Recorded only after the referenced nodes are copied; the link and rule steps
                // below find the feature copy through this entry.
                hash.put(no, newNode);
            }

            // Context links are added only for a context-sensitive instantiation. Duplicates of
            // feature links are skipped, and copiaLigacoes drops any link whose ends are not both
            // copied.
            if (tipoAplicacao == GerenteAplicacao.INST_CONTEXT && selectedLinks != null) {
                for (Enumeration e = selectedLinks.elements(); e.hasMoreElements();) {
                    Object ligacao = e.nextElement();
                    if (!ligacoes.contains(ligacao))
                        ligacoes.addElement(ligacao);
                }
            }

            copiaLigacoes(ligacoes, hash, modelo);

            // Must follow the business-type copies, since it swaps references inside their
            // parameter arrays for the copies now in hash.
            substituiReferenciasInternas();

            // Rebuilds the rule sets from the selected features, replacing whatever setContext
            // gathered from its wider context. A rule may still name a feature left out.
            findCompositionRulesFor(selectedFeatures);
            copiaCompositionRules(modelo);

            // Runs last, because components take their use cases and managed types from hash and
            // drop any that were not copied by now.
            clonaComponentes();
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("Exception raised in InstanciadorAplicacao: " + e.toString());
        }
    }

    /**
     * Each rule whose features were all copied is cloned with the original-to-copy map, registered
     * with the manager, and added to the model's rule group.
     */
    private void copiaCompositionRules(ModeloFeatures modelo) {
        // Example: a rule relating features F1 and F2 is copied only if both were selected. With
        // F1 alone, F2 is not a key of hash and the rule is skipped.
        CompositionRuleGroup group = modelo.getCompositionRuleGroup();
        for (InclusiveCompositionRule rule : inclusiveCompositionRules) {
            if (!hash.keySet().containsAll(rule.getRelatedFeatures()))
                continue;
            InclusiveCompositionRule copy = (InclusiveCompositionRule) rule.clone(hash);
            compositionRuleManager.addInclusiveCompositionRule(copy);
            group.insere(copy);
        }
        for (ExclusiveCompositionRule rule : exclusiveCompositionRules) {
            if (!hash.keySet().containsAll(rule.getRelatedFeatures()))
                continue;
            ExclusiveCompositionRule copy = (ExclusiveCompositionRule) rule.clone(hash);
            compositionRuleManager.addExclusiveCompositionRule(copy);
            group.insere(copy);
        }       
    }

    /**
     * Finds or builds, inside modelo, the chain of packages matching the namespaces between no and
     * its enclosing Modelo, and returns the innermost one. Example: a node inside packages A then
     * B gives the list [A, B]. If modelo has no visible A, an empty copy of A is inserted into it;
     * then B is looked up or copied into that A, and the B in the target is returned. If no Modelo
     * encloses no, modelo itself is returned.
     */
    private ModeloAbstrato copiaPacotes(ModeloAbstrato modelo, ModeloAbstrato no) throws Exception {
        ModeloAbstrato tmp, rootModel = modelo;
        Vector children = new Vector();
        ModeloAbstrato superpackage;

        tmp = no.getPai();
        // The walk goes upward, so each namespace is inserted at the front to put the outermost
        // first; ancestors that are not namespaces are passed over.
        while ((!(tmp instanceof Modelo)) && (tmp != null)) {
            if (tmp instanceof INamespace)
                children.insertElementAt(tmp, 0);
            tmp = tmp.getPai();
        }

        if (tmp != null) {
            for (int i=0; i < children.size(); i++) {
                superpackage = (ModeloAbstrato)children.elementAt(i);
                // The current target is cast to INamespace, so the starting model and every
                // package inserted under it must be namespaces.
                if (!((INamespace)modelo).isNoVisivel(superpackage.getNome())) {
                    // Items are swapped for an empty vector during the clone so only the package
                    // itself is copied, not its contents; the original's items are then put back.
                    Vector lista = superpackage.getItems();
                    superpackage.setItems(new Vector());
                    ModeloAbstrato newModel = (ModeloAbstrato) deepClone(superpackage);
                    modelo.insere(newModel);
                    superpackage.setItems(lista);
                    modelo = newModel;
                } else
                    modelo = modelo.pegaItem(superpackage.getNome());
            }
            return modelo;
        }
        return rootModel;
    }

    /**
     * Clones the feature alone. The class, use case, actor and business-type lists are detached
     * before deepClone and put back on the original afterwards, so the copy holds them as null
     * until montaModeloFeatures sets the copied lists.
     */
    private FeatureBase copiaFeature(FeatureBase no) throws Exception {

        SerializableListModel instancias = no.getExInstancias();
        no.setExInstancias(null);

        SerializableListModel usecases = no.getExUseCases();
        no.setExUseCases(null);

        SerializableListModel atores = null;
        if (no.getPerfil() instanceof NoFeatureEntidade) {
            atores = ((NoFeatureEntidade) no.getPerfil()).getAtores();
            ((NoFeatureEntidade) no.getPerfil()).setAtores(null);
        }

        SerializableListModel tiposNegocio = null;
        if (no.getPerfil() instanceof NoFeatureConceitual) {
            tiposNegocio = ((NoFeatureConceitual) no.getPerfil()).getTiposNegocio();
            ((NoFeatureConceitual) no.getPerfil()).setTiposNegocio(null);
        }

        FeatureBase newNo = (FeatureBase) deepClone(no);

        no.setExInstancias(instancias);
        no.setExUseCases(usecases);

        if (no.getPerfil() instanceof NoFeatureEntidade) {
            ((NoFeatureEntidade) no.getPerfil()).setAtores(atores);
        }
        if (no.getPerfil() instanceof NoFeatureConceitual) {
            ((NoFeatureConceitual) no.getPerfil()).setTiposNegocio(tiposNegocio);
        }

        return newNo;
    }

    /**
     * Copies each use case, with its child models and its class and use case diagrams, into the
     * model under key 200 under its mirrored package. Returns the copies in input order, one per
     * input, so callers can pair them by index with lexical nodes. It calls itself for use cases
     * shown in a use case diagram; hash is filled before the diagrams are copied, so a use case is
     * not copied twice and cycles between diagrams end.
     */
    private SerializableListModel copiaUseCases(Enumeration lista) throws Exception{
        SerializableListModel newList = new SerializableListModel();
        Vector ligacoes = new Vector();
        NoUseCase no;
        Vector elements, tmp;

        ModeloAbstrato llUseCases = application.pegaModeloAbstrato(200);
        for (;lista.hasMoreElements();) {

            no = (NoUseCase) lista.nextElement();

            // A use case already copied, in this or an earlier step, is reused and its links are
            // not gathered again.
            NoUseCase jaCopiado = (NoUseCase) hash.get(no);
            if (jaCopiado != null) {
                newList.addElement(jaCopiado);
                continue;
            }

            tmp = no.getLigacoes();

            for (int i=0; i<tmp.size(); i++) {
                if (!ligacoes.contains(tmp.elementAt(i)))
                    ligacoes.addElement(tmp.elementAt(i));
            }

            // Children are detached while the node is cloned so the clone holds none of them; they
            // are put back once hash has the copy.
            elements = no.getItems();
            no.setItems(null);

            ModeloAbstrato pacote = copiaPacotes(llUseCases, no);
            NoUseCase newNo = (NoUseCase) pacote.pegaItem(no.getNome());

            // An item of the same name already in the target package is reused only if its
            // identifier is 203; otherwise a fresh clone is inserted.
            if (newNo == null || newNo.getIdentificador() != 203) {
                newNo = (NoUseCase) deepClone(no);
                newNo.setItems(new Vector());

                pacote.insere(newNo);
            }
            // Also clears the children of a reused copy, since the parts below are inserted again
            // from the original.
            newNo.setItems(new Vector());

            hash.put(no, newNo);

            no.setItems(elements);

            // The child models under keys 401 and 501, and every item with identifier 204, are
            // cloned whole and inserted under the copy.
            ModeloAbstrato tmp2 = no.pegaModeloAbstrato(401);
            if (tmp2 != null) {
                newNo.insere(deepClone(tmp2));
            }

            ModeloAbstrato tmp3 = no.pegaModeloAbstrato(501);
            if (tmp3 != null) {
                newNo.insere(deepClone(tmp3));
            }

            Vector exemplos = no.pegaListaItens(204, new Vector());
            for (int i=0; i < exemplos.size(); i++)
                newNo.insere(deepClone((ModeloAbstrato)exemplos.elementAt(i)));

            // The class diagram is rebuilt, not cloned. Its classes go through copiaClasses, and
            // each copy gets a new lexical node at the old node's left and top, so the diagram
            // shows the copies. Index i pairs a copy with its old node because copiaClasses
            // returns one copy per input, in order.
            DiagramaClasses linhasClasses = (DiagramaClasses) no.pegaModeloAbstrato(301);
            if (linhasClasses != null) {
                Enumeration e = linhasClasses.getDiagrama().getNodes();
                Vector<NoPadrao> lexicosClasses = new Vector<NoPadrao>();
                Vector<NoSemantico> classes = new Vector<NoSemantico>();

                while (e.hasMoreElements()) {
                    NoPadrao classe = (NoPadrao) e.nextElement();
                    lexicosClasses.addElement(classe);
                    classes.addElement(classe.getSemantic());
                }
                SerializableListModel newClassesList = copiaClasses(classes.elements());

                // The new diagram is made with the copy as parent and is tied both ways to its
                // DiagramaPadrao before it is inserted.
                DiagramaClasses newClasses = (DiagramaClasses) FabricaSemanticos.getInstancia().fabrica(301, newNo);
                DiagramaPadrao newDiagramaClasses = new DiagramaPadrao(newClasses);
                newClasses.setDiagrama(newDiagramaClasses);
                newNo.insere(newClasses);

                for (int i=0; i<newClassesList.size(); i++) {
                    NoPadrao old = (NoPadrao) lexicosClasses.elementAt(i);
                    LexicoClasse lexicoClasse = (LexicoClasse) FabricaNosLexicos.getInstancia().fabrica(((NoSemantico)newClassesList.elementAt(i)).getIdentificador(), new Point(old.getLeft(), old.getTop()), newClassesList.elementAt(i));
                    newDiagramaClasses.addNode(lexicoClasse);
                    newDiagramaClasses.insereLigacoes(lexicoClasse);
                }
            }

            DiagramaUseCase linhasUseCases = (DiagramaUseCase) no.pegaModeloAbstrato(201);
            if (linhasUseCases != null) {
                NoPadrao useCase = null;
                Enumeration e = linhasUseCases.getDiagrama().getNodes();
                Vector<NoPadrao> lexicosUseCases = new Vector<NoPadrao>();
                Vector<NoSemantico> useCases = new Vector<NoSemantico>();
                Vector<NoPadrao> lexicosAtores = new Vector<NoPadrao>();
                Vector<NoSemantico> atores = new Vector<NoSemantico>();
                NoPadrao classe;

                while (e.hasMoreElements()) {
                    classe = (NoPadrao) e.nextElement();
                    if (classe instanceof LexicoUseCase) {
                        // The node that shows this use case is kept apart and later added once for
                        // newNo at its old place, instead of going through copiaUseCases.
                        if (classe.getSemantic() != no) {
                            lexicosUseCases.addElement(classe);
                            useCases.addElement(classe.getSemantic());
                        } else
                            useCase = classe;
                    } else if (classe instanceof LexicoAtor) {
                        lexicosAtores.addElement(classe);
                        atores.addElement(classe.getSemantic());
                    }
                }
                // This is where the recursion happens; use cases already in hash come back as
                // their existing copies.
                SerializableListModel newUseCases = copiaUseCases(useCases.elements());
                SerializableListModel newAtores = copiaAtores(atores.elements());

                DiagramaUseCase newUseCase = (DiagramaUseCase) FabricaSemanticos.getInstancia().fabrica(201, newNo);
                DiagramaPadrao newDiagramaUseCases = new DiagramaPadrao(newUseCase);
                newUseCase.setDiagrama(newDiagramaUseCases);
                newNo.insere(newUseCase);

                // If the diagram had no node for this use case, no node for newNo is added.
                if (useCase != null)
                    newDiagramaUseCases.addNode((LexicoUseCase) FabricaNosLexicos.getInstancia().fabrica(no.getIdentificador(), new Point(useCase.getLeft(), useCase.getTop()), newNo));

                for (int i=0; i<newUseCases.size(); i++) {
                    NoPadrao old = (NoPadrao) lexicosUseCases.elementAt(i);
                    LexicoUseCase lexicoUseCase = (LexicoUseCase) FabricaNosLexicos.getInstancia().fabrica(((NoSemantico)newUseCases.elementAt(i)).getIdentificador(), new Point(old.getLeft(), old.getTop()), newUseCases.elementAt(i));
                    newDiagramaUseCases.addNode(lexicoUseCase);
                    newDiagramaUseCases.insereLigacoes(lexicoUseCase);
                }
                for (int i=0; i<newAtores.size(); i++) {
                    NoPadrao old = (NoPadrao) lexicosAtores.elementAt(i);
                    LexicoAtor lexicoAtor = (LexicoAtor) FabricaNosLexicos.getInstancia().fabrica(((NoSemantico)newAtores.elementAt(i)).getIdentificador(), new Point(old.getLeft(), old.getTop()), newAtores.elementAt(i));
                    newDiagramaUseCases.addNode(lexicoAtor);
                    newDiagramaUseCases.insereLigacoes(lexicoAtor);
                }
            }

            newList.addElement(newNo);
        }

        // Links gathered from the use cases of this call are copied into the use case model only
        // after all of them are in hash; a link to a use case not copied yet is skipped.
        copiaLigacoes(ligacoes, hash, llUseCases);

        return newList;
    }

    /**
     * Copies each class into the model under key 300 under its mirrored package and returns the
     * copies in input order, one per input; a null enumeration gives null. It does not check hash
     * first. Instead it reuses an item of the same name with identifier 302 in the target package,
     * so a class met twice maps to the same copy.
     */
    private SerializableListModel copiaClasses(Enumeration lista) throws Exception {
        if(lista == null)
            return null;

        SerializableListModel newList = new SerializableListModel();
        ModeloAbstrato llClasses = application.pegaModeloAbstrato(300);
        Vector ligacoes = new Vector();
        NoClasse no;
        ModeloAbstrato newNo;

        for (;lista.hasMoreElements();) {
            no = (NoClasse) lista.nextElement();

            Vector tmp = no.getLigacoes();

            for (int i=0; i<tmp.size(); i++) {
                if (!ligacoes.contains(tmp.elementAt(i)))
                    ligacoes.addElement(tmp.elementAt(i));
            }

            ModeloAbstrato pacote = copiaPacotes(llClasses, no);
            newNo = pacote.pegaItem(no.getNome());

            if (newNo == null || newNo.getIdentificador() != 302) {
                newNo = (ModeloAbstrato) deepClone(no);
                pacote.insere(newNo);
            }

            newList.addElement(newNo);

            hash.put(no, newNo);
        }

        // Only links whose ends are both keys of hash are copied; links to classes not copied yet
        // are skipped here.
        copiaLigacoes(ligacoes, hash, llClasses);

        return newList;
    }

    /**
     * Copies business types into the model under key 1100, reusing an item of the same name with
     * identifier 1101, and returns the copies in input order. The two parameter arrays are
     * detached during the clone so the nodes they reference are not serialized with it. The copy
     * gets its own array copies, whose elements still point at originals until
     * substituiReferenciasInternas replaces them.
     */
    private SerializableListModel copiaTiposNegocio(Enumeration lista) throws Exception {
        if(lista == null)
            return null;

        SerializableListModel newList = new SerializableListModel();
        ModeloAbstrato llTiposNegocio = application.pegaModeloAbstrato(1100);
        Vector ligacoes = new Vector();
        NoTipoNegocio no;
        ModeloAbstrato newNo;

        for (;lista.hasMoreElements();) {

            no = (NoTipoNegocio) lista.nextElement();

            Vector tmp = no.getLigacoes();

            for (int i=0; i<tmp.size(); i++) {
                if (!ligacoes.contains(tmp.elementAt(i)))
                    ligacoes.addElement(tmp.elementAt(i));
            }

            ModeloAbstrato pacote = copiaPacotes(llTiposNegocio, no);
            newNo = pacote.pegaItem(no.getNome());

            if (newNo == null || newNo.getIdentificador() != 1101) {
                Object[] c = no.getParametrosCriacao();
                Object[] d = no.getDependenciasIdentificacao();
                no.setParametrosCriacao(null);
                no.setDependenciasIdentificacao(null);

                newNo = (ModeloAbstrato) deepClone(no);

                no.setParametrosCriacao(c);
                no.setDependenciasIdentificacao(d);

                ((NoTipoNegocio)newNo).setParametrosCriacao(c == null ? null : c.clone());
                ((NoTipoNegocio)newNo).setDependenciasIdentificacao(d == null ? null : d.clone());

                pacote.insere(newNo);
            }
            newList.addElement(newNo);

            hash.put(no, newNo);
        }
        copiaLigacoes(ligacoes, hash, llTiposNegocio);

        return newList;
    }

    /**
     * Copies actors into the same model under key 200 used for use cases, reusing an item of the
     * same name with identifier 202. Returns the copies in input order, one per input; a null
     * enumeration gives null.
     */
    private SerializableListModel copiaAtores(Enumeration lista) throws Exception {
        if(lista == null)
            return null;

        ModeloAbstrato llUseCases = application.pegaModeloAbstrato(200);
        SerializableListModel newList = new SerializableListModel();
        Vector ligacoes = new Vector();
        NoAtor no;
        ModeloAbstrato newNo;

        for (;lista.hasMoreElements();) {
            no = (NoAtor) lista.nextElement();

            Vector tmp = no.getLigacoes();
            for (int i=0; i<tmp.size(); i++) {
                if (!ligacoes.contains(tmp.elementAt(i)))
                    ligacoes.addElement(tmp.elementAt(i));
            }

            ModeloAbstrato pacote = copiaPacotes(llUseCases, no);

            newNo = pacote.pegaItem(no.getNome());

            if (newNo == null || newNo.getIdentificador() != 202) {
                newNo = (ModeloAbstrato) deepClone(no);
                pacote.insere(newNo);
            }

            hash.put(no, newNo);

            newList.addElement(newNo);
        }
        copiaLigacoes(ligacoes, hash, llUseCases);

        return newList;
    }

    /**
     * Copies into back each link whose two ends are both keys of hash, with its ends set to the
     * copies. Example: with A and B copied and C not, a link from A to B becomes one from A' to
     * B', while a link from A to C is skipped. The ends are detached during deepClone so the clone
     * carries no copies of the end nodes, and they are then put back on the original.
     */
    private void copiaLigacoes(Vector ligacoes, HashMap hash, ModeloAbstrato back) throws Exception {
        Ligacao old;
        NoSemantico a, b;

        for (int i=0; i<ligacoes.size(); i++) {

            old = (Ligacao) ligacoes.elementAt(i);
            a = old.getOrigem();
            b = old.getDestino();

            // only links whose both ends have already been copied
            if ((hash.get(a) == null) || (hash.get(b) == null))
                continue;

            old.setOrigem(null);
            old.setDestino(null);

            Ligacao newLig = (Ligacao) deepClone(old);

            old.setOrigem(a);
            old.setDestino(b);

            newLig.setOrigem((NoSemantico)hash.get(a));
            newLig.setDestino((NoSemantico)hash.get(b));

            back.insere(newLig);
        }
    }

    /**
     * Walks every business type that the model under key 1100 lists, not just the copies from this
     * run. In their creation parameters and identification dependencies, it replaces each business
     * type found as a key of hash with its copy. Elements with no copy, and elements that are not
     * business types, stay as they are; the arrays are changed in place and set back.
     */
    private void substituiReferenciasInternas() {
        Vector tiposNegocio = (Vector) application.pegaModeloAbstrato(1100).pegaListaItens(1101);
        for (int i=0; i<tiposNegocio.size(); ++i) {
            NoTipoNegocio nog = (NoTipoNegocio) tiposNegocio.get(i);
            Object[] c = nog.getParametrosCriacao();
            for (int j=0; j<c.length; j++) {
                Object o = c[j];
                if (o instanceof NoTipoNegocio) {
                    NoTipoNegocio ntn = (NoTipoNegocio) hash.get(o);
                    if (ntn != null)
                        c[j] = ntn;
                }
            }
            nog.setParametrosCriacao(c);

            Object[] d = nog.getDependenciasIdentificacao();
            for (int j=0; j<d.length; j++) {
                Object o = d[j];
                if (o instanceof NoTipoNegocio) {
                    NoTipoNegocio ntn = (NoTipoNegocio) hash.get(o);
                    if (ntn != null)
                        d[j] = ntn;
                }
            }
            nog.setDependenciasIdentificacao(d);
        }
    }

    /**
     * Copies each component of the selected packages that a selected feature traces to, into the
     * model under key 1201 under its mirrored package. A new copy gets its interfaces through
     * substituiInterfaces, and its use cases and managed types mapped through hash, dropping any
     * not copied earlier. Links among the copied components are copied at the end.
     */
    private void clonaComponentes() throws Exception{
        ModeloAbstrato llComponentes = application.pegaModeloAbstrato(1201);

        ModeloAbstrato component;
        Vector allComponents;
        Vector ligacoes = new Vector();

        for (int j = 0; j < selectedPackages.getSize(); j++) {
            ModeloAbstrato pkg = (ModeloAbstrato) selectedPackages.get(j);
            allComponents = pkg.pegaListaItens(1203);

            for(int i=0; i<allComponents.size(); ++i){
                NoComponente noComponent = (NoComponente) allComponents.get(i);
                if (isSelecionado(noComponent)) {
                    Vector tmp = noComponent.getLigacoes();
                    for (int k=0; k<tmp.size(); k++)
                        if (!ligacoes.contains(tmp.elementAt(k)))
                            ligacoes.addElement(tmp.elementAt(k));

                    ModeloAbstrato pacote = copiaPacotes(llComponentes, noComponent);

                    component = pacote.pegaItem(noComponent.getNome());
                    // A component of the same name with identifier 1203 already in the target is
                    // reused as it is, and its lists are not replaced.
                    if(component == null || component.getIdentificador() != 1203){
                        Vector ir = noComponent.getInterfacesFornecidas();
                        Vector ii = noComponent.getInterfacesExigidas();
                        Vector cu = noComponent.getCasosUsoRealizados();
                        Vector bp = noComponent.getTiposGerenciados();

                        // The four lists are detached during the clone so the interfaces, use
                        // cases and types they hold are not serialized with the component.
                        noComponent.setInterfacesFornecidas(null);
                        noComponent.setInterfacesExigidas(null);
                        noComponent.setCasosUsoRealizados(null);
                        noComponent.setTiposGerenciados(null);

                        component = (ModeloAbstrato) deepClone(noComponent);

                        noComponent.setInterfacesFornecidas(ir);
                        noComponent.setInterfacesExigidas(ii);
                        noComponent.setCasosUsoRealizados(cu);
                        noComponent.setTiposGerenciados(bp);

                        ((NoComponente)component).setInterfacesFornecidas(substituiInterfaces(ir));
                        ((NoComponente)component).setInterfacesExigidas(substituiInterfaces(ii));
                        ((NoComponente)component).setCasosUsoRealizados(substituiElementos(cu));
                        ((NoComponente)component).setTiposGerenciados(substituiElementos(bp));

                        pacote.insere(component);
                    }

                    // Recorded for reused components too, so copiaLigacoes below can match both
                    // ends.
                    hash.put(noComponent, component);
                }
            }
        }
        copiaLigacoes(ligacoes, hash, llComponentes);
    }

    /**
     * Returns true as soon as a selected feature's trace option under key 1203 contains the
     * component, and false when none does or selectedFeatures is empty.
     */
    private boolean isSelecionado(NoComponente componente) {
        Enumeration e = selectedFeatures.elements();
        FeatureBase feature;
        while (e.hasMoreElements()) {
            feature = (FeatureBase) e.nextElement();
            if (feature.getTraceOption(1203) != null && feature.getTraceOption(1203).contains(componente))
                return true;
        }

        return false;
    }

    /**
     * Returns the copy of each interface in input order: the one in hash if it was already copied,
     * else an item of the same name with identifier 1204 in the mirrored package under key 1202,
     * else a fresh clone inserted there. Each original is recorded in hash, so two components
     * sharing an interface share its copy.
     */
    private Vector substituiInterfaces(Vector tiposInterfaces) throws Exception {
        Vector result = new Vector();
        ModeloAbstrato llInterfaces = application.pegaModeloAbstrato(1202);

        for (int i=0; i<tiposInterfaces.size(); i++) {
            NoTipoInterface no = (NoTipoInterface) tiposInterfaces.get(i);

            NoTipoInterface noJaClonado = (NoTipoInterface) hash.get(no);
            if (noJaClonado == null) {
                ModeloAbstrato pacote = copiaPacotes(llInterfaces, no);

                ModeloAbstrato newNo = pacote.pegaItem(no.getNome());
                if (newNo == null || newNo.getIdentificador() != 1204) {
                    newNo = (ModeloAbstrato) deepClone(no);
                    pacote.insere(newNo);
                }
                noJaClonado = (NoTipoInterface) newNo;

                hash.put(no, newNo);
            }
            result.add(noJaClonado);
        }
        return result;
    }

    /**
     * Maps each element to its copy in hash and leaves out any element with no copy, so the result
     * can be shorter than the input; the order is kept.
     */
    private Vector substituiElementos(Vector elementosPesquisados) {
        Vector result = new Vector();

        for (int i=0; i<elementosPesquisados.size(); i++) {
            ModeloAbstrato item = (ModeloAbstrato) elementosPesquisados.get(i);
            ModeloAbstrato itemSubstituto = (ModeloAbstrato) hash.get(item);
            if (itemSubstituto != null)
                result.add(itemSubstituto);
        }
        return result;
    }


    /**
     * Rebuilds both broken sets from scratch against selectedFeatures, using the rule sets that
     * findCompositionRulesFor gathered last; it does not gather rules itself.
     */
    private void validateSelection() {
        brokenLinks.clear();
        brokenCompositionRules.clear();

        for (Enumeration e = selectedFeatures.elements(); e.hasMoreElements();)
            findBrokenLinksFor((FeatureBase) e.nextElement());

        findBrokenRules();
    }

    private void findBrokenRules() {
        findBrokenExclusiveRules(exclusiveCompositionRules);
        findBrokenInclusiveRules(inclusiveCompositionRules);
    }

    /**
     * A link is broken when it leads from the given feature to a related feature that is not
     * selected and whose variability type is 0. Example: F1 is selected and related to F2 of type
     * 0, but F2 is not selected, so the F1-F2 link goes into brokenLinks; a related feature of any
     * other type is ignored.
     */
    private void findBrokenLinksFor(FeatureBase no) {
        Enumeration e = no.getNosRelacionados().elements();
        FeatureBase nRel;

        while (e.hasMoreElements()) {
            nRel = (FeatureBase) e.nextElement();
            if (!selectedFeatures.contains(nRel) && nRel.getTipoVariabilidade() == 0) {
                brokenLinks.add(no.getLigacao(nRel));
            }
        }
    }

    /**
     * The parameter hides the field, so rules are gathered from the list passed in, which may be a
     * context wider than the selection. Both sets are cleared first, and the same rule object met
     * through several features is kept once.
     */
    private void findCompositionRulesFor(SerializableListModel selectedFeatures) {
        exclusiveCompositionRules.clear();
        inclusiveCompositionRules.clear();

        Collection rules;
        for (Enumeration e = selectedFeatures.elements(); e.hasMoreElements();) {
            FeatureBase feature = (FeatureBase) e.nextElement();
            rules = compositionRuleManager.getExclusiveCompositionRules(feature);
            if (rules != null)
                exclusiveCompositionRules.addAll(rules);

            rules = compositionRuleManager.getInclusiveCompositionRules(feature);
            if (rules != null)
                inclusiveCompositionRules.addAll(rules);
        }
    }

    /**
     * An exclusive rule is broken when its antecedent and its consequent both hold for
     * selectedFeatures.
     */
    private void findBrokenExclusiveRules(Collection<ExclusiveCompositionRule> collection) {
        if (collection == null)
            return;

        Expression antecedente;
        Expression consequente;
        for (Iterator<ExclusiveCompositionRule> i = collection.iterator(); i.hasNext();) {
            ExclusiveCompositionRule rule = i.next();
            antecedente = rule.getAntecedente();
            consequente = rule.getConsequente();

            if (antecedente.Interpret(selectedFeatures) && consequente.Interpret(selectedFeatures))
                brokenCompositionRules.add(rule);
        }
    }

    /**
     * An inclusive rule is broken when its antecedent holds for selectedFeatures and its
     * consequent does not.
     */
    private void findBrokenInclusiveRules(Collection<InclusiveCompositionRule> collection) {
        if (collection == null)
            return;

        Expression antecedente;
        Expression consequente;
        for (Iterator<InclusiveCompositionRule> i = collection.iterator(); i.hasNext();) {
            InclusiveCompositionRule rule = i.next();
            antecedente = rule.getAntecedente();
            consequente = rule.getConsequente();

            if (antecedente.Interpret(selectedFeatures) && !consequente.Interpret(selectedFeatures))
                brokenCompositionRules.add(rule);
        }
    }

    /**
     * Returns the live set, which the next validation clears and refills.
     */
    public Collection<CompositionRule> getBrokenCompositionRules() {
        return brokenCompositionRules;
    }

    public Collection<LigacaoSemantica> getBrokenLinks() {
        return brokenLinks;
    }

    /**
     * Rules are gathered from context, but whether they are broken is judged against
     * selectedFeatures. The rule manager is taken again, as each open base has its own.
     */
    public void setContext(SerializableListModel context, SerializableListModel selectedFeatures) {
        // Sets the selection first, because the check below reads the field, while the rules are
        // gathered from the context.
        this.selectedFeatures = selectedFeatures;
        this.compositionRuleManager = CompositionRuleManager.getInstancia();
        findCompositionRulesFor(context);
        validateSelection();
    }

    /**
     * Checks a new selection against the rules gathered last, without gathering them again.
     */
    public void setSelectedFeatures(SerializableListModel selectedFeatures) {
        this.selectedFeatures = selectedFeatures;
        validateSelection();
    }

}
