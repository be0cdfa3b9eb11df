/*
 * MaestroGremial pays the player coins during the main phase, one for each card that
 * buscaCartasEnFeudos(0,1) finds in the current player's feuds. If no card is found, the player
 * sees a warning and the card stays untapped. Otherwise the coins go to the owner of the feud that
 * holds this master, and a message reports the amount.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;

public class MaestroGremial extends MasterDef {
    public MaestroGremial() {
        super (4, 0, 5, false);
    }

    @Override
    public String getSActorTypeId() {
        return "MaestroGremial";
    }

    @Override
    public MasterDef duplicate() {
        return new MaestroGremial(this);
    }

    public MaestroGremial(MaestroGremial ai_Source)
    {
        super(ai_Source);
    }

    //
    //  eventos propios
    //
    @Override
    public void CB_tap(Partida ai_Partida) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();

        if ( testEstarEnFasePrincipal(true) == false ) return;

        if (procesable())
        {
            FeudDef feudo = getOwner().getOwner();
            //  hacer en MaestroGremial un método que devuelva la variable de input, el id de los gremios
            ArrayList<VassalDef> v = ai_Partida.getJugador().buscaCartasEnFeudos(0,1);
            if ( v.isEmpty() )
            {
                ctx.waitForMensaje(LANG.TXT().MASTER_MAESTRO_GREMIAL_WARNING(), getFaceTextureId(), null);
                return;
            }

            feudo.getOwner().sumaDinero(v.size());
            ctx.waitForMensaje(LANG.TXT().MASTER_MAS_X_MONEDAS(v.size()), getFaceTextureId(), null);
            // The card is tapped only after a payout. The refresh pushes the new coin total to the
            // display.
            tap();
            ai_Partida.pushKinematicRefreshStaticData();
        }
    }
}
