package br.melvetro.cos.lens.odyssey.tools.mapping.business;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureDominio;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Two-pane editor. The left side is a navigation tree with a fixed "Mapping" root, one child per
 * feature and flag nodes below each feature. The right side shows the edit panel of the selected
 * node.
 */
public class PainelMapeamento extends JPanel {

    private DefaultTreeModel treeModel;
    private JTree arvore;
    private DefaultMutableTreeNode topo;
    private JPanel pnDireita;

    public PainelMapeamento() {
        super(new BorderLayout());
        setBackground(Color.white);
        
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setDividerLocation(200);
                
        pnDireita = new JPanel(new BorderLayout());
        pnDireita.setBackground(Color.WHITE);
        pnDireita.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        
        // Monta arvore de navegacao
        
        // Crias os nos
        NoArvore nodeMapping = new NoArvore(
        	"Mapping",							// elemento
        	0,							 		// tipoNode
        	true,								// isAberto
        	treeModel							// treeModel
        );
        topo = new DefaultMutableTreeNode(nodeMapping);
        nodeMapping.setNode(topo);
        treeModel = new DefaultTreeModel(topo);
        arvore = new JTree(treeModel);
        arvore.putClientProperty("JTree.lineStyle", "Angled");
        arvore.setCellRenderer(new RendererArvore());
        arvore.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // Ouvinte de selecao de item
        arvore.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)arvore.getLastSelectedPathComponent();
				// Level 0 is the "Mapping" root, which has no editor. Only feature and flag nodes
				// open a panel on the right.
				if (node == null || node.getLevel() == 0) return;

                NoArvore noclicado = (NoArvore)node.getUserObject();
                
