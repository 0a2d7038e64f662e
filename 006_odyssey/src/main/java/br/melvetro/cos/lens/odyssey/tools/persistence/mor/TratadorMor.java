/*
 * Adapts PainelMor into a storage handler that reads and writes an entity repository through
 * FachadaMOR. Loading uses the parameters the panel holds at that moment and shows no dialog.
 * Storing first shows a wizard around the same panel and writes only if finalizar set the salvar
 * flag. salvar and salvarComo both go through armazena. The single panel instance is shared by
 * both paths, so parameters entered while saving are reused by later loads.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.tools.persistence.ArmazenamentoException;
import br.melvetro.cos.lens.odyssey.tools.persistence.TratadorArmazenamento;

import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

public class TratadorMor implements TratadorArmazenamento, IWizardDialog {
    private PainelMor pnConfiguracao = new PainelMor();
    /**
     * Reset to false at the start of each armazena and set to true only by finalizar. It tells
     * armazena whether the wizard ended through Finish.
     */
    private boolean salvar = false;

    public boolean isSalvador() {
        return true;
    }

    public String toString() {
        return "MOR - Java Database Connectivity (JDBC)";
    }

    public Hashtable carrega() throws ArmazenamentoException {
        // picking up parameters
        JDBCConnectionParameters parametros = pnConfiguracao.getJDBCConnectionParameters();
        // Rejects empty parameters before any connection attempt is made.
        if ((parametros == null) || (parametros.isEmpty())) throw new ArmazenamentoException("MOR Subsystem read exception: no datasource selected");
        try { // reading information from database
            FachadaMOR fachada = new FachadaMOR(parametros.getDriver(), parametros.getUrl(), parametros.getUser(), parametros.getPassword());
            return (Hashtable) fachada.recupera();
        }
        catch (Exception e) {
            // Any failure while building the facade or reading is rewrapped with only its message,
            // so the original exception is not attached.
            throw new ArmazenamentoException("MOR Subsystem read exception: " + e.getMessage());
        }
    }

    public void armazena(Hashtable repositorioEntidades) throws ArmazenamentoException {
        salvar = false;
        Vector vetorPaineis = new Vector();
        vetorPaineis.add(pnConfiguracao);

        WizardDialog back = new WizardDialog(null, null, "MOR - Java Database Connectivity (JDBC)", true, this, vetorPaineis);
        back.pack();
        // The fixed 500x300 size is set after pack, so it replaces the packed size.
        back.setSize(new Dimension(500, 300));
        back.setVisible(true);

        // The code after setVisible reads salvar, so it depends on the wizard having been closed
        // by that point. finalizar is the only callback that sets the flag.
        if (salvar) { // picking up parameters
            JDBCConnectionParameters parametros = pnConfiguracao.getJDBCConnectionParameters();
            try {
                // removing the agent manager before storing
                repositorioEntidades.remove("Gerente de Agentes");

                // storing information into database
                FachadaMOR fachada = new FachadaMOR(parametros.getDriver(), parametros.getUrl(), parametros.getUser(), parametros.getPassword());
                fachada.armazena(repositorioEntidades);
            }
            catch (Exception e) {
                throw new ArmazenamentoException("MOR Subsystem write exception: " + e.getMessage());
            }
        }
    }

    public void salvar(Hashtable repositorioEntidades) throws ArmazenamentoException {
        armazena(repositorioEntidades);
    }

    public void salvarComo(Hashtable repositorioEntidades) throws ArmazenamentoException {
        armazena(repositorioEntidades);
    }

    public boolean avancar() {
        return false;
    }

    public boolean voltar() {
        return false;
    }

    public boolean fechar() {
        return true;
    }

    /**
     * Marks the dialog as confirmed so that armazena goes on to write.
     */
    public boolean finalizar() {
        salvar = true;
        return true;
    }

    public void ajuda() {
    }

    public JPanel getPainelConfiguracao() {
        return pnConfiguracao;
    }
}
