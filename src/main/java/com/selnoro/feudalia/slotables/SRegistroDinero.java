/*
 * Draws a vertical track of twelve coin images, lit up to the current money value and dimmed above
 * it, with smaller numbered markers beside chosen coins. Coin textures load on the first draw into
 * static arrays shared by all instances, and the layout is measured from the actor size on first
 * draw. setDinero stores the value and returns the change, while getDelta reports the change
 * without storing it.
 */
package com.selnoro.feudalia.slotables;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.ttm.Assets;

public class SRegistroDinero extends SImage
{
  private static final int MAXIMA_MONEDA = 12;
  private static TextureAtlas.AtlasRegion[] TEXTURE_MONEDAS;
  private static TextureAtlas.AtlasRegion[] TEXTURE_MONEDAS_DISABLED;

  private float m_WidthMoneda;
  private float m_HeightMoneda;
  private float m_OffsetX;
  private float m_OffsetY;

  /**
   * Coins that carry the first and second markers. After the second marker, every other coin
   * carries one.
   */
  private int m_MonedaAhorro1 = 1;
  private int m_MonedaAhorro2 = 1;
  private float m_OffsetXAhorro;
  private float m_OffsetYAhorro;
  private float m_WidthAhorro;
  private float m_HeightAhorro;

  private int m_Dinero = 0;

  public SRegistroDinero()
  {
    super(Color.BLACK);
    // Forces the textures and sizes to be recomputed for this instance
    TEXTURE_MONEDAS = null;
    TEXTURE_MONEDAS_DISABLED = null;
  }

  public int setDinero(int ai_Dinero)
  {
    final int r = ai_Dinero - m_Dinero;
    m_Dinero = ai_Dinero;
    return r;
  }

  public int getDelta(int ai_Dinero)
  {
    return ai_Dinero - m_Dinero;
  }

  public int getDinero()
  {
    return m_Dinero;
  }

  public void setAhorro(int ai_MonedaAhorro1, int ai_MonedaAhorro2)
  {
    m_MonedaAhorro1 = ai_MonedaAhorro1;
    m_MonedaAhorro2 = ai_MonedaAhorro2;
  }

  @Override
  public void drawAditionaData(Batch batch, float parentAlpha)
  {
    if (TEXTURE_MONEDAS == null)
    {
      TEXTURE_MONEDAS = new TextureAtlas.AtlasRegion[MAXIMA_MONEDA + 1];
      TEXTURE_MONEDAS_DISABLED = new TextureAtlas.AtlasRegion[MAXIMA_MONEDA + 1];

      for (int i = 0; i < TEXTURE_MONEDAS.length; i++)
      {
        TEXTURE_MONEDAS[i] = Assets.getInstance().getTextureRegion("moneda" + i);
        TEXTURE_MONEDAS_DISABLED[i] = Assets.getInstance().getTextureRegion("moneda" + i + "d");
      }
    }

    if (m_HeightMoneda == 0)
    {

      // The height is cut into 13 coin-sized slots: 12 coins, with the leftover split into 13
      // gaps. Example: height 130 gives coins 10 high and gaps of 10/13.
      m_HeightMoneda = getHeight() / (MAXIMA_MONEDA + 1);
      m_OffsetY = (getHeight() - (m_HeightMoneda * MAXIMA_MONEDA)) / (MAXIMA_MONEDA + 1);
      m_WidthMoneda = m_HeightMoneda;
      m_OffsetXAhorro = (getWidth() - m_WidthMoneda) / 4;
      m_OffsetX = (getWidth() - m_WidthMoneda) / 1.5f;

      m_WidthAhorro = m_WidthMoneda / 2;
      m_HeightAhorro = m_WidthAhorro;
      m_OffsetYAhorro = m_HeightAhorro / 4;
    }

    float yMoneda = m_OffsetY;
    int ahorro = 1;

    for (int i = 1; i < TEXTURE_MONEDAS.length; i++)
    {
      TextureAtlas.AtlasRegion texture = (i <= m_Dinero) ? TEXTURE_MONEDAS[i] : TEXTURE_MONEDAS_DISABLED[i];
      batch.draw(texture, getX() + m_OffsetX, getY() + yMoneda, m_WidthMoneda, m_HeightMoneda);

      // Markers count up from 1, so markers set on coins 3 and 5 land on 3, 5, 7, 9 and 11 and
      // show 1 to 5. Each marker is lit only if its coin is lit.
      if ((ahorro == 1 && i == m_MonedaAhorro1) || (ahorro == 2 && i == m_MonedaAhorro2) || (ahorro > 2 && ((i - m_MonedaAhorro2) % 2) == 0))
      {
        texture = (i <= m_Dinero) ? TEXTURE_MONEDAS[ahorro] : TEXTURE_MONEDAS_DISABLED[ahorro];
        ahorro++;
        batch.draw(texture, getX() + m_OffsetXAhorro, getY() + yMoneda + m_HeightMoneda - m_HeightAhorro + m_OffsetYAhorro, m_WidthAhorro, m_HeightAhorro);
      }
      yMoneda += m_HeightMoneda + m_OffsetY;
    }
  }

}
