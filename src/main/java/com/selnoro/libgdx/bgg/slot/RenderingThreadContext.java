/*
 * Gives an application one entry point to the slot layer: setInterfaces builds a BGG_Facade from
 * the language adapter and event processor, and the other methods forward to that facade, its
 * current World, the world's stage, sequencers and postit controller. setInterfaces must come
 * first because the other members read m_BGG or m_NotifyEventProcessor, and subclasses finish
 * setup in postBGG_init, which it calls last. Methods that go through getWorld need a current
 * world, which isWorld reports. Signals for the logic side travel as LogicEvents through the event
 * processor, either at once or later as stage actions.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Disposable;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.ScreenBox;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.multi_thread.LogicEvent;
import com.selnoro.libgdx.multi_thread.LogicEventFilters;
import com.selnoro.libgdx.tools.ScalableSkin;
import com.selnoro.libgdx.ttm.NotifyEventProcessor;
import com.selnoro.libgdx.ttm.ResetLangAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Kernel of the SLOT, api between application and SLOT
 *
 */
public abstract class RenderingThreadContext implements Disposable {

	private static final String TAG = RenderingThreadContext.class.getName();
	
	/**
	 * Null until setInterfaces runs.
	 */
	private BGG_Facade m_BGG;
	private NotifyEventProcessor m_NotifyEventProcessor;
	
	protected RenderingThreadContext() {
	}
	
	
	public void setInterfaces(
			ResetLangAdapter ai_Navigator,
			NotifyEventProcessor ai_NotifyEventProcessor) throws IOException, BggException {
		
		m_NotifyEventProcessor = ai_NotifyEventProcessor;
		m_BGG = new BGG_Facade(ai_Navigator, ai_NotifyEventProcessor);
		// Runs after the facade exists, so subclass code can already reach it through the
		// forwarding methods.
		postBGG_init();
	}
		

	public SlotTree getSlotTree() {
		return m_BGG.getSlotTree();
	}
	

	/**
	 * Codigo tras finalizar los preparativos en el BGG_Facade
	 */
	abstract public void postBGG_init();
	
	
	@Override
	public void dispose() {
		// Only the facade is disposed here; the event processor is left alone.
		m_BGG.dispose();
	}

	/**
	 * Send a Signal to the LogicThread
	 * @param ai_IdSignal
	 * @param ai_Param
	 */
	public void sendSignal(int ai_IdSignal, int ai_Param) {
		// Sent at once, unlike the actions below, which send or reset only when they run on the
		// stage.
		m_NotifyEventProcessor.notifyEvent(new LogicEvent(ai_IdSignal, ai_Param));
	}

	/*
	 * Consulta de la ubicación actual de los elementos en el mundo.
	 */
	public Slot getSlot(String ai_SlotLocator) {
		return m_BGG.getSlot(ai_SlotLocator);
	}

	public MenuNavigator getMenuNavigator() {
		return m_BGG;
	}
	
	/**
	 * Resetea los filtros cuando llega la acción en el stage.
	 * @param ai_Filters
	 * @return
	 */
	public Action resetTouchFiltersAction(LogicEventFilters ai_Filters) {
		// ResetTouchFilter is an inner class of the facade, so it is bound to m_BGG through
		// m_BGG.new.
		BGG_Facade.ResetTouchFilter r = m_BGG.new ResetTouchFilter(ai_Filters);
    	return r;
	}
	
	public Action resetTouchFiltersAction() {
    	// Same as above with LogicEventFilters.RESET_FILTERS as the filter set.
    	BGG_Facade.ResetTouchFilter r = m_BGG.new ResetTouchFilter(LogicEventFilters.RESET_FILTERS);
    	return r;
	}
	
	public Action sendDoneSignalAction() {
    	// Sends signal SIGNAL_DONE with parameter 0 when the action runs.
    	ActionSendSignal r = new ActionSendSignal(this, LogicEvent.SIGNAL_DONE, 0);
    	return r;
	}
	
	// ****************************************
	// Interfaz directa con World
	// ****************************************
	
	/**
	 * checks if a world is currently activated
	 * @return
	 */
	public boolean isWorld() {
		// getWorld returns the facade's current world, null when none is active.
		return (getWorld() != null);
	}

	
	private World getWorld() {
		return m_BGG.getCurrentWorld();
	}
	
	/**
	 * This and the other world forwarders below need isWorld() to be true.
	 */
	public GateController getGateController() {
		return getWorld().getGateController();
	}
	
	public Sequencer getDefaultSequencer() {
		return getGateController().getDefaultSequencer();
	}

	/*
	 * WORLD builder
	 */

	public void addWorldActor(Slotable ai_Actor, boolean ai_SwVisible) {
		getWorld().addWorldActor(ai_Actor, ai_SwVisible);
	}
	
	public void addWorldActorToSlot(Slotable ai_Actor, Slot ai_Slot, boolean ai_SwVisible) {
		getWorld().addWorldActorToSlot(ai_Actor, ai_Slot, ai_SwVisible);
	}
	
