package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.FeudaliaSettings;
import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.kinematics.KinematicRefreshStaticData;
import com.selnoro.feudalia.logic_thread.ArrayListUtils;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Bufon;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Mecenas;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Amasador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Lenador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Picapedrero;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Segador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Siervo;
import com.selnoro.feudalia.logic_thread.escenarios.CatalogoEscenarios;
import com.selnoro.feudalia.logic_thread.escenarios.Escenario;
import com.selnoro.feudalia.logic_thread.request.RequestMaestro_N1_Disponible;
import com.selnoro.feudalia.logic_thread.request.RequestMainAction;
import com.selnoro.feudalia.logic_thread.request.RequestObjectFromExplorer;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaFeudo;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionarBurgo;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionarCampo;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Encapsula una partida
 * 
 */
public class Partida
{

    private FeudaliaLogicCtx m_Ctx;
    private Escenario m_Escenario;
    private ZonaJugador m_Jugador;
    private Suministro m_Suministro;
    private Catedral m_Catedral;
    private MazoMaestrosN_1 m_MazoMaestrosN1;
    private Estaciones m_Estaciones;
    private int m_BaremacionFinal;

    public FeudaliaLogicCtx getCtx()
    {
        return m_Ctx;
    }
    public ZonaJugador getJugador()
    {
        return m_Jugador;
    }

    public Escenario getEscenario()
    {
        return m_Escenario;
    }
    public Estaciones getEstaciones()
    {
        return m_Estaciones;
    }

    public Suministro getSuministro()
    {
        return m_Suministro;
    }

    public Catedral getCatedral()
    {
        return m_Catedral;
    }

    public MazoMaestrosN_1 getMazoMaestrosN1()
    {
        return m_MazoMaestrosN1;
    }

    /**
     * Results of KC_procesaPagoMaestroN1 and KC_compraMaestroN1Gratis.
     */
    public static final int MAESTRO_N1_PAGADO = 0;
    public static final int MAESTRO_N1_ELIGE_OTRO_A_RENOVAR = 1;
    public static final int MAESTRO_N1_NO_PAGADO = 2;

    /**
     * The constructor plays the whole game. _init runs the setup and then the game or tutorial
     * loop, and returns only when that ends.
     */
    public Partida(FeudaliaLogicCtx ai_LogicCtx) throws FeudaliaException
    {
        _init(ai_LogicCtx, ai_LogicCtx.getCatalogoEscenarios().getEscenarioTutorial(), true);
    }

    public Partida(FeudaliaLogicCtx ai_Ctx, Escenario ai_Escenario) throws FeudaliaException
    {
        _init(ai_Ctx, ai_Escenario, false);
    }

    private void _init(FeudaliaLogicCtx ai_LogicCtx, Escenario ai_Escenario, boolean ai_SwEsTutorial) throws FeudaliaException
    {
        // Prepara el contexto
        m_Ctx = ai_LogicCtx;
        // Registered first, because everything below, including the game loop, runs before the
        // constructor returns.
        m_Ctx.setPartida(this);

        // El tutorial empieza sin animaciones
        if (ai_SwEsTutorial)
            GlobalSettings.setAnimations(false);

        // Ajusta el handicap de la dificultad para la baremacion del estado
        int ai_Handicap = Escenario.getHandicapDificultad();

        // Prepara el escenario
        m_Escenario = ai_Escenario;

        // Prepara la estructura de estaciones y su contador
        m_Estaciones = new Estaciones(m_Escenario.getAnosFinPartida(), m_Escenario.getBaremoCalificacion());

        // Prepara el suministro de cartas
        m_Suministro = m_Escenario.newSuministro();

        // Prepara la catedral
        m_Catedral = new Catedral(this, 2);

        // Prepara los maestros
        m_MazoMaestrosN1 = m_Escenario.newMazoMaestros();

        // Inicializacion de la vista
        m_Ctx.Kinematic_HUD_Inactive();

        // Saca el mazo inicial
        @SuppressWarnings("unchecked") ArrayList<VassalDef> mazo = m_Escenario.getMazoInicial(m_Suministro);

        // Prepara la vista 1
        m_Ctx.kinematicSetupA(mazo, getSuministro(), getMazoMaestrosN1(), m_Estaciones.getAnosFinPartida(),
                1, 4, m_Catedral.builCimientosBound(),
                m_Catedral.getCimientos(), m_Catedral.builNaveBound(), m_Catedral.builVidrieroBound(),
                m_Catedral.builPlateroBound(), m_Catedral.builCardenalBound(), m_Catedral.builMaestroVidrieroBound(),
                m_Catedral.builMaestroPlateroBound(), m_Catedral.builMaestroCardenalBound());

        // Prepara la seleccion del draft de feudos. Si el escenario los define se usan esos
        int[] tiposEsc = m_Escenario.draftFeudos();
        LogicCardBound.IntLogicRef[] feudosSelec;
        if (tiposEsc == null)
        {
            // No hay definicion de draft: el jugador elige
            feudosSelec = draftFeudos();
        }
        else
        {
            // Copia los valores definidos por el escenario
            feudosSelec = new LogicCardBound.IntLogicRef[3];
            // Scenario types are used in the order given, without the sort by type that
            // draftFeudos applies.
            for (int i = 0; i < tiposEsc.length; i++)
                feudosSelec[i] = new LogicCardBound.IntLogicRef(tiposEsc[i]);
            // Notifica los valores a la vista
            m_Ctx.kinematicSetupB_2(feudosSelec);
        }

        // En funcion del escenario se roba un trabajador mejorado
        if (m_Escenario.robaUnTrabajadorMejoradoEnSetup())
        {
            // Prepara la seleccion de mazos de VASALLO para instanciar los trabajadores mejorados
            ArrayList<Object> vasallosMej = new ArrayList<Object>();
            // For each of the three drafted feudos, k finds its type and adds the matching vassal
            // deck: 0 Segador, 1 Lenador, 2 Amasador, 3 Picapedrero. Two feudos of one type add
            // that deck twice, and a type outside 0..3 adds nothing.
            for (int i = 0; i < 3; i++)
            {
                for (int k = 0; k <= 3; k++)
                {
                    if (feudosSelec[i].getInt() != k)
                        continue;

                    if (k == 0)
                        vasallosMej.add(getSuministro().getMazo(Segador.class));
                    else if (k == 1)
                        vasallosMej.add(getSuministro().getMazo(Lenador.class));
                    else if (k == 2)
                        vasallosMej.add(getSuministro().getMazo(Amasador.class));
                    else if (k == 3)
                        vasallosMej.add(getSuministro().getMazo(Picapedrero.class));
                    // Stops at the matching type, so each feudo adds at most one deck.
                    break;
                }
            }

            // Realiza el kinematic para seleccionar el mazo
            MazoSumVasallos mazoSelecc = m_Ctx.kinematicSetupC_A(vasallosMej);

            // Extrae el vasallo
            mazo.add(mazoSelecc.extrae());

            // Informa a la vista del vasallo extraido
            m_Ctx.kinematicSetupC_B(mazoSelecc, mazoSelecc.getMuestra().buildLogicCardBound_Front());
        }

        // Crea la zona del jugador con el draft de feudos seleccionado
        m_Jugador = new ZonaJugador(this, mazo, feudosSelec, FeudaliaSettings.isGuide());

        // Ajusta los maestros a los tipos de feudo presentes
        boolean[] tiposPermitidos = new boolean[4];
        Arrays.fill(tiposPermitidos, false);
        // The feudo type is the array index, so every type must lie in 0..3 or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < m_Jugador.getFeudosCount(); i++)
            tiposPermitidos[m_Jugador.getFeudo(i).getTipoFeudo()] = true;
        @SuppressWarnings("unchecked") ArrayList<MasterDef>[] repuestos = m_MazoMaestrosN1.ajustaTipoAlojamientos(tiposPermitidos);

        // Prepara los maestros en la vista
        m_Ctx.kinematicSetupC_C(repuestos[0], repuestos[1], m_MazoMaestrosN1.getCuantasEnMazo());

        // Notifica al guia de partida
        if (!ai_SwEsTutorial)
            m_Jugador.getGuia().notifyComienzoPartida(ai_Handicap);

        // Espera a que se haya hecho todo
        m_Ctx.waitForCompletionEvent();

        // El escenario puede descartar el recaudador
        if (m_Escenario.comienzaConRecaudadorDescartado())
            // Fuerza el descarte inicial
            m_Jugador.K_delRoboAlDescarte(Recaudador.class);

        // El tutorial habilita las animaciones
        if (ai_SwEsTutorial)
        {
            // In the tutorial, a second wait lets the view finish the setup, including any forced
            // discard, before animations come back on.
            m_Ctx.waitForCompletionEvent();
            GlobalSettings.setAnimations(true);
        }

        // Roba la mano inicial
        m_Jugador.KC_robaNuevaMano();

        // Bucle de juego
        if (!ai_SwEsTutorial)
            juegaPartida(ai_Handicap);
        else
        {
            // Durante el tutorial el guia queda apagado
            boolean swGuide = m_Jugador.getGuia().hayGuia();
            // The guide stays off during the tutorial. Its previous state is put back when
            // tutorial() returns, whether it returns true or false.
            m_Jugador.getGuia().setGuia(false);
            tutorial();
            m_Jugador.getGuia().setGuia(swGuide);
        }
    }

