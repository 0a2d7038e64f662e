/*
 * Draws a class-diagram association edge: the inherited line first, then, for each connected end,
 * a navigability arrow, a diamond picked by the end's type code, and a text label. All end data is
 * read from the semantic object cast to LigAssociacao, so this edge must carry that semantic type.
 * Source and target ends follow identical steps with their own getters and text positions.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoAssociacao extends ArestaPadrao
{
    /** Creates new LexicoAssociacao */
    public LexicoAssociacao()
    {
        // Selects the five-argument parent constructor with every argument null.
        super(null, null, null, null, null);
    }

    /** Creates new LexicoAssociacao */
    public LexicoAssociacao(NoPadrao origem, NoPadrao alvo, LigacaoSemantica lig)
    {
        super(origem, alvo,lig);
    }
    
    /** Creates new LexicoAssociacao */
    public LexicoAssociacao(NoPadrao origem, NoPadrao alvo, Point pontoOrigem, Point pontoDestino, LigacaoSemantica lig)
    {
        super(origem, alvo, pontoOrigem, pontoDestino, lig);
    }

    /**     
     *  Paint the association line, then the adornments and labels
     *  of each connected end.
     */
    public void draw(Graphics g, double scale, String nome)
    {
        // The parent paints the line first, so the end decorations drawn next sit on top of it.
        super.draw(g, scale, nome);
        
        LigAssociacao relSemantica = (LigAssociacao) getSemantic();
        
        // An end is decorated only while attached to a node; a dangling end gets no arrow, diamond
        // or label.
        if(getConnectSource() != null)
            drawSourceEnd(g, scale);

        if(getConnectTarget() != null)
            drawTargetEnd(g, scale);
        
    }     
    
    /** 
     * Draw the source end of the line. 
     * 
     * @param g Graphics context to use for painting the line.
     * @param scale Current scaling factor. 
     */
    private void drawSourceEnd(Graphics g, double scale) {
        
        LigAssociacao lig = (LigAssociacao) getSemantic();
        
        if(lig.isNavegavelOrigem())
            drawOriginArrow(g, scale);
        
        // 1 = agregacao, 2 = composicao
        switch(lig.getTipoOrigem())
        {           
            // Type 1 passes white then black, type 2 black twice; any other type code draws no
            // diamond.
            case 1:
                drawSourceAggregation(g, scale, Color.white, Color.black);                
                break;
                
            case 2:
                drawSourceAggregation(g, scale, Color.black, Color.black);
                break;
        }
        
        // Label order is multiplicity, then visibility with role, then a changeability line; e.g.
        // multiplicity "1", role "dono", visibility text "+" and changeability 2 give "1 +
        // dono\n{addOnly}". Visibility shows only with a role, and an empty multiplicity leaves a
        // leading space.
        String nomeFinal = ""; 
        
        // equals is called on the getter results, so multiplicity and role must not be null.
        if(lig.getMultiplicidadeOrigem().equals("") == false)
            nomeFinal += lig.getMultiplicidadeOrigem();     
        
        String visibilidade = lig.getVisibilidadeOrigemToString();       
        if(lig.getPapelOrigem().equals("") == false)
            nomeFinal += (" " + visibilidade + " " + lig.getPapelOrigem());           
        
        // Changeability 2 adds {addOnly} and 1 adds {frozen} on a new line; other values add
        // nothing.
        if(lig.getChangeabilityOrigem() == 2)
            nomeFinal += ("\n{addOnly}");
        else
            if (lig.getChangeabilityOrigem() == 1)
                nomeFinal += ("\n{frozen}");
        
        drawText(nomeFinal, this.getSource(), this.getSourceTextDistance(), this.getSourceTextSpace(), g);
    } 
    
    /** 
     * Draw the target end of the line. 
     * 
     * @param g Graphics context to use for painting the line.
     * @param scale Current scaling factor. 
     */
    private void drawTargetEnd(Graphics g, double scale) 
    {        
        // Same steps and label rules as the source end, using the target-side getters.
        LigAssociacao lig = (LigAssociacao) getSemantic();
        
        if(lig.isNavegavelDestino())
            drawTargetArrow(g, scale);
        
        // 1 = agregacao, 2 = composicao
        switch(lig.getTipoDestino())
        {
            case 1:
                drawTargetAggregation(g, scale, Color.white, Color.black);                
                break;
                
            case 2:
                drawTargetAggregation(g, scale, Color.black, Color.black);
                break;
        }

        String nomeFinal = ""; 
        
        if(lig.getMultiplicidadeDestino().equals("") == false)
            nomeFinal+=lig.getMultiplicidadeDestino();
            
        String visibilidade = lig.getVisibilidadeDestinoToString();
        
        if(lig.getPapelDestino().equals("") == false)
            nomeFinal+=" " + visibilidade + " " + lig.getPapelDestino();
        
        if(lig.getChangeabilityDestino() == 2)
            nomeFinal += ("\n{addOnly}");
        else
            if (lig.getChangeabilityDestino() == 1)
                nomeFinal += ("\n{frozen}");
        
        drawText(nomeFinal, this.getTarget(), this.getTargetTextDistance(), this.getTargetTextSpace(), g);
    }
    
    /**
     * Returns a new LexicoAssociacao built from the given ends, points and semantics, so copies
     * made through the ArestaPadrao type keep the association drawing.
     */
    public ArestaPadrao novoClone(NoPadrao origem, NoPadrao alvo, Point pontoOrigem, Point pontoDestino, LigacaoSemantica lig)
    {
    	return new LexicoAssociacao(origem,alvo,pontoOrigem, pontoDestino, lig) ;	
   	
    }
    
}
