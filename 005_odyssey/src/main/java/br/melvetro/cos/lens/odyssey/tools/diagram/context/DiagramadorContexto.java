/*
 * Context diagram editor panel: criaAcoes builds six actions, adds them to the popup menu and
 * stores them so getAcoes can append them after the inherited ones. Each of the five insertion
 * actions calls back one modoInsercao method, which hands setActor a node or edge agent created
 * once with the panel and identified by its own numeric code. The navigation action drives
 * navegaFeaturesRelacionadas, which gathers the external features of the selected LexicoContexto
 * nodes, builds a new DiagramaPadrao, passes the features through the current domain agent's
 * aprende and processaRegras, and shows the result in the diagrammer of representation 706.
 * criaAcoes must run before getAcoes, because acoesEspecificas stays null until then.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.context;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.context.NoContexto;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloAresta;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

public class
 DiagramadorContexto extends PainelDiagramador {
 private AcaoInsereContexto	aContexto;
 /**
  * Agents are built with the panel and reused, so every switch into the same insertion mode hands
  * setActor the same instance.
  */
 private AgenteModeloNo		agenteContexto = new AgenteModeloNo( 601 );

 private AcaoInsereLigContexto	aLigacao;
 private AgenteModeloAresta	agenteLigComunicacao = new AgenteModeloAresta( 103 );

 private AcaoInsereLigDependencia aLigDependencia;
 private AgenteModeloAresta	agenteLigDependencia = new AgenteModeloAresta( 104 );

 private AcaoInsereFeatureExterna aFeatureExterna;
 private AgenteModeloNo 	agenteFeatureExterna = new AgenteModeloNo( 704 );

 private AcaoInsereFeatureEntidade aFeatureEntidade;
 private AgenteModeloNo		agenteFeatureEntidade = new AgenteModeloNo( 705 );

 private AcaoNavegaFeatures	aNavega;

 /**
  * Filled by criaAcoes in insertion order: context, external feature, entity feature,
  * communication link, dependency, navigate; null before that call.
  */
 private Action [] 		acoesEspecificas;

 public void
  modoInsercaoFeaturesEntidade() {
  setActor( agenteFeatureEntidade );
 }  

 public void
  modoInsercaoContexto() {
  setActor( agenteContexto );
 }

 public void
  modoInsercaoLigComunicacao() {
  setActor( agenteLigComunicacao );
 }

 public void
  modoInsercaoLigDependencia() {
  setActor( agenteLigDependencia );
 }

 public void
  modoInsercaoFeaturesExternas() {
  setActor( agenteFeatureExterna );
 }
 
 public void
  criaAcoes() {
  // Inherited actions and popup entries are created first, so the separator and entries added
  // below follow them.
  super.criaAcoes();
  JMenu 		jmenu;
  Vector 		vetor = new Vector(); 
  
  adicionaSeparadorPopup();
  aContexto = new AcaoInsereContexto(
	      "Insert Context",
	       Icone.getInstancia().getIcone( "icones/contexto/contexto.gif"), this
	      );
  vetor.addElement( aContexto );
  adicionaAcaoPopup( aContexto );

  aFeatureExterna = new AcaoInsereFeatureExterna( 
	      "Insert External Feature",
	       Icone.getInstancia().getIcone( "icones/features/feature_externa.gif" ), this
	      );
  vetor.addElement( aFeatureExterna );
  adicionaAcaoPopup( aFeatureExterna );

  aFeatureEntidade = new AcaoInsereFeatureEntidade( 
	      "Insert Entity Feature",
	       Icone.getInstancia().getIcone( "icones/features/feature_entidade.gif" ), this
	      );
  vetor.addElement( aFeatureEntidade );
  adicionaAcaoPopup( aFeatureEntidade );

  aLigacao = new AcaoInsereLigContexto(
	      "Insert Communication Link",
	       Icone.getInstancia().getIcone( "icones/genericos/link.gif"), this
	      );
  vetor.addElement( aLigacao );
  adicionaAcaoPopup( aLigacao );
  
  aLigDependencia = new AcaoInsereLigDependencia(
	      "Insert Dependency",
	       Icone.getInstancia().getIcone( "icones/genericos/dependencia.gif"), this
	      );
  vetor.addElement( aLigDependencia );
  adicionaAcaoPopup( aLigDependencia );
  
  adicionaSeparadorPopup();
  // The navigation entry goes into a Navigate submenu instead of the top-level popup, yet is still
  // kept in vetor so getAcoes returns it.
  jmenu = adicionaSubMenu( "Navigate" );
  aNavega = new AcaoNavegaFeatures( 
           "Show Related Features",
	   Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"),
	   this
	   );
  vetor.addElement( aNavega );
  adicionaAcaoPopup( jmenu, aNavega );

  // Copying the Vector into a typed array fixes the action set; calling criaAcoes again replaces
  // the array rather than appending to it.
  acoesEspecificas = new Action[ vetor.size() ];
  vetor.toArray( acoesEspecificas ); 
 }

 public Action []
  getAcoes() {
  Action []	topo = super.getAcoes();
  // Inherited actions come first, then the six from criaAcoes; with 4 inherited actions the array
  // has 10 entries and aContexto sits at index 4. Throws NullPointerException if criaAcoes has not
  // run yet.
  Action []	acoes = new Action[ topo.length + acoesEspecificas.length];

  System.arraycopy( topo, 0, acoes, 0, topo.length );
  System.arraycopy( acoesEspecificas, 0, acoes, topo.length, 
		    acoesEspecificas.length );
  return( acoes );
 }

  public void
   navegaFeaturesRelacionadas() {
   // With nothing selected there is nothing to navigate, so it returns without a message.
   if ( getSelectionSize() <= 0 )
    return;
   NoPadrao	no = null;
   Vector	vFeatures = new Vector(), vAtuais = new Vector();
   DiagramaPadrao diagrama;
   Vector	vetFeatures = new Vector();

   // Only LexicoContexto items count and others are skipped. no ends as the last matching item,
   // and its semantic model is used below to reach the root. Features of several contexts are
   // concatenated with no duplicate removal.
   for ( int i = 0; i < getSelectionSize(); i++ ) {
    if ( getItemFromSelection( i ) instanceof LexicoContexto ) {
     no = (NoPadrao)getItemFromSelection( i );
     vAtuais.addElement( no.getSemantic() );
     Enumeration enuma = ((NoContexto)no.getSemantic()).getExFeatures().elements();
     while( enuma.hasMoreElements() )
      vFeatures.addElement( enuma.nextElement() );
    }
   }
   // This check also covers a selection with no LexicoContexto, which leaves no null and would
   // otherwise fail at the pegaRaiz call.
   if ( vFeatures.isEmpty() ) {
    JOptionPane.showMessageDialog( this, "There is no diagram to navigate", "Agent Dialog", JOptionPane.INFORMATION_MESSAGE,
	     Icone.getInstancia().getIcone("icones/genericos/barco.gif")  );
    return;
   }
   
   // A missing representation or diagrammer aborts without any message.
   RepresentacaoDiagrama representacao = (RepresentacaoDiagrama)FabricaRepresentacoes.getInstancia().getRepresentacao( 706 );
   if ( representacao == null )
    return;

   PainelDiagramador	pintor = representacao.getDiagramador();

   if ( pintor == null ) {
    return;
   }

   // The fresh diagram is filled from the diagrams that the root returns for pegaDiagramaCategoria
   // with code 701, restricted to the gathered features; vetAux is scratch for that lookup and is
   // reused below.
   diagrama = new DiagramaPadrao();
   Vector	vetAux = new Vector();
   montaDiagrama( diagrama, (((ModeloAbstrato)no.getSemantic()).pegaRaiz().pegaDiagramaCategoria(
		 701, vetAux)).elements(),
		 vFeatures );
   
   // The selected contexts are added to history only when the agent's last navigated vector is
   // non-empty, so the first navigation records nothing.
   if ( !Ambiente.getInstancia().getGerenteAgente().getAgenteDominio( Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null ).getUltimoVetorNavegado().isEmpty() )
    Ambiente.getInstancia().getGerenteAgente().getAgenteDominio( Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null ).atualizaHistorico( vAtuais );
   
   // aprende's result replaces vetAux and becomes the input to processaRegras.
   vetAux = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio( Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null ).aprende( vFeatures );
   
   // A zero result from processaRegras cancels navigation before the diagram is shown.
   if ( Ambiente.getInstancia().getGerenteAgente().getAgenteDominio( Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null ).processaRegras(
	vetAux, "Contexto", "Feature",
	diagrama, this ) == 0 )
    return;

   // The diagram is installed in the target diagrammer first, then registered as the navigation
   // representation under that representation's name.
   pintor.setDiagram( diagrama );

   Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
	 706, diagrama, representacao.getNome()
	       );
  }
}
