/*
 * Edits the text offsets of a diagram link through four integer fields, two for the source end and
 * two for the target end. copiaDadosEdicao fills the fields from an ArestaPadrao.
 * capturaDadosEdicao parses the fields and writes them back in pairs, distance together with
 * space, for each end.
 */
package br.melvetro.cos.lens.odyssey.presentation.generic;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoLexico;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.ObjetoDiagramacao;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Lexical link node editing panel.<br>
 * This panel deals with edits regarding link's text displacement.<br>
 * 
 */
public class PainelEdicaoLexicoLigacao extends PainelEdicaoLexico {

  /**
   * Source-end pair, holding the text distance and the text-to-edge space as typed digits; the
   * target pair below mirrors it.
   */
  private JTextField edSDist = new JTextField(3);
  private JTextField edSEspaco = new JTextField(3);

  private JTextField edTDist = new JTextField(3);
  private JTextField edTEspaco = new JTextField(3);

  public PainelEdicaoLexicoLigacao() {

    setLayout(new BorderLayout());
    // The 4 and 2 match the four label-field rows laid out in two columns.
    JPanel aux = new JPanel(new FlexGridLayout(4, 2, 10, 10));
    aux.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.gray), "Adjust Distances"));
    aux.add(new JLabel("Source-Text Distance "));
    aux.add(edSDist);
    aux.add(new JLabel("Source Text-Edge Space"));
    aux.add(edSEspaco);
    aux.add(new JLabel("Target-Text Distance"));
    aux.add(edTDist);
    aux.add(new JLabel("Target Text-Edge Space"));
    aux.add(edTEspaco);
    add(BorderLayout.NORTH, aux);
  }

  //
  // interface PainelEdicaoLexico
  //

  public void copiaDadosEdicao(ObjetoDiagramacao objetoDiagramacao) {

    ArestaPadrao aresta = (ArestaPadrao) objetoDiagramacao;

    // The ints are boxed only to turn them into text, so a distance of 12 shows as "12".
    edSDist.setText(new Integer(aresta.getSourceTextDistance()).toString());
    edSEspaco.setText(new Integer(aresta.getSourceTextSpace()).toString());
    edTDist.setText(new Integer(aresta.getTargetTextDistance()).toString());
    edTEspaco.setText(new Integer(aresta.getTargetTextSpace()).toString());
  }

  public boolean capturaDadosEdicao(ObjetoDiagramacao objetoDiagramacao) {

    ArestaPadrao aresta = (ArestaPadrao) objetoDiagramacao;

    // Each end is set by one call that takes the distance first and the space second. new Integer
    // parses the text, so an empty or non-numeric field throws NumberFormatException. If a source
    // value fails to parse, the target end is not written either.
    aresta.setOriginTextDistance(new Integer(edSDist.getText()).intValue(), new Integer(
        edSEspaco.getText()).intValue());
    aresta.setTargetTextDistance(new Integer(edTDist.getText()).intValue(), new Integer(
        edTEspaco.getText()).intValue());

    return true;
  }

}
