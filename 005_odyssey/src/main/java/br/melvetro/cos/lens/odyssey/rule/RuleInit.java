/*
 * Builds and holds one forward-chaining rule base and runs inferences on it. The constructor
 * creates the RuleBase with empty collections, then fills it through criaRuleBase with variables,
 * comparison conditions, clauses and rules, and then resets it. After that, inferencia can be
 * called repeatedly: each call clears variable values and fired flags, loads caller-supplied
 * name/value pairs and returns what forwardChain produces. variable_Choosed sets one variable
 * directly, and getJanelaRegras builds a tabbed editing dialog that centralizaJanela places in the
 * middle of the screen, all of them working on the RuleBase in the public field rb.
 */
package br.melvetro.cos.lens.odyssey.rule;

import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.rule.model.Clause;
import br.melvetro.cos.lens.odyssey.rule.model.Condition;
import br.melvetro.cos.lens.odyssey.rule.model.Rule;
import br.melvetro.cos.lens.odyssey.rule.model.RuleVariable;
import br.melvetro.cos.lens.odyssey.rule.windows.PainelClause;
import br.melvetro.cos.lens.odyssey.rule.windows.PainelCondition;
import br.melvetro.cos.lens.odyssey.rule.windows.PainelRule;
import br.melvetro.cos.lens.odyssey.rule.windows.PainelVariable;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JTabbedPane;

/**
 * Being Serializable, an instance carries the RuleBase referenced by rb in its serialized state,
 * since that field is not transient.
 */
public class RuleInit implements Serializable
{
    /**
     * Assigned in the constructor, so after construction it is non-null unless a caller reassigns
     * it; every method below reads it without a null check.
     */
    public RuleBase rb = null;

    /**
     * The order matters: the collections are installed before criaRuleBase, which puts into and
     * appends to them directly, and reset runs only once every variable and rule exists.
     */
    public RuleInit(){
        rb = new RuleBase( "User Rules" );
        // criaRuleBase depends on clauseList starting empty, because it later reads the three
        // familiarity clauses back by index 0, 1 and 2.
        rb.goalClauseStack = new Stack();
        rb.variableList = new Hashtable();
        rb.conditionList = new Hashtable();
        rb.clauseList = new Vector();
        rb.ruleList = new Vector();
		criaRuleBase( rb );
		
        // Called after the base is fully built, so it sees the complete set of variables and
        // rules.
        rb.reset();

		Enumeration e = rb.variableList.elements();
    }

    /**
     * Returns the live instance, not a copy, so changes made through it affect later calls to
     * inferencia.
     */
    public RuleBase getRuleBase()
    {
    	return rb;
    }

	/**
	 * Looks the variable up by its exact name; a name that is not a key in variableList makes get
	 * return null, and the setValue call then throws a NullPointerException.
	 */
	void variable_Choosed(String nomeVariavel, String valor) {
		((RuleVariable)rb.variableList.get(nomeVariavel)).setValue(valor);
	}
    
    /**
     * Places the window at the centre of the screen using its current size; for example, on a
     * 1024x768 screen a 640x480 window goes to ((1024-640)/2, (768-480)/2) = (192, 144).
     */
    public static void centralizaJanela(Window janela) {

	// Laying out the window's components before its size is read.
	janela.validate();
	//centraliza a janela
        Dimension screenSize =
		Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = janela.getSize();
        // Clamping the size to the screen keeps the offsets below from going negative, so an
        // oversized window is placed at 0 on that axis; only the position is set here, and the
        // window is not resized.
        if ( frameSize.height > screenSize.height )
		frameSize.height = screenSize.height;
        if ( frameSize.width > screenSize.width )
		frameSize.width = screenSize.width;
        janela.setLocation(
			   ( screenSize.width - frameSize.width ) / 2,
			   ( screenSize.height - frameSize.height ) / 2 );
	
    }

    /**
     * Builds a 640x480 dialog with four tabs, one panel each for variables, conditions, clauses
     * and rules, and centres it. This method makes no setVisible call itself, so showing the
     * dialog is left to the caller or to OkBottomDialog. synchronized makes concurrent callers on
     * the same RuleInit take turns.
     */
    public synchronized OkBottomDialog getJanelaRegras(){
	
	JTabbedPane tabbedPane2 = new JTabbedPane();
	String name2 = "Variables";
	// Each panel receives the RuleInit registered with the environment's agent manager, reached
	// through Ambiente.getInstancia(), rather than this; the panels edit this object's rule base
	// only when this is that registered instance.
	tabbedPane2.addTab(name2, new PainelVariable(Ambiente.getInstancia().getGerenteAgente().getRuleInit()));
	name2 = "Conditions";
	tabbedPane2.addTab(name2, new PainelCondition(Ambiente.getInstancia().getGerenteAgente().getRuleInit()));
	name2 = "Clauses";
	tabbedPane2.addTab(name2, new PainelClause(Ambiente.getInstancia().getGerenteAgente().getRuleInit()));
	name2 = "Rules";
	tabbedPane2.addTab(name2, new PainelRule(Ambiente.getInstancia().getGerenteAgente().getRuleInit()));
	// The dialog is owned by the environment's main window; the two boolean arguments are passed
	// to OkBottomDialog as they stand.
	OkBottomDialog janela_tmp = new OkBottomDialog(Ambiente.getInstancia().
							getJanelaPrincipal(), "RuleBase's Configuration",
							true, false);
	janela_tmp.addpanel(tabbedPane2);
	janela_tmp.setSize(640, 480);
	// Centring comes after setSize so that the position is computed from the final 640x480 size.
	centralizaJanela(janela_tmp);
	return janela_tmp;
    }

