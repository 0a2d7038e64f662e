package br.melvetro.cos.lens.odyssey.model.business;

import java.io.Serializable;

/**
 * Parametro de um atributo parametrizado (ou de criacao de um tipo de negocio): aponta um atributo
 * e o tipo de negocio que o possui.
 */
public class ParametroAtributo implements Serializable {

    private NoTipoNegocio tipoNegocio = null;
    private Atributo atributo = null;

    /** Cria um parametro ainda sem tipo e sem atributo. */
    public ParametroAtributo() {
    }

    public NoTipoNegocio getTipoNegocio() {
        return tipoNegocio;
    }

    public void setTipoNegocio(NoTipoNegocio tipoNegocio) {
        this.tipoNegocio = tipoNegocio;
    }

    public Atributo getAtributo() {
        return atributo;
    }

    public void setAtributo(Atributo atributo) {
        this.atributo = atributo;
    }

    /**
     * Dois parametros sao iguais quando apontam o mesmo tipo e o mesmo atributo (por identidade),
     * pois as listas de selecao montam um parametro novo para cada atributo oferecido.
     */
    public boolean equals(Object outro) {
        if (!(outro instanceof ParametroAtributo))
            return false;
        ParametroAtributo p = (ParametroAtributo) outro;
        // Either side may be null; two parameters with neither type nor attribute are equal.
        return p.tipoNegocio == tipoNegocio && p.atributo == atributo;
    }

    public int hashCode() {
        // Identity hashes match the identity test in equals, so equal parameters share a hash.
        // identityHashCode(null) is 0, so an empty parameter hashes to 0.
        return System.identityHashCode(tipoNegocio) * 31 + System.identityHashCode(atributo);
    }

    /** Mostra o parametro nas listas como "Tipo.atributo", por exemplo "Cliente.cpf". */
    public String toString() {
        // A missing side shows as empty: "." for an empty parameter, or "Cliente." when there is
        // no attribute.
        String tipo = (tipoNegocio != null) ? tipoNegocio.getNome() : "";
        String nome = (atributo != null) ? atributo.getNome() : "";
        return tipo + "." + nome;
    }
}
