/*
 * Turns a class model node into C++-style source text: class declarations with access sections,
 * and separate out-of-class member definitions. Small getters supply the target syntax tokens,
 * such as operators, block markers, literals and comment markers. String builders combine them
 * into statements, declarations and comments. geraInterfaceClasse and geraImplementacaoClasse walk
 * the same attributes, associated classes and methods with the same visibility codes, so each
 * declared accessor or method gets a matching definition. Method bodies come from
 * analisadorSintatico, which geraImplementacaoMetodo fills before it reads back its constant,
 * variable and command lists.
 */
package br.melvetro.cos.lens.odyssey.tools.codegenerator;

import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;

import java.util.Vector;

public class GeradorCodigoC extends GeradorCodigo {

    /**
     * Parallel to TIPOS by index: converteTipo finds a model type name at position i in TIPOS and
     * substitutes the entry at the same position here.
     */
    static String[] TIPOS_C = {"unsigned char","short","int","long","float","double","unsigned char","char","AnsiString","void"};

   public GeradorCodigoC() {
     super();
     tabulacao = 2;
   }

   /**
    * The token getters below return fixed spellings, and the builders in this class call them
    * instead of repeating literals, so generated statements stay consistent with these tokens.
    */
   public String getIdentificadorInicioBloco() {
     return "{";
   }

   public String getIdentificadorFimBloco() {
     return "}";
   }

   public String getIdentificadorFimLinhaComando() {
     return ";";
   }

   public String getOperadorAtribuicao() {
     return "=";
   }

   public String getOperadorComparacaoIgual() {
     return "==";
   }

   public String getOperadorComparacaoDiferente() {
     return "!=";
   }

   public String getOperadorComparacaoMaior() {
     return ">";
   }

   public String getOperadorComparacaoMenor() {
     return "<";
   }

   public String getOperadorComparacaoMaiorIgual() {
     return ">=";
   }

   public String getOperadorComparacaoMenorIgual() {
     return "<=";
   }

   public String getOperadorLogicoAnd() {
     return "&&";
   }

   public String getOperadorLogicoOr() {
     return "||";
   }

   public String getOperadorLogicoNot() {
     return "!";
   }

   public String getIdentificadorVerdadeiro() {
     return "true";
   }

   public String getIdentificadorFalso() {
     return "false";
   }

   /**
    * The constructor definition assigns this to every association member.
    */
   public String getNulo() {
     return "NULL";
   }

   /**
    * The text is wrapped in double quotes as it stands, so abc becomes "abc".
    */
   public String getString(String texto) {
     return "\"" + texto + "\"";
   }

   /**
    * Example: nome MAX, tipo int, valor 10 gives const int MAX = 10; no statement terminator is
    * appended here.
    */
   public String getDeclaracaoConstante(String nome,String tipo,String valor) {
     return "const " + tipo + " " + nome + " " + getOperadorAtribuicao() + " " + valor;
   }

   public String getDeclaracaoVariavel(String nome,String tipo) {
     return tipo + " " + nome;
   }

   public String getDeclaracaoVariavel(String nome,String tipo,String valor) {
     return tipo + " " + nome + " " + getOperadorAtribuicao() + " " + valor;
   }

   /**
    * tamanho must be non-null because toString is called on it; ("v","int",5) gives int v[5].
    */
   public String getDeclaracaoVariavelArray(String nomeVariavel,String tipoVariavel,Integer tamanho) {
     return tipoVariavel + " " + nomeVariavel + "[" + tamanho.toString() + "]";
   }

