/*
 * Queues the animation that moves one card out of a supply deck into the player's hand, discard
 * deck or draw deck, chosen by a destination code. The source deck is not cached: program finds it
 * each time, starting from the supply deck's logic object.
 */
package com.selnoro.feudalia.kinematics;

import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.DeckArtifact;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Kinematic;

public class KinematicDesdeElSuministroA implements Kinematic {

    private final Object m_LO_DeckSuministro;
    private final LogicCardBound m_Card;

    public static int A_LA_MANO = 0;

    public static int AL_DESCARTE = 1;

    public static int AL_ROBO = 2;

    private final int m_Destino;

    public KinematicDesdeElSuministroA(Object ai_LO_DeckSuministro, LogicCardBound ai_CardSuministro, int ai_Destino) {

        m_LO_DeckSuministro = ai_LO_DeckSuministro;

        m_Card = ai_CardSuministro;

        m_Destino = ai_Destino;

    }

    @Override
    public void program(RenderingThreadContext ai_Ctx) {
    
        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;
    
        GateController gateCtrl = ctx.getGateController();
    
        Sequencer sq = gateCtrl.getDefaultSequencer();
        
        // Walks from the logic object to its slotable, then to that slotable's actor, its host
        // slot and finally that slot's deck, so the slotable must already be registered in the
        // context.
        DeckArtifact fromDeck = ctx.findSlotable(m_LO_DeckSuministro).getSActor().getHostSlot().getDeckArtifact();
        
        SImage img = SImage.factoryNewSImage(m_Card);
        
        if (m_Destino == A_LA_MANO) {

            sq.sequenceAction(fromDeck.new FromDeckToScrollAction("jugador.mano", img, ctx.BOCA_ARRIBA_MODIFER) );
            
        } else if (m_Destino == AL_DESCARTE) {

            sq.sequenceAction(fromDeck.new DeckToDeckAction(img, ctx.DECK_DESCARTADAS_JUGADOR, ctx.BOCA_ARRIBA_MODIFER) );
            
        } else if (m_Destino == AL_ROBO) {
            
            // Only the draw-deck path uses the face-down modifier; a code other than 0, 1 or 2
            // queues nothing.
            sq.sequenceAction(fromDeck.new DeckToDeckAction(img, ctx.DECK_ROBO, ctx.BOCA_ABAJO_MODIFER) );

        }
        
    }

}
