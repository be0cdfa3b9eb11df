package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class Explotador extends InfluenceVassalDef {


    public Explotador() {
        super(5,  // int ai_coste,
                false, // boolean ai_isDescartable,
                1, // int ai_tipoVassal
                4, // int ai_unidades
                0, // int ai_unidadesRobo
                1, // int ai_campoObjetivo
                null, // int[][] ai_filtrosTipoBM
                false, // boolean ai_destruible
                1, // int a_cardsInSuministro
                0); // int ai_cartas_prohibidas
    }

    @Override
    public String getSActorTypeId() {
        return "Explotador";
    }

    @Override
    public VassalDef duplicate() {
        Explotador copia = new Explotador(this);
        return copia;
    }

    public Explotador(InfluenceVassalDef ai_Source) {
        super(ai_Source);
    }

    /**
     * Returning true marks this action as a final-phase action.
     */
    @Override
    public boolean esTipoAccionfaseFinal() {
        return true;
    }


    @Override
    public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
        // Counted before paying. For example, 3 cards on fields gives 2 + 3 = 5 coins, and no
        // cards still gives 2.
        int cartasEnCampo = ai_Jugador.cuentaCartasEnCampos();

        ai_Jugador.getCtx().pushKinematicPlaySound("latigazo");

        // Das 2 monedas + 1 moneda por cada carta en tu mesa de juego.
        ai_Jugador.sumaDinero(2 + cartasEnCampo);
        // Refresh after adding money so the shown total matches.
        ai_Jugador.getPartida().pushKinematicRefreshStaticData();
    }
}
