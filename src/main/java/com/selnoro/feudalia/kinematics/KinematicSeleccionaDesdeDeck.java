/*
 * Drives card selection from the discard, played or draw deck on the render thread in two phases.
 * Phase A, built by the first two constructors, opens the explorer, moves the given cards into it
 * face up, installs a touch filter and can show a waiting postit. Phase B, built by the third
 * constructor, disposes of the selected cards and then returns the explorer's contents to the
 * source deck and closes the explorer. Each instance only queues actions on the context's default
 * sequencer.
 */
package com.selnoro.feudalia.kinematics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.gates.WaitForActionDone;
import com.selnoro.libgdx.bgg.slot.ActionMZR;
import com.selnoro.libgdx.bgg.slot.DeckArtifact;
import com.selnoro.libgdx.bgg.slot.Explorer;
import com.selnoro.libgdx.bgg.slot.PostitController;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.bgg.slot.ScrollController;
import com.selnoro.libgdx.bgg.slot.Slotable;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.multi_thread.LogicEventFilters;
import com.selnoro.libgdx.multi_thread.SlotTouchFilter;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.ArrayList;
import java.util.HashSet;

public class KinematicSeleccionaDesdeDeck implements Kinematic {
    // selecciones que se pueden pedir
    public static final int DECK_DESCARTE = 0;
    /**
     * The DECK_ values are accepted as ai_FomDeck; getDeck and getModifier map them to the
     * context's decks.
     */
    public static final int DECK_JUGADAS = 1;
    public static final int DECK_ROBO = 2;
    // fases
    private final char m_Fase;
    // datos de fase A
    final String m_WaitPostitMsg;
    /**
     * Cards shown in the explorer in phase A, null in phase B; phase A needs at least one, because
     * the touch filter reads the face of the first image.
     */
    private final ArrayList<LogicCardBound> m_Cards;
    /**
     * Logic objects passed to the touch filter along with it; empty when built with a wait
     * message, null in phase B.
     */
    private final HashSet<Object> m_LO_SelectableCards;
    // datos fase A and B
    private final int m_FromDeck;
    // datos de fase B
    public static final int DO_NOTHING = 0;
    /**
     * What phase B does with m_Selected; with DO_NOTHING or a null m_Selected, it only returns the
     * explorer's contents to the deck and closes it.
     */
    public static final int DESTROY = 1;
    public static final int A_LA_MANO = 2;
    public static final int AL_ROBO = 3;
    private final int m_WhatToDoWithSelected;
    private final ArrayList<Object> m_Selected;
    
    /**
     * fase A <b>sin postit de espera en este caso</b>.
     * @param ai_FomDeck
     * @param ai_Cards
     * @param ai_LO_SelectableCards 
     */
    public KinematicSeleccionaDesdeDeck(int ai_FomDeck, ArrayList<LogicCardBound> ai_Cards, ArrayList<Object> ai_LO_SelectableCards) {
        m_Cards = new ArrayList<>(ai_Cards);
        m_FromDeck = ai_FomDeck;
        // Duplicate entries in the list collapse into one in the set.
        m_LO_SelectableCards = new HashSet<>(ai_LO_SelectableCards);
        m_Fase = 'A';
        m_WaitPostitMsg = null;
        m_WhatToDoWithSelected = DO_NOTHING;
        m_Selected = null;
    }
    /**
     * fase A, con postit de espera.
     * @param ai_FomDeck
     * @param ai_Cards
     * @param ai_WaitPostitMsg
     */
    public KinematicSeleccionaDesdeDeck(int ai_FomDeck, ArrayList<LogicCardBound> ai_Cards, String ai_WaitPostitMsg) {
        m_WaitPostitMsg = ai_WaitPostitMsg;
        m_Fase = 'A';
        m_Cards = new ArrayList<>(ai_Cards);
        // No selectable objects are given here, so the filter built in phase A receives an empty
        // set.
        m_LO_SelectableCards = new HashSet<>();
        m_FromDeck = ai_FomDeck;
        m_Selected = null;
        m_WhatToDoWithSelected = DO_NOTHING;
    }
    /**
     * fase B
     * @param ai_FomDeck
     * @param ai_Selected
     * @param ai_WhatToDoWithSelected 
     */
    public KinematicSeleccionaDesdeDeck(int ai_FomDeck, ArrayList<Object> ai_Selected, int ai_WhatToDoWithSelected) {
        m_Cards = null;
        m_FromDeck = ai_FomDeck;
        m_LO_SelectableCards = null;
        m_Fase = 'B';
        m_WaitPostitMsg = null;
        m_WhatToDoWithSelected = ai_WhatToDoWithSelected;
        // A null selection is kept as null, and doFaseB then skips every disposal branch.
        m_Selected = (ai_Selected == null? null: new ArrayList<>(ai_Selected));
    }

