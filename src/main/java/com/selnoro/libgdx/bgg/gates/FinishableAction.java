package com.selnoro.libgdx.bgg.gates;

/**
 * An action can be defined as <b>Finishable</b> when it ends outside Libgdx action controlling system or need to know when ends the action
 * execution.
 *
 */
public interface FinishableAction {
	/**
	 * returns if the action has been finished
	 */
	public boolean isFinished();
}
