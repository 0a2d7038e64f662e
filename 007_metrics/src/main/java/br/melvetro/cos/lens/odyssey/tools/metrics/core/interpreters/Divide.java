/*
 * Integer quotient node of a formula tree, evaluating both operands against one value map.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.interpreters;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public class Divide implements Formula, Serializable {

    private static final long serialVersionUID = 1L;

	private Formula op1;
    private Formula op2;

    public Divide (Formula op1, Formula op2){
        this.op1=op1;
        this.op2=op2;
    }

    public int calculate(Map<String, Integer> result) {
        // Int division truncates toward zero, so 7 / 2 gives 3 and -7 / 2 gives -3; a divisor that
        // evaluates to 0 throws ArithmeticException.
        return op1.calculate(result) / op2.calculate(result);
    }
    
    public Collection<Property> getRelatedProperties(){
    	Collection<Property> col1 = op1.getRelatedProperties();
    	Collection<Property> col2 = op2.getRelatedProperties();
    	// Returns the collection op1 gave back, with op2's properties appended, rather than a new
    	// collection.
    	col1.addAll(col2);
    	return col1;
    }
    
    public String toString() {
    	return "("+op1.toString() + " / " + op2.toString()+")";
    }
}
