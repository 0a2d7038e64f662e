package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view;

import br.melvetro.cos.lens.odyssey.components.generic.Comparador;
import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditingListener;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Informacao;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Esta classe define um campo do tipo CheckBox.
 */
public class CampoCheckBox extends Campo implements VectorEditingListener {
	
	//O check box referente ao valor default para novos documentos
	private transient JCheckBox checkValorDefault = null;
	
	//Opcoes deste campo
	private SerializableListModel opcoes = null;
	
	//Valor default deste campo
	private TreeMap valoresDefault = null;

/**
 * Cria um novo campo de checkbox sem nome.
 */	
	public CampoCheckBox() {
		// Leaves opcoes and valoresDefault null; the editing and HTML methods need them.
		super(null);
		tipo = CAMPO_CHECK_BOX;
	}
	
/**
 * Cria um novo campo de checkbox.
 * @param nomeCampo Nome dado ao campo.
 */
	CampoCheckBox(String nomeCampo) {
		super(nomeCampo);
		tipo = CAMPO_CHECK_BOX;
		opcoes = new SerializableListModel();
		// valoresDefault maps an option label to a toggle model whose selection is that option's
		// default. Keys are ordered by Comparador.
		valoresDefault = new TreeMap(new Comparador());
	}
	
/**
 * Retorna o painel de edicao da documentacao deste campo para uma dada
 * informacao.
 * @param info Informacao a ser editada.
 * @return O painel de edicao.
 */
	public JPanel getPainelEdicao(Informacao info) {

		// The value maps option labels to DefaultButtonModel.
		TreeMap valores = (TreeMap)(info.getValor());
	
		JPanel resp = new JPanel(new BorderLayout(5,5));
		
		resp.add(new JLabel(this.toString() + ":"), BorderLayout.NORTH);
		
		JPanel check = new JPanel(new VFlowLayout(0, 5, 5, true));
		
		for(Enumeration e=opcoes.elements(); e.hasMoreElements();) {
			String chave = (String)(e.nextElement());
			JCheckBox atual = new JCheckBox(chave);
			// An option added after this information was created has no model yet. One is made
			// from the current default and stored so later calls reuse it.
			DefaultButtonModel modelo = (DefaultButtonModel)(valores.get(chave));
			if(modelo==null) {
				modelo = new JToggleButton.ToggleButtonModel();
				DefaultButtonModel modeloDefault = (DefaultButtonModel)(valoresDefault.get(chave));
				if(modeloDefault!=null) {
					modelo.setSelected(modeloDefault.isSelected());
				}
				valores.put(chave, modelo);
			}
			// The check box shares the stored model, so toggling it writes straight into the
			// document's information.
			atual.setModel(modelo);
			check.add(atual);
		}
		
		resp.add(check, BorderLayout.CENTER);
		
		return resp;
		
	}

/**
 * Retorna a documentacao deste campo para uma dada informacao.
 * @param info A informacao cuja documentacao vai ser gerada.
 * @return A documentacao.
 */
	public String getDocumentacaoHTML(Informacao info) {
	
		TreeMap valores = (TreeMap)(info.getValor());
		
		String interno = "";
			
		for(Enumeration e=opcoes.elements(); e.hasMoreElements();) {
			String chave = (String)(e.nextElement());
			DefaultButtonModel modelo = (DefaultButtonModel)(valores.get(chave));
			// This repeats the fill done by the edit panel, so generating HTML also stores models
			// for new options.
			if(modelo==null) {
				modelo = new JToggleButton.ToggleButtonModel();
				DefaultButtonModel modeloDefault = (DefaultButtonModel)(valoresDefault.get(chave));
				if(modeloDefault!=null) {
					modelo.setSelected(modeloDefault.isSelected());
				}
				valores.put(chave, modelo);
			}
			if(modelo.isSelected()) {
				interno += "<LI>" + chave + "</LI>\n";
			}
		}
			
		String resp = "";
		// With no option selected, only the label is written, with no list.
		if(interno.equals("")) {
			resp = "<P><STRONG>" + this.toString() + ": </STRONG></P>\n";
		}
		else {
			resp = "<P><STRONG>" + this.toString() + ":</STRONG>\n<UL>\n" + interno + "</UL></P>\n";
		}
		
		return resp;
		
	}

/**
 * Retorna uma nova informacao para este campo. Este metodo apenas cria a
 * informacao e nao coloca esta informacao no documento correspondente.
 * Deve sempre ser chamado antes que uma nova informacao seja utilizada
 * relativa a este campo.
 * @return Uma nova informacao para este campo. 
 */
	public Informacao getNovaInformacao() {
		TreeMap valores = new TreeMap(new Comparador());
		// Only the selection state is copied into new models. Toggling a document's box therefore
		// never changes a default, and a default never changes a document.
		for(String chave : (Set<String>)(valoresDefault.keySet())) {
			// This cast holds because copiaDados only ever stores ToggleButtonModel in
			// valoresDefault.
			JToggleButton.ToggleButtonModel modeloDefault = (JToggleButton.ToggleButtonModel)(valoresDefault.get(chave));
			JToggleButton.ToggleButtonModel modelo = new JToggleButton.ToggleButtonModel();
			modelo.setSelected(modeloDefault.isSelected());
			valores.put(chave, modelo);
		}
		return new Informacao(valores);
	}

/**
 * Retorna o painel de configuracao deste campo. Reescreve o metodo original
 * para incluir a adicao/remocao de novas opcoes ao check box.
 * @return Um painel de configuracao.
 */
	public JPanel getPainelConfiguracao() {
	
		JPanel resp = new JPanel(new BorderLayout(5,5));
		
		JPanel configBasica = super.getPainelConfiguracao();
		
		configBasica.add(new JLabel("Itens:"));
	
		//itens
		VectorEditing lista = new VectorEditing(opcoes, this);
		
		// One check box is reused across panel builds. Being transient, it is null after
		// deserialization and is recreated here. copiaDados and limpaDados need this method to
		// have run first.
		if(checkValorDefault==null) {
			checkValorDefault = new JCheckBox("Selected by default");
		}
		// The box is bound to a throwaway model and disabled until an item is selected, so no
		// default changes by accident.
		checkValorDefault.setModel(new JToggleButton.ToggleButtonModel());
		checkValorDefault.setEnabled(false);
		
		resp.add(configBasica, BorderLayout.NORTH);
		resp.add(lista, BorderLayout.CENTER);
		resp.add(checkValorDefault, BorderLayout.SOUTH);
		
		return resp;
		
	}

