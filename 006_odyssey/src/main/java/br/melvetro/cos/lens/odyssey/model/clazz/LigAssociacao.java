/*
 * Models an association link between two class-model nodes and keeps a separate role, stereotype,
 * multiplicity, navigability, scope, visibility, changeability and kind for the origin end and for
 * the destination end. It extends Ligacao, which the constructors feed fixed arguments and whose
 * stringLigacao builds each end's label from its role and stereotype. Setting an end's kind to
 * composition forces that end's multiplicity to "1", and setting the destination node makes the
 * destination navigable. clone copies all the end data, while instancia makes a blank link for
 * another root.
 */
package br.melvetro.cos.lens.odyssey.model.clazz;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

/**
 * @modelguid {3AC4156A-82CB-45BE-81AD-8147F51A8CA3}
 */
public class LigAssociacao extends Ligacao implements Cloneable {
    // //////////////////////////////////////////////////////////////////////////////
    // Atributos

    private String papelOrigem = new String(), papelDestino = new String();

    /**
     * Both ends start non-navigable; only setDestino turns navegabilidadeDestino on by itself.
     */
    private boolean navegabilidadeOrigem, navegabilidadeDestino;

    /**
     * Scope codes for escopoOrigem and escopoDestino; an end never set defaults to INSTANCIA (0).
     */
    public static final int INSTANCIA = 0, CLASSE = 1;

    private int escopoOrigem, escopoDestino;

    private String multiplicidadeOrigem = new String(),
            multiplicidadeDestino = new String();

    /**
     * Visibility codes where 0 means public, the reverse of Atributo where 0 means private; an end
     * never set therefore defaults to PUBLICO.
     */
    public static final int PUBLICO = 0, PRIVADO = 1, PROTEGIDO = 2;

    /**
     * @modelguid {4726FCD1-1C4E-4783-A0A5-08ED09FBDC9E}
     */
    private int visibilidadeOrigem, visibilidadeDestino;

    public static final int CHANGEABLE = 0, FROZEN = 1, ADDONLY = 2;

    private int changeabilityOrigem, changeabilityDestino;

    private String esteriotipoOrigem = new String(),
            esteriotipoDestino = new String();

    /**
     * Kinds of end for tipoOrigem and tipoDestino; an end never set is ASSOCIACAO (0), and
     * COMPOSICAO triggers the multiplicity rule in the tipo setters.
     */
    public static final int ASSOCIACAO = 0, AGREGACAO = 1, COMPOSICAO = 2,
            REFERENCIA = 3;

    private int tipoOrigem, tipoDestino;

    // //////////////////////////////////////////////////////////////////////////////
    // Construtores

    public LigAssociacao() {
        // Passes nulls for the first two superclass arguments, where the other constructor passes
        // the root model and "Association", with the same 101.
        super(null, null, 101);
    }

    /**
     * @roseuid 3C37A48A001F
     */
    public LigAssociacao(ModeloAbstrato raiz) {
        super(raiz, "Association", 101);
    }

    // //////////////////////////////////////////////////////////////////////////////
    // Métodos

    /**
     * @modelguid {C6FDEA34-7398-49FE-AC0D-0F11D78BBBD7}
     */
    public void setEsteriotipoOrigem(String esteriotipo) {
        this.esteriotipoOrigem = esteriotipo;
    }

    /**
     * @modelguid {3BDDE97D-1E26-432C-B413-DF69E7D6C621}
     */
    public void setEsteriotipoDestino(String esteriotipo) {
        this.esteriotipoDestino = esteriotipo;
    }

    /**
     * @modelguid {7E658F9B-A3B6-45A1-A142-4CA57B032284}
     */
    public String getEsteriotipoOrigem() {
        return esteriotipoOrigem;
    }

    /**
     * @modelguid {C32D8CB2-3543-479A-B68E-881258E45063}
     */
    public String getEsteriotipoDestino() {
        return esteriotipoDestino;
    }

    public void setMultiplicidadeOrigem(String multiplicidade) {
        this.multiplicidadeOrigem = multiplicidade;
    }

    public void setMultiplicidadeDestino(String multiplicidade) {
        this.multiplicidadeDestino = multiplicidade;
    }

    public String getMultiplicidadeOrigem() {
        return multiplicidadeOrigem;
    }

    public String getMultiplicidadeDestino() {
        return multiplicidadeDestino;
    }

    public void setPapelOrigem(String papel) {
        this.papelOrigem = papel;
    }

    public String getPapelOrigem() {
        return papelOrigem;
    }

    public void setPapelDestino(String papel) {
        this.papelDestino = papel;
    }

    public String getPapelDestino() {
        return papelDestino;
    }

    /**
     * @roseuid 3ACBB9ED00C3
     * @param tipo
     */
    public void setTipoOrigem(int tipo) {
        // Order matters: if composition is set after a custom multiplicity, that multiplicity is
        // overwritten, so "0..*" becomes "1"; switching the kind away from COMPOSICAO later does
        // not bring the old value back.
        this.tipoOrigem = tipo;
        //Quando é composição, o objeto não pode existir sem o outro (1..1)
        if (this.tipoOrigem == LigAssociacao.COMPOSICAO) {
            setMultiplicidadeOrigem("1");
        }
    }
    