    private void juegaPartida(int ai_Handicap) throws FeudaliaException
    {
        boolean swPeticionContinuarHecha = false;

        // Procesa el turno en bucle (turno() devuelve false si se abandona)
        do
        {
            // Baremacion actual
            int pvs = m_Jugador.getPV_Totales();
            // Recomputed before every turn, so on exit it holds the rating of the last score
            // checked, or -1 if the game was abandoned. The prompt below, the end message and
            // procesaPartidaJugada all treat 3 or more as a pass.
            m_BaremacionFinal = m_Estaciones.getBaremacion(pvs, ai_Handicap);

            // Pregunta si se desea continuar
            boolean swSalir = false;
            // The early-end prompt appears at most once per game, only before the last turn has
            // been played, and only once the rating reaches 3. Resuming keeps playing and the
            // question is never asked again; cancelling ends the game here.
            if (!m_Estaciones.yaSeJugoUltimoTurno() && !swPeticionContinuarHecha
                    && m_BaremacionFinal >= 3)
            {
                swPeticionContinuarHecha = true;
                if (!m_Ctx.waitForResumeCancel(LANG.TXT().PARTIDA_PVS_ALCANZADOS(), "LogoPVs", "error"))
                    // El jugador decide terminar
                    swSalir = true;
            }

            // Comprueba si hay terminar para informar al usuario
            if (m_Estaciones.yaSeJugoUltimoTurno() || swSalir)
            {
                m_Ctx.waitForMensaje(
                        LANG.TXT().PARTIDA_FIN_PARTIDA(pvs,
                                m_Estaciones.getBaremacionStringFromBaremacion(m_BaremacionFinal)), "LogoPVs",
                        m_BaremacionFinal >= 3 ? "aplausos" : "boo");
                // The break skips turno(). When turno() returns false after a confirmed abandon,
                // the loop ends without this message, and the rating is set to -1 so the game
                // counts as aborted.
                break;
            }

            // Abandono confirmado
            if (!turno())
            {
                m_BaremacionFinal = -1;
                break;
            }
        } while (true);

        // Procesa el escenario acabado
        procesaPartidaJugada();
    }

