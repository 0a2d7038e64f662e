/*
 * A Swing panel for building a boolean expression tree step by step, using two combo boxes that
 * hold features, context definitions and expressions built earlier. Each operator button reads the
 * current selections and wraps any feature or context in a literal node. It then builds an And,
 * Or, Xor or Not node, stores it in the shared expressao field and appends it to both combos so it
 * can be nested into later expressions. Finally it shows the node's text in the read-only area.
 * The Context/Feature button builds a single literal and does not add it to the combos. The povoa
 * methods refill the combos from new feature and context lists while keeping the built
 * expressions, and getExpressao hands the last result to the caller.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.context.rule;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinition;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.And;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.Expression;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.LiteralExpressionContext;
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

public class PainelEdicaoExpressoesContextRule extends JPanel{
    /**
     * Shows the text of the most recent expression. Only setExpressaoPainel changes it, because
     * the user cannot edit it.
     */
    public JTextArea taExpressao = new JTextArea();
    
    /**
     * The first operand, and the only operand read by the Not and Context/Feature buttons. After
     * povoaComboBox it holds contexts and expressions but no features; after povoaComboBoxFeatures
     * it holds features and expressions.
     */
    public JComboBox leftCombo = new JComboBox();
    /**
     * The second operand for And, Or and Xor. After either povoa method it holds every feature,
     * context and expression.
     */
    public JComboBox rightCombo = new JComboBox();
    
    /**
     * The last node built by a button, or set through setExpressao. It is null until then, and
     * each press overwrites it, so earlier results stay reachable only as combo items.
     */
    public Expression expressao = null;
    
    /**
     * Read only in the constructor, where it decides the button labels and which buttons are
     * shown. Any value other than 0 takes the same path as 1.
     */
    public int type;
    
    public PainelEdicaoExpressoesContextRule(int type){
        
        //Type = 0 para context; 
        //Type = 1 para feature;
        this.type = type;
        
        setLayout(new java.awt.BorderLayout());
        
        //-----------------------------------------
        //COMBO BOX
        JPanel painelCombos = new JPanel(new java.awt.BorderLayout());
        JLabel tituloCombo = new JLabel("Select feature or expression:");
        
        // One row and two columns place the left and right operand combos side by side, with
        // 5-pixel gaps.
        JPanel painel9 = new JPanel(new GridLayout(1,2,5,5));
        // Each drop-down list shows up to 10 rows before it scrolls.
        leftCombo.setMaximumRowCount(10);
        rightCombo.setMaximumRowCount(10);

        painel9.add(leftCombo);
        painel9.add(rightCombo);

        // Only the combo row is added to painelCombos, at its south edge.
        painelCombos.add(BorderLayout.SOUTH,painel9);
        
        
        //-----------------------------------------
        //BOTOES
        JPanel painelBotoes = new JPanel(new FlexGridLayout(5,1,5,5));
        JButton andButton = new JButton("And");
        JButton orButton = new JButton("Or");
        JButton xorButton = new JButton("Xor");
        JButton notButton = new JButton("Not");
        // The label is chosen below: "Context" when type is 0, otherwise "Feature".
        JButton contextFeatureButton;
        
        if(type ==0)
            contextFeatureButton = new JButton("Context");
        else //type == 1
            contextFeatureButton = new JButton("Feature");

        // And is shown in both modes.
        painelBotoes.add(andButton);
        
        //Context ou Feature Rule
        if(type == 0) {
            // Or and Xor are added only for context rules, so a feature rule offers only And, Not
            // and Feature. Their listeners are still registered below, but when these buttons are
            // not on screen the user cannot press them.
            painelBotoes.add(orButton);
            painelBotoes.add(xorButton);
        }
        
        painelBotoes.add(notButton);
        painelBotoes.add(contextFeatureButton);
        
        //-----------------------------------------
        //PAINEL PARA COMBOS E BOTOES
        JPanel painel10 = new JPanel(new GridLayout(2,1,5,5));
        // An empty second row. Because GridLayout gives every row the same height, this leaves the
        // combo row half of painel10.
        JPanel painel11 = new JPanel();
        painel10.add(painelCombos);
        painel10.add(painel11);
        
        //-----------------------------------------
        //PAINEL NORTE
        JPanel painelNorte = new JPanel(new java.awt.BorderLayout());
        painelNorte.add(BorderLayout.NORTH,painel10);
        // Added with no constraint, so under BorderLayout the buttons take the center of
        // painelNorte, below the combos.
        painelNorte.add(painelBotoes);
        
        //-----------------------------------------
        //TITULOS DA BORDA
        painelNorte.setBorder(BorderFactory.createTitledBorder("Select feature or expression:"));
        
        //PAINEL SUL
        JPanel painelSul = new JPanel(new java.awt.BorderLayout());
        
        // Read-only, so the text changes only through setExpressaoPainel.
        taExpressao.setEditable(false);
        taExpressao.setWrapStyleWord(true);
        
        // The scroll pane lets long nested expressions stay readable.
        painelSul.add(new JScrollPane(taExpressao));
        painelSul.setBorder(BorderFactory.createTitledBorder("Expression:"));
        //-----------------------------------------
        //INCLUI PAINEIS NO PAINEL PRINCIPAL
        add(BorderLayout.NORTH,painelNorte);
        // Added with no constraint, so the expression area fills the center and takes any extra
        // height.
        add(painelSul);

        
        //Eventos dos botoes...
        
        andButton.addActionListener(new ActionListener(){
            // Checks all nine pairings of feature, context and expression for the two selections.
            // Features and contexts are wrapped in literal nodes, and expressions are used as they
            // are.
            public void actionPerformed(ActionEvent e) {
                
                // On an empty combo getSelectedItem returns null, and null fails every instanceof
                // test below, so the handler reaches the final return.
                Object objEsquerda = leftCombo.getSelectedItem();
                Object objDireita = rightCombo.getSelectedItem();
                
                //Ver qual e o tipo de objeto e instanciar de acordo com o tipo...
                if((objEsquerda instanceof FeatureBase) && (objDireita instanceof FeatureBase)) {
                    expressao = new And(new LiteralExpressionFeature((FeatureBase) leftCombo.getSelectedItem()),new LiteralExpressionFeature((FeatureBase) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof FeatureBase) && (objDireita instanceof ContextDefinition)) {
                    // Example: left is feature A and right is context C, which gives
                    // And(LiteralExpressionFeature(A), LiteralExpressionContext(C)).
                    expressao = new And(new LiteralExpressionFeature((FeatureBase) leftCombo.getSelectedItem()),new LiteralExpressionContext((ContextDefinition) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof ContextDefinition) && (objDireita instanceof FeatureBase)) {
                    expressao = new And(new LiteralExpressionContext((ContextDefinition) leftCombo.getSelectedItem()),new LiteralExpressionFeature((FeatureBase) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof ContextDefinition) && (objDireita instanceof ContextDefinition)) {
                    expressao = new And(new LiteralExpressionContext((ContextDefinition) leftCombo.getSelectedItem()),new LiteralExpressionContext((ContextDefinition) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof FeatureBase) && (objDireita instanceof Expression)) {
                    // The selected expression is used directly, not copied, so the new node shares
                    // that subtree with the item still in the combos.
                    expressao = new And(new LiteralExpressionFeature((FeatureBase) leftCombo.getSelectedItem()),(Expression) rightCombo.getSelectedItem());
                    
                } else if((objEsquerda instanceof Expression) && (objDireita instanceof FeatureBase)) {
                    expressao = new And((Expression) leftCombo.getSelectedItem(), new LiteralExpressionFeature((FeatureBase) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof ContextDefinition) && (objDireita instanceof Expression)) {
                    expressao = new And(new LiteralExpressionContext((ContextDefinition) leftCombo.getSelectedItem()),(Expression) rightCombo.getSelectedItem());
                    
                } else if((objEsquerda instanceof Expression) && (objDireita instanceof ContextDefinition)) {
                    expressao = new And((Expression) leftCombo.getSelectedItem(), new LiteralExpressionContext((ContextDefinition) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof Expression) && (objDireita instanceof Expression)) {
                    // Both combos can hold the same expression object, so choosing it on both
                    // sides builds And(E, E).
                    expressao = new And((Expression) leftCombo.getSelectedItem(), (Expression) rightCombo.getSelectedItem());
                } else {
                    // Leaves expressao and the text area as they were.
                    return;
                }
                // If neither selection matches a branch (for example an empty combo), nothing is
                // built or appended.
                leftCombo.addItem(expressao);
                // Added to both combos so the result can be picked on either side next. Nothing
                // checks for duplicates, so pressing twice appends two separate nodes.
                rightCombo.addItem(expressao);
                
                // The display depends entirely on the node's toString.
                setExpressaoPainel(expressao.toString());
            }

        });
        
        //------------------------------------------------------
        
        orButton.addActionListener(new ActionListener(){
            
            // Uses the same nine-way dispatch as the And handler, but builds Or nodes.
            public void actionPerformed(ActionEvent e) {
                Object objEsquerda = leftCombo.getSelectedItem();
                // A null or unexpected selection on either side leads to the final return.
                Object objDireita = rightCombo.getSelectedItem();
                
                //Ver qual e o tipo de objeto e instanciar de acordo com o tipo...
                if((objEsquerda instanceof FeatureBase) && (objDireita instanceof FeatureBase)) {
                    expressao = new Or(new LiteralExpressionFeature((FeatureBase) leftCombo.getSelectedItem()),new LiteralExpressionFeature((FeatureBase) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof FeatureBase) && (objDireita instanceof ContextDefinition)) {
                    expressao = new Or(new LiteralExpressionFeature((FeatureBase) leftCombo.getSelectedItem()),new LiteralExpressionContext((ContextDefinition) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof ContextDefinition) && (objDireita instanceof FeatureBase)) {
                    expressao = new Or(new LiteralExpressionContext((ContextDefinition) leftCombo.getSelectedItem()),new LiteralExpressionFeature((FeatureBase) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof ContextDefinition) && (objDireita instanceof ContextDefinition)) {
                    expressao = new Or(new LiteralExpressionContext((ContextDefinition) leftCombo.getSelectedItem()),new LiteralExpressionContext((ContextDefinition) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof FeatureBase) && (objDireita instanceof Expression)) {
                    expressao = new Or(new LiteralExpressionFeature((FeatureBase) leftCombo.getSelectedItem()),(Expression) rightCombo.getSelectedItem());
                    
                } else if((objEsquerda instanceof Expression) && (objDireita instanceof FeatureBase)) {
                    expressao = new Or((Expression) leftCombo.getSelectedItem(), new LiteralExpressionFeature((FeatureBase) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof ContextDefinition) && (objDireita instanceof Expression)) {
                    expressao = new Or(new LiteralExpressionContext((ContextDefinition) leftCombo.getSelectedItem()),(Expression) rightCombo.getSelectedItem());
                    
                } else if((objEsquerda instanceof Expression) && (objDireita instanceof ContextDefinition)) {
                    expressao = new Or((Expression) leftCombo.getSelectedItem(), new LiteralExpressionContext((ContextDefinition) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof Expression) && (objDireita instanceof Expression)) {
                    // Reuses the selected expression objects, which nests earlier results without
                    // copying them.
                    expressao = new Or((Expression) leftCombo.getSelectedItem(), (Expression) rightCombo.getSelectedItem());
                } else {
                    return;
                }
                
                // Unmatched selections build nothing, as in the And handler.
                leftCombo.addItem(expressao);
                // Both combos get the new node, so it can be combined further.
                rightCombo.addItem(expressao);
                
                // Shows the new node's toString.
                setExpressaoPainel(expressao.toString());
            }
        });
        
        //----------------------------------------------------------------
        
        xorButton.addActionListener(new ActionListener(){
            
            // Uses the same nine-way dispatch again, but builds Xor nodes.
            public void actionPerformed(ActionEvent e) {
                Object objEsquerda = leftCombo.getSelectedItem();
                // As in the other binary handlers, a null selection on either side leads to the
                // final return.
                Object objDireita = rightCombo.getSelectedItem();
                
                //Ver qual e o tipo de objeto e instanciar de acordo com o tipo...
                if((objEsquerda instanceof FeatureBase) && (objDireita instanceof FeatureBase)) {
                    expressao = new Xor(new LiteralExpressionFeature((FeatureBase) leftCombo.getSelectedItem()),new LiteralExpressionFeature((FeatureBase) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof FeatureBase) && (objDireita instanceof ContextDefinition)) {
                    expressao = new Xor(new LiteralExpressionFeature((FeatureBase) leftCombo.getSelectedItem()),new LiteralExpressionContext((ContextDefinition) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof ContextDefinition) && (objDireita instanceof FeatureBase)) {
                    expressao = new Xor(new LiteralExpressionContext((ContextDefinition) leftCombo.getSelectedItem()),new LiteralExpressionFeature((FeatureBase) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof ContextDefinition) && (objDireita instanceof ContextDefinition)) {
                    expressao = new Xor(new LiteralExpressionContext((ContextDefinition) leftCombo.getSelectedItem()),new LiteralExpressionContext((ContextDefinition) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof FeatureBase) && (objDireita instanceof Expression)) {
                    expressao = new Xor(new LiteralExpressionFeature((FeatureBase) leftCombo.getSelectedItem()),(Expression) rightCombo.getSelectedItem());
                    
                } else if((objEsquerda instanceof Expression) && (objDireita instanceof FeatureBase)) {
                    expressao = new Xor((Expression) leftCombo.getSelectedItem(), new LiteralExpressionFeature((FeatureBase) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof ContextDefinition) && (objDireita instanceof Expression)) {
                    expressao = new Xor(new LiteralExpressionContext((ContextDefinition) leftCombo.getSelectedItem()),(Expression) rightCombo.getSelectedItem());
                    
                } else if((objEsquerda instanceof Expression) && (objDireita instanceof ContextDefinition)) {
                    expressao = new Xor((Expression) leftCombo.getSelectedItem(), new LiteralExpressionContext((ContextDefinition) rightCombo.getSelectedItem()));
                    
                } else if((objEsquerda instanceof Expression) && (objDireita instanceof Expression)) {
                    expressao = new Xor((Expression) leftCombo.getSelectedItem(), (Expression) rightCombo.getSelectedItem());
                } else {
                    return;
                }
                
                // Each press appends a new node, even when an equal expression is already listed.
                leftCombo.addItem(expressao);
                rightCombo.addItem(expressao);
                
                // Shows the new node's toString.
                setExpressaoPainel(expressao.toString());
            }
        });
        
        //---------------------------------------------------------------------
        
        notButton.addActionListener(new ActionListener(){
            
            // Unary: only the left selection is read, and the right combo is ignored.
            public void actionPerformed(ActionEvent e) {
                Object objetoEsquerda = leftCombo.getSelectedItem();
                
                // Expressions are negated directly, while features and contexts are first wrapped
                // in a literal node. For example, feature A gives
                // Not(LiteralExpressionFeature(A)).
                if(objetoEsquerda instanceof Expression)
                    expressao = new Not((Expression) leftCombo.getSelectedItem());
                    
                else if(objetoEsquerda instanceof FeatureBase)
                    expressao = new Not(new LiteralExpressionFeature((FeatureBase) leftCombo.getSelectedItem()));

                else if(objetoEsquerda instanceof ContextDefinition)
                    expressao = new Not(new LiteralExpressionContext((ContextDefinition) leftCombo.getSelectedItem()));
                
                else
                    return;
                
                // Like the binary results, the negation becomes an operand in both combos.
                leftCombo.addItem(expressao);
                rightCombo.addItem(expressao);
                
                // Shows the negated node's toString.
                setExpressaoPainel(expressao.toString());
            }
        });
        
        //---------------------------------------------------------------------
        contextFeatureButton.addActionListener(new ActionListener(){
            // Makes the result a single literal. Unlike the operator buttons, it adds nothing to
            // the combos, so getExpressao then returns a bare literal.
            public void actionPerformed(ActionEvent e) {
                Object objetoEsquerda = leftCombo.getSelectedItem();
                
                if(objetoEsquerda instanceof Expression) {
                    // The dialog has a null parent, and its icon comes from the Icone singleton.
                    // The handler returns without changing expressao.
                    JOptionPane.showMessageDialog(null,"You must select a feature or context", "Agent Dialog",JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
                    return;
                }
                    
                // A feature on the left gives a feature literal, and a context gives a context
                // literal.
                if(objetoEsquerda instanceof FeatureBase)
                    expressao = new LiteralExpressionFeature((FeatureBase) leftCombo.getSelectedItem());
                    
                else if(objetoEsquerda instanceof ContextDefinition)
                    expressao = new LiteralExpressionContext((ContextDefinition) leftCombo.getSelectedItem());
                
                else
                    return;
                
                // With nothing selected, nothing is built or shown.
                setExpressaoPainel(expressao.toString());
            }
        });
    }
            
            /**
             * Rebuilds both combos for context-rule mode. Expressions already built are kept,
             * features and contexts are replaced by the given lists, and both lists are sorted in
             * place by name.
             */
            public void povoaComboBox(Vector featuresOpcionais,Vector contextos){
                
                Collection expressoesSalvas;
                // Collects every left-combo item that is neither a feature nor a context, which
                // means the expressions. Only the left combo is scanned, since every built
                // expression is added to both.
                expressoesSalvas = new ArrayList();
                
                //salvando as expressoes...
                for(int i=0;i<leftCombo.getItemCount();i++){
                    Object obj = leftCombo.getItemAt(i);
                    if(!(obj instanceof FeatureBase) && !(obj instanceof ContextDefinition))
                        expressoesSalvas.add(obj);
                }
                
                // This sorts the caller's Vectors in place. An element of the wrong type throws
                // ClassCastException inside the comparator.
                Collections.sort(featuresOpcionais,new FeaturesComparator());
                Collections.sort(contextos,new ContextsComparator());
                
                // This must come after the saving loop, or the built expressions would be lost.
                leftCombo.removeAllItems();
                rightCombo.removeAllItems();
                
              Iterator it = featuresOpcionais.iterator();

              // Used only as an ordered staging list and never displayed. Its order is features,
              // then contexts, then saved expressions.
              JComboBox tmpCombo = new JComboBox();
              
              while(it.hasNext())
                 tmpCombo.addItem((FeatureBase)it.next());
              
              for(Iterator c = contextos.iterator();c.hasNext();) {
                  ContextDefinition context = (ContextDefinition) c.next();
                  tmpCombo.addItem(context);
              }
              
              Iterator e = expressoesSalvas.iterator();
              
              while(e.hasNext())
                  tmpCombo.addItem(e.next());
              
              // features only go to the right combo
              for(int i=0;i<tmpCombo.getItemCount();i++) {
                  
                  // Example: features [B, A], contexts [X] and a saved expression E give a right
                  // combo of A, B, X, E and a left combo of X, E.
                  if(!(tmpCombo.getItemAt(i) instanceof FeatureBase))
                    leftCombo.addItem(tmpCombo.getItemAt(i));
                
                  // The right combo receives every item, features included.
                  rightCombo.addItem(tmpCombo.getItemAt(i));
              }
            }
            
            /**
             * Rebuilds both combos for feature-rule mode. Both get the same sorted features,
             * followed by every saved item that is not a feature.
             */
            public void povoaComboBoxFeatures(Vector featuresOpcionais){
                
                Collection expressoesSalvas;
                expressoesSalvas = new ArrayList();
                
                //salvando as expressoes...
                for(int i=0;i<leftCombo.getItemCount();i++){
                    Object obj = leftCombo.getItemAt(i);
                    // This keeps anything that is not a FeatureBase, so any context items in the
                    // left combo are carried over along with the expressions.
                    if(!(obj instanceof FeatureBase))
                        expressoesSalvas.add(obj);
                }
                
                // Sorts the caller's Vector in place by feature name.
                Collections.sort(featuresOpcionais,new FeaturesComparator());
                
                leftCombo.removeAllItems();
                // Clearing is safe here because the non-feature items were saved above.
                rightCombo.removeAllItems();
                
                Iterator it = featuresOpcionais.iterator();
                
                while(it.hasNext()){
                    FeatureBase atributo = (FeatureBase) it.next();
                    // Unlike povoaComboBox, features go to both combos.
                    leftCombo.addItem(atributo);
                    rightCombo.addItem(atributo);
                }
                
                Iterator e = expressoesSalvas.iterator();
                
                while(e.hasNext()) {
                    Object expressao = e.next();
                    // The saved items go after the features, in their earlier relative order, and
                    // appear in both combos.
                    leftCombo.addItem(expressao);
                    rightCombo.addItem(expressao);
                }
            }
            
            /**
             * Orders features by the natural order of getNome(). It throws ClassCastException for
             * any other element, and NullPointerException if the first name is null.
             */
            public class FeaturesComparator implements Comparator {
                public int compare(Object o1,Object o2){
                    FeatureBase f1 = (FeatureBase) o1;
                    FeatureBase f2 = (FeatureBase) o2;
                    
                    return (f1.getNome()).compareTo(f2.getNome());
                }
            }
            
            /**
             * Orders context definitions by the natural order of getNome(), with the same cast and
             * null rules as FeaturesComparator.
             */
            public class ContextsComparator implements Comparator {
                
                public int compare(Object o1, Object o2) {
                    ContextDefinition c1 = (ContextDefinition) o1;
                    ContextDefinition c2 = (ContextDefinition) o2;
                    
                    return (c1.getNome()).compareTo(c2.getNome());
                }
            }
            
            /**
             * Returns the last node built or set, or null if there is none. The caller gets the
             * object itself, which may share subtrees with combo items.
             */
            public Expression getExpressao(){
                return expressao;
            }
            
            /**
             * Changes only the displayed text and leaves expressao as it is.
             */
            public void setExpressaoPainel(String exp){
                taExpressao.setText(exp);
            }

            /**
             * Sets the result without refreshing the text area or adding the node to the combos.
             * The display may therefore show an older expression until the next button press.
             */
            public void setExpressao(Expression expressao) {
                this.expressao = expressao;
            }
}
