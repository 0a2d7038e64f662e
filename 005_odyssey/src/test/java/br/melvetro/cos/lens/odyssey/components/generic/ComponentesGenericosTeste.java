package br.melvetro.cos.lens.odyssey.components.generic;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * Regras do histórico da barra de navegação, da ordem do Comparador e do fechamento das janelas.
 */
public class ComponentesGenericosTeste {

	private static Action acao(String nome) {
		return new AbstractAction(nome) {
			public void actionPerformed(ActionEvent e) {
			}
		};
	}

	/** Nomes das ações do botão (Back ou Forward), a mais próxima primeiro. */
	private static String acoes(Navegador navegador, int botao) {
		PopupButton b = AmbienteTeste.procura(navegador, PopupButton.class, botao);
		String nomes = "";
		for (int i = 0; i < b.getNumeroAcoes(); i++)
			nomes += (String) ((Acao) b.getAcao(i)).getAcaoBase().getValue(Action.NAME);
		return nomes;
	}

	/**
	 * Voltar mantém as posteriores; uma nova visita as descarta; repetir a atual não a duplica;
	 * retirar uma ação mantém a atual.
	 */
	@Test(timeout = 60000)
	public void historico() throws Exception {
		Navegador navegador = new Navegador();
		Action a = acao("a"), b = acao("b"), c = acao("c");
		navegador.setAcaoAtual(a, new ArrayList());
		navegador.setAcaoAtual(b, new ArrayList());
		navegador.setAcaoAtual(c, null);
		navegador.setAcaoAtual(c, null);
		assertEquals("ba", acoes(navegador, 0));
		assertEquals("", acoes(navegador, 1));

		AmbienteTeste.procura(navegador, PopupButton.class, 0).getAcao(1).actionPerformed(null);
		assertSame(a, navegador.getAcaoAtual());
		assertEquals("bc", acoes(navegador, 1));

		navegador.setAcaoAtual(c, null);
		assertEquals("a", acoes(navegador, 0));
		assertEquals("", acoes(navegador, 1));

		navegador.removeAcao(a);
		assertSame(c, navegador.getAcaoAtual());
		assertEquals("", acoes(navegador, 0));
		navegador.removeAcao(c);
		assertNull(navegador.getAcaoAtual());
	}

	/** Textos iguais são a mesma chave; nulo primeiro; classes diferentes pelo nome; objetos distintos nunca iguais. */
	@Test(timeout = 60000)
	public void ordemDoComparador() {
		Comparador comparador = new Comparador();
		assertEquals(0, comparador.compare(new String("item"), new String("item")));
		assertTrue(comparador.compare("a", "b") < 0);
		assertTrue(comparador.compare(null, "a") < 0 && comparador.compare("a", null) > 0);
		assertTrue(comparador.compare(Integer.valueOf(9), "1") < 0);
		Object um = new Object(), outro = new Object();
		int ordem = comparador.compare(um, outro);
		assertTrue(ordem != 0 && ordem == -comparador.compare(outro, um));
		assertEquals(0, comparador.compare(um, um));
	}

	/** Fechar pela barra de título respeita o veto de cancel(). */
	@Test(timeout = 60000)
	public void fecharPelaBarraRespeitaCancel() throws Exception {
		assertTrue(AmbienteTeste.naEDT(() -> {
			OkBottomDialog dialogo = new OkBottomDialog(null, "Veto", false, true) {
				public boolean cancel() {
					return false;
				}
			};
			dialogo.setVisible(true);
			dialogo.dispatchEvent(new WindowEvent(dialogo, WindowEvent.WINDOW_CLOSING));
			boolean aberto = dialogo.isVisible();
			dialogo.dispose();
			return aberto;
		}));
	}

	/** Fechar o assistente pela barra de título passa pela aprovação de fechar(). */
	@Test(timeout = 60000)
	public void fecharAssistentePelaBarra() throws Exception {
		final boolean[] aprova = { false };
		AmbienteTeste.naEDT(() -> {
			WizardDialog assistente = new WizardDialog(null, null, "Assistente", false, new IWizardDialog() {
				public boolean avancar() {
					return true;
				}

				public boolean voltar() {
					return true;
				}

				public boolean fechar() {
					return aprova[0];
				}

				public boolean finalizar() {
					return true;
				}
			}, Arrays.asList(new JPanel()));
			assistente.setVisible(true);
			assistente.dispatchEvent(new WindowEvent(assistente, WindowEvent.WINDOW_CLOSING));
			assertTrue(assistente.isVisible());
			aprova[0] = true;
			assistente.dispatchEvent(new WindowEvent(assistente, WindowEvent.WINDOW_CLOSING));
			assertFalse(assistente.isDisplayable());
			return null;
		});
	}
}