	public void addWorldActorToBox(Slotable ai_Actor, ScreenBox ai_Box, boolean ai_SwVisible) {
		getWorld().addWorldActorToBox(ai_Actor, ai_Box, ai_SwVisible);
	}
	
	public void addWorldActorOutOfTheWorld(Slotable ai_Actor, Slot ai_SlotMuestra, 
			int ai_Align, float ai_SlotZoomFactor, int ai_RotateWhenIn, boolean ai_SwVisible) {
		getWorld().addWorldActorOutOfTheWorld(ai_Actor, ai_SlotMuestra, ai_Align, ai_SlotZoomFactor, ai_RotateWhenIn, ai_SwVisible);
	}

	public PostitController getPostitController() {
		return getWorld().getPostitController();
	}
	public Action newActionZoomWorld() {
		return getWorld().newActionZoomWorld();
	}

	public Action newActionZoom(Slot ai_Slot) {
		return getWorld().newActionZoom(ai_Slot);
	}
	public Action newActionZoom(ScreenBox ai_ScreenBox) {
		return getWorld().newActionZoom(ai_ScreenBox);
	}

	public Explorer getExplorer() {
		return getWorld().getExplorer();
	}

	public ScalableSkin getHUD_Skin() {
		return getWorld().getHUD_Skin();
	}
	
	BGG_Facade getBGG() {
		return m_BGG;
	}
	
    /**
     * Looks up in the facade's stage world, not in the current World object; the result can be
     * null.
     */
    public Slotable findSlotable(Object ai_LogicObject) {
    	return m_BGG.getStageWorld().findSlotable(ai_LogicObject);
    }
    
    /**
     * find a list of Slotables for a list of LogicObjects
     * @param ai_LogicObjects
     * @return
     */
    public ArrayList<Slotable> findSlotables(ArrayList<Object> ai_LogicObjects) {
    	// Objects with no Slotable are logged and skipped, so the result can be shorter than the
    	// input and positions need not line up.
    	ArrayList<Slotable> r = new ArrayList<Slotable>();
    	for (Object obj : ai_LogicObjects) {
            Slotable s = findSlotable(obj);
            if (s != null)
            	r.add(s);
            else
            	Gdx.app.error(TAG, "Slotable not found for logic objetc " + obj.toString());
    	}
    	return r;
    }
    
    public Slot findHostSlot(Object ai_LogicObject) {
    	Slotable slotable = m_BGG.getStageWorld().findSlotable(ai_LogicObject);
    	// Null when no Slotable exists for the object.
    	return (slotable == null ? null : slotable.getSActor().getHostSlot());
    }
    
    /**
     * replaces logicObjects keeping SActors
     * 
     * @param ai_Replaces List <par A, par B>, logicObjects to be replaced
     */
    public void replaceLogicObjects(ArrayList<Object[]> ai_Replaces) {
    	// Handed whole to the stage world, which does the replacing pair by pair.
    	m_BGG.getStageWorld().replaceLogicObject(ai_Replaces);
    }
    
	/**
	 * Shows a trace text in a postit with a resume button
	 */
	public void postItTrace(String ai_Texto) {
		// Resume button, a 15-second timeout, bottom-centre placement at 90% of the postit width,
		// no extra actor, and the action stays unfinished until the postit closes.
		PostitController.ActionPostit actPostit = getPostitController().newPostitAction(
				PostitController.RESUME_BUTTON, 15f, 
				ScreenTools.AlignXY.BOTTOM_CENTER, .9f, ai_Texto, null, true);
		// Queued on the default sequencer rather than shown at once, so the postit appears only
		// when the sequencer runs this action.
		getDefaultSequencer().sequenceAction(actPostit);
	}


	/**
	 * The flag is inverted because the button takes a disabled state; a button must exist for
	 * ai_Signal.
	 */
	public void setEnabled_HUD_SignalButton(int ai_Signal, boolean ai_SwEnabled) {
		m_BGG.getCurrentWorld().getHUD_SignalButton(ai_Signal).setDisabled(!ai_SwEnabled);
	}
	
	public void setVisible_HUD_SignalButton(int ai_Signal, boolean ai_SwVisible) {
		m_BGG.getCurrentWorld().getHUD_SignalButton(ai_Signal).setVisible(ai_SwVisible);
	}
	
	/**
	 * gets disabled and vanish HUD_Buttons
	 * @return
	 */
	public HashMap<Integer, Boolean> HUD_ButtonsDisabled() {
		// The returned map is meant for HUD_ButtonsRestore, so a caller can save button states and
		// put them back later.
		return m_BGG.getCurrentWorld().HUD_ButtonsDisabled();
	}
	
	public void HUD_ButtonsRestore(HashMap<Integer, Boolean> ai_Restore) {
		m_BGG.getCurrentWorld().HUD_ButtonsRestore(ai_Restore);
	}
}
