/*
 * Counts words in a string and turns the count into an estimated reading time in seconds at a
 * words-per-minute rate.
 */
package com.selnoro.libgdx.tools;

public class StringTools
   {
    public static int wordCount(String ai_Str)
      {
       int wc = 0;
       
       // Starts as true so a word can begin at index 0; "  hi, you." counts 2, and runs of
       // separators add nothing.
       boolean swPrevSep = true;
       for (int i=0; i < ai_Str.length(); i++)
          {
           //A separador es delimitado por espacio, coma, dos puntos y punto
           if (" ,:.".indexOf(ai_Str.charAt(i)) != -1)
             {
              swPrevSep = true;
             }
           else
           if (swPrevSep)
             {
              wc++;
              swPrevSep = false;
             }
          }

       return wc;
      }

    public static int VEL_LENTA_LECTURA_PAL_MIN = 135;
    public static int VEL_MEDIA_LECTURA_PAL_MIN = 250;
    public static int VEL_RAPIDA_LECTURA_PAL_MIN = 300;
    
    static public float segundosLectura( String ai_Str )
      {
       return segundosLectura(ai_Str, VEL_MEDIA_LECTURA_PAL_MIN);
      }

    static public float segundosLectura( String ai_Str, int ai_VelocidadPalMinuto )
      {
       // Float division: 50 words at 250 words per minute gives 50 / 250 * 60 = 12 seconds.
       return ((float)wordCount(ai_Str)) / (float)ai_VelocidadPalMinuto * 60f;
      }

    static public String Translate_BR_To_N( String ai_Str )
       {
        // Only the exact lowercase tag "<br>" is replaced.
        return ai_Str.replace("<br>", "\n");
       }

   }
