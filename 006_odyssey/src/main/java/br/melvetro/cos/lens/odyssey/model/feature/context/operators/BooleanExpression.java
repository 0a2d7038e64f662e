package br.melvetro.cos.lens.odyssey.model.feature.context.operators;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureContexto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * This class represents a BooleanExpression.
 */
public class BooleanExpression extends Expression
{
    /**
     * Feature whose value is compared.
     */
    private FeatureBase expLiteral;
    /**
     * Entity that owns the compared feature.
     */
    private FeatureBase expLiteralEntity;
    /**
     * Relational operator of the expression.
     */
    private RelationalOperator condition; // relational operator
    /**
     * Value of an expression.
     */
    private String value;

    /**
     * Constructor of a BooleanExpression with a feature, its entity and one relational operator.
     * @param expLiteral the compared feature.
     * @param expLiteralEntity the entity of the feature.
     * @param cond the relational operator.
     * @param value the value of an expression.
     */
    public BooleanExpression(FeatureBase expLiteral, FeatureBase expLiteralEntity, String cond, String value)
    {
        super();
        this.expLiteral = expLiteral;
        condition = new RelationalOperator(cond); // relational operator
        this.value = value; // value of the expression
        this.expLiteralEntity = expLiteralEntity;
    }

    /**
     * Overrides the to String method.
     * Returns a string representation of this expression.
     */
    public String  toString()
    {
        // Needs the entity set whenever the feature is. Output looks like (E.f >= 10).
        if(expLiteral != null)
            return "(" + this.expLiteralEntity.getNome() + "." + this.expLiteral.getNome() + " " + condition.toString() + " " + value + ")";
        return "";
    }

    /**
     * Returns a collection of elements from this expression.
     * @return the collection.
     */
    public Collection getElements()
    {
        // Only the compared feature is reported; the entity is left out.
        Collection RetFeatures = new ArrayList();
        RetFeatures.add(this.expLiteral);
        return RetFeatures;
    }

    /**
     * Returns a collection of Single Expression elements from this expression.
     * @return the collection.
     */
    public Collection  getSingleExpressions()
    {
        Collection ret = new ArrayList();
        ret.add(this);
        return ret;
    }

    /**
     * Updates the single expression, substituting an expression for another in the current expression.
     * @param exp the current expression.
     * @param newExp the new expression.
     * @return this expression.
     */
    public Expression updateSingleExpression(Expression exp, Expression newExp)
    {
        // On a match only the compared feature is swapped in; operator, value and entity stay.
        // newExp must then be a BooleanExpression.
        if(this.equals(exp))
            this.setExpLiteral(((BooleanExpression)newExp).getExpLiteral());

        return this;
    }

