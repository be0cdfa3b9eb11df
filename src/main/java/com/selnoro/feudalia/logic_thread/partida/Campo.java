/*
 * Models one slot of a feud. It keeps the vassal cards placed in it and an occupied flag that
 * decides whether new cards may be placed. ponCarta and ponCartaConEsposa fill a free slot and
 * mark it occupied. quitaCarta, quitaCartas and vaciaCampo take cards out, and only
 * vaciaCampo(true) clears the flag. The static helpers check a group of slots together, and
 * getSlotLocator builds this slot's locator from the owning feud's index and points plus its own
 * index.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Esposa;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

import java.util.ArrayList;
import java.util.Iterator;

public class Campo 
{
	private FeudDef             m_Feudo;
	private int                 m_Index;
	private ArrayList<VassalDef> m_CartasEnCampo;
	/**
	 * Becomes true when a card is placed and stays true until vaciaCampo(true); removing cards one
	 * by one leaves it set.
	 */
	private boolean             m_SwOcupado;

	
	Campo(FeudDef ai_Feudo, int ai_Index)
	{
		m_Feudo = ai_Feudo;
		m_Index = ai_Index;
		m_CartasEnCampo = new ArrayList<VassalDef>();
		m_SwOcupado = false;
	}

	public FeudDef getOwner() { return m_Feudo; }
	public int getIndex() { return m_Index; }
	public boolean estaOcupado() { return m_SwOcupado; }

	
	
	void ponCartaConEsposa(FieldVassalDef ai_Card, Esposa ai_Esposa) throws FeudaliaException
	{
		// Placement is refused while occupied, even if the list has since been emptied by
		// quitaCarta or quitaCartas.
		if (m_SwOcupado) throw new FeudaliaException("No se pueden poner cartas en un campo ocupado"); 
		
		m_SwOcupado = true;
		m_CartasEnCampo.clear();
		
		// The wife is stored at position 0 and the card at 1, so getCartaEnCampo() has to skip
		// Esposa entries to find the card.
		m_CartasEnCampo.add(ai_Esposa);
		m_CartasEnCampo.add(ai_Card);
	}

	
	
	public void ponCarta(FieldVassalDef ai_Card) throws FeudaliaException
	{
		if (m_SwOcupado) throw new FeudaliaException("No se pueden poner cartas en un campo ocupado"); 
		
		m_SwOcupado = true;
		
		m_CartasEnCampo.clear();
		m_CartasEnCampo.add(ai_Card);
	}

	
	public void quitaCarta(FieldVassalDef ai_Card) throws FeudaliaException
	{
		// Removes by equals match and leaves the occupied flag unchanged; a card that is not
		// present raises FeudaliaException.
		if (!m_CartasEnCampo.remove(ai_Card)) 
			throw new FeudaliaException("No se encuantra la carta a quitar de un campo"); 
	}
	
	
	// Tipo -1: se quitan todas las cartas sin liberar el campo
	ArrayList<VassalDef> quitaCartas(int ai_TipoVasallo, int ai_FiltroBasicoMejorado) throws FeudaliaException
	{
		// Type -1 returns every card but keeps the field marked occupied.
		if (ai_TipoVasallo == -1) return vaciaCampo(false);

		ArrayList<VassalDef> v = new ArrayList<VassalDef>();
		Iterator<VassalDef>  it = m_CartasEnCampo.iterator();
		
		while(it.hasNext())
		{
			VassalDef card = it.next();
			
			// With type 0, Esposa cards are taken whatever the basic/improved filter says; every
			// other card goes through cumpleFiltros_Tipo_BM.
			if ((card instanceof Esposa) && (ai_TipoVasallo == 0))
			{
				// Removal goes through the iterator so the list can shrink during the loop without
				// a ConcurrentModificationException.
				it.remove();
				v.add(card);
			}
			else if (card.cumpleFiltros_Tipo_BM(ai_TipoVasallo, ai_FiltroBasicoMejorado))
			{
				it.remove();
				v.add(card);
			}
		}
		
		return v;
	}

	
	
	
	ArrayList<VassalDef> vaciaCampo(boolean ai_SwLiberaCampo) throws FeudaliaException
	{
		// Hands the existing list object to the caller and installs a fresh one, so later changes
		// to this field do not touch the returned cards.
		ArrayList<VassalDef> v = m_CartasEnCampo;
		
		m_CartasEnCampo = new ArrayList<VassalDef>();
		// Passing false empties the field but keeps it occupied; passing true frees it for new
		// placements.
		m_SwOcupado = (!ai_SwLiberaCampo);
		
		return v;
	}
	
	
	public int getTipoCampo() { return m_Feudo.getTipoFeudo(); }
	public int getCuantasCartasEnCampo() { return m_CartasEnCampo.size(); }
	/**
	 * Index 0 is the wife when the card was placed with ponCartaConEsposa.
	 */
	public FieldVassalDef getCartaEnCampo(int ai_Index) { return (FieldVassalDef) m_CartasEnCampo.get(ai_Index); }
	

	
	public FieldVassalDef getCartaEnCampo()
	{
		for(int i = 0; i < m_CartasEnCampo.size(); i++)
		{
			FieldVassalDef card = (FieldVassalDef) m_CartasEnCampo.get(i);
			if (!(card instanceof Esposa)) return card;
		}

		return null;
	}
	
	
	public Esposa hayEsposaEnCampo()
	{
		Esposa r = null;
		
		for(int i = 0; i < m_CartasEnCampo.size(); i++)
		{
			if (m_CartasEnCampo.get(i) instanceof Esposa) return (Esposa) m_CartasEnCampo.get(i);
		}

		return null;
	}
	
	
	public ArrayList<VassalDef> cuentaCartas(int ai_FiltroType, int ai_FiltroBM)
	{
		ArrayList<VassalDef> v = new ArrayList<VassalDef>();
	
		for(int i = 0; i < getCuantasCartasEnCampo(); i++)
		{
			VassalDef card = getCartaEnCampo(i);
			// Filters without removing anything, unlike quitaCartas, and gives Esposa cards no
			// special case.
			if (card.cumpleFiltros_Tipo_BM(ai_FiltroType, ai_FiltroBM)) v.add(card);
		}
	
		return v;
	}

	public static boolean sonTodosCamposDelMismoFeudo(ArrayList<Campo> ai_Campos)
	{
		FeudDef feudo = null;
		
		for (Campo campo : ai_Campos)
		{
			// The first slot's owner becomes the reference; owners are compared by identity, and
			// an empty list yields true.
			if (feudo == null) feudo = campo.getOwner();
			else if (feudo != campo.getOwner()) return false;
		}
		
		return true;
	}
	
	
	public static boolean estanTodosCamposLibres(ArrayList<Campo> ai_Campos)
	{
		// An empty list counts as all free.
		for (Campo campo : ai_Campos)
		{
			if (campo.estaOcupado()) return false;
		}
		
		return true;
	}
	
	
	
	public String getSlotLocator(int ai_IndexSubSlot)
	{
		return EnumF.SlotIds.getSlotLocatorFeudoCampo(getOwner().getIndex(), getOwner().getPVs(), getIndex(), ai_IndexSubSlot);
	}
	
	
}
