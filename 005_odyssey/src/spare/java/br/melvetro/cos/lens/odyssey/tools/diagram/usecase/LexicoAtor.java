/*
 * Paints a node as a stick figure sized from its bounds, with the semantic object's name and an
 * optional stereotype written beneath it, followed by the namespace. Text is drawn first, then the
 * head, body, arms and legs, and finally handles when the node is selected.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.usecase;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.usecase.NoAtor;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoAtor extends NoPadrao{
  
  public LexicoAtor(){
    this(null,null);
  }
  
  public LexicoAtor(Point ponto, NoSemantico semantica){
    super(ponto,semantica);
    // Sets a minimum of 50 by 100, which keeps the figure's thirds and head radius from
    // collapsing.
    this.setMinimumSize(50,100);
  }
  
  public void draw(Graphics g,double zoom,String namespace) {
    
    NoAtor semantica = (NoAtor) getSemantic ();
    
    FontMetrics metricas = g.getFontMetrics();
    int alturaLinha = metricas.getHeight();
    String nome;
    int tamNome, tamEsteriotipo;
    
    int raio;
    
    g.setColor(getCorTexto());
    
    // Labels may be up to twice the node width, so they can extend past the figure on both sides.
    int tamMaxTexto = 2*(getRight()-getLeft());
    
    nome = reducedString(semantica.getNome(),tamMaxTexto,metricas);
    tamNome = metricas.stringWidth(nome);

    int offset=0;
    // The name's baseline sits on the node's bottom edge, so the text hangs just below the figure;
    // the stereotype is placed one maximum ascent lower.
    g.drawString(nome,(getRight()+getLeft()-tamNome)/2,getBottom()+offset);
    offset+=metricas.getMaxAscent();
    
    String esteriotipo = semantica.getEsteriotipo();
    
    if (!esteriotipo.equals("")){
        
        esteriotipo ="<< "+ esteriotipo +" >>";
        
        nome = reducedString(esteriotipo,tamMaxTexto,metricas,">>".length());
        tamEsteriotipo = metricas.stringWidth(nome);
        
        g.drawString(nome,(getRight()+getLeft()-tamEsteriotipo)/2,getBottom() + offset);
    }
    // The namespace starts 11 pixels below the last text baseline, whether or not a stereotype was
    // drawn.
    int prenome = getBottom() + offset + 11;
    drawNamespace (g, namespace, semantica.getNamespaceToString(), prenome);
    
    // o boneco ocupa a altura do no menos uma linha de texto, em tercos
    int terco = (getBottom()-getTop()-alturaLinha)/3;
    
    int largura;
    
    int deslocamentoBracos;
    
    int comprimentoExtremidades;
    
    // Half the node width, used both as the horizontal centre offset and as a cap on limb length.
    largura= (getRight()-getLeft())/2;
    
    // Worked case for 50 by 100 with line height 16: terco = (100-16)/3 = 28, largura = 25, raio =
    // min(28,25)/2 = 12, so the head is 24 pixels across.
    raio=Math.min(terco,largura)/2;
    
    
    g.setColor(getCorFundo());
    g.fillOval(getLeft()+largura-raio,getTop(),(raio *2),(raio *2));
    
    g.setColor(getCorLinha());
    g.drawOval(getLeft()+largura-raio,getTop(),(raio *2),(raio *2));
    
    // Arms start this far below the head, here (28-12)*2/5 = 6 pixels.
    deslocamentoBracos= (terco-raio)*2/5;
    
    // The body runs from the bottom of the head down to two thirds, here top+24 to top+56.
    g.drawLine(getLeft()+largura,getTop()+ (raio *2),getLeft()+largura,getTop()+ (terco *2));
    
    
    // Limb reach is three head radii capped at half the width, so limbs never leave the node
    // sideways; here min(25,36) = 25.
    comprimentoExtremidades=Math.min(largura,3*raio);
    
    // Both arms start at the same shoulder point and drop two more offsets to their ends, here
    // from top+30 to top+42.
    g.drawLine(getLeft()+largura,getTop()+ (raio *2)+deslocamentoBracos,getLeft()+largura+comprimentoExtremidades,getTop()+ (raio *2) + (deslocamentoBracos*3));
    g.drawLine(getLeft()+largura,getTop()+ (raio *2)+deslocamentoBracos,getLeft()+largura-comprimentoExtremidades,getTop()+ (raio *2) + (deslocamentoBracos*3));
    // Both legs go from the body's end at two thirds down to three thirds, here top+56 to top+84,
    // leaving one line of height for text.
    g.drawLine(getLeft()+largura,getTop()+ (terco *2),getLeft()+largura+comprimentoExtremidades,getTop()+ (terco *3));
    g.drawLine(getLeft()+largura,getTop()+ (terco *2),getLeft()+largura-comprimentoExtremidades,getTop()+ (terco *3));
    
    if (isSelected ()) {
      g.setColor(Color.black);
      drawHandles(g,zoom);
    }
  }
  
  public NoPadrao novoClone (Point ponto, NoSemantico no) {
    return new LexicoAtor(ponto,no);
  }
}
