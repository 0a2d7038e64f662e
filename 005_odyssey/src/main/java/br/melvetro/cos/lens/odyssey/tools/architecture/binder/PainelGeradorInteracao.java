/*
 * Runs use-case binding and shows the resulting interaction sequences as text, one tab per use
 * case. The expected order is iniciaProcessamentoCasosUso, then setResultados with its result,
 * then getResultadosGeracao. Each tab's text is built by textoSequencias from a RealizacaoCasoUso,
 * whose sequences are Vectors of steps.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterface;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.agent.AgenteBinder;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class PainelGeradorInteracao extends JPanel
{

    private JTabbedPane tabs = new JTabbedPane();
    /**
     * Stays null until setResultados runs.
     */
    private Vector resultadosGeracao;

    public PainelGeradorInteracao()
    { 
        super();
        resultadosGeracao = null;
        setLayout(new BorderLayout());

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
        taPainel1.setText(new String("The generation of the interaction diagrams has finished."));
        taPainel3.setText(new String("Click FINISH to apply changes."));

        add("North",taPainel1);
        add("Center", tabs);
        add("South",taPainel3);
    }

    public Vector iniciaProcessamentoCasosUso(Vector componentes, Vector tiposInterface)
    {
        // Delegates entirely to AgenteBinder and returns its result untouched, without storing it.
        return AgenteBinder.realizaCasosUso(componentes, tiposInterface);
    }

    public String textoSequencias(RealizacaoCasoUso realizacao)
    {
        String texto = new String("");
        // Each sequence yields one line per step followed by a separator line. For example,
        // sequences of 3 and 1 steps give 4 step lines and 2 separators.
        for (int i=0;i<realizacao.getSequencias().size();i++)
        {
            Vector sequencia = (Vector)realizacao.getSequencias().get(i);
            for (int j=0;j<sequencia.size();j++)
            {
                if (sequencia.get(j) instanceof MetodoInterface)
                {
                    MetodoInterface met = (MetodoInterface)sequencia.get(j);
                    // A method with no interface type is labelled "I" plus the normalized name of
                    // the use case. Any other method is labelled with its interface type's name.
                    // In both cases the label is followed by the method name and
                    // stringParametros().
                    if (met.getTipoInterface() == null)
                    {
                        texto += "I"+GeradorInterface.normalizaString(realizacao.getCasoUso().getNome()) + "." + met.getNome()+met.stringParametros()+"\n";
                    }
                    else
                        texto += met.getTipoInterface().getNome() + "." + met.getNome()+met.stringParametros()+"\n";
                }
                else
                    texto += sequencia.get(j).toString()+"\n";
            }
            texto += "---------------------------------------\n";
        }
        return texto;
    }

    public void setResultados(Vector casos)
    {
        resultadosGeracao = casos;
        // Clearing first stops repeated calls from stacking old tabs next to the new ones.
        tabs.removeAll();

        for (int i=0;i<casos.size();i++)
        {
           // Each element is cast to RealizacaoCasoUso, so the Vector may hold only that type.
           RealizacaoCasoUso realiz = (RealizacaoCasoUso)casos.get(i);
           
           JPanel painel = new JPanel();
           JTextArea info = new JTextArea();
           info.setMargin(new Insets(5,10,5,5));
           info.setLineWrap(true);
           info.setWrapStyleWord(true);
           info.setEditable(false);
           
           info.setText(textoSequencias(realiz));
           
           JScrollPane spInfo = new JScrollPane(info);
           painel.setLayout(new BorderLayout());
           painel.add("Center",spInfo);
           // The tab title is the use case name, and the content is the scrollable sequence text.
           tabs.add(realiz.getCasoUso().getNome(),painel);
        }
    }

    public Vector getResultadosGeracao()
    {
        return resultadosGeracao;
    }
}
