/*
 * Builds the main environment window, with a menu bar (File, Preferences, Tools), a domain panel
 * in the center and a user-name billboard at the bottom. Most menu commands are forwarded to the
 * IAmbiente listener passed to the constructor, and each forwarding method does nothing when that
 * listener is null. The constructor leaves the menu bar disabled until setDominios supplies the
 * domain list and enables it. At that point it also shows the logged-in user and disables
 * Preferences for non-administrators. The Preferences and Tools menus are rebuilt each time they
 * open, so menus contributed through IntegrationFacade are fetched fresh on every opening.
 */
package br.melvetro.cos.lens.odyssey.model.windows;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.IAmbiente;
import br.melvetro.cos.lens.odyssey.model.user.Usuario;
import br.melvetro.cos.lens.odyssey.tools.integration.IntegrationFacade;
import br.melvetro.cos.lens.odyssey.tools.user.GerenteUsuario;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * The frame owns the layout and menu wiring only; domain and application selection is delegated to
 * PainelDominios, and actions are delegated to the listener.
 */
public class WinAmbiente extends JFrame {

  /**
   * Resolved once, when the class is initialized; a missing key makes ResourceBundle.getString
   * throw MissingResourceException at that point.
   */
  private static final String          TITULO             = ResourceBundle
                                                              .getBundle("Odyssey")
                                                              .getString(
                                                                  "modelo.janelas.WinAmbiente.Odyssey_Domain_SDE");

  private JMenuBar menuBar = new JMenuBar();

  private JMenu     menuFile           = new JMenu(ResourceBundle.getBundle(
                                           "Odyssey")
                                           .getString(
                                               "modelo.janelas.WinAmbiente.File"));
  private JMenuItem itemFileNovoDominio    = new JMenuItem(
                                               ResourceBundle.getBundle(
                                                   "Odyssey").getString(
                                                   "modelo.janelas.WinAmbiente.New_Domain..."));
  private JMenuItem itemFileNovaAplicacao  = new JMenuItem(
                                               ResourceBundle.getBundle(
                                                   "Odyssey").getString(
                                                   "modelo.janelas.WinAmbiente.New_Application"));
  private JMenuItem itemFileSwitchBase     = new JMenuItem(
                                               ResourceBundle.getBundle(
                                                   "Odyssey").getString(
                                                   "modelo.janelas.WinAmbiente.Switch_base..."));
  private JMenuItem itemFileNovaBase       = new JMenuItem(
                                               ResourceBundle.getBundle(
                                                   "Odyssey").getString(
                                                   "modelo.janelas.WinAmbiente.New_Database"));
  /**
   * These two items are built from actions supplied by the Ambiente singleton, so their text and
   * enabled state follow those shared actions; criaMenus then clears their icons.
   */
  private JMenuItem itemFileSalvaBase      = new JMenuItem(Ambiente
                                               .getInstancia()
                                               .getAcaoArmazenamento());
  private JMenuItem itemFileSalvaComoBase  = new JMenuItem(Ambiente
                                               .getInstancia()
                                               .getAcaoArmazenamentoComo());

  private JMenuItem itemFileDocumentacao   = new JMenuItem(
                                               ResourceBundle.getBundle(
                                                   "Odyssey").getString(
                                                   "modelo.janelas.WinAmbiente.Document_Generation"));
  private JMenuItem itemFileFim            = new JMenuItem(
                                               ResourceBundle.getBundle(
                                                   "Odyssey").getString(
                                                   "modelo.janelas.WinAmbiente.Exit"));

  private JMenu     menuConfiguracao   = new JMenu(ResourceBundle.getBundle(
                                           "Odyssey")
                                           .getString(
                                               "modelo.janelas.WinAmbiente.Preferences"));
  private JMenu     menuConfigUsuario  = new JMenu(
                                           ResourceBundle.getBundle("Odyssey")
                                               .getString(
                                                   "modelo.janelas.WinAmbiente.User_Management"));
  private JMenuItem itemUser           = new JMenuItem(ResourceBundle.getBundle(
                                           "Odyssey").getString(
                                           "modelo.janelas.WinAmbiente.Change_User"));
  private JMenuItem itemProfile        = new JMenuItem(ResourceBundle.getBundle(
                                           "Odyssey").getString(
                                           "modelo.janelas.WinAmbiente.View_Profile"));
  private JMenuItem itemRuleBase       = new JMenuItem(ResourceBundle.getBundle(
                                           "Odyssey").getString(
                                           "modelo.janelas.WinAmbiente.Rule_Base_Configuration"));
  private JMenuItem itemFrameDocConfig = new JMenuItem(ResourceBundle.getBundle(
                                           "Odyssey").getString(
                                           "modelo.janelas.WinAmbiente.Documentation"));
  private JMenuItem itemConfigAmbiente = new JMenuItem(ResourceBundle.getBundle(
                                           "Odyssey").getString(
                                           "modelo.janelas.WinAmbiente.Environment"));

