/*
 * Builds modal HUD dialog windows from HUD_WindowParams: a data row with an optional image and a
 * wrapped text label, then a row of buttons that each notify a LogicEvent and play a sound when
 * clicked. Each window is packed to its content, aligned inside the stage, and has its default
 * listeners replaced by a drag listener of its own. Open windows are tracked in a map keyed by
 * window id. A new window with an id already in use removes the earlier one from the stage, and
 * clear or close remove windows from both the stage and the map.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;
import com.selnoro.libgdx.multi_thread.LogicEvent;
import com.selnoro.libgdx.tools.ScalableSkin;
import com.selnoro.libgdx.tools.StringTools;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;
import com.selnoro.libgdx.ttm.NotifyEventProcessor;

import java.util.HashMap;

/** Crea los dialogos de peticion de información.
 * */
class HUD_WindowFactory
{
  private static final String TAG = HUD_WindowFactory.class.getName(); 
  private final NotifyEventProcessor          m_EventProcessor;
  private final ScalableSkin           m_Skin;
  private final Window.WindowStyle     m_WindowStyle;
  private final Label.LabelStyle       m_LabelStyle;
  private final TextButton.TextButtonStyle m_TextButonStyle;
  private final Stage                  m_Stage;
  private final float                  m_DesignWidth;
  private final float                  m_StagePixelInset;
  private final float                  m_Pad;
  private final HashMap<String,Window> m_Windows; //Coleccion de dialogos abiertos activos

  public HUD_WindowFactory(ScalableSkin ai_Skin,
                           Stage        ai_Stage,
                           float        ai_DesignWidth,
                           float        ai_StagePixelInset,
                           float        ai_PadPercent,
                           NotifyEventProcessor ai_EventProcessor)
  {
    m_Skin            = ai_Skin;
    m_Stage           = ai_Stage;
    m_DesignWidth     = ai_DesignWidth;
    m_StagePixelInset = ai_StagePixelInset;
    // Padding is a fraction of the design width, so a percent of 0.02 with a design width of 800
    // gives 16 units between elements.
    m_Pad             = ai_PadPercent * m_DesignWidth;
    // All three styles are read once under the same skin name and reused for every window this
    // factory builds.
    m_LabelStyle      = m_Skin.get("window-HUD", Label.LabelStyle.class);
    m_WindowStyle     = m_Skin.get("window-HUD", Window.WindowStyle.class);
    m_TextButonStyle  = m_Skin.get("window-HUD", TextButton.TextButtonStyle.class);
    m_EventProcessor  = ai_EventProcessor;
    m_Windows         = new HashMap<String,Window>();
  }

