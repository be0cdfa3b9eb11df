/*
 * Wraps a Scene2D Actor so that it can sit in a Slot, fit into the slot's ScreenBox, be drawn on a
 * chosen z layer, and turn clicks into Event objects. Placement works in two steps: in() computes
 * a ScreenBox.DeltaIn for the actor's size, and applyDelta() stores it and applies it to the
 * Actor, so the stored delta always reflects the last placement. link() and unlink() keep the
 * SActor's host slot and the Slot's own reference in step. The face set from SActorType, together
 * with the tree's TouchFilter, decides which SubAreas can be touched (checkTouchArea) and which
 * are highlighted (drawBlinkAreas).
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selnoro.libgdx.bgg.ScreenBox;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.List;

/** Wraps a Scene2D Actor so that it can be part of a slot in the engine.
 *  */
public class SActor {

    /**
     * Immutable description of one click, built only by checkTouchArea. The kind of click is one
     * of the three int constants below.
     */
    public static class Event {

        public static final int ON_SLOT           = 0;
        public static final int ON_NOT_TOUCHABLE  = 1;
        public static final int ON_TOUCH_AREA     = 2;

        private final int        m_ClickedOn;
        private final SActor     m_Actor;
        private final Slot       m_Slot;
        private final FaceReference m_Face;
        private final SubArea    m_TouchArea;

        /**
         * The face is stored as a new FaceReference built from the given one, not as the caller's
         * instance.
         */
        private Event(int ai_ClickedOn, Slot ai_Slot, SActor ai_Actor, FaceReference ai_Face, SubArea ai_TouchArea) {
            m_Face = new FaceReference(ai_Face);
            m_Slot = ai_Slot;
            m_ClickedOn = ai_ClickedOn;
            m_Actor     = ai_Actor;
            m_TouchArea = ai_TouchArea;
        }

        public boolean isOnSlot() { return m_ClickedOn == ON_SLOT; }
        public boolean isOnNotTouchable() { return m_ClickedOn == ON_NOT_TOUCHABLE; }
        public boolean isOnTouchArea() { return m_ClickedOn == ON_TOUCH_AREA; }

        public Slot getSlot() { return m_Slot; }
        public SActor getActor() { return m_Actor; }
        FaceReference getFaceTouch() { return m_Face; }
        public SubArea getTouchArea() { return m_TouchArea; }

        /** Returns the screen zone in the world coordinates of where the click occurred.  */
        public Rectangle getClickedScreenArea() {
            // For slot and not-touchable clicks the area is the actor's unrotated, unscaled
            // bounds. Touch-area clicks use the SubArea's absolute rectangle, and any other kind
            // gives null.
            if(isOnNotTouchable() || isOnSlot()) {
                Actor actor = m_Actor.getActor();
                return new Rectangle(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
            } else
                if(isOnTouchArea())
                    return m_Actor.getAreaCoordAbsolute(m_TouchArea);
                else
                    return null;
        }

        @Override
        public String toString() {
            if(m_ClickedOn == ON_SLOT)
                return getSlot().getSlotLocator() + ": click on Empty Slot (" + m_Face.getIdFace() + "." + m_Face.getSubIdFace() + ")";
            if(m_ClickedOn == ON_NOT_TOUCHABLE)
                return getSlot().getSlotLocator() + ": click on Actor: " + m_Actor.getTriggerId() + " NOT_TOUCHABLE (" + m_Face.getIdFace() + "." + m_Face.getSubIdFace() + ")";
            if(m_ClickedOn == ON_TOUCH_AREA)
                return getSlot().getSlotLocator() + ": click on Actor: " + m_Actor.getTriggerId() + " AREA " + m_TouchArea.getAreaId() + " (" + m_Face.getIdFace() + "." + m_Face.getSubIdFace() + ")";
            return "Unknow event type";
        }
    }

    private static final String TAG = SActor.class.getName();

    private final SActorType    m_Type;
    private String              m_IdLocalCurrentFace;
    private FaceReference       m_CurrentFace;
    private int                 m_ForceZIndex;

    private final Slotable      m_Slotable;
    private final Actor         m_Actor;

