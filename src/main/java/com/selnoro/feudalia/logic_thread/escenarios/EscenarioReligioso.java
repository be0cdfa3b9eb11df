/*
 * Fixed supply of four kinds imported from the vassalInfluence package, Peregrino, Abad, Obispo
 * and Santon, passed through the single-list Suministro constructor. Only a presentation text is
 * added; tips are inherited from Escenario.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Abad;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Obispo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Peregrino;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Santon;
import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;

class EscenarioReligioso extends Escenario {
	
	/**
	 * Passes all three arguments unchanged to Escenario.
	 */
	public EscenarioReligioso(int ai_IndiceEscenario,int ai_DificultadMinima, int ai_DificultadAutomatica){
		super(ai_IndiceEscenario,ai_DificultadMinima,ai_DificultadAutomatica);
	}		
	
	/**
	 * Language is chosen per call from GlobalSettings.
	 */
	@Override public String getNombre() {
		if(GlobalSettings.isEnglish())
			return "From low to high clergy";
		else  return "Del bajo al alto clero"; 
		}
	
	@Override
	public Suministro newSuministro() throws FeudaliaException{
		
		// New instances are created on every call, so each supply gets its own card objects.
		ArrayList<VassalDef> v=new ArrayList<VassalDef>();
		v.add(new Peregrino());
		v.add(new Abad());
		v.add(new Obispo());
		v.add(new Santon());	

		// The trailing 1 is the same in every scenario shown.
		return new Suministro(v, 1);
		
	}
	/**
	 * Both languages return text, so this method never yields null.
	 */
	@Override
	public String getTextoPresentacion() {
		if(GlobalSettings.isEnglish()){
			return "You must distributes with wisdom your religious ones.";
		}else{
			return "Distribuye con sabidur\ufffda tus religiosos.";
		}
	}
	
}
