/*
 * Fixed supply of Abad, Pescador, PeonObra and Capataz, passed through the single-list Suministro
 * constructor, with a presentation text in both languages. The class declares no tips, so
 * getConsejosIniciales is inherited from Escenario.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Pescador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Abad;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Capataz;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.PeonObra;
import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;

class EscenarioPeonObra extends Escenario {
	
	/**
	 * Passes all three arguments unchanged to Escenario.
	 */
	public EscenarioPeonObra(int ai_IndiceEscenario,int ai_DificultadMinima, int ai_DificultadAutomatica){
		super(ai_IndiceEscenario,ai_DificultadMinima,ai_DificultadAutomatica);
	}			
	
	/**
	 * Language is chosen per call from GlobalSettings.
	 */
	@Override public String getNombre() {
		if(GlobalSettings.isEnglish())
			 return "Builders labourers and fisherman";
		else   return "Peones de obra y pescadores"; 
		}
	

	@Override
	public Suministro newSuministro() throws FeudaliaException{

		// Fresh instances of four kinds are created on each call. Pescador is the only one from
		// the vassalField package.
		ArrayList<VassalDef> v=new ArrayList<VassalDef>();
		v.add(new Abad());
		

		
			v.add(new Pescador());
			v.add(new PeonObra());
			v.add(new Capataz());		
		
		// The trailing 1 is the same in every scenario shown.
		return new Suministro(v, 1);
		
	}




	/**
	 * Both branches describe changing cube types with PeonObra, one of the four supply kinds.
	 */
	@Override
	public String getTextoPresentacion() {
		if(GlobalSettings.isEnglish()){
			return "If you have many cubes, you will change many cube types with the builder labourer.";
		}else{
			return "Si tienes muchos cubos, con los peones cambiar\ufffds tipos como quieras.";
		}
	}
	
	
	
	
}
