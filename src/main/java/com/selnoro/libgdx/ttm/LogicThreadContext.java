/*
 * Base for the logic thread. Its code blocks on events from a WaitForEventProcessor and queues
 * Kinematic work for the render thread through a KinematicProgrammer. Both are set by
 * setInterfaces, which must run before any push or wait. The window helpers wait for pending
 * kinematics to complete, queue a HUD window, drop events until a button of that window arrives,
 * queue the close and return the button id. waitForEvent(RequestAdapter) loops until the adapter
 * accepts an event or takes a cancel.
 */
package com.selnoro.libgdx.ttm;

import com.badlogic.gdx.utils.Disposable;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.kinematics.KinematicReplaceLogicObjects;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;
import com.selnoro.libgdx.multi_thread.LogicEvent;

import java.util.ArrayList;

/**
 * Every wait below blocks its caller, so these methods belong on this thread and not on the render
 * thread.
 */
public abstract class LogicThreadContext extends Thread implements Disposable {

    private static final String TAG = LogicThreadContext.class.getName();
    
    /**
     * Both stay null until setInterfaces, so any push or wait before then throws a
     * NullPointerException.
     */
    private WaitForEventProcessor m_WaitForEventProcessor = null;
    private KinematicProgrammer m_KinematicProgrammer = null;

    /***************************************************************************
     * CONSTRUCTOR
     **************/
 
    protected LogicThreadContext() {}
    
    /***
     * Inicializas los interfaces para poder procesar lo waitForEvent y programar los kinematics
     */
    void setInterfaces(WaitForEventProcessor ai_WaitForEventProcessor,
                            KinematicProgrammer ai_KinematicProgrammer) {
        m_WaitForEventProcessor = ai_WaitForEventProcessor;
        m_KinematicProgrammer   =  ai_KinematicProgrammer;
    }

    /***
     * dispose itself resources
     */
    @Override
    public void dispose() { }


    /***************************************************************************
     * KINEMATIC
     **************/

    /***
     * Encola el Kinematic para ejecutarlo en el hilo de render
     */
    public void pushKinematic(Kinematic ai_Kinematic) {
        // Delegates directly; no queue is kept in this class.
        m_KinematicProgrammer.pushKinematic(ai_Kinematic);
    }
    
    public void pushKinematicReplaceLogicObjects(ArrayList<Object[]> ai_Replaces) {
        pushKinematic(new KinematicReplaceLogicObjects(ai_Replaces));
    }
    
    public void pushKinematicPlaySound(String ai_Sound) {
        pushKinematic(KinematicSimpleCommands.PLAY_SOUND_Kinematic(ai_Sound));
    }

    public void pushKinematicPlaySound(String ai_Sound,int ai_Repeat,float ai_Delay) {
        pushKinematic(KinematicSimpleCommands.PLAY_SOUND_Kinematic(ai_Sound,ai_Repeat,ai_Delay));
    }

    /***************************************************************************
     * EVENT
     **************/

    /***
     * Callback del usuario, solo es reactiva
     * @return listo tipo LogicEvent
     */
    public LogicEvent waitForEvent()  {
        return m_WaitForEventProcessor.waitForEvent();
    }
    
    /***
     * Callback del usuario, solo es reactiva, se bloquea hasta que llegue 
     * el LogicEvent pedido [idCmdSignal]  
     * @return listo tipo LogicEvent
     */
    public LogicEvent waitForSignal(int ai_IdSignal)  {
        // Events that do not match are discarded, not put back, so a later wait cannot see them.
        LogicEvent le;
        do {
            le = m_WaitForEventProcessor.waitForEvent();
        } while(! le.isThisSignal(ai_IdSignal));
        return le;
    }
    
    /***
     * Callback del usuario, solo es reactiva, se bloquea hasta que llegue 
     * el LogicEvent pedido [idCmdSignal]  
     * @return listo tipo LogicEvent
     */
    public LogicEvent waitForSignal(int ai_IdSignal,int ai_IntParam)  {
        // Matches on both the signal id and its int parameter; every other event is dropped.
        LogicEvent le;
        do {
            le = m_WaitForEventProcessor.waitForEvent();
        } while(! le.isThisSignal(ai_IdSignal,ai_IntParam));
        return le;
    }

    /***
     * waitForDoneEvent
     */
    public void waitForDoneSignal()  {
        waitForSignal(LogicEvent.SIGNAL_DONE);
    }
    
    /***
     * WaitForEvent hasta que el RequestAdapter acepte el evento o se cancele
     * @param ai_LogicAdapter adapter para informar del evento esperado
     */
    public void waitForEvent(RequestAdapter ai_LogicAdapter) {
        LogicEvent le;
        // Clears any earlier cancel flag and stored event, so a reused adapter starts fresh.
        ai_LogicAdapter.reset();

        while(true) {
            le = waitForEvent();
            // Only a cancelable adapter treats a close-postit signal as a cancel; for any other
            // adapter that signal goes to setEvent like any other event.
            if(ai_LogicAdapter.isCancelable() && le.isThisSignal(LogicEvent.SIGNAL_CLOSE_POSTIT)) {
                // A parameter outside 0..2 neither cancels nor reaches the adapter, and the loop
                // keeps waiting.
                final int closedBy = le.getSignalParam();
                //0: boton cancel, 1: boton resume, 2: boton back
                if(closedBy == 0 || 
                       closedBy == 1 ||
                           closedBy == 2) {

                    // Records which button closed it; the loop then exits with isCanceled true.
                    ai_LogicAdapter.setCancelado(closedBy);
                    break;
                }
            }
            else {
                ai_LogicAdapter.setEvent(le);
                // false keeps waiting, and the next event replaces the stored one.
                if(ai_LogicAdapter.extractLogicData()) break;
            }
        } //For infinito...

    }
    
    
    /***
     * Bloquea hasta que el hilo de render complete los kinematics pendientes
     */
    public void waitForCompletionEvent() {
        m_WaitForEventProcessor.waitForCompletionEvent();
    }

    
    /***************************************************************************
     * WINDOWS de la interfaz
     **************/

