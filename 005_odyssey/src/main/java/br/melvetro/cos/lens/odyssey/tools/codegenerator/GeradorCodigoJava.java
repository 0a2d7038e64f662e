package br.melvetro.cos.lens.odyssey.tools.codegenerator;

import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;

import java.util.Vector;

/**
 * Java back end of GeradorCodigo. Java keeps interface and implementation in one file, so every
 * method here that would produce an interface returns a single blank line, and all code comes from
 * geraImplementacaoClasse.
 */
public class GeradorCodigoJava extends GeradorCodigo {

  /**
   * Indexed in step with GeradorCodigo.TIPOS: entry i here is the Java name for entry i there, so
   * both arrays must keep the same order.
   */
  static String[] TIPOS_JAVA = { "byte", "short", "int", "long", "float", "double", "boolean", "char", "String", "void" };

  public GeradorCodigoJava() {
    super();
    // Sets the inherited indentation width to four for Java output.
    tabulacao = 4;
  }

  /**
   * Retorna os identificador de inicio de bloco (inicio de observação)
   * utilizado pela linguagem específica.
   * @return Identificador de inicio de bloco.
   */
  public String getIdentificadorInicioBloco() {
    return "{";
  }

  /**
   * Retorna os identificador de final de bloco (final de observação)
   * utilizado pela linguagem específica.
   * @return Identificador de fim de bloco.
   */
  public String getIdentificadorFimBloco() {
    return "}";
  }

  /**
   * Retorna os identificador de final de linha de comando utilizado
   * pela linguagem específica.
   * @return Identificador de fim de linha de comando.
   */
  public String getIdentificadorFimLinhaComando() {
    return ";";
  }

  /**
   * Retorna o operador de atribuição utilizado pela linguagem específica.
   * @return Operador de atribuição.
   */
  public String getOperadorAtribuicao() {
    return "=";
  }

  /**
   * Retorna o operador de comparação de igualdade utilizado pela
   * linguagem específica.
   * @return Operador de comparação de igualdade.
   */
  public String getOperadorComparacaoIgual() {
    return "==";
  }

  /**
   * Retorna o operador de comparação de diferença utilizado pela
   * linguagem específica.
   * @return Operador de comparação de diferença.
   */
  public String getOperadorComparacaoDiferente() {
    return "!=";
  }

  /**
   * Retorna o operador de comparação de maior utilizado pela linguagem
   * específica.
   * @return Operador de comparação de maior.
   */
  public String getOperadorComparacaoMaior() {
    return ">";
  }

  /**
   * Retorna o operador de comparação de menor utilizado pela
   * linguagem específica.
   * @return Operador de comparação de menor.
   */
  public String getOperadorComparacaoMenor() {
    return "<";
  }

  /**
   * Retorna o operador de comparação de maior ou igual utilizado pela
   * linguagem específica.
   * @return Operador de comparação de maior ou igual.
   */
  public String getOperadorComparacaoMaiorIgual() {
    return ">=";
  }

  /**
   * Retorna o operador de comparação de menor ou igual utilizado pela
   * linguagem específica.
   * @return Operador de comparação de menor ou igual.
   */
  public String getOperadorComparacaoMenorIgual() {
    return "<=";
  }

  /**
   * Retorna o operador lógico E utilizado pela linguagem específica.
   * @return Operador lógico E.
   */
  public String getOperadorLogicoAnd() {
    return "&&";
  }

  /**
   * Retorna o operador lógico OU utilizado pela linguagem específica.
   * @return Operador lógico OU.
   */
  public String getOperadorLogicoOr() {
    return "||";
  }

  /**
   * Retorna o operador lógico NÃO utilizado pela linguagem específica.
   * @return Operador lógico NÃO.
   */
  public String getOperadorLogicoNot() {
    return "!";
  }

  /**
   * Retorna o identificador de verdadeiro utilizado pela linguagem
   * específica.
   * @return Identificador de verdadeiro.
   */
  public String getIdentificadorVerdadeiro() {
    return "true";
  }

