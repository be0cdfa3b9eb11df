package com.selnoro.libgdx.bgg.gates;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * A scene2d event carrying the id of the gate whose queued action just completed.
 */
class JoinFinishEvent extends Event {
	private int m_JoinGroupId;

	JoinFinishEvent(int ai_JoinGroupId) {
		this.m_JoinGroupId = ai_JoinGroupId;
	}

	int getJoinGroupId() {
		return m_JoinGroupId;
	}
}
