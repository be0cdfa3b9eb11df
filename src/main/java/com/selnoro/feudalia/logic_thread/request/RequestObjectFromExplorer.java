/*
 * Captures the object bound to a touched slot whose locator starts with "explorer". getObject
 * returns it; the result is null before acceptance and may also be null when the slot has no bound
 * object.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.libgdx.ttm.RequestAdapter;

public class RequestObjectFromExplorer extends RequestAdapter {

	private Object m_Object = null;

	public RequestObjectFromExplorer() {
		super(false, true);
	}

	@Override
	public boolean extractLogicData() {
		if ((m_LogicEvent.isOnTouchArea() && m_LogicEvent.getSlotLocator().startsWith("explorer"))) {
			m_Object = m_LogicEvent.getLogicBoundObject();
			return true;
		} else {
			return false;
		}
	}

	public Object getObject() {
		return m_Object;
	}
}
