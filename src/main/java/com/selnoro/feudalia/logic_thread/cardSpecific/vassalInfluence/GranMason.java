/*
 * GranMason gives cost discounts that grow with how many burgs the player returned by getJugador
 * has. getDtoDinero and getDtoCubos turn that burg count into a money discount and a cube
 * discount. accion1 only shows a message with both values. CB_abaratar applies them, through
 * PagoCoste.abarataCubosEligeTipo, to payments of type 2 or cathedral payments.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class GranMason extends InfluenceVassalDef {

    public GranMason() {
        super(2,  // int ai_coste,
                true, // boolean ai_isDescartable,
                1, // int ai_tipoVassal
                5, // int ai_unidades
                0, // int ai_unidadesRobo
                1, // int ai_campoObjetivo
                null, // int[][] ai_filtrosTipoBM
                false, // boolean ai_destruible
                1, // int a_cardsInSuministro
                0); // int ai_cartas_prohibidas
    }

    @Override
    public String getSActorTypeId() {
        return "GranMason";
    }

    @Override
    public VassalDef duplicate() {
        GranMason copia = new GranMason(this);
        return copia;
    }

    public GranMason(InfluenceVassalDef ai_Source) {
        super(ai_Source);
    }

    @Override
    public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
        ai_Jugador.getCtx().waitForMensaje(LANG.TXT().GRAN_MASON_1(getDtoDinero(ai_Jugador.getPartida()),
                getDtoCubos(ai_Jugador.getPartida())), getFaceTextureId(), "click");
    }

    public int getDtoDinero(Partida ai_Partida) throws FeudaliaException {
        // Both helpers read ai_Partida.getJugador() rather than taking a player argument, so the
        // discount depends on the player returned there.
        int burgos = ai_Partida.getJugador().cuentaBurgos();
        // Money discount: 0 burgs gives 1, 1 or 2 burgs give 2, and 3 or more give 3.
        if (burgos == 0)
            return 1;
        else if (burgos <= 2)
            return 2;
        else
            return 3;
    }

    public int getDtoCubos(Partida ai_Partida) throws FeudaliaException {
        int burgos = ai_Partida.getJugador().cuentaBurgos();
        // Cube discount is 2 from 3 burgs upward and 1 below that, so with 3 burgs the two helpers
        // return 3 and 2.
        if (burgos >= 3)
            return 2;
        else
            return 1;
    }

    @Override
    public void CB_abaratar(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException {
        // Every other payment returns unchanged, so only those two kinds of payment are
        // discounted.
        if (!(ai_Coste.getTipoPago() == 2 || ai_Coste.esPagoCatedral()))
            return;

        // Index 0 is false and indices 1 to 3 are true, so the discount can be taken on types 1 to
        // 3 but never on type 0.
        boolean[] tiposDescontable = new boolean[4];
        tiposDescontable[0] = false;
        tiposDescontable[1] = true;
        tiposDescontable[2] = true;
        tiposDescontable[3] = true;

        PagoCoste.abarataCubosEligeTipo(ai_Partida.getJugador(), getDtoDinero(ai_Partida), getDtoCubos(ai_Partida),
                tiposDescontable, ai_Coste, false, getFaceTextureId());
    }


}
