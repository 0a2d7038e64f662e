/*
 * Runs a two-step login wizard. The first panel chooses between creating a new base and opening
 * one through a listed storage handler. The second panel collects the name, password and the
 * handler's configuration panel. When the first panel is left, avancar passes the chosen handler's
 * configuration panel to the second panel. finalizar closes any open base, loads the chosen data
 * and checks the credentials, and it shows any failure in an error dialog instead of throwing.
 */
package br.melvetro.cos.lens.odyssey.tools.user;

import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.tools.agent.controller.GerenteAgente;
import br.melvetro.cos.lens.odyssey.tools.persistence.GerenteArmazenamento;
import br.melvetro.cos.lens.odyssey.tools.process.generator.Facade;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class GerenteLogin implements IWizardDialog {
    private PainelSelecaoBase pnbase;
    private PainelMecanismo pnmecanismo;
    private WizardDialog wizard;
    private Vector paineis;
    private final String titulo = "Odyssey SDE Login Wizard";
    /**
     * This is created on the first getInstancia call and then reused, so both panels keep their
     * state between doLogin calls.
     */
    private static GerenteLogin instancia;

    private GerenteLogin() {
        super();

        paineis = new Vector();
        // The list shows the handler array fetched here once per instance, so later doLogin calls
        // reuse the same entries.
        pnbase = new PainelSelecaoBase(GerenteArmazenamento.getInstancia().getTratadoresArmazenamento());
        pnmecanismo = new PainelMecanismo();
    }

    public void doLogin() {
        // Clearing before re-adding stops repeated doLogin calls from stacking duplicate panels.
        // The order also makes the base selection panel index 0, which avancar relies on.
        paineis.removeAllElements();
        paineis.addElement(pnbase);
        paineis.addElement(pnmecanismo);

        // Passes itself as the IWizardDialog handler together with the two panels.
        wizard = new WizardDialog(Ambiente.getInstancia().getJanelaPrincipal(), null, titulo, true, this, paineis);
        wizard.pack();
        // The fixed 500x300 size set here overrides whatever size pack computed.
        wizard.setSize(new Dimension(500, 300));
        wizard.setVisible(true);
    }

    public static GerenteLogin getInstancia() {
        if (instancia == null)
            instancia = new GerenteLogin();

        return instancia;
    }

    /* (non-Javadoc)
     * @see br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog#avancar()
     */
    @Override
    public boolean avancar() {
        // Only leaving the first panel does any setup, and the method always returns true, so
        // navigation is never vetoed.
        if (wizard.getIndicePainelAtual() == 0) //primeiro painel
        {
            // For a new base, the configuration panel comes from the handler at index 2 and goes
            // to setPainelNovaBase. Otherwise it comes from the handler chosen in the list and
            // goes to setPainelMecanismo.
            if (pnbase.isNovaBase()) {
                JPanel painelConfiguracao =
                    GerenteArmazenamento
                        .getInstancia()
                        .getTratadorArmazenamento(2)
                        .getPainelConfiguracao();
                pnmecanismo.setPainelNovaBase(painelConfiguracao);
            } else {
                // Opening an existing base needs a list selection, because
                // getTratadorArmazenamento returns null when nothing is selected.
                JPanel painelConfiguracao = pnbase.getTratadorArmazenamento().getPainelConfiguracao();
                pnmecanismo.setPainelMecanismo(painelConfiguracao);
            }
        }

        return true;
    }

    /* (non-Javadoc)
     * @see br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog#voltar()
     */
    @Override
    public boolean voltar() {
        return true;
    }

    /* (non-Javadoc)
     * @see br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog#fechar()
     */
    @Override
    public boolean fechar() {
        return true;
    }

    @Override
    public boolean finalizar() {
        // Every exception in this block, including a rejected login, ends in the error dialog and
        // a false result.
        try {
            //Fecha a base de dados anterior caso tenha sido aberta.
            Ambiente.getInstancia().closeBase();

            // The typed credentials are used only when an existing base is opened. For a new base
            // they are replaced below.
            String nome = pnmecanismo.getNome();
            String senha = pnmecanismo.getSenha();

            if (pnbase.isNovaBase()) {
                // The handler is passed to carregaDados as its toString text.
                Ambiente.getInstancia().carregaDados(
                    GerenteArmazenamento
                        .getInstancia()
                        .getTratadorArmazenamento(2)
                        .toString());
                // These steps run only for a new base, after its data has been loaded.
                GerenteUsuario.getInstancia().criaElementosAdministracao();
                Facade.createCBDProcessElements();

                // The login then uses the user that GerenteUsuario reports as logged in after the
                // administration elements exist.
                nome = GerenteUsuario.getInstancia().getUsuarioLogado().getLogin();
                senha = GerenteUsuario.getInstancia().getUsuarioLogado().getSenha();
            } else {
                Ambiente.getInstancia().carregaDados(pnbase.getTratadorArmazenamento().toString());
            }

            //verifica se usuário é válido
            GerenteAgente.getInstancia().verificaUsuario(nome, senha);
            // A false result is turned into an exception so that it shares the catch path with the
            // other failures.
            if (!GerenteUsuario.getInstancia().efetuaLogin(nome, senha))
                throw new Exception("The given login or password is not valid!");

        } catch (Exception e) {
            e.printStackTrace();
            // The dialog receives the exception object itself, so its text is that object's
            // toString.
            JOptionPane.showMessageDialog(null, e, "Login Exception", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }
}
