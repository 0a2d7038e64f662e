package br.melvetro.cos.lens.odyssey.model.business;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

/**
 * Associacao entre tipos de negocio (codigo 1103): papeis, multiplicidades e navegabilidade das
 * duas pontas, o tipo da ponta de origem e as marcas de associacao derivada e classificadora.
 */
public class LigAssociacaoTipoNegocio extends Ligacao {

    /** Valores de tipoOrigem, na ordem da lista do painel de edicao. */
    public static final int ASSOCIACAO = 0, AGREGACAO = 1, COMPOSICAO = 2;

    /**
     * Roles start empty rather than null; the setters below store null as given.
     */
    private String papelOrigem = new String(""), papelDestino = new String("");
    /**
     * As duas pontas comecam com "1", o primeiro valor das listas do painel de edicao, que recusa
     * uma multiplicidade vazia.
     */
    private String multiplicidadeOrigem = new String("1"), multiplicidadeDestino = new String("1");
    /**
     * Kept as an int, and setTipoOrigem stores any value, including ones outside ASSOCIACAO to
     * COMPOSICAO.
     */
    private int tipoOrigem = ASSOCIACAO;
    /** As duas pontas comecam sem navegabilidade explicita. */
    private boolean navegavelOrigem = false, navegavelDestino = false;
    /**
     * The derived and classifying flags are independent of each other and of tipoOrigem.
     */
    private boolean derivada = false;
    private boolean classificadora = false;

    public LigAssociacaoTipoNegocio() {
        this(null);
    }

    public LigAssociacaoTipoNegocio(ModeloAbstrato pai) {
        // 1103 is the code that DiagramaTipoNegocio and ModeloNegocio accept for type
        // associations.
        super(pai, "Type Association", 1103);
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new LigAssociacaoTipoNegocio(pai);
    }

    public String getPapelOrigem() {
        return papelOrigem;
    }

    public void setPapelOrigem(String papel) {
        this.papelOrigem = papel;
    }

    public String getPapelDestino() {
        return papelDestino;
    }

    public void setPapelDestino(String papel) {
        this.papelDestino = papel;
    }

    public String getMultiplicidadeOrigem() {
        return multiplicidadeOrigem;
    }

    public void setMultiplicidadeOrigem(String multiplicidade) {
        // Stored as text with no validation; the "1" default only holds until the first edit.
        this.multiplicidadeOrigem = multiplicidade;
    }

    public String getMultiplicidadeDestino() {
        return multiplicidadeDestino;
    }

    public void setMultiplicidadeDestino(String multiplicidade) {
        this.multiplicidadeDestino = multiplicidade;
    }

    /** 0 associacao, 1 agregacao, 2 composicao, vistos da ponta de origem. */
    public int getTipoOrigem() {
        return tipoOrigem;
    }

    public void setTipoOrigem(int tipo) {
        this.tipoOrigem = tipo;
    }

    public boolean isNavegavelOrigem() {
        return navegavelOrigem;
    }

    public void setNavegavelOrigem(boolean navegavel) {
        this.navegavelOrigem = navegavel;
    }

    public boolean isNavegavelDestino() {
        return navegavelDestino;
    }

    public void setNavegavelDestino(boolean navegavel) {
        this.navegavelDestino = navegavel;
    }

    public boolean isDerivada() {
        return derivada;
    }

    public void setDerivada(boolean derivada) {
        this.derivada = derivada;
    }

    public boolean isClassificadora() {
        return classificadora;
    }

    public void setClassificadora(boolean classificadora) {
        this.classificadora = classificadora;
    }

    /**
     * Indica se alguma ponta tem navegabilidade explicita; sem ela, os geradores deduzem a
     * navegacao pelas multiplicidades.
     */
    public boolean existeNavegacao() {
        // Either end alone is enough; only with both false does this return false.
        return navegavelOrigem || navegavelDestino;
    }
}