    private ScreenBox.DeltaIn   m_CurrentDeltaIn;
    private Slot                m_HostSlot;
    private boolean             m_SwIsVoidActor;
    private boolean             m_SwIsMoving;
    protected List              m_DebugThisIndexInList;
    private Object              m_LogicBoundObject;

    /**
     * Resolves the starting face from the type, so a null or empty face id picks the type's
     * default face.
     */
    SActor(SActorType ai_Type, String ai_IdLocalCurrentFace, Slotable ai_Slotable, Actor ai_Actor, Object ai_LogicBoundObject) {
        m_Type = ai_Type;

        m_IdLocalCurrentFace = ai_IdLocalCurrentFace;
        m_CurrentFace = m_Type.getFace(m_IdLocalCurrentFace);

        m_Slotable  = ai_Slotable;
        m_Actor     = ai_Actor;
        m_HostSlot  = null;
        m_CurrentDeltaIn = null;
        m_SwIsMoving = false;
        m_DebugThisIndexInList = null;

        // Stores this wrapper as the Actor's user object, so code that holds only the Scene2D
        // Actor can get back to its SActor.
        m_Actor.setUserObject(this);
        m_SwIsVoidActor = false;

        m_CurrentDeltaIn = new ScreenBox.DeltaIn();
        m_LogicBoundObject = ai_LogicBoundObject;

        // -1: no forced z index
        m_ForceZIndex = -1;
    }

    void markAsVoid() { m_SwIsVoidActor = true; }
    boolean isVoidActor() { return m_SwIsVoidActor; }

    public Object getLogicObject() { return m_LogicBoundObject; }
    void setLogicObject(Object ai_Object) {  m_LogicBoundObject = ai_Object; }

    void setDebugThisIndexList(List ai_List) { m_DebugThisIndexInList = ai_List; }

    public Actor getActor() { return m_Actor; }
    public Slot getHostSlot() { return m_HostSlot; }
    public String getHostSlotTraceString() { return m_HostSlot == null ? " NOT IN SLOT" : m_HostSlot.getSlotLocator(); }

    public Slotable getSlotable() { return m_Slotable; }

    String getTriggerId() { return m_Type.getTriggerId(); }
    public String getTypeId() { return m_Type.getTypeId(); }
    boolean isStretchedInBox() { return m_Type.isStretchedInBox(); }

    void setForceZIndex(int ai_ZIndex) { m_ForceZIndex = ai_ZIndex; }
    boolean isMoving() { return m_SwIsMoving; }
    /**
     * Picks the first rule that applies: the forced index, then the type's fixed layer, then the
     * host slot's layer, and finally SStage.Z_LAYER_MOVING when the actor has no slot. For
     * example, with no forced index, a variable-layer type and a host slot on layer 3, the result
     * is 3.
     */
    public int getZLayer() {
        if (m_ForceZIndex != -1)
            return m_ForceZIndex;
        if (m_Type.isFixedZLayer())
            return  m_Type.getFixedZLayer();
        if (m_HostSlot != null)
            return m_HostSlot.getZLayer();

        return SStage.Z_LAYER_MOVING;
    };

    void setMoving(boolean ai_Sw) { m_SwIsMoving = ai_Sw; }

    public String getIdLocalCurrentFace() { return m_IdLocalCurrentFace; }
    public boolean isThisCurrentFace(String ai_IdLocalFace) {
        // Returns false for a null current face id instead of throwing.
        return (m_IdLocalCurrentFace != null) && m_IdLocalCurrentFace.equals(ai_IdLocalFace);
    }
    public FaceReference getCurrentFace() { return m_CurrentFace; }

    /** Change current face for this slotable, through its Slotable. */
    public void setFace(String ai_IdLocalFace) {
        getSlotable().setFace(ai_IdLocalFace);
    }

    /** Sets the current face from its local id. */
    void updateFace(String ai_IdLocalFace) {
        m_IdLocalCurrentFace = ai_IdLocalFace;
        m_CurrentFace = m_Type.getFace(m_IdLocalCurrentFace);
    }
    public int getCurrentRotateWhenIn() { return m_CurrentDeltaIn.m_RotateWhenIn; }

