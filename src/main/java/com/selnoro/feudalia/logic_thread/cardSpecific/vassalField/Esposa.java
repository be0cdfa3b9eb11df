/*
 * Describes a field vassal card that is not entrenched, flies one flag and is worth one fixed
 * point. It enables all four fields at no cost, is not marked as base deck here, and duplicate
 * clones it.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalField;

import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;

public class Esposa extends FieldVassalDef {
	public Esposa(){
		super(5,
			false,//swHaAtrincherado
			1,//numerobanderas
			3,//maxbanderas,
			0,//costeCompra
			1,//puntosFijos
			null);
		
		// Fields 0 to 3 each get a null cost and 0 as the third argument; Pescador checks
		// hayEsposaEnCampo to double its cereal payout.
		super.enableField(3, null, 0);
		super.enableField(1, null, 0);
		super.enableField(2, null, 0);
		super.enableField(0, null, 0);
	}
	
	@Override
	public VassalDef duplicate() {
		return new Esposa(this);
	}
	public Esposa(FieldVassalDef ai_Source){
		super(ai_Source);
	}
	@Override
	public String getSActorTypeId() { return "Esposa"; }
	

}
