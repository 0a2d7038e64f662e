/*
 * Edits the main properties of a business type: name, plural, XOR stereotype, mandatory or
 * optional, variability kind and description. It also edits two lists: the types it depends on to
 * be uniquely identified, and its creation parameters. copiaDadosEdicao fills the widgets from the
 * model and keeps the model in tipoNegocio. The Add buttons then build choices from that type and
 * from the business model, category 1101, and open a dual-list dialog; Remove drops the selected
 * entry. capturaDadosEdicao writes every widget back, normalising name and plural and copying both
 * lists into arrays.
 */
package br.melvetro.cos.lens.odyssey.presentation.business;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.ParametroAtributo;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterface;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelEdicaoTipoNegocio
    extends PainelEdicaoCategoria {
  /**
   * Set by copiaDadosEdicao and read by both selection dialogs, so a type must be loaded before
   * Add is pressed.
   */
  NoTipoNegocio tipoNegocio = null;
  private JTextField edNome = new JTextField();
  private JTextField edPlural = new JTextField();
  private JTextArea edDescricao = new JTextArea();
  private JList lsDependenciasIdentificacao = new JList();
  private JTextField edXor = new JTextField();
  private JList lsParametrosCriacao = new JList();
  private JComboBox edEscopo = new JComboBox();
  private JRadioButton rbOpcional = null;
  private JRadioButton rbMandatoria = null;

  public PainelEdicaoTipoNegocio() {
    this.setTitulo("Business Type");
    this.setLayout(new BorderLayout());

    // Five rows of label and editor, matching the five pairs added below.
    JPanel uPanel = new JPanel(new FlexGridLayout(5, 2, 10, 10, 29, 29));
    uPanel.add(new JLabel("Name:"));
    uPanel.add(this.edNome);

    uPanel.add(new JLabel("Plural:"));
    uPanel.add(this.edPlural);

    uPanel.add(new JLabel("XOR Stereotype:"));
    uPanel.add(this.edXor);

    // The group keeps the two buttons exclusive, so exactly one of Mandatory and Optional is
    // selected.
    ButtonGroup mandatory = new ButtonGroup();
    this.rbMandatoria = new JRadioButton("Mandatory", true);
    this.rbOpcional = new JRadioButton("Optional", false);
    mandatory.add(this.rbMandatoria);
    mandatory.add(this.rbOpcional);

    Box hBox = Box.createHorizontalBox();
    hBox.add(this.rbMandatoria);
    hBox.add(this.rbOpcional);
    uPanel.add(new JLabel("Escope:"));
    uPanel.add(hBox);

    // The order of these items is the stored value, because the selected index goes straight into
    // setTipoVariabilidade: Invariant 0, Variant 1, Variation Point 2. Reordering them would
    // change what gets saved.
    this.edEscopo.addItem("Invariant");
    this.edEscopo.addItem("Variant");
    this.edEscopo.addItem("Variation Point");
    uPanel.add(new JLabel("Variability Kind:"));
    uPanel.add(this.edEscopo);

    JScrollPane cPanel = new JScrollPane(this.edDescricao);
    cPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.
        createLineBorder(Color.gray),
        "Description"));

    JPanel lPanel = new JPanel(new BorderLayout());
    JPanel painelAux = new JPanel(new GridLayout(1, 2));
    JButton btnInclui = new JButton("Add");
    btnInclui.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        selecionaDependenciasIdentificacao();
      }
    });
    JButton btnRemove = new JButton("Remove");
    btnRemove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        removeDependenciaIdentificacao();
      }
    });
    painelAux.add(btnInclui);
    painelAux.add(btnRemove);
    lPanel.add(BorderLayout.SOUTH, painelAux);
    lPanel.add(new JScrollPane(this.lsDependenciasIdentificacao));
    lPanel.setBorder(BorderFactory.createTitledBorder(
        "To be uniquely identified, this business type depends on:"));

    JPanel rPanel = new JPanel(new BorderLayout());
    JPanel painelAux2 = new JPanel(new GridLayout(1, 2));
    JButton btnInclui2 = new JButton("Add");
    btnInclui2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        selecionaParametrosCriacao();
      }
    });
    JButton btnRemove2 = new JButton("Remove");
    btnRemove2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        removeParametroCriacao();
      }
    });
    painelAux2.add(btnInclui2);
    painelAux2.add(btnRemove2);
    rPanel.add(BorderLayout.SOUTH, painelAux2);
    rPanel.add(new JScrollPane(this.lsParametrosCriacao));
    rPanel.setBorder(BorderFactory.createTitledBorder("Creation Parameters"));

    JPanel painelAux3 = new JPanel(new GridLayout(1, 2));
    painelAux3.add(lPanel);
    painelAux3.add(rPanel);

    // Property rows on top, the description filling the centre, and the two list editors along the
    // bottom.
    this.add("North", uPanel);
    this.add("Center", cPanel);
    this.add("South", painelAux3);
  }

  @Override
  public void copiaDadosEdicao(ModeloAbstrato modelo) {
    NoTipoNegocio tipoNegocio = (NoTipoNegocio) modelo;
    // Kept so that the Add dialogs know which type they are editing and can exclude or expand it.
    this.tipoNegocio = tipoNegocio;
    this.edNome.setText(tipoNegocio.getNome());
    this.edPlural.setText(tipoNegocio.getPlural());
    this.edDescricao.setText(tipoNegocio.getDescricao());
    this.edXor.setText(tipoNegocio.getXor());
    // The stored variability value is used directly as the combo index, so it has to be 0, 1 or 2.
    this.edEscopo.setSelectedIndex(tipoNegocio.getTipoVariabilidade());

    // Both buttons are set from the same flag, so the choice of the previously edited type never
    // remains.
    this.rbMandatoria.setSelected(tipoNegocio.isMandatory());
    this.rbOpcional.setSelected(!tipoNegocio.isMandatory());

    // Each list gets a new model built from the type's current data, so edits stay in the panel
    // until capturaDadosEdicao copies them back.
    this.lsDependenciasIdentificacao.setModel(new SerializableListModel(
        tipoNegocio.getDependenciasIdentificacao()));
    this.lsDependenciasIdentificacao.revalidate();
    this.lsDependenciasIdentificacao.repaint();

    this.lsParametrosCriacao.setModel(new SerializableListModel(
        tipoNegocio.getParametrosCriacao()));
    this.lsParametrosCriacao.revalidate();
    this.lsParametrosCriacao.repaint();

  }

  @Override
  public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
    NoTipoNegocio tipoNegocio = (NoTipoNegocio) modelo;
    // The name is saved in normalised form, and the plural fallback below builds on that
    // normalised name.
    tipoNegocio.setNome(GeradorInterface.normalizaString(this.edNome.getText()));
    String plural = GeradorInterface.normalizaString(this.edPlural.getText());
    // A blank or all-space plural falls back to the name plus "s"; for example, name Pedido with
    // an empty plural saves Pedidos.
    if (plural.trim().length() == 0) {
      plural = tipoNegocio.getNome() + "s";
    }
    tipoNegocio.setPlural(plural);
    // The XOR text is stored exactly as typed, without normalisation.
    tipoNegocio.setXor(this.edXor.getText());

    tipoNegocio.setDescricao(this.edDescricao.getText());
    tipoNegocio.setTipoVariabilidade(this.edEscopo.getSelectedIndex());
    tipoNegocio.setMandatory(this.rbMandatoria.isSelected());

    SerializableListModel lsDependencias = (SerializableListModel)
        this.lsDependenciasIdentificacao.getModel();
    // The array is sized from the model, so copyInto fills it exactly; an empty list gives an
    // empty array.
    Object[] dependencias = new Object[lsDependencias.size()];
    lsDependencias.copyInto(dependencias);
    tipoNegocio.setDependenciasIdentificacao(dependencias);

    SerializableListModel lsParametros = (SerializableListModel)
        this.lsParametrosCriacao.getModel();
    Object[] parametros = new Object[lsParametros.size()];
    lsParametros.copyInto(parametros);
    tipoNegocio.setParametrosCriacao(parametros);
    // Always reports success; no field is validated here.
    return true;
  }

  /**
   * Returns the dialog result; callers adopt the right-hand list only when it is true.
   */
  private boolean seleciona(SerializableListModel lsEsquerda,
                            SerializableListModel lsDireita) {
    DualListBox dlb = new DualListBox(
        lsEsquerda, lsDireita, "Choices", "Selected");
    OkBottomDialog dlg = new OkBottomDialog(this.getFrame(),
                                            "Parameters Selection", true, true);
    dlg.addpanel(dlb);
    dlg.setSize(550, 450);
    return dlg.showDialog();
  }

  private void selecionaParametrosCriacao() {
    SerializableListModel lsEsquerda = new SerializableListModel();
    SerializableListModel lsDireita = new SerializableListModel();
    Vector atributos = new Vector();
    // Inherited attributes come first, each wrapped in a ParametroAtributo bound to the edited
    // type.
    GeradorInterface.getAtributosHerdados(this.tipoNegocio, atributos);
    for (int i = 0; i < atributos.size(); i++) {
      ParametroAtributo parametro = new ParametroAtributo();
      parametro.setTipoNegocio(this.tipoNegocio);
      parametro.setAtributo( (Atributo) atributos.get(i));
      lsEsquerda.addElement(parametro);
    }

    // 1101: categoria dos tipos de negocio no modelo de negocio
    Vector v = GerenteArquitetura.getModeloNegocio().pegaListaItens(1101);
    for (int i = 0; i < v.size(); i++) {
      NoTipoNegocio dependencia = (NoTipoNegocio) v.elementAt(i);
      // Identity comparison. For the edited type, each of its own attributes is offered as a
      // parameter, skipping any already marked as parameterised. Every other business type is
      // offered whole, so the choices mix attribute parameters with types.
      if (this.tipoNegocio == dependencia) {
        for (int j = 0; j < dependencia.getAtributos().length; j++) {
          if (dependencia.getAtributos()[j].isParametrizado()) {
            continue;
          }
          ParametroAtributo param = new ParametroAtributo();
          param.setTipoNegocio(dependencia);
          param.setAtributo(dependencia.getAtributos()[j]);
          lsEsquerda.addElement(param);
        }
      }
      else {
        lsEsquerda.addElement(dependencia);
      }
    }

    // The current parameters are copied into a separate right-hand model, so the live list is
    // untouched while the dialog is open and cancelling leaves it as it was.
    SerializableListModel lsOrigemSelecionados = (SerializableListModel)
        this.lsParametrosCriacao.getModel();
    for (int i = 0; i < lsOrigemSelecionados.getSize(); ++i) {
      lsDireita.addElement(lsOrigemSelecionados.elementAt(i));
    }

    if (this.seleciona(lsEsquerda, lsDireita)) {
      // On confirmation, the live model is cleared first and then refilled from the dialog's right
      // side, keeping that order.
      lsOrigemSelecionados.clear();
      for (int i = 0; i < lsDireita.getSize(); ++i) {
        this.addParametroCriacao(lsDireita.elementAt(i));
      }
    }
  }

  private void selecionaDependenciasIdentificacao() {
    SerializableListModel lsEsquerda = new SerializableListModel();
    SerializableListModel lsDireita = new SerializableListModel();

    Vector v = GerenteArquitetura.getModeloNegocio().pegaListaItens(1101);
    for (int i = 0; i < v.size(); i++) {
      NoTipoNegocio dependencia = (NoTipoNegocio) v.elementAt(i);
      // The edited type is left out of its own choices, so it cannot become its own identification
      // dependency.
      if (this.tipoNegocio != dependencia) {
        lsEsquerda.addElement(dependencia);
      }
    }

    SerializableListModel lsOrigemSelecionados = (SerializableListModel)
        this.lsDependenciasIdentificacao.getModel();
    // Copying into a separate model here also keeps a cancelled dialog from touching the live
    // dependency list.
    for (int i = 0; i < lsOrigemSelecionados.getSize(); ++i) {
      lsDireita.addElement(lsOrigemSelecionados.elementAt(i));
    }

    if (this.seleciona(lsEsquerda, lsDireita)) {
      lsOrigemSelecionados.clear();
      for (int i = 0; i < lsDireita.getSize(); ++i) {
        this.addDependenciaIdentificacao(lsDireita.elementAt(i));
      }
    }

  }

  /**
   * Adiciona o Parametro de Criacao selecionado
   *
   * @param parametroCriacao Object - Parametro de criacao selecionado
   * @return boolean
   */
  private boolean addParametroCriacao(Object parametroCriacao) {
    SerializableListModel model = (SerializableListModel) this.
        lsParametrosCriacao.
        getModel();
    // Appends without checking for duplicates and always returns true.
    model.addElement(parametroCriacao);
    return true;
  }

  /**
   * Adiciona a Dependencia de Identificacao selecionada
   *
   * @param noTipoNegocio
   * Object - Dependencia de Identificacao selecionada
   * @return boolean
   */
  private boolean addDependenciaIdentificacao(Object noTipoNegocio) {
    SerializableListModel model = (SerializableListModel) this.
        lsDependenciasIdentificacao.
        getModel();
    model.addElement(noTipoNegocio);
    return true;
  }

  /**
   * Remove o Parametro de Criacao da lista
   */
  private void removeParametroCriacao() {
    // Only the first selected entry is removed; with nothing selected, getSelectedValue gives
    // null.
    Object parametro = this.lsParametrosCriacao.getSelectedValue();
    SerializableListModel model = (SerializableListModel) this.
        lsParametrosCriacao.
        getModel();
    model.removeElement(parametro);
    this.lsParametrosCriacao.revalidate();
    this.lsParametrosCriacao.repaint();
  }

  /**
   * Remove a Dependencia de Identificacao da lista
   */
  private void removeDependenciaIdentificacao() {
    // Like removeParametroCriacao, this acts on the first selected entry only.
    Object NoTipoNegocio = this.lsDependenciasIdentificacao.getSelectedValue();
    SerializableListModel model = (SerializableListModel) this.
        lsDependenciasIdentificacao.
        getModel();
    model.removeElement(NoTipoNegocio);
    this.lsDependenciasIdentificacao.revalidate();
    this.lsDependenciasIdentificacao.repaint();
  }

}
