package br.melvetro.cos.lens.odyssey.model.component.logic;

import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterface;

import java.util.Vector;

/**
 * Modelo logico de componentes (codigo 1201), criado pela visao de componentes: guarda os
 * componentes, seus pacotes e diagramas e as ligacoes entre componentes, portas e interfaces.
 */
public class ModeloLogicoComponente extends Modelo {

    public ModeloLogicoComponente() {
        this(null);
    }

    public ModeloLogicoComponente(ModeloAbstrato conjunto) {
        super(conjunto, "Logical", 1201);
    }

    public ModeloAbstrato instancia(ModeloAbstrato conjunto) {
        return new ModeloLogicoComponente(conjunto);
    }

    /**
     * Pacotes, componentes e diagramas de componentes; as ligacoes de realizacao de interface e de
     * porta e de dependencia de interface; e os elementos dos diagramas de interacao (objetos e
     * mensagens) e de estados dos componentes, que o editor cria aqui porque o componente nao os
     * aceita.
     */
    public boolean podeInserir(int tipo) {
        // The range 402 to 407 is inclusive, so six codes pass through one test.
        return (tipo == 105) ||
            (tipo == 1203) ||
            (tipo == 1209) ||
            (tipo == 1210) ||
            (tipo == 1214) ||
            (tipo == 1215) ||
            (tipo == 1207) ||
            (tipo == 1208) ||
            (tipo >= 402 && tipo <= 407);
    }

    /**
     * Retorna o nome normalizado, acrescido de "_n" quando componentes do modelo (inclusive dentro
     * de pacotes) ja comecam com ele. Com dois desses nomes o resultado e "nome_3".
     */
    public String getNomeComponenteGerado(String nome) {
        // The prefix test below uses this normalized form, not the name as given.
        String nomeNormalizado = GeradorInterface.normalizaString(nome);
        String resultado = new String(nomeNormalizado);
        int quant = 0;
        // The list is read again on every call, so an earlier generated name counts only once its
        // component is in the model.
        Vector componentes = pegaListaItens(1203);

        for (int i = 0; i < componentes.size(); i++) {
            ModeloAbstrato componente = (ModeloAbstrato) componentes.get(i);
            // This is a prefix match, not equality: with "Order" given, both "Order" and
            // "OrderItem" are counted.
            if (componente.getNome().startsWith(nomeNormalizado))
                quant++;
        }

        // With no match the normalized name is returned without a suffix; with one match the
        // suffix is "_2".
        if (quant > 0) {
            quant++;
            resultado = resultado + "_" + quant;
        }

        return resultado;
    }
}
