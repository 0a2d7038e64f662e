/*
 * Two-pane picker: a left JList shows the options model and a right VectorEditing panel shows the
 * selected model. Add and Add All copy options into the right panel through its adicionaItem,
 * skipping values already in the selected model, and leave the options list unchanged. Remove and
 * Remove All are handed straight to the right panel. Button states follow three inputs: whether
 * both models were supplied (two flags), the left selection, and, for Remove, callbacks from the
 * right panel.
 */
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

public class DualListBox extends JPanel implements ActionListener,
		VectorEditingListener, ListSelectionListener {

	private SerializableListModel opcoes;

	private SerializableListModel selecionados;

	protected JList listaEsq = new JList();

	protected VectorEditing listaDir = new VectorEditing();

	private JButton btAdd = new JButton();

	private JButton btAddAll = new JButton();

	private JButton btRemove = new JButton();

	private JButton btRemoveAll = new JButton();

	/**
	 * Both flags start true, so the first setter called cannot enable the shared buttons; those
	 * turn on only once the second model is also non-null.
	 */
	private boolean opcoesNull = true;

	private boolean selecionadosNull = true;

	public DualListBox() {
		this(new String(), new String());
	}

	public DualListBox(String labelEsquerda, String labelDireita) {
		this(null, labelEsquerda, labelDireita);
	}

	public DualListBox(SerializableListModel opcoes, String labelEsquerda,
			String labelDireita) {
		this(opcoes, null, labelEsquerda, labelDireita);
	}

	public DualListBox(SerializableListModel opcoes,
			SerializableListModel selecionados, String labelEsquerda,
			String labelDireita) {
		// setOpcoes runs while selecionadosNull is still true, so Add All and Remove All are
		// enabled only by setSelecionados, and only when both models were passed.
		setOpcoes(opcoes);
		setSelecionados(selecionados);

		JPanel esq = new JPanel(new BorderLayout(5, 5));
		JScrollPane scrollEsq = new JScrollPane(listaEsq);
		esq.add(new JLabel(labelEsquerda), BorderLayout.NORTH);
		esq.add(scrollEsq, BorderLayout.CENTER);
		listaEsq.addListSelectionListener(this);
		listaEsq.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		JPanel dir = new JPanel(new BorderLayout(5, 5));
		dir.add(new JLabel(labelDireita), BorderLayout.NORTH);
		dir.add(listaDir, BorderLayout.CENTER);
		listaDir.setVectorEditingListener(this);

		btAdd.setText("Add >");
		btRemove.setText("Remove");
		btAddAll.setText("Add All >>");
		btRemoveAll.setText("Remove All");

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
			// A null options model is swapped for an empty one, so opcoes.size() and the left
			// JList always have a model to work with.
			opcoes = new SerializableListModel();
		} else {
			if (!selecionadosNull) {
				btAddAll.setEnabled(true);
				btRemoveAll.setEnabled(true);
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
			// Unlike setOpcoes, the null model is kept and handed to listaDir; while this flag is
			// set, valueChanged keeps Add disabled.
			selecionadosNull = true;
		} else {
			if (!opcoesNull) {
				btAddAll.setEnabled(true);
				btRemoveAll.setEnabled(true);
			}
			selecionadosNull = false;
		}
		this.selecionados = selecionados;
		listaDir.mudaLista(this.selecionados);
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
			// Add is enabled only when a left item is selected and a selected model exists.
			btAdd.setEnabled(!selecionadosNull);
		}
	}

	public void actionPerformed(ActionEvent e) {
		Object atual = e.getSource();
		if (atual == btAdd)
			adicionaItem(listaEsq.getSelectedIndices());
		else if (atual == btRemove)
			listaDir.removeItem();
		else if (atual == btRemoveAll)
			listaDir.removeTodosItens();
		else if (atual == btAddAll)
			adicionaTudo();
	}

	/* adiciona o item que estava na posição index da lista potenciais
	 * na lista de selecionados, caso ainda nao esteja nela */
	private void adicionaItem(int index) {
		// An index of -1 is skipped, and a value already in the selected model is not added again.
		if (index >= 0) {
			Object obj = opcoes.elementAt(index);
			if (!selecionados.contains(obj)) {
				listaDir.adicionaItem(obj);
			}
		}
	}

	/* adiciona os itens do vetor passado na lista de itens selecionados */
	private void adicionaItem(int[] itens) {
		// Indexes go in the ascending order that getSelectedIndices returns.
		for (int i = 0; i < itens.length; i++) {
			adicionaItem(itens[i]);
		}
	}

	/* adiciona todos os itens potenciais na lista de selecionados */
	private void adicionaTudo() {
		// The size is read on each pass, but adicionaItem never changes opcoes, so each option is
		// tried once.
		for (int i = 0; i < opcoes.size(); i++) {
			adicionaItem(i);
		}
	}

	public Object novoItem(VectorEditing panel) {
		/* Metodo não utilizado, mas implementado por causa da interface */
		return null;
	}

	/**
	 * After construction, these callbacks from listaDir (registered in the constructor) drive
	 * Remove's enabled state; besides them, only a setter given a null model changes it.
	 */
	public void capturaDados(int idx, VectorEditing panel) {
		btRemove.setEnabled(false);
	}

	public void copiaDados(int idx, VectorEditing panel) {
		btRemove.setEnabled(true);
	}

	public void limpaDados(VectorEditing panel) {
		btRemove.setEnabled(false);
	}

	/**
	 * Colours only the direct children (left pane, button panel and right pane); the panel's own
	 * background is left unchanged.
	 */
	public void setBackground(Color c) {
		Component l[] = getComponents();

		for (int i = 0; i < l.length; i++)
			l[i].setBackground(c);

	}

	/* Remove o item da posicao pos da lista do VectorEditing informado */
	public void removeItem(VectorEditing ev, int pos) {
		// Does nothing when the panel or its list is null; pos is passed on unchecked.
		if ((ev != null) && (ev.getLista() != null)) {
			ev.getLista().removeElementAt(pos);
		}
	}
}
