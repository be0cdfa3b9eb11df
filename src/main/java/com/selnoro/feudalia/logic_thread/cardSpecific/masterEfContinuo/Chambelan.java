/*
 * While housed, this master gives the player one white cube and sets the Chanbelan flag on the
 * player zone. On dismissal it takes the cube back and clears the flag. Each change is preceded by
 * a blocking message and followed by a static data refresh. The two callbacks mirror each other,
 * so housing and then dismissing leaves the cube count and the flag as they were.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Chambelan extends MasterDef
{
	public Chambelan()
	{
		super(4, 1, 5, false);
	}


	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "Chambelan";
	}

	@Override
	public MasterDef duplicate()
	{
		return new Chambelan(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Chambelan(Chambelan ai_Source)
	{
		super(ai_Source);
	}

	
	//=============================================================================================================================
	//	Callbacks
	//=============================================================================================================================
	@Override public void CB_alojar(Partida ai_Partida) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		
		// The message returns before the cube is added, so the gain is announced first.
		ctx.waitForMensaje(LANG.TXT().MASTER_GANA_CUBOS_BLANCOS(1), this.getFaceTextureId(), null);
		ai_Partida.getJugador().addCuboBlanco();
		ai_Partida.getJugador().setChanbelan2AccFlag(true);
		// Queued last, so the refresh sees both the new cube and the flag.
		ai_Partida.pushKinematicRefreshStaticData();
	}

	@Override public void CB_despedir(Partida ai_Partida) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		
		ctx.waitForMensaje(LANG.TXT().MASTER_PIERDE_CUBOS_BLANCOS(1), this.getFaceTextureId(), null);
		// Removes exactly the single cube that CB_alojar added.
		ai_Partida.getJugador().removeCuboBlanco();
		ai_Partida.getJugador().setChanbelan2AccFlag(false);
		// Without this refresh, the static data would still show the cube and the flag.
		ai_Partida.pushKinematicRefreshStaticData();
	}
}
