package br.melvetro.cos.lens.odyssey.tools.codegenerator;

//#####################################################################
// AnalisadorSintaticoLI
//#####################################################################
/**
 * Analisador sintatico da linguagem intermediaria (LI) em que o codigo dos metodos e guardado.
 * A LI e parecida com Pascal: secoes <code>const</code> e <code>var</code>, comandos entre
 * <code>begin</code> e <code>end</code> separados por <code>;</code>, atribuicao <code>:=</code>,
 * <code>result := expr</code> para o retorno da funcao e comentarios entre chaves. Exemplo:
 * <pre>
 * const MAXIMO : integer = 10;
 * var soma : integer = 0;
 *     i : integer;
 * begin
 *   {soma os numeros}
 *   for i := 1 to 10 do soma := soma + i;
 *   if (soma &gt; MAXIMO) and valido then result := soma else result := 0
 * end
 * </pre>
 * Cada regra reconhecida chama o GeradorCodigo, que devolve a construcao na linguagem de destino;
 * ao fim da analise o gerador le as listas de constantes, variaveis e comandos.
 * <p>
 * As tabelas LALR ao fim da classe foram geradas pelo byacc/J a partir da gramatica cujas regras
 * estao, uma a uma, em executaMetodoRegra (o numero de cada case e o da regra); o
 * AnalisadorSintatico as percorre.
 */
public class AnalisadorSintaticoLI extends AnalisadorSintatico
{
  //-----------------
  // Tokens
  //-----------------
  public static final int AND          = 257;
  /**
   * Token codes run consecutively from 257 and must match both the lexer and the tables. By yacc
   * convention, lower codes are left to single characters and 256 to the error token.
   */
  public static final int ARRAY        = 258;
  public static final int BEGIN        = 259;
  public static final int CONSTANTE    = 260;
  public static final int DO           = 261;
  public static final int DOWNTO       = 262;
  public static final int ELSE         = 263;
  public static final int END          = 264;
  public static final int FALSE        = 265;
  public static final int FOR          = 266;
  public static final int IF           = 267;
  public static final int OF           = 268;
  public static final int OR           = 269;
  public static final int NOT          = 270;
  public static final int RESULT       = 271;
  public static final int STRING       = 272;
  public static final int THEN         = 273;
  public static final int TO           = 274;
  public static final int TRUE         = 275;
  public static final int VAR          = 276;
  public static final int WHILE        = 277;
  public static final int TIPO_BOOLEAN = 278;
  public static final int TIPO_BYTE    = 279;
  public static final int TIPO_CHAR    = 280;
  public static final int TIPO_DOUBLE  = 281;
  public static final int TIPO_INTEGER = 282;
  public static final int TIPO_LONGINT = 283;
  public static final int TIPO_REAL    = 284;
  public static final int TIPO_SHORTINT= 285;
  public static final int TIPO_STRING  = 286;
  public static final int IDENTIF      = 287;
  public static final int NUMERO_INT   = 288;
  public static final int NUMERO_REAL  = 289;
  public static final int NULO         = 290;
  public static final int COMENTARIO   = 291;
  public static final int ATRIB        = 292;
  public static final int IGUAL        = 293;
  public static final int DIF          = 294;
  public static final int MAIOR        = 295;
  public static final int MAIOR_IGUAL  = 296;
  public static final int MENOR        = 297;
  public static final int MENOR_IGUAL  = 298;
  public static final int MAIS         = 299;
  public static final int MENOS        = 300;
  public static final int VEZES        = 301;
  public static final int DIV          = 302;
  public static final int PONTO        = 303;
  public static final int PONTO_VIRG   = 304;
  public static final int VIRG         = 305;
  public static final int DOIS_PONTOS  = 306;
  public static final int ABRE_PARENT  = 307;
  public static final int FECHA_PARENT = 308;
  public static final int ABRE_COLCH   = 309;
  public static final int FECHA_COLCH  = 310;

  //-----------------
  // Atributos
  //-----------------
  // Secao do codigo em que o analisador esta (destino dos comentarios e declaracoes)
  protected static final int SECAO_CONSTANTES = 0;
  protected static final int SECAO_VARIAVEIS  = 1;
  protected static final int SECAO_COMANDOS   = 2;

  // Sentido do comando for, como o GeradorCodigo o recebe
  protected static final Integer PASSO_DECRESCENTE = Integer.valueOf(1);
  protected static final Integer PASSO_CRESCENTE   = Integer.valueOf(2);

