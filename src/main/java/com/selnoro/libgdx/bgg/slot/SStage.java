package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.selnoro.libgdx.bgg.ScreenBox;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * This is a customized implementation of libGDX Stage.<br><br>
 * <br>
 * Some extra stuff:
 * <br><br>
 * <li>- A camera viewport sized from the SlotTree world width and height.</li>
 * <li>- Actors ordered by ZLayers, and a shared blinking color.<br><br></li>
 * <br>
 */
class SStage extends Stage implements Disposable {
    //Lower limit for slots
    static int Z_LAYER_SLOT         =  000000;
    //Upper limit (exclusive) for slots
    static int Z_LAYER_VOID         = 100000;
    //Lower limit for explorer
    static int Z_LAYER_EXPLORER     = 100010;
    // (!) Implemented at Stage.addActor()
    // All control buttons upper than other actors and explorer
    static int Z_LAYER_CONTROL_BUTTON = 100020;
    // Upper than any other ZLayer, it's to be the maximum
    static int Z_LAYER_MOVING        = 200000;

    private static final String TAG = SStage.class.getName();

    private final BGG_Facade m_BGG_Facade;

    private final OrthographicCamera m_Camera;

    /**
     * Red with alpha 0, so the blink starts invisible and rising.
     */
    private final Color m_BlinkColor = new Color(1,0,0,0);
    private boolean m_SwBlinkIn = true;
    private float m_InterBlinkTimeout = 0;

    // this defines the blinking speed
    private final static float ADD_BLINK_PER_SEC = 1f;
    private final static float INTER_BLINK_TIMEOUT = 1.5f;
    private final static float MAX_BLINK_VALUE = 0.8f;

