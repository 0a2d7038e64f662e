/*
 * Callbacks a wizard consults before each move; returning false vetoes it.
 */
package br.melvetro.cos.lens.odyssey.components.windows;

public interface IWizardDialog {
    public boolean avancar();
    public boolean voltar();
    public boolean fechar();
    public boolean finalizar();
}
