/*
 * Lets the player look at the given cards: it opens the explorer, moves face-up images of them
 * from the robo deck into it and shows a "Continuar" postit. After waiting until the postit action
 * is done, it returns the cards face down to the robo deck, closes the explorer and sends the done
 * signal, all in one order on the default sequencer.
 */
package com.selnoro.feudalia.kinematics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.gates.WaitForActionDone;
import com.selnoro.libgdx.bgg.slot.Explorer;
import com.selnoro.libgdx.bgg.slot.PostitController;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.bgg.slot.Slotable;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.ArrayList;

public class KinematicVerRobo implements Kinematic
{

    private final ArrayList<LogicCardBound> m_Cards;

    public KinematicVerRobo(ArrayList<LogicCardBound> ai_Cards)
    {
        m_Cards = ai_Cards;
    }

    @Override
    public void program(RenderingThreadContext ai_Ctx)
    {
        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;

        Sequencer sq = ctx.getDefaultSequencer();
        Explorer  expl = ctx.getExplorer();

        // Opens the explorer over "jugador" with 999, 5.2, 8.1 and 0.4.
        Action                       openExplorer    = ctx.newOpenExplorerAction("jugador", 999, 5.2f, 8.1f, 0.4f);
        ArrayList<Slotable>          imgs            = SImage.newSImageArrayList(m_Cards, true);
        // Cards appear to come out of the robo deck and are shown face up in the explorer.
        Action                       populateExplorer = ctx.DECK_ROBO.new FromDeckToScrollAction("explorer", imgs, ctx.BOCA_ARRIBA_MODIFER, false);                                     // BOCA_ARRIBA
        // With null actors, this sends whatever is in the explorer back into the robo deck face
        // down.
        Action                       cleanExplorer   = ctx.DECK_ROBO.new FromScrollToDeckAction("explorer", null, ctx.BOCA_ABAJO_MODIFER, false);
        Explorer.CloseExplorerAction closeExplorer   = expl.new CloseExplorerAction();


        // A "Continuar" postit built with 1 and 0.0, placed bottom centre.
        PostitController.ActionPostit actPostit = ctx.getPostitController().newPostitAction(1, 0.0f, ScreenTools.AlignXY.BOTTOM_CENTER, 0.9f, "Continuar", null, false);
        

        sq.sequenceAction(openExplorer);
        sq.sequenceAction(populateExplorer);
        sq.sequenceAction(actPostit);
        // Holds the sequence until the postit action is done, so cleanup only starts after the
        // player has seen the cards.
        sq.sequenceAction(new WaitForActionDone(actPostit));

        sq.sequenceAction(cleanExplorer);
        sq.sequenceAction(closeExplorer);

        // The done signal is the last step, so it is sent only after the explorer is emptied and
        // closed.
        sq.sequenceAction( ctx.sendDoneSignalAction() );
    }
}
