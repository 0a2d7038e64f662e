package br.melvetro.cos.lens.evoltrack.model;

import br.melvetro.cos.lens.utils.SysDate;

/**
 * Facts about one model version of a project: who made it, when, to which project it belongs and
 * its version text. Lifecycle keeps one ModelInfo per model, at the model's index.
 */
public class ModelInfo {
	/**
	 * Every field starts as null, and each getter returns null until its setter runs. Callers that
	 * chain getProject().getName() need the project to be set first.
	 */
	private String author = null;
	private SysDate date = null;
	private Project project = null;
	private String version = null;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public SysDate getDate() {
		return date;
	}

	public void setDate(SysDate date) {
		this.date = date;
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
