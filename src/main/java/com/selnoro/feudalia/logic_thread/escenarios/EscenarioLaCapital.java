/*
 * Fixed supply of Obispo, Peregrino, Esposa and GranMason, passed through the single-list
 * Suministro constructor. The presentation text and one tip are given in both languages, and both
 * centre on GranMason.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Esposa;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.GranMason;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Obispo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Peregrino;
import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;

class EscenarioLaCapital extends Escenario {
	
	/**
	 * Passes the index and both difficulty values unchanged to Escenario.
	 */
	public EscenarioLaCapital(int ai_IndiceEscenario,int ai_DificultadMinima, int ai_DificultadAutomatica){
		super(ai_IndiceEscenario,ai_DificultadMinima,ai_DificultadAutomatica);
	}			
	
	/**
	 * The name is chosen per call from the current language setting.
	 */
	@Override public String getNombre() {
		if(GlobalSettings.isEnglish())
			return "The capital";
		else return "La capital"; 
		}
	

	@Override
	public Suministro newSuministro() throws FeudaliaException{
		

		// Esposa is imported from the vassalField package and the other three from
		// vassalInfluence, so the list mixes both.
		ArrayList<VassalDef> v=new ArrayList<VassalDef>();
		v.add(new Obispo());
		v.add(new Peregrino());
		v.add(new Esposa());								
		v.add(new GranMason());	

		// The trailing 1 is the same in every scenario here.
		return new Suministro(v, 1);
		
	}

	/**
	 * Unlike some scenarios here, this class returns text in both languages, so neither text hook
	 * gives null.
	 */
	@Override
	public String getTextoPresentacion() {
		if(GlobalSettings.isEnglish()){
			return "You will learn to use the Big Mason.";
		}else{
			return "Aprende a usar el Gran Mas\u00f3n.";
		}
	}

	@Override
	public String[] getConsejosIniciales() {
		if(GlobalSettings.isEnglish()){
			// One tip, built by joining two literals. It refers to GranMason, which the supply
			// above includes.
			return new String[]{"Level up quickly the cities to level 1; as more you have, as more useful the Big Mason will be to buy cubes from Cathedral and"+ 
					" to level up feuds to level 2."};
		}else{
			return new String[]{"Sube r\ufffdpidamente las ciudades a nivel 1; cuantas m\ufffds tengas, m\ufffds \ufffdtil te ser\ufffd el Gran Mas\ufffdn " +
					"para comprar cubos de catedral y subir feudos a nivel 2."};
		}
	}
	
	

}
