package br.melvetro.cos.lens.odyssey.model.feature.context.operators;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.util.Collection;
import java.util.Map;
import java.util.Vector;

/**
 * This class represents the AND opearator between two expressions.
 */
public class And extends Expression
{
    private Expression leftExp;
    private Expression rightExp;

    public And(Expression left, Expression right)
    {
        super();
        leftExp = left;
        rightExp = right;
    }

    /**
     * Overrides the toString method.
     * Returns a string representation of this expression.
     */
    public String toString()
    {
        // Always parenthesised, so nested operators keep their grouping, e.g. (a AND (b OR c)).
        return "(" + leftExp.toString() + " AND " + rightExp.toString() + ")";
    }

    /**
     * Returns a collection of elements from this expression.
     * @return the collection.
     */
    public Collection getElements()
    {
        // Adds the right side's elements into the collection returned by the left side and returns
        // that same collection. Duplicates are kept.
        Collection ret = leftExp.getElements();
        ret.addAll(rightExp.getElements());
        return ret;
    }

    /**
     * Returns a collection of Single Expression elements from this expression.
     * @return the collection.
     */
    public Collection getSingleExpressions()
    {
        Collection ret = leftExp.getSingleExpressions();
        ret.addAll(rightExp.getSingleExpressions());
        return ret;
    }

    /**
     * Interprets this expression on the selected features and contexts.
     * @param Features the selected features.
     * @param Context the selected contexts.
     * @return <code>true</code> if the expression is accomplished <code>false</code> otherwise.
     */
    public boolean Interpret(SerializableListModel Features, SerializableListModel Context)
    {
        // Short-circuits: the right side is evaluated only when the left side is true.
        return (leftExp.Interpret(Features, Context) && rightExp.Interpret(Features, Context));
    }

    /**
     * Interpret this expression.
     * @param c the Expression Context.
     * @return the vector.
     */
    public Vector  InterpretConfiguration(ExpressionContext c)
    {
        // Both sides write into the same context, so features from both end up in its lists. The
        // result holds the left side's features, then the right side's.
        Vector ret = new Vector();
        ret.addAll(leftExp.InterpretConfiguration(c));
        ret.addAll(rightExp.InterpretConfiguration(c));
        return ret;
    }

    /**
     * Returns a deep copy of this object.
     * @param list the collection.
     * @return a clone of this object.
     */
    public Expression clone(Map list)
    {
        return new And(leftExp.clone(list), rightExp.clone(list));
    }

    /**
     * Updates the single expression, substituting an expression for another in the current expression.
     * @param exp the current expression.
     * @param newExp the new expression.
     * @return the result of updating the right expression.
     */
    public Expression updateSingleExpression(Expression exp, Expression newExp)
    {
        // Both subtrees are updated in place; this AND node is returned.
        leftExp.updateSingleExpression(exp, newExp);
        rightExp.updateSingleExpression(exp, newExp);
        return this;
    }

}
