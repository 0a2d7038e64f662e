/*
 * Builds a boolean expression over features with two combo boxes and five buttons. And, Or and Xor
 * combine the left and right selections, and Not negates the left one. A selected feature is
 * wrapped in a LiteralExpression wherever an Expression is needed. Each combined result is stored
 * in expressao, shown in the text area and appended to both combos, so it can be picked again as
 * an operand for deeper nesting. povoaComboBox refills the combos with features sorted by name and
 * keeps the expressions already built. The fields are public, and the rules panel reads and resets
 * them directly.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.And;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.Expression;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.LiteralExpression;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.Not;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.Or;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.Xor;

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

public class PainelEdicaoExpressoes extends JPanel {
	
	// utilizado para montar expressoes logicas
	public JTextArea taExpressao = new JTextArea();
	
	// utilizado para magicar na montagem
	// mostra as features para selecao
	public JComboBox leftCombo = new JComboBox();
	/**
	 * Holds the same items as leftCombo, because every add in this class goes to both combos.
	 */
	public JComboBox rightCombo = new JComboBox();
	
	/**
	 * Last expression built or set; null until a button produces one or after setExpressao(null).
	 */
	public Expression expressao = null;
	
	/**
	 * Places the combos above the operator buttons in a titled panel, with the read-only
	 * expression text below, then wires one listener per button.
	 */
	public PainelEdicaoExpressoes() {
	        
	        setLayout(new BorderLayout());
            
            JPanel pnC = new JPanel(new BorderLayout());
            JLabel lbCombo = new JLabel("Select feature or expression:");
            
            JPanel pnC1 = new JPanel(new GridLayout(1,2,5,5));
            // Each combo shows up to ten items before its list scrolls.
            leftCombo.setMaximumRowCount(10);
            rightCombo.setMaximumRowCount(10);
            
            pnC1.add(leftCombo);
            pnC1.add(rightCombo);
            pnC.add("South",pnC1);
            
            // Five rows in one column, one row per operator button.
            JPanel pnOperators = new JPanel(new FlexGridLayout(5,1,5,5));
            JButton btnAnd = new JButton("And");
            JButton btnOr = new JButton("Or");
            JButton btnXor = new JButton("Xor");
            JButton btnNot = new JButton("Not");
            JButton btnFeature = new JButton("Feature");

            pnOperators.add(btnAnd);
            pnOperators.add(btnOr);
            pnOperators.add(btnXor);
            pnOperators.add(btnNot);
            pnOperators.add(btnFeature);
            
            JPanel pntemp = new JPanel(new GridLayout(2,1,5,5));
            // Empty panel filling the second row of the two-row grid, which keeps the combos in
            // the top half.
            JPanel pnFalseLabel = new JPanel();
            pntemp.add(pnC);
            pntemp.add(pnFalseLabel);
            
            JPanel pnAbstracts = new JPanel(new BorderLayout());
            pnAbstracts.add("North",pntemp);
            pnAbstracts.add(pnOperators);
            pnAbstracts.setBorder(BorderFactory.createTitledBorder("Select feature or expression:"));
            
            JPanel pnAtt = new JPanel  (new BorderLayout());
            //Painel para conter o textPane
            taExpressao.setEditable(false);
            taExpressao.setWrapStyleWord(true);
            pnAtt.add(new JScrollPane(taExpressao));
            
            pnAtt.setBorder(BorderFactory.createTitledBorder("Expression:"));
            
            this.add("North",pnAbstracts);
            this.add(pnAtt);
            
            //colocando os botoes de and, or, xorXor
            btnAnd.addActionListener(new ActionListener(){
                // Exactly one branch matches when each selection is a feature or an expression;
                // otherwise expressao keeps its previous value. Example: left A and right B give
                // And over two literals; picking that result on the left and feature C on the
                // right then gives And(And(A,B),C).
                public void actionPerformed(ActionEvent e) {
                    if (leftCombo.getSelectedItem() instanceof NoFeature && rightCombo.getSelectedItem() instanceof NoFeature) {
                        expressao = new And(
                                        new LiteralExpression((NoFeature)leftCombo.getSelectedItem()),
                                        new LiteralExpression((NoFeature)rightCombo.getSelectedItem()));
                    } else if (leftCombo.getSelectedItem() instanceof NoFeature && rightCombo.getSelectedItem() instanceof Expression) {
                        expressao = new And(new LiteralExpression((NoFeature)leftCombo.getSelectedItem()),(Expression)rightCombo.getSelectedItem());
                    } else if (leftCombo.getSelectedItem() instanceof Expression && rightCombo.getSelectedItem() instanceof NoFeature) {
                        expressao = new And((Expression)leftCombo.getSelectedItem(),new LiteralExpression((NoFeature)rightCombo.getSelectedItem()));
                    } else if (leftCombo.getSelectedItem() instanceof Expression && rightCombo.getSelectedItem() instanceof Expression) {
                        expressao = new And((Expression)leftCombo.getSelectedItem(),(Expression)rightCombo.getSelectedItem());
                    }
                    
                    //gambi para conseguir atualizar o comboBox
                    leftCombo.addItem(expressao);
                    rightCombo.addItem(expressao);

                    // Only the text area changes here; the rule itself is updated when the rules
                    // panel's Accept button reads getExpressao.
                    setExpressaoPainel(expressao.toString());
                }
            });
            
            btnOr.addActionListener(new ActionListener(){
                // Same four operand cases as And, producing an Or node.
                public void actionPerformed(ActionEvent e) {
                    if (leftCombo.getSelectedItem() instanceof NoFeature && rightCombo.getSelectedItem() instanceof NoFeature) {
                        expressao = new Or(
                                new LiteralExpression((NoFeature)leftCombo.getSelectedItem()),
                                new LiteralExpression((NoFeature)rightCombo.getSelectedItem()));
                    } else if (leftCombo.getSelectedItem() instanceof NoFeature && rightCombo.getSelectedItem() instanceof Expression) {
                        expressao = new Or(new LiteralExpression((NoFeature)leftCombo.getSelectedItem()),(Expression)rightCombo.getSelectedItem());
                    } else if (leftCombo.getSelectedItem() instanceof Expression && rightCombo.getSelectedItem() instanceof NoFeature) {
                        expressao = new Or((Expression)leftCombo.getSelectedItem(),new LiteralExpression((NoFeature)rightCombo.getSelectedItem()));
                    } else if (leftCombo.getSelectedItem() instanceof Expression && rightCombo.getSelectedItem() instanceof Expression) {
                        expressao = new Or((Expression)leftCombo.getSelectedItem(),(Expression)rightCombo.getSelectedItem());
                    }
                    
                    //gambi para conseguir atualizar o comboBox
                    leftCombo.addItem(expressao);
                    rightCombo.addItem(expressao);
                    
                    setExpressaoPainel(expressao.toString());
                }
            });
            
            btnXor.addActionListener(new ActionListener(){
                // Same four operand cases again, producing an Xor node.
                public void actionPerformed(ActionEvent e) {
                    if (leftCombo.getSelectedItem() instanceof NoFeature && rightCombo.getSelectedItem() instanceof NoFeature) {
                        expressao = new Xor(
                                new LiteralExpression((NoFeature)leftCombo.getSelectedItem()),
                                new LiteralExpression((NoFeature)rightCombo.getSelectedItem()));
                    } else if (leftCombo.getSelectedItem() instanceof NoFeature && rightCombo.getSelectedItem() instanceof Expression) {
                        expressao = new Xor(new LiteralExpression((NoFeature)leftCombo.getSelectedItem()),(Expression)rightCombo.getSelectedItem());
                    } else if (leftCombo.getSelectedItem() instanceof Expression && rightCombo.getSelectedItem() instanceof NoFeature) {
                        expressao = new Xor((Expression)leftCombo.getSelectedItem(),new LiteralExpression((NoFeature)rightCombo.getSelectedItem()));
                    } else if (leftCombo.getSelectedItem() instanceof Expression && rightCombo.getSelectedItem() instanceof Expression) {
                        expressao = new Xor((Expression)leftCombo.getSelectedItem(),(Expression)rightCombo.getSelectedItem());
                    }
                    
                    //gambi para conseguir atualizar o comboBox
                    leftCombo.addItem(expressao);
                    rightCombo.addItem(expressao);
                    
                    setExpressaoPainel(expressao.toString());
                }
            });
            
            btnNot.addActionListener(new ActionListener(){
                // The right combo is ignored; the result is appended to both combos, as with the
                // binary operators.
                public void actionPerformed(ActionEvent e) {                        
                    // para quando a expressao for uma negacao apenas do item da esquerda
                    if (leftCombo.getSelectedItem() instanceof Expression) {
                        expressao = new Not((Expression)leftCombo.getSelectedItem());
                    } else if (leftCombo.getSelectedItem() instanceof NoFeature) {
                        expressao = new Not(new LiteralExpression((NoFeature)leftCombo.getSelectedItem()));
                        
                    }
                    
                    //gambi para conseguir atualizar o comboBox
                    leftCombo.addItem(expressao);
                    rightCombo.addItem(expressao);
                    
                    setExpressaoPainel(expressao.toString());
                }
            });
            
            btnFeature.addActionListener(new ActionListener() {
                // Makes a single feature the whole expression; unlike the operators, the result is
                // not added to the combos.
                public void actionPerformed(ActionEvent e) {
                    if (leftCombo.getSelectedItem() instanceof Expression) {
                        JOptionPane.showMessageDialog(null,"You must select a feature","Agent Dialog",
							JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
						return;
                    } else if (leftCombo.getSelectedItem() instanceof NoFeature) {
                        // A NoFeature selection becomes a bare literal; if neither type is
                        // selected, expressao keeps its previous value.
                        expressao = new LiteralExpression((NoFeature)leftCombo.getSelectedItem());
                    }
                	setExpressaoPainel(expressao.toString());
                }
            });

	}
	
	/**
	 * Metodo que transforma uma collection de features e operadores em um misero
	 * comBox.
	 */
	public void povoaComboBox(Vector features){
	   // Expressions built so far; reading only the left combo is enough because both combos
	   // always hold the same items.
	   Collection operadoresColocados = new ArrayList();
	   
	   
	   // guardando as expressoes ja montadas
        for (int i=0; i < leftCombo.getItemCount(); i++) {
            Object elemento = leftCombo.getItemAt(i);
            if (! (elemento instanceof NoFeature)) {
                operadoresColocados.add(elemento);
            }
        }
	   
        // ordenando a lista de features de acordo com o nome
        Collections.sort(features, new FeaturesComparator());
        
	   // The sort above reorders the caller's vector in place. Both combos are then emptied and
	   // refilled with the sorted features first and the saved expressions after them. Example:
	   // items [B, A, And(A,B)] with features {C, A} become [A, C, And(A,B)].
	   leftCombo.removeAllItems();
	   rightCombo.removeAllItems();
	   
	   Iterator iteract = features.iterator();
	   
	   
	   while (iteract.hasNext()) {
	       // Every element of the vector must be a NoFeature, or this cast throws
	       // ClassCastException.
	       NoFeature feature = (NoFeature)iteract.next();
	       leftCombo.addItem(feature);
           rightCombo.addItem(feature);
	   }
	   
	   // recolocando as expressoes guardadas
	   iteract = operadoresColocados.iterator();
	   while (iteract.hasNext()) {
	       Object elemento = iteract.next();
	       leftCombo.addItem(elemento);
           rightCombo.addItem(elemento);
	   }
	   
	}
	
	/**
	 * Returns null when nothing has been built, which the rules panel checks before accepting a
	 * side.
	 */
	public Expression getExpressao() {
		return expressao;
	}
	
	/**
	 * Changes only the displayed text and not expressao; the rules panel uses it to show a rule's
	 * current side or a placeholder.
	 */
	public void setExpressaoPainel(String novaExpressao) {
	    taExpressao.setText(novaExpressao);
	}
	
	/**
	 * The rules panel passes null here to drop a built expression; combos and text keep their
	 * contents.
	 */
	public void setExpressao(Expression expressao) {
	    this.expressao = expressao;
	}
	
	/**
	 * Orders by name with String.compareTo, so the order is case-sensitive and uppercase sorts
	 * before lowercase, for example Zeta before alpha. A null name throws NullPointerException.
	 */
	public class FeaturesComparator implements Comparator {
        /**
         * Ordena caracteristicas de acordo com o nome. 
         */
        public int compare(Object object1, Object object2) {
            NoFeature f1, f2;
            f1 = (NoFeature) object1;
            f2 = (NoFeature) object2;
            return f1.getNome().compareTo(f2.getNome());
	    }
    }
}
