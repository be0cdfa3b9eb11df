/*
 * Keeps the Instructor flag on the player zone tied to the feudo type of this master's owner's
 * owner. The flag is enabled with that type on housing and enabled again after every move, so it
 * follows the current feudo. Dismissal disables it. The type is read fresh in each callback, never
 * stored here.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class Instructor extends MasterDef
{
	public Instructor()
	{
		super(4, 1, 5, false);
	}

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "Instructor";
	}

	@Override
	public MasterDef duplicate()
	{
		return new Instructor(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Instructor(Instructor ai_Source)
	{
		super(ai_Source);
	}


	//=============================================================================================================================
	//	Callbacks
	//=============================================================================================================================
	@Override public void CB_alojar(Partida ai_Partida) throws FeudaliaException
	{
		// Takes the type of the feudo that holds this master at the moment of housing.
		ai_Partida.getJugador().enableInstructor_Flag(this.getOwner().getOwner().getTipoFeudo());
	}
	@Override public void CB_mover(Partida ai_Partida) throws FeudaliaException
	{
		// Re-enabling after a move replaces the type given on housing with the new feudo's type.
		ai_Partida.getJugador().enableInstructor_Flag(this.getOwner().getOwner().getTipoFeudo());
	}
	@Override public void CB_despedir(Partida ai_Partida) throws FeudaliaException
	{
		// No type is needed to turn the flag off.
		ai_Partida.getJugador().disableInstructor_Flag();
	}
}
