/*
 * Swing editor panel that loads a NoComponente into form fields and list pickers, then writes the
 * edited values back into it. copiaDadosEdicao fills each DualListBox with candidates from the
 * selected domain or the GerenteArquitetura models, plus the node's current selections.
 * capturaDadosEdicao reads the same widgets back, replaces the node's collections and prunes trace
 * links in both directions for items no longer chosen. The stereotype combo drives
 * ComboBoxHandler, which shows the Components tab only for Grouping Component. Saving a node with
 * that stereotype also asks GerenteArquitetura to build a component diagram. Capture writes
 * whatever the widgets hold, so it relies on copiaDadosEdicao having loaded the same node first.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.logic;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Between load and save the panel keeps no reference to the node, only the widget contents, which
 * act as the state shared by both overridden methods.
 */
public class PainelEdicaoComponente extends PainelEdicaoCategoria {
    private JTextField edNome = new JTextField(30);
    /**
     * Editable, so a stereotype outside the preset list can be typed and is saved as entered;
     * later checks for Grouping Component ignore case.
     */
    private JComboBox cbEsteriotipo = new JComboBox();
    private JTextArea edDescricao = new JTextArea();
    /**
     * Despite its name this combo holds the variability kind; its index, not its text, is stored
     * on the node, so the items must stay in the order added in the constructor.
     */
    private JComboBox edEscopo = new JComboBox();
    /**
     * Created in the constructor and put in one ButtonGroup with rbMandatoria, which starts
     * selected, so only one of the two is on.
     */
    private JRadioButton rbOpcional = null;
    private JRadioButton rbMandatoria = null;
    private JTextField edXor = new JTextField(30);
    private JTextArea edVantagens = new JTextArea();
    private JTextArea edDesvantagens = new JTextArea();
    private JPanel pnManagedTypes = new JPanel();
    private DualListBox dlbTipos;
    private DualListBox dlbInterfacesFornecidas;
    private DualListBox dlbInterfacesExigidas;
    private DualListBox realizacaoCasosUso;
    /**
     * Built in the constructor but kept out of tabs; ComboBoxHandler adds or removes it as the
     * stereotype changes.
     */
    private DualListBox dlbComponentes;
    private JTabbedPane tabs;

    public PainelEdicaoComponente() {
        setTitulo("Software Component");
        JPanel pn = new JPanel(new FlexGridLayout(5,2,2,5));
        pn.add(new JLabel("Nome:"));
        pn.add(edNome);
        cbEsteriotipo.setEditable(true);
        // Preset stereotypes; Grouping Component is the entry that ComboBoxHandler and
        // capturaDadosEdicao react to.
        cbEsteriotipo.addItem(new String("Entity Component"));
        cbEsteriotipo.addItem(new String("Type Manager Component"));
        cbEsteriotipo.addItem(new String("Collection Component"));
        cbEsteriotipo.addItem(new String("Process Component"));
        cbEsteriotipo.addItem(new String("Workspace Component"));
        cbEsteriotipo.addItem(new String("GUI Component"));
        cbEsteriotipo.addItem(new String("Infrastructure Component"));
        cbEsteriotipo.addItem(new String("Utility Component"));
        cbEsteriotipo.addItem(new String("Resource Component"));
        cbEsteriotipo.addItem(new String("Grouping Component"));
        cbEsteriotipo.addItem(new String("NonComponent"));
        pn.add(new JLabel("Stereotype:"));
        pn.add(cbEsteriotipo);

        ButtonGroup bg = new ButtonGroup();
        rbMandatoria = new JRadioButton("Mandatory", true);
        rbOpcional = new JRadioButton("Optional", false);
        bg.add(rbMandatoria);
        bg.add(rbOpcional);
        Box bx1 = Box.createHorizontalBox();
        bx1.add(rbMandatoria);
        bx1.add(rbOpcional);
        pn.add(new JLabel("Escope:"));
        pn.add(bx1);
        pn.add(new JLabel("Variability Kind:"));
        // Index 0 is Invariant, 1 Variant, 2 Variation Point, so a node whose tipoVariabilidade is
        // 2 loads showing Variation Point.
        edEscopo.addItem("Invariant");
        edEscopo.addItem("Variant");
        edEscopo.addItem("Variation Point");
        pn.add(edEscopo);
        pn.add(new JLabel("XOR Stereotype:"));
        pn.add(edXor);
        JScrollPane jspDescricao = new JScrollPane(edDescricao);
        JScrollPane jspVantagens = new JScrollPane(edVantagens);
        JScrollPane jspDesvantagens = new JScrollPane(edDesvantagens);
        JTabbedPane tpDescricao = new JTabbedPane();
        tpDescricao.add("Description",jspDescricao);
        tpDescricao.add("Advantages",jspVantagens);
        tpDescricao.add("Disadvantages",jspDesvantagens);

        // Each box gets two fresh models: the first for candidates and the second for chosen
        // items, matching the two titles; copiaDadosEdicao replaces both on every load.
        dlbInterfacesFornecidas = new DualListBox(new SerializableListModel(),
                                                     new SerializableListModel()," Existing Interfaces"," Provided Interfaces");
        dlbInterfacesExigidas = new DualListBox(new SerializableListModel(),
                                                     new SerializableListModel()," Existing Interfaces"," Required Interfaces");
        dlbTipos = new DualListBox(new SerializableListModel(),
                                                     new SerializableListModel()," Available Types"," Selected Business Types");
        realizacaoCasosUso = new DualListBox(new SerializableListModel(),
                                                     new SerializableListModel()," Available Use Cases"," Realized Use Cases");
        dlbComponentes = new DualListBox(new SerializableListModel(),
                                                     new SerializableListModel()," Available Components"," Selected Components");

        // The Components tab is left out here and appears only after the stereotype becomes
        // Grouping Component.
        tabs = new JTabbedPane();
        tabs.add("Provided Interfaces",dlbInterfacesFornecidas);
        tabs.add("Required Interfaces",dlbInterfacesExigidas);
        tabs.add("Use Case Realization",realizacaoCasosUso);
        tabs.add("Managed Business Types", dlbTipos);

        // Registered only after tabs exists: the first addItem above already fired a selection
        // event, and with the listener attached earlier that event would reach a null tabs.
        cbEsteriotipo.addItemListener(new ComboBoxHandler());
        
        setLayout(new BorderLayout());
        add("North",pn);
        add("Center",tpDescricao);
        add("South",tabs);
    }

