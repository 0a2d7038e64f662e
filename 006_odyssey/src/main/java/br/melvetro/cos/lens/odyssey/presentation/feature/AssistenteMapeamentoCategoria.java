/*
 * Panel for mapping domain features into two lists, conceptual and functional, each shown as a
 * bordered list with a select button. Both selection dialogs draw from listFeatures, which is
 * built once from the selected domain's features when the panel is created. Section panels are
 * collected with adicionaPainel and laid out by exibePaineis. capturaDadosEdicao prunes
 * listFeatures of the features chosen in either list.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

public class AssistenteMapeamentoCategoria extends PainelEdicaoCategoria {
    
    /**
     * Built during construction, so Ambiente must already have a selected domain. Both dialogs use
     * this one model as their source.
     */
    SerializableListModel listFeatures = new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures());



    protected JList edConceitual = new JList();
    protected SerializableListModel lsconceitual = new SerializableListModel();
    protected JButton btEditaConceitual;
 
    protected JList edFuncional = new JList();
    protected SerializableListModel lsFuncional = new SerializableListModel();
    protected JButton btEditaFuncional;
 
    protected JList edEntidade = new JList();
    protected SerializableListModel lsEntidade;
    protected JButton btEditaEntidade;
 
    protected JList edTecnicaImp = new JList();
    protected SerializableListModel lsTecnicaImp;
    protected JButton btEditaTecnicaImp;
 
    protected JList edTecnDom = new JList();
    protected SerializableListModel lsTecnDom;
    protected JButton btEditaTecnDom;
 
    protected JList edAmbOper = new JList();
    protected SerializableListModel lsAmbOper;
    protected JButton btEditaAmbOper;
    
    
    /**
     * Section panels in display order; index 0 is shown at the top.
     */
    private Vector paineis = new Vector();


    public AssistenteMapeamentoCategoria() {
        super();
        setTitulo("Category");

        // adicionaPainel inserts at the front, so the functional panel, added second, appears
        // above the conceptual one.
        adicionaPainel(criaPainelConceitual());
        adicionaPainel(criaPainelFuncional());
        
        
        exibePaineis();
    }

    
    
    private JPanel criaPainelConceitual() {

        
        // Asks for a preferred height of three rows.
        edConceitual.setVisibleRowCount(3);
        edConceitual.setModel(this.lsconceitual);
        this.btEditaConceitual = new JButton("Select Conceptual Features");
        this.btEditaConceitual.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Both buttons use the same listFeatures as the source side of the dialog.
                editaLista(listFeatures, lsconceitual);
            }
        });


        JPanel panelFeatures = new JPanel(new BorderLayout());
        panelFeatures.add("South", this.btEditaConceitual);
        panelFeatures.add(new JScrollPane(this.edConceitual));
        panelFeatures.setBorder(
                BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(Color.gray),
                    "Conceptual Features"));

        return panelFeatures;
    }




    
    

    private JPanel criaPainelFuncional() {

        
        edFuncional.setVisibleRowCount(3);
        edFuncional.setModel(this.lsFuncional);
        this.btEditaFuncional = new JButton("Select Funcional Features");
        this.btEditaFuncional.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editaLista(listFeatures, lsFuncional);
            }
        });


        JPanel panelFeatures = new JPanel(new BorderLayout());
        panelFeatures.add("South", this.btEditaFuncional);
        panelFeatures.add(new JScrollPane(this.edFuncional));
        panelFeatures.setBorder(
                BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(Color.gray),
                    "Funcional Features"));

        return panelFeatures;
    }



    public void copiaDadosEdicao(ModeloAbstrato modelo) {
        FeatureBase categoriaModel = (FeatureBase) modelo;
    }


    /**
     * Rebuilds lsconceitual from its own current entries, not from the parameter, and binds the
     * new model to the list.
     */
    private void copiaDadosEdicaoConceitual(FeatureBase categoriaModel) {
        
        ListModel modeloAtual = this.lsconceitual;
        this.lsconceitual = new SerializableListModel();
        for (int i = 0; i < modeloAtual.getSize(); i++) {
            this.lsconceitual.addElement(modeloAtual.getElementAt(i));
        }
        this.edConceitual.setModel(this.lsconceitual);
    }



    /**
     * Writes nothing to the model. It only removes the already-chosen features from listFeatures,
     * and it always returns true.
     */
    public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
        FeatureBase categoriaModel = (FeatureBase) modelo;



        // -------------------------- //  Listas
        atualizaLista();
        // -------------------------- //
        
        return true;
    }



    // ----------------------------------------------------- //
    // -------------- Métodos auxiliares ------------------- //
    // ----------------------------------------------------- //
    
    protected void editaLista(SerializableListModel sourceList, SerializableListModel targetList) {
        
        // Edits the two models passed in, so the caller's models change.
        DualListBox dual = new DualListBox(sourceList, targetList, "Domain's Artifacts", "Selected Artifacts");
        
        OkBottomDialog dialog = new OkBottomDialog(getFrame(), "Select Artifacts", true, true);
        dialog.addpanel(dual);
        
        // Layout is refreshed only when the dialog returns true.
        if (dialog.showDialog()) {
            revalidateAll();
        }
    }

    
    /**
     * Inserting at index 0 reverses the order of addition. For example, adding A and then B gives
     * [B, A].
     */
    protected void adicionaPainel(JPanel painel) {
        this.paineis.add(0, painel);
    }
    
    
    protected void exibePaineis() {
        // One column with one row per panel, so each section gets equal height. Panels added after
        // this call are not laid out.
        setLayout(new GridLayout(this.paineis.size(), 1));
        for (int i = 0; i < this.paineis.size(); i++) {
            add((JPanel)this.paineis.get(i));
        }
    }

    
    protected void revalidateAll() {
        revalidate();
        edConceitual.revalidate();
        edFuncional.revalidate();
    }
    
    
    /**
     * Atualiza Lista de Features do Dominio
     */
    public void atualizaLista() {
        // Removes every feature listed in either selection list from listFeatures. The outer bound
        // shrinks as items go. For example, with [a,b,c], conceptual [b] and functional [c], the
        // pass at i=0 leaves [a], and at i=1 the test 1<1 ends the loop. An empty listFeatures
        // removes nothing.
        for (int i = 0; i < listFeatures.size(); i++) {
            for (int j = 0; j < ((SerializableListModel)this.edConceitual.getModel()).getSize(); j++) {
                boolean contains = listFeatures.contains(((SerializableListModel)this.edConceitual.getModel()).getElementAt(j));
                listFeatures.removeElement(((SerializableListModel)this.edConceitual.getModel()).getElementAt(j));
            }
            
            for (int j = 0; j < ((SerializableListModel)this.edFuncional.getModel()).getSize(); j++) {
                boolean contains = listFeatures.contains(((SerializableListModel)this.edFuncional.getModel()).getElementAt(j));
                listFeatures.removeElement(((SerializableListModel)this.edFuncional.getModel()).getElementAt(j));
            }
        }
        
    }
}
