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
 * A component which allows for the transfer of objects between two
 * lists. The component has two listboxes, each with a title, and
 * four buttons. The buttons allow movement of selected or all values
 * between lists.
 *
 */

public class DualExchangeListBox extends JPanel implements ActionListener, VectorEditingListener, ListSelectionListener {
	
	// lists that hold the data
	private SerializableListModel opcoes, selecionados;
	
	// gui components
	private JList listaEsq = new JList();
	private JList listaDir = new JList();
	private JButton btAdd = new JButton();
	private JButton btAddAll = new JButton();
	private JButton btRemove = new JButton();
	private JButton btRemoveAll = new JButton();
	
	// does the left listbox handle null data?
	private boolean opcoesNull = true;
	
	// does the right listbox handle null data?
	private boolean selecionadosNull = true;
		
	/**
	 * Constructs a DualExchangeListBox with default titles and
	 * null data lists
	 */
	public DualExchangeListBox() {
		this(new String(), new String());
	}
	
	/**
	 * Constructs a DualExchangeListBox with the specified titles and
	 * null data lists
	 * 
	 * @param tituloEsq  the title for the left side
	 * @param tituloDir  the title for the right side
	 */
	public DualExchangeListBox(String tituloEsq, String tituloDir) {
		this(null, tituloEsq, tituloDir);
	}

	/**
	 * Constructs a DualExchangeListBox with the specified ListModel and
	 * specified titles
	 * 
	 * @param list  ListModel for the left list
	 * @param tituloEsq  the title for the left side
	 * @param tituloDir  the title for the right side
	 */
	public DualExchangeListBox(SerializableListModel list, String tituloEsq, String tituloDir) {
		this(list, null, tituloEsq, tituloDir);
	}

