/*
 * Modal dialog that builds one action string from the action picked in cbAcao, a parameter picked
 * in cbParametros and, for some actions, a value typed in edValor or a target picked in
 * cbDestinoConexao. The constructor fills the action list and calls carregaParametrosAcao, which
 * refills the parameters from the business model on every change of action and swaps the widget
 * held by pnVariavel. OK runs montaAcao and closes the dialog, while Cancel clears the result.
 * Because the dialog is modal, a caller that shows it can read getAcao once that call returns, and
 * gets null unless OK completed.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterface;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JanelaAcao extends JDialog {

   /**
    * String da açao gerada pela janela ao final da composição.
    */
   String stringAcao ;

   /**
    * Combobox para seleção da ação.
    */
   private JComboBox cbAcao = new JComboBox() ;

   /**
    * Combobox para seleção dos parametros
    */
   private JComboBox cbParametros = new JComboBox() ;

   /**
    * Combobox para seleção dos destinos de uma conexão.
    */
   private JComboBox cbDestinoConexao = new JComboBox() ;

   /**
    * Edit com o valor da ação a ser trocado
    */
   private JTextField edValor = new JTextField() ;

   /**
    * Label que indica o parâmetro padrão da ação
    */
   private JLabel lbParametro = new JLabel() ;

   /**
    * Label com a variável da ação.
    */
   private JLabel lbVariavel = new JLabel() ;

   /**
    * Panel com a variável da ação
    */
   private JPanel pnVariavel = new JPanel(new BorderLayout()) ;

   /**
    * Construtor da classe
    */
   public JanelaAcao() {
      super() ;
      setTitle("New Action") ;
      // Being modal, setVisible(true) blocks the caller until okClick or cancelClick disposes the
      // dialog.
      setModal(true) ;

      // Adding to an empty combo selects its first item, so ACAO_ENTER is the initial action; the
      // listener is attached only after all eight items are in, so filling the list triggers no
      // reload.
      cbAcao.addItem(GerenteArquitetura.ACAO_ENTER) ;
      cbAcao.addItem(GerenteArquitetura.ACAO_SHOW) ;
      cbAcao.addItem(GerenteArquitetura.ACAO_CREATE) ;
      cbAcao.addItem(GerenteArquitetura.ACAO_UPDATE) ;
      cbAcao.addItem(GerenteArquitetura.ACAO_CONNECT) ;
      cbAcao.addItem(GerenteArquitetura.ACAO_DISCONNECT) ;
      cbAcao.addItem(GerenteArquitetura.ACAO_DELETE) ;
      cbAcao.addItem(GerenteArquitetura.ACAO_CUSTOM) ;
      // Each change of action rebuilds the parameter list and the variable widget.
      cbAcao.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent av) {
            carregaParametrosAcao() ;
         }
      });

      // The variable label and value field stay hidden until carregaParametrosAcao picks an action
      // that uses them.
      lbVariavel.setVisible(false) ;

      edValor.setVisible(false) ;
      // Parameters can only be picked from the list, never typed.
      cbParametros.setEditable(false) ;

      JPanel pnLinha = new JPanel();
      // Receives three label/component pairs in order: action, parameter, then the variable label
      // with its holder panel.
      pnLinha.setLayout(new FlexGridLayout(3,2,5,5)) ;

      pnLinha.add(new JLabel("Action: ")) ;
      pnLinha.add(cbAcao) ;

      lbParametro.setText("Parameter: ") ;
      pnLinha.add(lbParametro) ;
      pnLinha.add(cbParametros) ;

      pnLinha.add(lbVariavel) ;

      // pnVariavel holds one child, swapped between edValor and cbDestinoConexao by
      // carregaParametrosAcao.
      pnLinha.add(pnVariavel) ;

      JButton btnOk = new JButton("OK") ;
      JButton btnCancelar = new JButton("Cancel") ;

      JPanel pnBotoes = new JPanel(new FlowLayout(FlowLayout.CENTER));

      pnBotoes.add(btnOk);
      pnBotoes.add(btnCancelar);

      btnOk.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent av) {
            okClick();
         }
      });

      btnCancelar.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent av) {
            cancelClick();
         }
      });

      Container cp = getContentPane() ;
      cp.setLayout(new BorderLayout()) ;
      cp.add("Center",pnLinha) ;
      cp.add("South",pnBotoes);
      // The size is fixed before centering, since the location below is computed from getSize().
      setSize(380,150) ;
      setResizable(false) ;

      // Initial fill for the preselected action, because the listener fires only on later changes.
      carregaParametrosAcao() ;

      Dimension d = this.getSize() ;
      Dimension s = getToolkit().getScreenSize() ;

      // Centers on the screen: with a 1024x768 screen and the 380x150 size, the location is (322,
      // 309).
      this.setLocation((s.width-d.width)/2, (s.height-d.height)/2) ;
   }

   /**
    * Método executado quando o usuário aciona o OK.
    */
   private void okClick() {
      // A custom action needs a non-blank name, compared ignoring case; the dialog stays open
      // until one is typed.
      if((cbAcao.getSelectedItem().toString().equalsIgnoreCase(GerenteArquitetura.ACAO_CUSTOM)) &&
         (edValor.getText().trim().length()==0)) {
         JOptionPane.showMessageDialog(this,"Please, inform the name of the action.") ;
         return ;
      }
      // stringAcao is built before disposal, so getAcao has it once the modal call returns.
      montaAcao() ;
      setVisible(false) ;
      dispose() ;
   }

   /**
    * Método executado quando o usuário aciona o Cancel
    */
   private void cancelClick() {
      // Null tells the caller, through getAcao, that no action was made.
      stringAcao = null ;
      setVisible(false) ;
      dispose() ;
   }

   private void carregaParametrosAcao() {

      String s = cbAcao.getSelectedItem().toString();
      // Previous parameters are cleared before refilling for the new action.
      cbParametros.removeAllItems() ;

      // Carrega primeiro todos os tipos de negócios existentes
      Vector lista = GerenteArquitetura.getModeloNegocio().pegaListaItens(1101) ;

      // Monta os parâmetros
      lbParametro.setText("Parameter: ") ;
      // Labels and the holder panel are reset so no widget from the previous action remains.
      lbVariavel.setText("") ;
      pnVariavel.removeAll() ;

      // Ações globais
      if(s.equalsIgnoreCase(GerenteArquitetura.ACAO_CREATE) ||
          s.equalsIgnoreCase(GerenteArquitetura.ACAO_DELETE)){
         // Create and delete take a whole business type: the text of each list item, lowercased.
         for(int i=0; i<lista.size(); i++) {
            String p = lista.elementAt(i).toString() ;
            cbParametros.addItem(p.toLowerCase()) ;
         }
      }
      else {
         // Demais ações preenchem com atributos do tipo de negócio
         if(!s.equalsIgnoreCase(GerenteArquitetura.ACAO_CUSTOM)){
            // Other actions, except custom, list attributes as type.attribute in lowercase,
            // inherited ones first and then the type's own; every list item must be a
            // NoTipoNegocio for the cast to succeed.
            for(int i=0; i<lista.size(); i++) {
               NoTipoNegocio tp = (NoTipoNegocio)lista.elementAt(i) ;
               Vector atributosHerdados = new Vector() ;
               GeradorInterface.getAtributosHerdados(tp,atributosHerdados) ;
               for(int j=0; j<atributosHerdados.size();j++){
                  Atributo a = (Atributo)atributosHerdados.get(j) ;
                  // For ENTER only attributes that are not parametrized are listed; for any other
                  // action all are. A type Cliente with attribute Nome gives cliente.nome.
                  if((!s.equalsIgnoreCase(GerenteArquitetura.ACAO_ENTER)) ||
                     ((s.equalsIgnoreCase(GerenteArquitetura.ACAO_ENTER)) && (!a.isParametrizado()))){
                     String nome = new String() ;
                     nome = (tp.toString()+"."+a.getNome()).toLowerCase() ;
                     cbParametros.addItem(nome) ;
                  }
               }

               for(int j=0 ; j<tp.getAtributos().length ; j++) {
                  Atributo a = (Atributo)tp.getAtributos()[j] ;
                  if((!s.equalsIgnoreCase(GerenteArquitetura.ACAO_ENTER)) ||
                     ((s.equalsIgnoreCase(GerenteArquitetura.ACAO_ENTER)) && (!a.isParametrizado()))){
                     String nome = new String() ;
                     nome = (tp.toString()+"."+a.getNome()).toLowerCase() ;
                     cbParametros.addItem(nome) ;
                  }
               }
            }
         }
      }

      // Customização do parâmetro
      if(s.equalsIgnoreCase(GerenteArquitetura.ACAO_UPDATE)) {
         // Update offers an optional value, typed in edValor, next to the chosen parameter.
         lbVariavel.setVisible(true) ;
         edValor.setVisible(true) ;
         pnVariavel.add("Center",edValor) ;
         lbVariavel.setText("Value (optional): ");
         cbParametros.setEnabled(true) ;
      }
      else if(s.equalsIgnoreCase(GerenteArquitetura.ACAO_CONNECT) ||
              s.equalsIgnoreCase(GerenteArquitetura.ACAO_DISCONNECT)){
         // Connect and disconnect replace the attribute entries added above with type names,
         // filling both ends of the link from the same list.
         cbParametros.removeAllItems();
         cbDestinoConexao.removeAllItems();

         for(int i=0; i<lista.size(); i++){
            String p = lista.elementAt(i).toString().toLowerCase() ;
            cbParametros.addItem(p) ;
            cbDestinoConexao.addItem(p) ;
         }

         lbVariavel.setVisible(true) ;
         edValor.setVisible(true) ;
         pnVariavel.add("Center",cbDestinoConexao) ;

         // Both labels begin with the action's own text, followed by from: and to:.
         lbParametro.setText(s+" from:") ;

         lbVariavel.setText(s+" to: ");
         cbParametros.setEnabled(true) ;
      }
      else if(s.equalsIgnoreCase(GerenteArquitetura.ACAO_CUSTOM)) {
         lbVariavel.setVisible(true) ;
         edValor.setVisible(true) ;
         pnVariavel.add("Center",edValor) ;
         lbVariavel.setText("Action Name: ") ;
         // A custom action ignores the parameter, so its combo is disabled and focus goes to the
         // name field.
         cbParametros.setEnabled(false) ;
         edValor.requestFocus() ;
      }
      else
         cbParametros.setEnabled(true) ;

      // Repaint after the label texts and the contents of pnVariavel changed.
      lbVariavel.invalidate() ;
      lbVariavel.repaint() ;
      lbParametro.repaint() ;
   }

   /**
    * Obtem a string da ação gerada.
    *
    * @return String da ação.
    */
   public String getAcao(){
      // Null until OK completes, and null after Cancel.
      return stringAcao ;
   }

   /**
    * Método que constroi a ação de acordo com os campos editados. A ação é formatada
    * como : <br>
    * Ação (parâmetro,variável). <br>
    * Parâmetro pode ser um tipo de negócio ou um campo do tipo TipoNegocio.Atributo. <br>
    * Variável é o valor opcional a ser aplicado à ação. Em conexões, esta variável é o
    * segundo parâmetro e pode ser qualquer nome de tipo de negócio. <br>
    */
   private void montaAcao() {
      String s = cbAcao.getSelectedItem().toString() ;
      // Custom: the trimmed name in parentheses, so the name " log " gives the action text
      // followed by (log).
      if(s.equalsIgnoreCase(GerenteArquitetura.ACAO_CUSTOM)) {
         stringAcao = s + "(" + edValor.getText().trim() + ")" ;
         return ;
      }
      if(s.equalsIgnoreCase(GerenteArquitetura.ACAO_CONNECT) ||
         s.equalsIgnoreCase(GerenteArquitetura.ACAO_DISCONNECT)) {
         // Connect and disconnect: source and target type names, so pedido and cliente give the
         // action text followed by (pedido,cliente).
         stringAcao = s + "(" +
                      cbParametros.getSelectedItem().toString() + "," +
                      cbDestinoConexao.getSelectedItem().toString() + ")" ;
         return ;
      }

      // Other actions: the parameter, plus a second argument only for update with a non-blank
      // value; update with cliente.nome and " 10 " gives the action text followed by
      // (cliente.nome,10), while a blank value gives (cliente.nome).
      stringAcao = s + "(" + cbParametros.getSelectedItem().toString() ;
      if(s.equalsIgnoreCase(GerenteArquitetura.ACAO_UPDATE) &&
         (edValor.getText().trim().length()>0))
          stringAcao = stringAcao + "," + edValor.getText().trim() + ")" ;
      else
         stringAcao = stringAcao + ")" ;
   }

}
