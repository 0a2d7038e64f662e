/*
 * Edits a NoImplementacaoComponente in a form with name, technology, language, implementation
 * package and a word-wrapped description. copiaDadosEdicao fills the widgets from the node and
 * reloads the package list from the business model on each call. capturaDadosEdicao writes every
 * field back and always returns true. Both methods cast their argument, so it must be a
 * NoImplementacaoComponente.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.logic;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoImplementacaoComponente;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelEdicaoImplementacaoComponente extends PainelEdicaoCategoria
{
	private JTextField edNome;
	private JTextArea  edDescricao;
	private JTextField  cbTecnologia;
	private JComboBox  cbLinguagem, cbPacote;

        public PainelEdicaoImplementacaoComponente( )
	{
		edNome = new JTextField(30);
		cbTecnologia  	 = new JTextField( );
		edDescricao      = new JTextArea( );
		cbLinguagem      = new JComboBox( );
		cbPacote         = new JComboBox( );

		setTitulo( "Component Implementation" );

                // Holds four label-plus-field rows: name, technology, language and implementation
                // package.
                JPanel pnCabecalho = new JPanel( new FlexGridLayout( 4, 2, 10, 10, 29, 29 ) );


		pnCabecalho.add( new JLabel( "Name:" ) );
		pnCabecalho.add( edNome );
		pnCabecalho.add( new JLabel( "Technology:" ) );
		pnCabecalho.add( cbTecnologia );

                pnCabecalho.add(new JLabel("Language:"));

                cbLinguagem.addItem( new String( "Java" ) );
                cbLinguagem.addItem( new String( "C++" ));
                cbLinguagem.addItem( new String( "C++ Builder" ) );
                cbLinguagem.addItem( new String( "C#" ) );
		cbLinguagem.addItem( new String( "Delphi" ) );
                pnCabecalho.add( cbLinguagem );
                // Editable, so languages beyond the five presets can be typed, and a node language
                // that is not in the list still shows.
                cbLinguagem.setEditable(true);
		pnCabecalho.add(new JLabel("Implementation Package:"));
		pnCabecalho.add(cbPacote);

		JScrollPane jspScrollEdicao = new JScrollPane( edDescricao );
		jspScrollEdicao.setBorder( BorderFactory.createTitledBorder( BorderFactory.createLineBorder( Color.gray ), "Description" ) );


		setLayout( new BorderLayout() );
		add( "North" , pnCabecalho );
		add( "Center",  jspScrollEdicao );
     }


	public void copiaDadosEdicao( ModeloAbstrato modelo )
	{
		NoImplementacaoComponente noc = (NoImplementacaoComponente) modelo;
		edNome.setText(noc.getNome() );
		cbTecnologia.setText(noc.getTecnologia() );

		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);
		edDescricao.setText(noc.getDescricao() );

		cbLinguagem.setSelectedItem(noc.getLinguagem());

                // Cleared first so repeated loads don't accumulate packages; after the refill, the
                // combo model selects the first added package automatically.
                cbPacote.removeAllItems();
             	Vector pacotes =  GerenteArquitetura.getModeloNegocio().pegaListaItens(105);
              	for ( int i=0;i < pacotes.size();i++ )
                     cbPacote.addItem( pacotes.get( i ) );

                // The package combo is not editable, so a non-null package missing from the
                // refreshed list leaves the first package selected, while null clears the
                // selection.
                cbPacote.setSelectedItem(noc.getPacote());
                repaint();
	}

      public boolean capturaDadosEdicao( ModeloAbstrato modelo )
      {
              NoImplementacaoComponente noc = (NoImplementacaoComponente) modelo;
              noc.setNome(edNome.getText());
              noc.setTecnologia(cbTecnologia.getText());
              noc.setLinguagem( (String) cbLinguagem.getSelectedItem() );
              // The cast requires every item from the package list to be a NoPacote; with no
              // selection it stores null.
              noc.setPacote( (NoPacote) cbPacote.getSelectedItem() );
              noc.setDescricao(edDescricao.getText());
              // Always true, because no field is validated.
              return true;
      }
}
