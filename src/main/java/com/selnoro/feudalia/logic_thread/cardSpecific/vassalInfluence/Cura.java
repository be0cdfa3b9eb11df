/*
 * Cura is flagged with setAsMazoBase and has two actions. The first plays a bell sound and moves
 * cards from every field to the hand with KC_deTodosCamposALaMano(0, 2), showing an error when
 * none moved. The second lets the player choose one card from the discard to destroy, then
 * rechecks bureaucracy cards.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestCartaDeDeck;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;

public class Cura extends InfluenceVassalDef {

    public Cura() {
        super(1,  // int ai_coste,
                false, // boolean ai_isDescartable,
                0, // int ai_tipoVassal
                3, // int ai_unidades
                0, // int ai_unidadesRobo
                1, // int ai_campoObjetivo
                null, // int[][] ai_filtrosTipoBM
                false, // boolean ai_destruible
                2, // int a_cardsInSuministro
                0); // int ai_cartas_prohibidas

        // Only the no-argument constructor calls setAsMazoBase; the copy constructor below does
        // not call it.
        setAsMazoBase();
    }

    @Override
    public String getSActorTypeId() {
        return "Cura";
    }


    @Override
    public VassalDef duplicate() {
        Cura copia = new Cura(this);
        return copia;
    }

    public Cura(InfluenceVassalDef ai_Source) {
        super(ai_Source);
    }

    @Override
    public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {

        ai_Jugador.getCtx().pushKinematicPlaySound("churchBell");
        int curadas = ai_Jugador.KC_deTodosCamposALaMano(0, 2);
        if (curadas == 0)
            ai_Jugador.getCtx().waitForMensajeError(LANG.TXT().CURA_DESPERDICIADO());

    }

    @Override
    public void accion2(ZonaJugador ai_Jugador) throws FeudaliaException {
        ArrayList<VassalDef> todos = ai_Jugador.getDescarteOrdenado();
        // The full ordered discard is shown, but only the list returned by getCopiaSinRecaudador
        // can be picked, so cards that method leaves out stay visible yet cannot be chosen.
        ArrayList<VassalDef> seleccionables = VassalDef.getCopiaSinRecaudador(todos);

        RequestCartaDeDeck req;

        req = new RequestCartaDeDeck(ai_Jugador.getCtx(), 2,
                LANG.TXT().CURA_EXCOMULGAR(), 0, todos, seleccionables, 1);
        // A cancel leaves the discard unchanged and also skips the bureaucracy check.
        if (req.isCanceled())
            return;

        VassalDef card = req.getCartaSeleccionada();

        ai_Jugador.getCtx().pushKinematicPlaySound("excomulgar");
        ai_Jugador.destruyeDelDescarte(card);

        // The check runs only after a card has actually been destroyed from the discard.
        ai_Jugador.checkBurocracyCards();
    }
}
