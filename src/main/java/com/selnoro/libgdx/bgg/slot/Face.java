/*
 * Holds a face's global id, its atlas texture region and its own list of touchable sub-areas,
 * built by copying each area passed to the constructor; areas are then looked up by list position
 * or by area id.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

/** Una cara con definicion fisica (textura) .
 * Puede ser referenciada por uno o más {@link SActorType}.*/
class Face
{
  private final String     m_Id;          // identifica a esta cara globalmente
  private final TextureAtlas.AtlasRegion m_Texture;
  private final ArrayList<SubArea> m_TouchAreas;

  Face(String ai_Id, TextureAtlas.AtlasRegion ai_Texture, ArrayList<SubArea> ai_TouchAreas)
  {
    m_Id          = ai_Id; 
    m_Texture     = ai_Texture;
    // A new list is built here, so adding or removing entries in the caller's list afterwards does
    // not change this face's areas.
    m_TouchAreas  = new ArrayList<SubArea>();
    for(SubArea touch: ai_TouchAreas)
    {
      SubArea area = new SubArea(touch);
      m_TouchAreas.add(area);
    }
  }
  
  String getIdGlobal()
  {
    return m_Id;
  }

  public TextureAtlas.AtlasRegion getTexture()
  {
    return m_Texture;
  }

  public int getAreaCount()
  {
    return m_TouchAreas.size();
  }
  
  public SubArea getArea(int ai_Index)
  {
    return m_TouchAreas.get(ai_Index);
  }
  
  public SubArea getArea(String ai_IdArea)
  {
    // Linear search that returns the first area whose id equals the argument, so if ids repeat,
    // the earliest one wins; null means no match.
    for(SubArea area : m_TouchAreas)
    {
      if(area.getAreaId().equals(ai_IdArea))
      {
        return area;
      }
    }    
    return null;
  }
}
