/*
 * Declares what the menu layer offers callers: the menu skin, opening and closing HUD windows, a
 * stack of menus with push and pop, language reset, creating and removing the world, resize,
 * render and a completion check.
 */
package com.selnoro.libgdx.bgg.slot;

import com.selnoro.libgdx.bgg.BGG_WindowMenu;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;
import com.selnoro.libgdx.tools.ScalableSkin;

/**
 * API para navegar entre menus
 *
 */
public interface MenuNavigator {
	
	public ScalableSkin getMenuSkin();
	
	public void new_HUD_Window(HUD_WindowParams ai_Params);
	
	public void close_HUD_Window(HUD_WindowParams ai_Params);
	
	public void pushMenu(BGG_WindowMenu ai_Menu);
	
	/**
	 * vuelve al anterior menu en pila.
	 */
	public void popMenu();
	
	public void resetLang(String ai_Lang) throws BggException;
	
	public void newWorld();
	
	public void removeWorld();
	
	public void resize(int ai_Width, int ai_Height);
	
	public void render();
	
	public boolean checkCompletion();

}
