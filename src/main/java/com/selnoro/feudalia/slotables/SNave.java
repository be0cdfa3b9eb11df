/*
 * Card view with one counter starting at zero, drawn with the "CuboPV" region and set and read
 * through the PVs methods; the "face" filter limits its faces.
 */
package com.selnoro.feudalia.slotables;

import com.selnoro.libgdx.bgg.slot.SImageContadores;
import com.selnoro.libgdx.multi_thread.LogicCardBound;

public class SNave extends SImageContadores {

    public SNave( LogicCardBound ai_LogicCardBound) {
        super(ai_LogicCardBound, new Contador[] {new Contador("Counter", "CuboPV", 0)});
        setFaceFilter("face");
    }

    public void setPVs( int ai_Count ) {
        getContador( 0 ).setValue(ai_Count);
    }

    public int getPVs() {
        return getContador( 0 ).getIntValue();
    }
}
