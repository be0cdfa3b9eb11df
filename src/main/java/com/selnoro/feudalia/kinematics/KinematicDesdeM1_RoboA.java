/*
 * Queues the face-up move of one logic card from the masters deck into the available-masters
 * scroll. Only the A_DISPONIBLES destination queues anything, and any other code leaves program
 * doing nothing.
 */
package com.selnoro.feudalia.kinematics;

import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.bgg.slot.Slotable;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Kinematic;

public class KinematicDesdeM1_RoboA implements Kinematic {

	public static int A_DISPONIBLES = 0;

	private final LogicCardBound m_Card;
	private final int m_Destino;

	public KinematicDesdeM1_RoboA(
					LogicCardBound ai_Card,
					int ai_Destino)
	{
		m_Card = ai_Card;
		m_Destino = ai_Destino;
	}

	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		final FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;

		GateController gateCtrl = ctx.getGateController();
		final Sequencer sq = gateCtrl.getDefaultSequencer();

		if (m_Destino == A_DISPONIBLES)
		{
			// The image is built here from the logic card and then handed to the deck action,
			// rather than being looked up through the context.
			Slotable img = SImage.factoryNewSImage(m_Card);
			sq.sequenceAction(
						ctx.DECK_MAESTROS.new FromDeckToScrollAction(
										"maestros.disponibles",
										img,
										ctx.BOCA_ARRIBA_MODIFER));
		}
	}


}