    /**
     * Runs the feudo draft and returns the three picks sorted by type, lowest first. The pool
     * holds 16 shuffled types: three of type 3, three of type 0, five of type 2 and five of type
     * 1. Two are offered at a time, and each pick draws one more from the front of the pool.
     */
    private LogicCardBound.IntLogicRef[] draftFeudos()
    {
        // Reparte los tipos de feudo disponibles para el draft
        ArrayList<Integer> feudos0 = new ArrayList<Integer>();
        for (int i = 0; i < 3; i++)
            feudos0.add(3);
        for (int i = 0; i < 3; i++)
            feudos0.add(0);
        for (int i = 0; i < 5; i++)
            feudos0.add(2);
        for (int i = 0; i < 5; i++)
            feudos0.add(1);

        feudos0 = ArrayListUtils.shuffle(feudos0);

        // Inicializa el vector de definitivos
        LogicCardBound.IntLogicRef[] yaElegidos = new LogicCardBound.IntLogicRef[3];
        Arrays.fill(yaElegidos, null);

        int indiceInicio;
        LogicCardBound.IntLogicRef[] initFeudos = null;

        // Si el nivel de dificultad es facil coloca un feudo de cereal
        if (FeudaliaSettings.getSkill() == 0)
        {
            // Consejo
            m_Ctx.waitForMensaje(LANG.TXT().AREA_DRAFT_FEUDOS_CEREAL_NIVEL_FACIL(), "LogoConsejo", null);

            // Retira un feudo de cereal de los disponibles
            for (Iterator<Integer> it = feudos0.iterator(); it.hasNext();)
            {
                // Only the first type 0 entry is removed. The pool always holds three of them, so
                // one is always found.
                Integer feudo = it.next();
                if (feudo == 0)
                {
                    it.remove();
                    break;
                }
            }

            // Informa al explorador para que lo coloque en el slot destino 0
            yaElegidos[0] = new LogicCardBound.IntLogicRef(0);

            // Slot 0 is already filled, so picks start at slot 1, and initFeudos hands the
            // preplaced feudo to the view.
            indiceInicio = 1;
            initFeudos = new LogicCardBound.IntLogicRef[1];
            initFeudos[0] = yaElegidos[0];
        }
        else
            // No se coloca nada inicial. Empezamos por el elemento 0
            indiceInicio = 0;

        // Prepara el vector de opciones de cara al explorador
        Integer[] opciones = new Integer[2];
        // Two options come off the front of the shuffled pool. The pool size then passed to the
        // view is 14 normally, or 13 on skill 0, where one type 0 was preplaced. After the picks,
        // 11 remain either way: 14 minus 3, or 13 minus 2.
        for (int i = 0; i < 2; i++)
            opciones[i] = feudos0.remove(0);

        // Prepara el kinematic del explorador
        m_Ctx.kinematicSetupB_1_FaseA(feudos0.size(), opciones, initFeudos);

        RequestObjectFromExplorer req = new RequestObjectFromExplorer();
        // Each pick blocks on the player. The chosen object is cast to IntLogicRef, so the
        // explorer must deliver that type.
        for (int i = indiceInicio; i < 3; i++)
        {
            // Espera la interaccion del jugador con el explorador para tomar una opcion
            m_Ctx.waitForEvent(req);

            // Si ha llegado hasta aqui es porque ha seleccionado una opcion valida
            yaElegidos[i] = (LogicCardBound.IntLogicRef) req.getObject();

            // Le pide a la vista que actualice el explorador
            int newAvailableFeudo = feudos0.remove(0);
            // The slot that was taken is refilled with the next pool entry, so two options stay
            // visible until the last pick.
            m_Ctx.kinematicSetupB_1_FaseB(req.getLogicEvent().getOnSlotable(), i, newAvailableFeudo);
        }

        // refNoOrdenadas keeps the pick order. reorderFeudos[j] holds the pick index of the feudo
        // that ends at position j, so the view can move the cards. Example: picks of types 2, 0, 2
        // give aux = [0, 2, 2] and reorderFeudos = [1, 0, 2]. Equal types keep their pick order.
        LogicCardBound.IntLogicRef[] aux = new LogicCardBound.IntLogicRef[3];

        // Guarda una copia en el orden de eleccion
        LogicCardBound.IntLogicRef[] refNoOrdenadas = new LogicCardBound.IntLogicRef[3];
        // This copy must be taken before the loop below, because that loop nulls every entry of
        // yaElegidos as it moves it into aux.
        for (int i = 0; i < yaElegidos.length; i++)
            refNoOrdenadas[i] = yaElegidos[i];

        // Realiza el reordenado por tipo de feudo
        int[] reorderFeudos = new int[3];
        int addIndex = 0;
        for (int mat = 0; mat <= 3; mat++)
        {
            for (int i = 0; i < 3; i++)
                // Si el feudo es del tipo "mat"...
                if (yaElegidos[i] != null && yaElegidos[i].getInt() == mat)
                {
                    // ...lo coloca en un vector ordenado
                    reorderFeudos[addIndex] = i;
                    aux[addIndex] = yaElegidos[i];

                    addIndex++;
                    // Nulling the entry marks it as moved, so no feudo is placed twice. An entry
                    // whose type is outside 0..3 is never moved and leaves a null at the end of
                    // aux.
                    yaElegidos[i] = null;
                }
        }

        // Informa a la vista de como debe reordenar las cartas
        m_Ctx.kinematicSetupB_1_FaseC(refNoOrdenadas, reorderFeudos);

        return aux;
    }

    public FeudaliaLogicCtx getLogiContext()
    {
        return m_Ctx;
    }
    /**
     * Plays one turn. Returns false only when the player confirms leaving. Ending the turn returns
     * true after discarding, drawing a new hand and advancing the turn counter. Phase 0 is set
     * while masters untap, then 1 if a recaudador is pending, otherwise 2. Phase 3 is the
     * burocracy phase.
     */
    private boolean turno() throws FeudaliaException
    {
        boolean swSeguir = true;
        // The automatic tap waits until no recaudador is pending, so it may happen on a later pass
        // of the loop, once procesaCartaMano has dealt with it.
        boolean swTapAutomaticoPendiente = true;

        // Restaura el foco al jugador
        m_Ctx.pushKinematic(KinematicSimpleCommands.ZOOM_SLOT_Kinematic("jugador"));

        // Procesa la finalizacion/inicio de turno
        String[] msgAux = m_Estaciones.procesaInicioTurnoExtraeCatedral(m_Catedral);
        // msgAux holds the message text and its image id; null means there is nothing to show.
        if (msgAux != null)
            m_Ctx.waitForMensaje(msgAux[0], msgAux[1], null);

        // Actualiza la info estatica
        pushKinematicRefreshStaticData();

        // Prepara la fase inicial
        m_Jugador.setFaseActual(ZonaJugador.FASE_ROJA_ENDEREZAR);

        // Destapa maestros
        m_Jugador.untapMaestros(this);

        // Prepara la fase siguiente
        m_Jugador.setFaseActual(m_Jugador.seDebeProcesarRecaudador() == null ? ZonaJugador.FASE_PRINCIPAL
                : ZonaJugador.FASE_ROJA_RECAUDADOR);

        // Bucle de ciclo
        do
        {
            // Una vez procesado el recaudador se hace el tap automatico
            if (swTapAutomaticoPendiente && m_Jugador.seDebeProcesarRecaudador() == null)
            {
                // Cleared before tapping, so CB_tapAutomatico runs at most once per turn even
                // though the loop repeats.
                swTapAutomaticoPendiente = false;

                // Tap automatico de los maestros que lo requieren
                ArrayList<MasterDef> v = m_Jugador.getMaestros(2);
                for (int i = 0; i < v.size(); i++)
                {
                    MasterDef master = v.get(i);
                    master.CB_tapAutomatico(this);
                }
            }

            // Configura el nuevo HUD
            if (m_Jugador.getFaseActual() == ZonaJugador.FASE_PRINCIPAL)
            {
                // Setup del HUD del jugador
                m_Ctx.Kinematic_HUD_Playing();
            }
            else if (m_Jugador.getFaseActual() == ZonaJugador.FASE_FINAL)
            {
                // Setup del HUD de la burocracia
                m_Ctx.Kinematic_HUD_Burocracy();
            }

            // Recoje una interaccion
            RequestMainAction request = new RequestMainAction(m_Ctx, m_Jugador.seDebeProcesarRecaudador());

            // Cancelling the leave prompt just asks for a new action.
            if (request.salirDelPrograma())
            {
                // Abandono?
                if (!m_Ctx.waitForResumeCancel(LANG.TXT().PARTIDA_ABANDONAR(), "LogoError", null))
                    continue;

                swSeguir = false;
                break;
            }

            // Procesa la opcion del jugador
            if (m_Jugador.seDebeProcesarRecaudador() != null)
            {
                // While a recaudador is pending, only accion_1 gets through, and procesaCartaMano
                // still checks that it targets that recaudador.
                if (request.accion_1() != null)
                    procesaCartaMano(request);
                else
                    // El recaudador debe procesarse primero
                    m_Ctx.waitForMensajeError(LANG.TXT().RECAUDADOR_VA_PRIMERO());
            }
            else
            {
                // Going to the final phase only changes the phase and keeps the loop running; only
                // finalizarTurno leaves the loop with swSeguir true.
                if (request.irAFaseFinal())
                {
                    // Prepara la fase final
                    m_Jugador.setFaseActual(ZonaJugador.FASE_FINAL);
                }
                else if (request.finalizarTurno())
                {
                    // El jugador ha solicitado acabar el turno
                    m_Jugador.setFaseActual(ZonaJugador.FASE_FINAL);
                    swSeguir = true;
                    break;
                }
                else if (request.descartarParaIngresos())
                {
                    descartaTodasCartasParaIngresos();
                }
                else if (request.mejorarFeudo() != null)
                {
                    FeudDef feudo = request.mejorarFeudo();
                    PagoCoste.pagaFeudo(m_Jugador, feudo);
                }
                else if (request.tapMaestro() != null)
                {
                    // Usuario usa el maestro
                    MasterDef master = request.tapMaestro();
                    master.CB_tap(this);
                }
                else if (request.comprarVasallo() != null)
                {
                    // Usuario compra vasallo
                    VassalDef card = request.comprarVasallo();
                    // Burocracy cards are checked after buying a vassal and after renewing N1
                    // masters, but not after buying an N2 master.
                    PagoCoste.pagaVasallo(m_Jugador, card);
                    // Comprueba las cartas de burocracia
                    getJugador().checkBurocracyCards();
                }
                else if (request.comprarCuboCatedralCimiento())
                {
                    // Usuario compra cimiento
                    boolean swDone = PagoCoste.pagaCimiento(m_Jugador);

                    // Informa del progreso
                    if (m_Catedral.getFase() == 1)
                        m_Ctx.waitForMensaje("Se empieza a construir la nave principal. Quedan "
                                + m_Catedral.getNavesPrincipales() + " naves.", "CatedralNave", null);
                    else if (swDone)
                        m_Ctx.waitForMensaje("Compraste un cimiento. Quedan " + m_Catedral.getCimientos()
                                + " cimientos.", "CatedralCimientos", null);
                }
                else if (request.comprarCuboCatedralNavePrincipal())
                {
                    // Usuario compra una nave principal
                    boolean swDone = PagoCoste.pagaNavePrincipal(m_Jugador);

                    // Informa del progreso
                    if (m_Catedral.getFase() == 2)
                        // La catedral ha pasado a fase de acabados
                        m_Ctx.waitForMensaje("Se empiezan a construir los acabados.", "Cardenal", null);
                    else if (swDone)
                        m_Ctx.waitForMensaje("Compraste una nave. Quedan " + m_Catedral.getNavesPrincipales()
                                + " naves.", "CatedralNave", null);
                }
                else if (request.solicitarRenovarMaestros() != null)
                {
                    // Usuario desea renovar maestros
                    KC_procesaPagoMaestroN1(request.solicitarRenovarMaestros());
                    getJugador().checkBurocracyCards();
                }
                else if (request.comprarMaestroN2() != null)
                {
                    // Usuario desea comprar maestros
                    KC_procesaPagoMaestroN2(request.comprarMaestroN2());
                }
                else
                {
                    // Any other action goes to the hand handler, which throws FeudaliaException
                    // for an event it does not expect.
                    procesaCartaMano(request);
                }
            }

        } while (true);

        // The HUD goes inactive on both exits, abandon and end of turn.
        m_Ctx.Kinematic_HUD_Inactive();

        // Procesa el final de turno
        if (swSeguir)
        {
            // Restaura el foco al jugador
            m_Ctx.pushKinematic(KinematicSimpleCommands.ZOOM_SLOT_Kinematic("jugador"));

            // Funciones de fin de turno
            m_Jugador.ajustaTopeCubosPorFeudo();
            // Remaining hand cards are discarded for income only when at least one of them is not
            // a recaudador.
            if (m_Jugador.cuantasCartasEnManoNoReacudador() >= 1)
                // Descarte para ingresos
                m_Jugador.K_descartaRestoManoParaIngresos();

            // El jugador roba una nueva mano
            m_Jugador.KC_robaNuevaMano();

            // Incrementa el contador de turno
            m_Estaciones.incrContadorTurno();
        }

        return swSeguir;
    }