    /**
     * The old slot is released only if it still points to this SActor, so it does not clear a slot
     * that another actor has since taken. The old slot must be released before m_HostSlot is
     * overwritten, because after that the reference is lost.
     */
    void link(Slot ai_Slot) {
        if (m_HostSlot != null && m_HostSlot.getSActor() == this)
            m_HostSlot.unlinkSActor();

        m_HostSlot = ai_Slot;
        ai_Slot.linkSActor(this);
    }

    void unlink() {
        if (m_HostSlot != null && m_HostSlot.getSActor() == this)
            m_HostSlot.unlinkSActor();
        m_HostSlot = null;
    }

    /**
     * Places the actor in the slot's box first and only then records the slot link.
     */
    void inAndlink(Slot ai_Slot) {
        in(ai_Slot.getScreenBox());
        link(ai_Slot);
    }

    public SStage getStage() {
        // Returns null while the Actor is not on a stage; otherwise it assumes the stage is an
        // SStage.
        SStage s2dStage = (SStage) getActor().getStage();
        return s2dStage;
    }

    void hardRemoveFromStage() {
        // Unlinks before removing, so the slot no longer refers to an actor that has left the
        // stage.
        unlink();
        SStage stage = getStage();
        if (stage != null) {
            stage.removeSActor(this);
        }
    }

    void actionRemoveFromStage() {
        // Defers removal to the actor's next act() pass. Returning true ends the action after a
        // single run.
        getActor().addAction(new Action() {
            @Override
            public boolean act(float delta) {
                hardRemoveFromStage();
                return true;
            }});
    }

    void applyDelta(ScreenBox.DeltaIn ai_Delta) {
        // Keeps its own DeltaIn instance and copies the values into it, so getTouchRectangle and
        // getCurrentRotateWhenIn report the last applied placement.
        m_CurrentDeltaIn.duplicate(ai_Delta);
        m_CurrentDeltaIn.applyDelta(m_Actor);
    }

    void in(ScreenBox ai_Box) {
        Actor       actor = getActor();
        ScreenBox.DeltaIn  delta = ai_Box.computeIn(actor.getWidth(), actor.getHeight(), isStretchedInBox());
        applyDelta(delta);
    }

    /**
     * Built from the last DeltaIn, so it reflects the box placement and not later changes to the
     * Actor's position.
     */
    public Rectangle getTouchRectangle() {
        return new Rectangle(m_CurrentDeltaIn.x, m_CurrentDeltaIn.y, m_CurrentDeltaIn.width , m_CurrentDeltaIn.height);
    }

    /**
     * One-shot action that sets the z order, either on an absolute layer or just over or under
     * another Slotable. A layer of -1 selects the relative mode.
     */
    public class SetZIndexAction extends Action {
        private final int           m_ZLayer;
        private final boolean       m_SwOver;
        private final Slotable  m_Reference;

        public SetZIndexAction(boolean ai_SwOver, Slotable ai_Reference) {
            // negative layer: place relative to the reference instead
            m_ZLayer = -1;
            m_SwOver = ai_SwOver;
            m_Reference = ai_Reference;
        }

        public SetZIndexAction(int ai_ZLayer) {
            m_ZLayer = ai_ZLayer;
            m_SwOver = false;
            m_Reference = null;
        }

        @Override
        public boolean act(float delta) {
            if (m_ZLayer >= 0)
                getStage().moveToZLayer(SActor.this.getSlotable().getActor(), m_ZLayer);
            else
                if (m_SwOver)
                    getStage().setZIndexOver(SActor.this.getSlotable(), m_Reference.getSActor());
                else
                    getStage().setZIndexUnder(SActor.this.getSlotable(), m_Reference.getSActor());

            return true;
        }
    }

    /** Get the currently active TouchArea filter for this Actor, null if none. */
    private EventFilterController.TouchFilter getTouchAreasFilter() {
        // Without a host slot there is no tree to ask, so the actor counts as having no touch
        // filter.
        if(getHostSlot() == null)
            return null;
        return getHostSlot().getTree().getEventFilterController().getTouchAreasFilter(this);
    }

