/*
 * Converts classes between Odyssey NoClasse objects and JMI UmlClass elements, handing the members
 * back to the Mapper for conversion. Reading copies the name and first stereotype, passes every
 * UML feature to callback.read, and sorts the results into the NoClasse attribute and method
 * arrays. Writing sets the name and stereotype on the UmlClass, then passes each Odyssey attribute
 * and method to callback.write and appends what comes back to the class's feature list. Each
 * member is therefore converted by whichever handler the Mapper picks for it, not by this class.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.classe;

import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Stereotype;
import org.omg.uml.foundation.core.UmlClass;

public class ClassHandler implements Handler {

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
     */
    public Class[] getHandledClasses() {
        return new Class[]{NoClasse.class, UmlClass.class};
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForReading(Object jmiObject, Mapper callback) {

        Object odysseyObject;
        // Creation goes to the Mapper with a fixed numeric code instead of a constructor. The
        // returned object must be a NoClasse, because read casts it.
        odysseyObject = callback.createOdysseyObject(302);
        return odysseyObject;
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
        // The UmlClass is created empty in the Mapper's UML package; write fills it in afterwards.
        return ((UmlPackage) callback.getRefPackage()).getCore().getUmlClass().createUmlClass();
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void read(Object jmiObject, Object odysseyObject, Mapper callback) throws HandlerNotFoundException {

        UmlClass jmiClass = (UmlClass)jmiObject;
        NoClasse odysseyClass = (NoClasse) odysseyObject;

        odysseyClass.setNome(jmiClass.getName());

        // Carrega a lista de stereotypes
        // TODO: Esse tratamento aqui vai funcionar bem? Pode ser que existam outros stereotypes
        Iterator iterStereotype = jmiClass.getStereotype().iterator();
        // Only the first stereotype is read, since setEsteriotipo takes a single name; any other
        // stereotypes on the class are dropped.
        if (iterStereotype.hasNext()) {
            Stereotype jmiStereotype = (Stereotype) jmiClass.getStereotype().iterator().next();
            odysseyClass.setEsteriotipo(jmiStereotype.getName());
        }
        
        // Carrega a lista de features
        ArrayList features = new ArrayList();
        // Every feature goes through the Mapper in the order the UML class lists them, before any
        // sorting by type.
        for (Iterator it = jmiClass.getFeature().iterator(); it.hasNext(); ) {
            Object aFeature = it.next();
            features.add(callback.read(aFeature));
        }
        
        ArrayList atributos = new ArrayList();
        ArrayList metodos = new ArrayList();
        
        // Carrega atributos e métodos
        for (Iterator it = features.iterator(); it.hasNext(); ) {
            Object obj = it.next();
            if (obj instanceof Atributo) {
                atributos.add(obj); 
            } else if (obj instanceof Metodo) {
                metodos.add(obj);
            }
        }
        
        // The lists are copied into typed arrays for the setters. An empty feature list gives
        // zero-length arrays, not null.
        Atributo atribs[] = new Atributo[atributos.size()];
        for (int i = 0; i < atribs.length; i++) {
            atribs[i] = (Atributo)atributos.get(i);
        }
        odysseyClass.setAtributos(atribs);
        
        Metodo metods[] = new Metodo[metodos.size()];
        for (int i = 0; i < metods.length; i++) {
            metods[i] = (Metodo)metodos.get(i);
        }
        odysseyClass.setMetodos(metods);
    }


    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void write(Object odysseyObject, Object jmiObject, Mapper callback) throws HandlerNotFoundException {

        NoClasse odysseyClass = (NoClasse) odysseyObject;
        UmlClass jmiClass = (UmlClass)jmiObject;

        // Salva o nome da classe
        jmiClass.setName(odysseyClass.getNome());

        // Salva o estereotipo
        if (odysseyClass.getEsteriotipo() != null && !"".equals(odysseyClass.getEsteriotipo())) {
            // Same find-or-create logic as the attribute stereotype: reached only for a non-empty
            // name.
            String stereotypeOdyssey = odysseyClass.getEsteriotipo();
            Stereotype jmiStereotype = null;
            // Procurando pelo estereotipo nos disponiveis
            // TODO: Tem alguma função do jmi para fazer isso?
            Collection stereotypes = ((UmlPackage) callback.getRefPackage()).getCore()
                    .getStereotype().refAllOfClass();
            // Reuses the first existing Stereotype with an equal name, so classes that share a
            // stereotype name share one element.
            for (Iterator it = stereotypes.iterator(); it.hasNext(); ) {
                Stereotype aStereotype = (Stereotype)it.next();
                if (aStereotype.getName().equals(stereotypeOdyssey)) {
                    jmiStereotype = aStereotype;
                    break;
                }
            }
            // Se nao encotrado, cria um novo
            if (jmiStereotype == null) {
                // No match was found, so a named Stereotype is created that later writes will find
                // and reuse.
                jmiStereotype = ((UmlPackage) callback.getRefPackage()).getCore()
                        .getStereotype().createStereotype();
                jmiStereotype.setName(stereotypeOdyssey);
            }
            // Vincula o estereotipo
            jmiClass.getStereotype().add(jmiStereotype);
        }
        // Salvando atributos e métodos
        Atributo atributos[] = odysseyClass.getAtributos();
        // Each converted member is added to the feature list exactly as the Mapper returns it. All
        // attributes end up ahead of all methods, whatever their order was in the model that was
        // read.
        for (int i = 0; i < atributos.length; i++) {
            Object jmiAtt = callback.write(atributos[i]);
            jmiClass.getFeature().add(jmiAtt);
        }
        Metodo metodos[] = odysseyClass.getMetodos();
        for (int i = 0; i < metodos.length; i++) {
            Object jmiMet = callback.write(metodos[i]);
            jmiClass.getFeature().add(jmiMet);
        }
    }
}
