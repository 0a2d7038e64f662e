/*
 * Builds the generated methods of an interface type for the type-based architecture from a
 * data-structure node. The methods come from the node's business type (create, delete, getId,
 * attribute getters and setters, find-by), its navigations (list or id getters, add/remove or
 * setId, find-by) and its other fields. Each method is a MetodoInterface marked as generated and
 * named by joining a verb with attribute and business type names. Each carries a return type, a
 * "Type.attr"-style return semantics, an architecture action and parameters, and is appended to
 * the interface with addMetodo, so call order sets method order. A second group of public helpers
 * builds process methods with a null interface, derives their inputs from a set of methods by
 * removing semantics that some method returns, and finds the first such method in a vector; they
 * use helpers inherited from GeradorInterface.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture;

import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.ParametroAtributo;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.CampoEstrutura;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoEstruturaDadoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.Parametro;
import br.melvetro.cos.lens.odyssey.tools.architecture.grouping.Navegacao;

import java.util.Vector;

/**
 * Esta classe e' responsavel por gerar a Interface a partir do Grupo, para a
 * Arquitetura Type-Based
 */

public class GeradorInterfaceTypeBased extends GeradorInterface {
    /**
     * Fixes the order in which methods are appended: create, delete, getters, setters, then
     * find-by. For a business type "Pedido" with tipoId "Integer", this yields createPedido
     * returning Integer with semantics "Pedido.id", then deletePedido(idPedido), and so on. Create
     * and delete are skipped when the structure has no business type; the three later helpers are
     * still called and handle that case for attributes and other fields.
     */
    public static void criaMetodosInterface(NoTipoInterface nti,
                                            NoEstruturaDadoInterface nedi, String tipoId) {
        if (nedi.getTipoNegocio() != null) {
            criaMetodoCreate(nti, nedi.getTipoNegocio(), tipoId);
            criaMetodoDelete(nti, nedi.getTipoNegocio(), tipoId);
        }
        criaGetters(nti, nedi, tipoId);
        criaSetters(nti, nedi, tipoId);
        criaMetodosFindBy(nti, nedi, tipoId);
    }

    /**
     * Adds addListenerFor<Name>Removal with one parameter, "listener", typed
     * I<Name>RemovalListener. For "Cliente" that is addListenerForClienteRemoval(listener:
     * IClienteRemovalListener), returning Void with action NONE. Nothing is added when the
     * structure has no business type.
     */
    public static void criaMetodoInclusaoListenersRemocao(NoTipoInterface nti,
                                                          NoEstruturaDadoInterface nedi) {
        NoTipoNegocio tipoNegocio = nedi.getTipoNegocio();
        if (tipoNegocio != null) {
            MetodoInterface mi = new MetodoInterface(nti);
            mi.setGerado(true);
            mi.setNome("addListenerFor" + tipoNegocio.getNome() + "Removal");
            mi.setTipoRetorno("Void");
            mi.setSemanticaRetorno("");
            mi.setAcao(GerenteArquitetura.ACAO_NONE);
            mi.setParametroAcao("");
            Parametro p = new Parametro();
            p.setNome("listener");
            p.setTipoParametro("I" + tipoNegocio.getNome() + "RemovalListener");
            p.setSemanticaParametro("");
            mi.addParametro(p);
            nti.addMetodo(mi);
        }
    }

    /**
     * Adds the removal callback named after the decapitalized business name plus "Removed", so
     * "Cliente" becomes clienteRemoved(idCliente: tipoId, semantics "Cliente.id"). Unlike the
     * listener method above, there is no null check, so negocio must be non-null.
     */
    public static void criaMetodoRemocaoListener(NoTipoInterface nti,
                                                 NoTipoNegocio negocio, String tipoId) {
        MetodoInterface mi = new MetodoInterface(nti);
        mi.setGerado(true);
        mi.setNome(decapitaliza(negocio.getNome()) + "Removed");
        mi.setTipoRetorno("Void");
        mi.setSemanticaRetorno("");
        mi.setAcao(GerenteArquitetura.ACAO_NONE);
        mi.setParametroAcao("");
        Parametro p = new Parametro();
        p.setNome("id" + negocio.getNome());
        p.setTipoParametro(tipoId);
        p.setSemanticaParametro(negocio.getNome() + ".id");
        mi.addParametro(p);
        nti.addMetodo(mi);
    }

