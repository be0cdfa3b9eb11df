package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Referencia a una cara.
 * <br>{@link Face} conocida por el {@link SActorType} al que pertenece
 */
public class FaceReference
{
  private final String m_IdFace;
  private final Face   m_Face;

  FaceReference(String ai_IdFaceLocal, Face ai_Face)
  {
    // The local id only needs to be unique within its type and can differ from the face's global
    // id.
    m_IdFace= ai_IdFaceLocal;
    m_Face  = ai_Face;
  }
  
  FaceReference(FaceReference ai_From)
  {
    // The copy shares the same Face object.
    m_IdFace= ai_From.m_IdFace;
    m_Face  = ai_From.m_Face;
  }
  
  /** Id de la cara, unico dentro del tipo de actor.*/
  public String getIdFace()
  {
    return m_IdFace;
  }
  
  /** Id global de la cara referenciada, unico entre todos los tipos de actor.*/
  public String getSubIdFace()
  {
    return m_Face.getIdGlobal();
  }

  /** Numero de areas sobre las que se puede hacer click
   * @see #getArea(int) */
  public int getAreaCount()
  {
    return m_Face.getAreaCount();
  }
  
  /** Devuelve el area sensible por indice.
   * @param ai_Index la posicion debe estar comprendida entre [0,getAreaCount()[
   * @see #getAreaCount() */
  public SubArea getArea(int ai_Index)
  {
    // The range is enforced by ArrayList: an index outside it throws IndexOutOfBoundsException.
    return m_Face.getArea(ai_Index);
  }
  
  /**
   * Area sensible por identificador.
   */
  public SubArea getArea(String ai_IdArea)
  {
    return m_Face.getArea(ai_IdArea);
  }
  
  public TextureAtlas.AtlasRegion getTexture()
  {
    return m_Face.getTexture();
  }

}
