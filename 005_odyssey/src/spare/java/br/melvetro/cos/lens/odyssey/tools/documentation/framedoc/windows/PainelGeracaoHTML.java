/*
 * Lets the user pick what to turn into HTML and starts generation through GerenteDocumentacao. Two
 * radio buttons switch one list between the manager's documents and its categories. A Select All
 * button selects every row, and Generate HTML passes the selected rows to the matching geraHTML
 * overload. Every button shares the panel as its ActionListener, which dispatches on the event
 * source. The output directory field edits the Document given to the constructor, so its text is
 * shared with whoever holds that document.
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
     * Backs the output directory field; it is supplied by the caller and only attached here.
     */
    Document diretorio;
    JList jList1 = new JList();
    JScrollPane jScrollPane = new JScrollPane();
    JButton jButton2 = new JButton();

    public PainelGeracaoHTML(Document d) {
    	diretorio = d;
    	
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        borderLayout3.setHgap(5);
        borderLayout3.setVgap(5);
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
    	setBorder(new EmptyBorder(5,5,5,5));
        jLabel1.setText("Generate HTML of:");
        jRadioButton1.setText("Selected documents.");
        jRadioButton1.addActionListener(this);
        jRadioButton2.setText("Documents associated to the selected categories.");
        // The categories option starts selected to match the categories model loaded into the list
        // below.
        jRadioButton2.setSelected(true);
        jRadioButton2.addActionListener(this);
        jPanel1.setLayout(vFlowLayout1);
        jPanel2.setLayout(borderLayout3);
        this.setLayout(borderLayout1);
        jPanel3.setLayout(borderLayout2);
        // This replaces the FlowLayout set on jPanel4 earlier, so the VFlowLayout is the one
        // jPanel4 uses.
        jPanel4.setLayout(vFlowLayout2);
        jLabel2.setText("Existing Categories:");
        jList1.setModel(GerenteDocumentacao.getInstancia().getCategorias());
        borderLayout2.setHgap(5);
        borderLayout2.setVgap(5);
        add(jPanel1,  BorderLayout.NORTH);
        jPanel1.add(jLabel1, null);
        jPanel1.add(jRadioButton2, null);
        jPanel1.add(jRadioButton1, null);
        jTextField1.setDocument(diretorio);
        add(jPanel2,  BorderLayout.CENTER);
        jPanel2.add(jPanel3,  BorderLayout.CENTER);
        jPanel3.add(jLabel2, BorderLayout.NORTH);
        jScrollPane.getViewport().add(jList1);
        jPanel3.add(jScrollPane, BorderLayout.CENTER);
        jPanel3.add(jButton2, BorderLayout.SOUTH);
        jPanel2.add(jPanel4,  BorderLayout.SOUTH);
        jPanel4.add(jPanel5, null);
        jPanel5.add(jLabel3, BorderLayout.WEST);
        jPanel5.add(jTextField1, BorderLayout.CENTER);
        jPanel4.add(jButton1, null);
    }

    /**
     * Shows the manager's documents and relabels the list; revalidate and repaint make it redraw
     * with the new model.
     */
    private void listaDocumnetos(){
    	GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
		jLabel2.setText("Existing Documents:");
    	jList1.setModel(gerente.getDocumentos());
        jList1.revalidate();
        jList1.repaint();
	}

	private void listaCategorias(){
    	GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
		jLabel2.setText("Existing Categories:");
    	jList1.setModel(gerente.getCategorias());
        jList1.revalidate();
        jList1.repaint();
	}

	/**
	 * Builds the indices 0 to size-1, so a list of three rows selects {0, 1, 2} and an empty list
	 * selects nothing.
	 */
	private void selecionaTodos(){
	    int[] indices = new int[jList1.getModel().getSize()];
	    for (int i=0; i< jList1.getModel().getSize(); i++)
	    	indices[i]=i;
	    jList1.setSelectedIndices(indices);
	}

	/**
	 * The list holds documents exactly when the first radio button is selected, because the radio
	 * handlers swap the model. The selected values are copied into a typed array for the matching
	 * geraHTML overload, and an empty selection passes an empty array.
	 */
	private void geraDocumentacao(){
		GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
		Object[] items = jList1.getSelectedValues();
		if ( jRadioButton1.isSelected() ){
			// Documentos
			Documento[] doc = new Documento[items.length];
			System.arraycopy (items, 0, doc, 0, items.length);
			gerente.geraHTML( doc );
		}
		else{
			// Categorias
			Categoria[] cat = new Categoria[items.length];
			System.arraycopy (items, 0, cat, 0, items.length);
			gerente.geraHTML( cat );
		}
	}

	/**
	 * Each known source triggers one action; events from any other source are ignored.
	 */
	public void actionPerformed(ActionEvent e){
		Object o = e.getSource();
		if (o == jRadioButton1)
			listaDocumnetos();
		else if (o == jRadioButton2)
			listaCategorias();
		else if (o == jButton2)
			selecionaTodos();
		else if (o == jButton1)
			geraDocumentacao();
	}

}
