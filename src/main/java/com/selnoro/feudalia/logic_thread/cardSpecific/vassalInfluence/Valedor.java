/*
 * Defines a vassal card with two actions and a cost callback. accion1 only shows the VALEDOR_1
 * message with the card face and the "fanfare" sound. accion2 adds money, refreshes, then hands
 * the card itself to KC_destruyeDeLasJugadas. CB_abaratar lowers a vassal purchase's cost when the
 * bought card passes a type filter.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Valedor extends InfluenceVassalDef {

	public Valedor() {
		super(2, true, 0, 5, 0, 1, null, false, 2, 0);
	}

	@Override
	public String getSActorTypeId() {
		return "Valedor";
	}

	@Override
	public VassalDef duplicate() {
		return new Valedor(this);
	}

	public Valedor(InfluenceVassalDef ai_Source) {
		super(ai_Source);
	}
	
	@Override
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
		ai_Jugador.getCtx().waitForMensaje(LANG.TXT().VALEDOR_1(),
				getFaceTextureId(),
				"fanfare");
	}

	@Override
	public void accion2(ZonaJugador ai_Jugador) throws FeudaliaException {
		ai_Jugador.sumaDinero(3);
		ai_Jugador.getPartida().pushKinematicRefreshStaticData();
		// Runs after the money change and refresh and passes this card itself, so acting on the
		// card is the last step.
		ai_Jugador.KC_destruyeDeLasJugadas(this);
	}


	// ------------------------------ Callbacks ------------------------------
	@Override
	public void CB_abaratar(Partida ai_Partida, PagoCoste ai_Coste) 
		throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		
		// This applies only to vassal purchase:
		if(ai_Coste.getTipoPago() != 0) return;
		
		VassalDef card = ai_Coste.getVasalloAComprar(); 
		
		// A card that fails cumpleFiltros_Tipo_BM with these three pairs gets no discount.
		boolean sw = (card.cumpleFiltros_Tipo_BM(new int[][] 
			{{0,1},{1,1},{3,1}}));
		if(!sw) return;
		
		// Can discount up to 3 coins:
		int dineroAbarata  = ai_Coste.abarataMonedas(3); 
		// Tried whatever the coin result was, so one purchase can be cut in both coins and cube
		// type 0.
		int cubosAbarta    = ai_Coste.abarataCubo(0, 1);
		
		// The message appears only if either call reported a positive amount. It shows the coin
		// and cube-0 costs read after both reductions.
		if(dineroAbarata > 0 || cubosAbarta > 0) {
			ctx.waitForMensaje(LANG.TXT().VALEDOR_2(
					ai_Coste.getCosteMonedas(),
    				ai_Coste.getCosteCubo(0)),
					getFaceTextureId(),null);
		}
	

	}

}