    /**
     * Populates rb in a fixed order: first variables, conditions and clauses, then rules that
     * refer to them, then a second group of variables, clauses and rules that conclude on
     * NovaFamiliaridade. Every clause is appended to clauseList and every rule to ruleList, so
     * their order in those vectors follows the order of the statements below. For each Rule, the
     * Vector holds the antecedent clauses, the third argument is the consequent clause and the
     * last one is the rule's name.
     */
    public void criaRuleBase(RuleBase rb)
    {
        RuleVariable familiaridade;
        RuleVariable objetivo;
        RuleVariable diagrama;
        RuleVariable itemModelo;
        RuleVariable acao;
	RuleVariable acessosUsuario;
	RuleVariable numFeatures;
	RuleVariable novaFamiliaridade;
	
        Condition igual;
        Condition diferente;
        Condition maior;
        Condition menor;

        // This one Vector is cleared and refilled before each RuleVariable is created, and
        // clausulas below is used the same way for each Rule, so every constructor receives the
        // same Vector instance with different contents at the moment of the call.
        Vector valores = new Vector();

        //--- variaveis----
        valores.removeAllElements();

        // Familiaridade takes the string values "0", "1" and "2", which the F0, F1 and F2 clauses
        // below test one by one with equality.
        valores.addElement("0");
        valores.addElement("1");
        valores.addElement("2");

        // Variables are keyed by getNome(), so a second variable with the same name would replace
        // the first in variableList.
        familiaridade = new RuleVariable( "Familiaridade", valores);
        rb.variableList.put(familiaridade.getNome(), familiaridade);

        valores.removeAllElements();
        valores.addElement("0");
        valores.addElement("1");
        objetivo = new RuleVariable("Objetivo", valores );
        rb.variableList.put(objetivo.getNome(), objetivo);

        // Diagrama values are plural ("Features", "Classes") while ItemModelo values are singular
        // ("Feature", "Classe"), and each clause must use the exact string of the variable it
        // tests.
        valores.removeAllElements();
        valores.addElement("Contexto");
        valores.addElement("Features");
        valores.addElement("UseCases");
        valores.addElement("Classes");
        valores.addElement("Sequencia");
        valores.addElement("Estados");
        diagrama = new RuleVariable("Diagrama", valores );
        rb.variableList.put(diagrama.getNome(), diagrama);

        valores.removeAllElements();
        valores.addElement("Contexto");
        valores.addElement("Feature");
        valores.addElement("UseCase");
        valores.addElement("Classe");
        valores.addElement("Objeto");
        valores.addElement("Estado");
        itemModelo = new RuleVariable( "ItemModelo", valores);
        rb.variableList.put(itemModelo.getNome(), itemModelo);

        valores.removeAllElements();
        valores.addElement("Detalhar");
        valores.addElement("Apresentar");
        valores.addElement("Alertar");
        valores.addElement("Nao Apresentar");
        valores.addElement("NoFinal");
        // The first group of rules concludes on Acao: each rule up to Classe18 has one of the five
        // Acao equality clauses as its consequent.
        acao = new RuleVariable("Acao", valores);
        rb.variableList.put(acao.getNome(), acao);
	
        //--- Condicoes----
        igual = new Condition("igual", "=");
        // Conditions are keyed by getNome(), and the lookups by the literal names "igual",
        // "diferente", "maior" and "menor" later in this method depend on those keys.
        rb.conditionList.put(igual.getNome(), igual);

        diferente = new Condition("diferente", "!=");
        rb.conditionList.put(diferente.getNome(), diferente);

        maior = new Condition("maior", ">");
        rb.conditionList.put(maior.getNome(), maior);

        menor = new Condition("menor", "<");
        rb.conditionList.put(menor.getNome(), menor);

        //---- Clausulas ----

        // Clausulas -- Familiaridade
        Clause fam0 = new Clause(familiaridade, igual, "0", "F0" );
        // fam0, fam1 and fam2 are the first three clauses appended, so they sit at indexes 0, 1
        // and 2 of clauseList, and the second group reads them back from those positions.
        rb.clauseList.addElement(fam0);

        Clause fam1 = new Clause(familiaridade, igual, "1", "F1" );
        rb.clauseList.addElement(fam1);

        Clause fam2 = new Clause(familiaridade, igual, "2", "F2" );
        rb.clauseList.addElement(fam2);
	
        // Clausulas - Objetivo
        Clause obj0 = new Clause(objetivo, igual, "0", "Conhecimento" );
        // The Objetivo clauses are labelled Conhecimento for "0" and Desenvolvimento for "1".
        rb.clauseList.addElement(obj0);

        Clause obj1 = new Clause(objetivo, igual, "1", "Desenvolvimento" );
        rb.clauseList.addElement(obj1);

        // Clausulas - Diagrama
        Clause dContexto = new Clause(diagrama, igual, "Contexto", "DContexto" );
        rb.clauseList.addElement(dContexto);

        Clause dFeatures = new Clause(diagrama, igual, "Features", "DFeatures" );
        rb.clauseList.addElement(dFeatures);                                                                          
                                                                                                                      
        Clause dUseCases = new Clause(diagrama, igual, "UseCases", "DUseCases" );
        rb.clauseList.addElement(dUseCases);                                                                          
                                                                                                                      
        Clause dClasses = new Clause(diagrama, igual, "Classes", "DClasses" );
        rb.clauseList.addElement(dClasses);                                                                          

        Clause dSequencia = new Clause(diagrama, igual, "Sequencia", "DSequencia" );
        rb.clauseList.addElement(dSequencia);                                                                          

        Clause dEstados = new Clause(diagrama, igual, "Estados", "DEstados" );
        rb.clauseList.addElement(dEstados);
	
        // Clausulas - Item do Modelo
        Clause iContexto = new Clause(itemModelo, igual, "Contexto", "IContexto" );
        rb.clauseList.addElement(iContexto);

        Clause iFeature = new Clause(itemModelo, igual, "Feature", "IFeature" );
        rb.clauseList.addElement(iFeature);

        Clause iUseCase = new Clause(itemModelo, igual, "UseCase", "IUseCase" );
        rb.clauseList.addElement(iUseCase);

        Clause iClasse = new Clause(itemModelo, igual, "Classe", "IClasse" );
        rb.clauseList.addElement(iClasse);

        Clause iEstado = new Clause(itemModelo, igual, "Estado", "IEstado" );
        rb.clauseList.addElement(iEstado);

        Clause iObjeto = new Clause(itemModelo, igual, "Objeto", "IObjeto" );
        rb.clauseList.addElement(iObjeto);

        // Clausulas - Acao
        Clause detalhar = new Clause(acao, igual, "Detalhar", "Detalhar" );
        // Each Acao clause uses its tested value as its label as well.
        rb.clauseList.addElement(detalhar);

        Clause alertar = new Clause(acao, igual, "Alertar", "Alertar" );
        rb.clauseList.addElement(alertar);

        Clause apresentar = new Clause(acao, igual, "Apresentar", "Apresentar" );
        rb.clauseList.addElement(apresentar);

        Clause naoApresentar = new Clause(acao, igual, "Nao Apresentar", "Nao Apresentar" );
        rb.clauseList.addElement(naoApresentar);

        Clause noFinal = new Clause(acao, igual, "NoFinal", "NoFinal" );
        rb.clauseList.addElement(noFinal);

        //---- CONTEXTO ----
        Vector clausulas = new Vector();
        // clausulas is cleared before each rule whose antecedent list starts afresh.
        clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( dContexto );
        clausulas.addElement( iFeature );

        // Contexto1 to Contexto3 differ only in familiarity: with diagram Contexto and item
        // Feature, F0 concludes Detalhar, F1 Alertar and F2 Apresentar, and most of the rules
        // below follow the same familiarity-to-action mapping.
        Rule contexto1 = new Rule( rb, clausulas, detalhar, "Contexto1" );
        rb.ruleList.addElement( contexto1 );

        clausulas.removeAllElements();
        clausulas.addElement( fam1 );
        clausulas.addElement( dContexto );
        clausulas.addElement( iFeature );
	
        Rule contexto2 = new Rule( rb, clausulas, alertar, "Contexto2" );
        rb.ruleList.addElement( contexto2 );
	
        clausulas.removeAllElements();
        clausulas.addElement( fam2 );
        clausulas.addElement( dContexto );
        clausulas.addElement( iFeature );

        Rule contexto3 = new Rule( rb, clausulas, apresentar, "Contexto3" );
        rb.ruleList.addElement( contexto3 );
	
        //-- FEATURE ---
        clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iUseCase );

