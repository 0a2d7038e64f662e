package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Graphics2D;

/**
 * Prepara o contexto gráfico (traço, cor) antes do desenho de um diagrama.
 */
public interface ConfiguradorGrafico {

	/**
	 * Configura o contexto gráfico que será usado para desenhar o diagrama.
	 */
	public void configurar(Graphics2D g);
}
