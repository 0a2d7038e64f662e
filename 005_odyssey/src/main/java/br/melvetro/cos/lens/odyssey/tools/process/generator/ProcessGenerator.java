package br.melvetro.cos.lens.odyssey.tools.process.generator;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.process.LigFluxo;
import br.melvetro.cos.lens.odyssey.model.process.NoArtefato;
import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;
import br.melvetro.cos.lens.odyssey.model.process.NoFerramenta;
import br.melvetro.cos.lens.odyssey.model.process.NoFim;
import br.melvetro.cos.lens.odyssey.model.process.NoInicio;
import br.melvetro.cos.lens.odyssey.model.process.NoPapel;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.model.process.NoSincronismo;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaLigacoesLexicas;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.Ponto;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoDecisao;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFim;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoFluxo;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoInicio;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoProcesso;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.LexicoSincronismo;

import java.awt.Point;
import java.util.HashMap;

/**
 * This class defines all the methods necessary to
 * create a process diagram. Instantiation of nodes
 * and links in both the semantic tree and the
 * diagram are implemented here.
 *
 */
public abstract class ProcessGenerator {
  /**
   * The composite process this generator builds. It is null until createSemantic runs.
   */
  protected NoProcesso semantic;
  /**
   * Shared name-to-node table set by GeneratorControl. Keys are element names, so a repeated name
   * overwrites the earlier node.
   */
  protected HashMap semantics;

  public abstract void createElements();

  public abstract void createSemantic();

  /**
   * Create a primitive process.
   * @param name process name
   * @param simTime default time to the execution of the process
   * @param desc process description
   * @return the node representing the new process
   */
  protected NoProcesso createPrimitiveProcess(String name, double simTime,
                                              String desc) {
    Modelo cbd = this.getCBDmodel();
    // The code passed to fabrica must match the cast. A mismatched code throws ClassCastException
    // here.
    NoProcesso p = (NoProcesso)
                   FabricaSemanticos.getInstancia().
                   fabrica(801, cbd);
    p.setNome(name);
    p.setTipo("Primitive");
    p.setTempoSimulacao(simTime);
    p.setDescricao(desc);
    // Not inserted into the model or registered in the map; the caller inserts it into a composite
    // process.
    return p;
  }

  /**
   * Create a composite process.
   * @param name process name
   * @return the node representing the new process
   */
  protected NoProcesso createCompositeProcess(String name) {
    // Built as a primitive with zero simulation time and an empty description, then retyped, so
    // both kinds share one construction path.
    NoProcesso p = this.createPrimitiveProcess(name, 0, "");
    p.setTipo("Composite");
    return p;
  }

  /**
   * Create a role node.
   * @param name role name
   * @return the node representing the new role
   */
  protected NoPapel createRole(String name) {
    Modelo cbd = this.getCBDmodel();
    NoPapel role = (NoPapel)
                   FabricaSemanticos.getInstancia().
                   fabrica(809, cbd);
    role.setNome(name);
    // Roles, artifacts and tools are inserted into the model and registered by name, unlike
    // processes, so other generators can reach them through the shared map.
    cbd.insere(role);
    semantics.put(name, role);
    return role;
  }

  /**
   * Create an artifact node.
   * @param name artifact name
   * @return the node representing the new artifact
   */
  protected NoArtefato createArtfactNode(String name) {
    Modelo cbd = this.getCBDmodel();
    NoArtefato artf = (NoArtefato)
                      FabricaSemanticos.getInstancia().
                      fabrica(808, cbd);
    artf.setNome(name);
    cbd.insere(artf);
    semantics.put(name, artf);
    return artf;
  }

  /**
   * Create a tool node.
   * @param nome tool name
   * @return the node representing the new tool
   */
  protected NoFerramenta createToolNode(String nome) {
    Modelo cbd = this.getCBDmodel();
    NoFerramenta ferr = (NoFerramenta)
                        FabricaSemanticos.getInstancia().
                        fabrica(807, cbd);
    ferr.setNome(nome);
    cbd.insere(ferr);
    semantics.put(nome, ferr);
    return ferr;

  }

  /**
   * Create a start node.
   * @return the node representing the new start node
   */
  protected NoInicio createStartNode() {
    // Start, finish, decision and synchronism nodes and flows are neither inserted into the model
    // nor registered by name. They are reachable only through the returned references.
    Modelo cbd = this.getCBDmodel();
    NoInicio noi = (NoInicio)
                   FabricaSemanticos.getInstancia().
                   fabrica(802, cbd);
    return noi;

  }

  /**
   * Create a finish node.
   * @return the node representing the new finish node
   */
  protected NoFim createFinishNode() {
    Modelo cbd = this.getCBDmodel();
    NoFim nof = (NoFim)
                FabricaSemanticos.getInstancia().
                fabrica(806, cbd);
    return nof;

  }

