package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.awt.font.TransformAttribute;
import java.awt.geom.AffineTransform;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
        double[] matriz = new double[6];
        ((TransformAttribute) objeto).getTransform().getMatrix(matriz);
        StringBuilder texto = new StringBuilder();
        for (int indice = 0; indice < matriz.length; indice++)
        {
            if (indice > 0)
                texto.append(' ');
            texto.append(matriz[indice]);
        }

        PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
                "INSERT INTO " + getNomeTabela() + " VALUES (?, ?)");
        comandoPreparado.setInt(1, valor);
        comandoPreparado.setString(2, texto.toString());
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
        StringTokenizer tokenizer = new StringTokenizer(resultSet.getString("VALOR"));
        resultSet.close();
        comandoPreparado.close();

        double[] matriz = new double[6];
        for (int indice = 0; indice < matriz.length; indice++)
            matriz[indice] = Double.parseDouble(tokenizer.nextToken());
        Object objeto = new TransformAttribute(new AffineTransform(matriz));
        getCallback().getRecuperador().setRecuperado(objeto);
        return objeto;
    }
}