    @Override
	public void copiaDadosEdicao(ModeloAbstrato abs) {
        // Throws ClassCastException if the caller passes any other model type.
        NoComponente nc = (NoComponente)abs;
        edNome.setText(nc.getNome());
        edDescricao.setText(nc.getDescricao());
        // When this changes the selection it fires ComboBoxHandler, so the Components tab follows
        // the loaded stereotype.
        cbEsteriotipo.setSelectedItem(nc.getEsteriotipo());
        edXor.setText(nc.getXor());
        // The stored number is used as an index into the three variability items; a value below -1
        // or above 2 makes setSelectedIndex throw IllegalArgumentException.
        edEscopo.setSelectedIndex(nc.getTipoVariabilidade());
        // Both buttons are set explicitly so the group reflects the node whichever value it holds.
        rbMandatoria.setSelected(nc.isMandatory());
        rbOpcional.setSelected(!nc.isMandatory());

        SerializableListModel dlmNaoSelecionados1 = new SerializableListModel();
        SerializableListModel dlmTiposSelecionados = new SerializableListModel();
        // Candidate types come from the domain currently selected in Ambiente, not from the node.
        Vector v = Ambiente.getInstancia().getDominioSelecionado().pegaTipos();
		for (int i = 0; i < v.size(); i++) {
            dlmNaoSelecionados1.addElement(v.elementAt(i));
        }
        //pega os tipos já selecionados na ênfase
        for (int i = 0; i < nc.getQuantidadeTiposGerenciados(); i++) {
            dlmTiposSelecionados.addElement(nc.getTipoGerenciadoAt(i));
        }
        dlbTipos.setOpcoes(dlmNaoSelecionados1);
        dlbTipos.setSelecionados(dlmTiposSelecionados);

        SerializableListModel dlmItensExistentes = new SerializableListModel();
        SerializableListModel dlmItensSelecionadosFornecidos = new SerializableListModel();
        SerializableListModel dlmItensSelecionadosExigidos = new SerializableListModel();
        // Candidates are the component-interface model's list for key 1204; the loops below copy
        // the node's provided and required interfaces into separate selected models.
        Vector vItensExistentes = GerenteArquitetura.getModeloInterfacesComponentes().pegaListaItens(1204);
		for (int i = 0; i < vItensExistentes.size(); i++) {
            dlmItensExistentes.addElement(vItensExistentes.elementAt(i));
        }
        //pega os itens já selecionados na ênfase
        for (int i = 0; i < nc.getQuantidadeInterfacesFornecidas(); i++) {
            dlmItensSelecionadosFornecidos.addElement(nc.getInterfaceFornecidaAt(i));
        }
        //pega os itens já selecionados na ênfase
        for (int i = 0; i < nc.getQuantidadeInterfacesExigidas(); i++) {
            dlmItensSelecionadosExigidos.addElement(nc.getInterfaceExigidaAt(i));
        }
        // Both interface boxes receive the same candidate model object; only their selected models
        // differ.
        dlbInterfacesFornecidas.setOpcoes(dlmItensExistentes);
        dlbInterfacesExigidas.setOpcoes(dlmItensExistentes);
        dlbInterfacesFornecidas.setSelecionados(dlmItensSelecionadosFornecidos);
        dlbInterfacesExigidas.setSelecionados(dlmItensSelecionadosExigidos);
        
        SerializableListModel dlChoices = new SerializableListModel();
        SerializableListModel dlSelecionados = new SerializableListModel();
        // Candidates are the use-case model's list for key 203, while the node's realized use
        // cases fill the selected side.
        Vector vUc = GerenteArquitetura.getModeloCasosUso().pegaListaItens(203);
        Vector cur = nc.getCasosUsoRealizados();
		for (int i = 0; i < vUc.size(); i++) {
			dlChoices.addElement(vUc.elementAt(i));
		}
		for (int i = 0; i < cur.size(); i++) {
			dlSelecionados.addElement(cur.elementAt(i));
        }
        realizacaoCasosUso.setOpcoes(dlChoices);
        realizacaoCasosUso.setSelecionados(dlSelecionados);

        SerializableListModel dlComponentesSelecionados = new SerializableListModel();
        Vector comp = nc.getComponentesGerenciados();
		for (int i = 0; i < comp.size(); i++) {
			dlComponentesSelecionados.addElement(comp.elementAt(i));
		}
        dlbComponentes.setSelecionados(dlComponentesSelecionados);
        SerializableListModel toAdd = new SerializableListModel();
        // Component candidates come from the logical component model's list for key 1203; here the
        // selected side is set before the options.
        Vector choices = GerenteArquitetura.getModeloLogicoComponentes().pegaListaItens(1203);
		for (int i = 0; i < choices.size(); i++) {
			toAdd.addElement(choices.elementAt(i));
		}
        dlbComponentes.setOpcoes(toAdd);

        repaint();
    }

