package br.melvetro.cos.lens.odyssey.tools.diagram.sequence;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.sequence.LigMensagem;
import br.melvetro.cos.lens.odyssey.tools.diagram.AncoraPontoQuebra;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Graphics;
import java.awt.Point;

/**
* Classe que representa o tipo léxico de mensagem, para uso em diagramas de sequência.
*/
public class LexicoMensagem extends ArestaPadrao {

    /**
     * Horizontal distance, in pixels, of a self-message loop to the right of the source node.
     */
    public static final int breakOffset = 30;

    //////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////

    /**
     * Construtor da classe LexicoMensagem
     */
    public LexicoMensagem() {
        super(null, null, null, null, null);
    }

    /**
     * Construtor da classe LexicoMensagem
     * 
     * @param fonte fonte léxica do componente
     * @param destino destino léxico do componente
     * @param posInicial posição inicial do componente
     * @param posFinal posição final do componente
     * @param semantico semântica do componente
     */
    public LexicoMensagem(NoPadrao fonte, NoPadrao destino, Point posInicial, Point posFinal, LigacaoSemantica semantico) {
        super(fonte, destino, posInicial, posFinal, semantico);
    }

    /**
     * Construtor da classe LexicoMensagem
     * 
     * @param fonte fonte léxica do componente
     * @param destino destino léxico do componente
     * @param semantico semântica do componente
     */
    public LexicoMensagem(NoPadrao fonte, NoPadrao destino, LigacaoSemantica semantico) {
        super(fonte, destino, semantico);
    }

    /**
     * Método responsável por realizar o desenho da aresta no papel. O estilo da linha varia de acordo com a sincronicidade da mensagem.
     * 
     * @param g objeto responsável pela renderização do componente no papel
     * @param fator fator de zoom a ser considerado durante o desenho
     * @param info método que tem a finalidade de imprimir informações de debug
     */
    public void draw(Graphics g, double fator, String info) {

        LigMensagem msg = (LigMensagem) getSemantic();

        int sincronismo = msg.getSincronismo();
        int tipoMensagem = msg.getTipo();

        // Type 2 is always dashed with an open arrow, whatever its sincronismo. Other types use
        // the inherited line, with a filled arrow only when sincronismo is 1.
        if (tipoMensagem == 2) {
            //Mensagem de criação de objeto: o tipo de seta é diferente e tracejado
            drawDashed(g, fator);
            drawTargetOpenArrow(g);
        } else {
            // Verifica o desenho das caudas do link
            super.draw(g, fator, info);
            //Verifica o desenho da seta.
            if (sincronismo == 1) {
                drawTargetArrow(g, fator);
            } else {
                drawTargetOpenArrow(g);
            }
        }

        // Guard and name are compared with equals, so both must be non-null.
        String guarda = msg.getGuarda();
        String nome = msg.getNome();
        String parametros = msg.getParametros();

        // Example: type 1, guard "x>0", name "f", parameters "a" gives " * [x>0]f (a)". Parameters
        // appear only when the name is non-empty.
        String msgLabel = new String("");
        if (tipoMensagem == 1) {
            msgLabel = msgLabel + " * ";
        }
        if (!(guarda.equals(""))) {
            msgLabel = msgLabel + "[" + guarda + "]";
        }
        if (!(nome.equals(""))) {
            msgLabel = msgLabel + nome + " " + "(" + parametros + ")";
        }
        drawText(msgLabel, getSource(), 10, getSourceTextSpace(), g);
    }

