package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.presentation.generic.PainelEdicaoLexicoNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.ObjetoDiagramacao;
import br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoClasse;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Painel que disponibiliza as opcoes de visao de metodos
 * e atributos de um item lexico do tipo classe.<br>
 * A classe eh composta por:<br>
 * <br>
 * <ul>
 * <li>Checkbox para permitir a exibicao dos atributos do
 * item lexico. Este checkbox tem o nome "chMostraAtributos"
 * e eh uma JCheckBox fixa.</li>
 * <li>Checkbox para permitir a exibicao dos metodos do item
 * lexico. Este checkbox tem o nome "chMostraMetodos" e eh
 * uma JCheckBox fixa.</li>
 * </ul>
 * @see PainelEdicaoLexicoNo
 * @see JPanel
 * @see FlexGridLayout
 * @see LexicoClasse
 * @see JCheckBox
 */
public class PainelEdicaoLexicoClasse extends PainelEdicaoLexicoNo
{
	public PainelEdicaoLexicoClasse()
	{
		// Both options start checked until copiaDadosEdicao loads the node's values.
		JPanel panel = new JPanel(new FlexGridLayout(1,2,5,5));
		chMostraAtributos = new JCheckBox("Show Attributes",true);
		chMostraMetodos = new JCheckBox("Show Methods",true);
		panel.add(chMostraAtributos);
		panel.add(chMostraMetodos);
		add(BorderLayout.SOUTH,panel);
	}
	public void copiaDadosEdicao(ObjetoDiagramacao od)
	{
		// The superclass loads the shared fields first. od must be a LexicoClasse, otherwise the
		// cast throws ClassCastException.
		super.copiaDadosEdicao(od);
		LexicoClasse lc = (LexicoClasse)od;
		chMostraAtributos.setSelected(lc.isMostraAtributos());
		chMostraMetodos.setSelected(lc.isMostraMetodos());
	}
	public boolean capturaDadosEdicao(ObjetoDiagramacao od)
	{
		// The superclass result is not used; this method always returns true.
		super.capturaDadosEdicao(od);
		LexicoClasse lc = (LexicoClasse)od;
		lc.setMostraAtributos(chMostraAtributos.isSelected());
		lc.setMostraMetodos(chMostraMetodos.isSelected());
		return true;
	}
	private JCheckBox chMostraAtributos, chMostraMetodos;
}
