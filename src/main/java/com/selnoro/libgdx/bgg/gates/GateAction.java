/*
 * Acts as a join point in an action sequence: it completes only after every actor action queued
 * into it has finished. Callers queue actor/action pairs while the gate is programming, and the
 * first act call starts it. Starting attaches each action to its actor, followed by a
 * JoinFinishEvent fired at the GateController. The controller counts those events down through
 * notifyOne and calls finish when none remain, after which act returns true.
 */
package com.selnoro.libgdx.bgg.gates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GateAction extends Action implements FinishableAction {
	private static final String TAG = GateAction.class.getName();
	private static final int ST_CREATING = 0;
	private static final int ST_PROGRAMMING = 1;
	private static final int ST_LISTENING = 2;
	private static final int ST_FINISH = 3;

	/**
	 * Holds one of the ST_ constants: the constructor sets ST_PROGRAMMING, start sets ST_LISTENING
	 * and finish sets ST_FINISH.
	 */
	private int m_Estado;
	private GateController m_StageController;
	private String m_DebugString;
	private final ArrayList<DelayableAction> m_Actions = new ArrayList<>();
	/**
	 * Counts the JoinFinishEvents still awaited; start sets it from the list size and notifyOne
	 * decrements it once per event.
	 */
	private int m_WaitForN = 0;

	/**
	 * Attaches a controller and returns to ST_PROGRAMMING; a state other than ST_CREATING is
	 * logged as an error, but the assignment still happens.
	 */
	public void init(GateController ai_StageController) {
		if (m_Estado != ST_CREATING) {
			Gdx.app.error(TAG, "init called and this group is not at ST_CREATING");
		}
		m_StageController = ai_StageController;
		m_Estado = ST_PROGRAMMING;
	}

	GateAction(GateController ai_StageController, String ai_DebugString) {
		m_Estado = ST_PROGRAMMING;
		m_StageController = ai_StageController;
		m_DebugString = ai_DebugString;
	}

	/**
	 * Queues a pair for start to attach; a call outside ST_PROGRAMMING is logged as an error, yet
	 * the pair is still appended.
	 */
	public void delayAction(Actor ai_Actor, Action ai_Action) {
		if (m_Estado != ST_PROGRAMMING) {
			Gdx.app.error(TAG, "programeAction called and this group is not at ST_PROGRAMMING");
		}
		this.m_Actions.add(new DelayableAction(ai_Actor, ai_Action));
	}

	public void delayAction(DelayableAction ai_DelayableAction) {
		if (m_Estado != ST_PROGRAMMING) {
			Gdx.app.error(TAG, "programeAction called and this group is not at ST_PROGRAMMING");
		}
		this.m_Actions.add(ai_DelayableAction);
	}

    /**
     * Marker entry with a null action; start recognises it by its type and removes the actor
     * instead of running an action.
     */
    private static class DelayableRemoveActor extends DelayableAction {
        public DelayableRemoveActor(Actor ai_Actor) {
            super(ai_Actor, null);
        }
    }
    public void delayRemoveActorAction(Actor ai_Actor) {
        delayAction(new DelayableRemoveActor(ai_Actor));
    }

    void start() {
		if (m_Estado != ST_PROGRAMMING) {
			Gdx.app.error(TAG, "start called and this group is not at ST_PROGRAMMING");
		}
		else {
			begin();
		}
		if (GlobalSettings.mustDebugAnimations()) {
			Gdx.app.debug("Gate Action START <" + m_StageController.hashCode() + ":" + getId() + "> stage/gate "
							+ new SimpleDateFormat("hh:mm:ss").format(new Date()),
					getId() + " starting, remaining " + m_WaitForN);
		}
		m_Estado = ST_LISTENING;
		// Each entry fires one JoinFinishEvent, so three entries give 3, and the third event
		// brings the count to 0.
		this.m_WaitForN = m_Actions.size();

		for (final DelayableAction prg : m_Actions) {
            // Actions.after first lets the actor's already queued actions finish. The event is
            // fired before removeActor because a detached actor is no longer acted by the stage,
            // so any later steps of its sequence would not run.
            if (prg instanceof  DelayableRemoveActor){
                // És un FireEventAction pero en canvi de fer-se desprès d'eliminar es fa abans i s'elimina després.
                prg.getActor().addAction(Actions.after(Actions.sequence(
                        new FireEventAction(m_StageController, new JoinFinishEvent(getId())),
                        Actions.removeActor()
                        )));
            }else {
                // The event fires only once the delayed action reports completion, so the count
                // follows real completion.
                prg.getActor().addAction(Actions.sequence(prg.getAction(),
                        new FireEventAction(m_StageController, new JoinFinishEvent(getId()))));
            }
		}
		// With nothing queued, no event will ever arrive, so the gate is finished here and act
		// returns true in this same call.
		if (this.m_Actions.isEmpty()){
            m_StageController.removeEmptyGate(this);
       }
	}

	/**
	 * The id is the identity hash; it serves as the controller's map key and travels in each
	 * JoinFinishEvent.
	 */
	int getId() {
		return hashCode();
	}

	boolean hasRemaining() {
		return m_WaitForN > 0;
	}

	int remaining() {
		return m_WaitForN;
	}

	void notifyOne() {
		m_WaitForN--;
		if (GlobalSettings.mustDebugAnimations()) {
			Gdx.app.debug(TAG, "NotifyOne to GateAction " + getId() + " pending " + m_WaitForN + "/" + m_Actions.size()
					+ ", " + new SimpleDateFormat("hh:mm:ss").format(new Date()));
		}
	}

	/**
	 * The guard makes end run at most once, even if finish is called again.
	 */
	void finish() {
		if (m_Estado != ST_FINISH) {
			end();
		}
		m_Estado = ST_FINISH;
	}

	/**
	 * returns if the gate has been finished
	 */
	@Override
	public boolean isFinished() {
		return m_Estado == ST_FINISH;
	}
	
	/**
	 * Starts the gate on first call; done once all delayed actions have finished
	 */
	public boolean act(float delta) {
		// The first act call starts the gate; later calls only poll for ST_FINISH, which the
		// controller sets through finish.
		if (m_Estado == ST_PROGRAMMING) {
			start();
		}
		return m_Estado == ST_FINISH;
	}

	/**
	 * Subclass hooks: begin runs when start finds ST_PROGRAMMING, and end runs on the first
	 * finish.
	 */
	protected void begin() {
	};

	protected void end() {
	};
	
	@Override
	public String toString() {
		// Shows the debug string with the id in parentheses, or only the id when there is no debug
		// string, followed by the pending count over the total.
		return "GateAction "+(m_DebugString==null?getId():m_DebugString+"("+getId()+")")+", done "+remaining()+"/"+m_Actions.size();
	}
}
