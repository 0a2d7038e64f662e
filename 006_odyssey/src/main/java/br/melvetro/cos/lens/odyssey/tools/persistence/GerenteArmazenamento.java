package br.melvetro.cos.lens.odyssey.tools.persistence;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.TratadorMor;

import java.util.Hashtable;

/**
 *         Gerente de todos os tratadores de armazenamento
 *         possiveis para o projeto
 */
public class GerenteArmazenamento{

    /*
    Tratador atual trabalhando com o sistema de armazenamento
     */
    private TratadorArmazenamento tratadorAtual = null;

    /*
   Tags de acesso aos objetos armazenados da aplicacao
    */
    public static final String    DADOS_INFRAESTRUTURA               = "Infra-estrutura";
    /**
     * These strings are the keys of the Hashtable that handlers load and save, so a serialized
     * file can only be read back while its keys keep these exact values.
     */
    public static final String    DADOS_DOMINIOS                     = "Lista de Dominios";
    public static final String    DADOS_GERENTE_DOCUMENTACAO         = "Gerente de Documentacao";
    public static final String    DADOS_GERENTE_PROCESSO             = "Gerente de Processos";
    public static final String    DADOS_GERENTE_AGENTE               = "Gerente de Agentes";
    public static final String    DADOS_ARQUITETURA_COMPONENTE       = "Arquitetura de Componentes";
    public static final String    DADOS_GERENTE_COMPOSITION_RULE     = "Gerente de Composition Rules";
    public static final String    DADOS_GERENTE_CONTEXT_DEFINITION   = "Gerente de Context Definitions";
    public static final String    DADOS_GERENTE_CONTEXT_RULE         = "Gerente de Context Rules";	

    /**
     * Constantes para identificar o mecanismo de armazenamento
     */
    public final static int MECANISMO_MOR=0;
    /**
     * Each mechanism constant is an index into tratadoresMecanismos, so its value must match the
     * position of that handler in the array.
     */
    public final static int MECANISMO_SERIALIZACAO =1;
	public final static int MECANISMO_NOVA_BASE =2;

    /** Vetor auxiliar com todos os mecanismos disponiveis para armazenamento */
    private final static TratadorArmazenamento[] tratadoresMecanismos ={
        new TratadorMor(),new TratadorSerializacao(), new TratadorNovaBase()};

    /**
     * Vetor auxiliar que define quais mecanismos de armazenamento estao disponiveis
     * para uso atual da ferramenta
     */
    private final static int[] mecanismosArmazenamento ={MECANISMO_SERIALIZACAO};


    /**
     * Instancia deste no padrao singleton.
     */
    private static GerenteArmazenamento instancia=null;

    /**
     * Construtor da classe
     */
    private GerenteArmazenamento()  {
    }

    /**
     * Lazy singleton; synchronization keeps two threads from each creating an instance.
     */
    public static synchronized GerenteArmazenamento getInstancia()  {
        if(instancia==null) {
            instancia = new GerenteArmazenamento();
        }
        return instancia;
    }

    /**
     * Informa o tratador ativo no momento
     * @param tratador O tratador ativo
     */
    public void setTratadorAtual(TratadorArmazenamento tratador){
        this.tratadorAtual=tratador;
    }

    /**
     * Obtem o tratador atualmente ativo no sistema
     * @return O tratador atual
     */
    public TratadorArmazenamento getTratadorAtual(){
        return this.tratadorAtual;
    }

    /**
     * Informa o nome de um mecanismo de armazenamento
     * @param numero O numero do mecanismo
     * @return O nome do  tratador de armazenamento correspondente
     */
    public String getNomeMecanismo(int numero) {
        // The name is the handler's toString(); a number outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        return tratadoresMecanismos[numero].toString();
    }


    /**
     * Informa os nomes dos mecanismos de armazenamento disponiveis
     * @return um vetor de strings com o nome dos mecanismos
     */
    public String[] getNomesMecanismosArmazenamento(){
        // Only mechanisms listed in mecanismosArmazenamento are offered; with the current list
        // this returns the single name "Serialization".
        String[] informacoes = new String[this.mecanismosArmazenamento.length];
        for(int i =0; i < this.mecanismosArmazenamento.length;i++){
            informacoes[i] = this.tratadoresMecanismos[this.mecanismosArmazenamento[i]].toString();
        }

        return informacoes;
    }

    /**
     * Informa os tratadores ativos no sistema de armazenamento
     * @return um vetor de TratadaArmazenamento
     */
    public TratadorArmazenamento[] getTratadoresArmazenamento(){
        // Positions in the returned array are not mechanism numbers: position 0 here holds
        // mechanism 1 (serialization), so they must not be passed to getTratadorArmazenamento.
        TratadorArmazenamento[] tratadores = new TratadorArmazenamento[this.mecanismosArmazenamento.length];
        for(int i = 0; i < tratadores.length;i++){
            tratadores[i] = this.tratadoresMecanismos[this.mecanismosArmazenamento[i]];
        }

        return tratadores;
    }

