package br.melvetro.cos.lens.odyssey.tools.diagram;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureCzarneckiAgrupada;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureCzarneckiGroup;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaAlternativa;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaComum;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaOpcional;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilGomma;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.InclusiveCompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.LiteralExpression;
import br.melvetro.cos.lens.odyssey.model.generic.LigDependencia;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

// creates semantic and screen edges for model diagrams
public class AgenteModeloAresta extends AgenteDiagramacaoAresta {
	/**
	 * Edge type code; some methods swap it for a related code for a moment and put it back before
	 * returning.
	 */
	private int identificador; // edge identifier

	// class constructor in which identifier is specified
	public AgenteModeloAresta(int id) {
		this.identificador = id;
	}

	// intercala para instanciacao da ligacao semantica, com ponteiros na tela
	// inicia criacao na biblioteca
	public Ligacao instanciaLigacaoSemantica(int tipo, NoPadrao noScreenOrigem, NoPadrao noScreenDestino) {
		ModeloAbstrato pai = null;
		NoSemantico origem = noScreenOrigem.getSemantic(), destino = noScreenDestino.getSemantic();

		// se origem e destino sao diferentes, pega ancestral comum, caso nao ambos pertencem ao mesmo diagrama de
		// classes
		if (origem != destino) {
			Set<ModeloAbstrato> ancestrais = new HashSet<ModeloAbstrato>();

			// Collect every ancestor of the origin, so the first ancestor of the destination found
			// in this set is the nearest common one.
			for (pai = origem.getPai(); pai != null; pai = pai.getPai()) {
				ancestrais.add(pai);
			}

			for (pai = destino.getPai(); pai != null; pai = pai.getPai()) {
				// If no common ancestor exists the loop runs off the top and pai ends as null,
				// which the fallback below handles.
				if (ancestrais.contains(pai)) {
					break;
				}
			}
		} else {
			// pega pai da origem, que eh igual ao destino
			pai = origem.getPai();
		}

		// se nao pode inserir...
		if (pai == null || pai.podeInserir(tipo) == false) {
			// Fallback: try the parent of the diagram's root item, then the model category bound
			// to the root's identifier.
			ItemModelo raiz = (ItemModelo) getDiagramBox().getDiagram().getSemantic();

			// A diagram without a semantic root gives no place to insert, so nothing is created.
			if (raiz == null)
				return null;

			// pega indicador adicionando ao diagrama e tenta inserir
			// pega raiz do modeloAbstrato
			pai = raiz.getPai();

			if (pai == null || pai.podeInserir(tipo) == false) {
				// pega pacote do diagrama correspondente
				pai = raiz.pegaRaiz().pegaModeloCategoria(raiz.getIdentificador());
			}

			if (pai == null)
				return null;
		}

		// referencia de associacao e criada como associacao
		if (tipo == 723)
			tipo = 101;

		// Type 723 has already been turned into 101 here, so the factory sees an association.
		return instanciaLigacaoSemantica(pai, tipo, noScreenOrigem, noScreenDestino);
	}

	// instancia ligacao semantica no modelo informado
	public Ligacao instanciaLigacaoSemantica(ModeloAbstrato pai, int tipo, NoPadrao noScreenOrigem, NoPadrao noScreenDestino) {
		Ligacao temp;

		// nao continua sem nos de origem e destino
		if (noScreenOrigem == null || noScreenDestino == null)
			return null;

		// fabricando conforme tipo e inserindo
		temp = (Ligacao) FabricaSemanticos.getInstancia().fabrica(tipo, pai);

		// The factory may not know the type or parent; no link is created then.
		if (temp == null)
			return null;

		temp.setOrigem(noScreenOrigem.getSemantic());
		temp.setDestino(noScreenDestino.getSemantic());

		// If the model rejects the link, null is returned and the caller creates no screen edge.
		if (pai.insere(temp))
			return temp;
		else
			return null;
	}

