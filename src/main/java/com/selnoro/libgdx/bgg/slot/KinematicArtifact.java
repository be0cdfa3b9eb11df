package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.selnoro.libgdx.bgg.BggException;

/**
 * Un artefacto es un comportamiento cinematico que se le asigna a un Slot.
 * <ul>
 * <li>Todo artefacto implementa {@link #reset(World)} y {@link #clean()}.
 * <li>Puede ocultarse mientras el explorador esta abierto.
 * </ul>
 */
abstract class KinematicArtifact
{
  private static final String TAG = KinematicArtifact.class.getName();
  private final Slot m_OwnerSlot;
  private boolean m_SwHiddenByExplorer; // Oculto mientras el explorador esta abierto
  
  public KinematicArtifact(Slot ai_OwnerSlot, KinematicArtifact ai_PreviousArtifact)
  {
    m_OwnerSlot = ai_OwnerSlot;
    m_SwHiddenByExplorer = false;
    // Avisar si el slot ya tenia un artefacto
    if(ai_PreviousArtifact != null)
    {
      // An existing artifact is only logged; construction carries on.
      Gdx.app.error(TAG, "KinematicArtifact in "+ai_OwnerSlot.getSlotLocator()+" already inicializated.");
    }
  }

  public Slot getOwnerSlot()
  {
    return m_OwnerSlot;
  }

  public SlotTree getSlotTree()
  {
    return m_OwnerSlot.getTree();
  }
  
  /**@param ai_World mundo en el que se reinicia el artefacto */
  public abstract void reset(World ai_World)
  throws BggException;

  /**
   * Libera los recursos del artefacto.
   * */
  public abstract void clean();
  
  public void setHidenByExplorer(boolean ai_Sw)
  {
    m_SwHiddenByExplorer = ai_Sw;
    // The flag is stored before the hook runs, so subclasses read the new value through
    // isHiddenByExplorer.
    updateHiddenByExplorer();
  }
  
  public boolean isHiddenByExplorer()
  {
    return m_SwHiddenByExplorer;
  }
  
  /**
   * Does nothing by default. Subclasses that draw something override it to apply the flag.
   */
  protected void updateHiddenByExplorer()
  {
    // NOTA: Metodo no abstracto, no a todos afecta
  }
}