    /**
     * True only for a stored rating of -1. The field starts at 0, and the tutorial path never sets
     * it.
     */
    public boolean partidaAbortada()
    {
        return m_BaremacionFinal == -1;
    }

    public int getBaremacionFinal()
    {
        return m_BaremacionFinal;
    }

    /**
     * Below a rating of 3, nothing is recorded. escenarioSuperado returns 0 or 1 for a passed
     * scenario, and 1 also asks whether to keep the guide. It returns 2 for a level up, which
     * turns the guide off, and 3 for the end of the game.
     */
    public void procesaPartidaJugada() throws FeudaliaException
    {
        // Sin baremacion suficiente no hace nada
        if (this.getBaremacionFinal() < 3)
            return;

        // Recoje info del contexto
        Escenario esc = this.getEscenario();
        FeudaliaLogicCtx ctx = this.getCtx();
        CatalogoEscenarios cat = ctx.getCatalogoEscenarios();

        // Comprueba si se ha superado el escenario
        int accion = cat.escenarioSuperado(esc);
        if (accion == 0 || accion == 1)
        {
            if (esc.esEscenarioAleatorio() || !cat.hayAlgunEscenarioAleatorioAccesible())
                ctx.waitForMensajeError(LANG.TXT().MENUS_1_ESCENARIO_SUPERADO(esc.getNombre()));
            else
                ctx.waitForMensajeError(LANG.TXT().MENUS_1_ULTIMO_PRECONSTRUIDO(esc.getNombre()));
        }

        if (accion == 1)
        {
            // Con la guia activa pregunta si se mantiene
            if (FeudaliaSettings.isGuide())
            {
                boolean sw = ctx.waitForResumeCancel(LANG.TXT().MENUS_1_GUIA_PROMPT(), "LogoConsejo", null);
                FeudaliaSettings.setWithGuide(sw);
                // Flushed so the choice is kept in the settings.
                FeudaliaSettings.flush();
                ctx.waitForMensaje(LANG.TXT().MENUS_1_GUIA_AVISO(), "LogoConsejo", null);
            }
        }

        // Subida de nivel
        if (accion == 2)
        {
            // Read before turning the guide off, so the farewell appears only if the guide was on.
            boolean swGuiaAntes = FeudaliaSettings.isGuide();

            // Desactiva la guia
            FeudaliaSettings.setWithGuide(false);
            // Guarda la configuracion y avisa al usuario
            FeudaliaSettings.flush();
            ctx.waitForMensaje(LANG.TXT().MENUS_LEVEL_UP(), "LogoConsejo", null);

            // Avisa si se ha desactivado la guia
            if (swGuiaAntes != FeudaliaSettings.isGuide())
                ctx.waitForMensaje(LANG.TXT().MENUS_1_GUIA_ADIOS(), "LogoConsejo", null);
        }

        // Fin del juego si procede
        if (accion == 3)
            ctx.waitForMensaje(LANG.TXT().MENUS_FIN_JUEGO(), "Mendigo", null);
    }

