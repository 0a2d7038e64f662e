/*
 * Builds boolean expressions over features for one side of a composition rule. Two combo boxes
 * list the features and every expression built so far. The And, Or and Xor buttons combine the
 * left and right selections, Not negates the left selection, and Feature wraps the left feature on
 * its own. Each result becomes the public expressao field and has its text shown in the read-only
 * area. Except for Feature results, it is also appended to both combos so it can be nested in
 * later steps. povoaComboBox reloads the sorted features while keeping those built expressions,
 * and the owning panel reads and resets expressao and also edits the combos directly.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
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

public class PainelEdicaoExpressoes extends JPanel{


	/**
	 * These fields are public, and PainelCompositionRules reads and changes the combos and
	 * expressao directly when it clears a side.
	 */
	public JTextArea taExpressao = new JTextArea();  
    public JComboBox leftCombo = new JComboBox();
    public JComboBox rightCombo = new JComboBox();
    /**
     * Last expression built in this panel. It is null until a button builds one, or after the
     * owner resets it.
     */
    public Expression expressao = null;


    public  PainelEdicaoExpressoes()
    {
        super();
   		
   		//BuildPanel
   		setLayout(new BorderLayout());
   			 JPanel expressionPanel = new JPanel(new BorderLayout());
   			 // Two rows: the pair of operand combos, then the empty panel pn.
   			 JPanel northPanel = new JPanel(new GridLayout(2, 1, 5, 5));
   			 JPanel featurePanel = new JPanel(new BorderLayout());
   			 JPanel subPanel1 = new JPanel(new GridLayout(1, 2, 5, 5));
   			 	JLabel selLabel = new JLabel("Select feature or expression:");
   			 		 JPanel pn = new JPanel();
   			 subPanel1.add(leftCombo); subPanel1.add(rightCombo);
   			 featurePanel.add("South", subPanel1);
   			 // Five rows, one for each operator or Feature button.
   			 JPanel subPanel2 = new JPanel(new FlexGridLayout(5, 1, 5, 5));
   			 	 JButton buttonAnd = new JButton ( "And");
   			 	 JButton buttonOr = new JButton ( "Or" );
   			 	 JButton buttonXor = new JButton ( "Xor"  );
   			 	 JButton buttonNot = new JButton ( "Not" );
   			 	 JButton buttonFeature = new JButton ( "Feature");
   			 subPanel2.add(buttonAnd); subPanel2.add(buttonOr); 
   			 subPanel2.add(buttonXor); subPanel2.add(buttonNot);
   			 subPanel2.add(buttonFeature);
   			 
   			 // Up to ten entries are shown before the drop-down list scrolls.
   			 leftCombo.setMaximumRowCount(10);
   			 rightCombo.setMaximumRowCount(10);
   			  northPanel.add(featurePanel); 
   			  // pn stays empty and only fills the second grid row.
   			  northPanel.add(pn); 
   			    
   		JPanel subMainPanel = new JPanel(new BorderLayout());
   		subMainPanel.add("North", northPanel); 
   		subMainPanel.add(subPanel2);
   		subMainPanel.setBorder(BorderFactory.createTitledBorder("Select feature or expression:"));
   		 taExpressao.setEditable(false);
   		 taExpressao.setWrapStyleWord(true);
   		 expressionPanel.add(new JScrollPane(taExpressao));
   		 expressionPanel.setBorder(BorderFactory.createTitledBorder("Expression:"));
   		 add("North", subMainPanel); add(expressionPanel);
   		
   	//Eventos	
   		//AndButton
   		buttonAnd.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e){
            	
   				// Each operand is wrapped in a LiteralExpression when it is a FeatureBase and used
   				// as it is when it is already an Expression. For example, feature F on the left
   				// and expression E on the right give And(LiteralExpression(F), E).
   				Object a = leftCombo.getSelectedItem();
            	Object b = rightCombo.getSelectedItem();
	            if( (a instanceof FeatureBase) && (b instanceof FeatureBase))   {
	            	 expressao = new And(new LiteralExpression((FeatureBase) leftCombo.getSelectedItem() ), new LiteralExpression((FeatureBase) rightCombo.getSelectedItem()));
	            }
	     		else
	            if( (a instanceof FeatureBase) && (b instanceof Expression) )   {
		            expressao = new And( new LiteralExpression((FeatureBase) leftCombo.getSelectedItem() ), (Expression) rightCombo.getSelectedItem());
		     	}		
	            else
	            if( (a instanceof Expression) && (b instanceof FeatureBase) )   {
				    expressao = new And( (Expression)leftCombo.getSelectedItem(), new LiteralExpression((FeatureBase) rightCombo.getSelectedItem()));		     	
				}  
				else
	            if( (a instanceof Expression) && (b instanceof Expression) )   {
				    expressao = new And( (Expression)leftCombo.getSelectedItem(), (Expression) rightCombo.getSelectedItem());		     	      
	  		    }                        							                
	            // The result goes to the end of both combos, so it can be picked as either operand
	            // of the next combination.
	            leftCombo.addItem(expressao); rightCombo.addItem(expressao);
                setExpressaoPainel(expressao.toString()); 
            }
		 });
		 //OrButton
		   buttonOr.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e){
            	
            	// Same four operand cases as And, but building an Or.
            	Object a = leftCombo.getSelectedItem();
            	Object b = rightCombo.getSelectedItem();
	            if( (a instanceof FeatureBase) && (b instanceof FeatureBase))   {
	            	 expressao = new Or(new LiteralExpression((FeatureBase) leftCombo.getSelectedItem() ), new LiteralExpression((FeatureBase) rightCombo.getSelectedItem()));

	            }
	     		else
	            if( (a instanceof FeatureBase) && (b instanceof Expression) )   {
		            expressao = new Or( new LiteralExpression((FeatureBase) leftCombo.getSelectedItem() ), (Expression) rightCombo.getSelectedItem());
		     	}		
	            else
	            if( (a instanceof Expression) && (b instanceof FeatureBase) )   {
				    expressao = new Or( (Expression)leftCombo.getSelectedItem(), new LiteralExpression((FeatureBase) rightCombo.getSelectedItem()));		     	
				}  
				else
	            if( (a instanceof Expression) && (b instanceof Expression) )   {
				    expressao = new Or( (Expression)leftCombo.getSelectedItem(), (Expression) rightCombo.getSelectedItem());		     	      
	  		    }                        							 
                leftCombo.addItem(expressao); rightCombo.addItem(expressao);  
                setExpressaoPainel(expressao.toString()); 
            }
		 });
		//XorButton
		 buttonXor.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e){
 				// Same four operand cases as And, but building an Xor.
 				Object a = leftCombo.getSelectedItem();
            	Object b = rightCombo.getSelectedItem();
	            if( (a instanceof FeatureBase) && (b instanceof FeatureBase))   {
	            	 expressao = new Xor(new LiteralExpression((FeatureBase) leftCombo.getSelectedItem() ), new LiteralExpression((FeatureBase) rightCombo.getSelectedItem()));
	            }
	     		else
	            if( (a instanceof FeatureBase) && (b instanceof Expression) )   {
		            expressao = new Xor( new LiteralExpression((FeatureBase) leftCombo.getSelectedItem() ), (Expression) rightCombo.getSelectedItem());
		     	}		
	            else
	            if( (a instanceof Expression) && (b instanceof FeatureBase) )   {
				    expressao = new Xor( (Expression)leftCombo.getSelectedItem(), new LiteralExpression((FeatureBase) rightCombo.getSelectedItem()));		     	
				}  
				else
	            if( (a instanceof Expression) && (b instanceof Expression) )   {
				    expressao = new Xor( (Expression)leftCombo.getSelectedItem(), (Expression) rightCombo.getSelectedItem());		     	      
	  		    }                        							                 
                leftCombo.addItem(expressao); rightCombo.addItem(expressao);  
                setExpressaoPainel(expressao.toString());
            }
		 });
		//NotButton
		 buttonNot.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e){
                // Uses only the left selection. A feature is wrapped in a LiteralExpression before
                // it is negated.
                Object a = leftCombo.getSelectedItem();
            	if( a instanceof Expression )
            		expressao = new Not( (Expression) leftCombo.getSelectedItem() );
                else if (a instanceof FeatureBase)
                {
                	expressao = new Not(new LiteralExpression((FeatureBase) leftCombo.getSelectedItem() ));
                }               							                         
                leftCombo.addItem(expressao); rightCombo.addItem(expressao);  
                setExpressaoPainel(expressao.toString());
            }
		 });

		//FeatureButton
		 buttonFeature.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e){
            Object a = leftCombo.getSelectedItem();
				// Only a feature is accepted on the left. An expression there just shows a message
				// and keeps the current expressao.
				if (a instanceof Expression)
				{
	                JOptionPane.showMessageDialog(null,
	                                              "You must select a feature",
	                                              "Agent Dialog",
	                                              JOptionPane.INFORMATION_MESSAGE,
	                                              Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
				return;
				}
								                         
				if(a instanceof FeatureBase) {
                	// A lone feature becomes the side's expression but, unlike the operator
                	// results, is not added to the combos.
                	expressao = new LiteralExpression((FeatureBase) leftCombo.getSelectedItem() );
				}
                setExpressaoPainel(expressao.toString());
            }
		 });
        
    }

    /**
     * Applied only to the features Vector. Any element that is not a FeatureBase makes the casts
     * below throw.
     */
    public class FeaturesComparator implements Comparator {
        /* Orders features by name.
         ** @see Comparator#compare
         */
        public int compare(Object o1, Object o2) {
        	FeatureBase odc1 = (FeatureBase) o1;
        	FeatureBase odc2 = (FeatureBase) o2;
            // Plain String.compareTo, so the order is case-sensitive and upper-case names come
            // first. For example, "Zoom" sorts before "audio".
            int aux = odc1.getNome().compareTo(odc2.getNome());
            return aux;
        }
    }    
     public void povoaComboBox(Vector features)
    {
	           
        // Saves the non-feature entries, which are the expressions built earlier, before the
        // reset. Only the left combo is scanned, since both combos receive the same additions and
        // removals.
        Collection compositeFeatures = new ArrayList();
        for(int i=0; i < leftCombo.getItemCount(); i++)
        {
        	Object item = leftCombo.getItemAt(i);
        	if (!(item instanceof FeatureBase))
        		compositeFeatures.add(item);
        }
	    //order the feature list
        Collections.sort(features , new FeaturesComparator() );
        
	    // Both combos are rebuilt with the sorted features first, followed by the saved
	    // expressions in their earlier order.
	    leftCombo.removeAllItems();
        rightCombo.removeAllItems();
        for(Iterator it = features.iterator(); it.hasNext();) {
            FeatureBase feat = (FeatureBase) it.next();
            // Features with identifier 724 or 725 are never offered as operands.
            if (feat.getIdentificador() == 724 || feat.getIdentificador() == 725)
            	continue;
            leftCombo.addItem(feat); rightCombo.addItem(feat);
        }
        for(Iterator it = compositeFeatures.iterator() ; it.hasNext() ; )
        {
        	Object comp = it.next();
        	leftCombo.addItem(comp); rightCombo.addItem(comp);
        }	 
    }



    public Expression getExpressao() {
         return expressao;
    }


    /**
     * Only changes the displayed text; expressao stays as it is.
     */
    public void setExpressaoPainel(String str) {
        taExpressao.setText(str);
    }

    /**
     * Sets the working expression without updating the text area or the combos.
     */
    public void setExpressao(Expression str) {
        expressao = str;
    }

}
