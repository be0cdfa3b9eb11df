/*
 * Converts cubes in the main phase. The card needs at least one type-2 cube on its own feud and a
 * one-coin activation payment. It then removes that cube and lets the player choose one of their
 * feuds to receive a type-3 cube. The money check comes before the cube is removed, so a failed
 * payment costs nothing. The card is tapped only after the new cube has been placed.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaFeudo;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class CocedorLadrillos extends MasterDef
{
	public CocedorLadrillos()
	{
		super(2,0,5,false);
	}
	@Override
	public String getSActorTypeId()
	{
		return "CocedorLadrillos";
	}
	@Override
	public MasterDef duplicate()
	{
		return new CocedorLadrillos(this);
	}
	public CocedorLadrillos(CocedorLadrillos ai_Source)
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
		
		FeudDef feudo = getOwner().getOwner();
		if(feudo.getCuantaMateriaPrima(2)<1)
		{
			ctx.waitForMensaje(
					LANG.TXT().MASTER_COCEDOR_LADRILLOS_WARNING(),
					getFaceTextureId(),
					null);
			return;
		}
		
		// If the coin cannot be paid, the method returns before any cube moves and the card stays
		// untapped.
		if(!jug.testeaYPagaCosteDineroActivacion(1, getFaceTextureId()))return;
		
		feudo.removeCubos(2, 1);
		
		RequestSeleccionaFeudo input = new RequestSeleccionaFeudo(
				ctx,
				0,
				LANG.TXT().MASTER_COCEDOR_LADRILLOS_PROMPT(),
				jug.getFeudosAsVector());
		
		// From here on, feudo refers to the feud the player chose, not the one that gave up the
		// type-2 cube, and that chosen feud may be the same one.
		feudo = input.getFeudo();
		feudo.addCubos(3,1);
		
		tap();
		ai_Partida.pushKinematicRefreshStaticData();
	}

}