    /**
     * Obtem o tratador correspondente ao indice passado
     * @param indice O indice do tratador que se deseja conhecer
     * @return O tratador solicitado
     */
    public TratadorArmazenamento getTratadorArmazenamento(int indice){
        // Unlike the methods above, this reaches every handler, including those not listed as
        // available.
        return this.tratadoresMecanismos[indice];
    }

    /**
     * Requisita das classes o armazenamento
     * @param tratador o tratador para ser utilizado
     * @return o Hashtable com os dados carregados pela classe armazenadora
     * @throws ArmazenamentoException
     */
    public synchronized Hashtable carrega(TratadorArmazenamento tratador) throws ArmazenamentoException{
        // The current handler is replaced before loading, so it stays changed even if the load
        // throws.
        tratadorAtual = tratador;
        return tratador.carrega();
    }

    /**
     * Requisita das classes o armazenamento
     * @param numeroMecanismo o mecanismo para ser utilizado
     * @return o Hashtable com os dados carregados pela classe armazenadora
     * @throws ArmazenamentoException
     */
    public synchronized Hashtable carrega(int numeroMecanismo) throws ArmazenamentoException{
        return this.carrega(tratadoresMecanismos[numeroMecanismo]);
    }

    /**
     * Requisita das classes, dado um nome ao armazenamento
     * @param nomeCampo o campo do tratador de armazenamento
     * @return o Hashtable com os dados carregados pela classe armazenadora
     * @throws ArmazenamentoException
     */
    public synchronized Hashtable carrega(String nomeCampo) throws ArmazenamentoException{
        // Handlers are matched by toString(), first match wins; an unknown name returns null
        // instead of throwing.
        for(int i = 0; i < tratadoresMecanismos.length;i++){
            if (tratadoresMecanismos[i].toString().equals(nomeCampo))
                return carrega(tratadoresMecanismos[i]);
        }
        return null;
    }



    /**
     * Requisita a tarefa de salvar os dados em uma classe armazenadora de forma segura
     * @param tratador o tratador para ser utilizado
     * @param dados a tabela com os contenedores para o armazenamento
     * @throws ArmazenamentoException
     */
    public void salva(TratadorArmazenamento tratador,Hashtable dados) throws ArmazenamentoException{
        // As with carrega, the current handler is switched before saving and stays switched if
        // saving fails.
        tratadorAtual = tratador;
        tratador.salvar(dados);
    }

    /**
     * Requisita a tarefa de salvar os dados em uma classe armazenadora de forma segura
     * @param tratador o tratador para ser utilizado
     * @param dados a tabela com os contenedores para o armazenamento
     * @throws ArmazenamentoException
     */
    public void salvaComo(TratadorArmazenamento tratador,Hashtable dados) throws ArmazenamentoException{
        tratadorAtual = tratador;
        tratador.salvarComo(dados);
    }

    /**
     *  Requisita a tarefa de salvar os dados em uma classe armazenadora de forma segura
     *  e sincronizada
     * @param numeroMecanismo o tratador para ser utilizado
     * @param dados a tabela com os contenedores para o armazenamento
     * @throws ArmazenamentoException
     */
    public synchronized void salva(int numeroMecanismo,Hashtable dados) throws ArmazenamentoException{
        this.salva(tratadoresMecanismos[numeroMecanismo], dados);
    }

    /**
     *  Requisita a tarefa de salvar os dados em uma classe armazenadora de forma segura
     *  e sincronizada
     * @param numeroMecanismo o tratador para ser utilizado
     * @param dados a tabela com os contenedores para o armazenamento
     * @throws ArmazenamentoException
     */
    public synchronized void salvaComo(int numeroMecanismo,Hashtable dados) throws ArmazenamentoException{
        this.salvaComo(tratadoresMecanismos[numeroMecanismo], dados);
    }

    /**
     * Requisita das classes, dado um nome ao armazenamento
     * @param nomeCampo o campo do tratador de armazenamento
     * @throws ArmazenamentoException
     */
    public synchronized void salva(String nomeCampo,Hashtable dados) throws ArmazenamentoException{
         // There is no break, so every handler with this name saves; an unknown name saves nothing
         // and raises no error.
         for(int i = 0; i < tratadoresMecanismos.length;i++){
            if (tratadoresMecanismos[i].toString().equals(nomeCampo))
                salva(tratadoresMecanismos[i],dados);
        }
    }

    /**
     * Requisita das classes, dado um nome ao armazenamento
     * @param nomeCampo o campo do tratador de armazenamento
     * @throws ArmazenamentoException
     */
    public synchronized void salvaComo(String nomeCampo,Hashtable dados) throws ArmazenamentoException{
         // Same matching as salva: no break, and an unknown name is silently ignored.
         for(int i = 0; i < tratadoresMecanismos.length;i++){
            if (tratadoresMecanismos[i].toString().equals(nomeCampo))
                salvaComo(tratadoresMecanismos[i],dados);
        }
    }



}
