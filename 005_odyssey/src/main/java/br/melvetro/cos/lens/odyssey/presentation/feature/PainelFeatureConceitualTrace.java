/*
 * Trace panel for conceptual features that, on top of use cases, edits the business types held in
 * the feature's NoFeatureConceitual profile. Construction runs the superclass (adding the use-case
 * panel), sets the title, adds the types panel and then calls exibePaineis. Loading copies the
 * profile's types into a new list model after the superclass has loaded use cases; capturing
 * writes that model back into the profile.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureConceitual;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

public class PainelFeatureConceitualTrace extends PainelFeatureAnaliseTrace {
	protected JList edTipos = new JList();
    /**
     * Null until copiaDadosEdicao runs, like the use-case model.
     */
    protected SerializableListModel lsTipos;
    protected JButton btEditaTipos;
	
	public PainelFeatureConceitualTrace() {
    	super();
        this.setTitulo("Trace");
        adicionaPainel(criaPainelTipos());
        // Called last, after both the use-case and the types panels have been added.
        exibePaineis();
    }

    private JPanel criaPainelTipos() {
    	edTipos.setVisibleRowCount(3);
    	btEditaTipos = new JButton("Select Types");
    	btEditaTipos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evento) {
				// editaLista gets every type of the selected domain together with the current
				// selection lsTipos.
				editaLista(new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaTipos()), lsTipos);
			}
		});
    	JPanel painel = new JPanel(new BorderLayout());
    	painel.add("South", btEditaTipos);
    	painel.add(new JScrollPane(edTipos));
       	painel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Related Types"));
    	return painel;
    }
    @Override
    public void copiaDadosEdicao(ModeloAbstrato objetoModelo) {
		super.copiaDadosEdicao(objetoModelo);
		// Use cases are loaded by the superclass before the types; the cast assumes a FeatureBase.
		this.copiaDadosEdicaoTipos((FeatureBase)objetoModelo);
	}

	/**
     * Copia dados de Tipos do objeto abstrato para painel de edicao
     */
	private void copiaDadosEdicaoTipos(FeatureBase feature) {
    	// A fresh model is filled element by element, so edits stay in the panel until captured; a
    	// profile with 2 types yields a 2-entry lsTipos.
    	lsTipos = new SerializableListModel();
    	// The feature's profile must be a NoFeatureConceitual, otherwise this throws
    	// ClassCastException.
    	ListModel lmTipos = ((NoFeatureConceitual)feature.getPerfil()).getTiposNegocio();
		for(int i=0; i<lmTipos.getSize(); i++)
			lsTipos.addElement(lmTipos.getElementAt(i));
		edTipos.setModel(lsTipos);
	}

	/**
     * Copia dados de trace do painel de edicao para o objeto abstrato
     */
	@Override
	public boolean capturaDadosEdicao(ModeloAbstrato objetoModelo) {
		// As when loading, this casts the profile to NoFeatureConceitual and stores the list's
		// current model as the profile's business types.
		super.capturaDadosEdicao(objetoModelo);
		((NoFeatureConceitual)((FeatureBase)objetoModelo).getPerfil()).setTiposNegocio((SerializableListModel)edTipos.getModel());
		return true;
	}

	@Override
	protected void revalidateAll() {
		super.revalidateAll();
		// The types list is revalidated after the inherited components.
		edTipos.revalidate();
	}
}
