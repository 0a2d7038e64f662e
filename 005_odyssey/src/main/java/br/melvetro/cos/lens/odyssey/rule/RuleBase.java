package br.melvetro.cos.lens.odyssey.rule;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.rule.model.Clause;
import br.melvetro.cos.lens.odyssey.rule.model.Condition;
import br.melvetro.cos.lens.odyssey.rule.model.Rule;
import br.melvetro.cos.lens.odyssey.rule.model.RuleVariable;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Base de regras com encadeamento para frente: variaveis e condicoes por nome, clausulas e
 * regras em ordem. As colecoes sao publicas e preenchidas por RuleInit.
 */
public class RuleBase implements Serializable {

    private String nome;

    public Stack goalClauseStack;

    /**
     * Keyed by variable name, as removeVariavel shows; conditionList is keyed by condition name.
     * All four collections stay null until RuleInit fills them, and most methods here dereference
     * them.
     */
    public Hashtable variableList;

    public Hashtable conditionList;

    public Vector clauseList;

    public Vector ruleList;

    /**
     * Listas exibidas na janela de configuracao, montadas na primeira leitura a partir das
     * colecoes e compartilhadas pelas abas: os paineis acrescentam itens nelas e nas colecoes.
     */
    private SerializableListModel variaveis = null;

    private SerializableListModel condicoes = null;

    private SerializableListModel clausulas = null;

    private SerializableListModel regras = null;

    public RuleBase(String nome) {
        this.nome = nome;
    }

    public Hashtable getVariableList() {
        return variableList;
    }

    public Hashtable getConditionList() {
        return conditionList;
    }

    public Vector getClauseList() {
        return clauseList;
    }

    public Vector getRuleList() {
        return ruleList;
    }

    public SerializableListModel getVariaveis() {
        // Built once from a snapshot of the values, so later puts into variableList appear only if
        // also added to this list. Hashtable order is unspecified, so the list order may differ
        // from insertion order.
        if (variaveis == null)
            variaveis = new SerializableListModel(new Vector(variableList.values()));
        return variaveis;
    }

    public SerializableListModel getCondicoes() {
        if (condicoes == null)
            condicoes = new SerializableListModel(new Vector(conditionList.values()));
        return condicoes;
    }

    public SerializableListModel getClausulas() {
        if (clausulas == null)
            clausulas = new SerializableListModel(clauseList);
        return clausulas;
    }

    public SerializableListModel getRules() {
        if (regras == null)
            regras = new SerializableListModel(ruleList);
        return regras;
    }

    public void removeVariavel(RuleVariable variavel) {
        // Removes from both the map and the list model, building the model first if it was never
        // read.
        variableList.remove(variavel.getNome());
        getVariaveis().removeElement(variavel);
    }

    public void removeCondicao(Condition condicao) {
        conditionList.remove(condicao.getNome());
        getCondicoes().removeElement(condicao);
    }

    public void removeClausula(Clause clausula) {
        // Keeps clauseList and the list model in step.
        clauseList.removeElement(clausula);
        getClausulas().removeElement(clausula);
    }

    /**
     * Apaga o valor de todas as variaveis e marca todas as regras como nao disparadas.
     */
    public void reset() {
        // Clearing every value makes every clause false until a rule assigns it, and unfired rules
        // can fire again. Call this before a second forwardChain.
        Enumeration e = variableList.elements();
        while (e.hasMoreElements())
            ((RuleVariable) e.nextElement()).setValue(null);
        for (int i = 0; i < ruleList.size(); i++)
            ((Rule) ruleList.elementAt(i)).setFired(false);
    }

    /**
     * Imprime o valor corrente de cada variavel.
     */
    public void displayVariables() {
        Enumeration e = variableList.elements();
        while (e.hasMoreElements()) {
            RuleVariable variavel = (RuleVariable) e.nextElement();
            // A variable without a value prints as "name = null".
            System.out.println(variavel.getNome() + " = " + variavel.getValue());
        }
    }

    /**
     * Encadeamento para frente: enquanto houver regra que possa disparar, dispara a primeira
     * delas, na ordem da lista (o valor que ela atribui pode habilitar outras). Retorna os
     * valores dos consequentes das regras disparadas, na ordem em que dispararam.
     */
    public Vector forwardChain() {
        Vector valores = new Vector();
        // The loop ends because a fired rule is marked and cannot fire again before reset. With 3
        // rules it runs at most 3 times, each after a scan of up to 3 rules.
        Rule regra = proximaRegra();
        while (regra != null) {
            regra.dispara();
            // A null rhs is added to the result as null.
            valores.addElement(regra.getConsequent().getRhs());
            regra = proximaRegra();
        }
        return valores;
    }

    private Rule proximaRegra() {
        // Always scans from the start, so an earlier rule wins as soon as its antecedents hold.
        for (int i = 0; i < ruleList.size(); i++) {
            Rule regra = (Rule) ruleList.elementAt(i);
            if (regra.podeDisparar())
                return regra;
        }
        return null;
    }
}
