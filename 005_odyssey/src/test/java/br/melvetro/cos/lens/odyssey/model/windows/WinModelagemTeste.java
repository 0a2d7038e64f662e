package br.melvetro.cos.lens.odyssey.model.windows;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.components.generic.DNDTree;
import br.melvetro.cos.lens.odyssey.components.generic.Navegador;
import br.melvetro.cos.lens.odyssey.components.generic.PopupButton;
import br.melvetro.cos.lens.odyssey.model.AmbienteModelagem;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.Test;

/**
 * Trabalhos da janela de modelagem: arrastar na árvore de modelos, barra de navegação da árvore,
 * barra de ferramentas e fechamento.
 */
public class WinModelagemTeste {
	private AmbienteModelagem ambiente;
	private WinModelagem janela;
	private ModeloAbstrato visaoClasses;

	@Before
	public void abreDominio() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		ambiente = AmbienteTeste.modelaDominio(dominio);
		janela = (WinModelagem) ambiente.getWinModelagem();
		visaoClasses = dominio.pegaModeloAbstrato(300);
		AmbienteTeste.seleciona(visaoClasses);
	}

	/** Solta o elemento, arrastado da árvore de modelos, sobre a linha do alvo. */
	private void solta(final ModeloAbstrato elemento, ModeloAbstrato alvo) throws Exception {
		AmbienteTeste.seleciona(alvo);
		final DNDTree arvore = AmbienteTeste.procura(janela, DNDTree.class);
		Rectangle linha = arvore.getPathBounds(arvore.getSelectionPath());
		final DropTargetDropEvent soltura = new DropTargetDropEvent(arvore.getDropTarget().getDropTargetContext(),
				new Point((int) linha.getCenterX(), (int) linha.getCenterY()), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE) {
			public Transferable getTransferable() {
				return elemento;
			}
			public void acceptDrop(int acao) {
			}
		};
		AmbienteTeste.naEDT(() -> {
			arvore.getDropTarget().drop(soltura);
			return null;
		});
	}

	/** Uma classe solta sobre um pacote irmão passa para ele; solta sobre o próprio pai, fica onde está. */
	@Test(timeout = 60000)
	public void arrastaNaArvore() throws Exception {
		AmbienteTeste.acao("Create a new Package");
		AmbienteTeste.acao("Create a new Class");
		ModeloAbstrato pacote = visaoClasses.pegaModeloAbstrato(105);
		ModeloAbstrato classe = visaoClasses.pegaModeloAbstrato(302);
		solta(classe, visaoClasses);
		assertEquals(1, visaoClasses.pegaListaItens(302).size());
		assertSame(visaoClasses, classe.getPai());
		solta(classe, pacote);
		assertSame(pacote, classe.getPai());
		assertTrue(pacote.getItems().contains(classe));
		assertFalse(visaoClasses.getItems().contains(classe));
	}

	/** Os botões "Back" e "Forward" da barra acima da árvore voltam aos elementos visitados. */
	@Test(timeout = 60000)
	public void barraDeNavegacao() throws Exception {
		AmbienteTeste.acao("Create a new Class");
		ModeloAbstrato classe = visaoClasses.pegaModeloAbstrato(302);
		AmbienteTeste.seleciona(classe);
		final Navegador barra = AmbienteTeste.procura(janela, Navegador.class);
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.procura(AmbienteTeste.procura(barra, PopupButton.class, 0), JButton.class).doClick(0);
			return null;
		});
		assertSame(visaoClasses, ambiente.getItemSelecionado());
		assertSame(visaoClasses, AmbienteTeste.procura(janela, DNDTree.class).getSelectionPath().getLastPathComponent());
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.procura(AmbienteTeste.procura(barra, PopupButton.class, 1), JButton.class).doClick(0);
			return null;
		});
		assertSame(classe, ambiente.getItemSelecionado());
	}

	/** View > Tool Bar esconde as barras de ferramentas; File > Close fecha a janela e a modelagem. */
	@Test(timeout = 60000)
	public void barraDeFerramentasEFechar() throws Exception {
		javax.swing.JToolBar barra = AmbienteTeste.procura(janela, javax.swing.JToolBar.class);
		assertTrue(barra.isShowing());
		AmbienteTeste.clicaMenu(janela, "View", "Tool Bar");
		assertFalse(barra.isShowing());
		AmbienteTeste.clicaMenu(janela, "File", "Close");
		assertFalse(janela.isDisplayable());
		assertNull(br.melvetro.cos.lens.odyssey.model.Ambiente.getInstancia().getAmbienteModelagem());
	}

	/** Sem item selecionado, File > Close é recusado e a modelagem continua; com um item, fecha. */
	@Test(timeout = 60000)
	public void fecharRecusadoMantemAModelagem() throws Exception {
		boolean acompanha = GerenteProcesso.getInstancia().isModoVisualizacao();
		AmbienteTeste.naEDT(() -> ambiente.mudaItemSelecionado(null));
		AmbienteTeste.clicaMenu(janela, "File", "Close");
		assertTrue(janela.isShowing());
		assertSame(ambiente, br.melvetro.cos.lens.odyssey.model.Ambiente.getInstancia().getAmbienteModelagem());
		assertEquals(acompanha, GerenteProcesso.getInstancia().isModoVisualizacao());
		AmbienteTeste.seleciona(visaoClasses);
		AmbienteTeste.clicaMenu(janela, "File", "Close");
		assertFalse(janela.isDisplayable());
	}
}
