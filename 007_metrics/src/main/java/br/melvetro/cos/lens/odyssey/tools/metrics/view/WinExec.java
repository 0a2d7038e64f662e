/*
 * Shows the metrics from the Database singleton in a two-column table, in one lazily created frame
 * that serves two modes. Execution mode shows the Run button and allows several rows to be
 * selected; configuration mode shows the New, Edit and Delete panel and allows one row. Run clears
 * MetricEngine, adds the selected metrics and executes them. Inserts and deletes go to Database
 * first, and then the whole table is reloaded from it. Both the Close button and the window's
 * close action save the database and only hide the frame.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.view;

import br.melvetro.cos.lens.odyssey.tools.metrics.Database;
import br.melvetro.cos.lens.odyssey.tools.metrics.MetricEngine;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Metric;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

/**
 * Class for the manager of metrics.
 */
public class WinExec extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	private JTable jTable;
	private MyTableModel tableModel;
	private JButton jButExec, jButClose, jButNew, jButEdit, jButDel;
	private JScrollPane jScrollPanel;
	private JPanel jButRightPanel;
	
    /**
     * setMode switches on the literal values 1 and 2, so these constants must keep those values.
     */
    private static final int EXEC_MODE = 1;
    private static final int CONFIG_MODE = 2;
    
	/**
	 * Built on the first getInstance call and reused afterwards, so the constructor, and with it
	 * openDatabase, runs once per instance.
	 */
	private static WinExec instance;
	
	/**
	 * Constructs a manager window of metrics.
	 */
	private WinExec() {
		super();
		// initComponents must run before openDatabase, because it creates the tableModel that
		// openDatabase fills; in the reverse order setAll would hit a null model.
		initComponents();
		openDatabase();
	}
	
	public static WinExec getInstance() {
		if (instance == null)
			instance = new WinExec();
		return instance;
	}

	/**
	 * Open the database and load all metrics into the table.
	 */
	private void openDatabase() {
		//Open database to show all metrics.
		Database.getInstance().open();

		//Load all metrics into the table
		tableModel.setAll(Database.getInstance().getAll());
	}
	
	/**
	 * Open a window in execution mode.
	 */
	public void execute() {
		setMode(EXEC_MODE);
	}
	
	/**
	 * Open a window in configuration mode.
	 */
	public void configure() {
		setMode(CONFIG_MODE);
	}
	
	/**
	 * Update the window at GUI.
	 * @param mode - EXEC_MODE or CONFIG_MODE. 
	 */
	private void setMode(int mode) {
		// For example, execute() passes 1, which sets the title to "Extract Metrics", hides the
		// right panel and allows multiple selection. Any value other than 1 or 2 changes no
		// component but still shows the window.
		switch (mode) {
		case 1: //EXEC_MODE
			setTitle("Extract Metrics");
			jButExec.setVisible(true);
			jButRightPanel.setVisible(false);
			// With the 90-wide button panel hidden, the table is widened to 385 inside the
			// 400-wide panel; configuration mode narrows it to 280 so the panel fits beside it.
			jScrollPanel.setPreferredSize(new Dimension(385, 315));
			jTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);			
			break;
		case 2: //CONFIG_MODE
			setTitle("Define Metrics");
			jButExec.setVisible(false);
			jButRightPanel.setVisible(true);
			jScrollPanel.setPreferredSize(new Dimension(280, 315));
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);			
			break;
		default:
		}
		setVisible(true);		
	}
	
	/**
	 * Save a new metric in the database.
	 * @param newMetric - Metric to be saved.
	 */
	public void saveMetric(Metric newMetric) {
		Database.getInstance().insert(newMetric);
		// The table is reloaded from the database rather than given one new row, so its rows
		// follow Database.getAll order and row indices stay valid for getRow.
		tableModel.setAll(Database.getInstance().getAll());		
	}
	
	/**
	 * Execute a single metric.
	 * @param newMetric - Metric to be executed.
	 */
	public void execMetric(Metric newMetric) {
		// Clearing first makes only this metric run. Exceptions from execute are printed and never
		// shown to the user.
		MetricEngine.getInstance().clearAll();
		MetricEngine.getInstance().add(newMetric);		
		try {
			MetricEngine.getInstance().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This button executes all selected metrics.
	 */
	private void jButExecClicked() {
		// The selected view indices are passed straight to getRow, which relies on view and model
		// order matching. An empty selection shows an error dialog and runs nothing.
		int[] rows = jTable.getSelectedRows();
		if (rows.length <= 0) {
			JOptionPane.showMessageDialog(this,"Do you have to open XMI file?","Alert",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// Clearing before adding keeps metrics from an earlier run from running again.
		MetricEngine.getInstance().clearAll();
		for(int i=0; i<rows.length; i++) {
			Metric metric = tableModel.getRow(rows[i]);
			MetricEngine.getInstance().add(metric);			
		}
		try {
			MetricEngine.getInstance().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * This button closes the window
	 */
	private void jButCloseClicked() {
		//Save database
		Database.getInstance().save();
		
		// The frame is hidden, not disposed, so the singleton keeps its components for a later
		// execute or configure call.
		this.setVisible(false);
	}

	/**
	 * This button creates a new metric
	 */
	private void jButNewClicked() {
		WinWizard.getInstance().create();
	}

	/**
	 * This button edits a metric
	 */
	private void jButEditClicked() {
		// getSelectedRow returns -1 when nothing is selected, so Edit then does nothing.
		if(jTable.getSelectedRow() >= 0) {
			Metric metric = tableModel.getRow(jTable.getSelectedRow());
			WinWizard.getInstance().edit(metric);
		}
	}
	
	/**
	 * This button removes a metric
	 */
	private void jButDelClicked() {
		if(jTable.getSelectedRow() >= 0) {
			Metric metric = tableModel.getRow(jTable.getSelectedRow());
			Database.getInstance().delete(metric);

			// Reloading after the delete keeps table rows aligned with the database's contents.
			tableModel.setAll(Database.getInstance().getAll());
		}
	}
	
	/**
	 * Initialize all components on this window.
	 */
	private void initComponents() {
		jButExec = new JButton("Run");
		jButClose = new JButton("Close");
		jButNew = new JButton("New");
		jButEdit = new JButton("Edit");
		jButDel = new JButton("Delete");

		setTitle("Metric");
		setResizable(false);
		getContentPane().setLayout(new BorderLayout(0, 2));
		// Closing the window saves the database the same way the Close button does.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				//Save the database
				Database.getInstance().save();
				
				setVisible(false);
			}
		});

		jButExec.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				jButExecClicked();
			}
		});
		jButClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				jButCloseClicked();
			}
		});
		jButNew.setPreferredSize(new Dimension(81, 26));
		jButNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				jButNewClicked();
			}
		});//end listener	
		jButEdit.setPreferredSize(new Dimension(81, 26));
		jButEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				jButEditClicked();
			}
		});		
		jButDel.setPreferredSize(new Dimension(81, 26));
		jButDel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				jButDelClicked();
			}
		});		
		
		// MyTableModel stores each row as the Metric at index 0 and its description at index 1, so
		// the Name column renders the Metric object itself.
		Collection<String> title = new ArrayList<String>();
		title.add("Name");
		title.add("Description");
		tableModel = new MyTableModel(title);	

		jTable = new JTable(tableModel);
		jTable.setVerifyInputWhenFocusTarget(false);
		TableColumn column0 = jTable.getColumnModel().getColumn(0);
		// The Name column is given a preferred width of 20, which leaves most of the table width
		// to Description.
		column0.setPreferredWidth(20);

		//Construct a scrollpanel for the table.
		jScrollPanel = new JScrollPane(jTable);
		jScrollPanel.setAutoscrolls(true);
		
		jButRightPanel = new JPanel();
		jButRightPanel.setPreferredSize(new Dimension(90,220));
		jButRightPanel.add(jButNew);
		jButRightPanel.add(jButEdit);
		jButRightPanel.add(jButDel);
		
		JPanel jAuxPanel = new JPanel();
		jAuxPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		jAuxPanel.setBorder(new EtchedBorder());
		jAuxPanel.setPreferredSize(new Dimension(400,331));

		jAuxPanel.add(jScrollPanel);
		jAuxPanel.add(jButRightPanel);

		JPanel jButtonPanel = new JPanel();
		jButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,8));
		jButtonPanel.setPreferredSize(new Dimension(400,35));
		jButtonPanel.add(jButExec);
		jButtonPanel.add(jButClose);

		//Put all together.
		JPanel jTabPanel = new JPanel();
		jTabPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		jTabPanel.setPreferredSize(new Dimension(400,400));
		jTabPanel.add(jAuxPanel);
		jTabPanel.add(jButtonPanel);
		getContentPane().add(jTabPanel,BorderLayout.CENTER);
		// pack sizes the frame from the preferred sizes set above.
		pack();
	}
}
