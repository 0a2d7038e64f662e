/*
 * Shows a titled list of model items that can be filled by drag and drop or through a selection
 * dialog, and emptied one item at a time. Dropped objects pass through adiciona, which accepts
 * only items whose identifier equals tipo and which are not already listed. The Add button opens a
 * DualListBox whose choices are the environment's items of that same tipo. seleciona, remove and
 * adiciona all cast the list's model to SerializableListModel, so any model set here must be of
 * that type.
 */
package br.melvetro.cos.lens.odyssey.components.panels;

import br.melvetro.cos.lens.odyssey.components.generic.DNDComponentInterface;
import br.melvetro.cos.lens.odyssey.components.generic.DropTargetList;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

public class ListaDND extends JPanel {
	/**
	 * Identifier that dropped items must match, and the item kind offered by the Add dialog.
	 */
	private int tipo;

	DropTargetList lista = new DropTargetList();
	JButton btAdd = null, btRemove = null;
	
	public ListaDND(String titulo, int type) {
		super(new BorderLayout(5,5));
		tipo = type;
		// This scroll pane wraps the list and is placed in
		// CENTER.
		JScrollPane scroll = new JScrollPane(lista);
		
		// The drop target gets back adiciona's result, so a rejected drop reports false; drop
		// removals are ignored.
		lista.addDNDListener(new DNDComponentInterface() {
			public void removeElement(Object item0, Object item1) {}

			public boolean addElement(Object arg0, Point arg1) {
				return adiciona((ModeloAbstrato)arg0);
			}
		});
		
		JPanel botoes = new JPanel(new GridLayout(1,2,5,5));
		btAdd = new JButton("Add");
		btAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				seleciona();				
			}
		});
		btRemove = new JButton("Remove");
		btRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				remove();				
			}
		});
		
		botoes.add(btAdd);
		botoes.add(btRemove);
		setBorder(BorderFactory.createTitledBorder(titulo));
		
		add(scroll,BorderLayout.CENTER);
		add(botoes,BorderLayout.SOUTH);
	}

	public void setModel(ListModel listUsers) {
		lista.setModel(listUsers);
	}

	public void seleciona() {
		SerializableListModel opt = new SerializableListModel(Ambiente.getInstancia().getInfraEstrutura().pegaListaItens(tipo));
		SerializableListModel sel = (SerializableListModel)lista.getModel();
		
		// The list's current model is handed over as the dialog's right-hand model.
		DualListBox dList = new DualListBox(opt,sel,"Choices","Selected");
		// getFrame returns null when this panel is not inside a JFrame.
		OkBottomDialog dOk = new OkBottomDialog(this.getFrame(),"Select Elements",true,true);
		dOk.addpanel(dList);
		dOk.showDialog();
	}
	
	public void remove() {
		SerializableListModel model = (SerializableListModel)lista.getModel();
		Object sel = lista.getSelectedValue();
		// getSelectedValue yields only the first selected item, so only one item is removed per
		// click.
		if(sel != null) model.removeElement(sel);
		lista.repaint();
	}
	
	/**
	 * With tipo 3, an item with identifier 3 that is not yet listed is added and true is returned;
	 * dropping it again returns false.
	 */
	public boolean adiciona(ModeloAbstrato MA) {
		SerializableListModel model = (SerializableListModel)lista.getModel();
		// Testa o tipo dos individuos
		if(MA.getIdentificador() != tipo) return false;
		if(!model.contains(MA)) {
			model.addElement(MA);
			return true;
		}
		return false;
	}
		
	public JFrame getFrame() {
		Container papa = getParent();
		while (true) {
			if (papa == null)
				return null;
			if (papa instanceof JFrame)
				return (JFrame) papa;
			papa = papa.getParent();
		}
	}

	/**
	 * super.setEnabled is not called, so only the list and the two buttons change state.
	 */
	public void setEnabled(boolean b) {
		lista.setEnabled(b);
		btAdd.setEnabled(b);
		btRemove.setEnabled(b);
	}
}
