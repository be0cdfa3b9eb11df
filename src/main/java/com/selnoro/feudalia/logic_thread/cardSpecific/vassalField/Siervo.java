/*
 * Describes a base-deck field vassal card that is not entrenched, has 0 fixed points and -1 as its
 * purchase cost. It enables all four fields with 1 as the third argument, and duplicate clones it.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalField;

import com.selnoro.feudalia.logic_thread.cardCommon.Coste;
import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;

public class Siervo extends FieldVassalDef {
	public Siervo(){
		super(0,
			false,//swHaAtrincherado
			1,//numerobanderas
			2,//maxbanderas,
			-1,//costeCompra
			0,//puntosFijos
			null);
		
		// Field 3 alone carries a Coste(1) object; the other three fields have no cost.
		super.enableField(3, new Coste(1), 1);
		super.enableField(1, null, 1);
		super.enableField(2, null, 1);
		super.enableField(0, null, 1);
		super.setAsMazoBase();
	}
	
	@Override
	public VassalDef duplicate() {
		return new Siervo(this);
	}
	
	public Siervo(FieldVassalDef ai_Source){
		super(ai_Source);
	}
	@Override
	public String getSActorTypeId() { return "Siervo"; }
	

}
