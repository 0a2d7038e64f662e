/*
 * Builds the main Swing window of the environment: a menu bar, a domain panel in the center and a
 * billboard at the bottom. Menu choices go to private forwarding methods that call the IAmbiente
 * listener given to the constructor, and each of them does nothing when that listener is null. The
 * constructor marks the menu bar disabled, and setDominios enables it, fills the panel, shows the
 * logged-in user's name and disables the configuration menu for non-administrators. The
 * configuration and Tools menus are rebuilt each time they open, adding items supplied by
 * IntegrationFacade. Closing the window or choosing Exit asks whether to save, and Cancel keeps
 * the window open.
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
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class WinAmbiente extends JFrame 
{
    /**
     * Static, so it is read once when the class is initialized; ResourceBundle throws
     * MissingResourceException at that point if the bundle or key is absent.
     */
    private  static final String TITULO = ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Odyssey_Domain_SDE");
    private JMenuBar menuBar = new JMenuBar();
    private JMenu menuFile = new JMenu(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.File"));
    private JMenuItem itemFileNovoDominio = new JMenuItem(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.New_Domain..."));
    private JMenuItem itemFileNovaAplicacao = new JMenuItem(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.New_Application"));
    private JMenuItem itemFileSwitchBase = new JMenuItem(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Switch_base..."));
    private JMenuItem itemFileNovaBase = new JMenuItem(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.New_Database"));
    /**
     * Built from actions held by the Ambiente singleton, so the item's text and enabled state
     * follow those actions; Ambiente.getInstancia() is called while fields initialize, before the
     * constructor body runs.
     */
    private JMenuItem itemFileSalvaBase = new JMenuItem(Ambiente.getInstancia().getAcaoArmazenamento());
    private JMenuItem itemFileSalvaComoBase = new JMenuItem(Ambiente.getInstancia().getAcaoArmazenamentoComo());
    private JMenuItem itemFileDocumentacao = new JMenuItem(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Document_Generation"));
    private JMenuItem itemFileFim = new JMenuItem(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Exit"));
        
    private JMenu menuConfiguracao = new JMenu(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Preferences"));
    private JMenu menuConfigUsuario = new JMenu(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.User_Management"));
    private JMenuItem itemUser = new JMenuItem(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Change_User"));
    private JMenuItem itemProfile = new JMenuItem(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.View_Profile"));
    private JMenuItem itemRuleBase = new JMenuItem(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Rule_Base_Configuration"));
    private JMenuItem itemFrameDocConfig = new JMenuItem(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Documentation"));
    private JMenuItem itemConfigAmbiente = new JMenuItem(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Environment"));

    /**
     * May be null; every forwarding method below checks it before calling.
     */
    private IAmbiente listener;
    
    private PainelDominios pnDominios;
    private BillBoard billBoard = new BillBoard();

    /**
     * Menus are created before pack so the menu bar is included in the packed layout; the later
     * setSize then replaces the packed size.
     */
    public WinAmbiente(IAmbiente listenerAmbiente) 
    {
        this.listener = listenerAmbiente;
        setTitle(TITULO);
        setIconImage(Icone.getInstancia().getImagem("icones/genericos/componentes.gif"));
        this.getContentPane().setLayout(new BorderLayout());
        criaMenus();
        
        pnDominios = new PainelDominios(listener);
        this.getContentPane().add("Center", pnDominios);
        
        this.getContentPane().add("South", billBoard);

        this.pack();
        
        // Ensures window events are delivered to the processWindowEvent override, which intercepts
        // closing.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        
        // Full screen width and 65% of its height, truncated: a 1920x1080 screen gives 1920 by 702
        // pixels.
        this.setSize(new Dimension(size.width, (int) (size.height*.65)));

        this.setLocation(0,0);
		
        menuBar.setEnabled(false);
    }
    
    /**
     * Called once the domain list is loaded; it assumes a user is logged in, since a null from
     * getUsuarioLogado would throw NullPointerException at getNome.
     */
    public void setDominios(SerializableListModel listaDominios)
    {
        this.pnDominios.setDominios(listaDominios);
        menuBar.setEnabled(true);
        Usuario usuario = GerenteUsuario.getInstancia().getUsuarioLogado();
        // Despite its name, setTitulo only passes the name to the billboard; the frame title stays
        // TITULO.
        this.setTitulo(usuario.getNome());
        //colocando no Cabecalho
        if (!usuario.isAdministrador())
        {
            this.menuConfiguracao.setEnabled(false);
        }
    }
    
    /**
     * Adds a domain created elsewhere straight to the panel, without going through the listener as
     * novoDominio does.
     */
    public void addDominio(Dominio dominio)
    {
        this.pnDominios.novoDominio(dominio);
    }

    /**
     * Only the File menu is filled here; the configuration and Tools menus get listeners that fill
     * them on each opening, while their items' action listeners are attached once further down.
     */
    private void criaMenus() 
    {
        menuFile.setMnemonic(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.File.mnemonic").charAt(0));
        menuBar.add(menuFile);

        itemFileNovoDominio.setMnemonic('N');
        menuFile.add(itemFileNovoDominio);
        
        itemFileNovaAplicacao.setMnemonic('A');
        menuFile.add(itemFileNovaAplicacao);

        menuFile.addSeparator (); 
        
        itemFileNovaBase.setMnemonic('S');
        menuFile.add(itemFileSwitchBase);
        
        menuFile.addSeparator (); 

        // Clears the icon the action would supply, so these items show text only like the rest of
        // the File menu.
        itemFileSalvaBase.setIcon(null);
        itemFileSalvaBase.setMnemonic('S');
        menuFile.add(itemFileSalvaBase);

        itemFileSalvaComoBase.setIcon(null);
        itemFileSalvaComoBase.setMnemonic('V');
        menuFile.add(itemFileSalvaComoBase);

        menuFile.add(itemFileDocumentacao);

        menuFile.addSeparator ();        
        itemFileFim.setMnemonic(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Exit.mnemonic").charAt(0));
        menuFile.add(itemFileFim);
        
        itemFileSwitchBase.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e)
            {
                switchBase();
            }
        });

        itemFileNovoDominio.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e)
            {
                novoDominio();
            }
        });
        itemFileNovaAplicacao.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e)
            {
                novaAplicacao();
            }
        });
        
        itemFileDocumentacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                executaFrameDoc();
            }
        });

        itemFileFim.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e)
            {
                finalizaAmbiente();
            }
        });
        // Alt+X runs finalizaAmbiente without opening the menu; the boolean it returns is not used
        // here, so the window stays up unless the listener's finalizaAmbiente closes it.
        itemFileFim.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_X, ActionEvent.ALT_MASK ) );

        menuConfiguracao.setMnemonic(ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Preferences.mnemonic").charAt(0));
        // the menu is rebuilt on every opening so that module menus stay current
        menuConfiguracao.addMenuListener(new MenuListener ()
        {
            public void menuCanceled(MenuEvent e) {}            
            public void menuDeselected(MenuEvent e) {}            
            // removeAll is needed because without it every opening would append another copy of
            // the module items and separator. The fixed items are the same objects each time, so
            // the action listeners attached in criaMenus stay with them; re-adding itemUser and
            // itemProfile to the uncleared submenu does not duplicate them, since Swing removes a
            // component from its current parent before adding it.
            public void menuSelected(MenuEvent e) {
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

                // Module items are appended after the separator; with an empty array the menu ends
                // with that separator.
                JMenuItem itens [] = IntegrationFacade.getInstance().getConfigurationMenus();
                for (int i = 0; i < itens.length; i++)
                    menuConfiguracao.add(itens[i]);

            }
        });
        menuBar.add(menuConfiguracao);

        // Declared final so the anonymous listener can clear and refill it; unlike the other menus
        // its label is a literal rather than a bundle string.
        final JMenu mTools = new JMenu("Tools");
        mTools.setMnemonic('T');
        mTools.addMenuListener(new MenuListener ()
        {
            public void menuCanceled(MenuEvent e) {}            
            public void menuDeselected(MenuEvent e) {}            
            public void menuSelected(MenuEvent e) {
                mTools.removeAll();
                JMenuItem itens [] = IntegrationFacade.getInstance().getEnvironmentMenus();
                for (int i = 0; i < itens.length; i++)
                    mTools.add(itens[i]);
                
                mTools.addSeparator();
                
                // A new reload action is created on every opening and always placed last, after
                // the module items and a separator.
                Action mReloadModule = new AbstractAction("Reload modules", Icone.getInstancia().getIcone("icones/genericos/reload.gif")) 
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        IntegrationFacade.getInstance().reloadModules();
                    }
                };
                mTools.add(mReloadModule);
            }
        });
        menuBar.add(mTools);
        
        itemConfigAmbiente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                modelaAmbiente();
            }
        });
        

        itemFrameDocConfig.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                configuraFrameDoc();
            }
        });

        itemUser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                mudaUsuario();
            }
        });

        itemProfile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                perfilUsuario();
            }
        });

        itemRuleBase.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                configuraBaseRegras();
            }
        });

        setJMenuBar(menuBar);
    }

    /**
     * Returning before super swallows the closing event, so neither window listeners nor the
     * frame's default close operation run and the window stays open when the user cancels.
     */
    protected void processWindowEvent(WindowEvent e) 
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) 
        {
            if (!finalizaAmbiente())
                return;
        }
        super.processWindowEvent(e);
    }
    
    /**
     * Both getters delegate to the panel, which owns the selection.
     */
    public Dominio getDominioSelecionado()
    {
        return pnDominios.getDominioSelecionado();
    }
    
    public Aplicacao getAplicacaoSelecionada()
    {
        return pnDominios.getAplicacaoSelecionada();
    }
    
    /**
     * Sets only the billboard's user name; the window's own title is not changed.
     */
    public void setTitulo(String usuario)
    {
        this.setUserName(usuario);
    }

    public void setUserName(String username)
    {
        billBoard.setUserName(username);
    }
    
    private void modelaAmbiente()
    {
        if (listener != null)
            listener.modelaAmbiente();
        
    }
    
    private void modelaDominio()
    {
        if (listener != null)
            listener.modelaDominio();
        
    }
    
    private void modelaAplicacao()
    {
        if (listener != null)
            listener.modelaAplicacao();
    }
    
    /**
     * Yes saves through the listener before login restarts, No skips saving, and Cancel returns
     * with nothing done. Closing the dialog returns CLOSED_OPTION, which matches neither case, so
     * it behaves like No. With a null listener no dialog appears and iniciaLogin is not called.
     */
    private void switchBase()
    {
        if (listener != null)
        {
            int opc = JOptionPane.showConfirmDialog(this, ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Save_changes_?"), ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Save_changes_?"), JOptionPane.YES_NO_CANCEL_OPTION);
            switch (opc)
            {
                case JOptionPane.YES_OPTION: listener.salva();
                    break;
                case JOptionPane.CANCEL_OPTION: return;
            }
            Ambiente.getInstancia().iniciaLogin();
        }        
    }
    
    /**
     * The listener creates the domain; a null result leaves the panel unchanged.
     */
    private void novoDominio()
    {
        if (listener != null)
        {
            Dominio dominio = listener.novoDominio();
            if (dominio != null)
                pnDominios.novoDominio(dominio);
        }
    }

    /**
     * Same pattern as novoDominio: the listener creates the application and only a non-null result
     * is added to the panel.
     */
    private void novaAplicacao()
    {
        if (listener != null)
        {
            Aplicacao aplicacao = listener.novaAplicacao();
            if (aplicacao != null)
                pnDominios.novaAplicacao(aplicacao);
        }
    }
    
    /**
     * Returns false only when the user picks Cancel; Yes saves and then finalizes, No finalizes
     * without saving, and dismissing the dialog (CLOSED_OPTION) acts like No. With a null listener
     * it shows no dialog and returns true, so the window closes directly.
     */
    private boolean finalizaAmbiente()
    {
        if (listener != null)
        {
            int opc = JOptionPane.showConfirmDialog(this, ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Save_changes_?"), ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Save_changes_?"), JOptionPane.YES_NO_CANCEL_OPTION);
            switch (opc)
            {
                case JOptionPane.YES_OPTION: listener.salva();
                    break;
                case JOptionPane.CANCEL_OPTION: return false;
            }
            listener.finalizaAmbiente();
        }
        return true;
    }

    /**
     * The remaining methods forward one menu choice each to the listener and ignore the choice
     * when no listener was given.
     */
    private void executaFrameDoc()
    {
        if (listener != null)
            listener.executaFramedoc();
    }

    private void configuraFrameDoc()
    {
        if (listener != null)
            listener.configuraFramedoc();
    }
    
    private void mudaUsuario()
    {
        if (listener != null)
            listener.mudaUsuario();
    }
    
    private void perfilUsuario()
    {
        if (listener != null)
            listener.perfilUsuario();
    }

    private void configuraBaseRegras()
    {
        if (listener != null)
            listener.configuraBaseRegras();
    }

}
