package com.selnoro.libgdx.bgg.gates;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * <b>WaitForActionDone</b> </p>
 * Allows to wait for finish another action. 
 * 
 *
 */
public class WaitForActionDone extends Action {
	/**
	 * Polls isFinished on every act and completes once it is true. It never completes if the
	 * watched action never finishes.
	 */
	private final FinishableAction m_Action;
	
	/**
	 * @param ai_Action Action to wait
	 */
	public WaitForActionDone(FinishableAction ai_Action){
		m_Action=ai_Action;
	}

	@Override
	public boolean act(final float delta) {
		return m_Action.isFinished();
	}

	@Override
	public String toString(){
		return "WaitForActionDone wainting for action "+m_Action.toString()+" finish";
	}
	
}
