/*
 * Models a package node that tracks which other nodes it can see. getNosVisiveis builds that view
 * from four sources: the package's own child nodes, public members of imported packages or models,
 * explicitly accessed elements, and members of ancestor packages. Imports and accesses between
 * packages are kept as kind-104 link items inserted into this node's container. Imports of the
 * enclosing model go into the importados vector, and accessed elements go into the acessados
 * vector.
 */
package br.melvetro.cos.lens.odyssey.model.generic;

import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.INamespace;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.Iterator;
import java.util.Vector;

public class NoPacote extends No {

	/**
	 * Filled by criaAcesso and read by getNosVisiveis, getAcessados and criaAcesso, so it must be
	 * non-null before they run.
	 */
	private Vector acessados;
	/**
	 * Models imported directly rather than through a link; getImportados appends them after the
	 * linked packages.
	 */
	private Vector importados;

	private boolean isMandatory;

	/**
	 * Passes a null parent, so both vectors stay null and nothing is registered for documentation
	 * until the setters supply vectors.
	 */
	public NoPacote() {
		this(null, null);
		setMandatory(true);
	}

	public NoPacote(ModeloAbstrato modeloPai, String nome) {
		super(modeloPai, "NewPackage", 105);

		if (nome != null)
			setNome(nome);

		setMandatory(true);

		// Only a node given a parent gets its vectors and is registered with the documentation
		// manager under "Package".
		if (modeloPai != null) {
			acessados = new Vector();
			importados = new Vector();

			GerenteDocumentacao gerenteDocumentacao = GerenteDocumentacao
					.getInstancia();
			gerenteDocumentacao.addComponente(this);
			gerenteDocumentacao.associaComponenteCategoria(this, "Package");
		}
	}

	public ModeloAbstrato instancia(ModeloAbstrato modeloPai) {
		return new NoPacote(modeloPai, null);
	}

	public ModeloAbstrato instancia(ModeloAbstrato modeloPai, String nome) {
		return new NoPacote(modeloPai, nome);
	}

	/**
	 * Defers to the parent's rule unless there is no parent or the parent's identifier is 1 or 2,
	 * in which case any insert is allowed.
	 */
	public boolean podeInserir(int identificador) {

		ModeloAbstrato pai = this.getModeloPai();
		if (pai != null && pai.getIdentificador() != 2
				&& pai.getIdentificador() != 1)
			return pai.podeInserir(identificador);

		return true;
	}

	/**
	 * Compares by identity, so an equal but distinct object does not count as visible.
	 */
	public boolean isNoVisivel(Object noVisivel) {
		Object nosVisiveis[] = getNosVisiveis();

		for (int i = 0; i < nosVisiveis.length; i++)
			if (nosVisiveis[i] == noVisivel)
				return true;

		return false;
	}

	/**
	 * Matches by name against every visible entry, each cast to NoSemantico.
	 */
	public boolean isNoVisivel(java.lang.String nomeNo) {
		Object nosVisiveis[] = getNosVisiveis();

		for (int i = 0; i < nosVisiveis.length; i++)
			if (((NoSemantico) nosVisiveis[i]).getNome().equals(nomeNo))
				return true;

		return false;
	}

	/**
	 * Sources are added in a fixed order, and Vector.contains drops repeats, so a node reachable
	 * several ways appears once, at its first position.
	 */
	public Object[] getNosVisiveis() {
		Vector fila = new Vector();
		Iterator iterador;
		NoSemantico no;

		iterador = this.getItems().iterator();
		while (iterador.hasNext()) {
			ItemModelo item = (ItemModelo) iterador.next();
			if (item instanceof No) {
				if (!fila.contains(item))
					fila.addElement(item);
			}
		}

		Object pacotesImportados[] = getImportados();
		ModeloAbstrato pacote;
		for (int i = 0; i < pacotesImportados.length; i++) {
			pacote = (ModeloAbstrato) pacotesImportados[i];

			iterador = pacote.getItems().iterator();
			while (iterador.hasNext()) {
				ItemModelo item = (ItemModelo) iterador.next();
				// Imported packages contribute only visibility 0, while ancestors below also
				// contribute visibility 2.
				if (item instanceof No && ((No) item).getVisibilidade() == 0) {
					if (!fila.contains(item))
						fila.addElement(item);
				}
			}
		}

		Iterator it = acessados.iterator();
		while (it.hasNext()) {
			Object no2 = it.next();
			if (!fila.contains(no2))
				fila.addElement(no2);
		}

		Vector pais = this.getAncestrais();
		for (int i = 0; i < pais.size(); i++) {
			No noPai = (No) pais.elementAt(i);
			for (Object o : noPai.getItems()) {
				if (!(o instanceof No))
					continue;
				no = (NoSemantico) o;

				if (((No) no).getVisibilidade() == 0 || ((No) no).getVisibilidade() == 2) {
					if (!fila.contains(no))
						fila.addElement(no);
				}
			}
		}

		return fila.toArray();
	}

