/*
 * Holds the shared rendering state for the board. postBGG_init looks up named slots through the
 * inherited getSlot and caches them in public fields, along with their deck and scroll artifacts,
 * the card-facing modifiers and the hand scroll buttons. The kinematic classes read these fields
 * when they queue animations. resetGame rebuilds the supply map from the setup's supply decks, and
 * resetCatalogoEscenarios replaces the scenario catalogue. The helper methods build touch filters,
 * explorer actions and deck actions from the cached values, so they and every kinematic need
 * postBGG_init to have run first, because until then those fields are null.
 */
package com.selnoro.feudalia.kinematics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.EscenarioCatalogo;
import com.selnoro.feudalia.multi_thread.EscenarioMetadata;
import com.selnoro.feudalia.slotables.SAcciones;
import com.selnoro.feudalia.slotables.SCardenal;
import com.selnoro.feudalia.slotables.SCimientos;
import com.selnoro.feudalia.slotables.SEstaciones;
import com.selnoro.feudalia.slotables.SFeudo;
import com.selnoro.feudalia.slotables.SNave;
import com.selnoro.feudalia.slotables.SPVs;
import com.selnoro.feudalia.slotables.SPlatero;
import com.selnoro.feudalia.slotables.SRegistroDinero;
import com.selnoro.feudalia.slotables.SVidriero;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.ActionMZR;
import com.selnoro.libgdx.bgg.slot.ButtonBuildParam;
import com.selnoro.libgdx.bgg.slot.DeckArtifact;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.bgg.slot.ScrollController;
import com.selnoro.libgdx.bgg.slot.Slot;
import com.selnoro.libgdx.bgg.slot.Slotable;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.multi_thread.LogicEventFilters;
import com.selnoro.libgdx.multi_thread.SlotTouchFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FeudaliaRenderingCtx extends RenderingThreadContext {
    

    private static String TAG = FeudaliaRenderingCtx.class.getName(); 
    
    /**
     * These are the deck alignment and zoom that addSlotableOutOfTheWorld passes on; they are
     * public and not final, so a change made by a caller affects later calls.
     */
    public int OUT_OFF_WORLD_DECK_ALIGN = 16;
    public float OUT_OFF_WORLD_ZOOM = 10;


    /**
     * Scroll-button parameters built in postBGG_init and handed to every explorer opened through
     * newOpenExplorerAction.
     */
    public ButtonBuildParam CARD_MANO_SCROLL_BUTT_BEGIN, CARD_MANO_SCROLL_BUTT_END;  
    
    
    public Slot SLOT_JUGADOR;

    public Slot SLOT_SUMINISTRO;
    
    /**
     * Deck of the "jugador.registro.robo" slot, the same slot SLOT_ROBO_JUGADOR caches; the
     * kinematics draw from it and return cards to it.
     */
    public DeckArtifact DECK_ROBO;
    

    public Slot SLOT_AREA_MAESTROS;

    public Slot SLOT_DECK_MAESTROS; 
    public DeckArtifact DECK_MAESTROS;

    public ScrollController SCROLL_MAESTROS_DISPONIBLES;
    
    /**
     * postBGG_init points this field and DECK_SETUP_DESCARTE_FEUDOS at the player's discard slot
     * and deck, so setup discards land in the player's discard pile.
     */
    public Slot SLOT_SETUP_DESCARTE_FEUDOS;

    public DeckArtifact DECK_SETUP_DESCARTE_FEUDOS;
    

    // SLOT_DESCARTE y SLOT_JUGADAS son slots de uso general para manejar el descarte y lo jugado del jugador
    // así como también para otros usos, a modo de buffer temporal.
    public Slot SLOT_ROBO_JUGADOR;

    public Slot SLOT_DESCARTE_JUGADOR;

    public DeckArtifact DECK_DESCARTADAS_JUGADOR;
    
    public Slot SLOT_JUGADAS_JUGADOR;
    
    public DeckArtifact DECK_JUGADAS_JUGADOR;

    public Slot SLOT_JUGADOR_MANO;

    public Slot SLOT_JUGADOR_DINERO;

    public Slot SLOT_FEUDOS;

    public Slot SLOT_AREA_CATEDRAL;

    public Slot SLOT_CATEDRAL_CIMIENTOS;
    public Slot SLOT_CATEDRAL_NAVE;
    public Slot SLOT_CATEDRAL_VIDRIERO_PVS;
    public Slot SLOT_CATEDRAL_PLATERO_PVS;
    public Slot SLOT_CATEDRAL_CARDENAL_PVS;
    public DeckArtifact DECK_MAESTRO_VIDRIERO;
    public DeckArtifact DECK_MAESTRO_PLATERO;
    public DeckArtifact DECK_MAESTRO_CARDENAL;


    
    public Slot SLOT_REGISTRO_DINERO;

    public Slot SLOT_ESTACIONES;

    public Slot SLOT_PVS;

    public Slot SLOT_ACCIONES;

    
    /**
     * Null until resetCatalogoEscenarios is first called.
     */
    private EscenarioCatalogo m_Escenarios = null;
    
    /**
     * Card-facing modifiers passed to deck and scroll actions: the ARRIBA ones set "face" and the
     * ABAJO ones set "back". The DESDE_COMIENZO pair differs only by passing 0 instead of 1 as the
     * percent-done argument.
     */
    public ActionMZR.Modifiers BOCA_ARRIBA_MODIFER;
    
    public ActionMZR.Modifiers BOCA_ABAJO_MODIFER;
    
    public ActionMZR.Modifiers BOCA_ARRIBA_MODIFER_DESDE_COMIENZO;
    public ActionMZR.Modifiers BOCA_ABAJO_MODIFER_DESDE_COMIENZO;
    
    /**
     * Maps a supply card's SType id to the slot holding that supply deck; the map is created once,
     * emptied in postBGG_init and refilled by resetGame.
     */
    private final HashMap<String, Slot> m_Suministro;
    
    
    
    

    public SRegistroDinero m_SDinero;

    public SEstaciones m_SEstaciones;

    public SPVs m_SPVs;

    public SAcciones m_SAcciones;

    public SCimientos m_SCimientos;

    public SNave m_SNave;

    public SVidriero m_SVidriero;

    public SPlatero m_SPlatero;

    public SCardenal m_SCardenal;
    
    public SFeudo[] m_Feudos = null;

    public FeudaliaRenderingCtx() {
        m_Suministro = new HashMap<String, Slot>();
    }
    
    
    
    /**
     * Clears the supply map and reassigns every cached slot, artifact, modifier and button
     * parameter from fixed locators. Calling it again also drops the supply entries, so resetGame
     * must follow to refill them.
     */
    @Override
    public void postBGG_init() {
        
        m_Suministro.clear();
        
        CARD_MANO_SCROLL_BUTT_BEGIN = new ButtonBuildParam();
        CARD_MANO_SCROLL_BUTT_BEGIN.setStyle("ScrollLeft");
        CARD_MANO_SCROLL_BUTT_BEGIN.setGeometry(1, 2.8f, 4);
        CARD_MANO_SCROLL_BUTT_BEGIN.setAnimation(2, 1, 0.6f);
        
        CARD_MANO_SCROLL_BUTT_END = new ButtonBuildParam();
        CARD_MANO_SCROLL_BUTT_END.setStyle("ScrollRight");
        CARD_MANO_SCROLL_BUTT_END.setAlign(2,  0);
        CARD_MANO_SCROLL_BUTT_END.setGeometry(-5, 2.8f, 4);
        CARD_MANO_SCROLL_BUTT_END.setAnimation(3, 1, 0.6f);    
        
        
        DECK_ROBO = getSlot("jugador.registro.robo").getDeckArtifact();
        
        
        BOCA_ARRIBA_MODIFER = new ActionMZR.Modifiers();
        BOCA_ARRIBA_MODIFER.setFaceAtPercenDone(1, "face");
       
        
       
        
        BOCA_ABAJO_MODIFER = new ActionMZR.Modifiers();
        BOCA_ABAJO_MODIFER.setFaceAtPercenDone(1, "back");
      
        
        
        BOCA_ARRIBA_MODIFER_DESDE_COMIENZO =  new ActionMZR.Modifiers();;
        BOCA_ARRIBA_MODIFER_DESDE_COMIENZO.setFaceAtPercenDone(0, "face");
        
        BOCA_ABAJO_MODIFER_DESDE_COMIENZO =  new ActionMZR.Modifiers();;
        BOCA_ABAJO_MODIFER_DESDE_COMIENZO.setFaceAtPercenDone(0, "back");
        
        SLOT_JUGADOR = getSlot("jugador");
        SLOT_SUMINISTRO = getSlot("suministro");


        SLOT_AREA_MAESTROS = getSlot("maestros");
        
        SLOT_DECK_MAESTROS = getSlot("maestros.deck");
        
        DECK_MAESTROS = SLOT_DECK_MAESTROS.getDeckArtifact();
        
        SCROLL_MAESTROS_DISPONIBLES = getSlot("maestros.disponibles").getScrollArtifact();
        
        
        
        SLOT_ROBO_JUGADOR = getSlot("jugador.registro.robo");
        
        SLOT_DESCARTE_JUGADOR = getSlot("jugador.registro.descarte");     
        
        DECK_DESCARTADAS_JUGADOR = SLOT_DESCARTE_JUGADOR.getDeckArtifact();
        
        
        SLOT_JUGADAS_JUGADOR = getSlot("jugador.registro.jugadas");
        
        DECK_JUGADAS_JUGADOR = SLOT_JUGADAS_JUGADOR.getDeckArtifact();
        

        SLOT_JUGADOR_MANO = getSlot("jugador.mano");
        
        SLOT_JUGADOR_DINERO = getSlot("jugador.registro.dinero");
        
        SLOT_FEUDOS = getSlot("jugador.feudos");
        
        SLOT_SETUP_DESCARTE_FEUDOS = SLOT_DESCARTE_JUGADOR;
        DECK_SETUP_DESCARTE_FEUDOS = DECK_DESCARTADAS_JUGADOR;
        
        

        SLOT_AREA_CATEDRAL = getSlot("catedral");

        SLOT_CATEDRAL_CIMIENTOS = getSlot("catedral.cimientos");
        
        SLOT_CATEDRAL_NAVE = getSlot("catedral.nave");
        
        SLOT_CATEDRAL_VIDRIERO_PVS = getSlot("catedral.vidriero");
        
        SLOT_CATEDRAL_PLATERO_PVS = getSlot("catedral.platero");
        
        SLOT_CATEDRAL_CARDENAL_PVS = getSlot("catedral.cardenal");
        
        DECK_MAESTRO_VIDRIERO = getSlot("catedral.vidriero.maestro").getDeckArtifact();
        
        DECK_MAESTRO_PLATERO = getSlot("catedral.platero.maestro").getDeckArtifact();
        
        DECK_MAESTRO_CARDENAL = getSlot("catedral.cardenal.maestro").getDeckArtifact();
        
        
        // Uses the same locator as SLOT_JUGADOR_DINERO, so both fields hold what getSlot returns
        // for it.
        SLOT_REGISTRO_DINERO = getSlot("jugador.registro.dinero");
        
        SLOT_ESTACIONES = getSlot("jugador.registro.estaciones");
        
        SLOT_PVS =  getSlot("jugador.registro.PVs");
        
        SLOT_ACCIONES =  getSlot("jugador.registro.contaAcciones");

    }
    
    
    /**
     * Builds a new catalogue from the metadata and keeps it; getCatalogoEscenarios then returns
     * this same instance.
     */
    public EscenarioCatalogo resetCatalogoEscenarios (EscenarioMetadata[] ai_Escenarios) {
        
        m_Escenarios = new EscenarioCatalogo(ai_Escenarios);
        return m_Escenarios;
        
    }
    
    
    public EscenarioCatalogo getCatalogoEscenarios() {
        
        return m_Escenarios;
        
    }
    
    /**
     * Rebuilds the supply map by position, keying entry i by its card's new SType and mapping it
     * to slot "suministro.i". If entries 0 and 2 share an SType, the later put wins and the map
     * keeps "suministro.2"; an empty array leaves the map empty.
     */
    public void resetGame(KinematicSetupA.Params.DeckSuministro[] ai_Suministro) {
        
        m_Suministro.clear();
        
        for (int i = 0; i < ai_Suministro.length; i++) {

            m_Suministro.put(ai_Suministro[i].m_Card.getNewSType(), getSlot("suministro."+i));
            
        }
        
    }
    
    
    public Slot getSuministroSlot(String ai_STypeId) {
        
        return m_Suministro.get(ai_STypeId);
        
    }
    
    
    /**
     * Returns the HashMap's live entry-set view rather than a copy, so it reflects later resets,
     * and removing entries through it changes the map.
     */
    public Set<Map.Entry<String,Slot>> getSuministro() {
        
        return m_Suministro.entrySet();
        
    }
    
    
    /**
     * Appends one SlotTouchFilter for each logic object whose host slot is found, each with the
     * given type and a shared single-row {faces, areas} array. Objects with no host slot are
     * logged and skipped, so for three objects with one missing, two filters are added; earlier
     * contents of ai_Filters are kept.
     */
    public void addTouchFilters(ArrayList<SlotTouchFilter> ai_Filters, ArrayList<Object> ai_LogicObjectsFilter, int ai_FilterType, String ai_FacesFilter, String ai_AreaFilters) {
               
        String[][] touchFilter = {{ai_FacesFilter, ai_AreaFilters}};
        
        
        for (Object lo : ai_LogicObjectsFilter) {
            
            
            Slot slotSum = findHostSlot(lo);
            
            if (slotSum==null) {
                Gdx.app.error(TAG, "Slot not found for object " + lo.toString());
                
                continue;
            }
            
            
            
            ai_Filters.add(new SlotTouchFilter(slotSum.getSlotLocator(), ai_FilterType, touchFilter));
            
            
        }
        
    }
    
    
    /**
     * Builds a fresh filter list, bundles it with the logic-object set in a LogicEventFilters, and
     * returns the Action produced by the inherited single-argument overload.
     */
    public Action resetTouchFiltersAction(ArrayList<Object> ai_LogicObjectsFilter, int ai_FilterType, String ai_FacesFilter, String ai_AreaFilters, HashSet<Object> ai_LO_Filter) {
        
        ArrayList<SlotTouchFilter> r = new ArrayList<SlotTouchFilter>();
        addTouchFilters(r, ai_LogicObjectsFilter, ai_FilterType, ai_FacesFilter, ai_AreaFilters);
 
        return resetTouchFiltersAction(new LogicEventFilters(r, ai_LO_Filter));  

    }
    
    
    void addSlotableOutOfTheWorld(Slotable ai_Slotable, Slot ai_SlotAlign) {
        
        addWorldActorOutOfTheWorld(ai_Slotable, ai_SlotAlign, OUT_OFF_WORLD_DECK_ALIGN, OUT_OFF_WORLD_ZOOM, 0, false);
    
    }
    
    
    /**
     * Makes the same call as addSlotableOutOfTheWorld, but with fixed values 1 and 100 in place of
     * the two public fields.
     */
    void addSlotableOutOfTheWorldDestroyed(Slotable ai_Slotable, Slot ai_SlotAlign) {
        
        addWorldActorOutOfTheWorld(ai_Slotable, ai_SlotAlign, 1, 100, 0, false);
    
    }
    
    
    /**
     * Creates an OpenExplorerAction on the inherited explorer and attaches the hand scroll
     * buttons, which are null before postBGG_init.
     */
    Action newOpenExplorerAction(String ai_ContainerSlot, int ai_SlotCount, float ai_Width, float ai_Height, float ai_Border) {
    
        return getExplorer().new OpenExplorerAction(ai_ContainerSlot, ai_SlotCount, ai_Width, ai_Height, ai_Border, CARD_MANO_SCROLL_BUTT_BEGIN, CARD_MANO_SCROLL_BUTT_END);
    
    }
    
    
    /**
     * Wraps the master card in a new SImage and queues, on the given sequencer, its move from the
     * masters deck into the "maestros.disponibles" scroll with the face-up modifier; the move is
     * only queued here, not run.
     */
    void nuevoMaestroDisponible(Sequencer ai_Sequencer, LogicCardBound ai_Maestro) {
        
        SImage img = SImage.factoryNewSImage(ai_Maestro);
        
        ai_Sequencer.sequenceAction(DECK_MAESTROS.new FromDeckToScrollAction("maestros.disponibles", img, BOCA_ARRIBA_MODIFER));
    
    }
    
    
    /**
     * Builds the fief locator from index, level and sub-slot with EnumF.SlotIds and looks it up;
     * getSlotFeudoPoblado does the same for the populated locator.
     */
    Slot getSlotFeudo(int ai_FeudoIndex, int ai_Nivel, String ai_SubSlot) {
        
        return getSlot(EnumF.SlotIds.getSlotLocatorFeudo(ai_FeudoIndex, ai_Nivel, ai_SubSlot));

    }
    
    
    Slot getSlotFeudoPoblado(int ai_FeudoIndex, int ai_Nivel) {
       
        return getSlot(EnumF.SlotIds.getSlotLocatorFeudoPoblado(ai_FeudoIndex, ai_Nivel));

    }

}
