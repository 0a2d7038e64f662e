/*
 * Writes a graph, its current on-screen layout and its analysis metrics to a GraphML file at the
 * given path. saveGraph registers one JUNG GraphMLWriter key per attribute, each with a
 * Transformer that turns a node, a link or the whole graph into a string, then calls save once.
 * The writer runs those transformers only during that save, so the file holds whatever the layout,
 * nodes, links and GraphFactory contain at that moment. Vertex positions come from the
 * VisualizationFactory's layout and all other values from the model objects.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.persistence;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectLink;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.VisualizationFactory;

import edu.uci.ics.jung.algorithms.layout.AbstractLayout;
import edu.uci.ics.jung.graph.Hypergraph;
import edu.uci.ics.jung.io.GraphMLWriter;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.commons.collections15.Transformer;

/**
 * Holds only a static method and keeps no state between calls.
 */
public class GraphExporter {
	
	/**
	 * Creates or truncates the file at path through FileWriter. An IOException while opening or
	 * writing is printed and swallowed, so the caller gets no signal that the file was not
	 * written. The x and y keys read the vFactory layout, so it should be the layout built over
	 * this same graph.
	 */
	public static void saveGraph(GraphFactory graph, VisualizationFactory vFactory, String path){
		
		// Raw constructor, typed through the assignment; each add*Data call below defines a
		// GraphML key with an id, a description, a default value and the transformer that computes
		// it.
		GraphMLWriter<ObjectNode, ObjectLink> graphWriter = new GraphMLWriter();
		// Final copy so the anonymous transformers below can read the factory, since anonymous
		// classes may only capture final locals.
		final GraphFactory graphF = graph;
		
		try {
			
		// Also final for capture; it is read only later, when save walks the vertices.
		final AbstractLayout<ObjectNode, ObjectLink> layout = vFactory.getLayout();
		
		// Buffered writer over the target file; save writes the whole document into it.
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(path)));
		
