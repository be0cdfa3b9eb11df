/*
 * Immutable value tying a card image class name and its logic object to the type id and face id
 * the card should take on. The nested IntLogicRef wraps a single int so that it can be passed
 * where an object is expected.
 */
package com.selnoro.libgdx.multi_thread;

/**
 * Binds a card image class and its logic object with the new
 * type id and face id to apply to the card.
 */
public class LogicCardBound
  {
  private final String m_SImageClass;
  private final Object m_EventObject;
  private final String m_NewSTypeId;
  private final String m_NewFaceId;
  
  public  LogicCardBound(String ai_SImageClass
                        ,Object ai_EventObject
                        ,String ai_SNewTypeId
                        ,String ai_NewFaceId
                        )
    {
    m_SImageClass = ai_SImageClass;
    m_EventObject = ai_EventObject;
    m_NewSTypeId  = ai_SNewTypeId;
    m_NewFaceId   = ai_NewFaceId;
    }

  
  /**
   * Same image class, type and face, but with a null logic object; getLO on the copy returns null.
   */
  public LogicCardBound buildDummyVersion()
    {
    return new LogicCardBound( m_SImageClass
                             , null
                             , m_NewSTypeId
                             , m_NewFaceId
                             );
    }
  
  public Object getLO()           { return m_EventObject; }
  public String getNewSType()     { return m_NewSTypeId; }
  public String getNewSFace()     { return m_NewFaceId; }
  public String getImageClassName()     { return m_SImageClass; }
  
  
  public static class IntLogicRef
    {
    private final int m_Value;
    public IntLogicRef(int ai_Value)
      {
      m_Value = ai_Value;
      }
    public int getInt() { return m_Value; }
    }
  
  }
