/*
 * Edits the documentation templates and their fields. The first list shows the manager's
 * templates. Choosing a template binds the name field to that template's own name Document and
 * swaps the field list to its fields; choosing a field shows its configuration panel in the
 * properties area. Both lists report to this panel through the VectorEditingListener callbacks,
 * which create items through dialogs, show the selected item's data, and clear it when nothing is
 * selected. Removing an item from either list also removes it from the manager.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditingListener;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view.Campo;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view.Template;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.PlainDocument;

public class PainelTemplates extends JPanel implements VectorEditingListener {

	ProportionalLayout proportionalLayout1 = new ProportionalLayout(0.25f, 0.75f, 0f, 5);
	ProportionalLayout proportionalLayout2 = new ProportionalLayout(0.35f, 0.65f, 0f, 5);

	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout(5, 5);
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JTextField jTextField1 = new JTextField();
	BorderLayout borderLayout2 = new BorderLayout(5, 5);
	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout(5, 5);
	JLabel jLabel2 = new JLabel();
	/**
	 * The selected template is read before the parent removal runs, so the manager is given the
	 * same object that left the list.
	 */
	VectorEditing vectorEditing1 = new VectorEditing(GerenteDocumentacao.getInstancia().getTemplates(), this) {
		
		protected void removeItem() {
			Template template = (Template) pegaItem(pegaSelecionado());
			super.removeItem();
			GerenteDocumentacao.getInstancia().removeTemplate(template);
		}
		
	};
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel3 = new JLabel();
	/**
	 * Starts on an empty model; copiaDados replaces it with the fields of each chosen template.
	 */
	VectorEditing vectorEditing2 = new VectorEditing(new SerializableListModel(), this) {
		
		protected void removeItem() {
			Campo campo = (Campo) pegaItem(pegaSelecionado());
			super.removeItem();
			GerenteDocumentacao.getInstancia().removeCampo(campo); 
		}
		
	};
	BorderLayout borderLayout5 = new BorderLayout();

	public PainelTemplates() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setBorder(new EmptyBorder(5, 5, 5, 5));
		this.setLayout(proportionalLayout1);
		jPanel3.setLayout(borderLayout3);
		jLabel2.setText("Templates:");
		jPanel4.setLayout(proportionalLayout2);
		jPanel5.setLayout(borderLayout4);
		jLabel3.setText("Fields:");
		borderLayout4.setHgap(5);
		borderLayout4.setVgap(5);
		jPanel6.setLayout(borderLayout5);
		borderLayout5.setHgap(5);
		borderLayout5.setVgap(5);
		this.add(jPanel3);
		jPanel3.add(jLabel2, BorderLayout.NORTH);
		jPanel3.add(vectorEditing1, BorderLayout.CENTER);
		vectorEditing1.setVectorEditingListener(this);
		this.add(jPanel1);
		jPanel1.setLayout(borderLayout1);
		jPanel1.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "Selected Template's Properties:"), new EmptyBorder(5, 5, 5, 5)));
		jPanel1.add(jPanel2, BorderLayout.NORTH);
		jPanel2.setLayout(borderLayout2);
		jPanel2.add(jLabel1, BorderLayout.WEST);
		jLabel1.setText("Name:");
		jPanel2.add(jTextField1, BorderLayout.CENTER);
		jPanel1.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(jPanel5);
		jPanel5.add(jLabel3, BorderLayout.NORTH);
		jPanel5.add(vectorEditing2, BorderLayout.CENTER);
		vectorEditing2.setVectorEditingListener(this);
		// With no template chosen yet, the field list is given no list.
		vectorEditing2.mudaLista(null);
		jPanel4.add(jPanel6);
		jPanel6.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(BevelBorder.LOWERED), "Selected Field's Properties:"), new EmptyBorder(5, 5, 5, 5)));
	}

	/**
	 * Both lists share this factory and are told apart by identity. A template needs a non-empty
	 * name, and a field needs a type picked from Campo.TIPO_CAMPOS followed by a non-empty name.
	 * Cancelling either dialog or leaving an answer empty returns null.
	 */
	public Object novoItem(VectorEditing vectorEditing) {
		if (vectorEditing == vectorEditing1) {
			String nome = JOptionPane.showInputDialog(this, "Template's Name:", "FrameDoc", JOptionPane.QUESTION_MESSAGE);
			Template template = null;
			if (nome != null && !nome.equals("")) {
				template = new Template(nome);
			}
			return template;
		} else {
			Campo campo = null;
			String tipoCampo = (String) JOptionPane.showInputDialog(this, "Field's Type:", "FrameDoc", JOptionPane.QUESTION_MESSAGE, null, Campo.TIPO_CAMPOS, null);
			if (tipoCampo != null && !tipoCampo.equals("")) {
				String nomeCampo = JOptionPane.showInputDialog(this, "Field's Name:", "FrameDoc", JOptionPane.QUESTION_MESSAGE);
				if (nomeCampo != null && !nomeCampo.equals("")) {
					campo = Campo.getCampo(nomeCampo, Campo.getTipo(tipoCampo));
				}
			}
			return campo;
		}
	}

	/**
	 * Nothing is copied back here, because edits in the name field already go into the template's
	 * own Document.
	 */
	public void capturaDados(int indice, VectorEditing vectorEditing) {
	}

	public void copiaDados(int indice, VectorEditing vectorEditing) {
		if (vectorEditing == vectorEditing1) {
			Template template = (Template) vectorEditing.pegaItem(indice);
			// Sharing the template's Document means that typing in the field renames the template
			// directly.
			jTextField1.setDocument(template.getNome());
			vectorEditing2.mudaLista(template.getCampos());
		} else {
			Campo campo = (Campo) vectorEditing.pegaItem(indice);
			// The field's own configuration panel is placed in the properties area, and the
			// container is validated so that the panel is laid out and appears.
			jPanel6.add(campo.getPainelConfiguracao(), BorderLayout.CENTER);
			jPanel6.validate();
		}
	}

	public void limpaDados(VectorEditing vectorEditing) {
		if (vectorEditing == vectorEditing1) {
			// A fresh empty Document detaches the name field from the last template, so typing no
			// longer changes it.
			jTextField1.setDocument(new PlainDocument());
			vectorEditing2.mudaLista(null);
		} else {
			// Removing every child drops the previous field's configuration panel before another
			// one is added.
			jPanel6.removeAll();
			jPanel6.invalidate();
			jPanel6.repaint();
		}
	}

	public void removeItem(VectorEditing vectorEditing, int indice) {
		// Removes the element at the given index from the list's model; a null editor or a null
		// list is ignored.
		if (vectorEditing != null && vectorEditing.getLista() != null) {
			vectorEditing.getLista().removeElementAt(indice);
		}
	}
}
