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
 * Adding and removing move an item from one model to the other rather than copying it.
 */
public class DualExchangeListBox extends JPanel implements ActionListener,
		VectorEditingListener, ListSelectionListener {
	private SerializableListModel opcoes;

	private SerializableListModel selecionados;

	private JList listaEsq = new JList();

	private JList listaDir = new JList();

	private JButton btAdd = new JButton();

	private JButton btAddAll = new JButton();

	private JButton btRemove = new JButton();

	private JButton btRemoveAll = new JButton();

	private boolean opcoesNull = true;

	private boolean selecionadosNull = true;

	public DualExchangeListBox() {
		this(new String(), new String());
	}

	public DualExchangeListBox(String labelEsquerda, String labelDireita) {
		this(null, labelEsquerda, labelDireita);
	}

	public DualExchangeListBox(SerializableListModel opcoes,
			String labelEsquerda, String labelDireita) {
		this(opcoes, null, labelEsquerda, labelDireita);
	}

	public DualExchangeListBox(SerializableListModel opcoes,
			SerializableListModel selecionados, String labelEsquerda,
			String labelDireita) {
		// Each setter enables Add All, Remove All and Remove only if the other model is already set.
		// Together the two calls leave these buttons on only when both models were given.
		setOpcoes(opcoes);
		setSelecionados(selecionados);
		JPanel esq = new JPanel(new BorderLayout(5, 5));
		JScrollPane scrollEsq = new JScrollPane(listaEsq);
		esq.add(new JLabel(labelEsquerda), BorderLayout.NORTH);
		esq.add(scrollEsq, BorderLayout.CENTER);
		listaEsq.addListSelectionListener(this);
		listaEsq.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		JPanel dir = new JPanel(new BorderLayout(5, 5));
		JScrollPane scrollDir = new JScrollPane(listaDir);
		dir.add(new JLabel(labelDireita), BorderLayout.NORTH);
		dir.add(scrollDir, BorderLayout.CENTER);
		listaDir.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		btAdd.setText("Add >");
		btRemove.setText("< Remove");
		btAddAll.setText("Add All >>");
		btRemoveAll.setText("<< Remove All");

		btAdd.addActionListener(this);
		btAddAll.addActionListener(this);
		btRemove.addActionListener(this);
		btRemoveAll.addActionListener(this);

		btRemove.setPreferredSize(new Dimension(110, 25));
		btAddAll.setPreferredSize(new Dimension(110, 25));
		btRemoveAll.setPreferredSize(new Dimension(110, 25));
		btAdd.setPreferredSize(new Dimension(110, 25));

		JPanel botoes = new JPanel(new VFlowLayout(1));
		botoes.add(btAdd);
		botoes.add(btAddAll);
		botoes.add(btRemove);
		botoes.add(btRemoveAll);

		setLayout(new ProportionalLayout(0.35f, 0.30f, 0.35f, 5));
		add(esq);
		add(botoes);
		add(dir);
	}

	public void setOpcoes(SerializableListModel opcoes) {
		if (opcoes == null) {
			btAdd.setEnabled(false);
			btAddAll.setEnabled(false);
			btRemove.setEnabled(false);
			btRemoveAll.setEnabled(false);
			opcoesNull = true;
			// A null options model is replaced by an empty one, so the left list always has a
			// model and size() works. opcoesNull records that it was null.
			opcoes = new SerializableListModel();
		} else {
			if (!selecionadosNull) {
				btAddAll.setEnabled(true);
				btRemoveAll.setEnabled(true);
				btRemove.setEnabled(true);
			}
			opcoesNull = false;
		}
		this.opcoes = opcoes;
		listaEsq.setModel(this.opcoes);
		listaEsq.repaint();
	}

	public SerializableListModel getOpcoes() {
		return opcoes;
	}

	public void setSelecionados(SerializableListModel selecionados) {
		if (selecionados == null) {
			btAdd.setEnabled(false);
			btAddAll.setEnabled(false);
			btRemove.setEnabled(false);
			btRemoveAll.setEnabled(false);
			selecionadosNull = true;
			selecionados = new SerializableListModel();
		} else {
			if (!opcoesNull) {
				btAddAll.setEnabled(true);
				btRemoveAll.setEnabled(true);
				btRemove.setEnabled(true);
			}
			selecionadosNull = false;
		}
		this.selecionados = selecionados;
		listaDir.setModel(this.selecionados);
		listaDir.repaint();
	}

	public SerializableListModel getSelecionados() {
		return selecionados;
	}

	/* O botao de adicionar fica desabilitado caso não haja
	 item selecionado na lista da esquerda */
	public void valueChanged(ListSelectionEvent e) {
		if (listaEsq.getSelectedIndex() == -1) {
			btAdd.setEnabled(false);
		} else {
			btAdd.setEnabled(true);
		}
	}

	public void actionPerformed(ActionEvent e) {
		Object atual = e.getSource();
		if (atual == btAdd)
			adicionaItem(listaEsq.getSelectedIndices());
		else if (atual == btRemove)
			removeItem(listaDir.getSelectedIndices());
		else if (atual == btRemoveAll)
			removeTudo();
		else if (atual == btAddAll)
			adicionaTudo();
	}

	/* adiciona o item que estava na posição index da lista potenciais
	 * na lista de selecionados, removendo-o da lista de potenciais */
	private void adicionaItem(int index) {
		// Guards against -1 and an empty list. An item already on the right stays on the left
		// untouched.
		if ((index >= 0) && (opcoes.size() > 0)) {
			Object obj = opcoes.elementAt(index);
			if (!selecionados.contains(obj)) {
				opcoes.removeElement(obj);
				selecionados.addElement(obj);
			}
		}
	}

	/* remove o item que estava na posição index da lista selecionados
	 * da lista de selecionados, acrescentando-o na lista de potenciais */
	private void removeItem(int index) {
		if ((index >= 0) && (selecionados.size() > 0)) {
			Object obj = selecionados.elementAt(index);
			if (!opcoes.contains(obj)) {
				selecionados.removeElement(obj);
				opcoes.addElement(obj);
			}
		}
	}

	/* adiciona os itens do vetor passado na lista de itens selecionados,
	 * removendo-os da lista de itens potenciais */
	private void adicionaItem(int[] itens) {
		// Indices are processed highest first because each move removes the item from its source
		// list and shifts everything after it. With [1, 3] selected, taking 3 first leaves index 1
		// valid. Ascending order would move 1 and then find the wrong item at 3, or run out of
		// range.
		for (int i = itens.length - 1; i >= 0; i--) {
			adicionaItem(itens[i]);
		}
		listaDir.repaint();
		listaEsq.repaint();
	}

	/* remove os itens do vetor passado da lista de itens selecionados
	 * adicionando-os na lista de itens potenciais */
	private void removeItem(int[] itens) {
		for (int i = itens.length - 1; i >= 0; i--) {
			removeItem(itens[i]);
		}
		listaDir.repaint();
		listaEsq.repaint();
	}

	/* adiciona todos os itens potenciais na lista de selecionados */
	private void adicionaTudo() {
		// Walking downward keeps unvisited indices valid. The right list receives the items in
		// reverse: left [a, b, c] is appended as c, b, a.
		for (int i = opcoes.size() - 1; i >= 0; i--) {
			adicionaItem(i);
		}
		listaDir.repaint();
		listaEsq.repaint();
	}

	/* remove todos os itens da lista de selecionados,
	 * adicionando-os na lista de potenciais */
	private void removeTudo() {
		// Same downward walk, so items return to the left list in reverse order.
		for (int i = selecionados.size() - 1; i >= 0; i--) {
			removeItem(i);
		}
		listaDir.repaint();
		listaEsq.repaint();
	}

	public Object novoItem(VectorEditing panel) {
		/* Metodo nao utilizado, mas implementado por causa da interface */
		return null;
	}

	public void capturaDados(int idx, VectorEditing panel) {
		// Callbacks from a VectorEditing panel only switch the Remove button: off on capturaDados
		// and limpaDados, on for copiaDados.
		btRemove.setEnabled(false);
	}

	public void copiaDados(int idx, VectorEditing panel) {
		btRemove.setEnabled(true);
	}

	public void limpaDados(VectorEditing panel) {
		btRemove.setEnabled(false);
	}

	/**
	 * The colour is passed to the direct children: the two list panels and the button column.
	 */
	public void setBackground(Color c) {
		Component l[] = getComponents();

		for (int i = 0; i < l.length; i++)
			l[i].setBackground(c);

	}

	/* Remove o item da posicao pos da lista do VectorEditing informado */
	public void removeItem(VectorEditing ev, int pos) {
		// pos is passed on unchecked.
		if ((ev != null) && (ev.getLista() != null)) {
			ev.getLista().removeElementAt(pos);
		}
	}
}
