package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * <p>
 * Description: <br>
 * Classe cria o painel que seleciona os pacotes escolhidos: a partir das
 * features selecionadas, e usando as informações relacionadas com elas
 * através de links de rastreabilidade, propõe os pacotes que contêm os
 * componentes vindos dessas features e aqueles que contêm os componentes
 * que gerenciam os tipos de negócios selecionados, caso haja. <br>
 * </p>
 */
public class PainelSelPacotes extends JPanel {

    /**
     * Options are rebuilt from the selected features. The chosen list is what getPacotesEscolhidos
     * returns.
     */
    private DualListBoxPacotes dlbPacotes;

    /**
     * construtor da classe que monta a tela, onde se tem: mensagem de
     * instrução ao usuário, lista dupla de pacotes e descrição do pacote
     * selecionado.
     */
    public PainelSelPacotes() {

        //definindo gerenciador de layout
        this.setLayout(new BorderLayout());
        this.setBackground(Color.white);

        JTextArea jlPacote = new JTextArea();
        jlPacote.setMargin(new Insets(5, 10, 5, 5));
        jlPacote.setLineWrap(true);
        jlPacote.setWrapStyleWord(true);
        jlPacote.setEditable(false);

        JTextArea jlDcr = new JTextArea(5, 30);
        jlDcr.setEditable(false);
        jlDcr.setLineWrap(true);
        JScrollPane jscInformacoes = new JScrollPane(jlDcr);

        jscInformacoes.setBorder(BorderFactory.createTitledBorder(BorderFactory.
                createEtchedBorder(), "Description of the selected package"));
        jscInformacoes.setBackground(Color.white);
        jlPacote.setText(new String(
                "Based on the features you have just selected, the following component packages have been found. They contain appropriate components which you can reuse in new applications. If you want, choose those related to your needs:"));

        JPanel jpnlPrinc = new JPanel();
        jpnlPrinc.setLayout(new BorderLayout());
        jpnlPrinc.setBackground(Color.white);

        dlbPacotes = new DualListBoxPacotes(new SerializableListModel(),
                                            new SerializableListModel(),
                                            " Available Packages",
                                            " Selected Packages");
        dlbPacotes.setBackground(Color.white);

        // The dual list box receives this area for the description of the selected package.
        dlbPacotes.setTextAreaDescricao(jlDcr);

        jpnlPrinc.add("North", jlPacote);
        jpnlPrinc.add("Center", dlbPacotes);

        this.add("North", jpnlPrinc);

        this.add("Center", jscInformacoes);

    }


    /**
     * metodo que ao receber informações sobre feature preenche o dualListBox
     * das informações sobre quais pacotes foram vinculados
     *
     * @param slmFeatures SerializableListModel com features selecionadas
     *
     * caso existam tipos de negócios selecionados, verifica se tem pacotes de
     * componentes lógico que possui certo tipo de negócio, se existe, adiciona a
     * lista dos possíveis pacotes.
     * <br>
     * verificar se houve componentes vindos de features e se tem pacotes que o
     * possuam, se sim, adiciona estes pacotes a lista dos possíveis pacotes.
     */
    public void setFeaturesSelecionadas(SerializableListModel slmFeatures) {
        // Every call discards the previous options and choices, so the user picks again.
        dlbPacotes.setOpcoes(new SerializableListModel());
        dlbPacotes.setSelecionados(new SerializableListModel());
        FeatureBase feat;


        Vector vTiposNegocios = new Vector();
        Vector vFeatures = new Vector();
        // Collects, without duplicates, the business types traced under 1101 by type 703 features
        // and the features of types 710, 711 and 712.
        for (int i = 0; i < slmFeatures.getSize(); i++) {
            feat = (FeatureBase) slmFeatures.elementAt(i);
            //trata tipos de negocios
            if (feat.getTipoFeature() == 703) { // é tipo de negocio
                if (feat.getTraceOption(1101) != null) {
                    for (int y = 0; y < feat.getTraceOption(1101).size(); y++) {
                        NoTipoNegocio no = (NoTipoNegocio) (feat.getTraceOption(1101)).get(y);
                                 if (!vTiposNegocios.contains(no))
                                   vTiposNegocios.add(no);
                    }
                }
            }
            if ((feat.getTipoFeature() == 710) || (feat.getTipoFeature() == 712) || (feat.getTipoFeature() == 711)) {// feature que trace p componentes
                if (!vFeatures.contains(feat))
                  vFeatures.add(feat);
            }
        }

        // Each package of kind 105 in the logic model is offered at most once. Its items are
        // scanned until a component either manages a collected business type or is traced under
        // 1203 by a collected feature. Options keep the order of pegaListaItens.
        Vector pacotesComponentes = getModeloLogicoComponentes().pegaListaItens(105);
        NoPacote pac;
        ModeloAbstrato comp;
        boolean encontrou;
        for (int i = 0; i < pacotesComponentes.size(); i++) {
            pac = (NoPacote) pacotesComponentes.get(i);
            encontrou = false;
            for (int cont = 0; cont < pac.getItems().size(); cont++) {
                comp = (ModeloAbstrato) pac.getItems().get(cont);
                if (comp instanceof NoComponente) {
                    NoComponente c = (NoComponente) comp;
                    for (int d = 0; d < vTiposNegocios.size(); d++) {
                        if (c.gerenciaTipoNegocio((NoTipoNegocio) vTiposNegocios.get(d))) { //achou component no pacote que trabalha com o tipo de negocio ...
                            dlbPacotes.getOpcoes().addElement(pac);
                            encontrou = true;
                            break;
                        }
                    }
                    //procurar se existe componente nas features...
                    for (int y = 0; y < vFeatures.size() && !encontrou; y++) {
                      feat = (FeatureBase) vFeatures.get(y);
                      if (feat.getTraceOption(1203) != null && feat.getTraceOption(1203).contains(c)) { //existe componente vindo de feature..
                            dlbPacotes.getOpcoes().addElement(pac);
                            encontrou = true;
                            break;
                      }
                    }
                }
                if (encontrou) break;
            }
        }
    }


  /**
   * basicamente procura o modelo lógico para busca de componentes ou pacotes
   * @return ModeloAbstrato modelo lógico.
   */
    public static ModeloAbstrato getModeloLogicoComponentes() {
        ModeloAbstrato logicos = null;
        ModeloAbstrato modelo = null;

        ConjuntoModelos cjtModelo = Ambiente.getInstancia().getDominioSelecionado();

        for (int i = 0; i < cjtModelo.getItems().size(); i++) {
            logicos = (ModeloAbstrato) cjtModelo.getItems().elementAt(i);
            if (logicos.getIdentificador() == 1200) {
                break;
            }
        }
        for (int i = 0; i < logicos.getItems().size(); i++) {
            modelo = (ModeloAbstrato) logicos.getItems().elementAt(i);
            if (modelo.getIdentificador() == 1201) {
                break;
            }
        }
        return modelo;

    }
  /**
   * @return SerializableListModel com os pacotes selecionados no dlbPacotes
   */
    public SerializableListModel getPacotesEscolhidos() {

        return dlbPacotes.getSelecionados();

    }
}
