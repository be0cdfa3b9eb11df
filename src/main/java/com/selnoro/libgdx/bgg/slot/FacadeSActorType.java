package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.ttm.Assets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/** Utilizar el facader para acceder/consultar los tipos genéricos de actores.
 * Los tipos se cargan desde un fichero XML.
 * <br>Tambien da de alta por código los tipos internos VOID y COLOR.
 * */
public class FacadeSActorType
{
  private final HashMap<String , Face>         m_Faces;     // Caras registradas
  private final HashMap<String , SActorType>   m_Types;     // Tipos genéricos registrados
  public static final String VOID_FACE_AND_TYPE_ID = "VoidSlot"; // Tipo interno para los actores vacios
  public static final String COLOR_TYPE_ID         = "ColorSlot"; // Tipo interno para actores de solo color
  
  public FacadeSActorType(FileHandle ai_XML_TypesFile, TextureAtlas.AtlasRegion ai_VoidTypeTexture)
  throws IOException, BggException
  {
    m_Types    = new HashMap<String , SActorType>();
    m_Faces    = new HashMap<String , Face>();
    // El tipo de actor especial VOID, sin ningun funcionamiento, es de uso interno
    ArrayList<SubArea> areas = new ArrayList<SubArea>();
    // The void face is registered with one touch area covering its whole texture.
    areas.add(new SubArea(2, VOID_FACE_AND_TYPE_ID, 0, false, 0, 1, 1, null)); // Minimo hay que tener una
    Face voidFace = new Face(VOID_FACE_AND_TYPE_ID, ai_VoidTypeTexture, areas);  
    registerFace(voidFace);
    ArrayList<FaceReference> faces = new ArrayList<FaceReference>();
    faces.add(new FaceReference(VOID_FACE_AND_TYPE_ID, voidFace));
    // The internal types are registered before the XML is parsed. A later registration with the
    // same id replaces them, because HashMap.put keeps the last entry.
    registerType(VOID_FACE_AND_TYPE_ID, true, SStage.Z_LAYER_VOID, faces);
    // El tipo de actor especial COLOR, sin ningun funcionamiento, es de uso interno
    // usa la misma cara que el VOID
    faces = new ArrayList<FaceReference>();
    // COLOR shares the same Face object as VOID; it does not get its own copy.
    faces.add(new FaceReference(VOID_FACE_AND_TYPE_ID, voidFace));
    registerType(COLOR_TYPE_ID, true, -1, faces);

    SActorTypeParser parser = new SActorTypeParser();
    parser.parse(ai_XML_TypesFile, this);
  }

  void registerFace(Face ai_Face)
  {
    // Faces are keyed by global id, so a duplicate id replaces the earlier face.
    m_Faces.put(ai_Face.getIdGlobal(), ai_Face);
  }
  
  SActorType getType(String ai_Type)
  {
    // Returns null for an unknown type id.
    return m_Types.get(ai_Type);
  }
  
  void registerType(String ai_TypeId, boolean ai_SwStrectedInBox, int ai_FixedZLayer, ArrayList<FaceReference> ai_Faces)
  {
    m_Types.put(ai_TypeId, new SActorType(ai_TypeId, ai_SwStrectedInBox, ai_FixedZLayer, ai_Faces));
  }
  
  /**
   * Devuelve el tipo interno para slots vacios
   */
  SActorType getInternalVoidType()
  {
    return m_Types.get(VOID_FACE_AND_TYPE_ID);
  }
  
  /**
   * Devuelve el tipo interno para slots de color
   */
  SActorType getInternalColorType()
  {
    return m_Types.get(COLOR_TYPE_ID);
  }

  Face getFace(String ai_Face)
  {
    return m_Faces.get(ai_Face);
  }
  
  public FaceReference getFaceReference(String ai_IdType, String ai_IdFace)
  {
    // Looks the type up through the facade held by Assets, not through this instance. An unknown
    // type id throws NullPointerException here.
    return Assets.getActorTypeFacade().getType(ai_IdType).getFace(ai_IdFace);
  }

}
