package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.EditableListModel;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.PanelVectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Nesta classe implementa-se o painel onde o atributo vai ser
 * editado.<br>
 */
public class PanelEdicaoAtributos extends PanelVectorEditing {
    //Tipos que devem aparecer alem dos tipos padrao
    private Object[] tiposVisiveis;
    
    // guarda todos os estados anteriores dos atributos beneficiados com a sessao de edicao
    private Map estadosAnteriores;
    //Campos de texto que guardam dados textuais
    private JTextField edNome = new JTextField(15);
    /**
     * Selected indexes from these combos are stored on the attribute as int codes, so the order of
     * the items added in the constructor fixes the meaning of each code.
     */
    private JTextField edEsteriotipo = new JTextField(15);
    private JTextArea edDescricao = new JTextArea(3, 15);
    private JTextField edValorInicial = new JTextField(15);
    
    //Caixas de selecao para guardar os dados sobre o atributo (visibilidade,
    //escopo etc.
    private JComboBox cbTipoBase = new JComboBox();
    private JComboBox cbVisibilidade = new JComboBox();
    private JComboBox cbEscopo = new JComboBox();
    private JComboBox cbMultiplicidade = new JComboBox();
    private JComboBox cbChangeability = new JComboBox();
            
    //RadioButton's
    private JRadioButton rbOpcional = null;
    private JRadioButton rbMandatoria = null;

    
    
    /**
     * Construtor do Panel, tambem monta o painel de edicao
     */
    public PanelEdicaoAtributos(SerializableListModel lista) {
        super(lista);
        this.estadosAnteriores = new HashMap();
        JPanel panel = new JPanel(new BorderLayout());
        JPanel panelGeral = new JPanel(new FlexGridLayout(9, 2, 5, 5));
        //Nome do atributo
        panelGeral.add(new JLabel("Name:"));
        panelGeral.add(edNome);
        //Estereotipo do atributo
        panelGeral.add(new JLabel("Stereotype:"));
        panelGeral.add(edEsteriotipo);
        //Visibilidade (public, private, protected)
        cbVisibilidade.addItem("Private");
        cbVisibilidade.addItem("Public");
        cbVisibilidade.addItem("Protected");
        panelGeral.add(new JLabel("Visibility:"));
        panelGeral.add(cbVisibilidade);
        //Escopo (atributo de instancia ou de classe)
        cbEscopo.addItem("Instance Attribute");
        cbEscopo.addItem("Class Attribute");
        panelGeral.add(new JLabel("Scope:"));
        panelGeral.add(cbEscopo);
        //Tipo base do atributo - por construcao e editavel
        //e deve ser setado posteriormente
        cbTipoBase.setEditable(true);
        panelGeral.add(new JLabel("Base Type:"));
        panelGeral.add(cbTipoBase);
        //Valor inicial
        panelGeral.add(new JLabel("Initial Value:"));
        panelGeral.add(edValorInicial);
        //Multiplicidade
        cbMultiplicidade.setEditable(true);
        cbMultiplicidade.addItem("1..1");
        cbMultiplicidade.addItem("1..n");
        cbMultiplicidade.addItem("0..1");
        cbMultiplicidade.addItem("0..n");
        cbMultiplicidade.addItem("n..m");
        panelGeral.add(new JLabel("Multiplicity:"));
        panelGeral.add(cbMultiplicidade);
        //Changeability
        cbChangeability.addItem("Changeable");
        cbChangeability.addItem("Frozen");
        cbChangeability.addItem("Add Only");
        panelGeral.add(new JLabel("Changeability:"));
        panelGeral.add(cbChangeability);
        // adicionar rb que indica se atributo é mandatório ou opcional
        ButtonGroup bgMandatoria = new ButtonGroup();
        rbMandatoria = new JRadioButton("Mandatory",true);
        rbOpcional = new JRadioButton("Optional",false);
        bgMandatoria.add(rbMandatoria);
        bgMandatoria.add(rbOpcional);
        Box boxMandatoria = Box.createHorizontalBox();
        boxMandatoria.add(rbMandatoria);
        boxMandatoria.add(rbOpcional);
        //adiciono o "mandatory" rb ao layout
        panelGeral.add(boxMandatoria);
        //Montando o descritor do atributo
        JScrollPane painelDescricao = new JScrollPane(edDescricao);
        painelDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Description"));
        panel.add(BorderLayout.NORTH, panelGeral);
        panel.add(painelDescricao);
        //Setando o painel de edicao
        this.mudaPainelEdicao(panel);
    }
    
