/*
 * Groups an ordered list of Campo fields under a name held as a text document. Both the editing
 * panel and the HTML walk campos in list order and ask each field for its own part for the given
 * Documento, so the order of addCampo calls is the order in which the fields appear. Only the
 * String constructor creates the name model and the field list.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.view;

import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.model.Documento;

import java.awt.FlowLayout;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.text.Document;

public class Template implements Serializable {
    private Document          nome   = null;
    private SerializableListModel campos = null;

    public Template() {
    }

    public Template(String t) {
        this.nome   = GerenteDocumentacao.getInstancia().getModelo(t);
        this.campos = new SerializableListModel();
    }

    public void addCampo(Campo campo) {
        this.campos.addElement(campo);
    }

    public JPanel getPainelEdicao(final Documento documento) {
        final String titulo   = this.toString();
        // The panel's toString returns the title captured here, so renaming the template later
        // does not change the text of a panel already built.
        JPanel       template = new JPanel(new VFlowLayout(FlowLayout.LEFT, 5, 5, true)) {
                public String toString() {
                    return titulo;
                }
            };

        for (int i = 0; i < this.campos.getSize(); i++) {
            Campo c = (Campo) this.campos.elementAt(i);

            template.add(c.getPainelEdicao(documento));
        }

        return template;
    }

    /**
     * Example: a template named Basico with two fields gives an H3 heading with Basico, the two
     * fields' paragraphs in list order, then a rule closing the section.
     */
    public String getDocumentacaoHTML(Documento documento) {
        String ret    = "<H3><STRONG>Template: </STRONG>" + this.toString() +
            "</H3>\n";
        int    nCampo = this.campos.getSize();

        for (int i = 0; i < nCampo; i++) {
            Campo campo = (Campo) this.campos.getElementAt(i);

            ret += campo.getDocumentacaoHTML(documento);
        }

        ret += "<P><HR></P>\n";

        return ret;
    }

    public String toString() {
        return GerenteDocumentacao.getInstancia().getTexto(this.getNome());
    }

    public Document getNome() {
        return this.nome;
    }

    public SerializableListModel getCampos() {
        return this.campos;
    }

    public void removeCampo(Campo c) {
        this.campos.removeElement(c);
    }
}
