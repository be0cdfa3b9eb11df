/*
 * Describes one HUD window and builds Kinematic steps that open, close or replace it. The
 * description holds an id, an optional image region and text with their width fractions, an
 * alignment and an ordered list of button descriptions. A caller builds the params once, then
 * calls newKinematic with WINDOW_OPEN, WINDOW_CLOSE or WINDOW_REPLACE. When that step is
 * programmed with a RenderingThreadContext, it plays its optional sound and passes these same
 * params to the context's menu navigator. ButtonParam objects never change after construction, so
 * the shared presets below can be reused by many windows.
 */
package com.selnoro.libgdx.multi_thread;

import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.ArrayList;

public class HUD_WindowParams
  {
  /**
   * Trigger ids stored in ButtonParam; isThis tests a button against them by string equality.
   */
  public static final String CANCEL_TRIGGER_ID = "CANCEL";
  public static final String RESUME_TRIGGER_ID = "RESUME";
  public static final String BACK_TRIGGER_ID   = "BACK";
  
  /**
   * Width fractions used by the five-argument constructor, which takes no widths of its own.
   */
  public static final float      DEFAULT_TEXT_PERCENT_WIDTH = 0.5f;
  public static final float      DEFAULT_IMG_PERCENT_WIDTH  = 0.2f;
  /**
   * Preset buttons come in pairs that differ only in sound: the NO_SOUND variant stores a null
   * sound id instead of a sound name.
   */
  public static final ButtonParam BTN_RESUME            = new ButtonParam("HUD_ok"    , null, RESUME_TRIGGER_ID, "click");
  public static final ButtonParam BTN_RESUME_NO_SOUND   = new ButtonParam("HUD_ok"    , null, RESUME_TRIGGER_ID, null);
  public static final ButtonParam BTN_CANCEL            = new ButtonParam("HUD_cancel", null, CANCEL_TRIGGER_ID, "click2");
  public static final ButtonParam BTN_CANCEL_NO_SOUND   = new ButtonParam("HUD_cancel", null, CANCEL_TRIGGER_ID, null);
  public static final ButtonParam BTN_BACK              = new ButtonParam("HUD_back"  , null, CANCEL_TRIGGER_ID, "click2");
  public static final ButtonParam BTN_BACK_NO_SOUND     = new ButtonParam("HUD_back"  , null, CANCEL_TRIGGER_ID, null);
  
  /**
   * Immutable description of one window button: skin style name, optional text, the trigger id it
   * reports and the sound id to play.
   */
  public static class ButtonParam
    {
    private final String m_StyleName;
    private final String m_Text;
    private final String m_TriggerId;
    private final String m_SoundId;
    public ButtonParam( String ai_StyleName
                      , String     ai_Text
                      , String     ai_TriggerId
                      , String     ai_SoundId
                      )
      {
      m_StyleName = ai_StyleName;
      m_Text      = ai_Text;
      m_TriggerId = ai_TriggerId;
      m_SoundId   = ai_SoundId;
      }
    /**
     * Defaults the sound to "click", so a silent button must be built with the four-argument form
     * and a null sound id.
     */
    public ButtonParam( String ai_StyleName
                      , String     ai_Text
                      , String     ai_TriggerId
                      )
      {
      m_StyleName = ai_StyleName;
      m_Text      = ai_Text;
      m_TriggerId = ai_TriggerId;
      m_SoundId   = "click";
      }

    /**
     * Copy constructor but the text
     */
    public ButtonParam( ButtonParam ai_CopyFrom
                      , String      ai_Text
                      )
      {
      // Keeps style, trigger and sound, so a preset such as BTN_CANCEL can be given a label
      // without changing its behaviour.
      m_StyleName = ai_CopyFrom.m_StyleName;
      m_Text      = ai_Text;
      m_TriggerId = ai_CopyFrom.m_TriggerId;
      m_SoundId   = ai_CopyFrom.m_SoundId;
      }

    public String getStyleName() { return m_StyleName;}
    public String getText()      { return m_Text; }
    public String getTriggerId() { return m_TriggerId; }
    public String getSoundId()   { return m_SoundId; }
    public boolean isThis(String ai_TriggerId)
      {
      // Returns false for a null argument, but throws NullPointerException if this button was
      // built with a null trigger id.
      return m_TriggerId.equals(ai_TriggerId);
      }
    /**
     * Build other button param just replicating all fields but changing
     * the sound id.
     * @param ai_ChangeSound
     */
    public ButtonParam changeSound(String ai_ChangeSound)
      {
      // Goes through the four-argument constructor so a null sound stays null instead of falling
      // back to "click"; the receiver is left unchanged.
      return new ButtonParam( getStyleName()
                            , getText()
                            , getTriggerId()
                            , ai_ChangeSound
                            ); 
      }
    }

  private final String       m_IdWindow;
  private final float        m_TextPercentWidth;
  private final float        m_ImgPercentWidth;
  private final String       m_TextureRegionId;
  private final String       m_Text;
  private final int          m_Align;
  private final ArrayList<ButtonParam> m_ButtonParam;
  
  
  public HUD_WindowParams( String ai_IdWindow
                         , String ai_ImgRegionId
                         , float  ai_ImgPercentWidth
                         , String ai_Text
                         , float  ai_TextPercentWidth
                         , int    ai_Align
                         , ArrayList<ButtonParam>   ai_Buttons
                         )
    {
    m_IdWindow         = ai_IdWindow;
    m_TextPercentWidth = ai_TextPercentWidth;
    m_ImgPercentWidth  = ai_ImgPercentWidth;
    m_TextureRegionId  = ai_ImgRegionId;
    m_Text             = ai_Text;
    // Copies the list so later changes to the caller's list do not alter this window's buttons;
    // the ButtonParam elements themselves are shared, and a null list throws NullPointerException.
    m_ButtonParam      = new ArrayList<ButtonParam>(ai_Buttons);
    m_Align            = ai_Align;
    }

  
  public HUD_WindowParams( String ai_IdWindow
                         , String ai_ImgRegionId
                         , String ai_Text
                         , int    ai_Align
                         , ArrayList<ButtonParam>   ai_Buttons
                         )
    {
    m_IdWindow         = ai_IdWindow;
    m_TextPercentWidth = DEFAULT_TEXT_PERCENT_WIDTH;
    m_ImgPercentWidth  = DEFAULT_IMG_PERCENT_WIDTH;
    m_TextureRegionId  = ai_ImgRegionId;
    m_Text             = ai_Text;
    m_ButtonParam      = new ArrayList<ButtonParam>(ai_Buttons);
    m_Align            = ai_Align;
    }

  
  public String getIdWindow()       { return m_IdWindow; }
  public String getImgRegionId()    { return m_TextureRegionId; }
  public float  getImgPercentWidth(){ return m_ImgPercentWidth; }
  public int    getAlign()          { return m_Align; }
  public String getText()           { return m_Text; }
  public float  getTextPercentWidth()
    {
    return m_TextPercentWidth;
    }
  public int       getButtonCount() { return m_ButtonParam.size(); }
  /**
   * Index must be in 0..getButtonCount()-1, otherwise ArrayList throws IndexOutOfBoundsException.
   */
  public ButtonParam getButton(int ai_Index) { return m_ButtonParam.get(ai_Index); }
  
  /**
   * Operation codes read by Kinematic_HUD_Window; any other value makes program play only the
   * sound and makes toString report an unknown operation.
   */
  public static int WINDOW_OPEN    = 0;
  public static int WINDOW_CLOSE   = 1;
  public static int WINDOW_REPLACE = 2;
  
  /**
   * ai_IdSound may be null for a silent step; the returned step is bound to this params object.
   */
  public Kinematic newKinematic(int ai_Operation, String ai_IdSound)
    {
    return new Kinematic_HUD_Window(ai_Operation, ai_IdSound);
    }
  
  /**
   * Inner, not static, so each step can pass its enclosing HUD_WindowParams.this to the navigator
   * and name its window in toString.
   */
  private class Kinematic_HUD_Window
    implements Kinematic
    {
    private final int    m_Operation;
    private final String m_IdSound;
    
    public Kinematic_HUD_Window(int ai_Operation, String ai_IdSound)
      {
      m_Operation = ai_Operation;
      m_IdSound   = ai_IdSound;
      }
    
    
    @Override
    public void program(RenderingThreadContext ai_Ctx)
      {
      // The sound plays before the navigator call, whichever operation follows.
      if (m_IdSound != null)
        Assets.playSound(m_IdSound);
      if (m_Operation == WINDOW_OPEN)
        ai_Ctx.getMenuNavigator().new_HUD_Window(HUD_WindowParams.this);
      else if (m_Operation == WINDOW_CLOSE)
        ai_Ctx.getMenuNavigator().close_HUD_Window(HUD_WindowParams.this);
      else if (m_Operation == WINDOW_REPLACE)
        {
        // Replace closes and then reopens the same params, so the window is rebuilt from this
        // description rather than swapped for another one.
        ai_Ctx.getMenuNavigator().close_HUD_Window(HUD_WindowParams.this);
        ai_Ctx.getMenuNavigator().new_HUD_Window(HUD_WindowParams.this);
        }
      }
    @Override
    public String toString()
      {
      if (m_Operation == WINDOW_OPEN)
        return "WINDOW_OPEN "+HUD_WindowParams.this.m_IdWindow;
      else if (m_Operation == WINDOW_CLOSE)
        return "WINDOW_CLOSE "+HUD_WindowParams.this.m_IdWindow;
      else if (m_Operation == WINDOW_REPLACE)
        return "WINDOW_REPLACE "+HUD_WindowParams.this.m_IdWindow;
      else
        return "unknow operation on "+HUD_WindowParams.this.m_IdWindow;
      }
    }

  }
