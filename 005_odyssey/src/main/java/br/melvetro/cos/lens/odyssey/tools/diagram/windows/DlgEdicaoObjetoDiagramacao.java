/*
 * Builds a modal editing dialog for one diagram object by pairing its model item with its diagram
 * counterpart. Both representations are looked up by the model's identifier in two singleton
 * factories: the category one supplies the tabbed panel and the model data, and the lexical one
 * adds its own panels as extra tabs and handles the diagram-side data. The constructor copies data
 * into the dialog, showDlg displays it, and ok writes it back through the same two lookups.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.windows;

import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoesLexicas;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoLexico;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoLexica;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.ObjetoDiagramacao;

import java.util.Enumeration;

import javax.swing.JTabbedPane;

public class DlgEdicaoObjetoDiagramacao extends OkBottomDialog
{
    private ModeloAbstrato item;
    private ObjetoDiagramacao itemLexico;

    public DlgEdicaoObjetoDiagramacao(javax.swing.JFrame parent, NoSemantico no, String texto, NoPadrao noLexico)
    {
        // Casting to ModeloAbstrato routes both typed overloads to the general constructor.
        this(parent,(ModeloAbstrato) no, texto, noLexico);
    }


    public DlgEdicaoObjetoDiagramacao(javax.swing.JFrame parent, LigacaoSemantica no, String texto, ArestaPadrao noLexico)
    {
        this(parent,(ModeloAbstrato) no, texto, noLexico);
    }


    public DlgEdicaoObjetoDiagramacao(javax.swing.JFrame parent, ModeloAbstrato no, String texto,
    								                   ObjetoDiagramacao noLexico)
    {
        super(parent, texto, true, true);
        item=no;
        itemLexico=noLexico;
        // With either object missing, no panel is added, so showDlg later shows nothing.
        if ((item==null) || (itemLexico==null)) return;

        int identificador=item.getIdentificador();
        RepresentacaoCategoria represetador=
        (RepresentacaoCategoria) FabricaRepresentacoes.getInstancia().getRepresentacao(identificador);
        RepresentacaoLexica represetadorLexico=
        (RepresentacaoLexica) FabricaRepresentacoesLexicas.getInstancia().getRepresentacao(identificador);
        if (represetador!= null)
        {
        	JTabbedPane   panel    = represetador.getPainelEdicao(item);
            represetador.copiaDadosEdicao(no);
            // Lexical tabs are added only when the category side produced a panel to hold them,
            // since there is nowhere else to put them.
            if ((represetadorLexico!=null) && (panel!=null))
            {
            	Enumeration listaPaineis=represetadorLexico.pegaEnumeracaoPaineis();
            	while (listaPaineis.hasMoreElements())
            	{
            		PainelEdicaoLexico paineTemporario=(PainelEdicaoLexico) listaPaineis.nextElement();
                    panel.addTab(paineTemporario.getTitulo(),paineTemporario);
            	}

            	// Lexical data comes from the diagram object, whereas the category copy above used
            	// the model item.
            	represetadorLexico.copiaDadosEdicao(itemLexico);
            }
            if (panel != null) addpanel(panel);
        }
    }

    public void showDlg()
    {
        if (getPanel()!=null) super.setVisible(true);
    }

    /**
     * Writes the dialog contents back to the model and diagram objects. Only the category capture
     * can turn the result false, and the lexical capture's outcome does not affect it. With a null
     * item, nothing is captured and the result stays true.
     */
    public boolean ok()
    {
        boolean resultado = true;

        if (item != null)
        {
            int identificador=item.getIdentificador();
            RepresentacaoCategoria represetador=
                 (RepresentacaoCategoria) FabricaRepresentacoes.getInstancia().getRepresentacao(identificador);
            RepresentacaoLexica represetadorLexico=
             (RepresentacaoLexica) FabricaRepresentacoesLexicas.getInstancia().getRepresentacao(identificador);
            if (represetador!=null)
                resultado &= represetador.capturaDadosEdicao(item);
            if (represetadorLexico!=null)
                represetadorLexico.capturaDadosEdicao(itemLexico);
        }
        return resultado;
    }
}
