/*
 * Turns a tree of checked feature options into either a business-type model or a use-case model,
 * each inside a new container made by the semantic factory and inserted into the target model.
 * Each public method walks the direct children of the given tree node twice. The first pass
 * creates elements and records which checkboxes were set in local maps. The second pass relies on
 * those maps being complete to set variability, mandatory flags, inheritance and attributes. Links
 * of the feature model and composition rules then add associations, dependencies and xor names,
 * and a diagram is generated last; no state survives between calls.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureConceitual;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureEntidade;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureFuncional;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.model.generic.LigComunicacao;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.model.usecase.DiagramaUseCase;
import br.melvetro.cos.lens.odyssey.model.usecase.LigUses;
import br.melvetro.cos.lens.odyssey.model.usecase.NoAtor;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.mapping.business.NoArvore;
import br.melvetro.cos.lens.odyssey.tools.mapping.usecase.ExibeAtributo;

import java.awt.Point;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Holds no fields besides its own instance, so every map used by a mapping lives only for the
 * duration of one call.
 */
public class Mapeamento {

	/**
	 * Filled lazily by getInstance; the private constructor leaves that method as the only way to
	 * obtain an object.
	 */
	private static Mapeamento instance = null;


	private Mapeamento() { }

	/**
	 * The first call creates the object and every later call returns that same object.
	 */
	public static Mapeamento getInstance()
	{
		if(instance == null)
			instance = new Mapeamento();

		return instance;
	}

