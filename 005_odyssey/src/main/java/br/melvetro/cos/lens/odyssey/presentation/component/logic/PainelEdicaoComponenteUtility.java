/*
 * Edits a NoComponente node as a utility component in a Swing form with a name field, an editable
 * stereotype combo box, a description tab and four dual list boxes for provided interfaces,
 * required interfaces, realized use cases and managed features. copiaDadosEdicao copies the node
 * into the widgets. It fills each dual list box with an options list, fetched from the selected
 * domain or from a GerenteArquitetura model, and a selection list read from the node.
 * capturaDadosEdicao writes the widgets back into a node. Both methods cast their argument to
 * NoComponente, and capture relies on a prior copy having filled the list boxes.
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
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelEdicaoComponenteUtility extends PainelEdicaoCategoria
{
        private JTextField edNome;
        private JComboBox    cbEsteriotipo;
        private JTextArea    edDescricao;
    private JPanel      pnManagedTypes;
    /**
     * Each dual list box pairs an options model with a selection model, and copiaDadosEdicao
     * replaces both on every call instead of adding to them.
     */
    private DualListBox dlbFeatures, dlbInterfacesExigidas, dlbInterfacesFornecidas, realizacaoCasosUso;


    /**
     * Builds the widget tree once and loads no data, so every list stays empty until
     * copiaDadosEdicao runs.
     */
    public PainelEdicaoComponenteUtility()
    {
        edNome         = new JTextField(30);
        cbEsteriotipo   = new JComboBox();
        edDescricao     = new JTextArea();

        pnManagedTypes   = new JPanel();

        setTitulo( "Utility Component" );

        JPanel jPanelEsquerdo1 = new JPanel( new BorderLayout() );
        // Holds two label-plus-field rows: name and stereotype.
        JPanel jPanelCabecalho = new JPanel( new FlexGridLayout( 2, 2, 5, 5) );

        jPanelCabecalho.add( new JLabel( "Name:" ) );
        jPanelCabecalho.add( edNome );

          // Editable, so a typed stereotype is accepted, and so is a node stereotype that is not
          // in the list; the single preset only offers a default.
          cbEsteriotipo.setEditable(true);
             cbEsteriotipo.addItem(new String("Utility Component"));
             jPanelCabecalho.add( new JLabel( "Stereotype:" ) );
             jPanelCabecalho.add( cbEsteriotipo );

        JScrollPane jspScrollEdicao = new JScrollPane( edDescricao );

         JTabbedPane abas = new JTabbedPane();
        abas.add( "Description",  jspScrollEdicao );

        // The String-named add places the header at the top of the BorderLayout, and the tab pane
        // added without a name goes to the center.
        jPanelEsquerdo1.add( "North",   jPanelCabecalho );
        jPanelEsquerdo1.add( abas );

        // All four boxes start with empty models that copiaDadosEdicao later swaps for filled
        // ones.
        dlbInterfacesFornecidas = new DualListBox(  new SerializableListModel(),
                                                    new SerializableListModel(),
                                                    " Existing Interfaces",
                                                    " Provided Interfaces" );

         dlbInterfacesExigidas = new DualListBox(   new SerializableListModel(),
                                                    new SerializableListModel(),
                                                    " Existing Interfaces",
                                                    " Required Interfaces" );

      dlbFeatures = new DualListBox(   new SerializableListModel(),
                                      new SerializableListModel(),
                                      " Available Features",
                                      " Selected Features" );

          realizacaoCasosUso = new DualListBox(   new SerializableListModel(),
                                                  new SerializableListModel(),
                                                  " Available Use Cases",
                                                  " Realized Use Cases" );



        JTabbedPane tabs = new JTabbedPane();
        tabs.add( "Provided Interfaces"  , dlbInterfacesFornecidas );
           tabs.add( "Required Interfaces"    , dlbInterfacesExigidas      );
           tabs.add( "Use Case Realization"    , realizacaoCasosUso   );
           tabs.add( "Managed Features" , dlbFeatures    );



        // Puts the header and description at the top and lets the four list tabs fill the
        // remaining center.
        setLayout( new BorderLayout() );
        add( "North" , jPanelEsquerdo1 );
        add( "Center", tabs     );

     }


    /**
     * Loads the node in three passes (features, interfaces, use cases), and each pass builds fresh
     * list models so nothing from a previously shown node carries over.
     */
    public void copiaDadosEdicao( ModeloAbstrato modelo )
    {
        // Throws ClassCastException if modelo is not a NoComponente.
        NoComponente noc = (NoComponente) modelo;
        edNome.setText(noc.getNome() );
        cbEsteriotipo.setSelectedItem(noc.getEsteriotipo());
        edDescricao.setText(noc.getDescricao());



      SerializableListModel objetos = new SerializableListModel();
        SerializableListModel selecionados  = new SerializableListModel();

        // Options come from the domain currently selected in Ambiente, so selecting a different
        // domain changes the offered features.
        Vector _objetos = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(710);
          for (int i = 0; i < _objetos.size(); i++ )
          {
             objetos.addElement( _objetos.elementAt(i) );
          }

          // The node's managed types become the selected side, and their count is read once before
          // the loop.
          int qdt = noc.getQuantidadeTiposGerenciados();
          for (int i = 0; i < qdt ; i++ )
          {
             selecionados.addElement( (Object) noc.getTipoGerenciadoAt( i ) );
          }

          dlbFeatures.setOpcoes( objetos );
          dlbFeatures.setSelecionados( selecionados );



        objetos = new SerializableListModel();
        SerializableListModel fornecidos = new SerializableListModel();
        SerializableListModel exigidos = new SerializableListModel();
        // One options model serves both interface boxes: the same instance is passed to each,
        // while each box gets its own selection model.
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

        // Every use case from the use-case model is offered, and the node's realized ones form the
        // selection; both Vectors are copied element by element into new models.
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
        repaint();
    }

      /**
       * Writes the form back into the node and always returns true, because no field is checked.
       */
      public boolean capturaDadosEdicao( ModeloAbstrato modelo )
      {
             NoComponente noc = (NoComponente) modelo;
             noc.setNome(edNome.getText());
             noc.setDescricao(edDescricao.getText());
             // The cast holds because the preset and any typed text are Strings; with nothing
             // selected it stores null.
             noc.setEsteriotipo( (String) cbEsteriotipo.getSelectedItem() );



            SerializableListModel interfacesFornecidas = dlbInterfacesFornecidas.getSelecionados();
            SerializableListModel interfacesExigidas = dlbInterfacesExigidas.getSelecionados();

            noc.atualizaInterfacesFornecidas(interfacesFornecidas);
            noc.atualizaInterfacesExigidas(interfacesExigidas);

            SerializableListModel todosTipos = dlbFeatures.getOpcoes();
            SerializableListModel selecionado = dlbFeatures.getSelecionados();

            // Stores only the selected side. Each element is cast to NoTipoNegocio, so a selected
            // entry of another type throws ClassCastException after name, description, stereotype
            // and interfaces have already been written to the node.
            Vector resultado = new Vector();
            NoTipoNegocio nt = null;
            for ( int i=0;i < selecionado.size();i++ )
            {
             nt = (NoTipoNegocio) selecionado.elementAt(i);
             resultado.add( nt );
            }
            noc.setTiposGerenciados( resultado );



            SerializableListModel tiposCasosUso = realizacaoCasosUso.getOpcoes();
            SerializableListModel selecaoCasosUso =  realizacaoCasosUso.getSelecionados();

            // Marks the chosen use cases realized. The next loop then clears the flag on every other
            // use case in the options list, so an entry present in both keeps it.
            NoUseCase nuc =  null;    resultado = new Vector();
            for ( int i = 0; i < selecaoCasosUso.size(); i++ )
            {
                nuc =  (NoUseCase) selecaoCasosUso.elementAt(i);
                nuc.setRealizado(true);
                resultado.add( nuc );
            }
            noc.setCasosUsoRealizados(resultado);

            // Example: options A, B, C with B selected leave B realized and A, C unrealized. A
            // selected use case that is absent from the options keeps the true set by the first
            // loop.
            for (int i = 0; i < tiposCasosUso.size(); i++)
               {
                ((NoUseCase) tiposCasosUso.elementAt(i)).setRealizado(resultado.contains(tiposCasosUso.elementAt(i)));
               }



            // Always true, so callers never see a rejected capture.
            return true;
      }

}
