/*
 * Asks the player to pick a material cube to pay with, using the same touch checks as the material
 * selection request. The post-it here is built by KinematicPrepareRequestPagaMaterial, which also
 * receives the cubes to pay. The constructor passes the possible feuds and the allowed-material
 * flags to enablePobladosFeudos, shows the post-it, blocks in waitForRequest and then removes it.
 * The accessors afterward give the chosen feud and material index.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.feudalia.kinematics.KinematicPrepareRequestPagaMaterial;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;

import java.util.ArrayList;

public class RequestSeleccionaPagoMaterial extends Request {

    private int m_TipoMaterialSeleccionado;
    private FeudDef m_FeudoDelCubo = null;

    public RequestSeleccionaPagoMaterial(FeudaliaLogicCtx ai_Ctx, int ai_PostitButtons, String ai_PostItMensaje, ArrayList<FeudDef> ai_FeudosPosibles, boolean[] ai_SwMaterialPosible, int[] ai_CubosAPagar) {
        super(ai_Ctx, ai_PostitButtons != 0, true);

        // Stays -1 unless a touch is accepted on a material the feud holds at least one of.
        m_TipoMaterialSeleccionado = -1;
        enablePobladosFeudos(ai_FeudosPosibles, false, false, ai_SwMaterialPosible);
        m_Ctx.pushKinematic(new KinematicPrepareRequestPagaMaterial(ai_PostitButtons, ai_PostItMensaje, ai_CubosAPagar));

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
            // A material with a count below 1 on the touched feud cannot pay, so the touch is
            // rejected and the previous selection is kept.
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
