/*
 * Sets up the opening board in the rendering context from the data in Params, which must be filled
 * in before program is called. program first resets the game with the supply decks and attaches
 * the money, seasons, victory-point and actions trackers directly. It then queues a fixed chain of
 * steps on the default sequencer: the starting deck is shown in the explorer and sent face down to
 * the draw deck, the supply decks are placed, the master deck and available masters are dealt, the
 * cathedral pieces move to their slots, and the three level-2 master decks are filled. Explanatory
 * postits are queued and waited on only when animations are enabled.
 */
package com.selnoro.feudalia.kinematics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.feudalia.slotables.SAcciones;
import com.selnoro.feudalia.slotables.SCardenal;
import com.selnoro.feudalia.slotables.SCimientos;
import com.selnoro.feudalia.slotables.SEstaciones;
import com.selnoro.feudalia.slotables.SNave;
import com.selnoro.feudalia.slotables.SPVs;
import com.selnoro.feudalia.slotables.SPlatero;
import com.selnoro.feudalia.slotables.SRegistroDinero;
import com.selnoro.feudalia.slotables.SVidriero;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.GateAction;
import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.gates.WaitForActionDone;
import com.selnoro.libgdx.bgg.slot.ActionMZR;
import com.selnoro.libgdx.bgg.slot.DeckArtifact;
import com.selnoro.libgdx.bgg.slot.Explorer;
import com.selnoro.libgdx.bgg.slot.PostitController;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.bgg.slot.Slotable;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.GlobalSettings;
import com.selnoro.libgdx.ttm.Kinematic;

/**
 * Cinematica que realiza el seteo inicial del juego
 *
 */
public class KinematicSetupA implements Kinematic
{
	/**
	 * Read only inside program; the kinematic keeps no other state between calls.
	 */
	private final Params m_Params;
	
	/* Datos necesarios para el seteo inicial del juego */
	public static class Params
	{
		/**
		 * One entry per supply deck: the card's getNewSType() selects the supply slot, and
		 * m_CardCount is the number passed to PutDeckAction.
		 */
		public DeckSuministro [] m_Suministro;
		public LogicCardBound [] m_MazoInicial;
		/**
		 * Added to the length of m_MaestrosDisponibles to size the master deck: 10 here plus 3
		 * available gives PutDeckAction(13).
		 */
		public int m_CountMazoMaestrosN1;
		/**
		 * Must hold at least one card, because element 0 is used to build the face-down image of
		 * the master deck.
		 */
		public LogicCardBound [] m_MaestrosDisponibles;
		public int m_AnosFinPartida;
		public int m_MonedaAhorro1;
		public int m_MonedaAhorro2;
		public LogicCardBound m_CatedralCimientos;
		/**
		 * Passed to SCimientos.setMedioPVs for the foundations piece.
		 */
		public int m_ContaCimientos;
		public LogicCardBound m_CatedralNave;
		public LogicCardBound m_CatedralVidriero;
		public LogicCardBound m_CatedralPlatero;
		public LogicCardBound m_CatedralCardenal;
		
		public LogicCardBound m_CatedralMaestroVidriero;
		public LogicCardBound m_CatedralMaestroPlatero;
		public LogicCardBound m_CatedralMaestroCardenal;
		
		public static class DeckSuministro
		{
			public LogicCardBound m_Card;
			public int m_CardCount;
			
			public DeckSuministro(LogicCardBound ai_Card, int ai_CardCount)
			{
				m_Card = ai_Card;
				m_CardCount = ai_CardCount;
			}
		}
	}
	