   public String getComandoFor(String nomeVariavel,Integer inicio,Integer fim,Integer incremento) {
     String operadorIncremento = "";
     String comparacao = getOperadorComparacaoMenorIgual();
     // Only codes 1 and 2 give an operator; any other value leaves the step part as the bare
     // variable name. Counting down compares with ">=".
     switch(incremento.intValue()) {
       case 1: // decremento
            operadorIncremento = "--";
            comparacao = getOperadorComparacaoMaiorIgual();
            break;
       case 2: // incremento
            operadorIncremento = "++";
            break;
     }
     // Trace: ("i",0,9,2) gives for (i = 0; i <= 9; i++), and ("i",9,0,1) gives for (i = 9; i >=
     // 0; i--). Any other code, such as 0, gives for (i = 0; i <= 9; i), with the step left as the
     // bare name.
     return "for (" + nomeVariavel + " " + getOperadorAtribuicao() + " " + inicio.toString() +
            getIdentificadorFimLinhaComando() + " " +
            nomeVariavel + " " + comparacao + " " + fim.toString() +
            getIdentificadorFimLinhaComando() + " " + nomeVariavel + operadorIncremento + ")";
   }

   public String getComandoWhile(String condicao) {
     return "while (" + condicao + ")";
   }

   public String getComandoIfThen(String condicao,String comando) {
     return "if (" + condicao + ") " + comando;
   }

   public String getComandoIfThenElse(String condicao,String comandoThen,String comandoElse) {
     return "if (" + condicao + ") " + comandoThen + " else " + comandoElse;
   }

   public String getChamadaFuncao(String nome,String argumentos) {
     return nome + "(" + argumentos + ")";
   }

   /**
    * The expression is always parenthesised, so x+1 becomes return (x+1).
    */
   public String getRetornoFuncao(String expressao) {
     return "return (" + expressao + ")";
   }

   public String getIdentificadorInicioComentario() {
     return "/*";
   }

   public String getIdentificadorFimComentario() {
     return "*/";
   }

   public String getComentarioCodigoMetodo(String texto) {
     return getIdentificadorInicioComentario() + " " + texto + " " + getIdentificadorFimComentario();
   }

   /**
    * tipo must be non-null because compareTo is called on it. Only TIPOS indices 0 to 8 are
    * compared. Setting i to 9 ends the loop at the first match, and a name with no match is
    * returned unchanged, so class names pass through as types.
    */
   public String converteTipo(String tipo) {
     String resultado = tipo;
     for (int i = 0;i < 9;i++) {
       if (tipo.compareTo(TIPOS[i]) == 0) {
         resultado = TIPOS_C[i];
         i = 9;
       }
     }
     return resultado;
   }

   protected StringList getComentarioClasse(String texto,int recuo) {
     StringList list = new StringList();
     String espacos = "";
     for (int i = 0;i < recuo;i++) {
       espacos += " ";
     }
     list.addString(espacos + "/**");
     if (texto != null  &&  texto.length() > 0) {
       list.addString(espacos + " * " + texto);
     }
     else {
       list.addString(espacos + " * ");
     }
     list.addString(espacos + " */");
     return list;
   }

   /**
    * Example: unit Conta gives #include <Conta.h>; with the semicolon kept as written.
    */
   protected String getInicializacaoUnit(String nomeUnit) {
     return "#include <" + nomeUnit + ".h>;";
   }

   /**
    * Three fixed includes followed by a one-space spacer line.
    */
   protected StringList getBibliotecas() {
     StringList list = new StringList();
     list.addString("#include <string.h>;");
     list.addString("#include <stdlib.h>;");
     list.addString("#include <stdio.h>;");
     list.addString(" ");
     return list;
   }

   /**
    * visibilidade is not used. The opening brace is not emitted here; geraInterfaceClasse adds it
    * after the header. Example: Conta with superclass Base gives class Conta : Base.
    */
   protected StringList getCabecalhoClasse(String nome,String nomeSuperClasse,
                                           String visibilidade,String descricao) {
     StringList list = new StringList();
     list.addStrings(getComentarioClasse(descricao,0));
     if (nomeSuperClasse != "") {
       list.addString("class " + nome + " : " + nomeSuperClasse);
     }
     else {
       list.addString("class " + nome);
     }
     return list;
   }

