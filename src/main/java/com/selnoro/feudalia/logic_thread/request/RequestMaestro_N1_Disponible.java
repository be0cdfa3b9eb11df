/*
 * Waits for the player to pick a level-1 master not yet hired. Level-1 masters are enabled, and
 * then the post-it is shown and the request waits. Touches on slots starting with
 * "maestros.disponibles" supply the master, and the post-it is removed afterwards.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;

/**
 * Espera a seleccionar un maestro de nivel 1 aun sin contratar
 */
public class RequestMaestro_N1_Disponible extends Request {

	/**
	 * Stays null unless a touch on an available master is accepted, e.g. when the request is
	 * canceled.
	 */
	private MasterDef m_Card = null;
	
	
	public RequestMaestro_N1_Disponible(FeudaliaLogicCtx ai_Ctx, int ai_PostitButtons, String ai_PostItMensaje,
			                            boolean ai_SwAreaCostes, boolean ai_SwAreaAccion) {
        super(ai_Ctx, ai_PostitButtons!=0, true);
        
        enableCompraMaestrosN_1();
		m_Ctx.pushKinematic(new KinematicPrepareRequest(3, 
				                                        ai_PostitButtons, ai_PostItMensaje));
        waitForRequest();
        m_Ctx.pushKinematic(KinematicSimpleCommands.REMOVE_POSTIT_Kinematic());
	}
	
	public MasterDef getCartaSeleccionada() {
		return m_Card;
	}
	
	private void respondeCarta(MasterDef ai_Card) {
		m_Card = ai_Card;
	}
	
	@Override
	public boolean extractLogicData() {
		// Any other touch returns false and keeps the previous m_Card.
		if (m_LogicEvent.isOnTouchArea() && m_LogicEvent.getSlotLocator().startsWith("maestros.disponibles")) {
		   respondeCarta((MasterDef)m_LogicEvent.getLogicBoundObject());
		   return true;
		} else {
			return false;
		}
	}

}
