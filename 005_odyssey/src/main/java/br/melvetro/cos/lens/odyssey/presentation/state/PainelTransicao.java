/*
 * Edits a state-machine transition: event label, event parameters, guard condition and action
 * expression, laid out as four label and field rows. copiaDadosEdicao loads a LigTransicao into
 * the fields and capturaDadosEdicao writes them back, showing an event other than When or After as
 * one extra combo entry after the fixed pair.
 */
package br.melvetro.cos.lens.odyssey.presentation.state;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.state.LigTransicao;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class PainelTransicao extends PainelEdicaoCategoria
{
	private JComboBox cbEventLabel = new JComboBox();
	private JTextField edEventParameters = new JTextField();
	private JTextField edActionExpression = new JTextField(30);
	private JTextField edGuarda = new JTextField();

	public PainelTransicao()
	{
		super();
    
		setTitulo("Transition");
		setLayout(new FlexGridLayout(4, 2, 5, 5));
		setBorder(BorderFactory.createEmptyBorder(15, 0, 15, 0));
    
		add(new JLabel("Action Label: "));
		// Editable so any event name can be typed; the typed text becomes the selected item as a
		// String, which capturaDadosEdicao casts.
		cbEventLabel.setEditable(true);
		cbEventLabel.addItem("When");
		cbEventLabel.addItem("After");
		add(cbEventLabel);
		add(new JLabel("Action Parameters: "));
		add(edEventParameters);
		add(new JLabel("Guard Condition: "));
		add(edGuarda);
		add(new JLabel("Action Expression: "));
		add(edActionExpression);
	}

	@Override
	public void copiaDadosEdicao(ModeloAbstrato o)
	{
		LigTransicao trn = (LigTransicao)o;
		edEventParameters.setText(trn.getParametros());
		edGuarda.setText(trn.getGuarda());
		edActionExpression.setText(trn.getExpressao());
		// Clears the selection so a null or empty event leaves the combo blank, and saving then
		// stores null unless the user picks or types a label.
		cbEventLabel.setSelectedIndex(-1);
		String evento = trn.getEvento();
		
		// getEvento may return null here when no event was stored.
		if ("when".equalsIgnoreCase(evento))
			cbEventLabel.setSelectedIndex(0);
		else if ("after".equalsIgnoreCase(evento))
			cbEventLabel.setSelectedIndex(1);
		else if (evento != null && !evento.equals(""))
		{
			// Drops any custom label left from an earlier transition so only the current one
			// follows the fixed entries at indices 0 and 1.
			while (cbEventLabel.getItemCount() > 2)
				cbEventLabel.removeItemAt(2);
			cbEventLabel.addItem(evento);
			cbEventLabel.setSelectedIndex(2);
		}
	}

	@Override
	public boolean capturaDadosEdicao(ModeloAbstrato o)
	{
		LigTransicao trn = (LigTransicao)o;
		trn.setExpressao(edActionExpression.getText());
		trn.setGuarda(edGuarda.getText());
		trn.setParametros(edEventParameters.getText());
		// A stored event of "WHEN" was shown as index 0, so it is saved back as "When".
		trn.setEvento((String) cbEventLabel.getSelectedItem());

		return true;
	}
}
