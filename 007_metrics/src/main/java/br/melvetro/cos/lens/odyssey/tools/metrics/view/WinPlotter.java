/*
 * Runs a single shared window that shows one tab per plotted metric, each holding a bar chart
 * above three tables. For each entity, plot applies the metric's formula to that entity's property
 * counts. It fills an absolute-value table and a histogram of how many entities share each value.
 * It also fills a class-relative table and per-package sums of the relative values. The four
 * result structures are stored under the metric name so the Export button can find them by the
 * selected tab's title. Export reads the path and thresholds from WinExport and hands the stored
 * data to XMLExporter. clearAll removes the tabs but keeps the stored results.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.view;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Metric;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;
import br.melvetro.cos.lens.odyssey.tools.metrics.utils.MyModel;
import br.melvetro.cos.lens.odyssey.tools.metrics.utils.XMLExporter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.data.category.DefaultCategoryDataset;

public class WinPlotter extends JFrame {
	
    private static final long serialVersionUID = 1L;
    private static WinPlotter instance = null;
    private JTabbedPane plotTab = new JTabbedPane();
    /**
     * Maps a metric name to the Vector built by packResults. A later plot of a metric with the
     * same name replaces the earlier entry.
     */
    private Hashtable results = new Hashtable();
    
    // property -> entity (Class/attribute... function calculated in the case of global
    //              Property -> entity -> element (happens in relative metrics. Here we have
    //                                             the definition of property and the associated
    //                                             entity (Ex: Class ci is related with Class Cx
    //                                              property y which is associated with the
    //                                              entity (Class) y. In this example the 3rd element
    //                                              also may be a package. In this case we have
    //                                              the relative package value. 

    private WinPlotter() {
        super("Metric Plotter");

        JPanel bottom = new JPanel();
        bottom.setPreferredSize(new Dimension(100, 40));
        bottom.setLayout(new FlowLayout(FlowLayout.CENTER));
        JButton botAdd = new JButton("Export");
        botAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exportXML();
            }
        });
        
        JButton botClose = new JButton("Close");
        botClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Close only hides the frame; tabs and stored results remain for the next show.
                setVisible(false);
            }
        });
        bottom.add(botAdd);
        bottom.add(botClose);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(plotTab,BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);

        this.setSize(600, 600);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
    }

    /**
     * Synchronized so that two threads calling it at once cannot each build a separate frame.
     */
    public synchronized static WinPlotter getInstance() {
        if (instance == null) {
            instance = new WinPlotter();
        }
        return instance;
    }

    public void showModal() {
        setVisible(true);
    }

    /**
     * results maps each entity to its property-key counts; relatives maps each entity to its
     * related elements, each with its own property-key counts. The new tab is selected so that
     * Export acts on the metric just plotted.
     */
    public void plot(Metric metric, Map<String, Map<String, Integer>> results, Map<String, Map<String, Map<String, Integer>>> relatives) {
        plotTab.addTab(metric.getName(), createPanel(metric,results,relatives));
        plotTab.setSelectedIndex(plotTab.getTabCount() - 1);
    }

    public void clearAll() {
        plotTab.removeAll();
    }

    /**
     * Returns the text before the last dot, e.g. "a.b.C" gives "a.b". The element must contain a
     * dot, otherwise substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    private String getPackage(String element) {
    	return element.substring(0, element.lastIndexOf('.'));
    }

    /**
     * Adds one row per entity with its name, its metric value and then one cell per property in
     * the order of getProperties. The value stays 0 when the metric has no formula. absolute
     * records entity to value, and resultset counts how many entities reached each value. For
     * example, values 3, 3 and 5 give {3:2, 5:1}.
     */
    private void createResultTable(MyModel resultModel, Hashtable<Integer,Integer> resultset,
    		Hashtable<String,Integer> absolute, Metric metric, Map<String, Map<String, Integer>> results) {
    	Iterator entities = results.keySet().iterator();
		while (entities.hasNext()) {
			String entity = (String) entities.next();
			int value = 0;
			if (metric.getFormula() != null) {
				value = metric.getFormula().calculate(results.get(entity));
			} 
			
			Integer metricValue = new Integer(value);
			// create row 
			List line = new ArrayList();
			line.add(entity);
			line.add(metricValue);
			Iterator<Property> it = metric.getEntity().getProperties().iterator();
			while (it.hasNext()) {
				String propKey = String.valueOf(it.next().getKey());
				// A property key that is missing from the entity's counts gives a null cell.
				line.add(results.get(entity).get(propKey));
			}
			resultModel.addRow(line);
			
			// save result properly
			absolute.put(entity,metricValue);
            // The first time a value is seen it is counted from 0, so the increment below always
            // finds an entry.
            if (!resultset.containsKey(metricValue)) {
                resultset.put(metricValue,new Integer(0));
            }

            Integer counter = new Integer(resultset.get(metricValue).intValue() +
                    new Integer(1).intValue());
            resultset.put(metricValue,counter);
		} 
		resultModel.setOrderColumnAt(0);    			
    }
    
    /**
     * For each entity and each element related to it, computes the formula value over that pair's
     * counts, adds an (entity, element, value) row to the class model and records it in
     * relatedClass. The same values are summed by the element's package, and one row per package
     * is then emitted to the package model and relatedPackage. For example, a.X=2, a.Y=3 and b.Z=1
     * give a=5 and b=1.
     */
    private void createRelativeTables(MyModel relativeClassModel, MyModel relativePackageModel,
    		Hashtable<String,Hashtable<String,Integer>> relatedClass,
    		Hashtable<String,Hashtable<String,Integer>> relatedPackage,
            Metric metric, Map<String, Map<String, Integer>> results, Map<String, Map<String, Map<String, Integer>>> relatives) {
    	Iterator entities = relatives.keySet().iterator();
    	// while for entities
		while (entities.hasNext()) {
			String entity = (String) entities.next();

			// A new map for each entity keeps package sums from mixing across entities.
			Map<String, Integer> packages = new HashMap<String, Integer>();
		
			Iterator elements = relatives.get(entity).keySet().iterator();
			// while for elements related with entity (package, class)
			while (elements.hasNext()) {
				String elementEntity = (String) elements.next();
				
				int value = 0;
				if (metric.getFormula() != null) {
					value = metric.getFormula().calculate(relatives.get(entity).get(elementEntity));
				} 
				// calculate package sum
				Integer accumm;
				String keyPkg = getPackage(elementEntity);
				// calculate the package value 
				if (packages.containsKey(keyPkg)) {
					accumm = packages.get(keyPkg);
					// The Integer is unboxed, added to and reboxed, so the new total only takes
					// effect once it is put back into packages below.
					accumm += Integer.valueOf(value);
				}
				else {
					accumm = value;
				}
				// put new value into the package table
				packages.put(keyPkg, accumm);
				
				// create row of class 
				List line = new ArrayList();
				line.add(entity);
				line.add(elementEntity);
				line.add(value);
				relativeClassModel.addRow(line);			
				
				// save class value properly
				if (!relatedClass.containsKey(entity)) {
					relatedClass.put(entity, new Hashtable<String,Integer>());					
				}
				// If the same element appears twice for one entity, the later value overwrites the
				// earlier one here but both are added to the package sum.
				relatedClass.get(entity).put(elementEntity, value);
			}
			
			// re-iterate for relative packages
			Iterator<String> it = packages.keySet().iterator();
			while (it.hasNext()) {
				String packge = it.next();
				Integer valuePkg = packages.get(packge);

				List line = new ArrayList();
				line.add(entity);
				line.add(packge);
				line.add(valuePkg);
				relativePackageModel.addRow(line);

				// save package value properly
				if (!relatedPackage.containsKey(entity)) {
					relatedPackage.put(entity, new Hashtable<String,Integer>());					
				}
				relatedPackage.get(entity).put(packge,valuePkg);
			}
		}
		relativeClassModel.setOrderColumnAt(0);
    }
    
    /**
     * Each histogram entry becomes one bar in the single series "serie", with the metric value as
     * the category and the entity count as the height. Bars follow the Hashtable's key enumeration
     * order, which is not guaranteed to be sorted.
     */
    private void createDataset(DefaultCategoryDataset dataset,Hashtable<Integer,Integer> resultset) {
        Enumeration e = resultset.keys();
        while (e.hasMoreElements()) {
            Integer key = (Integer) e.nextElement();
            Integer val = (Integer) resultset.get(key);
            dataset.setValue(val,"serie",key);
        }        
    }
    
    public Hashtable<Integer,Integer> getOrderByValue(Hashtable<Integer,Integer> results) {
        return results;
    }

    /**
     * The chart has no title, the metric name on the category axis, "Occurrences" on the value
     * axis, no legend, and tooltips and URLs enabled. The casts rely on ChartFactory's 3D bar
     * chart using a CategoryPlot with a BarRenderer3D and a NumberAxis.
     */
    private JFreeChart createChart(Metric m, DefaultCategoryDataset dataset) {
        JFreeChart chart= ChartFactory.createBarChart3D("",m.getName(),"Occurrences",dataset,PlotOrientation.VERTICAL,false,true,true);
        CategoryPlot plot=(CategoryPlot)chart.getCategoryPlot();
        BarRenderer3D renderer=(BarRenderer3D)plot.getRenderer();
        NumberAxis rangeAxis=(NumberAxis)plot.getRangeAxis();
        // Integer tick units keep the count axis in whole numbers instead of fractions such as
        // 0.5.
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        renderer.setDrawBarOutline(false);
        GradientPaint gp0= new GradientPaint(0.0f, 0.0f, Color.blue,0.0f, 0.0f, Color.lightGray );
        GradientPaint gp1= new GradientPaint( 0.0f, 0.0f, Color.green,0.0f, 0.0f, Color.lightGray );
        renderer.setSeriesPaint( 0, gp0 );
        renderer.setSeriesItemLabelPaint(0,gp1);
        return chart;          
    }
   
    /**
     * Builds the headers, fills the models and result maps, then puts the chart above a tabbed set
     * of the three tables. Property headers read "name(validName)" and come from the same
     * getProperties iteration that createResultTable uses for row cells, so headers and cells line
     * up.
     */
    private JPanel createPanel(Metric metric, Map<String, Map<String, Integer>> results, Map<String, Map<String, Map<String, Integer>>> relatives) {
    	
        Collection<String> columns = new ArrayList<String>();
        columns.add(metric.getEntity().getName());
    	columns.add(metric.getName());
    	
    	Iterator it = metric.getEntity().getProperties().iterator();
    	while (it.hasNext()) {
    		Property property = (Property) it.next();
    		String name = property.getName();
    		String valid = property.getValidName();
    		columns.add(name + "(" + valid + ")");
    	}
    	MyModel resultModel = new MyModel(columns); 

    	// table for classes or attributes
    	Collection<String> columns2 = new ArrayList<String>();
    	columns2.add("Class");
    	columns2.add("Relative Class");
    	columns2.add(metric.getName());
    	MyModel resultClassModel = new MyModel(columns2);
    	
    	// table for packages
    	Collection<String> columns3 = new ArrayList<String>();
    	columns3.add("Classe");
    	columns3.add("Relative Package");
    	columns3.add(metric.getName());
    	MyModel resultPackageModel = new MyModel(columns3);
    	
    	Hashtable<String,Integer> absolute = new Hashtable<String,Integer>();
    	
        Hashtable<Integer,Integer> resultset = new Hashtable<Integer,Integer>();
        Hashtable<String,Hashtable<String,Integer>> relatedClass = new Hashtable<String,Hashtable<String,Integer>>();
        Hashtable<String,Hashtable<String,Integer>> relatedPackage = new Hashtable<String,Hashtable<String,Integer>>();
        
        // create all tables from results
		createResultTable(resultModel,resultset,absolute,metric,results);
		createRelativeTables(resultClassModel, resultPackageModel, relatedClass, relatedPackage, metric, results, relatives);
		packResults(metric, absolute, relatedClass, relatedPackage);
        
        // plot model main table
		JTable resultTable = new JTable(resultModel);
		JTable relativeClassTable = new JTable(resultClassModel);
		JTable relativePackageTable = new JTable(resultPackageModel);

		// create the dataset for plotting
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		createDataset(dataset,resultset);

		JFreeChart chart = createChart(metric, dataset);

		ChartPanel chartPanel = new ChartPanel(chart);
		chartPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
		chartPanel.setPreferredSize(new Dimension(300, 250));
		
		// Both mouse listeners only print to standard output; chart and panel clicks do nothing
		// else.
		chartPanel.addChartMouseListener(new ChartMouseListener() {

			public void chartMouseClicked(ChartMouseEvent ev) {
				System.out.println("ChartMouseListener " + ev.getSource());
			}

			public void chartMouseMoved(ChartMouseEvent ev) {
			}
			
		});
		
		chartPanel.addMouseListener(new MouseInputAdapter(){
            public void mouseClicked( MouseEvent e ){
                System.out.println( "Clicked X: " + e.getX() + "  Y:" + e.getY() );
            }
		});

		// plotting result table
		resultTable.setShowGrid(false);
		resultTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		resultTable.setPreferredScrollableViewportSize(new Dimension(100,110));
		
		// creating result table panel
		JScrollPane scrollPanel = new JScrollPane(resultTable);
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setPreferredSize(new Dimension(100,120));
		mainPanel.add(scrollPanel);
		DefaultTableCellRenderer renderer;
		TableColumn column;
		// Starts at column 1 so the name column keeps the default alignment while every numeric
		// column is centred.
		for(int i = 1; i < resultTable.getColumnCount(); i++) {
			column = resultTable.getColumnModel().getColumn(i);
			renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			column.setCellRenderer(renderer);
		}
		ListSelectionModel rowSM = resultTable.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Events raised while a selection is still being dragged are skipped; only the
				// final selection prints its lowest selected row index.
				if (e.getValueIsAdjusting()) {
					return;
				}
				ListSelectionModel lsm = (ListSelectionModel)e.getSource();
				if (!lsm.isSelectionEmpty()) {
					int selectedRow = lsm.getMinSelectionIndex();
					System.out.println("selected row: " + selectedRow);
				}
			}
		});
		
		// preparing relative class table component
		relativeClassTable.setShowGrid(false);
		relativeClassTable.setPreferredScrollableViewportSize(new Dimension(100,110));
		JScrollPane relativeScrollPanel = new JScrollPane(relativeClassTable);
		for(int i = 1; i < relativeClassTable.getColumnCount(); i++) {
			column = relativeClassTable.getColumnModel().getColumn(i);
			renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			column.setCellRenderer(renderer);
		}
		JPanel relativePanel = new JPanel();
		relativePanel.setLayout(new BorderLayout());
		relativePanel.setPreferredSize(new Dimension(100,100));		
		relativePanel.add(relativeScrollPanel);

		// preparing relative package table component
		relativePackageTable.setShowGrid(false);
		relativePackageTable.setPreferredScrollableViewportSize(new Dimension(100,110));
		JScrollPane relativePkgScrollPanel = new JScrollPane(relativePackageTable);
		for(int i = 1; i < relativePackageTable.getColumnCount(); i++) {
			column = relativePackageTable.getColumnModel().getColumn(i);
			renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			column.setCellRenderer(renderer);
		}
		JPanel relativePkgPanel = new JPanel();
		relativePkgPanel.setLayout(new BorderLayout());
		relativePkgPanel.setPreferredSize(new Dimension(100,100));		
		relativePkgPanel.add(relativePkgScrollPanel);
		
		// putting tables component in a tabbed panel
		JTabbedPane tablesTab = new JTabbedPane();
		// Sub-tab order: absolute values, then class-relative values, then package-relative
		// values.
		tablesTab.addTab("Absolute values",mainPanel);
		tablesTab.addTab("Class related values", relativePanel);
		tablesTab.addTab("Package Related values", relativePkgPanel);

		// creating tables panel
		JPanel tablesPanel = new JPanel();
		tablesPanel.setLayout(new BorderLayout());
		tablesPanel.setPreferredSize(new Dimension(100,300));
		tablesPanel.add(tablesTab, BorderLayout.CENTER);
		
		// creating return panel joining plot and tables
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// The chart sits at its preferred 300x250 size on top, and the tables take the remaining
		// space.
		panel.add(chartPanel, BorderLayout.NORTH);
		panel.add(tablesPanel, BorderLayout.CENTER);
		return panel;
    }

    /**
     * The Vector holds, in this order, the metric, absolute, relatedClass and relatedPackage. It
     * is keyed by the metric name, which is also the tab title, so exportXML can find it through
     * getCurrentTabTitle.
     */
    private void packResults(Metric metric, 
    		Hashtable<String,Integer> absolute,
    		Hashtable<String,Hashtable<String,Integer>> relatedClass,
    		Hashtable<String,Hashtable<String,Integer>> relatedPackage) {

    	// used for export!
    	Collection pack = new Vector();
    	pack.add(metric);
    	pack.add(absolute);
    	pack.add(relatedClass);
    	pack.add(relatedPackage);
    	
    	results.put(metric.getName(), pack);
    }

    private String getCurrentTabTitle() {
    	// Requires a selected tab; with no tabs the selected index is -1 and getTitleAt throws
    	// IndexOutOfBoundsException.
    	return plotTab.getTitleAt(plotTab.getSelectedIndex());
    }
    
    private Collection getCurrentTabResults() {
    	return (Collection) results.get(getCurrentTabTitle());
    }
    
    public void exportXML() {
    	// The dialog's file name is pre-filled with "<tab title>.xml", which the user can change
    	// or replace with the "..." chooser.
    	String newFile = getCurrentTabTitle() + ".xml";
    	WinExport.getInstance().setFilePath(newFile);
    	WinExport.getInstance().showExportDialog();
    	// Nothing is exported when the dialog was dismissed with Close or the title-bar close.
    	if (!WinExport.getInstance().isClosed()) {
    		String fname = WinExport.getInstance().getFilePath();
    		boolean iCls = WinExport.getInstance().isIncludeClasses();
    		boolean iPkg = WinExport.getInstance().isIncludePackages();
    		// Blank thresholds arrive as "0", but any other non-numeric text makes new Integer
    		// throw NumberFormatException.
    		Integer absValue = new Integer(WinExport.getInstance().getMinAbsolute());
    		Integer clsValue = new Integer(WinExport.getInstance().getMinClass());
    		Integer pkgValue = new Integer(WinExport.getInstance().getMinPackage());
    		
        	// This local shadows the results field and holds only the selected tab's packed
        	// Vector, or null if nothing was stored under that title.
        	Collection results = getCurrentTabResults();
        	// The package flag is passed before the class flag, matching buildXMLDocument's
        	// parameter order as called here.
        	XMLExporter.getInstance().buildXMLDocument(results, iPkg, iCls, absValue, clsValue, pkgValue);
        	XMLExporter.getInstance().writeXMLDocument(fname);
    	}
    }
}
