package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Conjunto de modelos de uma aplicação dentro de um sistema.
 */
public class Aplicacao extends ConjuntoModelos {

	private SerializableListModel contextos = new SerializableListModel();

	/**
	 * Cria um novo modelo de aplicação.
	 */
	public Aplicacao(String pNome) {
		// The five children are created after the superclass is set up, in the order components,
		// classes, use cases, business, features.
		super(pNome, 1);
		novoModeloComponente();
		novoModeloClasses();
		novoModeloUseCase();
		novoModeloNegocio();
		novoModeloFeatures();

		/*
		 * Adiciona esta Aplicacao no FrameDoc como um COMPONENTE
		 */

		GerenteDocumentacao instancia = GerenteDocumentacao.getInstancia();
		// Registered in the documentation only after all five children exist.
		instancia.addComponente(this);
		instancia.associaComponenteCategoria(this, "Application");
	}

	/**
	 * Cria novo item de modelo de use case.
	 */
	public void novoModeloUseCase() {
		insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
				200, this));
	}

	/**
	 * Cria o modelo de classes, colaborações e responsabilidades.
	 */
	public void novoModeloClasses() {
		insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
				300,
				this));
	}

	/**
	 * Cria um novo modelo de negócios.
	 */
	public void novoModeloNegocio() {
		insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
				1100,
				this));
	}

	/**
	 * Cria o único e principal pacote de componentes para a aplicação.
	 */
	public void novoModeloComponente() {
		insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
				1200,
				this));
	}

	/**
	 * Cria o único e principal diagrama de features para a aplicação.
	 */

	public void novoModeloFeatures() {
		insere((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
				700, this));
	}

	/**
	 * Verifica se é possível inserir um item de um determinado tipo.
	 */
	@Override
	public boolean podeInserir(int tipo) {
		// Accepts exactly the five identifiers the constructor creates, plus 105. Every other type
		// is refused.
		if ((tipo == 300) // framework de classes e colab.
				|| (tipo == 200)
				||(tipo == 700)
				|| (tipo == 1100)
				|| (tipo == 1200)// Componentes
				|| (tipo == 105)) {

			return true;
		}
		return false;
	}

	public SerializableListModel getContextos() {
		return contextos;
	}
}
