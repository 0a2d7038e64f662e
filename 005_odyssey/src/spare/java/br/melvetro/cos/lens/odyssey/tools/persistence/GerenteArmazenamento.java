package br.melvetro.cos.lens.odyssey.tools.persistence;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.TratadorMor;

import java.util.Hashtable;

/**
 * Subsistema de Armazenamento - Fachada que centraliza as operacoes possiveis para este subsistema
 * Implementado como um Singleton
 * Esta implementacao centraliza todos os mecanismos de persistencia oferecidos (MOR e Serializacao, por exemplo)
 * A modificacao do estado deste manager impactara todas as operacoes de leitura e armazenamento
 *
 */
public class GerenteArmazenamento {
   /**
    * Tratador de arquivo usado numa operacao de persistencia
    */
   private TratadorArmazenamento tratadorAtual = null;

   // conjunto de nomes (constantes) para os objetos internos
   public static final String DADOS_INFRAESTRUTURA             = "Infra-estrutura";
   /**
    * These are the keys of the data map passed to every handler, so a handler that stores or
    * restores data must use exactly these strings.
    */
   public static final String DADOS_DOMINIOS                   = "Lista de Dominios";
   public static final String DADOS_GERENTE_DOCUMENTACAO       = "Gerente de Documentacao";
   public static final String DADOS_GERENTE_PROCESSO           = "Gerente de Processos";
   public static final String DADOS_GERENTE_AGENTE             = "Gerente de Agentes";
   public static final String DADOS_ARQUITETURA_COMPONENTE     = "Arquitetura de Componentes";
   public static final String DADOS_GERENTE_COMPOSITION_RULE   = "Gerente de Composition Rules";

   // constantes para os mecanismos de persistencia
   public static final int MECANISMO_MOR           = 0;
   /**
    * These values are indices into tratadoresMecanismos. That array must stay in the order MOR,
    * Serialization, New Base, or every index-based call will pick a different handler.
    */
   public static final int MECANISMO_SERIALIZACAO  = 1;
   public static final int MECANISMO_NOVA_BASE     = 2;

   /**
    * Lista de tratadores de arquivos implementando todos os mecanismos de persistencia usados
    * pelo subsistema
    */
   private final static TratadorArmazenamento[] tratadoresMecanismos = { new TratadorMor(),
                                                                         new TratadorSerializacao(),
                                                                         new TratadorNovaBase() };

   /**
    * Only the mechanisms listed here are offered by getNomesMecanismosArmazenamento and
    * getTratadoresArmazenamento; at present that is just Serialization. The index and name methods
    * still reach all three handlers.
    */
   private  final static int[] mecanismosArmazenamento = { MECANISMO_SERIALIZACAO };

   /**
    * Referencia para o gerente singleton
    */
   private static GerenteArmazenamento instancia = null;

   /**
     * Construtor privado
     *
     */
   private GerenteArmazenamento(){
   }

   /**
    * Retorna a instancia singleton para a classe
    * @return retorna um objeto do tipo Gerente
    *
    */
   public static synchronized GerenteArmazenamento getInstancia(){
      // Lazy creation under the class lock, so concurrent first calls still get a single instance.
      if (instancia==null){
        instancia = new GerenteArmazenamento();
      }
      return instancia;
   }

   /**
    * Modifica o tratador corrente associado a acao de persistencia
    * pode ser um tratador de arquivos qualquer
    * @param tratador TratadorArmazenamento
    *
    */
   public void setTratadorAtual(TratadorArmazenamento tratador){
      // Any handler is accepted, including one outside tratadoresMecanismos. carrega, salva and
      // salvaComo overwrite this value.
      tratadorAtual = tratador;
   }

   /**
    * Retorna o tratador associado a acao de persistencia
    * @return retorna uma referencia em memoria para este tratador
    *
    */
   public TratadorArmazenamento getTratadorAtual(){
      return tratadorAtual;
   }

   /**
    * Retorna o nome de um mecanismo de persistencia, dado o seu indice
    * @param indiceMecanismo int
    * @return retorna o nome do mecanismo
    *
    */
   public String getNomeMecanismo(int indiceMecanismo){
      // An index outside 0..2 throws ArrayIndexOutOfBoundsException. The name is the handler's
      // toString, for example "Serialization".
      return tratadoresMecanismos[indiceMecanismo].toString();
   }

   /**
    * Retorna os nomes dos mecanismos de persistencia que podem ser usados
    * @return retorna um vetor de nomes de mecanismos
    *
    */
   public String[] getNomesMecanismosArmazenamento(){
      String[] result = new String[mecanismosArmazenamento.length];
      for (int i = 0; i < mecanismosArmazenamento.length; i++){
        // Indexes through the table: with { MECANISMO_SERIALIZACAO }, result[0] is
        // tratadoresMecanismos[1].toString().
        result[i] = tratadoresMecanismos[mecanismosArmazenamento[i]].toString();
      }
      return result;
   }

   /**
    * Retorna todos os tratadores de persistencia para leitura e armazenamento
    * @return retorna um vetor de tratadores, implementando a interface TratadorArmazenamento
    *
    */
   public TratadorArmazenamento[] getTratadoresArmazenamento(){
      TratadorArmazenamento[] result = new TratadorArmazenamento[mecanismosArmazenamento.length];
      for (int i = 0; i < mecanismosArmazenamento.length; i++){
        // Callers receive the shared static handlers, so any state they set on one, such as its
        // file, is seen by everyone.
        result[i] = tratadoresMecanismos[mecanismosArmazenamento[i]];
      }
      return result;
   }

   /**
    * Retorna um tratador de persistencia, dado seu indice
    * @param indice int
    * @return retorna um tratador de persistencia
    *
    */
   public TratadorArmazenamento getTratadorArmazenamento(int indice){
      // No check against mecanismosArmazenamento, so handlers that are not offered can still be
      // reached here.
      return tratadoresMecanismos[indice];
   }

