/*
 * Combines two sub-expressions with exclusive or. Evaluation is true only when exactly one side
 * holds for the given context pair. Text, element gathering, cloning and single-expression
 * replacement are each passed down to both sides.
 */
package br.melvetro.cos.lens.odyssey.model.feature.context.operators;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.util.Collection;
import java.util.Map;

public class Xor extends Expression { 

    private Expression leftExp;
    private Expression rightExp;

    public Xor(Expression leftExp, Expression rightExp) {
        this.leftExp = leftExp;
        this.rightExp = rightExp;
    }

    public String toString() {
        return "(" + leftExp.toString() + " XOR " + rightExp.toString() + ")";
    }

    public Collection getElements() {
        // The right side's elements are added into the collection the left side returns, and that
        // same collection is the result.
        Collection elements = leftExp.getElements();
        elements.addAll(rightExp.getElements());
        return elements;
    }

    public Collection getSingleExpressions() {
        Collection elements = leftExp.getSingleExpressions();
        elements.addAll(rightExp.getSingleExpressions());
        return elements;
    }

    public boolean Interpret(SerializableListModel context, SerializableListModel userContext) {
        // Both sides are always evaluated, since ^ does not short-circuit: true and false give
        // true, while true and true give false.
        return leftExp.Interpret(context, userContext) ^ rightExp.Interpret(context, userContext);
    }

    public Expression clone(Map map) {
        // Builds a new node from clones of both children, passing the same map to each.
        return new Xor(leftExp.clone(map), rightExp.clone(map));
    }

    public Expression updateSingleExpression(Expression oldSE, Expression newSE) {
        // Replacement happens inside the children. Their return values are ignored, and this same
        // node is returned.
        leftExp.updateSingleExpression(oldSE, newSE);
        rightExp.updateSingleExpression(oldSE, newSE);
        return this;
    }
}
