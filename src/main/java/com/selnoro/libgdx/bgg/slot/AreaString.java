/*
 * Holds one text area placed by its own SubArea, built from the given one, and draws its text with
 * a paragraph style from the shared font drawer. Rendering starts on only when that style exists
 * and can never be switched on without it. A draw call does nothing unless rendering is on and the
 * text is non-null.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.selnoro.libgdx.bgg.FontDrawer;
import com.selnoro.libgdx.ttm.Assets;

/**
 * Area de texto.
 */
public class AreaString
{
   private final FontDrawer.ParagraphStyle m_Style;
   private final SubArea m_Area;
   private String m_Text;
   private boolean m_SwRender;


   public AreaString(SubArea ai_Area, String ai_FontStyleName, String ai_Text)
   {
      m_Area = new SubArea(ai_Area);
      m_Text = ai_Text;
      FontDrawer.ParagraphStyle style = Assets.getFontDrawer()
         .newParagraphStyle(ai_FontStyleName, 1, 0, true);
      // A null style from the font drawer leaves rendering off from the start.
      m_SwRender = style != null;
      m_Style = style;
   }

   public String getId()
   {
      return m_Area.getAreaId();
   }

   public String getText()
   {
      return m_Text;
   }

   public void setText(String ai_Text)
   {
      m_Text = ai_Text;
   }

   public boolean isRenderOn()
   {
      return m_SwRender;
   }

   public boolean mustRender()
   {
      return isRenderOn() && m_Text != null;
   }

   public void setRender(boolean ai_Sw)
   {
      if (ai_Sw && m_Style == null)
      {
         m_SwRender = false;
      }
      else
      {
         m_SwRender = ai_Sw;
      }
   }

   public SubArea getArea()
   {
      return m_Area;
   }

   public String getStyleName()
   {
      return m_Style.getStyleName();
   }

   public void draw(Batch ai_Batch, Rectangle ai_ContainerRect)
   {
      if (!mustRender()) return;
      m_Style.draw(ai_Batch, getAbsoluteRect(ai_ContainerRect), m_Text);
   }

   public void drawAlignY(Batch ai_Batch, Rectangle ai_ContainerRect, int ai_AlignY)
   {
      if (!mustRender()) return;
      m_Style.drawAlignY(ai_Batch, getAbsoluteRect(ai_ContainerRect), ai_AlignY, m_Text);
   }

   /**
    * Asks the SubArea for its rectangle sized against the container's width and height, then
    * shifts it by the container's origin: a relative x of 10 in a container at x 100 gives 110.
    */
   public Rectangle getAbsoluteRect(Rectangle ai_AreaContenedora)
   {
      Rectangle rect = m_Area.getRelativeOwnerCoord(ai_AreaContenedora.width, ai_AreaContenedora.height);
      rect.x += ai_AreaContenedora.x;
      rect.y += ai_AreaContenedora.y;
      return rect;
   }
}
