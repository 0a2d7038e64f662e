package br.melvetro.cos.lens.odyssey.components.panels;

import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A component which allows for the transfer of objects
 * into a list. The component has two listboxes, each with a title, and
 * four buttons. The buttons allow movement of selected or all values
 * between lists.
 *
 */

public class DualListBox extends JPanel implements ActionListener, VectorEditingListener, ListSelectionListener {
	
	// lists that hold the data
	private SerializableListModel opcoes, selecionados;
	
	// gui components
	protected JList listaEsq = new JList();
	protected VectorEditing listaDir = new VectorEditing();
	private JButton btAdd = new JButton();
	private JButton btAddAll = new JButton();
	private JButton btRemove = new JButton();
	private JButton btRemoveAll = new JButton();
	
	// does the left listbox handle null data?
	private boolean opcoesNull = true;
	
	// does the right listbox handle null data?
	private boolean selecionadosNull = true;
		
	/**
	 * Constructs a DualListBox with default titles and
	 * null data lists
	 */
	public DualListBox() {
		this(new String(), new String());
	}
	
	/**
	 * Constructs a DualListBox with the specified titles and
	 * null data lists
	 * 
	 * @param tituloEsq  the title for the left side
	 * @param tituloDir  the title for the right side
	 */
	public DualListBox(String tituloEsq, String tituloDir) {
		this(null, tituloEsq, tituloDir);
	}

	/**
	 * Constructs a DualListBox with the specified ListModel and
	 * specified titles
	 * 
	 * @param list  ListModel for the left list
	 * @param tituloEsq  the title for the left side
	 * @param tituloDir  the title for the right side
	 */
	public DualListBox(SerializableListModel list, String tituloEsq, String tituloDir) {
		this(list, null, tituloEsq, tituloDir);
	}

	/**
	 * Constructs a DualListBox with the specified ListModel
	 * objects and specified titles
	 * 
	 * @param opcoes  ListModel for the left list
	 * @param selecionados  ListModel for the right list
	 * @param tituloEsq  the title for the left side
	 * @param tituloDir  the title for the right side
	 */
	public DualListBox(SerializableListModel opcoes,
								 SerializableListModel selecionados,
								 String tituloEsq,
								 String tituloDir)
	{
		// set the optional model objects
		setOpcoes(opcoes);
		// Unlike DualExchangeListBox, a null right model stays null here, so Add and Add All stay
		// disabled until a real model is set.
		setSelecionados(selecionados);
		
		// create the left list and its label
		JPanel painelLista = new JPanel(new BorderLayout(5, 5));
		JScrollPane sp = new JScrollPane(listaEsq);
		painelLista.add(new JLabel(tituloEsq), BorderLayout.NORTH);
		painelLista.add(sp, BorderLayout.CENTER);
		listaEsq.addListSelectionListener(this);
		listaEsq.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		// create the right list and its label
		JPanel painelSelecionados = new JPanel(new BorderLayout(5, 5));
		painelSelecionados.add(new JLabel(tituloDir), BorderLayout.NORTH);
		painelSelecionados.add(listaDir, BorderLayout.CENTER);
		// This panel receives the VectorEditing callbacks, which drive the Remove button's enabled
		// state.
		listaDir.setVectorEditingListener(this);
		
		// the four command buttons
		btAdd.setText("Add >");
		btRemove.setText("Remove");
		btAddAll.setText("Add All >>");
		btRemoveAll.setText("Remove All");
		btAdd.addActionListener(this);
		btAddAll.addActionListener(this);
		btRemove.addActionListener(this);
		btRemoveAll.addActionListener(this);
		
		// initialize their size
		btRemove.setPreferredSize(new Dimension(110, 25));
		btAddAll.setPreferredSize(new Dimension(110, 25));
		btRemoveAll.setPreferredSize(new Dimension(110, 25));
		btAdd.setPreferredSize(new Dimension(110, 25));
		
		// create the panel to hold the buttons and add them
		JPanel buttonPanel = new JPanel(new VFlowLayout(1));
		buttonPanel.add(btAdd);
		buttonPanel.add(btAddAll);
		buttonPanel.add(btRemove);
		buttonPanel.add(btRemoveAll);

		// add the panels to the component
		setLayout(new ProportionalLayout((float)0.35, 0.3f, (float)0.35, 5));
		add(painelLista);
		add(buttonPanel);
		add(painelSelecionados);
	}
	
	/**
	 * Sets the left list box's model to the specified model.
	 * 
	 * @param opcoes  ListModel for the left list
	 */
	public void setOpcoes(SerializableListModel opcoes) {
		if (opcoes == null) {
			btAdd.setEnabled(false);
			btAddAll.setEnabled(false);
			btRemove.setEnabled(false);
			btRemoveAll.setEnabled(false);
			opcoesNull = true;
			opcoes = new SerializableListModel();
		} else {
			if (!selecionadosNull) {
				btAddAll.setEnabled(true);
				btRemoveAll.setEnabled(true);
			}
			opcoesNull = false;
		}
		this.opcoes = opcoes;
		listaEsq.setModel(opcoes);
		listaEsq.repaint();
	}
	
	/**
	 * Replaces the right list's contents with a copy of mat's elements in order. A null mat throws
	 * on mat.getSize.
	 */
	public void setOpcoesDir(SerializableListModel mat) {
		if(listaDir != null) {
			listaDir.removeTodosItens();
			for(int i = 0; i< mat.getSize(); i++) {
				Object mod = mat.elementAt(i);
				listaDir.adicionaItem(mod);
			}
		}
	}
	
