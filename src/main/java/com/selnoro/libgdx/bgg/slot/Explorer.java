package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.gates.FinishableAction;

import java.util.Arrays;

/**
 * Ventana modal con una rejilla de slots y un scroll, dibujada sobre una capa opaca.
 */
public class Explorer 
{
  public static final String TAG = Explorer.class.getName();
  public static final String SLOT_NAME = "explorer";
  
  private final World   m_World;
  private final SlotTree m_SlotTree;

  // Graficos que construyen la ventana
  private SImage m_CapaOpaca;
  private SImage m_CapaVentana;
  
  Explorer(World ai_World, SlotTree ai_SlotTree)
  {
    m_World     = ai_World;
    m_SlotTree  = ai_SlotTree;
    m_CapaOpaca = null;    
  }
  
  /** Abre el explorador dentro del slot contenedor, o en todo el mundo si es null.
   * <ul>
   * <li>@throws BggException si no caben al menos 2 slots o si ya hay un explorador abierto.
   * No se acepta un explorador anidado.
   * </ul>
   * @param ai_SlotCount {@code >0} limita el número de slots al indicado, con un mínimo de 2 y un máximo
   * de los que quepan en el contenedor.*/
  public void open(String ai_ContainerSlot, int ai_SlotCount, float ai_Width, float ai_Height, float ai_Border,
                   ButtonBuildParam ai_ButtBegin, ButtonBuildParam ai_ButtEnd)
  throws BggException
  {
    // Evaluar datos
    Rectangle container = new Rectangle();
    if(ai_ContainerSlot == null)
    {
      container.set( 0, 0, m_SlotTree.getWorldWidth(), m_SlotTree.getWorldHeight());
    }
    else
    {
      container.set( m_SlotTree.getSlot(ai_ContainerSlot).getScreenBox().getBorderBox());
    } 
    // This check runs before any layer or slot is created, so a rejected call leaves the stage as
    // it was.
    if(m_SlotTree.tryGetSlot(SLOT_NAME) != null)
    {
      throw new BggException("It's forbidden to nest explorers");
    }

    // Truncating cast: container height 100, border 5 and cell height 20 give (100 - 10) / 25 =
    // 3.6, so 3 rows.
    int maxFilas = (int)((container.height - (ai_Border*2))/ (ai_Height + ai_Border));
    int maxCols = (int)((container.width - (ai_Border*2))/ (ai_Width + ai_Border));
    if(maxFilas == 0 || maxCols == 0 ||
       maxFilas * maxCols < 2)
    {
      throw new BggException("Explorer must have 2 or more slots, "+
                             "there are "+maxFilas+" rows and "+maxCols+" columns");
    }
    // A count of 1 is raised to 2, and a count of zero or less, or above capacity, is set to rows
    // times columns.
    if(ai_SlotCount > 0 && ai_SlotCount < 2)
    {
      ai_SlotCount = 2;
    }
    else if(ai_SlotCount <= 0 || ai_SlotCount > maxFilas * maxCols)
    {
      ai_SlotCount = maxFilas * maxCols;
    }

    int filas, cols;
    if(ai_SlotCount <= maxCols)
    {
      filas = 1;
      cols = ai_SlotCount;
    }
    else
    {
      // Rounds up. For example, 7 slots with 3 columns give 7 / 3 + 1 = 3 rows.
      filas = ai_SlotCount / maxCols + ( (ai_SlotCount % maxCols) == 0 ? 0 : 1); 
      cols = maxCols;
    }
    // A border goes before, between and after the cells. For example, 3 columns of width 20 with
    // border 5 give 60 + 20 = 80.
    float w = (cols * ai_Width) + (ai_Border * (cols+1));
    float h = (filas * ai_Height) + (ai_Border * (filas+1));
    // The window is centred in the container. It can stick out past the container only if the
    // sizes given do not fit.
    float x = container.x + ((container.width - w)/2);
    float y = container.y + ((container.height - h)/2);

    // La capa opaca cubre todo el mundo
    m_CapaOpaca = new SImage(Color.BLACK, SStage.Z_LAYER_EXPLORER);
    // Always world size, even when a container slot is given, so everything outside the window is
    // covered.
    m_CapaOpaca.setSize(m_SlotTree.getWorldWidth(), m_SlotTree.getWorldHeight());
    m_World.getStage().addActor(m_CapaOpaca, SStage.Z_LAYER_EXPLORER);
    // La ventana se dibuja sobre la capa opaca
    m_CapaVentana = new SImage(Color.WHITE, SStage.Z_LAYER_EXPLORER + 1);
    m_CapaVentana.setPosition(x, y);
    m_CapaVentana.setSize(w, h);
    m_World.getStage().addActor(m_CapaVentana, SStage.Z_LAYER_EXPLORER + 1);
    
    // Crear jerarquia de Slots, con el scroll
    int zLayer = SStage.Z_LAYER_EXPLORER + 2;
    // A root slot with the fixed name. That name is how tryGetSlot finds it for the nesting check,
    // close() and the actions.
    Slot explorer = m_SlotTree.newSlot(null, SLOT_NAME, // this Slot
                                       x, y, w, h, 0, 0, false, zLayer, null);
    explorer.initArtifactScroll(false, ai_ButtBegin, ai_ButtEnd);
      
    int numSlot = 0;
    // The highest row index has the largest y, so slot "0" is the top-left cell. Child positions
    // start at ai_Border, measured from the explorer's corner.
    for(int f=filas-1 ; f>=0 ; f--) // Numeracion desde la fila superior
    {
      for(int c=0 ; c<cols ; c++)
      {
        m_SlotTree.newSlot(explorer, numSlot+"",
                           ai_Border+(c*(ai_Width+ai_Border)), ai_Border+(f*(ai_Height+ai_Border)),
                           ai_Width, ai_Height,  0, 0, false, zLayer, null);
        ++numSlot;
      }
    }
    // The child slots must exist before the artifacts are reset, so the new scroll includes them.
    m_World.initTreeSlotableVoidAndZooms(explorer);  
    
    // Recrear todos los artefactos para integrarlo todo
    m_SlotTree.resetArtifacts(m_World, explorer);

    // Ocultar todos los artefactos salvo el scroll del explorador
    m_SlotTree.setHidenByExplorerArtifacts(true);
    // Excepcion para el scroll
    explorer.getScrollArtifact().setHidenByExplorer(false);
  }
    