	// cria ligacao da tela
	public ArestaPadrao createEdge(NoPadrao noScreenOrigem, NoPadrao noScreenDestino, Point desloc1, Point desloc2) {
		LigacaoSemantica tempSemantic = null;
		// tipo original trocado temporariamente para a fabricacao da aresta
		int tipoPendente = 0;

		// Codes 723, 104 and 757 use helpers that add extra semantics; 718 first adjusts the
		// variability of both features.
		if (identificador == 723) {
			tempSemantic = createLigacaoAssociacaoReference(noScreenOrigem, noScreenDestino);
		} else if (identificador == 104) {
			tempSemantic = createLigacaoDependencia(noScreenOrigem, noScreenDestino);
		} else if (identificador == 757) {
			tempSemantic = createLigacaoMutuallyIncludes(noScreenOrigem, noScreenDestino);
		} else if (identificador == 718) {
			// adjusts the variability of the connected features if necessary

			if (((FeatureBase) noScreenOrigem.getSemantic()).getTipoVariabilidade() != 2) {
				((FeatureBase) noScreenOrigem.getSemantic()).setTipoVariabilidade(2);

				// set concrete subclasses
				if (NotationManager.getInstancia().getCurrentNotation() == 1) {
					((FeatureBase) noScreenOrigem.getSemantic()).setPerfil(new NoFeatureCzarneckiGroup());
					((FeatureBase) noScreenOrigem.getSemantic()).setIdentificador(743);
					((FeatureBase) noScreenOrigem.getSemantic()).setTipoFeature(743);
				}

				// Notation 1 and 2 each swap the origin's profile and identifier, always keeping
				// identifier and feature type equal.
				if (NotationManager.getInstancia().getCurrentNotation() == 2) {
					((FeatureBase) noScreenOrigem.getSemantic()).setPerfil(new NoFeatureGommaComum());
					((FeatureBase) noScreenOrigem.getSemantic()).setIdentificador(755);
					((FeatureBase) noScreenOrigem.getSemantic()).setTipoFeature(755);
				}
			}

			// Only a destination with variability 0 is changed, so features already optional or
			// grouped keep their kind.
			if (((FeatureBase) noScreenDestino.getSemantic()).getTipoVariabilidade() == 0) {
				((FeatureBase) noScreenDestino.getSemantic()).setTipoVariabilidade(1);

				// set concrete subclasses
				if (NotationManager.getInstancia().getCurrentNotation() == 1) {
					((FeatureBase) noScreenDestino.getSemantic()).setPerfil(new NoFeatureCzarneckiAgrupada());
					((FeatureBase) noScreenDestino.getSemantic()).setIdentificador(742);
					((FeatureBase) noScreenDestino.getSemantic()).setTipoFeature(742);
					((FeatureBase) noScreenDestino.getSemantic()).setMandatory(false);
				}

				if (NotationManager.getInstancia().getCurrentNotation() == 2) {
					// decide o tipo de conexão de acordo com o group 
					if ((((PerfilGomma) ((FeatureBase) noScreenOrigem.getSemantic()).getPerfil()).getTipoGroup() == 0)
							|| (((PerfilGomma) ((FeatureBase) noScreenOrigem.getSemantic()).getPerfil()).getTipoGroup() == 1)) {
						((FeatureBase) noScreenDestino.getSemantic()).setPerfil(new NoFeatureGommaAlternativa());
						((FeatureBase) noScreenDestino.getSemantic()).setIdentificador(752);
						((FeatureBase) noScreenDestino.getSemantic()).setTipoFeature(752);
						((FeatureBase) noScreenDestino.getSemantic()).setMandatory(false);
					} else {
						((FeatureBase) noScreenDestino.getSemantic()).setPerfil(new NoFeatureGommaOpcional());
						((FeatureBase) noScreenDestino.getSemantic()).setTipoFeature(751);
						((FeatureBase) noScreenDestino.getSemantic()).setIdentificador(751);
						((FeatureBase) noScreenDestino.getSemantic()).setMandatory(false);
					}
				}
			}

			// The semantic link is made after the features are adjusted, so it connects features
			// already holding their new profiles.
			tempSemantic = instanciaLigacaoSemantica(identificador, noScreenOrigem, noScreenDestino);
		} else {
			tempSemantic = instanciaLigacaoSemantica(identificador, noScreenOrigem, noScreenDestino);
		}

		if (tempSemantic == null)
			return null;

		// The screen factory has no edge for 757 or 723, so the code is swapped for a moment to
		// 104 or 101 and put back after fabrication.
		if (identificador == 757) {
			// se estiver fazendo mutual includes referencia a dependencia para
			// criar no diagrama
			tipoPendente = identificador;
			identificador = 104;
		}

		if (identificador == 723) {
			// se for referencia de associacao, usa o tipo associacao para
			// construir a aresta
			tipoPendente = identificador;
			identificador = 101;
		}

		// If fabrication throws, the swapped code is not put back and later edges from this agent
		// use 104 or 101.
		ArestaPadrao fabricada = (ArestaPadrao) FabricaLigacoesLexicas.getInstancia().fabrica(identificador, noScreenOrigem, noScreenDestino, desloc1, desloc2, tempSemantic);

		// retorna valores originais que foram trocados
		if (tipoPendente == 757)
			identificador = tipoPendente;
		if (tipoPendente == 723)
			identificador = tipoPendente;

		return fabricada;
	}

