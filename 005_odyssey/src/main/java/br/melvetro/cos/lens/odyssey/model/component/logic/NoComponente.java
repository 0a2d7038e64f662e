package br.melvetro.cos.lens.odyssey.model.component.logic;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.Vector;

/**
 * Componente logico (codigo 1203) da arquitetura: interfaces fornecidas e exigidas, os elementos
 * que gerencia (tipos de negocio, ou features nos componentes de infraestrutura), os casos de uso
 * que realiza e, num componente agrupador, os componentes que agrupa. Cada interface fornecida tem
 * no modelo uma ligacao de realizacao (1210) e cada exigida uma de dependencia (1215); e por elas
 * que os diagramas de componentes desenham o componente ligado as suas interfaces.
 */
public class NoComponente extends No {

    /**
     * Holds NoTipoInterface entries with no repeats. Entries added by addInterfaceFornecida or
     * atualizaInterfacesFornecidas get a realization link; entries added by
     * insereInterfaceFornecida do not.
     */
    private Vector interfacesFornecidas = new Vector();
    private Vector interfacesExigidas = new Vector();
    /** Tipos de negocio gerenciados; nos componentes de infraestrutura, as features gerenciadas. */
    private Vector tiposGerenciados = new Vector();
    private Vector casosUsoRealizados = new Vector();
    private Vector componentesGerenciados = new Vector();
    /** 0 invariante, 1 variante, 2 ponto de variacao. */
    private int tipoVariabilidade = 0;
    /**
     * A new component is mandatory and invariant until the setters change it.
     */
    private boolean mandatory = true;

    public NoComponente() {
        // A null parent keeps the default name and leaves the component out of the documentation
        // manager.
        this(null, null);
    }

    /**
     * Um nome nulo mantem "NewLogicalComponent". O componente so e registrado na documentacao
     * quando tem pai.
     */
    public NoComponente(ModeloAbstrato pai, String nome) {
        // Code 1203 is the code DiagramaComponentesLogicos accepts for a component.
        super(pai, "NewLogicalComponent", 1203);
        if (nome != null)
            setNome(nome);
        if (pai != null) {
            GerenteDocumentacao mgr = GerenteDocumentacao.getInstancia();
            mgr.addComponente(this);
            mgr.associaComponenteCategoria(this, "Component");
        }
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new NoComponente(pai, null);
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai, String nome) {
        return new NoComponente(pai, nome);
    }

    /**
     * Portas, implementacoes e os diagramas do componente (interacao, estados, classes e
     * componentes logicos).
     */
    public boolean podeInserir(int tipo) {
        // 1213 is a port type, 1211 an implementation, and 1206 and 1209 are the interaction and
        // logical component diagrams. Every other code is refused.
        return (tipo == 1213) ||
            (tipo == 1211) ||
            (tipo == 1206) ||
            (tipo == 401) ||
            (tipo == 301) ||
            (tipo == 1209);
    }

    // ----- interfaces fornecidas -----

    public Vector getInterfacesFornecidas() {
        return interfacesFornecidas;
    }

    public void setInterfacesFornecidas(Vector interfaces) {
        // Stores the given vector itself and touches no link, so the links in the model can fall
        // out of step with the list.
        this.interfacesFornecidas = interfaces;
    }

    public int getQuantidadeInterfacesFornecidas() {
        return interfacesFornecidas.size();
    }

