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

/**
 * Diagram panel for processes with two button groups, chosen by tipoAcoes.
 */
public class DiagramadorProcesso extends PainelDiagramador
{
	/** Identifica o estado atual do grupo de botoes */
	private String tipoAcoes = "Primitive";

	/** Indica o grupo de botoes para o processo primitivo */
	private Action [] acoesPrimitivo;

	/** Indica o grupo de botoes para o processo composto */
	private Action [] acoesComposto;

	/**
	 * Builds both groups; only the composite group's actions are also added to the popup menu.
	 */
	public void criaAcoes() 
	{
		super.criaAcoes();
		// Unused here.
		final Action nullAction = null;

		// cria botoes do grupo primitivo
		Vector tmpAcoes = new Vector();

		tmpAcoes.addElement(new AbstractAction("Create a new Tool", Icone.getInstancia().getIcone("icones/processo/ferramenta.gif") ) {
			public void actionPerformed(ActionEvent e)
			{
				Ambiente.getInstancia().getAmbienteModelagem().novaFerramenta();
			} //fim actionPerformed
		} //fim new AbstractAction
		); //fim addElement

		tmpAcoes.addElement(new AbstractAction("Create a new Artifact", Icone.getInstancia().getIcone("icones/processo/artefato.gif") ) {
			public void actionPerformed(ActionEvent e)
			{
				Ambiente.getInstancia().getAmbienteModelagem().novoArtefato();
			} //fim actionPerformed
		} //fim new AbstractAction
		); //fim addElement

		tmpAcoes.addElement(new AbstractAction("Create a new Role", Icone.getInstancia().getIcone("icones/processo/papel.gif") ) {
			public void actionPerformed(ActionEvent e)
			{
				Ambiente.getInstancia().getAmbienteModelagem().novoPapel();
			} //fim actionPerformed
		} //fim new AbstractAction
		); //fim addElement

		// Primitive group is captured before the vector is cleared and reused for the composite
		// group.
		acoesPrimitivo = new Action [tmpAcoes.size()];
		tmpAcoes.toArray(acoesPrimitivo);

		// termina grupo primitivo
		adicionaSeparadorPopup();

		tmpAcoes.removeAllElements();

		AbstractAction abAct = new AbstractAction("Insert Process", Icone.getInstancia().getIcone("icones/processo/processo.gif")) {

			public void actionPerformed(ActionEvent e)
			{
				// Each insert action arms the panel with an actor carrying the element type code;
				// the same codes appear as identifiers elsewhere, 804 being decision.
				setActor(new AgenteModeloNo(801));
			} //fim actionPerformed
		}; //fim new AbstractAction

		tmpAcoes.addElement(abAct);
		adicionaAcaoPopup(abAct);

		abAct = new AbstractAction("Insert Start", Icone.getInstancia().getIcone("icones/processo/inicio.gif")) {

			public void actionPerformed(ActionEvent e)
			{
				setActor(new AgenteModeloNo(802));
			} //fim actionPerformed
		}; //fim new AbstractAction

		tmpAcoes.addElement(abAct);
		adicionaAcaoPopup(abAct);

		abAct = new AbstractAction("Insert Synchronization", Icone.getInstancia().getIcone("icones/processo/sincronismo.gif")) {

			public void actionPerformed(ActionEvent e)
			{
				setActor(new AgenteModeloNo(803));
			} //fim actionPerformed
		}; //fim new AbstractAction

		tmpAcoes.addElement(abAct);
		adicionaAcaoPopup(abAct);

		abAct = new AbstractAction("Insert Decision", Icone.getInstancia().getIcone("icones/processo/decisao.gif")) {

			public void actionPerformed(ActionEvent e)
			{
				setActor(new AgenteModeloNo(804));
			} //fim actionPerformed
		}; //fim new AbstractAction

		tmpAcoes.addElement(abAct);
		adicionaAcaoPopup(abAct);

		abAct = new AbstractAction("Insert Finish", Icone.getInstancia().getIcone("icones/processo/fim.gif")) {

			public void actionPerformed(ActionEvent e)
			{
				setActor(new AgenteModeloNo(806));
			} //fim actionPerformed
		}; //fim new AbstractAction

		tmpAcoes.addElement(abAct);
		adicionaAcaoPopup(abAct);

		abAct = new AbstractAction("Insert Flow", Icone.getInstancia().getIcone("icones/processo/fluxo.gif")) {

			public void actionPerformed(ActionEvent e)
			{
				setActor(new AgenteModeloAresta(805));
			} //fim actionPerformed
		}; //fim new AbstractAction

		tmpAcoes.addElement(abAct);
		adicionaAcaoPopup(abAct);

		// Composite group holds six actions: five node inserts and one flow edge insert.
		acoesComposto = new Action [tmpAcoes.size()];
		tmpAcoes.toArray(acoesComposto);
	} //fim criaAcoes

	/**
	 * Retorna a lista de acoes, ou seja, de botoes <b>caso</b> nao
	 * estiver em modo de visualizacao de diagramas de execucao
	 */
	public Action [] getAcoes()
	{
		// em modo de visualizacao, nenhuma acao
		if (GerenteProcesso.getInstancia().isModoVisualizacao())
			return new Action[0];

		//se for modo primitivo, retorna grupo correspondente
		if (tipoAcoes == "Primitive")
			return acoesPrimitivo;

		// se for modo composto, base + grupo de botoes composto
		Action [] acoesBase = super.getAcoes();

		// Composite result is the base actions followed by the composite actions, copied fresh on
		// each call.
		Action [] rAcoes = new Action[acoesBase.length + acoesComposto.length];

		// copia array de super somado a composto
		System.arraycopy(acoesBase, 0, rAcoes, 0, acoesBase.length);
		System.arraycopy(acoesComposto, 0, rAcoes, acoesBase.length, acoesComposto.length);

		return rAcoes;
	} //fim getAcoes

	/**
	 * Serve de gatilho para identificar o grupo de botoes a ser usado e passado
	 * para a janela
	 * <p>
	 * Se string diferente de Primitive, assume ser Composto
	 */
	public void setTipoAcoes(String tipo)
	{
		tipoAcoes = tipo;
	} //fim setTipoAcoes
} //fim DiagramadorProcesso
