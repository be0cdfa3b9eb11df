/*
 * Declares a master with its base values, its type id and copy support, but overrides no
 * callbacks. As a result, it reacts to game events only as MasterDef does by default.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;

public class ConstructorArados extends MasterDef
{
	public ConstructorArados()
	{
		// The first value is 0 here, while most masters in this package pass 4.
		super(0, 1, 5, false);
	}

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "ConstructorArados";
	}

	@Override
	public MasterDef duplicate()
	{
		// The copy goes through the copy constructor, which adds nothing to what MasterDef copies.
		return new ConstructorArados(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	ConstructorArados(ConstructorArados ai_Source)
	{
		super(ai_Source);
	}
}
