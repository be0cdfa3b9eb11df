/*
 * Receiver that takes LogicEvent notifications one at a time.
 */
package com.selnoro.libgdx.ttm;

import com.selnoro.libgdx.multi_thread.LogicEvent;

public interface NotifyEventProcessor {
    
    public void notifyEvent(LogicEvent ai_Event);

}
