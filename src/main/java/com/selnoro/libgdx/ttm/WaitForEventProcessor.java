/*
 * Interface with two operations: one returns a LogicEvent, the other returns nothing.
 */
package com.selnoro.libgdx.ttm;

import com.selnoro.libgdx.multi_thread.LogicEvent;

public interface WaitForEventProcessor {
	public LogicEvent waitForEvent();
	public void waitForCompletionEvent();
}
