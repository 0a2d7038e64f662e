package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Draws a class node as a box. The header stacks the stereotype and marker lines, then the bold
 * name and the namespace. Below it come the attributes compartment and the methods compartment.
 * Both division heights are offsets from getTop().
 */
public class LexicoClasse extends NoPadrao {

    //Armazena se os atributos ser?o exibidos ou n?o
    private boolean mostraAtributos = true;

    //Armazena se os m?todos ser?o exibidos ou n?o
    private boolean mostraMetodos = true;

    //A altura em que se encontra a divisoria do nome da classe
    private int alturaDivisoriaNome;

    //A altura em que se encontram os m?todos da classe
    private int alturaDivisoriaMetodos;

    /**
     * Construtor default
     */
    public LexicoClasse() {
        // With a null semantic the constructor sets no minimum size and adds no anchor, and both
        // division heights stay 0.
        this(null, null);
    }

    public LexicoClasse(Point pontoInicio, NoSemantico semantic) {
        super(pontoInicio, semantic);

        // Sizes, division heights and the anchor are set only when there is a semantic node.
        if (semantic != null) {
            setMinimumSize(150, 100);

            alturaDivisoriaNome = 35;

            //Valor arbitr?rio. Ser? recalculado posteriormente...
            alturaDivisoriaMetodos = 70;

            //Adiciona as ?ncoras
            adicionaAncora();
        }
    }

    private void adicionaAncora() {
        // The anchor is placed on the left edge at the methods division height that holds when
        // this runs (70 when called from the constructor).
        addHandle(new AncoraDivisaoClasse(this, new Point(getLeft(), getTop() + alturaDivisoriaMetodos)));
    }

    //Retorna a altura em que se encontra a divisoria do nome
    public int getAlturaDivisoriaNome() {
        return alturaDivisoriaNome;
    }

    public void setAlturaDivisoriaNome(int alturaDivisoriaNome) {
        this.alturaDivisoriaNome = alturaDivisoriaNome;
    }

    //Retorna a altura em que se encontra a divisoria dos m?todos
    public int getAlturaDivisoriaMetodos() {
        return alturaDivisoriaMetodos;
    }

    public void setAlturaDivisoriaMetodos(int alturaDivisoriaMetodos) {
        this.alturaDivisoriaMetodos = alturaDivisoriaMetodos;
    }

    /**
     * Returns the pixel height of the attribute lines drawn. Drawing stops before the first line
     * whose baseline would pass linhaDivisoriaAtributos.
     */
    protected int drawAttributes(int linhaDivisoriaAtributos, FontMetrics fm, Graphics g, double zoom) {
        //Retorna a altura ocupada pelos atributos
        int altura = fm.getHeight();
        int ascent = fm.getMaxAscent();
        int retorno = 0;
        Atributo[] atributos = ((NoClasse) getSemantic()).getAtributos();
        g.setColor(getCorTexto());

        //Para cada atributo...
        for (int i = 0; i < atributos.length; i++) {
            Atributo atributo;
            atributo = (Atributo) atributos[i];
            // Builds e.g. "+count [0..1] : int = 0 {frozen}<<optional>>". Each optional part is
            // added only when it is non-empty or its flag is set.
            String atributoEmString = atributo.getIdNivelAcesso() + atributo.getNome();

            if (!atributo.getMultiplicidade().equals("")){
               atributoEmString+=" [" + atributo.getMultiplicidade()+ "]";
            }

            atributoEmString+= " : " + atributo.getTipo();

            if (!atributo.getValorInicial().equals("")){
               atributoEmString+= " = " + atributo.getValorInicial();
            }

            if (atributo.getChangeability()==1) atributoEmString+= " {frozen}";

            if (! atributo.isMandatory()){
               atributoEmString+= "<<optional>>";
            }


            //Imprime o atributo (adequadamente cortado, se for preciso)
            atributoEmString = reducedString(atributoEmString, getRight() - getLeft(), fm);
            int tamanhoAtributo= fm.stringWidth(atributoEmString);

            //Se o atributo for static, desenha o sublinhado...
            if (atributo.getEscopo() == 1){
                g.drawLine(getLeft() + 2, getTop() + alturaDivisoriaNome + retorno + ascent + 3, getLeft() + 2 + tamanhoAtributo, getTop() + alturaDivisoriaNome + retorno + ascent + 3);
            }

            //Se n?o couber mais nada da classe, sai...
            if (alturaDivisoriaNome + retorno + ascent + 1 > linhaDivisoriaAtributos) {
                break;
            }

            g.drawString(atributoEmString, getLeft() + 2, getTop() + alturaDivisoriaNome + retorno + ascent + 1);

            retorno += altura;
        } //fim-for

        return retorno;
    }

