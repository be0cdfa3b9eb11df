/*
 * Tapeable image that overlays white cubes. updateState copies the tapped flag and the first count
 * from a UDS_TapeadoConta, and each draw puts a CuboMedioPV texture in the sub-areas named 1, 2
 * and so on up to that count.
 */
package com.selnoro.feudalia.slotables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.selnoro.feudalia.multi_thread.UDS_TapeadoConta;
import com.selnoro.libgdx.bgg.slot.SubArea;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Assets;

public class STalladorGargolas extends SImageTapeable
{
  private int m_CubosBlancos = 0;

  public STalladorGargolas(LogicCardBound ai_LogicCardBound)
  {
    super(ai_LogicCardBound);
  }

  @Override
  public void updateState(Object ai_StateData)
  {
    final UDS_TapeadoConta data = (UDS_TapeadoConta) ai_StateData;
    setTapeado(data.m_SwTapeado);
    setCubosBlancos(data.m_Conta[0]);
  }

  public void setCubosBlancos(int ai_CuantosCubos)
  {
    m_CubosBlancos = ai_CuantosCubos;
  }

  @Override
  public void drawAditionaData(Batch batch, float parentAlpha)
  {
    super.drawAditionaData(batch, parentAlpha);

    final TextureAtlas.AtlasRegion texture = Assets.getInstance().getTextureRegion("CuboMedioPV");

    // A count of 3 fills areas "1", "2" and "3". Zero or a negative count draws nothing, and any
    // area the current face lacks is skipped.
    for (int i = 1; i <= m_CubosBlancos; i++)
    {
      final SubArea subArea = getSActor().getCurrentFace().getArea(i + "");
      if (subArea == null) continue;

      final Rectangle rect = getSActor().getAreaCoordRelative(subArea);
      // Same origin offset as the actor, so the cubes follow its scale and rotation.
      batch.draw(texture, getX() + rect.x, getY() + rect.y, getOriginX() - rect.x,
          getOriginY() - rect.y, rect.width, rect.height,
          getScaleX(), getScaleY(),
          getRotation());
    }
  }
}
