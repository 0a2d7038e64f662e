package br.melvetro.cos.lens.odyssey.tools.process.generator;

import java.util.HashMap;

/**
 * This class is used to control the access to the data
 * structure that permits the instantiation of the primitives
 * used to create the flows of the process diagrams.
 *
 */
public class GeneratorControl {

  // All the generators share this same data structure
  private HashMap semantics = new HashMap();

  private static GeneratorControl instance = null;

  private GeneratorControl() {
  }

  /**
   * Lazily creates the single controller. It is synchronized so concurrent first calls share one
   * instance and therefore one map.
   */
  public static synchronized GeneratorControl getInstance() {
    if (instance == null) {
      instance = new GeneratorControl();
    }
    return instance;
  }

  /**
   * Return the instance of the cbd process generator.
   * @return the instance of the generator
   */
  public CBDProcessGenerator getCBDProcessGenerator() {
    // Each getter injects the one shared map before returning, so all four generators register and
    // look up nodes by name in the same table. Obtain generators here rather than through their
    // own getInstance, since createRole, createArtfactNode and createToolNode write into this map.
    CBDProcessGenerator.getInstance().setSemantics(semantics);
    return CBDProcessGenerator.getInstance();
  }

  /**
   * Return the instance of the analysis process generator.
   * @return the instance of the generator
   */
  public AnalysisProcessGenerator getAnalysisProcessGenerator() {
    AnalysisProcessGenerator.getInstance().setSemantics(semantics);
    return AnalysisProcessGenerator.getInstance();
  }

  /**
   * Return the instance of the design process generator.
   * @return the instance of the generator
   */
  public DesignProcessGenerator getDesignProcessGenerator() {
    DesignProcessGenerator.getInstance().setSemantics(semantics);
    return DesignProcessGenerator.getInstance();

  }

  /**
   * Return the instance of the creation process generator.
   * @return the instance of the generator
   */
  public CreationProcessGenerator getCreationProcessGenerator() {
    CreationProcessGenerator.getInstance().setSemantics(semantics);
    return CreationProcessGenerator.getInstance();
  }

}
