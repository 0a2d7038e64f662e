/*
 * Storage handler that keeps the whole data table as one Java-serialized Hashtable in a file.
 * carrega takes the file from the configuration panel's path when dialog is true, the default, or
 * otherwise from the stored file. It reads the table, puts the current agent manager under the
 * agent tag and remembers the file. salvar writes to the remembered file or, when none is set,
 * asks for one with a save dialog as salvarComo does. armazena removes the agent entry before
 * writing.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence;

import br.melvetro.cos.lens.odyssey.tools.agent.controller.GerenteAgente;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class TratadorSerializacao implements TratadorArmazenamento,Serializable{

    private JFileChooser fileChooser = new JFileChooser();

    private File file = null;
    // flag de indicacao de uso de dialogo em troca de arquivo setado
    private boolean dialog = true;

    private PainelSerializacao pnConfiguracao = new PainelSerializacao();

    public TratadorSerializacao(){
    }

	/**
	 * Indica que este tratador eh um salvador de dados
	 * @return true
	 */
	public boolean isSalvador(){
		return true;
	}

	/**
	 * Fornece o nome traduzido desta classe para um formato de exibicao por usuarios
	 * @return nome da classe traduzido
	 */
	public String toString(){
		return "Serialization";
	}

    private File getFileFromDialog()throws ArmazenamentoException{
        String arquivo = this.pnConfiguracao.getArquivo();
        // An empty path means the panel was never used, so loading fails here instead of trying to
        // open a file with no name.
        if ( (arquivo == null) || (arquivo.equals(""))) {
            throw new ArmazenamentoException("Serialization Subsystem read exception: no file selected");
        }
        File openFile = new File(arquivo);
        return openFile;
    }

    public Hashtable carrega() throws ArmazenamentoException{
        File openFile = null;
        Object o = null;

        if(this.isDialog()){
            openFile = this.getFileFromDialog();
        }
        else {
            // With dialog false the file must have been set first; a null file makes
            // FileInputStream throw, and that error is wrapped below.
            openFile = this.getFile();
        }

        try{
            // leitura do objeto serializado
            FileInputStream fis = new FileInputStream(openFile);

            DynamicObjectInputStream ois = new DynamicObjectInputStream(fis);
            Hashtable hash = (Hashtable)ois.readObject();

            // o gerente de agentes nao eh serializado; usa-se a instancia atual
            GerenteAgente agentes = GerenteAgente.getInstancia();

            // The current agent manager's rule base is reset before the instance replaces any
            // agent entry in the loaded table.
            agentes.getRuleInit().getRuleBase().reset();
            hash.put(GerenteArmazenamento.DADOS_GERENTE_AGENTE,agentes);

            // The file is remembered only after a successful read, so a failed load keeps the
            // previous file for salvar.
            this.setFile(openFile);

            return hash;
        }
        catch(Exception e){
            // Every failure, including a cast error when the file holds something other than a
            // Hashtable, becomes an ArmazenamentoException carrying only the message.
            throw new ArmazenamentoException("Serialization Subsystem read exception: "+e.getMessage());
        }
    }


    public void armazena(Hashtable dados) throws ArmazenamentoException{
        try{

           // This removes the entry from the caller's own table, so after saving that table no
           // longer holds the agent manager.
           dados.remove(GerenteArmazenamento.DADOS_GERENTE_AGENTE);

           // grava objeto serializado na maquina local
           FileOutputStream fos = new FileOutputStream(file);
           ObjectOutputStream oos = new ObjectOutputStream(fos);
           oos.writeObject(dados);
           oos.close();
       }
       catch(Exception e){
           throw new ArmazenamentoException("Serialization Subsystem write exception: "+e.getMessage());
       }
   }

    public void salvar(Hashtable dados) throws ArmazenamentoException{
        // The first save with no file goes through the dialog, and later saves write silently to
        // the same file.
        if(file==null) salvarComo(dados);
            else armazena(dados);
    }

    public void salvarComo(Hashtable dados) throws ArmazenamentoException{
        // Cancelling leaves newFile null, so nothing is written, the file stays unchanged and no
        // exception is raised.
        int option = fileChooser.showSaveDialog(null);
        File newFile = null;
        if (option == JFileChooser.APPROVE_OPTION) {

            newFile = fileChooser.getSelectedFile();
        }
        if(newFile!=null){
            this.file=newFile;
            this.armazena(dados);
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

    public boolean isDialog() {
        return dialog;
    }

    /**
     * Setting this to false together with setFile lets carrega read a known file without going
     * through the panel.
     */
    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }


}