    /**
     * Creates "create<Name>", which returns the new instance's id typed tipoId with semantics
     * "<Name>.id", action CREATE and the business name as the action parameter.
     */
    private static void criaMetodoCreate(NoTipoInterface nti,
                                         NoTipoNegocio negocio, String tipoId) {
        MetodoInterface mi = new MetodoInterface(nti);
        mi.setGerado(true);
        mi.setNome("create" + negocio.getNome());
        mi.setTipoRetorno(tipoId);
        mi.setSemanticaRetorno(negocio.getNome() + ".id");
        mi.setAcao(GerenteArquitetura.ACAO_CREATE);
        mi.setParametroAcao(negocio.getNome());
        // Parameters follow getParametrosCriacao in array order. A ParametroAtributo becomes a
        // value parameter named attribute plus owning type, so attribute "nome" of "Cliente" gives
        // "nomeCliente" with semantics "Cliente.nome".
        for (int i = 0; i < negocio.getParametrosCriacao().length; i++) {
            if (negocio.getParametrosCriacao()[i] instanceof ParametroAtributo) {
                ParametroAtributo pa = (ParametroAtributo) negocio.getParametrosCriacao()[i];
                Parametro p = new Parametro();
                p.setNome(pa.getAtributo().getNome() + pa.getTipoNegocio().getNome());
                p.setTipoParametro(pa.getAtributo().getTipo());
                p.setSemanticaParametro(pa.getTipoNegocio().getNome() + "."
                        + pa.getAtributo().getNome());
                mi.addParametro(p);
            } else {
                // Every other entry must be a NoTipoNegocio, or this cast throws
                // ClassCastException. It becomes an id parameter such as idEndereco, typed tipoId
                // with semantics "Endereco.id".
                NoTipoNegocio tipoNeg = (NoTipoNegocio) negocio.getParametrosCriacao()[i];
                Parametro p = new Parametro();
                p.setNome("id" + tipoNeg.getNome());
                p.setTipoParametro(tipoId);
                p.setSemanticaParametro(tipoNeg.getNome() + ".id");
                mi.addParametro(p);
            }
        }
        nti.addMetodo(mi);
    }

    /**
     * Creates "delete<Name>", which takes only the instance id and returns Void with action
     * DELETE. For "Pedido" that is deletePedido(idPedido).
     */
    private static void criaMetodoDelete(NoTipoInterface nti,
                                         NoTipoNegocio negocio, String tipoId) {
        MetodoInterface mi = new MetodoInterface(nti);
        mi.setGerado(true);
        mi.setNome("delete" + negocio.getNome());
        mi.setTipoRetorno("Void");
        mi.setSemanticaRetorno("");
        mi.setAcao(GerenteArquitetura.ACAO_DELETE);
        mi.setParametroAcao(negocio.getNome());
        Parametro p = new Parametro();
        p.setNome("id" + negocio.getNome());
        p.setTipoParametro(tipoId);
        p.setSemanticaParametro(negocio.getNome() + ".id");
        mi.addParametro(p);
        nti.addMetodo(mi);
    }

    /**
     * Builds the getter name from the capitalized attribute plus the business name, so attribute
     * "preco" of "Produto" gives getPrecoProduto. The first parameter is always the owner's id.
     */
    private static void criaGetterAtributo(Atributo atributo,
                                           NoTipoNegocio negocio, NoTipoInterface nti, String tipoId) {
        MetodoInterface mi = new MetodoInterface(nti);
        mi.setGerado(true);
        mi.setNome("get" + capitaliza(atributo.getNome()) + negocio.getNome());
        mi.setTipoRetorno(atributo.getTipo());
        mi.setSemanticaRetorno(negocio.getNome() + "." + atributo.getNome());
        mi.setAcao(GerenteArquitetura.ACAO_GETTER);
        Parametro p = new Parametro();
        p.setNome("id" + negocio.getNome());
        p.setTipoParametro(tipoId);
        p.setSemanticaParametro(negocio.getNome() + ".id");
        mi.addParametro(p);
        // A parameterized attribute appends one extra parameter per ParametroAtributo, after the
        // id and in array order. Their names and semantics come from toString() of the attribute
        // and business type, not getNome().
        if (atributo.isParametrizado()) {
            for (int i = 0; i < atributo.getParametros().length; i++) {
                ParametroAtributo pa = atributo.getParametros()[i];
                Parametro pgetter = new Parametro();
                pgetter.setNome(pa.getAtributo().toString() + pa.getTipoNegocio().toString());
                pgetter.setTipoParametro(pa.getAtributo().getTipo());
                pgetter.setSemanticaParametro(pa.getTipoNegocio().toString() + "."
                        + pa.getAtributo().toString());
                mi.addParametro(pgetter);
            }
        }
        nti.addMetodo(mi);
    }

