package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.selnoro.libgdx.multi_thread.LogicEventFilters;
import com.selnoro.libgdx.multi_thread.SlotTouchFilter;

/**
 * Aplica las configuraciones de filtros desde la logica hacia la capa de eventos del slotTree.
 * <p/>
 * La localización de los filtros se puede especificar directamente por el slot o, con Inherit activado,
 * para los hijos directos del slot.
 */
class EventFilterController
{
   public static final String TAG = EventFilterController.class.getName();

   /**
    * Couples a slot's filter with the code string computed for the actor's current face.
    */
   public static class TouchFilter
   {
      private final SlotTouchFilter m_SlotFilter;
      private final String m_StrTouchFilter;

      private TouchFilter(SlotTouchFilter ai_SlotFilter, String ai_StrTouchFilter)
      {
         m_SlotFilter = ai_SlotFilter;
         m_StrTouchFilter = ai_StrTouchFilter;
      }

      // T: permite el touch del area
      // F: lo prohibe
      public boolean touchAreaAllowed(Slotable ai_Slotable, SubArea ai_Area)
      {
         // Cheapest checks run first: a non-touchable area, then the filter string, then the
         // slotable's own veto.
         if (!ai_Area.isTouchable()) return false;
         if (!m_SlotFilter.areaTouchAllowed(ai_Area.getAreaId(), m_StrTouchFilter)) return false;
         return ai_Slotable.allowTouchArea(ai_Area);
      }
   }

   private final SlotTree m_SlotTree;
   private boolean m_SwAllowLogicEvents;
   private LogicEventFilters m_Filters; // Actual data from where all filters are implemented.

   public EventFilterController(SlotTree ai_SlotTree)
   {
      m_SlotTree = ai_SlotTree;
      m_Filters = null;
      m_SwAllowLogicEvents = true; // Por defecto
   }

   /**
    * True permite todos los eventos.
    * F bloquea todos los eventos.
    */
   public void setAllowLogicEvents(boolean ai_Sw)
   {
      m_SwAllowLogicEvents = ai_Sw;
   }

   public boolean isAllowLogicEvents()
   {
      return m_SwAllowLogicEvents;
   }

   // Aplica los nuevos filtros
   public void applyTouchFilters()
   {
      // Requires m_Filters to be set, which resetTouchFilters does. Every slot is cleared first,
      // so slots missing from the new set lose their old filters.
      m_SlotTree.clearTouchFilters();
      for (int k = 0; k < m_Filters.getSlotTouchFilterCount(); k++)
      {
         SlotTouchFilter filter = m_Filters.getSlotTouchFilter(k);
         Slot slot = m_SlotTree.getSlot(filter.getSlotLocator());
         if (slot == null)
         {
            Gdx.app.error(TAG, "Slot " + filter.getSlotLocator() + " not found.");
            continue;
         }
         // Without Inherit the filter goes on the slot itself. With Inherit it goes only on direct
         // children, never on the slot or grandchildren.
         if (!filter.isInherit())
         {
            // When a slot receives several filters, the last one in list order wins.
            if (slot.hasTouchFilter())
               Gdx.app.error(TAG, "Slot " + filter.getSlotLocator() + " with duplicated filters;" +
                  " former filter will be overwritted.");
            slot.setTouchFilter(filter);
         }
         else
         {
            // An inheriting filter on a childless slot is only logged and applied nowhere.
            if (slot.getChildCount() == 0)
               Gdx.app.error(TAG, "Filter " + filter.getSlotLocator() + " with Inherit activated do not have children.");
            // Cargamos los hijos
            for (int i = 0; i < slot.getChildCount(); i++)
            {
               Slot son = slot.getChild(i);
               if (son.hasTouchFilter())
               {
                  Gdx.app.error(TAG, "Slot " + filter.getSlotLocator() + " with duplicated filters;" +
                     " former filter will be overwritted.");
               }
               son.setTouchFilter(filter);
            }
         }
      }
   }


   /**
    * Obtiene el filtro de areas de touch que aplica al actor.
    *
    * @return el filtro, o null si no hay filtro que aplicar al actor.
    */
   public TouchFilter getTouchAreasFilter(SActor ai_Actor)
   {
      // Every null return below means no filter applies to this actor.
      Slot slot = ai_Actor.getHostSlot();
      if (slot == null) return null;  // Slot recien desaparecido
      // Eventos de la logica bloqueados
      if (!slot.getTree().getEventFilterController().isAllowLogicEvents()) return null;
      // Los fantasmas no se filtran si el slot no esta vacio
      if (ai_Actor.isVoidActor() && !slot.isEmpty()) return null;
      // Toma el filtro por defecto de la location del slot
      SlotTouchFilter slotFilter = slot.getTouchFilter();
      if (slotFilter == null) return null;
      // El actor en esta localizaión slot debe ser Slotable
      Slotable slotable = ai_Actor.getSlotable();
      if (slotable == null) return null;
      // Filtra por LO.
      if (slotFilter.isLO_Filtered() && !m_Filters.containsLO(slotable.getSActor().getLogicObject()))
         return null;
      // Calcula la cadena de código que identifica la cara y el filtro correspondiente a un actor de juego
      String strTouchFilter = slotFilter.faceTouchAllowed(ai_Actor.getIdLocalCurrentFace());
      if (strTouchFilter == null) return null;
      return new TouchFilter(slotFilter, strTouchFilter);
   }

   /**
    * (Re)aplica las posibilidades de eventos quedando los controles de entrada con nuevo estado. (re)setea.
    */
   public void resetTouchFilters(LogicEventFilters ai_Filters)
   {
      // Filters are stored before applying, because applyTouchFilters reads them.
      m_Filters = ai_Filters;
      applyTouchFilters();
   }
}
