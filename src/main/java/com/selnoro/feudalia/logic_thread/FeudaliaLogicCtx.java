/*
 * Runs the logic thread's game loop and relays game state to the rendering side. run blocks on
 * events, and each signal 0 builds a new Partida, with or without a catalogued scenario, then
 * pushes the world-removal kinematic. The kinematic* and Kinematic_HUD_ methods turn vassal,
 * master and feud data into LogicCardBound objects inside a Params object and push the matching
 * kinematic. Several of them first wait for the completion event, so their animation is queued
 * only after the previous one is reported done. kinematicSetupC_A and kinematicVerRobo also block
 * after pushing, until the player's answer or a done signal arrives.
 */
package com.selnoro.feudalia.logic_thread;

import com.badlogic.gdx.Gdx;
import com.selnoro.feudalia.kinematics.FeudaliaRenderingCtx;
import com.selnoro.feudalia.kinematics.KinematicHUD_Buttons;
import com.selnoro.feudalia.kinematics.KinematicSetupA;
import com.selnoro.feudalia.kinematics.KinematicSetupB_1;
import com.selnoro.feudalia.kinematics.KinematicSetupB_2;
import com.selnoro.feudalia.kinematics.KinematicSetupC;
import com.selnoro.feudalia.kinematics.KinematicVerRobo;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.escenarios.CatalogoEscenarios;
import com.selnoro.feudalia.logic_thread.escenarios.Escenario;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.MazoMaestrosN_1;
import com.selnoro.feudalia.logic_thread.partida.MazoSumVasallos;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.logic_thread.request.RequestMazoSuministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.bgg.kinematics.KinematicSimpleCommands;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.multi_thread.LogicEvent;
import com.selnoro.libgdx.ttm.LogicThreadContext;

import java.util.ArrayList;

public class FeudaliaLogicCtx extends LogicThreadContext {

	private final static String TAG = FeudaliaLogicCtx.class.getName();
	
	/**
	 * Built as a field initializer, which runs before the constructor body, so its metadata is
	 * ready when the constructor sends it to the rendering context.
	 */
	private final CatalogoEscenarios m_Escenarios =
			new CatalogoEscenarios();	
	
	// Puede ser null:
	private Partida m_Partida = null;
	
	
	/**
	 * Mode code last sent to the HUD buttons: 0 from Kinematic_HUD_Inactive up to 4 from
	 * Kinematic_HUD_SetBurocracyInvisible. Only those five methods write it.
	 */
	private int m_LastHUD_Mode = 0;
	
	
	/**
	 * The rendering context must really be a FeudaliaRenderingCtx, or the cast throws
	 * ClassCastException.
	 */
	public FeudaliaLogicCtx(RenderingThreadContext ai_RenderingContext)
	{
		// El contexto de render recibe los metadatos del catálogo de escenarios.
		((FeudaliaRenderingCtx)ai_RenderingContext).resetCatalogoEscenarios(
				m_Escenarios.getMetadata());
	}
		
	public CatalogoEscenarios getCatalogoEscenarios() {
		return (m_Escenarios);
	}
	// ---------------------------------------------------------------------------
	public void setPartida(Partida ai_Partida)
	{
		m_Partida = ai_Partida;
	}
	
	// -------------------------------------------------------------------------

	@Override
	public void dispose() {
		super.dispose();
	}
	
	@Override
	public void run() {
		
		for (;;) {
			LogicEvent ev = waitForEvent();

            // Solo la señal 0 arranca una partida; parámetro negativo = sin escenario.
            if( ! ev.isThisSignal( 0 ) )
                continue;

			try {
				// A negative parameter means no scenario. Otherwise the parameter is used as the
				// scenario's index in the catalogue, for example 2 loads catalogue entry 2.
				if( ev.getSignalParam() < 0 )
					m_Partida = new Partida(this);
				else {
					Escenario esc = m_Escenarios.getEscenario(ev.getSignalParam());
					// m_Partida is assigned only after the constructor returns, so if it throws,
					// the previous game stays in place.
					m_Partida = new Partida(this, esc);
				}
				
				// Protocolo sincrónico start/end.
				pushKinematic( KinematicSimpleCommands.REMOVE_WORLD_Kinematic() );
				// The next event is not read until this completion event arrives.
				waitForCompletionEvent();
				
			} catch (FeudaliaException ex) {
				// The error is only logged, and the loop goes back to waiting for the next signal.
				Gdx.app.error(TAG, ex.toString() );
			}
		}
	}

