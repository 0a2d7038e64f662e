package br.melvetro.cos.lens.evoltrack.connectors.view.evoltrack;

import br.melvetro.cos.lens.evoltrack.connectors.view.ViewConnector;
import br.melvetro.cos.lens.evoltrack.model.Lifecycle;
import br.melvetro.cos.lens.evoltrack.model.Project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Element;

/**
 * EvolTrack default Viewer.<br>
 * Receives model updates, processes the model before displaying it.<br>
 * Provides support for limited manipulation in the navigation over the modeling changes.<br>
 * User can: move forward (next model after the current) and move back (previous model in relation to the current).
 *
 */
public class BuiltinViewer extends JFrame implements ViewConnector {

	private static final long serialVersionUID = 1L;
	/**
	 * To know the position in relation to the models being tracked.
	 */
	private int currentPosition = 0;
	/**
	 * The project available to the viewer.
	 */
	private Vector<Lifecycle> projects = new Vector<Lifecycle>();
	/**
	 * The project being displayed.
	 */
	private Lifecycle currentProject;
	
	/*
	 * Components
	 */
	private JSlider designProgress;
	private JScrollPane jScrollPane1;
	private JButton nextButton;
	private JButton pauseButton;
	private JButton playButton;
	private JButton prevButton;
	private JComboBox projectCombo;
	private JLabel projectLabel;
	private JPanel topPanel;
	private JEditorPane viewPane;
	
	
	/**
	 * Project notifications are ignored here; this viewer is fed through addProject and
	 * update(Lifecycle) instead.
	 */
	public void update(Project project) {
		// Nothing to do
	}

	public void init() {
		initComponents();
		initListeners();
		setVisible(true);
		
		// Only the first added project is shown at start, positioned on its last model; projects
		// must be added with addProject before init, since later additions are not put in the
		// combo box.
		if (projects.size() > 0) {
			currentProject = projects.firstElement();
			// For a lifecycle of size 5 this sets position 4, the last zero-based index, which
			// moveForward treats as the end.
			setPosition(currentProject.getSize()-1);
			// setPosition above already moved the slider, so only the model view is left to
			// refresh here.
			display(currentProject.getLastModel());
		}
		for (int i = 0; i < projects.size(); i++)
			projectCombo.addItem(projects.elementAt(i).getName());
		
	}
	
	// GUI
	
    private void initComponents() {

        topPanel = new JPanel();
        projectLabel = new JLabel();
        projectCombo = new JComboBox();
        jScrollPane1 = new JScrollPane();
        viewPane = new JEditorPane();
        designProgress = new JSlider();
        playButton = new JButton();
        pauseButton = new JButton();
        prevButton = new JButton();
        nextButton = new JButton();

        // Closing this window ends the whole JVM, not only the viewer.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        projectLabel.setText("Choose a project: ");

        GroupLayout topPanelLayout = new GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        topPanelLayout.setHorizontalGroup(
            topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(topPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(projectLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(projectCombo, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(547, Short.MAX_VALUE))
        );
        topPanelLayout.setVerticalGroup(
            topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, topPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(projectCombo, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(projectLabel, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );

        viewPane.setEditable(false);
        jScrollPane1.setViewportView(viewPane);

        // The slider keeps JSlider's default 0 to 100 range, so positions above 100 are shown
        // clamped at the maximum.
        designProgress.setValue(0);
        designProgress.setMajorTickSpacing(10);
        designProgress.setMinorTickSpacing(1);
        designProgress.setPaintTicks(true);
        designProgress.setPaintLabels(true);

        playButton.setText("Play");
        pauseButton.setText("||");
        prevButton.setText("|<");
        nextButton.setText(">|");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(topPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jScrollPane1)
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(designProgress, GroupLayout.DEFAULT_SIZE, 812, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(309, 309, 309)
                .addComponent(playButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pauseButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(prevButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nextButton)
                .addContainerGap(312, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(topPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(designProgress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(playButton)
                    .addComponent(pauseButton)
                    .addComponent(prevButton)
                    .addComponent(nextButton))
                .addContainerGap(20, Short.MAX_VALUE))
        );

        pack();
    }
    
    private void initListeners() {
    	this.nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                BuiltinViewer.this.moveForward();
            }
        });
    	
    	this.prevButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	BuiltinViewer.this.moveBack();
            }
        });
    	
    	// This listener reads the adjusting flag and discards it, so dragging the slider does not
    	// change the displayed model.
    	this.designProgress.addChangeListener(new ChangeListener() {
    	      public void stateChanged(ChangeEvent e) {
    	        JSlider source = (JSlider) e.getSource();
    	        source.getValueIsAdjusting();
    	      }
    	    });
    }
	
