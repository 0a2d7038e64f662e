/*
 * A JTree that is both the source and the target of move-only drag and drop of its own nodes. A
 * drag starts from the selected node. A drop reads that node back from the transfer and hands it
 * to a DNDComponentInterface listener, which places it and is then asked to detach it from its old
 * parent. A failed drop is reported back to this tree as the drag source, which shows an error
 * dialog. Every constructor ends with initializeDNDProperties, since nothing is wired for dragging
 * or dropping before it runs.
 */
package br.melvetro.cos.lens.odyssey.components.generic;

import java.awt.Cursor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/** Tree that acts as a drag source and a drop target. Dropped nodes are 
 * handed to the registered listener.
 */
public class DNDTree extends JTree implements 
	DragSourceListener, DragGestureListener,
	DropTargetListener {

    // The drag source for this tree

    private DragSource dragSource      = null;
    
    /**
     * Receives dropped nodes; while it is null, every drop that carries a node is completed as
     * failed.
     */
    private DNDComponentInterface listener;

    // Constructors
    public DNDTree(Hashtable value, DNDComponentInterface listener) {
        super(value);
        initializeDNDProperties(listener);
    }
    
    public DNDTree(Object[] value, DNDComponentInterface listener) {
        super(value);
        initializeDNDProperties(listener);
    }
    
    public DNDTree(Vector value, DNDComponentInterface listener) {
        super(value);
        initializeDNDProperties(listener);
    }
    
    public DNDTree(TreeModel newModel, DNDComponentInterface listener) {
        super(newModel);
        initializeDNDProperties(listener);
    }
    
    public DNDTree(TreeNode root, DNDComponentInterface listener) {
        super(root);
        initializeDNDProperties(listener);
    }
    
    public DNDTree(TreeNode root, boolean asksAllowsChildren, DNDComponentInterface listener) {
        super(root,asksAllowsChildren);
        initializeDNDProperties(listener);
    }

    /**
     * Registers this tree as the listener of its own new drop target and as the gesture listener
     * of a new drag source that is limited to move actions.
     */
    public void initializeDNDProperties(DNDComponentInterface listener) {
    	this.listener = listener;
    	dragSource = new DragSource();
    	setDropTarget( new DropTarget(this,this) );
    	// Create the default gesture recognizer linking it to the tree
    	dragSource.
    		createDefaultDragGestureRecognizer(
    			this, DnDConstants.ACTION_MOVE, this
    		);
    }

    // Drag Gesture Handler - from DragGestureListener Interface
    public void dragGestureRecognized(DragGestureEvent dge) {
        Cursor cursor;   
        
        // A move gets the move-drop cursor; any other action falls back to the link no-drop
        // cursor.
        switch( dge.getDragAction() ) { 
            case DnDConstants.ACTION_MOVE :
                 cursor = DragSource.DefaultMoveDrop; 
                 break;                
            default: 
                 cursor = DragSource.DefaultLinkNoDrop;
        }
        
        TreePath selectedPath = this.getSelectionPath();        
        if ( selectedPath == null )
            return;
        // Nodes of this tree must be TransferableTreeNode instances for this cast to succeed; the
        // root, having no parent, never starts a drag.
        TransferableTreeNode selectedNode = 
        		(TransferableTreeNode) selectedPath.getLastPathComponent(); 

        if((selectedPath != null) && 
        	(selectedNode.getParent() != null)) {
            dragSource.startDrag(dge, cursor, selectedNode, this);
        }
    }    
 
    // DragSourceListener Interface Methods        
    public void dragDropEnd(DragSourceDropEvent dsde) {
        // Handle options when the item was dropped elsewhere in the tree
        if( ! dsde.getDropSuccess() ) {
            // Reached when the target completed the drop with false or rejected it, for example
            // when the listener's addElement returned false.
            JOptionPane.showMessageDialog(this, 
            	"This Drop is not allowed there.", "Drag'n Drop Error",
            	JOptionPane.ERROR_MESSAGE);
        }
    }
    
    public void dragEnter(DragSourceDragEvent dsde) {
        // Could set the context of the cursor here        
    }

    public void dragExit(DragSourceEvent dse) {
        // Could reset the cursor here        
    }

    public void dropActionChanged(DragSourceDragEvent dsde) {
    }
    
    public void dragOver(DragSourceDragEvent dsde) {
    }
      


    // DropTargetListener Interface Methods    
    public void dragEnter(DropTargetDragEvent dtde) {
    }
    
    public void dragOver(DropTargetDragEvent dtde) {
    }
     
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }
    
    public void dragExit(DropTargetEvent dte) {
    }

    public void drop(DropTargetDropEvent dtde) {
    	// The drop is accepted as a move before the data is read, so every path below ends in
    	// dropComplete or rejectDrop.
    	dtde.acceptDrop( DnDConstants.ACTION_MOVE );
    	try {
			Transferable tr = dtde.getTransferable();
			if ( tr.isDataFlavorSupported(
					TransferableTreeNode.TREENODE_FLAVOR) ) {
				TreeNode treeNode = 
					(TreeNode) tr.getTransferData(
						TransferableTreeNode.TREENODE_FLAVOR );
				// The parent is read before addElement runs, so removeElement receives the parent
				// the node had at drop time, whatever addElement does to the node.
				TreeNode parent = treeNode.getParent();
				// Removal from the old parent happens only after the listener accepts the node, so
				// a refused drop leaves the node where it was as far as this method is concerned.
				if ( listener != null && 
					 listener.addElement( treeNode, dtde.getLocation() ) ) {				
					listener.removeElement( parent, treeNode );
					dtde.getDropTargetContext().dropComplete(true);
				} else {					
					dtde.getDropTargetContext().dropComplete(false);
				}
			} else {
				dtde.getDropTargetContext().dropComplete(false);
			}

		} catch (IOException ioe) {
			// Transfer read errors are only logged to stderr before the drop is rejected, and the
			// source side then reports the failure through dragDropEnd.
			System.err.println("Exception" + ioe.getMessage());
			dtde.rejectDrop();
		} catch (UnsupportedFlavorException ufe){
			System.err.println("Exception" + ufe.getMessage());
			dtde.rejectDrop();
		}  

    }

}
