package br.melvetro.cos.lens.odyssey.tools.codegenerator;

//#####################################################################
// AnalisadorLexicoLI
//#####################################################################
public class AnalisadorLexicoLI extends AnalisadorLexico
{
  //-----------------
  // Metodos ( Construtores e Iniciacao )
  //-----------------
  public AnalisadorLexicoLI()
    {
      super();
      iniciaTabelaPalavrasReservadas();   // Preenche tabelaLexica com palavras reservadas
    }
  //
  // Tabela mantida em ordem alfabetica para a busca binaria em lePalavra
  protected void iniciaTabelaPalavrasReservadas()
    {
      TermoLexico tl;
      //
      tl = new TermoLexico(); tl.nome="and";      tl.token = AnalisadorSintaticoLI.AND;   tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="array";    tl.token = AnalisadorSintaticoLI.ARRAY; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="begin";    tl.token = AnalisadorSintaticoLI.BEGIN; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="boolean";  tl.token = AnalisadorSintaticoLI.TIPO_BOOLEAN; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="byte";     tl.token = AnalisadorSintaticoLI.TIPO_BYTE; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="char";     tl.token = AnalisadorSintaticoLI.TIPO_CHAR; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="const";    tl.token = AnalisadorSintaticoLI.CONSTANTE; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="do";       tl.token = AnalisadorSintaticoLI.DO;    tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="double";   tl.token = AnalisadorSintaticoLI.TIPO_DOUBLE; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="downto";   tl.token = AnalisadorSintaticoLI.DOWNTO;tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="else";     tl.token = AnalisadorSintaticoLI.ELSE;  tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="end";      tl.token = AnalisadorSintaticoLI.END;   tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="false";    tl.token = AnalisadorSintaticoLI.FALSE; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="for";      tl.token = AnalisadorSintaticoLI.FOR;   tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="if";       tl.token = AnalisadorSintaticoLI.IF;    tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="integer";  tl.token = AnalisadorSintaticoLI.TIPO_INTEGER; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="longint";  tl.token = AnalisadorSintaticoLI.TIPO_LONGINT; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="nil";      tl.token = AnalisadorSintaticoLI.NULO;  tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="not";      tl.token = AnalisadorSintaticoLI.NOT;   tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="of";       tl.token = AnalisadorSintaticoLI.OF;    tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="or";       tl.token = AnalisadorSintaticoLI.OR;    tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="real";     tl.token = AnalisadorSintaticoLI.TIPO_REAL; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="result";   tl.token = AnalisadorSintaticoLI.RESULT;tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="shortint"; tl.token = AnalisadorSintaticoLI.TIPO_SHORTINT; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="string";   tl.token = AnalisadorSintaticoLI.TIPO_STRING; tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="then";     tl.token = AnalisadorSintaticoLI.THEN;  tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="to";       tl.token = AnalisadorSintaticoLI.TO;    tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="true";     tl.token = AnalisadorSintaticoLI.TRUE;  tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="var";      tl.token = AnalisadorSintaticoLI.VAR;   tabelaLexica.addElement(tl);
      tl = new TermoLexico(); tl.nome="while";    tl.token = AnalisadorSintaticoLI.WHILE; tabelaLexica.addElement(tl);
    }

