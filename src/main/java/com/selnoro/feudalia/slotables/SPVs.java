/*
 * Shows a points total plus optional extras on one image. setPVs picks one of four faces from
 * whether there are extras and whether there is a half point, then fills the extras and total text
 * areas. The constructor starts it at zero with no half point.
 */
package com.selnoro.feudalia.slotables;

import com.selnoro.libgdx.bgg.slot.AreaString;
import com.selnoro.libgdx.bgg.slot.SImage;

public class SPVs extends SImage
{
  private final AreaString m_Total = newStringArea(getSActor().getCurrentFace().getArea("Total"), "ContadorCubos");
  private final AreaString m_ExtrasEnteros = newStringArea(getSActor().getCurrentFace().getArea("Extra"), "ContadorCubos");

  public SPVs()
  {
    super("PVs", "SinExtra", null);
    setPVs(0, 0, false);
  }

  public void setPVs(int ai_Total, int ai_Extras, boolean ai_MedioPunto)
  {
    if (ai_Extras == 0 && ai_MedioPunto == false)
    {
      setFace("SinExtra");
      m_ExtrasEnteros.setText(null);
    }
    else if (ai_Extras == 0 && ai_MedioPunto == true)
    {
      setFace("MedioExtra");
      m_ExtrasEnteros.setText(null);
    }
    else if (ai_Extras > 0 && ai_MedioPunto == false)
    {
      setFace("ExtrasSinMedio");
      m_ExtrasEnteros.setText(ai_Extras+"");
    }
    else
    {
      setFace("ExtrasConMedio");
      m_ExtrasEnteros.setText(ai_Extras+"");
    }

    m_Total.setText(ai_Total+"");
  }
}
