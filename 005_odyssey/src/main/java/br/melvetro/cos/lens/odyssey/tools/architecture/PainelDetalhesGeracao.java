/*
 * Swing panel where the user names the packages for generated components and interfaces and edits
 * a free-text description. iniciaDetalhamento fills default package names from the current time
 * and opcaoPainel, and resets the description. Callers then append lines with addDetalhe and close
 * with finalizaDetalhamento, which lists association navigability. The getters read the typed text
 * back. setOpcaoPainel must run before iniciaDetalhamento for the chosen prefix to take effect.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelDetalhesGeracao extends JPanel {
  private JTextField      edNomePacoteComponentes = new JTextField(30);
  private JTextField      edNomePacoteInterfaces  = new JTextField(30);
  private JTextArea       edDescricao             = new JTextArea();
  private String          estilo;
  /**
   * These four values pick the package-name prefix in iniciaDetalhamento. Any other value leaves
   * both prefixes empty.
   */
  public static final int NEGOCIO                 = 1;
  public static final int UTILITARIO              = 2;
  public static final int INFRA                   = 3;
  public static final int CASO_USO                   = 4;
  private int             opcaoPainel             = NEGOCIO;

  /**
   * estilo is kept and written as the second description line by iniciaDetalhamento.
   */
  public PainelDetalhesGeracao(String estilo) {
    JPanel painelTopo = new JPanel(new BorderLayout());
    this.estilo = estilo;
    JTextArea t1 = new JTextArea();
    t1.setMargin(new Insets(5, 10, 5, 5));
    t1.setLineWrap(true);
    t1.setWrapStyleWord(true);
    t1.setEditable(false);
    t1
        .setText("The Components and Interfaces will be inserted in appropriate packages. Please, supply the following information:");
    JPanel painelCampos = new JPanel(new FlexGridLayout(2, 2, 10, 10, 29,
        29));
    painelCampos.add(new JLabel("[Components] Package Name:"));
    painelCampos.add(edNomePacoteComponentes);
    painelCampos.add(new JLabel("[Interfaces] Package Name:"));
    painelCampos.add(edNomePacoteInterfaces);
    painelTopo.add("North", t1);
    painelTopo.add("Center", painelCampos);
    JScrollPane painelDescricao = new JScrollPane(edDescricao);
    painelDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Description of the Packages"));

    painelCampos.setBackground(Color.white);
    painelDescricao.setBackground(Color.white);

    setLayout(new BorderLayout());
    add("North", painelTopo);
    add(painelDescricao);
  }

  public String getDescricao() {
    return edDescricao.getText();
  }

  public String getNomePacoteComponentes() {
    return edNomePacoteComponentes.getText();
  }

  public String getNomePacoteInterfaces() {
    return edNomePacoteInterfaces.getText();
  }

  /**
   * Each call adds a newline before the text, so an empty area starts with a blank line. Wrapping
   * is set again on each call.
   */
  public void addDetalhe(String texto) {
    edDescricao.setLineWrap(true);
    edDescricao.setWrapStyleWord(true);
    edDescricao.setText(edDescricao.getText() + "\n" + texto);
  }

  public void iniciaDetalhamento() {
    Calendar c = Calendar.getInstance();
    String ano = String.valueOf(c.get(Calendar.YEAR));
    // Calendar.MONTH is zero-based
    String mes = String.valueOf(c.get(Calendar.MONTH) + 1);
    String dia = String.valueOf(c.get(Calendar.DATE));
    String hora = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
    String minuto = String.valueOf(c.get(Calendar.MINUTE));
    String segundo = String.valueOf(c.get(Calendar.SECOND));

    String prefixoComponentes = "";
    String prefixoInterfaces = "";

    edDescricao.setLineWrap(true);
    edDescricao.setWrapStyleWord(true);
    if (opcaoPainel == NEGOCIO) {
      prefixoComponentes = "business_components";
      prefixoInterfaces = "business_interfaces";
    }
    else if (opcaoPainel == UTILITARIO) {
      prefixoComponentes = "utility_components";
      prefixoInterfaces = "utility_interfaces";
    }
    else if (opcaoPainel == INFRA) {
      prefixoComponentes = "infrastructure_components";
      prefixoInterfaces = "infrastructure_interfaces";
    }
    else if (opcaoPainel == CASO_USO) {
      prefixoComponentes = "process_components";
      prefixoInterfaces = "process_interfaces";
    }
    
    // The date and time parts are not zero-padded. For example, month 3, day 7 at 9:05 appends
    // "37_95" after the year. The seconds value is not used in the names.
    edNomePacoteComponentes.setText(prefixoComponentes+"_Created_" + ano + mes + dia + "_" + hora + minuto);
    edNomePacoteInterfaces.setText(prefixoInterfaces+"_Created_" + ano + mes + dia + "_" + hora + minuto);

    // setText replaces any earlier description, so calling iniciaDetalhamento again discards
    // appended details.
    edDescricao.setText("-- Generated on " + c.getTime());
    addDetalhe("-- " + estilo);
  }

  public void finalizaDetalhamento() {
    addDetalhe("-- Navigability:");
    String linha = "";
    // business type association links
    Vector itens = GerenteArquitetura.getModeloNegocio().pegaListaItens(1103);
    LigAssociacaoTipoNegocio ligAt;
    for (int i = 0; i < itens.size(); i++) {
      // Each item is cast to LigAssociacaoTipoNegocio, so an item of another class throws
      // ClassCastException.
      ligAt = (LigAssociacaoTipoNegocio) (itens.get(i));
      linha = "";
      // Example line: origin A and destination B, navigable both ways, gives "  A\t<------->\tB".
      // With only the destination navigable it gives "  A\t------->\tB", and with neither it gives
      // "  A\t-------\tB".
      linha += "  " + ligAt.getOrigem().toString() + "\t";

      if (ligAt.isNavegavelOrigem()) {
        linha += "<";
      }

      linha += "-------";

      if (ligAt.isNavegavelDestino()) {
        linha += ">\t";
      }
      else {
        linha += "\t";
      }

      linha += ligAt.getDestino().toString();
      addDetalhe(linha);
    }
    addDetalhe("-- Detailed Description:\n<describe here more details>");
  }

  public int getOpcaoPainel() {
    return opcaoPainel;
  }

  public void setOpcaoPainel(int opcaoPainel) {
    this.opcaoPainel = opcaoPainel;
  }
}
