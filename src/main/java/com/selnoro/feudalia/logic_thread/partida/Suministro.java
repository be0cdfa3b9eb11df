/*
 * Builds the game's supply as a list of vassal piles, each a MazoSumVasallos holding one sample
 * card and a starting copy count. Each constructor first chooses its sample cards. Three of them
 * start from the basic cards and then add non-basic cards, either given by the caller or drawn at
 * random, sorted cheapest first by reordenaPorPrecio. The fourth makes one pile per distinct card
 * class. Piles keep their insertion order, which getMazo(int) relies on, and getMazo(Class) and
 * getTotalCartas read the same list afterwards.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.logic_thread.ArrayListUtils;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Amasador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Esposa;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Lenador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Mercader;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Pescador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Picapedrero;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Segador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Siervo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Vendedor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Abad;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Baronesa;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Capataz;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Cura;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.EstudianteVago;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Explotador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.GranMason;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Inventor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Juerguista;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Juglar;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Obispo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Pastor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.PeonObra;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.PequenoMercader;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Procurador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Sabio;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Santon;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Seductora;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Templario;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Valedor;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

import java.util.ArrayList;
import java.util.HashMap;

public class Suministro {
	/**
	 * Each table is indexed by player count minus one, so only 1 to 4 players are valid; any other
	 * count throws ArrayIndexOutOfBoundsException. For example, 3 players gives index 2, which
	 * means 8 copies of a normal pile and 30 of Siervo.
	 */
	private final static int[] CANTIDAD_INICIAL_NORMAL={4,6,8,10};
	private final static int[] CANTIDAD_INICIAL_SIERVO={10,20,30,40};
	private final static int[] CANTIDAD_INICIAL_X_4={4,8,12,16};
	private final static int[] CANTIDAD_INICIAL_X_3={3,6,9,12};
	
	/**
	 * Holds one pile per sample card, in the order the piles were added; a pile's index here is
	 * what getMazo(int) expects.
	 */
	private ArrayList<MazoSumVasallos> m_Mazos;
	
	// versión básica
	public Suministro(ArrayList<VassalDef> ai_MuestrasNoBasicas , int ai_NumeroJugadores)
	{
		m_Mazos = new ArrayList<MazoSumVasallos>();
		addCard(getTodosBasicos(), ai_NumeroJugadores);
		// Non-basic piles go after the basic ones, sorted by cost. reordenaPorPrecio empties the
		// caller's list in the process.
		ArrayList<VassalDef> reord = reordenaPorPrecio(ai_MuestrasNoBasicas);
		addCard(reord, ai_NumeroJugadores);
	}
	
	// versión básica con muestras básicas dadas
	public Suministro(ArrayList<VassalDef> ai_MuestrasBasicas, ArrayList<VassalDef> ai_MuestrasNoBasicas , int ai_NumeroJugadores)
	{
		m_Mazos = new ArrayList<MazoSumVasallos>();
		addCard(ai_MuestrasBasicas, ai_NumeroJugadores);
		ArrayList<VassalDef> reord = reordenaPorPrecio(ai_MuestrasNoBasicas);
		addCard(reord, ai_NumeroJugadores);
	}

	// versión avanzada
	public Suministro(boolean ai_SwModoGranMaestro, int ai_NumeroJugadores)
	{
		m_Mazos = new ArrayList<MazoSumVasallos>();
		ArrayList<VassalDef> mazo = getTodosBasicos();
		ArrayList<VassalDef> relMej = getNoBasicos_ReligiososMejorados();
		ArrayList<VassalDef> resto = getNoBasicos_Restantes();
		ArrayList<VassalDef> vAux;
		
		// In gran maestro mode the three improved religious cards join the remaining pool, and 5
		// of its 21 cards are drawn. Otherwise 1 religious card is drawn and appended right after
		// the basics, unsorted, and then 3 are drawn from the remaining 18. Either way the drawn
		// cards are sorted by cost before being appended.
		if (ai_SwModoGranMaestro)
		{
			resto.addAll(relMej);
			vAux = ArrayListUtils.randomRemove(resto, 5);
		}
		else
		{
			vAux = ArrayListUtils.randomRemove(relMej, 1);
			mazo.addAll(vAux);
			vAux = ArrayListUtils.randomRemove(resto, 3);
		}
		ArrayList<VassalDef> reord = reordenaPorPrecio(vAux);
		mazo.addAll(reord);
		addCard(mazo, ai_NumeroJugadores);
	}

	/**
	 * Works as a selection sort: it moves the cheapest remaining card into the result on each
	 * pass, which takes O(n²) comparisons. The comparison is strict, so among cards of equal cost
	 * the earlier one wins and input order is kept. The input list is left empty.
	 */
	private ArrayList<VassalDef> reordenaPorPrecio(ArrayList<VassalDef> vAux) {
		ArrayList<VassalDef> reord = new ArrayList<VassalDef> ();
		while (!vAux.isEmpty())
		{
			int indexMenor = 0;
			for (int i=0; i<vAux.size(); i++)
			{
				if (vAux.get(i).getCoste().esMasBaratoQue(vAux.get(indexMenor).getCoste()))
					indexMenor = i;
			}
			reord.add(vAux.get(indexMenor));
			vAux.remove(indexMenor);
		}
		return reord;
	}

	// un mazo por cada clase distinta, con tantas copias como aparezcan
	public Suministro(ArrayList<VassalDef> ai_V)
	{
		// Counts cards per exact runtime class; the first card of each class becomes that pile's
		// sample. For example, [Siervo, Cura, Siervo] yields a Siervo pile of 2 followed by a Cura
		// pile of 1. No player-count tables are used here.
		HashMap<Class, Integer> distintos = new HashMap<Class, Integer>();
		ArrayList<VassalDef> muestra = new ArrayList<VassalDef>();
		m_Mazos = new ArrayList<MazoSumVasallos>();
		for (VassalDef card : ai_V)
		{
			Class classCard = card.getClass();
			if (distintos.get(classCard)==null)
			{
				distintos.put(classCard, 1);
				muestra.add(card);
			}
			else
			{
				int contador = distintos.get(classCard);
				distintos.put(classCard, ++contador);
			}
		}
		for (VassalDef card : muestra)
		{
			Class classCard = card.getClass();
			int contador=distintos.get(classCard); 
			MazoSumVasallos mazo=new MazoSumVasallos(card, contador);
			m_Mazos.add(mazo);
		}
	}

	private void addCard(ArrayList<VassalDef> ai_V, int ai_NumeroJugadores)
	{
		for (VassalDef card : ai_V)
		{
			addCard(card, ai_NumeroJugadores);
		}
	}

	private void addCard(VassalDef card, int ai_NumeroJugadores)
	{
		MazoSumVasallos mazo=new MazoSumVasallos(card,getCopiasIniciales(card, ai_NumeroJugadores));
		m_Mazos.add(mazo);
	}


	private static int getCopiasIniciales(VassalDef ai_Card, int ai_NumeroJugadores)
	{
		// Converts the player count to a zero-based index into the tables. The instanceof checks
		// also match subclasses of these cards.
		ai_NumeroJugadores -= 1;
		if (ai_Card instanceof Siervo)
			return CANTIDAD_INICIAL_SIERVO[ai_NumeroJugadores];
		if (ai_Card instanceof Cura)
			return CANTIDAD_INICIAL_X_4[ai_NumeroJugadores];
		if (ai_Card instanceof Mercader)
			return CANTIDAD_INICIAL_X_3[ai_NumeroJugadores];
		if (ai_Card instanceof Vendedor)
			return CANTIDAD_INICIAL_X_3[ai_NumeroJugadores];
		return CANTIDAD_INICIAL_NORMAL[ai_NumeroJugadores];
	}

	public int getCuantosMazos()
	{
		return m_Mazos.size();
	}
	
	public int getTotalCartas()
	{
		// The sum reflects the cards left in each pile now, not the starting counts.
		int s=0;
		for (MazoSumVasallos mazo : m_Mazos)
			s+=mazo.getCuantasQuedan();
		return s;
	}
	
	public MazoSumVasallos getMazo(int ai_Index)
	{
		return m_Mazos.get(ai_Index);
	}

	/**
	 * Matches only the sample's exact class, not subclasses, and returns the first such pile.
	 * Throws when no pile matches.
	 */
	public MazoSumVasallos getMazo(Class ai_Clase) throws FeudaliaException
	{
		for (MazoSumVasallos mazo : m_Mazos)
			if (mazo.getMuestra().getClass()==ai_Clase)
				return mazo;
		throw new FeudaliaException("No se encuentra mazo en el suministro.");
	}

	/**
	 * Builds new instances on every call, so callers such as the advanced constructor can add to
	 * or take from the returned list freely.
	 */
	private ArrayList<VassalDef> getTodosBasicos()
	{
		ArrayList<VassalDef> v = new ArrayList<VassalDef>();
		v.add(new Siervo());
		v.add(new Segador());
		v.add(new Lenador());
		v.add(new Amasador());
		v.add(new Picapedrero());
		v.add(new Mercader());
		v.add(new Vendedor());
		v.add(new Cura());
		return v;
	}

	private ArrayList<VassalDef> getNoBasicos_ReligiososMejorados()
	{
		ArrayList<VassalDef> v = new ArrayList<VassalDef>();
		v.add(new Abad());
		v.add(new Obispo());
		v.add(new Santon());
		return v;
	}

	private ArrayList<VassalDef> getNoBasicos_Restantes()
	{
		ArrayList<VassalDef> v = new ArrayList<VassalDef>();
		v.add(new Pastor());
		v.add(new Sabio());
		v.add(new Baronesa());
		v.add(new Esposa());
		v.add(new Pescador());
		v.add(new Capataz());
		v.add(new Explotador());
		v.add(new GranMason());
		v.add(new Juerguista());
		v.add(new PequenoMercader());
		v.add(new Procurador());
		v.add(new Seductora());
		v.add(new Templario());
		v.add(new Valedor());
		v.add(new Juglar());
		v.add(new EstudianteVago());
		v.add(new PeonObra());
		v.add(new Inventor());
		return v;
	}
}
