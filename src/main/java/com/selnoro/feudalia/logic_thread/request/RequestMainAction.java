/*
 * Builds the request the logic thread waits on during a player's turn. The constructor marks which
 * hand cards, supply decks, masters, cathedral areas, feuds and burgos can be touched, then blocks
 * in waitForRequest until an event is accepted. extractLogicData maps each incoming event, either
 * a touch area or a numbered signal, to a response code in m_TipoRespuesta and, where one applies,
 * the touched object in m_Obj. After the constructor returns, the caller queries the accessors,
 * and only the one matching the stored code can return a non-null or true value.
 */
package com.selnoro.feudalia.logic_thread.request;

import com.badlogic.gdx.Input;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.MazoSumMaestrosN_2;
import com.selnoro.feudalia.logic_thread.partida.MazoSumVasallos;
import com.selnoro.feudalia.logic_thread.partida.Recaudador;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.libgdx.multi_thread.LogicEvent;

import java.util.ArrayList;

public class RequestMainAction extends Request {

    /**
     * Response codes stored in m_TipoRespuesta. Each value also indexes LOG_TIPO, so the
     * unassigned value 3 has a placeholder entry there.
     */
    public static final int CARTA_MANO_INGRESOS = 0;
    public static final int CARTA_MANO_ACCION_1 = 1;
    public static final int CARTA_MANO_ACCION_2 = 2;
    public static final int IR_A_FASE_FINAL = 4;
    public static final int FINALIZAR_TURNO = 5;
    public static final int COMPRAR_VASALLO = 6;

    public static final int MEJORAR_FEUDO = 7;

    public static final int TAP_MAESTRO = 8;

    public static final int COMPRAR_MAESTRO_N2 = 9;
    public static final int COMPRAR_CATEDRAL_CIMIENTO = 10;
    public static final int COMPRAR_CATEDRAL_NAVE = 11;
    public static final int COMPRAR_CATEDRAL_VIDRIERA = 12;
    public static final int COMPRAR_CATEDRAL_PLATERIA = 13;
    public static final int COMPRAR_CATEDRAL_DEAN = 14;
    public static final int COMPRAR_CATEDRAL_CANONIGO = 15;

    public static final int SOLICITA_RENOVAR_MAESTROS = 16;

    public static final int SALIR_DEL_PROGRAMA = 17;

    public static final int DESCARTAR_PARA_INGRESOS = 18;


    /**
     * Log labels indexed by response code for toString. Its 19 entries cover codes 0 to 18, so a
     * new code needs an entry at the same position or toString will index past the end.
     */
    private final String[] LOG_TIPO = {"INGRESOS", "ACCION 1", "ACCION 2", "NO_USADO", "IR_A_FASE_FINAL", "FINALIZAR_TURNO", "COMPRAR_VASALLO", "MEJORAR_FEUDO", "TAP MAESTRO",
            "COMPRAR_MAESTRO_2", "COMPRAR_CATEDRAL_CIMIENTO", "COMPRAR_CATEDRAL_NAVE",
            "COMPRAR_CATEDRAL_VIDRIERA", "COMPRAR_CATEDRAL_PLATERIA", "COMPRAR_CATEDRAL_DEAN",
            "COMPRAR_CATEDRAL_CANONIGO", "SOLICITA_RENOVAR_MAESTROS", "SALIR_DEL_PROGRAMA",
            "DESCARTAR_PARA_INGRESOS"};


    /**
     * Code of the response accepted by extractLogicData. The responde* methods set it and every
     * accessor reads it.
     */
    private int m_TipoRespuesta;
    /**
     * Object tied to the response. It is a VassalDef for hand-card and vassal-purchase responses,
     * a FeudDef for a feud upgrade, and a MasterDef for a master tap or renewal. For a level-2
     * purchase it is the sample taken from the touched deck, and for cathedral cube purchases it
     * is null. Signal responses leave it as it was.
     */
    private Object m_Obj;


