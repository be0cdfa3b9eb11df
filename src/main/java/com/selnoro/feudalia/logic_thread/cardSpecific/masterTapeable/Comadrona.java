/*
 * Offers a free extra copy while the player is buying a vassal. Tapping the card by hand only
 * shows a message; the real effect runs in CB_preCompra. When the card is untapped and the payment
 * is type 0 with no vassal paid yet, it can act. If the supply pile for that vassal's class holds
 * more than one card, the player may take a copy from that pile into their discard pile, which
 * taps the card.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.MazoSumVasallos;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Comadrona extends MasterDef
{
	public Comadrona()
	{
		super(4,0,5,false);
	}
	@Override
	public String getSActorTypeId()
	{
		return "Comadrona";
	}
	@Override
	public MasterDef duplicate()
	{
		return new Comadrona(this);
	}
	public Comadrona(Comadrona ai_Source)
	{
		super(ai_Source);
	}
	///////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void CB_tap(Partida ai_Partida) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		ctx.waitForMensaje(LANG.TXT().MASTER_COMADRONA_WARNING(),getFaceTextureId(),null);
	}
	@Override
	public void CB_preCompra(Partida ai_Partida,PagoCoste ai_Coste) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		ZonaJugador jug = ai_Partida.getJugador();
		
		// A card that is already tapped offers nothing, so the effect fires at most once per
		// untap.
		if(!puedeTapear())return;
		
		if(ai_Coste.getTipoPago()!=0)return;
		if(ai_Coste.getVasalloPagado()!=null)return;
		VassalDef card = ai_Coste.getVasalloAComprar();
		
		MazoSumVasallos sum = ai_Partida.getSuministro().getMazo(card.getClass());
		// Stops when the pile holds one card or none, so the copy that is being bought is never
		// the one taken for free.
		if(sum.getCuantasQuedan()<=1)return;
		
		ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
		opciones.add(new HUD_WindowParams.ButtonParam(null,LANG.TXT().MASTER_COMADRONA_OPCIONES()[0],"GRATIS"));
		opciones.add(HUD_WindowParams.BTN_BACK);
		
		String resp = ctx.waitForOpcion(
				LANG.TXT().MASTER_COMADRONA_PROMPT(),
				getFaceTextureId(),
				opciones,"baby");
		// Only the back button is checked, so any other answer, including the "GRATIS" button,
		// moves the card into the discard pile.
		if(HUD_WindowParams.BTN_BACK.isThis(resp))return;
		
		jug.K_extraeDelSuministroAlDescarte(card);
		tap();
	}
}
