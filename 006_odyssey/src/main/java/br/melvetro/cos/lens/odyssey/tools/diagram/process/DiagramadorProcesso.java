/*
 * A process diagram panel that builds two sets of toolbar actions and hands one out according to a
 * mode string. criaAcoes builds the primitive set, whose actions ask the modeling environment for
 * a new tool, artifact or role. It also builds the composite set, whose actions arm the panel with
 * an agent for a process element or a flow edge; only these composite actions are also added to
 * the popup menu, after a separator. getAcoes returns nothing in visualization mode, the primitive
 * set alone by default, and otherwise the parent's actions followed by the composite set.
 * criaAcoes must run before getAcoes, or both arrays are still null.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.process;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloAresta;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class DiagramadorProcesso extends PainelDiagramador {
	/**
	 * Any value other than exactly Primitive, including null, selects the composite set.
	 */
	private String tipoAcoes = "Primitive";
	private Action[] acoesPrimitivo;
	private Action[] acoesComposto;

	public void criaAcoes() {
		// The parent's actions are built first; getAcoes later places them ahead of the composite
		// set.
		super.criaAcoes();
		AbstractAction act = null;
		Vector v_acoes = new Vector();

		final String artefato = "icones/processo/artefato.gif";
		final String papel = "icones/processo/papel.gif";
		final String ferramenta = "icones/processo/ferramenta.gif";
		final String fim = "icones/processo/fim.gif";
		final String inicio = "icones/processo/inicio.gif";
		final String sincronismo = "icones/processo/sincronismo.gif";
		final String processo = "icones/processo/processo.gif";
		final String decisao = "icones/processo/decisao.gif";
		final String fluxo = "icones/processo/fluxo.gif";

		v_acoes.addElement(new AbstractAction("Create a new Tool", Icone.getInstancia().getIcone(ferramenta)) {
			public void actionPerformed(ActionEvent ev) {
				Ambiente.getInstancia().getAmbienteModelagem().novaFerramenta();
			}
		});
		v_acoes.addElement(new AbstractAction("Create a new Artifact", Icone.getInstancia().getIcone(artefato)) {
			public void actionPerformed(ActionEvent ev) {
				Ambiente.getInstancia().getAmbienteModelagem().novoArtefato();
			}
		});
		v_acoes.addElement(new AbstractAction("Create a new Role", Icone.getInstancia().getIcone(papel)) {
			public void actionPerformed(ActionEvent ev) {
				Ambiente.getInstancia().getAmbienteModelagem().novoPapel();
			}
		});
		
		// The actions are copied out before the vector is cleared and refilled, so each array
		// keeps only its own actions.
		acoesPrimitivo = new Action[v_acoes.size()];
		v_acoes.toArray(acoesPrimitivo);

		// Added before the composite entries, so they appear after a separator in the popup.
		adicionaSeparadorPopup();

		v_acoes.removeAllElements();

		act = new AbstractAction("Insert Process", Icone.getInstancia().getIcone(processo)) {
			// Each insert action does nothing but set the panel's actor to a new agent carrying a
			// type code.
			public void actionPerformed(ActionEvent ev) {setActor(new AgenteModeloNo((short)801));}
		};
		v_acoes.addElement(act);
		adicionaAcaoPopup(act);

		act = new AbstractAction("Insert Start", Icone.getInstancia().getIcone(inicio)) {
			public void actionPerformed(ActionEvent ev) {setActor(new AgenteModeloNo((short)802));}
		};
		v_acoes.addElement(act);
		adicionaAcaoPopup(act);

		act = new AbstractAction("Insert Synchronization", Icone.getInstancia().getIcone(sincronismo)) {
			public void actionPerformed(ActionEvent ev) {setActor(new AgenteModeloNo((short)803));}
		};
		v_acoes.addElement(act);
		adicionaAcaoPopup(act);

		act = new AbstractAction("Insert Decision", Icone.getInstancia().getIcone(decisao)) {
			public void actionPerformed(ActionEvent ev) {setActor(new AgenteModeloNo((short)804));}
		};
		v_acoes.addElement(act);
		adicionaAcaoPopup(act);

		act = new AbstractAction("Insert Finish", Icone.getInstancia().getIcone(fim)) {
			public void actionPerformed(ActionEvent ev) {setActor(new AgenteModeloNo((short)806));}
		};
		v_acoes.addElement(act);
		adicionaAcaoPopup(act);

		act = new AbstractAction("Insert Flow", Icone.getInstancia().getIcone(fluxo)) {
			// Flow uses an edge agent, where the other insert actions use node agents.
			public void actionPerformed(ActionEvent ev) {setActor(new AgenteModeloAresta((short)805));}
		};
		v_acoes.addElement(act);
		adicionaAcaoPopup(act);

		acoesComposto = new Action[v_acoes.size()];
		v_acoes.toArray(acoesComposto);

	}

	public Action[] getAcoes() {
		if(GerenteProcesso.getInstancia().isModoVisualizacao()) {
			// Returns a fresh empty array each time, so no action is offered while the process is
			// only being viewed.
			return new Action[0];
		}
		else {
			// Primitive mode leaves out the parent's actions entirely.
			if("Primitive".equals(tipoAcoes))
				return acoesPrimitivo;
			else {
				Action[] act = super.getAcoes();
				// For example, 4 parent actions plus the 6 composite ones give a 10-element array,
				// with the parent's actions first.
				Action[] act_aux = new Action[act.length + acoesComposto.length];

				System.arraycopy(act, 0, act_aux, 0, act.length);
				System.arraycopy(acoesComposto, 0, act_aux, act.length, acoesComposto.length);

				return act_aux;
			}
		}
	}

	public void setTipoAcoes(String tipo_acoes_par) {
		tipoAcoes = tipo_acoes_par;
	}

}
