/*
 * A Swing dialog edits one domain user and their stereotype on two tabs: name, objective,
 * expertise level and a keyword table with weights on the first, chosen sub-areas and applications
 * on the second. Construction builds the widgets and fills them from the user and stereotype, and
 * ok() or novoItem() writes the widget values back. Weights are stored as decimal strings from
 * "1.0" to "0.2" and shown as five importance terms, with converteFuzzy used on load and
 * transFuzzy on save. The two selection buttons open DualListBox dialogs whose choices come from
 * the Ambiente singleton's domain data.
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

public class FrameQuest extends OkBottomDialog {

    private SerializableListModel lsContextosSel = new SerializableListModel();
    private SerializableListModel lsAplicacoesSel = new SerializableListModel();
    private boolean cancel;
    private JList lsAreas = new JList();
    private JTable table;
    private UsuarioDom usuario;
    private Estereotipo esteriotipo;
    /**
     * Static, so every FrameQuest shares this one field; building a second dialog refills it and
     * changes the text the first one saves.
     */
    public static JTextField edNome = new JTextField(30);
    public JComboBox chObjetivos = new JComboBox();
    public JComboBox chGrauFamiliaridade = new JComboBox();
    private JList lsAreasInteresse = new JList(),
            lsAplicacaoInteresse = new JList();
    private JComboBox comboBox = new JComboBox();
    /**
     * Importance terms in descending order; index i stands for the degree (5 - i) / 5, so 0 is 1.0
     * and 4 is 0.2, and the combo editor lists them in this order.
     */
    private String termosFuzzy[] = {
        "Definitively Important", "Very Important", "Neutral",
        "Less Important", "Not Important"
    };

    /**
     * Any exception while building the widgets, such as a stored index outside a combo box's
     * range, is printed and swallowed, so pack may not run.
     */
    public FrameQuest(JFrame frame, String title, boolean modal, boolean primeiro, UsuarioDom u, Estereotipo e) {
        super(frame, title, modal, false);
        try {
            cancel = false;
            usuario = u;
            esteriotipo = e;
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        JTabbedPane abas = new JTabbedPane();
        JPanel tela1 = new JPanel(new BorderLayout());
        JPanel topo = new JPanel(new FlexGridLayout(3, 2, 5, 5));
        JLabel label;

        // Tela DomUser
        edNome.setText(usuario.getLoginUserDominio());
        // The login set just above is only a default; copiaDadosEdicao overwrites it with the
        // user's name when one is set.
        label = new JLabel("Name: ");
        topo.add(label);
        label.setToolTipText("Domain User Name ");
        topo.add(edNome);

        // Items are added in the order of the stored codes, so objective 0 and 1 and familiarity 0
        // to 2 map directly to combo indexes.
        chObjetivos.addItem("Domain Understanding");
        chObjetivos.addItem("Application Development");
        label = new JLabel("Objectives: ");
        topo.add(label);
        label.setToolTipText("Domain User's Objectives while using Odyssey");
        topo.add(chObjetivos);

        chGrauFamiliaridade.addItem("Low");
        chGrauFamiliaridade.addItem("Medium");
        chGrauFamiliaridade.addItem("High");
        label = new JLabel("Expertise Level: ");
        topo.add(label);
        label.setToolTipText("User's Knowleged about Odyssey's domain");
        topo.add(chGrauFamiliaridade);

        // tabela de palavras chave e pesos
        String[][] data = new String[20][2];
        // Fixed at 20 rows: stored rows are copied into the top and the rest stay null, leaving
        // empty rows to type new keywords into; more than 20 stored rows make arraycopy throw.
        String[][] matriz = new String[20][2];
        String[] cabecalhos = {"Keyword", "Weight"};
        String[][] palChavesPeso;

        palChavesPeso = usuario.getPalChavesPeso();
        if (palChavesPeso != null) {
            System.arraycopy(palChavesPeso, 0, matriz, 0, palChavesPeso.length);
            table = new JTable(matriz, cabecalhos);
            organizaCabecalho();

            // Only the stored rows are converted; each degree string becomes its term, e.g. "0.8"
            // is shown as "Very Important", and any string other than the four listed degrees
            // shows as "Not Important".
            for (int i = 0; palChavesPeso.length > i; i++) {
                table.setValueAt(converteFuzzy(matriz[i][1]), i, 1);
            }
        } else {
            data = new String[20][2];
            table = new JTable(data, cabecalhos);
            organizaCabecalho();
        }

        JScrollPane sc = new JScrollPane(table);
        sc.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), "Key Words"));

        tela1.add("North", topo);
        tela1.add(sc);

        // tela de interesses do Dominio User
        // Áreas de Interesse
        JPanel tela2 = new JPanel(new GridLayout(1, 2));
        JButton btEditar = new JButton("Select Contexts");
        btEditar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                editaAreasInteresse();
            }
        });

        JPanel painelAreas = new JPanel(new BorderLayout());
        painelAreas.add("South", btEditar);
        painelAreas.add(new JScrollPane(lsAreas));
        painelAreas.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray), "Sub Areas"));

        //Aplicacoes de Interesse
        btEditar = new JButton("Select Applications");
        btEditar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                editaAplicacaoInteresse();
            }
        });

        JPanel painelAplicacoes = new JPanel(new BorderLayout());
        painelAplicacoes.add("South", btEditar);
        painelAplicacoes.add(new JScrollPane(lsAplicacaoInteresse));
        painelAplicacoes.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray), "Applications"));

        tela2.add(painelAreas);
        tela2.add(painelAplicacoes);


        abas.add("Domain User", tela1);
        abas.add("Interests", tela2);

        addpanel(abas);
        // Runs last, after every widget exists, so it can set the combo selections and overwrite
        // the default name.
        copiaDadosEdicao();
    }

    /**
     * Writes back only when a stereotype was supplied and returns true either way; with none,
     * novoItem puts the edits into a new stereotype.
     */
    public boolean ok() {
        if (esteriotipo != null)
            gravaDadosEdicao();
        return true;
    }

    public void editaAreasInteresse() {
        // The model handed to DualListBox is the stereotype's own instance, not a copy, and
        // lsAreas is rebound to it once setVisible returns; without a stereotype a fresh empty
        // model is used.
        OkBottomDialog dlg = new OkBottomDialog(getFrame(), "Edit SubAreas", true, true);
        if (esteriotipo != null)
            lsContextosSel = esteriotipo.getContextos();
        else
            lsContextosSel = new SerializableListModel();
        SerializableListModel vtProfissao = new SerializableListModel(
                Ambiente.getInstancia().getDominioSelecionado().pegaContextos());
        dlg.addpanel(new DualListBox(vtProfissao, lsContextosSel, "Existing Sub-Areas:", "Selected Sub-Areas"));
        dlg.setVisible(true);
        this.lsAreas.setModel(lsContextosSel);
    }

    public void editaAplicacaoInteresse() {
        OkBottomDialog dlg = new OkBottomDialog(getFrame(), "Edit Applications", true, true);
        if (esteriotipo != null)
            lsAplicacoesSel = esteriotipo.getAplicacoesInteresse();
        else
            lsAplicacoesSel = new SerializableListModel();
        SerializableListModel vtAplicacoes = Ambiente.getInstancia().getGerenteAgente().getDominioAtual().getAplicacoes();

        dlg.addpanel(new DualListBox(vtAplicacoes, lsAplicacoesSel, "Existing Applications:", "Selected Applications"));
        dlg.setVisible(true);
        this.lsAplicacaoInteresse.setModel(lsAplicacoesSel);
    }

    private JFrame getFrame() {
        Container c = getParent();
        while (c != null) {
            if (c instanceof JFrame) {
                return (JFrame) c;
            }
            c = c.getParent();
        }
        return null;
    }

    public boolean isCancel() {
        return cancel;
    }

    /**
     * Replaces the held stereotype with a fresh one and fills it, and the user, from the current
     * widgets, so later ok() calls write to this new object.
     */
    public Estereotipo novoItem() {
        esteriotipo = new Estereotipo();
        gravaDadosEdicao();
        return esteriotipo;
    }

    private void copiaDadosEdicao() {
        if (usuario.getNome() != null)
            edNome.setText(usuario.getNome());
        if (esteriotipo != null) {
            this.chObjetivos.setSelectedIndex(esteriotipo.getObjetivos());
            this.chGrauFamiliaridade.setSelectedIndex(esteriotipo.getFamiliaridade());
        }
        // Until Select Applications is used, the applications pane shows the full list returned by
        // pegaListaItens(1), not the stereotype's chosen applications.
        String listaVetor[] = Ambiente.getInstancia().getGerenteAgente().getDominioAtual().pegaListaItens(1);
        this.lsAplicacaoInteresse.setListData(listaVetor);

        String labelVetor[] = Ambiente.getInstancia().getGerenteAgente().getDominioAtual().pegaContextos();
        this.lsAreasInteresse.setListData(labelVetor);
    }

    /**
     * Writes the name and keyword table into the user and the rest into the stereotype; the
     * context and application lists written are whichever models the selection methods last
     * assigned, which start as empty models.
     */
    private void gravaDadosEdicao() {
        usuario.setNome(edNome.getText());
        esteriotipo.setObjetivos(chObjetivos.getSelectedIndex());
        esteriotipo.setFamiliaridade(chGrauFamiliaridade.getSelectedIndex());
        usuario.setPalChavesPeso(getPalChavesPeso());
        esteriotipo.setContextos(lsContextosSel);
        esteriotipo.setAplicacoesInteresse(lsAplicacoesSel);
    }

    /**
     * Two passes over all table rows: the first counts rows whose keyword cell is non-null to size
     * the result, the second copies them in order and turns each weight term into its degree. For
     * example, keywords in rows 0 and 3 give a 2x2 array built from those rows, and a row with a
     * keyword but no weight gets "0.2".
     */
    public String[][] getPalChavesPeso() {
        String[][] tabela;
        int k = table.getRowCount();
        int cont = 0;
//Conta o número de linhas não nulas     
        for (int i = 0; k > i; i++) {
            if (table.getValueAt(i, 0) != null) {
                cont++;
            }
        }

        tabela = new String[cont][2];
        int m = 0;
        for (int i = 0; k > i; i++) {
            if (table.getValueAt(i, 0) != null) {
                tabela[m][0] = (String) table.getValueAt(i, 0);
                tabela[m][1] = transFuzzy((String) table.getValueAt(i, 1));
                System.out.println((String) table.getValueAt(i, 1));
                m++;
            }
        }
        return tabela;
    }

    private void organizaCabecalho() {
        TableColumn secondColumn = null;
//Definir a largura das colunas.
        table.getColumnModel().getColumn(0).setPreferredWidth(300);
        secondColumn = table.getColumnModel().getColumn(1);
        secondColumn.setPreferredWidth(150);
        comboBox.addItem(termosFuzzy[0]);
        comboBox.addItem(termosFuzzy[1]);
        comboBox.addItem(termosFuzzy[2]);
        comboBox.addItem(termosFuzzy[3]);
        comboBox.addItem(termosFuzzy[4]);
        DefaultCellEditor ce = new DefaultCellEditor(comboBox);
        secondColumn.setCellEditor(ce);
    }

