package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.multi_thread.FeudaliaException;

import java.util.ArrayList;

public class UndoCubos {

	// esa clase realiza la modificación íntegra al ser instanciada, y puede restaurar
	// el estado previo al ser llamada undoAction.
	private static class undoCubo {
		/**
		 * The change is applied on construction. If it throws, nothing is recorded in m_Undo.
		 */
		public FeudDef m_Feudo;
		public int m_TipoCubo;
		/**
		 * Positive adds cubes and negative removes them. Zero goes to removeCubos with 0.
		 */
		public int m_CuantosCubos;
		
		public undoCubo(FeudDef ai_Feudo, int ai_TipoCubo, int ai_CuantosCubos) throws FeudaliaException {
			m_Feudo = ai_Feudo;
			m_TipoCubo = ai_TipoCubo;
			m_CuantosCubos = ai_CuantosCubos;
			if (m_CuantosCubos>0)
				m_Feudo.addCubos(m_TipoCubo, m_CuantosCubos);
			else
				m_Feudo.removeCubos(m_TipoCubo, -m_CuantosCubos);
		}

		public void undoAction() throws FeudaliaException {
			if (m_CuantosCubos>0)
				m_Feudo.removeCubos(m_TipoCubo, m_CuantosCubos);
			else
				m_Feudo.addCubos(m_TipoCubo, -m_CuantosCubos);
		}
	};
		
	private final ArrayList<undoCubo> m_Undo;
	
	public UndoCubos()
	{
		m_Undo = new ArrayList<undoCubo>();
	}

	public void addCuboAlFeudo(FeudDef ai_Feudo, int ai_TipoCubo, int ai_CuantosCubos)
			throws FeudaliaException {
		undoCubo undo = new undoCubo(ai_Feudo, ai_TipoCubo, ai_CuantosCubos);
		m_Undo.add(undo);
	}

	public void removeCuboDelFeudo(FeudDef ai_Feudo, int ai_TipoCubo, int ai_CuantosCubos)
		throws FeudaliaException {
		// Stored negated, so undoAction adds the cubes back.
		undoCubo undo = new undoCubo (ai_Feudo, ai_TipoCubo, -ai_CuantosCubos);
		m_Undo.add(undo);
	}

	public void undoAll() throws FeudaliaException {
		// Entries are undone in the reverse of the order they were recorded. The list is cleared
		// only after every undo succeeds.
		for (int i = m_Undo.size() - 1; i >= 0; i--)
			m_Undo.get(i).undoAction();
		m_Undo.clear();
	}

	/**
	 * Forgets the changes without restoring them, so they become permanent.
	 */
	public void reset() throws FeudaliaException
	{
		m_Undo.clear();
	}
}
