/*
 * Abad is an influence vassal card whose first action adds 2 money, plays a bell sound and moves
 * cards from every field to the hand through KC_deTodosCamposALaMano(0, 2). When that call reports
 * zero cards moved, it waits on a wasted-effect error message.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Abad extends InfluenceVassalDef {

    public Abad() {
        super(1,  // int ai_coste,
                true, // boolean ai_isDescartable,
                1, // int ai_tipoVassal
                5, // int ai_unidades
                0, // int ai_unidadesRobo
                2, // int ai_campoObjetivo
                new int[][]{{1, 0}}, // int[][] ai_filtrosTipoBM
                false, // boolean ai_destruible
                1, // int a_cardsInSuministro
                0); // int ai_cartas_prohibidas
    }

    @Override
    public VassalDef duplicate() {
        // The copy constructor keeps the runtime type, so the copy still reports "Abad" from
        // getSActorTypeId.
        Abad copia = new Abad(this);
        return copia;
    }

    public Abad(InfluenceVassalDef ai_Source) {
        super(ai_Source);
    }

    @Override
    public String getSActorTypeId() {
        return "Abad";
    }


    @Override
    public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
        ai_Jugador.sumaDinero(2);
        ai_Jugador.getCtx().pushKinematicPlaySound("churchBell");

        // The returned count is the only result checked here; on zero the error is shown, but the
        // 2 money added above is kept.
        int curadas = ai_Jugador.KC_deTodosCamposALaMano(0, 2);
        if (curadas == 0)
            ai_Jugador.getCtx().waitForMensajeError(LANG.TXT().CURA_DESPERDICIADO());

    }
}
