package br.melvetro.cos.lens.odyssey.components.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * Layout de fluxo vertical: os componentes são empilhados de cima para baixo,
 * separados pelo espaçamento vertical, em uma coluna alinhada ao topo, ao meio
 * ou à base do container. Com preenchimento, cada componente ocupa toda a
 * largura da coluna; sem ele, mantém a sua largura preferida, alinhado à
 * esquerda.
 */
public class VFlowLayout extends FlowLayout {

    /** Alinhamento da coluna ao topo do container. */
    public static final int TOP = 0;
    /** Alinhamento da coluna ao meio do container. */
    public static final int MIDDLE = 1;
    /** Alinhamento da coluna à base do container. */
    public static final int BOTTOM = 2;

    /** Indica se os componentes ocupam toda a largura da coluna. */
    private boolean preenche;

    /**
     * Coluna alinhada ao topo, espaçamentos de 5 pontos, com preenchimento.
     */
    public VFlowLayout() {
        this(TOP, 5, 5, true);
    }

    /**
     * @param alinhamento TOP, MIDDLE ou BOTTOM
     */
    public VFlowLayout(int alinhamento) {
        this(alinhamento, 5, 5, true);
    }

    /**
     * @param alinhamento TOP, MIDDLE ou BOTTOM
     * @param preenche se os componentes ocupam toda a largura da coluna
     */
    public VFlowLayout(int alinhamento, boolean preenche) {
        this(alinhamento, 5, 5, preenche);
    }

    /**
     * @param alinhamento TOP, MIDDLE ou BOTTOM
     * @param hgap espaçamento horizontal (margens laterais da coluna)
     * @param vgap espaçamento vertical entre os componentes
     * @param preenche se os componentes ocupam toda a largura da coluna
     */
    public VFlowLayout(int alinhamento, int hgap, int vgap, boolean preenche) {
        super(alinhamento, hgap, vgap);
        this.preenche = preenche;
    }

    /**
     * @see java.awt.LayoutManager#preferredLayoutSize(Container)
     */
    public Dimension preferredLayoutSize(Container alvo) {
        return tamanho(alvo, true);
    }

    /**
     * @see java.awt.LayoutManager#minimumLayoutSize(Container)
     */
    public Dimension minimumLayoutSize(Container alvo) {
        return tamanho(alvo, false);
    }

    /**
     * Soma as alturas e toma a maior largura dos componentes visíveis.
     */
    private Dimension tamanho(Container alvo, boolean preferido) {
        // The work is done under the AWT tree lock, so components cannot be added or removed while
        // the sizes are summed.
        synchronized (alvo.getTreeLock()) {
            Dimension resultado = new Dimension(0, 0);
            int visiveis = 0;
            for (int i = 0; i < alvo.getComponentCount(); i++) {
                Component c = alvo.getComponent(i);
                if (!c.isVisible())
                    continue;
                // The width is the widest component and the height is the sum of the heights. For
                // example, heights 20 and 30 with vgap 5 and no insets give 20 + 30 + 5 between
                // them + 2 × 5 margins = 65.
                Dimension d = preferido ? c.getPreferredSize() : c.getMinimumSize();
                resultado.width = Math.max(resultado.width, d.width);
                resultado.height += d.height;
                visiveis++;
            }
            // Gaps go only between visible components: n components have n - 1 gaps.
            if (visiveis > 1)
                resultado.height += (visiveis - 1) * getVgap();
            Insets margens = alvo.getInsets();
            // hgap and vgap also serve as the outer margins on both sides.
            resultado.width += margens.left + margens.right + 2 * getHgap();
            resultado.height += margens.top + margens.bottom + 2 * getVgap();
            return resultado;
        }
    }

    /**
     * Posiciona os componentes visíveis em uma coluna.
     * @see java.awt.LayoutManager#layoutContainer(Container)
     */
    public void layoutContainer(Container alvo) {
        synchronized (alvo.getTreeLock()) {
            Insets margens = alvo.getInsets();
            // This is the space inside the margins. It can be negative when the container is
            // smaller than its insets plus gaps.
            int largura = alvo.getWidth() - margens.left - margens.right - 2 * getHgap();
            int altura = alvo.getHeight() - margens.top - margens.bottom - 2 * getVgap();

            int total = 0;
            int visiveis = 0;
            for (int i = 0; i < alvo.getComponentCount(); i++) {
                Component c = alvo.getComponent(i);
                if (c.isVisible()) {
                    // Placement always uses preferred heights, even when the container was sized
                    // from minimumLayoutSize.
                    total += c.getPreferredSize().height;
                    visiveis++;
                }
            }
            if (visiveis > 1)
                total += (visiveis - 1) * getVgap();

            int y = margens.top + getVgap();
            // Any alignment other than MIDDLE or BOTTOM keeps the column at the top. Math.max
            // keeps a column taller than the space starting at the top. For example, altura 100
            // and total 60 with MIDDLE move y down by 20.
            if (getAlignment() == MIDDLE)
                y += Math.max(0, (altura - total) / 2);
            else if (getAlignment() == BOTTOM)
                y += Math.max(0, altura - total);

            int x = margens.left + getHgap();
            for (int i = 0; i < alvo.getComponentCount(); i++) {
                Component c = alvo.getComponent(i);
                if (!c.isVisible())
                    continue;
                Dimension d = c.getPreferredSize();
                // Without fill, a component keeps its preferred width but is capped at the column
                // width, or at 0 when the column width is negative. For example, preferred 80 in a
                // 50 column gives 50.
                int w = preenche ? largura : Math.min(d.width, Math.max(largura, 0));
                c.setBounds(x, y, w, d.height);
                // Heights are never shrunk, so components past the bottom are placed outside the
                // visible area.
                y += d.height + getVgap();
            }
        }
    }
}
