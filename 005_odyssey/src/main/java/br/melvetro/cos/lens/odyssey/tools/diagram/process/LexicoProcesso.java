package br.melvetro.cos.lens.odyssey.tools.diagram.process;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.model.windows.WinModelagem;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.process.BaseConhecimento;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe que representa o tipo léxico de processo, para utilização em diagramas de processo.
 */
public class LexicoProcesso extends NoPadrao {

    //////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////

    /**
     * Construtor da classe LexicoProcesso
     */
    public LexicoProcesso() {
        this(null, null);
    }

    /**
     * Construtor da classe LexicoProcesso
     *
     * @param ancoraOrigem ancora que define o "top left" da área de desenho
     * @param processo objeto de domínio do tipo Processo
     */
    public LexicoProcesso(Point ancoraOrigem, NoSemantico processo) {
        super(ancoraOrigem, processo);

        // Only nodes with a semantic object get the 100x50 minimum. The no-argument constructor
        // passes null and keeps the parent's default.
        if (processo != null) {
            setMinimumSize(100, 50);
        }
    }

    /**
     * Método responsável por desenhar o processo, a partir de várias chamadas ao método desenha (a estratégia utilizada consiste
     * em renderizar N retângulos (um para cada grupo ao qual o processo pertence), cada qual com uma cor. A borda é a mesma
     * em todos os retângulos).
     *
     * @param g objeto responsável pela renderização do componente no papel
     * @param fator fator de zoom a ser considerado durante o desenho
     * @param info método que tem a finalidade de imprimir informações de debug
     */
    public void draw(Graphics g, double fator, String info) {     
        // In visualization mode the process is drawn as a stack of rectangles, one for each colour
        // the knowledge base returns for this process and diagram path.
        if (GerenteProcesso.getInstancia().isModoVisualizacao()) {
            //Busca o path do diagrama ao qual este nó pertence.
            List path = ((WinModelagem) Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem()).getPathDiagrama();

            //Realiza a consulta para saber que formas são necessárias para desenhar este processo.
            BaseConhecimento conhecimento = GerenteProcesso.getInstancia().getBaseUsuario();

            List cores = null;
            // Any failure in the query falls back to a single gray rectangle, so the loop below
            // draws once. If the query returns an empty list, nothing is drawn.
            try {
                cores = conhecimento.getCoresElemento("processo(" + conhecimento.getMapeador().getMapeamento(this) + ")", conhecimento.getMapeador().getMapeamento(this.getSemantic()), path);
            } catch (Exception e) {
                cores = new ArrayList();
                cores.add(Color.gray);
            }

            //Determina a qtde de retângulos a serem desenhados (que deverão depender da qtde de grupos ao qual o processo pertence).
            int fatorDeslocamento = 5 * (cores.size() - 1);
            for (int contador = 0; contador < cores.size(); contador++) {
                // Visualization copies always pass false for selection, so handles never appear in
                // this mode.
                desenha(g, fator, (Color) cores.get(contador), Color.black, Color.darkGray, false, fatorDeslocamento, fatorDeslocamento);
                fatorDeslocamento -= 5;
            }
        } else {
            // Edit mode draws once, with the node's own colours, and with handles when it is
            // selected.
            desenha(g, fator, getCorFundo(), getCorLinha(), getCorTexto(), isSelected(), 0, 0);
        }
    }

