/*
 * Capataz's first action walks every field of every feud the player holds. For each occupied field
 * whose card passes cumpleFiltros_Tipo_BM(0, 2), it shows a selection request limited to that one
 * field with the foreman prompt, plays a whip sound and activates the card in place. It then
 * pushes a static-data refresh. Matching cards are handled one at a time, feud by feud and then
 * field by field, so each activation is its own request, sound and refresh.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.Campo;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionarCampo;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Capataz extends InfluenceVassalDef {


    public Capataz() {
        super(5,  // int ai_coste,
                false, // boolean ai_isDescartable,
                0, // int ai_tipoVassal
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
        return "Capataz";
    }

    @Override
    public VassalDef duplicate() {
        Capataz copia = new Capataz(this);
        return copia;
    }

    public Capataz(InfluenceVassalDef ai_Source) {
        super(ai_Source);
    }


    @Override
    public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Jugador.getCtx();


        ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
        opciones.add(HUD_WindowParams.BTN_RESUME);

        // Activamos cada carta en campo que cumple el filtro de tipo.
        FeudDef feudo;
        Campo campo;
        FieldVassalDef card;

        // getFeudosCount and getNumeroCampos are reread on every pass, so the bounds follow
        // whatever those methods return while activations run.
        for (int i = 0; i < ai_Jugador.getFeudosCount(); i++) {
            feudo = ai_Jugador.getFeudo(i);
            for (int k = 0; k < feudo.getNumeroCampos(); k++) {
                campo = feudo.getCampo(k);
                card = campo.getCartaEnCampo();
                if (card != null) {
                    if (card.cumpleFiltros_Tipo_BM(0, 2)) {
                        // A new single-element list is built for each matching card, so the
                        // request can only offer this one field.
                        ArrayList<Campo> campos = new ArrayList<Campo>();
                        campos.add(campo);
                        new RequestSeleccionarCampo(ai_Jugador.getCtx(), 0,
                                LANG.TXT().CAPATAZ(), campos, false, true);

                        ctx.pushKinematic(KinematicSimpleCommands.PLAY_SOUND_Kinematic("latigazo"));
                        // The refresh is pushed after every activation rather than once after both
                        // loops, so each step's result is sent out before the next field's request
                        // appears.
                        ai_Jugador.activaCartaPuestaEnCampo(campo, card, false);
                        ai_Jugador.getPartida().pushKinematicRefreshStaticData();
                    }
                }
            }
        }

    }
}
