/*
 * Keeps one slot's card deck as a count plus a single top actor that stands for the whole pile,
 * with a text label showing the count. The direct methods (resetDeck, push, pop, setCardCount)
 * change that state at once. The nested Action classes wrap the same changes into scene2d actions
 * that are queued on the deck's Sequencer or attached to card actors, so the count and top actor
 * change only when the animation reaches that step. reset must run before clean or any action that
 * touches m_Sequencer, because reset is where the sequencer is created. The multi-step actions do
 * their setup on the first act call only, guarded by a started flag or a null list, and later
 * calls just poll isFinished.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.ScreenBox;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.DelayableAction;
import com.selnoro.libgdx.bgg.gates.FinishableAction;
import com.selnoro.libgdx.bgg.gates.GateAction;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 * An artifact with a deck, which can be filled with 'amount' cards of a 'SlotActor' type.
 */
public class DeckArtifact extends KinematicArtifact {

    private final static String TAG = DeckArtifact.class.getName();
    /**
     * Caps how many copy images the shuffle animation creates; a deck of 20 cards still animates
     * only 8 copies.
     */
    private final static int MAX_CARDS_SHUFFLE = 8;
    /**
     * Number of right-then-left passes the shuffle copies make.
     */
    private final static int SHUFFLE_LOOP_COUNT = 3;
    /**
     * Total horizontal fan-out of the shuffle as a multiple of the top actor's width, split evenly
     * across the copies.
     */
    private final static float SHUFFLE_MAX_PERCENT_X = 2.2f;

    public final static String SLOT_STRING_ID = "CardCount";

    /**
     * Count label; setCardCount renders it only while the count is above zero.
     */
    private final AreaString m_SlotString;

    /**
     * The only card actor the deck keeps on stage; setLastActor removes the previous one whenever
     * it is replaced.
     */
    private Slotable m_LastSActor;
    /**
     * reset writes this directly and hides the label itself; every other change goes through
     * setCardCount so the label and top-actor visibility follow it.
     */
    private int m_CardCount;

    /**
     * Null until reset runs; clean calls remove on it, so clean before reset throws a
     * NullPointerException.
     */
    private Sequencer m_Sequencer;

    /**
     * When false, any top actor set on this deck is stripped of its logic object.
     */
    private final boolean m_SwLastSActorOwner;
    /**
     * Only used when the deck owns the top actor; while null, a new top actor keeps whatever logic
     * object it already had.
     */
    private Object m_ResetPushLO;	// if m_SwLastSActorOwner == true

    /**
     * Starts empty with no sequencer; reset must be called before the deck or its actions are
     * used.
     */
    DeckArtifact (Slot ai_Owner, boolean ai_SwLastSActorOwner, AreaString ai_SlotString, KinematicArtifact ai_PreviousArtifact) {
        super(ai_Owner, ai_PreviousArtifact);

        m_SlotString = ai_SlotString;
        m_CardCount = 0;
        m_LastSActor = null;
        m_Sequencer = null;
        m_SwLastSActorOwner = ai_SwLastSActorOwner;
        m_ResetPushLO = null;
    }

    public void setResetPushLO (Object ai_ResetPushLO) { m_ResetPushLO = ai_ResetPushLO; }

    @Override
    public void clean() {
        // Removes the sequencer and forgets the top actor without taking it off the stage, then
        // hides the count label.
        m_Sequencer.remove();
        m_LastSActor = null;
        m_SlotString.setRender(false);
    }

    @Override
    public void reset (World ai_World) throws BggException {
        // A fresh sequencer per reset, named after the owner slot's locator so its gates can be
        // told apart from other decks'.
        m_Sequencer = ai_World.getGateController().newSequencer("DECK " +getOwnerSlot().getSlotLocator());
        m_CardCount = 0;
        m_SlotString.setRender(false);

        // Passing null takes the old top actor off the stage and leaves the deck with no top
        // actor.
        setLastActor(null);
    }

    AreaString getSlotString () { return m_SlotString; }

    public int getCardCount () { return m_CardCount; }
    public Sequencer getSequencer () { return m_Sequencer; }
    public boolean isDeckLastSActorOwner () { return m_SwLastSActorOwner; }

