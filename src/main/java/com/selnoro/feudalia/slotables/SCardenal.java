/*
 * Card view with two counters starting at zero, drawn with the "CuboPV" and "CuboMedioPV" regions
 * and read and written through the Dean and Canonigo methods; the "face" filter limits its faces.
 */
package com.selnoro.feudalia.slotables;

import com.selnoro.libgdx.bgg.slot.SImageContadores;
import com.selnoro.libgdx.multi_thread.LogicCardBound;

public class SCardenal extends SImageContadores {

	/**
	 * Indexes follow the order of the counter array passed to the base constructor.
	 */
	private static final int INDEX_DEAN=0;
	private static final int INDEX_CANONIGO=1;

	public SCardenal(LogicCardBound ai_LogicCardBound) {
		super(ai_LogicCardBound, new Contador[] {new Contador("CounterDean", "CuboPV", 0),
				new Contador("CounterCanonigo", "CuboMedioPV", 0)});
		setFaceFilter("face");
	}

	public void setDean( int ai_Count ) {
		getContador(INDEX_DEAN).setValue(ai_Count);
	}

	public int getDean() {
		return getContador(INDEX_DEAN).getIntValue();
	}

	public void setCanonigo( int ai_Count ) {
		getContador(INDEX_CANONIGO).setValue(ai_Count);
	}

	public int getCanonigo() {
		return getContador(INDEX_CANONIGO).getIntValue();
	}

}
