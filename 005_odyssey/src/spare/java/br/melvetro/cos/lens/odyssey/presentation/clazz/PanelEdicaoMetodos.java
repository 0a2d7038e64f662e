/*
 * Edits the methods of a class through the list-and-form editor of PanelVectorEditing, and also
 * lets the user edit each method's parameters and intermediate code in modal dialogs. copiaDados
 * loads the method at a list position into the form, working on copies of its parameters, and
 * capturaDados writes the form and the parameter list back into it. Between those two calls, the
 * Add, Remove and double-click handlers change only the parameter list model. Each real change
 * made by capturaDados stores a clone of the new state mapped to a clone of the old one, which
 * estadoAnterior can read until mudaLista swaps the list. Intermediate code is handled
 * differently: entraCodigo writes it to the selected method at once.
 */
package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.EditableListModel;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.PanelVectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PanelEdicaoMetodos extends PanelVectorEditing {

    /**
     * Extra types added after the basic types when copiaDados rebuilds the return-type combo.
     */
    private Object[] tiposVisiveis; // tipos visiveis extra, e.g., tipos definidos no modelo

    // METODOS // INICIO
    private JList lsParametros = new JList();
    /**
     * lsParametros, declared above, gets a new model on every copiaDados and limpaDados; it holds
     * the parameters being edited, which reach the Metodo only through capturaDados.
     */
    private JTextField edNome = new JTextField(15);
    private JTextArea edDescricao = new JTextArea(3,15);
    private JComboBox cbTipoRetorno = new JComboBox();
    private JComboBox cbVisibilidade = new JComboBox();
    private JComboBox cbEscopo = new JComboBox();
    private JComboBox cbTipo = new JComboBox();
    private JCheckBox chQuery = new JCheckBox("Is Query");
    private JComboBox cbConcorrencia = new JComboBox();
    private JTextArea edCodigo = new JTextArea(15, 45);
    /**
     * Shared by every call of entraCodigo; this scroll pane, wrapping edCodigo, is what the code
     * dialog shows.
     */
    private JScrollPane scrollCodigo = new JScrollPane(edCodigo);

    private JButton btAddPar = new JButton("Add");
    private JButton btRemovePar = new JButton("Remove");
    private JButton btCodigo = new JButton("Intermediate Code");
    //METODOS // FIM

    private Map estadosAnteriores = new HashMap();
 
    /**
     * Builds the form, wires the parameter buttons, the code button and double-click editing, then
     * passes the panel to the base class through mudaPainelEdicao.
     */
    public PanelEdicaoMetodos(SerializableListModel novoModelo)
    {
        super(novoModelo);

        // Seven rows of two: five label and field pairs, then the query box beside the code
        // button.
        JPanel painelRetangulo = new JPanel( new FlexGridLayout(7,2,5,5));

        painelRetangulo.add( new JLabel("Name: "));
        painelRetangulo.add( edNome );

        cbTipoRetorno.setEditable(true);
        painelRetangulo.add( new JLabel( "Return Type: " ) );
        painelRetangulo.add( cbTipoRetorno );

        // Stored as indexes. Here visibility is 0 = Public, 1 = Private, 2 = Protected, with the
        // first two swapped compared with the attribute panel, and the addItem order of each combo
        // below fixes its stored codes in the same way.
        cbVisibilidade.addItem("Public");
        cbVisibilidade.addItem("Private");
        cbVisibilidade.addItem("Protected");
        painelRetangulo.add( new JLabel("Visibility: "));
        painelRetangulo.add( cbVisibilidade );

        cbEscopo.addItem("Instance Method");
        cbEscopo.addItem("Class Method");
        painelRetangulo.add( new JLabel("Scope: "));
        painelRetangulo.add( cbEscopo );

        cbTipo.addItem("Commom");
        cbTipo.addItem("Final");
        cbTipo.addItem("Abstract");
        painelRetangulo.add( new JLabel("Type: "));
        painelRetangulo.add( cbTipo );

        cbConcorrencia.addItem("Sequential");
        cbConcorrencia.addItem("Concurrent");
        cbConcorrencia.addItem("Guard");
        painelRetangulo.add( new JLabel("Concurrency: "));
        painelRetangulo.add( cbConcorrencia );

        painelRetangulo.add( chQuery );
        painelRetangulo.add( btCodigo );

        JScrollPane panelDescricao = new JScrollPane(edDescricao);

        panelDescricao.setBorder(BorderFactory.createTitledBorder
			     (BorderFactory.createLineBorder(Color.gray), "Description"));


        JScrollPane panelPar = new JScrollPane(lsParametros);
        panelPar.setPreferredSize( new Dimension(20,50) );

        JPanel painelBtPar = new JPanel( new GridLayout(1,2));
        painelBtPar.add( btAddPar );
        painelBtPar.add( btRemovePar );
        JPanel painelPar = new JPanel(new BorderLayout());
        painelPar.setBorder(BorderFactory.createTitledBorder
                             (BorderFactory.createLineBorder(Color.gray), "Parameters"));
        painelPar.setToolTipText("Double-click parameter to edit");
        painelPar.add( "South", painelBtPar);
        painelPar.add( panelPar );

        // Two rows in one column: the description above the parameter box.
        JPanel painelCentro = new JPanel( new FlexGridLayout(2,1,5,5));
        painelCentro.add( panelDescricao );
        painelCentro.add( painelPar );

        JPanel painelPrincipal = new JPanel( new BorderLayout());
        painelPrincipal.add("North", painelRetangulo );

        painelPrincipal.add( painelCentro );

        lsParametros.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e)
            {
                // Only a double click opens the parameter editor; a single click just changes the
                // selection.
                if(e.getClickCount() > 1)
                    editaParametro();
            }
        });

        btAddPar.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                novoParametro();
            }

        });

        btRemovePar.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                removeParametro();
            }
        });

        btCodigo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                entraCodigo();
            }
        });

        mudaPainelEdicao(painelPrincipal);
    } //PanelEdicaoMetodos

    /**
     * Besides clearing the fields, installs an empty parameter model and disables the three
     * buttons, since they act on a loaded method; copiaDados enables them again.
     */
    public void limpaDados()
    {
	// METODOS // INICIO
        edNome.setText("");
        edDescricao.setText("");
        cbVisibilidade.setSelectedIndex(-1);
        cbEscopo.setSelectedIndex(-1);
        cbTipoRetorno.setSelectedIndex(-1);
        chQuery.setSelected(false);
        cbConcorrencia.setSelectedIndex(-1);
        cbTipo.setSelectedIndex(-1);
        SerializableListModel modelP = new SerializableListModel();
        lsParametros.setModel(modelP);
        btAddPar.setEnabled(false);
        btRemovePar.setEnabled(false);
        btCodigo.setEnabled(false);
	//METODOS // FIM
    }

    public Object novoItem() {
    // METODOS  // INICIO
        return new Metodo( getNomeDisponivel("new_method") );
    // METODOS     // FIM

    }

    /**
     * Writes the form into the method at pos and replaces its parameters with the contents of the
     * list model, then records an undo pair only if the result differs from the clone taken first.
     */
    public void capturaDados(int pos) {

    // METODOS  // INICIO
	Metodo metodo = (Metodo) pegaItem(pos);
	Metodo old_metodo = null;
	try{
	    old_metodo = (Metodo)metodo.clone();
	}catch(CloneNotSupportedException ex){};
        metodo.setNome(edNome.getText());
        metodo.setDescricao(edDescricao.getText());
        metodo.setVisibilidade( cbVisibilidade.getSelectedIndex() );
        metodo.setEscopo( cbEscopo.getSelectedIndex() );
        metodo.setTipoRetorno( (String) cbTipoRetorno.getSelectedItem());
        metodo.setConcorrencia( cbConcorrencia.getSelectedIndex());
        metodo.setTipo( cbTipo.getSelectedIndex() );
        metodo.setQuery( chQuery.isSelected() );
        // parametros
        SerializableListModel modelP = (SerializableListModel)lsParametros.getModel();
        // Sized from the model so copyInto fills it exactly; an empty list gives a zero-length
        // array, not null.
        Parametro[] ps = new Parametro[modelP.size()];
        modelP.copyInto(ps);
        metodo.setParametros(ps);
        
	//Create aditional information to UNDO.
	if(!metodo.equals(old_metodo))
	{
	    Metodo temp_metodo = null;
	    try{
		temp_metodo = (Metodo)metodo.clone();
	    }catch(CloneNotSupportedException ex){}
	    // Same new-to-old bookkeeping as the attribute panel; the key is a separate clone of
	    // metodo, and old_metodo stays null if its clone threw.
	    estadosAnteriores.put(temp_metodo,old_metodo);
	}
    // METODOS  // FIM

    }

    /**
     * Loads the method at pos: copies its parameters into a new list model, enables the buttons,
     * fills the fields and rebuilds the return-type choices.
     */
    public void copiaDados(int pos) {

    // METODOS  // INICIO

        Metodo metodo = (Metodo) pegaItem(pos);
        // Zero-length when the method has no parameter array, so the list model below is never
        // built from null.
        Parametro[] par = new Parametro[ (metodo.getParametros() == null)?
                                            0: metodo.getParametros().length ];
	    btCodigo.setEnabled(true);
	    btAddPar.setEnabled(true);
	    btRemovePar.setEnabled(true);
        if(metodo.getParametros() != null)
        {
            // The new Parametro objects take the passing mode, type and name, so Add, Remove and
            // editing act on these copies, and the method keeps its own array until capturaDados.
            for(int i = 0; i <  metodo.getParametros().length; i++)
                par[i] = new Parametro( metodo.getParametros()[i].getPassagem(),
                                    metodo.getParametros()[i].getTipo(),
                                    metodo.getParametros()[i].getNome());
        }
        lsParametros.setModel( new SerializableListModel(par));
        // Revalidate and repaint make the list show the new model at once.
        lsParametros.revalidate();
        lsParametros.repaint();

	edNome.setText(     metodo.getNome() );
	edDescricao.setLineWrap(true);
	edDescricao.setWrapStyleWord(true);
	edDescricao.setText(metodo.getDescricao());
    cbVisibilidade.setSelectedIndex(  metodo.getVisibilidade() );
    cbEscopo.setSelectedIndex(        metodo.getEscopo() );
    cbConcorrencia.setSelectedIndex( metodo.getConcorrencia());
    cbTipo.setSelectedIndex( metodo.getTipo());
    chQuery.setSelected( metodo.isQuery());

	// Rebuilt on each load from the basic types plus tiposVisiveis. Unlike the attribute panel, a
	// return type outside the list gets no undefined marker, but the editable combo still shows
	// it.
	cbTipoRetorno.removeAllItems();
	Iterator i = Categoria.getTiposBasicos();
	while(i.hasNext())
        {
            cbTipoRetorno.addItem( i.next() );
	}
	if (tiposVisiveis != null)
	  for (int j=0; j<tiposVisiveis.length; j++)
                cbTipoRetorno.addItem(tiposVisiveis[j]);

	String s = metodo.getTipoRetorno();
        cbTipoRetorno.setSelectedItem(s);

    // METODOS  // FIM
    }

    /**
     * Adds a blank parameter, selects it and scrolls to it, then opens the editor; cancelling the
     * dialog leaves the blank entry in the list.
     */
    private void novoParametro()
    {
// METODOS // INICIO
        Metodo m = (Metodo) pegaItem( pegaSelecionado());
        Parametro par = new Parametro();
        SerializableListModel model = (SerializableListModel) lsParametros.getModel();
        model.addElement(par);
        lsParametros.setSelectedValue( par, true);
        editaParametro();
// METODOS // FIM

    }
    /**
     * Edits the selected parameter in place through a modal dialog; does nothing when no parameter
     * is selected.
     */
    private void editaParametro()
	{
        if( lsParametros.getSelectedIndex() < 0 )
            return;

        Parametro par = (Parametro) lsParametros.getSelectedValue();
        PanelEdicaoParametros ep = new PanelEdicaoParametros();
        ep.copiaDados( par );

        OkBottomDialog f = new OkBottomDialog( getFrame(), "Edit Parameter", true, true);
        f.addpanel( ep);
        // Values are copied back only when showDialog returns true; repaint refreshes the list
        // text.
        if( f.showDialog() )
	    {
            ep.capturaDados( par );
            repaint();
        }
    } //editaParametro

    /**
     * Removes the selected parameter from the list model only; the method itself changes when
     * capturaDados runs.
     */
    private void removeParametro(){
        Metodo m = (Metodo) pegaItem( pegaSelecionado());
        if(m == null)
            return;
        if( lsParametros.getSelectedIndex() < 0 )
            return;

        SerializableListModel model = (SerializableListModel) lsParametros.getModel();
        model.removeElementAt( lsParametros.getSelectedIndex());

        repaint();

    }

    /**
     * Shows the selected method's intermediate code in a modal dialog and, when showDialog returns
     * true, sets it directly on the Metodo instead of waiting for capturaDados.
     */
    private void entraCodigo(){
        Metodo m = (Metodo) pegaItem( pegaSelecionado());
        if(m == null)
            return;
        edCodigo.setLineWrap(true);
        edCodigo.setWrapStyleWord(true);
        edCodigo.setText(m.getCodigo());

	// The border is set again on each call to the shared scroll pane.
	scrollCodigo.setBorder(BorderFactory.createTitledBorder
			       (BorderFactory.createLineBorder(Color.gray), "Intermediate Code"));
        OkBottomDialog f = new OkBottomDialog( getFrame(), "Intermediate Code", true, true);
        f.addpanel( scrollCodigo);

        if( f.showDialog() )
            m.setCodigo(edCodigo.getText());
    }


    public void setTiposVisiveis(Object[] tipos)
    {
        tiposVisiveis = tipos;
    }

    /**
     * Does nothing when panel or its list is null; otherwise removes index i from the given
     * panel's list.
     */
    public void removeItem(VectorEditing panel,int i)
    {
        if (panel == null) return;
	if (panel.getLista() == null) return;
	Metodo method = (Metodo) panel.getLista().elementAt(i);
	panel.getLista().removeElementAt(i);
	
    }

    public void mudaLista(EditableListModel lista)
    {
		super.mudaLista(lista);
		// A new list starts an empty history, dropping the pairs for the previous list's methods.
		estadosAnteriores = new HashMap();
    }

    //Return the previous version(state) of a Metodo
    public Metodo estadoAnterior(Metodo temp_metodo)
    {
	// Linear scan comparing keys by equals; returns the earlier state stored for the first match.
	Collection values = estadosAnteriores.keySet();
		    Iterator it = values.iterator();
		    Metodo objTemp=null;
		    while(it.hasNext()){
		       
		        objTemp = (Metodo)it.next();
		        if (objTemp.equals(temp_metodo)){
				break;
			}
		        objTemp = null;
		    }
		    // Null when no recorded key equals the argument.
		    if (objTemp != null){  //Just in case the method was deleted.
		    	return (Metodo)estadosAnteriores.get(objTemp);
		    }else{
		    	return null; 
		    }
	  
    }
}
