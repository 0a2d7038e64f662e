package br.melvetro.cos.lens.odyssey.components.generic;

/**
 * Informa a versão do Odyssey, lida do manifesto do jar do programa
 * (Implementation-Version, escrita na construção do jar).
 */
public class Versioning {

    /**
     * Versão assumida quando as classes não são carregadas de um jar com
     * manifesto (por exemplo, a partir das classes compiladas).
     */
    private static final String VERSAO_PADRAO = "2.1";

    private Versioning() {
    }

    /**
     * Retorna o número da versão, por exemplo "2.1".
     * @return número da versão
     */
    public static String getNumber() {
        // getPackage can return null when the class loader defined no Package for this class.
        Package pacote = Versioning.class.getPackage();
        String versao = pacote != null ? pacote.getImplementationVersion() : null;
        // A missing or blank manifest value falls back to VERSAO_PADRAO. Spaces around a present
        // value are dropped.
        if (versao == null || versao.trim().length() == 0)
            return VERSAO_PADRAO;
        return versao.trim();
    }

    /**
     * Retorna a identificação da versão exibida ao usuário.
     * @return identificação da versão
     */
    public static String getID() {
        return getNumber();
    }
}
