/*
 * Lets the player bank discounts for later payments, kept in two counters, barros and minerales.
 * In the main phase, tapping spends three type-1 cubes from the owning feud and adds one to the
 * counter the player picks. On a type-2 or cathedral payment, CB_abaratar uses those counters to
 * cut the type-2 and type-3 cube costs and lowers the counters by the amounts used. It also keeps
 * the counters' earlier values so CB_undoCoste can put them back. Both counters drop to zero
 * whenever the card is placed or dismissed.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.UDS_TapeadoConta;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class CarpinteroObra extends MasterDef
{
	/**
	 * Banked discounts for cube type 2 (m_Barros) and cube type 3 (m_Minerales); each tap adds
	 * one, and CB_abaratar uses them up.
	 */
	private int m_Barros;
	private int m_Minerales;
	/**
	 * Counter values saved just before the last discount was applied; -1 means there is nothing to
	 * restore, and CB_undoCoste then leaves that counter alone.
	 */
	private int m_UndoBarros;
	private int m_UndoMinerales;
	
	public CarpinteroObra()
	{
		super(1,0,5,false);
		m_UndoMinerales = -1;
		m_UndoBarros = -1;
		m_Minerales = 0;
		m_Barros = 0;
	}
	@Override
	public String getSActorTypeId()
	{
		return "CarpinteroObra";
	}
	@Override
	public String getSImageClassName()
	{
		return EnumF.SImageClassNames.S_CARPINTERO_OBRA;
	}
	@Override
	public Object getUpdateDataForSlotable()
	{
		// Passes the tapped flag and both counters, in that order, so the card slot can show the
		// banked amounts.
		return new UDS_TapeadoConta(estaTapeado(), m_Barros, m_Minerales);
	}
	@Override
	public MasterDef duplicate()
	{
		return new CarpinteroObra(this);
	}
	public CarpinteroObra(CarpinteroObra ai_Source)
	{
		super(ai_Source);
		m_Barros = ai_Source.m_Barros;
		m_Minerales = ai_Source.m_Minerales;
		// The undo snapshot is copied as well, so a duplicate can still roll back a discount taken
		// before the copy was made.
		m_UndoBarros = ai_Source.m_UndoBarros;
		m_UndoMinerales = ai_Source.m_UndoMinerales;
	}
	///////////////////////////////////////////////////////////////////////////////////////
	
	public int getBarros()
	{
		return m_Barros;
	}
	public int getMinerales()
	{
		return m_Minerales;
	}
	
	@Override
	public void CB_alojar(Partida ai_Partida) throws FeudaliaException
	{
		m_Minerales = 0;
		m_Barros = 0;
	}
	@Override
	public void CB_despedir(Partida ai_Partida) throws FeudaliaException
	{
		m_Minerales = 0;
		m_Barros = 0;
	}

	@Override
	public boolean CB_AbaratarProcesable()
	{
		return true;
	}
	@Override
	public void CB_cambiaCoste(Partida ai_Partida,PagoCoste ai_Coste) throws FeudaliaException
	{
		// Drops the snapshot, so a later CB_undoCoste cannot restore counters saved for an earlier
		// payment.
		m_UndoMinerales = -1;
		m_UndoBarros = -1;
	}
	
	@Override
	public void CB_tap(Partida ai_Partida) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		if(!testEstarEnFasePrincipal(true))return;
		if(!procesable())return;
		
		FeudDef feudo = getOwner().getOwner();
		// Each banked unit costs three type-1 cubes from the feud holding this card's burgo; with
		// fewer, the card only shows a warning.
		if(feudo.getCuantaMateriaPrima(1)<3)
		{
			ctx.waitForMensaje(
					LANG.TXT().MASTER_CARPINTERO_OBRA_WARNING(),
					getFaceTextureId(),
					null);
			return;
		}
		
		ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
		opciones.add(EnumF.Material.BUTTON_BARRO);
		opciones.add(EnumF.Material.BUTTON_MINERAL);
		opciones.add(HUD_WindowParams.BTN_BACK);
		String resp = ctx.waitForOpcion(
				LANG.TXT().MASTER_CARPINTERO_OBRA_PROMPT(),
				getFaceTextureId(),
				opciones,
				"saw");
		
		// Picking back matches neither branch, so no cubes are taken and the card stays untapped.
		if(EnumF.Material.BUTTON_BARRO.isThis(resp))
		{
			m_Barros++;
			feudo.removeCubos(1, 3);
			tap();
			ai_Partida.pushKinematicRefreshStaticData();
		}
		else if(EnumF.Material.BUTTON_MINERAL.isThis(resp))
		{
			m_Minerales++;
			feudo.removeCubos(1, 3);
			tap();
			ai_Partida.pushKinematicRefreshStaticData();
		}
	}
	
	@Override
	public void CB_abaratar(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		// Only payment type 2 or a cathedral payment can be discounted; every other payment leaves
		// the counters untouched.
		if(! (ai_Coste.getTipoPago() == 2 || ai_Coste.esPagoCatedral()))return;
		
		int barrosOriginal = ai_Coste.getCosteCubo(2);
		int barrosAbarata = ai_Coste.cuantosCubosAbaratara(2, m_Barros);
		
		int mineralOriginal = ai_Coste.getCosteCubo(3);
		int mineralesAbarata = ai_Coste.cuantosCubosAbaratara(3, m_Minerales);
		
		// Skips the confirmation window when neither counter would reduce anything.
		if(barrosAbarata==0&&mineralesAbarata==0)return;

		if(ctx.waitForResumeCancel(
				LANG.TXT().MASTER_CARPINTERO_OBRA_ABARATA(barrosOriginal,barrosAbarata,mineralOriginal,mineralesAbarata),
				getFaceTextureId(),
				null))
		{
			ai_Coste.abarataCubo(2,barrosAbarata);
			ai_Coste.abarataCubo(3,mineralesAbarata);
			// The snapshot is taken before the subtraction. For example, with m_Barros 2 and
			// barrosAbarata 2, m_UndoBarros becomes 2 and m_Barros becomes 0, and an undo sets it
			// back to 2.
			m_UndoBarros = m_Barros;
			m_UndoMinerales = m_Minerales;
			m_Barros = m_Barros - barrosAbarata;
			m_Minerales = m_Minerales - mineralesAbarata;
			
			ai_Coste.notifyUndoMaster(this);
			ai_Partida.pushKinematicRefreshStaticData();
		}
	}
	@Override
	public void CB_undoCoste(Partida ai_Partida,PagoCoste ai_Coste) throws FeudaliaException
	{
		// Each counter is restored separately, and only when its own snapshot exists.
		if(m_UndoBarros != -1)m_Barros = m_UndoBarros;
		if(m_UndoMinerales != -1)m_Minerales = m_UndoMinerales;
	}

}
