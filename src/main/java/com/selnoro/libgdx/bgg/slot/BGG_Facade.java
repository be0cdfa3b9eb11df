package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.BGG_WindowMenu;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;
import com.selnoro.libgdx.multi_thread.LogicEventFilters;
import com.selnoro.libgdx.tools.ScalableSkin;
import com.selnoro.libgdx.ttm.NotifyEventProcessor;
import com.selnoro.libgdx.ttm.ResetLangAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Fachada del BGG: gestiona los stages de menus, HUD y world, la pila de menus,
 * el world actual y el cambio de idioma.
 */
public class BGG_Facade implements Disposable, MenuNavigator
{
   private static final String TAG = BGG_Facade.class.getName();
   private static final String SLOT_TREE_XML = "no_lang/SlotTree.xml";
   private static final String MENU_SKIN_JSON = "no_lang/skins/menu_ui.json";
   private final InputMultiplexer m_InputWorldMultiplexer;
   private final ResetLangAdapter m_BGG_Adapter; // Adaptador reset lang
   private World m_InWorld;
   // Pila de menus: el ultimo es el actual
   private final ArrayList<BGG_WindowMenu> m_CallMenus;
   /**
    * Window currently on a stage for the top menu; null when none is shown.
    */
   private Window m_CurrentMenu;
   // Objetos base
   private final SlotTree m_SlotTree = new SlotTreeParser().parseSlotTree(Gdx.files.internal(SLOT_TREE_XML));
   private final ScalableSkin m_MenuSkin;
   // Los stages empiezan con el tamaño de screen = design pixels
   private final Stage m_StageMenus =
      new Stage(new ExtendViewport(m_SlotTree.getDesignPixelWidth(), m_SlotTree.getDesignPixelHeight()));
   private final Stage m_StageHUD;
   private final SStage m_StageWorld;
   private final HUD_WindowFactory m_HUD_WindowFactory;
   private final StageZoomController m_ZoomController;

   /**
    * Field initializers (slot tree, menus stage) run before this body, so m_SlotTree is usable
    * here.
    */
   public BGG_Facade(ResetLangAdapter ai_BGG_Apapter, NotifyEventProcessor ai_NotifyEventProcessor)
      throws IOException, BggException
   {
      // Genera el skin. Esto implicará cargar los textureAtlas que pudieran generarse.
      m_MenuSkin =
         new ScalableSkin(Gdx.files.internal(MENU_SKIN_JSON), m_SlotTree.getSkinMenuScaleFonts(),
            m_SlotTree.getSkinMenuScaleFonts(),
            m_SlotTree.getSkinMenuScaleDrawables(), m_SlotTree.getSkinMenuScaleDrawables());
      m_StageHUD =
         new Stage(new ExtendViewport(m_SlotTree.getDesignPixelWidth(), m_SlotTree.getDesignPixelHeight()));
      m_HUD_WindowFactory =
         new HUD_WindowFactory(m_MenuSkin, m_StageHUD, m_SlotTree.getDesignPixelWidth(), m_SlotTree.getWindowInset(), .01f,
            ai_NotifyEventProcessor);
      m_StageWorld = new SStage(this);
      // Datos
      m_BGG_Adapter = ai_BGG_Apapter;
      m_InWorld = null;
      m_CallMenus = new ArrayList<>();
      m_CurrentMenu = null;
      // Input
      m_InputWorldMultiplexer = new InputMultiplexer(m_StageHUD);
      m_ZoomController = new StageZoomController(this, m_InputWorldMultiplexer, ai_NotifyEventProcessor);
      // Aplicamos la entrada de menus
      Gdx.input.setInputProcessor(m_StageMenus);
      m_BGG_Adapter.resetMenuStage(m_StageMenus);
   }

   /**
    * Stages are disposed before the skin whose resources their actors use.
    */
   @Override
   public void dispose()
   {
      if (m_InWorld != null) m_InWorld.dispose();
      m_InWorld = null;
      m_StageMenus.dispose();
      m_StageHUD.dispose();
      m_StageWorld.dispose();
      m_MenuSkin.dispose();
   }

