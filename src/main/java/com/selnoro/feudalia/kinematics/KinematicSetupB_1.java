/*
 * Stages the player's feudo setup as animations on the context's default sequencer, in one of
 * three phases chosen by Params.m_Fase. Phase A shows any starting feudos, builds and shuffles the
 * setup feudo deck, deals two feudos into the explorer and enables their selection. Phase B moves
 * the clicked feudo from the explorer to the player's feudo slot and may deal a replacement. Phase
 * C empties the explorer back into the deck, removes that deck and moves the player's feudos into
 * the order in m_ReorderFeudos, storing them in ctx.m_Feudos.
 */
package com.selnoro.feudalia.kinematics;

import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.feudalia.slotables.SFeudo;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.GateAction;
import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.ActionMZR;
import com.selnoro.libgdx.bgg.slot.Explorer;
import com.selnoro.libgdx.bgg.slot.PostitController;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.bgg.slot.ScrollController;
import com.selnoro.libgdx.bgg.slot.Slot;
import com.selnoro.libgdx.bgg.slot.Slotable;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.multi_thread.LogicEventFilters;
import com.selnoro.libgdx.multi_thread.SlotTouchFilter;
import com.selnoro.libgdx.ttm.GlobalSettings;
import com.selnoro.libgdx.ttm.Kinematic;

/** 
 * Setup de los Feudos del Jugador, en tres fases: A, B y C
 * */
public class KinematicSetupB_1 implements Kinematic
{
    /**
     * Filled by the caller before program runs; each phase reads only some of these fields.
     */
    public static class Params
    {
        /**
         * Selects the phase: 'A', 'B' or 'C'; any other value makes program do nothing.
         */
        public char                         m_Fase;
        
        /** Cantidad de cartas del mazo inicial de la partida */
        public int                          m_SizeDeck;
        /** Feudos de inicio del jugador */
        public LogicCardBound[]             m_InitFeudos;
        /** Feudos a elegir */
        public LogicCardBound[]             m_Feudos;
        
        /** Esta es la carta que se ha seleccionado */
        public Object                       m_SlotableClicked;
        /** Indice del nuevo feudo del jugador */
        public int                          m_FeudoJugIndex;
        
        /** Orden original de los Feudos */
        public LogicCardBound.IntLogicRef[] m_FeudosLogicObjec;
        /** Nuevo orden de los feudos del Jugador referenciados contra m_FeudosLogicObjec */
        public int[]                        m_ReorderFeudos;
    }
    
    private final Params m_Params;
    
    
    
    public KinematicSetupB_1(Params ai_Params)
    {
        m_Params = ai_Params;
    }