    /**
     * Replaces the top actor: the old one is removed from the stage, the new one gets its logic
     * object set by the ownership rule, and is then linked into the owner slot. A null argument
     * only clears.
     */
    private void setLastActor (Slotable ai_NewLastActor) {
        // Remove old actor, only the 'last one'.
        if (m_LastSActor != null)
            m_LastSActor.getSActor().actionRemoveFromStage();

        m_LastSActor = ai_NewLastActor;

        if (m_LastSActor != null) {
            // If the deck doesn't own the actor, it holds no logic object.
            if (m_SwLastSActorOwner == false)
                m_LastSActor.getSActor().setLogicObject(null);
            else {
                // A null reset object leaves the actor's existing logic object untouched.
                if (m_ResetPushLO != null)
                    m_LastSActor.getSActor().setLogicObject(m_ResetPushLO);
            }

            // Add the new actor to the world.
            m_LastSActor.getSActor().inAndlink(getOwnerSlot());
        }
    }

    /**
     * Count 3 gives label "3", shown, and a visible top actor; count 0 or below hides both the
     * label and the top actor, though the actor stays on stage.
     */
    private void setCardCount (int ai_CardCount) {
        m_CardCount = ai_CardCount;
        boolean swVisible = (m_CardCount > 0);

        m_SlotString.setText(m_CardCount + "");
        m_SlotString.setRender(swVisible);

        if (m_LastSActor != null)
            m_LastSActor.getSActor().getActor().setVisible(swVisible);
    }

    /**
     * The top actor must be replaced before the count is set, because setCardCount sets the
     * visibility of whatever m_LastSActor is at that moment; the other order would leave the new
     * actor's visibility unset.
     */
    public void resetDeck (Slotable ai_Actor, int ai_CardCount) {
        setLastActor(ai_Actor);

        setCardCount(ai_CardCount);
    }

    public void resetCardCount (int ai_CardCount) { setCardCount(ai_CardCount); }

    // Takes one card out of the deck and decrements the count.
    public void pop (Slotable ai_Actor) {
        // Remove Actor from list and world.
        getOwnerSlot().getStage().addWorldActor(ai_Actor, false);
        // Deck cards may have been hidden while they sat in the deck, so the popped card is made
        // visible before it moves.
        ai_Actor.getActor().setVisible(true);

        // Moves to out of screen like normal.
        // Try to remove it, instead of just putting it invisible, so IV can be clean.
        ai_Actor.getSActor().in(getOwnerSlot().getScreenBox());

        // The count drops by one whatever actor was popped; the top actor stays in place and is
        // hidden only if the count reaches zero.
        setCardCount(m_CardCount - 1);
    }

    /**
     * Pops in list order, so the count falls by the list size.
     */
    public void pop (ArrayList<Slotable> ai_Slotables) {
        for (Slotable sO : ai_Slotables)	// All are the same type
            pop(sO);
    }

    /**
     * Pops the card, then replaces the top actor with a new image of the given type and face, for
     * when the card underneath differs from the one drawn.
     */
    public void pop (Slotable ai_Actor, String ai_UnderIdType, String ai_UnderIdFace) {
        pop(ai_Actor);

        SImage img = new SImage(ai_UnderIdType, ai_UnderIdFace, null);

        // Add actor to list, so it can be moved.
        getOwnerSlot().getStage().addWorldActor(ai_Actor, true);

        // setLastActor takes the previous top actor off the stage, so the fresh image becomes the
        // only thing left showing in the slot.
        setLastActor(img);
    }

    /**
     * Makes the actor the new top card and counts it; the previous top actor is removed from the
     * stage.
     */
    public void push (Slotable ai_Actor) {
        setLastActor(ai_Actor);

        // Move and link the new actor to the world, in to the slot
        m_LastSActor.getSActor().inAndlink(getOwnerSlot());

        // Going from 0 to 1 shows the label "1" and makes the new top actor visible.
        setCardCount(m_CardCount + 1);
    }

    /********************* NOT EXECUTABLES *******************************/
    public class MZR_ToDeckAction extends ActionMZR {
        /**
         * Moves a card to this deck's slot at the move-to speed and only counts it into the deck
         * when the move ends; it is built with DeckArtifact.this, so another deck's instance
         * pushes into that other deck.
         */
        public MZR_ToDeckAction () { super(DeckArtifact.this.getOwnerSlot(), GlobalSettings.SPEED_MOVE_TO); }

        public MZR_ToDeckAction (Modifiers ai_Modifiers) {
            super(DeckArtifact.this.getOwnerSlot(), GlobalSettings.SPEED_MOVE_TO, ai_Modifiers);
        }

        @Override
        public void begin() {
            // Popped cards can still be hidden from their deck, so the actor is shown before the
            // move starts.
            actor.setVisible(true);
            super.begin();
        }

        @Override
        public void end () {
            super.end();
            // push runs after the move has ended, so the count and top actor change only when the
            // card arrives, and the arriving card replaces the previous top actor.
            DeckArtifact.this.push(getSlotable());
        }
    }

