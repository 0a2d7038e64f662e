/*
 * Concrete project trace panel whose two hooks apply one rule. Each domain feature's
 * getFeatTecnicaImplementacional list is kept in step with the panel's lists. The implicit super()
 * adds the list panels, then this constructor sets the title and shows them.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

public class PainelFeatureTecnicaImplementacionalTrace extends PainelFeatureProjetoTrace
{
	public PainelFeatureTecnicaImplementacionalTrace()
  {
    setTitulo("Trace");
    
    exibePaineis();
  }

	protected void atualizaRastroFeaturesConceituais(FeatureBase fModelo, FeatureBase fProjeto, SerializableListModel l)
	{
		// fModelo is added when fProjeto is listed in l but does not hold it yet. It is removed
		// when fProjeto holds it but is no longer listed. A feature that is listed and already
		// holds it is left unchanged.
		if (!fProjeto.getFeatTecnicaImplementacional().contains(fModelo) &&
				l.contains(fProjeto)	)
			fProjeto.getFeatTecnicaImplementacional().addElement(fModelo);
		else if (fProjeto.getFeatTecnicaImplementacional().contains(fModelo) &&
						 !l.contains(fProjeto))
			fProjeto.getFeatTecnicaImplementacional().removeElement(fModelo);
	}
	
	protected void atualizaRastroFeaturesFuncionais(FeatureBase fModelo, FeatureBase fProjeto, SerializableListModel l)
	{
		// Same rule for functional features, also applied to the implementation-technique list.
		if (!fProjeto.getFeatTecnicaImplementacional().contains(fModelo) &&
				l.contains(fProjeto)	)
			fProjeto.getFeatTecnicaImplementacional().addElement(fModelo);
		else if (fProjeto.getFeatTecnicaImplementacional().contains(fModelo) &&
						 !l.contains(fProjeto))
			fProjeto.getFeatTecnicaImplementacional().removeElement(fModelo);
	}
}
