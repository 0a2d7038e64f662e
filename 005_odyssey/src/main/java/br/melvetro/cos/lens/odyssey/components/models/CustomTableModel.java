/*
 * Decides editability at three levels, all checked together by isCellEditable: a table-wide flag,
 * a set of locked column indexes and a set of locked cells. Column classes are inferred from the
 * data rather than declared.
 */
package br.melvetro.cos.lens.odyssey.components.models;

import java.awt.Point;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class CustomTableModel extends DefaultTableModel {
		private boolean tabelaEditavel = true;
		/**
		 * Holds Integer column indexes; contains compares with Integer.equals, so a freshly boxed
		 * index matches a stored one.
		 */
		private Vector colunasNaoEditaveis = new Vector();
		private Vector celulasNaoEditaveis = new Vector();

		public CustomTableModel() {
		}

		public CustomTableModel(int linhas, int colunas) {
			super(linhas, colunas);
		}

		public CustomTableModel(Object colunas[], int linhas) {
			super(colunas, linhas);
		}

		public CustomTableModel(Object dados[][], Object colunas[]) {
			super(dados, colunas);
		}

		public CustomTableModel(Vector dados, int numeroLinhas) {
			super(dados, numeroLinhas);
		}

		public CustomTableModel(Vector dados, Vector nomeColunas) {
			super(dados, nomeColunas);
		}

		/**
		 * Returns the class of the first non-null value down the column, e.g. null then an Integer
		 * gives Integer; an empty or all-null column gives Object.
		 */
		public Class getColumnClass(int i) {
			for (int j = 0; j < getRowCount(); j++)
				if (getValueAt(j, i) != null)
					return getValueAt(j, i).getClass();

			return Object.class;
		}

		public void setCellEditable(int i, int j, boolean editavel) {
			// isCellEditable looks up Point(column, row), so a cell locked here is matched when i
			// is its column and j its row.
			Point point = new Point(i, j);
			if (!editavel) {
				if (!celulasNaoEditaveis.contains(point))
					celulasNaoEditaveis.addElement(point);
			} else
			if (celulasNaoEditaveis.contains(point))
				celulasNaoEditaveis.removeElement(point);
		}

		public void setColumnEditable(int i, boolean editavel) {
			Integer integer = new Integer(i);
			if (!editavel) {
				if (!colunasNaoEditaveis.contains(integer))
					colunasNaoEditaveis.addElement(integer);
			} else
			if (colunasNaoEditaveis.contains(integer))
				colunasNaoEditaveis.removeElement(integer);
		}

		public void setTableEditable(boolean editavel) {
			tabelaEditavel = editavel;
		}

		public boolean isCellEditable(int i, int j) {
			Integer integer = new Integer(j);
			Point point = new Point(j, i);
			return tabelaEditavel && !colunasNaoEditaveis.contains(integer) && !celulasNaoEditaveis.contains(point);
		}
	}
