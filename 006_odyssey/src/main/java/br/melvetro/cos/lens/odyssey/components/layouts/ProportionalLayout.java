/*
 * Places the container's components side by side at full inner height. Each visible component gets
 * a fixed fraction of the width left after the gaps, and the three fractions from the constructor
 * are indexed by component position.
 */
package br.melvetro.cos.lens.odyssey.components.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

// TBA interface para pedir a proporcao....
public class ProportionalLayout implements LayoutManager{
    private float prop[];
    private int gap;

    public ProportionalLayout(float a, float b, float c, int gap){
        prop = new float[3];
        prop[0] = a;
        prop[1] = b;
        prop[2] = c;
        this.gap = gap;
    }

    @Override
	public void addLayoutComponent(String nome, Component comp) {
    }

    @Override
	public void removeLayoutComponent(Component comp) {
    }

    @Override
	public Dimension preferredLayoutSize(Container target) {
	// Always 400 by 150, whatever the children are; minimumLayoutSize returns the same size.
	return new Dimension(400, 150);
    }

    @Override
	public Dimension minimumLayoutSize(Container target) {
	return preferredLayoutSize(target);
    }

    @Override
	public void layoutContainer(Container target) {
	Insets insets = target.getInsets();
	int altura = target.getBounds().height - insets.top - insets.bottom;
	int largura = target.getBounds().width - insets.left - insets.right;
	int nmembros = target.getComponentCount();
	// Example: 3 components in width 310 with gap 5 leave 300, so fractions 0.5, 0.3 and 0.2 give
	// 150, 90 and 60.
	largura-=(nmembros-1)*gap;
	int x = insets.left;
        int y = insets.top;
	for(int i = 0; i < nmembros; i++){
	    Component m = target.getComponent(i);
	    int larg;
	    if(m.isVisible()){
		larg = (int)(largura*prop[i]);
		m.setBounds(x, y, larg, altura);
                m.repaint();
	    }
	    else larg = 0;
	    // A hidden component takes no width but still adds a gap.
	    x+=(larg + gap);
	}
    }
}
