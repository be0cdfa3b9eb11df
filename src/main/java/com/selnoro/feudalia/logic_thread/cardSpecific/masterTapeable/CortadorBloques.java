/*
 * Replaces the cost of certain payments. Tapping by hand only shows a message. In CB_cambiaCoste,
 * a type-2 payment gets a type-3 material cost of 3 when the feud being bought has zero PVs and 5
 * otherwise, and a type-4 payment gets 5. The coin amount stays the same. If the player accepts,
 * the new cost is set, the card registers for undo and taps, and CB_undoCoste then only untaps it.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.Coste;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class CortadorBloques extends MasterDef
{
	public CortadorBloques()
	{
		super(3,0,5,false);
	}

	@Override
	public String getSActorTypeId()
	{
		return "CortadorBloques";
	}
	@Override
	public MasterDef duplicate()
	{
		return new CortadorBloques(this);
	}
	public CortadorBloques(CortadorBloques ai_Source)
	{
		super(ai_Source);
	}
	///////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void CB_tap(Partida ai_Partida) throws FeudaliaException
	{
		ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_ARQUITECTO(),getFaceTextureId(),null);
	}
	
	@Override
	public void CB_cambiaCoste(Partida ai_Partida,PagoCoste ai_Coste) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		ai_Partida.getJugador();
		if(!procesable())return;
		
		int costeM;
		if(ai_Coste.getTipoPago() == 2)
		{
			// For example, buying a feud with 0 PVs gives the text a cost of 3 type-3 units, and
			// one with PVs gives 5.
			if(ai_Coste.getFeudoAComprar().getPVs()==0)costeM = 3;
			else costeM = 5;
		}
		else if(ai_Coste.getTipoPago() == 4) costeM = 5;
		else return;
		
		// The sound plays before the confirmation window, so it is heard even when the player
		// declines.
		ctx.pushKinematicPlaySound("stoneHammer");
		if(ctx.waitForResumeCancel(
				LANG.TXT().MASTER_CORTADOR_BLOQUES_ABARATA(ai_Coste.getCosteMonedas(),costeM),
				getFaceTextureId(),
				null))
		{
			// The new Coste keeps the current coin amount and sets only materia prima 3.
			Coste coste = new Coste(ai_Coste.getCosteMonedas());
			coste.setMateriaPrima(3,costeM);
			ai_Coste.cambiaCoste(coste);
			
			ai_Coste.notifyUndoMaster(this);
			tap();
		}
	}
	@Override
	public void CB_undoCoste(Partida ai_Partida,PagoCoste ai_Coste) throws FeudaliaException
	{
		untap();
	}
}
