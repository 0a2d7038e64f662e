/*
 * Holds a role name with a mutable list model of Usuario objects assigned to it, and turns each
 * assignment into a Prolog-style fact string. getUsuarios hands out the live model, so any edits
 * made through it show up in later getProlog calls.
 */
package br.melvetro.cos.lens.odyssey.tools.process;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.user.Usuario;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Utilizada para associar usurios a papis no processo;
 */
public class Papel {

    /**
     * Nome do papel
     */
    private String nome = null;

    /**
     * Lista de usurios que possuem o papel
     */
    private SerializableListModel usuarios = null;

    public Papel(String nome) {
        this.nome = nome;
        this.usuarios = new SerializableListModel();
    }

    public SerializableListModel getUsuarios() {
        return usuarios;
    }

    public List getProlog() {

        List list = new ArrayList();

        Enumeration enu = usuarios.elements();
        while (enu.hasMoreElements()) {

            // Every element of the model must be a Usuario, or this cast throws
            // ClassCastException.
            String login = ((Usuario) enu.nextElement()).getLogin();

            // For a user with login u1 in role dev this adds usuario('u1','dev'), giving one
            // string per user in model order.
            list.add("usuario('" + login + "','" + nome + "')");
        }
        return list;
    }

    public String toString() {
        return nome;
    }
}
