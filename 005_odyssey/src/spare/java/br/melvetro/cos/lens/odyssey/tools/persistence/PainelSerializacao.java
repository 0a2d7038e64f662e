package br.melvetro.cos.lens.odyssey.tools.persistence;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Subsistema de Armazenamento - Painel para configuracao do tratamento de persistencia por Serializacao
 *
 */
public class PainelSerializacao extends JPanel implements ActionListener{
  // campos para a escolha do arquivo
  private JTextField tfArquivo;
  /**
   * One chooser is kept and reused, so it reopens in the last folder visited.
   */
  private JFileChooser fileChooser;

  public PainelSerializacao() {
    try {
      guiInit();
    }
    catch (Exception e) {
      System.err.println("Exception raised in PainelSerializacao: " + e);
    }
  }

   /**
     * Constroi o painel com os seus componentes, somente na construcao
     *
     */
   private void guiInit(){
     fileChooser = new JFileChooser();
     // background
      setBackground(Color.white);
      // campo para selecao do arquivo
      tfArquivo = new JTextField(20);
      // The field is disabled, so the path can only be filled through Search, not typed.
      tfArquivo.setEnabled(false);
      JLabel rotulo1 = new JLabel("Serializable File Name");
      rotulo1.setForeground(Color.black);
      rotulo1.setFont(new Font("Verdana",Font.BOLD,11));
      JButton btnSearch = new JButton("Search");
      btnSearch.setBackground(Color.white);
      btnSearch.setForeground(Color.black);
      btnSearch.setFont(new Font("Verdana",Font.PLAIN,10));
      btnSearch.addActionListener(this);
      Box boxArquivo = Box.createHorizontalBox();
      boxArquivo.add(tfArquivo);
      boxArquivo.add(Box.createRigidArea(new Dimension(5,0)));
      boxArquivo.add(btnSearch);
      // montagem no painel
      Box bX = Box.createVerticalBox();
      bX.add(rotulo1);
      bX.add(boxArquivo) ;
      add(bX);
   }

   /**
     * Captura o evento de busca do arquivo serializado
     *
     */
   public void actionPerformed(ActionEvent e){
    // Cancelling leaves the previous path as it was. With a null parent, the dialog is not tied to
    // any window.
    if(fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
      tfArquivo.setText(fileChooser.getSelectedFile().getAbsolutePath());
    }

  /**
    * Retorna o nome do arquivo para escrita/leitura, fornecido pelo usuario
    * @return retorna um string com o caminho absoluto do arquivo escolhido
    *
    */
   public String getArquivo(){
    // Returns an empty string until a file is chosen; TratadorSerializacao treats that as no
    // selection.
    return tfArquivo.getText();
  }
}
