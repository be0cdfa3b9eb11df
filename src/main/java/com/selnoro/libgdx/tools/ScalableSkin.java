/*
 * libgdx Skin loaded from a JSON file that, right after loading, resizes every font and every
 * drawable it registered. Fonts get one pair of width and height factors; drawables get another
 * pair, applied to their padding and minimum sizes. All scaling happens once, during construction.
 */
package com.selnoro.libgdx.tools;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.ObjectMap;

public class ScalableSkin extends Skin
      {
       private static String TAG = ScalableSkin.class.getName();
       private float m_ScaleFontsWidth;
       private float m_ScaleFontsHeight;
       private float m_ScaleDrawablesWidth;
       private float m_ScaleDrawablesHeight;

       public ScalableSkin(FileHandle ai_JSonFile,
                           float         ai_ScaleFontsWidth,
                           float         ai_ScaleFontsHeight,
                           float         ai_ScaleDrawablesWidth,
                           float         ai_ScaleDrawablesHeight)
         {
          // The skin must be fully loaded before _init, since _scale walks the resources the JSON
          // registered.
          super(ai_JSonFile);
          _init(ai_ScaleFontsWidth, ai_ScaleFontsHeight,
                ai_ScaleDrawablesWidth, ai_ScaleDrawablesHeight);
         }

       private void _init(float ai_ScaleFontsWidth,
                          float         ai_ScaleFontsHeight,
                          float         ai_ScaleDrawablesWidth,
                          float         ai_ScaleDrawablesHeight)
         {
          m_ScaleFontsWidth = ai_ScaleFontsWidth;
          m_ScaleFontsHeight = ai_ScaleFontsHeight;
          m_ScaleDrawablesWidth = ai_ScaleDrawablesWidth;
          m_ScaleDrawablesHeight = ai_ScaleDrawablesHeight;
          _scale();
         }

       private void _scale()
         {
          // fonts
          ObjectMap<String, BitmapFont> fonts = getAll(BitmapFont.class);
          // getAll returns null when no resource of that class is registered, hence the guard.
          if(fonts != null) for(BitmapFont font : fonts.values())
             {
              // setScale sets the font data's scale to these factors rather than multiplying the
              // current scale.
              font.getData().setScale(m_ScaleFontsWidth, m_ScaleFontsHeight);
             }

          // drawables
          ObjectMap<String, Drawable> drawables = getAll(Drawable.class);
          if(drawables != null) for(Drawable drw : drawables.values())
             {
              scaleDrawable(drw, m_ScaleDrawablesWidth, m_ScaleDrawablesHeight);
             }
         }

       private void scaleDrawable( Drawable  drw,
                                   float         ai_ScaleWidth,
                                   float         ai_ScaleHeight)
         {
          // Heights use the height factor and widths the width factor: a left width of 8 with
          // factor 1.5 becomes 12. Values are multiplied, so each call scales from whatever the
          // drawable holds now.
          drw.setBottomHeight(drw.getBottomHeight() * ai_ScaleHeight);
          drw.setLeftWidth(drw.getLeftWidth() *  ai_ScaleWidth);
          drw.setMinHeight(drw.getMinHeight() *  ai_ScaleHeight);
          drw.setMinWidth(drw.getMinWidth() *  ai_ScaleWidth);
          drw.setRightWidth(drw.getRightWidth() *  ai_ScaleWidth);
          drw.setTopHeight(drw.getTopHeight() *  ai_ScaleHeight);
         }


      }
