package com.selnoro.libgdx.ttm;

import com.badlogic.gdx.Gdx;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;

import java.util.ArrayList;

/**
 * FIFO handoff between threads. The logic thread pushes, and the render thread drains in
 * doKinematics. Every list access is synchronized on this object.
 */
public class KinematicSync implements KinematicProgrammer {

    private static final String TAG = KinematicSync.class.getName();
    
    /***
     * Cola de kinematics pendientes de ejecutar en el hilo de render
     */
    private final ArrayList<Kinematic> m_Kinematic = new ArrayList<Kinematic>();


    /*************************************************************************
       CONSTRUCTOR
    **************/

    KinematicSync() {}

    @Override
    public synchronized void pushKinematic(Kinematic ai_Kinematic) {
        m_Kinematic.add(ai_Kinematic);
        // toString on the argument means a null kinematic throws here after it has been added.
        Gdx.app.debug(TAG,"LOGIC thread program kinematic "+ai_Kinematic.toString());
    }

    /***
     * 
     * @return next Kinematic or Null if list is void
     */
    private synchronized Kinematic popKinematic() {
        if(m_Kinematic.isEmpty()) return null;
        // Removing from the head keeps execution in push order.
        final Kinematic r = m_Kinematic.remove(0);
        Gdx.app.debug(TAG,"RENDER thread pop kinematic "+r.toString());
        return r;
    }


    /***************************************************************************
     * doKinematic 
     **************/
    
    /***
     * Ejecuta en orden todos los kinematics pendientes
     * @return number of kinematics done
     */
    public int doKinematics(RenderingThreadContext ai_RenderingCtx) {
        int r = 0;
        Kinematic kin;
        // Each pop takes the lock on its own, and program runs outside it. The logic thread can
        // push meanwhile, and anything pushed during the loop also runs in this call.
        while((kin=popKinematic()) != null) {
            kin.program(ai_RenderingCtx);            
            r++;
        }
        return r;
    }

    /***
     * Descarta los kinematics pendientes
     */
    synchronized void clearKinematics() {
        m_Kinematic.clear();
    }
}
