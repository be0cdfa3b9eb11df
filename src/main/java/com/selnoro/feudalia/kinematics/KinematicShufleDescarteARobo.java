/*
 * Sequences one shuffle of the player's discard deck, shown from the back, that sends the cards
 * face down into the robo deck.
 */
package com.selnoro.feudalia.kinematics;

import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Kinematic;

public class KinematicShufleDescarteARobo implements Kinematic
{
    @Override
    public void program(RenderingThreadContext ai_Ctx)
    {
        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;
        GateController       gates  = ctx.getGateController();
        Sequencer            sq     = gates.getDefaultSequencer();
        
        // Unlike the setup shuffle, which passes null for these, this call passes the robo deck as
        // the target and a face-down modifier.
        sq.sequenceAction( 
                            ctx.DECK_DESCARTADAS_JUGADOR.new ShuffleAction( "back", 4,
                                                                            ctx.SLOT_JUGADOR,
                                                                            ctx.DECK_ROBO,
                                                                            ctx.BOCA_ABAJO_MODIFER_DESDE_COMIENZO));

        
    }
}