    /**
     * The auxiliary discard zone is prepared on every call, even when the action is rejected.
     */
    private void procesaCartaMano(RequestMainAction ai_Ev) throws FeudaliaException
    {
        // Prepara una zona de descartes auxiliar
        m_Ctx.pushKinematic(new KinematicPrepareRequest(0));

        Recaudador rec;

        VassalDef card;

        // With a recaudador pending, only that card is accepted. A hosted Bufon may decide it is
        // not processed now; then its action is skipped and the pending flag is reset. Either way
        // the phase becomes 2, so the turn can go on.
        if ((rec = m_Jugador.seDebeProcesarRecaudador()) != null)
        {
            if (ai_Ev.accion_1() != rec)
                m_Ctx.waitForMensajeError(LANG.TXT().RECAUDADOR_VA_PRIMERO());
            else
            {
                // Prueba a pedirle al bufon si el recaudador se puede procesar
                boolean swProcesaAhora;
                Bufon bufon = (Bufon) m_Jugador.estaEsteMaestroAlojado(Bufon.class);
                if (bufon != null)
                {
                    swProcesaAhora = bufon.procesaRecaudador(this, rec);
                    if (!swProcesaAhora)
                        m_Jugador.resetRecaudadorDebeSerProcesado();
                }
                else
                    swProcesaAhora = true;

                if (swProcesaAhora)
                    rec.accion1(this);

                // Y ahora ya toca procesar fase de compra
                m_Jugador.setFaseActual(ZonaJugador.FASE_PRINCIPAL);
            }
        }
        else
        {
            // Descarte para ingreso?
            if ((card = ai_Ev.ingresos()) != null)
                m_Jugador.K_descartaUnaDeLaManoParaIngresos(card);
            // Accion? Delega en el vasallo
            else if ((card = ai_Ev.accion_1()) != null)
                m_Jugador.KC_procesaAccion(card, 0);
            else if ((card = ai_Ev.accion_2()) != null)
                m_Jugador.KC_procesaAccion(card, 1);
            else
                throw new FeudaliaException("Evento no esperado " + ai_Ev.toString());
        }
    }

    private void descartaTodasCartasParaIngresos() throws FeudaliaException
    {
        // Recoje los vasallos de la mano
        ArrayList<VassalDef> candidatos = m_Jugador.getMano();

        // Solo deja los que den ingresos y no sean Recaudador
        ArrayList<VassalDef> selecc = new ArrayList<VassalDef>();
        // Recaudadores are never discarded here. Income is read for the current phase, and only
        // cards giving more than 0 are discarded; an empty selection is still passed on.
        for (VassalDef card : candidatos)
        {
            if (card instanceof Recaudador)
                continue;
            if (card.getIngresos(this.getJugador().getFaseActual()) > 0)
                selecc.add(card);
        }

        m_Jugador.KC_descartaDeLaManoParaIngresos(selecc);
    }

    /**
     * Same confirmation, deck changes and housing as a paid renewal; only the payment call
     * differs.
     */
    public int KC_compraMaestroN1Gratis(MasterDef ai_RequestOnMaster) throws FeudaliaException
    {
        return KC_procesaPagoMaestroN1(ai_RequestOnMaster, true);
    }

    private int KC_procesaPagoMaestroN1(MasterDef ai_RequestOnMaster) throws FeudaliaException
    {
        return KC_procesaPagoMaestroN1(ai_RequestOnMaster, false);
    }

    /**
     * Declining the confirmation returns MAESTRO_N1_ELIGE_OTRO_A_RENOVAR, and a failed payment
     * returns MAESTRO_N1_NO_PAGADO, both before any deck change. Outside apprentice mode, the
     * clicked master goes under the deck, two new ones are drawn, and the player later picks which
     * master to buy. In apprentice mode, the clicked master is the one bought, and a replacement
     * is drawn only after it is housed.
     */
    private int KC_procesaPagoMaestroN1(MasterDef ai_RequestOnMaster, boolean ai_SwGratis) throws FeudaliaException
    {
        FeudaliaLogicCtx ctx = this.getCtx();

        // Requiere confirmacion del jugador
        if (!ctx.waitForResumeCancel(
                !m_MazoMaestrosN1.esModoAprendizaje() ? "Este maestro será el que desparecerá bajo el fondo del mazo de maestros"
                        : "Este maestro será el que conseguirás si puedes pagarlo", ai_RequestOnMaster.getFaceTextureId(),
                null))
        {
            // Presumiblemente ha querido pulsar otro maestro disponible
            return MAESTRO_N1_ELIGE_OTRO_A_RENOVAR;
        }

        // El maestro queda pagado?
        if (!ai_SwGratis)
        {
            if (!PagoCoste.pagaMaestro_N1(m_Jugador))
                return MAESTRO_N1_NO_PAGADO;
        }
        else
        {
            if (!PagoCoste.pagaMaestro_N1_Gratis(m_Jugador))
                return MAESTRO_N1_NO_PAGADO;
        }

        // El maestro ha sido pagado y no es aprendizaje...
        if (!m_MazoMaestrosN1.esModoAprendizaje())
        {
            // 1. El maestro elegido va bajo el mazo
            ctx.pushKinematic(new KinematicPrepareRequest(3));
            m_MazoMaestrosN1.KC_disponible_A_BajoMazo(ctx, ai_RequestOnMaster);
            // Cleared so the Mecenas comparisons below never match the master already sent under
            // the deck.
            ai_RequestOnMaster = null;
            // 2. Hay q generar un maestro en su lugar
            MasterDef master = m_MazoMaestrosN1.KC_nuevoDisponible(ctx);
            // 3. Y otro mas
            master = m_MazoMaestrosN1.KC_nuevoDisponible(ctx);
        }

        // Haz caso al mecenas
        MasterDef mecenas = m_Jugador.estaEsteMaestroAlojado(Mecenas.class);
        // With a hosted Mecenas, the player may send two available masters under the deck, and two
        // new ones refill the row. If one of them is the requested master, the request is dropped
        // and the player picks the purchase below.
        if (mecenas != null)
        {
            boolean sw = ctx.waitForResumeCancel(LANG.TXT().PARTIDA_MASTER_1_MECENAS_2_FONDO(),
                    mecenas.getFaceTextureId(), null);
            if (sw)
            {
                RequestMaestro_N1_Disponible reqMas;
                MasterDef master;
                // 1. Pide los dos maestros al fondo
                reqMas = new RequestMaestro_N1_Disponible(ctx, 0, LANG.TXT().PARTIDA_MASTER_1_AL_FONDO(), false, true);
                master = reqMas.getCartaSeleccionada();
                m_MazoMaestrosN1.KC_disponible_A_BajoMazo(ctx, master);
                if (master == ai_RequestOnMaster)
                    ai_RequestOnMaster = null;

                reqMas = new RequestMaestro_N1_Disponible(ctx, 0, LANG.TXT().PARTIDA_MASTER_1_AL_FONDO(), false, true);
                master = reqMas.getCartaSeleccionada();
                m_MazoMaestrosN1.KC_disponible_A_BajoMazo(ctx, master);
                if (master == ai_RequestOnMaster)
                    ai_RequestOnMaster = null;
                // 2. Repone maestros
                m_MazoMaestrosN1.KC_nuevoDisponible(ctx);
                m_MazoMaestrosN1.KC_nuevoDisponible(ctx);
            }
        }

        // El maestro ha sido pagado. Comprueba que se pueda alojar...
        for (; true;)
        {
            // Repeats until at least one available master can be housed. Each pass swaps a random
            // available master for a new one and shows both.
            ArrayList<MasterDef> maestrosPosibles = this.m_Jugador.getMaestrosDisponiblesPosibles();
            if (!maestrosPosibles.isEmpty())
                break;

            // Ningun disponible se puede alojar: uno al azar va bajo el mazo
            MasterDef master = m_MazoMaestrosN1.KC_disponibleAleatorio_A_BajoMazo(ctx);
            ctx.waitForMensaje(LANG.TXT().PARTIDA_MASTER_1_EXCEP_ESTE_SE_VA(), master.getFaceTextureId(), null);
            // Y se generara un nuevo maestro en su lugar
            master = m_MazoMaestrosN1.KC_nuevoDisponible(ctx);
            ctx.waitForMensaje(LANG.TXT().PARTIDA_MASTER_1_EXCEP_ESTE_APARECE(), master.getFaceTextureId(), null);
        }

        // Selecciona un maestro a comprar del mazo...
        MasterDef masterAComprar;
        if (m_MazoMaestrosN1.esModoAprendizaje())
            masterAComprar = ai_RequestOnMaster;
        else
            masterAComprar = null;

        // The cost is already paid here, so a cancelled placement asks for another master instead
        // of returning money. The loop only ends once a master is housed.
        for (; true;)
        {
            if (masterAComprar == null)
            {
                RequestMaestro_N1_Disponible reqMas = new RequestMaestro_N1_Disponible(ctx, 0,
                        LANG.TXT().PARTIDA_MASTER_1_SELEC_COMPRAR(), true, false);
                masterAComprar = reqMas.getCartaSeleccionada();
            }

            // Aloja, acabado
            boolean swAlojado = KC_despideRecolocaYAloja(masterAComprar, LANG.TXT().PARTIDA_MASTER_1_SELEC_OTRO());

            // Alojado: termina
            if (swAlojado)
                break;

            // Se prepara otro intento...
            masterAComprar = null;
        }

        // En aprendizaje el maestro disponible se regenera
        if (m_MazoMaestrosN1.esModoAprendizaje())
            m_MazoMaestrosN1.KC_nuevoDisponible(ctx);

        // Completado el proceso con exito
        return MAESTRO_N1_PAGADO;
    }

