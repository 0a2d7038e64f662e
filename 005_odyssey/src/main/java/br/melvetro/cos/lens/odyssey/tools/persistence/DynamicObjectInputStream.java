package br.melvetro.cos.lens.odyssey.tools.persistence;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 *
 * Esta classe re-implementa o metodo resolveClass de ObjectInputStream para que as classes
 * lidas no processo de de serializacao sejam carregadas pelo class loader de contexto da thread
 *
 */

public class DynamicObjectInputStream extends ObjectInputStream {

  /**
   * Cria um objeto de entrada o processo de serializacao
   * @param is InputStream
   * @exception java.io.IOException
   *
   */
  public DynamicObjectInputStream(InputStream is) throws IOException {
    super(is);
  }

  /**
   * Reimplementacao do metodo resolveClass na superclasse ObjectInputStream
   * @param os ObjectStreamClass com a descricao de uma classe serializada
   * @exception java.io.IOException
   * @exception ClassNotFoundException
   * @return retorna uma referencia para a classe descrita na entrada serializada
   *
   */
  protected Class<?> resolveClass(ObjectStreamClass os) throws IOException, ClassNotFoundException {

    // Classes are looked up in the thread's context class loader first, with initialization off,
    // so static initializers do not run while reading. If that lookup fails, ObjectInputStream's
    // own resolution is tried. A null context loader makes Class.forName use the bootstrap loader.
    String nome = os.getName();
    try {
      // Class.forName aceita tambem nomes de arrays ("[Ljava.lang.Object;")
      return Class.forName(nome, false, Thread.currentThread().getContextClassLoader());
    } catch(ClassNotFoundException ex) {
      // nomes de tipos primitivos sao resolvidos pela superclasse
      return super.resolveClass(os);
    }
  }
}
