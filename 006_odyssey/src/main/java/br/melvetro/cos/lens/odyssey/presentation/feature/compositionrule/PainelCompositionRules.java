/*
 * Edits one composition rule. Its name, type and rule text are shown read-only, and two
 * PainelEdicaoExpressoes tabs build the antecedent and the consequent. copiaDadosEdicao loads the
 * selected rule and fills both expression panels with the features of the selected application, or
 * of the selected domain when no application is selected. The Accept and Clear buttons act on the
 * item currently selected in the modelling environment. Each one first takes the rule out of
 * CompositionRuleManager through editaRegra, then changes the side for the open tab, and then
 * redraws the rule text with updateRegra. Accept registers the rule again only when both sides are
 * set. capturaDadosEdicao resets both panels' working expressions and raises a composition rule
 * event for rules that have a parent.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.ExclusiveCompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.InclusiveCompositionRule;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class PainelCompositionRules extends PainelEdicaoCategoria {

    private JTextField edNome = new JTextField(15);
    private JTextField edTipo = new JTextField(15);
    /**
     * Styled pane for the rendered rule. Its document is kept in doc and gets the REGULAR and
     * KEYWORD styles in the constructor.
     */
    private JTextPane edRegra = new JTextPane();
// Attributes
  private StyledDocument doc;
  /**
   * Names of the two styles added to doc. KEYWORD is made bold and blue, and updateRegra uses it
   * for the rule type between the two sides.
   */
  private final static String REGULAR = "regular";
  private final static String KEYWORD = "italic";

    /**
     * Features of the selected application or domain, reloaded on each copiaDadosEdicao.
     * povoaComboBox sorts this Vector itself by name.
     */
    private Vector features;
    private PainelEdicaoExpressoes pnAntecedent = new PainelEdicaoExpressoes();
    private PainelEdicaoExpressoes pnConsequent = new PainelEdicaoExpressoes();
    /**
     * Clone of the loaded rule, taken only when the antecedent, the consequent and the related
     * features are all set. Accept resets it to null.
     */
    private Object oldItem;
	/**
	 * Tab index 0 is the antecedent panel and index 1 the consequent panel. Both button listeners
	 * switch on this index.
	 */
	private final JTabbedPane tabs = new JTabbedPane();;
  
    public PainelCompositionRules() {
	        super();
	        //Componentes Somente Leitura
	        edNome.setEditable(false);
	        edTipo.setEditable(false);
	        // All three fields are display-only. The rule changes only through the expression tabs
	        // and their buttons.
	        edRegra.setEditable(false);
	             // ------------------ Set up styles for document -------------------
	        doc = edRegra.getStyledDocument();
        	StyleContext sc = StyleContext.getDefaultStyleContext();
	        Style defaultStyle = sc.getStyle(StyleContext.DEFAULT_STYLE);
	        // Regular text
	        Style regular = doc.addStyle(REGULAR, defaultStyle);
	        // Formatted text
	        Style italic = doc.addStyle(KEYWORD, regular);
	        // Derived from the regular style, so it inherits the default font and adds only bold
	        // and a blue foreground.
	        StyleConstants.setBold(italic, true);
	        StyleConstants.setForeground(italic, Color.blue);
	        setTitulo("Composition Rule");
	        
	        setLayout(new BorderLayout());
	        JPanel competedorTela = new JPanel(new BorderLayout());
	        
	        // Three label/field rows in two columns: name, type and the scrollable rule text.
	        JPanel pnDados = new JPanel(new FlexGridLayout(3, 2, 5, 5));
	
	        pnDados.add(new JLabel("Name:"));
	        pnDados.add(edNome);
	        pnDados.add(new JLabel("Type:"));
	        pnDados.add(edTipo);
	        pnDados.add(new JLabel("Rule:"));
	        pnDados.add(new JScrollPane(edRegra));
	        edRegra.setText("");
	        tabs.add("Antecedent", pnAntecedent);
	        tabs.add("Consequent", pnConsequent);
	
	        tabs.setSelectedIndex(0);
	
	     // The button panel
	        JPanel buttonPanel = new JPanel ( new GridLayout ( 1, 3 ) );
	            JButton acceptButton = new JButton ( "Accept Expression");
	            JButton clearButton = new JButton ( "Clear Expression");
	         buttonPanel.add ( acceptButton ); buttonPanel.add ( clearButton );
	         
	         acceptButton.addActionListener( new ActionListener() {
	            public void actionPerformed(ActionEvent e){
	                // Uses the environment's currently selected item. A non-CompositionRule item
	                // makes this cast throw.
	                CompositionRule composicao = (CompositionRule)Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
	                switch (tabs.getSelectedIndex()){
	                        // With no antecedent built, this only shows a message. Returning
	                        // before editaRegra leaves the rule's registration in the manager as
	                        // it was.
	                        case 0 :if (pnAntecedent.getExpressao() == null){
	                                     JOptionPane.showMessageDialog(null,
	                                                           "An antecedent expression must be created.",
	                                                           "Agent Dialog",
	                                                           JOptionPane.INFORMATION_MESSAGE,
	                                                           Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
	                                     return;
	                                }
	                                else{
	                                        // The rule is removed from the manager before its side
	                                        // is replaced. If the other side is still null, it
	                                        // stays out of the manager after this click.
	                                        editaRegra(composicao);
			                        composicao.setAntecedente( pnAntecedent.getExpressao());
	                                }
	                                break;
	                        case 1 :
	                			  if (pnConsequent.getExpressao() == null){
	                			         JOptionPane.showMessageDialog(null,
	                			                               "A consequent expression must be created.",
	                			                               "Agent Dialog",
	                			                               JOptionPane.INFORMATION_MESSAGE,
	                			                               Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
	                			   return;
	                	        }
	                	        else {
	                	                editaRegra(composicao);
	                			composicao.setConsequente(pnConsequent.getExpressao());
	                        }
					break;
	                }
					// Re-registers only complete rules. For example, accepting just an antecedent
					// on a new rule leaves it unregistered until a consequent is also accepted.
					if (composicao.getAntecedente() != null && composicao.getConsequente() != null)
						CompositionRuleManager.getInstancia().addRule(composicao);
	                oldItem = null;
	                updateRegra(composicao);
	                
	     }
		 });
		 
		 clearButton.addActionListener( new ActionListener() {
	            public void actionPerformed(ActionEvent e){
	                int tabIndex = tabs.getSelectedIndex();
	                CompositionRule composicao = (CompositionRule)Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
	                // Clear removes the rule from the manager and never adds it back, so a cleared
	                // rule stays unregistered until both sides are accepted again.
	                editaRegra(composicao);
	   	             switch (tabIndex){
		                	case 0 :
	                		clearPanel(pnAntecedent);
	                		composicao.setAntecedente(null);
					
	                		break;
	                	case 1 :
	                		clearPanel(pnConsequent);
	                		composicao.setConsequente(null);
					
	                		break;
	             	}
	                updateRegra(composicao);
	          }

		    // Drops the panel's current expression from both combo boxes, forgets it and blanks
		    // the text area. Composite expressions built earlier stay listed in the combos.
		    private void clearPanel(PainelEdicaoExpressoes painel)
		    {
		        painel.leftCombo.removeItem(painel.expressao);
		        painel.rightCombo.removeItem(painel.expressao);
		        painel.expressao = null;
		        painel.setExpressaoPainel("");
		    }
		 });
		 
		 // The strings are BorderLayout positions. The tabs, added without a position, take the
		 // centre.
		 competedorTela.add("North", pnDados);
		 competedorTela.add(tabs);
		 competedorTela.add("South", buttonPanel);
	
		 add(competedorTela);
	}
	
    /**
     * Loads the selected rule and always reopens the antecedent tab. The cast assumes
     * itemSelecionado is a CompositionRule.
     */
    public void copiaDadosEdicao(ModeloAbstrato itemSelecionado) {
        tabs.setSelectedIndex(0);
        CompositionRule composicao = (CompositionRule) itemSelecionado;
        edNome.setText(composicao.getNome());
        edTipo.setText(composicao.getType());
        updateRegra(composicao);
        oldItem = null;
        if (composicao.getAntecedente() == null || composicao.getConsequente() == null ||
        	composicao.getRelatedFeatures() == null)
        	oldItem = null;
        else
        try{
        	oldItem = composicao.clone(composicao.getIdentificador());	
        }catch(CloneNotSupportedException ex){}
        // The selected application's features take precedence. Otherwise the selected domain's
        // features are used.
        if (Ambiente.getInstancia().getAplicacaoSelecionada() != null)
            features = Ambiente.getInstancia().getAplicacaoSelecionada().pegaFeatures();
        else
            features = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures();
        // Repopulating keeps each panel's non-feature combo entries, so expressions built earlier
        // stay selectable after switching rules.
        pnAntecedent.povoaComboBox(features);
        pnConsequent.povoaComboBox(features);
        // An undefined side shows placeholder text, and the panel's own expressao field is left
        // unchanged.
        if (composicao.getAntecedente() == null)
            pnAntecedent.setExpressaoPainel("<undefined antecendent>");
        else
            pnAntecedent.setExpressaoPainel(composicao.getAntecedente().toString());

        if (composicao.getConsequente() == null)
            pnConsequent.setExpressaoPainel("<undefined consequent>");
        else
            pnConsequent.setExpressaoPainel(composicao.getConsequente().toString());
    }

  //update the rule in the box 
  private void updateRegra(CompositionRule composicao)
  {
	  
		  try {
	            // Rebuilds the whole document: the antecedent in the regular style, then the type
	            // padded with spaces in the keyword style, then the consequent. For example,
	            // antecedent "A", type "T" and consequent "B" read "A T B", with only "T" in bold
	            // blue.
	            doc.remove(0, doc.getLength());
	            
	            doc.insertString(doc.getLength(), composicao.getAntecedentString(), doc.getStyle(REGULAR));
	            doc.insertString(doc.getLength(), " " + composicao.getType() + " ", doc.getStyle(KEYWORD));
	            doc.insertString(doc.getLength(), composicao.getConsequentString(), doc.getStyle(REGULAR));
	        } catch (BadLocationException ex) {
	            // A failure is printed here and not rethrown.
	            ex.printStackTrace();
	        }
           
	   }
    
    
    /**
     * Resets both panels' working expressions without touching their combo entries or the rule. It
     * fires an event only for rules with a parent and always returns true.
     */
    public boolean capturaDadosEdicao(ModeloAbstrato itemSelecionado) {
        pnAntecedent.setExpressao(null);
        pnConsequent.setExpressao(null);
        CompositionRule composicao = (CompositionRule) itemSelecionado;
        if (composicao.getParent()!= null)
		       	 EventNotificationManager.getInstance().createCompositionRuleEvent(composicao);
        return true;
    }

    /**
     * Text of any model item, taken from its toString.
     */
    public String getExpressao(ModeloAbstrato b) {
        return b.toString();
    }
    
    // Removes the rule from the manager according to its kind (inclusive or exclusive)
    private void editaRegra(CompositionRule composicao)
		{
			// Picks the manager removal by identifier: 721 is cast to InclusiveCompositionRule and
			// 722 to ExclusiveCompositionRule. Any other identifier removes nothing.
			switch (composicao.getIdentificador()){
				case 721:
					CompositionRuleManager.getInstancia().removeInclusiveCompositionRule((InclusiveCompositionRule)composicao);
					break;
				case 722:
					CompositionRuleManager.getInstancia().removeExclusiveCompositionRule((ExclusiveCompositionRule)composicao);
			}
		}
}
