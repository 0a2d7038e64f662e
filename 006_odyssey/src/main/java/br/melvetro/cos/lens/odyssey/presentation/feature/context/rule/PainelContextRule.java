/*
 * Swing panel that edits a context rule: a name field, a read-only preview of the rule, and
 * Antecedent and Consequent tabs that each hold an expression editor. copiaDadosEdicao loads a
 * rule into these widgets, and capturaDadosEdicao writes the name back and warns about conflicting
 * composition rules. The Accept and Clear buttons act on the item currently selected in the
 * modeling environment. They first remove that rule from ContextRuleManager, then change the side
 * shown in the active tab and redraw the preview. Accept adds the rule back to the manager only
 * when both its antecedent and consequent are set.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.context.rule;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.Expression;
import br.melvetro.cos.lens.odyssey.model.feature.context.rule.ContextRule;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.application.ContextRuleManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Iterator;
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

/**
 * Painel para edição de regras de contexto.
 *
 */

public class PainelContextRule extends PainelEdicaoCategoria {
	/**
	 * Keys under which the constructor registers styles in doc; updateRegra fetches the styles
	 * back by these keys.
	 */
	private static final String REGULAR = "regular";
	private static final String KEYWORD = "italic";
	private JTextField edName = new JTextField(15);
	private JTextPane edRule = new JTextPane();
	/**
	 * Styled document of edRule. It is set once in the constructor and fully rewritten by each
	 * updateRegra call.
	 */
	private StyledDocument doc;
	/**
	 * Filled by copiaDadosEdicao from the selected application or, if there is none, the selected
	 * domain, and passed to the editors' combo boxes.
	 */
	private Vector contexts;
	private Vector contextFeatures;
	private Vector features;
	
	/**
	 * The tabs are added in this order, so tab index 0 is this editor and index 1 is pnConsequent;
	 * both button handlers rely on that mapping.
	 */
	private PainelEdicaoExpressoesContextRule pnAntecedent = new PainelEdicaoExpressoesContextRule(0);
	private PainelEdicaoExpressoesContextRule pnConsequent = new PainelEdicaoExpressoesContextRule(1);
	/**
	 * Snapshot clone of a complete rule taken when it is loaded; Accept resets it to null.
	 */
	private Object oldItem;

	private final JTabbedPane tabs=new JTabbedPane();