    /**
     * Lines start below linhaDivisoriaMetodos. Returns the height used, stopping before a line
     * whose full height would pass the bottom edge.
     */
    protected int drawMethods(int linhaDivisoriaMetodos, FontMetrics fm, Graphics g, double zoom) {
        //Retorna a altura ocupada pelos m?todos
        int altura = fm.getHeight();
        int ascent = fm.getMaxAscent();
        int retorno = 0;
        Metodo[] metodos = ((NoClasse) getSemantic()).getMetodos();
        g.setColor(getCorTexto());

        //Para cada m?todo...
        for (int i = 0; i < metodos.length; i++) {
            Metodo metodo;
            metodo = (Metodo) metodos[i];
            String metodoEmString = metodo.getIdNivelAcesso() + metodo.getNome();


            //pega os parametros do m?todo
            metodoEmString += " (";
            Parametro parametros[] =metodo.getParametros();
            String stringParams = new String();

            // Parameters are joined with ", ". An empty array gives "()".
            for (int j=0; j<parametros.length;j++){
              if (stringParams.equals("")){
                 stringParams= parametros[j].toString();
              }else{
                 stringParams+= ", " + parametros[j].toString();
              }
            }

            metodoEmString += stringParams + ")";

            if (metodo.getTipoRetorno().length() != 0) {
                metodoEmString += " : " + metodo.getTipoRetorno();
            }

            String propriedades= new String("");
            if (metodo.isQuery()){
               propriedades = " {query}";
            }

            // tipo 2 adds abstract. Together with query it yields " {query,abstract}".
            if (metodo.getTipo()==2){
               if (! propriedades.equals("")) propriedades = " {query,abstract}";
               else propriedades = " {abstract}";
            }

            metodoEmString += propriedades;

            if (! metodo.isMandatory()){
               metodoEmString+= "<<optional>>";
            }

            if (metodo.getTipoVariabilidade()== 2){
               metodoEmString+= "<<vp>>";
            }


            //Imprime o m?todo (adequadamente cortado, se for preciso)
            metodoEmString = reducedString(metodoEmString, getRight() - getLeft(), fm);
            int tamanhoMetodo= fm.stringWidth(metodoEmString);

            //Se for um m?todo est?tico, desenha o sublinhado...
            if (metodo.getEscopo() == 1){
               g.drawLine(getLeft() + 2, getTop() + linhaDivisoriaMetodos + retorno + ascent + 3, getLeft() + 2 + tamanhoMetodo, getTop() + linhaDivisoriaMetodos + retorno + ascent + 3);
            }

            //Se n?o couber mais nada da classe, sai...
            if (retorno + altura > (getBottom() - (getTop() + linhaDivisoriaMetodos))) {
                break;
            }

            g.drawString(metodoEmString, getLeft() + 2, getTop() + linhaDivisoriaMetodos + retorno + ascent + 1);

            retorno += altura;
        } //fim-for

        return retorno;
    }

