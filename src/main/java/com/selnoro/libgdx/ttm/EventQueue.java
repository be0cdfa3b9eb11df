package com.selnoro.libgdx.ttm;

import com.badlogic.gdx.Gdx;
import com.selnoro.libgdx.multi_thread.LogicEvent;

import java.util.ArrayList;

/**
 * Cola de envento entre RENDER y LOGIC. El render añadirá eventos y el logic los recogerá para procesarlos
 */
class EventQueue implements NotifyEventProcessor, WaitForEventProcessor
{
  /**
   * Every method is synchronized on this queue. RENDER is the only producer and LOGIC is the only
   * consumer, and wait() releases the lock while sleeping.
   */
  private final static String TAG = EventQueue.class.getName();

  // cola persistente
  private final ArrayList<LogicEvent> m_Events = new ArrayList<LogicEvent>();

  private boolean m_SwWaitingForCompletion = false;

  /**
   * Constructor
   */
  public EventQueue()
  {

  }

  boolean isWaitingForCompletion()
  {
    return m_SwWaitingForCompletion;
  }

  /**
   * Método síncrono por el cual el LOGIC thread se pondrá en espera de nuevos eventos. Sólo hay un consumidor.
   * 
   * @return evento
   */
  @Override
  public synchronized LogicEvent waitForEvent()
  {
    Gdx.app.debug(TAG, "LOGIC thread to sleep ...");
    // The loop rechecks after each wake-up, because wait() can return on an interrupt or without a
    // new event.
    while (m_Events.isEmpty())
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
      }
    }
    // hay eventos
    LogicEvent r = m_Events.remove(0);
    Gdx.app.debug(TAG, "LOGIC thread awakened by event " + r.toString());
    return r;
  }

  /**
   * Método síncrono por el cual el LOGIC thread se pondrá en espera de recibir un evento de tipo COMPLETION. Sólo hay un consumidor.
   * Los eventos de otro tipo recibidos mientras tanto se descartan.
   */
  @Override
  public synchronized void waitForCompletionEvent()
  {
    Gdx.app.debug(TAG, "LOGIC thread to sleep waiting COMPLETION ...");
    m_SwWaitingForCompletion = true;
    LogicEvent r = null;
    // One event is taken per wake-up. Anything that is not COMPLETION is discarded. An event
    // already queued before the call is examined only after the next notification.
    do
    {
      try
      {
        wait();
        if (m_Events.size() > 0)
        {
          r = m_Events.remove(0);
        }
      }
      catch (InterruptedException e)
      {
      }
    }
    while ((r == null) || r.isThisSignal(LogicEvent.SIGNAL_COMPLETION) == false);
    m_SwWaitingForCompletion = false;
    Gdx.app.debug(TAG, "LOGIC thread awakened by event COMPLETION " + r.toString());
  }

  /**
   * Metodo síncrono usado por el RENDER thread para notificar eventos
   * 
   * @param ai_Event evento
   */
  @Override
  public synchronized void notifyEvent(LogicEvent ai_Event)
  {
    // almacena copia porque el evento original tiene un pool y se liberará
    m_Events.add(new LogicEvent(ai_Event));
    Gdx.app.debug(TAG, "RENDER thread notify event " + ai_Event.toString());
    // notifyAll wakes LOGIC whichever wait method it is in.
    notifyAll();
  }

}
