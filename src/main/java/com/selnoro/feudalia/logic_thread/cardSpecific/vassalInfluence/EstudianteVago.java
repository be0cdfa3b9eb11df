/*
 * EstudianteVago's first action repeats a supply-selection request until one of two things
 * happens. Either the player picks a card whose cost has no possible vassals, and that card moves
 * from the supply to the discard, or the player cancels and confirms the yes/no prompt. In both
 * cases the card then destroys itself from the played cards. Its CB_ExtraidaDelSuministro callback
 * plays a snore sound.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestCartaDeSuministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class EstudianteVago extends InfluenceVassalDef {

    public EstudianteVago() {
        super(5,  // int ai_coste,
                false, // boolean ai_isDescartable,
                0, // int ai_tipoVassal
                3, // int ai_unidades
                -1, // int ai_unidadesRobo
                0, // int ai_campoObjetivo
                null, // int[][] ai_filtrosTipoBM
                true, // boolean ai_destruible
                1, // int a_cardsInSuministro
                0); // int ai_cartas_prohibidas
    }

    @Override
    public String getSActorTypeId() {
        return "EstudianteVago";
    }

    @Override
    public VassalDef duplicate() {
        EstudianteVago copia = new EstudianteVago(this);
        return copia;
    }

    public EstudianteVago(InfluenceVassalDef ai_Source) {
        super(ai_Source);
    }

    @Override
    public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Jugador.getCtx();

        ctx.pushKinematicPlaySound("latigazo");
        // terminado starts false so the do-while body runs at least once; it is set true only by a
        // confirmed cancel or an accepted pick.
        boolean terminado = false;
        RequestCartaDeSuministro reqSum;
        do {
            reqSum = new RequestCartaDeSuministro(ai_Jugador.getCtx(), 2,
                    LANG.TXT().EST_VAGO_PROMPT());
            if (reqSum.isCanceled()) {
                // When waitForResumeCancel returns false, the loop asks for a supply card again;
                // when it returns true, a KinematicPrepareRequest(0) is pushed before the loop
                // ends.
                if (ctx.waitForResumeCancel(LANG.TXT().EST_VAGO_SI_NO(), getFaceTextureId(), null)) {
                    ctx.pushKinematic(new KinematicPrepareRequest(0));
                    terminado = true;
                }
            } else {
                // Only a null getVassalPosibles passes; any non-null list, even an empty one,
                // shows the error with the card's face and loops back to the request.
                VassalDef card = reqSum.getCartaSeleccionada();

                // Sólo se puede extraer del suministro una carta sin vasallos posibles en su coste.
                if (card.getCoste().getVassalPosibles() != null) {
                    terminado = false;
                    ctx.waitForMensajeError(LANG.TXT().EST_VAGO_ERROR(), card.getFaceTextureId());
                } else {
                    ai_Jugador.K_extraeDelSuministroAlDescarte(card);
                    terminado = true;
                }
            }
        } while (!terminado);

        // This runs after the loop ends on either path, so the card is destroyed even when the
        // player cancels and takes nothing.
        ai_Jugador.KC_destruyeDeLasJugadas(this);
    }


    @Override
    public void CB_ExtraidaDelSuministro(Partida ai_Partida) throws FeudaliaException {
        ai_Partida.getCtx().pushKinematicPlaySound("ronquido");
    }

}
