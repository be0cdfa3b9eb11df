/*
 * When the card is tapped automatically, it shows a message, gives the current player one coin,
 * taps, and refreshes the static display.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Escultor extends MasterDef
{
	public Escultor()
	{
		super(3,0,5,false);
	}
	@Override
	public String getSActorTypeId()
	{
		return "Escultor";
	}
	@Override
	public MasterDef duplicate()
	{
		return new Escultor(this);
	}
	public Escultor(Escultor ai_Source)
	{
		super(ai_Source);
	}
	///////////////////////////////////////////////////////////////////////////////////////
	
	@Override
	public void CB_tapAutomatico(Partida ai_Partida) throws FeudaliaException
	{
		ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_MAS_X_MONEDAS(1),getFaceTextureId(),null);
		ai_Partida.getJugador().sumaDinero(1);
		tap();
		ai_Partida.pushKinematicRefreshStaticData();
	}

}
