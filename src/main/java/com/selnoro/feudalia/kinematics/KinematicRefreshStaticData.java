/*
 * Takes a snapshot of the game state and replays it on the render thread as one scheduled action.
 * The constructor copies the values and containers it is given. program queues an accionUpdate on
 * the context's default sequencer. When that action runs, it animates coin and material counts one
 * unit at a time with sounds and sets the remaining values directly on the context's widgets. It
 * also moves feudo slots whose level changed and applies per-slotable updates. It ends by queuing
 * a LogicEvent.SIGNAL_DONE signal that fires only after the count animations it queued have
 * finished.
 */
package com.selnoro.feudalia.kinematics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.slotables.SFeudo;
import com.selnoro.feudalia.slotables.SRegistroDinero;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.ActionSendSignal;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.Slot;
import com.selnoro.libgdx.bgg.slot.Slotable;
import com.selnoro.libgdx.multi_thread.LogicEvent;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.ArrayList;
import java.util.Arrays;

public class KinematicRefreshStaticData implements Kinematic {
    /**
     * Log tag used when a level migration leaves SActors without a mirror.
     */
    private final String TAG = KinematicRefreshStaticData.class.getName();
    
    private final int m_Dinero;
    private final int m_MonedaAhorro1;
    private final int m_MonedaAhorro2;
    /**
     * Indexed in step with the context's m_Feudos: act reads m_Ctx.m_Feudos[i] for every index of
     * this array, so the context must hold at least as many feudos.
     */
    private final Feudo m_Feudos[];
    private final int m_TurnoActual;
    private final int m_TotalPVs;
    private final int m_PVsExtras;
    private final boolean m_MedioPunto;
    private final int m_DeckRoboCuantasCartas;
    private final int m_DeckDescarteCuantasCartas;
    private final int m_DeckMaestros1CuantasCartas;
    private final int m_Acciones;
    private final int m_CubosCimientos;
    private final int m_CubosNave;
    private final int m_CubosVidriero;
    private final int m_CubosPlatero;
    private final int m_CubosDean;
    private final int m_CubosCanonigo;
    
    /**
     * Optional list of per-slotable updates; null means there are none, and act checks for null
     * before iterating.
     */
    private ArrayList<UpdateSlotableData> m_UpdateSlotablesData;
    
