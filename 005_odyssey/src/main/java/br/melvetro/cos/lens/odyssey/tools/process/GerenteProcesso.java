package br.melvetro.cos.lens.odyssey.tools.process;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.tools.process.agents.AgenteAcompanhamento;
import br.melvetro.cos.lens.odyssey.tools.process.agents.AgenteRetrocesso;
import br.melvetro.cos.lens.odyssey.tools.process.agents.AgenteSimulacao;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Gerente de processos: guarda a base de conhecimento do processo instanciado para cada conjunto
 * de modelos (dominio ou aplicacao), instancia processos e aciona os agentes de acompanhamento,
 * retrocesso e simulacao. E salvo com a base de dados; a base do usuario e o modo de visualizacao
 * valem para a janela de modelagem aberta e nao sao salvos.
 */
public class GerenteProcesso implements Serializable {

    /**
     * Static fields are not serialized; a loaded manager only takes effect once it is passed to
     * setInstancia.
     */
    private static GerenteProcesso instancia = null;

    private Map bases = new HashMap();

    /**
     * Transient: after loading, no modeling window is open until setBaseUsuario is called.
     */
    private transient BaseConhecimento baseUsuario = null;

    private transient boolean modoVisualizacao = false;

    public GerenteProcesso() {
    }

    public static GerenteProcesso getInstancia() {
        if (instancia == null)
            instancia = new GerenteProcesso();
        return instancia;
    }

    public static void setInstancia(GerenteProcesso gerente) {
        instancia = gerente;
    }

    /**
     * Abre o assistente de instanciacao para o conjunto de modelos; se um processo raiz for
     * instanciado, sua base passa a ser a do conjunto e a execucao do processo comeca.
     */
    public void instanciaProcesso(JFrame janela, ConjuntoModelos conjunto) {
        InstanciadorProcesso instanciador = new InstanciadorProcesso(janela, null);
        // A cancelled wizard leaves any earlier base of the conjunto in place.
        if (instanciador.isInstanciado()) {
            bases.put(conjunto, instanciador.getBaseConhecimento());
            inicia(instanciador.getBaseConhecimento());
        }
    }

    /**
     * Reinstancia o processo da base, com a base refeita a partir do processo como ele esta
     * agora. Sem base, instancia um processo para o conjunto de modelos em modelagem.
     */
    public void instanciaProcesso(JFrame janela, BaseConhecimento base) {
        if (base == null) {
            // With no base, a new process is instantiated for the model now in modeling.
            instanciaProcesso(janela, Ambiente.getInstancia().getAmbienteModelagem().getModeloCorrente());
            return;
        }
        if (new InstanciadorProcesso(janela, base).isInstanciado()) {
            inicia(base);
            repintaJanelas();
        }
    }

    /**
     * Associa os usuarios dos papeis, comeca a execucao e simula o processo raiz.
     */
    private void inicia(BaseConhecimento base) {
        // Users are associated before the start event is applied; the simulation then runs on its
        // own thread and reports its result in a window.
        base.atualizaUsuarios();
        base.iniciaExecucao();
        new AgenteSimulacao(base.getRaiz()).simula();
    }

    /**
     * Retorna a base do processo instanciado para o conjunto de modelos, ou null.
     */
    public BaseConhecimento getBaseConhecimento(ConjuntoModelos conjunto) {
        return (BaseConhecimento) bases.get(conjunto);
    }

    public BaseConhecimento getBaseUsuario() {
        return baseUsuario;
    }

    /**
     * Define a base da janela de modelagem aberta (null quando nao ha). Se o usuario pediu para
     * ver o agente de acompanhamento no proximo acesso, ele aparece quando ha algo pendente.
     */
    public void setBaseUsuario(final BaseConhecimento base) {
        baseUsuario = base;
        // Option 0 is "in the next login" in AgenteAcompanhamento.INTERVALOS, so the agent is
        // offered each time a base is opened.
        if (base != null && base.getOpcaoAparecimento() == 0) {
            // Deferred to the Swing thread, so the window opens after the current event has been
            // handled.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    new AgenteAcompanhamento(base).mostraSePendente();
                }
            });
        }
    }

    public boolean isModoVisualizacao() {
        return modoVisualizacao;
    }

    public void setModoVisualizacao(boolean modoVisualizacao) {
        this.modoVisualizacao = modoVisualizacao;
    }

    public void acompanhaProcesso(BaseConhecimento base) {
        if (semBase(base))
            return;
        new AgenteAcompanhamento(base).mostra();
    }

    public void retrocedeProcesso(BaseConhecimento base) {
        if (semBase(base))
            return;
        new AgenteRetrocesso(base).mostra();
    }

    private boolean semBase(BaseConhecimento base) {
        if (base == null)
            JOptionPane.showMessageDialog(null, "No process was instantiated for these models.", "Process Wizard",
                    JOptionPane.INFORMATION_MESSAGE);
        // Returns true after showing the message, so callers only need to return.
        return base == null;
    }

    /**
     * Coloca a janela de um agente no canto inferior direito da tela.
     */
    public void posicionaJanela(JFrame janela) {
        Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
        // Leaves a 20 px margin on the right and 50 px at the bottom. For a 1280x800 screen and a
        // 400x300 window the result is (860, 450); a window larger than the screen is pinned at 0.
        janela.setLocation(Math.max(0, tela.width - janela.getWidth() - 20),
                Math.max(0, tela.height - janela.getHeight() - 50));
    }

    /**
     * Redesenha as janelas abertas, para que os diagramas mostrem o estado atual dos processos.
     */
    public void repintaJanelas() {
        Frame[] janelas = Frame.getFrames();
        for (int i = 0; i < janelas.length; i++)
            janelas[i].repaint();
    }
}
