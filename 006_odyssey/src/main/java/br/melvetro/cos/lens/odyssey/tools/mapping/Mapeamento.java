package br.melvetro.cos.lens.odyssey.tools.mapping;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.clazz.LigImplementacao;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic.LigDependenciaInterface;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.LigAlternative;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilOdysseyFEX;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.model.generic.LigComunicacao;
import br.melvetro.cos.lens.odyssey.model.generic.LigDependencia;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.model.usecase.DiagramaUseCase;
import br.melvetro.cos.lens.odyssey.model.usecase.LigUses;
import br.melvetro.cos.lens.odyssey.model.usecase.NoAtor;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.mapping.clazz.ExibeAtributo;
import br.melvetro.cos.lens.odyssey.tools.mapping.clazz.ExibeMetodo;
import br.melvetro.cos.lens.odyssey.tools.mapping.features.clazz.NoArvore;

import java.awt.Point;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Holds no mapping data between calls: every mapping method keeps its bookkeeping in local maps,
 * and the only field is the shared instance handed out by getInstance.
 */
public class Mapeamento {

    /**
     * Null until getInstance is first called, then the one object every caller receives.
     */
    private static Mapeamento instance = null;

    /**
     * Private and empty, so code outside the class has to go through getInstance to get the
     * object.
     */
    private Mapeamento(){

    }

    /**
     * Creates the object on the first call only; every later call finds the field already set and
     * returns that same object.
     */
    public static Mapeamento getInstance(){
        if(Mapeamento.instance == null){
            Mapeamento.instance = new Mapeamento();
        }
        return Mapeamento.instance;
    }

