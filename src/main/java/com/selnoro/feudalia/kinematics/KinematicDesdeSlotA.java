/*
 * Queues the animations that move cards already in board slots to one of four decks, back into the
 * hand or the available-masters scroll, or into other named slots. The constructors copy the card
 * list, or wrap a single card, and for slot moves they also copy a parallel list of slot names.
 * Deck destinations go through toDeck, and slot moves likewise gather one move per card into a
 * gate action. Each branch that matches queues exactly one action on the default sequencer.
 */
package com.selnoro.feudalia.kinematics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.selnoro.libgdx.bgg.gates.GateAction;
import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.ActionMZR;
import com.selnoro.libgdx.bgg.slot.DeckArtifact;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.ScrollController;
import com.selnoro.libgdx.bgg.slot.Slotable;
import com.selnoro.libgdx.ttm.GlobalSettings;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.ArrayList;

public class KinematicDesdeSlotA implements Kinematic {

	/**
	 * These are the destination codes. A value outside 0 to 6 leaves program with nothing to
	 * queue.
	 */
	public static int AL_DESCARTE = 0;
	public static int A_LA_MANO = 1;
	public static int A_MAESTRO_DISPONIBLE = 2;
	public static int A_MAZO_VIDRIERO = 3;
	public static int A_MAZO_PLATERO = 4;
	public static int A_MAZO_CARDENAL = 5;
	public static int A_SLOT = 6;

	private final ArrayList<Object> m_Cards;
	private final int m_Destino;
	private final ArrayList<String> m_TargetSlot;

	public KinematicDesdeSlotA(
					ArrayList<Object> ai_Cards,
					int ai_Destino)
	{
		m_Cards = new ArrayList<Object>(ai_Cards);
		m_Destino = ai_Destino;
		m_TargetSlot = null;
	}

	public KinematicDesdeSlotA(
					Object ai_Card,
					int ai_Destino)
	{
		m_Cards = new ArrayList<Object>();
		m_Cards.add(ai_Card);
		m_Destino = ai_Destino;
		m_TargetSlot = null;
	}

	/**
	 * Slot names pair with cards by index, so card i goes to slot i. The card list must therefore
	 * be at least as long as the slot list.
	 */
	public KinematicDesdeSlotA(
					ArrayList<Object> ai_Cards,
					ArrayList<String> ai_TargetSlot)
	{
		m_Cards = new ArrayList<Object>(ai_Cards);
		m_Destino = A_SLOT;
		m_TargetSlot = new ArrayList<String>(ai_TargetSlot);
	}

	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		final FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;

		GateController gateCtrl = ctx.getGateController();
		final Sequencer sq = gateCtrl.getDefaultSequencer();

		if (m_Destino == AL_DESCARTE)
		{
			// Each deck destination, the discard and the three master decks alike, receives the
			// cards face up.
			toDeck(ctx, ctx.DECK_DESCARTADAS_JUGADOR, ctx.BOCA_ARRIBA_MODIFER);
		}
		else if (m_Destino == A_MAZO_VIDRIERO)
		{
			toDeck(ctx, ctx.DECK_MAESTRO_VIDRIERO, ctx.BOCA_ARRIBA_MODIFER);
		}
		else if (m_Destino == A_MAZO_PLATERO)
		{
			toDeck(ctx, ctx.DECK_MAESTRO_PLATERO, ctx.BOCA_ARRIBA_MODIFER);
		}
		else if (m_Destino == A_MAZO_CARDENAL)
		{
			toDeck(ctx, ctx.DECK_MAESTRO_CARDENAL, ctx.BOCA_ARRIBA_MODIFER);
		}
		else if (m_Destino == A_LA_MANO)
		{
			ScrollController.MZR_ToScrollAction act =
				new ScrollController.MZR_ToScrollAction(
						ctx.getSlotTree(),
						"jugador.mano",
						ctx.findSlotables(m_Cards),
						ctx.BOCA_ARRIBA_MODIFER,
						false);

			sq.sequenceAction(act);
		}
		else if (m_Destino == A_MAESTRO_DISPONIBLE)
		{
			ScrollController.MZR_ToScrollAction act =
				new ScrollController.MZR_ToScrollAction(
						ctx.getSlotTree(),
						"maestros.disponibles",
						ctx.findSlotables(m_Cards),
						ctx.BOCA_ARRIBA_MODIFER,
						false);

			sq.sequenceAction(act);
		}
		else if (m_Destino == A_SLOT)
		{
			// Each card's move is attached to this gate against that card's actor instead of being
			// queued on its own. The sequencer therefore sees all the moves as one step.
			GateAction gate = sq.newGateAction("KinematicASlot");

			for( int i=0;i<m_TargetSlot.size();i++)
			{
				ActionMZR.MZR_Param param =
					new ActionMZR.MZR_Param(
						ctx.findSlotable(m_Cards.get(i)),
						ctx.getSlot(m_TargetSlot.get(i)));
				gate.delayAction(
					ctx.findSlotable(m_Cards.get(i)).getActor(),
					new ActionMZR(
						param,
						GlobalSettings.SPEED_MOVE_TO,
						true));
			}
			sq.sequenceAction(gate);
		}
	}

	/**
	 * Builds one gate named "KinematicDesdeSlotA", attaches a deck-bound move for each card's
	 * actor, and queues the gate, so every card of this kinematic goes to the deck as a single
	 * sequencer step. An empty card list queues an empty gate.
	 */
	private void toDeck(FeudaliaRenderingCtx ai_Ctx, DeckArtifact ai_ToDeck, ActionMZR.Modifiers ai_Modifiers)
	{
		GateAction gate = ai_Ctx.getDefaultSequencer().newGateAction("KinematicDesdeSlotA");
		for(Object obj : m_Cards)
		{
			// A new action is created for each card, because a scene2d action belongs to the one
			// actor it is attached to.
			Action act = ai_ToDeck.new MZR_ToDeckAction(ai_Modifiers);
			Slotable slotable = ai_Ctx.findSlotable(obj);
			gate.delayAction(slotable.getActor(), act);
		}
		ai_Ctx.getDefaultSequencer().sequenceAction(gate);
	}
}
