/*
 * Converts class attributes between Odyssey Atributo objects and JMI UML Attribute elements, in
 * both directions. Reading copies the name, the first stereotype, the type name and the visibility
 * from the UML element into an Atributo. Writing does the reverse: it finds or creates the named
 * Stereotype and creates a DataType in the Mapper's UML package. The create methods only build
 * empty objects, and read and write only fill an object that already exists, so a create call must
 * come before the matching read or write.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.classe;

import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Attribute;
import org.omg.uml.foundation.core.DataType;
import org.omg.uml.foundation.core.Stereotype;
import org.omg.uml.foundation.datatypes.VisibilityKindEnum;

public class AttributeHandler implements Handler {

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
     */
    public Class[] getHandledClasses() {
        return new Class[]{Atributo.class, Attribute.class};
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForReading(Object jmiObject, Mapper callback) {
        // The empty name is only a placeholder; read overwrites it with the UML name.
        return new Atributo("");
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
        // The Attribute is created in the package that callback.getRefPackage returns, the same
        // package the stereotype and DataType in write come from.
        return ((UmlPackage) callback.getRefPackage()).getCore().
                getAttribute().createAttribute();
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void read(Object jmiObject, Object odysseyObject, Mapper callback) throws HandlerNotFoundException {

       Attribute jmiAttrib = (Attribute)jmiObject;
       Atributo odysseyAttrib = (Atributo) odysseyObject;
       
       // Carrega o nome do atributo
       odysseyAttrib.setNome(jmiAttrib.getName());
        
        // Carrega o estereotipo do atributo
        Iterator iterStereotype = jmiAttrib.getStereotype().iterator();
        // Only the first stereotype is kept, since setEsteriotipo takes a single name; any further
        // stereotypes on the UML attribute are ignored.
        if (iterStereotype.hasNext()) {
            Stereotype jmiStereotype = (Stereotype) jmiAttrib.getStereotype().iterator().next();
            odysseyAttrib.setEsteriotipo(jmiStereotype.getName());
        }
        
        // Carrega o tipo do atributo
        if (jmiAttrib.getType() != null) {
            // An untyped attribute leaves the Odyssey type as it was instead of setting it to
            // null.
            odysseyAttrib.setTipo(jmiAttrib.getType().getName());
        }
        
        // Carrega a visibilidade do atributo
        if (jmiAttrib.getVisibility().equals(VisibilityKindEnum.VK_PUBLIC)) {
            // Attribute visibility codes are 0 private, 1 public and 2 protected, and write below
            // uses the same mapping. MethodHandler numbers its codes differently, with 0 as public
            // and 1 as private.
            odysseyAttrib.setVisibilidade(1);
        } else if (jmiAttrib.getVisibility().equals(VisibilityKindEnum.VK_PRIVATE)) {
            odysseyAttrib.setVisibilidade(0);
        } else if (jmiAttrib.getVisibility().equals(VisibilityKindEnum.VK_PROTECTED)) {
            odysseyAttrib.setVisibilidade(2);
        }
        // TODO: Package case
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void write(Object odysseyObject, Object jmiObject, Mapper callback) throws HandlerNotFoundException {

        Atributo odysseyAttrib = (Atributo) odysseyObject;
        Attribute jmiAttrib = (Attribute)jmiObject;

        jmiAttrib.setName(odysseyAttrib.getNome());
        // Salva o estereotipo
        if (odysseyAttrib.getEsteriotipo() != null && !"".equals(odysseyAttrib.getEsteriotipo())) {
            // Reached only for a non-null, non-empty name, so a nameless Stereotype is never
            // looked up or created.
            String stereotypeOdyssey = odysseyAttrib.getEsteriotipo();
            Stereotype jmiStereotype = null;
            // Procurando pelo estereotipo nos disponiveis
            // TODO: Tem alguma função do jmi para fazer isso?
            Collection stereotypes = ((UmlPackage) callback.getRefPackage()).getCore()
                    .getStereotype().refAllOfClass();
            // Scans every Stereotype in the extent and stops at the first whose name equals the
            // Odyssey name. Reusing a match means that ten attributes with the same stereotype
            // share one Stereotype element instead of ten.
            for (Iterator it = stereotypes.iterator(); it.hasNext(); ) {
                Stereotype aStereotype = (Stereotype)it.next();
                if (aStereotype.getName().equals(stereotypeOdyssey)) {
                    jmiStereotype = aStereotype;
                    break;
                }
            }
            // Se nao encotrado, cria um novo
            if (jmiStereotype == null) {
                // Runs only when no existing stereotype matched. The new one is named, so later
                // writes with the same name find it in the scan above.
                jmiStereotype = ((UmlPackage) callback.getRefPackage()).getCore()
                        .getStereotype().createStereotype();
                jmiStereotype.setName(stereotypeOdyssey);
            }
            // Vincula o estereotipo
            jmiAttrib.getStereotype().add(jmiStereotype);
        }
        
        // Salva o tipo
        DataType type = ((UmlPackage) callback.getRefPackage()).getCore().
                getDataType().createDataType();
        // A new DataType is created on every call, even for a repeated type name, so two int
        // attributes produce two separate DataType elements named int. The name is set even when
        // getTipo returns null.
        type.setName(odysseyAttrib.getTipo());
        jmiAttrib.setType(type);

        // Salva a visibilidade (0 = private, 1 = public, 2 = protected)
        switch(odysseyAttrib.getVisibilidade()) {
            case 0: 
                // There is no default branch: any value outside 0 to 2 skips setVisibility
                // entirely.
                jmiAttrib.setVisibility(VisibilityKindEnum.VK_PRIVATE);
                break;
            case 1: 
                jmiAttrib.setVisibility(VisibilityKindEnum.VK_PUBLIC);
                break;
            case 2: 
                jmiAttrib.setVisibility(VisibilityKindEnum.VK_PROTECTED);
                break;
        }
    }
}
