/*
 * Lets the user move component interfaces from an "existing" list to a "selected" list in a dual
 * list box. At construction, carregaInterfaces fills the options from the architecture manager's
 * interface model, and it is public so callers can reload them. getInterfacesSelecionadas copies
 * the chosen interfaces into a Vector in list order, and getQuantidadeInterfacesSelecionadas
 * counts them without copying.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelEscolhaInterface extends JPanel
{ 
    
   private DualListBox dlbInterfaces;

    public PainelEscolhaInterface()
    {
        super();
        setLayout(new BorderLayout());
        setBackground(Color.white);
     
        JTextArea taPainel1 = new JTextArea();
        JTextArea taPainel3 = new JTextArea();
        taPainel1.setMargin(new Insets(5,10,5,5));
        taPainel1.setLineWrap(true);
        taPainel1.setWrapStyleWord(true);
        taPainel1.setEditable(false);
        taPainel3.setMargin(new Insets(5,10,5,5));
        taPainel3.setLineWrap(true);
        taPainel3.setWrapStyleWord(true);
        taPainel3.setEditable(false);
        taPainel1.setText(new String("Please, select the interfaces that will be used in the binding process:"));
        taPainel3.setText(new String("Click NEXT to continue."));

        JPanel painel2 = new JPanel();
        painel2.setLayout(new BorderLayout());
        painel2.setBackground(Color.white);
     
        // Both sides start empty, and the options are filled by carregaInterfaces right after.
        dlbInterfaces = new DualListBox(new SerializableListModel(), new SerializableListModel(), " Existing Interfaces", " Selected Interfaces");
        dlbInterfaces.setBackground(Color.white); 
       
        // Must come after dlbInterfaces is created, because carregaInterfaces writes into it.
        carregaInterfaces();
        painel2.add("Center",dlbInterfaces);
        painel2.add("South",taPainel3);
        
        add("North",taPainel1);
        add("Center",painel2);
    }

    // 1204: item type of component interfaces
    public void carregaInterfaces()
    {
        Vector inter = GerenteArquitetura.getModeloInterfacesComponentes().pegaListaItens(1204);
        // The Vector is copied into a SerializableListModel because setOpcoes takes that model
        // type.
        SerializableListModel opcoesInterfaces = new SerializableListModel();
        for (int i=0; i<inter.size(); i++)
        {
            opcoesInterfaces.addElement(inter.elementAt(i));
        }
        this.dlbInterfaces.setOpcoes(opcoesInterfaces);
    }
    //Método retorna as interfaces selecionadas.
    public Vector getInterfacesSelecionadas()
    {
        // The result keeps the order of the "selected" side. An empty selection yields an empty
        // Vector.
        SerializableListModel selecionados = dlbInterfaces.getSelecionados();
        Vector interfaces = new Vector();

        for (int i=0; i<selecionados.size();i++)
        {
            interfaces.add(selecionados.elementAt(i));
        }

        return interfaces;
    }
    
    public int getQuantidadeInterfacesSelecionadas()
    {
        // Lets callers check for an empty selection without building the Vector.
        return dlbInterfaces.getSelecionados().size();
    }
    
   
}
