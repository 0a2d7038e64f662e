package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;

/**
 *
 * Interface that each class responsible for a handler must follow.
 *
 *
 */
public interface Handler {

    /**
     * @return list of classes that this handler can handle
     */
    public Class[] getHandledClasses();

    /**
     * Criar o objeto em si (no Odyssey ou no UML) através do mecanismo de criação
     * do JMI.
     * @param src
     * @param callback
     * @return a obect created by JMI (either Odyssey or UML) to be written to later
     */
    public Object createObjectForWriting(Object src, Mapper callback);

    /*
     * write the content of src to dst. It never creates an object
     */
    public void write(Object src, Object dst, Mapper callback) throws HandlerNotFoundException;

    /**
     * Instancia o objeto correspondente (no Odyssey ou no UML) de modo especial.
     * Se não houver instanciação específica, deve fazer new.
     * @param src
     * @param callback
     * @return a object to be read to later.
     */
    public Object createObjectForReading(Object src, Mapper callback);

    /*
     * read the content of src to dst. It never creates an object
     */
    public void read(Object src, Object dst, Mapper callback) throws HandlerNotFoundException;
}
