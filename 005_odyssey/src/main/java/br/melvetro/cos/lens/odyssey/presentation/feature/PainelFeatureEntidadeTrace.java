/*
 * Trace panel for entity features, used to view and edit the business types and actors linked to
 * the feature's profile. The constructor adds an actors panel and a types panel, each a three-row
 * list with a selection button, and then calls exibePaineis. copiaDadosEdicao copies the profile's
 * two lists into new models that the panel shows. Each button passes the selected domain's full
 * set and the current model to editaLista. capturaDadosEdicao hands the shown models back to the
 * profile.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureEntidade;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

public class PainelFeatureEntidadeTrace extends PainelFeatureTrace
{
	protected JList edTipos = new JList();
	/**
	 * Working copy of the profile's business types, rebuilt on each copiaDadosEdicao. It is null
	 * until that first call, so the button relies on a copy having been made.
	 */
	protected SerializableListModel lsTipos;
	protected JButton btEditaTipos;
	private JList edAtores = new JList();
	private SerializableListModel lsAtores;
	private JButton btEditaAtores;
	
	public PainelFeatureEntidadeTrace()
  {
    super();
        
    setTitulo("Trace");
    
    // Both sub-panels are added before exibePaineis is called at the end of the constructor.
    adicionaPainel(criaPainelAtores());
    adicionaPainel(criaPainelTipos());
    
    exibePaineis();
  }
	
	private JPanel criaPainelTipos()
  {
    edTipos.setVisibleRowCount(3);

    btEditaTipos = new JButton("Select Types");
    btEditaTipos.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event)
      {
      	// The domain is looked up when the button is clicked, not when the panel is built. Every
      	// type of the domain selected at that moment is offered.
      	editaLista(new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaTipos()),lsTipos);
      }
    });
    
    JPanel p = new JPanel(new BorderLayout());
    p.add("South",btEditaTipos);
    p.add(new JScrollPane(edTipos));
    p.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Related Types"));
    
    return p;
  }
	
	private JPanel criaPainelAtores()
  {
    edAtores.setVisibleRowCount(3);

    btEditaAtores = new JButton("Select Actors");
    btEditaAtores.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event)
      {
      	editaLista(new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaAtores()),lsAtores);
      }
    });
    
    JPanel p = new JPanel(new BorderLayout());
    p.add("South",btEditaAtores);
    p.add(new JScrollPane(edAtores));
    p.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Related Actors"));
    
    return p;
  }

	public void copiaDadosEdicao(ModeloAbstrato abstrato)
	{
		super.copiaDadosEdicao(abstrato);
		
    // Both helpers assume abstrato's profile is a NoFeatureEntidade; any other profile fails there.
    copiaDadosEdicaoTipos((FeatureBase)abstrato);
		copiaDadosEdicaoAtores((FeatureBase)abstrato);
	}
	
	private void copiaDadosEdicaoTipos(FeatureBase feature)
	{
		// Each call builds a fresh model and copies element by element, so the JList never holds
		// the profile's own ListModel.
		lsTipos = new SerializableListModel();
		ListModel tipos = ((NoFeatureEntidade)feature.getPerfil()).getTiposNegocio();
		
		for(int i = 0; i < tipos.getSize(); i++)
			lsTipos.addElement(tipos.getElementAt(i));
		
		edTipos.setModel(lsTipos);
	}
	
	private void copiaDadosEdicaoAtores(FeatureBase feature)
	{
		// Same copy as for types, taken from the profile's actor list.
		lsAtores = new SerializableListModel();
		ListModel atores = ((NoFeatureEntidade)feature.getPerfil()).getAtores();
		
		for(int i = 0; i < atores.getSize(); i++)
			lsAtores.addElement(atores.getElementAt(i));
		
		edAtores.setModel(lsAtores);
	}

	public boolean capturaDadosEdicao(ModeloAbstrato abstrato)
	{
		// After the inherited fields are captured, the models shown in both lists go to the
		// profile's setters. The casts rely on the lists still holding the SerializableListModel
		// set by copiaDadosEdicao.
		super.capturaDadosEdicao(abstrato);
		
		((NoFeatureEntidade)((FeatureBase)abstrato).getPerfil()).setTiposNegocio((SerializableListModel)edTipos.getModel());
		((NoFeatureEntidade)((FeatureBase)abstrato).getPerfil()).setAtores((SerializableListModel)edAtores.getModel());

		// Always reports success.
		return true;
	}
	
	protected void revalidateAll()
  {
  	super.revalidateAll();
    
  	// Both lists are revalidated after the inherited components.
  	edTipos.revalidate();
  	edAtores.revalidate();
  }
}
