/*
 * Edits a node's background, border and text colors. Each color is held as the background of a
 * swatch label. A button beside each swatch opens a modal dialog with a shared color chooser and,
 * when showDialog returns true, recolors that swatch. copiaDadosEdicao paints the swatches from a
 * NoPadrao, and capturaDadosEdicao copies the three swatch backgrounds back into it. A color
 * picked in the dialog therefore reaches the node only on capture.
 */
package br.melvetro.cos.lens.odyssey.presentation.generic;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoLexico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.ObjetoDiagramacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lexical node editing panel.<br>
 * This panel deals with edits regarding node's colors.<br>
 * 
 */
public class PainelEdicaoLexicoNo extends PainelEdicaoLexico {

  /**
   * All three buttons reuse this one chooser; it is set to the clicked swatch's color each time it
   * is shown.
   */
  private JColorChooser colorChooser;

  private JLabel edCorFundo;
  private JLabel edCorLinha;
  private JLabel edCorTexto;

  public PainelEdicaoLexicoNo() {
    setOpaque(true);

    colorChooser = new JColorChooser();

    // -------------------------------------
    // cores
    edCorFundo = new JLabel();
    // A JLabel paints its background only when opaque, and that background is the only visible
    // sign of the chosen color.
    edCorFundo.setOpaque(true);
    edCorFundo.setBorder(BorderFactory.createEtchedBorder());
    edCorFundo.setPreferredSize(new Dimension(200, 20));
    JButton bt2 = new JButton(Icone.getInstancia().getIcone("icones/genericos/edicao.gif"));
    bt2.setPreferredSize(new Dimension(20, 20));
    JPanel bra2 = new JPanel();
    bra2.add(edCorFundo);
    bra2.add(bt2);
    // Each button passes its own swatch, so the dialog edits only that row's color.
    bt2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        editaCor(edCorFundo);
      }
    });

    edCorLinha = new JLabel();
    edCorLinha.setOpaque(true);
    edCorLinha.setBorder(BorderFactory.createEtchedBorder());
    edCorLinha.setPreferredSize(new Dimension(200, 20));
    JButton bt3 = new JButton(Icone.getInstancia().getIcone("icones/genericos/edicao.gif"));
    bt3.setPreferredSize(new Dimension(20, 20));
    JPanel bra3 = new JPanel();
    bra3.add(edCorLinha);
    bra3.add(bt3);
    bt3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        editaCor(edCorLinha);
      }
    });

    edCorTexto = new JLabel();
    edCorTexto.setOpaque(true);
    edCorTexto.setBorder(BorderFactory.createEtchedBorder());
    edCorTexto.setPreferredSize(new Dimension(200, 20));
    JButton bt4 = new JButton(Icone.getInstancia().getIcone("icones/genericos/edicao.gif"));
    bt4.setPreferredSize(new Dimension(20, 20));
    JPanel bra4 = new JPanel();
    bra4.add(edCorTexto);
    bra4.add(bt4);
    bt4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        editaCor(edCorTexto);
      }
    });

    setLayout(new BorderLayout());
    JPanel aux = new JPanel(new FlexGridLayout(3, 2, 10, 10));
    aux.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
        "Color Properties"));
    aux.add(new JLabel("Choose Background: "));
    aux.add(bra2);
    aux.add(new JLabel("Choose Border Color: "));
    aux.add(bra3);
    aux.add(new JLabel("Choose Foreground: "));
    aux.add(bra4);
    // Added with no constraint, so the color group fills the center of the BorderLayout.
    add(aux);
  }

  //
  // interface PainelEdicaoLexico
  //

  public void copiaDadosEdicao(ObjetoDiagramacao objetoDiagramacao) {

    NoPadrao no = (NoPadrao) objetoDiagramacao;

    edCorFundo.setBackground(no.getCorFundo());
    edCorLinha.setBackground(no.getCorLinha());
    edCorTexto.setBackground(no.getCorTexto());
  }

  public boolean capturaDadosEdicao(ObjetoDiagramacao objetoDiagramacao) {

    NoPadrao no = (NoPadrao) objetoDiagramacao;

    // Reads back whatever the swatches hold, whether or not any color was changed.
    no.setCorFundo(edCorFundo.getBackground());
    no.setCorLinha(edCorLinha.getBackground());
    no.setCorTexto(edCorTexto.getBackground());

    return true;
  }

  //
  // utilidades
  //

  private void editaCor(JLabel cor) {

    // cria um diálogo com o seletor de cores
    OkBottomDialog dialog = new OkBottomDialog(getFrame(), "Choose Color", true, true);

    // The shared chooser is added to a fresh dialog on every call.
    dialog.addpanel(colorChooser);

    // Presetting the chooser makes it open on this swatch's color rather than on the last color
    // picked for another swatch.
    colorChooser.setColor(cor.getBackground());

    // The swatch changes only when showDialog returns true; otherwise it keeps its previous color.
    if (dialog.showDialog()) {
      cor.setBackground(colorChooser.getColor());
    }
  }

}