    SStage(BGG_Facade ai_BGG_Facade){
        super(new ExtendViewport(ai_BGG_Facade.getSlotTree().getWorldWidth(),
                                 ai_BGG_Facade.getSlotTree().getWorldHeight(),
                                 new OrthographicCamera()));
        m_BGG_Facade = ai_BGG_Facade;
        // The cast holds because the viewport was built with an OrthographicCamera.
        m_Camera = (OrthographicCamera)getCamera();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    OrthographicCamera getOrthographicCamera(){
        return m_Camera;
    }

    public BGG_Facade getBGG_Facade() {
        return m_BGG_Facade;
    }

    @Override
    public void clear(){
        super.clear();
    }

    // Plain actors are placed in the control button ZLayer
    @Override
    public void addActor(Actor ai_Actor){
        // Added first so the layer move below can reorder it. A plain actor is always put in the
        // control button layer.
        super.addActor(ai_Actor);
        // Control buttons avobe all actors, to save user to touch no actor over its control buttons
        moveToZLayer(ai_Actor, Z_LAYER_CONTROL_BUTTON);
        if (GlobalSettings.mustDebugAnimations()) Gdx.app.debug(TAG, "Actor NEW: "+ai_Actor.toString());
        // Only actors carrying an SActor are checked for repeated logic objects.
        if (GlobalSettings.isDebug() && (ai_Actor.getUserObject() instanceof SActor)) {
            testRepeatedLO("addActor(Actor ai_Actor)",(SActor)ai_Actor.getUserObject());
        }
    }

    // MUST use this instead of addActor
    // Sets ZIndex, then places Actor with the new ZIndex under or above previous ZIndexes according Zlayers
    // IF ai_Slot == null THEN places Actor in <MOVING> space
    void addActorToSlot(Slotable ai_Slotable, Slot ai_Slot){
        SActor sActor = ai_Slotable.getSActor();
        Actor actor = sActor.getActor();

        super.addActor(actor);
        if (ai_Slot != null) {
            // Linked before the layer is read, so getZLayer() reflects the host slot.
            sActor.inAndlink(ai_Slot);
            moveToZLayer(actor, sActor.getZLayer());
        } else {
            moveToZLayer(actor, Z_LAYER_MOVING);
        }

        if (GlobalSettings.mustDebugAnimations()) Gdx.app.debug(TAG, "SActor NEW: "+sActor.getTriggerId()
                +" Slot "+ (ai_Slot==null? "null":ai_Slot.getSlotLocator())
                +", x="+actor.getX()+", y="+actor.getY()+", w="+actor.getWidth()+", h="+actor.getHeight());

        if (GlobalSettings.isDebug()) {
            testRepeatedLO("addActorToSlot(Slotable ai_Slotable, Slot ai_Slot)",ai_Slotable.getSActor());
        }
    }

    // MUST use this instead of addActor
    // Puts the actor in a box, and places the SActor in <MOVING> space in ZIndex proper for ZLayerMoving
    void addActorToBox(Slotable ai_Slotable, ScreenBox ai_Box){
        SActor sActor = ai_Slotable.getSActor();
        Actor actor = sActor.getActor();

        super.addActor(actor);
        sActor.in(ai_Box);
        moveToZLayer(actor, Z_LAYER_MOVING);

        if (GlobalSettings.mustDebugAnimations()) Gdx.app.debug(TAG, "SActor NEW: "+sActor.getTriggerId()
                +" Box, "
                +" x="+actor.getX()+", y="+actor.getY()+", w="+actor.getWidth()+", h="+actor.getHeight());

        if (GlobalSettings.isDebug()) {
            testRepeatedLO("addActorToBox(Slotable ai_Slotable, ScreenBox ai_Box)",ai_Slotable.getSActor());
        }
    }

    // MUST use this instead of addActor
    // Non linked Slotable, inserted with moveToZLayer(ai_ZIndex)
    void addActor(Slotable ai_Slotable, int ai_ZIndex){
        Actor actor = ai_Slotable.getActor();

        super.addActor(actor);
        moveToZLayer(actor, ai_ZIndex);

        if (GlobalSettings.mustDebugAnimations()) {
            SActor sActor = ai_Slotable.getSActor();
            Gdx.app.debug(TAG, "SActor NEW: "+sActor.getTriggerId() + " with ZIndex " + ai_ZIndex
                    +", x="+actor.getX()+", y="+actor.getY()+", w="+actor.getWidth()+", h="+actor.getHeight());
        }

        if (GlobalSettings.isDebug()) {
            testRepeatedLO("addActor(Slotable ai_Slotable, int ai_ZIndex)",ai_Slotable.getSActor());
        }
    }

    // Resize and prepare a Slotable to be animated with a moving action, by calculating
    // where it is supposed to be before start the animation, then adds it to the <MOVING> space
    void addActorOutOfWorld(Slotable ai_Slotable, Slot ai_SlotLoc, int ai_Align, float ai_SlotZoomFactor,int ai_RotateWhenIn) {
        // Size and position are set before adding, so the actor enters the <MOVING> layer already
        // at its off-world box.
        Rectangle r = getWorldAlignedScreenBox(ai_Slotable, ai_SlotLoc, ai_Align, ai_SlotZoomFactor, ai_RotateWhenIn).getBorderBox();

        Actor actor = ai_Slotable.getActor();
        actor.setSize(r.width, r.height);
        actor.setPosition(r.x, r.y);
        addActorToSlot(ai_Slotable, null);
    }

    // Calculates a box centered on the slot, scaled by ai_SlotZoomFactor, and moved out of the world
    // on the side given by ai_Align
    ScreenBox getWorldAlignedScreenBox(Slotable ai_Slotable, Slot ai_SlotLoc, int ai_Align
            , float ai_SlotZoomFactor, int ai_RotateWhenIn) {

        Actor actor = ai_Slotable.getActor();
        Rectangle rect = ai_SlotLoc.getScreenBox().getBorderBox();
        // Height is the slot height times the zoom, so a 50-high slot with zoom 2 gives 100. Width
        // comes from the actor's own size.
        float h = rect.height * ai_SlotZoomFactor;
        float w = ScreenTools.resizeWidth(actor.getWidth(),actor.getHeight(),h);
        float x = rect.x + rect.width /2 - w/2;
        float y = rect.y + rect.height /2 - h/2;
        // Align values are compared with ==, so combined values such as Align.topLeft match none
        // and keep the box centered on the slot. Only one coordinate moves off the world; the
        // other stays centered.
        if (ai_Align == Align.left) {x = -w;}
        else if (ai_Align == Align.right) {x= getWidth()+w;}
        else if (ai_Align == Align.bottom) {y = -h;}
        else if (ai_Align == Align.top) {y= getHeight()+h;}
        // A negative ai_RotateWhenIn takes the slot's own rotate value.
        return new ScreenBox(x, y, w, h, 0, ai_RotateWhenIn<0 ? ai_SlotLoc.getScreenBox().getRotateWhenIn():ai_RotateWhenIn);
    }

    // Unlinks the SActor and removes its actor from the stage
    void removeSActor(SActor ai_SActor) {
        // Unlinked before the actor leaves the stage.
        ai_SActor.unlink();
        ai_SActor.getActor().remove();
        if (GlobalSettings.mustDebugAnimations()) Gdx.app.debug(TAG, "SActor REMOVE: "+ai_SActor.getTriggerId());
    }

    // Places ai_Actor after all the leading actors whose ZLayer is not above ai_ZLayer.
    // Actors without SActor count as control buttons; Z_LAYER_MOVING goes on top of all
    public void moveToZLayer(Actor ai_Actor, int ai_ZLayer) {
        // i counts the leading actors in draw order whose layer is not above ai_ZLayer. This only
        // gives the right slot while the layers stay sorted ascending, which testConsistencia
        // checks. With layers [10, 10, 100020] and target 10, i becomes 2, before the button.
        int i=0;
        if (ai_ZLayer != Z_LAYER_MOVING) {
            for (Actor actor: getActors()) {
                Object sAct = actor.getUserObject();
                // Actors without an SActor user object are ranked as control buttons.
                int z = Z_LAYER_CONTROL_BUTTON;
                if (sAct != null && sAct instanceof  SActor) {
                    z = ((SActor) sAct).getZLayer();
                }

                // The first higher layer ends the scan. A layer that is out of order further on is
                // never seen.
                if (z > ai_ZLayer) { break;}
                i++;
            }
        } else {
            // An index equal to the child count makes libGDX setZIndex append the actor, so it is
            // drawn last, above everything.
            i = getActors().size;
        }

        // setZIndex has no effect while the actor has no parent. For that reason every caller adds
        // the actor to the stage before this call.
        ai_Actor.setZIndex(i);
        debugZIndex();
    }

    // Sets ai_ThisOver just over ai_This
    void setZIndexOver(Slotable ai_ThisOver, SActor ai_This){
        // Index just over ai_This. If ai_ThisOver sits below it, removing ai_ThisOver first shifts
        // ai_This down one, so the target drops by one. With ai_This at 5 and ai_ThisOver at 2,
        // the target is 5, not 6.
        int newIndex = ai_This.getActor().getZIndex()+1;
        // newIndex -1 because ai_ThisOver is removed from below this location when its ZIndex changes
        if(ai_ThisOver.getActor().getZIndex() < newIndex) {--newIndex;}
        ai_ThisOver.getActor().setZIndex(newIndex);
        if (GlobalSettings.mustDebugAnimations()) {
            Gdx.app.debug(TAG, "Pon "+ ai_ThisOver.getSActor().getTriggerId() + " sobre " + ai_This.getTriggerId());
            debugZIndex();
        }
    }

    // Sets ai_ThisUnder just under ai_This
    void setZIndexUnder(Slotable ai_ThisUnder, SActor ai_This){
        // Taking ai_This's own index puts ai_ThisUnder just below it. This drops by one when
        // ai_ThisUnder starts below, because its removal shifts ai_This down.
        int newIndex = ai_This.getActor().getZIndex();
        // newIndex -1 because ai_ThisUnder is removed from below this location when its ZIndex changes
        if(ai_ThisUnder.getActor().getZIndex() < newIndex) {--newIndex;}
        ai_ThisUnder.getActor().setZIndex(newIndex);
        if (GlobalSettings.mustDebugAnimations()) {
            Gdx.app.debug(TAG, "Pon " + ai_ThisUnder.getSActor().getTriggerId() + " bajo " + ai_This.getTriggerId());
            debugZIndex();
        }
    }

    private void debugZIndex(){
        if (!GlobalSettings.mustDebugAnimations()) {return;}
        traceZIndex();
    }

    public void traceZIndex(){
        Gdx.app.debug(TAG, "----->debugZIndex");
        SActor sactor;
        for (Actor actor : getActors()) {
            sactor = actor.getUserObject() instanceof SActor ? (SActor)actor.getUserObject() : null;
            Gdx.app.debug(TAG, "    ZLayer " + (sactor == null ? Z_LAYER_CONTROL_BUTTON : sactor.getZLayer())
                    + " ZIndex "+(sactor == null ?  "????" : sactor.getTriggerId()) + " " +
                            actor.getZIndex()+" "+actor.hashCode()+" "+actor.getClass().getName());
        }
        if(!testConsistencia()) {Gdx.app.error(TAG,"Eror de consistencia, algún ZLayer está desordenado!!!");}
        Gdx.app.debug(TAG, "<-----debugZIndex");
    }

    private boolean testConsistencia(){
        SActor sPrevActor = null;
        for (Actor actor : getActors()) {
            SActor sactor = actor.getUserObject() instanceof SActor ? (SActor)actor.getUserObject() : null;
            if (sactor == null){continue;}
            // Only SActors are compared. Other actors are skipped, so they may sit anywhere.
            if (sPrevActor != null && sPrevActor.getZLayer() > sactor.getZLayer()){return false;}
            sPrevActor = sactor;
        }
        return true;
    }

    // Search for an SActor containing LogicObject, when found returns its Slotable.
    // Returns null if it's not found
    public Slotable findSlotable(Object ai_LogicObject){
        SActor sactor;
        if (ai_LogicObject == null) {return null;}

        for (Actor actor : getActors()) {
            sactor = actor.getUserObject() instanceof SActor ? (SActor)actor.getUserObject() : null;
            // Identity comparison. The first match in draw order is returned.
            if (sactor == null || sactor.getLogicObject() != ai_LogicObject){continue;}
            return sactor.getSlotable();
        }
        return null;
    }

    // Search for the SActors with references to a LogicObject, when found sets the new logicObject if the old
    // is found in ai_Replaces.
    // ai_Replaces entries are {old, new}
    public void replaceLogicObject(ArrayList<Object[]> ai_Replaces){
        if (ai_Replaces == null) {return;}
        SActor sactor;
        Object bucleLO;
        for (Actor actor: getActors()) {
            sactor = actor.getUserObject() instanceof SActor ? (SActor)actor.getUserObject() : null;
            if (sactor == null || sactor.getLogicObject() == null) {continue;}
            bucleLO = sactor.getLogicObject();
            for (Object[] replace: ai_Replaces) {
                // Matched by identity, and the first matching pair wins. Each actor is visited
                // once, so replacements do not chain. With {A,B},{B,C}, an actor holding A ends
                // with B.
                if (replace[0] == bucleLO) {
                    sactor.setLogicObject(replace[1]);
                    break;
                }
            }
        }
    }

    public void traceLogicObjects() {
        Gdx.app.log(TAG, "logLogicObjects--->>>");
        SActor sactor;
        for (int i=0;i<getActors().size;i++) {
            Actor actor = getActors().get(i);
            sactor = actor.getUserObject() instanceof SActor ? (SActor)actor.getUserObject() : null;
            if (sactor == null) {continue;}
            Object lo = sactor.getLogicObject();
            if (lo == null){continue;}
            Gdx.app.log(TAG,(sactor.getHostSlot() == null ? "SActor <MOVING>" : "SActor in slot " + sactor.getHostSlot().getSlotLocator()) + " LogicObject " + lo);
            testRepeatedLO("traceLogicObjects",sactor);
        }
        Gdx.app.log(TAG, "<<<<---logLogicObjects");
    }
    private boolean testRepeatedLO(String ai_DebugLocation, SActor sactor){
        SActor sactorf;
        Object loFind;
        boolean swRepeated = false;
        Object lo = sactor.getLogicObject();
        if (lo == null){return false;}
        for(Iterator<Actor> itActorFind = getActors().iterator(); itActorFind.hasNext();) {
            Actor actorFind = itActorFind.next();
            sactorf = actorFind.getUserObject() instanceof SActor ? (SActor)actorFind.getUserObject() : null;
            // The SActor itself is skipped, so only other holders of the same object count.
            if (sactorf == null || sactorf == sactor){continue;}
            loFind = sactorf.getLogicObject();
            // Identity comparison. Every duplicate found is logged, not only the first.
            if (loFind == null || loFind != lo) {continue;}
            swRepeated = true;
            Gdx.app.error(TAG, ai_DebugLocation + " :repeated logicObjects, lo " + loFind
                    + " found in " + sactorf.getHostSlotTraceString() + " and " + sactor.getHostSlotTraceString());
        }
        return swRepeated;
    }

    /**
     * Checks which actor receives the hit. Returns null when no SActor receives it, or when the
     * SActor is moving or has no host slot; otherwise returns the event of its touch area.
     */
    SActor.Event checkEvent(float ai_WorldXClick, float ai_WorldYClick) {
        // Only touchable actors count, and the top-most in draw order wins.
        Actor actor = getRoot().hit(ai_WorldXClick, ai_WorldYClick, true);
        if (actor == null) { return null;}

        // only if actor supports triggers, continue chain
        if (actor.getUserObject() == null || !(actor.getUserObject() instanceof SActor)) {return null;}

        SActor sActor = (SActor) actor.getUserObject();
        // Moving or unslotted SActors never report events.
        if (sActor.isMoving()) {return null;}
        if (sActor.getHostSlot() == null) {return null;}

        return sActor.checkTouchArea(ai_WorldXClick, ai_WorldYClick);
    }

    public Color getBlinkColor() {
        return m_BlinkColor;
    }

    // Updates the blink color alpha, then acts the stage
    @Override
    public void act(float delta) {
        // The alpha only changes outside the pause. At 1 per second it rises from 0 to 0.8 in 0.8
        // s and falls back in 0.8 s. Then a 1.5 s pause follows, for a cycle of about 3.1 s.
        if (m_InterBlinkTimeout <= 0) {
            float newAlfa = m_BlinkColor.a;
            if (m_SwBlinkIn) {
                newAlfa += (delta * ADD_BLINK_PER_SEC);
            } else {
                newAlfa -= (delta * ADD_BLINK_PER_SEC);
            }

            // Overshoot is clamped to the limits. The pause starts only after fading out to 0, not
            // at the peak.
            if (newAlfa > MAX_BLINK_VALUE) {
                newAlfa = MAX_BLINK_VALUE;
                m_SwBlinkIn = false;
            } else if (newAlfa < 0) {
                newAlfa = 0;
                m_SwBlinkIn = true;
                m_InterBlinkTimeout = INTER_BLINK_TIMEOUT;
            }

            m_BlinkColor.a = newAlfa;

        } else {
            // When the timeout goes negative, the remainder is dropped, not carried into the next
            // ramp.
            m_InterBlinkTimeout -= delta;
        }

        super.act(delta);

    }

    boolean checkHasPendingSequencersOrSlotables(){
        Sequencer seq;
        for (Actor actor: getActors()) {
            if (actor instanceof Sequencer){
                seq = (Sequencer)actor;
                // Other actors with pending actions do not count; only unfinished Sequencers and
                // SActors with actions do.
                if (!seq.hasFinished()){return true;}
            } else if (actor.getUserObject() instanceof SActor){
                if (actor.hasActions()) {return true;}
            }
        }
        return false;
    }

    /**
     * Range 0 to 99999.
     */
    public static boolean belongsToZLayerSlot(int ai_ZLayer) {
        return ai_ZLayer >= Z_LAYER_SLOT && ai_ZLayer <= Z_LAYER_VOID-1;
    }

    /**
     * Range 100010 to 100019.
     */
    public static boolean belongsToZLayerExplorer(int ai_ZLayer) {
        return ai_ZLayer >= Z_LAYER_EXPLORER && ai_ZLayer <= Z_LAYER_CONTROL_BUTTON-1;
    }
    // Counts: [0] SActors, [1] SActors with host slot, [2] SActors with actions, [3] SImageVoids
    int[] countUnlinkedSActors() {
        int[] count = new int[4];
        Arrays.fill(count, 0);
        SActor sActor;
        for (Actor actor: getActors()) {
            // Counted only as void, even if it carries an SActor.
            if (actor instanceof SImageVoid){
                count[3]++;
                continue;
            }

            Object obj = actor.getUserObject();
            if (obj == null || !(obj instanceof SActor)) {continue;}
            sActor = (SActor) obj;
            count[0]++;
            if (sActor.getHostSlot() != null) {
                count[1]++;
            }
            if (actor.hasActions()) {
                count[2]++;
            }
        }
        return count;
    }
}