    /******************** EXECUTABLES **************************/
    public class PutDeckAction extends ActionMZR {
        /**
         * The card count the deck gets once the put animation ends.
         */
        private final int m_Count;

        public PutDeckAction (int ai_Count) {
            super(DeckArtifact.this.getOwnerSlot(), GlobalSettings.SPEED_PUT_DECK);
            m_Count = ai_Count;
        }

        @Override
        public void begin() {
            actor.setVisible(true);
            // Alpha is set to zero before the move starts so the fade in, with the same duration
            // as the move, runs while the card travels.
            actor.setColor(new Color(1f, 1f, 1f, 0f));	// Fade in
            super.begin();

            actor.addAction(Actions.fadeIn(getDuration()));
        }

        @Override
        public void end () {
            super.end();
            // The arriving actor becomes the top card and the count is set to m_Count, not added
            // to the existing count.
            DeckArtifact.this.resetDeck(getSlotable(), m_Count);		// Reset the deck with the new card as the last one.
        }
    }

    /**
     * Sends the top actor away to a box aligned to another slot and then removes it; the count is
     * zeroed as soon as the action starts, not when the move ends.
     */
    public class RemoveDeckAction extends Action implements FinishableAction {
        private boolean m_SwStarted = false;
        /**
         * Stays null when there was no top actor, so isFinished reports done on the first act
         * call.
         */
        private ActionMZR m_MZR = null;

        private final Slot m_SlotLocAlign;
        private final int m_Align;
        private float m_SlotZoomFactor;
        private int m_RotateWhenIn;

        public RemoveDeckAction (Slot ai_SlotLocAlign, int ai_Align, float ai_SlotZoomFactor, int ai_RotateWhenIn) {
            m_SlotLocAlign = ai_SlotLocAlign;
            m_Align = ai_Align;
            m_SlotZoomFactor = ai_SlotZoomFactor;
            m_RotateWhenIn = ai_RotateWhenIn;
        }

        @Override
        public boolean act(float delta) {
            if (m_SwStarted == false) {
                m_SwStarted = true;

                // Move it somewhere (a moveToAction),
                if (m_LastSActor != null) {
                    // It is maybe hidden, so put it visible.
                    Actor thisActor = m_LastSActor.getActor();
                    // A deck at count zero hides its top actor, so it is shown again before it
                    // moves.
                    thisActor.setVisible(true);

                    // Unlinked so the slot no longer holds the actor while it travels.
                    m_LastSActor.getSActor().unlink();
                    // The target box is worked out from the aligning slot, the alignment, the zoom
                    // factor and the rotation flag given to the constructor.
                    ScreenBox toBox = getOwnerSlot().getStage().getStage().getWorldAlignedScreenBox(m_LastSActor, m_SlotLocAlign
                            , m_Align, m_SlotZoomFactor, m_RotateWhenIn);
                    m_MZR = new ActionMZR(toBox, GlobalSettings.SPEED_PUT_DECK);
                    // Queued on the deck sequencer, so the move waits behind anything already
                    // queued there; the delayed removal is queued after it.
                    m_Sequencer.sequenceAction(thisActor, m_MZR);

                    // Add a delayRemove.
                    m_Sequencer.delayRemoveActorAction(thisActor);
                }

                // Cleared directly rather than through setLastActor, which would pull the actor
                // off the stage at once; the queued delayed removal handles that after the move.
                m_LastSActor = null;

                // With no top actor left, this only hides the label.
                setCardCount(0);
            }
            return isFinished();
        }

        @Override
        public boolean isFinished() {
            if (m_SwStarted == false)
                return false;
            // Finished once started and either nothing was moved or the move has completed.
            return (m_MZR == null || m_MZR.isFinished());
        }
    }

    /**
     * Applies a count when the sequence reaches it and completes in the same frame; ShuffleAction
     * uses it to hide and restore the label around the animation.
     */
    public class SetCardCountAction extends Action {
        private final int m_CardCount;
        public SetCardCountAction (int ai_CardCount) {
            m_CardCount = ai_CardCount;
        }

        @Override
        public boolean act(float delta) {
            setCardCount(m_CardCount);
            return true;
        }
    }

    /**
     * Resets the deck's top actor and count when reached and completes at once; a null actor with
     * count 0 empties the deck.
     */
    public class ResetDeckAction extends Action {
        private final Slotable m_Slotable;
        private final int m_CardCount;
        public ResetDeckAction (Slotable ai_Actor, int ai_CardCount) {
            m_Slotable = ai_Actor;
            m_CardCount = ai_CardCount;
        }

