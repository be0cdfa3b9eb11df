/*
 * Defines the level-2 Cardenal master card. Its tap action works only in cathedral phase 2. It
 * offers to buy whichever of dean or canon the cathedral still has, pays through PagoCoste, and
 * then reports how many deans and canons remain.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.master2;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Cardenal extends MasterDef
{
	public Cardenal()
	{
		super(4, //Tipo Vasallo
				0,//Ingresos
				1,//Fama 
				true);//isTapable 
	}
	public int getNivel(){ return 2; }
	public String getSActorTypeId() { return "Cardenal"; }
	//-------------------------------------------------------------------- 
	public MasterDef duplicate(){ return new Cardenal(this); }
	public Cardenal(Cardenal ai_Source) { super(ai_Source); }
	//--------------------------------------------------------------------
	@Override
	public void CB_tap(Partida ai_Partida) throws FeudaliaException 
	{
		// Outside phase 2 the card shows an error and does nothing.
		if(ai_Partida.getCatedral().getFase()!=2)
		{
			ai_Partida.getCtx().waitForMensajeError(LANG.TXT().MASTER_SOLO_USABLE_EN_FASE_FINAL());
			return;
		}
		ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
		HUD_WindowParams.ButtonParam btnDean = new HUD_WindowParams.ButtonParam(null, "Deán", "DEAN");
		HUD_WindowParams.ButtonParam btnCanonigo = new HUD_WindowParams.ButtonParam(null, "Canónigo", "CANONIGO");
		String resp = null;
		// resp is preset to the last option added, so when only one of the two is available the
		// player is not asked.
		if(ai_Partida.getCatedral().getDeanes()>0) { opciones.add(btnDean); resp = btnDean.getTriggerId(); }
		if(ai_Partida.getCatedral().getCanonigos()>0) { opciones.add(btnCanonigo); resp = btnCanonigo.getTriggerId(); }
		opciones.add(HUD_WindowParams.BTN_BACK);
		// BTN_BACK is always added, so a size of 1 means neither deans nor canons remain. The
		// method then calls pagaCanonigo directly.
		if(opciones.size()==1)//Solo atrás
		{
			PagoCoste.pagaCanonigo(ai_Partida.getJugador()); //Tal vez asegurarse que haya / deba pagar algo, obviamente.
			return;
		}
		else if(opciones.size()>2)//Para que no espere si solo hay una opción.
			resp = ai_Partida.getCtx().waitForOpcion("¿Qué quieres comprar?", 
					getFaceTextureId(), opciones);
		// When the player picks back, resp matches neither button and the method returns without
		// paying.
		boolean swDone = false;
		if(btnDean.isThis(resp))
			swDone = PagoCoste.pagaDean(ai_Partida.getJugador());
		else if(btnCanonigo.isThis(resp))
			swDone = PagoCoste.pagaCanonigo(ai_Partida.getJugador());
		else return;
		// The remaining counts are shown only when the payment reports success.
		if(swDone)
			ai_Partida.getCtx().waitForMensaje("Quedan "+
					ai_Partida.getCatedral().getDeanes()+" deanes y "+
					ai_Partida.getCatedral().getCanonigos()+" canónigos.", 
					"CatedralCardenal", null);
	}
} //Clase
