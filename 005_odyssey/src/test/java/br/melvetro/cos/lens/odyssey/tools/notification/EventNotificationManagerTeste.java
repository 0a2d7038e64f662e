/*
 * Registers a dynamic proxy as a NotificationTool, then creates and deletes a class through the
 * modeling window. It checks that exactly one create and one destroy event arrived, in that order,
 * carrying the class name. After every tool is removed, a further creation records nothing.
 */
package br.melvetro.cos.lens.odyssey.tools.notification;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * Avisos de criação e remoção de elementos às ferramentas de notificação registradas.
 */
public class EventNotificationManagerTeste {

	@Test(timeout = 60000)
	public void avisaFerramentasRegistradas() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		ModeloAbstrato visao = dominio.pegaModeloAbstrato(300);
		AmbienteTeste.seleciona(visao);
		final List<String> chamadas = new ArrayList<String>();
		// Only methods declared on NotificationTool are recorded, so calls such as toString or
		// hashCode on the proxy are not counted; argument 0 must be a ModeloAbstrato.
		NotificationTool ferramenta = (NotificationTool) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { NotificationTool.class }, (proxy, metodo, argumentos) -> {
					if (metodo.getDeclaringClass() == NotificationTool.class)
						chamadas.add(metodo.getName() + ":" + ((ModeloAbstrato) argumentos[0]).getNome());
					return null;
				});
		EventNotificationManager.getInstance().addNotificationTool(ferramenta);
		try {
			AmbienteTeste.acao("Create a new Class");
			// The class created by the action is read back as item 302 of the view.
			ModeloAbstrato classe = visao.pegaModeloAbstrato(302);
			AmbienteTeste.seleciona(classe);
			// The "Yes" confirmation is set up before Delete asks for it.
			Thread sim = AmbienteTeste.pressiona("Yes");
			AmbienteTeste.clicaMenu((JFrame) Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem(), "File", "Delete");
			sim.join(30000);
			assertEquals("[createClassEvent:" + classe.getNome() + ", destroyClassEvent:" + classe.getNome() + "]", chamadas.toString());
		} finally {
			// Removed in finally, so a failed assert does not leave the proxy registered in the
			// singleton for later tests.
			EventNotificationManager.getInstance().removeAllNotificationTools();
		}
		AmbienteTeste.seleciona(visao);
		AmbienteTeste.acao("Create a new Class");
		// The count stays at two: the create after removal reached no tool.
		assertEquals(2, chamadas.size());
	}
}
