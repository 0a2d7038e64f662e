/*
 * Turns a class model (NoClasse with its attributes, methods and associated classes) into Delphi
 * source lines, supplying the Delphi tokens and templates that the GeradorCodigo base works with.
 * geraInterfaceClasse sorts fields, getter/setter declarations and method signatures into private,
 * protected and public lists and writes them under the class header. geraImplementacaoClasse emits
 * the matching bodies: constructor, destructor, then private, protected and public methods,
 * closing the unit with "end.". Method bodies go through the inherited analisadorSintatico, whose
 * converteCodigo call must come before its constant, variable and command lists are read. Both
 * generate methods print any exception and return null.
 */
package br.melvetro.cos.lens.odyssey.tools.codegenerator;

import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;

import java.util.Vector;

/**
 * Gerador de código delphi
 */

public class GeradorCodigoDelphi extends GeradorCodigo {
    /**
     * Sets the inherited tabulacao to 2 after the base constructor has run, so this value replaces
     * whatever the base assigned.
     */
    public GeradorCodigoDelphi() {
        super();
        this.tabulacao = 2;
    }
	
    /**
     * Identificadores do Delphi
     */
    @Override
    public String getIdentificadorInicioBloco() { return "begin"; }
    /**
     * Routine templates append ";" to this token to get "end;", while geraImplementacaoClasse
     * appends "." to close the unit.
     */
    @Override
    public String getIdentificadorFimBloco() { return "end"; }
    /**
     * Almost every template here appends this terminator, including the constructor and destructor
     * declarations, where it also separates the virtual or override directive from the signature.
     */
    @Override
    public String getIdentificadorFimLinhaComando() { return ";"; }

    /**
     * Operadores do Delphi
     */
    @Override
    public String getOperadorAtribuicao() { return ":="; }
    /**
     * Delphi keeps comparison "=" apart from assignment ":=", so a template must pick the right
     * getter rather than reuse one for the other.
     */
    @Override
    public String getOperadorComparacaoIgual() { return "="; }
    /**
     * Delphi writes inequality as "<>", not "!=".
     */
    @Override
    public String getOperadorComparacaoDiferente() { return "<>"; }
    @Override
    public String getOperadorComparacaoMaior() { return ">"; }
    @Override
    public String getOperadorComparacaoMenor() { return "<"; }
    @Override
    public String getOperadorComparacaoMaiorIgual() { return ">="; }
    @Override
    public String getOperadorComparacaoMenorIgual() { return "<="; }
	
    // Operadores lógicos
    @Override
    public String getOperadorLogicoAnd() { return "and"; }
    @Override
    public String getOperadorLogicoOr() { return "or"; }
    @Override
    public String getOperadorLogicoNot() { return "not"; }
	
    // Descritores Verdadeiro/Falso
    @Override
    public String getIdentificadorVerdadeiro() { return "True"; }
    /**
     * These are the Boolean literals emitted wherever the base needs a true or false value.
     */
    @Override
    public String getIdentificadorFalso() { return "False"; }
	
    // Representação de nulo em Delphi
    @Override
    public String getNulo() { return "nil"; }
	
    // Cadeia de caracteres
    @Override
    public String getString(String texto) { return "'" + texto + "'"; }

    // Declaração de constante
    @Override
    public String getDeclaracaoConstante(String nome, String tipo, String valorInicial) {
        // The tipo argument is dropped because an untyped Delphi constant is written as name =
        // value, e.g. ("Max", "Integer", "10") gives "Max = 10"; no terminator is added here.
        return nome + " = " + valorInicial;
    }
	
    // Declara uma variável durante a implementação
    @Override
    public String getDeclaracaoVariavel(String nome, String tipo) {
        // Produces the "name: type" form used inside var sections, e.g. ("i", "Integer") gives "i:
        // Integer"; the caller adds any ";".
        return nome + ": " + tipo;
    }

    // Declara uma variável durante a implementação; o valor inicial é ignorado
    @Override
    public String getDeclaracaoVariavel(String nome, String tipo, String valorInicial) {
        // Delegates to the two-argument form, so valorInicial has no effect: ("x", "Integer", "5")
        // still gives "x: Integer".
        return getDeclaracaoVariavel(nome, tipo);
    }

