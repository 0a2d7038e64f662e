package br.melvetro.cos.lens.odyssey.model.feature.context.operators;

import java.util.Vector;

/**
 * This class represents a ExpressionContext.
 */
public class ExpressionContext
{
    /**
     * Instance of expression context.
     */
    private static ExpressionContext instance = null;
    /**
     * Features to be added.
     */
    private Vector addFeatures = new Vector();
    /**
     * Features to be removed.
     */
    private Vector removeFeatures = new Vector();

    /**
     * Gets the shared instance of ExpressionContext.
     */
    public static ExpressionContext getInstancia()
    {
        // Created lazily on first call and then shared by every caller. Its lists carry over
        // between interpretations unless they are replaced through the setters.
        if(instance == null)
            instance = new ExpressionContext();
        return instance;
    }

    /**
     * Gets a collection of features.
     * @return Returns an Vectors with features.
     */
    public Vector getAddFeatures()
    {
        return addFeatures;
    }

    /**
     * Sets a collection of features.
     * @param features An Vectors with features.
     */
    public void setAddFeatures(Vector features)
    {
        // Stores the given vector itself, so later changes made by the caller show up here.
        addFeatures = features;
    }

    /**
     * Gets a collection of features.
     * @return Returns an Vectors with features.
     */
    public Vector getRemoveFeatures()
    {
        return removeFeatures;
    }

    /**
     * Sets a collection of features.
     * @param features An Vectors with features.
     */
    public void setRemoveFeatures(Vector features)
    {
        removeFeatures = features;
    }

    /**
     * Check the integrity of the expressions contexts.
     * @return <code>true</code> if the context is valid (and so the configuration) <code>false</code> otherwise.
     */
    public boolean validate()
    {
        // Valid when no feature is both added and removed. For example, add {a,b} with remove {b}
        // fails. Works on a copy, so addFeatures is left intact.
        Vector tempFeatures = (Vector)addFeatures.clone();
        tempFeatures.retainAll(removeFeatures);
        boolean ret = tempFeatures.isEmpty();
        return ret;
    }

}
