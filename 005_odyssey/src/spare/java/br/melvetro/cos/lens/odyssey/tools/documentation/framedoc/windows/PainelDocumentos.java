/*
 * Lists the documents held by GerenteDocumentacao and, for the selected one, shows its name and
 * the categories associated with it. Row selection and clearing arrive through the
 * VectorEditingListener callbacks copiaDados and limpaDados. New documents are never created here,
 * since novoItem returns null.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditingListener;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Documento;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.PlainDocument;

public class PainelDocumentos extends JPanel implements VectorEditingListener {
    ProportionalLayout proportionalLayout1 = new ProportionalLayout(0.25f, 0.75f, 0.0f, 5);
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout(5, 5);
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    BorderLayout borderLayout2 = new BorderLayout(5, 5);
    /**
     * Offers the categories known to the manager; the associated side shows the selected
     * document's categories.
     */
    DualListBox dualListBox1 = new DualListBox(GerenteDocumentacao.getInstancia().getCategorias(), "Existing Categories:", "Associated Categories:");
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout(5, 5);
    JLabel jLabel2 = new JLabel();
    /**
     * Built without a listener, so the panel registers itself in jbInit once the widgets exist.
     */
    VectorEditing vectorEditing1 = new VectorEditing(GerenteDocumentacao.getInstancia().getDocumentos());

    
    public PainelDocumentos() {
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception {
		setBorder(new EmptyBorder(5,5,5,5));
        this.setLayout(proportionalLayout1);
        jPanel3.setLayout(borderLayout3);
        jLabel2.setText("Documents:");
        add(jPanel3, null);
        jPanel3.add(jLabel2, BorderLayout.NORTH);
        jPanel3.add(vectorEditing1,  BorderLayout.CENTER);
        vectorEditing1.setVectorEditingListener(this);
        add(jPanel1);
        jPanel1.setLayout(borderLayout1);
        jPanel1.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(0), "Selected Document's Properties:"), new EmptyBorder(5,5,5,5)));
        jPanel1.add(jPanel2,  BorderLayout.NORTH);
        jPanel1.add(dualListBox1,  BorderLayout.CENTER);
        jPanel2.setLayout(borderLayout2);
        jPanel2.add(jLabel1, BorderLayout.WEST);
        jLabel1.setText("Name:");
        jPanel2.add(jTextField1, BorderLayout.CENTER);
    }
    
	public Object novoItem(VectorEditing ve){
		return null;
	}
	
	public void capturaDados(int i, VectorEditing v){
		
	}
	
	/**
	 * The name is shown as the document's toString text and the field is disabled, so it cannot be
	 * typed over here, unlike the category panel, which binds the name document.
	 */
	public void copiaDados(int i, VectorEditing v){
		Documento d = (Documento)v.pegaItem(i);
		jTextField1.setText(d.toString());
		jTextField1.setEnabled(false);
		dualListBox1.setSelecionados(d.getCategorias());
	}
	
	/**
	 * Replaces the name field's document with an empty one and empties the associated list.
	 */
	public void limpaDados(VectorEditing v){
		jTextField1.setDocument(new PlainDocument());
		dualListBox1.setSelecionados(new SerializableListModel());
	}
	
	/**
	 * Removes entry i from the editor's list when both the editor and its list exist.
	 */
	public void removeItem(VectorEditing ve, int i){
		if (ve != null && ve.getLista() != null)
			ve.getLista().removeElementAt(i);
	}

}
