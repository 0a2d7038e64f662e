/*
 * Round-trip tests for the XMI persistence: each builds Odyssey models in memory with
 * FabricaSemanticos, writes them through XMIFacade into a byte array, reads that array back and
 * compares what comes out. The checks cover model kind and name, the items of each sub-model,
 * attributes, the ends and kinds of links, interface methods, association end types and tagged
 * values. The helpers keep object creation and link wiring short, so each test reads as its data.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.omg.uml.UmlPackage;

/**
 * Export and import of domains and applications (the XMI popup and "Import XMI Domain").
 */
public class XMIFacadeTest {

    private static Object novo(int codigo, ModeloAbstrato modelo, String nome) {
        // The factory builds the item for the given code inside the given model; it is named and
        // inserted here, so later lookups by name with pegaItem find it.
        ModeloAbstrato item = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(codigo, modelo);
        item.setNome(nome);
        modelo.insere(item);
        return item;
    }

    private static Ligacao liga(int codigo, ModeloAbstrato modelo, Object origem, Object destino) {
        // Origin and destination are set before insertion; on export the handlers map them to
        // client and supplier or to parent and child.
        Ligacao ligacao = (Ligacao) FabricaSemanticos.getInstancia().fabrica(codigo, modelo);
        ligacao.setOrigem((NoSemantico) origem);
        ligacao.setDestino((NoSemantico) destino);
        modelo.insere(ligacao);
        return ligacao;
    }

    private static Collection roundTrip(Collection objects) throws Exception {
        ByteArrayOutputStream xmi = new ByteArrayOutputStream();
        // Both steps use the same instance from getInstance and the UmlPackage metamodel
        // interface; the read returns one top-level object per exported model, in an order the
        // tests do not rely on.
        XMIFacade.getInstance().write(UmlPackage.class, objects, xmi);
        return XMIFacade.getInstance().read(UmlPackage.class, new ByteArrayInputStream(xmi.toByteArray()));
    }

    /** Items of one kind under a model, by name. */
    private static List<String> nomes(ModeloAbstrato modelo, Class tipo) {
        List<String> nomes = new ArrayList<String>();
        for (Iterator it = modelo.getItems().iterator(); it.hasNext();) {
            ModeloAbstrato item = (ModeloAbstrato) it.next();
            // Exact class comparison leaves out links and items of subclasses; sorting removes any
            // dependence on the order items were read in, so the expected list is alphabetical:
            // Estoque, Livro, Produto, Vendavel.
            if (item.getClass() == tipo) {
                nomes.add(item.getNome());
            }
        }
        Collections.sort(nomes);
        return nomes;
    }

