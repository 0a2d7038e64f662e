/*
 * Diagram panel for logic components that adds insertion modes and navigation to related diagrams
 * on top of the generic diagrammer. criaAcoes builds six actions whose callbacks come back here.
 * The three insertion actions only swap the active agent. The three navigation actions gather
 * items linked to the selected components, build a diagram from them, pass it through the current
 * domain agent's learning and rules, and show it in another representation's diagrammer.
 * deleteEdge keeps the component or port model in step with removed interface edges. criaAcoes
 * must run before getAcoes.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.component.port.NoTipoPorta;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

public class DiagramadorComponentesLogicos extends PainelDiagramador {

   
   /**
    * Null until criaAcoes fills it; getAcoes reads its length, so calling getAcoes earlier throws.
    */
   private Action[] acoesEspecificas;

   private AcaoNavegaUseCases aNavegaUseCases;
   private AcaoNavegaTipos aNavegaTipos;
   private AcaoNavegaFeatures aNavegaFeatures;
   
   private AcaoInsereComponente aComponente;
   /**
    * Agent installed by modoInsercaoComponentes; each agent is created once per panel and reused
    * for every insertion.
    */
   private AgenteModeloNo agenteComponente = new AgenteModeloNo(1203);

   private AcaoInsereLigDependencia aLigDependencia;
   /**
    * These ids match the ones deleteEdge and AgenteModeloArestaComponente test: 1215 leads to
    * required-interface insertion or removal, and 1210 to provided.
    */
   private AgenteModeloArestaComponente agenteLigDependencia = new AgenteModeloArestaComponente(1215);
   private AcaoInsereLigRealizacao aLigRealizacao;
   private AgenteModeloArestaComponente agenteLigRealizacao = new AgenteModeloArestaComponente(1210);




   public void criaAcoes(){
      // Runs first so the inherited actions and popup entries come before the ones added here.
      super.criaAcoes();
      
      Vector lista = new Vector();
      
      adicionaSeparadorPopup();

      aComponente = new AcaoInsereComponente("Insert Logic Component",
                                             Icone.getInstancia().getIcone("icones/componente/componente_logico.gif"),
                                             this);
      aLigDependencia = new AcaoInsereLigDependencia("Insert Interface Dependency",
                                                     Icone.getInstancia().getIcone("icones/genericos/dependencia_interface.gif"),
                                                     this);
      aLigRealizacao = new AcaoInsereLigRealizacao("Insert Interface Realization",
                                                   Icone.getInstancia().getIcone("icones/classe/associacao.gif"),
                                                   this);

      // Each action goes both into the list behind getAcoes and into the popup, so the two keep
      // the same order.
      lista.addElement(aComponente);
      adicionaAcaoPopup(aComponente);
      lista.addElement(aLigDependencia);
      adicionaAcaoPopup(aLigDependencia);
      lista.addElement(aLigRealizacao);
      adicionaAcaoPopup(aLigRealizacao);
      adicionaSeparadorPopup();

      // The three navigation actions sit under this submenu rather than at the popup's top level.
      JMenu navega=adicionaSubMenu("Navigate");

      aNavegaUseCases = new AcaoNavegaUseCases("Show Related Use Cases",
                                               Icone.getInstancia().getIcone("icones/usecase/diagrama_usecase.gif"),
                                               this);
      lista.addElement(aNavegaUseCases);
      adicionaAcaoPopup(navega,aNavegaUseCases);

      aNavegaFeatures = new AcaoNavegaFeatures("Show Related Features",
                                               Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"),
                                               this);
      lista.addElement(aNavegaFeatures);
      adicionaAcaoPopup(navega,aNavegaFeatures);
      
      aNavegaTipos = new AcaoNavegaTipos("Show Related Business Types",
                                         Icone.getInstancia().getIcone("icones/business/diagrama_tipo_negocio.gif"),
                                         this);
      lista.addElement(aNavegaTipos);
      adicionaAcaoPopup(navega,aNavegaTipos);

      // With the six actions built above the array has length six, in this order: component,
      // dependency, realization, use cases, features, types.
      acoesEspecificas = new Action[lista.size()];
      lista.toArray(acoesEspecificas);
   }

   /**
    * Returns a new array with the inherited actions first and this panel's after them; for
    * example, four base actions give a ten-element array with ours at indexes four to nine.
    */
   public Action[] getAcoes(){

      Action[] listaBase = super.getAcoes();
      Action[] lista = new Action[listaBase.length + acoesEspecificas.length]; 
      System.arraycopy(listaBase,0,lista,0,listaBase.length);
      System.arraycopy(acoesEspecificas,0,lista,listaBase.length,acoesEspecificas.length);
      return lista;
   }


   /**
    * Asks whether to remove the edge's model element too. Yes undoes the interface relation in the
    * source and strips the link from the model. No erases only the drawn edge. Cancel does
    * nothing.
    */
   public void deleteEdge(ArestaPadrao a){
        // Without a diagram there is nothing to edit, and no dialog is shown.
        if(getDiagram()==null) return;

        // Read before the dialog because the id decides which interface list the Yes branch edits.
        int idLigacao =((ModeloAbstrato)a.getSemantic()).getIdentificador();
        // Option type 1 is JOptionPane.YES_NO_CANCEL_OPTION; closing the window returns
        // CLOSED_OPTION, which matches no case and leaves everything as it was.
        int opt=JOptionPane.showConfirmDialog(this,"Remove semantic item?","Warning",1,JOptionPane.WARNING_MESSAGE);
        switch(opt){

           case JOptionPane.YES_OPTION :

              // Expects the target of a 1215 or 1210 edge to hold a NoTipoInterface, or the cast
              // throws; sources that are neither components nor ports go straight to the reference
              // removal from the diagram's root model.
              if (a.getSource().getSemantic() instanceof NoComponente){

                NoComponente tipo = (NoComponente)a.getSource().getSemantic();

                if(idLigacao == 1215){
                    tipo.removeInterfaceExigida((NoTipoInterface)a.getTarget().getSemantic());
                }
                else if(idLigacao == 1210){
                    tipo.removeInterfaceFornecida((NoTipoInterface)a.getTarget().getSemantic());
                }
             }
             else if(a.getSource().getSemantic() instanceof NoTipoPorta){

                NoTipoPorta tipo = (NoTipoPorta)a.getSource().getSemantic();
                if(idLigacao == 1215){
                    tipo.removeInterfaceExigida((NoTipoInterface)a.getTarget().getSemantic());
                }
                else if(idLigacao == 1210){
                    tipo.removeInterfaceFornecida((NoTipoInterface)a.getTarget().getSemantic());
                }
             }

             ((ModeloAbstrato)getDiagram().getSemantic()).pegaRaiz()
                      .removeReferencias((ModeloAbstrato)a.getSemantic());
             break;

           // Leaves the model untouched: the edge leaves the drawing and the selection, the size
           // is recomputed and the diagram is flagged as modified.
           case JOptionPane.NO_OPTION :
             getDiagram().deleteEdge(a);
             if(isSelected(a))
                 deselect(a);
             adjustDiagramSize();
             (getDiagram()).setModified(true);
             break;

           case JOptionPane.CANCEL_OPTION :
             return;
        }
   }


   /**
    * Each mode method only replaces the panel's actor with one of the agents held in the fields
    * above; nothing is inserted here.
    */
   public void modoInsercaoComponentes(){
        setActor(agenteComponente);
   }
   public void modoInsercaoLigDependencia(){
        setActor(agenteLigDependencia);
   }

   public void modoInsercaoLigRealizacao(){
        setActor(agenteLigRealizacao);
   }


   /**
    * Shows, in representation 201's diagrammer, the use cases realized by the selected logic
    * components, built from the root's category 203 diagrams; navegaTipos and navegaFeatures
    * follow the same steps with other sources and codes.
    */
   public void navegaUseCases(){

      // With an empty selection nothing happens, not even the no-target message.
      if (getSelectionSize() <= 0) return;

      NoPadrao v0 = null;
      Vector ids = new Vector();
      Vector selecao = new Vector();
      Vector alvo = new Vector();

      // Only LexicoComponenteLogico items count. v0 ends up as the last of them and is used only
      // to reach the model root; if none is selected, alvo stays empty and the method stops before
      // v0 is dereferenced.
      for (int i=0;i<getSelectionSize();i++){
            if (getItemFromSelection(i) instanceof LexicoComponenteLogico ){
                
                v0 =(NoPadrao)getItemFromSelection(i);
                selecao.addElement(v0.getSemantic());
                Enumeration enumeracao = ((NoComponente)(v0.getSemantic())).getCasosUsoRealizados().elements();
                while(enumeracao.hasMoreElements()){
                    Object obj = enumeracao.nextElement();
                    // The contains check keeps a use case realized by two selected components as
                    // one entry, in first-seen order.
                    if (!alvo.contains(obj))alvo.addElement(obj);
                }
            }
      }

      if (alvo.isEmpty()){
            JOptionPane.showMessageDialog(this,"There is no diagram to navigate","Agent Dialog", 
                                          JOptionPane.INFORMATION_MESSAGE,
                                          Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
      }

      // A missing representation or diagrammer drops the navigation silently, after the no-target
      // check has passed.
      RepresentacaoDiagrama d=(RepresentacaoDiagrama)FabricaRepresentacoes.getInstancia().getRepresentacao(201);
      if (d == null) return;
      PainelDiagramador dWork = d.getDiagramador();
      if (dWork == null) return;
      
      DiagramaPadrao diag =new DiagramaPadrao();
      
      Vector factual = new Vector();
      // Category 203 diagrams are gathered from the root of the last selected component's model
      // and handed, with alvo, to the inherited montaDiagrama to fill diag.
      factual=((ModeloAbstrato)v0.getSemantic()).pegaRaiz()
             .pegaDiagramaCategoria(203,factual);
      montaDiagrama(diag,factual.elements(),alvo);
      
      
      // The selection is added to the agent's history only when an earlier navigation left a
      // non-empty last vector, so the first navigation records nothing; the agent is looked up
      // again from the current domain on each call.
      if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                .getUltimoVetorNavegado().isEmpty())
                Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                        .atualizaHistorico(selecao);
      
      // aprende receives the target items and returns the ids that processaRegras then checks.
      ids=Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                  .aprende(alvo);
      
      // A result of 0 aborts after the learning and history steps, but before the target
      // diagrammer or the navigation record is touched.
      if(Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                  .processaRegras(ids,"ComponentesLogicos","UseCase",diag,this)==0) return;

      // The built diagram replaces whatever the target diagrammer showed, and is then registered
      // under code 201 with the representation's name.
      dWork.setDiagram(diag);
      Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(201,
                                                                               diag,d.getNome());
   }

   /**
    * Same flow as navegaUseCases, with managed types as targets, representation 1102, category
    * 1101 and the TipoNegocio rule key.
    */
   public void navegaTipos(){

      if (getSelectionSize() <= 0) return;

      NoPadrao v0 = null;
      Vector ids = new Vector();
      Vector selecao = new Vector();
      Vector alvo = new Vector();

      for (int i=0;i<getSelectionSize();i++){
            if (getItemFromSelection(i) instanceof LexicoComponenteLogico ){

                v0 =(NoPadrao)getItemFromSelection(i);
                selecao.addElement(v0.getSemantic());

                // The cast to NoComponente relies on every LexicoComponenteLogico node carrying a
                // component.
                Enumeration enumeracao = ((NoComponente)(v0.getSemantic())).getTiposGerenciados().elements();
                while(enumeracao.hasMoreElements()){
                    Object obj = enumeracao.nextElement();
                    if (!alvo.contains(obj))alvo.addElement(obj);
                }

            }
      }

      if (alvo.isEmpty()){
            JOptionPane.showMessageDialog(this,"There is no diagram to navigate","Agent Dialog", 
                                          JOptionPane.INFORMATION_MESSAGE,
                                          Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
      }

      RepresentacaoDiagrama d=(RepresentacaoDiagrama)FabricaRepresentacoes.getInstancia().getRepresentacao(1102);
      if (d == null) return;
      PainelDiagramador dWork = d.getDiagramador();
      if (dWork == null) return;
      
      DiagramaPadrao diag =new DiagramaPadrao();
      
      Vector factual = new Vector();
      factual=((ModeloAbstrato)v0.getSemantic()).pegaRaiz()
             .pegaDiagramaCategoria(1101,factual);
      montaDiagrama(diag,factual.elements(),alvo);
      
      
      if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                .getUltimoVetorNavegado().isEmpty())
                Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                        .atualizaHistorico(selecao);

      ids=Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                  .aprende(alvo);
      
      // As above, a 0 from the rules leaves the target diagrammer unchanged.
      if(Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                  .processaRegras(ids,"ComponentesLogicos","TipoNegocio",diag,this)==0) return;

      dWork.setDiagram(diag);
      Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(1102,
                                                                               diag,d.getNome());

   }

   /**
    * Same flow as navegaUseCases, except that targets come from searching the domain's features
    * rather than from the component, with representation 706, category 701 and the Features rule
    * key.
    */
   public void navegaFeatures(){

      if (getSelectionSize() <= 0) return;

      NoPadrao v0 = null;
      Vector ids = new Vector();
      Vector selecao = new Vector();
      Vector alvo = new Vector();
      NoFeature f;

      for (int cont=0;cont<getSelectionSize();cont++){
            if (getItemFromSelection(cont) instanceof LexicoComponenteLogico ){
                
                v0 =(NoPadrao)getItemFromSelection(cont);
                selecao.addElement(v0.getSemantic());
                // every selected component is matched against all features of the domain
                Iterator i= Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().iterator();
                // Cost grows with selected components times domain features, and each related
                // feature also pays for a linear scan of alvo.
                while(i.hasNext()){
                    f = ((NoFeature)i.next());
                    // A feature related to several selected components is added once; the alvo
                    // check comes second, so it runs only for related features.
                    if (f.getRelatedComponents().contains((NoComponente)(v0.getSemantic())) && !alvo.contains(f))
                           alvo.addElement(f);
                }
            }
      }

      if (alvo.isEmpty()){
            JOptionPane.showMessageDialog(this,"There is no diagram to navigate","Agent Dialog", 
                                          JOptionPane.INFORMATION_MESSAGE,
                                          Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
      }

      RepresentacaoDiagrama d=(RepresentacaoDiagrama)FabricaRepresentacoes.getInstancia().getRepresentacao(706);
      if (d == null) return;
      PainelDiagramador dWork = d.getDiagramador();
      if (dWork == null) return;
      
      DiagramaPadrao diag =new DiagramaPadrao();
      
      Vector factual = new Vector();
      factual=((ModeloAbstrato)v0.getSemantic()).pegaRaiz()
              .pegaDiagramaCategoria(701,factual);
      montaDiagrama(diag,factual.elements(),alvo);
      
      
      if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                .getUltimoVetorNavegado().isEmpty())
                Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                        .atualizaHistorico(selecao);
      
      ids=Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                  .aprende(alvo);
      
      // The same 0 result stops here, before the feature diagram is shown.
      if(Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(),null)
                  .processaRegras(ids,"ComponentesLogicos","Features",diag,this)==0) return;

      dWork.setDiagram(diag);
      Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(706,
                                                                               diag,d.getNome());

   }
}
