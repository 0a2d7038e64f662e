/*
 * Edits one composition rule, the item selected in the modeling environment. copiaDadosEdicao
 * loads the rule's name and type, renders it as styled text, and refills both expression panels
 * from the selected domain's features. In the current tab's panel the user builds an antecedent or
 * a consequent, and Accept writes it into the rule, while Clear removes that side. Both buttons
 * first take the rule out of CompositionRuleManager, and Accept puts it back only once both sides
 * are set. capturaDadosEdicao ends the edit by dropping both panels' expressions and raising a
 * notification event.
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
	
    /**
     * Keys under which the two styles are registered on the rule document and looked up again in
     * updateRegra.
     */
    private static final String REGULAR = "regular";
    private static final String KEYWORD = "italic";
    
    private JTextField edNome = new JTextField(15);
    private JTextField edTipo = new JTextField(15);
    private JTextPane edRegra = new JTextPane();

    /**
     * Styled document of edRegra, rewritten from scratch by updateRegra whenever the rule changes.
     */
    private StyledDocument doc;
    
    /**
     * Features of the selected domain, fetched again in copiaDadosEdicao and sorted in place by
     * the panels when they fill their combos.
     */
    private Vector features;
    
    private PainelEdicaoExpressoes pnAntecedent = new PainelEdicaoExpressoes();
	private PainelEdicaoExpressoes pnConsequent = new PainelEdicaoExpressoes();
	
	// copia da regra tirada ao iniciar a edicao
	private Object oldItem;
	/**
	 * The selected index picks the side the buttons act on: 0 is the antecedent panel and 1 the
	 * consequent panel, in the order the tabs are added.
	 */
	private final JTabbedPane tabs = new JTabbedPane();
	
    public PainelCompositionRules() {
        
        // All three fields only display the rule; it changes only through the expression panels
        // and the two buttons.
        edNome.setEditable(false);
        edTipo.setEditable(false);        
        edRegra.setEditable(false);

        //Coloca um documento estilizado
        doc = ((StyledDocument)edRegra.getDocument());
        Style def = StyleContext.getDefaultStyleContext().
                        getStyle(StyleContext.DEFAULT_STYLE);
        Style regular = doc.addStyle(REGULAR, def);
        // The keyword style inherits from the regular one and adds bold and blue, so only the rule
        // type stands out.
        Style s = doc.addStyle(KEYWORD, regular);
        StyleConstants.setBold(s, true);
        StyleConstants.setForeground(s, Color.BLUE);

        
        
        this.setTitulo("Composition Rule");
        
        setLayout(new BorderLayout());
        JPanel pnP = new JPanel(new BorderLayout());

        // criando referencias iniciais
        JPanel pnBC = new JPanel(new FlexGridLayout(3,2,5,5));
        pnBC.add(new JLabel("Name:"));
        pnBC.add(edNome);
        pnBC.add(new JLabel("Type:"));
        pnBC.add(edTipo);
        pnBC.add(new JLabel("Rule:"));
        pnBC.add(new JScrollPane(edRegra));
        edRegra.setText("");
                
        
        tabs.add("Antecedent",pnAntecedent);     
        tabs.add("Consequent",pnConsequent);
        tabs.setSelectedIndex(0);

        // panel criation buttons
        JPanel pnBotoes = new JPanel(new GridLayout(1,3));

        JButton btnAceitaExpressao = new JButton("Accept Expression");
        JButton btnLimpaExpressao = new JButton("Clear Expression");

        pnBotoes.add(btnAceitaExpressao);
        pnBotoes.add(btnLimpaExpressao);

        btnAceitaExpressao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The rule is read from the environment's selection at click time, so the cast
				// throws if the selected item is not a CompositionRule.
				CompositionRule regraSelecionada = (CompositionRule)
					Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
				// obtem qual painel esta ativo
                        
			switch (tabs.getSelectedIndex()) {
				case 0:
					// Returning here leaves both the rule and the manager untouched, because
					// editaRegra has not run yet.
					if (pnAntecedent.getExpressao()== null) {
						JOptionPane.showMessageDialog(null,"An antecedent expression must be created.","Agent Dialog",
							JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
						return;
					}
					// The rule leaves the manager before its side is replaced; the check after the
					// switch re-adds it only when it is complete.
					editaRegra(regraSelecionada);
					regraSelecionada.setAntecedente(pnAntecedent.getExpressao());
					break;

				case 1:
					if (pnConsequent.getExpressao()== null) {
						JOptionPane.showMessageDialog(null,"A consequent expression must be created.","Agent Dialog",
							JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
						return;
					}
					editaRegra(regraSelecionada);
					regraSelecionada.setConsequente(pnConsequent.getExpressao());
					break;
			}
			// Example: with an antecedent set and the consequent still null, the rule stays out of
			// the manager; accepting a consequent later adds it back.
			if (regraSelecionada.getAntecedente() != null && regraSelecionada.getConsequente() != null) {
				CompositionRuleManager.getInstancia().addRule(regraSelecionada);
			}
			oldItem = null;
			updateRegra(regraSelecionada);
           }
		});

        btnLimpaExpressao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int select = tabs.getSelectedIndex();
                
                CompositionRule regraSelecionada = (CompositionRule)
                	Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
                // The rule leaves the manager and, with one side about to be null, is not re-added
                // by this button.
                editaRegra(regraSelecionada);
				
				switch(select) {
				case 0: 
					clearPanel(pnAntecedent); 			
					regraSelecionada.setAntecedente(null);
					break;
					
				case 1:
					clearPanel(pnConsequent); 
					regraSelecionada.setConsequente(null);
					break;
				}
				
				// apagando e colocando a regra denovo
				updateRegra(regraSelecionada);				
            }
            
            // Only the panel's current expression is removed from both combos; expressions built
            // earlier stay listed as operands.
            private void clearPanel(PainelEdicaoExpressoes pnEdicao) {
            	pnEdicao.leftCombo.removeItem(pnEdicao.expressao);
            	pnEdicao.rightCombo.removeItem(pnEdicao.expressao);
				pnEdicao.expressao = null; 
				pnEdicao.taExpressao.setText("");
            }
        });
        
        pnP.add("North",pnBC);

        pnP.add(tabs);     
        pnP.add("South",pnBotoes);
        
        this.add(pnP);
    }

    public void copiaDadosEdicao (ModeloAbstrato modelo) {
		// quando selecionada um outra regra, inicia-se com o panel de antecedente selecionado
        tabs.setSelectedIndex(0);
		CompositionRule regra = (CompositionRule)modelo;
        edNome.setText(regra.getNome());
        edTipo.setText(regra.getType());
        updateRegra(regra);
        oldItem = null;
        
        // A copy is kept only for a complete rule with related features; if cloning fails, oldItem
        // stays null.
        if (regra.getAntecedente() != null 
        		&& regra.getConsequente() != null
        		&& regra.getRelatedFeatures() != null) {
	        try {
				oldItem = regra.clone(regra.getIdentificador());
			} catch (CloneNotSupportedException e1) {
			}
		}
        
        // povoando combo box do antecendente e consequente 
        features = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures();
        // Each panel sorts this same vector and rebuilds its combos, keeping the expressions it
        // built earlier after the features.
        pnAntecedent.povoaComboBox(features);
        pnConsequent.povoaComboBox(features);
        
        // Only the displayed text is set; the panel's expression is not loaded from the rule, so
        // Accept uses whatever that panel last built.
        if (regra.getAntecedente() == null)
        	pnAntecedent.setExpressaoPainel("<undefined antecendent>");
        else 	
        	pnAntecedent.setExpressaoPainel(regra.getAntecedente().toString());
        	
        if (regra.getConsequente() == null)
        	pnConsequent.setExpressaoPainel("<undefined consequent>");
        else 	
			pnConsequent.setExpressaoPainel(regra.getConsequente().toString());
    }

    /**
     * Rewrites the whole document in three runs. Example: antecedent string A, type T and
     * consequent string B give the text A T B, where only the middle run, spaces included, uses
     * the keyword style.
     */
    private void updateRegra(CompositionRule regra) {
        
        //erase all the rule
        try {
			doc.remove(0,doc.getLength());
            doc.insertString(doc.getLength(),regra.getAntecedentString(), doc.getStyle(REGULAR));
            doc.insertString(doc.getLength()," " + regra.getType() + " ", doc.getStyle(KEYWORD));
            doc.insertString(doc.getLength(),regra.getConsequentString(), doc.getStyle(REGULAR));
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
    }    
    
    /**
     * Clears both panels' expressions so nothing built for this rule carries over to the next one;
     * text areas and combos are kept. Always returns true.
     */
    public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
        
    	pnAntecedent.setExpressao(null);
    	pnConsequent.setExpressao(null);
    	
    	CompositionRule regra = (CompositionRule)modelo;
    	
        if (regra.getParent() != null) {
            // so atualiza no modelo se eela ja foi aberta no modelo
            EventNotificationManager.getInstance()
            	.createCompositionRuleEvent(regra);
        }
        return true;
    }
    
    /**
     * Retorna a expressao a ser exibida no olhar da regra.
     */
    public String getExpressao(ModeloAbstrato modelo) {
        return modelo.toString();        
    }
    
    /**
     * Both buttons call this before changing a side; any identifier other than the two cases
     * leaves the manager unchanged.
     */
    private void editaRegra(CompositionRule regra) {
		// 721: regra inclusiva, 722: regra exclusiva
		switch (regra.getIdentificador()) {
		case 721:
			CompositionRuleManager.getInstancia()
				.removeInclusiveCompositionRule((InclusiveCompositionRule)regra);
			break;
		case 722:
			CompositionRuleManager.getInstancia()
				.removeExclusiveCompositionRule((ExclusiveCompositionRule)regra);
			break;
		default: 
		}
    }
}