    /**
     * Reposiciona o componente em função do ponto passado como parâmetro e do "centro" do objeto-componente (nó léxico).
     * 
     * @param node nó referência para o componente
     * @param anchor objeto utilizado para obter a posição final (X, Y) do componente
     * @param offset offset em relação ao componente
     */
    public void adjustToNode(NoPadrao node, Point anchor, Point offset) {

        //Se o source do link dever ser ajustado.
        if (node == getSource()) {
            // When a node moves, each attached end snaps to the lifeline centre x and keeps its
            // vertical offset from the node top.
            getStartHandle().moveTo(new Point((getSource().getLeft() + getSource().getRight()) / 2, getSource().getTop() + getOffsetSource().y));
        }

        //Se o target do link dever ser ajustado.
        if (node == getTarget()) {
            getEndHandle().moveTo(new Point((getTarget().getLeft() + getTarget().getRight()) / 2, getTarget().getTop() + getOffsetTarget().y));
        }

        //Move os breakpoint.
        if (getHandlesSize() > 2) {
            // Only interior breakpoints (indices 1 to size-2) move by the offset. The ends were
            // placed above.
            for (int i = 1; i < getHandlesSize() - 1; i++) {
                ((AncoraPontoQuebra) getHandleAt(i)).moveBy(offset);
            }
        }

        //Faz os ajustes finais e atualiza posição.
        //A partir de um Handle, atualiza o ponto do seu nó associado relacionando-o
        //com a posição do handle.
        updateConnectionPoints();
    }

    /**
     * Método responsável por alterar a posição do componente em função do deslocamento indicado pelo parâmetro.
     *
     * Apesar de ser uma instância de ArestaPadrao, todos os handles dever mover juntos na mesma direção. Por esta razão,
     * foi escrito novo comportamento para moveBy.
     *
     * @param offset deslocamento a ser aplicado ao componente
     */
    public void moveBy(Point offset) {

        // Only vertical movement is applied. The move is refused if the start would rise above 50
        // px below the source top, the same limit AgenteMensagem uses on creation.
        if (getStartHandle().getY() + offset.y >= getSource().getTop() + 50) {
            getStartHandle().moveTo(new Point(getStartHandle().getX(), getStartHandle().getY() + offset.y));
            getEndHandle().moveTo(new Point(getEndHandle().getX(), getEndHandle().getY() + offset.y));

            // The loop breakpoints at indices 1 and 2, created by createAutoRelationshipBreakPoints,
            // follow vertically.
            if (getSource() == getTarget()) {
                ((AncoraPontoQuebra) getHandleAt(1)).moveBy(new Point(0, offset.y));
                ((AncoraPontoQuebra) getHandleAt(2)).moveBy(new Point(0, offset.y));
            }
        }

        //Redimensiona as vidas nas dimensões apropriadas.
        if (getStartHandle().getY() + offset.y > getSource().getBottom() - 10
                || getEndHandle().getY() + offset.y > getTarget().getBottom() - 10) {
            // If either end comes within 10 px of its lifeline bottom, both lifelines are
            // lengthened by the vertical offset.
            getSource().setBounds(getSource().getLeft(),
                    getSource().getTop(),
                    getSource().getRight(),
                    getSource().getBottom() + offset.y);
            getTarget().setBounds(getTarget().getLeft(),
                    getTarget().getTop(),
                    getTarget().getRight(),
                    getTarget().getBottom() + offset.y);
        }
    }

    /**
     * Método responsável por realizar a quebra da relação caso ocorra a autoligação.
     *
     * @param fixedPointAnchor ancora utilizada para identificar a origem da autoligação
     * @param dynamicPointAnchor ancora utilizada para identificar o destino (para o caso em que não ocorre a autoligação)
     */
    protected void createAutoRelationshipBreakPoints(Point fixedPointAnchor, Point dynamicPointAnchor) {
        // Two breakpoints breakOffset px right of the source, at the start's and the end's
        // heights. Example: source right edge 200 puts both at x = 230.
        insertHandleAt(new AncoraPontoQuebra(this, new Point(getSource().getRight() + breakOffset, fixedPointAnchor.y)), 1);
        insertHandleAt(new AncoraPontoQuebra(this, new Point(getSource().getRight() + breakOffset, dynamicPointAnchor.y)), 2);

    }

    /**
     * Método responsável por clonar este componente (aresta léxica).
     * 
     * @param nodeA objeto de origem
     * @param nodeB objeto de destino
     * @param startPoint handle inicial da aresta a ser clonada
     * @param endPoint handle final da aresta a ser clonada
     * @param semantico objeto semântico ao qual este componente se relaciona
     * @return ArestaPadrao versão clonada do receptor
     */
    public ArestaPadrao novoClone(NoPadrao nodeA, NoPadrao nodeB, Point startPoint, Point endPoint, LigacaoSemantica semantico) {
        return new LexicoMensagem(nodeA, nodeB, startPoint, endPoint, semantico);
    }
}
