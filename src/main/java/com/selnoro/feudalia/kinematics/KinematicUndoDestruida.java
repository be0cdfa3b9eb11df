/*
 * Restores a destroyed card: it builds an image from the stored card, adds it to the context as
 * destroyed and off-world at the hand slot, then sequences a face-up move into the hand scroll or
 * the discard deck, depending on m_Destino.
 */
package com.selnoro.feudalia.kinematics;

import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.DeckArtifact;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.bgg.slot.ScrollController;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Kinematic;

/** Devuelve una carta destruida a la mano o al descarte del jugador
 * */
public class KinematicUndoDestruida implements Kinematic
{
    /**
     * Allowed values for the constructor's destination argument.
     */
    public static final int A_LA_MANO   = 0;
    public static final int AL_DESCARTE = 1;

    /**
     * When this matches neither constant, the image is still added but no move is sequenced.
     */
    private final int m_Destino;
    private LogicCardBound        m_DestroyedCard;

    public KinematicUndoDestruida(int ai_Destino, LogicCardBound ai_DestroyedCard)
    {
        m_DestroyedCard = ai_DestroyedCard; // Esta tiene toda la informacion para clonar la carta
        m_Destino = ai_Destino;
    }

    @Override
    public void program(RenderingThreadContext ai_Ctx)
    {
        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;
        GateController       gateCtrl  = ctx.getGateController();
        Sequencer            sq        = gateCtrl.getDefaultSequencer();

        // The image is built from the stored card, which is kept so the card can be recreated
        // here.
        SImage img = SImage.factoryNewSImage(m_DestroyedCard);
        ctx.addSlotableOutOfTheWorldDestroyed( img, ctx.SLOT_JUGADOR_MANO );

        // A la mano del jugador
        if( m_Destino == A_LA_MANO )
        {
            // MANO
            ScrollController.MZR_ToScrollAction act = new ScrollController.MZR_ToScrollAction(ctx.getSlotTree(), "jugador.mano", img, ctx.BOCA_ARRIBA_MODIFER );
            // Moves the image into the "jugador.mano" scroll face up.
            sq.sequenceAction( act);
        }
        // Al descarte
        else if( m_Destino == AL_DESCARTE )
        {
            // Descartar
            DeckArtifact.MZR_ToDeckAction act = ctx.DECK_DESCARTADAS_JUGADOR.new MZR_ToDeckAction(ctx.BOCA_ARRIBA_MODIFER);
            // The action is sequenced on the image's actor and lands it face up in the player's
            // discard deck.
            sq.sequenceAction( img.getActor(), act );
        }

    }

}
