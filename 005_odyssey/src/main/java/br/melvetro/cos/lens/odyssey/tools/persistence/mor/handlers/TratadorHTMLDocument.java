/*
 * Stores an HTMLDocument as the HTML text written by HTMLEditorKit, one row of THIS and VALOR per
 * document. It rebuilds the document by reading that text into a new document from the kit. Errors
 * while writing or reading are printed, not thrown. A failed write therefore stores the text
 * produced so far, and a failed read returns a partly filled document.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class TratadorHTMLDocument extends TratadorGenerico
{
  public TratadorHTMLDocument(ControleMOR callback) 
         throws SQLException, ClassNotFoundException
  {  super(Class.forName("javax.swing.text.html.HTMLDocument"), callback); }

  public void armazena(Object objeto, int token) throws SQLException
  {
    // Fails with ClassCastException for anything other than an HTMLDocument.
    String codigo = getCodigoHTML( (HTMLDocument)objeto );
    PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
        "INSERT INTO " + this.getNomeTabela() + " VALUES (?, ?)");
    comandoPreparado.setInt(1, token);
    comandoPreparado.setString(2, codigo);
    comandoPreparado.execute();
    comandoPreparado.close();
  }
  
  public Object recupera(int token)  throws SQLException
  {
    PreparedStatement comandoPreparado = 
    	getCallback()
    	.getConexao()
    	.prepareStatement(
    			new StringBuilder()
    			.append("SELECT * FROM ")
    			.append(getNomeTabela())
    			.append(" WHERE ")
    			.append("THIS")
    			.append(" = ?")
    			.toString());        
    
    comandoPreparado.setInt(1, token);    
    ResultSet resultSet = comandoPreparado.executeQuery();
    resultSet.next();
    HTMLDocument objeto = getModeloHTML(resultSet.getString("VALOR"));    
    resultSet.close(); 
    comandoPreparado.close();
    // Registered only after it is fully parsed, unlike TratadorGenerico, which registers before
    // filling.
    getCallback().getRecuperador().setRecuperado(objeto);
    return objeto;
  }
  
  public void cria() throws SQLException
  {
    // Same two-column layout that armazena inserts into.
    PreparedStatement comandoPreparado = getCallback().getConexao().prepareStatement(
      new StringBuilder().append("create table  ").append(getNomeTabela()).append(" (")
                         .append("THIS").append(" ").append(getCallback().getMapeador().getTipoSQL(Integer.class.getName())).append(", ")
                         .append("VALOR").append(" ").append(getCallback().getMapeador().getTipoSQL(String.class.getName()))
                         .append(")").toString());
    comandoPreparado.execute();
    comandoPreparado.close();
  }
    
  public String getCodigoHTML(HTMLDocument modeloHTML)
  { StringWriter stringWriter = new StringWriter();
    try 
    { HTMLEditorKit editor = new HTMLEditorKit();
      // Writes the whole document, from offset 0 through its length.
      editor.write(stringWriter, modeloHTML, 0, modeloHTML.getLength());
    } catch(Exception e) { e.printStackTrace(); }
    return stringWriter.toString();
  }
  
  public HTMLDocument getModeloHTML(String codigoHTML)
  { HTMLEditorKit editor = new HTMLEditorKit();
    // The kit's default document is an HTMLDocument, so the cast holds.
    HTMLDocument modeloHTML = (HTMLDocument)editor.createDefaultDocument();    
    StringReader stringReader = new StringReader(codigoHTML);
    try 
    { editor.read(stringReader, modeloHTML, 0);
    } catch(Exception e) { e.printStackTrace(); }
    return modeloHTML;
  }
  
}
