package br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

/**
 * Mensagem entre objetos de um diagrama de interacao (codigo 1207). Opcionalmente chama um metodo
 * da interface do objeto de destino e traz o texto dos parametros e da guarda.
 */
public class LigMensagemInteracao extends Ligacao {

    /** Valores de sincronismo, na ordem da lista do painel de edicao. */
    public static final int ASSINCRONA = 0;
    /**
     * These numbers are positions in the edit panel list, so keep them in step with that list's
     * order.
     */
    public static final int SINCRONA = 1;

    /** Valores de tipo, na ordem da lista do painel de edicao. */
    public static final int COMUM = 0;
    public static final int ITERACOES = 1;
    public static final int RETORNO = 2;

    /**
     * A new message names no method, has empty parameter and guard text, and is asynchronous and
     * common.
     */
    private MetodoInterface metodo = null;
    private String parametros = new String("");
    private String guarda = new String("");
    private int sincronismo = ASSINCRONA;
    private int tipo = COMUM;

    public LigMensagemInteracao() {
        this(null);
    }

    public LigMensagemInteracao(ModeloAbstrato pai) {
        // Unlike the nodes, a message is not registered in the documentation manager.
        super(pai, "Message", 1207);
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new LigMensagemInteracao(pai);
    }

    public String getGuarda() {
        return guarda;
    }

    public void setGuarda(String guarda) {
        this.guarda = guarda;
    }

    public String getParametros() {
        return parametros;
    }

    public void setParametros(String parametros) {
        this.parametros = parametros;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        // Not checked against COMUM, ITERACOES or RETORNO; setSincronismo likewise accepts any
        // int.
        this.tipo = tipo;
    }

    public int getSincronismo() {
        return sincronismo;
    }

    public void setSincronismo(int sincronismo) {
        this.sincronismo = sincronismo;
    }

    /** Metodo chamado no objeto de destino; nulo quando a mensagem nao nomeia metodo. */
    public MetodoInterface getMetodo() {
        return metodo;
    }

    public void setMetodo(MetodoInterface metodo) {
        this.metodo = metodo;
    }
}
