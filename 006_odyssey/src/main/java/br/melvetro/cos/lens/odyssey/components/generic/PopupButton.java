/*
 * Shows a split button: a main JButton that carries the first action of a popup menu, and a narrow
 * toggle button that opens the menu listing every added action. Insert and remove calls change the
 * JPopupMenu and then call atualiza, which puts entry 0's action on the main button. When the menu
 * is empty, atualiza puts a placeholder carrying the default name and icon there instead and
 * disables the whole component. When the menu closes, the toggle's selected state is recomputed.
 */
package br.melvetro.cos.lens.odyssey.components.generic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Componente baseado em botão que possui como ação principal a primeira 
 * inserida já mostrada na tela e como ações secundárias as adicionais que 
 * são mostradas em um menu popup.
 */
public class PopupButton extends JComponent {

  private JButton botaoPrincipal = null;
  private JToggleButton botaoPopup = null;
  private JPopupMenu popup = null;
  private String nomeDefault = null;
  private Icon iconeDefault = null;
  private boolean mostraTextoComponente = false;

  /**
   * Constrói o componente, passado seu nome e ícone padrão.
   */
  public PopupButton(String nome, Icon icone, boolean mostraTexto) {
    super();
    nomeDefault = nome;
    iconeDefault = icone;
    mostraTextoComponente = mostraTexto;

    // Cria o botao principal
    botaoPrincipal = new JButton();
    botaoPrincipal.setRequestFocusEnabled(false);
    botaoPrincipal.setMargin(new Insets(0, 0, 0, 0));
    botaoPrincipal.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // JButton runs the action set through setAction on each click, so this listener adds no
        // behaviour of its own.
        trataBotaoPrincipalClique();
      }
    });

    // Cria o botão do popup.
    botaoPopup = new JToggleButton() {
      protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        trataBotaoPopupPintura((Graphics2D) g);
      }
    };
    // The arrow button is 13 pixels wide and takes its height from the main button, so both line
    // up in the BorderLayout row.
    botaoPopup.setPreferredSize(new Dimension(13, botaoPrincipal.getPreferredSize().height));
    botaoPopup.setRequestFocusEnabled(false);
    botaoPopup.setMargin(new Insets(0, 0, 0, 0));
    botaoPopup.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        trataBotaoPopupClique();
      }
    });

    // Cria o popup.
    popup = new JPopupMenu();
    popup.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        trataMenuPopupInvisivel();
      }

      public void popupMenuCanceled(PopupMenuEvent e) {
      }
    });

    // Inclui os botões.
    setLayout(new BorderLayout(0, 0));
    add(botaoPrincipal, BorderLayout.CENTER);
    add(botaoPopup, BorderLayout.EAST);

    // Inicia o componente.
    atualiza();
    setVisible(true);
  }

  private void atualiza() {
    if (popup.getComponentCount() == 0) {
      // The placeholder's actionPerformed does nothing, and the component is disabled right after,
      // so an empty menu offers nothing to click.
      botaoPrincipal.setAction(new AbstractAction(nomeDefault, iconeDefault) {
        public void actionPerformed(ActionEvent evt) {
        }
      });
      setEnabled(false);
    }
    else {
      // Entry 0 of the menu always becomes the main action, so pushAcao changes the main button
      // and addAcao does not, unless the menu was empty.
      botaoPrincipal.setAction((AbstractAction) getAcao(0));
      setEnabled(true);
    }
    // setAction copies the action's name and icon. These lines fill in the defaults only when the
    // action left them null.
    if (botaoPrincipal.getText() == null)
      botaoPrincipal.setText(nomeDefault);
    if (botaoPrincipal.getIcon() == null)
      botaoPrincipal.setIcon(iconeDefault);
    // The tooltip is the main action's name (the text may already be cleared when the same action
    // stays on the button). In icon-only mode the tooltip still shows the name.
    Object nomeAcao = botaoPrincipal.getAction().getValue(Action.NAME);
    botaoPrincipal.setToolTipText(nomeAcao != null ? (String) nomeAcao : nomeDefault);
    // Icon-only mode clears the text only after the tooltip is set, so the name remains visible on
    // hover.
    if (!mostraTextoComponente)
      botaoPrincipal.setText("");
  }

  public String getNome() {
    return nomeDefault;
  }


  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    botaoPrincipal.setEnabled(enabled);
    botaoPopup.setEnabled(enabled);
    // Enabling or disabling also hides any open menu, including on each atualiza call.
    popup.setVisible(false);
  }

  public void addAcao(Action a) {
    // Appends after the last entry (JPopupMenu.insert refuses a negative index).
    insertAcao(a, getNumeroAcoes());
  }

  public int getNumeroAcoes() {
    return popup.getComponentCount();
  }


  public void pushAcao(Action a) {
    insertAcao(a, 0);
  }

  public void insertAcao(Action a, int indice) {
    // JPopupMenu.insert wraps the action in a JMenuItem, which is why getAcao casts entries back
    // to JMenuItem.
    popup.insert(a, indice);
    atualiza();
  }

  public Action getAcao(int indice) {
    Action a = null;
    try {
      // An out-of-range index throws here; the exception is printed and the method returns null.
      a = ((JMenuItem) popup.getComponent(indice)).getAction();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return a;
  }

  public Action popAcao() {
    return removeAcao(0);
  }

  public Action removeAcao(int indice) {
    Action a = null;
    try {
      a = getAcao(indice);
      // If the index is bad, the exception is printed, null is returned, and atualiza still runs.
      popup.remove(indice);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    atualiza();
    return a;
  }

  public void removeAllAcoes() {
    popup.removeAll();
    atualiza();
  }

  private void trataBotaoPrincipalClique() {
    if (!isEnabled())
      return;
  }

  private void trataBotaoPopupPintura(Graphics2D g) {
    g.setColor(Color.black);
    // The triangle is centred in the clip bounds. Example: with a 13x24 clip, the half sizes are 6
    // and 12, giving the points (4,10), (6,12) and (8,10), a small arrow pointing down.
    int meiaLargura = g.getClipBounds().width / 2;
    int meiaAltura = g.getClipBounds().height / 2;
    int xPoly[] = {meiaLargura - 2, meiaLargura, meiaLargura + 2};
    int yPoly[] = {meiaAltura - 2, meiaAltura, meiaAltura - 2};
    g.drawPolygon(xPoly, yPoly, 3);
    g.fillPolygon(xPoly, yPoly, 3);
  }

  private void trataBotaoPopupClique() {
    if (!isEnabled())
      return;
    if (popup.isVisible())
      popup.setVisible(false);
    else
      popup.show(this, 0, getHeight());
  }

  private void trataMenuPopupInvisivel() {
    boolean selecionado = botaoPopup.getModel().isSelected();
    boolean pressed = botaoPopup.getModel().isPressed();
    // Example: selected true and pressed false gives XOR true, so the toggle becomes unselected.
    // Selected true and pressed true gives XOR false, so the toggle stays selected.
    botaoPopup.getModel().setSelected(!(selecionado ^ pressed));
  }

}