	/**
	 * Default method to display models for the user.<br>
	 * 
	 * @param pkg Package - the model to display
	 */
	public void display(org.eclipse.uml2.uml.Package pkg) {
		// Output goes to standard output, one line per owned element, not into viewPane.
		EList<Element> list = pkg.getOwnedElements();
		Iterator<Element> elem = list.iterator();
		while (elem.hasNext())
			System.out.println(elem.next().toString());
	}
	
	/**
	 * Displays the "next" model in the case of modeling changes already collected.<br>
	 * If there are no models to display, just stays silent.
	 */
	public void moveForward() {
		// currentProject is set only in init when at least one project exists; with none, this
		// call throws NullPointerException.
		int currentPos = this.getPosition();
		// Position is zero-based, so the last valid index is getSize()-1; staying there keeps
		// getModel in range.
		if (currentPos == currentProject.getSize()-1)
			return;
		
		this.setPosition(currentPos+1);
		this.display(currentProject.getModel(this.getPosition()));
		// Repeats the slider update setPosition already did; harmless since the value is the same.
		this.designProgress.setValue(this.getPosition());
	}
	
	/**
	 * Displays the "previous" model in the case of modeling changes already collected.<br>
	 * If there are no models to display, just stays silent.
	 */
	public void moveBack() {
		int currentPos = this.getPosition();
		// Position 0 is the first model, so nothing earlier exists to show.
		if (currentPos == 0)
			return;
		
		this.setPosition(currentPos-1);
		this.display(currentProject.getModel(this.getPosition()));
		this.designProgress.setValue(this.getPosition());
	}
	
	/**
	 * Moves the current position in the project to the desired model version.<br>
	 * If the position is out of range, just stays silent.
	 */
	public void moveTo(int position) {
		// Accepts 0 through getSize()-1, the same zero-based range moveForward and moveBack use.
		if (position < 0 || position > currentProject.getSize()-1)
			return;
		
		this.setPosition(position);
		this.display(currentProject.getModel(this.getPosition()));
	}
	
	/**
	 * Not implemented.
	 * @param start Package - the model to start from
	 */
	public void play(org.eclipse.uml2.uml.Package start) {
		
	}
	
	/**
	 * Not implemented.
	 */
	public void pause() {
		
	}	
	
	 /**
	  * Gets the current position in the set of tracked models.
	  * @return Integer - the position number
	  */
	public int getPosition() {
		return this.currentPosition;
	}    
	
	/**
	 * Sets the current position in the set of tracked models.<br>
	 * Also moves the progress bar to the new position.
	 * @param pos Integer - the new position
	 */
	public void setPosition(int pos) {
		// The slider is updated with the raw position, so it always mirrors currentPosition.
		this.currentPosition = pos;
		this.designProgress.setValue(this.currentPosition);
	}
	
	 /**
	  * Receives the project to display on the viewer.
	  * @param p Lifecycle - the project to display
	  */
	public void addProject(Lifecycle p) {
		projects.add(p);
	} 
	
	/**
	 * Jumps to the newest model of the given lifecycle but displays it from currentProject, so
	 * both must be the same lifecycle for the index to be valid.
	 */
	public void update(Lifecycle lifecycle) {
		this.setPosition(lifecycle.getSize()-1);
		this.display(currentProject.getModel(this.getPosition()));
		this.designProgress.setValue(this.getPosition());
	}
}