    // Declara um array de variáveis durante a implementação
    @Override
    public String getDeclaracaoVariavelArray(String nome, String tipo, Integer tamanho) {
        // Arrays start at index 1, so tamanho 5 gives "v: array[1..5] of Integer"; tamanho must be
        // non-null because toString is called on it.
        return nome + ": array[1.." + tamanho.toString() + "] of " + tipo;
    }
	
    // Comando "for..do" padrão do Delphi
    @Override
    public String getComandoFor(String variavel, Integer inicio, Integer fim, Integer sentido) {
        String sentidoTexto = " ";
		
        // sentido 1 counts down and sentido 2 counts up, e.g. ("i", 10, 1, 1) gives "for i := 10
        // downto 1 do"; inicio and fim must be non-null for their toString calls.
        switch (sentido) {
            case 1: sentidoTexto = " downto "; break;
            case 2: sentidoTexto = " to "; break;
        }
        return "for " + variavel + " " + getOperadorAtribuicao() + " " + inicio.toString() + sentidoTexto + fim.toString() + " do";
    }
	
    // Comando "while..do" padrão do Delphi
    @Override
    public String getComandoWhile(String condicao) {
        // Only the loop header is built; the caller supplies the statement or begin/end block that
        // follows "do".
        return "while " + condicao + " do";
    }
	
    // Comando "if..then" padrão do Delphi
    @Override
    public String getComandoIfThen(String condicao, String comando) {
        // No terminator is added, so the caller decides whether the statement ends with ";".
        return "if " + condicao + " then " + comando;
    }
	
    // Comando "if..then..else" padrão do Delphi
    @Override
    public String getComandoIfThenElse(String condicao, String comandoThen, String comandoElse) {
        // comandoThen is placed directly before "else", and Delphi rejects a ";" in that position,
        // so comandoThen must be passed without a trailing terminator.
        return "if " + condicao + " then  " + comandoThen + " else " + comandoElse;
    }
	
    // Chamada de uma função
    @Override
    public String getChamadaFuncao(String nome, String argumentos) {
        // argumentos arrives as one preformatted string; an empty string gives "nome()".
        return nome + "(" + argumentos + ")";
    }
	
    // Instrução de retorno de valor de função
    @Override
    public String getRetornoFuncao(String valor) {
        // The value goes into Delphi's implicit Result variable, e.g. "Result := x"; this
        // assignment does not leave the routine, so statements after it still run.
        return "Result " + getOperadorAtribuicao() + " " + valor;
    }	

    // Identificadores de comentário no código das funções
    @Override
    public String getIdentificadorInicioComentario() { return "{"; }
    /**
     * Curly braces are Delphi's block comment delimiters; getComentarioCodigoMetodo and
     * getComentarioClasse both rely on them.
     */
    @Override
    public String getIdentificadorFimComentario() { return "}"; }

    @Override
    public String getComentarioCodigoMetodo(String texto) {
        // The text is wrapped with no padding, so "calcula saldo" becomes "{calcula saldo}".
        return getIdentificadorInicioComentario() + texto + getIdentificadorFimComentario();
    }

    /**
     * Realiza um mapeamento de tipos
     */
    @Override
    public String converteTipo(String tipo) {
        // Type names pass through unchanged, so the model must already hold Delphi type names such
        // as Integer or String for the output to compile.
        return tipo;
    }

    /**
     * Concatena o identificador T (classe) ao nome da classe
     */
    @Override
    protected String converteNomeClasse(String nome) {
        // Delphi class names carry a T prefix, so a base result of "Conta" becomes "TConta"; every
        // header and method prefix built from nomeClasse depends on this.
        return "T" + super.converteNomeClasse(nome);
    }

    /**
     * Monta o comentário da classe
     */
    @Override
    protected StringList getComentarioClasse(String texto, int recuo) {
        StringList lista = new StringList();
        String recuoStr = "";

        // Builds the indent one space per unit of recuo, e.g. recuo 4 with "Saldo" gives "
        // {Saldo}".
        for (int i = 0; i < recuo; i++) recuoStr += " ";

        // A null or empty texto still yields "{}" so every member keeps exactly one comment line
        // above it.
        if (texto != null && texto.length() > 0) {
            lista.addString(recuoStr + "{" + texto + "}");
        } else {
            lista.addString(recuoStr + "{}");
        }
        return lista;
    }

