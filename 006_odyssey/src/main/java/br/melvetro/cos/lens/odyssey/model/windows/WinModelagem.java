package br.melvetro.cos.lens.odyssey.model.windows;

import br.melvetro.cos.lens.odyssey.components.generic.DNDComponentInterface;
import br.melvetro.cos.lens.odyssey.components.generic.DNDTree;
import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.generic.Navegador;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.IAmbienteModelagem;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.ModeloRenderer;
import br.melvetro.cos.lens.odyssey.tools.integration.IntegrationFacade;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Essa classe representa a janela de modelagem do sistema e
 * 1. apresenta o espaço de modelagem e os menus e barras de ferramentas e de status associados.
 * 2. recebe das classes Controladoras as opções de barra de ferramentas e menus associados.
 * 3. orienta as Janelas de Diagramas no que se refere às mudanças de Diagrama.
 * 4. emite solicitações referentes ao espaço de modelagem às Controladoras, como a inclusão de um novo modelo.
 * 5. gerencia a seleção dentre a lista de modelos, avisando as Controladoras em caso de mudanças.
 * 2, 3, 4 e 5 são traduzidos por listeners associados a esta Janela.
 *
 */
public class WinModelagem extends JFrame implements DNDComponentInterface {

  private IAmbienteModelagem listener;         // instancia da classe que implementa facilidades de modelagem para esta janela
  /**
   * Keyed by DNDTree. There is one Navegador per tree.
   */
  private Map navegadores = null;              // determinam o painel de navegação associado a cada árvore
  private Navegador navegadorAtual = null;     // painel navegador corrente
  private HashMap acoesNavegacao = null;       // mapeia elementos navegacionais com ações associadas
  /**
   * Keys are Integer tab indices and values are DNDTree instances.
   */
  private HashMap arvores;                     // mapeia os indices das abas para os objetos árvore
  /**
   * Keyed by DNDTree. Each value is the ModeloAbstrato selected the first time that tree becomes
   * current.
   */
  private Map selecoesIniciais = null;         // determina a seleção inicial para cada árvore
  private Object objetoRelacionado = null;     // indica um possível objeto relacionado com a seleção navegacional
  private JTabbedPane tabTrees;                // aba com a lista de modelos
  private DNDTree arvoreModelos;               // Seleção dentre a lista atual de modelos, sendo mapeada a outra cada mudança de seleção realizada na aba.
  private JMenuBar menuBar;                    // Barra de menus do ambiente de modelagem
  private JToolBar toolbarFixa;                // Barra de ferramentas sempre presentes no ambiente de modelagem
  private JToolBar toolbarDinamica;            // Barra de ferramentas dinâmicas (variam em função da seleção atual)
  private JPopupMenu menuPopup;                // Menu dinâmico associado às árvores exibindo opções associadas às seleções correntes
  private JPanel painelEdicao;                 // Painel principal de edição, locado na região central do ambiente de modelagem
  private JPanel pnFerramentas;                // Painel de ferramentas contendo a toolbar fixa e a toolbar dinâmica

  private JMenu   mFile = new JMenu( "File");
  private JMenu   mView = new JMenu( "View");
  private JCheckBoxMenuItem   miTool = new JCheckBoxMenuItem( "Tool Bar",true);

  private JMenu   mTools = new JMenu( "Tools"),
                  mProcesso = new JMenu( "Process Wizard"),
                  mArquitetura = new JMenu( "Component Architecture Wizard"),
                  mGeraBookmark = new JMenu("Bookmark");

  private JCheckBoxMenuItem miCompartilhado;
  private AbstractAction   aAtivaEspaco;

  private BillBoard billBoard = new BillBoard();

