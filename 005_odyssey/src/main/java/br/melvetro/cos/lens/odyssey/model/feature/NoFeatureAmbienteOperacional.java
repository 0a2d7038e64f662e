package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * <p>Title: Operating Environment Features  </p>
 * <p>Description: Operating Environment Topic, subclasse de FeatureBase
 * Herda de FeatureBase</p>
 *
 */

public class NoFeatureAmbienteOperacional extends FeatureBase {
    /**
     * Construtor default.
     */
    public NoFeatureAmbienteOperacional() {
        // Null owner and name: the default name is kept and there is no documentation
        // registration.
        this (null,null);
    }
    private SerializableListModel tipos;
    /**
     * Stays empty until getPlural first runs; an empty value means not yet computed.
     */
    private String plural = "";
    /**
     * Construtor do objeto NoFeatureAmbienteOperacional.
     * Salva o identificador que se refere ao seu tipoVisao (subtipoVisao).
     * Define um nome default para o objeto, sua categoria e sua layer.
     * @param principal objeto proprietario de NoFeatureAmbienteOperacional
     */
    public NoFeatureAmbienteOperacional(ModeloAbstrato principal, String nome) {
        super (principal, "NewOperatingEnvironmentFeature", 710);
        if (nome != null)
            setNome(nome);
        // Operating environment features are technological and sit at layer 1 of the decomposition
        // tree.
        setCategoria(FeatureBase.TECNOLOGICA);
        setLayer(1);
     }

    /**
     * Metodo que cria um outro objeto da mesma classe
     * @param obj objeto que sera a base da instancia
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new NoFeatureAmbienteOperacional (obj, null);
    }
    /**
     * Metodo que cria um outro objeto da mesma classe
     * @param obj objeto que sera a base da instancia
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj, String nome) {
        return new NoFeatureAmbienteOperacional (obj, nome);
    }
    /**
     * Retorna o plural da feature.
     * Caso seu tamanho seja zero,inicializa plural com o nome da feature.
     * @return a string plural
     */
    public String getPlural() {
        if (plural.length() == 0) {
            // Computed once and cached: the name "Server" gives "Servers", and later renames are
            // not reflected.
            plural = getNome() +"s";
        }
        return plural;
    }


}
