/*
 * Abstract trace panel for design-level features. It lists which features of the selected domain,
 * from the 702 and 703 sets, trace to the feature being edited. On load, each set is scanned, and
 * a feature is listed when any of its three trace lists contains the edited feature. On capture,
 * every feature of each set is passed, with the edited feature and the shown list, to an abstract
 * hook, so subclasses choose which trace list changes. The constructor only adds the two list
 * panels; subclasses set the title and call exibePaineis.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class PainelFeatureProjetoTrace extends PainelFeatureTrace
{
	protected JList edFeaturesConceituais = new JList();
	/**
	 * Filled by scanning the domain's features, not from the edited feature's own lists. It is
	 * null until copiaDadosEdicao runs.
	 */
	protected SerializableListModel lsFeaturesConceituais;
	protected JButton btEditaFeaturesConceituais;
	
	protected JList edFeaturesFuncionais = new JList();
	protected SerializableListModel lsFeaturesFuncionais;
	protected JButton btEditaFeaturesFuncionais;
	
	public PainelFeatureProjetoTrace()
  {
    super();
      
    // No title or exibePaineis call here; each subclass constructor does both after these panels
    // exist.
    adicionaPainel(criaPainelFeaturesFuncionais());
    adicionaPainel(criaPainelFeaturesConceituais());    
  }
	
	private JPanel criaPainelFeaturesFuncionais()
  {
    edFeaturesFuncionais.setVisibleRowCount(3);

    btEditaFeaturesFuncionais = new JButton("Select Functional Features");
    btEditaFeaturesFuncionais.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event)
      {
      	// 702 is the key used wherever this class loads functional features, and 703 for
      	// conceptual features. Keep each pair in step.
      	editaLista(new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(702)),lsFeaturesFuncionais);
      }
    });
    
    JPanel p = new JPanel(new BorderLayout());
    p.add("South",btEditaFeaturesFuncionais);
    p.add(new JScrollPane(edFeaturesFuncionais));
    p.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Related Functional Features"));
    
    return p;
  }
	
	private JPanel criaPainelFeaturesConceituais()
  {
    edFeaturesConceituais.setVisibleRowCount(3);

    btEditaFeaturesConceituais = new JButton("Select Conceptual Features");
    btEditaFeaturesConceituais.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event)
      {
      	editaLista(new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(703)),lsFeaturesConceituais);
      }
    });
    
    JPanel p = new JPanel(new BorderLayout());
    p.add("South",btEditaFeaturesConceituais);
    p.add(new JScrollPane(edFeaturesConceituais));
    p.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Related Conceptual Features"));
    
    return p;
  }
	
	public void copiaDadosEdicao(ModeloAbstrato abstrato)
	{
		super.copiaDadosEdicao(abstrato);
		
    copiaDadosEdicaoFeaturesConceituais((FeatureBase)abstrato);
		copiaDadosEdicaoFeaturesFuncionais((FeatureBase)abstrato);
	}
	
	private void copiaDadosEdicaoFeaturesFuncionais(FeatureBase feature)
	{
		// The list is derived, not stored. A functional feature is listed when the edited feature
		// appears in its getFeatAmbienteOperacional, getFeatTecnicaImplementacional or
		// getFeatTecnologiaDominio list.
		lsFeaturesFuncionais = new SerializableListModel();
		Vector conjunto = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(702);
		
		Iterator it = conjunto.iterator();
		while(it.hasNext())
		{
			FeatureBase function = (FeatureBase)it.next();
			// Each check also tests whether the list already holds the feature, so it appears only
			// once. For example, if the edited feature is in both its operating-environment and
			// domain-technology lists, the first check adds it and the third skips it.
			if (function.getFeatAmbienteOperacional().contains(feature) &&
					!lsFeaturesFuncionais.contains(function))
				lsFeaturesFuncionais.addElement(function);
			
			if (function.getFeatTecnicaImplementacional().contains(feature) &&
					!lsFeaturesFuncionais.contains(function))
				lsFeaturesFuncionais.addElement(function);
			
			if (function.getFeatTecnologiaDominio().contains(feature) &&
					!lsFeaturesFuncionais.contains(function))
				lsFeaturesFuncionais.addElement(function);
		}
		
		edFeaturesFuncionais.setModel(lsFeaturesFuncionais);
	}
	
	private void copiaDadosEdicaoFeaturesConceituais(FeatureBase feature)
	{
		// Same scan as for functional features, over the 703 set.
		lsFeaturesConceituais = new SerializableListModel();
		Vector conjunto = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(703);
		
		Iterator it = conjunto.iterator();
		while(it.hasNext())
		{
			FeatureBase function = (FeatureBase)it.next();
			if (function.getFeatAmbienteOperacional().contains(feature) &&
					!lsFeaturesConceituais.contains(function))
				lsFeaturesConceituais.addElement(function);
			
			if (function.getFeatTecnicaImplementacional().contains(feature) &&
					!lsFeaturesConceituais.contains(function))
				lsFeaturesConceituais.addElement(function);
			
			if (function.getFeatTecnologiaDominio().contains(feature) &&
					!lsFeaturesConceituais.contains(function))
				lsFeaturesConceituais.addElement(function);
		}
		
		edFeaturesConceituais.setModel(lsFeaturesConceituais);
	}

	public boolean capturaDadosEdicao(ModeloAbstrato abstrato)
	{
		super.capturaDadosEdicao(abstrato);
		
		FeatureBase feat     = (FeatureBase)abstrato;
		
		// Conceptual features are updated first, then functional ones. The two sets are handled
		// independently.
		capturaDadosEdicaoFeaturesConceituais(feat);
		capturaDadosEdicaoFeaturesFuncionais(feat);
		
		return true;
	}
	
	protected void capturaDadosEdicaoFeaturesConceituais(FeatureBase feature)
	{
		SerializableListModel featsConceituais = (SerializableListModel)edFeaturesConceituais.getModel();
		
		// Every feature in the set is visited, not only the listed ones. The hook can then also
		// remove the edited feature from features the user dropped from the list.
		Iterator it = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(703).iterator();
		while(it.hasNext())
		{
			FeatureBase conceitual = (FeatureBase)it.next();
			atualizaRastroFeaturesConceituais(feature,conceitual,featsConceituais);
		}
	}
	
	/**
	 * fModelo is the edited feature, fProjeto one feature of the domain set, and l the list shown
	 * in the panel. Implementations decide which of fProjeto's trace lists gains or loses fModelo.
	 */
	protected abstract void atualizaRastroFeaturesConceituais(FeatureBase fModelo, FeatureBase fProjeto,
																										SerializableListModel l);
	
	protected void capturaDadosEdicaoFeaturesFuncionais(FeatureBase feature)
	{
		SerializableListModel featsFuncionais = (SerializableListModel)edFeaturesFuncionais.getModel();
		
		// Same walk over the 702 set, handing each feature to the functional hook.
		Iterator it = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(702).iterator();
		while(it.hasNext())
		{
			FeatureBase funcional = (FeatureBase)it.next();
			atualizaRastroFeaturesFuncionais(feature,funcional,featsFuncionais);
		}
	}
	
	protected abstract void atualizaRastroFeaturesFuncionais(FeatureBase fModelo, FeatureBase fProjeto,
																										SerializableListModel l);
	
	protected void revalidateAll()
  {
  	// Both feature lists are revalidated after the inherited components.
  	super.revalidateAll();
    
  	edFeaturesFuncionais.revalidate();
  	edFeaturesConceituais.revalidate();
  }
}
