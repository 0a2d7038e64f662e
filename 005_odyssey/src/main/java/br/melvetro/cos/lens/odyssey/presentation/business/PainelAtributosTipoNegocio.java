package br.melvetro.cos.lens.odyssey.presentation.business;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;

/**
 * Aba "Attributes" de um tipo de negocio: edita a lista de atributos num
 * {@link PanelEdicaoAtributos}.
 */
public class PainelAtributosTipoNegocio extends PainelEdicaoCategoria {

    private PanelEdicaoAtributos painelAtributos;

    public PainelAtributosTipoNegocio() {
        super();
        // Built with no type; copiaDadosEdicao supplies the edited type before each edit.
        painelAtributos = new PanelEdicaoAtributos(null);
        setTitulo("Attributes");
        setLayout(new BorderLayout());
        add(painelAtributos);
    }

    /** Edita uma copia da lista de atributos; o tipo so muda em capturaDadosEdicao. */
    public void copiaDadosEdicao(ModeloAbstrato obj) {
        // obj must be a NoTipoNegocio; any other model throws ClassCastException.
        NoTipoNegocio tipoNegocio = (NoTipoNegocio) obj;
        painelAtributos.setTipoNegocioEditado(tipoNegocio);
        painelAtributos.mudaLista(new SerializableListModel(tipoNegocio.getAtributos()));
    }

    public boolean capturaDadosEdicao(ModeloAbstrato obj) {
        NoTipoNegocio tipoNegocio = (NoTipoNegocio) obj;
        // Guarda a edicao pendente do atributo selecionado antes de ler a lista.
        painelAtributos.salvaDados();
        SerializableListModel lista = (SerializableListModel) painelAtributos.getLista();
        // The array has exactly the list's size, so an empty list stores an empty array, not null.
        Atributo[] atributos = new Atributo[lista.size()];
        lista.copyInto(atributos);
        tipoNegocio.setAtributos(atributos);
        // This tab never refuses the edit.
        return true;
    }
}
