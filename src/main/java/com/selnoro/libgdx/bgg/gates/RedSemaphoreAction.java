package com.selnoro.libgdx.bgg.gates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.selnoro.libgdx.ttm.GlobalSettings;

/**
 * <b>RedSemaphoreAction</b> </p>
 * Allows to comunicate different sequencers. RedSemaphoreAction will open (never again closes) when the action returned by
 * <i>getOpenAction()</i> is run
 * 
 * <pre>
 * // Common use:
 * myActor.addAction(Action example); // an action to wait for the termination
 * RedSemaphoreAction ras=new RedSemaphoreAction("myaction");
 * sequencer.addAction(ras);	// Puts the semaphore after action  Action example: in the sequencer with which the action is joined
 * sequencer2.addAction(ras.getOpenAction()); // Puts the open of the semaphore in Sequencer2. 
 * </pre>
 * 
 *
 */
public class RedSemaphoreAction extends com.badlogic.gdx.scenes.scene2d.Action {
	
	private static final String TAG = RedSemaphoreAction.class.getName(); 
	private final String  m_DebugString;
	private boolean m_SwOpen;
	private Open m_OpenAction;

	/**
	 * Sets the outer flag and completes at once; the semaphore never closes again.
	 */
	private class Open extends Action{
		/**
		 * Opens the semaphore
		 */
		public boolean act(final float delta) {
			m_SwOpen = true;
			if (GlobalSettings.mustDebugAnimations()){
				Gdx.app.debug(TAG, "RedSemaphoreAction.Open OPEN SEMAPHORE "+m_DebugString+ "("+getId()+")");
			}
			return true;
		}
		
		public String toString(){
			return "RedSemaphoreAction.Open, will open semaphore "+m_DebugString+"("+getId()+")";
		}
	}
	
	/**
	 * @param ai_DebugString debug String to trace in log
	 */
	RedSemaphoreAction(final String ai_DebugString){
		m_DebugString=ai_DebugString;
		m_SwOpen = false;
		m_OpenAction = new Open();
	}
	/**
	 * Returns the action to open the semaphore. You have to put this action on any other sequencer .
	 * @return Action<i>:RedSemaphoreAction.getOpenAction()</i>
	 */
	public Action getOpenAction(){
		return m_OpenAction;
	}
	
	/**
	 * @return Identifier of this semaphore
	 */
	public int getId(){
		return this.hashCode();
	}
	/**
	 * Done once the semaphore has been opened
	 */
	@Override
	public boolean act(final float delta) {
		return m_SwOpen;
	}

	@Override
	public String toString(){
		return "RedSemaphoreAction, semaphore "+m_DebugString+"("+getId()+") open status="+m_SwOpen;
	}
}