   /**
     * Le os dados de um determinado modo de persistencia.
     * @param tratador Tratador com o qual os dados deverao ser lidos
     * @return retorna uma Hashtable com o mapeamento dos nomes dos objetos gerenciados com suas devidas referencias de objeto
     * @exception ArmazenamentoException
     *
     */
   public synchronized Hashtable carrega(TratadorArmazenamento tratador) throws ArmazenamentoException {

      // This is set before loading, so tratadorAtual changes even when carrega throws.
      tratadorAtual = tratador;
      // carrega dados do mecanismo
      return tratador.carrega();
   }

   /**
     * Le os dados de um determinado modo de persistencia, dado o seu indice
     * @param indiceMecanismo int que define o mecanismo a ser usado
     * @return retorna uma Hashtable com o mapeamento dos nomes dos objetos gerenciados com suas devidas referencias de objeto
     * @exception ArmazenamentoException
     *
     */
   public synchronized Hashtable carrega(int indiceMecanismo) throws ArmazenamentoException {

      return carrega(tratadoresMecanismos[indiceMecanismo]);
   }


   /**
     * Le os dados de um determinado modo de persistencia, dado o seu tipo
     * @param nomeMecanismo String que define o mecanismo a ser usado
     * @return retorna uma Hashtable com o mapeamento dos nomes dos objetos gerenciados com suas devidas referencias de objeto
     * @exception ArmazenamentoException
     *
     */
   public synchronized Hashtable carrega(String nomeMecanismo) throws ArmazenamentoException {

      // The name is compared with each handler's toString, and the first match wins.
      for(int i = 0 ; i < tratadoresMecanismos.length; i++) {
        if(tratadoresMecanismos[i].toString().equals(nomeMecanismo))
          return carrega(tratadoresMecanismos[i]);
      }

      // With no matching name the result is null rather than an exception, so callers must check
      // for it.
      return null;
   }


   /**
     * Salva os dados de um determinado modo de persistencia.
     * @param tratador Tratador com que os dados deverao ser escritos
     * @param dados Hashtable com o mapeamento dos nomes dos objetos gerenciados com suas devidas referencias de objeto
     * @exception ArmazenamentoException
     *
     */
   public void salva(TratadorArmazenamento tratador,Hashtable dados) throws ArmazenamentoException {

     // This overload does not take the manager's lock; only the index and name overloads do.
     tratadorAtual = tratador;

     // Salva dados no mecanismo
     tratador.salvar(dados);
   }

   /**
     * Salva os dados de um determinado modo de persistencia para um mecanismo de persistencia alternativo
     * @param tratador Tratador com que os dados deverao ser escritos
     * @param dados Hashtable com o mapeamento dos nomes dos objetos gerenciados com suas devidas referencias de objeto
     * @exception ArmazenamentoException
     *
     */
   public void salvaComo(TratadorArmazenamento tratador,Hashtable dados) throws ArmazenamentoException {

    // As in salva, the handler is recorded before writing, even when the write fails.
    tratadorAtual=tratador;

    // Salva dados no mecanismo
    tratador.salvarComo(dados);
  }

  /**
    * Salva os dados de um determinado modo de persistencia, dado o seu indice
    * @param indiceMecanismo int que define o mecanismo a ser usado
    * @param dados Hashtable com o mapeamento dos nomes dos objetos gerenciados com suas devidas referencias de objeto
    * @exception ArmazenamentoException
    *
    */
  public synchronized void salva(int indiceMecanismo, Hashtable dados) throws ArmazenamentoException {

     salva(tratadoresMecanismos[indiceMecanismo], dados);
  }

  /**
    * Salva os dados de um determinado modo de persistencia, dado o seu nome
    * @param nomeMecanismo String que define o mecanismo a ser usado
    * @param dados Hashtable com o mapeamento dos nomes dos objetos gerenciados com suas devidas referencias de objeto
    * @exception ArmazenamentoException
    *
    */
  public synchronized void salva(String nomeMecanismo, Hashtable dados) throws ArmazenamentoException {

    // Every handler with a matching name is saved, not only the first. With no match nothing is
    // saved and no error is raised.
    for(int i = 0 ; i < tratadoresMecanismos.length; i++){
      if(tratadoresMecanismos[i].toString().equals(nomeMecanismo))
        salva(tratadoresMecanismos[i],dados);
    }
  }

  /**
    * Salva os dados de um determinado modo de persistencia, dado o seu indice
    * @param indiceMecanismo int que define o mecanismo a ser usado
    * @param dados Hashtable com o mapeamento dos nomes dos objetos gerenciados com suas devidas referencias de objeto
    * @exception ArmazenamentoException
    *
    */
  public synchronized void salvaComo(int indiceMecanismo, Hashtable dados) throws ArmazenamentoException {

     salvaComo(tratadoresMecanismos[indiceMecanismo], dados);
  }

  /**
    * Salva os dados de um determinado modo de persistencia, dado o seu nome
    * @param nomeMecanismo String que define o mecanismo a ser usado
    * @param dados Hashtable com o mapeamento dos nomes dos objetos gerenciados com suas devidas referencias de objeto
    * @exception ArmazenamentoException
    *
    */
  public synchronized void salvaComo(String nomeMecanismo, Hashtable dados) throws ArmazenamentoException {

    // Same rule as salva by name: all matches are used, and no match is silently ignored.
    for(int i = 0 ; i < tratadoresMecanismos.length; i++){
      if(tratadoresMecanismos[i].toString().equals(nomeMecanismo))
        salvaComo(tratadoresMecanismos[i],dados);
    }
  }
}
