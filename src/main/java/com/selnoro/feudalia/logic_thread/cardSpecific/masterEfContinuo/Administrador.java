/*
 * Sets a flag on the current player's zone while this master is housed and clears it again when
 * the master is dismissed, so the flag lasts exactly as long as the card stays. The class keeps no
 * state of its own, so its copies need nothing beyond what MasterDef copies.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class Administrador extends MasterDef
{
	public Administrador()
	{
		// Fixed base values passed to MasterDef; Aprendiz, Bailarin and several other masters in
		// this package pass the same four.
		super(4, 1, 5, false);
	}

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "Administrador";
	}

	@Override
	public MasterDef duplicate()
	{
		// Copies go through the copy constructor, which only calls MasterDef's copy constructor.
		return new Administrador(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Administrador(Administrador ai_Source)
	{
		super(ai_Source);
	}




	//=============================================================================================================================
	//	Callbacks
	//=============================================================================================================================
	@Override public void CB_alojar(Partida ai_Partida) throws FeudaliaException
	{
		// CB_despedir must undo this, otherwise the flag would stay on after the card leaves.
		ai_Partida.getJugador().setAdministrador_Min_1_Flag(true);
	}
	@Override public void CB_despedir(Partida ai_Partida) throws FeudaliaException
	{
		// Mirrors CB_alojar, so housing and then dismissing leaves the flag false.
		ai_Partida.getJugador().setAdministrador_Min_1_Flag(false);
	}
}
