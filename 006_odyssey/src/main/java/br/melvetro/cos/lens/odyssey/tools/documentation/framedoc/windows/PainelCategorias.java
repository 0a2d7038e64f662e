/*
 * A Swing panel for editing documentation categories. On the left, a VectorEditing edits the
 * GerenteDocumentacao category list. On the right are the selected category's name and its
 * associated templates. The panel is that editor's VectorEditingListener, so the editor's
 * callbacks create categories, load the selected one into the fields, clear them and remove
 * entries. Removing a category also tells the manager through removeCategoria.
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
    ProportionalLayout proportionalLayout1 = new ProportionalLayout(0.25f,0.75f,0.0f,5);
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout(5,5);
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    BorderLayout borderLayout2 = new BorderLayout(5,5);
    /**
     * Offers every template held by the manager; the right-hand side is replaced with the selected
     * category's own template list in copiaDados.
     */
    DualListBox dualListBox1 = new DualListBox(GerenteDocumentacao.getInstancia().getTemplates(),"Existing Templates:",
                                               "Associated Templates:");
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout(5,5);
    JLabel jLabel2 = new JLabel();
    /**
     * Edits the manager's shared category list, with this panel passed as listener here and set
     * again in jbInit.
     */
    VectorEditing vectorEditing1 = new VectorEditing(GerenteDocumentacao.getInstancia().getCategorias()
                                                     ,this)
        {
            protected void removeItem() {
                // The category is read before super.removeItem() runs, while the selected index
                // still refers to it, so it can be handed to the manager afterwards.
                Categoria cat = (Categoria)pegaItem(pegaSelecionado());
                super.removeItem();
                GerenteDocumentacao.getInstancia().removeCategoria(cat);
            }
        };

    /**
     * Any exception from jbInit is printed and swallowed, so the panel can end up only partly
     * built.
     */
    public PainelCategorias() {
        try  {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception  {
        this.setBorder(new EmptyBorder(5,5,5,5));
        this.setLayout(proportionalLayout1);
        jPanel3.setLayout(borderLayout3);
        jLabel2.setText("Categories:");
        // jPanel3 is added before jPanel1, so the category list is the container's first child
        // under proportionalLayout1.
        this.add(jPanel3, null);
        jPanel3.add(jLabel2, BorderLayout.NORTH);
        jPanel3.add(vectorEditing1, BorderLayout.CENTER);
        vectorEditing1.setVectorEditingListener(this);
        this.add(jPanel1);
        jPanel1.setLayout(borderLayout1);
        jPanel1.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
            BevelBorder.RAISED), "Selected Category's Properties:"), new EmptyBorder(5,5,5,5)));
        jPanel1.add(jPanel2, BorderLayout.NORTH);
        jPanel1.add(dualListBox1, BorderLayout.CENTER);
        jPanel2.setLayout(borderLayout2);
        jPanel2.add(jLabel1, BorderLayout.WEST);
        jLabel1.setText("Name:");
        jPanel2.add(jTextField1, BorderLayout.CENTER);
    }

    /**
     * Returns null when the dialog is cancelled, because showInputDialog yields null, or when the
     * name is empty; for example "Design" gives new Categoria("Design").
     */
    public Object novoItem(VectorEditing v) {
        String nome = JOptionPane.showInputDialog(this,"Category's Name:","FrameDoc",JOptionPane.QUESTION_MESSAGE);
        Categoria cat = null;
        if (nome != null && !nome.equals(""))
            cat = new Categoria(nome);

        return cat;
    }

    /**
     * Nothing to copy back: the name field is bound to the category's own name document, so edits
     * already land in the category.
     */
    public void capturaDados(int oldIndex, VectorEditing v) { }

    /**
     * Binds the editors to the item at newIndex: the text field takes over the category's name
     * Document, and the list box shows its templates.
     */
    public void copiaDados(int newIndex, VectorEditing v) {
        Categoria cat = (Categoria)v.pegaItem(newIndex);
        jTextField1.setDocument(cat.getNome());
        dualListBox1.setSelecionados(cat.getTemplates());
    }

    /**
     * A fresh blank document detaches the field, so typing no longer changes the category that was
     * shown before.
     */
    public void limpaDados(VectorEditing v) {
        jTextField1.setDocument(new PlainDocument());
        dualListBox1.setSelecionados(new SerializableListModel());
    }

    /**
     * Deletes the entry at lastIndex from the editor's list model, and does nothing if the editor
     * or its list is null.
     */
    public void removeItem(VectorEditing oldSelected, int lastIndex) {
        if (oldSelected != null && oldSelected.getLista() != null) {
            oldSelected.getLista().removeElementAt(lastIndex);
        }
    }

}
