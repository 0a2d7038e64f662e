/*
 * Singleton controller for the application instantiation wizard, receiving its step callbacks.
 * instanciaAplicacao resets the page list to an intro page and a basic-data page, then opens the
 * wizard. Advancing from the intro with relative instantiation appends context, feature and
 * package pages, which are created once and reused. Later steps pass each page's choices on to the
 * next page, and finalizar copies the basic data into the application and, for relative
 * instantiation, runs InstanciadorAplicacao with the chosen features and packages.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.presentation.generic.PainelGenerico;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Title:        Odyssey
 */

public class GerenteAplicacao implements IWizardDialog, ListDataListener {
  /**
   * These values are compared with the intro page's getTipoInstanciacao().
   */
  public static final int    INST_COMPLETA   = 0;
  public static final int    INST_RELATIVA   = 1;
  
  private WizardDialog              wizard;
  private Vector                    paineis;
  private static GerenteAplicacao   instancia;
  private PainelIntroAplicacao      pnIntro;
  private PainelGenerico            pnDados;
  private PainelSelContextos        pnContextos;
  private PainelSelFeatures         pnFeatures;
  private PainelSelPacotes          pnPacotes;
  private Aplicacao                 aplicacao;
  private Dominio                   dominio;

  
  public static GerenteAplicacao getInstancia() {
    if (instancia == null) instancia = new GerenteAplicacao();
    return instancia;
  }
  
  private GerenteAplicacao() {
  }

  public void instanciaAplicacao(Frame frame, Aplicacao app, Dominio dominio){
    this.aplicacao = app;
    this.dominio   = dominio;
    paineis        = new Vector();
    
    pnIntro = new PainelIntroAplicacao();
    paineis.addElement(pnIntro);
    
    pnDados  = new PainelGenerico("Basic Info",true);
    pnDados.copiaDadosEdicao(app);
    paineis.addElement(pnDados);
    
    // The manager passes itself as the wizard's callback target, together with paineis.
    wizard = new WizardDialog(frame,Icone.getInstancia().getIcone("icones/genericos/gears.gif"),"Application Instantiation Wizard", true, this,paineis);
    wizard.setSize(700,400);
    // Closing the window from its frame runs fechar before the default handling.
    wizard.addWindowListener(new WindowAdapter() {
                                        public void windowClosing(WindowEvent e) {
                                            fechar();
                                            super.windowClosing(e);
                                        }});
    wizard.setVisible(true);
  }

  public boolean avancar() {
    int indice = wizard.getIndicePainelAtual();

    // Index 0 is the intro page. Relative instantiation appends the contexts, features and
    // packages pages in that order, skipping any already present; otherwise every page after the
    // first two is removed.
    if (indice == 0){
      if (pnIntro.getTipoInstanciacao() == INST_RELATIVA){
        //primeiro avanço!!
        //criar o novo painel
        if (pnContextos == null){
          pnContextos = new PainelSelContextos(new SerializableListModel(dominio.pegaContextos()),this);
        }
        //insere na posição correta da pilha
        if (!paineis.contains(pnContextos))
          paineis.add(pnContextos);

        //criar o novo painel
        if (pnFeatures == null){
          pnFeatures   = new PainelSelFeatures(pnContextos.getContextosEscolhidos(),
                                               InstanciadorAplicacao.getInstancia());
        }
        //insere na posição correta da pilha e deve atualizar features e contextos
        if (!paineis.contains(pnFeatures))
          paineis.add(pnFeatures);

        //criar o novo painel
        if (pnPacotes == null){
          pnPacotes = new PainelSelPacotes();
        }
        //insere na posição correta da pilha
        if (!paineis.contains(pnPacotes))
          paineis.add(pnPacotes);

      }
      else{
        for (;paineis.size() > 2;){
          paineis.removeElementAt(paineis.size() - 1);
        }
      }
    }

    // Leaving page 2 sends the chosen contexts to the features page, and leaving page 3 sends the
    // selected features to the packages page. Both rely on pages created while leaving index 0.
    if (indice == 2) {
        pnFeatures.setContexts(pnContextos.getContextosEscolhidos());
        pnFeatures.revalidate();
        pnFeatures.repaint();
    } else if (indice == 3) {
      pnPacotes.setFeaturesSelecionadas(pnFeatures.getSelectedFeatures());
    }

    return true;
  }

  public boolean finalizar() {
     pnDados.capturaDadosEdicao(aplicacao);
     // Complete instantiation only stores the basic data; relative instantiation also instantiates
     // the selected features and packages.
     if (pnIntro.getTipoInstanciacao() == INST_RELATIVA){
       InstanciadorAplicacao.getInstancia().instanciaAplicacao(aplicacao, pnFeatures.getSelectedFeatures(),
                                                               pnPacotes.getPacotesEscolhidos());
     }

     return true;
  }

  public boolean voltar() {
    return true;
  }

  public void ajuda() {
    JOptionPane.showMessageDialog(null,"Sorry! This feature is under construction.\nHelp will come soon.","Pattern Wizard Help",JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * pnPacotes is kept, so a later run reuses it, while the contexts and features pages are
   * rebuilt.
   */
  public boolean fechar() {
    if (pnContextos != null)
      pnContextos.clear();
      
    pnContextos  = null;
    pnFeatures = null;
    paineis.removeAllElements();
    return true;
  }

  /**
   * These list-data callbacks keep the features page in step with the chosen contexts, so both
   * pages must exist when they fire.
   */
  public void intervalRemoved(ListDataEvent e) {
    pnFeatures.setContexts(pnContextos.getContextosEscolhidos());
  }

  public void intervalAdded(ListDataEvent e) {
    pnFeatures.setContexts(pnContextos.getContextosEscolhidos());
  }

  public void contentsChanged(ListDataEvent e) {
    
  }
}
