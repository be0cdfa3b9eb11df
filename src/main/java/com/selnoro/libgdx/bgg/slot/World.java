package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.ScreenBox;
import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.multi_thread.LogicEvent;
import com.selnoro.libgdx.multi_thread.LogicEventFilters;
import com.selnoro.libgdx.tools.ScalableSkin;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Owns the world stage and the HUD stage taken from the facade, builds the zoom and signal buttons
 * of the slot tree, and passes act, draw and resize to both stages.
 */
class World
  implements Disposable
  {
  private static final String TAG = World.class.getName();

  private final BGG_Facade      m_Facade;
  private final ScalableSkin    m_HUD_Skin;
  private final SlotTree        m_SlotTree;
  private final Stage           m_HUD_Stage;
  private final SStage          m_Stage;
  private final GateController m_GateController;
  private final PostitController m_Postit;
  private ShapeRenderer         m_Shaper;
  private Explorer              m_Explorer;
  private final HashMap<Integer,ControlButton> m_HUD_SignalButtons;


  World(BGG_Facade ai_Facade)
    throws IOException,
           BggException
    {
    m_Facade      = ai_Facade;
    m_SlotTree    = m_Facade.getSlotTree();
    m_HUD_Skin    = m_Facade.getMenuSkin();
    /**
     * The stage world
     * The SlotTree artifact AT THE SAME VIEW SCREEN 
     */
    m_Stage       = m_Facade.getStageWorld();
    // The stage comes from the facade and may still hold actors, so it is cleared before anything
    // of this world is added.
    m_Stage.clear();
    m_GateController = new GateController(m_Stage);
    
    /**
     * The HUD stage
     */
    m_HUD_Stage   = m_Facade.getStageHUD();
    m_HUD_Stage.clear(); // neither buttons

    m_Postit      = new PostitController( ai_Facade.getNotifyEventProcessor()
                                        , m_HUD_Stage
                                        , m_SlotTree.getPostitInset()
                                        , m_HUD_Skin
                                        );
    // ShapeRenderer for debug axis rendering
    m_Shaper = new ShapeRenderer();
    /**
     * Init the void actors and zoom buttons of the whole slot tree.
     */
    for (int i = 0; i < m_SlotTree.getChildCount(); i++)
      {
      // Each top-level slot starts a preorder walk, so zoom buttons reach the HUD stage before the
      // signal buttons and are drawn beneath them.
      Slot slot = m_SlotTree.getChild(i);
      initTreeSlotableVoidAndZooms(slot);
      }
    
    // The root zoom button is optional; when present, a click fits the whole world into the
    // camera.
    if (m_SlotTree.getZoomButtonParams() != null)
      {
      ControlButton btn = addHudActor(m_SlotTree.getZoomButtonParams());
      btn.addListener(
        new ClickListener()
          {
          @Override
          public void clicked ( InputEvent ai_Event
                              , float ai_X
                              , float ai_Y
                              )
            {
            Assets.playSound("click");
            m_Facade.getWorldZoomController().fitWorldInCamera();
            }});
      }
    /**
     * Create HUD BUTTONS
     */
    m_HUD_SignalButtons = new HashMap<>();
    for (Map.Entry<Integer,ButtonBuildParam> data : m_SlotTree.getHUD_SignalButtonsParam().entrySet())
      {
      int a_Signal = data.getKey();
      if (m_HUD_SignalButtons.get(a_Signal) != null)
        throw new BggException("HUD_SignalButton with duplicated signal "+a_Signal);
      ControlButton btn = addHudActor(data.getValue());
      m_HUD_SignalButtons.put(a_Signal, btn);
      // The signal is stored as the button's user object and read back by the listener, which
      // casts it to Integer, so the user object must stay an Integer.
      btn.setUserObject(Integer.valueOf(a_Signal));
      btn.addListener(
        new ClickListener()
          {
          @Override
          public void clicked ( InputEvent ai_Event
                              , float ai_X
                              , float ai_Y
                              )
            {
            Assets.playSound("click");
            int signal = (Integer) ai_Event.getListenerActor().getUserObject();
            m_Facade.getNotifyEventProcessor().notifyEvent(new LogicEvent(signal,0));
            }});
      }
    /**
     * Reset slot tree artifacts
     */
    
    m_SlotTree.resetArtifacts(this);
         
    /**
     * Init OR reset unions
     */
    m_SlotTree.resetUnions();
    
    /**
     * Create explorer
     */
    m_Explorer = new Explorer(this, m_SlotTree);
    /**
     * Unblock touch input.
     */
    m_Facade.resetTouchFilters(LogicEventFilters.RESET_FILTERS);
    } // Fin de World()


  /**
   * Places a button inside a box spanning the whole HUD stage, adds it to that stage and returns
   * it so callers can attach listeners.
   */
  ControlButton addHudActor(ButtonBuildParam ai_Param)
    {
    ScreenBox a_Box = new ScreenBox(0f,0f, m_HUD_Stage.getWidth(), m_HUD_Stage.getHeight(), 0f, 0);
    ControlButton btn = ControlButton.newButton(ai_Param, m_HUD_Skin, a_Box);
    m_HUD_Stage.addActor(btn);
    return btn;
    }


  void addHudActor(Actor ai_Actor)
    {
    m_HUD_Stage.addActor(ai_Actor);
    }


  public void addWorldActorToSlot( Slotable ai_Actor
                                 , Slot     ai_Slot
                                 , boolean  ai_SwVisible
                                 )
    {
    m_Stage.addActorToSlot(ai_Actor, ai_Slot);
    Actor actor = ai_Actor.getActor();
    actor.setVisible(ai_SwVisible);
    }


  public void addWorldActorToBox( Slotable ai_Actor
                                , ScreenBox   ai_Box
                                , boolean     ai_SwVisible
                                )
    {
    m_Stage.addActorToBox(ai_Actor, ai_Box);
    Actor actor = ai_Actor.getActor();
    actor.setVisible(ai_SwVisible);
    }
  
  
  public void addWorldActorOutOfTheWorld( Slotable ai_Actor
                                        , Slot      ai_SlotMuestra
                                        , int       ai_Align
                                        , float     ai_SlotZoomFactor
                                        , int       ai_RotateWhenIn
                                        , boolean   ai_SwVisible
                                        )
    {
    m_Stage.addActorOutOfWorld( ai_Actor
                              , ai_SlotMuestra
                              , ai_Align
                              , ai_SlotZoomFactor
                              , ai_RotateWhenIn
                              );
    Actor actor = ai_Actor.getActor();
    actor.setVisible(ai_SwVisible);
    }
  
  
  public void addWorldActor(Slotable ai_Actor, boolean ai_SwVisible)
    {
    m_Stage.addActor(ai_Actor, SStage.Z_LAYER_MOVING);
    Actor actor = ai_Actor.getActor();
    actor.setVisible(ai_SwVisible);
    }

  
  /**
   * @param ai_Signal
   * @return The button associated with the given signal, or null if the signal
   * was not defined in the slot tree.
   */
  public ControlButton getHUD_SignalButton(int ai_Signal)
    {
    return m_HUD_SignalButtons.get(ai_Signal);
    }

  
  /**
   * Disable all signal buttons.
   * @return The previous disabled state of each signal button.
   */
  public HashMap<Integer,Boolean> HUD_ButtonsDisabled()
    {
    // A snapshot is taken before disabling, keyed by signal. A second call without restoring
    // records every button as disabled, so restoring that snapshot leaves them all disabled.
    HashMap<Integer,Boolean> r = new HashMap<Integer,Boolean>();
    for (Map.Entry<Integer,ControlButton> btn : m_HUD_SignalButtons.entrySet())
      {
      r.put(btn.getKey(), btn.getValue().isDisabled());
      btn.getValue().setDisabled(true);
      }
    return r;
    }
  
  /**
   * Restore disabled state of buttons signals
   * @param ai_PreviousState
   */
  public void HUD_ButtonsRestore(HashMap<Integer,Boolean> ai_PreviousState)
    {
    for (Map.Entry<Integer,Boolean> btn: ai_PreviousState.entrySet())
      {
      // Every key must be a signal of this world; an unknown one returns null here and setDisabled
      // then throws NullPointerException.
      ControlButton cbtn = m_HUD_SignalButtons.get(btn.getKey());
      cbtn.setDisabled(btn.getValue());
      }
    }
  /**
   * Inicializa en forma recursiva los slots
   * y sus correspondientes SlotPainter
   */
  public void initTreeSlotableVoidAndZooms( Slot ai_Slot)
    {
    // The void actor is set up before the zoom button and the children, so a parent's zoom button
    // is added, and drawn, before those of its children.
    ai_Slot.initSActorVoid(this);
    if (ai_Slot.getZoomButtonParams() != null)
      {
      ControlButton btn = addHudActor(ai_Slot.getZoomButtonParams());
      btn.addListener(ai_Slot.buildZoomListener());
      }
    /**
     * Preorden mode
     */
    for (int i = 0; i < ai_Slot.getChildCount(); i++)
      {
      Slot slot = ai_Slot.getChild(i);
      initTreeSlotableVoidAndZooms(slot);
      }
    }
  
  SStage getStage()
    {
    return m_Stage;
    }
  
  Stage getHUD_Stage()
    {
    return m_HUD_Stage;
    }

  public GateController getGateController()
    {
    return m_GateController;
    }
  
  /**
   * Redimensiona el mundo
   * @param width
   * @param height
   */
  void resize(int width, int height)
    {
    // Passing false keeps each camera where it is, so a resize does not recenter the view.
    m_Stage.getViewport().update(width, height, false);
    m_HUD_Stage.getViewport().update(width, height, false);
    }
  
  void act     (float ai_DeltaTime)
    {
    m_Stage.act(ai_DeltaTime);
    m_HUD_Stage.act(ai_DeltaTime);
    }
  
  void draw    ()
    {
    // Axes are drawn first so stage content covers them; keys are polled once per drawn frame, and
    // the HUD is drawn last so it overlays the world.
    if (GlobalSettings.isDebugGraphics())
      renderAxis();
    handleInput();
    m_Stage.draw();
    m_HUD_Stage.draw();
    }
  
  @Override
  public void dispose()
    {
    // The explorer is closed and dropped before the stage is cleared and the slot tree artifacts
    // are cleaned.
    if (m_Explorer != null)
      {
      m_Explorer.close();
      m_Explorer = null;
      }
    
    if (m_Shaper != null)
      m_Shaper.dispose();
    m_Shaper=null;
    
    m_Stage.clear();
    m_SlotTree.cleanArtifacts();
    }


  /**
   * 
   * @param ai_SlotLocator Slot locator.
   * @return Slot found by the slot tree.
   */
  Slot getSlot(String ai_SlotLocator)
    {
    return m_SlotTree.getSlot(ai_SlotLocator);
    }
    

  /**
   * Keys:
   * S: Prints list of sequencers pending
   * L: Prints list of logic objects
   * I: Prints z-index of actors
   */
  private void handleInput()
    {
    if ( Gdx.input.isKeyJustPressed(Input.Keys.S) )
       traceSequencers();
    if ( Gdx.input.isKeyJustPressed(Input.Keys.L) )
       m_Stage.traceLogicObjects();
    if ( Gdx.input.isKeyJustPressed(Input.Keys.I) )
       m_Stage.traceZIndex();
    }
  
  
  /**
   * Enabled if GlobalSettings.isDebugGraphics() 
   */
  private void renderAxis()
    {
    // Uses the world camera, so the axes are in world units and follow zoom and pan.
    m_Shaper.setProjectionMatrix(m_Stage.getOrthographicCamera().combined);
    m_Shaper.setColor(Color.WHITE);
    m_Shaper.begin(ShapeRenderer.ShapeType.Line);

    float worldWidth = m_SlotTree.getWorldWidth();
    float worldHeight = m_SlotTree.getWorldHeight();

    // Axis and screen frame
    m_Shaper.rect(0, 0, worldWidth, worldHeight);
    // Tick half-length is 1% of the world size and ticks are a tenth apart: with a width of 1000,
    // X ticks sit every 100 from -1000 to 1000 and reach 10 units each side of the axis.
    float reglaW = worldWidth * 0.01f;
    float reglaH = worldHeight * 0.01f;
    m_Shaper.line(-worldWidth, 0, worldWidth, 0);
    for (float i = -worldWidth; i <= worldWidth; i+=worldWidth/10f)
      m_Shaper.line(i, -reglaW, i, reglaW);
    m_Shaper.line(0, -worldHeight, 0, worldHeight);
    for (float i = -worldHeight; i <= worldHeight; i+=worldHeight/10f)
      m_Shaper.line(-reglaH, i, reglaH, i);
    m_Shaper.end();
    }


  /**
   * Creates an action producing a zoom of the screen box at viewport camera.
   * @param ai_ScreenBox
   */
  public Action newActionZoom(ScreenBox ai_ScreenBox)
    {
    return m_Facade.getWorldZoomController().newActionZoom(ai_ScreenBox);
    }
  
  
  /**
   * Creates an action for motion within the World producing a zoom of
   * the slot at viewport camera.
   * @param ai_Slot
   */
  public Action newActionZoom(Slot ai_Slot)
    {
    return m_Facade.getWorldZoomController().newActionZoom(ai_Slot);
    }

  
  /**
   * Rearmar la ventana del mundo a todo
   * el viewport de la screen.
   */
  public Action newActionZoomWorld()
    {
    // The cast picks the ScreenBox overload, since a bare null would match the Slot one as well; a
    // null box is how this asks for the whole world.
    return m_Facade.getWorldZoomController().newActionZoom((ScreenBox)null);
    }

  
  /**
   * You should only set visible and, when not visible clear() data
   * @return
   */
  public PostitController getPostitController()
    {
    return m_Postit;
    }
  
  public Explorer getExplorer()
    {
    return m_Explorer;
    }


  public ScalableSkin getHUD_Skin()
    {
    return m_HUD_Skin;
    }


  /**
   * Analyze all sequencers holded on the world.
   * Gate actions, the default sequencer and the scroll and deck
   * sequencers of the slot tree are included.
   */
  public void traceSequencers()
    {
    m_GateController.trace();
    Gdx.app.log(TAG, ">>>TRACE SEQUENCERS WITH ACTIONS PENDING");
    m_GateController.getDefaultSequencer().trace();
    for (int i = 0; i < m_SlotTree.getChildCount(); i++)
      {
      traceSequencer(m_SlotTree.getChild(i));
      }
    Gdx.app.log(TAG, "<<< END OF TRACE SEQUENCERS WITH ACTIONS PENDING");
    }


  private void traceSequencer(Slot ai_Slot)
    {
    ScrollController scroll = ai_Slot.getScrollArtifact();
    if (scroll != null)
      scroll.getSequencer().trace();
    
    DeckArtifact deck = ai_Slot.getDeckArtifact();
    if (deck != null)
      deck.getSequencer().trace();
    
    /**
     * Preorder traversal of the slot tree.
     */
    for (int i = 0; i < ai_Slot.getChildCount(); i++)
      {
      traceSequencer(ai_Slot.getChild(i));
      }
    }


  /**
   * True only when no gate action is pending and the stage reports no pending sequencers or
   * slotables.
   */
  boolean checkCompletion()
    {
    if (m_GateController.hasPendingGateActions())
      return false;
    if (m_Stage.checkHasPendingSequencersOrSlotables())
      return false;
    return true;
    }
  }
