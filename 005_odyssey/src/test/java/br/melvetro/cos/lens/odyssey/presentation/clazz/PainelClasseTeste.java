/*
 * Drives the class editing panels through Swing components and checks that the edits reach the
 * NoClasse model. Each test builds a fresh base and domain, selects the view of type 300, runs
 * "Create a new Class" and selects the new item, so the panels of representation 302 are on
 * screen. Typing, clicks and list selections run in blocks handed to AmbienteTeste.naEDT.
 * Assertions come only after the view is selected again, because that is when the tabs are saved.
 */
package br.melvetro.cos.lens.odyssey.presentation.clazz;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Classe criada na visão estrutural e editada nas abas Class, Attributes e Methods.
 */
public class PainelClasseTeste {

	/**
	 * The panel is looked up again on every call; the tests use index 0 for Class, 1 for
	 * Attributes and 2 for Methods.
	 */
	private static Container aba(int i) {
		return FabricaRepresentacoes.getInstancia().getRepresentacao(302).getPainelEdicaoAt(i);
	}

	@Test(timeout = 60000)
	public void editaClasseAtributosMetodosEParametros() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		ModeloAbstrato vista = dominio.pegaModeloAbstrato(300);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Class");
		NoClasse classe = (NoClasse) vista.pegaModeloAbstrato(302);
		AmbienteTeste.seleciona(classe);
		// Fields are found by their exact label text: the Methods tab uses "Name: " with a
		// trailing space, while the other tabs use "Name:". Renaming a label in the panels breaks
		// these lookups.
		AmbienteTeste.naEDT(() -> {
			((JTextField) AmbienteTeste.campo(aba(0), "Name:")).setText("Account");
			AmbienteTeste.mostraAba(aba(1));
			AmbienteTeste.procura(aba(1), AbstractButton.class, "New").doClick();
			((JTextField) AmbienteTeste.campo(aba(1), "Name:")).setText("balance");
			AmbienteTeste.mostraAba(aba(2));
			AmbienteTeste.procura(aba(2), AbstractButton.class, "New").doClick();
			((JTextField) AmbienteTeste.campo(aba(2), "Name: ")).setText("deposit");
			return null;
		});
		// o parâmetro é editado no diálogo aberto por "Add"
		Thread t = AmbienteTeste.preenche(dialogo -> ((JTextField) AmbienteTeste.campo(dialogo, "Name: ")).setText("amount"), "Ok");
		// The filler thread from preenche is created before the click, because the "Add" click
		// opens the dialog that this thread fills with "amount" and closes with "Ok".
		AmbienteTeste.naEDT(() -> { AmbienteTeste.procura(aba(2), AbstractButton.class, "Add").doClick(); return null; });
		// join waits at most 5000 ms and returns quietly on timeout, so a dialog that never closed
		// shows up as a failed parameter assertion rather than here.
		t.join(5000);
		// deixar a classe grava as abas
		AmbienteTeste.seleciona(vista);
		assertEquals("Account", classe.getNome());
		assertEquals(1, classe.getAtributos().length);
		assertEquals("balance", classe.getAtributos()[0].getNome());
		Metodo metodo = classe.getMetodos()[0];
		assertEquals("deposit", metodo.getNome());
		assertEquals(1, metodo.getParametros().length);
		assertEquals("amount", metodo.getParametros()[0].getNome());
	}

	/**
	 * Set by novaClasse and used by its callers to move the selection away.
	 * editaClasseAtributosMetodosEParametros declares its own local of the same name and does not
	 * touch this field.
	 */
	private ModeloAbstrato vista;

	/** Classe nova selecionada na visão estrutural, com a aba de atributos à mostra. */
	private NoClasse novaClasse() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		vista = dominio.pegaModeloAbstrato(300);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Class");
		NoClasse classe = (NoClasse) vista.pegaModeloAbstrato(302);
		AmbienteTeste.seleciona(classe);
		// The Attributes tab is shown in advance, so callers can click its buttons straight away.
		AmbienteTeste.naEDT(() -> { AmbienteTeste.mostraAba(aba(1)); return null; });
		return classe;
	}

	/** "New" com um atributo selecionado insere o novo antes dele, e o formulário edita o novo. */
	@Test(timeout = 60000)
	public void novoAtributoNoMeioDaLista() throws Exception {
		NoClasse classe = novaClasse();
		// Worked order: after the first "New" the list holds [balance]. The second "New" runs with
		// balance selected and inserts before it, giving [owner, balance], which the index
		// assertions below expect.
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.procura(aba(1), AbstractButton.class, "New").doClick();
			((JTextField) AmbienteTeste.campo(aba(1), "Name:")).setText("balance");
			AmbienteTeste.procura(aba(1), AbstractButton.class, "New").doClick();
			((JTextField) AmbienteTeste.campo(aba(1), "Name:")).setText("owner");
			return null;
		});
		AmbienteTeste.seleciona(vista);
		assertEquals(2, classe.getAtributos().length);
		assertEquals("owner", classe.getAtributos()[0].getNome());
		assertEquals("balance", classe.getAtributos()[1].getNome());
	}

	/** Um atributo opcional carregado com "Mandatory" marcado continua opcional ao gravar. */
	@Test(timeout = 60000)
	public void atributoOpcionalCarregadoSobreMandatorio() throws Exception {
		NoClasse classe = novaClasse();
		// Sets balance as optional and owner as mandatory, then selects balance in the list while
		// "Mandatory" is still marked from owner. Loading balance must not carry that mark over.
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.procura(aba(1), AbstractButton.class, "New").doClick();
			((JTextField) AmbienteTeste.campo(aba(1), "Name:")).setText("balance");
			AmbienteTeste.procura(aba(1), JRadioButton.class, "Optional").doClick();
			AmbienteTeste.procura(aba(1), AbstractButton.class, "New").doClick();
			((JTextField) AmbienteTeste.campo(aba(1), "Name:")).setText("owner");
			AmbienteTeste.procura(aba(1), JRadioButton.class, "Mandatory").doClick();
			JList lista = AmbienteTeste.procura(aba(1), JList.class);
			// List entries are matched by toString, so an attribute's display text must equal its
			// name.
			for (int i = 0; i < lista.getModel().getSize(); i++)
				if ("balance".equals(lista.getModel().getElementAt(i).toString()))
					lista.setSelectedIndex(i);
			return null;
		});
		AmbienteTeste.seleciona(vista);
		// An attribute must be mandatory only if it is named "owner": balance gives false and
		// owner gives true. The attribute name is the failure message.
		for (int i = 0; i < classe.getAtributos().length; i++)
			assertEquals(classe.getAtributos()[i].getNome(), "owner".equals(classe.getAtributos()[i].getNome()),
					classe.getAtributos()[i].isMandatory());
	}
}
