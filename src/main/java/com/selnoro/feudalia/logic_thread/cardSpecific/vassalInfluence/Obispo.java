package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestInspeccionaYMueveDeDeck;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;

/**
 * Influence vassal with cost 1, discardable, with filter pair {1, 0}, and destructible.
 */
public class Obispo extends InfluenceVassalDef {

    public Obispo() {
        super(1,  // int ai_coste,
                true, // boolean ai_isDescartable,
                0, // int ai_tipoVassal
                5, // int ai_unidades
                0, // int ai_unidadesRobo
                2, // int ai_campoObjetivo
                new int[][]{{1, 0}}, // int[][] ai_filtrosTipoBM
                true, // boolean ai_destruible
                1, // int a_cardsInSuministro
                0); // int ai_cartas_prohibidas
    }


    @Override
    public String getSActorTypeId() {
        return "Obispo";
    }

    @Override
    public VassalDef duplicate() {
        Obispo copia = new Obispo(this);
        return copia;
    }

    public Obispo(InfluenceVassalDef ai_Source) {
        super(ai_Source);
    }


    @Override
    public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Jugador.getCtx();

        // Das 2 de dinero.
        ai_Jugador.sumaDinero(2);
        ai_Jugador.getPartida().pushKinematicRefreshStaticData();

        // Examinas las 3 primeras cartas de tu mazo.
        ArrayList<VassalDef> visual = ai_Jugador.KC_examinaRobo(3);
        ArrayList<VassalDef> selecc = new ArrayList<VassalDef>();
        // selecc receives the cards of visual that pass filter (1, 2); they are the cards marked
        // in the window.
        VassalDef.seleccCumpleFiltro_Tipo_BM(visual, selecc, 1, 2);

        // Mostramos las cartas de forma visual al jugador.
        @SuppressWarnings("unused")
        RequestInspeccionaYMueveDeDeck reqInspeccional = new RequestInspeccionaYMueveDeDeck(ctx,
                LANG.TXT().ROBO_EXAMINA(visual.size()), 2, visual, selecc,
                2);

        // a)  Mueve a mano las cartas seleccionadas.
        ctx.pushKinematicPlaySound("kiss", selecc.size(), .5f);

        // Every matching card is kept; an empty selecc leaves nothing to keep.
        for (VassalDef card : selecc) {
            ai_Jugador.mantenExaminada(card);
        }
    }

}
