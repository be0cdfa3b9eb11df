/*
 * Captures the vassal supply deck the player touches. extractLogicData accepts only touch-area
 * events bound to a MazoSumVasallos, and getMazo returns that deck, or null before one is
 * accepted.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.feudalia.logic_thread.partida.MazoSumVasallos;
import com.selnoro.libgdx.ttm.RequestAdapter;

public class RequestMazoSuministro extends RequestAdapter {

	private MazoSumVasallos m_Mazo = null;

	public RequestMazoSuministro() {
		super(false, true);
	}

	@Override
	public boolean extractLogicData() {
		if (m_LogicEvent.isOnTouchArea() && m_LogicEvent.getLogicBoundObject() instanceof MazoSumVasallos) {
			m_Mazo = (MazoSumVasallos) m_LogicEvent.getLogicBoundObject();
			return true;
		} else {
			return false;
		}
	}

	public MazoSumVasallos getMazo() {
		return m_Mazo;
	}
}