  protected GeradorCodigo gerador;
  protected String listaConstantes = "";
  protected String listaVariaveis  = "";
  protected String listaComandos   = "";
  protected int    secao;
  protected String mensagemErro;

  //-----------------
  // Metodos ( Construtores e Iniciacao )
  //-----------------
  /**
   * Cria o analisador e o seu analisador lexico.
   * @param gerador Gerador de codigo que traduz cada construcao reconhecida.
   */
  public AnalisadorSintaticoLI(GeradorCodigo gerador)
    {
      super();
      this.gerador = gerador;
      // yylval must be a YYSTypeLI because valor casts stack values to that class.
      yylval = new YYSTypeLI();
      analisadorLexico = new AnalisadorLexicoLI();
      analisadorLexico.setAnalisadorSintatico(this);
      iniciaTabelas();
    }
  //
  // Carrega as tabelas LALR e cria as pilhas de estados e valores
  void iniciaTabelas()
    {
      // YYFINAL and YYTABLESIZE belong to the generated tables below and must change together with
      // them.
      YYFINAL     = 1;
      YYTABLESIZE = 598;
      yyLhs     = LHS;
      yyLen     = LEN;
      yyDefred  = DEFRED;
      yyDgoto   = DGOTO;
      yySindex  = SINDEX;
      yyRindex  = RINDEX;
      yyGindex  = GINDEX;
      yyTable   = TABLE;
      yyCheck   = CHECK;
      yyss = new int[YYSTACKSIZE];
      yyvs = new YYSType[YYSTACKSIZE];
      // Every slot starts as a YYSTypeLI, so a rule without a case, which keeps the value already
      // on the stack, still yields a value that valor can cast.
      for (int i = 0; i < YYSTACKSIZE; i++) yyvs[i] = new YYSTypeLI();
    }

