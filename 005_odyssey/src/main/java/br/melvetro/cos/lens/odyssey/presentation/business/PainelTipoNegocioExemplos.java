/*
 * Shows which features and components of the selected domain are linked to one business type, and
 * lets the user change those links. copiaDadosEdicao builds the two list models from the domain.
 * It lists features of categories 703 and 705 whose profile names this type, and components whose
 * managed-type list contains it. The buttons open a dual-list dialog on those same models.
 * capturaDadosEdicao then checks every domain feature and component against the models and adds or
 * removes the business type in each one's list. copiaDadosEdicao must run before the buttons are
 * used, since it creates the models they edit.
 */
package br.melvetro.cos.lens.odyssey.presentation.business;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureConceitual;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureEntidade;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PainelTipoNegocioExemplos
    extends PainelEdicaoCategoria {
  private JList edFeatures = new JList();
  /**
   * Created anew in copiaDadosEdicao and handed to the selection dialog as its right-hand side, so
   * the dialog edits the model this list shows.
   */
  private SerializableListModel lsFeatures;

  private JList edComponents = new JList();
  private SerializableListModel lsComponents;

  public PainelTipoNegocioExemplos() {
    this.setTitulo("Trace");

    JButton btnSelFeatures = new JButton("Select Features");
    btnSelFeatures.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        // 703: features conceituais; 705: features de entidade
        Vector componentes = new Vector(
            Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(
            703));
        // The choices are every feature of both categories, joined into one vector, with category
        // 703 first and 705 after it.
        componentes.addAll(Ambiente.getInstancia().getDominioSelecionado().
                           pegaFeatures(705));
        SerializableListModel model1 = new SerializableListModel(componentes);
        // lsFeatures is still null until copiaDadosEdicao has run, which is why that call has to
        // come first.
        editaLista(model1, lsFeatures);
      }
    });

    JButton btnSelComponents = new JButton("Select Components");
    btnSelComponents.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        // Every domain component is offered as a choice, whether or not it is already linked.
        SerializableListModel model2 = new SerializableListModel(
            Ambiente.getInstancia().getDominioSelecionado().pegaComponentes());
        editaLista(model2, lsComponents);
      }
    });

    JPanel pnFeatures = new JPanel(new BorderLayout());
    pnFeatures.add("South", btnSelFeatures);
    pnFeatures.add(new JScrollPane(this.edFeatures));
    pnFeatures.setBorder(BorderFactory.createTitledBorder(BorderFactory.
        createLineBorder(Color.
                         gray),
        "Features Examples"));

    JPanel pnComponents = new JPanel(new BorderLayout());
    pnComponents.add("South", btnSelComponents);
    pnComponents.add(new JScrollPane(this.edComponents));
    pnComponents.setBorder(BorderFactory.createTitledBorder(BorderFactory.
        createLineBorder(Color.
                         gray),
        "Components Examples"));

    // One row with two columns: features on the left, components on the right.
    this.setLayout(new GridLayout(1, 2));
    this.add(pnFeatures);
    this.add(pnComponents);
  }

  @Override
  public void copiaDadosEdicao(ModeloAbstrato modelo) {
    // The edited model must be a NoTipoNegocio; any other type fails this cast with
    // ClassCastException.
    NoTipoNegocio tipoNegocio = (NoTipoNegocio) modelo;

    // A fresh model on each call, so entries from a previously edited business type never carry
    // over.
    this.lsFeatures = new SerializableListModel();

    Vector featuresConceituais = Ambiente.getInstancia().getDominioSelecionado().
        pegaFeatures(703);
    for (FeatureBase featureConceitual : ( (Vector<FeatureBase>)
         featuresConceituais)) {
      // A feature is listed when its profile's business-type list contains this type. The contains
      // check stops the same feature being added twice if the domain returns it more than once.
      if (((NoFeatureConceitual) featureConceitual.getPerfil()).getTiposNegocio().contains(tipoNegocio) &&
          !this.lsFeatures.contains(featureConceitual)) {
        this.lsFeatures.addElement(featureConceitual);
      }
    }

    Vector featuresEntidades = Ambiente.getInstancia().getDominioSelecionado().
        pegaFeatures(705);
    for (FeatureBase featureEntidade : ( (Vector<FeatureBase>)
         featuresEntidades)) {
      // Entity features go into the same model as the conceptual ones, so one list holds both
      // categories.
      if (((NoFeatureEntidade) featureEntidade.getPerfil()).getTiposNegocio().contains(tipoNegocio) &&
          !this.lsFeatures.contains(featureEntidade)) {
        this.lsFeatures.addElement(featureEntidade);
      }
    }
    // Installing the model lets capturaDadosEdicao read it back later through getModel.
    this.edFeatures.setModel(this.lsFeatures);

    this.lsComponents = new SerializableListModel();
    Vector componentes = Ambiente.getInstancia().getDominioSelecionado().
        pegaComponentes();
    for (NoComponente componente :
         ( (Vector<NoComponente>) componentes)) {
      // A component counts as linked when its managed-type list contains this business type.
      if (componente.getTiposGerenciados().contains(tipoNegocio) &&
          !this.lsComponents
          .contains(componente)) {
        this.lsComponents.addElement(componente);
      }
    }
    this.edComponents.setModel(this.lsComponents);
  }

  @Override
  public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
    NoTipoNegocio tipoNegocio = (NoTipoNegocio) modelo;

    // This is lsFeatures as the dialog may have left it.
    SerializableListModel model1 = (SerializableListModel) this.edFeatures.
        getModel();

    Vector featuresConceituais = Ambiente.getInstancia().getDominioSelecionado().
        pegaFeatures(703);
    for (FeatureBase featureConceitual : ( (Vector<FeatureBase>)
         featuresConceituais)) {
      NoFeatureConceitual perfil = (NoFeatureConceitual) featureConceitual.getPerfil();
      // Each feature is reconciled against the edited list. If the feature is in model1 and its
      // profile lacks the type, the type is added; if the profile has the type but the feature is
      // gone from model1, it is removed; the other two cases change nothing. Example: with A and B
      // linked, and the user keeping B and adding C, A loses the type, C gains it and B is
      // untouched.
      if (!perfil.getTiposNegocio().contains(tipoNegocio) &&
          model1.contains(featureConceitual)) {
        perfil.getTiposNegocio().addElement(tipoNegocio);
      }
      else if (perfil.getTiposNegocio().contains(tipoNegocio) &&
               !model1.contains(featureConceitual)) {
        perfil.getTiposNegocio().removeElement(tipoNegocio);
      }

      // The same vector is passed back through the setter after every feature, whether or not it
      // changed.
      perfil.setTiposNegocio(perfil.getTiposNegocio());
    }

    Vector featuresEntidades = Ambiente.getInstancia().getDominioSelecionado().
        pegaFeatures(705);
    for (FeatureBase featureEntidade : ( (Vector<FeatureBase>)
         featuresEntidades)) {
      NoFeatureEntidade perfil = (NoFeatureEntidade) featureEntidade.getPerfil();
      // Same add/remove rule as for conceptual features, checked against the same shared model1.
      if (!perfil.getTiposNegocio().contains(tipoNegocio) &&
          model1.contains(featureEntidade)) {
        perfil.getTiposNegocio().addElement(tipoNegocio);
      }
      else if (perfil.getTiposNegocio().contains(tipoNegocio) &&
               !model1.contains(featureEntidade)) {
        perfil.getTiposNegocio().removeElement(tipoNegocio);
      }

      perfil.setTiposNegocio(perfil.getTiposNegocio());
    }

    SerializableListModel model2 = (SerializableListModel) this.edComponents.
        getModel();

    Vector componentes = Ambiente.getInstancia().getDominioSelecionado().
        pegaComponentes();
    for (NoComponente componente :
         ( (Vector<NoComponente>) componentes)) {
      // Components follow the same rule, using their managed-type list and the component model.
      if (!componente.getTiposGerenciados().contains(tipoNegocio) &&
          model2.contains(componente)) {
        componente.getTiposGerenciados().addElement(tipoNegocio);
      }
      else if (componente.getTiposGerenciados().contains(tipoNegocio) &&
               !model2
               .contains(componente)) {
        componente.getTiposGerenciados().removeElement(tipoNegocio);
      }

      componente.setTiposGerenciados(componente.getTiposGerenciados());
    }

    // Always reports success; nothing the user chose is rejected here.
    return true;
  }

  private void editaLista(SerializableListModel lsEsquerda,
                          SerializableListModel lsDireita) {
    // lsDireita is the live list model, so whatever the dialog leaves in it is what the panel
    // displays and what capturaDadosEdicao later reads.
    DualListBox dlb = new DualListBox(lsEsquerda, lsDireita,
                                      "Domain's Artefacts", "Selected Artefacts");
    OkBottomDialog dlg = new OkBottomDialog(this.getFrame(),
                                            "Select Artefacts", true, true);
    dlg.addpanel(dlb);
    if (dlg.showDialog()) {
      // Both lists are revalidated whichever one was edited, so one helper can serve both buttons.
      this.edFeatures.revalidate();
      this.edComponents.revalidate();
    }
  }

}
