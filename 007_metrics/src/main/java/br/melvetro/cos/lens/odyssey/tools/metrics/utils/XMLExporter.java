package br.melvetro.cos.lens.odyssey.tools.metrics.utils;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Metric;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class that interfaces with the file system to
 * write a xml file containing the metrics extracted.  
 */

public class XMLExporter {
	
	/**
	 * One shared exporter holds the last built document, so each build replaces what a later write
	 * will serialize.
	 */
	private static XMLExporter instance = null;
	private String filename = null;
	private Document xmldoc = null;


	private XMLExporter() {}	
	
	/**
	 * Gets the instance of this XMLExporter.
	 * @return the instance of this XMLExporter.
	 */
	public static XMLExporter getInstance() {
		// The check and the assignment are not synchronized, so this is meant to be called from
		// one thread.
		if(instance == null)
			instance = new XMLExporter();
		return instance;		
	}

	/**
	 * Create a new document object
	 */
	private void createDocument() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder = null;
		try {
			documentBuilder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return;
		}	
		// The root element is named "Metric" and takes no namespace; every child below is also
		// created with a null namespace to match.
		this.xmldoc = (Document) documentBuilder.getDOMImplementation().createDocument(null,"Metric", null);    
	}
       
	 /**
     * Creates an instance of XML document. 
     * @param results the results produced by an execution: the metric, the absolute values,
     *                the class-relative values and the package-relative values
	 * @param packageRel boolean indicating if package relative values should be included
	 * @param classRel boolean indicating if class relative values should be included
	 * @param minAbsValue int representing the minimum absolute value to appear in the document
	 * @param minClsRelValue int representing the minimum class-relative value to appear in the document
	 * @param minPkgRelValue int representing the minimum package-relative value to appear in the document
	 */
	public void buildXMLDocument(Collection results, boolean packageRel, boolean classRel, int minAbsValue, int minClsRelValue, int minPkgRelValue) {
		
		this.createDocument();
		
        // The results are read by position: metric first, then absolute values, class-relative and
        // package-relative maps, and at least four items are needed.
        Iterator iterator = results.iterator();

        Metric metric = (Metric)iterator.next();
        Hashtable<String, Integer> absolute = (Hashtable<String, Integer>)iterator.next();
        Hashtable<String, Hashtable<String, Integer>> relatedClass = (Hashtable<String, Hashtable<String, Integer>>)iterator.next();
        Hashtable<String, Hashtable<String, Integer>> relatedPackage = (Hashtable<String, Hashtable<String, Integer>>)iterator.next();

 		Element root = this.xmldoc.getDocumentElement();
		root.setAttributeNS(null,"Name",metric.getName());
		// Model and ReferenceValue are always written empty, so the output keeps a fixed shape
		// even without values.
		root.setAttributeNS(null,"Model","");
		
		Element desc = xmldoc.createElementNS(null, "Description");
		desc.setTextContent(metric.getDescription());
		root.appendChild(desc);

		Element intp = xmldoc.createElementNS(null, "Interpretation");
		intp.setTextContent(metric.getExplanation());
		root.appendChild(intp);
		
		Element refv = xmldoc.createElementNS(null, "ReferenceValue");
		refv.setNodeValue("");
		root.appendChild(refv);

		Element entys = xmldoc.createElementNS(null, "Entities");
		root.appendChild(entys);
        
		// Hashtable key order is unspecified, so Entity elements do not come out in any sorted
		// order.
		Iterator entities = absolute.keySet().iterator();
	    
		while(entities.hasNext()){
	    
			String entityName = (String)entities.next();
			Integer absoluteValue = (Integer)absolute.get(entityName);
			
			// Each threshold is inclusive; with minAbsValue 3, an entity with value 3 is kept and
			// one with 2 is dropped with all its relative values.
			if (absoluteValue >= minAbsValue) {
				Element current = xmldoc.createElementNS(null, "Entity");
				current.setAttributeNS(null, "Name", entityName);
				current.setAttributeNS(null, "AbsoluteValue", absoluteValue.toString());

				// The ClassRelativeValues element is added whenever classRel is set, even when no
				// class passes the threshold or the entity has no entry.
				if (classRel) {
					Element classRelative = xmldoc.createElementNS(null, "ClassRelativeValues");
					current.appendChild(classRelative);

					if(relatedClass.get(entityName) != null){
						Iterator classes = relatedClass.get(entityName).keySet().iterator();
						while(classes.hasNext()){
							String className  = (String)classes.next();
							Integer classValue = (Integer)relatedClass.get(entityName).get(className);
							if (classValue >= minClsRelValue) {
								Element RelatedTo = xmldoc.createElementNS(null, "RelatedTo");
								RelatedTo.setAttributeNS(null,"Class",className);
								RelatedTo.setAttributeNS(null,"Value", classValue.toString());
								classRelative.appendChild(RelatedTo);
							}
						}
					}
				}

				// Package-relative output follows the same rules as the class-relative block, with
				// its own minimum.
				if (packageRel) {
					Element packageRelative = xmldoc.createElementNS(null, "PackageRelativeValues");
					current.appendChild(packageRelative);

					if (relatedPackage.get(entityName) != null) {
						Iterator packages = relatedPackage.get(entityName).keySet().iterator();
						while(packages.hasNext()){
							String packageName = (String)packages.next();
							Integer packageValue = (Integer)relatedPackage.get(entityName).get(packageName);
							if (packageValue >= minPkgRelValue) {
								Element RelatedTo = xmldoc.createElementNS(null, "RelatedTo");
								RelatedTo.setAttributeNS(null,"Package",packageName);
								RelatedTo.setAttributeNS(null,"Value", packageValue.toString());
								packageRelative.appendChild(RelatedTo);
							}
						}
					}
				}
				// The entity is attached only after its children are built; appending it earlier
				// would give the same tree.
				entys.appendChild(current);
			}
		}
	}

 
	/**
     * Writes a XMLtype document to a file. 
     * @param file String with the name of an output file
	 */
	public void writeXMLDocument(String file) {
		Transformer serializer = null;
		StreamResult xmlFile = null;
		FileOutputStream out = null;
		
		// This serializes whatever buildXMLDocument produced last, so it must run after a build.
		DOMSource domSource = new DOMSource(this.xmldoc);
		
		try {
	       // A byte stream, so the transformer writes the bytes of the encoding it declares.
	       out = new FileOutputStream(file);
	       xmlFile = new StreamResult(out);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
	    TransformerFactory tf = TransformerFactory.newInstance();
		
		try {
			serializer = tf.newTransformer();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		}                                      
			
		// The declared encoding is ISO-8859-1, so characters outside that set in names or
		// descriptions are written as character references or cannot be shown.
		serializer.setOutputProperty(OutputKeys.ENCODING,"ISO-8859-1");
		// This indent-amount key is read by the Xalan-based transformer in the JDK; other
		// transformers ignore it.
		serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		serializer.setOutputProperty(OutputKeys.INDENT, "yes");
		try {
			serializer.transform(domSource, xmlFile);
			out.close();
		} catch (TransformerException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}			
	}
}
