package com.selnoro.libgdx.tools;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;

/**
 * Tabla que muestra agradecimientos junto con una imagen y su nombre
 */
public class ThanksTable
  extends Table
{
  /**
   * Minimum seconds an item with an image stays before its image timer fires. It is read on every
   * getImgTimeout call, so a change applies to items shown afterwards.
   */
  public static float MIN_TIMEOUT_IMG = 4f;
  
  /**
   * One credit entry. The image, the name and the text may each be null. The table cannot time an
   * item that has none of them.
   */
  public static class ThanksItem
  {
    private final TextureAtlas.AtlasRegion m_Img;

    private final String m_ImgName;

    private final String m_ThanksText;

    /**
     * Constructor con los argumentos necesarios para crear un item
     * 
     * @param ai_ImgTextureId id de la textura. La textura tiene que existir en el atlas. <b>Este parametro debería de ser "null" sólo para testing!</b>
     * @param ai_ImgName nombre del item
     * @param ai_ThanksText texto explicativo del item
     */
    public ThanksItem(String ai_ImgTextureId, String ai_ImgName, String ai_ThanksText)
    {
      if (ai_ImgTextureId != null)
      {
        m_Img = Assets.getInstance().getTextureRegion(ai_ImgTextureId);
      }
      else
      {
        m_Img = null;
      }
      m_ImgName = ai_ImgName;
      m_ThanksText = ai_ThanksText;
    }

    public boolean hasImgInfo()
    {
      // An empty name still counts as image info, because only null is checked.
      return (m_ImgName != null) || (m_Img != null);
    }

    public boolean hasThanksInfo()
    {
      // Text made only of blanks counts as no text here, which lets notifyTimeoutImg advance the
      // image area without waiting.
      return (m_ThanksText != null)
        && (m_ThanksText.trim().length() > 0);
    }

    /**
     * @return tiempo máximo en segundos que el nombre de la imagen permanecerá en pantalla
     */
    public float getImgTimeout()
    {
      // The result is the larger of the fixed image time and the slow reading time of the name.
      // For example, an image plus a name read in 2.5 s gives 4 s. With neither an image nor a
      // name it is 0.
      float r = 0f;
      if (m_Img != null)
      {
        r = MIN_TIMEOUT_IMG;
      }
      if (m_ImgName != null)
      {
        float tmText = StringTools.segundosLectura(m_ImgName, StringTools.VEL_LENTA_LECTURA_PAL_MIN);
        r = Math.max(r, tmText);
      }
      return r;
    }

    /**
     * @return tiempo en segundos que se tarda en leer el texto de agradecimiento
     */
    public float getThanksTimeout()
    {
      if (m_ThanksText == null)
      {
        return 0f;
      }
      else
      {
        // media
        float r = StringTools.segundosLectura(m_ThanksText, StringTools.VEL_MEDIA_LECTURA_PAL_MIN);
        return r;
      }
    }

  }

  private final ArrayList<ThanksItem> m_Items;

  private final Label m_LabelThanks;

  private final VerticalGroup m_ImgGroup;

  private Image m_LastImage;

  private final float[] m_SizeImageMax;

  private float[] m_SizeImage;

  private final float[] m_SizeNameImage;

  private final Label m_LabelImgName;

  private int m_CurrentItem;

  private DelayAction m_TimeoutImg;

  private DelayAction m_TimeoutThanks;

  /**
   * Constructor
   * 
   * @param ai_Skin skin
   * @param ai_WidthImgArea ancho del area dedicada a la imágen
   * @param ai_WidthThanksTextArea ancho del area dedicada al agradecimiento
   * @param ai_HeightThanksArea altura total de la tabla
   * @param ai_HeightImgArea altura del area dedicada a la imágen
   * @param ai_Items elementos a mostrar. Hay que especificar como mínimo el texto de agradecimiento o la imágen para cada item
   */
  public ThanksTable(Skin ai_Skin, float ai_WidthImgArea, float ai_WidthThanksTextArea, float ai_HeightThanksArea,
                     float ai_HeightImgArea, ArrayList<ThanksItem> ai_Items)
  {
    super(ai_Skin);
    if (GlobalSettings.mustDebugGraphics())
    {
      debug();
    }
    // The name label gets whatever height the image area leaves. For example, a 400 total height
    // with a 300 image area leaves 100.
    float imgNameHeight = ai_HeightThanksArea - ai_HeightImgArea;
    // The list is copied so later changes by the caller do not alter the cycle. It must hold at
    // least one item, or nextItem's get(0) throws.
    m_Items = new ArrayList<ThanksItem>(ai_Items);
    // texto
    m_LabelThanks = new Label("", ai_Skin);
    m_LabelThanks.setWrap(true);
    // imagen
    m_ImgGroup = new VerticalGroup();
    m_ImgGroup.pad(20f);
    m_SizeImageMax = new float[] { ai_WidthImgArea, ai_HeightImgArea };
    m_SizeNameImage = new float[] { ai_WidthImgArea, imgNameHeight };
    // A wrapped Label reports no preferred width of its own, so the width is fixed to the image
    // area to give the wrap a width to break at.
    m_LabelImgName = new Label("", ai_Skin)
    {
      @Override
      public float getPrefWidth()
      {
        return m_SizeNameImage[0];
      }
    };
    m_LabelImgName.setWrap(true);
    m_LabelImgName.setAlignment(Align.center);

    m_LastImage = null;
    // The name label is added before any image, so in the vertical group it always sits above the
    // image.
    m_ImgGroup.addActor(m_LabelImgName);
    // layout de la tabla final
    add(m_ImgGroup);
    ScrollPane scroll = new ScrollPane(m_LabelThanks);
    add(scroll).padLeft(20f).width(ai_WidthThanksTextArea).height(ai_HeightThanksArea)
               .center().row();
    // inicializa
    m_CurrentItem = -1;
    nextItem();
  }

  /**
   * @return índice del siguiente item
   */
  private int getNextThanksItemIndex()
  {
    // The index wraps to 0 after the last item. notifyTimeoutImg treats 0 as the start of a new
    // round.
    if (m_CurrentItem < 0)
    {
      return 0;
    }
    else
    {
      if (m_CurrentItem == (m_Items.size() - 1))
      {
        return 0;
      }
      return m_CurrentItem + 1;
    }
  }

  /**
   * clearActions cancels both pending delays before new ones are added, so a timer from the
   * previous item cannot fire against this one. It also drops any other action placed on this
   * table.
   */
  private void nextItem()
  {
    // cambia el item
    m_CurrentItem = getNextThanksItemIndex();
    // cancela los timeouts pendientes
    clearActions();
    m_TimeoutImg = null;
    m_TimeoutThanks = null;
    ThanksItem item = m_Items.get(m_CurrentItem);
    if (item.m_ThanksText == null)
    {
      m_LabelThanks.setText("");
    }
    else
    {
      m_LabelThanks.setText(item.m_ThanksText);
    }
    // hay texto ?
    float tmText = item.getThanksTimeout();
    if (tmText > 0f)
    {
      // lee el texto como media
      Action actNotifyThanks = new Action()
      {
        @Override
        public boolean act(float delta)
        {
          notifyTimeoutThanks();
          return true;
        }
      };
      m_TimeoutThanks = Actions.delay(tmText, actNotifyThanks);
      addAction(m_TimeoutThanks);
    }
    else
    {
      m_TimeoutThanks = null;
    }
    // actualiza lo relativo a la imagen
    updateImgArea(item, tmText);
  }

  /**
   * Only one image is shown at a time. The previous one is removed before the new one is added
   * below the name label.
   */
  private void updateImgArea(ThanksItem ai_Item, float ai_MinTimeoutThanks)
  {
    if (m_LastImage != null)
    {
      m_LastImage.remove();
      m_LastImage = null;
    }
    if (ai_Item.m_Img != null)
    {
      // entra ajustando el tamaño
      m_SizeImage = ScreenTools.resize(ai_Item.m_Img.getRotatedPackedWidth(),
          ai_Item.m_Img.getRotatedPackedHeight(), m_SizeImageMax[0], m_SizeImageMax[1]);
      // se agrega una texture rotada, eso se tiene en cuenta en el dibujado
      m_LastImage = new Image(new TextureRegionDrawable(ai_Item.m_Img))
      {
        @Override
        public float getPrefWidth()
        {
          return m_SizeImage[0];
        }

        @Override
        public float getPrefHeight()
        {
          return m_SizeImage[1];
        }
      };
      m_ImgGroup.addActor(m_LastImage);
    }
    if (ai_Item.m_ImgName == null)
    {
      m_LabelImgName.setText("");
    }
    else
    {
      m_LabelImgName.setText(ai_Item.m_ImgName);
    }
    float tmImg = ai_Item.getImgTimeout();
    // si hay texto el tiempo de la imagen sera como minimo el tiempo necesario de lectura
    tmImg = Math.max(tmImg, ai_MinTimeoutThanks);
    // If the image time and the text time are both 0, no timer is set and the cycle stops on this
    // item.
    if (tmImg > 0f)
    {
      Action actNotifyImg = new Action()
      {
        @Override
        public boolean act(float delta)
        {
          notifyTimeoutImg();
          return true;
        }
      };
      m_TimeoutImg = Actions.delay(tmImg, actNotifyImg);
      addAction(m_TimeoutImg);
    }
    else
    {
      m_TimeoutImg = null;
    }
  }

  /**
   * This runs when the image time ends. If the next item has no text, only the image area moves
   * on, and the current text and its timer stay. If the next item has text, or the round wraps to
   * 0, the whole item changes only once the text timer is also done. Otherwise notifyTimeoutThanks
   * changes it later.
   */
  private void notifyTimeoutImg()
  {
    m_TimeoutImg = null;
    // solo lee la imagen, concepto de slideShow
    // expira el tiempo de leer la imagen
    int index = getNextThanksItemIndex();
    if (index != 0)
    {
      ThanksItem item = m_Items.get(index);
      if (!item.hasThanksInfo())
      {
        m_CurrentItem = index;
        // No text belongs to this item, so 0 adds no minimum reading time.
        updateImgArea(item, 0f);
      }
      // hay texto que leer
      // hay que esperar, si no termino no cambiamos, hay que dejar leer la media
      else
      {
        // ya se leyó
        if (m_TimeoutThanks == null)
        {
          nextItem();
        }
      }
    }
    else
    {
      // solo queda por leer el mensaje
      if (m_TimeoutThanks == null)
      {
        nextItem();
      }
    }
  }

  /**
   * The item changes only when both timers are over. If the image is still showing,
   * notifyTimeoutImg decides what happens next.
   */
  private void notifyTimeoutThanks()
  {
    m_TimeoutThanks = null;
    // cuando termina de leer el mensaje, hay que dejar que la imagen termine
    if (m_TimeoutImg == null)
    {
      // se leyó la imagen
      nextItem();
    }
  }

  /**
   * provoca que expire el tiempo de vida de la imagen o el texto. Útil para casos en que se sabe que el evento está próximo.
   */
  public void expireTimeout()
  {
    // This fires whichever pending timer ends sooner. setAction(null) detaches the callback so the
    // delay cannot notify a second time. Only one timer expires per call, except on a tie.
    if (m_TimeoutImg != null)
    {
      if (m_TimeoutThanks != null)
      {
        float remImg = m_TimeoutImg.getDuration() - m_TimeoutImg.getTime();
        float remThanks = m_TimeoutThanks.getDuration() - m_TimeoutThanks.getTime();
        if (remImg == remThanks)
        {
          // a la vez
          m_TimeoutThanks.setAction(null);
          m_TimeoutThanks = null;
          m_TimeoutImg.setAction(null);
          m_TimeoutImg = null;
          notifyTimeoutImg();
        }
        else
        {
          if (remImg < remThanks)
          {
            // imagen primero
            m_TimeoutImg.setAction(null);
            m_TimeoutImg = null;
            notifyTimeoutImg();
          }
          else
          {
            // texto primero
            m_TimeoutThanks.setAction(null);
            m_TimeoutThanks = null;
            notifyTimeoutThanks();
          }
        }
      }
      else
      {
        m_TimeoutImg.setAction(null);
        m_TimeoutImg = null;
        notifyTimeoutImg();
      }
    }
    else
    {
      if (m_TimeoutThanks != null)
      {
        m_TimeoutThanks.setAction(null);
        m_TimeoutThanks = null;
        notifyTimeoutThanks();
      }
    }
  }
}
