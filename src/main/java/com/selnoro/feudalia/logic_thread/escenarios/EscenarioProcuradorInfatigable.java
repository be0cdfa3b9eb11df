/*
 * Fixed supply of three vassal kinds, Obispo, Pastor and Procurador, passed through the
 * single-list Suministro constructor. Both the presentation text and one tip are given in English
 * and Spanish, and both steer the player toward earning money first and buying Procurador cards.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Obispo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Pastor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Procurador;
import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;

class EscenarioProcuradorInfatigable extends Escenario {
	
	/**
	 * Passes the index and both difficulty values unchanged to Escenario.
	 */
	public EscenarioProcuradorInfatigable(int ai_IndiceEscenario,int ai_DificultadMinima, int ai_DificultadAutomatica){
		super(ai_IndiceEscenario,ai_DificultadMinima,ai_DificultadAutomatica);
	}			
	
	/**
	 * The name is looked up per call, so a language switch takes effect at once.
	 */
	@Override public String getNombre() {
		if(GlobalSettings.isEnglish())
			 return "The indefatigable supplier";
		else   return "El procurador infatigable"; 
		}
	

	@Override
	public Suministro newSuministro()	throws FeudaliaException { 
	
		// This supply holds three kinds, one fewer than the other fixed single-list scenarios
		// here.
		ArrayList<VassalDef> v=new ArrayList<VassalDef>();
		v.add(new Obispo());
		v.add(new Pastor());
		
		// Procurador is the kind both texts below are about.
		v.add(new Procurador());		
		
		// The trailing 1 is the same in every scenario shown.
		return new Suministro(v, 1);
		
	}



	/**
	 * Both branches return text, so this method never yields null.
	 */
	@Override
	public String getTextoPresentacion() {
		if(GlobalSettings.isEnglish()){
			return "If you have many money, the supplier will give you all you need.";
		}else{
			return "Con suficiente dinero, el procurador te proporcionar\ufffd todo lo que necesites.";
		}
	}
	

	/**
	 * Always a one-element array in either language.
	 */
	@Override
	public String[] getConsejosIniciales() {
		if(GlobalSettings.isEnglish()){
			return new String[]{"First, you must obtain quickly a good money source and then buy Suppliers."};
		}else{
			return new String[]{"Consigue primero una forma r\ufffdpida de hacer dinero y luego compra Procuradores."};
		}	
	}
	
}
