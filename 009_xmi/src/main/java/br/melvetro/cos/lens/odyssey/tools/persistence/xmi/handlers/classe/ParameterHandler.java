/*
 * Converts method parameters between Odyssey Parametro objects and JMI UML Parameter elements,
 * carrying only the name and the type name. Neither read nor write looks at a parameter's
 * direction kind. MethodHandler sets and tests that kind itself when it handles the return value.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.classe;

import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.DataType;
import org.omg.uml.foundation.core.Parameter;

public class ParameterHandler implements Handler {

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
     */
    public Class[] getHandledClasses() {
        return new Class[]{Parametro.class, Parameter.class};
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForReading(Object jmiObject, Mapper callback) {
        // Starts as an empty Parametro, which read then fills with name and type.
        return new Parametro();
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
        // Created empty in the Mapper's UML package; write sets its name and type.
        return ((UmlPackage)callback.getRefPackage()).getCore().getParameter().createParameter();
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void read(Object jmiObject, Object odysseyObject, Mapper callback) throws HandlerNotFoundException {
        Parametro odysseyParam = (Parametro) odysseyObject;
        Parameter jmiParam = (Parameter) jmiObject;

        // The name is copied as it is, including null.
        odysseyParam.setNome(jmiParam.getName());
        // The parameter may have no type, in which case getType() returns null and the type is left empty.
        if (jmiParam.getType() != null) {
            odysseyParam.setTipo(jmiParam.getType().getName());
        }
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void write(Object odysseyObject, Object jmiObject, Mapper callback) throws HandlerNotFoundException {

        Parametro odysseyParam = (Parametro) odysseyObject;
        Parameter jmiParam = (Parameter)jmiObject;

        // Each call creates a new DataType named after the Odyssey type. Parameters with the same
        // type name therefore do not share a DataType, and the name is set even when getTipo
        // returns null.
        DataType type = ((UmlPackage) callback.getRefPackage()).getCore().getDataType().createDataType();
        type.setName(odysseyParam.getTipo());

        jmiParam.setName(odysseyParam.getNome());
        jmiParam.setType(type);
    }
}
