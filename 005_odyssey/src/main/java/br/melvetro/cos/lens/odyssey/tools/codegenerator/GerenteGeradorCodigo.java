package br.melvetro.cos.lens.odyssey.tools.codegenerator;

import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;

/**
 * Keeps the generator and the generated lines from the last geraCodigo call. salva writes those
 * lines, so it must be called after geraCodigo.
 */
public class GerenteGeradorCodigo {
  protected static GerenteGeradorCodigo instancia = null;
  protected GeradorCodigo geradorCodigo;
  protected StringList codigoInterface = new StringList();
  protected StringList codigoImplementacao = new StringList();
  protected int linguagem;

  /**
   * Implementação do singleton. Cria uma instância única para
   * o gerente.
   * @return Instância única da classe.
   */
  public static GerenteGeradorCodigo getInstancia() {
    if (GerenteGeradorCodigo.instancia == null) {
      GerenteGeradorCodigo.instancia = new GerenteGeradorCodigo();
    }
    return GerenteGeradorCodigo.instancia;
  }

  /**
   * Cria o código a partir da descrição textual completa de uma classe,
   * gerando a interface e implementação, conforme a linguagem solicitada.
   * Realiza a geração do código de acordo com o tipo de linguagem definido
   * (0 = Java, 1 = Delphi, 2 = C++).
   * @param classe Classe a ser descrita.
   * @param linguagem Constante com o tipo da linguagem em que o
   * código deve ser gerado.
   * @return String contendo o código de implementação gerado.
   */
  public String geraCodigo(NoClasse classe, int linguagem) {
    try {
      this.linguagem = linguagem;
      codigoInterface.clear();
      codigoImplementacao.clear();
      // Java and Delphi put everything in codigoImplementacao. Only C++ fills codigoInterface,
      // which salva saves but this method does not return. Any other language value leaves both
      // lists empty and returns "".
      switch (this.linguagem) {
        case 0: {
          geradorCodigo = new GeradorCodigoJava();
          codigoImplementacao.addStrings(geradorCodigo.getBibliotecas());
          // If geraImplementacaoClasse returns null, addStrings throws NullPointerException and
          // the catch below returns "".
          codigoImplementacao.addStrings(geradorCodigo.geraImplementacaoClasse(classe) );
          break;
        } case 1: {
          geradorCodigo = new GeradorCodigoDelphi();
          codigoImplementacao.addStrings(geradorCodigo.getBibliotecas());
          codigoImplementacao.addStrings(geradorCodigo.geraInterfaceClasse(classe) );
          codigoImplementacao.addStrings(geradorCodigo.geraImplementacaoClasse(classe) );
          break;
        } case 2: {
          geradorCodigo = new GeradorCodigoC();
          codigoInterface.addStrings(geradorCodigo.getBibliotecas());
          codigoInterface.addStrings(geradorCodigo.geraInterfaceClasse(classe) );
          codigoImplementacao.addStrings(geradorCodigo.geraImplementacaoClasse(classe));
          break;
        }
      }
      return codigoImplementacao.text();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Salva o código resultante em único ou múltiplos arquivos,
   * dependendo de uma classe ser Delphi, Java ou C++.
   * Para C++ salva dois arquivos (cpp e h). Para Delphi e Java
   * salva apenas um arquivo.
   * @param diretorio Diretório onde os arquivos devem ser salvos.
   * @param nomeArquivo Nome do arquivo, sem extensão.
   */
  public void salva(String diretorio, String nomeArquivo) {
    // diretorio is joined to the file name directly, so it must end with a path separator.
    try {
      switch (linguagem) {
        case 0: {
          // No unit line is inserted for Java, so the saved file starts with the imports.
          codigoImplementacao.saveToFile(diretorio+nomeArquivo+".java");
          break;
        } case 1: {
          // Each call inserts the unit line and a blank line again, so calling salva twice without
          // a new geraCodigo repeats them in the file.
          codigoImplementacao.insertString(geradorCodigo.getInicializacaoUnit(nomeArquivo), 0);
          codigoImplementacao.insertString(" ", 1);
          codigoImplementacao.saveToFile(diretorio+nomeArquivo+".pas");
          break;
        } case 2: {
          codigoInterface.saveToFile(diretorio+nomeArquivo+".h");
          codigoImplementacao.insertString(geradorCodigo.getInicializacaoUnit(nomeArquivo), 0);
          codigoImplementacao.insertString(" ", 1);
          codigoImplementacao.saveToFile(diretorio+nomeArquivo+".cpp");
          break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
}
