/*
 * Represents a data-structure node that links a business type, a feature, a technical-key data
 * type, an architectural style and extra fields. Built with a model, it starts with an empty field
 * array and registers with the documentation manager under "Data Structure"; without a model
 * outrosCampos stays null. Navigations are stored as Navegacao objects, each built from a business
 * type and a navigation kind, and isNavegavel checks whether any of them points at a given
 * business type.
 */
package br.melvetro.cos.lens.odyssey.model.component.interfaze;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.architecture.grouping.Navegacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.Vector;

public class NoEstruturaDadoInterface extends No {
	/**
	 * Stays -1 until setEstiloArquitetura is called, and that setter stores any int without a
	 * range check.
	 */
	private int estiloArquitetura = -1;
	private NoTipoNegocio tipoNegocio      = null;
	private FeatureBase feature         = null;
 	private String tipoDadoChaveTecnica       = null;
	/**
	 * Created when the field is initialised, so it exists for both constructors, unlike
	 * outrosCampos.
	 */
	private Vector navegacoes               = new Vector();
	private CampoEstrutura[] outrosCampos;

	public NoEstruturaDadoInterface(){
		this(null, null);
	}

	public NoEstruturaDadoInterface(ModeloAbstrato modelo, String nome) {
		// 1205: tipo de no de estrutura de dados
		super(modelo,"NewDataStructure", 1205);
		if(nome != null)
			setNome(nome);
		
		if(modelo!=null) {
			outrosCampos = new CampoEstrutura[0];
			GerenteDocumentacao gerenteDoc = GerenteDocumentacao.getInstancia();
			gerenteDoc.addComponente(this);
			gerenteDoc.associaComponenteCategoria(this,"Data Structure");
		}
	}

	public ModeloAbstrato instancia(ModeloAbstrato modelo){
		return new NoEstruturaDadoInterface(modelo, null);
	}

	public ModeloAbstrato instancia(ModeloAbstrato modelo, String nome){
		return new NoEstruturaDadoInterface(modelo, nome);
	}

	public int getQuantidadeNavegacoes(){
		return navegacoes.size();
	}

	/**
	 * Appends without checking for duplicates, so adding the same business type twice gives two
	 * entries and getQuantidadeNavegacoes rises by two.
	 */
	public void addNavegacao(NoTipoNegocio tipoNegocio, String tipoNavegacao){
		Navegacao navegacao = new Navegacao(tipoNegocio, tipoNavegacao);
		navegacoes.addElement(navegacao);
	}

	/**
	 * index must lie in 0..size-1; Vector.get throws ArrayIndexOutOfBoundsException otherwise.
	 */
	public Navegacao getNavegacaoAt(int index){
		return (Navegacao)navegacoes.get(index);
	}

	public void removeNavegacoes(){
		navegacoes.clear();
	}

	/**
	 * navegacoes holds Navegacao objects, so the business type is looked up as the navigable type
	 * of each navigation.
	 */
	public boolean isNavegavel(NoTipoNegocio NoTipoNegocio){
		int posicao = -1;
		// Compares by reference with ==, not equals, and scans every entry, keeping the last
		// matching position; only whether any match exists changes the result. For entries [A, B,
		// A] and argument A, posicao ends at 2 and the method returns true.
		for (int i = 0; i < navegacoes.size(); i++)
			if (getNavegacaoAt(i).getTipoNegocioNavegavel() == NoTipoNegocio)
				posicao = i;
		if(posicao!=-1){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Returns the stored array itself, so writing into its slots changes this node's fields.
	 */
	public CampoEstrutura[] getOutrosCampos(){
		return outrosCampos;
	}

	public void setOutrosCampos(CampoEstrutura[] campos){
		outrosCampos = campos;
	}

	public NoTipoNegocio getTipoNegocio(){
		return tipoNegocio;
	}

	public void setFeature(FeatureBase feature){
		this.feature = feature;
	}

	public void setTipoNegocio(NoTipoNegocio noTipoNegocio){
		this.tipoNegocio = noTipoNegocio;
	}

	public String getTipoDadoChaveTecnica(){
		return tipoDadoChaveTecnica;
	}

	public void setTipoDadoChaveTecnica(String tipoDadoChave){
		tipoDadoChaveTecnica = tipoDadoChave;
	}

	public int getEstiloArquitetura(){
		return estiloArquitetura;
	}

	public void setEstiloArquitetura(int tipoEstiloArquitetura){
		estiloArquitetura = tipoEstiloArquitetura;
	}
}
