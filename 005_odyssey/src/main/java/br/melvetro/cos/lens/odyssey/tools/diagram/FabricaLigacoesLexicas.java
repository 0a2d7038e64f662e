package br.melvetro.cos.lens.odyssey.tools.diagram;

import br.melvetro.cos.lens.odyssey.components.generic.Fabrica;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.tools.diagram.business.LexicoAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoAssociacao;
import br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoImplementacao;
import br.melvetro.cos.lens.odyssey.tools.diagram.component.interaction.LexicoMensagemInteracao;
import br.melvetro.cos.lens.odyssey.tools.diagram.component.logic.LexicoDependenciaInterface;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoAlternative;
import br.melvetro.cos.lens.odyssey.tools.diagram.generic.LexicoComunicacao;
import br.melvetro.cos.lens.odyssey.tools.diagram.generic.LexicoDependencia;
import br.melvetro.cos.lens.odyssey.tools.diagram.generic.LexicoHeranca;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFluxo;
import br.melvetro.cos.lens.odyssey.tools.diagram.sequence.LexicoMensagem;
import br.melvetro.cos.lens.odyssey.tools.diagram.state.LexicoTransicao;
import br.melvetro.cos.lens.odyssey.tools.diagram.usecase.LexicoAgregation;
import br.melvetro.cos.lens.odyssey.tools.diagram.usecase.LexicoAssociation;
import br.melvetro.cos.lens.odyssey.tools.diagram.usecase.LexicoExtends;
import br.melvetro.cos.lens.odyssey.tools.diagram.usecase.LexicoUses;

import java.awt.Point;

/**
 * Fábrica das arestas léxicas (ArestaPadrao) dos diagramas, com um protótipo por código de tipo
 * da ligação semântica. Os códigos 723 e 757 não têm aresta própria: o agente de arestas os
 * troca por 101 e 104 antes de fabricar.
 */
public class FabricaLigacoesLexicas extends Fabrica {

	/**
	 * Instância singleton
	 */
	private static FabricaLigacoesLexicas instancia = null;

	private FabricaLigacoesLexicas() {
		super();
		// The registry is filled in the constructor, so it is complete before getInstancia returns
		// it.
		inicializa();
	}

	/**
	 * Retorna a instância singleton
	 */
	public static synchronized FabricaLigacoesLexicas getInstancia() {
		// Lazy creation under the class lock; only one instance and one registration ever happen.
		if (instancia == null)
			instancia = new FabricaLigacoesLexicas();
		return instancia;
	}

	/**
	 * Cria a aresta léxica do tipo informado entre os dois nós, com as pontas nos pontos dados,
	 * representando a ligação semântica. Retorna null quando o tipo não tem protótipo.
	 */
	public Object fabrica(int tipo, NoPadrao origem, NoPadrao destino, Point pOrigem,
			Point pDestino, LigacaoSemantica ligacao) {
		// Codes without a prototype, such as 723 and 757 before they are swapped, return null.
		ArestaPadrao prototipo = (ArestaPadrao) getPrototipo(new Integer(tipo));
		if (prototipo == null)
			return null;
		return prototipo.novoClone(origem, destino, pOrigem, pDestino, ligacao);
	}

	/**
	 * Registra os protótipos por código de tipo
	 */
	private void inicializa() {
		// genericas
		registra(101, new LexicoAssociacao());
		registra(102, new LexicoHeranca());
		registra(103, new LexicoComunicacao());
		registra(104, new LexicoDependencia());

		// casos de uso
		registra(205, new LexicoExtends());
		registra(206, new LexicoUses());
		registra(207, new LexicoAgregation());
		registra(208, new LexicoAssociation());

		// classes
		registra(303, new LexicoImplementacao());

		// estados
		registra(402, new LexicoTransicao());

		// sequencia
		registra(502, new LexicoMensagem());

		// features
		registra(716, new LexicoComunicacao());
		// 717, 1210 and 1214 draw as code 303, and 716 as 103. Each code has its own prototype
		// instance.
		registra(717, new LexicoImplementacao());
		registra(718, new LexicoAlternative());

		// processos
		registra(805, new LexicoFluxo());

		// tipos de negocio
		registra(1103, new LexicoAssociacaoTipoNegocio());

		// interacao
		registra(1207, new LexicoMensagemInteracao());

		// componentes
		registra(1210, new LexicoImplementacao());
		registra(1214, new LexicoImplementacao());
		registra(1215, new LexicoDependenciaInterface());
	}
}
