/*
 * Edits the method list of an interface type in a "Methods" tab. copiaDadosEdicao gives the nested
 * panel the edited type and a list model built from the type's methods. capturaDadosEdicao calls
 * salvaDados on the panel and writes the model back to the type as an array.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.interfaze;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;

/**
 * Aba "Methods" de um tipo de interface: edita os metodos num {@link PanelEdicaoMetodosInterface}.
 */
public class PainelMetodosInterface extends PainelEdicaoCategoria {

    private PanelEdicaoMetodosInterface painelMetodos;

    public PainelMetodosInterface() {
        super();
        setTitulo("Methods");
        // Built with no type; copiaDadosEdicao sets the edited type before each edit.
        painelMetodos = new PanelEdicaoMetodosInterface(null);
        setLayout(new BorderLayout());
        add(painelMetodos);
    }

    /** Edita uma copia da lista de metodos; novos metodos pertencem ao tipo editado. */
    public void copiaDadosEdicao(ModeloAbstrato obj) {
        // obj must be a NoTipoInterface; any other model makes this cast throw ClassCastException.
        NoTipoInterface tipoInterface = (NoTipoInterface) obj;
        painelMetodos.setTipoInterface(tipoInterface);
        MetodoInterface[] metodos = tipoInterface.getMetodos();
        // A null method array becomes an empty model, so the panel always gets a list.
        painelMetodos.mudaLista(new SerializableListModel(metodos != null ? metodos : new MetodoInterface[0]));
    }

    public boolean capturaDadosEdicao(ModeloAbstrato obj) {
        NoTipoInterface tipoInterface = (NoTipoInterface) obj;
        painelMetodos.salvaDados();
        SerializableListModel lista = (SerializableListModel) painelMetodos.getLista();
        // The array is sized from the model and filled by copyInto, so it replaces the type's
        // whole method list.
        MetodoInterface[] metodos = new MetodoInterface[lista.size()];
        lista.copyInto(metodos);
        tipoInterface.setMetodos(metodos);
        return true;
    }
}