        @Override
        public boolean act(float delta) {
            resetDeck(m_Slotable, m_CardCount);
            return true;
        }
    }

    /**
     * Takes cards from a scroll and moves each into this deck; m_Sequencer is read when this
     * action is built, so it must be created after reset.
     */
    public class FromScrollToDeckAction extends ScrollController.PopScrollAction {
        private final ActionMZR.Modifiers m_MoveModifiers;

        public FromScrollToDeckAction (String ai_Scroll, ArrayList<Slotable> ai_SlotablesToPop, ActionMZR.Modifiers ai_MoveModifiers
                , boolean ai_SwOneBlockPerActor) {
            super(DeckArtifact.this.getSlotTree(), ai_Scroll, DeckArtifact.this.m_Sequencer, ai_SlotablesToPop, ai_SwOneBlockPerActor);

            m_MoveModifiers = ai_MoveModifiers;
        }
        @Override
        void programeAction(GateAction ai_GateToProgram, Slotable ai_ActorToProgram) {
            MZR_ToDeckAction actPush = new MZR_ToDeckAction();
            actPush.applyModifiers(m_MoveModifiers);

            ai_GateToProgram.delayAction(ai_ActorToProgram.getActor(), actPush);
        }
    }

    /**
     * Pops cards from this deck in the first act call and, when destination slots are given, moves
     * each card to its slot; it finishes when all those moves have finished.
     */
    public class DrawAction extends Action implements FinishableAction {
        private boolean m_SwStarted = false;
        /**
         * Stays null when there are no destinations; isFinished then reports done right after the
         * pops.
         */
        private ArrayList<ActionMZR> m_MZR = null;

        private ArrayList<Slotable> m_Slotable;
        private ArrayList<Slot> m_SlotDestino;
        private ActionMZR.Modifiers m_Modifiers;

        public DrawAction (ArrayList<Slotable> ai_Slotables) {
            // The list is copied, so later changes to the caller's list do not affect the action.
            m_Slotable = new ArrayList<Slotable>(ai_Slotables);
            m_SlotDestino = null;
            m_Modifiers = null;
        }

        /**
         * Leaves the destinations null, so this form only pops the card.
         */
        public DrawAction (Slotable ai_Slotable) {
            m_Slotable = new ArrayList<Slotable>();
            m_Slotable.add(ai_Slotable);
        }

        public DrawAction (ArrayList<Slotable> ai_Slotables, ArrayList<Slot> ai_SlotDestino, ActionMZR.Modifiers ai_Modifiers) {
            m_Slotable = new ArrayList<Slotable>(ai_Slotables);
            m_SlotDestino = new ArrayList<Slot>(ai_SlotDestino);
            m_Modifiers = ai_Modifiers;
        }

        public DrawAction (Slotable ai_Slotable, Slot ai_SlotDestino, ActionMZR.Modifiers ai_Modifiers) {
            m_Slotable = new ArrayList<Slotable>();
            m_Slotable.add(ai_Slotable);
            m_SlotDestino = new ArrayList<Slot>();
            m_SlotDestino.add(ai_SlotDestino);
            m_Modifiers = ai_Modifiers;
        }

        @Override
        public boolean act(float delta) {
            if (m_SwStarted)
                return isFinished();

            m_SwStarted = true;

            // All actors to pop.
            for (Slotable slotable : m_Slotable)
                pop(slotable);

            if (m_SlotDestino != null) {
                m_MZR = new ArrayList<ActionMZR>();

                // Cards and destinations are paired by index: extra cards beyond the destination
                // count are only popped, while more destinations than cards would throw an
                // IndexOutOfBoundsException.
                for (int i = 0; i < m_SlotDestino.size(); i++) {
                    Slotable slotable = m_Slotable.get(i);
                    Slot destino = m_SlotDestino.get(i);
                    ActionMZR action = new ActionMZR(destino, GlobalSettings.SPEED_MOVE_TO, m_Modifiers);

                    // Actions.after holds the move until the actions already on the card have
                    // finished.
                    slotable.getActor().addAction(Actions.after(action));
                    m_MZR.add(action);
                }
            }

            return isFinished();
        }

        @Override
        public boolean isFinished() {
            if (m_SwStarted == false)
                return false;

            // With no destinations the work was only the pops, which ended in act.
            if (m_SlotDestino == null)
                return true;

            for (ActionMZR action : m_MZR)
                if (action.isFinished() == false)
                    return false;

            return true;
        }
    }

    /**
     * Pops cards and plays a removal animation for each inside one gate, then waits for the deck's
     * sequencer to drain.
     */
    public class DestroyCardsAction extends Action implements FinishableAction {
        private boolean m_SwStarted = false;
        private ArrayList<Slotable> m_Slotable;

