package br.melvetro.cos.lens.odyssey.tools.process.agents;

import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Classe usada na simulação de execução dos processos para manter uma lista ordenada
 * por tempo com os nós que devem ser simulados.
 */

public class ListaSimulacao {
	
	/**
	 * This maps each time to a list of {origem, destino} pairs. Keys run in ascending time order,
	 * and pairs with the same time come out first in, first out. For example, put(2,a,b),
	 * put(1,a,c) and put(2,d,e) pop c, then b, then e.
	 */
	private TreeMap simulandos = null;

	/**
	 * This holds the origin of the pair most recently popped. It is null before the first pop and
	 * is left unchanged when pop finds nothing.
	 */
	private NoPadrao elementoAnterior = null;

	/**
	 * Construtor padrão.
	 */
	
	public ListaSimulacao() {
		
		// Cria a ordenação global pelo tempo de simulação
		
		simulandos = new TreeMap();
		
	}
	
	/**
	 * Método que coloca um nó executado e uma lista com nós na lista de simulação. 
	 * A coleção será ordenada por tempo de simulação do próprio nó.
	 * 
	 * @param tempo de simulação deles
	 * @param origem nó original
	 * @param destino coleção de nós para onde o original se conecta
	 */
	
	public void put(double tempo, 
					NoPadrao origem, 
					Collection destino) {
		
		// Coloca cada nó para ser simulado
		
		for (Iterator i = destino.iterator(); i.hasNext();)
			put(tempo, origem, (NoPadrao)i.next());
				
	}
	
	/**
	 * Método que coloca um nó executado e outro por ele conectado na lista de simulação. 
	 * A coleção será ordenada por tempo de simulação do próprio nó.
	 * 
	 * @param tempo de simulação deles
	 * @param origem nó original
	 * @param destino nó destino
	 */
	
	public void put(double tempo, 
			        NoPadrao origem, 
					NoPadrao destino) {
    
		// Cria uma chave com o tempo de execução
		
		Double chave = new Double(tempo);
		
		// Tenta recuperar uma lista com os nós a executar nesse mesmo tempo
		
		List lista = (List)simulandos.get(chave);
		
		// Se não houver ninguém nesse tempo de execução, cria uma nova lista
		
		if (lista == null) {
			
			// Only a time that receives a pair gets a list, so no empty list is ever stored by
			// put.
			lista = new ArrayList();
			simulandos.put(chave, lista);
			
		}
		
		// Coloca o nó original como anterior ao de destino e coloca-o na execução

		lista.add(new NoPadrao[] {origem, destino});

	}

	/**
	 * Método que retorna o tempo de execução do próximo nó a ser executado.
	 */
	
	public double getTempo() {
		
		Double tempo = null;
		
		// On an empty map, firstKey throws, and this returns positive infinity, so "no more nodes"
		// compares later than any real time.
		try {
			
			// Pega o menor tempo de simulação
			
			tempo = (Double)simulandos.firstKey();
			
		}catch(Exception e) {return Double.POSITIVE_INFINITY;}

		// Retorna o tempo de menor valor da lista
		
		return tempo.doubleValue();
		
	}

	/**
	 * Método que retorna o nó predecessor ao atual executado.
	 */
	
	public NoPadrao getAnterior() {return elementoAnterior;}
	
	/**
	 * Método que retorna e retira o próximo nó a ser iterado.
	 */
	
	public NoPadrao pop() {
		
		Double tempo = null;
		
		// On an empty map this returns null and leaves getAnterior as it was.
		try {
			
			// Pega o menor tempo de simulação
			
			tempo = (Double)simulandos.firstKey();
			
		}catch(Exception e) {return null;}

		// Pega a lista dos nós a executar nesse tempo

		List lista = (List)simulandos.get(tempo);
		
		// Pega o próximo elemento da lista e elimina-o da coleção
		
		NoPadrao nos[] = (NoPadrao[])lista.remove(0);
		// The origin is saved before the pair is dropped, so getAnterior matches the node just
		// returned.
		elementoAnterior = nos[0];
		// Removing the emptied time keeps firstKey pointing at a time with pending nodes.
		// Otherwise the next remove(0) would fail on an empty list.
		if (lista.isEmpty())
			simulandos.remove(tempo);
			
		// Retorna o nó destino
		
		return nos[1];
		
	}
	
}
