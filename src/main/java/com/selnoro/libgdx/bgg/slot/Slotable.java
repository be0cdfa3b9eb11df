package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Contract for objects placed in slots: they expose their SActor and scene2d Actor and react to
 * face, touch area and state changes.
 */
public interface Slotable {
	SActor getSActor();
	Actor getActor();
	/**
	 * <p>
	 * Sets a face to the actor
	 * @param ai_GraphicId : must be a valid graphic variation that is 
	 * 				supported by the actor pictures definitions. Face is given 
	 * 				as is and it could be used for the actor to change an image, 
	 * 				a label or an actor promoted state to control them accordingly:
	 * 				1.- change the actor state to SActor.DISABLED, SActor.CHECKED,...
	 * 				2.- send a Signal to a called actor indicating the desired value of Face
	 * 				3.- etc.
	 * </p><br/>
	 */
	void setFace(String ai_GraphicId);
	/**
	 * Establish if an area of the touched actor is enable or disable to process touch events
	 * @param ai_Area
	 * @return boolean indicating the touch area enable or disable status.
	 */
	boolean allowTouchArea(SubArea ai_Area);
	
	/**
	 * The state object's type is not fixed here; each implementation interprets it.
	 */
	void updateState(Object ai_ActorState);
}
