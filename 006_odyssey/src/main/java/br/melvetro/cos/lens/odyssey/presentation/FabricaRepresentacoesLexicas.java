/*
 * Keeps one lexical representation per model type code, each with an edit panel attached, and
 * hands them out by that code. The first getInstancia call builds the shared instance, and its
 * constructor runs inicializa to register every code through the inherited registra.
 * getRepresentacao then looks an entry up by code through the inherited getPrototipo. Codes
 * registered with the same object share that object and its single panel.
 */
package br.melvetro.cos.lens.odyssey.presentation;

import br.melvetro.cos.lens.odyssey.components.generic.Fabrica;
import br.melvetro.cos.lens.odyssey.presentation.clazz.PainelEdicaoLexicoClasse;
import br.melvetro.cos.lens.odyssey.presentation.generic.PainelEdicaoLexicoLigacao;
import br.melvetro.cos.lens.odyssey.presentation.generic.PainelEdicaoLexicoNo;

/**
 * Esta classe implementa uma estrutura de fábrica 
 * que gere instâncias de RepresentacaoLexica indexadas 
 * pelo código do tipo do ModeloAbstrato.
 */
public class FabricaRepresentacoesLexicas extends Fabrica {
    
    /**
     * Instância singleton
     */
    private static FabricaRepresentacoesLexicas instancia = null;
    
    /**
     * Construtor
     */
    public FabricaRepresentacoesLexicas() {
        inicializa();
    }
    
    /**
     * Retorna a instância singleton
     */
    public static synchronized FabricaRepresentacoesLexicas getInstancia() {
        if (instancia == null)
            instancia = new FabricaRepresentacoesLexicas();
        
        return instancia;
    }

    /**
     * Wraps tipo in an Integer, asks the inherited getPrototipo for that key and casts the result;
     * a code not registered in inicializa yields whatever getPrototipo returns for an unknown key.
     */
    public RepresentacaoLexica getRepresentacao( int tipo) {
        return (RepresentacaoLexica) getPrototipo( new Integer( tipo));
    }

    /**
     * Registra os protótipos de representação léxica por código de tipo
     */
    private void inicializa() {
        // Each new RepresentacaoLexica gets exactly one panel before it is registered, so a lookup
        // returns a representation whose panel is already attached.
        RepresentacaoLexica rp;

        rp = new RepresentacaoLexica();
        rp.associaPainel( new PainelEdicaoLexicoNo());
        registra( 105, rp);
        
        rp = new RepresentacaoLexica();
        rp.associaPainel( new PainelEdicaoLexicoClasse());
        registra( 302, rp);

        rp = new RepresentacaoLexica();
        rp.associaPainel( new PainelEdicaoLexicoNo());
        registra( 304, rp);
        
        rp = new RepresentacaoLexica();
        rp.associaPainel( new PainelEdicaoLexicoNo());
        registra( 203, rp);

        rp = new RepresentacaoLexica();
        rp.associaPainel( new PainelEdicaoLexicoNo());
        registra( 202, rp);

        rp = new RepresentacaoLexica();
        rp.associaPainel( new PainelEdicaoLexicoNo());
        registra( 601, rp);
        
        // This one object is registered under every code down to 754, so all those codes return
        // the same instance and edit through the same PainelEdicaoLexicoNo.
        rp = new RepresentacaoLexica();
        rp.associaPainel( new PainelEdicaoLexicoNo());
        registra( 703, rp);
        registra( 702, rp);
        registra( 705, rp);
        registra( 704, rp);
        registra( 710, rp);
        registra( 711, rp);
        registra( 712, rp);
        registra( 724, rp);
        registra( 725, rp);
        registra( 740, rp);
        registra( 741, rp);
        registra( 742, rp);
        registra( 743, rp);
        registra( 752, rp);
        registra( 750, rp);
        registra( 753, rp);
        registra( 755, rp);
        registra( 751, rp);
        registra( 754, rp);
        
        rp = new RepresentacaoLexica();
        rp.associaPainel( new PainelEdicaoLexicoNo());
        registra( 403, rp);
        
        rp = new RepresentacaoLexica();
        rp.associaPainel( new PainelEdicaoLexicoNo());
        registra( 503, rp);
        
        // Representação Léxica e Painel de Edição de Links
        rp = new RepresentacaoLexica();
        // Link codes get a PainelEdicaoLexicoLigacao instead of a node panel, and again all codes
        // down to 718 share this one representation.
        rp.associaPainel( new PainelEdicaoLexicoLigacao());
        registra( 101, rp);
        registra( 102, rp);
        registra( 103, rp);
        registra( 303, rp);
        registra( 104, rp);
        registra( 402, rp);
        registra( 205, rp);
        registra( 206, rp);
        registra( 207, rp);
        registra( 502, rp);
        registra( 716, rp);
        registra( 717, rp);
        registra( 718, rp);
    }
}