    /**
     * Target state of one feudo: its level, one count per material type (the index is the material
     * type passed to addMaterialAction) and the occupied-field render flags.
     */
    public static class Feudo { // should be inmutable
        private final int m_Nivel;
        private final int m_Material[];
        private final boolean m_RenderCampoOcupado[];
        /**
         * Copies both arrays so that later writes to the caller's arrays do not reach this
         * snapshot; a null array throws NullPointerException when its length is read.
         */
        public Feudo(int ai_Nivel, int ai_Material[], boolean ai_RenderCampoOcupado[]) {
            m_Nivel = ai_Nivel;
            m_Material = Arrays.copyOf(ai_Material, ai_Material.length);
            m_RenderCampoOcupado = Arrays.copyOf(ai_RenderCampoOcupado, ai_RenderCampoOcupado.length);
        }
        /**
         * Copy constructor that duplicates both arrays instead of sharing them with ai_From.
         */
        public Feudo(Feudo ai_From) {
            m_Nivel = ai_From.m_Nivel;
            m_Material = Arrays.copyOf(ai_From.m_Material, ai_From.m_Material.length);
            m_RenderCampoOcupado = Arrays.copyOf(ai_From.m_RenderCampoOcupado, ai_From.m_RenderCampoOcupado.length);
        }
    }
    /**
     * Pairs a key that act looks up with findSlotable with the payload handed unchanged to that
     * slotable's updateState.
     */
    public static class UpdateSlotableData { // should be inmutable
        private final Object m_LO;
        private final Object m_Data;
        public UpdateSlotableData(Object ai_LO, Object ai_Data) {
            m_LO = ai_LO;
            m_Data = ai_Data;
        }
    }
    /**
     * Copies the Feudo array and the update list, so later changes to the caller's containers are
     * not seen here; the Feudo objects and update entries themselves are still shared.
     */
    public KinematicRefreshStaticData(Feudo ai_Feudos[]
        , int ai_Dinero
        , int ai_MonedaAhorro1
        , int ai_MonedaAhorro2
        , int ai_TurnoActual
        , int ai_TotalPVs
        , int ai_PVsExtras
        , boolean ai_SwMedioPunto
        , int ai_DeckRoboCuantasCartas
        , int ai_DeckDescarteCuantasCartas
        , int ai_DeckMaestros1CuantasCartas
        , int ai_Acciones
        , int ai_CubosCimientos
        , int ai_CubosNave
        , int ai_CubosVidriero
        , int ai_CubosPlatero
        , int ai_CubosDean
        , int ai_CubosCanonigo
        , ArrayList<UpdateSlotableData> ai_UpdateSlotablesData) {
        m_Dinero = ai_Dinero;
        m_MonedaAhorro1 = ai_MonedaAhorro1;
        m_MonedaAhorro2 = ai_MonedaAhorro2;
        m_Feudos = Arrays.copyOf(ai_Feudos, ai_Feudos.length);
        m_TurnoActual = ai_TurnoActual;

        m_TotalPVs = ai_TotalPVs;
        m_PVsExtras = ai_PVsExtras;
        m_MedioPunto = ai_SwMedioPunto;
        m_DeckRoboCuantasCartas = ai_DeckRoboCuantasCartas;
        m_DeckDescarteCuantasCartas = ai_DeckDescarteCuantasCartas;
        m_DeckMaestros1CuantasCartas = ai_DeckMaestros1CuantasCartas;
        m_Acciones = ai_Acciones;
        m_CubosCimientos = ai_CubosCimientos;
        m_CubosNave = ai_CubosNave;
        m_CubosVidriero = ai_CubosVidriero;
        m_CubosPlatero = ai_CubosPlatero;
        m_CubosDean = ai_CubosDean;
        m_CubosCanonigo = ai_CubosCanonigo;
        // A null list stays null instead of becoming empty, and act skips the update loop in that
        // case.
        if (ai_UpdateSlotablesData == null) {
            m_UpdateSlotablesData = null;
        } else {
            m_UpdateSlotablesData = new ArrayList<>(ai_UpdateSlotablesData);
        }
    }
    
    @Override
    public void program(RenderingThreadContext ai_Ctx) {
        // Only enqueues the work; no widget changes until the sequencer runs accionUpdate on the
        // render thread.
        Sequencer sq = ai_Ctx.getDefaultSequencer();
        // The cast requires the context to be a FeudaliaRenderingCtx; any other context throws
        // ClassCastException.
        sq.sequenceAction(new accionUpdate((FeudaliaRenderingCtx) ai_Ctx));
    }
    
    /**
     * creada en el render thread.
     */
    private class accionUpdate extends Action {
        

        private FeudaliaRenderingCtx m_Ctx;
        
