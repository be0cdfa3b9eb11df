/*
 * Sets up a scenario whose supply is fixed to four vassal kinds, passed through the single-list
 * Suministro constructor. The presentation text and the tips exist only in Spanish. When the
 * English setting is on, both of those hooks return null, so callers must accept null from them.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.GranMason;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Inventor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Obispo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Pastor;
import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;

/**
 * Master scenario. The correct use of the master cards is vital to win.
 *
 */
class EscenarioConocimiento extends Escenario {

	/**
	 * Passes all three arguments unchanged to Escenario.
	 */
	public EscenarioConocimiento(int ai_IndiceEscenario,int ai_DificultadMinima, int ai_DificultadAutomatica){
		super(ai_IndiceEscenario,ai_DificultadMinima,ai_DificultadAutomatica);
	}
	
	/**
	 * Language is chosen per call from GlobalSettings.
	 */
	@Override public String getNombre() {
		if(GlobalSettings.isEnglish())
			 return "Knowledge is the path";
		else  return "El conocimiento es el camino"; 
		}
	
	
	@Override
	public Suministro newSuministro() throws FeudaliaException{
		// Obispo, GranMason, Pastor and Inventor. A new list and new card instances are created on
		// every call, so repeated calls never share card objects.
		ArrayList<VassalDef> v=new ArrayList<VassalDef>();
		v.add(new Obispo());
		

		
			v.add(new GranMason());
			
			v.add(new Pastor());
			v.add(new Inventor());	
		
		return new Suministro(v, 1);

	}
	
	@Override
	public String getTextoPresentacion() {
		if(GlobalSettings.isEnglish())
			return null;
 			else return 
 				"Este escenario est\ufffd enfocado a explotar a los maestros.";
	}

	
	/**
	 * The single Spanish tip is about Inventor, one of the four supply kinds above.
	 */
	@Override
	public String[] getConsejosIniciales() {
		if(GlobalSettings.isEnglish())
			return null;
			else return 
				 new String[]{"La clave es saber cuando destruir a los inventores y cuando conservarlos."};
	}
	

}
