/*
 * Base for the menu screens: buildWindow creates an untitled, semi-transparent black window, which
 * subclasses fill after calling it. Provides a typed context getter, a default cancel that plays a
 * sound and pops the menu, and a helper that adds a white separator row.
 */
package com.selnoro.feudalia.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.selnoro.feudalia.kinematics.FeudaliaRenderingCtx;
import com.selnoro.libgdx.bgg.BGG_WindowMenu;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;

public class ScreenBase extends BGG_WindowMenu 
{
	protected Window m_Window = null;
	
	public ScreenBase(RenderingThreadContext ai_Ctx) {
		super(ai_Ctx);
	}
	
	@Override
	public Window buildWindow()
	{
		m_Window = new Window("",getSkin());
		m_Window.padTop(0.0f);
		m_Window.setFillParent(false);
		m_Window.setBackground(Assets.buildSemitransparentDrawable(Color.BLACK));
		
		if(GlobalSettings.mustDebugGraphics())
		{
			// Draws layout debug lines when the global graphics debug setting is on.
			m_Window.debug();
		}
		return m_Window;
	}
	
	protected FeudaliaRenderingCtx getCtx()
	{
		// Assumes the context is a FeudaliaRenderingCtx; any other type throws ClassCastException.
		return (FeudaliaRenderingCtx) m_Ctx;
	}
	
	protected void onCancelClicked() 
	{
		Assets.playSound("click2");
		popMenu();
	}
	
	protected void buildSeparator()
	{
		// Needs buildWindow to have run first; m_Window is null until then.
		buildSeparator(m_Window);
	}
	
	protected static void buildSeparator(Table ai_Table)
	{
		Image img = new Image(Assets.buildSolidDrawable(Color.WHITE));
		// A 10-pixel-high white bar stretched to the cell width, padded 10 on every side, ending
		// its own row.
		ai_Table.add(img).height(10).fillX().pad(10).row();
	}
}