    /**
     * Builds "getId<Name>", which returns the id from the values that identify an instance.
     * Inherited keys come first, then the type's own attributes flagged as key, then one id
     * parameter per identification dependency. A type "Item" with own key "numero" and dependency
     * "Pedido" gives getIdItem(numero, idPedido).
     */
    private static void criaGetIdTipoNegocio(NoTipoInterface nti,
                                             NoTipoNegocio negocio, String tipoId) {
        MetodoInterface mi = new MetodoInterface(nti);
        mi.setGerado(true);
        mi.setNome("getId" + negocio.getNome());
        mi.setTipoRetorno(tipoId);
        mi.setSemanticaRetorno(negocio.getNome() + ".id");
        mi.setAcao(GerenteArquitetura.ACAO_GETTER);
        Vector vector = new Vector();
        // getChavesHerdadas fills the vector; every element is then cast to Atributo.
        getChavesHerdadas(negocio, vector);
        int i;
        Parametro p;
        for (i = 0; i < vector.size(); i++) {
            Atributo atributo = ((Atributo) vector.get(i));
            p = new Parametro();
            p.setNome(atributo.getNome());
            p.setTipoParametro(atributo.getTipo());
            p.setSemanticaParametro(negocio.getNome() + "." + atributo.getNome());
            mi.addParametro(p);
        } // end for
        for (i = 0; i < negocio.getAtributos().length; i++) {
            Atributo atributo = negocio.getAtributos()[i];
            if (atributo.isChave()) {
                p = new Parametro();
                p.setNome(atributo.getNome());
                p.setTipoParametro(atributo.getTipo());
                p.setSemanticaParametro(negocio.getNome() + "." + atributo.getNome());
                mi.addParametro(p);
            } // end if
        } // end for
        // dependencias
        for (i = 0; i < negocio.getDependenciasIdentificacao().length; i++) {
            // Elements of the identification-dependency array must be NoTipoNegocio instances, or
            // the cast fails.
            NoTipoNegocio tipoDep = (NoTipoNegocio) negocio
                    .getDependenciasIdentificacao()[i];
            p = new Parametro();
            p.setNome("id" + tipoDep.getNome());
            p.setTipoParametro(tipoId);
            p.setSemanticaParametro(tipoDep.getNome() + ".id");
            mi.addParametro(p);
        } // end for
        nti.addMetodo(mi);
    }

