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

import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Classe CampoCheckBox, uma extensão da classe {@link Campo}
 * para armazenar os dados de um informação do tipo CheckBox.
 * 
 * @see Campo
 */
public class CampoCheckBox extends Campo implements VectorEditingListener {

	//campo de checkbox que indica o valor padrão da opção
    private transient JCheckBox checkValorDefault = null;

    //lista de opções de checkbox
    private SerializableListModel opcoes = null;

    //mapeamento das opçoes selecionadas por padrão.
    //Mapeamento feito por ToggleButtonModel.
    private TreeMap valoresDefault = null;

    /**
     * Construtor defaut da classe.
     **/
    public CampoCheckBox(){
        // The no-argument constructor leaves opcoes and valoresDefault null, so every method that
        // walks them fails until they are filled by other means, such as deserialization.
        super (null);
        // Type code 2 marks this field as a checkbox field; the radio button field uses 3.
        tipo = 2;
    }

    /**
     * Construtor da classe.
     * @param nome Nome do campo
     */
    CampoCheckBox(String nome){
        super(nome);
        tipo = 2;
        opcoes = new SerializableListModel();
        // Default states are keyed by item name and ordered by Comparador, the same ordering used
        // for the value maps built in getNovaInformacao.
        valoresDefault = new TreeMap(new Comparador());
    }

