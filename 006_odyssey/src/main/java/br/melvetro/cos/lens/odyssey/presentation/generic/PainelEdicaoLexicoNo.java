/*
 * Edits the background, border and text colours of a diagram node. Each colour is held as the
 * background of a plain label, so the labels are both the display and the storage between load and
 * save. copiaDadosEdicao paints them from a NoPadrao, the edit buttons change them through a modal
 * colour dialog, and capturaDadosEdicao writes them back. The node itself changes only in
 * capturaDadosEdicao.
 */
package br.melvetro.cos.lens.odyssey.presentation.generic;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoLexico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.ObjetoDiagramacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PainelEdicaoLexicoNo extends PainelEdicaoLexico {
    /**
     * One chooser is shared by all three edit buttons. editaCor sets its colour from the target
     * label before every dialog, so an earlier choice never carries into the next edit.
     */
    private JColorChooser colorChooser;
    private JLabel edCorFundo;
    private JLabel edCorLinha;
    private JLabel edCorTexto;
    
    
    
    // ------------------------------ //
    // constructor
    // ------------------------------ //
    public PainelEdicaoLexicoNo() {
        super();
        
        setOpaque( true );
        
        colorChooser = new JColorChooser();
        
        // componentes fundo
        edCorFundo = new JLabel();
        // A JLabel paints its background only when opaque, and the background is all this label
        // shows.
        edCorFundo.setOpaque( true );
        edCorFundo.setBorder( BorderFactory.createEtchedBorder() );
        edCorFundo.setPreferredSize( new Dimension( 200, 20 ) );
        
        JButton edEditFundo = new JButton(
        	Icone.getInstancia().getIcone( "icones/genericos/edicao.gif" )
        );
        edEditFundo.setPreferredSize( new Dimension( 20, 20 ) );
        
        JPanel edFundo = new JPanel();
        edFundo.add( edCorFundo );
        edFundo.add( edEditFundo );

        // Each button edits only its own label. The three label, button and panel groups are built
        // the same way and differ only in the field they update.
        edEditFundo.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                editaCor( edCorFundo );
            }
        });
        
        // ---------------
        // componentes linha
        edCorLinha = new JLabel();
        edCorLinha.setOpaque( true );
        edCorLinha.setBorder( BorderFactory.createEtchedBorder() );
        edCorLinha.setPreferredSize( new Dimension( 200, 20 ) );
        
        JButton edEdicaoLinha = new JButton(
        	Icone.getInstancia().getIcone( "icones/genericos/edicao.gif" )
        );
        edEdicaoLinha.setPreferredSize( new Dimension( 20, 20 ) );
        
        JPanel edLinha = new JPanel();
        edLinha.add( edCorLinha );
        edLinha.add( edEdicaoLinha );

        edEdicaoLinha.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                editaCor( edCorLinha );
            }
        });
        
        // ---------------
        // componentes texto
        edCorTexto = new JLabel();
        edCorTexto.setOpaque( true );
        edCorTexto.setBorder( BorderFactory.createEtchedBorder() );
        edCorTexto.setPreferredSize( new Dimension( 200, 20 ) );
        
        JButton edEdicaoTexto = new JButton(
        	Icone.getInstancia().getIcone( "icones/genericos/edicao.gif" )
        );
        edEdicaoTexto.setPreferredSize( new Dimension( 20, 20 ) );
        
        JPanel edTexto = new JPanel();
        edTexto.add( edCorTexto );
        edTexto.add( edEdicaoTexto );

        edEdicaoTexto.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                editaCor( edCorTexto );
            }
        });
        
        // ---------------
        // layout painel
        setLayout( new BorderLayout() );
        
        // Three rows, each a caption followed by its label and button pair, in the order
        // background, border, foreground.
        JPanel pCores = new JPanel( new FlexGridLayout( 3, 2, 10, 10 ) );
        pCores.setBorder(
        	BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder( Color.gray ), "Color Properties"
            )
        );
        pCores.add( new JLabel( "Choose Background: " ) );
        pCores.add( edFundo );
        pCores.add( new JLabel( "Choose Border Color: " ) );
        pCores.add( edLinha );
        pCores.add( new JLabel( "Choose Foreground: " ) );
        pCores.add( edTexto );
        
        add( pCores );
    }
    

     
    public void copiaDadosEdicao( ObjetoDiagramacao no ) {
    	// The cast throws ClassCastException for any ObjetoDiagramacao that is not a NoPadrao;
    	// capturaDadosEdicao has the same requirement.
    	NoPadrao noPadrao = (NoPadrao)no;
        
    	edCorFundo.setBackground( noPadrao.getCorFundo() );
    	edCorLinha.setBackground( noPadrao.getCorLinha() );
    	edCorTexto.setBackground( noPadrao.getCorTexto() );
    }
 
    
    
    public boolean capturaDadosEdicao( ObjetoDiagramacao no ) {
        NoPadrao noPadrao = (NoPadrao)no;
        
        // Copies whatever colour each label holds, including the loaded one when the user never
        // opened its dialog.
        noPadrao.setCorFundo( edCorFundo.getBackground() );
        noPadrao.setCorLinha( edCorLinha.getBackground() );
        noPadrao.setCorTexto( edCorTexto.getBackground() );
        
        return true;
    }
    
    
    
    
    
    /**
     * Lets the user pick a new colour for one label. The chooser is preset to the label's current
     * colour, so confirming without changes keeps the same value.
     */
    private void editaCor( JLabel edit ) {
        OkBottomDialog dialog = new OkBottomDialog(
        	getFrame(), "Choose Color", true, true
        );
        // A Swing component has only one parent, so adding the shared chooser moves it into this
        // newly created dialog.
        dialog.addpanel( colorChooser );
        colorChooser.setColor( edit.getBackground() );
        // Only a true result from showDialog replaces the label colour; on any other result the
        // label keeps its colour, and so will the node on capture.
        if( dialog.showDialog() ) {
            edit.setBackground( colorChooser.getColor() );
        }
        
        return;
    }
}