    /**
     * Builds a feature diagram from the classes, attributes, methods and packages of the class
     * model. Each child of nodeArvore must hold a NoArvore whose getElemento is the source element
     * and whose own children are rule nodes; the chosen rules create features, set flags, and
     * decide which class-model links are copied. nomeDiagrama and descricaoDiagrama only name and
     * describe the new container, and an empty tree still produces an inserted, empty container
     * and a call to geraDiagramaFeatures with an empty list.
     */
    public void mapeamentoClassFeature(DefaultMutableTreeNode nodeArvore, String nomeDiagrama, String descricaoDiagrama){
        // Source of the links rebuilt in the final scan; the new features are not put here but
        // into a container under the features model fetched on the next line.
        ModeloAbstrato ma = GerenteArquitetura.getModeloClasse();
        ModeloAbstrato fa = GerenteArquitetura.getModeloFeatures();
        
        // Container for everything this call generates, obtained with code 105 under the features
        // model, then named, described and inserted into that model before any feature is made, so
        // every later insere targets a container already in the model.
        ModeloAbstrato diagramaFeatures = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(105, fa);
        diagramaFeatures.setNome(nomeDiagrama);
        diagramaFeatures.setDescricao(descricaoDiagrama);
        fa.insere(diagramaFeatures);
        
        // One child per mapped source element. The enumeration is used up by the first walk, so it
        // is fetched again from nodeArvore before the second walk starts.
        Enumeration listaMapeamento = nodeArvore.children();

        DefaultMutableTreeNode dmt = null;
        // The node of the mapped element and the node of the rule currently read beneath it; both
        // are reassigned at every step of each walk and carry nothing between steps.
        NoArvore na = null;
        NoArvore naLocal = null;

        HashSet classesMapeadas = new HashSet();

        // Source element to generated feature, one map per kind of source. The class and package
        // maps are used to resolve both ends of every link and rule, while the attribute and
        // method maps are read only at the end, when the values of all four maps are passed to
        // geraDiagramaFeatures.
        HashMap classesGeradas = new HashMap();
        HashMap atributosGerados = new HashMap();
        HashMap metodosGerados = new HashMap();
        HashMap pacotesGerados = new HashMap();
        
        // Flag maps filled by the rules; the stored value is always true, so a missing key means
        // the element was not marked. Rules 4 and 9 fill the association pair, rule 5 fills the
        // Verdadeiro pair when its parameter is true and the Composicao pair when it is false, and
        // each pair has a class map and a package map because a link may join either kind of
        // element.
        HashMap marcadosParaAssociacao = new HashMap();
        HashMap pacotesMarcados = new HashMap();
        HashMap marcadosComposicao = new HashMap();
        HashMap pacotesMarcadosComposicao = new HashMap();
        HashMap marcadosVerdadeiro = new HashMap();
        HashMap pacotesMarcadosVerdadeiro = new HashMap();
        HashMap marcadosOutros = new HashMap();
        HashMap pacotesOutros = new HashMap();

        //Percorre todas as classes mapeadas
        while(listaMapeamento.hasMoreElements()){
            // The cast assumes every child carries a NoArvore; a child with any other user object
            // throws ClassCastException and stops the mapping after the container was already
            // inserted into the features model.
            dmt = (DefaultMutableTreeNode) listaMapeamento.nextElement();
            na = (NoArvore) dmt.getUserObject();

            // Only node types 1, 3, 4 and 5 have their rules read in this walk; other types fall
            // through the switch, which has no default, and contribute nothing.
            switch(na.getTipoNode()){
                case 1:
                case 3:
                case 4:
                case 5:
                    // Rule nodes are the children of the mapped element's node, read in tree
                    // order, so a later rule can replace a map entry that an earlier rule under
                    // the same element put there.
                    Enumeration listaRegras = dmt.children();
                    while(listaRegras.hasMoreElements()){
                        DefaultMutableTreeNode dmtLocal = (DefaultMutableTreeNode) listaRegras.nextElement();
                        naLocal = (NoArvore) dmtLocal.getUserObject();

                        // A child counts as a rule only when its node type is 2 and its status is
                        // 1; for example a type 2 rule with status 0 is passed over and its choice
                        // has no effect anywhere in the mapping.
                        if(naLocal.getTipoNode() != 2 || naLocal.getStatus() != 1){
                            continue;
                        }

                        // The rule number is the Integer held by getElemento; a null there throws
                        // on unboxing, and numbers with no case here, such as 3 or 8, do nothing
                        // in this walk but are read in the second one.
                        switch((Integer)naLocal.getElemento()){

                            // Rule 1 turns a class into a feature of the kind named by the text in
                            // parameter 0, compared ignoring case, so "NEW CONCEPTUAL FEATURE"
                            // also matches. A parameter that is not a string, or text matching
                            // none of the five choices, creates no feature, and the class then has
                            // no entry in classesGeradas, so none of its links can be copied
                            // later.
                            case 1:{
                                Object obj = naLocal.getParametro(0);
                                if(obj instanceof String){
                                    // Rule 1 assumes the mapped element is a NoClasse; any other
                                    // element makes this cast throw.
                                    NoClasse a = (NoClasse) na.getElemento();
                                    classesMapeadas.add(a);
                                    if(((String)obj).equalsIgnoreCase("new Conceptual Feature")){
                                        // The five branches differ only in the factory code given
                                        // for the chosen text. In each one the feature copies the
                                        // class's name, mandatory flag and variability type, so a
                                        // mandatory class yields a mandatory feature with the same
                                        // variability.
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(703, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        feature.setTipoVariabilidade(a.getTipoVariabilidade());
                                        // Trace key 302 on the feature keeps the list of classes
                                        // it came from; the list is created the first time and
                                        // appended to afterwards, so repeated mappings accumulate
                                        // entries rather than replace them.
                                        if(feature.getTraceOption(302) != null){
                                            feature.getTraceOption(302).addElement(a);
                                        }else{
                                            feature.addTraceOption(302, new SerializableListModel());
                                            feature.getTraceOption(302).addElement(a);
                                        }
                                        // Two-way trace: the class keeps, under the feature's
                                        // identifier, a list of features, and the feature keeps,
                                        // under the class's identifier, a list of classes. An
                                        // existing list is reused and extended, a new one is made
                                        // only when none is stored, and both lists are stored back
                                        // with addTraceOption.
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(feature.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(feature.getIdentificador());
                                        }
                                        if(feature.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = feature.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(feature);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(feature.getIdentificador(), listaFeatures);
                                        feature.addTraceOption(a.getIdentificador(), listaClasses);
                                        // Inserted into the container and recorded against its
                                        // class. If two rule 1 nodes apply to the same class, both
                                        // features stay in the container but the map keeps only
                                        // the later one, and that is the one links and rule 3 will
                                        // use.
                                        diagramaFeatures.insere(feature);
                                        classesGeradas.put(a, feature);
                                    }else if(((String)obj).equalsIgnoreCase("new Functional Feature")){
                                        // Same steps as the conceptual branch above, with code 702
                                        // given for the "new Functional Feature" text.
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(702, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        feature.setTipoVariabilidade(a.getTipoVariabilidade());
                                        if(feature.getTraceOption(302) != null){
                                            feature.getTraceOption(302).addElement(a);
                                        }else{
                                            feature.addTraceOption(302, new SerializableListModel());
                                            feature.getTraceOption(302).addElement(a);
                                        }
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(feature.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(feature.getIdentificador());
                                        }
                                        if(feature.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = feature.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(feature);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(feature.getIdentificador(), listaFeatures);
                                        feature.addTraceOption(a.getIdentificador(), listaClasses);
                                        diagramaFeatures.insere(feature);
                                        classesGeradas.put(a, feature);
                                    }else if(((String)obj).equalsIgnoreCase("new Technical Implementacional Feature")){
                                        // Same steps again with code 712; the text must read "new
                                        // Technical Implementacional Feature", ignoring case, for
                                        // this branch to match.
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(712, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        feature.setTipoVariabilidade(a.getTipoVariabilidade());
                                        if(feature.getTraceOption(302) != null){
                                            feature.getTraceOption(302).addElement(a);
                                        }else{
                                            feature.addTraceOption(302, new SerializableListModel());
                                            feature.getTraceOption(302).addElement(a);
                                        }
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(feature.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(feature.getIdentificador());
                                        }
                                        if(feature.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = feature.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(feature);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(feature.getIdentificador(), listaFeatures);
                                        feature.addTraceOption(a.getIdentificador(), listaClasses);
                                        diagramaFeatures.insere(feature);
                                        classesGeradas.put(a, feature);
                                    }else if(((String)obj).equalsIgnoreCase("new Operational Enviroment Feature")){
                                        // Code 710 is given for the text "new Operational
                                        // Enviroment Feature", spelled exactly as written here;
                                        // any other spelling matches no branch and creates
                                        // nothing.
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(710, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        feature.setTipoVariabilidade(a.getTipoVariabilidade());
                                        if(feature.getTraceOption(302) != null){
                                            feature.getTraceOption(302).addElement(a);
                                        }else{
                                            feature.addTraceOption(302, new SerializableListModel());
                                            feature.getTraceOption(302).addElement(a);
                                        }
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(feature.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(feature.getIdentificador());
                                        }
                                        if(feature.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = feature.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(feature);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(feature.getIdentificador(), listaFeatures);
                                        feature.addTraceOption(a.getIdentificador(), listaClasses);
                                        diagramaFeatures.insere(feature);
                                        classesGeradas.put(a, feature);
                                    }else if(((String)obj).equalsIgnoreCase("new Technological Domain Feature")){
                                        // Code 711 for "new Technological Domain Feature", the
                                        // last of the five choices a class can take.
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(711, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        feature.setTipoVariabilidade(a.getTipoVariabilidade());
                                        if(feature.getTraceOption(302) != null){
                                            feature.getTraceOption(302).addElement(a);
                                        }else{
                                            feature.addTraceOption(302, new SerializableListModel());
                                            feature.getTraceOption(302).addElement(a);
                                        }
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(feature.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(feature.getIdentificador());
                                        }
                                        if(feature.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = feature.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(feature);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(feature.getIdentificador(), listaFeatures);
                                        feature.addTraceOption(a.getIdentificador(), listaClasses);
                                        diagramaFeatures.insere(feature);
                                        classesGeradas.put(a, feature);
                                    }
                                }
                                break;
                            }

                            // Rule 2 maps an attribute, but only to the conceptual kind; any other
                            // text creates nothing. Unlike rule 1, the feature copies just the
                            // name and mandatory flag, records the attribute under trace key 305,
                            // and writes no two-way trace on the attribute.
                            case 2:{
                                Object obj = naLocal.getParametro(0);
                                if(obj instanceof String){
                                    // The mapped element must be an Atributo for rule 2; the cast
                                    // throws otherwise.
                                    Atributo a = (Atributo) na.getElemento();
                                    if(((String)obj).equalsIgnoreCase("new Conceptual Feature")){
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(703, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        if(feature.getTraceOption(305) != null){
                                            feature.getTraceOption(305).addElement(a);
                                        }else{
                                            feature.addTraceOption(305, new SerializableListModel());
                                            feature.getTraceOption(305).addElement(a);
                                        }
                                        diagramaFeatures.insere(feature);
                                        // Recorded only so the feature is included in the final
                                        // list passed to geraDiagramaFeatures; no link is ever
                                        // resolved through attributes.
                                        atributosGerados.put(a, feature);
                                    }
                                }
                                break;
                            }

                            // Rule 4 flags a class or a package for association; elements of any
                            // other kind are ignored. Both ends of a class-model link need this
                            // flag, from rule 4 or rule 9, before an association or dependency is
                            // copied between their features.
                            case 4:
                                if(na.getElemento() instanceof NoClasse){
                                    marcadosParaAssociacao.put((NoClasse) na.getElemento(), new Boolean(true));
                                }else if(na.getElemento() instanceof NoPacote){
                                    pacotesMarcados.put((NoPacote) na.getElemento(), new Boolean(true));
                                }
                                break;

                            // Rule 5 reads a boolean from parameter 0: true puts the element in a
                            // Verdadeiro map, which lets inheritance and implementation links
                            // become feature inheritance, and false puts it in a Composicao map,
                            // which turns them into alternative links. Example: two classes joined
                            // by inheritance, both with rule 5 true, give an inheritance link
                            // between their features; both false give an alternative link.
                            case 5:{
                                // Unboxing requires parameter 0 to be a Boolean; a null throws
                                // NullPointerException and a string throws ClassCastException.
                                boolean valor = (Boolean) naLocal.getParametro(0);
                                if(na.getElemento() instanceof NoClasse){
                                    NoClasse nc = (NoClasse) na.getElemento();
                                    if(valor) marcadosVerdadeiro.put(nc, true);
                                    else marcadosComposicao.put(nc, true);
                                }else if(na.getElemento() instanceof NoPacote){
                                    NoPacote nc = (NoPacote) na.getElemento();
                                    if(valor) pacotesMarcadosVerdadeiro.put(nc, true);
                                    else pacotesMarcadosComposicao.put(nc, true);
                                }
                                break;
                            }

                            // Rule 6 maps a method to a feature of one of four kinds; methods have
                            // no conceptual choice. The feature copies the method's name,
                            // mandatory flag and variability type and records the method under
                            // trace key 306, with no two-way trace.
                            case 6:{
                                Object obj = naLocal.getParametro(0);
                                if(obj instanceof String){
                                    // Rule 6 assumes the mapped element is a Metodo; the cast
                                    // throws otherwise.
                                    Metodo a = (Metodo) na.getElemento();
                                    if(((String)obj).equalsIgnoreCase("new Functional Feature")){
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(702, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        feature.setTipoVariabilidade(a.getTipoVariabilidade());
                                        if(feature.getTraceOption(306) != null){
                                            feature.getTraceOption(306).addElement(a);
                                        }else{
                                            feature.addTraceOption(306, new SerializableListModel());
                                            feature.getTraceOption(306).addElement(a);
                                        }
                                        diagramaFeatures.insere(feature);
                                        // As with attributes, method features are recorded only
                                        // for the final list and are never used to resolve links.
                                        metodosGerados.put(a, feature);
                                    }else if(((String)obj).equalsIgnoreCase("new Technical Implementacional Feature")){
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(712, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        feature.setTipoVariabilidade(a.getTipoVariabilidade());

                                        diagramaFeatures.insere(feature);
                                        if(feature.getTraceOption(306) != null){
                                            feature.getTraceOption(306).addElement(a);
                                        }else{
                                            feature.addTraceOption(306, new SerializableListModel());
                                            feature.getTraceOption(306).addElement(a);
                                        }
                                        metodosGerados.put(a, feature);
                                    }else if(((String)obj).equalsIgnoreCase("new Operational Enviroment Feature")){
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(710, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        feature.setTipoVariabilidade(a.getTipoVariabilidade());
                                        if(feature.getTraceOption(306) != null){
                                            feature.getTraceOption(306).addElement(a);
                                        }else{
                                            feature.addTraceOption(306, new SerializableListModel());
                                            feature.getTraceOption(306).addElement(a);
                                        }
                                        diagramaFeatures.insere(feature);
                                        metodosGerados.put(a, feature);
                                    }else if(((String)obj).equalsIgnoreCase("new Technological Domain Feature")){
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(711, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        feature.setTipoVariabilidade(a.getTipoVariabilidade());
                                        if(feature.getTraceOption(306) != null){
                                            feature.getTraceOption(306).addElement(a);
                                        }else{
                                            feature.addTraceOption(306, new SerializableListModel());
                                            feature.getTraceOption(306).addElement(a);
                                        }

                                        diagramaFeatures.insere(feature);
                                        metodosGerados.put(a, feature);
                                    }
                                }
                                break;
                            }

                            // Rule 7 maps a package to a feature of any of the five kinds, copying
                            // only the name and mandatory flag and keeping the package under trace
                            // key 105 on the feature. The result goes into pacotesGerados, which
                            // the link scan consults when a link end has no class feature.
                            case 7:{
                                Object obj = naLocal.getParametro(0);
                                if(obj instanceof String){
                                    // Rule 7 assumes the mapped element is a NoPacote.
                                    NoPacote a = (NoPacote) na.getElemento();
                                    if(((String)obj).equalsIgnoreCase("new Conceptual Feature")){
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(703, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        if(feature.getTraceOption(105) != null){
                                            feature.getTraceOption(105).addElement(a);
                                        }else{
                                            feature.addTraceOption(105, new SerializableListModel());
                                            feature.getTraceOption(105).addElement(a);
                                        }
                                        diagramaFeatures.insere(feature);
                                        pacotesGerados.put(a, feature);
                                    }else if(((String)obj).equalsIgnoreCase("new Functional Feature")){
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(702, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        if(feature.getTraceOption(105) != null){
                                            feature.getTraceOption(105).addElement(a);
                                        }else{
                                            feature.addTraceOption(105, new SerializableListModel());
                                            feature.getTraceOption(105).addElement(a);
                                        }
                                        diagramaFeatures.insere(feature);
                                        pacotesGerados.put(a, feature);
                                    }else if(((String)obj).equalsIgnoreCase("new Technical Implementacional Feature")){
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(712, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        diagramaFeatures.insere(feature);
                                        
                                        if(feature.getTraceOption(105) != null){
                                            feature.getTraceOption(105).addElement(a);
                                        }else{
                                            feature.addTraceOption(105, new SerializableListModel());
                                            feature.getTraceOption(105).addElement(a);
                                        }
                                        pacotesGerados.put(a, feature);
                                    }else if(((String)obj).equalsIgnoreCase("new Operational Enviroment Feature")){
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(710, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        if(feature.getTraceOption(105) != null){
                                            feature.getTraceOption(105).addElement(a);
                                        }else{
                                            feature.addTraceOption(105, new SerializableListModel());
                                            feature.getTraceOption(105).addElement(a);
                                        }
                                        diagramaFeatures.insere(feature);
                                        pacotesGerados.put(a, feature);
                                    }else if(((String)obj).equalsIgnoreCase("new Technological Domain Feature")){
                                        FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(711, diagramaFeatures);
                                        feature.setNome(new String(a.getNome()));
                                        feature.setMandatory(a.isMandatory());
                                        if(feature.getTraceOption(105) != null){
                                            feature.getTraceOption(105).addElement(a);
                                        }else{
                                            feature.addTraceOption(105, new SerializableListModel());
                                            feature.getTraceOption(105).addElement(a);
                                        }
                                        diagramaFeatures.insere(feature);
                                        pacotesGerados.put(a, feature);
                                    }
                                }
                                break;
                            }

                            // In this walk rule 9 sets the same association flags as rule 4; in
                            // the second walk it also links a package's feature to the features of
                            // its contents.
                            case 9:
                                if(na.getElemento() instanceof NoClasse){
                                    marcadosParaAssociacao.put((NoClasse) na.getElemento(), new Boolean(true));
                                }else if(na.getElemento() instanceof NoPacote){
                                    pacotesMarcados.put((NoPacote) na.getElemento(), new Boolean(true));
                                }
                                break;

                        }

                    }
                    
            }
        }

        //Aqui se encerra o primeiro percurso na arvore.

        //Começa a romagem pela arvore que visa remapear a obrigatoriedade.
        listaMapeamento = nodeArvore.children();
        
        // Second walk over the same children; every feature exists by now, so rules that look up
        // classesGeradas or pacotesGerados see all of them no matter where in the tree the mapped
        // element sits.
        while(listaMapeamento.hasMoreElements()){
            dmt = (DefaultMutableTreeNode) listaMapeamento.nextElement();
            na = (NoArvore) dmt.getUserObject();

            // This walk reads only node types 1, 3 and 5; rules under type 4 nodes acted only in
            // the first walk.
            switch(na.getTipoNode()){
                case 1:
                case 3:
                case 5:
                    Enumeration listaRegras = dmt.children();
                    while(listaRegras.hasMoreElements()){
                        DefaultMutableTreeNode dmtLocal = (DefaultMutableTreeNode) listaRegras.nextElement();
                        naLocal = (NoArvore) dmtLocal.getUserObject();

                        // Same filter as the first walk: only type 2 rules with status 1 apply.
                        if(naLocal.getTipoNode() != 2 || naLocal.getStatus() != 1){
                            continue;
                        }

                        switch((Integer)naLocal.getElemento()){

                            // Rule 3 resets the feature's mandatory flag from the class; a
                            // class for which rule 1 produced no feature is skipped.
                            case 3:{
                                NoClasse nc = (NoClasse) na.getElemento();
                                FeatureBase f = (FeatureBase) classesGeradas.get(nc);
                                if(f != null) f.setMandatory(nc.isMandatory());
                                break;
                            }

                            // Rule 8 on a package flags it in pacotesOutros; in the link scan, an
                            // association whose two ends are both flagged this way gets an element
                            // built with code 721 inserted into its origin feature.
                            case 8:
                                if(na.getElemento() instanceof NoClasse){
                                    NoClasse nc = (NoClasse) na.getElemento();
                                    FeatureBase feature = null;
                                    FeatureBase destino = null;
                                    if(classesGeradas.containsKey(nc)){
                                        Vector todasLigacoes = nc.getLigacoes(101);
                                        LigacaoSemantica ls = null;
                                        for(int i = 0; i < todasLigacoes.size(); i++){
                                            ls = (LigacaoSemantica) todasLigacoes.elementAt(i);
                                            feature = (FeatureBase) classesGeradas.get(ls.getOrigem());
                                            destino = (FeatureBase) classesGeradas.get(ls.getDestino());
                                            if(feature == null || destino == null){continue;}
                                            LigAssociacao la = (LigAssociacao) ls;
                                            CompositionRule regra = (CompositionRule) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(721, diagramaFeatures);
                                        }
                                    }
                                }else if(na.getElemento() instanceof NoPacote){
                                    pacotesOutros.put((NoPacote) na.getElemento(), new Boolean(true));
                                }
                                break;

                            // Rule 9 on a package that received a feature links that feature to
                            // the feature of each item the package contains, through a new
                            // association built with code 101. Both the package and the item must
                            // carry the association flag from rule 4 or 9 set in the first walk.
                            case 9:
                                if(na.getElemento() instanceof NoPacote){
                                    NoPacote nc1 = (NoPacote) na.getElemento();
                                    if(pacotesGerados.containsKey(nc1)){
                                        // Walks the package's items; the package feature is
                                        // fetched again for each item, and items without a
                                        // generated feature are skipped.
                                        Iterator it = nc1.getItems().iterator();
                                        while(it.hasNext()){
                                            FeatureBase fpacote = (FeatureBase) pacotesGerados.get(nc1);
                                            Object elemento = it.next();
                                            // An item is looked up first as a class in
                                            // classesGeradas and, when that gives nothing, as a
                                            // package in pacotesGerados; an item of any other kind
                                            // has no feature and is skipped.
                                            FeatureBase fdestino = elemento instanceof NoClasse ? (FeatureBase) classesGeradas.get((NoClasse) elemento) : null;
                                            if(fdestino == null){
                                                fdestino = elemento instanceof NoPacote ? (FeatureBase) pacotesGerados.get((NoPacote) elemento) : null;
                                            }

                                            if(fpacote == null || fdestino == null){
                                                continue;
                                            }

                                            Boolean pacoteMarcado = (Boolean) pacotesMarcados.get(nc1);
                                            // For a class item the flag comes from
                                            // marcadosParaAssociacao; a class missing there gets
                                            // null, falls to the next line, and ends as false, so
                                            // it is skipped.
                                            Boolean elementoMarcado = elemento instanceof NoClasse ? (Boolean) marcadosParaAssociacao.get((NoClasse) elemento) : new Boolean(false);
                                            if(elementoMarcado == null){
                                                elementoMarcado = elemento instanceof NoPacote ? (Boolean) pacotesMarcados.get((NoPacote) elemento) : new Boolean(false);
                                            }
                                            // Example: package P and its class C, both mapped and
                                            // both flagged by rule 4, give one association from
                                            // P's feature to C's feature; if C lacks the flag
                                            // nothing is created for it.
                                            if(elementoMarcado == null || pacoteMarcado == null || !elementoMarcado || !pacoteMarcado){
                                                continue;
                                            }
                                            LigAssociacao la = (LigAssociacao) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(101, diagramaFeatures);
                                            la.setOrigem(fpacote);
                                            la.setDestino(fdestino);
                                            // Origin type 1 is set on every package-to-content
                                            // link made here, whereas the scan below copies the
                                            // origin type from the source link.
                                            la.setTipoOrigem(1);
                                            diagramaFeatures.insere(la);
                                        }
                                    }
                                }
                                break;

                        }

                    }


            }
        }

        // Scan of every link in the class model; identifiers 101, 102, 104 and 303 each have a
        // branch and links with any other identifier are ignored. Every branch first resolves both
        // ends to generated features, trying the class map before the package map, and drops the
        // link when either end has none.
        LigacaoSemantica ls;
        for(Object o: ma.pegaLigacoes()){
            ls = (LigacaoSemantica) o;
            if(ls.getIdentificador() == 101){
                FeatureBase feature = (FeatureBase) classesGeradas.get(ls.getOrigem());
                FeatureBase destino = (FeatureBase) classesGeradas.get(ls.getDestino());
                // An end with no class feature is tried as a package, so a copied link may join
                // class and package features in any combination.
                if(feature == null){
                    feature = (FeatureBase) pacotesGerados.get(ls.getOrigem());
                }
                if(destino == null){
                    destino = (FeatureBase) pacotesGerados.get(ls.getDestino());
                }
                
                if(feature == null || destino == null){
                    continue;
                }
                
                //Esse primeiro caso irá mapear as associações.
                Boolean bo = (Boolean) marcadosParaAssociacao.get(ls.getOrigem());
                // Each end's association flag is read from the class map and, when absent there,
                // from the package map; rules 4 and 9 are what set them.
                Boolean bd = (Boolean) marcadosParaAssociacao.get(ls.getDestino());
                if(bd == null){
                    bd = (Boolean) pacotesMarcados.get(ls.getDestino());
                }
                if(bo == null){
                    bo = (Boolean) pacotesMarcados.get(ls.getOrigem());
                }
                // If neither end has an association flag this block is skipped and only the
                // pacotesOutros check below applies; if at least one end has a flag, both must be
                // flagged true or the link is dropped at once. Example: origin flagged and
                // destination not gives bd null, so the continue fires and nothing is copied.
                if(bd != null || bo != null){
                    //Se um dos dois nao estiver marcado para associar, passa para a proxima ligacao.
                    if(bd == null || bo == null || !bd || !bo){
                        continue;
                    }
                    
                    // Links with identifier 101 are assumed to be LigAssociacao, and the copy is
                    // built with the same code 101 under the new container.
                    LigAssociacao la = (LigAssociacao) ls;
                    LigAssociacao ligacao = (LigAssociacao) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(101, diagramaFeatures);

                    ligacao.setOrigem(feature);
                    ligacao.setDestino(destino);
                    
                    String temp = null;
                    // Text properties are copied into new strings with null replaced by an empty
                    // string, so these fields of the copy are never null; for example a source
                    // link with no stereotype gives the copy a stereotype of "".
                    ligacao.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                    ligacao.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                    ligacao.setMultiplicidadeDestino(new String((temp = la.getMultiplicidadeDestino()) == null ? "" : temp));
                    ligacao.setMultiplicidadeOrigem(new String((temp = la.getMultiplicidadeOrigem()) == null ? "" : temp));
                    // Navigability flags and origin type are copied as they are; only the ends
                    // change, from classes or packages to their features.
                    ligacao.setNavegabilidadeDestino(la.isNavegavelDestino()); 
                    ligacao.setNavegabilidadeOrigem(la.isNavegavelOrigem());
                    ligacao.setPapelDestino(new String((temp = la.getPapelDestino()) == null ? "" : temp));
                    ligacao.setPapelOrigem(new String((temp = la.getPapelOrigem()) == null ? "" : temp));
                    ligacao.setTipoOrigem(la.getTipoOrigem());
                    ligacao.setXor(new String((temp = la.getXor()) == null ? "" : temp));

                    diagramaFeatures.insere(ligacao);
                }
                
                // Reached when neither end had an association flag or when the association was
                // just copied. Each end's flag comes from marcadosOutros and then pacotesOutros;
                // when both ends are flagged true, an element obtained with code 721 is inserted
                // into the origin feature.
                bo = (Boolean) marcadosOutros.get(ls.getOrigem());
                bd = (Boolean) marcadosOutros.get(ls.getDestino());
                if(bd == null){
                    bd = (Boolean) pacotesOutros.get(ls.getDestino());
                }
                if(bo == null){
                    bo = (Boolean) pacotesOutros.get(ls.getOrigem());
                }
                if(bd == null || bo == null || !bd || !bo){
                    continue;
                }
                feature.insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(721, feature));
                
            }else if(ls.getIdentificador() == 102){
                // Links with identifier 102 resolve their ends to features in the same way, and
                // the rule 5 flags then choose between an inheritance link and an alternative
                // link.
                FeatureBase feature = (FeatureBase) classesGeradas.get(ls.getOrigem());
                FeatureBase destino = (FeatureBase) classesGeradas.get(ls.getDestino());
                System.out.println("ponto 1.");
                if(feature == null){
                    feature = (FeatureBase) pacotesGerados.get(ls.getOrigem());
                }
                if(destino == null){
                    destino = (FeatureBase) pacotesGerados.get(ls.getDestino());
                }

                if(feature == null || destino == null){
                    continue;
                }
                System.out.println("ponto 2.");
                // The rule 5 true flags are read first, class map before package map.
                Boolean bo = (Boolean) marcadosVerdadeiro.get(ls.getOrigem());
                Boolean bd = (Boolean) marcadosVerdadeiro.get(ls.getDestino());
                if(bd == null){
                    bd = (Boolean) pacotesMarcadosVerdadeiro.get(ls.getDestino());
                }
                if(bo == null){
                    bo = (Boolean) pacotesMarcadosVerdadeiro.get(ls.getOrigem());
                }
                System.out.println("ponto 3.");
                // When both ends carry a true flag the inheritance is copied, keeping description,
                // stereotype and xor text; whenever both flags exist, the continue stops the link
                // from also being tried as an alternative below.
                if(bd != null && bo != null){
                    if(bd && bo){
                        //Se ambos verdadeiros mapeia a ligação.
                        LigHeranca la = (LigHeranca) ls;

                        LigHeranca ligacao = (LigHeranca) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(102, diagramaFeatures);
                        ligacao.setOrigem(feature);
                        ligacao.setDestino(destino);

                        String temp = null;
                        ligacao.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                        ligacao.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                        ligacao.setXor(new String((temp = la.getXor()) == null ? "" : temp));

                        diagramaFeatures.insere(ligacao);
                    }
                    continue;
                }
                // Otherwise the rule 5 false flags are read; both ends must have them for an
                // alternative link, and if either is missing the link is not copied at all.
                bo = (Boolean) marcadosComposicao.get(ls.getOrigem());
                bd = (Boolean) marcadosComposicao.get(ls.getDestino());
                if(bd == null){
                    bd = (Boolean) pacotesMarcadosComposicao.get(ls.getDestino());
                }
                if(bo == null){
                    bo = (Boolean) pacotesMarcadosComposicao.get(ls.getOrigem());
                }
                if(bd != null && bo != null && bd && bo){
                    //Se ambos verdadeiros mapeia a ligação alternativa.
                    LigHeranca la = (LigHeranca) ls;
                    // The alternative link comes from code 718 and is cast to LigAlternative.
                    ModeloAbstrato mab2 = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(718, diagramaFeatures);
                    // Before linking, the origin feature's variability type is set to 2 and the
                    // destination's to 1, overriding the values rule 1 copied from the classes;
                    // the new link keeps the source's direction.
                    feature.setTipoVariabilidade(2);
                    destino.setTipoVariabilidade(1);
                    LigAlternative li = (LigAlternative) mab2;
                    li.setOrigem(feature);
                    li.setDestino(destino);
                    String temp = null;
                    li.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                    li.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                    li.setXor(new String((temp = la.getXor()) == null ? "" : temp));
                    diagramaFeatures.insere(li);
                }
                
            }else if(ls.getIdentificador() == 104){
                // Links with identifier 104 are copied as dependencies when both ends carry the
                // association flag from rule 4 or 9; a missing flag at either end drops the link,
                // and no other check follows.
                FeatureBase feature = (FeatureBase) classesGeradas.get(ls.getOrigem());
                FeatureBase destino = (FeatureBase) classesGeradas.get(ls.getDestino());
                if(feature == null){
                    feature = (FeatureBase) pacotesGerados.get(ls.getOrigem());
                }
                if(destino == null){
                    destino = (FeatureBase) pacotesGerados.get(ls.getDestino());
                }

                if(feature == null || destino == null){
                    continue;
                }
                Boolean bo = (Boolean) marcadosParaAssociacao.get(ls.getOrigem());
                Boolean bd = (Boolean) marcadosParaAssociacao.get(ls.getDestino());
                if(bd == null){
                    bd = (Boolean) pacotesMarcados.get(ls.getDestino());
                }
                if(bo == null){
                    bo = (Boolean) pacotesMarcados.get(ls.getOrigem());
                }
                if(bd != null && bo != null && bd && bo){
                    //Se ambos verdadeiros mapeia a ligação.
                    LigDependencia la = (LigDependencia) ls;

                    // Only description, stereotype and xor text are carried over, with null turned
                    // into an empty string.
                    LigDependencia ligacao = (LigDependencia) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(104, diagramaFeatures);
                    ligacao.setOrigem(feature);
                    ligacao.setDestino(destino);

                    String temp = null;
                    ligacao.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                    ligacao.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                    ligacao.setXor(new String((temp = la.getXor()) == null ? "" : temp));
                    diagramaFeatures.insere(ligacao);
                }
                
            }else if(ls.getIdentificador() == 303){
                // Links with identifier 303, cast below to LigImplementacao, become feature
                // inheritance or alternative links by the same rule 5 flags as identifier 102, but
                // with the ends reversed.
                FeatureBase feature = (FeatureBase) classesGeradas.get(ls.getOrigem());
                FeatureBase destino = (FeatureBase) classesGeradas.get(ls.getDestino());
                if(feature == null){
                    feature = (FeatureBase) pacotesGerados.get(ls.getOrigem());
                }
                if(destino == null){
                    destino = (FeatureBase) pacotesGerados.get(ls.getDestino());
                }

                if(feature == null || destino == null){
                    continue;
                }
                Boolean bo = (Boolean) marcadosVerdadeiro.get(ls.getOrigem());
                Boolean bd = (Boolean) marcadosVerdadeiro.get(ls.getDestino());
                if(bd == null){
                    bd = (Boolean) pacotesMarcadosVerdadeiro.get(ls.getDestino());
                }
                if(bo == null){
                    bo = (Boolean) pacotesMarcadosVerdadeiro.get(ls.getOrigem());
                }
                if(bd != null && bo != null){
                    if(bd && bo){
                        //Se ambos verdadeiros mapeia a ligação.
                        LigImplementacao la = (LigImplementacao) ls;

                        LigHeranca ligacao = (LigHeranca) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(102, diagramaFeatures);
                        // The ends are swapped: for a class C whose link points to I, the new
                        // inheritance runs from I's feature to C's feature.
                        ligacao.setOrigem(destino);
                        ligacao.setDestino(feature);

                        String temp = null;
                        ligacao.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                        ligacao.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                        ligacao.setXor(new String((temp = la.getXor()) == null ? "" : temp));
                        diagramaFeatures.insere(ligacao);
                    }
                    continue;
                }
                bo = (Boolean) marcadosComposicao.get(ls.getOrigem());
                bd = (Boolean) marcadosComposicao.get(ls.getDestino());
                if(bd == null){
                    bd = (Boolean) pacotesMarcadosComposicao.get(ls.getDestino());
                }
                if(bo == null){
                    bo = (Boolean) pacotesMarcadosComposicao.get(ls.getOrigem());
                }
                if(bd != null && bo != null && bd && bo){
                    //Se ambos verdadeiros mapeia a ligação alternativa.
                    LigImplementacao la = (LigImplementacao) ls;

                    ModeloAbstrato mab2 = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(718, diagramaFeatures);
                    // As in the 102 branch the variability types are set before linking, but
                    // mirrored: the source's origin feature gets 1 and its destination gets 2, and
                    // the alternative link also runs from the destination's feature to the
                    // origin's feature.
                    feature.setTipoVariabilidade(1);
                    destino.setTipoVariabilidade(2);
                    LigAlternative li = (LigAlternative) mab2;
                    li.setOrigem(destino);
                    li.setDestino(feature);
                    String temp = null;
                    li.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                    li.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                    li.setXor(new String((temp = la.getXor()) == null ? "" : temp));
                    diagramaFeatures.insere(li);
                }
                
            }
        }

        // Gathers the features of all four maps, in HashMap iteration order, which is unspecified.
        // A feature replaced in a map by a later rule is not in this list, though it stays in the
        // container.
        Vector featuresAChecarXor = new Vector();
        featuresAChecarXor.addAll(classesGeradas.values());
        featuresAChecarXor.addAll(atributosGerados.values());
        featuresAChecarXor.addAll(metodosGerados.values());
        featuresAChecarXor.addAll(pacotesGerados.values());
        // Passes the features and their container to GerenteArquitetura only after every feature
        // and link has been inserted.
        GerenteArquitetura.getInstancia().geraDiagramaFeatures(featuresAChecarXor, diagramaFeatures);
    }

    /**
     * Builds a class diagram from features: rules under each mapped feature create classes,
     * packages, interfaces, superclasses with variant subclasses, attributes and methods, and
     * flags decide which feature-model links and composition rules become class-model links or xor
     * texts. Only top-level nodes of type 1 are read, each holding a FeatureBase, and the tree
     * uses the NoArvore of the clazz mapping package rather than the imported one.
     */
    public void mapeamentoFeatureClass(DefaultMutableTreeNode nodeArvore, String nomeDiagrama, String descricaoDiagrama){
        ModeloAbstrato ma = GerenteArquitetura.getModeloClasse();
        ModeloAbstrato fa = GerenteArquitetura.getModeloFeatures();
        
        // Container for the new classes and packages, obtained with code 105 under the class model
        // and inserted into it before anything is added.
        ModeloAbstrato diagramaClasse = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(105, ma);
        diagramaClasse.setNome(nomeDiagrama);
        diagramaClasse.setDescricao(descricaoDiagrama);
        ma.insere(diagramaClasse);
        Enumeration listaMapeamento = nodeArvore.children();

        DefaultMutableTreeNode dmt = null;
        br.melvetro.cos.lens.odyssey.tools.mapping.clazz.NoArvore na = null;
        br.melvetro.cos.lens.odyssey.tools.mapping.clazz.NoArvore naLocal = null;

        // Every feature under a type 1 node, whether or not any rule applies to it; it selects
        // which composition rules CompositionRuleManager returns at the end.
        HashSet featuresMapeadas = new HashSet();

        // Feature to generated NoClasse, and feature to generated NoPacote. Besides a feature's
        // own class, rule 5 also enters each qualifying variant feature with its variant class, so
        // links that touch variants can be rebuilt; a later put for the same feature replaces the
        // earlier entry.
        HashMap classesGeradas = new HashMap();
        HashMap pacotesGerados = new HashMap();
        
        // Flag maps filled in the first walk: rule 6 allows a feature's links to be copied, rule 8
        // makes it take part in exclusive xor texts, and rules 7 and 10 mark it for association
        // when their parameter is true or composition when false. The stored value is always true;
        // absence means not marked.
        HashMap marcadosParaLigacao = new HashMap();
        HashMap marcadosExclusivos = new HashMap();
        HashMap marcadosParaAssociacao = new HashMap();
        HashMap marcadosParaComposicao = new HashMap();

        //Percorre todas as features mapeadas
        while(listaMapeamento.hasMoreElements()){
            dmt = (DefaultMutableTreeNode) listaMapeamento.nextElement();
            na = (br.melvetro.cos.lens.odyssey.tools.mapping.clazz.NoArvore) dmt.getUserObject();
            // Only nodes of type 1 are mapped; the feature is added to featuresMapeadas before its
            // rules are read.
            if(na.getTipoNode() == 1){
                FeatureBase elementoDoNode = (FeatureBase) na.getElemento();
                featuresMapeadas.add(elementoDoNode);
                Enumeration listaRegras = dmt.children();
                while(listaRegras.hasMoreElements()){
                    DefaultMutableTreeNode dmtLocal = (DefaultMutableTreeNode) listaRegras.nextElement();
                    naLocal = (br.melvetro.cos.lens.odyssey.tools.mapping.clazz.NoArvore) dmtLocal.getUserObject();

                    // Only type 2 rules with status 1 apply, as in the other mappings.
                    if(naLocal.getTipoNode() != 2 || naLocal.getStatus() != 1){
                        continue;
                    }

                    switch((Integer)naLocal.getElemento()){

                        // Rule 2 creates a class or a package named after the feature, depending
                        // on whether parameter 0 reads "new Class" or "new Package", ignoring
                        // case. The trace between the two is written only when the feature's type
                        // is 703; for any other type the element is still created and recorded but
                        // carries no trace.
                        case 2:{
                            Object obj = naLocal.getParametro(0);
                            if(obj instanceof String){
                                if(((String)obj).equalsIgnoreCase("new Class")){
                                    // The class is inserted and recorded before the trace is
                                    // written, so a feature of another type still gets a class
                                    // that later rules and links can use.
                                    NoClasse a = (NoClasse) FabricaSemanticos.getInstancia().fabrica(302, diagramaClasse);
                                    a.setNome(new String(elementoDoNode.getNome()));
                                    diagramaClasse.insere(a);
                                    classesGeradas.put(elementoDoNode, a);

                                    //Caso especial, se a feature mapeada for uma feature conceitual.
                                    if(elementoDoNode.getTipoFeature() == 703){
                                        // Trace key 302 on the feature lists its classes; the list
                                        // is made on first use and extended afterwards.
                                        if(elementoDoNode.getTraceOption(302) != null){
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }else{
                                            elementoDoNode.addTraceOption(302, new SerializableListModel());
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }

                                        //Marca de parte a parte.
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        // Two-way trace: the class keeps features under the
                                        // feature's identifier and the feature keeps classes under
                                        // the class's identifier, reusing any list already stored
                                        // and adding to it.
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(elementoDoNode.getIdentificador());
                                        }
                                        if(elementoDoNode.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = elementoDoNode.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(elementoDoNode);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                        elementoDoNode.addTraceOption(a.getIdentificador(), listaClasses);
                                    }
                                }else if(((String)obj).equalsIgnoreCase("new Package")){
                                    // Packages are obtained with code 105, the same code used for
                                    // the container, with the container as parent; the package
                                    // then goes into pacotesGerados so that links and rule 9 can
                                    // find it.
                                    NoPacote p = (NoPacote) FabricaSemanticos.getInstancia().fabrica(105, diagramaClasse);
                                    p.setNome(new String(elementoDoNode.getNome()));
                                    diagramaClasse.insere(p);
                                    pacotesGerados.put(elementoDoNode, p);
                                    if(elementoDoNode.getTipoFeature() == 703){
                                        // Trace key 105 on the feature lists its packages,
                                        // followed by the same two-way trace used for classes.
                                        if(elementoDoNode.getTraceOption(105) != null){
                                            elementoDoNode.getTraceOption(105).addElement(p);
                                        }else{
                                            elementoDoNode.addTraceOption(105, new SerializableListModel());
                                            elementoDoNode.getTraceOption(105).addElement(p);
                                        }
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaPacotes = new SerializableListModel();
                                        if(p.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                            listaFeatures = p.getTraceOption(elementoDoNode.getIdentificador());
                                        }
                                        if(elementoDoNode.getTraceOption(p.getIdentificador()) != null){
                                            listaPacotes = elementoDoNode.getTraceOption(p.getIdentificador());
                                        }
                                        listaFeatures.addElement(elementoDoNode);
                                        listaPacotes.addElement(p);
                                        p.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                        elementoDoNode.addTraceOption(p.getIdentificador(), listaPacotes);
                                    }
                                }
                            }
                            break;
                        }

                        // Rule 3 is rule 2 with a different trace condition: the class or package
                        // is traced only when the feature's type is 702.
                        case 3:{
                            Object obj = naLocal.getParametro(0);
                            if(obj instanceof String){
                                if(((String)obj).equalsIgnoreCase("new Class")){
                                    NoClasse a = (NoClasse) FabricaSemanticos.getInstancia().fabrica(302, diagramaClasse);
                                    a.setNome(new String(elementoDoNode.getNome()));
                                    diagramaClasse.insere(a);
                                    classesGeradas.put(elementoDoNode, a);

                                    //Caso especial, se a feature mapeada for uma feature funcional.
                                    if(elementoDoNode.getTipoFeature() == 702){
                                        if(elementoDoNode.getTraceOption(302) != null){
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }else{
                                            elementoDoNode.addTraceOption(302, new SerializableListModel());
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }

                                        //Marca de parte a parte.
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(elementoDoNode.getIdentificador());
                                        }
                                        if(elementoDoNode.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = elementoDoNode.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(elementoDoNode);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                        elementoDoNode.addTraceOption(a.getIdentificador(), listaClasses);
                                    }
                                }else if(((String)obj).equalsIgnoreCase("new Package")){
                                    NoPacote p = (NoPacote) FabricaSemanticos.getInstancia().fabrica(105, diagramaClasse);
                                    p.setNome(new String(elementoDoNode.getNome()));
                                    diagramaClasse.insere(p);
                                    pacotesGerados.put(elementoDoNode, p);
                                    if(elementoDoNode.getTipoFeature() == 702){
                                        if(elementoDoNode.getTraceOption(105) != null){
                                            elementoDoNode.getTraceOption(105).addElement(p);
                                        }else{
                                            elementoDoNode.addTraceOption(105, new SerializableListModel());
                                            elementoDoNode.getTraceOption(105).addElement(p);
                                        }
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaPacotes = new SerializableListModel();
                                        if(p.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                            listaFeatures = p.getTraceOption(elementoDoNode.getIdentificador());
                                        }
                                        if(elementoDoNode.getTraceOption(p.getIdentificador()) != null){
                                            listaPacotes = elementoDoNode.getTraceOption(p.getIdentificador());
                                        }
                                        listaFeatures.addElement(elementoDoNode);
                                        listaPacotes.addElement(p);
                                        p.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                        elementoDoNode.addTraceOption(p.getIdentificador(), listaPacotes);
                                    }
                                }
                            }
                            break;
                        }

                        // Rule 4 works the same way, tracing only features whose type is 710, 711
                        // or 712.
                        case 4:{
                            Object obj = naLocal.getParametro(0);
                            if(obj instanceof String){
                                if(((String)obj).equalsIgnoreCase("new Class")){
                                    NoClasse a = (NoClasse) FabricaSemanticos.getInstancia().fabrica(302, diagramaClasse);
                                    a.setNome(new String(elementoDoNode.getNome()));
                                    diagramaClasse.insere(a);
                                    classesGeradas.put(elementoDoNode, a);

                                    if(elementoDoNode.getTipoFeature() == 711 || elementoDoNode.getTipoFeature() == 710
                                            || elementoDoNode.getTipoFeature() == 712){
                                        if(elementoDoNode.getTraceOption(302) != null){
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }else{
                                            elementoDoNode.addTraceOption(302, new SerializableListModel());
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }

                                        //Marca de parte a parte.
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(elementoDoNode.getIdentificador());
                                        }
                                        if(elementoDoNode.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = elementoDoNode.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(elementoDoNode);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                        elementoDoNode.addTraceOption(a.getIdentificador(), listaClasses);
                                    }
                                }else if(((String)obj).equalsIgnoreCase("new Package")){
                                    NoPacote p = (NoPacote) FabricaSemanticos.getInstancia().fabrica(105, diagramaClasse);
                                    p.setNome(new String(elementoDoNode.getNome()));
                                    diagramaClasse.insere(p);
                                    pacotesGerados.put(elementoDoNode, p);
                                    if(elementoDoNode.getTipoFeature() == 711 || elementoDoNode.getTipoFeature() == 710
                                            || elementoDoNode.getTipoFeature() == 712){
                                        if(elementoDoNode.getTraceOption(105) != null){
                                            elementoDoNode.getTraceOption(105).addElement(p);
                                        }else{
                                            elementoDoNode.addTraceOption(105, new SerializableListModel());
                                            elementoDoNode.getTraceOption(105).addElement(p);
                                        }
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaPacotes = new SerializableListModel();
                                        if(p.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                            listaFeatures = p.getTraceOption(elementoDoNode.getIdentificador());
                                        }
                                        if(elementoDoNode.getTraceOption(p.getIdentificador()) != null){
                                            listaPacotes = elementoDoNode.getTraceOption(p.getIdentificador());
                                        }
                                        listaFeatures.addElement(elementoDoNode);
                                        listaPacotes.addElement(p);
                                        p.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                        elementoDoNode.addTraceOption(p.getIdentificador(), listaPacotes);
                                    }
                                }
                            }
                            break;
                        }

                        // Rule 5 builds a variation point: "new Interface" makes a class
                        // implemented by one class per qualifying variant, and "new Superclass"
                        // makes a class with one inheritance link to a class per qualifying
                        // variant. Any other text does nothing.
                        case 5:{
                            Object obj = naLocal.getParametro(0);
                            if(obj instanceof String){
                                if(((String)obj).equalsIgnoreCase("new Interface")){
                                    NoClasse a = (NoClasse) FabricaSemanticos.getInstancia().fabrica(302, diagramaClasse);
                                    a.setNome(new String(elementoDoNode.getNome()));
                                    // The class is given tipo 2 and variability type 2; each
                                    // variant class below gets variability type 1.
                                    a.setTipo(2);
                                    a.setTipoVariabilidade(2);
                                    // The trace is written for features of type 702, 703, 710, 711
                                    // or 712; a feature of any other type gets the class without a
                                    // trace.
                                    if(elementoDoNode.getTipoFeature() == 711 || elementoDoNode.getTipoFeature() == 710
                                            || elementoDoNode.getTipoFeature() == 712 || elementoDoNode.getTipoFeature() == 703
                                            || elementoDoNode.getTipoFeature() == 702){
                                        if(elementoDoNode.getTraceOption(302) != null){
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }else{
                                            elementoDoNode.addTraceOption(302, new SerializableListModel());
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(elementoDoNode.getIdentificador());
                                        }
                                        if(elementoDoNode.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = elementoDoNode.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(elementoDoNode);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                        elementoDoNode.addTraceOption(a.getIdentificador(), listaClasses);
                                    }
                                    // Inserted and recorded after the trace, and before the
                                    // variants are processed.
                                    diagramaClasse.insere(a);
                                    classesGeradas.put(elementoDoNode, a);

                                    //Cada variante definida vira uma classe que implementa a interface.
                                    SerializableListModel variants = elementoDoNode.getVariants();
                                    // Each variant of the feature is checked in the order
                                    // getVariants returns them; a feature with no variants yields
                                    // only this class.
                                    for(int i = 0; i < variants.size(); i++){
                                        FeatureBase fb = (FeatureBase) variants.get(i);
                                        // A variant qualifies when its profile is defined and it
                                        // is either not of identifier 703 or 702, or not
                                        // organizational. Example: a defined, organizational
                                        // variant with identifier 702 is skipped, while the same
                                        // variant with identifier 705 qualifies. getPerfil must
                                        // return a PerfilOdysseyFEX or the cast throws.
                                        if(((PerfilOdysseyFEX)fb.getPerfil()).isDefined()
                                                && (fb.getIdentificador() != 703 && fb.getIdentificador() != 702
                                                || !((PerfilOdysseyFEX)fb.getPerfil()).isOrganizational())){
                                            // Each qualifying variant becomes a class named after
                                            // it, with variability type 1 and the variant's
                                            // mandatory flag, traced to the variant when the
                                            // variant's type is one of the five listed.
                                            NoClasse variante = (NoClasse) FabricaSemanticos.getInstancia().fabrica(302, diagramaClasse);
                                            variante.setNome(new String(fb.getNome()));
                                            variante.setTipoVariabilidade(1);
                                            variante.setMandatory(fb.isMandatory());
                                            if(fb.getTipoFeature() == 711 || fb.getTipoFeature() == 710 || fb.getTipoFeature() == 712
                                                    || fb.getTipoFeature() == 703 || fb.getTipoFeature() == 702){
                                                if(fb.getTraceOption(302) != null){
                                                    fb.getTraceOption(302).addElement(variante);
                                                }else{
                                                    fb.addTraceOption(302, new SerializableListModel());
                                                    fb.getTraceOption(302).addElement(variante);
                                                }
                                                SerializableListModel listaFeatures = new SerializableListModel();
                                                SerializableListModel listaClasses = new SerializableListModel();
                                                if(variante.getTraceOption(fb.getIdentificador()) != null){
                                                    listaFeatures = variante.getTraceOption(fb.getIdentificador());
                                                }
                                                if(fb.getTraceOption(variante.getIdentificador()) != null){
                                                    listaClasses = fb.getTraceOption(variante.getIdentificador());
                                                }
                                                listaFeatures.addElement(fb);
                                                listaClasses.addElement(variante);
                                                variante.addTraceOption(fb.getIdentificador(), listaFeatures);
                                                fb.addTraceOption(variante.getIdentificador(), listaClasses);
                                            }
                                            diagramaClasse.insere(variante);
                                            // The variant class is recorded under the variant
                                            // feature, so links touching the variant are rebuilt
                                            // in the scan; if the variant also has its own class
                                            // rule, whichever put runs last decides the entry.
                                            classesGeradas.put(fb, variante);
                                            // The implementation link runs from the variant class
                                            // to the class made for the feature.
                                            LigImplementacao implementacao = (LigImplementacao) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(303, diagramaClasse);
                                            implementacao.setOrigem(variante);
                                            implementacao.setDestino(a);
                                            diagramaClasse.insere(implementacao);
                                        }
                                    }
                                }else if(((String)obj).equalsIgnoreCase("new Superclass")){
                                    NoClasse a = (NoClasse) FabricaSemanticos.getInstancia().fabrica(302, diagramaClasse);
                                    a.setNome(new String(elementoDoNode.getNome()));
                                    a.setTipoVariabilidade(2);
                                    if(elementoDoNode.getTipoFeature() == 711 || elementoDoNode.getTipoFeature() == 710
                                            || elementoDoNode.getTipoFeature() == 712 || elementoDoNode.getTipoFeature() == 703
                                            || elementoDoNode.getTipoFeature() == 702){
                                        if(elementoDoNode.getTraceOption(302) != null){
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }else{
                                            elementoDoNode.addTraceOption(302, new SerializableListModel());
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(elementoDoNode.getIdentificador());
                                        }
                                        if(elementoDoNode.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = elementoDoNode.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(elementoDoNode);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                        elementoDoNode.addTraceOption(a.getIdentificador(), listaClasses);
                                    }
                                    diagramaClasse.insere(a);
                                    classesGeradas.put(elementoDoNode, a);

                                    //Cada variante definida vira uma subclasse.
                                    SerializableListModel variants = elementoDoNode.getVariants();
                                    for(int i = 0; i < variants.size(); i++){
                                        FeatureBase fb = (FeatureBase) variants.get(i);
                                        if(((PerfilOdysseyFEX)fb.getPerfil()).isDefined()
                                                && (fb.getIdentificador() != 703 && fb.getIdentificador() != 702
                                                || !((PerfilOdysseyFEX)fb.getPerfil()).isOrganizational())){
                                            NoClasse variante = (NoClasse) FabricaSemanticos.getInstancia().fabrica(302, diagramaClasse);
                                            variante.setNome(new String(fb.getNome()));
                                            variante.setTipoVariabilidade(1);
                                            variante.setMandatory(fb.isMandatory());
                                            if(fb.getTipoFeature() == 711 || fb.getTipoFeature() == 710 || fb.getTipoFeature() == 712
                                                    || fb.getTipoFeature() == 703 || fb.getTipoFeature() == 702){
                                                if(fb.getTraceOption(302) != null){
                                                    fb.getTraceOption(302).addElement(variante);
                                                }else{
                                                    fb.addTraceOption(302, new SerializableListModel());
                                                    fb.getTraceOption(302).addElement(variante);
                                                }
                                                SerializableListModel listaFeatures = new SerializableListModel();
                                                SerializableListModel listaClasses = new SerializableListModel();
                                                if(variante.getTraceOption(fb.getIdentificador()) != null){
                                                    listaFeatures = variante.getTraceOption(fb.getIdentificador());
                                                }
                                                if(fb.getTraceOption(variante.getIdentificador()) != null){
                                                    listaClasses = fb.getTraceOption(variante.getIdentificador());
                                                }
                                                listaFeatures.addElement(fb);
                                                listaClasses.addElement(variante);
                                                variante.addTraceOption(fb.getIdentificador(), listaFeatures);
                                                fb.addTraceOption(variante.getIdentificador(), listaClasses);
                                            }
                                            diagramaClasse.insere(variante);
                                            classesGeradas.put(fb, variante);
                                            // Here the link runs the other way: inheritance from
                                            // the superclass to each variant class.
                                            LigHeranca heranca = (LigHeranca) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(102, diagramaClasse);
                                            heranca.setOrigem(a);
                                            heranca.setDestino(variante);
                                            diagramaClasse.insere(heranca);
                                        }
                                    }
                                    if(elementoDoNode.getTipoFeature() == 703){
                                        if(elementoDoNode.getTraceOption(302) != null){
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }else{
                                            elementoDoNode.addTraceOption(302, new SerializableListModel());
                                            elementoDoNode.getTraceOption(302).addElement(a);
                                        }
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(elementoDoNode.getIdentificador());
                                        }
                                        if(elementoDoNode.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = elementoDoNode.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(elementoDoNode);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                        elementoDoNode.addTraceOption(a.getIdentificador(), listaClasses);
                                    }
                                }
                            }
                            break;
                        }

                        // Rule 6 allows this feature's association, inheritance, dependency and
                        // interface-dependency links to be copied; both ends of such a link must
                        // carry it.
                        case 6:
                            marcadosParaLigacao.put(elementoDoNode, new Boolean(true));
                            break;

                        // Rule 7 reads a boolean: false marks the feature for composition and true
                        // for association. These two marks decide how links with identifier 717
                        // and inclusive composition rules turn into class links.
                        case 7:{
                            // Parameter 0 must be a Boolean; a null or another type throws.
                            boolean valor = (Boolean) naLocal.getParametro(0);
                            if(!valor){
                                marcadosParaComposicao.put(elementoDoNode, new Boolean(true));
                            }else{
                                marcadosParaAssociacao.put(elementoDoNode, new Boolean(true));
                            }
                            break;
                        }

                        // Rule 8 makes the feature take part in the xor texts built from exclusive
                        // composition rules.
                        case 8:
                            marcadosExclusivos.put(elementoDoNode, new Boolean(true));
                            break;

                        // Rule 10 sets the same two marks as rule 7 from its own boolean
                        // parameter.
                        case 10:{
                            boolean valor = (Boolean) naLocal.getParametro(0);
                            if(!valor){
                                marcadosParaComposicao.put(elementoDoNode, new Boolean(true));
                            }else{
                                marcadosParaAssociacao.put(elementoDoNode, new Boolean(true));
                            }
                            break;
                        }

                    }

                }

            }
        }

        //Aqui se encerra o primeiro percurso na arvore.

        //Começa a romagem pela arvore que cria atributos e métodos e remapeia a obrigatoriedade.
        listaMapeamento = nodeArvore.children();

        // Reused by several rules; each rule sets it from a map before use, so no value carries
        // meaning from one rule to the next.
        NoClasse classeRepresentada = null;
        // Second walk, run after every class and package exists, so attributes and methods can go
        // into classes generated for features anywhere in the tree.
        while(listaMapeamento.hasMoreElements()){
            dmt = (DefaultMutableTreeNode) listaMapeamento.nextElement();
            na = (br.melvetro.cos.lens.odyssey.tools.mapping.clazz.NoArvore) dmt.getUserObject();
            if(na.getTipoNode() == 1){
                FeatureBase elementoDoNode = (FeatureBase) na.getElemento();
                // The rule children are read again in tree order; rules that acted in the first
                // walk have no case here and are passed over.
                Enumeration listaRegras = dmt.children();
                while(listaRegras.hasMoreElements()){
                    DefaultMutableTreeNode dmtLocal = (DefaultMutableTreeNode) listaRegras.nextElement();
                    naLocal = (br.melvetro.cos.lens.odyssey.tools.mapping.clazz.NoArvore) dmtLocal.getUserObject();

                    if(naLocal.getTipoNode() != 2 || naLocal.getStatus() != 1){
                        continue;
                    }

                    switch((Integer)naLocal.getElemento()){

                        // Rule 2, when parameter 0 is an ExibeAtributo rather than the text read
                        // in the first walk, adds an attribute named after this feature to the
                        // class generated for the feature named in the parameter. The attribute's
                        // mandatory flag comes from that target feature, not from this one.
                        case 2:{
                            Object obj = naLocal.getParametro(0);
                            if(obj instanceof ExibeAtributo){
                                ExibeAtributo atributo = (ExibeAtributo) obj;
                                classeRepresentada = (NoClasse) classesGeradas.get(atributo.getFeature());
                                // No class for the target feature means no attribute; the break
                                // leaves only the switch, so the node's remaining rules are still
                                // read.
                                if(classeRepresentada == null) break;
                                Atributo a = new Atributo(elementoDoNode.getNome());
                                a.setMandatory(atributo.getFeature().isMandatory());
                                classeRepresentada.insereAtributo(a);
                                //Caso especial, se a feature do processo for uma feature conceitual.
                                if(elementoDoNode.getIdentificador() == 703){
                                    if(elementoDoNode.getTraceOption(305) != null){
                                        elementoDoNode.getTraceOption(305).addElement(a);
                                    }else{
                                        elementoDoNode.addTraceOption(305, new SerializableListModel());
                                        elementoDoNode.getTraceOption(305).addElement(a);
                                    }
                                }
                            }
                            break;
                        }

                        // Rules 3 and 4 add a method named after this feature to the class
                        // generated for the feature in the ExibeMetodo parameter, recording it
                        // under trace key 306 for the five listed identifiers; nothing happens
                        // when that feature has no class.
                        case 3:
                        case 4:{
                            Object obj = naLocal.getParametro(0);
                            if(obj instanceof ExibeMetodo){
                                ExibeMetodo metodoExibido = (ExibeMetodo) obj;
                                classeRepresentada = (NoClasse) classesGeradas.get(metodoExibido.getFeature());
                                if(classeRepresentada == null) break;
                                Metodo m = new Metodo(elementoDoNode.getNome());
                                classeRepresentada.insereMetodo(m);

                                if(elementoDoNode.getIdentificador() == 702 || elementoDoNode.getIdentificador() == 703
                                        || elementoDoNode.getIdentificador() == 710 || elementoDoNode.getIdentificador() == 712
                                        || elementoDoNode.getIdentificador() == 711){
                                    if(elementoDoNode.getTraceOption(306) != null){
                                        elementoDoNode.getTraceOption(306).addElement(m);
                                    }else{
                                        elementoDoNode.addTraceOption(306, new SerializableListModel());
                                        elementoDoNode.getTraceOption(306).addElement(m);
                                    }
                                }
                            }
                            break;
                        }

                        // Rule 5 adds a method named after this feature, with its mandatory flag
                        // and variability type 2, to the target feature's class, then gives it one
                        // parameter per qualifying variant. Example: variant A defined with
                        // identifier 705, B undefined, and C defined and organizational with
                        // identifier 703 give a method with the single parameter A.
                        case 5:{
                            Object obj = naLocal.getParametro(0);
                            if(obj instanceof ExibeMetodo){
                                ExibeMetodo metodoExibido = (ExibeMetodo) obj;
                                classeRepresentada = (NoClasse) classesGeradas.get(metodoExibido.getFeature());
                                Metodo m = null;
                                if(classeRepresentada != null){
                                    m = new Metodo(elementoDoNode.getNome());
                                    m.setMandatory(elementoDoNode.isMandatory());
                                    m.setTipoVariabilidade(2);
                                    classeRepresentada.insereMetodo(m);

                                    if(elementoDoNode.getIdentificador() == 711 || elementoDoNode.getIdentificador() == 710
                                            || elementoDoNode.getIdentificador() == 712 || elementoDoNode.getIdentificador() == 703
                                            || elementoDoNode.getIdentificador() == 702){
                                        if(elementoDoNode.getTraceOption(306) != null){
                                            elementoDoNode.getTraceOption(306).addElement(m);
                                        }else{
                                            elementoDoNode.addTraceOption(306, new SerializableListModel());
                                            elementoDoNode.getTraceOption(306).addElement(m);
                                        }
                                    }
                                }
                                // Without a target class there is no method to give parameters to,
                                // so the variants are not read.
                                if(m == null){
                                    break;
                                }

                                //Cada variante definida vira um parametro do metodo.
                                SerializableListModel variants = elementoDoNode.getVariants();
                                FeatureBase fb = null;
                                Parametro pa = null;
                                for(int i = 0; i < variants.size(); i++){
                                    fb = (FeatureBase) variants.get(i);
                                    // Same filter as for variant classes in the first walk,
                                    // written as two skips: first an undefined profile, then an
                                    // organizational variant of identifier 703 or 702.
                                    if(!((PerfilOdysseyFEX)fb.getPerfil()).isDefined()){
                                        continue;
                                    }

                                    if((fb.getIdentificador() == 703 || fb.getIdentificador() == 702) &&
                                        ((PerfilOdysseyFEX)fb.getPerfil()).isOrganizational()){
                                        continue;
                                    }

                                    // Each parameter takes the variant's name and mandatory flag;
                                    // no type is set on it here.
                                    pa = new Parametro();
                                    pa.setMandatory(fb.isMandatory());
                                    pa.setNome(new String(fb.getNome()));
                                    m.insereParametro(pa);
                                }
                               
                            }
                            break;
                        }

                        // Rule 9 copies the feature's mandatory flag to its class, or to its
                        // package when it has no class; with neither, nothing changes.
                        case 9:{
                            classeRepresentada = (NoClasse) classesGeradas.get(elementoDoNode);
                            if(classeRepresentada != null){
                                classeRepresentada.setMandatory(elementoDoNode.isMandatory());
                            }else{
                                NoPacote pacoteRepresentado = (NoPacote) pacotesGerados.get(elementoDoNode);
                                if(pacoteRepresentado != null){
                                    pacoteRepresentado.setMandatory(elementoDoNode.isMandatory());
                                }
                            }
                            break;
                        }

                    }
                    

                }

            }
        }

        // Scan of every link in the features model; identifiers 101, 102, 104, 1215 and 717 are
        // handled and any other is ignored. For the first four, both ends need generated elements
        // and the rule 6 mark; identifier 717 is decided by the rule 7 and 10 marks instead.
        for(Object o: fa.pegaLigacoes()){
            LigacaoSemantica ls = (LigacaoSemantica) o;

            if(ls.getIdentificador() == 101){
                NoClasse feature = (NoClasse) classesGeradas.get(ls.getOrigem());
                NoClasse destino = (NoClasse) classesGeradas.get(ls.getDestino());
                NoPacote pfeature = (NoPacote) pacotesGerados.get(ls.getOrigem());
                NoPacote pdestino = (NoPacote) pacotesGerados.get(ls.getDestino());

                // An association needs an element at each end, at least one of them a class, and
                // is dropped whenever both ends have packages. Example: class to package is
                // copied; package to package is not, even when both features also have classes.
                if(pfeature != null && pdestino != null || feature == null && destino == null
                        || feature == null && pfeature == null || destino == null && pdestino == null){
                    continue;
                }

                Boolean bo = (Boolean) marcadosParaLigacao.get(ls.getOrigem());
                Boolean bd = (Boolean) marcadosParaLigacao.get(ls.getDestino());

                if(bd == null || bo == null || !bd || !bo){
                    continue;
                }

                LigAssociacao la = (LigAssociacao) ls;
                LigAssociacao ligacao = (LigAssociacao) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(101, diagramaClasse);
                // The class is preferred at each end and the package is used only when that end
                // has no class.
                ligacao.setOrigem(feature == null ? pfeature : feature);
                ligacao.setDestino(destino == null ? pdestino : destino);

                String temp = null;
                // Properties are copied as in the other mappings, with null text turned into an
                // empty string.
                ligacao.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                ligacao.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                ligacao.setMultiplicidadeDestino(new String((temp = la.getMultiplicidadeDestino()) == null ? "" : temp));
                ligacao.setMultiplicidadeOrigem(new String((temp = la.getMultiplicidadeOrigem()) == null ? "" : temp));
                ligacao.setNavegabilidadeDestino(la.isNavegavelDestino());
                ligacao.setNavegabilidadeOrigem(la.isNavegavelOrigem());
                ligacao.setPapelDestino(new String((temp = la.getPapelDestino()) == null ? "" : temp));
                ligacao.setPapelOrigem(new String((temp = la.getPapelOrigem()) == null ? "" : temp));
                ligacao.setTipoOrigem(la.getTipoOrigem());
                ligacao.setXor(new String((temp = la.getXor()) == null ? "" : temp));
                diagramaClasse.insere(ligacao);
                
            }else if(ls.getIdentificador() == 102){
                NoClasse feature = (NoClasse) classesGeradas.get(ls.getOrigem());
                NoClasse destino = (NoClasse) classesGeradas.get(ls.getDestino());
                NoPacote pfeature = (NoPacote) pacotesGerados.get(ls.getOrigem());
                NoPacote pdestino = (NoPacote) pacotesGerados.get(ls.getDestino());

                // Inheritance is copied only between two classes or between two packages; a class
                // at one end with a package at the other drops the link. Example: classes at both
                // ends pass, but an origin class with a destination package does not.
                if(feature != null && pdestino != null || destino != null && pfeature != null
                        || feature == null && pfeature == null || destino == null && pdestino == null){
                    continue;
                }

                Boolean bo = (Boolean) marcadosParaLigacao.get(ls.getOrigem());
                Boolean bd = (Boolean) marcadosParaLigacao.get(ls.getDestino());

                if(bd == null || bo == null || !bd || !bo){
                    continue;
                }

                LigHeranca la = (LigHeranca) ls;

                LigHeranca ligacao = (LigHeranca) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(102, diagramaClasse);
                ligacao.setOrigem(feature == null ? pfeature : feature);
                ligacao.setDestino(destino == null ? pdestino : destino);

                String temp = null;
                ligacao.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                ligacao.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                ligacao.setXor(new String((temp = la.getXor()) == null ? "" : temp));

                diagramaClasse.insere(ligacao);
                
            }else if(ls.getIdentificador() == 104){
                NoClasse feature = (NoClasse) classesGeradas.get(ls.getOrigem());
                NoClasse destino = (NoClasse) classesGeradas.get(ls.getDestino());
                NoPacote pfeature = (NoPacote) pacotesGerados.get(ls.getOrigem());
                NoPacote pdestino = (NoPacote) pacotesGerados.get(ls.getDestino());

                // Dependencies accept any pairing of class and package, as long as each end has
                // one of them.
                if(feature == null && pfeature == null || destino == null && pdestino == null){
                    continue;
                }
                    
                Boolean bo = (Boolean) marcadosParaLigacao.get(ls.getOrigem());
                Boolean bd = (Boolean) marcadosParaLigacao.get(ls.getDestino());
                    
                if(bd == null || bo == null || !bd || !bo){
                    continue;
                }

                LigDependencia la = (LigDependencia) ls;

                LigDependencia ligacao = (LigDependencia) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(104, diagramaClasse);
                ligacao.setOrigem(feature == null ? pfeature : feature);
                ligacao.setDestino(destino == null ? pdestino : destino);

                String temp = null;
                ligacao.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                ligacao.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                ligacao.setXor(new String((temp = la.getXor()) == null ? "" : temp));

                diagramaClasse.insere(ligacao);
                
            }else if(ls.getIdentificador() == 1215){

                // Interface dependencies are copied only between two generated classes; packages
                // are not considered.
                NoClasse feature = (NoClasse) classesGeradas.get(ls.getOrigem());
                NoClasse destino = (NoClasse) classesGeradas.get(ls.getDestino());

                if(feature == null || destino == null){
                    continue;
                }
                
                Boolean bo = (Boolean) marcadosParaLigacao.get(ls.getOrigem());
                Boolean bd = (Boolean) marcadosParaLigacao.get(ls.getDestino());
                
                if(bd == null || bo == null || !bd || !bo){
                    continue;
                }

                // Links with identifier 1215 are assumed to be LigDependenciaInterface, and the
                // copy is built with the same code.
                LigDependenciaInterface la = (LigDependenciaInterface) ls;

                LigDependenciaInterface ligacao = (LigDependenciaInterface) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(1215, diagramaClasse);
                ligacao.setOrigem(feature);
                ligacao.setDestino(destino);

                String temp = null;
                ligacao.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                ligacao.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                ligacao.setXor(new String((temp = la.getXor()) == null ? "" : temp));

                diagramaClasse.insere(ligacao);
                
            }else if(ls.getIdentificador() == 717){

                // For identifier 717 the ends are cast straight to FeatureBase rather than looked
                // up, so both must be features.
                FeatureBase feature = (FeatureBase) ls.getOrigem();
                FeatureBase destino = (FeatureBase) ls.getDestino();

                // The link is skipped when both ends have identifier 705 and undefined profiles,
                // or when either end has identifier 703 or 702 with an organizational profile.
                // Since && binds tighter than ||, these are three separate conditions, any one of
                // which is enough.
                if(feature.getIdentificador() == 705 && destino.getIdentificador() == 705 &&
                    !((PerfilOdysseyFEX)feature.getPerfil()).isDefined() &&
                    !((PerfilOdysseyFEX)destino.getPerfil()).isDefined() ||
                    (feature.getIdentificador() == 703 ||
                    feature.getIdentificador() == 702) &&
                    ((PerfilOdysseyFEX)feature.getPerfil()).isOrganizational() ||
                    (destino.getIdentificador() == 703 ||
                    destino.getIdentificador() == 702) &&
                    ((PerfilOdysseyFEX)destino.getPerfil()).isOrganizational()){
                        continue;
                }

                // Both features need generated classes; packages play no part here.
                NoClasse classeFeature = (NoClasse) classesGeradas.get(feature);
                NoClasse classeDestino = (NoClasse) classesGeradas.get(destino);

                if(classeFeature == null || classeDestino == null){
                    continue;
                }
                
                // Both ends marked for association by rule 7 or 10 with a true parameter give an
                // association, and the continue stops a second link being made for the same source
                // link.
                Boolean bo = (Boolean) marcadosParaAssociacao.get(ls.getOrigem());
                Boolean bd = (Boolean) marcadosParaAssociacao.get(ls.getDestino());
                
                if(bd != null && bo != null && bd && bo){
                    LigAssociacao ligacao = (LigAssociacao) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(101, diagramaClasse);
                    ligacao.setOrigem(classeFeature);
                    ligacao.setDestino(classeDestino);

                    diagramaClasse.insere(ligacao);
                    continue;
                }

                // Otherwise both ends marked for composition give a dependency; mixed marks, such
                // as association at one end and composition at the other, give nothing.
                bo = (Boolean) marcadosParaComposicao.get(ls.getOrigem());
                bd = (Boolean) marcadosParaComposicao.get(ls.getDestino());

                if(bd != null && bo != null && bd && bo){
                    LigDependencia ligacao = (LigDependencia) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(104, diagramaClasse);
                    ligacao.setOrigem(classeFeature);
                    ligacao.setDestino(classeDestino);

                    diagramaClasse.insere(ligacao);
                }
                
            }

        }

        Collection fCollection = null;
        Collection fCollectionAntecedente = null;

        // Exclusive rules among the mapped features, copied into a HashSet so a rule returned
        // twice is handled once. For each rule, the names of the flagged elements on one side
        // become the xor text of the flagged elements on the other side.
        for(Object o: new HashSet(CompositionRuleManager.getInstancia().getExclusiveRules(featuresMapeadas))){
            CompositionRule regra = (CompositionRule) o;
            NoClasse noclasse = null;
            String xorPack = null;
            String xorNova = null;

            // The consequent's features feed xorPack and the antecedent's feed xorNova; the sides
            // are crossed when the texts are assigned below.
            fCollection = regra.getConsequente().getFeatures();
            fCollectionAntecedente = regra.getAntecedente().getFeatures();

            // Antecedent features marked by rule 8 that have a class or package add their
            // element's name, the class name taking precedence. Example: classes A and B give
            // xorNova "A, B".
            for(Object o1: fCollectionAntecedente){
                FeatureBase fClasse = (FeatureBase) o1;
                Boolean boo = (Boolean) marcadosExclusivos.get(fClasse);
                if(boo == null || !boo) continue;
                noclasse = (NoClasse) classesGeradas.get(fClasse);

                NoPacote pacote = (NoPacote) pacotesGerados.get(fClasse);

                if(noclasse == null && pacote == null){
                    continue;
                }

                if(xorNova != null){
                    xorNova += ", " + (noclasse == null ? pacote.getNome() : noclasse.getNome());
                }else{
                    xorNova = new String((noclasse == null ? pacote.getNome() : noclasse.getNome()));
                }

            }

            // The consequent side is collected the same way into xorPack.
            for(Object o1: fCollection){
                FeatureBase fClasse = (FeatureBase) o1;
                Boolean boo = (Boolean) marcadosExclusivos.get(fClasse);
                if(boo == null || !boo) continue;
                noclasse = (NoClasse) classesGeradas.get(fClasse);

                NoPacote pacote = (NoPacote) pacotesGerados.get(fClasse);

                if(noclasse == null && pacote == null){
                    continue;
                }

                if(xorPack != null){
                    xorPack += ", " + (noclasse == null ? pacote.getNome() : noclasse.getNome());
                }else{
                    xorPack = new String((noclasse == null ? pacote.getNome() : noclasse.getNome()));
                }
            }

            //O antecedente recebe os nomes do consequente e vice-versa.
            for(Object o1: fCollectionAntecedente){
                // Each flagged antecedent class, or its package when it has no class, gets the
                // consequent names. If no consequent feature qualified, xorPack is still null and
                // that null is what gets set.
                FeatureBase fClasse = (FeatureBase) o1;
                Boolean boo = (Boolean) marcadosExclusivos.get(fClasse);
                if(boo == null || !boo) continue;
                noclasse = (NoClasse) classesGeradas.get(fClasse);
                NoPacote pacote = (NoPacote) pacotesGerados.get(fClasse);
                if(noclasse == null){
                    if(pacote != null){
                        pacote.setXor(xorPack);
                    }
                    continue;
                }
                noclasse.setXor(xorPack);
            }

            // Each flagged consequent element gets the antecedent names. Example: antecedent A
            // with consequents C and D gives A the xor text "C, D" and both C and D the text "A".
            for(Object o1: fCollection){
                FeatureBase fClasse = (FeatureBase) o1;
                Boolean boo = (Boolean) marcadosExclusivos.get(fClasse);
                if(boo == null || !boo) continue;
                noclasse = (NoClasse) classesGeradas.get(fClasse);
                NoPacote pacote = (NoPacote) pacotesGerados.get(fClasse);
                if(noclasse == null){
                    if(pacote != null){
                        pacote.setXor(xorNova);
                    }
                    continue;
                }
                noclasse.setXor(xorNova);
            }

        }

        // Inclusive rules among the mapped features, deduplicated the same way. Each antecedent
        // feature that has a class and a rule 7 or 10 mark is linked to the class of every marked
        // consequent feature.
        for(Object o: new HashSet(CompositionRuleManager.getInstancia().getInclusiveRules(featuresMapeadas))){
            CompositionRule regra = (CompositionRule) o;
            fCollection = regra.getConsequente().getFeatures();

            fCollectionAntecedente = regra.getAntecedente().getFeatures();

            Boolean u = null;
            Boolean w = null;

            for(Object o1: fCollectionAntecedente){
                FeatureBase fClasse = (FeatureBase) o1;
                NoClasse noclasseOrigem = (NoClasse) classesGeradas.get(fClasse);

                if(noclasseOrigem == null)
                    continue;

                u = (Boolean) marcadosParaComposicao.get(fClasse);
                w = (Boolean) marcadosParaAssociacao.get(fClasse);
                // Presence in a map is what counts: a missing key gives false and any stored value
                // gives true.
                u = u == null ? new Boolean(false) : new Boolean(true);
                w = w == null ? new Boolean(false) : new Boolean(true);

                // An antecedent with neither mark gets no links from this rule.
                if(!u && !w){
                    continue;
                }

                NoClasse noclasse = null;
                for(Object o2: fCollection){
                    FeatureBase fClasseAssoc = (FeatureBase) o2;
                    Boolean u1 = (Boolean) marcadosParaComposicao.get(fClasseAssoc);
                    Boolean w1 = (Boolean) marcadosParaAssociacao.get(fClasseAssoc);
                    u1 = u1 == null ? new Boolean(false) : new Boolean(true);
                    w1 = w1 == null ? new Boolean(false) : new Boolean(true);
                    if(!u1 && !w1){
                        continue;
                    }
                    // Consequent features without a class, or whose class is the antecedent's own
                    // class, get no link.
                    noclasse = (NoClasse) classesGeradas.get(fClasseAssoc);
                    if(noclasse == null){
                        continue;
                    }
                    if(noclasse == noclasseOrigem){
                        continue;
                    }

                    // The antecedent's marks decide the link kinds: composition gives a
                    // dependency, association gives an association, and a feature with both marks
                    // gets both links to each target. Example: antecedent A marked for composition
                    // and consequent B marked for association give one dependency from A's class
                    // to B's class.
                    if(u){
                        LigDependencia li = (LigDependencia) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(104, diagramaClasse);
                        li.setOrigem(noclasseOrigem);
                        li.setDestino(noclasse);

                        diagramaClasse.insere(li);
                    }

                    if(w){
                        LigAssociacao la = (LigAssociacao) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(101, diagramaClasse);
                        la.setOrigem(noclasseOrigem);
                        la.setDestino(noclasse);

                        diagramaClasse.insere(la);
                    }
                    

                }

            }
        }
        
        // Passes the generated classes and packages, with the container, to GerenteArquitetura
        // once every link and xor text is in place.
        GerenteArquitetura.getInstancia().geraDiagramaClasses(classesGeradas.values(), pacotesGerados.values(), diagramaClasse);
    }

    /**
     * Builds a business type diagram from features. The first walk creates types and sets flags,
     * the second adds attributes, inheritance and mandatory flags, and then feature links of
     * identifiers 101, 717 and 716, together with inclusive and exclusive composition rules,
     * become associations, dependencies and xor texts between the types.
     */
    public void mapeamentoFeatureBusinessType(DefaultMutableTreeNode nodeArvore, String nomeDiagrama, String descricaoDiagrama){
        ModeloAbstrato ma = GerenteArquitetura.getModeloNegocio();
        ModeloAbstrato fa = GerenteArquitetura.getModeloFeatures();

        // Container obtained with code 105 under the business model and inserted into it before
        // any type is added.
        ModeloAbstrato diagramaTiposDeNegocio = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(105, ma);
        diagramaTiposDeNegocio.setNome(nomeDiagrama);
        diagramaTiposDeNegocio.setDescricao(descricaoDiagrama);
        ma.insere(diagramaTiposDeNegocio);
        Enumeration listaMapeamento = nodeArvore.children();

        DefaultMutableTreeNode dmt = null;
        br.melvetro.cos.lens.odyssey.tools.mapping.business.NoArvore na = null;
        br.melvetro.cos.lens.odyssey.tools.mapping.business.NoArvore naLocal = null;

        // Every feature under a type 1 node, used to select composition rules at the end.
        HashSet featuresMapeadas = new HashSet();

        // Feature to generated NoTipoNegocio; rules 2 and 8 both put here, so a feature with both
        // rules keeps the later type in the map while both types stay in the container.
        HashMap tiposDeNegocioGerados = new HashMap();
        
        // Flag maps that store only true: rule 4 marks association, rule 5 marks Verdadeiro or
        // Falso from its boolean, rule 6 marks features for xor texts, and rule 9 marks features
        // for links with identifier 716.
        HashMap marcadosParaAssociacao = new HashMap();
        HashMap marcadosVerdadeiro = new HashMap();
        HashMap marcadosFalso = new HashMap();
        HashMap marcadosComposicao = new HashMap();
        HashMap marcadosAmarracao = new HashMap();

        //Percorre todas as features mapeadas
        while(listaMapeamento.hasMoreElements()){
            dmt = (DefaultMutableTreeNode) listaMapeamento.nextElement();
            na = (br.melvetro.cos.lens.odyssey.tools.mapping.business.NoArvore) dmt.getUserObject();

            // Only type 1 nodes are read, and their feature is added to featuresMapeadas first.
            if(na.getTipoNode() == 1){
                FeatureBase elementoDoNode = (FeatureBase) na.getElemento();
                featuresMapeadas.add(elementoDoNode);
                Enumeration listaRegras = dmt.children();
                while(listaRegras.hasMoreElements()){
                    DefaultMutableTreeNode dmtLocal = (DefaultMutableTreeNode) listaRegras.nextElement();
                    naLocal = (br.melvetro.cos.lens.odyssey.tools.mapping.business.NoArvore) dmtLocal.getUserObject();

                    if(naLocal.getTipoNode() != 2 || naLocal.getStatus() != 1){
                        continue;
                    }

                    switch((Integer)naLocal.getElemento()){

                        // Rule 2 with a string parameter creates a type named after the feature;
                        // the text itself is not checked. A rule 2 whose parameter is not a string
                        // is left to the second walk, which turns it into an attribute instead.
                        case 2:
                            if(naLocal.getParametro(0) instanceof String){

                                //Cria tipo de negocio com o mesmo nome da feature.
                                NoTipoNegocio a = (NoTipoNegocio) FabricaSemanticos.getInstancia().fabrica(1101, diagramaTiposDeNegocio);
                                a.setNome(new String(elementoDoNode.getNome()));
                                diagramaTiposDeNegocio.insere(a);
                                tiposDeNegocioGerados.put(elementoDoNode, a);

                                // The trace is written when the feature's type is 703, or
                                // otherwise when its identifier is 705; other features get the
                                // type without a trace.
                                if(elementoDoNode.getTipoFeature() == 703){

                                    // Trace key 1101 on the feature lists its types, created on
                                    // first use and extended afterwards, followed by the two-way
                                    // trace keyed by identifiers.
                                    if(elementoDoNode.getTraceOption(1101) != null){
                                        elementoDoNode.getTraceOption(1101).addElement(a);
                                    }else{
                                        elementoDoNode.addTraceOption(1101, new SerializableListModel());
                                        elementoDoNode.getTraceOption(1101).addElement(a);
                                    }

                                    //Marca de parte a parte.
                                    SerializableListModel listaFeatures = new SerializableListModel();
                                    SerializableListModel listaClasses = new SerializableListModel();
                                    if(a.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                        listaFeatures = a.getTraceOption(elementoDoNode.getIdentificador());
                                    }
                                    if(elementoDoNode.getTraceOption(a.getIdentificador()) != null){
                                        listaClasses = elementoDoNode.getTraceOption(a.getIdentificador());
                                    }
                                    listaFeatures.addElement(elementoDoNode);
                                    listaClasses.addElement(a);
                                    a.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                    elementoDoNode.addTraceOption(a.getIdentificador(), listaClasses);
                                }else{
                                    if(elementoDoNode.getIdentificador() == 705){

                                        if(elementoDoNode.getTraceOption(1101) != null){
                                            elementoDoNode.getTraceOption(1101).addElement(a);
                                        }else{
                                            elementoDoNode.addTraceOption(1101, new SerializableListModel());
                                            elementoDoNode.getTraceOption(1101).addElement(a);
                                        }

                                        //Marca de parte a parte.
                                        SerializableListModel listaFeatures = new SerializableListModel();
                                        SerializableListModel listaClasses = new SerializableListModel();
                                        if(a.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                            listaFeatures = a.getTraceOption(elementoDoNode.getIdentificador());
                                        }
                                        if(elementoDoNode.getTraceOption(a.getIdentificador()) != null){
                                            listaClasses = elementoDoNode.getTraceOption(a.getIdentificador());
                                        }
                                        listaFeatures.addElement(elementoDoNode);
                                        listaClasses.addElement(a);
                                        a.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                        elementoDoNode.addTraceOption(a.getIdentificador(), listaClasses);
                                    }
                                }
                            }
                            break;

                        // Rule 4 marks the feature so that its links of identifier 101 are copied
                        // as business associations.
                        case 4:
                            marcadosParaAssociacao.put(elementoDoNode, new Boolean(true));
                            break;

                        // Rule 5 splits on its boolean: true marks Verdadeiro and false marks
                        // Falso. In inclusive rules, Falso leads to a dependency and Verdadeiro to
                        // an association, and Falso is also what links of identifier 717 need.
                        case 5:{
                            // Parameter 0 must be a Boolean; a null or another type throws.
                            boolean valor = (Boolean) naLocal.getParametro(0);
                            if(valor){
                                marcadosVerdadeiro.put(elementoDoNode, new Boolean(true));
                            }else{
                                marcadosFalso.put(elementoDoNode, new Boolean(true));
                            }
                            break;
                        }

                        // Rule 6 makes the feature take part in the xor texts built from exclusive
                        // rules.
                        case 6:
                            marcadosComposicao.put(elementoDoNode, new Boolean(true));
                            break;

                        // Rule 8 creates a type only when its boolean parameter is true, tracing
                        // it when the feature's identifier is 703 or 705.
                        case 8:
                            if((Boolean) naLocal.getParametro(0)){
                                NoTipoNegocio a = (NoTipoNegocio) FabricaSemanticos.getInstancia().fabrica(1101, diagramaTiposDeNegocio);
                                a.setNome(new String(elementoDoNode.getNome()));
                                diagramaTiposDeNegocio.insere(a);
                                tiposDeNegocioGerados.put(elementoDoNode, a);

                                if(elementoDoNode.getIdentificador() == 703 || elementoDoNode.getIdentificador() == 705){
                                    if(elementoDoNode.getTraceOption(1101) != null){
                                        elementoDoNode.getTraceOption(1101).addElement(a);
                                    }else{
                                        elementoDoNode.addTraceOption(1101, new SerializableListModel());
                                        elementoDoNode.getTraceOption(1101).addElement(a);
                                    }

                                    //Marca de parte a parte.
                                    SerializableListModel listaFeatures = new SerializableListModel();
                                    SerializableListModel listaClasses = new SerializableListModel();
                                    if(a.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                        listaFeatures = a.getTraceOption(elementoDoNode.getIdentificador());
                                    }
                                    if(elementoDoNode.getTraceOption(a.getIdentificador()) != null){
                                        listaClasses = elementoDoNode.getTraceOption(a.getIdentificador());
                                    }
                                    listaFeatures.addElement(elementoDoNode);
                                    listaClasses.addElement(a);
                                    a.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                    elementoDoNode.addTraceOption(a.getIdentificador(), listaClasses);
                                }
                            }
                            break;

                        // Rule 9 marks the feature for links of identifier 716.
                        case 9:
                            marcadosAmarracao.put(elementoDoNode, new Boolean(true));
                            break;
                    }

                }
                
            }
        }

        //Aqui se encerra o primeiro percurso na arvore.

        //Começa a romagem pela arvore que cria atributos, heranças e remapeia a obrigatoriedade.
        listaMapeamento = nodeArvore.children();

        // Reused by several rules; each rule sets it from the map before use.
        NoTipoNegocio classeRepresentada = null;
        // Second walk, run after every type exists, so attributes and inheritance can target types
        // generated anywhere in the tree.
        while(listaMapeamento.hasMoreElements()){
            dmt = (DefaultMutableTreeNode) listaMapeamento.nextElement();
            na = (br.melvetro.cos.lens.odyssey.tools.mapping.business.NoArvore) dmt.getUserObject();
            if(na.getTipoNode() == 1){
                FeatureBase elementoDoNode = (FeatureBase) na.getElemento();
                Enumeration listaRegras = dmt.children();
                while(listaRegras.hasMoreElements()){
                    DefaultMutableTreeNode dmtLocal = (DefaultMutableTreeNode) listaRegras.nextElement();
                    naLocal = (br.melvetro.cos.lens.odyssey.tools.mapping.business.NoArvore) dmtLocal.getUserObject();

                    if(naLocal.getTipoNode() != 2 || naLocal.getStatus() != 1){
                        continue;
                    }

                    switch((Integer)naLocal.getElemento()){

                        // Rule 2 with a non-string parameter adds an attribute named after this
                        // feature to the type generated for the feature named in the parameter;
                        // string parameters were handled in the first walk.
                        case 2:{
                            Object obj = naLocal.getParametro(0);
                            if(obj instanceof String){
                                break;
                            }
                            // The parameter is cast to the ExibeAtributo of the use-case mapping
                            // package, not the one from the clazz package imported above.
                            br.melvetro.cos.lens.odyssey.tools.mapping.usecase.ExibeAtributo atribFeat = (br.melvetro.cos.lens.odyssey.tools.mapping.usecase.ExibeAtributo) obj;
                            classeRepresentada = (NoTipoNegocio) tiposDeNegocioGerados.get(atribFeat.getFeature());
                            if(classeRepresentada == null) break;
                            // The attribute is the business model's Atributo, named after this
                            // feature, with nothing else set on it here.
                            br.melvetro.cos.lens.odyssey.model.business.Atributo a = new br.melvetro.cos.lens.odyssey.model.business.Atributo();
                            a.setNome(elementoDoNode.getNome());
                            classeRepresentada.insereAtributo(a);
                            break;
                        }

                        // Rule 3 copies the feature's variability type to its type; when that
                        // value is 2, an inheritance link goes from the type to the type of each
                        // variant that has one. Example: variants X and Y where only X got a type
                        // give one inheritance from this type to X's type.
                        case 3:{
                            classeRepresentada = (NoTipoNegocio) tiposDeNegocioGerados.get(elementoDoNode);
                            if(classeRepresentada == null){
                                break;
                            }

                            classeRepresentada.setTipoVariabilidade(elementoDoNode.getTipoVariabilidade());
                            if(!(classeRepresentada.getTipoVariabilidade() == 2)){
                                break;
                            }

                            SerializableListModel vars = elementoDoNode.getVariants();
                            for(int p = 0; p < vars.size(); p++){
                                // Variants are used directly as map keys, so a variant counts only
                                // if it is itself a mapped feature that received a type.
                                NoTipoNegocio destino = (NoTipoNegocio) tiposDeNegocioGerados.get(vars.get(p));
                                if(destino == null){
                                    continue;
                                }
                                LigHeranca heranca = (LigHeranca) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(102, diagramaTiposDeNegocio);
                                heranca.setOrigem(classeRepresentada);
                                heranca.setDestino(destino);
                                diagramaTiposDeNegocio.insere(heranca);
                            }
                            break;
                        }

                        // Rule 7 copies the feature's mandatory flag to its type, if the feature
                        // has one.
                        case 7:
                            classeRepresentada = (NoTipoNegocio) tiposDeNegocioGerados.get(elementoDoNode);
                            if(classeRepresentada != null){
                                classeRepresentada.setMandatory(elementoDoNode.isMandatory());
                            }
                            break;

                    }

                }

            }
        }

        // Scan of the features model's links; identifiers 101, 717 and 716 are handled and any
        // other is ignored.
        for(Object o: fa.pegaLigacoes()){
            LigacaoSemantica ls = (LigacaoSemantica) o;

            // Identifier 101 links between features that both have types are copied as business
            // associations, built with code 1103, when both ends carry the rule 4 mark.
            if(ls.getIdentificador() == 101){
                NoTipoNegocio feature = (NoTipoNegocio) tiposDeNegocioGerados.get(ls.getOrigem());
                NoTipoNegocio destino = (NoTipoNegocio) tiposDeNegocioGerados.get(ls.getDestino());
                //Antes entre as Features. Agora gera ligação entre os objetos.
                if(feature == null || destino == null){
                    continue;
                }
                Boolean boolOrig = (Boolean) marcadosParaAssociacao.get(ls.getOrigem());
                Boolean boolDest = (Boolean) marcadosParaAssociacao.get(ls.getDestino());

                //Se alguem não foi marcado descarta.
                if(boolOrig == null || boolDest == null){

                }else if(boolDest == true && boolOrig == true){
                    
                    // Links with identifier 101 are assumed to be LigAssociacao; every property is
                    // copied with null text turned into an empty string.
                    LigAssociacao la = (LigAssociacao) ls;
                    LigAssociacaoTipoNegocio ligacao = (LigAssociacaoTipoNegocio) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(1103, diagramaTiposDeNegocio);
                    ligacao.setOrigem(feature);
                    ligacao.setDestino(destino);

                    String temp = null;
                    ligacao.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                    ligacao.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                    ligacao.setMultiplicidadeDestino(new String((temp = la.getMultiplicidadeDestino()) == null ? "" : temp));
                    ligacao.setMultiplicidadeOrigem(new String((temp = la.getMultiplicidadeOrigem()) == null ? "" : temp));
                    ligacao.setNavegavelDestino(la.isNavegavelDestino());
                    ligacao.setNavegavelOrigem(la.isNavegavelOrigem());
                    ligacao.setPapelDestino(new String((temp = la.getPapelDestino()) == null ? "" : temp));
                    ligacao.setPapelOrigem(new String((temp = la.getPapelOrigem()) == null ? "" : temp));
                    ligacao.setTipoOrigem(la.getTipoOrigem());
                    ligacao.setXor(new String((temp = la.getXor()) == null ? "" : temp));
                    diagramaTiposDeNegocio.insere(ligacao);
                }
                
            }else if(ls.getIdentificador() == 717){
                FeatureBase feature = (FeatureBase) ls.getOrigem();
                FeatureBase destino = (FeatureBase) ls.getDestino();

                // Identifier 717 links count only when both ends have identifier 703; any other
                // pairing is skipped.
                if(feature.getIdentificador() != 703 || destino.getIdentificador() != 703){
                    continue;
                }

                NoTipoNegocio tfeature = (NoTipoNegocio) tiposDeNegocioGerados.get(feature);
                NoTipoNegocio tdestino = (NoTipoNegocio) tiposDeNegocioGerados.get(destino);

                if(tfeature == null || tdestino == null){
                    continue;
                }

                // Both types must exist and both ends must carry the rule 5 false mark for an
                // association to be made.
                Boolean boolOrig = (Boolean) marcadosFalso.get(ls.getOrigem());
                Boolean boolDest = (Boolean) marcadosFalso.get(ls.getDestino());

                if(boolOrig == null || boolDest == null){

                }else if(boolDest == true && boolOrig == true){
                    LigAssociacaoTipoNegocio ta = (LigAssociacaoTipoNegocio) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(1103, diagramaTiposDeNegocio);
                    ta.setOrigem(tfeature);
                    ta.setDestino(tdestino);
                    // The association from a 717 link gets empty multiplicities at both ends.
                    ta.setMultiplicidadeOrigem("");
                    ta.setMultiplicidadeDestino("");
                    diagramaTiposDeNegocio.insere(ta);
                }
                
            }else if(ls.getIdentificador() == 716){
                FeatureBase feature = (FeatureBase) ls.getOrigem();
                FeatureBase destino = (FeatureBase) ls.getDestino();

                // Identifier 716 links count only when each end has identifier 703 or 705.
                if(feature.getIdentificador() != 703 && feature.getIdentificador() != 705
                        || destino.getIdentificador() != 703 && destino.getIdentificador() != 705){
                    continue;
                }

                Boolean boolOrig = (Boolean) marcadosAmarracao.get(feature);
                Boolean boolDest = (Boolean) marcadosAmarracao.get(destino);

                // A 703 to 705 link needs only the rule 9 mark on the 705 end, because the 703 end
                // is treated as marked, and the reverse pairing likewise. Example: origin 703
                // unmarked and destination 705 marked yield an association when both have types;
                // two 703 ends both need the mark.
                if(feature.getIdentificador() == 703 && destino.getIdentificador() == 705){
                    boolOrig = new Boolean(true);
                }
                if(destino.getIdentificador() == 703 && feature.getIdentificador() == 705){
                    boolDest = new Boolean(true);
                }

                NoTipoNegocio tfeature = (NoTipoNegocio) tiposDeNegocioGerados.get(feature);
                NoTipoNegocio tdestino = (NoTipoNegocio) tiposDeNegocioGerados.get(destino);

                if(tfeature != null && tdestino != null && boolDest != null && boolOrig != null && boolDest && boolOrig){
                    LigAssociacaoTipoNegocio llcr = (LigAssociacaoTipoNegocio) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(1103, diagramaTiposDeNegocio);
                    llcr.setOrigem(tfeature);
                    llcr.setDestino(tdestino);
                    // Multiplicities are set to empty strings on both ends.
                    llcr.setMultiplicidadeOrigem("");
                    llcr.setMultiplicidadeDestino("");
                    diagramaTiposDeNegocio.insere(llcr);
                }
                
            }
            
        }

        Collection fCollection = null;
        Collection fCollectionAntecedente = null;

        // Inclusive rules among the mapped features, deduplicated through a HashSet. Each
        // antecedent with a type and a rule 5 mark is linked to the type of every consequent
        // feature that also has a rule 5 mark.
        for(Object o: new HashSet(CompositionRuleManager.getInstancia().getInclusiveRules(featuresMapeadas))){
            CompositionRule regra = (CompositionRule) o;
            fCollection = regra.getConsequente().getFeatures();

            fCollectionAntecedente = regra.getAntecedente().getFeatures();

            Boolean u = null;
            Boolean w = null;

            for(Object o1: fCollectionAntecedente){
                FeatureBase fClasse = (FeatureBase) o1;

                NoTipoNegocio noclasseOrigem = (NoTipoNegocio) tiposDeNegocioGerados.get(fClasse);

                if(noclasseOrigem == null){
                    continue;
                }

                // The antecedent's marks decide the outcome: Falso gives a dependency added with
                // addDependencia and Verdadeiro gives an association; presence alone counts, since
                // any stored value becomes true.
                u = (Boolean) marcadosFalso.get(fClasse);
                w = (Boolean) marcadosVerdadeiro.get(fClasse);

                u = u == null ? new Boolean(false) : new Boolean(true);
                w = w == null ? new Boolean(false) : new Boolean(true);

                if(!u && !w){
                    continue;
                }

                NoTipoNegocio noclasse = null;

                for(Object o2: fCollection){
                    FeatureBase fClasseAssoc = (FeatureBase) o2;
                    Boolean u1 = (Boolean) marcadosFalso.get(fClasseAssoc);
                    Boolean w1 = (Boolean) marcadosVerdadeiro.get(fClasseAssoc);
                    u1 = u1 == null ? new Boolean(false) : new Boolean(true);
                    w1 = w1 == null ? new Boolean(false) : new Boolean(true);

                    if(!u1 && !w1){
                        continue;
                    }

                    noclasse = (NoTipoNegocio) tiposDeNegocioGerados.get(fClasseAssoc);
                    if(noclasse == null){
                        continue;
                    }

                    // A target that is the antecedent's own type is skipped.
                    if(noclasse == noclasseOrigem){
                        continue;
                    }

                    // A target the type already depends on is skipped entirely, so neither a
                    // repeated dependency nor an association is added for it.
                    if(noclasseOrigem.isDependente(noclasse)){
                        continue;
                    }

                    if(u){
                        noclasseOrigem.addDependencia(noclasse);
                    }

                    if(w){
                        LigAssociacaoTipoNegocio tcn = (LigAssociacaoTipoNegocio) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(1103, diagramaTiposDeNegocio);
                        tcn.setOrigem(noclasseOrigem);
                        tcn.setDestino(noclasse);
                        // The association from an inclusive rule gets multiplicity "1" at its
                        // origin; the destination multiplicity is left as the factory set it.
                        tcn.setMultiplicidadeOrigem("1");
                        diagramaTiposDeNegocio.insere(tcn);
                    }
                    

                }

            }
        }

        // Exclusive rules: for each, the names of antecedent types marked by rule 6 are joined
        // into xorNova and those of the consequent into xorPack, separated by ", ". Each marked
        // antecedent type then gets xorPack and each marked consequent type gets xorNova.
        for(Object o: new HashSet(CompositionRuleManager.getInstancia().getExclusiveRules(featuresMapeadas))){
            CompositionRule regra = (CompositionRule) o;
            NoTipoNegocio noclasse = null;

            String xorPack = null;
            String xorNova = null;
            
            fCollection = regra.getConsequente().getFeatures();
            fCollectionAntecedente = regra.getAntecedente().getFeatures();

            for(Object o1: fCollectionAntecedente){
                FeatureBase fClasse = (FeatureBase) o1;
                // Any entry in marcadosComposicao counts as marked.
                Boolean boo = marcadosComposicao.get(fClasse) == null ? new Boolean(false) : new Boolean(true);
                if(!boo) continue;
                noclasse = (NoTipoNegocio) tiposDeNegocioGerados.get(fClasse);
                if(noclasse == null){
                    continue;
                }

                // Example: antecedent types A and B give xorNova "A, B", in the order the
                // antecedent collection returns them.
                if(xorNova != null){
                    xorNova += ", " + noclasse.getNome();
                }else{
                    xorNova = new String(noclasse.getNome());
                }

            }

            for(Object o1: fCollection){
                FeatureBase fClasse = (FeatureBase) o1;

                Boolean boo = marcadosComposicao.get(fClasse) == null ? new Boolean(false) : new Boolean(true);
                if(!boo) continue;

                noclasse = (NoTipoNegocio) tiposDeNegocioGerados.get(fClasse);
                if(noclasse == null){
                    continue;
                }

                if(xorPack != null){
                    xorPack += ", " + noclasse.getNome();
                }else{
                    xorPack = new String(noclasse.getNome());
                }

            }

            //O antecedente recebe os nomes do consequente e vice-versa.
            for(Object o1: fCollectionAntecedente){
                FeatureBase fClasse = (FeatureBase) o1;

                Boolean boo = marcadosComposicao.get(fClasse) == null ? new Boolean(false) : new Boolean(true);
                if(!boo) continue;

                noclasse = (NoTipoNegocio) tiposDeNegocioGerados.get(fClasse);
                if(noclasse == null){
                    continue;
                }

                // When no consequent type was marked, xorPack stays null and null is what gets
                // set.
                noclasse.setXor(xorPack);

            }

            for(Object o1: fCollection){
                FeatureBase fClasse = (FeatureBase) o1;
                Boolean boo = marcadosComposicao.get(fClasse) == null ? new Boolean(false) : new Boolean(true);
                if(!boo) continue;
                noclasse = (NoTipoNegocio) tiposDeNegocioGerados.get(fClasse);
                if(noclasse == null){
                    continue;
                }

                noclasse.setXor(xorNova);

            }

        }
        
        // Passes the generated types and their container to GerenteArquitetura.
        GerenteArquitetura.getInstancia().geraDiagramaTiposDeNegocio(tiposDeNegocioGerados.values(), diagramaTiposDeNegocio);
    }

    /**
     * Builds a use case diagram from features: the first walk creates use cases and actors and
     * sets flags, the second sets mandatory flags and links use cases to their variants, and the
     * link scan and composition rules add links built with codes 206, 207 or 208, inheritance and
     * communication links, preconditions and xor texts. The drawing is then built by
     * geraDiagramaUseCases in this class.
     */
    public void mapeamentoFeatureUseCase(DefaultMutableTreeNode nodeArvore, String nomeDiagrama, String descricaoDiagrama){
        ModeloAbstrato ma = GerenteArquitetura.getModeloCasosUso();
        ModeloAbstrato fa = GerenteArquitetura.getModeloFeatures();

        // Container obtained with code 105 under the use-case model and inserted into it first.
        ModeloAbstrato diagramaCasosUso = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(105, ma);
        diagramaCasosUso.setNome(nomeDiagrama);
        diagramaCasosUso.setDescricao(descricaoDiagrama);
        ma.insere(diagramaCasosUso);
        Enumeration listaMapeamento = nodeArvore.children();

        DefaultMutableTreeNode dmt = null;
        br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore na = null;
        br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore naLocal = null;

        HashSet featuresMapeadas = new HashSet();

        // Feature to generated NoUseCase and feature to generated NoAtor; communication links look
        // a feature up as a use case first and as an actor second.
        HashMap casosGerados = new HashMap();
        HashMap atoresGerados = new HashMap();

        // Flag maps that store only true: rule 4 fills marcadosUses, rule 5 marcadosExtend, rule 6
        // marcadosHeranca, rule 7 marcadosPrecondicao and rule 8 marcadosXor.
        HashMap marcadosUses = new HashMap();
        HashMap marcadosHeranca = new HashMap();
        HashMap marcadosPrecondicao = new HashMap();
        HashMap marcadosXor = new HashMap();
        HashMap marcadosExtend = new HashMap();

        //Percorre todas as features mapeadas
        while(listaMapeamento.hasMoreElements()){
            dmt = (DefaultMutableTreeNode) listaMapeamento.nextElement();
            na = (br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore) dmt.getUserObject();

            if(na.getTipoNode() == 1){
                FeatureBase elementoDoNode = (FeatureBase) na.getElemento();
                featuresMapeadas.add(elementoDoNode);
                Enumeration listaRegras = dmt.children();
                while(listaRegras.hasMoreElements()){
                    DefaultMutableTreeNode dmtLocal = (DefaultMutableTreeNode) listaRegras.nextElement();
                    naLocal = (br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore) dmtLocal.getUserObject();
                    if(naLocal.getTipoNode() != 2 || naLocal.getStatus() != 1){
                        continue;
                    }
                    switch((Integer)naLocal.getElemento()){

                        // Rule 2 always creates a use case named after the feature, without
                        // reading any parameter, and traces it under key 203 only when the
                        // identifier is 702.
                        case 2:{
                            NoUseCase a = (NoUseCase) FabricaSemanticos.getInstancia().fabrica(203, diagramaCasosUso);
                            a.setNome(new String(elementoDoNode.getNome()));
                            diagramaCasosUso.insere(a);
                            casosGerados.put(elementoDoNode, a);

                            if(elementoDoNode.getIdentificador() == 702){

                                if(elementoDoNode.getTraceOption(203) != null){
                                    elementoDoNode.getTraceOption(203).addElement(a);
                                }else{
                                    elementoDoNode.addTraceOption(203, new SerializableListModel());
                                    elementoDoNode.getTraceOption(203).addElement(a);
                                }
                                SerializableListModel listaFeatures = new SerializableListModel();
                                SerializableListModel listaClasses = new SerializableListModel();
                                if(a.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                    listaFeatures = a.getTraceOption(elementoDoNode.getIdentificador());
                                }
                                if(elementoDoNode.getTraceOption(a.getIdentificador()) != null){
                                    listaClasses = elementoDoNode.getTraceOption(a.getIdentificador());
                                }
                                listaFeatures.addElement(elementoDoNode);
                                listaClasses.addElement(a);
                                a.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                elementoDoNode.addTraceOption(a.getIdentificador(), listaClasses);
                            }
                            break;
                        }

                        case 4:
                                marcadosUses.put(elementoDoNode, new Boolean(true));
                            break;

                        case 5:
                                marcadosExtend.put(elementoDoNode, new Boolean(true));
                            break;

                        case 6:
                                marcadosHeranca.put(elementoDoNode, new Boolean(true));
                            break;

                        case 7:
                                marcadosPrecondicao.put(elementoDoNode, new Boolean(true));
                            break;

                        case 8:
                                marcadosXor.put(elementoDoNode, new Boolean(true));
                            break;

                        // Rule 10 creates an actor only when its boolean parameter is true; the
                        // trace under key 202 is written only for identifier 705.
                        case 10:
                            if((Boolean) naLocal.getParametro(0)){
                                NoAtor ator = (NoAtor) FabricaSemanticos.getInstancia().fabrica(202, diagramaCasosUso);
                                ator.setNome(new String(elementoDoNode.getNome()));
                                diagramaCasosUso.insere(ator);
                                atoresGerados.put(elementoDoNode, ator);

                                if(elementoDoNode.getIdentificador() == 705){
                                    if(elementoDoNode.getTraceOption(202) != null){
                                        elementoDoNode.getTraceOption(202).addElement(ator);
                                    }else{
                                        elementoDoNode.addTraceOption(202, new SerializableListModel());
                                        elementoDoNode.getTraceOption(202).addElement(ator);
                                    }
                                    SerializableListModel listaFeatures = new SerializableListModel();
                                    SerializableListModel listaAtores = new SerializableListModel();
                                    if(ator.getTraceOption(elementoDoNode.getIdentificador()) != null){
                                        listaFeatures = ator.getTraceOption(elementoDoNode.getIdentificador());
                                    }
                                    if(elementoDoNode.getTraceOption(ator.getIdentificador()) != null){
                                        listaAtores = elementoDoNode.getTraceOption(ator.getIdentificador());
                                    }
                                    listaFeatures.addElement(elementoDoNode);
                                    listaAtores.addElement(ator);
                                    ator.addTraceOption(elementoDoNode.getIdentificador(), listaFeatures);
                                    elementoDoNode.addTraceOption(ator.getIdentificador(), listaAtores);
                                }
                            }

                            break;
                    }

                }

            }
        }

        //Aqui se encerra o primeiro percurso na arvore.

        //Começa a romagem pela arvore que visa remapear a obrigatoriedade.
        listaMapeamento = nodeArvore.children();

        // Second walk, after every use case exists; each rule resets this variable from the map
        // before using it.
        NoUseCase usecaseRepresentada = null;
        while(listaMapeamento.hasMoreElements()){
            dmt = (DefaultMutableTreeNode) listaMapeamento.nextElement();
            na = (br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore) dmt.getUserObject();
            if(na.getTipoNode() == 1){
                FeatureBase elementoDoNode = (FeatureBase) na.getElemento();
                Enumeration listaRegras = dmt.children();
                while(listaRegras.hasMoreElements()){
                    DefaultMutableTreeNode dmtLocal = (DefaultMutableTreeNode) listaRegras.nextElement();
                    naLocal = (br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore) dmtLocal.getUserObject();

                    if(naLocal.getTipoNode() != 2 || naLocal.getStatus() != 1){
                        continue;
                    }

                    switch((Integer)naLocal.getElemento()){

                        // Rule 9 copies the feature's mandatory flag to its use case, if there is
                        // one.
                        case 9:
                            usecaseRepresentada = (NoUseCase) casosGerados.get(elementoDoNode);
                            if(usecaseRepresentada != null){
                                usecaseRepresentada.setMandatory(elementoDoNode.isMandatory());
                            }
                            break;

                        // Rule 3 copies the variability type to the use case and, when it is 2,
                        // links the use case with the use case of every variant that has one.
                        case 3:{
                            usecaseRepresentada = (NoUseCase) casosGerados.get(elementoDoNode);
                            if(usecaseRepresentada == null){
                                break;
                            }

                            usecaseRepresentada.setTipoVariabilidade(elementoDoNode.getTipoVariabilidade());
                            if(!(usecaseRepresentada.getTipoVariabilidade() == 2)){
                                break;
                            }

                            // The boolean parameter picks the link: true gives inheritance from
                            // this use case to the variant, false gives a link from code 206, cast
                            // to LigUses, running from the variant to this use case.
                            boolean incluirDiretamente = (Boolean) naLocal.getParametro(0);

                            SerializableListModel vars = elementoDoNode.getVariants();
                            for(int p = 0; p < vars.size(); p++){
                                NoUseCase destino = (NoUseCase) casosGerados.get(vars.get(p));
                                if(destino == null){
                                    continue;
                                }

                                if(incluirDiretamente){
                                    LigHeranca heranca = (LigHeranca) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(102, diagramaCasosUso);
                                    heranca.setOrigem(usecaseRepresentada);
                                    heranca.setDestino(destino);
                                    diagramaCasosUso.insere(heranca);
                                }else{
                                    LigUses uses = (LigUses) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(206, diagramaCasosUso);
                                    uses.setOrigem(destino);
                                    uses.setDestino(usecaseRepresentada);
                                    diagramaCasosUso.insere(uses);
                                }

                            }

                            break;
                        }

                    }

                }

            }
        }

        // Scan of the features model's links; identifiers 101, 102 and 716 are handled and any
        // other is ignored.
        for(Object o: fa.pegaLigacoes()){
            LigacaoSemantica ls = (LigacaoSemantica) o;

            // Identifier 101 links between two features with use cases become a link whose code is
            // picked from the source's origin and destination types and from the flags on both
            // ends.
            if(ls.getIdentificador() == 101){
                NoUseCase feature = (NoUseCase) casosGerados.get(ls.getOrigem());
                NoUseCase destino = (NoUseCase) casosGerados.get(ls.getDestino());
                LigAssociacao la = (LigAssociacao) ls;
                //Antes entre as Features. Agora gera ligação entre os objetos.
                if(feature == null || destino == null){
                    continue;
                }
                // Stays 0 until a block picks a code; 0 at the end means no link.
                int tipoConsiderado = 0;
                // When either end type is 2, both ends need the rule 4 mark, giving code 206; a
                // missing or false mark drops the link at once without trying the blocks below.
                // Example: types 2 and 0 with only the origin marked drop the link.
                if(la.getTipoOrigem() == 2 || la.getTipoDestino() == 2){
                    Boolean boolOrig = (Boolean) marcadosUses.get(ls.getOrigem());
                    Boolean boolDest = (Boolean) marcadosUses.get(ls.getDestino());
                    if(la.getTipoDestino() == 2){
                        Boolean ulo = boolOrig;
                        boolOrig = boolDest;
                        boolDest = ulo;
                    }

                    if(boolDest == null || boolOrig == null){
                        continue;
                    }

                    if(boolDest == true && boolOrig == true){
                        // tipoConsiderado is always 0 at this point, so the code becomes 206.
                        if(tipoConsiderado == 0) tipoConsiderado = 206;
                    }else{
                        continue;
                    }

                }

                // Otherwise, when either end type is 1, both ends need the rule 5 mark, giving
                // code 207; again a missing mark drops the link.
                if(tipoConsiderado == 0 && (la.getTipoOrigem() == 1 || la.getTipoDestino() == 1)){
                    Boolean boolOrigAlternative = (Boolean) marcadosExtend.get(ls.getOrigem());
                    Boolean boolDestAlternative = (Boolean) marcadosExtend.get(ls.getDestino());
                    
                    if(la.getTipoDestino() == 1){
                        Boolean ulo = boolOrigAlternative;
                        boolOrigAlternative = boolDestAlternative;
                        boolDestAlternative = ulo;
                    }
                    
                    if(boolDestAlternative == null || boolOrigAlternative == null){
                        continue;
                    }
                    
                    if(boolDestAlternative == true && boolOrigAlternative == true){
                        if(tipoConsiderado == 0) tipoConsiderado = 207;
                    }else{
                        continue;
                    }
                    
                }

                // Otherwise, when either end type is 0, the rule 5 marks on both ends give code
                // 208.
                if(tipoConsiderado == 0 && (la.getTipoOrigem() == 0 || la.getTipoDestino() == 0)){
                    Boolean boolOrigAlternative = (Boolean) marcadosExtend.get(ls.getOrigem());
                    Boolean boolDestAlternative = (Boolean) marcadosExtend.get(ls.getDestino());
                    
                    if(boolDestAlternative == null || boolOrigAlternative == null){
                        continue;
                    }
                    
                    if(boolDestAlternative == true && boolOrigAlternative == true){
                        tipoConsiderado = 208;
                    }else{
                        continue;
                    }
                    
                }
                
                // The new link is built with the chosen code and keeps only the source's
                // description, with null turned into an empty string.
                if(tipoConsiderado > 0){
                    Ligacao ligacao = (Ligacao) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(tipoConsiderado, diagramaCasosUso);
                    ligacao.setOrigem(feature);
                    ligacao.setDestino(destino);

                    String temp = null;
                    ligacao.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                    diagramaCasosUso.insere(ligacao);
                }
                
            }else if(ls.getIdentificador() == 102){
                // Identifier 102 links become inheritance between the two use cases when both
                // features carry the rule 6 mark; description and stereotype are copied.
                NoUseCase feature = (NoUseCase) casosGerados.get(ls.getOrigem());
                NoUseCase destino = (NoUseCase) casosGerados.get(ls.getDestino());
                //Antes entre as Features. Agora gera ligação entre os objetos.
                if(feature == null || destino == null){
                    continue;
                }
                Boolean boolOrig = (Boolean) marcadosHeranca.get(ls.getOrigem());
                Boolean boolDest = (Boolean) marcadosHeranca.get(ls.getDestino());
                if(boolDest == null || boolOrig == null){
                    continue;
                }
                if(boolDest == true && boolOrig == true){
                    LigHeranca la = (LigHeranca) ls;

                    LigHeranca ligacao = (LigHeranca) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(102, diagramaCasosUso);
                    ligacao.setOrigem(feature);
                    ligacao.setDestino(destino);

                    String temp = null;
                    ligacao.setDescricao(new String((temp = la.getDescricao()) == null ? "" : temp));
                    ligacao.setEsteriotipo(new String((temp = la.getEsteriotipo()) == null ? "" : temp));
                    diagramaCasosUso.insere(ligacao);
                }
                
            }else if(ls.getIdentificador() == 716){
                // Identifier 716 links count only between one end of identifier 702 and another of
                // 705.
                FeatureBase feature = null;
                FeatureBase destino = null;

                feature = (FeatureBase) ls.getOrigem();
                destino = (FeatureBase) ls.getDestino();

                // The ends are put in a fixed order: an origin of 702 with a destination of 705 is
                // swapped, and any pairing other than origin 705 with destination 702 is skipped,
                // so afterwards the origin is always the 705 feature.
                if(feature.getIdentificador() == 702 && destino.getIdentificador() == 705){
                    FeatureBase fb = feature;
                    feature = destino;
                    destino = fb;
                }else if(destino.getIdentificador() != 702 || feature.getIdentificador() != 705){
                    continue;
                }
                
                // Each end is looked up as a use case first and as an actor second. Example: an
                // actor from rule 10 on the 705 side and a use case from rule 2 on the 702 side
                // give a communication link from the actor to the use case.
                NoSemantico fcaso = (NoSemantico) casosGerados.get(feature);
                if(fcaso == null){
                    fcaso = (NoSemantico) atoresGerados.get(feature);
                }

                NoSemantico dcaso = (NoSemantico) casosGerados.get(destino);
                if(dcaso == null){
                    dcaso = (NoSemantico) atoresGerados.get(destino);
                }

                if(fcaso != null && dcaso != null){
                    LigComunicacao la = (LigComunicacao) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(103, diagramaCasosUso);
                    la.setOrigem(fcaso);
                    la.setDestino(dcaso);
                    // The description comes from the source link's text rather than its
                    // description.
                    la.setDescricao(ls.getTexto());
                    diagramaCasosUso.insere(la);
                }
                
            }
            
        }

        Collection fCollection = null;
        Collection fCollectionAntecedente = null;

        // Inclusive rules: each antecedent feature marked by rule 7 that has a use case gets the
        // precondition "Requires " followed by the rule's consequent string, replacing any earlier
        // one. Example: an antecedent in two such rules keeps the text of whichever rule is
        // iterated last.
        for(Object o: new HashSet(CompositionRuleManager.getInstancia().getInclusiveRules(featuresMapeadas))){
            CompositionRule regra = (CompositionRule) o;
            regra.getConsequente().getFeatures();

            fCollectionAntecedente = regra.getAntecedente().getFeatures();

            for(Object o1: fCollectionAntecedente){
                FeatureBase fClasse = (FeatureBase) o1;

                Boolean boo = (Boolean) marcadosPrecondicao.get(fClasse);

                if(boo == null || !boo){
                    continue;
                }

                NoUseCase noclasse = (NoUseCase) casosGerados.get(fClasse);

                if(noclasse == null){
                    continue;
                }

                noclasse.setPrecondicoes("Requires " + regra.getConsequentString());
            }

        }

        // Exclusive rules: names of the use cases of rule 8 features on each side are joined with
        // ", "; antecedent use cases receive the consequent names and consequent use cases the
        // antecedent names, and null is set when the other side has none.
        for(Object o: new HashSet(CompositionRuleManager.getInstancia().getExclusiveRules(featuresMapeadas))){
            CompositionRule regra = (CompositionRule) o;
            NoSemantico noSemantico = null;
            NoUseCase noclasse = null;

            String xorPack = null;
            String xorNova = null;
            
            fCollection = regra.getConsequente().getFeatures();
            fCollectionAntecedente = regra.getAntecedente().getFeatures();

            for(Object o1: fCollectionAntecedente){
                FeatureBase fClasse = (FeatureBase) o1;
                Boolean boo = (Boolean) marcadosXor.get(fClasse);
                if(boo == null || !boo){
                    continue;
                }
                // Only use cases are used here; a feature that has just an actor is skipped.
                noSemantico = (NoSemantico) casosGerados.get(fClasse);
                if(noSemantico == null){
                    continue;
                }

                if(xorNova != null){
                    xorNova += ", " + noSemantico.getNome();
                }else{
                    xorNova = new String(noSemantico.getNome());
                }

            }

            for(Object o1: fCollection){
                FeatureBase fClasse = (FeatureBase) o1;
                Boolean boo = (Boolean) marcadosXor.get(fClasse);
                if(boo == null || !boo){
                    continue;
                }
                noSemantico = (NoSemantico) casosGerados.get(fClasse);
                if(noSemantico == null){
                    continue;
                }

                if(xorPack != null){
                    xorPack += ", " + noSemantico.getNome();
                }else{
                    xorPack = new String(noSemantico.getNome());
                }

            }

            //O antecedente recebe os nomes do consequente e vice-versa.
            for(Object o1: fCollectionAntecedente){
                FeatureBase fClasse = (FeatureBase) o1;
                Boolean boo = (Boolean) marcadosXor.get(fClasse);
                if(boo == null || !boo){
                    continue;
                }
                noclasse = (NoUseCase) casosGerados.get(fClasse);
                if(noclasse == null){
                    continue;
                }

                noclasse.setXor(xorPack);

            }

            for(Object o1: fCollection){
                FeatureBase fClasse = (FeatureBase) o1;
                Boolean boo = (Boolean) marcadosXor.get(fClasse);
                if(boo == null || !boo){
                    continue;
                }
                noclasse = (NoUseCase) casosGerados.get(fClasse);
                if(noclasse == null){
                    continue;
                }

                noclasse.setXor(xorNova);

            }

        }
        
        // The drawing for this mapping is built in this class rather than by GerenteArquitetura.
        geraDiagramaUseCases(atoresGerados.values(), casosGerados.values(), diagramaCasosUso);
    }

    /**
     * Creates a use-case diagram inside the container and places one node per actor and use case
     * at a random point; actors are added before use cases and null entries are skipped.
     */
    private void geraDiagramaUseCases(Collection atores, Collection casosUso, ModeloAbstrato diagramaCasosUso){
        // The diagram object comes from code 201 and is paired both ways with a DiagramaPadrao
        // before being inserted into the container.
        DiagramaUseCase duc = (DiagramaUseCase) (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(201, diagramaCasosUso);
        DiagramaPadrao dpadrao = new DiagramaPadrao(duc);
        duc.setDiagrama(dpadrao);
        diagramaCasosUso.insere(duc);
        Vector alvos = new Vector();
        alvos.addAll(atores);
        alvos.addAll(casosUso);
        for(Object o: alvos){
            NoSemantico noSemantico = (NoSemantico) o;
            if(noSemantico == null) continue;
            
            //Obtenção da coordenada
            Double x = new Double(Math.random() * 1000);
            Double y = new Double(Math.random() * 1000);
            // Random values in [0, 1000) are truncated and taken modulo 600, giving coordinates
            // from 0 to 599. Example: 0.8374 gives 837.4, then 837, then 237. Because 600 to 999
            // wrap onto 0 to 399, the lower part of the range is about twice as likely.
            int xfinal = x.intValue() % 600;
            int yfinal = y.intValue() % 600;
            Point ponto = new Point(xfinal, yfinal);
            // The node is built by FabricaNosLexicos from the element's identifier, placed at the
            // point and bound to the element.
            NoPadrao no = (NoPadrao) FabricaNosLexicos.getInstancia().fabrica(noSemantico.getIdentificador(), ponto, noSemantico);
            dpadrao.addNode(no);
            // insereLigacoes is called for each node right after it is added, so nodes are handled
            // one at a time in the order actors, then use cases.
            dpadrao.insereLigacoes(no);
        }
        
    }
}
