/*
 * Serializable Swing list model holding Dominio objects, with lookup by name or by position.
 */
package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.io.Serializable;

import javax.swing.ListModel;

public class ListaDominios extends SerializableListModel implements ListModel,
    Serializable {

    /**
     * Scans the list in order and returns the first domain whose name equals nome, or null if none
     * matches. Every element must be a Dominio, or the cast throws.
     */
    public Dominio pega(String nome) {
        for (int i = 0; i < size(); i++) {
            Dominio dominio = (Dominio) elementAt(i);
            if (dominio.getNome().equals(nome)) return dominio;
        }
        return null;
    }

    /**
     * An index out of range, or an element that is not a Dominio, is caught here; the stack trace
     * is printed and null is returned instead of the exception propagating.
     */
    public Dominio pega(int indice) {
        try {
            return (Dominio) elementAt(indice);
        } catch (Exception e) {
				e.printStackTrace();
            return null;
        }
    }
}
