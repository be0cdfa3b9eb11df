/*
 * Draws text with bitmap fonts at any scale. The constructor loads each requested font by id from
 * an internal .fnt file, addStyle names a font with a width and height scale, and
 * newParagraphStyle binds such a style to fixed alignment and wrapping. A paragraph draws through
 * its Style, which measures the text, places it vertically in a rectangle, draws it under a
 * projection matrix scaled by the style and then restores the batch's matrix. dispose frees every
 * loaded font and forgets all styles.
 */
package com.selnoro.libgdx.bgg;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

public class FontDrawer implements Disposable
{
  public static final String TAG = FontDrawer.class.getName();

  public static final String DEBUG_STYLE_NAME = "debug";

  private final HashMap<String, BitmapFont> m_Fonts;
  private final HashMap<String, Style> m_Styles = new HashMap<String, Style>();

  /**
   * A font with its own horizontal and vertical scale. Coordinates passed to the font are divided
   * by these scales, so the text lands where the caller's rectangle says.
   */
  static class Style
  {
    private final String m_Name;
    private final BitmapFont m_Font;
    private final float m_ScaleWidth;
    private final float m_ScaleHeight;
    /**
     * Reused by every draw to measure the text, so drawing allocates no layout per frame. Styles
     * are drawn on the render thread only.
     */
    private final GlyphLayout m_Layout = new GlyphLayout();

    public Style(String ai_Name, BitmapFont ai_Font, float ai_ScaleWidth, float ai_ScaleHeight)
    {
      super();
      m_Name = ai_Name;
      m_Font = ai_Font;
      m_ScaleWidth = ai_ScaleWidth;
      m_ScaleHeight = ai_ScaleHeight;
    }

    public String getName()
    {
      return m_Name;
    }

    public BitmapFont getFont()
    {
      return m_Font;
    }

    public float getScaleWidth()
    {
      return m_ScaleWidth;
    }

    public float getScaleHeight()
    {
      return m_ScaleHeight;
    }

    /**
     * Passes -1, so the font's cap height serves as the text height for vertical placement instead
     * of a measured height.
     */
    public void draw(Batch ai_Batch, Rectangle ai_Rect, String ai_Text, int ai_HAlign, boolean ai_SwWrap, int ai_AlignY)
    {
      _draw(ai_Batch, ai_Rect, -1, ai_Text, ai_HAlign, ai_SwWrap, ai_AlignY);
    }

    /**
     * Vertical placement needs the text height, so the text is measured first and then drawn once
     * with the measured height, and that height is returned for the next call.
     */
    public float draw(Batch ai_Batch, Rectangle ai_Rect, float ai_PreviuosHeight, String ai_Text, int ai_HAlign, boolean ai_SwWrap, int ai_AlignY)
    {
      // Wrap width is in unscaled font units, so the rectangle width is divided by the width
      // scale.
      m_Layout.setText(m_Font, ai_Text, m_Font.getColor(), ai_Rect.width / m_ScaleWidth, ai_HAlign, ai_SwWrap);
      float textHeight = _draw(ai_Batch, ai_Rect, m_Layout.height, ai_Text, ai_HAlign, ai_SwWrap, ai_AlignY);

      return textHeight;
    }

    private float _draw(Batch ai_Batch, Rectangle ai_Rect, float ai_PreviousHeight,
        String ai_Text, int ai_HAlign, boolean ai_SwWrap, int ai_AlignY)
    {
      // This copy is scaled only through a further copy below, so it stays unchanged for
      // restoring.
      final Matrix4 originalMatrix = ai_Batch.getProjectionMatrix().cpy();

      // Altura inicial del texto
      float textHeight = ai_PreviousHeight < 0 ? m_Font.getCapHeight() : ai_PreviousHeight;
      // Altura desde abajo
      float y = 0;

      // The font draws downward from y, so each case picks the top edge. Example: rect y 100,
      // height 50, text height 20 and height scale 0.5 give a centred y of 100 + 25 + 5 = 130, so
      // the text spans 120 to 130. An unknown alignment leaves y at 0.
      if (ai_AlignY == ParagraphStyle.ALIGN_Y_CENTER)
        y = ai_Rect.y + ai_Rect.height / 2f + (textHeight * m_ScaleHeight / 2f);

      else if (ai_AlignY == ParagraphStyle.ALIGN_Y_TOP_INSIDE)
        y = ai_Rect.y + ai_Rect.height;
      else if (ai_AlignY == ParagraphStyle.ALIGN_Y_TOP_OUTSIDE)
        y = ai_Rect.y + ai_Rect.height + (textHeight * m_ScaleHeight);

      else if (ai_AlignY == ParagraphStyle.ALIGN_Y_BOTTOM_OUTSIDE)
        y = ai_Rect.y;
      else if (ai_AlignY == ParagraphStyle.ALIGN_Y_BOTTOM_INSIDE)
        y = ai_Rect.y + (textHeight * m_ScaleHeight);

      // Scaling the projection shrinks or grows everything drawn, so x and y are divided by the
      // scales first. With width scale 0.5, x 200 becomes 400 font units and lands back at 200.
      ai_Batch.setProjectionMatrix(originalMatrix.cpy().scale(m_ScaleWidth, m_ScaleHeight, 1f));
      textHeight = m_Font.draw(ai_Batch,
          ai_Text,
          ai_Rect.x / m_ScaleWidth, y / m_ScaleHeight,
          ai_Rect.width / m_ScaleWidth,
          ai_HAlign, ai_SwWrap).height;
      // Restoring the matrix keeps the scale from reaching whatever the batch draws next.
      ai_Batch.setProjectionMatrix(originalMatrix);

      return textHeight;
    }
  }

