package br.melvetro.cos.lens.odyssey.tools.metrics;

import br.melvetro.cos.lens.odyssey.tools.metrics.core.HandlerController;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.VisitorController;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.Visitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Metric;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;
import br.melvetro.cos.lens.odyssey.tools.metrics.view.WinPlotter;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.uml.UmlPackage;

/**
 * MetricEngine is facade for metric extraction
 */

public class MetricEngine{	

	/**
	 * Singleton manipulation
	 */
	private static MetricEngine instance = null;

	/* Selected metric list */
	private ArrayList<Metric> metrics = null;
	
	/**
	 * create a new list of metrics 
	 */
	private MetricEngine(){
		// Holds the metrics selected for the next run, in insertion order; duplicates are allowed.
		metrics = new ArrayList<Metric>();
	}
	
	/**
	 * singleton
	 * @return MetricEngine
	 */
	public static synchronized MetricEngine getInstance() {
	    if (instance == null) {
	        instance = new MetricEngine();
	    }
	    return instance;
	}
	
	/**
	 * append a single metric in list
	 * @param metric
	 */
	public void add(Metric metric){
        metrics.add(metric);
    }
	
	/**
	 * remove all selected metrics
	 */
	public void clearAll(){
		metrics.clear();
    }
	
    /**
     * execute method
     * @see org.omg.uml.UmlPackage
     */
	public void execute(){
		
    	// Any failure, including a model load error, aborts the whole run and is only printed;
    	// nothing is shown.
    	try{
    		
    		MetricFacade metricFacade = MetricFacade.getInstance();
    		
    		/* load model from XMI file */
    		UmlPackage umlPackage = metricFacade.loadUMLModel();  
    		
    	    /* prepare window for plot metrics and visualization */
            WinPlotter.getInstance().clearAll();
            
            /* extract metrics */
            Iterator iter = metrics.iterator();
            
            while (iter.hasNext()){
                
                Metric metric = (Metric)iter.next();                    
                
                /* clear old results */   
                HandlerController.getInstance().clearResults();
                
                Iterator iter2 = metric.getEntity().getProperties().iterator();
                while (iter2.hasNext()){
                	
                    Property property = (Property) iter2.next();

                    Visitor visitor = VisitorController.getInstance().getVisitor(property);

                    /* do metric on handler for this property */
                    HandlerController.getInstance().getHandler(metric.getEntity()).process(property, visitor, metric.getDirection(), umlPackage);
                        
                }
                
                /* plot collected metrics */
                WinPlotter.getInstance().plot(metric,  
                              HandlerController.getInstance().getHandler(metric.getEntity()).getResults(),
                              HandlerController.getInstance().getHandler(metric.getEntity()).getRelativeResults());
                
            }
                
            /* display metrics on plotter */
            WinPlotter.getInstance().showModal();
            
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
}
