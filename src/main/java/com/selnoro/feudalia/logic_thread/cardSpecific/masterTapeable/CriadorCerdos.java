/*
 * Runs a counter that grows by spending grain cubes and can be cashed in for money. In the main
 * phase, fattening spends type-0 cubes from the owning feud and raises m_ContaDinero by one.
 * Sacrificing pays m_ContaDinero coins to the feud's owner and resets the counter. The counter is
 * reset whenever the card is placed or dismissed.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.UDS_TapeadoConta;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class CriadorCerdos extends MasterDef
{
	/**
	 * Grows only while it is below 3, so starting from 0 it stays between 0 and 3; it is both the
	 * next index into m_CosteCebar and the payout.
	 */
	private int m_ContaDinero;
	/**
	 * Fattening costs by counter value: 2 type-0 cubes to go from 0 to 1, then 3 to reach 2, then
	 * 3 to reach 3. The array is static, so every instance shares it.
	 */
	private static int[] m_CosteCebar = {2,3,3};

	public CriadorCerdos()
	{
		super(0,0,5,false);
	}
	@Override
	public MasterDef duplicate()
	{
		return new CriadorCerdos(this);
	}
	public CriadorCerdos(CriadorCerdos ai_Source)
	{
		super(ai_Source);
		m_ContaDinero = ai_Source.m_ContaDinero;
	}
	@Override
	public String getSActorTypeId()
	{
		return "CriadorCerdos";
	}
	@Override
	public String getSImageClassName()
	{
		return EnumF.SImageClassNames.S_CRIADOR_CERDOS;
	}
	@Override
	public Object getUpdateDataForSlotable()
	{
		return new UDS_TapeadoConta(estaTapeado(), m_ContaDinero);
	}
	///////////////////////////////////////////////////////////////////////////////////////
	
	@Override
	public void CB_alojar(Partida ai_Partida) throws FeudaliaException
	{
		m_ContaDinero = 0;
	}
	@Override
	public void CB_despedir(Partida ai_Partida) throws FeudaliaException
	{
		m_ContaDinero = 0;
	}
	
	public int getContaDinero()
	{
		return m_ContaDinero;
	}

	@Override
	public void CB_tap(Partida ai_Partida) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		if(!testEstarEnFasePrincipal(true))return;
		if(!procesable())return;
		
		FeudDef feudo = getOwner().getOwner();
		ZonaJugador jug = feudo.getOwner();
		int grano = feudo.getCuantaMateriaPrima(0);
		// At 3 the pig can no longer be fattened
		int costeCebar = m_ContaDinero==3 ? -1 : m_CosteCebar[m_ContaDinero];

		ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
		HUD_WindowParams.ButtonParam btnCebar = new HUD_WindowParams.ButtonParam(
				null,
				LANG.TXT().MASTER_CRIADOR_CERDOS_CEBAR(costeCebar),
				"CEBAR",
				"cerdoComiendo");
		HUD_WindowParams.ButtonParam btnSacrificar = new HUD_WindowParams.ButtonParam(
				null,
				LANG.TXT().MASTER_CRIADOR_CERDOS_SACRIFICAR(m_ContaDinero),
				"SACRI",
				"cerdoSacrificio");
		
		// Fattening is offered only when it is still possible and the feud has enough grain, for
		// example counter 1 needs 3 grain, so with 2 grain it is hidden.
		if(costeCebar!=-1&&grano>=costeCebar)opciones.add(btnCebar);
		// Sacrifice is hidden at 0, since it would pay nothing.
		if(m_ContaDinero>0)opciones.add(btnSacrificar);
		opciones.add(HUD_WindowParams.BTN_BACK);
		// Only the back button is left, so the player can do nothing; the card shows a warning and
		// stays untapped.
		if(opciones.size()==1)
		{
			ctx.waitForMensaje(
					LANG.TXT().MASTER_CRIADOR_CERDOS_WARNING(),
					getFaceTextureId(),
					null);
			return;
		}
		
		String resp = ctx.waitForOpcion(
				LANG.TXT().MASTER_QUE_QUIERES_HACER(),
				getFaceTextureId(),
				opciones);
		if(btnCebar.isThis(resp))
		{
			feudo.removeCubos(0, costeCebar);
			m_ContaDinero++;
			tap();
			ctx.getPartida().pushKinematicRefreshStaticData();
		}
		else if(btnSacrificar.isThis(resp))
		{
			// For example, a counter of 3 pays 3 coins and restarts at 0, so the next fattening
			// costs 2 grain again.
			jug.sumaDinero(m_ContaDinero);
			m_ContaDinero = 0;
			tap();
			ctx.getPartida().pushKinematicRefreshStaticData();
		}
	}
		
}