    /**
     * Enables the touchable elements and then blocks in waitForRequest, so the accessors only mean
     * something once this returns. Hand cards and the burgo or master enabling apply in any phase.
     * The five enable calls inside the if apply only in the main phase.
     */
    public RequestMainAction(FeudaliaLogicCtx ai_Ctx, Recaudador reca) {
        super(ai_Ctx, false, false);

        // phase 2 is the main phase
        boolean swMainFase = (ai_Ctx.getPartida().getJugador().getFaseActual() == ZonaJugador.FASE_PRINCIPAL);


        // A given Recaudador reaches enableCartasMano as a one-element list; without one the list
        // argument stays null.
        ArrayList<VassalDef> v = null;
        if (reca != null) {
            v = new ArrayList<VassalDef>();
            v.add(reca);
        }
        enableCartasMano(v, 2);
        if (swMainFase) {
            enableCompraMaestrosN_1();
            enableCompraMaestrosN_2();
            enableCompraMazoSuministro();
            enableCubosCatedral();
            enablePobladosFeudos(null, false, true, null);
        }
        // Copied into an ArrayList<Object> because that is the element type enableBurgosFeudos
        // takes.
        ArrayList<Object> mastersTapeables = new ArrayList<Object>(ai_Ctx.getPartida().getJugador().getMaestros(2));

        enableBurgosFeudos(null, false, 2, mastersTapeables);

        // Cleared before waiting so that responses which store no object, such as ending the turn,
        // leave m_Obj null.
        m_Obj = null;
        waitForRequest();
    }

    /**
     * Checks run in order, and the first that matches stores a response and returns true.
     * Returning false means nothing was recorded for this event, and touches on any area not
     * listed fall through to the final false.
     */
    @Override
    public boolean extractLogicData() {

        if (m_LogicEvent.isOnTouchArea("jugador.mano", "Ingresos")) {
            respondeIngresos((VassalDef) m_LogicEvent.getLogicBoundObject());
            return true;
        }
        if (m_LogicEvent.isOnTouchArea("jugador.mano", "Accion")) {
            // The left button picks the card's first action; any other button picks the second.
            if (m_LogicEvent.getButtonClicked() == Input.Buttons.LEFT) {
                respondeAccion_1((VassalDef) m_LogicEvent.getLogicBoundObject());
            } else {
                respondeAccion_2((VassalDef) m_LogicEvent.getLogicBoundObject());
            }
            return true;
        }

        if ((m_LogicEvent.isOnTouchArea("jugador.feudos", "Coste")) && (m_LogicEvent.getLogicBoundObject() instanceof FeudDef)) {
            FeudDef f = (FeudDef) m_LogicEvent.getLogicBoundObject();
            // A feud whose cost is null cannot be upgraded, so the touch is rejected.
            if (f.getCoste() != null) {
                respondeMejorarFeudo(f);
                return true;
            }
            return false;
        }

        // Signals 2 and SIGNAL_BACK both mean leaving the program.
        if (m_LogicEvent.isThisSignal(2) || m_LogicEvent.isThisSignal(LogicEvent.SIGNAL_BACK)) {
            respondeSalirDelPrograma();
            return true;
        }

        // Signals 1, 4 and 3 map to ending the turn, going to the final phase and discarding for
        // income. None of them sets m_Obj.
        if (m_LogicEvent.isThisSignal(1)) {
            respondeFinalizarTurno();
            return true;
        }

        if (m_LogicEvent.isThisSignal(4)) {
            respondeIrAFaseFinal();
            return true;
        }

        if (m_LogicEvent.isThisSignal(3)) {
            m_TipoRespuesta = DESCARTAR_PARA_INGRESOS;
            return true;
        }

        if (m_LogicEvent.isOnTouchArea("suministro", "Coste")) {
            // The bound object is cast without a type check, so this area must carry a
            // MazoSumVasallos. An empty deck is rejected; otherwise its sample card is stored as
            // the vassal to buy.
            MazoSumVasallos s = (MazoSumVasallos) m_LogicEvent.getLogicBoundObject();
            if (!s.estaVacia()) {
                respondeComprarVasallo(s.getMuestra());
                return true;
            } else {
                return false;
            }

        }

        // A master touched in a feud's action area is tapped; other objects there fall through to
        // the later checks.
        if ((m_LogicEvent.isOnTouchArea("jugador.feudos", "Accion")) && (m_LogicEvent.getLogicBoundObject() != null && (m_LogicEvent.getLogicBoundObject() instanceof MasterDef))) {
            respondeTapMaestro((MasterDef) m_LogicEvent.getLogicBoundObject());
            return true;
        }

        if (m_LogicEvent.isOnTouchArea("maestros.disponibles", "Coste")) {
            respondeSolicitaRenovarMaestros((MasterDef) m_LogicEvent.getLogicBoundObject());
            return true;
        }

        // All three cathedral master areas share one response. The deck's sample is stored, so the
        // caller gets the master and not the deck or the area.
        if (m_LogicEvent.isOnTouchArea("catedral.vidriero.maestro", "Coste")) {
            respondeComprarMaestro_N2((MazoSumMaestrosN_2) m_LogicEvent.getLogicBoundObject());
            return true;
        }

        if (m_LogicEvent.isOnTouchArea("catedral.platero.maestro", "Coste")) {
            respondeComprarMaestro_N2((MazoSumMaestrosN_2) m_LogicEvent.getLogicBoundObject());
            return true;
        }

        if (m_LogicEvent.isOnTouchArea("catedral.cardenal.maestro", "Coste")) {
            respondeComprarMaestro_N2((MazoSumMaestrosN_2) m_LogicEvent.getLogicBoundObject());
            return true;
        }

        // Cube purchases store no object; their accessors report a boolean.
        if (m_LogicEvent.isOnTouchArea("catedral.cimientos", "Coste")) {
            respondeComprarCuboCatedralCimiento();
            return true;
        }
        if (m_LogicEvent.isOnTouchArea("catedral.nave", "Coste")) {
            respondeComprarCuboCatedralNavePrincipal();
            return true;
        }


        return false;
    }

