/*
 * Ladrillero lowers the wood or mineral part of a cost while it is being paid. When asked to make
 * a payment cheaper, CB_abaratar offers one reduction for cube type 1 and one for cube type 3,
 * each only where it would actually save cubes. Picking one applies it, taps the card and
 * registers this master on the payment. If that payment is undone, CB_undoCoste untaps the card. A
 * direct tap only shows a warning.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Ladrillero extends MasterDef {
    public Ladrillero() {
        super (2, 0, 5, false);
    }

    @Override
    public String getSActorTypeId() {
        return "Ladrillero";
    }

    @Override
    public MasterDef duplicate() {
        return new Ladrillero(this);
    }

    public Ladrillero(Ladrillero ai_Source)
    {
        super(ai_Source);
    }

    //
    //  eventos propios del objeto
    //

    @Override
    public void CB_tap(Partida ai_Partida) throws FeudaliaException {
        // A manual tap does nothing but explain the card; its effect happens only through
        // CB_abaratar during a payment.
        ai_Partida.getCtx().waitForMensaje(LANG.TXT().MASTER_LADRILLERO_WARNING(), getFaceTextureId(), null);
    }

    @Override
    public void CB_abaratar(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();

        //  por ahora solo esas construcciones son susceptibles de uso del ladrillero
        if ( ai_Coste.getTipoPago() != 2 && ai_Coste.esPagoCatedral() == false ) return;

        // This is checked after the payment-type filter, so unrelated payments return before the
        // processability check.
        if ( procesable() == false ) return;

        int maderaOriginal = ai_Coste.getCosteCubo(1);
        // The reductions are computed before the buttons are built, so each label can show the old
        // cost and the new one. For example, a wood cost of 3 with a reported saving of 1 shows 3
        // and 2.
        int cubosAbarataMadera = ai_Coste.cuantosCubosAbaratara(1,1);
        int mineralOriginal = ai_Coste.getCosteCubo(3);
        int cubosAbarataMineral = ai_Coste.cuantosCubosAbaratara(3,1);
        // If neither cube type would get cheaper, the player is not asked at all.
        if ( cubosAbarataMadera == 0 && cubosAbarataMineral == 0) return;

        ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<>();
        HUD_WindowParams.ButtonParam btnAbarataMadera = new HUD_WindowParams.ButtonParam (null, LANG.TXT().MASTER_LADRILLERO_ABARATA_MADERA(maderaOriginal, (maderaOriginal-cubosAbarataMadera)), "1");
        HUD_WindowParams.ButtonParam btnAbarataMineral = new HUD_WindowParams.ButtonParam (null, LANG.TXT().MASTER_LADRILLERO_ABARATA_MINERAL(mineralOriginal, (mineralOriginal-cubosAbarataMineral)), "3");

        // Only reductions that save at least one cube are offered, but both buttons are created so
        // that isThis can compare against either.
        if ( cubosAbarataMadera > 0 ) opciones.add(btnAbarataMadera);
        if ( cubosAbarataMineral > 0 ) opciones.add(btnAbarataMineral);
        // CANCEL, or any answer that matches no button, leaves the cost as it was and the card
        // untapped.
        opciones.add(HUD_WindowParams.BTN_CANCEL);
        String resp = ctx.waitForOpcion(LANG.TXT().MASTER_LADRILLERO_PROMPT(), getFaceTextureId(), opciones, "dtoObra");
        if ( btnAbarataMadera.isThis(resp)) {
            ai_Coste.abarataCubo(1, cubosAbarataMadera);
            // Registering this master on the payment is what leads to CB_undoCoste being called if
            // the payment is undone.
            ai_Coste.notifyUndoMaster(this);
            tap();
        } else if ( btnAbarataMineral.isThis(resp)) {
            ai_Coste.abarataCubo(3, cubosAbarataMineral);
            ai_Coste.notifyUndoMaster(this);
            tap();
        }
    }

    @Override
    public void CB_undoCoste(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException
    {
        // Untapping lets the card be used again on the payment that is redone.
        untap();
    }
}
