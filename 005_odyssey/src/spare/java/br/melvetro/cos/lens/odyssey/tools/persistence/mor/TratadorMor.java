/*
 * Storage option that saves and loads the application's Hashtable in a JDBC database through
 * FachadaMOR, using connection parameters from a PainelMor panel. Saving, through armazena, salvar
 * or salvarComo, shows the panel in a wizard dialog. It writes only if the dialog was closed
 * through finalizar, which sets the salvar flag. Loading shows no dialog and uses whatever
 * parameters the panel already holds, failing when there are none. Failures from FachadaMOR come
 * back as ArmazenamentoException carrying only the original message.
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

/**
 * Classe que permite salvar em um banco de dados configurável via JDBC.
 * 
 */
public class TratadorMor implements TratadorArmazenamento, IWizardDialog
{
    /**
     * Shared by the save dialog and carrega, so a load uses the parameters last entered there.
     */
    private PainelMor pnConfiguracao = new PainelMor();
    /**
     * Set only by finalizar. armazena reads it after the dialog closes to decide whether to write.
     */
    private boolean   salvar         = false;

    public String toString()
    {
        return "MOR - Java Database Connectivity (JDBC)";
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.TratadorArmazenamento#carrega()
     */
    public Hashtable carrega() throws ArmazenamentoException
    {
        JDBCConnectionParameters parametros = pnConfiguracao.getJDBCConnectionParameters();
        if (parametros == null || parametros.isEmpty())
            throw new ArmazenamentoException("MOR Subsystem read exception: no datasource selected");
        Hashtable retorno;
        try
        {
            retorno = (Hashtable) (new FachadaMOR(parametros.getDriver(), parametros.getUrl(), parametros.getUser(),
                    parametros.getPassword())).recupera();
        }
        catch (Exception exc)
        {
            // Only the cause's message is kept, not the exception itself.
            throw new ArmazenamentoException("MOR Subsystem read exception: " + exc.getMessage());
        }
        return retorno;
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.TratadorArmazenamento#armazena(java.util.Hashtable)
     */
    public void armazena(Hashtable hashVal) throws ArmazenamentoException
    {
        // Reset so that a confirmation from an earlier save does not carry over.
        salvar = false;
        Vector vector = new Vector();
        vector.add(pnConfiguracao);
        WizardDialog dlgConfiguracao = new WizardDialog(null, null, "MOR - Java Database Connectivity (JDBC)", true,
                this, vector);
        dlgConfiguracao.pack();
        dlgConfiguracao.setSize(new Dimension(500, 300));
        dlgConfiguracao.setVisible(true);
        // Read right after setVisible, so the write depends on the dialog having closed by then.
        if (salvar)
        {
            JDBCConnectionParameters parametros = pnConfiguracao.getJDBCConnectionParameters();
            try
            {
                // Removes that entry from the caller's own table before the write, so it is not
                // stored and is gone from hashVal afterwards.
                hashVal.remove("Gerente de Agentes");
                (new FachadaMOR(parametros.getDriver(), parametros.getUrl(), parametros.getUser(), parametros
                        .getPassword())).armazena(hashVal);
            }
            catch (Exception exc)
            {
                throw new ArmazenamentoException("MOR Subsystem write exception: " + exc.getMessage());
            }
        }
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.TratadorArmazenamento#salvar(java.util.Hashtable)
     */
    public void salvar(Hashtable hashVal) throws ArmazenamentoException
    {
        armazena(hashVal);

    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.TratadorArmazenamento#salvarComo(java.util.Hashtable)
     */
    public void salvarComo(Hashtable hashVal) throws ArmazenamentoException
    {
        armazena(hashVal);

    }

    /**
     * @see br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog#avancar()
     */
    public boolean avancar()
    {
        // Returns false so that the single-panel wizard does not move forward; voltar likewise
        // returns false.
        return false;
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog#voltar()
     */
    public boolean voltar()
    {
        return false;
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog#fechar()
     */
    public boolean fechar()
    {
        return true;
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog#finalizar()
     */
    public boolean finalizar()
    {
        // Marks the save as confirmed before the dialog closes.
        salvar = true;
        return true;
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog#ajuda()
     */
    public void ajuda()
    {
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog#getPainelConfiguracao()
     */
    public JPanel getPainelConfiguracao()
    {
        return pnConfiguracao;
    }

	/**
	 * Returns true unconditionally, marking this option as one that can save.
	 */
	public boolean isSalvador() {
		return true;
	}

}
