package com.selnoro.libgdx.ttm;

import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;

/**
 * Unit of work created on the logic thread and run later on the render thread, in push order.
 */
public interface Kinematic {
    
    /***
     * Callback ejecutado en el hilo de render para aplicar el Kinematic
     */
    public void program(RenderingThreadContext ai_RenderingCtx);
}
