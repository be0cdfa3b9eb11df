/*
 * EspeculadorGrano lets the player swap coins and type-0 cubes of the feud that holds this master,
 * at most twice per use. CB_tap first picks a direction, buying (2 coins for 1 cube) or selling (2
 * cubes for 1 coin), asking the player only when both are affordable. It then loops, one
 * confirmation per exchange. The card is tapped only if at least one exchange was completed, so
 * backing out early leaves it ready for another try.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class EspeculadorGrano extends MasterDef {
    public EspeculadorGrano() {
        super (4, 0, 5, false);
    }

    @Override
    public String getSActorTypeId() {
        return "EspeculadorGrano";
    }

    @Override
    public MasterDef duplicate() {
        return new EspeculadorGrano(this);
    }

    public EspeculadorGrano(EspeculadorGrano ai_Source)
    {
        super(ai_Source);
    }

    @Override
    public void CB_tap(Partida ai_Partida) throws FeudaliaException {
        // The feud is the owner of this card's owner, and the coin holder is the owner of that
        // feud.
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();

        if ( testEstarEnFasePrincipal(true) == false ) return;

        if (procesable())
        {
            FeudDef feudo = getOwner().getOwner();
            ZonaJugador jug = feudo.getOwner();

            // These first reads only pick the direction; the loop reads both values again before
            // each exchange.
            int grano = feudo.getCuantaMateriaPrima(0);
            int dinero = jug.getDinero();
            boolean swActionBuy;
            // With fewer than 2 of each, neither exchange is possible, so the player sees a
            // warning and the card stays untapped.
            if ( grano < 2 && dinero < 2) {
                ctx.waitForMensaje(LANG.TXT().MASTER_ESPECULADOR_GRANO_WARNING(), getFaceTextureId(), null);
                return;

            } else if ( grano >= 2 && dinero >= 2) {
                ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<>();
                HUD_WindowParams.ButtonParam btnComprar = new HUD_WindowParams.ButtonParam (null, LANG.TXT().MASTER_ESPECULADOR_GRANO_CHOICES()[0], "Comprar");
                HUD_WindowParams.ButtonParam btnVender = new HUD_WindowParams.ButtonParam (null, LANG.TXT().MASTER_ESPECULADOR_GRANO_CHOICES()[1], "Vender");
                opciones.add(btnComprar);
                opciones.add(btnVender);
                opciones.add(HUD_WindowParams.BTN_BACK);
                // Any answer other than Comprar or Vender, such as BACK, ends the use before
                // anything is paid.
                String resp = ctx.waitForOpcion(LANG.TXT().MASTER_ESPECULADOR_GRANO_CHOICE(), getFaceTextureId(), opciones);
                if (btnComprar.isThis(resp)) {
                    swActionBuy = true;
                } else if (btnVender.isThis(resp)) {
                    swActionBuy = false;
                } else {
                    return;
                }

            } else {
                // Exactly one side is affordable here, so the direction is forced. With 1 cube and
                // 3 coins only buying remains; with 4 cubes and 1 coin only selling does.
                if ( dinero >= 2) {
                swActionBuy = true;
                } else {
                    swActionBuy = false;
                }
            }

            // Counts completed exchanges. The loop stops at 2, and the count also decides between
            // BACK and RESUME and whether the card gets tapped.
            int contaAccionesHechas = 0;
            do
            {
                grano = feudo.getCuantaMateriaPrima(0);
                dinero = jug.getDinero();
                ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<>();
                HUD_WindowParams.ButtonParam DosMo1C = new HUD_WindowParams.ButtonParam ("Btn2Monedas1Cereal", null, "2MO1C");
                HUD_WindowParams.ButtonParam DosC1Mo = new HUD_WindowParams.ButtonParam ("Btn2Cereales1Moneda", null, "2C1Mo");

                // After the first exchange, if the player can no longer afford the chosen
                // direction, the loop breaks and the single exchange is kept.
                if ( swActionBuy == true && dinero >= 2)
                {
                    opciones.add(DosMo1C);
                } else if ( swActionBuy == false && grano >= 2)
                {
                    opciones.add(DosC1Mo);
                } else
                {
                    break;
                }

                // BACK before any exchange means nothing is done; RESUME after one keeps what was
                // done. Both end up in the same break below.
                if ( contaAccionesHechas == 0) opciones.add(HUD_WindowParams.BTN_BACK); else opciones.add(HUD_WindowParams.BTN_RESUME);

                // The prompt shows how many exchanges remain: 2 on the first pass, 1 on the
                // second.
                String resp = ctx.waitForOpcion(LANG.TXT().MASTER_ESPECULADOR_GRANO_PROMPT(2 - contaAccionesHechas),
                                   getFaceTextureId(), opciones);

                if (DosMo1C.isThis(resp))
                {
                    contaAccionesHechas += 1;
                    jug.pagaDinero(2);
                    feudo.addCubos(0, 1);
                    // The display is refreshed after each exchange so that the next prompt is
                    // shown against the updated totals.
                    ai_Partida.pushKinematicRefreshStaticData();

                } else if (DosC1Mo.isThis(resp))
                {
                    contaAccionesHechas += 1;
                    feudo.removeCubos(0, 2);
                    jug.sumaDinero(1);
                    ai_Partida.pushKinematicRefreshStaticData();

                } else
                {
                    break;  // abandonamos pulsando BACK o RESUME

                }
            } while ( contaAccionesHechas != 2 );

            // Tapping only here, after the loop, is what lets a use that was backed out leave the
            // card usable.
            if ( contaAccionesHechas > 0)
            {
                tap();
            }
        }
    }
}
