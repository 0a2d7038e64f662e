/*
 * Shows one check box for each use case that a component realizes and reports which ones the user
 * ticked. setComponente rebuilds the boxes from the component's getCasosUsoRealizados() list. The
 * query methods then read the box states and map them back to that list by position. The `checks`
 * array is created only in setComponente, so setComponente must run before
 * existeCasoUsoSelecionado or getCasosUsoSelecionados.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PainelEscolhaCasosUso extends JPanel
{
    
    /**
     * Holds one box per use case, in the same order as componente.getCasosUsoRealizados(). Box i
     * therefore stands for list element i.
     */
    private JCheckBox [] checks;
    private NoComponente componente;
    /**
     * Created with the field so the constructor can place it once, while setComponente refills it
     * on every call.
     */
    private JPanel pnChecks = new JPanel();

    public PainelEscolhaCasosUso()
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
        taPainel1.setText(new String("Please, select the use cases you are interested in:"));
        taPainel3.setText(new String("Click NEXT to continue.\n"));

        JPanel painel2 = new JPanel();
        painel2.setLayout(new BorderLayout());
        painel2.setBackground(Color.white);
     
        // A Y_AXIS BoxLayout stacks the boxes vertically, one per row.
        pnChecks.setLayout(new BoxLayout(pnChecks,BoxLayout.Y_AXIS));
        pnChecks.setBackground(Color.white); 
      
        painel2.add("Center",pnChecks);
        painel2.add("South",taPainel3);

        add("North",taPainel1);
        add("Center",painel2);
    }

    public void setComponente(NoComponente componente)
    {
        this.componente = componente;
        // Removing the old boxes first keeps the boxes of a previously set component from piling
        // up under the new ones.
        pnChecks.removeAll();

        // The array is sized to the list, so a component with no use cases yields a zero-length
        // array. With that array, existeCasoUsoSelecionado returns false and
        // getCasosUsoSelecionados returns an empty Vector.
        checks = new JCheckBox[componente.getCasosUsoRealizados().size()];
        for (int i=0; i<componente.getCasosUsoRealizados().size();i++)
        {
            checks[i] = new JCheckBox(componente.getCasosUsoRealizados().get(i).toString());
            checks[i].setBackground(Color.white); 
            pnChecks.add(checks[i]);
        }
    }

    public boolean existeCasoUsoSelecionado()
    {
        // Stops at the first ticked box, so the cost depends on where the first selection sits.
        for (int i=0; i<checks.length; i++)
            if (checks[i].isSelected()) return true;
        return false;
    }
    
    /**
     * Maps ticked positions back to list elements, for example list [A, B, C] with boxes 0 and 2
     * ticked gives [A, C]. This holds only while the component's list keeps the order it had when
     * setComponente ran.
     */
    public Vector getCasosUsoSelecionados()
    {
        Vector casos = new Vector();
        for (int i=0; i<checks.length;i++)
        {
            if (checks[i].isSelected())
                casos.addElement(componente.getCasosUsoRealizados().get(i));
        }
        return casos;
    }            
    
   
}
