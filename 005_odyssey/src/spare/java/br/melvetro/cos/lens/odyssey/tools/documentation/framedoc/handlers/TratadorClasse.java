/*
 * Turns a class-diagram class into two outputs: an HTML listing of its attributes and methods, and
 * a string of Prolog facts built from the MapeadorProlog vocabulary. getProlog drives the fact
 * output. It writes one classificador fact, then one atributo fact per attribute through
 * getPrologAtributo, then one operacao fact per method through getPrologOperacao, which appends a
 * parametro fact for each parameter, and finally a visibilidadePacote fact through
 * getVisibilidade. Facts are concatenated with no separator between them. Names pass through
 * getNomeAspas to become quoted atoms, and type names go through trataString first.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.handlers;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;

public class TratadorClasse implements Tratador
{
    
	/**
	 * Builds the same attribute and method listing as the HTML-only handler; an empty return type
	 * string leaves off the type suffix, and the document must be a NoClasse or the cast throws
	 * ClassCastException.
	 */
	public String getHTML(Documentavel doc)
	{
		String str = "";
		NoClasse clazz = (NoClasse) doc;
		str += "<H3><STRONG>Attributes: </STRONG></H3>\n";
		Atributo[] atribs = clazz.getAtributos();
		Atributo attr;
		Metodo meth;
		for (int i = 0; i < atribs.length; i++)
		{
			attr = atribs[i];
			str += attr.getIdNivelAcesso() + attr.getNome() + " : " + attr.getTipo();
			if (attr.hasValorInicial())
			{
				str += " = " + attr.getValorInicial();
			}
			str += "<br>\n";
		}
		str += "<H3><STRONG>Methods: </STRONG></H3>\n";
		Metodo[] meths = clazz.getMetodos();
		Parametro[] params;
		for (int i = 0; i < meths.length; i++)
		{
			meth = meths[i];
			str += meth.getIdNivelAcesso() + meth.getNome() + "(";
			params = meth.getParametros();
			Parametro param;
			for (int j = 0; j < params.length; j++)
			{
				param = params[j];
				if (j > 0)
				{
					str += ", ";
				}
				str += param;
			}
			str += ")";
			if (meth.getTipoRetorno().length() != 0)
			{
				str += " : " + meth.getTipoRetorno();
			}
			str += "<br>\n";
		}

		return (str);
	}
    
    /**
     * Requires a NoClasse. For example, class Conta in package banco with stereotype Abstract
     * yields classificador('banco','Conta','Abstract','Classe','Abstrata','NaoFolha','NaoRaiz').
     * followed by its attribute, operation and visibility facts.
     */
    public synchronized String getProlog(Documentavel doc)
    {
        StringBuffer buff = new StringBuffer();
        NoClasse nc = (NoClasse)doc;
        ModeloAbstrato pai = nc.getPai();
        String pacoteTopo = pai.getNome();
        // Only a package parent counts as the enclosing package; for any other parent the package
        // slot becomes the Nil marker and pai is set to null, so getVisibilidade later receives
        // null.
        if ( ! (pai instanceof NoPacote) )
        {
            pacoteTopo = MapeadorProlog.NULO;
            pai = null;
        }
        String esterereotipo = "";
        String tipoClassificador;
        // All three stereotype tests compare against the same string, so at most one of Interface,
        // Final or Abstract applies; equalsIgnoreCase returns false for a null stereotype, which
        // leaves the defaults Classe, NaoFolha and Concreta.
        if ("Interface".equalsIgnoreCase(nc.getEsteriotipo()))
        {
            tipoClassificador = MapeadorProlog.TIPO_INTERFACE;
        }
        else
            tipoClassificador = MapeadorProlog.TIPO_CLASSE;
        
        String folhaEh;
        if ("Final".equalsIgnoreCase(nc.getEsteriotipo()))
            folhaEh = MapeadorProlog.FOLHA;
        else
            folhaEh = MapeadorProlog.NAO_FOLHA;
        
        // Root status is not derived from the model; every class is written as NaoRaiz.
        String raizEh = MapeadorProlog.NAO_RAIZ;
        
        String abstratoEh;
        if ("Abstract".equalsIgnoreCase(nc.getEsteriotipo()))
            abstratoEh = MapeadorProlog.ABSTRATO;
        else
            abstratoEh = MapeadorProlog.NAO_ABSTRATO;
            
        esterereotipo = nc.getEsteriotipo();
        
        // A missing or empty stereotype becomes the Nil marker, which is already quoted; any other
        // value is quoted here.
        if (esterereotipo == null || esterereotipo.length() == 0)
        {
            esterereotipo = MapeadorProlog.NULO;
        }
        else
            esterereotipo = getNomeAspas(nc.getEsteriotipo());

        buff.append(MapeadorProlog.PREDICADO_CLASSIFICADOR);            
        buff.append(MapeadorProlog.ABRE);
        //(pacoteTopo
        buff.append(getNomeAspas(pacoteTopo));
        buff.append(MapeadorProlog.VIRGULA);
        //(pacoteTopo,
        buff.append(getNomeAspas(nc.getNome()));
        buff.append(MapeadorProlog.VIRGULA);
        //(pacoteTopo, nc.Nome,
        buff.append(esterereotipo);
        buff.append(MapeadorProlog.VIRGULA);
        //(pacoteTopo, nc.Nome, esterereotipo,
        buff.append(tipoClassificador);
        buff.append(MapeadorProlog.VIRGULA);
        //(pacoteTopo, nc.Nome, esterereotipo, tipoClassificador,
        buff.append(abstratoEh);
        buff.append(MapeadorProlog.VIRGULA);
        //(pacoteTopo, nc.Nome, esterereotipo, tipoClassificador, abstratoEh,
        buff.append(folhaEh);
        buff.append(MapeadorProlog.VIRGULA);
        //(pacoteTopo, nc.Nome, esterereotipo, tipoClassificador, abstratoEh, folhaEh,
        buff.append(raizEh); 
        buff.append(MapeadorProlog.FECHA);
        //(pacoteTopo, nc.Nome, esterereotipo, tipoClassificador, abstratoEh, folhaEh, raizEh)
        buff.append(MapeadorProlog.FIM_FATO);
        //(pacoteTopo, nc.Nome, esterereotipo, tipoClassificador, abstratoEh, folhaEh, raizEh).
        
        Atributo [] atributos = nc.getAtributos();
        Metodo [] metodos = nc.getMetodos();

        // Attribute facts are written before operation facts, and the visibility fact comes last.
        for (int i = 0; i < atributos.length; i++)
        {
            buff.append(getPrologAtributo(nc, atributos[i]));
        }
        
        for (int i = 0; i < metodos.length; i++)
        {
            buff.append(getPrologOperacao(nc.getNome(), metodos[i]));
        }
        
        buff.append(getVisibilidade(nc, pai));
        
        return new String(buff);
    }
    
    
    /**
     * Builds one nine-argument atributo fact: owning class, attribute name, scope, visibility,
     * collapsed type, original type, changeability, multiplicity and link kind, where the link
     * kind is always Associacao.
     */
    private String getPrologAtributo(NoClasse nc, Atributo atb)
    {
        StringBuffer buff = new StringBuffer();
        String tipoLigacao = MapeadorProlog.ASSOCIACAO;
        String escopo;
        // Scope code 1 means class scope; any other value means instance scope.
        if (atb.getEscopo() == 1)
            escopo = MapeadorProlog.ESCOPO_CLASSE;
        else
            escopo = MapeadorProlog.ESCOPO_INSTANCIA;

        String visibilidade;
        // For attributes, visibility 0 maps to Private, 1 to Public, and any other value to
        // Protected.
        if (atb.getVisibilidade() == 0)
            visibilidade = MapeadorProlog.PRIVADO;
        else if (atb.getVisibilidade() == 1)
            visibilidade =MapeadorProlog.PUBLICO;            
        else
            visibilidade = MapeadorProlog.PROTEGIDO;
        
        String constancia;
        // Changeability 1 marks the attribute Const; every other code gives NonConst.
        if (atb.getChangeability() == 1)
            constancia = MapeadorProlog.CONST;
        else
            constancia = MapeadorProlog.NON_CONST;
        
        String multiplicidade;
        // The multiplicities 0..1, 1..1, 1 and the empty string collapse to '1'; anything else,
        // such as 0..* or 2..5, becomes 'N'.
        if (atb.getMultiplicidade().equalsIgnoreCase("0..1") || atb.getMultiplicidade().equalsIgnoreCase("1..1")  || atb.getMultiplicidade().equalsIgnoreCase("1") || atb.getMultiplicidade().equalsIgnoreCase("") )
            multiplicidade = MapeadorProlog.MULTIPLICIDADE_UM;
        else
            multiplicidade = MapeadorProlog.MULTIPLICIDADE_N;
        
        String tipoAtributo;
        // A reference comparison works here because multiplicidade was just assigned one of the
        // two constants. A single-valued attribute keeps its declared type and a multi-valued one
        // is typed COLECAO; for example, multiplicity 0..* on a java.util.Date field gives Tipo
        // 'COLECAO' and TipoOriginal 'java_util_Date'.
        if (multiplicidade == MapeadorProlog.MULTIPLICIDADE_UM)
            tipoAtributo = atb.getTipo();
        else
        {
            String TIPO_COLECAO = "COLECAO";
            tipoAtributo = TIPO_COLECAO;
        }
        
        String tipoOriginal = atb.getTipo();
                
        //atributo(NomeConector, Nome, Escopo, Visibilidade, Tipo, tipoOriginal, Modificador, Multiplicidade, tipoLigacao);
        buff.append(MapeadorProlog.PREDICADO_ATRIBUTO);            
        buff.append(MapeadorProlog.ABRE);
        //(
        buff.append(getNomeAspas(nc.getNome()));
        buff.append(MapeadorProlog.VIRGULA);
        //(NomeConector,
        buff.append(getNomeAspas(atb.getNome()));
        buff.append(MapeadorProlog.VIRGULA);
        //(NomeConector, Nome,
        buff.append(escopo);
        buff.append(MapeadorProlog.VIRGULA);
        //(NomeConector, Nome, Escopo,
        buff.append(visibilidade);
        buff.append(MapeadorProlog.VIRGULA);
        //(NomeConector, Nome, Escopo, Visibilidade,
        buff.append(getNomeAspas(trataString(tipoAtributo)));
        buff.append(MapeadorProlog.VIRGULA);
        //(NomeConector, Nome, Escopo, Visibilidade, Tipo,
        buff.append(getNomeAspas(trataString(tipoOriginal)));
        buff.append(MapeadorProlog.VIRGULA);
        buff.append(constancia);
        buff.append(MapeadorProlog.VIRGULA);
        //(NomeConector, Nome, Escopo, Visibilidade, Tipo, TipoOriginal, Modificador,
        buff.append(multiplicidade); 
        buff.append(MapeadorProlog.VIRGULA);
        //(NomeConector, Nome, Escopo, Visibilidade, Tipo, TipoOriginal, Modificador, Multiplicidade,
        buff.append(tipoLigacao);
        buff.append(MapeadorProlog.FECHA);
        buff.append(MapeadorProlog.FIM_FATO);
        return new String(buff);
        
    }
    
    /**
     * Builds one eight-argument operacao fact for a method, then appends one parametro fact per
     * parameter in declaration order.
     */
    private String getPrologOperacao(String nomeConector, Metodo met)
    {
        StringBuffer buff = new StringBuffer();

        String tipoRetorno;
        // The return type slot is always the Nil marker; the method's actual return type is not
        // read.
        tipoRetorno = MapeadorProlog.NULO;
        
        String escopo;
        if (met.getEscopo() == 1)
            escopo = MapeadorProlog.ESCOPO_CLASSE;
        else
            escopo = MapeadorProlog.ESCOPO_INSTANCIA;
        
        String visibilidade;
        // For operations, visibility 1 maps to Private, 0 to Public, and any other value to
        // Protected.
        if (met.getVisibilidade() == 1)
            visibilidade = MapeadorProlog.PRIVADO;
        else if (met.getVisibilidade() == 0)
            visibilidade =MapeadorProlog.PUBLICO;            
        else
            visibilidade = MapeadorProlog.PROTEGIDO;
        
        String constancia;
        // A query method is written Const and any other method NonConst.
        if (met.isQuery())
            constancia = MapeadorProlog.CONST;
        else
            constancia = MapeadorProlog.NON_CONST;
        
        
        String abstrato;
        // A single type code feeds both flags: 2 gives Abstrata with Virtual, 1 gives Concreta
        // with Final, and any other code gives Concreta with Virtual.
        if (met.getTipo() == 2)
            abstrato = MapeadorProlog.ABSTRATO;
        else
            abstrato = MapeadorProlog.NAO_ABSTRATO;
        
        String finalOuVirtual;
        if (met.getTipo() == 1)
            finalOuVirtual = MapeadorProlog.OPERACAO_FINAL;
        else
            finalOuVirtual = MapeadorProlog.OPERACAO_NAO_FINAL;
         
        //operacao(NomeConector, Nome, Escopo, Visibilidade, TipoRetorno, FinalOuVirtual, Abstrato, Modificador);
        buff.append(MapeadorProlog.PREDICADO_OPERACAO);            
        buff.append(MapeadorProlog.ABRE);
        //operacao(
        buff.append(getNomeAspas(nomeConector));
        buff.append(MapeadorProlog.VIRGULA);
        //operação(NomeConector,
        buff.append(getNomeAspas(met.getNome()));
        buff.append(MapeadorProlog.VIRGULA);
        //operação(NomeConector, Nome,
        buff.append(escopo);
        buff.append(MapeadorProlog.VIRGULA);
        //operação(NomeConector, Nome, Escopo,
        buff.append(visibilidade);
        buff.append(MapeadorProlog.VIRGULA);
        //operação(NomeConector, Nome, Escopo, Visibilidade,
        buff.append(tipoRetorno);
        buff.append(MapeadorProlog.VIRGULA);
        //operação(NomeConector, Nome, Escopo, Visibilidade, TipoRetorno,
        buff.append(finalOuVirtual);
        buff.append(MapeadorProlog.VIRGULA);
        buff.append(abstrato);
        buff.append(MapeadorProlog.VIRGULA);
        buff.append(constancia);
        buff.append(MapeadorProlog.FECHA);
        buff.append(MapeadorProlog.FIM_FATO);
        
        // Parameter facts follow the operation fact directly, so the facts for each method stay
        // grouped together.
        Parametro [] parametros = met.getParametros();
		
        for(int i=0; i<parametros.length;i++)
            buff.append(getPrologParametro(parametros[i], met));
                            
        return new String(buff);
    }
    
    /**
     * Writes parametro(Method, Name, Position, Direction, Type) for one parameter of met; the
     * direction is always In.
     */
    private String getPrologParametro(Parametro p, Metodo met)
    {
        // PREDICADO_PARAMETRO, NomeMetodo, NomeParametro, Posição, Direcao, Tipo
        StringBuffer buff = new StringBuffer();
        String nomeMetodo = met.getNome();
        String direcao;
        direcao = "'In'";
        
        Parametro[] parametros = met.getParametros();
        
        int i = 0;
        
        // The position comes from a linear search for the first parameter equal to p, so
        // parameters that are equal to one another share the first match's position, and a p that
        // is not found ends at the array length and is written as length plus one.
        while ( i < parametros.length && (! (parametros[i].equals(p))) )
            i++;

        // For example, the third parameter is found at index 2 and written as position 3.
        i++; //A convenção no programa é de começar a contar a partir de 0, queremos que a posição comece em 1.
        
        String posicao = String.valueOf(i);
        
        // Dots in the method name become underscores, in the same way trataString treats type
        // names.
        nomeMetodo = this.trataString(nomeMetodo);
        
    	buff.append(MapeadorProlog.PREDICADO_PARAMETRO);
		buff.append(MapeadorProlog.ABRE);	
        buff.append( getNomeAspas(nomeMetodo) );
        buff.append(MapeadorProlog.VIRGULA);
		buff.append(getNomeAspas(p.getNome()));
        buff.append(MapeadorProlog.VIRGULA);
		buff.append(posicao);
        buff.append(MapeadorProlog.VIRGULA);
		buff.append(direcao);
        buff.append(MapeadorProlog.VIRGULA);
		buff.append( getNomeAspas(trataString(p.getTipo())));
		buff.append(MapeadorProlog.FECHA);
		buff.append(MapeadorProlog.FIM_FATO);
            
        return new String(buff);

    }    
    
    private String getPredicadoAssociacao(String nomeConector, LigAssociacao assoc)
    {
        StringBuffer buff = new StringBuffer();        
        String nome =  assoc.getPapelDestino();
        String multiplicidade;
        
        //Olha só..se a associação não for 1 to 1, criamos uma relação 1 to N
        //(1, 1..1, 0..1) viram multiplicidade 1
        //o resto vira multiplicidade N
        
        if (assoc.getMultiplicidadeDestino().equalsIgnoreCase("1") || assoc.getMultiplicidadeDestino().equalsIgnoreCase("0..1") ||  assoc.getMultiplicidadeDestino().equalsIgnoreCase("1..1") )
            multiplicidade = MapeadorProlog.MULTIPLICIDADE_UM;
        else
            multiplicidade = MapeadorProlog.MULTIPLICIDADE_N;
            

        String tipoAssoc;
        if (multiplicidade == MapeadorProlog.MULTIPLICIDADE_UM)
            tipoAssoc = assoc.getDestino().getNome();
        else
        {
            String TIPO_COLECAO = "COLECAO";
            tipoAssoc = TIPO_COLECAO;
        }
            
        
        String tipoOriginal = assoc.getDestino().getNome();
        
        String escopo = ( assoc.getEscopoDestino() == 1) ? "'Classe'" : "'Instancia'";
                
        String visibilidade = ( assoc.getVisibilidadeDestino() == 1) ?  "'Private'" : ( assoc.getVisibilidadeDestino() == 0) ?  "'Public'" : "'Protected'";   
        
        String constancia;
        if (assoc.getChangeabilityDestino() == 1)
            constancia = MapeadorProlog.CONST;
        else
            constancia = MapeadorProlog.NON_CONST;
         
        String tipoLigacao;
        if (assoc.getTipoOrigem() == 1)
            tipoLigacao = MapeadorProlog.AGREGACAO;
        else if (assoc.getTipoOrigem() == 2)
            tipoLigacao = MapeadorProlog.COMPOSICAO;
        else
            tipoLigacao = MapeadorProlog.ASSOCIACAO;       

        //retirei colocar aspas no tipo..
        //atributo(NomeConector, Nome, Visibilidade, Tipo, TipoOriginal, Modificador, Multiplicidade, tipoLigacao);
        buff.append(MapeadorProlog.PREDICADO_ATRIBUTO);            
        buff.append(MapeadorProlog.ABRE);
        //(
        buff.append(getNomeAspas(nomeConector));
        buff.append(MapeadorProlog.VIRGULA);
        //(NomeConector,
        buff.append(getNomeAspas(nome));
        buff.append(MapeadorProlog.VIRGULA);
        //(NomeConector, Nome,
        buff.append(getNomeAspas(assoc.getVisibilidadeDestinoToString()));
        buff.append(MapeadorProlog.VIRGULA);
        //(NomeConector, Nome, Visibilidade,
        buff.append(tipoAssoc);
        buff.append(MapeadorProlog.VIRGULA);
        //(NomeConector, Nome, Visibilidade, tipoAssoc,
        buff.append(getNomeAspas(tipoOriginal));
        buff.append(constancia);
        buff.append(MapeadorProlog.VIRGULA);
        buff.append(multiplicidade);
        buff.append(MapeadorProlog.VIRGULA);
        buff.append(tipoLigacao);
        buff.append(MapeadorProlog.FECHA);
        buff.append(MapeadorProlog.FIM_FATO);
        return new String(buff);    
    }
    
    /**
     * Writes visibilidadePacote(Package, Class, Visibility); class visibility 0 gives Public and
     * any other value gives Private, with no Protected case. A null pai, which getProlog sets for
     * non-package parents, puts the Nil marker in the package slot.
     */
    private String getVisibilidade(NoClasse c, ModeloAbstrato pai)
    {
        StringBuffer buff = new StringBuffer();
        
        String nomePai;
        
        if (pai == null)
            nomePai = MapeadorProlog.NULO;
        else
            nomePai = pai.getNome();
            
        String visibilidadeClasse = ( c.getVisibilidade() == 0) ? MapeadorProlog.PUBLICO : MapeadorProlog.PRIVADO;
        
        //visibilidadePacote(Pacote, Alvo, VisibilidadeClassificador);
        buff.append(MapeadorProlog.PREDICADO_VISIBILIDADE_PACOTE);
        buff.append(MapeadorProlog.ABRE);
        buff.append(getNomeAspas(nomePai));
        buff.append(MapeadorProlog.VIRGULA);
        buff.append(getNomeAspas(c.getNome()));
        buff.append(MapeadorProlog.VIRGULA);
        buff.append(visibilidadeClasse);
        buff.append(MapeadorProlog.FECHA);
        buff.append(MapeadorProlog.FIM_FATO);
        
        return new String(buff);
    }

    /**
     * Wraps a name in single quotes so that Prolog reads it as a quoted atom, even when it starts
     * with an uppercase letter or contains spaces.
     */
    private String getNomeAspas(String nome)
    {
        return ("'" + nome + "'");
    }
    
    /**
     * Replaces every dot with an underscore, so java.lang.String becomes java_lang_String.
     */
    private String trataString(String nome)
    {
        return (nome.replace('.', '_'));
    }
}
