/*
 * Toggles the HUD buttons. The first run of the queued action disables them and keeps the map the
 * context returns. Each later run passes that same map back to HUD_ButtonsRestore. program only
 * queues the action, so the toggle happens when the default sequencer reaches it.
 */
package com.selnoro.libgdx.bgg.kinematics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.HashMap;

/**
 * Esto es para hacer un toggle simple de botones: iniciar disabled, push de
 * nuevo para restaurar anteriores.
 * 
 */
public class KinematicHUD_ButtonsDisabled implements Kinematic
{
	/**
	 * Null until the first run, then shared by every action this kinematic queues.
	 */
	private HashMap<Integer, Boolean> m_State = null;

	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		ai_Ctx.getDefaultSequencer().sequenceAction(new BackButtonAction(ai_Ctx));
	}

	private class BackButtonAction extends Action {
		private final RenderingThreadContext m_Ctx;

		BackButtonAction(RenderingThreadContext ai_Ctx)
		{
			m_Ctx = ai_Ctx;
		}

		@Override
		public boolean act(float delta)
		{
			if (m_State == null)
				m_State = m_Ctx.HUD_ButtonsDisabled();
			else
				m_Ctx.HUD_ButtonsRestore(m_State);
			// True ends the action after one call.
			return true;
		}

	}
}
