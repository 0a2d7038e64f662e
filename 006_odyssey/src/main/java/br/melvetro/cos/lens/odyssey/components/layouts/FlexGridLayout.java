/*
 * Lays out a container's components in a grid filled row by row, where each column is as wide as
 * its widest component and each row as tall as its tallest. The column and row counts come from
 * the constructor, or from the component count when one of them is zero. descobreTamanho answers
 * both the preferred and the minimum size queries. layoutContainer repeats the same measurement on
 * preferred sizes, then stretches or shrinks only the columns and rows whose bits are clear in the
 * fixcols and fixrows masks.
 */
package br.melvetro.cos.lens.odyssey.components.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

public class FlexGridLayout implements LayoutManager, Serializable {

    /**
     * Zero lets cols, or the component count, decide the row count.
     */
    private int rows;
    private int cols;
    /**
     * Gap added beside each column; both longer constructors route their vgap argument here.
     */
    private int colspace;
    /**
     * Gap added beside each row, taken from the hgap argument.
     */
    private int rowspace;
    /**
     * Bit mask in which bit i set keeps column i at its measured width; shifts wrap at 32, so only
     * columns 0 to 31 are distinct.
     */
    private int fixcols;
    private int fixrows;

    public FlexGridLayout(int rows, int cols) {
        this(rows, cols, 0, 0, 0, 0);
    }

    /**
     * Through the six-argument form, the third argument ends up in colspace and the fourth in
     * rowspace.
     */
    public FlexGridLayout(int rows, int cols, int vgap, int hgap) {
        this(rows, cols, hgap, vgap, 0, 0);
    }

    public FlexGridLayout(int rows, int cols, int hgap, int vgap,
                          int fixrows, int fixcols) {
        this.rows = rows;
        this.cols = cols;
        this.colspace = vgap;
        this.rowspace = hgap;
        this.fixrows = fixrows;
        this.fixcols = fixcols;
    }

    /**
     * Nothing is tracked per component; every pass reads the container's children in index order.
     */
    @Override
	public void addLayoutComponent(String nome, Component comp) { }

    @Override
	public void removeLayoutComponent(Component comp) { }

    /**
     * A nonzero cols wins. Otherwise, with rows set, the count is the components divided by rows,
     * rounded up: 5 components in 2 rows give 3. With neither set, there is one column per component.
     */
    private int numeroColunas(Container target){
    	if (cols!=0) return cols;
    	int total=target.getComponentCount();
    	if (rows!=0) return (total+rows-1)/rows;
    	return total;
    }
    
    /**
     * Mirrors numeroColunas for rows, with the same rounding: 5 components in 2 columns give 3.
     */
    private int numeroLinhas(Container target){
    	if (rows!=0) return rows;
       	int total=target.getComponentCount();
    	if (cols!=0) return (total+cols-1)/cols;
    	return total;
    }
    
    /**
     * Uses preferred sizes when preferido is true, else minimum sizes. Example: columns of 50 and
     * 30 with colspace 5 and rowspace 2 give width 2 + 55 + 35 = 92 before insets.
     */
    public Dimension descobreTamanho(Container target, boolean preferido) {
        // qtde de colunas e linhas
    	int lin=numeroColunas(target);
    	// From here lin counts columns and col counts rows.
    	int col=numeroLinhas(target);
        int nmembros = target.getComponentCount();
		int[] tamanhosDasColunas = new int[lin];
		int[] tamanhosDasLinhas =  new int[col];
        for (int i = 0 ; i < lin; i++) {
            tamanhosDasColunas[i] = 0;
        }
        for (int i = 0 ; i < col; i++) {
            tamanhosDasLinhas[i] = 0;
        }
        for(int i = 0; i < nmembros; i++){
            Component m = target.getComponent(i);
            Dimension d = preferido
               ? m.getPreferredSize()
               : m.getMinimumSize();
            // Row-major placement: with 3 columns, component 4 lands in column 1 of row 1.
            int colm = i % lin;
            int linim = i / lin;
            tamanhosDasColunas[colm] = Math.max(d.width, tamanhosDasColunas[colm]);
            tamanhosDasLinhas[linim] = Math.max(d.height, tamanhosDasLinhas[linim]);
        }
        // Width starts at rowspace and height at colspace. An empty container with no counts has
        // no tracks, so it measures just these gaps plus insets.
        Dimension retorno = new Dimension(rowspace, colspace);
        for (int colm = 0 ; colm < lin; colm++) {
            retorno.width += tamanhosDasColunas[colm] + colspace;
        }
        for (int i = 0 ; i < col; i++) {
            retorno.height += tamanhosDasLinhas[i] + rowspace;
        }
        Insets insets = target.getInsets();
        retorno.width += insets.left + insets.right;
        retorno.height += insets.top + insets.bottom;
        return retorno;
    }