  //-----------------
  // Metodos ( Analise Sintatica )
  //-----------------
  /**
   * Traduz o codigo LI de um metodo. Depois da chamada, getListaConstantes, getListaVariaveis
   * e getListaComandos devolvem o codigo na linguagem do gerador. Um erro de sintaxe deixa como
   * comandos apenas um comentario que o indica.
   * @param codigo Linhas do codigo LI.
   */
  public void converteCodigo(StringList codigo)
    {
      // Output lists and error state are reset on each call, so one analyser can convert several
      // methods in turn.
      listaConstantes = "";
      listaVariaveis  = "";
      listaComandos   = "";
      // Until a const or var keyword appears, comments go to the commands.
      secao = SECAO_COMANDOS;
      mensagemErro = null;
      analisadorLexico.clearBuffer();
      analisadorLexico.setBuffer(codigo);
      if (yyParse() != ACCEPT)
        {
          // A parse refused without any yyError message reports a generic message.
          String erro = (mensagemErro != null) ? mensagemErro : "Syntax error";
          // Partial declarations are discarded, so a failed conversion yields only the error
          // comment.
          listaConstantes = "";
          listaVariaveis  = "";
          listaComandos   = comentario("Intermediate code not converted: " + erro + " near line "
                                       + Math.min(analisadorLexico.numLinha + 1, codigo.count()));
        }
    }
  //
  public void yyError(String s)
    {
      // Keeps the first error; messages from later steps do not overwrite it.
      if (mensagemErro == null) mensagemErro = s;
    }
  //
  // Executa a acao semantica da regra reduzida ( uma regra sem case fica com o valor do seu
  // primeiro simbolo )
  int executaMetodoRegra(int regra)
    {
      // Declaration rules return the result of declara or declaraArray at once, without setting
      // yyval, and that result can be ABORT. In rule 15 the literal carries its type in
      // identificador, so valor(0).identificador is the type and valor(2).identificador is the
      // name. When an if has an else, a basic command branch is terminated and wrapped with bloco,
      // while a composto branch is already a block; an if without else passes its branch as it is.
      // While and for append the body after the header with a space, and rules 55 and 56 differ
      // only in the step constant.
      switch (regra)
        {
        // programa : itens comando_basico
        case 2: adicionaComando(valor(0).resultado); break;
        // itens : itens COMENTARIO
        case 5: adicionaComentario(valor(0).valorString); break;
        // itens : itens CONSTANTE
        case 6: secao = SECAO_CONSTANTES; break;
        // itens : itens VAR
        case 7: secao = SECAO_VARIAVEIS; break;
        // itens : itens comando_basico PONTO_VIRG
        case 9: adicionaComando(valor(1).resultado); break;
        // itens : itens BEGIN lista_comandos END
        case 10: adicionaBloco(valor(1).resultado); break;
        // itens : itens BEGIN lista_comandos END PONTO
        case 11: adicionaBloco(valor(2).resultado); break;
        // declaracao : nomes DOIS_PONTOS tipo
        case 12: return declara(valor(2).resultado, valor(0).resultado, null);
        // declaracao : nomes DOIS_PONTOS tipo IGUAL expressao
        case 13: return declara(valor(4).resultado, valor(2).resultado, valor(0).resultado);
        // declaracao : nomes DOIS_PONTOS ARRAY ABRE_COLCH NUMERO_INT FECHA_COLCH OF tipo
        case 14: return declaraArray(valor(7).resultado, valor(0).resultado, valor(3).valorInteiro);
        // declaracao : IDENTIF IGUAL literal
        case 15: return declara(valor(2).identificador, valor(0).identificador, valor(0).resultado);
        // nomes : IDENTIF
        case 16: yyval = texto(valor(0).identificador); break;
        // nomes : nomes VIRG IDENTIF
        case 17: yyval = texto(valor(2).resultado + "," + valor(0).identificador); break;
        // tipo : TIPO_BOOLEAN
        case 18: yyval = texto("Boolean"); break;
        // tipo : TIPO_BYTE
        case 19: yyval = texto("Byte"); break;
        // tipo : TIPO_CHAR
        case 20: yyval = texto("Char"); break;
        // tipo : TIPO_DOUBLE
        case 21: yyval = texto("Double"); break;
        // tipo : TIPO_INTEGER
        case 22: yyval = texto("Integer"); break;
        // tipo : TIPO_LONGINT
        case 23: yyval = texto("Longint"); break;
        // tipo : TIPO_REAL
        case 24: yyval = texto("Real"); break;
        // tipo : TIPO_SHORTINT
        case 25: yyval = texto("Shortint"); break;
        // tipo : TIPO_STRING
        case 26: yyval = texto("String"); break;
        // tipo : IDENTIF
        case 27: yyval = texto(valor(0).identificador); break;
        // literal : NUMERO_INT
        case 28: yyval = literal(valor(0).valorInteiro.toString(), "Integer"); break;
        // literal : MENOS NUMERO_INT
        case 29: yyval = literal("-" + valor(0).valorInteiro, "Integer"); break;
        // literal : NUMERO_REAL
        case 30: yyval = literal(valor(0).valorReal.toString(), "Real"); break;
        // literal : MENOS NUMERO_REAL
        case 31: yyval = literal("-" + valor(0).valorReal, "Real"); break;
        // literal : STRING
        case 32: yyval = literal(gerador.getString(valor(0).valorString), "String"); break;
        // literal : TRUE
        case 33: yyval = literal(gerador.getIdentificadorVerdadeiro(), "Boolean"); break;
        // literal : FALSE
        case 34: yyval = literal(gerador.getIdentificadorFalso(), "Boolean"); break;
        // lista_comandos : sequencia comando
        case 36: yyval = texto(valor(1).resultado + terminado(valor(0).resultado)); break;
        // sequencia :
        case 37: yyval = texto(""); break;
        // sequencia : sequencia COMENTARIO
        case 39: yyval = texto(valor(1).resultado + comentario(valor(0).valorString)); break;
        // sequencia : sequencia comando PONTO_VIRG
        case 40: yyval = texto(valor(2).resultado + terminado(valor(1).resultado)); break;
        // composto : BEGIN lista_comandos END
        case 43: yyval = texto(bloco(valor(1).resultado)); break;
        // comando_basico : variavel ATRIB expressao
        case 44: yyval = texto(valor(2).resultado + " " + gerador.getOperadorAtribuicao() + " " + valor(0).resultado); break;
        // comando_basico : variavel
        case 45: yyval = texto(gerador.getChamadaFuncao(valor(0).resultado, "")); break;
        // comando_basico : RESULT ATRIB expressao
        case 47: yyval = texto(gerador.getRetornoFuncao(valor(0).resultado)); break;
        // comando_basico : IF expressao THEN comando_basico
        case 48: yyval = texto(gerador.getComandoIfThen(valor(2).resultado, valor(0).resultado)); break;
        // comando_basico : IF expressao THEN composto
        case 49: yyval = texto(gerador.getComandoIfThen(valor(2).resultado, valor(0).resultado)); break;
        // comando_basico : IF expressao THEN comando_basico ELSE comando_basico
        case 50: yyval = texto(gerador.getComandoIfThenElse(valor(4).resultado, bloco(terminado(valor(2).resultado)), bloco(terminado(valor(0).resultado)))); break;
        // comando_basico : IF expressao THEN comando_basico ELSE composto
        case 51: yyval = texto(gerador.getComandoIfThenElse(valor(4).resultado, bloco(terminado(valor(2).resultado)), valor(0).resultado)); break;
        // comando_basico : IF expressao THEN composto ELSE comando_basico
        case 52: yyval = texto(gerador.getComandoIfThenElse(valor(4).resultado, valor(2).resultado, bloco(terminado(valor(0).resultado)))); break;
        // comando_basico : IF expressao THEN composto ELSE composto
        case 53: yyval = texto(gerador.getComandoIfThenElse(valor(4).resultado, valor(2).resultado, valor(0).resultado)); break;
        // comando_basico : WHILE expressao DO comando
        case 54: yyval = texto(gerador.getComandoWhile(valor(2).resultado) + " " + valor(0).resultado); break;
        // comando_basico : FOR IDENTIF ATRIB inteiro TO inteiro DO comando
        case 55: yyval = texto(gerador.getComandoFor(valor(6).identificador, valor(4).valorInteiro, valor(2).valorInteiro, PASSO_CRESCENTE) + " " + valor(0).resultado); break;
        // comando_basico : FOR IDENTIF ATRIB inteiro DOWNTO inteiro DO comando
        case 56: yyval = texto(gerador.getComandoFor(valor(6).identificador, valor(4).valorInteiro, valor(2).valorInteiro, PASSO_DECRESCENTE) + " " + valor(0).resultado); break;
        // inteiro : MENOS NUMERO_INT
        case 58: yyval = inteiro(-valor(0).valorInteiro.intValue()); break;
        // expressao : expressao IGUAL expressao
        case 59: yyval = binario(valor(2), gerador.getOperadorComparacaoIgual(), valor(0)); break;
        // expressao : expressao DIF expressao
        case 60: yyval = binario(valor(2), gerador.getOperadorComparacaoDiferente(), valor(0)); break;
        // expressao : expressao MAIOR expressao
        case 61: yyval = binario(valor(2), gerador.getOperadorComparacaoMaior(), valor(0)); break;
        // expressao : expressao MAIOR_IGUAL expressao
        case 62: yyval = binario(valor(2), gerador.getOperadorComparacaoMaiorIgual(), valor(0)); break;
        // expressao : expressao MENOR expressao
        case 63: yyval = binario(valor(2), gerador.getOperadorComparacaoMenor(), valor(0)); break;
        // expressao : expressao MENOR_IGUAL expressao
        case 64: yyval = binario(valor(2), gerador.getOperadorComparacaoMenorIgual(), valor(0)); break;
        // expressao : expressao MAIS expressao
        case 65: yyval = binario(valor(2), "+", valor(0)); break;
        // expressao : expressao MENOS expressao
        case 66: yyval = binario(valor(2), "-", valor(0)); break;
        // expressao : expressao OR expressao
        case 67: yyval = binario(valor(2), gerador.getOperadorLogicoOr(), valor(0)); break;
        // expressao : expressao VEZES expressao
        case 68: yyval = binario(valor(2), "*", valor(0)); break;
        // expressao : expressao DIV expressao
        case 69: yyval = binario(valor(2), "/", valor(0)); break;
        // expressao : expressao AND expressao
        case 70: yyval = binario(valor(2), gerador.getOperadorLogicoAnd(), valor(0)); break;
        // expressao : NOT expressao
        case 71: yyval = texto(negacao(valor(0).resultado)); break;
        // expressao : MENOS expressao
        case 72: yyval = texto("-" + valor(0).resultado); break;
        // expressao : ABRE_PARENT expressao FECHA_PARENT
        case 73: yyval = texto("(" + valor(1).resultado + ")"); break;
        // expressao : NUMERO_INT
        case 76: yyval = texto(valor(0).valorInteiro.toString()); break;
        // expressao : NUMERO_REAL
        case 77: yyval = texto(valor(0).valorReal.toString()); break;
        // expressao : STRING
        case 78: yyval = texto(gerador.getString(valor(0).valorString)); break;
        // expressao : TRUE
        case 79: yyval = texto(gerador.getIdentificadorVerdadeiro()); break;
        // expressao : FALSE
        case 80: yyval = texto(gerador.getIdentificadorFalso()); break;
        // expressao : NULO
        case 81: yyval = texto(gerador.getNulo()); break;
        // variavel : IDENTIF
        case 82: yyval = texto(valor(0).identificador); break;
        // variavel : variavel PONTO IDENTIF
        case 83: yyval = texto(valor(2).resultado + "." + valor(0).identificador); break;
        // variavel : chamada PONTO IDENTIF
        case 84: yyval = texto(valor(2).resultado + "." + valor(0).identificador); break;
        // variavel : variavel ABRE_COLCH expressao FECHA_COLCH
        case 85: yyval = texto(valor(3).resultado + "[" + valor(1).resultado + "]"); break;
        // chamada : variavel ABRE_PARENT FECHA_PARENT
        case 86: yyval = texto(gerador.getChamadaFuncao(valor(2).resultado, "")); break;
        // chamada : variavel ABRE_PARENT argumentos FECHA_PARENT
        case 87: yyval = texto(gerador.getChamadaFuncao(valor(3).resultado, valor(1).resultado)); break;
        // argumentos : argumentos VIRG expressao
        case 89: yyval = texto(valor(2).resultado + ", " + valor(0).resultado); break;
        }
      // Reached by every rule that does not return early; only a failed declaration returns
      // something else.
      return NO_REDUCE;
    }

