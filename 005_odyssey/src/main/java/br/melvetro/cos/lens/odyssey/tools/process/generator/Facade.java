package br.melvetro.cos.lens.odyssey.tools.process.generator;

/**
 * Entry point that creates the four process models, so that
 * callers don't need to know about the process model structure.
 *
 */
public class Facade {
  /**
   * Every createSemantic call must come before any createElements call. Design nests its composite
   * in the CBD composite, and its elements start from the creation composite.
   */
  public static void createCBDProcessElements() {
    ProcessGenerator cbdGenerator;
    ProcessGenerator analysisGenerator;
    ProcessGenerator designGenerator;
    ProcessGenerator CreationGenerator;

    // Get the instances of the four process generators
    cbdGenerator = (ProcessGenerator) GeneratorControl.
        getInstance().
        getCBDProcessGenerator();
    analysisGenerator = (ProcessGenerator) GeneratorControl.
        getInstance().
        getAnalysisProcessGenerator();
    designGenerator = (ProcessGenerator) GeneratorControl.
        getInstance().
        getDesignProcessGenerator();
    CreationGenerator = (ProcessGenerator) GeneratorControl.
        getInstance().
        getCreationProcessGenerator();

    // Create the composite process of each model
    cbdGenerator.createSemantic();
    analysisGenerator.createSemantic();
    designGenerator.createSemantic();
    CreationGenerator.createSemantic();

    // Create the elements and diagrams of all processes
    CreationGenerator.createElements();
    designGenerator.createElements();
    analysisGenerator.createElements();
    cbdGenerator.createElements();
  }

}
