/*
 * Builds a postit action from the stored settings and queues it on the default sequencer.
 */
package com.selnoro.libgdx.bgg.kinematics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Kinematic;

public class KinematicPostit implements Kinematic
{
	private final int m_Buttons;
	private final float m_Timeout;
	private final int m_Align;
	private final float m_PercentWidth;
	private final String m_Text;
	private final Actor m_Actor;
	private final boolean m_SwWaitForClosePostit;
	
	public KinematicPostit(int ai_Buttons, float ai_Timeout, int ai_Align, float ai_PercentWidth
			, String ai_Text, boolean ai_SwWaitForClosePostit)
	{
		m_Buttons = ai_Buttons;
		m_Timeout = ai_Timeout;
		m_Align = ai_Align;
		m_PercentWidth = ai_PercentWidth;
		m_Text = ai_Text;
		// Always null, so every postit this kinematic builds is created without an actor.
		m_Actor = null;
		m_SwWaitForClosePostit = ai_SwWaitForClosePostit;
	}

	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		// The action is built at program time, from the controller of the context passed in, not
		// at construction.
		Action act = ai_Ctx.getPostitController().newPostitAction(m_Buttons, m_Timeout, m_Align, m_PercentWidth, m_Text, m_Actor, m_SwWaitForClosePostit);
		ai_Ctx.getDefaultSequencer().sequenceAction(act);
	}

}
