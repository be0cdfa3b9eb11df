/*
 * Gives the player one white cube when this master is housed and takes one back when it is
 * dismissed. Each change comes after a blocking message that names the single cube. No flag is set
 * and no refresh is queued, unlike Chambelan.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Condesa extends MasterDef
{
	public Condesa()
	{
		// The third value is 4 here, as in Infanta, while most masters in this package pass 5.
		super(4, 1, 4, false);
	}

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "Condesa";
	}

	@Override
	public MasterDef duplicate()
	{
		return new Condesa(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Condesa(Condesa ai_Source)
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
		// The loss message also states one cube, matching the single removal below.
		ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_PIERDE_CUBOS_BLANCOS(1), this.getFaceTextureId(), null);
		// Undoes the addCuboBlanco from CB_alojar, so housing and then dismissing nets zero cubes.
		ai_Partida.getJugador().removeCuboBlanco();
	}
}