	/**
	 * Constructs a DualExchangeListBox with the specified ListModel
	 * objects and specified titles
	 * 
	 * @param opcoes  ListModel for the left list
	 * @param selecionados  ListModel for the right list
	 * @param tituloEsq  the title for the left side
	 * @param tituloDir  the title for the right side
	 */
	public DualExchangeListBox(SerializableListModel opcoes,
								 SerializableListModel selecionados,
								 String tituloEsq,
								 String tituloDir)
	{
		// set the optional model objects
		setOpcoes(opcoes);
		// Runs before the buttons get their listeners and before the lists are laid out, so the
		// setters only toggle enabled state here. Add All and Remove All become enabled only when
		// both models are non-null, whichever setter runs second.
		setSelecionados(selecionados);
		
		// create the left list and its label
		JPanel painelLista = new JPanel(new BorderLayout(5, 5));
		JScrollPane sp = new JScrollPane(listaEsq);
		painelLista.add(new JLabel(tituloEsq), BorderLayout.NORTH);
		painelLista.add(sp, BorderLayout.CENTER);
		// Only the left list reports selection changes; valueChanged uses them to keep Add enabled
		// only while something on the left is selected.
		listaEsq.addListSelectionListener(this);
		listaEsq.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		// create the right list and its label
		JPanel painelSelecionados = new JPanel(new BorderLayout(5, 5));
		sp = new JScrollPane(listaDir);
		painelSelecionados.add(new JLabel(tituloDir), BorderLayout.NORTH);
		painelSelecionados.add(sp, BorderLayout.CENTER);
		listaDir.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		// the four command buttons
		btAdd.setText("Add >");
		btRemove.setText("< Remove");
		btAddAll.setText("Add All >>");
		btRemoveAll.setText("<< Remove All");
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
			// A null model is swapped for an empty one so the list and the move methods never see
			// null. opcoesNull still records that no real model was given.
			opcoes = new SerializableListModel();
		} else {
			// Add All, Remove All and Remove are enabled only once both sides have real models. Add
			// is left to valueChanged.
			if (!selecionadosNull) {
				btAddAll.setEnabled(true);
				btRemoveAll.setEnabled(true);
				btRemove.setEnabled(true);
			}
			opcoesNull = false;
		}
		this.opcoes = opcoes;
		listaEsq.setModel(opcoes);
		listaEsq.repaint();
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
			// An empty model replaces null here too, so getSelecionados never returns null for
			// this class.
			dir = new SerializableListModel();
		} else {
			if (!opcoesNull) {
				btAddAll.setEnabled(true);
				btRemoveAll.setEnabled(true);
				btRemove.setEnabled(true);
			}
			selecionadosNull = false;
		}
		selecionados = dir;
		listaDir.setModel(selecionados);
		listaDir.repaint();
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
			removeItem(listaDir.getSelectedIndices());
		} else if(s == btRemoveAll) {
			removeTudo();
		} else if(s == btAddAll) {
			adicionaTudo();
		}
	}

	/**
	 * Moves the Object at the (zero based) index in the source list
	 * to the target list of values.
	 * 
	 * @param index  the index of the source object
	 */
	private void adicionaItem( int index ){
		// Negative indices and an empty source are ignored. An index past the end is not checked
		// and elementAt will throw.
		if(index < 0 || opcoes.size() <= 0) return;
		Object ma = opcoes.elementAt(index);
		// An object already on the right is neither moved nor removed from the left, so duplicates
		// are never created.
		if(selecionados.contains(ma)) return;
		// removeElement removes the first equal object, not necessarily the one at index.
		opcoes.removeElement(ma);
		selecionados.addElement(ma);
	}

	/**
	 * Moves the Object at the (zero based) index in the target list
	 * back to the source list of values.
	 * 
	 * @param index  the index of the target object
	 */
	private void removeItem( int index ){
		if(index < 0 || selecionados.size() <= 0) return;
		Object ma = selecionados.elementAt(index);
		if(opcoes.contains(ma)) return;
		selecionados.removeElement(ma);
		opcoes.addElement(ma);
	}

	/**
	 * Moves the Objects at the given indeces in the source list to the target list of values.
	 * 
	 * @param indices  array of indeces to add to the list of destinations
	 */
	private void adicionaItem( int[] indices ){
		// traverse the list backwards
		for(int i=indices.length-1; i>=0; i--) {
			adicionaItem(indices[i]);
		}
		listaDir.repaint();
		listaEsq.repaint();
	}

	/**
	 * Moves the Objects at the given indeces in the target list back to the source list of values.
	 * 
	 * @param indices  array of indeces to remove from the list of destinations
	 */
	private void removeItem( int[] indices ){
		// traverse the list backwards
		for(int i=indices.length-1; i>=0; i--) {
			removeItem(indices[i]);
		}
		listaDir.repaint();
		listaEsq.repaint();
	}

	/**
	 * Moves all elements in the source list to the target list.
	 */
	private void adicionaTudo(){
		// traverse the list in reverse order
		int size = opcoes.size();
		for(int i=size-1; i>=0; i--){
			adicionaItem(i);
		}
		listaDir.repaint();
		listaEsq.repaint();
	}

	/**
	 * Moves all elements in the target list back to the source list.
	 */
	private void removeTudo(){
		// traverse the list in reverse order
		int size = selecionados.size();
		for(int i=size-1; i>=0; i--){
			removeItem(i);
		}
		listaDir.repaint();
		listaEsq.repaint();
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
		// The VectorEditingListener callbacks here only toggle Remove. In this class the right
		// list is a plain JList, so they are never triggered by it.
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
		  btAdd.setEnabled(true);
	}
		
	// overrides JPanel.setBackground to paint all sub-components
	// with the specified background colour
	public void setBackground(Color c) {
		// Only the direct children are recoloured. The panel's own background is not set because
		// super.setBackground is never called.
		Component[] comp = getComponents();
		for (int i = 0; i < comp.length; i++)
			comp[i].setBackground(c);
	}

	public void removeItem(VectorEditing ve, int indice) {
		// The index is not range-checked; removeElementAt throws if it is out of bounds.
		if(ve != null && ve.getLista() != null) ve.getLista().removeElementAt(indice);
	}
}
