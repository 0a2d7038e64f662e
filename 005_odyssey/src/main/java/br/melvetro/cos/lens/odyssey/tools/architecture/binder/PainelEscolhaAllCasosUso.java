package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/** Classe que implementa o painel para escolha dos casos de uso usados na
 * construção de componentes de processo.
 */
public class PainelEscolhaAllCasosUso extends JPanel {
   private DualListBox dlbUseCases;
   private JPanel pnChecks = new JPanel();
   private Vector vUseCases;

   /** Construtor */
   public PainelEscolhaAllCasosUso() {
      // definindo o layout
      setLayout(new BorderLayout());
      setBackground(Color.white);

      // cria a área de texto para exibição da mensagem
      JTextArea areaTexto = new JTextArea();
      areaTexto.setMargin(new Insets(5, 10, 5, 5));
      areaTexto.setLineWrap(true);
      areaTexto.setWrapStyleWord(true);
      areaTexto.setEditable(false);

      JTextArea areaRodape = new JTextArea();
      areaRodape.setMargin(new Insets(5, 10, 5, 5));
      areaRodape.setLineWrap(true);
      areaRodape.setWrapStyleWord(true);
      areaRodape.setEditable(false);

      areaTexto.setText(new String("Please, select the use cases that you need to construct process components:"));
      areaRodape.setText(new String("Click NEXT to continue.\n"));

      JPanel pnCheckGeral = new JPanel();
      pnCheckGeral.setLayout(new BorderLayout());
      pnCheckGeral.setBackground(Color.white);
      pnChecks.setLayout(new BoxLayout(pnChecks, BoxLayout.Y_AXIS));
      pnCheckGeral.add(BorderLayout.CENTER, pnChecks);
      pnCheckGeral.add(BorderLayout.SOUTH, areaRodape);

      add(BorderLayout.NORTH, areaTexto);
      add(BorderLayout.CENTER, pnCheckGeral);

      // pega todos os nós de casos de uso
      Vector todosNos = GerenteArquitetura.getModeloCasosUso().getTodosNos();
      vUseCases = new Vector();
      for (int i = 0; i < todosNos.size(); i++) {
         No no = (No)todosNos.get(i);
         // Only nodes whose identifier is 203 are offered as use cases.
         if (no.getIdentificador() == 203) {
            vUseCases.add(no);
         }
      }

      pnChecks.removeAll();
      // The selected list starts empty, with its own vector.
      dlbUseCases = new DualListBox(new SerializableListModel(vUseCases),
         new SerializableListModel(new Vector()), "Use Cases",
         "Selected Use Cases");
      pnChecks.add(dlbUseCases);
   }

   /** Verifica se existe algum caso de uso selecionado. */
   public boolean existeCasoUsoSelecionado() {
      return dlbUseCases.getSelecionados().size() > 0;
   }

   /** Obtém os casos de uso selecionados. */
   public Vector getCasosUsoSelecionados() {
      Vector lista = new Vector();
      SerializableListModel list = dlbUseCases.getSelecionados();
      // Copies the selected entries into a new Vector, in the order the selected list holds them.
      for (int i = 0; i < list.size(); i++) {
         lista.addElement(list.get(i));
      }
      return lista;
   }
}
