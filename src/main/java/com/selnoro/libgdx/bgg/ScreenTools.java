/*
 * Static layout helpers for scene2d: scaling sizes while keeping their aspect ratio, drawing
 * rectangle outlines with a batch, handing out colours in a fixed rotation, and placing a
 * rectangle or actor inside a container or stage from one alignment code. The Image overloads read
 * the image's current size, run the float versions and write the result back. Every alignInside
 * overload ends in the Rectangle version. The colour position is one static counter shared by all
 * callers.
 */
package com.selnoro.libgdx.bgg;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selnoro.libgdx.ttm.Assets;

public class ScreenTools
{
    private static final Color[] COLOR_CYCLE = { Color.RED,
                                                 Color.BLUE,
                                                 Color.LIGHT_GRAY,
                                                 Color.GREEN,
                                                 Color.BROWN,
                                                 Color.CYAN,
                                                 Color.DARK_GRAY,
                                                 Color.FOREST,
                                                 Color.MAGENTA,
                                                 Color.GRAY,
                                                 Color.ORANGE,
                                                 Color.CHARTREUSE };
    private static int m_NextCycleColor = 0;

    /**
     * Scales the height by the same factor as the width: 100 high by 200 wide, with new width 50,
     * gives 25; an old width of zero gives an infinite or NaN factor under float rules.
     */
    public static float resizeHeight(final float ai_OldHeight, final float ai_OldWidth,
                                     final float ai_NewWidth)
    {
      final float WK_ImgHeightScale = ai_NewWidth / ai_OldWidth;
      return WK_ImgHeightScale * ai_OldHeight;
    }

    /**
     * Mirror of resizeHeight: the width follows the ratio of new height to old height.
     */
    public static float resizeWidth(final float ai_OldWidth, final float ai_OldHeight,
                                    final float ai_NewHeight)
    {
        final float WK_ImgWidthScale = ai_NewHeight / ai_OldHeight;
        return WK_ImgWidthScale * ai_OldWidth;
    }

    /**
     * Finds the largest same-aspect size inside the max box by first matching the max height and,
     * only if that is too wide, matching the max width; 400x200 into 300x300 tries 600x300 and
     * settles on 300x150. Returns width first, then height.
     */
    public static float[] resize(final float ai_OldWidth, final float ai_OldHeight,
                                 final float ai_MaxWidth, final float ai_MaxHeight)
    {
      final float r[] = new float[2];

      r[0] = resizeWidth(ai_OldWidth, ai_OldHeight, ai_MaxHeight);
      r[1] = ai_MaxHeight;

      if(r[0] > ai_MaxWidth)
      {
          r[0] = ai_MaxWidth;
          r[1] = resizeHeight(ai_OldHeight, ai_OldWidth, r[0]);
      }

      return r;
    }

    /**
     * Sets the image to the given width, with its height scaled from the image's current
     * proportions.
     */
    public static void resizeHeight(final Image ai_Image, final float ai_NewWidth)
    {
        ai_Image.setSize(ai_NewWidth, resizeHeight(ai_Image.getHeight(), ai_Image.getWidth(), ai_NewWidth));
    }

    /**
     * Sets the image to the given height, with its width scaled from the image's current
     * proportions.
     */
    public static void resizeWidth(final Image ai_Image, final float ai_NewHeight)
    {
        ai_Image.setSize(resizeWidth(ai_Image.getWidth(), ai_Image.getHeight(), ai_NewHeight), ai_NewHeight);
    }

    public static void resize(final Image ai_Image, final float ai_MaxWidth, final float ai_MaxHeight)
    {
        final float r[] = resize(ai_Image.getWidth(), ai_Image.getHeight(), ai_MaxWidth, ai_MaxHeight);
        ai_Image.setSize(r[0], r[1]);
    }

    public static void drawRectBorder(final Batch ai_Batch, final Rectangle rect,
                                      final float ai_BorderWidth, final Color ai_Color)
    {
        drawRectBorder(ai_Batch, rect.x, rect.y, rect.width, rect.height,
                       ai_BorderWidth, ai_Color);
    }

    /**
     * Four strips as thick as the border are drawn inside the rectangle: bottom, left, right, then
     * top, so two strips cover each corner square. A new drawable is built from the colour on
     * every call.
     */
    public static void drawRectBorder(final Batch ai_Batch, final float ai_X, final float ai_Y,
                                      final float ai_Width, final float ai_Height,
                                      final float ai_BorderWidth, final Color ai_Color)
    {
        final Drawable      drw = Assets.buildSemitransparentDrawable(ai_Color);
        final float         WK_RightEdge = ai_X + ai_Width;
        final float         WK_TopEdge = ai_Y + ai_Height;

        drw.draw(ai_Batch, ai_X, ai_Y, ai_Width, ai_BorderWidth);

        drw.draw(ai_Batch, ai_X, ai_Y, ai_BorderWidth, ai_Height);

        drw.draw(ai_Batch, WK_RightEdge - ai_BorderWidth, ai_Y, ai_BorderWidth, ai_Height);

        drw.draw(ai_Batch, ai_X, WK_TopEdge - ai_BorderWidth, ai_Width, ai_BorderWidth);
    }

    /**
     * Returns the current colour, then advances and wraps to the first after the twelfth.
     */
    public static Color netxCycleColor()
    {   final Color r = COLOR_CYCLE[m_NextCycleColor];
        m_NextCycleColor++;

        if(m_NextCycleColor >= COLOR_CYCLE.length)
        {   m_NextCycleColor = 0;
        }

        return r;
    }

    /**
     * The codes across these three classes are distinct integers from 0 to 14, so one int can name
     * a single axis or both.
     */
    public static class AlignX
    {
        public static int LEFT      = 0;
        public static int RIGHT     = 1;
        public static int X_CENTER  = 2;
    }

