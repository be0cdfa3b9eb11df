/*
 * Fixed supply of Obispo, Esposa, Capataz and Valedor, passed through the single-list Suministro
 * constructor. The presentation text and the tips are written only in Spanish. When the English
 * setting is on, both hooks return null, so callers must accept null from them.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Esposa;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Capataz;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Obispo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Valedor;
import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;

class EscenarioSobreproduccion extends Escenario {

	/**
	 * Passes the index and both difficulty values unchanged to Escenario.
	 */
	public EscenarioSobreproduccion(int ai_IndiceEscenario,int ai_DificultadMinima, int ai_DificultadAutomatica){
		super(ai_IndiceEscenario,ai_DificultadMinima,ai_DificultadAutomatica);
	}

	/**
	 * The accented Spanish name is written with a unicode escape; the language is checked on each
	 * call.
	 */
	@Override public String getNombre() {
		if(GlobalSettings.isEnglish())
				return "Overproduction";
		else   return "Sobreproducci\u00f3n";
		}

	@Override
	public Suministro newSuministro() throws FeudaliaException{

		// Esposa comes from the vassalField package and the other three from vassalInfluence.
		ArrayList<VassalDef> v=new ArrayList<VassalDef>();
		v.add(new Obispo());

			v.add(new Esposa());

			// Capataz and Valedor are the two supply kinds the Spanish tips below are about.
			v.add(new Capataz(  ));

			v.add(new Valedor());

		// The trailing 1 is the same in every scenario shown.
		return new Suministro(v, 1);

	}

	/**
	 * Only the Spanish branch has text, joined from three literals with a break tag between the
	 * two sentences.
	 */
	@Override
	public String getTextoPresentacion() {
		if(GlobalSettings.isEnglish())
			return null;
 			else return
 				 "En este escenario ver\ufffds como tus cubos crecen a un ritmo vertiginoso.<br>"+
 				 "Esta es una de las estrategias para sortear al Recaudador; tener tantos cubos que aunque se lleve" +
 				 " la mitad te deje los necesarios para crecer.";
	}
	/**
	 * The Spanish tip is a single array element built from several concatenated literals, so it
	 * holds one string that contains break tags, not several tips.
	 */
	@Override
	public String[] getConsejosIniciales() {
		if(GlobalSettings.isEnglish())
				 return null;
		else return
			 new String[]{"La clave es usar pronto los Valedores para mejorarte los trabajadores, y despu\ufffds" +
			 		" -ojo, hacerlo antes es arriesgado porque puedes tener escasez de dinero- comprar alg\ufffdn "+
			 		"Capataz.<br>"+
			      "Entre tanto es bueno comprar Sabios, tanto para tener acciones cuando compres al Capataz, "+
				   "como para ir buscando un Maestro que te venga bien."};
	}

}
