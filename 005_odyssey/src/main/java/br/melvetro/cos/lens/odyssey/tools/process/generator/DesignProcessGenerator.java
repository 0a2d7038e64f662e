/*
 * Builds the "Domain Design" composite process and its diagram: two primitive processes, component
 * grouping and architectural assembly, are chained after the creation process through two yes/no
 * decisions. createSemantic must run before createElements, because createElements inserts every
 * node into, and draws on, the composite that createSemantic stores. createElements also reads the
 * creation generator's semantic, so that generator's createSemantic must already have run. Tools,
 * roles and some artifacts are looked up by name in the semantics map shared by all generators, so
 * those names must be registered before createElements runs.
 */
package br.melvetro.cos.lens.odyssey.tools.process.generator;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.process.LigFluxo;
import br.melvetro.cos.lens.odyssey.model.process.NoArtefato;
import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;
import br.melvetro.cos.lens.odyssey.model.process.NoFim;
import br.melvetro.cos.lens.odyssey.model.process.NoInicio;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoDecisao;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFim;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFluxo;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoInicio;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoProcesso;

import java.awt.Point;

/**
 * This class is responsible for creating the
 * "Domain Design" process, which groups the
 * components and assembles the components
 * architecture.
 *
 */
public class DesignProcessGenerator extends ProcessGenerator {
  /**
   * Holds the creation generator's composite process; it is typed as Object, so each use below
   * casts it to NoSemantico.
   */
  private Object creation;
  private static DesignProcessGenerator instance = null;

  private DesignProcessGenerator() {
  }

  /**
   * Lazily creates the single instance; synchronized so that concurrent first calls cannot build
   * two generators.
   */
  public static synchronized DesignProcessGenerator getInstance() {
    if (instance == null) {
      instance = new DesignProcessGenerator();
    }
    return instance;
  }

  public void createSemantic() {
    setSemantic(this.createCompositeProcess("Domain Design"));
    // Nests this composite inside the CBD process, so the CBD generator's semantic must already be
    // set or this call fails.
    CBDProcessGenerator.getInstance().getSemantic().insere(this.getSemantic());
  }

