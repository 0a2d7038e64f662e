/*
 * Edit panel for a message link in an interaction diagram. copiaDadosEdicao fills the fields from
 * a LigMensagemInteracao and reloads the Method combo from the interface of the link's destination
 * object; capturaDadosEdicao writes the fields back. Choosing a method copies its name into Name
 * through the item listener. Message type and synchronism are stored as combo indices, so the
 * order in which their items are added defines the saved values.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.logic.diagram;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.LigMensagemInteracao;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.NoObjetoInterface;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelMensagemInteracao extends PainelEdicaoCategoria {
    
    /**
     * Holds MetodoInterface objects taken from the destination object's interface; it is empty
     * when that interface is null.
     */
    private JComboBox cbMetodo = new JComboBox();
    private JTextField edNome = new JTextField(30);
    private JTextField edEsteriotipo = new JTextField(30);
    private JTextArea edDescricao = new JTextArea(5, 30);
    private JTextField edCondicao = new JTextField(30);
    private JTextField edParametros = new JTextField(30);
    /**
     * The selected index, not the text, is saved as the link's tipo.
     */
    private JComboBox cbTipo = new JComboBox();
    private JComboBox cbSincronismo = new JComboBox();
    
    
    public PainelMensagemInteracao() {
        super();
        setTitulo("Message");
        
        JPanel panelDados = new JPanel(new br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout(6, 2, 10 , 10));
        
        panelDados.add(new JLabel("Name: "));
        panelDados.add(edNome);
        
        panelDados.add(new JLabel("Method: "));
        panelDados.add(cbMetodo);
        
        // Also fires on programmatic changes, such as removeAllItems and setSelectedItem in
        // copiaDadosEdicao, and on the first item added to an empty combo.
        cbMetodo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                mudaMetodoSelecionado();
            }
        });
        
        panelDados.add(new JLabel("Parameters: "));
        panelDados.add(edParametros);
        
        panelDados.add(new JLabel("Guard:"));
        panelDados.add(edCondicao);
        
        panelDados.add(new JLabel("Message Type:"));
        // The stored tipo is the index in this list. For example, tipo 2 shows "Return".
        // Reordering or inserting items changes how saved links are read.
        cbTipo.addItem("Commom");
        cbTipo.addItem("Iterations");
        cbTipo.addItem("Return");
        cbTipo.addItem("Instantiation");
        cbTipo.addItem("Destruction");
        panelDados.add(cbTipo);
        
        panelDados.add(new JLabel("Synchronism:"));
        // Index 0 is Asynchronous and index 1 is Sequence. This index is the saved sincronismo.
        cbSincronismo.addItem("Asynchronous");
        cbSincronismo.addItem("Sequence");
        panelDados.add(cbSincronismo);
        
        JScrollPane panelScr = new JScrollPane(edDescricao);
        panelScr.setBorder(
                BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(Color.gray),
                    "Description"));
        
        setLayout(new BorderLayout());
        add("North", panelDados);
        add(panelScr);
    }
    
    
    public void copiaDadosEdicao(ModeloAbstrato modelo) {
        LigMensagemInteracao objModel = (LigMensagemInteracao)modelo;
        
        edDescricao.setLineWrap(true);
        edDescricao.setWrapStyleWord(true);
        edNome.setText(objModel.getNome());
        edDescricao.setText(objModel.getDescricao());
        edCondicao.setText(objModel.getGuarda());
        // JComboBox throws IllegalArgumentException for an index below -1 or at least the item
        // count, so the stored tipo must be in the range -1..4.
        cbTipo.setSelectedIndex(objModel.getTipo());
        cbSincronismo.setSelectedIndex(objModel.getSincronismo());
        edParametros.setText(objModel.getParametros());
        
        // The cast requires the destination to be a NoObjetoInterface; any other node type throws
        // ClassCastException here.
        NoTipoInterface interfaceTipo = ((NoObjetoInterface)objModel.getDestino()).getInterface();
                // Clearing first keeps methods from a previously edited link out of the list.
                cbMetodo.removeAllItems();

        if (interfaceTipo != null) {
            MetodoInterface[] metodos = interfaceTipo.getMetodos();
            for (int i = 0; i < metodos.length; i++) {
                cbMetodo.addItem(metodos[i]); 
            }
        }
        
        // Adding items and selecting here can fire the item listener, which replaces the Name text
        // with a method's name, so the stored name is restored afterwards.
        MetodoInterface metodoMensagem = objModel.getMetodo();
        // JComboBox matches by equals. A null method clears the selection. A method not in the
        // list leaves the selection unchanged, usually the first method added.
        cbMetodo.setSelectedItem(metodoMensagem);
        edNome.setText(objModel.getNome());

    }
    
    
    /**
     * Always returns true. The method saved is whatever is selected, which is null if the combo is
     * empty.
     */
    public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
        LigMensagemInteracao objModel = (LigMensagemInteracao)modelo;
        
        objModel.setNome(edNome.getText());
        objModel.setDescricao(edDescricao.getText());
        objModel.setGuarda(edCondicao.getText());
        objModel.setTipo(cbTipo.getSelectedIndex());
        objModel.setSincronismo(cbSincronismo.getSelectedIndex());
        objModel.setParametros(edParametros.getText());
        objModel.setMetodo((MetodoInterface) cbMetodo.getSelectedItem());
        
        return true;
    }
    
    
    private void mudaMetodoSelecionado() {
        MetodoInterface metodoSelecionado = (MetodoInterface) cbMetodo.getSelectedItem();
        // Null occurs while the combo is being cleared or refilled, and Name is then left as it
        // is.
        if (metodoSelecionado == null)
            return;
        edNome.setText(metodoSelecionado.getNome());
    }

    
}
