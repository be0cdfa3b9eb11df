package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot scene2d action that forwards a signal and parameter to the render thread context.
 */
public class ActionSendSignal extends Action
{
   private final RenderingThreadContext m_Ctx;
   private final int m_Signal;
   private final int m_Param;

   /**
    * Envia una signal con su parametro a traves del contexto del render thread.
    */
   public ActionSendSignal(RenderingThreadContext ai_Ctx, int ai_Signal, int ai_Param)
   {
      m_Ctx = ai_Ctx;
      m_Signal = ai_Signal;
      m_Param = ai_Param;
   }

   @Override
   public boolean act(float v_Delta)
   {
      m_Ctx.sendSignal(m_Signal, m_Param);
      // Returning true completes the action, so the signal is sent exactly once.
      return true;
   }
}
