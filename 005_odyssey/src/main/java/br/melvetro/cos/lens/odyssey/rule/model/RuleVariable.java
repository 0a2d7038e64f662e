package br.melvetro.cos.lens.odyssey.rule.model;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.io.Serializable;
import java.util.Vector;

/**
 * Variavel da base de regras: um nome, os valores que ela pode assumir e o valor corrente, que
 * as clausulas comparam e as regras disparadas atribuem.
 */
public class RuleVariable implements Serializable {

    private String nome;

    /**
     * Possible values in insertion order; duplicates are kept, since setValor appends without
     * checking.
     */
    private Vector valores = new Vector();

    /**
     * Valor corrente; null enquanto a variavel nao tem valor.
     */
    private String valor = null;

    public RuleVariable(String nome) {
        this.nome = nome;
    }

    /**
     * Os valores sao copiados, pois quem chama reaproveita o mesmo Vector.
     */
    public RuleVariable(String nome, Vector valores) {
        this(nome);
        // A null Vector makes addAll throw NullPointerException.
        this.valores.addAll(valores);
    }

    public String getNome() {
        return nome;
    }

    /**
     * Retorna uma copia dos valores possiveis; eles mudam por setValor e removeValor.
     */
    public SerializableListModel getValores() {
        return new SerializableListModel(valores);
    }

    /**
     * Acrescenta um valor possivel.
     */
    public void setValor(String valor) {
        valores.addElement(valor);
    }

    public void removeValor(String valor) {
        // Removes only the first equal value; a value not in the list is ignored.
        valores.removeElement(valor);
    }

    /**
     * Atribui o valor corrente; null apaga o valor.
     */
    public void setValue(String valor) {
        this.valor = valor;
    }

    public String getValue() {
        return valor;
    }

    public String toString() {
        return nome;
    }
}