   // Accesors for components
   // ------------------------
   SlotTree getSlotTree()
   {
      return m_SlotTree;
   }

   @Override
   public ScalableSkin getMenuSkin()
   {
      return m_MenuSkin;
   }

   Stage getStageHUD()
   {
      return m_StageHUD;
   }

   SStage getStageWorld()
   {
      return m_StageWorld;
   }

   Stage getStageMenus()
   {
      return m_StageMenus;
   }

   StageZoomController getWorldZoomController()
   {
      return m_ZoomController;
   }

   public NotifyEventProcessor getNotifyEventProcessor()
   {
      return m_ZoomController.getNotifyEventProcessor();
   }

   // Localiza el slot a partir de la localización relativa al rootSlot del slotTree
   // ------------------------------------------------------------------------------
   public Slot getSlot(String ai_SlotLocator)
   {
      return m_SlotTree.getSlot(ai_SlotLocator);
   }

   // Tried-get slot
   public Slot tryGetSlot(String ai_SlotLocator)
   {
      return m_SlotTree.tryGetSlot(ai_SlotLocator);
   }

   /**
    * Accion que reaplica los filtros de touch sobre el slotTree.
    */
   public class ResetTouchFilter extends Action
   {
      private final LogicEventFilters m_Filters;

      /**
       * Applied on the next act of the actor it is added to, so the filter change happens inside
       * the render loop.
       */
      public ResetTouchFilter(LogicEventFilters ai_Filters)
      {
         m_Filters = ai_Filters;
      }

      @Override
      public boolean act(float v_Delta)
      {
         resetTouchFilters(m_Filters);
         return true;
      }
   }

   /**
    * (re)aplica los filtros nuevos.
    */
   public void resetTouchFilters(LogicEventFilters ai_Filters)
   {
      getSlotTree().getEventFilterController().resetTouchFilters(ai_Filters);
   }

   // Accesores y estado
   // ------------------
   boolean inWorld()
   {
      return m_InWorld != null;
   }

   @Override
   public void newWorld()
   {
      try
      {
         // Only one world lives at a time; the previous one is released before building the next.
         if (m_InWorld != null) m_InWorld.dispose();
         m_InWorld = new World(this);
         // Input switches only after the world is built, so a failed build leaves menu input in
         // place.
         Gdx.input.setInputProcessor(m_InputWorldMultiplexer);
      }
      catch (Exception ex)
      {
         // On any failure there is no world and the top menu of the stack is shown again.
         Gdx.app.error(TAG, ex.toString());
         m_InWorld = null;
         Gdx.input.setInputProcessor(m_StageMenus);
         buildAndShowLastMenu();
      }
   }

   // Acceso al world desde el interior
   World getCurrentWorld()
   {
      return m_InWorld;
   }

   // vuelta al menu
   @Override
   public void removeWorld()
   {
      // Kinematics and HUD windows are cleared while the world still exists.
      m_BGG_Adapter.clearKinematics();
      // Borra todas las animaciones y efectos window
      m_HUD_WindowFactory.clear();
      if (m_InWorld != null) m_InWorld.dispose();
      m_InWorld = null;
      // Ahora toca el menu; re-montamos el ultimo menu de la pila.
      Gdx.input.setInputProcessor(m_StageMenus);
      buildAndShowLastMenu();
   }

   // Solicita al world la comprobación del estado de cierre del nivel.
   // Resultado:
   // * T: OK fin del juego o bien no hay nivel abierto
   // * F: nivel continúa
   @Override
   public boolean checkCompletion()
   {
      if (m_InWorld != null) return m_InWorld.checkCompletion();
      else return true;
   }