        public DestroyCardsAction (ArrayList<Slotable> ai_Slotables) {
            m_Slotable = new ArrayList<Slotable>(ai_Slotables);
        }

        public DestroyCardsAction (Slotable ai_Slotable) {
            m_Slotable = new ArrayList<Slotable>();
            m_Slotable.add(ai_Slotable);
        }

        @Override
        public boolean act(float delta) {
            if (m_SwStarted)
                return isFinished();

            m_SwStarted = true;

            // All in one, and wait for them to finish!
            GateAction gate = m_Sequencer.newGateAction("DeckArtifact.DestroyCardsAction");
            for (Slotable slotable : m_Slotable) {
                pop(slotable);	// Pop and hide.
                SequenceAction sc = Kinematics.removeActor(slotable);
                // Kinematics.removeActor builds the removal sequence, delayed on this card's actor
                // inside the gate.
                gate.delayAction(slotable.getActor(), sc);
                // Make sure they are removed, when finished.
                gate.delayRemoveActorAction(slotable.getActor());
            }
            m_Sequencer.sequenceAction(gate);

            return isFinished();
        }

        @Override
        public boolean isFinished() {
            if (m_SwStarted == false)
                return false;

            // Waits on the whole deck sequencer, so anything else queued on this deck after the
            // gate also delays completion.
            return m_Sequencer.hasFinished();
        }
    }

    /**
     * Pops cards from this deck and hands them to a scroll found by slot locator, leaving the
     * scroll's own gates to animate them.
     */
    public class FromDeckToScrollAction extends Action implements FinishableAction {
        private boolean m_SwStarted = false;
        private final String m_ScrollSlotLocator;
        private final ActionMZR.Modifiers m_MoveModifiers;
        private final ArrayList<Slotable> m_SlotablesToPush;
        private final boolean m_SwOneBlockPerActor;

        public FromDeckToScrollAction (String ai_Scroll, ArrayList<Slotable> ai_SlotablesToPush, ActionMZR.Modifiers ai_MoveModifiers
                , boolean ai_SwOneBlockPerActor) {
            m_ScrollSlotLocator = ai_Scroll;
            // Kept by reference, unlike DrawAction, so the caller must not change the list before
            // the action runs.
            m_SlotablesToPush = ai_SlotablesToPush;
            m_SwOneBlockPerActor = ai_SwOneBlockPerActor;
            m_MoveModifiers = ai_MoveModifiers;
        }

        /**
         * The single-card form always uses one push call with a one-element list.
         */
        public FromDeckToScrollAction (String ai_Scroll, Slotable ai_SlotableToPush, ActionMZR.Modifiers ai_MoveModifiers) {
            m_ScrollSlotLocator = ai_Scroll;
            m_SlotablesToPush = new ArrayList<Slotable>();
            m_SlotablesToPush.add(ai_SlotableToPush);
            m_SwOneBlockPerActor = false;
            m_MoveModifiers = ai_MoveModifiers;
        }

        @Override
        public boolean act(float delta) {
            if (m_SwStarted)
                return isFinished();

            m_SwStarted = true;

            // Move to the new screen, and remove from deck.
            ScrollController scroll = getSlotTree().getSlot(m_ScrollSlotLocator).getScrollArtifact();
            try {
                // Per-actor mode pops every card first and then pushes each separately so the
                // scroll schedules them one by one; the other branch hands the scroll the whole
                // list in one call.
                if (m_SwOneBlockPerActor == true) {	// Individual move (timed).
                    pop(m_SlotablesToPush);
                    for (Slotable slotable : m_SlotablesToPush)
                        // Use gates of the scroll.
                        scroll.push(slotable, m_MoveModifiers);
                }
                else {	// All together with an incremental delay!
                    pop(m_SlotablesToPush);
                    // Use gates of the scroll.
                    scroll.push(m_SlotablesToPush, m_MoveModifiers);
                }
            } catch (BggException ex) {
                // A failed push is only logged; the action is still marked started and completes
                // when the scroll reports finished.
                Gdx.app.error(TAG, ex.toString());
            }

            return isFinished();
        }

        @Override
        public boolean isFinished() {
            // The scroll is looked up again on each call, and completion depends on the scroll as
            // a whole, not only on the cards from this action.
            return (m_SwStarted && getSlotTree().getSlot(m_ScrollSlotLocator).getScrollArtifact().hasFinished());
        }
    }

