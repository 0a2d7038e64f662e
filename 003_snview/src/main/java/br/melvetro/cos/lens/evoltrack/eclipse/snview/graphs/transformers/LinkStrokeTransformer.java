package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectLink;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections15.Transformer;

/**
 * The Class LinkStrokeTransformer.
 */
public class LinkStrokeTransformer implements Transformer<ObjectLink, Stroke> {
	
	/** The aa connection stroke. */
	Stroke aaConnectionStroke = null;
	
	/** The thin. */
	private final Stroke THIN = new BasicStroke(.5f);
	
	/** The thick. */
	private final Stroke THICK = new BasicStroke(1.0f);
	
	
	/** Activates link highlighting. */
	public static boolean HIGHLIGHT = false;
	
	/** The links to highlight. */
	public static List<ObjectLink> LINKS_TO_HIGHLIGHT = null;
	
	
	/** The apply link stroke transformation. */
	public static boolean APPLY_THICKNESS = false;

	/**
	 * Instantiates a new link stroke transformer.
	 *
	 * @param dash the dashed stroke
	 */
	public LinkStrokeTransformer(float[] dash) {
		// The dashed stroke for type 0 links, used only while highlighting is off.
		aaConnectionStroke = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f);
		// Every construction replaces the shared static list, dropping any highlights set through
		// an earlier instance.
		LINKS_TO_HIGHLIGHT = new ArrayList<ObjectLink>();
	}

	
	
	@Override
	public Stroke transform(ObjectLink link) {
		
		// Order matters: with HIGHLIGHT on, type 0 links lose their dash and follow the highlight
		// rules.
		if (link.getType() == ObjectLink.ARTIFACT_ARTIFACT && !HIGHLIGHT)
			return aaConnectionStroke;
		
		// Links outside the highlight list are thinned; listed ones fall through to the thickness
		// rules.
		if (HIGHLIGHT && !LINKS_TO_HIGHLIGHT.contains(link)) {
			return THIN;
		}

		if(APPLY_THICKNESS){
			// Width comes from the link itself when APPLY_THICKNESS is on; otherwise it is a fixed
			// 1.0.
			Stroke stroke = new BasicStroke(link.getStrokeThinckness());
			return stroke;
		}
		
		return THICK;
	}

}
