/*
 * Defines a master card: its vassal type and improved flag for filter matching, the fief type it
 * needs to be lodged in, and an effect that is either tapeable or continuous. A tapeable master
 * keeps a tapped flag that decides whether it can still be processed, and getSImageClassName and
 * getUpdateDataForSlotable pass that flag to the view. The owner Burgo must be set with setOwner
 * before the phase tests, which reach the game through it. The CB_ methods are hooks that
 * subclasses override to react to game events.
 */
package com.selnoro.feudalia.logic_thread.cardCommon;

import com.selnoro.feudalia.logic_thread.partida.Burgo;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public abstract class MasterDef extends CardDef {

	public static final int EFECTO_TAPEABLE = 0;//Poder cambiar de estado en las reglas del juego.
	public static final int EFECTO_CONTINUO = 1;

	/**
	 * Any value other than the two constants makes both esEfecto tests false: tap then does
	 * nothing and procesable returns true.
	 */
	private final int m_TipoEfecto;
	private final int m_TipoFeudoParaAlojar;

	/**
	 * Shared by every master, and getCoste returns these same instances, so changing one changes
	 * the price of all masters of that level. Level 1 is 6 coins plus 2 cubes of type 0; level 2
	 * is 7 coins plus 2 cubes of type 0.
	 */
	private static final Coste m_CosteNivel_1 = new Coste(6,0,2);
	private static final Coste m_CosteNivel_2 = new Coste(7,0,2);

	private final int m_VassalType;
	private final boolean m_SwMejorado;
	private boolean m_SwTapeado;
	
	//Estado del juego para esta carta en concreto
	private Burgo m_Owner;
		
	protected MasterDef(int ai_TipoFeudoParaAlojarse, int ai_TipoEfecto,int ai_VassalType,boolean ai_SwMejorado) {
		
		m_VassalType = ai_VassalType;
		m_SwMejorado = ai_SwMejorado;
		m_TipoEfecto = ai_TipoEfecto;
		m_SwTapeado = false;
		m_TipoFeudoParaAlojar = ai_TipoFeudoParaAlojarse;
		m_Owner = null;//Sin dueño aun
	
	}
	
	//---------------------------- CONSTRUCCION
	
	public abstract MasterDef duplicate();
	
	protected MasterDef(MasterDef ai_Source) {
		
		m_TipoEfecto = ai_Source.m_TipoEfecto;
		m_TipoFeudoParaAlojar = ai_Source.m_TipoFeudoParaAlojar;
		
		m_VassalType = ai_Source.m_VassalType;
		m_SwMejorado = ai_Source.m_SwMejorado;
		
		m_SwTapeado = ai_Source.m_SwTapeado;
		
		// The copy keeps the same owner reference and tap state as the source.
		m_Owner = ai_Source.m_Owner;
		
	}
	
	
	//------------------------------------------
	
	public int getTipoVasallo() {
		
		return m_VassalType;
	
	}

	public boolean esTipoMejorado() {
		
		return m_SwMejorado;
		
	}
	
	public int getTipoEfecto() {
		
		return m_TipoEfecto;
		
	}
	
	public boolean esEfectoContinuo() {
		
		return m_TipoEfecto == EFECTO_CONTINUO;
		
	}

	public boolean esEfectoTapeable() {
		
		return m_TipoEfecto == EFECTO_TAPEABLE;
		
	}
	
	public boolean estaTapeado() {
		
		return m_SwTapeado;
		
	}
	
	@Override
	public String getSActorIdFaceBack() {
		
		return "back";
		
	}

	@Override
	public String getSActorIdFaceFront() {
		
		return "face";
		
	}
	
	
	@Override
	public Coste getCoste() {
	
		// getNivel returns 1 here, so only a subclass that overrides it with another value gets
		// the level 2 cost.
		return (getNivel() == 1) ? getCosteMaestroN1() : m_CosteNivel_2;
		
	}
	
	public static Coste getCosteMaestroN1() {
		return m_CosteNivel_1;
	}
	
	public static Coste getCosteMaestroN2() {
		return m_CosteNivel_2;
	}
	
	
	/**Devuelve el tipo de feudo para poder alojarse este Master.
	 */
	public int getTipoFeudoParaAlojar() {
		
		return m_TipoFeudoParaAlojar;
		
	}
	
	public void setOwner(Burgo ai_Burgo){
		
		m_Owner = ai_Burgo;
		
	}
	
	public Burgo getOwner(){
		
		return m_Owner;
		
	}
	
	public int getNivel() {
		
		return 1;
		
	}
	
	public void untap() {
		
		// Clears the flag for every effect type, unlike tap.
		m_SwTapeado = false;
		
	}
	
	public void tap() {
		
		//Solo las cartas de efecto tapeable cambian de estado
		if (esEfectoTapeable()) m_SwTapeado = true;
		
	}
	
	public boolean puedeTapear() {
		
		// For a tapeable master, puedeTapear and puedeDestapear never hold at the same time; for
		// any other effect type both are false.
		if (esEfectoTapeable()) {
			return m_SwTapeado == false;
		}
		return false;
		
	}
	
	public boolean puedeDestapear() {
		
		if (esEfectoTapeable()) {
			return m_SwTapeado == true;
		}
		return false;
		
	}

	
	
	
	public boolean cumpleFiltros_Tipo_BM(int ai_FiltroType,int ai_FiltroBiM){
		
		// Matches the filters against this master's own vassal type and improved flag.
		return VassalDef.cumpleFiltros_Tipo_BM(ai_FiltroType, getTipoVasallo(), ai_FiltroBiM, esTipoMejorado());
		
	}
	
	public boolean CB_AbaratarProcesable() {
		
		return procesable();
		
	}
	
	public boolean procesable() {
		
		// A tapeable master can be processed only while untapped, and stays blocked after tap
		// until untap is called.
		if (getTipoEfecto() == EFECTO_TAPEABLE) return puedeTapear();

		//Tipo de efecto continuo.
		
		return true;
		
	}
	
	public boolean testEstarEnFasePrincipal(boolean ai_SwShowErrorMsg) throws FeudaliaException {
		
		return testEstarEnFase(2, ai_SwShowErrorMsg);
		
	}

	public boolean testEstarEnFaseFinal(boolean ai_SwShowErrorMsg) throws FeudaliaException {
		
		return testEstarEnFase(3, ai_SwShowErrorMsg);
		
	}

	
	private boolean testEstarEnFase(int ai_Fase, boolean ai_SwShowErrorMsg) throws FeudaliaException {

		// Climbs three owner levels from the Burgo to reach the current phase and the context; a
		// null owner at any level throws NullPointerException. The two public tests pass phase 2
		// for the main phase and phase 3 for the final phase.
		int fase = getOwner().getOwner().getOwner().getFaseActual();
		
		// On a mismatch, the optional message is shown through the context with this card's face
		// texture id, and then false is returned.
		if (fase != ai_Fase) {
			
			//Show popup
			if (ai_SwShowErrorMsg) getOwner().getOwner().getOwner().getCtx().waitForMensaje(LANG.TXT().MASTER_DEF_WARNING_FASE(),getFaceTextureId(),null);
			return false;
			
		}

		return true;
	
	}
	
	//--------------------------- CALLBACKS (por defecto no hacen nada)
	
	public void CB_tap(Partida ai_Partida) throws FeudaliaException {

		
	}
	
	public void CB_tapAutomatico(Partida ai_Partida) throws FeudaliaException {

		
	}
	
	public void CB_untap(Partida ai_Partida) throws FeudaliaException {


	}


	public void CB_cambiaCoste(Partida ai_Partida,PagoCoste ai_Coste) throws FeudaliaException {
		
	}
	
	public void CB_undoCoste(Partida ai_Partida,PagoCoste ai_Coste) throws FeudaliaException {
		
	}
	
	
	public void CB_abaratar(Partida ai_Partida,PagoCoste ai_Coste) throws FeudaliaException {
		
	}
	
	public void CB_preCompra(Partida ai_Partida,PagoCoste ai_Coste) throws FeudaliaException {
		
	}

	public void CB_alojar(Partida ai_Partida) throws FeudaliaException {
		
	}
	
	
	public void CB_despedir(Partida ai_Partida) throws FeudaliaException {
		
		
	}
	
	public void CB_mover(Partida ai_Partida) throws FeudaliaException {
		
	}
	
	public void CB_maestrosCambian(Partida ai_Partida) throws FeudaliaException {
		
		
	}
	
	
	public void CB_ponEnCampoAntesActivacion(Partida ai_Partida,VassalDef ai_CartaQueSePone) throws FeudaliaException {
		
		
	}
	
	
	
	@Override
	public String getSImageClassName() {
		
		return (m_TipoEfecto == EFECTO_TAPEABLE) ? EnumF.SImageClassNames.S_IMAGE_TAPEABLE : EnumF.SImageClassNames.S_IMAGE;
		
	}
	
	public Object getUpdateDataForSlotable() {
		
		 // Tapeable masters send their tap state as a Boolean; continuous masters send null,
		 // matching the image class chosen just above.
		 return (m_TipoEfecto == EFECTO_TAPEABLE) ? Boolean.valueOf(m_SwTapeado) : null;
	
	}
	
}