    /**
     * Appends getters in a fixed order: getId, inherited attribute getters, own attribute getters,
     * one getter per navigation, other-field getters, and finally getAll. Parameterized attributes
     * still get getters here, whereas criaSetterAtributo skips them.
     */
    private static void criaGetters(NoTipoInterface nti,
                                    NoEstruturaDadoInterface nedi, String tipoId) {
        MetodoInterface mi;
        if (nedi.getTipoNegocio() != null) {
            criaGetIdTipoNegocio(nti, nedi.getTipoNegocio(), tipoId);
            int i;
            Vector vector = new Vector();
            getAtributosHerdados(nedi.getTipoNegocio(), vector);
            for (i = 0; i < vector.size(); i++) {
                criaGetterAtributo((Atributo) vector.get(i), nedi.getTipoNegocio(),
                        nti, tipoId);
            }
            // proprios
            for (i = 0; i < nedi.getTipoNegocio().getAtributos().length; i++) {
                criaGetterAtributo(nedi.getTipoNegocio().getAtributos()[i], nedi
                        .getTipoNegocio(), nti, tipoId);
            }
        } // fim if
        if (nedi.getQuantidadeNavegacoes() > 0) {
            for (int i = 0; i < nedi.getQuantidadeNavegacoes(); i++) {
                Navegacao nav = nedi.getNavegacaoAt(i);
                // Any multiplicity other than exactly "1" or "0..1", for example "*" or "0..5",
                // counts as many and yields a list getter. With "Pedido" navigating to "Item"
                // (plural "Itens") as "*", the result is getItensPedido(idPedido), returning
                // "ListOf(Integer)" with semantics "ListOf(Item.id)".
                if (!(nav.getMultiplicidade().equals("1") || nav.getMultiplicidade()
                        .equals("0..1"))) {
                    // get Lista
                    mi = new MetodoInterface(nti);
                    mi.setGerado(true);
                    mi.setNome("get" + nav.getTipoNegocioNavegavel().getPlural()
                            + nedi.getTipoNegocio().getNome());
                    mi.setTipoRetorno("ListOf(" + tipoId + ")");
                    mi.setSemanticaRetorno("ListOf("
                            + nav.getTipoNegocioNavegavel().getNome() + ".id)");
                    mi.setAcao(GerenteArquitetura.ACAO_GETTER);
                    Parametro p = new Parametro();
                    p.setNome("id" + nedi.getTipoNegocio().getNome());
                    p.setTipoParametro(tipoId);
                    p.setSemanticaParametro(nedi.getTipoNegocio().getNome() + ".id");
                    mi.addParametro(p);
                } else {
                    // get Id
                    mi = new MetodoInterface(nti);
                    mi.setGerado(true);
                    mi.setNome("getId" + nav.getTipoNegocioNavegavel().getNome()
                            + nedi.getTipoNegocio().getNome());
                    mi.setTipoRetorno(tipoId);
                    mi.setSemanticaRetorno(nav.getTipoNegocioNavegavel().getNome()
                            + ".id");
                    mi.setAcao(GerenteArquitetura.ACAO_GETTER);
                    Parametro p = new Parametro();
                    p.setNome("id" + nedi.getTipoNegocio().getNome());
                    p.setTipoParametro(tipoId);
                    p.setSemanticaParametro(nedi.getTipoNegocio().getNome() + ".id");
                    mi.addParametro(p);
                }
                nti.addMetodo(mi);
            }
        } // fim if
        // Other-field getters take the business type's id only when the structure has one, and
        // the getAll method below is generated only for structures with a business type.
        for (int i = 0; i < nedi.getOutrosCampos().length; i++) {
            CampoEstrutura campo = nedi.getOutrosCampos()[i];
            mi = new MetodoInterface(nti);
            mi.setGerado(true);
            mi.setNome("get" + capitaliza(campo.getNome()));
            mi.setTipoRetorno(campo.getTipo());
            mi.setSemanticaRetorno(campo.getSemanticaCampo());
            mi.setAcao(GerenteArquitetura.ACAO_GETTER);
            if (nedi.getTipoNegocio() != null) {
                Parametro p = new Parametro();
                p.setNome("id" + nedi.getTipoNegocio().getNome());
                p.setTipoParametro(tipoId);
                p.setSemanticaParametro(nedi.getTipoNegocio().getNome() + ".id");
                mi.addParametro(p);
            }
            nti.addMetodo(mi);
        }
        // getAll uses the plural name, takes no parameters and has semantics "<Name>.All". For
        // example, "Pedido" with plural "Pedidos" gives getAllPedidos returning "ListOf(Integer)".
        if (nedi.getTipoNegocio() != null) {
            // get da lista de todas as instancias
            mi = new MetodoInterface(nti);
            mi.setGerado(true);
            mi.setNome("getAll" + nedi.getTipoNegocio().getPlural());
            mi.setTipoRetorno("ListOf(" + tipoId + ")");
            mi.setSemanticaRetorno(nedi.getTipoNegocio().getNome() + ".All");
            mi.setAcao(GerenteArquitetura.ACAO_GETTER);
            nti.addMetodo(mi);
        }
    }