  //-----------------
  // Metodos ( Acoes semanticas )
  //-----------------
  // Valor da pilha a k posicoes do topo ( $n de uma regra de tamanho m e valor(m-n) )
  protected YYSTypeLI valor(int k) { return (YYSTypeLI)yyvs[yyvsp - k]; }
  //
  protected YYSTypeLI texto(String resultado)
    {
      // Each reduction gets a new value, so texto does not modify the stack slots; fields other
      // than resultado keep their defaults.
      YYSTypeLI v = new YYSTypeLI();
      v.resultado = resultado;
      return v;
    }
  //
  // Constante literal: o tipo vai em identificador
  protected YYSTypeLI literal(String resultado, String tipo)
    {
      // Rule 15 reads identificador from this value as the declared type.
      YYSTypeLI v = texto(resultado);
      v.identificador = tipo;
      return v;
    }
  //
  protected YYSTypeLI inteiro(int n)
    {
      YYSTypeLI v = new YYSTypeLI();
      // Only valorInteiro is set, because the for rules read the bound from that field: MENOS
      // followed by NUMERO_INT 5 gives -5.
      v.valorInteiro = Integer.valueOf(n);
      return v;
    }
  //
  protected YYSTypeLI binario(YYSTypeLI esquerda, String operador, YYSTypeLI direita)
    {
      // No parentheses are added; grouping in the output appears only where the source had
      // parentheses. Example: "x", "=" and "1" give "x = 1".
      return texto(esquerda.resultado + " " + operador + " " + direita.resultado);
    }
  //
  protected String negacao(String expressao)
    {
      // getOperadorLogicoNot must not return an empty string, since its last character is read.
      // For example, "not" gives "not x" and "!" gives "!x".
      String operador = gerador.getOperadorLogicoNot();
      // Operador escrito por extenso ( not ) precisa de um espaco
      if (Character.isLetter(operador.charAt(operador.length() - 1))) return operador + " " + expressao;
      return operador + expressao;
    }
  //
  protected String terminado(String comando)
    {
      // Every command ends with the terminator and a space: "a = 1" with ";" becomes "a = 1; ".
      return comando + gerador.getIdentificadorFimLinhaComando() + " ";
    }
  //
  protected String bloco(String comandos)
    {
      // There is no space before the end marker, since the commands already end with one from
      // terminado: with braces, "a = 1; " becomes "{ a = 1; }".
      return gerador.getIdentificadorInicioBloco() + " " + comandos + gerador.getIdentificadorFimBloco();
    }
  //
  protected String comentario(String texto)
    {
      // The text is trimmed and followed by a space, like a terminated command.
      return gerador.getComentarioCodigoMetodo(texto.trim()) + " ";
    }
  //
  protected void adicionaComando(String comando)
    {
      listaComandos += terminado(comando);
      // A top-level command sends later comments back to the command section, even after const or
      // var.
      secao = SECAO_COMANDOS;
    }
  //
  // Comandos do bloco principal ( begin ... end ), sem o begin e o end
  protected void adicionaBloco(String comandos)
    {
      // No terminator is added, because the commands of lista_comandos are already terminated.
      listaComandos += comandos;
      secao = SECAO_COMANDOS;
    }
  //
  protected void adicionaComentario(String texto)
    {
      // Any section other than constants and variables sends comments to the commands.
      switch (secao)
        {
        case SECAO_CONSTANTES: listaConstantes += comentario(texto); break;
        case SECAO_VARIAVEIS:  listaVariaveis  += comentario(texto); break;
        default:               listaComandos   += comentario(texto); break;
        }
    }
  //
  // Declara cada nome ( separados por virgula ) como constante ou variavel, conforme a secao
  protected int declara(String nomes, String tipo, String valor)
    {
      // Names arrive joined by commas without spaces, as the nomes rules build them: "a,b"
      // declares a and b with the same type and value.
      String[] lista = nomes.split(",");
      // The type is converted once and shared by all names.
      String tipoConvertido = gerador.converteTipo(tipo);
      for (int i = 0; i < lista.length; i++)
        {
          if (secao == SECAO_CONSTANTES)
            {
              // The check runs before anything is appended, so a constant without a value adds
              // nothing; the message names the first name of the list.
              if (valor == null)
                {
                  yyError("Constant " + lista[i] + " without value");
                  return ABORT;
                }
              listaConstantes += terminado(gerador.getDeclaracaoConstante(lista[i], tipoConvertido, valor));
            }
          else if (valor == null)
            listaVariaveis += terminado(gerador.getDeclaracaoVariavel(lista[i], tipoConvertido));
          else
            listaVariaveis += terminado(gerador.getDeclaracaoVariavel(lista[i], tipoConvertido, valor));
        }
      return NO_REDUCE;
    }
  //
  protected int declaraArray(String nomes, String tipo, Integer tamanho)
    {
      // Arrays can only be variables; inside const the parse stops with an error.
      if (secao == SECAO_CONSTANTES)
        {
          yyError("Constant array " + nomes);
          return ABORT;
        }
      String[] lista = nomes.split(",");
      for (int i = 0; i < lista.length; i++)
        listaVariaveis += terminado(gerador.getDeclaracaoVariavelArray(lista[i], gerador.converteTipo(tipo), tamanho));
      return NO_REDUCE;
    }

