/*
 * Describes a vassal card: its list of vassal types (each with an upgraded flag), its income, its
 * cost and whether it belongs to the base deck. Instance methods test the card's types against
 * filters. Static helpers apply those tests to card lists, either appending matches to a caller's
 * destination list or building a new filtered list. The minimum-one income flag is read wherever
 * income is read through getIngresos, including the income filter. CB_abaratar and
 * CB_ExtraidaDelSuministro are empty hooks that subclasses can override.
 */
package com.selnoro.feudalia.logic_thread.cardCommon;

import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.Recaudador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class VassalDef extends CardDef
{
	//>--------------------------------------------------------------------
	public static class TipoVasallo
	{
		public int m_Tipo;
		public boolean m_SwMejorado;
		
		public TipoVasallo(int ai_Tipo, boolean ai_SwMejorado)
		{
			m_Tipo = ai_Tipo;
			m_SwMejorado = ai_SwMejorado;
		}
		public TipoVasallo(TipoVasallo ai_From) 
		{ 
			m_Tipo = ai_From.m_Tipo;
			m_SwMejorado = ai_From.m_SwMejorado;
		}
	}
	//------------------------------------------------------------------------
	protected Coste m_Coste;
	//------------------------------------------------------------------------
	private ArrayList<TipoVasallo> m_TipoVasallo; 
	/**
	 * Stays false until setAsMazoBase is called. The copy constructor carries it over.
	 */
	private boolean m_SwMazoBase;
	protected int m_Ingresos;
	private boolean m_Ingreso_1_Minimo;//Los ingresos siempre son mínimo 1.
	//--------------------------------------------------------------------
	protected VassalDef(
		int ai_VassalType, boolean ai_SwMejorado, 
		int ai_Ingresos,
		int ai_CosteDinero,
		int ai_CosteTipoMateriaPrima, int ai_CuantaMateriaPrima,
		int[][] ai_CosteVassal)
	{
		m_Ingresos = ai_Ingresos;
		m_Ingreso_1_Minimo = false;
		
		m_TipoVasallo = new ArrayList<TipoVasallo>();
		addTipoVasallo(ai_VassalType, ai_SwMejorado);
		
		m_Coste = new Coste();
		m_Coste.setMonedas(ai_CosteDinero);
		// A raw-material type of -1 means the card has no raw-material cost, and the amount
		// argument is then ignored.
		if(ai_CosteTipoMateriaPrima!=-1)
			m_Coste.setMateriaPrima(ai_CosteTipoMateriaPrima, ai_CuantaMateriaPrima);
		m_Coste.setVassalPosibles(ai_CosteVassal);
		
		m_SwMazoBase = false;
	}
	//> 
	public abstract VassalDef duplicate();
	protected VassalDef(VassalDef ai_Source)
	{
		// Every type entry is re-created, so editing m_Tipo or m_SwMejorado on the duplicate
		// leaves the source card's entries unchanged.
		m_TipoVasallo = new ArrayList<TipoVasallo>();
		Iterator<TipoVasallo> it = ai_Source.m_TipoVasallo.iterator();
		while(it.hasNext())
		{
			TipoVasallo tipo = it.next();
			m_TipoVasallo.add(new TipoVasallo(tipo));
		}
		m_Ingresos = ai_Source.m_Ingresos;
		m_Ingreso_1_Minimo = ai_Source.m_Ingreso_1_Minimo;
		m_SwMazoBase = ai_Source.m_SwMazoBase;
		m_Coste = new Coste(ai_Source.m_Coste);
	}
	//--------------------------------------------------------------------
	public void addTipoVasallo(int ai_VassalType, boolean ai_SwMejorado)
	{
		m_TipoVasallo.add(new TipoVasallo(ai_VassalType, ai_SwMejorado));
	}
	public void setAsMazoBase(){ m_SwMazoBase = true; }
	public boolean esMazobase(){ return m_SwMazoBase; }
	public int getCuantosTipos(){ return m_TipoVasallo.size(); }
	//-------------------------------------------------------------------- 
	public int getIngresos(){ 
		// With the flag set, zero income reads as 1; otherwise the stored value is returned.
		// Example: stored 0 with the flag gives 1, stored 2 with the flag gives 2.
		if(esIngresosMinimos_1_Flag()==true && m_Ingresos==0) return 1;
		else return m_Ingresos; 
	}
	public int getIngresos(int ai_FaseActual)
	{
		int r = getIngresos();
		// Phase 3 also lifts zero income to 1, even without the flag. Example: stored 0 and no
		// flag gives 0 in phase 2 but 1 in phase 3.
		if(ai_FaseActual==3 && r==0) r = 1;
		return r;
	}
	public int getIngresosSinModificarPorFlags(){ return m_Ingresos; }
	public void setIngresosMinimos_1_Flag(boolean ai_Sw)
	{
		m_Ingreso_1_Minimo = ai_Sw;
	}
	public boolean esIngresosMinimos_1_Flag()
	{ 
		return m_Ingreso_1_Minimo;
	}
	//-------------------------------------------------------------------- 
	@Override
	public Coste getCoste() { return m_Coste; }
	//-------------------------------------------------------------------- 
	public ArrayList<TipoVasallo> getTiposVasallo(int ai_FiltroTipo, int ai_FiltroBM)
	{
		// Returns a new list that holds the card's own TipoVasallo objects rather than copies,
		// filtered by the same rules as the static cumpleFiltros_Tipo_BM.
		ArrayList<TipoVasallo> v = new ArrayList<TipoVasallo>();
		
		Iterator<TipoVasallo> it = m_TipoVasallo.iterator();
		while(it.hasNext())
		{
			TipoVasallo tipo = it.next();
			if(cumpleFiltros_Tipo_BM(ai_FiltroTipo, tipo.m_Tipo, ai_FiltroBM, tipo.m_SwMejorado))
				v.add(tipo);
		} 
		return v;
	}
	//--------------------------------------------------------------------
	public static int[][] vectorTipoVasalloAFiltro(ArrayList<TipoVasallo> ai_V)
	{
		// An empty list gives null rather than a zero-length array.
		if(ai_V.size()==0) return (int[][])null;
		
		int[][] r = new int[ai_V.size()][2];
		Iterator<TipoVasallo> it = ai_V.iterator();
		int i = 0;
		while(it.hasNext())
		{
			TipoVasallo tipo = it.next();
			// Each row is {type, 1 if upgraded else 0}, the same row shape that
			// cumpleFiltros_Tipo_BM(int[][]) reads. Because of that, a row's second value acts as
			// a filter: 1 keeps only upgraded types and 0 keeps only basic ones.
			r[i][0] = tipo.m_Tipo;
			r[i][1] = tipo.m_SwMejorado?1:0;
			i++;
		} 
		return r;
	}
	//--------------------------------------------------------------------
	//Mira si alguno de los TipoVasallo pertenecen a alguna de las entradas
	//de ai_Filtros
	public boolean cumpleFiltros_Tipo_BM(int[][] ai_Filtros)
	{
		// The card passes if any filter row matches any of its types. A zero-length filter array
		// gives false.
		for(int i=0; i<ai_Filtros.length; i++)
			if(cumpleFiltros_Tipo_BM(ai_Filtros[i][0], ai_Filtros[i][1])) return true;
		return false;
	}
	//--------------------------------------------------------------------
	public boolean cumpleFiltros_Tipo_BM(int ai_FiltroType, int ai_FiltroBM)
	{
		for(int i=0; i<m_TipoVasallo.size(); i++)
		{
			TipoVasallo tipo = m_TipoVasallo.get(i);
			if(
				cumpleFiltros_Tipo_BM(
						ai_FiltroType, 
						tipo.m_Tipo, 
						ai_FiltroBM,
						tipo.m_SwMejorado)) return true;
		}
		return false;
	}
	public static boolean cumpleFiltros_Tipo_BM(
			int ai_FiltroType, int ai_Type, 
			int ai_FiltroBM, 
			boolean ai_SwMejorado)
	{
		// A type filter of -1 accepts every type.
		if(ai_FiltroType != -1)
			if(ai_Type != ai_FiltroType) return false;
		// A BM value of 2 accepts both versions and 1 accepts only upgraded. Any other value
		// accepts only basic. Example: filter (3, 1) against a basic type-3 entry returns false,
		// while (3, 2) returns true.
		if(ai_FiltroBM==2) return true;
		else if(ai_FiltroBM==1) return ai_SwMejorado==true?true:false;
		else return ai_SwMejorado==true?false:true;//Solo básicos.
	}
	//--------------------------------------------------------------------
	public static void seleccCumpleFiltros_Tipo_BM(
		ArrayList<VassalDef> ai_Origen,
		ArrayList<VassalDef> ai_Destino,
		int[][] ai_FiltroTipoCarta)
	{
		// Matching cards are appended to ai_Destino, which keeps what it already held. Cards it
		// already contains are skipped, so repeated calls with different filters build a union
		// without duplicates. The two helpers that follow work the same way.
		Iterator<VassalDef> it = ai_Origen.iterator();
		while(it.hasNext())
		{
			VassalDef card = it.next();
			if(card.cumpleFiltros_Tipo_BM(ai_FiltroTipoCarta))
			{
				if(ai_Destino.contains(card)==false)
					ai_Destino.add(card);
			}
		}
	}
	//Simplificado
	public static void seleccCumpleFiltro_Tipo_BM(
		ArrayList<VassalDef> ai_Origen,
		ArrayList<VassalDef> ai_Destino,
		int ai_FiltroTipoCarta,
		int ai_FiltroBasicoMejorado)
	{
		Iterator<VassalDef> it = ai_Origen.iterator();
		while(it.hasNext())
		{
			VassalDef card = it.next();
			if(card.cumpleFiltros_Tipo_BM(ai_FiltroTipoCarta, ai_FiltroBasicoMejorado))
			{
				if(ai_Destino.contains(card)==false)
					ai_Destino.add(card);
			}
		}
	}
	//--------------------------------------------------------------------
	public static void seleccCumpleFiltroMinimoIngresos(
		ArrayList<VassalDef> ai_Origen,
		ArrayList<VassalDef> ai_Destino,
		int ai_FiltroMinimoIngresos)
	{
		// A minimum of -1 turns the filter off, and nothing is added.
		if(ai_FiltroMinimoIngresos==-1) return;
		Iterator<VassalDef> it = ai_Origen.iterator();
		while(it.hasNext())
		{
			VassalDef card = it.next();
			// Uses getIngresos() without a phase, so the minimum-one flag counts. Example: with a
			// minimum of 1, a card storing 0 income with the flag set is selected.
			if(card.getIngresos()>=ai_FiltroMinimoIngresos)
			{
				if(ai_Destino.contains(card)==false)
					ai_Destino.add(card);
			}
		}
	}
	//No considera la versión B, solo considera la carta.
	public static void seleccCopiasDeEstaCarta(
		ArrayList<VassalDef> ai_Origen,
		ArrayList<VassalDef> ai_Destino,
		Class ai_Carta)
	{
		Iterator<VassalDef> it = ai_Origen.iterator();
		while(it.hasNext())
		{
			VassalDef card = it.next();
			// Matches on the exact runtime class, so subclasses of ai_Carta are not selected.
			if(card.getClass()==ai_Carta)
			{
				if(ai_Destino.contains(card)==false)
					ai_Destino.add(card);
			}
		}
	}
	//--------------------------------------------------------------------
	//Estiliza bastante prescindiendo del recaudador.
	public static ArrayList<VassalDef> getCopiaSinRecaudador(ArrayList<VassalDef> ai_Origen)
	{
		// Builds a new list of the same card objects, leaving out every Recaudador instance.
		// ai_Origen is not changed.
		ArrayList<VassalDef> destino = new ArrayList<VassalDef>();
		Iterator<VassalDef> it = ai_Origen.iterator();
		while(it.hasNext())
		{
			VassalDef card = it.next();
			if((card instanceof Recaudador)==false)
				destino.add(card);				
		}
		return destino;
	}
	//--------------------------------------------------------------------
	public static ArrayList<VassalDef> getSoloInfluencia(ArrayList<VassalDef> ai_Origen)
	{
		// Builds a new list of the same card objects that keeps only InfluenceVassalDef instances.
		ArrayList<VassalDef> destino = new ArrayList<VassalDef>();
		Iterator<VassalDef> it = ai_Origen.iterator();
		while(it.hasNext())
		{
			VassalDef card = it.next();
			if(card instanceof InfluenceVassalDef)
				destino.add(card);				
		}
		return destino;
	}
	//--------------------------------------------------------------------
	public static int cuentaTiposDistintos(ArrayList<VassalDef> ai_Cartas, boolean ai_SwCuentaSinTipo)
	{
		int c = 0;
		Iterator<VassalDef> it = ai_Cartas.iterator();
		// One slot per type 0 to 5, tested with BM 2 so that basic and upgraded versions both
		// count. A card with several types can mark several slots, and types outside 0 to 5 are
		// never counted.
		boolean[] sw = new boolean[6];//0..4 son los tipos Básicos.
		Arrays.fill(sw, false);//El último, el 5, es sin tipo.
		while(it.hasNext())
		{
			VassalDef card = it.next();
			for(int i=0; i<6; i++)
				if(i==5) 
				{
					// Slot 5 is only marked when ai_SwCuentaSinTipo is true. Example: cards of
					// types 1, 1 and 5 give 1 when it is false and 2 when it is true.
					if(ai_SwCuentaSinTipo==true)
						if(card.cumpleFiltros_Tipo_BM(i, 2)) sw[i] = true;
				}
				else
				{
					if(card.cumpleFiltros_Tipo_BM(i, 2)) sw[i] = true;
				}
		}
		// The result is the number of marked slots, so it ranges from 0 to 6.
		int s = 0;
		for(int i=0; i<6; i++)
			if(sw[i]==true) s++;
		return s;
	}
	//--------------------------------------------------------------------
	public void CB_abaratar(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException
	{
	}
	public void CB_ExtraidaDelSuministro(Partida ai_Partida) throws FeudaliaException
	{
	}
	//--------------------------------------------------------------------
} //CLASE