  //-----------------
  // Metodos ( Analise Lexica )
  //-----------------
  // Isola os identificadores e palavras reservadas contidas no fonte
  protected int lePalavra(char c)
    {
      char ch;
      String st="";
      int top,bot,med,cmp;
      //
      st = st + c;  // Insere o 1o. caracter
      ch = leCaracter();
      while (Character.isLetter(ch) || Character.isDigit(ch) || (ch == '_'))
        {
          st = st + ch;
          ch = leCaracter();
        }
      // Prepara valor semantico de palavra
      if (this.analisadorSintatico!=null)
        {
          YYSTypeLI yyst=new YYSTypeLI();
          yyst.identificador=st;
          analisadorSintatico.yylval.assign(yyst);
        }
      // Desfaz ultima leitura
      voltaCaracter();
      // Busca binaria na Tabela de Simbolos Reservados
      bot= 0;
      top= tabelaLexica.size()-1;
      st = st.toLowerCase();
      while (bot<=top)
        {
          med= bot + ((top-bot)/2);
          cmp=st.compareTo(((TermoLexico)tabelaLexica.elementAt(med)).nome.toLowerCase());
          if (cmp < 0)
            top=med-1;
          else 
            {
              if (cmp > 0)
                bot=med+1;
              else return (((TermoLexico)tabelaLexica.elementAt(med)).token);
            }
        }
      return AnalisadorSintaticoLI.IDENTIF;
    }
  //
  // Isola constantes Numericas ( Inteiras e Reais ) contidas no fonte
  protected int leNumero(char ch)
    {
      char c;
      String st="";
      int cnt=0;
      //
      st = st + ch;  // Insere o 1o. caracter
      while (Character.isDigit(c=leCaracter()) || (c == '.'))
        {
          // Verifica se eh um real ( cnt conta os pontos )
          if ((c == '.') && (++cnt > 1))
            {
              if (this.analisadorSintatico!=null) 
                this.analisadorSintatico.yyError("Invalid floating point number");
              return AnalisadorSintatico.YYERRCODE;
            }
          st = st + c;
        }
      // Prepara valor semantico de palavra
      if (this.analisadorSintatico!=null)
        {
          YYSTypeLI yyst=new YYSTypeLI();
          if (cnt==0) yyst.valorInteiro= new Integer(st);
          else yyst.valorReal=new Float(st);
          analisadorSintatico.yylval.assign(yyst);
        }
      // Desfaz ultima leitura
      voltaCaracter();
      // Retorna o token do numero
      if (cnt==0) return( AnalisadorSintaticoLI.NUMERO_INT );
      else return( AnalisadorSintaticoLI.NUMERO_REAL );
    }
  //
  // Isola comentarios contidos no fonte
  protected int leComentario()
    {
      char c=leCaracter();
      String st="";
      //
      while ((c != '}') && (c != FIM_TEXTO))
        {
          st = st + c;
          c = leCaracter();
        }
      if (c != FIM_TEXTO) 
        {
          // Prepara valor semantico de palavra
          if (this.analisadorSintatico!=null)
            {
              YYSTypeLI yyst=new YYSTypeLI();
              yyst.valorString=st;
              analisadorSintatico.yylval.assign(yyst);
            }
          return AnalisadorSintaticoLI.COMENTARIO;
        }
      else return AnalisadorSintatico.YYERRCODE;
    }
  //
  // Isola Strings contidas no fonte
  protected int trataString()
    {
      char c;
      String st="";
      //
      for (c=leCaracter(); (c != '\'') && (c != FIM_LINHA); c=leCaracter())
        st = st + c;
      if (c == '\'')
        {
          // Prepara valor semantico de palavra
          if (this.analisadorSintatico!=null)
            {
              YYSTypeLI yyst=new YYSTypeLI();
              yyst.valorString=st;
              analisadorSintatico.yylval.assign(yyst);
            }
          return AnalisadorSintaticoLI.STRING;
        }
      else return AnalisadorSintatico.YYERRCODE;
    }
  // Isola operador '<'
  protected int trataMenor()
    {
      char c;
      //
      c=leCaracter();
      switch (c)
        {
        case '=' : return AnalisadorSintaticoLI.MENOR_IGUAL; 
        case '>' : return AnalisadorSintaticoLI.DIF; 
        default  : voltaCaracter(); return AnalisadorSintaticoLI.MENOR; 
        }
    }
  // Isola operador '>'
  protected int trataMaior()
    {
      char c;
      //
      c=leCaracter();
      switch (c)
        {
        case '=' : return AnalisadorSintaticoLI.MAIOR_IGUAL;
        default  : voltaCaracter(); return AnalisadorSintaticoLI.MAIOR;  
        }
    }
  // Isola operador ':'
  protected int trataDoisPontos()
    {
      char c;
      //
      c=leCaracter();
      switch (c)
        {
        case '=' : return AnalisadorSintaticoLI.ATRIB;
        default  : voltaCaracter(); return AnalisadorSintaticoLI.DOIS_PONTOS;  
        }
    }

  // Executa a varredura
  public int yyLex()
    {
      char c=pulaBrancos();

      // Identifica o caracter lido
      if (Character.isLetter(c) || (c == '_')) return lePalavra(c);
      else
        {
          if (Character.isDigit(c)) return leNumero(c);
          else switch (c)
            {
            case   '+':return AnalisadorSintaticoLI.MAIS;
            case   '-':return AnalisadorSintaticoLI.MENOS;
            case   '*':return AnalisadorSintaticoLI.VEZES;
            case   '/':return AnalisadorSintaticoLI.DIV;
            case   '=':return AnalisadorSintaticoLI.IGUAL;
            case   '<':return trataMenor();
            case   '>':return trataMaior();
            case   '(':return AnalisadorSintaticoLI.ABRE_PARENT;
            case   ')':return AnalisadorSintaticoLI.FECHA_PARENT;
            case   '[':return AnalisadorSintaticoLI.ABRE_COLCH;
            case   ']':return AnalisadorSintaticoLI.FECHA_COLCH;
            case   ':':return trataDoisPontos();
            case   ';':return AnalisadorSintaticoLI.PONTO_VIRG;
            case   '.':return AnalisadorSintaticoLI.PONTO;
            case   ',':return AnalisadorSintaticoLI.VIRG;
            case   '\'':return trataString();
            case   '{':return leComentario();
            case   '\u0001':return -1;  // FIM_TEXTO
            default:return AnalisadorSintatico.YYERRCODE;
            }
        }
    }
}
