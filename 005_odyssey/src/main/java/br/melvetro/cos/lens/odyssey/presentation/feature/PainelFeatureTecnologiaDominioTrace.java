/*
 * Shows the domain-technology trace panel and keeps the back-links from conceptual and functional
 * features to a domain-technology feature in step with a selection list. Both update methods
 * follow one rule: add the domain-technology feature to the other feature's list when the
 * selection holds that feature, and remove it when the selection no longer does.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

public class PainelFeatureTecnologiaDominioTrace extends PainelFeatureProjetoTrace {

	public PainelFeatureTecnologiaDominioTrace() {
		super();
		setTitulo("Trace");
		// Lays out every panel queued through adicionaPainel up to this point, so it must follow
		// super() and any panel added later is not shown.
		exibePaineis();
	}

	protected void atualizaRastroFeaturesConceituais(FeatureBase noFeatureTecDom,
													 FeatureBase noFeatureConceitual,
													 SerializableListModel list)
	{
		// Adds only when absent and removes only when present, so no duplicate is made; if the
		// feature is in list and already linked, or absent from both, nothing changes.
		if( !noFeatureConceitual.getFeatTecnologiaDominio().contains(noFeatureTecDom) &&
			list.contains(noFeatureConceitual) )
		{
			noFeatureConceitual.getFeatTecnologiaDominio().addElement(noFeatureTecDom);
		}
		else if(noFeatureConceitual.getFeatTecnologiaDominio().contains(noFeatureTecDom)
				&& !list.contains(noFeatureConceitual))
		{
			noFeatureConceitual.getFeatTecnologiaDominio().removeElement(noFeatureTecDom);
		}
	}

	protected void atualizaRastroFeaturesFuncionais(FeatureBase noFeatureTecDom,
													FeatureBase noFeatureFunc,
													SerializableListModel list )
	{
		// Same rule as for conceptual features: for example, a functional feature newly put in
		// list gains the link once, and one dropped from list loses it.
		if( !noFeatureFunc.getFeatTecnologiaDominio().contains(noFeatureTecDom) &&
			list.contains(noFeatureFunc) )
		{
			noFeatureFunc.getFeatTecnologiaDominio().addElement(noFeatureTecDom);
		}
		else if(noFeatureFunc.getFeatTecnologiaDominio().contains(noFeatureTecDom)
				&& !list.contains(noFeatureFunc))
		{
			noFeatureFunc.getFeatTecnologiaDominio().removeElement(noFeatureTecDom);
		}
	}
}
