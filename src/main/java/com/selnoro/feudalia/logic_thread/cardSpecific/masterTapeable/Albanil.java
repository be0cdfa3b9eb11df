/*
 * Offers a cube discount on qualifying payments, tapping itself when the player accepts and
 * untapping when the payment is undone. CB_tap only shows a warning message, so the card is used
 * through CB_abaratar.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Albanil extends MasterDef {

	public Albanil() {
		super(2, 0, 5, false);
	}
	@Override public String getSActorTypeId() { return "Albanil"; }
	public Albanil(Albanil ai_Copy) { super(ai_Copy); }
	@Override public MasterDef duplicate() { return new Albanil (this); }
	
	@Override public void CB_tap(Partida ai_Partida) throws FeudaliaException {
		ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_ALBANIL_TAP_WARNING(), getFaceTextureId(), null);
	}
	
	@Override public void CB_abaratar(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		// Goes on only for payment type 2 or a cathedral payment.
		if (ai_Coste.getTipoPago() != 2 && ai_Coste.esPagoCatedral() == false) return;
		if (procesable() == false) return;
		
		int wiCuboTipo = 2;
		int wiCostaOriginal = ai_Coste.getCosteCubo(wiCuboTipo);
		// Asks the cost how many type-2 cubes a reduction of 2 would take off; 0 ends the call
		// before any sound or prompt. Example: original 3, reduction 2, prompt shows 3 to 1.
		int wiAbarata = ai_Coste.cuantosCubosAbaratara(wiCuboTipo, 2);
		if (wiAbarata == 0) return;
		ctx.pushKinematicPlaySound("dtoObra");
		// Discount, undo registration and tap happen only if the player confirms; on cancel the
		// card stays untapped, though the sound has already played.
		if (ctx.waitForResumeCancel(LANG.TXT().MASTER_ALBANIL_ABARATA(wiCostaOriginal, wiCostaOriginal - wiAbarata), getFaceTextureId(), null)) {
			ai_Coste.abarataCubo(wiCuboTipo, wiAbarata);
			ai_Coste.notifyUndoMaster(this);
			this.tap();
		}
	}
	
	/**
	 * Pairs with notifyUndoMaster above: reverting the payment frees the card again.
	 */
	@Override public void CB_undoCoste(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException {
		this.untap();
	}
	

	
}
