/*
 * Builds the top-level environment model set. The constructor creates the process, user and
 * integration models in that order, each through FabricaSemanticos with codes 800, 900 and 1300,
 * and inserts each one into itself. It then registers itself with the documentation manager under
 * the category "Environment". The process and integration models are kept in fields for the
 * getters, while the user model is only inserted. podeInserir limits later insertions to those
 * same three codes.
 */
package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.model.integration.IntegrationModel;
import br.melvetro.cos.lens.odyssey.model.process.ModeloProcesso;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

public class InfraEstrutura extends ConjuntoModelos {
    private ModeloProcesso modeloProcesso = null;

    private IntegrationModel integrationModel = null;

    public InfraEstrutura() {
        super("Odyssey Environment", 3);
        novoModeloProcesso();
        novoModeloUsuario();
        newIntegrationModel();
        // requisito: insercao nodos para documentacao
        GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
        gerente.addComponente(this);
        gerente.associaComponenteCategoria(this,
            "Environment");
    }

    private void novoModeloProcesso() {
        // The cast holds because code 800 is registered with a ModeloProcesso prototype; a null
        // result would also pass the cast.
        modeloProcesso = (ModeloProcesso) FabricaSemanticos
            .getInstancia().fabrica(800, this);
        insere(modeloProcesso);
    }

    private void novoModeloUsuario() {
        // Adiciona o modelo de usuario
        ModeloAbstrato mu = (ModeloAbstrato) FabricaSemanticos
            .getInstancia().fabrica(900, this);
        insere(mu);
    }

    private void newIntegrationModel() {
        // The cast depends on code 1300 being registered with an IntegrationModel prototype.
        integrationModel = (IntegrationModel) FabricaSemanticos
            .getInstancia().fabrica(1300, this);
        insere(integrationModel);
    }

    public ModeloProcesso getModeloProcesso() {
        return modeloProcesso;
    }

    public IntegrationModel getIntegrationModel() {
        return integrationModel;
    }

    @Override
    public boolean podeInserir(int tipo) {
        // Any type code other than 800, 900 or 1300 gets false.
        return (tipo == 800
            || tipo == 900
            || tipo == 1300);
    }
}
