/*
 * Base for menu screens: each subclass builds its own Window, and the helpers route skin lookup,
 * language reset and stack push or pop through the menu navigator of the rendering context given
 * at construction.
 */
package com.selnoro.libgdx.bgg;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;

public abstract class BGG_WindowMenu
{
  protected RenderingThreadContext m_Ctx;

  public BGG_WindowMenu(RenderingThreadContext ai_Ctx)
  {
    super();
    m_Ctx = ai_Ctx;
  }

  public abstract Window buildWindow();

  protected Skin getSkin()
  {
    return m_Ctx.getMenuNavigator().getMenuSkin();
  }

  protected void resetLang(String ai_LangId) throws BggException
  {
    m_Ctx.getMenuNavigator().resetLang(ai_LangId);
  }

  protected void pushMenu(BGG_WindowMenu ai_Menu)
  {
    m_Ctx.getMenuNavigator().pushMenu(ai_Menu);
  }

  protected void popMenu()
  {
    m_Ctx.getMenuNavigator().popMenu();
  }
}
