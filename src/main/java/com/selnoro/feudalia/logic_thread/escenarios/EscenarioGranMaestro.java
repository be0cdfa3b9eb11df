/*
 * Declares a random scenario whose supply comes from Suministro's boolean constructor with true,
 * the counterpart of EscenarioExperto's false.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.ttm.GlobalSettings;

class EscenarioGranMaestro extends Escenario {

	/**
	 * Constant true, the same as in EscenarioExperto.
	 */
	@Override public boolean esEscenarioAleatorio() {
		return true;
	}

	public EscenarioGranMaestro(int ai_IndiceEscenario,int ai_DificultadMinima, int ai_DificultadAutomatica){
		super(ai_IndiceEscenario,ai_DificultadMinima,ai_DificultadAutomatica);
	}

	@Override public String getNombre() {
		if(GlobalSettings.isEnglish())
			 return "Play great master mode";
		else  return "Jugar modo gran maestro";
		}


	@Override
	public Suministro newSuministro() throws FeudaliaException{

		// Passing true instead of false is what separates this scenario's supply from
		// EscenarioExperto's.
		return new Suministro(true, 1);

	}

	/**
	 * Both languages return text, so this method never yields null.
	 */
	@Override
	public String getTextoPresentacion() {
		if(GlobalSettings.isEnglish())
			return "The decks from this scenario are random, all situations can be possible.";
 			else return 
 				"Los mazos de este escenario son completamente aleatorios, pueden pasar todo tipo de situaciones.";
	}	

}
