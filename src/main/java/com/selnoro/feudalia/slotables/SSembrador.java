/*
 * Tapeable image that also shows what is planted on it. updateState takes the tapped flag and the
 * first count from a UDS_TapeadoConta, and each draw adds a cube texture in the "Cubo" sub-area
 * unless the planted type is 4.
 */
package com.selnoro.feudalia.slotables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.selnoro.feudalia.multi_thread.UDS_TapeadoConta;
import com.selnoro.libgdx.bgg.slot.SubArea;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Assets;

public class SSembrador extends SImageTapeable
{
  private int m_TipoMaterialPlantado = 4;    // 4 es que no está plantado a nada

  public SSembrador(LogicCardBound ai_LogicCardBound)
  {
    super(ai_LogicCardBound);
  }

  @Override
  public void updateState(Object ai_StateData)
  {
    UDS_TapeadoConta data = (UDS_TapeadoConta) ai_StateData;
    setTapeado(data.m_SwTapeado);
    setContaDinero(data.m_Conta[0]);
  }

  /**
   * Type 0 selects the cereal cube, and any value other than 0 or 4 selects the wood cube.
   */
  public void setContaDinero(int ai_TipoMaterial)
  {
    m_TipoMaterialPlantado = ai_TipoMaterial;
  }

  @Override
  public void drawAditionaData(Batch batch, float parentAlpha)
  {
    super.drawAditionaData(batch, parentAlpha);

    if (m_TipoMaterialPlantado == 4) return;

    final SubArea subArea = getSActor().getCurrentFace().getArea("Cubo");
    if (subArea == null) return;

    final TextureAtlas.AtlasRegion texture = Assets.getInstance().getTextureRegion(
        (m_TipoMaterialPlantado == 0) ? "CuboCereal" : "CuboMadera");
    Rectangle rect = getSActor().getAreaCoordRelative(subArea);
    // The origin is given relative to the cube's rectangle, so the cube scales and rotates around
    // the same point as the actor.
    batch.draw(texture, getX() + rect.x, getY() + rect.y,
        getOriginX() - rect.x, getOriginY() - rect.y,
        rect.width, rect.height,
        getScaleX(), getScaleY(),
        getRotation());
  }
}