    @Override
    public void program(RenderingThreadContext ai_Ctx)
    {
        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;
        // The cast on the line above requires the context to be a FeudaliaRenderingCtx.
        if (m_Params.m_Fase == 'A')
            programFase_A(ctx);
        else if (m_Params.m_Fase == 'B')
            programFase_B(ctx);
        else if (m_Params.m_Fase == 'C')
            programFase_C(ctx);
    }
    /* ************************************************************************** */
    private void programFase_A(FeudaliaRenderingCtx ctx)
    {
        GateController gateCtrl = ctx.getGateController();
        Sequencer      sq       = gateCtrl.getDefaultSequencer();
        // Stays null when there are no starting feudos, so that no empty gate is sequenced later.
        GateAction gateInitFeudos = null;
        // Los feudos iniciales
        if (m_Params.m_InitFeudos != null)
        {
            gateInitFeudos = gateCtrl.newGateAction("KinematicSetupB_1:programFase_A");
            for (int i = 0; i < m_Params.m_InitFeudos.length; i++)
            {
                LogicCardBound card = m_Params.m_InitFeudos[i];
                SImage         img  = new SFeudo(card);
                ctx.addSlotableOutOfTheWorld(img, ctx.SLOT_ROBO_JUGADOR); // out of the robo
                // Each starting feudo i leaves from the robo slot for feudo slot (i, 0); these
                // moves are collected in the gate so the sequencer can run them as one step after
                // the zoom.
                gateInitFeudos.delayAction(img, new ActionMZR(ctx.getSlotFeudoPoblado(i, 0), GlobalSettings.SPEED_PUT_DECK)); // delay
            }
        }
        // Los tiles de feudos
        LogicCardBound card = m_Params.m_Feudos[0];
        // A single face-down dummy built from the first choosable feudo stands for the whole stack
        // as it goes into the deck.
        SImage         img  = new SFeudo(card.buildDummyVersion());
        img.setFace("back");
        ctx.addSlotableOutOfTheWorld(img, ctx.SLOT_ROBO_JUGADOR); // out of the robo
        
        // Ahora si
        sq.sequenceAction(ctx.newActionZoom(ctx.SLOT_JUGADOR)); // Zoom al Jugador
        if (gateInitFeudos != null)
            sq.sequenceAction(gateInitFeudos); // Los primeros feudos
        // The deck is given the game deck size plus the choosable feudos; for example, 20 + 5
        // gives 25 cards.
        sq.sequenceAction(img, ctx.DECK_SETUP_DESCARTE_FEUDOS.new PutDeckAction(m_Params.m_SizeDeck + m_Params.m_Feudos.length)); // Los Feudos al deck
        sq.sequenceAction(ctx.DECK_SETUP_DESCARTE_FEUDOS.new ShuffleAction("front", 4, ctx.SLOT_JUGADOR, null, null)); // Mezclar el deck
        
        // Algunas actions para ayudar al usuario
        sq.sequenceAction(ctx.newOpenExplorerAction("jugador.mano", 2, 9.2f, 6.5f, 0.5f));
        SFeudo[]                          imgFeudos    = new SFeudo[2];
        // Built with 1 and "N_0"; "N_0" is the same name the touch filter below pairs with
        // "Select" in the explorer.
        ActionMZR.Modifiers moveModifiers = ActionMZR.Modifiers.newFaceAtPercenDone(1,"N_0");
        // Exactly two feudos are dealt, so m_Feudos needs at least two entries.
        for (int i = 0; i < 2; i++)
        {
            imgFeudos[i] = new SFeudo(m_Params.m_Feudos[i]);
            sq.sequenceAction(ctx.DECK_SETUP_DESCARTE_FEUDOS.new FromDeckToScrollAction("explorer", imgFeudos[i], moveModifiers)); // Del deck al explorer
        }
        PostitController.ActionPostit actPostit = ctx.getPostitController().newPostitAction(1, 5.0f, ScreenTools.AlignXY.BOTTOM_RIGHT, 0.3f, LANG.TXT().AREA_DRAFT_FEUDOS_PROMPT(), null, false);
        // Only touches in the explorer that match "N_0" with "Select" are let through; the filter
        // is installed as the last step, after the prompt.
        LogicEventFilters       slotFilter = new LogicEventFilters( new SlotTouchFilter("explorer", 1, new String[][] { { "N_0", "Select" } } ), null);
        
        sq.sequenceAction(actPostit);
        sq.sequenceAction(ctx.resetTouchFiltersAction(slotFilter));
        
    }
    /* ************************************************************************** */
    private void programFase_B(FeudaliaRenderingCtx ctx)
    {
        GateController gateCtrl = ctx.getGateController();
        Sequencer      sq       = gateCtrl.getDefaultSequencer();
        
        // The clicked object must be a Slotable, or this cast throws.
        Slotable selected = (Slotable) m_Params.m_SlotableClicked;
        Slot     destino  = ctx.getSlotFeudoPoblado(m_Params.m_FeudoJugIndex, 0);
        sq.sequenceAction(new ScrollController.FromScrollToMZR_Action(ctx, "explorer", new ActionMZR.MZR_Param(selected, destino)));
        // Feudo indices 0 and 1 deal m_Feudos[0] into the explorer as a replacement; index 2 or
        // above deals nothing.
        if (m_Params.m_FeudoJugIndex < 2)
        {
            SImage img = new SFeudo(m_Params.m_Feudos[0]);
            sq.sequenceAction(ctx.DECK_SETUP_DESCARTE_FEUDOS.new FromDeckToScrollAction("explorer", img, ActionMZR.Modifiers.newFaceAtPercenDone(1,"N_0")));
        }
    }
    /* ************************************************************************** */
    private void programFase_C(FeudaliaRenderingCtx ctx)
    {
        GateController gateCtrl = ctx.getGateController();
        Sequencer      sq       = gateCtrl.getDefaultSequencer();
        Explorer       expl     = ctx.getExplorer();
        // With null actors, null modifier and false front, this returns whatever is left in the
        // explorer to the setup deck.
        sq.addAction(ctx.DECK_SETUP_DESCARTE_FEUDOS.new FromScrollToDeckAction("explorer"
                /* Actors   */, null
                /* Modifier */, null
                /* Front    */, false));
        sq.sequenceAction(ctx.resetTouchFiltersAction());
        sq.addAction(expl.new CloseExplorerAction());
        // Sends the setup deck toward the robo slot and removes it, using 16, the out-of-world
        // zoom modifier and 0.
        sq.sequenceAction( ctx.DECK_SETUP_DESCARTE_FEUDOS.new RemoveDeckAction(ctx.SLOT_ROBO_JUGADOR // destroy
                /* Orden       */, 16
                /* Modifier    */, ctx.OUT_OFF_WORLD_ZOOM
                /* indexInverso*/, 0));
        // Los Feudos iniciales del Jugador segun el nuevo orden
        ctx.m_Feudos = new SFeudo[3];
        // m_ReorderFeudos[index] is the original position of the feudo that ends up at index; for
        // {2,0,1}, position 0 takes the feudo that started at position 2.
        for (int index = 0; index < m_Params.m_ReorderFeudos.length; index++)
        {
            int moveTo   = index;
            int moveFrom = m_Params.m_ReorderFeudos[index];
            // The actor is found through its logic reference from the original order, not through
            // its current slot.
            SFeudo actor = (SFeudo) ctx.findSlotable(m_Params.m_FeudosLogicObjec[moveFrom]);
            // Every position is recorded, whether or not its feudo moves.
            ctx.m_Feudos[moveTo] = actor;
            // move and replace
            if (moveTo != moveFrom)
            {
                // A move is sequenced only for feudos whose position changes.
                Slot destino = ctx.getSlotFeudoPoblado(moveTo, 0);
                sq.sequenceAction(actor.getActor(), new ActionMZR(destino, GlobalSettings.SPEED_MOVE_TO));
            }
        }
        
    }
}
