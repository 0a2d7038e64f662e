/*
 * Exercises user and group management in the users view opened from Preferences > Environment. A
 * group and a user are created by actions, edited in their edit panels and member dialogs, and the
 * user is then deleted after a confirmation. GerenteUsuario's lists, group membership and login
 * are checked at each stage. Member dialogs and the confirmation block the code that opens them,
 * so a helper thread from preenche or pressiona is started first to answer the dialog. The button
 * is then clicked on the EDT, and the helper is joined with a 30 s limit.
 */
package br.melvetro.cos.lens.odyssey.tools.user;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.user.Grupo;
import br.melvetro.cos.lens.odyssey.model.user.Usuario;
import br.melvetro.cos.lens.odyssey.model.windows.WinAmbiente;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Usuários e grupos na visão de usuários do ambiente (Preferences > Environment).
 */
public class GerenteUsuarioTeste {

	/** Painel de edição da categoria dada na janela de modelagem. */
	private static Container painel(int categoria) {
		// Returns edit panel 0 of the representation for the given category. The tests call it
		// right after selecting the item it should edit.
		return FabricaRepresentacoes.getInstancia().getRepresentacao(categoria).getPainelEdicaoAt(0);
	}

	/** Cria, edita (nome, login, senha, grupos) e remove usuários e grupos pelas ações e painéis. */
	@Test(timeout = 60000)
	public void criaEditaERemoveUsuariosEGrupos() throws Exception {
		WinAmbiente janela = AmbienteTeste.novaBase();
		AmbienteTeste.abreMenu(janela, "Preferences");
		AmbienteTeste.clicaMenu(janela, "Preferences", "Environment");
		// The users view is taken from the infrastructure model by category, and the create
		// actions below act on it once selected.
		ModeloAbstrato visao = Ambiente.getInstancia().getInfraEstrutura().pegaModeloAbstrato(Categoria.idModeloUsuario);
		AmbienteTeste.seleciona(visao);
		AmbienteTeste.acao("Create a new Group");
		AmbienteTeste.acao("Create a new User");
		// firstElement is the group just created only because novaBase started an empty base; an
		// existing group or user would break this.
		final Grupo grupo = (Grupo) GerenteUsuario.getInstancia().getGrupos().firstElement();
		Usuario usuario = (Usuario) GerenteUsuario.getInstancia().getUsuarios().firstElement();
		assertEquals("NewGroup", grupo.getNome());
		assertEquals("NewUser", usuario.getNome());

		AmbienteTeste.seleciona(grupo);
		AmbienteTeste.naEDT(() -> {
			// Field 0 of the group panel is the name, as the assertion on "Analysts" below
			// confirms.
			AmbienteTeste.procura(painel(Categoria.idGrupo), JTextField.class, 0).setText("Analysts");
			return null;
		});
		AmbienteTeste.seleciona(usuario);
		final Container pnUsuario = painel(Categoria.idUsuario);
		// The helper is started before the click that opens the dialog. It selects the group in
		// list 0, presses "Add >" and closes the dialog with "Ok".
		Thread grupos = AmbienteTeste.preenche(d -> {
			AmbienteTeste.procura(d, JList.class, 0).setSelectedValue(grupo, false);
			AmbienteTeste.procura(d, AbstractButton.class, "Add >").doClick(0);
		}, "Ok");
		AmbienteTeste.naEDT(() -> {
			// Fields 0, 1 and 2 are name, login and password: the name assertion and
			// efetuaLogin("maria", "segredo") below depend on this order.
			AmbienteTeste.procura(pnUsuario, JTextField.class, 0).setText("Maria");
			AmbienteTeste.procura(pnUsuario, JTextField.class, 1).setText("maria");
			AmbienteTeste.procura(pnUsuario, JTextField.class, 2).setText("segredo");
			// doClick runs on the EDT and opens the groups dialog, which the waiting helper thread
			// fills and closes.
			AmbienteTeste.procura(pnUsuario, AbstractButton.class, "Select Groups").doClick(0);
			return null;
		});
		// join(30000) returns after 30 s even if the dialog was never answered, in which case the
		// membership assertion below fails.
		grupos.join(30000);
		// Reselecting the view leaves the user's panel, and only after that are names, membership
		// and login read back.
		AmbienteTeste.seleciona(visao);
		assertEquals("Analysts", grupo.getNome());
		assertEquals("Maria", usuario.getNome());
		assertTrue(grupo.getUsuarios().contains(usuario));
		assertTrue(GerenteUsuario.getInstancia().efetuaLogin("maria", "segredo"));
		assertFalse(usuario.isAdministrador());

		AmbienteTeste.seleciona(usuario);
		// The "Yes" helper must be running before Delete is chosen, so it can answer the
		// confirmation that the menu click opens.
		Thread sim = AmbienteTeste.pressiona("Yes");
		AmbienteTeste.clicaMenu((JFrame) Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem(), "File", "Delete");
		sim.join(30000);
		assertFalse(GerenteUsuario.getInstancia().getUsuarios().contains(usuario));
		assertFalse(grupo.getUsuarios().contains(usuario));
		// Deleting the user also removes it from the group, and the login that worked before now
		// fails.
		assertFalse(GerenteUsuario.getInstancia().efetuaLogin("maria", "segredo"));
	}

