/*
 * Waits for the player to pick a card from a supply deck. Supply decks are enabled, and then the
 * post-it is shown and the request waits. A touch on a deck's cost area takes that deck's sample
 * card; the post-it is removed afterwards.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.MazoSumVasallos;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;

/**
 * Espera a seleccionar una carta de suministro.
 */
public class RequestCartaDeSuministro extends Request {

	private VassalDef m_Card;
	
	public RequestCartaDeSuministro(FeudaliaLogicCtx ai_Ctx, int ai_PostitButtons, String ai_PostItMensaje) {
        super(ai_Ctx, ai_PostitButtons!=0, true);
        
        enableCompraMazoSuministro();
		m_Ctx.pushKinematic(new KinematicPrepareRequest(6, 
				                                        ai_PostitButtons, ai_PostItMensaje));
        waitForRequest();
        m_Ctx.pushKinematic(KinematicSimpleCommands.REMOVE_POSTIT_Kinematic());
	}
	
	public VassalDef getCartaSeleccionada() {
		return m_Card;
	}
	
	@Override
	public boolean extractLogicData() {
		// A touch on the "Coste" area of a supply deck is accepted only if the deck is not empty;
		// its sample card becomes the answer. An empty deck returns false and leaves m_Card
		// unchanged.
		if (m_LogicEvent.isOnTouchArea("suministro", "Coste")) {
		   MazoSumVasallos mazo = (MazoSumVasallos)m_LogicEvent.getLogicBoundObject();
		   if (!mazo.estaVacia()) {
			  m_Card = mazo.getMuestra();
		      return true;
		   } else {
			   return false;
		   }
		} else {
			return false;
		}
	}

}
