/*
 * Forwards every change event to the given IntroScreen's onCancelClicked, which plays a sound and
 * exits the app.
 */
package com.selnoro.feudalia.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class IntroCancelListener extends ChangeListener 
{
	final IntroScreen screen;
	
	IntroCancelListener(IntroScreen ai_Screen)
	{
		screen = ai_Screen;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		screen.onCancelClicked();
	}
}
