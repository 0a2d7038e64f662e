package br.melvetro.cos.lens.odyssey.model.component.logic;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Implementacao de um componente logico (codigo 1211): linguagem, tecnologia e o pacote que a
 * implementa.
 */
public class NoImplementacaoComponente extends No {

    // Valor calculado da classe sem getTecnologia, para que os arquivos ja gravados sejam lidos.
    private static final long serialVersionUID = 8255268892295114199L;
    /**
     * A new implementation defaults to language "Java", an empty technology and no package.
     */
    private String linguagem = new String("Java");
    private String tecnologia = new String("");
    private NoPacote pacote = null;

    public NoImplementacaoComponente() {
        this(null, null);
    }

    /**
     * Um nome nulo mantem "NewComponentImplementation". A implementacao so e registrada na
     * documentacao quando tem pai.
     */
    public NoImplementacaoComponente(ModeloAbstrato pai, String nome) {
        // Code 1211 is one of the codes NoComponente accepts as a child.
        super(pai, "NewComponentImplementation", 1211);
        if (nome != null)
            setNome(nome);
        // A null parent, as from the no-argument constructor, keeps the implementation out of the
        // documentation manager.
        if (pai != null) {
            GerenteDocumentacao mgr = GerenteDocumentacao.getInstancia();
            mgr.addComponente(this);
            mgr.associaComponenteCategoria(this, "Component Implementation");
        }
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new NoImplementacaoComponente(pai, null);
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai, String nome) {
        return new NoImplementacaoComponente(pai, nome);
    }

    public String getLinguagem() {
        return linguagem;
    }

    public void setLinguagem(String linguagem) {
        this.linguagem = linguagem;
    }

    public String getTecnologia() {
        return tecnologia;
    }

    public void setTecnologia(String tecnologia) {
        this.tecnologia = tecnologia;
    }

    public NoPacote getPacote() {
        return pacote;
    }

    public void setPacote(NoPacote pacote) {
        this.pacote = pacote;
    }
}
