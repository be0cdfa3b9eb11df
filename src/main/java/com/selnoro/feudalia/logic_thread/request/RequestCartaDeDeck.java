/*
 * Selects one card from a deck in a single constructor call. It shows the visible cards front-up
 * with the selectable subset, shows the post-it and waits without event filters. It then pushes a
 * second deck kinematic carrying the chosen card, or null when canceled, together with the
 * requested action, and removes the post-it. extractLogicData accepts only touches on "explorer"
 * slots.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.kinematics.KinematicSeleccionaDesdeDeck;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;
import com.selnoro.libgdx.multi_thread.LogicCardBound;

import java.util.ArrayList;

/**
 * Selecciona una carta desde un deck. 
 * La funcion admite que la seleccion sea cancelable.
 */
public class RequestCartaDeDeck  extends Request {

	private VassalDef m_Card;
	
	public RequestCartaDeDeck(FeudaliaLogicCtx ai_Ctx, int ai_PostitButtons, String ai_PostItMensaje,
			                  int ai_FromDeck, ArrayList<VassalDef> ai_CartasVisualizables, 
			                  ArrayList<VassalDef> ai_CartasSeleccionables, int ai_WathToDoWithSelected) {
        // The request is cancelable only when some post-it button exists (nonzero); HUD buttons
        // are always disabled.
        super(ai_Ctx, ai_PostitButtons!=0, true);
        
		ArrayList<LogicCardBound> visualizar = new ArrayList<LogicCardBound>();
		ArrayList<Object> seleccionar = new ArrayList<Object>();
		seleccionar.addAll(ai_CartasSeleccionables);
		for (VassalDef card : ai_CartasVisualizables) {
		   visualizar.add(card.buildLogicCardBound_Front());
		}
		
		m_Ctx.pushKinematic(new KinematicSeleccionaDesdeDeck(ai_FromDeck, visualizar, seleccionar));
		m_Ctx.pushKinematic(new KinematicPrepareRequest(5, ai_PostitButtons, ai_PostItMensaje));
		// No enable* call was made, so no KinematicSetEventFilters is pushed; the touchable cards
		// come from the deck kinematic above.
		waitForRequest(false);
        ArrayList<Object> seleccionados;
        // On cancel a null list is passed, so the second deck kinematic receives no selected card.
        if (isCanceled()) {
        	seleccionados = null;
        } else {
    	   seleccionados = new ArrayList<Object>();
    	   seleccionados.add(getCartaSeleccionada());
        }
		
		m_Ctx.pushKinematic(new KinematicSeleccionaDesdeDeck(ai_FromDeck, seleccionados, ai_WathToDoWithSelected));
        m_Ctx.pushKinematic(KinematicSimpleCommands.REMOVE_POSTIT_Kinematic());
	}
	
	public VassalDef getCartaSeleccionada() {
		return m_Card;
	}

	@Override
	public boolean extractLogicData() {
		if (m_LogicEvent.isOnTouchArea() && m_LogicEvent.getSlotLocator().startsWith("explorer")) {
		    m_Card = (VassalDef)m_LogicEvent.getLogicBoundObject();
		    return true;
		} else {
			return false;
		}
	}

}
