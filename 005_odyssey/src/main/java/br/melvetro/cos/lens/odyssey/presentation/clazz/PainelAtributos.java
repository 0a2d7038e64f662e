/*
 * Attributes tab for a class node that wraps a PanelEdicaoAtributos list editor. copiaDadosEdicao
 * loads the class's attributes into the editor and keeps a cloned snapshot in oldAttributes.
 * capturaDadosEdicao writes the edited list back to the NoClasse, then compares the snapshot with
 * the new list to fire create, edit and destroy attribute events. The comparison depends on the
 * snapshot, so copiaDadosEdicao has to run before capturaDadosEdicao.
 */
package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.INamespace;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PainelAtributos extends PainelEdicaoCategoria {

	/**
	 * Snapshot taken at load time; null when the class had no attribute array.
	 */
	private Collection oldAttributes;
	private PanelEdicaoAtributos painelAtributos;
	public PainelAtributos() {
		super();
		painelAtributos = new PanelEdicaoAtributos(null);
		setTitulo("Attributes");
		setLayout(new BorderLayout());
		add(painelAtributos);
	}
	public void copiaDadosEdicao(ModeloAbstrato obj) {
		NoClasse noClasse = (NoClasse)obj;
		// salva o conteudo da classe para comparações de mudancas com o conteudo final da lista
		oldAttributes = noClasse.getAtributos() != null ?
								Arrays.asList(Atributo.clonarArrayAtributos(noClasse.getAtributos())) :
									null;
		painelAtributos.mudaLista(new SerializableListModel(noClasse.getAtributos()));
		// Visible nodes of the namespace become the type choices; with no namespace the editor
		// keeps whatever types it had.
		INamespace ns = ((ItemModelo)obj).getNameSpace();
		if(ns != null)
			painelAtributos.setTiposVisiveis(ns.getNosVisiveis());
	}
	public boolean capturaDadosEdicao(ModeloAbstrato obj) {
		NoClasse noClasse = (NoClasse)obj;
		painelAtributos.salvaDados();
		SerializableListModel list = (SerializableListModel)painelAtributos.getLista();
		// The array is sized to the list, so an empty list stores a zero-length array.
		Atributo[] array = new Atributo[list.size()];
		list.copyInto(array);
		noClasse.setAtributos(array);
		// Coloca em uma Collection
		List newAttributes = noClasse.getAtributos() != null ? 
								Arrays.asList(Atributo.clonarArrayAtributos(noClasse.getAtributos())) :
									null;
		// Verifica as mudancas de atributos
		verificaMudancasAtributos(noClasse, oldAttributes, newAttributes);
		return true;
	}
	/**
	 * A new attribute equal to an old one counts as unchanged. Otherwise it follows the
	 * estadoAnterior chain back to its earliest state: if that state is in the old list, an edit
	 * event is sent; if not, a create event. Old attributes matched neither way get destroy
	 * events. Example: old [a], with a edited to a' and then a''. The chain a'' to a' to a ends at
	 * a, which is old, so one edit event (a, a'') is sent and no destroy event for a.
	 */
	private void verificaMudancasAtributos(NoClasse noClasse,Collection oldAttributes,Collection newAttributes) {
		// Null lists become empty lists, so with no old attributes every new one is reported as
		// created.
		oldAttributes = oldAttributes == null ? new ArrayList() : oldAttributes;
		newAttributes = newAttributes == null ? new ArrayList() : newAttributes;
		// Calcula a intersecao entre os atributos
		Collection intersecao = new ArrayList();
		for (Iterator iter = newAttributes.iterator(); iter.hasNext();) {
			Atributo newAtt = (Atributo) iter.next();
			if(!oldAttributes.contains(newAtt)) {
				// Verifica o estado anterior
				Atributo oldAnterior = painelAtributos.estadoAnterior(newAtt);
				// procura o estado anterior mais antigo do atributo
				if(oldAnterior != null) {
					Atributo oldAnterior2 = painelAtributos.estadoAnterior(oldAnterior);
					// The walk stops only when estadoAnterior returns null.
					while(oldAnterior2 != null) {						
						oldAnterior = oldAnterior2;
						oldAnterior2 = painelAtributos.estadoAnterior(oldAnterior);						
					}
					if(oldAttributes.contains(oldAnterior)) {
						intersecao.add(oldAnterior);
						// Houve alteracao
						EventNotificationManager.getInstance()
						.editAttributeEvent(noClasse, oldAnterior, newAtt);						
					}
					else {
						// Houve insercao
						EventNotificationManager.getInstance().
						createAttributeEvent(noClasse,newAtt);
					}
				}
				else {
					// Houve insercao
					EventNotificationManager.getInstance().
							createAttributeEvent(noClasse,newAtt);
				}
			}else {
				intersecao.add(newAtt);
			}			
		}
		// Procura os removidos
		for (Iterator iter = oldAttributes.iterator(); iter.hasNext();) {
			Atributo oldAtt = (Atributo) iter.next();
			// The intersection holds both unchanged attributes and the earliest states of edited
			// ones, so only attributes that are truly gone reach destroyAttributeEvent.
			if(!intersecao.contains(oldAtt))
				EventNotificationManager.getInstance()
					.destroyAttributeEvent(noClasse,oldAtt);
		}
	}
}
