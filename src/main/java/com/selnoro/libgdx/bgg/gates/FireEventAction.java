package com.selnoro.libgdx.bgg.gates;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * <b>FireEventAction</b> <p>
 * Allows to fire an event to an actor.
 */
class FireEventAction extends Action {
	private final Actor m_TargetActor;
	private final Event m_Event; 
	/**
	 * Constructor 
	 * @param ai_TargetActor The actor to which the event is to be fired.
	 * @param ai_Event Event to be fired
	 */
	FireEventAction(final Actor ai_TargetActor, final Event ai_Event){
		m_Event=ai_Event;
		m_TargetActor=ai_TargetActor;
	}
	/**
	 * Execution of the action. 
	 */
	@Override
	public boolean act(final float delta) {
		// Fires the event at the target and completes in the same act, so the next action in a
		// sequence can follow right after the listeners have run.
		m_TargetActor.fire(m_Event);
		return true;
	}
}
