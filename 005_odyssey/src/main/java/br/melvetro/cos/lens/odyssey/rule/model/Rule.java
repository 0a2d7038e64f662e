package br.melvetro.cos.lens.odyssey.rule.model;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.rule.RuleBase;

import java.io.Serializable;
import java.util.Vector;

/**
 * Regra da base: quando todas as clausulas antecedentes sao verdadeiras, ela dispara e atribui o
 * valor da clausula consequente a variavel desta.
 */
public class Rule implements Serializable {

    private String nome;

    /**
     * With no antecedents, the rule fires as soon as it has a consequent with a variable.
     */
    private Vector antecedentes = new Vector();

    private Clause consequente = null;

    private boolean disparada = false;

    /**
     * Regra ainda sem clausulas, que sao escolhidas depois.
     */
    public Rule(String nome) {
        this.nome = nome;
    }

    /**
     * Os antecedentes sao copiados, pois quem chama reaproveita o mesmo Vector. A regra nao se
     * inclui na base: quem chama a acrescenta a lista de regras.
     */
    public Rule(RuleBase rb, Vector antecedentes, Clause consequente, String nome) {
        this(nome);
        this.antecedentes.addAll(antecedentes);
        this.consequente = consequente;
    }

    public void setAntecedents(SerializableListModel antecedentes) {
        // Copies the elements into a new Vector, so later edits to the list model don't change the
        // rule; the clauses themselves are shared.
        this.antecedentes = new Vector();
        for (int i = 0; i < antecedentes.size(); i++)
            this.antecedentes.addElement(antecedentes.elementAt(i));
    }

    public void setConsequent(Clause consequente) {
        this.consequente = consequente;
    }

    public Clause getConsequent() {
        return consequente;
    }

    public void setFired(boolean disparada) {
        this.disparada = disparada;
    }

    /**
     * Pode disparar quando ainda nao disparou, tem consequente e todos os antecedentes sao
     * verdadeiros.
     */
    public boolean podeDisparar() {
        // A consequent without a variable cannot fire, since dispara assigns to that variable.
        if (disparada || consequente == null || consequente.getLhs() == null)
            return false;
        for (int i = 0; i < antecedentes.size(); i++) {
            if (!((Clause) antecedentes.elementAt(i)).isVerdadeira())
                return false;
        }
        return true;
    }

    /**
     * Dispara a regra: atribui o valor do consequente a sua variavel.
     */
    public void dispara() {
        // Marked first: podeDisparar skips a fired rule even if its antecedents stay true, which
        // stops forwardChain from firing it forever.
        disparada = true;
        // Overwrites any previous value; a null rhs clears the variable.
        consequente.getLhs().setValue(consequente.getRhs());
    }

    public String toString() {
        return nome;
    }
}
