/*
 * Holds the price of a card or action in three parts: a coin count, a five-slot array of cube
 * counts indexed by cube type, and an optional list of vassal card filters that can also be paid.
 * Every constructor starts from clear() and then sets coins and one cube type. The query methods
 * say whether any part costs something and compare two prices. satisfaceCosteVasallo tests a
 * vassal card against the filter list.
 */
package com.selnoro.feudalia.logic_thread.cardCommon;

import java.util.Arrays;

public class Coste {

	public static Coste GRATIS = new Coste();
	
	protected int m_Monedas;
	protected int [] m_MateriasPrimas; //En la posicion 4 esta el cubo cualquiera.
	/**
	 * Each row is read as a pair: index 0 is the type filter and index 1 the improved filter, both
	 * passed to the vassal card's cumpleFiltros_Tipo_BM. Null means no card can be paid.
	 */
	protected int [][] m_VassalType; //Se especifican los tipos de cartas que se puede pagar
	
	public Coste() {
		
		clear();
		
	}
	
	
	public Coste(Coste ai_From) {
		
		init(ai_From);
		
	}
	
	public void init(Coste ai_From) {
		clear();
		this.m_Monedas = ai_From.m_Monedas;
		// The cube array is copied, so changing this cost leaves the source alone. For the vassal
		// filters only the outer array is copied, and the pair rows stay shared with the source.
		this.m_MateriasPrimas = Arrays.copyOf(ai_From.m_MateriasPrimas,  ai_From.m_MateriasPrimas.length);
		if (ai_From.m_VassalType != null) {
			this.m_VassalType =  Arrays.copyOf(ai_From.m_VassalType, ai_From.m_VassalType.length);
		}
		
	}
	
	public Coste(int ai_Monedas) {
		
		clear();
		setMonedas(ai_Monedas);
		
	}
	
	public Coste(int ai_Monedas, int ai_TipoCubo, int ai_CuantosCubos) {
		
		clear();
		setMonedas(ai_Monedas);
		setMateriaPrima(ai_TipoCubo,ai_CuantosCubos);
		
	}
	
	/**
	 * Compares coins first, then total cubes, then whether a card is required. For example, 5
	 * coins with 3 cubes is cheaper than 6 coins with none, and 6 coins with 2 cubes is cheaper
	 * than 6 coins with 3. Fully equal prices return false in both directions.
	 */
	public boolean esMasBaratoQue(Coste ai_Coste) {
		
		//La moneda se valora más que los cubos
		if (getCosteMonedas() < ai_Coste.getCosteMonedas()) return true;
		if (getCosteMonedas() > ai_Coste.getCosteMonedas()) return false;
		
		//Dinero igual:
		if (getSumaCosteCubos() < ai_Coste.getSumaCosteCubos()) return true;
		if (getSumaCosteCubos() > ai_Coste.getSumaCosteCubos()) return false;
		
		//Dinero y cubos iguales:
		//Es más barato si este no pide cartas y el otro sí
		if (getVassalPosibles() == null && ai_Coste.getVassalPosibles() != null) return true;
		if (getVassalPosibles() != null && ai_Coste.getVassalPosibles() == null) return false;
		
		return false; //Por defecto
		
	}
	
	private void clear() {
		
		m_Monedas = 0;
		m_VassalType = null;
		m_MateriasPrimas =new int [5];
		Arrays.fill(m_MateriasPrimas,0);
	
	}
	
	public void setMonedas(int ai_Monedas) {
		
		m_Monedas = ai_Monedas;
		
	}
	
	public void setMateriaPrima(int ai_TypeMateria, int ai_CuantosCubos) {
		
		// ai_TypeMateria must be 0 to 4, slot 4 being the any-type cube; other values throw
		// ArrayIndexOutOfBoundsException.
		m_MateriasPrimas[ai_TypeMateria] = ai_CuantosCubos;
		
	}
	
	public void setVassalPosibles(int [][]ai_VassalType) {
		
		m_VassalType = ai_VassalType;
		
	}
	
	public int [][] getVassalPosibles() {
		return m_VassalType;
	}
	
	public int[] getCubosAPagar() {
		
		return m_MateriasPrimas;
		
		
	}
	/**
	 * The sum includes slot 4, so any-type cubes count toward the total.
	 */
	public int getTotalCubosAPagar() {
		int s = 0;
		for (int i = 0;i < m_MateriasPrimas.length;i++) {
			s += m_MateriasPrimas[i];
		}
		return s;
	}
	public int getCosteMonedas() {
		return m_Monedas ;
	}

	public int getCosteCubo(int ai_TipoCubo) {

		return m_MateriasPrimas[ai_TipoCubo];
		
	}
	public int getCosteCuboCualquiera() {
		
		return m_MateriasPrimas[4];
		
	}
	public boolean cuestaAlgunCubo() {
		
		return getSumaCosteCubos() > 0;
		
	}
	
	public boolean cuestaAlgunaMoneda() {
		
		return getCosteMonedas() > 0;
		
	}
	
	public boolean cuestaAlgunaCarta() {
		
		return m_VassalType != null;
		
	}
	
	public boolean cuestaAlgo() {
		
		return cuestaAlgunCubo() || cuestaAlgunaMoneda() || cuestaAlgunaCarta();
		
	}
	
	public int getSumaCosteCubos() {
		
		int s = 0;
		for (int i =0;i < m_MateriasPrimas.length;i++) {
			s += m_MateriasPrimas[i];
		}
		return s;
	}
	
	public boolean satisfaceCosteVasallo(VassalDef ai_Card) {
		
		if (m_VassalType == null) return false;
		
		for (int i = 0;i < m_VassalType.length;i++) {
			 if (ai_Card.cumpleFiltros_Tipo_BM(m_VassalType[i][0], m_VassalType[i][1])) {
				 return true;
			 }
		}
		
		return false;//Por defecto
		
	}
	
}
