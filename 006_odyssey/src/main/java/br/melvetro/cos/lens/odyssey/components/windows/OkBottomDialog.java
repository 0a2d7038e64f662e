/*
 * Dialog with a footer of buttons (always Ok, and Cancel on request) around content added through
 * addpanel and addpanelSuper. Subclasses override ok() and cancel() as checks; a false return
 * keeps the dialog open. canceled records whether Cancel closed it, and showDialog returns its
 * inverse. For a modal dialog that result is read only after the user closes it. Escape and the
 * title-bar close also consult cancel().
 */
package br.melvetro.cos.lens.odyssey.components.windows;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class OkBottomDialog extends JDialog implements ActionListener, WindowListener {

    private boolean    canceled;
    private JButton    btOk;
    private JButton    btCancel;
    private JButton    btClose;
    private JPanel     pnRodape;
    private JComponent pnCentral;
	private JComponent pnSuperior;

	/**
	 * Cancelar decides whether a Cancel button joins Ok in the footer.
	 */
	public OkBottomDialog(JFrame f, String title, boolean modal, boolean Cancelar) {
	    super (f, title,modal);
	    this.canceled = false;
	    this.btOk     = new JButton("  Ok  ");
	    this.btCancel = new JButton("Cancel");
        this.btClose  = new JButton("Close");
	    this.pnRodape = new JPanel();
	    
	    addWindowListener(this);
	    // Only windowClosing closes from the title bar, so a false from cancel() keeps it open.
	    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

	    getContentPane().setLayout(new BorderLayout());
	    this.pnRodape.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
	    getContentPane().add(BorderLayout.SOUTH, this.pnRodape);
	    
	    // The listener is on the dialog itself. Escape runs cancel() for its checks, but nothing
	    // here hides the dialog or sets canceled.
	    addKeyListener(new KeyAdapter(){
	        public void keyPressed(KeyEvent arg0) {
	            if (arg0.getKeyCode() == KeyEvent.VK_ESCAPE){
	               cancel();
	            }
	        }
	    });
	    
	    addOkButton();
	    // Enter anywhere in the dialog presses Ok.
	    getRootPane().setDefaultButton(this.btOk);

		if(Cancelar){
            addCancelButton();
		}
	}

    private void addOkButton() {
        this.pnRodape.add(this.btOk);
        this.btOk.addActionListener(this);
    }

    private void addCancelButton() {
        this.pnRodape.add(this.btCancel);
        this.btCancel.addActionListener(this);
    }

    /**
     * With no constraint the component goes to the centre region. After pack the dialog grows by
     * 10 pixels each way and is centred. A packed 400x300 dialog on a 1920x1080 screen becomes
     * 410x310 at (755, 385).
     */
    public void addpanel(JComponent p) {
        this.pnCentral = p;
        getContentPane().add(this.pnCentral);
        validate();
        pack();
        this.setSize(this.getSize().width + 10, this.getSize().height + 10);
        
        Dimension dlgSize = this.getSize();
        Dimension screenSize = getToolkit().getScreenSize();
        this.setLocation(
            (screenSize.width - dlgSize.width) / 2,
            (screenSize.height - dlgSize.height) / 2);

    }
    
	/**
	 * PAGE_START places p above the central component, then sizes and centres the dialog the same
	 * way as addpanel.
	 */
	public void addpanelSuper(JComponent p) {
		this.pnSuperior = p;
		getContentPane().add(this.pnSuperior, BorderLayout.PAGE_START);
		validate();
		pack();
		this.setSize(this.getSize().width + 10, this.getSize().height + 10);
        
		Dimension dlgSize = this.getSize();
		Dimension screenSize = getToolkit().getScreenSize();
		this.setLocation(
			(screenSize.width - dlgSize.width) / 2,
			(screenSize.height - dlgSize.height) / 2);
	}	


    /**
     * The button goes to the right of Ok and Cancel; the caller must attach its own listener.
     */
    public void addButton(JButton button) {
        this.pnRodape.add(button);
    }

	public JComponent getPanel() {
        return (this.pnCentral);
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * A title-bar close hides and disposes the dialog when cancel() allows it, and leaves canceled
     * as it was.
     */
    public void windowClosing(WindowEvent e) {
        if (cancel()){
		   setVisible(false);
		   this.dispose();
		}        
    }

    /**
     * canceled changes only after ok() or cancel() returns true; a false return leaves the dialog
     * visible.
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        if (src == this.btOk) {
            if (ok()) {
            	this.canceled = false;
            	this.setVisible(false);
            }        
        }
        if (src == this.btCancel){
            if (cancel()){
            	this.canceled = true;
               setVisible(false);
            }
        }
    }


    /**
     * Hooks for subclasses to validate or veto; by default both always allow closing.
     */
    public boolean ok() {
        return (true);
    }

    public boolean cancel() {
        return (true);
    }

    /**
     * setBounds replaces any size and position set by addpanel with 600x400 at (300, 150). For a
     * modal dialog setVisible blocks, so the return value reflects how the dialog was closed.
     */
    public boolean showDialog() {
        super.setBounds(300,150,600,400);
        super.setVisible(true);
        return (!this.canceled);
    }
    
    /**
     * The button is hidden, not removed, so it keeps its footer slot and listener.
     */
    public void desativarbtcancel(){
       this.btCancel.setVisible(false);
    }
}
