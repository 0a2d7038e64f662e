/*
 * Declares what an environment must provide: loading and saving its data, closing, creating and
 * modeling domains and applications, documentation setup and run, user switching and profile, and
 * rule base setup.
 */
package br.melvetro.cos.lens.odyssey.model;

/**
 * 
 * Interface para as caracteristicas essenciais de um Ambiente
 * 
 */
public interface IAmbiente {
    void carregaDados();

    void salva();

    void salvaComo();

    void finalizaAmbiente();

    String getNomeDominioDisponivel();

    Dominio novoDominio();

    void modelaAmbiente();

    void modelaDominio();

    Aplicacao novaAplicacao();

    void modelaAplicacao();

    void configuraFramedoc();

    void executaFramedoc();

    void mudaUsuario();

    void perfilUsuario();

    void configuraBaseRegras();
}
