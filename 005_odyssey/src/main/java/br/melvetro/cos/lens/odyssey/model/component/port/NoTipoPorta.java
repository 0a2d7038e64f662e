package br.melvetro.cos.lens.odyssey.model.component.port;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.generic.No;

import java.util.Vector;

/**
 * Tipo de porta (codigo 1213) de um componente logico, com as interfaces que fornece e exige. Como
 * no componente, cada interface tem no modelo sua ligacao de realizacao (1210) ou de dependencia
 * (1215).
 */
public class NoTipoPorta extends No {

    /**
     * No add method here creates a link. The insere methods only fill the lists, and only the
     * atualiza methods create or remove links.
     */
    private Vector interfacesFornecidas = new Vector();
    private Vector interfacesExigidas = new Vector();

    public NoTipoPorta() {
        this(null, null);
    }

    /** Um nome nulo mantem "NewPortType". */
    public NoTipoPorta(ModeloAbstrato pai, String nome) {
        // Unlike a component, a port type is never registered in the documentation manager, with
        // or without a parent.
        super(pai, "NewPortType", 1213);
        if (nome != null)
            setNome(nome);
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new NoTipoPorta(pai, null);
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai, String nome) {
        return new NoTipoPorta(pai, nome);
    }

    public Vector getInterfacesFornecidas() {
        return interfacesFornecidas;
    }

    public void setInterfacesFornecidas(Vector interfaces) {
        // Replaces the list itself without touching the links already in the model.
        this.interfacesFornecidas = interfaces;
    }

    /** Retorna false quando a interface ja era fornecida. */
    public boolean insereInterfaceFornecida(NoTipoInterface interfaceTipo) {
        if (interfacesFornecidas.contains(interfaceTipo))
            return false;
        interfacesFornecidas.addElement(interfaceTipo);
        return true;
    }

    public void removeInterfaceFornecida(NoTipoInterface interfaceTipo) {
        interfacesFornecidas.removeElement(interfaceTipo);
    }

    /** Passa a fornecer exatamente as interfaces da lista, acertando as ligacoes de realizacao. */
    public void atualizaInterfacesFornecidas(SerializableListModel lista) {
        // The port is the owner, so new links start at the port and only the port's own links are
        // removed.
        NoComponente.atualizaInterfaces(this, interfacesFornecidas, lista, 1210);
    }

    public Vector getInterfacesExigidas() {
        return interfacesExigidas;
    }

    public void setInterfacesExigidas(Vector interfaces) {
        this.interfacesExigidas = interfaces;
    }

    /** Retorna false quando a interface ja era exigida. */
    public boolean insereInterfaceExigida(NoTipoInterface interfaceTipo) {
        if (interfacesExigidas.contains(interfaceTipo))
            return false;
        interfacesExigidas.addElement(interfaceTipo);
        return true;
    }

    public void removeInterfaceExigida(NoTipoInterface interfaceTipo) {
        interfacesExigidas.removeElement(interfaceTipo);
    }

    /** Passa a exigir exatamente as interfaces da lista, acertando as ligacoes de dependencia. */
    public void atualizaInterfacesExigidas(SerializableListModel lista) {
        NoComponente.atualizaInterfaces(this, interfacesExigidas, lista, 1215);
    }
}
