/*
 * Queues the animations that take cards out of the player's hand scroll, "jugador.mano", to a
 * destination chosen at construction: the discard, draw or played deck, named board slots, or
 * destruction. The four constructors either copy the caller's card list or wrap a single card, and
 * they fix the destination; the constructors that take slot names force A_SLOT. program casts the
 * context to FeudaliaRenderingCtx and resolves the cards to slotables through it. It then hands
 * one action to the default sequencer.
 */
package com.selnoro.feudalia.kinematics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.ActionMZR;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.ScrollController;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.ArrayList;
import java.util.Arrays;

public class KinematicDesdeLaManoA implements Kinematic {

	/**
	 * These destination codes are compared against m_Destino. program handles these five values
	 * and queues nothing for any other value.
	 */
	public static int AL_DESCARTE = 0;
	public static int AL_ROBO = 1;
	public static int A_SLOT = 2;
	public static int A_JUGADAS = 3;
	public static int DESTRUIR = 4;

	private final ArrayList<Object> m_CardsMano;
	private final int m_Destino;
	private final String[] m_TargetSlot;

	public KinematicDesdeLaManoA(
					ArrayList<Object> ai_CardsMano,
					int ai_Destino)
	{
		// Copying the list means that later changes to the caller's list do not change which cards
		// move.
		m_CardsMano = new ArrayList<Object>(ai_CardsMano);
		m_Destino = ai_Destino;
		m_TargetSlot = null;
	}

	public KinematicDesdeLaManoA(
					Object ai_CardMano,
					int ai_Destino)
	{
		m_CardsMano = new ArrayList<Object>();
		m_CardsMano.add(ai_CardMano);
		m_Destino = ai_Destino;
		m_TargetSlot = null;
	}

	/**
	 * Cards pair with target slot names by index, so card i goes to slot i. The card list
	 * therefore needs at least as many entries as the slot array.
	 */
	public KinematicDesdeLaManoA(
					ArrayList<Object> ai_CardsMano,
					String[] ai_TargetSlot)
	{
		m_CardsMano = new ArrayList<Object>(ai_CardsMano);
		m_Destino = A_SLOT;
		m_TargetSlot = Arrays.copyOf(ai_TargetSlot, ai_TargetSlot.length);
	}

	public KinematicDesdeLaManoA(
					Object ai_CardMano,
					String ai_TargetSlot)
	{
		m_CardsMano = new ArrayList<Object>();
		m_CardsMano.add(ai_CardMano);
		m_Destino = A_SLOT;
		m_TargetSlot = new String[1];
		m_TargetSlot[0] = ai_TargetSlot;
	}

	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		final FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;

		GateController gateCtrl = ctx.getGateController();
		final Sequencer sq = gateCtrl.getDefaultSequencer();

		// The deck branches differ only in the target deck and the face modifier. The draw deck
		// receives cards face down, while the discard and played decks receive them face up.
		if (m_Destino == AL_DESCARTE)
		{
			Action act =
				ctx.DECK_DESCARTADAS_JUGADOR.new FromScrollToDeckAction(
								"jugador.mano",
								ctx.findSlotables(m_CardsMano),
								ctx.BOCA_ARRIBA_MODIFER,
								false);
			sq.sequenceAction(act);
		}
		else if (m_Destino == AL_ROBO)
		{
			Action act =
				ctx.DECK_ROBO.new FromScrollToDeckAction(
								"jugador.mano",
								ctx.findSlotables(m_CardsMano),
								ctx.BOCA_ABAJO_MODIFER,
								false);
			sq.sequenceAction(act);
		}
		else if (m_Destino == A_JUGADAS)
		{
			Action act =
				ctx.DECK_JUGADAS_JUGADOR.new FromScrollToDeckAction(
								"jugador.mano",
								ctx.findSlotables(m_CardsMano),
								ctx.BOCA_ARRIBA_MODIFER,
								false);
			sq.sequenceAction(act);
		}
		else if (m_Destino == DESTRUIR)
		{
			Action act =
				new ScrollController.FromScrollToDestroyAction(
								ctx,
								"jugador.mano",
								ctx.findSlotables(m_CardsMano),
								false);
			sq.sequenceAction(act);
		}
		else if (m_Destino == A_SLOT)
		{
			ArrayList<ActionMZR.MZR_Param> moves = new ArrayList<ActionMZR.MZR_Param>();
			// The loop is bounded by the slot count. For example, three cards with two slots move
			// only the first two cards.
			for( int i=0;i< m_TargetSlot.length; i++)
			{
				moves.add(
					new ActionMZR.MZR_Param(
						ctx.findSlotable(m_CardsMano.get(i)),
						ctx.getSlot(m_TargetSlot[i])));
			}
			Action act =
				new ScrollController.FromScrollToMZR_Action(
								ctx,
								"jugador.mano",
								moves,
								false);
			sq.sequenceAction(act);

		}
	}

	@Override
	public String toString()
	{
		// For example, destination 3 prints " a JUGADAS" after the default object string, and an
		// unknown code such as 9 prints " a 9".
		return super.toString() + " a " + (m_Destino == AL_DESCARTE ? "DESCARTE" : m_Destino == AL_ROBO ? "ROBO" : m_Destino == A_SLOT ? "SLOT" : m_Destino == A_JUGADAS ? "JUGADAS" : m_Destino == DESTRUIR ? "DESTRUIR" : String.valueOf(m_Destino));
	}
}
