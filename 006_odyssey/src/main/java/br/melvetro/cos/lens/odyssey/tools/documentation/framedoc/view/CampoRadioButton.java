package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view;

import br.melvetro.cos.lens.odyssey.components.generic.Comparador;
import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditingListener;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Informacao;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * Classe para armazenar o valor de um Campo que é do tipo
 * RadioButton.
 * 
 * @see Campo
 */
public class CampoRadioButton extends Campo implements VectorEditingListener {

	//radio button que indica o valor padrao da opcao atual
    private transient JRadioButton radioValorDefault = null;

    //lista de opcoes de radio button
    private SerializableListModel opcoes = null;
    
    //mapeamento das opcoes selecionadas por padrao.
    //Mapeamento feito por ToggleButtonModel.
    private TreeMap valoresDefault = null;

    /**
     * Construtor defaut da classe.
     **/
    public CampoRadioButton(){
        // As in the checkbox field, this constructor leaves opcoes and valoresDefault null.
        super (null);
        // Type code 3 marks this field as a radio button field.
        tipo = 3;
    }

    /**
     * Construtor da classe.
     * @param nome Nome do campo
     */
    CampoRadioButton(String nome){
        super(nome);
        tipo = 3;
        opcoes = new SerializableListModel();
        valoresDefault = new TreeMap(new Comparador());
    }

    /**
     * Retorna o painel que deve ser mostrado no FrameDoc
     * para editar o campo.
     * @return Painel para edição do campo.
     **/
    public JPanel getPainelEdicao(Informacao informacao){

        Enumeration itens;   //itens da lista de opções
        JRadioButton radio;  //radio button a ser adicionado ao painel
        String nome;         //nome do item a ser adicionado ao painel
        ButtonGroup group;   //para criar um grupo de radio buttons
        DefaultButtonModel model;
        
        //cria um novo grupo
        group = new ButtonGroup();

        //valor armazenado no campo
        TreeMap mapAux = (TreeMap)informacao.getValor();
        //painel de edição do campo
        JPanel painel = new JPanel( new BorderLayout( 5, 5 ) );
        //painel auxiliar com layout de fluxo vertical
        JPanel panelOpcoes = new JPanel( new VFlowLayout(FlowLayout.LEFT, 5, 5, true) );

        //aplica o nome do campo no painel de edição
        painel.add( new JLabel( this.toString()+":"), BorderLayout.NORTH );

        //adiciona os radio buttons no painel auxiliar
        itens = opcoes.elements();
        while( itens.hasMoreElements() ){
            JToggleButton.ToggleButtonModel defaultModel;
            nome = (String)itens.nextElement();
            radio = new JRadioButton(nome);
            // The stored value maps item names to shared button models, so selecting a radio
            // updates the stored value directly.
            model = (DefaultButtonModel)mapAux.get(nome);
            
            //se o item ainda não tiver sido armazenado, cria um botão para o item 
            if( model == null ){
                model = new JToggleButton.ToggleButtonModel();
                
                defaultModel = (JToggleButton.ToggleButtonModel)valoresDefault.get(nome);
                //só seleciona o padrão se nenhum outro item já estiver selecionado
                if( defaultModel != null && defaultModel.isSelected() ){
                    boolean nenhumSelecionado = true;
                    Iterator itensSelecionados = mapAux.values().iterator();
                    // The loop stops at the first selected model found.
                    while( itensSelecionados.hasNext() && nenhumSelecionado ){
                        JToggleButton.ToggleButtonModel outroModel = (JToggleButton.ToggleButtonModel)itensSelecionados.next();
                        if( outroModel.isSelected() )
                            nenhumSelecionado = false;
                    }
                    // Items are visited in opcoes order, so if two new items are both marked as
                    // default, only the first one visited is selected.
                    if( nenhumSelecionado )
                        model.setSelected(true);
                }
                mapAux.put(nome, model);//guarda o botão criado 
            }
            radio.setModel(model);
            
            // The group is rebuilt on each call and holds the shared models, so selecting one
            // radio clears the others in mapAux.
            group.add(radio);
            panelOpcoes.add( radio );
        }

        //adiciona o painel auxiliar ao painel de edição
        painel.add( panelOpcoes, BorderLayout.CENTER);

        return painel ;
    }

