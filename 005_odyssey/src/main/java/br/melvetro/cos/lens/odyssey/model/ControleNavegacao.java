/*
 * Keeps a browser-like history of what the modelling environment shows in its edit area, driven by
 * Home, Back, Map and Forward actions. The shown entry is held in nomeAtual, dadosAtuais and
 * idAtual. backList stacks earlier entries with the most recent on top, and forList stacks later
 * ones with the next on top. pushBack records a newly shown entry and empties the forward history,
 * while the navigation methods move entries between the two stacks and redisplay through the
 * IAmbienteModelagem listener. Each move re-enables or disables the actions to keep them in step
 * with the stacks.
 */
package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;

import java.awt.BorderLayout;
import java.util.Stack;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ControleNavegacao
{

    private Action[] acoes;

    private AcaoNavegaBack aBack;
    private AcaoNavegaFor aFor;
    private AcaoNavegaHome aHome;
    private AcaoMostraMapa aMapa;
    private String nomeAtual;
    /**
     * -1 means nothing is shown yet. In that case pushBack builds the current entry from the
     * listener's selected item.
     */
    private int idAtual = -1;
    private Object dadosAtuais = null;
    /**
     * Holds earlier entries with the most recent on top; navegaHome reads the bottom entry as
     * home.
     */
    private Stack backList = new Stack();
    private Stack forList = new Stack();

    private IAmbienteModelagem listener;

    public ControleNavegacao(IAmbienteModelagem listener)
    {
        this.listener = listener;
        Vector acoes = new Vector();

        // Ação de navegação para o início.
        aHome = new AcaoNavegaHome("Go Home", Icone.getInstancia().getIcone(
                "icones/genericos/home.gif"), this);
        acoes.addElement(aHome);

        // Ação de navegação para o histórico anterior.
        aBack = new AcaoNavegaBack("Go Backward", Icone.getInstancia().getIcone(
                "icones/genericos/backward.gif"), this);
        acoes.addElement(aBack);

        // Ação para exibição do mapa de navegação.
        aMapa = new AcaoMostraMapa("Show Navigation Map", Icone.getInstancia().getIcone(
                "icones/genericos/map.gif"), this);
        acoes.addElement(aMapa);

        // Ação de navegação para o histórico posterior.
        aFor = new AcaoNavegaFor("Go Forward", Icone.getInstancia().getIcone(
                "icones/genericos/forward.gif"), this);
        acoes.addElement(aFor);

        // The array keeps the order Home, Back, Map, Forward, and getAcoesNavegacao hands it out
        // in that order.
        this.acoes = new Action[acoes.size()];
        acoes.toArray(this.acoes);

        // Every action starts disabled because there is no history until the first pushBack.
        aFor.setEnabled(false);
        aBack.setEnabled(false);
        aHome.setEnabled(false);
        aMapa.setEnabled(false);
    }

    public Action[] getAcoesNavegacao()
    {
        return this.acoes;
    }

    /**
     * Needs a non-empty backList, since Stack.pop throws EmptyStackException otherwise; Back is
     * enabled only while backList has entries. The shown entry is pushed onto forList first, so
     * Forward can return to it.
     */
    void navegaBack()
    {
        forList.push(new Navegacao(nomeAtual, dadosAtuais, idAtual));

        Navegacao navegacao = (Navegacao) backList.pop();

        idAtual = navegacao.getId();
        dadosAtuais = navegacao.getDados();
        nomeAtual = navegacao.getNome();

        // A scenario entry's data goes to the edit area unchanged. Any other id gets its diagram
        // representation from FabricaRepresentacoes, loaded with the data cast to DiagramaPadrao.
        if (idAtual == Categoria.idCenario)
        {
            listener.setAreaEdicao(dadosAtuais);
        }
        else
        {
            RepresentacaoDiagrama rep = (RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(
                    idAtual);
            rep.getDiagramador().setDiagram((DiagramaPadrao) dadosAtuais);
            listener.setAreaEdicao(rep);
        }

        aFor.setEnabled(true);
        aHome.setEnabled(true);

        if (backList.isEmpty())
        {
            aBack.setEnabled(false);
        }
    }

    /**
     * Mirror of navegaBack: the shown entry goes onto backList, then the top of forList is shown.
     * It needs a non-empty forList.
     */
    void navegaFor()
    {
        backList.push(new Navegacao(nomeAtual, dadosAtuais, idAtual));

        Navegacao navegacao = (Navegacao) forList.pop();
        idAtual = navegacao.getId();
        dadosAtuais = navegacao.getDados();
        nomeAtual = navegacao.getNome();

        if (idAtual == Categoria.idCenario)
        {
            listener.setAreaEdicao(dadosAtuais);
        }
        else
        {
            RepresentacaoDiagrama rep = (RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(
                    idAtual);
            rep.getDiagramador().setDiagram((DiagramaPadrao) dadosAtuais);
            listener.setAreaEdicao(rep);
        }

        aBack.setEnabled(true);
        aHome.setEnabled(true);

        if (forList.isEmpty())
        {
            aFor.setEnabled(false);
        }
    }

    void navegaHome()
    {
        backList.push(new Navegacao(nomeAtual, dadosAtuais, idAtual));

        // firstElement is the bottom of the stack, the oldest entry, and it is read without being
        // removed. Example: with back [A, B] and C shown, the result is back [A, B, C], A shown,
        // and forward empty.
        Navegacao navegacao = (Navegacao) backList.firstElement();
        idAtual = navegacao.getId();
        dadosAtuais = navegacao.getDados();
        nomeAtual = navegacao.getNome();

        RepresentacaoDiagrama rep = (RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(
                idAtual);
        rep.getDiagramador().setDiagram((DiagramaPadrao) dadosAtuais);
        listener.setAreaEdicao(rep);

        forList.removeAllElements();

        aFor.setEnabled(false);
        aBack.setEnabled(true);
        aHome.setEnabled(false);
    }

    void exibeMapa()
    {
        // The map lists back entries oldest first, then the shown entry, then forward entries from
        // the nearest on. The nearest is the top of forList, which is its last element.
        Vector mapa = new Vector();
        for (int i = 0; i < backList.size(); i++)
        {
            mapa.addElement(backList.elementAt(i));
        }

        mapa.addElement(new Navegacao(nomeAtual, dadosAtuais, idAtual));
        int posicao = mapa.size() - 1;

        for (int i = forList.size() - 1; i > -1; i--)
        {
            mapa.addElement(forList.elementAt(i));
        }

        JList lista = new JList(mapa);
        lista.setSelectedIndex(posicao);

        JScrollPane scroll = new JScrollPane(lista);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(scroll);

        OkBottomDialog dialog = new OkBottomDialog(null, "Map", true, false);
        dialog.addpanel(panel);
        dialog.setVisible(true);

        // Read after setVisible returns. Choosing the entry already shown changes nothing.
        int selecionado = lista.getSelectedIndex();
        if (selecionado == posicao)
            return;

        backList.push(new Navegacao(nomeAtual, dadosAtuais, idAtual));
        Navegacao element;
        // Example: with back [A, B], C shown and forList holding E below D, the map is [A, B, C,
        // D, E] and posicao is 2. Choosing 4 reads forList.elementAt(5 - 4 - 1), which is E.
        // Choosing 0 reads backList.elementAt(0), which is A; pushing C onto the top does not move
        // it.
        if (selecionado > posicao)
            element = (Navegacao) forList.elementAt(mapa.size() - selecionado - 1);
        else
            element = (Navegacao) backList.elementAt(selecionado);

        idAtual = element.getId();
        dadosAtuais = element.getDados();
        nomeAtual = element.getNome();

        if (idAtual == Categoria.idCenario)
        {
            listener.setAreaEdicao(dadosAtuais);
        }
        else
        {
            RepresentacaoDiagrama rep = (RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(
                    idAtual);
            rep.getDiagramador().setDiagram((DiagramaPadrao) dadosAtuais);
            listener.setAreaEdicao(rep);
        }

        // A jump from the map drops the forward history, as pushBack does.
        forList.removeAllElements();

        aFor.setEnabled(false);
        aBack.setEnabled(true);
        aHome.setEnabled(true);
        aMapa.setEnabled(true);
    }

    /**
     * Call this after showing something new. When nothing is current yet, the entry pushed onto
     * backList comes from the listener's selected item, which must then be a Diagrama.
     */
    public void pushBack(String novonome, Object novoobjeto, int novoid)
    {

        if (idAtual == -1 || nomeAtual == null || dadosAtuais == null)
        {
            ModeloAbstrato modelo = listener.getItemSelecionado();
            nomeAtual = modelo.getNome();
            idAtual = modelo.getIdentificador();
            dadosAtuais = ((Diagrama) modelo).getDiagrama();
        }
        backList.push(new Navegacao(nomeAtual, dadosAtuais, idAtual));
        dadosAtuais = novoobjeto;
        idAtual = novoid;
        nomeAtual = novonome;

        forList.removeAllElements();

        aFor.setEnabled(false);
        aHome.setEnabled(true);
        aBack.setEnabled(true);
        aMapa.setEnabled(true);
    }

    /**
     * Returns to the state the constructor leaves. With idAtual back at -1, the next pushBack
     * reseeds from the selected item.
     */
    public void limpaNavegacao()
    {
        backList.removeAllElements();
        forList.removeAllElements();

        aBack.setEnabled(false);
        aFor.setEnabled(false);
        aHome.setEnabled(false);
        aMapa.setEnabled(false);

        idAtual = -1;
        dadosAtuais = null;
        nomeAtual = null;
    }
}
