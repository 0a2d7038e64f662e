/*
 * Builds a wizard page that explains variability and optionality in a wrapped help text and offers
 * one check box, checked by default, asking whether those characteristics should be used to create
 * components. The wizards that show this page read the answer through getOperacaoSelecionada when
 * they finish, and pass it on as the operacao flag of their component generation call.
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

/**
 * Classe que cria um painel para verificar se os artefatos vao receber as informacoes de
 * tipo de variabilidade e opcionalidade.
 *
 */
public class PainelEscolhaVariabilidade extends JPanel implements ActionListener
{
    /**
     * Only input on the page; its selected state is the whole answer given to the wizards.
     */
    private JCheckBox cbVariabilidade;
    int operacao;
    /**
     * Constrói o painel de escolha de variabilidade
     */
    public PainelEscolhaVariabilidade()
    {
        setLayout(new BorderLayout());
        setBackground(Color.white);

        StringBuffer sb = new StringBuffer();

        JTextArea txtAjuda = new JTextArea();
        // Margins are top, left, bottom and right in pixels. The text area is read-only and wraps
        // at word boundaries, so the long help text fits the page width.
        txtAjuda.setMargin(new Insets(10,20,5,25));
        txtAjuda.setLineWrap(true);
        txtAjuda.setWrapStyleWord(true);
        txtAjuda.setEditable(false);
        // Keeps the current font name and style and changes only the size, to 11 points.
        txtAjuda.setFont(new Font(txtAjuda.getFont().getName(),
                            txtAjuda.getFont().getStyle(),
                            11));


        sb.append("Variabilities and Optionalities Characteristics!\n\n");
        sb.append("Requirements in Domain Engineering can be categorized in two perspectives: 1)invariant, variation point").append(" or variant; and 2) mandatory or optional.\n");
        sb.append("These two variability categories can be combined in the same artifact. Moreover, ").append("they can be represented in all domain models (e.g. business types ").append("model, components model). This representation can help the Domain Engineer during ").append("the development of the domain architecture.\n");
        sb.append("The Odyssey Environment supports a component generation activity, which can make ").append("use of this variability categorization to group artifacts into components. Besides ").append("the variability, this activity evaluates the business types, use cases and technological ").append("features and their relationships to create business, process, utility and infra-structure components.\n");
        sb.append("If we consider the variant and optionality characteristics, components can also be classified ").append("according to the following categories: 1. Mandatory and invariant component; 2. Mandatory and ").append("variant component; 3.Optional and invariant component and 4. Optional and variant component\n");
        sb.append("In case the variabilities are not considered during the component generation, ").append("components will be generated based on domain analysis artifacts and ").append("their relationships, and all of them will be considered mandatory.\n");
        sb.append("Click NEXT to continue.");

        // The second argument starts the box checked, so if the user does nothing the variability
        // characteristics are considered.
        cbVariabilidade = new JCheckBox( "Would you like to consider the variability characteristics to create domain components?", true);
        cbVariabilidade.setBackground(Color.white);
        // The panel registers itself as the box's listener, which sends its clicks to
        // actionPerformed below.
        cbVariabilidade.addActionListener(this);

        JPanel escolha = new JPanel();
        escolha.setFont(new Font("Verdana",0,14));
        escolha.setLayout(new BoxLayout(escolha,BoxLayout.X_AXIS));
        escolha.setBorder( BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Functionality to be chosen"));
        escolha.setBackground(Color.white);

        Box iconeEscolha = Box.createVerticalBox();
        iconeEscolha.add(cbVariabilidade);

        JPanel pnlEscolha = new JPanel(new VFlowLayout());
        pnlEscolha.setBackground(Color.white);
        // A Swing component has only one parent, so adding the box here moves it out of
        // iconeEscolha; pnlEscolha is where it ends up.
        pnlEscolha.add(cbVariabilidade);

        // A 25-pixel rigid area indents the check box from the left edge of the titled border.
        escolha.add(Box.createRigidArea(new Dimension(25,0)));
        escolha.add(pnlEscolha);

        txtAjuda.setText(sb.toString());
        // With BorderLayout, add without a constraint puts the choice panel in the center region,
        // and the help text goes in the south region below it.
        add(escolha);
        add("South" , txtAjuda);
        // Selected again after the page is built, so the default answer stays true.
        cbVariabilidade.setSelected(true);

    }

    public void actionPerformed(ActionEvent evt)
    {
        // Acts only on events whose source is not cbVariabilidade. Clicks on the box itself, the
        // only source registered in this class, change nothing here beyond the box's own state.
        if ((evt.getSource()!= cbVariabilidade))
        {
           operacao =   1;
           cbVariabilidade.setEnabled(true);
        }
    }

    public boolean getOperacaoSelecionada()
    {
        // Reads the live check box state on each call, so the result reflects the last toggle
        // before the caller asks; true means the variability characteristics should be considered.
        return cbVariabilidade.isSelected();
    }



}
