/*
 * Swing form for editing one feature in GOMMA notation: the constructor builds the fields, and
 * copiaDadosEdicao fills them from a FeatureBase and its PerfilGomma profile. copiaDadosEdicao
 * also enables the attribute fields only for code 754 and the group controls only for code 755.
 * capturaDadosEdicao writes the fields back and flags the feature as modified when any compared
 * value differs. For groups it also sets the minimum cardinality and retypes the variant chosen or
 * dropped as default. The group and default-feature listeners act on the item currently selected
 * in Ambiente's modeling environment, so that item is expected to be the feature loaded by
 * copiaDadosEdicao. The group listener recodes variants as soon as it fires, before any capture.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaAlternativa;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaOpcional;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaPadrao;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilGomma;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This is the Feature Gomma panel.<p>
 *  
 * Feature type codes: 750 common, 751 optional, 752 alternative,
 * 753 default, 754 parameterized, 755 feature group.
 */
public class PainelFeatureGeralGomma extends PainelEdicaoCategoria {
    /** The edNome attributte. */
    private JTextField edNome = new JTextField(15);
    /**
     * Read-only and fixed to the notation name set in the constructor; capture never reads it.
     */
    private JTextField edNotacao = new JTextField(15);
    /**
     * Display only: copiaDadosEdicao selects the entry from tipoFeature and then disables the box,
     * and capture does not read it.
     */
    private JComboBox edCategoria = new JComboBox();
    /**
     * The three attribute fields are editable only while chAtributo is checked; capture stores
     * their text only in that case.
     */
    private JTextField edTipoAtributo = new JTextField(10);
    private JTextField edDefaultAtributo = new JTextField(10);
    private JTextField edRange = new JTextField(10);
	/**
	 * Enabled only when the loaded feature's identificador is 754.
	 */
	private JCheckBox chAtributo = new JCheckBox("Attribute");
	/**
	 * The selected index is stored as PerfilGomma.getTipoGroup and tested by number elsewhere, so
	 * the item order is part of the saved data.
	 */
	private JComboBox edFeatureGroup = new JComboBox();
	private JCheckBox chFeatureDefault = new JCheckBox("FeatureDefault");
	/**
	 * Holds FeatureBase objects, not strings; capture casts the selected item and compares it by
	 * reference with the stored default.
	 */
	private JComboBox edFeatureDefault = new JComboBox();
    private JTextArea edDescricao = new JTextArea(3, 15);
    private JTextArea edSinonimos = new JTextArea(3, 15);
    private JTextArea edFontes = new JTextArea(3, 15);
    /**
     * Shows the feature's own variants model only when tipoVariabilidade is 2, otherwise an empty
     * model.
     */
    private JList edVariantes = new JList();
    
