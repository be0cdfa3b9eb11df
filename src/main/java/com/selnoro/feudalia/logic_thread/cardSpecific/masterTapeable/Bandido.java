/*
 * Tapped by the player in the main phase to collect coins equal to the summed income of the cards
 * buscaCartasEnFeudos(2, 2) finds in the player's feuds. The procesable check must pass as well.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;

public class Bandido extends MasterDef {

	public Bandido() {
		super(4, 0, 5, false);
	}
	@Override public String getSActorTypeId() { return "Bandido"; }
	public Bandido(Bandido ai_Copy) { super(ai_Copy); }
	@Override public MasterDef duplicate() { return new Bandido (this); }
	
	@Override public void CB_tap(Partida ai_Partida) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		if (testEstarEnFasePrincipal(true) == false) return;
		if (procesable() == false) return;
		
		ArrayList<VassalDef> cartas = ai_Partida.getJugador().buscaCartasEnFeudos(2, 2);
		// No matching cards: warning only, and the card stays untapped.
		if (cartas.isEmpty()) {
			ctx.waitForMensaje(LANG.TXT().MASTER_BANDIDO_WARNING(), getFaceTextureId(), null);
			return;
		}
		int wiTotal = 0;
		for (VassalDef wCarta : cartas) {
			wiTotal = wiTotal + wCarta.getIngresos();
		}
		// Money goes to the owner three levels up from this card, not through
		// ai_Partida.getJugador(). Example: incomes 1 and 2 add 3 coins.
		this.getOwner().getOwner().getOwner().sumaDinero(wiTotal);
		// Refresh runs before the message, and the tap comes last.
		ai_Partida.pushKinematicRefreshStaticData();
		ctx.waitForMensaje(LANG.TXT().MASTER_MAS_X_MONEDAS(wiTotal), getFaceTextureId(), null);
		this.tap();
	}

}