    @Override
	public Dimension preferredLayoutSize(Container target) {
        return descobreTamanho(target, true);
    }

    @Override
	public Dimension minimumLayoutSize(Container target) {
        return descobreTamanho(target, false);
    }

    /**
     * A row is flexible unless its bit is set; fixrows 5 (bits 0 and 2) fixes rows 0 and 2.
     */
    private boolean linhaFlexivel(int i){
        return (fixrows & (1 << i)) == 0;
    }
    
    private boolean colunaFlexivel(int i){
        return (fixcols & (1 << i)) == 0;
    }


    /**
     * Fixed tracks keep their preferred size and are subtracted from the leftover space. Flexible
     * tracks share what remains in proportion to their preferred sizes.
     */
    @Override
	public void layoutContainer(Container target)  {
    	int lin=numeroColunas(target);
    	int col=numeroLinhas(target);
        // descobre insets
        Insets insets = target.getInsets();
        // altura e largura disponiveis para os componentes
        int altura = target.getBounds().height -insets.top-insets.bottom;
        int largura = target.getBounds().width -insets.left-insets.right;
        // altura e largura descontando a coisa com os gaps
        int alturasobra = altura - (col + 1) * rowspace;
        // Space left after a gap before, between and after every column; the next loop also
        // removes fixed columns, leaving the width for the flexible ones.
        int largurasobra = largura - (lin + 1) * colspace;
        int nmembros = target.getComponentCount();
		int[] tamanhosDasColunas = new int[lin];
		int[] tamanhosDasLinhas =  new int[col];
        for (int i = 0 ; i < lin; i++) {
            tamanhosDasColunas[i] = 0;
        }
        for (int i = 0 ; i < col; i++) {
            tamanhosDasLinhas[i] = 0;
        }
        // calcula area ocupada pelos componentes, preenche acima
        for(int i = 0; i < nmembros; i++){
            Component m = target.getComponent(i);
            Dimension d = m.getPreferredSize();
            int colm = i % lin;
            int linim = i / lin;
            tamanhosDasColunas[colm] = Math.max(d.width, tamanhosDasColunas[colm]);
            tamanhosDasLinhas[linim] = Math.max(d.height, tamanhosDasLinhas[linim]);
        }
		int larguraLivre=0,alturaLivre=0;
		for (int colm = 0 ; colm < lin; colm++) {
			if (colunaFlexivel(colm)) larguraLivre+=tamanhosDasColunas[colm];
			else largurasobra-=tamanhosDasColunas[colm];
		}
		for (int li = 0 ; li < col; li++) {
			if (linhaFlexivel(li)) alturaLivre+=tamanhosDasLinhas[li];
			else alturasobra-=tamanhosDasLinhas[li];
		}
		// proporcao antojada de preenchimento
		double proplarg=largurasobra/(double)larguraLivre; 
		// Example: 300 px left for flexible columns whose preferred widths total 200 gives
		// proplarg 1.5, so a 120 px column becomes 180.
		double propalt=alturasobra/(double)alturaLivre;
		// posiciona os componentes na tela
        int xm = insets.left+colspace;
        int ym = insets.top+rowspace;
        for (int i = 0 ; i < nmembros; i++) {
            Component m = target.getComponent(i);
            int colm = i % lin; // coluna do componente
            int linim = i / lin; // linha do componente
            int larm, alm; // largura e altura do componente na celula
            // A hidden component is not moved, but its cell still advances the cursor below.
            if (m.isVisible()) {
                Dimension d = m.getPreferredSize();
                if (colunaFlexivel(colm)) larm=(int)(tamanhosDasColunas[colm]*proplarg);
                else larm=tamanhosDasColunas[colm];
                // A flexible row scales the component's own preferred height, while a fixed row
                // uses the row's measured height.
                if (linhaFlexivel(linim)) alm=(int)(d.height*propalt);
                else alm=tamanhosDasLinhas[linim];
                m.setBounds(xm, ym, larm, alm);
            }
            else{
            	larm=0;
	            alm=0;
            }
            // After the last column, the cursor drops by the row height (scaled if flexible) and
            // returns to the left edge; otherwise it moves right by the column width. Each step is
            // truncated to int after adding the gap.
            if (colm == (lin - 1)) {
				if (linhaFlexivel(linim)) ym+=(int)(tamanhosDasLinhas[linim]*propalt+rowspace);
				else ym+=tamanhosDasLinhas[linim]+rowspace;
				xm = insets.left + colspace;
            }else{
				if (colunaFlexivel(colm)) xm+=(int)(tamanhosDasColunas[colm]*proplarg+colspace);
				else xm+=tamanhosDasColunas[colm]+colspace;
            }
        }
    }

}