  public void createElements() {
    Point p;

    // Re-read on every createElements call, so it always reflects the creation generator's current
    // composite.
    creation = CreationProcessGenerator.getInstance().getSemantic();

    // Input artifacts
    NoArtefato language = this.createArtfactNode(CBDProcessTxt.LINGUAGEM);
    // createArtfactNode inserts each artifact into the CBD model and stores it in the shared map
    // under its name, replacing any earlier entry with that name.
    NoArtefato grouping = this.createArtfactNode(CBDProcessTxt.AGRUPAMENTO);
    NoArtefato styles = this.createArtfactNode(CBDProcessTxt.ESTILOS);

    // Output artifacts
    NoArtefato architecture = this.createArtfactNode(CBDProcessTxt.ARQUITETURA);

    // Primitive process 1 - Architectural assembly
    NoProcesso paa = this.createPrimitiveProcess("Architectural Assembly", 30,
                                                 CBDProcessTxt.ROTEIRO_MONTAGEM);
    // Explicit indices keep list order equal to call order: language, grouping, styles.
    paa.getArtefatosEntrada().add(0, language);
    paa.getArtefatosEntrada().add(1, grouping);
    paa.getArtefatosEntrada().add(2, styles);
    // HashMap.get returns null for an absent key, so these names must be registered before this
    // method runs.
    paa.getFerramentas().add(0,
                             this.semantics.get(CBDProcessTxt.
                                                FDIAG_COMPONENTE));
    paa.getPapeis().add(0,
                        this.semantics.get(CBDProcessTxt.DESENVOLVEDOR));
    // Language is both an input and an output of this process.
    paa.getArtefatosSaida().add(0, language);
    paa.getArtefatosSaida().add(1, architecture);
    this.getSemantic().insere(paa);

    // Primitive process 2 - Component grouping
    NoProcesso companh = this.createPrimitiveProcess("Component Grouping", 50,
                                                     CBDProcessTxt.
                                                     ROTEIRO_AGRUPAMENTO);
    companh.getArtefatosEntrada().add(0, grouping);
    companh.getArtefatosEntrada().add(1,
                                      this.semantics.get(CBDProcessTxt.
                                          DIAG_INTERACAO));
    companh.getArtefatosEntrada().add(2,
                                      this.semantics.get(CBDProcessTxt.
                                          DIAG_CLASSES));
    companh.getArtefatosEntrada().add(3, styles);
    companh.getArtefatosEntrada().add(4,
                                      this.semantics.get(CBDProcessTxt.
                                          ESPECIFICACAO_UML));
    companh.getFerramentas().add(0,
                                 this.semantics.get(CBDProcessTxt.
                                                    FDIAG_COMPONENTE));
    companh.getPapeis().add(0,
                            this.semantics.get(CBDProcessTxt.DESENVOLVEDOR));
    // Grouping is both input and output here, mirroring how language is treated in assembly.
    companh.getArtefatosSaida().add(0, grouping);
    companh.getArtefatosSaida().add(1, language);
    this.getSemantic().insere(companh);

    //Flow nodes

    NoInicio ni = this.createStartNode();
    NoFim nf = this.createFinishNode();

    // Decision nodes

    NoDecisao dec1 = this.createDecision(
        "Would you like to group these components into an artifact?", 0.5d);
    // The second argument is the decision's simulation time, 0.5, not a probability.
    NoDecisao dec2 = this.createDecision(
        "Would you like to assemble the components architecture?", 0.5d);
    dec1.getPapeis().add(0,
                         this.semantics.get(CBDProcessTxt.GERENTE));
    dec2.getPapeis().add(0,
                         this.semantics.get(CBDProcessTxt.GERENTE));

    // Flows

    LigFluxo start = this.createFlow(ni, (NoSemantico) creation,
                                     100,
                                     " ");
    // Semantic flow graph: start, then creation, then dec1; No returns to creation and Yes goes to
    // grouping; grouping goes to dec2, whose No returns to grouping and Yes goes to assembly, then
    // finish. Each decision's two branches get 50 each, summing to the 100 given to unconditional
    // flows.
    LigFluxo f1 = this.createFlow( (NoSemantico) creation, dec1,
                                  100, " ");
    LigFluxo f2 = this.createFlow(dec1,
                                  (NoSemantico) creation, 50, "No");
    LigFluxo f3 = this.createFlow(dec1, companh, 50,
                                  "Yes");
    LigFluxo f4 = this.createFlow(dec2, companh, 50,
                                  "No");
    LigFluxo f5 = this.createFlow(companh, dec2, 100,
                                  " ");
    LigFluxo f6 = this.createFlow(dec2, paa, 50, "Yes");
    LigFluxo fim = this.createFlow(paa, nf, 100, " ");

    // Graphic representation

    LexicoInicio li = this.createLexiconStart(new Point(80, 30), ni);
    this.getSemantic().getDiagrama().addNode(li);

    LexicoFim lf = this.createLexiconFinish(new Point(200, 30), nf);
    this.getSemantic().getDiagrama().addNode(lf);

    // The creation process gets its own box in this diagram, so the loop back from dec1 can be
    // drawn.
    LexicoProcesso lpu = this.createLexiconProcess(new Point(45, 110),
        (NoSemantico) creation);
    this.getSemantic().getDiagrama().addNode(lpu);

    LexicoProcesso lpp1 = this.createLexiconProcess(new Point(300, 25),
        paa);
    this.getSemantic().getDiagrama().addNode(lpp1);

    LexicoProcesso lpp2 = this.createLexiconProcess(new Point(300, 320),
        companh);
    this.getSemantic().getDiagrama().addNode(lpp2);

    LexicoDecisao ldec1 = this.createLexiconDecision(new Point(65, 325), dec1);
    this.getSemantic().getDiagrama().addNode(ldec1);

    LexicoDecisao ldec2 = this.createLexiconDecision(new Point(330, 175),
        dec2);
    this.getSemantic().getDiagrama().addNode(ldec2);

    // Lexical edges mirror the semantic flows one to one, each passing its LigFluxo so the drawing
    // stays bound to the model; most run between the centres of their two nodes.
    LexicoFluxo lstart = this.createLexiconFlow(li, lpu, this.getCentralPoint(li),
                                                this.getCentralPoint(lpu), start);
    this.getSemantic().getDiagrama().addEdge(lstart);

    // This edge ends at the decision's stored position rather than at its centre.
    p = ldec1.getPosition();
    LexicoFluxo lf1 = this.createLexiconFlow(lpu, ldec1,
                                             this.getCentralPoint(lpu), p, f1);
    this.getSemantic().getDiagrama().addEdge(lf1);
    LexicoFluxo lf2 = this.createLexiconFlow(ldec1, lpu,
                                             this.getCentralPoint(ldec1),
                                             this.getCentralPoint(lpu), f2);
    this.getSemantic().getDiagrama().addEdge(lf2);
    LexicoFluxo lf3 = this.createLexiconFlow(ldec1, lpp2,
                                             this.getCentralPoint(ldec1),
                                             this.getCentralPoint(lpp2), f3);
    this.getSemantic().getDiagrama().addEdge(lf3);

    // p is reused, so the dec2 "No" edge ends at the grouping box's position instead of its
    // centre.
    p = lpp2.getPosition();
    LexicoFluxo lf4 = this.createLexiconFlow(ldec2, lpp2,
                                             this.getCentralPoint(ldec2), p, f4);
    this.getSemantic().getDiagrama().addEdge(lf4);
    LexicoFluxo lf5 = this.createLexiconFlow(lpp2, ldec2,
                                             this.getCentralPoint(lpp2),
                                             this.getCentralPoint(ldec2), f5);
    this.getSemantic().getDiagrama().addEdge(lf5);
    LexicoFluxo lf6 = this.createLexiconFlow(ldec2, lpp1,
                                             this.getCentralPoint(ldec2),
                                             this.getCentralPoint(lpp1), f6);
    this.getSemantic().getDiagrama().addEdge(lf6);
    // Closes the path from assembly to the finish node drawn at (200, 30).
    LexicoFluxo lfim = this.createLexiconFlow(lpp1, lf,
                                              this.getCentralPoint(lpp1),
                                              this.getCentralPoint(lf), fim);
    this.getSemantic().getDiagrama().addEdge(lfim);
  }

}
