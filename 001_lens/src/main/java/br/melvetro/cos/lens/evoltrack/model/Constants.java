/*
 * Names shared across the model layer: the workspace project, the image file names, and the models
 * and diagrams folders.
 */
package br.melvetro.cos.lens.evoltrack.model;

public final class Constants {
    public static final String PROJECT_NAME = "EvolTrack-Stage";
    public static final String KERNEL_IMAGE = "kernel.image";
    public static final String RESOURCES_IMAGE = "resources.image";
    public static final String MODELS_DIR = "models";
    public static final String DIAGRAMS_DIR = "diagrams";
}