//Converter o termo fuzz para o grau
    public String transFuzzy(String chave) {
        // Linear search with case ignored that stops at the last index, so an unmatched or null
        // term ends at 4 just like "Not Important"; e.g. "Neutral" stops at 2 and gives (5 - 2) /
        // 5 = 0.6, returned as "0.6".
        int i = 0;
        while (i < termosFuzzy.length - 1 && !termosFuzzy[i].equalsIgnoreCase(chave)) {
            i++;
        }
        Float numFuzzy = new Float((5 - i) / 5.0F);

        System.out.println(numFuzzy);
        return numFuzzy.toString();
    }

//Converter o grau Fuzzy para o termo correspondente
    public String converteFuzzy(String chave) {
        String fuzzy;
        // Matches the exact strings Float.toString prints, so it inverts transFuzzy: "1.0", "0.8",
        // "0.6" and "0.4" map to terms 0 to 3, and everything else, including "0.2", maps to "Not
        // Important".
        if (chave.equals("1.0")) {
            fuzzy = termosFuzzy[0];
        } else if (chave.equals("0.8")) {
            fuzzy = termosFuzzy[1];
        } else if (chave.equals("0.6")) {
            fuzzy = termosFuzzy[2];
        } else if (chave.equals("0.4")) {
            fuzzy = termosFuzzy[3];
        } else {
            fuzzy = termosFuzzy[4];
        }
        return fuzzy;
    }
}
