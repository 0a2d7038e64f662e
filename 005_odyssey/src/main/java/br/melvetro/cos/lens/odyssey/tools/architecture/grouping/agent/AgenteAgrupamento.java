/*
 * Partitions the business model's types into groups and proposes candidates for each group.
 * montaGrupos merges the two ends of every inheritance link into one group and gives each
 * remaining type a group of its own. selecionaCandidatos then adds strong candidates from
 * composition and aggregation links and weak candidates from classification and relational
 * isolation. The grupos vector is the shared state, so montaGrupos must run first, because
 * candidate selection looks up each type's group and calls methods on it. Groups accumulate in the
 * vector across calls on the same agent.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.grouping.agent;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.util.Vector;

public class AgenteAgrupamento {
  /**
   * Groups found so far; agrupa keeps a type in at most one of them by merging whole groups.
   */
  private Vector grupos;
  private ModeloAbstrato modelo;
  
  public AgenteAgrupamento() {
    // The model is read once here; later changes to which model GerenteArquitetura returns do not
    // reach this agent.
    this.modelo = GerenteArquitetura.getModeloNegocio();
    grupos = new Vector();
  }
  
  /**
   * Linear scan that returns the first group holding the type by reference, or null when no group
   * contains it.
   */
  private Grupo getGrupoTipoNegocio(NoTipoNegocio tipoNegocio) {
    Grupo resultado = null;
    Grupo grupoAtual;
    
    for(int i=0; i<grupos.size(); i++) {
      grupoAtual = (Grupo) grupos.elementAt(i);
      if(grupoAtual.contemTipoNegocio(tipoNegocio)) {
        resultado = grupoAtual;
        break;
      }      
    }
    return resultado;
  }

  /**
   * Puts both ends of an inheritance link into one group. Example: links A-B, C-D, then B-C first
   * build {A,B} and {C,D}; the third link finds two distinct groups, copies C and D into A's group
   * and drops {C,D}, leaving {A,B,C,D}. When both types are already in the same group nothing
   * changes.
   */
  private void agrupa(NoTipoNegocio classePai, NoTipoNegocio classeFilha) {
    Grupo grupo1 = getGrupoTipoNegocio(classePai);
    Grupo grupo2 = getGrupoTipoNegocio(classeFilha);    
    Grupo novoGrupo;                                                
    
    if(grupo1 == null && grupo2 == null) {
      // cria novo grupo
      novoGrupo = new Grupo();
      novoGrupo.addTipoNegocio(classePai);
      novoGrupo.addTipoNegocio(classeFilha);
      grupos.add(novoGrupo);
    }
    else if(grupo1 != null && grupo2 == null) {        
      grupo1.addTipoNegocio(classeFilha);
    }
    else if(grupo1 == null && grupo2 != null) {
      grupo2.addTipoNegocio(classePai);
    }
    else if(grupo1 != null && grupo2 != null && grupo1!=grupo2) {
      grupo1.transfereTiposNegocio(grupo2);
      grupos.remove(grupo2);
    }                                      
  }

  public void montaGrupos() {
    Vector listaTiposNegocio, listaHeranca;
    NoTipoNegocio tipoNegocioAt;
    LigHeranca ligHeranca;
    Grupo novoGrupo;
    
    // 1101: tipos de negocio do modelo
    listaTiposNegocio = modelo.pegaListaItens(1101);
    for(int i=0; i<listaTiposNegocio.size(); i++) {
      tipoNegocioAt = (NoTipoNegocio) listaTiposNegocio.elementAt(i);
      // Flags are cleared first because addTipoNegocio sets them, and the last loop relies on them
      // to find types reached by no inheritance link.
      tipoNegocioAt.setAgrupado(false);
    }
    // 102: ligacoes de heranca
    listaHeranca = modelo.pegaListaItens(102);
    for(int i=0; i<listaHeranca.size(); i++) {      
      ligHeranca = (LigHeranca) listaHeranca.elementAt(i);
      // Both ends are cast to business types; the origin fills the first slot, which decides which
      // group survives when two groups merge.
      agrupa((NoTipoNegocio)ligHeranca.getOrigem(), (NoTipoNegocio)ligHeranca.getDestino());
    }
    // Any type still unflagged took part in no inheritance link and becomes a one-member group, so
    // each listed type ends up in some group.
    for(int i=0; i<listaTiposNegocio.size(); i++) {
      tipoNegocioAt = (NoTipoNegocio) listaTiposNegocio.elementAt(i);      
      if(!tipoNegocioAt.wasAgrupado()) {
        novoGrupo = new Grupo();
        novoGrupo.addTipoNegocio(tipoNegocioAt);
        grupos.add(novoGrupo);
      } 
    }  
  }
  
  /**
   * For each link whose origin kind is 1 or 2, the origin becomes a strong candidate of the
   * destination's group, and self-links are skipped. Duplicates are not filtered, so two such
   * links from one type to members of the same group add it twice.
   */
  public void selecionaCandidatosFortes() {
    Vector listaRelacionamentos;
    LigAssociacaoTipoNegocio ligAssociacao;
    NoTipoNegocio origem, destino;
    Grupo grupoDestino;
    
    // 1103: associacoes entre tipos de negocio
    listaRelacionamentos = modelo.pegaListaItens(1103);
    for(int i=0; i<listaRelacionamentos.size(); i++) {
      ligAssociacao = (LigAssociacaoTipoNegocio) listaRelacionamentos.elementAt(i);
      origem = (NoTipoNegocio) ligAssociacao.getOrigem();
      destino = (NoTipoNegocio) ligAssociacao.getDestino();
      // tipos de origem 1 e 2: composicao e agregacao
      if(ligAssociacao.getTipoOrigem() == 1 || 
         ligAssociacao.getTipoOrigem() == 2) {
        if(ligAssociacao.getOrigem() != ligAssociacao.getDestino()) {
          grupoDestino = getGrupoTipoNegocio(destino);
          grupoDestino.addTipoNegocioCandidatoForte(origem);
        }
      }
    }
  }

  /**
   * Two passes add weak candidates: classification first, then relational isolation. Neither pass
   * changes membership, so group sizes stay as montaGrupos left them.
   */
  public void selecionaCandidatosFracos() {
    Vector listaRelacionamentos;
    LigAssociacaoTipoNegocio ligAssociacaoAt;    
    NoTipoNegocio tipoNegocioAt, tipoNegocioAux1, tipoNegocioAux2;
    Grupo grupoAt;
    Grupo grupoDestinoComum;
    boolean comum = true;
        
    listaRelacionamentos = modelo.pegaListaItens(1103);    
    for(int i=0; i<listaRelacionamentos.size(); i++) {
      ligAssociacaoAt = (LigAssociacaoTipoNegocio) listaRelacionamentos.elementAt(i);    
      // For a classifying link whose origin is alone in its group, the origin becomes a weak
      // candidate of the destination's group.
      if(ligAssociacaoAt.isClassificadora()) {
        tipoNegocioAt = (NoTipoNegocio) ligAssociacaoAt.getOrigem();        
        if(getGrupoTipoNegocio(tipoNegocioAt).getQuantidadeTiposNegocio() == 1)
          getGrupoTipoNegocio((NoTipoNegocio) ligAssociacaoAt.getDestino()).addTipoNegocioCandidatoFraco(tipoNegocioAt);
      }
    }
        
    // isolamento relacional: grupos unitarios cujas associacoes simples levam todas a um mesmo grupo
    for(int i=0; i<grupos.size(); i++) {
      grupoAt = (Grupo)grupos.elementAt(i);
      // Only single-member groups are tested. The scan keeps the first group reached through a
      // plain link (origin kind 0, not classifying) and stops once a second, different group
      // appears.
      if(grupoAt.getQuantidadeTiposNegocio() == 1) {
        tipoNegocioAt = grupoAt.getTipoNegocioAt(0);
        grupoDestinoComum = null;
        comum = true;
        for(int j=0; j<listaRelacionamentos.size(); j++) {
          ligAssociacaoAt = (LigAssociacaoTipoNegocio) listaRelacionamentos.elementAt(j);
          tipoNegocioAux1 = (NoTipoNegocio) ligAssociacaoAt.getOrigem();
          tipoNegocioAux2 = (NoTipoNegocio) ligAssociacaoAt.getDestino();
          // Example: A is alone and has plain links A-B and C-A, with B and C both in group G, so
          // G is kept; adding a plain link A-D with D in group H sets comum to false.
          if(ligAssociacaoAt.getTipoOrigem() == 0 && !ligAssociacaoAt.isClassificadora()) {
            if(tipoNegocioAt == tipoNegocioAux1) {
              Grupo grupoAux = getGrupoTipoNegocio(tipoNegocioAux2);
              if(grupoDestinoComum == null)
                grupoDestinoComum = grupoAux;
              else if(grupoDestinoComum != grupoAux) {
                comum = false;
                break;
              }
            } 
            else if(tipoNegocioAt == tipoNegocioAux2) {
              Grupo grupoAux = getGrupoTipoNegocio(tipoNegocioAux1);
              if(grupoDestinoComum == null)
                grupoDestinoComum = grupoAux;
              else if(grupoDestinoComum != grupoAux) {
                comum = false;
                break;
              }                    
            }
          }
          else if(tipoNegocioAt == tipoNegocioAux1 || tipoNegocioAt == tipoNegocioAux2) {
            comum = false;
            break;
          } 
        }        
        // At least one plain link is needed; a type with none gets no candidate. A type can end up
        // suggested twice, once by each pass.
        if(comum && grupoDestinoComum != null)
          grupoDestinoComum.addTipoNegocioCandidatoFraco(tipoNegocioAt);      
      }
    } 
  }
  
  /**
   * Strong candidates are chosen before weak ones; since neither pass alters membership, swapping
   * them would leave the same lists.
   */
  public void selecionaCandidatos() {
    selecionaCandidatosFortes();
    selecionaCandidatosFracos();
  }
  
  /**
   * Returns the agent's own vector, not a copy, so changes made by callers affect later calls.
   */
  public Vector getGrupos() {
    return grupos;
  }
}
