/*
 * Image with a single counter at index 0, starting at 0, which setPVs writes and getPVs reads back
 * as an int.
 */
package com.selnoro.feudalia.slotables;

import com.selnoro.libgdx.bgg.slot.SImageContadores;
import com.selnoro.libgdx.multi_thread.LogicCardBound;

public class SPlatero extends SImageContadores
{
  public SPlatero(LogicCardBound ai_LogicCardBound)
  {
    super(ai_LogicCardBound, new Contador[] {
        new Contador("Counter", "CuboPV", 0)
    });
    setFaceFilter("face");
  }

  public void setPVs(int ai_Count)
  {
    getContador(0).setValue(ai_Count);
  }

  public int getPVs()
  {
    return getContador(0).getIntValue();
  }
}
