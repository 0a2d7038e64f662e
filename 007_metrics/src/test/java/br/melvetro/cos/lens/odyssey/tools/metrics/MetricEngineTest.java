/*
 * Builds a domain with three nodes and two links, both from the first node to the others. It
 * exports the domain to XMI and reads it back as a UML extent. It then runs the Model handler with
 * the Generalization property and checks the count stored for the domain.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics;

import static org.junit.Assert.assertEquals;

import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.HandlerController;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.VisitorController;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Entity;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Metric;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Arrays;

import org.junit.Test;
import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Generalization;
import org.omg.uml.modelmanagement.Model;

/**
 * Metric values over an exported model, through the handlers and visitors the engine uses.
 */
public class MetricEngineTest {

    @Test
    public void modelMetricCountsRelationsOfItsClasses() throws Exception {
        Dominio loja = new Dominio("Loja");
        // View 300 of the domain Loja receives both the nodes and the links.
        ModeloAbstrato classes = loja.pegaModeloAbstrato(300);
        NoSemantico[] nos = new NoSemantico[3];
        for (int i = 0; i < nos.length; i++) {
            ModeloAbstrato no = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(302, classes);
            no.setNome("C" + i);
            classes.insere(no);
            nos[i] = (NoSemantico) no;
        }
        // Starts at 1, so it links C0 to C1 and to C2, giving the two links expected at the end.
        for (int i = 1; i < nos.length; i++) {
            Ligacao heranca = (Ligacao) FabricaSemanticos.getInstancia().fabrica(102, classes);
            heranca.setOrigem(nos[0]);
            heranca.setDestino(nos[i]);
            classes.insere(heranca);
        }
        UmlPackage uml = XMIReader.getInstance().loadUMLModel(new MetricTool().generateXMI(Arrays.asList(loja)));
        Property filhos = Database.getInstance().getProperty(Generalization.class).clone();
        // Valid name Child and key 1; the key, as text, is where the handler files this property's
        // result.
        filhos.setValidName("Child");
        filhos.setKey(1);
        Entity model = Database.getInstance().getEntity(Model.class);

        // Results live in the singleton controller, so they are cleared to drop any left by
        // earlier runs.
        HandlerController.getInstance().clearResults();
        HandlerController.getInstance().getHandler(model).process(filhos,
                VisitorController.getInstance().getVisitor(filhos), Metric.DEFAULT, uml);

        // Results are keyed by model name, then by the property key as text; 2 matches the two
        // links from C0.
        assertEquals(Integer.valueOf(2), HandlerController.getInstance().getHandler(model).getResults().get("Loja").get("1"));
    }
}