  /**
   * Receives every menu command; when null, commands are ignored and closing the window is always
   * allowed.
   */
  private IAmbiente       listener;
  private PainelDominios  pnDominios;
  /**
   * Shows the user name given to setUserName and setTitulo.
   */
  private BillBoard       billBoard = new BillBoard();

  public WinAmbiente(IAmbiente listener) {
    this.listener = listener;
    setTitle(TITULO);
    setIconImage(Icone.getInstancia().getImagem(
        "icones/genericos/componentes.gif"));

    getContentPane().setLayout(new BorderLayout());

    // Menus are created before pack so that the menu bar set in criaMenus is part of the frame
    // when it is first laid out.
    criaMenus();

    // The panel gets the same listener, so panel actions and menu actions reach one handler.
    pnDominios = new PainelDominios(this.listener);
    getContentPane().add("Center", pnDominios);
    getContentPane().add("South", billBoard);

    // setSize below replaces the size pack computed for the frame.
    pack();

    // Window events are enabled here so that processWindowEvent receives WINDOW_CLOSING even with
    // no WindowListener registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
    // Full screen width and 65% of screen height, truncated by the int cast: a 1920x1080 screen
    // gives 1920x702, and 1366x768 gives 1366x499 (499.2 truncated).
    setSize(new Dimension(dimension.width, (int) (dimension.height * 0.65)));
    setLocation(0, 0);
    
    // menus desabilitados ate a lista de dominios ser carregada
    menuBar.setEnabled(false);
  
  }

  /**
   * Expected to be called once the domain list is loaded and a user is logged in, since the user
   * returned by GerenteUsuario is used without a null check.
   */
  public void setDominios(SerializableListModel dominios) {
    // coloca lista na frame
    pnDominios.setDominios(dominios);
    
    // liberacao dos menus
    menuBar.setEnabled(true);
    
    Usuario usuario = GerenteUsuario.getInstancia().getUsuarioLogado();
    setTitulo(usuario.getNome());

    
    // Administrators keep Preferences enabled; for other users the whole menu, including its
    // integration entries, stays unreachable.
    if(!usuario.isAdministrador()){
      menuConfiguracao.setEnabled(false);
    }
  }

  /**
   * Adds a domain created elsewhere straight to the panel, without asking the listener to create
   * it as novoDominio does.
   */
  public void addDominio(Dominio dominio) {
    pnDominios.novoDominio(dominio);
  }

