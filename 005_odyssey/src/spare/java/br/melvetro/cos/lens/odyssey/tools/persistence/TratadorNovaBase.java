/*
 * Starts a fresh base instead of reading stored data. carrega registers a fixed list of
 * documentation categories in the shared documentation manager. It then returns a table, keyed by
 * the GerenteArmazenamento constants, holding a new infrastructure object, a new domain list and
 * the agent, process and architecture manager singletons. isSalvador reports false, and the
 * configuration panel is the PainelNovaBase created along with the handler.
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

public class TratadorNovaBase implements TratadorArmazenamento {
  private PainelNovaBase pnConfiguracao = new PainelNovaBase();

  public boolean isSalvador(){
    return false;
  }

  public Hashtable carrega() throws ArmazenamentoException {

    Hashtable dados = new Hashtable();

    // Gerente de documentacao com as categorias validas
    GerenteDocumentacao gdoc = GerenteDocumentacao.getInstancia();
    // The categories go into the singleton manager, so each call of carrega adds the whole list
    // again to the same shared instance, and what happens to repeats is up to addCategoria.
    gdoc.addCategoria("Class");
    gdoc.addCategoria("Class Diagram");
    gdoc.addCategoria("Context");
    gdoc.addCategoria("Context Diagram");
    gdoc.addCategoria("State");
    gdoc.addCategoria("State Diagram");
    gdoc.addCategoria("Feature");
    gdoc.addCategoria("Features Diagram");
    gdoc.addCategoria("Object");
    gdoc.addCategoria("Sequence Diagram");
    gdoc.addCategoria("UseCase");
    gdoc.addCategoria("Actor");
    gdoc.addCategoria("UseCase Diagram");
    gdoc.addCategoria("Case Description");
    gdoc.addCategoria("Process");
    gdoc.addCategoria("Tool");
    gdoc.addCategoria("Artifact");
    gdoc.addCategoria("Role");
    gdoc.addCategoria("User");
    gdoc.addCategoria("Group");
    gdoc.addCategoria("Domain Model");
    gdoc.addCategoria("Application");
    gdoc.addCategoria("Environment");
    gdoc.addCategoria("Business Type");
    gdoc.addCategoria("Business Type Diagram");
    gdoc.addCategoria("Component");
    gdoc.addCategoria("Interface Type");
    gdoc.addCategoria("Component Diagram");
    gdoc.addCategoria("Component Interaction Diagram");
    gdoc.addCategoria("Data Structure");
    gdoc.addCategoria("Interface Object");
    gdoc.addCategoria("Component Implementation");

    // objetos armazenados
    InfraEstrutura ie =new InfraEstrutura();
    ListaDominios ld = new ListaDominios();

    // Only five keys are filled, so lookups of the documentation or composition rule keys in the
    // returned table give null.
    dados.put(GerenteArmazenamento.DADOS_INFRAESTRUTURA,ie);
    dados.put(GerenteArmazenamento.DADOS_DOMINIOS,ld);
    // These three values are the shared singletons rather than new objects, so the caller's table
    // points at the program-wide managers.
    dados.put(GerenteArmazenamento.DADOS_GERENTE_AGENTE,GerenteAgente.getInstancia());
    dados.put(GerenteArmazenamento.DADOS_GERENTE_PROCESSO,GerenteProcesso.getInstancia());
    dados.put(GerenteArmazenamento.DADOS_ARQUITETURA_COMPONENTE,GerenteArquitetura.getInstancia());
    return dados;
  }

  public void salvar(Hashtable dados)throws ArmazenamentoException{}

  public void salvarComo(Hashtable dados)throws ArmazenamentoException{}

  public JPanel getPainelConfiguracao(){
    return pnConfiguracao;
  }

}
