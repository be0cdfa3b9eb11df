/*
 * Describes a base-deck field vassal card that starts entrenched. The constructor enables a single
 * field that has a cost object, and duplicate copies the card through the copy constructor.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalField;

import com.selnoro.feudalia.logic_thread.cardCommon.Coste;
import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;

public class Picapedrero extends FieldVassalDef {
	public Picapedrero(){
		super(0,
			true,//swHaAtrincherado
			1,//numerobanderas
			5,//maxbanderas,
			0,//costeCompra
			2,//puntosFijos
			new int[][]{{0,0}});
		
		// Only field 3 is enabled, with Coste(1) and 2 as the third argument.
		super.enableField(3, new Coste(1), 2);
		super.setAsMazoBase();	
	}
	
	@Override
	public VassalDef duplicate() {
		return new Picapedrero(this);
	}
	
	public Picapedrero(FieldVassalDef ai_Source){
		super(ai_Source);
	}
	@Override
	public String getSActorTypeId() { return "Picapedrero"; }
}
