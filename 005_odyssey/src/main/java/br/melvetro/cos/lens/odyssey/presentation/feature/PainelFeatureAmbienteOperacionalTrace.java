/*
 * Trace panel for operating-environment features that keeps the back-links on conceptual and
 * functional features in step with the selection lists. Both overridden hooks follow one rule: add
 * this feature to the other feature's operating-environment list when that feature is selected and
 * the link is missing, and remove it when that feature is deselected and the link is present.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

public class PainelFeatureAmbienteOperacionalTrace extends PainelFeatureProjetoTrace {
	public PainelFeatureAmbienteOperacionalTrace() {
        this.setTitulo("Trace");
        // Panels are shown only after the title is set, as the last construction step.
        exibePaineis();
    }

	@Override
	protected void atualizaRastroFeaturesConceituais(FeatureBase feature, FeatureBase featureConceitual, SerializableListModel lsFeaturesConceituais) {
		// Example: if featureConceitual is in the selection and its list lacks feature, feature is
		// appended; if it is selected and already linked, nothing happens, so no duplicate is
		// added.
		if(!featureConceitual.getFeatAmbienteOperacional().contains(feature) && lsFeaturesConceituais.contains(featureConceitual))
			featureConceitual.getFeatAmbienteOperacional().addElement(feature);
		else if(featureConceitual.getFeatAmbienteOperacional().contains(feature)&& !lsFeaturesConceituais.contains(featureConceitual))
			featureConceitual.getFeatAmbienteOperacional().removeElement(feature);
	}

	@Override
	protected void atualizaRastroFeaturesFuncionais(FeatureBase feature, FeatureBase featureFuncional, SerializableListModel lsFeaturesFuncionais) {
		// Same add-or-remove rule as for conceptual features, applied to the functional feature's
		// operating-environment list.
		if(!featureFuncional.getFeatAmbienteOperacional().contains(feature) && lsFeaturesFuncionais.contains(featureFuncional))
			featureFuncional.getFeatAmbienteOperacional().addElement(feature);
		else if(featureFuncional.getFeatAmbienteOperacional().contains(feature)&& !lsFeaturesFuncionais.contains(featureFuncional))
			featureFuncional.getFeatAmbienteOperacional().removeElement(feature);
	}
}