                edita(noclicado);
            }
        });

        splitPane.add(new JScrollPane(arvore));
        splitPane.add(pnDireita);

        add(splitPane, BorderLayout.CENTER);
    }

	/**
	 * Rebuilds the whole tree from the features of the selected domain, discarding all previous
	 * nodes. It runs again on each call, so flag state held in the old nodes is lost.
	 */
	public void processaFeatures() {
		Vector features = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures();
		
		// Adiciona e classifica
		TreeSet arvoreordenacao = new TreeSet(new Comparator(){
			// Identifiers 703 and 705 sort ahead of every other feature. These same two
			// identifiers also decide the association and simulation flags below.
			private int translate_priority(NoFeature nofeature){
				switch(nofeature.getIdentificador()){
			
				case 703:
				case 705:
					return 0;
		
				default:
					return 1;
				}
			}
			public int compare(Object obj1, Object obj2){
				NoFeature feature1 = (NoFeature)obj1;
				NoFeature feature2 = (NoFeature)obj2;
		
				// Compara pela prioridade
				int diferenca = translate_priority(feature1) - translate_priority(feature2);
				// A negative difference puts feature1 first. Priority 0 minus priority 1 gives -1.
				if(diferenca != 0) return(diferenca);
		
				// Caso tenham a mesma prioridade, ordena pelo nome
				diferenca = feature1.getNome().compareTo(feature2.getNome());
				if(diferenca != 0) return(diferenca);
		
				// Por fim ordena pelo namespace
				diferenca = feature1.getNamespaceToString().compareTo(feature2.getNamespaceToString());
				// Features equal in priority, name and namespace compare as 0. The TreeSet then
				// keeps only the first of them.
				return(diferenca);
			}
		});
		
		// Adding to the TreeSet both orders the features and drops duplicates under the comparator
		// above.
		arvoreordenacao.addAll(features);
				
		// Monta arvore de navegacao novamente		
		topo.removeAllChildren();
		// removeAllChildren fires no model event. Setting the same root again makes the JTree
		// reload and forget the old rows.
		treeModel.setRoot(topo);

		// Organiza conjunto de elementos da arvore
		Iterator iter = arvoreordenacao.iterator();
		while (iter.hasNext()) {
				
			NoFeature noFeature = (NoFeature)iter.next();
				
			boolean flagOrganizacional = false;
				
			// Identifiers 702, 710, 711 and 712 always count as organizational. Features that are
			// not defined are skipped just below, even when flagged here.
			if (noFeature.getIdentificador() == 702) flagOrganizacional = true;
			if (noFeature.getIdentificador() == 711) flagOrganizacional = true;
			if (noFeature.getIdentificador() == 710) flagOrganizacional = true;
			if (noFeature.getIdentificador() == 712) flagOrganizacional = true;
				
			// Verifica se a feature esta definida (caso de instancias de dominio)
			if (!noFeature.isDefined()) continue;
				
			// Completa as features organizacionais
			if (noFeature instanceof NoFeatureDominio) {
				// Domain features can also be marked organizational on their own, whatever their
				// identifier.
				if (((NoFeatureDominio)noFeature).isOrganizational()) {
					flagOrganizacional = true;
				}
			}

			// Cria o no da feature em questao e insere na arvore
			NoArvore nodeFeature = new NoArvore(
				noFeature,							// elemento
				1,							 		// tipoNode
				true,								// isAberto
				treeModel							// treeModel
			);
			DefaultMutableTreeNode nodeFilho = new DefaultMutableTreeNode(nodeFeature);
			nodeFeature.setNode(nodeFilho);
			// Appending at the current child count keeps the features in comparator order.
			treeModel.insertNodeInto(nodeFilho, topo, topo.getChildCount());
			
			// Se for organizacional, preenche flag correspondente
			if (flagOrganizacional) {
				// An organizational feature gets only this single flag (element 1) and none of the
				// business flags below.
				NoArvore nodeEspecializado = new NoArvore(
					new Integer(1),						// elemento
					2,							 		// tipoNode
					true,								// isAberto
					treeModel							// treeModel
				);
				DefaultMutableTreeNode nodeOrganizacional = new DefaultMutableTreeNode(nodeEspecializado);
				nodeEspecializado.setNode(nodeOrganizacional);
				treeModel.insertNodeInto(nodeOrganizacional, nodeFeature.getNode(), nodeFeature.getNode().getChildCount());
			}
				
			// Senao, entao eh importante para o negocio
			else {
				
				// Cria o no para tornar a feature especializada
				NoArvore nodeEspecializado = new NoArvore(
					new Integer(2),						// elemento
					2,							 		// tipoNode
					true,								// isAberto
					treeModel							// treeModel
				);
				// The specialization flag (element 2) is the prerequisite that the variability,
				// association, inclusion, exclusion and optionality flags point to.
				DefaultMutableTreeNode nodeEspecializadoComp = new DefaultMutableTreeNode(nodeEspecializado);
				nodeEspecializado.setNode(nodeEspecializadoComp);
				
				// Adiciona string inicial da flag
				nodeEspecializado.addParametro("new Business Type");

				treeModel.insertNodeInto(nodeEspecializadoComp, nodeFeature.getNode(), nodeFeature.getNode().getChildCount());
				
				// Cria o no para marcar a variabilidade (apenas com variabilidade)
				if (noFeature.getTipoVariabilidade() != 0) {
					// Variability type 0 means no variability, so no flag is created for it.
					NoArvore nodeVariabilidade = new NoArvore(
						new Integer(3),						// elemento
						2,							 		// tipoNode
						true,								// isAberto
						treeModel							// treeModel
					);
					DefaultMutableTreeNode nodeVariabilidadeComp = new DefaultMutableTreeNode(nodeVariabilidade);
					nodeVariabilidade.setNode(nodeVariabilidadeComp);
					
					// Variabilidade soh pode ser feita se ja for especializado
					nodeVariabilidade.addPreRequisito(nodeEspecializado);
					
					// Insere componente de variabilidade
					treeModel.insertNodeInto(nodeVariabilidadeComp, nodeFeature.getNode(), nodeFeature.getNode().getChildCount());
				}
				
				// Cria o no de associacao - se tiver associations entre business types
				
				boolean hasAssociation = false;
				// Every link returned here is cast to LigAssociacao with NoFeature ends. Any other
				// kind fails with ClassCastException. Unlike the lookup for 716, the result is not
				// checked for null.
				Vector associations = noFeature.getLigacoes(101);
				Iterator iterAssoc = associations.iterator();
				for (; iterAssoc.hasNext(); ) {
					LigAssociacao assoc = (LigAssociacao)iterAssoc.next();
					
					NoFeature origem = (NoFeature)assoc.getOrigem();
					NoFeature destino = (NoFeature)assoc.getDestino();
					
					// One link whose two ends are both 703 or 705 is enough to add the association
					// flag.
					if (origem.getIdentificador() == 705 || 
					    origem.getIdentificador() == 703)	
					{
						if (destino.getIdentificador() == 705 || 
				    	    destino.getIdentificador() == 703)	
				    	{
							hasAssociation = true;
							break;
				    	}	
					}
				}
				
				if (hasAssociation) {
					NoArvore nodeAssociacao = new NoArvore(
						new Integer(4),						// elemento
						2,							 		// tipoNode
						true,								// isAberto
						treeModel							// treeModel
					);
					DefaultMutableTreeNode nodeAssociacaoComp = new DefaultMutableTreeNode(nodeAssociacao);
					nodeAssociacao.setNode(nodeAssociacaoComp);

					// Associacao soh pode ser definida se ja for especializada
					nodeAssociacao.addPreRequisito(nodeEspecializado);
					
					treeModel.insertNodeInto(nodeAssociacaoComp, nodeFeature.getNode(), nodeFeature.getNode().getChildCount());
				}
				
				
				// Cria o no de inclusao
				NoArvore nodeInclusao = null;
				
				// Null and empty rule collections are both treated as no rules.
				Collection c = CompositionRuleManager.getInstancia().getInclusiveCompositionRules(noFeature);
				if (c!=null && c.size()>0) {
					nodeInclusao = new NoArvore(
						new Integer(5),						// elemento
						2,							 		// tipoNode
						true,								// isAberto
						treeModel							// treeModel
					);
					DefaultMutableTreeNode nodeInclusaoComp = new DefaultMutableTreeNode(nodeInclusao);
					nodeInclusao.setNode(nodeInclusaoComp);

					// Inclusao soh pode ser definida se ja for especializada
					nodeInclusao.addPreRequisito(nodeEspecializado);

					// Insere parametro inicial de verdadeiro
					nodeInclusao.addParametro(new Boolean(true));

					treeModel.insertNodeInto(nodeInclusaoComp, nodeFeature.getNode(), nodeFeature.getNode().getChildCount());
				}
				
				// Cria o no de exclusao
				NoArvore nodeExclusao = null;

				 // Reuses c. It follows the same null-or-empty rule as inclusion.
				 c = CompositionRuleManager.getInstancia().getExclusiveCompositionRules(noFeature);
				if (c!=null && c.size()>0) {
					nodeExclusao = new NoArvore(
						new Integer(6),						// elemento
						2,							 		// tipoNode
						true,								// isAberto
						treeModel							// treeModel
					);
					DefaultMutableTreeNode nodeExclusaoComp = new DefaultMutableTreeNode(nodeExclusao);
					nodeExclusao.setNode(nodeExclusaoComp);

					// Exclusao soh pode ser definida se ja for especializada
					nodeExclusao.addPreRequisito(nodeEspecializado);

					treeModel.insertNodeInto(nodeExclusaoComp, nodeFeature.getNode(), nodeFeature.getNode().getChildCount());
				}
				
				// Cria o no de opcionalidade (apenas se for opcional)
				NoArvore nodeOpcionalidade = null;

				// Only non-mandatory features get the optionality flag.
				if (!noFeature.isMandatory()) {
					nodeOpcionalidade = new NoArvore(
						new Integer(7),						// elemento
						2,							 		// tipoNode
						true,								// isAberto
						treeModel							// treeModel
					);
					DefaultMutableTreeNode nodeOpcionalidadeComp = new DefaultMutableTreeNode(nodeOpcionalidade);
					nodeOpcionalidade.setNode(nodeOpcionalidadeComp);

					// Opcionalidade soh pode ser definida se ja for especializada
					nodeOpcionalidade.addPreRequisito(nodeEspecializado);

					treeModel.insertNodeInto(nodeOpcionalidadeComp, nodeFeature.getNode(), nodeFeature.getNode().getChildCount());
				}
				
				// Cria o no de retirada (apenas para a categoria 1)
				NoArvore nodeRetirada = null;
				
				// Category 1 features get the withdrawal flag, created closed (isAberto false).
				if (noFeature.getCategoria() == 1) {
					nodeRetirada = new NoArvore(
						new Integer(8),						// elemento
						2,							 		// tipoNode
						false,								// isAberto
						treeModel							// treeModel
					);
					DefaultMutableTreeNode nodeRetiradaComp = new DefaultMutableTreeNode(nodeRetirada);
					nodeRetirada.setNode(nodeRetiradaComp);

					// Marca a candidata como incluida e a retira da arvore
					nodeEspecializado.setStatus(1);
					// The specialization node is marked included (status 1) and detached from the
					// tree. The flags added above still reference it as their prerequisite.
					// removeFromParent fires no model event.
					nodeEspecializadoComp.removeFromParent();
					
					// Insere parametro inicial de verdadeiro
					nodeRetirada.addParametro(new Boolean(true));

					treeModel.insertNodeInto(nodeRetiradaComp, nodeFeature.getNode(), nodeFeature.getNode().getChildCount());
				}
				
				// Cria o no de simulacao (soh se existir o no de retirada e alguma relacao semantica entre entidades/conceitos)
				NoArvore nodeSimulacao = null;

				// Simulation needs both conditions: the withdrawal flag exists, which means
				// category 1, and a 716 link joins two 703/705 features.
				boolean flagTemEntidadeRelacao = false;
				
				// Constroi colecao de ligacao para simulacao		
				Vector associacoes = noFeature.getLigacoes(716);
				// Null means no links of this kind. The simulation flag is then skipped.
				if (associacoes != null) {
					Iterator iterAssociacoes = associacoes.iterator();
					for (; iterAssociacoes.hasNext(); ) {
						LigacaoSemantica assoc = (LigacaoSemantica)iterAssociacoes.next();
						
						
						NoFeature origem = (NoFeature)assoc.getOrigem();
						NoFeature destino = (NoFeature)assoc.getDestino();
						
						if (origem.getIdentificador() == 705 || 
						    origem.getIdentificador() == 703)	
						{
							if (destino.getIdentificador() == 705 || 
					    	    destino.getIdentificador() == 703)	
					    	{
								flagTemEntidadeRelacao = true;
								break;
					    	}	
						}
					}

				}
				
				// Cria o no de simulacao se necessario
				if (flagTemEntidadeRelacao && nodeRetirada != null) {
					nodeSimulacao = new NoArvore(
						new Integer(9),						// elemento
						2,							 		// tipoNode
						false,								// isAberto
						treeModel							// treeModel
					);
					DefaultMutableTreeNode nodeSimulacaoComp = new DefaultMutableTreeNode(nodeSimulacao);
					nodeSimulacao.setNode(nodeSimulacaoComp);
					
					// Simulacao soh pode ser feita se houve retirado da feature
					nodeSimulacao.addPreRequisito(nodeRetirada);

					treeModel.insertNodeInto(nodeSimulacaoComp, nodeFeature.getNode(), nodeFeature.getNode().getChildCount());
				}
			}
		}
		
		// Expande toda a arvore
		for (int i = 0; i < arvore.getRowCount(); i++) {
			// getRowCount grows as rows open, so the loop also reaches the rows it reveals and the
			// whole tree ends up expanded.
			arvore.expandRow(i);
		}
	}
	
	/**
	 * Replaces whatever editor was shown with the selected node's panel. updateUI forces the right
	 * pane to redraw.
	 */
	private void edita(NoArvore noSelecionado) {
			
		// Mostra o painel de edicao no painel da direita
		pnDireita.removeAll();
		pnDireita.add(BorderLayout.CENTER, noSelecionado.getPainelEdicao());
		pnDireita.updateUI();	
	}
    
	/**
	 * Returns the live root node. Changes made through it bypass treeModel events.
	 */
	public DefaultMutableTreeNode getRaiz() {
		return topo;
	}
	
	/**
	 * Renderer da arvore para uso de icones Odyssey.
	 * 
	 */
	class RendererArvore extends DefaultTreeCellRenderer {
	
		/**
		 * Each icon is loaded once per renderer instance and shared by every cell it paints.
		 */
		private ImageIcon iconeCandidatoForte = 
			(ImageIcon)Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_forte.gif");

		private ImageIcon iconeCandidatoFraco = 
			(ImageIcon)Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_fraco.gif");

		private ImageIcon iconeCandidatoIncluido = 
			(ImageIcon)Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_incluido.gif");

		private ImageIcon iconeCandidatoRetirado = 
			(ImageIcon)Icone.getInstancia().getIcone("icones/business/tipo_negocio_retirado.gif");
		
		public RendererArvore() {
			super();
		}
		
		public Component getTreeCellRendererComponent(JTree tree,
													  Object value,
													  boolean sel, 
													  boolean expanded, 
													  boolean leaf,
													  int row, 
													  boolean hasFocus) {
						  
			// The superclass call sets text, colours and the default icon. The icon overrides
			// below must come after it.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
			NoArvore noArvore = (NoArvore)node.getUserObject();
			
			// Feature tree node
			if(noArvore.getTipoNode() == 1) {
				NoFeature feature = (NoFeature)noArvore.getElemento();
				ImageIcon imagem = null;
				
				// Identifiers without a case leave imagem null, so the feature is drawn with no
				// icon.
				switch(feature.getIdentificador()) {
					case 702: 
						imagem = (ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_funcional.gif");
						break;
					case 703:
						imagem = (ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_conceitual.gif");
						break;
					case 704:
						imagem = (ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_externa.gif");
						break;
					case 705:
						imagem = (ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_entidade.gif");
						break;
					case 710:
						imagem = (ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_ambiente_operacional.gif");
						break;
					case 711:
						imagem = (ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_tecnologia_dominio.gif");
						break;
					case 712:
						imagem = (ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_tecnica_implementacional.gif");
						break;
				}
				
				setIcon(imagem);
			}
			
			// Flag tree node
			if(noArvore.getTipoNode() == 2) {				
				// Status 0 is a pending candidate, 1 included and 2 withdrawn. Any other status
				// keeps the default icon from the superclass.
				switch(noArvore.getStatus()) {
								
					case 0:
						// Candidatos que foram recomendados
						// Produzem uma marca especial na arvore
						if (noArvore.isRecommended())
							setIcon(iconeCandidatoForte);
						else
							setIcon(iconeCandidatoFraco);
						break;
						
					case 1:
						setIcon(iconeCandidatoIncluido);
						break;
						
					case 2:
						setIcon(iconeCandidatoRetirado);
						break;
				}
			}
			
			// The same renderer component is reused for every cell, so each call must set the icon
			// for the cell at hand.
			return this;
		}
	}
}
