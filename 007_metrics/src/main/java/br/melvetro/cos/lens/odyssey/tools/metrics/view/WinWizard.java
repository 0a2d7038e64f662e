/*
 * Builds a single shared Swing dialog in which the user defines a metric. The first tab holds a
 * name and two texts; the second holds an entity, the properties to use, hierarchy options and a
 * formula built from operands. The public create() and edit(Metric) calls both go through setMode,
 * which clears the form, reloads stored metrics into the operand combos and shows the dialog
 * before edit fills in the metric's values. The right-hand property list feeds the property table,
 * the columns list and both operand models, which are registered as its observers. Save and Run
 * turn the form into a new Metric through createMetric, pass it to WinExec and hide the dialog.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.view;

import br.melvetro.cos.lens.odyssey.tools.metrics.Database;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.interpreters.Divide;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.interpreters.Formula;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.interpreters.Multiply;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.interpreters.Subtract;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.interpreters.Sum;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Entity;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Metric;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;
import br.melvetro.cos.lens.odyssey.tools.metrics.utils.CheckBoxListCellRenderer;
import br.melvetro.cos.lens.odyssey.tools.metrics.utils.MyCheckList;
import br.melvetro.cos.lens.odyssey.tools.metrics.utils.MyList;
import br.melvetro.cos.lens.odyssey.tools.metrics.utils.MyTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class WinWizard extends JDialog {
	
	private static final long serialVersionUID = 1L;

	private JTabbedPane jTabbedPanel;

	private JButton jButExec;
	private JButton jButSave;
	private JButton jButCancel;
	private JButton jButClear;
	private JButton jButAdd;
	private JButton jButRem;

	private JComboBox jComboEntity;
	private JComboBox jComboColor;

	private JRadioButton jRadioAverage;
	private JRadioButton jRadioFixed;

	private JTextArea jTxtDescription;
	private JTextArea jTxtExplanation;

	private JTextField jTxtName;
	private JTextField jTxtFixed;

	private JToggleButton jButVertical;
	private JToggleButton jButHorizontal;

	private JCheckBox jCheckBoxSub; // checkbox subelements (tab 2)
	private JCheckBox jCheckBoxH; // checkbox accumulate hierarchy (tab 2)
	
	private JComboBox jComboNavigate;

	private UList jListProperty; // left list (tab 2)
	private MyList jListSelectedProperty; // right list (tab 2)
	private MyTable jTableProperty; // table (tab 2)
	private MyCheckList jListColumns; // right list (tab 3)
	/**
	 * Values ticked in the columns list. The list's action listener toggles them, and its cell
	 * renderer reads them to draw each check box.
	 */
	private Set<Object> selectedColumns = new HashSet<Object>();

	private JTextField jTxtForm; // formula read-only
	private JComboBox jComboOp1, jComboOp2; // operands
	/**
	 * Models behind the two operand combos. Built formulas and stored metrics are added to both,
	 * and removeFormula deletes from both at the same index, so it relies on them listing items in
	 * the same order.
	 */
	private ComboModel comboModel1, comboModel2;

	/**
	 * Null means no formula. It is set by the operator buttons and cleared by the formula Clear
	 * button, by clearTab2 and by removeFormula whenever that removes any combo entry.
	 */
	private Formula formula = null; // current formula in memory

	// mode of use of window
	int mode;
	/**
	 * Values for the mode field. setMode stores one of them and shows or hides Run and Save to
	 * match.
	 */
	private static final int CREATE_MODE = 0;
	private static final int EDIT_MODE = 1;
	private static final int EXEC_MODE = 2;

	/**
	 * Created lazily by getInstance. Closing only hides the dialog, so this one object and its
	 * components are reused for every create or edit.
	 */
	private static WinWizard instance = null;

	private WinWizard() {
		setTitle("Wizard");
		// initComponents must run first. It creates jComboEntity and, through createTab2,
		// registers the item listener that fills the left property list when the first entity is
		// added and becomes selected.
		initComponents();
		openDatabase(); // load entities from the database
	}

	/**
	 * Synchronized so that concurrent first calls cannot build two dialogs. The first call also
	 * loads the entities from the database.
	 */
	public static synchronized WinWizard getInstance() {
		if (instance == null) {
			instance = new WinWizard();
		}
		return instance;
	}

	private void openDatabase() {
		// Entities go into the slot given by their getOrder value, so each order must be 0, 1 or
		// 2. With two entities of the same order, only the one read last is kept, and any slot
		// left empty is added to the combo as null.
		Entity entity[] = new Entity[3];

		Iterator<Entity> it = Database.getInstance().getEntities().iterator();
		while (it.hasNext()) {
			Entity ett = it.next();
			entity[ett.getOrder()] = ett;
		}
		for (int i = 0; i < entity.length; i++) {
			jComboEntity.addItem(entity[i]);
		}
	}

	/**
	 * Opens a blank form in create mode, with accumulation unchecked and its direction combo
	 * disabled.
	 */
	public void create() {
		setMode(CREATE_MODE);
		setHierarchy(false);
		setModal(true);
	}

	/**
	 * The dialog is shown through setMode, which clears everything first; only then are the
	 * metric's fields copied in. Calling setMode after these lines would wipe them.
	 */
	public void edit(Metric metric) {
		setMode(EDIT_MODE);
		jTxtName.setText(metric.getName());
		jTxtDescription.setText(metric.getDescription());
		jTxtExplanation.setText(metric.getExplanation());
		// The entity is looked up in the database by class so the combo selects the instance it
		// actually holds. Selecting it clears both property lists, so setSelectedProperties must
		// come after this call.
		setSelectedEntity(Database.getInstance().getEntity(
				metric.getEntity().getClazz()));
		setSelectedProperties(metric.getEntity().getProperties());
		// Setting this box fires its item listener when the state changes. The listener rebuilds
		// the left list from the selected entity alone, or from the entities it references.
		jCheckBoxSub.setSelected(metric.isRecursive());
		setHierarchy(metric.isHierarchy());
		setDirection(metric.getDirection());

		// The stored formula is added to both operand combos so it can serve as an operand of a
		// new formula.
		formula = metric.getFormula();
		if (formula != null) {
			comboModel1.addItem(formula);
			comboModel2.addItem(formula);
			jTxtForm.setText(formula.toString());
		}
		setModal(true);
	}

	/**
	 * Showing the dialog comes after refresh, which has turned modality off. Because of that,
	 * setVisible(true) returns at once and edit can keep filling the form. An unknown mode only
	 * prints a message; it still shows the dialog and leaves the mode field and the buttons as
	 * they were.
	 */
	private void setMode(int mode) {
		refresh();
		switch (mode) {
		case CREATE_MODE:
			this.mode = CREATE_MODE;
			jButExec.setVisible(false);
			jButSave.setVisible(true);
			break;
		case EDIT_MODE:
			this.mode = EDIT_MODE;
			jButExec.setVisible(false);
			jButSave.setVisible(true);
			break;
		case EXEC_MODE:
			this.mode = EXEC_MODE;
			jButExec.setVisible(true);
			jButSave.setEnabled(false);
			jButSave.setVisible(false);
			break;
		default:
			System.out.println("Invalid Mode!");
		}
		setVisible(true);
	}

	// ==========================================================
	// Methods for view access
	// ==========================================================

	private Entity getSelectedEntity() {
		return (Entity) jComboEntity.getSelectedItem();
	}

	private void setSelectedEntity(Entity entity) {
		jComboEntity.setSelectedItem(entity);
		setComboChange(entity);
	}

	/**
	 * Resets both lists and puts every property of the entity into the left list. The entity
	 * combo's item listener also calls this, so changing the entity drops any chosen properties.
	 */
	private void setComboChange(Entity entity) {
		jListProperty.clearAll();
		jListSelectedProperty.clearAll();
		addListProperty(entity.getProperties());
	}

	private void addListProperty(Collection<Property> props) {
		Iterator it = props.iterator();
		while (it.hasNext()) {
			Property prop = (Property) it.next();
			jListProperty.addItem(prop);
		}
	}

	/**
	 * Adds to the right list without clearing it first. In edit, setSelectedEntity has already
	 * emptied it.
	 */
	private void setSelectedProperties(Collection<Property> props) {
		Iterator<Property> it = props.iterator();
		while (it.hasNext()) {
			jListSelectedProperty.addItem(it.next());
		}
	}

	// selects/unselects composite Properties
	private void setSubElementsCheck(boolean select) {
		// When unchecked, the left list shows only the selected entity's properties. When checked,
		// it shows the properties of every combo entity that the selected entity references
		// through one of its properties, as tested by contains. The selected entity's own
		// properties appear only if one of them has its own class. The right list is not touched.
		Entity selected = getSelectedEntity(), entity;

		jListProperty.clearAll();

		if (!select) {
			addListProperty(selected.getProperties());
		} else {
			for (int i = 0; i < jComboEntity.getItemCount(); i++) {
				entity = (Entity) jComboEntity.getItemAt(i);
				if (contains(selected, entity)) {
					addListProperty(entity.getProperties());
				}
			}
		}
	}

	/**
	 * Returns true as soon as any property of the first entity has a clazz identical, by ==, to
	 * the second entity's clazz. It returns false when the first entity has no properties.
	 */
	private boolean contains(Entity monEntity, Entity sonEntity) {
		Iterator<Property> prop = monEntity.getProperties().iterator();
		while (prop.hasNext()) {
			if (prop.next().getClazz() == sonEntity.getClazz())
				return true;
		}
		return false;
	}

	// 0 = no accumulation, 1 = top-down, 2 = bottom-up
	private int getDirection() {
		// A named direction is returned only while accumulation is checked and the combo shows
		// Top-Down or Bottom-Up; every other case falls through to Metric.DEFAULT.
		if (jCheckBoxH.isSelected()) {
			if ("Top-Down".equals(jComboNavigate.getSelectedItem()))
				return Metric.TOP_DOWN;
			else if ("Bottom-Up".equals(jComboNavigate.getSelectedItem()))
				return Metric.BOTTOM_UP;
		}
		return Metric.DEFAULT;
	}

	/**
	 * Metric.DEFAULT is displayed as Top-Down, so the combo still shows a choice when an edited
	 * metric has no accumulation. Any value not listed leaves the combo as it is.
	 */
	private void setDirection(int index) {
		switch (index) {
		case Metric.DEFAULT:
		case Metric.TOP_DOWN:
			jComboNavigate.setSelectedItem("Top-Down");
			break;
		case Metric.BOTTOM_UP:
			jComboNavigate.setSelectedItem("Bottom-Up");
			break;
		}
	}

	/**
	 * Sets the box and the combo's enabled state together. The change listener does the second
	 * only when the box's state actually changes, so a call that keeps the same value still needs
	 * this line.
	 */
	private void setHierarchy(boolean selected) {
		jCheckBoxH.setSelected(selected);
		jComboNavigate.setEnabled(selected);
	}

	/**
	 * Builds a formula from the two selected operands. With A and B selected, '+' gives Sum(A, B);
	 * that formula is added to both combos, so choosing it with C and pressing '*' then gives
	 * Multiply(Sum(A, B), C). 'I' takes the first operand alone and ignores the second.
	 */
	private void jButCreateFormClick(char operation) {
		Formula op1 = (Formula) jComboOp1.getItemAt(jComboOp1
				.getSelectedIndex());
		Formula op2 = (Formula) jComboOp2.getItemAt(jComboOp2
				.getSelectedIndex());

		// Without a first operand nothing is built, and the current formula and its text stay as
		// they were.
		if (op1 == null)
			return;

		switch (operation) {
		case '+':
			formula = new Sum(op1, op2);
			break;
		case '-':
			formula = new Subtract(op1, op2);
			break;
		case '*':
			formula = new Multiply(op1, op2);
			break;
		case '/':
			formula = new Divide(op1, op2);
			break;
		case 'I':
			formula = op1;
			break;
		}

		comboModel1.addItem(formula);
		comboModel2.addItem(formula);

		jTxtForm.setText(formula.toString());
	}

	private void jButClearFormClick() {
		formula = null;
		jTxtForm.setText("");
	}

	/**
	 * Deletes every combo entry whose text contains the property's text, at the same index in both
	 * models. Stepping i back after a removal makes the loop check the entry that moved into that
	 * slot. With entry texts "a", "b" and "a+b" and property text "a", index 0 is removed, then
	 * "b" is rechecked and kept, then "a+b" is removed. The size falls from 3 to 1, so limit
	 * exceeds it and the current formula is cleared, whether or not it mentioned the property.
	 */
	private void removeFormula(Property prop) {
		Formula form;
		int limit = comboModel1.getSize();

		for (int i = 0; i < comboModel1.getSize(); i++) {
			form = (Formula) comboModel1.getElementAt(i);
			if (form.toString().indexOf(prop.toString()) >= 0) {
				comboModel1.removeElementAt(i);
				comboModel2.removeElementAt(i);
				i--;
			}
		}
		if (limit > comboModel1.getSize())
			jButClearFormClick();
	}

	/**
	 * Adds every stored metric to both operand combos so saved metrics can be used as operands. It
	 * runs on every refresh.
	 */
	private void updateCombos() {
		Collection<Metric> metrics = Database.getInstance().getAll();
		Iterator<Metric> it = metrics.iterator();

		while (it.hasNext()) {
			Metric metric = it.next();
			comboModel1.addItem(metric);
			comboModel2.addItem(metric);
		}

	}

	// ==========================================================
	// Methods for the View buttons actions
	// ==========================================================

	private Metric createMetric() {
		// Builds a new Entity with the selected entity's name and class but only the properties
		// listed in the table. The metric thus carries the user's chosen properties rather than
		// the database entity's full set. An entity must be selected, or getSelectedEntity()
		// returns null here.
		Entity newEntity = new Entity(getSelectedEntity().getName(),
				getSelectedEntity().getClazz());
		Collection<Property> properties = jTableProperty.getAll();
		Iterator<Property> it = properties.iterator();

		while (it.hasNext()) {
			Property prop = it.next();
			newEntity.addProperty(prop);
		}
		Metric newMetric = new Metric();
		newMetric.setName(jTxtName.getText());
		newMetric.setDescription(jTxtDescription.getText());
		newMetric.setExplanation(jTxtExplanation.getText());
		newMetric.setRecursive(jCheckBoxSub.isSelected()); // subelements check
		newMetric.setHierarchy(jCheckBoxH.isSelected()); // accumulate check
		newMetric.setDirection(getDirection());
		// May be null when no formula was built or it was cleared.
		newMetric.setFormula(formula);
		newMetric.setEntity(newEntity);
		return newMetric;
	}

	private void jButAddClicked() {
		int index = jListProperty.getSelectedIndex();
		if (index >= 0) {
			// The left list's item is cloned so the right list holds its own copy, not the object
			// held by the entity.
			Property prop = jListProperty.getItem(index).clone();
			jListSelectedProperty.addItem(prop);
		}
	}

	private void jButRemClicked() {
		int index = jListSelectedProperty.getSelectedIndex();
		if (index >= 0) {
			Property prop = jListSelectedProperty.getItem(index);
			jListSelectedProperty.delItem(prop);
			// Removing the property also drops every operand and formula whose text mentions it.
			removeFormula(prop);
		}
	}

	private void jButExecClicked() {
		// Runs a metric built from the current form without saving it, then hides the dialog.
		WinExec.getInstance().execMetric(createMetric());
		setVisible(false);
	}

	private void jButSaveClicked() {
		// An empty name keeps the dialog open. In both cases the first tab, where the name is
		// entered, is brought to the front.
		if (jTxtName.getText().length() > 0) {
			WinExec.getInstance().saveMetric(createMetric());
			setVisible(false);
		}
		jTabbedPanel.setSelectedIndex(0);
		jTxtName.setFocusable(true);
	}

	private void jButCancelClicked() {
		setVisible(false);
	}

	private void jButClearClicked() {
		// Clear acts only on the visible tab, and any index other than 0 or 1 does nothing.
		switch (jTabbedPanel.getSelectedIndex()) {
		case 0:
			clearTab1();
			break;
		case 1:
			clearTab2();
			break;
		}
	}

	/**
	 * Runs before each showing. It drops modality, empties both tabs and reloads stored metrics
	 * into the operand combos.
	 */
	private void refresh() {
		setModal(false);
		clearTab1();
		clearTab2();
		updateCombos();
	}

	private void clearTab1() {
		jTxtName.setText("");
		jTxtDescription.setText("");
		jTxtExplanation.setText("");
	}

	private void clearTab2() {
		jListSelectedProperty.clearAll();
		formula = null;
		jTxtForm.setText("");

		jCheckBoxH.setSelected(false);
		// If the box was checked, unchecking it fires its listener, which rebuilds the left list
		// from the selected entity alone.
		jCheckBoxSub.setSelected(false);
		// An index of -1 leaves the navigation combo with no selection. getDirection() then returns
		// 0 if accumulation is checked before a direction is chosen.
		jComboNavigate.setSelectedIndex(-1);
	}

	// =============================================================
	// Main Window Design
	// =============================================================

	private void initComponents() {
		// Every component used by createTab1 and createTab2 is created before those tabs are
		// built, because the tab builders only lay out and wire existing fields.
		jTabbedPanel = new JTabbedPane();
		jButExec = new JButton("Run");
		jButSave = new JButton("Save");
		jButCancel = new JButton("Cancel");
		jButClear = new JButton("Clear");

		jTxtName = new JTextField();
		jTxtDescription = new JTextArea();
		jTxtExplanation = new JTextArea();
		jComboEntity = new JComboBox();
		jTxtForm = new JTextField();

		jButVertical = new JToggleButton();
		jButHorizontal = new JToggleButton();
		jRadioAverage = new JRadioButton();
		jRadioFixed = new JRadioButton();
		jTxtFixed = new JTextField();
		jComboColor = new JComboBox();
		jCheckBoxSub = new JCheckBox("Subelements");
		jCheckBoxH = new JCheckBox("Accumulate for Hierarchy");
		jComboNavigate = new JComboBox();
		jComboNavigate.addItem("Top-Down");
		jComboNavigate.addItem("Bottom-Up");
		// Keeps the direction combo enabled only while accumulation is checked.
		jCheckBoxH.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				jComboNavigate.setEnabled(jCheckBoxH.isSelected());
			}
		});

		jTxtDescription.setWrapStyleWord(true);
		jTxtExplanation.setWrapStyleWord(true);
		jButAdd = new JButton(">>");
		jButRem = new JButton("<<");
		List<String> title = new ArrayList<String>();
		title.add("Name");
		title.add("Value");
		title.add("Weight");
		// Three columns; createTab2 configures columns 0 to 2 of this table, so the list must keep
		// at least three titles.
		jTableProperty = new MyTable(title);

		comboModel1 = new ComboModel();
		comboModel2 = new ComboModel();
		jComboOp1 = new JComboBox(comboModel1);
		jComboOp2 = new JComboBox(comboModel2);

		jListColumns = new MyCheckList();
		jListColumns.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The renderer ticks a row from selectedColumns, not from the list's selection, so a row
		// stays ticked after the selection moves elsewhere.
		jListColumns.setCellRenderer(new CheckBoxListCellRenderer() {
			
			private static final long serialVersionUID = 1L;

			@Override
			protected void doRendering(Object value, JCheckBox checkbox, JLabel label) {
				checkbox.setSelected(selectedColumns.contains(value));
			}
			
		});
		// Each action toggles the selected value: the first action on a value adds it to
		// selectedColumns, and the next one removes it.
		jListColumns.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final Object value = jListColumns.getSelectedValue();
				if(selectedColumns.contains(value)) {
					selectedColumns.remove(value);
				} else {
					selectedColumns.add(value);
				}
			}
		});
		jListProperty = new UList();
		jListSelectedProperty = new MyList();
		// The right list is the source for the table, the columns list and both operand models,
		// registered here as its observers.
		jListSelectedProperty.addMyObserver(jTableProperty);
		jListSelectedProperty.addMyObserver(jListColumns);
		jListSelectedProperty.addMyObserver(comboModel1);
		jListSelectedProperty.addMyObserver(comboModel2);

		jButExec.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButExecClicked();
			}
		});

		jButSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButSaveClicked();
			}
		});

		jButCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButCancelClicked();
			}
		});

		jButClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButClearClicked();
			}
		});

		JPanel jTabPanel = new JPanel();
		jTabPanel.add(jTabbedPanel);
		jTabbedPanel.setPreferredSize(new java.awt.Dimension(450, 520));
		// Only these two tabs exist, so indices 0 and 1 in jButClearClicked and jButSaveClicked
		// refer to them.
		jTabbedPanel.addTab("Metric", createTab1()); // metric def
		jTabbedPanel.addTab("Parameters", createTab2()); // use params

		JPanel jButtonPanel = new javax.swing.JPanel();
		jButtonPanel.setAlignmentX(0.0F);
		jButtonPanel.setAlignmentY(0.0F);
		jButtonPanel.setPreferredSize(new java.awt.Dimension(263, 40));

		jButtonPanel.add(jButExec);
		jButtonPanel.add(jButSave);
		jButtonPanel.add(jButCancel);
		jButtonPanel.add(jButClear);
		setResizable(false);

		// Closing hides the dialog instead of disposing it, so the shared instance stays usable
		// for the next create or edit.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				setVisible(false);
			}
		});

		getContentPane().add(jTabPanel, BorderLayout.CENTER);
		getContentPane().add(jButtonPanel, BorderLayout.SOUTH);

		pack();
	}

	/**
	 * Stacks the name field and the two text areas in fixed-size left-aligned rows inside an
	 * etched panel.
	 */
	private JPanel createTab1() {
		JLabel jLabel3 = new javax.swing.JLabel();
		JLabel jLabel4 = new javax.swing.JLabel();
		JLabel jLabel5 = new javax.swing.JLabel();

		JPanel jPanel8 = new JPanel();
		JPanel jPanel17 = new JPanel();
		JPanel jPanel18 = new JPanel();
		JPanel jPanel19 = new JPanel();

		jPanel8.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanel8.setBorder(new EtchedBorder());
		jPanel8.setPreferredSize(new java.awt.Dimension(437, 453));
		jPanel8.add(jPanel17);
		jPanel8.add(jPanel18);
		jPanel8.add(jPanel19);

		jPanel17.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanel17.setPreferredSize(new java.awt.Dimension(390, 53));
		jPanel17.add(jLabel3);
		jPanel17.add(jTxtName);

		jLabel3.setText("Name");

		jTxtName.setColumns(32);
		jTxtName.setBorder(new BevelBorder(BevelBorder.LOWERED));

		jPanel18.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanel18.setPreferredSize(new java.awt.Dimension(420, 180));
		jPanel18.add(jLabel4);
		jPanel18.add(jTxtDescription);

		jLabel4.setText("Description");

		jTxtDescription.setColumns(37);
		jTxtDescription.setRows(9);
		jTxtDescription.setBorder(new BevelBorder(BevelBorder.LOWERED));

		jPanel19.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanel19.setPreferredSize(new java.awt.Dimension(420, 195));
		jPanel19.add(jLabel5);
		jPanel19.add(jTxtExplanation);

		jLabel5.setText("Explanation");

		jTxtExplanation.setColumns(37);
		jTxtExplanation.setRows(10);
		jTxtExplanation.setBorder(new BevelBorder(BevelBorder.LOWERED));

		JPanel jPanel4 = new javax.swing.JPanel();
		jPanel4.add(jPanel8);

		return jPanel4;
	}

	private JPanel createTab2() {
		// TAB 2
		// background
		JPanel jPanelEntity = new JPanel();
		JPanel jPanelProperties = new JPanel();
		JPanel jPanelFormula = new JPanel();
		// properties
		JPanel jPanelDualList = new JPanel();
		JPanel jPanelPropTable = new JPanel();
		// dual list
		JPanel jPanelCenterBut = new JPanel();
		JPanel jPanelRightList = new JPanel();
		JPanel jPanelLeftList = new JPanel();

		// Entity
		jPanelEntity.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelEntity.setBorder(new TitledBorder(new EtchedBorder(), "",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new Font("Dialog", 1, 11)));
		jPanelEntity.setPreferredSize(new Dimension(440, 45));
		jPanelEntity.add(new JLabel("Entity"));
		jPanelEntity.add(jComboEntity);
		jPanelEntity.add(jCheckBoxSub);

		// A JComboBox fires this listener for both the deselected and the selected item of a
		// change. Both calls read the current selection, so the lists end up the same.
		jComboEntity.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ev) {
				setComboChange(getSelectedEntity());
			}
		});
		// Also fires when code calls setSelected with a new state, as edit and clearTab2 do.
		jCheckBoxSub.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ev) {
				setSubElementsCheck(jCheckBoxSub.isSelected());
			}
		});

		// Properties
		jPanelProperties.setLayout(new FlowLayout(FlowLayout.CENTER));
		jPanelProperties
				.setBorder(new TitledBorder(new EtchedBorder(), " Properties "));
		jPanelProperties.setPreferredSize(new Dimension(442, 240));
		jPanelProperties.add(jPanelDualList);
		jPanelProperties.add(jPanelPropTable);

		// Dual List
		jPanelDualList.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		jPanelDualList.setPreferredSize(new Dimension(420, 105));
		// left panel
		jPanelLeftList.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		jPanelLeftList.setPreferredSize(new Dimension(145, 100));
		jPanelDualList.add(jPanelLeftList);
		// center panel
		jPanelCenterBut.setLayout(new FlowLayout(FlowLayout.CENTER));
		jPanelCenterBut.setPreferredSize(new Dimension(120, 100));
		jPanelDualList.add(jPanelCenterBut);
		// right panel
		jPanelRightList.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		jPanelRightList.setPreferredSize(new Dimension(145, 100));
		jPanelDualList.add(jPanelRightList);

		jListProperty.setBorder(new BevelBorder(BevelBorder.LOWERED));
		JScrollPane scrollPanelLeft = new JScrollPane(jListProperty);
		scrollPanelLeft.setPreferredSize(new Dimension(145, 100));
		jPanelLeftList.add(scrollPanelLeft);

		JPanel jPanelBut = new JPanel(new GridLayout(2, 1, 5, 5));
		jPanelBut.add(jButAdd);
		jPanelBut.add(jButRem);
		jPanelCenterBut.add(jPanelBut);

		jListSelectedProperty.setBorder(new BevelBorder(BevelBorder.LOWERED));
		JScrollPane scrollPanelRight = new JScrollPane(jListSelectedProperty);
		scrollPanelRight.setPreferredSize(new Dimension(145, 100));
		jPanelRightList.add(scrollPanelRight);

		jButAdd.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		jButAdd.setPreferredSize(new java.awt.Dimension(81, 26));
		jButAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButAddClicked();
			}
		});

		jButRem.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		jButRem.setPreferredSize(new java.awt.Dimension(81, 26));
		jButRem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButRemClicked();
			}
		});

		// Properties Table
		TableColumn column0 = jTableProperty.getColumnModel().getColumn(0);
		column0.setPreferredWidth(25);

		TableColumn column1 = jTableProperty.getColumnModel().getColumn(1);
		column1.setCellRenderer(new ComboTableCellRenderer());
		column1.setCellEditor(new ComboCellEditor());

		TableColumn column2 = jTableProperty.getColumnModel().getColumn(2);
	    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	    renderer.setHorizontalAlignment(SwingConstants.CENTER);
		column2.setCellRenderer(renderer);

		JScrollPane scrollPanelTable = new JScrollPane(jTableProperty);
		scrollPanelTable.setPreferredSize(new Dimension(415, 90));
		jTableProperty
				.setPreferredScrollableViewportSize(new Dimension(400, 95));

		jPanelPropTable.setLayout(new BorderLayout(0, 3));
		jPanelPropTable.setPreferredSize(new Dimension(415, 90));
		jPanelPropTable.add(new JLabel("Properties Configuration"),
				BorderLayout.NORTH);
		jPanelPropTable.add(scrollPanelTable, BorderLayout.CENTER);

		// Formula
		JButton jButIns = new JButton("Ins");
		// Each operator button calls jButCreateFormClick with its symbol, and Ins passes 'I' to
		// take the first operand as the formula.
		jButIns.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButCreateFormClick('I');
			}
		});
		JButton jButPlus = new JButton("+");
		jButPlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButCreateFormClick('+');
			}
		});
		JButton jButMinus = new JButton("-");
		jButMinus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButCreateFormClick('-');
			}
		});
		JButton jButDiv = new JButton("/");
		jButDiv.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButCreateFormClick('/');
			}
		});
		JButton jButMult = new JButton("*");
		jButMult.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButCreateFormClick('*');
			}
		});
		JButton jButClearForm = new JButton("Clear");
		jButClearForm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButClearFormClick();
			}
		});

		JPanel jPanelButForm = new JPanel();
		jPanelButForm.setLayout(new FlowLayout(FlowLayout.CENTER));
		jPanelButForm.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
		jPanelButForm.add(jButIns);
		jPanelButForm.add(jButPlus);
		jPanelButForm.add(jButMinus);
		jPanelButForm.add(jButDiv);
		jPanelButForm.add(jButMult);
		jPanelButForm.add(jButClearForm);

		// Read-only: the formula text changes only through the buttons above and the methods that
		// clear or set the formula.
		jTxtForm.setEditable(false);
		jTxtForm.setColumns(32);
		jTxtForm.setHorizontalAlignment(JTextField.CENTER);
		jTxtForm.setBackground((Color) UIManager.getDefaults().get(
				"Button.select"));
		jTxtForm.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// Hierarchy options
		JPanel jPanelBoxes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jPanelBoxes.setBorder(new TitledBorder(new EtchedBorder(), "",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new Font("Dialog", 1, 11)));
		jPanelBoxes.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
		jPanelBoxes.setPreferredSize(new Dimension(440, 45));
		jPanelBoxes.add(jCheckBoxH);
		jPanelBoxes.add(jComboNavigate);

		jPanelFormula.setLayout(new BoxLayout(jPanelFormula, BoxLayout.PAGE_AXIS));
		jPanelFormula
				.setBorder(new TitledBorder(new EtchedBorder(), " Formula "));
		jPanelFormula.setPreferredSize(new Dimension(439, 160));
		jPanelFormula.add(jComboOp1);
		jPanelFormula.add(Box.createRigidArea(new Dimension(0, 5)));
		jPanelFormula.add(jComboOp2);
		jPanelFormula.add(jPanelButForm);
		jPanelFormula.add(jTxtForm);

		// Main Panel
		JPanel jPanel3 = new javax.swing.JPanel();
		jPanel3.add(jPanelEntity);
		jPanel3.add(jPanelProperties);
		jPanel3.add(jCheckBoxH);
		jPanel3.add(new JLabel("Navigation Direction"));
		jPanel3.add(jComboNavigate);
		jPanel3.add(jPanelFormula);

		return jPanel3;
	}

	/**
	 * Builds chart options: bar orientation toggles, an average-or-fixed median choice with a
	 * colour, and the columns check list fed by the right property list.
	 */
	private JPanel createTab3() {
		JPanel jPanelBarras = new JPanel();
		JPanel jPanelMediana = new JPanel();
		JPanel jPanelColunas = new JPanel();
		JPanel jPanelComboCor = new JPanel();

		// Bars
		jPanelBarras.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
		jPanelBarras.setBorder(new TitledBorder(new EtchedBorder(), " Bar ",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new Font("Dialog", 1, 11)));
		jPanelBarras.setPreferredSize(new Dimension(442, 170));
		jPanelBarras.add(jButVertical);
		jPanelBarras.add(jButHorizontal);

		// The group keeps one orientation selected at a time. Each listener swaps the bevels so
		// the pressed button looks lowered and the other raised.
		ButtonGroup group = new ButtonGroup();
		group.add(jButVertical);
		group.add(jButHorizontal);
		jButVertical.setText("Vertical");
		jButVertical.setPreferredSize(new Dimension(130, 130));
		jButVertical.setBorder(new BevelBorder(BevelBorder.LOWERED));
		jButVertical.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButVertical.setBorder(new BevelBorder(BevelBorder.LOWERED));
				jButHorizontal.setBorder(new BevelBorder(BevelBorder.RAISED));
			}
		});
		jButHorizontal.setText("Horizontal");
		jButHorizontal.setPreferredSize(new Dimension(130, 130));
		jButHorizontal.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButHorizontal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				jButVertical.setBorder(new BevelBorder(BevelBorder.RAISED));
				jButHorizontal.setBorder(new BevelBorder(BevelBorder.LOWERED));
			}
		});

		// Median
		jPanelMediana.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelMediana.setBorder(new TitledBorder(new EtchedBorder(), "  Median ",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog",
						Font.BOLD, 11)));
		jPanelMediana.setPreferredSize(new Dimension(216, 160));
		jPanelMediana.add(jRadioAverage);
		jPanelMediana.add(jRadioFixed);
		jPanelMediana.add(jTxtFixed);
		jPanelMediana.add(jPanelComboCor);

		// The group makes average and fixed value mutually exclusive, and jTxtFixed holds its text
		// unparsed.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(jRadioAverage);
		buttonGroup.add(jRadioFixed);
		jRadioAverage.setText("Use average value");
		jRadioFixed.setText("Use fixed value");

		jTxtFixed.setColumns(3);
		jTxtFixed.setHorizontalAlignment(JTextField.LEFT);

		jPanelComboCor.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 15));
		jPanelComboCor.setPreferredSize(new Dimension(190, 50));
		jPanelComboCor.add(new JLabel("Color "));
		jPanelComboCor.add(jComboColor);
		jComboColor.setModel(new DefaultComboBoxModel(new String[] { "red",
				"blue" }));

		// columns
		jPanelColunas.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		jPanelColunas.setPreferredSize(new Dimension(216, 160));
		jPanelColunas.setBorder(new TitledBorder(new EtchedBorder(), " Columns ",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new Font("Dialog", Font.BOLD, 11)));
		jListColumns.setBorder(new BevelBorder(BevelBorder.LOWERED));
		JScrollPane scrollPanel = new JScrollPane(jListColumns);
		scrollPanel.setPreferredSize(new Dimension(190, 125));
		jPanelColunas.add(scrollPanel);
		
		JPanel jPanel6 = new JPanel();
		jPanel6.add(jPanelBarras);
		jPanel6.add(jPanelMediana);
		jPanel6.add(jPanelColunas);
		
		return jPanel6;
	}

}
