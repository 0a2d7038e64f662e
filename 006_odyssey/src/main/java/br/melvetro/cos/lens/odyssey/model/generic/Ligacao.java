package br.melvetro.cos.lens.odyssey.model.generic;

import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;

import java.util.Vector;

public abstract class Ligacao extends ItemModelo implements LigacaoSemantica, Cloneable
{
/**
 * Atributo NoSemantico da origem.
 */
private NoSemantico origem = null;
/**
 * Atributo NoSemantico do destino.
 */
private NoSemantico destino = null;
/**
 * No construtor atribui os valores.
 *
 * @param modeloAbstrato ModeloAbstrato
 * @param nome String
 * @param id int
 */
public Ligacao(ModeloAbstrato modeloAbstrato, String nome, int id)
{
	super(modeloAbstrato, nome, id);
}
/**
 * Atribui a origem.
 *
 * @param origem NoSemantico
 */
public void setOrigem(NoSemantico origem)
{
	this.origem = origem;
}
/**
 * Atribui o destino.
 *
 * @param destino NoSemantico
 */
public void setDestino(NoSemantico destino)
{
	this.destino = destino;
}
/**
 * Retorna a origem.
 *
 * @return NoSemantico
 */
public NoSemantico getOrigem()
{
	return this.origem;
}
/**
 * Retorna o destino.
 *
 * @return NoSemantico
 */
public NoSemantico getDestino()
{
	return this.destino;
}
/**
 * Método para remover as referências.
 *
 * @param ref ModeloAbstrato
 * @return boolean
 */
public boolean removeReferencias(ModeloAbstrato ref)
{
	boolean b = true;
	// The result is the AND of every step, so a false from any step is reported.
	b &= super.removeReferencias(ref);

	// When either end of this link is being removed, the link itself is removed from the whole
	// model, starting at the root.
	if(ref == this.origem || ref == this.destino)
	{
		b &= this.pegaRaiz().removeReferencias(this);
	}

	return b;
}
/**
 * Método pra pegar as ligações.
 *
 * @return Vector
 */
public Vector pegaLigacoes()
{
	Vector v = super.pegaLigacoes();
	v.addElement(this);

	return v;
}
/**
 * Método para pegar o texto.
 *
 * @return String
 */
public String getTexto()
{
	return this.getEsteriotipo();
}
/**
 * Método para formatar a String da ligação.
 *
 * @param res String
 * @param principal String
 * @return String
 */
protected String stringLigacao(String res, String principal)
{
	// Works on a copy of res. An empty principal returns res unchanged. Example: res "a" with
	// principal "b" gives "a\n<<b>>", and res "" gives "<<b>>".
	res = new String(res);

	if(principal.length() > 0)
	{
		if(res.length() > 0)
			res += "\n";

		res += "<<" + principal + ">>";
	}

	return res;
}
/**
 * Método para clonar a ligação.
 *
 * @return Object
 * @throws CloneNotSupportedException
 */
public Object clone() throws CloneNotSupportedException
{
	Ligacao ligacao = (Ligacao) super.clone();
	// Both ends are cloned as well, so the copy does not point at the original nodes. Null ends
	// stay null.
	ligacao.destino = this.destino!=null?(NoSemantico) this.destino.clone():null;
	ligacao.origem = this.origem!=null?(NoSemantico) this.origem.clone():null;
	return ligacao;
}
}
