/*
 * Asks the player to pick a field and stores the answer. The constructor enables the candidate
 * fields through enableCamposFeudos and pushes a KinematicPrepareRequest carrying the button mask
 * and message. It then calls waitForRequest, and only after that pushes the kinematic that removes
 * the post-it. extractLogicData turns the event's slot locator into feudo and field indices and
 * records the matching Campo, which getCampo returns; the value stays null until a locator is
 * accepted.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.partida.Campo;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;

import java.util.ArrayList;

public class RequestSeleccionarCampo extends Request
{
	private Campo m_CampoSeleccionado;

	public RequestSeleccionarCampo(
		FeudaliaLogicCtx ai_Ctx,
		int ai_PostitButtons,
		String ai_PostItMensaje,
		ArrayList<Campo> ai_CamposPosibles,
		boolean ai_SwCamposVacios,
		boolean ai_SwCamposOcupados
	)
	{
		// Any nonzero button mask becomes true for the superclass flag; the mask itself is passed
		// on unchanged to KinematicPrepareRequest below.
		super(ai_Ctx, ai_PostitButtons!=0x00, true);
		m_CampoSeleccionado = null;
		enableCamposFeudos(ai_CamposPosibles, ai_SwCamposVacios, ai_SwCamposOcupados);
		m_Ctx.pushKinematic(new KinematicPrepareRequest(1, ai_PostitButtons, ai_PostItMensaje));
		this.waitForRequest();
		m_Ctx.pushKinematic(KinematicSimpleCommands.REMOVE_POSTIT_Kinematic());
	}

	public Campo getCampo()
	{
		return m_CampoSeleccionado;
	}
	private void respondeCampo(Campo ai_Campo)
	{
		m_CampoSeleccionado = ai_Campo;
	}

	@Override
	public boolean extractLogicData()
	{
		String aux = m_LogicEvent.getSlotLocator();
		if(aux==null)
			return false;
		
		int[] indexCampo = EnumF.SlotIds.getIndexCampo(aux);
		int indexFeudo = EnumF.SlotIds.getIndexFeudo(aux);
		if(indexFeudo>=0 && indexCampo!=null)
		{
			// Only the field half of the pair is used, so 'jugador.feudos.B.nivel_0.campo_1_0' and
			// '..._campo_1_1' both select field 1 of the player's feudo 1.
			respondeCampo(m_Ctx.getPartida().getJugador().getFeudo(indexFeudo).getCampo(indexCampo[0]));
			return true;
		}
		return false;
	}

}