    /**
     * Monta a inicialização da unit
     */
    @Override
    protected String getInicializacaoUnit(String nome) {
        // e.g. "Banco" gives "unit Banco;".
        return "unit " + nome + getIdentificadorFimLinhaComando();
    }

    /**
     * Lista de bibliotecas a serem incluídas
     */
    @Override
    protected StringList getBibliotecas() {
        StringList lista = new StringList();
		
        lista.addString("uses");
        // The uses clause is fixed and the same for every class; the trailing blank line separates
        // it from whatever the caller writes next.
        lista.addString("  Windows, Messages, SysUtils, Classes, Dialogs" + getIdentificadorFimLinhaComando());
        lista.addString(" ");
		
        return lista;
    }

    /**
     * Monta o cabeçalho da classe
     */
    @Override
    protected StringList getCabecalhoClasse(String nomeClasse, String nomeSuperClasse, String visibilidade, String descricao) {
        StringList lista = new StringList();

        // The description is indented two spaces so it lines up with the class line under "type".
        lista.addStrings(getComentarioClasse(descricao, 2));
        if (nomeSuperClasse != "") {
            // e.g. ("TConta", "TBase") gives "  TConta = class(TBase)".
            lista.addString("  " + nomeClasse + " = class(" + nomeSuperClasse + ")");
        } else {
            lista.addString("  " + nomeClasse + " = class(TObject)");
        }
        return lista;
    }

    /**
    * Monta a assinatura do atributo
    */
    @Override
    protected StringList getAtributo(String nome, String tipo, String visibilidade, String descricao) {
        StringList lista = new StringList();

        // visibilidade is not used here; the caller decides the section by choosing which list
        // receives these lines.
        lista.addStrings(getComentarioClasse(descricao, 4));
        // Fields get an F prefix and a four-space indent, e.g. ("Saldo", "Double") gives "
        // FSaldo: Double;"; getters, setters and the constructor all build the same F name and
        // must keep matching it.
        lista.addString("    " + "F"+nome + ": " + tipo + getIdentificadorFimLinhaComando());
        lista.addString(" ");
        return lista;
    }

    /**
     * Monta a assinatura do método getter de um atributo
     */
    @Override
    protected StringList getInterfaceMetodoGetAtributo(String nome, String tipo) {
        StringList lista = new StringList();

        // Declared as a parameterless function, e.g. "    function GetSaldo: Double;"; the name
        // and type must match getImplementacaoMetodoGetAtributo so Delphi pairs the declaration
        // with its body.
        lista.addString("    function Get"+nome + ": " + tipo + getIdentificadorFimLinhaComando());
        return lista;
    }

    /**
     * Monta a implementação do método getter de um atributo
     */
    @Override
    protected StringList getImplementacaoMetodoGetAtributo(String nome, String tipo, String nomeClasse) {
        StringList lista = new StringList();

        lista.addString("{------------------------------------------------------------------------------}");
        lista.addStrings(getComentarioClasse("Obtem o valor do atributo " + nome + ".", 0));
        // nomeClasse must already carry the T prefix, giving e.g. "function TConta.GetSaldo:
        // Double;" followed by a body that returns the F field.
        lista.addString("function " + nomeClasse + ".Get"+nome + ": " + tipo + getIdentificadorFimLinhaComando());
        lista.addString(getIdentificadorInicioBloco());
        lista.addString("  Result := F" + nome + getIdentificadorFimLinhaComando());
        lista.addString(getIdentificadorFimBloco() + getIdentificadorFimLinhaComando());
        lista.addString(" ");
        return lista;
    }

    /**
     * Monta a interface do método setter de um atributo
     */
    @Override
    protected StringList getInterfaceMetodoSetAtributo(String nome, String tipo) {
        StringList lista = new StringList();

        // The setter takes a single parameter named Value, e.g. "    procedure SetSaldo(Value:
        // Double);".
        lista.addString("    procedure Set"+nome + "(Value: " + tipo + ")" + getIdentificadorFimLinhaComando());
        return lista;
    }

