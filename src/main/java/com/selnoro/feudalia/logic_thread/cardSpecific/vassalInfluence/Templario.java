/*
 * Defines a vassal card whose first action calls sumaDinero(1), pushes a static-data refresh,
 * plays the "sword" sound and calls KC_robaCartas(1), in that order.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class Templario extends InfluenceVassalDef {

	public Templario() {
		super(3, true, 0, 5, 0, 1, new int[][] {{3,0},{1,0}}, false, 1, 0);
		// Applied after the super constructor, on top of the values passed there.
		addTipoVasallo(1, false);
	}

	@Override
	public String getSActorTypeId() {
		return "Templario";
	}

	@Override
	public VassalDef duplicate() {
		return new Templario(this);
	}

	public Templario(InfluenceVassalDef ai_Source) {
		super(ai_Source);
	}

	@Override
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
		ai_Jugador.sumaDinero(1);
		ai_Jugador.getPartida().pushKinematicRefreshStaticData();
		ai_Jugador.getCtx().pushKinematicPlaySound("sword");
		ai_Jugador.KC_robaCartas(1);
	}

}
