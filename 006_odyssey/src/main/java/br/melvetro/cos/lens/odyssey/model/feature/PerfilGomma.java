/*
 * Holds the Gomaa-specific properties of a feature: the attribute flag, attribute type, default
 * and permitted value strings, the feature-group type and a default feature. getInstancia offers a
 * lazily created shared instance, but the public constructor lets callers create independent ones,
 * so values set on one are not seen by the others.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.io.Serializable;

public class PerfilGomma  implements PerfilNotation, Serializable {
	
	private String tipoAtributo;
	private String atributoValorDefault;
	private String atributoPermittedValue;
	private boolean hasAtributo = false;
	
	// type of feature group  
	public static final int EXACTLY_ONE_OF_FEATURE_GROUP = 0;
	public static final int ZERO_OR_ONE_OF_FEATURE_GROUP = 1;
	public static final int AT_LEAST_ONE_OF_FEATURE_GROUP = 2;
	public static final int ZERO_OR_MORE_OF_FEATURE_GROUP = 3;
	/**
	 * Feature-group type, meant to hold one of the four constants above. It starts at 0,
	 * EXACTLY_ONE_OF_FEATURE_GROUP, and setTipoGroup stores any int without checking.
	 */
	private int tipoGroup;
	
	
	
	/**
	 * Default feature reference, null until setFeatureDefault is called.
	 */
	private FeatureBase featureDeafult;   
	
	
	private static PerfilGomma instancia;
	
	public PerfilGomma() {
		tipoAtributo = new String();
		atributoPermittedValue = new String();
		atributoValorDefault = new String();
	}
	
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static PerfilGomma getInstancia() {
        if (instancia == null) {
            instancia = new PerfilGomma();
        }
        return instancia;
    }
	
	public String getTipoAtributo() {
		return tipoAtributo;
	}
	public void setTipoAtributo(String tipoAtributo) {
		this.tipoAtributo = tipoAtributo;
	}
	public String getAtributoValorDefault() {
		return atributoValorDefault;
	}
	public void setAtributoValorDefault(String atributoValorDefault) {
		this.atributoValorDefault = atributoValorDefault;
	}
	
	public String getAtributoPermittedValue() {
		return atributoPermittedValue;
	}
	public void setAtributoPermittedValue(String atributoPermittedValue) {
		this.atributoPermittedValue = atributoPermittedValue;
	}


	public boolean hasAtributo() {
		return hasAtributo;
	}


	public void setAtributo(boolean hasAtributo) {
		this.hasAtributo = hasAtributo;
	}


	public int getTipoGroup() {
		return tipoGroup;
	}


	public void setTipoGroup(int tipoGroup) {
		this.tipoGroup = tipoGroup;
	}
	
	
	

	
	public FeatureBase getFeatureDefault() {
		return featureDeafult;
	}
	public void setFeatureDefault(FeatureBase featureDefault) {
		this.featureDeafult = featureDefault;
	}

	@Override
	public ModeloAbstrato instancia(ModeloAbstrato modelo) {
		// definir como recuperar as propriedadas dos icons de layout
		// ou de performance (layout)
		return null;
	}

	
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato modelo, String mensagem) {
		return null;
	}
	
	
}