    /**
     * Monta a implementação do método setter de um atributo
     */
    @Override
    protected StringList getImplementacaoMetodoSetAtributo(String nome, String tipo, String nomeClasse) {
        StringList lista = new StringList();

        lista.addString("{------------------------------------------------------------------------------}");
        lista.addStrings(getComentarioClasse("Altera o valor do atributo " + nome + ".", 0));
        lista.addString("procedure " + nomeClasse + ".Set"+nome + "(Value: " + tipo + ")" + getIdentificadorFimLinhaComando());
        lista.addString(getIdentificadorInicioBloco());
        // Writes Value into the F field, which only compiles if getAtributo declared that field
        // with the same nome.
        lista.addString("  F" + nome + " := Value" + getIdentificadorFimLinhaComando());
        lista.addString(getIdentificadorFimBloco() + getIdentificadorFimLinhaComando());
        lista.addString(" ");
        return lista;
    }


    /**
     * Monta a assinatura do construtor da classe
     */
    @Override
    protected StringList getAssinaturaInterfaceConstrutor(String nomeClasse) {
        StringList lista = new StringList();

        // Produces "    constructor Create; virtual;", a parameterless constructor that
        // descendants can override.
        lista.addString("    constructor Create" + getIdentificadorFimLinhaComando() + " virtual" + getIdentificadorFimLinhaComando());
        return lista;
    }

    /**
     * Monta a implementação do construtor da classe
     */
    @Override
    protected StringList getImplementacaoConstrutor(String nomeClasse, String nomeSuperClasse, Vector classesAssociadas) {
        StringList listaImplementacao = new StringList();

        listaImplementacao.addString("{------------------------------------------------------------------------------}");
        listaImplementacao.addStrings(getComentarioClasse("Método construtor da classe.", 0));
        listaImplementacao.addString("constructor " + nomeClasse + ".Create" + getIdentificadorFimLinhaComando());
        listaImplementacao.addString(getIdentificadorInicioBloco());
        // With a superclass name, inherited Create comes first and a blank line separates it from
        // any nil initialisations; with none and no associations, a blank line is the whole body;
        // with none but associations, only the nil lines appear.
        if (!nomeSuperClasse.equals("")) {
            listaImplementacao.addString("  inherited Create" + getIdentificadorFimLinhaComando());
            if (classesAssociadas.size() > 0) {
                listaImplementacao.addString(" ");
            }
        } else {
            if (classesAssociadas.size() == 0) {
                listaImplementacao.addString(" ");
            }

        }
        for (int i=0; i<classesAssociadas.size(); i++) {
            NoClasse classeAssociada = (NoClasse) classesAssociadas.elementAt(i);
            String nome = "T" + classeAssociada.getNome();
            // The field name is the "T"-prefixed class name without its first character, e.g.
            // "Conta" gives "FConta := nil;". Every associated class gets one such nil
            // initialisation, in Vector order.
            String nomeAtributo = nome.substring(1,nome.length());

            listaImplementacao.addString("  F" + nomeAtributo + " " + getOperadorAtribuicao() + " " + getNulo() + getIdentificadorFimLinhaComando());
        }
        listaImplementacao.addString(getIdentificadorFimBloco() + getIdentificadorFimLinhaComando());
        listaImplementacao.addString(" ");
        return listaImplementacao;
    }

    /**
     * Monta a assinatura do destrutor da classe
     */
    @Override
    protected StringList getAssinaturaInterfaceDestrutor(String nomeClasse) {
        StringList lista = new StringList();

        // Destroy is virtual in TObject, so the declaration uses override; together with the
        // body's inherited call this keeps the base cleanup running.
        lista.addString("    destructor Destroy" + getIdentificadorFimLinhaComando() + " override" + getIdentificadorFimLinhaComando());
        return lista;
    }

