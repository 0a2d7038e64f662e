/*
 * A form field whose value is a single line of plain text held in a document. The editing panel
 * binds a text field directly to the Informacao's document, so edits change the value at once, and
 * the HTML prints the text after the field's label. valorDefault, edited on the configuration
 * panel, seeds each new Informacao.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view;

import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Informacao;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class CampoTexto extends Campo {
    /**
     * Only the String constructor creates this document; with the no-argument constructor it stays
     * null.
     */
    private Document valorDefault = null;

    public CampoTexto() {
        super(null);
        this.tipo = 0;
    }

    CampoTexto(String t) {
        super(t);
        this.tipo         = 0;
        valorDefault      = GerenteDocumentacao.getInstancia().getModelo("");
    }

    public JPanel getPainelEdicao(Informacao info) {
        PlainDocument doc        = (PlainDocument) info.getValor();
        JPanel        panelCampo = new JPanel(new BorderLayout(5, 5));

        panelCampo.add(new JLabel(this.toString() + ":"), BorderLayout.WEST);

        JTextField campoTexto = new JTextField();

        campoTexto.setDocument(doc);
        panelCampo.add(campoTexto, BorderLayout.CENTER);

        return panelCampo;
    }

    public String getDocumentacaoHTML(Informacao info) {
        PlainDocument doc     = (PlainDocument) info.getValor();
        String        helpHTML = "<P><STRONG>" + this.toString() + ":</STRONG> ";
        String        valor;

        try {
            // Reads the whole document; if that fails, ??? and a newline are printed instead so
            // the page still renders.
            valor = doc.getText(0, doc.getLength());
        } catch (Exception e) {
            e.printStackTrace();
            valor = "???\n";
        }

        // Example: a field labelled Autor holding Ana gives <P><STRONG>Autor:</STRONG> Ana</P> and
        // a newline.
        helpHTML   += valor + "</P>\n";

        return helpHTML;
    }

    public Informacao getNovaInformacao() {
        GerenteDocumentacao gdoc     = GerenteDocumentacao.getInstancia();
        // The new value is built from the default's current text, not by handing out the
        // valorDefault document itself.
        PlainDocument       novoDoc  = gdoc.getModelo(gdoc.getTexto(
                    this.valorDefault));
        Informacao          novaInfo = new Informacao(novoDoc);

        return novaInfo;
    }

    public JPanel getPainelConfiguracao() {
        JPanel painelGeral = super.getPainelConfiguracao();
        JPanel texto       = new JPanel(new BorderLayout(5, 5));

        texto.add(new JLabel("Default value:"), BorderLayout.WEST);

        JTextField text = new JTextField();

        // Binding the field to valorDefault lets configuration change the default that
        // getNovaInformacao reads later.
        text.setDocument(this.valorDefault);
        texto.add(text, BorderLayout.CENTER);
        painelGeral.add(texto);

        return painelGeral;
    }
}
