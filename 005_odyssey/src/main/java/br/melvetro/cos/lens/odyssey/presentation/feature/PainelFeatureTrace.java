/*
 * Edits a feature's related instances and related components through two list panels.
 * copiaDadosEdicao copies the feature's lists into fresh models shown by the JLists. Each button
 * opens a modal dual-list dialog whose source is the selected domain's classes or components and
 * whose destination is the panel's model. capturaDadosEdicao then hands those models back to the
 * feature. Panels are queued in paineis and only placed on screen when exibePaineis runs, which
 * subclasses call from their own constructors.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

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

public abstract class PainelFeatureTrace extends PainelEdicaoCategoria
{
	protected JList edInstancias = new JList();
	protected SerializableListModel lsInstancias;
	protected JButton btEditaInstancias;

	protected JList edComponentes = new JList();
	protected SerializableListModel lsComponentes;
	protected JButton btEditaComponentes;

	/**
	 * Panels queued for display; adicionaPainel inserts at the front, so the last one added is
	 * shown on top.
	 */
	private Vector paineis = new Vector();

	public PainelFeatureTrace() {
    	super();

		// Components are queued first and instances second, so instances end up above components,
		// and any panel a subclass adds later goes above both.
		adicionaPainel(criaPainelComponentes());

		adicionaPainel(criaPainelInstancias());

	}

	protected void adicionaPainel( JPanel novo ) {
		// Index 0 reverses the order of adding: adding A then B yields [B, A].
		paineis.add(0,novo);
	}

	protected void exibePaineis() {
		// One grid row per queued panel, counted at call time.
		setLayout(new GridLayout(paineis.size(), 1));
		for( int i = 0; i < paineis.size(); i++ )  {
			add((JPanel)paineis.get(i));
		}
	}
	private JPanel criaPainelInstancias() {
		edInstancias.setVisibleRowCount(3);
		btEditaInstancias = new JButton("Select Instances");
		btEditaInstancias.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// A new source model over the selected domain's classes is built on every click;
				// lsInstancias is only set by copiaDadosEdicao, so that must run before the button
				// is used.
				SerializableListModel model = new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaClasses());
				editaLista(model, lsInstancias);
			}
		});

		JPanel panelInstancias = new JPanel(new BorderLayout());
		panelInstancias.add(BorderLayout.SOUTH, btEditaInstancias);
		panelInstancias.add(new JScrollPane(edInstancias));
		panelInstancias.setBorder(BorderFactory.createTitledBorder( BorderFactory.createLineBorder(Color.gray), "Related Instances"));

		return panelInstancias;
	}

	private JPanel criaPainelComponentes() {
		edComponentes.setVisibleRowCount(3);
		btEditaComponentes = new JButton("Select Components");
		btEditaComponentes.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Same as the instances button, but the source is the selected domain's components
				// and the destination is lsComponentes.
				SerializableListModel model = new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaComponentes());
				editaLista(model, lsComponentes);
			}
		});

		JPanel panelComponentes = new JPanel(new BorderLayout());
		panelComponentes.add(BorderLayout.SOUTH, btEditaComponentes);
		panelComponentes.add(new JScrollPane(edComponentes));
		panelComponentes.setBorder(BorderFactory.createTitledBorder( BorderFactory.createLineBorder(Color.gray), "Related Components"));

		return panelComponentes;
	}


	public void copiaDadosEdicao(ModeloAbstrato dados) {
		FeatureBase feature = (FeatureBase) dados;

		copiaDadosEdicaoInstancias(feature);

		copiaDadosEdicaoComponentes(feature);
	}

	private void copiaDadosEdicaoInstancias(FeatureBase feature) {
		// Copies element by element into a new model, so choices made in the dialog act on the
		// panel's copy until capturaDadosEdicao hands it to the feature.
		lsInstancias = new SerializableListModel();
		ListModel exInstancias = feature.getExInstancias();
		for( int i=0; i < exInstancias.getSize(); i++) {
			lsInstancias.addElement(exInstancias.getElementAt(i));
		}
		edInstancias.setModel(lsInstancias);
	}

	private void copiaDadosEdicaoComponentes(FeatureBase feature) {
		lsComponentes = new SerializableListModel();
		ListModel relatedComponents = feature.getRelatedComponents();
		for( int i=0; i < relatedComponents.getSize(); i++) {
			lsComponentes.addElement(relatedComponents.getElementAt(i));
		}
		edComponentes.setModel(lsComponentes);
	}

	public boolean capturaDadosEdicao(ModeloAbstrato dados) {
		FeatureBase feature = (FeatureBase) dados;

		// The cast holds only after copiaDadosEdicao has installed a SerializableListModel; the
		// JList's initial default model would fail it.
		feature.setExInstancias((SerializableListModel)edInstancias.getModel());

		feature.setRelatedComponents((SerializableListModel)edComponentes.getModel());

		// No check is made, so capture never reports failure.
		return true;
	}

	protected void editaLista(SerializableListModel source,	SerializableListModel destination) {
		// source holds the domain's artifacts offered; destination is the panel's model for the
		// list being edited.
		DualListBox dual = new DualListBox(source, destination, "Domain's Artifacts", "Selected Artifacts");

		OkBottomDialog dialog = new OkBottomDialog(getFrame(),"Select Artifacts", true, true);
		dialog.addpanel(dual);

		boolean ok = dialog.showDialog();
		if( ok ) {
			// Both lists are revalidated, because which list the dialog edited is not tracked;
			// nothing is refreshed on cancel.
			revalidateAll();
		}
	}

	protected void revalidateAll(){
		edInstancias.revalidate();
		edComponentes.revalidate();
	}

}
