/*
 * Edits a NoComponente node as a general software component. The form holds name, stereotype,
 * mandatory or optional scope, variability kind, XOR stereotype, three text tabs and dual list
 * boxes for provided and required interfaces, realized use cases, managed business types and
 * managed components. copiaDadosEdicao loads options from the selected domain and the
 * GerenteArquitetura models, and takes the selections from the node. capturaDadosEdicao writes the
 * widgets back and, for a grouping component, asks GerenteArquitetura to generate its component
 * diagram. The Components tab starts outside the tab pane, and ComboBoxHandler adds or removes it
 * as the stereotype changes, so the stereotype set during a load also decides whether it shows.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.logic;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelEdicaoComponente extends PainelEdicaoCategoria
{
	private JTextField edNome, edXor;
	private JComboBox  cbEsteriotipo, edEscopo;
	private JTextArea  edDescricao, edVantagens, edDesvantagens;
	private JRadioButton rbOpcional = null, rbMandatoria = null;
	private JPanel     pnManagedTypes;
	private DualListBox dlbTipos, dlbInterfacesExigidas, dlbInterfacesFornecidas, realizacaoCasosUso;
	/**
	 * Kept outside the tabs at construction and inserted only by ComboBoxHandler.
	 */
	private DualListBox dlbComponentes;
	/**
	 * A field so that ComboBoxHandler can add and remove the Components tab after construction.
	 */
	private JTabbedPane tabs;

        public PainelEdicaoComponente()
	{
		edNome 			= new JTextField(30);
		edXor 	        = new JTextField(30);
 		cbEsteriotipo 	= new JComboBox();
		edDescricao   	= new JTextArea();
		edEscopo 	  	= new JComboBox( );
		edVantagens	  	= new JTextArea( );
		edDesvantagens 	= new JTextArea( );
		pnManagedTypes 	= new JPanel( );

		setTitulo( "Software Component" );

		// Holds five label-plus-field rows: name, stereotype, scope, variability kind and XOR
		// stereotype.
		JPanel pnDados = new JPanel( new FlexGridLayout( 5, 2, 2, 5) );
		pnDados.add( new JLabel( "Nome:" ) );
		pnDados.add( edNome );

	  	// Editable, so a typed stereotype or a node stereotype outside the presets is accepted and
	  	// returned by getSelectedItem as a String.
	  	cbEsteriotipo.setEditable(true);
        cbEsteriotipo.addItem(new String("Entity Component"));
    	cbEsteriotipo.addItem(new String("Type Manager Component"));
        cbEsteriotipo.addItem(new String("Collection Component"));
		cbEsteriotipo.addItem(new String("Process Component"));
		cbEsteriotipo.addItem(new String("Workspace Component"));
     	cbEsteriotipo.addItem(new String("GUI Component"));
    	cbEsteriotipo.addItem(new String("Infrastructure Component"));
    	cbEsteriotipo.addItem(new String("Utility Component"));
	   	cbEsteriotipo.addItem(new String("Resource Component"));
	   	cbEsteriotipo.addItem(new String("Grouping Component"));
	   	cbEsteriotipo.addItem(new String("NonComponent"));
        pnDados.add( new JLabel( "Stereotype:" ) );
        pnDados.add( cbEsteriotipo );


		// The ButtonGroup lets only one of the two buttons stay on, and Mandatory starts selected.
		ButtonGroup grupo = new ButtonGroup();
		rbMandatoria =  new JRadioButton("Mandatory",true);
		rbOpcional =  new JRadioButton("Optional",false);
		grupo.add(rbMandatoria);
		grupo.add( rbOpcional );
		Box cxMandatory = Box.createHorizontalBox();
		cxMandatory.add( rbMandatoria );
		cxMandatory.add( rbOpcional );
		pnDados.add( new JLabel( "Escope:" ) );
		pnDados.add( cxMandatory );

        pnDados.add( new JLabel( "Variability Kind:" ) );
        // The item order fixes the integer kept on the node, because copy and capture use the
        // index rather than the text: Invariant is 0, Variant 1 and Variation Point 2.
        edEscopo.addItem( "Invariant" );
        edEscopo.addItem( "Variant" );
        edEscopo.addItem( "Variation Point" );
        pnDados.add( edEscopo );


        pnDados.add( new JLabel( "XOR Stereotype:" ) );
        pnDados.add( edXor );




		JScrollPane jspScrollEdicao  = new JScrollPane( edDescricao );
		JScrollPane jspScrollEdicao2 = new JScrollPane( edVantagens );
		JScrollPane jspScrollEdicao3 = new JScrollPane( edDesvantagens );

		JTabbedPane abas = new JTabbedPane( );
		abas.add( "Description",  jspScrollEdicao );
		abas.add( "Advantages", jspScrollEdicao2 );
		abas.add( "Disadvantages",  jspScrollEdicao3 );

	    dlbInterfacesFornecidas = new DualListBox(  new SerializableListModel(),
	    										new SerializableListModel(),
												" Existing Interfaces",
		                                        " Provided Interfaces" );

 		dlbInterfacesExigidas = new DualListBox(   new SerializableListModel(),
												   new SerializableListModel(),
     						    				   " Existing Interfaces",
   						    				   " Required Interfaces" );

    	dlbTipos = new DualListBox(   new SerializableListModel(),
		  	                          new SerializableListModel(),
 			      		              " Available Types",
            			    		  " Selected Business Types" );

        realizacaoCasosUso = new DualListBox(   new SerializableListModel(),
        										new SerializableListModel(),
        										" Available Use Cases",
        										" Realized Use Cases" );

 		dlbComponentes = new DualListBox(   new SerializableListModel(),
										    new SerializableListModel(),
									        " Available Components",
			                                " Selected Components" );

        // The Components tab is deliberately not added here.
        tabs = new JTabbedPane();
        tabs.add( "Provided Interfaces"  , dlbInterfacesFornecidas );
	   	tabs.add( "Required Interfaces"    , dlbInterfacesExigidas 	 );
	   	tabs.add( "Use Case Realization"	 , realizacaoCasosUso   );
	   	tabs.add( "Managed Business Types" , dlbTipos 	);



		// Registered after the presets are added, so the automatic selection of the first item
		// during construction never reaches the handler.
		cbEsteriotipo.addItemListener(new ComboBoxHandler());

		setLayout( new BorderLayout() );
		add( "North" , pnDados );
		add( "Center", abas 	);
		// Places the data rows at the top, the text tabs in the center and the list tabs at the
		// bottom.
		add( "South" , tabs     );

     }


	/**
	 * Loads the node pass by pass, and each pass builds fresh models so nothing from a previous
	 * node remains.
	 */
	public void copiaDadosEdicao( ModeloAbstrato modelo )
	{
		NoComponente noc = (NoComponente) modelo;
		edNome.setText(noc.getNome() );
		// A change of selection here fires ComboBoxHandler, which shows or hides the Components
		// tab for the node's stereotype.
		cbEsteriotipo.setSelectedItem(noc.getEsteriotipo());
		edDescricao.setText(noc.getDescricao());
		edXor.setText(noc.getXor());
	 	// setSelectedIndex throws IllegalArgumentException for a value below -1 or above 2, and -1
	 	// clears the selection.
	 	edEscopo.setSelectedIndex( noc.getTipoVariabilidade() );
		// Both buttons are set so that the group ends with the one matching isMandatory selected.
		rbMandatoria.setSelected( noc.isMandatory() );
		rbOpcional.setSelected( ! noc.isMandatory() );


		SerializableListModel objetos = new SerializableListModel();
		SerializableListModel selecionados  = new SerializableListModel();

		// Types come from the domain currently selected in Ambiente.
		Vector _objetos = Ambiente.getInstancia().getDominioSelecionado().pegaTipos();
       	for (int i = 0; i < _objetos.size(); i++ )
       	{
         	objetos.addElement( (Object) _objetos.elementAt(i) );
       	}

       	int qdt = noc.getQuantidadeTiposGerenciados();
       	for (int i = 0; i < qdt ; i++ )
       	{
          	selecionados.addElement( (Object) noc.getTipoGerenciadoAt( i ) );
       	}

       	dlbTipos.setOpcoes( objetos );
       	dlbTipos.setSelecionados( selecionados );


        objetos = new SerializableListModel();
        SerializableListModel fornecidos = new SerializableListModel();
        SerializableListModel exigidos 	  = new SerializableListModel();
        // Both interface boxes receive this same options model instance, each with its own
        // selection model.
        _objetos = GerenteArquitetura.getModeloInterfacesComponentes().pegaListaItens(1204);
        for ( int i=0;i < _objetos.size();i++ )
        {
          	objetos.addElement( (Object) _objetos.elementAt( i ) );
        }
        for ( int i = 0; i < noc.getQuantidadeInterfacesFornecidas(); i++ )
        {
          	fornecidos.addElement( (Object) noc.getInterfaceFornecidaAt(i) );
        }
        for ( int i = 0; i < noc.getQuantidadeInterfacesExigidas(); i++ )
        {
          	exigidos.addElement( (Object) noc.getInterfaceExigidaAt(i) );
        }
        dlbInterfacesFornecidas.setOpcoes(objetos);
 		dlbInterfacesExigidas.setOpcoes(objetos);
 		dlbInterfacesFornecidas.setSelecionados(fornecidos);
 		dlbInterfacesExigidas.setSelecionados(exigidos);

        objetos = new  SerializableListModel();
        selecionados = new  SerializableListModel();

        Vector casos  = GerenteArquitetura.getModeloCasosUso().pegaListaItens(203);
        Vector casosRealizados = noc.getCasosUsoRealizados();

        for (int i = 0; i < casos.size(); i++ )
        {
          	objetos.addElement( (Object) casos.elementAt( i ) );
        }

        for (int i = 0; i < casosRealizados.size(); i++ )
        {
          	selecionados.addElement( (Object) casosRealizados.elementAt( i ) );
        }

        realizacaoCasosUso.setOpcoes( objetos     );
      	realizacaoCasosUso.setSelecionados( selecionados );

        // The components box gets its selection before its options, and both are fresh models.
        selecionados = new  SerializableListModel();
        Vector _selecionados =	noc.getComponentesGerenciados();
        for (int i = 0; i < _selecionados.size(); i++ )
        {
          	selecionados.addElement( (Object) _selecionados.elementAt( i ) );
        }

      	dlbComponentes.setSelecionados( selecionados );

        objetos = new  SerializableListModel();
        _objetos = GerenteArquitetura.getModeloLogicoComponentes().pegaListaItens(1203);
       	for ( int i = 0; i < _objetos.size(); i++ )
       	{
         	objetos.addElement( (Object) _objetos.elementAt( i ) );
       	}
        dlbComponentes.setOpcoes( objetos );

        repaint( );
	}

      /**
       * Writes the form back into the node and always returns true, because no field is checked.
       */
      public boolean capturaDadosEdicao( ModeloAbstrato modelo )
      {
             NoComponente noc = (NoComponente) modelo;
             noc.setNome(edNome.getText());
             noc.setDescricao(edDescricao.getText());
             noc.setEsteriotipo( (String) cbEsteriotipo.getSelectedItem() );
            	noc.setXor(edXor.getText());

             noc.setDescricao(edDescricao.getText());
          	// Stores the index, which is -1 when nothing is selected.
          	noc.setTipoVariabilidade( edEscopo.getSelectedIndex() );
              // Only the Mandatory button is read, since the group makes Optional its complement.
              noc.setMandatory( rbMandatoria.isSelected() );


            SerializableListModel interfacesFornecidas = dlbInterfacesFornecidas.getSelecionados();
            SerializableListModel interfacesExigidas = dlbInterfacesExigidas.getSelecionados();

        		noc.atualizaInterfacesFornecidas(interfacesFornecidas);
            	noc.atualizaInterfacesExigidas(interfacesExigidas);


            SerializableListModel todosTipos = dlbTipos.getOpcoes();
            SerializableListModel selecionado = dlbTipos.getSelecionados();

            Vector resultado = new Vector();
            NoTipoNegocio nt = null;
            // Each selected entry is cast to NoTipoNegocio, so an entry of another type throws
            // ClassCastException after the earlier fields are written.
            for ( int i=0;i < selecionado.size();i++ )
            {
                 nt = (NoTipoNegocio) selecionado.elementAt(i);
                 resultado.add( nt );
            }
            noc.setTiposGerenciados( resultado );


            SerializableListModel tiposCasosUso = realizacaoCasosUso.getOpcoes();
            SerializableListModel selecaoCasosUso =  realizacaoCasosUso.getSelecionados();

            NoUseCase nuc =  null;    resultado = new Vector();
            for ( int i = 0; i < selecaoCasosUso.size(); i++ )
            {
                nuc =  (NoUseCase) selecaoCasosUso.elementAt(i);
                nuc.setRealizado(true);
                resultado.add( nuc );
            }
            noc.setCasosUsoRealizados(resultado);

            // Runs after the loop above, so a use case present in the options list keeps the flag
            // only if it was also selected.
            for (int i = 0; i < tiposCasosUso.size(); i++)
           	{
                ((NoUseCase) tiposCasosUso.elementAt(i)).setRealizado(resultado.contains(tiposCasosUso.elementAt(i)));
           	}


            // Copies the selected components into a new Vector without casting, so every selected
            // object is stored as it is.
            selecionado = dlbComponentes.getSelecionados();
            resultado = new Vector();

            for ( int i=0;i < selecionado.size();i++ )
            {
               resultado.addElement( selecionado.elementAt(i) );
            }

            noc.setComponentesGerenciados( resultado );

            // Reads the stereotype back after it was set above, and the null check covers an empty
            // selection. Running last means every list is already on the node. Example: "GROUPING
            // component" also matches because the comparison ignores case.
            String esteriotipo = noc.getEsteriotipo();
            if (esteriotipo != null && esteriotipo.equalsIgnoreCase("grouping component"))
            	GerenteArquitetura.getInstancia().geraDiagramaComponentes(noc);

            return true;
      }

      // Shows the "Components" tab only while a grouping component stereotype is selected
      private class ComboBoxHandler implements ItemListener
      {
        /**
         * Example: picking "Grouping Component" fires DESELECTED for the old item, which removes
         * the tab, then SELECTED for the new one, which adds it at the end of the tabs. Picking
         * any other stereotype leaves the tab removed, and removing a tab that is absent changes
         * nothing.
         */
        public void itemStateChanged(ItemEvent event)
        {
         	boolean mostraPainel = false;
         	// A SELECTED event with a null item, or any state other than SELECTED or DESELECTED,
         	// returns at the else-if without touching the tabs, while DESELECTED always leads to
         	// removal.
         	if (event.getStateChange() == ItemEvent.SELECTED && event.getItem() != null)
         	{
            	String esteriotipo = (String) event.getItem();
            	if (esteriotipo.equalsIgnoreCase("Grouping Component"))
            		mostraPainel = true;
            }
         	else if (event.getStateChange() != ItemEvent.DESELECTED)
         			return;

        	// Adding the panel again while it is already a tab does not duplicate it, because
        	// Swing first takes a component out of its current parent.
        	if  ( mostraPainel )
        		tabs.add( "Components", dlbComponentes );
            else
            	tabs.remove( dlbComponentes );
          	}
      }
}
