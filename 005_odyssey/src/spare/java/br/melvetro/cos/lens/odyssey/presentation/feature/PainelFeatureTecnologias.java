/*
 * Edits three lists of a NoFeature: its operating environment, domain technology and
 * implementation technique features. Each list has a JList, a SerializableListModel and a button.
 * Each button opens a modal dual-list dialog over the selected domain's features of one type, with
 * the panel's model as the destination. copiaDadosEdicao fills the models from the NoFeature, and
 * capturaDadosEdicao gives the same models back to it, so copiaDadosEdicao must run first.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

public class PainelFeatureTecnologias extends PainelEdicaoCategoria
{
	private JList edAmbienteOperacional = new JList();
	private SerializableListModel lsAmbienteOperacional;
	private JButton btEditaAmbienteOperacional;

	private JList edTecnologiasDominio = new JList();
	private SerializableListModel lsTecnologiasDominio;
	private JButton btEditaTecnologiasDominio;

	private JList edTecnicasImplementacionais = new JList();
	private SerializableListModel lsTecnicasImplementacionais;
	private JButton btEditaTecnicasImplementacionais;

	public PainelFeatureTecnologias() {
		super();
		setTitulo("Technologies");

		btEditaAmbienteOperacional = new JButton("Select Operating Environment Features");
		// Every click asks the domain anew, so the source reflects the features present at that
		// moment; lsAmbienteOperacional is null until copiaDadosEdicao has run.
		btEditaAmbienteOperacional.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// 710: operating environment feature type
				SerializableListModel model = new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(710));
				editaLista( model , lsAmbienteOperacional);
			}
		});

		btEditaTecnologiasDominio = new JButton("Select Domain Technology Features");
		// Like the operating environment button, but the destination is lsTecnologiasDominio.
		btEditaTecnologiasDominio.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// 711: domain technology feature type
				SerializableListModel model = new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(711));
				editaLista( model, lsTecnologiasDominio);
			}
		});

		btEditaTecnicasImplementacionais = new JButton("Select Implementation Technique Features");
		// Like the other two buttons, with lsTecnicasImplementacionais as the destination.
		btEditaTecnicasImplementacionais.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// 712: implementation technique feature type
				SerializableListModel model = new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(712));
				 editaLista(model, lsTecnicasImplementacionais);
			}
		});

		// Three visible rows sets each scroll pane's preferred height; longer lists scroll.
		edAmbienteOperacional.setVisibleRowCount(3);
		JPanel panelAmbienteOperacional = new JPanel(new BorderLayout());
		// The button sits under the list, and the scrolled list takes the centre of the
		// BorderLayout.
		panelAmbienteOperacional.add(BorderLayout.SOUTH, btEditaAmbienteOperacional);
		panelAmbienteOperacional.add(new JScrollPane(edAmbienteOperacional));
		panelAmbienteOperacional.setBorder(BorderFactory.createTitledBorder( BorderFactory.createLineBorder(Color.gray), "Operating Environment Features"));


		edTecnologiasDominio.setVisibleRowCount(3);
		JPanel panelTecnologiaDominios = new JPanel(new BorderLayout());
		panelTecnologiaDominios.add(BorderLayout.SOUTH, btEditaTecnologiasDominio);
		panelTecnologiaDominios.add(new JScrollPane(edTecnologiasDominio));
		panelTecnologiaDominios.setBorder(BorderFactory.createTitledBorder( BorderFactory.createLineBorder(Color.gray), "Domain Technology Features"));


		edTecnicasImplementacionais.setVisibleRowCount(3);
		JPanel panelTecnicasImplemetacionais = new JPanel(new BorderLayout());
		panelTecnicasImplemetacionais.add(BorderLayout.SOUTH, btEditaTecnicasImplementacionais);
		panelTecnicasImplemetacionais.add(new JScrollPane(edTecnicasImplementacionais));
		panelTecnicasImplemetacionais.setBorder(BorderFactory.createTitledBorder( BorderFactory.createLineBorder(Color.gray), "Implementation Technique Features"));


		// Fixed three-row grid in the order operating environment, domain technology,
		// implementation technique, matching the three add calls below.
		setLayout(new GridLayout(3,1));
		add(panelAmbienteOperacional);
		add(panelTecnologiaDominios);
		add(panelTecnicasImplemetacionais);
	}

	public void copiaDadosEdicao(ModeloAbstrato dados) {
		NoFeature noFeature = (NoFeature) dados;

		// A new model per edit session; the feature's own list is only read, so cancelling the
		// whole edit leaves it unchanged.
		lsAmbienteOperacional = new SerializableListModel();
		ListModel featAmbienteOperacional = noFeature.getFeatAmbienteOperacional();
		for( int i=0; i < featAmbienteOperacional.getSize(); i++) {
			lsAmbienteOperacional.addElement(featAmbienteOperacional.getElementAt(i));
		}
		edAmbienteOperacional.setModel(lsAmbienteOperacional);

		lsTecnologiasDominio = new SerializableListModel();
		// Same copy for domain technology features; an empty source list gives an empty model, not
		// null.
		ListModel featTecnologiaDominio = noFeature.getFeatTecnologiaDominio();
		for( int i=0; i < featTecnologiaDominio.getSize(); i++) {
			lsTecnologiasDominio.addElement(featTecnologiaDominio.getElementAt(i));
		}
		edTecnologiasDominio.setModel(lsTecnologiasDominio);

		lsTecnicasImplementacionais = new SerializableListModel();
		// Same copy for implementation technique features.
		ListModel featTecnicaImplementacional = noFeature.getFeatTecnicaImplementacional();
		for( int i=0; i < featTecnicaImplementacional.getSize(); i++) {
			lsTecnicasImplementacionais.addElement(featTecnicaImplementacional.getElementAt(i));
		}
		edTecnicasImplementacionais.setModel(lsTecnicasImplementacionais);
	}

	public boolean capturaDadosEdicao(ModeloAbstrato dados) {
		NoFeature noFeature = (NoFeature) dados;

		// Each setter gets the model the JList shows, so edits made in the dialog reach the
		// NoFeature only here; the cast fails if copiaDadosEdicao never ran.
		noFeature.setFeatAmbienteOperacional((SerializableListModel)edAmbienteOperacional.getModel());

		noFeature.setFeatTecnicaImplementacional((SerializableListModel)edTecnicasImplementacionais.getModel());

		// The three setters touch separate lists, so their order does not matter.
		noFeature.setFeatTecnologiaDominio((SerializableListModel)edTecnologiasDominio.getModel());

		// Always reports success; there is no validation step.
		return true;
	}

	private void editaLista(SerializableListModel source, SerializableListModel destination ) {
		// One dialog serves all three lists; the destination argument alone decides which model is
		// edited.
		DualListBox dual = new DualListBox(source, destination, "Domain's Features", "Selected Features");

		OkBottomDialog dialog = new OkBottomDialog(getFrame(),"Select Features", true, true);
		dialog.addpanel(dual);

		boolean ok = dialog.showDialog();
		// All three JLists are revalidated on OK, because the method does not know which one
		// changed.
		if( ok ) {
			edAmbienteOperacional.revalidate();
			edTecnologiasDominio.revalidate();
			edTecnicasImplementacionais.revalidate();
		}
	}
}
