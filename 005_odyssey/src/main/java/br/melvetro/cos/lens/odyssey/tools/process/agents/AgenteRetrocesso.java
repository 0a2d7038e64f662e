package br.melvetro.cos.lens.odyssey.tools.process.agents;

import br.melvetro.cos.lens.odyssey.tools.process.BaseConhecimento;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

/**
 * Agente de retrocesso: desfaz a execucao do processo registrada depois do instante que o usuario
 * informa em sua janela.
 */
public class AgenteRetrocesso {

    private BaseConhecimento base;

    public AgenteRetrocesso(BaseConhecimento base) {
        this.base = base;
    }

    /**
     * Abre a janela do agente.
     */
    public void mostra() {
        new JanelaRetrocesso(this).setVisible(true);
    }

    /**
     * OK retrocede a execucao ate o instante da janela; OK e CANCEL fecham a janela.
     */
    public void selecaoJanela(int codigo, JanelaRetrocesso janela) {
        if (codigo == JanelaRetrocesso.OK) {
            // Time in seconds. Events recorded in that same second are kept, because only later
            // ones are removed.
            base.retrocede(janela.getTempo());
            GerenteProcesso.getInstancia().repintaJanelas();
        }
        janela.dispose();
    }
}
