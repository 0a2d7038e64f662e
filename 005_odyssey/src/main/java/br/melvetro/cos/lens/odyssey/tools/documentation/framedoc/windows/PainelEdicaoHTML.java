/*
 * Provides a Swing editor for one HTML document, with a column of bold, italic, underline and
 * font-size buttons on the left and a link field above the text. The constructor installs the
 * editor kit obtained from GerenteDocumentacao.getInstancia(), binds the given document (or the
 * manager's new one when null) and then lays out the widgets. The formatting buttons fire the
 * kit's own named actions. Each caret move reads the kit's input attributes back into the toggles
 * and the link field. Pressing Enter in the link field writes link styling into those same input
 * attributes.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.CaretEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class PainelEdicaoHTML extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout(5,5);
    BorderLayout borderLayout2 = new BorderLayout(5,5);
    VFlowLayout vFlowLayout1 = new VFlowLayout();
    JEditorPane jEditorPane1 = new JEditorPane();
    JToggleButton jToggleButtonBold = new JToggleButton();
    JToggleButton jToggleButtonItalic = new JToggleButton();
    JToggleButton jToggleButtonUnderline = new JToggleButton();
    JButton jButtonFontBigger = new JButton();
    JButton jButtonFontSmaller = new JButton();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextFieldLink = new JTextField();
    /**
     * Obtained from the manager; its input attributes are read on every caret move and written by
     * the link field.
     */
    HTMLEditorKit editorKit;
    HTMLDocument documento;
    
    public PainelEdicaoHTML(HTMLDocument d) {
    	GerenteDocumentacao instance = GerenteDocumentacao.getInstancia();
    	editorKit = instance.getEditorKit();
    	// The kit must be installed before the document is set, because installing a kit gives the
    	// pane a fresh default document that would replace one set earlier.
    	jEditorPane1.setEditorKit(editorKit);
    	
    	// A null argument is replaced by the manager's getNovoDocumentoHTML result, so setDocument
    	// receives a document from one source or the other.
    	if (d == null)
    		d = instance.getNovoDocumentoHTML();
    	
    	setDocument(d);
    	
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
    	jEditorPane1.setEditable(true);
    	jEditorPane1.addCaretListener(new PainelEdicaoHTML_jTextPane1_caretAdapter(this));
    	jToggleButtonBold.setMargin(new Insets(0,0,0,0));
    	jToggleButtonItalic.setMargin(new Insets(0,0,0,0));
    	jToggleButtonUnderline.setMargin(new Insets(0,0,0,0));
    	jButtonFontBigger.setMargin(new Insets(0,0,0,0));
    	jButtonFontSmaller.setMargin(new Insets(0,0,0,0));
    	// Keeping the buttons from taking focus on click leaves the caret and selection in the
    	// editor, which is what the kit's actions act on.
    	jToggleButtonBold.setRequestFocusEnabled(false);
    	jToggleButtonItalic.setRequestFocusEnabled(false);
    	jToggleButtonUnderline.setRequestFocusEnabled(false);
    	jButtonFontBigger.setRequestFocusEnabled(false);
    	jButtonFontSmaller.setRequestFocusEnabled(false);
    	jToggleButtonBold.setIcon(Icone.getInstancia().getIcone("icones/framedoc/bold.gif"));
    	jToggleButtonItalic.setIcon(Icone.getInstancia().getIcone("icones/framedoc/italic.gif"));
    	jToggleButtonUnderline.setIcon(Icone.getInstancia().getIcone("icones/framedoc/underline.gif"));
    	jButtonFontBigger.setIcon(Icone.getInstancia().getIcone("icones/framedoc/fontup.gif"));
    	jButtonFontSmaller.setIcon(Icone.getInstancia().getIcone("icones/framedoc/fontdown.gif"));
    	
    	// Definicao dos acoes
    	Action[] acoes = editorKit.getActions();
    	String nome;
    	// Binds buttons by matching the kit's action names; actions whose names match none of the
    	// five are left unbound, and a button with no matching action does nothing when clicked.
    	for (int i=0; i<acoes.length; i++){
    		Action a = acoes[i];
    		nome = (String)a.getValue(Action.NAME);
    		if (nome.equals("font-bold")){
    			jToggleButtonBold.addActionListener(a);
    		}
    		else if (nome.equals("font-italic")){
    			jToggleButtonItalic.addActionListener(a);
    		}
    		else if (nome.equals("font-underline")){
    			jToggleButtonUnderline.addActionListener(a);
    		}
    		else if (nome.equals("font-size-18")){
    			jButtonFontBigger.addActionListener(a);
    		}
    		else if (nome.equals("font-size-12")){
    			jButtonFontSmaller.addActionListener(a);
    		}
    	}
    	
    	// Definicao do Layout

    	jPanel1.setLayout(vFlowLayout1);
    	jPanel1.add(jToggleButtonBold);
    	jPanel1.add(jToggleButtonItalic);
    	jPanel1.add(jToggleButtonUnderline);
    	jPanel1.add(jButtonFontBigger);
    	jPanel1.add(jButtonFontSmaller);
    	
    	jPanel2.setLayout(borderLayout1);
    	jPanel2.add(jLabel1, BorderLayout.WEST);
    	jPanel2.add(jTextFieldLink, BorderLayout.CENTER);
    	jLabel1.setText("Link:");
    	// A JTextField fires its action listeners when Enter is pressed, so the link is applied
    	// only then, not on each keystroke.
    	jTextFieldLink.addActionListener(new PainelEdicaoHTML_jTextFieldLink_actionAdapter(this));
    	
    	setLayout(borderLayout2);
    	add(jPanel2,  BorderLayout.NORTH);
    	add(jPanel1,  BorderLayout.WEST);
    	add(new JScrollPane(jEditorPane1),  BorderLayout.CENTER);
    	setBorder(new CompoundBorder(new LineBorder(Color.black,1), new EmptyBorder(5,5,5,5)));
    }
    
    /**
     * Updates the field and the pane together so getDocument returns what the pane shows.
     */
    public void setDocument(HTMLDocument d){
    	documento = d;
    	jEditorPane1.setDocument(d);
    	jEditorPane1.invalidate();
    	jEditorPane1.repaint();
    }
    
    public HTMLDocument getDocument(){
    	return documento;
    }
    
	/**
	 * The kit keeps its input attributes in step with the text at the caret, so reading them here
	 * reflects the formatting under the caret. A link is detected only through the plain "href"
	 * key that the link field writes. Example: with the caret in text carrying href "a.html", the
	 * link field shows "a.html" and underline is unchecked and disabled, since link styling sets
	 * underline itself; with no href the field is emptied and underline follows the text.
	 */
	void jTextPane1_caretUpdate(CaretEvent e) {
		AttributeSet a = editorKit.getInputAttributes();
		String link = (String)a.getAttribute("href");
		if (link==null)
			link = "";
			
		jToggleButtonBold.setSelected(StyleConstants.isBold(a));
		jToggleButtonItalic.setSelected(StyleConstants.isItalic(a));
		if (link.equals("")){
			jToggleButtonUnderline.setEnabled(true);
			jToggleButtonUnderline.setSelected(StyleConstants.isUnderline(a));
		}
		else{
			jToggleButtonUnderline.setSelected(false);
			jToggleButtonUnderline.setEnabled(false);
		}
			
		jTextFieldLink.setText(link);
		jEditorPane1.invalidate();
		jEditorPane1.repaint();
	}

	/**
	 * An empty field clears the link: black text, no underline, an empty href and the anchor tag
	 * removed from the input attributes. Otherwise the text becomes blue and underlined, with the
	 * address stored both under the plain "href" key read by the caret handler and as an HTML
	 * anchor tag carrying HREF.
	 */
	void jTextFieldLink_actionPerformed(ActionEvent e) {
		MutableAttributeSet a = new SimpleAttributeSet();
		
		if ( jTextFieldLink.getText().equals("")){
			StyleConstants.setForeground(a, Color.black);
			StyleConstants.setUnderline(a, false);
			a.addAttribute("href","");
			editorKit.getInputAttributes().removeAttribute(HTML.Tag.A);
		}
		else{
			StyleConstants.setForeground(a, Color.blue);
			StyleConstants.setUnderline(a, true);
			a.addAttribute("href",jTextFieldLink.getText());
			SimpleAttributeSet ancora = new SimpleAttributeSet();
			ancora.addAttribute(HTML.Attribute.HREF, jTextFieldLink.getText());
			a.addAttribute(HTML.Tag.A, ancora);
		}
			
		jEditorPane1.getSelectionStart();
		jEditorPane1.getSelectionEnd();
		
		// Only the kit's input attributes are changed, so the styling applies to text typed
		// afterwards at the caret.
		editorKit.getInputAttributes().addAttributes(a);
		// Returns focus to the editor so typing continues there with the new attributes.
		jEditorPane1.requestFocus();
	}

}
