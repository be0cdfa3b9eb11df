/*
 * Card view with one counter starting at zero, drawn with the "CuboMedioPV" region and set and
 * read through the MedioPV methods; the "face" filter limits its faces.
 */
package com.selnoro.feudalia.slotables;

import com.selnoro.libgdx.bgg.slot.SImageContadores;
import com.selnoro.libgdx.multi_thread.LogicCardBound;

public class SCimientos extends SImageContadores {

    public SCimientos(LogicCardBound ai_LogicCardBound) {
        super(ai_LogicCardBound,	new Contador[] {new Contador("Counter", "CuboMedioPV", 0)});
        setFaceFilter("face");
    }

    public void setMedioPVs( int ai_Count ) {
        getContador(0).setValue(ai_Count);
    }

    public int getMedioPV() {
        return getContador(0).getIntValue();
    }

}