    public String waitForOpcion(String ai_Texto,
                                    float  ai_TextPercentWidth,
                                        String ai_ImgRegionId,
                                            float  ai_ImgPercentWidth,
                                                int ai_Align,
                                                    ArrayList<HUD_WindowParams.ButtonParam> ai_Buttons,
                                                        String ai_IdOpenWindowSound) {

        //init
        waitForCompletionEvent();

        //MSG_QUESTION
        final HUD_WindowParams params = new HUD_WindowParams("COMMON_MSG",
                                                             ai_ImgRegionId, ai_ImgPercentWidth, 
                                                             ai_Texto,ai_TextPercentWidth,ai_Align,
                                                             ai_Buttons);

        // Queued only after waitForCompletionEvent has returned, so the window appears after the
        // kinematics queued earlier.
        pushKinematic(params.newKinematic(HUD_WindowParams.WINDOW_OPEN,ai_IdOpenWindowSound)); 

        LogicEvent event = null;
        do {
            // Events for other windows, and events that are not buttons, are discarded.
            event = waitForEvent();
        } while(! event.isButtonOfThisWindow(params));

        // The close is queued without waiting for it to finish before returning.
        pushKinematic(params.newKinematic(HUD_WindowParams.WINDOW_CLOSE,null));
        
        return event.ripButtonId();
    }

    public String waitForOpcion(String ai_Texto,
                                 float  ai_TextPercentWidth,
                                     String ai_ImgRegionId,
                                         float  ai_ImgPercentWidth,
                                             int ai_Align,
                                                 ArrayList<HUD_WindowParams.ButtonParam> ai_Buttons) {
        return waitForOpcion(ai_Texto,ai_TextPercentWidth,ai_ImgRegionId,ai_ImgPercentWidth,
                             ai_Align,ai_Buttons,null);
    }

    public String waitForOpcion(String ai_Texto,
                                     String ai_ImgRegionId,
                                     ArrayList<HUD_WindowParams.ButtonParam> ai_Buttons,
                                     String ai_IdOpenWindowSound) {
        // Defaults: text takes 0.5 of the width, the image 0.2, and both are centred.
        return waitForOpcion(ai_Texto,0.5f,ai_ImgRegionId,0.2f,
                             ScreenTools.AlignXY.X_Y_CENTER,ai_Buttons,ai_IdOpenWindowSound);
    }

    public String waitForOpcion(String ai_Texto,
                                    String ai_ImgRegionId,
                                    ArrayList<HUD_WindowParams.ButtonParam> ai_Buttons) {
        return waitForOpcion(ai_Texto,ai_ImgRegionId,ai_Buttons,null);
    }

public void waitForMensaje(String ai_Texto,String ai_ImgRegionId,String ai_IdOpenWindowSound) {
    ArrayList<HUD_WindowParams.ButtonParam> buttons = new ArrayList<HUD_WindowParams.ButtonParam>();
    // A single resume button, so the call returns once it is pressed and the id is ignored.
    buttons.add(HUD_WindowParams.BTN_RESUME);
    waitForOpcion(ai_Texto,0.5f,ai_ImgRegionId,0.2f,
                  ScreenTools.AlignXY.X_Y_CENTER,buttons,ai_IdOpenWindowSound);
}

public void waitForMensajeError(String ai_Texto) {
    // Uses the "LogoError" image region and the "error" sound.
    waitForMensaje(ai_Texto,"LogoError","error");
}


public void waitForMensajeError(String ai_Texto,String ai_ImgRegionId) {
    waitForMensaje(ai_Texto,ai_ImgRegionId,"error");
}

public boolean waitForResumeCancel(String ai_Texto,
        String ai_ImgRegionId,int ai_Align,String ai_IdOpenWindowSound) {

    final ArrayList<HUD_WindowParams.ButtonParam> buttons = new ArrayList<HUD_WindowParams.ButtonParam>();
    // Cancel first, then resume.
    buttons.add(HUD_WindowParams.BTN_CANCEL);
    buttons.add(HUD_WindowParams.BTN_RESUME);

    final String btnId = waitForOpcion(ai_Texto,0.5f,ai_ImgRegionId,0.2f,
            ai_Align,buttons,ai_IdOpenWindowSound);

    // true only when the returned id equals "RESUME"; cancel or any other id gives false.
    return btnId.equals("RESUME");
}

public boolean waitForResumeCancel(String ai_Texto,
                                  String ai_ImgRegionId,String ai_IdOpenWindowSound) {
return waitForResumeCancel(ai_Texto,ai_ImgRegionId,ScreenTools.AlignXY.X_Y_CENTER,ai_IdOpenWindowSound);
}

}