    /**
     * Retorna uma string com o a documentação deste campo em formato HTML.
     * @return Documentação do campo em formato HTML.
     */
    public String getDocumentacaoHTML(Informacao informacao){
        String texto,nome,corpo;
        Enumeration itens;		
        DefaultButtonModel model;
        
        nome = "";
        corpo = "";
        
        //valor armazenado no campo
        TreeMap mapAux = (TreeMap)informacao.getValor();
        
        // The open paragraph is written before the loop; the selected name is appended after it.
        texto = "<P><STRONG>" + this.toString() + ": </STRONG>";		

        itens = opcoes.elements();
        while( itens.hasMoreElements() ){

            nome = (String)itens.nextElement();
            // Missing models are created with the same single-selection check as in
            // getPainelEdicao, so both views agree.
            model = (DefaultButtonModel)mapAux.get(nome);
            
            //se ainda não tiver sido armazenado, cria um botão para o item.
            if( model == null ){
                model = new JToggleButton.ToggleButtonModel();
                DefaultButtonModel defaultModel = (DefaultButtonModel)valoresDefault.get(nome);
                //só seleciona o padrão se nenhum outro item já estiver selecionado
                if( defaultModel != null && defaultModel.isSelected() ){
                    boolean nenhumSelecionado = true;
                    Iterator itensSelecionados = mapAux.values().iterator();
                    while( itensSelecionados.hasNext() && nenhumSelecionado ){
                        DefaultButtonModel outroModel = (DefaultButtonModel)itensSelecionados.next();
                        if( outroModel.isSelected() )
                            nenhumSelecionado = false;
                    }
                    if( nenhumSelecionado )
                        model.setSelected(true);
                }
                mapAux.put(nome, model);//guarda o botão criado
            }
            // corpo keeps only the last selected name in opcoes order; with no selection the
            // output holds just the field name.
            if(model.isSelected()){
                corpo = nome;
            }
        }
        texto = texto + corpo + "</P>\n";
        return texto;	
    }
    
    /**
     * Retorna uma nova instância de informação, do tipo
     * adequado para este campo. 
     * @return Nova Informacao.
     */
    public Informacao getNovaInformacao(){
        Informacao infoNovo = null;
        TreeMap valor = new TreeMap(new Comparador());
        // Defaults are copied as they are, without the single-selection check, so the new value
        // holds whatever defaults were saved.
        Iterator keys = valoresDefault.keySet().iterator();
        String key;
        while( keys.hasNext() ){
            key = (String)keys.next();
            JToggleButton.ToggleButtonModel contDefault = (JToggleButton.ToggleButtonModel)valoresDefault.get(key);
            JToggleButton.ToggleButtonModel contNovo = new JToggleButton.ToggleButtonModel();
            contNovo.setSelected(contDefault.isSelected());
            valor.put(key,contNovo);
        }
        infoNovo = new Informacao(valor);
        return infoNovo;
    }
    
    /**
     * Retorna um painel com o layout para configuração dos
     * campos deste tipo. Este método redefine o método da super-classe
     * adicionando os elementos necessários.
     * @return painel de configuração para a classe. 
     */
    public JPanel getPainelConfiguracao(){
        JPanel painel = new JPanel( new BorderLayout( 5, 5 ) );
        JPanel panelBasico = super.getPainelConfiguracao();
        panelBasico.add( new JLabel("Itens:") );
        VectorEditing vetorArvore = new VectorEditing(opcoes, this);
        if( radioValorDefault == null)
            radioValorDefault = new JRadioButton("Selected item by default");
        radioValorDefault.setModel( new JToggleButton.ToggleButtonModel() );
        radioValorDefault.setEnabled(false);
        painel.add( panelBasico, BorderLayout.NORTH );
        painel.add( vetorArvore, BorderLayout.CENTER );
        painel.add( radioValorDefault, BorderLayout.SOUTH );
        return painel;
    }
    
