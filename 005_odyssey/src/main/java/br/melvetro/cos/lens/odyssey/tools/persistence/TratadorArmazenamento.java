package br.melvetro.cos.lens.odyssey.tools.persistence;

import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Contract for a persistence mechanism. The Hashtable keys are the DADOS_* names in
 * GerenteArmazenamento.
 */
public interface TratadorArmazenamento {
  /**
   * True when salvar and salvarComo really write. TratadorNovaBase returns false and leaves both
   * empty.
   */
  boolean isSalvador();
  /**
      * Realiza leitura dos dados de uma determinada base
      * @return Hashtable contendo os dados carregados
      * @exception ArmazenamentoException
      *
      */
  public Hashtable carrega() throws ArmazenamentoException;

  /**
      * Salva os dados de trabalho atuais na base de origem
      * @param dados Hashtable contendo os dados a serem salvos
      * @exception ArmazenamentoException
      *
      */
  public void salvar(Hashtable dados) throws ArmazenamentoException;

  /**
      * Salva os dados de trabalho em uma nova base
      * @param dados Hashtable contendo os dados a serem salvos
      * @exception ArmazenamentoException
      *
      */
  public void salvarComo(Hashtable dados) throws ArmazenamentoException;

  /**
      * Retorna o painel de configuracao do Tratador de Armazenamento
      * @return Retorna um JPanel para preenchimento de informacoes de sustentacao ao mecanismo
      *
      */
  public JPanel getPainelConfiguracao();

}
