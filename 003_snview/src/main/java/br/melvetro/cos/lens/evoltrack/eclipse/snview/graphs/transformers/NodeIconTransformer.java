/*
 * Chooses the Swing icon for each graph node in a JUNG viewer. It picks a base image by node type
 * (author or artifact) and, when color icons are on, by the node's new or modified flag. It can
 * then scale the image by edge counts and redraw it with an alpha that either fades with node age
 * or dims nodes left out of a highlight. Instances load 32px images in the constructor, while the
 * static loadImages separately builds 16px SWT images once per class. Public static flags shared
 * by all instances switch these behaviours, and each result is also stored on the node.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.controlPanels.SocialAnalysisPanel;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectLink;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.models.utils.PicturesUtils;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.LayeredIcon;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.decorators.DefaultVertexIconTransformer;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.collections15.Transformer;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Overrides transform without calling super, so the icon built here replaces the parent's own
 * lookup.
 */
public class NodeIconTransformer extends DefaultVertexIconTransformer<ObjectNode>
		implements Transformer<ObjectNode, Icon> {

	// Images path
	private String userIconPath = "icons/8user32.png";
	/**
	 * The 16px paths are static because the static loadImages reads them without an instance; the
	 * 32px paths feed only the constructor.
	 */
	private static String userIconPath16 = "icons/8user16.png";
	private String classIconPath = "icons/8textfile32.png";
	private static String classIconPath16 = "icons/8textfile16.png";
	private String defaultIconPath = "icons/8help32.gif";

	private String newUserIconPath = "icons/adduser32.png";
	private static String newUserIconPath16 = "icons/adduser16.png";
	private String newClassIconPath = "icons/addfile32.png";
	private static String newClassIconPath16 = "icons/addfile16.png";
	
	private String modifiedAuthorIconPath = "icons/modifyuser32.png";
	private static String modifiedAuthorIconPath16 = "icons/modifyuser16.png";
	private String modifiedClassIconPath = "icons/modifytextfile32.png";
	private static String modifiedClassIconPath16 = "icons/modifytextfile16.png";
	
	// Images
	private Icon icon = null;
	
	/**
	 * Looked up by symbolic name when the class loads, and every URL below is resolved against it;
	 * Platform.find gives null for a path it cannot find.
	 */
	private static Bundle bundle = Platform.getBundle("EvolTrack_SNView");
	private IPath userIPath = new Path(userIconPath);
	private static IPath userIPath16 = new Path(userIconPath16);
	private IPath classIPath = new Path(classIconPath);
	private static IPath classIPath16 = new Path(classIconPath16);
	private IPath defaultIPath = new Path(defaultIconPath);
	
	private IPath newUserIPath = new Path(newUserIconPath);
	private static IPath newUserIPath16 = new Path(newUserIconPath16);
	private IPath newClassIPath = new Path(newClassIconPath);
	private static IPath newClassIPath16 = new Path(newClassIconPath16);
	
	private IPath modifiedUserIPath = new Path(modifiedAuthorIconPath);
	private static IPath modifiedUserIPath16 = new Path(modifiedAuthorIconPath16);
	private IPath modifiedClassIPath = new Path(modifiedClassIconPath);
	private static IPath modifiedClassIPath16 = new Path(modifiedClassIconPath16);
	
	/**
	 * Field initializers run before the constructor body, so these URLs are ready when the
	 * constructor builds the images.
	 */
	private URL userUrl = Platform.find(bundle, userIPath);
	private URL classUrl = Platform.find(bundle, classIPath);
	private URL defaultUrl = Platform.find(bundle, defaultIPath);
	
	private URL newUserUrl = Platform.find(bundle, newUserIPath);
	private URL newClassUrl = Platform.find(bundle, newClassIPath);
	
	private URL modifiedUserUrl = Platform.find(bundle, modifiedUserIPath);
	private URL modifiedClassUrl = Platform.find(bundle, modifiedClassIPath);
	
	private static URL userUrl16 = Platform.find(bundle, userIPath16);
	private static URL classUrl16 = Platform.find(bundle, classIPath16);
	
	private static URL newUserUrl16 = Platform.find(bundle, newUserIPath16);
	private static URL newClassUrl16 = Platform.find(bundle, newClassIPath16);
	
	private static URL modifiedUserUrl16 = Platform.find(bundle, modifiedUserIPath16);
	private static URL modifiedClassUrl16 = Platform.find(bundle, modifiedClassIPath16);
	
	/**
	 * Stay null until the constructor loads them, or for good if loading stops early.
	 */
	private Image authorImage = null;
	private Image classImage = null;
	private Image defaultImage = null;
	
	private Image newAuthorImage = null;
	private Image newClassImage = null;
	
	private Image modifiedAuthorImage = null;
	private Image modifiedClassImage = null;
	
	/**
	 * File-system paths produced by loadImages, because the SWT Image constructor used there takes
	 * a path rather than a bundle URL.
	 */
	private static String userPath16;
	private static String addUserPath16;
	private static String modifyUserPath16;
	private static String artifactPath16;
	private static String addArtifactPath16;
	private static String modifyArtifactPath16;
	
	/**
	 * Public for other views to use; null until loadImages has completed.
	 */
	public static org.eclipse.swt.graphics.Image USER_IMAGE16;
	public static org.eclipse.swt.graphics.Image ADD_USER_IMAGE16;
	public static org.eclipse.swt.graphics.Image MODIFY_USER_IMAGE16;
	public static org.eclipse.swt.graphics.Image ARTIFACT_IMAGE16;
	public static org.eclipse.swt.graphics.Image ADD_ARTIFACT_IMAGE16;
	public static org.eclipse.swt.graphics.Image MODIFY_ARTIFACT_IMAGE16;
	
	private static boolean imagesLoaded = false;
	
	//Model 
	public static Date MODEL_DATE = Calendar.getInstance().getTime();
	
	/**
	 * Age fading is on for authors and off for artifacts by default; TRANSPERANCY_INTERVAL is the
	 * width in days of each alpha step in calculateTransperancy.
	 */
	public static boolean APPLY_TRANS_TO_AUTHORS = true;
	public static boolean APPLY_TRANS_TO_CLASSES = false;
	public static long TRANSPERANCY_INTERVAL = 30; // In Days
	
	//Model
	public static boolean APPLY_SCALE_TO_AUTHORS = false;
	public static boolean APPLY_SCALE_TO_CLASSES = false;
	/**
	 * When false, new and modified nodes get the same plain image as other nodes of their type.
	 */
	public static boolean USE_COLOR_ICONS = true;
	
	// Highlights
	public static boolean HIGHLIGHT = false;

	/**
	 * Null until a transformer is constructed, and transform calls contains on it whenever
	 * HIGHLIGHT is set.
	 */
	public static List<ObjectNode> HIGHLIGHT_NODES = null;
	
	// JUNG graph and viewer
	private Graph<ObjectNode, ObjectLink> graph = null;
	/**
	 * Kept so that scaling can fetch the viewer's current graph on each call.
	 */
	private VisualizationViewer<ObjectNode, ObjectLink> vv = null;
	
	/**
	 * Constructor that loads the 32px node images from the plugin bundle
	 */
	public NodeIconTransformer(VisualizationViewer<ObjectNode, ObjectLink> vv) {
		this.vv = vv;
		this.graph = vv.getGraphLayout().getGraph();
		// Replaces the shared static list, so any highlight set up before construction is dropped.
		HIGHLIGHT_NODES = new ArrayList<>();
		// Any exception is printed and stops loading, leaving the later images and icon null.
		try {
			authorImage = new ImageIcon(userUrl).getImage();
			classImage = new ImageIcon(classUrl).getImage();
			defaultImage = new ImageIcon(defaultUrl).getImage();
			newAuthorImage = new ImageIcon(newUserUrl).getImage();
			newClassImage = new ImageIcon(newClassUrl).getImage();
			modifiedAuthorImage = new ImageIcon(modifiedUserUrl).getImage();
			modifiedClassImage = new ImageIcon(modifiedClassUrl).getImage();
			// The default icon is what transform returns until it builds another one.
			icon = new LayeredIcon(defaultImage);
		} catch (Exception ex) {
			System.err.println("Missing icons file");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Runs its body once per class and needs SocialAnalysisPanel.viewer to exist, since its
	 * Display owns the images. FileLocator.toFileURL turns each bundle URL into a file URL whose
	 * path SWT can open. An IOException part way through leaves imagesLoaded false, so the next
	 * call starts over.
	 */
	public static void loadImages() throws IOException{
		if(!imagesLoaded){
			
			userPath16 = FileLocator.toFileURL(userUrl16).getPath();
			addUserPath16 = FileLocator.toFileURL(newUserUrl16).getPath();
			modifyUserPath16 = FileLocator.toFileURL(modifiedUserUrl16).getPath();
			artifactPath16 = FileLocator.toFileURL(classUrl16).getPath();
			addArtifactPath16 = FileLocator.toFileURL(newClassUrl16).getPath();
			modifyArtifactPath16 = FileLocator.toFileURL(modifiedClassUrl16).getPath();
			
			USER_IMAGE16 = new org.eclipse.swt.graphics.Image(SocialAnalysisPanel.viewer.getDisplay(), userPath16);
			ADD_USER_IMAGE16 = new org.eclipse.swt.graphics.Image(SocialAnalysisPanel.viewer.getDisplay(), addUserPath16);
			MODIFY_USER_IMAGE16 = new org.eclipse.swt.graphics.Image(SocialAnalysisPanel.viewer.getDisplay(), modifyUserPath16);
			ARTIFACT_IMAGE16 = new org.eclipse.swt.graphics.Image(SocialAnalysisPanel.viewer.getDisplay(), artifactPath16);
			ADD_ARTIFACT_IMAGE16 = new org.eclipse.swt.graphics.Image(SocialAnalysisPanel.viewer.getDisplay(), addArtifactPath16);
			MODIFY_ARTIFACT_IMAGE16 = new org.eclipse.swt.graphics.Image(SocialAnalysisPanel.viewer.getDisplay(), modifyArtifactPath16);

			// Set only after all six images exist, so a failed run is retried.
			imagesLoaded = true;
		}
	}
	
	/**
	 * Counts whole days between MODEL_DATE and the node's date and maps them to an alpha, dropping
	 * 0.1 per interval down to 0.1. With an interval of 30: 20 days gives 1.0, 45 gives 0.9, 100
	 * gives 0.7, and more than 270 gives 0.1. A node dated after MODEL_DATE gives a negative count
	 * and stays at 1.0.
	 */
	public Float calculateTransperancy(ObjectNode node){
		// Check the date and apply the transperency
		long modelMiliSec = MODEL_DATE.getTime();
		long nodeMiliSec = node.getDate().getTime();
		// 86,400,000 ms per day fits in int arithmetic; the division truncates, so 47 hours count
		// as 1 day.
		long diffDays = (modelMiliSec - nodeMiliSec) / (24 * 60 * 60 * 1000);
		if ( diffDays <= TRANSPERANCY_INTERVAL){
			return 1.f;
		}else if( diffDays <= TRANSPERANCY_INTERVAL*2){
			return 0.9f;
		}else if( diffDays <= TRANSPERANCY_INTERVAL*3){
			return 0.8f;
		}else if( diffDays <= TRANSPERANCY_INTERVAL*4){
			return 0.7f;
		}else if( diffDays <= TRANSPERANCY_INTERVAL*5){
			return 0.6f;
		}else if( diffDays <= TRANSPERANCY_INTERVAL*6){
			return 0.5f;
		}else if( diffDays <= TRANSPERANCY_INTERVAL*7){
			return 0.4f;
		}else if( diffDays <= TRANSPERANCY_INTERVAL*8){
			return 0.3f;
		}else if( diffDays <= TRANSPERANCY_INTERVAL*9){
			return 0.2f;
		}else{
			return 0.1f;
		}
	}
	
	@Override
	public Icon transform(ObjectNode node) {

		
		// Type 0: author
		if (node.getType() == ObjectNode.AUTHOR) {
			// Modified is checked after new, so a node flagged both gets the modified image.
			Image loaded = authorImage;
			if (node.isNewNode() && USE_COLOR_ICONS)
				loaded = newAuthorImage;
			
			if (node.isModifiedNode() && USE_COLOR_ICONS)
				loaded = modifiedAuthorImage;

			// The side is 20px plus 10px per neighbor, so a node with 3 neighbors is drawn 50x50.
			if (APPLY_SCALE_TO_AUTHORS) {
				// Refetched so that a graph swapped into the layout since construction is counted.
				graph = this.vv.getGraphLayout().getGraph();
				try {
					loaded = loaded.getScaledInstance(20
							+ graph.getNeighborCount(node) * 10, 20
							+ graph.getNeighborCount(node) * 10,
							java.awt.Image.SCALE_SMOOTH);

				} catch (Exception ex) {
					System.err.println("Node not Found");
					ex.printStackTrace();
					
				}
			}

			try {
				// Highlighting takes over from age fading: listed nodes stay opaque, others get
				// 0.5, and the age is used only when HIGHLIGHT is off. Highlighting also applies
				// when author fading is disabled.
				if (APPLY_TRANS_TO_AUTHORS || HIGHLIGHT) {
					Float transperancy = 1f;
					
					if(HIGHLIGHT){
						if(HIGHLIGHT_NODES.contains(node))
							transperancy = 1f;
						else
							transperancy = 0.5f;
					}
					
					if(!HIGHLIGHT)	
						transperancy = calculateTransperancy(node);
					// Draws the image with SRC_OVER at the chosen alpha onto a blank premultiplied
					// ARGB canvas of the same size, which scales every pixel's opacity by that
					// alpha.
					BufferedImage bImage = PicturesUtils.toBufferedImage(loaded);
					BufferedImage transformatedImage = new BufferedImage(
							bImage.getWidth(), bImage.getHeight(),
							BufferedImage.TYPE_INT_ARGB_PRE);
					Graphics2D g = transformatedImage.createGraphics();
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, transperancy));
					g.drawImage(bImage, null, 0, 0);
					g.dispose();
					// The shared icon field is overwritten on every call, so it always holds the
					// last icon built.
					icon = new LayeredIcon(transformatedImage);
				} else {
					icon = new LayeredIcon(loaded);
				}
				// The icon is also stored on the node, so it can be read back without calling
				// transform.
				node.setIcon(icon);
				return icon;
			}catch (Exception ex) {
				// After an exception the method falls through to the end and returns whatever icon
				// was built last, possibly another node's.
				ex.printStackTrace();
			}
						
				
		}

		// Type 1: class
		if (node.getType() == ObjectNode.ARTIFACT) {
			// Mirrors the author branch, but scales by predecessor count, so 2 predecessors give a
			// 40x40 image.
			Image loaded = classImage;
			if (node.isNewNode() && USE_COLOR_ICONS)
				loaded = newClassImage;

			if (node.isModifiedNode() && USE_COLOR_ICONS)
				loaded = modifiedClassImage;
			
			if (APPLY_SCALE_TO_CLASSES) {
				graph = this.vv.getGraphLayout().getGraph();
				try {
					loaded = loaded.getScaledInstance(20
							+ graph.getPredecessorCount(node) * 10, 20
							+ graph.getPredecessorCount(node) * 10,
							java.awt.Image.SCALE_SMOOTH);

				} catch (Exception ex) {
					System.err.println("Node not Found");
				}
			}

			try {
				// Controlled by APPLY_TRANS_TO_CLASSES, which is off by default, so artifacts are
				// only dimmed when highlighting is on.
				if (APPLY_TRANS_TO_CLASSES	 || HIGHLIGHT) {
					Float transperancy = 1f;
					
					if(HIGHLIGHT){
						if(HIGHLIGHT_NODES.contains(node))
							transperancy = 1f;
						else
							transperancy = 0.5f;
					}
					
					if(!HIGHLIGHT)	
						transperancy = calculateTransperancy(node);
					
					BufferedImage bImage = PicturesUtils.toBufferedImage(loaded);
					BufferedImage transformatedImage = new BufferedImage(
							bImage.getWidth(), bImage.getHeight(),
							BufferedImage.TYPE_INT_ARGB_PRE);
					Graphics2D g = transformatedImage.createGraphics();
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, transperancy));
					g.drawImage(bImage, null, 0, 0);
					g.dispose();
					icon = new LayeredIcon(transformatedImage);
				} else {
					icon = new LayeredIcon(loaded);
				}
				node.setIcon(icon);
				return icon;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// Reached for nodes of any other type or after a caught exception. It returns the
		// constructor's default icon if no other icon has been built yet.
		node.setIcon(icon);
		return icon;
	}
}
