/*
 * Prepares the screen for the next player request. It zooms the camera on the area the request
 * concerns and, when there is text or a button set, adds a postit there. The area code chooses
 * both the zoom target and the postit's alignment and width. Both actions go on the default
 * sequencer, with the zoom queued first. buildMensajeActor is a hook that lets subclasses add an
 * actor to the postit.
 */
package com.selnoro.feudalia.kinematics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selnoro.libgdx.bgg.ScreenBox;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.PostitController;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Kinematic;

public class KinematicPrepareRequest implements Kinematic {

	/**
	 * These codes name the area of the next request. Any value not listed falls into the final
	 * branch, which zooms on the "jugador" slot.
	 */
	public static final int NEXT_REQUEST_ON_MANO = 0;
	public static final int NEXT_REQUEST_ON_POBLADO = 1;
	public static final int NEXT_REQUEST_ON_SUMINISTRO_Y_JUGADOR = 2;
	public static final int NEXT_REQUEST_ON_MAESTROS_N1 = 3;
	public static final int WORLD = 4;
	public static final int NEXT_REQUEST_ON_EXPLORER = 5;
	public static final int NEXT_REQUEST_ON_SUMINISTRO = 6;

	private final int m_NextRequestOn;
	private final int m_PostItButtons;
	private final String m_PostitTxt;

	public KinematicPrepareRequest(
		int ai_NextRequestOn,
		int ai_PostitButtons,
		String ai_PostItTxt)
	{
		m_NextRequestOn = ai_NextRequestOn;
		m_PostItButtons = ai_PostitButtons;
		m_PostitTxt = ai_PostItTxt;
	}

	/**
	 * This constructor sets zero buttons and no text, so program queues only the zoom and no
	 * postit.
	 */
	public KinematicPrepareRequest(
		int ai_NextRequestOn)
	{
		m_NextRequestOn = ai_NextRequestOn;
		m_PostItButtons = 0;
		m_PostitTxt = null;
	}

	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		final FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx) ai_Ctx;
		final Sequencer sq = ctx.getDefaultSequencer();

		// These are the defaults, bottom-center alignment and width 0.9. They are kept by the
		// SUMINISTRO_Y_JUGADOR, MAESTROS_N1 and WORLD branches, which set neither value.
		int alignPostit = ScreenTools.AlignXY.BOTTOM_CENTER;
		float widthPostIt = 0.9f;

		if (m_NextRequestOn == NEXT_REQUEST_ON_MANO)
		{
			sq.sequenceAction(ctx.newActionZoom(ctx.getSlot("jugador")));
			alignPostit = ScreenTools.AlignXY.X_Y_CENTER;
			widthPostIt = 0.6f;
		}
		else if (m_NextRequestOn == NEXT_REQUEST_ON_POBLADO)
		{
			sq.sequenceAction(ctx.newActionZoom(ctx.getSlot("jugador")));
			alignPostit = ScreenTools.AlignXY.BOTTOM_CENTER;
			widthPostIt = 0.8f;
		}
		else if (m_NextRequestOn == NEXT_REQUEST_ON_SUMINISTRO_Y_JUGADOR)
		{
			// The zoom targets a box merged from the supply and player slots, so that both areas
			// fall inside one view.
			ScreenBox sb = ctx.SLOT_SUMINISTRO.mergeScreenBox(ctx.SLOT_JUGADOR);
			sq.sequenceAction(ctx.newActionZoom(sb));
		}
		else if (m_NextRequestOn == NEXT_REQUEST_ON_SUMINISTRO)
		{
			sq.sequenceAction(ctx.newActionZoom(ctx.getSlot("suministro")));
			alignPostit = ScreenTools.AlignXY.BOTTOM_CENTER;
			widthPostIt = 0.8f;
		}
		else if (m_NextRequestOn == NEXT_REQUEST_ON_MAESTROS_N1)
		{
			sq.sequenceAction(ctx.newActionZoom(ctx.getSlot("maestros")));
		}
		else if (m_NextRequestOn == NEXT_REQUEST_ON_EXPLORER)
		{
			sq.sequenceAction(ctx.newActionZoom(ctx.getSlot("jugador")));
			alignPostit = ScreenTools.AlignXY.BOTTOM_CENTER;
			widthPostIt = 0.90f;
		}
		else if (m_NextRequestOn == WORLD)
		{
			// Zoom on world
			sq.sequenceAction(ctx.newActionZoomWorld());
		}
		else
		{
			sq.sequenceAction(ctx.newActionZoom(ctx.getSlot("jugador")));
			alignPostit = ScreenTools.AlignXY.BOTTOM_CENTER;
			widthPostIt = 0.9f;
		}

		// Either condition is enough to show the postit. For example, text with 0 buttons still
		// queues it, and so does a non-zero button set with null text.
		if ((m_PostitTxt != null) || (m_PostItButtons != 0))
		{
			// Introducir postit
			PostitController.ActionPostit actPostit =
				ctx.getPostitController().newPostitAction(
					m_PostItButtons,
					0.0f,
					alignPostit,
					widthPostIt,
					m_PostitTxt,
					buildMensajeActor(ctx),
					false);

			sq.sequenceAction(actPostit);
		}
	}

	/**
	 * This is a hook for subclasses that add their own actor to the postit, and this base version
	 * supplies null.
	 */
	public Actor buildMensajeActor(RenderingThreadContext ai_Ctx)
	{
		return null;
	}

}
