/*
 * Tracks the shared cathedral build of a match through three phases: foundations, then main naves,
 * then finishes (stained glass, silverwork, canons, deans). Each extrae method checks the current
 * phase and the remaining count, takes one piece and notifies the guide of the owning match's
 * player. The last foundation and the last nave each move the phase forward and load the counters
 * for the next stage. The class also holds the fixed cost of each piece and three master decks,
 * and its builders wrap a cost or a deck in a LogicCardBound.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.logic_thread.cardCommon.Coste;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Cardenal;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Platero;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Vidriero;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.multi_thread.LogicCardBound;

public class Catedral
{
	private final Partida             m_Owner;
	/**
	 * Scales the starting counts: with 4 players there are 12 foundations and 8 main naves.
	 */
	private final int                 m_NumeroJugadoresParaCalculoCubos;

	// Cartas de maestro:
	private final MazoSumMaestrosN_2 m_MazoVidriero;
	private final MazoSumMaestrosN_2 m_MazoPlatero;    
	private final MazoSumMaestrosN_2 m_MazoCardenal;
	

	// Estructura de la catedral:
	private int               		m_Platerias;
	private int               		m_Vidrieras;
	private int               		m_Deanes;
	private int               		m_Canonigos;
	private int               		m_Cimientos;
	/**
	 * Kept unchanged so getCimientosDeOtros can work out how many foundations have been built in
	 * total.
	 */
	private final int               m_CimientosInicial;
	/**
	 * Stays 0 through the foundation phase and is set to m_NavesInicial only when the last
	 * foundation is taken.
	 */
	private int               		m_NavesPrincipales;
	private final int               m_NavesInicial;
	
	
	// FASE = 0 --> Cimientos
	// FASE = 1 --> Naves principales
	// FASE = 2 --> Vidrieras, platerias, canonigos, deanes
	public final static int   	FASE_CIMIENTOS       = 0;
	public final static int   	FASE_NAVE_PRINCIPAL  = 1;
	public final static int     FASE_ACABADOS        = 2;
	/**
	 * Only moves forward: extraeCimiento sets FASE_NAVE_PRINCIPAL and extraeNavePrincipal sets
	 * FASE_ACABADOS, and nothing in this class sets it back.
	 */
	private int             	m_Fase;
	
	/**
	 * Built once in the constructor and handed out by the getters as these same objects.
	 */
	private final Coste         m_CosteCimiento;
	private final Coste			m_CosteNave;
	private final Coste         m_CosteVidriera;
	private final Coste         m_CostePlateria;
	private final Coste         m_CosteDeanReligiosoBasico;
	private final Coste         m_CosteDeanReligiosoMejorado;
	private final Coste         m_CosteCanonigoReligiosoMejorado;
	private final Coste         m_CosteCanonigoReligiosoBasico;
	
	
	public Catedral(Partida ai_Partida, int ai_NumeroJugadoresCalculoCubos)
	{
		m_Owner =                       ai_Partida;
		m_NumeroJugadoresParaCalculoCubos = ai_NumeroJugadoresCalculoCubos;
		                                
		// Each master deck is built around a sample card instance, and getMazo later finds a deck
		// by that sample's exact class.
		m_MazoVidriero =                new MazoSumMaestrosN_2(new Vidriero(), 1);
		m_MazoPlatero =                 new MazoSumMaestrosN_2(new Platero(), 1);
	    m_MazoCardenal =                new MazoSumMaestrosN_2(new Cardenal(), 1);

	    
	    
	    m_Canonigos =                   0;
	    m_Deanes =                      0;
	    m_Vidrieras =                   0;
	    m_Platerias =                   0;
	    m_NavesPrincipales =            0;
	    m_NavesInicial =                2 * m_NumeroJugadoresParaCalculoCubos;
	    // The chained assignment gives the remaining and the initial foundation counts the same
	    // start, 3 per player.
	    m_Cimientos =                  m_CimientosInicial =  3 * m_NumeroJugadoresParaCalculoCubos;
	    
	    m_Fase = FASE_CIMIENTOS;

	    
	    m_CosteCimiento =               new Coste(0, 2, 3);
	    // The nave cost starts from Coste(0) and gets two raw-material entries set right after
	    // construction.
	    m_CosteNave =                   new Coste(0);          m_CosteNave.setMateriaPrima(1, 3); m_CosteNave.setMateriaPrima(3, 3);
	    m_CosteVidriera =               new Coste(0, 1, 8);
	    m_CostePlateria =               new Coste(9);
	    // Dean and canon costs each come in a basic and an improved variant, each with its own
	    // vassal requirement set through setVassalPosibles.
	    m_CosteDeanReligiosoBasico =    new Coste(6);          m_CosteDeanReligiosoBasico.setVassalPosibles(new int[][]{{ 1, 0 }});
	    m_CosteDeanReligiosoMejorado =  new Coste(4);          m_CosteDeanReligiosoMejorado.setVassalPosibles(new int[][]{{ 1, 1 }});
	    m_CosteCanonigoReligiosoBasico =new Coste(3);          m_CosteCanonigoReligiosoBasico.setVassalPosibles(new int[][]{{ 1, 0 }});
	    m_CosteCanonigoReligiosoMejorado =new Coste(2);        m_CosteCanonigoReligiosoMejorado.setVassalPosibles(new int[][]{{ 1, 1 }});
	}
	
	
	/**
	 * Each builder returns a new LogicCardBound that pairs an image class name with a cost or, for
	 * the masters, a deck, plus a name and the face side.
	 */
	public LogicCardBound builCimientosBound()
    {
       return new LogicCardBound(EnumF.SImageClassNames.S_CIMIENTOS, m_CosteCimiento, "CatedralCimientos", "face");
    }

	public LogicCardBound builNaveBound()
	{
		return new LogicCardBound(EnumF.SImageClassNames.S_NAVE, m_CosteNave, "CatedralNave", "face");
	}
	
	
	public LogicCardBound builVidrieroBound()
	{
		return new LogicCardBound(EnumF.SImageClassNames.S_VIDRIERO, m_CosteVidriera, "CatedralVidriero", "face");
	}
	
	
	public LogicCardBound builPlateroBound()
	{
		return new LogicCardBound(EnumF.SImageClassNames.S_PLATERO, m_CostePlateria, "CatedralPlatero", "face");
	}
	
	
	public LogicCardBound builCardenalBound()
	{
		// The cardinal bound carries the basic canon cost.
		return new LogicCardBound(EnumF.SImageClassNames.S_CARDENAL, m_CosteCanonigoReligiosoBasico, "CatedralCardenal", "face");
	}
	
	
	public LogicCardBound builMaestroVidrieroBound()
	{
		return new LogicCardBound(EnumF.SImageClassNames.S_IMAGE, m_MazoVidriero, "Vidriero", "face");
	}
	
	
	public LogicCardBound builMaestroPlateroBound()
	{
		return new LogicCardBound(EnumF.SImageClassNames.S_IMAGE, m_MazoPlatero, "Platero", "face");
	}
	
	
	public LogicCardBound builMaestroCardenalBound()
	{
		return new LogicCardBound(EnumF.SImageClassNames.S_IMAGE, m_MazoCardenal, "Cardenal", "face");
	}
	
	
	public Partida getOwner() { return m_Owner; };
	public int getPlaterias() { return m_Platerias; }
    public int getVidrieras() { return m_Vidrieras; }
    public int getDeanes() { return m_Deanes; }
    public int getCanonigos() { return m_Canonigos; }
    public int getCimientos() { return m_Cimientos; }
    public int getNavesPrincipales() { return m_NavesPrincipales; }
    public int getFase() { return m_Fase; }
    /**
     * Foundations built by others are the initial count minus those remaining minus the caller's
     * own; for example, 12 initial, 5 left and 3 of mine give 4.
     */
    public int getCimientosDeOtros(int ai_MisCimientos) { return m_CimientosInicial - m_Cimientos - ai_MisCimientos; }

    public boolean extraeCimiento() throws FeudaliaException
    {
    	// The phase is checked before the count, so a call in the wrong phase fails even when
    	// pieces remain.
    	if (m_Fase != FASE_CIMIENTOS) throw new FeudaliaException("No se est\ufffd en la fase de cimientos.");
    	if (m_Cimientos == 0) throw new FeudaliaException("Ya no hay cimientos que construir.");
    	
    	m_Cimientos--;
    	// The guide is reached through the owning match's current player on every successful
    	// extraction.
    	getOwner().getJugador().getGuia().notifyConstruyeCatedral();
    	// Returns true only on the call that takes the last foundation; that call also switches
    	// the phase and loads the naves, 8 for 4 players.
    	if (m_Cimientos == 0) 
    	{
    		m_Fase = FASE_NAVE_PRINCIPAL;
    		m_NavesPrincipales = m_NavesInicial;
    		return true;
    	}
    	else return false;
    }
    
    public boolean extraeNavePrincipal() throws FeudaliaException
    {
    	if (m_Fase != FASE_NAVE_PRINCIPAL) throw new FeudaliaException("No se est\ufffd en la fase de nave principal.");
    	if (m_NavesPrincipales == 0) throw new FeudaliaException("Ya no hay naves principales que construir.");
    	
    	m_NavesPrincipales--;
    	getOwner().getJugador().getGuia().notifyConstruyeCatedral();
    	if (m_NavesPrincipales == 0) 
    	{
    		// Taking the last nave opens the finishes with 4 stained-glass windows, 4 silverworks,
    		// 1 dean and 6 canons, whatever the player count.
    		m_Fase =      FASE_ACABADOS;
    		m_Vidrieras = 4;
    	    m_Platerias = 4;
    	    m_Deanes =    1;
    	    m_Canonigos = 6;
    	    
    	    return true;
    	}
    	else return false;
    }
    
	/**
	 * Finish pieces bring no phase change; each count just stops at zero, where a further call
	 * throws.
	 */
	public void extraeVidriera() throws FeudaliaException
	{
		if (m_Fase != FASE_ACABADOS) throw new FeudaliaException("No se est\ufffd en la fase de acabados.");
		if (m_Vidrieras == 0) throw new FeudaliaException("Ya no hay vidrieras que construir.");
		
		m_Vidrieras--;
    	getOwner().getJugador().getGuia().notifyConstruyeCatedral();
	}
	
	
	
	public void extraePlateria() throws FeudaliaException
	{
		if (m_Fase != FASE_ACABADOS) throw new FeudaliaException("No se est\ufffd en la fase de acabados.");
		if (m_Platerias == 0) throw new FeudaliaException("Ya no hay plater\ufffdas que construir.");
		
		m_Platerias--;
    	getOwner().getJugador().getGuia().notifyConstruyeCatedral();
	}
	

	public void extraeCanonigo() throws FeudaliaException
	{
		if (m_Fase != FASE_ACABADOS) throw new FeudaliaException("No se est\ufffd en la fase de acabados.");
		if (m_Canonigos == 0) throw new FeudaliaException("Ya no hay canonigo que meter al servicio de la catedral.");
		
		m_Canonigos--;
    	getOwner().getJugador().getGuia().notifyConstruyeCatedral();
	}

	
	public void extraeDean() throws FeudaliaException
	{
		if (m_Fase != FASE_ACABADOS) throw new FeudaliaException("No se est\ufffd en la fase de acabados.");
		if (m_Deanes == 0) throw new FeudaliaException("Ya no hay de\ufffdn que meter al servicio de la catedral.");
		
		m_Deanes--;
    	getOwner().getJugador().getGuia().notifyConstruyeCatedral();
	}
	
	
	public MazoSumMaestrosN_2 getMazo(Class ai_Clase)
	{
		// Matches on the exact runtime class of each deck's sample, so a subclass does not match;
		// an unknown class yields null.
		if (m_MazoVidriero.getMuestra().getClass() == ai_Clase) return m_MazoVidriero;
		else if (m_MazoPlatero.getMuestra().getClass() == ai_Clase) return m_MazoPlatero;
		else if (m_MazoCardenal.getMuestra().getClass() == ai_Clase) return m_MazoCardenal;
		else return null;
	}
	
	
	
    public Coste getCosteCimiento() { return m_CosteCimiento; }
	public Coste getCosteNavePrincipal() { return m_CosteNave; }
	
	public Coste getCosteVidriera() { return m_CosteVidriera; }
	public Coste getCostePlateria() { return m_CostePlateria; }
	public Coste getCosteCanonigoReligiosoMejorado() { return m_CosteCanonigoReligiosoMejorado; }
	public Coste getCosteCanonigoReligiosoBasico() { return m_CosteCanonigoReligiosoBasico; }
	public Coste getCosteDeanReligiosoMejorado() { return m_CosteDeanReligiosoMejorado; }
	public Coste getCosteDeanReligiosoBasico() { return m_CosteDeanReligiosoBasico; }
	

}
