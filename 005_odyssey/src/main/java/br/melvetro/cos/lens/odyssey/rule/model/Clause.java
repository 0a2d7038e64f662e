package br.melvetro.cos.lens.odyssey.rule.model;

import java.io.Serializable;

/**
 * Clausula da base de regras: compara uma variavel (lhs), por uma condicao, com um valor (rhs).
 * Como consequente de uma regra, atribui o valor a variavel.
 */
public class Clause implements Serializable {

    private String nome;

    private RuleVariable lhs = null;

    private Condition cond = null;

    private String rhs = null;

    /**
     * Clausula ainda sem variavel, condicao e valor, que sao escolhidos depois.
     */
    public Clause(String nome) {
        // Until lhs, cond and rhs are all set, isVerdadeira returns false.
        this.nome = nome;
    }

    public Clause(RuleVariable lhs, Condition cond, String rhs, String nome) {
        this.lhs = lhs;
        this.cond = cond;
        this.rhs = rhs;
        this.nome = nome;
    }

    public RuleVariable getLhs() {
        return lhs;
    }

    public Condition getCond() {
        return cond;
    }

    public String getRhs() {
        return rhs;
    }

    public void setRuleVariable(RuleVariable lhs) {
        this.lhs = lhs;
    }

    public void setCond(Condition cond) {
        this.cond = cond;
    }

    /**
     * Sets the clause's rhs, not the variable's value; Rule.dispara copies it to the variable.
     */
    public void setValue(String rhs) {
        this.rhs = rhs;
    }

    /**
     * Verdadeira quando a variavel tem valor e ele satisfaz a condicao frente ao rhs; uma clausula
     * incompleta nunca e verdadeira.
     */
    public boolean isVerdadeira() {
        if (lhs == null || cond == null || rhs == null || lhs.getValue() == null)
            return false;
        // Variable value first, rhs second: with ">" the clause holds when the variable is greater
        // than rhs.
        return cond.compara(lhs.getValue(), rhs);
    }

    public String toString() {
        return nome;
    }
}