	/**
	 * Builds a business-type container named nome with descricao from the feature nodes under nodo
	 * and finishes by asking GerenteArquitetura to draw a diagram of the types in mapa.
	 */
	public void mapeamentoFeatureBusinessType(DefaultMutableTreeNode nodo , String nome, String descricao)
	{
		ModeloAbstrato modelo 	 = GerenteArquitetura.getModeloNegocio();
		ModeloAbstrato modeloFeatures = GerenteArquitetura.getModeloFeatures();
		// The container is made with the business model as the factory argument and is then
		// inserted into that model, so the generated types become part of it.
		ModeloAbstrato pacote 		 = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(105, modelo);

		pacote.setNome(nome);
		pacote.setDescricao(descricao);

		modelo.insere(pacote);

		// Only direct children of nodo are visited, and each must carry a NoArvore user object or
		// the cast at 84 throws ClassCastException.
		Enumeration nos = nodo.children();

		// Collects every feature node seen, checked boxes or not; this set is what the
		// composition-rule queries at the end are asked about.
		HashSet<NoFeature> features = new HashSet<NoFeature>();

		// Links each feature to its generated business type; if both option 2 and option 8 fire
		// for one feature, the later put replaces the entry while both types stay inserted in
		// pacote.
		HashMap<NoFeature, NoTipoNegocio> mapa = new HashMap<NoFeature, NoTipoNegocio>();
		// In these flag maps a feature is present only when its checkbox was checked; absence
		// rather than false means unchecked, which is why every reader below tests for null before
		// calling booleanValue.
		HashMap<NoFeature, Boolean> mapaEquivalentes = new HashMap<NoFeature, Boolean>();
		HashMap<NoFeature, Boolean> mapaAssociacoesPositivas = new HashMap<NoFeature, Boolean>();
		HashMap<NoFeature, Boolean> mapaAssociacoesNegativas = new HashMap<NoFeature, Boolean>();
		HashMap<NoFeature, Boolean> mapaDependencias = new HashMap<NoFeature, Boolean>();
		HashMap<NoFeature, Boolean> mapaXorMarcados = new HashMap<NoFeature, Boolean>();
		HashMap<NoFeature, Boolean> mapaObrigatorios = new HashMap<NoFeature, Boolean>();

		// Gerando primeiros tipos de negocios e registrando equivalencias
		while(nos.hasMoreElements())
		{
			DefaultMutableTreeNode no = (DefaultMutableTreeNode)nos.nextElement();
			NoArvore userObject = (NoArvore)no.getUserObject();

			// Only tree nodes of kind 1 hold a NoFeature in getElemento; other children are
			// skipped.
			if(userObject.getTipoNode() != 1) continue;

			NoFeature feature = (NoFeature)userObject.getElemento();

			features.add(feature);

			Enumeration nosPropriedades = no.children();

			while(nosPropriedades.hasMoreElements())
			{
				DefaultMutableTreeNode propriedade = (DefaultMutableTreeNode)nosPropriedades.nextElement();
				NoArvore userObjectPropriedade = (NoArvore)propriedade.getUserObject();

				// Item de propriedade de uma feature
				if(userObjectPropriedade.getTipoNode() != 2)
					continue;

				// CheckBox não está marcado
				if(userObjectPropriedade.getStatus() != 1)
					continue;

				// The Integer element picks the mapping option this checkbox stands for; option
				// numbers not listed here are ignored in this pass, and a null element would throw
				// NullPointerException when unboxed.
				switch ((Integer)userObjectPropriedade.getElemento())
				{
				case 2:
				{
					// A String parameter means the feature becomes its own type; any other
					// parameter is an attribute reference handled in the second pass instead.
					if(userObjectPropriedade.getParametro(0) instanceof String)
					{
						NoTipoNegocio tipoNegocio 	 = (NoTipoNegocio)FabricaSemanticos.getInstancia().fabrica(1101, pacote);
						tipoNegocio.setNome(new String(feature.getNome()));
						pacote.insere(tipoNegocio);

						mapa.put(feature, tipoNegocio);

						// Records the new type on the feature itself, but only conceptual and
						// entity features keep such a list; other kinds get the type in pacote and
						// mapa only.
						if(feature instanceof NoFeatureConceitual)
							((NoFeatureConceitual)feature).getTiposNegocio().addElement(tipoNegocio);
						else if(feature instanceof NoFeatureEntidade)
							((NoFeatureEntidade)feature).getTiposNegocio().addElement(tipoNegocio);
					}
					break;
				}
				case 4:
				{
					mapaEquivalentes.put(feature, new Boolean(true));
					break;
				}
				case 5:
				{
					// Parameter 0 decides whether the association flag lands in the positive or
					// the negative map; a null parameter would throw when unboxed.
					if((Boolean)userObjectPropriedade.getParametro(0))
						mapaAssociacoesPositivas.put(feature, new Boolean(true));
					else
						mapaAssociacoesNegativas.put(feature, new Boolean(true));
					break;
				}
				case 6:
				{
					mapaDependencias.put(feature, new Boolean(true));
					break;
				}
				case 8:
				{
					// Creates a type exactly as option 2 does, but only when the Boolean parameter
					// is true.
					if(((Boolean)userObjectPropriedade.getParametro(0)).booleanValue())
					{
						NoTipoNegocio tipoNegocio = (NoTipoNegocio)FabricaSemanticos.getInstancia().fabrica(1101, pacote);
						tipoNegocio.setNome(new String(feature.getNome()));
						pacote.insere(tipoNegocio);

						mapa.put(feature, tipoNegocio);

						if(feature instanceof NoFeatureConceitual)
							((NoFeatureConceitual)feature).getTiposNegocio().addElement(tipoNegocio);
						else if(feature instanceof NoFeatureEntidade)
							((NoFeatureEntidade)feature).getTiposNegocio().addElement(tipoNegocio);
					}
					break;
				}
				case 9:
				{
					mapaXorMarcados.put(feature, new Boolean(true));
					break;
				}
				}
			}
		}

		// Para todas as features gerar suas propriedades
		Enumeration nosFeatures = nodo.children();

		// Runs only after the first pass, so mapa already holds types for features that appear
		// later in child order.
		while(nosFeatures.hasMoreElements())
		{
			DefaultMutableTreeNode no = (DefaultMutableTreeNode)nosFeatures.nextElement();
			NoArvore userObject = (NoArvore)no.getUserObject();

			if(userObject.getTipoNode() != 1) continue;

			NoFeature feature = (NoFeature)userObject.getElemento();

			Enumeration nosPropriedades = no.children();

			while(nosPropriedades.hasMoreElements())
			{
				DefaultMutableTreeNode propriedade = (DefaultMutableTreeNode)nosPropriedades.nextElement();
				NoArvore userObjectPropriedade = (NoArvore)propriedade.getUserObject();

				// Item de propriedade de uma feature
				if(userObjectPropriedade.getTipoNode() != 2)
					continue;

				// CheckBox não está marcado
				if(userObjectPropriedade.getStatus() != 1)
					continue;

				switch ((Integer)userObjectPropriedade.getElemento())
				{
				case 2:
				{
					Object obj = userObjectPropriedade.getParametro(0);

					// A non-String parameter is taken as an ExibeAtributo: this feature's name
					// becomes an attribute of the type of the feature it points to. For example,
					// feature Nome pointing at Cliente adds an attribute Nome to the Cliente type.
					if(!(obj instanceof String))
					{
						ExibeAtributo exibe = (ExibeAtributo)obj;

						NoTipoNegocio tipoNegocio = (NoTipoNegocio)mapa.get(exibe.getFeature());

						// If the referenced feature got no type, no attribute is created.
						if(tipoNegocio != null)
						{
							Atributo atributo = new Atributo();
							atributo.setNome(feature.getNome());
							tipoNegocio.insereAtributo(atributo);
						}
					}
					break;
				}
				case 3:
				{
					NoTipoNegocio tipoNegocio = (NoTipoNegocio)mapa.get(feature);

					// Here continue moves to the next property of the same feature; it does not
					// leave the outer feature loop.
					if(tipoNegocio == null) continue;

					tipoNegocio.setTipoVariabilidade(feature.getTipoVariabilidade());

					// Feature variavel: gera herança para cada variante
					if(tipoNegocio.getTipoVariabilidade() == 2)
					{
						SerializableListModel lst = feature.getVariants();


						for(int i=0; i<lst.size(); i++)
						{
							// Lookup succeeds only when the variants list holds the same NoFeature
							// objects used as keys in mapa.
							NoTipoNegocio variante = (NoTipoNegocio)mapa.get(lst.get(i));

							if(variante != null)
							{
								LigHeranca ligHeranca = (LigHeranca)(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(102, pacote);
								ligHeranca.setOrigem(tipoNegocio);
								ligHeranca.setDestino(variante);

								pacote.insere(ligHeranca);
							}
						}
					}
					break;
				}
				case 7:
				{
					NoTipoNegocio tipoNegocio = (NoTipoNegocio)mapa.get(feature);

					if(tipoNegocio != null)
						tipoNegocio.setMandatory(feature.isMandatory());
					break;
				}
				}
			}
		}

		// Gerando associacoes entre tipos de negocio

		Collection<LigacaoSemantica> ligacoes = (Vector<LigacaoSemantica>)modeloFeatures.pegaLigacoes();

		for(LigacaoSemantica ligacao : ligacoes)
		{
			// An association is copied only when both ends have types and both ends had the
			// equivalence box (option 4) checked.
			if(ligacao.getIdentificador() == 101) // Associacao
			{
				NoTipoNegocio tipoNegocioOrigem 	= (NoTipoNegocio)mapa.get(ligacao.getOrigem());
				NoTipoNegocio tipoNegocioDestino 	= (NoTipoNegocio)mapa.get(ligacao.getDestino());

				if(tipoNegocioOrigem == null || tipoNegocioDestino == null) continue;

				Boolean equivalent1 = (Boolean)mapaEquivalentes.get(ligacao.getOrigem());
				Boolean equivalent2 = (Boolean)mapaEquivalentes.get(ligacao.getDestino());

				if(equivalent1 == null || equivalent2 == null) continue;

				if(!equivalent1.booleanValue() || !equivalent2.booleanValue())
					continue;


				LigAssociacao 		  ligacaoFeature = (LigAssociacao)ligacao;
				LigAssociacaoTipoNegocio ligacaoTipo 	 = (LigAssociacaoTipoNegocio)(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(1103, pacote);

				ligacaoTipo.setOrigem(tipoNegocioOrigem);
				ligacaoTipo.setDestino(tipoNegocioDestino);

				// Each nullable text property is replaced by an empty string before copying, so
				// the new link never receives a null string.
				String s = null;

				s = ligacaoFeature.getDescricao();	if(s == null) s = "";
				ligacaoTipo.setDescricao(new String(s));

				s = ligacaoFeature.getEsteriotipo();	if(s == null) s = "";
				ligacaoTipo.setEsteriotipo(new String(s));

				s = ligacaoFeature.getMultiplicidadeDestino();	if(s == null) s = "";
				ligacaoTipo.setMultiplicidadeDestino(new String(s));

				s = ligacaoFeature.getMultiplicidadeOrigem();	if(s == null) s = "";
				ligacaoTipo.setMultiplicidadeOrigem(new String(s));

				ligacaoTipo.setNavegavelDestino(ligacaoFeature.isNavegavelDestino());
				ligacaoTipo.setNavegavelOrigem(ligacaoFeature.isNavegavelOrigem());

				s = ligacaoFeature.getPapelDestino();	if(s == null) s = "";
				ligacaoTipo.setPapelDestino(new String(s));

				s = ligacaoFeature.getPapelOrigem();	if(s == null) s = "";
				ligacaoTipo.setPapelOrigem(new String(s));

				// Origin type and both navigability flags are copied as they are, without
				// substitution.
				ligacaoTipo.setTipoOrigem(ligacaoFeature.getTipoOrigem());

				s = ligacaoFeature.getXor();	if(s == null) s = "";
				ligacaoTipo.setXor(new String(s));

				pacote.insere(ligacaoTipo);
			}
			else if(ligacao.getIdentificador() == 717) // Associação Negativa
			{
				// Both ends are cast to NoFeature and must both have identificador 703; the link
				// is made only when both also carry the negative-association flag from option 5.
				NoFeature feature1 = (NoFeature)ligacao.getOrigem();
				NoFeature feature2 = (NoFeature)ligacao.getDestino();

				if(feature1.getIdentificador() != 703 ||
						feature2.getIdentificador() != 703)
					continue;

				NoTipoNegocio tipoNegocioOrigem = (NoTipoNegocio)mapa.get(feature1);
				NoTipoNegocio tipoNegocioDestino = (NoTipoNegocio)mapa.get(feature2);

				if(tipoNegocioOrigem == null || tipoNegocioDestino == null) continue;

				Boolean negativo1 = (Boolean)mapaAssociacoesNegativas.get(ligacao.getOrigem());
				Boolean negativo2 = (Boolean)mapaAssociacoesNegativas.get(ligacao.getDestino());

				if(negativo1 == null || negativo2 == null) continue;

				if(!negativo1.booleanValue() || !negativo2.booleanValue())
					continue;

				LigAssociacaoTipoNegocio ligacaoTipo 	= (LigAssociacaoTipoNegocio)(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(1103, pacote);
				ligacaoTipo.setOrigem(tipoNegocioOrigem);
				ligacaoTipo.setDestino(tipoNegocioDestino);

				// Negative links get empty multiplicities and no other copied properties.
				ligacaoTipo.setMultiplicidadeOrigem("");
				ligacaoTipo.setMultiplicidadeDestino("");

				pacote.insere(ligacaoTipo);
			}
			else if(ligacao.getIdentificador() == 716)
			{
				NoFeature feature1 = (NoFeature)ligacao.getOrigem();
				NoFeature feature2 = (NoFeature)ligacao.getDestino();

				// Both ends must have identificador 703 or 705, in any combination.
				if(!(feature1.getIdentificador() == 703 || feature1.getIdentificador() == 705) ||
						!(feature2.getIdentificador() == 703 || feature2.getIdentificador() == 705))
					continue;

				Boolean xor1 = (Boolean)mapaXorMarcados.get(feature1);
				Boolean xor2 = (Boolean)mapaXorMarcados.get(feature2);

				// Between a 703 end and a 705 end, the 703 side counts as marked without its own
				// checkbox. For example, origin 703 unchecked and destination 705 checked gives
				// xor1 forced true and xor2 true, so the link is made; with two 705 ends both need
				// option 9.
				if(feature1.getIdentificador() == 703 && feature2.getIdentificador() == 705)
					xor1 = new Boolean(true);
				if(feature2.getIdentificador() == 703 && feature1.getIdentificador() == 705)
					xor2 = new Boolean(true);

				NoTipoNegocio tipoNegocioOrigem = (NoTipoNegocio)mapa.get(feature1);
				NoTipoNegocio tipoNegocioDestino = (NoTipoNegocio)mapa.get(feature2);

				if(tipoNegocioOrigem == null || tipoNegocioDestino == null) continue;

				if(xor1 == null || xor2 == null) continue;

				if(!xor1.booleanValue() || !xor2.booleanValue())
					continue;

				LigAssociacaoTipoNegocio ligacaoTipo 	= (LigAssociacaoTipoNegocio)(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(1103, pacote);
				ligacaoTipo.setOrigem(tipoNegocioOrigem);
				ligacaoTipo.setDestino(tipoNegocioDestino);

				ligacaoTipo.setMultiplicidadeOrigem("");
				ligacaoTipo.setMultiplicidadeDestino("");

				pacote.insere(ligacaoTipo);
			}
		}

		// Resolve as dependências do tipo "Requires" presentes em Feature List
		HashSet<CompositionRule> inclusivas = new HashSet<CompositionRule>(CompositionRuleManager.getInstancia().getInclusiveRules(features));

		for(CompositionRule rule : inclusivas)
		{
			Collection<NoFeature> consequente = rule.getConsequente().getFeatures();
			Collection<NoFeature> antecedente = rule.getAntecedente().getFeatures();

			// Para todos os antecedentes fazer
			for(NoFeature feature : antecedente)
			{
				// An antecedent qualifies only with a type and at least one of the negative or
				// positive association flags.
				NoTipoNegocio tipoNegocio = mapa.get(feature);

				if(tipoNegocio == null) continue;

				Boolean dependencia = (Boolean)mapaAssociacoesNegativas.get(feature);
				Boolean associacao  = (Boolean)mapaAssociacoesPositivas.get(feature);

				// Missing flags count as false, so the test at 408 needs no further null checks.
				if(dependencia == null)	dependencia = new Boolean(false);
				if(associacao == null)	associacao  = new Boolean(false);

				if(!dependencia.booleanValue() && !associacao.booleanValue())
					continue;

				// Para todas os consequentes fazer
				for(NoFeature destino : consequente)
				{
					Boolean dependenciaDestino = (Boolean)mapaAssociacoesNegativas.get(destino);
					Boolean associacaoDestino  = (Boolean)mapaAssociacoesPositivas.get(destino);

					if(dependenciaDestino == null)	dependenciaDestino = new Boolean(false);
					if(associacaoDestino == null)	associacaoDestino  = new Boolean(false);

					if(!dependenciaDestino.booleanValue() && !associacaoDestino.booleanValue())
						continue;

					NoTipoNegocio tipoDestino = mapa.get(destino);

					if(tipoDestino == null) continue;

					// Self-pairs are skipped, and an existing dependency suppresses both a new
					// dependency and a new association for the pair.
					if(tipoDestino == tipoNegocio)
						continue;

					if(tipoNegocio.isDependente(tipoDestino))
						continue;

					// A negative flag on the antecedent adds a dependency; a positive flag adds an
					// association with origin multiplicity 1, and both can happen for the same
					// pair.
					if(dependencia.booleanValue())
						tipoNegocio.addDependencia(tipoDestino);

					if(associacao.booleanValue())
					{
						LigAssociacaoTipoNegocio ligacaoTipo 	= (LigAssociacaoTipoNegocio)(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(1103, pacote);
						ligacaoTipo.setOrigem(tipoNegocio);
						ligacaoTipo.setDestino(tipoDestino);

						ligacaoTipo.setMultiplicidadeOrigem("1");

						pacote.insere(ligacaoTipo);
					}
				}
			}
		}

		// Resolve as dependências do tipo exclusivas presentes em Feature List
		HashSet<CompositionRule> exclusivas = new HashSet<CompositionRule>(CompositionRuleManager.getInstancia().getExclusiveRules(features));

		// Joins the names of the flagged types on each side with commas, then gives each
		// antecedent type the consequent names as xor and each consequent type the antecedent
		// names. For antecedents A and B and consequent C, A and B get C, and C gets A, B.
		for(CompositionRule rule : exclusivas)
		{
			String nomesDestino   = null;
			String nomesOrigem  = null;

			Collection<NoFeature> consequente = rule.getConsequente().getFeatures();
			Collection<NoFeature> antecedente = rule.getAntecedente().getFeatures();

			// Para todos os antecedentes fazer
			for(NoFeature feature : antecedente)
			{
				// Only features with option 6 checked and a mapped type take part, both when names
				// are collected and when xor is set.
				Boolean obrigatorio = (Boolean)mapaDependencias.get(feature);

				if(obrigatorio == null)	continue;
				if(!obrigatorio.booleanValue()) continue;

				NoTipoNegocio tipoOrigem = (NoTipoNegocio)mapa.get(feature);

				if(tipoOrigem == null) continue;

				// The first name starts the string and later ones are appended after a comma; with
				// no qualified feature the value stays null.
				if(nomesOrigem == null)
					nomesOrigem = new String(tipoOrigem.getNome());
				else
					nomesOrigem += ", "+tipoOrigem.getNome();
			}

			for(NoFeature feature : consequente)
			{
				Boolean obrigatorio = (Boolean)mapaDependencias.get(feature);

				if(obrigatorio == null)	continue;
				if(!obrigatorio.booleanValue()) continue;

				NoTipoNegocio tipoOrigem = (NoTipoNegocio)mapa.get(feature);

				if(tipoOrigem == null) continue;

				if(nomesDestino == null)
					nomesDestino = new String(tipoOrigem.getNome());
				else
					nomesDestino += ", "+tipoOrigem.getNome();
			}

			// Para todos os antecedentes fazer
			for(NoFeature feature : antecedente)
			{
				Boolean obrigatorio = (Boolean)mapaDependencias.get(feature);

				if(obrigatorio == null)	continue;
				if(!obrigatorio.booleanValue()) continue;

				NoTipoNegocio tipoOrigem = (NoTipoNegocio)mapa.get(feature);

				if(tipoOrigem == null) continue;

				// Gets whatever nomesDestino holds, null included when no consequent qualified.
				tipoOrigem.setXor(nomesDestino);
			}

			// Para todos os consequentes fazer
			for(NoFeature feature : consequente)
			{
				Boolean obrigatorio = (Boolean)mapaDependencias.get(feature);

				if(obrigatorio == null)	continue;
				if(!obrigatorio.booleanValue()) continue;

				NoTipoNegocio tipoOrigem = (NoTipoNegocio)mapa.get(feature);

				if(tipoOrigem == null) continue;

				tipoOrigem.setXor(nomesOrigem);
			}
		}

		// Only the types still in mapa are passed on, so a type replaced by a later put is not
		// included in the diagram.
		GerenteArquitetura.getInstancia().geraDiagramaTiposDeNegocio(mapa.values(), pacote);
	}

	/**
	 * Builds a use-case container named nome with descricao from the feature nodes under nodo and
	 * ends by drawing its actors and use cases.
	 */
	public void mapeamentoFeatureUseCase(DefaultMutableTreeNode nodo, String nome, String descricao)
	{
		ModeloAbstrato modelo 		= GerenteArquitetura.getModeloCasosUso();
		ModeloAbstrato modeloFeatures = GerenteArquitetura.getModeloFeatures();
		ModeloAbstrato pacote 		= (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(105, modelo);

		pacote.setNome(nome);
		pacote.setDescricao(descricao);

		modelo.insere(pacote);

		Enumeration nos = nodo.children();

		HashSet<NoFeature> features = new HashSet<NoFeature>();				// Lista de features

		// Use cases and actors are kept in separate maps, and the communication links at 856
		// consult both.
		HashMap<NoFeature, NoUseCase> 	mapa = new HashMap<NoFeature, NoUseCase>();				// Lista de usecases gerados
		HashMap<NoFeature, NoAtor> 		mapaAtoresIndividuais = new HashMap<NoFeature, NoAtor>();		// Lista de atores gerados

		HashMap<NoFeature, Boolean> mapaEquivalentes = new HashMap<NoFeature, Boolean>();			// Lista de equivalentes marcados
		HashMap<NoFeature, Boolean> mapaDependencias = new HashMap<NoFeature, Boolean>();			// Lista de dependencia marcados
		HashMap<NoFeature, Boolean> mapaObrigatorios = new HashMap<NoFeature, Boolean>();			// Lista de obrigatorios marcados
		HashMap<NoFeature, Boolean> mapaOpcionais 	 = new HashMap<NoFeature, Boolean>();			// Lista de opcionais marcados
		HashMap<NoFeature, Boolean> mapaAssociacoesPositivas = new HashMap<NoFeature, Boolean>();	// Lista de associacoes marcadas

		// Gerando use cases e atores individuais e registrando equivalências
		while(nos.hasMoreElements())
		{
			DefaultMutableTreeNode no = (DefaultMutableTreeNode)nos.nextElement();
			br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore userObject = (br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore)no.getUserObject();

			if(userObject.getTipoNode() != 1) continue;

			NoFeature feature = (NoFeature)userObject.getElemento();

			features.add(feature);

			Enumeration nosPropriedades = no.children();

			while(nosPropriedades.hasMoreElements())
			{
				DefaultMutableTreeNode propriedade 			   = (DefaultMutableTreeNode)nosPropriedades.nextElement();
				br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore userObjectPropriedade = (br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore)propriedade.getUserObject();

				// Item de uma feature no UseCase
				if(userObjectPropriedade.getTipoNode() != 2)
					continue;

				// CheckBox não está marcado
				if(userObjectPropriedade.getStatus() != 1)
					continue;

				// Option numbers here differ from the business mapping: 7 marks obrigatorio, 8
				// marks opcional, 9 sets mandatory and 10 creates an actor.
				switch ((Integer)userObjectPropriedade.getElemento())
				{
				// Unlike the business mapping, option 2 creates a use case without checking any
				// parameter.
				case 2:
				{
					NoUseCase useCase = (NoUseCase)FabricaSemanticos.getInstancia().fabrica(203, pacote);
					useCase.setNome(new String(feature.getNome()));

					pacote.insere(useCase);

					mapa.put(feature, useCase);

					// Only functional features record the generated use case on themselves.
					if(feature instanceof NoFeatureFuncional)
						((NoFeatureFuncional)feature).getExUseCases().addElement(useCase);
					break;
				}
				case 4:
				{
					mapaEquivalentes.put(feature, new Boolean(true));
					break;
				}
				case 7:
				{
					mapaObrigatorios.put(feature, new Boolean(true));
					break;
				}
				case 6:
				{
					mapaDependencias.put(feature, new Boolean(true));
					break;
				}
				case 5:
				{
					mapaAssociacoesPositivas.put(feature, new Boolean(true));
					break;
				}
				case 8:
				{
					mapaOpcionais.put(feature, new Boolean(true));
					break;
				}
				case 10:
				{
					// An actor is created only when the Boolean parameter is true; only entity
					// features keep a list of their actors.
					if(((Boolean)userObjectPropriedade.getParametro(0)).booleanValue())
					{
						NoAtor ator = (NoAtor)FabricaSemanticos.getInstancia().fabrica(202, pacote);
						ator.setNome(new String(feature.getNome()));

						pacote.insere(ator);

						mapaAtoresIndividuais.put(feature, ator);

						if(feature instanceof NoFeatureEntidade)
							((NoFeatureEntidade)feature).getAtores().addElement(ator);
					}
					break;
				}
				}
			}
		}


		// Para todas as features gerar suas propriedades estruturais (Variability e Mandatory)
		Enumeration nosFeatures = nodo.children();

		while(nosFeatures.hasMoreElements())
		{
			DefaultMutableTreeNode no = (DefaultMutableTreeNode)nosFeatures.nextElement();
			br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore userObject = (br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore)no.getUserObject();

			if(userObject.getTipoNode() != 1) continue;

			NoFeature feature = (NoFeature)userObject.getElemento();

			Enumeration nosPropriedades = no.children();

			while(nosPropriedades.hasMoreElements())
			{
				DefaultMutableTreeNode propriedade = (DefaultMutableTreeNode)nosPropriedades.nextElement();
				br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore userObjectPropriedade = (br.melvetro.cos.lens.odyssey.tools.mapping.usecase.NoArvore)propriedade.getUserObject();

				// Item de propriedade de uma feature
				if(userObjectPropriedade.getTipoNode() != 2)
					continue;

				// CheckBox não está marcado
				if(userObjectPropriedade.getStatus() != 1)
					continue;

				switch ((Integer)userObjectPropriedade.getElemento())
				{
				case 3:
				{
					NoUseCase useCase = mapa.get(feature);

					if(useCase == null) continue;

					useCase.setTipoVariabilidade(feature.getTipoVariabilidade());

					// Feature variavel: liga o caso de uso a cada variante
					if(useCase.getTipoVariabilidade() == 2)
					{
						// Parameter 0 picks the link kind: true makes inheritance from this use
						// case to each variant, false makes a uses link pointing the other way,
						// from the variant to this use case.
						boolean abstrato = ((Boolean)userObjectPropriedade.getParametro(0)).booleanValue();

						SerializableListModel lst = feature.getVariants();

						for(int i=0; i<lst.size(); i++)
						{
							NoUseCase variante = mapa.get(lst.get(i));

							if(variante != null)
							{
								if(abstrato)
								{
									LigHeranca ligHeranca = (LigHeranca)(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(102, pacote);
									ligHeranca.setOrigem(useCase);
									ligHeranca.setDestino(variante);

									pacote.insere(ligHeranca);
								}
								else
								{
									LigUses ligUses = (LigUses)(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(206, pacote);
									ligUses.setOrigem(variante);
									ligUses.setDestino(useCase);

									pacote.insere(ligUses);
								}
							}
						}
					}
					break;
				}
				case 9:
				{
					// Only features that already got a use case receive the mandatory value.
					NoUseCase useCase = mapa.get(feature);

					if(useCase != null)
						useCase.setMandatory(feature.isMandatory());
					break;
				}
				}
			}
		}

		// Gerando associacoes entre use cases

		Collection<LigacaoSemantica> ligacoes = (Vector<LigacaoSemantica>)modeloFeatures.pegaLigacoes();

		for(LigacaoSemantica ligacao : ligacoes)
		{
			// Ligações de associacoes
			if(ligacao.getIdentificador() == 101)
			{
				NoUseCase useCaseOrigem 	= mapa.get(ligacao.getOrigem());
				NoUseCase useCaseDestino	= mapa.get(ligacao.getDestino());

				LigAssociacao ligacaoFeature = (LigAssociacao)ligacao;

				if(useCaseOrigem == null || useCaseDestino == null) continue;

				// Identificador semantico da ligacao a gerar (0 = nenhuma)
				int classeUseCase = 0;

				// The link kind is chosen by the first matching end type: 2 needs both equivalence
				// flags and gives 206, then 1 needs both positive association flags and gives 207,
				// then 0 needs the same flags and gives 208. A failed check inside a matching
				// branch skips the link entirely instead of trying the next branch.
				if(ligacaoFeature.getTipoOrigem() == 2 || ligacaoFeature.getTipoDestino() == 2)
				{
					Boolean equivalenteOrigem = mapaEquivalentes.get(ligacao.getOrigem());
					Boolean equivalenteDestino = mapaEquivalentes.get(ligacao.getDestino());

					if(ligacaoFeature.getTipoDestino() == 2)
					{
						Boolean tmp = equivalenteOrigem;
						equivalenteOrigem = equivalenteDestino;
						equivalenteDestino = tmp;
					}

					if(equivalenteDestino == null || equivalenteOrigem == null) continue;

					if(!equivalenteDestino.booleanValue() || !equivalenteOrigem.booleanValue())
						continue;

					if(classeUseCase == 0) classeUseCase = 206;
				}

				if(classeUseCase == 0 && ((ligacaoFeature.getTipoOrigem() == 1) || (ligacaoFeature.getTipoDestino() == 1)))
				{
					Boolean obrigatorioOrigem 	= mapaAssociacoesPositivas.get(ligacao.getOrigem());
					Boolean obrigatorioDestino 	= mapaAssociacoesPositivas.get(ligacao.getDestino());

					if(ligacaoFeature.getTipoDestino() == 1)
					{
						Boolean tmp = obrigatorioOrigem;
						obrigatorioOrigem = obrigatorioDestino;
						obrigatorioDestino = tmp;
					}

					if(obrigatorioDestino == null || obrigatorioOrigem == null) continue;

					if(!obrigatorioDestino.booleanValue() || !obrigatorioOrigem.booleanValue())
						continue;

					if(classeUseCase == 0) classeUseCase = 207;
				}

				if(classeUseCase == 0 && ((ligacaoFeature.getTipoOrigem() == 0) || (ligacaoFeature.getTipoDestino() == 0)))
				{
					Boolean obrigatorioOrigem 	= mapaAssociacoesPositivas.get(ligacao.getOrigem());
					Boolean obrigatorioDestino 	= mapaAssociacoesPositivas.get(ligacao.getDestino());

					if(obrigatorioDestino == null || obrigatorioOrigem == null) continue;

					if(!obrigatorioDestino.booleanValue() || !obrigatorioOrigem.booleanValue())
						continue;

					classeUseCase = 208;
				}

				// Stays 0 when no end type is 0, 1 or 2, and then no link is made.
				if(classeUseCase > 0)
				{
					// Only the description is copied onto the new link, with null replaced by an
					// empty string.
					Ligacao ligacaoUseCase = (Ligacao)(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(classeUseCase, pacote);
					ligacaoUseCase.setOrigem(useCaseOrigem);
					ligacaoUseCase.setDestino(useCaseDestino);

					String s = ligacaoFeature.getDescricao();
					if(s == null) s = "";
					ligacaoUseCase.setDescricao(new String(s));

					pacote.insere(ligacaoUseCase);
				}
			}
			// Ligação de Herança
			else if(ligacao.getIdentificador() == 102) // Generalizacao
			{
				NoUseCase useCaseOrigem 	= mapa.get(ligacao.getOrigem());
				NoUseCase useCaseDestino	= mapa.get(ligacao.getDestino());

				if(useCaseOrigem == null || useCaseDestino == null) continue;

				// A generalization is copied only when both ends are use cases and both had option
				// 6 checked; its description and stereotype are carried over.
				Boolean dependenciaOrigem  = (Boolean)mapaDependencias.get(ligacao.getOrigem());
				Boolean dependenciaDestino = (Boolean)mapaDependencias.get(ligacao.getDestino());

				if(dependenciaDestino == null || dependenciaOrigem == null) continue;

				if(!dependenciaDestino.booleanValue() || !dependenciaOrigem.booleanValue())
					continue;

				LigHeranca ligacaoFeature	= (LigHeranca)ligacao;

				LigHeranca ligacaoAbstrata = (LigHeranca)(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(102, pacote);
				ligacaoAbstrata.setOrigem(useCaseOrigem);
				ligacaoAbstrata.setDestino(useCaseDestino);

				String s = ligacaoFeature.getDescricao();
				if(s == null) s = "";
				ligacaoAbstrata.setDescricao(new String(s));

				s = ligacaoFeature.getEsteriotipo();
				if(s == null) s = "";
				ligacaoAbstrata.setEsteriotipo(new String(s));

				pacote.insere(ligacaoAbstrata);
			}
			else if(ligacao.getIdentificador() == 716) // Associacoes entre feature de entidade e feature funcional
			{
				NoFeature feature1 = (NoFeature)ligacao.getOrigem();
				NoFeature feature2 = (NoFeature)ligacao.getDestino();

				// Orders the pair so feature1 is the 705 end and feature2 the 702 end; any other
				// pair of identifiers is skipped.
				if(feature1.getIdentificador() == 702 && feature2.getIdentificador() == 705)
				{
					NoFeature tmp = feature1;
					feature1 = feature2;
					feature2 = tmp;
				}
				else if(feature2.getIdentificador() != 702 || feature1.getIdentificador() != 705)
					continue;

				// Each end is looked up first among use cases and then among actors, so a feature
				// with both is linked through its use case.
				NoSemantico atorOrigem = (NoSemantico)mapa.get(feature1);				// Ver se é unico mapeamento para caso de uso

				if(atorOrigem == null)
					atorOrigem = (NoSemantico)mapaAtoresIndividuais.get(feature1);		// Caso seja chegou aqui é porque o ator é individual

				NoSemantico atorDestino = (NoSemantico)mapa.get(feature2);				// Ver se é unico mapeamento para caso de uso

				if(atorDestino == null)
					atorDestino = (NoSemantico)mapaAtoresIndividuais.get(feature2);		// Caso seja chegou aqui é porque o ator é individual

				if(atorOrigem == null || atorDestino == null)
					continue;

				LigComunicacao ligComunicacao = (LigComunicacao)(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(103, pacote);
				ligComunicacao.setOrigem(atorOrigem);
				ligComunicacao.setDestino(atorDestino);
				// The text is passed through without null replacement, unlike the other copied
				// descriptions.
				ligComunicacao.setDescricao(ligacao.getTexto());

				pacote.insere(ligComunicacao);
			}
		}

		// Resolve as dependências do tipo "Requires" presentes em Feature List
		HashSet<CompositionRule> inclusivas = new HashSet<CompositionRule>(CompositionRuleManager.getInstancia().getInclusiveRules(features));

		// Every antecedent with option 7 checked and a use case gets a precondition naming the
		// rule's consequent; setPrecondicoes replaces the value, so with several rules the last
		// one iterated from the HashSet wins.
		for(CompositionRule rule : inclusivas)
		{
			rule.getConsequente().getFeatures();
			Collection<NoFeature> antecedente = rule.getAntecedente().getFeatures();

			// Para todos os antecedentes fazer
			for(NoFeature feature : antecedente)
			{
				Boolean obrigatorio = (Boolean)mapaObrigatorios.get(feature);

				if(obrigatorio == null)	continue;
				if(!obrigatorio.booleanValue()) continue;

				NoUseCase useCaseOrigem = (NoUseCase)mapa.get(feature);

				if(useCaseOrigem == null) continue;

				useCaseOrigem.setPrecondicoes("Requires " + rule.getConsequentString());
			}
		}

		// Resolve as dependências do tipo exclusivas presentes em Feature List
		HashSet<CompositionRule> exclusivas = new HashSet<CompositionRule>(CompositionRuleManager.getInstancia().getExclusiveRules(features));

		// Same name joining and xor assignment as the business mapping, but membership is decided
		// by option 8 in mapaOpcionais.
		for(CompositionRule rule : exclusivas)
		{
			String nomesDestino   = null;
			String nomesOrigem    = null;

			Collection<NoFeature> consequente = rule.getConsequente().getFeatures();
			Collection<NoFeature> antecedente = rule.getAntecedente().getFeatures();

			// Para todos os antecedentes fazer
			for(NoFeature feature : antecedente)
			{
				Boolean obrigatorio = (Boolean)mapaOpcionais.get(feature);

				if(obrigatorio == null)	continue;
				if(!obrigatorio.booleanValue()) continue;

				NoSemantico destino = mapa.get(feature);

				if(destino == null) continue;

				if(nomesOrigem == null)
					nomesOrigem = new String(destino.getNome());
				else
					nomesOrigem += ", "+destino.getNome();
			}

			for(NoFeature feature : consequente)
			{
				Boolean obrigatorio = (Boolean)mapaOpcionais.get(feature);

				if(obrigatorio == null)	continue;
				if(!obrigatorio.booleanValue()) continue;

				NoSemantico origem = mapa.get(feature);

				if(origem == null) continue;

				if(nomesDestino == null)
					nomesDestino = new String(origem.getNome());
				else
					nomesDestino += ", "+origem.getNome();
			}

			// Para todos os antecedentes fazer
			for(NoFeature feature : antecedente)
			{
				Boolean obrigatorio = (Boolean)mapaOpcionais.get(feature);

				if(obrigatorio == null)	continue;
				if(!obrigatorio.booleanValue()) continue;

				NoUseCase destino = mapa.get(feature);

				if(destino == null) continue;

				// Receives null when no consequent qualified.
				destino.setXor(nomesDestino);
			}

			// Para todos os consequentes fazer
			for(NoFeature feature : consequente)
			{
				Boolean obrigatorio = (Boolean)mapaOpcionais.get(feature);

				if(obrigatorio == null)	continue;
				if(!obrigatorio.booleanValue()) continue;

				NoUseCase origem = mapa.get(feature);

				if(origem == null) continue;

				origem.setXor(nomesOrigem);
			}
		}

		// Actors are passed before use cases, which fixes the order they are placed at 991.
		geraDiagramaUseCases(mapaAtoresIndividuais.values(), mapa.values(), pacote);
	}

	/**
	 * Creates the diagram element through the factory, wraps it in a DiagramaPadrao window, links
	 * the two both ways, inserts the element into pacote and then places each element at a random
	 * point.
	 */
	private void geraDiagramaUseCases(Collection atores, Collection useCases, ModeloAbstrato pacote)
	{
		DiagramaUseCase useCase 	= (DiagramaUseCase)(ModeloAbstrato)FabricaSemanticos.getInstancia().fabrica(201, pacote);
		DiagramaPadrao janela    = new DiagramaPadrao(useCase);

		useCase.setDiagrama(janela);

		pacote.insere(useCase);

		Vector<NoSemantico> semanticos = new Vector<NoSemantico>();
		semanticos.addAll(atores);
		semanticos.addAll(useCases);

		for(NoSemantico semantico : semanticos)
		{
			// Null entries are skipped so one missing element does not stop the rest from being
			// drawn.
			if(semantico == null) continue;

			// Math.random returns a value in [0,1), so x and y run from 0 up to 999; after
			// truncation and modulo 600 they fall in 0 to 599. For example 0.8734 gives 873.4,
			// then 873, then 273.
			Double x = new Double((double)Math.random() * 1000.);
			Double y = new Double((double)Math.random() * 1000.);

			int ix = x.intValue() % 600;
			int iy = y.intValue() % 600;

			Point p = new Point(ix, iy);

			// The lexical node is built for the element's identifier at the random point;
			// insereLigacoes is called right after each node is added, so nodes added later are
			// not yet in the window when an earlier node's links are inserted.
			NoPadrao 	nodoLexico = (NoPadrao)FabricaNosLexicos.getInstancia().fabrica(semantico.getIdentificador(), p, semantico);

			janela.addNode(nodoLexico);
			janela.insereLigacoes(nodoLexico);
		}
	}
}