	public Object novoItem(VectorEditing v) {
		Container frame = v.getParent();
		// Precondition: v sits inside a JFrame. Otherwise frame reaches null and the loop throws
		// NullPointerException.
		while(!(frame instanceof JFrame)) {
			frame = frame.getParent();
		}
		// Returns null when the dialog is cancelled.
		return JOptionPane.showInputDialog(frame, "Check Box's Name:", "FrameDoc", JOptionPane.QUESTION_MESSAGE);
	}

	public void capturaDados(int indice, VectorEditing v) {
	}
	
	/**
	 * Binds the default check box to the selected item's default model, creating the model on
	 * first selection.
	 */
	public void copiaDados(int indice, VectorEditing v) {
		String item = (String)(v.pegaItem(indice));
		DefaultButtonModel modelo = (DefaultButtonModel)(valoresDefault.get(item));
		if(modelo==null) {
			modelo = new JToggleButton.ToggleButtonModel();
			valoresDefault.put(item, modelo);
		}
		checkValorDefault.setModel(modelo);
		checkValorDefault.setEnabled(true);
	}
	
	/**
	 * Detaches the box from every item's default when nothing is selected.
	 */
	public void limpaDados(VectorEditing v) {
		checkValorDefault.setModel(new JToggleButton.ToggleButtonModel());
		checkValorDefault.setEnabled(false);
	}
	
	public void removeItem(VectorEditing v, int indice) {
		// Only the option list changes. Entries in valoresDefault and in existing documents are
		// kept.
		if(v!=null && v.getLista()!=null) {
			v.getLista().removeElementAt(indice);
		}
	}

}
