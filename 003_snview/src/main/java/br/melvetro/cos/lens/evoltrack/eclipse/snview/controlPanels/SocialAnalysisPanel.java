/*
 * Shows network metrics for whatever graph the graph manager currently reports, as summary labels
 * plus a sortable per-node table. Registering with the manager makes update run for each graph.
 * update first stores degree, closeness and, for most graph types, betweenness values on the
 * nodes. It then reads those values back to fill one table row per node. Finally it re-sorts the
 * table by node name and sets the visualization factory that the row-selection listener uses to
 * center nodes, choosing it by graph type.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.controlPanels;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.SocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoSocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeIconTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.utils.GraphListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.NodeCenteringListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.SortListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.GraphManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.metrics.BetweenessCalculator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.metrics.ClosenessCentralityCalculator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.metrics.DegreeCentralityCalculator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.metrics.DensityCalculator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.utils.DateUtils;

import java.io.IOException;
import java.math.BigDecimal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.part.ViewPart;

public class SocialAnalysisPanel extends ViewPart implements GraphListener {
	/**
	 * Static and public, so every instance of this view replaces the composite seen through this
	 * field.
	 */
	public static Composite viewer;
        
    private Label densityValueLabel = null;
    private Label nNodesLabel = null;
    private Label nLinksLabel = null;
    private Label centralizationDegreeValueLabel = null;
    private Table metricsTable = null;
    
    /**
     * Joins a node's name to its linked target in the first column, e.g. "a" linked to "b" shows
     * as "a::b".
     */
    public final static String tableToken = "::";

    public static final String ID = "br.melvetro.cos.lens.eclipse.snview.SocialAnalysisPanel";
    
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.ViewPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		setupPanel(parent);
		// Registered only after setupPanel, since update writes straight into the labels and
		// table.
		GraphManager.instance.addListener(this);
	}
	@Override
	public void setFocus() {
		viewer.setFocus();
	}
	
	@Override
	public void dispose() {
		GraphManager.instance.removeListener(this);
		super.dispose();
	}
	
	private void setupPanel(Composite parent) {
        viewer = parent;
        viewer.setLayout(new GridLayout(1,false));
//      PROPERTIES GROUP
        Group propertiesGroup = new Group(viewer, SWT.NULL);
        propertiesGroup.setText("Network Properties");
        GridData propertiesGroupData = new GridData();
        propertiesGroupData.horizontalSpan = 1;
        propertiesGroupData.horizontalAlignment = GridData.FILL;
        propertiesGroupData.verticalAlignment = GridData.FILL;
        propertiesGroupData.grabExcessHorizontalSpace = true;
        propertiesGroup.setLayoutData(propertiesGroupData);
        // Eight columns hold the four label and value pairs on one row.
        propertiesGroup.setLayout(new GridLayout(8,false));


        
//      TABLE
        metricsTable = new Table(viewer,SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
        metricsTable.setLinesVisible(true);
        metricsTable.setHeaderVisible(true);
        // Selecting rows lets the listener center the chosen node using the factory set at the end
        // of update.
        metricsTable.addListener(SWT.Selection, new NodeCenteringListener(metricsTable));
        
        GridData data = new GridData(SWT.FILL, SWT.FILL, false, true);
        data.horizontalSpan = 1;
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = true;
        metricsTable.setLayoutData(data);


        // The trailing spaces in the titles widen the columns when they are packed, leaving room
        // for long node names and dates.
        String[] titles = {"Node                                      ", "Date         ", "Connections", "Degree Centrality", "Closeness Centrality", "Betweeness Centrality"};
        for (int i = 0; i < titles.length; i++) {
            TableColumn column = new TableColumn(metricsTable, SWT.NONE);
            column.setText(titles[i]);
            // The first three columns pass their own index as the last SortListener argument; all
            // three metric columns share the value 3.
            switch(i){
            	case 0: 
            		column.addListener(SWT.Selection, new SortListener(metricsTable,i,0));
            		break;
            	case 1:
            		column.addListener(SWT.Selection, new SortListener(metricsTable,i,1));
            		break;
            	case 2:
            		column.addListener(SWT.Selection, new SortListener(metricsTable,i,2));
            		break;
            	default:
                    column.addListener(SWT.Selection, new SortListener(metricsTable,i,3));
            }
            
        }
        // Packing after all columns exist sizes each column to its padded title.
        for (int i = 0; i < titles.length; i++) {
            metricsTable.getColumn(i).pack();
        }
        
        Label densityLabel = new Label(propertiesGroup, SWT.NONE);
        densityLabel.setText("Density: ");
        densityValueLabel = new Label(propertiesGroup, SWT.NONE);
        densityValueLabel.setText("");
		GridData densityValueLabelData = new GridData();
		densityValueLabelData.horizontalAlignment = GridData.FILL;
		densityValueLabelData.grabExcessHorizontalSpace = true;
		densityValueLabel.setLayoutData(densityValueLabelData);
		
		Label nodeCountLabel = new Label(propertiesGroup, SWT.NONE);
        nodeCountLabel.setText("Nodes: ");
        nNodesLabel = new Label(propertiesGroup, SWT.NONE);
        nNodesLabel.setText("");
		GridData nNodesLabelData = new GridData();
		nNodesLabelData.horizontalAlignment = GridData.FILL;
		nNodesLabelData.grabExcessHorizontalSpace = true;
		nNodesLabel.setLayoutData(nNodesLabelData);
		
        Label linkCountLabel = new Label(propertiesGroup, SWT.NONE);
        linkCountLabel.setText("Edges: ");

        nLinksLabel = new Label(propertiesGroup, SWT.NONE);
        nLinksLabel.setText("");
		GridData nLinksLabelData = new GridData();
		nLinksLabelData.horizontalAlignment = GridData.FILL;
		nLinksLabelData.grabExcessHorizontalSpace = true;
		nLinksLabel.setLayoutData(nLinksLabelData);
		
        Label centralizationDegreeLabel = new Label(propertiesGroup, SWT.NONE);
        centralizationDegreeLabel.setText("Degree centrality:  ");
        centralizationDegreeValueLabel = new Label(propertiesGroup, SWT.NONE);
        centralizationDegreeValueLabel.setText("");
		GridData centralizationDegreeValueLabelData = new GridData();
		centralizationDegreeValueLabelData.horizontalAlignment = GridData.FILL;
		centralizationDegreeValueLabelData.grabExcessHorizontalSpace = true;
		centralizationDegreeValueLabel.setLayoutData(centralizationDegreeValueLabelData);

	}

	@Override
	public void update(GraphFactory graph) {
		// The calculators store their results on the nodes, so they must run before the loop below
		// reads each node's degree values.
		DegreeCentralityCalculator.markDegreeInNodes(graph);
		ClosenessCentralityCalculator.markDegreeInNodes(graph);
		// Betweenness is skipped for the two social graph types, so their nodes keep whatever
		// betweenness value they already hold.
		if(!graph.getType().equals("Social-Dependency") && !graph.getType().equals("Social-Conflict")) {
			BetweenessCalculator.markDegreeInNodes(graph);
		}
		
        densityValueLabel.setText(Double.toString(DensityCalculator.getDensity(graph)));
        centralizationDegreeValueLabel.setText(Double.toString(DegreeCentralityCalculator.getNetworkDegree(graph)));
        nNodesLabel.setText(Integer.toString(graph.getNodeCount()));
        nLinksLabel.setText(Integer.toString(graph.getLinkCount()));

        // The table is rebuilt from scratch on each update, so rows never carry over between
        // graphs.
        metricsTable.removeAll();
        
        try {
				// If the images fail to load, the whole row loop is skipped. The summary labels
				// still show the new graph, but the table stays empty.
				NodeIconTransformer.loadImages();
		        
		        for (ObjectNode node : graph.getNodeList()) {
		            TableItem item = new TableItem(metricsTable, SWT.NONE);
		            if(node.getLinkedTo() != null) {
		            	item.setText(0, node.getName() + tableToken + node.getLinkedTo());
		            } else {
		            	item.setText(0, node.getName());
		            }
		            
		            item.setText(1, DateUtils.getNiceDate(node.getDate()));
		            // The connection count is taken from the underlying graph's neighbours, not
		            // from the stored degree value.
		            item.setText(2, Integer.toString(graph.getGraph().getNeighborCount(node)));
		            // type 1 marks an artifact node, anything else a social actor
		            if(node.getType() == ObjectNode.ARTIFACT) {
			            // A new node gets the add icon before the modified check, so a node
			            // flagged as both shows as new.
			            if(node.isNewNode()) {
			            	item.setImage(NodeIconTransformer.ADD_ARTIFACT_IMAGE16);
			            } else if(node.isModifiedNode()) {
			            	item.setImage(NodeIconTransformer.MODIFY_ARTIFACT_IMAGE16);
			            } else {
				            item.setImage(NodeIconTransformer.ARTIFACT_IMAGE16);
			            }
		            } else {
			            if(node.isNewNode()) {
			            	item.setImage(NodeIconTransformer.ADD_USER_IMAGE16);
			            } else if(node.isModifiedNode()) {
			            	item.setImage(NodeIconTransformer.MODIFY_USER_IMAGE16);
			            } else {
				            item.setImage(NodeIconTransformer.USER_IMAGE16);
			            }
		            }
		            
		            BigDecimal bd = new BigDecimal(node.getCentralizationDegree(2));
		            // ROUND_UP rounds away from zero at four decimals, e.g. 0.12341 becomes
		            // 0.1235, so even a tiny nonzero value stays visible as at least 0.0001.
		            bd = bd.setScale(4, BigDecimal.ROUND_UP);
		            
		            
		            BigDecimal bd2 = new BigDecimal(node.getClosenessDegree());
		            bd2 = bd2.setScale(4, BigDecimal.ROUND_UP);
		            
		            BigDecimal bd3 = new BigDecimal(node.getBetweennessDegree());
		            bd3 = bd3.setScale(4, BigDecimal.ROUND_UP);
		            
		            // The rounded values are converted back to double for display, so trailing
		            // zeros are dropped, e.g. 0.5000 shows as 0.5.
		            item.setText(3, Double.toString(bd.doubleValue()));
		            item.setText(4, Double.toString(bd2.doubleValue()));
		            item.setText(5, Double.toString(bd3.doubleValue()));
		        }
		    
		} catch (IOException e) {
			System.err.println("Failed to load images for table");
		}
        
        //Sort table based on first column
        metricsTable.getColumn(0).notifyListeners(SWT.Selection, new Event());
        
        // The factory chosen here is static on NodeCenteringListener, so it applies to every table
        // using that listener; a type that matches none of these cases leaves the previous factory
        // in place.
        if(graph.getType() == "Technical Social-Global" || graph.getType() == "Technical Social-Partitioned") {
        	NodeCenteringListener.setVisualizationFactory(TecnoSocialGraphGenerator.instance.vFactory);
        }
        
        if(graph.getType() == "Social-Conflict" || graph.getType() == "Social-Dependency") {
        	NodeCenteringListener.setVisualizationFactory(SocialGraphGenerator.instance.vFactory);
        }
        
        if(graph.getType() == "Technical") {
        	NodeCenteringListener.setVisualizationFactory(TecnoGraphGenerator.instance.vFactory);
        }
        
	
	}
	@Override
	public void notifyManager() {
	}
      
}
