/*
 * Builds a panel that shows, as a tree, the model items linked to the selected modeling item by
 * "trace" relations, and a modal dialog for editing those links. The dialog has a combo of trace
 * types taken from the Categoria attributes and a dual list box: the left list holds the items of
 * the current application, or else of the current domain; the right list holds the chosen items.
 * The fields traceselect and idanterior are shared between the combo listener, capturaDadosEdicao
 * and copiaDadosEdicao, and they decide which trace id is saved or loaded. Saving also writes the
 * reverse link, so each chosen model lists the edited item under that item's identifier.
 */
package br.melvetro.cos.lens.odyssey.presentation.generic;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

/**
 * <p>Painel gen&eacute;rico de trace.</p>
 * 
 */
public class PainelTraceGenerico extends PainelEdicaoCategoria  
{
	/**
	 * Replaced in the constructor by a tree with only a root node; after that,
	 * atualizacaoPainelEdicao only swaps its model.
	 */
	private JTree tree = new JTree();

	/**
	 * Holds two kinds of content: the items to show in the right list for one trace type (set by
	 * copiaDadosEdicao), or, after atualizacaoPainelEdicao, one entry per non-empty trace list of
	 * the item.
	 */
	protected SerializableListModel lsmodelos;

	protected DualListBox dualListBox = new DualListBox();
	
	private OkBottomDialog dlgDualList;

	private JComboBox tracelist = new JComboBox();

	/**
	 * Non-null only while the dialog is open, between editaLista and the dialog closing; capture
	 * and copy use id 0 when it is null.
	 */
	protected String traceselect = null;
	
	/**
	 * Trace id whose selections are currently in the right list; capturaDadosEdicao saves under
	 * this id, so it must be updated only after the capture.
	 */
	private int idanterior = 0;
	         
