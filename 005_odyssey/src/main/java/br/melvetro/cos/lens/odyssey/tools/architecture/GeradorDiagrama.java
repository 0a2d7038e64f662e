package br.melvetro.cos.lens.odyssey.tools.architecture;

import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.DiagramaInteracao;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.LigMensagemInteracao;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.NoObjetoInterface;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.RealizacaoCasoUso;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaLigacoesLexicas;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Point;
import java.util.HashMap;
import java.util.Vector;

/**
 * Gera os diagramas de interacao das realizacoes de casos de uso calculadas pelo AgenteBinder e
 * conecta os listeners de remocao dos componentes gerentes de tipos.
 * <p>
 * Cada sequencia de chamadas vira um diagrama de interacao do componente. O componente fornece a
 * interface de processo do caso de uso ("I" + nome do caso de uso), que recebe os metodos de
 * processo (metodos sem interface) da sequencia; cada um aparece como mensagem do objeto dessa
 * interface para ele mesmo. Os metodos das outras interfaces sao mensagens do objeto de processo
 * para o objeto da interface dona do metodo, e o componente passa a exigir essas interfaces.
 */
public class GeradorDiagrama {

	/** Posicao do primeiro objeto e distancia horizontal entre os objetos. */
	private static final int X_INICIAL = 40;
	private static final int Y_OBJETOS = 20;
	private static final int ESPACO_OBJETOS = 200;

	/** Altura da primeira mensagem e distancia vertical entre as mensagens. */
	private static final int Y_PRIMEIRA_MENSAGEM = 130;
	private static final int ESPACO_MENSAGENS = 40;

	/** Queda da ponta de uma mensagem do objeto para ele mesmo, como no editor. */
	private static final int QUEDA_AUTO_MENSAGEM = 25;

	/**
	 * Cria os diagramas de interacao das realizacoes, procurando ou criando a interface de
	 * processo junto das interfaces ja fornecidas pelo componente.
	 *
	 * @param componente Componente de processo que recebe os diagramas.
	 * @param realizacoes RealizacaoCasoUso calculadas pelo AgenteBinder (pode ser nulo).
	 * @return Resumo do que foi gerado.
	 */
	public static String criaDiagramasInteracao(NoComponente componente, Vector realizacoes) {
		return criaDiagramasInteracao(componente, realizacoes, null);
	}

	/**
	 * Cria os diagramas de interacao das realizacoes.
	 *
	 * @param componente Componente de processo que recebe os diagramas.
	 * @param realizacoes RealizacaoCasoUso calculadas pelo AgenteBinder (pode ser nulo).
	 * @param pacoteInterfaces Onde criar as interfaces de processo que faltarem; nulo para usar o
	 *            lugar das interfaces ja fornecidas pelo componente ou o modelo de interfaces.
	 * @return Resumo do que foi gerado.
	 */
	public static String criaDiagramasInteracao(NoComponente componente, Vector realizacoes,
			ModeloAbstrato pacoteInterfaces) {
		// Both null and empty lists stop here, before any model element is created.
		if (realizacoes == null || realizacoes.isEmpty())
			return "No use case realization was generated.";

		String resumo = "";
		for (int i = 0; i < realizacoes.size(); i++) {
			RealizacaoCasoUso realizacao = (RealizacaoCasoUso) realizacoes.get(i);
			String nomeCaso = realizacao.getCasoUso().getNome();
			Vector sequencias = realizacao.getSequencias();
			int criados = 0;
			String detalhes = "";

			for (int k = 0; sequencias != null && k < sequencias.size(); k++) {
				Vector sequencia = (Vector) sequencias.get(k);
				// The suffix is added only when the use case has several sequences: two sequences
				// of "Login" give "Login 1" and "Login 2"; a single one keeps "Login".
				String nomeDiagrama = (sequencias.size() > 1) ? nomeCaso + " " + (k + 1) : nomeCaso;
				Vector erros = new Vector();
				int mensagens = criaDiagramaInteracao(componente, realizacao, sequencia,
						nomeDiagrama, pacoteInterfaces, erros);
				if (mensagens > 0) {
					criados++;
					detalhes += "   " + nomeDiagrama + ": " + mensagens + " message(s)\n";
				}
				// Errors are listed even when the sequence produced no diagram.
				for (int e = 0; e < erros.size(); e++)
					detalhes += "   " + erros.get(e) + "\n";
			}
			resumo += nomeCaso + ": " + criados + " interaction diagram(s) created\n" + detalhes;
		}
		return resumo;
	}

