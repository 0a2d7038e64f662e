/*
 * Checks that mining what occurs with "A" over four transactions returns the elements seen with
 * it, and that raising the two thresholds of get drops the weaker ones.
 */
package br.melvetro.cos.lens.datamining;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class DataMinerTest {

	/**
	 * Reduces mined results to their elements, so lists compare by value and order.
	 */
	private List<String> names(List<MinedElement<String>> elements) {
		List<String> names = new ArrayList<String>();
		for (MinedElement<String> element : elements) {
			names.add(element.getElement());
		}
		return names;
	}

	@Test
	public void minesElementsThatOccurWithTheBaseAndFiltersByThresholds() {
		Collection<Collection<String>> transactions = new ArrayList<Collection<String>>();
		transactions.add(Arrays.asList("A", "C"));
		transactions.add(Arrays.asList("A", "B", "C"));
		transactions.add(Arrays.asList("A", "B"));
		transactions.add(Arrays.asList("A", "B", "D"));

		// B occurs with A in 3 of 4 transactions (0.75), C in 2 (0.5), D in 1 (0.25).
		MinedElements<String> mined = DataMiner.getInstance().mine("A", transactions, 4);

		assertEquals(Arrays.asList("B", "C", "D"), names(mined.get(0f, 0f)));
		// C, at exactly 0.5, is kept, so a value equal to a threshold passes.
		assertEquals(Arrays.asList("B", "C"), names(mined.get(0.5f, 0.5f)));
		// A first threshold of 0.6 drops C (0.5) and D (0.25).
		assertEquals(Arrays.asList("B"), names(mined.get(0.6f, 0f)));
		assertEquals(0.75f, mined.get(0.7f, 0.7f).get(0).getSupport(), 0.0001f);
	}
}