	/**
	 * Returns a new model copied from the right list. Changing the result does not change the
	 * component.
	 */
	public SerializableListModel getOpcoesDir() {
		SerializableListModel opt = new SerializableListModel();
		if(listaDir != null){
			for(int u = 0; u < listaDir.getLista().getSize(); u++) {
				opt.add(u, listaDir.getLista().getElementAt(u));
			}	
		}
		return opt;
	}

    /**
     * Returns the left list box's model.
     * 
     * @return ListModel for the left list
     */
	public SerializableListModel getOpcoes() { return opcoes; }

	/**
	 * Sets the right list box's model to the specified model.
	 * 
	 * @param dir  ListModel for the right list
	 */
	public void setSelecionados(SerializableListModel dir) {
		if (dir == null) {
			btAdd.setEnabled(false);
			btAddAll.setEnabled(false);
			btRemove.setEnabled(false);
			btRemoveAll.setEnabled(false);
			selecionadosNull = true;
		} else {
			if (!opcoesNull) {
				btAddAll.setEnabled(true);
				btRemoveAll.setEnabled(true);
			}
			selecionadosNull = false;
		}
		selecionados = dir;
		listaDir.mudaLista(selecionados);
	}

    /**
     * Returns the right list box's model.
     * 
     * @return ListModel for the right list
     */
	public SerializableListModel getSelecionados() { return selecionados; }

	/**
	 * This method is invoked when an action Occurs.  It handles the
	 * four buttons and moves Objects between the two JLists.
	 * 
	 * @param e  Action event occurred
	 */
	public void actionPerformed( ActionEvent e ){
		Object s = e.getSource();
		
		if(s == btAdd) {
			adicionaItem(listaEsq.getSelectedIndices());
		} else if(s == btRemove) {
			// Remove and Remove All go straight to the VectorEditing. Items are only taken off the
			// right side; nothing goes back to the left list, which is never changed.
			listaDir.removeItem();
		} else if(s == btRemoveAll) {
			listaDir.removeTodosItens();
		} else if(s == btAddAll) {
			adicionaTudo();
		}
	}

	/**
	 * Adds the Object at the (zero based) index in the source list
	 * to the target list of values.
	 * 
	 * @param index  the index of the source object
	 */
	private void adicionaItem( int index ){
		// The left list is only read, never changed, so a forward traversal is fine here.
		if(index < 0) return;
		Object ma = opcoes.elementAt(index);
		// This duplicate check uses selecionados. Whether it reflects items added through listaDir
		// depends on mudaLista sharing that model.
		if(selecionados.contains(ma)) return;
		listaDir.adicionaItem(ma);
	}

	/**
	 * Adds the Objects at the given indeces in the source list to the target list of values.
	 * 
	 * @param indices  array of indeces to add to the list of destinations
	 */
	private void adicionaItem( int[] indices ){
		// traverse the list forwards
		for(int i=0; i<indices.length; i++) {
			adicionaItem(indices[i]);
		}
	}

	/**
	 * Adds all elements in the source list to the target list.
	 */
	private void adicionaTudo(){
		// traverse the list forwards
		int size = opcoes.size();
		for(int i=0; i<size; i++){
			adicionaItem(i);
		}
	}

	/**
	 * This method is called by a VectorEditing when it wants to create
	 * a new item to be added.  This is called when only the add button
	 * is to be used.  Once the call returns an object (!= null), that
	 * object is added to the JList of this VectorEditing
	 * 
	 * @param ve  the VectorEditing that wants to create a new object
	 * @return a newly constructed Object 
	 */
	public Object novoItem(VectorEditing ve) { return null; }

	/**
	 * This method is called by a VectorEditing when it wants to capture
	 * data from a selected object.
	 * 
	 * @param indice  selected index
	 * @param ve  VectorEditing capturing the data
	 */
	public void capturaDados(int indice, VectorEditing ve) { 
		btRemove.setEnabled(false);
	}
	
	/**
	 * This method is called by a VectorEditing when it wants to copy data to
	 * a selected object.
	 * 
	 * @param indice  selected index
	 * @param ve  VectorEditing copying the data
	 */
	public void copiaDados(int indice, VectorEditing ve) { 
		btRemove.setEnabled(true);
	}
	
    /**
     * This method is called by a VectorEditing when it is desired to clear
     * the fields.  This usually happens when the selection has been made
     * empty (or null) by the user deleting an existing selection.
     * 
     * @param ve  the VectorEditing that was is to be changed
     */
	public void limpaDados(VectorEditing ve) {
		btRemove.setEnabled(false);
	}
	
	public void valueChanged(ListSelectionEvent e) {
		if (listaEsq.getSelectedIndex() == -1)
		  btAdd.setEnabled(false);
		else
		  btAdd.setEnabled(!selecionadosNull);
	}
		
	// overrides JPanel.setBackground to paint all sub-components
	// with the specified background colour
	public void setBackground(Color c) {
		Component[] comp = getComponents();
		for (int i = 0; i < comp.length; i++)
			comp[i].setBackground(c);
	}

	public void removeItem(VectorEditing ve, int indice) {
		if(ve != null && ve.getLista() != null) ve.getLista().removeElementAt(indice);
	}
}
