/*
 * Abstract trace panel that adds a related-use-cases list to the feature trace panel. The
 * constructor appends the use-case panel; copiaDadosEdicao fills a fresh list model from the
 * feature's use cases, the button opens editaLista over the selected domain's use cases, and
 * capturaDadosEdicao stores the list's model on the feature. The concrete subclass shown adds its
 * own panel and then calls exibePaineis.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

public abstract class PainelFeatureAnaliseTrace extends PainelFeatureTrace {
	/**
	 * Widget showing the use cases; its model is replaced on every load.
	 */
	protected JList edUseCases = new JList();
    /**
     * Null until copiaDadosEdicao first runs, so the button has no selection list before data is
     * loaded.
     */
    protected SerializableListModel lsUseCases;
    protected JButton btEditaUseCases;

	public PainelFeatureAnaliseTrace() {
    	super();
    	// The use-case panel is added during construction, before any panel a subclass adds.
    	this.adicionaPainel(criaPainelUseCases());
	}

    protected JPanel criaPainelUseCases() {
    	edUseCases.setVisibleRowCount(3);
    	btEditaUseCases = new JButton("Select UseCases");
    	btEditaUseCases.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evento) {
				// editaLista gets every use case of the currently selected domain together with
				// the current selection lsUseCases.
				editaLista(new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaUseCases()), lsUseCases);
			}
		});
    	JPanel painel = new JPanel(new BorderLayout());
    	painel.add("South", btEditaUseCases);
    	painel.add(new JScrollPane(edUseCases));
       	painel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Related UseCases"));
    	return painel;
    }
	
	@Override
    public void copiaDadosEdicao(ModeloAbstrato objetoModelo) {
		super.copiaDadosEdicao(objetoModelo);
		// The caller must pass a FeatureBase. The superclass data is copied before the use cases.
		this.copiaDadosEdicaoUseCases((FeatureBase)objetoModelo);
	}

	/**
     * Copia dados de UseCases do objeto abstrato para painel de edicao
     */
	private void copiaDadosEdicaoUseCases(FeatureBase feature) {
    	// A new model is filled element by element, so panel edits do not change the feature's own
    	// list until capturaDadosEdicao stores the model; e.g. a feature with 3 use cases yields a
    	// 3-entry model.
    	lsUseCases = new SerializableListModel();
    	ListModel lmUseCases = feature.getExUseCases();
		for(int i=0; i<lmUseCases.getSize(); i++)
			lsUseCases.addElement(lmUseCases.getElementAt(i));
		edUseCases.setModel(lsUseCases);
	}

	/**
     * Copia dados de trace do painel de edicao para o objeto abstrato
     */
	@Override
	public boolean capturaDadosEdicao(ModeloAbstrato objetoModelo) {
		// Superclass trace data is captured first; the cast assumes a FeatureBase, and the list's
		// current model, including edits, becomes the feature's use cases.
		super.capturaDadosEdicao(objetoModelo);
		((FeatureBase)objetoModelo).setExUseCases((SerializableListModel)edUseCases.getModel());
		// Always reports success; no validation happens here.
		return true;
	}

	@Override
	protected void revalidateAll() {
		super.revalidateAll();
		// The use-case list is revalidated after the inherited components.
		edUseCases.revalidate();
	}
}
