/*
 * Pairs a draw pile with a discard pile. New cards go onto the discard, and when the draw runs
 * short the whole discard is moved onto it and shuffled. draw takes cards off the top, inspect
 * only looks at them after reshuffling if too few remain, and keepInspected pulls a chosen one out
 * of the draw pile.
 */
package com.selnoro.feudalia.logic_thread.partida;

import java.util.ArrayList;

class DrawDiscardDecks<T>
{
	private final Deck<T>	m_Draw;
	private final Deck<T>	m_Discard;
	
	
	public DrawDiscardDecks()
	{
		m_Draw =    new Deck<T>();
		m_Discard = new Deck<T>();
	}
	
	
	public void addCard(T ai_Card)
    {
        m_Discard.put(ai_Card);
    }
	
	
	public void addCardBajoMazoRobo(T ai_Card)
	{
		m_Draw.putUnder(ai_Card);
	}
	
	
	public void addCardSobreMazoRobo(T ai_Card)
	{
		m_Draw.put(ai_Card);
	}
	
	
	
	/**
	 * Holds the cards drawn or seen and whether a reshuffle happened during the call.
	 */
	public class DrawReturn<T>
	{
		public ArrayList<T>   m_CartasRobadas;
		public boolean        m_SwSeBarajo;
	}
	
	public DrawReturn draw(int ai_Count)
	{
		DrawReturn r = new DrawReturn();
		r.m_CartasRobadas = new ArrayList<T>();
		r.m_SwSeBarajo    = false;
		
		for(int count = 0; count < ai_Count; count++)
		{
			T card = m_Draw.robar1();
			if (card == null) 
			{
			    // A reshuffle happens only once the draw pile is empty; if the discard was empty
			    // too, the second try still gets null and the loop stops, so fewer than ai_Count
			    // cards can come back.
			    refreshDraw();
			    r.m_SwSeBarajo = true;
			    card = m_Draw.robar1();
			}
			if (card == null) break;
			r.m_CartasRobadas.add(card);
		}
	
		return r;
	}
	
	
	public DrawReturn inspect(int ai_Count)
	{
		boolean       swSeBarajo = false;
		ArrayList<T> r = new ArrayList<T>();
		
		if (m_Draw.getSize() < ai_Count)
		{
			// Se rebaraja el descarte dejando encima las cartas que quedaban en el robo
			while(true)
			{
				T card = m_Draw.robar1();
				if (card == null) break;
				r.add(card);
			}
			
			refreshDraw();
			swSeBarajo = true;
			// Put back in reverse so the old top card ends up on top again, above the shuffled
			// discard; for example, tops A then B saved as [A,B] are put back B first, then A.
			for(int i = r.size() - 1; i >= 0; i--) m_Draw.put(r.get(i));

		}
	
		r = new ArrayList<T>();
		
		// Caps the count at what is left after any reshuffle, so the result can be shorter than
		// asked.
		if (ai_Count > m_Draw.getSize()) ai_Count = m_Draw.getSize(); 
		
		for(int count = 0; count < ai_Count; count++)
		{
			// examinar leaves each card in place; keepInspected is what takes one out.
			T card = m_Draw.examinar(count);
			r.add(card);
		}
	
		DrawReturn aux = new DrawReturn();
		aux.m_CartasRobadas = r;
		aux.m_SwSeBarajo = swSeBarajo;
		return aux;
	}
	
	
	public boolean keepInspected(T card)
	{
		return m_Draw.remove(card);
	}

	
	/**
	 * Moves the discard top card first onto the draw, then shuffles the whole draw pile, including
	 * any cards already in it.
	 */
	public void refreshDraw()
    {
        while(true)
        {
            T card = m_Discard.robar1();
            if (card == null) break;
            m_Draw.put(card);
        }
        
        m_Draw.shuffle();
    }
	
	public int getQuedanEnRobo() { return m_Draw.getSize(); }
	public ArrayList<T> getDescarte() { return m_Discard.getContenido(); }
	public ArrayList<T> getRobo() { return m_Draw.getContenido(); }
	public int getHayEnDescarte() {return m_Discard.getSize();}
	/**
	 * The top card of the discard, or null when the discard is empty.
	 */
	public T getCartaDescarteVisible() { return m_Discard.examinar(0); }
	
	public boolean destruyeDelDescarte(T ai_Card) { return m_Discard.remove(ai_Card); }
}