	/** Membros escolhidos nos diálogos e cancelados não mudam os grupos; com Ok valem ao gravar. */
	@Test(timeout = 60000)
	public void cancelarOsDialogosDeMembrosNaoMudaOsGrupos() throws Exception {
		WinAmbiente janela = AmbienteTeste.novaBase();
		AmbienteTeste.abreMenu(janela, "Preferences");
		AmbienteTeste.clicaMenu(janela, "Preferences", "Environment");
		ModeloAbstrato visao = Ambiente.getInstancia().getInfraEstrutura().pegaModeloAbstrato(Categoria.idModeloUsuario);
		AmbienteTeste.seleciona(visao);
		AmbienteTeste.acao("Create a new Group");
		AmbienteTeste.acao("Create a new User");
		Grupo grupo = (Grupo) GerenteUsuario.getInstancia().getGrupos().firstElement();
		Usuario usuario = (Usuario) GerenteUsuario.getInstancia().getUsuarios().firstElement();
		// Cancel on the group's member dialog leaves membership unchanged.
		escolhe(grupo, "Select Users", usuario, "Cancel");
		assertFalse(grupo.getUsuarios().contains(usuario));
		// The same is checked from the user side; the view is reselected first so any pending user
		// edit would be saved before the check.
		escolhe(usuario, "Select Groups", grupo, "Cancel");
		AmbienteTeste.seleciona(visao);
		assertFalse(grupo.getUsuarios().contains(usuario));
		// With Ok, the membership shows up once the view is reselected.
		escolhe(grupo, "Select Users", usuario, "Ok");
		AmbienteTeste.seleciona(visao);
		assertTrue(grupo.getUsuarios().contains(usuario));
	}

	/** Seleciona o item, abre o diálogo de membros pelo botão, adiciona o membro e sai pelo botão dado. */
	private static void escolhe(ModeloAbstrato item, final String botao, final Object membro, String saida) throws Exception {
		AmbienteTeste.seleciona(item);
		// The item's identifier picks the edit panel, just as Categoria.idGrupo and idUsuario do
		// in the first test.
		final Container painel = painel(item.getIdentificador());
		// The helper is started before the button click, so it is waiting when the modal member
		// dialog opens.
		Thread dialogo = AmbienteTeste.preenche(d -> {
			AmbienteTeste.procura(d, JList.class, 0).setSelectedValue(membro, false);
			AmbienteTeste.procura(d, AbstractButton.class, "Add >").doClick(0);
		}, saida);
		AmbienteTeste.naEDT(() -> {
			// Clicking on the EDT opens the member dialog; this call returns once the helper has
			// closed it.
			AmbienteTeste.procura(painel, AbstractButton.class, botao).doClick(0);
			return null;
		});
		dialogo.join(30000);
	}
}
