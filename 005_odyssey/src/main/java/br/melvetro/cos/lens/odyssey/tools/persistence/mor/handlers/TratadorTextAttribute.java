/*
 * Persists text attribute constants by the name of the public field that holds them, so recovery
 * gives back the identical constant, not a copy. armazena finds the name by reflection and stores
 * it; recupera reads the name, looks the field up again and registers the result with the
 * recoverer.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.awt.font.TextAttribute;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.SQLException;

/**
 * Stores a text attribute by the name of its constant in TextAttribute
 * (for example "FAMILY"); recovering gives back that same constant.
 */
public class TratadorTextAttribute extends TratadorGenerico
{
    public TratadorTextAttribute(ControleMOR callback) throws SQLException, ClassNotFoundException
    {
        super(Class.forName("java.awt.font.TextAttribute"), callback);
    }

    public void cria() throws SQLException
    {
        criaTabelaValor(String.class.getName());
    }

    public void armazena(Object objeto, int valor) throws SQLException, IllegalAccessException
    {
        String nome = null;
        Field[] constantes = TextAttribute.class.getFields();
        // The loop stops at the first match; an object held by no field leaves nome null, and null
        // is stored.
        for (int indice = 0; indice < constantes.length && nome == null; indice++)
        {
            // Identity is compared, not equality; the static check limits get(null) to fields that
            // need no instance.
            if (Modifier.isStatic(constantes[indice].getModifiers())
                    && constantes[indice].get(null) == objeto)
                nome = constantes[indice].getName();
        }

        insereValor(valor, nome);
    }

    public Object recupera(int valor) throws SQLException, IllegalAccessException
    {
        String nome = (String) recuperaValor(valor);

        Object objeto = null;
        // A null name recovers as null, which is still registered.
        if (nome != null)
        {
            try
            {
                objeto = TextAttribute.class.getField(nome).get(null);
            }
            catch (NoSuchFieldException e)
            {
                throw new SQLException("Unknown text attribute: " + nome);
            }
        }
        getCallback().getRecuperador().setRecuperado(objeto);
        return objeto;
    }
}
