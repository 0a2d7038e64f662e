/*
 * Edit panel for a NoContexto: name, stereotype, description and a list of example features.
 * copiaDadosEdicao copies the node's features into a new list model, lsFeatures, and shows it. The
 * "Select Features" dialog edits that same model in place, and capturaDadosEdicao hands it to the
 * node. copiaDadosEdicao must therefore run before the button is used or the data is captured.
 */
package br.melvetro.cos.lens.odyssey.presentation.context;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.context.NoContexto;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;

public class PainelContexto extends PainelEdicaoCategoria {


    private JTextField edNome = new JTextField(30);
    private JTextField edEsteriotipo = new JTextField(30);
    private JTextArea edDescricao = new JTextArea(5, 30);
    private JList edFeatures = new JList();
    /**
     * Null until copiaDadosEdicao runs. It is shared by the JList, the selection dialog and, after
     * capture, the node.
     */
    private SerializableListModel lsFeatures;

    public PainelContexto() {
        super();
        setTitulo("Context");

        JPanel panelDados = new JPanel(new br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout(2, 2, 10 , 10, 29, 29));
        panelDados.add(new JLabel("Name:"));
        panelDados.add(edNome);

        panelDados.add(new JLabel("Stereotype:"));
        panelDados.add(edEsteriotipo);
        
        JButton btEditaFeatures = new JButton("Select Features");
        btEditaFeatures.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editaExFeatures();
            }
        });


        JPanel panelFeatures = new JPanel(new BorderLayout());
        panelFeatures.add("South", btEditaFeatures);
        // The list takes the centre of its panel and the button sits below it.
        panelFeatures.add(new JScrollPane(edFeatures));
        panelFeatures.setBorder(
                BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(Color.gray),
                    "Features Examples"));
        
        
        JScrollPane panelScr = new JScrollPane(edDescricao);
        panelScr.setBorder(
                BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(Color.gray),
                    "Description"));


        JPanel p1 = new JPanel(new BorderLayout());
        // Features sit on the east side and the description fills the remaining space.
        p1.add("East", panelFeatures);
        p1.add(panelScr);


        setLayout(new BorderLayout());
        add("North", panelDados);
        add(p1);
    }


    public void copiaDadosEdicao(ModeloAbstrato modelo) {
        NoContexto contextoModel = (NoContexto) modelo;

        edNome.setText(contextoModel.getNome());
        edEsteriotipo.setText(contextoModel.getEsteriotipo());
        edDescricao.setLineWrap(true);
        edDescricao.setWrapStyleWord(true);
        edDescricao.setText(contextoModel.getDescricao());

        // Copying into a new model means dialog edits change only this panel's list, not the
        // node's model, until capturaDadosEdicao runs.
        lsFeatures = new SerializableListModel();
        ListModel modeloAtual = contextoModel.getExFeatures();
        for (int i = 0; i < modeloAtual.getSize(); i++) {
            lsFeatures.addElement(modeloAtual.getElementAt(i));
        }
        edFeatures.setModel(lsFeatures);
    }


    public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
        NoContexto contextoModel = (NoContexto) modelo;
        
        contextoModel.setNome(edNome.getText());
        contextoModel.setEsteriotipo(edEsteriotipo.getText());
        contextoModel.setDescricao(edDescricao.getText());
        // Passes the panel's own model to the node, not a copy. The cast works only after
        // copiaDadosEdicao has set a SerializableListModel, because a fresh JList has a different
        // model class.
        contextoModel.setExFeatures((SerializableListModel)edFeatures.getModel());
        
        return true;
    }



    private void editaExFeatures() {
        Vector sourceList = new Vector();
        
        // The domain currently selected in Ambiente supplies the candidate features.
        Vector features = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures();
        
        // features of these two types are not offered for selection
        features.removeAll(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(724));
        features.removeAll(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(725));
        
        sourceList = features;
        
        SerializableListModel sourceModel = new SerializableListModel(sourceList);
        // The selected side is lsFeatures itself, so choices made in the dialog land directly in
        // the model that the JList shows.
        DualListBox dual = new DualListBox(sourceModel, this.lsFeatures, "Domain's Features", "Selected Features");
        
        OkBottomDialog dialog = new OkBottomDialog(getFrame(), "Select Related Features", true, true);
        dialog.addpanel(dual);
        
        // The list is refreshed only when showDialog returns true.
        if (dialog.showDialog()) {
            edFeatures.revalidate();
            edFeatures.repaint();
        }
    }

}
