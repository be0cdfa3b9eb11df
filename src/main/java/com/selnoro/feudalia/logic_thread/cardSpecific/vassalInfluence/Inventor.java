/*
 * Inventor's first action adds one money for each master that getMaestros(7) returns. Its second
 * action repeatedly asks the player for a master through RequestMaestro_N1_Disponible and takes it
 * with KC_compraMaestroN1Gratis. It keeps going while that call returns 1 or 2. Any other result
 * ends the loop and the card destroys itself from the played cards, while a cancel returns at
 * once.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestMaestro_N1_Disponible;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class Inventor extends InfluenceVassalDef {

    public Inventor() {
        super(5,  // int ai_coste,
                false, // boolean ai_isDescartable,
                0, // int ai_tipoVassal
                5, // int ai_unidades
                0, // int ai_unidadesRobo
                1, // int ai_campoObjetivo
                null, // int[][] ai_filtrosTipoBM
                false, // boolean ai_destruible
                2, // int a_cardsInSuministro
                0); // int ai_cartas_prohibidas
    }

    @Override
    public String getSActorTypeId() {
        return "Inventor";
    }

    @Override
    public VassalDef duplicate() {
        Inventor copia = new Inventor(this);
        return copia;
    }

    public Inventor(InfluenceVassalDef ai_Source) {
        super(ai_Source);
    }

    @Override
    public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
        // Das 1 dinero por cada maestro del tipo 7.
        int count = ai_Jugador.getMaestros(7).size();
        // An empty list adds zero money.
        ai_Jugador.sumaDinero(count);
    }

    @Override
    public void accion2(ZonaJugador ai_Jugador) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Jugador.getCtx();
        boolean terminado = false;

        do {
            RequestMaestro_N1_Disponible req = new RequestMaestro_N1_Disponible(ctx, 2,
                    "Selecciona el maestro a poner bajo el mazo", true, false);
            // Returning here skips the self-destruction below, so a cancel in any round, even
            // after earlier free purchases, leaves the Inventor among the played cards.
            if (req.isCanceled())
                return;
            else {

                ctx.pushKinematicPlaySound("burbujeante");

                // Only this return value decides whether another round follows; e.g. 2 on the
                // first round and 0 on the second means two masters taken, and the loop ends after
                // the second.
                int pagado = ai_Jugador.getPartida().KC_compraMaestroN1Gratis(req.getCartaSeleccionada());

                // Se repite mientras la compra devuelva 1 o 2.
                switch (pagado) {
                    case 1:
                    case 2:
                        break;
                    default:
                        terminado = true;
                        break;
                }
            }
        } while (!terminado);

        // Destruimos al inventor de las jugadas.
        ai_Jugador.KC_destruyeDeLasJugadas(this);
    }

}
