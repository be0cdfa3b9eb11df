/*
 * Runs a horizontal scroll strip. It keeps an ordered list of actors but shows only a window of
 * them, at most as many as the owner slot has numbered leaf children, and m_FirstVA is the list
 * index of the actor in slot 0. reset must run first: it builds the slot array, the scroll's
 * Sequencer and two hidden buttons. Pushes append actors into the free slots, scrolling left first
 * when room is short. A pop is _popStart, then a move the caller schedules, then _popEnd, which
 * slides later actors into the gap. Every move is an ActionMZR queued in gate actions, and waits
 * between sequencers order the scroll's animations against the caller's. The nested Action classes
 * run push, scroll-to-scroll and pop operations from a stage, split into blocks no larger than the
 * slot count.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.gates.ActionDebugString;
import com.selnoro.libgdx.bgg.gates.FinishableAction;
import com.selnoro.libgdx.bgg.gates.GateAction;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A ScrollController is attached to a slot whose children are leaf slots
 * numbered 0..n. It keeps an ordered list of actors and shows only as many of
 * them as there are child slots; the rest are reached by scrolling left or
 * right with two control buttons.
 */
public class ScrollController extends KinematicArtifact {

    private final static String TAG = ScrollController.class.getName();

    /**
     * reset builds m_ButtonEnd from this param and m_ButtonBegin from m_ButtEndParam, so each
     * param is paired with the opposite-named button.
     */
    private final ButtonBuildParam m_ButtBeginParam;
    private final ButtonBuildParam m_ButtEndParam;

    /**
     * m_ButtonBegin scrolls left when clicked and is shown only while actors lie past the last
     * visible slot. m_ButtonEnd scrolls right and is shown only while m_FirstVA > 0. Both are null
     * until reset.
     */
    private ControlButton m_ButtonBegin;
    private ControlButton m_ButtonEnd;

    /**
     * Entry i is the child whose end name parses to i. The array is null before reset and after
     * clean, so getMaxSlots and the push and pop methods need reset to have run.
     */
    private Slot[] m_Slots;
    /**
     * Every actor held by the scroll, in scroll order. The visible ones are the indexes m_FirstVA
     * .. m_FirstVA + m_Slots.length - 1, cut at the end of the list.
     */
    private final ArrayList<SActor> m_Actores;

    /**
     * All scroll animations are queued here. hasFinished reports on this sequencer, and pop
     * callers wait on it.
     */
    private Sequencer m_Sequencer;

    /**
     * When true, both buttons are placed against the owner slot's screen box; when false,
     * m_ButtonEnd goes against the first child and m_ButtonBegin against the last.
     */
    private final boolean m_SwButtCoordRelativeToRoot;

    ScrollController(final Slot ai_OwnerSlot,
                     final KinematicArtifact ai_PreviousArtifact,
                     final boolean ai_SwButtCoordRelativeToRoot,
                     final ButtonBuildParam ai_ButtBeginParam,
                     final ButtonBuildParam ai_ButtEndParam) {
        // Everything tied to a stage stays null here and is built by reset.
        super(ai_OwnerSlot, ai_PreviousArtifact);
        this.m_Slots = null;
        this.m_Actores = new ArrayList<SActor>();
        this.m_Sequencer = null;
        this.m_ButtonEnd = null;
        this.m_ButtonBegin = null;

        /* Copies of the params, used to build the buttons on every reset. */
        this.m_ButtBeginParam = new ButtonBuildParam(ai_ButtBeginParam);
        this.m_ButtEndParam = new ButtonBuildParam(ai_ButtEndParam);

        this.m_SwButtCoordRelativeToRoot = ai_SwButtCoordRelativeToRoot;
    }

    @Override
    public void clean() {
        // Dereferences m_Sequencer and both buttons without checks, so clean is valid only after
        // reset has run.
        m_Sequencer.remove();

        if (this.m_Slots != null) {
            for (final Slot slot : m_Slots) {
                // Each slot drops its link to an actor before the actors are taken off the stage
                // below.
                slot.unlinkSActor();
            }

            this.m_Slots = null;
        }

        for (final SActor actor : m_Actores) {
            actor.hardRemoveFromStage();
        }
        m_Actores.clear();

        m_ButtonEnd.remove();
        m_ButtonBegin.remove();
    }

    public Sequencer getSequencer() {
        return this.m_Sequencer;
    }

    /**
     * Equals the owner's child count, at least 2 after a successful reset.
     */
    public int getMaxSlots() {
        return this.m_Slots.length;
    }

    /**
     * A value of -1 means no actor is visible. _push sets it to 0 on the first fill, and the
     * scroll and pop methods move it.
     */
    private int m_FirstVA = -1; //posicion del primero visible

    /**
     * Primer slot libre: 0 si no hay visibles, -1 si todos los slots estan
     * ocupados.
     */
    private int fSL() {
        // With nothing visible, every slot is free, starting at slot 0.
        if (m_FirstVA < 0) {
            return 0;
        }

        // Example with 4 slots and 6 actors: m_FirstVA 3 gives 3 visible, so slot 3 is the first
        // free one. m_FirstVA 1 gives 5, which is at least 4, so the window is full and the result
        // is -1.
        final int visibles = m_Actores.size() - m_FirstVA;

        return (visibles < this.m_Slots.length) ? visibles : -1;
    }

    private int slotsLibres() {
        final int fSL = fSL();
        // Counts the free slots from the first free one to the end. With 4 slots, fSL 3 gives 1
        // free, a full window gives 0, and an empty window gives 4.
        return ((fSL < 0) ? 0 : m_Slots.length - fSL);
    }

    ButtonBuildParam getButtBeginParam() {
        return this.m_ButtBeginParam;
    }

    ButtonBuildParam getButtEndParam() {
        return this.m_ButtEndParam;
    }

    boolean isButtCoordRelativeToRoot() {
        return this.m_SwButtCoordRelativeToRoot;
    }

