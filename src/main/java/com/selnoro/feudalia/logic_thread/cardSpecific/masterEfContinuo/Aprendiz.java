/*
 * Applies two effects, both only to payments whose tipo de pago is 0. CB_abaratar lowers the coin
 * cost of such a payment by one, provided procesable allows it, and then shows a blocking message
 * with the cost before and after. CB_preCompra runs before a purchase. When the paid vassal
 * matches the type filter, it asks the player whether to bring back the destroyed card and discard
 * it. Choosing that queues an undo animation and then adds the card to the discard pile. Choosing
 * the other button changes nothing.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.kinematics.KinematicUndoDestruida;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Aprendiz extends MasterDef
{
	public Aprendiz()
	{
		super(4, 1, 5, false);
	}
	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "Aprendiz";
	}

	@Override
	public MasterDef duplicate()
	{
		return new Aprendiz(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Aprendiz(Aprendiz ai_Source)
	{
		super(ai_Source);
	}



	//=============================================================================================================================
	//	Callbacks
	//=============================================================================================================================
	@Override public void CB_abaratar(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		
		// Any other payment type leaves the cost untouched and shows no message.
		if((ai_Coste.getTipoPago()!=0))
			return;
		// The base class decides through procesable whether this master may act now; if it may
		// not, the cost stays as it is.
		if(!this.procesable())
			return;
		
		// Efecto
		int costeOriginal = ai_Coste.getCosteMonedas();
		// The cost read just before this call and the cost read after it are both passed to the
		// message, so the player sees the old and new amounts.
		ai_Coste.abarataMonedas(1);
		
		// Mensaje
		ctx.waitForMensaje(LANG.TXT().MASTER_APRENDIZ_ABARATA(costeOriginal, ai_Coste.getCosteMonedas()), getFaceTextureId(), null);
	}

	@Override public void CB_preCompra(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		
		if((ai_Coste.getTipoPago()!=0))
			return;
		
		// Solo con el vasallo pagado y de los tipos aceptados
		VassalDef card = ai_Coste.getVasalloPagado();
		// With no paid vassal there is nothing to recover, so no prompt is shown.
		if(card==null)
			return;
		// The card must match one of the type pairs {0,0} or {1,0}; any other vassal skips the
		// prompt.
		if(!card.cumpleFiltros_Tipo_BM(new int[][] {{0,0}, {1,0}}))
			return;
		
		// Promp
		ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
		// Each button's id is what isThis compares against the returned response.
		HUD_WindowParams.ButtonParam opcDescartar = new HUD_WindowParams.ButtonParam(null, "RECUPERA LA DESTRUIDA Y DESCARTALA", "DESCARTAR");
		HUD_WindowParams.ButtonParam opcDestruir  = new HUD_WindowParams.ButtonParam(null, "NADA", "DESTRUIR");
		opciones.add(opcDescartar);
		opciones.add(opcDestruir);
		// Blocks until the player picks a button, showing the vassal's face rather than this
		// master's.
		String resp = ctx.waitForOpcion(LANG.TXT().MASTER_APRENDIZ_DESCARTA(), card.getFaceTextureId(), opciones);
		
		// Efecto
		if(opcDescartar.isThis(resp))
		{
			// The animation is queued before the card is added to the discard pile.
			ctx.pushKinematic(new KinematicUndoDestruida(1, card.buildLogicCardBound_Front()));
			ai_Partida.getJugador().nuevaAlDescarte(card);
		}
	}
}
