package br.melvetro.cos.lens.odyssey.model.context;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * <p>Title: Diagrama de Contexto</p>
 * <p>Description: Diagrama de Contexto, subtipoVisao de um Diagrama</p>
 * Herda de Diagrama
 *
 */
public class DiagramaContexto extends Diagrama {

    /**
     * Construtor default.
     * Prepara a instancia deste objeto.CHAMAR METODO INSTANCIA PARA CADA OBJ.
     */

    public DiagramaContexto() {
        // Passes a null owner, so this instance is never registered with the documentation
        // manager; instancia with an owner builds a registered diagram.
        this(null);
    }

    /**
     * Construtor do objeto DiagramaContexto.
     * Salva o identificador que se refere a seu tipo (subtipoVisao).
     * Define seu nome na display do diagrama.
     * @param principal
     */
    public DiagramaContexto(ModeloAbstrato principal) {
        // 602 is this diagram's identifier, and ModeloContexto.podeInserir accepts it, so a
        // context view can hold this diagram.
        super(principal, "Context Diagram", 602);

        // Insere o novo DiagramaContexto no gerente do ambiente
        if (principal != null) {
            GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
            gerente.addComponente(this);
            gerente.associaComponenteCategoria(this, "Context Diagram");
        }
    }

    /**
     * Metodo que cria um outro objteo da mesma classe
     * @param obj objeto que sera a base da instancia
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new DiagramaContexto(obj);
    }

    /**
     * Testa se DiagramaContexto pode inserir um tipo de simbolo. Quando se adiconar
     * um tipo, alterar aqui
     * @param tipo int identificador
     * @return boolean
     */
    public boolean podeInserirLexico(int tipo){
        // 601 is the identifier NoContexto uses, so context nodes may be placed here.
        if ((tipo == 704) ||
            (tipo == 705) ||
            (tipo == 601) ||
            (tipo == 103))
            return true;
        else
            return false;
    }
}