   /**
    * visibilidade is ignored: placement in the private or protected section is decided by the
    * caller. The doc comment and the member line both use a four-space indent, and a spacer line
    * follows.
    */
   protected StringList getAtributo(String nome,String tipo,String visibilidade,String descricao) {
     StringList list = new StringList();
     list.addStrings(getComentarioClasse(descricao,4));
     list.addString("    " + tipo + " " + nome + getIdentificadorFimLinhaComando());
     list.addString(" ");
     return list;
   }

   /**
    * Capitalises only the first character: saldo becomes getSaldo. An empty name fails in
    * charAt(0), so attribute and association names must be non-empty.
    */
   protected StringList getInterfaceMetodoGetAtributo(String nome,String tipo) {
     StringList list = new StringList();
     String nomeMaiusculo = nome.toUpperCase().charAt(0) + nome.substring(1,nome.length());
     list.addString("    " + tipo + " get" + nomeMaiusculo + "(void)" + getIdentificadorFimLinhaComando());
     return list;
   }

   /**
    * Must produce the same name and type as getInterfaceMetodoGetAtributo so the definition
    * matches the declaration. Example: saldo, int, Conta gives int Conta::getSaldo(void) returning
    * saldo.
    */
   protected StringList getImplementacaoMetodoGetAtributo(String nome,String tipo,String nomeClasse) {
     StringList list = new StringList();
     String nomeMaiusculo = nome.toUpperCase().charAt(0) + nome.substring(1,nome.length());
     list.addString("//------------------------------------------------------------------------------");
     list.addStrings(getComentarioClasse("Obtem o valor do atributo " + nome + ".",0));
     list.addString(tipo + " " + nomeClasse + "::get" + nomeMaiusculo + "(void)");
     list.addString(getIdentificadorInicioBloco());
     list.addString("  return " + nome + getIdentificadorFimLinhaComando());
     list.addString(getIdentificadorFimBloco());
     list.addString(" ");
     return list;
   }

   /**
    * The parameter is always named Value, which the matching implementation assigns to the member.
    */
   protected StringList getInterfaceMetodoSetAtributo(String nome,String tipo) {
     StringList list = new StringList();
     String nomeMaiusculo = nome.toUpperCase().charAt(0) + nome.substring(1,nome.length());
     list.addString("    void set" + nomeMaiusculo + "(" + tipo + " Value)" + getIdentificadorFimLinhaComando());
     return list;
   }

   /**
    * Mirrors getImplementacaoMetodoSetAtributo's declaration: void Conta::setSaldo(int Value) with
    * body saldo = Value;.
    */
   protected StringList getImplementacaoMetodoSetAtributo(String nome,String tipo,String nomeClasse) {
     StringList list = new StringList();
     String nomeMaiusculo = nome.toUpperCase().charAt(0) + nome.substring(1,nome.length());
     list.addString("//------------------------------------------------------------------------------");
     list.addStrings(getComentarioClasse("Altera o valor do atributo " + nome + ".",0));
     list.addString("void " + nomeClasse + "::set" + nomeMaiusculo + "(" + tipo + " Value)");
     list.addString(getIdentificadorInicioBloco());
     list.addString("  " + nome + " = Value" + getIdentificadorFimLinhaComando());
     list.addString(getIdentificadorFimBloco());
     list.addString(" ");
     return list;
   }

   protected StringList getAssinaturaInterfaceConstrutor(String nomeClasse) {
     StringList list = new StringList();
     list.addString("    " + nomeClasse + "(void)" + getIdentificadorFimLinhaComando());
     return list;
   }