	/**
	 * Cria o diagrama de uma sequencia de chamadas. Entradas que nao sao metodos (mensagens de
	 * erro do AgenteBinder) vao para erros.
	 *
	 * @return Numero de mensagens do diagrama; zero quando a sequencia nao tem metodo algum e
	 *         nenhum diagrama foi criado.
	 */
	protected static int criaDiagramaInteracao(NoComponente componente, RealizacaoCasoUso realizacao,
			Vector sequencia, String nomeDiagrama, ModeloAbstrato pacoteInterfaces, Vector erros) {
		boolean temMetodo = false;
		for (int i = 0; i < sequencia.size(); i++) {
			if (sequencia.get(i) instanceof MetodoInterface)
				temMetodo = true;
			else
				erros.add(sequencia.get(i).toString());
		}
		// Without any method, neither the process interface nor the diagram is created, so the
		// model is left unchanged.
		if (!temMetodo)
			return 0;

		NoTipoInterface interfaceProcesso = obtemInterfaceProcesso(componente,
				realizacao.getCasoUso().getNome(), pacoteInterfaces);

		DiagramaInteracao diagrama = (DiagramaInteracao) FabricaSemanticos.getInstancia()
				.fabrica(1206, componente);
		diagrama.setNome(nomeDiagrama);
		componente.insere(diagrama);
		DiagramaPadrao diagramaLexico = diagrama.getDiagrama();
		// Objetos e mensagens ficam no modelo que o editor usa para eles (o do componente).
		ModeloAbstrato modeloElementos = componente.pegaRaiz().pegaModeloCategoria(1208);

		// Um objeto por interface, na ordem em que aparecem; o de processo vem primeiro
		HashMap objetos = new HashMap();
		// Created first, so it takes the leftmost position and is the origin of every message.
		NoPadrao objetoProcesso = criaObjeto(interfaceProcesso, modeloElementos, diagramaLexico, objetos);

		int y = Y_PRIMEIRA_MENSAGEM;
		int mensagens = 0;
		for (int i = 0; i < sequencia.size(); i++) {
			if (!(sequencia.get(i) instanceof MetodoInterface))
				continue;
			MetodoInterface metodo = (MetodoInterface) sequencia.get(i);
			NoPadrao destino;
			if (metodo.getTipoInterface() == null) {
				// Metodo de processo: passa a ser da interface de processo
				metodo = adicionaMetodoProcesso(interfaceProcesso, metodo, sequencia, i);
				destino = objetoProcesso;
			} else {
				NoTipoInterface tipoInterface = metodo.getTipoInterface();
				// Only interfaces that the component does not provide itself become required.
				if (!componente.getInterfacesFornecidas().contains(tipoInterface))
					componente.addInterfaceExigida(tipoInterface);
				// One object per interface: repeated calls to the same interface reuse its object.
				destino = (NoPadrao) objetos.get(tipoInterface);
				if (destino == null)
					destino = criaObjeto(tipoInterface, modeloElementos, diagramaLexico, objetos);
			}
			criaMensagem(metodo, objetoProcesso, destino, y, modeloElementos, diagramaLexico);
			// A self message drops its arrowhead, so the next message starts lower: from y 130, a
			// self message puts the next one at 195, any other message at 170.
			y += ESPACO_MENSAGENS + ((destino == objetoProcesso) ? QUEDA_AUTO_MENSAGEM : 0);
			mensagens++;
		}

		// As linhas de vida descem ate depois da ultima mensagem
		for (int i = 0; i < diagramaLexico.getNodesSize(); i++) {
			NoPadrao no = diagramaLexico.getNodeAt(i);
			// Keeps left, top and right and moves the bottom 30 below the next free message slot,
			// so every lifeline covers all messages.
			no.setBounds(no.getLeft(), no.getTop(), no.getRight(), y + 30);
		}
		diagramaLexico.setModified(true);
		return mensagens;
	}