        public accionUpdate(FeudaliaRenderingCtx ai_Ctx) {
            m_Ctx = ai_Ctx;
        }
        /**
         * Returns true, so it completes in the frame it first runs; the animation steps it creates
         * are added to its own actor and keep running after it ends.
         */
        @Override
        public boolean act(float delta) {
            addDineroAction();
            for (int indexF = 0; indexF < m_Feudos.length; indexF++) {
                Feudo feudo = m_Feudos[indexF];
                // Each material type of each feudo gets its own stepped animation, and all of them
                // start together, each with its own spacing.
                for (int i = 0; i < feudo.m_Material.length; i++) {
                    addMaterialAction(m_Ctx.m_Feudos[indexF], i, feudo.m_Material[i]);
                }
                m_Ctx.m_Feudos[indexF].setRenderCamposOcupados(feudo.m_RenderCampoOcupado);
                int newNivel = feudo.m_Nivel;
                // Read before setNivel below, so the slot for the old level can still be located.
                int oldNivel = m_Ctx.m_Feudos[indexF].getNivel();
                if (newNivel != oldNivel) {
                    m_Ctx.m_Feudos[indexF].setNivel(feudo.m_Nivel);
                    Slot oldSlot = m_Ctx.getSlot(EnumF.SlotIds.getSlotLocatorFeudo(indexF, oldNivel));
                    Slot newSlot = m_Ctx.getSlot(EnumF.SlotIds.getSlotLocatorFeudo(indexF, newNivel));
                    // Moves SActors from the old level's slot to matching places in the new
                    // level's slot; the return value counts those with no match, which are only
                    // logged and do not stop the refresh.
                    int unmatched = oldSlot.migrateToMirrorBranch(newSlot);
                    if (unmatched > 0) {
                        Gdx.app.error(TAG, "migrate doesn´t found mirror for " + unmatched + " SActors.");
                    }
                    // Only the new slot is made visible here; the old slot's visibility is left as
                    // it was.
                    newSlot.setVisible(true);
                }
            }
            // Everything from here on is set instantly, without animation or sound.
            m_Ctx.m_SDinero.setAhorro(m_MonedaAhorro1, m_MonedaAhorro2);
            m_Ctx.m_SEstaciones.setEstacion(m_TurnoActual);

            m_Ctx.m_SPVs.setPVs(m_TotalPVs, m_PVsExtras, m_MedioPunto);

            m_Ctx.DECK_ROBO.resetCardCount(m_DeckRoboCuantasCartas);
            m_Ctx.DECK_DESCARTADAS_JUGADOR.resetCardCount(m_DeckDescarteCuantasCartas);
            m_Ctx.DECK_MAESTROS.resetCardCount(m_DeckMaestros1CuantasCartas);
            m_Ctx.m_SAcciones.setAcciones(m_Acciones);
            m_Ctx.m_SCimientos.setMedioPVs(m_CubosCimientos);
            m_Ctx.m_SNave.setPVs(m_CubosNave);
            m_Ctx.m_SVidriero.setPVs(m_CubosVidriero);
            m_Ctx.m_SPlatero.setPVs(m_CubosPlatero);
            m_Ctx.m_SCardenal.setDean(m_CubosDean);
            m_Ctx.m_SCardenal.setCanonigo(m_CubosCanonigo);
            
            // Keys with no matching slotable are skipped without any log.
            if (m_UpdateSlotablesData != null) {
                for (UpdateSlotableData update: m_UpdateSlotablesData) {
                    Slotable slotable = m_Ctx.findSlotable(update.m_LO);
                    if (slotable != null) {
                        slotable.updateState(update.m_Data);
                    }
                }
            }
            
            // Actions.after waits for every action already on the actor when its target is set, so
            // SIGNAL_DONE, with argument 0, is sent only once all coin and material steps queued
            // above have played.
            actor.addAction(Actions.after(new ActionSendSignal(m_Ctx, LogicEvent.SIGNAL_DONE, 0)));
            return true;
        }
        /**
         * Animates the money display one coin at a time. For example, if getDinero() is 10 and
         * getDelta returns 3, it queues 11 at once, 12 after 0.05s and 13 after 0.10s, each
         * playing coin. If getDelta returns -2, it queues 9 and then 8 with paga1Moneda. A final
         * after-action then sets m_Dinero with no sound, so the display ends exactly on the
         * target.
         */
        private void addDineroAction() {
            Action act;
            String sound;
            int incr;
            int delta;
            
            // No change means no sound and no closing action.
            delta = m_Ctx.m_SDinero.getDelta(m_Dinero);
            if (delta == 0) {
                return;
            }
            if (delta > 0) {
                incr = +1;
                sound = "coin";
            } else {
                incr = -1;
                sound = "paga1Moneda";
                // Negated so that the loop count is positive; the direction is kept in incr.
                delta = -delta;
            }
            
            for (int i = 0; i < delta; i++) {
                // The step value is computed from the money read now, when the step is queued, not
                // when the step runs.
                act = new SetDineroConSonido(m_Ctx.m_SDinero, m_Ctx.m_SDinero.getDinero() + incr * (i + 1), sound);
                if (i == 0) {
                    actor.addAction(act);
                } else {
                    // The steps are spaced by separate delays rather than chained, so step i runs
                    // 0.05 * i seconds after being queued.
                    actor.addAction(Actions.delay(0.05f * i, act));
                }
            }
            actor.addAction(Actions.after(new SetDineroConSonido(m_Ctx.m_SDinero, m_Dinero, null)));
        }
        /**
         * Same stepping as addDineroAction for one material of one feudo, with 0.2s between cubes.
         * A gain plays the material's own sound from EnumF.Material.SOUND_ID and a loss plays
         * paga1Cubo. ai_TipoMaterial must be a valid index into SOUND_ID and into the feudo's
         * materials.
         */
        private void addMaterialAction(SFeudo ai_Feudo, int ai_TipoMaterial, int ai_Count) {
            Action act;
            String sound;
            int incr;
            int delta;
            
            delta = ai_Feudo.getDeltaMaterial(ai_TipoMaterial, ai_Count);
            if (delta == 0) {
                return;
            }
            if (delta > 0) {
                incr = +1;
                sound = EnumF.Material.SOUND_ID[ai_TipoMaterial];
            } else {
                incr = -1;
                sound = "paga1Cubo";
                delta = -delta;
            }
            
            for (int i = 0; i < delta; i++) {
                act = new SetMaterialConSonido(ai_Feudo, ai_TipoMaterial, ai_Feudo.getMaterial(ai_TipoMaterial) + incr * (i + 1), sound);
                if (i == 0) {
                    actor.addAction(act);
                } else {
                    actor.addAction(Actions.delay(0.2f * i, act));
                }
            }
            // The closing silent set to ai_Count runs after the steps and leaves the feudo on the
            // exact target count.
            actor.addAction(Actions.after(new SetMaterialConSonido(ai_Feudo, ai_TipoMaterial, ai_Count, null)));
        }
    }
    /**
     * creada en el render thread.
     */
    private class SetDineroConSonido extends Action {
        /**
         * Registry that this one-shot action sets to the fixed value m_Dinero.
         */
        private final SRegistroDinero m_SRegistroDinero;
        private final int m_Dinero;
        private final String m_IdSonido;
        