    public static class AlignY
    {
        public static int TOP       = 3;
        public static int BOTTOM    = 4;
        public static int Y_CENTER  = 5;
    }

    public static class AlignXY
    {
        public static int TOP_LEFT     = 6;
        public static int TOP_RIGHT    = 7;;
        public static int TOP_CENTER   = 8;
        public static int BOTTOM_LEFT  = 9;
        public static int BOTTOM_RIGHT = 10;
        public static int BOTTOM_CENTER= 11;
        public static int X_Y_CENTER    = 12;
        public static int CENTER_RIGHT = 13;
        public static int CENTER_LEFT  = 14;
    }

    /**
     * Each axis is settled on its own: left or bottom codes sit inset from the near side, right or
     * top codes sit inset from the far side, centre codes ignore the inset, and a code that names
     * nothing for an axis keeps the content's coordinate there. With container 0,0,800,600, inset
     * 10 and 100x50 content, TOP_RIGHT gives x 690 and y 540.
     */
    public static Vector2 alignInside(final int ai_Align, final Rectangle ai_Container, final float ai_ContainerInset, final Rectangle ai_Content)
    {
        final Vector2 pos = new Vector2();

        if((ai_Align == ScreenTools.AlignX.LEFT)        ||
           (ai_Align == ScreenTools.AlignXY.TOP_LEFT)   ||
           (ai_Align == ScreenTools.AlignXY.BOTTOM_LEFT) ||
           (ai_Align == ScreenTools.AlignXY.CENTER_LEFT))
        {
            pos.x = ai_Container.x + ai_ContainerInset;
        }
        else if((ai_Align == ScreenTools.AlignX.RIGHT)       ||
                (ai_Align == ScreenTools.AlignXY.TOP_RIGHT)  ||
                (ai_Align == ScreenTools.AlignXY.BOTTOM_RIGHT) ||
                (ai_Align == ScreenTools.AlignXY.CENTER_RIGHT))
        {
            pos.x = ai_Container.x + ai_Container.width - (ai_Content.width + ai_ContainerInset);
        }
        else if((ai_Align == ScreenTools.AlignX.X_CENTER) ||
                (ai_Align == ScreenTools.AlignXY.X_Y_CENTER) ||
                (ai_Align == ScreenTools.AlignXY.BOTTOM_CENTER) ||
                (ai_Align == ScreenTools.AlignXY.TOP_CENTER))
        {
            pos.x = ai_Container.x + ((ai_Container.width - ai_Content.width) / 2);
        }
        else
        {   pos.x = ai_Content.x;
        }

        if((ai_Align == ScreenTools.AlignY.BOTTOM)       ||
           (ai_Align == ScreenTools.AlignXY.BOTTOM_LEFT) ||
           (ai_Align == ScreenTools.AlignXY.BOTTOM_RIGHT) ||
           (ai_Align == ScreenTools.AlignXY.BOTTOM_CENTER))
        {
            pos.y = ai_Container.y + ai_ContainerInset;
        }
        else if((ai_Align == ScreenTools.AlignY.TOP)    ||
                (ai_Align == ScreenTools.AlignXY.TOP_RIGHT) ||
                (ai_Align == ScreenTools.AlignXY.TOP_LEFT)   ||
                (ai_Align == ScreenTools.AlignXY.TOP_CENTER))
        {
            pos.y = ai_Container.y + ai_Container.height - (ai_Content.height + ai_ContainerInset);
        }
        else if((ai_Align == ScreenTools.AlignY.Y_CENTER) ||
                (ai_Align == ScreenTools.AlignXY.X_Y_CENTER) ||
                (ai_Align == ScreenTools.AlignXY.CENTER_LEFT) ||
                (ai_Align == ScreenTools.AlignXY.CENTER_RIGHT))
        {
            pos.y = ai_Container.y + ((ai_Container.height - ai_Content.height) / 2);
        }
        else
        {   pos.y = ai_Content.y;
        }

        return pos;
    }

    /**
     * Treats the stage's width and height as a container at the origin; returns the position
     * without moving anything.
     */
    public static Vector2 alignInside(final int ai_Align, final Stage ai_Stage, final float ai_StageInset, final Rectangle ai_Content)
    {
        final Rectangle WK_Container = new Rectangle(0, 0, ai_Stage.getWidth(), ai_Stage.getHeight());
        return alignInside(ai_Align, WK_Container, ai_StageInset, ai_Content);
    }

    /**
     * Also moves the actor to the result; an axis the code does not name keeps the actor's current
     * coordinate.
     */
    public static Vector2 alignInside(final int ai_Align, final Stage ai_Stage, final float ai_StageInset, final Actor ai_Content)
    {
        final Rectangle WK_Container = new Rectangle(0, 0, ai_Stage.getWidth(), ai_Stage.getHeight());
        final Rectangle WK_Content = new Rectangle(ai_Content.getX(), ai_Content.getY(), ai_Content.getWidth(), ai_Content.getHeight());
        final Vector2 pos = alignInside(ai_Align, WK_Container, ai_StageInset, WK_Content);

        ai_Content.setPosition(pos.x, pos.y);
        return pos;
    }

    /**
     * Flips a row index between bottom-up and top-down counting: with height 600, 0 becomes 599
     * and 599 becomes 0.
     */
    public static float reverse_Y_Coordinates(final float ai_Y, final float ai_Height)
    {
        return (ai_Height - 1) - ai_Y;
    }

    public static class Inset
    {
        public static final int LEFT_INSET   = 0;
        public static final int RIGHT_INSET  = 1;
        public static final int TOP_INSET    = 2;
        public static final int BOTTOM_INSET = 3;
    }
}
