/*
 * Swing panel for editing a context definition: a name field, a read-only styled pane showing the
 * current expression, and a tab holding an expression-building subpanel. copiaDadosEdicao loads a
 * definition into the fields and refills the subpanel's feature combo. The Accept and Clear
 * buttons act on the item currently selected in the modeling environment: they remove it from
 * ContextDefinitionManager, change its expression, and Accept re-registers it when an expression
 * is set. capturaDadosEdicao writes the name back, and updateRegra redraws the read-only pane
 * after each change.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.context.definition;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinition;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.application.ContextDefinitionManager;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * <p>Description: Painel de edicao de Definicoes de Contexto.</p>
 */

public class PainelContextDefinition extends PainelEdicaoCategoria {

  private JTextField     edName        = new JTextField(15);
  /**
   * Read-only display of the expression; its styled document is cached in doc so that updateRegra
   * can rewrite it.
   */
  private JTextPane      edExpression  = new JTextPane();
  private StyledDocument doc;
  private Vector         contexts;
  private Vector         features;

  private PainelEdicaoExpressoesContextDefinition pnExpression = new PainelEdicaoExpressoesContextDefinition();
  /**
   * Holds a clone of the definition taken in copiaDadosEdicao, or null; Accept resets it to null.
   */
  private Object oldItem;
  private final JTabbedPane tabs    = new JTabbedPane();

  /**
   * These names are keys for styles registered on doc; updateRegra inserts its text with the
   * REGULAR style.
   */
  private static final String REGULAR = "regular";
  private static final String KEYWORD = "italic";

  public PainelContextDefinition() {
    this.edName.setEditable(true);
    this.edExpression.setEditable(false);

    // Prepare styles
    doc = edExpression.getStyledDocument();
    Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
    Style regular = doc.addStyle(REGULAR, def);
    // The keyword style inherits from regular and only adds bold and blue, so changes to regular
    // carry over to it.
    Style s = doc.addStyle(KEYWORD, regular);
    StyleConstants.setBold(s, true);
    StyleConstants.setForeground(s, Color.BLUE);

    this.setTitulo("Context Definition");
    this.setLayout(new BorderLayout());
    JPanel centerPanel = new JPanel(new BorderLayout());

    // Acrescenta campos de nome e expressao
    JPanel fieldsPanel = new JPanel( new FlexGridLayout(3,2, 5,5) );
    fieldsPanel.add(new JLabel("Name:"));
    fieldsPanel.add(edName);
    fieldsPanel.add(new JLabel("Expression:"));
    fieldsPanel.add(new JScrollPane(edExpression));
    edExpression.setText("");

    tabs.add("Expression", pnExpression);
    tabs.setSelectedIndex(0);
    JPanel buttonsPanel = new JPanel(new GridLayout(1,3));

    //Acoes dos botoes
    final JButton acceptButton = new JButton("Accept Expression");
    final JButton clearButton  = new JButton("Clear Expression");

    buttonsPanel.add(acceptButton);
    buttonsPanel.add(clearButton);

    acceptButton.addActionListener( new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The definition comes from the environment's selected item, not from a field of this
        // panel, so the cast expects a ContextDefinition to be selected when the button is
        // pressed.
        ContextDefinition definition = (ContextDefinition) Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
        // Only the Expression tab exists, at index 0; any other index would skip straight to the
        // re-registration below with the expression unchanged.
        switch( tabs.getSelectedIndex() )
        {
          case 0 :
          {
            // Returning here happens before the removal, so the manager keeps the definition as it
            // was.
            if(pnExpression.getExpressao() == null)
            {
              JOptionPane.showMessageDialog(null,"An expression must be created." , "Agent Dialog", JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
              return;
            }
            // Remove da lista de definitions.
            editaDefinition(definition);
            // The definition is removed from the manager first and given the new expression
            // afterwards; it is added back just below.
            definition.setExpression(pnExpression.getExpressao());
            break;
          }
        }
        // Only a definition with a non-null expression is registered again.
        if(definition.getExpression() != null)
          ContextDefinitionManager.getInstancia().addContextDefinition(definition);
        oldItem = null;
        updateRegra(definition);
      }
    });

