/*
 * Stand-in for a member of GNU Prolog for Java (package gnu.prolog, 0.1.x API), which no package
 * registry serves. Only what the desktop program's inference machine (tools.inference) calls, written
 * from its calls; the Prolog work itself is handed to the Projog engine (org.projog:projog-core).
 */
package gnu.prolog.vm;

import gnu.prolog.term.Term;

import org.projog.api.Projog;
import org.projog.api.QueryResult;
import org.projog.api.QueryStatement;

/**
 * Runs goals in an environment, one solution per call of execute.
 */
public class Interpreter {

	/**
	 * A goal prepared for running, with the state of its search.
	 */
	public static class Goal {

		private final Term termo;

		private QueryResult resultado = null;

		private boolean terminado = false;

		Goal(Term termo) {
			this.termo = termo;
		}
	}

	private final Projog projog;

	Interpreter(Projog projog) {
		this.projog = projog;
	}

	/**
	 * @return the goal, ready for execute; its variables are those of the term
	 */
	public Goal prepareGoal(Term term) {
		return new Goal(term);
	}

	/**
	 * Finds the next solution of the goal, binding the variables of its term: 0 when it succeeded
	 * and may have more solutions, 1 when it succeeded for the last time, -1 when it failed (also
	 * on every call after the last solution or after stop).
	 */
	public int execute(Goal goal) throws PrologException {
		if (goal.terminado) {
			return -1;
		}
		try {
			if (goal.resultado == null) {
				QueryStatement consulta = projog.createStatement("call(G).");
				consulta.setTerm("G", goal.termo.getTermoProjog());
				goal.resultado = consulta.executeQuery();
			}
			if (!goal.resultado.next()) {
				goal.terminado = true;
				return -1;
			}
		} catch (RuntimeException e) {
			// any error the engine raises while running (ProjogException, or an arithmetic error)
			goal.terminado = true;
			throw new PrologException(e.getMessage(), e);
		}
		if (goal.resultado.isExhausted()) {
			goal.terminado = true;
			return 1;
		}
		return 0;
	}

	/**
	 * Drops the remaining solutions of the goal.
	 */
	public void stop(Goal goal) {
		goal.terminado = true;
		goal.resultado = null;
	}
}