        Rule feature1 = new Rule( rb, clausulas, detalhar, "Feature1" );
        rb.ruleList.addElement( feature1 );

        clausulas.removeAllElements();
        clausulas.addElement( fam1 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iUseCase );

        Rule feature2 = new Rule( rb, clausulas, alertar, "Feature2" );
        rb.ruleList.addElement( feature2 );

        clausulas.removeAllElements();
        clausulas.addElement( fam2 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iUseCase );

        Rule feature3 = new Rule( rb, clausulas, apresentar, "Feature3" );
        rb.ruleList.addElement( feature3 );

        clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( obj0 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iClasse );

        // Feature5 to Feature7 conclude Nao Apresentar at every familiarity level when the
        // objective is 0 and the item is a Classe in the Features diagram; with objective 1
        // (Feature8 to Feature10) the usual familiarity mapping applies.
        Rule feature5 = new Rule( rb, clausulas, naoApresentar, "Feature5" );
        rb.ruleList.addElement( feature5 );

        clausulas.removeAllElements();
        clausulas.addElement( fam1 );
        clausulas.addElement( obj0 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iClasse );

        Rule feature6 = new Rule( rb, clausulas, naoApresentar, "Feature6" );
        rb.ruleList.addElement( feature6 );
	
        clausulas.removeAllElements();
        clausulas.addElement( fam2 );
        clausulas.addElement( obj0 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iClasse );

