/*
 * Tracks registered gates by id and counts down their completions. It is an actor attached to the
 * stage root that listens to its own events. Each FireEventAction aimed at it therefore delivers a
 * JoinFinishEvent to handle, which decrements the matching gate and unregisters and finishes it at
 * zero. It also creates sequencers under the same root.
 */
package com.selnoro.libgdx.bgg.gates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.HashMap;

public class GateController extends Actor implements EventListener {
	private static final String TAG = GateController.class.getName();
	private final Group m_Container;
	/**
	 * Holds the gates that are registered and not yet finished, keyed by getId.
	 */
	private final HashMap<Integer, GateAction> m_JoinGroups;
	private final Sequencer m_DefaultSequencer;

	/**
	 * GateController
	 * @param ai_Stage Stage where this GateController lives.
	 */

	public GateController(Stage ai_Stage) {
		m_Container = ai_Stage.getRoot();
		m_JoinGroups = new HashMap<>();
		// Listening on itself lets FireEventAction target the controller directly, and adding it
		// to the root places it in the stage.
		this.addListener(this);
		m_Container.addActor(this);
		m_DefaultSequencer = new Sequencer("DEFAULT", this, m_Container);
	}
	public Sequencer newSequencer (String ai_TraceName){
		return new Sequencer(ai_TraceName, this, m_Container);
	}
	public Sequencer getDefaultSequencer(){
		return m_DefaultSequencer;
	}
	
	public GateAction newGateAction(String ai_DebugString){
		final GateAction jg = new GateAction(this,ai_DebugString);
		m_JoinGroups.put(jg.getId(), jg);
		return jg;
	}
	public void newGateAction(GateAction ai_Action) {
		ai_Action.init(this);
		m_JoinGroups.put(ai_Action.getId(), ai_Action);
	}
	/**
	 * handle implementation
	 */
	@Override
	public boolean handle(final Event event) {
		// Foreign events, and ids with no entry such as a gate already finished, return false and
		// stay unhandled.
		if (!(event instanceof JoinFinishEvent)) {
			return false;
		}
		final JoinFinishEvent e = (JoinFinishEvent) event;
		final GateAction jg = m_JoinGroups.get(e.getJoinGroupId());
		if (jg == null) {
			return false;
		}
		jg.notifyOne();
		if (!jg.hasRemaining()) {
			// Once the entry is removed, any later event with this id falls into the null check
			// above.
			m_JoinGroups.remove(jg.getId());
			jg.finish();
		}
		return true;
	}
	/**
	 * GateAction.start calls this for a gate with no entries, since such a gate never receives an
	 * event.
	 */
	void removeEmptyGate(final GateAction ai_Action) {
		m_JoinGroups.remove(ai_Action.getId());
		ai_Action.finish();
	}

	public void trace() {
		if (m_JoinGroups.isEmpty()){
			return;
		}
		Gdx.app.log(TAG, ">>> GATE ACTION PENDING IN GATE CONTROLLER");
		for (final GateAction gate : m_JoinGroups.values()) { 
			Gdx.app.log(TAG, gate.toString()+" remaining JoinFinishEvents "+gate.remaining());
		}
		Gdx.app.log(TAG, "<<<< GATE ACTION PENDING END");
	}

	public boolean hasPendingGateActions(){
		return m_JoinGroups.size()>0;
	}
}