    /**
     * Only one master of each class may be hosted. A null payment means the player cancelled. If
     * housing is then cancelled, the payment is undone.
     */
    private void KC_procesaPagoMaestroN2(MasterDef ai_MasterAComprar) throws FeudaliaException
    {
        if (m_Jugador.estaEsteMaestroAlojado(ai_MasterAComprar.getClass()) != null)
        {
            m_Ctx.waitForMensajeError(LANG.TXT().PARTIDA_MASTER_2_NO_PUEDES_COMPRAR());
            return;
        }

        PagoCoste pago = PagoCoste.pagaMaestro_N2(m_Jugador);
        if (pago == null)
            // Cancelado
            return;

        // Aloja, acabado
        boolean swAlojado = KC_despideRecolocaYAloja(ai_MasterAComprar, LANG.TXT().CANCELAR());
        if (!swAlojado)
            pago.K_undo(m_Jugador);
    }

    /**
     * Returns true once the master is housed, and false if the player cancels the burgo choice.
     * Level 1 masters leave the available N1 row; other levels leave the cathedral deck of their
     * class. Either way this happens before KC_alojaMaestro. After a hosted master is moved or
     * dismissed, the loop asks for a burgo again.
     */
    private boolean KC_despideRecolocaYAloja(MasterDef masterAComprar, String ai_CancelMensaje) throws FeudaliaException
    {
        boolean swCancelado = false;
        FeudaliaLogicCtx ctx = getCtx();
        do
        {
            // Burgos candidatos y maestros alojados
            ArrayList<Burgo> burgos = m_Jugador.filtraBurgos(3);
            ArrayList<Object> masters = new ArrayList<Object>(m_Jugador.getMaestros(7));

            RequestSeleccionarBurgo reqBurgo = new RequestSeleccionarBurgo(ctx,
                    2,
                    LANG.TXT().PARTIDA_MASTER_SELEC_BURGO(), burgos,
                    true, 1,
                    masters, masterAComprar.getFaceTextureId());

            if (reqBurgo.isCanceled())
            {
                swCancelado = true;
                break;
            }

            // Burgo seleccionado por el jugador
            Burgo burgo = reqBurgo.getBurgo();

            boolean swIntentaAlojar;
            swIntentaAlojar = true;

            if (swIntentaAlojar)
            {
                // Aloja al maestro en el nuevo burgo
                if (burgo.puedeAlbergarMaestro(masterAComprar))
                {
                    // El maestro desaparece del mazo
                    if (masterAComprar.getNivel() == 1)
                        m_MazoMaestrosN1.extraeDisponible(masterAComprar);
                    else
                        m_Catedral.getMazo(masterAComprar.getClass()).extrae();

                    // Prepara la vista para el alojamiento
                    ctx.pushKinematic(new KinematicPrepareRequest(4));
                    // Lo aloja
                    m_Jugador.KC_alojaMaestro(burgo, masterAComprar);
                    swCancelado = false;
                    break;
                }

                // An empty burgo that still refuses the master has nothing to free, so the player
                // chooses again.
                if (burgo.estaVacio())
                {
                    ctx.waitForMensajeError(LANG.TXT().PARTIDA_MASTER_RECHAZA_BURGO());
                    continue;
                }
            }

            // Reubica o despide el maestro del burgo
            MasterDef masterAMover = burgo.getMaestroNoMecenas();
            // Only a master that is not a Mecenas can be moved or dismissed. A burgo without one
            // sends the player back to choose.
            if (masterAMover == null)
                // Sin maestro que mover
                continue;

            HUD_WindowParams.ButtonParam opcMover = new HUD_WindowParams.ButtonParam(null,
                    LANG.TXT().PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_OPC()[0], "MOVER");
            HUD_WindowParams.ButtonParam opcDespedir = new HUD_WindowParams.ButtonParam(null,
                    LANG.TXT().PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_OPC()[1], "DESPEDIR");

            ArrayList<HUD_WindowParams.ButtonParam> opcs = new ArrayList<HUD_WindowParams.ButtonParam>();
            opcs.add(opcMover);
            opcs.add(opcDespedir);
            opcs.add(HUD_WindowParams.BTN_CANCEL);

            String opc = ctx.waitForOpcion(LANG.TXT().PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_MSG(),
                    masterAMover.getFaceTextureId(), opcs, "click");

            // Choosing cancel in this dialog matches neither option and returns to the burgo
            // choice.
            if (opcDespedir.isThis(opc))
            {
                // Despide el maestro
                m_Jugador.KC_despideMaestro(masterAMover);
            }
            else if (opcMover.isThis(opc))
            {
                // Se desea mover el maestro del burgo a otro distinto
                ArrayList<Burgo> burgoDestino = m_Jugador.burgosQuePuedenAlojarAlMaestro(masterAMover);
                if (burgoDestino.isEmpty())
                {
                    ctx.waitForMensajeError(LANG.TXT().PARTIDA_MASTER_SIN_BURGO());
                    continue;
                }

                // Busca un mecenas en los burgos destino
                ArrayList<Object> mecenasLO = null;
                // Only the first Mecenas found among the destinations is passed to the request.
                for (Burgo burgoAux : burgoDestino)
                {
                    MasterDef mecenasAux = burgoAux.getMaestroMecenas();
                    if (mecenasAux != null)
                    {
                        mecenasLO = new ArrayList<Object>();
                        mecenasLO.add(mecenasAux);
                        break;
                    }
                }

                // Especifica el destino del movimiento
                reqBurgo = new RequestSeleccionarBurgo(ctx, 2,
                        LANG.TXT().PARTIDA_MASTER_SELEC_BURGO_MOVER(), burgoDestino,
                        true,
                        1, mecenasLO,
                        masterAMover.getFaceTextureId());
                // Cancelling the destination leaves the master where it was and returns to the
                // burgo choice.
                if (!reqBurgo.isCanceled())
                    // Mueve el maestro al burgo seleccionado por el jugador
                    m_Jugador.KC_mueveMaestro(masterAMover, reqBurgo.getBurgo());
            }
        } while (true);

        return !swCancelado;
    }

