/*
 * Keeps text areas keyed by their SubArea id, creates them with empty text, and draws every area
 * set to render inside one container rectangle.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Almacena colecciones de areas de texto indexadas por el id del area.
 */
public class AreaStringMap
{
   private static final String TAG = AreaStringMap.class.getName();
   private final HashMap<String, AreaString> m_Areas;

   public AreaStringMap()
   {
      m_Areas = new HashMap<>();
   }

   public AreaString newStringArea(SubArea ai_Area, String ai_FontStyleName)
   {
      // A second area whose id is already present is logged as an error and then replaces the
      // earlier one in the map.
      AreaString slotString = new AreaString(ai_Area, ai_FontStyleName, "");
      if (m_Areas.get(slotString.getId()) != null)
      {
         Gdx.app.error(TAG, "Duplicated area " + ai_Area.getAreaId());
      }
      m_Areas.put(slotString.getId(), slotString);
      return slotString;
   }


   public AreaString getStringArea(String ai_IdArea)
   {
      return m_Areas.get(ai_IdArea);
   }

   /**
    * Util para borrar por iterator
    */
   public Iterator<AreaString> getStringAreas()
   {
      // The iterator runs over the map's values, so its remove drops that area from the map.
      return m_Areas.values().iterator();
   }

   public boolean isEmpty()
   {
      return m_Areas.isEmpty();
   }

   public void draw(Batch ai_Batch, Rectangle ai_ContainerRect)
   {
      for (AreaString area : m_Areas.values())
      {
         if (!area.mustRender()) continue;
         area.draw(ai_Batch, ai_ContainerRect);
      }
   }
}
