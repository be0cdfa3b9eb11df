/*
 * Queues the animation that moves the player's played cards from the played deck to the draw deck
 * face down or to the discard deck face up, or destroys them, chosen by a destination code. The
 * codes belong to this class alone: here 0 means the draw deck, while in KinematicDesdeElRoboA 0
 * means the hand, so callers must use the constants of the class they build.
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

public class KinematicDesdeJugadasA implements Kinematic {

    private final ArrayList<LogicCardBound> m_Cards;

    public static int AL_ROBO = 0;

    public static int AL_DESCARTE = 1;

    public static int DESTRUIR = 4;

    private final int m_Destino;

    /**
     * Copies the list, so the caller can reuse or change its own list afterwards.
     */
    public KinematicDesdeJugadasA(ArrayList<LogicCardBound> ai_Cards, int ai_Destino) {

        m_Cards = new ArrayList<LogicCardBound>(ai_Cards);

        m_Destino = ai_Destino;

    }


    public KinematicDesdeJugadasA(LogicCardBound ai_Card, int ai_Destino) {

        m_Cards = new ArrayList<LogicCardBound>();

        m_Cards.add(ai_Card);

        m_Destino = ai_Destino;

    }


    /**
     * All three paths build their images with true; codes other than 0, 1 and 4 queue nothing.
     */
    @Override
    public void program(RenderingThreadContext ai_Ctx) {
    
        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;
    
        GateController gateCtrl = ctx.getGateController();
    
        Sequencer sq = gateCtrl.getDefaultSequencer();

        if (m_Destino == AL_ROBO) {

            ArrayList<Slotable> imgs = SImage.newSImageArrayList(m_Cards, true);

            sq.sequenceAction(ctx.DECK_JUGADAS_JUGADOR.new DeckToDeckAction(imgs, true, ctx.DECK_ROBO, ctx.BOCA_ABAJO_MODIFER));
            
        } else if (m_Destino == AL_DESCARTE) {

            ArrayList<Slotable> imgs = SImage.newSImageArrayList(m_Cards, true);

            sq.sequenceAction(ctx.DECK_JUGADAS_JUGADOR.new DeckToDeckAction(imgs, true, ctx.DECK_DESCARTADAS_JUGADOR, ctx.BOCA_ARRIBA_MODIFER));

        } else if (m_Destino == DESTRUIR) {

            ArrayList<Slotable> imgs = SImage.newSImageArrayList(m_Cards, true);

            sq.sequenceAction(ctx.DECK_JUGADAS_JUGADOR.new DestroyCardsAction(imgs));

        }        

    }

}