    /**
     * Animates a shuffle: the top card zooms into a box centred in a container, copies fan out and
     * back, then the card returns to this deck or goes to a target deck that receives the combined
     * count. All steps are queued on this deck's sequencer during the first act call.
     */
    public class ShuffleAction extends Action implements FinishableAction {
        private boolean m_SwStarted = false;
        private final String m_IdFace;
        private final float m_SlotZoomFactor;
        private final ScreenBox m_ContainerBox;

        private final DeckArtifact m_TargetDeck;
        private final ActionMZR.Modifiers m_TargetMoveModifers;

        /**
         * A null target deck returns the card to this deck; a null face keeps the current face
         * during the zoom in.
         */
        public ShuffleAction (String ai_IdFace, float ai_SlotZoomFactor, ScreenBox ai_ContainerBox
                , DeckArtifact ai_TargetDeck, ActionMZR.Modifiers ai_TargetMoveModifers) {
            m_IdFace = ai_IdFace;
            m_SlotZoomFactor = ai_SlotZoomFactor;
            m_ContainerBox = ai_ContainerBox;
            m_TargetDeck = ai_TargetDeck;
            m_TargetMoveModifers = ai_TargetMoveModifers;
        }

        /**
         * Takes the container box from the slot once, at construction time.
         */
        public ShuffleAction (String ai_IdFace, float ai_SlotZoomFactor, Slot ai_ContainerSlot
                , DeckArtifact ai_TargetDeck, ActionMZR.Modifiers ai_TargetMoveModifers) {
            m_IdFace = ai_IdFace;
            m_SlotZoomFactor = ai_SlotZoomFactor;
            m_ContainerBox = ai_ContainerSlot.getScreenBox();
            m_TargetDeck = ai_TargetDeck;
            m_TargetMoveModifers = ai_TargetMoveModifers;
        }