  /**
   * Retorna o identificador de valor falso utilizado pela linguagem
   * específica.
   * @return Identificador de valor falso.
   */
  public String getIdentificadorFalso() {
    return "false";
  }

  /**
   * Retorna o identificador nulo utilizado pela linguagem específica.
   * @return Identificador de valor nulo.
   */
  public String getNulo() {
    return "null";
  }

  /**
   * Delimita uma string dentro do padrão da linguagem específica.
   * @param texto Valor a ser delimitado.
   * @return Valor delimitado por definição da linguagem.
   */
  public String getString(String texto) {
    // The text is placed between the quotes unchanged, so callers must pass it already escaped.
    return "\""+texto+"\"";
  }

  /**
   * Declara uma constante com o formato definido pela linguagem
   * específica.
   * @param nome Nome da constante.
   * @param tipo Tipo da constante.
   * @param valor Valor da constante.
   * @return Declaração formatada padronizada por definição da linguagem.
   */
  public String getDeclaracaoConstante(String nome, String tipo, String valor) {
    // Example: ("MAX", "int", "10") gives "final int MAX = 10", with no trailing semicolon.
    return "final "+
      tipo+" "+
      nome+" "+
      getOperadorAtribuicao()+" "+
      valor;
    }

  /**
   * Declara uma variável com o formato definido pela linguagem
   * específica.
   * @param nome Nome da variável.
   * @param tipo Tipo da variável.
   * @return Declaração formatada padronizada por definição da linguagem.
   */
  public String getDeclaracaoVariavel(String nome, String tipo) {
    return tipo+" "+nome;
  }

  /**
   * Declara uma variável com atribuição de valor inicial com
   * o formato definido pela linguagem específica.
   * @param nome Nome da variável.
   * @param tipo Tipo da variável.
   * @param valor Valor da variável.
   * @return Declaração formatada padronizada por definição da linguagem.
   */
  public String getDeclaracaoVariavel(String nome, String tipo, String valor) {
    // Example: ("x", "int", "0") gives "int x = 0"; no semicolon is added here.
    return tipo+" "+nome+" "+getOperadorAtribuicao()+" "+valor;
  }

  /**
   * Declara um array com o formato definido pela linguagem específica.
   * @param nome Nome do array.
   * @param tipo Tipo do array.
   * @param tamanho Tamanho do array.
   * @return Vetor formatado padronizado por definição da linguagem.
   */
  public String getDeclaracaoVariavelArray(String nome, String tipo, Integer tamanho) {
    return tipo+"[] "+nome+" "+getOperadorAtribuicao()+" new "+tipo+"["+tamanho.toString()+"]";
  }

  /**
   * Define o formato do comando para (loop especial) utilizado pela linguagem.
   * @param variavel Nome da variável que controla o loop.
   * @param inicio Valor inicial da variável.
   * @param fim Valor limitador da variável.
   * @param incremento Valor de incremento para cada ciclo de comandos.
   * @return Comando especial formatado padronizado por definição da linguagem.
   */
  public String getComandoFor(
    String variavel,
    Integer inicio,
    Integer fim,
    Integer incremento
  ) {
    String operador = "";
    String comparacao = getOperadorComparacaoMenorIgual();
    switch (incremento.intValue() ) {
      case 1: { operador = "--"; comparacao = getOperadorComparacaoMaiorIgual(); break; }
      case 2: { operador = "++"; break; }
    }
    return "for "+
      "("+
      variavel+" "+getOperadorAtribuicao()+" "+inicio.toString()+getIdentificadorFimLinhaComando()+" "+
      variavel+" "+comparacao+" "+fim.toString()+getIdentificadorFimLinhaComando()+" "+
      variavel+operador+")";
  }

  /**
   * Define o formato do comando enquanto (loop) utilizado pela linguagem.
   * @param condicao Condição de parada do loop.
   * @return Comando de laço de repetição formatado padronizado
   * por definição da linguagem.
   */
  public String getComandoWhile(String condicao) {
    return "while ("+condicao+")";
  }