    /**
     * Retorna a string associada ao objeto (específico para este caso 
     * um atributo <br>
     * @param o Objeto do qual deve ser retirada a string <br>
     * @return String do objeto.<br>
     */
    public String stringItem(Object o) {
        // Items of this list must be Atributo; anything else throws ClassCastException here.
        return ((Atributo)o).getNome();
    }
    
    /**
     * Limpa os dados presentes no painel de edicao <br>
     */
    public void limpaDados() {
        edNome.setText("");
        edEsteriotipo.setText("");
        edDescricao.setText("");
        edValorInicial.setText("");
        // Index -1 leaves the combos blank. A capturaDados right after this would store -1 codes
        // and null type and multiplicity.
        cbChangeability.setSelectedIndex( -1);
        cbTipoBase.setSelectedIndex( -1);
        cbVisibilidade.setSelectedIndex( -1);
        cbEscopo.setSelectedIndex( -1);
        cbMultiplicidade.setSelectedIndex( -1);
        // In the button group, selecting Mandatory also clears Optional, so this resets both.
        rbMandatoria.setSelected(true);
    }
    
    /**
     * Programa uma nova instancia de atributo <br>
     */
    public Object novoItem() {
        //Cria o obj. com um nome disponivel, evitando que o usuário 
        // tenha que escolher um nome válido
        Atributo atr = new Atributo(getNomeDisponivel("new_attribute"));
        return atr;
    }
    
    /**
     * Captura dados da visao para o objeto <br>
     * @param id Id do objeto.<br>
     */
    public void capturaDados(int id) {
        Atributo umAtributo = (Atributo)pegaItem(id);
        
        // clona o atributo anterior antes dele mudar o estado
        Atributo atrAnterior=null;
        try{atrAnterior = (Atributo)umAtributo.clone();}
        catch(CloneNotSupportedException e){}
        
        umAtributo.setNome(edNome.getText());
        umAtributo.setEsteriotipo(edEsteriotipo.getText());
        umAtributo.setValorInicial(edValorInicial.getText());
        umAtributo.setDescricao(edDescricao.getText());
        umAtributo.setVisibilidade(cbVisibilidade.getSelectedIndex());
        umAtributo.setEscopo(cbEscopo.getSelectedIndex());
        umAtributo.setTipo((String)cbTipoBase.getSelectedItem());
        umAtributo.setChangeability(cbChangeability.getSelectedIndex());
        umAtributo.setMultiplicidade((String)cbMultiplicidade.getSelectedItem());
        umAtributo.setMandatory(rbMandatoria.isSelected());
        
        // aqui entra a parte de guardar os estados anteriores do atributo
        // alterado na sessão de edição:
        
        // primeiro checa se o atributo sofreu mudanca e só guarda
        // o estado anterior se esse for diferente do atual:
        if (!umAtributo.equals(atrAnterior)) {
            Atributo atrAtual=null;
            try{atrAtual = (Atributo)umAtributo.clone();}
            catch(CloneNotSupportedException e){}
            // guarda o estado (atrAnterior) deste atributo:
            estadosAnteriores.put(atrAtual, atrAnterior);
        }//--if
    }//--capturaDados
    
