/*
 * Drives a three-phase choice from the supply in response to m_Fase. Phase A prompts the player,
 * zooms to the supply and limits touches to the eligible cards. Phase B zooms out and moves a
 * face-down dummy of the chosen card from the deck that hosts the first eligible item into the
 * robo deck. Phase C destroys the listed available masters, adds the new ones, sets the masters
 * deck count and zooms back to the player.
 */
package com.selnoro.feudalia.kinematics;

import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;
import com.selnoro.libgdx.bgg.slot.DeckArtifact;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.bgg.slot.ScrollController;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.ArrayList;

public class KinematicSetupC implements Kinematic
{

    /**
     * Phase A reads m_MazoSumElegible, phase B also reads m_CardToPop, and phase C reads the three
     * master fields.
     */
    public static class Params
    {
        public char                     m_Fase;
        /** Elegibles */
        public ArrayList<Object>        m_MazoSumElegible;
        /** Objetivo */
        public LogicCardBound           m_CardToPop;

        /** Maestros a Borrar */
        public ArrayList<Object>        m_MaestrosDispBorrados;
        /** Maestros nuevos para agregar */
        public ArrayList<LogicCardBound> m_MaestrosNuevos;
        /** Cantidad de maestros en el deck */
        public int                      m_SizeDeckMaestros;
    }

    private final Params m_Params;

    public KinematicSetupC(Params ai_Params)
    {
        m_Params = ai_Params;
    }

    @Override
    public void program(RenderingThreadContext ai_Ctx)
    {
        // Any phase value other than 'A', 'B' or 'C' sequences nothing; the phase methods are
        // public and can also be called directly.
        if (m_Params.m_Fase == 'A')
            programFase_A(ai_Ctx);
        else if (m_Params.m_Fase == 'B')
            programFase_B(ai_Ctx);
        else if (m_Params.m_Fase == 'C')
            programFase_C(ai_Ctx);

    }
    
    /* ************************************************************************** */
    public void programFase_A(RenderingThreadContext ai_Ctx)
    {
        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;

        GateController gateCtrl = ctx.getGateController();
        Sequencer      sq       = gateCtrl.getDefaultSequencer();

        sq.sequenceAction(ctx.getPostitController().newPostitAction(1, 5.0f, ScreenTools.AlignXY.BOTTOM_CENTER, 0.9f, LANG.TXT().PARTIDA_ELIGE_MEJORADO(), null, false));
        sq.sequenceAction(ctx.newActionZoom(ctx.SLOT_SUMINISTRO));
        // Touches are limited to the eligible items, using 0, "face", "Select" and null.
        sq.sequenceAction(ctx.resetTouchFiltersAction(m_Params.m_MazoSumElegible, 0, "face", "Select", null));

    }
    
     /* ************************************************************************** */
    public void programFase_B(RenderingThreadContext ai_Ctx)
    {
        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;

        GateController          gateCtrl = ctx.getGateController();
        Sequencer               sq       = gateCtrl.getDefaultSequencer();
        // The source deck is the one in the slot that hosts the first eligible item, so the list
        // must not be empty.
        DeckArtifact            deckFrom = ctx.findHostSlot(m_Params.m_MazoSumElegible.get(0)).getDeckArtifact();
        DeckArtifact            deckTo   = ctx.DECK_ROBO;

        // Removes the postit, such as the prompt that phase A sequenced, before zooming out.
        sq.sequenceAction(KinematicSimpleCommands.REMOVE_POSTIT_Action(ctx));
        sq.sequenceAction(ctx.newActionZoomWorld());

        SImage img = SImage.factoryNewSImage(m_Params.m_CardToPop.buildDummyVersion());
        sq.sequenceAction(deckFrom.new DeckToDeckAction(img, deckTo, ctx.BOCA_ABAJO_MODIFER));

    }
    
    /* ************************************************************************** */
    public void programFase_C(RenderingThreadContext ai_Ctx)
    {
        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;

        GateController gateCtrl = ctx.getGateController();
        Sequencer      sq       = gateCtrl.getDefaultSequencer();

        // Area de maestros disp
        if (m_Params.m_MaestrosDispBorrados.size() > 0 || m_Params.m_MaestrosNuevos.size() > 0)
            sq.sequenceAction(ctx.newActionZoom(ctx.SLOT_AREA_MAESTROS)); // Zoom
        // This step is sequenced even when the removal list is empty.
        sq.sequenceAction(new ScrollController.FromScrollToDestroyAction(ctx, "maestros.disponibles", ctx.findSlotables(m_Params.m_MaestrosDispBorrados), true));

        // Agregando nuevos maestros
        for (LogicCardBound master : m_Params.m_MaestrosNuevos)
            ctx.nuevoMaestroDisponible(sq, master);

        // Actualizar el deck
        sq.sequenceAction(ctx.DECK_MAESTROS.new SetCardCountAction(m_Params.m_SizeDeckMaestros));

        // Phase C always ends zoomed on the player, whether or not the masters area was shown.
        sq.sequenceAction(ctx.newActionZoom(ctx.SLOT_JUGADOR));
    }

}
