/*
 * Each time a vassal is put in the field, before that vassal's activation, this master checks it
 * against a type filter. When the vassal matches, it adds cubes to this master's owner's owner.
 * There is no message, no prompt and no procesable check. Every qualifying vassal triggers the
 * addition again, and nothing is ever removed.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class GranLenador extends MasterDef
{
	public GranLenador()
	{
		// The first value is 1 here, unlike the 4 or 0 passed by other masters in this package.
		super(1, 1, 5, false);
	}

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "GranLenador";
	}

	@Override
	public MasterDef duplicate()
	{
		return new GranLenador(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	GranLenador(GranLenador ai_Source)
	{
		super(ai_Source);
	}


	//=============================================================================================================================
	//	Callbacks
	//=============================================================================================================================
	@Override public void CB_ponEnCampoAntesActivacion(Partida ai_Partida, VassalDef ai_CartaQueSePone) throws FeudaliaException
	{
		// Only vassals matching the type pair (0, 2) count; any other card leaves the cubes as
		// they are.
		if(!ai_CartaQueSePone.cumpleFiltros_Tipo_BM(0, 2))
			return;
		// Both arguments are fixed, so each qualifying vassal adds the same amount. Two such
		// vassals call addCubos(1,1) twice.
		this.getOwner().getOwner().addCubos(1,1);
	}
}