    /**
     * Método para adicionar um novo item no vetor de edição. 
     * @param v o VectorEditing para o qual será adicionado o item.
     * @return O item que deve ser adicionado. 
     */
    public Object novoItem(VectorEditing v){
    	
        //pega uma referência ao objeto JFrame ao qual
        //este botaoAdicionar pertence para que o méto-
        //do showInputDialog funcione adequadamente                 	
        Container frame = v.getParent();
        
        // Climbs to the enclosing JFrame; if there is none, getParent returns null and the loop
        // throws.
        while (!(frame instanceof JFrame)){
            frame = frame.getParent();	
        }
        
        // Returns null if the dialog is cancelled.
        return JOptionPane.showInputDialog( frame,
            "Radio Button's Name:", "FrameDoc", JOptionPane.QUESTION_MESSAGE);
    }   
    
    /**
     * Método chamado para a classe capturar os dados do painel de configuração.
     * Como este tipo de informação não possui nenhum campo a mais para capturar,
     * este método não faz nada. 
     * @param index indice seleciondo no vetor gráfico.
     * @param v VectorEditing onde a configuração está sendo feita. 
     */	
    public void capturaDados(int index, VectorEditing v){
    }
    
    /**
     * Método para que a classe copie os dados de seu objeto para os campos
     * do painel de configuração. 
     * @param index indice seleciondo no vetor gráfico.
     * @param v VectorEditing onde a configuração está sendo feita. 
     */
    public void copiaDados(int index, VectorEditing v){
        
        Enumeration itens;   //itens da lista de opções
        JRadioButton radio;  //radio button que liga o modelo padrão ao grupo
        String nome;         //nome do item atual
        ButtonGroup grupo;   //grupo que mantém um único item selecionado por padrão
        DefaultButtonModel selectedDefault; 
        
        // Grouping every item's default model makes the defaults mutually exclusive: choosing one
        // item as default clears the others.
        grupo = new ButtonGroup();
        
        //agrupa os modelos padrão de todos os itens
        itens = opcoes.elements();
        while( itens.hasMoreElements() ){
            nome = (String)itens.nextElement();
            radio = new JRadioButton();
            //recupera o estado selecionado
            selectedDefault = (DefaultButtonModel)valoresDefault.get(nome);
            // Missing defaults are created and stored before grouping, so every option takes part
            // in the exclusion.
            if( selectedDefault == null ){
                selectedDefault = new JToggleButton.ToggleButtonModel();
                valoresDefault.put(nome, selectedDefault);
            }
            radio.setModel(selectedDefault);
            grupo.add(radio);
        }
        
        // The item at index always has a default by now, having been created in the loop above, as
        // long as it is in opcoes.
        String nomeItem = (String)v.pegaItem(index);	
        //recupera o estado selecionado
        selectedDefault = (DefaultButtonModel)valoresDefault.get(nomeItem);
        // Binding the shared model lets the radio set this item's default, with the group clearing
        // the other defaults.
        radioValorDefault.setModel(selectedDefault);
        radioValorDefault.setEnabled(true);
    }
    
    /**
     * Método para que a classe limpe os dados de seu objeto dos campos
     * do painel de configuração. 
     * @param v VectorEditing onde a configuração está sendo feita. 
     */
    public void limpaDados(VectorEditing v){
        // A detached model disables editing so that clicks no longer reach the last item's
        // default.
        radioValorDefault.setModel( new JToggleButton.ToggleButtonModel() );
        radioValorDefault.setEnabled(false);
    }
    
    /**
     * Método para remover um item do vetor de edição.
     * @param v o VectorEditing onde será removido o item.
     * @param pos a posição do item no VectorEditing.
     */
    public void removeItem(VectorEditing v, int pos){
        // Removes only the list entry; its default stays in valoresDefault and is still copied by
        // getNovaInformacao.
        if(v !=null)
            if(v.getLista() !=null)
                v.getLista().removeElementAt(pos);	
    }
    
}
