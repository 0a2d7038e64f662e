/*
 * Checked exception raised for unregistered types, missing metamodel packages and failed model,
 * read or write operations in the repository wrapper.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mof;

public class MofRepositoryException extends Exception {

    public MofRepositoryException() {
    }

    public MofRepositoryException(String message, Throwable cause) {
        super(message, cause);
    }

    public MofRepositoryException(String message) {
        super(message);
    }

    public MofRepositoryException(Throwable cause) {
        super(cause);
    }
}