	public PainelTraceGenerico() {
		super();

		setTitulo("Trace");		
		
	    tree = criararvore();

		// Botao que abre o dialogo de selecao dos itens de modelo
		JButton btClique = new JButton("Select Model Itens");
		btClique.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				editaLista();
			}
		});
		
		JPanel pnHorizontal = new JPanel(new BorderLayout());
		pnHorizontal.add("South", btClique);
		pnHorizontal.add(new JScrollPane(tree));

		pnHorizontal
			.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createLineBorder(Color.gray),
						 "Related Model Itens"));
		
		// A one-by-two grid with only one panel added, so that panel fills the left half.
		setLayout(new GridLayout(1,2));
		add(pnHorizontal);

	}

	/**
	 * Rebuilds the combo, the dual list and the dialog on every click, then blocks in showDialog
	 * until the user closes it.
	 */
	private void editaLista() {
		JPanel pnDualList = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		JLabel lbNome = new JLabel("Model Type:");
		HashSet tipo = Categoria.getInstancia().getAtributo();
		// The TreeSet sorts the type names and drops duplicates, so the combo lists them in
		// alphabetical order.
		Vector item = new Vector(new TreeSet(tipo));
		tracelist = new JComboBox(item);
		// Throws if the category has no attributes. It is set before the listener is added, so
		// this initial choice does not trigger selecionaritenslista and traceselect is set here.
		tracelist.setSelectedIndex(0);
		String primeiroTipo = (String)tracelist.getItemAt(0);
		traceselect = primeiroTipo;
		// Trace ids are looked up by the key "id" + type name, for example "idClasse" for a type
		// named Classe.
		int id = Categoria.getInstancia().getValorAtributo("id" + primeiroTipo);
		idanterior = id;
		// The application takes priority; the domain is used only when no application is selected.
		if((Ambiente.getInstancia()).getAplicacaoSelecionada() != null)
		{
			dualListBox = new DualListBox(
					new SerializableListModel(Ambiente.getInstancia().getAplicacaoSelecionada().pegaListaItens(id)),
					lsmodelos, "Models Itens", "Selected Model Itens");
			
			// Loads the links already saved for the first type into the right list, or an empty
			// list if there are none.
			if((Ambiente.getInstancia()).getAmbienteModelagem().getItemSelecionado().getTraceOption(id) != null)
				dualListBox.setOpcoesDir((SerializableListModel)Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado().getTraceOption(id));
			else
				dualListBox.setOpcoesDir(new SerializableListModel());
		}else{
			dualListBox = new DualListBox(
					new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaListaItens(id)),
					lsmodelos, "Models Itens", "Selected Model Itens");
			
			if((Ambiente.getInstancia()).getAmbienteModelagem().getItemSelecionado().getTraceOption(id) != null)
				dualListBox.setOpcoesDir((SerializableListModel)Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado().getTraceOption(id));
			else
				dualListBox.setOpcoesDir(new SerializableListModel());
		}
			
		
		// Each later combo change saves the right list under the previous type and loads the new
		// type (see selecionaritenslista).
		tracelist.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				traceselect = (String) cb.getSelectedItem();
				selecionaritenslista(traceselect);
			}
		});
		
		
		pnDualList.add(lbNome);
		pnDualList.add(tracelist);

		// Cancel is disabled, so the usual way out is OK; closing by other means makes showDialog
		// return false and nothing is saved.
		dlgDualList = new OkBottomDialog(getFrame(), "Select Model Itens", true, true);
		dlgDualList.desativarbtcancel();
		dlgDualList.addpanelSuper(pnDualList);
		dlgDualList.addpanel(dualListBox);
		
		// Refreshes the tree from the item's stored traces before the dialog is shown.
		this.atualizacaoPainelEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());
		
		if (dlgDualList.showDialog()) {
						
			Categoria.getInstancia().getValorAtributo("id" + traceselect);
			if((Ambiente.getInstancia()).getAplicacaoSelecionada() != null)
			{		
				// traceselect is still set here, so the capture saves the right list under
				// idanterior, the type shown last.
				this.capturaDadosEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());
				this.atualizacaoPainelEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());		
			}else if((Ambiente.getInstancia()).getDominioSelecionado() != null){
				this.capturaDadosEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());
				this.atualizacaoPainelEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());		
			}
				
			// Cleared after the capture so that calls made from elsewhere take the id-0 branch,
			// which only refreshes the view.
			traceselect = null;
		}else{
			if((Ambiente.getInstancia()).getAplicacaoSelecionada() != null)
			{		
				this.atualizacaoPainelEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());
			}else if((Ambiente.getInstancia()).getDominioSelecionado() != null){
				this.atualizacaoPainelEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());		
			}	
			traceselect = null;
		}
	}

	/**
	 * Called by the combo listener with the new type name. The order of steps matters: first
	 * rebuild the left list for the new id; then save the right list under the old id
	 * (idanterior); then load the new id's links into lsmodelos; and only then move idanterior
	 * forward.
	 */
	public void selecionaritenslista(String trace){

		int id = Categoria.getInstancia().getValorAtributo("id" + trace);
		if((Ambiente.getInstancia()).getAplicacaoSelecionada() != null)
		{	
			// For id 305 the left list holds the attributes of every class in the application, and
			// for id 306 their methods, instead of pegaListaItens.
			if(id == 305)
			{
				Vector classes = Ambiente.getInstancia().getAplicacaoSelecionada().pegaClasses();
				SerializableListModel lsvetores = new SerializableListModel();
				for(int i=0; i < classes.size();i++)
				{
					Atributo[] atributo = ((NoClasse)classes.get(i)).getAtributos();
					for(Atributo att : atributo)
						lsvetores.addElement(att);
				}
				dualListBox.setOpcoes(lsvetores);		
			}else if(id == 306)
			{
				Vector classes = Ambiente.getInstancia().getAplicacaoSelecionada().pegaClasses();
				SerializableListModel lsvetores = new SerializableListModel();
				for(int i=0; i < classes.size();i++)
				{
					Metodo[] metodo = ((NoClasse)classes.get(i)).getMetodos();
					for(Metodo met : metodo)
						lsvetores.addElement(met);
				}
				dualListBox.setOpcoes(lsvetores);							
			}else{
				dualListBox.setOpcoes(new SerializableListModel(Ambiente.getInstancia().getAplicacaoSelecionada().pegaListaItens(id)));
			}
			
			// Capture reads idanterior, the old type; copy reads traceselect, which the listener
			// has already set to the new type.
			capturaDadosEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());
			copiaDadosEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());		
			
			// Must run before the refresh on the next line, because atualizacaoPainelEdicao
			// replaces lsmodelos with the grouped trace lists.
			dualListBox.setOpcoesDir(lsmodelos);
			this.atualizacaoPainelEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());
			idanterior = id;
		}else{
			// Same steps as the branch above, using the selected domain's classes and items.
			if(id == 305)
			{
				Vector classes = Ambiente.getInstancia().getDominioSelecionado().pegaClasses();
				SerializableListModel lsvetores = new SerializableListModel();
				for(int i=0; i < classes.size();i++)
				{
					Atributo[] atributo = ((NoClasse)classes.get(i)).getAtributos();
					for(Atributo att : atributo)
						lsvetores.addElement(att);
				}
				dualListBox.setOpcoes(lsvetores);		
			}else if(id == 306)
			{
				Vector classes =Ambiente.getInstancia().getDominioSelecionado().pegaClasses();
				SerializableListModel lsvetores = new SerializableListModel();
				for(int i=0; i < classes.size();i++)
				{
					Metodo[] metodo = ((NoClasse)classes.get(i)).getMetodos();
					for(Metodo met : metodo)
						lsvetores.addElement(met);
				}
				dualListBox.setOpcoes(lsvetores);							
			}else{
				dualListBox.setOpcoes(new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaListaItens(id)));
			}
			
			capturaDadosEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());
			copiaDadosEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());		
			
			dualListBox.setOpcoesDir(lsmodelos);
			this.atualizacaoPainelEdicao(Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado());
			idanterior = id;
		}
			
	}
	

	/**
	 * Groups every stored trace list of the item by a display name and rebuilds the tree from that
	 * grouping. The name comes from the Categoria attribute of the first element's identifier, or
	 * is fixed as Atributo for key 305 and Método for key 306. When two keys give the same name,
	 * only the first key reached in map order is kept.
	 */
	public void atualizacaoPainelEdicao(ModeloAbstrato itemSel) {
		
		Object chave = null;
		SerializableListModel pilha = null;
		Map trace;
		SerializableListModel modelos = new SerializableListModel();
		SerializableListModel sllista = new SerializableListModel();
		
		/*
		 * Hashtable para agrupar os modelos.
		 */
		Hashtable sBuffer = new Hashtable();
		
		trace = itemSel.getAllTraces();

		Iterator keys = trace.keySet().iterator();
		
		while (keys.hasNext()) {
			chave = keys.next();
			
			// Keys are parsed from their text and then used boxed as Integer in get, so the map's
			// keys must be Integers.
			int idatributo = Integer.parseInt(chave.toString());
			pilha = (SerializableListModel) trace.get(idatributo);
			// Empty lists with other keys are skipped; empty 305/306 lists still add an empty
			// group, which criararvore leaves out.
			if(pilha.size() > 0 && (idatributo != 305 && idatributo != 306))
			{
				ModeloAbstrato elemento = (ModeloAbstrato) pilha.getElementAt(0);
		
				String nome = (String) Categoria.getInstancia().getNomeAtributo(elemento
						.getIdentificador());
				
				sllista = new SerializableListModel();
					
				for(int j = 0; j < pilha.size(); j ++)
				{
					ModeloAbstrato item = (ModeloAbstrato) pilha.getElementAt(j);
					if (! sllista.contains(item))
				     {
						sllista.addElement(item);
				     }				
					// Adds the whole list, not the item, so modelos ends up holding one entry per
					// non-empty trace list.
					if (! modelos.contains(pilha))
					 {
						modelos.addElement(pilha);
					 }
				}
				// Items are deduplicated inside each group, for example [B, B, C] gives the leaves
				// B and C.
				if (! sBuffer.containsKey(nome))
				 {
					sBuffer.put(nome, sllista);						
					
				 }
			}else if(idatributo == 305)
			{
				String nome = "Atributo";
				sllista = new SerializableListModel();	
				for(int j = 0; j < pilha.size(); j ++)
				{
					Atributo it = (Atributo) pilha.getElementAt(j);
					if (! sllista.contains(it))
				     {
						sllista.addElement(it);
				     }				
					if (! modelos.contains(pilha))
					 {
						modelos.addElement(pilha);
					 }
				}
				if(! sBuffer.containsKey(nome))
				{
					sBuffer.put(nome, sllista);	
				}
			}else if(idatributo == 306)
			{
				String nome = "Método";
				sllista = new SerializableListModel();
					
				for(int j = 0; j < pilha.size(); j ++)
				{
					Metodo it = (Metodo) pilha.getElementAt(j);
					if (! sllista.contains(it))
				     {
						sllista.addElement(it);
				     }				
					if (! modelos.contains(pilha))
					 {
						modelos.addElement(pilha);
					 }
				}
				if(! sBuffer.containsKey(nome))
				{
					sBuffer.put(nome, sllista);	
				}																
			}
		}
		
		// lsmodelos now holds lists, not items, until copiaDadosEdicao sets it again.
		lsmodelos = modelos;
		tree.setModel(criararvore(sBuffer));		
	}

	/**
	 * Saves the right list as the item's trace for idanterior and keeps the reverse links in step.
	 * Example: item A (identifier 10) had [B, C] saved and the right list is now [C, D]. A is
	 * taken out of B's list under key 10, and added to the lists of C and D under key 10 if it is
	 * not there yet. Always returns true.
	 */
	@Override
	public boolean capturaDadosEdicao(ModeloAbstrato itemSel) {
		int id;
		if(traceselect != null)
		{
			id = idanterior;
		}else{
			id = 0;
		}
		SerializableListModel copia = new SerializableListModel();
		SerializableListModel aux;
		SerializableListModel trace = new SerializableListModel();
		
		// With id 0 the value read here is never used, because every step below requires id != 0.
		trace = itemSel.getTraceOption(id);
		if((trace == null) && (id != 0))
		{
			trace = new SerializableListModel();
		}else{
			trace = itemSel.getTraceOption(id);			
		}

		if(id != 0)
		{
			// Copying all items to the left means removing the whole trace for this id, which the
			// else branch handles.
			if(! (dualListBox.getOpcoesDir().isEmpty()))
			{
				copia = dualListBox.getOpcoesDir();
				
				itemSel.addTraceOption(id, copia);
								
				// Only items dropped from the previous selection lose their reverse link; ids 305
				// and 306 hold attributes and methods and get no reverse links.
				for(int i=0;i<trace.size();i++){
					if((id != 305) && (id != 306)
							&& !itemSel.getTraceOption(id).contains(trace.getElementAt(i)))
					{
						//Retiro o (this) dos vetores da origem
						
						ModeloAbstrato modelo = (ModeloAbstrato) trace.getElementAt(i);
						SerializableListModel lista = modelo.getTraceOption(itemSel.getIdentificador());
						if(lista.contains(itemSel))
						{
							lista.removeElement(itemSel);
						}
						modelo.addTraceOption(itemSel.getIdentificador(), lista);
					}
				}
				
			}else{
				
				// When nothing was saved before and nothing is selected now, nothing changes.
				if(trace.size() > 0){
					itemSel.removeTraceOption(id);
					
					for(int j=0;j<trace.size();j++)
					  {
					  if((id != 305) && (id != 306))
					  {
						 ModeloAbstrato modelo = (ModeloAbstrato) trace.getElementAt(j);
						 SerializableListModel lista = modelo.getTraceOption(itemSel.getIdentificador());
						 if(lista.contains(itemSel))
						 {
							lista.removeElement(itemSel);
						 }

						 modelo.addTraceOption(itemSel.getIdentificador(), lista);
						 
					  }
				    }				
					
				}
			}				
		}
		
		// Adds the reverse link only for model items; id 0, 305 and 306 and an empty selection
		// skip this step.
		if(! ((copia == null) || (copia.isEmpty()) || (id == 0) || (id == 305) || (id == 306)))
		{
			int origem = itemSel.getIdentificador();
			
			for(int j =0; j< copia.size();j++)
			{
				ModeloAbstrato o = (ModeloAbstrato) (copia.getElementAt(j));
				
				if (o.getTraceOption(origem) != null) {
					aux = o.getTraceOption(origem);
				} else {
					aux = new SerializableListModel();
				}
				if (!(aux.contains(itemSel))&& (copia.contains(o))) {
					aux.addElement(itemSel);
				}
				
				 o.addTraceOption(origem, aux);
			}
			
		}
		
		return (true);
	}

	/**
	 * Loads into lsmodelos the saved links of the type named by traceselect, keeping only models
	 * that still link back to this item. With id 0 it only refreshes the tree.
	 */
	@Override
	public void copiaDadosEdicao(ModeloAbstrato itemSel) {
		int id;
		if(traceselect != null)
		{
			id = Categoria.getInstancia().getValorAtributo("id" + traceselect);
		}else{
			id = 0;
		}
		
		SerializableListModel trace = new SerializableListModel();

		if (id != 0) {
			if (itemSel.getTraceOption(id) != null) {
				lsmodelos = itemSel.getTraceOption(id);
				trace = lsmodelos;
				
				// Percorre de tras para frente, pois os itens sao removidos da propria lista
				for(int i = lsmodelos.size() - 1; i >= 0; i--)
				{
					// Attribute and method selections (305 and 306) have no reverse list, so they
					// are kept unchecked.
					if((id != 305) && (id != 306))
					{
						ModeloAbstrato orig = (ModeloAbstrato) lsmodelos.getElementAt(i);					
	
						// trace and lsmodelos are the same object, so removals change the list
						// returned by getTraceOption itself, not a copy.
						if(! ((orig.getTraceOption(itemSel.getIdentificador())).contains(itemSel)))
						{
							trace.removeElement(orig);
						}
					}	
				}
				
				lsmodelos = trace;
				
			} else {
				lsmodelos = new SerializableListModel();
			}
		}else{
			atualizacaoPainelEdicao(itemSel);
		}
	}
	
	/**
	 * Empty tree with only the root label, shown until the first refresh.
	 */
	public JTree criararvore(){
		
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("Selected Model Itens");
		return new JTree(top);

	}	
	
	/**
	 * Builds the tree: a root, one child per non-empty group labelled by the type of its first
	 * element, and one leaf per element. Groups appear in Hashtable iteration order, which is not
	 * sorted.
	 */
	public TreeModel criararvore(Hashtable mdlarquitetural)
	{
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("Selected Model Itens");
		DefaultMutableTreeNode aux = null;
		DefaultMutableTreeNode auxItem = null;
		Object chave = null;
		SerializableListModel pilha = new SerializableListModel();
	
			/*
			 * Percorrer a tabela e criar um DefaultMutableTreeNode para cada tipo de item de modelo.
			 */
			Iterator keys = mdlarquitetural.keySet().iterator();
			
			while (keys.hasNext()) {
		
				chave = keys.next();
				pilha = (SerializableListModel) mdlarquitetural.get(chave);
				if(pilha.size() > 0){
					// The ModeloAbstrato check comes first and matches the grouping in
					// atualizacaoPainelEdicao, which names those groups by their Categoria
					// attribute.
					if(pilha.getElementAt(0) instanceof ModeloAbstrato)
					{
						ModeloAbstrato pc = (ModeloAbstrato) pilha.getElementAt(0);	
						String name = (String) Categoria.getInstancia()
						.getNomeAtributo(pc.getIdentificador());
						aux = new DefaultMutableTreeNode(name);					
					}else if(pilha.getElementAt(0) instanceof Atributo)
					{
						aux = new DefaultMutableTreeNode("Atributo");					
					}else if(pilha.getElementAt(0) instanceof Metodo)
					{
						aux = new DefaultMutableTreeNode("Método");
					}
					top.add(aux);			
				}else{
					aux  = null;
				}
				
			/*
			 * Criar um DefaultMutableTreeNode filho para cada item do tipo.
			 */
			if(aux != null){

				for(int i=0; i< pilha.size(); i++)
				{
						auxItem = new DefaultMutableTreeNode(pilha.getElementAt(i));
						aux.add(auxItem);
					
				}
			}
			
		  }
			
		// The JTree exists only to supply a model that wraps the root node; the panel's own tree
		// then shows that model.
		return new JTree(top).getModel();			
	}	

}
