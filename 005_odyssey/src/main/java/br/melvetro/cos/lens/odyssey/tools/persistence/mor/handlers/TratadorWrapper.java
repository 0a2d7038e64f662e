package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.sql.SQLException;

/**
 * Stores wrapper objects (Byte, Short, Integer, Long, Float, Double,
 * Character, Boolean) and strings as one row: THIS and VALOR, the VALOR
 * column having the SQL type that the mapper gives to the wrapped class.
 */
public class TratadorWrapper extends TratadorGenerico
{
    public TratadorWrapper(Class classe, ControleMOR callback) throws SQLException
    {
        super(classe, callback);
    }

    public void cria() throws SQLException
    {
        // The column type follows the wrapped class; for example, Integer gets the mapper's SQL
        // type for Integer.
        criaTabelaValor(getClasse().getName());
    }

    public void armazena(Object objeto, int valor) throws SQLException
    {
        // The object itself is bound, and no reference rows are written.
        insereValor(valor, objeto);
    }

    public Object recupera(int valor) throws SQLException
    {
        // The value read is passed through converte with the wrapped class before being registered
        // and returned.
        Object objeto = converte(recuperaValor(valor), getClasse());
        getCallback().getRecuperador().setRecuperado(objeto);
        return objeto;
    }
}
