package br.melvetro.cos.lens.odyssey.tools.metrics;

import br.melvetro.cos.lens.odyssey.tools.metrics.view.WinExec;
import br.melvetro.cos.lens.odyssey.tools.metrics.view.WinWizard;

import java.io.File;
import java.io.IOException;

import javax.jmi.xmi.MalformedXMIException;
import javax.swing.JOptionPane;

import org.netbeans.api.mdr.CreationFailedException;
import org.omg.uml.UmlPackage;

/**
 * MetricFacade provide a single access to action of selecting metrics 
 * (show wizard window) and executing those metrics (show exec window).
 */
public class MetricFacade {

    /**
     * singleton manipulation
     */
    private static MetricFacade instance = null;
    
    public static synchronized MetricFacade getInstance() {
        if (instance == null) {
            instance = new MetricFacade();
        }
        return instance;
    }
    
    private File xmiModel = null;
    
    /**
     * constructor
     */
    private MetricFacade() {}
	
    /* show selection model exec */
    public void showExec(){

		// Guards against running before exec has written and set a model file.
		if(xmiModel==null){
			
			JOptionPane.showMessageDialog(null,
                    "No model setting",
                    "Alert",
                    JOptionPane.ERROR_MESSAGE);
		}	
		else{
			// to selected metrics
	    	WinExec.getInstance().execute();
		}	
    }
	
    /* show config model*/
    public void showConfig(){
        WinExec.getInstance().configure();
    }
	
    /* show selection metrics */
    public void showWizard(){
    	/* new metric */
        WinWizard.getInstance().create();         
    }
	
    /**
     * model handling
     * @param __xmiModel
     */
    public void setModel(File __xmiModel){
    	// Null is accepted and makes showExec report that no model is set.
    	this.xmiModel = __xmiModel;
    }
	
    UmlPackage umlPackage;
    
    /**
     * model loading
     * @return UmlPackage
     * @throws IOException
     * @throws MalformedXMIException
     * @throws CreationFailedException
     */
    public UmlPackage loadUMLModel() throws IOException, MalformedXMIException, CreationFailedException{
    	// Throws if no model was set, since the reader is given a null file.
    	umlPackage = XMIReader.getInstance().loadUMLModel(xmiModel);
    	return umlPackage;
    }
    
}
