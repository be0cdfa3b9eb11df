/*
 * Reforestador, during the main phase, turns 2 type-0 cubes of the feud holding it into 1 type-1
 * cube. It warns and stays untapped when the feud has fewer than 2 type-0 cubes.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class Reforestador extends MasterDef {
    public Reforestador() {
        super (0, 0, 5, false);
    }

    @Override
    public String getSActorTypeId() {
        return "Reforestador";
    }

    @Override
    public MasterDef duplicate() {
        return new Reforestador(this);
    }

    public Reforestador(Reforestador ai_Source)
    {
        super(ai_Source);
    }

    //
    //  eventos propios del objeto
    //

    @Override
    public void CB_tap(Partida ai_Partida) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();

        if ( testEstarEnFasePrincipal(true) == false ) return;

        if (procesable())
        {
            FeudDef feudo = getOwner().getOwner();
            // This checks the threshold that removeCubos needs below, so the removal can't ask for
            // more cubes than the feud has.
            if ( feudo.getCuantaMateriaPrima(0) < 2) {
                ctx.waitForMensaje(LANG.TXT().MASTER_REFORESTADOR_WARNING(), getFaceTextureId(), null);
                return;
            }

            // Example: a feud with 5 type-0 cubes ends with 3, plus one more type-1 cube.
            feudo.removeCubos(0, 2);
            feudo.addCubos(1, 1);
            // Tapping happens only after the exchange, so a failed check leaves the card ready.
            tap();
            ai_Partida.pushKinematicRefreshStaticData();
        }
    }
}