    clearButton.addActionListener( new ActionListener()
                                    {
                                      public void actionPerformed(ActionEvent e)
                                      {
                                        ContextDefinition definition = (ContextDefinition) Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
                                        // Clear removes the definition and, because the expression
                                        // becomes null, it is not added back.
                                        editaDefinition(definition);
                                        clearPanel(pnExpression);
                                        definition.setExpression(null);
                                        updateRegra(definition);
                                      }

                                      // Works directly on the subpanel's fields: takes the current
                                      // expression out of the feature combo, drops it, and empties
                                      // the text area.
                                      private void clearPanel(PainelEdicaoExpressoesContextDefinition panel)
                                      {
                                        panel.featureCombo.removeItem(panel.expressao);
                                        panel.expressao = null;
                                        panel.taExpressao.setText("");
                                      }
                                    });

    centerPanel.add("North", fieldsPanel);
    centerPanel.add(tabs);
    centerPanel.add("South", buttonsPanel);
    this.add(centerPanel);
  }

  /**
   * Copia os dados da definicao
   * para os campos do painel.
   */
  public void copiaDadosEdicao(ModeloAbstrato item)
  {
    tabs.setSelectedIndex(0);
    ContextDefinition definition = (ContextDefinition) item;
    this.edName.setText( definition.getNome() );
    updateRegra(definition);
    oldItem = null;
    // A clone is taken only when both the expression and the related features are non-null; if
    // cloning throws, the exception is ignored and oldItem stays null.
    if(definition.getExpression() != null && definition.getRelatedFeatures() != null)
    {
      try{
        oldItem = definition.clone(definition.getIdentificador());
      } catch(CloneNotSupportedException ex){}
    }

    //Popula combos e lista de expressoes
    if( (Ambiente.getInstancia().getAplicacaoSelecionada()) != null)
      features  = Ambiente.getInstancia().getAplicacaoSelecionada().pegaFeatures(725);
    else
      features  = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(725);
    // Features come from the selected application when there is one, otherwise from the selected
    // domain.
    pnExpression.povoaComboBox(features);
    // Resets both operator combos to their first entry and empties the value field, so no input is
    // left over from the previous definition.
    pnExpression.opCombo.setSelectedIndex(0);
    pnExpression.opLogCombo.setSelectedIndex(0);
    pnExpression.edValue.setText("");
    // With no expression, a placeholder text is shown instead.
    if(definition.getExpression() == null)
      pnExpression.setExpressaoPainel("<undefined expression>");
    else
      pnExpression.setExpressaoPainel( definition.getExpression().toString() );
  }

  /**
   * Replaces the whole pane content with the definition's expression string in the regular style.
   */
  private void updateRegra(ContextDefinition definition)
  {
    try
    {
      // After the removal the length is 0, so the insertion starts at the beginning; a
      // BadLocationException is only printed.
      doc.remove(0, doc.getLength());
      doc.insertString(doc.getLength(), definition.getExpressionString(), doc.getStyle(REGULAR));
    }
    catch(BadLocationException exception)
    {
      exception.printStackTrace();
    }
  }

  /**
   * Limpa a expressao em edicao, grava o nome
   * da definicao e notifica a criacao da regra.
   */
  public boolean capturaDadosEdicao(ModeloAbstrato item)
  {
    // Only the name is saved here; expressions are written by the Accept and Clear buttons, and
    // the subpanel's pending expression is cleared.
    pnExpression.setExpressao(null);
    ContextDefinition definition = (ContextDefinition) item;
    definition.setNome( this.edName.getText() );
    // The rule event is sent only for definitions that have a parent.
    if(definition.getParent() != null)
      EventNotificationManager.getInstance().createContextRuleEvent(definition);
    // Always reports success.
    return true;
  }

  /**
   * Retorna a rule.
   */
  public String getExpressao(ModeloAbstrato item)
  {
    return item.toString();
  }

  /**
   * Removes the definition from ContextDefinitionManager; both buttons call this before changing
   * the expression.
   */
  private void editaDefinition(ContextDefinition definition)
  {
    ContextDefinitionManager.getInstancia().removeContextDefinition(definition);
  }

}