	/**
	 * Interface de processo do caso de uso fornecida pelo componente; criada quando falta, em
	 * pacoteInterfaces, ou junto da primeira interface fornecida, ou no modelo de interfaces.
	 */
	protected static NoTipoInterface obtemInterfaceProcesso(NoComponente componente,
			String nomeCaso, ModeloAbstrato pacoteInterfaces) {
		String nome = "I" + GeradorInterface.normalizaString(nomeCaso);
		Vector fornecidas = componente.getInterfacesFornecidas();
		for (int i = 0; i < fornecidas.size(); i++) {
			NoTipoInterface fornecida = (NoTipoInterface) fornecidas.get(i);
			if (nome.equals(fornecida.getNome()))
				return fornecida;
		}

		ModeloAbstrato pai = pacoteInterfaces;
		// With no package given, a new interface goes next to the first provided one.
		if (pai == null && !fornecidas.isEmpty())
			pai = ((NoTipoInterface) fornecidas.get(0)).getPai();
		if (pai == null)
			pai = componente.pegaRaiz().pegaModeloCategoria(1204);

		NoTipoInterface interfaceProcesso = (NoTipoInterface) FabricaSemanticos.getInstancia()
				.fabrica(1204, pai);
		pai.insere(interfaceProcesso);
		interfaceProcesso.setNome(nome);
		interfaceProcesso.setDescricao("Interface of the process that realizes the use case "
				+ nomeCaso + ".");
		// Registered as provided, so a later call with the same use case name finds it in the loop
		// above.
		componente.addInterfaceFornecida(interfaceProcesso);
		return interfaceProcesso;
	}

	/**
	 * Poe na interface de processo uma copia do metodo de processo (os metodos da sequencia sao
	 * compartilhados entre as alternativas), com os parametros de entrada que as chamadas seguintes
	 * exigem; um metodo de mesmo nome ja existente e reaproveitado.
	 */
	protected static MetodoInterface adicionaMetodoProcesso(NoTipoInterface interfaceProcesso,
			MetodoInterface metodo, Vector sequencia, int posicao) {
		// Lookup is by name only: a later process method with the same name keeps the parameters
		// computed for the first one.
		MetodoInterface existente = interfaceProcesso.getMetodo(metodo.getNome());
		if (existente != null)
			return existente;

		// Chamadas feitas por este metodo: as seguintes, ate o proximo metodo de processo
		Vector chamadas = new Vector();
		// Entries that are not methods are skipped, not treated as an end; the first process
		// method after this one ends the list.
		for (int i = posicao + 1; i < sequencia.size(); i++) {
			if (!(sequencia.get(i) instanceof MetodoInterface))
				continue;
			MetodoInterface chamada = (MetodoInterface) sequencia.get(i);
			if (chamada.getTipoInterface() == null)
				break;
			chamadas.add(chamada);
		}

		MetodoInterface copia = metodo.cloneMetodo();
		GeradorInterfaceTypeBased.criaParametrosProcesso(copia, chamadas);
		interfaceProcesso.addMetodo(copia);
		return copia;
	}

	/**
	 * Cria o objeto de interface, no modelo e no diagrama, ao lado dos que ja existem.
	 */
	protected static NoPadrao criaObjeto(NoTipoInterface tipoInterface, ModeloAbstrato modelo,
			DiagramaPadrao diagramaLexico, HashMap objetos) {
		NoObjetoInterface objeto = (NoObjetoInterface) FabricaSemanticos.getInstancia()
				.fabrica(1208, modelo);
		objeto.setInterface(tipoInterface);
		modelo.insere(objeto);

		// The horizontal slot comes from the number of objects already placed: the process object
		// goes at x 40, the next at 240, then 440.
		Point posicao = new Point(X_INICIAL + objetos.size() * ESPACO_OBJETOS, Y_OBJETOS);
		NoPadrao no = (NoPadrao) FabricaNosLexicos.getInstancia().fabrica(1208, posicao, objeto);
		diagramaLexico.addNode(no);
		objetos.put(tipoInterface, no);
		return no;
	}