    /**
     * Each typed accessor returns m_Obj cast to its type when the stored code matches and null
     * otherwise. The boolean accessors only compare codes.
     */
    public VassalDef ingresos() {
        if (m_TipoRespuesta == CARTA_MANO_INGRESOS) {
            return (VassalDef) m_Obj;
        }
        return null;
    }

    public VassalDef accion_1() {
        if (m_TipoRespuesta == CARTA_MANO_ACCION_1) {
            return (VassalDef) m_Obj;
        }
        return null;
    }

    public VassalDef accion_2() {
        if (m_TipoRespuesta == CARTA_MANO_ACCION_2) {
            return (VassalDef) m_Obj;
        }
        return null;
    }

    public FeudDef mejorarFeudo() {
        if (m_TipoRespuesta == MEJORAR_FEUDO) {
            return (FeudDef) m_Obj;
        }
        return null;
    }

    public MasterDef tapMaestro() {
        if (m_TipoRespuesta == TAP_MAESTRO) {
            return (MasterDef) m_Obj;
        }
        return null;
    }

    public VassalDef comprarVasallo() {
        if (m_TipoRespuesta == COMPRAR_VASALLO) {
            return (VassalDef) m_Obj;
        }
        return null;
    }


    public MasterDef comprarMaestroN2() {
        if (m_TipoRespuesta == COMPRAR_MAESTRO_N2) {
            return (MasterDef) m_Obj;
        }
        return null;
    }

    public boolean comprarCuboCatedralCimiento() {
        return (m_TipoRespuesta == COMPRAR_CATEDRAL_CIMIENTO);
    }

    public boolean comprarCuboCatedralNavePrincipal() {
        return (m_TipoRespuesta == COMPRAR_CATEDRAL_NAVE);
    }

    public boolean comprarCuboCatedralVidriera() {
        return (m_TipoRespuesta == COMPRAR_CATEDRAL_VIDRIERA);
    }

    public boolean comprarCuboCatedralPlateria() {
        return (m_TipoRespuesta == COMPRAR_CATEDRAL_PLATERIA);
    }

    public boolean comprarCuboCatedralDean() {
        return (m_TipoRespuesta == COMPRAR_CATEDRAL_DEAN);
    }

    public boolean comprarCuboCatedralCanonigo() {
        return (m_TipoRespuesta == COMPRAR_CATEDRAL_CANONIGO);
    }

