/*
 * Juglar's first action adds 1 money, refreshes static data and examines the top card of the draw
 * deck. If that card is another Juglar, or passes cumpleFiltros_Tipo_BM with (0, 2) or with (2,
 * 2), it is kept with mantenExaminada and an animation from the deck to the hand is queued.
 * Otherwise a message shows the card and says it stays where it was.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.kinematics.KinematicDesdeElRoboA;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

import java.util.ArrayList;

public class Juglar extends InfluenceVassalDef {
    public Juglar() {
        super(5,  // int ai_coste,
                false, // boolean ai_isDescartable,
                0, // int ai_tipoVassal
                3, // int ai_unidades
                0, // int ai_unidadesRobo
                1, // int ai_campoObjetivo
                null, // int[][] ai_filtrosTipoBM
                true, // boolean ai_destruible
                1, // int a_cardsInSuministro
                0); // int ai_cartas_prohibidas
    }

    @Override
    public String getSActorTypeId() {
        return "Juglar";
    }

    @Override
    public VassalDef duplicate() {
        Juglar copia = new Juglar(this);
        return copia;
    }

    public Juglar(InfluenceVassalDef ai_Source) {
        super(ai_Source);
    }

    @Override
    public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Jugador.getCtx();
        ai_Jugador.sumaDinero(1);
        ai_Jugador.getPartida().pushKinematicRefreshStaticData();

        ArrayList<VassalDef> examinadas = ai_Jugador.KC_examinaRobo(1);
        // An empty examine result ends the action here, after the money has already been added.
        if (examinadas.isEmpty())
            return;
        VassalDef card = examinadas.get(0);
        // The three tests are joined by OR, so a Juglar qualifies even when it fails both filters.
        if (card instanceof Juglar || card.cumpleFiltros_Tipo_BM(0, 2)
                || card.cumpleFiltros_Tipo_BM(2, 2)) {

            ai_Jugador.mantenExaminada(card);
            ctx.pushKinematicPlaySound("panderetaS");
            // The animation is pushed after mantenExaminada and uses a front-face bound built from
            // the same card.
            ctx.pushKinematic(
                    new KinematicDesdeElRoboA(card.buildLogicCardBound_Front(), KinematicDesdeElRoboA.A_LA_MANO));

        } else {
            ctx.waitForMensaje("Examinas esta carta y la dejas donde estaba.", card.getFaceTextureId(),
                    "grrr");
        }
    }
}
