/*
 * Waits for the player to touch a card in hand. The hand area and optional card filter are set
 * through enableCartasMano before the post-it and wait. The post-it is removed afterwards, and
 * getCartaSeleccionada returns the touched card.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;

import java.util.ArrayList;

/**
 * Espera a seleccionar una carta de la mano del jugador.
 * El area seleccionable depende de ai_ManoTouchAreas (MANO_TA_*).
 */
public class RequestCartaDeMano extends Request {

	/**
	 * Stays null unless a hand touch is accepted, e.g. when the request is canceled.
	 */
	private VassalDef m_Card = null;
	
	
	public RequestCartaDeMano(FeudaliaLogicCtx ai_Ctx, 
			                       int ai_PostitButtons, String ai_PostItMensaje,
			                       ArrayList<VassalDef> ai_CartasManoFiltro, 
			                       int ai_ManoTouchAreas) {
        super(ai_Ctx, ai_PostitButtons!=0, true);
        
        enableCartasMano(ai_CartasManoFiltro, ai_ManoTouchAreas);
		m_Ctx.pushKinematic(new KinematicPrepareRequest(0, 
				                                        ai_PostitButtons, ai_PostItMensaje));
        waitForRequest();
        m_Ctx.pushKinematic(KinematicSimpleCommands.REMOVE_POSTIT_Kinematic());
	}
	
	public VassalDef getCartaSeleccionada() {
		return m_Card;
	}
	
	private void respondeCarta(VassalDef ai_Card) {
		m_Card = ai_Card;
	}
	
	@Override
	public boolean extractLogicData() {
		// Only touch areas whose slot locator starts with "jugador.mano" are accepted; any other
		// event returns false and leaves m_Card unchanged.
		if (m_LogicEvent.isOnTouchArea() && m_LogicEvent.getSlotLocator().startsWith("jugador.mano")) {
		   respondeCarta((VassalDef)m_LogicEvent.getLogicBoundObject());
		   return true;
		} else {
			return false;
		}
	}

}
