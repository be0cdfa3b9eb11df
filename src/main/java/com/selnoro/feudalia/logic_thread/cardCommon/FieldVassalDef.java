/*
 * Extends a vassal card definition with production per field: each of four field types is either
 * disabled (null) or has an activation cost and a number of cubes produced. Card setup calls
 * enableField or disableField. Play then asks whether the card can go on a field, what it costs
 * there and how many cubes it yields.
 */
package com.selnoro.feudalia.logic_thread.cardCommon;

import com.selnoro.feudalia.logic_thread.partida.Campo;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

import java.util.Arrays;

public abstract class FieldVassalDef extends VassalDef {
	
	private static class TipoProduccion {
		
		public Coste m_CosteActivacion;
		public int m_CubosQueProduce;
		
		public TipoProduccion(Coste ai_CosteActivacion,int ai_CubosQueProduce) {
			
			m_CosteActivacion = ai_CosteActivacion;
			m_CubosQueProduce = ai_CubosQueProduce;
			
		}
		
	}

	@Override
	public String getSActorIdFaceBack() {
		
		return "back";
		
	}

	@Override
	public String getSActorIdFaceFront() {
		
		return "face";
		
	}
	
	//Estado base: produccion por tipo de campo (null si no se puede poner en ese campo)
	private TipoProduccion [] m_Produccion;

	protected FieldVassalDef(int ai_VassalType, boolean ai_SwMejorado, int ai_Ingresos,
			int ai_CosteDinero,int ai_CosteTipoMateriaPrima,
			int ai_CuantaMateriaPrima, int[][] ai_CosteVassal) {
		super(ai_VassalType, ai_SwMejorado, ai_Ingresos, ai_CosteDinero,
				ai_CosteTipoMateriaPrima, ai_CuantaMateriaPrima, ai_CosteVassal);
	
		m_Produccion = new TipoProduccion[ 4 ];
		Arrays.fill(m_Produccion, null);
		
	}

	//--------- CONSTRUCCION
	
	protected FieldVassalDef(FieldVassalDef ai_Source) {
		super(ai_Source);
		// clone copies the slot array, so enabling or disabling a field on the copy leaves the
		// source unchanged. The TipoProduccion entries and their Coste objects are shared.
		m_Produccion = ai_Source.m_Produccion.clone();
	}
	
	//------------------------------INIT
	
	public void enableField(int ai_FieldType,Coste ai_Coste,int ai_CubosQueProduce) {
		
		if (ai_Coste == null) ai_Coste = new Coste(); //Sin coste
		TipoProduccion t = new TipoProduccion(ai_Coste,ai_CubosQueProduce);
		// ai_FieldType must be 0 to 3; enabling the same field twice replaces the earlier entry.
		m_Produccion[ai_FieldType] = t;
		
	}
	
	public void disableField(int ai_FieldType) {
		
		m_Produccion[ai_FieldType] = null;
		
	}
	
	//-----------------------------JUEGO
	
	public Coste getCostePonerEnCampo(int ai_TipoCampo) {
		
		// Returns null only for a disabled field, so callers can tell it apart from a free field,
		// which enableField stores as an empty Coste.
		if (m_Produccion[ai_TipoCampo] == null) return null;
		return m_Produccion[ai_TipoCampo].m_CosteActivacion;
		
	}
	
	public boolean sePuedePonerEnCampo(int ai_TipoCampo) {
		
		return m_Produccion[ai_TipoCampo] != null;
		
	}
	
	public int getCubosQueProduce(int ai_TipoCampo) {
		
		// A disabled field yields 0 here, the same as an enabled field that produces nothing; use
		// sePuedePonerEnCampo to tell them apart.
		if ( m_Produccion[ai_TipoCampo] == null) return 0;
		return m_Produccion[ai_TipoCampo].m_CubosQueProduce;
		
	}
	
	public boolean esProductorDeCubos() {
		
		int s = 0;
		for (int i  = 0; i < m_Produccion.length;i++) {
			if (m_Produccion[i] != null) {
				s += m_Produccion[i].m_CubosQueProduce;
			}
		}
		
		// True when the cubes summed over enabled fields are positive; a card whose enabled fields
		// all produce 0 is not a producer.
		return s > 0;
		
	}
	
	public boolean accion1(ZonaJugador ai_Jugador,Campo ai_Campo,boolean ai_SwPuedeVolverALaMano) throws FeudaliaException {
		
		// The base version always throws, with the front face texture id in the message, so a card
		// must override this to have a field action.
		throw new FeudaliaException("Acci\u00f3n 1 invocada y no implementada para carta " + getFaceTextureId() );
		
	
	}
	
}
