/*
 * Asks the player to pick a burgo on one of their feuds and blocks until one is chosen. The
 * constructor enables burgos through enableBurgosFeudos and shows a post-it whose message actor is
 * an image from m_IdTexture. It then waits in waitForRequest and removes the post-it.
 * extractLogicData parses the touched slot locator into feud and burgo indexes and looks the burgo
 * up on the current player's feud.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.partida.Burgo;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Assets;

import java.util.ArrayList;

public class RequestSeleccionarBurgo extends Request {

    private Burgo m_BurgoSeleccionado = null;
    private String m_IdTexture;

    public RequestSeleccionarBurgo(FeudaliaLogicCtx ai_Ctx, int ai_PostitButtons, String ai_PostItMensaje, ArrayList<Burgo> ai_BurgosPosibles, boolean ai_SwBurgosVaciosSelecc, int ai_ModoSelectCartasEnBurgo, ArrayList<Object> ai_BurgosOcupadosFiltroLO, String ai_IdTexture) {
        super(ai_Ctx, ai_PostitButtons != 0, true);
        // Assigned before the kinematic is pushed, because the overridden buildMensajeActor reads
        // it when the post-it is built.
        m_IdTexture = ai_IdTexture;

        enableBurgosFeudos(ai_BurgosPosibles, ai_SwBurgosVaciosSelecc, ai_ModoSelectCartasEnBurgo, ai_BurgosOcupadosFiltroLO);

        m_Ctx.pushKinematic(new KinematicPrepareRequest(1, ai_PostitButtons, ai_PostItMensaje) {
            @Override
            public Actor buildMensajeActor(RenderingThreadContext ai_RCtx) {
                return RequestSeleccionarBurgo.this.buildMensajeActor(ai_RCtx);
            }
        });
        waitForRequest();
        m_Ctx.pushKinematic(KinematicSimpleCommands.REMOVE_POSTIT_Kinematic());

    }

    public Burgo getBurgo() {
        return m_BurgoSeleccionado;
    }

    private void respondeBurgo(Burgo ai_Burgo) {
        m_BurgoSeleccionado = ai_Burgo;
    }


    public Actor buildMensajeActor(RenderingThreadContext ai_Ctx) {
        // With no texture id the post-it gets no message image.
        if (m_IdTexture == null) {
            return null;
        }
        return new Image(Assets.getInstance().getTextureRegion(m_IdTexture));


    }

    @Override
    public boolean extractLogicData() {

        String aux = m_LogicEvent.getSlotLocator();
        if (aux == null) {
            return false;
        }
        int[] indexBurgo = EnumF.SlotIds.getIndexBurgo(aux);
        int indexFeudo = EnumF.SlotIds.getIndexFeudo(aux);
        // A locator that yields no feud index or no burgo indexes is not a burgo slot and is
        // rejected. Otherwise only the first burgo index is used to find the burgo.
        if (indexFeudo >= 0 && indexBurgo != null) {
            respondeBurgo(m_Ctx.getPartida().getJugador().getFeudo(indexFeudo).getBurgo(indexBurgo[0]));
            return true;
        }
        return false;
    }
}
