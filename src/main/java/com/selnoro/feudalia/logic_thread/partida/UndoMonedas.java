package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class UndoMonedas {

	// m_DeltaMonedas empieza en 0. Ganar monedas lo suma y pagarlas lo resta. Al hacer
	// undoAll, si es positivo se pagan esas monedas; si es negativo se devuelven.
	private int m_DeltaMonedas;
	private ZonaJugador m_Jugador;

	public UndoMonedas(ZonaJugador ai_Jugador)
	{
		m_DeltaMonedas = 0;
		m_Jugador = ai_Jugador;
	}
	
	public void pagaMoneda(int ai_Monedas) throws FeudaliaException {
		// Zero is ignored and leaves the delta unchanged.
		if (ai_Monedas==0)
			return;
		m_DeltaMonedas += -ai_Monedas;
		m_Jugador.pagaDinero(ai_Monedas);
	}

	public void ganaMoneda(int ai_Monedas) throws FeudaliaException {
		if (ai_Monedas==0)
			return;
		m_DeltaMonedas += ai_Monedas;
		m_Jugador.sumaDinero(ai_Monedas);
	}

	/**
	 * Only the net change is reverted. Gaining 5 and then paying 2 gives a delta of 3, so undo
	 * pays 3.
	 */
	public void undoAll() throws FeudaliaException {
		if (m_DeltaMonedas>0)
			m_Jugador.pagaDinero(m_DeltaMonedas);
		else if (m_DeltaMonedas<0)
			m_Jugador.sumaDinero(-m_DeltaMonedas);
		m_DeltaMonedas = 0;
	}

	/**
	 * Keeps the balance as it is and stops tracking earlier changes.
	 */
	public void reset() throws FeudaliaException 
	{
		m_DeltaMonedas = 0;
	}
	
	public int getDeltaMonedas()
	{
		return m_DeltaMonedas;
	}
}
