/*
 * Keeps the Pocero flag on the player zone set while this master is housed and clears it when the
 * master is dismissed. Neither change shows a message or queues a refresh. The class holds no
 * state of its own, so copies carry only what MasterDef copies.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class Pocero  extends MasterDef
{
	public Pocero()
	{
		// The first value is 3 here, unlike the 4, 1 or 0 passed by the other masters in this
		// package.
		super(3, 1, 5, false);
	}

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "Pocero";
	}

	@Override
	public MasterDef duplicate()
	{
		return new Pocero(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Pocero(Pocero ai_Source)
	{
		super(ai_Source);
	}


	//=============================================================================================================================
	//	Callbacks
	//=============================================================================================================================
	@Override public void CB_alojar(Partida ai_Partida) throws FeudaliaException
	{
		// CB_despedir must clear this, otherwise the flag would outlive the card.
		ai_Partida.getJugador().setPocero_Flag(true);
	}
	@Override public void CB_despedir(Partida ai_Partida) throws FeudaliaException
	{
		// Mirrors CB_alojar, so housing and then dismissing leaves the flag false.
		ai_Partida.getJugador().setPocero_Flag(false);
	}
}
