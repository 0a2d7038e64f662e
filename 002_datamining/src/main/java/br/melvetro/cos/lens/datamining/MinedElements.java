/*
 * Keeps mined elements in descending confidence order and returns those that meet minimum support
 * and confidence thresholds.
 */
package br.melvetro.cos.lens.datamining;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MinedElements<T> {
	private List<MinedElement<T>> minedElements;
	
	public MinedElements(Collection<MinedElement<T>> values) {
		minedElements = new ArrayList<MinedElement<T>>(values);
		Collections.sort(minedElements, new Comparator<MinedElement>(){
			public int compare(MinedElement o1, MinedElement o2) {
				// Confidences are compared as rounded whole percents, so 0.754 and 0.746 both
				// become 75 and tie; Collections.sort is stable, so tied elements keep their
				// earlier order.
				return Math.round(100 * o2.getConfidence()) - Math.round(100 * o1.getConfidence());
			}
		});
	}
	
	public List<MinedElement<T>> get(float minSupport, float minConfidence) {
		List<MinedElement<T>> minableElements = new ArrayList<MinedElement<T>>(); 
		for (MinedElement<T> minedElement : minedElements) {
			// An element below the confidence minimum is skipped and the scan goes on, and the
			// result keeps the sorted order.
			if (minedElement.getConfidence() >= minConfidence) {
				if (minedElement.getSupport() >= minSupport) {
					minableElements.add(minedElement);
				} else {
					// list is sorted by confidence; stop at the first one below the support threshold
					break;
				}
			}
		}
		return minableElements;
	}
}
