package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.EditableListModel;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.PanelVectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Nesta classe implementa-se o painel onde o metodo vai ser
 * editado.<br>
 */
public class PanelEdicaoMetodos extends PanelVectorEditing {
    //Tipos que devem aparecer alem dos tipos padrao
    private Object[] tiposVisiveis;
    // guarda os estados anteriores dos metodos alterados na sessao de edicao
    private Map estadosAnteriores = new HashMap();
    // lista que mantem parametros
    
    private JList lsParametros = new JList();
    /**
     * Selected indexes from the combos below are stored on the method as int codes, so the order
     * of items added in the constructor defines each code.
     */
    private JTextField edNome = new JTextField(15);
    private JTextArea edDescricao = new JTextArea(3, 15);
    
    //Caixas de selecao para guardar os dados sobre o metodo (visibilidade,
    //escopo etc.
    private JComboBox cbTipoRetorno = new JComboBox();
    private JComboBox cbVisibilidade = new JComboBox();
    private JComboBox cbEscopo = new JComboBox();
    private JComboBox cbTipo = new JComboBox();
    private JCheckBox chQuery = new JCheckBox("Is Query");
    private JComboBox cbConcorrencia = new JComboBox();
    private JTextArea edCodigo = new JTextArea(15, 45);
    private JScrollPane scrollCodigo = new JScrollPane(edCodigo);
    
    //Botoes para adicionar e remover parametros e editar o codigo
    private JButton btAddPar = new JButton("Add");
    private JButton btRemovePar = new JButton("Remove");
    private JButton btCodigo = new JButton("Intermediate Code");
    
