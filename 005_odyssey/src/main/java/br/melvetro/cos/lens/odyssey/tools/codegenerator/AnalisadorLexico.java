package br.melvetro.cos.lens.odyssey.tools.codegenerator;

import java.util.Vector;

//#####################################################################
// AnalisadorLexico
//#####################################################################
abstract class AnalisadorLexico 
{
  //-----------------
  // Atributos
  //-----------------
  // Caracteres Especiais
  protected static char FIM_LINHA = (char)0;
  public  static char FIM_TEXTO  = (char)1;

  protected Vector tabelaLexica;
  protected StringList buffer = new StringList();  // Contem o Arquivo-fonte
  protected int    numLinha;                       // Contador de linha  ( aponta p/ top do buffer ) 
  protected int    posLinha;                       // Contador de coluna ( aponta p/ char da linha ) 

  // Objeto de comunicacao com o Analisador Sintatico
  protected AnalisadorSintatico analisadorSintatico = null;

  //-----------------
  // Metodos ( Construtores e Iniciacao )
  //-----------------
  public AnalisadorLexico()
    {
      tabelaLexica = new Vector();
      analisadorSintatico = null;
      reset();
    }

  abstract void iniciaTabelaPalavrasReservadas();

  //-----------------
  // Metodos ( Analise Lexica )
  //-----------------
  // Le um caracter do fonte,
  // Incrementa linha / coluna a cada caracter lido
  protected char leCaracter()
    {
      char ch;
      String s;

      // Pula linha vazia
      while ((numLinha < buffer.count()) && (((String )buffer.elementAt(numLinha)).length() == 0))
        numLinha++;

      if (numLinha < buffer.count())
        {
          // Le caracter
          s = (String)buffer.elementAt(numLinha);
          // Each non-empty line ends with one FIM_LINHA. The cursor then moves to the start of the
          // next line, so empty lines never yield FIM_LINHA.
          if (posLinha >= s.length())
            {
              // Ultimo caracter da linha
              posLinha = 0;
              numLinha++;
              ch = FIM_LINHA;
            }
          else ch = s.charAt(posLinha++);
        }
      else ch = FIM_TEXTO;
      return ch;
    }
  //
  protected void voltaCaracter()
    {
      // Steps back only within the current line. After FIM_LINHA, posLinha is 0, so the line end
      // stays consumed and a token never rereads it.
      if (posLinha > 0) posLinha--;
    }
  //
  abstract int lePalavra(char c);
  //
  abstract int leNumero(char c);
  //
  protected int leComentario()
    {
      boolean fim=false;
      char c = ' ';
      while (!fim && (c != FIM_TEXTO))
        {
          c = leCaracter();
          while (c == '*')
            {
              c = leCaracter();
              if (c == '/') fim=true;
            }
        }
      // An unclosed comment gives YYERRCODE. A closed one is dropped and the next token is scanned
      // in its place.
      if (c == FIM_TEXTO) return AnalisadorSintatico.YYERRCODE;
      return yyLex();
    }
  //
  // Pula os brancos ( ' ' e <CR> ), lendo o proximo caracter valido
  protected char pulaBrancos()
    {
      char c;
      // Starts with ' ' so the first read always happens. Skips only spaces and line ends; tabs
      // and FIM_TEXTO stop the loop.
      for (c=' '; (c == ' ') || ((c == FIM_LINHA) && (c != FIM_TEXTO)); c=leCaracter());
      return c;
    }

  //-----------------
  // Metodos (gets / sets)
  //-----------------
  public void setAnalisadorSintatico(AnalisadorSintatico a) { analisadorSintatico = a; }

  public StringList getBuffer() { return buffer; }
  /**
   * Appends lines without moving the cursor; only clearBuffer rewinds.
   */
  public void setBuffer(StringList b) { buffer.addStrings(b); }
  public void clearBuffer() { buffer.clear(); reset(); }
  public void reset() { numLinha = 0; posLinha = 0; }

  //-----------------
  // Metodos (Servico de varredura exigido pelo Analisador Sintatico)
  //-----------------
  abstract int yyLex();
}
