/*
 * A form field whose value is a plain-text document naming a video file. The editing panel binds a
 * text field straight to the Informacao's document, so typing changes that value with no save
 * step, and the HTML wraps the same text in a play link with a video icon. valorDefault is edited
 * on the configuration panel and read each time a new Informacao is made.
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

public class CampoVideo extends Campo {
    /**
     * Only the String constructor creates this document; with the no-argument constructor it stays
     * null.
     */
    private Document valorDefault = null;

    public CampoVideo() {
        super(null);
        this.tipo = 6;
    }

    CampoVideo(String t) {
        super(t);
        this.tipo         = 6;
        this.valorDefault = GerenteDocumentacao.getInstancia().getModelo("");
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
        String        helpHTML = "<P><STRONG>" + this.toString() + ": </STRONG>";
        String        valor;

        try {
            // Reads the whole document; if that fails, ??? and a newline become the link target
            // instead of the page failing.
            valor = doc.getText(0, doc.getLength());
        } catch (Exception e) {
            e.printStackTrace();
            valor = "???\n";
        }

        // The text goes into the href as typed, so a value of clip.avi yields <A HREF="clip.avi">
        // followed by the video.gif icon.
        helpHTML += "<A HREF=\"" + valor +
            "\"> <img src=\"video.gif\" align=\"absmiddle\"> Click here to play !!! </A></P>\n";

        return helpHTML;
    }

    public Informacao getNovaInformacao() {
        GerenteDocumentacao gdoc     = GerenteDocumentacao.getInstancia();
        // The new value is built from the default's current text, not by handing out the
        // valorDefault document itself.
        PlainDocument       novoDoc  = gdoc.getModelo(gdoc.getTexto(this.valorDefault));
        Informacao          novaInfo = new Informacao(novoDoc);

        return novaInfo;
    }

    public JPanel getPainelConfiguracao() {
        JPanel painelGeral = super.getPainelConfiguracao();
        JPanel field       = new JPanel(new BorderLayout(5, 5));

        field.add(new JLabel("Default video file:"), BorderLayout.WEST);

        JTextField text = new JTextField();

        // Binding the field to valorDefault lets configuration change the default that
        // getNovaInformacao reads later.
        text.setDocument(this.valorDefault);
        field.add(text, BorderLayout.CENTER);
        painelGeral.add(field);

        return painelGeral;
    }
}
