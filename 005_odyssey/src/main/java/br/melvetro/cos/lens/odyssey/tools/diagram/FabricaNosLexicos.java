/*
 * Maps integer element-type codes to prototype diagram nodes and builds new nodes from them.
 * getInstancia creates the single instance lazily. Its constructor registers every prototype
 * through inicializa before the instance is returned, so fabrica never works on a partly filled
 * table. fabrica looks up the prototype for a code and asks its novoClone for a node at the given
 * position, bound to the given semantic element. A code with no registered prototype yields null.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import br.melvetro.cos.lens.odyssey.components.generic.Fabrica;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.business.LexicoTipoNegocio;
import br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoClasse;
import br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoInterface;
import br.melvetro.cos.lens.odyssey.tools.diagram.component.interaction.LexicoObjetoInterface;
import br.melvetro.cos.lens.odyssey.tools.diagram.component.logic.LexicoComponenteLogico;
import br.melvetro.cos.lens.odyssey.tools.diagram.component.logic.LexicoTipoInterface;
import br.melvetro.cos.lens.odyssey.tools.diagram.component.logic.LexicoTipoPorta;
import br.melvetro.cos.lens.odyssey.tools.diagram.context.LexicoContexto;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoCzarnecki;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeatureAmbienteOperacional;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeatureConceitual;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeatureContexto;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeatureEntidade;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeatureEntidadeContexto;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeatureExterna;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeatureFuncional;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeatureTecnicaImplementacional;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeatureTecnologiaDominio;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoGommaFeatureAlternative;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoGommaFeatureCommon;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoGommaFeatureDefault;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoGommaFeatureGroup;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoGommaFeatureOptional;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoGommaFeatureParameterized;
import br.melvetro.cos.lens.odyssey.tools.diagram.generic.LexicoPacote;
import br.melvetro.cos.lens.odyssey.tools.diagram.generic.TextoDescritivo;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoDecisao;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFim;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoInicio;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoProcesso;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoSincronismo;
import br.melvetro.cos.lens.odyssey.tools.diagram.sequence.LexicoObjeto;
import br.melvetro.cos.lens.odyssey.tools.diagram.state.LexicoEstado;
import br.melvetro.cos.lens.odyssey.tools.diagram.state.LexicoEstadoFinal;
import br.melvetro.cos.lens.odyssey.tools.diagram.state.LexicoEstadoInicial;
import br.melvetro.cos.lens.odyssey.tools.diagram.state.LexicoForkJoin;
import br.melvetro.cos.lens.odyssey.tools.diagram.usecase.LexicoAtor;
import br.melvetro.cos.lens.odyssey.tools.diagram.usecase.LexicoUseCase;

import java.awt.Point;

/**
 * Fábrica dos nós léxicos (NoPadrao) dos diagramas, com um protótipo por código de tipo do
 * elemento semântico.
 */
public class FabricaNosLexicos extends Fabrica {

	/**
	 * Instância singleton
	 */
	private static FabricaNosLexicos instancia = null;

	/**
	 * Private, so instances come only from getInstancia; the prototype table is filled once, as
	 * part of construction.
	 */
	private FabricaNosLexicos() {
		super();
		inicializa();
	}

	/**
	 * Retorna a instância singleton
	 */
	public static synchronized FabricaNosLexicos getInstancia() {
		// Creation is lazy, and the method is synchronized, so two threads calling it at the start
		// cannot both see null and build two factories with separate tables.
		if (instancia == null)
			instancia = new FabricaNosLexicos();
		return instancia;
	}

	/**
	 * Cria o nó léxico do tipo informado na posição dada, representando o elemento semântico.
	 * Retorna null quando o tipo não tem protótipo.
	 */
	public Object fabrica(int tipo, Point posicao, Object semantico) {
		// The code is boxed to match getPrototipo's key. For example, fabrica(302, p, s) finds the
		// LexicoClasse registered below and clones it, while fabrica(999, p, s) finds nothing.
		NoPadrao prototipo = (NoPadrao) getPrototipo(new Integer(tipo));
		// An unregistered code returns null instead of throwing; DiagramaPadrao.addNode ignores a
		// null node, so a type with no prototype is simply not drawn when the result goes straight
		// there.
		if (prototipo == null)
			return null;
		// The semantic argument is cast here: null passes the cast, but any non-null object that
		// is not a NoSemantico throws ClassCastException.
		return prototipo.novoClone(posicao, (NoSemantico) semantico);
	}

	/**
	 * Registra os protótipos por código de tipo
	 */
	private void inicializa() {
		// genericos
		registra(100, new TextoDescritivo());
		registra(105, new LexicoPacote());

		// casos de uso
		registra(202, new LexicoAtor());
		registra(203, new LexicoUseCase());

		// classes
		registra(302, new LexicoClasse());
		registra(304, new LexicoInterface());

		// estados
		registra(403, new LexicoEstado());
		registra(404, new LexicoEstadoFinal());
		registra(405, new LexicoEstadoInicial());
		registra(406, new LexicoForkJoin());
		// Codes 406 and 407 get two separate LexicoForkJoin prototypes, so both codes produce the
		// same kind of node.
		registra(407, new LexicoForkJoin());

		// sequencia
		registra(503, new LexicoObjeto());

		// contexto
		registra(601, new LexicoContexto());

		// features (Odyssey-FEX)
		registra(702, new LexicoFeatureFuncional());
		registra(703, new LexicoFeatureConceitual());
		registra(704, new LexicoFeatureExterna());
		registra(705, new LexicoFeatureEntidade());
		registra(710, new LexicoFeatureAmbienteOperacional());
		registra(711, new LexicoFeatureTecnologiaDominio());
		registra(712, new LexicoFeatureTecnicaImplementacional());
		registra(724, new LexicoFeatureContexto());
		registra(725, new LexicoFeatureEntidadeContexto());

		// features (Czarnecki)
		LexicoCzarnecki czarnecki = new LexicoCzarnecki();
		// One LexicoCzarnecki object is registered under all four codes 740 to 743, so they share
		// a single prototype, and every fabrica call for any of them works from that same object.
		registra(740, czarnecki);
		registra(741, czarnecki);
		registra(742, czarnecki);
		registra(743, czarnecki);

		// features (Gomaa)
		registra(750, new LexicoGommaFeatureCommon());
		registra(751, new LexicoGommaFeatureOptional());
		registra(752, new LexicoGommaFeatureAlternative());
		registra(753, new LexicoGommaFeatureDefault());
		registra(754, new LexicoGommaFeatureParameterized());
		registra(755, new LexicoGommaFeatureGroup());

		// processos
		registra(801, new LexicoProcesso());
		registra(802, new LexicoInicio());
		registra(803, new LexicoSincronismo());
		registra(804, new LexicoDecisao());
		registra(806, new LexicoFim());

		// tipos de negocio
		registra(1101, new LexicoTipoNegocio());

		// componentes
		registra(1203, new LexicoComponenteLogico());
		registra(1204, new LexicoTipoInterface());
		registra(1213, new LexicoTipoPorta());

		// interacao
		registra(1208, new LexicoObjetoInterface());
	}
}