    /**
     * Retorna o painel que deve ser mostrado no FrameDoc
     * para editar o campo.
     * @return Painel para edição do campo.
     **/
    public JPanel getPainelEdicao(Informacao informacao){

        Enumeration itens;   //itens da lista de opções
        JCheckBox check;     //check box a ser adicionado ao painel
        String nome;         //nome do item a ser adicionado ao painel
        DefaultButtonModel model; 

        //valor armazenado no campo
        TreeMap mapAux = (TreeMap)informacao.getValor();
        //painel de edição do campo
        JPanel painel = new JPanel( new BorderLayout( 5, 5 ) );
        //painel auxiliar com layout de fluxo vertical
        JPanel panelOpcoes = new JPanel( new VFlowLayout(FlowLayout.LEFT, 5, 5, true) );

        //aplica o nome do campo no painel de edição
        painel.add( new JLabel( this.toString()+":"), BorderLayout.NORTH );
       
        //adiciona as checkboxes no painel auxiliar
        itens = opcoes.elements();
        while( itens.hasMoreElements() ){
            nome = (String)itens.nextElement();
       
            DefaultButtonModel defaultModel;
            check = new JCheckBox(nome);
            // The stored value maps item names to button models, so the checkbox edits the stored
            // state directly and no copy back is needed.
            model = (DefaultButtonModel)mapAux.get(nome);
            
            //se o item ainda não tiver sido armazenado, cria um botão para o item 
            if( model == null ){
                // An item added after this Informacao was created has no model yet; it starts from
                // the configured default, or unselected when no default exists.
                model = new JToggleButton.ToggleButtonModel();
                defaultModel = (DefaultButtonModel)valoresDefault.get(nome);
                if( defaultModel != null )
                    model.setSelected(defaultModel.isSelected());
                // Storing the new model mutates the Informacao value, so the next edit or
                // documentation pass sees the same model.
                mapAux.put(nome, model);//guarda o botão criado
            }
            
            // Sharing the model ties the checkbox to mapAux; toggling it changes the stored value
            // immediately.
            check.setModel(model);
            panelOpcoes.add( check );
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
        String texto;            //retorno desta rotina
        Enumeration itens;       //itens da lista de opções
        String nome;             //nome do componente atual
        String corpo = "";       //os itens selecionados de cada botão para documentação
        DefaultButtonModel model;  //para testar se foi selecionado
        
        //valor armazenado no campo
        TreeMap mapAux = (TreeMap)informacao.getValor();
        
        itens = opcoes.elements();
        while( itens.hasMoreElements() ){
            nome = (String)itens.nextElement();
            // Only names still in opcoes are read, so entries left in mapAux for removed items are
            // ignored in the output.
            model = (DefaultButtonModel)mapAux.get(nome);
            
            //se ainda não tiver sido armazenado, cria um botão para o item.
            if( model == null ){
                // Same lazy creation as in getPainelEdicao, so documentation and editing agree on
                // the state of items never shown before.
                model = new JToggleButton.ToggleButtonModel();
                DefaultButtonModel defaultModel = (DefaultButtonModel)valoresDefault.get(nome);
                if( defaultModel != null )
                    model.setSelected(defaultModel.isSelected());
                mapAux.put(nome, model);//guarda o botão criado
            }
            if(model.isSelected()){
                corpo = corpo + "<LI>" + nome + "</LI>\n";
            }
        }
        // With no item selected the output is only the field name, with no empty list; with two
        // selected items A and B it has one UL holding two LI entries.
        if( corpo.equals("") ){
            texto = "<P><STRONG>" + this.toString() + ": </STRONG></P>\n";
        } else {
            texto = "<P><STRONG>" + this.toString() + ":</STRONG>\n" + "<UL>\n" +
                    corpo + "</UL></P>\n";
        }

        return texto;	
    }
    
    /**
     * Retorna uma nova instância de informação, do tipo
     * adequado para este tipo de campo. 
     * @return Nova Informacao.
     */
    public Informacao getNovaInformacao(){
        Informacao infoNovo = null;
        TreeMap valor = new TreeMap(new Comparador());
        // Each model is copied, not shared, so checking a box in one Informacao never changes the
        // defaults or another Informacao.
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
        if( checkValorDefault == null)
            checkValorDefault = new JCheckBox("Selected by default");
        // A fresh detached model keeps the checkbox from showing or changing any item's default
        // until copiaDados binds it to one.
        checkValorDefault.setModel( new JToggleButton.ToggleButtonModel() );
        checkValorDefault.setEnabled(false);
        painel.add( panelBasico, BorderLayout.NORTH );
        painel.add( vetorArvore, BorderLayout.CENTER );
        painel.add( checkValorDefault, BorderLayout.SOUTH );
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
        
        // Climbs parents until a JFrame is found; if v is not inside a JFrame, getParent
        // eventually returns null and the next call throws.
        while (!(frame instanceof JFrame)){
            frame = frame.getParent();	
        }
        
        // Returns null when the user cancels the dialog.
        return JOptionPane.showInputDialog( frame,
                        "Check Box's Name:", "FrameDoc", JOptionPane.QUESTION_MESSAGE);
        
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
        
        DefaultButtonModel selectedDefault; 
        String nomeItem = (String)v.pegaItem(index);	
        //recupera o estado selecionado
        selectedDefault = (DefaultButtonModel)valoresDefault.get(nomeItem);
        // Creates and stores the default on first selection, so the checkbox always edits a model
        // held in valoresDefault.
        if( selectedDefault == null ){
            selectedDefault = new JToggleButton.ToggleButtonModel();
            valoresDefault.put(nomeItem, selectedDefault);
        }
        
        // Binding the shared model means toggling the checkbox changes the default for nomeItem
        // directly.
        checkValorDefault.setModel(selectedDefault);
        checkValorDefault.setEnabled(true);
    }
    
    /**
     * Método para que a classe limpe os dados de seu objeto dos campos
     * do painel de configuração. 
     * @param v VectorEditing onde a configuração está sendo feita. 
     */
    public void limpaDados(VectorEditing v){
        // Detaching the model before disabling keeps later clicks from changing the last item's
        // default.
        checkValorDefault.setModel( new JToggleButton.ToggleButtonModel() );
        checkValorDefault.setEnabled(false);
    }
    
    /**
     * Método para remover um item do vetor de edição. 
     * @param v o VectorEditing onde será removido o item.
     * @param pos a posição do item no VectorEditing.
     */
    public void removeItem(VectorEditing v, int pos){
        // Only the list entry is removed; its default stays in valoresDefault and is still copied
        // by getNovaInformacao.
        if(v !=null)
            if(v.getLista() !=null)
                v.getLista().removeElementAt(pos);	
    }
    
}
