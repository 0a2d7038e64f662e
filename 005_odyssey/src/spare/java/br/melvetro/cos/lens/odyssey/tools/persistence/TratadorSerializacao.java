package br.melvetro.cos.lens.odyssey.tools.persistence;

import br.melvetro.cos.lens.odyssey.tools.agent.controller.GerenteAgente;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 *
 * Implementacao da interface TratadorArmazenamento usando o metodo de persistencia
 * por Serializacao
 *
 */
public class TratadorSerializacao implements TratadorArmazenamento {

  /**
   * Seletor do arquivo para armazenamento
   */
  private JFileChooser fileChooser = new JFileChooser();

  /**
   * O arquivo para armazenamento / carga
   */
  private File file = null;

  /**
   * Se os dados devem ser lidos com dialog ou nao
   */
  private boolean dialog = true;

  /**
   * Its chosen path is what getFileFromDialog reads when dialog is true.
   */
  private PainelSerializacao pnConfiguracao = new PainelSerializacao();

  /**
   * Retorna se este tratador salva dados ou nao
   *
   */
  public boolean isSalvador(){return true;}

  /**
    * Retorna o tipo de tratamento de leitura/escrita que o subsistema pode usar
    * @return retorna o literal que define o tipo possivel
    *
    */
  public String toString() {
    // This literal is the name that GerenteArmazenamento matches in its lookups by name, so
    // changing it changes which name selects this handler.
    return "Serialization";
  }

  private File getFileFromDialog() throws ArmazenamentoException {

    String nomeArquivo = pnConfiguracao.getArquivo();
    // An empty path means no file was chosen, and the call fails before any file is opened.
    if (nomeArquivo == null || nomeArquivo.equals("")) {
      throw new ArmazenamentoException("Serialization Subsystem read exception: no file selected");
    }
    return new File(nomeArquivo);
  }

  /**
   * Le informacoes serializadas contidas num arquivo
   * @return retorna uma Hashtable com os mapeamentos dos objetos gerenciados
   * @exception ArmazenamentoException
   */
  public Hashtable carrega() throws ArmazenamentoException {
    Object o = null;
    File fileOpen=null;
    // With dialog false, the last loaded or saved file is reused. If it is still null, opening
    // fails inside the try and is reported as ArmazenamentoException.
    if(isDialog())
      fileOpen = getFileFromDialog();
    else
      fileOpen = getFile();

    try{
      FileInputStream fis = new FileInputStream(fileOpen);
      DynamicObjectInputStream dois = new DynamicObjectInputStream(fis);
      // The stored object must be a Hashtable; anything else fails with ClassCastException, which
      // is wrapped below.
      Hashtable resultado = (Hashtable) dois.readObject();
      GerenteAgente gAgente = GerenteAgente.getInstancia();
      // The agent manager is never written, so the current singleton is put back under its key
      // after its rule base is reset.
      gAgente.getRuleInit().getRuleBase().reset();
      resultado.put(GerenteArmazenamento.DADOS_GERENTE_AGENTE,gAgente);
      // mantem referencia do objeto lido para futuros armazenamentos
      setFile(fileOpen);
      return resultado;
    }
    catch (Exception e){
      // Every failure, including a missing file or an unknown class, becomes
      // ArmazenamentoException carrying only the message.
      throw new ArmazenamentoException("Serialization Subsystem read exception: " +e.getMessage());
    }
  }

  /**
   * Escreve informacoes serializadas num arquivo
   * @param dados Hashtable com as informacoes a serem armazenadas
   * @exception ArmazenamentoException
   */
  public void armazena(Hashtable dados) throws ArmazenamentoException {
    try{
      // o gerente de agentes nao e serializado
      dados.remove(GerenteArmazenamento.DADOS_GERENTE_AGENTE);

      FileOutputStream fos = new FileOutputStream(file);
      ObjectOutputStream oos = new ObjectOutputStream(fos);
      oos.writeObject(dados);
      oos.close();
    }
    catch (Exception e){
      throw new ArmazenamentoException("Serialization Subsystem write exception: " +e.getMessage());
    }
  };


  /**
     * Grava os atributos do Projeto atual no arquivo de serializacao atual
     * @param dados Hashtable com os dados a serem armazenados
     * @exception ArmazenamentoException
     */
    public void salvar(Hashtable dados) throws ArmazenamentoException {

      // With no file yet, the first save asks the user for a location.
      if (file==null) {
        salvarComo(dados);
      }
      else {
        armazena(dados);
      }
    }

    /**
     * Solicita a locacao e então grava os dados do Projeto atual em outro arquivo de serializacao
     * @param dados Hashtable com os dados a serem armazenados
     * @exception ArmazenamentoException
     */
    public void salvarComo(Hashtable dados) throws ArmazenamentoException {

      File arquivo=null;

      if (fileChooser.showSaveDialog(null)==JFileChooser.APPROVE_OPTION) {
        arquivo = fileChooser.getSelectedFile();
      }

      // Cancelling the dialog saves nothing, raises no error, and keeps the previous file.
      if (arquivo!=null) {
        file=arquivo;

        armazena(dados);
      }
    }

    public JPanel getPainelConfiguracao(){
      return pnConfiguracao;
    }

    public File getFile() {
      return file;
    }
    public void setFile(File file) {
      this.file = file;
    }

   /**
    * Retorna se a operacao de leitura dos dados devera incluir a fase de selecao do arquivo
    * @return retorna um booleano indicador, em termos de seleciona dialog ou nao
    *
    */
   public boolean isDialog() {
     return dialog;
   }
   /**
    * Define para a operacao de leitura dos dados se a fase de selecao do arquivo devera ser usada
    * @param dialog boolean
    *
    */
   public void setDialog(boolean dialog) {
     this.dialog = dialog;
   }
 }
