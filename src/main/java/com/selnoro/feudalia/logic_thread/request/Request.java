/*
 * Base class for requests that wait for a touch on the Feudal-Ia board. The constructor snapshots
 * each of the player's feuds (PVs, campo count, burgo count) into a
 * KinematicSetEventFilters.Params. The enable* methods then mark which hand, cathedral, master,
 * supply, feud, campo and burgo areas may be touched. waitForRequest pushes the HUD and filter
 * kinematics built from those params, refreshes static data and blocks until the event arrives.
 * Subclasses therefore call the enable* methods before waitForRequest.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.selnoro.feudalia.kinematics.KinematicSetEventFilters;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.Burgo;
import com.selnoro.feudalia.logic_thread.partida.Campo;
import com.selnoro.feudalia.logic_thread.partida.Catedral;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.libgdx.bgg.kinematics.KinematicHUD_ButtonsDisabled;
import com.selnoro.libgdx.ttm.RequestAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Funciones comunes de los requests que acceden a las estructuras del Feudal-Ia
 */
public abstract class Request extends RequestAdapter {

	/**
	 * Shared logic context; it gives access to the game state, the kinematic queue and the event
	 * wait.
	 */
	protected final FeudaliaLogicCtx m_Ctx;
	
	/**
	 * Filter settings built up by the enable* methods and handed to the filter kinematic in
	 * waitForRequest; m_Feudos is indexed by feud index.
	 */
	private final KinematicSetEventFilters.Params m_Params;
	
    /**
     * Hand touch-area modes, which enableCartasMano maps to the area strings "Select", "Ingresos"
     * and "Ingresos:Accion".
     */
    public static final int MANO_TA_SELECT = 0;
    public static final int MANO_TA_INGRESOS = 1;
    public static final int MANO_TA_INGRESOS_ACCION = 2;
	
	protected Request(FeudaliaLogicCtx ai_Ctx, boolean ai_SwCancelable, boolean ai_SwDisableHUD_Buttons) {
		super(ai_SwCancelable, ai_SwDisableHUD_Buttons);
		m_Ctx = ai_Ctx;
		
		m_Params = new KinematicSetEventFilters.Params();
		
		ZonaJugador jug = m_Ctx.getPartida().getJugador();
		// The array is sized to the feud count at construction time, so the feud indexes used by
		// later enable* calls must stay below that count.
		m_Params.m_Feudos = new KinematicSetEventFilters.Params.Feudo[jug.getFeudosCount()];
		for (int i=0 ; i<m_Params.m_Feudos.length ; i++) {
			m_Params.m_Feudos[i] = new KinematicSetEventFilters.Params.Feudo(jug.getFeudo(i).getPVs(),
                                           jug.getFeudo(i).getNumeroCampos(), jug.getFeudo(i).getNumeroBurgos());
			
		}
	}
	
	/**
	 * Any mode other than the three MANO_TA_* values returns without touching the params. A null
	 * filter clears the filter; otherwise the cards are copied into a HashSet, so duplicate cards
	 * collapse.
	 */
	protected void enableCartasMano(ArrayList<VassalDef> ai_CartasManoFiltro, int ai_ManoTouchAreas) {
        String aux = "";
        if (ai_ManoTouchAreas == MANO_TA_SELECT) {
        	aux = "Select";
        } else if (ai_ManoTouchAreas == MANO_TA_INGRESOS) {
        	aux = "Ingresos";
        } else if (ai_ManoTouchAreas == MANO_TA_INGRESOS_ACCION) {
        	aux = "Ingresos:Accion";
        }
        if (aux.length() == 0) {
           return;
        }
        
        m_Params.m_CartasManoAreaSelec = aux;

        if (ai_CartasManoFiltro == null) {
            m_Params.m_CartasManoFiltroLO = null;
        } else {
        	m_Params.m_CartasManoFiltroLO = new HashSet<Object>(ai_CartasManoFiltro);
        }
	}

	protected void enableCubosCatedral() {
        Catedral catedral = m_Ctx.getPartida().getCatedral();
        // At most one of the three flags is true, following the cathedral phase 0, 1 or 2; any
        // other phase leaves all three false.
        m_Params.m_SwCimientos = (catedral.getFase() == 0);
        m_Params.m_SwNave = (catedral.getFase() == 1);
        m_Params.m_SwAcabados = (catedral.getFase() == 2);
	}
	
	protected void enableCompraMaestrosN_1() {
		m_Params.m_SwMaestrosN1Disponibles = Boolean.TRUE;
	}

	protected void enableCompraMaestrosN_2() {
		m_Params.m_SwMaestrosN2Disponibles = Boolean.TRUE;
	}
	
	protected void enableCompraMazoSuministro() {
		m_Params.m_SwMazosSuministro = Boolean.TRUE;
	}
	
