/*
 * Sets the enabled or visible state of the HUD signal buttons for a mode chosen at construction.
 * program delegates to the static update_HUD_Buttons, which other classes in this package can call
 * directly with a context and a mode.
 */
package com.selnoro.feudalia.kinematics;

import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Kinematic;

public class KinematicHUD_Buttons implements Kinematic {

	/**
	 * The first three modes set the enabled state of buttons 1 to 4. The last two only show or
	 * hide button 4.
	 */
	final public static int INACTIVE_MODE = 0;
	final public static int PLAYING_MODE = 1;
	final public static int BUROCRACY_MODE = 2;
	final public static int BUROCRACY_VISIBLE = 3;
	final public static int BUROCRACY_INVISIBLE = 4;

	private final int m_Mode;

	public KinematicHUD_Buttons(int ai_Mode)
	{
		m_Mode = ai_Mode;
	}

	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		update_HUD_Buttons(ai_Ctx, m_Mode);
	}

	// Package operations
	static void update_HUD_Buttons(RenderingThreadContext ai_Ctx, int ai_Mode)
	{
		// Any mode outside 0 to 4 changes nothing.
		if (ai_Mode == INACTIVE_MODE)
		{
			ai_Ctx.setEnabled_HUD_SignalButton( 2, false);
			ai_Ctx.setEnabled_HUD_SignalButton( 1, false);
			ai_Ctx.setEnabled_HUD_SignalButton( 4, false);
			ai_Ctx.setEnabled_HUD_SignalButton( 3, false);
		}
		else if (ai_Mode == PLAYING_MODE)
		{
			ai_Ctx.setEnabled_HUD_SignalButton( 2, true);
			ai_Ctx.setEnabled_HUD_SignalButton( 1, true);
			ai_Ctx.setEnabled_HUD_SignalButton( 4, true);
			ai_Ctx.setEnabled_HUD_SignalButton( 3, true);
		}
		else if (ai_Mode == BUROCRACY_MODE)
		{
			// This mode matches PLAYING_MODE, except that button 4 is disabled.
			ai_Ctx.setEnabled_HUD_SignalButton( 2, true);
			ai_Ctx.setEnabled_HUD_SignalButton( 1, true);
			ai_Ctx.setEnabled_HUD_SignalButton( 4, false);
			ai_Ctx.setEnabled_HUD_SignalButton( 3, true);
		}
		else if (ai_Mode == BUROCRACY_VISIBLE)
		{
			// Visibility is handled apart from enabled state, so this mode and the next leave the
			// enabled flags untouched.
			ai_Ctx.setVisible_HUD_SignalButton( 4, true);
		}
		else if (ai_Mode == BUROCRACY_INVISIBLE)
		{
			ai_Ctx.setVisible_HUD_SignalButton( 4, false);
		}
	}

}