		// Coordinates pass through Double.toString, so a vertex at x 120 is written as "120.0";
		// the default "0" is the value a reader assumes when the attribute is absent.
		graphWriter.addVertexData("graph::x", "position X on graph", "0", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return Double.toString(layout.getX(node)); }
		});
		graphWriter.addVertexData("graph::y", "position y on graph", "0", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return Double.toString(layout.getY(node)); }
		});
		graphWriter.addVertexData("graph::name", "the node's name", "unknown", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return node.getName(); }
		});
		graphWriter.addVertexData("graph::type", "the node's type, given as string", "unknown", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return node.getTypeName(); }
		});
		graphWriter.addVertexData("graph::new", "boolean, true if node is new to this version", "False", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return Boolean.toString(node.isNewNode()); }
		});
		graphWriter.addVertexData("graph::modified", "boolean, true if node was modified in this version", "False", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return Boolean.toString(node.isModifiedNode()); } 
		});
		// A null default leaves the key without a default value; getDate must be non-null for each
		// node, or toString throws during save.
		graphWriter.addVertexData("graph::date", "the date of adition/modification", null, new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return node.getDate().toString();  }
		});
		// Neighbor count comes from the graph structure rather than from the node and is written
		// as a double, so three neighbours give "3.0".
		graphWriter.addVertexData("social::connections", "the number of connections this node has",  null, new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return Double.toString(graphF.getGraph().getNeighborCount(node));  }
		});
		// getCentralizationDegree takes an index: 0 for input, 1 for output and 2 for overall
		// degree, matching these three keys.
		graphWriter.addVertexData("social::InputDegree", "input degree centrality", "0.0", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return Double.toString(node.getCentralizationDegree(0));  }
		});
		graphWriter.addVertexData("social::OutputDegree", "output degree centrality", "0.0", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return Double.toString(node.getCentralizationDegree(1));  }
		});
		graphWriter.addVertexData("social::Degree", "degree centrality", "0.0", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return Double.toString(node.getCentralizationDegree(2));  }
		});
		graphWriter.addVertexData("social::Betweeness", "betweeness centrality", "0.0", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return Double.toString(node.getBetweennessDegree());  }
		});
		graphWriter.addVertexData("social::Closeness", "closeness centrality", "0.0", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return Double.toString(node.getClosenessDegree());  }
		});
		graphWriter.addVertexData("graph::LinkedTo", "the node that this node is connected in the partitioned graph", "0.0", new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return node.getLinkedTo();  }
		});
		// Paths are serialized with their own toString, so the stored format is whatever that type
		// prints.
		graphWriter.addVertexData("graph::Paths", "all paths from this node to the other nodes", null, new Transformer<ObjectNode, String>(){
			public String transform(ObjectNode node){ return node.getPaths().toString();  }
		});
		
		// Edge endpoints are written by node name, in addition to the source and target ids that
		// GraphML records for every edge.
		graphWriter.addEdgeData("graph::Origin", "the origin of this edge", null, new Transformer<ObjectLink, String>(){
			public String transform(ObjectLink e){ return e.getOrigin().getName();  }
		});
		graphWriter.addEdgeData("graph::Target", "the target of this edge", null, new Transformer<ObjectLink, String>(){
			public String transform(ObjectLink e){ return e.getTarget().getName();  }
		});
		graphWriter.addEdgeData("graph::Type", "the type of this edge, AA-author-author,AC-author-artifact, CC-artifact-artifact", null, new Transformer<ObjectLink, String>(){
			public String transform(ObjectLink e){ return e.getTypeName();  }
		});
		graphWriter.addEdgeData("graph::Name", "the name of this edge", null, new Transformer<ObjectLink, String>(){
			public String transform(ObjectLink e){ return e.getName();  }
		});
		graphWriter.addEdgeData("graph::Date", "the date of this edge", null, new Transformer<ObjectLink, String>(){
			public String transform(ObjectLink e){ return e.getDate().toString();  }
		});
		graphWriter.addEdgeData("graph::ShowLabel", "boolean, true if this edge label should be shown", null, new Transformer<ObjectLink, String>(){
			public String transform(ObjectLink e){ return Boolean.toString(e.getLabelVisibility());  }
		});
		// The key id keeps the spelling used by getStrokeThinckness; any reader of these files
		// must match it exactly.
		graphWriter.addEdgeData("graph::StrokeThinckness", "the stroke thinckness, according to participation, visualization proposes", "1.0f", new Transformer<ObjectLink, String>(){
			public String transform(ObjectLink e){ return Float.toString(e.getStrokeThinckness());  }
		});
		graphWriter.addEdgeData("graph::Repeated", "the number of times this edge have apperared in previous versions", "1", new Transformer<ObjectLink, String>(){
			public String transform(ObjectLink e){ return Integer.toString(e.getRepeated());  }
		});
		graphWriter.addEdgeData("graph::New", "boolean, true if edge is new", "False", new Transformer<ObjectLink, String>(){
			public String transform(ObjectLink e){ return Boolean.toString(e.isNewLink());  }
		});
		graphWriter.addEdgeData("graph::Modified", "boolean, true if edge was modified in this version", "False", new Transformer<ObjectLink, String>(){
			public String transform(ObjectLink e){ return Boolean.toString(e.isModifiedLink());  }
		});
		
		// Graph-level transformers ignore their argument g and read the captured GraphFactory, so
		// they describe graphF even though save is handed graph.getGraph().
		graphWriter.addGraphData("graph::Date", "this graphs date", null, new Transformer<Hypergraph<ObjectNode, ObjectLink>, String>(){
			public String transform(Hypergraph<ObjectNode, ObjectLink> g){ return graphF.getDate().toString();  }
		});
		graphWriter.addGraphData("graph::Version", "this graphs version", "0", new Transformer<Hypergraph<ObjectNode, ObjectLink>, String>(){
			public String transform(Hypergraph<ObjectNode, ObjectLink> g){ return Integer.toString(graphF.getVersion());  }
		});
		graphWriter.addGraphData("graph::Type", "this graphs type", "unknown", new Transformer<Hypergraph<ObjectNode, ObjectLink>, String>(){
			public String transform(Hypergraph<ObjectNode, ObjectLink> g){ return graphF.getType();  }
		});
		graphWriter.addGraphData("graph::New", "boolean, true if this graph is new", "False", new Transformer<Hypergraph<ObjectNode, ObjectLink>, String>(){
			public String transform(Hypergraph<ObjectNode, ObjectLink> g){ return Boolean.toString(graphF.isNewGraph());  }
		});
		// Counts pass through Double.toString, so 10 nodes are written as "10.0".
		graphWriter.addGraphData("graph::Nodes", "the number of nodes", "0.0", new Transformer<Hypergraph<ObjectNode, ObjectLink>, String>(){
			public String transform(Hypergraph<ObjectNode, ObjectLink> g){ return Double.toString(graphF.getNodeCount());  }
		});
		graphWriter.addGraphData("graph::Edges", "the number of edges", "0.0", new Transformer<Hypergraph<ObjectNode, ObjectLink>, String>(){
			public String transform(Hypergraph<ObjectNode, ObjectLink> g){ return Double.toString(graphF.getLinkCount());  }
		});
		graphWriter.addGraphData("social::Degree", "degree centrality", "0.0", new Transformer<Hypergraph<ObjectNode, ObjectLink>, String>(){
			public String transform(Hypergraph<ObjectNode, ObjectLink> g){ return Double.toString(graphF.getCentralizationDegree());  }
		});
		graphWriter.addGraphData("social::Density", "this graph density", "0.0", new Transformer<Hypergraph<ObjectNode, ObjectLink>, String>(){
			public String transform(Hypergraph<ObjectNode, ObjectLink> g){ return Double.toString(graphF.getDensity());  }
		});
		
		// Only here do the transformers run: the writer emits the key definitions, then each
		// vertex and edge with its values, into out.
		graphWriter.save(graph.getGraph(), out);
		
		} catch (IOException e) {
			// Failure is only logged, and saveGraph returns normally.
			e.printStackTrace();
		}	
	}
}
