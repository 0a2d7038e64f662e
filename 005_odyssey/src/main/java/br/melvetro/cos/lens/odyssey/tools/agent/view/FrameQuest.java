/*
 * Edits a domain user together with an optional stereotype: name, objective and expertise indices,
 * a weighted keyword table, and the sub-areas and applications of interest. The constructor stores
 * the user and stereotype, jbInit builds two tabs, and copiaDadosEdicao then loads the current
 * values into the widgets. Keyword weights appear as five fuzzy labels but are stored on the user
 * as numeric strings; converteFuzzy turns stored numbers into labels and transFuzzy turns labels
 * back. Edits reach the model only through gravaDadosEdicao, which ok() calls when a stereotype
 * exists and novoItem() calls after creating one.
 */
package br.melvetro.cos.lens.odyssey.tools.agent.view;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.tools.agent.model.Estereotipo;
import br.melvetro.cos.lens.odyssey.tools.agent.model.UsuarioDom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

/**
 * Title:        Odyssey
 */

public class FrameQuest extends OkBottomDialog{
  /**
   * Current selections of sub-areas and applications. They start empty, are replaced by the
   * stereotype's lists or by the picker dialogs, and are what gravaDadosEdicao stores back.
   */
  private SerializableListModel  lsContextosSel = new SerializableListModel();
  private SerializableListModel  lsAplicacoesSel = new SerializableListModel();
  private boolean                cancel;
  private JList lsAreas = new JList();
  private JTable table;
  private UsuarioDom usuario;
  private Estereotipo esteriotipo;
  /**
   * Static, so every FrameQuest shares this one field. It first gets the user's domain login,
   * which getNome() overwrites when that is not null.
   */
  public static JTextField edNome = new JTextField(30);
  public JComboBox chObjetivos = new JComboBox();
  public JComboBox chGrauFamiliaridade = new JComboBox();
  private JList lsAreasInteresse = new JList();
  private JList lsAplicacaoInteresse = new JList();
  private JComboBox comboBox = new JComboBox();

  /**
   * Weight labels ordered from most to least important. A label at index i is stored as (5 - i) /
   * 5, so index 0 is 1.0 and index 4 is 0.2.
   */
  private String[] termosFuzzy = new String[5];

