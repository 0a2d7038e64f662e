package br.melvetro.cos.lens.odyssey.tools.diagram.process;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Classe que representa o tipo léxico de sincronismo, para uso em diagramas de processo.
 */
public class LexicoSincronismo extends NoPadrao {

    //////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////

    /**
     * Construtor da classe LexicoSincronismo
     */
    public LexicoSincronismo() {
        this(null, null);
    }

    /**
     * Construtor da classe LexicoSincronismo
     *
     * @param ancoraOrigem ancora que define o "top left" da área de desenho
     * @param processo objeto de domínio do tipo Sincronismo
     */
    public LexicoSincronismo(Point ancoraOrigem, NoSemantico processo) {
        super(ancoraOrigem, processo);
        // This minimum is overridden in practice, because draw enlarges the bar to at least 60 px
        // long.
        setMinimumSize(10, 10);
    }

    /**
     * Draw also rewrites the node bounds on every paint. It forces a bar 10 px thick and at least
     * 60 px long, centred on the previous centre.
     */
    public void draw(Graphics g, double fator, String info) {


        int height = getBottom() - getTop();
        int width = getRight() - getLeft();

        int x = getLeft() + (width / 2);
        int y = getTop() + (height / 2);

        //Setando a cor necessário para pintar o retângulo e verifica o padrão de orientação para redefinir o arco
        g.setColor(Color.black);

        // Example: a 20x100 box becomes a 10x100 vertical bar, and a 40x20 box becomes a 60x10
        // horizontal bar.
        if (height >= width) { //Se a altura for maior ou igual a largura então a orientação deve ser vertical
            setLeft(x - 5);
            setRight(x + 5);
            
            if (height < 60) { //Se a altura ficar abaixo de 60 a barra deve ser redimensionada pra cima ou pra baixo
                setTop(y - 30);
                setBottom(y + 30);
            }
        } else { //Se a largura for maior que a altura então a orientação deve ser horizontal
            setTop(y - 5);
            setBottom(y + 5);

            if (width < 60) { //Se a largura ficar abaixo de 60 a barra deve ser redimensionada pra esquerda ou pra direita
                setLeft(x - 30);
                setRight(x + 30);
            }
        }

        //Atualiza os valores novamente to height e do width para se aplicado a desenhar a barra na cor preta.
        height = getBottom() - getTop();
        // Recomputed because the setters above may have changed the bounds.
        width = getRight() - getLeft();

        //Desenhando a barra e os pontos de controle da barra
        g.fillRect(getLeft(), getTop(), width, height);
        if (isSelected()) {
            g.setColor(Color.black);
            // Handles are realigned because the bounds may have changed during this draw.
            adjustHandles();
            drawHandles(g, fator);
        }
    }

    public NoPadrao novoClone(Point ancoraOrigem, NoSemantico semantica) {
        return new LexicoSincronismo(ancoraOrigem, semantica);
    }
}
