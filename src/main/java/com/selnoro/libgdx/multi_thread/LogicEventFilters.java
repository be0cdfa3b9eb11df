/*
 * Holds the criteria used to select logic events: a list of SlotTouchFilter entries and a set of
 * logic objects. Both constructors copy the caller's collections into new ones, and when no filter
 * is supplied both stay null, which makes the filter count zero and containsLO false.
 * RESET_FILTERS is a shared instance in that empty state.
 */
package com.selnoro.libgdx.multi_thread;

import java.util.ArrayList;
import java.util.HashSet;

public class LogicEventFilters
   {
    private static final String TAG = LogicEventFilters.class.getName();
    /**
     * Shared instance with no slot filters and no logic-object set.
     */
    public static final LogicEventFilters   RESET_FILTERS = new LogicEventFilters();

    private final ArrayList<SlotTouchFilter> m_WaitForFilters;
    /**
     * Stays null when the set argument is null, which containsLO reports as no match.
     */
    private HashSet<Object> m_LO_Filter;

    public LogicEventFilters( ArrayList<SlotTouchFilter>    ai_WaitForFilters,
                           HashSet<Object>               ai_LO_Filter
                         )
      {
       // With no filters the logic-object set is dropped as well, even if one was passed.
       if (ai_WaitForFilters == null)
         {
          m_WaitForFilters = null;
          m_LO_Filter = null;
         }
       else
         {
              // New list holding the same filter objects, so later changes to the caller's list do
              // not reach this instance.
              m_WaitForFilters = new ArrayList<>();
              for(SlotTouchFilter filter : ai_WaitForFilters)
              {
                  m_WaitForFilters.add(filter);
              }
          if (ai_LO_Filter != null)
            {
             m_LO_Filter = new HashSet<>(ai_LO_Filter);
            }
         }
      }

    public LogicEventFilters( SlotTouchFilter             ai_WaitForFilter,
                           HashSet<Object>   ai_LO_Filter
                         )
      {
       if (ai_WaitForFilter == null)
         {
          m_WaitForFilters = null;
          m_LO_Filter = null;
         }
       else
         {
          m_WaitForFilters = new ArrayList<SlotTouchFilter>();
          m_WaitForFilters.add(ai_WaitForFilter);
          if (ai_LO_Filter != null)
            {
             m_LO_Filter = new HashSet<>(ai_LO_Filter);
            }
         }
      }

    public LogicEventFilters()
      {
       m_WaitForFilters = null;
       m_LO_Filter = null;
      }

    public int getSlotTouchFilterCount()
      {
       return m_WaitForFilters == null ? 0 :
              m_WaitForFilters.size();
      }

    public SlotTouchFilter getSlotTouchFilter( int   ai_Index )
      {
       // Callers should check getSlotTouchFilterCount first; with zero filters the list is null.
       return m_WaitForFilters.get(ai_Index);
      }

    public boolean containsLO(  Object ai_LogicObject )
      {
       return m_LO_Filter == null ? false :
              m_LO_Filter.contains(ai_LogicObject);
      }
   }
