package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.kinematics.KinematicSeleccionaDesdeDeck;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.libgdx.multi_thread.LogicCardBound;

import java.util.ArrayList;

/**
 * Muestra las cartas de un deck y mueve las cartas seleccionadas.
 * Esta funcion no puede ser cancelada.
 */
public class RequestInspeccionaYMueveDeDeck  {

	/**
	 * Not a Request. It cannot be cancelled, pushes no event filters and blocks only until the
	 * inspection kinematic completes.
	 */
	public RequestInspeccionaYMueveDeDeck(FeudaliaLogicCtx ai_Ctx, String ai_PostItMensaje,
			                  int ai_FromDeck, ArrayList<VassalDef> ai_CartasVisualizables, 
			                  ArrayList<VassalDef> ai_CartasSeleccionadas, int ai_WathToDoWithSelected) {
		
		ArrayList<LogicCardBound> visualizar = new ArrayList<LogicCardBound>();
		ArrayList<Object> seleccionadas = new ArrayList<Object>();
		// ai_CartasSeleccionadas must not be null. These are the caller's cards, moved whatever
		// the user looked at.
		seleccionadas.addAll(ai_CartasSeleccionadas);
		for (VassalDef card : ai_CartasVisualizables) {
		   visualizar.add(card.buildLogicCardBound_Front());
		}
		
		// espera a que termine la inspeccion antes de mover las cartas seleccionadas
		ai_Ctx.pushKinematic(new KinematicPrepareRequest(5));
		ai_Ctx.pushKinematic(new KinematicSeleccionaDesdeDeck(ai_FromDeck, visualizar, ai_PostItMensaje));
		ai_Ctx.waitForCompletionEvent();
		// Runs only after waitForCompletionEvent returns, so the move follows the display.
		ai_Ctx.pushKinematic(new KinematicSeleccionaDesdeDeck(ai_FromDeck, seleccionadas, ai_WathToDoWithSelected));
	}
	
}
