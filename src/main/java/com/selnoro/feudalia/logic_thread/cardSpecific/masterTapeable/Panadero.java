/*
 * Panadero gives the current player one coin when it is tapped automatically. It shows the
 * message, adds the coin, taps itself and refreshes the display. It has no manual tap effect of
 * its own.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Panadero extends MasterDef {
    public Panadero() {
        super (0, 0, 5, false);
    }

    @Override
    public String getSActorTypeId() {
        return "Panadero";
    }

    @Override
    public MasterDef duplicate() {
        return new Panadero(this);
    }

    public Panadero(Panadero ai_Source)
    {
        super(ai_Source);
    }

    //
    //  eventos propios
    //

    @Override
    public void CB_tapAutomatico(Partida ai_Partida) throws FeudaliaException {
        // The message is shown before the coin is added; the later refresh brings the displayed
        // total up to date.
        ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_MAS_X_MONEDAS(1), getFaceTextureId(), null);
        ai_Partida.getJugador().sumaDinero(1);
        tap();
        ai_Partida.pushKinematicRefreshStaticData();
    }

}
