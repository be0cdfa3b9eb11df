/*
 * Base for scenarios: stores the index, minimum difficulty and automatic difficulty, and gives
 * defaults for the EscenarioMetadata queries and game setup that subclasses may override. Only
 * getNombre and newSuministro must be supplied. Access is decided against the skill and maximum
 * index in FeudaliaSettings. getMazoInicialEstandar builds the default starting deck from the
 * supply passed in.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.FeudaliaSettings;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Siervo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Cura;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Senor;
import com.selnoro.feudalia.logic_thread.partida.MazoMaestrosN_1;
import com.selnoro.feudalia.logic_thread.partida.Recaudador;
import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.EscenarioMetadata;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

import java.util.ArrayList;

public abstract class Escenario implements EscenarioMetadata {

	private final int     m_IndiceEscenario; 
	private final int     m_DificultadMinima;	
	private final int     m_DificultadAutomatica;
	
	/**
	 * @param ai_IndiceEscenario
	 * @param ai_DificultadMinima
	 * @param ai_DificultadAutomatica  negativo, si no tiene
	 */
	public Escenario(int ai_IndiceEscenario, int ai_DificultadMinima, int ai_DificultadAutomatica)
	{
		m_IndiceEscenario = ai_IndiceEscenario;
		m_DificultadMinima = ai_DificultadMinima;
		m_DificultadAutomatica = ai_DificultadAutomatica;
	}
	
	@Override
	public abstract String getNombre();

	/**
	 * @return es un escenario controlado por el jugador o uno de decisiones aleatorias?
	 */
	@Override
	public boolean esEscenarioAleatorio() {
		return false;
	}
	
	@Override
	public boolean robaUnTrabajadorMejoradoEnSetup()
	{
		return true;
	}
	
	/**
	 * Returns null by default, so a caller gets no array unless a subclass overrides this.
	 */
	public int[] draftFeudos() throws FeudaliaException { return null; }

	public ArrayList<VassalDef> getMazoInicial(Suministro ai_Suministro) throws FeudaliaException {
		return getMazoInicialEstandar(ai_Suministro);
	}
	
	public abstract Suministro newSuministro() throws FeudaliaException;
	
	public MazoMaestrosN_1 newMazoMaestros() throws FeudaliaException {
		return new MazoMaestrosN_1(true);
	}

	protected ArrayList<VassalDef> getMazoInicialEstandar(Suministro ai_Suministro) throws FeudaliaException {
		// Takes extrae(6) from the Siervo pile and one card from the Cura pile of the given
		// supply, then appends a new Recaudador and a new Senor, which come from outside the
		// supply.
		ArrayList<VassalDef> mazo = ai_Suministro.getMazo(Siervo.class).extrae(6);
		mazo.add(ai_Suministro.getMazo(Cura.class).extrae());
		mazo.add(new Recaudador());
		mazo.add(new Senor());
		return mazo;
	}

	@Override
	public String getTextoPresentacion() { return null; }

	@Override
	public String[] getConsejosIniciales() { return null; }

	
	/**
	 * @return indice como escenario
	 */
	@Override
	public int getIndice() {
		return m_IndiceEscenario;
	}
	
	
	/**
	 * Indexed by skill and holding three entries, so the skill must stay in 0 to 2 or
	 * getHandicapDificultad throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] HANDICAP_NIVEL_NORMAL = new int[] {
					-2,
					-1,
					0
	};	
	
	@Override
	public int getDificultadMinima() {
		return m_DificultadMinima;
	}

	private boolean tieneDificultadAutomatica() {
		return m_DificultadAutomatica >= 0;
	}

	@Override
	public boolean cumpleDificultadAutomatica() {
		// A negative automatic difficulty means none, so such a scenario never qualifies here.
		if(!tieneDificultadAutomatica())
			return false;

		return (FeudaliaSettings.getSkill() >= m_DificultadAutomatica);
	}

	@Override
	public boolean esEscenarioAccesible() {
		// Meeting the automatic difficulty opens the scenario whatever the stored maximum or
		// minimum difficulty. Otherwise both must allow it. Example: index 3 with minimum 1 needs
		// a maximum index of at least 3 and a skill of at least 1.
		if(cumpleDificultadAutomatica())
			return true;
		
		if(getIndice() > FeudaliaSettings.getMaxIndexEsc())
			return false;
		
		if(FeudaliaSettings.getSkill() < getDificultadMinima())
			return false;
		
		return true;
	}

	
	@Override
	public int[] getBaremoCalificacion() {
		return EnumF.Calificacion.CALIFICACION_BAREMO_ESTANDAR;
	}
	

	@Override
	public int getAnosFinPartida() {
		return 10;
	}
	

	@Override
	public boolean comienzaConRecaudadorDescartado() {
		return true;
	}

	// -------------------------------------------------------------------
	
	/**
	 * Handicap for the current skill level, from -2 (lowest level) to 0 (highest level).
	 */
	public static int getHandicapDificultad() {
		return HANDICAP_NIVEL_NORMAL[FeudaliaSettings.getSkill()];
	}

}
