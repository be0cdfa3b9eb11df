/*
 * Juerguista's first action plays a sound, empties every field of the player with
 * K_vaciaTodosCampos(true) and then draws one card. Nothing is checked or returned, so the three
 * steps always run in this order.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class Juerguista extends InfluenceVassalDef {


    public Juerguista() {
        super(5,  // int ai_coste,
                false, // boolean ai_isDescartable,
                1, // int ai_tipoVassal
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
        return "Juerguista";
    }

    @Override
    public VassalDef duplicate() {
        Juerguista copia = new Juerguista(this);
        return copia;
    }

    public Juerguista(InfluenceVassalDef ai_Source) {
        super(ai_Source);
    }

    @Override
    public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
        ai_Jugador.getCtx().pushKinematicPlaySound("glub");
        // The fields are emptied before the draw, so the card drawn next is never part of what
        // this call clears.
        ai_Jugador.K_vaciaTodosCampos(true);
        ai_Jugador.KC_robaCartas(1);

    }
}
