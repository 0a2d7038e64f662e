/*
 * A JList that accepts dropped tree nodes but never starts drags itself. Each dropped node goes to
 * a single optional DNDComponentInterface listener, with no location. Without a listener, the node
 * is appended by building a new list model.
 */
package br.melvetro.cos.lens.odyssey.components.generic;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.TooManyListenersException;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.ListModel;

/** List that acts as a drop target. Elements dropped on it are passed to 
 * the registered listener or, if there is none, appended to the list 
 * by replacing its model.
 */
public class DropTargetList extends JList
		implements DropTargetListener {
    
    private DNDComponentInterface listener;
    
    public DropTargetList(ListModel dataModel) {
        super(dataModel);
        initDropTargetList();
    }
    
    public DropTargetList(Object[] listData) {
        super(listData);
        initDropTargetList();
    }
    
    public DropTargetList(Vector listData) {
        super(listData);
        initDropTargetList();
    }

    public DropTargetList() {
        initDropTargetList();
    }
    
    private void initDropTargetList() {
        setDropTarget( new DropTarget(this,this) );
    }    
    
    /**
     * Only the first listener is kept; while one is set, later calls leave it in place.
     */
    public void addDNDListener(DNDComponentInterface listener) {
        if ( this.listener != null )
            new TooManyListenersException();
        else
            this.listener = listener;
    }
    
    public void dragEnter(DropTargetDragEvent dtde) {
    }
    
    public void dragOver(DropTargetDragEvent dtde) {
    }
     
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    public void dragExit(DropTargetEvent dte) {
    }
    
    public void drop(DropTargetDropEvent dtde) {
    	dtde.acceptDrop( DnDConstants.ACTION_MOVE );
    	try {
			Transferable tr = dtde.getTransferable();   
			// Only data offered in the tree-node flavor is taken; anything else is completed as
			// failed.
			if (tr.isDataFlavorSupported(
					TransferableTreeNode.TREENODE_FLAVOR)) {
				Object treeNode = tr.getTransferData(
					TransferableTreeNode.TREENODE_FLAVOR);    		
				// The listener's boolean result is not checked, so a drop in a supported flavor is
				// always completed as successful.
				if( listener != null )
					listener.addElement(treeNode,null);
				else
					addElement(treeNode);    			
				dtde.getDropTargetContext().dropComplete(true);
			} else {        
				dtde.getDropTargetContext().dropComplete(false);    
			}
		} catch (IOException ioe) {
			System.err.println("Exception" + ioe.getMessage());
			dtde.rejectDrop();
		} catch (UnsupportedFlavorException ufe){
			System.err.println("Exception" + ufe.getMessage());
			dtde.rejectDrop();
		}  

    }
    
    /**
     * Copies the n current elements into an array of size n+1 and puts the node last. With two
     * items, the loop stops at i = 2 and the node lands at index 2. A new read-only
     * AbstractListModel built over that array replaces the old model, so the old model no longer
     * reflects what the list shows.
     */
    private void addElement(final Object treeNode) {
        ListModel model = this.getModel();
        
        final Object[] listData = new Object[model.getSize()+1];
        int i = 0;
        for ( ; i < model.getSize() ; ++i )
            listData[i] = model.getElementAt(i);
        listData[i] = treeNode;

        setModel( new AbstractListModel() {
            public int getSize() { return listData.length; }
            public Object getElementAt(int index) { return listData[index]; }
        } );
    }

}
