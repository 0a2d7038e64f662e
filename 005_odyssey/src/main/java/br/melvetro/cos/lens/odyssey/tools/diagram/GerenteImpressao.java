package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/**
 * Gerente de impressão dos diagramas: guarda a configuração de página escolhida pelo usuário e
 * imprime um diagramador com ela.
 */
public class GerenteImpressao {

	/**
	 * Instância singleton
	 */
	private static GerenteImpressao instancia = null;

	/**
	 * Página usada nas impressões; nula até a primeira configuração ou impressão.
	 */
	private PageFormat pagina = null;

	private GerenteImpressao() {
	}

	/**
	 * Retorna a instância singleton
	 */
	public static synchronized GerenteImpressao getInstancia() {
		if (instancia == null)
			instancia = new GerenteImpressao();
		return instancia;
	}

	/**
	 * Abre o diálogo de configuração de página e guarda a página escolhida (cancelar mantém a
	 * anterior).
	 */
	public void formataPagina() {
		PrinterJob trabalho = PrinterJob.getPrinterJob();
		// pageDialog returns the format it was given when the user cancels, so a cancel keeps the
		// stored page. The first call starts from the printer's default page.
		pagina = trabalho.pageDialog(pegaPagina(trabalho));
	}

	/**
	 * Imprime o diagramador na página configurada, depois de o usuário confirmar o diálogo de
	 * impressão. O diagramador reparte o desenho em quantas páginas precisar.
	 */
	public void imprime(PainelDiagramador diagramador) {
		PrinterJob trabalho = PrinterJob.getPrinterJob();
		// The stored page is attached before the dialog, so this job prints with the page chosen
		// in formataPagina.
		trabalho.setPrintable(diagramador, pegaPagina(trabalho));
		// Cancelling the print dialog ends quietly, with no message.
		if (!trabalho.printDialog())
			return;
		try {
			trabalho.print();
		} catch (PrinterException e) {
			// Print failures are reported in a dialog over the diagrammer's frame and never reach
			// the caller.
			JOptionPane.showMessageDialog(diagramador.getFrame(), e.getMessage(),
					"Print Diagram", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Página configurada ou, se não houver, a página padrão da impressora.
	 */
	private PageFormat pegaPagina(PrinterJob trabalho) {
		// The default page is cached on first use. Later jobs reuse it until formataPagina
		// replaces it.
		if (pagina == null)
			pagina = trabalho.defaultPage();
		return pagina;
	}
}
