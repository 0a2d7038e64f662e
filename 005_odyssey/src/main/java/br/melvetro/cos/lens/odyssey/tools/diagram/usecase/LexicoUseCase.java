/*
 * Paints a node as an outlined, filled oval with a vertically centred stack of centred text lines
 * inside it: an optional stereotype, the node name, an optional XOR group, an optional marker and
 * a variability marker. The number of lines is counted first, from the same conditions the drawing
 * steps use, so the block can be centred before any text is placed. The namespace is drawn below
 * the centre and handles are added when the node is selected.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.usecase;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoUseCase extends NoPadrao{
  
  public LexicoUseCase(){
    this(null,null);
  }
  
  public LexicoUseCase(Point ponto, NoSemantico semantica){
    super(ponto,semantica);
  }
  
  /**
   * Assumes the semantic object is a NoUseCase; the cast fails for any other type.
   */
  public void draw(Graphics g, double zoom,String namespace) {
    
    NoUseCase semantica = (NoUseCase) getSemantic ();
    FontMetrics metricas = g.getFontMetrics ();
    int alturaLinha = metricas.getHeight ();
    String nome;
    int tamNome;
    // dp starts at 1 for the name line, which is always drawn, and deslocamento will hold the
    // running vertical offset from the top.
    int deslocamento=0,dp=1;
    
    
    // Each test below adds one line for an item that will be drawn, so the text block height
    // matches what is painted.
    if(!semantica.getEsteriotipo().equals(""))
      dp++;
    if (semantica.getXor()!=null && !semantica.getXor().replaceAll(" ","").equals(""))
      dp++;
    if (!semantica.isMandatory())
      dp++;
    if (semantica.getTipoVariabilidade() != 0)
      dp++;
    
    // Centres the block; for example a 60-pixel-high node with line height 15 and three lines
    // gives (60-45)/2 = 7, so the first baseline is at top+7+15 = top+22.
    deslocamento += (getBottom()-getTop()-(dp)*alturaLinha)/2;
    
    
    g.setColor(getCorFundo());
    // The fill is inset by one pixel so the outline drawn next sits on the border without the fill
    // covering it.
    g.fillOval(getLeft ()+1, getTop()+1, getRight()-getLeft ()-1,getBottom() - getTop() -1);
    g.setColor (getCorLinha ());
    
    g.drawOval(getLeft (),getTop(),getRight() -getLeft (), getBottom() - getTop());
    
    g.setColor(getCorTexto());
    
    
    String esteriotipo = semantica.getEsteriotipo();
    if(!esteriotipo.equals ("")){
        esteriotipo="<< "+esteriotipo+" >>";
        // The stereotype is wrapped in markers first, then shortened to the node width before
        // being centred horizontally.
        nome = reducedString(esteriotipo,getRight()-getLeft (),metricas,">>".length());
        tamNome = metricas.stringWidth(nome);
        g.drawString(nome,(getRight()+getLeft()-tamNome)/2,getTop()+deslocamento+alturaLinha);
        deslocamento+= alturaLinha;
    }
    
    // The name comes from the node itself, not from the semantic object, and is cut to the oval's
    // width.
    nome = reducedString(getNome(),getRight()-getLeft(),metricas);
    tamNome = metricas.stringWidth(nome);
    g.drawString(nome,(getRight()+getLeft()-tamNome)/2,getTop()+deslocamento+alturaLinha);
    deslocamento+= alturaLinha;
    
    // A XOR value made only of spaces is treated as empty, matching the line count above.
    if (semantica.getXor()!=null && !semantica.getXor().replaceAll(" ","").equals("")){
      nome = reducedString(new String("<<XOR "+semantica.getXor()+">>"),getRight()-getLeft(),metricas,">>".length());
      tamNome = metricas.stringWidth(nome);
      g.drawString(nome,(getRight()+getLeft()-tamNome)/2,getTop()+deslocamento+alturaLinha);
      deslocamento+= alturaLinha;
    }
    
    if (!semantica.isMandatory()){
      nome = new String("<<optional>>");
      tamNome = metricas.stringWidth(nome);
      g.drawString(nome,(getRight()+getLeft()-tamNome)/2,getTop()+deslocamento+alturaLinha);
      deslocamento+= alturaLinha;
    }
    
    
    // Only values 1 and 2 draw a marker, each on its own line below the others.
    if (semantica.getTipoVariabilidade()==1){
      nome = new String("<<variant>>");
      tamNome = metricas.stringWidth(nome);
      g.drawString(nome,(getRight()+getLeft()-tamNome)/2,getTop()+deslocamento+alturaLinha);
      deslocamento+= alturaLinha;
    }
    
    if (semantica.getTipoVariabilidade()==2){
      nome = new String("<<variation point>>");
      tamNome = metricas.stringWidth(nome);
      g.drawString(nome,(getRight()+getLeft()-tamNome)/2,getTop()+deslocamento+alturaLinha);
      deslocamento+= alturaLinha;
    }
    
    // The namespace baseline sits below the vertical centre by the font's maximum ascent plus 11
    // pixels.
    int prenome = (this.getTop()+this.getBottom())/2 + metricas.getMaxAscent() + 11;
    drawNamespace (g, namespace, semantica.getNamespaceToString(), prenome);
    if (isSelected ()) {
      g.setColor(Color.black);
      drawHandles(g,zoom);
    }
  }
  
  /**
   * Returns a new node of this same class at the given point with the given semantic object.
   */
  public NoPadrao novoClone (Point ponto, NoSemantico no) {
    return new LexicoUseCase(ponto,no);
  }
}