	/**
	 * Cria a mensagem sincrona que chama o metodo, no modelo e no diagrama, na altura dada.
	 */
	protected static void criaMensagem(MetodoInterface metodo, NoPadrao origem, NoPadrao destino,
			int y, ModeloAbstrato modelo, DiagramaPadrao diagramaLexico) {
		LigMensagemInteracao mensagem = (LigMensagemInteracao) FabricaSemanticos.getInstancia()
				.fabrica(1207, modelo);
		mensagem.setNome(metodo.getNome());
		mensagem.setMetodo(metodo);
		mensagem.setParametros(metodo.stringParametros());
		mensagem.setSincronismo(LigMensagemInteracao.SINCRONA);
		mensagem.setTipo(LigMensagemInteracao.COMUM);
		mensagem.setOrigem(origem.getSemantic());
		mensagem.setDestino(destino.getSemantic());
		modelo.insere(mensagem);

		// Messages leave from and arrive at the horizontal middle of each object; a self message
		// ends QUEDA_AUTO_MENSAGEM lower.
		Point pontoOrigem = new Point((origem.getLeft() + origem.getRight()) / 2, y);
		Point pontoDestino = new Point((destino.getLeft() + destino.getRight()) / 2,
				(origem == destino) ? y + QUEDA_AUTO_MENSAGEM : y);
		ArestaPadrao aresta = (ArestaPadrao) FabricaLigacoesLexicas.getInstancia().fabrica(1207,
				origem, destino, pontoOrigem, pontoDestino, mensagem);
		diagramaLexico.addEdge(aresta);
	}

	/**
	 * Liga os listeners de remocao aos gerentes de tipos: o componente que gerencia um tipo com
	 * dependencia de identificacao de outro passa a fornecer a interface listener de remocao deste
	 * outro, que o gerente do tipo removido exige (integridade referencial).
	 *
	 * @param componentes Componentes gerentes de tipos gerados.
	 * @param interfacesListener Interfaces "I" + tipo + "RemovalListener" geradas.
	 */
	public static void conectaListenersRemocao(Vector componentes, Vector interfacesListener) {
		for (int i = 0; i < interfacesListener.size(); i++) {
			NoTipoInterface listener = (NoTipoInterface) interfacesListener.get(i);
			NoTipoNegocio tipoRemovido = tipoOuvido(componentes, listener);
			if (tipoRemovido == null)
				continue;

			for (int j = 0; j < componentes.size(); j++) {
				NoComponente componente = (NoComponente) componentes.get(j);
				// The component that requires the listener is not made to provide it as well.
				if (componente.getInterfacesExigidas().contains(listener))
					continue;
				if (dependeDe(componente, tipoRemovido))
					componente.addInterfaceFornecida(listener);
			}
		}
	}

	/**
	 * Tipo cuja remocao o listener avisa: o tipo, gerenciado pelo componente que exige o
	 * listener, que e a semantica ("Tipo.id") do parametro do seu metodo.
	 */
	protected static NoTipoNegocio tipoOuvido(Vector componentes, NoTipoInterface listener) {
		MetodoInterface[] metodos = listener.getMetodos();
		// Only the first parameter of the first method names the type.
		if (metodos == null || metodos.length == 0 || metodos[0].getParametros().length == 0)
			return null;
		String semantica = metodos[0].getParametros()[0].getSemanticaParametro();
		// "Cliente.id" gives "Cliente"; without a dot, indexOf gives -1 and Math.max keeps the cut
		// at 0, so the name is empty instead of throwing.
		String nomeTipo = semantica.substring(0, Math.max(semantica.indexOf('.'), 0));

		for (int i = 0; i < componentes.size(); i++) {
			NoComponente componente = (NoComponente) componentes.get(i);
			if (!componente.getInterfacesExigidas().contains(listener))
				continue;
			Vector tipos = componente.getTiposGerenciados();
			for (int j = 0; j < tipos.size(); j++) {
				NoTipoNegocio tipo = (NoTipoNegocio) tipos.get(j);
				// Type names are compared ignoring case.
				if (tipo.getNome().equalsIgnoreCase(nomeTipo))
					return tipo;
			}
		}
		return null;
	}

	/**
	 * Indica se algum tipo gerenciado pelo componente tem dependencia de identificacao do tipo.
	 */
	protected static boolean dependeDe(NoComponente componente, NoTipoNegocio tipo) {
		Vector tipos = componente.getTiposGerenciados();
		for (int i = 0; i < tipos.size(); i++) {
			Object[] dependencias = ((NoTipoNegocio) tipos.get(i)).getDependenciasIdentificacao();
			for (int j = 0; j < dependencias.length; j++) {
				// Dependencies are compared by identity, so only the same type instance counts.
				if (dependencias[j] == tipo)
					return true;
			}
		}
		return false;
	}
}