    /**
     * Builds a query "find<Name>By<Attr>" that takes the attribute value and returns "List" with
     * semantics "List_with_<Name>_identifiers". Attribute "cidade" of "Cliente" gives
     * findClienteByCidade(cidade).
     */
    private static void criaFindByAtributo(Atributo atributo,
                                           NoTipoNegocio negocio, NoTipoInterface nti, String tipoId) {
        MetodoInterface mi = new MetodoInterface(nti);
        mi.setGerado(true);
        mi.setNome("find" + negocio.getNome() + "By" + capitaliza(atributo.getNome()));
        mi.setTipoRetorno("List");
        mi.setSemanticaRetorno("List_with_" + negocio.getNome() + "_identifiers");
        mi.setAcao(GerenteArquitetura.ACAO_NONE);
        mi.setParametroAcao("");
        Parametro p = new Parametro();
        p.setNome(atributo.getNome());
        p.setTipoParametro(atributo.getTipo());
        p.setSemanticaParametro(negocio.getNome() + "." + atributo.getNome());
        mi.addParametro(p);
        nti.addMetodo(mi);
    }

    /**
     * Parameterized attributes get no setter at all. Others get set<Attr><Name>(id, value) with
     * action SETTER and action parameter "<Name>.<attr>". For example, "preco" of "Produto" gives
     * setPrecoProduto(idProduto, preco).
     */
    private static void criaSetterAtributo(Atributo atributo,
                                           NoTipoNegocio negocio, NoTipoInterface nti, String tipoId) {
        if (!atributo.isParametrizado()) {
            MetodoInterface mi = new MetodoInterface(nti);
            mi.setGerado(true);
            mi.setNome("set" + capitaliza(atributo.getNome()) + negocio.getNome());
            mi.setTipoRetorno("Void");
            mi.setSemanticaRetorno("");
            mi.setAcao(GerenteArquitetura.ACAO_SETTER);
            mi.setParametroAcao(negocio.getNome() + "." + atributo.getNome());
            Parametro p = new Parametro();
            p.setNome("id" + negocio.getNome());
            p.setTipoParametro(tipoId);
            p.setSemanticaParametro(negocio.getNome() + ".id");
            mi.addParametro(p);
            // parte setter do atributo
            p = new Parametro();
            p.setNome(atributo.getNome());
            p.setTipoParametro(atributo.getTipo());
            p.setSemanticaParametro(negocio.getNome() + "." + atributo.getNome());
            mi.addParametro(p);
            nti.addMetodo(mi);
        }
    }

