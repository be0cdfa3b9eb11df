/*
 * Earns one coin when tapped automatically: shows the message, adds the coin to the player, taps
 * itself and refreshes the static display. Same body as Alfarero, with different constructor
 * values.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Carpintero extends MasterDef {

	public Carpintero() {
		super(1, 0, 5, false);
	}
	@Override public String getSActorTypeId() { return "Carpintero"; }
	public Carpintero(Carpintero ai_Copy) { super(ai_Copy); }
	@Override public MasterDef duplicate() { return new Carpintero (this); }
	
	@Override public void CB_tapAutomatico(Partida ai_Partida) throws FeudaliaException {
		ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_MAS_X_MONEDAS(1), getFaceTextureId(), null);
		ai_Partida.getJugador().sumaDinero(1);
		this.tap();
		// Refresh comes last, after both the coin and the tap.
		ai_Partida.pushKinematicRefreshStaticData();
	}
	

}
