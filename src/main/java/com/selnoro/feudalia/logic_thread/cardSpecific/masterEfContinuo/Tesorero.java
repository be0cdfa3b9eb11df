/*
 * Keeps the player's treasurer flag on while this master is lodged: lodging sets it and dismissal
 * clears it.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class Tesorero extends MasterDef {

	public Tesorero() {
		super(4, 1, 5, false);
	}
	@Override public String getSActorTypeId() { return "Tesorero"; }
	public Tesorero(Tesorero ai_Copy) { super(ai_Copy); }
	@Override public MasterDef duplicate() { return new Tesorero (this); }
	
	@Override public void CB_alojar(Partida ai_Partida) throws FeudaliaException {
		// The flag lives on the player and is a plain boolean, so no count of lodged treasurers is
		// kept here.
		ai_Partida.getJugador().setTesoreroFlag(true);
	}
	
	@Override public void CB_despedir(Partida ai_Partida) throws FeudaliaException {
		ai_Partida.getJugador().setTesoreroFlag(false);
	}
	
}
