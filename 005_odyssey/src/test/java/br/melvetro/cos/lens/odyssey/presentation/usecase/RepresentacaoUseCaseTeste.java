/*
 * Edits a use case through its tabbed panel and dialogs and checks the saved model, and also
 * creates the description and diagrams attached to the use case. Setup builds a fresh domain,
 * selects the view of type 200 and creates one use case; aba fetches tab i of the panel for type
 * 203. The first test also creates a class in view 300 to trace to. Inputs that open dialogs use a
 * filler thread from preenche that is created before the click. Values are asserted only after the
 * view is selected again.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

/**
 * Caso de uso criado na visão de casos de uso e editado nas abas do painel de edição.
 */
public class RepresentacaoUseCaseTeste {
	private Dominio dominio;
	private ModeloAbstrato vista;
	/**
	 * Created in setup and reused by both tests.
	 */
	private NoUseCase casoDeUso;

	@Before
	public void criaCasoDeUso() throws Exception {
		AmbienteTeste.novaBase();
		dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		vista = dominio.pegaModeloAbstrato(200);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Use Case");
		casoDeUso = (NoUseCase) vista.pegaModeloAbstrato(203);
	}

	/**
	 * Tab indexes as used below: 0 holds name, variability and goal; 1 holds priority and
	 * preconditions; 2 holds steps; 3 holds the trace.
	 */
	private static Container aba(int i) {
		return FabricaRepresentacoes.getInstancia().getRepresentacao(203).getPainelEdicaoAt(i);
	}

	@Test(timeout = 60000)
	public void editaGeralCondicoesPassosERastro() throws Exception {
		AmbienteTeste.seleciona(dominio.pegaModeloAbstrato(300));
		AmbienteTeste.acao("Create a new Class");
		// The class is created first, so it exists when the trace dialog lists items of that kind.
		ModeloAbstrato classe = dominio.pegaModeloAbstrato(300).pegaModeloAbstrato(302);
		AmbienteTeste.seleciona(casoDeUso);
		AmbienteTeste.naEDT(() -> {
			((JTextField) AmbienteTeste.campo(aba(0), "Name:")).setText("Withdraw");
			// Combo index 1 is read back as getTipoVariabilidade 1. Text component 4 of tab 0
			// becomes getObjetivo, and text component 4 of tab 1 becomes getPrecondicoes.
			AmbienteTeste.procura(aba(0), JComboBox.class).setSelectedIndex(1);
			AmbienteTeste.procura(aba(0), JTextComponent.class, 4).setText("get cash");
			((JTextField) AmbienteTeste.campo(aba(1), "Priority:")).setText("high");
			AmbienteTeste.procura(aba(1), JTextComponent.class, 4).setText("card inserted");
			AmbienteTeste.mostraAba(aba(2));
			AmbienteTeste.procura(aba(2), AbstractButton.class, "New").doClick();
			((JTextField) AmbienteTeste.campo(aba(2), "Name:")).setText("ask amount");
			return null;
		});
		// um passo ganha uma ação própria pela janela de ações
		Thread t = AmbienteTeste.preenche(janela -> {
			JComboBox acoes = AmbienteTeste.procura(janela, JComboBox.class);
			// Picks the last entry of the action list. Together with the text field value, it
			// yields the step action "Custom(typeAmount)".
			acoes.setSelectedIndex(acoes.getItemCount() - 1);
			AmbienteTeste.procura(janela, JTextField.class).setText("typeAmount");
		}, "OK");
		AmbienteTeste.naEDT(() -> { AmbienteTeste.procura(aba(2), AbstractButton.class, "Add").doClick(); return null; });
		// Waits at most 5000 ms; a dialog left open shows up as a failed action assertion.
		t.join(5000);
		// o rastro liga o caso de uso à classe escolhida no diálogo de itens de modelo
		AmbienteTeste.mostraAba(aba(3));
		t = AmbienteTeste.preenche(janela -> {
			// The entry is chosen by the string "Classe". "Add All >>" moves every listed item,
			// and only one class exists here.
			AmbienteTeste.procura(janela, JComboBox.class).setSelectedItem("Classe");
			AmbienteTeste.procura(janela, AbstractButton.class, "Add All >>").doClick();
		}, "Ok");
		AmbienteTeste.naEDT(() -> { AmbienteTeste.procura(aba(3), AbstractButton.class, "Select Model Itens").doClick(); return null; });
		t.join(5000);
		// deixar o caso de uso grava as abas
		AmbienteTeste.seleciona(vista);
		assertEquals("Withdraw", casoDeUso.getNome());
		assertEquals(1, casoDeUso.getTipoVariabilidade());
		assertEquals("get cash", casoDeUso.getObjetivo());
		assertEquals("high", casoDeUso.getPrioridade());
		assertEquals("card inserted", casoDeUso.getPrecondicoes());
		assertEquals(1, casoDeUso.getPassos().length);
		assertEquals("ask amount", casoDeUso.getPassos()[0].getNome());
		assertArrayEquals(new String[] {"Custom(typeAmount)"}, casoDeUso.getPassos()[0].getAcoes());
		// The trace is checked both ways: the use case's items of type 302, and the class's items
		// of type 203.
		assertTrue(casoDeUso.getTraceOption(302).contains(classe));
		assertTrue(classe.getTraceOption(203).contains(casoDeUso));
	}

	@Test(timeout = 60000)
	public void criaDescricaoEDiagramasDoCasoDeUso() throws Exception {
		// The use case is selected first, so every following action applies to it.
		AmbienteTeste.seleciona(casoDeUso);
		AmbienteTeste.acao("Create new Case Description");
		AmbienteTeste.acao("Create new Sequence Diagram");
		AmbienteTeste.acao("Open Use Case Diagram");
		AmbienteTeste.acao("Open Class Diagram");
		AmbienteTeste.acao("Open State Diagram");
		// o diagrama de estados é um só por caso de uso
		AmbienteTeste.acao("Open Use Case Diagram");
		AmbienteTeste.acao("Open State Diagram");
		AmbienteTeste.acao("Create new Sequence Diagram");
		// Of the eight actions, three kinds run twice. The two types counted at 2 grow with each
		// repeat, while the repeated state diagram action adds nothing.
		assertEquals(1, casoDeUso.pegaListaItens(204).size());
		assertEquals(2, casoDeUso.pegaListaItens(501).size());
		assertEquals(2, casoDeUso.pegaListaItens(201).size());
		assertEquals(1, casoDeUso.pegaListaItens(301).size());
		assertEquals(1, casoDeUso.pegaListaItens(401).size());
		// a descrição é editada no painel genérico
		final ModeloAbstrato descricao = casoDeUso.pegaModeloAbstrato(204);
		AmbienteTeste.seleciona(descricao);
		final Container painel = FabricaRepresentacoes.getInstancia().getRepresentacao(204).getPainelEdicaoAt(0);
		AmbienteTeste.naEDT(() -> {
			((JTextField) AmbienteTeste.campo(painel, "Name:")).setText("Main flow");
			// Text component index 2 of the description panel is read back as getDescricao.
			AmbienteTeste.procura(painel, JTextComponent.class, 2).setText("the client gets cash");
			return null;
		});
		// Selecting the use case moves the selection off the description, so the typed values are
		// on the model when asserted.
		AmbienteTeste.seleciona(casoDeUso);
		assertEquals("Main flow", descricao.getNome());
		assertEquals("the client gets cash", descricao.getDescricao());
	}
}
