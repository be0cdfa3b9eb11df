/*
 * Asks the player to pick one feud and blocks until they do. The constructor enables only the
 * given feuds, pushes a kinematic that shows a post-it with the message and buttons, and waits in
 * waitForRequest. It then pushes the kinematic that removes the post-it. extractLogicData accepts
 * any touch-area event bound to a FeudDef, and getFeudo returns that feud afterward.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;

import java.util.ArrayList;

public class RequestSeleccionaFeudo extends Request {

	private FeudDef m_FeudoSeleccionado = null;

	public RequestSeleccionaFeudo(FeudaliaLogicCtx ai_Ctx, int ai_PostitButtons, String ai_PostItMensaje, ArrayList<FeudDef> ai_FeudosPosibles) {

		super(ai_Ctx, ai_PostitButtons != 0, true);

		enablePobladosFeudos(ai_FeudosPosibles, true, false, null);
		m_Ctx.pushKinematic(new KinematicPrepareRequest(1, ai_PostitButtons, ai_PostItMensaje));
		waitForRequest();
		m_Ctx.pushKinematic(KinematicSimpleCommands.REMOVE_POSTIT_Kinematic());

	}

	public FeudDef getFeudo() {
		return m_FeudoSeleccionado;
	}


	@Override
	public boolean extractLogicData() {
		if ((m_LogicEvent.isOnTouchArea() && m_LogicEvent.getLogicBoundObject() instanceof FeudDef)) {
			m_FeudoSeleccionado = (FeudDef) m_LogicEvent.getLogicBoundObject();
			return true;
		} else {
			return false;
		}
	}
}