    /**
     * Método responsável por desenhar uma vez o processo, na cor indicada.
     * 
     * @param g objeto responsável pela renderização do componente no papel
     * @param fator fator de zoom a ser considerado durante o desenho
     * @param corFundo cor a ser utilizada para a renderização do corpo do componente
     * @param corLinha cor a ser utilizada para a renderização da linha do componente
     * @param corTexto cor a ser utilizada para a renderização da label do componente
     * @param selected indica se os pontos de controle devem ser desenhados
     * @param xDeslocamento deslocamento horizontal do desenho
     * @param yDeslocamento deslocamento vertical do desenho
     */
    public void desenha(Graphics g, double fator, Color corFundo, Color corLinha, Color corTexto, boolean selected, int xDeslocamento, int yDeslocamento) {
        NoProcesso processo = (NoProcesso) getSemantic();

        FontMetrics fm = g.getFontMetrics();
        Font fonteAnterior = g.getFont();
        // The arc diameter equals the full height, so both ends are semicircles.
        int raio = (getBottom() - getTop());

        //Pinta o corpo da elipse
        g.setColor(corFundo);
        // The body is inset by one pixel so the outline drawn next stays visible over it.
        g.fillRoundRect(getLeft() + 1 + xDeslocamento, getTop() + 1 - yDeslocamento,
                getRight() - getLeft() - 1,
                getBottom() - getTop() - 1,
                raio,
                raio);

        g.setColor(corLinha);
        g.drawRoundRect(getLeft() + xDeslocamento, getTop() - yDeslocamento,
                getRight() - getLeft(),
                getBottom() - getTop(),
                raio,
                raio);


        // Composite processes get a small icon of two boxes and a connector near the bottom-right
        // corner. The stroke is forced to width 1 and restored afterwards.
        if (processo.getTipo().equals("Composite")) {
            //Altera a espessura da linha do lápis
            Graphics2D g2 = (Graphics2D) g;
            Stroke linhaAtual = g2.getStroke();
            g2.setStroke(new BasicStroke(1));

            // Example with radius 5 and border 6: the first box starts 37 px (2*6+5*5) left of the
            // right edge, 16 px above the bottom. The second box starts 22 px (2*6+2*5) left, 11
            // px above the bottom. Both are 10x5.
            int raioBotao = 5;
            int distanciaBorda = 6;
            g.fillRoundRect(getRight() - 2 * distanciaBorda - 5 * raioBotao + xDeslocamento, getBottom() - distanciaBorda - 2 * raioBotao - yDeslocamento, 2 * raioBotao, raioBotao, raioBotao, raioBotao);
            g.fillRoundRect(getRight() - 2 * distanciaBorda - 2 * raioBotao + xDeslocamento, getBottom() - distanciaBorda - raioBotao - yDeslocamento, 2 * raioBotao, raioBotao, raioBotao, raioBotao);
            g.drawLine(getRight() - 2 * distanciaBorda - 4 * raioBotao + xDeslocamento, getBottom() - distanciaBorda - raioBotao - yDeslocamento, getRight() - 2 * distanciaBorda - 4 * raioBotao + xDeslocamento, getBottom() - distanciaBorda - raioBotao / 2 - yDeslocamento);
            g.drawLine(getRight() - 2 * distanciaBorda - 4 * raioBotao + xDeslocamento, getBottom() - distanciaBorda - raioBotao / 2 - yDeslocamento, getRight() - 2 * distanciaBorda - 2 * raioBotao + xDeslocamento, getBottom() - distanciaBorda - raioBotao / 2 - yDeslocamento);

            g2.setStroke(linhaAtual);
        }

        // Nome do Processo
        g.setFont(new Font(g.getFont().getName(), g.getFont().getStyle() + 1, g.getFont().getSize()));
        String label = reducedString(getNome(), getRight() - getLeft(), fm);

        // The label is shortened to the node width, then centred horizontally. Vertically it is
        // centred on the font's max ascent.
        int larguraString = fm.stringWidth(label);
        g.setColor(corTexto);
        g.drawString(label,
                ((getRight() + getLeft() - larguraString) / 2) + xDeslocamento,
                ((getTop() + getBottom() + fm.getMaxAscent()) / 2) - yDeslocamento);

        // Restores the caller's font so later drawing is not affected by the bold label font.
        g.setFont(fonteAnterior);

        if (selected) {
            g.setColor(Color.black);
            drawHandles(g, fator);
        }
    }

    /**
     * Método responsável por clonar este nó.
     *
     * @param ancoraOrigem AnchorPoint responsável por indicar o topleft da área onde será desenhada este clone
     * @param semantica objeto com o qual este novo nó estabelecerá relação
     *
     * @return NoPadrao versão clonada do receptor
     */
    public NoPadrao novoClone(Point ancoraOrigem, NoSemantico semantica) {
        // Goes through the same constructor, so the minimum-size rule also applies to clones.
        return new LexicoProcesso(ancoraOrigem, semantica);
    }

}