   /**
    * classesAssociadas must hold NoClasse elements; each one becomes a member named after the
    * class with its first letter lowered, for example Cliente becomes cliente. With a superclass
    * the body starts with an explicit base constructor call, followed by a spacer line only if
    * association assignments come after it. With neither a superclass nor associations a single
    * spacer line is the whole body.
    */
   protected StringList getImplementacaoConstrutor(String nomeClasse,String nomeSuperClasse,Vector classesAssociadas) {
     StringList list = new StringList();
     list.addString("//------------------------------------------------------------------------------");
     list.addStrings(getComentarioClasse("M\u00e9todo construtor da classe.",0));
     list.addString(nomeClasse + "::" + nomeClasse + "()");
     list.addString(getIdentificadorInicioBloco());
     if (!nomeSuperClasse.equals("")) {
       list.addString("  " + nomeSuperClasse + "::" + nomeSuperClasse + "()" +
                      getIdentificadorFimLinhaComando());
       if (classesAssociadas.size() > 0) {
         list.addString(" ");
       }
     }
     else {
       if (classesAssociadas.size() == 0) {
         list.addString(" ");
       }
     }
     // Every association member starts as the null value so the generated get returns a known
     // value before any set.
     for (int i = 0;i < classesAssociadas.size();i++) {
       String nome = ( (NoClasse) classesAssociadas.elementAt(i)).getNome();
       String nomeMinusculo = nome.toLowerCase().charAt(0) + nome.substring(1,nome.length());
       list.addString("  " + nomeMinusculo + " " + getOperadorAtribuicao() +
                      " " + getNulo() + getIdentificadorFimLinhaComando());
     }
     list.addString(getIdentificadorFimBloco());
     list.addString(" ");
     return list;
   }

   /**
    * The declaration has an empty parameter list, while getImplementacaoDestrutor defines it with
    * (void).
    */
   protected StringList getAssinaturaInterfaceDestrutor(String nomeClasse) {
     StringList list = new StringList();
     list.addString("    ~" + nomeClasse + "()" + getIdentificadorFimLinhaComando());
     return list;
   }

   /**
    * With a superclass, the base destructor is called explicitly as a statement in the body;
    * otherwise the body is one spacer line.
    */
   protected StringList getImplementacaoDestrutor(String nomeClasse,String nomeSuperClasse) {
     StringList list = new StringList();
     list.addString("//------------------------------------------------------------------------------");
     list.addStrings(getComentarioClasse("M\u00e9todo destrutor da classe.",0));
     list.addString(nomeClasse + "::~" + nomeClasse + "(void)");
     list.addString(getIdentificadorInicioBloco());
     if (!nomeSuperClasse.equals("")) {
       list.addString("  " + nomeSuperClasse + "::~" + nomeSuperClasse + "()" +
                      getIdentificadorFimLinhaComando());
     }
     else {
       list.addString(" ");
     }
     list.addString(getIdentificadorFimBloco());
     list.addString(" ");
     return list;
   }

   /**
    * Joins converted type and name for each parameter, putting ", " before every parameter after
    * the first. Two parameters a and b give "T1 a, T2 b", with T1 and T2 produced by converteTipo.
    * No parameters give an empty string.
    */
   protected String getParametros(Metodo metodo) {
     String resultado = "";
     Parametro[] parametros = metodo.getParametros();
     for (int i = 0;i < parametros.length;i++) {
       if (resultado != "") {
         resultado += ", ";
       }
       Parametro parametro = parametros[i];
       resultado += converteTipo(parametro.getTipo()) + " " + parametro.getNome();
     }
     return resultado;
   }

   /**
    * visibilidade and descricao are accepted but not written; the caller places the line in the
    * right section. Example: total, "int q", double gives     double total(int q);.
    */
   protected StringList getAssinaturaInterfaceMetodo(String nome,String parametros,String tipoRetorno,
                                                     String visibilidade,String descricao) {
     StringList list = new StringList();
     list.addString("    " + tipoRetorno + " " + nome + "(" + parametros + ")" + getIdentificadorFimLinhaComando());
     return list;
   }

