/*
 * Edits a descriptive text object in a modal dialog. It has a Text tab holding a text area and a
 * border check box, followed by any tabs from the lexical representation stored under identifier
 * 100. The constructor fills the lexical panels first and then the text widgets from the object.
 * On ok, the text, the border flag and the lexical data are written back in that order, and the
 * edit is always accepted.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.windows;

import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoesLexicas;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoLexico;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoLexica;
import br.melvetro.cos.lens.odyssey.tools.diagram.generic.TextoDescritivo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class DlgEdicaoTextoDescritivo extends OkBottomDialog
{
	private TextoDescritivo textoDescritivo;
	private JTextArea       edTexto       = new JTextArea(5,5);
	private JCheckBox       cbDesenhaBorda= new JCheckBox("Show Border", true);

	public DlgEdicaoTextoDescritivo(javax.swing.JFrame parent,TextoDescritivo text)
	{
		super(parent, "Descriptive Text", true,true);
        textoDescritivo=text;
		
        JTabbedPane   panel     = new JTabbedPane();
        JScrollPane   textPanel = new JScrollPane(edTexto);
        textPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Text"));
        JPanel bordaPanel=new JPanel();
        bordaPanel.setLayout(new BorderLayout());
        // BorderLayout gives the check box only the bottom strip, while the scroll pane, added
        // without a constraint, fills the centre.
        bordaPanel.add(BorderLayout.SOUTH, cbDesenhaBorda);
        bordaPanel.add(textPanel);
        panel.addTab("Text", bordaPanel);
        
		// Uses the same fixed key 100 as capturaDadosLexicos; if no representation is registered
		// there, only the Text tab appears and nothing lexical is saved.
		RepresentacaoLexica represetadorLexico=
        (RepresentacaoLexica) FabricaRepresentacoesLexicas.getInstancia().getRepresentacao(100);
        if (represetadorLexico!=null)
        {
        	Enumeration listaPaineis=represetadorLexico.pegaEnumeracaoPaineis();
        	while (listaPaineis.hasMoreElements())
        	{
        		PainelEdicaoLexico paineTemporario=(PainelEdicaoLexico) listaPaineis.nextElement();
                panel.addTab(paineTemporario.getTitulo(),paineTemporario);
        	}

        	represetadorLexico.copiaDadosEdicao(textoDescritivo);
        }

		addpanel(panel);
		copiaDadosDescritivo();
	}

	protected void copiaDadosDescritivo()
	{
		edTexto.setText(textoDescritivo.getTexto());
		cbDesenhaBorda.setSelected(textoDescritivo.isDesenhaBorda());
	}

	protected void capturaDadosDescritivo()
	{
		textoDescritivo.setTexto(edTexto.getText());
		textoDescritivo.setDesenhaBorda(cbDesenhaBorda.isSelected());
	}

	protected void capturaDadosLexicos()
	{
		RepresentacaoLexica represetadorLexico=
		(RepresentacaoLexica) FabricaRepresentacoesLexicas.getInstancia().getRepresentacao(100);
		if (represetadorLexico!=null)
		    represetadorLexico.capturaDadosEdicao(textoDescritivo);
	}

	/**
	 * Never rejects the edit: both captures run unconditionally before returning true.
	 */
	public boolean ok()
	{
        capturaDadosDescritivo();
        capturaDadosLexicos();
		return true;
	}
}
