/*
 * Swing panel for building a boolean context expression step by step. The top row turns a chosen
 * feature, a comparison operator and a typed value into a BooleanExpression. The second row joins
 * two operands with AND, OR or XOR, or negates one with NOT. Each expression built is appended to
 * both operand combos, so it can be picked again as an operand and larger trees grow from earlier
 * ones. The expressao field holds the latest expression built or set, and both handlers show its
 * toString in the read-only text area. The combos hold no features until povoaComboBox runs; it
 * can be run again and keeps the expressions already built.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.context.definition;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureContexto;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.And;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.BooleanExpression;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.Expression;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.LiteralExpressionFeature;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.Not;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.Or;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.Xor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Painel que permite a edição de uma expressão
 */
public class PainelEdicaoExpressoesContextDefinition extends JPanel {

	// Controles visuais
	public JTextArea taExpressao = new JTextArea();
	/**
	 * Receives every FeatureComboItem made by povoaComboBox, whatever its type, while the two
	 * operand combos get only the boolean-typed ones.
	 */
	public JComboBox featureCombo = new JComboBox();
	/**
	 * Left operand of AND, OR and XOR: boolean feature items, expressions built so far, or the
	 * placeholder string when it would otherwise be empty.
	 */
	public JComboBox leftCombo = new JComboBox();
	/**
	 * Right operand, filled in step with leftCombo; it is also the only operand NOT reads.
	 */
	public JComboBox rightCombo = new JComboBox();
	public JComboBox opCombo = new JComboBox(); // Permite a escolha da operação entre atributo e valor
	/**
	 * The logical handler switches on the first character of the selection, so "AND", "OR", "XOR"
	 * and "NOT" must keep distinct initials; with the empty first entry it builds nothing.
	 */
	public JComboBox opLogCombo = new JComboBox();
	public JTextField edValue = new JTextField(15); // Permite a digitação de um valor
	/**
	 * Null until the first expression is built or setExpressao is called; the logical handler
	 * compares it by reference with its previous value to tell whether a branch built anything.
	 */
	public Expression expressao = null;

