package br.melvetro.cos.lens.odyssey.components.generic;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.tree.TreeNode;

/**
 * Nó de árvore que pode ser arrastado (drag and drop) dentro da própria
 * máquina virtual: o objeto transferido é o próprio nó.
 */
public abstract class TransferableTreeNode implements TreeNode, Transferable {

    /**
     * Formato de transferência dos nós de árvore: referência local ao objeto.
     */
    public static final DataFlavor TREENODE_FLAVOR = new DataFlavor(
            DataFlavor.javaJVMLocalObjectMimeType + ";class=" + TransferableTreeNode.class.getName(),
            "Tree Node");

    /** Formatos suportados por todos os nós. */
    private static final DataFlavor[] FLAVORS = { TREENODE_FLAVOR };

    /**
     * Construtor padrão; necessário também para a desserialização das subclasses.
     */
    public TransferableTreeNode() {
    }

    /**
     * @see java.awt.datatransfer.Transferable#getTransferDataFlavors()
     */
    public DataFlavor[] getTransferDataFlavors() {
        // A copy is returned, so a caller changing the array cannot change the flavors of every
        // node.
        return (DataFlavor[]) FLAVORS.clone();
    }

    /**
     * @see java.awt.datatransfer.Transferable#isDataFlavorSupported(DataFlavor)
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Only the local-object flavor is accepted, so a node can be dropped only on targets in
        // the same JVM that accept this flavor.
        return TREENODE_FLAVOR.equals(flavor);
    }

    /**
     * Retorna o próprio nó.
     * @see java.awt.datatransfer.Transferable#getTransferData(DataFlavor)
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor))
            throw new UnsupportedFlavorException(flavor);
        // The node itself is returned, not a copy, so the drop target gets the same instance the
        // source tree holds.
        return this;
    }
}