    /**
     * Monta a implementação do destrutor da classe
     */
    @Override
    protected StringList getImplementacaoDestrutor(String nomeClasse, String nomeSuperClasse) {
        StringList listaImplementacao = new StringList();

        listaImplementacao.addString("{------------------------------------------------------------------------------}");
        listaImplementacao.addStrings(getComentarioClasse("Método destrutor da classe.", 0));
        listaImplementacao.addString("destructor " + nomeClasse + ".Destroy" + getIdentificadorFimLinhaComando());
        listaImplementacao.addString(getIdentificadorInicioBloco());
        // inherited Destroy is written whatever nomeSuperClasse holds, since every generated class
        // descends at least from TObject.
        listaImplementacao.addString("  inherited Destroy" + getIdentificadorFimLinhaComando());
        listaImplementacao.addString(getIdentificadorFimBloco() + getIdentificadorFimLinhaComando());
        listaImplementacao.addString(" ");
        return listaImplementacao;
    }

    /**
     * Monta a lista de parâmetros de um método
     */
    @Override
    protected String getParametros(Metodo metodo) {
        String listaParametros = "";
        Parametro[] arrayParametros = metodo.getParametros();

        for (int i = 0; i < arrayParametros.length; i++) {
            // The "; " separator goes before every parameter except the first, so (a Integer, b
            // String) gives "a: Integer; b: String"; an empty parameter array gives "".
            if (listaParametros != "") listaParametros += "; ";

            Parametro parametroAtual = arrayParametros[i];
            listaParametros += parametroAtual.getNome() + ": " +
                               converteTipo(parametroAtual.getTipo());
        }
        return listaParametros;
    }

    /**
     * Monta a assinatura de um método qualquer
     */
    @Override
    protected StringList getAssinaturaInterfaceMetodo(String nome, String parametros, String tipoRetorno, String visibilidade, String descricao) {
        StringList listaInterfaceMetodo = new StringList();

        // The exact, case-sensitive name "Void" selects a procedure; any other return type gives a
        // function, e.g. ("Soma", "a: Integer", "Integer") gives "    function Soma(a: Integer):
        // Integer;"; visibilidade and descricao are not used.
        if (tipoRetorno.equals("Void")) {
            listaInterfaceMetodo.addString("    procedure " + nome +
                                           "(" + parametros + ")" + getIdentificadorFimLinhaComando());
        } else {
            listaInterfaceMetodo.addString("    function " + nome +
                                           "(" + parametros + "): " + tipoRetorno + getIdentificadorFimLinhaComando());
        }
        return listaInterfaceMetodo;
    }