    /**
     * Mirrors criaGetters in order: inherited and then own attribute setters, navigation mutators,
     * and other-field setters. Key attributes are not filtered, so they receive setters as well.
     */
    private static void criaSetters(NoTipoInterface nti,
                                    NoEstruturaDadoInterface nedi, String tipoId) {
        int i;
        MetodoInterface mi;
        if (nedi.getTipoNegocio() != null) {
            Vector vector = new Vector();
            getAtributosHerdados(nedi.getTipoNegocio(), vector);
            for (i = 0; i < vector.size(); i++) {
                criaSetterAtributo((Atributo) vector.get(i), nedi.getTipoNegocio(),
                        nti, tipoId);
            }
            for (i = 0; i < nedi.getTipoNegocio().getAtributos().length; i++) {
                criaSetterAtributo(nedi.getTipoNegocio().getAtributos()[i], nedi
                        .getTipoNegocio(), nti, tipoId);
            }
        } // fim if
        if (nedi.getQuantidadeNavegacoes() > 0) {
            for (i = 0; i < nedi.getQuantidadeNavegacoes(); i++) {
                Navegacao nav = nedi.getNavegacaoAt(i);
                // A many-navigation gets an add/remove pair, and both take the owner id followed
                // by the related id. Add returns Integer with action CONNECT, remove returns
                // Boolean with action DISCONNECT, and both use the action parameter
                // "<Owner>_<Navigable>", for example "Pedido_Item".
                if (!(nav.getMultiplicidade().equals("1") || nav.getMultiplicidade()
                        .equals("0..1"))) {
                    // metodos add e remove para a ligacao com instancias do
                    // TipoNegocio navegavel
                    mi = new MetodoInterface(nti);
                    mi.setGerado(true);
                    mi.setNome("add" + nav.getTipoNegocioNavegavel().getNome()
                            + nedi.getTipoNegocio().getNome());
                    mi.setTipoRetorno("Integer");
                    mi.setSemanticaRetorno("");
                    mi.setAcao(GerenteArquitetura.ACAO_CONNECT);
                    mi.setParametroAcao(nedi.getTipoNegocio().getNome() + "_"
                            + nav.getTipoNegocioNavegavel().getNome());
                    Parametro p = new Parametro();
                    p.setNome("id" + nedi.getTipoNegocio().getNome());
                    p.setTipoParametro(tipoId);
                    p.setSemanticaParametro(nedi.getTipoNegocio().getNome() + ".id");
                    mi.addParametro(p);
                    p = new Parametro();
                    p.setNome("id" + nav.getTipoNegocioNavegavel().getNome());
                    p.setTipoParametro(tipoId);
                    p.setSemanticaParametro(nav.getTipoNegocioNavegavel().getNome()
                            + ".id");
                    mi.addParametro(p);
                    // Only the exact string "*" leaves the description unset. A bounded
                    // multiplicity such as "0..5" is recorded as "Max. Capacity: 0..5".
                    if (!nav.getMultiplicidade().equals("*")) { // setar descricao
                        mi.setDescricao("Max. Capacity: " + nav.getMultiplicidade());
                    }
                    nti.addMetodo(mi);
                    // remover
                    mi = new MetodoInterface(nti);
                    mi.setGerado(true);
                    mi.setNome("remove" + nav.getTipoNegocioNavegavel().getNome()
                            + nedi.getTipoNegocio().getNome());
                    mi.setTipoRetorno("Boolean");
                    mi.setSemanticaRetorno("");
                    mi.setAcao(GerenteArquitetura.ACAO_DISCONNECT);
                    mi.setParametroAcao(nedi.getTipoNegocio().getNome() + "_"
                            + nav.getTipoNegocioNavegavel().getNome());
                    p = new Parametro();
                    p.setNome("id" + nedi.getTipoNegocio().getNome());
                    p.setTipoParametro(tipoId);
                    p.setSemanticaParametro(nedi.getTipoNegocio().getNome() + ".id");
                    mi.addParametro(p);
                    p = new Parametro();
                    p.setNome("id" + nav.getTipoNegocioNavegavel().getNome());
                    p.setTipoParametro(tipoId);
                    p.setSemanticaParametro(nav.getTipoNegocioNavegavel().getNome()
                            + ".id");
                    mi.addParametro(p);
                    nti.addMetodo(mi);
                    // fim remocao
                } // fim de if
                else {
                    // gerar setId
                    mi = new MetodoInterface(nti);
                    mi.setGerado(true);
                    mi.setNome("setId" + nav.getTipoNegocioNavegavel().getNome()
                            + nedi.getTipoNegocio().getNome());
                    mi.setTipoRetorno("Void");
                    mi.setSemanticaRetorno("");
                    mi.setAcao(GerenteArquitetura.ACAO_CONNECT);
                    mi.setParametroAcao(nedi.getTipoNegocio().getNome() + "_"
                            + nav.getTipoNegocioNavegavel().getNome());
                    // parametro identificador de nedi.getTipoNegocio()
                    Parametro p = new Parametro();
                    p.setNome("id" + nedi.getTipoNegocio().getNome());
                    p.setTipoParametro(tipoId);
                    p.setSemanticaParametro(nedi.getTipoNegocio().getNome() + ".id");
                    mi.addParametro(p);
                    // parametro identificador de nav.getTipoNegocioNavegavel();
                    p = new Parametro();
                    p.setNome("id" + nav.getTipoNegocioNavegavel().getNome());
                    p.setTipoParametro(tipoId);
                    p.setSemanticaParametro(nav.getTipoNegocioNavegavel().getNome()
                            + ".id");
                    mi.addParametro(p);
                    if (nav.getMultiplicidade().equals("0..1")) {
                        mi.setDescricao("The parameter id"
                                + nav.getTipoNegocioNavegavel().getNome()
                                + " can be NULL.");
                    }
                    nti.addMetodo(mi);
                    // nao ha remocao
                }
            } // fim-for
        } // fim if
        // parte que trata outros campos de leitura ou escrita
        for (i = 0; i < nedi.getOutrosCampos().length; i++) {
            CampoEstrutura campo = nedi.getOutrosCampos()[i];
            mi = new MetodoInterface(nti);
            mi.setGerado(true);
            mi.setNome("set" + capitaliza(campo.getNome()));
            mi.setTipoRetorno("Void");
            mi.setSemanticaRetorno("");
            mi.setAcao(GerenteArquitetura.ACAO_SETTER);
            mi.setParametroAcao(campo.getSemanticaCampo());
            Parametro p;
            if (nedi.getTipoNegocio() != null) {
                p = new Parametro();
                p.setNome("id" + nedi.getTipoNegocio().getNome());
                p.setTipoParametro(tipoId);
                p.setSemanticaParametro(nedi.getTipoNegocio().getNome() + ".id");
                mi.addParametro(p);
            }
            // parte setter do atributo
            p = new Parametro();
            p.setNome(campo.getNome());
            p.setTipoParametro(campo.getTipo());
            p.setSemanticaParametro(campo.getSemanticaCampo());
            mi.addParametro(p);
            nti.addMetodo(mi);
        }
    }

