package br.melvetro.cos.lens.odyssey.rule.model;

import java.io.Serializable;

/**
 * Condicao de comparacao usada pelas clausulas: um nome e um simbolo, um de =, !=, &gt; e &lt;.
 */
public class Condition implements Serializable {

    private String nome;

    private String simbolo;

    public Condition(String nome) {
        // With no symbol, compara always returns false.
        this(nome, null);
    }

    public Condition(String nome, String simbolo) {
        this.nome = nome;
        this.simbolo = simbolo;
    }

    public String getNome() {
        return nome;
    }

    public String getSymbol() {
        return simbolo;
    }

    public void setSymbol(String simbolo) {
        this.simbolo = simbolo;
    }

    /**
     * Compara o valor de uma variavel com o valor da clausula. &gt; e &lt; comparam numeros
     * (textos que nao sao numeros, em ordem alfabetica); um simbolo desconhecido nunca vale.
     */
    public boolean compara(String valor, String referencia) {
        // Both arguments must be non-null, as Clause.isVerdadeira ensures. Equality is exact text,
        // so "1.0" = "1" is false.
        if ("=".equals(simbolo))
            return valor.equals(referencia);
        if ("!=".equals(simbolo))
            return !valor.equals(referencia);
        int diferenca;
        try {
            // Numbers compare by value after trimming: "10" > "9" is true, although as text "10"
            // sorts before "9".
            diferenca = Double.compare(Double.parseDouble(valor.trim()), Double.parseDouble(referencia.trim()));
        } catch (NumberFormatException e) {
            // If either side is not a number, both are compared as untrimmed text, case-sensitive
            // by character code, so "Z" < "a".
            diferenca = valor.compareTo(referencia);
        }
        if (">".equals(simbolo))
            return diferenca > 0;
        if ("<".equals(simbolo))
            return diferenca < 0;
        return false;
    }

    public String toString() {
        return nome;
    }
}
