/*
 * Edits a namespace-like model element: its name, stereotype and description, plus lists of
 * imported and accessed elements. copiaDadosEdicao fills the fields. Only when the model
 * implements INamespace does it keep the model in the namespace field and list its imports and
 * accesses. Entries are added through an Add button, which opens a dual-list selection dialog, or
 * by dropping an element onto a list; Remove deletes the selected entry. Each such change is made
 * on the namespace at once and shown in the list only when the namespace accepts it, whereas the
 * text fields reach the model only through capturaDadosEdicao.
 */
package br.melvetro.cos.lens.odyssey.presentation.generic;

import br.melvetro.cos.lens.odyssey.components.generic.DNDComponentInterface;
import br.melvetro.cos.lens.odyssey.components.generic.DropTargetList;
import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.INamespace;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelNamespace extends PainelEdicaoCategoria {
    /**
     * Null until copiaDadosEdicao receives an INamespace. While it is null, every add, remove and
     * selection action returns at once.
     */
    private INamespace namespace;
    
    private JTextField edNome = new JTextField( 30 );
    /**
     * Editable so that a stereotype not among the choices can be typed; capturaDadosEdicao reads
     * the typed text back as the selected item.
     */
    private JComboBox cbEsteriotipo = new JComboBox();
    private JTextArea edDescricao = new JTextArea( 5, 30 );
    /**
     * Drop targets as well as lists. A drop calls the listener registered in the constructor,
     * which routes the dropped object through addImportado or addAcessado.
     */
    private DropTargetList lsImportados = new DropTargetList();
    private DropTargetList lsAcessados = new DropTargetList();
    
    
    
    
    
    public PainelNamespace( String titulo ) {
        super();
        setTitulo( titulo );
        
        // campos texto
        cbEsteriotipo.setEditable( true );
        JPanel painel = new JPanel( new FlexGridLayout( 2, 2, 5, 5 ) );
        painel.add( new JLabel( "Name:" ) );
        painel.add( edNome );
        painel.add( new JLabel( "Stereotype:" ) );
        painel.add( cbEsteriotipo );
        
        // descrição
        edDescricao.setLineWrap( true );
        edDescricao.setWrapStyleWord( true );
        JScrollPane scDescricao = new JScrollPane( edDescricao );
        scDescricao.setBorder(
        	BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder( Color.gray ), "Description"
            )
        );
        
        // 2 listas
        JPanel pDuasListas = new JPanel( new GridLayout( 1, 2 ) );
        
        // lado esquerdo: namespaces importados
        JPanel ptemp = new JPanel( new BorderLayout() );
        
        JPanel pBtnImportados = new JPanel( new GridLayout( 1, 2 ) );
        JButton btnAddImportado = new JButton( "Add" );
        btnAddImportado.addActionListener(
            new ActionListener() {
                public void actionPerformed( ActionEvent e ) { selecionaImportacao(); }
            }
    	);
        JButton btnDelImportado = new JButton( "Remove" );
        btnDelImportado.addActionListener(
                new ActionListener() {
                    public void actionPerformed( ActionEvent e ) { removeImportado(); }
                }
    	);
        pBtnImportados.add( btnAddImportado );
        pBtnImportados.add( btnDelImportado );
        // Dropping runs the same acceptance check as the Add button, and the result tells the list
        // whether the drop was taken. removeElement is empty, so dragging an entry out changes
        // neither the list nor the namespace.
        lsImportados.addDNDListener(
        	new DNDComponentInterface() {
	        	  public void removeElement( Object comp, Object item ) {}
	        	  public boolean addElement( Object comp, Point ponto ) { return addImportado( comp ); }
	        }
        );
        
        ptemp.add( "South", pBtnImportados );
        ptemp.add( new JScrollPane( lsImportados ) );
        ptemp.setBorder( BorderFactory.createTitledBorder( "Imported Elements" ) );
        
        pDuasListas.add( ptemp );
        
        // lado direito: namespaces acessados
        ptemp = new JPanel( new BorderLayout() );
        
        JPanel pBtnAcessados = new JPanel( new GridLayout( 1, 2 ) );
        JButton btnAddAcessado = new JButton( "Add" );
        btnAddAcessado.addActionListener(
                new ActionListener() {
                    public void actionPerformed( ActionEvent e ) { selecionaAcesso(); }
                }
        );
        JButton btnDelAcessado = new JButton( "Remove" );
        btnDelAcessado.addActionListener(
                new ActionListener() {
                    public void actionPerformed( ActionEvent e ) { removeAcessado(); }
                }
        );
        pBtnAcessados.add( btnAddAcessado );
        pBtnAcessados.add( btnDelAcessado );
        // Same drop handling as the imported list, routed through addAcessado instead.
        lsAcessados.addDNDListener(
        	new DNDComponentInterface() {
	        	  public void removeElement( Object comp, Object item ) {}
	        	  public boolean addElement( Object comp, Point ponto ) { return addAcessado( comp ); }
	        }
        );
        
        ptemp.add( "South", pBtnAcessados );
        ptemp.add( new JScrollPane( lsAcessados ) );
        ptemp.setBorder( BorderFactory.createTitledBorder( "Accessed Elements" ) );
        
        pDuasListas.add( ptemp );
        
        // -------------
        // layout
        setLayout( new BorderLayout() );
        // The description goes in the centre so it takes the space left over, while the fields
        // stay at the top and the two lists at the bottom.
        add( "North", painel );
        add( scDescricao );
        add( "South", pDuasListas );
    }
    
    
    
    
    
    public PainelNamespace( String titulo, boolean enabledEsteriotipo ) {
        this( titulo );
        // Runs the full constructor first, so the flag applies to the already built stereotype
        // box.
        cbEsteriotipo.setEnabled( enabledEsteriotipo );
    }
    
    
    
    
    
    public PainelNamespace( String titulo, String[] esteriotipos ) {
        this( titulo );
        // Adds the given names as choices in array order; an empty array leaves the box without
        // choices.
        for( int i=0; i<esteriotipos.length; i++ ) cbEsteriotipo.addItem( esteriotipos[i] );
    }
    
    
    
    
    
    public void copiaDadosEdicao( ModeloAbstrato modelo ) {
        // Fresh list models clear the entries of the previously edited element before anything
        // else, so a model that is not a namespace shows two empty lists.
        lsImportados.setModel( new DefaultListModel() );
        lsAcessados.setModel( new DefaultListModel() );
        namespace = null;

        // copia dados
        edNome.setText( modelo.getNome() );
        cbEsteriotipo.setSelectedItem( modelo.getEsteriotipo() );
        edDescricao.setText( modelo.getDescricao() );
        // For a model without INamespace, the name, stereotype and description are still shown,
        // but namespace stays null and the list actions do nothing.
        if( ! (modelo instanceof INamespace) ) return;
        
        namespace = (INamespace)modelo;
        // namespaces importados
        Object[] importados = namespace.getImportados();
        DefaultListModel modeloImportados = (DefaultListModel)( lsImportados.getModel() );
        for( int i=0; i<importados.length; i++ ) modeloImportados.addElement( importados[i] );
        // namespaces acessados
        Object[] acessados = namespace.getAcessados();
        DefaultListModel modeloAcessados = (DefaultListModel)( lsAcessados.getModel() );
        for( int i=0; i<acessados.length; i++ ) modeloAcessados.addElement( acessados[i] );
    }
    
    
    
    
    
    public boolean capturaDadosEdicao( ModeloAbstrato modelo ) {
        modelo.setNome( edNome.getText() );
        // The cast holds for typed text and for the String choices added by the constructor; with
        // nothing selected, the model gets null.
        modelo.setEsteriotipo( (String)cbEsteriotipo.getSelectedItem() );
        modelo.setDescricao( edDescricao.getText() );
        
        return true;
    }
    
    
    
    
    
    /**
     * Asks the namespace to create the import first and adds the object to the list only on
     * success. The list therefore never shows an import the namespace refused, and the caller gets
     * the same result.
     */
    private boolean addImportado( Object novo ) {
        if( namespace == null ) return false;
        
        DefaultListModel modeloImportados = (DefaultListModel)lsImportados.getModel();
        
        if( namespace.criaImportacao( novo ) ) {
        	modeloImportados.addElement( novo );
            return true;
        } else {
            return false;
        }
    }
    
    
    
    
    
    private void removeImportado() {
        if( namespace == null ) return;
        
        // With no selection this is null, and it is passed to the namespace unchanged.
        Object remover = lsImportados.getSelectedValue();
        // The list entry is removed only after the namespace confirms the removal, keeping both in
        // step.
        if( namespace.removeImportado( remover ) ) {
            DefaultListModel modeloImportados = (DefaultListModel)lsImportados.getModel();
            modeloImportados.removeElement( remover );
            lsImportados.revalidate();
            lsImportados.repaint();
        }
        
        return;
    }
    
    
    
    
    
    /**
     * Same contract as addImportado, applied to accesses through criaAcesso.
     */
    private boolean addAcessado( Object novo ) {
        if( namespace == null ) return false;
        
        DefaultListModel modeloAcessados = (DefaultListModel)lsAcessados.getModel();
        
        if( namespace.criaAcesso( novo ) ) {
            modeloAcessados.addElement( novo );
            return true;
        } else return false;
    }
    
    
    
    
    
    private void removeAcessado() {
        if( namespace == null ) return;
        
        Object remover = lsAcessados.getSelectedValue();
        if( namespace.removeAcessado( remover ) ) {
            DefaultListModel modeloAcessados = (DefaultListModel)lsAcessados.getModel();
            modeloAcessados.removeElement( remover );
            lsAcessados.revalidate();
            lsAcessados.repaint();
        }
        
        return;
    }
    
    
    
    
    
    private void selecionaImportacao() {
        // verifica se há elemento
        if( namespace == null ) return;

        // pega modelo
        SerializableListModel disponiveis = new SerializableListModel();
        SerializableListModel selecionados = new SerializableListModel();
        
        ModeloAbstrato modelo;
        // The namespace must be a Modelo or an ItemModelo; anything else makes the cast below
        // throw ClassCastException. A Modelo is searched itself. For an item, its parent model is
        // searched and is also offered as a choice, which selecionaAcesso does not do.
        if( (ModeloAbstrato)namespace instanceof Modelo ) {
        	modelo = (ModeloAbstrato)namespace;
        } else {
            ItemModelo itemModelo = (ItemModelo)namespace;
            modelo = itemModelo.getModeloPai();
            disponiveis.addElement( modelo );
        }
        
        // namespaces disponíveis
        Vector lista = modelo.pegaListaItens( 105 );
        // Candidates come from the model's pegaListaItens result, appended after the parent model
        // when there is one.
        for( int i=0; i<lista.size(); i++ ) disponiveis.addElement( lista.elementAt( i ) );
        
        // Each chosen element goes through addImportado on its own, so elements the namespace
        // rejects are skipped without notice while the rest are still added.
        if( seleciona( disponiveis, selecionados ) ) {
            for( int i=0; i<selecionados.getSize(); i++ ) addImportado( selecionados.elementAt( i ) );
        }
    }
    
    
    
    
    
    private void selecionaAcesso() {
        // verifica se há elemento
        if( namespace == null ) return;

        // pega modelo
        SerializableListModel disponiveis = new SerializableListModel();
        SerializableListModel selecionados = new SerializableListModel();
        
        ModeloAbstrato modelo;
        if( (ModeloAbstrato)namespace instanceof Modelo ) {
        	modelo = (ModeloAbstrato)namespace;
        } else {
            ItemModelo itemModelo = (ItemModelo)namespace;
            modelo = itemModelo.getModeloPai();
        }
        
        // namespaces disponíveis
        Vector lista = modelo.getTodosNos();
        for( int i=0; i<lista.size(); i++ ) disponiveis.addElement( lista.elementAt( i ) );
        
        if( seleciona( disponiveis, selecionados ) ) {
            // As with imports, each chosen element is checked on its own by addAcessado.
            for( int i=0; i<selecionados.getSize(); i++ ) addAcessado( selecionados.elementAt( i ) );
        }
    }
    
    
    
    
    
    /**
     * Shows both models in a dual list box inside a modal dialog and returns the dialog's result.
     * Callers read selecionados only when it is true, so they rely on the list box having moved
     * the chosen entries into that model.
     */
    private boolean seleciona( SerializableListModel disponiveis, SerializableListModel selecionados ) {
        // dual list box
        DualListBox list = new DualListBox(
        	disponiveis, selecionados, "Choices", "Selected"
        );

        // janela
        OkBottomDialog dialog = new OkBottomDialog(
        	getFrame(), "Edit Namespace Visibility", true, true
        );
        dialog.addpanel( list );
        return dialog.showDialog();
    }
}
