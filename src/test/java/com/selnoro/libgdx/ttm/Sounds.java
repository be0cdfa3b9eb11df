package com.selnoro.libgdx.ttm;

/**
 * Tells a test whether the game's assets hold a sound; getSound is visible only in this package.
 */
public class Sounds
{
	public static boolean loaded(String ai_Id)
	{
		return Assets.getInstance().getSound(ai_Id) != null;
	}
}
