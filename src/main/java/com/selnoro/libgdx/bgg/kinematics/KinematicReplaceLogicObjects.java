/*
 * Passes a fixed list of replacement entries to the context's replaceLogicObjects.
 */
package com.selnoro.libgdx.bgg.kinematics;

import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.ArrayList;

public class KinematicReplaceLogicObjects implements Kinematic
{
	private final ArrayList<Object[]> m_Replaces;
	
	public KinematicReplaceLogicObjects(ArrayList<Object[]> ai_Replaces)
	{
		// A copy, so later edits to the caller's list do not change it; the Object[] entries
		// themselves are not copied.
		m_Replaces = new ArrayList<Object[]>(ai_Replaces);
	}

	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		ai_Ctx.replaceLogicObjects(m_Replaces);
	}

}