        @Override
        public boolean act(float delta) {
            if (m_SwStarted)
                return isFinished();

            m_SwStarted = true;

            // Not shuffle if no cards or
            // no actor to put on top of it when it goes to the deck.
            // Or animations are disabled.
            if (m_CardCount == 0 || m_LastSActor == null || GlobalSettings.isAnimations() == false)
                return true;	// Nothing to do.

            // Steps are only queued here; they run later as the sequencer reaches them.
            World world = getOwnerSlot().getStage();

            Actor actor = m_LastSActor.getActor();
            SActor sActor = m_LastSActor.getSActor();

            // Create shuffle.
            // Because the actor it is a deck, the highest point is in y center!
            // But not when is rotated, 90 or 180, otherwise it is swapped!
            int rotateWhenIn = 0;
            float wBox, hBox;
            // The box is built upright: a 150x100 card gives wBox 100, hBox 150 and rotateWhenIn
            // 1, while a 100x150 card keeps its sizes with rotateWhenIn 0.
            if (actor.getWidth() > actor.getHeight()) {
                wBox = actor.getHeight();
                hBox = actor.getWidth();
                rotateWhenIn = 1;
            }
            else {
                wBox = actor.getWidth();
                hBox = actor.getHeight();
                rotateWhenIn = 0;
            }
            // The height is derived from the zoomed width before wBox itself is scaled; scaling
            // wBox first would apply the zoom factor twice.
            hBox = ScreenTools.resizeHeight(hBox, hBox, wBox * m_SlotZoomFactor);
            wBox *= m_SlotZoomFactor;

            // Create Screen box centered in the target.
            Rectangle rTarget = new Rectangle(0, 0, wBox, hBox);
            // Centres the box inside the container's border box.
            Vector2 pos = ScreenTools.alignInside(ScreenTools.AlignXY.X_Y_CENTER, m_ContainerBox.getBorderBox(), 0
                    , rTarget);
            ScreenBox targetBox = new ScreenBox(pos.x, pos.y, rTarget.width, rTarget.height, 0, rotateWhenIn);

            ActionMZR.Modifiers modf = new ActionMZR.Modifiers();
            // No blink on arrival, and when a face is given it is applied once the zoom in is
            // fully done.
            modf.setBlinkWhenSlotIn(false);
            if (m_IdFace != null)
                modf.setFaceAtPercenDone(1f, m_IdFace);
            DelayableAction zoomIn = new DelayableAction(actor, new ActionMZR(targetBox, GlobalSettings.SPEED_MOVE_TO, modf));

            String face;
            if (m_TargetMoveModifers != null) {
                // Destination face or current one.
                face = m_TargetMoveModifers.getFaceToSet();
                // Falls back to the actor's current face when the target modifiers set none, so
                // the copies and the moved image match what is shown.
                face = (face == null ? sActor.getCurrentFace().getIdFace() : face);
            }
            else {
                face = sActor.getCurrentFace().getIdFace();
            }

            // The zoom in goes first so the copies appear only once the card is in the box.
            m_Sequencer.sequenceAction(zoomIn);

            // Set CardCount Zero.
            int prevCountCard = m_CardCount;
            // Queued, so the label hides when the sequence reaches it; m_CardCount itself keeps
            // its value for the rest of this setup.
            m_Sequencer.sequenceAction(new SetCardCountAction(0));

            if (m_CardCount > 1) {
                // Start shuffle.
                int cardEfecto = (m_CardCount > MAX_CARDS_SHUFFLE ? MAX_CARDS_SHUFFLE : m_CardCount);
                SImage[] copia = new SImage[cardEfecto];
                for (int i = 0; i < copia.length; i++) {
                    copia[i] = new SImage(sActor.getTypeId(), face, null);
                    // Copy 0 goes to the moving layer and each next copy goes under the previous
                    // one, so copy 0 ends up on top.
                    world.addWorldActorToBox(copia[i], targetBox, false);
                    // Put highest Z-index at it.
                    if (i == 0)
                        world.getStage().moveToZLayer(copia[i], SStage.Z_LAYER_MOVING);
                    else
                        world.getStage().setZIndexUnder(copia[i], copia[i - 1].getSActor());
                }

                // Increment x pos to the right to make 'random'.
                float incrXCarta = actor.getWidth() * SHUFFLE_MAX_PERCENT_X / copia.length;
                // Each pass moves copy i right by i steps and then back by the same amount, with a
                // duration taken from the move speed for that distance; copy 0 never moves. With
                // width 100 and 4 copies the step is 55, so copy 3 goes 165 right and back.
                for (int loop = 0; loop < SHUFFLE_LOOP_COUNT; loop++) {
                    // 1-Goes Right.
                    GateAction gateLoopRight = m_Sequencer.newGateAction("gateLoopRight loop " +loop);
                    for (int i = 0; i < copia.length; i++) {
                        SequenceAction sec = Actions.sequence();
                        sec.addAction(Actions.visible(true));	// We know it has 'invisible' because it came from the deckslot.
                        if (i != 0)
                            sec.addAction(Actions.moveBy(incrXCarta*i, 0.0f, GlobalSettings.SPEED_MOVE_TO.getDuration(incrXCarta*i)));
                        gateLoopRight.delayAction(copia[i], sec);
                    }
                    // The right gate is queued before the left gate, so the copies fan out
                    // completely before they return.
                    m_Sequencer.sequenceAction(gateLoopRight);
                    // 2-Goes Left.
                    GateAction gateLoopLeft = m_Sequencer.newGateAction("gateLoopLeft loop " +loop);
                    for (int i = 0; i < copia.length; i++) {
                        SequenceAction sec = Actions.sequence();
                        if (i != 0)
                            sec.addAction(Actions.moveBy(-(incrXCarta*i), 0.0f, GlobalSettings.SPEED_MOVE_TO.getDuration(incrXCarta*i)));
                        gateLoopLeft.delayAction(copia[i], sec);
                    }
                    m_Sequencer.sequenceAction(gateLoopLeft);
                }

                // End effect.
                GateAction gateBorrar = m_Sequencer.newGateAction("gateBorrar");
                // The copies are removed only after every pass has been queued, so they disappear
                // once the animation ends.
                for (int i = 0; i < copia.length; i++)
                    gateBorrar.delayRemoveActorAction(copia[i]);
                m_Sequencer.sequenceAction(gateBorrar);
            }

            // Returns to this deck's own slot and restores the count saved before the label was
            // hidden.
            if (m_TargetDeck == null)	{	// The deck of origin
                DelayableAction zoomOut = new DelayableAction(actor, new ActionMZR(getOwnerSlot(), GlobalSettings.SPEED_MOVE_TO));
                m_Sequencer.sequenceAction(zoomOut);
                // The count of cards is the same as before.
                m_Sequencer.sequenceAction(new SetCardCountAction(prevCountCard));
            }
            else {
                // Moves to the target deck's slot using the target modifiers, which may also set
                // the face.
                DelayableAction zoomOut = new DelayableAction(actor, new ActionMZR(m_TargetDeck.getOwnerSlot(), GlobalSettings.SPEED_MOVE_TO, m_TargetMoveModifers));

                // Use a box to move, so as not to modify the other deck, just move.
                SImage putImage = new SImage(sActor.getTypeId(), face, null);
                // A separate image is handed to the target deck as its new top card, so the
                // target's current actors are untouched until its reset runs.
                getOwnerSlot().getStage().addWorldActor(putImage, false);

                m_Sequencer.sequenceAction(zoomOut);

                // And set cards = 0 for this deck and set the new deck with all the cards.
                m_Sequencer.sequenceAction(new ResetDeckAction(null, 0));
                // getCardCount is read now, before the queued zeroing runs, so a 10-card deck
                // shuffled into a 5-card deck gives the target 15.
                m_Sequencer.sequenceAction(m_TargetDeck.new ResetDeckAction(putImage, getCardCount() + m_TargetDeck.getCardCount()));
            }

            // Setup always returns false; later act calls poll isFinished once the queued steps
            // run.
            return false;
        }