    /**
     * @roseuid 3ACBB9ED00C3
     */
    public int getTipoOrigem() {
        return tipoOrigem;
    }

    /**
     * @roseuid 3ACBB9ED00C3
     * @param tipo
     */
    public void setTipoDestino(int tipo) {
        // Same rule as the origin end: COMPOSICAO overwrites multiplicidadeDestino with "1" and
        // leaves it there even if the kind changes again.
        this.tipoDestino = tipo;
        //Quando é composição, o objeto não pode existir sem o outro (1..1)
        if (this.tipoDestino == LigAssociacao.COMPOSICAO) {
            setMultiplicidadeDestino("1");
        }
    }
    
    /**
     * @roseuid 3ACBB9ED00C3
     */
    public int getTipoDestino() {
        return tipoDestino;
    }

    public void setVisibilidadeOrigem(int visibilidade) {
        this.visibilidadeOrigem = visibilidade;
    }

    public void setVisibilidadeDestino(int visibilidade) {
        this.visibilidadeDestino = visibilidade;
    }

    public int getVisibilidadeOrigem() {
        return visibilidadeOrigem;
    }

    public int getVisibilidadeDestino() {
        return visibilidadeDestino;
    }

    public String getVisibilidadeOrigemToString() {
        return visibilidadeToString(this.visibilidadeOrigem);
    }

	private String visibilidadeToString(int visibilidade) {
        // Unlike Atributo, 0 maps to "+ " here; PRIVADO (1) gives "- ", and any code outside 0..2
        // gives the empty string.
        switch (visibilidade) {
        case PUBLICO:
            return "+ ";
        case PRIVADO:
            return "- ";
        case PROTEGIDO:
            return "# ";
        }
        return "";
    }

	public String getVisibilidadeDestinoToString() {
        return visibilidadeToString(this.visibilidadeDestino);
    }

    public void setNavegabilidadeOrigem(boolean navegavel) {
        this.navegabilidadeOrigem = navegavel;
    }

    public void setNavegabilidadeDestino(boolean navegavel) {
        this.navegabilidadeDestino = navegavel;
    }

    public boolean isNavegavelOrigem() {
        return navegabilidadeOrigem;
    }

    public boolean isNavegavelDestino() {
        return navegabilidadeDestino;
    }

    public void setEscopoOrigem(int escopo) {
        this.escopoOrigem = escopo;
    }

    public void setEscopoDestino(int escopo) {
        this.escopoDestino = escopo;
    }

    public int getEscopoOrigem() {
        return escopoOrigem;
    }

    public int getEscopoDestino() {
        return escopoDestino;
    }

    public void setChangeabilityOrigem(int changeability) {
        this.changeabilityOrigem = changeability;
    }

    public void setChangeabilityDestino(int changeability) {
        this.changeabilityDestino = changeability;
    }

    public int getChangeabilityOrigem() {
        return changeabilityOrigem;
    }

    public int getChangeabilityDestino() {
        return changeabilityDestino;
    }

    public String pegaTextoOrigem() {
        // Label text for the origin end, built by the inherited stringLigacao from its role and
        // stereotype; pegaTextoDestino does the same for the destination end.
        return stringLigacao(papelOrigem, esteriotipoOrigem);
    }

    public String pegaTextoDestino() {
        return stringLigacao(papelDestino, esteriotipoDestino);
    }

    public void setDestino(NoSemantico noSemantico) {
    	super.setDestino(noSemantico);
        // Once the superclass has stored the node, the destination end is made navigable, which
        // overrides any earlier setNavegabilidadeDestino(false), so call that setter afterwards to
        // keep the end non-navigable; the origin end is left as it was.
        this.setNavegabilidadeDestino(true);
    }

    public Object clone() throws CloneNotSupportedException {
        // Efetua um clone da associação
        LigAssociacao novo = (LigAssociacao) super.clone();
        // Copies each of the sixteen fields declared in this class onto the result of the
        // superclass clone; the strings are shared with the original, which is harmless because
        // they are immutable.
        novo.changeabilityDestino = this.changeabilityDestino;
        novo.changeabilityOrigem = this.changeabilityOrigem;
        novo.escopoDestino = this.escopoDestino;
        novo.escopoOrigem = this.escopoOrigem;
        novo.esteriotipoDestino = this.esteriotipoDestino;
        novo.esteriotipoOrigem = this.esteriotipoOrigem;
        novo.multiplicidadeDestino = this.multiplicidadeDestino;
        novo.multiplicidadeOrigem = this.multiplicidadeOrigem;
        novo.navegabilidadeDestino = this.navegabilidadeDestino;
        novo.navegabilidadeOrigem = this.navegabilidadeOrigem;
        novo.papelDestino = this.papelDestino;
        novo.papelOrigem = this.papelOrigem;
        novo.tipoDestino = this.tipoDestino;
        novo.tipoOrigem = this.tipoOrigem;
        novo.visibilidadeDestino = this.visibilidadeDestino;
        novo.visibilidadeOrigem = this.visibilidadeOrigem;
        return novo;
    }

    public ModeloAbstrato instancia(ModeloAbstrato raiz) {
        // Returns a new, empty association tied to the given root; none of this link's end data is
        // carried over, unlike clone.
        return new LigAssociacao(raiz);
    }
}