	public KinematicSetupA(Params ai_Params)
	{
		m_Params = ai_Params;
	}
	
	
	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx)ai_Ctx;
		// The supply is handed to resetGame before anything is created, so the later slot lookups
		// and additions work on the freshly reset game.
		ctx.resetGame(m_Params.m_Suministro);
		GateController gateCtrl = ctx.getGateController();
		
		Sequencer sq = ctx.getDefaultSequencer();
		
		// These four trackers are attached by direct calls rather than through the sequencer, so
		// they are in place before any queued step runs.
		ctx.m_SDinero = new SRegistroDinero();
		ctx.m_SDinero.setAhorro(m_Params.m_MonedaAhorro1, m_Params.m_MonedaAhorro2);
		ctx.addWorldActorToSlot(ctx.m_SDinero, ctx.SLOT_REGISTRO_DINERO, true);
		
		ctx.m_SEstaciones = new SEstaciones(m_Params.m_AnosFinPartida);
		ctx.addWorldActorToSlot(ctx.m_SEstaciones, ctx.SLOT_ESTACIONES, true);
		
		ctx.m_SPVs = new SPVs();
		ctx.addWorldActorToSlot(ctx.m_SPVs, ctx.SLOT_PVS, true);
		
		ctx.m_SAcciones = new SAcciones();
		ctx.addWorldActorToSlot(ctx.m_SAcciones, ctx.SLOT_ACCIONES, true);
		
		// Each starting card gets an image added out of the world on the player slot, kept in the
		// same order in mazoInicial for the explorer.
		Slotable [] mazoInicial = new Slotable[m_Params.m_MazoInicial.length];
		int i = 0;
		for(LogicCardBound card : m_Params.m_MazoInicial)
		{
			SImage img = SImage.factoryNewSImage(card);
			ctx.addSlotableOutOfTheWorld(img, ctx.SLOT_JUGADOR);
			mazoInicial[i] = img;
			i++;
		}
		Explorer expl = ctx.getExplorer();
		/* Hay que desplegar todas las cartas del mazo inicial. Para ello se puede usar el explorador */
		Action openExplorerA = ctx.newOpenExplorerAction("jugador", mazoInicial.length, 5.2f, 8.1f, 0.4f);
		Action populateExplorer = expl.new PushExplorerAction(mazoInicial, null);
		Explorer.CloseExplorerAction closeExplorer = expl.new CloseExplorerAction();
		DeckArtifact.FromScrollToDeckAction actPushDescarte = ctx.DECK_ROBO.new FromScrollToDeckAction("explorer", null, ctx.BOCA_ABAJO_MODIFER, false);
		PostitController.ActionPostit actPostitV = ctx.getPostitController().newPostitAction(1, 10.0f, ScreenTools.AlignXY.BOTTOM_CENTER, 0.90f, 
			LANG.TXT().PARTIDA_MAZO_INICIAL(mazoInicial.length), null, false);
		// With animations off the postit is neither queued nor waited on, so its text is never
		// shown.
		if(GlobalSettings.isAnimations()) sq.sequenceAction(actPostitV);
		sq.sequenceAction(ctx.newActionZoom(ctx.SLOT_JUGADOR));
		sq.sequenceAction(openExplorerA);
		sq.sequenceAction(populateExplorer);
		if(GlobalSettings.isAnimations()) sq.sequenceAction(new WaitForActionDone(actPostitV));
		sq.sequenceAction(actPushDescarte);
		sq.sequenceAction(closeExplorer);
		sq.sequenceAction(new WaitForActionDone(closeExplorer));
		
		
		// All supply decks go into one gate, so they run as a single step of the sequencer.
		GateAction gate = gateCtrl.newGateAction("KinematicSetupA:suministro");
		int delayMult = 0;
		for(Params.DeckSuministro deckSum : m_Params.m_Suministro)
		{
			DeckArtifact deck = ctx.getSuministroSlot(deckSum.m_Card.getNewSType()).getDeckArtifact();
			SImage img = SImage.factoryNewSImage(deckSum.m_Card);
			ctx.addSlotableOutOfTheWorld(img, ctx.getSuministroSlot(deckSum.m_Card.getNewSType()));
			Action actAux = deck.new PutDeckAction(deckSum.m_CardCount);
			// With animations each deck starts 0.2 s after the previous one, so the third deck
			// (delayMult 2) waits 0.4 s. Without animations every PutDeckAction runs with no
			// delay.
			gate.delayAction(img, GlobalSettings.isAnimations() ? Actions.delay(0.2f*delayMult, actAux) : actAux);
			delayMult++;
		}
		PostitController.ActionPostit actPostit1 = ctx.getPostitController().newPostitAction(1, 10.0f, ScreenTools.AlignXY.BOTTOM_CENTER, 0.90f, 
			LANG.TXT().PARTIDA_VASALLOS_INICIALES(), null, false);
		if(GlobalSettings.isAnimations()) sq.sequenceAction(actPostit1);
		sq.sequenceAction(ctx.newActionZoom(ctx.SLOT_SUMINISTRO));
		sq.sequenceAction(gate);
		if(GlobalSettings.isAnimations()) sq.sequenceAction(new WaitForActionDone(actPostit1));
		
		LogicCardBound card = m_Params.m_MaestrosDisponibles[0];
		// A dummy copy of the first available master, turned to its back, stands for the whole
		// deck so no real face is shown.
		SImage img = SImage.factoryNewSImage(card.buildDummyVersion());
		img.setFace("back");
		ctx.addSlotableOutOfTheWorld(img, ctx.SLOT_AREA_MAESTROS);
		PostitController.ActionPostit actPostit2 = ctx.getPostitController().newPostitAction(1, 10.0f, ScreenTools.AlignXY.BOTTOM_CENTER, 0.90f, 
			LANG.TXT().PARTIDA_MAESTROS_INICIALES(), null, false);
		if(GlobalSettings.isAnimations()) sq.sequenceAction(actPostit2);
		sq.sequenceAction(ctx.newActionZoom(ctx.SLOT_AREA_MAESTROS));
		// Deck size counts the hidden masters plus the ones about to be dealt as available.
		sq.sequenceAction(img, ctx.DECK_MAESTROS.new PutDeckAction(m_Params.m_CountMazoMaestrosN1+m_Params.m_MaestrosDisponibles.length));
		for(LogicCardBound cardData : m_Params.m_MaestrosDisponibles)
		{
			// Each available master is queued on sq in array order by nuevoMaestroDisponible.
			ctx.nuevoMaestroDisponible(sq, cardData);
		}
		if(GlobalSettings.isAnimations()) sq.sequenceAction(new WaitForActionDone(actPostit2));
		// Makes sq wait for the available-masters scroll's own sequencer before going on to the
		// cathedral step.
		sq.waitForSequencer(ctx.SCROLL_MAESTROS_DISPONIBLES.getSequencer());
		
		
		// Each cathedral piece starts out of the world on the player slot, and the gate holds an
		// ActionMZR that moves it to its own cathedral slot at the deck-putting speed. The five
		// pieces are released together when the gate runs.
		GateAction gateCatedral = sq.newGateAction("KinematicSetupA:catedral");
		card = m_Params.m_CatedralCimientos;
		// The new slotables are stored in the context fields, so later kinematics reach them
		// through ctx.
		ctx.m_SCimientos = new SCimientos(card);
		ctx.m_SCimientos.setMedioPVs(m_Params.m_ContaCimientos);
		ctx.addSlotableOutOfTheWorld(ctx.m_SCimientos, ctx.SLOT_JUGADOR);
		gateCatedral.delayAction(ctx.m_SCimientos, new ActionMZR(ctx.SLOT_CATEDRAL_CIMIENTOS, GlobalSettings.SPEED_PUT_DECK));
		
		card = m_Params.m_CatedralNave;
		ctx.m_SNave = new SNave(card);
		ctx.addSlotableOutOfTheWorld(ctx.m_SNave, ctx.SLOT_JUGADOR);
		gateCatedral.delayAction(ctx.m_SNave, new ActionMZR(ctx.SLOT_CATEDRAL_NAVE, GlobalSettings.SPEED_PUT_DECK));
		
		card = m_Params.m_CatedralVidriero;
		ctx.m_SVidriero = new SVidriero(card);
		ctx.addSlotableOutOfTheWorld(ctx.m_SVidriero, ctx.SLOT_JUGADOR);
		gateCatedral.delayAction(ctx.m_SVidriero, new ActionMZR(ctx.SLOT_CATEDRAL_VIDRIERO_PVS, GlobalSettings.SPEED_PUT_DECK));
		
		card = m_Params.m_CatedralPlatero;
		ctx.m_SPlatero = new SPlatero(card);
		ctx.addSlotableOutOfTheWorld(ctx.m_SPlatero, ctx.SLOT_JUGADOR);
		gateCatedral.delayAction(ctx.m_SPlatero, new ActionMZR(ctx.SLOT_CATEDRAL_PLATERO_PVS, GlobalSettings.SPEED_PUT_DECK));
		
		card = m_Params.m_CatedralCardenal;
		ctx.m_SCardenal = new SCardenal(card);
		ctx.addSlotableOutOfTheWorld(ctx.m_SCardenal, ctx.SLOT_JUGADOR);
		gateCatedral.delayAction(ctx.m_SCardenal, new ActionMZR(ctx.SLOT_CATEDRAL_CARDENAL_PVS, GlobalSettings.SPEED_PUT_DECK));
		
		PostitController.ActionPostit actPostit3 = ctx.getPostitController().newPostitAction(1, 5.0f, ScreenTools.AlignXY.BOTTOM_CENTER, 0.90f, 
			"Catedral a construir y que te dará puntos de victoria adicionales", null, false);
		if(GlobalSettings.isAnimations()) sq.sequenceAction(actPostit3);
		sq.sequenceAction(ctx.newActionZoom(ctx.SLOT_AREA_CATEDRAL));
		sq.sequenceAction(gateCatedral);
		
		// For each level-2 master deck, the card's LO is set as the reset push LO before its image
		// is added, and PutDeckAction(2) fills the deck with two cards.
		GateAction gateM = sq.newGateAction("putDeckMaestros");
		card = m_Params.m_CatedralMaestroVidriero;
		img = SImage.factoryNewSImage(card);
		ctx.DECK_MAESTRO_VIDRIERO.setResetPushLO(card.getLO());
		ctx.addSlotableOutOfTheWorld(img, ctx.SLOT_AREA_MAESTROS);
		gateM.delayAction(img, ctx.DECK_MAESTRO_VIDRIERO.new PutDeckAction(2));
		
		card = m_Params.m_CatedralMaestroPlatero;
		img = SImage.factoryNewSImage(card);
		ctx.DECK_MAESTRO_PLATERO.setResetPushLO(card.getLO());
		ctx.addSlotableOutOfTheWorld(img, ctx.SLOT_AREA_MAESTROS);
		gateM.delayAction(img, ctx.DECK_MAESTRO_PLATERO.new PutDeckAction(2));
		
		card = m_Params.m_CatedralMaestroCardenal;
		img = SImage.factoryNewSImage(card);
		ctx.DECK_MAESTRO_CARDENAL.setResetPushLO(card.getLO());
		ctx.addSlotableOutOfTheWorld(img, ctx.SLOT_AREA_MAESTROS);
		gateM.delayAction(img, ctx.DECK_MAESTRO_CARDENAL.new PutDeckAction(2));
		
		sq.sequenceAction(gateM);
		
		// The last wait holds the sequencer until the cathedral postit has finished, and only when
		// animations are on.
		if(GlobalSettings.isAnimations()) sq.sequenceAction(new WaitForActionDone(actPostit3));
	}
}