   /**
    * The descricao becomes an unindented doc comment above a qualified header, such as double
    * Conta::total(int q). The body lines come from geraImplementacaoMetodo.
    */
   protected StringList getImplementacaoMetodo(String nome,String parametros,String tipoRetorno,
                                               String visibilidade,String descricao,String nomeClasse,String codigo) {
     StringList list = new StringList();
     list.addString("//------------------------------------------------------------------------------");
     list.addStrings(getComentarioClasse(descricao,0));
     list.addString(tipoRetorno + " " + nomeClasse + "::" + nome + "(" + parametros + ")");
     list.addString(getIdentificadorInicioBloco());
     list.addStrings(geraImplementacaoMetodo(codigo));
     list.addString(getIdentificadorFimBloco());
     list.addString(" ");
     return list;
   }

   /**
    * analisadorSintatico holds state between calls: converteCodigo must run first, and the three
    * lists read afterwards reflect only this codigo.
    */
   protected StringList geraImplementacaoMetodo(String codigo) {
     StringList list = new StringList();
     // Quebra o código em linhas
     analisadorSintatico.converteCodigo(quebraCodigoEmLinhas(codigo));
     list.addStrings(getCodigoIndentado(analisadorSintatico.getListaConstantes()));
     list.addStrings(getCodigoIndentado(analisadorSintatico.getListaVariaveis()));
     // A spacer line separates declarations from statements only when there was at least one
     // constant or variable.
     if ((list.count()) > 0) {
       list.addString(" ");
     }
     list.addStrings(getCodigoIndentado(analisadorSintatico.getListaComandos()));
     return list;
   }

