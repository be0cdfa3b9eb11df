/*
 * Builds scene2d buttons from a ButtonBuildParam, either from a skin ButtonStyle or from two
 * texture regions, and then sizes, places and optionally animates them. Both factories construct
 * the button first and then call _init. _init reads the param's height, alignment, offsets and
 * animation fields against the inset box of the given ScreenBox.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selnoro.libgdx.bgg.ScreenBox;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;

/**
 * El estado es presionado o liberado
 */
class ControlButton extends Button
{
   /**
    * Construye un boton a partir del estilo del skin, situado segun la geometría del build param
    * y con su efecto de animación si lo tiene.
    */
   public static ControlButton newButton(final ButtonBuildParam ai_BuildParam, Skin ai_Skin,
                                         ScreenBox ai_ScreenBox)
   {
      final ControlButton btn = new ControlButton(ai_Skin.get(ai_BuildParam.style, ButtonStyle.class));
      btn._init(ai_BuildParam, ai_ScreenBox);

      return btn;
   }

   // Usa las regiones "style" (normal) y "style" + "Pressed" (presionado) de los assets
   public static ControlButton newButton(final ButtonBuildParam ai_BuildParam,
                                         ScreenBox ai_ScreenBox)
   {
      // The pressed look uses the region whose name is the style name followed by "Pressed", and
      // no checked drawable is given.
      final ControlButton btn =
         new ControlButton(new TextureRegionDrawable(Assets.getInstance().getTextureRegion(ai_BuildParam.style)),
            new TextureRegionDrawable(Assets.getInstance().getTextureRegion(ai_BuildParam.style + "Pressed")));
      btn._init(ai_BuildParam, ai_ScreenBox);

      return btn;
   }

   // the state is btnPressed or not
   private ControlButton(ButtonStyle ai_Style)
   {
      super(ai_Style);
   }

   private ControlButton(Drawable ai_Normal, Drawable ai_Pressed)
   {
      super(ai_Normal, ai_Pressed, null);
   }


   private void _init(ButtonBuildParam ai_BuildParam, ScreenBox ai_ScreenBox)
   {
      setDebug(GlobalSettings.mustDebugGraphics());
      // atributes
      Rectangle r = ai_ScreenBox.getInsetBox();
      // The width comes from ScreenTools.resizeWidth, applied to the button's size before resizing
      // and to the requested height, while the height is taken as given.
      float w = ScreenTools.resizeWidth(this.getWidth(), this.getHeight(), ai_BuildParam.h);
      float h = ai_BuildParam.h;
      // align_x adds the x offset to the inset box's left edge, centre or right edge, and any
      // other value means left. With a box at x 10 and width 400, centre alignment and x 5 give 10
      // + 5 + 200 = 215.
      float x, y;
      // geometría
      if (ai_BuildParam.align_x == ButtonBuildParam.ALIGN_X_CENTER) x =
         r.x + ai_BuildParam.x + r.width / 2f;
      else if (ai_BuildParam.align_x == ButtonBuildParam.ALIGN_X_RIGHT) x =
         r.x + ai_BuildParam.x + r.width;
      else x = r.x + ai_BuildParam.x;
      // The same rule holds for y. With a box at y 20 and height 300, top alignment and y -40 give
      // 20 - 40 + 300 = 280, and any other value means bottom.
      if (ai_BuildParam.align_y == ButtonBuildParam.ALIGN_Y_CENTER) y =
         r.y + ai_BuildParam.y + r.height / 2f;
      else if (ai_BuildParam.align_y == ButtonBuildParam.ALIGN_Y_TOP) y =
         r.y + ai_BuildParam.y + r.height;
      else y = r.y + ai_BuildParam.y;
      this.setPosition(x, y);
      this.setSize(w, h);
      // Acciones
      // Efecto de animación: desplazamiento ciclico de ida y vuelta; cada mitad dura duracion/2
      if (ai_BuildParam.duracion > 0)
      {
         SequenceAction seq = Actions.sequence();
         float amountX0 = 0;
         float amountY0 = 0;
         float amountX1 = 0;
         float amountY1 = 0;
         // A direction outside the four constants leaves every amount at zero, so the endless
         // sequence runs but never moves the button.
         if (ai_BuildParam.direccion == ButtonBuildParam.ANIMATION_UP)
         {
            amountY0 = ai_BuildParam.distancia;
            amountY1 = -ai_BuildParam.distancia;
         }
         else if (ai_BuildParam.direccion == ButtonBuildParam.ANIMATION_DOWN)
         {
            amountY0 = -ai_BuildParam.distancia;
            amountY1 = ai_BuildParam.distancia;
         }
         else if (ai_BuildParam.direccion == ButtonBuildParam.ANIMATION_LEFT)
         {
            amountX0 = -ai_BuildParam.distancia;
            amountX1 = ai_BuildParam.distancia;
         }
         else if (ai_BuildParam.direccion == ButtonBuildParam.ANIMATION_RIGHT)
         {
            amountX0 = ai_BuildParam.distancia;
            amountX1 = -ai_BuildParam.distancia;
         }
         // The second move undoes the first, so the button swings out and back forever. UP with
         // distancia 8 and duracion 2 rises 8 over 1 second easing out, then drops 8 over 1 second
         // easing in.
         seq.addAction(Actions.moveBy(amountX0, amountY0, ai_BuildParam.duracion / 2f, Interpolation.pow2Out));
         seq.addAction(Actions.moveBy(amountX1, amountY1, ai_BuildParam.duracion / 2f, Interpolation.pow2In));
         this.addAction(Actions.forever(seq));
      }
   }
}
