package br.melvetro.cos.lens.odyssey.components.windows;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Janela de abertura do Odyssey: exibe a imagem de apresentação no centro
 * da tela enquanto o ambiente é inicializado.
 */
public class SplashWindow extends JWindow {

    /**
     * Monta a janela com a imagem de apresentação, centralizada na tela.
     */
    public SplashWindow() {
        super();
        JLabel imagem = new JLabel(new ImageIcon(Icone.getInstancia().getImagem(Icone.SPLASH)));
        imagem.setBorder(BorderFactory.createLineBorder(Color.black));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(imagem, BorderLayout.CENTER);
        // pack has to come first: setLocationRelativeTo(null) needs the final size to centre the
        // window on the screen.
        pack();
        setLocationRelativeTo(null);
    }
}