	/**
	 * A null list selects all of the player's feuds; the other feuds keep their current settings.
	 */
	protected void enablePobladosFeudos(ArrayList<FeudDef> ai_FeudosPosibles, 
			                    boolean ai_SwAreaSelect, boolean ai_SwAreaCoste, boolean[] ai_SwMateriales) {
		 if (ai_FeudosPosibles == null) {
			 ai_FeudosPosibles = new ArrayList<FeudDef>();
			 ZonaJugador jug = m_Ctx.getPartida().getJugador();
			 for (int i=0 ; i<jug.getFeudosCount() ; i++) {
				 ai_FeudosPosibles.add(jug.getFeudo(i));
			 }
		 }
		 for (FeudDef fDef : ai_FeudosPosibles) {
			 int indexF = fDef.getIndex();
			 KinematicSetEventFilters.Params.Feudo f = m_Params.m_Feudos[indexF];
			 f.m_SwAreaSelect = ai_SwAreaSelect;
			 // The cost area is enabled only for feuds with fewer than 2 PVs. For example, PVs 1
			 // gives true and PVs 2 gives false.
			 f.m_SwAreaCoste = ai_SwAreaCoste ? (fDef.getPVs()<2) : false;
			 f.m_SwAreaMaterial = ai_SwMateriales!=null ? ai_SwMateriales : EnumF.Material.SELECCION_NINGUN_MATERIAL;
			 // With no materials the area uses SELECCION_NINGUN_MATERIAL; otherwise each feud gets
			 // its own copy, so later changes to the caller's array do not reach the params.
			 if (ai_SwMateriales == null) {
				 f.m_SwAreaMaterial = EnumF.Material.SELECCION_NINGUN_MATERIAL;
			 } else {
			     f.m_SwAreaMaterial = Arrays.copyOf(ai_SwMateriales, ai_SwMateriales.length);
			 }
		 }
	}
     
	/**
	 * A null list applies both flags to every campo of every feud, bounded by m_CountCampos;
	 * otherwise only the listed campos are set, located by owner feud index and campo index.
	 */
	protected void enableCamposFeudos(ArrayList<Campo> ai_CamposPosibles, boolean ai_SwCamposVaciosSelecc, 
			                          boolean ai_SwCamposOcupadosSelecc) {
		if (ai_CamposPosibles == null) {
			 for (int indexF=0 ; indexF<m_Params.m_Feudos.length ; indexF++) {
			     KinematicSetEventFilters.Params.Feudo f = m_Params.m_Feudos[indexF];
				 for (int indexC=0 ; indexC<f.m_CountCampos ; indexC++) {
				     f.m_SwCampoOcupado[indexC] = ai_SwCamposOcupadosSelecc;
				     f.m_SwCampoVacio[indexC] = ai_SwCamposVaciosSelecc;
				 }
			 }
		} else {
			 for (Campo cDef : ai_CamposPosibles) {
				 int indexF = cDef.getOwner().getIndex();
				 int indexC = cDef.getIndex();
			     KinematicSetEventFilters.Params.Feudo f = m_Params.m_Feudos[indexF];
                 f.m_SwCampoOcupado[indexC] = ai_SwCamposOcupadosSelecc;
                 f.m_SwCampoVacio[indexC] = ai_SwCamposVaciosSelecc;
			 }
		}
	}
     
	/**
	 * A null list covers every burgo of every one of the player's feuds.
	 */
	protected void enableBurgosFeudos(ArrayList<Burgo> ai_BurgosPosibles, boolean ai_SwBurgosVaciosSelecc, int ai_ModoSelectCartasEnBurgo,
            ArrayList<Object> ai_BurgosOcupadosFiltroLO) {
		if (ai_BurgosPosibles == null) {
			ai_BurgosPosibles = new ArrayList<Burgo>();
			ZonaJugador jug = m_Ctx.getPartida().getJugador();
			for (int iF=0 ; iF<jug.getFeudosCount() ; iF++) {
				FeudDef feudo = jug.getFeudo(iF);
				for (int iB=0 ; iB<feudo.getNumeroBurgos() ; iB++) {
					ai_BurgosPosibles.add(feudo.getBurgo(iB));
				}
			}
		}
		for (Burgo bDef : ai_BurgosPosibles) {
             int indexF = bDef.getOwner().getIndex();
             int indexB = bDef.getIndex();
             KinematicSetEventFilters.Params.Feudo f = m_Params.m_Feudos[indexF];
             // The empty-burgo area is selectable only when requested and the burgo is actually
             // empty; an occupied burgo gets false.
             f.m_SwBurgoVacio[indexB] = ai_SwBurgosVaciosSelecc ? bDef.estaVacio() : Boolean.FALSE;
             // Burgos not selectable as empty set the card-selection mode, which is stored per
             // feud rather than per burgo.
             if (!f.m_SwBurgoVacio[indexB]) {
            	 f.m_ModoSelectCartasEnBurgo = ai_ModoSelectCartasEnBurgo;
             }
		}
		// A null or empty filter leaves any earlier m_Params.m_BurgosOcupadosFiltroLO as it was.
		if (ai_BurgosOcupadosFiltroLO != null && !ai_BurgosOcupadosFiltroLO.isEmpty()) {
           m_Params.m_BurgosOcupadosFiltroLO = new HashSet<Object>(ai_BurgosOcupadosFiltroLO);
		}
	}
	
	protected void waitForRequest() {
		waitForRequest(true);
	}
	
	/**
	 * Passing false skips the filter kinematic, for requests that supply their own touch areas by
	 * other kinematics.
	 */
	protected void waitForRequest(boolean ai_SwSetEventFilters) {
		KinematicHUD_ButtonsDisabled knBack = null;
        if (isDisableHUD_Buttons()) {
        	knBack = new KinematicHUD_ButtonsDisabled();
        	m_Ctx.pushKinematic(knBack);
        }
        if (ai_SwSetEventFilters) {
		   m_Ctx.pushKinematic(new KinematicSetEventFilters(m_Params));
        }
        m_Ctx.getPartida().pushKinematicRefreshStaticData();
        // Blocks in the context until an event for this request arrives; the code after this line
        // runs only once it does.
        m_Ctx.waitForEvent(this);
        if (knBack != null) {
        	m_Ctx.pushKinematic(knBack);
        }
	}
}
