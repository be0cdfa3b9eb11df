/*
 * Plays a sheep sound, draws one card, then grants income based on how many fields the player has.
 * The income is 2 with five or more fields, 1 with exactly four, and 0 otherwise.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class Pastor extends InfluenceVassalDef {

	public Pastor() {
		super(5, false, 0, 3, 0, 1, null, true, 1, 0);
	}

	@Override
	public String getSActorTypeId() {
		return "Pastor";
	}

	@Override
	public VassalDef duplicate() {
		return new Pastor(this);
	}

	public Pastor(InfluenceVassalDef ai_Source) {
		super(ai_Source);
	}

	@Override
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Jugador.getCtx();
		ctx.pushKinematicPlaySound("sheep");
		// roba:
		ai_Jugador.KC_robaCartas(1);
		// recoge:
		int ingresos = 0;
		// Example: cuentaCampos() of 6 gives 2, of 4 gives 1, of 3 gives 0; sumaDinero is still
		// called with 0 in that last case.
		if(ai_Jugador.cuentaCampos()>4) ingresos = 2; //+2 con 5 o mas
		else if (ai_Jugador.cuentaCampos()==4) ingresos = 1; //+1 con 4
		ai_Jugador.sumaDinero(ingresos);
	}
}