        Rule feature7 = new Rule( rb, clausulas, naoApresentar, "Feature7" );
        rb.ruleList.addElement( feature7 );

        clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( obj1 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iClasse );

        Rule feature8 = new Rule( rb, clausulas, detalhar, "Feature8" );
        rb.ruleList.addElement( feature8 );

        clausulas.removeAllElements();
        clausulas.addElement( fam1 );
        clausulas.addElement( obj1 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iClasse );

        Rule feature9 = new Rule( rb, clausulas, alertar, "Feature9" );
        rb.ruleList.addElement( feature9 );
	
        clausulas.removeAllElements();
        clausulas.addElement( fam2 );
        clausulas.addElement( obj1 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iClasse );

        Rule feature10 = new Rule( rb, clausulas, apresentar, "Feature10" );
        rb.ruleList.addElement( feature10 );
	
        clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iFeature );

        Rule feature11 = new Rule( rb, clausulas, detalhar, "Feature11" );
        rb.ruleList.addElement( feature11 );

        clausulas.removeAllElements();
        clausulas.addElement( fam1 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iFeature );

        Rule feature12 = new Rule( rb, clausulas, alertar, "Feature12" );
        rb.ruleList.addElement( feature12 );

        clausulas.removeAllElements();
        clausulas.addElement( fam2 );
        clausulas.addElement( dFeatures );
        clausulas.addElement( iFeature );

        Rule feature13 = new Rule( rb, clausulas, apresentar, "Feature13" );
        rb.ruleList.addElement( feature13 );
	
        //-- USECASE ---
        clausulas.removeAllElements();
        // From here on the objective clause is listed before the familiarity clause; the order
        // changes, but the clause objects are the same ones as above.
        clausulas.addElement( obj0 );
        clausulas.addElement( fam0 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iUseCase );

        Rule useCase1 = new Rule( rb, clausulas, detalhar, "UseCase1" );
        rb.ruleList.addElement( useCase1 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam0 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iUseCase );

        Rule useCase2 = new Rule( rb, clausulas, detalhar, "UseCase2" );
        rb.ruleList.addElement( useCase2 );

        clausulas.removeAllElements();
        clausulas.addElement( obj0 );
        clausulas.addElement( fam1 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iUseCase );

        Rule useCase3 = new Rule( rb, clausulas, alertar, "UseCase3" );
        rb.ruleList.addElement( useCase3 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam1 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iUseCase );

        Rule useCase4 = new Rule( rb, clausulas, alertar, "UseCase4" );
        rb.ruleList.addElement( useCase4 );
	
        clausulas.removeAllElements();
        clausulas.addElement( obj0 );
        clausulas.addElement( fam2 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iUseCase );

        Rule useCase5 = new Rule( rb, clausulas, apresentar, "UseCase5" );
        rb.ruleList.addElement( useCase5 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam2 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iUseCase );

        Rule useCase6 = new Rule( rb, clausulas, apresentar, "UseCase6" );
        rb.ruleList.addElement( useCase6 );

        clausulas.removeAllElements();
        clausulas.addElement( obj0 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iClasse );

        // UseCase7 has no familiarity clause, so with objective 0 it concludes Nao Apresentar for
        // a Classe item at any familiarity; UseCase11 and UseCase15 do the same for Estado and
        // Objeto items.
        Rule useCase7 = new Rule( rb, clausulas, naoApresentar, "UseCase7" );
        rb.ruleList.addElement( useCase7 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam0 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iClasse );

        Rule useCase8 = new Rule( rb, clausulas, detalhar, "UseCase8" );
        rb.ruleList.addElement( useCase8 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam1 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iClasse );

        Rule useCase9 = new Rule( rb, clausulas, alertar, "UseCase9" );
        rb.ruleList.addElement( useCase9 );
	
        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam2 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iClasse );

        Rule useCase10 = new Rule( rb, clausulas, apresentar, "UseCase10" );
        rb.ruleList.addElement( useCase10 );
	
        clausulas.removeAllElements();
        clausulas.addElement( obj0 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iEstado );

        Rule useCase11 = new Rule( rb, clausulas, naoApresentar, "UseCase11" );
        rb.ruleList.addElement( useCase11 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam0 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iEstado );

        Rule useCase12 = new Rule( rb, clausulas, detalhar, "UseCase12" );
        rb.ruleList.addElement( useCase12 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam1 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iEstado );

        Rule useCase13 = new Rule( rb, clausulas, alertar, "UseCase13" );
        rb.ruleList.addElement( useCase13 );
	
        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam2 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iEstado );

        Rule useCase14 = new Rule( rb, clausulas, apresentar, "UseCase14" );
        rb.ruleList.addElement( useCase14 );

        clausulas.removeAllElements();
        clausulas.addElement( obj0 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iObjeto );

        Rule useCase15 = new Rule( rb, clausulas, naoApresentar, "UseCase15" );
        rb.ruleList.addElement( useCase15 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam0 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iObjeto );

        Rule useCase16 = new Rule( rb, clausulas, detalhar, "UseCase16" );
        rb.ruleList.addElement( useCase16 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam1 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iObjeto );

        Rule useCase17 = new Rule( rb, clausulas, alertar, "UseCase17" );
        rb.ruleList.addElement( useCase17 );
	
        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam2 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iObjeto );

        Rule useCase18 = new Rule( rb, clausulas, apresentar, "UseCase18" );
        rb.ruleList.addElement( useCase18 );
	
        // UseCase19 to UseCase21 test no objective, like the Contexto and Feature rules for a
        // Feature item, and use only familiarity to choose the action.
        clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iFeature );

        Rule useCase19 = new Rule( rb, clausulas, detalhar, "UseCase19" );
        rb.ruleList.addElement( useCase19 );

        clausulas.removeAllElements();
        clausulas.addElement( fam1 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iFeature );

        Rule useCase20 = new Rule( rb, clausulas, alertar, "UseCase20" );
        rb.ruleList.addElement( useCase20 );
	
        clausulas.removeAllElements();
        clausulas.addElement( fam2 );
        clausulas.addElement( dUseCases );
        clausulas.addElement( iFeature );

        Rule useCase21 = new Rule( rb, clausulas, apresentar, "UseCase21" );
        rb.ruleList.addElement( useCase21 );

        //-- CLASSE ---	
        clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iUseCase );

        Rule classe1 = new Rule( rb, clausulas, detalhar, "Classe1" );
        rb.ruleList.addElement( classe1 );

        clausulas.removeAllElements();
        clausulas.addElement( fam1 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iUseCase );

        Rule classe2 = new Rule( rb, clausulas, alertar, "Classe2" );
        rb.ruleList.addElement( classe2 );
	
        clausulas.removeAllElements();
        clausulas.addElement( fam2 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iUseCase );

        Rule classe3 = new Rule( rb, clausulas, apresentar, "Classe3" );
        rb.ruleList.addElement( classe3 );
	
        clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iFeature );

        Rule classe4 = new Rule( rb, clausulas, detalhar, "Classe4" );
        rb.ruleList.addElement( classe4 );
	
        clausulas.removeAllElements();
        clausulas.addElement( fam1 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iFeature );

        Rule classe5 = new Rule( rb, clausulas, alertar, "Classe5" );
        rb.ruleList.addElement( classe5 );

        clausulas.removeAllElements();
        clausulas.addElement( fam2 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iFeature );

        Rule classe6 = new Rule( rb, clausulas, apresentar, "Classe6" );
        rb.ruleList.addElement( classe6 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam0 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iClasse );

        Rule classe7 = new Rule( rb, clausulas, detalhar, "Classe7" );
        rb.ruleList.addElement( classe7 );
	
        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam1 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iClasse );

        Rule classe8 = new Rule( rb, clausulas, alertar, "Classe8" );
        rb.ruleList.addElement( classe8 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam2 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iClasse );

        Rule classe9 = new Rule( rb, clausulas, apresentar, "Classe9" );
        rb.ruleList.addElement( classe9 );
	
        clausulas.removeAllElements();
        clausulas.addElement( obj0 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iClasse );

        // Unlike the UseCases rules, objective 0 in the Classes diagram concludes Apresentar, not
        // Nao Apresentar, for Classe, Estado and Objeto items (Classe10, Classe11, Classe15),
        // again with no familiarity clause.
        Rule classe10 = new Rule( rb, clausulas, apresentar, "Classe10" );
        rb.ruleList.addElement( classe10 );
	
        clausulas.removeAllElements();
        clausulas.addElement( obj0 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iEstado );

        Rule classe11 = new Rule( rb, clausulas, apresentar, "Classe11" );
        rb.ruleList.addElement( classe11 );
	
        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam0 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iEstado );

        Rule classe12 = new Rule( rb, clausulas, detalhar, "Classe12" );
        rb.ruleList.addElement( classe12 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam1 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iEstado );

        Rule classe13 = new Rule( rb, clausulas, alertar, "Classe13" );
        rb.ruleList.addElement( classe13 );
	
        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam2 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iEstado );

        Rule classe14 = new Rule( rb, clausulas, apresentar, "Classe14" );
        rb.ruleList.addElement( classe14 );

        clausulas.removeAllElements();
        clausulas.addElement( obj0 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iObjeto );

        Rule classe15 = new Rule( rb, clausulas, apresentar, "Classe15" );
        rb.ruleList.addElement( classe15 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam0 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iObjeto );

        Rule classe16 = new Rule( rb, clausulas, detalhar, "Classe16" );
        rb.ruleList.addElement( classe16 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam1 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iObjeto );

        Rule classe17 = new Rule( rb, clausulas, alertar, "Classe17" );
        rb.ruleList.addElement( classe17 );

        clausulas.removeAllElements();
        clausulas.addElement( obj1 );
        clausulas.addElement( fam2 );
        clausulas.addElement( dClasses );
        clausulas.addElement( iObjeto );

        Rule classe18 = new Rule( rb, clausulas, apresentar, "Classe18" );
        rb.ruleList.addElement( classe18 );
	

	//--- Nova Familiaridade----

	//Variaveis
	valores.removeAllElements();
        // The second group starts here; AcessosUsuario lists "10" and "20" and NumFeatures lists
        // "30" and "60", which are the thresholds the clauses below compare against.
        valores.addElement("10");
        valores.addElement("20");
        acessosUsuario = new RuleVariable( "AcessosUsuario", valores);
        rb.variableList.put(acessosUsuario.getNome(), acessosUsuario);

        valores.removeAllElements();
        valores.addElement("30");
        valores.addElement("60");
	numFeatures = new RuleVariable( "NumFeatures", valores);
        rb.variableList.put(numFeatures.getNome(), numFeatures);

        valores.removeAllElements();
        valores.addElement("0");
        valores.addElement("1");
        valores.addElement("2");
        novaFamiliaridade = new RuleVariable( "NovaFamiliaridade", valores);
        rb.variableList.put(novaFamiliaridade.getNome(), novaFamiliaridade);

	//Condicoes
        igual = (Condition)rb.conditionList.get("igual");
        diferente = (Condition)rb.conditionList.get("diferente");
        maior = (Condition)rb.conditionList.get("maior");
        menor = (Condition)rb.conditionList.get("menor");
	
	//Clausulas
	Clause acessosMenor10 = new Clause(acessosUsuario, menor, "10", "<10" );
        rb.clauseList.addElement(acessosMenor10);

	Clause acessosIgual10 = new Clause(acessosUsuario, igual, "10", "=10" );
        rb.clauseList.addElement(acessosIgual10);

	Clause acessosMaior10 = new Clause(acessosUsuario, maior, "10", ">10" );
        rb.clauseList.addElement(acessosMaior10);

	Clause acessosMenor20 = new Clause(acessosUsuario, menor, "20", "<20" );
        rb.clauseList.addElement(acessosMenor20);

	Clause acessosIgual20 = new Clause(acessosUsuario, igual, "20", "=20" );
        rb.clauseList.addElement(acessosIgual20);

	Clause acessosMaior20 = new Clause(acessosUsuario, maior, "20", ">20" );
        rb.clauseList.addElement(acessosMaior20);

	Clause featuresMenor30 = new Clause(numFeatures, menor, "30", "<30" );
        rb.clauseList.addElement(featuresMenor30);

	Clause featuresIgual30 = new Clause(numFeatures, igual, "30", "=30" );
        rb.clauseList.addElement(featuresIgual30);

	Clause featuresMaior30 = new Clause(numFeatures, maior, "30", ">30" );
        rb.clauseList.addElement(featuresMaior30);
	
	Clause featuresMenor60 = new Clause(numFeatures, menor, "60", "<60" );
        rb.clauseList.addElement(featuresMenor60);

	Clause featuresIgual60 = new Clause(numFeatures, igual, "60", "=60" );
        rb.clauseList.addElement(featuresIgual60);

	Clause featuresMaior60 = new Clause(numFeatures, maior, "60", ">60" );
        rb.clauseList.addElement(featuresMaior60);

	// The Baixo, Medio and Alto conclusions set NovaFamiliaridade to "0", "1" and "2", the same
	// scale as Familiaridade.
	Clause novaBaixo = new Clause(novaFamiliaridade, igual, "0", "Baixo" );
        rb.clauseList.addElement(novaBaixo);

	Clause novaMedio = new Clause(novaFamiliaridade, igual, "1", "Medio" );
        rb.clauseList.addElement(novaMedio);

	Clause novaAlto = new Clause(novaFamiliaridade, igual, "2", "Alto" );
	rb.clauseList.addElement(novaAlto);

	// Reloads the familiarity clauses by position; this gives back the same fam0, fam1 and fam2
	// objects only because they were the first three clauses appended to a clauseList that started
	// empty.
	fam0 = (Clause)rb.clauseList.elementAt( 0);
        fam1 = (Clause)rb.clauseList.elementAt( 1);
        fam2 = (Clause)rb.clauseList.elementAt( 2);
	
	//Baixo
	clausulas.removeAllElements();
        // With fam0 and fewer than 10 accesses, every feature-count band (<30, =30, 30 to 60, =60,
        // >60) concludes Baixo, in Nova1 to Nova3.
        clausulas.addElement( fam0 );
        clausulas.addElement( acessosMenor10 );
        clausulas.addElement( featuresMenor30 );
	
        Rule nova1 = new Rule( rb, clausulas, novaBaixo, "Nova1" );
        rb.ruleList.addElement( nova1 );

	clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( acessosMenor10 );
        clausulas.addElement( featuresIgual30 );

        Rule nova2a = new Rule( rb, clausulas, novaBaixo, "Nova2a" );
        rb.ruleList.addElement( nova2a );

        // Instead of clearing, the variant rules edit the previous list: removing "=30" and adding
        // ">30" and "<60" turns Nova2a's [fam0, <10, =30] into Nova2's [fam0, <10, >30, <60], an
        // open interval made of two clauses.
        clausulas.removeElement( featuresIgual30 );
	clausulas.addElement( featuresMaior30 );
	clausulas.addElement( featuresMenor60 );
	
        Rule nova2 = new Rule( rb, clausulas, novaBaixo, "Nova2" );
        rb.ruleList.addElement( nova2 );

	clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( acessosMenor10 );
        clausulas.addElement( featuresIgual60 );

        Rule nova3a = new Rule( rb, clausulas, novaBaixo, "Nova3a" );
        rb.ruleList.addElement( nova3a );

        // Traced: Nova3a is [fam0, <10, =60], and Nova3 becomes [fam0, <10, >60].
        clausulas.removeElement( featuresIgual60 );
	clausulas.addElement( featuresMaior60 );
	
        Rule nova3 = new Rule( rb, clausulas, novaBaixo, "Nova3" );
        rb.ruleList.addElement( nova3 );

	clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( acessosIgual10 );
        clausulas.addElement( featuresMenor30 );
        Rule nova4a = new Rule( rb, clausulas, novaBaixo, "Nova4a" );
        rb.ruleList.addElement( nova4a );

        // removeElement closes the gap and addElement appends, so [fam0, =10, <30] becomes [fam0,
        // <30, >10, <20] for Nova4, meaning 10 to 20 accesses exclusive with fewer than 30
        // features.
        clausulas.removeElement( acessosIgual10 );
	clausulas.addElement( acessosMaior10 );
	clausulas.addElement( acessosMenor20 );
        Rule nova4 = new Rule( rb, clausulas, novaBaixo, "Nova4" );
        rb.ruleList.addElement( nova4 );

	// Nova5a to Nova5 cover fam0 with 10 to under 20 accesses and 30 to under 60 features, and
	// conclude Medio instead of Baixo.
	clausulas.removeAllElements();
        clausulas.addElement( fam0 );
        clausulas.addElement( acessosIgual10 );
        clausulas.addElement( featuresIgual30 );
        Rule nova5a = new Rule( rb, clausulas, novaMedio, "Nova5a" );
        rb.ruleList.addElement( nova5a );

        clausulas.removeElement( featuresIgual30 );
	clausulas.addElement( featuresMaior30 );
	clausulas.addElement( featuresMenor60 );
        Rule nova5b = new Rule( rb, clausulas, novaMedio, "Nova5b" );
        rb.ruleList.addElement( nova5b );

        // Traced: Nova5b's [fam0, =10, >30, <60] becomes [fam0, >30, <60, >10, <20] for Nova5c.
        clausulas.removeElement( acessosIgual10 );
	clausulas.addElement( acessosMaior10 );
	clausulas.addElement( acessosMenor20 );
        Rule nova5c = new Rule( rb, clausulas, novaMedio, "Nova5c" );
        rb.ruleList.addElement( nova5c );

        // Traced: Nova5 ends as [fam0, >10, <20, =30], that is, between 10 and 20 accesses with
        // exactly 30 features.
        clausulas.removeElement( featuresMaior30 );
        clausulas.removeElement( featuresMenor60 );
        clausulas.addElement( featuresIgual30 );
	
        Rule nova5 = new Rule( rb, clausulas, novaMedio, "Nova5" );
        rb.ruleList.addElement( nova5 );

	//Medio

	clausulas.removeAllElements();
        // With fam1 and fewer than 10 accesses, every feature-count band keeps Medio (Nova6 to
        // Nova8), following the same steps as the Baixo block for fam0.
        clausulas.addElement( fam1 );
        clausulas.addElement( acessosMenor10 );
        clausulas.addElement( featuresMenor30 );
	
        Rule nova6 = new Rule( rb, clausulas, novaMedio, "Nova6" );
        rb.ruleList.addElement( nova6 );

	clausulas.removeAllElements();
        clausulas.addElement( fam1 );
        clausulas.addElement( acessosMenor10 );
        clausulas.addElement( featuresIgual30 );

        Rule nova7a = new Rule( rb, clausulas, novaMedio, "Nova7a" );
        rb.ruleList.addElement( nova7a );

        clausulas.removeElement( featuresIgual30 );
	clausulas.addElement( featuresMaior30 );
	clausulas.addElement( featuresMenor60 );
	
        Rule nova7 = new Rule( rb, clausulas, novaMedio, "Nova7" );
        rb.ruleList.addElement( nova7 );

	clausulas.removeAllElements();
        clausulas.addElement( fam1 );
        clausulas.addElement( acessosMenor10 );
        clausulas.addElement( featuresIgual60 );

        Rule nova8a = new Rule( rb, clausulas, novaMedio, "Nova8a" );
        rb.ruleList.addElement( nova8a );

        clausulas.removeElement( featuresIgual60 );
	clausulas.addElement( featuresMaior60 );
	
        Rule nova8 = new Rule( rb, clausulas, novaMedio, "Nova8" );
        rb.ruleList.addElement( nova8 );

	// With fam1, 10 to under 20 accesses and fewer than 30 features, the result stays Medio
	// (Nova9a as [fam1, =10, <30], Nova9 as [fam1, <30, >10, <20]).
	clausulas.removeAllElements();
        clausulas.addElement( fam1 );
        clausulas.addElement( acessosIgual10 );
        clausulas.addElement( featuresMenor30 );
        Rule nova9a = new Rule( rb, clausulas, novaMedio, "Nova9a" );
        rb.ruleList.addElement( nova9a );

        clausulas.removeElement( acessosIgual10 );
	clausulas.addElement( acessosMaior10 );
	clausulas.addElement( acessosMenor20 );
        Rule nova9 = new Rule( rb, clausulas, novaMedio, "Nova9" );
        rb.ruleList.addElement( nova9 );


	//Alto
	clausulas.removeAllElements();
        // With fam1, 10 to under 20 accesses and 30 to under 60 features, the result rises to
        // Alto; the four rules use the same edit sequence as Nova5a to Nova5, ending with Nova10
        // as [fam1, >10, <20, =30].
        clausulas.addElement( fam1 );
        clausulas.addElement( acessosIgual10 );
        clausulas.addElement( featuresIgual30 );
        Rule nova10a = new Rule( rb, clausulas, novaAlto, "Nova10a" );
        rb.ruleList.addElement( nova10a );

        clausulas.removeElement( featuresIgual30 );
	clausulas.addElement( featuresMaior30 );
	clausulas.addElement( featuresMenor60 );
        Rule nova10b = new Rule( rb, clausulas, novaAlto, "Nova10b" );
        rb.ruleList.addElement( nova10b );

        clausulas.removeElement( acessosIgual10 );
	clausulas.addElement( acessosMaior10 );
	clausulas.addElement( acessosMenor20 );
        Rule nova10c = new Rule( rb, clausulas, novaAlto, "Nova10c" );
        rb.ruleList.addElement( nova10c );

        clausulas.removeElement( featuresMaior30 );
        clausulas.removeElement( featuresMenor60 );
        clausulas.addElement( featuresIgual30 );
	
        Rule nova10 = new Rule( rb, clausulas, novaAlto, "Nova10" );
        rb.ruleList.addElement( nova10 );
    }

    /**
     * Runs one inference over parallel vectors: the name at index a receives the value at the same
     * index. vVecValores must be at least as long as vVecRegrasUrl, each name must be a key in
     * variableList and each value a String; otherwise elementAt, the setValue call or the cast
     * throws. It returns what forwardChain returns, or a new empty Vector when the base has no
     * variables.
     */
    public Vector inferencia(Vector vVecRegrasUrl, Vector vVecValores) {
	Vector vVecSaida = new Vector();
	RuleVariable ruleVariable;
	Rule r;
	String sTmp = "";
        if ( rb.getVariableList().isEmpty() )
	    return vVecSaida;

	// Every variable is first set to null so that values from an earlier call do not carry over;
	// variables not named in vVecRegrasUrl stay null during chaining.
	Enumeration e = rb.getVariableList().keys();
	while (e.hasMoreElements()){
	  String key = (String) e.nextElement();
	  ruleVariable = (RuleVariable)rb.variableList.get(key);
	  ruleVariable.setValue(null);
	}
	// Clearing each rule's fired flag lets rules that fired in an earlier call fire again.
	int iTam = rb.getRuleList().size();
	for (int a = 0; a < iTam; a++){
	  r = (Rule)rb.getRuleList().elementAt(a);
	  r.setFired(false);
	}
	
	// Example: names ["Familiaridade", "Diagrama", "ItemModelo"] with values ["0", "Contexto",
	// "Feature"] satisfy F0, DContexto and IFeature, the antecedents of Contexto1, whose
	// consequent is the Acao = Detalhar clause.
	iTam = vVecRegrasUrl.size();
	for (int a = 0; a < iTam; a++){
	  ruleVariable = (RuleVariable)rb.variableList.get(vVecRegrasUrl.elementAt(a));
	  sTmp = (String)vVecValores.elementAt(a);
	  ruleVariable.setValue(sTmp);
	}
	
	// displayVariables runs before and after forwardChain, so its output shows first the loaded
	// inputs and then the values after chaining.
	rb.displayVariables();
	vVecSaida = rb.forwardChain();
	rb.displayVariables();

	return vVecSaida;

    }

}
