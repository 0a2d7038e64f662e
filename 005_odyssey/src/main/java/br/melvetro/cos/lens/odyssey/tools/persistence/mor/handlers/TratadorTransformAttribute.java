/*
 * Persists a transform attribute as the text of its six affine matrix values separated by spaces,
 * and rebuilds an equal transform from that text. armazena writes the values in the order
 * getMatrix gives them; recupera parses them in that same order, which is the order the
 * AffineTransform array constructor takes, and registers the new attribute.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.awt.font.TransformAttribute;
import java.awt.geom.AffineTransform;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Stores a transform attribute as the six values of its affine matrix
 * ("m00 m10 m01 m11 m02 m12") in the VALOR column.
 */
public class TratadorTransformAttribute extends TratadorGenerico
{
    public TratadorTransformAttribute(ControleMOR callback) throws SQLException, ClassNotFoundException
    {
        super(Class.forName("java.awt.font.TransformAttribute"), callback);
    }

    public void cria() throws SQLException
    {
        criaTabelaValor(String.class.getName());
    }

    public void armazena(Object objeto, int valor) throws SQLException
    {
        double[] matriz = new double[6];
        ((TransformAttribute) objeto).getTransform().getMatrix(matriz);
        StringBuilder texto = new StringBuilder();
        for (int indice = 0; indice < matriz.length; indice++)
        {
            if (indice > 0)
                texto.append(' ');
            // Double.parseDouble reads this text back exactly; the identity transform, for
            // example, gives "1.0 0.0 0.0 1.0 0.0 0.0".
            texto.append(matriz[indice]);
        }

        insereValor(valor, texto.toString());
    }

    public Object recupera(int valor) throws SQLException
    {
        // Spaces are among the tokenizer's default delimiters, so none is given.
        StringTokenizer tokenizer = new StringTokenizer((String) recuperaValor(valor));

        double[] matriz = new double[6];
        for (int indice = 0; indice < matriz.length; indice++)
            matriz[indice] = Double.parseDouble(tokenizer.nextToken());
        Object objeto = new TransformAttribute(new AffineTransform(matriz));
        getCallback().getRecuperador().setRecuperado(objeto);
        return objeto;
    }
}
