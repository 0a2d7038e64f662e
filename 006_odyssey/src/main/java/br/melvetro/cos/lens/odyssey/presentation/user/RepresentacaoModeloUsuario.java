package br.melvetro.cos.lens.odyssey.presentation.user;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu representation for the user model that offers the create-user and create-group actions.
 */
public class RepresentacaoModeloUsuario extends RepresentacaoCategoria {

    /**
     * Construtor padrao.
     *
     * @param titulo String String do titulo principal do MenuPane
     * @param tituloPainel String String do titulo do ou painel local
     */
    public RepresentacaoModeloUsuario(String titulo, String tituloPainel) {
        super(titulo, tituloPainel);
        // Actions are added after the superclass constructor has finished setting up the
        // representation.
        criaAcoes();
    }

    /**
     * Metodo responsavel por adicionar as acoes do painel de
     * controle de usuarios.
     *
     */
    private void criaAcoes() {

        // Creation is delegated to the modelling environment; this class keeps no reference to the
        // new user or group.
        adicionaAcao(new AbstractAction("Create a new User", Icone.getInstancia().getIcone("icones/usuario/usuario.gif")) {
            public void actionPerformed(ActionEvent e) {
                Ambiente.getInstancia().getAmbienteModelagem().novoUsuario();
            }
        });

        adicionaAcao(new AbstractAction("Create a new Group", Icone.getInstancia().getIcone("icones/usuario/grupo.gif")) {
            public void actionPerformed(ActionEvent e) {
                Ambiente.getInstancia().getAmbienteModelagem().novoGrupo();
            }
        });
    }
}