    //RadioButton's
    private JRadioButton rbOpcional = null;
    private JRadioButton rbMandatoria = null;
    //Combo Box para armazenar o tipo de variabilidade do metodo
    private JComboBox cbVariabilidade = new JComboBox();
    private JTextField edXor = new JTextField();   
    
    
    /**
     * Construtor do Panel, tambem monta o painel de edicao
     */
    public PanelEdicaoMetodos(SerializableListModel lista) {
        super(lista);
        
        JPanel panel = new JPanel(new FlexGridLayout(9, 2, 5, 5));
        //Nome do metodo
        panel.add(new JLabel("Name: "));
        panel.add(edNome);
        //Tipo de retorno - por construcao e editavel
        cbTipoRetorno.setEditable(true);
        panel.add(new JLabel("Return Type: "));
        panel.add(cbTipoRetorno);
        //Visibilidade (public, private, protected)
        cbVisibilidade.addItem("Public");
        cbVisibilidade.addItem("Private");
        cbVisibilidade.addItem("Protected");
        panel.add(new JLabel("Visibility: "));
        panel.add(cbVisibilidade);
        //Escopo (metodo de instancia ou de classe)
        cbEscopo.addItem("Instance Method");
        cbEscopo.addItem("Class Method");
        panel.add(new JLabel("Scope: "));
        panel.add(cbEscopo);
        //Tipo do metodo
        cbTipo.addItem("Commom");
        cbTipo.addItem("Final");
        cbTipo.addItem("Abstract");
        panel.add(new JLabel("Type: "));
        panel.add(cbTipo);
        //Concorrencia
        cbConcorrencia.addItem("Sequential");
        cbConcorrencia.addItem("Concurrent");
        cbConcorrencia.addItem("Guard");
        panel.add(new JLabel("Concurrency: "));
        panel.add(cbConcorrencia);
        //Flag de query
        panel.add(chQuery);
        //Botão de entrada do código intermediário correspondente
        panel.add(btCodigo);        
        panel.add(new JLabel("XOR Stereotype:"));
        panel.add(edXor);  
        // adicionar rb que indica se metodo é mandatório ou opcional
        ButtonGroup bgMandatoria = new ButtonGroup();
        rbMandatoria = new JRadioButton("Mandatory",true);
        rbOpcional = new JRadioButton("Optional",false);
        bgMandatoria.add(rbMandatoria);
        bgMandatoria.add(rbOpcional);
        Box boxMandatoria = Box.createHorizontalBox();
        boxMandatoria.add(rbMandatoria);
        boxMandatoria.add(rbOpcional);
        //adiciono o "mandatory" rb ao layout
        JPanel umPanel = new JPanel();
        umPanel.setLayout(new BorderLayout());
        // Add the variabilidade combo box
        cbVariabilidade.addItem("Invariant");
        cbVariabilidade.addItem("Variant");
        cbVariabilidade.addItem("Variation Point");;
        panel.add(new JLabel("Variability Kind:"));
        umPanel.add(BorderLayout.EAST,boxMandatoria);
        umPanel.add(cbVariabilidade);
        panel.add(umPanel); 
        //Montando o descritor do metodo
        JScrollPane painelDescricao = new JScrollPane(edDescricao);
        painelDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Description"));
        //Montando panel de criacao/edicao de parametros
        JScrollPane painelParametros = new JScrollPane(lsParametros);
        painelParametros.setPreferredSize(new Dimension(20, 50));
        JPanel panelBotoes = new JPanel(new GridLayout(1, 2));
        panelBotoes.add(btAddPar);
        panelBotoes.add(btRemovePar);
        JPanel panelParametros = new JPanel(new BorderLayout());
        panelParametros.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Parameters"));
        panelParametros.setToolTipText("Double-click parameter to edit");
        panelParametros.add(BorderLayout.SOUTH, panelBotoes);
        panelParametros.add(painelParametros);
        //Finaliza a montagem
        JPanel panelFinal = new JPanel(new FlexGridLayout(2, 1, 5, 5));
        panelFinal.add(painelDescricao);
        panelFinal.add(panelParametros);
        //Montagem final
        JPanel auxPanel = new JPanel(new BorderLayout());
        auxPanel.add(BorderLayout.NORTH, panel);
        auxPanel.add(panelFinal);
        //Listeners
        lsParametros.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A click count above 1 means a double click, which is the only way to open a
                // parameter for editing.
                if (e.getClickCount() > 1)
                    editaParametro();
            }
        });
        btAddPar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                novoParametro();
            }
        });
        btRemovePar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeParametro();
            }
        });
        btCodigo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                entraCodigo();
            }
        });
        this.mudaPainelEdicao(auxPanel);
    }
    
    /**
     * Limpa os dados presentes no painel de edicao <br>
     */
    public void limpaDados() {
        edNome.setText("");
        edDescricao.setText("");
        cbVisibilidade.setSelectedIndex( -1);
        cbEscopo.setSelectedIndex( -1);
        cbTipoRetorno.setSelectedIndex( -1);
        chQuery.setSelected(false);
        cbConcorrencia.setSelectedIndex( -1);
        cbTipo.setSelectedIndex( -1);
        // An empty model keeps the previous method's parameters from showing.
        lsParametros.setModel(new SerializableListModel());
        // With no method loaded, the parameter and code buttons stay disabled until copiaDados
        // enables them.
        btAddPar.setEnabled(false);
        btRemovePar.setEnabled(false);
        btCodigo.setEnabled(false);        
        rbMandatoria.setSelected(true);
        // Unlike the other combos, this one resets to index 0 (Invariant) rather than to blank.
        cbVariabilidade.setSelectedIndex(0);
        edXor.setText("");        
    }//--limpaDados
    
    /**
     * Programa uma nova instancia de metodo <br>
     */
    public Object novoItem() {
        //Cria o obj. com um nome disponivel, evitando que o usuário
        // tenha que escolher um nome válido
        Metodo umMetodo = new Metodo(getNomeDisponivel("new_method"));
        return umMetodo;
    }//--novoItem
    
    /**
     * Captura dados da visao para o objeto <br>
     * @param id Id do objeto.<br>
     */
    public void capturaDados(int id) {
        Metodo umMetodo = (Metodo)pegaItem(id);
        
        // clona o método anterior antes dele mudar o estado
        Metodo metDC = null;
        try{metDC = (Metodo)umMetodo.clone();}
        catch(CloneNotSupportedException e){}
        
        umMetodo.setNome(edNome.getText());
        umMetodo.setDescricao(edDescricao.getText());
        umMetodo.setVisibilidade(cbVisibilidade.getSelectedIndex());
        umMetodo.setEscopo(cbEscopo.getSelectedIndex());
        umMetodo.setTipoRetorno((String)cbTipoRetorno.getSelectedItem());
        umMetodo.setConcorrencia(cbConcorrencia.getSelectedIndex());
        umMetodo.setTipo(cbTipo.getSelectedIndex());
        umMetodo.setQuery(chQuery.isSelected());
        umMetodo.setMandatory(rbMandatoria.isSelected());
        umMetodo.setTipoVariabilidade(cbVariabilidade.getSelectedIndex());
        umMetodo.setXor(edXor.getText());
        // atribuindo os parametros:
        
        SerializableListModel lista = (SerializableListModel)lsParametros.getModel();
        Parametro[] umVetor = new Parametro[lista.size()];
        lista.copyInto(umVetor);
        umMetodo.setParametros(umVetor);
        
        // aqui entra a parte de guardar os estados anteriores do metodo
        // alterado na sessão de edição:
        
        // primeiro checa se o metodo sofreu mudanca e só guarda
        // o estado anterior se esse for diferente do atual:
        if (!umMetodo.equals(metDC)) {
            Metodo metAtual=null;
            try{metAtual = (Metodo)umMetodo.clone();}
            catch(CloneNotSupportedException e){}
            // guarda o estado (metDC) deste metodo:
            estadosAnteriores.put(metAtual, metDC);
        }//--if
        
    }//--capturaDados
    
    /**
     * Captura os dados do objeto e coloca na visao <br>
     * @param id Id do objeto <br>
     */
    public void copiaDados(int id) {
        Metodo umMetodo = (Metodo)pegaItem(id);
        btCodigo.setEnabled(true);
        btAddPar.setEnabled(true);
        btRemovePar.setEnabled(true);
        // montando o array de parametros
        Parametro[] umVetor = new Parametro[(umMetodo.getParametros() != null ? umMetodo.getParametros().length : 0)];
        if (umMetodo.getParametros() != null) {
            Parametro umPar;
            for (int i = 0; i < umMetodo.getParametros().length; i++){
                umPar = new Parametro(umMetodo.getParametros()[i].getPassagem(),
                umMetodo.getParametros()[i].getTipo(),
                umMetodo.getParametros()[i].getNome());
            umPar.setMandatory(umMetodo.getParametros()[i].isMandatory());
                umVetor[i] = umPar;
            }
            // setando um modelo de lista serializable para conter esses parametros
            lsParametros.setModel(new SerializableListModel(umVetor));
        }
        lsParametros.revalidate();
        lsParametros.repaint();
        edNome.setText(umMetodo.getNome());
        edDescricao.setLineWrap(true);
        edDescricao.setWrapStyleWord(true);
        edDescricao.setText(umMetodo.getDescricao());
        cbVisibilidade.setSelectedIndex(umMetodo.getVisibilidade());
        cbEscopo.setSelectedIndex(umMetodo.getEscopo());
        cbConcorrencia.setSelectedIndex(umMetodo.getConcorrencia());
        cbTipo.setSelectedIndex(umMetodo.getTipo());
        chQuery.setSelected(umMetodo.isQuery());
        //As alteraoes seguintes em relacao ao tipo retorno permitem mudar
        //dinamicamente os tipos visiveis
        cbTipoRetorno.removeAllItems();
        Iterator tipos = Categoria.getTiposBasicos();
        while (tipos.hasNext())
            cbTipoRetorno.addItem(tipos.next());
        if (tiposVisiveis != null){
            for(int i=0; i<tiposVisiveis.length; i++){
                cbTipoRetorno.addItem(tiposVisiveis[i]);
            }
        }
        // Selects the method's return type in the combo box
        String tipoRetorno = umMetodo.getTipoRetorno();
        // On this editable combo, a return type missing from the list still shows as text. No
        // "(undefined)" entry is added, unlike the attribute panel.
        cbTipoRetorno.setSelectedItem(tipoRetorno);
        //codigo para setar quando o método tem ou não variabilidade
        cbVariabilidade.setSelectedIndex(umMetodo.getTipoVariabilidade());
        // Inside a ButtonGroup, setSelected(false) does not deselect a button. Optional must be
        // selected explicitly when the method is not mandatory.
        rbMandatoria.setSelected(umMetodo.isMandatory());
        rbOpcional.setSelected(!umMetodo.isMandatory());
        edXor.setText(umMetodo.getXor());
    }//--copiaDados
    
  
    /**
     * The new parameter is selected so that editaParametro picks it up. If the dialog is
     * cancelled, the blank parameter stays in the list.
     */
    private void novoParametro() {
        Metodo umMetodo = (Metodo)pegaItem(pegaSelecionado());
        Parametro umPar = new Parametro();
        //Adiciona o parametro a lista de parametros
        ((SerializableListModel)lsParametros.getModel()).addElement(umPar);
        lsParametros.setSelectedValue(umPar, true);
        editaParametro();
    }//--novoParametro
    
    
    private void editaParametro() {
        // With nothing selected, this does nothing.
        if (lsParametros.getSelectedIndex() < 0) return;
        Parametro umPar = (Parametro)lsParametros.getSelectedValue();
        PanelEdicaoParametros panel = new PanelEdicaoParametros();
        System.out.println("Param é mandatório: "+umPar.isMandatory());
        // The dialog edits the list's copy of the parameter, and writes back only when showDialog
        // returns true. The repaint refreshes the list text.
        panel.copiaDados(umPar);
        OkBottomDialog dialog = new OkBottomDialog(getFrame(), "Edit Parameter", true, true);
        dialog.addpanel(panel);
        if (dialog.showDialog()) {
            panel.capturaDados(umPar);
            this.repaint();
        }
    }//--editaParametro
    
    
    private void removeParametro() {
        //Checa se ha um metodo e um parametro selecionados
        Metodo metAtual = (Metodo)pegaItem(pegaSelecionado());
        // Needs both a selected method and a selected parameter.
        if (metAtual == null || lsParametros.getSelectedIndex() < 0) return;
        // remove tb o parametro selecionado
        ((SerializableListModel)lsParametros.getModel()).removeElementAt(lsParametros.getSelectedIndex());
        this.repaint();
    }//--removeParametro
    
    
    private void entraCodigo() {
        //Checa se ha um metodo selecionado
        Metodo metAtual = (Metodo)pegaItem(pegaSelecionado());
        if (metAtual == null) return;
        //Abre dialog de dialogo sobre o codigo intermediario
        edCodigo.setLineWrap(true);
        edCodigo.setWrapStyleWord(true);
        edCodigo.setText(metAtual.getCodigo());
        scrollCodigo.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Intermediate Code"));
        OkBottomDialog dial = new OkBottomDialog(getFrame(), "Intermediate Code", true, true);
        dial.addpanel(scrollCodigo);
        if (dial.showDialog()) {
            // This writes straight to the method, outside capturaDados, so no earlier state is
            // recorded in estadosAnteriores for this change.
            metAtual.setCodigo(edCodigo.getText());
        }
    }//--entraCodigo
    
    /**
     * Seta os tipos visiveis para esta dialog
     **/
    public void setTiposVisiveis(Object[] tiposVisiveis){
        // Takes effect at the next copiaDados. Null means only the basic types are offered.
        this.tiposVisiveis = tiposVisiveis;
    }//--setTiposVisiveis
    
    /**
     * Remove os itens da lista
     */
    public void removeItem(VectorEditing o, int item) {
        // With no editor or no list, nothing is removed.
        if (o != null && o.getLista() != null) {
            Metodo umMetodo = (Metodo)o.getLista().elementAt(item);
            o.getLista().removeElementAt(item);
        }
    }//--removeItem
    
    /**
     * Ajusta a lista de metodos na janela de edicao
     * @param lista Nova lista de metodos
     */
    public void mudaLista(EditableListModel lista) {
        super.mudaLista(lista);
        // sempre que edita uma nova lista poe tb uma nova lista de estados anteriores:
        this.estadosAnteriores = new HashMap();
    }//--mudaLista
    
    // esse metodo retorna, dado um metodo, qual era seu estado anterior associado
    // (caso exista) alguma mudança.Caso não exista algum estado anterior associado
    // é pq a sessão não "tocou" nesse método então retorna null
    public Metodo estadoAnterior(Metodo metAtual) {
        // Keys are matched with equals one by one. The method must still equal the state recorded
        // at capture, or null is returned. Among several equal keys, the unspecified HashMap
        // iteration order decides which one wins.
        Collection col = this.estadosAnteriores.keySet();
        Metodo metRetorno = null;
        Metodo mapKey = null;
        Iterator it = col.iterator();
        while (it.hasNext()){
            mapKey = (Metodo)it.next();
            if (mapKey.equals(metAtual)){
               metRetorno = mapKey;
               break;
            }
        }
        if (metRetorno != null)
         return (Metodo)this.estadosAnteriores.get(metRetorno);
        else return null;
    }//--estadoAnterior
    
}//--PanelEdicaoMetodos