    @Override
    public void program(RenderingThreadContext ai_Ctx) {
        FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;
        // Only the second constructor sets a wait message, and its phase is also A, so this branch
        // is the same phase A path with the postit added.
        if (m_WaitPostitMsg != null) {
            doFaseA(ctx, m_WaitPostitMsg);
        } else {
            if (m_Fase == 'A') {
                doFaseA(ctx, null);
            } else if (m_Fase == 'B') {
                doFaseB(ctx);
            }
        }
    }
    /**
     * fase A: abre el Explorer con las cartas del deck y, si hay mensaje,
     * muestra el postit de espera.
     * @param ctx
     * @param ai_WaitPostitMsg 
     */
    private void doFaseA(FeudaliaRenderingCtx ctx, String ai_WaitPostitMsg) {
        Sequencer sq = ctx.getDefaultSequencer();
        Action openExplorer = ctx.newOpenExplorerAction("jugador", 999, 5.2f, 8.1f, 0.4f);
        
        DeckArtifact deck = getDeck(ctx);
        
        ArrayList<Slotable> imgs = SImage.newSImageArrayList(m_Cards, false);
        Action populateExplorer = deck.new FromDeckToScrollAction("explorer", imgs, ctx.BOCA_ARRIBA_MODIFER, false);
        
        // imgs.get(0) throws IndexOutOfBoundsException when m_Cards is empty; the first image's
        // current face id is paired with the Select option.
        LogicEventFilters slotFilter = new LogicEventFilters(new SlotTouchFilter("explorer", 4,
                new String[][]{{imgs.get(0).getSActor().getCurrentFace().getIdFace(), "Select"}})
                    , m_LO_SelectableCards);
        
        PostitController.ActionPostit actPostit = null;
        if (ai_WaitPostitMsg != null) {
            actPostit = ctx.getPostitController().newPostitAction(1, 0, ScreenTools.AlignXY.BOTTOM_CENTER
                , 0.9f, ai_WaitPostitMsg, null, true);
        }
        
        // The sequencer runs these in order: the explorer is opened and the filter is installed
        // before cards move into it, and when a postit is shown the sequencer then waits for it to
        // finish.
        sq.sequenceAction(openExplorer);
        sq.sequenceAction(ctx.resetTouchFiltersAction(slotFilter));
        sq.sequenceAction(populateExplorer);
        if (actPostit != null) {
            sq.sequenceAction(actPostit);
            sq.sequenceAction(new WaitForActionDone(actPostit));
        }
    }
    private void doFaseB(FeudaliaRenderingCtx ctx) {
        DeckArtifact deck = getDeck(ctx);
        ActionMZR.Modifiers modifier = getModifier(ctx);
        Sequencer sq = ctx.getDefaultSequencer();

        Action cleanExplorer = deck.new FromScrollToDeckAction("explorer", null, modifier, false);
        Explorer.CloseExplorerAction closeExplorer = ctx.getExplorer().new CloseExplorerAction();
        
        // At most one branch runs, and each one moves the selected cards out of the explorer
        // before cleanExplorer returns to the source deck.
        if (m_Selected != null && m_WhatToDoWithSelected == DESTROY) {
            Action act = new ScrollController.FromScrollToDestroyAction(ctx, "explorer", ctx.findSlotables(m_Selected), false);
            sq.sequenceAction(act);
        } else if (m_Selected != null && m_WhatToDoWithSelected == A_LA_MANO) {
            Action act = new ScrollController.ScrollToScrollAction(ctx.getSlotTree(), "explorer", "jugador.mano"
                , ctx.findSlotables(m_Selected), ctx.BOCA_ARRIBA_MODIFER);
            sq.sequenceAction(act);
        } else if (m_Selected != null && m_WhatToDoWithSelected == AL_ROBO) {
            // Selected cards go to the draw deck face down, whatever deck they came from.
            Action act = ctx.DECK_ROBO.new FromScrollToDeckAction("explorer", ctx.findSlotables(m_Selected),
                    ctx.BOCA_ABAJO_MODIFER, false);
            sq.sequenceAction(act);
        }
        // Cleaning comes before closing, so the explorer is emptied before the close action runs.
        sq.sequenceAction(cleanExplorer);
        sq.sequenceAction(closeExplorer);
    }
    /**
     * Returns null for any value other than the three deck constants, and the deck.new expression
     * in either phase then throws NullPointerException.
     */
    private DeckArtifact getDeck(FeudaliaRenderingCtx ctx) {
        if (m_FromDeck == DECK_DESCARTE) {
            return ctx.DECK_DESCARTADAS_JUGADOR;
        } else if (m_FromDeck == DECK_JUGADAS) {
            return ctx.DECK_JUGADAS_JUGADOR;
        } else if (m_FromDeck == DECK_ROBO) {
            return ctx.DECK_ROBO;
        }
        return null;
    }
    /**
     * Discarded cards go back face up, while played and draw cards go back face down; an unknown
     * value gives null.
     */
    private ActionMZR.Modifiers getModifier(FeudaliaRenderingCtx ctx) {
        if (m_FromDeck == DECK_DESCARTE) {
            return ctx.BOCA_ARRIBA_MODIFER;
        } else if (m_FromDeck == DECK_JUGADAS) {
            return ctx.BOCA_ABAJO_MODIFER;
        } else if (m_FromDeck == DECK_ROBO) {
            return ctx.BOCA_ABAJO_MODIFER;
        }
        return null;
    }
}
