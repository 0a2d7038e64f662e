package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRuleGroup;
import br.melvetro.cos.lens.odyssey.model.windows.WinModelagem;

/**
 * <p>Title: Visão de Features</p>
 * <p>Description: Visão de Features, subtipoVisao de Modelo, herdando seus atributos e
 * operacoes dos Modelos</p>
 *
 */

public class ModeloFeatures extends Modelo{

    CompositionRuleGroup compositionRuleGroup;

    public ModeloFeatures() {
        this (null);
    }
    public ModeloFeatures(ConjuntoModelos principal) {
        super (principal, "Features View", 700);
        // Only an owned view gets a composition rule group; a prototype built with a null owner
        // keeps it null.
        if (principal!= null) {
            // Identifier 719 is also listed in podeInserir, so the view accepts its own group.
            compositionRuleGroup = (CompositionRuleGroup) FabricaSemanticos.getInstancia().fabrica(719,this);
            insere (compositionRuleGroup);
            // The context definitions (730) and context rules (732) get their groups the same
            // way; their "Create a new ..." actions work on the selected group.
            insere ((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(730,this));
            insere ((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(732,this));
        }
    }

    /**
     * Metodo que cria um outro objteo da mesma classe
     * @param obj objeto que sera a base da instancia
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        // A non-null obj that is not a ConjuntoModelos throws ClassCastException.
        return new ModeloFeatures((ConjuntoModelos) obj);
    }
    /**
     * Besides the Odyssey-FEX elements, the view holds the context features (724, 725), the
     * context definition and rule groups (730, 732), the Czarnecki features and diagram
     * (740-743, 744) and the Gomaa features and diagram (750-755, 756).
     */
    public boolean podeInserir (int tipo){
        if ((tipo == 105) ||
            (tipo == 701) ||
            (tipo == 706) ||
            (tipo == 713) ||
            (tipo == 714) ||
            (tipo == 715) ||
            (tipo == 703) ||
            (tipo == 702) ||
            (tipo == 704) ||
            (tipo == 705) ||
            (tipo == 710) ||
            (tipo == 711) ||
            (tipo == 712) ||
            (tipo == 102) ||
            (tipo == 101) ||
            (tipo == 104) ||
            (tipo == 716) ||
            (tipo == 717) ||
            (tipo == 718) ||
            (tipo == 719) ||
            (tipo == 724) ||
            (tipo == 725) ||
            (tipo == 730) ||
            (tipo == 732) ||
            (tipo >= 740 && tipo <= 744) ||
            (tipo >= 750 && tipo <= 756))
            return true;
        else
            return false;
    }

    /**
     * Reads the tree currently selected in the modelling window, so the result depends on that
     * selection, not on any instance.
     */
    public static ModeloAbstrato getModeloFeatures() {
        ModeloAbstrato mf = null;
        ModeloAbstrato mv = null;
        ConjuntoModelos modelo = ((WinModelagem) (Ambiente.getInstancia()
                .getAmbienteModelagem().getWinModelagem())).getModeloArvoreSelecionada();
        // Procura o item de identificador 700 no modelo selecionado
        for (int i = 0 ; i < modelo.getItems().size(); i++) {
            mv = (ModeloAbstrato) modelo.getItems().elementAt(i);
            if (mv.getIdentificador() == 700)
                return mv;
        }
        // Procura Modelo Features
        for (int i = 0 ; i < mv.getItems().size(); i++) {
            mf = (ModeloAbstrato) mv.getItems().elementAt(i);
            if (mf.getIdentificador() == 700)
                break;
        }
        return mf;
    }
    /**
     * Null when the view was built without an owner.
     */
    public CompositionRuleGroup getCompositionRuleGroup() {
        return compositionRuleGroup;
    }
 }
