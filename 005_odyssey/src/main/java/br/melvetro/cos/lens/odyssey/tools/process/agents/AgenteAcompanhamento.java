package br.melvetro.cos.lens.odyssey.tools.process.agents;

import br.melvetro.cos.lens.odyssey.model.user.Usuario;
import br.melvetro.cos.lens.odyssey.tools.process.BaseConhecimento;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;
import br.melvetro.cos.lens.odyssey.tools.process.MapeadorProcesso;
import br.melvetro.cos.lens.odyssey.tools.user.GerenteUsuario;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Agente de acompanhamento: mostra ao usuario os processos em execucao e as decisoes por tomar
 * pelos quais ele responde, e registra na base de conhecimento os que ele finaliza e as decisoes
 * que ele toma.
 */
public class AgenteAcompanhamento {

    /**
     * Segundos ate o agente aparecer de novo, por opcao da janela; 0 para "in the next login" e
     * "never more", que nao dependem de tempo.
     */
    private static final long[] INTERVALOS = { 0, 60, 600, 1800, 3600, 86400, 604800, 2592000, 0 };

    /**
     * Shared by all agents and created as a daemon, so pending reminders do not keep the JVM
     * running.
     */
    private static Timer relogio = null;

    private BaseConhecimento base;

    public AgenteAcompanhamento(BaseConhecimento base) {
        this.base = base;
    }

    /**
     * Abre a janela do agente com o que esta pendente para o usuario logado.
     */
    public void mostra() {
        String login = getLogin();
        new JanelaAcompanhamento(this, base.getProcessosExecucao(login), base.getDecisoesPendentes(login),
                base.getOpcaoAparecimento()).setVisible(true);
    }

    /**
     * Abre a janela somente se ha algo pendente para o usuario logado.
     */
    public void mostraSePendente() {
        String login = getLogin();
        if (!base.getProcessosExecucao(login).isEmpty() || !base.getDecisoesPendentes(login).isEmpty())
            mostra();
    }

    /**
     * OK registra os processos finalizados e as decisoes tomadas na janela e guarda quando o
     * agente deve aparecer de novo; OK e CANCEL fecham a janela.
     */
    public void selecaoJanela(int codigo, JanelaAcompanhamento janela) {
        if (codigo == JanelaAcompanhamento.OK) {
            Iterator processos = janela.getProcessosFinalizados();
            while (processos.hasNext()) {
                Processo processo = (Processo) processos.next();
                // Rebuilds the Prolog id from the number, e.g. 12 becomes n12. The context term is
                // inserted exactly as the engine returned it.
                base.registraEvento("finaliza(" + processo.getContexto() + ", n" + processo.getId() + ")");
            }
            Iterator decisoes = janela.getDecisoesTomadas();
            while (decisoes.hasNext()) {
                Decisao decisao = (Decisao) decisoes.next();
                // The response is quoted with atomo; each event gets its own timestamp when it is
                // registered.
                base.registraEvento("decide(" + decisao.getContexto() + ", " + decisao.getId() + ", "
                        + MapeadorProcesso.atomo(decisao.getResposta()) + ")");
            }
            base.setOpcaoAparecimento(janela.getOpcaoAparecimento());
            // An interval of 0 schedules nothing.
            agenda(INTERVALOS[janela.getOpcaoAparecimento()]);
            GerenteProcesso.getInstancia().repintaJanelas();
        }
        janela.dispose();
    }

    /**
     * Faz o agente aparecer de novo depois do intervalo, se a base ainda for a da janela de
     * modelagem aberta.
     */
    private void agenda(long segundos) {
        if (segundos == 0)
            return;
        if (relogio == null)
            relogio = new Timer(true);
        // The timer thread only queues the work; the check and the window run on the Swing thread.
        relogio.schedule(new TimerTask() {
            public void run() {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Compared by identity: if another base has been opened or the window has
                        // closed, the reminder does nothing.
                        if (GerenteProcesso.getInstancia().getBaseUsuario() == base)
                            mostraSePendente();
                    }
                });
            }
        }, segundos * 1000);
    }

    private static String getLogin() {
        Usuario usuario = GerenteUsuario.getInstancia().getUsuarioLogado();
        // With nobody logged in, the queries use the empty login.
        return usuario == null ? "" : usuario.getLogin();
    }
}
