package br.melvetro.cos.lens.odyssey.tools.process;

import JIP.engine.JIPClause;
import JIP.engine.JIPClausesDatabase;
import JIP.engine.JIPClausesEnumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Clausulas guardadas de uma base de conhecimento de processo (associacoes de usuarios e eventos
 * de execucao), salvas com ela; a maquina de inferencia e refeita a partir delas.
 */
public class BaseClausulas extends JIPClausesDatabase implements Serializable {

    /**
     * Kept in insertion order, which clauses and getClausulas both follow.
     */
    private List clausulas = new ArrayList();

    /**
     * Acrescenta a clausula, a menos que uma de mesmo texto ja esteja guardada.
     */
    public boolean addClause(JIPClause clausula) {
        // Duplicates are decided by toString text, not equals: two clauses that print the same
        // count as one.
        if (indice(clausula) >= 0)
            return false;
        return clausulas.add(clausula);
    }

    /**
     * Retira a clausula de mesmo texto.
     */
    public boolean removeClause(JIPClause clausula) {
        int indice = indice(clausula);
        if (indice < 0)
            return false;
        // Removes only the first match; addClause already keeps at most one clause per text.
        clausulas.remove(indice);
        return true;
    }

    /**
     * Enumera as clausulas guardadas, na ordem em que foram acrescentadas.
     */
    public JIPClausesEnumeration clauses() {
        return new EnumeracaoClausulas(this);
    }

    /**
     * Percorre uma copia das clausulas, de modo que a base pode mudar durante o percurso.
     */
    public Iterator getClausulas() {
        return new ArrayList(clausulas).iterator();
    }

    private int indice(JIPClause clausula) {
        for (int i = 0; i < clausulas.size(); i++) {
            // Linear scan that calls toString on every stored clause on each add or remove.
            if (clausulas.get(i).toString().equals(clausula.toString()))
                return i;
        }
        return -1;
    }
}
