package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.INamespace;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Gerencia o painel de metodos das classes.<br>
 * O painel eh constituido por:<br>
 * <ul>
 * <li>Um painel {@link PanelEdicaoMetodos}</li>
 * </ul>
 * @see PainelEdicaoCategoria
 * @see PanelEdicaoMetodos
 * @see PainelClasse
 */
public class PainelMetodos extends PainelEdicaoCategoria
{
	/**
	 * Cria este painel, inicializando o painel de edicao de metodos.
	 * @see Metodo
	 */
	public PainelMetodos()
	{
		// Coloca o titulo
		setTitulo("Methods");
		// Cria os paineis
		painelMetodos = new PanelEdicaoMetodos(null);
		// Inicializa os paineis
		setLayout(new java.awt.BorderLayout());
		add(painelMetodos);
	}
	/**
	 * Copia os metodos de um NoClasse para o painel de metodos.
	 * @param obj NoClasse cujos metodos serao copiados para o painel.
	 */
	public void copiaDadosEdicao(ModeloAbstrato obj)
	{
		// Extraicao dos metodos orientados a objetos
		NoClasse classe = (NoClasse)obj;
		// This is the baseline for verificaMudancasMetodos. It must be set here before
		// capturaDadosEdicao runs; while null it counts as empty, so every method is reported as
		// created.
		oldMethods = (classe.getMetodos() != null) ? Arrays.asList(Metodo.clonarArrayMetodos(classe.getMetodos())) : null;
		painelMetodos.mudaLista(new SerializableListModel(classe.getMetodos()));
		// Se tem um NameSpace, monta a lista de elementos
		INamespace tempo = ((ItemModelo)obj).getNameSpace();
		// Without a namespace, the panel's visible types are left as they were.
		if(tempo!=null)
			painelMetodos.setTiposVisiveis(tempo.getNosVisiveis());
	}
	/**
	 * Captura os dados da edicao do painel de metodos e salva os mesmos em um
	 * NoClasse passada como parametro.
	 * @param obj NoClasse que ira receber e guardar os metodos da classe.
	 */
	public boolean capturaDadosEdicao(ModeloAbstrato obj)
	{
		// Atribui e salva na classe passada
		NoClasse classe = (NoClasse)obj;
		// Guarda o estado atual de metodo
		painelMetodos.salvaDados();
		// Guarda o estado atual de metodos editados
		SerializableListModel smodel = (SerializableListModel)painelMetodos.getLista();
		Metodo listaMetodos[] = new Metodo[smodel.size()];
		smodel.copyInto(listaMetodos);
		classe.setMetodos(listaMetodos);
		List actual = (classe.getMetodos() != null) ?  Arrays.asList(Metodo.clonarArrayMetodos(classe.getMetodos())) : null;
		// The comparison runs after classe already holds the edited methods.
		verificaMudancasMetodos(classe,oldMethods,actual);
		return true;
	}
	/**
	 * Compara a lista de metodos original da classe com a lista 
	 * de metodos agora alterada (eliminado, adicionado, mudado)
	 * @param classe NoClasse dona dos metodos
	 * @param old lista original de metodos
	 * @param atual lista de metodos apos a edicao
	 */
	private void verificaMudancasMetodos(NoClasse classe, Collection old, Collection atual)
	{
		// Trata listas nulas como vazias
		Collection oldLista = (old == null) ? new ArrayList():old;
		Collection novaLista = (atual == null) ? new ArrayList():atual;
		// Guarda os metodos originais que continuam na classe (iguais ou editados);
		// os que nao forem marcados aqui foram removidos
		Collection standHere = new ArrayList();
		EventNotificationManager ene = EventNotificationManager.getInstance();
		Iterator iterador;
		// Verifica os metodos novos ou modificados
		iterador = novaLista.iterator();
		// A method still found in oldLista (by contains) counts as unchanged and is kept in
		// standHere.
		while (iterador.hasNext())
		{
			// Pega dados do proximo metodo da ITERACAO FEITA AGORA
			// este se torna o ultimo estado
			Metodo ultimoEstado = (Metodo)iterador.next();
			// Verifica se este ultimoEstado esta na lista original de metodos
			// Se nao estiver, significa que pode:
			//   1. Ser um metodo que acabou de entrar na lista SEM ATRAS DE SI
			//   2. Ser um metodo modificado, que possui estados anteriores
			if(!oldLista.contains(ultimoEstado))
			{
				// 1. Guarda o metodo que esta na versao anterior a esta
				Metodo estadoAnterior = painelMetodos.estadoAnterior(ultimoEstado);
				// 2. Verifica se ele tem estado anterior ou nao
				if(estadoAnterior != null)
				{
					// 2.1. Segue a cadeia de estados anteriores ate o primeiro
					Metodo estadoDosEstados=estadoAnterior;
					// This walks back to the earliest state. Example: m0 edited to m1 then m2
					// gives estadoAnterior(m2)=m1, then m0, then null. The walk stops at m0, and a
					// single edit event m0 to m2 is sent. The chain must end in null, or this
					// never ends.
					while((estadoDosEstados=painelMetodos.estadoAnterior(estadoDosEstados))!=null)
						estadoAnterior = estadoDosEstados; // config para o prox
					// 2.2. verifica se o comeco dessa total jornada de modificacoes
					//      esta contida na lista de metodos
					if(oldLista.contains(estadoAnterior))
					{
						// 2.21. Adiciona o estado original no standHere para que
						//       nao gere notificacao de destruicao abaixo.
						standHere.add(estadoAnterior);
						// 2.22. Gera a notificacao
						ene.editMethodEvent(classe,estadoAnterior,ultimoEstado);
					}
					else
					{
						// 2.23. Gera a notificacao de criacao
						ene.createMethodEvent(classe,ultimoEstado);
					}
				}
				else
				{
					// 2.31. Gera a notificacao de criacao
					ene.createMethodEvent(classe,ultimoEstado);
				}
			}
			else standHere.add(ultimoEstado);
		}
		// Os metodos originais que nao estao no standHere foram removidos
		iterador = oldLista.iterator();
		// Originals that are neither unchanged nor the start of an edit chain were removed from
		// the class.
		while (iterador.hasNext())
		{
			Object next = iterador.next();
			if(!standHere.contains(next))
			{
				// Gera a notificacao de destruicao 
				ene.destroyMethodEvent(classe,(Metodo)next);
			}
		}
	}
	// Atributos
	private PanelEdicaoMetodos painelMetodos;
	private Collection oldMethods;
}