   /**
    * Visibility code 0 goes to private, 2 to protected, and 1 (public) becomes a private member
    * with public get and set declarations. Attributes or methods with any other code are left out.
    * Each associated class is added as a private member typed by the class name, with public
    * accessors. Any exception is printed and the method returns null, so callers must handle a
    * null result.
    */
   public StringList geraInterfaceClasse(NoClasse classe) {
     StringList list = new StringList();
     StringList listaPrivada = new StringList();
     StringList listaProtegida = new StringList();
     StringList listaMetodosPrivados = new StringList();
     StringList listaMetodosProtegidos = new StringList();
     StringList listaPublica = new StringList();
     try {
       // Gera os atributos
       String nomeClasse = converteNomeClasse(classe.getNome());
       Atributo[] atributos = classe.getAtributos();
       for (int i = 0;i < atributos.length;i++) {
         Atributo atributo = atributos[i];
         String nome = atributo.getNome();
         String tipo = converteTipo(atributo.getTipo());
         String visibilidade = converteNivelAcesso(atributo.getVisibilidade());
         switch (atributo.getVisibilidade()) {
           case 0: // Atributo privado é sempre definido como privado
                listaPrivada.addStrings(getAtributo(nome,tipo,visibilidade,atributo.getDescricao()));
                break;
           case 1: // Atributo público é definido como privado com
                   // acessores de get e set na parte interface
                listaPrivada.addStrings(getAtributo(nome,tipo,"private",atributo.getDescricao()));
                listaPublica.addStrings(getInterfaceMetodoGetAtributo(nome,tipo));
                listaPublica.addStrings(getInterfaceMetodoSetAtributo(nome,tipo));
                break;
           case 2: // Atributo protegido permanece como tal
                listaProtegida.addStrings(getAtributo(nome,tipo,visibilidade,atributo.getDescricao()));
                break;
         }
       }
       // Gera as associacoes como atributos
       Vector classesAssociadas = getClassesAssociadas(classe);
       // Members and accessors are built in the same order as in geraImplementacaoClasse, so every
       // declaration here has a definition there.
       for (int i = 0;i < classesAssociadas.size();i++) {
         NoClasse classeAssociada = (NoClasse) classesAssociadas.elementAt(i);
         LigAssociacao ligacao = (LigAssociacao) classe.getLigacao(classeAssociada);
         String nome = classeAssociada.getNome();
         String nomeMinusculo = nome.toLowerCase().charAt(0) + nome.substring(1,nome.length());
         listaPrivada.addStrings(getAtributo(nomeMinusculo,nome,"private",
                                             "Atributo de associa\u00e7\u00e3o com a classe " + nome));
         listaPublica.addStrings(getInterfaceMetodoGetAtributo(nomeMinusculo,nome));
         listaPublica.addStrings(getInterfaceMetodoSetAtributo(nomeMinusculo,nome));
       }
       // Gera os métodos
       Metodo[] metodos = classe.getMetodos();
       for (int i = 0;i < metodos.length;i++) {
         Metodo metodo = metodos[i];
         String tipoRetorno = converteTipo(metodo.getTipoRetorno());
         String visibilidade = converteNivelAcesso(nivelAcessoMetodo(metodo));      
         switch (nivelAcessoMetodo(metodo)) {
                case 0: // Método privado é sempre definido como privado
                     listaMetodosPrivados.addStrings(getAssinaturaInterfaceMetodo(metodo.getNome(),getParametros(metodo),
                                                                                  tipoRetorno,visibilidade,metodo.getDescricao()));
                     break;
                case 1: // Método público é definido como público na parte
                        // interface
                     listaPublica.addStrings(getAssinaturaInterfaceMetodo(metodo.getNome(),getParametros(metodo),
                                                                          tipoRetorno,visibilidade,metodo.getDescricao()));
                     break;
                case 2: // Método protegido permanece como tal
                     listaMetodosProtegidos.addStrings(getAssinaturaInterfaceMetodo(metodo.getNome(),getParametros(metodo),
                                                                                    tipoRetorno,visibilidade,metodo.getDescricao()));
                     break;
         }
       }
       // Monta a declaração da classe
       list.addStrings(getCabecalhoClasse(nomeClasse,getNomeSuperClasse(classe),"public",classe.getDescricao()));
       list.addString(getIdentificadorInicioBloco());
       list.addString("  private:");
       list.addStrings(listaPrivada);
       // The spacer line is written only when the section has neither members nor methods, so an
       // empty section still shows one line under its label.
       if (listaMetodosPrivados.count() != 0) {
         list.addStrings(listaMetodosPrivados);
       }
       else {
         if (listaPrivada.count() == 0) {
           list.addString(" ");
         }
       }
       list.addString("  protected:");
       list.addStrings(listaProtegida);
       if (listaMetodosProtegidos.count() != 0) {
         list.addStrings(listaMetodosProtegidos);
       }
       else {
         if (listaProtegida.count() == 0) {
           list.addString(" ");
         }
       }
       list.addString("  public:");
       // Constructor and destructor are always declared public, and their definitions are always
       // produced by geraImplementacaoClasse.
       list.addStrings(getAssinaturaInterfaceConstrutor(nomeClasse));
       list.addStrings(getAssinaturaInterfaceDestrutor(nomeClasse));
       // A spacer separates the destructor from the accessors and public methods only when there
       // are any.
       if (listaPublica.count() != 0) {
         list.addString(" ");
       }
       list.addStrings(listaPublica);
       // The class declaration is closed as };.
       list.addString(getIdentificadorFimBloco() + getIdentificadorFimLinhaComando());
       list.addString(" ");
       return list;
     }
     catch (Exception e) {
       e.printStackTrace();
       return null;
     }
   }