  /**
   * Define o formato do comando se (decisão) utilizado pela linguagem.
   * @param condicao Condição de decisão.
   * @param comando Comando a ser executado em caso de condição verdadeira.
   * @return Comando de decisão se formatado padronizado por definição da linguagem.
   */
  public String getComandoIfThen(String condicao, String comando) {
    // A single space separates the condition from the command; any braces must already be part of
    // comando.
    return "if ("+condicao+") "+comando;
  }

  /**
   * Define o formato do comando se (decisão) utilizado pela linguagem.
   * @param condicao Condição de decisão.
   * @param comandoThen Comando a ser executado em caso de condição verdadeira.
   * @param comandoElse Comando a ser executado em caso de condição falsa.
   * @return Comando de decisão se formatado padronizado por definição da linguagem.
   */
  public String getComandoIfThenElse(
    String condicao,
    String comandoThen,
    String comandoElse
  ) {
    return "if ("+condicao+") "+comandoThen+" else "+comandoElse;
  }

  /**
   * Define o formato do comando de chamada de função.
   * @param nome Nome da função.
   * @param parametros Lista de parâmetros passados para a função.
   * @return Chamada de função formatado padronizado por definição da linguagem.
   */
  public String getChamadaFuncao(String nome, String parametros) {
    return nome+"("+parametros+")";
  }

  /**
   * Define o formato do comando de retorno de função.
   * @param valor Valor retornado pela função.
   * @return Comando de retorno de função formatado padronizado por definição da linguagem.
   */
  public String getRetornoFuncao(String valor) {
    // Example: "x" gives "return (x)", with no semicolon.
    return "return ("+valor+")";
  }

  /**
   * Define o formato dos comandos de inicio de comentário do código.
   * para utilização genérica.
   * @return texto para início de comentário.
   */
  public String getIdentificadorInicioComentario() {
    return "/*";
  }

  /**
   * Define o formato dos comandos de fim de comentário do código.
   * para utilização genérica.
   * @return texto para fim de comentário.
   */
  public String getIdentificadorFimComentario() {
    return "*/";
  }

  /**
   * Gera um comentário cocatenando o delimitador de inicio de comentário,
   * o texto de comentário e o delimitador final definidos pela linguagem.
   * @param texto Comentário.
   * @return Texto formatado como comentário.
   */
  public String getComentarioCodigoMetodo(String texto) {
    return getIdentificadorInicioComentario()+
      " "+texto+" "+
      getIdentificadorFimComentario();
  }

  /**
   * Converte o tipo da variável utilizado na ferramenta de acordo
   * com a tradução padrão da linguagem.
   * @param tipo Tipo da variável.
   * @return Tipo equivalente (retorna o mesmo se não existir).
   */
  public String converteTipo(String tipo) {
    // Types not found in GeradorCodigo.TIPOS come back unchanged, so class names pass straight
    // through.
    String resultado = tipo;
    // Only the first nine entries are compared. Setting i to 9 stops the loop at the first match.
    // A null tipo throws NullPointerException from compareTo.
    for (int i = 0; i < 9; ++i) {
      if (tipo.compareTo(TIPOS[i]) == 0) {
        resultado = TIPOS_JAVA[i];
        i = 9;
      }
    }
    return resultado;
  }

  /**
   * Implementa o método virtual para geração do comentário da classe
   * de acordo com a sintaxe da linguagem.
   * @param texto Comentário a ser inserido.
   * @param indentacao Número de espaços para indentação do comentário.
   * @return Comentário da classe de acordo com a sintaxe da linguagem.
   */
  protected StringList getComentarioClasse(String texto, int indentacao) {
    StringList list = new StringList();
    String espacos = "";
    for (int n = 0; n < indentacao; ++n) {
      espacos += " ";
    }
    list.addString(espacos+"/**");
    // Null or empty text still yields a " * " line, so the block always has the same shape.
    if (texto != null && texto.length() > 0) {
      list.addString(espacos+" * "+texto);
    } else {
      list.addString(espacos+" * ");
    }
    list.addString(espacos+" */");
    return list;
  }