  /**
   * Called once from the constructor; listeners are attached to the item fields here, so a second
   * call would attach each handler twice.
   */
  private void criaMenus() {
    menuFile
        .setMnemonic((ResourceBundle.getBundle("Odyssey")
            .getString("modelo.janelas.WinAmbiente.File.mnemonic").charAt(0)));
    menuBar.add(menuFile);

    itemFileNovoDominio.setMnemonic('N');
    menuFile.add(itemFileNovoDominio);

    itemFileNovaAplicacao.setMnemonic('A');
    menuFile.add(itemFileNovaAplicacao);    

    menuFile.addSeparator();
    itemFileNovaBase.setMnemonic('S');
    menuFile.add(itemFileSwitchBase);

    menuFile.addSeparator();

    itemFileSalvaBase.setIcon(null);
    itemFileSalvaBase.setMnemonic('S');
    menuFile.add(itemFileSalvaBase);
    itemFileSalvaComoBase.setIcon(null);
    itemFileSalvaComoBase.setMnemonic('V');
    menuFile.add(itemFileSalvaComoBase);

    menuFile.addSeparator();

    itemFileFim.setMnemonic(ResourceBundle.getBundle("Odyssey").getString(
        "modelo.janelas.WinAmbiente.Exit.mnemonic").charAt(0));
    menuFile.add(itemFileFim);

    // The File handlers only forward to private methods, which hold the null-listener checks.
    itemFileSwitchBase.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      { switchBase();
      }
    });

    itemFileNovoDominio.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        novoDominio();
      }
    });
    itemFileNovaAplicacao.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        novaAplicacao();
      }
    });
    itemFileDocumentacao.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        executaFrameDoc();
      }
    });
    itemFileFim.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        finalizaAmbiente();
      }
    });

    // Alt+X runs the same exit path as the menu item; its boolean result is ignored, so Cancel
    // simply leaves the window open.
    itemFileFim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
        InputEvent.ALT_MASK));

    menuConfiguracao.setMnemonic((ResourceBundle.getBundle("Odyssey")
        .getString("modelo.janelas.WinAmbiente.Preferences.mnemonic")
        .charAt(0)));
    // The Preferences contents are rebuilt in menuSelected rather than once, so each opening
    // reflects the current integration menus.
    menuConfiguracao.addMenuListener(new MenuListener()
    {

      public void menuCanceled(MenuEvent arg0)
      {
      }

      public void menuDeselected(MenuEvent arg0)
      {
      }

      public void menuSelected(MenuEvent arg0)
      {
        // Clearing first keeps repeated openings from stacking separators and integration items.
        menuConfiguracao.removeAll();

        itemConfigAmbiente.setMnemonic('E');
        menuConfiguracao.add(itemConfigAmbiente);
        itemRuleBase.setMnemonic('R');
        menuConfiguracao.add(itemRuleBase);
        
        menuConfigUsuario.setMnemonic('U');
        menuConfigUsuario.setEnabled(false);
        menuConfiguracao.add(menuConfigUsuario);
        
        itemUser.setMnemonic('C');
        menuConfigUsuario.add(itemUser);
        
        itemProfile.setMnemonic('P');
        menuConfigUsuario.add(itemProfile);
        

        itemFrameDocConfig.setMnemonic('D');
        menuConfiguracao.add(itemFrameDocConfig);

        menuConfiguracao.addSeparator();
        // Queried on every opening, so items added or removed by a module reload appear the next
        // time the menu opens.
        JMenuItem[] mis = IntegrationFacade.getInstance()
            .getConfigurationMenus();
        for (int i = 0; i < mis.length; i++)
        {
          menuConfiguracao.add(mis[i]);
        }
      }
    });
    menuBar.add(menuConfiguracao);

    final JMenu mTools = new JMenu("Tools");
    mTools.setMnemonic('T');
    // Tools is rebuilt the same way on each opening: integration environment menus, a separator,
    // then a Reload modules entry.
    mTools.addMenuListener(new MenuListener()
    {
      public void menuCanceled(MenuEvent arg0)
      {
      }

      public void menuDeselected(MenuEvent arg0)
      {
      }

      public void menuSelected(MenuEvent arg0)
      {
        mTools.removeAll();
        JMenuItem[] mis = IntegrationFacade.getInstance()
            .getEnvironmentMenus();
        for (int i = 0; i < mis.length; i++)
        {
          mTools.add(mis[i]);
        }
        mTools.addSeparator();
        // A new action object is created on each opening; it asks IntegrationFacade to reload its
        // modules, and the next opening of either rebuilt menu shows the result.
        mTools.add(new AbstractAction("Reload modules",
            Icone.getInstancia().getIcone("icones/genericos/reload.gif"))
        {
          public void actionPerformed(ActionEvent ae)
          {
            IntegrationFacade.getInstance().reloadModules();
          }

        });
      }
    });
    menuBar.add(mTools);

    itemConfigAmbiente.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        modelaAmbiente();
      }
    });

    itemFrameDocConfig.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        configuraFrameDoc();
      }
    });

    itemUser.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        mudaUsuario();
      }
    });
    
    itemProfile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        perfilUsuario();
      }
    });
    
    itemRuleBase.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        configuraBaseRegras();
      }
    });
    
    this.setJMenuBar(menuBar);
  }

  /**
   * Intercepts the close request so the user can save or cancel before the default close handling
   * runs.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Returning before super swallows the event, so the frame's default close operation never
      // runs when the user chooses Cancel.
      if (!finalizaAmbiente()) {
        return; // nao deixa fechar
      }
    }
    super.processWindowEvent(e);
  }

  /**
   * Both selection getters only delegate; the result depends entirely on PainelDominios.
   */
  public Dominio getDominioSelecionado() {
    return pnDominios.getDominioSelecionado();
  }

  public Aplicacao getAplicacaoSelecionada() {
    return pnDominios.getAplicacaoSelecionada();
  }

  /**
   * Only the billboard is updated; the frame title itself stays TITULO.
   */
  public void setTitulo(String usuario) {
    setUserName(usuario);
  }

  public void setUserName(String user) {
    billBoard.setUserName(user);
  }

  private void modelaAmbiente() {
    if (listener != null) {
      listener.modelaAmbiente();
    }
  }

  private void modelaDominio() {
    if (listener != null) {
      listener.modelaDominio();
    }
  }

  private void modelaAplicacao() {
    if (listener != null) {
      listener.modelaAplicacao();
    }
  }

  /**
   * Offers to save before returning to the login screen, which lets the user switch to another
   * base.
   */
  private void switchBase()
  {
    if (listener != null)
    {
      int resposta = JOptionPane.showConfirmDialog(this,ResourceBundle.getBundle("Odyssey").getString(
          "modelo.janelas.WinAmbiente.Save_changes_?"),
          ResourceBundle.getBundle("Odyssey").getString(
              "modelo.janelas.WinAmbiente.Save_changes_?"),
              JOptionPane.YES_NO_CANCEL_OPTION);
      // YES saves and then shows the login; NO, or closing the dialog (CLOSED_OPTION matches
      // neither case), skips saving but still shows the login; only CANCEL aborts.
      switch (resposta) {
        case JOptionPane.YES_OPTION:
          listener.salva();
          break;
        case JOptionPane.CANCEL_OPTION:
          return;
      }
      
      // mostra login
      Ambiente.getInstancia().iniciaLogin();
    }
  }

  private void novoDominio() {
    if (listener != null) {
      Dominio dominio = listener.novoDominio();
      // A null result means the listener created nothing, for example when the user backed out, so
      // the panel is left unchanged.
      if (dominio != null) {
        pnDominios.novoDominio(dominio);
      }
    }
  }

  /**
   * Same pattern as novoDominio: only a non-null application is added to the panel.
   */
  private void novaAplicacao() {
    if (listener != null) {
      Aplicacao aplicacao = listener.novaAplicacao();
      if (aplicacao != null) {
        pnDominios.novaAplicacao(aplicacao);
      }
    }
  }

  /**
   * Returns whether the window may close: false only when the user picks Cancel in the save
   * prompt.
   */
  private boolean finalizaAmbiente() {
    if (listener != null) {
      int resposta = JOptionPane.showConfirmDialog(this,ResourceBundle.getBundle(
          "Odyssey").getString("modelo.janelas.WinAmbiente.Save_changes_?"),
          ResourceBundle.getBundle("Odyssey").getString(
              "modelo.janelas.WinAmbiente.Save_changes_?"),
              JOptionPane.YES_NO_CANCEL_OPTION);
      // YES saves first; NO or a dismissed dialog falls through without saving; in both cases the
      // listener is then told to finalize.
      switch (resposta) {
        case JOptionPane.YES_OPTION:
          listener.salva();
          break;
        case JOptionPane.CANCEL_OPTION:
          return false;
      }
      listener.finalizaAmbiente();
    }

    // Also reached when there is no listener, so a window without one always closes without any
    // prompt.
    return true;
  }

  private void executaFrameDoc() {
    if (listener != null) {
      listener.executaFramedoc();
    }
  }

  private void configuraFrameDoc() {
    if (listener != null) {
      listener.configuraFramedoc();
    }
  }

  private void mudaUsuario() {
    if (listener != null) {
      listener.mudaUsuario();
    }
  }

  private void perfilUsuario() {
    if (listener != null) {
      listener.perfilUsuario();
    }
  }

  private void configuraBaseRegras() {
    if (listener != null) {
      listener.configuraBaseRegras();
    }
  }

}
