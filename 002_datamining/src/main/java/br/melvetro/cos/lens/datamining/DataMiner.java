/*
 * Counts how often each element appears across the transactions and returns those counts, minus
 * the base element, as a MinedElements sorted by confidence; getInstance lazily creates one shared
 * miner.
 */
package br.melvetro.cos.lens.datamining;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DataMiner {
	private static DataMiner instance;
	
	private DataMiner() {
	}
	
	public static synchronized DataMiner getInstance() {
		if (instance == null) {
			instance = new DataMiner();
		}
		return instance;
	}
	
	public <T> MinedElements<T> mine(T baseElement, Collection<Collection<T>> transactions, int baseElementOccurrencesNumber) {
		Map<T, MinedElement<T>> counts = new HashMap<T, MinedElement<T>>();
		
		for (Collection<T> transaction : transactions) {
			for (T element : transaction) {
				MinedElement<T> minedElement = counts.get(element);
				if (minedElement == null) {
					// The first sighting creates an entry already counted once; each later
					// sighting adds one, including repeats inside one transaction.
					counts.put(element, new MinedElement<T>(element, transactions.size(), baseElementOccurrencesNumber));
				} else {
					minedElement.increaseOccurrences();
				}
			}
		}
		
		// Drops the base element so it is never reported against itself.
		counts.remove(baseElement);
		
		return new MinedElements<T>(counts.values());
	}
}
