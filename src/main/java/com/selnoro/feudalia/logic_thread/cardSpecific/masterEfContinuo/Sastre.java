/*
 * Grants the player white cubes while this master is in play and takes them back when it is
 * dismissed. The count (see getCubosBlancos) is recomputed each time the masters change. The last
 * reported value is kept so the player can adjust from the old count to the new one.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;

public class Sastre extends MasterDef {

	public Sastre() {
		super(4, 1, 5, false);
	}
	@Override public String getSActorTypeId() { return "Sastre"; }
	public Sastre(Sastre ai_Copy) { super(ai_Copy); }
	@Override public MasterDef duplicate() { return new Sastre (this); }
	
	/**
	 * Count last passed to the player; it starts at 0, and the copy constructor does not set it,
	 * so a duplicate also starts at 0.
	 */
	private int m_LastCubosBlancos = 0;
	
	/**
	 * Hands old and new counts to actualizaCubosBlancos and shows the message only when that call
	 * returns true; for example, the first call goes from 0 to 1 or 2.
	 */
	@Override public void CB_maestrosCambian(Partida ai_Partida) throws FeudaliaException {
		int waOldValue = m_LastCubosBlancos;
		m_LastCubosBlancos = this.getCubosBlancos();
		if (ai_Partida.getJugador().actualizaCubosBlancos(waOldValue, m_LastCubosBlancos))
			ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_GANA_CUBOS_BLANCOS(m_LastCubosBlancos), getFaceTextureId(), null);
		
	}
	
	@Override public void CB_despedir(Partida ai_Partida) throws FeudaliaException {
		// Uses the count getCubosBlancos gives at dismissal time; the message is shown before the
		// cubes are removed.
		int waCuantos = this.getCubosBlancos();
		ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_PIERDE_CUBOS_BLANCOS(waCuantos), getFaceTextureId(), null);
		ai_Partida.getJugador().removeCuboBlanco(waCuantos);
	}
	
	// 2 cubos si hay un maestro de tipo 4 o 1 en el grupo 7 del feudo, si no 1
	private int getCubosBlancos() {
		ArrayList<MasterDef> maestros = this.getOwner().getOwner().getMaestros(7);
		for (MasterDef master : maestros) {
			if (master.getTipoVasallo() == 4 || master.getTipoVasallo() == 1)
				return 2;
		}
		return 1;
	}
}
