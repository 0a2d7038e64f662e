/*
 * Finds the narrowest arc of angles, measured around a feature's center, that holds all of its
 * alternative relations, and stores the arc's start angle, end angle and width for getInicio,
 * getFim and getArco. processaAlternatives first drops relations whose source or target has no
 * parent. It then anchors each remaining relation at the center, turns it into a Vetor and sorts
 * these by their rounded angle from the x axis. Finally it finds the largest gap between
 * neighbouring angles and reports the arc that leaves that gap out. The results live in one lazily
 * created shared instance, so they reflect the last call that returned true.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import java.awt.Point;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public final class TratadorAlternatives {
	private int grauInicial = 0;
	private int grauFinal = 0;
	private int arco = 0;
	
	private static TratadorAlternatives instance = null;

	private TratadorAlternatives() {}
	
	public static TratadorAlternatives getInstance() {
		if(instance == null)
			instance = new TratadorAlternatives();
		
		return instance;
	}

	public boolean processaAlternatives(LexicoFeature feature_par, HashSet alternatives_par) {
		if(alternatives_par == null)
			return false;
		
		// With fewer than two alternatives there is no arc to compute, and the stored angles stay
		// unchanged.
		if(alternatives_par.size() <= 1)
			return false;

		Vector v_vetores_ord = new Vector();
		Vetor vetor_origem = new Vetor(1, 0);
		Vetor vetor_menor = null;
		Vetor vetor_maior = null;
		double menor_arco = 0;
		// The set is ordered by angle rounded to whole degrees, so two vectors within the same
		// degree count as equal and only the first one added is kept.
		TreeSet treeset = new TreeSet(new Comparator() {
			int getAngulo(Vetor v_par) {
				return (int)Math.round(vetor_origem.calculaGrau(v_par)); 
			}

			public int compare(Object o1, Object o2) {
				Vetor v1 = (Vetor)o1;
				Vetor v2 = (Vetor)o2;

				return (getAngulo(v1) - getAngulo(v2));
			}
		});
		LexicoAlternative r = null;
		LexicoAlternative r_max = null;
		LexicoAlternative r_min = null;
		int centroX = ((feature_par.getRight() - feature_par.getLeft()) / 2) + feature_par.getLeft();
		int centroY = ((feature_par.getBottom() - feature_par.getTop()) / 2) + feature_par.getTop();
		Iterator iterator = alternatives_par.iterator();
		
		// The iterator removes from the caller's own set, so the dropped relations are gone for
		// the caller as well.
		while(iterator.hasNext()) { //Retira as relações que não tem origem ou destino
			r = (LexicoAlternative)iterator.next();
			if(	(r.getSource().getSemantic().getPai() == null) ||
				(r.getTarget().getSemantic().getPai() == null) ) {
				iterator.remove();
			}
		}
		
		iterator = alternatives_par.iterator();
		while(iterator.hasNext()) {
			r = (LexicoAlternative)iterator.next();
			// Anchors the relation at the feature's center before its connect points are read.
			r.getStartHandle().moveTo(new Point(centroX, centroY));
			Point p = null;
			Point q = null;

			p = r.getConnectSource();
			q = r.getConnectTarget();
			
			if((p == null) || (q == null))
				continue;

			Vetor v_aux = new Vetor(p, q); //Vetor da relação com origem na feature
			
			treeset.add(v_aux);
		}
		
		// Checked again because relations may have been removed or skipped, or may have collapsed
		// onto the same rounded angle.
		if(treeset.size() <= 1)
			return false;
		
		v_vetores_ord.addAll(treeset);

		vetor_menor = (Vetor)v_vetores_ord.get(0);
		vetor_maior = (Vetor)v_vetores_ord.get(v_vetores_ord.size() - 1);
		
		// The starting candidate is the arc from the smallest to the largest angle, which leaves
		// out the wrap-around gap through zero.
		menor_arco = (vetor_origem.calculaGrau(vetor_maior) - vetor_origem.calculaGrau(vetor_menor));

		for(int i = 1; i < v_vetores_ord.size(); i++) {
			Vetor vec_ant = (Vetor)v_vetores_ord.get(i - 1);
			Vetor vec_atual = (Vetor)v_vetores_ord.get(i);
			// 360 minus the gap between two neighbours is the arc that leaves that gap out. For
			// angles 10, 100 and 350 the start is 340, the gap from 10 to 100 gives 270, and the
			// gap from 100 to 350 gives 110. The result is start 350, end 100 and width 110.
			double angulo = 360.0 - vec_ant.calculaGrau(vec_atual);

			if(angulo < menor_arco ) {
				menor_arco = angulo;
				vetor_menor = vec_atual;
				vetor_maior = vec_ant;
			}
		}

		if( (vetor_menor != null) && (vetor_maior != null) ) {
			grauInicial = (int)Math.round(vetor_origem.calculaGrau(vetor_menor));
			grauFinal = (int)Math.round(vetor_origem.calculaGrau(vetor_maior));
			// The width is truncated, while the two bounds are rounded.
			arco = (int)menor_arco;
			return true;
		}
		else
			return false;
	}
	
	public int getInicio() {
		return grauInicial;
	}
	
	public int getFim() {
		return grauFinal;
	}
	
	public int getArco() {
		return arco;
	}
	

	/**
	 * A plain integer 2D vector; when built from two points it holds the end minus the start.
	 */
	class Vetor {
		private int x;
		private int y;
		
		Vetor(Point origem_par, Point fim_par) {
			this(origem_par.x, origem_par.y, fim_par.x, fim_par.y);
		}
		
		Vetor(int x_origem, int y_origem, int x_fim, int y_fim) {
			this(x_fim - x_origem, y_fim - y_origem);
		}
		
		Vetor(int x_, int y_) {
			this.x = x_;
			this.y = y_;
		}
		
		//Ângulo do vetor em relação ao eixo x
		double calculaGrauOrigem(Vetor v_par) {
			Vetor vec_star = new Vetor(1, 0);
			// The unsigned angle to the x axis in degrees, from 0 to 180, taken from the dot
			// product with (1,0).
			double a = Math.acos(vec_star.escalar(v_par) / (vec_star.norma() * v_par.norma()));
			double angulo = 0;
			
			angulo = Math.toDegrees(a);
			
			// A positive y is mapped to 360 minus the angle, so results cover the full 0 to 360
			// range.
			if(v_par.getY() > 0)
				angulo = 360.0 - angulo;
			
			return angulo;
		}
		
		double calculaGrau(Vetor v_par) {
			// The absolute difference of the two angles; when this vector is (1,0), whose angle is
			// 0, the result is simply the argument's angle.
			double angulo = this.calculaGrauOrigem(v_par) - this.calculaGrauOrigem(this);
			
			if(angulo < 0)
				angulo *= -1;

			return angulo;
		}
		
		int getX() {
			return this.x;
		}
		
		int getY() {
			return this.y;
		}
		
		double norma() {
			return Math.hypot(this.x, this.y);
		}
		
		int escalar(Vetor v_par) {
			return ((this.x * v_par.getX()) + (this.y * v_par.getY()));
		}
	}

}
