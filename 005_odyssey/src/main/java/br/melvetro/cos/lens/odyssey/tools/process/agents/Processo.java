package br.melvetro.cos.lens.odyssey.tools.process.agents;

import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;

/**
 * Classe usada pelo agente para representar um processo em execução.
 */
 
public class Processo {

    // ID do processo em execução
	
    private long id;

    // Contexto onde ele está em execução
	
    private String contexto = null;

    // Representação semântica dele
    
    private NoProcesso processoSemantico = null;
    
    /**
     * Construtor padrão para a representação do processo em execução.
     * Essa informação é básica para que possa ser acompanhada.
     * 
     * @param id identificador do processo
     * @param contexto atual do processo
     * @param processoSemantico atual
     */
    
    public Processo(long id, 
                    String contexto, 
                    NoProcesso processoSemantico) {
    	
   		this.id = id;
        this.contexto = contexto;
        // Nothing here is checked for null. toString reads the name from processoSemantico, and
        // JList shows items through toString, so a null node fails as soon as the process is
        // listed.
        this.processoSemantico = processoSemantico;
    	
    }

    /**
     * Retorna o id do processo.
     */
    
    public long getId() {return id;}
    
    /**
     * Retorna o contexto.
     */
    
    public String getContexto() {return contexto;}

    /**
     * Retorna os dados do processo.
     */
    
    public NoProcesso getDados() {return processoSemantico;}
    
    /**
     * Método sobrescrito que retorna a descrição deste processo.
     */

 	@Override
 	public String toString() {return processoSemantico.getNome();}	

}
