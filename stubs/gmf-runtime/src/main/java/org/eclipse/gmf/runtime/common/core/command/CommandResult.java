/*
 * Stand-in for a member of the GMF runtime, UML2 Tools class diagram editor or EMF Transaction
 * (none is served by a package registry for this Eclipse). Only what the SNView Diagram and Editor
 * classes call, written from their calls; it lets them build and save their diagram files.
 */
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The outcome of a command.
 */
public class CommandResult {

	/**
	 * Only the status is kept here; GMF's CommandResult also carries a return value.
	 */
	private final IStatus status;

	private CommandResult(IStatus status) {
		this.status = status;
	}

	/**
	 * @return a result with an OK status
	 */
	public static CommandResult newOKCommandResult() {
		return new CommandResult(Status.OK_STATUS);
	}

	/**
	 * @return the command's status
	 */
	public IStatus getStatus() {
		return status;
	}
}
