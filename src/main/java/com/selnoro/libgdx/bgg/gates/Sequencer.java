package com.selnoro.libgdx.bgg.gates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selnoro.libgdx.ttm.GlobalSettings;

/**
 * An actor whose own action list is the sequence. Each action is wrapped in Actions.after, so it
 * starts only once every action queued before it has finished.
 */
public class Sequencer extends Actor {
	private static final String TAG = Sequencer.class.getName();
	private final String m_TraceName;
	private final GateController m_GateController;

	Sequencer(final String ai_TraceName, final GateController ai_GateController, final Group ai_GroupPadre) {
		ai_GroupPadre.addActor(this);
		m_TraceName = ai_TraceName;
		m_GateController = ai_GateController;
	}

	@Override
	public boolean remove() {
		return super.remove();
	}

	/**
	 * Completed actions leave the list, so an empty list means everything queued has run.
	 */
	public boolean hasFinished() {
		if (GlobalSettings.mustDebugAnimations()){
			if (getActions().size > 0) {
				Gdx.app.debug("Sequencer " + hashCode() + " hasFinished() false: has actions ", "...");
				for (final Action act : getActions()) {
					Gdx.app.debug("  ", act + " " + act.hashCode());
				}
			}
			else {
				Gdx.app.debug("Sequencer " + hashCode() + " hasFinished() true", "");
			}
		}
		return getActions().size == 0;
	}

	/**
	 * Allows to create a new GateAction in the stage
	 * 
	 * @param ai_DebugString String to debug
	 * @return A new GateAction
	 */
	public GateAction newGateAction(String ai_DebugString) {
		return m_GateController.newGateAction(ai_DebugString);
	}

	/**
	 * Registers a GateAction in the gate controller
	 * @param ai_Action
	 */
	public void newGateAction(GateAction ai_Action) {
		m_GateController.newGateAction(ai_Action);;
	}
	/**
	 * Adds an action to to this Sequencer.
	 */
	public void sequenceAction(Action ai_Action) {
		// Actions.after waits for the actions the sequencer already holds, which keeps the order
		// in which they were added.
		addAction(Actions.after(ai_Action));
	}
	/**
	 * 
	 * Se añade un DelayableAction por que realmente no se sabe cuando el actor va a generar el evento. 
	 * Y es posible que se haya eliminado de padre cuando finaliza.
	 * 
	 * @param ai_Action
	 */
	public void sequenceAction(DelayableAction ai_Action) {
		// The gate starts only when it is reached in this sequence, so the action is handed to its
		// actor then. The sequence resumes on the gate's completion event, not on the other
		// actor's action list.
		GateAction gate = newGateAction("sequenceAction:DelayableAction:"+ai_Action.toString());
		gate.delayAction(ai_Action);
		sequenceAction(gate);
	}

	/**
	 * Adds the action to the actor and sequences this action. This simulates the sequencer as if it were an action.
	 * @param ai_Actor Actor
	 * @param ai_Action Action
	 */
	public void sequenceAction(final Actor ai_Actor,final Action ai_Action){
		sequenceAction(new DelayableAction(ai_Actor, ai_Action));
	}

	/**
	 * Registers a Red semaphore, after this call act as if it were an action. 
	 * @param ai_Sequencer
	 */
	public void waitForSequencer(Sequencer ai_Sequencer){
		// The other sequencer must reach the open action before this one can pass the semaphore.
		// If it never gets there, this sequencer waits forever.
		final RedSemaphoreAction semaphore = new RedSemaphoreAction("waitForSequencer:"+ai_Sequencer.toString());
		sequenceAction (semaphore); 
		ai_Sequencer.sequenceAction (semaphore.getOpenAction()); 
	}
	
	/**
	 * Registers an Actor Deletion and completes this sequencer. This simulates the sequencer as if it were an action. 
	 * @param ai_Actor actor to delete
	 */
	public void delayRemoveActorAction(Actor ai_Actor){
		// The removal also waits for the actor's pending actions to finish before this sequence
		// moves on.
		final GateAction gate = newGateAction("delayRemoveActorAction:actor:"+ai_Actor.toString());
		gate.delayRemoveActorAction(ai_Actor);
		sequenceAction(gate);
	}

	@Override
	public String toString(){
		return "Sequencer:"+m_TraceName;
	}

	public String getTraceName() {
		return m_TraceName;
	}
	
	public void trace(){
		final Array <Action> actions = getActions();
		if (actions.size==0){
			return;
		}
		Gdx.app.log(TAG, m_TraceName+" ===>"); 
		for (Action action:actions){
			Gdx.app.log(TAG, action.toString());			
		}
		Gdx.app.log(TAG, m_TraceName+" <==="); 
	}
	
}
