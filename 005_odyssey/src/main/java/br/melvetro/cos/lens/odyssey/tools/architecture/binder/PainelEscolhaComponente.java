/*
 * Lets the user pick one process component from a combo box. The options come from the
 * architecture manager's logical component model. The list is read once, in the constructor, so
 * components added to the model afterwards are not offered until a new panel is built.
 * getComponenteSelecionado hands the chosen entry back as a NoComponente.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelEscolhaComponente extends JPanel
{

    /**
     * Filled from getComponentesProcesso at construction and never reloaded.
     */
    private JComboBox cbComponentes;

    public PainelEscolhaComponente()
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
        taPainel1.setText(new String("Please, select a process component to be bound:"));
        taPainel3.setText(new String("Click NEXT to continue."));

        JPanel painel2 = new JPanel();
        painel2.setLayout(new BorderLayout());
     
        // Each element of the returned Vector becomes one combo entry, shown through its toString.
        cbComponentes = new JComboBox(getComponentesProcesso());
        cbComponentes.setBackground(Color.white);
      
        painel2.add("North",cbComponentes);
        painel2.add("Center",taPainel3);
        
        add("North",taPainel1);
        add("Center",painel2); 
    }

    // 1203: item type of process components
    private Vector getComponentesProcesso()
    {       
        return GerenteArquitetura.getModeloLogicoComponentes().pegaListaItens(1203);
    }

    public NoComponente getComponenteSelecionado()
    {
        // The cast assumes every combo entry is a NoComponente. JComboBox returns null when
        // nothing is selected, for example when the list is empty, and the cast lets that null
        // through.
        return (NoComponente)cbComponentes.getSelectedItem();
    }

}
