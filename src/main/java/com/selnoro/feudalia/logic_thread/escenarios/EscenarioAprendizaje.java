/*
 * Builds a fixed beginner setup by overriding the Escenario hooks for the vassal supply, the
 * starting deck, the fief draft, the master deck, the texts and the game length. newSuministro
 * builds the supply, and getMazoInicialEstandar then draws cards from it, so the supply must exist
 * before the starting deck is assembled. None of these hooks makes a random choice: each call
 * returns the same cards and indices. Only the displayed texts vary, by the language
 * GlobalSettings reports when the method is called. The class holds no fields of its own.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Bailarin;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Condesa;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.ConstructorArados;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.GranLenador;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Tesorero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Albanil;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Alfarero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Carpintero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Ladrillero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.MaestroGremial;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Amasador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Lenador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Mercader;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Segador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Siervo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Vendedor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Abad;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Cura;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Pastor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Seductora;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Senor;
import com.selnoro.feudalia.logic_thread.partida.MazoMaestrosN_1;
import com.selnoro.feudalia.logic_thread.partida.Recaudador;
import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;

/**
 * This scenario is intended for newbies, for learn the basics of the game.
 *
 */
class EscenarioAprendizaje extends Escenario {

	/**
	 * Passes the index and both difficulty values unchanged to Escenario.
	 */
	public EscenarioAprendizaje(int ai_IndiceEscenario,int ai_DificultadMinima, int ai_DificultadAutomatica){
		super(ai_IndiceEscenario,ai_DificultadMinima,ai_DificultadAutomatica);
	}

	/**
	 * Replaces the inherited answer with a constant false for this scenario.
	 */
	@Override public boolean robaUnTrabajadorMejoradoEnSetup() {return false;}			
	
	/**
	 * The language is checked on every call and not cached, so a language change shows up the next
	 * time the name is read.
	 */
	@Override public String getNombre() {
		if(GlobalSettings.isEnglish())
			return "Learning";
		else return "Aprendizaje"; 
		}

	@Override
	public Suministro newSuministro() throws FeudaliaException{
		
		// First list given to Suministro holds five vassal kinds. It includes Segador and Lenador,
		// which getMazoInicialEstandar later looks up by class.
		ArrayList<VassalDef> vb=new ArrayList<VassalDef>();
		vb.add(new Segador());
		vb.add(new Lenador());
		vb.add(new Amasador());
		vb.add(new Vendedor());
		vb.add(new Cura());
		
		// Second list holds three more vassal kinds, none of which appears in the starting deck.
		ArrayList<VassalDef> v=new ArrayList<VassalDef>();
		
			v.add(new Abad());
			v.add(new Pastor());
			v.add(new Seductora());		
		
		
		// Uses the two-list Suministro constructor, while the other fixed scenarios here pass one
		// list; the trailing 1 is the same in every scenario shown.
		return new Suministro(
				vb,v, 
				1);

	}

	/**
	 * Builds a 16-card deck from fresh instances of 7 Siervo, 1 Cura, 1 Recaudador, 1 Senor and 3
	 * Mercader. It then takes 2 Segador and 1 Lenador out of the given supply, so those two piles
	 * shrink by 3 cards in total.
	 */
	@Override
	protected ArrayList<VassalDef> getMazoInicialEstandar(Suministro ai_Suministro) throws FeudaliaException {
		ArrayList<VassalDef> v=new ArrayList<VassalDef>();;
		for (int i=0; i<7; i++)
			v.add(new Siervo());
		
		v.add(new Cura());		
		
		v.add(new Recaudador());
		
		v.add(new Senor());
		

		
		for(int i=0; i<3; i++) v.add(new Mercader());
		
		// These three cards come out of the shared supply rather than being created new. The code
		// relies on the supply holding Segador and Lenador piles, as the one built by
		// newSuministro does.
		v.add(ai_Suministro.getMazo(Segador.class).extrae());
		v.add(ai_Suministro.getMazo(Segador.class).extrae());
		v.add(ai_Suministro.getMazo(Lenador.class).extrae());	
		
		return v;
	}

	// Fixed set of fief indices, no random draft
	@Override
	public int[] draftFeudos() throws FeudaliaException {
		return  new int[]{0,1,2};
	}

	/**
	 * Always the same ten masters, in this order; the 4 and the two flags go unchanged to
	 * MazoMaestrosN_1.
	 */
	@Override
	public MazoMaestrosN_1 newMazoMaestros() throws FeudaliaException {
		ArrayList<MasterDef> v=new ArrayList<MasterDef>();

		v.add(new Carpintero());
		v.add(new Alfarero());

		v.add(new Tesorero());
		v.add(new MaestroGremial());

		v.add(new Condesa());
		v.add(new Bailarin());



		v.add(new Ladrillero());
		v.add(new Albanil());

		v.add(new ConstructorArados());
		v.add(new GranLenador());
	

		return new MazoMaestrosN_1(v,4,
					false,
					true
					);

	}

	
	@Override
	public String getTextoPresentacion() {
		// Lines in the presentation text are separated by break tags, so the view that shows it
		// must render them.
		if(GlobalSettings.isEnglish())
			return "The target of this scenario is learning to play, hence this is different of the usual scenarios in:<br>"+
		"-The starting vassal deck is very powerful.<br>"+
		"-The available masters are always the same ones and they are easy use it.";
		else return "El objetivo de este escenario es que aprendas a jugar, por eso se diferencia de los escenarios normales en que:<br>"+
		"-El mazo de vasallos inicial es bastante potente.<br>"+
		"-Los maestros disponibles son siempre los mismos y son bastante f\ufffdciles de manejar.";
		
		
	}

	
	@Override
	public String[] getConsejosIniciales() {
		// Returns two tips in either language. The Spanish pair recommends Amasador, which
		// newSuministro offers but getMazoInicialEstandar leaves out of the starting deck.
		if(GlobalSettings.isEnglish())
			return 	new String[]{"You must learn to change the type of a cube to another type and know how to to exploit to the masters.",
						   "You must achieve very soon some mostar mixer , you don't have anyone and it will be very useful to build sections of the main aisle."};
 			else return 
 				 new String[]{"C\u00e9ntrate en aprender a cambiar cubos de un tipo por cubos de otro y a saber explotar los maestros.",
 						"Consigue pronto alg\u00fan Amasador, no tienes ninguno y ser\u00e1n muy \u00fatiles para conseguir cimientos."};
	}
	/**
	 * The constant 9 replaces the inherited value for this scenario.
	 */
	@Override
	public int getAnosFinPartida(){return 9;}

}
