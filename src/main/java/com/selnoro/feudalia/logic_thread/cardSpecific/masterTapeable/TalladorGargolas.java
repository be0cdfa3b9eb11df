/*
 * TalladorGargolas sells gargoyles from a supply of 4 white cubes, and it works only in cathedral
 * phase 2 of the main phase. One use can buy several gargoyles in a row. Each gargoyle is paid
 * through PagoCoste.pagaGargola and moves one white cube from this card to the player. The 2-coin
 * activation and the tap are charged only when the first gargoyle is bought. The supply survives
 * duplication and is shown on the card through getUpdateDataForSlotable.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.Coste;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.UDS_TapeadoConta;
import com.selnoro.feudalia.multi_thread.txt.LANG;

public class TalladorGargolas extends MasterDef {
    public TalladorGargolas() {
        super (3, 0, 5, false);
        // The card starts with 4 white cubes. The count only goes down, and at zero the card
        // refuses to be used.
        m_CubosBlancos = 4;
    }

    @Override
    public String getSActorTypeId() {
        return "TalladorGargolas";
    }

    @Override
    public String getSImageClassName() {
        return EnumF.SImageClassNames.S_TALLADOR_GARGOLAS;
    }

    @Override
    public Object getUpdateDataForSlotable() {
        // The display receives the remaining white cubes together with the tapped flag.
        return new UDS_TapeadoConta(estaTapeado(), m_CubosBlancos);
    }

    @Override
    public MasterDef duplicate() {
        return new TalladorGargolas(this);
    }

    public TalladorGargolas(TalladorGargolas ai_Source)
    {
        super(ai_Source);
        m_CubosBlancos = ai_Source.m_CubosBlancos;
    }

    //
    //  propios
    //
    private int m_CubosBlancos;

    public int getCubosBlancos() {
        return m_CubosBlancos;
    }

    /**
     * This is the fixed price of a gargoyle; getCosteGargola exposes it.
     */
    private Coste m_CosteGargola = new Coste ( 0, 3, 3);

    public Coste getCosteGargola() {
        return m_CosteGargola;
    }

    @Override
    public void CB_tap(Partida ai_Partida) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();
        ZonaJugador jug = ai_Partida.getJugador();

        if ( testEstarEnFasePrincipal(true) == false ) return;

        if (procesable())
        {
            // Gargoyles can only be bought when the cathedral reports phase 2; any other phase
            // gives an error message and no tap.
            if ( ai_Partida.getCatedral().getFase() != 2 )
            {
                ctx.waitForMensajeError(LANG.TXT().MASTER_SOLO_USABLE_EN_FASE_FINAL());
                return;
            }
            if ( getCubosBlancos() == 0 )
            {
                ctx.waitForMensaje(LANG.TXT().MASTER_TALLADOR_SIN_GARGOLAS(), getFaceTextureId(), null);
                return;
            }
            // The activation is only checked here. It is paid inside the loop, so if the first
            // pagaGargola fails, nothing is charged.
            if ( jug.testCosteDineroActivacion(2, getFaceTextureId()) == false ) return;

            boolean swHiceAlgo = false;
            //  se pagan gárgolas mientras queden cubos blancos y el jugador quiera y pueda pagarlas;
            //  la activación solo se cobra con la primera
            while ( getCubosBlancos() > 0 && PagoCoste.pagaGargola(jug, this)) {
                if ( swHiceAlgo == false ) {
                    swHiceAlgo = true;
                    // Paying and tapping only inside the first successful round means that one
                    // use, however many gargoyles it buys, costs a single activation. With a
                    // supply of 4, buying 2 leaves 2, gives the player 2 white cubes and charges 2
                    // coins once.
                    jug.pagaCosteDineroActivacion(2);
                    tap();
                }
                ctx.pushKinematicPlaySound("stoneHammer");
                m_CubosBlancos -= 1;
                jug.addCuboBlanco();
                // The pause comes only while cubes remain; after the last one the loop condition
                // ends the use without another prompt.
                if ( getCubosBlancos() > 0 ) ctx.waitForMensaje(LANG.TXT().MASTER_TALLADOR_PROMPT(), getFaceTextureId(), null);
            }
        }
    }
}
