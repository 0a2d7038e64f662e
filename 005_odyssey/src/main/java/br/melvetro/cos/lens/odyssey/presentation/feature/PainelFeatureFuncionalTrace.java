package br.melvetro.cos.lens.odyssey.presentation.feature;

/**
 * Sets the inherited trace panel's title to "Trace", then calls exibePaineis.
 */
public class PainelFeatureFuncionalTrace extends PainelFeatureAnaliseTrace
{	
	
	public PainelFeatureFuncionalTrace()
  {
    super();
        
    setTitulo("Trace");
    
    exibePaineis();
  }
}