        @Override
        public boolean isFinished() {
            // For this target is the sequencer.
            if (m_TargetDeck == null)
                return m_Sequencer.hasFinished();
            else
                return (m_Sequencer.hasFinished() && m_TargetDeck.m_Sequencer.hasFinished());
        }
    }

    /**
     * Pops cards from this deck and moves each into a target deck, which counts each card as its
     * move ends.
     */
    public class DeckToDeckAction extends Action implements FinishableAction {
        private final DeckArtifact m_TargetDeck;
        private final ActionMZR.Modifiers m_Modifiers;

        private final ArrayList<Slotable> m_SlotablesToPop;
        private final boolean m_SwOneBlockPerActor;	// One block for all actors. or one per actor?

        private ArrayList<MZR_ToDeckAction> m_WaitFor;	// null--> No started

        public DeckToDeckAction (ArrayList<Slotable> ai_SlotablesToPop, boolean ai_SwOneBlockPerActor, DeckArtifact ai_TargetDeck
                , ActionMZR.Modifiers ai_Modifiers) {
            m_TargetDeck = ai_TargetDeck;
            m_Modifiers = ai_Modifiers;
            // Kept by reference, so the list must stay unchanged until act has run.
            m_SlotablesToPop = ai_SlotablesToPop;
            m_SwOneBlockPerActor = ai_SwOneBlockPerActor;
            m_WaitFor = null;
        }

        public DeckToDeckAction (Slotable ai_SlotableToPop, DeckArtifact ai_TargetDeck, ActionMZR.Modifiers ai_Modifiers) {
            m_TargetDeck = ai_TargetDeck;
            m_Modifiers = ai_Modifiers;
            m_SlotablesToPop = new ArrayList<Slotable>();
            m_SlotablesToPop.add(ai_SlotableToPop);
            m_SwOneBlockPerActor = false;
            m_WaitFor = null;
        }

        @Override
        public boolean act(float f) {
            if (m_WaitFor != null)
                return isFinished();

            m_WaitFor = new ArrayList<MZR_ToDeckAction>();

            // Add Action to the new deck.
            if (m_SwOneBlockPerActor == true) {
                for (Slotable img : m_SlotablesToPop) {
                    pop(img);
                    // Move and link the new actor to the world, in to the slot
                    MZR_ToDeckAction MZR = m_TargetDeck.new MZR_ToDeckAction(m_Modifiers);
                    // Built on the target deck, so the push at the end of the move goes into that
                    // deck.
                    img.getActor().addAction(MZR);
                    // Create gateAux and execute.
                    GateAction gateAux = m_Sequencer.newGateAction("DeckToDeck MZR " +img.toString());
                    m_Sequencer.sequenceAction(gateAux);
                    m_WaitFor.add(MZR);
                }
            }
            else {
                // One shared gate for every card, so all their moves are grouped in a single
                // sequencer step.
                GateAction gateAux = m_Sequencer.newGateAction("DeckToDeck all parallel MZR");
                for (Slotable img : m_SlotablesToPop) {
                    pop(img);
                    // Move and link the new actor to the world, in to the slot
                    MZR_ToDeckAction MZR = m_TargetDeck.new MZR_ToDeckAction(m_Modifiers);
                    img.getActor().addAction(MZR);
                    // Create gateAux and execute.
                    gateAux.delayAction(img.getActor(), MZR);
                    m_WaitFor.add(MZR);
                }
                m_Sequencer.sequenceAction(gateAux);
            }

            return isFinished();
        }

        @Override
        public boolean isFinished() {
            if (m_WaitFor == null)
                return false;

            // Finished moves are dropped from the list so later polls skip them; the first
            // unfinished one stops the check, and an empty list counts as done.
            Iterator<MZR_ToDeckAction> it = m_WaitFor.iterator();
            while(it.hasNext()) {
                MZR_ToDeckAction mzr = it.next();
                if (mzr.isFinished() == false)
                    return false;
                it.remove();
            }

            return true;
        }
    }
}
