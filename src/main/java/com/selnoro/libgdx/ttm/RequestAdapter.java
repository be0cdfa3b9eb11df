package com.selnoro.libgdx.ttm;

import com.selnoro.libgdx.multi_thread.LogicEvent;

/**
 * State for one waitForEvent(RequestAdapter) call. It receives events through setEvent until
 * extractLogicData returns true, or the request is cancelled.
 */
public abstract class RequestAdapter {
    
    protected LogicEvent m_LogicEvent;

    private final boolean m_SwCancelable;
    private final boolean m_SwDisableHUD_Buttons;
    private boolean m_SwCancelado;
    private int m_CanceledBy;
    
    /***
     * Constructor
     * @param ai_SwCancelable si acepta CANCEL si el usuario pulsa el boton
     * @param ai_SwDisableHUD_Buttons si deshabilita los botones del HUD
     */
    protected RequestAdapter(boolean ai_SwCancelable,boolean ai_SwDisableHUD_Buttons) {
        m_SwCancelable =  ai_SwCancelable;
        m_SwDisableHUD_Buttons = ai_SwDisableHUD_Buttons;
        // m_CanceledBy is not reset, but every isCanceledBy check tests m_SwCancelado first, so a
        // stale value is never reported.
        reset();
    }
    
    /***
     * Callback que tiene que retornar el usuario con el request
     * @return true if isValid
     */
    public abstract boolean extractLogicData();
    
    /***
     * @return si se cancelo el request
     */
    public boolean isCanceled() {
        return m_SwCancelado;
    }
    /***
     * @return si se acepta cancelar
     */
    public boolean isCancelable() {
        return m_SwCancelable;
    }
    
    public LogicEvent getLogicEvent() {
        return m_LogicEvent;
    }
    
    public boolean isCanceledByCancelButton() {
        // Codes 0, 1 and 2 match the closedBy values checked in LogicThreadContext.waitForEvent.
        return m_SwCancelado && m_CanceledBy == 0;
    }
    
    public boolean isCanceledByResumeButton() {
        return m_SwCancelado && m_CanceledBy == 1;
    }
    
    public boolean isCanceledByBackButton() {
        return m_SwCancelado && m_CanceledBy == 2;
    }
    
    public boolean isDisableHUD_Buttons() {
        return m_SwDisableHUD_Buttons;
    }
    
    void setEvent(LogicEvent ai_Event) {
        m_LogicEvent = ai_Event;
    }

    void reset() {
        m_SwCancelado = false;
        m_LogicEvent = null; 
    }
    
    void setCancelado(int ai_CanceledByPostitButton) {
        // Non-cancelable adapters ignore this, so isCanceled stays false.
        if(m_SwCancelable) {
            m_SwCancelado = true;
            m_CanceledBy = ai_CanceledByPostitButton;
        }
    }
}
