/*
 * Edit panel for a context node with name, stereotype, description and a list of example features.
 * copiaDadosEdicao loads a NoContexto into the fields and copies its features into a new list
 * model; the Select Features button opens a dual-list dialog over the selected domain's features
 * for that model; capturaDadosEdicao writes the fields and the model back. lsFeatures stays null
 * until the first load, so loading has to come before the button is used.
 */
package br.melvetro.cos.lens.odyssey.presentation.context;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.context.NoContexto;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;

public class PainelContexto extends PainelEdicaoCategoria {
	private JTextField edNome = new JTextField(30);
	private JTextField edEsteriotipo = new JTextField(30);
	private JTextArea edDescricao = new JTextArea(5, 30);
	private JList     edFeatures = new JList();
	/**
	 * Working copy of the node's features, replaced on every load and edited through the dialog.
	 */
	private SerializableListModel lsFeatures;

    public PainelContexto() {
    	this.setTitulo("Context");

    	// Label and field pairs for name and stereotype go into the grid at the top of the panel.
    	JPanel panel = new JPanel(new FlexGridLayout(2, 2, 10, 10, 29, 29));

    	panel.add(new JLabel("Name:"));
    	panel.add(edNome);

    	panel.add(new JLabel("Stereotype:"));
    	panel.add(edEsteriotipo);

		JButton edBotao = new JButton("Select Features");
		edBotao.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evento) {
				// The listener delegates to editaExFeatures so the dialog logic stays in one
				// method.
				editaExFeatures();
			}
		});
		JPanel painelFeatures = new JPanel(new BorderLayout());
		painelFeatures.add("South", edBotao);
		painelFeatures.add(new JScrollPane(edFeatures));
		painelFeatures.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Features Examples"));

    	JScrollPane scroll = new JScrollPane(edDescricao);
    	scroll.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Description"));

    	JPanel painelCentro = new JPanel(new BorderLayout());
    	// The features list sits on the east side and the description scroll pane takes the
    	// center.
    	painelCentro.add("East",   painelFeatures);
    	painelCentro.add(scroll);

    	this.setLayout(new BorderLayout());
        this.add("North", panel);
        this.add(painelCentro);
    }

    /**
     * Copia dados do objeto abstrato para painel de edicao
     */
	@Override
    public void copiaDadosEdicao(ModeloAbstrato objetoModelo) {
    	// The cast assumes a NoContexto; any other model type throws ClassCastException.
    	NoContexto contexto = (NoContexto)objetoModelo;
    	edNome.setText(contexto.getNome());
    	edEsteriotipo.setText(contexto.getEsteriotipo());
    	// Word wrapping is set on each load before the text, so long descriptions wrap at word
    	// boundaries.
    	edDescricao.setLineWrap(true);
    	edDescricao.setWrapStyleWord(true);
    	edDescricao.setText(contexto.getDescricao());

    	// A new model is filled element by element, so dialog edits change this copy rather than
    	// the node's list until capture; a node with 4 features yields a 4-entry model.
    	lsFeatures = new SerializableListModel();
    	ListModel lmFeatures = contexto.getExFeatures();
		for(int i=0; i<lmFeatures.getSize(); i++)
			lsFeatures.addElement(lmFeatures.getElementAt(i));
    	edFeatures.setModel(lsFeatures);
    }

    /**
     * Copia dados do painel de edicao para o objeto abstrato
     */
	@Override
	public boolean capturaDadosEdicao(ModeloAbstrato objetoModelo) {
    	// Same cast as when loading; each field's current text replaces the node's value.
    	NoContexto contexto = (NoContexto)objetoModelo;
		contexto.setNome(edNome.getText());
		contexto.setEsteriotipo(edEsteriotipo.getText());
		contexto.setDescricao(edDescricao.getText());
		// The displayed model, with any dialog edits, becomes the node's feature list.
		contexto.setExFeatures((SerializableListModel)edFeatures.getModel());
		// Always reports success; nothing is validated.
		return true;
	}

    /**
     * Edita/Seleciona features
     */
	private void editaExFeatures() {
		// Ex-Feature
		SerializableListModel lsTodasFeatures = new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures());
		// The dialog gets all domain features and the current selection lsFeatures; afterwards the
		// list is only revalidated, not given a new model, so the shown result relies on the
		// dialog changing lsFeatures in place.
		DualListBox dual = new DualListBox(lsTodasFeatures, lsFeatures, "Domain's Features", "Selected Features");
		OkBottomDialog ok = new OkBottomDialog(getFrame(), "Select Related Features", true, true);
		ok.addpanel(dual);
		// Only a confirmed dialog triggers revalidate and repaint; on cancel the list is left as
		// it is.
		if(ok.showDialog()) {
			edFeatures.revalidate();
			edFeatures.repaint();
		}
	}
}
