/*
 * Lets the player answer a Recaudador by drawing one card and placing the Recaudador in the burgo
 * of this master's owner. procesaRecaudador returns false when that happens and true otherwise.
 * The public switch m_SwBufonEjecutable ties the methods together: CB_alojar arms it.
 * notificaNuevoMazoRobo disarms it after sending the owner's burgo vassals back to the hand. Then
 * the next procesaRecaudador call only rearms it and returns true without prompting.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.Recaudador;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Bufon extends MasterDef
{
	public Bufon()
	{
		super(4, 1, 5, false);
	}
	

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "Bufon";
	}

	@Override
	public MasterDef duplicate()
	{
		return new Bufon(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Bufon(Bufon ai_Source)
	{
		super(ai_Source);
		// Copied so that a duplicate keeps whether its next procesaRecaudador call will prompt.
		this.m_SwBufonEjecutable	= ai_Source.m_SwBufonEjecutable;
	}


	//=============================================================================================================================
	//	
	//=============================================================================================================================
	public	boolean	m_SwBufonEjecutable;
	
	
	
	//=============================================================================================================================
	//	Callbacks
	//=============================================================================================================================
	@Override public void CB_alojar(Partida ai_Partida) throws FeudaliaException
	{
		// Housing arms the switch, so the first Recaudador afterwards gets the prompt.
		m_SwBufonEjecutable = true;
	}
	
	public	boolean	procesaRecaudador(Partida ai_Partida, Recaudador ai_Recaudador) throws FeudaliaException
	{
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		ZonaJugador jug = ai_Partida.getJugador();
		
		// Si no es ejecutable esta vez, solo se rearma para la siguiente.
		if(!this.m_SwBufonEjecutable)
		{
			this.m_SwBufonEjecutable = true;
			// Same result as declining the prompt, but the switch is now rearmed for the following
			// call.
			return true;
		}
		
		// Si quedan cartas en el robo, promptea si robar una y poner el Recaudador en el burgo.
		if(jug.getQuedanEnElRobo()>0)
			if(ctx.waitForResumeCancel(LANG.TXT().MASTER_BUFON_PROMPT(), getFaceTextureId(), null))
				{
					// Generamos la nueva carta
					ctx.pushKinematicPlaySound("panderetaL");
					// The sound is queued before the draw, and the Recaudador is placed in the
					// burgo only after the card is drawn.
					jug.KC_robaCartas(1);
					
					// Y ponemos el Recaudador en el burgo
					jug.KC_vasalloDeLaManoAlBurgo(ai_Recaudador, getOwner());
					
					// False is returned only when the player accepted and the Recaudador went to
					// the burgo.
					return false;
				}
		
		// Reached with an empty draw pile or when the player declines; neither case changes the
		// switch.
		return true;
	}
	
	public	void	notificaNuevoMazoRobo(Partida ai_Partida) throws FeudaliaException
	{
		ZonaJugador jug = ai_Partida.getJugador();
		
		Recaudador rec = getOwner().getRecaudador();
		// Without a Recaudador on the owner, nothing moves and the switch keeps its current state.
		if(rec!=null)
		{
			ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_BUFON_LIBERA(), getFaceTextureId(), null);
			// Every vassal in the owner's burgo goes back to the hand, not only the Recaudador.
			jug.KC_vasallosDelBurgoALaMano(getOwner());

			// La siguiente llamada a procesaRecaudador no promptea.
			this.m_SwBufonEjecutable = false;
		}
	}
}
