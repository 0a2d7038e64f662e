package br.melvetro.cos.lens.odyssey.model.business;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Tipo de negocio (codigo 1101) do modelo de negocio: atributos, plural, variabilidade, os tipos de
 * que depende para ser identificado e os parametros de sua criacao. O gerador de arquitetura marca
 * os tipos ja agrupados em componentes.
 */
public class NoTipoNegocio extends No {

    /** Atributos do tipo; nunca nulo. */
    private Atributo[] atributos = new Atributo[0];
    /** Plural do nome; vazio ate ser editado. */
    private String plural = new String("");
    /** 0 invariante, 1 variante, 2 ponto de variacao. */
    private int tipoVariabilidade = 0;
    /**
     * Starts true, so a new type counts as mandatory until edited.
     */
    private boolean mandatory = true;
    /** Tipos de negocio de que este depende para ser identificado unicamente. */
    private Object[] dependenciasIdentificacao = new Object[0];
    /** Tipos de negocio ou parametros de atributo pedidos na criacao de uma instancia. */
    private Object[] parametrosCriacao = new Object[0];
    /** Marca usada pelo agente de agrupamento da geracao de componentes. */
    private boolean agrupado = false;

    public NoTipoNegocio() {
        this(null, null);
    }

    /**
     * Um nome nulo mantem "NewBusinessType". O tipo so e registrado na documentacao quando tem pai.
     */
    public NoTipoNegocio(ModeloAbstrato pai, String nome) {
        // The superclass receives the default name; a non-null name replaces it afterwards.
        super(pai, "NewBusinessType", 1101);
        if (nome != null)
            setNome(nome);
        // Registration runs after the name is set, so the documentation manager receives the type
        // under its final name.
        if (pai != null) {
            GerenteDocumentacao mgr = GerenteDocumentacao.getInstancia();
            mgr.addComponente(this);
            mgr.associaComponenteCategoria(this, "Business Type");
        }
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new NoTipoNegocio(pai, null);
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai, String nome) {
        return new NoTipoNegocio(pai, nome);
    }

    public Atributo[] getAtributos() {
        return atributos;
    }

    /** Um array nulo e guardado como vazio. */
    public void setAtributos(Atributo[] atributos) {
        this.atributos = (atributos != null) ? atributos : new Atributo[0];
    }

    /** Acrescenta o atributo ao fim do array de atributos. */
    public void insereAtributo(Atributo atributo) {
        // No duplicate check, so the same attribute can be appended twice. For example, 3
        // attributes become a new 4-slot array with the new one at index 3.
        Atributo[] novos = new Atributo[atributos.length + 1];
        System.arraycopy(atributos, 0, novos, 0, atributos.length);
        novos[atributos.length] = atributo;
        // A new array is assigned instead of changing the old one, so arrays already returned by
        // getAtributos keep their old contents.
        atributos = novos;
    }

    /**
     * Vazio ate ser editado; o painel de edicao mostra o campo vazio e, ao gravar, completa o
     * plural com o nome seguido de "s" (por exemplo "Order" da "Orders").
     */
    public String getPlural() {
        return plural;
    }

    public void setPlural(String plural) {
        this.plural = plural;
    }

    public int getTipoVariabilidade() {
        return tipoVariabilidade;
    }

    public void setTipoVariabilidade(int tipoVariabilidade) {
        this.tipoVariabilidade = tipoVariabilidade;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public Object[] getDependenciasIdentificacao() {
        return dependenciasIdentificacao;
    }

    public void setDependenciasIdentificacao(Object[] dependencias) {
        // Elements are typed Object, so anything can be stored; isDependente compares them by
        // identity only.
        this.dependenciasIdentificacao = (dependencias != null) ? dependencias : new Object[0];
    }

    public Object[] getParametrosCriacao() {
        return parametrosCriacao;
    }

    public void setParametrosCriacao(Object[] parametros) {
        this.parametrosCriacao = (parametros != null) ? parametros : new Object[0];
    }

    /** Indica se o tipo ja depende de outro para sua identificacao. */
    public boolean isDependente(NoTipoNegocio tipo) {
        // Compares references, not equals; a null argument matches a null element.
        for (int i = 0; i < dependenciasIdentificacao.length; i++)
            if (dependenciasIdentificacao[i] == tipo)
                return true;
        return false;
    }

    /** Acrescenta o tipo as dependencias de identificacao, se ainda nao estiver la. */
    public void addDependencia(NoTipoNegocio tipo) {
        // Skipping duplicates keeps each type at most once when added here;
        // setDependenciasIdentificacao does not check.
        if (isDependente(tipo))
            return;
        Object[] novas = new Object[dependenciasIdentificacao.length + 1];
        System.arraycopy(dependenciasIdentificacao, 0, novas, 0, dependenciasIdentificacao.length);
        novas[dependenciasIdentificacao.length] = tipo;
        dependenciasIdentificacao = novas;
    }

    public void setAgrupado(boolean agrupado) {
        this.agrupado = agrupado;
    }

    public boolean wasAgrupado() {
        return agrupado;
    }
}
