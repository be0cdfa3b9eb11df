package com.selnoro.feudalia.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.selnoro.feudalia.FeudaliaGame;

/**
 * Desktop start: one window of the 16:9 shape of the 1920x1080 design.
 */
public class DesktopLauncher
{
	public static void main(String[] ai_Args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Feudalia");
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new FeudaliaGame(), config);
		// The logic thread never returns, so the process ends with the application.
		System.exit(0);
	}
}