   /**
    * Emits definitions in the order constructor, destructor, private methods, protected methods,
    * public methods. Accessors are added only for public attributes (code 1) and for associations,
    * matching the get and set methods geraInterfaceClasse declares. Failure is handled as in the
    * interface: the stack trace is printed and null returned.
    */
   public StringList geraImplementacaoClasse(NoClasse classe) {
     StringList list = new StringList();
     StringList listaMetodosPrivados = new StringList();
     StringList listaMetodosProtegidos = new StringList();
     StringList listaMetodosPublicos = new StringList();
     try {
       String nomeClasse = converteNomeClasse(classe.getNome());
       String nomeSuperClasse = getNomeSuperClasse(classe);
       // Gera os acessores dos atributos
       Atributo[] atributos = classe.getAtributos();
       for (int i = 0;i < atributos.length;i++) {
         Atributo atributo = atributos[i];
         String nome = atributo.getNome();
         String tipo = converteTipo(atributo.getTipo());
         String visibilidade = converteNivelAcesso(atributo.getVisibilidade());
         // Only public attributes have accessors; private and protected ones need no definitions
         // here.
         switch (atributo.getVisibilidade()) {
           case 1: // Atributo público é definido como privado com
                   // acessores de get e set na parte interface
                listaMetodosPublicos.addStrings(getImplementacaoMetodoGetAtributo(nome,tipo,nomeClasse));
                listaMetodosPublicos.addStrings(getImplementacaoMetodoSetAtributo(nome,tipo,nomeClasse));
                break;
         }
       }
       // Gera os acessores das associacoes como atributos
       Vector classesAssociadas = getClassesAssociadas(classe);
       for (int i = 0;i < classesAssociadas.size();i++) {
         NoClasse classeAssociada = (NoClasse) classesAssociadas.elementAt(i);
         String nome = classeAssociada.getNome();
         String nomeMinusculo = nome.toLowerCase().charAt(0) + nome.substring(1,nome.length());
         // Association accessors are added to the public list before the methods loop, so they
         // come before the public methods in the output.
         listaMetodosPublicos.addStrings(getImplementacaoMetodoGetAtributo(nomeMinusculo,nome,nomeClasse));
         listaMetodosPublicos.addStrings(getImplementacaoMetodoSetAtributo(nomeMinusculo,nome,nomeClasse));
       }
       // Gera os métodos
       Metodo[] metodos = classe.getMetodos();
       for (int i = 0;i < metodos.length;i++) {
         Metodo metodo = metodos[i];
         String tipoRetorno = converteTipo(metodo.getTipoRetorno());
         String visibilidade = converteNivelAcesso(nivelAcessoMetodo(metodo));
         switch (nivelAcessoMetodo(metodo)) {
                case 0: // Método privado é sempre definido como privado
                     listaMetodosPrivados.addStrings(getImplementacaoMetodo(metodo.getNome(),getParametros(metodo),
                                                                            tipoRetorno,visibilidade,metodo.getDescricao(),
                                                                            nomeClasse,metodo.getCodigo()));
                     break;
                case 1: // Método público é definido como público na parte
                        // interface
                     listaMetodosPublicos.addStrings(getImplementacaoMetodo(metodo.getNome(),getParametros(metodo),
                                                                            tipoRetorno,visibilidade,metodo.getDescricao(),
                                                                            nomeClasse,metodo.getCodigo()));
                     break;
                case 2: // Método protegido permanece como tal
                     listaMetodosProtegidos.addStrings(getImplementacaoMetodo(metodo.getNome(),getParametros(metodo),
                                                                              tipoRetorno,visibilidade,metodo.getDescricao(),
                                                                              nomeClasse,metodo.getCodigo()));
                     break;
         }
       }
       // classesAssociadas is passed so the constructor initialises the same association members
       // that the interface declared.
       list.addStrings(getImplementacaoConstrutor(nomeClasse,nomeSuperClasse,classesAssociadas));
       list.addStrings(getImplementacaoDestrutor(nomeClasse,nomeSuperClasse));
       list.addStrings(listaMetodosPrivados);
       list.addStrings(listaMetodosProtegidos);
       list.addStrings(listaMetodosPublicos);
       return list;
     }
     catch (Exception e) {
       e.printStackTrace();
       return null;
     }
   }

}