  /**
   * Implementa o método virtual para geração do comando inicial da
   * interface e implementação da classe para a linguagem utilizada.
   * @param nome Nome que será utilizado na declaração do pacote.
   * @return Comando de declaração do pacote.
   */
  protected String getInicializacaoUnit(String nome) {
    // Example: "br.x" gives "package br.x;".
    return "package "+nome+getIdentificadorFimLinhaComando();
  }

  /**
   * Método que gera as chamadas de bibliotecas a serem utilizadas
   * no código.
   * Implementa método virtual do geradorCodigo.
   * @return Lista de linhas contendo as chamadas para bibliotecas.
   */
  protected StringList getBibliotecas() {
    StringList list = new StringList();
    // Both wildcard imports are emitted for every class, whether they are used or not. The blank
    // line after them separates the imports from the class header.
    list.addString("import java.util.*"+getIdentificadorFimLinhaComando());
    list.addString("import java.io.*"+getIdentificadorFimLinhaComando());
    list.addString(" ");
    return list;
  }

  /**
   * Implementa o método virtual para geração da assinatura da classe
   * de acordo com a sintaxe da linguagem utilizada.
   * @param nome Nome da classe a ser criada.
   * @param superClasse Nome da superclasse (pai) da classe.
   * @param modificadores Modificadores de acesso para a definição da classe.
   * @param descricao Comentário sobre a classe.
   * @return Declaração do cabeçalho da classe de acordo com a sintaxe
   * da linguagem utilizada.
   */
  protected StringList getCabecalhoClasse(
    String nome,
    String superClasse,
    String modificadores,
    String descricao
  ) {
    // No opening brace is added here; geraImplementacaoClasse appends it after this header.
    StringList list = new StringList();
    list.addStrings(getComentarioClasse(descricao, 0));
    // An empty superClasse gives a class with no extends clause.
    if (superClasse != "") {
      list.addString(modificadores+" class "+nome+" extends "+superClasse);
    } else {
      list.addString(modificadores+" class "+nome);
    }
    return list;
  }

  /**
   * Implementa o método virtual para geração de um atributo da classe
   * de acordo com a sintaxe da linguagem utilizada.
   * @param nome Nome do atributo.
   * @param tipo Tipo do atributo.
   * @param modificador Modificadores de acesso para a definição do atributo.
   * @param descricao Comentário sobre o atributo.
   * @return Declaração do atributo de acordo com com a sintaxe
   * da linguagem utilizada, inclusive os comentários.
   */
  protected StringList getAtributo(
    String nome,
    String tipo,
    String modificador,
    String descricao
  ) {
    // Layout is three comment lines indented two spaces, then the declaration, then a blank line.
    // That trailing blank is what geraImplementacaoClasse removes from the last block before it
    // closes the class.
    StringList list = new StringList();
    list.addStrings(getComentarioClasse(descricao, 2));
    list.addString("  "+modificador+" "+tipo+" "+
      nome+getIdentificadorFimLinhaComando());
    list.addString(" ");
    return list;
  }

  /**
   * Em Java não há interface separada para o método get; retorna
   * apenas uma linha em branco.
   * @param nome Nome do atributo.
   * @param tipo Tipo do atributo.
   * @return Lista com uma linha em branco.
   */
  protected StringList getInterfaceMetodoGetAtributo(String nome, String tipo) {
    StringList list = new StringList();
    list.addString(" ");
    return list;
  }

