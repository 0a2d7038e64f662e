/*
 * Shows a modal dialog where the user picks an action kind and its parameters, and turns the
 * choice into an action string. Choosing an action in the first combo calls carregaParametrosAcao,
 * which refills the parameter combo from the business model and swaps the widget in the third row.
 * On OK, okClick validates, montaAcao writes the result into stringAcao and the dialog closes.
 * Because the dialog is modal, the caller's setVisible(true) blocks until then, after which
 * getAcao returns the string, or null after Cancel or closing the window.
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
     * Result read by getAcao; it stays null unless OK passes validation, since only montaAcao
     * assigns a non-null value.
     */
    String stringAcao;
    /**
     * The listener is added only after all items are in the combo, so filling it fires no reload;
     * the constructor calls carregaParametrosAcao itself once the layout is built.
     */
    private JComboBox cbAcao = new JComboBox();
    private JComboBox cbParametros = new JComboBox();
    /**
     * Target of a connect or disconnect; it is only placed on screen for those two actions.
     */
    private JComboBox cbDestinoConexao = new JComboBox();
    private JTextField edValor = new JTextField();
    private JLabel lbParametro = new JLabel();
    private JLabel lbVariavel = new JLabel();
    /**
     * Holder for the third-row widget, which is the value field or the target combo depending on
     * the action; it is emptied on each reload so only one of them shows.
     */
    private JPanel pnVariavel = new JPanel(new BorderLayout());

    public JanelaAcao() {
        super();
        this.setTitle("New Action");
        setModal(true);
        cbAcao.addItem(GerenteArquitetura.ACAO_ENTER);
        cbAcao.addItem(GerenteArquitetura.ACAO_SHOW);
        cbAcao.addItem(GerenteArquitetura.ACAO_CREATE);
        cbAcao.addItem(GerenteArquitetura.ACAO_UPDATE);
        cbAcao.addItem(GerenteArquitetura.ACAO_CONNECT);
        cbAcao.addItem(GerenteArquitetura.ACAO_DISCONNECT);
        cbAcao.addItem(GerenteArquitetura.ACAO_DELETE);
        cbAcao.addItem(GerenteArquitetura.ACAO_CUSTOM);
        cbAcao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                carregaParametrosAcao();
            }
        });
        lbVariavel.setVisible(false);
        edValor.setVisible(false);
        cbParametros.setEditable(false);
        JPanel pnPrincipal = new JPanel();
        pnPrincipal.setLayout(new FlexGridLayout(3, 2, 5, 5));
        pnPrincipal.add(new JLabel("Action: "));
        pnPrincipal.add(cbAcao);
        lbParametro.setText("Parameter: ");
        pnPrincipal.add(lbParametro);
        pnPrincipal.add(cbParametros);
        pnPrincipal.add(lbVariavel);
        pnPrincipal.add(pnVariavel);
        JButton btOk = new JButton("OK");
        JButton btCancel = new JButton("Cancel");
        JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER));
        p.add(btOk);
        p.add(btCancel);
        btOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okClick();
            }
        });
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelClick();
            }
        });
        Container container = getContentPane();
        container.setLayout(new BorderLayout());
        container.add("Center", pnPrincipal);
        container.add("South", p);
        this.setSize(380, 150);
        this.setResizable(false);
        // Loads the parameters for the first action in the combo so the dialog never opens with an
        // empty parameter list.
        carregaParametrosAcao();
        //Centraliza janela
        Dimension frameSize = getSize();
        Dimension screenSize = this.getToolkit().getScreenSize();
        // Centers the dialog, e.g. a 1920x1080 screen and a 380x150 dialog give the location (770,
        // 465).
        setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    //Eventos
    private void okClick() {
        // The custom action needs a non-blank name. Other actions need a selected parameter and
        // then close with whatever parameter is selected.
        if (cbAcao.getSelectedItem().toString().equalsIgnoreCase(GerenteArquitetura.ACAO_CUSTOM) && this.edValor.getText().trim().length() == 0) {
            JOptionPane.showMessageDialog(this, "Please, inform the name of the action.");
        } else if (!cbAcao.getSelectedItem().toString().equalsIgnoreCase(GerenteArquitetura.ACAO_CUSTOM) && cbParametros.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, "Please, select a parameter.");
        } else {
            // The string must be built before the dialog is hidden, because hiding it returns
            // control to the caller, who reads getAcao right away.
            montaAcao();
            this.setVisible(false);
            this.dispose();
        }
    }

    private void cancelClick() {
        stringAcao = null;
        this.setVisible(false);
        this.dispose();
    }

    //Atualiza o combo de parâmetros da ação
    private void carregaParametrosAcao() {
        String acao = cbAcao.getSelectedItem().toString();
        cbParametros.removeAllItems();
        // The elements are cast to NoTipoNegocio below, so despite the variable name this vector
        // holds business-type nodes, not attributes.
        Vector vAtributosPendentes = GerenteArquitetura.getModeloNegocio().pegaListaItens(1101);
        lbParametro.setText("Parameter: ");
        lbVariavel.setText("");
        pnVariavel.removeAll();
        // Create and delete take a whole node, so only the node names are listed, in lower case.
        if (acao.equalsIgnoreCase(GerenteArquitetura.ACAO_CREATE) || acao.equalsIgnoreCase(GerenteArquitetura.ACAO_DELETE)) {
            for (int i = 0; i < vAtributosPendentes.size(); i++)
                this.cbParametros.addItem(((NoTipoNegocio) vAtributosPendentes.elementAt(i)).getNome().toLowerCase());
        } else if (!acao.equalsIgnoreCase(GerenteArquitetura.ACAO_CUSTOM)) {
            for (int i = 0; i < vAtributosPendentes.size(); i++) {
                NoTipoNegocio nt = (NoTipoNegocio) vAtributosPendentes.elementAt(i);
                Vector vAtributosHerdados = new Vector();
                Atributo atributo;
                // Inherited attributes are listed first, then the node's own attributes, each
                // labelled "node.attribute" in lower case, e.g. node Cliente with attribute Nome
                // gives "cliente.nome".
                GeradorInterface.getAtributosHerdados(nt, vAtributosHerdados);
                for (int k = 0; k < vAtributosHerdados.size(); k++) {
                    atributo = (Atributo) vAtributosHerdados.get(k);
                    // Every attribute is offered except that the enter action leaves out
                    // parametrized ones.
                    if (!acao.equalsIgnoreCase(GerenteArquitetura.ACAO_ENTER) || !atributo.isParametrizado()) {
                        String rotulo = new String();
                        rotulo = nt.getNome() + "." + atributo.getNome();
                        rotulo = rotulo.toLowerCase();
                        this.cbParametros.addItem(rotulo);
                    }
                }
                for (int k = 0; k < nt.getAtributos().length; k++) {
                    atributo = nt.getAtributos()[k];
                    if (!acao.equalsIgnoreCase(GerenteArquitetura.ACAO_ENTER) || !atributo.isParametrizado()) {
                        String rotulo = new String();
                        rotulo = nt.getNome() + "." + atributo.getNome();
                        rotulo = rotulo.toLowerCase();
                        this.cbParametros.addItem(rotulo);
                    }
                }
            }
        }
        if (acao.equalsIgnoreCase(GerenteArquitetura.ACAO_UPDATE)) {
            this.lbVariavel.setVisible(true);
            this.edValor.setVisible(true);
            this.pnVariavel.add("Center", this.edValor);
            this.lbVariavel.setText("Value (optional): ");
            this.cbParametros.setEnabled(true);
        } else if (acao.equalsIgnoreCase(GerenteArquitetura.ACAO_CONNECT) || acao.equalsIgnoreCase(GerenteArquitetura.ACAO_DISCONNECT)) {
            // Connect and disconnect take two nodes, so the attribute labels added above are
            // discarded and both combos are filled with the same node names.
            cbParametros.removeAllItems();
            cbDestinoConexao.removeAllItems();
            for (int i = 0; i < vAtributosPendentes.size(); i++) {
                this.cbParametros.addItem(((NoTipoNegocio) vAtributosPendentes.elementAt(i)).getNome().toLowerCase());
                this.cbDestinoConexao.addItem(((NoTipoNegocio) vAtributosPendentes.elementAt(i)).getNome().toLowerCase());

            }
            this.lbVariavel.setVisible(true);
            this.edValor.setVisible(true);
            this.pnVariavel.add("Center", this.cbDestinoConexao);
            // The labels reuse the action text itself, e.g. "<action> from:" and "<action> to: ".
            this.lbParametro.setText(acao + " from:");
            this.lbVariavel.setText(acao + " to: ");
            this.cbParametros.setEnabled(true);
        } else if (acao.equalsIgnoreCase(GerenteArquitetura.ACAO_CUSTOM)) {
            lbVariavel.setVisible(true);
            edValor.setVisible(true);
            this.pnVariavel.add("Center", this.edValor);
            this.lbVariavel.setText("Action Name: ");
            // The combo is disabled because okClick does not require a parameter for the custom
            // action and montaAcao does not read one.
            this.cbParametros.setEnabled(false);
            this.edValor.requestFocus();
        } else this.cbParametros.setEnabled(true);
        // The label text and panel content changed after the dialog was laid out, so the
        // components are invalidated and repainted to show the new row.
        this.lbVariavel.invalidate();
        this.lbVariavel.repaint();
        this.lbParametro.repaint();
    }

    //Devolve a ação montada
    public String getAcao() {
        return stringAcao;
    }

    //Cria a String descritiva da ação
    private void montaAcao() {
        // With selected action text A, the result is A(name) for custom, A(from,to) for connect or
        // disconnect, A(p,v) for update with a non-blank value v, and A(p) otherwise.
        String acao = cbAcao.getSelectedItem().toString();
        if (acao.equalsIgnoreCase(GerenteArquitetura.ACAO_CUSTOM))
            stringAcao = acao + "(" + edValor.getText().trim() + ")";
        else {
            if (acao.equalsIgnoreCase(GerenteArquitetura.ACAO_CONNECT) || acao.equalsIgnoreCase(GerenteArquitetura.ACAO_DISCONNECT))
                stringAcao = acao + "(" + cbParametros.getSelectedItem().toString() + "," + cbDestinoConexao.getSelectedItem().toString() + ")";
            else {
                this.stringAcao = acao + "(" + this.cbParametros.getSelectedItem().toString();
                if (acao.equalsIgnoreCase(GerenteArquitetura.ACAO_UPDATE) && edValor.getText().trim().length() > 0)
                    stringAcao += "," + edValor.getText().trim() + ")";
                else stringAcao += ")";
            }
        }
    }

}