        SetDineroConSonido(SRegistroDinero ai_SRegistroDinero, int ai_Dinero, String ai_SoundId) {
            m_Dinero = ai_Dinero;
            m_IdSonido = ai_SoundId;
            m_SRegistroDinero = ai_SRegistroDinero;
        }

        @Override
        public boolean act(float delta) { // se ejecuta en render thread.
            // A null id, used by the closing corrective set, skips the sound.
            if (m_IdSonido != null) {
                Assets.playSound(m_IdSonido);
            }
            m_SRegistroDinero.setDinero(m_Dinero);
            // Returning true ends the action after a single frame.
            return true;
        }
        
    }
    /**
     * creada en el render thread.
     */
    private class SetMaterialConSonido extends Action {
        /**
         * Feudo whose material of type m_TipoMaterial this one-shot action sets to m_Cantidad.
         */
        private final SFeudo m_SFeudo;
        private final int m_TipoMaterial;
        private final int m_Cantidad;
        private final String m_IdSonido;
        
        SetMaterialConSonido(SFeudo ai_SFeudo, int ai_TipoMaterial, int ai_Cantidad, String ai_SoundId) {
            m_SFeudo = ai_SFeudo;
            m_TipoMaterial = ai_TipoMaterial;
            m_Cantidad = ai_Cantidad;
            m_IdSonido = ai_SoundId;
        }

        @Override
        public boolean act(float delta) { // se ejecuta en render thread.
            // A null id, used by the closing corrective set, skips the sound.
            if (m_IdSonido != null) {
                Assets.playSound(m_IdSonido);
            }
            m_SFeudo.setMaterial(m_TipoMaterial, m_Cantidad);
            return true;
        }
        
    }
}