    /** Checks wether a desktop or mobile click occurred inside a SubArea. */
    Event checkTouchArea(float ai_WorldXClick, float ai_WorldYClick) {
        SubArea r = null;

        final EventFilterController.TouchFilter filter = getTouchAreasFilter();

        if(filter != null) {
            Actor actor = getActor();

            // little square polygon at the click position:
            final float defClick = 0.01f;
            // A tiny square stands in for the click point so that the convex-polygon overlap test
            // can be used.
            Polygon click = new Polygon(new float[] {0,0, defClick,0, defClick,defClick, 0,defClick });
            click.setPosition(ai_WorldXClick, ai_WorldYClick);

            for(int i = 0; i < m_CurrentFace.getAreaCount(); i++) {
                SubArea area = m_CurrentFace.getArea(i);

                if(!filter.touchAreaAllowed(getSlotable(), area))
                    continue;

                // area rectangle relative to the actor, then transformed like the actor:
                Rectangle rect = getAreaCoordRelative(area);

                Polygon polygon = new Polygon(new float[] {0,0, rect.width,0, rect.width,rect.height, 0,rect.height });
                // The origin is shifted by the area offset so that rotation and scale pivot on the
                // actor's own origin. Example: an actor at (100,50) with origin (20,20) and an
                // area at (5,10) gives a polygon at (105,60) with origin (15,10), so the pivot
                // stays at world point (120,70).
                polygon.setOrigin(actor.getOriginX() - rect.x, actor.getOriginY() - rect.y);
                polygon.setRotation(actor.getRotation());
                polygon.setScale(actor.getScaleX(), actor.getScaleY());
                polygon.setPosition(actor.getX() + rect.x, actor.getY() + rect.y);

                if(Intersector.overlapConvexPolygons(polygon, click)) {
                    r = area;
                    break;
                }
            }

        }

        if(r == null)
            return new Event(Event.ON_NOT_TOUCHABLE, getHostSlot(), this, m_CurrentFace, null);

        if(isVoidActor())
            return new Event(Event.ON_SLOT, getHostSlot(), this, m_CurrentFace, null);

        return new Event(Event.ON_TOUCH_AREA, getHostSlot(), this, m_CurrentFace, r);
    }

    void drawBlinkAreas(Batch batch) {

        // Draws nothing unless a touch filter is active; only the areas that the filter allows are
        // highlighted.
        final EventFilterController.TouchFilter filter = getTouchAreasFilter();
        if(filter == null)
            return;

        Actor actor = getActor();
        TextureRegion stripe = new TextureRegion(Assets.getWhiteTextureRegion());

        batch.setColor(getStage().getBlinkColor());

        for(int i = 0; i < m_CurrentFace.getAreaCount(); i++) {
            SubArea area = m_CurrentFace.getArea(i);

            if(!filter.touchAreaAllowed(getSlotable(), area))
                continue;

            // area rectangle relative to the actor:
            Rectangle rect = getAreaCoordRelative(area);

            // Uses the same origin shift, scale and rotation as the hit test in checkTouchArea, so
            // each highlight covers the exact region that reacts to clicks.
            batch.draw(stripe,
                    actor.getX() + rect.x, actor.getY() + rect.y,
                    actor.getOriginX() - rect.x, actor.getOriginY() - rect.y,
                    rect.width, rect.height,
                    actor.getScaleX(), actor.getScaleY(),
                    actor.getRotation());
        }

        // Resets the batch tint so that later draws are not coloured with the blink colour.
        batch.setColor(Color.WHITE);
    }

    void drawSlotInfo(Batch batch) {
        Slot    slot = getHostSlot();
        if (slot == null)
            return;

        // The slot's debug outline is drawn only for void actors and only when debug graphics are
        // enabled; slot strings are drawn for every hosted actor.
        if(GlobalSettings.mustDebugGraphics() && isVoidActor())
            slot.drawDebug(batch);
        slot.drawSlotStrings(batch);
    }

    public Rectangle getAreaCoordRelative(SubArea ai_SubArea) {
        return ai_SubArea.getRelativeOwnerCoord(getActor().getWidth(), getActor().getHeight());
    }

    /**
     * Only adds the actor's position, so the result ignores the actor's rotation and scale.
     */
    public Rectangle getAreaCoordAbsolute(SubArea ai_SubArea) {
        Actor actor = getActor();
        Rectangle r = ai_SubArea.getRelativeOwnerCoord(actor.getWidth(), actor.getHeight());

        r.x += actor.getX();
        r.y += actor.getY();
        return r;
    }

}