    @Test
    public void exportedDomainAndApplicationImportAgainWithTheirElements() throws Exception {
        Dominio loja = new Dominio("Loja");
        ModeloAbstrato classes = loja.pegaModeloAbstrato(300);
        NoClasse produto = (NoClasse) novo(302, classes, "Produto");
        Atributo preco = new Atributo("preco");
        preco.setTipo("float");
        produto.setAtributos(new Atributo[] {preco});
        Object livro = novo(302, classes, "Livro");
        Object vendavel = novo(302, classes, "Vendavel");
        Object estoque = novo(302, classes, "Estoque");
        // The three link codes are the ones GeneralizationHandler (102), AbstractionHandler (303)
        // and DependencyHandler (104) create on reading, so each link comes back as the same kind
        // and the switch below can check it by identifier.
        liga(102, classes, produto, livro);
        liga(303, classes, produto, vendavel);
        liga(104, classes, estoque, produto);
        ModeloAbstrato casos = loja.pegaModeloAbstrato(200);
        liga(103, casos, novo(202, casos, "Cliente"), novo(203, casos, "Comprar"));
        novo(1203, loja.pegaModeloAbstrato(1201), "Vendas");
        NoTipoInterface iVendas = (NoTipoInterface) novo(1204, loja.pegaModeloAbstrato(1202), "IVendas");
        MetodoInterface vender = new MetodoInterface(iVendas);
        vender.setNome("vender");
        iVendas.addMetodo(vender);

        // The empty application checks that ModelHandler's stereotype brings back the model kind;
        // it must return as Aplicacao and not as the default Dominio.
        List read = new ArrayList(roundTrip(Arrays.asList(loja, new Aplicacao("Caixa"))));

        assertEquals(2, read.size());
        Dominio dominio = (Dominio) (read.get(0) instanceof Dominio ? read.get(0) : read.get(1));
        Aplicacao aplicacao = (Aplicacao) (read.get(0) instanceof Aplicacao ? read.get(0) : read.get(1));
        assertEquals("Loja", dominio.getNome());
        assertEquals("Caixa", aplicacao.getNome());
        assertEquals(1, aplicacao.getIdentificador());
        // the read class model took the place of the one the constructor made
        assertEquals(1, dominio.pegaListaItens(300).size());
        ModeloAbstrato classesLidas = dominio.pegaModeloAbstrato(300);
        assertEquals(Arrays.asList("Estoque", "Livro", "Produto", "Vendavel"), nomes(classesLidas, NoClasse.class));
        NoClasse produtoLido = (NoClasse) classesLidas.pegaItem("Produto");
        assertEquals("preco", produtoLido.getAtributos()[0].getNome());
        assertEquals("float", produtoLido.getAtributos()[0].getTipo());
        Vector ligacoes = classesLidas.pegaLigacoes();
        assertEquals(3, ligacoes.size());
        for (Iterator it = ligacoes.iterator(); it.hasNext();) {
            Ligacao ligacao = (Ligacao) it.next();
            String fim = ligacao.getOrigem().getNome() + "->" + ligacao.getDestino().getNome();
            switch (ligacao.getIdentificador()) {
                case 102: assertEquals("Produto->Livro", fim); break;
                case 303: assertEquals("Produto->Vendavel", fim); break;
                case 104: assertEquals("Estoque->Produto", fim); break;
                default: throw new AssertionError("unexpected link " + ligacao.getIdentificador());
            }
            // assertSame demands object identity: the link's origin must be the very class object
            // held by the read model, not a second copy built while resolving the link.
            assertSame(classesLidas.pegaItem(ligacao.getOrigem().getNome()), ligacao.getOrigem());
        }
        ModeloAbstrato casosLidos = dominio.pegaModeloAbstrato(200);
        assertEquals("Cliente", casosLidos.pegaItem("Cliente").getNome());
        assertEquals("Comprar", casosLidos.pegaItem("Comprar").getNome());
        assertEquals(1, casosLidos.pegaLigacoes(103).size());
        assertEquals("Vendas", dominio.pegaModeloAbstrato(1201).pegaItem("Vendas").getNome());
        NoTipoInterface iLida = (NoTipoInterface) dominio.pegaModeloAbstrato(1202).pegaItem("IVendas");
        assertEquals("vender", iLida.getMetodos()[0].getNome());
        // The method's back-reference must point at the interface that was read, not at the
        // original iVendas or a copy.
        assertSame(iLida, iLida.getMetodos()[0].getTipoInterface());
    }

    @Test
    public void associationKeepsItsEndsOnExportAndImport() throws Exception {
        Dominio dominio = new Dominio("Pedidos");
        ModeloAbstrato classes = dominio.pegaModeloAbstrato(300);
        LigAssociacao itens = (LigAssociacao) liga(101, classes, novo(302, classes, "Pedido"), novo(302, classes, "Item"));
        // Only the origin end is changed, so the test also shows that the untouched destination
        // end keeps its default type after import.
        itens.setTipoOrigem(LigAssociacao.COMPOSICAO);

        Dominio lido = (Dominio) roundTrip(Arrays.asList(dominio)).iterator().next();

        LigAssociacao lida = (LigAssociacao) lido.pegaModeloAbstrato(300).pegaLigacoes(101).get(0);
        assertEquals("Pedido->Item", lida.getOrigem().getNome() + "->" + lida.getDestino().getNome());
        assertEquals(LigAssociacao.COMPOSICAO, lida.getTipoOrigem());
        assertEquals(LigAssociacao.ASSOCIACAO, lida.getTipoDestino());
    }

    @Test
    public void taggedValuesSurviveExportAndImport() throws Exception {
        Dominio dominio = new Dominio("Tags");
        NoClasse classe = (NoClasse) novo(302, dominio.pegaModeloAbstrato(300), "Pedido");
        // The tag is registered on the original object, while the check looks it up through the
        // object created on import, so the test passes only if the value travels through the XMI.
        TagController.getInstance().getRegisteredDataValues(classe, "persistent").add("true");

        Dominio lido = (Dominio) roundTrip(Arrays.asList(dominio)).iterator().next();

        ModeloAbstrato classeLida = lido.pegaModeloAbstrato(300).pegaItem("Pedido");
        assertTrue(TagController.getInstance().getRegisteredDataValues(classeLida, "persistent").contains("true"));
    }
}
