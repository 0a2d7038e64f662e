/*
 * Edits a diagram's name, namespace display flag and zoom in a titled properties panel.
 * copiaDadosEdicao loads a Diagrama into the widgets and then keeps it in the diagrama field. From
 * then on, each checkbox or zoom change is pushed straight into that diagram through
 * alteraDiagrama. The name is written only when capturaDadosEdicao runs, which also pushes the
 * flag and zoom once more.
 */
package br.melvetro.cos.lens.odyssey.presentation.generic;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PainelDiagramaGeral extends PainelEdicaoCategoria {
    private Diagrama diagrama;
    private JTextField edNome = new JTextField( 15 );
    private JCheckBox chxNamespace = new JCheckBox( "Show nodes' namespace" );
    private JComboBox cbZoom = new JComboBox();
    
    
    
    
    
    public PainelDiagramaGeral() {
        cbZoom.addItem( "100%" );
        cbZoom.addItem( "50%" );
        
        setTitulo( "Diagram Properties" );

        JPanel painel = new JPanel( new FlexGridLayout( 5, 2, 10, 10, 29, 29 ) );
        painel.add( new JLabel( "Name:" ) );
        painel.add( edNome );
        painel.add( new JLabel( "Namespace:" ) );
        painel.add( chxNamespace );
        painel.add( new JLabel( "Zoom:" ) );
        painel.add( cbZoom );

        setLayout( new BorderLayout() );
        add( "North", painel );
        
        // One listener serves both widgets. A combo change fires it for the deselected item and
        // again for the selected one, and both calls write the same current selection.
        ItemListener ouvinte = new ItemListener() {
            public void itemStateChanged( ItemEvent e ) { alteraDiagrama(); }
    	};
    	chxNamespace.addItemListener( ouvinte );
    	cbZoom.addItemListener( ouvinte );
    }
    
    
    
    
    
    public void copiaDadosEdicao( ModeloAbstrato modelo ) {
        // Assigned after the widgets are filled, so the listeners fired by setSelected and
        // setSelectedItem below are ignored and cannot overwrite the loaded values.
        diagrama = null;
        Diagrama novo = (Diagrama)modelo;

        edNome.setText( novo.getNome() );
        chxNamespace.setSelected( novo.isShowNamespace() );
        String zoom = Integer.toString( novo.getZoom() ) + "%";
        cbZoom.setSelectedItem( zoom );
        diagrama = novo;
    }
    
    
    
    
    
    public boolean capturaDadosEdicao( ModeloAbstrato modelo ) {
        // Rebinds the panel to the given model, so later checkbox or zoom changes made through the
        // listeners go to this model as well.
        diagrama = (Diagrama)modelo;
        
        diagrama.setNome( edNome.getText() );
        alteraDiagrama();
        
        return true;
    }
    
    
    
    
    
    // altera nos itens não nomes
    public void alteraDiagrama() {
        // Null before any diagram is loaded and while copiaDadosEdicao is filling the widgets; in
        // those cases changes stay only in the widgets.
        if( diagrama == null ) return;
        
        diagrama.setShowNamespace( chxNamespace.isSelected() );
        // Strips the percent sign from the chosen label: "50%" becomes "50", and the diagram gets
        // zoom 50. copiaDadosEdicao builds the same label the other way round from the stored
        // number.
        int zoom = Integer.parseInt(
        	cbZoom.getSelectedItem().toString().replaceAll( "%", "" )
        );
        diagrama.setZoom( zoom );
    }
}