  /**
   * Implementa método para geração da implementação do método de acesso
   * a atributos privados da classe (método get) de acordo com a
   * sintaxe da linguagem utilizada.
   * @param nome Nome do atributo.
   * @param tipo Tipo do atributo.
   * @param nomeClasse Nome da classe.
   * @return Comentário e implementação do método para implementação de uma classe
   * na sintaxe da linguagem utilizada.
   */
  protected StringList getImplementacaoMetodoGetAtributo(
    String nome,
    String tipo,
    String nomeClasse
  ) {
    StringList list = new StringList();
    // Example: "idade" gives "Idade", so the method is named getIdade. An empty name makes
    // charAt(0) throw StringIndexOutOfBoundsException. nomeClasse does not appear in the Java
    // output.
    String nomeCapitalizado = nome.toUpperCase().charAt(0)+nome.substring(1, nome.length());
    list.addStrings(getComentarioClasse("Retorna o valor do atributo "+nome+".", 2));
    list.addString("  public "+tipo+" get"+nomeCapitalizado+"()");
    list.addString("  "+getIdentificadorInicioBloco()+"");
    list.addString("    return "+nome+getIdentificadorFimLinhaComando());
    list.addString("  "+getIdentificadorFimBloco()+"");
    list.addString(" ");
    return list;
  }

  /**
   * Em Java não há interface separada para o método set; retorna
   * apenas uma linha em branco.
   * @param nome Nome do atributo.
   * @param tipo Tipo do atributo.
   * @return Lista com uma linha em branco.
   */
  protected StringList getInterfaceMetodoSetAtributo(String nome, String tipo) {
    StringList list = new StringList();
    list.addString(" ");
    return list;
  }

  /**
   * Implementa método para geração da implementação do método de acesso
   * a atributos privados da classe (método set) de acordo com a
   * sintaxe da linguagem utilizada.
   * @param nome Nome do atributo.
   * @param tipo Tipo do atributo.
   * @param nomeClasse Nome da classe.
   * @return Comentário e implementação do método para implementação de uma classe
   * na sintaxe da linguagem utilizada.
   */
  protected StringList getImplementacaoMetodoSetAtributo(
    String nome,
    String tipo,
    String nomeClasse
  ) {
    StringList list = new StringList();
    // Example: "idade" gives "setIdade(tipo value)". The parameter is always named value, and an
    // empty name throws StringIndexOutOfBoundsException.
    String nomeCapitalizado = nome.toUpperCase().charAt(0)+nome.substring(1, nome.length());
    list.addStrings(getComentarioClasse("Ajusta o valor do atributo "+nome+".", 2));
    list.addString("  public void set"+nomeCapitalizado+"("+tipo+" value)");
    list.addString("  "+getIdentificadorInicioBloco()+"");
    list.addString("    "+nome+" = value"+getIdentificadorFimLinhaComando());
    list.addString("  "+getIdentificadorFimBloco()+"");
    list.addString(" ");
    return list;
  }

  /**
   * Em Java não há interface separada para o construtor; retorna
   * apenas uma linha em branco.
   * @param nomeClasse Nome da classe.
   * @return Lista com uma linha em branco.
   */
  protected StringList getAssinaturaInterfaceConstrutor(String nomeClasse) {
    StringList list = new StringList();
    list.addString(" ");
    return list;
  }

