/*
 * Keeps the player's white cubes in step with this master's current bonus, which is one cube or
 * two depending on the other masters present. getCubosBlancos works out the bonus. The private
 * field m_LastCubosBlancos starts at 0 and remembers the last amount. The copy constructor does
 * not copy that field, so a duplicate also starts at 0. CB_maestrosCambian passes the old and new
 * amounts to actualizaCubosBlancos and shows a message only when that call returns true.
 * CB_despedir removes whatever the bonus is at that moment.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;

public class Bailarin extends MasterDef
{
	public Bailarin()
	{
		super(4, 1, 5, false);
	}

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "Bailarin";
	}

	@Override
	public MasterDef duplicate()
	{
		return new Bailarin(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Bailarin(Bailarin ai_Source)
	{
		super(ai_Source);
	}


	//=============================================================================================================================
	//	
	//=============================================================================================================================
	private	int	m_LastCubosBlancos	= 0;
	
	
	
	//=============================================================================================================================
	//	Callbacks
	//=============================================================================================================================
	@Override public void CB_maestrosCambian(Partida ai_Partida) throws FeudaliaException
	{
		// The old value is read before it is overwritten. For example, when a matching master
		// arrives, the amount goes from 1 to 2 and actualizaCubosBlancos gets (1, 2).
		int oldValue = this.m_LastCubosBlancos;
		this.m_LastCubosBlancos = this.getCubosBlancos();
		// When this call returns false, the new amount is still stored, but no message is shown.
		if(ai_Partida.getJugador().actualizaCubosBlancos(oldValue, m_LastCubosBlancos))
		{
			ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_GANA_CUBOS_BLANCOS(m_LastCubosBlancos), this.getFaceTextureId(), null);
		}
	}
	
	@Override public void CB_despedir(Partida ai_Partida) throws FeudaliaException
	{
		// The amount is recomputed here instead of being read from m_LastCubosBlancos, so what is
		// removed follows the masters present at dismissal.
		int cubos = getCubosBlancos();
		ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_PIERDE_CUBOS_BLANCOS(cubos), this.getFaceTextureId(), null);
		// The message is shown first, and the cubes are removed only after it returns.
		ai_Partida.getJugador().removeCuboBlanco(cubos);
	}

	
	//=============================================================================================================================
	//	Helpers
	//=============================================================================================================================
	private	int getCubosBlancos()
	{
		// Looks at the masters from getMaestros(7) on this master's owner's owner. The scan stops
		// at the first master of vassal type 4 or 1.
		ArrayList<MasterDef> maestros = this.getOwner().getOwner().getMaestros(7);
		for(MasterDef master : maestros)
			if((master.getTipoVasallo()==4) || (master.getTipoVasallo()==1))
				return 2;
		// No matching master, or an empty list, gives one cube.
		return 1;
	}
}
