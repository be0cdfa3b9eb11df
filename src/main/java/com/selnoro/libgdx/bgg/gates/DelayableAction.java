/*
 * Pairs an actor with the action a gate will attach to it when the gate starts, rather than when
 * the pair is queued.
 */
package com.selnoro.libgdx.bgg.gates;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DelayableAction {
	private final Actor  m_Actor;
	private final Action m_Action;

	public DelayableAction(final Actor ai_Actor, final Action ai_Action) {
		m_Actor = ai_Actor;
		m_Action = ai_Action;
	}

	Actor getActor() {
		return m_Actor;
	}

	Action getAction() {
		return m_Action;
	}

}
