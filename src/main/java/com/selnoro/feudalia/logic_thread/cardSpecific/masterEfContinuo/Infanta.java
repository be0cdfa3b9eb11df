/*
 * Gives the player one white cube when this master is housed and takes one back when it is
 * dismissed. Each change comes only after a blocking message announcing it. No flag or refresh is
 * involved, unlike Chambelan.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Infanta extends MasterDef
{
	public Infanta()
	{
		// Shares the third value 4 with Condesa, where most masters in this package pass 5.
		super(4, 1, 4, false);
	}

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "Infanta";
	}

	@Override
	public MasterDef duplicate()
	{
		return new Infanta(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Infanta(Infanta ai_Source)
	{
		super(ai_Source);
	}



	//=============================================================================================================================
	//	Callbacks
	//=============================================================================================================================
	@Override public void CB_alojar(Partida ai_Partida) throws FeudaliaException
	{
		ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_GANA_CUBOS_BLANCOS(1), this.getFaceTextureId(), null);
		// The cube is added only after the gain message returns.
		ai_Partida.getJugador().addCuboBlanco();
	}

	@Override public void CB_despedir(Partida ai_Partida) throws FeudaliaException
	{
		// The message states one cube, matching the single removal that follows.
		ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_PIERDE_CUBOS_BLANCOS(1), this.getFaceTextureId(), null);
		// Removes the one cube added on housing, so housing and then dismissing leaves the count
		// unchanged.
		ai_Partida.getJugador().removeCuboBlanco();
	}
}