    /**
     * Sends a snapshot of player, cathedral and deck counters to the view, then blocks until the
     * view signals done, so the next step sees it updated.
     */
    public void pushKinematicRefreshStaticData()
    {
        m_Ctx.pushKinematic(new KinematicRefreshStaticData(getJugador().getRefreshStataicDataFeudos(), this.m_Jugador
                .getDinero(), this.m_Jugador.getMonedasAhorro1(), this.m_Jugador.getMonedasAhorro2(), this.m_Estaciones
                .getTurnoActual(), this.m_Jugador.getPV_Totales(), this.m_Jugador.getCubosRojos(), this.m_Jugador
                .hayCuboBlanco(), this.m_Jugador.getQuedanEnElRobo(), this.m_Jugador.getHayEnDescarte(),
                this.m_MazoMaestrosN1.getCuantasEnMazo(), this.m_Jugador.getAccionesDisponibles(), this.m_Catedral
                        .getCimientos(), this.m_Catedral.getNavesPrincipales(), this.m_Catedral.getVidrieras(),
                this.m_Catedral.getPlaterias(), this.m_Catedral.getDeanes(), this.m_Catedral.getCanonigos(), this.m_Jugador
                        .getMaestrosRefreshStaticData()));

        m_Ctx.waitForDoneSignal();
    }

