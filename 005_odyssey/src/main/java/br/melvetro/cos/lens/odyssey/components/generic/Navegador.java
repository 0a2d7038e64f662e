package br.melvetro.cos.lens.odyssey.components.generic;

import java.awt.FlowLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Barra de navegação entre os elementos visitados: guarda o histórico das
 * ações de seleção, permitindo voltar aos elementos anteriores ou avançar
 * para os posteriores pelos botões "Back" e "Forward" (cada botão lista,
 * em seu menu, os elementos da sua direção).
 */
public class Navegador extends JPanel {

    /** Histórico das ações, na ordem em que foram visitadas. */
    private Vector historico = new Vector();

    /** Posição da ação atual no histórico (-1 quando vazio). */
    private int posicao = -1;

    /** Botão com as ações anteriores à atual. */
    private PopupButton btVoltar;

    /** Botão com as ações posteriores à atual. */
    private PopupButton btAvancar;

    /**
     * Cria uma barra de navegação com o histórico vazio.
     */
    public Navegador() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 2));
        btVoltar = new PopupButton("Back", Icone.getInstancia().getIcone(Icone.BACKWARD), false);
        btAvancar = new PopupButton("Forward", Icone.getInstancia().getIcone(Icone.FORWARD), false);
        add(btVoltar);
        add(btAvancar);
        // This fills both buttons; here they are empty, since posicao is -1.
        atualiza();
    }

    /**
     * Retorna a ação atual da navegação.
     * @return a ação atual, ou null se nenhuma foi registrada
     */
    public Action getAcaoAtual() {
        Acao atual = getAtual();
        return atual == null ? null : atual.getAcaoBase();
    }

    /**
     * Retorna o objeto relacionado à ação atual (por exemplo, o caminho de
     * diagramação associado).
     * @return objeto relacionado, possivelmente nulo
     */
    public Object getObjetoRelacionadoAtual() {
        Acao atual = getAtual();
        return atual == null ? null : atual.getObjetoRelacionado();
    }

    /**
     * Torna atual uma ação. As ações posteriores à atual são descartadas e a
     * nova entra no histórico, a não ser que já seja a atual.
     * @param acao ação de seleção do elemento visitado
     * @param objetosRelacionados objetos relacionados a esta visita
     */
    public void setAcaoAtual(Action acao, List objetosRelacionados) {
        // The check compares references against the current action only. Selecting the current
        // action again adds nothing, but an action found elsewhere in the history is added again.
        if (acao == null || acao == getAcaoAtual())
            return;
        // Drops the forward entries. For example, with five entries and posicao 1, entries 2 to 4
        // are removed before the new one is added.
        while (historico.size() > posicao + 1)
            historico.removeElementAt(historico.size() - 1);
        historico.addElement(new Acao(acao, this, objetosRelacionados));
        posicao = historico.size() - 1;
        atualiza();
    }

    /**
     * Retira do histórico todas as entradas de uma ação (por exemplo, de um
     * elemento excluído).
     * @param acao ação a ser retirada
     */
    public void removeAcao(Action acao) {
        if (acao == null)
            return;
        // The loop runs backwards, so a removal does not shift the indices still to be visited.
        for (int i = historico.size() - 1; i >= 0; i--) {
            if (((Acao) historico.elementAt(i)).getAcaoBase() == acao) {
                historico.removeElementAt(i);
                // A removal at or before the current entry moves posicao back by one. When the
                // current entry itself is removed, the entry before it becomes current.
                if (i <= posicao)
                    posicao--;
            }
        }
        // This happens only when entry 0 was current and was removed; the new first entry becomes
        // current. With an empty history posicao stays -1.
        if (posicao < 0 && !historico.isEmpty())
            posicao = 0;
        atualiza();
    }

    /**
     * Chamado por uma entrada do histórico escolhida nos botões: ela passa a
     * ser a atual, sem alterar o histórico.
     * @param acao entrada escolhida
     */
    void navega(Acao acao) {
        // indexOf matches by equals. An entry that was removed in the meantime is ignored.
        int indice = historico.indexOf(acao);
        if (indice != -1) {
            posicao = indice;
            atualiza();
        }
    }

    private Acao getAtual() {
        // Covers posicao -1 and any index left past the end.
        if (posicao < 0 || posicao >= historico.size())
            return null;
        return (Acao) historico.elementAt(posicao);
    }

    /**
     * Remonta os menus dos botões: o anterior mais próximo é a ação
     * principal de "Back", e o posterior mais próximo a de "Forward".
     */
    private void atualiza() {
        btVoltar.removeAllAcoes();
        // Back lists entries from the nearest to the oldest, and Forward from the nearest to the
        // newest.
        for (int i = posicao - 1; i >= 0; i--) {
            Acao acao = (Acao) historico.elementAt(i);
            // Each entry records the button it sits in, so the same entry can move between the two
            // menus as posicao changes.
            acao.setBotao(btVoltar);
            btVoltar.addAcao(acao);
        }
        btAvancar.removeAllAcoes();
        for (int i = posicao + 1; i < historico.size(); i++) {
            Acao acao = (Acao) historico.elementAt(i);
            acao.setBotao(btAvancar);
            btAvancar.addAcao(acao);
        }
    }
}
