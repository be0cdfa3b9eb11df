/*
 * Queues a face-up draw of one logic card from one of three master decks into a named slot. The
 * constructor records the card, the source deck code and the target slot name. program maps the
 * code to the matching deck on FeudaliaRenderingCtx, creates an image for the card, and queues
 * that deck's draw action on the default sequencer.
 */
package com.selnoro.feudalia.kinematics;

import com.selnoro.libgdx.bgg.gates.GateController;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.DeckArtifact;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Kinematic;

public class KinematicDesdeM2_MazoA implements Kinematic {

	/**
	 * These are the source deck codes. The constructor expects one of these three values, because
	 * the draw needs a deck to be built on.
	 */
	public static int DESDE_MAZO_VIDRIERO = 0;
	public static int DESDE_MAZO_PLATERO = 1;
	public static int DESDE_MAZO_CARDENAL = 2;


	private final int m_DesdeMazo;
	private final LogicCardBound m_Card;
	private final String m_TargetSlot;

	public KinematicDesdeM2_MazoA(
					LogicCardBound ai_Card,
					int ai_DesdeMazo,
					String ai_SlotDestino)
	{
		m_Card = ai_Card;
		m_DesdeMazo = ai_DesdeMazo;
		m_TargetSlot = ai_SlotDestino;
	}

	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		final FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;

		GateController gateCtrl = ctx.getGateController();
		final Sequencer sq = gateCtrl.getDefaultSequencer();

		// For example, code 1 selects DECK_MAESTRO_PLATERO, and the draw below is then built as an
		// inner action of that deck.
		DeckArtifact deck = null;
		if (m_DesdeMazo == DESDE_MAZO_VIDRIERO)
		{
			deck = ctx.DECK_MAESTRO_VIDRIERO;
		}
		else if (m_DesdeMazo == DESDE_MAZO_PLATERO)
		{
			deck = ctx.DECK_MAESTRO_PLATERO;
		}
		else if (m_DesdeMazo == DESDE_MAZO_CARDENAL)
		{
			deck = ctx.DECK_MAESTRO_CARDENAL;
		}

		// Draw card
		SImage img = SImage.factoryNewSImage(m_Card);

		sq.sequenceAction(
						deck.new DrawAction(
							img,
							ctx.getSlot(m_TargetSlot),
							ctx.BOCA_ARRIBA_MODIFER));
	}


}
