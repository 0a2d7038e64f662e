/*
 * Saves a plain text document as one string and rebuilds it as a new PlainDocument holding that
 * text. armazena reads the whole content into the row for the given key; recupera reads it back,
 * inserts it at offset zero and registers the new document with the recoverer before returning it.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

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
        criaTabelaValor(String.class.getName());
    }

    public void armazena(Object objeto, int valor) throws SQLException
    {
        PlainDocument documento = (PlainDocument) objeto;
        String texto;
        try
        {
            // Offsets from zero to the length cover all the text, so an empty document gives an
            // empty string.
            texto = documento.getText(0, documento.getLength());
        }
        catch (BadLocationException e)
        {
            throw new SQLException("Plain document could not be read: " + e.getMessage());
        }

        insereValor(valor, texto);
    }

    public Object recupera(int valor) throws SQLException
    {
        String texto = (String) recuperaValor(valor);

        PlainDocument documento = new PlainDocument();
        try
        {
            // A null value leaves the new document empty instead of failing on insertion.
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
