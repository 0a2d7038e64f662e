package br.melvetro.cos.lens.odyssey.tools.user;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.user.Grupo;
import br.melvetro.cos.lens.odyssey.model.user.Usuario;

import java.util.Vector;

/**
 * Gerente dos usuários do Odyssey: cria a conta de administração de uma base
 * nova, valida o login e mantém o usuário logado. Os usuários e grupos são
 * elementos da visão de usuários (User View) da infra-estrutura do ambiente
 * corrente, lidos a cada consulta.
 */
public class GerenteUsuario {

    /** Login e senha da conta de administração criada em uma base nova. */
    private static final String LOGIN_ADMINISTRADOR = "odyssey";

    /** Instância única (padrão singleton). */
    private static GerenteUsuario instancia;

    /** Usuário que efetuou o login (nulo antes de qualquer login). */
    private Usuario usuarioLogado = null;

    private GerenteUsuario() {
    }

    /**
     * Retorna a instância única do gerente.
     * @return o gerente de usuários
     */
    public static synchronized GerenteUsuario getInstancia() {
        // synchronized lets only one thread create the instance, so concurrent first calls share
        // one gerente.
        if (instancia == null)
            instancia = new GerenteUsuario();
        return instancia;
    }

    /**
     * Retorna o usuário logado.
     * @return usuário logado, ou null se nenhum login foi efetuado
     */
    public Usuario getUsuarioLogado() {
        return usuarioLogado;
    }

    /**
     * Cria, na visão de usuários da base corrente, a conta de administração
     * (login e senha "odyssey") e o grupo de administradores que a contém, e
     * torna esta conta o usuário logado.
     */
    public void criaElementosAdministracao() {
        // Fetched once so the user and the group go into the same view. A second lookup could
        // return another view if the environment changed in between.
        ModeloAbstrato visao = getVisaoUsuarios();

        // The display name "Administrator" is separate from the login set on the next line.
        Usuario administrador = (Usuario) FabricaSemanticos.getInstancia().fabrica(
                Categoria.idUsuario, "Administrator", visao);
        administrador.setLogin(LOGIN_ADMINISTRADOR);
        administrador.setSenha(LOGIN_ADMINISTRADOR);
        administrador.setDescricao("Administrator User Account");
        visao.insere(administrador);

        Grupo administradores = (Grupo) FabricaSemanticos.getInstancia().fabrica(
                Categoria.idGrupo, "Administrators", visao);
        administradores.setAdministrador(true);
        administradores.setDescricao("Odyssey Environment Administrators");
        // The group references the same Usuario object that was inserted, so
        // getGrupos(administrador) finds this group.
        administradores.getUsuarios().addElement(administrador);
        visao.insere(administradores);

        // Becomes the logged user without any password check, since the account was just created.
        usuarioLogado = administrador;
    }

    /**
     * Efetua o login: procura na base corrente o usuário com o login e a
     * senha dados e o torna o usuário logado.
     * @param login login informado
     * @param senha senha informada
     * @return true se o login e a senha são válidos
     */
    public boolean efetuaLogin(String login, String senha) {
        // Cleared first so a failed attempt leaves nobody logged in, even if someone was before.
        usuarioLogado = null;
        Vector usuarios = getUsuarios();
        for (int i = 0; i < usuarios.size(); i++) {
            Usuario usuario = (Usuario) usuarios.elementAt(i);
            // login and senha must be non-null. A stored user with a null login or password simply
            // fails to match. The first match wins, so duplicate logins resolve to the earlier
            // user in the view.
            if (login.equals(usuario.getLogin()) && senha.equals(usuario.getSenha())) {
                usuarioLogado = usuario;
                return true;
            }
        }
        return false;
    }

    /**
     * Retorna todos os usuários da base corrente.
     * @return vetor de Usuario
     */
    public Vector getUsuarios() {
        // Read from the view on every call with no caching, so results follow the current base.
        return getVisaoUsuarios().pegaListaItens(Categoria.idUsuario);
    }

    /**
     * Retorna todos os grupos da base corrente.
     * @return vetor de Grupo
     */
    public Vector getGrupos() {
        return getVisaoUsuarios().pegaListaItens(Categoria.idGrupo);
    }

    /**
     * Retorna os grupos de que um usuário participa.
     * @param usuario usuário consultado
     * @return vetor de Grupo
     */
    public Vector getGrupos(Usuario usuario) {
        Vector grupos = getGrupos();
        Vector resultado = new Vector();
        for (int i = 0; i < grupos.size(); i++) {
            Grupo grupo = (Grupo) grupos.elementAt(i);
            // Membership uses Vector.contains, which compares with equals.
            if (grupo.getUsuarios().contains(usuario))
                resultado.addElement(grupo);
        }
        return resultado;
    }

    /**
     * Define os grupos de um usuário: ele passa a participar dos grupos dados
     * e deixa de participar dos demais.
     * @param grupos grupos do usuário
     * @param usuario usuário editado
     */
    public void setGrupos(Grupo[] grupos, Usuario usuario) {
        Vector todos = getGrupos();
        for (int i = 0; i < todos.size(); i++) {
            Grupo grupo = (Grupo) todos.elementAt(i);
            boolean participa = false;
            for (int j = 0; j < grupos.length; j++) {
                // Compared by identity. The array must hold the same Grupo instances the view
                // returns, and equal copies count as non-membership. An empty array removes the
                // user from every group.
                if (grupos[j] == grupo)
                    participa = true;
            }
            // The contains check keeps the user from being added twice. Removing a non-member is a
            // no-op.
            if (participa && !grupo.getUsuarios().contains(usuario))
                grupo.getUsuarios().addElement(usuario);
            else if (!participa)
                grupo.getUsuarios().removeElement(usuario);
        }
    }

    /**
     * Retorna a visão de usuários (User View) da infra-estrutura corrente.
     */
    private ModeloAbstrato getVisaoUsuarios() {
        return Ambiente.getInstancia().getInfraEstrutura().pegaModeloAbstrato(Categoria.idModeloUsuario);
    }
}
