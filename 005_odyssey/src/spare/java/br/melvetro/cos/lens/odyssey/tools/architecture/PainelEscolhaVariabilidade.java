/*
 * Wizard step that explains variability and optionality and offers one checkbox, selected by
 * default, asking whether component generation should consider variability. Wizards that use this
 * panel call getOperacaoSelecionada when they finish; the infrastructure/utility and use-case
 * wizards pass the result to GerenteArquitetura's generation calls as their last argument. The
 * panel keeps no other result, so its only output is the checkbox's state at that moment.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture;

import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelEscolhaVariabilidade extends JPanel implements ActionListener {
   private JCheckBox cbVariabilidade;
   int operacao;

   public PainelEscolhaVariabilidade() {
      setLayout(new BorderLayout());
      setBackground(Color.white);

      StringBuffer sbMensagem = new StringBuffer();
      JTextArea areaTexto = new JTextArea();
      areaTexto.setMargin(new Insets(10, 20, 5, 25));
      areaTexto.setLineWrap(true);
      areaTexto.setWrapStyleWord(true);
      areaTexto.setEditable(false);
      // Keeps the text area's default font family and style and changes only the size, to 11
      // points.
      areaTexto.setFont(new Font(areaTexto.getFont().getName(), areaTexto.getFont().getStyle(), 11));
      sbMensagem.append("Variabilities and Optionalities Characteristics!\n\n");
      sbMensagem.append("Requirements in Domain Engineering can be categorized in two perspectives: 1)invariant, variation point").append(" or variant; and 2) mandatory or optional.\n");
      sbMensagem.append("These two variability categories can be combined in the same artifact. Moreover, ").append("they can be represented in all domain models (e.g. business types ").append("model, components model). This representation can help the Domain Engineer during ").append("the development of the domain architecture.\n");
      sbMensagem.append("The Odyssey Environment supports a component generation activity, which can make ").append("use of this variability categorization to group artifacts into components. Besides ").append("the variability, this activity evaluates the business types, use cases and technological ").append("features and their relationships to create business, process, utility and infra-structure components.\n");
      sbMensagem.append("If we consider the variant and optionality characteristics, components can also be classified ").append("according to the following categories: 1. Mandatory and invariant component; 2. Mandatory and ").append("variant component; 3.Optional and invariant component and 4. Optional and variant component\n");
      sbMensagem.append("In case the variabilities are not considered during the component generation, ").append("components will be generated based on domain analysis artifacts and ").append("their relationships, and all of them will be considered mandatory.\n");
      sbMensagem.append("Click NEXT to continue.");

      // cria check box com opção de geração considerando variabilidade
      cbVariabilidade = new JCheckBox("Would you like to consider the variability characteristics to create domain components?", true);
      cbVariabilidade.setBackground(Color.white);
      // This panel listens to its own checkbox.
      cbVariabilidade.addActionListener(this);

      // cria moldura
      JPanel pnCheckGeral = new JPanel();
      pnCheckGeral.setFont(new Font("Verdana",Font.PLAIN, 14));
      pnCheckGeral.setLayout(new BoxLayout(pnCheckGeral, BoxLayout.X_AXIS));
      pnCheckGeral.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Functionality to be chosen"));
      pnCheckGeral.setBackground(Color.white);
      // A Swing component can have only one parent, so the later add to pnChecks takes the
      // checkbox out of this box. Only pnChecks ends up inside the bordered panel.
      Box opcoes = Box.createVerticalBox();
      opcoes.add(cbVariabilidade);
      JPanel pnChecks = new JPanel(new VFlowLayout());
      pnChecks.setBackground(Color.white);
      pnChecks.add(cbVariabilidade);
      // A 25-pixel horizontal gap indents the checkbox inside the titled border.
      pnCheckGeral.add(Box.createRigidArea(new Dimension(25, 0)));
      pnCheckGeral.add(pnChecks);      
      areaTexto.setText(sbMensagem.toString());
      // Added with no constraint, the bordered panel goes to BorderLayout.CENTER and takes the
      // leftover space, while the message sits at the bottom.
      add(pnCheckGeral);
      add("South", areaTexto);
      
      // Sets the default again, so variability is considered unless the user unticks the box.
      cbVariabilidade.setSelected(true);
   }

   /**
    * Acts only on events whose source is not the checkbox; for those it sets operacao to 1 and
    * enables the checkbox. Ticking the box needs no handling here, because its state is read
    * directly when asked.
    */
   public void actionPerformed(ActionEvent e) {
   	if (e.getSource() != cbVariabilidade ) {
   		operacao = 1;
   	    cbVariabilidade.setEnabled(true);
   	}
   }
   
   /**
    * Returns the live checkbox state, not operacao, so callers should read it only when the wizard
    * finishes. True means variability is to be considered.
    */
   public boolean getOperacaoSelecionada () {
   	return cbVariabilidade.isSelected();
   }   
}