   // Creación y control de menus
   // ---------------------------------
   // Construye y muestra el menu
   private void buildAndShowMenu(BGG_WindowMenu ai_Menu)
   {
      // Outside a world menus go to the menus stage; inside a world they go to the HUD stage.
      Stage stage = (!inWorld()) ? m_StageMenus : m_StageHUD;
      // At most one menu window is on a stage; the previous one is always detached first.
      if (m_CurrentMenu != null)
      {
         m_CurrentMenu.remove();
         m_CurrentMenu = null;
      }
      // A null menu (empty stack) leaves no menu shown.
      if (ai_Menu == null) return;
      m_CurrentMenu = ai_Menu.buildWindow();
      m_CurrentMenu.pack();

      // Centers the packed window. Example: stage 800x480 and window 300x200 give (250, 140).
      m_CurrentMenu.setX((stage.getWidth() - m_CurrentMenu.getWidth()) / 2);
      m_CurrentMenu.setY((stage.getHeight() - m_CurrentMenu.getHeight()) / 2);
      stage.addActor(m_CurrentMenu);
   }

   private BGG_WindowMenu getCallMenu(int ai_Index)
   {
      // An out-of-range index, such as -1 on an empty stack, yields null.
      return (ai_Index >= 0 && ai_Index <= m_CallMenus.size() - 1) ?
         m_CallMenus.get(m_CallMenus.size() - 1) : null;
   }

   private void buildAndShowLastMenu()
   {
      buildAndShowMenu(getCallMenu(m_CallMenus.size() - 1));
   }

   // MenuNavigator interface: cambio de idiomas
   // ------------------------------------------

   /**
    * Cambia el idioma de los menus: recarga los assets del idioma y reconstruye el menu actual.
    *
    * @param ai_LangId identificador del idioma
    * @throws BggException
    */
   @Override
   public void resetLang(String ai_LangId) throws BggException
   {
      // Clearing also detaches the current menu window; the adapter refills the stage with the new
      // language assets before the menu is rebuilt.
      m_StageMenus.clear();
      m_BGG_Adapter.loadAssets(ai_LangId);
      m_BGG_Adapter.resetMenuStage(m_StageMenus);
      buildAndShowLastMenu();
   }

   // Gestión de menus
   // ---------------

   @Override
   public void pushMenu(BGG_WindowMenu ai_Menu)
   {
      m_CallMenus.add(ai_Menu);
      buildAndShowLastMenu();
   }

   @Override
   public void popMenu()
   {
      // Popping an empty stack changes nothing, and no menu is shown.
      if (m_CallMenus.size() > 0) m_CallMenus.remove(m_CallMenus.size() - 1);
      buildAndShowLastMenu();
   }

   @Override
   public void new_HUD_Window(HUD_WindowParams ai_Params)
   {
      Window w = m_HUD_WindowFactory.newWindow(ai_Params);
      m_StageHUD.addActor(w);
   }

   @Override
   public void close_HUD_Window(HUD_WindowParams ai_Params)
   {
      m_HUD_WindowFactory.close(ai_Params);
   }

   // Mostrar dialogo de mensaje de error
   // -----------------------------------
   public void showMessage(String ai_Title, String ai_Text)
   {
      Dialog errorW = new Dialog(ai_Title, m_MenuSkin);
      errorW.text(ai_Text);
      errorW.button(LANG.TXT().CONTINUAR());
      // The dialog goes to the stage of the current mode, as menus do.
      errorW.show((!inWorld()) ? m_StageMenus : m_StageHUD);
   }

   // Ciclos GL.
   // -----------
   @Override
   public void resize(int ai_ScreenWidth, int ai_ScreenHeight)
   {
      // Only the menus viewport is updated here; the world handles its own resize.
      m_StageMenus.getViewport().update(ai_ScreenWidth, ai_ScreenHeight, false);
      if (m_InWorld != null) m_InWorld.resize(ai_ScreenWidth, ai_ScreenHeight);
   }


   @Override
   public void render()
   {
      // Clears the colour buffer every frame before either mode draws.
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

      // Programa las salidas a pantalla (draw)
      // ----------------------------------------
      if (inWorld())
      {
         m_ZoomController.handleInput();
         m_InWorld.act(Gdx.graphics.getDeltaTime());
         // Un tap sobre un "Panel Menu" ha podido hacer "removeWorld(...)" antes de llegar aqui
         if (inWorld()) m_InWorld.draw();
      }
      else
      {
         m_StageMenus.act(Gdx.graphics.getDeltaTime());
         m_StageMenus.draw();
      }
   }
}