  public FrameQuest(JFrame aJftela, String aSTitulo, boolean aBModal, boolean aBTopic,
                    UsuarioDom aUsuario, Estereotipo aEsteriotipo) {
    super(aJftela, aSTitulo, aBModal, false);

    termosFuzzy[0] = "Definitively Important";
    termosFuzzy[1] = "Very Important";
    termosFuzzy[2] = "Neutral";
    termosFuzzy[3] = "Less Important";
    termosFuzzy[4] = "Not Important";

    // Any exception from building or packing the UI is printed and swallowed, so the dialog is
    // still created, possibly incomplete.
    try {
      cancel        = false;
      usuario      = aUsuario;
      esteriotipo = aEsteriotipo;

      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    String[][] palChavesPeso;

    JTabbedPane tabFrame = new JTabbedPane();
    JPanel pnPrincipal = new JPanel(new BorderLayout());
    JPanel pnDados     = new JPanel(new FlexGridLayout(3,2,5,5));
    edNome.setText(usuario.getLoginUserDominio());
    JLabel lbNome = new JLabel("Name: ");
    pnDados.add(lbNome);
    lbNome.setToolTipText("Domain User Name ");
    pnDados.add(edNome);

    chObjetivos.addItem("Domain Understanding");
    chObjetivos.addItem("Application Development");
    JLabel lbObjetivos = new JLabel("Objectives: ");
    pnDados.add(lbObjetivos);
    lbObjetivos.setToolTipText("Domain User's Objectives while using Odyssey");
    pnDados.add(chObjetivos);

    chGrauFamiliaridade.addItem("Low");
    chGrauFamiliaridade.addItem("Medium");
    chGrauFamiliaridade.addItem("High");
    JLabel lbFamiliaridade = new JLabel("Expertise Level: ");
    pnDados.add(lbFamiliaridade);
    lbFamiliaridade.setToolTipText("User's Knowleged about Odyssey's domain");
    pnDados.add(chGrauFamiliaridade);

    //configura tabela com palavras-chaves e seus pesos
    String      [][] vSelPalavras  = new String[20][2];
    String      [][] palChaves     = new String[20][2];
    String columnNames[] = {"Keyword", "Weight"};

    // Stored keywords fill the top rows, so the 20 x 2 array limits them to 20. Their weights
    // arrive as numeric strings, and each weight cell is rewritten with its label, e.g. "0.8"
    // becomes "Very Important". organizaCabecalho runs only after table is assigned because it
    // reads the table's column model.
    if ((palChavesPeso = usuario.getPalChavesPeso()) != null) {
      System.arraycopy( palChavesPeso, 0 , palChaves, 0, palChavesPeso.length);
      table = new JTable( palChaves, columnNames);
      organizaCabecalho();

      for (int i = 0; palChavesPeso.length > i; i++) {
        table.setValueAt(converteFuzzy(palChaves[i][1]), i, 1);
      }
    }
    else {
    table = new JTable( vSelPalavras, columnNames);
    organizaCabecalho();
    }

    JScrollPane scrollPane = new JScrollPane(table);
    scrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Key Words"));

    pnPrincipal.add("North", pnDados);
    pnPrincipal.add(scrollPane);

    JPanel pnInteresse = new JPanel(new GridLayout(1,2));
    JButton btnAreas = new JButton("Select Contexts");
    btnAreas.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        editaAreasInteresse();
      }
    });
    JPanel pnAreasInt = new JPanel(new BorderLayout());
    pnAreasInt.add("South", btnAreas);
    pnAreasInt.add(new JScrollPane(lsAreas));
    pnAreasInt.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Sub Areas"));

    JButton btnAplicacoes = new JButton("Select Applications");
    btnAplicacoes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        editaAplicacaoInteresse();
      }
    });
    JPanel pnAplicacoeInt = new JPanel(new BorderLayout());
    pnAplicacoeInt.add("South", btnAplicacoes);
    pnAplicacoeInt.add(new JScrollPane(lsAplicacaoInteresse));
    pnAplicacoeInt.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Applications"));

    pnInteresse.add(pnAreasInt);
    pnInteresse.add(pnAplicacoeInt);

    tabFrame.add("Domain User", pnPrincipal);
    tabFrame.add("Interests",pnInteresse);
    addpanel(tabFrame);

    // Runs last, once the combo boxes and lists exist, so it can select indices and set list
    // models on them.
    copiaDadosEdicao();
  }

  /**
   * Without a stereotype nothing is written back, not even the name or keywords, yet true is still
   * returned.
   */
  public boolean ok() {
    if (esteriotipo !=null)
        gravaDadosEdicao();
    return true;
  }

  //----------------------------------------------------------------------------
  // Edita Contextos
  //----------------------------------------------------------------------------
  public void editaAreasInteresse(){
    // The picker is modal, so setVisible blocks until it closes, and only then is the selection
    // shown in lsAreas. With a stereotype, its contexts model is given to the DualListBox. Without
    // one, each call starts from an empty selection. The available choices come from the
    // environment's selected domain.
    OkBottomDialog  dlDescricao = new OkBottomDialog(getFrame(),
                                                     "Edit SubAreas", true,true);
    if (esteriotipo !=null)
      lsContextosSel = esteriotipo.getContextos();
    else
      lsContextosSel = new SerializableListModel();

    SerializableListModel lsContextos =
                 new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaContextos());
    DualListBox dlbContextos    = new DualListBox(lsContextos, lsContextosSel,
                                                     "Existing Sub-Areas:", "Selected Sub-Areas");
    dlDescricao.addpanel(dlbContextos);
    dlDescricao.setVisible(true);
    lsAreas.setModel(lsContextosSel);
  }

  //----------------------------------------------------------------------------
  // Edita Aplicacoes
  //----------------------------------------------------------------------------
  public void editaAplicacaoInteresse(){

    // Follows the same flow as editaAreasInteresse, but the available applications come from the
    // agent manager's current domain, and the result is shown in lsAplicacaoInteresse.
    OkBottomDialog  dlDescricao = new OkBottomDialog(getFrame(),
                                                     "Edit Applications", true,true);
    if (esteriotipo !=null)
      lsAplicacoesSel = esteriotipo.getAplicacoesInteresse();
    else
      lsAplicacoesSel = new SerializableListModel();

    SerializableListModel lsAplicacoes = Ambiente.getInstancia().getGerenteAgente()
                                          .getDominioAtual().getAplicacoes();
    DualListBox dlbAplicacoes = new DualListBox(lsAplicacoes, lsAplicacoesSel,
                                                    "Existing Applications:", "Selected Applications");
    dlDescricao.addpanel(dlbAplicacoes);
    dlDescricao.setVisible(true);
    lsAplicacaoInteresse.setModel(lsAplicacoesSel);

  }

  /**
   * Returns the first JFrame found while walking up the parent chain, or null if no ancestor is a
   * JFrame. That frame owns the picker dialogs.
   */
  private JFrame getFrame(){
    Container pnContainer = getParent();
    while (pnContainer != null){
      if (pnContainer instanceof JFrame)
          return (JFrame)pnContainer;
      pnContainer = pnContainer.getParent();
    }
    return (JFrame)null;
  }

  public boolean isCancel(){
    return cancel;
  }

  /**
   * Replaces any stereotype passed to the constructor with a new one, then fills it, and the user,
   * from the current widget state.
   */
  public Estereotipo novoItem() {
   esteriotipo = new Estereotipo();
   gravaDadosEdicao();
   return esteriotipo;
  }

  /**
   * The stereotype's objective and expertise indices select combo entries, so they must be 0-1 and
   * 0-2; setSelectedIndex throws for values outside those ranges.
   */
  private void copiaDadosEdicao(){
    if (usuario.getNome()!=null)
      edNome.setText(usuario.getNome());

    if (esteriotipo !=null){
      chObjetivos.setSelectedIndex(esteriotipo.getObjetivos());
      chGrauFamiliaridade.setSelectedIndex(esteriotipo.getFamiliaridade());
    }

    if (esteriotipo !=null){
      lsContextosSel = esteriotipo.getContextos();
      lsAplicacoesSel = esteriotipo.getAplicacoesInteresse();
    }
    lsAreas.setModel(lsContextosSel);
    lsAplicacaoInteresse.setModel(lsAplicacoesSel);
    lsAreasInteresse.setListData(Ambiente.getInstancia().getGerenteAgente().getDominioAtual().pegaContextos());

  }

  /**
   * Requires esteriotipo to be non-null. The table's weights go through getPalChavesPeso, so the
   * user receives numbers, not labels.
   */
  private void gravaDadosEdicao(){

    usuario.setNome(edNome.getText());
    esteriotipo.setObjetivos(chObjetivos.getSelectedIndex());
    esteriotipo.setFamiliaridade(chGrauFamiliaridade.getSelectedIndex());
    usuario.setPalChavesPeso(getPalChavesPeso());
    esteriotipo.setContextos(lsContextosSel);
    esteriotipo.setAplicacoesInteresse(lsAplicacoesSel);

  }

  /**
   * Counts rows whose keyword cell is non-null, then reads that many rows from the top, so
   * keywords must sit in consecutive rows starting at row 0. For example, the row "design", "Less
   * Important" yields {"design", "0.4"}.
   */
  public String[][] getPalChavesPeso(){
    String[][] palChavesPeso;
    int iQtd = 0;
    int iCont = table.getRowCount();

    for (int i = 0; iCont > i; i++) {
      if (table.getValueAt(i,0) != null) {
      iQtd++;
      }
  	}

    palChavesPeso = new String[iQtd][2];

    for (int i = 0; iQtd > i; i++) {
      palChavesPeso[i][0] = ((String)table.getValueAt(i,0));
      palChavesPeso[i][1] = transFuzzy( ((String)table.getValueAt(i,1)) );
      System.out.println((String)table.getValueAt(i,1));
    }
    return palChavesPeso;
  }

  /**
   * Método pequeno para organizar o cabeçalho da tabela de palavras.
   */
  private void organizaCabecalho() {
    //Set up the key word table column.
    TableColumn keyWordColum = null;
    // Makes the weight column editable only through a combo box of the five labels. Each call adds
    // those five items to comboBox again.
    keyWordColum = table.getColumnModel().getColumn(0);
    keyWordColum.setPreferredWidth(300);

    //Set up the weight column.
    TableColumn weightColumn = null;
    weightColumn = table.getColumnModel().getColumn(1);
    weightColumn.setPreferredWidth(150);
    comboBox.addItem(termosFuzzy[0]);
    comboBox.addItem(termosFuzzy[1]);
    comboBox.addItem(termosFuzzy[2]);
    comboBox.addItem(termosFuzzy[3]);
    comboBox.addItem(termosFuzzy[4]);
    weightColumn.setCellEditor(new DefaultCellEditor(comboBox));
  }

  public String transFuzzy(String texto) {
    int i=0;

    // Stops at the first label that matches case-insensitively, or at index 4 at the latest, so
    // null or unknown text yields 0.2. Example: "neutral" stops at i = 2, giving 3 / 5 = 0.6,
    // returned as "0.6".
    while( i < termosFuzzy.length - 1 && !(termosFuzzy[i].equalsIgnoreCase(texto)) ) {
      i++;
    }

    //Calcula o termos fuzzy. "Valores fixos".
    Float f;
    f = new Float( ((float)(5 - i))/((float)5) );
    System.out.println( f );

    return( f.toString() );
  }

  //Converte o valor real para um valor Fuzzy.
  public String converteFuzzy(String texto) {
    // Reverses transFuzzy for its exact output strings. Anything other than "1.0", "0.8", "0.6" or
    // "0.4", including "0.2", maps to "Not Important".
    if (texto.equals("1.0"))
      return termosFuzzy[0];
    else if (texto.equals("0.8"))
      return termosFuzzy[1];
    else if (texto.equals("0.6"))
      return termosFuzzy[2];
    else if (texto.equals("0.4"))
      return termosFuzzy[3];
    else
      return termosFuzzy[4];
  }
}