    public MasterDef solicitarRenovarMaestros() {
        if (m_TipoRespuesta == SOLICITA_RENOVAR_MAESTROS) {
            return (MasterDef) m_Obj;
        }
        return null;
    }

    public boolean salirDelPrograma() {
        return (m_TipoRespuesta == SALIR_DEL_PROGRAMA);
    }

    public boolean finalizarTurno() {
        return m_TipoRespuesta == FINALIZAR_TURNO;
    }

    public boolean irAFaseFinal() {
        return m_TipoRespuesta == IR_A_FASE_FINAL;
    }

    public boolean descartarParaIngresos() {
        return m_TipoRespuesta == DESCARTAR_PARA_INGRESOS;
    }


    private void respondeIngresos(VassalDef ai_Obj) {
        m_TipoRespuesta = CARTA_MANO_INGRESOS;
        m_Obj = ai_Obj;
    }

    private void respondeAccion_1(VassalDef ai_Obj) {
        m_TipoRespuesta = CARTA_MANO_ACCION_1;
        m_Obj = ai_Obj;
    }

    private void respondeAccion_2(VassalDef ai_Obj) {
        m_TipoRespuesta = CARTA_MANO_ACCION_2;
        m_Obj = ai_Obj;
    }

    private void respondeSalirDelPrograma() {
        m_TipoRespuesta = SALIR_DEL_PROGRAMA;
    }

    private void respondeFinalizarTurno() {
        m_TipoRespuesta = FINALIZAR_TURNO;
    }

    private void respondeIrAFaseFinal() {
        m_TipoRespuesta = IR_A_FASE_FINAL;
    }


    private void respondeComprarVasallo(VassalDef ai_Obj) {
        m_TipoRespuesta = COMPRAR_VASALLO;
        m_Obj = ai_Obj;
    }

    private void respondeMejorarFeudo(FeudDef ai_Obj) {
        m_TipoRespuesta = MEJORAR_FEUDO;
        m_Obj = ai_Obj;
    }

    private void respondeTapMaestro(MasterDef ai_Obj) {
        m_TipoRespuesta = TAP_MAESTRO;
        m_Obj = ai_Obj;
    }

    /**
     * Stores the deck's current sample rather than the deck, which is what comprarMaestroN2 casts
     * back to MasterDef.
     */
    private void respondeComprarMaestro_N2(MazoSumMaestrosN_2 ai_Obj) {
        m_TipoRespuesta = COMPRAR_MAESTRO_N2;
        m_Obj = ai_Obj.getMuestra();
    }


    private void respondeSolicitaRenovarMaestros(MasterDef ai_Master) {
        m_TipoRespuesta = SOLICITA_RENOVAR_MAESTROS;
        m_Obj = ai_Master;
    }

    private void respondeComprarCuboCatedralCimiento() {
        m_TipoRespuesta = COMPRAR_CATEDRAL_CIMIENTO;
        m_Obj = null;
    }

    private void respondeComprarCuboCatedralNavePrincipal() {
        m_TipoRespuesta = COMPRAR_CATEDRAL_NAVE;
        m_Obj = null;
    }

    private void respondeComprarCuboCatedralVidriera() {
        m_TipoRespuesta = COMPRAR_CATEDRAL_VIDRIERA;
        m_Obj = null;
    }

    private void respondeComprarCuboCatedralPlateria() {
        m_TipoRespuesta = COMPRAR_CATEDRAL_PLATERIA;
        m_Obj = null;
    }

    private void respondeComprarCuboCatedralDean() {
        m_TipoRespuesta = COMPRAR_CATEDRAL_DEAN;
        m_Obj = null;
    }

    private void respondeComprarCuboCatedralCanonigo() {
        m_TipoRespuesta = COMPRAR_CATEDRAL_CANONIGO;
        m_Obj = null;
    }

    /**
     * Looks the code up in LOG_TIPO. For example, code 9 prints COMPRAR_MAESTRO_2 followed by the
     * stored object's toString, or null.
     */
    @Override
    public String toString() {
        return ("inputMainAction request. Respuesta: " + LOG_TIPO[m_TipoRespuesta] + ", objeto :" + (m_Obj == null ? "null" : m_Obj.toString()));
    }


}
