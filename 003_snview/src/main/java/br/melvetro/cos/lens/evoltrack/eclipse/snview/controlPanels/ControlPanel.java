/*
 * Builds an Eclipse view with a timeline slider and playback buttons for stepping through model
 * versions, labels for the current version's author, version and date, and a graph export button.
 * The view registers with the tracking manager when created and deregisters on dispose. For each
 * diagram the manager reports, update refreshes the labels, widens the slider when a new later
 * version arrives, and moves the slider to that diagram's position. The slider is shared by the
 * back, play and forward listeners, so they all act on the same selection.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.controlPanels;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.MoveBackListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.MoveForwardListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.PlayListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.ScaleListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.StopListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.TrackingListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.ExportListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.model.Diagram;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.ui.part.ViewPart;

/**
 * The labels and scale are fields because update rewrites them on every tracked diagram.
 */
public class ControlPanel extends ViewPart implements TrackingListener{
	private Composite viewer;
    private Label confAuthorLabel = null;
    private Label confDateLabel = null;
    private Label confVersionLabel = null;
	private Scale scale = null;
    public static final String ID = "br.melvetro.cos.lens.eclipse.snview.ControlPanel";
    
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.ViewPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		// The widgets must exist before the listener is registered, because the manager may call
		// update on them right away.
		setupControl(parent);
		TrackingManager.instance.addListener(this);
	}

	@Override
	public void setFocus() {
		// viewer is the parent composite passed in, so focus goes to the whole panel.
		viewer.setFocus();
	}

	private void setupControl(Composite parent) {
	    viewer = parent;
	    
	    FillLayout filterOptionsCompositeLayout = new FillLayout();
	    filterOptionsCompositeLayout.type = SWT.HORIZONTAL;
	    viewer.setLayout(filterOptionsCompositeLayout);
	    
//	  TIMELINE - NAVIGATE THROUGH THE MODEL VERSIONS
        Group timelineGroup = new Group(parent, SWT.NULL);
        timelineGroup.setText("Controler");
		GridLayout timelineGroupLayout = new GridLayout();
		// Four columns hold the four buttons in one row; the scale above spans all four, and the
		// label pairs below wrap two pairs per row.
		timelineGroupLayout.numColumns = 4;
		timelineGroup.setLayout(timelineGroupLayout);

        scale = new Scale(timelineGroup, SWT.NONE);
        // The maximum starts at 1 and only grows in update, one step per new diagram beyond
        // position 1.
        scale.setMaximum(1);
        scale.setIncrement(1);
        scale.addListener(SWT.Selection,new ScaleListener(scale));
		GridData scaleGridData = new GridData();
        scaleGridData.horizontalAlignment = GridData.FILL;
        scaleGridData.grabExcessHorizontalSpace = true;
        scaleGridData.horizontalSpan = 4;
        scale.setLayoutData(scaleGridData);
		
        Button backButton = new Button(timelineGroup, SWT.NONE);
        backButton.setText("<<");
        // Each navigation listener gets the same scale, so moving back, playing or moving forward
        // changes the one shared selection.
        backButton.addListener(SWT.Selection,new MoveBackListener(scale));
		GridData backButtongridData = new GridData();
        backButtongridData.horizontalAlignment = GridData.FILL;
        backButtongridData.grabExcessHorizontalSpace = true;
        backButton.setLayoutData(backButtongridData);

        Button playButton = new Button(timelineGroup, SWT.NONE);
        playButton.setText(">");
        playButton.addListener(SWT.Selection,new PlayListener(scale, playButton));
		GridData playButtongridData = new GridData();
        playButtongridData.horizontalAlignment = GridData.FILL;
        playButtongridData.grabExcessHorizontalSpace = true;
        playButton.setLayoutData(playButtongridData);

        Button stopButton = new Button(timelineGroup, SWT.NONE);
        stopButton.setText("O");
        stopButton.addListener(SWT.Selection,new StopListener());
		GridData stopButtongridData = new GridData();
        stopButtongridData.horizontalAlignment = GridData.FILL;
        stopButtongridData.grabExcessHorizontalSpace = true;
        stopButton.setLayoutData(stopButtongridData);

        Button forwardButton = new Button(timelineGroup, SWT.NONE);
        forwardButton.setText(">>");
        forwardButton.addListener(SWT.Selection,new MoveForwardListener(scale));
		GridData forwardButtongridData = new GridData();
        forwardButtongridData.horizontalAlignment = GridData.FILL;
        forwardButtongridData.grabExcessHorizontalSpace = true;
        forwardButton.setLayoutData(forwardButtongridData);
		
        Label authorLabel = new Label(timelineGroup, SWT.NONE);
        authorLabel.setText("Author:");
        confAuthorLabel = new Label(timelineGroup, SWT.NONE);
        // The blank text sets the label's initial preferred width; setText in update does not
        // relayout the group, so shorter padding would clip longer values.
        confAuthorLabel.setText("                            ");

	    
        Label versionLabel = new Label(timelineGroup, SWT.NONE);
		versionLabel.setText("Version:");
		confVersionLabel = new Label(timelineGroup, SWT.NONE);
        confVersionLabel.setText("        ");

		
        Label dateLabel = new Label(timelineGroup, SWT.NONE);
		dateLabel.setText("Date:");
		confDateLabel = new Label(timelineGroup, SWT.NONE);
        // The date label keeps the same padded width as the author label, for the same reason.
        confDateLabel.setText("                            ");
		GridData confDateLabelgridData = new GridData();
        confDateLabelgridData.horizontalAlignment = GridData.BEGINNING;
        confDateLabelgridData.grabExcessHorizontalSpace = true;
        confDateLabelgridData.horizontalSpan = 1;
        confDateLabel.setLayoutData(confDateLabelgridData);


        Group fileGroup = new Group(timelineGroup, SWT.NONE);
        fileGroup.setText("Export/Import");
		GridData infoGroupgridData = new GridData();
        infoGroupgridData.horizontalAlignment = GridData.FILL;
        infoGroupgridData.grabExcessHorizontalSpace = true;
        infoGroupgridData.horizontalSpan = 6;
        fileGroup.setLayoutData(infoGroupgridData);

        GridLayout infoGroupLayout = new GridLayout();
		infoGroupLayout.numColumns = 2;
		fileGroup.setLayout(infoGroupLayout);

        Button exportButton = new Button(fileGroup, SWT.PUSH);
        exportButton.setText("Export Graph");
        // The export dialog is parented to the view's shell.
        exportButton.addListener(SWT.Selection,new ExportListener(viewer.getShell()));

    
    }
	
	@Override
	public void dispose() {
		// Removing the listener first stops the manager from calling update on widgets that are
		// about to be disposed.
		TrackingManager.instance.removeListener(this);
		super.dispose();
	}
	
	@Override
	public void update(Diagram graph, boolean isNew) {
		// The version is the part of the model name after the first hyphen, e.g. "model-3" gives
		// "3". With no hyphen, indexOf returns -1, so the substring starts at 0 and the whole name
		// is shown.
		String version = graph.getModel().getName().substring(graph.getModel().getName().indexOf("-")+1);
		confVersionLabel.setText(version);
		// A missing date or author shows "Unknown" instead of failing.
		confDateLabel.setText(graph.getModelInfo().getDate() != null ? graph.getModelInfo().getDate().toString() : "Unknown");
		confAuthorLabel.setText(graph.getModelInfo().getAuthor() != null ? graph.getModelInfo().getAuthor() : "Unknown");
		if(isNew) {
			// Positions up to 1 already fit the initial maximum. Each new diagram at a higher
			// position raises the maximum by one, so the slider can reach it without rebuilding
			// the scale.
			if(graph.getPositionInProject() > 1) {
				scale.setMaximum(scale.getMaximum()+1);
			}
		}
		// Every update moves the slider to the reported diagram, so both new and revisited
		// versions become the visible selection.
		scale.setSelection(graph.getPositionInProject());
	}

	@Override
	public void addProject(String name) {
		
	}

}
