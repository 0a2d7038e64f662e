/*
 * Holds one element's running occurrence count with two divisors fixed at construction, and
 * derives support and confidence as ratios of that count.
 */
package br.melvetro.cos.lens.datamining;

import java.text.NumberFormat;

public class MinedElement<T> {
	private T element;
	private int occurrenceCount;
	private int antecedentCount;
	private int baseElementCount;
	
	public MinedElement(T element, int antecedentCount, int baseElementCount) {
		this.element = element;
		this.antecedentCount = antecedentCount;
		this.baseElementCount = baseElementCount;
		// Starts at one because the entry is only created when the element is first seen.
		this.occurrenceCount = 1;
	}
	
	public void increaseOccurrences() {
		this.occurrenceCount++;
	}
	
	public String toString() {
		return element.toString() + " (support: " + NumberFormat.getPercentInstance().format(getSupport()) + ", confidence: " + NumberFormat.getPercentInstance().format(getConfidence()) + ")";
	}
	
	public float getSupport() {
		// Float division, so a zero divisor gives infinity or NaN rather than throwing; 3
		// occurrences over a base count of 10 gives 0.3, shown as 30%.
		return ((float) occurrenceCount) / baseElementCount;
	}
	
	public float getConfidence() {
		return ((float) occurrenceCount) / antecedentCount;
	}
	
	public T getElement() {
		return element;
	}
}
