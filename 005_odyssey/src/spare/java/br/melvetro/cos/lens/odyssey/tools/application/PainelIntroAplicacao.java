/*
 * Shows a welcome text above two radio buttons in one ButtonGroup, which lets the user pick how an
 * application is instantiated. The panel listens to its own buttons and records the choice as an
 * int in tipo, which getTipoInstanciacao returns. The value 0 means from scratch and 1 means based
 * on the domain model.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

public class PainelIntroAplicacao extends JPanel implements ActionListener {

	/**
	 * Java initializes this to 0, which matches cbCompleta being selected at start. Reading it
	 * before any click therefore gives 0.
	 */
	private int tipo;
	private JRadioButton cbCompleta;
	private JRadioButton cbRelativa;

	/**
	 * A setup failure is only printed, so the panel may show without its controls.
	 */
	public PainelIntroAplicacao() {
		try {
			initSwing();
		} catch (Exception ex) {
			System.err.println("Exception raised in PainelIntroAplicacao: "
					+ ex.getMessage());
		}
	}

	private void initSwing() {
		setLayout(new BorderLayout());
		setBackground(Color.white);
		String prefixo = new String();

		JTextArea area = new JTextArea();
		area.setMargin(new Insets(5, 10, 5, 5));
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setEditable(false);
		area.setFont(new Font("Verdana", Font.BOLD, 14));
		String mensagem = prefixo
				+ "Welcome to Application Instantiation Wizard!\n\n";
		area.append(mensagem
				+ "Please, select the type of instantiation and click Next.\n");

		// Grouping the buttons means selecting one deselects the other, so at most one choice is
		// active at a time.
		ButtonGroup grupoInstanciacao = new ButtonGroup();
		cbCompleta = new JRadioButton(
				"Create a new application from scratch.", true);
		cbCompleta.setBackground(Color.white);
		cbCompleta.addActionListener(this);
		cbRelativa = new JRadioButton(
				"Create a new application based on domain model.", false);
		cbRelativa.setBackground(Color.white);
		cbRelativa.addActionListener(this);
		grupoInstanciacao.add(cbCompleta);
		grupoInstanciacao.add(cbRelativa);

		JPanel pnInstanciacao = new JPanel();
		pnInstanciacao.setFont(new Font("Verdana", Font.PLAIN, 10));
		pnInstanciacao.setLayout(new BoxLayout(pnInstanciacao,
				BoxLayout.X_AXIS));
		pnInstanciacao.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), "Instantiation Type"));
		pnInstanciacao.setBackground(Color.white);
		// Despite its name, this is a vertical box, so the two buttons stack. The 15-pixel rigid
		// area added before it indents them inside the horizontal panel.
		Box hbox = Box.createVerticalBox();
		hbox.add(cbCompleta);
		hbox.add(cbRelativa);
		pnInstanciacao.add(Box.createRigidArea(new Dimension(15, 0)));
		pnInstanciacao.add(hbox);

		add("North", area);
		add(pnInstanciacao);
	}

	/**
	 * Events from any other source leave tipo unchanged.
	 */
	public void actionPerformed(ActionEvent evento) {
		Object src = evento.getSource();
		// 0 = from scratch, 1 = based on the domain model
		if (src == cbCompleta) {
			tipo = 0;
		} else if (src == cbRelativa) {
			tipo = 1;
		}
	}

	public int getTipoInstanciacao() {
		return tipo;
	}
}