	/**
	 * Construtor da classe
	 */
	public PainelEdicaoExpressoesContextDefinition() {

		setLayout(new BorderLayout());

		JPanel painelOperacoes = new JPanel(new BorderLayout());
		JLabel rotulo = new JLabel("Value: ");

		opCombo.addItem("");
		opCombo.addItem("=");
		opCombo.addItem("<>");
		opCombo.addItem(">");
		opCombo.addItem("<");
		opCombo.addItem(">=");
		opCombo.addItem("<=");

		JButton botaoAdicionar = new JButton("Add");

		opLogCombo.addItem("");
		opLogCombo.addItem("AND");
		opLogCombo.addItem("OR");
		opLogCombo.addItem("XOR");
		opLogCombo.addItem("NOT");
		JButton botaoAdicionarLog = new JButton("Add");

		// ### CRIA PAINEL DE OPERAÇÕES ###
		JPanel painelExpressao = new JPanel();
		featureCombo.setMaximumRowCount(10);
		painelExpressao.add(featureCombo);
		painelExpressao.add(opCombo);
		painelExpressao.add(rotulo);
		painelExpressao.add(edValue);
		painelExpressao.add(botaoAdicionar);
		JPanel painelOperador = new JPanel();
		painelOperador.add(leftCombo);
		painelOperador.add(opLogCombo);
		painelOperador.add(rightCombo);
		painelOperador.add(botaoAdicionarLog);

		// Panel painelOperacoes
		painelOperacoes.add(BorderLayout.NORTH, painelExpressao);
		painelOperacoes.add(BorderLayout.SOUTH, painelOperador);

		// Empty grid placed in the centre of the creation panel, below the operation rows.
		JPanel painelGrade = new JPanel(new FlexGridLayout(5, 1, 5, 5));

		// ### CRIA PAINEL QUE CONTERÁ OS DOIS OUTROS ###
		JPanel painelSuperior = new JPanel(new GridLayout(2, 1, 5, 5));
		// GridLayout gives both rows the same height, so this empty panel reserves a second row as
		// tall as the operations panel.
		JPanel painelVazio = new JPanel();
		painelSuperior.add(painelOperacoes);
		painelSuperior.add(painelVazio);

		JPanel painelCriacao = new JPanel(new BorderLayout());
		painelCriacao.add(BorderLayout.NORTH, painelSuperior);
		painelCriacao.add(painelGrade);
		painelCriacao.setBorder(BorderFactory.createTitledBorder("Create expression:"));

		// ## CRIA PAINEL PARA EXIBIR A EXPRESSÃO ###
		JPanel painelExibicao = new JPanel(new BorderLayout());
		taExpressao.setEditable(false);
		taExpressao.setWrapStyleWord(true);
		painelExibicao.add(new JScrollPane(taExpressao));
		painelExibicao.setBorder(BorderFactory.createTitledBorder("Expression:"));

		// ### AGRUPA PAINÉIS ###
		add(BorderLayout.NORTH, painelCriacao);
		// Added without a constraint, so BorderLayout puts it in the centre, where it takes the
		// space left under the creation panel.
		add (painelExibicao);


		// ### INCLUIS EVENTOS ###
		botaoAdicionar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				Object selecaoLeft = featureCombo.getSelectedItem();

				// Only a feature can be compared with a typed value, so a built expression is
				// refused with a dialog.
				if (selecaoLeft instanceof Expression) {
					JOptionPane.showMessageDialog(null, "You must select a feature", "Agent Dialog",
							JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
					return;
				} else if (selecaoLeft instanceof FeatureComboItem) {
					//Cria a expressão booleana a partir da feature selecionada
					expressao = new BooleanExpression(
							((FeatureComboItem) featureCombo.getSelectedItem()).getContextInfoFeature(),
							((FeatureComboItem) featureCombo.getSelectedItem()).getEntityContextFeature(),
							(String) opCombo.getSelectedItem(),
							edValue.getText());
				} else {
					// Reached when the selection is null, for example when the combo is empty, so
					// the button does nothing.
					return;
				}

				//Coloca a expressão no painel de exibição
				setExpressaoPainel(expressao.toString());

				//Coloca as expressões nos combo
				//Quando a lista foi colocado a opção 
				//"Create an expression" removo
				if (leftCombo.getItemCount() ==1) {
					// removeItem matches by equals, so a fresh String equal to the placeholder
					// removes it; if the single item is a feature instead, nothing matches and
					// that item stays.
					leftCombo.removeItem(new String("Create an expression"));
				}
				if (rightCombo.getItemCount() ==1) {
					rightCombo.removeItem(new String("Create an expression"));
				}
				// The same object goes into both combos, so it can be chosen on either side, or on
				// both at once.
				leftCombo.addItem(expressao);
				rightCombo.addItem(expressao);
			}
		});

		botaoAdicionarLog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				Object selecaoLeft = leftCombo.getSelectedItem();
				Object selecaoRight = rightCombo.getSelectedItem();
				// Kept so the reference check after the switch can tell whether any branch
				// assigned a new expression.
				Expression anterior = expressao;

				// The empty first entry names no operator, so nothing is built.
				if (((String) opLogCombo.getSelectedItem()).length() == 0) {
					return;
				}
				// An initial that matches no case skips the switch and leaves expressao unchanged.
				switch(((String) opLogCombo.getSelectedItem()).charAt(0)) {
				case 'O' :
					//Para o OR
					if (selecaoLeft instanceof FeatureComboItem &&
							selecaoRight instanceof FeatureComboItem) {
						// Bare feature items are wrapped in LiteralExpressionFeature so both
						// operands are Expressions; the four branches cover each mix of feature
						// and expression, and if either side is the placeholder string or null,
						// none matches.
						expressao = new Or(
								new LiteralExpressionFeature(
										((FeatureComboItem) leftCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) leftCombo.getSelectedItem()).getEntityContextFeature()),
								new LiteralExpressionFeature(
										((FeatureComboItem) rightCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) rightCombo.getSelectedItem()).getEntityContextFeature()));
					} else if (selecaoLeft instanceof FeatureComboItem &&
							selecaoRight instanceof Expression) {
						expressao = new Or(
								new LiteralExpressionFeature(
										((FeatureComboItem) leftCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) leftCombo.getSelectedItem()).getEntityContextFeature()),
								(Expression) rightCombo.getSelectedItem());
					} else if (selecaoLeft instanceof Expression &&
							selecaoRight instanceof FeatureComboItem) {
						expressao = new Or(
								(Expression) leftCombo.getSelectedItem(),
								new LiteralExpressionFeature(
										((FeatureComboItem) rightCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) rightCombo.getSelectedItem()).getEntityContextFeature()));
					} else if (selecaoLeft instanceof Expression &&
							selecaoRight instanceof Expression) {
						expressao = new Or(
								(Expression) leftCombo.getSelectedItem(),
								(Expression) rightCombo.getSelectedItem());
					}

					break;
				// Same four operand cases as OR, building an And.
				case 'A' :
					//Para o AND
					if (selecaoLeft instanceof FeatureComboItem &&
							selecaoRight instanceof FeatureComboItem) {
						expressao = new And(
								new LiteralExpressionFeature(
										((FeatureComboItem) leftCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) leftCombo.getSelectedItem()).getEntityContextFeature()),
								new LiteralExpressionFeature(
										((FeatureComboItem) rightCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) rightCombo.getSelectedItem()).getEntityContextFeature()));
					} else if (selecaoLeft instanceof FeatureComboItem &&
							selecaoRight instanceof Expression) {
						expressao = new And(
								new LiteralExpressionFeature(
										((FeatureComboItem) leftCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) leftCombo.getSelectedItem()).getEntityContextFeature()),
								(Expression) rightCombo.getSelectedItem());
					} else if (selecaoLeft instanceof Expression &&
							selecaoRight instanceof FeatureComboItem) {
						expressao = new And(
								(Expression) leftCombo.getSelectedItem(),
								new LiteralExpressionFeature(
										((FeatureComboItem) rightCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) rightCombo.getSelectedItem()).getEntityContextFeature()));
					} else if (selecaoLeft instanceof Expression &&
							selecaoRight instanceof Expression) {
						expressao = new And(
								(Expression) leftCombo.getSelectedItem(),
								(Expression) rightCombo.getSelectedItem());
					}
					break;
				// Same four operand cases again, building a Xor.
				case 'X' :
					//Para o XOR
					if (selecaoLeft instanceof FeatureComboItem &&
							selecaoRight instanceof FeatureComboItem) {
						expressao = new Xor(
								new LiteralExpressionFeature(
										((FeatureComboItem) leftCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) leftCombo.getSelectedItem()).getEntityContextFeature()),
								new LiteralExpressionFeature(
										((FeatureComboItem) rightCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) rightCombo.getSelectedItem()).getEntityContextFeature()));
					} else if (selecaoLeft instanceof FeatureComboItem &&
							selecaoRight instanceof Expression) {
						expressao = new Xor(
								new LiteralExpressionFeature(
										((FeatureComboItem) leftCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) leftCombo.getSelectedItem()).getEntityContextFeature()),
								(Expression) rightCombo.getSelectedItem());
					} else if (selecaoLeft instanceof Expression &&
							selecaoRight instanceof FeatureComboItem) {
						expressao = new Xor(
								(Expression) leftCombo.getSelectedItem(),
								new LiteralExpressionFeature(
										((FeatureComboItem) rightCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) rightCombo.getSelectedItem()).getEntityContextFeature()));
					} else if (selecaoLeft instanceof Expression &&
							selecaoRight instanceof Expression) {
						expressao = new Xor(
								(Expression) leftCombo.getSelectedItem(),
								(Expression) rightCombo.getSelectedItem());
					}
					break;
				case 'N' :
					//Para o NOT
					if (selecaoRight instanceof Expression) {
						// Only the right selection is used; whatever is chosen on the left is
						// ignored.
						expressao = new Not((Expression) rightCombo.getSelectedItem());
					} else if (selecaoRight instanceof FeatureComboItem) {
						expressao = new Not(
								new LiteralExpressionFeature(
										((FeatureComboItem) rightCombo.getSelectedItem()).getContextInfoFeature(),
										((FeatureComboItem) rightCombo.getSelectedItem()).getEntityContextFeature()));
					}
					break;
				}

				// True when no branch matched, for instance with the placeholder selected;
				// returning keeps the previous expression from being added to the combos a second
				// time.
				if (expressao == anterior) {
					return;
				}

				//Coloca as expressões nos combo
				leftCombo.addItem(expressao);
				rightCombo.addItem(expressao);

				//Coloca a árvore na janela
				setExpressaoPainel(expressao.toString());
			}
		});
	}

	/**
	 * Povoa os combo box com as features de contexto
	 * @param features
	 */
	public void povoaComboBox(Vector features) {
		//Guarda uma lista de informações presente no Combo
		Collection itens = new ArrayList();

		//Quando a lista for esvaziada devo re-inserir as operações já definidas
		//(aquelas que não são features)
		for (int i=0;i<leftCombo.getItemCount();i++) {
			// Only leftCombo is scanned; rightCombo is filled in step with it, so its expressions
			// are restored from this same list.
			Object obj = leftCombo.getItemAt(i);
			// Built expressions and the placeholder string pass this test; the String check in the
			// re-adding loop then drops the placeholder.
			if (!(obj instanceof FeatureBase)) {
				itens.add(obj);
			}
		}

		// Collections.sort reorders the caller's Vector in place by feature name; a feature whose
		// name is null makes the comparator throw.
		Collections.sort(features, new FeaturesComparator());

		// Esvazia os combo box
		featureCombo.removeAllItems();
		// Clearing comes only after the built expressions were copied out above; doing it first
		// would lose them.
		leftCombo.removeAllItems();
		rightCombo.removeAllItems();

		//Para cada feature de contexto
		Iterator iFeatures = features.iterator();
		while (iFeatures.hasNext()) {
			FeatureBase feature = (FeatureBase) iFeatures.next();

			//Seleciona apenas entity context feature
			if (feature.getTipoFeature() == 725){

				//Para todas as info que chegam a feature
				Iterator iInfoAtributos = feature.getNosDestino(101).iterator();
				while (iInfoAtributos.hasNext()) {
					FeatureBase noDestino = (FeatureBase) iInfoAtributos.next();

					//Cria um FeatureComboItem
					FeatureComboItem item = new FeatureComboItem(noDestino,feature);

					//Coloca no Combo o nome da feature mais o nome do atributo
					featureCombo.addItem(item);

					//Coloco apenas o booleano
					if (((NoFeatureContexto) noDestino.getPerfil()).getTipo()!=null &&
							((NoFeatureContexto) noDestino.getPerfil()).getTipo().equals("boolean")) {
						// Only items whose profile type is the string "boolean" become operands;
						// the profile must be a NoFeatureContexto or the cast throws, and a null
						// type is checked first so equals is never called on null.
						leftCombo.addItem(item);
						rightCombo.addItem(item);
					}
				}
			}

		}

		//Adiciona novamente as expressões já inseridas em expressões
		Iterator itExp = itens.iterator();
		while (itExp.hasNext()) {
			Object obj = itExp.next();
			//Se não for string coloca na lista (a string com "Create an expression" nunca entra aqui)
			if (!(obj instanceof String)) {
				// Built expressions come after the features, in the order they had before.
				leftCombo.addItem(obj);
				rightCombo.addItem(obj);
			}
		}
		// With no boolean features and no expressions, the placeholder string becomes the only
		// entry; the feature handler removes it when the first expression arrives.
		if (leftCombo.getItemCount() ==0) {
			leftCombo.addItem(new String("Create an expression"));
		}
		if (rightCombo.getItemCount() ==0) {
			rightCombo.addItem(new String("Create an expression"));
		}
	}

	/**
	 * Obtém a expressão atual
	 */
	public Expression getExpressao() {
		return expressao;
	}

	/**
	 * Exibe o texto da expressão no painel
	 */
	public void setExpressaoPainel(String expressao) {
		// Only the text area changes; the expressao field is left as it is.
		taExpressao.setText(expressao);
	}

	public void setExpressao(Expression exp) {
		// Neither the text area nor the operand combos are refreshed; to show the new expression,
		// setExpressaoPainel must also be called.
		this.expressao = exp;
	}

	/**
	 * Used by povoaComboBox to sort features by name; any element that is not a FeatureBase makes
	 * the cast fail.
	 */
	public class FeaturesComparator implements Comparator{
		public int compare(Object arg0, Object arg1) {
			FeatureBase feature1 = (FeatureBase) arg0;
			FeatureBase feature2 = (FeatureBase) arg1;

			return feature1.getNome().compareTo(feature2.getNome());
		}
	}
}
