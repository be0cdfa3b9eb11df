/*
 * Offers a coin discount on type-2 payments, tapping itself when the player accepts and untapping
 * if the payment is undone. CB_tap only shows a message.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Aparejador extends MasterDef {

	public Aparejador() {
		super(4, 0, 5, false);
	}
	@Override public String getSActorTypeId() { return "Aparejador"; }
	public Aparejador(Aparejador ai_Copy) { super(ai_Copy); }
	@Override public MasterDef duplicate() { return new Aparejador (this); }
	
	@Override public void CB_tap(Partida ai_Partida) throws FeudaliaException {
		ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_APAREJADOR(), getFaceTextureId(), null);
	}
	
	@Override public void CB_abaratar(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		if (ai_Coste.getTipoPago() != 2) return;
		if (procesable() == false) return;
		int wiDineroOriginal = ai_Coste.getCosteMonedas();
		// Reduction the cost reports for 3 coins; 0 ends the call before sound or prompt. Example:
		// 5 coins with reduction 3 shows 5 to 2.
		int wiAbarata = ai_Coste.cuantasMonedasAbaratara(3);
		if (wiAbarata == 0) return;
		ctx.pushKinematicPlaySound("dtoObra");
		// Coins are lowered, the undo is registered and the card is tapped only on confirmation.
		if (ctx.waitForResumeCancel(LANG.TXT().MASTER_APAREJADOR_ABARATA(wiDineroOriginal, wiDineroOriginal - wiAbarata), getFaceTextureId(), null)) {
			ai_Coste.abarataMonedas(wiAbarata);
			ai_Coste.notifyUndoMaster(this);
			this.tap();
		}
	}
	
	/**
	 * Reverting the payment untaps the card so it can discount again.
	 */
	@Override public void CB_undoCoste(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException {
		this.untap();
	}
}
