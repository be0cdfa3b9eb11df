/*
 * Queues the animation that moves drawn cards from the player's draw deck into the hand scroll or
 * onto the discard deck, depending on the destination code given at construction. program casts
 * the context to FeudaliaRenderingCtx and reads its cached decks and modifiers, so the context
 * must be that type and already initialised.
 */
package com.selnoro.feudalia.kinematics;

import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.bgg.slot.Slotable;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.ArrayList;

public class KinematicDesdeElRoboA implements Kinematic {

    private final ArrayList<LogicCardBound> m_CardsRobo;

    public static int A_LA_MANO = 0;

    public static int AL_DESCARTE = 1;

    private final int m_Destino;

    /**
     * Copies the list, so later changes to the caller's list do not alter what is animated.
     */
    public KinematicDesdeElRoboA(ArrayList<LogicCardBound> ai_CardsRobo, int ai_Destino) {

        m_CardsRobo = new ArrayList<LogicCardBound>(ai_CardsRobo);

        m_Destino = ai_Destino;

    }

    public KinematicDesdeElRoboA(LogicCardBound ai_CardRobo, int ai_Destino) {

        m_CardsRobo = new ArrayList<LogicCardBound>();

        m_CardsRobo.add(ai_CardRobo);

        m_Destino = ai_Destino;

    }

    /**
     * Only A_LA_MANO and AL_DESCARTE queue an action, and any other code queues nothing. The hand
     * path builds its images with false and the discard path with true, and both use the face-up
     * modifier.
     */
    @Override
    public void program(RenderingThreadContext ai_Ctx) {

        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;

        GateController gateCtrl = ctx.getGateController();

        Sequencer sq = gateCtrl.getDefaultSequencer();
        
        if (m_Destino == A_LA_MANO) {

            ArrayList<Slotable> imgs = SImage.newSImageArrayList(m_CardsRobo, false);

            sq.sequenceAction(ctx.DECK_ROBO.new FromDeckToScrollAction("jugador.mano", imgs, ctx.BOCA_ARRIBA_MODIFER, false));

        } else if (m_Destino == AL_DESCARTE) {

            ArrayList<Slotable> imgs = SImage.newSImageArrayList(m_CardsRobo, true);

            sq.sequenceAction(ctx.DECK_ROBO.new DeckToDeckAction(imgs, true, ctx.DECK_DESCARTADAS_JUGADOR, ctx.BOCA_ARRIBA_MODIFER));

        }

    }

}