	// instancia referencia de associacao
	public LigacaoSemantica createLigacaoAssociacaoReference(NoPadrao noScreenOrigem, NoPadrao noScreenDestino) {
		// The code is saved and put back at the end, so this agent still reports 723 after
		// creating the link.
		int aux = identificador;

		if (identificador == 723)
			identificador = 101;

		Ligacao temp = instanciaLigacaoSemantica(identificador, noScreenOrigem, noScreenDestino);

		if (aux == 723) {
			// Only a real association gets the destination kind; a null or other link is returned
			// unchanged.
			if ((temp != null) && (temp instanceof LigAssociacao)) {
				((LigAssociacao) temp).setTipoDestino(0x03);
			}
		}

		identificador = aux;
		return (LigacaoSemantica) temp;
	}

	// instancia dependencia
	public LigacaoSemantica createLigacaoDependencia(NoPadrao noScreenOrigem, NoPadrao noScreenDestino) {
		// A dependency link is made first; a composition rule is added only under notation 0.
		Ligacao temp = instanciaLigacaoSemantica(identificador, noScreenOrigem, noScreenDestino);

		// cria a composition rule
		if ((identificador == 104) && (temp != null) && (NotationManager.getInstancia().getCurrentNotation() == 0)
				&& (temp.getOrigem() instanceof FeatureBase) && (temp.getDestino() instanceof FeatureBase)) {
			// expressoes literais da regra de composicao
			LiteralExpression exp1 = new LiteralExpression((FeatureBase) Ambiente.getInstancia().getModeloFeatures().pegaItem(
					noScreenOrigem.getSemantic().getNome()));
			// Features are looked up by node name, so two features with the same name resolve to
			// the same item.
			LiteralExpression exp2 = new LiteralExpression((FeatureBase) Ambiente.getInstancia().getModeloFeatures().pegaItem(
					noScreenDestino.getSemantic().getNome()));

			// constroi a regra de composicao com a expressao literal equivalente a feature destino
			InclusiveCompositionRule rule = (InclusiveCompositionRule) FabricaSemanticos.getInstancia().fabrica(721,
					Ambiente.getInstancia().getModeloFeatures().pegaModeloAbstrato(719));
			// Origin requires destination: origin is the antecedent, destination the consequent.
			rule.setAntecedente(exp1);
			rule.setConsequente(exp2);

			// guarda a regra no modelo e a associa a ligacao
			if (!Ambiente.getInstancia().getModeloFeatures().pegaModeloAbstrato(719).getItems().contains(rule)) {
				// The rule is stored, registered and linked to the dependency only when the model
				// does not already hold an equal rule, so duplicates are never added.
				Ambiente.getInstancia().getModeloFeatures().pegaModeloAbstrato(719).insere(rule);
				CompositionRuleManager.getInstancia().addRule(rule);
				((LigDependencia) temp).setRule(rule);
				rule.setLig((LigDependencia) temp);
			}
		}

		return (LigacaoSemantica) temp;
	}

	// cria mutually includes
	public LigacaoSemantica createLigacaoMutuallyIncludes(NoPadrao noScreenOrigem, NoPadrao noScreenDestino) {
		// Mutually includes is built as a dependency with the mutual flag set; the code is put
		// back afterward.
		int aux = identificador;
		if (identificador == 757)
			identificador = 104;
		Ligacao temp = instanciaLigacaoSemantica(identificador, noScreenOrigem, noScreenDestino);
		identificador = aux;
		if (temp != null)
			((LigDependencia) temp).setMutually();
		return temp;
	}

}