  /**
   * Implementa método para geração do código do método construtor da
   * classe (implementação) de acordo com a sintaxe da linguagem utilizada.
   * @param nomeClasse Nome da classe.
   * @param nomeSuperClasse Nome da superclasse (pai) da classe.
   * @param associadas Vetor contendo as classes associadas.
   * @return Lista de linhas com a definição ou os comentários.
   */
  protected StringList getImplementacaoConstrutor(
    String nomeClasse,
    String nomeSuperClasse,
    Vector associadas
  ) {
    // The field names set to null here must match the association fields declared in
    // geraImplementacaoClasse, which lowercase the first letter in the same way. A null
    // nomeSuperClasse throws NullPointerException.
    StringList list = new StringList();
    list.addStrings(getComentarioClasse("Método construtor da classe.", 2));
    list.addString("  public "+nomeClasse+"()");
    list.addString("  "+getIdentificadorInicioBloco()+"");
    // With a superclass, super() comes first and a blank line separates it from the null
    // assignments. With neither a superclass nor associations, one blank line keeps the body from
    // being empty.
    if (!nomeSuperClasse.equals("") ) {
      list.addString("    super()"+getIdentificadorFimLinhaComando());
      if (associadas.size() > 0) {
        list.addString(" ");
      }
    } else {
      if (associadas.size() == 0) {
        list.addString(" ");
      }
    }
    for (int i = 0; i < associadas.size(); ++i) {
      String nomeAssociada = ((NoClasse)associadas.elementAt(i)).getNome();
      // Example: the associated class "Pedido" gives "pedido = null;". An empty class name throws
      // StringIndexOutOfBoundsException.
      String atributo = nomeAssociada.toLowerCase().charAt(0)+nomeAssociada.substring(1, nomeAssociada.length());
      list.addString("    "+atributo+" "+getOperadorAtribuicao()+" "+getNulo()+getIdentificadorFimLinhaComando());
    }
    list.addString("  "+getIdentificadorFimBloco()+"");
    list.addString(" ");
    return list;
  }

  /**
   * Em Java não há destrutor; retorna apenas uma linha em branco.
   * @param nomeClasse Nome da classe.
   * @return Lista com uma linha em branco.
   */
  protected StringList getAssinaturaInterfaceDestrutor(String nomeClasse) {
    StringList list = new StringList();
    list.addString(" ");
    return list;
  }

  /**
   * Em Java não há destrutor; retorna apenas uma linha em branco.
   * @param nomeClasse Nome da classe.
   * @param nomeSuperClasse Nome da superclasse (pai) da classe.
   * @return Lista com uma linha em branco.
   */
  protected StringList getImplementacaoDestrutor(
    String nomeClasse,
    String nomeSuperClasse
  ) {
    StringList list = new StringList();
    list.addString(" ");
    return list;
  }

  /**
   * Gera uma string contendo os parâmetros de definição de um
   * método, incluindo seus tipos.
   * @param metodo Método que possui os parâmetros.
   * @return String contendo os parâmetros do método.
   */
  protected String getParametros(Metodo metodo) {
    // Example: parameters a and b whose types are already Java names give "int a, String b". A
    // method with no parameters gives an empty string.
    String resultado = "";
    Parametro[] parametros = metodo.getParametros();
    for (int i = 0; i < parametros.length; ++i) {
      // The separator goes only before the second and later parameters.
      if (resultado != "") {
        resultado += ", ";
      }
      Parametro parametro = parametros[i];
      resultado += converteTipo(parametro.getTipo())+" "+parametro.getNome();
    }
    return resultado;
  }

  /**
   * Em Java não há interface separada para os métodos; retorna
   * apenas uma linha em branco.
   * @param nome Nome do método.
   * @param parametros Descrição dos parâmetros do método.
   * @param tipoRetorno Tipo de retorno do método.
   * @param modificador Modificadores de acesso para a definição do método.
   * @param descricao Comentário sobre o método.
   * @return Lista com uma linha em branco.
   */
  protected StringList getAssinaturaInterfaceMetodo(
    String nome,
    String parametros,
    String tipoRetorno,
    String modificador,
    String descricao
  ) {
    StringList list = new StringList();
    list.addString(" ");
    return list;
  }

  /**
   * Implementa método para geração da implementação de um método dentro de
   * uma classe de acordo com a sintaxe da linguagem utilizada.
   * @param nome Nome do método.
   * @param parametros Descrição dos parâmetros do método.
   * @param tipoRetorno Tipo de retorno do método.
   * @param modificador Modificadores de acesso para a definição do método.
   * @param descricao Comentário sobre o método
   * @param nomeClasse Nome da classe.
   * @param codigo Código do método.
   * @return Comentário e implementação (código) do método para implementação
   * de uma classe na sintaxe da linguagem utilizada.
   */
  protected StringList getImplementacaoMetodo(
    String nome,
    String parametros,
    String tipoRetorno,
    String modificador,
    String descricao,
    String nomeClasse,
    String codigo
  ) {
    // descricao becomes a javadoc block indented two spaces. The body lines come indented from
    // geraImplementacaoMetodo.
    StringList list = new StringList();
    list.addStrings(getComentarioClasse(descricao, 2));
    list.addString("  "+modificador+" "+tipoRetorno+" "+nome+"("+parametros+")");
    list.addString("  "+getIdentificadorInicioBloco()+"");
    list.addStrings( geraImplementacaoMetodo(codigo));
    list.addString("  "+getIdentificadorFimBloco()+"");
    list.addString(" ");
    return list;
  }

