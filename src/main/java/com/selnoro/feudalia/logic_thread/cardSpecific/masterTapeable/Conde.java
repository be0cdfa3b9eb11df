/*
 * Moves vassals between the player's hand and this card's burgo during the main phase. If the
 * burgo already holds vassals, they all go back to the hand and the card taps. Otherwise the
 * player may choose one vassal from hand that matches the listed type filters, and it is placed in
 * the burgo with a sound. Canceling that choice leaves the card untapped.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.Burgo;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestCartaDeMano;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;

public class Conde extends MasterDef
{
	public Conde()
	{
		super(4,0,4,true);
	}
	@Override
	public String getSActorTypeId()
	{
		return "Conde";
	}
	@Override
	public MasterDef duplicate()
	{
		return new Conde(this);
	}
	public Conde(Conde ai_Source)
	{
		super(ai_Source);
	}
	///////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void CB_tap(Partida ai_Partida) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		ZonaJugador jug = ai_Partida.getJugador();
		if(!testEstarEnFasePrincipal(true))return;
		if(!procesable())return;
		
		Burgo burgo = getOwner();
		ArrayList<VassalDef> v = burgo.getVasallos();
		// Any vassal in the burgo decides the branch, so the player cannot add a vassal while one
		// is there.
		if(v.size()>0)
		{
			jug.KC_vasallosDelBurgoALaMano(burgo);
			tap();
		}
		else
		{
			ArrayList<VassalDef> selecc = new ArrayList<VassalDef>();
			// The hand is filtered into selecc by the three filter pairs below, and only those
			// cards are offered.
			VassalDef.seleccCumpleFiltros_Tipo_BM(
					jug.getMano(),
					selecc,
					new int[][]{
						{0, 0},
						{1, 0},
						{3, 0}});
			
			RequestCartaDeMano req = new RequestCartaDeMano(ctx,
					4,
					LANG.TXT().MASTER_CONDE_PROMPT(),
					selecc,
					0);
			if(req.isCanceled())return;
			
			VassalDef card = req.getCartaSeleccionada();
			ctx.pushKinematicPlaySound("kiss");
			jug.KC_vasalloDeLaManoAlBurgo(card, burgo);
			tap();
		}
	}
}
