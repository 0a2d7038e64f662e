/*
 * Edits the set of operating environment features chosen for a feature, or for a plain Vector. A
 * one-row list shows the current choice, and a button opens a modal dialog with a dual list box
 * for picking among candidate features. Data enters through one of the copiaDadosEdicao overloads
 * and leaves through the matching capturaDadosEdicao. editaLista edits a copy and installs it only
 * when the dialog is confirmed, so cancelling leaves the shown list untouched.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

/**
 * Editing panel for the operating environment features of a FeatureBase, also usable on a plain
 * Vector.
 */
public class PainelEscolhaFeatures extends PainelEdicaoCategoria
{
   /**
    * The model of this list is the one that both capturaDadosEdicao overloads read back.
    */
   private JList edAmbienteOperacional = new JList();
   /**
    * Replaced with a new model by copiaDadosEdicao and by a confirmed editaLista rather than being
    * changed in place. It is passed to editaLista as the current selection.
    */
   private SerializableListModel lsAmbienteOperacional = new SerializableListModel();
   private JButton btEditaAmbienteOperacional;

   // 710: operating environment features of the selected domain
   public PainelEscolhaFeatures()
   {
	  // The candidate features are fetched from the selected domain once, when the panel is built.
	  // They stay fixed for the panel's lifetime.
	  this( Ambiente.getInstancia().getDominioSelecionado().pegaFeatures( 710 ),
			"Select Operating Environment Features to Create Utility Components" );
   }

   public PainelEscolhaFeatures( Vector features )
   {
	  this( features, "Select Operating Environment Features to Create Utility Components" );
   }

   /**
    * `features` is final so the anonymous listener can capture it, and `edicao` becomes the button
    * label.
    */
   public PainelEscolhaFeatures( final Vector features, String edicao )
   {
	  super();

	  btEditaAmbienteOperacional = new JButton( edicao );
	  btEditaAmbienteOperacional.addActionListener( new ActionListener()
	  {
		 public void actionPerformed( ActionEvent e )
		 {
			// On every click, the candidates are wrapped in a new model and passed together with
			// the current selection.
			editaLista( new SerializableListModel( features ), lsAmbienteOperacional );
		 }
	  } );
	  // A single visible row keeps the panel short, and the surrounding scroll pane gives access
	  // to the rest.
	  edAmbienteOperacional.setVisibleRowCount( 1 );

	  JPanel pan1 = new JPanel( new BorderLayout() );
	  pan1.add( BorderLayout.SOUTH, btEditaAmbienteOperacional );
	  pan1.add( new JScrollPane( edAmbienteOperacional ) );

	  pan1.setBorder( BorderFactory.createTitledBorder( BorderFactory.createLineBorder( Color.gray ), "Operating Environment Features"
															  ) );

	  // A 1x1 grid makes the titled panel fill the whole area.
	  setLayout( new GridLayout( 1, 1 ) );
	  add( pan1 );
   }

   /** Método para copiar dados para a tela para edição */
   @Override
   public void copiaDadosEdicao( ModeloAbstrato mo )
   {
	  FeatureBase pNoFeature = (FeatureBase) mo;

	  // Copying into a new model means later edits in this panel do not touch the feature's own
	  // list until capturaDadosEdicao writes back.
	  lsAmbienteOperacional = new SerializableListModel();
	  ListModel lsAmbienteOperacional0 = pNoFeature.getFeatAmbienteOperacional();
	  for ( int i = 0; i < lsAmbienteOperacional0.getSize(); i++ )
	  {
		 lsAmbienteOperacional.addElement( lsAmbienteOperacional0.getElementAt( i ) );
	  }
	  edAmbienteOperacional.setModel( lsAmbienteOperacional );
   }

   public void copiaDadosEdicao( Vector ambOperacional )
   {
	  // The same copying as the FeatureBase overload, so the caller's Vector is left unchanged
	  // while the user edits.
	  lsAmbienteOperacional = new SerializableListModel();
	  for ( int i = 0; i < ambOperacional.size(); i++ )
	  {
		 lsAmbienteOperacional.addElement( ambOperacional.get( i ) );
	  }
	  edAmbienteOperacional.setModel( lsAmbienteOperacional );
   }

   /** Método para capturar os dados da tela e incluir no no do modelo */
   @Override
   public boolean capturaDadosEdicao( ModeloAbstrato mo )
   {
	  FeatureBase pNoFeature = (FeatureBase)mo;
	  // The displayed model object itself is given to the feature. The cast holds once
	  // copiaDadosEdicao or editaLista has installed a SerializableListModel.
	  pNoFeature.setFeatAmbienteOperacional( (SerializableListModel)edAmbienteOperacional.getModel() );

	  return true;
   }

   public boolean capturaDadosEdicao( Vector ambOperacional )
   {
	  // The caller's Vector is emptied and refilled in display order. The result is returned in
	  // place, and the return value is always true.
	  ambOperacional.clear();
	  SerializableListModel lsAmbOperacional = (SerializableListModel)edAmbienteOperacional.getModel();
	  for ( int i = 0; i < lsAmbOperacional.size(); i++ )
	  {
		 ambOperacional.add( lsAmbOperacional.getElementAt( i ) );
	  }

	  return true;
   }

   /**
    * `l1` holds the candidate features and `l2` the current selection. Only a copy of `l2` goes
    * into the dialog, so `l2` itself is never modified.
    */
   private void editaLista( SerializableListModel l1, SerializableListModel l2 )
   {
	  SerializableListModel copia = new SerializableListModel();
	  for ( int i = 0; i < l2.size(); i++ )
	  {
		 copia.addElement( l2.getElementAt( i ) );
	  }
	  DualListBox slTelaWeb = new DualListBox( l1, copia,
											   "Domain's Features",
											   "Selected Features" );

	  OkBottomDialog telaAdmOp1 = new OkBottomDialog( getFrame(), "Select Features", true, true );
	  telaAdmOp1.addpanel( slTelaWeb );

	  // Only a true result from showDialog installs the edited copy. Any other outcome discards
	  // it.
	  if ( telaAdmOp1.showDialog() )
	  {
		 lsAmbienteOperacional = copia;
		 edAmbienteOperacional.setModel( copia );
		 // Revalidating and repainting make the list show the new model at once.
		 edAmbienteOperacional.revalidate();
		 edAmbienteOperacional.repaint();
	  }
   }

}
