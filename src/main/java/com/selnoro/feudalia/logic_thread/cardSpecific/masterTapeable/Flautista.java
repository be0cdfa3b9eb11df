/*
 * Flautista offers, when a card arrives from the supply, a choice between putting it in hand and
 * putting it on top of the draw pile. Tapping it directly only shows a warning, so its real effect
 * is the query method, which returns one of three placement codes to its caller. The card taps
 * only when the player picks a placement.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Flautista extends MasterDef {
    public Flautista() {
        super (4, 0, 5, false);
    }

    @Override
    public String getSActorTypeId() {
        return "Flautista";
    }

    @Override
    public MasterDef duplicate() {
        return new Flautista(this);
    }

    public Flautista(Flautista ai_Source)
    {
        super(ai_Source);
    }

    //
    //  eventos propios del objeto
    //

    @Override
    public void CB_tap(Partida ai_Partida) throws FeudaliaException {
        // A direct tap has no effect beyond this message, and the card is not tapped.
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();

        ctx.waitForMensaje(LANG.TXT().MASTER_FLAUTISTA_WARNING(), getFaceTextureId(), null);
    }

    /**
     * Placement codes returned by dondePongoCartaDelSuministro. NO_ALTERES_NADA is returned both
     * when the card can't be processed and when the player declines.
     */
    public final static int PON_EN_MANO = 0;
    public final static int PON_ENCIMA_DE_ROBO = 1;
    public final static int NO_ALTERES_NADA = 2;

    public int dondePongoCartaDelSuministro(Partida ai_Partida, String ai_JpgNewCard) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();

        // An unprocessable card leaves the placement unchanged without asking the player.
        if ( procesable() == false ) return NO_ALTERES_NADA;

        ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<>();
        HUD_WindowParams.ButtonParam btnEnMano = new HUD_WindowParams.ButtonParam (null, LANG.TXT().MASTER_FLAUTISTA_OPCIONES()[0], "EnMano", "flute");
        HUD_WindowParams.ButtonParam btnEnRobo = new HUD_WindowParams.ButtonParam (null, LANG.TXT().MASTER_FLAUTISTA_OPCIONES()[1], "EnRobo", "flute");
        opciones.add(btnEnMano);
        opciones.add(btnEnRobo);
        opciones.add(HUD_WindowParams.BTN_BACK);
        // The dialog shows the incoming card's image, given by ai_JpgNewCard, instead of this
        // master's face.
        String resp = ctx.waitForOpcion(LANG.TXT().MASTER_FLAUTISTA_PROMPT(), ai_JpgNewCard, opciones, null);
        if ( btnEnMano.isThis(resp) ) {
            tap();
            return PON_EN_MANO;
        } else if ( btnEnRobo.isThis(resp) ) {
            tap();
            return PON_ENCIMA_DE_ROBO;
        } else {
            return NO_ALTERES_NADA;
        }
    }
}
