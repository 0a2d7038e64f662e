package br.melvetro.cos.lens.odyssey.model.generic;

import br.melvetro.cos.lens.odyssey.model.INamespace;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;

import java.util.Enumeration;
import java.util.Vector;

public abstract class No extends ItemModelo implements NoSemantico, 
														INamespace, Cloneable
{
/**
 * Constantes de visibilidade.
 */
public static final int PUBLICO = 0;
public static final int PRIVADO = 1;
public static final int PROTEGIDO = 2;
/**
 * Atributo para visibilidade.
 */
private int visibilidade = PUBLICO;
/**
 * No construtor.
 *
 * @param pai ModeloAbstrato
 * @param nome String
 * @param id int
 */
public No(ModeloAbstrato pai, String nome, int id)
{
	super(pai, nome, id);
}
/**
 * Retorna o vetor de ligações.
 *
 * @return Vector
 */
public Vector getLigacoes()
{
	// -1 means any identifier: all links collected from the model root are searched.
	return getLigacoes(-1);
}
/**
 * Método para pegar as ligações.
 *
 * @param id int
 * @return Vector
 */
public Vector getLigacoes(int id)
{
	Vector vec = new Vector();
	Vector v = new Vector();
	ModeloAbstrato modeloAbstrato = getModeloPai();

	// With -1, every link under the root is scanned. Otherwise only the items with that identifier
	// gathered through the parent model are scanned.
	if(id == -1)
		vec = modeloAbstrato.pegaRaiz().pegaLigacoes();
	else
		modeloAbstrato.pegaListaItens(id, vec);

	for(Enumeration enumeration = vec.elements();enumeration.hasMoreElements();)
	{
		LigacaoSemantica lig = (LigacaoSemantica)enumeration.nextElement();

		// Keeps links touching this node at either end, each once, even if the source lists a link
		// twice.
		if((lig.getDestino() == this) || (lig.getOrigem() == this))
		{
			if(v.contains(lig) == false)
				v.addElement(lig);
		}
	}

	return v;
}
/**
 * Método para pegar a ligação.
 *
 * @param n NoSemantico
 * @return LigacaoSemantica
 */
public LigacaoSemantica getLigacao(NoSemantico n)
{
	return getLigacao(-1, n);
}
/**
 * Método para pegar a ligação.
 *
 * @param id int
 * @param n NoSemantico
 * @return LigacaoSemantica
 */
public LigacaoSemantica getLigacao(int id, NoSemantico n)
{
	Vector vec = getLigacoes(id);

	for(int i = 0; i < vec.size(); ++i)
	{
		Ligacao lig = (Ligacao) vec.elementAt(i);

		// Returns the first link with n at either end, or null when there is none. If n is this
		// node, any link of this node matches.
		if((lig.getOrigem() == n) || (lig.getDestino() == n))
		{
			return lig;
		}
	}

	return null;
}
/**
 * Método para pegar os nós relacionados.
 *
 * @return Vector
 */
public Vector getNosRelacionados()
{
	return getNosRelacionados(-1);
}
/**
 * Método para pegar os nós relacionados.
 *
 * @param id int
 * @return Vector
 */
public Vector getNosRelacionados(int id)
{
	Vector v = getLigacoes(id);
	Vector nos = new Vector();

	for(Enumeration enumeration = v.elements();enumeration.hasMoreElements();)
	{
		LigacaoSemantica lig = (LigacaoSemantica)enumeration.nextElement();

		// A link from this node to itself is added once, through the first branch.
		if(lig.getOrigem() == this)
			nos.addElement(lig.getDestino());
		else if(lig.getDestino() == this)
			nos.addElement(lig.getOrigem());
	}

	return nos;
}
/**
 * Método para pegar nó origem.
 *
 * @return Vector
 */
public Vector getNosOrigem()
{
	return getNosOrigem(-1);
}
/**
 * Método para pegar o nó de destino.
 *
 * @return Vector
 */
public Vector getNosDestino()
{
	return getNosDestino(-1);
}
/**
 * Método para pegar o nó de origem.
 *
 * @param id int
 * @return Vector
 */
public Vector getNosOrigem(int id)
{
	Vector v = getLigacoes(id);
	Vector nos = new Vector();

	for(Enumeration enumeration = v.elements();enumeration.hasMoreElements();)
	{
		LigacaoSemantica lig = (LigacaoSemantica)enumeration.nextElement();

		if(lig.getDestino() == this)
			nos.addElement(lig.getOrigem());
	}

	return nos;
}
/**
 * Método para pegar o nó de destino.
 *
 * @param id int
 * @return Vector
 */
public Vector getNosDestino(int id)
{
	Vector v = getLigacoes(id);
	Vector nos = new Vector();

	for(Enumeration enumeration = v.elements();enumeration.hasMoreElements();)
	{
		LigacaoSemantica lig = (LigacaoSemantica)enumeration.nextElement();

		if(lig.getOrigem() == this)
			nos.addElement(lig.getDestino());
	}

	return nos;
}
/**
 * Pegando os ancestrais.
 *
 * @return Vector
 */
public Vector getAncestrais()
{
	Vector v = new Vector();
	getAncestrais(v);

	return v;
}
/**
 * Método recursivo para pegar os ancestrais.
 *
 * @param vec Vector
 */
private void getAncestrais(Vector vec)
{
	// Parents are the origins of links with identifier 102 that end at this node.
	Vector pai = getNosOrigem(102);

	for(int i = 0; i < pai.size(); ++i)
	{
		No n = (No) pai.elementAt(i);

		// The visited check keeps cycles from recursing forever. A parent already collected is
		// skipped and the scan goes on with this node's remaining parents.
		if(vec.contains(n) == false)
		{
			vec.addElement(n);
			n.getAncestrais(vec);
		}
		else
			continue;
	}
}
/**
 * Retorna a visibilidade.
 *
 * @return int
 */
public int getVisibilidade()
{
	return this.visibilidade;
}
/**
 * Atribui o valor de visibilidade.
 *
 * @param visibilidade int
 */
public void setVisibilidade(int visibilidade)
{
	this.visibilidade = visibilidade;
}
/**
 * Método toString.
 *
 * @return String
 */
public String toString()
{
	return this.getNomeCompleto();
}
/**
 * Método para ver se o nó é visível.
 *
 * @param o Object
 * @return boolean
 */
public boolean isNoVisivel(Object o)
{
	return getItems().contains(o);
}
/**
 * Método para ver se o nó é visível.
 *
 * @param s String
 * @return boolean
 */
public boolean isNoVisivel(String s)
{
	Object noList[] = this.getNosVisiveis();

	for(int i = 0; i < noList.length; ++i)
	{
		NoSemantico n = (NoSemantico) noList[i];

		// Exact, case-sensitive name match against the visible nodes.
		if(n.getNome().equals(s))
			return true;
	}

	return false;
}
/**
 * Método para ver se a ligação é visível.
 *
 * @param o Object
 * @return boolean
 */
public boolean isLigacaoVisivel(Object o)
{
	return getItems().contains(o);
}
/**
 * Método para pegar o nós visíveis.
 *
 * @return Object[]
 */
public Object[] getNosVisiveis()
{
	Vector v = new Vector();

	for(Enumeration enumeration = getItems().elements();enumeration.hasMoreElements();)
	{
		ModeloAbstrato o = (ModeloAbstrato)enumeration.nextElement();

		// Each distinct semantic node is listed once, in the order of the items.
		if((o instanceof NoSemantico) && (v.contains(o) == false))
			v.addElement(o);
	}

	return v.toArray();
}
/**
 * Método para pegar as ligações visíveis.
 *
 * @return Object[]
 */
public Object[] getLigacoesVisiveis()
{
	Vector v = new Vector();

	for(Enumeration enumeration = getItems().elements();enumeration.hasMoreElements();)
	{
		ModeloAbstrato o = (ModeloAbstrato)enumeration.nextElement();

		// Each distinct semantic link is listed once, in the order of the items.
		if((o instanceof LigacaoSemantica) && (v.contains(o) == false))
			v.addElement(o);
	}

	return v.toArray();
}
/**
 * Método para criar a importação.
 *
 * @param import_ Object
 * @return boolean
 */
public boolean criaImportacao(Object import_)
{
	// This class keeps no imports or accesses: the create and remove calls report false, and the
	// lists are empty.
	return false;
}
/**
 * Método para criar o acesso.
 *
 * @param access Object
 * @return boolean
 */
public boolean criaAcesso(Object access)
{
	return false;
}
/**
 * Método para remover a importação.
 *
 * @param import_ Object
 * @return boolean
 */
public boolean removeImportado(Object import_)
{
	return false;
}
/**
 * Método para remover o acesso.
 *
 * @param access Object
 * @return boolean
 */
public boolean removeAcessado(Object access)
{
	return false;
}
/**
 * Método para pegar a importação.
 *
 * @return Object[]
 */
public Object[] getImportados()
{
	return new Object[0];
}
/**
 * Método para pegar os acessados.
 *
 * @return Object[]
 */
public Object[] getAcessados()
{
	return new Object[0];
}
/**
 * Método para clonar um objeto.
 *
 * @return Object
 * @throws CloneNotSupportedException
 */
public Object clone() throws CloneNotSupportedException
{
	No no = null;
	no = (No) super.clone();
	no.visibilidade = this.visibilidade;

	return no;
}
/**
 * Método para igualar dois objetos.
 *
 * @param obj Object
 * @return boolean
 */
public boolean igual(Object obj)
{
	// obj must be a No, otherwise the cast throws ClassCastException.
	No n = (No) obj;

	// Equal only when the superclass fields match and the visibility is the same.
	return super.igual(n) &&(n.visibilidade == visibilidade);
}
}