  /**
   * Create a flow link.
   * @param source origin node
   * @param target destination node
   * @param prob probability of the flow to be chosen
   * @param val label of the flow arch
   * @return the link representing the process flow
   */
  protected LigFluxo createFlow(NoSemantico source,
                                    NoSemantico target, double prob,
                                    String val) {
    Modelo cbd = this.getCBDmodel();
    LigFluxo ligf = (LigFluxo)
                    FabricaSemanticos.getInstancia().
                    fabrica(805, cbd);
    ligf.setOrigem(source);
    ligf.setDestino(target);
    // In the shown callers prob is on a 0–100 scale: 100 for a single outgoing flow, 50 for each
    // decision branch.
    ligf.setProbabilidadeSelecao(prob);
    ligf.setValor(val);
    return ligf;

  }

  /**
   * Create a decision node.
   * @param question question text
   * @param simTime simulation time of the decision
   * @return the node representing the decision point
   */
  protected NoDecisao createDecision(String question, double simTime) {
    Modelo cbd = this.getCBDmodel();
    NoDecisao nod = (NoDecisao)
                    FabricaSemanticos.getInstancia().
                    fabrica(804, cbd);
    nod.setPergunta(question);
    nod.setTempoSimulacao(simTime);
    return nod;
  }

  /**
   * Create a synchronism node.
   * @return the node representing the synchronism point
   */
  protected NoSincronismo createSynchronism() {
    Modelo cbd = this.getCBDmodel();
    NoSincronismo ns = (NoSincronismo)
                       FabricaSemanticos.getInstancia().
                       fabrica(803, cbd);
    return ns;
  }

  /**
   * Create the graphic representation of a process.
   * @param p position on the screen
   * @param semantic related semantic node
   * @return the lexical node representing the graphic process
   */
  protected LexicoProcesso createLexiconProcess(Point p, NoSemantico semantic) {
    // Each lexical kind uses the same factory code as its semantic counterpart, e.g. process 801
    // in both factories. The result is not added to any diagram here; the caller does that.
    LexicoProcesso lp = (LexicoProcesso)
                        FabricaNosLexicos.getInstancia().
                        fabrica(801, p, semantic);
    return lp;
  }

  /**
   * Create the graphic representation of a start node.
   * @param p position on the screen
   * @param semantic related semantic node
   * @return the lexical node representing the start
   */
  protected LexicoInicio createLexiconStart(Point p, NoSemantico semantic) {
    LexicoInicio li = (LexicoInicio)
                      FabricaNosLexicos.getInstancia().
                      fabrica(802, p, semantic);
    return li;
  }

  /**
   * Create the graphic representation of a finish node.
   * @param p position on the screen
   * @param semantic related semantic node
   * @return the lexical node representing the finish
   */
  protected LexicoFim createLexiconFinish(Point p, NoSemantico semantic) {
    LexicoFim lf = (LexicoFim)
                   FabricaNosLexicos.getInstancia().
                   fabrica(806, p, semantic);
    return lf;
  }

  /**
   * Create the graphic representation of a flow link.
   * @param ns origin node
   * @param nt destination node
   * @param ps start point on the screen
   * @param pt end point on the screen
   * @param s related semantic link
   * @return the lexical link representing the flow
   */
  protected LexicoFluxo createLexiconFlow(NoPadrao ns, NoPadrao nt,
                                              Point ps, Point pt,
                                              LigacaoSemantica s) {
    // Endpoints are given explicitly rather than derived from the nodes. The link is not added to
    // any diagram here.
    LexicoFluxo lf = (LexicoFluxo)
                     FabricaLigacoesLexicas.getInstancia().
                     fabrica(805, ns, nt, ps, pt, s);
    return lf;
  }

  /**
   * Create the graphic representation of a decision node.
   * @param p position on the screen
   * @param semantic related semantic node
   * @return the lexical node representing the decision
   */
  protected LexicoDecisao createLexiconDecision(Point p, NoSemantico semantic) {
    LexicoDecisao ld = (LexicoDecisao)
                       FabricaNosLexicos.getInstancia().
                       fabrica(804, p, semantic);
    return ld;
  }

  /**
   * Create the graphic representation of a synchronism node.
   * @param p position on the screen
   * @param semantic related semantic node
   * @return the lexical node representing the synchronism
   */
  protected LexicoSincronismo createLexiconSynchronism(Point p,
      NoSemantico semantic) {
    LexicoSincronismo ls = (LexicoSincronismo)
                           FabricaNosLexicos.getInstancia().
                           fabrica(803, p, semantic);
    return ls;

  }

  /**
   * Return a central point of the node shape.
   * @param node the node
   * @return the central point of the node shape
   */
  protected Ponto getCentralPoint(NoPadrao node) {
    // Integer division truncates toward zero: left 10 and right 25 give X 17.
    int X = (node.getLeft() + node.getRight()) / 2;
    int Y = (node.getTop() + node.getBottom()) / 2;
    return new Ponto(X, Y);
  }

  public NoProcesso getSemantic() {
    return semantic;
  }

  public void setSemantic(NoProcesso semantic) {
    this.semantic = semantic;
  }

  public HashMap getSemantics() {
    return semantics;
  }

  public void setSemantics(HashMap semantics) {
    this.semantics = semantics;
  }

  protected Modelo getCBDmodel() {
    // The model is looked up on every call, and every semantic node above is created against it.
    return (Modelo) Ambiente.getInstancia().getInfraEstrutura().
        pegaModeloAbstrato(800);

  }
}
