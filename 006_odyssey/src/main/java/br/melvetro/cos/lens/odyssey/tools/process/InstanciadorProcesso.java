/*
 * Runs a process-instantiation wizard: the constructor shows it, and the callbacks check each
 * step. Without a knowledge base, the wizard starts with a root-process selection panel and is
 * followed by a role/user panel. With a base, it shows only the role/user panel, filled with that
 * base's refreshed roles. avancar builds the base from the chosen root process. finalizar merges
 * the Prolog events of every role into the base and sets instanciado, which callers read through
 * isInstanciado together with getBaseConhecimento.
 */
package br.melvetro.cos.lens.odyssey.tools.process;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class InstanciadorProcesso implements IWizardDialog {
    private WizardDialog wizard = null;
    /**
     * The ordered panels given to the wizard. avancar may remove the last one, and finalizar
     * checks for that by looking at the last element.
     */
    Vector paineis = null;
    private PainelSelecaoProcessoRaiz painelSelecaoProcessoRaiz = null;
    private PainelAsociacaoPapeisUsuarios painelAsociacaoPapeisUsuarios = null;
    private boolean instanciado = false;
    private BaseConhecimento base = null;
    private List papeis = null;

    public InstanciadorProcesso(JFrame janela, BaseConhecimento base) {
        this.base = base;
        paineis = new Vector();
        if (base == null) {
            Vector processos = Ambiente.getInstancia().getInfraEstrutura().pegaListaItens(801);
            painelSelecaoProcessoRaiz = new PainelSelecaoProcessoRaiz(processos);
            paineis.add(painelSelecaoProcessoRaiz);
        }
        Vector usuarios = Ambiente.getInstancia().getInfraEstrutura().pegaListaItens(901);
        painelAsociacaoPapeisUsuarios = new PainelAsociacaoPapeisUsuarios(usuarios);
        paineis.add(painelAsociacaoPapeisUsuarios);
        if (base != null) {
            // The base is refreshed before its roles are read, so the panel lists its current
            // roles.
            base.atualizaBase();
            papeis = base.getPapeis();
            painelAsociacaoPapeisUsuarios.setPapeis(papeis);
        }
        wizard = new WizardDialog(janela, Icone.getInstancia().getIcone("icones/genericos/gears.gif"),
                "Process Instantiation Wizard", true, this, paineis);
        wizard.setVisible(true);
    }

    public boolean isInstanciado() {
        return instanciado;
    }

    public BaseConhecimento getBaseConhecimento() {
        return base;
    }

    public boolean avancar() {
        // if we're in the first panel, configure the roles of the selected root process
        if (wizard.getIndicePainelAtual() == 0) {
            if (painelSelecaoProcessoRaiz.isComProcesso()) {
                NoProcesso procRaiz = painelSelecaoProcessoRaiz.getProcessoSelecionado();
                if (procRaiz == null) {
                    JOptionPane.showMessageDialog(wizard, "You must select a root process!", "Process Wizard", JOptionPane.WARNING_MESSAGE);
                    // No base is built while no process is selected.
                    return false;
                }
                else {
                    // A new base replaces any earlier one. Going back and picking another process
                    // therefore rebuilds the role list from that process.
                    base = new BaseConhecimento(procRaiz);
                    papeis = base.getPapeis();
                    painelAsociacaoPapeisUsuarios.setPapeis(papeis);
                }
            }
            else {
                // Choosing not to instantiate removes the role panel from the shared vector. It is
                // then no longer the last panel, so finalizar adds no events and instanciado stays
                // false.
                paineis.remove(painelAsociacaoPapeisUsuarios);
            }
        }
        return true;
    }

    public boolean voltar() {
        return true;
    }

    public boolean fechar() {
        return true;
    }

    public boolean finalizar() {
        // The role step counts as done only if the role panel is still the last panel.
        Object ultimoPainel = paineis.lastElement();
        if (ultimoPainel == painelAsociacaoPapeisUsuarios) {
            // add events to the knowledge base
            List eventosBaseConhecimento = new ArrayList();
            int i;
            for (i = 0; i < papeis.size(); i++) {
                Papel papel = (Papel) papeis.get(i);
                List eventosPapel = papel.getProlog();
                // A role with no events stops the whole finish. For example, with role A giving 2
                // events and role B giving 0, the warning appears, and A's events were only
                // gathered in the local list, so nothing reaches the base.
                if (eventosPapel.size() == 0) {
                    JOptionPane.showMessageDialog(wizard, "You must assign at least one user to each role!",
                            "Process Wizard", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
                eventosBaseConhecimento.addAll(eventosPapel);
            }
            // Events are added in one batch, only after every role has passed the check.
            base.getProlog().addClausulas(eventosBaseConhecimento.iterator());

            instanciado = true;
        }
        return true;
    }

    public void ajuda() {
        JOptionPane.showMessageDialog(null, "Sorry! This feature is under construction.\nHelp will come soon.",
                "Process Wizard Help", JOptionPane.INFORMATION_MESSAGE);
    }
}
