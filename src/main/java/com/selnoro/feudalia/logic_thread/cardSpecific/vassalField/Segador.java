/*
 * Describes a base-deck field vassal card that starts entrenched. The constructor enables a single
 * field, and duplicate copies the card through the copy constructor.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalField;

import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;

public class Segador extends FieldVassalDef {
	public Segador(){
		super(0,
			true,//swHaAtrincherado
			1,//numerobanderas
			5,//maxbanderas,
			0,//costeCompra
			2,//puntosFijos
			new int[][]{{0,0}});
		
		// Only field 0 is enabled, with no cost object and 3 as the third argument.
		super.enableField(0, null, 3);
		super.setAsMazoBase();
	}
	
	@Override
	public VassalDef duplicate() {
		return new Segador(this);
	}
	public Segador(FieldVassalDef ai_Source){
		super(ai_Source);
	}
	@Override
	public String getSActorTypeId() { return "Segador"; }
	

}
