/*
 * Shows a prompt if animations are on, zooms to the player's feudo area and moves a new image of
 * each final feudo into feudo slot (i, 0), replacing ctx.m_Feudos. When animations are on, it then
 * waits until the prompt action is done.
 */
package com.selnoro.feudalia.kinematics;

import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.feudalia.slotables.SFeudo;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.gates.WaitForActionDone;
import com.selnoro.libgdx.bgg.slot.ActionMZR;
import com.selnoro.libgdx.bgg.slot.PostitController;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.GlobalSettings;
import com.selnoro.libgdx.ttm.Kinematic;

/**
 * Coloca los Feudos definitivos del Jugador
 * */
public class KinematicSetupB_2 implements Kinematic
{

    public static class Params
    {
        /** Los Feudos definitivos del Jugador */
        public LogicCardBound[] m_Feudos;
    }

    private final Params    m_Params;

    public KinematicSetupB_2(Params ai_Params)
    {
        m_Params = ai_Params;
    }

    @Override
    public void program(RenderingThreadContext ai_Ctx)
    {
        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;

        GateController gateCtrl = ctx.getGateController();
        Sequencer      sq       = gateCtrl.getDefaultSequencer();

        PostitController.ActionPostit actPostit1 = ctx.getPostitController().newPostitAction(1, 5.0f, ScreenTools.AlignXY.BOTTOM_CENTER, 0.9f, LANG.TXT().AREA_DRAFT_FEUDOS_ACABE(), null, false);
        // The prompt is sequenced only while animations are enabled; the wait at the end follows
        // the same check, so it never waits on a prompt that was not queued.
        if (GlobalSettings.isAnimations())
            sq.sequenceAction(actPostit1);

        // Los tiles del jugador se mueven abajo
        sq.sequenceAction(ctx.newActionZoom(ctx.getSlot("jugador.feudos")));
        // The array is sized from the given feudos, so its length follows m_Params.m_Feudos.
        ctx.m_Feudos = new SFeudo[m_Params.m_Feudos.length];
        for (int i = 0; i < m_Params.m_Feudos.length; i++)
        {
            LogicCardBound card = m_Params.m_Feudos[i];
            ctx.m_Feudos[i] = new SFeudo(card);
            // Each image starts off-world at the player's money slot and is then moved to its
            // feudo slot.
            ctx.addSlotableOutOfTheWorld(ctx.m_Feudos[i], ctx.SLOT_JUGADOR_DINERO);

            // Mover al slot del feudo
            sq.sequenceAction(ctx.m_Feudos[i], new ActionMZR(ctx.getSlotFeudoPoblado(i, 0), GlobalSettings.SPEED_MOVE_TO));
        }

        if (GlobalSettings.isAnimations())
            sq.sequenceAction(new WaitForActionDone(actPostit1));

    }

}
