package com.selnoro.libgdx.bgg.slot;

/**
 * Esta clase define la geometría y forma de los botones como son: align_x, align_y, height, absolute-x, actor position;
 * los estilos y los efectos visuales de animación.
 *
 */
public class ButtonBuildParam
{
   public final static int ANIMATION_UP = 0;
   public final static int ANIMATION_DOWN = 1;
   public final static int ANIMATION_LEFT = 2;
   public final static int ANIMATION_RIGHT = 3;
   // Alineamiento horizontal y vertical respecto al inset rectangle
   public static final int ALIGN_X_LEFT = 0;
   public static final int ALIGN_X_CENTER = 1;
   public static final int ALIGN_X_RIGHT = 2;
   public static final int ALIGN_Y_BOTTOM = 0;
   public static final int ALIGN_Y_CENTER = 1;
   public static final int ALIGN_Y_TOP = 2;

   // geometría actor relativo a la ventana actual. La ventana a su vez debe situarse como parte del menu
   int align_x;    // ALIGN_X_...
   int align_y;    // ALIGN_Y_...
   /**
    * Offset added to the anchor chosen by align_x/align_y inside the inset box.
    */
   float x;        // posición X absoluta desde el origen del alineador
   float y;
   /**
    * Button height; ControlButton derives the width from it.
    */
   float h;
   // Estilo
   String style;
   // animaciones
   int direccion;
   float distancia;
   /**
    * Full duration of one out-and-back cycle; 0 or less means no animation.
    */
   float duracion;

   public ButtonBuildParam()
   {
      reset();
   }

   /**
    * Help to change all the geometry
    */
   public void setGeometry(float ai_X, float ai_Y, float ai_Height)
   {
      x = ai_X;
      y = ai_Y;
      h = ai_Height;
   }

   public void setAlign(int ai_AlignX, int ai_AlignY)
   {
      align_x = ai_AlignX;
      align_y = ai_AlignY;
   }

   public void setStyle(String ai_Style)
   {
      style = ai_Style;
   }

   public void setAnimation(int ai_Direccion, float ai_Distancia, float ai_Duracion)
   {
      direccion = ai_Direccion;
      distancia = ai_Distancia;
      duracion = ai_Duracion;
   }

   /**
    * Defaults: no animation, no style, zero geometry, anchored bottom-left.
    */
   public void reset()
   {
      duracion = 0;
      distancia = 0;
      h = y = x = 0;
      style = null;
      direccion = ANIMATION_UP;
      align_x = ALIGN_X_LEFT;
      align_y = ALIGN_Y_BOTTOM;
   }

   /**
    * Copies every field, so the copy can be edited without affecting the source.
    */
   public ButtonBuildParam(ButtonBuildParam ai_Source)
   {
      align_x = ai_Source.align_x;
      align_y = ai_Source.align_y;
      x = ai_Source.x;
      y = ai_Source.y;
      h = ai_Source.h;
      direccion = ai_Source.direccion;
      distancia = ai_Source.distancia;
      duracion = ai_Source.duracion;
      style = ai_Source.style;
   }
}
