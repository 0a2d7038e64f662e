/*
 * Turns a class model node into two text forms: an HTML summary of its attributes and methods, and
 * a run of Prolog facts. getProlog emits one classificador fact, then an atributo fact per
 * attribute, then an operacao fact per method with that method's parametro facts right after it,
 * and last a visibilidadePacote fact. The facts are concatenated with no separator between them.
 * Model names are quoted by getNomeAspas, and type names go through trataString. Both public
 * methods cast the document to NoClasse without checking.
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
   * @see Tratador#getHTML(Documentavel)
   */
  public String getHTML(Documentavel doc)
  {
    String  retorno = "";
    NoClasse classe = (NoClasse) doc ;

    retorno += "<H3><STRONG>Attributes: </STRONG></H3>\n" ;

    Atributo atributos[]= classe.getAtributos() ;
    // Each attribute becomes one line of access id, name, " : " and type, plus " = value" only
    // when an initial value exists; an empty attribute array still leaves the heading in place.
    for( int ii = 0; ii < atributos.length; ++ii )
    {
      Atributo atr = atributos[ii] ;
      retorno += atr.getIdNivelAcesso() + atr.getNome() + " : " + atr.getTipo() ;
      if (atr.hasValorInicial())
      {
        retorno += " = " + atr.getValorInicial() ;
      }

      retorno += "<br>\n";
    }
    retorno += "<H3><STRONG>Methods: </STRONG></H3>\n" ;
    Metodo metodos[]= classe.getMetodos() ;
    for( int ii = 0; ii < metodos.length; ++ii )
    {
      Metodo mtd = metodos[ii] ;
      retorno += (mtd.getIdNivelAcesso() + mtd.getNome()) + "(";
      Parametro param[]= mtd.getParametros() ;
      // Parameters are joined with ", " and no trailing separator: with two parameters, jj=0 adds
      // only the first and jj=1 prepends the comma. Each parameter is rendered through string
      // concatenation, so its toString text is what appears.
      for( int jj = 0; jj < param.length; ++jj )
      {
        Parametro parm = param[jj] ;
        if (jj > 0)
        {
          retorno += ", ";
        }
        retorno += parm;
      }
      retorno += ")" ;
      // An empty return type leaves just name(...) with no " : " suffix; getTipoRetorno must not
      // be null.
      if (mtd.getTipoRetorno().length() != 0)
      {
        retorno += " : " + mtd.getTipoRetorno() ;
      }
      retorno+= "<br>\n";
    }


    return retorno ;
  }

  /**
   * @see Tratador#getProlog(Documentavel)
   */
  public synchronized String getProlog(Documentavel doc)
  {
    StringBuffer buffer=  new StringBuffer();

    NoClasse     classe = (NoClasse) doc;

    // getPai is dereferenced before the instanceof test, so the class must have a parent. Only a
    // NoPacote parent is kept; any other parent becomes "Nil" in the classificador fact and,
    // through the nulled pai, in the visibilidadePacote fact as well.
    ModeloAbstrato pai          = classe.getPai();
    String         nomePai      = pai.getNome();
    // The defaults describe a concrete, non-leaf class. The root flag is never changed in this
    // method, so every class is emitted as 'NaoRaiz'.
    String         tipoClassifi = "'Classe'";
    String         abstracao    = "'Concreta'";
    String         folha        = "'NaoFolha'";
    String         raiz        = "'NaoRaiz'";
    String         nomeNeural;


    // The stereotype is compared against fixed words, so one class can only set one of the three
    // flags; a null stereotype sets none.
    if( "Abstract".equalsIgnoreCase(classe.getEsteriotipo()) )
      abstracao = "'Abstrata'";
    if( "Final".equalsIgnoreCase(classe.getEsteriotipo()) )
      folha = "'Folha'";
    if( "Interface".equalsIgnoreCase(classe.getEsteriotipo()) )
      tipoClassifi = "'Interface'";

    if( !(pai instanceof NoPacote))
    {
      nomePai     = "Nil";
      pai         = null;
    }




    // The stereotype text itself fills the third argument, quoted as-is, while a null or empty
    // stereotype gives 'Nil'. For example, the stereotype "Abstract" yields 'Abstract' here and
    // also 'Abstrata' in the abstraction slot.
    if( classe.getEsteriotipo() != null )
    {
      if( (classe.getEsteriotipo().length() != 0) )
        nomeNeural = getNomeAspas(classe.getEsteriotipo());
      else
        nomeNeural = "'Nil'";
    }
    else
     nomeNeural = "'Nil'";


    // Example for a concrete class Foo in package p with no stereotype:
    // classificador('p','Foo','Nil','Classe','Concreta','NaoFolha','NaoRaiz'). getNomeAspas("Nil")
    // also yields 'Nil' for a parent that is not a package.
    buffer.append("classificador");
    buffer.append("(");
    buffer.append( getNomeAspas( nomePai ) );
    buffer.append(",");
    buffer.append( getNomeAspas( classe.getNome() ));
    buffer.append(",");
    buffer.append( nomeNeural );
    buffer.append(",");
    buffer.append( tipoClassifi );
    buffer.append(",");
    buffer.append( abstracao );
    buffer.append(",");
    buffer.append( folha );
    buffer.append(",");
    buffer.append( raiz );
    buffer.append(")");
    buffer.append(".");


    Atributo   atributos[]= classe.getAtributos() ;
    Metodo     metodos[]  = classe.getMetodos();

    // The order of the fact stream is fixed: all attribute facts first, then each operation
    // followed immediately by its own parameter facts, then the package visibility fact at the
    // very end.
    int i;
    //guarda os atributos do nó
    for( i = 0; i < atributos.length; ++i )
      buffer.append ( getPrologAtributo( classe, atributos[i]) );
    //guarda os métodos do nó
    for( i = 0; i < metodos.length; ++i )
      buffer.append ( getPrologOperacao( classe.getNome(), metodos[i]) );
    buffer.append( getVisibilidade( classe, pai ));



    return new String( buffer );
  }

  /**
  * Funcao que devolve a string em prolog sobre os atributos.
  */
  private String getPrologAtributo( NoClasse classe, Atributo atributo )
  {
    StringBuffer buffer      = new StringBuffer();
    // This initial value is always overwritten below: visibility code 0 gives 'Private', 1 gives
    // 'Public', and any other value gives 'Protected'.
    String       visibilidade= "'Private'";
    // Cardinality is '1' only for the multiplicities "0..1", "1..1", "1" or empty (compared
    // ignoring case), and 'N' for anything else, such as "0..*". getMultiplicidade must not return
    // null.
    String       cardinalidade;
    String       nome         = atributo.getNome();
    // Scope code 1 means class scope, and any other value keeps 'Instancia'. Changeability code 1
    // gives 'Const', and anything else gives 'NonConst'.
    String       escopo       = "'Instancia'";
    String       alterabilidade;
    // For a plain attribute the relation kind is always 'Associacao'.
    String       associacao   = "'Associacao'";

    //verifica o escopo do atributo
    if( atributo.getEscopo() == 1 )
      escopo = "'Classe'";

    //verifica a visibilidade do atributo
    if( atributo.getVisibilidade() == 0 )
      visibilidade = "'Private'";
    else if( atributo.getVisibilidade() == 1 )
      visibilidade = "'Public'";
    else
      visibilidade = "'Protected'";

    //verifica se o atributo é modificável
    if( atributo.getChangeability() == 1 )
      alterabilidade = "'Const'";
    else
      alterabilidade = "'NonConst'";

    //verifica o tipo de associação exitente
    if((atributo.getMultiplicidade().equalsIgnoreCase("0..1"))||
        (atributo.getMultiplicidade().equalsIgnoreCase("1..1"))||
        (atributo.getMultiplicidade().equalsIgnoreCase("1"))||
        (atributo.getMultiplicidade().equalsIgnoreCase("")) )
      cardinalidade = "'1'";
    else
      cardinalidade = "'N'";

    //verifica se o tipo é uma coleção
    String tipo1;
    String tipo2;

    // Both sides are the same interned literal, so this identity test holds exactly when the '1'
    // branch ran. A single-valued attribute uses its own type in both type slots. A many-valued
    // one puts COLECAO first and keeps the element type second, e.g. type "java.util.Date" with
    // "0..*" gives 'COLECAO','java_util_Date'.
    if( cardinalidade == "'1'")
      tipo1 = atributo.getTipo();
    else
      tipo1 = "COLECAO";
    tipo2 = atributo.getTipo();


    //escrever mensagem
    buffer.append( "atributo");
    // Fact layout: atributo(class, name, scope, visibility, type1, type2, changeability,
    // cardinality, kind). Only the two type slots pass through trataString, so dots in the class
    // or attribute name are kept.
    buffer.append( "(");
    buffer.append( getNomeAspas( classe.getNome() ));
    buffer.append( ",");
    buffer.append( getNomeAspas( nome) );
    buffer.append( ",");
    buffer.append( escopo );
    buffer.append( ",");
    buffer.append( visibilidade );
    buffer.append( ",");
    buffer.append( getNomeAspas(trataString(tipo1)) );
    buffer.append( ",");
    buffer.append( getNomeAspas(trataString(tipo2)) );
    buffer.append( ",");
    buffer.append( alterabilidade );
    buffer.append( ",");
    buffer.append( cardinalidade );
    buffer.append( ",");
    buffer.append( associacao );
    buffer.append( ")");
    buffer.append( ".");

    return new String( buffer );
  }

  /**
  * Funcao que devolve a Prolog do operacao.
  */
  private String getPrologOperacao( String nomeClasse, Metodo metodo )
  {
    StringBuffer buffer      = new StringBuffer();
    // The return-value slot is always 'Nil'; the method's return type is not written into this
    // fact.
    String valorRetorno      = "'Nil'";
    String mutavel           = "'NonConst'";
    String nome              = metodo.getNome();
    // Visibility codes are read here as 1 'Private', 0 'Public' and any other value 'Protected',
    // unlike the attribute facts.
    String visibilidade      = "'Public'";
    String escopo            = "'Instancia'";
    // Method type code 2 makes the operation 'Abstrata' and code 1 makes it 'Final'; any other
    // code keeps 'Concreta' and 'Virtual'. A query method is written as 'Const'.
    String tipoClasse        = "'Concreta'";
    String tipo              = "'Virtual'";

    //verifica o escopo da operação
    if( metodo.getEscopo() == 1 )
    escopo = "'Classe'";

    //verifica a visibilidade da operação
    if( metodo.getVisibilidade() == 1 )
      visibilidade = "'Private'";
    else if( metodo.getVisibilidade() == 0 )
      visibilidade = "'Public'";
    else
      visibilidade = "'Protected'";

    //verifica se a operação é modificável
    if( metodo.isQuery() )
      mutavel = "'Const'";
    else
      mutavel = "'NonConst'";

    //verifica se a operação é concreta ou abstrata
    if( metodo.getTipo() == 2 )
      tipoClasse = "'Abstrata'";
    //verifica se a operação é final
    if( metodo.getTipo() == 1 )
      tipo = "'Final'";

    //escrever o buffer
    buffer.append( "operacao");
    // Fact layout: operacao(class, name, scope, visibility, returnValue, kind, abstraction,
    // mutability). The class and method names are quoted raw, without trataString.
    buffer.append( "(");
    buffer.append( getNomeAspas( nomeClasse ));
    buffer.append( ",");
    buffer.append( getNomeAspas( nome) );
    buffer.append( ",");
    buffer.append( escopo );
    buffer.append( ",");
    buffer.append( visibilidade );
    buffer.append( ",");
    buffer.append( valorRetorno );
    buffer.append( ",");
    buffer.append( tipo );
    buffer.append( ",");
    buffer.append( tipoClasse );
    buffer.append( ",");
    buffer.append( mutavel );
    buffer.append( ")");
    buffer.append( ".");

    // Parameter facts are appended right after their operation, so the stream stays grouped by
    // method.
    Parametro   parametros[]= metodo.getParametros() ;
    for( int i = 0; i < parametros.length; ++i )
      buffer.append( getPrologParametro( parametros[i], metodo));

    return new String( buffer );
  }

  /**
  * Funcao que devolve a string em prolog sobre os parametros.
  */
  private String getPrologParametro( Parametro parametro, Metodo metodo )
  {
    StringBuffer buffer       = new StringBuffer();
    String nomeMetodo         = metodo.getNome();
    // The direction is always 'In'.
    String direcao            = "'In'";
    String nomeParametro      = parametro.getNome();
    String posicao;

    // The 1-based position comes from a linear search with equals, so the third parameter yields
    // "3". Parameters that are equal share the first match's position, and a parameter not found
    // in the list gets length + 1.
    Parametro   parametros[]= metodo.getParametros() ;
    int i = 0;
    while( (i < parametros.length) && (!(parametros[i].equals(parametro)) ) ) ++i;
    ++i;
    posicao = String.valueOf(i);


    // The method name goes through trataString here but is quoted raw in the operacao fact, so the
    // two carry the same text only when the name has no dots.
    String nomeMetodoTratado="";
    nomeMetodoTratado = trataString(nomeMetodo);
    buffer.append("parametro");
    buffer.append ("(");
    buffer.append( getNomeAspas ( nomeMetodoTratado ));
    buffer.append(",");
    buffer.append( getNomeAspas ( nomeParametro ));
    buffer.append(",");
    buffer.append(posicao);
    buffer.append(",");
    buffer.append( direcao );
    buffer.append(",");
    // Layout: parametro(method, name, position, direction, type), with the position left unquoted
    // as a number.
    buffer.append( getNomeAspas (trataString(parametro.getTipo())));
    buffer.append(")");
    buffer.append(".");

    return new String( buffer );
  }

  /**
  * Funcao que devolve a string em prolog sobre as associacoes do nó.
  */
  private String getPredicadoAssociacao(String nomeClasse, LigAssociacao associacao)
  {
    StringBuffer buffer           = new StringBuffer();
    // Builds an atributo fact for the destination end of an association: the destination role name
    // becomes the attribute name, and the destination class sets the type.
    String       nome             = associacao.getPapelDestino();
    String       visibilidade     = "'Private'";
    // Here cardinality is '1' only for "1", "0..1" or "1..1"; unlike the attribute facts, an empty
    // multiplicity gives 'N'.
    String       cardinalidade;
    String       nomeDestino      = associacao.getDestino().getNome();
    String       tipoDestino;
    String       escopo           = "'Instancia'";
    String       alterabilidade   = "'NonConst'";
    // Origin kind code 1 gives 'Agregracao', 2 gives 'Composicao', and anything else gives
    // 'Associacao'.
    String       tipoOrigem       = "'Associacao'";


    //verifica o tipo de associação exitente
    if((associacao.getMultiplicidadeDestino().equalsIgnoreCase("1"))||
       (associacao.getMultiplicidadeDestino().equalsIgnoreCase("0..1"))||
       (associacao.getMultiplicidadeDestino().equalsIgnoreCase("1..1")))
      cardinalidade = "'1'";
    else
      cardinalidade = "'N'";

    //verifica se o tipo é uma coleção
    if( cardinalidade == "'1'")
      tipoDestino = associacao.getDestino().getNome();
    else
      tipoDestino = "COLECAO";

    //verifica o escopo do atributo
    if( associacao.getEscopoDestino() == 1 )
      escopo = "'Classe'";

    //verifica a visibilidade do atributo
    if( associacao.getVisibilidadeDestino() == 1 )
      visibilidade = "'Private'";
    else if( associacao.getVisibilidadeDestino() == 0 )
      visibilidade = "'Public'";
    else
      visibilidade = "'Protected'";

    //verifica se o atributo é modificável
    if( associacao.getChangeabilityDestino() == 1 )
      alterabilidade = "'Const'";
    else
      alterabilidade = "'NonConst'";

   //verifica o tipo de associação
    if( associacao.getTipoOrigem() == 1 )
      tipoOrigem = "'Agregracao'";
    else if(associacao.getTipoOrigem() == 2 )
      tipoOrigem = "'Composicao'";
    else
      tipoOrigem = "'Associacao'";


    //escrever mensagem
    buffer.append( "atributo");
    buffer.append( "(");
    buffer.append( getNomeAspas( nomeClasse ));
    buffer.append( ",");
    buffer.append( getNomeAspas( nome ));
    buffer.append( ",");
    // The visibility slot takes the model's own text for the destination visibility, quoted. The
    // type slot gets the destination name or COLECAO, unquoted.
    buffer.append( getNomeAspas( associacao.getVisibilidadeDestinoToString() ));
    buffer.append( ",");
    buffer.append( tipoDestino );
    buffer.append( ",");
    buffer.append( getNomeAspas( nomeDestino ));
    buffer.append( alterabilidade );
    buffer.append( ",");
    buffer.append( cardinalidade );
    buffer.append( ",");
    buffer.append( tipoOrigem );
    buffer.append( ")");
    buffer.append( ".");

    return new String( buffer );

  }
  /**
  * Funcao que devolve a string prolog.
  *
  */
  private String getVisibilidade( NoClasse classe, ModeloAbstrato pai )
  {
    StringBuffer buffer       = new StringBuffer();
    String       nomePai;
    String       nomeClasse   = classe.getNome();
    String       visibilidade = "'Private'";

    // A null parent, as getProlog sets for parents that are not packages, is written as 'Nil'.
    if( pai == null )
    {
      nomePai=  "Nil";
    }
    else
    {
      nomePai = pai.getNome();
    }

    // Class visibility code 0 gives 'Public', and every other code becomes 'Private'. Example:
    // visibilidadePacote('p','Foo','Public').
    if( classe.getVisibilidade() == 0 )
      visibilidade = "'Public'";

    else
      visibilidade = "'Private'";

    buffer.append( "visibilidadePacote" );
    buffer.append( "(" );
    buffer.append( getNomeAspas ( nomePai ));
    buffer.append( "," );
    buffer.append( getNomeAspas ( nomeClasse ) );
    buffer.append( "," );
    buffer.append( visibilidade );
    buffer.append( ")" );
    buffer.append( "." );

    return new String( buffer );

  }

  /**
   * Wraps a name in single quotes to form a Prolog atom; string concatenation turns a null name
   * into 'null'.
   */
  private String getNomeAspas(String nome)
  {
    return "'"+ nome + "'";
  }

  private String trataString(String palavra)
  {
    //Strip .
    //Feito para poder tratar objetos como: java.lang.String
    //a senão alguns objetos virariam "java".obj "
    char c = '.';
    // Every dot becomes an underscore, so "a.b.C" becomes "a_b_C"; a null argument throws
    // NullPointerException.
    palavra = palavra.replace(c, '_');
    return palavra;

  }

}
