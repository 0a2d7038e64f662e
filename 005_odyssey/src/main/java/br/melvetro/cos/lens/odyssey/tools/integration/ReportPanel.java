/*
 * Confirmation page of the integration wizard. It shows the components to install and to remove
 * side by side in the top half, with the explanation lines in the bottom half, under a fixed
 * welcome text.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ReportPanel extends JPanel
{
	private JList installList;
	private JList removeList;
	private JList explanationList;

	public ReportPanel(Collection installComponents, Collection removeComponents,
					   Collection explanations)
	{
		super(new BorderLayout());
		JTextArea titleArea = new JTextArea();
		titleArea.setMargin(new Insets(5, 10, 5, 5));
		titleArea.setLineWrap(true);
		titleArea.setWrapStyleWord(true);
		titleArea.setEditable(false);
		titleArea.setFont(new java.awt.Font("Verdana", Font.BOLD, 14));
		titleArea.append("Welcome to the Component Integration Wizard!\n\n");
		titleArea.append("Please, confirm your actions by clicking Next.\n");
		// Each list is built from a toArray snapshot, so later changes to the passed collections
		// are not shown, and items are displayed through their toString.
		installList = new JList(installComponents.toArray());
		installList.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), "Components to be installed:"));
		removeList = new JList(removeComponents.toArray());
		removeList.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), "Components to be removed:"));
		explanationList = new JList(explanations.toArray());
		explanationList.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), "Detailed explanation:"));

		// A 1x2 grid gives the install and remove lists equal width, and the outer 2x1 grid gives
		// that pair and the explanations equal height.
		JPanel listPane = new JPanel(new GridLayout(1, 2));
		listPane.setBackground(Color.white);
		listPane.add(new JScrollPane(installList));
		listPane.add(new JScrollPane(removeList));

		JPanel panel = new JPanel(new GridLayout(2, 1));
		panel.add(listPane);
		panel.add(new JScrollPane(explanationList));

		setBackground(Color.white);
		add(titleArea, BorderLayout.NORTH);
		add(panel, BorderLayout.CENTER);
	}
}
