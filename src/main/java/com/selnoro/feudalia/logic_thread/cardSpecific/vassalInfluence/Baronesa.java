/*
 * Baronesa's first action draws one card. It then uses the player's red cube count as a depth
 * limit and examines the top of the draw deck one card deeper on each step, stopping at the first
 * influence vassal that is not another Baronesa. The examined cards are shown through an
 * inspect-and-move request with the found card preselected, and the found card, if there is one,
 * is kept with mantenExaminada.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestInspeccionaYMueveDeDeck;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;

public class Baronesa extends InfluenceVassalDef {


    public Baronesa() {
        super(4,  // int ai_coste,
                false, // boolean ai_isDescartable,
                1, // int ai_tipoVassal
                5, // int ai_unidades
                0, // int ai_unidadesRobo
                1, // int ai_campoObjetivo
                null, // int[][] ai_filtrosTipoBM
                true, // boolean ai_destruible
                1, // int a_cardsInSuministro
                0); // int ai_cartas_prohibidas

    }

    @Override
    public String getSActorTypeId() {
        return "Baronesa";
    }

    @Override
    public VassalDef duplicate() {
        Baronesa copia = new Baronesa(this);
        return copia;
    }

    public Baronesa(InfluenceVassalDef ai_Source) {
        super(ai_Source);
    }


    @Override
    public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Jugador.getCtx();
        ctx.pushKinematicPlaySound("kiss");
        ai_Jugador.KC_robaCartas(1);

        // Zero red cubes ends the action right after the draw; otherwise the loop below runs at
        // least once, so exam is set before the request reads it.
        int maximo = ai_Jugador.getCubosRojos();

        if (maximo == 0)
            return;


        VassalDef found = null;
        ArrayList<VassalDef> exam = null;

        // Each pass examines i cards and tests only the last card of the list; e.g. with 3 cubes
        // and a match on the second pass, the loop breaks there and exam holds 2 cards.
        for (int i = 1; i <= maximo; i++) {
            exam = ai_Jugador.KC_examinaRobo(i);
            VassalDef card = exam.get(exam.size() - 1);
            // Excluding Baronesa keeps the search from picking another copy of this same card.
            if (card instanceof InfluenceVassalDef && !(card instanceof Baronesa)) {
                found = card;
                break;
            }
        }

        ArrayList<VassalDef> cardsFound = new ArrayList<>();
        if (found != null)
            cardsFound.add(found);

        new RequestInspeccionaYMueveDeDeck(ctx, LANG.TXT().ROBO_EXAMINA(exam.size()), 2, exam,
                cardsFound, 2);

        if (found != null) {
            ctx.pushKinematicPlaySound("kiss");
            ai_Jugador.mantenExaminada(found);
        }

    }


}
