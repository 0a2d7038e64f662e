package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.io.Serializable;
import java.util.Vector;

/**
 * Classe que representa um domínio de negócio.
 */
public class Dominio extends ConjuntoModelos implements Serializable
{

    private Vector mudancas = null;

    // conjunto de aplicacoes arquitetadas sobre o dominio
    private SerializableListModel aplicacoes;

    /**
     * Only ever set to true; no method clears it.
     */
    private boolean carregado = false;

    // nome do arquivo de persistencia associado ao dominio
    private String nomeBase;

    /**
     * Dominio foi carregado do bando de dados ou nao<br>
     * Usado para nao ler/escrever mais de uma vez
     */
    public void setCarregado()
    {
        this.carregado = true;
    }

    public boolean isCarregado()
    {
        return this.carregado;
    }

    public SerializableListModel getAplicacoes()
    {
        return aplicacoes;
    }

    /**
     * Any exception, such as an index out of range, is printed and gives null.
     */
    public Aplicacao pegaAplicacao(int i)
    {
        try
        {
            return (Aplicacao) aplicacoes.elementAt(i);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public Dominio(String nome)
    {
        super(nome, Categoria.idModeloDominio);
        this.aplicacoes = new SerializableListModel();
        setNovo(true);
        // The persistence file name comes from the name at construction, e.g. "Vendas" gives
        // "Vendas.goa"; a later rename does not change it.
        this.nomeBase = getNome() + ".goa";
        this.mudancas = new Vector();

        // The six submodels are inserted in this order: component, class, use case, business,
        // features, context.
        novoModeloComponente();
        novoModeloClasses();
        novoModeloUseCase();
        novoModeloNegocio();
        novoModeloFeatures();
        novoModeloContexo();

        // Registers the domain with the documentation manager under the "Domain Model" category.
        GerenteDocumentacao documentador = GerenteDocumentacao.getInstancia();
        documentador.addComponente(this);
        documentador.associaComponenteCategoria(this, "Domain Model");
    }

    // novo modelo de Use Cases
    public void novoModeloUseCase()
    {
        insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
                Categoria.idModeloUseCase, this));
    }

    // novo modelo de Classes
    public void novoModeloClasses()
    {
        insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
                Categoria.idModeloClasse, this));
    }

    // novo modelo de Contexto
    public void novoModeloContexo()
    {
        insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
                Categoria.idModeloContexto, this));
    }

    // novo modelo de features
    public void novoModeloFeatures()
    {
        insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
                Categoria.idModeloFeatures, this));
    }

    // novo modelo de Tipos de Negocio
    public void novoModeloNegocio()
    {
        insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
                Categoria.idModeloNegocio, this));
    }

    // novo modelo de Componentes
    public void novoModeloComponente()
    {
        insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
                Categoria.idModeloComponente, this));
    }

    @Override
    public boolean podeInserir(int tipo)
    {
        // Only the six model kinds created in the constructor, plus packages, may be inserted.
        return tipo == Categoria.idModeloClasse
                || tipo == Categoria.idModeloUseCase
                || tipo == Categoria.idModeloContexto
                || tipo == Categoria.idModeloFeatures
                || tipo == Categoria.idModeloNegocio
                || tipo == Categoria.idModeloComponente || tipo == Categoria.idPacote;
    }
}
