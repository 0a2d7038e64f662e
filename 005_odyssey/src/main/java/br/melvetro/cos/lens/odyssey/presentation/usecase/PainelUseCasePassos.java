/*
 * Steps tab of the use case editor, backed by a PanelEdicaoPassos. copiaDadosEdicao loads the
 * case's steps into a new list model. capturaDadosEdicao calls salvaDados on the step panel, then
 * copies that panel's list into an array and stores it on the use case.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.model.usecase.PassoCasoUso;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;

public class PainelUseCasePassos extends PainelEdicaoCategoria
{
  private PanelEdicaoPassos painelPasso;
  
  public PainelUseCasePassos()
  {
    super();
    painelPasso = new PanelEdicaoPassos(null);
    setTitulo("Steps");
    setLayout(new BorderLayout());
    add(painelPasso);
  }
  public void copiaDadosEdicao(ModeloAbstrato modelo)
  {
    NoUseCase ouc = (NoUseCase)modelo;
    painelPasso.mudaLista(new SerializableListModel(ouc.getPassos()));
  }
  public boolean capturaDadosEdicao(ModeloAbstrato modelo)
  {
    NoUseCase ouc = (NoUseCase)modelo;
    painelPasso.salvaDados();
    SerializableListModel lista = (SerializableListModel)painelPasso.getLista();
    // The array is sized from the list, so an empty list stores a zero-length step array.
    PassoCasoUso passos[] = new PassoCasoUso[lista.size()];
    lista.copyInto(passos);
    ouc.setPassos(passos);
    return true;
  }
}
