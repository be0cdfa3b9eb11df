/*
 * Defines the level-2 Vidriero master card. Tapping it in cathedral phase 2 pays for a
 * stained-glass window through PagoCoste and, if that succeeds, reports how many windows remain.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.master2;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Vidriero extends MasterDef
{
	public Vidriero()
	{
		super(4, //Tipo Vasallo
				0,//Ingresos
				5,//Fama 
				false);//isTapable 
	}
	public int getNivel(){ return 2; }
	public String getSActorTypeId() { return "Vidriero"; }
	//-------------------------------------------------------------------- 
	public MasterDef duplicate(){ return new Vidriero(this); }
	public Vidriero(Vidriero ai_Source) { super(ai_Source); }
	//--------------------------------------------------------------------
	@Override
	public void CB_tap(Partida ai_Partida) throws FeudaliaException 
	{
		// In any other phase only an error message is shown.
		if(ai_Partida.getCatedral().getFase()!=2)
		{
			ai_Partida.getCtx().waitForMensajeError(LANG.TXT().MASTER_SOLO_USABLE_EN_FASE_FINAL());
			return;
		}
		// A failed payment shows nothing further. On success the count is read afterwards, so it
		// already includes this purchase.
		if(PagoCoste.pagaVidriera(ai_Partida.getJugador()))
			ai_Partida.getCtx().waitForMensaje("Compraste una vidriera. Quedan "+
					ai_Partida.getCatedral().getVidrieras()+" vidrieras.", "CatedralVidriero",null);
	}
} //Clase