    public Partida getPartida() {
        return( m_Partida );
    }

// -------------------------------------------------------------------------
	public void kinematicSetupA(
			ArrayList<VassalDef> ai_MazoInicial,
			Suministro ai_Sum, 
			MazoMaestrosN_1 ai_Maestros1, 
			int ai_AnosFinPartida,
			int ai_MonedaAhorro1,
			int ai_MonedaAhorro2,
			// catedrales:
			LogicCardBound ai_BoundCimientos,
	        int ai_ContaCimientos,
	        LogicCardBound ai_BoundNave,
	        LogicCardBound ai_BoundVidriero,
	        LogicCardBound ai_BoundPlatero,
	        LogicCardBound ai_BoundCardenal,
	        // maestros
	        LogicCardBound ai_BoundMaestroVidriero,
	        LogicCardBound ai_BoundMaestroPlatero,
	        LogicCardBound ai_BoundMaestroCardenal
	) 
	{
		// Only the decks, the initial deck and the available masters are converted to
		// LogicCardBound here. The counters and the cathedral and master bounds are copied into
		// params unchanged.
		KinematicSetupA.Params params = new KinematicSetupA.Params();
		
		// Mazo Inicial:
		params.m_MazoInicial = new LogicCardBound[ai_MazoInicial.size()];
		for (int i = 0; i < ai_MazoInicial.size(); i++) {
			VassalDef v = ai_MazoInicial.get(i);
			params.m_MazoInicial[i] = v.buildLogicCardBound_Front();
		}
		
		// Suministro: muestra y cartas restantes de cada mazo.
		params.m_Suministro = new KinematicSetupA.Params.DeckSuministro[ai_Sum.getCuantosMazos()];
		for (int i = 0; i < ai_Sum.getCuantosMazos(); i++) {
			MazoSumVasallos mazo = ai_Sum.getMazo(i);
			params.m_Suministro[i] = new KinematicSetupA.Params.DeckSuministro(
					mazo.getMuestra().buildLogicCardBound_Front(mazo),
					mazo.getCuantasQuedan()
			);
		}

		// Maestros N_1:
		
		params.m_CountMazoMaestrosN1 = ai_Maestros1.getCuantasEnMazo();
		
		// The available masters are shown face up, while the N_1 deck is sent only as its card
		// count.
		ArrayList<MasterDef> m1 = ai_Maestros1.getDisponibles();
		params.m_MaestrosDisponibles = new LogicCardBound[m1.size()];
		for (int i = 0; i < m1.size(); i++) {
			MasterDef master = m1.get(i);
			params.m_MaestrosDisponibles[i] = master.buildLogicCardBound_Front();
		}

		params.m_AnosFinPartida = ai_AnosFinPartida;
		
		params.m_MonedaAhorro1 = ai_MonedaAhorro1;
		params.m_MonedaAhorro2 = ai_MonedaAhorro2;
		
		params.m_CatedralCimientos = ai_BoundCimientos;
		params.m_ContaCimientos = ai_ContaCimientos;
		params.m_CatedralNave = ai_BoundNave;
		params.m_CatedralVidriero = ai_BoundVidriero;
		params.m_CatedralPlatero = ai_BoundPlatero;
		params.m_CatedralCardenal = ai_BoundCardenal;
		// maestros:
		params.m_CatedralMaestroVidriero = ai_BoundMaestroVidriero;
		params.m_CatedralMaestroPlatero = ai_BoundMaestroPlatero;
		params.m_CatedralMaestroCardenal = ai_BoundMaestroCardenal;
		
		pushKinematic(new KinematicSetupA(params));
	}


