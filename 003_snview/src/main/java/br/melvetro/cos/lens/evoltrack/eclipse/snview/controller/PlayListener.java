/*
 * Toggles automatic playback of tracked versions from one button, using the button's text as the
 * state: ">" means idle or paused. A background thread posts one moveTo per position to the
 * display thread, four seconds apart. The thread is kept in a static field that StopListener reads
 * through getThread.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.controller;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class PlayListener implements Listener {
	private Scale scale;
	private Button button = null;
	private static Thread thread = null;
	Shell shell = null;

	public PlayListener(final Scale _scale, Button playPause) {
		scale = _scale;
		button = playPause;
		shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	@Override
	public void handleEvent(Event e) {
		
		// The label doubles as state; playing flips it to "||" and pausing flips it back.
		if(">".equals(button.getText())) {
			button.setText("||");
			shell.setText("EvolTrack SocialNetwork - Playing ...");
			// A paused run is resumed rather than restarted, so it keeps its position and its
			// original maximum.
			if (thread != null){
				thread.resume();
			} else {
				final int max;
				final int current;
				final Display display = Display.getCurrent();

				max = scale.getMaximum();
				// Playback starts one past the selection; with selection 2 and maximum 5 the
				// thread moves to 3, 4 and 5, then ends.
				current = scale.getSelection() + 1;

				thread = new Thread() {
					public void run() {
						try {
							for (int val = current; val <= max;) {
								final int position = val;
								// moveTo is posted to the UI thread, since SWT widgets may only be
								// touched there.
								display.asyncExec(new Runnable() {
									@Override
									public void run() {
										TrackingManager.instance.moveTo(position);
									}
								});
								// No sleep follows the last position; if sleep throws, val is not
								// incremented and the same position is posted again.
								if (val != max) {
									try {
										Thread.sleep(4000);
										val++;
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else
									break;
							}
						} finally {
							// Runs on normal end and when the thread is stopped, restoring the
							// idle label and title and clearing the static field on the UI thread.
							display.asyncExec(new Runnable() {
								@Override
								public void run() {
									button.setText(">");
									shell.setText("EvolTrack SocialNetwork");
									thread = null;
								}
							});
						}
					}
				};
				thread.start();
			}
		} else {
			button.setText(">");
			shell.setText("EvolTrack SocialNetwork - Paused");
			thread.suspend();
		}
	}
	
	@SuppressWarnings("deprecation")
	public static Thread getThread() {
		return thread;
	}
}
