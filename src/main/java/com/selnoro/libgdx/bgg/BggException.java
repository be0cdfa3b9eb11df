/*
 * Checked exception for this library, with an optional wrapped cause.
 */
package com.selnoro.libgdx.bgg;

public class BggException extends Exception
{

  public BggException(String ai_Texto, Exception ai_Ex)
  {
    super(ai_Texto, ai_Ex);
  }

  public BggException(String ai_Texto)
  {
    super(ai_Texto);
  }
}