    @Override
    public boolean capturaDadosEdicao(ModeloAbstrato abs) {
        NoComponente nc = (NoComponente)abs;
        nc.setNome(edNome.getText());
        nc.setDescricao(edDescricao.getText());
        // The editable combo holds String items and typed text, so the selection is read as a
        // String.
        nc.setEsteriotipo((String)cbEsteriotipo.getSelectedItem());
        nc.setXor(edXor.getText());

        nc.setDescricao(edDescricao.getText());

        // Stores the index, so choosing Variant saves 1.
        nc.setTipoVariabilidade(edEscopo.getSelectedIndex());
        // Only the Mandatory button is read; Optional is its complement within the group.
        nc.setMandatory(rbMandatoria.isSelected());

        //Interfaces
        SerializableListModel dlItensProvidos = dlbInterfacesFornecidas.getSelecionados();
        SerializableListModel dlItensRequeridos = dlbInterfacesExigidas.getSelecionados();
        nc.atualizaInterfacesFornecidas(dlItensProvidos);
        nc.atualizaInterfacesExigidas(dlItensRequeridos);

        //Managed Types
        dlbTipos.getOpcoes();
        SerializableListModel dlmt = dlbTipos.getSelecionados();
        Vector vTypes = new Vector();
        for (int i = 0; i < dlmt.size(); i++) {
            // Each selected entry is cast to NoTipoNegocio, so any other kind of entry in the box
            // would throw ClassCastException here.
            vTypes.add((NoTipoNegocio)dlmt.elementAt(i));
        }
        nc.setTiposGerenciados(vTypes);

        // remove trace links to types that are no longer managed, on both sides
        SerializableListModel ntToAdd = null;
        // Walks the node's trace list under key 1101 and drops each entry missing from vTypes; the
        // node is also removed from that entry's own list under key 1203, so the link disappears
        // on both sides.
        if (nc.getTraceOption(1101)!=null) {
            ntToAdd = nc.getTraceOption(1101);
            for (int i=0; i < ntToAdd.size(); i++) {
                ModeloAbstrato uc = (ModeloAbstrato)ntToAdd.getElementAt(i);
                if (!vTypes.contains(uc) || vTypes == null) {
                    ntToAdd.removeElementAt(i);
                    // Steps back after a removal so the element shifted into slot i is still
                    // checked: with [A, B, C] and B dropped at i = 1, i returns to 1 and reads C.
                    i--;
                    SerializableListModel tcTmp = new SerializableListModel();
                    if (uc.getTraceOption(1203)!=null) {
                        tcTmp = uc.getTraceOption(1203);
                        tcTmp.removeElement(nc);
                        // Writes the pruned list back under the same key so the change is stored
                        // on the other element.
                        uc.addTraceOption(1203,tcTmp);
                    }
                }
            }
            nc.addTraceOption(1101,ntToAdd);
        }
        SerializableListModel dlModel= realizacaoCasosUso.getOpcoes();
        SerializableListModel dlUc = realizacaoCasosUso.getSelecionados();

        Vector usecases = new Vector();

        // Every selected use case is flagged realized before it is stored on the node.
        for (int i=0; i < dlUc.size(); i++) {
        	NoUseCase useCase = (NoUseCase)dlUc.elementAt(i);
			useCase.setRealizado(true);
			usecases.add(useCase);
		}
        nc.setCasosUsoRealizados(usecases);

        // remove trace links to use cases that are no longer realized, on both sides
        if (nc.getTraceOption(203)!=null) {
            SerializableListModel ucToAdd = nc.getTraceOption(203);
            for (int i=0; i < ucToAdd.size(); i++) {
                ModeloAbstrato uc = (ModeloAbstrato)ucToAdd.getElementAt(i);
                if (!usecases.contains(uc) || usecases == null) {
                    ucToAdd.removeElementAt(i);
                    i--;
                    SerializableListModel tcTmp = new SerializableListModel();
                    if (uc.getTraceOption(1203)!=null) {
                        tcTmp = uc.getTraceOption(1203);
                        tcTmp.removeElement(nc);
                        uc.addTraceOption(1203,tcTmp);
                    }
                }
            }
            nc.addTraceOption(203,ucToAdd);
        }
        // Runs after the selected use cases were flagged as realized, so any entry present in both
        // lists keeps its realized flag.
        for (int i=0; i < dlModel.size();i++) {
            ((NoUseCase)dlModel.elementAt(i)).setRealizado(usecases.contains(dlModel.elementAt(i)));
        }

                // Runs for every stereotype, so components chosen while the tab was visible are
                // still saved after it is hidden; the node gets a new Vector, not the box model.
                SerializableListModel toAdd = dlbComponentes.getSelecionados();
		Vector tComp = new Vector();
                for (int i=0;i<toAdd.size();i++) {
                    tComp.addElement(toAdd.elementAt(i));
                }
        nc.setComponentesGerenciados(tComp);
       String s = nc.getEsteriotipo();
       // A null stereotype skips this; Grouping Component in any letter case triggers diagram
       // generation on every save.
       if (s!=null) {
            if (s.equalsIgnoreCase("grouping component")) {
                 GerenteArquitetura.getInstancia().geraDiagramaComponentes(nc);
            }
        }

        // Always reports success, since no field is validated before this point.
        return true;
    }

        	/**
        	 * Shows or hides the Components tab as the stereotype selection changes. Changing the
        	 * selection fires DESELECTED for the old item and then SELECTED for the new one, so
        	 * the tab ends in the state of the new choice.
        	 */
        	private class ComboBoxHandler implements ItemListener {

			@Override
			public void itemStateChanged(final ItemEvent ee) {
				boolean serComp = false;
				// A SELECTED event with a null item falls to the else branch and returns, leaving
				// the tabs unchanged.
				if (ee.getStateChange() == ItemEvent.SELECTED && ee.getItem() != null) {
					// The cast relies on the combo holding only String items, which also covers
					// text typed into the editable field.
					if (((String) ee.getItem()).equalsIgnoreCase("Grouping Component")) {
						serComp = true;
					}
				} else {
					if (ee.getStateChange() != ItemEvent.DESELECTED)
						return;
				}
			
				// the "Components" tab is shown only for grouping components
				if (serComp) {
					// The tab is appended after Managed Business Types, the last of the four fixed
					// tabs.
					tabs.add("Components", dlbComponentes);
				} else {
					// Any other selected stereotype and every DESELECTED event end here, hiding
					// the Components tab.
					tabs.remove(dlbComponentes);
				}

			}
        }
}
