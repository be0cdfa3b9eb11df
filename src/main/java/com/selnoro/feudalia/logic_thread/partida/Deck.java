/*
 * A generic pile held in an ArrayList whose end is the top. put adds on top and putUnder at the
 * bottom. robar and examinar count positions down from the top and return null when the position
 * is past the bottom.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.logic_thread.ArrayListUtils;

import java.util.ArrayList;

class Deck<T> 
{
	private ArrayList<T>  m_Deck;

	
	public Deck() 
	{
		m_Deck = new ArrayList<T>();
	}
	
	
	public void put(T ai_Card)
	{
		m_Deck.add(ai_Card);
	}
	
	
	public void putUnder(T ai_Card)
	{
		m_Deck.add(0, ai_Card);
	}
	
	
	public int getSize()
	{
		return m_Deck.size();
	}
	
	
	// n cuenta desde la cima del mazo (final de la lista)
	public T   robar(int n)
	{
		if (n >= m_Deck.size()) return null;
		
		// Turns a distance from the top into a list index; with 5 cards, n=0 maps to 4 and n=4
		// maps to 0.
		n = (m_Deck.size() - 1) - n;
		T r = m_Deck.remove(n);

		return r;
	}
	
	
	public T   robar1()
	{
		return robar(0);
	}

	
	public T   examinarPrimera()
	{
		return examinar(0);
	}

	
	public T   examinar(int n)
	{
		if (n >= m_Deck.size()) return null;
		
		n = (m_Deck.size() - 1) - n;
		T r = m_Deck.get(n);

		return r;
	}

	
	
	
	public boolean remove(T ai_obj)
	{
		return m_Deck.remove(ai_obj);
	}
	
	
	public void  shuffle()
	{
		m_Deck = (ArrayListUtils.shuffle(m_Deck));
	}
	
	
	/**
	 * Returns the deck's own list, so changes made through it change the deck.
	 */
	public ArrayList<T> getContenido() { return m_Deck; }
	public int size() { return m_Deck.size(); }
}