	/**
	 * Construtor
	 */
	public PainelContextRule() {
		super();
		
		edName.setEditable(true);
		edRule.setEditable(false);
		doc=edRule.getStyledDocument();
		// The keyword style inherits from regular, which inherits the default style, and it only
		// adds bold blue text.
		Style defaultStyle = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		Style regular = doc.addStyle(REGULAR, defaultStyle);
		
		Style s = doc.addStyle(KEYWORD, regular);
		StyleConstants.setBold(s, true);
		StyleConstants.setForeground(s, Color.BLUE);

		this.setTitulo("Context Rule");
		setLayout(new BorderLayout());

		final JPanel pnCenter = new JPanel(new BorderLayout());

		// Name
		final JPanel pnNorth = new JPanel(new FlexGridLayout(3, 2, 5, 5));

		pnNorth.add(new JLabel("Name:"));
		pnNorth.add(edName);

		pnNorth.add(new JLabel("Rule:"));
		pnNorth.add(new JScrollPane(edRule));
		edRule.setText("");

		tabs.add("Antecedent",pnAntecedent);
		tabs.add("Consequent",pnConsequent);
		tabs.setSelectedIndex(0);
		
		final JPanel pnSouth = new JPanel(new GridLayout(1, 3));
		final JButton btnAccept = new JButton("Accept Expression");
		final JButton btnClear = new JButton("Clear Expression");

		pnSouth.add(btnAccept);
		pnSouth.add(btnClear);

		btnAccept.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				Expression expressao;
				// Assumes the selected item is a ContextRule; any other type fails the cast.
				final ContextRule crSelecionada = (ContextRule) Ambiente
						.getInstancia().getAmbienteModelagem()
						.getItemSelecionado();

				switch (tabs.getSelectedIndex()) {
				case 0:
					expressao = pnAntecedent.getExpressao();
					if (expressao == null) {
						JOptionPane.showMessageDialog(null,
								"An antecedent expression must be created.",
								"Agent Dialog", JOptionPane.INFORMATION_MESSAGE,
								Icone.getInstancia().getIcone(
										"icones/genericos/barco.gif"));
						return;
					}
					// The rule leaves the manager before it changes and is re-added below only if
					// both sides are set, so a half-built rule stays unregistered.
					editaRegra(crSelecionada);
					crSelecionada.setAntecedente(expressao);
					break;
				case 1:
					expressao = pnConsequent.getExpressao();
					if (expressao == null) {
						JOptionPane.showMessageDialog(null,
								"A consequent expression must be created.",
								"Agent Dialog", JOptionPane.INFORMATION_MESSAGE,
								Icone.getInstancia().getIcone(
										"icones/genericos/barco.gif"));
						return;
					}
					editaRegra(crSelecionada);
					crSelecionada.setConsequente(expressao);
					break;
				}

				// For example, accepting an antecedent on a rule that has no consequent leaves it
				// out of the manager until the consequent is also accepted.
				if ((crSelecionada.getAntecedente() != null)
						&& (crSelecionada.getConsequente() != null)) {
					ContextRuleManager.getInstancia().addContextRule(crSelecionada);
				}

				oldItem = null;

				// Runs even when the rule was not re-registered, so the preview always shows the
				// current state.
				updateRegra(crSelecionada);
			}
		});

		btnClear.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				final int aba=tabs.getSelectedIndex();
				ContextRule crSelecionada = (ContextRule) Ambiente.getInstancia()
						.getAmbienteModelagem().getItemSelecionado();

				// Clearing removes the rule from the manager and never adds it back, so it stays
				// out until Accept completes both sides again.
				editaRegra(crSelecionada);
				
				switch(aba) {
				case 0:
					clearPanel(pnAntecedent);
					crSelecionada.setAntecedente(null);
					break;
				case 1:
					clearPanel(pnConsequent);
					crSelecionada.setConsequente(null);
					break;
				}
				updateRegra(crSelecionada);
			}

			private void clearPanel(PainelEdicaoExpressoesContextRule pn) {
				// The cleared expression is removed from both combo boxes so it can no longer be
				// picked as an operand, then the editor's text and expression are reset.
				pn.leftCombo.removeItem(pn.expressao);
				pn.rightCombo.removeItem(pn.expressao);
				pn.expressao= null;
				pn.taExpressao.setText("");				
			}
		});

		pnCenter.add("North", pnNorth);
		pnCenter.add(tabs);
		pnCenter.add("South", pnSouth);

		this.add(pnCenter);

	}


	@Override
	public void copiaDadosEdicao(final ModeloAbstrato item) {
		// Loading always starts on the Antecedent tab.
		tabs.setSelectedIndex(0);
		final ContextRule cr = (ContextRule) item;

		edName.setText(cr.getNome());
		updateRegra(cr);

		oldItem = null;
		// Only a rule with antecedent, consequent and related features all non-null gets a
		// snapshot; otherwise oldItem stays null.
		if ((cr.getAntecedente() != null) && (cr.getConsequente() != null) && (cr.getRelatedFeatures() != null)) {
			try {
				oldItem = cr.clone(cr.getIdentificador());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}

		
		// A selected application takes precedence over the selected domain as the source of
		// features and contexts.
		if (Ambiente.getInstancia().getAplicacaoSelecionada() != null) {
			this.features = Ambiente.getInstancia().getAplicacaoSelecionada().pegaFeatures(703);
			// features holds the items returned for 703, followed by those for 702.
			this.features.addAll(Ambiente.getInstancia().getAplicacaoSelecionada().pegaFeatures(702));
			this.contexts = Ambiente.getInstancia().getAplicacaoSelecionada().pegaContextDefinitions();
		} else {
			this.features = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(703);
			this.features.addAll(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(702));
			this.contexts = Ambiente.getInstancia().getDominioSelecionado().pegaContextDefinitions();
		}
		
		// The antecedent editor gets both features and contexts, while the consequent editor gets
		// features only.
		pnAntecedent.povoaComboBox(this.features, this.contexts);
		pnConsequent.povoaComboBoxFeatures(this.features);

		// A missing side shows placeholder text instead of an expression.
		if (cr.getAntecedente() == null)
		{
			pnAntecedent.setExpressaoPainel("<undefined antecendent>");
		}
		else
		{
			pnAntecedent.setExpressaoPainel(cr.getAntecedente().toString());			
		}
		if (cr.getConsequente() == null)
		{
			pnConsequent.setExpressaoPainel("<undefined consequent>");
		}
		else
		{
			pnConsequent.setExpressaoPainel(cr.getConsequente().toString());
		}
	}

	private void updateRegra(final ContextRule cr) {
		try {
			// Clears and rebuilds the preview. For antecedent "A" and consequent "B" it shows "A
			// implies B", with " implies " in the keyword style.
			doc.remove(0, doc.getLength());
			doc.insertString(doc.getLength(), cr.getAntecedentString(), doc.getStyle(REGULAR) );
			doc.insertString(doc.getLength(), " implies ", doc.getStyle(KEYWORD));
			doc.insertString(doc.getLength(), cr.getConsequentString(), doc.getStyle(REGULAR) );
		} catch (BadLocationException e) {
			e.printStackTrace();
		};
		
	}
	
	@Override
	public boolean capturaDadosEdicao(final ModeloAbstrato item) {

		// Both editors' expressions are reset before the rule's fields are read.
		pnAntecedent.setExpressao(null);
		pnConsequent.setExpressao(null);
		
		final ContextRule cr = (ContextRule) item;
		cr.setNome(edName.getText());
		FeatureBase auxFeature;
		CompositionRule auxRegra;
		int contaCRs_cm = 0;
		Vector vTemp;
		
		if (cr.getParent() != null) {
		}

		String avisos = "";
		
		// Warn about composition rules whose antecedent uses a feature of the consequent
		Expression exp = cr.getConsequente();
		// Warnings are checked only when the rule has a consequent.
		if (exp != null) {
			vTemp = new Vector();
			// The elements are copied into a new vector, and each one is cast to FeatureBase while
			// iterating.
			vTemp.addAll(exp.getElements());
			for (Iterator itr = vTemp.iterator(); itr.hasNext();) {
				// The counter restarts for each feature, so its heading is written once. For
				// example, feature F with matching rules R1 and R2 gives "Feature: F" followed by
				// two indented "Rule:" lines.
				contaCRs_cm = 0;
				auxFeature = (FeatureBase) itr.next();
				if (auxFeature.getTraceOption(721) != null) {
					for (Enumeration en = auxFeature.getTraceOption(721).elements(); en.hasMoreElements();) {
						auxRegra = (CompositionRule) en.nextElement();
						// A composition rule is reported only if its antecedent's features include
						// this consequent feature.
						if (auxRegra.getAntecedente().getFeatures().contains(auxFeature)) {
							contaCRs_cm++;
							if (contaCRs_cm == 1) {
								avisos += "Feature: " + auxFeature.getNome() + "\n";
							}
							avisos += "     Rule: " + auxRegra.getNome() + " - " + auxRegra.toString() + "\n";
						}
					}
				}
			}
			// The dialog appears only if some warning was collected; the method returns true
			// either way.
			if (!avisos.equals("")) {
				JOptionPane.showMessageDialog(null, avisos, "Attention",
						JOptionPane.WARNING_MESSAGE);
			}
		}
		return true;
	}

	/**
	 * The text comes straight from the item's toString.
	 */
	public String getExpressao(final ModeloAbstrato item) {
		return item.toString();
	}
	
	/**
	 * Editing a rule starts by removing it from ContextRuleManager; the callers decide whether to
	 * add it back.
	 */
	private void editaRegra(ContextRule regra) {
		ContextRuleManager.getInstancia().removeContextRule(regra);
	}

	
}
