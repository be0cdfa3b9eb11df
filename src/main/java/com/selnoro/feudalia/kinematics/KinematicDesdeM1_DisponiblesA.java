/*
 * Queues the move of one card out of the available-masters scroll, "maestros.disponibles", either
 * into a named board slot or face down onto the masters deck. The destination is fixed at
 * construction. program resolves the card through the rendering context and queues a single action
 * on the default sequencer.
 */
package com.selnoro.feudalia.kinematics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.ActionMZR;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.ScrollController;
import com.selnoro.libgdx.bgg.slot.Slotable;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.ArrayList;

public class KinematicDesdeM1_DisponiblesA implements Kinematic {

	public static int A_SLOT = 0;
	public static int BAJO_MAZO_M1 = 1;

	private final Object m_Card;
	private final int m_Destino;
	private final String m_TargetSlot;

	public KinematicDesdeM1_DisponiblesA(
					Object ai_Card,
					int ai_Destino)
	{
		m_Card = ai_Card;
		m_Destino = ai_Destino;
		m_TargetSlot = null;
	}

	/**
	 * Naming a target slot forces the A_SLOT destination.
	 */
	public KinematicDesdeM1_DisponiblesA(
					Object ai_Card,
					String ai_SlotDestino)
	{
		m_Card = ai_Card;
		m_Destino = A_SLOT;
		m_TargetSlot = ai_SlotDestino;
	}

	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		final FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;

		GateController gateCtrl = ctx.getGateController();
		final Sequencer sq = gateCtrl.getDefaultSequencer();

		if (m_Destino == A_SLOT)
		{
			ActionMZR.MZR_Param MZRparam =
					new ActionMZR.MZR_Param(
							ctx.findSlotable(m_Card),
							ctx.getSlot(m_TargetSlot));
			Action act =
				new ScrollController.FromScrollToMZR_Action(
								ctx,
								"maestros.disponibles",
								MZRparam);
			sq.sequenceAction(act);
		}
		else if (m_Destino == BAJO_MAZO_M1)
		{
			// The deck action takes a list of slotables, so the single card is wrapped in a
			// one-element list.
			ArrayList<Slotable> slotables = new ArrayList<Slotable>();
			slotables.add(ctx.findSlotable(m_Card));

			Action act =
				ctx.DECK_MAESTROS.new FromScrollToDeckAction(
								"maestros.disponibles",
								slotables,
								ctx.BOCA_ABAJO_MODIFER,
								false);
			sq.sequenceAction(act);
		}
	}

}
