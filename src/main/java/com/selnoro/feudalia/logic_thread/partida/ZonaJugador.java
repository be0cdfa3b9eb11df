/*
 * Keeps one player's whole game area in one place: the vassal deck (draw and discard piles), the
 * hand, the cards played this hand, three feuds with their fields and burgos, money, the savings
 * scale, red and white cubes, the action counter, the current phase, and flags switched on by
 * master cards. Nearly every card move first changes the logical collections and then pushes an
 * animation to the logic context. Many of these moves first wait for the previous animation to
 * finish. Turn flow runs through KC_robaNuevaMano, which banks savings, clears the table and deals
 * a new hand. Playing a card runs through KC_procesaAccion, which checks the phase, charges the
 * cost and then runs the card. The flags change how cards behave through modifyAllVassals and
 * CB_VasalloModify, so every owned vassal reflects the current state.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.badlogic.gdx.Gdx;
import com.selnoro.feudalia.kinematics.KinematicDesdeElRoboA;
import com.selnoro.feudalia.kinematics.KinematicDesdeElSuministroA;
import com.selnoro.feudalia.kinematics.KinematicDesdeJugadasA;
import com.selnoro.feudalia.kinematics.KinematicDesdeLaManoA;
import com.selnoro.feudalia.kinematics.KinematicDesdeSlotA;
import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.kinematics.KinematicRefreshStaticData;
import com.selnoro.feudalia.kinematics.KinematicShufleDescarteARobo;
import com.selnoro.feudalia.logic_thread.ArrayListUtils;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.CardDef;
import com.selnoro.feudalia.logic_thread.cardCommon.Coste;
import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Bufon;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.ConstructorArados;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CompradorMaterial;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Flautista;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Amasador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Esposa;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Lenador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Picapedrero;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Segador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Explotador;
import com.selnoro.feudalia.logic_thread.request.RequestCartaDeMano;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaPagoMaterial;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionarCampo;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;
import com.selnoro.libgdx.multi_thread.LogicCardBound;

import java.util.ArrayList;
import java.util.Iterator;

public class ZonaJugador {
	private static final String TAG = ZonaJugador.class.getName();	
	/**
	 * Phase codes run in turn order 0 to 3. The puedo* methods compare the current phase with them
	 * to decide which requests are allowed.
	 */
	public static final int FASE_ROJA_ENDEREZAR			= 0;
	public static final int FASE_ROJA_RECAUDADOR		= 1;
	public static final int FASE_PRINCIPAL				= 2;
	public static final int FASE_FINAL					= 3;
	/**
	 * Set only through setFaseActual. Income methods also pass it to getIngresos, so a card's
	 * income can depend on the phase in which it is discarded.
	 */
	private int m_ActualFase;

	/**
	 * KC_robaNuevaMano draws this many cards minus the ones still in hand. For example, a
	 * Recaudador kept in hand means 4 cards are drawn.
	 */
	public static final int TAMANO_MANO					= 5;
	/**
	 * Holds both the draw pile and the discard pile. In this class, addCard is used for the
	 * discard pile, and the Sobre/Bajo variants put cards on top of or under the draw pile.
	 */
	private final DrawDiscardDecks<VassalDef> m_MazoVasallos;
	private final ArrayList<VassalDef> m_Mano; 
	/**
	 * Cards played from hand during the current hand. They stay here until K_descartaTodasJugadas
	 * moves them all to the discard pile when the next hand is dealt.
	 */
	private final ArrayList<VassalDef> m_Jugadas;
	/**
	 * Base savings thresholds set by updateEscalaAhorro from the feud PVs. The getters replace
	 * them with 1 and 3 while the Tesorero flag is on.
	 */
	private int m_MonedasAhorro1;
	private int m_MonedasAhorro2;
	/**
	 * Red cubes count as two white cubes. At most one white cube is held at a time, as a flag,
	 * because a second white cube turns into a red one.
	 */
	private int m_CubosRojos;
	private boolean m_SwCuboBlanco;
	private int m_Dinero;
	/**
	 * Actions left this hand. Reset at each new hand, raised by Chambelan, addAccion and card
	 * stacks, and lowered when influence cards are played.
	 */
	private int m_AccionesDisponibles;
	private int m_ManosRobadas;
	/**
	 * Set to the Recaudador found in a newly dealt hand, and cleared once it is played.
	 * KC_procesaAccion uses it to tell whether the Recaudador is still pending.
	 */
	private Recaudador m_RecaudadorDebeSerProcesado;
	/**
	 * Always three entries, created in the constructor. Several loops below use the fixed count 3
	 * rather than the array length.
	 */
	private final FeudDef [] m_Feudos;
	private final Partida m_Partida;
	private final Guia m_Guia;

	public boolean hasBurocracyCards() {
		return m_SwBurocracyCards;
	}
		
	// Hay cartas que pueden activarse en la fase de burocracia.
	private boolean m_SwBurocracyCards;
	// Estado Tesorero.
	private boolean m_SwTesorero;
	// Estado Administrador Mín-1.
	private boolean m_SwAdministradorMin_1;
	// Estado Pocero
	private boolean m_SwPocero;
	// Estado Chambelan.
	private boolean m_SwChambelan_2_Acc;
	// Estado Instructor, -1 si no hay instructor.
	private int m_SwInstructor;

	/**
	 * Filter codes for filtraBurgos. "N1" and "N2" are compared against the owning feud's PVs (at
	 * least 1 or at least 2), and "VACIOS" also requires the burgo to be empty.
	 */
	public static final int TODOS_BURGOS				= 0;
	public static final int BURGOS_VACIOS_N1_O_MAS		= 1;
	public static final int BURGOS_VACIOS_N2			= 2;
	public static final int BURGOS_N1_O_MAS				= 3;
	public static final int BURGOS_N2					= 4;


	/**
	 * The order of construction matters. The feuds must exist before updateEscalaAhorro reads
	 * their PVs, and the Chambelan flag must be false before resetAccionesDisponibles, so a new
	 * player starts with 1 action.
	 */
	ZonaJugador(final Partida ai_Partida, ArrayList<VassalDef> ai_MazoInicial, LogicCardBound.IntLogicRef [] ai_FeudosIniciales, boolean ai_SwGuia) throws FeudaliaException {
		m_Guia = new Guia(ai_Partida, ai_SwGuia);
		m_Partida = ai_Partida;

		m_Jugadas = new ArrayList<VassalDef>();
		m_SwTesorero = false;
		m_SwChambelan_2_Acc = false;
		m_SwAdministradorMin_1 = false;
		m_SwInstructor = -1;
		m_SwPocero = false;

		m_MazoVasallos = new DrawDiscardDecks<VassalDef>();
		for (int i = 0; i < ai_MazoInicial.size(); i++)
			m_MazoVasallos.addCard(ai_MazoInicial.get(i));

		// The starting cards enter through addCard, the same call this class uses to discard.
		// refreshDraw is therefore needed so that the first KC_robaCartas has a draw pile to take
		// from.
		m_MazoVasallos.refreshDraw();


		// Each entry pairs the initial reference received for a feud with the FeudDef built for
		// it. The context uses these pairs to replace the logic objects bound on the kinematic
		// side.
		ArrayList<Object []> replaces = new ArrayList<Object []>();
		m_Feudos = new FeudDef[3];
		for (int i = 0; i < 3; i++){
			m_Feudos[i] = new FeudDef(this, i, ai_FeudosIniciales[i].getInt());
			Object [] entry = new Object[2];
			entry[0] = (Object)ai_FeudosIniciales[i];
			entry[1] = (Object)m_Feudos[i];
			replaces.add(entry);
		}
		getCtx().pushKinematicReplaceLogicObjects(replaces);

		updateEscalaAhorro();
		m_Dinero = 0;
		m_CubosRojos = 0;
		m_SwCuboBlanco = false;

		resetAccionesDisponibles();
		m_ManosRobadas = 0;
		m_Mano = new ArrayList<VassalDef>();
		m_RecaudadorDebeSerProcesado = null;
		m_SwBurocracyCards = false;
		// No burocracy cards are known at creation, so the HUD button starts hidden.
		// checkBurocracyCards later shows it if needed.
		getCtx().Kinematic_HUD_SetBurocracyInvisible();
	}

	/**
	 * One static-data record per feud, in feud index order 0 to 2.
	 */
	public KinematicRefreshStaticData.Feudo[] getRefreshStataicDataFeudos() {
		KinematicRefreshStaticData.Feudo [] r = new KinematicRefreshStaticData.Feudo[3];
		for (int i = 0; i < r.length; i++)
			r[i] = getFeudo(i).getRefreshStataicData();
		return r;
	}



	public Partida getPartida() {
		return m_Partida;
	}

	public FeudaliaLogicCtx getCtx() {
		return m_Partida.getLogiContext();
	}

	public Guia getGuia() {
		return m_Guia;
	}

	/**
	 * Turning the flag on makes the savings getters return fixed values. Recomputing the base
	 * scale keeps the stored values right for when the flag is turned off again.
	 */
	public void setTesoreroFlag(boolean ai_Sw) {
		m_SwTesorero = ai_Sw;
		updateEscalaAhorro();
	}
	public boolean isTesoreroFlag() {
		return m_SwTesorero;
	}

	/**
	 * Only an actual change moves the counter. Switching on adds one action right away, switching
	 * off removes one, and setting the same value again does nothing. The next hand then starts
	 * with 2 or 1 actions through getAccionesDisponiblesAlComienzoDeTurno.
	 */
	public void setChanbelan2AccFlag(boolean ai_Sw) {
		if (m_SwChambelan_2_Acc == false && ai_Sw == true){
			m_AccionesDisponibles++;
		}
		if (m_SwChambelan_2_Acc == true && ai_Sw == false){
			m_AccionesDisponibles--;
		}
		m_SwChambelan_2_Acc = ai_Sw;
	}
	public boolean isChambelan2AccFlag() {
		return m_SwChambelan_2_Acc;
	}
	
	/**
	 * The minimum-income flag is copied into every vassal the player owns, wherever it lies. The
	 * savings scale is also recomputed.
	 */
	public void setAdministrador_Min_1_Flag(boolean ai_Sw) {
		m_SwAdministradorMin_1 = ai_Sw;
		modifyAllVassals();
		updateEscalaAhorro();
	}
	public boolean isAdministrador_Min_1_Flag() {
		return m_SwAdministradorMin_1;
	}	

	/**
	 * Stores a material type, where -1 means no instructor. Every owned vassal then has its
	 * allowed fields recalculated by CB_VasalloModify.
	 */
	public void enableInstructor_Flag(int ai_TipoMaterial) {
		m_SwInstructor = ai_TipoMaterial;
		modifyAllVassals();
	}
	public void disableInstructor_Flag() {
		m_SwInstructor = -1;
		modifyAllVassals();
	}
	public boolean isInstructorFlag() {
		return m_SwInstructor != -1;
	}
	public int getInstructorFlagTipoMaterial() {
		return m_SwInstructor;
	}

	
	private void resetAccionesDisponibles() {
		m_AccionesDisponibles = getAccionesDisponiblesAlComienzoDeTurno();
	}
	/**
	 * Also used by setChanbelan2AccFlag's counterpart logic. With Chambelan active the player gets
	 * 2 actions per hand, otherwise 1.
	 */
	public int getAccionesDisponiblesAlComienzoDeTurno() {
		return m_SwChambelan_2_Acc ? 2 : 1;
	}
	/**
	 * Adds an action for the current hand only. The next hand resets the counter.
	 */
	public void addAccion() {
		m_AccionesDisponibles++;
	}

	public void setPocero_Flag(boolean ai_Sw) {
		m_SwPocero = ai_Sw;
	}
	public boolean isPocero_Flag() {
		return m_SwPocero;
	}

	/**
	 * Asks the level-1 master deck which masters these three feuds can take as candidates.
	 */
	public ArrayList<MasterDef> getMaestrosDisponiblesPosibles() {
		return getPartida().getMazoMaestrosN1().getCandidatos(m_Feudos);
	}


	
	/**
	 * Ending the turn is allowed in the main and final phases. Buying and field or influence
	 * actions are allowed only in the main phase.
	 */
	public boolean puedoPedirFinDeTurno() {
		return getFaseActual() == FASE_PRINCIPAL || getFaseActual() == FASE_FINAL;
	}
	public boolean puedoPedirIrAFaseFinal() {
		return getFaseActual() == FASE_PRINCIPAL;
	}
	public boolean puedoComprar() {
		return getFaseActual() == FASE_PRINCIPAL;
	}
	public boolean puedoEjecutarAccionDeCampo() {
		return getFaseActual() == FASE_PRINCIPAL;
	}
	public boolean puedoEjecutarAccionDeInfluencia() {
		return getFaseActual() == FASE_PRINCIPAL;
	}
	public boolean puedoEjecutarAccionDeInfluenciaFaseFinal() {
		return getFaseActual() == FASE_FINAL;
	}	
	/**
	 * Subtracts at most one, for the first Recaudador found in hand. For example, 5 cards
	 * including a Recaudador gives 4.
	 */
	public int cuantasCartasEnManoNoReacudador() {
		return getCuantasCartasEnMano() - (estaElRecaudadorEnLaMano() != null ? 1 : 0);
	}
	public Recaudador seDebeProcesarRecaudador() {
		return m_RecaudadorDebeSerProcesado;
	}
	/**
	 * Returns an empty string for any phase code other than the four constants.
	 */
	public String getMensajeFase() {
		if (getFaseActual() == FASE_ROJA_ENDEREZAR)
			return LANG.TXT().JUGADOR_FASE_ENDEREZAR();
		else if (getFaseActual() == FASE_ROJA_RECAUDADOR)
			return LANG.TXT().JUGADOR_FASE_RECAUDADOR();
		else if (getFaseActual() == FASE_PRINCIPAL)
			return LANG.TXT().JUGADOR_FASE_PRINCIPAL();
		else if (getFaseActual() == FASE_FINAL)
			return LANG.TXT().JUGADOR_FASE_FINAL();
		return "";
	}

	/**
	 * Throws before changing anything if the card is not in the hand. Otherwise the card goes to
	 * the discard pile, and the animation is queued only after the previous one has finished.
	 */
	public void KC_descartaDeMano(final VassalDef ai_Card) throws FeudaliaException {
		if (m_Mano.remove(ai_Card) == false)
			throw new FeudaliaException("La carta a descartar no se encuentra en la mano");
		m_MazoVasallos.addCard(ai_Card);
		getCtx().waitForCompletionEvent();
		getCtx().pushKinematic(new KinematicDesdeLaManoA(	ai_Card			, 
				KinematicDesdeLaManoA.AL_DESCARTE	));
	}

	public void descartaDeManoBajoRobo(final VassalDef ai_Card) throws FeudaliaException {
		// Sin cinemático: la carta pasa directamente bajo el mazo de robo.
		if (m_Mano.remove(ai_Card) == false)
			throw new FeudaliaException("La carta a descartar no se encuentra en la mano");
		m_MazoVasallos.addCardBajoMazoRobo(ai_Card);
	}

	/**
	 * Same as a discard, except that the card is placed on top of the draw pile, so it is the next
	 * card drawn.
	 */
	public void KC_descartaDeManoSobreRobo(final VassalDef ai_Card) throws FeudaliaException {
		if (m_Mano.remove(ai_Card) == false)
			throw new FeudaliaException("La carta a descartar no se encuentra en la mano");
		m_MazoVasallos.addCardSobreMazoRobo(ai_Card);
		getCtx().waitForCompletionEvent();
		getCtx().pushKinematic(new KinematicDesdeLaManoA(	ai_Card			, 
				KinematicDesdeLaManoA.AL_ROBO	));
	}

	/**
	 * Moves the Recaudador to the played cards and clears the pending marker, so
	 * seDebeProcesarRecaudador returns null afterwards. It does not wait for earlier animations.
	 */
	void KC_juegaRecaudadorDeLaMano(final Recaudador ai_Card) throws FeudaliaException {
		if (m_Mano.remove(ai_Card) == false)
			throw new FeudaliaException("La carta a descartar no se encuentra en la mano");
		m_Jugadas.add(ai_Card);
		resetRecaudadorDebeSerProcesado();
		getCtx().pushKinematic(new KinematicDesdeLaManoA(ai_Card, KinematicDesdeLaManoA.A_JUGADAS));
	}

	void resetRecaudadorDebeSerProcesado() {
		m_RecaudadorDebeSerProcesado = null;
	}


	/**
	 * Checks and consumes an action, removes the card from hand, then places it according to
	 * trasJugarPonEn. With 0 it goes to the played cards before its action runs. With 1 it goes on
	 * top of the draw pile after the action. The counter changes before the chosen action runs, so
	 * the action sees the updated count.
	 */
	private void KC_juegaInfluenciaDeLaMano(final InfluenceVassalDef ai_Card, int ai_IndexAccion) throws FeudaliaException {
		if (m_AccionesDisponibles == 0)
			throw new FeudaliaException("No hay acción disponible para jugarla carta.");
		if (m_Mano.remove(ai_Card) == false)
			throw new FeudaliaException("La carta a descartar no se encuentra en la mano");
		// 0: tras jugar va a las jugadas.
		if (ai_Card.trasJugarPonEn() == 0){
			m_Jugadas.add(ai_Card);
			getCtx().waitForCompletionEvent();
			getCtx().pushKinematic(new KinematicDesdeLaManoA(	ai_Card			, 
					KinematicDesdeLaManoA.A_JUGADAS	));
		}
		// Chaining cards do not spend the action they were played with.
		if (ai_Card.concatenaAccion() == false)
			m_AccionesDisponibles--;
		

		// Worked example: with 1 action, a non-chaining card that creates 2 action stacks leaves 1
		// - 1 + 2 = 2 actions.
		m_AccionesDisponibles += ai_Card.getPilasAccionCreadas();

		// Only indexes 0 and 1 exist. Any other index throws after the card has already left the
		// hand and the counter has changed.
		if (ai_IndexAccion == 0)
			ai_Card.accion1(this);
		else if (ai_IndexAccion == 1)
			ai_Card.accion2(this);
		else
			throw new FeudaliaException("Indice de acción " + ai_IndexAccion + " desconocido.");


		// 1: tras jugar va encima del robo.
		if (ai_Card.trasJugarPonEn() == 1){
			m_MazoVasallos.addCardSobreMazoRobo(ai_Card);
			getCtx().waitForCompletionEvent();
			getCtx().pushKinematic(new KinematicDesdeLaManoA(	ai_Card				, 
					KinematicDesdeLaManoA.AL_ROBO	));
		}
	}


	/**
	 * Overwrites the action counter with the given value instead of adding to it.
	 */
	public void setInfluenciaMenuAprendizaje(int ai_Acciones) {
		m_AccionesDisponibles = ai_Acciones;
	}
	
	/**
	 * Every played card goes to the discard pile, and the pile of played cards is emptied. One
	 * animation is pushed even when there were no played cards.
	 */
	private void K_descartaTodasJugadas() throws FeudaliaException {
		ArrayList<LogicCardBound> Kcards = new ArrayList<LogicCardBound>();
		Iterator<VassalDef> iter = m_Jugadas.iterator();
		while (iter.hasNext()){
			final VassalDef card = iter.next();
			m_MazoVasallos.addCard(card);
			Kcards.add(card.buildLogicCardBound_Front());
		}
		m_Jugadas.clear();
		getCtx().pushKinematic(new KinematicDesdeJugadasA(Kcards, KinematicDesdeJugadasA.AL_DESCARTE));
	}

	/**
	 * Each played card gets a chance to lower the given payment. The cards are visited in the
	 * order they were played.
	 */
	void CB_AbaratarJugadas(PagoCoste ai_Coste) throws FeudaliaException {
		for (VassalDef card : m_Jugadas) {
			card.CB_abaratar(getPartida(), ai_Coste);
		}
	}


	/**
	 * Places a single field vassal in slot 0 of the field. The method does not wait for earlier
	 * animations.
	 */
	void K_deLaManoAlCampo(final FieldVassalDef ai_Card, final Campo ai_Campo) throws FeudaliaException {
		if (m_Mano.remove(ai_Card) == false)
			throw new FeudaliaException("La carta a descartar no se encuentra en la mano");
		// Important that this method is executed before kinematic is pushed.
		ai_Campo.ponCarta(ai_Card);
		String slotLocator = ai_Campo.getSlotLocator(0);
		getCtx().pushKinematic(new KinematicDesdeLaManoA(ai_Card, slotLocator));
	}

	/**
	 * Both cards must be in hand. The vassal goes to slot 0 and the Esposa to slot 1, matching the
	 * two locators sent to the animation.
	 */
	private void K_deLaManoAlCampo(final FieldVassalDef ai_Card, final Esposa ai_Esposa, final Campo ai_Campo) throws FeudaliaException {
		if (m_Mano.remove(ai_Card) == false)
			throw new FeudaliaException("La carta a descartar no se encuentra en la mano");
		if (m_Mano.remove(ai_Esposa) == false)
			throw new FeudaliaException("La carta a descartar no se encuentra en la mano");
		// Important this method is executed once cards removed from hand.
		// Important that this method is executed before kinematic is pushed.
		ai_Campo.ponCartaConEsposa(ai_Card, ai_Esposa);
		String locators[] = new String[2];
		locators[0] = ai_Campo.getSlotLocator(0);
		locators[1] = ai_Campo.getSlotLocator(1);
		ArrayList<Object> cards = new ArrayList<Object>();
		cards.add(ai_Card);
		cards.add(ai_Esposa);
		getCtx().pushKinematic(new KinematicDesdeLaManoA(cards, locators));
	}

	/**
	 * The burgo is emptied first, and then the content is checked. One vassal is moved alone. Two
	 * vassals are moved only if one of them is an Esposa, in either order. For example, [Esposa,
	 * Segador] places the Segador in slot 0 and the Esposa in slot 1. The returned value is always
	 * the non-Esposa vassal.
	 */
	public FieldVassalDef KC_vasallosDelBurgoAlCampo(final Burgo ai_Burgo, final Campo ai_Campo) throws FeudaliaException {
		ArrayList<VassalDef> v = ai_Burgo.quitaVasallos();
		ArrayList<Object> kinMover = new ArrayList<Object>();
		kinMover.addAll(v);
		FieldVassalDef vassal = null;
		Esposa esposa = null;
		if (v.isEmpty())
			throw new FeudaliaException("No hay cartas de vasallo en el burgo para poner en el campo.");
		else if (v.size() == 1)
			vassal = (FieldVassalDef) v.get(0);
		else if (v.size() == 2){
			FieldVassalDef vassal1 = (FieldVassalDef) v.get(0);
			FieldVassalDef vassal2 = (FieldVassalDef) v.get(1);
			if (vassal1 instanceof Esposa){
				vassal = vassal2;
				esposa = (Esposa) vassal1;
			}
			else if  (vassal2 instanceof Esposa){
				vassal = vassal1;
				esposa = (Esposa) vassal2;
			}
			else
				throw new FeudaliaException("Si hay 2 vasallos en un feudo, 1 debe ser 1 esposa.");
		}
		else
			throw new FeudaliaException("En un feudo debe haber 1 vasallos o 1 +1 esposa.");
		
		
		// Cards and locators are built in the same order, so the animation sends each card to its
		// slot.
		ArrayList<Object> cards = new ArrayList<Object>();
		ArrayList<String> locators = new ArrayList<String>();
		if (esposa != null){
			cards.add(vassal);
			locators.add(ai_Campo.getSlotLocator(0));
			cards.add(esposa);
			locators.add(ai_Campo.getSlotLocator(1));
			ai_Campo.ponCartaConEsposa(vassal, esposa);
		}
		else{
			cards.add(vassal);
			locators.add(ai_Campo.getSlotLocator(0));
			ai_Campo.ponCarta(vassal);
		}
		getCtx().waitForCompletionEvent();
		getCtx().pushKinematic(new KinematicDesdeSlotA(cards, locators));
		return vassal;
	}


	/**
	 * The field is emptied without freeing it. The count is read before ponVasallos, so the new
	 * slots follow the masters already there. For example, 1 master and 2 vassals go to slots 1
	 * and 2.
	 */
	public void KC_vasallosDelCampoAlBurgo(final Campo ai_Campo, final Burgo ai_Burgo) throws FeudaliaException {
		ArrayList<VassalDef> v = ai_Campo.vaciaCampo(false);
		if (v.isEmpty())
			throw new FeudaliaException("No hay cartas mover del campo al burgo.");
		int mastersEnBurgo = ai_Burgo.getCuantasCartasEnBurgo();
		ai_Burgo.ponVasallos(v);
		
		ArrayList<Object> kinMover = new ArrayList<Object>();
		kinMover.addAll(v);
		ArrayList<String> locators = new ArrayList<String>();
		for (int i = 0; i < v.size(); i++){
			locators.add(ai_Burgo.getSlotLocator(i + mastersEnBurgo));
		}
		getCtx().waitForCompletionEvent();
		getCtx().pushKinematic(new KinematicDesdeSlotA(kinMover, locators));
	}

	/**
	 * Moves the field cards that pass the type and basic/improved filters into the hand and
	 * returns how many moved. No animation is queued when nothing matched.
	 */
	public int KC_delCampoALaMano(final Campo ai_Campo, int ai_TipoVasallo, int ai_FiltroBasicoMejorado) throws FeudaliaException {
		ArrayList<VassalDef> v = ai_Campo.quitaCartas(ai_TipoVasallo, ai_FiltroBasicoMejorado);
		ArrayList<Object> Kcards = new ArrayList<Object>(v);
		Iterator<VassalDef> it = v.iterator();
		while (it.hasNext()){
			VassalDef card = it.next();
			m_Mano.add(card);
		}
		if (Kcards.isEmpty() == false){
			getCtx().waitForCompletionEvent();
			getCtx().pushKinematic(new KinematicDesdeSlotA(Kcards, KinematicDesdeSlotA.A_LA_MANO));
		}
		return v.size();
	}

	/**
	 * Same filters as the single-field version, applied to every field of every feud. One combined
	 * animation is queued, and the total number of cards moved is returned.
	 */
	public int KC_deTodosCamposALaMano(int ai_TipoVasallo, int ai_FiltroBasicoMejorado) throws FeudaliaException {
		ArrayList<Object> Kcards = new ArrayList<Object>();
		for (int i = 0; i < getFeudosCount(); i++){
			FeudDef feudo = getFeudo(i);
			for (int k = 0; k < feudo.getNumeroCampos(); k++){
				Campo campo = feudo.getCampo(k);
				ArrayList<VassalDef> v = campo.quitaCartas(ai_TipoVasallo, ai_FiltroBasicoMejorado);
				Iterator<VassalDef> it = v.iterator();
				while (it.hasNext()){
					VassalDef card = it.next();
					m_Mano.add(card);
				}
				Kcards.addAll(v);
			}
		}
		if (Kcards.isEmpty() == false){
			getCtx().waitForCompletionEvent();
			getCtx().pushKinematic(new KinematicDesdeSlotA(Kcards, KinematicDesdeSlotA.A_LA_MANO));
		}
		return Kcards.size();
	}

	/**
	 * Takes one specific card out of the field and puts it in the hand, with an animation.
	 */
	public void KC_delCampoALaMano(final Campo ai_Campo, final FieldVassalDef ai_Card) throws FeudaliaException {
		ai_Campo.quitaCarta(ai_Card);
		m_Mano.add(ai_Card);
		getCtx().waitForCompletionEvent();
		getCtx().pushKinematic(new KinematicDesdeSlotA(ai_Card, KinematicDesdeSlotA.A_LA_MANO));
	}

	/**
	 * Puts the vassal on top of the draw pile without an animation.
	 */
	public void vasalloDelCampoAlRobo(final Campo ai_Campo, final FieldVassalDef ai_Vassal) throws FeudaliaException {
		ai_Campo.quitaCarta(ai_Vassal);
		m_MazoVasallos.addCardSobreMazoRobo(ai_Vassal);
	}

	/**
	 * Every vassal in the burgo goes to the hand. The animation is pushed even when the burgo held
	 * no vassals.
	 */
	public void KC_vasallosDelBurgoALaMano(final Burgo ai_Burgo) throws FeudaliaException {
		ArrayList<VassalDef> v = ai_Burgo.quitaVasallos();
		ArrayList<Object> kinObjs = new ArrayList<Object>();
		kinObjs.addAll(v);
		Iterator<VassalDef> it = v.iterator();
		while (it.hasNext()){
			VassalDef card = it.next();
			m_Mano.add(card);
		}
		getCtx().waitForCompletionEvent();
		getCtx().pushKinematic(new KinematicDesdeSlotA(kinObjs, KinematicDesdeSlotA.A_LA_MANO));
	}


	/**
	 * The vassal is added to the burgo first, so the card count minus one is its slot. For
	 * example, with 1 master already there, the vassal lands in slot 1.
	 */
	public void KC_vasalloDeLaManoAlBurgo(final VassalDef ai_Vassal, final Burgo ai_Burgo) throws FeudaliaException {
		ai_Burgo.ponVasallo(ai_Vassal);
		destruyeDeLaMano(ai_Vassal);
		getCtx().waitForCompletionEvent();
		getCtx().pushKinematic(new KinematicDesdeLaManoA(	ai_Vassal															, 
				ai_Burgo.getSlotLocator(ai_Burgo.getCuantasCartasEnBurgo() - 1)));
	}

	/**
	 * CB_VasalloModify runs first so the new card follows the current Administrador and Instructor
	 * flags, like every other owned vassal.
	 */
	void nuevaALaMano(final VassalDef ai_Card) {
		CB_VasalloModify(ai_Card);
		m_Mano.add(ai_Card);
	}

	/**
	 * Same as KC_nuevaAlDescarte but without waiting or any animation.
	 */
	public void nuevaAlDescarte(final VassalDef ai_Card) {
		CB_VasalloModify(ai_Card);
		m_MazoVasallos.addCard(ai_Card);
	}

	public void KC_nuevaAlDescarte(final VassalDef ai_Card) {
		CB_VasalloModify(ai_Card);
		m_MazoVasallos.addCard(ai_Card);
		getCtx().waitForCompletionEvent();
		getCtx().pushKinematic(new KinematicDesdeSlotA(	ai_Card					, 
				KinematicDesdeSlotA.AL_DESCARTE	));
	}
	
	
	
	

	/**
	 * Takes a copy from the supply deck of the same class as the given card, applies the current
	 * flags and sends it to the discard pile. If a Flautista is housed, its answer can redirect
	 * the copy to the top of the draw pile or to the hand, and the animation target changes to
	 * match.
	 */
	public void K_extraeDelSuministroAlDescarte(final VassalDef ai_Card) throws FeudaliaException {
		MazoSumVasallos mazoSum = getPartida().getSuministro().getMazo(ai_Card.getClass());
		VassalDef newCard = mazoSum.extrae();
		newCard.CB_ExtraidaDelSuministro(getPartida());
		CB_VasalloModify(newCard);
		Flautista flautista = (Flautista) estaEsteMaestroAlojado(Flautista.class);
		int destino = KinematicDesdeElSuministroA.AL_DESCARTE;
		if (flautista != null){
			int r = flautista.dondePongoCartaDelSuministro(getPartida(), newCard.getSActorTypeId());
			// 2: destino por defecto, 1: encima del robo, 0: a la mano.
	 		if (r == 2){
	 			m_MazoVasallos.addCard(newCard);
			}
			else if (r == 1){
				m_MazoVasallos.addCardSobreMazoRobo(newCard);
				destino = KinematicDesdeElSuministroA.AL_ROBO;
			}
			else if (r == 0){
				m_Mano.add(newCard);
				destino = KinematicDesdeElSuministroA.A_LA_MANO;
			}
		}
		else{
			m_MazoVasallos.addCard(newCard);
		}
		
		final FeudaliaLogicCtx ctx = getPartida().getCtx();
		// The prepare request is pushed before the supply animation, and no completion wait is
		// done here.
		ctx.pushKinematic(new KinematicPrepareRequest(2));
		ctx.pushKinematic(new KinematicDesdeElSuministroA(mazoSum, newCard.buildLogicCardBound_Front(), destino));
	}

	/**
	 * Like K_extraeDelSuministroAlDescarte but the default destination is the hand. A Flautista
	 * answer of 2 or 0 keeps it in hand, and 1 puts it on top of the draw pile.
	 */
	public void K_extraeDelSuministroAlaMano(final VassalDef ai_Card) throws FeudaliaException {
		MazoSumVasallos mazoSum = getPartida().getSuministro().getMazo(ai_Card.getClass());
		VassalDef newCard = mazoSum.extrae();
		newCard.CB_ExtraidaDelSuministro(getPartida());
		CB_VasalloModify(newCard);
		Flautista flautista = (Flautista) estaEsteMaestroAlojado(Flautista.class);
		int destino = KinematicDesdeElSuministroA.A_LA_MANO;
		if (flautista != null){
			int r = flautista.dondePongoCartaDelSuministro(getPartida(), newCard.getSActorTypeId());
	 		if (r == 2 || r == 0){
				m_Mano.add(newCard);
			}
			else if (r == 1){
				m_MazoVasallos.addCardSobreMazoRobo(newCard);
				destino = KinematicDesdeElSuministroA.AL_ROBO;
			}
		}
		else{
			m_Mano.add(newCard);
		}
		
		final FeudaliaLogicCtx ctx = getPartida().getCtx();
		ctx.pushKinematic(new KinematicPrepareRequest(2));
		ctx.pushKinematic(new KinematicDesdeElSuministroA(mazoSum, newCard.buildLogicCardBound_Front(), destino));

	}

	/**
	 * Discards every card except the Recaudador, adding each card's income for the current phase
	 * to the money. The iterator's remove is used so the hand can shrink during the loop. Static
	 * data is refreshed so the new total is shown.
	 */
	void K_descartaRestoManoParaIngresos() throws FeudaliaException {
		Iterator<VassalDef> itMano = m_Mano.iterator();
		ArrayList<Object> toMove = new ArrayList<Object>();
		while (itMano.hasNext()){
			final VassalDef card = itMano.next();
			if (card instanceof Recaudador)
				continue;
			m_Dinero += card.getIngresos(getFaseActual());
			itMano.remove();
			m_MazoVasallos.addCard(card);
			toMove.add(card);
		}
		getCtx().pushKinematic(new KinematicDesdeLaManoA(toMove, KinematicDesdeLaManoA.AL_DESCARTE));
		getPartida().pushKinematicRefreshStaticData();
	}

	/**
	 * The card's income for the current phase is added before the card is looked up in the hand.
	 */
	void K_descartaUnaDeLaManoParaIngresos(final VassalDef ai_Card) throws FeudaliaException {
		m_Dinero += ai_Card.getIngresos(getFaseActual());
		if (m_Mano.remove(ai_Card) == false)
			throw new FeudaliaException("La carta a descartar no se encuentra en la mano");
		m_MazoVasallos.addCard(ai_Card);
		getCtx().pushKinematic(new KinematicDesdeLaManoA(ai_Card, KinematicDesdeLaManoA.AL_DESCARTE));
		getPartida().pushKinematicRefreshStaticData();
	}	

	/**
	 * Adds income and discards each listed card in list order. If a card is missing, the exception
	 * leaves the earlier cards already discarded and their income already counted.
	 */
	void KC_descartaDeLaManoParaIngresos(final ArrayList<VassalDef> ai_Cards) throws FeudaliaException {
		ArrayList<Object> kinMover = new ArrayList<Object>();
		Iterator<VassalDef> it = ai_Cards.iterator();
		while (it.hasNext()){
			final VassalDef card = it.next();
			m_Dinero += card.getIngresos(getFaseActual());

			if (m_Mano.remove(card) == false)
				throw new FeudaliaException("La carta a descartar no se encuentra en la mano");
			m_MazoVasallos.addCard(card);
			kinMover.add(card);
		}
		getCtx().waitForCompletionEvent();
		getCtx().pushKinematic(new KinematicDesdeLaManoA(kinMover, KinematicDesdeLaManoA.AL_DESCARTE));
		getPartida().pushKinematicRefreshStaticData();
	}



	/**
	 * Any Recaudador stays in hand, so it carries over into the next hand. No completion wait is
	 * done, and nothing is animated if only the Recaudador remained.
	 */
	void KC_descartaTodaLaMano() throws FeudaliaException {
		Iterator<VassalDef> it = m_Mano.iterator();
		final ArrayList<Object> kinMover = new ArrayList<Object>();
		while (it.hasNext()){
			final VassalDef card = it.next();
			if (card instanceof Recaudador)
				continue;
			it.remove();
			m_MazoVasallos.addCard(card);
			kinMover.add(card);
		}
		if (kinMover.isEmpty() == false)
			getCtx().pushKinematic(new KinematicDesdeLaManoA(kinMover, KinematicDesdeLaManoA.AL_DESCARTE));
	}
	/**
	 * Throws when the deck reports that the card was not found in the discard pile.
	 */
	public void destruyeDelDescarte(final VassalDef ai_Card) throws FeudaliaException {
		if (m_MazoVasallos.destruyeDelDescarte(ai_Card) == false)
			throw new FeudaliaException("No se pudo destruir la carta " + ai_Card.getSActorTypeId() + " del descarte.");
	}

	/**
	 * Removes the card from the played cards for good, that is, not into any pile, and animates
	 * its destruction.
	 */
	public void KC_destruyeDeLasJugadas(final VassalDef ai_Card) throws FeudaliaException {
		if (m_Jugadas.remove(ai_Card) == false)
			throw new FeudaliaException("No se pudo destruir la carta " + ai_Card.getSActorTypeId() + " de las jugadas.");
		getCtx().waitForCompletionEvent();
		getCtx().pushKinematic(new KinematicDesdeJugadasA(ai_Card.buildLogicCardBound_Front(), KinematicDesdeJugadasA.DESTRUIR));
	}	

	/**
	 * Removes a card from the hand without placing it anywhere and without an animation. Callers
	 * that move the card elsewhere use it after placing the card.
	 */
	void destruyeDeLaMano(final VassalDef ai_Card) throws FeudaliaException {
		if (m_Mano.remove(ai_Card) == false)
			throw new FeudaliaException("No se pudo destruir la carta " + ai_Card.getSActorTypeId() + " de la mano.");
	}


	/**
	 * The card must be in the discard pile, otherwise destruyeDelDescarte throws and the hand is
	 * left unchanged.
	 */
	public void delDescarteALaMano(final VassalDef ai_Card) throws FeudaliaException {
		destruyeDelDescarte(ai_Card);
		m_Mano.add(ai_Card);
	}

	public void delDescarteAEncimaDelRobo(final VassalDef ai_Card) throws FeudaliaException {
		destruyeDelDescarte(ai_Card);
		m_MazoVasallos.addCardSobreMazoRobo(ai_Card);
	}


	/**
	 * Takes the first draw-pile card of the given class and moves it to the discard pile. The
	 * animation shows the card's back, since it comes from the hidden draw pile. Here the wait
	 * comes after the push.
	 */
	void K_delRoboAlDescarte(final Class ai_Card) throws FeudaliaException {
		VassalDef obj = (VassalDef) ArrayListUtils.removeClass(m_MazoVasallos.getRobo(), ai_Card);
		if (obj == null)
			throw new FeudaliaException("No encuentro la carta en el robo.");
		m_MazoVasallos.addCard(obj);
		getCtx().pushKinematic(new KinematicDesdeElRoboA(obj.buildLogicCardBound_Back(), KinematicDesdeElRoboA.AL_DESCARTE));
		getCtx().waitForCompletionEvent();
	}


	/**
	 * Moves the first draw-pile card of the given class to the top of the same pile, without an
	 * animation.
	 */
	void delRoboAlTopeDelRobo(final Class ai_Card) throws FeudaliaException {
		ArrayList<VassalDef> robo = m_MazoVasallos.getRobo();
		VassalDef obj = (VassalDef) ArrayListUtils.removeClass(robo, ai_Card);
		if (obj == null)
			throw new FeudaliaException("No encuentro la carta en el robo.");
		m_MazoVasallos.addCardSobreMazoRobo(obj);
	}

	/**
	 * Looks at the next cards without drawing them. If the deck had to shuffle the discard into
	 * the draw pile to supply them, the shuffle is animated and a housed Bufon is told. A Bufon
	 * exception is only logged, so the inspection result is still returned.
	 */
	public ArrayList<VassalDef> KC_examinaRobo(int ai_CuantasCartas) {
		FeudaliaLogicCtx ctx = getCtx().getPartida().getCtx();

		DrawDiscardDecks.DrawReturn r = m_MazoVasallos.inspect(ai_CuantasCartas);
		if (r.m_SwSeBarajo){
			ctx.waitForCompletionEvent();
			ctx.pushKinematic(new KinematicShufleDescarteARobo());
			Bufon bufon = (Bufon) estaEsteMaestroAlojado(Bufon.class);
			if (bufon != null){
				try {
					bufon.notificaNuevoMazoRobo(getPartida());
				} catch (FeudaliaException ex) {
					Gdx.app.error(TAG, ex.toString());
				}
			}
		}
		return r.m_CartasRobadas;
	}


	/**
	 * Takes an inspected card out of the deck's inspection state and into the hand. It throws if
	 * that card was not among the inspected ones.
	 */
	public void mantenExaminada(final VassalDef ai_Card) throws FeudaliaException {
		if (m_MazoVasallos.keepInspected(ai_Card) == false)
			throw new FeudaliaException("No se encontró la carta " + ai_Card.getSActorTypeId() + " inspeccionada a quedarse en la mano");
		m_Mano.add(ai_Card);
	}




	/**
	 * Empties every field of every feud into the discard pile and returns how many cards moved.
	 * The flag is passed through to vaciaCampo, and KC_robaNuevaMano passes true.
	 */
	public int K_vaciaTodosCampos(boolean ai_SwLiberaCampos) throws FeudaliaException {
		ArrayList<Object> kCards = new ArrayList<Object>();
		int s = 0;
		for (int f = 0; f < m_Feudos.length; f++)
			for (int c = 0; c < m_Feudos[f].getNumeroCampos(); c++){
				ArrayList<VassalDef> v = m_Feudos[f].getCampo(c).vaciaCampo(ai_SwLiberaCampos);
				s += v.size();
				for (int i = 0; i < v.size(); i++){
					final VassalDef card = v.get(i);
					m_MazoVasallos.addCard(card);
					kCards.add(card);
				}
			}
		getCtx().pushKinematic(new KinematicDesdeSlotA(kCards, KinematicDesdeSlotA.AL_DESCARTE));
		return s;
	}


	/**
	 * Draws one card at a time into the hand and returns every card drawn. When the draw pile runs
	 * out for the first time, it queues the drawn cards so far, animates a shuffle and shows a
	 * dialog with the player's card total. The dialog repeats for as long as the player picks the
	 * view option. A second emptying after a shuffle ends the draw early, so fewer cards than
	 * asked can be returned.
	 */
	public ArrayList<VassalDef> KC_robaCartas(int ai_CuantasCartas) throws FeudaliaException {
		FeudaliaLogicCtx ctx = m_Partida.getCtx();
		ArrayList<VassalDef> v = new ArrayList<VassalDef>();
		ArrayList<LogicCardBound> ptesKinematic = new ArrayList<LogicCardBound>();
		boolean swSeBarajo = false;
		while (ai_CuantasCartas > 0){
			if (m_MazoVasallos.getQuedanEnRobo() == 0){
				// After one shuffle in this call, an empty draw pile means no more cards are
				// available, so drawing stops.
				if (swSeBarajo)
					break;
				// Cards drawn before the shuffle are animated first, so the shuffle animation
				// plays between the two groups.
				if (ptesKinematic.isEmpty() == false){
					ctx.waitForCompletionEvent();
					ctx.pushKinematic(new KinematicDesdeElRoboA(ptesKinematic, KinematicDesdeElRoboA.A_LA_MANO));
					ptesKinematic.clear();
				}
				// The total is taken before the shuffle, and the same list is shown when the
				// player asks to see all cards.
				final ArrayList<VassalDef> misCartas = todosMisVasallos();
				ctx.waitForCompletionEvent();
				ctx.pushKinematic(new KinematicShufleDescarteARobo());
				while (true){
					ArrayList<HUD_WindowParams.ButtonParam> buttons = new ArrayList<HUD_WindowParams.ButtonParam>();
					buttons.add(HUD_WindowParams.BTN_RESUME);
					buttons.add(new HUD_WindowParams.ButtonParam(null, LANG.TXT().PARTIDA_VER_TODAS_CARTAS(), "VER"));
					String resp = ctx.waitForOpcion(LANG.TXT().PARTIDA_NUEVO_ROBO(misCartas.size()), 
							"RegistroMazo", 
							buttons,
							null);
					if (resp.equals("VER") == false)
						break;
					ctx.kinematicVerRobo(misCartas);
				}
			}
			// The shuffle itself happens inside the deck's draw. Its flag is kept so the Bufon is
			// told once, after every card has been animated.
			DrawDiscardDecks.DrawReturn r = m_MazoVasallos.draw(1);
			if (r.m_CartasRobadas.isEmpty())
				break;
			if (r.m_SwSeBarajo)
				swSeBarajo = true;
			v.addAll(r.m_CartasRobadas);
			// Only the last returned card is put in the hand and animated, while v receives every
			// returned card.
			final VassalDef card = (VassalDef) r.m_CartasRobadas.get(r.m_CartasRobadas.size()-1);
			m_Mano.add(card);
			ptesKinematic.add(card.buildLogicCardBound_Front());
			ai_CuantasCartas--;
		}
		if (ptesKinematic.isEmpty() == false){
			ctx.waitForCompletionEvent();
			ctx.pushKinematic(new KinematicDesdeElRoboA(ptesKinematic, KinematicDesdeElRoboA.A_LA_MANO));
			ptesKinematic.clear();
		}
		if (swSeBarajo){
			Bufon bufon = (Bufon) estaEsteMaestroAlojado(Bufon.class);
			if (bufon != null)
				bufon.notificaNuevoMazoRobo(getPartida());
		}
		// The final wait lets the last draw animation finish before the caller continues.
		ctx.waitForCompletionEvent();
		return v;
	}
	


	int cuentaTodosMisVasallos() {
		int s =	0;
		s += m_MazoVasallos.getHayEnDescarte();
		s += m_MazoVasallos.getQuedanEnRobo();
		s += m_Mano.size();
		s += m_Jugadas.size();
		ArrayList<VassalDef> v = buscaCartasEnFeudos(-1, 2);
		s += v.size();
		return s;
	}



	/**
	 * Collects a new list in this order: discard pile, draw pile, hand, played cards, then cards
	 * in the feuds.
	 */
	ArrayList<VassalDef> todosMisVasallos() {
		final ArrayList<VassalDef> misCartas = new ArrayList<VassalDef>();
		misCartas.addAll(m_MazoVasallos.getDescarte());
		misCartas.addAll(m_MazoVasallos.getRobo());
		misCartas.addAll(m_Mano);
		misCartas.addAll(m_Jugadas);
		misCartas.addAll(buscaCartasEnFeudos(-1, 2));
		
		return misCartas;
	}
	
	
	
	
				
				
				
	/**
	 * The order matters. Savings are banked before the hand is discarded, so income from the old
	 * hand does not count. Fields are emptied and freed before drawing. The Recaudador kept in
	 * hand reduces the draw and is then marked as pending. For example, with savings thresholds 2
	 * and 5, money 9 becomes 2 + (9-5)/2 = 4.
	 */
	ArrayList<VassalDef> KC_robaNuevaMano() throws FeudaliaException {
		m_ManosRobadas++;
		m_Guia.notifyNuevaMano();

		updateAhorro();
		KC_descartaTodaLaMano();
		K_descartaTodasJugadas();
		K_vaciaTodosCampos(true);
		resetAccionesDisponibles();
		KC_robaCartas(TAMANO_MANO - m_Mano.size());
		m_RecaudadorDebeSerProcesado = estaElRecaudadorEnLaMano();
		return getMano();
	}


	/**
	 * After any change to where masters are housed, every master is notified through
	 * callMaestrosCambian.
	 */
	void KC_alojaMaestro(Burgo ai_Burgo, MasterDef ai_Maestro) throws FeudaliaException {
		ai_Burgo.KC_alojaMaestro(getCtx(), ai_Maestro);
		callMaestrosCambian();
	}

	/**
	 * The master's current owner performs the move, and then all masters are notified.
	 */
	void KC_mueveMaestro(MasterDef ai_Maestro, Burgo ai_BurgoDestino) throws FeudaliaException {
		ai_Maestro.getOwner().KC_mueveMaestro(getCtx(), ai_Maestro, ai_BurgoDestino);
		callMaestrosCambian();
	}

	/**
	 * The master's own dismissal callback runs first. The owner then returns the vassals that were
	 * with the master: a Recaudador goes to the hand with an animation, and every other vassal
	 * goes to the discard pile.
	 */
	void KC_despideMaestro(MasterDef ai_Maestro) throws FeudaliaException {
		ai_Maestro.CB_despedir(getPartida());
		
		ArrayList<VassalDef> v = ai_Maestro.getOwner().KC_desalojaMaestro(getCtx(), getPartida(), ai_Maestro);
		if (v != null)
			for (final VassalDef sel : v){
				if (sel instanceof Recaudador){
					nuevaALaMano(sel);
					getCtx().waitForCompletionEvent();
					getCtx().pushKinematic(new KinematicDesdeSlotA(sel, KinematicDesdeSlotA.A_LA_MANO));
				}
				else{
					KC_nuevaAlDescarte(sel);
				}
			}
		callMaestrosCambian();
	}

	/**
	 * Notifies each master returned by getMaestros(7), in feud order, through CB_maestrosCambian.
	 */
	private void callMaestrosCambian() throws FeudaliaException {
		Iterator<MasterDef> it = getMaestros(7).iterator();
		while (it.hasNext()){
			MasterDef master = it.next();
			master.CB_maestrosCambian(getPartida());
		}
	}
			
	


	
	
	
	
	
	
								
	/**
	 * With Pocero active any activation cost counts as 0. When money is short, an error message
	 * naming the cost is shown and false is returned, and nothing is charged.
	 */
	public boolean testCosteDineroActivacion(int ai_CosteActivacion, final String ai_TextureIdName) throws FeudaliaException {
		if (isPocero_Flag() == true)
			ai_CosteActivacion = 0;
		if (getDinero() < ai_CosteActivacion){
			getCtx().waitForMensaje(LANG.TXT().JUGADOR_NO_COSTE_ACTIVACION(ai_CosteActivacion), ai_TextureIdName, "error");
			return false;
		}
		return true;
	}

	/**
	 * Applies the same Pocero rule, then charges the cost. It throws instead of asking when money
	 * is short, so callers are expected to test first.
	 */
	public void pagaCosteDineroActivacion(int ai_CosteActivacion) throws FeudaliaException {
		if (isPocero_Flag() == true)
			ai_CosteActivacion = 0;
		if (getDinero() < ai_CosteActivacion)
			throw new FeudaliaException("No puedes pagar el dinero del coste de activaci\u00f3n, habr\u00e1 que haberlo testeado antes.");
		pagaDinero(ai_CosteActivacion);
	}

	/**
	 * Charges only after the test passes. If it returns false, money is unchanged and the player
	 * has already seen the message.
	 */
	public boolean testeaYPagaCosteDineroActivacion(int ai_CosteActivacion, final String ai_JpgName) throws FeudaliaException {
		if (testCosteDineroActivacion(ai_CosteActivacion, ai_JpgName) == false)
			return false;
		pagaCosteDineroActivacion(ai_CosteActivacion);
		return true;
	}





	/**
	 * Victory points are the sum of feud PVs plus one per red cube. The lone white cube adds
	 * nothing.
	 */
	public int getPV_Totales() {
		return getPV_Feudos() + m_CubosRojos;
	}
	public int getPV_Feudos() {
		int r = 0;
		for (int i = 0; i < 3; i++){
			r += m_Feudos[i].getPVs();
		}
		return r;
	}
	/**
	 * Counts the feuds whose PVs are exactly 2.
	 */
	public int cuantosFeudosDeNivel2() {
		int r = 0;
		for (int i = 0; i < 3; i++)
			if (m_Feudos[i].getPVs() == 2)
				r++;
		return r;
	}
	public int getAccionesDisponibles() {
		return m_AccionesDisponibles;
	}
	public boolean hayEfectosConstinuos() {
		return false;
	}
	public ArrayList<VassalDef> getMano() {
		return m_Mano;
	}
	/**
	 * Returns a new list with the discard pile reversed, so the last card added comes first.
	 */
	public ArrayList<VassalDef> getDescarteOrdenado() {
		ArrayList<VassalDef> r = new ArrayList<VassalDef>();
		ArrayList<VassalDef> v = m_MazoVasallos.getDescarte();
		for (int i = v.size() - 1; i >= 0; i--)
			r.add(v.get(i));
		return r;
	}
	public int getQuedanEnElRobo() {
		return m_MazoVasallos.getQuedanEnRobo();
	}
	public int getHayEnDescarte() {
		return m_MazoVasallos.getHayEnDescarte();
	}
	public int getDinero() {
		return m_Dinero;
	}
	/**
	 * While the Tesorero flag is on, the thresholds are fixed at 1 and 3 whatever the feud PVs.
	 */
	public int getMonedasAhorro1() {
		return m_SwTesorero ? 1 : m_MonedasAhorro1;
	}
	public int getMonedasAhorro2() {
		return m_SwTesorero ? 3 : m_MonedasAhorro2;
	}
	public int getCubosRojos() {
		return m_CubosRojos;
	}
	public boolean hayCuboBlanco() {
		return m_SwCuboBlanco;
	}
	/**
	 * Worked example: 3 red cubes and a white cube give 3*2 + 1 = 7.
	 */
	public int getEquivalenciaEnCubosBlancos() {
		return m_CubosRojos * 2 + (m_SwCuboBlanco ? 1 : 0);
	}	
	public int getManosRobadas() {
		return m_ManosRobadas;
	}
	public int getCuantasCartasEnMano() {
		return m_Mano.size();
	}
	public void setFaseActual(int ai_Fase) {
		m_ActualFase = ai_Fase;
	}


	/**
	 * Two white cubes make one red. With a white cube held, adding one clears it and adds a red
	 * cube.
	 */
	public void addCuboBlanco() {
		if (m_SwCuboBlanco){
			m_SwCuboBlanco = false;
			m_CubosRojos++;
		}
		else{
			m_SwCuboBlanco = true;
		}
	}
	/**
	 * Adds white cubes one at a time, so carries happen as they do by hand. For example, no white
	 * plus 3 gives 1 red and 1 white.
	 */
	public void addCuboBlanco(int ai_Cubos) {
		for (int i = 0; i < ai_Cubos; i++)
			addCuboBlanco();
	}
	public void addCuboRojo() {
		m_CubosRojos++;
	}
	/**
	 * With no white cube held, one red cube is broken into two whites and one of them is taken.
	 * For example, 2 red (4 white) becomes 1 red plus a white (3). The check runs after the state
	 * has changed.
	 */
	public void removeCuboBlanco() throws FeudaliaException {
		if (m_SwCuboBlanco){
			m_SwCuboBlanco = false;
		}
		else{
			m_SwCuboBlanco = true;
			m_CubosRojos--;
			if (m_CubosRojos < 0)
				throw new FeudaliaException("No puede haber cubos rojos negativos.");
		}
	}
	public void removeCuboBlanco(int ai_Cubos) throws FeudaliaException {
		for (int i = 0; i < ai_Cubos; i++)
			removeCuboBlanco();
	}
	/**
	 * Applies the difference as added or removed white cubes, and reports whether anything
	 * changed.
	 */
	public boolean actualizaCubosBlancos(int ai_OldValue, int ai_NewValue) throws FeudaliaException {
		if (ai_NewValue == ai_OldValue)
			return false;
		else if (ai_NewValue > ai_OldValue){
			addCuboBlanco(ai_NewValue - ai_OldValue);
		}
		else{
			removeCuboBlanco(ai_OldValue - ai_NewValue);
		}
		return true;
	}
	


	



	
	
	
	
	/**
	 * Each master with filter 1 gets its untap callback before its untap state is reset.
	 */
	void untapMaestros(Partida ai_Partida) throws FeudaliaException {
		ArrayList<MasterDef> v = getMaestros(1);
		for (final MasterDef master : v) {
			master.CB_untap(getPartida());
			master.untap();
		}
	}
	/**
	 * Sums getIngresos() without the phase argument, unlike the discard methods, which pass the
	 * current phase.
	 */
	public int getDineroEnMano() {
		int s = 0;
		for (int i = 0; i < m_Mano.size(); i++){
			final VassalDef card = m_Mano.get(i);
			s += card.getIngresos();
		}
		return s;
	}
	
	
	/**
	 * The feud PVs pick the savings scale. Below 2 PVs it is 1/4, from 2 to 3 it is 2/5, and 4 or
	 * more gives 3/6.
	 */
	void updateEscalaAhorro() {
		int pvs = getPV_Feudos();
		if (pvs < 2){
			m_MonedasAhorro1 = 1;
			m_MonedasAhorro2 = 4;
		}
		else if (pvs < 4){
			m_MonedasAhorro1 = 2;
			m_MonedasAhorro2 = 5;
		}
		else{
			m_MonedasAhorro1 = 3;
			m_MonedasAhorro2 = 6;
		}
	}
	/**
	 * Maps a coin amount onto savings scale positions: the first threshold is 1, the second is 2,
	 * and above the second every 2 extra coins add one step. For example, with (1,4), 4 gives 2, 8
	 * gives 2 + 4/2 = 4, 7 gives 0 because the difference is odd, and 3 gives 0.
	 */
	public static int getNumeroParaEscalaAhorro(int ai_MonedasAhorro1, int ai_MonedasAhorro2, int aiMonedaEscala) {
		if  (aiMonedaEscala == ai_MonedasAhorro1)
			return 1;
		if (aiMonedaEscala == ai_MonedasAhorro2)
			return 2;
		if (aiMonedaEscala > ai_MonedasAhorro2){
			int dif = aiMonedaEscala - ai_MonedasAhorro2;
			if (dif % 2 != 0)
				return 0;
			return 2 + (dif / 2);
		}
		return 0;
	}
	/**
	 * Returns the feud-PV total at which the scale next rises: 2 below 2 PVs, and 4 below 4 PVs.
	 * It returns 0 when the Tesorero fixes the scale or the top scale is already reached.
	 */
	public int nextSubidaEscalaAhorro() {
		if (isTesoreroFlag() == true)
			return 0;
		int pvs = getPV_Feudos();
		if (pvs < 2)
			return 2;
		else if (pvs < 4)
			return 4;
		return 0;
	}

	/**
	 * The money is lowered before the negative check, so when it throws the balance stays below
	 * zero.
	 */
	public void pagaDinero(int ai_Coste) throws FeudaliaException {
		if (ai_Coste < 0)
			throw new FeudaliaException("El coste no puede ser menor de 0.");
		m_Dinero -= ai_Coste;
		if (m_Dinero < 0)
			throw new FeudaliaException("Los ingresos no pueden ser menores de 0.");
	}
	/**
	 * Negative income is refused before the money is touched.
	 */
	public void sumaDinero(int ai_Ingresos) throws FeudaliaException {
		if (ai_Ingresos < 0)
			throw new FeudaliaException("Los ingresos no pueden ser menores de 0.");
		m_Dinero += ai_Ingresos;
	}

	/**
	 * Replaces the current money with what the savings scale allows to keep, as done at the start
	 * of each new hand.
	 */
	void updateAhorro() {
		m_Dinero = calculateAhorro();
	}

	/**
	 * Uses the getters, so Tesorero's thresholds apply. For example, with thresholds 2 and 5,
	 * money 7 gives 2 + (7-5)/2 = 3, money 5 gives 2, money 3 gives 1, and money 1 gives 0.
	 */
	public int calculateAhorro() {
		int r = 0;
		if (m_Dinero > getMonedasAhorro2()){
			int delta = (m_Dinero - getMonedasAhorro2()) / 2;
			r = 2 + delta;
		}
		else if (m_Dinero == getMonedasAhorro2()){
			r = 2;
		}
		else if (m_Dinero >= getMonedasAhorro1())
			r = 1;
		else
			r = 0;
		return r;
	}
	public int cuentaCampos() throws FeudaliaException {
		int s = 0;
		for (int f = 0; f < m_Feudos.length; f++)
			s += m_Feudos[f].getNumeroCampos();
		return s;
	}
	public int cuentaMaestros() throws FeudaliaException {
		int s = 0;
		for (int f = 0; f < m_Feudos.length; f++)
			s += m_Feudos[f].cuentaMaestros();
		return s;
	}

	public int cuentaCartasEnCampos() throws FeudaliaException {
		int s = 0;
		for (int f = 0; f < m_Feudos.length; f++)
			s += m_Feudos[f].getCuantasCartasEnCampos();
		return s;
	}
	
	
	
	
	public int cuentaBurgos() throws FeudaliaException {
		int s = 0;
		for (int f = 0; f < m_Feudos.length; f++)
			s += m_Feudos[f].getNumeroBurgos();
		return s;
	}
	/**
	 * Returns the internal array itself, so changes by the caller affect this player.
	 */
	public FeudDef [] getFeudos() {
		return m_Feudos;
	}
	public ArrayList<FeudDef> getFeudosAsVector() {
		ArrayList<FeudDef> v = new ArrayList<FeudDef>();
		for (int i = 0; i < m_Feudos.length; i++)
			v.add(m_Feudos[i]);
		return v;
	}
	public FeudDef getFeudo(int ai_Index) {
		return m_Feudos[ai_Index];
	}
	public int getFeudosCount() {
		return m_Feudos.length;
	}
	public int getFaseActual() {
		return m_ActualFase;
	}
	public VassalDef getCartaDescarteVisible() {
		return m_MazoVasallos.getCartaDescarteVisible();
	}

	/**
	 * Returns the first Recaudador in hand order, or null.
	 */
	public Recaudador estaElRecaudadorEnLaMano() {
		for (int i = 0; i < m_Mano.size(); i++){
			final VassalDef card = m_Mano.get(i);
			if (card instanceof Recaudador)
				return ((Recaudador)card);
		}
		return null;
	}
	public void subeNivelFeudo(FeudDef ai_Feudo) {
		ai_Feudo.subeNivel();
	}
	/**
	 * Gathers, feud by feud, the cards that each feud's cuentaCartas returns for the two filters.
	 */
	public ArrayList<VassalDef> buscaCartasEnFeudos(int ai_FiltroType, int ai_FiltroBM){
		ArrayList<VassalDef> v = new ArrayList<VassalDef>();
		for (int i = 0; i < getFeudosCount(); i++){
			ArrayList<VassalDef> vAux = getFeudo(i).cuentaCartas(ai_FiltroType, ai_FiltroBM);
			v.addAll(vAux);
		}
		return v;
	}
	/**
	 * Passing true allows fields that are already occupied, as long as the vassal can be placed on
	 * the field type.
	 */
	public ArrayList<Campo> getCamposPosiblesLibresUOcupados(FieldVassalDef ai_VasalloCampo){
		return getCamposPosibles(ai_VasalloCampo, true);
	}
	/**
	 * Because && binds tighter than ||, a null vassal returns every field. Otherwise a field needs
	 * a placeable type, and it must be free unless occupied fields are allowed.
	 */
	private ArrayList<Campo> getCamposPosibles(final FieldVassalDef ai_VasalloCampo, final boolean ai_SwDaIgualSiOcupado) {
		ArrayList<Campo> v = new ArrayList<Campo>();
		for (int indexFeudo = 0; indexFeudo < m_Feudos.length; indexFeudo++){
			FeudDef feudo = m_Feudos[indexFeudo];
			for (int indexCampo = 0; indexCampo < feudo.getNumeroCampos(); indexCampo++){
				Campo campo = feudo.getCampo(indexCampo);
				if (ai_VasalloCampo == null || 
						(ai_SwDaIgualSiOcupado == true || campo.estaOcupado() == false) && 
						ai_VasalloCampo.sePuedePonerEnCampo(campo.getTipoCampo()) ){
					v.add(campo);
				}
			}
		}
		return v;
	}
	/**
	 * When every free candidate field is free and in the same feud, the choice makes no
	 * difference, so only the first is returned and the caller skips the selection prompt. For
	 * example, two free fields of feud 0 become one, while fields in feuds 0 and 1 are both kept.
	 */
	private ArrayList<Campo> getCamposVaciosPosiblesParaSeleccion(final FieldVassalDef ai_VasalloCampo) {
		final ArrayList<Campo> camposLibres = getCamposPosibles(ai_VasalloCampo, false);
		
		if (camposLibres.size() < 1 || 
				Campo.sonTodosCamposDelMismoFeudo(camposLibres) == false || 
				Campo.estanTodosCamposLibres(camposLibres) == false)
			return camposLibres;
		else{
			ArrayList<Campo> r = new ArrayList<Campo>(); 
			r.add(camposLibres.get(0));
			return r;
		}
	}
	/**
	 * Only the card returned by getCartaEnCampo is tested for each field.
	 */
	public ArrayList<Campo> getCamposEnQueEstanEstosVasallos(int ai_FiltroTipoVasallo, int ai_FiltroBasicoMejorado) {
		ArrayList<Campo> v = new ArrayList<Campo>();
		for (int indexFeudo = 0; indexFeudo < m_Feudos.length; indexFeudo++){
			FeudDef feudo = m_Feudos[indexFeudo];
			for (int indexCampo = 0; indexCampo < feudo.getNumeroCampos(); indexCampo++){
				Campo campo = feudo.getCampo(indexCampo);
				final VassalDef card = campo.getCartaEnCampo();
				if (card != null && card.cumpleFiltros_Tipo_BM(ai_FiltroTipoVasallo, ai_FiltroBasicoMejorado))
					v.add(campo);
			}
		}
		return v;
	}
	public int getCuantaMateriaPrima(int ai_TipoMateriaPrima) {
		int s= 0; 
		for (int i = 0; i < m_Feudos.length; i++)
			s += m_Feudos[i].getCuantaMateriaPrima(ai_TipoMateriaPrima);
		return s;
	}
	/**
	 * Concatenates each feud's filtered masters in feud order.
	 */
	public ArrayList<MasterDef> getMaestros(int ai_FiltroMaestros) {
		ArrayList<MasterDef> v = new ArrayList<MasterDef>();
		for (int indexFeudo = 0; indexFeudo < m_Feudos.length; indexFeudo++){
			FeudDef feudo = m_Feudos[indexFeudo];
			ArrayList<MasterDef> vAux = feudo.getMaestros(ai_FiltroMaestros);
			v.addAll(vAux);
		}
		return v;
	}
	/**
	 * Collects update data from the masters that provide it. It returns null rather than an empty
	 * list when none do.
	 */
	public ArrayList<KinematicRefreshStaticData.UpdateSlotableData> getMaestrosRefreshStaticData() {
		ArrayList<KinematicRefreshStaticData.UpdateSlotableData> v = new ArrayList<KinematicRefreshStaticData.UpdateSlotableData>();
		for (int indexFeudo = 0; indexFeudo < m_Feudos.length; indexFeudo++){
			FeudDef feudo = m_Feudos[indexFeudo];
			ArrayList<MasterDef> vAux = feudo.getMaestros(7);
			for (final MasterDef master : vAux) {
				Object data = master.getUpdateDataForSlotable();
				if (data != null)
					v.add(new KinematicRefreshStaticData.UpdateSlotableData(master, data));
			}
		}
		return v.isEmpty() ? null : v;
	}
	
	/**
	 * Returns the first burgo content of the given class found in feud order, cast to a master, or
	 * null.
	 */
	public MasterDef estaEsteMaestroAlojado(Class ai_Clase) {
		return (MasterDef) algunBurgoAlojaAEsteObjeto(ai_Clase);
	}

	/**
	 * Matches the exact class only, so subclasses of ai_Clase are not found.
	 */
	public VassalDef estaEsteVasalloJugado(Class ai_Clase) {
		final Iterator<VassalDef> it = m_Jugadas.iterator();
		while (it.hasNext()){
			final VassalDef card = it.next();
			if (card.getClass() == ai_Clase)
				return card;
		}
		return null;
	}

	private Object algunBurgoAlojaAEsteObjeto(Class ai_Clase) {
		Object r;
		for (int indexFeudo = 0; indexFeudo < m_Feudos.length; indexFeudo++){
			FeudDef feudo = m_Feudos[indexFeudo];
			r = feudo.algunBurgoAlojaAEsteObjeto(ai_Clase);
			if (r != null)
				return r;
		}
		return null;
	}
	/**
	 * The level checks use the PVs of the feud that owns each burgo. An unknown filter code adds
	 * nothing, so an empty list is returned.
	 */
	public ArrayList<Burgo> filtraBurgos(int ai_Filtro) {
		ArrayList<Burgo> v = new ArrayList<Burgo>();
		
		for (int f = 0; f < m_Feudos.length; f++){
			FeudDef feudo = m_Feudos[f];
			for (int b = 0; b < feudo.getNumeroBurgos(); b++){
				Burgo burgo = feudo.getBurgo(b);
				if (ai_Filtro == TODOS_BURGOS)
					v.add(burgo);
				else if (ai_Filtro == BURGOS_VACIOS_N1_O_MAS){
					if (burgo.getOwner().getPVs() >= 1){
						if (burgo.estaVacio())
							v.add(burgo);
					}
				}
				else if (ai_Filtro == BURGOS_VACIOS_N2){
					if (burgo.getOwner().getPVs() >= 2){
						if (burgo.estaVacio())
							v.add(burgo);
					}
				}
				else if (ai_Filtro == BURGOS_N1_O_MAS){
					if (burgo.getOwner().getPVs() >= 1)
						v.add(burgo);
				}
				else if (ai_Filtro == BURGOS_N2){
					if (burgo.getOwner().getPVs() >= 2)
						v.add(burgo);
				}
			}
		}
		return v;
	}	
	
	public ArrayList<Burgo> burgosQuePuedenAlojarAlMaestro(MasterDef ai_Master) {
		ArrayList<Burgo> v = new ArrayList<Burgo>();
		for (int f = 0; f < m_Feudos.length; f++){
			FeudDef feudo = m_Feudos[f];
			for (int b = 0; b < feudo.getNumeroBurgos(); b++){
				Burgo burgo = feudo.getBurgo(b);
				if (burgo.puedeAlbergarMaestro(ai_Master))
					v.add(burgo);
			}
		}
		return v;
	}
	
	
	
	
	
	


	/**
	 * Sends a card request to its handler by card kind. A second action asked of a field card, or
	 * of an influence card with fewer than 2 actions, only shows an error. A Recaudador reaching
	 * here while still pending is an internal error. Otherwise the player is told it cannot be
	 * played now.
	 */
	void KC_procesaAccion(final CardDef ai_Card, final int ai_IndexAccion) throws FeudaliaException {
		if (ai_Card instanceof FieldVassalDef){
			if (ai_IndexAccion > 0){
				getCtx().waitForMensajeError("Esta carta no tiene una posible segunda acción.");	
				return;
			}
			KC_procesaCartaCampo((FieldVassalDef) ai_Card, ai_IndexAccion, true);
		}
		else if (ai_Card instanceof InfluenceVassalDef){
			InfluenceVassalDef card = (InfluenceVassalDef) ai_Card;
			if (card.getAccionesPosibles() < 2 && ai_IndexAccion > 0){
				getCtx().waitForMensajeError("Esta carta no tiene una posible segunda acción.");	
				return;
			}
			procesaCartaInfluencia((InfluenceVassalDef) ai_Card, ai_IndexAccion);
		}
		else if (ai_Card instanceof Recaudador){
			if (seDebeProcesarRecaudador() != null)
				throw new FeudaliaException("No se debería haber llegado hasta aquí, el Recaudador debe haberse procesado antes.");
			getCtx().waitForMensajeError(LANG.TXT().JUGADOR_RECAUDADOR_NO_AHORA());
		}
		else
			throw new FeudaliaException("Tipo de carta inesperado " + ai_Card.toString());
	}
	
	
	
	/**
	 * Flow: check the phase, let an Esposa pick its partner from the hand, choose a field (with no
	 * prompt when there is one candidate), pay the cost for that field type, place the cards and
	 * activate. If activation reports failure, the field is emptied and freed and its cards return
	 * to the hand. It returns false only when it stops before placing anything.
	 */
	private boolean KC_procesaCartaCampo(final FieldVassalDef ai_Card, final int ai_IndexAccion, final boolean ai_SwPuedeVolverALaMano) throws FeudaliaException {
		final FeudaliaLogicCtx ctx = getCtx();
		Esposa esposa = null;
		Campo campo;
		FieldVassalDef card = ai_Card;
		
		if (puedoEjecutarAccionDeCampo() == false){
			ctx.waitForMensajeError(LANG.TXT().JUGADOR_ACCION_NO_AHORA());
			return false;
		}

		
		// An Esposa is not placed on its own. The player picks a hand card that passes the (0, 2)
		// type filter, and that card becomes the vassal placed alongside her.
		if (ai_Card instanceof Esposa){
			esposa = (Esposa) ai_Card;
			final ArrayList<VassalDef> selecc = new ArrayList<VassalDef>();
			VassalDef.seleccCumpleFiltro_Tipo_BM(getMano(), selecc, 0, 2);
			final RequestCartaDeMano cartaMano = new RequestCartaDeMano(	ctx								, 
					4										, 
					LANG.TXT().JUGADOR_ESPOSA_CON_QUIEN()				, 
					selecc									, 
					0										);
			ctx.pushKinematicPlaySound("esposa");
			if (cartaMano.isCanceled() == true)
				return false;
			card = (FieldVassalDef) cartaMano.getCartaSeleccionada();
		}
		
		
		// The candidate fields depend on the vassal actually placed, so for an Esposa they depend
		// on her partner.
		ArrayList<Campo> camposLibres = getCamposVaciosPosiblesParaSeleccion(card);
		if (camposLibres.isEmpty()){
			ctx.waitForMensajeError(LANG.TXT().JUGADOR_VASALLO_NO_CAMPOS_LIBRES());
			return false;
		}
		else if (camposLibres.size() == 1)
			campo = camposLibres.get(0);
		else{
			final RequestSeleccionarCampo req = new RequestSeleccionarCampo(	ctx									, 
					4													, 
					LANG.TXT().JUGADOR_VASALLO_EN_QUE_CAMPO()						, 
					camposLibres										, 
					true												, 
					false												);
			if (req.isCanceled() == true)
				return false;
			campo = req.getCampo();
		}

		// Here we already know where we play.
		final Coste costePoner = card.getCostePonerEnCampo(campo.getTipoCampo());
		if (testeaYPagaCosteDineroActivacion(costePoner.getCosteMonedas(), card.getFaceTextureId()) == false)
			return false;
		
		if (esposa != null)
			K_deLaManoAlCampo(card, esposa, campo);
		else
			K_deLaManoAlCampo(card, campo);

		// Si la activación falla, las cartas del campo vuelven a la mano.
		final boolean swUndo = activaCartaPuestaEnCampo(campo, card, ai_SwPuedeVolverALaMano) == false;
		if (swUndo == true){
			// Freeing the field here undoes the placement, so the field is free again for a later
			// play.
			ArrayList<VassalDef> v = campo.vaciaCampo(true);
			Iterator<VassalDef> it = v.iterator();
			while (it.hasNext()){
				VassalDef vv = it.next();
				m_Mano.add(vv);
			}
			ArrayList<Object> lo = new ArrayList<Object>();
			lo.addAll(v);
			ctx.waitForCompletionEvent();
			ctx.pushKinematic(new KinematicDesdeSlotA(lo, KinematicDesdeSlotA.A_LA_MANO));
			return true;
		}
		return true;
	}
	

	/**
	 * Masters with filter 0 in the field's feud are told about the card before it acts. A cube
	 * producer adds cubes and always succeeds. Any other card runs its first action, whose result
	 * decides success. Cube example: a base of 2, plus 1 for an Esposa makes 3, which
	 * ConstructorArados doubles to 6 for cards passing filter (0, 2). The Esposa bonus is added
	 * before doubling.
	 */
	public boolean activaCartaPuestaEnCampo(final Campo ai_Campo, final FieldVassalDef ai_Card, final boolean ai_SwPuedeVolverALaMano) throws FeudaliaException {
		final FeudaliaLogicCtx ctx = getCtx();
		final ArrayList<MasterDef> v = ai_Campo.getOwner().getMaestros(0);
		for (int i = 0; i < v.size(); i++){
			MasterDef master = v.get(i);
			master.CB_ponEnCampoAntesActivacion(getPartida(), ai_Campo.getCartaEnCampo());
		}
		
		if (ai_Card.esProductorDeCubos()){
			final Esposa esposa = ai_Campo.hayEsposaEnCampo();
			final ConstructorArados constArados = (ConstructorArados) ai_Campo.getOwner().estaEsteMaestroAlojado(ConstructorArados.class);
			int cubos = ai_Card.getCubosQueProduce(ai_Campo.getTipoCampo());
			if (esposa != null)
				cubos++;
			if (constArados != null && ai_Card.cumpleFiltros_Tipo_BM(0, 2))
				cubos *= 2;
			ai_Campo.getOwner().addCubos(cubos);
			return true;
		}
		else{
			final boolean sw = ai_Card.accion1(this, ai_Campo, ai_SwPuedeVolverALaMano);
			return sw;
		}
	}

	/**
	 * The money cost is tested and paid after the phase checks, so a refused card costs nothing.
	 * Final-phase influence cards are accepted only in FASE_FINAL, and the others only in
	 * FASE_PRINCIPAL.
	 */
	void procesaCartaInfluencia(final InfluenceVassalDef ai_Card, final int ai_IndexAccion) throws FeudaliaException {
		final FeudaliaLogicCtx ctx = getCtx();
		// A player with no action left is refused before any phase check or payment.
		if (getAccionesDisponibles() < 1){
			ctx.waitForMensajeError(LANG.TXT().JUGADOR_NO_QUEDA_INFLUENCIA());
			return;
		}

		if (ai_Card.esTipoAccionfaseFinal() == false && puedoEjecutarAccionDeInfluencia() == false){
			ctx.waitForMensajeError(LANG.TXT().JUGADOR_ACCION_SOLO_FASE_PRAL());	
			return;
		}
		if (ai_Card.esTipoAccionfaseFinal() == true && puedoEjecutarAccionDeInfluenciaFaseFinal() == false){
			ctx.waitForMensajeError(LANG.TXT().JUGADOR_ACCION_SOLO_FASE_FINAL());
			return;
		}
		if (testeaYPagaCosteDineroActivacion(ai_Card.getCosteDineroJugar(), ai_Card.getFaceTextureId()) == false)
			return;

		KC_juegaInfluenciaDeLaMano(ai_Card, ai_IndexAccion);
	}
	
	
	/**
	 * Applies the current flags to every owned vassal in every zone, including the decks and the
	 * feuds.
	 */
	private void modifyAllVassals() {
		ArrayList<VassalDef> v = todosMisVasallos();
		for (VassalDef vasallo : v) {
			CB_VasalloModify(vasallo);
		}
	}


	/**
	 * Copies the minimum-income flag into the vassal. For the four basic field vassals it also
	 * rebuilds which field types (0 to 3) they may use. With an Instructor all four types open,
	 * and type 3 costs 1 coin. Without one, only each vassal's own type stays open, with the same
	 * arguments.
	 */
	private void CB_VasalloModify(final VassalDef ai_Vasallo) {
		ai_Vasallo.setIngresosMinimos_1_Flag(m_SwAdministradorMin_1);
		if (ai_Vasallo instanceof Segador 		|| 
				ai_Vasallo instanceof Lenador 		|| 
				ai_Vasallo instanceof Amasador		||
				ai_Vasallo instanceof Picapedrero	){
			final FieldVassalDef fieldVassal = (FieldVassalDef) ai_Vasallo;
			if (isInstructorFlag()){
				fieldVassal.enableField(0, null, 3);
				fieldVassal.enableField(1, null, 2);
				fieldVassal.enableField(2, null, 2);
				fieldVassal.enableField(3, new Coste(1), 2);
			}
			else{
				fieldVassal.disableField(0);
				fieldVassal.disableField(1);
				fieldVassal.disableField(2);
				fieldVassal.disableField(3);
				// Sin instructor, cada vasallo solo puede ir a su propio tipo de campo.
				if (ai_Vasallo instanceof Segador)
					fieldVassal.enableField(0, null, 3);
				else if (ai_Vasallo instanceof Lenador)
					fieldVassal.enableField(1, null, 2);
				else if (ai_Vasallo instanceof Amasador)
					fieldVassal.enableField(2, null, 2);
				else if (ai_Vasallo instanceof Picapedrero)
					fieldVassal.enableField(3, new Coste(1), 2);
			}
		}
	}
	
	/**
	 * Each feud above 12 cubes asks the player once per surplus cube which type to drop, removing
	 * one cube each time. For example, 15 cubes means three requests, whose message counts 3, 2,
	 * then 1 left to remove.
	 */
	void ajustaTopeCubosPorFeudo() throws FeudaliaException {
		for (int i = 0; i < getFeudosCount(); i++){
			final FeudDef feudo = getFeudo(i);
			// Un feudo no puede guardar más de 12 cubos de materia prima.
			if (feudo.getCuantaMateriaPrima() > 12){
				// Any of the four cube types may be chosen.
				final boolean tiposPosibles[] = {true, true, true, true};
				ArrayList<FeudDef> v = new ArrayList<FeudDef>();
				v.add(feudo);
				for (int aQuitar = feudo.getCuantaMateriaPrima() - 12; aQuitar > 0; aQuitar--){
					RequestSeleccionaPagoMaterial req = new RequestSeleccionaPagoMaterial(	getCtx()										, 
							0															, 
							LANG.TXT().JUGADOR_AJUSTA_CUBOS(aQuitar)							, 
							v															, 
							tiposPosibles												,
							new int[] {0, 0, 0, 0, aQuitar}								);
					int tipo = req.getTipoCuboSeleccionado();
					feudo.removeCubos(tipo, 1);
				}
			}
		}
	}
	
	// Muestra u oculta el botón de la fase de burocracia según haya cartas que puedan activarse en ella.
	public void checkBurocracyCards() {
		// Looks for an Explotador among every owned vassal, or a housed CompradorMaterial. The HUD
		// is touched only when the result differs from the stored state, and the explanatory
		// message is shown only when the button turns on.
		ArrayList<VassalDef> misCartas = todosMisVasallos();
		boolean swFound = ArrayListUtils.findClass(misCartas, Explotador.class) != null;
		if (swFound == false){
			swFound = ArrayListUtils.findClass(this.getMaestros(7), CompradorMaterial.class) != null;
		}
		
		if (m_SwBurocracyCards == swFound)
			return;
		
		m_SwBurocracyCards = swFound;
		if (m_SwBurocracyCards){
			getCtx().Kinematic_HUD_SetBurocracyVisible();
			getCtx().waitForMensaje("Se ha activado el botón de fase de burocracia porque la carta que acabas de comprar puede activarse en esta fase.", "LogoConsejo", "error");
		}
		else{
			getCtx().Kinematic_HUD_SetBurocracyInvisible();
		}
	}
}