    /**
     * Monta a implementação de um método qualquer
     */
    @Override
    protected StringList getImplementacaoMetodo(String nome, String parametros, String tipoRetorno, String visibilidade, String descricao, String nomeClasse, String codigo) {
        StringList listaImplementacao = new StringList();

        listaImplementacao.addString("{------------------------------------------------------------------------------}");
        listaImplementacao.addStrings(getComentarioClasse(descricao, 0));
        // Uses the same "Void" test as getAssinaturaInterfaceMetodo, so the implementation header
        // always agrees with the declaration in the interface.
        if (tipoRetorno.equals("Void")) {
            listaImplementacao.addString("procedure " + nomeClasse + "." + nome + "(" + parametros + ")" + getIdentificadorFimLinhaComando());
        } else {
            listaImplementacao.addString("function " + nomeClasse + "." + nome + "(" + parametros + "): " + tipoRetorno + getIdentificadorFimLinhaComando());
        }
        // The body comes after the header with no separator; geraImplementacaoMetodo supplies the
        // declaration sections and the begin/end block.
        listaImplementacao.addStrings(geraImplementacaoMetodo(codigo));
        listaImplementacao.addString(" ");
        return listaImplementacao;
    }

	
    @Override
    protected StringList geraImplementacaoMetodo(String codigo) {
        StringList lista = new StringList();

        // converteCodigo fills the parser's lists, so it must run before the getters below, which
        // read what this call produced.
        analisadorSintatico.converteCodigo(quebraCodigoEmLinhas(codigo));

        // Listas constantes, variáveis e comandos 
        if (analisadorSintatico.getListaConstantes() != "") {
          // Constants and variables collected by the parser become const and var sections ahead of
          // begin, because Delphi requires local declarations before the statement block.
          lista.addString("const");
          lista.addStrings(getCodigoIndentado(analisadorSintatico.getListaConstantes()));
        }
        if (analisadorSintatico.getListaVariaveis() != "") {
          lista.addString("var");
          lista.addStrings(getCodigoIndentado(analisadorSintatico.getListaVariaveis()));
        }
        // Converted commands are indented inside begin and closed with "end;", which ends the
        // routine.
        lista.addString(getIdentificadorInicioBloco());
        lista.addStrings(getCodigoIndentado(analisadorSintatico.getListaComandos()));
        lista.addString(getIdentificadorFimBloco() + getIdentificadorFimLinhaComando());

        return lista;
    }
	
	
    /**
     * Retorna a interface da classe
     */
    @Override
    public StringList geraInterfaceClasse(NoClasse classe) {
        // The five lists are filled first and joined afterwards, so the sections come out in a
        // fixed order no matter how members are ordered in the model.
        StringList lista = new StringList();
        StringList listaAtributosPrivados = new StringList();
        StringList listaAtributosProtegidos = new StringList();
        StringList listaMetodosPrivados = new StringList();
        StringList listaMetodosProtegidos = new StringList();
        StringList listaMetodosPublicos = new StringList();

        try {
            String nomeClasse = converteNomeClasse(classe.getNome());
            Atributo[] listaAtributos = classe.getAtributos();

            for (int i = 0; i < listaAtributos.length; i++) {
                Atributo atributoAtual = listaAtributos[i];
                String nomeAtributo = atributoAtual.getNome();
                String tipo = converteTipo(atributoAtual.getTipo());
                String visibilidade = converteNivelAcesso(atributoAtual.getVisibilidade());

                // Attribute codes: 0 gives a private field, 1 a private field plus public Get/Set
                // declarations, 2 a protected field; any other code adds nothing.
                switch (atributoAtual.getVisibilidade()) {
                    case 0: {
                        listaAtributosPrivados.addStrings(getAtributo(nomeAtributo, tipo, visibilidade, atributoAtual.getDescricao()));
                        break;
                    }
                    case 1: { // Atributo privado com getter e setter públicos
                        listaAtributosPrivados.addStrings(getAtributo(nomeAtributo, atributoAtual.getTipo(), "private", atributoAtual.getDescricao()));
                        listaMetodosPublicos.addStrings(getInterfaceMetodoGetAtributo(nomeAtributo, tipo));
                        listaMetodosPublicos.addStrings(getInterfaceMetodoSetAtributo(nomeAtributo, tipo));
                        break;
                    }
                    case 2: {
                        listaAtributosProtegidos.addStrings(getAtributo(nomeAtributo, tipo, visibilidade, atributoAtual.getDescricao()));
                        break;
                    }
                }
            } // Fim da montagem das listas de atributos

            // Each associated class adds a private field and public Get/Set declarations in Vector
            // order; geraImplementacaoClasse repeats this loop to emit the matching bodies and
            // constructor nil lines.
            Vector classesAssociadas = getClassesAssociadas(classe);

            // Monta os getters e setters das classes associadas
            for (int i=0; i<classesAssociadas.size(); i++) {
                NoClasse classeAssociada = (NoClasse) classesAssociadas.elementAt(i);
                String nomeClasseAssociada = "T" + classeAssociada.getNome();
                // e.g. "Conta" gives type "TConta" and attribute "Conta", hence "    FConta:
                // TConta;" plus GetConta and SetConta.
                String nomeAtributo = nomeClasseAssociada.substring(1, nomeClasseAssociada.length());

                listaAtributosPrivados.addStrings(getAtributo(nomeAtributo, nomeClasseAssociada, "private", "Atributo de associação com a classe " + nomeClasseAssociada));
                listaMetodosPublicos.addStrings(getInterfaceMetodoGetAtributo(nomeAtributo, nomeClasseAssociada));
                listaMetodosPublicos.addStrings(getInterfaceMetodoSetAtributo(nomeAtributo, nomeClasseAssociada));
            }

            // Montando as listas de métodos
            Metodo[] listaMetodos = classe.getMetodos();
            // The switch below calls nivelAcessoMetodo again rather than reusing the code already
            // passed to converteNivelAcesso.
            for (int i = 0; i < listaMetodos.length; i++) {
                Metodo metodoAtual = listaMetodos[i];
                String tipoRetorno = converteTipo(metodoAtual.getTipoRetorno());
                String visibilidade = converteNivelAcesso(nivelAcessoMetodo(metodoAtual));

                // nivelAcessoMetodo gives methods the same codes: 0 private, 1 public, 2 protected. A
                // method with any other code is left out of the interface.
                switch (nivelAcessoMetodo(metodoAtual)) {
                    case 0: {
                        listaMetodosPrivados.addStrings(getAssinaturaInterfaceMetodo(metodoAtual.getNome(), getParametros(metodoAtual), tipoRetorno, visibilidade, metodoAtual.getDescricao()));
                        break;
                    }
                    case 1: {
                        listaMetodosPublicos.addStrings(getAssinaturaInterfaceMetodo(metodoAtual.getNome(), getParametros(metodoAtual), tipoRetorno, visibilidade, metodoAtual.getDescricao()));
                        break;
                    }
                    case 2: {
                        listaMetodosProtegidos.addStrings(getAssinaturaInterfaceMetodo(metodoAtual.getNome(), getParametros(metodoAtual), tipoRetorno, visibilidade, metodoAtual.getDescricao()));
                        break;
                    }
                }
            } // Fim da montagem das listas
            // Fixed layout: interface, type, class header, then private, protected and public
            // sections, then the closing "end;".
            lista.addString("interface");
            lista.addString(" ");
            lista.addString("type");
            lista.addStrings(getCabecalhoClasse(nomeClasse, getNomeSuperClasse(classe), "public", classe.getDescricao())); // Cabeçalho da classe
            lista.addString("  private"); // Atributos privados
            lista.addStrings(listaAtributosPrivados);
            // A blank line is added only when the private section would otherwise be empty, e.g.
            // no private fields and no private methods; fields, when present, are followed by the
            // methods.
            if (listaMetodosPrivados.count() == 0) { // Verifica se existem métodos privados
                if (listaAtributosPrivados.count() == 0) { // Lista de atributos esta vazia? Cria uma linha em branco.
                    lista.addString(" ");
                }
            } else {
                lista.addStrings(listaMetodosPrivados);
            }
            lista.addString("  protected"); // Atributos protegidos
            lista.addStrings(listaAtributosProtegidos);
            // Same rule for the protected section: a blank line only when it has neither fields
            // nor methods.
            if (listaMetodosProtegidos.count() == 0) { // Verifica se existem métodos protegidos
                if (listaAtributosProtegidos.count() == 0) { // Lista de atributos esta vazia? Cria uma linha em branco.
                    lista.addString(" ");
                }
            } else {
                lista.addStrings(listaMetodosProtegidos);
            }
            lista.addString("  public"); // Métodos de interface
            // Create and Destroy always head the public section, ahead of getters, setters and
            // public methods.
            lista.addStrings(getAssinaturaInterfaceConstrutor(nomeClasse));
            lista.addStrings(getAssinaturaInterfaceDestrutor(nomeClasse));
            // The separating blank line is written only when public methods follow, so an empty
            // list leaves Destroy directly above "end;".
            if (listaMetodosPublicos.count() != 0) {
                lista.addString(" "); // Linha em branco entre construtores/destrutores e métodos normais.
            }
            lista.addStrings(listaMetodosPublicos);
            // "  end;" closes the class type declaration begun by getCabecalhoClasse.
            lista.addString("  " + getIdentificadorFimBloco() + getIdentificadorFimLinhaComando());
            lista.addString(" ");
            return lista;
        } catch (Exception e) {
            // Any exception while building is printed and the method falls through to return null,
            // so callers must handle a null result.
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Retorna a implementação do código da classe
     */
    @Override
    public StringList geraImplementacaoClasse(NoClasse classe) {
        // Bodies are collected in three lists and written private, then protected, then public;
        // getter and setter bodies land in the public list ahead of public methods because they
        // are added first.
        StringList lista = new StringList();
        StringList listaImplPrivados = new StringList();
        StringList listaImplProtegidos = new StringList();
        StringList listaImplPublicos = new StringList();

        try {
            String nomeClasse = converteNomeClasse(classe.getNome());
            String nomeSuperClasse = getNomeSuperClasse(classe);
            Atributo[] listaAtributos = classe.getAtributos();

            // Constrói a lista de get/set dos atributos
            for (int i = 0; i < listaAtributos.length; i++) {
                Atributo atributoAtual = listaAtributos[i];
                String nomeAtributo = atributoAtual.getNome();
                String tipo = converteTipo(atributoAtual.getTipo());
                converteNivelAcesso(atributoAtual.getVisibilidade());

                // Only code 1 gets bodies; codes 0 and 2 are plain fields with no accessors to
                // implement.
                switch (atributoAtual.getVisibilidade()) {
                    case 1: { // Atributo privado com getter e setter públicos
                        listaImplPublicos.addStrings(getImplementacaoMetodoGetAtributo(nomeAtributo, tipo, nomeClasse));
                        listaImplPublicos.addStrings(getImplementacaoMetodoSetAtributo(nomeAtributo, tipo, nomeClasse));
                        break;
                    }
                }
            } // Fim da montagem da lista de get/set dos atributos

            Vector classesAssociadas = getClassesAssociadas(classe);

            // Monta os getters e setters das classes associadas
            for (int i=0; i<classesAssociadas.size(); i++) {
                NoClasse classeAssociada = (NoClasse) classesAssociadas.elementAt(i);
                String nomeClasseAssociada = "T" + classeAssociada.getNome();
                // As in the interface, the type carries the "T" prefix. The attribute name is that
                // name without its first character, so "Conta" gives "GetConta"/"SetConta" with
                // type "TConta".
                String nomeAtributo = nomeClasseAssociada.substring(1, nomeClasseAssociada.length());

                // Bodies use the same T-prefixed type and attribute name as the interface loop, so
                // each declaration finds its implementation.
                listaImplPublicos.addStrings(getImplementacaoMetodoGetAtributo(nomeAtributo, nomeClasseAssociada, nomeClasse));
                listaImplPublicos.addStrings(getImplementacaoMetodoSetAtributo(nomeAtributo, nomeClasseAssociada, nomeClasse));
            }

            // Montando as listas de métodos
            Metodo[] listaMetodos = classe.getMetodos();

            for (int i = 0; i < listaMetodos.length; i++) {
                Metodo metodoAtual = listaMetodos[i];
                String tipoRetorno = converteTipo(metodoAtual.getTipoRetorno());
                String visibilidade = converteNivelAcesso(nivelAcessoMetodo(metodoAtual));

                // Uses the same codes as geraInterfaceClasse, so every declared method gets a
                // body; a method with any other code appears in neither section.
                switch (nivelAcessoMetodo(metodoAtual)) {
                    case 0: {
                        listaImplPrivados.addStrings(getImplementacaoMetodo(metodoAtual.getNome(), getParametros(metodoAtual), tipoRetorno, visibilidade, metodoAtual.getDescricao(), nomeClasse, metodoAtual.getCodigo()));
                        break;
                    }
                    case 1: {
                        listaImplPublicos.addStrings(getImplementacaoMetodo(metodoAtual.getNome(), getParametros(metodoAtual), tipoRetorno, visibilidade, metodoAtual.getDescricao(), nomeClasse, metodoAtual.getCodigo()));
                        break;
                    }
                    case 2: {
                        listaImplProtegidos.addStrings(getImplementacaoMetodo(metodoAtual.getNome(), getParametros(metodoAtual), tipoRetorno, visibilidade, metodoAtual.getDescricao(), nomeClasse, metodoAtual.getCodigo()));
                        break;
                    }
                }
            } // Fim da montagem das listas

            // Montagem final do código fonte
            lista.addString("implementation");
            lista.addString(" ");
            // The constructor gets the associated classes so it can set each F field to nil,
            // matching the fields declared in the interface.
            lista.addStrings(getImplementacaoConstrutor(nomeClasse, nomeSuperClasse, classesAssociadas));
            lista.addStrings(getImplementacaoDestrutor(nomeClasse, nomeSuperClasse));
            lista.addStrings(listaImplPrivados);
            lista.addStrings(listaImplProtegidos);
            lista.addStrings(listaImplPublicos);
            // "end." ends the Delphi unit, so it must be the last line written.
            lista.addString(getIdentificadorFimBloco() + ".");
            return lista;
        } catch (Exception e) {
            // As in geraInterfaceClasse, a failure is printed and null is returned instead of a
            // partial list.
            e.printStackTrace();
        }
        return null;
    }
}
