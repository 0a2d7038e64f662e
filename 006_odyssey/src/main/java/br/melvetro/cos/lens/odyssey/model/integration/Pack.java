package br.melvetro.cos.lens.odyssey.model.integration;

/**
 * Pacote de distribuicao de uma versao de um modulo; os pacotes de um modulo ficam no seu
 * PackSet.
 */
public class Pack {
}
