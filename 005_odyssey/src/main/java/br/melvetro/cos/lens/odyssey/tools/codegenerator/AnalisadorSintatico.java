/*
 * Drives a table-driven LR parse: yyParse pulls tokens from analisadorLexico.yyLex, shifts states
 * onto yyss with their values on the parallel stack yyvs, and calls yyReduce when the tables ask
 * for a reduction. The tables, the stack arrays and the lexer link are not filled here, so they
 * must be set before yyParse runs. executaMetodoRegra runs the action for each rule, and yylval
 * carries each token's value from the lexer. A parse returns 0 on acceptance and 1 on an
 * unrecoverable error or stack overflow.
 */
package br.melvetro.cos.lens.odyssey.tools.codegenerator;

//#####################################################################
// AnalisadorSintatico
//#####################################################################
abstract class AnalisadorSintatico 
{
  //-----------------
  // Atributos
  //-----------------
  protected static short YYSTACKSIZE      = 250;
  /**
   * Sentinel for keep parsing; any other value from executaMetodoRegra or yyReduce ends yyParse
   * with that value.
   */
  protected static short NO_REDUCE        = 2;
  protected final        short ACCEPT     = 0;
  protected final        short ABORT      = 1;

  /**
   * Error token code: the lexer returns it for bad input, and the tables use it as the error
   * symbol during recovery.
   */
  public static short YYERRCODE= 256;
  //
  protected int yym;
  protected int yyn;
  protected int yystate;
  protected int yychar;
  protected int yyssp;    
  protected int yyvsp;    
  protected YYSType yyval;
  protected int[] yyss;
  protected YYSType[] yyvs;
  protected short YYTABLESIZE;
  protected short YYFINAL;
  protected short[] yyLhs;
  protected short[] yyLen;
  protected short[] yyDefred;
  protected short[] yyDgoto;
  protected short[] yySindex;
  protected short[] yyRindex;
  protected short[] yyGindex;
  protected short[] yyTable;
  protected short[] yyCheck;


  // Objeto de comunicacao com o Analisador Lexico
  protected AnalisadorLexico analisadorLexico=null;
  // Objeto para compartilhar valor semantico de lexico
  public YYSType yylval;

  //-----------------
  // Metodos ( Construtores e Iniciacao )
  //-----------------
  public AnalisadorSintatico()
    {
    }

  abstract void iniciaTabelas();
  abstract int executaMetodoRegra(int index);

  //-----------------
  // Metodos ( Analise Sintatica )
  //-----------------
  //
  protected void yyOverflow()
    {
      yyError("Yacc Stack Overflow!");
      return;
    }
  //
  public void yyError(String s)
    {
    }
                                                                   
  //
  protected int yyReduce()
    {
      int rc=0;

      yym = yyLen[yyn];
      // The default result is the value of the rule's first right-hand symbol; for a rule of
      // length 3 with yyvsp at 7, that is yyvs[5].
      yyval = yyvs[yyvsp+1-yym];
      if ((rc=executaMetodoRegra(yyn)) != NO_REDUCE) return rc; // Executa
      // Reduz
      yyssp -= yym;
      yystate = yyss[yyssp];
      yyvsp -= yym;
      yym = yyLhs[yyn];
      // Back in state 0 after reducing to the start symbol (left side 0): go to YYFINAL and accept
      // only if the next token is end of input.
      if ((yystate == 0) && (yym == 0))
        {
          yystate = YYFINAL;
          yyss[++yyssp] = YYFINAL;
          yyvs[++yyvsp].assign(yyval);
          if (yychar < 0)
            {
              yychar = analisadorLexico.yyLex();
              if (yychar < 0) yychar = 0;
            }
          if (yychar == 0) return 0;
          else return NO_REDUCE;
        }
      // Goto: use the packed entry when yyCheck shows it belongs to this state, otherwise use the
      // symbol's default goto.
      yyn = yyGindex[yym] + yystate;
      if ((yyn >= 0) && (yyn <= YYTABLESIZE) && (yyCheck[yyn] == yystate))
        {
          yystate = yyTable[yyn];
        }
      else
        {
          yystate = yyDgoto[yym];
        }
      if (yyssp >= YYSTACKSIZE-1)
        {
          yyOverflow();
          return 1;
        }
      yyss[++yyssp] = yystate;
      yyvs[++yyvsp].assign(yyval);
      return NO_REDUCE;
    }
    //
  protected int yyParse()
    {
      int rc=0;
      int count=0;

      // -1 means no lookahead token is held yet.
      yychar = -1;
      yyssp = 0;
      yyvsp = 0;
      yyss[yyssp] = yystate = 0;

      loop: for(;;)
        {
          // A nonzero default reduction is taken without reading a token.
          yyn = yyDefred[yystate];
          if(yyDefred[yystate] != 0)
            {
              if ((rc=yyReduce()) != NO_REDUCE) return rc; // Reduz
              continue loop;
            }
          if (yychar < 0)
            {
              yychar = analisadorLexico.yyLex();
              // Negative lexer codes, such as the -1 for end of text, become token 0, end of
              // input.
              if (yychar < 0) yychar = 0;
            }
          yyn = yySindex[yystate] + yychar;
          if (yyn >= 0 && yyn <= YYTABLESIZE && yyCheck[yyn] == yychar)
            {
            // Desloca
              if (yyssp >= YYSTACKSIZE-1)
                {
                  yyOverflow();
                  return 1;
                }
              yyss[++yyssp] = yyTable[yyn];
              yystate = yyTable[yyn];
              // Stores yylval through the slot's assign method, so every yyvs slot must already
              // hold an object.
              yyvs[++yyvsp].assign(yylval);
              yychar = -1;
              // Each shifted token after an error counts down toward leaving recovery mode.
              if (count > 0) count--;
              continue loop;
            }

          yyn = yyRindex[yystate] + yychar;
          if (yyn >= 0 && yyn <= YYTABLESIZE && yyCheck[yyn] == yychar)
            {
              yyn = yyTable[yyn];
              if ((rc=yyReduce()) != NO_REDUCE) return rc; // Reduz
              continue loop;
            }

          // On a first error, or once three tokens have shifted since the last one, pop states
          // until one can shift the error token.
          if (count < 3)
            {
              count = 3;
              errloop: for(;;)
                {
                  yyn = yySindex[yyss[yyssp]] + YYERRCODE;
                  if (yyn >= 0 && yyn <= YYTABLESIZE && yyCheck[yyn] == YYERRCODE)
                    {
                      if (yyssp >= YYSTACKSIZE-1)
                        {
                          yyOverflow();
                          return 1;
                        }
                      yyss[++yyssp] = yyTable[yyn];
                      yystate = yyTable[yyn];
                      yyvs[++yyvsp].assign(yylval);
                      continue loop;
                    }
                  else
                    {
                      // The stack emptied without finding an error transition, so the parse gives
                      // up.
                      if (yyssp <= 0) return 1;
                      yyssp--;
                      yyvsp--;
                    }
                } //end errloop
            }
          else
            {
              // Still recovering: drop the offending token, or stop if it is end of input.
              if (yychar == 0)    return 1;
              yychar = -1;
              continue loop;
            }
        } //end loop

    }

}
