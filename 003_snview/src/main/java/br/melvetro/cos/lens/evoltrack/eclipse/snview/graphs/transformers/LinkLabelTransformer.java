package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectLink;

import java.util.Date;

import org.apache.commons.collections15.Transformer;

/**
 * The Class LinkLabelTransformer.
 * This class works hand in hand with the renderer class, transforming
 * the ObjectLink object into something readable. It gets a set of information
 * from the object and returns them as a string. Depending on the visibility 
 * of the information, an empty string can be returned.
 */
public class LinkLabelTransformer implements Transformer<ObjectLink, String> {

	/** Activates the show dates mode. */
	public static boolean SHOW_DATES = false;
	
	/** Activates the number of repeated links mode. */
	public static boolean SHOW_REPEATED_NUMBER = false;
	
	/* (non-Javadoc)
	 * @see org.apache.commons.collections15.Transformer#transform(java.lang.Object)
	 */
	@Override
	public String transform(ObjectLink link) {
		// Dates take precedence over repeat counts, which take precedence over names; only the
		// first enabled mode applies.
		if(SHOW_DATES){
			Date date = link.getDate();
			// Uses the deprecated Date getters: getYear counts from 1900, so 2009 gives 109, minus
			// 100 gives 09; getMonth is zero-based, hence the +1.
			return ((date.getDate() < 10) ? "0" + date.getDate() : date.getDate()) + "/" +
				((date.getMonth() + 1 < 10) ? "0" + (date.getMonth() + 1) : (date.getMonth() + 1)) + "/" +
				(((date.getYear() - 100) < 10) ? "0" + (date.getYear() - 100) : (date.getYear() - 100));
		} else if(SHOW_REPEATED_NUMBER){
			return Integer.toString(link.getRepeated());
		} else {
			// A nameless visible link falls back to "origin->target"; a hidden link always yields
			// an empty string.
			if ((link.getName() == null) && link.getLabelVisibility())
				return link.getOrigin() + "->" + link.getTarget();
			else{
				if(link.getLabelVisibility())
					return link.toString();
				else
					return "";
			}
		}
	}
}