    public NoTipoInterface getInterfaceFornecidaAt(int indice) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus 1.
        return (NoTipoInterface) interfacesFornecidas.elementAt(indice);
    }

    /**
     * Acrescenta a interface a lista, sem criar ligacao (o editor de diagramas cria a sua).
     * Retorna false quando ela ja estava na lista.
     */
    public boolean insereInterfaceFornecida(NoTipoInterface interfaceTipo) {
        if (interfacesFornecidas.contains(interfaceTipo))
            return false;
        interfacesFornecidas.addElement(interfaceTipo);
        return true;
    }

    /** Acrescenta a interface e cria no modelo a ligacao de realizacao (1210) que a mostra. */
    public void addInterfaceFornecida(NoTipoInterface interfaceTipo) {
        // The link is created only for a newly inserted interface, so repeating the call never
        // adds a second realization link.
        if (insereInterfaceFornecida(interfaceTipo))
            criaLigacaoInterface(this, 1210, interfaceTipo);
    }

    /** Retira a interface da lista; a ligacao e retirada por quem chama. */
    public void removeInterfaceFornecida(NoTipoInterface interfaceTipo) {
        // Removes the first match only, and does nothing when the interface is absent.
        interfacesFornecidas.removeElement(interfaceTipo);
    }

    /** Passa a fornecer exatamente as interfaces da lista, acertando as ligacoes de realizacao. */
    public void atualizaInterfacesFornecidas(SerializableListModel lista) {
        atualizaInterfaces(this, interfacesFornecidas, lista, 1210);
    }

    // ----- interfaces exigidas -----

    public Vector getInterfacesExigidas() {
        return interfacesExigidas;
    }

    public void setInterfacesExigidas(Vector interfaces) {
        this.interfacesExigidas = interfaces;
    }

    public int getQuantidadeInterfacesExigidas() {
        return interfacesExigidas.size();
    }

    public NoTipoInterface getInterfaceExigidaAt(int indice) {
        return (NoTipoInterface) interfacesExigidas.elementAt(indice);
    }

    /** Como insereInterfaceFornecida, para as interfaces exigidas. */
    public boolean insereInterfaceExigida(NoTipoInterface interfaceTipo) {
        if (interfacesExigidas.contains(interfaceTipo))
            return false;
        interfacesExigidas.addElement(interfaceTipo);
        return true;
    }

    /** Acrescenta a interface e cria no modelo a ligacao de dependencia (1215) que a mostra. */
    public void addInterfaceExigida(NoTipoInterface interfaceTipo) {
        if (insereInterfaceExigida(interfaceTipo))
            criaLigacaoInterface(this, 1215, interfaceTipo);
    }

    public void removeInterfaceExigida(NoTipoInterface interfaceTipo) {
        interfacesExigidas.removeElement(interfaceTipo);
    }

    /** Passa a exigir exatamente as interfaces da lista, acertando as ligacoes de dependencia. */
    public void atualizaInterfacesExigidas(SerializableListModel lista) {
        atualizaInterfaces(this, interfacesExigidas, lista, 1215);
    }

    // ----- elementos gerenciados -----

    public Vector getTiposGerenciados() {
        return tiposGerenciados;
    }

    public void setTiposGerenciados(Vector tipos) {
        this.tiposGerenciados = tipos;
    }

    public int getQuantidadeTiposGerenciados() {
        return tiposGerenciados.size();
    }

    /** Tipo de negocio (ou, num componente de infraestrutura, feature) na posicao dada. */
    public ModeloAbstrato getTipoGerenciadoAt(int indice) {
        // The cast is to ModeloAbstrato, not NoTipoNegocio, because the same list also holds
        // FeatureBase entries.
        return (ModeloAbstrato) tiposGerenciados.elementAt(indice);
    }

    public void addTipoGerenciado(NoTipoNegocio tipo) {
        if (!tiposGerenciados.contains(tipo))
            tiposGerenciados.addElement(tipo);
    }

    /** Um componente de infraestrutura ou utilitario gerencia features no lugar de tipos. */
    public void addFeatureGerenciados(FeatureBase feature) {
        if (!tiposGerenciados.contains(feature))
            tiposGerenciados.addElement(feature);
    }

    public boolean gerenciaTipoNegocio(NoTipoNegocio tipo) {
        return tiposGerenciados.contains(tipo);
    }

    public Vector getCasosUsoRealizados() {
        return casosUsoRealizados;
    }

    public void setCasosUsoRealizados(Vector casosUso) {
        this.casosUsoRealizados = casosUso;
    }

    /** Componentes agrupados por um componente agrupador ("Grouping Component"). */
    public Vector getComponentesGerenciados() {
        return componentesGerenciados;
    }

    public void setComponentesGerenciados(Vector componentes) {
        this.componentesGerenciados = componentes;
    }

    public int getTipoVariabilidade() {
        return tipoVariabilidade;
    }

    public void setTipoVariabilidade(int tipoVariabilidade) {
        // Not range checked; values other than 0, 1 or 2 are stored as given.
        this.tipoVariabilidade = tipoVariabilidade;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    // ----- ligacoes com as interfaces -----

    /**
     * Indica se o modelo ja tem uma ligacao do mesmo tipo, com a mesma origem e o mesmo destino da
     * ligacao dada (que pode ainda estar fora do modelo).
     */
    public boolean existeLigacao(ModeloAbstrato modelo, Ligacao ligacao) {
        return possuiLigacao(modelo, ligacao);
    }

    private static boolean possuiLigacao(ModeloAbstrato modelo, Ligacao ligacao) {
        // Only links with the same identifier as the given one are compared.
        Vector ligacoes = modelo.pegaListaItens(ligacao.getIdentificador());
        for (int i = 0; i < ligacoes.size(); i++) {
            Ligacao outra = (Ligacao) ligacoes.elementAt(i);
            // Comparison is by identity. Skipping the link itself lets a link already in the model
            // be checked without matching itself.
            if (outra != ligacao && outra.getOrigem() == ligacao.getOrigem()
                    && outra.getDestino() == ligacao.getDestino())
                return true;
        }
        return false;
    }

    /**
     * Cria, no modelo que guarda esse tipo de ligacao (o modelo logico de componentes), a ligacao
     * do dono (componente ou porta) com a interface, se ainda nao existir. Sem modelo logico (dono
     * fora de um dominio), nada e criado.
     */
    public static void criaLigacaoInterface(No dono, int tipoLigacao, NoTipoInterface interfaceTipo) {
        // A null model means the root has none for this link code, and nothing is created.
        ModeloAbstrato modelo = dono.pegaRaiz().pegaModeloCategoria(tipoLigacao);
        if (modelo == null)
            return;
        // The factory must return a Ligacao for this code, or the cast throws ClassCastException.
        Ligacao ligacao = (Ligacao) FabricaSemanticos.getInstancia().fabrica(tipoLigacao, modelo);
        ligacao.setOrigem(dono);
        ligacao.setDestino(interfaceTipo);
        // Inserting only when no equal link exists keeps repeated calls from duplicating
        // realization or dependency links.
        if (!possuiLigacao(modelo, ligacao))
            modelo.insere(ligacao);
    }

    /**
     * Deixa em atuais exatamente as interfaces da lista: as que saem perdem suas ligacoes do tipo
     * dado (e as arestas dos diagramas), as que entram ganham uma.
     */
    public static void atualizaInterfaces(No dono, Vector atuais, SerializableListModel lista, int tipoLigacao) {
        ModeloAbstrato raiz = dono.pegaRaiz();
        // Walks backwards so that removeElementAt does not shift the entries still to be visited.
        for (int i = atuais.size() - 1; i >= 0; i--) {
            Object interfaceTipo = atuais.elementAt(i);
            if (lista.contains(interfaceTipo))
                continue;
            atuais.removeElementAt(i);
            Vector ligacoes = raiz.pegaListaItens(tipoLigacao);
            for (int j = 0; j < ligacoes.size(); j++) {
                Ligacao ligacao = (Ligacao) ligacoes.elementAt(j);
                // Only links from this owner to the removed interface go; links from other
                // components or ports to it stay.
                if (ligacao.getOrigem() == dono && ligacao.getDestino() == interfaceTipo)
                    raiz.removeReferencias(ligacao);
            }
        }
        // Example: atuais [A, B] with lista [B, C] loses A and its links, keeps B, and gains C
        // with a new link, ending as [B, C].
        for (int i = 0; i < lista.size(); i++) {
            // Every entry of lista must be a NoTipoInterface, or the cast throws
            // ClassCastException.
            NoTipoInterface interfaceTipo = (NoTipoInterface) lista.elementAt(i);
            // This check also keeps a repeated entry in lista from being added twice.
            if (!atuais.contains(interfaceTipo)) {
                atuais.addElement(interfaceTipo);
                criaLigacaoInterface(dono, tipoLigacao, interfaceTipo);
            }
        }
    }
}
