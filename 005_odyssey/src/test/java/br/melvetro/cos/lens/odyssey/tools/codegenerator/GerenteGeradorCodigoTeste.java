/*
 * Builds one class with an attribute and a method whose body is intermediate code, then selects it
 * in the modelling window. For each of Java, Delphi and C++ in turn, it picks the language on the
 * class panel, presses Generate and reads the text from the dialog that shows it. After each
 * generation, the code-generator singleton saves to a temporary folder and the written files are
 * checked. The same panel and folder are reused across all three languages.
 */
package br.melvetro.cos.lens.odyssey.tools.codegenerator;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.presentation.clazz.PainelClasse;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * Geração do código de uma classe pelo botão "Generate" do painel da classe, em Java, Delphi e C++.
 */
public class GerenteGeradorCodigoTeste {

	/** Escolhe a linguagem no painel da classe, pressiona "Generate" e devolve o texto mostrado. */
	private String gera(final PainelClasse painel, final String linguagem) throws Exception {
		// A one-element array lets the lambda run by the answering thread hand the text back.
		final String[] codigo = new String[1];
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.mostraAba(painel);
			// Of the first four combo boxes, only the one whose second item is Delphi, the
			// language selector, is changed.
			for (int i = 0; i < 4; i++) {
				JComboBox combo = AmbienteTeste.procura(painel, JComboBox.class, i);
				if (combo.getItemAt(1).equals("Delphi"))
					combo.setSelectedItem(linguagem);
			}
			return null;
		});
		// The reader thread is started before the click, since Generate opens the dialog it reads.
		// It copies the text area and presses Ok.
		Thread t = AmbienteTeste.preenche(dialogo -> codigo[0] = AmbienteTeste.procura(dialogo, JTextArea.class).getText(), "Ok");
		// doClick(0) presses the button with no hold time.
		AmbienteTeste.naEDT(() -> { AmbienteTeste.procura(painel, JButton.class, "Generate").doClick(0); return null; });
		t.join(10000);
		// Stays null if no dialog was read within the ten-second join.
		return codigo[0];
	}

	@Test(timeout = 60000)
	public void geraClasseEmJavaDelphiECpp() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		ModeloAbstrato estrutura = dominio.pegaModeloAbstrato(300);
		// The class name is lower case here, while the generated code uses Conta and TConta.
		NoClasse classe = new NoClasse(estrutura, "conta");
		estrutura.insere(classe);
		Atributo saldo = new Atributo("Saldo");
		saldo.setTipo("Integer");
		// The attribute is set public, yet the Java output keeps it private with a getSaldo
		// accessor, and Delphi declares SetSaldo.
		saldo.setVisibilidade(Atributo.PUBLICO);
		classe.setAtributos(new Atributo[] {saldo});
		Metodo metodo = new Metodo("limita");
		metodo.setTipoRetorno("Integer");
		metodo.setCodigo("const MAXIMO : integer = 100;\nvar i : integer;\nbegin\n  {soma}\n  for i := 10 downto 1 do Saldo := Saldo + i;\n"
				+ "  if Saldo > MAXIMO then begin Saldo := MAXIMO end;\n  result := Saldo\nend");
		classe.setMetodos(new Metodo[] {metodo});
		AmbienteTeste.seleciona(classe);
		PainelClasse painel = AmbienteTeste.procura(Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem(), PainelClasse.class);
		// The folder is created under the working directory. salva takes its path with a trailing
		// separator, plus the base name Conta.
		File pasta = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "codigo").toFile();

		String java = gera(painel, "Java");
		assertTrue(java, java.contains("public class Conta"));
		assertTrue(java, java.contains("private int Saldo;"));
		assertTrue(java, java.contains("public int getSaldo()"));
		// o método é público (Metodo.PUBLICO, o padrão), também na seção public de Delphi e C++
		assertTrue(java, java.contains("public int limita()"));
		assertTrue(java, java.contains("final int MAXIMO = 100;"));
		assertTrue(java, java.contains("/* soma */"));
		assertTrue(java, java.contains("for (i = 10; i >= 1; i--) Saldo = Saldo + i;"));
		assertTrue(java, java.contains("if (Saldo > MAXIMO)\n    {\n      Saldo = MAXIMO;\n    }"));
		assertTrue(java, java.contains("return (Saldo);"));
		GerenteGeradorCodigo.getInstancia().salva(pasta.getPath() + File.separator, "Conta");
		// The saved Java file must match, byte for byte, the text shown in the dialog.
		assertEquals(java, new String(Files.readAllBytes(new File(pasta, "Conta.java").toPath())));

		String delphi = gera(painel, "Delphi");
		assertTrue(delphi, delphi.contains("TConta = class(TObject)"));
		assertTrue(delphi, delphi.contains("    procedure SetSaldo(Value: Integer);\n    function limita(): Integer;\n  end;"));
		assertTrue(delphi, delphi.contains("function TConta.limita(): Integer;\nconst\n  MAXIMO = 100;\nvar\n  i: Integer;\nbegin"));
		assertTrue(delphi, delphi.contains("  if Saldo > MAXIMO then\n  begin\n    Saldo := MAXIMO;\n  end;\n\n  Result := Saldo;\nend;"));
		GerenteGeradorCodigo.getInstancia().salva(pasta.getPath() + File.separator, "Conta");
		// For Delphi, only the start of the saved unit file is checked.
		assertTrue(new String(Files.readAllBytes(new File(pasta, "Conta.pas").toPath())).startsWith("unit Conta;"));

		String cpp = gera(painel, "C++");
		assertTrue(cpp, cpp.contains("int Conta::limita()"));
		assertTrue(cpp, cpp.contains("for (i = 10; i >= 1; i--) Saldo = Saldo + i;"));
		GerenteGeradorCodigo.getInstancia().salva(pasta.getPath() + File.separator, "Conta");
		// C++ is saved as a header and a source file. The header holds the class declaration, with
		// the method listed after the setter.
		String cabecalho = new String(Files.readAllBytes(new File(pasta, "Conta.h").toPath()));
		assertTrue(cabecalho, cabecalho.contains("class Conta\n{\n  private:"));
		assertTrue(cabecalho, cabecalho.contains("int Saldo;"));
		assertTrue(cabecalho, cabecalho.contains("    void setSaldo(int Value);\n    int limita();\n};"));
		assertTrue(cabecalho, cabecalho.trim().endsWith("};"));
		assertTrue(new File(pasta, "Conta.cpp").exists());
	}
}
