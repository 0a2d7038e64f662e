/*
 * A Swing panel that starts HTML generation through GerenteDocumentacao. Two radio buttons choose
 * whether the single list shows documents or categories, and each switch swaps the list's model
 * and heading. "Select All" selects every row. "Generate HTML" copies the selected values into a
 * typed array and passes it to the matching geraHTML overload. The output-directory field edits a
 * Document supplied by the caller, who shares that text with this panel.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Categoria;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Documento;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Document;

public class PainelGeracaoHTML extends JPanel implements ActionListener {
    BorderLayout borderLayout1 = new BorderLayout(5,5);
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    VFlowLayout vFlowLayout1 = new VFlowLayout();
    VFlowLayout vFlowLayout2 = new VFlowLayout();
    JLabel jLabel1 = new JLabel();
    ButtonGroup buttonGroup = new ButtonGroup();
    JRadioButton jRadioButton1 = new JRadioButton();
    JRadioButton jRadioButton2 = new JRadioButton();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel jPanel5 = new JPanel();
    JButton jButton1 = new JButton();
    JLabel jLabel3 = new JLabel();
    BorderLayout borderLayout4 = new BorderLayout();
    JTextField jTextField1 = new JTextField();
    /**
     * Owned by the caller; the directory text field is bound to it, so whatever the user types
     * lands in this shared document.
     */
    Document diretorio;
    JList jList1 = new JList();
    JScrollPane jScrollPane = new JScrollPane();
    JButton jButton2 = new JButton();

    /**
     * doc must be set before jbInit, which installs it in jTextField1.
     */
    public PainelGeracaoHTML(Document doc) {
        diretorio = doc;
        try  {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        borderLayout3.setHgap(5);
        borderLayout3.setVgap(5);
        // flowLayout1 is overwritten later when jPanel4 gets vFlowLayout2, and the last setLayout
        // is the one in effect.
        jPanel4.setLayout(flowLayout1);
        jButton1.setText("Generate HTML");
        jButton1.addActionListener(this);
        jLabel3.setText("Output directory:");
        jPanel5.setLayout(borderLayout4);
        borderLayout4.setHgap(5);
        borderLayout4.setVgap(5);
        jButton2.setText("Select All");
        jButton2.addActionListener(this);
        buttonGroup.add(jRadioButton1);
        buttonGroup.add(jRadioButton2);
        this.setBorder(new EmptyBorder(5,5,5,5));
        jLabel1.setText("Generate HTML of:");
        jRadioButton1.setText("Selected documents.");
        jRadioButton1.addActionListener(this);
        jRadioButton2.setText("Documents associated to the selected categories.");
        // Category mode is the default, which matches the categories model installed on jList1 a
        // few lines below.
        jRadioButton2.setSelected(true);
        jRadioButton2.addActionListener(this);
        jPanel1.setLayout(vFlowLayout1);
        jPanel2.setLayout(borderLayout3);
        this.setLayout(borderLayout1);
        jPanel3.setLayout(borderLayout2);
        jPanel4.setLayout(vFlowLayout2);
        jLabel2.setText("Existing Categories:");
        // Initial model agrees with jRadioButton2 being selected; the two must stay in step or
        // geraDocumentacao would cast the wrong element type.
        jList1.setModel(GerenteDocumentacao.getInstancia().getCategorias());
        borderLayout2.setHgap(5);
        borderLayout2.setVgap(5);
        this.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jLabel1, null);
        jPanel1.add(jRadioButton2, null);
        jPanel1.add(jRadioButton1, null);
        jTextField1.setDocument(diretorio);
        this.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jPanel3, BorderLayout.CENTER);
        jPanel3.add(jLabel2, BorderLayout.NORTH);
        // The list goes into the scroll pane's viewport so long lists can scroll.
        jScrollPane.getViewport().add(jList1);
        jPanel3.add(jScrollPane, BorderLayout.CENTER);
        jPanel3.add(jButton2, BorderLayout.SOUTH);
        jPanel2.add(jPanel4, BorderLayout.SOUTH);
        jPanel4.add(jPanel5, null);
        jPanel5.add(jLabel3, BorderLayout.WEST);
        jPanel5.add(jTextField1, BorderLayout.CENTER);
        jPanel4.add(jButton1, null);
    }

    /**
     * Switches the list to the manager's documents and retitles it; the new model drops any prior
     * selection.
     */
    private void listaDocumnetos() {
        GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
        jLabel2.setText("Existing Documents:");
        jList1.setModel(gerente.getDocumentos());
        jList1.revalidate();
        jList1.repaint();
    }

    /**
     * Restores the category model and heading, mirroring listaDocumnetos.
     */
    private void listaCategorias() {
        GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
        jLabel2.setText("Existing Categories:");
        jList1.setModel(gerente.getCategorias());
        jList1.revalidate();
        jList1.repaint();
    }

    /**
     * Builds the index array 0..n-1, e.g. a model of 3 rows gives {0,1,2}, and selects them all in
     * one call; an empty model yields an empty array.
     */
    private void selecionaTodos() {
        int[] selecao = new int[jList1.getModel().getSize()];
        for (int i = 0;i < jList1.getModel().getSize(); i++) {
            selecao[i] = i;
        }
        jList1.setSelectedIndices(selecao);
    }

    /**
     * The radio state decides the element type: documents mode copies the selection into
     * Documento[], otherwise into Categoria[]. System.arraycopy throws ArrayStoreException if an
     * element is not of that type. With nothing selected, a zero-length array is passed to
     * geraHTML.
     */
    private void geraDocumentacao() {
        GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
        Object[] selecao = jList1.getSelectedValues();

        if (jRadioButton1.isSelected()) {
            Documento[] documentos = new Documento[selecao.length];
            System.arraycopy(selecao,0,documentos,0,selecao.length);
            gerente.geraHTML(documentos);
        }
        else {
            Categoria[] categorias = new Categoria[selecao.length];
            System.arraycopy(selecao,0,categorias,0,selecao.length);
            gerente.geraHTML(categorias);
        }
    }

    /**
     * Dispatches on the event source's identity; each branch returns after handling, and events
     * from any other source are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        if (src == jRadioButton1) {
            listaDocumnetos();
            return;
        }
        if (src == jRadioButton2) {
            listaCategorias();
            return;
        }
        if (src == jButton2) {
            selecionaTodos();
            return;
        }
        if (src == jButton1) {
            geraDocumentacao();
            return;
        }
    }

}
