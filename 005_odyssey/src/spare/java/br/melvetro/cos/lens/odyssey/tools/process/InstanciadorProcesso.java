/*
 * Runs a process instantiation wizard: the constructor builds the panel list and opens a
 * WizardDialog, passing itself as the IWizardDialog callbacks. Without a knowledge base, the first
 * panel picks a root process. Advancing from that panel builds the BaseConhecimento and loads its
 * roles into the role-user panel. Finishing adds every role's Prolog clauses to the base and sets
 * the flag that isInstanciado reports.
 */
package br.melvetro.cos.lens.odyssey.tools.process;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class InstanciadorProcesso implements IWizardDialog
{
	private WizardDialog wizard=null;
	
	Vector paineis=null;
	
	private PainelSelecaoProcessoRaiz painelSelecaoProcessoRaiz=null;
	
	private PainelAsociacaoPapeisUsuarios painelAsociacaoPapeisUsuarios=null;
	
	private boolean instanciado=false;
	private BaseConhecimento base=null;

	private List papeis=null;
	
	public InstanciadorProcesso (JFrame frame, BaseConhecimento base)
	{
		this.base = base;
		
		paineis=new Vector( );
		
		// When no base is supplied, a root-process selection panel goes first, which makes the
		// role-user panel second.
		if (base == null)
		{
			Vector vector=Ambiente.getInstancia().getInfraEstrutura().pegaListaItens(801);
			painelSelecaoProcessoRaiz=new PainelSelecaoProcessoRaiz(vector);
			paineis.add (painelSelecaoProcessoRaiz);
		}
			
		Vector vector=Ambiente.getInstancia().getInfraEstrutura().pegaListaItens(901);
		painelAsociacaoPapeisUsuarios=new PainelAsociacaoPapeisUsuarios (vector);
		paineis.add (painelAsociacaoPapeisUsuarios);
		
		// A supplied base is refreshed before its roles are read, so the role panel starts with
		// current roles.
		if (base != null)
		{
			base.atualizaBase();
			papeis=base.getPapeis();
			painelAsociacaoPapeisUsuarios.setPapeis(papeis);
		}
		
		wizard=new WizardDialog(frame,Icone.getInstancia().getIcone("icones/genericos/gears.gif"),"Process Instantiation Wizard",true,this,paineis);
		wizard.setVisible(true);
	}
	
	public boolean isInstanciado()
	{
		return instanciado;
	}
	
	public BaseConhecimento getBaseConhecimento ()
	{
		return base;
	}
	
	public boolean avancar ()
	{
		// Only leaving the first panel does any work here; choosing a process replaces base with
		// one built from the selected node.
		if (wizard.getIndicePainelAtual() == 0)
		{
			if (painelSelecaoProcessoRaiz.isComProcesso())
			{
				NoProcesso processoSelecionado=painelSelecaoProcessoRaiz.getProcessoSelecionado();
				if (processoSelecionado == null)
				{
					JOptionPane.showMessageDialog(wizard,"You must select a root process!","Process Wizard",JOptionPane.WARNING_MESSAGE);
					return false;
				}
				
				
				base=new BaseConhecimento (processoSelecionado);
				
				papeis=base.getPapeis();
				painelAsociacaoPapeisUsuarios.setPapeis(papeis);
				
			}
			else
			{
				// Without a process there are no roles to map, so this panel is dropped and
				// finalizar stores nothing.
				paineis.remove(painelAsociacaoPapeisUsuarios);
			}
		}
		return true;
	}

	public boolean voltar ()
	{
		return true;
	}

	public boolean fechar ()
	{
		return true;
	}

	public boolean finalizar ()
	{
		// If avancar removed the role panel, finishing stores nothing and instanciado stays false.
		if ( paineis.lastElement() == painelAsociacaoPapeisUsuarios)
		{
			List list=new ArrayList ();
			Iterator it=papeis.iterator();
			while (it.hasNext())
			{
				Papel papel=(Papel) it.next();
				List prolog=papel.getProlog();
				// Every role needs at least one clause; for example, roles with 2 and 0 clauses
				// abort with a warning before anything reaches the base.
				if (prolog.size() == 0)
				{
					JOptionPane.showMessageDialog(wizard,"You must assign at least one user to each role!","Process Wizard",JOptionPane.WARNING_MESSAGE);
					return false;
				}
				list.addAll(prolog);
			}
			
			base.getProlog ().addClausulas(list.iterator());
			
			instanciado=true;
		}
		return true;
	}

	public void ajuda ()
	{
		JOptionPane.showMessageDialog(null,"Sorry! This feature is under construction.\nHelp will come soon.","Process Wizard Help",JOptionPane.INFORMATION_MESSAGE);
	}
}
