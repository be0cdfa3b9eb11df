/*
 * Declares a master with its base values, its type id and copy support, but overrides no
 * callbacks. As a result, it reacts to game events only as MasterDef does by default.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;

public class Gourmet extends MasterDef
{
	public Gourmet()
	{
		// Same four values as ConstructorArados; most other masters here pass 4 as the first
		// value.
		super(0, 1, 5, false);
	}

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "Gourmet";
	}

	@Override
	public MasterDef duplicate()
	{
		// The copy goes through the copy constructor, which adds nothing to what MasterDef copies.
		return new Gourmet(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Gourmet(Gourmet ai_Source)
	{
		super(ai_Source);
	}
}
