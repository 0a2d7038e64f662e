/*
 * Checks that features created in the feature view keep what is typed into the edit panel of the
 * current notation. Setup opens a fresh domain and selects its item of type 700. cria runs a
 * creation action and selects the new feature, painel fetches the first edit panel for a type, and
 * mudaNotacao switches notation through a three-step wizard before more features are created.
 * Values set in naEDT blocks are read back from the feature or its getPerfil profile only after
 * the view is selected again.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilCzarnecki;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilGomma;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilOdysseyFEX;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * Features criadas pelas ações da visão de features e editadas no painel da sua notação.
 */
public class PainelFeatureGeralTeste {
	/**
	 * The view item selected in setup; selecting it again moves the selection off the feature
	 * being edited.
	 */
	private ModeloAbstrato vista;

	@Before
	public void abreVisaoFeatures() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		vista = dominio.pegaModeloAbstrato(700);
		AmbienteTeste.seleciona(vista);
	}

	/** Cria pela ação dada a feature do tipo dado, seleciona-a e retorna o primeiro painel dela. */
	private FeatureBase cria(String acao, int tipo) throws Exception {
		AmbienteTeste.acao(acao);
		// The cast throws ClassCastException if the given type code does not produce a
		// FeatureBase.
		FeatureBase feature = (FeatureBase) vista.pegaModeloAbstrato(tipo);
		AmbienteTeste.seleciona(feature);
		return feature;
	}

	private static Container painel(int tipo) {
		// The representation is looked up by type alone, so one panel serves every feature of that
		// type; only index 0 is used here.
		return FabricaRepresentacoes.getInstancia().getRepresentacao(tipo).getPainelEdicaoAt(0);
	}

	private void mudaNotacao(String acao) throws Exception {
		// The button presser is started before the action, because the action opens the wizard. It
		// presses "Next >>" twice and then "Finish", and join waits for it at most 5000 ms.
		Thread t = AmbienteTeste.pressiona("Next >>", "Next >>", "Finish");
		AmbienteTeste.acao(acao);
		t.join(5000);
		// Selects the view again, so the next creation action starts from the same selection as in
		// setup.
		AmbienteTeste.seleciona(vista);
	}

	@Test(timeout = 60000)
	public void editaFeatureOdysseyFEX() throws Exception {
		FeatureBase feature = cria("Create a new Functional Feature", 702);
		final Container p = painel(702);
		// Worked values: Priority index 2 is read back as getNivelPrioridade 2, and Variability
		// Kind index 2 as FeatureBase.PONTO_VARIACAO.
		AmbienteTeste.naEDT(() -> {
			((JTextField) AmbienteTeste.campo(p, "Name:")).setText("Transfer");
			((JComboBox) AmbienteTeste.campo(p, "Priority:")).setSelectedIndex(2);
			// The variability combo sits inside the panel labelled "Variability Kind:", so it is
			// searched for within that panel rather than fetched by its label.
			AmbienteTeste.procura((JPanel) AmbienteTeste.campo(p, "Variability Kind:"), JComboBox.class).setSelectedIndex(2);
			AmbienteTeste.procura(p, AbstractButton.class, "Optional").doClick();
			AmbienteTeste.procura(p, AbstractButton.class, "External Feature").doClick();
			((JTextField) AmbienteTeste.campo(p, "Original Domain:")).setText("Banking");
			return null;
		});
		AmbienteTeste.seleciona(vista);
		PerfilOdysseyFEX perfil = (PerfilOdysseyFEX) feature.getPerfil();
		assertEquals("Transfer", feature.getNome());
		assertEquals(FeatureBase.PONTO_VARIACAO, feature.getTipoVariabilidade());
		assertFalse(feature.isMandatory());
		assertEquals(2, perfil.getNivelPrioridade());
		assertTrue(perfil.isExternal());
		assertEquals("Banking", perfil.getOrigin());
	}

	@Test(timeout = 60000)
	public void editaFeatureCzarneckiEGomaa() throws Exception {
		// The notation is changed before the creation action, so the new feature carries the
		// PerfilCzarnecki profile that the cast below expects.
		mudaNotacao("Change to Czarnecki");
		FeatureBase solitaria = cria("Create a new Solitary Feature", 741);
		final Container p = painel(741);
		AmbienteTeste.naEDT(() -> {
			((JTextField) AmbienteTeste.campo(p, "Name: ")).setText("Engine");
			// The spinner at index 1 is the one read back as getCardMaxima, so setting 3 here must
			// yield 3.
			AmbienteTeste.procura(p, JSpinner.class, 1).setValue(3);
			// Clicking "Attribute" must make hasAtributo true, and the type typed next is stored
			// as getTipoAtributo.
			AmbienteTeste.procura(p, AbstractButton.class, "Attribute").doClick();
			((JTextField) AmbienteTeste.campo(p, "Type: ")).setText("int");
			return null;
		});
		AmbienteTeste.seleciona(vista);
		PerfilCzarnecki czarnecki = (PerfilCzarnecki) solitaria.getPerfil();
		assertEquals("Engine", solitaria.getNome());
		assertEquals(3, czarnecki.getCardMaxima());
		assertTrue(czarnecki.hasAtributo());
		assertEquals("int", czarnecki.getTipoAtributo());

		// A second switch, so the parameterized feature gets a PerfilGomma profile.
		mudaNotacao("Change to Gomma");
		FeatureBase parametrizada = cria("Create a new Parameterized Feature", 754);
		final Container g = painel(754);
		AmbienteTeste.naEDT(() -> {
			((JTextField) AmbienteTeste.campo(g, "Name: ")).setText("Volume");
			AmbienteTeste.procura(g, AbstractButton.class, "Attribute").doClick();
			((JTextField) AmbienteTeste.campo(g, "  Permitted value: ")).setText("0..10");
			return null;
		});
		AmbienteTeste.seleciona(vista);
		assertEquals("Volume", parametrizada.getNome());
		assertEquals("0..10", ((PerfilGomma) parametrizada.getPerfil()).getAtributoPermittedValue());
	}

	/** Uma feature invariante opcional continua opcional depois de reaberta no painel. */
	@Test(timeout = 60000)
	public void featureInvarianteOpcionalContinuaOpcional() throws Exception {
		FeatureBase feature = cria("Create a new Functional Feature", 702);
		final Container p = painel(702);
		// Sets Variability Kind to index 0 and clicks "Optional". The feature is then deselected,
		// selected again so the panel reloads it, and deselected once more. It must come out not
		// mandatory, with a minimum cardinality of 0.
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.procura((JPanel) AmbienteTeste.campo(p, "Variability Kind:"), JComboBox.class).setSelectedIndex(0);
			AmbienteTeste.procura(p, AbstractButton.class, "Optional").doClick();
			return null;
		});
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.seleciona(feature);
		AmbienteTeste.seleciona(vista);
		assertFalse(feature.isMandatory());
		assertEquals(0, feature.getCardinalidadeMinima());
	}
}