	/**
	 * A sibling package (same modelo parent) becomes an "Import" link from this node, and the
	 * enclosing model itself goes into importados. Anything else, including a non-namespace,
	 * returns false.
	 */
	public boolean criaImportacao(Object modelo) {

		if (!(modelo instanceof INamespace))
			return false;

		if (modelo instanceof NoPacote) {
			if (((ItemModelo) modelo).getModeloPai() != this.getModeloPai())
				return false;

			ModeloAbstrato modelo01 = this.getPai();
			Ligacao lg = (Ligacao) FabricaSemanticos.getInstancia().fabrica(
					104, modelo01);

			lg.setEsteriotipo("Import");
			lg.setOrigem(this);
			lg.setDestino((NoSemantico) modelo);

			if (!modelo01.insere(lg))
				return false;

			return true;

		} else if (modelo instanceof Modelo) {
			if (modelo == this.getModeloPai()) {
				importados.addElement(modelo);

				return true;
			}
		}

		return false;
	}

	/**
	 * For a package, this removes every kind-104 link touching it, "Access" links included. It
	 * returns false if any removal fails.
	 */
	public boolean removeImportado(Object modelo) {
		boolean resultado = true;

		if (modelo instanceof NoPacote) {
			Vector ligacoes = this.getLigacoes(104);
			for (int i = 0; i < ligacoes.size(); i++) {
				Ligacao lg = (Ligacao) ligacoes.elementAt(i);

				if (lg.getOrigem() == modelo || lg.getDestino() == modelo) {
					if (!lg.getModeloPai().removeReferencias(lg))
						resultado &= false;
				}
			}
		} else if (modelo instanceof Modelo) {
			importados.removeElement(modelo);
		}

		return resultado;
	}

	public Object[] getImportados() {
		Vector retorno = new Vector();

		// Counts only "Import" links (case-insensitive) that start here; importados is appended
		// without a duplicate check.
		Vector ligacoes = this.getLigacoes(104);
		for (int i = 0; i < ligacoes.size(); i++) {
			Ligacao ligacao = (Ligacao) ligacoes.elementAt(i);
			if (ligacao.getEsteriotipo().equalsIgnoreCase("Import")
					&& ligacao.getOrigem() == this) {
				NoSemantico noImportado = ligacao.getDestino();
				if (!retorno.contains(noImportado))
					retorno.addElement(noImportado);
			}
		}

		retorno.addAll(importados);

		return retorno.toArray();
	}

	public boolean removeAcessado(Object noVisivel) {

		acessados.removeElement(noVisivel);

		return true;
	}

	/**
	 * Prunes, in place, entries whose parent no longer contains them; the index steps back so the
	 * element shifted into that slot is checked too.
	 */
	public Object[] getAcessados() {
		for (int i = 0; i < acessados.size(); i++) {
			ModeloAbstrato ma = (ModeloAbstrato) acessados.elementAt(i);
			if(!ma.getPai().getItems().contains(ma)) {
				acessados.removeElement(ma);
				i--;
			}
		}
		return acessados.toArray();
	}

	public void setAcessados(Vector acessados) {
		this.acessados = acessados;
	}

	public void setImportados(Vector importados) {
		this.importados = importados;
	}

	/**
	 * Accepts a node with visibility 0 or one already visible here. If the node sits in another
	 * package with no kind-104 link to it yet, an "Access" link is also inserted. The node stays
	 * in acessados even if that insert fails and false is returned.
	 */
	public boolean criaAcesso(Object modelo) {

		if (!(modelo instanceof No))
			return false;

		Object[] saoN = { modelo };
		ModeloAbstrato pacoteServico = getPai();
		ModeloAbstrato pai = ((ModeloAbstrato) saoN[0]).getPai();

		No s = (No) modelo;
		if (s.getVisibilidade() != 0 && !this.isNoVisivel(modelo))
			return false;

		if (!acessados.contains(modelo))
			acessados.addElement(modelo);

		if (pai instanceof NoPacote && !getNosDestino(104).contains(pai)) {
			Ligacao lg = (Ligacao) FabricaSemanticos.getInstancia().fabrica(
					104, pacoteServico);
			lg.setEsteriotipo("Access");
			lg.setOrigem(this);
			lg.setDestino((NoSemantico) pai);

			if (!pacoteServico.insere(lg))
				return false;
		}

		return true;
	}

	public boolean isMandatory() {
		return isMandatory;
	}

	public void setMandatory(boolean isMandatory) {
		this.isMandatory = isMandatory;
	}

	public String toString() {
		return getNome();
	}

}
