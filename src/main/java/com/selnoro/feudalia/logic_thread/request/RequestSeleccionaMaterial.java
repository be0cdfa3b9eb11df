/*
 * Asks the player to pick a raw-material cube on one of the given feuds, showing a post-it before
 * waitForRequest and removing it after. extractLogicData turns the touched area id into a material
 * index and accepts the touch only if that feud holds some of that material. The accessors then
 * give the feud and the index.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;

import java.util.ArrayList;

public class RequestSeleccionaMaterial extends Request {

	private int m_TipoMaterialSeleccionado;
	private FeudDef m_FeudoDelCubo = null;

	public RequestSeleccionaMaterial(FeudaliaLogicCtx ai_Ctx, int ai_PostitButtons, String ai_PostItMensaje, ArrayList<FeudDef> ai_FeudosPosibles, boolean[] ai_SwMaterialPosible) {
		super(ai_Ctx, ai_PostitButtons != 0, true);

		// -1 marks that no material has been chosen yet.
		m_TipoMaterialSeleccionado = -1;
		enablePobladosFeudos(ai_FeudosPosibles, false, false, ai_SwMaterialPosible);
		m_Ctx.pushKinematic(new KinematicPrepareRequest(1, ai_PostitButtons, ai_PostItMensaje));

		waitForRequest();

		m_Ctx.pushKinematic(KinematicSimpleCommands.REMOVE_POSTIT_Kinematic());

	}

	public int getTipoCuboSeleccionado() {
		return m_TipoMaterialSeleccionado;
	}

	public FeudDef getFeudoDelCubo() {
		return m_FeudoDelCubo;
	}

	private void respondeTipoMaterial(FeudDef ai_Feudo, int ai_TipoMaterial) {
		m_FeudoDelCubo = ai_Feudo;
		m_TipoMaterialSeleccionado = ai_TipoMaterial;
	}

	@Override
	public boolean extractLogicData() {
		if ((m_LogicEvent.isOnTouchArea() && m_LogicEvent.getLogicBoundObject() instanceof FeudDef)) {
			FeudDef f = (FeudDef) m_LogicEvent.getLogicBoundObject();
			int indexMat = EnumF.TouchAreaId.touchAreaToMaterial(m_LogicEvent.getTouchAreaId());
			// A touch on a material the feud holds none of is rejected. For example, an area that
			// maps to an index the feud has 0 of returns false and stores nothing.
			if (f.getCuantaMateriaPrima(indexMat) < 1) {
				return false;
			}
			respondeTipoMaterial(f, indexMat);
			return true;
		} else {
			return false;
		}

	}
}
