/*
 * Checked exception carrying a message and, optionally, the exception that caused it.
 */
package com.selnoro.feudalia.multi_thread;

public class FeudaliaException extends Exception
{
	public FeudaliaException(String ai_Texto, Exception ai_Ex)
	{
		super(ai_Texto, ai_Ex);
	}
	public FeudaliaException(String ai_Texto)
	{
		super(ai_Texto);
	}
}
