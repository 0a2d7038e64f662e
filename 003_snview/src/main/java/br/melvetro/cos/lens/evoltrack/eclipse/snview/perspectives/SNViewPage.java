/*
 * Eclipse perspective factory for the social-network view. When the workbench builds the
 * perspective it calls createInitialLayout. That first sets the window title and makes sure a
 * workspace project named "EvolTrack-Stage" with "diagrams" and "models" folders exists. It then
 * arranges the plugin's views around a hidden editor area.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.perspectives;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.PlatformUI;

public class SNViewPage implements IPerspectiveFactory {

/**
 * Set as the workbench window title by defineActions.
 */
public static final String TITLE = "EvolTrack SocialNetwork";
	
public static final String ID = "br.melvetro.cos.lens.eclipse.perspectives.SNViewPage";
	
	public void createInitialLayout(IPageLayout factory) {
		defineActions(factory);
		defineLayout(factory);
		
	}
	
	public void defineActions(IPageLayout layout) {
		// Runs each time the perspective layout is created; the project setup below acts only when
		// the project is missing.
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		shell.setText(TITLE);
		IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = myWorkspaceRoot.getProject("EvolTrack-Stage");
		if(!project.exists()){
			try {
				// The project must be open before folders can be created in it. create(true, true,
				// null) forces creation even if the file system is out of sync and makes the
				// folder local.
				project.create(new NullProgressMonitor());
				project.open(null);
				IFolder diagrams = project.getFolder("diagrams");
				diagrams.create(true, true, null);
				IFolder models = project.getFolder("models");
				models.create(true, true, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void defineLayout(IPageLayout layout) {
		
		// The editor area is hidden but still serves as the anchor that the other folders are
		// placed relative to.
		layout.setEditorAreaVisible(false);
		
		//Add "Project List" to the left of the page
		String editorArea = layout.getEditorArea();

		
		// A ratio splits the reference part, and for LEFT the new folder gets that share, so
		// topLeft takes 23% of the width.
		IFolderLayout topLeft = layout.createFolder("topLeft", //$NON-NLS-1$
				IPageLayout.LEFT, (float) 0.23, editorArea);
		
		topLeft.addView("br.melvetro.cos.lens.eclipse.snview.views.ProjectList");
		
		// Folders can only be anchored to ids already created, so topLeft must come before
		// topLeft2. In a BOTTOM split the reference keeps the top share, leaving topLeft 20% and
		// topLeft2 80% of that column.
		IFolderLayout topLeft2 = layout.createFolder("topLeft2", //$NON-NLS-1$
				IPageLayout.BOTTOM, (float) 0.2, "topLeft");
		
		topLeft2.addView("br.melvetro.cos.lens.eclipse.snview.VisualizationOptionsPanel");
				
		//Add "Views" folder to the bottom of the page
		IFolderLayout bottom =
			layout.createFolder(
				"bottom", //$NON-NLS-1$
				IPageLayout.BOTTOM,
				(float) 0.72,
				editorArea);
		
		// bottom was placed below the editor area at 0.72, so it gets the lower 28% of the height.
		bottom.addView("br.melvetro.cos.lens.eclipse.snview.ControlPanel");
		
		// bottom keeps the left 32% and bottom2 the right 68% of the lower strip.
		IFolderLayout bottom2 =
			layout.createFolder("bottom2", IPageLayout.RIGHT, (float) 0.32, "bottom"); //$NON-NLS-1$
		
		bottom2.addView("br.melvetro.cos.lens.eclipse.snview.SocialAnalysisPanel");
		// setCloseable(false) removes the close control, so the user cannot close this view.
		layout.getViewLayout("br.melvetro.cos.lens.eclipse.snview.SocialAnalysisPanel").setCloseable(false);
		
		// At 0.1 the hidden editor area keeps a tenth of the remaining width and topRight takes
		// the rest; the three graph views below are stacked as tabs in it.
		IFolderLayout topRight =
			layout.createFolder("topRight", IPageLayout.RIGHT, (float) 0.1, editorArea); //$NON-NLS-1$

		topRight.addView("br.melvetro.cos.lens.eclipse.snview.TecnoGraphView");
		topRight.addView("br.melvetro.cos.lens.eclipse.snview.TecnoSocialGraphView");
		topRight.addView("br.melvetro.cos.lens.eclipse.snview.SocialGraphView");
		
		layout.getViewLayout("br.melvetro.cos.lens.eclipse.snview.TecnoGraphView").setCloseable(false);
		layout.getViewLayout("br.melvetro.cos.lens.eclipse.snview.TecnoSocialGraphView").setCloseable(false);
		layout.getViewLayout("br.melvetro.cos.lens.eclipse.snview.SocialGraphView").setCloseable(false);
		  
		// bottomLeft takes the lower 35% of topLeft2's space.
		IFolderLayout bottomLeft =
			layout.createFolder("bottomLeft", IPageLayout.BOTTOM, (float) 0.65, "topLeft2"); //$NON-NLS-1$
		
		bottomLeft.addView("br.melvetro.cos.lens.eclipse.snview.SatelliteView");
		layout.getViewLayout("br.melvetro.cos.lens.eclipse.snview.SatelliteView").setCloseable(false);
		
		
	}
}