    /**
     * Generates nothing without a business type. Attribute find-by methods skip key and
     * parameterized attributes, taking inherited attributes first and then the type's own.
     */
    private static void criaMetodosFindBy(NoTipoInterface nti,
                                          NoEstruturaDadoInterface nedi, String tipoId) {
        if (nedi.getTipoNegocio() != null) {
            Vector vector = new Vector();
            getAtributosHerdados(nedi.getTipoNegocio(), vector);
            for (int i = 0; i < vector.size(); i++) {
                Atributo a = (Atributo) vector.get(i);
                if (!a.isChave() && !a.isParametrizado()) {
                    // criar FindBy
                    criaFindByAtributo(a, nedi.getTipoNegocio(), nti, tipoId);
                }
            }
            // proprios nesta classe
            for (int i = 0; i < nedi.getTipoNegocio().getAtributos().length; i++) {
                Atributo a = nedi.getTipoNegocio().getAtributos()[i];
                if (!a.isChave() && !a.isParametrizado()) {
                    // criar FindBy
                    criaFindByAtributo(a, nedi.getTipoNegocio(), nti, tipoId);
                }
            }
            // associacoes se houver
            if (nedi.getQuantidadeNavegacoes() > 0) {
                for (int i = 0; i < nedi.getQuantidadeNavegacoes(); i++) {
                    Navegacao nav = nedi.getNavegacaoAt(i);
                    // Only the exact multiplicity "*" is excluded here, so a bounded "0..5"
                    // navigation gets a find-by method even though the getters treat it as many.
                    // "Item" navigating to "Pedido" with "1" gives findItemByPedido(idPedido).
                    if (!(nav.getMultiplicidade().equals("*"))) {
                        MetodoInterface mi = new MetodoInterface(nti);
                        mi.setGerado(true);
                        mi.setNome("find" + nedi.getTipoNegocio().getNome() + "By"
                                + (nav.getTipoNegocioNavegavel()).getNome());
                        mi.setTipoRetorno("List");
                        mi.setSemanticaRetorno("List_with_"
                                + nedi.getTipoNegocio().getNome() + "_identifiers");
                        mi.setAcao(GerenteArquitetura.ACAO_NONE);
                        mi.setParametroAcao("");
                        // parametros: id do tipoNegocioNavegavel
                        Parametro p = new Parametro();
                        p.setNome("id"
                                + (nav.getTipoNegocioNavegavel())
                                .getNome());
                        p.setTipoParametro(tipoId);
                        p.setSemanticaParametro((nav.getTipoNegocioNavegavel())
                                .getNome()
                                + ".id");
                        mi.addParametro(p);
                        nti.addMetodo(mi);
                    }
                }
            } // fim de "associacoes" (ie. relacao)
        } // fim de tipoNegocio != null
    }

    /**
     * Builds a process output getter with a null interface. Its name is "get" plus the capitalized
     * name from extraiNomeParametro, its return type comes from extraiTipoSemantica, and the
     * semantics string is kept as the return semantics.
     */
    public static MetodoInterface criaMetodoSaida(String semantica) {
        MetodoInterface mi = new MetodoInterface(null);
        mi.setGerado(true);
        mi.setMetodoProcesso(true);
        mi.setNome("get" + capitaliza(extraiNomeParametro(semantica)));
        mi.setTipoRetorno(extraiTipoSemantica(semantica));
        mi.setSemanticaRetorno(semantica);
        mi.setAcao(GerenteArquitetura.ACAO_GETTER);
        mi.setParametroAcao("");
        return mi;
    }