    /**
     * Captura os dados do objeto e coloca na visao <br>
     * @param id Id do objeto <br>
     */
    public void copiaDados(int id) {
        Atributo umAtributo = (Atributo)this.pegaItem(id);
        edNome.setText(umAtributo.getNome());
        edEsteriotipo.setText(umAtributo.getEsteriotipo());
        edDescricao.setLineWrap(true);
        edDescricao.setWrapStyleWord(true);
        edDescricao.setText(umAtributo.getDescricao());
        edValorInicial.setText(umAtributo.getValorInicial());
        cbVisibilidade.setSelectedIndex(umAtributo.getVisibilidade());
        cbEscopo.setSelectedIndex(umAtributo.getEscopo());
        cbChangeability.setSelectedIndex(umAtributo.getChangeability());
        cbMultiplicidade.setSelectedItem(umAtributo.getMultiplicidade());
        if (umAtributo.isMandatory()) rbMandatoria.setSelected(true);
        else rbOpcional.setSelected(true);
        
        //As alteraoes seguintes em relacao ao tipo base permitem mudar
        //dinamicamente os tipos visiveis
        cbTipoBase.removeAllItems();
        Iterator tipos = Categoria.getTiposBasicos();
        while (tipos.hasNext())
            cbTipoBase.addItem(tipos.next());
        if (this.tiposVisiveis != null){
            for(int i=0; i<this.tiposVisiveis.length; i++){
                cbTipoBase.addItem(tiposVisiveis[i]);
            }
        }
        String tipoBase = umAtributo.getTipo();
        //Seleciona o tipo base; se a string nao estiver na lista o
        //indice selecionado fica -1
        cbTipoBase.setSelectedItem(tipoBase);
        // On this editable combo, setSelectedItem accepts a value that is not in the list, but the
        // index stays -1. That is how an unknown type is detected.
        if (cbTipoBase.getSelectedIndex() == -1){
            //Este if e executado caso a caixa de selecao nao contenha a string
            //buscada. Este e o caso em que o tipo de dados e uma classe nao
            //conhecida no diagrama
            cbTipoBase.addItem(tipoBase + " (undefined) ");
            cbTipoBase.setSelectedItem(tipoBase);
        }
    }
    
    /**
     * Seta os tipos visiveis para esta dialog
     **/
    public void setTiposVisiveis(Object[] tiposVisiveis) {
        // Takes effect at the next copiaDados. Null means only the basic types are offered.
        this.tiposVisiveis = tiposVisiveis;
    }
    
    /**
     * Remove os itens da lista
     */
    public void removeItem(VectorEditing o, int item) {
        // With no editor or no list, nothing is removed.
        if (o != null && o.getLista() != null) {
            Atributo umAtributo = (Atributo)o.getLista().elementAt(item);
            o.getLista().removeElementAt(item);
        }
    }
    
    /**
     * Ajusta a lista de atributos na janela de edicao
     * @param lista Nova lista de atributo
     */
    public void mudaLista(EditableListModel lista) {
        super.mudaLista(lista);
        // sempre que edita uma nova lista poe tb uma nova lista de estados anteriores:
        this.estadosAnteriores = new HashMap();
    }
    
    // esse metodo retorna, dado um atributo, qual era seu estado anterior associado
    // (caso exista) alguma mudança.Caso não exista algum estado anterior associado
    // é pq a sessão não "tocou" nesse atributo então retorna null
    public Atributo estadoAnterior(Atributo atrAtual) {
        // Keys are matched with equals one by one. A match needs the attribute to still equal the
        // state recorded at capture, so any change made after that gives null. If several keys are
        // equal, HashMap iteration order decides which one wins, and that order is unspecified.
        Collection col = this.estadosAnteriores.keySet();
        Atributo atrRetorno = null;
        Atributo mapKey = null;
        Iterator it = col.iterator();
        while (it.hasNext()){
            mapKey = (Atributo)it.next();
            if (mapKey.equals(atrAtual)){
               atrRetorno = mapKey;
               break;
            }
        }
        if (atrRetorno != null)
         return (Atributo)this.estadosAnteriores.get(atrRetorno);
        else return null;
    }
    
}