  /**
   * Realiza a tranferência do código declarado no modelo para a
   * ferramenta gerando o código em comandos e variáveis da
   * linguagem procurada.
   * Implementa método virtual abstrato definido no GeradorCodigo.
   * @param codigo Código declarado (formato da ferramenta).
   * @return Lista de linhas contendo o código convertido para a
   * linguagem procurada.
   */
  protected StringList geraImplementacaoMetodo(String codigo) {
    StringList list = new StringList();
    // converteCodigo must run first, because the three lists read below are the ones it leaves in
    // analisadorSintatico.
    analisadorSintatico.converteCodigo(quebraCodigoEmLinhas(codigo));
    list.addStrings( getCodigoIndentado(analisadorSintatico.getListaConstantes()));
    list.addStrings( getCodigoIndentado(analisadorSintatico.getListaVariaveis()));
    // The blank line between declarations and commands appears only if at least one constant or
    // variable line was produced.
    if (list.count() > 0) {
      list.addString(" ");
    }
    list.addStrings( getCodigoIndentado(analisadorSintatico.getListaComandos()));
    return list;
  }

  /**
   * Em Java a interface e a implementação aparecem em um arquivo único,
   * gerado por geraImplementacaoClasse; retorna apenas uma linha em branco.
   * Implementa método virtual abstrato de GeradorCodigo.
   * @param classe Modelo da classe a ser gerada.
   * @return Lista com uma linha em branco.
   */
  public StringList geraInterfaceClasse(NoClasse classe) {
    StringList list = new StringList();
    list.addString(" ");
    return list;
  }