    /**
     * Derives the process method's inputs as the parameter semantics that no method in metodos
     * returns. All non-empty return semantics are collected before any parameter is examined, so a
     * return that appears later in the list still suppresses an earlier parameter.
     */
    public static void criaParametrosProcesso(MetodoInterface mi, Vector metodos) {
        Vector semanticasRetorno = new Vector();
        Vector parametrosEntrada = new Vector();
        for (int i = 0; i < metodos.size(); i++) {
            MetodoInterface m = (MetodoInterface) metodos.get(i);
            if (m.getSemanticaRetorno().length() != 0) {
                semanticasRetorno.add(new String(m.getSemanticaRetorno()));
            }
            for (int j = 0; j < m.getParametros().length; j++) {
                parametrosEntrada.add(m.getParametros()[j]);
            }
        }
        // agora fazer diff entre os parametros de entrada e os de retorno.
        Vector semanticasUsadas = new Vector();
        // Parameters are examined in collection order, and only the first occurrence of each
        // semantics is added, with that occurrence's type. For example, createPedido (returns
        // "Pedido.id", takes "Cliente.id") and addItemPedido (takes "Pedido.id" and "Item.id")
        // give mi the parameters "Cliente.id" and "Item.id" only.
        for (int i = 0; i < parametrosEntrada.size(); i++) {
            Parametro p = (Parametro) parametrosEntrada.get(i);
            // se a semantica nao e' nem de retorno nem de entrada anterior, entao
            // gera-se um novo parametro de entrada
            if ((!existeString(p.getSemanticaParametro(), semanticasRetorno))
                    && (!existeString(p.getSemanticaParametro(), semanticasUsadas))) {
                Parametro pnovo = new Parametro();
                pnovo.setNome(extraiNomeParametro(p.getSemanticaParametro()));
                pnovo.setTipoParametro(p.getTipoParametro());
                pnovo.setSemanticaParametro(new String(p.getSemanticaParametro()));
                mi.addParametro(pnovo);
                semanticasUsadas.add(new String(p.getSemanticaParametro()));
            }
        }
    }

    /**
     * Builds an action method with a null interface whose name starts with the lower-cased prefix.
     * A plain nome is capitalized and appended, so "Calcular" with "total" gives "calcularTotal".
     * A nome containing "." goes through extraiNomeParametro instead, and the action is left
     * empty.
     */
    public static MetodoInterface criaMetodoAcao(String prefixo, String nome,
                                                 String semantica) {
        MetodoInterface mi = new MetodoInterface(null);
        mi.setGerado(true);
        mi.setMetodoProcesso(true);
        if (nome.indexOf(".") == -1) {
            mi.setNome(prefixo.toLowerCase() + capitaliza(nome));
        } else { // extraiParametro
            mi.setNome(prefixo.toLowerCase() + extraiNomeParametro(nome));
        }
        mi.setTipoRetorno(extraiTipoSemantica(semantica));
        mi.setSemanticaRetorno(semantica);
        mi.setAcao("");
        mi.setParametroAcao("");
        return mi;
    }

    /**
     * Scans the vector in order and skips elements that are not MetodoInterface. It returns a new
     * Parametro built from the first method whose getTipoInterface() is null, with the name taken
     * from its return semantics and the semantics copied. The parameter type is left unset, and
     * the result is null for an empty vector or when no such method exists.
     */
    public static Parametro buscaRetornoMetodoProcesso(Vector vector) {
        Object retorno = null;
        int i = 0;
        while (i < vector.size()) {
            if (vector.get(i) instanceof MetodoInterface) {
                MetodoInterface mi = (MetodoInterface) vector.get(i);
                if (mi.getTipoInterface() == null) {
                    Parametro p = new Parametro();
                    p.setNome(GeradorInterface.extraiNomeParametro(mi
                            .getSemanticaRetorno()));
                    p.setSemanticaParametro(mi.getSemanticaRetorno());
                    return p;
                }
            }
            i++;
        }
        return null;
    }
}
