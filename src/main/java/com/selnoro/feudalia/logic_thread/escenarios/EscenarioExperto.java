/*
 * Declares a random scenario: esEscenarioAleatorio returns true, and the supply comes from
 * Suministro's boolean constructor with false, where EscenarioGranMaestro passes true. No card
 * lists are built here, so which cards appear is decided inside Suministro.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.ttm.GlobalSettings;

class EscenarioExperto extends Escenario {

	/**
	 * A constant true marks this scenario as random to any code that asks.
	 */
	@Override public boolean esEscenarioAleatorio() {
		return true;
	}

	public EscenarioExperto(int ai_IndiceEscenario,int ai_DificultadMinima, int ai_DificultadAutomatica){
		super(ai_IndiceEscenario,ai_DificultadMinima,ai_DificultadAutomatica);
	}

	@Override public String getNombre() {
		if(GlobalSettings.isEnglish())
				return "Play expert mode";
		else   return "Jugar modo experto"; 
		}	

	@Override
	public Suministro newSuministro() throws FeudaliaException{

		// The false flag is the only difference from EscenarioGranMaestro's supply call.
		return new Suministro(false, 1);

	}
	/**
	 * Both languages return text here, describing decks that are random but keep one upgraded
	 * religious and one two-action vassal.
	 */
	@Override
	public String getTextoPresentacion() {
		if(GlobalSettings.isEnglish())
			return "The decks from this scenario are random, but always will be 1 upgraded religious and y 1 vassal that gives 2 actions.";
 			else return 
 				"Los mazos de este escenario son aleatorios, pero siempre habr\ufffd 1 solo religioso mejorado y 1 solo mazo de los que dan 2 acciones.";
	}	
	

}