  /**
   * Método que gera o código de uma classe em Java. A interface e
   * a implementação aparecem em um arquivo único.
   * Implementa método virtual abstrato de GeradorCodigo.
   * @param classe Modelo da classe a ser gerada.
   * @return Lista de linhas especificando a interface e a
   * implementação da classe em código Java, ou null em caso de erro.
   */
  public StringList geraImplementacaoClasse(NoClasse classe) {
    // Sections are collected separately so the body comes out in a fixed order whatever the model
    // order is. The order is: fields of visibility 0 and 1 plus association fields, fields of
    // visibility 2, the constructor, methods of visibility 0, methods of visibility 2, then
    // get/set pairs and methods of visibility 1.
    StringList list = new StringList();    StringList listaAtributos = new StringList();
    StringList listaAtributosProtegidos = new StringList();
    StringList listaMetodosPadrao = new StringList();
    StringList listaMetodosProtegidos = new StringList();
    StringList listaAcessoresEPrivados = new StringList();
    // Any exception raised while building, such as one from an empty attribute or association
    // name, is printed, and null is returned instead of a partial class.
    try {
      String nomeClasseConvertido = converteNomeClasse(classe.getNome());
      String nomeSuperClasse = getNomeSuperClasse(classe);
      list.addStrings(getCabecalhoClasse(
        nomeClasseConvertido,
        nomeSuperClasse,
        "public",
        classe.getDescricao() ) );
      list.addString(getIdentificadorInicioBloco());
      Atributo[] atributos = classe.getAtributos();
      for (int i = 0; i < atributos.length; ++i) {
        Atributo atributo = atributos[i];
        String nome = atributo.getNome();
        String tipo = converteTipo(atributo.getTipo());
        String modificador = converteNivelAcesso(atributo.getVisibilidade());
        // Visibility 1 always declares the field private and adds a get and set pair. Values other
        // than 0, 1 and 2 emit nothing for the attribute.
        switch (atributo.getVisibilidade()) {
          case 0: {
            listaAtributos.addStrings(
              getAtributo(
                nome,
                tipo,
                modificador,
                atributo.getDescricao() ) );
            break;
          } case 1: {
            listaAtributos.addStrings(
              getAtributo(
                nome,
                tipo,
                "private",
                atributo.getDescricao() ) );
            listaAcessoresEPrivados.addStrings(
              getImplementacaoMetodoGetAtributo(nome, tipo, nomeClasseConvertido) );
            listaAcessoresEPrivados.addStrings(
              getImplementacaoMetodoSetAtributo(nome, tipo, nomeClasseConvertido) );
            break;
          } case 2: {
            listaAtributosProtegidos.addStrings(
              getAtributo(nome, tipo, modificador, atributo.getDescricao()) );
            break;
          }
        }
      }
      // Each associated class becomes a private field named after it with the first letter
      // lowercased, plus a get and set pair. The constructor below sets these same names to null.
      Vector classesAssociadas = getClassesAssociadas(classe);
      for (int i = 0; i < classesAssociadas.size(); ++i) {
        String nome = ((NoClasse)classesAssociadas.elementAt(i)).getNome();
        String nomeAtributo = nome.toLowerCase().charAt(0)+nome.substring(1, nome.length());
        listaAtributos.addStrings(
          getAtributo(
            nomeAtributo,
            nome,
            "private",
            "Atributo de associação com a classe "+nome) );
        listaAcessoresEPrivados.addStrings(
          getImplementacaoMetodoGetAtributo(nomeAtributo, nome, nomeClasseConvertido) );
        listaAcessoresEPrivados.addStrings(
          getImplementacaoMetodoSetAtributo(nomeAtributo, nome, nomeClasseConvertido) );
      }
      Metodo[] metodos = classe.getMetodos();
      for (int i = 0; i < metodos.length; ++i) {
        Metodo metodo = metodos[i];
        String tipoRetorno = converteTipo(metodo.getTipoRetorno());
        String modificador = converteNivelAcesso(nivelAcessoMetodo(metodo));

        // Methods whose visibility is not 0, 1 or 2 are left out of the output.
        switch (metodo.getVisibilidade() ) {
          case 0: {
            listaMetodosPadrao.addStrings(
              getImplementacaoMetodo(
                metodo.getNome(),
                getParametros(metodo),
                tipoRetorno,
                modificador,
                metodo.getDescricao(),
                nomeClasseConvertido,
                metodo.getCodigo() ) );
            break;
          } case 1: {
            listaAcessoresEPrivados.addStrings(
              getImplementacaoMetodo(
                metodo.getNome(),
                getParametros(metodo),
                tipoRetorno,
                modificador,
                metodo.getDescricao(),
                nomeClasseConvertido,
                metodo.getCodigo() ) );

            break;
          } case 2: {
            listaMetodosProtegidos.addStrings(
              getImplementacaoMetodo(
                metodo.getNome(),
                getParametros(metodo),
                tipoRetorno,
                modificador,
                metodo.getDescricao(),
                nomeClasseConvertido,
                metodo.getCodigo() ) );
            break;
          }
        }
      }
      list.addStrings(listaAtributos);
      list.addStrings(listaAtributosProtegidos);
      list.addStrings(getImplementacaoConstrutor(
        nomeClasseConvertido,
        nomeSuperClasse,
        classesAssociadas ) );
      list.addStrings(listaMetodosPadrao);
      list.addStrings(listaMetodosProtegidos);
      list.addStrings(listaAcessoresEPrivados);
      // Every block ends with a blank line, and the constructor is always present, so the last
      // element is always blank. Dropping it puts the closing brace right after the last member.
      list.remove(list.count()-1);
      list.addString(getIdentificadorFimBloco());
      return list;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
