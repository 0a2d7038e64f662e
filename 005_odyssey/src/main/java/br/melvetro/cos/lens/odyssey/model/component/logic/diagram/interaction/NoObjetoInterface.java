package br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Objeto de um diagrama de interacao (codigo 1208): uma instancia que atende pelo tipo de
 * interface associado, cujos metodos as mensagens recebidas chamam.
 */
public class NoObjetoInterface extends No {

    /**
     * Null until setInterface is called, so readers must handle an object with no type.
     */
    private NoTipoInterface tipoInterface = null;

    public NoObjetoInterface() {
        this(null, null);
    }

    /**
     * Um nome nulo mantem "NewInterfaceObject". O objeto so e registrado na documentacao quando
     * tem pai.
     */
    public NoObjetoInterface(ModeloAbstrato pai, String nome) {
        // Code 1208 is the code DiagramaInteracao accepts for an object.
        super(pai, "NewInterfaceObject", 1208);
        if (nome != null)
            setNome(nome);
        if (pai != null) {
            GerenteDocumentacao mgr = GerenteDocumentacao.getInstancia();
            mgr.addComponente(this);
            mgr.associaComponenteCategoria(this, "Interface Object");
        }
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new NoObjetoInterface(pai, null);
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai, String nome) {
        return new NoObjetoInterface(pai, nome);
    }

    /** Tipo de interface do objeto; nulo ate ser escolhido. */
    public NoTipoInterface getInterface() {
        return tipoInterface;
    }

    public void setInterface(NoTipoInterface tipoInterface) {
        // Stores the type as given, null included; messages already aimed at this object are not
        // checked against it.
        this.tipoInterface = tipoInterface;
    }
}
