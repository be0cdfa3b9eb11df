/*
 * Describes a screen area as an inner rectangle, a copy grown by a border width on every side, and
 * a quarter-turn rotation code for content placed inside it. computeIn turns a content size into a
 * DeltaIn holding the actor size, anchor position and rotation that make the content fill or fit
 * the inner rectangle. applyDelta then copies those values onto an actor.
 */
package com.selnoro.libgdx.bgg;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScreenBox
{
    private final Rectangle m_BorderBox;
    private final Rectangle m_Box;
    private final float     m_WidthBorder;

    public static final int NO_ROTATE       = 0;
    public static final int ROTATE_90_CKW   = 1;
    public static final int ROTATE_90_ACKW  = 2;
    public static final int ROTATE_180      = 3;
    /**
     * Indexed by the rotation codes above; a negative angle turns clockwise in scene2d.
     */
    public static final float[] ROTATE_DEGREES = { 0, -90, 90, 180 };

    private final int       m_RotateWhenIn;

    public ScreenBox(final float ai_X, final float ai_Y, final float ai_W, final float ai_H,
                     final float ai_WidthBorder, final int ai_RotateWhenIn)
    {
        m_WidthBorder  = ai_WidthBorder;
        m_Box          =     new Rectangle(ai_X, ai_Y, ai_W, ai_H);
        // A 10-unit border around a 100x50 box gives a 120x70 rectangle that starts 10 units
        // further left and 10 lower.
        m_BorderBox    = new Rectangle(ai_X - m_WidthBorder, ai_Y - m_WidthBorder,
                                                     ai_W + (m_WidthBorder * 2f), ai_H + (m_WidthBorder * 2f));
        m_RotateWhenIn = ai_RotateWhenIn;
    }

    public Rectangle getBorderBox()
    { return m_BorderBox; }

    public Rectangle getInsetBox()
    { return m_Box; }

    public float getBorderWidth()
    { return m_WidthBorder; }

    public int getRotateWhenIn()
    { return m_RotateWhenIn; }

    public float getRotateWhenInDegrees()
    { return ROTATE_DEGREES[m_RotateWhenIn]; }

    /**
     * Covers both inner boxes and keeps the thicker of the two borders; the rotation is always
     * reset to none.
     */
    public ScreenBox mergeScreenBox(final ScreenBox ai_BoxToAdd)
    {   final Rectangle WK_R = new Rectangle(m_Box).merge(ai_BoxToAdd.getInsetBox());
        final float WK_Border = Math.max(getBorderWidth(), ai_BoxToAdd.getBorderWidth());
        return new ScreenBox(WK_R.x, WK_R.y, WK_R.width, WK_R.height, WK_Border, NO_ROTATE);
    }

    public static float getRotateWhenInDegrees(final int ai_RotateWhenIn)
    { return ROTATE_DEGREES[ai_RotateWhenIn]; }

    public static class DeltaIn
    {
        /**
         * Row is the starting rotation code and column the target; each entry is the target's
         * angle from ROTATE_DEGREES, except that staying on the same code gives 0.
         */
        static private final float[][] COMBINE_ROTATE = { { 0,  -90, 90, 180 },
                                                          { 0,  0, 90, 180 },
                                                          { 0,  -90, 0, 180 },
                                                          { 0,  -90, 90, 0 }, };
        /**
         * These start at -1 until computeIn fills them; width and height are the actor's own size
         * before rotation.
         */
        public float x = -1;
        public float y = -1;
        public float width  = -1;
        public float height = -1;
        public int   m_RotateWhenIn = 0;

        public DeltaIn()
        {
        }

        public DeltaIn(final DeltaIn ai_From)
        {
            duplicate(ai_From);
        }

        public void duplicate(final DeltaIn ai_From)
        {   x              = ai_From.x;
            y              = ai_From.y;
            width          = ai_From.width;
            height         = ai_From.height;
            m_RotateWhenIn = ai_From.m_RotateWhenIn;
        }

        static public float getRotationToMoveAction(final int ai_FromRotateWhenIn, final int ai_ToRotateWhenIn)
        {
            return COMBINE_ROTATE[ai_FromRotateWhenIn][ai_ToRotateWhenIn];
        }

        public float getRotateDegrees()
        { return getRotateWhenInDegrees(m_RotateWhenIn); }

        /**
         * Rotation turns about the actor's origin, which scene2d puts at the bottom-left corner
         * unless changed; the anchors chosen in computeIn depend on that.
         */
        public int applyDelta(final Actor ai_Actor)
        {   ai_Actor.setSize(width, height);
            ai_Actor.setPosition(x, y);
            ai_Actor.setRotation(getRotateDegrees());

            return m_RotateWhenIn;
        }
    }

    public DeltaIn computeIn(final float ai_Width, final float ai_Height, final boolean ai_SwStretch)
    {

        final DeltaIn r = new DeltaIn();
        final Rectangle RectImgScaled;

        // Without stretching, the content keeps its aspect ratio: Rectangle.fitInside scales it to
        // fit the box and centres it there.
        if(!ai_SwStretch)
        {
             // Sides are swapped before fitting because a quarter turn lays the content's height
             // horizontally, then swapped back for the actor's own size; 200x100 content in a
             // 100x400 box fits as 100x200, and the actor becomes 200 by 100.
             if((m_RotateWhenIn == ROTATE_90_ACKW) || (m_RotateWhenIn == ROTATE_90_CKW))
             {  RectImgScaled = (new Rectangle(0, 0, ai_Height, ai_Width)).fitInside(m_Box);
                r.width   = RectImgScaled.height;
                r.height  = RectImgScaled.width;
             }
             else
             {  RectImgScaled = (new Rectangle(0, 0, ai_Width, ai_Height)).fitInside(m_Box);
                r.width   = RectImgScaled.width;
                r.height  = RectImgScaled.height;
             }
        }
        else
        {   RectImgScaled = new Rectangle(m_Box);
            if((m_RotateWhenIn == ROTATE_90_ACKW) || (m_RotateWhenIn == ROTATE_90_CKW))
            {   r.width     = RectImgScaled.height;
                r.height    = RectImgScaled.width;
            }
            else
            {   r.width     = RectImgScaled.width;
                r.height    = RectImgScaled.height;
            }
        }

        r.m_RotateWhenIn = m_RotateWhenIn;

        // The anchor is the corner the actor's bottom-left must sit on so that the actor covers
        // RectImgScaled after rotating about it: top-right for 180, top-left for clockwise,
        // bottom-right for anticlockwise.
        if(m_RotateWhenIn == ROTATE_180)
        {
            r.x = RectImgScaled.x + RectImgScaled.width;
            r.y = RectImgScaled.y + RectImgScaled.height;
        }
        else if(m_RotateWhenIn == ROTATE_90_CKW)
        {
            r.x = RectImgScaled.x;
            r.y = RectImgScaled.y + RectImgScaled.height;
        }
        else if(m_RotateWhenIn == ROTATE_90_ACKW)
        {
            r.x = RectImgScaled.x + RectImgScaled.width;
            r.y = RectImgScaled.y;
        }
        else
        {
            r.x = RectImgScaled.x;
            r.y = RectImgScaled.y;
        }

        return r;
    }
}
