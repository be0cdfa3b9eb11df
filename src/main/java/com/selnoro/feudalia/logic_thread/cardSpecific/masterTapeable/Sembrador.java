/*
 * Sembrador runs a planting cycle over two callbacks. On tap in the main phase, the player pays 1
 * coin and one cube, cereal (0) or wood (1), from the feud holding this master. The chosen type is
 * stored in m_TipoMaterialPlantado. When the card untaps, it returns 2 cubes of that type and
 * resets the field to 4. The field is also reset when the card is housed or dismissed, and the
 * display reads the tapped state and the planted type.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.UDS_TapeadoConta;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Sembrador extends MasterDef {
    public Sembrador() {
        super (4, 0, 5, false);
        m_TipoMaterialPlantado = 4;     // ninguno es 4 por ahora hasta no usar el Sembrador.
                                        // 0 es cereal y 1 es madera
    }

    @Override
    public String getSActorTypeId() {
        return "Sembrador";
    }

    @Override
    public String getSImageClassName() {
        return EnumF.SImageClassNames.S_SEMBRADOR;
    }

    @Override
    public Object getUpdateDataForSlotable() {
        // Sends the display both the tapped flag and the planted type, so that the card can show
        // what is growing.
        return new UDS_TapeadoConta(estaTapeado(), m_TipoMaterialPlantado);
    }

    @Override
    public MasterDef duplicate() {
        return new Sembrador(this);
    }

    public Sembrador(Sembrador ai_Source)
    {
        super(ai_Source);
        // The copy keeps the planted type, so a duplicate of a tapped Sembrador can still harvest
        // when it untaps.
        m_TipoMaterialPlantado = ai_Source.m_TipoMaterialPlantado;
    }

    //
    //  propios del objeto
    //

    private int m_TipoMaterialPlantado;

    public int getTipoMaterialPlantado() {
        return m_TipoMaterialPlantado;
    }

    @Override
    public void CB_alojar(Partida ai_Partida) throws FeudaliaException {
        // Housing the card clears any earlier planting, so an untap can only harvest something
        // planted since then.
        m_TipoMaterialPlantado = 4;
    }

    @Override
    public void CB_despedir(Partida ai_Partida) throws FeudaliaException {
        m_TipoMaterialPlantado = 4;
    }

    @Override
    public void CB_tap(Partida ai_Partida) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();
        ZonaJugador jug = ai_Partida.getJugador();

        if ( testEstarEnFasePrincipal(true) == false ) return;

        if (procesable())
        {
            FeudDef feudo = getOwner().getOwner();
            // The coin cost is only checked here. It is paid after a material is chosen, so
            // backing out costs nothing.
            if ( jug.testCosteDineroActivacion(1, getFaceTextureId()) == false ) return;

            ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<>();

            if ( feudo.getCuantaMateriaPrima(0) > 0)
            {
                opciones.add(EnumF.Material.BUTTON_CEREAL);
            }

            if (feudo.getCuantaMateriaPrima(1) > 0)
            {
                opciones.add(EnumF.Material.BUTTON_MADERA);
            }

            opciones.add(HUD_WindowParams.BTN_BACK);
            // BACK is always added, so a size of 1 means the feud has neither cereal nor wood to
            // plant.
            if ( opciones.size() == 1)
            {
                ctx.waitForMensaje(LANG.TXT().MASTER_SEMBRADOR_WARNING(), getFaceTextureId(), null);
                return;
            }

            String resp = ctx.waitForOpcion(LANG.TXT().MASTER_SEMBRADOR_PROMPT(), getFaceTextureId(), opciones, null);

            if (HUD_WindowParams.BTN_BACK.isThis(resp)) return;
            // The button answer is read as the material index. Answers other than 0 or 1 fall
            // through both branches, and nothing is paid or tapped.
            int tipoMaterial = Integer.parseInt(resp);
            if ( tipoMaterial == 0)
            {
                feudo.removeCubos(0, 1);
                // The cube, the coin, the stored type and the tap are all done together in each
                // branch, so an untap always finds a planted type.
                jug.pagaCosteDineroActivacion(1);
                m_TipoMaterialPlantado = 0;
                tap();
                ai_Partida.pushKinematicRefreshStaticData();
            } else if ( tipoMaterial == 1)
            {
                feudo.removeCubos(1, 1);
                jug.pagaCosteDineroActivacion(1);
                m_TipoMaterialPlantado = 1;
                tap();
                ai_Partida.pushKinematicRefreshStaticData();
            }
        }
    }

    @Override
    public void CB_untap(Partida ai_Partida) throws FeudaliaException {
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();
        FeudDef feudo = getOwner().getOwner();
        // Checking puedeDestapear first means that a refused untap neither harvests nor clears the
        // planted type.
        if ( puedeDestapear() == false ) return;

        if ( m_TipoMaterialPlantado == 0)
        {
            ctx.waitForMensaje(LANG.TXT().MASTER_SEMBRADOR_CRECE_CEREAL(), getFaceTextureId(), null);
            // Planting one cube returns two. For example, a feud with 3 cereal plants 1 (leaving
            // 2) and holds 4 after the untap.
            feudo.addCubos(0,2);
            m_TipoMaterialPlantado = 4;
        } else if ( m_TipoMaterialPlantado == 1) {
            ctx.waitForMensaje(LANG.TXT().MASTER_SEMBRADOR_CRECE_MADERA(), getFaceTextureId(), null);
            feudo.addCubos(1,2);
            m_TipoMaterialPlantado = 4;
        } else {
            // An untap with nothing planted, type 4, is treated as an error rather than as an
            // empty harvest.
            throw new FeudaliaException("Error inesperado, debería haber cereal o madera plantada.");
        }

        untap();
    }
}
