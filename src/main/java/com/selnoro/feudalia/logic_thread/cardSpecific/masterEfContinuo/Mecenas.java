/*
 * Lowers by one the coin cost of payments whose tipo de pago is 1 or 9, but only when procesable
 * allows it. It then shows a blocking message with the cost before and after. The method follows
 * the same steps as Aprendiz's discount, but for different payment types and with its own message
 * text.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Mecenas extends MasterDef
{
	public Mecenas()
	{
		super(4, 1, 5, false);
	}

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public MasterDef duplicate()
	{
		return new Mecenas(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Mecenas(Mecenas ai_Source)
	{
		super(ai_Source);
	}

	@Override
	public String getSActorTypeId()
	{
		return "Mecenas";
	}


	//=============================================================================================================================
	//	Callbacks
	//=============================================================================================================================	
	@Override public void CB_abaratar(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException
	{
		// Context used only for the closing message.
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		
		// The method returns only when the type is neither 1 nor 9, so both of those types get the
		// discount.
		if((ai_Coste.getTipoPago()!=1)
		&& (ai_Coste.getTipoPago()!=9))
			return;
		// If the base class says this master cannot act now, the cost and the display stay
		// unchanged.
		if(!this.procesable())
			return;
		
		// Efecto
		int costeOriginal = ai_Coste.getCosteMonedas();
		// The cost read before this call and the cost read after it both go into the message, so
		// the player sees old and new coin amounts.
		ai_Coste.abarataMonedas(1);
		
		// Mensaje
		ctx.waitForMensaje(LANG.TXT().MASTER_MECENAS_ABARATA(costeOriginal, ai_Coste.getCosteMonedas()), getFaceTextureId(), null);
	}
}