    /*
     * Desenha a classe
     */
    @Override
    public void draw(Graphics g, double zoom, String nomeDir) {
        NoClasse noClasse = (NoClasse) getSemantic();
        FontMetrics fm = g.getFontMetrics();
        Font ft = g.getFont();
        int line = fm.getHeight();

        int altura = getBottom() - getTop();

        //Pinta o fundo da classe
        g.setColor(getCorFundo());
        g.fillRect(getLeft() + 1, getTop() + 1, (getRight() - getLeft() - 1), (getBottom() - getTop() - 1));

        //Desenha as linhas (bordas da classe)
        g.setColor(getCorLinha());
        g.drawRect(getLeft(), getTop(), getRight() - getLeft(), getBottom() - getTop());
        g.setColor(getCorTexto());

        int posicao = 0;
        // Combines the semantic stereotype with the node's own. The comma appears only when both
        // are non-empty, e.g. "<< entity, x >>".
        if (!noClasse.getEsteriotipo().equals("") || !"".equals(getEstereotipo())) {
            String estereotipo = "<< " + noClasse.getEsteriotipo();
            if(!noClasse.getEsteriotipo().equals("") && !"".equals(getEstereotipo())){
               estereotipo = estereotipo + ", ";
            }
            //Imprime o esteriotipo (adequadamente cortado, se for preciso)
            estereotipo = estereotipo + getEstereotipo() + " >>";
            estereotipo = reducedString(estereotipo, getRight() - getLeft() - 2, fm, ">>".length());
            int tam_estereotipo = fm.stringWidth(estereotipo);
            // Centers the text: left 100, right 250 and width 50 give x = 150.
            g.drawString(estereotipo, (getRight() + getLeft() - tam_estereotipo) / 2, getTop() + fm.getMaxAscent() + 1);
            posicao += line;
        }

        // The XOR line is drawn only when the text has something besides spaces.
        if (noClasse.getXor() != null && !noClasse.getXor().replaceAll(" ", "").equals("")) {
            //Imprime o xor (adequadamente cortado, se for preciso)
            String xor = new String("<<XOR " + noClasse.getXor() + ">>");
            xor = reducedString(xor, getRight() - getLeft(), fm, ">>".length());
            int tam_xor = fm.stringWidth(xor);
            g.drawString(xor, (getRight() + getLeft() - tam_xor) / 2, getTop() + posicao + line);
            posicao += line;
         }

        if (!noClasse.isMandatory()){
           String s_mandatory = new String("<<optional>>");
           int tam_mandatory = fm.stringWidth(s_mandatory);
           g.drawString(s_mandatory, (getRight() + getLeft() - tam_mandatory) / 2, getTop() + posicao + line);
           posicao += line;
        }

        if (noClasse.isNotDefined()){
           String s_notDefined = new String("<<not defined>>");
           int tam_notDefined = fm.stringWidth(s_notDefined);
           g.drawString(s_notDefined, (getRight() + getLeft() - tam_notDefined) / 2, getTop() + posicao + line);
           posicao += line;
        }

        if (noClasse.getTipoVariabilidade()== 1){
           String s_variant = new String("<<variant>>");
           int tam_variant = fm.stringWidth(s_variant);
           g.drawString(s_variant, (getRight() + getLeft() - tam_variant) / 2, getTop() + posicao + line);
           posicao += line;
        }

        if (noClasse.getTipoVariabilidade()== 2){
           String s_vp = new String("<<vp>>");
           int tam_vp = fm.stringWidth(s_vp);
           g.drawString(s_vp, (getRight() + getLeft() - tam_vp) / 2, getTop() + posicao + line);
           posicao += line;
        }



        if (noClasse.getTipo() == 1){
            //imprimimos o nome da classe em italico...
            g.setFont(new Font(ft.getName(), Font.ITALIC, ft.getSize()));
        }

        //Imprime o nome da classe em negrito, abaixo do estere?tipo, dos xors e das demais marca??es (se houverem)
        g.setFont(new Font(g.getFont().getName(), g.getFont().getStyle()+1, g.getFont().getSize()));
        FontMetrics fm2 = g.getFontMetrics();
        String nome = reducedString(getNome(), getRight() - getLeft() - 2, fm2);
        int tam_nome = fm2.stringWidth(nome);

        // The name baseline is twice the max ascent below the top, pushed down by the header
        // lines.
        g.drawString(nome, (getRight() + getLeft() - tam_nome) / 2, getTop() + (fm2.getMaxAscent() * 2) + posicao);

        posicao += line;

        //Imprime o namespace da classe
        if(noClasse.getNameSpace() != null){
           int posicaoNS = (getTop() + (fm2.getMaxAscent() * 2)) + (posicao - line) + 11;
           drawNamespace(g, nomeDir, noClasse.getNamespaceToString(), posicaoNS);
           posicao += line;
        }

        //Se os atributos forem exibidos...
        g.setFont(ft);
        FontMetrics fm3 = g.getFontMetrics();
        // When attributes are hidden, both division heights keep their previous values.
        if (mostraAtributos) {
            // The name divider sits 3 px below the header.
            alturaDivisoriaNome = posicao + 3;

            //Recalcula-se a alturaDivisoriaMetodos, no meio do espa?o abaixo da divisoria do nome
            alturaDivisoriaMetodos = alturaDivisoriaNome + ((getBottom() - (getTop() + alturaDivisoriaNome)) / 2);

            //Seta a cor das linhas e desenha a divisoria de atributos...
            g.setColor(getCorLinha());
            g.drawLine(getLeft(), getTop() + alturaDivisoriaNome, getRight(), getTop() + alturaDivisoriaNome);

            //Mostra os atributos...
            int posicao_refinar = drawAttributes(alturaDivisoriaMetodos, fm3, g, zoom);
            posicao += posicao_refinar;
        }

        //Se os m?todos forem exibidos...
        if (mostraMetodos) {
            //Seta a cor das linhas
            g.setColor(getCorLinha());

            //Desenha a linha divisoria dos m?todos
            g.drawLine(getLeft(), getTop() + alturaDivisoriaMetodos, getRight(), getTop() + alturaDivisoriaMetodos);

            //Mostra os m?todos...
            int posicao_refinar = drawMethods(alturaDivisoriaMetodos, fm3, g, zoom);
            posicao += posicao_refinar;
        }

        // Handles are drawn only for the selected node.
        if (isSelected()) {
            g.setColor(Color.black);
            drawHandles(g, zoom);
        }
    }

    @Override
    public NoPadrao novoClone(Point topLeft, NoSemantico novoNoSemantico) {
        // The copy is built like a new node, with default sizes and a new anchor, not the heights
        // of this one.
        return new LexicoClasse(topLeft, novoNoSemantico);
    }

    /**
     * @return Returns the mostraAtributos.
     */
    public boolean isMostraAtributos() {
        return mostraAtributos;
    }

    /**
     * @param mostraAtributos The mostraAtributos to set.
     */
    public void setMostraAtributos(boolean mostraAtributos) {
        this.mostraAtributos = mostraAtributos;
    }

    /**
     * @return Returns the mostraMetodos.
     */
    public boolean isMostraMetodos() {
        return mostraMetodos;
    }

    /**
     * @param mostraMetodos The mostraMetodos to set.
     */
    public void setMostraMetodos(boolean mostraMetodos) {
        this.mostraMetodos = mostraMetodos;
    }
}