  /**
   * Fixed alignment and wrapping for one style. The ALIGN_Y values are matched in Style._draw, and
   * the ALIGN_X values are libGDX Align flags passed straight to the font.
   */
  public static class ParagraphStyle
  {
    public static final int ALIGN_X_LEFT = com.badlogic.gdx.utils.Align.left;
    public static final int ALIGN_X_RIGHT = com.badlogic.gdx.utils.Align.right;
    public static final int ALIGN_X_CENTER = com.badlogic.gdx.utils.Align.center;

    static public final int ALIGN_Y_CENTER = 0;
    static public final int ALIGN_Y_TOP_OUTSIDE = 1;
    static public final int ALIGN_Y_TOP_INSIDE = 2;
    static public final int ALIGN_Y_BOTTOM_INSIDE = 3;
    static public final int ALIGN_Y_BOTTOM_OUTSIDE = 4;

    private final Style m_Style;
    private final int m_HAlign;
    private final int m_YAlign;
    private final boolean m_SwWrap;
    /**
     * The height measured by the last draw. A negative value means no draw has run yet. Each draw
     * measures the text again, so the text is drawn in a single pass.
     */
    private float m_PreviousTextHeight = -1;

    ParagraphStyle(Style ai_Style, int ai_AlignX, int ai_AlignY, boolean ai_SwWordWrap)
    {
      super();
      m_Style = ai_Style;
      m_YAlign = ai_AlignY;
      m_HAlign = ai_AlignX;
      m_SwWrap = ai_SwWordWrap;
    }

    public void draw(Batch ai_Batch, Rectangle ai_Rect, String ai_Text)
    {
      m_PreviousTextHeight = m_Style.draw(ai_Batch, ai_Rect, m_PreviousTextHeight, ai_Text, m_HAlign, m_SwWrap, m_YAlign);
    }

    /**
     * Like draw, but with a vertical alignment for this call only. Horizontal alignment and
     * wrapping stay fixed.
     */
    public void drawAlignY(Batch ai_Batch, Rectangle ai_Rect, int ai_AlignY, String ai_Text)
    {
      m_PreviousTextHeight = m_Style.draw(ai_Batch, ai_Rect, m_PreviousTextHeight, ai_Text, m_HAlign, m_SwWrap, ai_AlignY);
    }

    public String getStyleName()
    {
      return m_Style.getName();
    }
  }

  public FontDrawer(String[] ai_FontsToLoad)
  {
    m_Fonts = new HashMap<>();
    for (String fontId : ai_FontsToLoad)
    {
      final BitmapFont font = new BitmapFont(Gdx.files.internal("no_lang/font_drawer/" + fontId + ".fnt"));
      m_Fonts.put(fontId, font);
    }
  }

  /**
   * An unknown font id logs an error and adds nothing. A second style with the same name replaces
   * the first.
   */
  public void addStyle(String ai_Name, String ai_IdFont, float ai_ScaleWidth, float ai_ScaleHeight)
  {
    final Style style = new Style(ai_Name, m_Fonts.get(ai_IdFont), ai_ScaleWidth, ai_ScaleHeight);
    if (style.getFont() == null)
    {
      Gdx.app.error(TAG, "BitmapFont " + ai_IdFont + " not found.");
      return;
    }
    m_Styles.put(style.getName(), style);
  }

  Style getStyle(String ai_Name)
  {
    return m_Styles.get(ai_Name);
  }

  /**
   * Each newParagraphStyle overload logs and returns null when the style name is not registered,
   * so callers must check for null.
   */
  public ParagraphStyle newParagraphStyle(String ai_StyleName, int ai_AlignX, int ai_AlignY, boolean ai_SwWordWrap)
  {
    try
    {
      return new ParagraphStyle(forceGetStyle(ai_StyleName), ai_AlignX, ai_AlignY, ai_SwWordWrap);
    }
    catch (BggException ex)
    {
      Gdx.app.error(TAG, "newParagraphStyle failed: " + ex.toString());
      return null;
    }
  }

  public ParagraphStyle newParagraphStyle(String ai_StyleName)
  {
    try
    {
      return new ParagraphStyle(forceGetStyle(ai_StyleName), ParagraphStyle.ALIGN_X_CENTER, ParagraphStyle.ALIGN_Y_CENTER, true);
    }
    catch (BggException ex)
    {
      Gdx.app.error(TAG, "newParagraphStyle failed: " + ex.toString());
      return null;
    }
  }

  /**
   * Uses the style registered under the debug name, which must be added with addStyle first.
   */
  public ParagraphStyle newParagraphStyle()
  {
    try
    {
      return new ParagraphStyle(forceGetStyle(DEBUG_STYLE_NAME), ParagraphStyle.ALIGN_X_CENTER, ParagraphStyle.ALIGN_Y_CENTER, true);
    }
    catch (BggException ex)
    {
      Gdx.app.error(TAG, "newParagraphStyle failed: " + ex.toString());
      return null;
    }
  }

  public Style forceGetStyle(String ai_Name) throws BggException
  {
    final Style r = m_Styles.get(ai_Name);
    if (r == null) throw new BggException("Font style " + ai_Name + " not found");
    return r;
  }

  @Override
  public void dispose()
  {
    for (BitmapFont font : m_Fonts.values())
      font.dispose();
    m_Fonts.clear();
    m_Styles.clear();
  }
}
