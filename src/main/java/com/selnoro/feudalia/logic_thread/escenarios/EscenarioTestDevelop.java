/*
 * Defines a development test scenario with a fixed game setup. It builds a supply with two lists
 * of vassal types, a starting deck of set cards plus cards taken from that supply, and a master
 * deck listed card by card. It also returns a fixed feud draft, the number of years before the
 * game ends, a setup flag, and name, intro and tip texts in English or Spanish. The starting deck
 * takes cards out of the supply's Segador and Lenador piles, so it relies on a supply that holds
 * those piles, such as the one `newSuministro` builds.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Aprendiz;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Bailarin;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Bufon;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Chambelan;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Condesa;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.ConstructorArados;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Gourmet;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.GranLenador;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Infanta;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Instructor;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Mecenas;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Ordenador;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Pocero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Sastre;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Tesorero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Albanil;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Alfarero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Aparejador;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Arquitecto;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Bandido;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.BuscadorSetas;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CabanaBarro;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CabanaMadera;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Carpintero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CocedorLadrillos;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Comadrona;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CortadorBloques;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CriadorCerdos;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Escultor;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.EspeculadorGrano;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Ladrillero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Panadero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Reforestador;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Sembrador;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.TalladorGargolas;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Amasador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Esposa;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Lenador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Mercader;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Segador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Siervo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Vendedor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Abad;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Cura;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.EstudianteVago;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Explotador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Senor;
import com.selnoro.feudalia.logic_thread.partida.MazoMaestrosN_1;
import com.selnoro.feudalia.logic_thread.partida.Recaudador;
import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;

class EscenarioTestDevelop extends Escenario {



	/**
	 * Passes the index and both difficulty values straight to `Escenario`; no state of its own is
	 * kept.
	 */
	public EscenarioTestDevelop(
		int ai_IndiceEscenario,
		int ai_DificultadMinima,
		int ai_DificultadAutomatica ) {
		super(ai_IndiceEscenario, ai_DificultadMinima, ai_DificultadAutomatica);
		}



	@Override
	public String getNombre() {
		// The language is checked on each call, so a change to `GlobalSettings` shows up the next
		// time the name is read.
		if ( GlobalSettings.isEnglish() ) {
			return "Develop Test";
			} else {
			return "Test en desarrollo";
			}
		}


	@Override
	public Suministro newSuministro() throws FeudaliaException {
		// Both Segador and Lenador go into this first list, and `getMazoInicialEstandar` draws
		// from those two piles.
		ArrayList<VassalDef> vb  = new ArrayList<VassalDef>();
		vb.add( new Segador() );
		vb.add( new Lenador() );
		vb.add( new Amasador() );
		vb.add( new Vendedor() );
		vb.add( new Cura() );
		vb.add( new Explotador() );

		ArrayList<VassalDef> v  = new ArrayList<VassalDef>();
		v.add( new Abad() );
		v.add( new EstudianteVago() );

		// The numeric argument is passed to `Suministro` as it stands.
		return (new Suministro(vb, v, 1));
		}


	@Override
	protected ArrayList<VassalDef> getMazoInicialEstandar( Suministro ai_Suministro )
		throws FeudaliaException {
		// Builds 19 cards: 7 Siervo, then Cura, Recaudador and Senor, then 3 Mercader/Esposa
		// pairs, then 2 Segador and 1 Lenador.
		ArrayList<VassalDef> mazo = new ArrayList<VassalDef>();

		// Seven Siervo cards make up the bulk of the deck.
		for ( int i = 0; i < 7; i++ ) {
			mazo.add( new Siervo() );
			}
		mazo.add( new Cura() );
		mazo.add( new Recaudador() );
		mazo.add( new Senor() );
		// Each pass adds one Mercader and one Esposa, so the two kinds alternate in the list.
		for ( int i = 0; i < 3; i++ ) {
			mazo.add( new Mercader() );
			mazo.add( new Esposa() );
			}
		// Unlike the cards above, these three are not new objects; `extrae()` takes them out of
		// the supply's piles. The Segador pile loses two cards and the Lenador pile loses one
		// before play starts.
		mazo.add( ai_Suministro.getMazo(Segador.class).extrae());
		mazo.add( ai_Suministro.getMazo(Segador.class).extrae());
		mazo.add( ai_Suministro.getMazo(Lenador.class).extrae());

		return( mazo );
		}


	@Override
	public int[] draftFeudos() throws FeudaliaException {
		// A new array is built on each call, so a caller that changes it does not affect later
		// calls.
		return( new int[] { 2, 3, 0 } );
		}


	@Override
	public MazoMaestrosN_1 newMazoMaestros() throws FeudaliaException {
		// Lists 41 master cards in this order. Comadrona, Ordenador, Tesorero, CabanaMadera,
		// CriadorCerdos and Sembrador each appear twice, so the deck holds two copies of each.
		ArrayList<MasterDef> v = new ArrayList<MasterDef>();
		v.add(new Bailarin());
		v.add(new Sastre());
		v.add(new Infanta());
		v.add(new Condesa());
		v.add(new Gourmet() );
		v.add(new Tesorero());
		v.add(new Bufon()) ;
		v.add(new ConstructorArados());
		v.add(new Chambelan());
		v.add(new GranLenador());
		v.add(new Instructor());
		v.add(new Ordenador());
		v.add(new Pocero());
		v.add(new Albanil());
		v.add(new Alfarero());
		v.add(new Aparejador());
		v.add(new Arquitecto());
		v.add(new Bandido());
		v.add(new BuscadorSetas());
		v.add(new Carpintero());
		v.add(new CabanaMadera());
		v.add(new CabanaBarro());
		v.add(new CocedorLadrillos());
		v.add(new CortadorBloques());
		v.add(new Escultor());
		v.add(new EspeculadorGrano());
		v.add(new Ladrillero());
		v.add(new Comadrona());
		v.add(new Aprendiz());
		v.add(new Comadrona());
		v.add(new Panadero());
		v.add(new Reforestador());
		v.add(new CriadorCerdos());
		v.add(new Sembrador());
		v.add(new Ordenador());
		v.add(new Mecenas());
		v.add(new Tesorero());
		v.add(new CabanaMadera());
		v.add(new CriadorCerdos());
		v.add(new Sembrador());
		v.add(new TalladorGargolas());

		// The list, the number and both flags are passed to `MazoMaestrosN_1` as they stand.
		return( new MazoMaestrosN_1(v, 5, false, false) );
		}


	@Override
	public String getTextoPresentacion() {
		// Like the name, the intro text is chosen by language on each call.
		if ( GlobalSettings.isEnglish() ) {
			return "Bla bla presentación ingles";
			} else {
			return "Bla bla presentación castellano.";
			}
		}


	@Override
	public String[] getConsejosIniciales() {
		if ( GlobalSettings.isEnglish() ) {
			// Two tip blocks come back per language, in a new array on each call.
			return( new String[] { "Consejo inglés, bloque 1",
				"Consejo inglés, bloque 2" } );
			} else {
			return( new String[] { "Consejo castellano, bloque 1",
				"Consejo castellano, bloque 2" } );
			}
		}


	@Override
	public int getAnosFinPartida() {
		// A fixed count of 9 years for this scenario.
		return( 9 );
		}


	@Override
	public boolean robaUnTrabajadorMejoradoEnSetup() {
		// With false, this scenario does not draw an improved worker during setup.
		return( false );
		}


	}
