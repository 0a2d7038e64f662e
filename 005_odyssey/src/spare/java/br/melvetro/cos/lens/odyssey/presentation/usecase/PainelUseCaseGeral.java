/*
 * General tab of the use case editor. The top grid holds name, stereotype, XOR stereotype, a
 * mandatory/optional radio pair and a variability-kind combo. Below it sit five wrapped text areas
 * for description, objectives, open topics, related information and other information.
 * copiaDadosEdicao fills every widget from a NoUseCase and capturaDadosEdicao writes each value
 * back, so a field added here must be handled in both methods.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Painel geral para edicao de use case
 */
public class PainelUseCaseGeral extends PainelEdicaoCategoria
{
  private JTextField edNome,edEsteriotipo,edXor;
  private JTextArea edDescricao,edInfoRelacionadas,edObjetivos,edOutrasInfo, edTopicos;
  private JComboBox edEscopo;
  private JRadioButton rbOpcional,rbMandatoria;
  
  public PainelUseCaseGeral()
  {
    super();
    edNome = new JTextField(30);
    edEsteriotipo = new JTextField(30);
    edDescricao = new JTextArea(3, 30);
    edInfoRelacionadas = new JTextArea(3, 30);
    edObjetivos = new JTextArea(3, 30);
    edOutrasInfo = new JTextArea(3, 30);
    edTopicos = new JTextArea(3,30);
    edXor = new JTextField();
    edEscopo = new JComboBox();
    // The radio buttons are created later, when the mode row is built; these null assignments do
    // not last past the constructor.
    rbOpcional = null;
    rbMandatoria = null;

    setTitulo("UseCase");
    // Five label and editor pairs are added below, filling this grid's five rows of two columns.
    JPanel cGeral = new JPanel(new FlexGridLayout(5,2,10,10,29,29));
    cGeral.add(new JLabel("Name:"));
    cGeral.add(edNome);
    cGeral.add(new JLabel("Stereotype:"));
    cGeral.add(edEsteriotipo);
    cGeral.add(new JLabel("XOR Stereotype:"));
    cGeral.add(edXor);
    // The group keeps the two buttons exclusive, and Mandatory starts selected.
    ButtonGroup group = new ButtonGroup();
    rbMandatoria = new JRadioButton("Mandatory",true);
    rbOpcional = new JRadioButton("Optional",false);
    group.add(rbMandatoria);
    group.add(rbOpcional);
    Box aux = Box.createHorizontalBox();
    aux.add(rbMandatoria);
    aux.add(rbOpcional);
    cGeral.add(new JLabel("Escope:"));
    cGeral.add(aux);
    // The model stores the selected index rather than the text. Here 0 means Invariant, 1 means
    // Variant and 2 means Variation Point, so reordering these items changes the meaning of saved
    // values.
    edEscopo.addItem("Invariant");
    edEscopo.addItem("Variant");
    edEscopo.addItem("Variation Point");
    cGeral.add(new JLabel("Variability Kind:"));
    cGeral.add(edEscopo);
    
    JScrollPane descricao = new JScrollPane(edDescricao);
    descricao.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Description"));
    JScrollPane objetivos = new JScrollPane(edObjetivos);
    objetivos.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Objectives"));
    JScrollPane topicos = new JScrollPane(edTopicos);
    topicos.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Open Topics"));
    JScrollPane relacionados = new JScrollPane(edInfoRelacionadas);
    relacionados.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Related Informations"));
    JScrollPane outros = new JScrollPane(edOutrasInfo);
    outros.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Other Informations"));

    setLayout(new BorderLayout());
    // The five scrolled text areas are stacked in a single column under the top grid.
    JPanel cTextos = new JPanel(new FlexGridLayout(5,1,5,5));
    cTextos.add(descricao);
    cTextos.add(objetivos);
    cTextos.add(topicos);
    cTextos.add(relacionados);
    cTextos.add(outros);
    add("North",cGeral);
    add(cTextos);
  }
  /**
   * Copia todos os dados do no para os componentes de edicao
   * @param modelo
   */
  public void copiaDadosEdicao(ModeloAbstrato modelo)
  {
    NoUseCase caso = (NoUseCase)modelo;
    edNome.setText(caso.getNome());
    edEsteriotipo.setText(caso.getEsteriotipo());
    edXor.setText(caso.getXor());
    // A stored kind outside -1..2 makes JComboBox throw IllegalArgumentException; -1 clears the
    // selection.
    edEscopo.setSelectedIndex(caso.getTipoVariabilidade());
    // Both buttons are set explicitly, although the group alone would deselect the other one.
    rbMandatoria.setSelected(caso.isMandatory());
    rbOpcional.setSelected(!caso.isMandatory());
    // Wrapping is switched on for each text area every time data is loaded, before its text is
    // set.
    edDescricao.setLineWrap(true);
    edDescricao.setWrapStyleWord(true);
    edObjetivos.setLineWrap(true);
    edObjetivos.setWrapStyleWord(true);
    edTopicos.setLineWrap(true);
    edTopicos.setWrapStyleWord(true);
    edOutrasInfo.setLineWrap(true);
    edOutrasInfo.setWrapStyleWord(true);
    edInfoRelacionadas.setLineWrap(true);
    edInfoRelacionadas.setWrapStyleWord(true);
    edDescricao.setText(caso.getDescricao());
    edObjetivos.setText(caso.getObjetivo());
    edTopicos.setText(caso.getTopicosAbertos());
    edOutrasInfo.setText(caso.getOutrasInfo());
    edInfoRelacionadas.setText(caso.getInfoRelacionadas());
  }
  /**
   * Salva todos os dados dos componentes de edicao no objeto use case
   * @param modelo
   */
  public boolean capturaDadosEdicao(ModeloAbstrato modelo)
  {
    NoUseCase caso = (NoUseCase)modelo;
    caso.setNome(edNome.getText());
    caso.setEsteriotipo(edEsteriotipo.getText());
    caso.setXor(edXor.getText());
    // If nothing is selected, getSelectedIndex returns -1 and that value is stored.
    caso.setTipoVariabilidade(edEscopo.getSelectedIndex());
    // Only the Mandatory button is read; Optional is its complement through the button group.
    caso.setMandatory(rbMandatoria.isSelected());
    caso.setDescricao(edDescricao.getText());
    caso.setObjetivo(edObjetivos.getText());
    caso.setOutrasInfo(edOutrasInfo.getText());
    caso.setInfoRelacionadas(edInfoRelacionadas.getText());
    caso.setTopicosAbertos(edTopicos.getText());
    return true;
  }
}
