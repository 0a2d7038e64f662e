package br.melvetro.cos.lens.odyssey.components.panels;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.awt.BorderLayout;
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

public class HorizontalDualListBox extends JPanel implements ActionListener, VectorEditingListener, ListSelectionListener {
	
	// lists that hold the data
	private SerializableListModel opcoes, selecionados;
	
	// gui components
	private JList listaTop = new JList();
	
	private VectorEditing listaBottom = new VectorEditing();
	private JButton btAdd = new JButton();
	private JButton btAddAll = new JButton();
	private JButton btRemove = new JButton();
	private JButton btRemoveAll = new JButton();
	
	// does the top listbox handle null data?
	private boolean opcoesNull = true;
	
	// does the bottom listbox handle null data?
	private boolean selecionadosNull = true;

	/**
	 * Constructs a HorizontalDualListBox with default titles and
	 * null data lists
	 */
	public HorizontalDualListBox() {
		this(new String(), new String());
	}
	
	/**
	 * Constructs a HorizontalDualListBox with the specified titles and
	 * null data lists
	 * 
	 * @param tituloEsq  the title for the top side
	 * @param tituloDir  the title for the bottom side
	 */
	public HorizontalDualListBox(String tituloEsq, String tituloDir) {
		this(null, tituloEsq, tituloDir);
	}

	/**
	 * Constructs a HorizontalDualListBox with the specified ListModel and
	 * specified titles
	 * 
	 * @param list  ListModel for the top list
	 * @param tituloEsq  the title for the top side
	 * @param tituloDir  the title for the bottom side
	 */
	public HorizontalDualListBox(SerializableListModel list, String tituloEsq, String tituloDir) {
		this(list, null, tituloEsq, tituloDir);
	}

	/**
	 * Constructs a HorizontalDualListBox with the specified ListModel
	 * objects and specified titles
	 * 
	 * @param opcoes  ListModel for the top list
	 * @param selecionados  ListModel for the bottom list
	 * @param tituloEsq  the title for the top side
	 * @param tituloDir  the title for the bottom side
	 */
	public HorizontalDualListBox(SerializableListModel opcoes,
								 SerializableListModel selecionados,
								 String tituloEsq,
								 String tituloDir)
	{
		// set the optional model objects
		setOpcoes(opcoes);
		// As in DualListBox, a null bottom model stays null, so Add stays disabled until a
		// real model is set.
		setSelecionados(selecionados);
		
		// create the top list and its label
		JPanel painelLista = new JPanel(new BorderLayout(5, 5));
		JScrollPane sp = new JScrollPane(listaTop);
		// The top scroll pane and the bottom list are both given a fixed preferred size of
		// 500x100, so the two lists match in size.
		sp.setPreferredSize(new Dimension(500, 100));
		painelLista.add(new JLabel(tituloEsq), BorderLayout.NORTH);
		painelLista.add(sp, BorderLayout.CENTER);
		listaTop.addListSelectionListener(this);
		listaTop.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		// create the bottom list and its label
		listaBottom.setScrollPaneSize(new Dimension(500, 100));
		JPanel painelSelecionados = new JPanel(new BorderLayout(5, 5));
		painelSelecionados.add(new JLabel(tituloDir), BorderLayout.NORTH);
		painelSelecionados.add(listaBottom, BorderLayout.CENTER);
		listaBottom.setVectorEditingListener(this);
		
		// the four command buttons
		btAdd.setText("Add");
		btRemove.setText("Remove");
		btAddAll.setText("Add All");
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
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(btAdd);
		buttonPanel.add(btAddAll);
		buttonPanel.add(btRemove);
		buttonPanel.add(btRemoveAll);

		// add the panels to the component
		setLayout(new BorderLayout(5, 5));
		// The top list goes in NORTH, the buttons in CENTER and the bottom list in SOUTH. Only
		// CENTER takes up extra height.
		add(painelLista,BorderLayout.NORTH);
		add(buttonPanel,BorderLayout.CENTER);
		add(painelSelecionados,BorderLayout.SOUTH);
	}
	
	/**
	 * Sets the top list box's model to the specified model.
	 * 
	 * @param opcoes  ListModel for the top list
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
		listaTop.setModel(opcoes);
		listaTop.repaint();
	}

    /**
     * Returns the top list box's model.
     * 
     * @return ListModel for the top list
     */
	public SerializableListModel getOpcoes() { return opcoes; }

	/**
	 * Sets the bottom list box's model to the specified model.
	 * 
	 * @param dir  ListModel for the bottom list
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
		listaBottom.mudaLista(selecionados);
	}

    /**
     * Returns the bottom list box's model.
     * 
     * @return ListModel for the bottom list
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
			adicionaItem(listaTop.getSelectedIndices());
		} else if(s == btRemove) {
			listaBottom.removeItem();
		} else if(s == btRemoveAll) {
			listaBottom.removeTodosItens();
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
		// Only negative indices are rejected; the top model is never modified.
		if(index < 0) return;
		Object ma = opcoes.elementAt(index);
		if(selecionados.contains(ma)) return;
		listaBottom.adicionaItem(ma);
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
		// Add is enabled only while at least one row on top is selected.
		if (listaTop.getSelectedIndex() == -1)
		  btAdd.setEnabled(false);
		else
		  btAdd.setEnabled(!selecionadosNull);
	}
		
	public void removeItem(VectorEditing ve, int indice) {
		if(ve != null && ve.getLista() != null) ve.getLista().removeElementAt(indice);
	}
}