	// ---------------------------------------------------------------------------
	// Kinematic B_1, fase A.
	public void kinematicSetupB_1_FaseA(int ai_SizeDeck, Integer[] ai_Feudos, LogicCardBound.IntLogicRef[]  ai_FeudosIniciales) {
		
		KinematicSetupB_1.Params params = new KinematicSetupB_1.Params();
		
		params.m_Fase = 'A';
		params.m_SizeDeck = ai_SizeDeck;
		
		// Each feud number becomes a dummy card bound built with a second argument of 0.
		params.m_Feudos = new LogicCardBound[ ai_Feudos.length ];
		for( int i = 0 ; i < params.m_Feudos.length ; i++ ) {
			
			params.m_Feudos[i] = FeudDef.buildDummyLogicCardBound(ai_Feudos[i], 0);
		}

		// A null array of initial feuds is allowed and is passed on as null.
		if( ai_FeudosIniciales != null ) {
			params.m_InitFeudos = new LogicCardBound[ ai_FeudosIniciales.length ];
			for( int i = 0 ; i < params.m_InitFeudos.length ; i++ ) {
	
				params.m_InitFeudos[i] = FeudDef.buildDummyLogicCardBound(ai_FeudosIniciales[i], 0);
			}
		} else
			params.m_InitFeudos = null;
		
		pushKinematic(
				new KinematicSetupB_1(params)
		);
	}
	// Kinematic B_1, fase B: ai_NewAvailableFeudo es el nuevo feudo disponible.
	public void kinematicSetupB_1_FaseB(Object ai_SlotableClicked, int ai_FeudoJugIndex, Integer ai_NewAvailableFeudo) {
		
		KinematicSetupB_1.Params params = new KinematicSetupB_1.Params();
		
		params.m_Fase = 'B';
		params.m_SlotableClicked = ai_SlotableClicked;
		params.m_FeudoJugIndex = ai_FeudoJugIndex;
		// Phase B always carries exactly one feud, the newly available one, together with the
		// clicked slotable and the player's feud index.
		params.m_Feudos = new LogicCardBound[ 1 ];
		params.m_Feudos[0] = FeudDef.buildDummyLogicCardBound(ai_NewAvailableFeudo, 0);
		
		// Unlike phase A, this waits for the previous animation to complete before queuing phase
		// B.
		waitForCompletionEvent();
		
		pushKinematic(
				new KinematicSetupB_1(params)
		);
	}
	// Kinematic B_1, fase C: reordenación de feudos.
	public void kinematicSetupB_1_FaseC(LogicCardBound.IntLogicRef[] ai_FeudosLogicObjec, int[] ai_ReorderFeudos) {
		
		KinematicSetupB_1.Params params = new KinematicSetupB_1.Params();
		
		params.m_Fase = 'C';
		// The logic refs and the reorder array are handed on as they are, without building card
		// bounds.
		params.m_FeudosLogicObjec = ai_FeudosLogicObjec;
		params.m_ReorderFeudos = ai_ReorderFeudos;

		waitForCompletionEvent();

		pushKinematic(
				new KinematicSetupB_1(params)
		);
	}

// -------------------------------------------------------------------------
	public void kinematicSetupB_2(LogicCardBound.IntLogicRef[]  ai_Feudos) {
		
		KinematicSetupB_2.Params params = new KinematicSetupB_2.Params();
		
		params.m_Feudos = new LogicCardBound[ ai_Feudos.length ];
		for( int i = 0 ; i < params.m_Feudos.length ; i++ ) {
			
			params.m_Feudos[i] = FeudDef.buildDummyLogicCardBound(ai_Feudos[i], 0);
		}
		
		pushKinematic(
				new KinematicSetupB_2(params)
		);
	}
//	-------------------------------------------------------------------------
	// Bloquea hasta recibir el mazo de suministro elegido.
	public MazoSumVasallos kinematicSetupC_A(ArrayList<Object> ai_MazoSumElegible) {

		// Waits for the previous animation to finish before showing the selectable supply decks.
		waitForCompletionEvent();

		KinematicSetupC.Params params = new KinematicSetupC.Params();
		
		params.m_Fase = 'A';
		params.m_MazoSumElegible = ai_MazoSumElegible;
		
		pushKinematic(new KinematicSetupC(params));

		// The request object receives the answer, and getMazo returns the chosen deck after
		// waitForEvent has handled it.
		RequestMazoSuministro req = new RequestMazoSuministro();
		waitForEvent(req);
		
		return( req.getMazo() );
	}
	public void kinematicSetupC_B(Object ai_MazoElegido, LogicCardBound ai_CardToPop) {
		
		KinematicSetupC.Params params = new KinematicSetupC.Params();
		
		params.m_Fase = 'B';
		
		// Phase B reuses the eligible-decks list to carry just the chosen deck, along with the
		// card to pop from it.
		params.m_MazoSumElegible = new ArrayList<Object>();
		params.m_MazoSumElegible.add( ai_MazoElegido );
		params.m_CardToPop = ai_CardToPop;
		
		pushKinematic(new KinematicSetupC(params));
	}
	public void kinematicSetupC_C(
			ArrayList<MasterDef> ai_MaestrosDispBorrados,
			ArrayList<MasterDef> ai_MaestrosNuevos, 
			int ai_SizeDeckMaestros) {
		
		waitForCompletionEvent();

		KinematicSetupC.Params params = new KinematicSetupC.Params();
		
		params.m_Fase = 'C';

		// Removed masters are passed as the MasterDef objects themselves. Only the new masters get
		// front card bounds built.
		params.m_MaestrosDispBorrados = new ArrayList<Object>();
		for( MasterDef master : ai_MaestrosDispBorrados ) {
			
			params.m_MaestrosDispBorrados.add( master );
		}

		params.m_MaestrosNuevos = new ArrayList<LogicCardBound>();
		for( MasterDef master : ai_MaestrosNuevos ) {
			
			params.m_MaestrosNuevos.add( master.buildLogicCardBound_Front() );
		}
		
		params.m_SizeDeckMaestros = ai_SizeDeckMaestros; 
		
		pushKinematic(new KinematicSetupC(params));
	}



//	-------------------------------------------------------------------------
	public void Kinematic_HUD_Inactive() {
		m_LastHUD_Mode = 0;
		pushKinematic(
				new KinematicHUD_Buttons( m_LastHUD_Mode )
		);
	}
	public void Kinematic_HUD_Playing( ) {
		m_LastHUD_Mode = 1;
		pushKinematic(
				new KinematicHUD_Buttons( m_LastHUD_Mode )
		);
	}
	public void Kinematic_HUD_Burocracy() {
		m_LastHUD_Mode = 2;
		pushKinematic(
				new KinematicHUD_Buttons( m_LastHUD_Mode )
		);
	}
	public void Kinematic_HUD_SetBurocracyVisible() {
		m_LastHUD_Mode = 3;
		pushKinematic(
				new KinematicHUD_Buttons( m_LastHUD_Mode )
		);
	}
	public void Kinematic_HUD_SetBurocracyInvisible() {
		m_LastHUD_Mode = 4;
		pushKinematic(
				new KinematicHUD_Buttons( m_LastHUD_Mode )
		);
	}
	
	
//	-------------------------------------------------------------------------
	public void kinematicVerRobo(
			ArrayList<VassalDef> ai_Robo
			) 
	{
		ArrayList<LogicCardBound> cards = new ArrayList<>();
		for( VassalDef card : ai_Robo ) {
			cards.add( card.buildLogicCardBound_Front() );
		}

		pushKinematic(new KinematicVerRobo(cards));
		// This waits after pushing, unlike the setup methods that wait before it, so the caller
		// regains control only once the done signal for the shown draw arrives.
		waitForDoneSignal();
	}
}
