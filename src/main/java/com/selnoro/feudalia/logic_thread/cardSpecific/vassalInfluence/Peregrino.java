/*
 * Gives 1 money, then lets the player put one card from hand on top of their draw deck. Candidates
 * come from getCopiaSinRecaudador applied to the hand. The money is kept even when there is
 * nothing to pick or the player cancels.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestCartaDeMano;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

import java.util.ArrayList;

public class Peregrino extends InfluenceVassalDef {

	public Peregrino(){
		super(1, false, 0, 2, 0,1, null, true, 1,0);
	}


	@Override
	public String getSActorTypeId() {
		return "Peregrino";
	}


	@Override
	public VassalDef duplicate() {
		return new Peregrino(this);
	}


	public Peregrino(InfluenceVassalDef ai_Source) {
		super(ai_Source);
	}

	@Override
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
		ai_Jugador.sumaDinero(1);

		// deja carta encima del mazo de robo:
		ArrayList<VassalDef> seleccionables = VassalDef.getCopiaSinRecaudador(ai_Jugador.getMano());
		// With no eligible cards the request is never shown.
		if(seleccionables.isEmpty()) return;

		RequestCartaDeMano req = new RequestCartaDeMano(ai_Jugador.getCtx(), 2,
			"Selecciona una carta para dejarla encima del mazo de robo.",
			seleccionables, 0);
		// A cancel leaves the hand unchanged; the footstep sound and the move happen only after a
		// card is chosen.
		if(req.isCanceled()) return; // Cancelado

		ai_Jugador.getCtx().pushKinematicPlaySound("pasos");

		VassalDef card = req.getCartaSeleccionada();
		ai_Jugador.KC_descartaDeManoSobreRobo(card);
	}




}
