package com.selnoro.feudalia.logic_thread.cardCommon;

import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

/**
 * Extends a vassal card definition with the data for playing it as an influence card: whether it
 * chains an action, how many actions and action piles it gives, a coin cost to play, and where it
 * goes once played. The accion methods and the phase and destination queries are defaults that
 * subclasses override.
 */
public abstract class InfluenceVassalDef extends VassalDef {

	private boolean m_SwConcatenaAccion;
	private int m_CosteDineroJugar;
	private int m_Acciones;
	private int m_PilasAccion;
	
	/**
	 * Values returned by trasJugarPonEn; the base class always answers TRAS_JUGAR_A_JUGADAS.
	 */
	public static final int TRAS_JUGAR_A_JUGADAS = 0;
	public static final int TRAS_JUGAR_ENCIMA_DEL_ROBO = 1;
	
	protected InfluenceVassalDef(int ai_VassalType, boolean ai_SwMejorado, int ai_Ingresos,
			int ai_CosteDinero,int ai_CosteTipoMateriaPrima,
			int ai_CuantaMateriaPrima, int[][] ai_CosteVassal,
			boolean ai_SwConcatenaAccion,int ai_NumeroAcciones,int ai_PilasAccion) {
		super(ai_VassalType, ai_SwMejorado, ai_Ingresos, ai_CosteDinero,
				ai_CosteTipoMateriaPrima, ai_CuantaMateriaPrima, ai_CosteVassal);
		m_SwConcatenaAccion = ai_SwConcatenaAccion;
		m_Acciones = ai_NumeroAcciones;
		m_PilasAccion = ai_PilasAccion;
		
		m_CosteDineroJugar = 0; //Por defecto ...
		
	}

	
	protected InfluenceVassalDef(InfluenceVassalDef ai_Source) {
		super(ai_Source);
		
		m_SwConcatenaAccion = ai_Source.m_SwConcatenaAccion;
		m_Acciones = ai_Source.m_Acciones;
		m_PilasAccion = ai_Source.m_PilasAccion;
		m_CosteDineroJugar = ai_Source.m_CosteDineroJugar;
		
	}


	@Override
	public String getSActorIdFaceBack() {
		
		return "back";
		
	}

	@Override
	public String getSActorIdFaceFront() {
		
		return "face";
		
	}
	
	public int getCosteDineroJugar() {
		
		return m_CosteDineroJugar;
		
	}
	
	/**
	 * The play cost is not a constructor argument. It stays 0 unless this is called after
	 * construction, and the copy constructor carries it over.
	 */
	public void initCosteDineroJugar(int ai_Dinero) {
		
		m_CosteDineroJugar = ai_Dinero;
		
	}
	

	public boolean concatenaAccion() {
		
		return m_SwConcatenaAccion;
		
	}
	
	/**
	 * Returns the raw constructor flag. Here concatenaAccion gives the same value, but a subclass
	 * override of concatenaAccion does not change this one.
	 */
	public boolean concatenaAccionSinModificarPorFlags() {
		
		return m_SwConcatenaAccion;
		
	}
	
	public int getAccionesPosibles() {
		
		return m_Acciones;
		
	}
	
	public int getPilasAccionCreadas() {
		
		return m_PilasAccion;
		
	}
	
	
	public boolean esTipoAccionfaseFinal() {
		
		return false; //Por defecto
		
	}
	
	public int trasJugarPonEn() {
		
		return TRAS_JUGAR_A_JUGADAS;
		
	}
	

	
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
		
		// The base version throws with the front face texture id, so a card must override each
		// action it offers.
		throw new FeudaliaException("Acci\u00f3n 1 invocada y no implementada para carta " + getFaceTextureId() );
		
	
	}
	
	public void accion2(ZonaJugador ai_Jugador) throws FeudaliaException {
		
		throw new FeudaliaException("Acci\u00f3n 2 invocada y no implementada para carta " + getFaceTextureId() );
		
	
	}

}