  /** Crea un dialogo de información 
   * <ul>
   * <li> Cada boton notifica su evento y reproduce su sonido al pulsarlo.
   * <li> Si ya existia una ventana con el mismo id, se cierra.
   * </ul>
   * @param ai_Params contiene todos los valores de configuracion
   * @return el dialogo creado */
  public Window newWindow(final HUD_WindowParams ai_Params)
  {
    Window window = new Window("", m_WindowStyle);
    window.pad(0);
    window.padTop(0);
    window.setFillParent(false);
    window.setModal(true);
    window.setBackground(new TextureRegionDrawable(Assets.getInstance().getTextureRegion("FondoPared")));
    
    if(GlobalSettings.mustDebugGraphics())
    {
      window.debug();
    }
    
    Table zonaDatos = new Table();
    Image img;
    float wImg = 0;
    float hImg = 0;
    if(ai_Params.getImgRegionId() != null)
    {
      img = new Image(Assets.getInstance().getTextureRegion(ai_Params.getImgRegionId()));
      // The image width is a fraction of the design width. The height comes from
      // ScreenTools.resizeHeight, using the region's own height and width and that target width.
      wImg = ai_Params.getImgPercentWidth() * m_DesignWidth;
      hImg = ScreenTools.resizeHeight(img.getHeight(), 
                                      img.getWidth(), 
                                      wImg);
    }
    else
    {
      img = null;
    }
    
    // Wrapping lets long text break across lines inside the fixed width wTxt instead of widening
    // the window.
    Label label = new Label(StringTools.Translate_BR_To_N(ai_Params.getText()), m_LabelStyle);
    label .setWrap(true);
    float wTxt = ai_Params.getTextPercentWidth() * m_DesignWidth;
    if(img != null)
    {
      // When present, the image sits left of the label in the same row, and the label closes that
      // row.
      zonaDatos.add(img).width(wImg).height(hImg).padLeft(m_Pad).padTop(m_Pad);
    }
    zonaDatos.add(label).padTop(m_Pad).padRight(m_Pad).padLeft(m_Pad).width(wTxt).fillX().row();
      
    Table zonaBotones = new Table();
    Actor btnObj;
    float padLeft;
    for(int i=0; i < ai_Params.getButtonCount() ; i++)
    {
      // The first button has no left gap and each later one gets twice the padding, so a pad of 16
      // separates buttons by 32.
      padLeft = (i>0) ? (m_Pad*2) : 0;
      final HUD_WindowParams.ButtonParam btn = ai_Params.getButton(i);
      // The widget is chosen from what is given: text plus a style name gives an ImageTextButton
      // with a leading space, text alone gives a TextButton in the factory style, and otherwise a
      // plain Button is built from the named style.
      if(btn.getText() != null && btn.getStyleName() != null) // Tiene texto y estilo de skin
      {
        ImageTextButton imgTxtBtn = new ImageTextButton(" " + btn.getText(), 
                                          m_Skin.get(btn.getStyleName(), ImageTextButton.ImageTextButtonStyle.class));
        zonaBotones.add(imgTxtBtn).padLeft(padLeft);
        btnObj= imgTxtBtn;
      }
      else if(btn.getText() != null)
      {
        btnObj= new TextButton(btn.getText(), m_TextButonStyle);
        zonaBotones.add(btnObj).padLeft(padLeft);
      }
      else // Solo hay un Skin
      {
        Button button = new Button(m_Skin.get(btn.getStyleName(), Button.ButtonStyle.class));
        zonaBotones.add(button).padLeft(padLeft);
        btnObj= button;
      }
      // Ventana, evento y sonido que usa el listener
      btnObj.setUserObject(new String[]{ai_Params.getIdWindow(), btn.getTriggerId(), btn.getSoundId()});
      btnObj.addListener(new ClickListener() 
      {
        @Override
        public void clicked(InputEvent event, float x, float y)
        {
          String[] params = ((String[])event.getListenerActor().getUserObject());
          m_EventProcessor.notifyEvent(new LogicEvent(params[0], params[1]));
          Assets.playSound(params[2]);
        }
      });
    }
    zonaBotones.row();

    // pack sizes the window to its content before alignInside runs, so alignment works with the
    // final width and height.
    window.add(zonaDatos).expandY().row();
    window.add(zonaBotones).pad(m_Pad).center().row();
    window.pack();
    ScreenTools.alignInside(ai_Params.getAlign(), m_Stage, m_StagePixelInset, window);
    
    // Sustituir los listeners por defecto de la ventana por el arrastre propio
    window.clearListeners();
    window.addListener(new InputListener()
    {
      // Each window gets its own listener instance, so this drag state is never shared between
      // windows.
      float startX, startY, lastX, lastY;
      boolean dragging;

      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
      {
        Window window = ((Window)event.getListenerActor());
        // Only button 0 starts a drag. For any other button, touchDown returns true only if a drag
        // is already active; otherwise it returns false, and scene2d then sends no drag or up
        // events for that touch.
        if(button == 0) // Boton izdo raton
        {
          dragging = true;
          startX = x;
          startY = y;
          lastX = x - window.getWidth();
          lastY = y - window.getHeight();
        }
        return dragging ; // Si ya estaba arrastrado lo continua
      }

      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
      {
        dragging = false;
      }

      @Override
      public void touchDragged (InputEvent event, float x, float y, int pointer)
      {
        Window window = ((Window)event.getListenerActor());

        if (!dragging)
        {
          return;
        }
        float width = window.getWidth();
        float height = window.getHeight();
        float windowX = window.getX();
        float windowY = window.getY();
        // x and y are local to the window, which moves with the pointer. The offset from the local
        // start point is therefore the pointer's movement since the last event: starting at
        // (10,5), an event at (14,5) shifts the window 4 right, and the pointer is back at local
        // (10,5).
        float amountX = x - startX;
        float amountY = y - startY;
        windowX += amountX;
        windowY += amountY;
        window.setBounds(Math.round(windowX), Math.round(windowY), Math.round(width), Math.round(height));
      }
    });

    // The earlier window with this id is removed from the stage, and put then replaces its map
    // entry with the new window.
    if(m_Windows.containsKey(ai_Params.getIdWindow()))
    {
      Gdx.app.error(TAG, "Previous window "+ai_Params.getIdWindow()+" exists, will be closed");
      m_Windows.get(ai_Params.getIdWindow()).remove();
    }
    m_Windows.put(ai_Params.getIdWindow(), window);
    return window;
  }

  public void clear()
  {
    // Limpiar los dialogos activos
    for(Window w : m_Windows.values())
    {
      w.remove();
    }
    m_Windows.clear();
  }

  /** @see #close(String) */
  public void close(HUD_WindowParams ai_Params)
  {
    close(ai_Params.getIdWindow());
  }

  /**
   * Cierra la ventana especificada.
   */
  public void close(String ai_IdWindow)
  {
    // The id must belong to a window still tracked here; for an unknown id, get returns null and
    // the remove call throws.
    m_Windows.get(ai_IdWindow).remove();
    m_Windows.remove(ai_IdWindow); 
  }

}
