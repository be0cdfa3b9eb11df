/*
 * Describes which touches on a slot are let through: a filter type flag plus a table of rows
 * pairing a face-id list with an area-id list. The constructor appends ':' to every row entry so
 * lookups can use colon-delimited substring tests that only match whole ids. A row whose first
 * entry is "SLOT" (any case) is replaced by a fixed entry and turns on slot selection.
 */
package com.selnoro.libgdx.multi_thread;

public class SlotTouchFilter
   {
    /**
     * Filter types are compared by equality: FOR_SONS_LO_FILTERED is its own value 4, not a bit
     * combination of FOR_SONS and LO_FILTERED.
     */
    public static final int USUAL = 0;
    public static final int FOR_SONS = 1;
    public static final int LO_FILTERED = 2;
    public static final int FOR_SONS_LO_FILTERED = 4;

    private final String m_SlotLocator;
    private final int    m_FilterType;
    private final String m_TouchFilter[][];
    private final boolean m_SwSlotSelection;

    public SlotTouchFilter( String    ai_SlotLocator,
                            int       ai_FilterType,
                            String    ai_TouchFilter[][]
                          )
      {
       m_SlotLocator = ai_SlotLocator;
       m_FilterType = ai_FilterType;
       m_TouchFilter = new String[ai_TouchFilter.length][2];
       boolean swSomeSlotFilter = false;

       for (int i=0; i < ai_TouchFilter.length; i++)
         {
          // SLOT rows only read entry 0; other rows need both a face list and an area list.
          if (ai_TouchFilter[i][0].toUpperCase().equals("SLOT"))
            {
             m_TouchFilter[i][0] = m_TouchFilter[i][1] = "VoidSlot:";
             swSomeSlotFilter = true;
            }
          else
            {
             // The trailing colon makes every id end with ':', so "f1:f2" is stored as "f1:f2:".
             m_TouchFilter[i][0] = ai_TouchFilter[i][0] + ":";
             m_TouchFilter[i][1] = ai_TouchFilter[i][1] + ":";
            }
         }

        m_SwSlotSelection = swSomeSlotFilter;
      }



    public String getSlotLocator()
      {
       return m_SlotLocator;
      }

    public boolean isInherit()
      {
       return m_FilterType == FOR_SONS ||
              m_FilterType == FOR_SONS_LO_FILTERED;
      }

    public boolean isLO_Filtered()
      {
       return m_FilterType == LO_FILTERED ||
              m_FilterType == FOR_SONS_LO_FILTERED;
      }

    public String faceTouchAllowed( String ai_IdFace )
      {
       String strAux = ai_IdFace + ":";
       for (int i=0; i < m_TouchFilter.length; i++)
         {
          // Prefixing ':' on both sides gives whole-id matching: face "f1" hits row "f1:f2:"
          // because ":f1:f2:" contains ":f1:", while face "f" does not. The area list of the first
          // matching row is returned.
          if ((":" + m_TouchFilter[i][0]).contains(":" + strAux))  return m_TouchFilter[i][1];
         }
       return null;
      }

    public boolean areaTouchAllowed(  String   ai_IdArea,
                                      String   ai_IdFaceTouchFilter   )
      {
       // Same colon-delimited test on the area list from faceTouchAllowed; area "b" in "a:b:"
       // matches via ":a:b:" containing ":b:".
       return (":" + ai_IdFaceTouchFilter).contains(":" + ai_IdArea + ":");
      }

    public boolean isSlotSelectionAllowed()
      {
       return m_SwSlotSelection;
      }

   }