    /**
     * Stops at the first cancel and returns false, skipping every later step.
     */
    private boolean tutorial() throws FeudaliaException
    {
        // Answers are compared with BTN_RESUME, so any other response stops the tutorial.
        ArrayList<HUD_WindowParams.ButtonParam> opcionesResumeCancel = new ArrayList<HUD_WindowParams.ButtonParam>();
        opcionesResumeCancel.add(HUD_WindowParams.BTN_CANCEL);
        opcionesResumeCancel.add(HUD_WindowParams.BTN_RESUME);
        String resp = null;

        boolean swSeguir = m_Ctx.waitForResumeCancel(LANG.TXT().TUTORIAL_WELCOME(), "LogoConsejo", null);
        if (!swSeguir)
            return false;

        // Explica los feudos
        swSeguir = m_Ctx.waitForResumeCancel(LANG.TXT().TUTORIAL_1_FEUD_1(), "LogoConsejo", null);
        if (!swSeguir)
            return false;

        // Senala el primer feudo
        ArrayList<FeudDef> feudosPosibles = new ArrayList<FeudDef>();
        feudosPosibles.add(m_Jugador.getFeudo(0));
        new RequestSeleccionaFeudo(m_Ctx, 0, LANG.TXT().TUTORIAL_1_FEUD_2(), feudosPosibles);

        // Senala el segundo feudo
        feudosPosibles.clear();
        feudosPosibles.add(m_Jugador.getFeudo(1));
        new RequestSeleccionaFeudo(m_Ctx, 0, LANG.TXT().TUTORIAL_1_FEUD_3(), feudosPosibles);

        // Senala el tercer feudo
        feudosPosibles.clear();
        feudosPosibles.add(m_Jugador.getFeudo(2));
        new RequestSeleccionaFeudo(m_Ctx, 0, LANG.TXT().TUTORIAL_1_FEUD_4(), feudosPosibles);

        // Explica los campos
        swSeguir = m_Ctx.waitForResumeCancel(LANG.TXT().TUTORIAL_2_CAMPOS_1(), "LogoConsejo", null);
        if (!swSeguir)
            return false;

        // Coloca un siervo en cada feudo
        for (int i = 0; i < 3;)
        {
            // i advances only after a siervo is placed, and hands are redrawn until one holds a
            // Siervo.
            FieldVassalDef siervo;
            // Roba hasta que le toque un Siervo
            for (;;)
            {
                siervo = (FieldVassalDef) ArrayListUtils.findClass(m_Jugador.getMano(), Siervo.class);
                if (siervo != null)
                    break;
                // Refresca solo la mano: los siervos ya colocados siguen en sus campos
                m_Jugador.KC_descartaTodaLaMano();
                m_Jugador.KC_robaCartas(ZonaJugador.TAMANO_MANO - m_Jugador.getMano().size());
            }

            // Pide un campo libre del feudo para el siervo
            FeudDef feudo = m_Jugador.getFeudo(i);
            RequestSeleccionarCampo reqCampo = new RequestSeleccionarCampo(m_Ctx, 0,
                    i == 0 ? LANG.TXT().TUTORIAL_2_CAMPOS_2() : LANG.TXT().TUTORIAL_2_CAMPOS_3(), feudo
                            .getCamposLibres(), true,
                    false);
            Campo campo = reqCampo.getCampo();

            // Coloca logicamente el siervo en el campo
            m_Jugador.K_deLaManoAlCampo(siervo, campo);
            // Espera a que termine la vista
            m_Ctx.waitForCompletionEvent();
            // Anade un cubo al feudo
            feudo.addCubos(1);
            // Refreshed only after the completion wait, so the view finishes placing the siervo
            // before the new cube count is shown.
            pushKinematicRefreshStaticData();

            i++;
        }

        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_2_CAMPOS_4(), 0.9f, null, 0.0f, ScreenTools.AlignXY.BOTTOM_CENTER,
                opcionesResumeCancel, null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;

        // Explica los vasallos
        swSeguir = m_Ctx.waitForResumeCancel(LANG.TXT().TUTORIAL_3_VASA_1(), "LogoConsejo", null);
        if (!swSeguir)
            return false;

        // Completa la mano
        m_Jugador.KC_robaCartas(5 - m_Jugador.getCuantasCartasEnMano());

        // Apunta a toda la mano
        m_Ctx.pushKinematic(KinematicSimpleCommands.ZOOM_SLOT_Kinematic("jugador.mano"));
        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_3_VASA_2(), 0.9f, null, 0.0f, ScreenTools.AlignXY.BOTTOM_CENTER, opcionesResumeCancel,
                null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;
        // Apunta al jugador
        m_Ctx.pushKinematic(KinematicSimpleCommands.ZOOM_SLOT_Kinematic("jugador"));
        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_3_VASA_3(), 0.3f, null, 0.0f, ScreenTools.AlignXY.X_Y_CENTER, opcionesResumeCancel,
                null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;
        swSeguir = m_Ctx.waitForResumeCancel(LANG.TXT().TUTORIAL_3_VASA_4(), "LogoConsejo", null);
        if (!swSeguir)
            return false;

        // Explica el dinero
        swSeguir = m_Ctx.waitForResumeCancel(LANG.TXT().TUTORIAL_4_DINERO_1(), "LogoConsejo", null);
        if (!swSeguir)
            return false;

        // Regala un poco de oro
        m_Jugador.sumaDinero(3);
        pushKinematicRefreshStaticData();
        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_4_DINERO_2(), 0.3f, null, 0.0f, ScreenTools.AlignXY.X_Y_CENTER, opcionesResumeCancel,
                null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;
        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_4_DINERO_3(), 0.3f, null, 0.0f, ScreenTools.AlignXY.X_Y_CENTER, opcionesResumeCancel,
                null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;
        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_4_DINERO_4(), 0.5f, null, 0.0f, ScreenTools.AlignXY.BOTTOM_LEFT, opcionesResumeCancel,
                null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;

        // Sube un nivel los feudos 0 y 1
        m_Jugador.subeNivelFeudo(m_Jugador.getFeudo(0));
        // After the next step, feudo 0 ends two levels up and feudo 1 one level up.
        m_Jugador.subeNivelFeudo(m_Jugador.getFeudo(1));
        pushKinematicRefreshStaticData();
        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_4_DINERO_5(), 0.6f, null, 0.0f, ScreenTools.AlignXY.BOTTOM_LEFT, opcionesResumeCancel,
                null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;

        // Sube otro nivel el feudo 0
        m_Jugador.subeNivelFeudo(m_Jugador.getFeudo(0));
        pushKinematicRefreshStaticData();
        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_4_DINERO_6(), 0.6f, null, 0.0f, ScreenTools.AlignXY.BOTTOM_LEFT, opcionesResumeCancel,
                null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;

        // Explica los maestros
        swSeguir = m_Ctx.waitForResumeCancel(LANG.TXT().TUTORIAL_5_MAESTROS_1(), "LogoConsejo", null);
        if (!swSeguir)
            return false;

        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_5_MAESTROS_2(), 0.9f, null, 0.0f, ScreenTools.AlignXY.BOTTOM_CENTER,
                opcionesResumeCancel, null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;

        // Busca los maestros candidatos para el primer feudo
        FeudDef[] feudosPosiblesArr = new FeudDef[1];
        feudosPosiblesArr[0] = m_Jugador.getFeudo(0);
        // The first candidate for feudo 0 is taken, so getCandidatos must return at least one
        // master, or get(0) throws IndexOutOfBoundsException.
        @SuppressWarnings("unchecked") ArrayList<MasterDef> masters = m_MazoMaestrosN1.getCandidatos(feudosPosiblesArr);
        m_Ctx.pushKinematic(KinematicSimpleCommands.ZOOM_WORLD_Kinematic());
        // Espera el evento
        m_Ctx.waitForCompletionEvent();
        // Aloja el primer candidato en el primer burgo del feudo 0
        m_Jugador.KC_alojaMaestro(m_Jugador.getFeudo(0).getBurgo(0), masters.get(0));
        // Espera el evento
        m_Ctx.waitForCompletionEvent();

        // Prosigue
        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_5_MAESTROS_3(), 0.9f, null, 0.0f, ScreenTools.AlignXY.TOP_CENTER, opcionesResumeCancel,
                null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;

        // Explica los puntos de victoria
        swSeguir = m_Ctx.waitForResumeCancel(LANG.TXT().TUTORIAL_6_PVS_1(), "LogoConsejo", null);
        if (!swSeguir)
            return false;

        // Muestra la catedral
        m_Ctx.pushKinematic(KinematicSimpleCommands.ZOOM_SLOT_Kinematic("catedral"));
        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_6_PVS_2(), 0.9f, null, 0.0f, ScreenTools.AlignXY.BOTTOM_CENTER,
                opcionesResumeCancel, null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;

        // Consume un cimiento
        m_Catedral.extraeCimiento();
        // Suma un cubo blanco
        pushKinematicRefreshStaticData();
        // Queued view steps run in order: a pause, a move to the register, another pause, and only
        // then is the white cube added and shown.
        m_Ctx.pushKinematic(KinematicSimpleCommands.DELAY_SECS_Kinematic(2.0f));
        m_Ctx.pushKinematic(KinematicSimpleCommands.ZOOM_SLOT_Kinematic("jugador.registro"));
        m_Ctx.pushKinematic(KinematicSimpleCommands.DELAY_SECS_Kinematic(2.0f));
        m_Jugador.addCuboBlanco();
        pushKinematicRefreshStaticData();

        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_6_PVS_3(), 0.9f, null, 0.0f, ScreenTools.AlignXY.BOTTOM_CENTER,
                opcionesResumeCancel, null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;

        // Consume un cimiento
        m_Ctx.pushKinematic(KinematicSimpleCommands.ZOOM_SLOT_Kinematic("catedral"));
        m_Ctx.pushKinematic(KinematicSimpleCommands.DELAY_SECS_Kinematic(1.0f));
        m_Catedral.extraeCimiento();
        pushKinematicRefreshStaticData();
        // Suma un cubo blanco
        m_Ctx.pushKinematic(KinematicSimpleCommands.DELAY_SECS_Kinematic(2.0f));
        m_Ctx.pushKinematic(KinematicSimpleCommands.ZOOM_SLOT_Kinematic("jugador"));
        m_Ctx.pushKinematic(KinematicSimpleCommands.DELAY_SECS_Kinematic(2.0f));
        m_Jugador.addCuboBlanco();
        pushKinematicRefreshStaticData();

        resp = m_Ctx.waitForOpcion(LANG
                .TXT()
                .TUTORIAL_6_PVS_4(getJugador().getPV_Totales(), getJugador().getPV_Feudos(), getJugador().getCubosRojos()),
                0.9f, null, 0.0f, ScreenTools.AlignXY.BOTTOM_CENTER, opcionesResumeCancel, null);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;

        // Resumen
        resp = m_Ctx.waitForOpcion(LANG.TXT().TUTORIAL_RESUMEN(), 0.9f, null, 0.0f, ScreenTools.AlignXY.X_Y_CENTER, opcionesResumeCancel);
        swSeguir = HUD_WindowParams.BTN_RESUME.isThis(resp);
        if (!swSeguir)
            return false;

        // Despedida
        swSeguir = m_Ctx.waitForResumeCancel(LANG.TXT().TUTORIAL_ADIOS(), "LogoConsejo", null);
        if (!swSeguir)
            return false;

        return true;
    }
}