  public boolean isOpenned()
  {
    // The opaque layer is the open flag: it is set in open() and cleared in close().
    return (m_CapaOpaca != null);
  }

  public void close() 
  {
    if(isOpenned())
    {
      // Volver a mostrar los artefactos de todos los slots 
      m_SlotTree.setHidenByExplorerArtifacts(false);
      // Quitar las capas
      m_CapaOpaca.remove();
      m_CapaVentana.remove();
      m_CapaOpaca = null;
      m_CapaVentana = null;
    }
    // Eliminar el slot del explorador
    Slot explorer = m_SlotTree.tryGetSlot(SLOT_NAME);
    if(explorer != null)
    {
      m_SlotTree.removeSlot(explorer);
    }
  }
  
  /**
   * Obtiene la referencia al scroll de este explorador
   */
  public ScrollController getExplorerScrollArtifact()
  {
    return m_SlotTree.getSlot(SLOT_NAME).getScrollArtifact();
  }
  
//****************************** Acciones **************************************************
  public class OpenExplorerAction extends com.badlogic.gdx.scenes.scene2d.Action
  {
    private final String  m_ContainerSlot;
    private final int     m_SlotCount;
    private final float   m_Width;
    private final float   m_Height;
    private final float   m_Border;
    private final ButtonBuildParam m_ButtBegin;
    private final ButtonBuildParam m_ButtEnd;

    /** @see Explorer#open(String, int, float, float, float, ButtonBuildParam, ButtonBuildParam) */
    public OpenExplorerAction(String ai_ContainerSlot, int ai_SlotCount, float ai_Width, float ai_Height, float ai_Border,
                              ButtonBuildParam ai_ButtBegin, ButtonBuildParam ai_ButtEnd)
    {
      m_ContainerSlot = ai_ContainerSlot;
      m_SlotCount     = ai_SlotCount;
      m_Width         = ai_Width;
      m_Height        = ai_Height;
      m_Border        = ai_Border;

      // Each ButtonBuildParam is passed through its constructor here, so the action keeps its own
      // instances instead of the caller's.
      m_ButtBegin     = new ButtonBuildParam(ai_ButtBegin);
      m_ButtEnd       = new ButtonBuildParam(ai_ButtEnd);
    }
    
    @Override
    public boolean act(float delta)
    {
      try
      {
        Explorer.this.open(m_ContainerSlot, m_SlotCount, m_Width, m_Height, m_Border,
                           m_ButtBegin, m_ButtEnd);
      }
      catch(BggException ex)
      {
        // Failures are only logged. The action still returns true, so it ends after one attempt.
        Gdx.app.error(TAG, ex.toString());
      }
      return true;
    }
  }
  
  /** Acción que cierra el explorador
   * cuando el scroll ha terminado de mover los objetos.
   */
  public class CloseExplorerAction extends Action implements FinishableAction
  {
    @Override
    public boolean act(float delta)
    {
      // asegurarse de que no se cierra el explorador antes de que hayan llegado los objetos
      if(!isFinished() && getExplorerScrollArtifact().getSequencer().hasFinished())
      {
        close();
      }
      return isFinished();
    }
    
    @Override
    public boolean isFinished()
    {
      return !isOpenned(); 
    }
  }
    
  /** Acción que añade actores al scroll del explorador.
   * Termina cuando el scroll ha terminado de colocarlos.
   */
  public class PushExplorerAction extends Action implements FinishableAction
  {
    private boolean     m_SwStarted;
    private final Slotable[] m_Actors;
    private final ActionMZR.Modifiers m_Modifiers;

    public PushExplorerAction(Slotable[] ai_Actors, ActionMZR.Modifiers ai_Modifiers)
    {
      // Only the array is copied; the Slotable elements are still shared with the caller.
      m_Actors       = Arrays.copyOf(ai_Actors, ai_Actors.length);
      m_Modifiers    = ai_Modifiers;
      m_SwStarted    = false;
    }

    @Override
    public boolean act(float delta)
    {
      // The push happens once, on the first act. Later calls only poll for completion.
      if(!m_SwStarted)
      {
        m_SwStarted = true;
        // Colocar los actores, se mostrarán por el Scroll
        ScrollController scroll = getExplorerScrollArtifact();
        try
        {
          scroll.push(m_Actors, m_Modifiers);
        }
        catch (BggException ex)
        {
          // Even after a failed push the started flag stays set, so completion depends only on the
          // sequencer.
          Gdx.app.error(TAG, ex.toString());
        }
      }
      return isFinished();
    }
    
    @Override
    public boolean isFinished()
    {
      return m_SwStarted &&
             getExplorerScrollArtifact().getSequencer().hasFinished(); 
    }
  }

}
