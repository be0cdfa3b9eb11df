/*
 * On payments of type 2 or 4, asks for a reduction of 1 on cube type 3, cube type 1 and coins at
 * once, and applies all three after the player confirms. Accepting taps the card and registers it
 * with the cost so an undo untaps it. CB_tap merely shows a message.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Arquitecto extends MasterDef {

	public Arquitecto() {
		super(3, 0, 5, false);
	}
	@Override public String getSActorTypeId() { return "Arquitecto"; }
	public Arquitecto(Arquitecto ai_Copy) { super(ai_Copy); }
	@Override public MasterDef duplicate() { return new Arquitecto (this); }
	
	@Override public void CB_tap(Partida ai_Partida) throws FeudaliaException {
		ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_ARQUITECTO(), getFaceTextureId(), null);
	}
	
	@Override public void CB_abaratar(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		if (ai_Coste.getTipoPago() != 2 && ai_Coste.getTipoPago() != 4) return;
		if (procesable() == false) return;
		int wiCuboTipoMin = 3;
		int wiCuboTipoMad = 1;
		int wiCostaOriginalMin = ai_Coste.getCosteCubo(wiCuboTipoMin);
		int wiAbarataMin = ai_Coste.cuantosCubosAbaratara(wiCuboTipoMin, 1);
		int wiCostaOriginalMad = ai_Coste.getCosteCubo(wiCuboTipoMad);
		int wiAbarataMad = ai_Coste.cuantosCubosAbaratara(wiCuboTipoMad, 1);
		int wiDineroOriginal = ai_Coste.getCosteMonedas();
		int wiMonedasAbarata = ai_Coste.cuantasMonedasAbaratara(1);
		// Stops only when all three reductions are zero; if any one applies, all three are passed
		// on, zeros included.
		if (wiAbarataMin == 0 && wiAbarataMad == 0 && wiMonedasAbarata == 0) return;
		ctx.pushKinematicPlaySound("dtoObra");
		// Here the prompt shows the resulting costs, not the originals. Example: cube costs 2 and
		// 0 and 4 coins with reductions 1, 0 and 1 show 1, 0 and 3.
		if (ctx.waitForResumeCancel(
				LANG.TXT().MASTER_ARQUITECTO_3_ABARATA(wiCostaOriginalMin-wiAbarataMin, wiCostaOriginalMad-wiAbarataMad, wiDineroOriginal-wiMonedasAbarata),
				getFaceTextureId(), null)) {
			ai_Coste.abarataCubo(wiCuboTipoMin, wiAbarataMin);
			ai_Coste.abarataCubo(wiCuboTipoMad, wiAbarataMad);
			ai_Coste.abarataMonedas(wiMonedasAbarata);
			// Registered once after all three reductions, so a single undo untaps the card.
			ai_Coste.notifyUndoMaster(this);
			this.tap();
		}
	}
	
	@Override public void CB_undoCoste(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException {
		this.untap();
	}
	
}
