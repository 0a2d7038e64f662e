/*
 * Converts operations between JMI UML Operation elements and two Odyssey types: Metodo for
 * ordinary class methods and MetodoInterface for component interface methods. Both kinds map to
 * Operation and are told apart by the tagged value componentInterfaceMethod=true. Writing a
 * MetodoInterface sets that tag, and both createObjectForReading and read test it, so the object
 * built and the reader run stay in step. A class method carries its name, stereotype, visibility,
 * return type and parameters; an interface method carries only its name. The return value is
 * stored as a UML Parameter and is recognised by its direction kind, not its position.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.classe;

import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.utils.TagValueUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.DataType;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.Operation;
import org.omg.uml.foundation.core.Parameter;
import org.omg.uml.foundation.core.Stereotype;
import org.omg.uml.foundation.datatypes.ParameterDirectionKindEnum;
import org.omg.uml.foundation.datatypes.VisibilityKindEnum;

public class MethodHandler implements Handler {

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
     */
    public Class[] getHandledClasses() {
        // Three keys point to this handler: both Odyssey types and the UML Operation interface.
        return new Class[]{Metodo.class, MetodoInterface.class, org.omg.uml.foundation.core.Operation.class};
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForReading(Object jmiObject, Mapper callback) {

        // Metodos de interface de componente sao marcados por um tagged value
        if (TagValueUtil.hasTaggedValue((ModelElement) jmiObject, "componentInterfaceMethod", "true")) {
            // The tag test here must stay identical to the one in read; otherwise read would cast
            // the created object to the wrong Odyssey type.
            return new MetodoInterface(null);
        } else {
            return new Metodo("");
        }
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
        return ((UmlPackage)callback.getRefPackage()).getCore().getOperation().createOperation();
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void read(Object jmiObject, Object odysseyObject, Mapper callback) throws HandlerNotFoundException {
       
       // Runs the same tag test as createObjectForReading, so the object built there reaches the
       // reader written for its type.
       if (TagValueUtil.hasTaggedValue((ModelElement) jmiObject, "componentInterfaceMethod", "true")) {
           readInterfaceMetodo(jmiObject, odysseyObject, callback);
       } else {
           readClassMetodo(jmiObject, odysseyObject, callback);
       }
    
       
    }
    
    /**
     * Efetua a leitura de um metodo de classe.
     * @param jmiObject
     * @param odysseyObject
     * @param callback
     * @throws HandlerNotFoundException
     */
    public void readClassMetodo(Object jmiObject, Object odysseyObject, Mapper callback) throws HandlerNotFoundException {
        Operation jmiMethod = (Operation)jmiObject;
        Metodo odysseyMethod = (Metodo) odysseyObject;

        odysseyMethod.setNome(jmiMethod.getName());

        // Leitura dos estereotipos
        Iterator iterStereotype = jmiMethod.getStereotype().iterator();
        // Only the first stereotype is read; any others are ignored.
        if (iterStereotype.hasNext()) {
            Stereotype jmiStereotype = (Stereotype) iterStereotype.next();
            odysseyMethod.setEsteriotipo(jmiStereotype.getName());
        }

        // Leitura da visibilidade (0 = public, 1 = private, 2 = protected)
        if (jmiMethod.getVisibility().equals(VisibilityKindEnum.VK_PUBLIC)) {
            // Method visibility codes are 0 public, 1 private and 2 protected, and write below
            // mirrors this mapping. AttributeHandler differs: there 0 is private and 1 is public.
            odysseyMethod.setVisibilidade(0);
        } else if (jmiMethod.getVisibility().equals(VisibilityKindEnum.VK_PRIVATE)) {
            odysseyMethod.setVisibilidade(1);
        } else if (jmiMethod.getVisibility().equals(VisibilityKindEnum.VK_PROTECTED)) {
            odysseyMethod.setVisibilidade(2);
        }

        // Leitura dos parâmetros
        List<Parametro> odysseyParameterList = new ArrayList<Parametro>();
        List<Parameter> jmiParameterList = jmiMethod.getParameter();
        for (Parameter jmiParameter : jmiParameterList) {
            // Every UML parameter, including the return one, goes through the Mapper first, but
            // only the results for ordinary parameters are kept.
            Parametro odysseyParameter = (Parametro) callback.read(jmiParameter);

            // The return parameter contributes only its type name. For example, parameters
            // [return: int, x: String] give return type int and the one-element array [x]. An
            // untyped return parameter leaves the return type unchanged.
            if (jmiParameter.getKind() == ParameterDirectionKindEnum.PDK_RETURN) {
                if (jmiParameter.getType() != null) {
                    odysseyMethod.setTipoRetorno(jmiParameter.getType().getName());
                }
            } else {
                odysseyParameterList.add(odysseyParameter);
            }

        }
        // Acrescenta os parâmetros no método
        Parametro odysseyParameterArray[] = odysseyParameterList.toArray(new Parametro[0]);
        odysseyMethod.setParametros(odysseyParameterArray);
    }
    
    /**
     * Efetua a leitura de um metodo da interface.
     * @param jmiObject
     * @param odysseyObject
     * @param callback
     * @throws HandlerNotFoundException
     */
    public void readInterfaceMetodo(Object jmiObject, Object odysseyObject, Mapper callback) throws HandlerNotFoundException {
        Operation jmiMethod = (Operation)jmiObject;
        MetodoInterface odysseyMethod = (MetodoInterface) odysseyObject;

        // Only the name is read, matching the only data the interface-method write stores besides
        // the tag.
        odysseyMethod.setNome(jmiMethod.getName());    
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void write(Object odysseyObject, Object jmiObject, Mapper callback) throws HandlerNotFoundException {
    	// Metodo is tested first. The casts pick the overloads below at compile time. An object of
    	// neither type is silently left unwritten.
    	if (odysseyObject instanceof Metodo) {
    		this.write((Metodo)odysseyObject, jmiObject, callback);
    	} else if (odysseyObject instanceof MetodoInterface) {
    		this.write((MetodoInterface)odysseyObject, jmiObject, callback);
    	}
    }

    
    
    /**
     * Escreve em jmi o objecto odyssey de metodo.
     * @param odysseyMethod
     * @param jmiObject
     * @param callback
     * @throws HandlerNotFoundException
     */
    public void write(Metodo odysseyMethod, Object jmiObject, Mapper callback) throws HandlerNotFoundException {

        // Parameters are appended, never replaced, so the target should be a fresh Operation from
        // createObjectForWriting; otherwise a second return parameter would be added.
        Operation jmiOperation = (Operation) jmiObject;

        //////////////////////// Name /////////////////////////
        jmiOperation.setName(odysseyMethod.getNome());

        //////////////////////// StereoTypes /////////////////////////
        // Salva o estereotipo
        if (odysseyMethod.getEsteriotipo() != null && !"".equals(odysseyMethod.getEsteriotipo())) {
            // Same find-or-create stereotype logic as the attribute and class handlers: reached
            // only for a non-empty name.
            String stereotypeOdyssey = odysseyMethod.getEsteriotipo();
            Stereotype jmiStereotype = null;
            // Procurando pelo estereotipo nos disponiveis
            // TODO: Tem alguma função do jmi para fazer isso?
            Collection stereotypes = ((UmlPackage) callback.getRefPackage()).getCore()
                    .getStereotype().refAllOfClass();
            for (Iterator it = stereotypes.iterator(); it.hasNext(); ) {
                Stereotype aStereotype = (Stereotype)it.next();
                if (aStereotype.getName().equals(stereotypeOdyssey)) {
                    jmiStereotype = aStereotype;
                    break;
                }
            }
            // Se nao encotrado, cria um novo
            if (jmiStereotype == null) {
                // No stereotype with this name exists yet, so one is created and named; later
                // operations with the same name will reuse it.
                jmiStereotype = ((UmlPackage) callback.getRefPackage()).getCore()
                        .getStereotype().createStereotype();
                jmiStereotype.setName(stereotypeOdyssey);
            }
            // Vincula o estereotipo
            jmiOperation.getStereotype().add(jmiStereotype);
        }
        
        
        //////////////////////// Visilibity /////////////////////////
        switch(odysseyMethod.getVisibilidade()) {
            case 0:
                // Mirrors the mapping in readClassMetodo. Any value outside 0 to 2 skips
                // setVisibility.
                jmiOperation.setVisibility(VisibilityKindEnum.VK_PUBLIC);
                break;
            case 1:
                jmiOperation.setVisibility(VisibilityKindEnum.VK_PRIVATE);
                break;
            case 2:
                jmiOperation.setVisibility(VisibilityKindEnum.VK_PROTECTED);
                break;
        }
        
        
        //////////////////////// TypeReturn /////////////////////////
        // Cria um DataType
        DataType returnType = ((UmlPackage) callback.getRefPackage()).getCore().
                getDataType().createDataType();
        // A new DataType is created for each method and named after the return type, even when
        // that name is null.
        returnType.setName(odysseyMethod.getTipoRetorno());

        // Cria o parâmetro que representa o retorno da operação.
        Parameter paramReturn = ((UmlPackage) callback.getRefPackage()).getCore().
                getParameter().createParameter();
        // The return value becomes a parameter named "return" with kind PDK_RETURN;
        // readClassMetodo finds it by that kind and turns it back into the return type.
        paramReturn.setName("return");
        paramReturn.setType(returnType);
        paramReturn.setKind(ParameterDirectionKindEnum.PDK_RETURN);

        // Acrescenta o parâmetro de retorno na operação
        jmiOperation.getParameter().add(paramReturn);
        
        
        ////////////////////// Parameters /////////////////////////
        Parametro[] parameterList = odysseyMethod.getParametros();

        // Ordinary parameters come after the return parameter, in Odyssey order, each converted by
        // the Mapper. The cast requires the Mapper to return a UML Parameter.
        for (int i = 0; i < parameterList.length; i++) {

            Parameter param = (Parameter) callback.write(parameterList[i]);
            jmiOperation.getParameter().add(param);
        }
    }
    
    
    /**
     * Escreve em jmi o objecto odyssey de metodo da interface.
     * @param odysseyMethod
     * @param jmiObject
     * @param callback
     * @throws HandlerNotFoundException
     */
    public void write(MetodoInterface odysseyMethod, Object jmiObject, Mapper callback) throws HandlerNotFoundException {

        // Only the name and the componentInterfaceMethod=true tag are stored. The tag is what
        // makes createObjectForReading rebuild this operation as a MetodoInterface instead of a
        // Metodo.
        Operation jmiOperation = (Operation) jmiObject;

        //////////////////////// Name /////////////////////////
        jmiOperation.setName(odysseyMethod.getNome());

        // Marca a operacao como metodo de interface de componente
        TagValueUtil.putTaggedValue(jmiOperation, (UmlPackage) callback.getRefPackage(), "componentInterfaceMethod", "true");
    }
}
