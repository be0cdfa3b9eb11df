/*
 * Sells cubes for money during the final phase. In a loop, the player picks one cube from any of
 * their feuds, limited by the building-material filter. That cube is removed and paid for: one
 * coin for type 1 or 2, two coins for type 3. The loop ends only when the player cancels. The card
 * is tapped once at the end.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaMaterial;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class CompradorMaterial extends MasterDef
{
	public CompradorMaterial()
	{
		super(4,0,5,false);
	}
	@Override
	public String getSActorTypeId()
	{
		return "CompradorMaterial";
	}
	@Override
	public MasterDef duplicate()
	{
		return new CompradorMaterial(this);
	}
	public CompradorMaterial(CompradorMaterial ai_Source)
	{
		super(ai_Source);
	}
	///////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void CB_tap(Partida ai_Partida) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		ZonaJugador jug = ai_Partida.getJugador();

		if(!testEstarEnFaseFinal(true))return;
		if(!procesable())return;
		
		boolean[] materiales = EnumF.Material.SELECCION_MATERIAL_OBRA;
		// Sells one cube per pass until the player cancels
		while(true)
		{
			RequestSeleccionaMaterial req = new RequestSeleccionaMaterial(
					ctx,
					1,
					LANG.TXT().MASTER_COMPRADOR_MATERIAL_PROMPT(),
					jug.getFeudosAsVector(),
					materiales);
			if(req.isCanceled())break;
			
			int tipoCubo = req.getTipoCuboSeleccionado();
			FeudDef feudo = req.getFeudoDelCubo();
			
			feudo.removeCubos(tipoCubo, 1);
			// A cube type outside 1 to 3 is still removed but pays nothing.
			switch(tipoCubo)
			{
			case 1:
			case 2:
				jug.sumaDinero(1);
				break;
			case 3:
				jug.sumaDinero(2);
				break;				
			}
			ai_Partida.pushKinematicRefreshStaticData();
		}
		
		// The card is tapped even when the player cancels straight away and sells nothing.
		tap();
	}
}
