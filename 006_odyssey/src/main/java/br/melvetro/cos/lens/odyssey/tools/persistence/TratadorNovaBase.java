/*
 * Storage handler that creates a fresh working base instead of reading stored data. carrega
 * registers a fixed list of documentation categories on the documentation manager, then returns a
 * Hashtable keyed by GerenteArmazenamento's tags. The table holds that manager, a new
 * InfraEstrutura, a new ListaDominios and the agent, process and architecture managers. Saving
 * does nothing, and isSalvador returns false because this handler keeps no data of its own.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence;

import br.melvetro.cos.lens.odyssey.model.InfraEstrutura;
import br.melvetro.cos.lens.odyssey.model.ListaDominios;
import br.melvetro.cos.lens.odyssey.tools.agent.controller.GerenteAgente;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Tratador de armazenamento para criacao de uma nova base de dados
 * vazia
 */
public class TratadorNovaBase implements TratadorArmazenamento{

	/**
	 * Created with each handler instance and returned as it is by getPainelConfiguracao.
	 */
	private PainelNovaBase pnConfiguracao = new PainelNovaBase();

	/**
	 * Indica se este objeto eh um elemento armazenador
	 * @return true se for
	 */
	public boolean isSalvador(){
		return false;
	}

	/**
	 * Each call adds the whole list again to the same manager obtained from getInstancia, so
	 * whether names repeat after a second call depends on addCategoria.
	 */
	public Hashtable carrega()throws ArmazenamentoException{
		Hashtable dadosLidos = new Hashtable();

		GerenteDocumentacao gerenteDocumentacao = GerenteDocumentacao.getInstancia();

		// Categories are registered in the order of these calls, starting with the general
		// modelling elements.
		gerenteDocumentacao.addCategoria("Class");
        gerenteDocumentacao.addCategoria("Class Diagram");
        gerenteDocumentacao.addCategoria("Context");
        gerenteDocumentacao.addCategoria("Context Diagram");
        gerenteDocumentacao.addCategoria("State");
        gerenteDocumentacao.addCategoria("State Diagram");
        gerenteDocumentacao.addCategoria("Feature");
        gerenteDocumentacao.addCategoria("Features Diagram");
        gerenteDocumentacao.addCategoria("Object");
        gerenteDocumentacao.addCategoria("Sequence Diagram");
        gerenteDocumentacao.addCategoria("UseCase");
        gerenteDocumentacao.addCategoria("Actor");
        gerenteDocumentacao.addCategoria("UseCase Diagram");
        gerenteDocumentacao.addCategoria("Case Description");
        gerenteDocumentacao.addCategoria("Process");
        gerenteDocumentacao.addCategoria("Tool");
        gerenteDocumentacao.addCategoria("Artifact");
        gerenteDocumentacao.addCategoria("Role");
        gerenteDocumentacao.addCategoria("User");
        gerenteDocumentacao.addCategoria("Group");
        gerenteDocumentacao.addCategoria("Domain Model");
        gerenteDocumentacao.addCategoria("Application");
        gerenteDocumentacao.addCategoria("Environment");

        // Arquitetura de Componentes
		gerenteDocumentacao.addCategoria("Business Type");
    	// These names cover the component architecture elements, as the surrounding comments mark.
    	gerenteDocumentacao.addCategoria("Business Type Diagram");
    	gerenteDocumentacao.addCategoria("Component");
    	gerenteDocumentacao.addCategoria("Interface Type");
    	gerenteDocumentacao.addCategoria("Component Diagram");
    	gerenteDocumentacao.addCategoria("Component Interaction Diagram");
    	gerenteDocumentacao.addCategoria("Data Structure");
    	gerenteDocumentacao.addCategoria("Interface Object");
    	gerenteDocumentacao.addCategoria("Component Implementation");
    	// Fim Arquitetura de Componentes

		dadosLidos.put(GerenteArmazenamento.DADOS_GERENTE_DOCUMENTACAO, gerenteDocumentacao);
		// Infrastructure and domain list are built new on every call, whereas the remaining
		// entries come from getInstancia calls rather than being constructed here.
		dadosLidos.put(GerenteArmazenamento.DADOS_INFRAESTRUTURA, new InfraEstrutura());
		dadosLidos.put(GerenteArmazenamento.DADOS_DOMINIOS,new ListaDominios());
		dadosLidos.put(GerenteArmazenamento.DADOS_GERENTE_AGENTE,GerenteAgente.getInstancia());
		dadosLidos.put(GerenteArmazenamento.DADOS_GERENTE_PROCESSO,GerenteProcesso.getInstancia());
		dadosLidos.put(GerenteArmazenamento.DADOS_ARQUITETURA_COMPONENTE,GerenteArquitetura.getInstancia());

		// Only six keys are filled; the composition rule, context definition and context rule tags
		// are absent, so Hashtable.get on them returns null.
		return dadosLidos;

	}

	/**
	 * Como o tratador eh vazio, nao existe necessidade de armazenamento
	 * dos dados
	 */
	public void salvar(Hashtable dados) throws ArmazenamentoException{
	}

	/**
	* @see salvar(Hashtable)
	*/
	public void salvarComo(Hashtable dados) throws ArmazenamentoException{
    }

	/**
	 * The panel gives no input to carrega, which reads nothing from it.
	 */
	public JPanel getPainelConfiguracao(){
		return pnConfiguracao;
	}

}
