package br.melvetro.cos.lens.odyssey.tools.codegenerator;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

/**
 * Raw Vector of lines. addStrings casts each element to String, so only strings should be stored
 * in it.
 */
public class StringList extends Vector {
  public StringList() {
    super();
  }

  /**
   * Adiciona uma string na lista.
   * @param texto String a ser adicionado.
   */
  public void addString(String texto) {
    addElement(texto);
  }

  /**
   * Adiciona um StringList no outro.
   * @param list Lista cujas strings serão adicionadas.
   */
  public void addStrings(StringList list) {
    for (int i = 0; i < list.size(); ++i) {
      addString((String)list.elementAt(i));
    }
  }

  /**
   * Insere uma string na lista na posição especificada.
   * @param texto String a ser adicionado.
   * @param posicao Posição onde o item será inserido.
   */
  public void insertString(String texto, int posicao) {
    insertElementAt(texto, posicao);
  }

  /**
   * Limpa toda a lista.
   */
  public void clear() {
    removeAllElements();
  }

  /**
   * Retorna quantida de elementos da lista.
   * @return Quantidade de elementos do Vector.
   */
  public int count() {
    // Gives the same value as size().
    return this.elementCount;
  }

  /**
   * Transforma toda a lista em uma String única (string+quebra de linha).
   * @return Texto com todos os elementos, um por linha.
   */
  public String text() {
    // Every line, including the last, ends with "\n"; an empty list gives "".
    String resultado = "";
    for (int i = 0; i < this.size(); ++i) {
      resultado += this.elementAt(i)+"\n";
    }
    return resultado;
  }

  /**
   * Salva todas as linhas deste StringList no arquivo especificado.
   * As linhas são separadas por quebras de linha.
   * @param caminho Caminho do arquivo onde a lista será salva.
   */
  public void saveToFile(String caminho) {
    // Builds the same text as text().
    String conteudo = "";
    for (int i = 0; i < size(); ++i) {
      conteudo += elementAt(i)+"\n";
    }
    FileOutputStream fileStream;
    OutputStreamWriter fileWriter;
    try {
      fileStream = new FileOutputStream(caminho);
      // Writes with the platform default charset.
      fileWriter = new OutputStreamWriter(fileStream);
      fileWriter.write(conteudo);
      fileWriter.flush();
      fileWriter.close();
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
}
