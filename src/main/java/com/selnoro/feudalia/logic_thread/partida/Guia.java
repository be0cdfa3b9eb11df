/*
 * Shows tutorial advice and opening messages to the player as a match reaches certain points: the
 * start, buying a vassal, building a feud or the cathedral, and drawing a new hand. Each notify
 * method reads the match state through m_Partida. Apart from the opening presentation and
 * victory-point message, each one returns early unless the guide is switched on. For card advice,
 * analizaCartasJugador fills a fresh EstadisticasCartasJugador, and thresholds on its counts and
 * percentages pick which messages to show. Every message goes to the context's waitForMensaje with
 * an HTML header and an image name.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Instructor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Amasador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Lenador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Picapedrero;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Segador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Vendedor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Abad;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Explotador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Inventor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Juerguista;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Juglar;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Obispo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Pastor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.PequenoMercader;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Peregrino;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Procurador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Sabio;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Santon;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Seductora;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Senor;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Templario;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;
import java.util.Arrays;

class Guia {

    private Partida m_Partida;
    private boolean m_SwGuiaActivado;

    /**
     * Holds the counts and percentages gathered in one pass of analizaCartasJugador; a new
     * instance is built for each notification, so no figures carry over between calls.
     */
    private static class EstadisticasCartasJugador {

        /**
         * Index i of this array matches index i of trabajMejorados, so position alone links a
         * count to its sample field vassal; both arrays must keep the same length of 4.
         */
        public static FieldVassalDef[] m_MuestraVasallo = {
            new Segador(), new Lenador(), new Amasador(), new Picapedrero()
        };
        public int totalCartas = 0;
        public int cartasSinIngresos = 0;
        public int cartasCortanAccion = 0;
        public int cartas2Pilas = 0;
        public int trabajMejorados[] = new int[4];
        public int totTrabajMejorados = 0;
        /**
         * Counts cards for which cartaGeneraDineroExtra holds; notifyConstruyeFeudo compares it
         * with a target that grows with the player's savings.
         */
        public int contaCartasDinero2_o_Mas = 0; // para las mejoras de feudo
        /**
         * Integer percentages of totalCartas, truncated toward zero and set only at the end of
         * analizaCartasJugador.
         */
        public int porcNoIngresos;
        public int porcCortanAccion;
        public int porc2Pilas;
        public int porcTrabajMejorados;

        public EstadisticasCartasJugador() {
            Arrays.fill(trabajMejorados,0);
        }
    }

    public Guia(Partida ai_Partida, boolean ai_SwActivado) {
        this.m_Partida = ai_Partida;
        this.m_SwGuiaActivado = ai_SwActivado;
    }

    public boolean hayGuia() {
        return m_SwGuiaActivado;
    }

    public void setGuia(boolean ai_Sw) {
        this.m_SwGuiaActivado = ai_Sw;
    }

    public void notifyComienzoPartida(int ai_Handicap) throws FeudaliaException {
        String presentacion = this.m_Partida.getEscenario().getTextoPresentacion();
        if (presentacion != null) {
            showPresentacion(presentacion);
        }
        
        // Shown whether or not the guide is on, so every match opens with the victory-point target
        // for the given handicap and the year the match ends.
        m_Partida.getCtx().waitForMensaje(
                LANG.TXT().PARTIDA_PVS_BIEN(
                m_Partida.getEstaciones().getPVsPara_PUNTUACION_BIEN(ai_Handicap),
                m_Partida.getEstaciones().getAnosFinPartida()),
                "LogoPVs", null);

        if (!hayGuia()) {
            return;
        }
        showConsejos(this.m_Partida.getEscenario().getConsejosIniciales());
    }

    public void notifyCompraNuevoVasallo(VassalDef ai_NewCard) throws FeudaliaException {
        if (!hayGuia()) {
            return;
        }
        EstadisticasCartasJugador estad = new EstadisticasCartasJugador();
        analizaCartasJugador(estad);
        warningCartasSinDinero(estad);
        warningPocasAcciones(estad);
        ZonaJugador jug = m_Partida.getJugador();

        // The required count of improved field cards grows by one every 5 hands drawn and is
        // capped at 5; 12 hands gives 2, and 30 hands gives 6, which is capped to 5.
        int aux = jug.getManosRobadas() / 5;
        aux = (aux >= 5)?5:aux;
        if (estad.totTrabajMejorados < aux) {
            showConsejo(LANG.TXT().GUIA_POCOS_MEJORADOS(estad.totTrabajMejorados));
        }

        // With the Instructor master lodged this check is skipped entirely.
        if (jug.estaEsteMaestroAlojado(Instructor.class) == null) // no hay el maestro Instructor
        {
            for (int tipo = 0; tipo < estad.trabajMejorados.length; tipo++) {
                // Index tipo links a count to its sample vassal; advice appears when more than 2
                // improved cards suit that field type but fewer than 2 fields, free or taken, can
                // hold it.
                if (estad.trabajMejorados[tipo] > 2) {
                    FieldVassalDef muestra = EstadisticasCartasJugador.m_MuestraVasallo[tipo];
                    ArrayList<Campo> v = jug.getCamposPosiblesLibresUOcupados(muestra);
                    if (v.size() < 2) {
                        showConsejo(LANG.TXT().GUIA_DEMASIADOS_MEJOR_1_TIPO(estad.trabajMejorados[tipo]),
                                muestra.getSActorTypeId());
                    }
                }
            }
        }

    }

    public void notifyConstruyeFeudo(FeudDef ai_FeudoSubido) throws FeudaliaException {
        ZonaJugador jug = m_Partida.getJugador();

        if (!hayGuia()) {
            return;
        }
        // A count of exactly 1 shows the first-burgo advice list; with more than 1, advice appears
        // if filtraBurgos(1) returns more than one burgo.
        if (jug.getPV_Feudos() == 1) {
            showConsejos(LANG.TXT().GUIA_PRIMER_BURGO());
        } else if (jug.getPV_Feudos() > 1) { // hay 1 burgo, ahí vamos!
            ArrayList<Burgo> v = jug.filtraBurgos(1);
            if (v.size() > 1) {
                showConsejo(LANG.TXT().GUIA_POCOS_BURGOS());
            }
        }
        if (ai_FeudoSubido.getPVs() == 2) {
            showConsejo(LANG.TXT().GUIA_SUBE_A_NIVEL_2());
        }

        // Mejoras feudales en dinero
        if (jug.getMonedasAhorro1() > 1) {
            EstadisticasCartasJugador estad = new EstadisticasCartasJugador();
            analizaCartasJugador(estad);

            int cartasObjetivo =
                    4 + (jug.getMonedasAhorro1() == 2 ? 1 : 3);
            if (estad.contaCartasDinero2_o_Mas < cartasObjetivo) {
                showConsejo(LANG.TXT().GUIA_COMPRA_MAS_CARTAS(estad.contaCartasDinero2_o_Mas));
            }
        }
    }

    public void notifyConstruyeCatedral() throws FeudaliaException {
        Catedral cat = m_Partida.getCatedral();
        int fase = cat.getFase();
        ZonaJugador jug = m_Partida.getJugador();

        if (!hayGuia()) {
            return;
        }
        // Only checked during phase 0 while foundations are between 2 and 5 inclusive; advice
        // appears when the player's white-cube equivalent is below the figure getCimientosDeOtros
        // returns for it.
        if (fase == 0 && cat.getCimientos() > 1 && cat.getCimientos() < 6) {
            int misCimientos = jug.getEquivalenciaEnCubosBlancos();
            int jugFantasma = cat.getCimientosDeOtros(misCimientos);
            if (misCimientos < jugFantasma) {
                showConsejo(LANG.TXT().GUIA_COMPRA_CIMIENTOS());
            }
        }

        if (fase == 1) {
            if (cat.getNavesPrincipales() == 0) {
                ArrayList<Burgo> v = jug.filtraBurgos(4);
                ArrayList<MasterDef> v2 = jug.getMaestros(6);
                // With no burgo from filtraBurgos(4) the no-burgo variant is shown; only when a
                // burgo exists and getMaestros(6) is empty is the other variant shown, so at most
                // one of the two appears.
                if (v.isEmpty()) {
                    showConsejo(LANG.TXT().GUIA_COMPRA_MAESTROS_N_2_NO_BURGO());
                } else if (v2.isEmpty()) {
                    showConsejo(LANG.TXT().GUIA_COMPRA_MAESTROS_N_2());
                }
                if (jug.getEquivalenciaEnCubosBlancos() < 5) {
                    showConsejo(LANG.TXT().GUIA_AYUDASTE_POCO());
                }
            } else { // hay un nave importante
                int misCubos = jug.getEquivalenciaEnCubosBlancos();
                // Doubling and then halving cancel out, so the test is cubes plus remaining main
                // naves at most 5; 3 cubes and 2 naves give 5 and show the advice.
                int quedanCubos = cat.getNavesPrincipales() * 2;
                if (misCubos + quedanCubos / 2 <= 5) {
                    showConsejo(LANG.TXT().GUIA_COMPRA_NAVES());
                }
            }
        }
    }

    public void notifyNuevaMano() throws FeudaliaException {
        if (!hayGuia()) {
            return;
        }

        ZonaJugador jug = m_Partida.getJugador();
        Catedral cat = m_Partida.getCatedral();

        int manos = jug.getManosRobadas();
        int cartas = jug.cuentaTodosMisVasallos();

        // Card-count advice only fires in season index 0, with a threshold that depends on the
        // cathedral phase.
        if (m_Partida.getEstaciones().getEstacionIndex() == 0) {
            if (cat.getFase() == 0) {
                // Both limits must be beaten: after 8 hands the second limit is 14, so fewer than
                // 14 cards warns; after 2 hands it is 11.
                if (cartas < 14 && cartas < (manos / 2 + 10)) {
                    showConsejo(LANG.TXT().GUIA_POCAS_CARTAS(cartas));
                }
            } else if (cat.getFase() == 1) {
                // The threshold drops as main naves are added: 0 naves needs 20 cards and 4 naves
                // needs 16.
                if (cartas < 16 + (4 - cat.getNavesPrincipales()) * 1) {
                    showConsejo(LANG.TXT().GUIA_POCAS_CARTAS(cartas));
                }
            } else if (cat.getFase() == 2) {
                if (cartas < 22) {
                    showConsejo(LANG.TXT().GUIA_POCAS_CARTAS_2(cartas));
                }
            }
        }
    }

    private void analizaCartasJugador(EstadisticasCartasJugador ai_Estad) throws FeudaliaException {
        InfluenceVassalDef infl;
        FieldVassalDef field;

        ZonaJugador jug = m_Partida.getJugador();
        ArrayList<VassalDef> v = jug.todosMisVasallos();
        // Set before the loop, so skipped Recaudador cards still count in the divisor and lower
        // every percentage.
        ai_Estad.totalCartas = v.size();

        for (VassalDef card : v) {
            // Either reference can be null; a card that is neither type only goes through the
            // generic checks.
            infl = card instanceof InfluenceVassalDef ? (InfluenceVassalDef) card : null;
            field = card instanceof FieldVassalDef ? (FieldVassalDef) card : null;

            if (card instanceof Recaudador) {
                continue;
            }
            if (!cartaGeneraDinero(card)) {
                ai_Estad.cartasSinIngresos++;
            }
            if (cartaCortaAccion(card)) {
                ai_Estad.cartasCortanAccion++;
            }
            if (infl != null && infl.getPilasAccionCreadas() == 2) {
                ai_Estad.cartas2Pilas++;
            }

            // A matching field card adds to the total once, but it can add to several per-type
            // counters, one for each of the 4 field indices sePuedePonerEnCampo accepts.
            if (field != null && field.cumpleFiltros_Tipo_BM(0, 1)) { // uniones y mejores
                ai_Estad.totTrabajMejorados++;
                for (int i = 0; i < 4; i++) {
                    if (field.sePuedePonerEnCampo(i)) {
                        ai_Estad.trabajMejorados[i]++;
                    }
                }

            }
            if (cartaGeneraDineroExtra(card)) {
                ai_Estad.contaCartasDinero2_o_Mas++;
            }
        }

        ai_Estad.porcNoIngresos = porcentajeCartas(ai_Estad.cartasSinIngresos, ai_Estad.totalCartas);
        ai_Estad.porcCortanAccion = porcentajeCartas(ai_Estad.cartasCortanAccion, ai_Estad.totalCartas);
        ai_Estad.porc2Pilas = porcentajeCartas(ai_Estad.cartas2Pilas, ai_Estad.totalCartas);
        ai_Estad.porcTrabajMejorados = porcentajeCartas(ai_Estad.totTrabajMejorados, ai_Estad.totalCartas);
    }

    /**
     * Any non-influence card counts as producing money. An influence card counts if it has income,
     * creates more than one action pile, or is one of the listed card classes.
     */
    private boolean cartaGeneraDinero(VassalDef ai_Card) {
        if (!(ai_Card instanceof InfluenceVassalDef)) {
            return true; // campo, ingresos +1
        }
        InfluenceVassalDef infl = (InfluenceVassalDef) ai_Card;

        if (infl.getIngresos() > 0) {
            return true;
        }
        if (infl.getPilasAccionCreadas() > 1) {
            return true;
        }
        if (infl instanceof Juerguista || // lleva a tabla
                infl instanceof Obispo || // roba carta
                infl instanceof PequenoMercader || // Mejora comercial
                infl instanceof Seductora || // elimina carta (posible mejora)
                infl instanceof Templario || // roba carta
                infl instanceof Juglar || // divierte
                infl instanceof Pastor || // divierte
                infl instanceof Peregrino || // roba mano
                infl instanceof Sabio || // explora
                infl instanceof Inventor) {
            return true;
        }
        return false;
    }

    /**
     * Stricter than cartaGeneraDinero: income above 1 or a listed class qualifies. Pastor
     * qualifies only with more than 3 fields, and Inventor only with more than 1 master.
     */
    private boolean cartaGeneraDineroExtra(VassalDef card) throws FeudaliaException {

        if (card.getIngresos() > 1) {
            return true;
        }

        if (card instanceof Vendedor || // robar mano
                card instanceof Explotador || // progreso
                card instanceof Abad || // Bonus fijo
                card instanceof Obispo || // roba
                card instanceof Procurador || // bonus x tipo
                card instanceof Templario || // roba
                card instanceof Senor || // progreso
                card instanceof Seductora || // roba (posible mejora)
                card instanceof Santon || // triunfos
                (card instanceof Pastor && m_Partida.getJugador().cuentaCampos() > 3) || // rec, campos
                (card instanceof Inventor && m_Partida.getJugador().cuentaMaestros() > 1) // RobaMano / maestro
                ) {
            return true;
        }
        return false;
    }

    /**
     * An influence card cuts the action chain when it creates no action piles and does not chain
     * an action; field cards never do.
     */
    private boolean cartaCortaAccion(VassalDef ai_Card) {
        if (!(ai_Card instanceof InfluenceVassalDef)) {
            return false;
        }
        InfluenceVassalDef infl = (InfluenceVassalDef) ai_Card;

        if (infl.getPilasAccionCreadas() == 0 && !infl.concatenaAccion()) {
            return true;
        }

        return false;
    }

    private void warningCartasSinDinero(EstadisticasCartasJugador ai_Estad) throws FeudaliaException {
        // At 25 percent or more the stronger warning shows; from 11 to 24 percent the milder one;
        // 10 or less shows nothing. For example, 5 of 20 cards gives 25.
        if (ai_Estad.porcNoIngresos >= 25) {
            showConsejo(LANG.TXT().GUIA_MUCHAS_CARTAS_SIN_DINERO(ai_Estad.cartasSinIngresos, ai_Estad.totalCartas));
        } else if (ai_Estad.porcNoIngresos > 10) {
            showConsejo(LANG.TXT().GUIA_MUCHAS_CARTAS_SIN_DINERO_2(ai_Estad.cartasSinIngresos, ai_Estad.totalCartas));
        }
    }

    private void warningPocasAcciones(EstadisticasCartasJugador ai_Estad) throws FeudaliaException {
        // Only applies with one action at turn start. With 20 cards, 4 chain-cutting cards (20
        // percent) and 2 two-pile cards, 4 exceeds 3 and the advice shows.
        if (m_Partida.getJugador().getAccionesDisponiblesAlComienzoDeTurno() == 1
                && ai_Estad.porcCortanAccion >= 15
                && ai_Estad.cartasCortanAccion > ai_Estad.cartas2Pilas + 1) {
            showConsejo(LANG.TXT().GUIA_POCAS_ACCIONES(ai_Estad.cartasCortanAccion, ai_Estad.cartas2Pilas));
        }
    }

    /**
     * Uses floating division then truncates; 1 of 3 gives 33. With both arguments 0 the result is
     * NaN, which the int cast turns into 0, so an empty hand yields 0 percent.
     */
    public static int porcentajeCartas(int ai_Cartas, int ai_Total) {
        return (int) ((ai_Cartas * 100.0) / ai_Total);
    }

    /**
     * A null array from the scenario or text source simply shows nothing.
     */
    private void showConsejos(String[] ai_Consejos) throws FeudaliaException {
        if (ai_Consejos == null) {
            return;
        }
        for (int i = 0; i < ai_Consejos.length; i++) {
            showConsejo(ai_Consejos[i]);
        }
    }

    /**
     * Wraps the text with the localized advice header and line breaks, using the default advice
     * image; the overload below differs only in letting the caller choose the image.
     */
    private void showConsejo(String ai_Consejo) throws FeudaliaException {
        this.m_Partida.getCtx().waitForMensaje(
                LANG.TXT().CONSEJO()+"<br><br>"+ ai_Consejo+"<br><br>",
                "LogoConsejo", null);
    }

    private void showConsejo(String ai_Consejo, String ai_Image) throws FeudaliaException {
        this.m_Partida.getCtx().waitForMensaje(LANG.TXT().CONSEJO()+"<br><br>" + ai_Consejo+"<br><br>", ai_Image, null);
    }

    /**
     * Same layout as the advice messages but with the presentation header; notifyComienzoPartida
     * calls it before the guide check.
     */
    private void showPresentacion(String ai_Texto) throws FeudaliaException {
        m_Partida.getCtx().waitForMensaje(
                LANG.TXT().PRESENTACION()+"<br><br>" + ai_Texto+"<br><br>",
                "LogoConsejo", null);
    }
}
