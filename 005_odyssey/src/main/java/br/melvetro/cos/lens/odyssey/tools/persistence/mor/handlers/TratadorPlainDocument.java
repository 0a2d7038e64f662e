package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Stores a plain text document as its whole text in the VALOR column.
 */
public class TratadorPlainDocument extends TratadorGenerico
{
    public TratadorPlainDocument(ControleMOR callback) throws SQLException, ClassNotFoundException
    {
        super(Class.forName("javax.swing.text.PlainDocument"), callback);
    }

    public void cria() throws SQLException
    {
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                new StringBuilder().append("CREATE TABLE ").append(getNomeTabela()).append(" (")
                        .append("THIS").append(" ")
                        .append(getCallback().getMapeador().getTipoSQL(Integer.class.getName())).append(", ")
                        .append("VALOR").append(" ")
                        .append(getCallback().getMapeador().getTipoSQL(String.class.getName()))
                        .append(")").toString());
        comandoPreparado.execute();
        comandoPreparado.close();
    }

    public void armazena(Object objeto, int valor) throws SQLException
    {
        PlainDocument documento = (PlainDocument) objeto;
        String texto;
        try
        {
            texto = documento.getText(0, documento.getLength());
        }
        catch (BadLocationException e)
        {
            throw new SQLException("Plain document could not be read: " + e.getMessage());
        }

        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "INSERT INTO " + getNomeTabela() + " VALUES (?, ?)");
        comandoPreparado.setInt(1, valor);
        comandoPreparado.setString(2, texto);
        comandoPreparado.execute();
        comandoPreparado.close();
    }

    public Object recupera(int valor) throws SQLException
    {
        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "SELECT * FROM " + getNomeTabela() + " WHERE THIS = ?");
        comandoPreparado.setInt(1, valor);
        ResultSet resultSet = comandoPreparado.executeQuery();
        resultSet.next();
        String texto = resultSet.getString("VALOR");
        resultSet.close();
        comandoPreparado.close();

        PlainDocument documento = new PlainDocument();
        try
        {
            if (texto != null)
                documento.insertString(0, texto, null);
        }
        catch (BadLocationException e)
        {
            throw new SQLException("Plain document could not be rebuilt: " + e.getMessage());
        }
        getCallback().getRecuperador().setRecuperado(documento);
        return documento;
    }
}
