/*
 * A scene2d action that logs its stored string at debug level on its first act call, then
 * completes at once by returning true.
 */
package com.selnoro.libgdx.bgg.gates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

public class ActionDebugString extends Action {
	private final String m_String;
	public ActionDebugString(final String ai_Str){
		m_String=ai_Str;
	}
	@Override
	public boolean act(final float delta) {
		Gdx.app.debug("ActionDebugString: ", m_String);
		return true;
	}
}
