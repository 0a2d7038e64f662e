/*
 * Builds the read-only welcome page of the feature notation wizard as a single wrapped text area.
 * The constructor turns the target code into a notation name. It then asks the NotationManager
 * singleton for the current notation code and appends the change list from the builder method that
 * matches it: 0 Odyssey-FEX, 1 Czarnecki, 2 Gomaa. Each builder picks its sentences from the
 * notationFinal field, so that field must be set before any builder runs, as the constructor does.
 * Only the Odyssey-FEX builder puts feature names from the current model into the text.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelIntroduction extends JPanel  {

	/**
	 * Target notation code read by all three builders: 1 selects the Czarnecki sentences and 2 the
	 * Gomaa sentences, while the Czarnecki and Gomaa builders treat 0 as Odyssey-FEX.
	 */
	int notationFinal;
	/**
	 * Display name of the target, used only in the header sentence.
	 */
	String notationTarget;
	
	public PainelIntroduction(int notationFinal) { 
		this.setLayout(new BorderLayout());																								
		this.setBackground(Color.white);
		
		String texto = new String();
		this.notationFinal = notationFinal;
		
		
		// Any code other than 1 or 2, not just 0, yields the Odyssey-FEX name. For example, 5
		// prints Odyssey-FEX here, while the builders add none of their target-specific sentences
		// for it.
		if (this.notationFinal == 1) {
			this.notationTarget = "Czarnecki";	// target notation is Czarnecki
		}else if (this.notationFinal == 2) {
				 this.notationTarget = "Gomaa";		// target notation is Gomaa
		
		}else {
			 this.notationTarget = "Odyssey-FEX";  //changing from either Czarnecki notation or Gomaa notation to Odyssey-FEX
		}
		
		
		JTextArea text = new JTextArea();
		text.setMargin( new Insets(5, 10 , 5, 5));
		// Keeps the default font family and style and only changes the size to 11 points.
		text.setFont( new Font( text.getFont().getName(), text.getFont().getStyle(), 11));
		// Word wrapping lets the long sentences fit the panel width.
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setEditable(false);

		
		texto += "Welcome to Features Notation Wizard!\n\n";
		// The source name is read from NotationManager once, at construction, so the text does not
		// follow later changes of the current notation.
		texto += "The "+ NotationManager.getInstancia().getNameCurrentNotation() + " notation has distinct properties regarding optionality, variability, and relationships in comparison to "
				+ " " + this.notationTarget + " notation that must be mapped to the related representation.\n\n";
		
		// These are separate checks on the current notation code; a code outside 0, 1 and 2 leaves
		// only the header and the closing prompt in the text.
		if (NotationManager.getInstancia().getCurrentNotation()==0)   //current notation is for Odyssey-FEX
			texto += changeOdysseyFEXtoOtherNotation();
		
		if (NotationManager.getInstancia().getCurrentNotation()==1)  // current notation is for Czarnecki
			texto += changeCzarneckitoOtherNotation();

		if (NotationManager.getInstancia().getCurrentNotation()==2)  // current notation is for Gomaa
			texto += changeGomaatoOtherNotation();

		
		text.setText(texto + "\nClick NEXT to continue.");
		// The "Center" constraint of BorderLayout makes the text area fill the whole panel.
		this.add("Center", text);
		
		
	    
	}

	
	
	/**
	 * Lists what is lost or changed when leaving Odyssey-FEX. Items 1 to 4 are fixed, and the rest
	 * depend on notationFinal (1 Czarnecki, 2 Gomaa) and on the model's features.
	 */
	public String changeOdysseyFEXtoOtherNotation() {
		String texto = new String();
		texto += "The established changes that will happen during the mapping are:\n\n";
		
		// Raw Vector of the current model's features; each element is cast to FeatureBase below,
		// so any other element type would throw ClassCastException.
		Vector listaFeatures = Ambiente.getInstancia().getAmbienteModelagem().getModeloCorrente().pegaFeatures();
		
		texto += "1. The category property of Odyssey-FEX features (Domain: Conceptual or Functional; Entity; Technological: Operating Environment, Domain Technology, Implementation Technique)";
		texto += " is not mapped to other notations.\n";
		
		texto += "2. The External, Organizational and Not Defined properties are not mapped.\n";
		texto += "3. The Composition Rules, including Inclusive Composition Rule and Exclusive Composition Rule, are not mapped either.\n";
		
		texto+= "4. The relationships will be replaced. The UML relationships (association, composition, agregation, generalization), ";
		texto+= " the communication link and the alternative relationship will be changed. Some specific properties and the semantic of these relationships will be lost.\n";
		if (this.notationFinal == 1) 
			texto+= "The relationships will be mapped to links between the features. \n";	
		if (this.notationFinal == 2) 
			texto+= "The relationships will be mapped to the require relationship. Only the alternative relationship will be mapped to just a link between the variation point ant its variants. \n";

		
		boolean hasMandatory = false;
		int i = 0;
		int qtd = 0;
		
		// Makes two passes over the features. The first counts those with variability type 1 and a
		// non-zero minimum cardinality, to choose singular or plural wording; the second appends
		// their names. Example: A (type 1, min 1), B (type 1, min 0) and C (type 1, min 2) give
		// qtd 2 and the text "A, C, " between the plural heading and the closing phrase. With no
		// features or no match, item 5 is left out.
		if (listaFeatures.size()>0) { //testar se tem uma feature mandatory
			while (i < listaFeatures.size()) {
				FeatureBase feat = (FeatureBase) listaFeatures.get(i);
				if ((feat.getTipoVariabilidade()==1)&&(feat.getCardinalidadeMinima()!=0)){
					hasMandatory = true;
					qtd+=1;
					
				}
				i++;				
			}
			
			// hasMandatory is true exactly when qtd is at least 1, so qtd only decides between one
			// match and several.
			if (hasMandatory==true) {
				if (qtd >1)
					texto += "5. The mantadory variants:";
				else
					texto += "5. The mandatory variant:";	
				i = 0;
				while (i < listaFeatures.size()) {
					FeatureBase feat = (FeatureBase) listaFeatures.get(i);
					if ((feat.getTipoVariabilidade()==1)&&(feat.getCardinalidadeMinima()!=0)){
						// Every name, the last one included, is followed by a comma and a space
						// before the closing phrase.
						texto += feat.getNome() + ", ";
					}
					i++;				
				}
				
				if (qtd>1)
					texto += "will be mapped to optional variants.\n";
				else
					texto += "will be mapped to optional variant.\n";					
			}
		}
		// Numbering depends on the target: Czarnecki gets a single item 7 with three sub-items,
		// while Gomaa gets item 7 about cardinalities and then item 8 with its default mappings.
		if (this.notationFinal == 1) 
			texto += "6. The optionality property of each feature must be mapped using the cardinality property in the Czarnecki notation.\n";
		if (this.notationFinal == 2) 
			texto += "6. The optionality property of each feature must be mapped using the classification of the feature in the Gomaa notation.\n";

		
		if (this.notationFinal == 2) 
			texto += "7. The values of the variation points' cardinalities are not mapped. \n";
		
		if (this.notationFinal == 1) { // the targeted notation is Czarnecki
			texto += "7.The default mappings to Czarnecki notation are:\n";
			
			texto += " 7.1.The features that represent variation points will be mapped to feature groups.\n";
			texto += " 7.2.The features that represent variants will be mapped to grouped features.\n";		
			texto += " 7.3.The features that represent invariants will be mapped to solitary features.\n";	
			
			texto += "In the next panel, you can select which features will be mapped to root features\n";	
		}
		
		if (this.notationFinal == 2) { // the targeted notation is Gomaa
			texto += "8.The default mappings to Gomaa notation are:\n";			
			texto += " 8.1.The features that represent variation points will be mapped to features groups.\n";
			texto += " 8.2.The features that represent variants will be mapped to alternative features or optional features. This mapping is related to the type of the feature group. \n";
			texto += " 8.3.The features that represent invariants will be mapped to common features or optional features, depending on the optionality property .\n";	
			
			texto += "In the next panel, you can select what features will be mapped to parameterized features\n";	
		}
		
		return texto;
	}
	
	
	/**
	 * Lists the changes when leaving Czarnecki. notationFinal 0 adds the Odyssey-FEX sentences and
	 * 2 the Gomaa ones, while items 1 and 3 appear for any target.
	 */
	public String changeCzarneckitoOtherNotation() {
		String texto = new String();
		texto += "The established changes that will happen during the mapping are:\n\n";
		
		Ambiente.getInstancia().getAmbienteModelagem().getModeloCorrente().pegaFeatures();
		
		
		texto += "1. The classification of features like solitary, root and grouped are not mapped. But only the semantic of the root feature that is not mapped.\n";
		
		if (this.notationFinal == 0) 
		     texto+= "2. The link between variation points and their variants will be mapped to the alternative relationship. The other links between the features will be mapped to association relationships in the Odyssey-FEX notation.\n";	
		if (this.notationFinal == 2) 
			texto+= "2. The links between the features will be mapped to require relationship in the Gomaa notation.\n";
			
		
		
		texto += "3. The optionality property of each feature must be mapped to the corresponding represantion in the other notation.\n";
		
		// Items 4 and 5 have target-specific wording; only the Gomaa target also gets item 6 with
		// the default mappings and the pointer to the parameterized-feature panel.
		if (this.notationFinal == 0) { //Icing in Odyssey-FEX notation
			texto += "4. Only the variation points cardinalities will be mapped.\n";
			texto += "5. The attribute concept is not mapped. \n";
		}
		if (this.notationFinal == 2) { //Icing in Gomaa notation
			texto += "4. The cardinalities are not mapped.\n";
			texto += "5. The attribute concept will be mapped to a parameterized feature. But the feature ";
			texto += "must be invariant or must be classified asa parameterized feature in the next panel. Otherwise, this information will be lost. \n";
			
		}
		
		if (this.notationFinal == 2) { // Gomaa notation
			texto += "6. The default mappings corresponding to this list of changes\n";
			texto += " 6.1.The features that represent variation points will be mapped to feature groups.\n";
			texto += " 6.2.The features that represent variants will be mapped to alternative features or optional features. This mapping is related to the type of the feature group. \n";
			texto += " 6.3.The features that represent invariants will be mapped to common features or optional features, depending on the optionality property .\n";	
			
			texto += "In the next panel, you can select what features will be mapped to parameterized features\n";	
		}
		
		
		
		return texto;
	}
	
	
	/**
	 * Lists the changes when leaving Gomaa. notationFinal 0 selects the Odyssey-FEX wording and 1
	 * the Czarnecki wording, and only the Czarnecki target gets item 5 with the default mappings.
	 */
	public String changeGomaatoOtherNotation() {
		String texto = new String();
		texto += "The established changes that will happen during the mapping are:\n\n";
		
		Ambiente.getInstancia().getAmbienteModelagem().getModeloCorrente().pegaFeatures();
		
		texto += "1. The classification of features like default and their semantic related to this classification will be lost. \n";
		
		if (this.notationFinal == 0) 
		     texto+= "2. The require relationship will be mapped to the dependendy relationship and the mutually inclusive relationship will be mapped to two dependendy relationships in the Odyssey-FEX notation.\n";	
		if (this.notationFinal == 1) 
		     texto+= "2. The relationships will be mapped to links between the features. Their semantic aspect will be lost. \n";	
		
		
		texto += "3. The optionality property of each feature must be mapped to the corresponding represantion in the other notation.\n";
		
		if (this.notationFinal == 0) { //Icing in Odyssey-FEX notation
			texto += "4. The attribute concept of the parameterized features is not mapped. \n";
		}
		if (this.notationFinal == 1) { //Icing in Czarnecki notation
			texto += "4. The attribute concept of the parameterized features will be mapped, but the range of permitted values will be lost. \n";
			
		}
		
		if (this.notationFinal == 1) { // Czarnecki notation
			texto += "5. The default mappings corresponding to this list of changes\n";
			texto += " 5.1.The features that represent variation points will be mapped to feature groups.\n";
			texto += " 5.2.The features that represent variants will be mapped to grouped features.\n";
			texto += " 5.3.The features that represent invariants will be mapped to solitary features.\n";	
			
			texto += "In the next panel, you can select which features will be mapped to root features\n";	
		}
		
		return texto;
	}

	
}
