/*
 * Edits the category list held by GerenteDocumentacao. A list editor on the left adds and removes
 * categories, and the right side shows the selected category's name and its associated templates.
 * The list editor calls back through the VectorEditingListener methods: novoItem to create an
 * entry, copiaDados when a row is selected and limpaDados to clear the form. The name field is
 * bound to the category's own name document, so typing there changes the category directly.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditingListener;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Categoria;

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

public class PainelCategorias extends JPanel implements VectorEditingListener {
    ProportionalLayout proportionalLayout1 = new ProportionalLayout(0.25f, 0.75f, 0.0f, 5);
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout(5, 5);
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    BorderLayout borderLayout2 = new BorderLayout(5, 5);
    /**
     * Offers the templates known to the manager when the panel is built; the associated side is
     * swapped for each category in copiaDados.
     */
    DualListBox dualListBox1 = new DualListBox(GerenteDocumentacao.getInstancia().getTemplates(), "Existing Templates:", "Associated Templates:");
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout(5, 5);
    JLabel jLabel2 = new JLabel();
    /**
     * The category is fetched before super.removeItem because afterwards the selected index no
     * longer refers to it; only then is it also dropped from the manager.
     */
    VectorEditing vectorEditing1 = new VectorEditing(GerenteDocumentacao.getInstancia().getCategorias(), this) {
    	protected void removeItem(){
    		Categoria c = (Categoria)pegaItem(pegaSelecionado());
    		super.removeItem();
    		GerenteDocumentacao.getInstancia().removeCategoria(c);
    	}
    };

    
    public PainelCategorias() {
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
        jLabel2.setText("Categories:");
        add(jPanel3, null);
        jPanel3.add(jLabel2, BorderLayout.NORTH);
        jPanel3.add(vectorEditing1,  BorderLayout.CENTER);
        vectorEditing1.setVectorEditingListener(this);
        add(jPanel1);
        jPanel1.setLayout(borderLayout1);
        jPanel1.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(0), "Selected Category's Properties:"), new EmptyBorder(5,5,5,5)));
        jPanel1.add(jPanel2,  BorderLayout.NORTH);
        jPanel1.add(dualListBox1,  BorderLayout.CENTER);
        jPanel2.setLayout(borderLayout2);
        jPanel2.add(jLabel1, BorderLayout.WEST);
        jLabel1.setText("Name:");
        jPanel2.add(jTextField1, BorderLayout.CENTER);
    }
    
	/**
	 * Returns null when the dialog is cancelled or the name is empty; any other text becomes a new
	 * Categoria, for example "Design" gives a category named Design.
	 */
	public Object novoItem(VectorEditing ve){
		String s = JOptionPane.showInputDialog(this, "Category's Name:", "FrameDoc", JOptionPane.QUESTION_MESSAGE);
		Categoria c = null;
		if (s != null && !s.equals("") )
			c = new Categoria(s);
		return c;
	}
	
	public void capturaDados(int i, VectorEditing v){
		
	}
	
	public void copiaDados(int i, VectorEditing v){
		Categoria c = (Categoria)v.pegaItem(i);
		// Shares the category's Document instead of copying its text, which is why capturaDados
		// has nothing to write back.
		jTextField1.setDocument(c.getNome());
		dualListBox1.setSelecionados(c.getTemplates());
	}
	
	public void limpaDados(VectorEditing v){
		// A fresh empty document detaches the field from the previous category, so typing no
		// longer edits it.
		jTextField1.setDocument(new PlainDocument());
		dualListBox1.setSelecionados(new SerializableListModel());
	}
	
	/**
	 * Removes index i from the editor's backing list, doing nothing when the editor or its list is
	 * null.
	 */
	public void removeItem(VectorEditing ve, int i){
		if (ve != null && ve.getLista() != null)
			ve.getLista().removeElementAt(i);
	}

}