    /**
     * Creates a new panel.
     */
	public PainelFeatureGeralGomma() {
		// Feature Notation & Category
		this.setTitulo("FeatureGomma");
		// Labels and their controls are added in pairs, so each row shows a label beside its
		// control.
		JPanel panel =  new JPanel(new FlexGridLayout(8, 2, 10, 10, 29, 29));
		panel.add(new JLabel("Notation: "));
		panel.add(edNotacao);
		// The notation text is set once here and never changes.
		edNotacao.setText("GOMMA");
		edNotacao.setEditable(false);
		panel.add(new JLabel("Name: "));
		panel.add(edNome);
		panel.add(new JLabel("Category:"));
		// copiaDadosEdicao selects these entries by index (750→0, 751→1, 755→2, 752→3, 754→4,
		// 753→5), so a reorder here has to be matched there.
		edCategoria.addItem("Common Feature");
		edCategoria.addItem("Optional Feature");
		edCategoria.addItem("Feature Group");
		edCategoria.addItem("Alternative Feature");
		edCategoria.addItem("Parameterized Feature");
		edCategoria.addItem("Default Feature");
		panel.add(edCategoria);    
		
		// Feature Group
		Box f = Box.createHorizontalBox();
		// Index 0 or 2 gives a minimum cardinality of 1 in capture, and index 0 or 1 keeps
		// variants alternative in the group listener.
		edFeatureGroup.addItem("Exactly-one-of-feature-group");
		edFeatureGroup.addItem("Zero-or-one-of-feature-group");
		edFeatureGroup.addItem("At-least-one-of-feature-group");
		edFeatureGroup.addItem("Zero-or-more-of-feature-group");
		f.add(edFeatureGroup);
		
		// Checking the box rebuilds the candidate list from the domain's items of code 753,
		// followed by the selected feature's variants; unchecking empties and disables it.
		chFeatureDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				if (chFeatureDefault.isSelected()) {
					edFeatureDefault.setEnabled(true);
				    // Cleared first so that repeated toggling does not pile up duplicate entries.
				    edFeatureDefault.removeAllItems();
				    // The domain lookup may return null, in which case only the variants are
				    // offered.
				    if ( Ambiente.getInstancia().getDominioSelecionado().pegaListaItens(753) != null) {
				    	Vector listaFeatures = Ambiente.getInstancia().getDominioSelecionado().pegaListaItens(753);
				  	    for (int i =0 ; i < listaFeatures.size(); i++) {
				  	    	edFeatureDefault.addItem(listaFeatures.get(i));
				  	    }
		   		    }
				    // adicionando as variantes como possiveis Default Feature;
						if (!((FeatureBase) Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado()).getVariants().isEmpty()){
				    	    // Variants are read from the modeling environment's selected item,
				    	    // cast to FeatureBase, rather than from the model that
				    	    // copiaDadosEdicao received.
				    	    SerializableListModel slm = ((FeatureBase) Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado()).getVariants();
				    	    for ( int i = 0; i < slm.size(); i++) {
				    	    	// Variants that are already code 753 are not added a second time.
				    	    	if (((FeatureBase) slm.get(i)).getIdentificador() != 753) {
				    	    	    edFeatureDefault.addItem( slm.get(i));
				    	    	}
				    	    }
				    	}
				}
				else {
					// With the list emptied, getSelectedItem returns null, which capture treats as
					// no new default.
					edFeatureDefault.setEnabled(false);
					edFeatureDefault.removeAllItems();
				}	
			}
		});
		
		// This changes the model at once, not on capture. It runs on every action event while the
		// group box is enabled, including programmatic setSelectedIndex calls. Nested groups (755) are never recoded. Items
		// already of the target kind are left as they are.
		edFeatureGroup.addActionListener(new ActionListener() {
			// Because copiaDadosEdicao enables the box before selecting the stored index, loading
			// a group also runs this listener once with that index.
			public void actionPerformed(ActionEvent e) {
				if (!edFeatureGroup.isEnabled()) {
					return;
				}
				// At-least-one / zero-or-more: variantes viram opcionais; caso contrario, alternativas
				 if ((edFeatureGroup.getSelectedIndex() != 0) && 
					 (edFeatureGroup.getSelectedIndex() != 1)) {
					// Example for index 3: a variant coded 752 or 753 becomes 751 with a new
					// NoFeatureGommaOpcional profile, so an existing default loses its default
					// coding.
					FeatureBase feature = (FeatureBase) Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
					Vector info = null;
					SerializableListModel variantes = feature.getVariants();
					if ( variantes != null) {
					   for (int i  = 0; i < variantes.getSize(); i++) {
					   	   FeatureBase fatherOfGroup = (FeatureBase) variantes.get(i);
					   	   if ( (fatherOfGroup.getIdentificador() != 751) &&
   	                              (fatherOfGroup.getIdentificador() != 755)) {
					   		   // The profile, tipoFeature and identificador are changed together
					   		   // because copiaDadosEdicao reads tipoFeature for the category and
					   		   // identificador for the controls.
					   		   fatherOfGroup.setPerfil(new NoFeatureGommaOpcional());
					   		   fatherOfGroup.setTipoFeature(751);
					   		   fatherOfGroup.setIdentificador(751);
					   	   }
					   }
					}
					// setSelected does not fire the checkbox's action listener, so the default
					// list keeps its items and is disabled directly here.
					chFeatureDefault.setEnabled(false);
					chFeatureDefault.setSelected(false);
					edFeatureDefault.setEnabled(false);
				 }
				 else {
				 	// Indices 0 and 1 recode every variant that is not 752, 753 or 755 to
				 	// alternative, so a chosen default (753) survives a switch between these two
				 	// types.
				 	FeatureBase feature = (FeatureBase) Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
				 	Vector info = null;
				 	SerializableListModel variantes = feature.getVariants();
				 	if ( variantes != null) {
				 		for (int i  = 0; i < variantes.getSize(); i++) {
				 			FeatureBase fatherOfGroup = (FeatureBase) variantes.get(i);
		   	                if ( (fatherOfGroup.getIdentificador() != 752) &&    
		   	                	(fatherOfGroup.getIdentificador() != 753) &&    
		   	                	(fatherOfGroup.getIdentificador() != 755)) {
		   	                	fatherOfGroup.setPerfil(new NoFeatureGommaAlternativa());
					   		   fatherOfGroup.setTipoFeature(752);
					   		   fatherOfGroup.setIdentificador(752);
		   	                }
				 		}
				 	}
				 	// Only the checkbox is re-enabled; the default list is enabled again when the
				 	// user checks it.
				 	chFeatureDefault.setEnabled(true);
				 }
			}
		});
		// The checkbox and default list sit to the right of the group box in the same horizontal
		// box.
		f.add(chFeatureDefault);
		f.add(edFeatureDefault);
		JPanel pattributo = new JPanel(); 
		pattributo.setLayout( new BorderLayout()  );  
		// "Before" is BorderLayout's line-start constraint, which keeps the box at the leading
		// edge instead of stretching it across the centre.
		pattributo.add( "Before", f ); 
	    panel.add(new JLabel("Feature Group: "));
	    panel.add(  pattributo  );
	    
	    
		// Agregando o atributo nas features GOMMA
		 // parte do atributo
		Box t = Box.createHorizontalBox();
		
	    // edAtributo
		chAtributo.addActionListener(new ActionListener() {
			// Unchecking clears the three attribute texts, so nothing stale stays visible; capture
			// also stores empty strings in that case.
			public void actionPerformed(ActionEvent e) {
				if (chAtributo.isSelected() ) {
					edTipoAtributo.setEditable(true);
					edDefaultAtributo.setEditable(true);
					edRange.setEditable(true);
				}
				else {
					edTipoAtributo.setText("");
					edTipoAtributo.setEditable(false);
					edDefaultAtributo.setText("");
					edDefaultAtributo.setEditable(false);
					edRange.setText("");
					edRange.setEditable(false);
				}
			}
			});
		
		t.add(chAtributo);
		t.add(new JLabel("Type: "));
		t.add(edTipoAtributo);
		t.add(new JLabel("   Default Value: "));
		t.add(edDefaultAtributo);
		t.add(new JLabel("  Permitted value: "));
		t.add(edRange);
		
		JPanel patributo = new JPanel(); 
		patributo.setLayout( new BorderLayout()  );  
		patributo.add( "Before", t );        
		// The empty label fills the label column so that the attribute row lines up with the
		// controls above it.
		panel.add(new JLabel(""));
		panel.add(  patributo  );
		
		// Description of Feature Gomma
		JScrollPane jscrollDescricao = new JScrollPane(edDescricao);
		// Each text area sits in its own scroll pane with a titled grey border; word wrapping is
		// turned on so that long text wraps at word breaks.
		jscrollDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                    "Description"));
        edDescricao.setLineWrap(true);
        edDescricao.setWrapStyleWord(true);
        
        
     // Synonym of Feature Gomma
		JScrollPane jscrollSinonimos = new JScrollPane(edSinonimos);
		jscrollSinonimos.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                    "Synonyms"));
        edSinonimos.setLineWrap(true);
        edSinonimos.setWrapStyleWord(true);
              
        
     // Sources
     
		JScrollPane jscrollFonte = new JScrollPane(edFontes);
		jscrollFonte.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                    "Sources"));
		edFontes.setLineWrap(true);
		edFontes.setWrapStyleWord(true);
		
     //   variantes Features
		
        edVariantes.setVisibleRowCount(3);
        // The variant list is wrapped in a scroll pane inside a titled panel, sized to show three
        // rows.
        JPanel componentesEdVariantes = new JPanel(new BorderLayout());
        componentesEdVariantes.add(new JScrollPane(edVariantes));
        componentesEdVariantes.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(
                    Color.gray), "Variant Features"));
                    
        // Stacks the four bordered components in the order they are added.
        JPanel paneldireita = new JPanel(new FlexGridLayout(4, 1, 5, 5));
        paneldireita.add(jscrollDescricao);
        paneldireita.add(jscrollSinonimos);
        paneldireita.add(jscrollFonte);
        paneldireita.add(componentesEdVariantes);
       
       
        // adicionando tudo...
        this.setLayout(new BorderLayout());
        // The form goes at the top, and the text areas and variant list take the remaining centre
        // space, since add without a constraint uses CENTER.
        this.add("North", panel);
        this.add(paneldireita);
	}
    
    /**
     * @see br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria#capturaDadosEdicao(ModeloAbstrato)
     */
    public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
        // The rest of the method dereferences perfil, so the feature must carry a PerfilGomma
        // profile.
        FeatureBase feature = (FeatureBase) modelo;
        PerfilGomma perfil = null;
        if  (feature.getPerfil() instanceof PerfilGomma)
        {
        	perfil = (PerfilGomma) feature.getPerfil();
        }
        // Any difference in a text field or the attribute flag marks the feature modified; for
        // example, a stored name "A" against field text "A " counts as a change. The model's
        // getters must not return null here.
        if (!feature.getNome().equals(edNome.getText()) ||
        		!perfil.getTipoAtributo().equals(edTipoAtributo.getText()) ||
        		!perfil.getAtributoValorDefault().equals(edDefaultAtributo.getText()) ||
        		( perfil.hasAtributo() != chAtributo.isSelected()) ||   
        		!perfil.getAtributoPermittedValue().equals(edRange.getText()) ||
        		!feature.getDescricao().equals(edDescricao.getText()) ||
        		!feature.getFonte().equals(edFontes.getText()) ||
        		!feature.getSinonimos().equals(edSinonimos.getText())) {
        	feature.setModificado(true);
        }
        
        // For groups the type index and the default feature are also compared, the default by
        // identity.
        if (feature.getIdentificador() == 755) {
        	if ( (perfil.getTipoGroup() != edFeatureGroup.getSelectedIndex()) ||
        		( perfil.getFeatureDefault() != (FeatureBase) edFeatureDefault.getSelectedItem())) {
        		feature.setModificado(true);
        	}
        }
        feature.setNome(edNome.getText());
        
    
        // Attribute values are kept only while the box is checked; otherwise all three are reset
        // to empty strings.
        perfil.setAtributo(chAtributo.isSelected());
        if (chAtributo.isSelected()) {
        	perfil.setAtributoValorDefault(edDefaultAtributo.getText());
        	perfil.setTipoAtributo(edTipoAtributo.getText());
        	perfil.setAtributoPermittedValue(edRange.getText());
        }    
        
        else {
        	perfil.setAtributoValorDefault(new String());
        	perfil.setTipoAtributo(new String());
        	perfil.setAtributoPermittedValue(new String());
        }
        feature.setDescricao(edDescricao.getText());
        feature.setFonte(edFontes.getText());
        feature.setSinonimos(edSinonimos.getText());
        
        //   Feature groups..
         if (feature.getIdentificador() == 755) {
        	// The combo index is stored as the group type, and the cardinality test below uses
        	// this new value; for example, index 3 gives a minimum of 0.
        	perfil.setTipoGroup(edFeatureGroup.getSelectedIndex());
        	//   Se for "Exactly-one-of-feature-group" ou "At-least-one-of-feature-group" então a cardinalidade
            // minima eh 1, caso contrario eh zero.
        
            if ( ( perfil.getTipoGroup() == 0) || (perfil.getTipoGroup() == 2)){
        	   feature.setCardinalidadeMinima(1);
            }
            else
            	feature.setCardinalidadeMinima(0);
            	
            // When the chosen default differs from the stored one, the old default is demoted: to
            // 752 for an exactly-one group (type 0), otherwise to 751. Nested groups (755) are
            // never retyped.
            if (chFeatureDefault.isSelected()) {
            	if ((perfil.getFeatureDefault() != null) && (perfil.getFeatureDefault() != (FeatureBase) edFeatureDefault.getSelectedItem())) {
            		if ( perfil.getTipoGroup() == 0) {// alternative feature
            			if (perfil.getFeatureDefault().getIdentificador() != 755) {
            			    perfil.getFeatureDefault().setPerfil(new NoFeatureGommaAlternativa());
            			    perfil.getFeatureDefault().setTipoFeature(752);
            			    perfil.getFeatureDefault().setIdentificador(752);
            			}
            		}
            		else if (perfil.getFeatureDefault().getIdentificador() != 755) {
            			perfil.getFeatureDefault().setPerfil(new NoFeatureGommaOpcional());
            			perfil.getFeatureDefault().setTipoFeature(751);
            			perfil.getFeatureDefault().setIdentificador(751);
            		}
            	} 
            	// Null when the list is empty, for example when the domain has no code-753 items
            	// and the feature has no variants.
            	if (edFeatureDefault.getSelectedItem() != null) {
            		FeatureBase featureDefault = (FeatureBase) edFeatureDefault.getSelectedItem();
            		// The new default is recoded to 753 unless it is already 753 or is a nested
            		// group; it is stored as the default in either case.
            		if ((featureDefault.getIdentificador() != 753) && (featureDefault.getIdentificador() != 755)) {
            			featureDefault.setPerfil(new NoFeatureGommaPadrao());
        			    featureDefault.setTipoFeature(753);
        			    featureDefault.setIdentificador(753);
            		}
            	perfil.setFeatureDefault((FeatureBase) edFeatureDefault.getSelectedItem());
            	}
            }
            else {
            	// With the box unchecked, a previous default is demoted to alternative only in
            	// exactly-one groups; for other group types it is left as it is here. The stored
            	// default is cleared afterwards in every unchecked case.
            	if ((perfil.getFeatureDefault() != null) && (perfil.getFeatureDefault() != (FeatureBase) edFeatureDefault.getSelectedItem()) && (perfil.getTipoGroup() == 0)) {
           			if (perfil.getFeatureDefault().getIdentificador() != 755) {
        			    perfil.getFeatureDefault().setPerfil(new NoFeatureGommaAlternativa());
        			    perfil.getFeatureDefault().setTipoFeature(752);
        			    perfil.getFeatureDefault().setIdentificador(752);
        			}
        			else if (perfil.getFeatureDefault().getIdentificador() != 755) {
                			perfil.getFeatureDefault().setPerfil(new NoFeatureGommaOpcional());
        		            perfil.getFeatureDefault().setTipoFeature(751);
        		            perfil.getFeatureDefault().setIdentificador(751);
        			}
            	}
                perfil.setFeatureDefault(null);
            }
        }	
        // Returns true in every case; no input is rejected.
        return true;
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria#copiaDadosEdicao(ModeloAbstrato)
     */
    public void copiaDadosEdicao(ModeloAbstrato modelo) {
        // perfil is used in the attribute and group branches, so those branches need a PerfilGomma
        // profile.
        FeatureBase feature = (FeatureBase) modelo;
        PerfilGomma perfil = null;
        if  (feature.getPerfil() instanceof PerfilGomma)
        {
        	perfil = (PerfilGomma) feature.getPerfil();
        }
        edNome.setText(feature.getNome());
        edDescricao.setText(feature.getDescricao());
        edFontes.setText(feature.getFonte());
        edSinonimos.setText(feature.getSinonimos());
        // A tipoFeature outside 750–755 leaves the previous selection in place; for example, 753
        // selects index 5, "Default Feature".
        if (feature.getTipoFeature() == 750)
            edCategoria.setSelectedIndex(0);
        else if (feature.getTipoFeature() == 751)
            edCategoria.setSelectedIndex(1);
        else if (feature.getTipoFeature() == 755)
            edCategoria.setSelectedIndex(2);
        else if (feature.getTipoFeature() == 752)
        	edCategoria.setSelectedIndex(3);
        else if (feature.getTipoFeature() == 754)
        	edCategoria.setSelectedIndex(4);
        else if (feature.getTipoFeature() == 753)
        	edCategoria.setSelectedIndex(5);
        edCategoria.setEnabled(false);
        
        // Reset first, so that a feature whose tipoVariabilidade is not 2 does not keep showing
        // the previous feature's variants.
        edVariantes.setModel(new SerializableListModel());
        if (feature.getTipoVariabilidade() == 2) {
            edVariantes.setModel(feature.getVariants());
            
        }
         // parte do atributo
		if( feature.getIdentificador() == 754){
		    chAtributo.setEnabled(true);
		    chAtributo.setSelected(perfil.hasAtributo());
		    if (chAtributo.isSelected()) {
		    	edTipoAtributo.setText(perfil.getTipoAtributo());
		    	edDefaultAtributo.setText(perfil.getAtributoValorDefault());
		    	edRange.setText(perfil.getAtributoPermittedValue());
		    	edTipoAtributo.setEditable(true);
		    	edDefaultAtributo.setEditable(true);
		    	edRange.setEditable(true);
			}
			else {
				edTipoAtributo.setText("");
				edTipoAtributo.setEditable(false);
				edDefaultAtributo.setText("");
				edDefaultAtributo.setEditable(false);
				edRange.setText("");
				edRange.setEditable(false);
			}	
		}
		else {
			// For every other feature the attribute box is disabled and its fields are emptied and
			// made read-only.
			chAtributo.setEnabled(false);
			edTipoAtributo.setText("");
			edTipoAtributo.setEditable(false);
			edDefaultAtributo.setText("");
        	edDefaultAtributo.setEditable(false);
        	edRange.setText("");
			edRange.setEditable(false);
		}
		
		// Feature Group
		if ( feature.getIdentificador() == 755) {
			// Enabling before setSelectedIndex lets the group listener run, so loading a group can
			// recode its variants and change the checkbox state before the lines below set it.
			edFeatureGroup.setEnabled(true);
			edFeatureGroup.setSelectedIndex( perfil.getTipoGroup()); 
			// Re-reads the same profile as perfil; types 0 and 1 allow a default feature.
			if ( (((PerfilGomma) feature.getPerfil()).getTipoGroup() == 0) || (((PerfilGomma) feature.getPerfil()).getTipoGroup() == 1 ) )  
			{
			   // The checkbox reflects whether a default is stored.
			   chFeatureDefault.setSelected(perfil.getFeatureDefault() != null);
			   if (chFeatureDefault.isSelected()) {
					edFeatureDefault.setEnabled(true);
				    // Unlike the checkbox listener, this rebuild lists every variant, including
				    // those coded 753, and does not add the domain's 753 items.
				    edFeatureDefault.removeAllItems();
			 //	    adicionando as variantes como possiveis Default Feature;
					if (!((FeatureBase) Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado()).getVariants().isEmpty()){
				    	    SerializableListModel slm = ((FeatureBase) Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado()).getVariants();
				    	    for ( int i = 0; i < slm.size(); i++) {
				    	    	    edFeatureDefault.addItem( slm.get(i));
				    	    }
				    	}
			    }
			    if (perfil.getFeatureDefault() != null) {
			    	// On a non-editable combo, setSelectedItem selects the stored default only if
			    	// it is among the listed variants.
			    	edFeatureDefault.setSelectedItem(perfil.getFeatureDefault());
			    }
			}
			else {
				// For types 2 and 3, loading clears the stored default in the profile itself, so
				// the model changes without a capture.
				chFeatureDefault.setSelected(false);
				chFeatureDefault.setEnabled(false);
				edFeatureDefault.setEnabled(false);
				perfil.setFeatureDefault(null);
			}
		}
		else {
			// Non-group features reset to index 0; the group listener ignores it while the box is disabled.
			edFeatureGroup.setEnabled(false);
			edFeatureGroup.setSelectedIndex(0);
			// The checkbox is disabled, but its selection and the default list are not changed
			// here.
			chFeatureDefault.setEnabled(false);
		}
    }
}
