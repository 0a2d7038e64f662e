package br.melvetro.cos.lens.odyssey.tools.architecture;

import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoEstruturaDadoInterface;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;

import java.util.Vector;

/**
 * Gerador de interface. Classe auxiliar que cria artefatos utilizando a integracao entre diferentes fontes de
 * informacao.
 */
public class GeradorInterface
{

/**
 * Cria uma estrutura de dado para interface com base no tipo de negocio e nas suas associacoes navegaveis.
 *
 * @param nedi, estrutura de dado para interface
 * @param tipoNegocio, o tipo de negocio que esta sendo utilizado na criação.
 */
public static void criaEstruturaDadoInterface(NoEstruturaDadoInterface nedi , NoTipoNegocio tipoNegocio)
{
    nedi.setNome( tipoNegocio.getNome() + "Details");
    nedi.setTipoNegocio(tipoNegocio);
    // Only associations where this type is the origin or the destination add navigation; an
    // association from the type to itself matches the origin branch only.
    Vector lista = GerenteArquitetura.getModeloNegocio().pegaListaItens( 1103 );
    for (int i = 0; i < lista.size(); i++)
    {
      LigAssociacaoTipoNegocio ligAssoc = (LigAssociacaoTipoNegocio)lista.get(i);
      if ( ligAssoc.getOrigem() == tipoNegocio )
      {
           // Se esta associacao possui navegabilidade explicita
          if ( ligAssoc.existeNavegacao() )
          {
              // With explicit navigability, the multiplicity is ignored; only the navigable end is
              // added.
              if ( ligAssoc.isNavegavelDestino() )
                 nedi.addNavegacao( (NoTipoNegocio)ligAssoc.getDestino() , ligAssoc.getMultiplicidadeDestino());
          }
          // Senao procura por multiplicidades 1 e 0..1 para determinar navegacao
          else
          {
            // Without explicit navigability, an end is navigable only when its multiplicity is
            // exactly "1" or "0..1"; "1..1" or "*" add nothing.
            if ( ligAssoc.getMultiplicidadeDestino().equals("1") ||
                 ligAssoc.getMultiplicidadeDestino().equals("0..1") )
                 nedi.addNavegacao((NoTipoNegocio)ligAssoc.getDestino(), ligAssoc.getMultiplicidadeDestino());
          }
      } else if ( ligAssoc.getDestino() == tipoNegocio )
      {
          // Se esta associacao possui navegabilidade explicita
          if ( ligAssoc.existeNavegacao() )
          {
              // Se a associacao e navegavel na origem
              if ( ligAssoc.isNavegavelOrigem() )
                 nedi.addNavegacao((NoTipoNegocio)ligAssoc.getOrigem() , ligAssoc.getMultiplicidadeOrigem());
          }
          // Senao procura por multiplicidades 1 e 0..1 para determinar navegacao
          else
          {
            // Mirror of the origin case: the origin end is added when its multiplicity is "1" or
            // "0..1".
            if ( ligAssoc.getMultiplicidadeOrigem().equals("1") ||
                 ligAssoc.getMultiplicidadeOrigem().equals("0..1") )
                 nedi.addNavegacao((NoTipoNegocio)ligAssoc.getOrigem(), ligAssoc.getMultiplicidadeOrigem());
          }
      }
    }
}

/**
 * Cria uma estrutura de dado para interface com base no nome da feature.
 *
 * @param nedi, estrutura de dado para interface
 * @param feature, a feature que esta sendo utilizada na criação.
 */
public static void criaEstruturaDadoInterface(NoEstruturaDadoInterface nedi , FeatureBase feature)
{
    // Same naming rule as the business-type overload: feature "Cliente" gives "ClienteDetails".
    nedi.setNome( feature.getNome() + "Details");
    nedi.setFeature( feature );
}

/**
 * Captura os atributos herdados atraves do grafo de hierarquia de classes do sistema
 *
 * @param tipoNegocio é a classe em questão
 * @param atributos, é o vetor de atributos que armazenará os atributos herdados por tipoNegocio
 */
public static void getAtributosHerdados( NoTipoNegocio tipoNegocio, Vector atributos)
{
 NoTipoNegocio origemHerdada;
 // The search runs depth first and appends to the caller's vector, so the nearest ancestor's
 // attributes come first; a cycle in the inheritance links would recurse without end.
 Vector lista = GerenteArquitetura.getModeloNegocio().pegaListaItens( 102 );
 for (int i = 0; i < lista.size(); i++)
 {
    LigHeranca lig = (LigHeranca)lista.elementAt(i);
    origemHerdada = (NoTipoNegocio)lig.getOrigem();
    // se o destino da ligação de herança é o tipo em questão, acrescenta-se
    // os atributos da classe origem, e verifica novamente se origem herda de outra classe
    if ( tipoNegocio == (NoTipoNegocio)lig.getDestino())
    {
        for (int idx=0; idx < origemHerdada.getAtributos().length; idx++)
            atributos.add(origemHerdada.getAtributos()[idx]);
        // Recurse on the ancestor so attributes of every level above are gathered too.
        getAtributosHerdados(origemHerdada, atributos );
   }
 }
}

/**
 * Captura os atributos chave herdados atraves do grafo de hierarquia de classes do sistema
 *
 * @param tipoNegocio é a classe em questão
 * @param atributos, é o vetor de atributos que armazenará as chaves herdadas por tipoNegocio
 */
public static void getChavesHerdadas( NoTipoNegocio tipoNegocio, Vector atributos)
{
 NoTipoNegocio origemHerdada;
 Vector lista = GerenteArquitetura.getModeloNegocio().pegaListaItens( 102 );
 for (int i = 0; i < lista.size(); i++)
 {
    LigHeranca lig = (LigHeranca)lista.elementAt(i);
    origemHerdada = (NoTipoNegocio)lig.getOrigem();
    // se o destino da lig de herança é o tipo em questão, acrescenta-se
    // os atributos chave da classe origem, e verifica novamente se origem herda de outra classe
    if ( tipoNegocio == (NoTipoNegocio)lig.getDestino())
    {
        // Only attributes marked as key are added, but recursion still climbs past ancestors with
        // no keys.
        for (int idx=0; idx < origemHerdada.getAtributos().length; idx++)
            if ( origemHerdada.getAtributos()[idx].isChave() )
               atributos.add(origemHerdada.getAtributos()[idx]);
        getChavesHerdadas(origemHerdada, atributos );
    }
 }
}

/**
 * Coloca a primeira letra em maiuscula
 *
 * @param aString String de entrada
 * @return String de saída com a primeira letra em maiuscula
 */
public static String capitaliza(String aString)
{
   String ret;
   // Throws on an empty string, since substring(0,1) needs at least one character. Example:
   // "cliente" gives "Cliente".
   return  ret = aString.substring(0,1).toUpperCase() + aString.substring(1, aString.length());
}

/**
 * Coloca a primeira letra em minuscula
 *
 * @param aString String de entrada
 * @return String de saída com a primeira letra minuscula
 */
public static String decapitaliza(String aString)
{
   String ret;
   // Throws on an empty string. Example: "Cliente" gives "cliente".
   return ret = aString.substring(0,1).toLowerCase() + aString.substring(1, aString.length());
}

/**
 * Verifica se uma String existe em um vetor
 *
 * @param s String de entrada
 * @param v vetor de strings
 * @return true se a string existe no vetor, ignorando maiusculas e minusculas
 */
protected static boolean existeString(String s, Vector v)
{
    for (int i=0; i < v.size(); i++)
    {
        // Elements that are not String are skipped instead of failing the cast.
        if (( v.get(i) instanceof String ) && (s.equalsIgnoreCase((String) v.get(i)) ))
            return true;
    }
    return false;
}

/**
 * Extrai o nome do parametro da forma <tiponegocio.atributo> no formato <atributoTiponegocio>
 */
public static String extraiNomeParametro(String nome)
{
  String retorno, nomeTipoNeg, nomeTipoAtr;
  retorno = new String("");
  // Without a dot the name is returned unchanged. Example: "cliente.nome" gives "nomeCliente".
  if ( nome.indexOf(".") != -1 )
  {
      nomeTipoAtr = nome.substring(nome.indexOf(".") + 1, nome.length());
      nomeTipoNeg = nome.substring(0, nome.indexOf(".") );
      retorno = nomeTipoAtr + GeradorInterface.capitaliza(nomeTipoNeg);
  } else retorno = nome;
  return retorno;
}

/**
 * Extrai o tipo do atributo da forma <tiponegocio.atributo> no modelo de negocios
 */
public static String extraiTipoSemantica(String tipoAtr)
{
  String nomeAtr, nomeTpNegocio;
  String strTipo = new String("Void");
  // Busca o tipo do atributo no modelo de negocios
  if ( tipoAtr.indexOf(".") != -1 )
  {
      nomeAtr = tipoAtr.substring(tipoAtr.indexOf(".") + 1, tipoAtr.length());
      nomeTpNegocio = tipoAtr.substring(0, tipoAtr.indexOf(".") );
      NoTipoNegocio ntp;
      Vector tiposNeg = GerenteArquitetura.getModeloNegocio().pegaListaItens(1101);
      for (int p=0; p < tiposNeg.size(); p++)
      {
          ntp = (NoTipoNegocio)tiposNeg.elementAt(p);
          // Type and attribute names are compared ignoring case; if several match, the last match
          // wins.
          if (ntp.getNome().toLowerCase().equals(nomeTpNegocio.toLowerCase()))
          {
              for (int ia=0; ia < ntp.getAtributos().length; ia++)
              {
                  if (ntp.getAtributos()[ia].getNome().toLowerCase().equals(nomeAtr.toLowerCase()))
                      strTipo = ntp.getAtributos()[ia].getTipo();
              }
          }
      }
  }
  return strTipo;
}

/**
 * Normaliza uma String realizando dois processamentos:
 * - Remoção dos espaços em branco
 * - Remoção de caracteres que possam comprometer a sintaxe do programa
 */
public static String normalizaString(String aString)
{
  String retorno = new String("");
  for (int idx=0; idx < aString.length(); idx++)
  {
      // Only ASCII letters, digits and underscore are kept; spaces, accented letters and
      // punctuation are dropped. Example: "Nota Fiscal-1" gives "NotaFiscal1".
      if (( (aString.charAt(idx) >= '0') && (aString.charAt(idx) <= '9') ) ||
          ( (aString.charAt(idx) >= 'a') && (aString.charAt(idx) <= 'z') ) ||
          ( (aString.charAt(idx) >= 'A') && (aString.charAt(idx) <= 'Z') ) ||
            (aString.charAt(idx) == '_'))
      retorno += aString.charAt(idx);
  }
  return retorno;
}

}
