/*
 * Immutable-field value object for one logic event of four kinds: a touch on an empty slot, a
 * touch on an area of a slot's face, a numeric signal with an integer parameter, or a button press
 * named by window and button id. Each kind's constructor sets m_Type and fills only that kind's
 * fields, leaving the rest null or zero. The predicates check m_Type before reading a kind's
 * fields, so callers can safely ask any event whether it is a given signal, button or touch.
 * Getters for one kind's data must only be used on events of that kind.
 */
package com.selnoro.libgdx.multi_thread;

import java.util.Arrays;

public class LogicEvent
   {
    /**
     * Type codes are also indexes into TYPE_STRING, so their values and that array's order must
     * stay in step.
     */
    private static final int ON_EMPTY_SLOT = 0;
    private static final int ON_TOUCH_AREA = 1;
    private static final int SIGNAL = 2;
    private static final int BUTTON = 3;
    private static final int INTERNAL_SIGNAL_BEGIN = -100000;

    /**
     * Predefined signal ids, all negative; isThisSignal compares them against m_Signal[0].
     */
    public static final int SIGNAL_COMPLETION   = -100000;
    public static final int SIGNAL_BACK         = -100001;
    public static final int SIGNAL_DONE         = -100002;
    public static final int SIGNAL_CLOSE_POSTIT = -100003;


    private static final String TYPE_STRING[] = {"ON_EMPTY_SLOT", "ON_TOUCH_AREA", "SIGNAL", "BUTTON"};

    private final int m_Type;
    private final String m_SlotLocator;
    private final Object m_LogicBoundObject;
    private final Object m_OnSlotable;
    private final String m_FaceId;
    private final String m_TouchAreaId;
    /**
     * Signal id at index 0 and integer parameter at index 1; non-null only for SIGNAL events.
     */
    private final int m_Signal[];
    /**
     * Window id and button id joined by a dot, so window "menu" and button "ok" give "menu.ok";
     * non-null only for BUTTON events.
     */
    private final String m_IdButton;
    private final int m_ButtonClicked;

    public LogicEvent(   String ai_SlotLocator)
       {
        m_Type = ON_EMPTY_SLOT;
        m_SlotLocator = ai_SlotLocator;
        m_LogicBoundObject = null;
        m_FaceId = null;
        m_TouchAreaId = null;
        m_Signal = null;
        m_IdButton = null;
        m_OnSlotable = null;
        m_ButtonClicked = 0;
       }


    public LogicEvent(    int     ai_ButtonClicked
                          , String  ai_SlotLocator
                          , Object  ai_OnSlotable
                          , String  ai_FaceId
                          , String  ai_TouchAreaId
                          , Object  ai_LogicBoundObject
                  )
       {
        m_Type = ON_TOUCH_AREA;
        m_SlotLocator = ai_SlotLocator;
        m_OnSlotable = ai_OnSlotable;
        m_LogicBoundObject = ai_LogicBoundObject;
        m_FaceId = ai_FaceId;
        m_TouchAreaId = ai_TouchAreaId;
        m_Signal = null;
        m_IdButton = null;
        m_ButtonClicked = ai_ButtonClicked;
       }

    /**
     * Signal event; the id and parameter are packed into a fresh two-element array.
     */
    public LogicEvent(    int     ai_SignalId
                          , int     ai_IntParam
                  )
       {
        m_Type = SIGNAL;
        m_SlotLocator = null;
        m_LogicBoundObject = null;
        m_Signal = new int[2];
        m_Signal[0] = ai_SignalId;
        m_Signal[1] = ai_IntParam;
        m_FaceId = null;
        m_TouchAreaId = null;
        m_IdButton = null;
        m_OnSlotable = null;
        m_ButtonClicked = 0;
       }

    public LogicEvent(  String  ai_IdWindow
            , String  ai_IdButton
    )
    {
        m_Type = BUTTON;
        m_SlotLocator = null;
        m_OnSlotable = null;
        m_LogicBoundObject = null;
        m_Signal = null;
        m_FaceId = null;
        m_TouchAreaId = null;
        // The dot separator is what isButtonOfThisWindow matches as a prefix and what ripButtonId
        // splits on.
        m_IdButton = ai_IdWindow + "."+ ai_IdButton;
        m_ButtonClicked = 0;
    }


    public LogicEvent(LogicEvent ai_From)
       {
        m_Type = ai_From.m_Type;
        m_SlotLocator = ai_From.m_SlotLocator;
        m_OnSlotable = ai_From.m_OnSlotable;
        m_LogicBoundObject = ai_From.m_LogicBoundObject;
        m_FaceId = ai_From.m_FaceId;
        m_TouchAreaId = ai_From.m_TouchAreaId;
        m_IdButton = ai_From.m_IdButton;
        if (ai_From.m_Signal != null)
           {
            // Copies the array so the new event and the source do not share signal storage.
            m_Signal = Arrays.copyOf(ai_From.m_Signal, 2);
           }
        else
           {
            m_Signal = null;
           }
        m_ButtonClicked = ai_From.m_ButtonClicked;
       }

    public boolean isOnEmptySlot()
      {
       return m_Type == ON_EMPTY_SLOT;
      }

    public boolean isOnTouchArea()
      {
       return m_Type == ON_TOUCH_AREA;
      }

    public boolean belongsToThisSlot( String ai_SlotLocator )
      {
       // Signals and button events have no slot locator, so they never belong to a slot.
       if (m_SlotLocator == null)   return false;

       // Plain string prefix test: a locator "root/a/b" belongs to "root/a" and to "root" as well.
       return m_SlotLocator.startsWith(ai_SlotLocator);
      }

    public boolean isOnTouchArea(   String  ai_SlotLocator,
                                    String  ai_TouchAreaId
                           )
      {
       // The type check runs first, so the touch area id is only compared on touch-area events.
       return isOnTouchArea() && belongsToThisSlot(ai_SlotLocator) &&
              getTouchAreaId().equals(ai_TouchAreaId);
      }

    public boolean isOnEmptySlot(   String  ai_SlotLocator )
      {
       return isOnEmptySlot() && belongsToThisSlot(ai_SlotLocator);
      }

    public boolean isSignal()
      {
       return m_Type == SIGNAL;
      }

    public boolean isThisSignal(    int     ai_IdSignal )
      {
       // The type check must come first because m_Signal is null for every other kind.
       return m_Type == SIGNAL && m_Signal[0] == ai_IdSignal;
      }

    public boolean isThisSignal(    int     ai_IdSignal, int ai_IntParam )
      {
       return m_Type == SIGNAL && m_Signal[0] == ai_IdSignal &&
               m_Signal[1] == ai_IntParam;
      }

    public boolean isButton()
    {
        return m_Type == BUTTON;
    }


    public boolean isThisButton( HUD_WindowParams ai_Window
                                , String          ai_TriggerIdButton)
    {
        // Case-insensitive comparison of the full "window.button" id, so "Menu.OK" matches window
        // "menu" with button "ok".
        return m_Type == BUTTON && m_IdButton.toUpperCase().equals(
                  (ai_Window.getIdWindow() + "." + ai_TriggerIdButton).toUpperCase() );
    }

    public int getButtonClicked()
    {
        return m_ButtonClicked;
    }

    public boolean isThisButton( HUD_WindowParams       ai_Window
            , HUD_WindowParams.ButtonParam ai_Button )
    {
        return isThisButton(ai_Window, ai_Button.getTriggerId());
    }

    public boolean isButtonOfThisWindow(HUD_WindowParams ai_Window)
    {
        // The trailing dot stops window "W" from matching a button of window "WX": "WX.ok" does
        // not start with "W.".
        return m_Type == BUTTON && m_IdButton.toUpperCase().startsWith((ai_Window.getIdWindow()
                                        + ".").toUpperCase());
    }

    public String ripButtonId()
    {
        // Returns everything after the first dot, so "main.a.b" gives "a.b"; only meaningful on
        // BUTTON events, where m_IdButton is set.
        return m_IdButton.substring(m_IdButton.indexOf('.') + 1);
    }

    public String getSlotLocator()
      {
       return m_SlotLocator;
      }

    public Object getOnSlotable()
      {
       return m_OnSlotable;
      }

    public Object getLogicBoundObject()
      {
       return m_LogicBoundObject;
      }

    public String getFaceId()
      {
       return m_FaceId;
      }

    public String getTouchAreaId()
      {
       return m_TouchAreaId;
      }

    /**
     * Only valid on SIGNAL events; the other kinds leave m_Signal null.
     */
    public int getSignalId()
      {
       return m_Signal[0];
      }

    public int getSignalParam()
      {
       return m_Signal[1];
      }

    @Override
    public String toString()
      {
       String r;
       // m_Type indexes TYPE_STRING directly, which relies on the type codes running 0 to 3.
       r = TYPE_STRING[m_Type];
       if (isOnEmptySlot())
         {
          r += ", slot :" + m_SlotLocator;
         }
       else
       if (isOnTouchArea())
         {
          r += ", slot :" + m_SlotLocator + ", face " + m_FaceId +
               ", touchArea " + m_TouchAreaId +
               ", buttonClicked " + m_ButtonClicked+
               ", logicBoundObject " + m_LogicBoundObject;
         }
       else
       if (isButton())
         {
          r += ", button " + m_IdButton;
         }
       else
       if (isSignal())
         {
          r += ", signal " + m_Signal[0] + ", param " + m_Signal[1];
         }

       return r;
      }
   }
