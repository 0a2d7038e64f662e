/*
 * A named set of business types with two side lists, one for strong and one for weak candidates.
 * Adding a member marks the type as grouped, which the grouping agent reads to find types still
 * without a group. Candidates are only appended and never marked or checked for duplicates.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.grouping.agent;

import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;

import java.io.Serializable;
import java.util.Vector;

public class Grupo implements Serializable {
  private String nome;
  private Vector listaTiposNegocio;
  private Vector listaTiposNegocioCandidatosFortes;
  private Vector listaTiposNegocioCandidatosFracos;
  
  public Grupo() {
    listaTiposNegocio = new Vector();
    listaTiposNegocioCandidatosFortes = new Vector();
    listaTiposNegocioCandidatosFracos = new Vector();
  }
  
  public void setNome(String nome) { this.nome = nome; }
  public String getNome() { return this.nome; }
  
  /**
   * No duplicate check; setting the flag is what lets montaGrupos skip types already placed by
   * inheritance.
   */
  public void addTipoNegocio(NoTipoNegocio tipoNegocio) {          
    listaTiposNegocio.add(tipoNegocio);
    tipoNegocio.setAgrupado(true);    
  }
  
  public void addTipoNegocioCandidatoForte(NoTipoNegocio tipoNegocioCandidato) {
    listaTiposNegocioCandidatosFortes.add(tipoNegocioCandidato);    
  }
  
  public void addTipoNegocioCandidatoFraco(NoTipoNegocio tipoNegocioCandidato) {
    listaTiposNegocioCandidatosFracos.add(tipoNegocioCandidato);    
  }
  
  /**
   * Compares references, not equals, so only the very same node object counts as a member.
   */
  public boolean contemTipoNegocio(NoTipoNegocio tipoNegocio) {
    NoTipoNegocio tipoNegocioAt;
    for(int i=0; i<listaTiposNegocio.size(); i++) {
      tipoNegocioAt = (NoTipoNegocio) listaTiposNegocio.elementAt(i);
      if(tipoNegocioAt == tipoNegocio)
        return true;
    }
    return false;
  }
  
  /**
   * The argument is the source: its members are appended to this group, while it keeps its own
   * list and the members' flags are left as they are.
   */
  public void transfereTiposNegocio(Grupo grupoDestino) {
    for(int i=0; i<grupoDestino.getQuantidadeTiposNegocio(); i++) {
      listaTiposNegocio.add(grupoDestino.getTipoNegocioAt(i));      
    }
  }
  
  public NoTipoNegocio getTipoNegocioAt(int index) {
    return (NoTipoNegocio) listaTiposNegocio.elementAt(index);
  }
  
  public NoTipoNegocio getTipoNegocioCandidatoForteAt(int index) {
    return (NoTipoNegocio) listaTiposNegocioCandidatosFortes.elementAt(index);
  }
  
  public NoTipoNegocio getTipoNegocioCandidatoFracoAt(int index) {
    return (NoTipoNegocio) listaTiposNegocioCandidatosFracos.elementAt(index);
  }
  
  public int getQuantidadeTiposNegocio() {    
    return listaTiposNegocio.size();     
  }
    
  public int getQuantidadeTiposNegocioCandidatosFortes() {    
    return listaTiposNegocioCandidatosFortes.size();     
  }
  
  public int getQuantidadeTiposNegocioCandidatosFracos() {    
    return listaTiposNegocioCandidatosFracos.size();     
  }
      
  /**
   * Yields the name given through setNome, or null until one is set.
   */
  public String toString() {
    return this.nome;
  }
}