  /**
   * Construtor
   * @param ambiente Instancia que implementa acoes para os elementos de interface
   * @param conjuntoModelos Modelos iniciais a serem apresentados
   */
  public WinModelagem( IAmbienteModelagem ambiente, ConjuntoModelos conjuntoModelos) {
    // getNome runs before the try, so a null conjuntoModelos throws out of the constructor instead
    // of being logged.
    super( "Model Environment - "+conjuntoModelos.getNome());
    try {
      // Define o Listener associado às ações nesta janela
      listener = ambiente;

      // Define o ícone de abertura do espaço de nomeação
      setIconImage( Icone.getInstancia().getImagem( "icones/genericos/componentes.gif"));

      // Coloca o Listener respectivo
      addWindowListener( new WindowAdapter() {
        public void windowClosing( WindowEvent e) {
          fecharJanela();
        }
        public void windowActivated( WindowEvent e) {
        }
      });

      // Define estruturas auxiliares de gerenciamento da navegação
      navegadores = new HashMap();
      acoesNavegacao = new HashMap();
      selecoesIniciais = new HashMap(); // armazena o nó selecionado inicialmente em cada árvore
      arvores = new HashMap();

      tabTrees = new JTabbedPane( JTabbedPane.BOTTOM);
      // Define um listener para eventos de mudanças de abas e atualizações das respectivas árvores e navegação
      tabTrees.addChangeListener( new ChangeListener() {
                                    public void stateChanged( ChangeEvent e) {
                                      mudaArvoreSelecionada( tabTrees.getSelectedIndex());
                                    }
      });

      // Adiciona uma primeira aba a partir da lista de modelos prevista
      int tipoConjuntoModelos = conjuntoModelos.getIdentificador();
      addTree( conjuntoModelos, FabricaRepresentacoes.getInstancia().getRepresentacao( tipoConjuntoModelos).getIcone());

      // *** Define diversas ações, servindo como base para a criação posterior dos diversos elementos de interface ***
      AcaoFecharJanela aFechar = new AcaoFecharJanela( "Close", Icone.getInstancia().getIcone( "icones/genericos/fechar.gif"), this);
      AcaoExcluirItem aExcluir = new AcaoExcluirItem( "Delete", Icone.getInstancia().getIcone( "icones/genericos/remover.gif"), this);

      // The save actions come from the Ambiente singleton and are shared with whatever else uses
      // them.
      Action aArmazenaEspaco = ( Action)Ambiente.getInstancia().getAcaoArmazenamento();
      Action aArmazenaEspacoComo = ( Action)Ambiente.getInstancia().getAcaoArmazenamentoComo();

      AcaoAcompanhaProcesso aAcompanhaProcesso = new AcaoAcompanhaProcesso( "Process Accompaniment", null, this);
      AcaoInstanciaProcesso aInstanciaProcesso = new AcaoInstanciaProcesso( "Process (re)Instantiation", null, this);
      AcaoRetrocedeProcesso aRetrocedeProcesso = new AcaoRetrocedeProcesso( "Process Backtracking", null, this);
      AcaoGeracaoGerentesTipos aGeracaoTipos = new AcaoGeracaoGerentesTipos(  "Generate Type-based Managers", null, this);
      AcaoGeracaoComponentesProcesso aGeracaoComponentesTipo =
                                new AcaoGeracaoComponentesProcesso( "Generate Type-based Interface Interactions", null, this,0);
      AcaoGeracaoComponentesProcesso aGeracaoComponentesProcesso =
                                new AcaoGeracaoComponentesProcesso( "Generate Process Component", null, this,1);
      AcaoGeracaoGerentesInstancias aGeracaoInstancias = new AcaoGeracaoGerentesInstancias(  "Generate Instance-based Managers", null, this);
      AcaoGeracaoComponentesInfra   aGeracaoInfra = new AcaoGeracaoComponentesInfra( "Generate Infrastructure and Utility Components", null, this);

      // *** Coloca as diversas ações considerando os inúmeros elementos de interface ***
      // Coloca ações diretamente associadas com o arquivo
      mFile.setMnemonic( 'F');
      // The menu items and toolbar buttons share the same Action objects, so enabling or disabling
      // one affects both. Icons are removed only on the menu side.
      mFile.add( aArmazenaEspaco).setIcon( null);
      mFile.setMnemonic( 'F');
      JMenuItem miArmazenaComo = mFile.add( aArmazenaEspacoComo);
      miArmazenaComo.setIcon( null);
      miArmazenaComo.setMnemonic( 'S');
      JMenuItem miExcluir = mFile.add( aExcluir);
      miExcluir.setIcon( null);
      miExcluir.setMnemonic( 'D');
      mFile.addSeparator();
      JMenuItem miFechar = mFile.add( aFechar);
      miFechar.setMnemonic( 'C');
      miFechar.setIcon( null);

      // Coloca ações diretamente associadas com a visualização
      mView.setMnemonic('V');
      miTool.setMnemonic('B');
      miTool.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) { mudaExibicaoToolbar(); }
        }
      );
      mView.add(miTool);

      // Coloca ações diretamente associadas com o submenu mProcesso
      mTools.setMnemonic('T');
      JMenuItem miAcompanha = mProcesso.add( aAcompanhaProcesso);
      miAcompanha.setMnemonic( 'A');
      miAcompanha.setIcon( null);
      JMenuItem miInstancia = mProcesso.add( aInstanciaProcesso);
      miInstancia.setMnemonic( 'I');
      miInstancia.setIcon( null);
      JMenuItem miRetrocede = mProcesso.add( aRetrocedeProcesso);
      miRetrocede.setMnemonic( 'B');
      miRetrocede.setIcon( null);
      mProcesso.setMnemonic('o');
      JMenu mGeraNegocio = new JMenu( "Generate Business Components");
      mGeraNegocio.add( aGeracaoTipos);
      mGeraNegocio.add( aGeracaoComponentesTipo);
      mGeraNegocio.add( aGeracaoComponentesProcesso);
      mGeraNegocio.addSeparator();
      mGeraNegocio.add( aGeracaoInstancias);
      mArquitetura.add( mGeraNegocio);
      mArquitetura.add( aGeracaoInfra);
      mProcesso.setMnemonic('A');

      // Apenas no momento em que o menu for selecionado os ícones de plugins serão apresentados
      mTools.addMenuListener( new MenuListener() {  // atualiza submenus dos plugins
                                public void menuCanceled( MenuEvent e) {}
                                public void menuDeselected( MenuEvent e) {}
                                public void menuSelected( MenuEvent e) {
                                  // The Tools menu is rebuilt every time it opens, so plugin menus
                                  // reflect the modules as they are after "Reload Modules".
                                  // Clearing first keeps entries from piling up.
                                  mTools.removeAll();
                                  mTools.add( mProcesso);
                                  mTools.add( mArquitetura);
                                  mTools.addSeparator();
                                  mTools.addSeparator();
                                  // A non-null array is expected here.
                                  JMenuItem [] menuItems = IntegrationFacade.getInstance().getModelingMenus();
                                  for(int i=0;i<menuItems.length;i++)
                                    mTools.add(menuItems[i]);
                                  mTools.addSeparator();
                                  mTools.add(new AbstractAction("Reload Modules",Icone.getInstancia().getIcone("icones/genericos/reload.gif")) {
                                                            public void actionPerformed(ActionEvent e) {
                                                              IntegrationFacade.getInstance().reloadModules();
                                                            }
                                             });
                                }
                             }
      );

      menuBar = new JMenuBar();
      setJMenuBar( menuBar);
      menuBar.add( mFile);
      menuBar.add( mTools);
      menuBar.add( mView);

      // Insere a barra de ferramentas inicial (Fixa)
      toolbarFixa = new JToolBar();
      toolbarFixa.setFloatable( false);
      toolbarFixa.setRollover( true);
      JButton btFechar = toolbarFixa.add(( Action)aFechar);
      // Toolbar buttons show only an icon. The action's name, stored under the "Name" key
      // (Action.NAME), becomes the tooltip.
      btFechar.setText("");
      btFechar.setToolTipText(( String)aFechar.getValue("Name"));
      JButton btArquivo = toolbarFixa.add( aArmazenaEspaco);
      btArquivo.setText("");
      btArquivo.setToolTipText(( String)aArmazenaEspaco.getValue("Name"));
      JButton btExcluir = toolbarFixa.add(( Action)aExcluir);
      btExcluir.setToolTipText((String)aExcluir.getValue("Name"));
      btExcluir.setText("");

      // Insere o menu POPUP possivelmente associado às árvores de modelos
      menuPopup = new JPopupMenu();

      // Inicializa a barra de ferramentas dinâmica
      toolbarDinamica = new JToolBar();
      toolbarDinamica.setFloatable( false);
      toolbarDinamica.setRollover( true);

      // Insere todas as toolbars em um jpanel autônomo
      pnFerramentas = new JPanel();
      pnFerramentas = new JPanel( new BorderLayout());
      Box horizontalBox = Box.createHorizontalBox();
      horizontalBox.add( toolbarFixa);
      horizontalBox.add( toolbarDinamica);
      pnFerramentas.add( horizontalBox, BorderLayout.NORTH);

      // Inicializa o painel de edição
      painelEdicao = new JPanel( new BorderLayout());

      // Adiciona o painel de edição e a barra de ferramentas SOMENTE ao final
      JSplitPane painelDivididoPrincipal = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT);
      painelDivididoPrincipal.add( tabTrees);
      painelDivididoPrincipal.add( painelEdicao);
      // The tree side of the split starts 280 pixels wide.
      painelDivididoPrincipal.setDividerLocation( 280);
      painelDivididoPrincipal.setOneTouchExpandable( true);

      getContentPane().setLayout( new BorderLayout());
      getContentPane().add( BorderLayout.NORTH, pnFerramentas);
      getContentPane().add( BorderLayout.CENTER, painelDivididoPrincipal);
      getContentPane().add( BorderLayout.SOUTH,billBoard);

      // janela não tem dimensão definida
      Dimension tamanhoJanela = Toolkit.getDefaultToolkit().getScreenSize();

      // The window takes the full screen width and 75% of its height. For example, a 1920x1080
      // screen gives 1920x810.
      setSize( new Dimension( tamanhoJanela.width, (int) (0.75 * tamanhoJanela.height)));
      setLocation( 0,0);

      // Ajustes iniciais associados ao item selecionado inicialmente (somente para o primeiro modelo)
      mudaArvoreSelecionada( 0);

      arvoreModelos.requestFocus();
    } catch( Exception e) {
      // Any failure during construction is only logged. The window may then be left partly built.
      System.err.println( "Exception raised in WinModelagem: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Procura um elemento do modelo de acordo com o nome passado
   * @return Path do elemento se achou, nulo caso contrário
   * @param rotulo Nome procurado
   */
  public TreePath findByName(JTree arvore, String rotulo) {
    // This is a depth-first preorder search on toString, including the root even when the root is
    // hidden. It returns the first match and prints each comparison to standard output.
    TreeNode no = ( TreeNode)arvore.getModel().getRoot();
    return find2( arvore,new TreePath( no),rotulo);
  }


  private TreePath find2(JTree arvore,TreePath parent,String rotulo) {
    TreeNode node = (TreeNode)parent.getLastPathComponent();
    String noTexto = node.toString();

    if(noTexto.equals(rotulo)) {
      System.out.println(noTexto+"=="+rotulo);
      return parent;    // found it!!
    } else {
      System.out.println(noTexto+"!="+rotulo);
    }
    if (node.getChildCount() >= 0) {
      for (Enumeration e=node.children(); e.hasMoreElements(); ) {
        TreeNode n = (TreeNode)e.nextElement();
        TreePath path = parent.pathByAddingChild(n);
        TreePath result = find2(arvore,path,rotulo);
        // Found a match
        if (result != null) {
          return result;
        }
      }
    }
    // No match at this branch
    return null;
  }

  /**
   * Define a árvore correspondente à aba selecionada como corrente. Nesta situação é preciso
   * sinalizar para o Navegador a nova árvore selecionada e ajustar também os elementos de janela,
   * tais como, menus, menus POPUP e barra de ferramentas para que estejam em consonância com o
   * correspondente elemento selecionado na árvore corrente.
   */
  private void mudaArvoreSelecionada( int numAba) {
    // Trees are keyed by tab index as an Integer. Only addTree puts entries here.
    DNDTree novaArvore = ( DNDTree)arvores.get( new Integer( numAba));
    if( novaArvore != null) {
      arvoreModelos = novaArvore;
      navegadorAtual = ( Navegador)navegadores.get( novaArvore);
      // Solicita que a ação que estava selecionada em cada aba anteriormente fique selecionada novamente
      Action aSelecionada = navegadorAtual.getAcaoAtual();
      // Reselecting a tab replays the action last shown in its Navegador. For an action built by
      // addElementoNavegador, this selects that element again and notifies the listener. Only a
      // tree not yet navigated falls back to its stored initial selection.
      if( aSelecionada != null)
        aSelecionada.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, ""));
      else {
          // Determina o caminho de acordo com o item corrente
          setPath( selecoesIniciais.get( novaArvore));

          // Adiciona o item corrente no navegador
          addElementoNavegador(( ModeloAbstrato)selecoesIniciais.get( novaArvore));

          // o atual item selecionado deve ser atualizado
          mudaItemSelecionado(); // a participação do usuario nesta mudança é fraca -> "somente" selecionou uma nova árvore
      }
    }
    // A nova árvore deve ser passada ao Listener, a título de resgatar o identificador do tipo do modelo associado
    if( listener != null) {
      // This runs even when numAba has no tree, and then reports the tree that stays current.
      listener.setModeloCorrente(( ConjuntoModelos)arvoreModelos.getModel());
    }
    validate();
    repaint();
  }

  /** Retorna o modelo correspondente à arvore selecionada
   * @return Retorna o modelo correspondente à arvore selecionada
   */
  public ConjuntoModelos getModeloArvoreSelecionada() {
    // This requires that a tree has already been made current.
    return ( ConjuntoModelos)arvoreModelos.getModel();
  }

  /** Retorna o modelo correspondente à arvore associada ao índice passado
   * @param numAba índice fornecido para obter o modelo correspondente
   * @return Retorna o modelo correspondente à arvore associada ao índice passado
   */
  public ConjuntoModelos getModeloArvoreIndice( int numAba) {
    DNDTree tree = ( DNDTree)arvores.get( new Integer( numAba));

    if( tree != null)
      return ( ConjuntoModelos)tree.getModel();

    return null;
  }

  /**
   * Inclui um novo modelo dentre a lista de modelos possíveis. Para tanto, uma
   * nova aba é inserida na região correspondente a esta lista, com o modelo em
   * uma nova posição, na região correspondente à árvore, e os diversos elementos
   * associados à navegação colocados na região correspondente ao painel navegador
   */
  public void addTree( ConjuntoModelos conjuntoModelos, Icon iIcone) {
    addTree( conjuntoModelos, iIcone, true, false, null);
  }

  /**
   * Define os atributos de uma lista/árvore de um conjunto de modelos a partir dos atributos fornecidos
   * @param conjuntoModelos Conjunto de modelos considerados
   * @param iIcone Icone usado para indicar o modelo em questão
   * @param visivel boolean indicando se aparece o nó correspondente ao conjunto (root)
   * @param eventos boolean indicando se a arvore receberá ou não eventos
   * @param selecaoInicial Elemento inicial para selecao inicial e para definicao do caminho de navegacao atual
   */
  public void addTree( ConjuntoModelos conjuntoModelos, Icon iIcone, boolean visivel, boolean eventos, ModeloAbstrato selecaoInicial) {
    // O modelo precisa ser adicionado. Um caminho possivel para isto seria inserir uma linha
    // na lista correspondente aos diversos modelos possiveis, associado a um icone representativo.
    // Atualmente a adicao se dara definindo a selecao como a linha inicial do modelo.

    // define uma arvore para exibir o modelo considerado
    DNDTree arvore = new DNDTree( ( TreeModel)conjuntoModelos, this);
    arvore.setShowsRootHandles( true);
    arvore.setRootVisible( visivel);
    arvore.putClientProperty( "JTree.lineStyle", "Angled");

    // deixa a arvore responsavel por renderizar os nos
    arvore.setCellRenderer( new ModeloRenderer());

    // define um listener para eventos do mouse na arvore
    if( !eventos) {
      // The mouse handlers are attached only when eventos is false, which is the value the
      // two-argument addTree passes.
      arvore.addMouseListener( new MouseAdapter() {
        public void mouseClicked( MouseEvent me) {
          // Exibe um menu POPUP associado ao item se for o caso
          if( me.getModifiers() == InputEvent.BUTTON3_MASK) {
            WinModelagem.this.exibePopupArvore( ( JComponent)me.getSource(), me.getX(), me.getY());
          }
        }
        public void mouseReleased( MouseEvent me) {
          // Atualiza os objetos para serem exibidos na barra de navegação
          ModeloAbstrato mAnterior = listener.getItemSelecionado();
          WinModelagem.this.mudaItemSelecionado();
          ModeloAbstrato mAtual = listener.getItemSelecionado();
          if( mAnterior != mAtual) {
            WinModelagem.this.addElementoNavegador( listener.getItemSelecionado());

            IntegrationFacade.getInstance().setSelection(mAtual);

          }
        }
      });
    }

    // adiciona a arvore ao indice de modelos possiveis, associado ao respectivo Indice
    arvores.put( new Integer( tabTrees.getTabCount()), arvore);

    if( selecaoInicial == null) {
      selecaoInicial = conjuntoModelos;
      // With the root hidden, the first child becomes the initial selection. The model must then
      // hold at least one item for pegaItem(0).
      if( !arvore.isRootVisible()) {
        // Inicia o caminho pelo primeiro modelo, já que o nó Root não será exibido no painel navegador
        selecaoInicial = selecaoInicial.pegaItem( 0);
      }
    }
    // e define a seleção inicial para esta árvore como sendo este elemento de modelo
    selecoesIniciais.put( arvore, selecaoInicial);

    // A barra de navegação deve ser definida para esta árvore
    // Isto é feito através da criação de um PAINEL NAVEGADOR para cada árvore/modelo
    // adicionado.
    Navegador navegador = new Navegador();

    // O navegador criado deve ser associado ao respectivo modelo
    navegadores.put( arvore, navegador);

    // Coloca o navegador no topo do painel principal
    JPanel pnNavegadorArvore = new JPanel( new BorderLayout( 5, 5));
    pnNavegadorArvore.add( navegador, BorderLayout.NORTH);

    // Adiciona o modelo em um painel para exibição e a respectiva aba deve ser adicionada ao JTabbedPane
    JScrollPane spArvore = new JScrollPane( arvore);
    pnNavegadorArvore.add( spArvore, BorderLayout.CENTER);
    spArvore.setOpaque( false);

    // The tab is added last. If adding it changes the selected tab, the change listener runs
    // mudaArvoreSelecionada, which looks up this tree, its Navegador and its initial selection, so
    // all three must already be registered.
    tabTrees.addTab( "", iIcone, pnNavegadorArvore);
  }

  public void selectLastTabTree() {
    // Selecting a tab other than the current one fires the change listener and makes that tree
    // current.
    tabTrees.setSelectedIndex( tabTrees.getTabCount()-1);
  }

  /**
   * remove o elemento considerado do modelo considerado
   * @param modelo elemento container do qual elemento sera removido
   * @param element elemento a ser removido do modelo
   */
  public void removeElement( Object modelo, Object element) {
    ModeloAbstrato parent = ( ModeloAbstrato)modelo;
    // Only the current tree is refreshed, even when modelo belongs to another tab.
    parent.remove( element);
    // atualiza o modelo para as atualizacoes de exibicao que ocorrerao
    arvoreModelos.revalidate();
    arvoreModelos.repaint();
  }

  /**
   * Atualiza o elemento considerado no modelo corrente e no local associado
   * ao ponto (x,y) fornecido
   * @param element objeto representando o nó a ser adicionado
   * @param ponto localizacao do novo nó
   * @return boolean indicando o sucesso ou não da operação
   */
  public boolean addElement( Object element, Point ponto) {
    ModeloAbstrato elementoInsercao = ( ModeloAbstrato)element,
                   elementoAlvo = null;

    // Verifica se só itens que não sejam diagramas podem ser movidos dentro do espaço de modelagem atual
    if( !(elementoInsercao instanceof ItemModelo) || (elementoInsercao instanceof Diagrama))
      return false;

    // Obtem o elemento para ser pai do elemento a ser inserido, de acordo com o ponto de inserção corrente
    TreePath tpInsercao = arvoreModelos.getPathForLocation( ponto.x, ponto.y);
    if( tpInsercao != null)
      elementoAlvo = ( ModeloAbstrato)tpInsercao.getLastPathComponent();

    // Verifica se só é possível posicionar no nível correto de acordo com o redundância de funções num mesmo nível
    ItemModelo itemElementoInsercao = ( ItemModelo)elementoInsercao;
    ModeloAbstrato modeloPai = itemElementoInsercao.getModeloPai();
    // A drop must land either on the item's own parent or on a sibling under that same parent.
    // Dragging can therefore only reorder within one level, never move an item to another branch.
    if( elementoAlvo != modeloPai) {
      // O "alvo" da transformação deve ser um item do modelo  e estar sob o mesmo nó pai
      if( !(elementoAlvo instanceof ItemModelo))
        return false;
      if( modeloPai != (( ItemModelo)elementoAlvo).getModeloPai())
        return false;
    }

    // A drop outside every row gives a null target. Dropping an item onto itself is also refused.
    if( elementoAlvo == null || elementoAlvo == elementoInsercao)
        return false;
    // The result reflects whether insere accepted the element.
    if( elementoAlvo.insere( elementoInsercao))
      return true;
    return false;
  }

  /*** Navegação ***/

  /**
   * Inclui na navegação associada ao modelo/diagrama atual o elemento considerado
   * @param modelo elemento que será inserido no histórico de navegação
   */
  public void addElementoNavegador( ModeloAbstrato modelo) {
    // Each model element maps to one cached Action. Revisiting it reuses that action and only
    // refreshes its label, so a renamed element shows its new name.
    Action acao = ( Action)acoesNavegacao.get( modelo);

    if( acao == null) {
      // Cria um objeto representando a ação de seleção e complementa com a lista dos possíveis objetos relacionados
      final ModeloAbstrato elemento = modelo;
      acao = new AbstractAction( modelo.getNome()) {
                       public void actionPerformed( ActionEvent ae) {
                         // Seleciona o elemento na árvore
                         setPath( elemento);
                         // Com isto automaticamente a nova ação será enfocada
                         mudaItemSelecionado();
                       }
      };
      acoesNavegacao.put( modelo, acao);
    } else {
      // Atualiza o rótulo do elemento em relação a navegação
      acao.putValue( Action.NAME, modelo.getNome());
    }

    Object ooItemRelacionado = null;

    // Caso haja algum objeto de diagramação, o seguinte comportamento deverá ser definido:
    // todo componente integrado no modelo terá em seu segmento de navegação os itens do diagrama. Quando o componente
    // em si for selecionado, então ele deverá aparecer como o último elemento do caminho de navegação.
    List pathDiagrama = getPathDiagrama();
    List ltPath;
    if( pathDiagrama == null) {
      // Supõe um elemento navigacional associado depender apenas do modelo em questão
      ltPath = new ArrayList();
    } else {
      // Caso contrário deve manter uma COPIA do caminho de diagramação
      ltPath = new ArrayList( pathDiagrama);
    }

    // Se este tiver um relacionado no diagrama ele deve aparecer no segmento da navegação
    if( objetoRelacionado != null)
      ltPath.add( objetoRelacionado);

    navegadorAtual.setAcaoAtual( acao, ltPath);
  }

  /**
   * Define um objeto relacionado com a ação navegacional atual. No caso deste ser um item de diagramação
   * então seu endereço de memória deverá ser colocado como um elemento de segmento navegacional
   * @param oo objeto relacionado com o elemento corrente navegacional
   */
  public void setObjetoRelacionado( Object oo) {
    objetoRelacionado = oo;
  }

  /**
   * Obtém o caminho de diagramação associado a ação navegacional atual.
   * @return List contendo os objetos correspondentes ao segmento de caminho associado à ação navegacional atual.
   */
  public List getPathDiagrama() {
// This may return null. addElementoNavegador treats null as "no diagram path".
return ( List)( navegadorAtual.getObjetoRelacionadoAtual());
  }

  /**
   * Cria um TreePath a partir do elemento considerado e o situa como o elemento ativo na árvore de
   * elementos associada ao modelo corrente.
   * @param final_item elemento que será selecionado e ativado na árvore associada ao modelo corrente
   */
  public void setPath( Object final_item) {
    // Inicializa conjunto onde será armazenado o caminho para o elemento corrente
    Vector pathToItem = new Vector();

    // Obtém o primeiro item a ser considerado e vai até o modelo raiz, adicionando caminhos de forma inversa
    // Inclui o modelo final na lista
    pathToItem.addElement( final_item);
    // The walk goes upward through getPai and the list is then reversed. For example, item C under
    // B under root A collects [C, B, A] and becomes the path [A, B, C]. The item must be a
    // ModeloAbstrato in the current tree's model, because TreePath has to start at that tree's
    // root.
    ModeloAbstrato modeloAbstrato = (( ModeloAbstrato)final_item).getPai();
    while( modeloAbstrato != null) { // while parent != null
      pathToItem.addElement( modeloAbstrato);
      modeloAbstrato = modeloAbstrato.getPai();
    }

    // Realizada a pesquisa inversa, configura o caminho na ordem correspondente ao formato esperado
    Object[] path = new Object[pathToItem.size()];
    for( int i=0; i<pathToItem.size(); i++) {
      path[i] = pathToItem.elementAt( pathToItem.size()-1-i);
    }

    // Por fim estabelece o caminho associado ao ítem situado ao final da lista como a seleção corrente
    arvoreModelos.setSelectionPath( new TreePath( path));
  }

  //Método para mudar um item do modelo como selecionado
  private void mudaItemSelecionado() {
    if( listener != null) {
      // With no selection path, the listener is not notified at all.
      TreePath tpItemSelecionado = arvoreModelos.getSelectionPath();
      if( tpItemSelecionado != null) { // houve uma mudanca no item selecionado
        Object ooItemSelecionado = tpItemSelecionado.getLastPathComponent();
        // obtida a mudança a listener deve ser avisado
        if( !listener.mudaItemSelecionado( ooItemSelecionado)) {
          // Caso não seja permitido ou válido este não pode ser considerado o Item selecionado.
          // Por isso deve se voltar para item correspondente anterior
          setPath( ( ModeloAbstrato)listener.getItemSelecionado());
        }
      }
      arvoreModelos.validate();
    }
  }

  /** Exibe um menu POPUP associado a uma árvore de modelo
   * @param component Componente associado
   * @param x localização do menu na direção horizontal
   * @param y Localização do menu na direção vertical
   */
  private void exibePopupArvore( JComponent component, int x, int y) {
    menuPopup.show( component, x, y);
  }

  /**
   * Define o painel de edição a ser exibido de acordo com a seleção corrente, como sendo o painel passado como parâmetro
   * @param painel Painel atual para apresentação ao usuário
   */
  public void setPainelEdicao( JComponent painel) {
    // Only one editing panel is shown at a time. Each call wraps it in a fresh scroll pane.
    painelEdicao.removeAll();

    JScrollPane spPainelEdicao = new JScrollPane( painel);
    painelEdicao.add( BorderLayout.CENTER, spPainelEdicao);

    // Importante para que possa ser atualizada a parte gráfica correta após a mudança de ação.
    painelEdicao.revalidate();
    painelEdicao.repaint();
  }

  /**
   * Remove as ações dinâmicas que estavam associadas ao contexto atual. Para tanto devem ser
   * removidas todas as ações da BarraFerramentas dinamica e as ações associadas ao menu POPUP.
   */
  public void limpaAcoesDinamicas() {
    toolbarDinamica.removeAll(); // remove ações dinâmicas
    menuPopup.removeAll(); // remove ações dinâmicas

    // Remove os menus dinamicos, que seguem os fixos na barra de menus
    MenuElement children[] = menuBar.getSubElements();
    // Indices 0 to 2 are kept: File, Tools and View in the order the constructor adds them. Every
    // menu added through adicionaMenu is removed. The loop works over the array fetched before the
    // removals start.
    for( int i=3;i<children.length;i++) {
      menuBar.remove((Component)children[i]);
    }

    // Caso o item selecionado seja um Diagrama no modo de visualização, não deve ser permitida na mudança.
    boolean bloqueioAcao = listener.getItemSelecionado().getIdentificador() == 801 &&
                            GerenteProcesso.getInstancia().isModoVisualizacao();
    for( int i=0;i<toolbarFixa.getComponentCount();i++) {
      // The cast holds because only buttons are ever added to toolbarFixa, with no separators.
      JButton btButton = ( JButton)toolbarFixa.getComponentAtIndex( i);
        btButton.getAction().setEnabled( !bloqueioAcao);
    }

    this.validate();
    this.repaint();
  }

  /** Adiciona um item à barra de ferramentas dinâmica considerada
   * @param acao ação associada ao item a ser adicionado
   */
  public void adicionaAcaoDinamicaBarra( Action acao) {
    JButton btAcao = toolbarDinamica.add( ( Action)acao);
    btAcao.setText("");
    btAcao.setToolTipText(( String)acao.getValue("Name"));
  }

  /** Adiciona um item de menu ao popup correspondente
   * @param item item a ser adicionado
   */
  public void adicionaItemDinamicoPopup( JMenuItem item) {
    menuPopup.add(item);
    item.setIcon(null);
  }

  /** Adiciona um item ao menu POPUP considerado
   * @param acao ação associada ao item a ser adicionado
   */
  public void adicionaAcaoDinamicaPopup( Action acao) {
    menuPopup.add(acao).setIcon(null);
  }

  /** Adiciona um novo menu na barra de menus principal
   * @return menu
   * @param titulo titulo do menu a ser criado
   */
  public JMenu adicionaMenu(String titulo) {
    // An empty title creates no menu and returns null. The adicionaXxxMenu methods ignore a null
    // menu, so callers can pass the result on directly.
    if(titulo.equals(""))
      return null;
    JMenu submenu = new JMenu(titulo);
    // The mnemonic is the title's first character.
    submenu.setMnemonic(titulo.charAt(0));
    menuBar.add(submenu);
    return submenu;
  }

  /** Adiciona um item de menu no menu considerado
   * @param menu menu a ser considerado
   * @param item item a ser adicionado
   */
  public void adicionaItemDinamicoMenu(JMenu menu, JMenuItem item) {
    if(menu==null || item==null)
      return;
    menu.add(item);
    item.setIcon(null);
  }

  /** Adiciona um item de menu no menu considerado
   * @param menu menu a ser considerado
   * @param acao ação associada ao item a ser adicionado
   */
  public void adicionaAcaoDinamicaMenu(JMenu menu, Action acao) {
    if(menu==null || acao==null)
      return;
    menu.add(acao).setIcon(null);
  }

  /** Adiciona aos menus e barras de ferramentas o grupo de ações de navegação.
   * As ações de navegação referem-se às ações associadas servindo como base para
   * a próxima navegação a ser realizada
   * @param navAcoes ações já definidas previamente para servir como base ao mecanismo de navegação
   */
  public void adicionaNavegacao(Action[] navAcoes) {
    // A barra de ferramentas é que fica incompleta
    toolbarDinamica.addSeparator();
    JButton btNavegacao;
    for( int i=0;i<navAcoes.length;i++) {
      btNavegacao = toolbarDinamica.add( navAcoes[i]);
      btNavegacao.setText("");
      btNavegacao.setToolTipText(( String)navAcoes[i].getValue("Name"));
    }
  }

  /** Solicita ao Gerenciador de Eventos para ser finalizada esta página
   * caso ainda seja possível
   */
  void fecharJanela() {
    // A JFrame hides itself by default when the close box is used. If the listener refuses to
    // close, setVisible(true) shows the window again.
    if(listener != null) {
      if (!listener.fecharJanela())
        setVisible( true);
    }
  }

  /** Solicita ao Gerenciador de Eventos para remover o elemento correntemente selecionado
   */
  void excluirSelecionado() {
    // The navigation action removed is the one cached for whatever item the listener reports as
    // selected once the deletion has succeeded.
    if(listener != null)
      if( listener.excluirSelecionado())
        navegadorAtual.removeAcao( ( Action)acoesNavegacao.get(listener.getItemSelecionado()));
  }

  /** Modifica a exibição da barra de ferramentas atual, ou seja, ativa ou desativa, dependendo do caso.
   */
  void mudaExibicaoToolbar() {
    // Both toolbars are hidden or shown together. The View checkbox toggles its own state, and the
    // two stay in step because both start visible and this is the only toggle.
    boolean bExibicao = pnFerramentas.isVisible();
    pnFerramentas.setVisible(!bExibicao);
    this.validate();
  }

  /** Inicia o modo de acompanhamento de um processo
   */
  void acompanhaProcesso() {
    if(listener != null)
      listener.acompanhaProcesso();
  }

  /** Inicia um modo de instanciação ou re-instanciação de um processo
   */
  void instanciaProcesso() {
    if(listener != null)
      listener.instanciaProcesso();
  }

  /** Inicia o modo de retrocesso de um processo em andamento
   */
  void retrocedeProcesso() {
    if(listener != null)
      listener.retrocedeProcesso();
  }

  /** Inicia o mecanismo de geração de função-gerentes baseado em tipos
   */
  void geracaoGerentesTipos() {
    if(listener != null)
      listener.geracaoGerentesTipos();
  }

  /** Inicia o mecanismo de geração de função-gerentes baseado em instâncias
   */
  void geracaoGerentesInstancias() {
    if(listener != null)
      listener.geracaoGerentesInstancias();
  }

  /** Inicia geração de componentes associados a um modelo de processo previamente definido
   */
  void geracaoComponentesProcesso() {
    if(listener != null)
      listener.geracaoComponentesProcesso();
  }

  /** Inicia geração de componentes associados a um modelo de processo previamente definido em termos de use cases
   */
  void geracaoComponentesProcessoUseCase() {
    if(listener != null)
      listener.geracaoComponentesProcessoUseCase();
  }

  /** Inicia geração de componentes de infraestrutura
   */
  void geracaoComponentesInfra() {
    if(listener != null)
      listener.geracaoComponentesInfra();
  }
}
