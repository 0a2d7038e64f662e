/*
 * A Swing panel with a two-level editor. The left VectorEditing edits the manager's template list.
 * Choosing a template points a second VectorEditing at that template's fields. Choosing a field
 * shows the field's own configuration panel inside jPanel6. The panel listens to both editors and
 * tells them apart by identity, with vectorEditing1 for templates and any other editor treated as
 * the fields editor. Removals in either editor are also reported to the manager.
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
    ProportionalLayout proportionalLayout1 = new ProportionalLayout(0.25f,0.75f,0.0f,5);
    /**
     * Splits the template-properties area between the field list and the selected field's
     * configuration panel.
     */
    ProportionalLayout proportionalLayout2 = new ProportionalLayout(0.35f,0.65f,0.0f,5);
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout(5,5);
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    BorderLayout borderLayout2 = new BorderLayout(5,5);
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout(5,5);
    JLabel jLabel2 = new JLabel();
    /**
     * Edits the manager's shared template list; removeItem is overridden to notify the manager as
     * well.
     */
    VectorEditing vectorEditing1 = new VectorEditing(GerenteDocumentacao.getInstancia().getTemplates(),this)
        {
            protected void removeItem() {
                // The template is fetched before super.removeItem() while the selected index still
                // refers to it, then passed to removeTemplate.
                Template template = (Template)pegaItem(pegaSelecionado());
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
     * Starts on an empty placeholder model, which jbInit immediately detaches with mudaLista(null)
     * until a template is chosen.
     */
    VectorEditing vectorEditing2 = new VectorEditing(new SerializableListModel(),this)
        {
            protected void removeItem() {
                // Reads the selected field before the base removal so it can be passed to
                // removeCampo afterwards.
                Campo campo = (Campo)pegaItem(pegaSelecionado());
                super.removeItem();
                GerenteDocumentacao.getInstancia().removeCampo(campo);
            }
        };
    BorderLayout borderLayout5 = new BorderLayout();

    /**
     * Exceptions from jbInit are printed and swallowed, so the panel may be incomplete.
     */
    public PainelTemplates() {
        try  {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        this.setBorder(new EmptyBorder(5,5,5,5));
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
        jPanel1.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
            BevelBorder.RAISED), "Selected Template's Properties:"), new EmptyBorder(5,5,5,5)));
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
        // No template is selected yet, so the fields editor is given no list.
        vectorEditing2.mudaLista(null);
        jPanel4.add(jPanel6);
        jPanel6.setBorder(new CompoundBorder(new TitledBorder(new BevelBorder(
            BevelBorder.LOWERED), "Selected Field's Properties:"), new EmptyBorder(5,5,5,5)));
    }

    /**
     * The template branch asks for a name and returns null on cancel or empty input. The field
     * branch asks for a type chosen from Campo.TIPO_CAMPOS and then a name. It returns null if
     * either is cancelled or empty; otherwise Campo.getCampo builds the field from the name and
     * the type mapped by Campo.getTipo.
     */
    public Object novoItem(VectorEditing v) {
        if (v == vectorEditing1) {
            String nome = JOptionPane.showInputDialog(this,"Template's Name:","FrameDoc",JOptionPane.QUESTION_MESSAGE);
            Template template = null;
            if (nome != null && !nome.equals(""))
                template = new Template(nome);

            return template;
        }
        else {
            Campo campo = null;
            // The selection-values overload returns Object, the chosen entry or null on cancel,
            // hence the cast to String.
            String tipo = (String)JOptionPane.showInputDialog(this,"Field's Type:","FrameDoc",JOptionPane.QUESTION_MESSAGE,
                                                              null,Campo.TIPO_CAMPOS,null);
            if (tipo != null && !tipo.equals("")) {
                String nome = JOptionPane.showInputDialog(this,"Field's Name:","FrameDoc",JOptionPane.QUESTION_MESSAGE);
                if (nome != null && !nome.equals("")) {
                    campo = Campo.getCampo(nome,Campo.getTipo(tipo));
                }
            }
            return campo;
        }
    }


    /**
     * Nothing to save: the name field is bound to the template's own document, and field panels
     * edit their Campo directly.
     */
    public void capturaDados(int oldIndex, VectorEditing v) { }

    /**
     * For a template, the name field takes over the template's name Document and the fields editor
     * switches to its field list. For a field, its configuration panel goes into the CENTER of
     * jPanel6, and validate() lays it out at once.
     */
    public void copiaDados(int newIndex, VectorEditing v) {
        if (v == vectorEditing1) {
            Template template = (Template)v.pegaItem(newIndex);
            jTextField1.setDocument(template.getNome());
            vectorEditing2.mudaLista(template.getCampos());
        }
        else {
            Campo campo = (Campo)v.pegaItem(newIndex);
            jPanel6.add(campo.getPainelConfiguracao(),BorderLayout.CENTER);
            jPanel6.validate();
        }
    }

    /**
     * Clearing a template detaches the name field and empties the fields editor. Clearing a field
     * removes everything from jPanel6 and repaints so the old configuration panel disappears.
     */
    public void limpaDados(VectorEditing v) {
        if (v == vectorEditing1)  {
            jTextField1.setDocument(new PlainDocument());
            vectorEditing2.mudaLista(null);
        }
        else {
            jPanel6.removeAll();
            jPanel6.invalidate();
            jPanel6.repaint();
        }
    }

    /**
     * Shared by both editors: it deletes the entry at lastIndex from whichever list model the
     * caller edits, and ignores a null editor or list.
     */
    public void removeItem(VectorEditing oldSelected, int lastIndex) {
        if (oldSelected != null && oldSelected.getLista() != null) {
            oldSelected.getLista().removeElementAt(lastIndex);
        }
    }

}