  //-----------------
  // Metodos (gets / sets)
  //-----------------
  // Devolvem o literal "" quando vazias ( o gerador Delphi compara com != "" )
  public String getListaConstantes() { return listaConstantes.length() == 0 ? "" : listaConstantes; }
  public String getListaVariaveis()  { return listaVariaveis.length() == 0 ? "" : listaVariaveis; }
  public String getListaComandos()   { return listaComandos.length() == 0 ? "" : listaComandos; }

  //-----------------
  // Tabelas LALR ( byacc/J )
  //-----------------
  private static final short[] LHS = {
    -1,0,0,1,1,1,1,1,1,1,1,1,3,3,3,3,
    5,5,6,6,6,6,6,6,6,6,6,6,8,8,8,8,
    8,8,8,4,4,9,9,9,9,10,10,11,2,2,2,2,
    2,2,2,2,2,2,2,2,2,14,14,7,7,7,7,7,
    7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,
    7,7,12,12,12,12,13,13,15,15
  };
  /**
   * The tables are generated together from the grammar and are indexed by rule and state numbers.
   * The case numbers in executaMetodoRegra depend on the same numbering, so no table can be edited
   * on its own.
   */
  private static final short[] LEN = {
    2,1,2,0,2,2,2,2,3,3,4,5,3,5,8,3,
    1,3,1,1,1,1,1,1,1,1,1,1,1,2,1,2,
    1,1,1,1,2,0,2,2,3,1,1,3,3,1,1,3,
    4,4,6,6,6,6,4,8,8,1,2,3,3,3,3,3,
    3,3,3,3,3,3,3,2,2,3,1,1,1,1,1,1,
    1,1,1,3,3,4,3,4,1,3
  };
  private static final short[] DEFRED = {
    3,0,0,37,6,0,0,0,7,0,0,5,4,0,0,0,
    0,0,0,0,0,80,0,78,79,82,76,77,81,0,0,0,
    0,0,0,0,0,9,8,0,0,0,0,0,0,0,0,37,
    39,38,41,0,42,0,71,72,0,0,0,0,0,0,0,0,
    0,0,0,0,0,0,0,0,34,32,33,28,30,0,15,17,
    0,18,19,20,21,22,23,24,25,26,27,0,0,83,86,0,
    0,0,84,11,0,40,57,0,0,73,70,0,0,0,0,0,
    0,0,0,0,0,0,68,69,54,29,31,0,0,0,87,85,
    43,58,0,0,0,0,0,0,0,0,0,50,51,52,53,0,
    0,0,0,56,55,14
  };
  private static final short[] DGOTO = {
    1,2,50,14,18,15,91,31,78,19,51,52,32,33,104,96
  };
  private static final short[] SINDEX = {
    0,0,256,0,0,-248,291,-290,0,291,-237,0,0,-246,-234,-285,
    -217,-240,-190,-14,-215,0,291,0,0,0,0,0,0,291,291,-94,
    -212,-240,291,-76,174,0,0,-207,-250,291,-203,264,291,-193,-205,0,
    0,0,0,-208,0,-277,0,0,-128,291,291,271,291,291,291,291,
    291,291,291,291,291,291,-59,271,0,0,0,0,0,-262,0,0,
    -210,0,0,0,0,0,0,0,0,0,0,-192,-59,0,0,-59,
    -293,-251,0,0,-160,0,0,-182,-249,0,0,-241,-156,-155,-247,-247,
    -247,-247,-247,-247,-241,-241,0,0,0,0,0,-179,291,291,0,0,
    0,0,-277,-277,271,271,-199,-59,-59,-149,-148,0,0,0,0,-154,
    271,271,-127,0,0,0
  };
  private static final short[] RINDEX = {
    0,0,115,0,0,0,0,0,0,0,189,0,0,118,0,0,
    3,87,0,-132,0,0,0,0,0,0,0,0,0,0,0,0,
    1,19,0,0,0,0,0,0,0,0,0,0,0,0,66,0,
    0,0,0,-130,0,0,0,0,0,0,0,0,0,0,0,0,
    0,0,0,0,0,0,105,0,0,0,0,0,0,0,0,0,
    0,0,0,0,0,0,0,0,0,0,0,-169,110,0,0,-267,
    0,0,0,0,0,0,0,0,0,0,0,67,4,40,140,147,
    161,195,209,216,85,133,0,0,0,0,0,0,0,0,0,0,
    0,0,0,0,0,0,0,-168,-243,0,0,0,0,0,0,0,
    0,0,0,0,0,0
  };
  private static final short[] GINDEX = {
    0,0,12,0,92,0,2,59,0,0,-66,-50,-2,5,-58,0
  };
  private static final short[] TABLE = {
    16,74,34,45,48,120,57,17,80,109,57,102,125,130,13,126,
    57,16,58,75,39,40,58,103,17,131,121,122,81,82,83,84,
    85,86,87,88,89,90,88,20,49,88,60,61,62,63,64,65,
    66,67,68,69,66,67,68,69,36,16,37,127,68,69,89,45,
    17,89,10,67,35,16,38,108,137,138,46,41,17,53,147,148,
    79,54,140,142,93,65,42,46,55,56,43,42,44,70,98,43,
    101,44,99,123,92,124,95,97,128,47,129,132,133,134,44,143,
    144,145,146,1,106,107,2,110,111,112,113,114,115,116,117,118,
    119,57,16,16,35,66,36,12,13,17,17,100,59,58,16,16,
    139,141,0,60,149,17,17,81,82,83,84,85,86,87,88,89,
    90,61,0,57,0,60,61,62,63,64,65,66,67,68,69,58,
    0,0,0,59,105,57,0,135,136,71,0,0,0,82,0,0,
    0,58,0,62,0,0,57,60,61,62,63,64,65,66,67,68,
    69,63,58,0,0,0,0,0,64,60,61,62,63,64,65,66,
    67,68,69,0,0,0,0,0,0,0,60,61,62,63,64,65,
    66,67,68,69,0,47,0,0,0,0,0,0,5,6,0,0,
    0,7,74,0,0,0,74,9,74,74,45,45,48,0,74,0,
    0,25,74,0,75,48,0,0,75,0,75,75,0,0,0,0,
    75,0,49,0,75,0,74,74,74,74,74,74,74,74,74,74,
    49,74,74,45,48,74,0,74,75,75,75,75,75,75,75,75,
    75,75,0,75,75,10,10,75,67,75,67,67,10,10,0,0,
    67,10,0,0,67,0,10,10,49,0,65,0,65,65,46,46,
    0,10,65,0,0,10,65,0,67,67,67,67,67,67,67,67,
    47,47,10,67,67,44,44,67,0,67,65,65,65,65,65,65,
    65,65,0,0,0,65,65,46,0,65,66,65,66,66,0,0,
    0,59,66,59,59,0,66,0,60,47,60,60,0,59,44,0,
    0,0,0,0,60,0,61,0,61,61,66,66,66,66,66,66,
    66,66,61,0,0,66,66,72,0,66,0,66,59,59,73,0,
    59,74,59,60,60,0,0,60,62,60,62,62,0,0,75,76,
    0,61,61,0,62,61,63,61,63,63,77,0,0,64,0,64,
    64,82,63,0,0,0,0,0,0,64,0,0,82,82,16,16,
    82,0,82,62,62,0,0,62,0,62,0,0,0,0,0,0,
    0,63,63,3,4,63,0,63,64,64,5,6,64,0,64,7,
    0,21,47,0,8,9,22,0,23,5,6,24,0,0,7,10,
    0,0,0,11,9,0,0,25,26,27,28,0,21,0,25,0,
    12,22,0,23,29,0,24,0,0,0,0,30,94,0,0,0,
    0,0,25,26,27,28,0,0,0,0,0,0,0,0,0,29,
    0,0,0,0,0,0,30
  };
  private static final short[] CHECK = {
    2,0,292,0,0,71,257,2,258,59,257,288,305,262,2,308,
    257,19,269,0,305,306,269,300,19,274,288,289,278,279,280,281,
    282,283,284,285,286,287,305,287,0,308,293,294,295,296,297,298,
    299,300,301,302,299,300,301,302,293,59,304,310,301,302,305,303,
    59,308,0,0,9,71,304,59,130,131,264,292,71,292,144,145,
    287,22,132,133,287,0,303,0,29,30,307,303,309,34,287,307,
    304,309,303,309,41,293,43,44,264,0,288,263,263,288,0,310,
    261,261,268,0,57,58,0,60,61,62,63,64,65,66,67,68,
    69,257,132,133,264,0,264,304,304,132,133,47,0,269,144,145,
    132,133,-1,0,146,144,145,278,279,280,281,282,283,284,285,286,
    287,0,-1,257,-1,293,294,295,296,297,298,299,300,301,302,269,
    -1,-1,-1,273,308,257,-1,124,125,261,-1,-1,-1,0,-1,-1,
    -1,269,-1,0,-1,-1,257,293,294,295,296,297,298,299,300,301,
    302,0,269,-1,-1,-1,-1,-1,0,293,294,295,296,297,298,299,
    300,301,302,-1,-1,-1,-1,-1,-1,-1,293,294,295,296,297,298,
    299,300,301,302,-1,259,-1,-1,-1,-1,-1,-1,266,267,-1,-1,
    -1,271,257,-1,-1,-1,261,277,263,264,263,264,264,-1,269,-1,
    -1,287,273,-1,257,291,-1,-1,261,-1,263,264,-1,-1,-1,-1,
    269,-1,304,-1,273,-1,293,294,295,296,297,298,299,300,301,302,
    264,304,305,304,304,308,-1,310,293,294,295,296,297,298,299,300,
    301,302,-1,304,305,259,260,308,261,310,263,264,266,267,-1,-1,
    269,271,-1,-1,273,-1,276,277,304,-1,261,-1,263,264,263,264,
    -1,287,269,-1,-1,291,273,-1,293,294,295,296,297,298,299,300,
    263,264,304,304,305,263,264,308,-1,310,293,294,295,296,297,298,
    299,300,-1,-1,-1,304,305,304,-1,308,261,310,263,264,-1,-1,
    -1,261,269,263,264,-1,273,-1,261,304,263,264,-1,273,304,-1,
    -1,-1,-1,-1,273,-1,261,-1,263,264,293,294,295,296,297,298,
    299,300,273,-1,-1,304,305,265,-1,308,-1,310,304,305,272,-1,
    308,275,310,304,305,-1,-1,308,261,310,263,264,-1,-1,288,289,
    -1,304,305,-1,273,308,261,310,263,264,300,-1,-1,261,-1,263,
    264,292,273,-1,-1,-1,-1,-1,-1,273,-1,-1,303,304,305,306,
    307,-1,309,304,305,-1,-1,308,-1,310,-1,-1,-1,-1,-1,-1,
    -1,304,305,259,260,308,-1,310,304,305,266,267,308,-1,310,271,
    -1,265,259,-1,276,277,270,-1,272,266,267,275,-1,-1,271,287,
    -1,-1,-1,291,277,-1,-1,287,288,289,290,-1,265,-1,287,-1,
    304,270,-1,272,300,-1,275,-1,-1,-1,-1,307,308,-1,-1,-1,
    -1,-1,287,288,289,290,-1,-1,-1,-1,-1,-1,-1,-1,-1,300,
    -1,-1,-1,-1,-1,-1,307
  };
}