    /**
     * Rebuilds the sequencer, the slot array from the owner's children and
     * the two scroll buttons.
     */
    @Override
    public void reset(final World ai_Stage) throws BggException {
        // Only the list and m_FirstVA are reset here; actors still on the stage are not touched.
        this.m_Actores.clear();
        this.m_FirstVA = -1;
        final Slot rootSlot = getOwnerSlot();

        // The sequencer is named after the owner's locator, which is what shows up in its debug
        // output.
        m_Sequencer = ai_Stage.getGateController().newSequencer("SCROLL " + rootSlot.getSlotLocator());

        // A scroll needs at least two children so that there is both a first and a last slot for
        // the buttons and the edge stacking.
        if (rootSlot.getChildCount() < 2) {
            throw new BggException("SlotScroll " + rootSlot.getSlotLocator() + " must be have 2 or more childrens.");
        }

        // Each child is stored at the index its end name parses to. A name outside 0..count-1
        // makes that store throw ArrayIndexOutOfBoundsException, not BggException.
        this.m_Slots = new Slot[rootSlot.getChildCount()];
        for (int i = 0; i < rootSlot.getChildCount(); i++) {
            final Slot hijo = rootSlot.getChild(i);

            if (!hijo.isLeaf()) {
                throw new BggException("Slot " + hijo.getSlotLocator() + " is a son of SlosScroll. It can not have children.");
            }

            // A child on a different ZLayer is rejected, so the z-order changes made while
            // scrolling only ever compare actors on the owner's layer.
            if (hijo.getZLayer() != rootSlot.getZLayer()) {
                throw new BggException("Slot " + hijo.getSlotLocator() + " is a son of SlosScroll. It must have the same ZLayer (father " + rootSlot.getZLayer() + ", son " + hijo.getZLayer() + ")");
            }

            int indexHijo = 0;
            try {
                // The child's end name must be a plain integer; any other text is reported as
                // BggException.
                indexHijo = Integer.parseInt(hijo.getSlotEndName());
            } catch (NumberFormatException e) {
                throw new BggException("Slot " + hijo.getSlotLocator() + " is a son of SlosScroll. It's id must be a number between 0 and n.");
            }

            this.m_Slots[indexHijo] = hijo;
        }

        /*
         * End button (scroll right)
         */
        this.m_ButtonEnd = ControlButton.newButton(m_ButtBeginParam, m_SwButtCoordRelativeToRoot
                                                                     ? rootSlot.getScreenBox()
                                                                     : rootSlot.getFirstChild().getScreenBox());
        // This button sits on the first child's box unless coordinates are root-relative. A click
        // calls scrollRight, which brings earlier actors back in from the left.
        this.m_ButtonEnd.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(final InputEvent event, float x, float y) {
                        scrollRight();
                    }
                });
        // Starts hidden; updateScrollButtons decides its visibility from then on.
        this.m_ButtonEnd.setVisible(false);
        ai_Stage.getStage().addActor(this.m_ButtonEnd);

        /*
         * Begin button (scroll left)
         */
        this.m_ButtonBegin = ControlButton.newButton(this.m_ButtEndParam, m_SwButtCoordRelativeToRoot
                                                                          ? rootSlot.getScreenBox()
                                                                          : rootSlot.getLastChild().getScreenBox());
        // This button is built from m_ButtEndParam and sits on the last child's box unless
        // coordinates are root-relative. A click calls scrollLeft, which brings later actors in
        // from the right.
        this.m_ButtonBegin.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(final InputEvent event, float x, float y) {
                        scrollLeft();
                    }
                });
        this.m_ButtonBegin.setVisible(false);
        ai_Stage.getStage().addActor(this.m_ButtonBegin);
    }

    public void _push(final Slotable[] ai_Actors,
                      final ActionMZR.Modifiers ai_Modifiers) throws BggException {
        // One call can place at most one window's worth of actors. A larger array only logs an
        // error and nothing is pushed; the public push overloads split the input first to avoid
        // this.
        if (ai_Actors.length > m_Slots.length) {
            Gdx.app.error(TAG, "_push has a limit of " + m_Slots.length + " SImages per call, called with " + ai_Actors.length + ".");
            return;
        }

        final int n = ai_Actors.length;
        // First fill: the n actors (at most the slot count) go to slots 0..n-1. That leaves
        // m_FirstVA at 0 with nothing past the window, so neither button condition holds.
        if (m_Actores.isEmpty()) {
            for (final Slotable actor : ai_Actors) {
                m_Actores.add(actor.getSActor());
                actor.getSActor().setDebugThisIndexList(m_Actores);
            }
            m_FirstVA = 0;

            {
                // A single gate, so all first-fill moves start together.
                GateAction gate = m_Sequencer.newGateAction("ScrollController:_push B1");
                if (GlobalSettings.mustDebugAnimations()) {
                    Gdx.app.debug(TAG, "---->_push B1");
                }

                for (int i = 0; i < n; i++) {
                    final Actor actor = ai_Actors[i].getActor();
                    if (GlobalSettings.mustDebugAnimations()) {
                        Gdx.app.debug(TAG, "   move to slot " + i + " actor " + ((SActor) actor.getUserObject()).getTriggerId() + " (m_FirstVA=" + m_FirstVA + ")");
                    }
                    // Actor i goes straight to slot i because the list was empty and m_FirstVA is
                    // 0.
                    gate.delayAction(actor, new ActionMZR(m_Slots[i], GlobalSettings.SPEED_MOVE_TO, ai_Modifiers));
                }
                
                if (GlobalSettings.mustDebugAnimations()) {
                    Gdx.app.debug(TAG, "<----_push B1");
                }
                // The gate plays only after whatever is already queued on the scroll's sequencer.
                m_Sequencer.sequenceAction(gate);
                if (GlobalSettings.mustDebugAnimations()) {
                    m_Sequencer.sequenceAction(new ActionDebugString("_push FistVA :" + m_FirstVA));
                }
            }

        } else {
            /**
             * PRIMERO SI SE NECESITA SE ESCROLLA A IZQUIERDA
             */
            if (slotsLibres() < n) {
                // Scrolls left one step at a time, each in its own gate, until n slots are free.
                // Example with 4 slots, 6 actors, m_FirstVA 2 and n 2: two steps bring m_FirstVA
                // to 4, which leaves slots 2 and 3 free.
                while (slotsLibres() < n) {
                    GateAction gateScroll = m_Sequencer.newGateAction("ScrollController:_scrollLeft");
                    // The special case is allowed here. If the first visible actor is the last
                    // one, m_FirstVA becomes -1 and every slot counts as free, so the loop always
                    // ends.
                    _scrollLeft(gateScroll, true);
                    m_Sequencer.sequenceAction(gateScroll);
                }
            }
    
            // Read after the scrolls but before the append, so it is the slot that receives the
            // first new actor.
            final int fSL = fSL();
            //Los nuevos siempre entran por la derecha, a partir del primer slot libre.
    
            for (final Slotable actor : ai_Actors) {
                m_Actores.add(actor.getSActor());
                actor.getSActor().setDebugThisIndexList(m_Actores);
            }
    
            // fSL 0 means nothing was visible, so the first new actor becomes the first visible.
            // Example: 5 hidden actors plus 2 pushed gives size 7 and m_FirstVA 5.
            if (fSL == 0) {
                m_FirstVA = m_Actores.size() - n;
            }
            
            if (GlobalSettings.mustDebugAnimations()) {
                Gdx.app.debug(TAG, "---->_push B2");
            }
            GateAction gate = m_Sequencer.newGateAction("ScrollContrtoller:---->_push B2");
            for (int i = 0; i < n; i++) {
                final Actor actor = ai_Actors[i].getActor();
                // New actor i goes to slot fSL + i, which the loop above made free.
                gate.delayAction(actor, new ActionMZR(this.m_Slots[fSL + i], GlobalSettings.SPEED_MOVE_TO, ai_Modifiers));

                // When a new actor lands in slot 0 and earlier actors exist, it is raised over the
                // last of them, which was left resting on slot 0 when the window emptied.
                if ((fSL + i) == 0 && m_FirstVA > 0) {
                    getOwnerSlot().getStage().getStage().setZIndexOver(ai_Actors[i], m_Actores.get(m_FirstVA - 1));
                } else if ((fSL + i) == m_Slots.length - 1 && (m_FirstVA + m_Slots.length - 1) < (m_Actores.size() - 1)) {
                    getOwnerSlot().getStage().getStage().setZIndexUnder(ai_Actors[i], m_Actores.get(m_FirstVA + m_Slots.length - 1));
                }
                
                if (GlobalSettings.mustDebugAnimations()) {
                    Gdx.app.debug(TAG, "   move to slot " + (fSL + i) + " actor " + ((SActor) actor.getUserObject()).getTriggerId() + " (m_FirstVA=" + m_FirstVA + ")");
                }
            }
            if (GlobalSettings.mustDebugAnimations()) {
                Gdx.app.debug(TAG, "<----_push B2");
            }

            // The moves play after the scroll gates queued above, so room is made before the new
            // actors arrive.
            m_Sequencer.sequenceAction(gate);
            // Button visibility is updated now, from the new m_FirstVA, before the animations run.
            updateScrollButtons();
            if (GlobalSettings.mustDebugAnimations()) {
                m_Sequencer.sequenceAction(new ActionDebugString("_push FistVA :" + m_FirstVA));
            }
        }
    }

    private void updateScrollButtons() {
        // Begin shows when the list goes past the last visible position, and End shows when
        // earlier actors are hidden. While hidden by the explorer, both stay hidden.
        this.m_ButtonBegin.setVisible(isHiddenByExplorer()? false : (m_FirstVA + m_Slots.length - 1) < (m_Actores.size() - 1));
        this.m_ButtonEnd.setVisible(isHiddenByExplorer()? false : m_FirstVA > 0);
    }

    @Override
    protected void updateHiddenByExplorer() {
        // Explorer visibility changes re-run the normal rule, so hiding and showing restore the
        // right buttons.
        updateScrollButtons();
    }

    /**
     * Escrolla a izquierda (el primero se oculta), otro actor entra por la
     * derecha. Con ai_SwPermiteCasoEspecial en TRUE, si el primero visible es
     * el ultimo actor, se ocultan todos (m_FirstVA = -1).
     */
    private void _scrollLeft(final GateAction ai_Gate,
                             final boolean ai_SwPermiteCasoEspecial) {
        // An empty scroll has nothing to shift.
        if (m_Actores.isEmpty()) {
            return;
        }

        /**
         * El primero visible es el ultimo actor: solo se admite con
         * ai_SwPermiteCasoEspecial
         */
        if (m_FirstVA == (m_Actores.size() - 1)) {
            // Without the special case, the last actor stays visible and the call does nothing.
            if (!ai_SwPermiteCasoEspecial) {
                return;
            } else {
                // No animation runs: the last actor stays drawn on slot 0. _scrollRight and
                // _popStart undo this by setting m_FirstVA to the last index.
                m_FirstVA = -1;
                return;
            }
        }

        // Nothing visible means there is nothing to shift left.
        if (m_FirstVA < 0) {
            return;
        }

        final int fSL = fSL();
        // hasta is how many window positions are occupied: all of them when full, otherwise the
        // first free slot.
        final int hasta = (fSL < 0) ? m_Slots.length : fSL;
        if (GlobalSettings.mustDebugAnimations()) {
            Gdx.app.debug(TAG, "---->_scrollLeft");
        }

        // Blink is turned off so that shifting actors do not flash as if they had just been
        // placed.
        ActionMZR.Modifiers modifier = new ActionMZR.Modifiers();
        modifier.setBlinkWhenSlotIn(false);
        // The loop starts at 1, so the actor at m_FirstVA is not moved and stays on slot 0 under
        // the one arriving there. Example with 4 slots, 6 actors, m_FirstVA 0: actors 1, 2 and 3
        // move to slots 0, 1 and 2, and actor 4 enters the window without moving.
        for (int i = 1; i < hasta; i++) {
            
            final SActor sactor = m_Actores.get(m_FirstVA + i);
            final Actor actor = sactor.getActor();
            
            if (GlobalSettings.mustDebugAnimations()) {
                Gdx.app.debug(TAG, "   move to slot " + (i-1) + " actor " + ((SActor) actor.getUserObject()).getTriggerId() + " (m_FirstVA=" + m_FirstVA + ")");
            }
            ai_Gate.delayAction(actor,
                    new ActionMZR(this.m_Slots[i - 1], GlobalSettings.SPEED_MOVE_TO, false, modifier));
            
            // Raises the actor arriving in slot 0 over the one it covers, so the newly first actor
            // is drawn on top.
            if ((i - 1) == 0 && m_FirstVA > 0) {
                // El que llega al primer slot queda por encima del que se oculta.
                getOwnerSlot().getStage().getStage().setZIndexOver(sactor.getSlotable(), m_Actores.get(m_FirstVA));                
            }
        }

        // Incremented only after the loop, because the loop reads m_Actores relative to the old
        // first index.
        m_FirstVA++;
        if (GlobalSettings.mustDebugAnimations()) {
            Gdx.app.debug(TAG, "<----_scrollLeft (firstVA: " + m_FirstVA + " )");
        }
    }

    /**
     * Scrollea a derecha (El ultimo se oculta, entra uno nuevo por la
     * izquierda).
     *
     */
    private void _scrollRight(final GateAction ai_Gate) {
        /**
         * Nada que hacer si no hay actores o el primero (indice 0) ya es
         * visible.
         */
        if (m_Actores.size() == 0 || m_FirstVA == 0) {
            return;
        }

        // Reverses the _scrollLeft special case. The last actor, still resting on slot 0, becomes
        // visible again, and nothing moves.
        if (m_FirstVA < 0) {
            m_FirstVA = m_Actores.size() - 1;
            return;
        }

        final int fSL = fSL();
        // With a full window, desde is the last slot, so the actor already there is left in place.
        // Otherwise desde is the visible count, and every visible actor shifts one slot right into
        // the free slot.
        final int desde = (fSL < 0) ? (m_Slots.length - 1) : fSL;
        if (GlobalSettings.mustDebugAnimations()) {
            Gdx.app.debug(TAG, "---->_scrollRight");
        }

        // Runs from right to left. Example with 4 slots, 6 actors, m_FirstVA 2: actors 4, 3 and 2
        // move to slots 3, 2 and 1, actor 5 stays in slot 3 beneath actor 4, and m_FirstVA becomes
        // 1 with actor 1 in slot 0.
        for (int i = desde - 1; i >= 0; i--) {
            final SActor sactor = m_Actores.get(m_FirstVA + i);
            final Actor actor = sactor.getActor();
            
            if (GlobalSettings.mustDebugAnimations()) {
                Gdx.app.debug(TAG, "   move to slot " + (i+1) + " actor " + ((SActor) actor.getUserObject()).getTriggerId() + " (m_FirstVA=" + m_FirstVA + ")");
            }

            // The actor arriving in the last slot is raised over the one that stays there, so the
            // one entering the window is drawn on top.
            if ((i + 1) == (m_Slots.length - 1)) {
                final int aux = m_FirstVA + m_Slots.length - 1;
                if (aux <= (m_Actores.size() - 1)) {
                    final SActor actorDebajo = m_Actores.get(aux);
                    getOwnerSlot().getStage().getStage().setZIndexOver(sactor.getSlotable(), actorDebajo);
                }
            }

            // Moves use the ActionMZR overload with the extra false argument and no Modifiers.
            ai_Gate.delayAction(actor, new ActionMZR(this.m_Slots[i + 1], GlobalSettings.SPEED_MOVE_TO, false));
        }

        // Decremented after the loop, because the loop indexes from the old m_FirstVA.
        m_FirstVA--;
        if (GlobalSettings.mustDebugAnimations()) {
            Gdx.app.debug(TAG, "<----_scrollRight  (firstVA: " + m_FirstVA + " )");
        }
    }

    /**
     * Toma ai_Count actores desde ai_FromActorIndex: escrolla para que sean
     * visibles, los desvincula de sus slots y hace que ai_Caller espere al
     * sequencer del scroll. Retorna null si el rango esta fuera de limites.
     * Debe completarse con _popEnd.
     */
    public Slotable[] _popStart(final Sequencer ai_Caller,
                             final int ai_FromActorIndex,
                             final int ai_Count) {
        Slotable[] r = null;
        final int fx = ai_FromActorIndex;
        final int fz = ai_FromActorIndex + ai_Count - 1;
        
        // The whole range fx..fz must lie inside the list. Otherwise the error is logged and null
        // is returned, with no scrolling and nothing unlinked.
        if (fx < 0 || fz > (m_Actores.size() - 1)) {
            Gdx.app.error(TAG, "pop error, index [" + fx + "," + fz + "] out of range [0," + (m_Actores.size() - 1) + "]");
            return r;
        }
	
        r = new Slotable[ai_Count];
        
        // If all actors are hidden, the last one is shown again, as in _scrollRight, so the window
        // checks below have a base index.
        if (m_FirstVA < 0 && m_Actores.size() > 0) {
            m_FirstVA = m_Actores.size() - 1;
        }

        // Each step calls scrollRight, which queues its own gate, until fx is the first visible
        // actor.
        if (fx < m_FirstVA) {
            _scrollRight(m_FirstVA - fx);
        }
        // Steps left until fz is the last window position. Getting both fx and fz in view needs
        // ai_Count to be at most the slot count, which the block builders keep.
        if (fz > m_FirstVA + m_Slots.length - 1) {
            _scrollLeft(fz - (m_FirstVA + m_Slots.length - 1));
        }

        // The actors are unlinked from their slots but stay in m_Actores until _popEnd, which
        // still needs their indexes.
        for (int i = 0; i < ai_Count; i++) {
            r[i] = m_Actores.get(fx + i).getSlotable();
            r[i].getSActor().unlink();
        }
        
        // The caller's later actions, such as moving the popped actors, start only after the
        // scroll's queued scrolls finish.
        ai_Caller.waitForSequencer(m_Sequencer);
	
        return r;
    }
    
    
    public void _popEnd(final Sequencer ai_Caller,
            final Slotable[] ai_SActors,
            final int ai_FromActorIndex) {
        final int fx = ai_FromActorIndex;
        final int fz = ai_FromActorIndex + ai_SActors.length - 1;
        
        // The reverse wait: the refill below plays only after the caller has moved the popped
        // actors away.
        m_Sequencer.waitForSequencer(ai_Caller);
        
        // When the block ends at the last actor, nothing follows it to slide in, so the actors are
        // only removed from the list.
        if (fz == m_Actores.size() - 1) {
            for (Slotable actor : ai_SActors) {
                m_Actores.remove(actor.getSActor());
            }
            
            // If the block began at the first visible actor, the new last actor becomes first
            // visible, or m_FirstVA becomes -1 when the list empties. Example: 6 actors, m_FirstVA
            // 4, popping 4..5 leaves 4 actors with m_FirstVA 3.
            if (m_FirstVA == fx) {
                m_FirstVA = m_Actores.size() - 1;
            }
            
            updateScrollButtons();
            return;
        }

        int fromSlot = fx - m_FirstVA;
        // toSlot stops one short of the last slot, because the next list actor past the window
        // becomes visible on the last slot without a move. Example with 4 slots, 8 actors,
        // m_FirstVA 2, popping index 3: actors 4 and 5 move to slots 1 and 2, and old actor 6
        // fills slot 3.
        int toSlot = m_Slots.length - 2;
        int mvActor = fz + 1;
        
        // When the block began in slot 0 and earlier actors are hidden, the one resting on slot 0
        // becomes first visible and the refill starts at slot 1. Example: 4 slots, actors 0..5,
        // m_FirstVA 2, popping 2..3 makes m_FirstVA 1 and moves actors 4 and 5 to slots 1 and 2.
        if (fromSlot == 0) {
            if (m_FirstVA > 0) {
                fromSlot++;
                m_FirstVA--;
            } else {
                m_FirstVA = fx;
            }
        }

        if (GlobalSettings.mustDebugAnimations()) {
            Gdx.app.debug(TAG, "---->_popEnd");
        }
        
        ActionMZR.Modifiers modifier = new ActionMZR.Modifiers();
        modifier.setBlinkWhenSlotIn(false);

        GateAction gate = m_Sequencer.newGateAction("ScrollController:_popEnd");
        for (int slotIndex = fromSlot; slotIndex <= toSlot; mvActor++, slotIndex++) {
            // Stops early when the actors run out before the slots do.
            if (mvActor > (m_Actores.size() - 1)) {
                break;
            }
            final Actor actor = m_Actores.get(mvActor).getActor();
            if (GlobalSettings.mustDebugAnimations()) {
                Gdx.app.debug(TAG, "   move to slot " + slotIndex + " actor " + ((SActor) actor.getUserObject()).getTriggerId() + " (m_FirstVA=" + m_FirstVA + ")");
            }
            gate.delayAction(actor,
                    new ActionMZR(this.m_Slots[slotIndex], GlobalSettings.SPEED_MOVE_TO, modifier));
        }

        if (GlobalSettings.mustDebugAnimations()) {
            Gdx.app.debug(TAG, "<----_popEnd");
        }

        // The removal comes after the moves because mvActor counted positions in the list before
        // removal.
        for (Slotable actor : ai_SActors) {
            m_Actores.remove(actor.getSActor());
        }

        // The refill gate plays after the caller's work, because of the wait set up at the start.
        m_Sequencer.sequenceAction(gate);
        updateScrollButtons();
        // Makes the caller wait for the refill, so the next popped block sees settled slots.
        ai_Caller.waitForSequencer(m_Sequencer);
        if (GlobalSettings.mustDebugAnimations()) {
            m_Sequencer.sequenceAction(new ActionDebugString("_popEnd FistVA :" + m_FirstVA));
        }
    }

    public void scrollLeft() {
        // Runs without the special case, so a button click never hides every actor. The buttons
        // are updated before the gate plays.
        GateAction gate = m_Sequencer.newGateAction("ScrollController.scrollLeft()");
        _scrollLeft(gate, false);
        updateScrollButtons();
        m_Sequencer.sequenceAction(gate);
    }

    public void scrollRight() {
        // Builds one gate, schedules the shift, updates the buttons, then queues the gate.
        GateAction gate = m_Sequencer.newGateAction("ScrollController.scrollRight()");
        _scrollRight(gate);
        updateScrollButtons();
        m_Sequencer.sequenceAction(gate);
    }

    private void _scrollRight(int ai_Count) {
        // Each step is a full public scroll with its own gate, so the steps play one after
        // another.
        while (ai_Count>0){
            scrollRight();
            ai_Count--;
        }
    }

    private void _scrollLeft(int ai_Count) {
        while (ai_Count>0){
            scrollLeft();
            ai_Count--;
        }
    }

    public void push(final Slotable ai_Actor, final ActionMZR.Modifiers ai_Modifiers) throws BggException {
        // A single actor always fits in one _push call.
        this._push(new Slotable[]{ai_Actor}, ai_Modifiers);
    }

    public void push(final Slotable[] ai_Actors, final ActionMZR.Modifiers ai_Modifiers) throws BggException {
        // Splits the input into blocks that each fit the window, then pushes them in order, each
        // one scrolling left as needed.
        ArrayList<Slotable[]> calls = buildPushCallBlocks(ai_Actors);

        for (Slotable[] call : calls) {
            this._push(call, ai_Modifiers);
        }
    }

    public void push(final ArrayList<Slotable> ai_Actors, final ActionMZR.Modifiers ai_Modifiers) throws BggException {
        // Turns the list into an array so it can share the same block splitting.
        Slotable[] actors = ai_Actors.toArray(new Slotable[ai_Actors.size()]);
        ArrayList<Slotable[]> calls = buildPushCallBlocks(actors);

        for (Slotable[] call : calls) {
            this._push(call, ai_Modifiers);
        }
    }

    public void push(final Slotable ai_Actor) throws BggException {
        // Pushes with null modifiers.
        this._push(new Slotable[]{ai_Actor}, null);
    }

    /**
     * Matches by identity and returns the position in scroll order. Whenever the slotable is
     * absent it logs an error and returns -1, whatever ai_SwErrorIfNotFound says.
     */
    public int getIndexOf(final Slotable ai_Slotable, final boolean ai_SwErrorIfNotFound) {
        int i = 0;
        for (SActor sactor : m_Actores) {
            if (sactor.getSlotable() == ai_Slotable) {
                return i;
            }
            i++;
        }

        Gdx.app.error(TAG, "Slotable not found in scroller. Slotable " + ai_Slotable.toString());
        return -1;
    }

    public int getCounActors() {
        return this.m_Actores.size();
    }

    public int getLastActorIndex() {
        // Returns -1 when the scroll is empty.
        return this.m_Actores.size() - 1;
    }

    /**
     * Divide los actores en bloques de a lo sumo getMaxSlots(), uno por
     * llamada a _push.
     */
    public ArrayList<Slotable[]> buildPushCallBlocks(final Slotable[] ai_Actor) {
        ArrayList<Slotable[]> r = new ArrayList<Slotable[]>();

        int blocks;
        int lastBlock;
        /*
         With 6 actors and a scroll with 4 slots we have 2 calls.
         */
        if (ai_Actor.length > getMaxSlots()) {
            // Example: 6 actors with 4 slots gives 6/4 = 1 with remainder 2, so 2 blocks of 4 and
            // 2. With 8 actors the remainder is 0, so both blocks get the full 4.
            blocks = ai_Actor.length / getMaxSlots();
            lastBlock = ai_Actor.length % getMaxSlots();
            if (lastBlock > 0) {
                blocks++;
            }
        } else {
            blocks = (ai_Actor.length > 0) ? 1 : 0;
            // An empty input yields no blocks.
            lastBlock = ai_Actor.length;
        }

        int currentActor = 0;
        // Copies consecutive actors in order, so the pushed order matches the input order.
        for (int b = 0; b < blocks; b++) {

            final int sizeBlock;
            if ((b == blocks - 1) && (lastBlock > 0)) {
                sizeBlock = lastBlock;
            } else {
                sizeBlock = getMaxSlots();
            }

            final Slotable[] block = new Slotable[sizeBlock];
            r.add(block);

            for (int i = 0; i < block.length; i++) {
                block[i] = ai_Actor[currentActor];
                currentActor++;
            }
        }

        return r;
    }

    /**
     * Construye una lista de bloques; cada elemento es un array de dos: el
     * primero es el indice desde donde popear y el segundo la cantidad (a lo
     * sumo getMaxSlots()). Los indices fuera de rango se ajustan.
     */
    public ArrayList<int[]> buildPopCallBlocks(final int ai_FromActorIndex,
                                               int ai_Count, final boolean ai_SwOneBlockPerActor) {
        ArrayList<int[]> r = new ArrayList<int[]>();

        // An empty scroll yields no blocks, whatever the arguments.
        if (m_Actores.size() == 0) {
            return r;
        }

        int index = ai_FromActorIndex;
        // A start index out of range is clamped to the nearest end, and an error is logged.
        if (index < 0) {
            Gdx.app.error(TAG, "buildPopCallBlocks FromIndex " + index + " out of range, there are " + m_Actores.size() + " actors in scroll.");
            index = 0;
        } else if (index > m_Actores.size() - 1) {
            Gdx.app.error(TAG, "buildPopCallBlocks FromIndex " + index + " out of range, there are " + m_Actores.size() + " actors in scroll.");
            index = m_Actores.size() - 1;
        }

        // The most actors that exist from the clamped start to the end of the list.
        final int maxSize = m_Actores.size() - index;

        // A negative or too-large count is replaced by everything from index to the end.
        if ((ai_Count < 0) || (ai_Count > maxSize)) {
            Gdx.app.error(TAG, "buildPopCallBlocks ai_Count " + ai_Count + " from index " + index + " out of range, there are " + m_Actores.size() + " actors in scroll.");
            ai_Count = maxSize;
        }

        int blocks;
        int lastBlock;

        if (ai_Count > getMaxSlots()) {
            blocks = ai_Count / getMaxSlots();
            lastBlock = ai_Count % getMaxSlots();
            if (lastBlock > 0) {
                blocks++;
            }
        } else {
            blocks = 1;
            lastBlock = ai_Count;
        }

        // Example with 10 actors and 4 slots, from 1 with count 9: the blocks are {1,4}, {5,4},
        // {9,1}, which the shrink step turns into {1,4}, {1,4}, {1,1}.
        int beginBlockIndex = index;
        for (int b = 0; b < blocks; b++) {
            int sizeBlock;
            if ((b == blocks - 1) && (lastBlock > 0)) {
                sizeBlock = lastBlock;
            } else {
                sizeBlock = getMaxSlots();
            }

            int[] block = new int[]{beginBlockIndex, sizeBlock};
            beginBlockIndex += sizeBlock;
            r.add(block);
        }

        // The blocks carry indexes into the current list; the shrink step re-bases them for
        // popping one block after another.
        return shrinkPopCallBlocks(r, ai_SwOneBlockPerActor);
    }

    public ArrayList<int[]> buildPopCallBlocks(final ArrayList<Slotable> ai_ToPop, final boolean ai_SwOneBlockPerActor) {

        //HAGO UN ARRAY CON LOS INDICES ORDENADOS A REMOVER
        final int[] indexes = new int[ai_ToPop.size()];
        int i = 0;
        for (Slotable slotable : ai_ToPop) {
            // A slotable not in the scroll gets -1, which the grouping loop skips.
            indexes[i] = this.getIndexOf(slotable, true);
            i++;
        }
        //sort indexes
        Arrays.sort(indexes);

        //Armo el otro array ahora 
        final ArrayList<int[]> r = new ArrayList<int[]>();

        /*
         Indices consecutivos forman un bloque {primero, cantidad}:
         2,3,5,7,8,9,10 -> {2,2}, {5,1}, {7,4}
         */
        int firstInBlock = -1;
        int previousIndex = -1;
        int count = 0;
        for (int index : indexes) {

            if (index < 0) {
                continue;
            }

            // A block is closed when the run breaks or when it already holds getMaxSlots actors.
            // With 3 slots, the run 7..10 becomes {7,3} and {10,1}.
            if ((firstInBlock != -1) && ((previousIndex != index - 1) || (count == getMaxSlots()))) {
                r.add(new int[]{firstInBlock, count});

                /* Iniciar un nuevo bloque */
                firstInBlock = index;
                previousIndex = index;
                count = 1;
            } else if (firstInBlock == -1) {
                //INICIAR bloque
                firstInBlock = index;
                previousIndex = index;
                count = 1;
            } else {
                previousIndex = index;
                count++;
            }
        }

        //Agrego el bloque final
        if (firstInBlock != -1) {
            // Flushes the run still open after the loop.
            r.add(new int[]{firstInBlock, count});
        }

        // For the example above with 4 slots, {2,2}, {5,1}, {7,4} becomes {2,2}, {3,1}, {4,4}.
        return shrinkPopCallBlocks(r, ai_SwOneBlockPerActor);
    }

    /**
     * Optionally splits the pop blocks into blocks of one actor, then shifts
     * each block's start index by the actors removed in the previous blocks.
     */
    private static ArrayList<int[]> shrinkPopCallBlocks(final ArrayList<int[]> ai_CallPopBlock, final boolean ai_SwOneBlockPerActor) {
        final ArrayList<int[]> r;

        // Each actor gets its own block. {7,3} becomes {7,1}, {8,1}, {9,1}, and after the shift
        // below all three start at 7.
        if (ai_SwOneBlockPerActor) {
            r = new ArrayList<int[]>();

            for (int i = 0; i < ai_CallPopBlock.size(); i++) {
                final int[] currentBlock = ai_CallPopBlock.get(i);
                for (int c = 0; c < currentBlock[1]; c++) {
                    final int[] newBlock = new int[2];
                    newBlock[0] = currentBlock[0] + c; //el desplazamiento está en el de abajo
                    newBlock[1] = 1;
                    r.add(newBlock);
                }
            }
        } else {
            // Without splitting, the same list is shifted in place and returned.
            r = ai_CallPopBlock;
        }

        //Ajusto los índices
        for (int i = 1; i < r.size(); i++) {
            // Blocks are popped in order, and each earlier pop removes its count from the list, so
            // every later start index drops by the total count of the blocks before it.
            int borradosAntes = 0;
            for (int k = 0; k < i; k++) {
                borradosAntes = borradosAntes + r.get(k)[1];
            }

            r.get(i)[0] = r.get(i)[0] - borradosAntes;
        }
        
        return r;
    }

    public boolean hasFinished() {
        // True when the scroll's sequencer has nothing left to run.
        return m_Sequencer.hasFinished();
    }

    /**
     * Base for actions that pop slotables out of a scroll in blocks and let a subclass schedule,
     * in the caller sequencer, what happens to each one. The first act call does all the
     * scheduling, and the action then finishes when both sequencers are done.
     */
    abstract static class PopScrollAction extends Action implements FinishableAction {

        /**
         * Makes sure the pops are scheduled only once, on the first act call.
         */
        private boolean m_SwStarted;
        private final String m_ScrollSlotLocator;
        private final SlotTree m_SlotTree;
        /**
         * Caller sequencer: it runs the per-actor actions and is synchronised with the scroll's
         * sequencer.
         */
        private final Sequencer m_CallerSequencer;
        /**
         * A null list means pop every actor, starting at index 0.
         */
        private final ArrayList<Slotable> m_SlotablesToPop;
        private final boolean m_SwOneBlockPerActor;
        /**
         * Computed on the first act call, from the scroll's state at that moment.
         */
        private ArrayList<int[]> m_ScrollPopBlock;

        public PopScrollAction(final SlotTree ai_SlotTree, 
                               final String ai_Scroll, 
                               final Sequencer ai_CallerSequencer, 
                               final ArrayList<Slotable> ai_SlotablesToPop, 
                               final boolean ai_SwOneBlockPerActor) {

            this.m_SlotTree = ai_SlotTree;
            this.m_ScrollSlotLocator = ai_Scroll;
            this.m_CallerSequencer = ai_CallerSequencer;
            this.m_SwStarted = false;
            this.m_SlotablesToPop = ai_SlotablesToPop;
            this.m_ScrollPopBlock = null;
            this.m_SwOneBlockPerActor = ai_SwOneBlockPerActor;
        }

        /**
         * Wraps the single slotable in a one-element list.
         */
        public PopScrollAction(final SlotTree ai_SlotTree, 
                               final String ai_Scroll, 
                               final Sequencer ai_CallerSequencer, 
                               final Slotable ai_SlotableToPop, 
                               final boolean ai_SwOneBlockPerActor) {

            this.m_SlotTree = ai_SlotTree;
            this.m_ScrollSlotLocator = ai_Scroll;
            this.m_CallerSequencer = ai_CallerSequencer;
            this.m_SwStarted = false;
            this.m_SlotablesToPop = new ArrayList<Slotable>();
            this.m_SlotablesToPop.add(ai_SlotableToPop);
            this.m_ScrollPopBlock = null;
            this.m_SwOneBlockPerActor = ai_SwOneBlockPerActor;
        }

        /**
         * En la primera llamada popea los slotables del scroll por bloques y
         * programa para cada uno la accion de programeAction en una gate del
         * sequencer llamador.
         */
        @Override
        public boolean act(float delta) {
            if (!m_SwStarted) {
                m_SwStarted = true;
                // The scroll is looked up by locator when the action runs, not when it is built.
                final ScrollController scroll = m_SlotTree.getSlot(m_ScrollSlotLocator).getScrollArtifact();
                if (m_SlotablesToPop == null) {
                    m_ScrollPopBlock = scroll.buildPopCallBlocks(0, scroll.getCounActors(), this.m_SwOneBlockPerActor);
                } else {
                    m_ScrollPopBlock = scroll.buildPopCallBlocks(m_SlotablesToPop, this.m_SwOneBlockPerActor);
                }

                // For each block: _popStart scrolls the block into view and the caller waits for
                // that; the gate moves the popped actors; then _popEnd makes the scroll wait for
                // the caller before refilling.
                for (int[] block : this.m_ScrollPopBlock) {
                    final Slotable[] actorsBlock = scroll._popStart(this.m_CallerSequencer, block[0], block[1]);

                    // One gate per block, so every actor in the block is handled together.
                    final GateAction gate = this.m_CallerSequencer.newGateAction("PopScrollAction:act:blocks");
                    for (Slotable slotable : actorsBlock) {
                        programeAction(gate, slotable);
                    }

                    this.m_CallerSequencer.sequenceAction(gate);
                    // block[0] is the start index after shifting, which matches the list after
                    // earlier blocks were removed.
                    scroll._popEnd(this.m_CallerSequencer, actorsBlock, block[0]);
                }
            }

            // Calls after the first only poll for completion.
            return isFinished();
        }

        @Override
        public boolean isFinished() {
            // Done once started and both the caller's sequencer and the scroll's sequencer have
            // finished.
            return this.m_SwStarted && this.m_CallerSequencer.hasFinished() && this.m_SlotTree.getSlot(m_ScrollSlotLocator).getScrollArtifact().hasFinished();
        }

        @Override
        public String toString() {
            return "PopScrollAction scroll " + m_ScrollSlotLocator + " ---> waiting to finish";
        }

        /**
         * Override to program in the gate what to do with each popped slotable.
         */
        abstract void programeAction(final GateAction ai_GateToProgram, final Slotable ai_ActorToProgram);

    }

    /**
     * Moves slotables from one scroll to another, keeping their order. If no
     * slotables are given the whole source scroll is moved.
     */
    public static class ScrollToScrollAction extends Action implements FinishableAction {

        /**
         * Set on the first act call, so the move is scheduled only once.
         */
        private boolean m_SwStarted = false;
        private final String m_FromScrollLocator;
        private final String m_ToScrollLocator;
        private final SlotTree m_SlotTree;
        /**
         * A null list moves every actor in the source scroll.
         */
        private final ArrayList<Slotable> m_SlotablesToMove;
        /**
         * Modifiers for the moves into the destination scroll.
         */
        private final ActionMZR.Modifiers m_ToModifier;
        private ArrayList<int[]> m_ScrollPopBlock;

        public ScrollToScrollAction(final SlotTree ai_SlotTree, 
                                    final String ai_FromScrollLocator, 
                                    final String ai_ToScrollLocator, 
                                    final ArrayList<Slotable> ai_SlotablesToMove, 
                                    final ActionMZR.Modifiers ai_ToModifier) {

            this.m_SlotTree = ai_SlotTree;
            this.m_FromScrollLocator = ai_FromScrollLocator;
            this.m_ToScrollLocator = ai_ToScrollLocator;
            this.m_SlotablesToMove = ai_SlotablesToMove;
            this.m_ToModifier = ai_ToModifier;
        }

        @Override
        public boolean act(float delta) {
            // Calls after the first only report whether both scrolls have finished.
            if (m_SwStarted) {
                return isFinished();
            } else {
                m_SwStarted = true;
            }

            // Both scrolls are looked up by locator when the action runs.
            final ScrollController scrollFrom = m_SlotTree.getSlot(m_FromScrollLocator).getScrollArtifact();
            final ScrollController scrollTo = m_SlotTree.getSlot(m_ToScrollLocator).getScrollArtifact();

            // Blocks are never split per actor here, so each block is pushed as a group.
            if (this.m_SlotablesToMove == null) {
                this.m_ScrollPopBlock = scrollFrom.buildPopCallBlocks(0, 
                                                                 scrollFrom.getCounActors(), 
                                                                 false); //si es null tomo todo el scroll
            } else {
                this.m_ScrollPopBlock = scrollFrom.buildPopCallBlocks(this.m_SlotablesToMove, false);
            }
            // The destination's sequencer is the caller. The source scrolls, then the destination
            // pushes, then the source refills, each one waiting for the step before.
            final Sequencer callerSeq = scrollTo.getSequencer();
            for (int[] block : this.m_ScrollPopBlock) {
                try {
                    // Blocks fit the source's slot count; push splits them again by the
                    // destination's slot count.
                    final Slotable[] actorsBlock = scrollFrom._popStart(callerSeq, block[0], block[1]);
                    scrollTo.push(actorsBlock, this.m_ToModifier);
                    scrollFrom._popEnd(callerSeq, actorsBlock, block[0]);                    
                } catch (BggException ex) {
                    // An error on one block is logged, and the loop goes on to the next block.
                    Gdx.app.error(TAG, ex.toString());
                }
            }

            return isFinished();
        }

        @Override
        public boolean isFinished() {
            if (!this.m_SwStarted)
                return false;

            final ScrollController scrollFrom = m_SlotTree.getSlot(m_FromScrollLocator).getScrollArtifact();
            final ScrollController scrollTo = m_SlotTree.getSlot(m_ToScrollLocator).getScrollArtifact();
            
            // Finished only when both scrolls' sequencers are idle.
            return scrollFrom.hasFinished() && scrollTo.hasFinished();
        }
    }

    /**
     * Pushes slotables into a scroll, all together or one block per actor.
     */
    public static class MZR_ToScrollAction extends Action implements FinishableAction {

        /**
         * Set on the first act call, so the push is scheduled only once.
         */
        private boolean m_SwStarted = false;
        private final String m_ScrollSlotLocator;
        private final SlotTree m_SlotTree;
        private final ArrayList<Slotable> m_SlotablesToPush;
        private final ActionMZR.Modifiers m_MoveModifiers;
        /**
         * When true, each slotable is pushed in its own _push call.
         */
        private final boolean m_SwOneBlockPerActor;

        public MZR_ToScrollAction(final SlotTree ai_SlotTree, 
                                  final String ai_Scroll, 
                                  final ArrayList<Slotable> ai_SlotablesToPush, 
                                  final ActionMZR.Modifiers ai_MoveModifiers,
                                  final boolean ai_SwOneBlockPerActor) {

            this.m_SlotTree = ai_SlotTree;
            this.m_ScrollSlotLocator = ai_Scroll;
            this.m_SlotablesToPush = ai_SlotablesToPush;
            this.m_SwOneBlockPerActor = ai_SwOneBlockPerActor;
            this.m_MoveModifiers = ai_MoveModifiers;
        }
        
        public MZR_ToScrollAction(final SlotTree ai_SlotTree, 
                                  final String ai_Scroll, 
                                  final Slotable ai_SlotableToPush, 
                                  final ActionMZR.Modifiers ai_MoveModifiers) {

            this.m_SlotTree = ai_SlotTree;
            this.m_ScrollSlotLocator = ai_Scroll;
            this.m_SlotablesToPush = new ArrayList<Slotable>();
            this.m_SlotablesToPush.add(ai_SlotableToPush);
            // A single slotable never needs per-actor splitting.
            this.m_SwOneBlockPerActor = false;
            this.m_MoveModifiers = ai_MoveModifiers;
        }

        @Override
        public boolean act(float delta) {
            if (m_SwStarted) {
                return isFinished();
            } else {
                m_SwStarted = true;
            }

            final ScrollController scroll = m_SlotTree.getSlot(m_ScrollSlotLocator).getScrollArtifact();
            try {
                // Each slotable is pushed in its own _push call with its own gate, so they arrive
                // one after another.
                if (this.m_SwOneBlockPerActor){
                    for (Slotable slotable :this.m_SlotablesToPush){
                        scroll.push(slotable, this.m_MoveModifiers);
                    } 
                }else{
                    // Pushed in blocks of at most the scroll's slot count, each block in one gate.
                    scroll.push(this.m_SlotablesToPush, this.m_MoveModifiers);
                }

            } catch (BggException ex) {
                // The error is logged, and the action still finishes once the sequencer drains.
                Gdx.app.error(TAG, ex.toString());
            }
            
            return isFinished();
        }

        @Override
        public boolean isFinished() {
            if (!this.m_SwStarted)
                return false;

            final ScrollController scroll = m_SlotTree.getSlot(m_ScrollSlotLocator).getScrollArtifact();
            
            // Finished once the scroll's sequencer has nothing left to run.
            return scroll.hasFinished();
        }
    }

    /**
     * Pops slotables from a scroll and moves each one with its MZR_Param.
     */
    public static class FromScrollToMZR_Action extends PopScrollAction {

        /**
         * Each param pairs a slotable with where it must move; programeAction finds the pair by
         * the popped slotable.
         */
        private final ArrayList<ActionMZR.MZR_Param> m_SlotablesToMove;

        FromScrollToMZR_Action(final SlotTree ai_SlotTree,
                               final String ai_Scroll,
                               final ArrayList<ActionMZR.MZR_Param> ai_SlotablesToMove,
                               final boolean ai_SwOneBlockPerActor) {
            
            // The list to pop is built from the params, and the caller sequencer is the slot
            // tree's getMZR_ScrollSlotSequencer.
            super(ai_SlotTree, 
                  ai_Scroll, 
                  ai_SlotTree.getMZR_ScrollSlotSequencer(), 
                  ActionMZR.MZR_Param.buildSlotableList(ai_SlotablesToMove), 
                  ai_SwOneBlockPerActor);
            
            this.m_SlotablesToMove = ai_SlotablesToMove;
        }

        public FromScrollToMZR_Action(final RenderingThreadContext ai_Ctx,
                                      final String ai_Scroll,
                                      final ArrayList<ActionMZR.MZR_Param> ai_SlotablesToMove,
                                      final boolean ai_SwOneBlockPerActor) {

            // Same as the constructor above, with the slot tree taken from the context's BGG.
            super(ai_Ctx.getBGG().getSlotTree(),
                  ai_Scroll, 
                  ai_Ctx.getBGG().getSlotTree().getMZR_ScrollSlotSequencer(),
                  ActionMZR.MZR_Param.buildSlotableList(ai_SlotablesToMove),
                  ai_SwOneBlockPerActor);
            
            this.m_SlotablesToMove = ai_SlotablesToMove;
        }

        FromScrollToMZR_Action(final SlotTree ai_SlotTree,
                               final String ai_Scroll,
                               final ActionMZR.MZR_Param ai_SlotableToMove) {

            super(ai_SlotTree,
                  ai_Scroll, 
                  ai_SlotTree.getMZR_ScrollSlotSequencer(),
                  ActionMZR.MZR_Param.buildSlotableList(ai_SlotableToMove), 
                  false);
            
            this.m_SlotablesToMove = new ArrayList<ActionMZR.MZR_Param>();
            this.m_SlotablesToMove.add(ai_SlotableToMove);
        }

        public FromScrollToMZR_Action(final RenderingThreadContext ai_Ctx,
                                      final String ai_Scroll,
                                      final ActionMZR.MZR_Param ai_SlotableToMove) {
            super(ai_Ctx.getBGG().getSlotTree(),
                  ai_Scroll, 
                  ai_Ctx.getBGG().getSlotTree().getMZR_ScrollSlotSequencer(),
                  ActionMZR.MZR_Param.buildSlotableList(ai_SlotableToMove),
                  false);
            
            this.m_SlotablesToMove = new ArrayList<ActionMZR.MZR_Param>();
            this.m_SlotablesToMove.add(ai_SlotableToMove);
        }

        @Override
        void programeAction(GateAction ai_GateToProgram, Slotable ai_ActorToProgram) {
            // Looks up, by identity, the param whose slotable is the one just popped.
            ActionMZR.MZR_Param found = null;
            for (ActionMZR.MZR_Param param : this.m_SlotablesToMove) {
                if (param.getSlotableToMove() == ai_ActorToProgram) {
                    found = param;
                    break;
                }
            }
            // Schedules that actor's move in the block's gate, so all moves of a block start
            // together.
            final ActionMZR actMove = new ActionMZR(found, GlobalSettings.SPEED_MOVE_TO, true);
            ai_GateToProgram.delayAction(ai_ActorToProgram.getActor(), actMove);
        }
    }

    /**
     * Pops slotables from a scroll and removes their actors when the pop
     * finishes.
     */
    public static class FromScrollToDestroyAction extends PopScrollAction {

        /**
         * Kept as given, for either the list or the single slotable.
         */
        private final ArrayList<Slotable> m_SlotablesToDestroy;

        FromScrollToDestroyAction(final SlotTree ai_SlotTree,
                                  final String ai_Scroll,
                                  final ArrayList<Slotable> ai_SlotablesToDestroy,
                                  final boolean ai_SwOneBlockPerActor) {
            
            // The slotables to destroy double as the pop list, and the caller sequencer is the
            // slot tree's getMZR_ScrollSlotSequencer.
            super(ai_SlotTree, 
                  ai_Scroll, 
                  ai_SlotTree.getMZR_ScrollSlotSequencer(), 
                  ai_SlotablesToDestroy, ai_SwOneBlockPerActor);
            
            this.m_SlotablesToDestroy = ai_SlotablesToDestroy;
        }

        public FromScrollToDestroyAction(final RenderingThreadContext ai_Ctx,
                                         final String ai_Scroll,
                                         final ArrayList<Slotable> ai_SlotablesToDestroy,
                                         final boolean ai_SwOneBlockPerActor) {
            
            super(ai_Ctx.getBGG().getSlotTree(),
                  ai_Scroll, 
                  ai_Ctx.getBGG().getSlotTree().getMZR_ScrollSlotSequencer(), 
                  ai_SlotablesToDestroy, ai_SwOneBlockPerActor);
            
            this.m_SlotablesToDestroy = ai_SlotablesToDestroy;
        }

        FromScrollToDestroyAction(final SlotTree ai_SlotTree,
                                  final String ai_Scroll,
                                  final Slotable ai_SlotablesToDestroy) {
            
            super(ai_SlotTree, 
                  ai_Scroll, 
                  ai_SlotTree.getMZR_ScrollSlotSequencer(), 
                  ai_SlotablesToDestroy, 
                  false);
            
            this.m_SlotablesToDestroy = new ArrayList<Slotable>();
            this.m_SlotablesToDestroy.add(ai_SlotablesToDestroy);
        }

        public FromScrollToDestroyAction(final RenderingThreadContext ai_Ctx,
                                         final String ai_Scroll,
                                         final Slotable ai_SlotablesToDestroy) {
            
            super(ai_Ctx.getBGG().getSlotTree(),
                  ai_Scroll, 
                  ai_Ctx.getBGG().getSlotTree().getMZR_ScrollSlotSequencer(), 
                  ai_SlotablesToDestroy, 
                  false);
            
            this.m_SlotablesToDestroy = new ArrayList<Slotable>();
            this.m_SlotablesToDestroy.add(ai_SlotablesToDestroy);
        }

        @Override
        void programeAction(GateAction ai_GateToProgram, Slotable ai_ActorToProgram) {
            // The removal animation from Kinematics is delayed into the block's gate first.
            SequenceAction sc = Kinematics.removeActor(ai_ActorToProgram);
            ai_GateToProgram.delayAction(ai_ActorToProgram.getActor(), sc);
            // After the animation, the actor is queued for removal in the same gate.
            ai_GateToProgram.delayRemoveActorAction(ai_ActorToProgram.getActor());
        }
    }
}
