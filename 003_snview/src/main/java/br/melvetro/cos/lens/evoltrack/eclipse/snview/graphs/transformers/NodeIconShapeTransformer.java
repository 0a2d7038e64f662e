package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;

import edu.uci.ics.jung.visualization.decorators.VertexIconShapeTransformer;

import java.awt.Image;
import java.awt.Shape;
import java.util.HashMap;
import java.util.WeakHashMap;

import javax.swing.Icon;

import org.apache.commons.collections15.Transformer;

/**
 * Gives each node the shape of the opaque part of its icon, centred on the node, so picking and
 * edge clipping follow the icon. A node without an icon takes the delegate's shape.
 */
public class NodeIconShapeTransformer extends VertexIconShapeTransformer<ObjectNode> {

	/**
	 * @param delegate the shape transformer used for nodes that have no icon yet
	 */
	public NodeIconShapeTransformer(Transformer<ObjectNode, Shape> delegate) {
		super(delegate);
		// The icon map is refilled from the node on every transform, so it holds at most one icon
		// per node.
		setIconMap(new HashMap<ObjectNode, Icon>());
		// The icon transformer may build a new image on every paint, so shapes of dropped images
		// are let go.
		setShapeMap(new WeakHashMap<Image, Shape>());
	}

	/**
	 * The icon is the one the icon transformer last set on the node.
	 */
	@Override
	public Shape transform(ObjectNode node) {
		// A null icon, or an icon that is not an ImageIcon, makes the superclass fall back to the
		// delegate's shape.
		iconMap.put(node, node.getIcon());
		return super.transform(node);
	}
}
