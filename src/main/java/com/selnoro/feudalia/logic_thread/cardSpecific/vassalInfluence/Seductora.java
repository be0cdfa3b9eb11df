/*
 * Two actions that return vassals matching the filter (2,2) to the player's hand. accion1 adds 1
 * money and refreshes the display. It then offers the fields holding such vassals; if there are
 * none it shows a message, and the money is kept either way. accion2 filters the sorted discard
 * pile into selectable cards, shows the whole pile with only those selectable, and moves the
 * chosen one to the hand.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.Campo;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestCartaDeDeck;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionarCampo;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;

public class Seductora extends InfluenceVassalDef {

	public Seductora(){
		super(5, false, 0, 4, 0,1, null, true, 2,0);
	}

	@Override
	public String getSActorTypeId() {
		return "Seductora";
	}


	@Override
	public VassalDef duplicate() {
		return new Seductora(this);
	}


	public Seductora(InfluenceVassalDef ai_Source) {
		super(ai_Source);
	}


	@Override
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Jugador.getCtx();

		ai_Jugador.sumaDinero(1);
		ai_Jugador.getPartida().pushKinematicRefreshStaticData();

		// vuelve a tu mano uno de B:2 o M:2 de tu campo
		ArrayList<Campo> camposPosibles = ai_Jugador.getCamposEnQueEstanEstosVasallos(2,2);
		// The player is told why nothing happens here, unlike accion2, which returns silently when
		// nothing matches.
		if(camposPosibles.isEmpty()) {
			ctx.waitForMensaje(LANG.TXT().SEDUCTORA_NO_CAMPO(), getFaceTextureId(), null);
			return;
		}

		RequestSeleccionarCampo input = new RequestSeleccionarCampo(ctx, 2,
			LANG.TXT().SEDUCTORA_PROMPT_CAMPO(), // prompt
			camposPosibles, false, true);
		if(input.isCanceled()) return; // cancelado

		Campo campo = input.getCampo();
		ctx.pushKinematicPlaySound("risaPicara");
		// The same (2,2) filter is passed again, so the vassal taken from the chosen field matches
		// the one used to list the fields.
		ai_Jugador.KC_delCampoALaMano(campo,2,2);
	}

	@Override
	public void accion2(ZonaJugador ai_Jugador) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Jugador.getCtx();

		// vuelve a tu mano un B:2 o un M:2 de tu descarte
		ArrayList<VassalDef> visual = ai_Jugador.getDescarteOrdenado();
		ArrayList<VassalDef> selecc = new ArrayList<VassalDef>();
		// selecc receives only the cards from visual that pass the filter. visual stays complete
		// so the request can display the whole discard pile.
		VassalDef.seleccCumpleFiltro_Tipo_BM(visual, selecc, 2, 2); 
		
		if(selecc.isEmpty()) return;
		
		// The prompt text includes how many cards can be picked, taken from selecc.size().
		RequestCartaDeDeck req = new RequestCartaDeDeck(ctx, 2,
			LANG.TXT().SEDUCTORA_PROMPT_DESCARTE(selecc.size()), 
			0, visual, selecc, 2);
		if(req.isCanceled()) return; // Cancelado

		ctx.pushKinematicPlaySound("risaPicara");
		ai_Jugador.delDescarteALaMano(req.getCartaSeleccionada());
	}
}
