package br.melvetro.cos.lens.odyssey.tools.process.agents;

import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;

import java.util.List;

/**
 * Decisao por tomar em um processo em execucao, como o agente de acompanhamento a apresenta: o
 * no de decisao, o contexto em que ele esta, as respostas possiveis e a resposta escolhida.
 */
public class Decisao {

    private String contexto;

    private String id;

    private NoDecisao dados;

    private List respostas;

    /**
     * Null until an answer is chosen. The constructor never sets it, so a new decision always
     * starts unanswered.
     */
    private String resposta = null;

    /**
     * @param contexto contexto de execucao, como a base de conhecimento o escreve
     * @param id identificador do no de decisao na base de conhecimento
     * @param dados o no de decisao
     * @param respostas as respostas possiveis (Strings)
     */
    public Decisao(String contexto, String id, NoDecisao dados, List respostas) {
        this.contexto = contexto;
        this.id = id;
        this.dados = dados;
        // The list is stored as passed, not copied, so the caller's later changes show through
        // getRespostas.
        this.respostas = respostas;
    }

    public String getContexto() {
        return contexto;
    }

    public String getId() {
        return id;
    }

    public NoDecisao getDados() {
        return dados;
    }

    public List getRespostas() {
        return respostas;
    }

    public String getResposta() {
        return resposta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }

    /**
     * A pergunta da decisao, exibida na lista.
     */
    public String toString() {
        // Requires dados to be non-null. A decision built with null dados throws here when the
        // list displays it.
        return dados.getPergunta();
    }
}
