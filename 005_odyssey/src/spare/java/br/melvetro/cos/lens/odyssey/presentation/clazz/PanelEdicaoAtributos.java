/*
 * Edits the attributes of a class one at a time, using the list-and-form editor inherited from
 * PanelVectorEditing. copiaDados fills the form from the item at a list position, and capturaDados
 * writes the form back into that same item, so the base class is expected to call them around a
 * change of selection. When capturaDados really changes an Atributo, estadosAnteriores maps a
 * clone of the new state to a clone of the state before the edit. estadoAnterior later looks these
 * pairs up, and mudaLista discards them.
 */
package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.EditableListModel;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.PanelVectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PanelEdicaoAtributos extends PanelVectorEditing 
{

    /**
     * Extra entries added after the basic types each time copiaDados rebuilds the base-type combo;
     * while null, the combo offers only the basic types.
     */
    private Object[] tiposVisiveis; // tipos visiveis extra, e.g., tipos definidos no modelo

    // ATRIBUTOS // INICIO
    private JTextField edNome = new JTextField(15);
    private JTextField edEsteriotipo = new JTextField(15);
    private JTextArea edDescricao = new JTextArea(3,15);
    private JComboBox cbTipoBase = new JComboBox();
    private JTextField edValorInicial = new JTextField(15);
    private JComboBox cbVisibilidade = new JComboBox();
    private JComboBox cbEscopo = new JComboBox();
    private JComboBox cbMultiplicidade = new JComboBox();
    private JComboBox cbChangeability = new JComboBox();
    //ATRIBUTOS // FIM

    private Map estadosAnteriores = new HashMap();
    
    /**
     * Builds the form once and hands it to the base class through mudaPainelEdicao; the base-type
     * combo stays empty here and is filled for each item in copiaDados.
     */
    public PanelEdicaoAtributos(SerializableListModel novoModelo)
    {
        super(novoModelo);

        JPanel painelPrincipal = new JPanel( new BorderLayout() );
        // Eight rows of label and field in two columns with 5-pixel gaps, one row for each field
        // added below.
        JPanel painelRetangulo = new JPanel( new FlexGridLayout(8,2,5,5));

        painelRetangulo.add(new JLabel("Name:"));
        painelRetangulo.add(edNome);
        painelRetangulo.add(new JLabel("Stereotype:"));
        painelRetangulo.add(edEsteriotipo);

        // Visibility, scope and changeability are stored on the Atributo as the selected index, so
        // the addItem order sets the stored codes, e.g. visibility 0 = Private, 1 = Public, 2 =
        // Protected; reordering these calls changes what saved values mean.
        cbVisibilidade.addItem("Private");
        cbVisibilidade.addItem("Public");
        cbVisibilidade.addItem("Protected");
        painelRetangulo.add(new JLabel("Visibility:"));
        painelRetangulo.add(cbVisibilidade);

        cbEscopo.addItem("Instance Attribute");
        cbEscopo.addItem("Class Attribute");
        painelRetangulo.add(new JLabel("Scope:"));
        painelRetangulo.add(cbEscopo);

        // Editable so a type outside the list can be typed; capturaDados reads that text back
        // through getSelectedItem.
        cbTipoBase.setEditable(true);
        painelRetangulo.add(new JLabel("Base Type:"));
        painelRetangulo.add(cbTipoBase);

        painelRetangulo.add(new JLabel("Initial Value:"));
        painelRetangulo.add(edValorInicial);

        // Also editable: the five entries are only suggestions, and any text, such as 2..5, is
        // stored as the multiplicity string.
        cbMultiplicidade.setEditable(true);
        cbMultiplicidade.addItem("1..1");
        cbMultiplicidade.addItem("1..n");
        cbMultiplicidade.addItem("0..1");
        cbMultiplicidade.addItem("0..n");
        cbMultiplicidade.addItem("n..m");
        painelRetangulo.add( new JLabel("Multiplicity:"));
        painelRetangulo.add( cbMultiplicidade );

        cbChangeability.addItem("Changeable");
        cbChangeability.addItem("Frozen");
        cbChangeability.addItem("Add Only");
        painelRetangulo.add( new JLabel("Changeability:"));
        painelRetangulo.add( cbChangeability );

        JScrollPane panelDescricao = new JScrollPane(edDescricao);

        panelDescricao.setBorder(BorderFactory.createTitledBorder
			     (BorderFactory.createLineBorder(Color.gray), "Description"));

        painelPrincipal.add("North", painelRetangulo);
        // Added with no constraint, the description goes to the BorderLayout centre and takes the
        // height left below the fixed rows.
        painelPrincipal.add( panelDescricao);

        mudaPainelEdicao(painelPrincipal);

    } //PanelEdicaoAtributos


    /**
     * The item list shows each attribute by its name.
     */
    public String stringItem(Object item)
    {
        return ((Atributo)item).getNome();
    }


    public void limpaDados() 
    {

    // ATRIBUTOS  // INICIO
        edNome.setText("");
        edEsteriotipo.setText("");
        edDescricao.setText("");
        edValorInicial.setText("");
        // Index -1 leaves each combo with nothing selected; a capturaDados in that state stores -1
        // for the index-based fields.
        cbChangeability.setSelectedIndex(-1);
        cbTipoBase.setSelectedIndex(-1);
        cbVisibilidade.setSelectedIndex(-1);
        cbEscopo.setSelectedIndex(-1);
        cbMultiplicidade.setSelectedIndex(-1);

    // ATRIBUTOS  // FIM

    }

    /**
     * Builds the attribute that the base class adds, named by getNomeDisponivel with new_attribute
     * as the base.
     */
    public Object novoItem() 
    {
        // ATRIBUTOS  // INICIO

	return new Atributo(getNomeDisponivel("new_attribute"));

    // ATRIBUTOS  // FIM

    }

    /**
     * Writes every form field into the attribute at pos, then records undo information only if the
     * result differs from the clone taken before the writes.
     */
    public void capturaDados(int pos) 
    {

    // ATRIBUTOS  // INICIO
	Atributo attr = (Atributo) pegaItem(pos);
	Atributo old_attr = null;
	try{
	    // Snapshot of the state before editing; old_attr stays null if clone throws.
	    old_attr = (Atributo)attr.clone();
	}catch(CloneNotSupportedException ex){};
        attr.setNome(edNome.getText());
        attr.setEsteriotipo(edEsteriotipo.getText());
        attr.setValorInicial(edValorInicial.getText());
        attr.setDescricao(edDescricao.getText());
        attr.setVisibilidade( cbVisibilidade.getSelectedIndex() );
        attr.setEscopo( cbEscopo.getSelectedIndex() );
        attr.setTipo((String) cbTipoBase.getSelectedItem());
        attr.setChangeability( cbChangeability.getSelectedIndex() );
        attr.setMultiplicidade( (String) cbMultiplicidade.getSelectedItem());
       
	//Create aditional information to UNDO.
	if(!attr.equals(old_attr))
	   {
	       
	       Atributo temp_attr = null;
	       try{
		   // The key is a clone, a separate object from attr, so it keeps the state as written
		   // here even if attr is edited again.
		   temp_attr = (Atributo)attr.clone();
	       }catch(CloneNotSupportedException ex){}
	       // Each entry maps a post-edit state to the state before that edit, and repeated edits
	       // add further pairs.
	       estadosAnteriores.put(temp_attr,old_attr);
	   }

	// ATRIBUTOS  // FIM
    }

    /**
     * Loads the attribute at pos into the form and rebuilds the base-type choices on every load,
     * so a list passed to setTiposVisiveis shows up from the next load on.
     */
    public void copiaDados(int pos) 
    {

    // ATRIBUTOS  // INICIO

        Atributo attr = (Atributo) pegaItem(pos);

	edNome.setText(     attr.getNome() );
        edEsteriotipo.setText(attr.getEsteriotipo());
	edDescricao.setLineWrap(true);
	edDescricao.setWrapStyleWord(true);
	edDescricao.setText(attr.getDescricao());
        edValorInicial.setText(attr.getValorInicial());
        cbVisibilidade.setSelectedIndex(     attr.getVisibilidade() );
        cbEscopo.setSelectedIndex(           attr.getEscopo() );
        cbChangeability.setSelectedIndex(    attr.getChangeability() );
        cbMultiplicidade.setSelectedItem(    attr.getMultiplicidade() );

	// Clearing first also removes any undefined marker added for the previous attribute.
	cbTipoBase.removeAllItems();
	Iterator i = Categoria.getTiposBasicos();
	while(i.hasNext())
	{
            cbTipoBase.addItem( i.next() );
	}
	if (tiposVisiveis != null)
	  for (int j=0; j<tiposVisiveis.length; j++)
                cbTipoBase.addItem(tiposVisiveis[j]);
	String s = attr.getTipo();
        cbTipoBase.setSelectedItem(s);
	// Because the combo is editable, setSelectedItem accepts s even when it is not listed, and the
	// index stays -1. For example, with type Foo not listed, the entry "Foo (undefined) " is added
	// while the editor keeps Foo, so capturaDados writes Foo back unchanged.
	if (cbTipoBase.getSelectedIndex() == -1) //Type not among the known ones: mark it as undefined
          {
            cbTipoBase.addItem(s + " (undefined) ");
            cbTipoBase.setSelectedItem(s);
          }

    // ATRIBUTOS  // FIM
    }

    /**
     * Takes effect at the next copiaDados, not on the form already shown.
     */
    public void setTiposVisiveis(Object[] tipos)
    {
        tiposVisiveis = tipos;
    }

    public void removeItem(VectorEditing panel, int i)
    {
     	
	// Does nothing when the given panel or its list is missing; otherwise removes index i from
	// that panel's list, which need not be this one's.
	if (panel == null) return;
	if (panel.getLista() == null) return; 
    
        	Atributo attr = (Atributo) panel.getLista().elementAt(i);
        	panel.getLista().removeElementAt(i);
	
    }

    public void mudaLista(EditableListModel lista)
    {
		// Changing the list clears the undo pairs, which refer to items of the previous list.
		super.mudaLista(lista);
		estadosAnteriores = new HashMap();
    }

    //Return the previous version(state) of a Atributo
    public Atributo estadoAnterior(Atributo temp_attr)
    {
	// Keys are compared by equals in a linear scan, not found by hash lookup; the first equal key
	// in iteration order wins.
	Collection values = estadosAnteriores.keySet();
		    Iterator it = values.iterator();
		    Atributo objTemp=null;
		    while(it.hasNext()){
		       
		        objTemp = (Atributo)it.next();
		        if (objTemp.equals(temp_attr)){
				break;
			}
		        objTemp = null;
		    }
		    // Null when no recorded key equals the argument, e.g. capturaDados never recorded it
		    // or mudaLista reset the map.
		    if (objTemp != null){  //Just in case the attribute was deleted.
		    	return (Atributo)estadosAnteriores.get(objTemp);
		    }else{
		    	return null; 
		    }
	  
    }
}