    /**
     * Interprets this expression on the current feature value.
     * @param feature the selected features.
     * @param Contexts the selected contexts.
     * @return <code>true</code> if the expression is accomplished <code>false</code> otherwise.
     */
    public boolean  Interpret(SerializableListModel feature, SerializableListModel Contexts)
    {
        Boolean ret = null;
        Boolean flagTemp = null;

        // Index follows RelationalOperator: 0 is =, 1 is <>, 2 is >, 3 is >=, 4 is <, 5 is <=.
        int operatorIndex = condition.getIndex();
        // The left operand is the current value of the feature's profile, read as a
        // NoFeatureContexto. Numbers are compared only when both sides parse; otherwise the text
        // branch runs.
        Double valor1 = isNumeric(((NoFeatureContexto)expLiteral.getPerfil()).getValue()) ? Double.valueOf(((NoFeatureContexto)expLiteral.getPerfil()).getValue()) : null;
        Double valor2 = isNumeric(value) ? Double.valueOf(value) : null;

        switch(operatorIndex)
        {
            case 0: /* = */
            {
                // A numeric compare makes "10" equal "10.0". The text branch uses exact,
                // case-sensitive equality.
                if(isNumeric(((NoFeatureContexto)expLiteral.getPerfil()).getValue()) && isNumeric(value))
                    ret = valor1.compareTo(valor2) == 0;
                else
                    ret = ((NoFeatureContexto)expLiteral.getPerfil()).getValue().equals(value);
                break;
            }
            case 1: /* <> */
            {
                if(isNumeric(((NoFeatureContexto)expLiteral.getPerfil()).getValue()) && isNumeric(value))
                    ret = valor1.compareTo(valor2) != 0;
                else
                    ret = !((NoFeatureContexto)expLiteral.getPerfil()).getValue().equals(value);
                break;
            }
            case 2: /* > */
            {
                // Text ordering ignores case, so "b" > "A" holds.
                if(isNumeric(((NoFeatureContexto)expLiteral.getPerfil()).getValue()) && isNumeric(value))
                    ret = valor1.compareTo(valor2) > 0;
                else
                    ret = ((NoFeatureContexto)expLiteral.getPerfil()).getValue().compareToIgnoreCase(value) > 0;
                break;
            }
            case 3: /* >= */
            {
                if(isNumeric(((NoFeatureContexto)expLiteral.getPerfil()).getValue()) && isNumeric(value))
                    ret = valor1.compareTo(valor2) >= 0;
                else
                {
                    // For text, >= is built from case-insensitive greater-than or exact equality.
                    flagTemp = ((NoFeatureContexto)expLiteral.getPerfil()).getValue().compareToIgnoreCase(value) > 0;
                    ret = flagTemp.booleanValue() || ((NoFeatureContexto)expLiteral.getPerfil()).getValue().equals(value);
                }
                break;
            }
            case 4: /* < */
            {
                if(isNumeric(((NoFeatureContexto)expLiteral.getPerfil()).getValue()) && isNumeric(value))
                    ret = valor1.compareTo(valor2) < 0;
                else
                    ret = ((NoFeatureContexto)expLiteral.getPerfil()).getValue().compareToIgnoreCase(value) < 0;
                break;
            }
            case 5: /* <= */
            {
                if(isNumeric(((NoFeatureContexto)expLiteral.getPerfil()).getValue()) && isNumeric(value))
                    ret = valor1.compareTo(valor2) <= 0;
                else
                {
                    // For text, <= is built from case-insensitive less-than or exact equality.
                    flagTemp = ((NoFeatureContexto)expLiteral.getPerfil()).getValue().compareToIgnoreCase(value) < 0;
                    ret = flagTemp.booleanValue() || ((NoFeatureContexto)expLiteral.getPerfil()).getValue().equals(value);
                }
                break;
            }
        }
        return ret.booleanValue();
    }

    /**
     * Returns a deep copy of this object.
     * @param list the collection.
     * @return a clone of this object.
     */
    public Expression clone(Map list)
    {
        // Feature and entity are remapped through the map. The operator is rebuilt from its
        // symbol, and the value string is reused.
        return new BooleanExpression((FeatureBase)list.get(this.expLiteral), (FeatureBase)list.get(this.expLiteralEntity), this.condition.toString(), this.value);
    }

    /**
     * Determines if a string is a numeric value.
     * @param str the string to process.
     * @return <code>true</code> if it's numeric <code>false</code> otherwise.
     */
    private static boolean isNumeric(String str)
    {
        // Relies on Double.valueOf, so "1e3", " 5 ", "NaN" and "Infinity" all count as numeric.
        boolean isNumero = true;
        try
        {
            Double.valueOf(str);
        }
        catch(NumberFormatException ex)
        {
            isNumero = false;
        }
        return isNumero;
    }

    /**
     * Gets the value of an expression.
     * @return Returns an <code>String</code> representing the value of the expression.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Sets the new value of an expression.
     * @param value An <code>String</code> representing the value of the expression.
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Gets the compared feature.
     * @return An <code>FeatureBase</code> representing the compared feature.
     */
    public FeatureBase getExpLiteral()
    {
        return expLiteral;
    }

    /**
     * Sets the compared feature.
     * @param expLiteral an <code>FeatureBase</code> representing the compared feature.
     */
    public void setExpLiteral(FeatureBase expLiteral)
    {
        this.expLiteral = expLiteral;
    }

    /**
     * Gets the entity of the feature.
     * @return An <code>FeatureBase</code> representing the entity.
     */
    public FeatureBase getExpLiteralEntity()
    {
        return expLiteralEntity;
    }

    /**
     * Sets the entity of the feature.
     * @param expLiteralEntity An <code>FeatureBase</code> representing the entity.
     */
    public void setExpLiteralEntity(FeatureBase expLiteralEntity)
    {
        this.expLiteralEntity = expLiteralEntity;
    }

}
