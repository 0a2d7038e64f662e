/*
 * Runs a single shared modal dialog that collects export settings: a target file path, three
 * minimum thresholds kept as text, and two include flags. A caller gets the instance with
 * getInstance, may preset the path, and calls showExportDialog, which blocks until Ok, Close or
 * the window's close control hides the dialog. Afterwards the caller reads the getters and checks
 * isClosed to tell Ok (false) from a cancel (true). Each show resets the thresholds to "0" and
 * ticks both boxes, but leaves the file name alone, so a path set just before showing is kept.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class WinExport extends JDialog {
	
	private static final long serialVersionUID = 1L;
	private JButton jButExport,jButClose, jButPath;
	private JCheckBox includePackages, includeClasses;
	private JTextField fnameEdit, minAbsEdit, minClsEdit, minPkgEdit;
	/**
	 * Set to true by Close or the title-bar close and to false by Ok, so after showExportDialog
	 * returns it tells the caller whether to go on with the export.
	 */
	private boolean closed;
	
	//////////////////////////////////////
	// SINGLETON PATTER IMPLEMENTATION
	//////////////////////////////////////
	
	private WinExport(){
		super();
		initComponents();
	}
	
	private static WinExport instance;
	
	/**
	 * Created on the first call and reused after that, so the text typed into the file name
	 * persists between shows.
	 */
	public static WinExport getInstance(){
		if (instance == null)
		 instance = new WinExport();
		return instance;
	}

	/**
	 * closed is cleared first so a cancel from an earlier show does not carry over. Because the
	 * dialog is made modal before setVisible(true), the call blocks until a button handler hides
	 * it.
	 */
	public void showExportDialog() 	{
		closed = false;
		reset();
		setModal(true);
		setVisible(true);		
	}
	
	/**
	 * Only the thresholds and check boxes are restored here; fnameEdit is left as it is so a path
	 * preset by setFilePath survives.
	 */
	private void reset(){
		minAbsEdit.setText("0");
		minClsEdit.setText("0");
		minPkgEdit.setText("0");
		includeClasses.setSelected(true);
		includePackages.setSelected(true);
	}
	
	/**
	 * Replaces only empty or whitespace-only text with "0". For example, "  " becomes "0", but
	 * "abc" or "-3" are left unchanged, so callers that parse these values can still get
	 * non-numeric text.
	 */
	private void check(){
		if(minAbsEdit.getText().trim().equalsIgnoreCase("")){
			minAbsEdit.setText("0");
		}
		if(minClsEdit.getText().trim().equalsIgnoreCase("")){
			minClsEdit.setText("0");
		}
		if(minPkgEdit.getText().trim().equalsIgnoreCase("")){
			minPkgEdit.setText("0");
		}
	}
	
	private void initComponents(){
        jButExport = new JButton(" Ok ");        
        jButClose = new JButton("Close");
        jButPath = new JButton("...");
        fnameEdit = new JTextField("");
        fnameEdit.setColumns(20);
        minAbsEdit = new JTextField("");
        minAbsEdit.setColumns(4);
        minClsEdit = new JTextField("");
        minClsEdit.setColumns(4);
        minPkgEdit = new JTextField("");
        minPkgEdit.setColumns(4);
        includeClasses = new JCheckBox("Include relative classes values");
        includePackages = new JCheckBox("Include relative packages values");        
        closed = false;
        setTitle("Export");

        JPanel jFilePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jFilePanel.setBorder(new TitledBorder(new EtchedBorder(), " File name (Include path) ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", 1, 11)));
        jFilePanel.add(fnameEdit);
        jFilePanel.add(jButPath);
        
        //Painel de opções
        JPanel jOptionsPanel = new JPanel(new BorderLayout());
        jOptionsPanel.setBorder(new TitledBorder(new EtchedBorder(), " Options ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", 1, 11)));
        
        JPanel jAbsolutePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jAbsolutePanel.add(new JLabel("Min. absolute value"));
        jAbsolutePanel.add(minAbsEdit);
        jOptionsPanel.add(jAbsolutePanel, BorderLayout.NORTH);          
        JPanel jClsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jClsPanel.add(new JLabel("  Min. relative class value"));
        jClsPanel.add(minClsEdit);
        JPanel jClassePanel = new JPanel(new BorderLayout());
        jClassePanel.add(includeClasses, BorderLayout.NORTH);
        jClassePanel.add(jClsPanel, BorderLayout.CENTER);
        jOptionsPanel.add(jClassePanel, BorderLayout.CENTER);
        JPanel jPkgPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPkgPanel.add(new JLabel("  Min. relative package value"));
        jPkgPanel.add(minPkgEdit);
        JPanel jPackagePanel = new JPanel(new BorderLayout());
        jPackagePanel.add(includePackages, BorderLayout.NORTH);
        jPackagePanel.add(jPkgPanel, BorderLayout.CENTER);
        jOptionsPanel.add(jPackagePanel, BorderLayout.SOUTH);

		// The 1 passed to FlowLayout is its CENTER alignment, so Ok and Close sit centred in the
		// bar.
		JPanel jButPanel = new JPanel(new FlowLayout(1));
        jButPanel.setBorder(new EtchedBorder());
        jButPanel.add(jButExport);
        jButPanel.add(jButClose);
        jButExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Blanks are normalised before hiding, because hiding ends the modal wait in
            	// showExportDialog and the caller reads the fields right away.
            	check();
            	closed = false;
            	setVisible(false);
            }
        });
		// "..." picks the file to export to in a save dialog and puts its path in the file name.
		jButPath.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JFileChooser chooser = new JFileChooser();
            	// The path is only replaced when the user approves the save dialog; cancelling it
            	// keeps the current file name.
            	if (chooser.showSaveDialog(WinExport.this) == JFileChooser.APPROVE_OPTION)
            		fnameEdit.setText(chooser.getSelectedFile().getPath());
            }
        });
		jButClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closed = true;
            	setVisible(false);
            }
        });
		// Closing from the title bar counts as Close, so the caller skips the export.
		addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent evt) {
                	closed = true;
            		setVisible(false);
                }
            });
		getContentPane().setLayout(new BorderLayout(0,2));
		getContentPane().add(jFilePanel,BorderLayout.NORTH);
        getContentPane().add(jOptionsPanel, BorderLayout.CENTER);
        getContentPane().add(jButPanel,BorderLayout.SOUTH);
        // pack sizes the dialog from the preferred sizes set by the column counts above.
        pack();
	}
	
	public String getFilePath(){
		return fnameEdit.getText();
	}
	
	public void setFilePath(String nome){
		fnameEdit.setText(nome);
	}

	/**
	 * Returns the raw text. After Ok a blank field has already become "0", but other non-numeric
	 * input is returned as typed.
	 */
	public String getMinAbsolute(){
		return minAbsEdit.getText();
	}
	
	public String getMinClass(){
		return minClsEdit.getText();
	}
	
	public String getMinPackage(){
		return minPkgEdit.getText();
	}
	
	public boolean isIncludeClasses(){
		return includeClasses.isSelected();
	}
	
	public boolean isIncludePackages(){
		return includePackages.isSelected();
	}
	
	public boolean isClosed(){
		return closed;
	}	
}
