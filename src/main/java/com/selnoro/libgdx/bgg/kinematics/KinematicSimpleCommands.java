/*
 * Encodes one-shot commands as an operation code plus string, int and float parameters, created
 * only through the static factories. program turns the code into actions on the context's default
 * sequencer. Zoom and delay use actions the context or libGDX already provide, and sound is queued
 * once per repeat. Any other code is wrapped in a SimpleAction that runs once. The *_Action
 * factories return that SimpleAction directly, so a caller can schedule it without a sequencer.
 */
package com.selnoro.libgdx.bgg.kinematics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.multi_thread.LogicEvent;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.Kinematic;

/**
 * Comandos simples: world, postit, zoom, sonido y delay.
 *
 */
public class KinematicSimpleCommands implements Kinematic
{
	/**
	 * SimpleAction.act never handles ZOOM_WORLD, ZOOM_SLOT or DELAY_SECS; only program does.
	 */
	private static final int NEW_WORLD = 0;
	private static final int REMOVE_WORLD = 1;
	private static final int REMOVE_POSTIT = 2;
	private static final int ZOOM_WORLD = 3;
	private static final int ZOOM_SLOT = 4;
	private static final int PLAY_SOUND = 5;
	private static final int DELAY_SECS = 6;
	private final int m_Operation;
	/**
	 * Sound id for PLAY_SOUND or slot locator for ZOOM_SLOT; null otherwise.
	 */
	private final String m_StringParam;
	/**
	 * Repeat count for PLAY_SOUND; -1 or 0 where unused.
	 */
	private final int m_IntParam;
	/**
	 * Seconds between sound plays, or the wait for DELAY_SECS.
	 */
	private final float m_FloatParam;

	private KinematicSimpleCommands(int ai_Operation, String ai_Param, int ai_IntParam, float ai_FloatParam)
	{
		m_Operation = ai_Operation;
		m_StringParam = ai_Param;
		m_IntParam = ai_IntParam;
		m_FloatParam = ai_FloatParam;
	}
	
	

	/**
	 * Runs its command on the first act call and finishes at once.
	 */
	private static class SimpleAction extends Action
	{
		private final RenderingThreadContext m_Ctx;
		private final int m_Operation;
		private final String m_StringParam;
		private final int m_IntParam;
		private final float m_FloatParam;

		public SimpleAction(RenderingThreadContext ai_Ctx, int ai_Operation, String ai_StringParam, int ai_IntParam, float ai_FloatParam)
		{
			m_Ctx = ai_Ctx;
			m_Operation = ai_Operation;
			m_StringParam = ai_StringParam;
			m_IntParam = ai_IntParam;
			m_FloatParam = ai_FloatParam;
		}

		@Override
		public boolean act(float delta)
		{
			if (m_Operation == NEW_WORLD)
				m_Ctx.getMenuNavigator().newWorld();
			else if (m_Operation == REMOVE_WORLD)
			{
				m_Ctx.getMenuNavigator().removeWorld();
				// The completion signal follows removeWorld, so it fires only once the world has
				// been removed.
				m_Ctx.sendSignal(LogicEvent.SIGNAL_COMPLETION, 0);
			}
			else if (m_Operation == REMOVE_POSTIT)
				m_Ctx.getPostitController().removePostit();
			else if (m_Operation == PLAY_SOUND)
				Assets.playSound(m_StringParam);
			// An operation with no branch does nothing and still finishes.
			return true;
		}

	}

	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		if (m_Operation == ZOOM_WORLD)
			ai_Ctx.getDefaultSequencer().sequenceAction(ai_Ctx.newActionZoomWorld());
		else if (m_Operation == ZOOM_SLOT)
			ai_Ctx.getDefaultSequencer().sequenceAction(ai_Ctx.newActionZoom(ai_Ctx.getSlot(m_StringParam)));
		else if (m_Operation == PLAY_SOUND)
		{
			Sequencer sq = ai_Ctx.getDefaultSequencer();
			// Example: repeat 3 with delay 0.5 builds three plays with delays 0, 0.5 and 0.5. Each
			// is wrapped in Actions.after, so it waits for the actions already on its target. A
			// repeat of 0 or less adds nothing.
			for (int i=0; i<m_IntParam; ++i)
			{
				// Each action plays once; repetition comes only from this loop.
				Action act = new SimpleAction(ai_Ctx, PLAY_SOUND, m_StringParam, -1, 0);
				sq.addAction(Actions.after(Actions.delay(i == 0 ? 0 : m_FloatParam, act)));
			}
		}
		else if (m_Operation == DELAY_SECS)
			ai_Ctx.getDefaultSequencer().sequenceAction(Actions.delay(m_FloatParam));
		else
			ai_Ctx.getDefaultSequencer().sequenceAction(new SimpleAction(ai_Ctx, m_Operation, null, -1, 0));
	}

	/**
	 * Border has been closed and then opened
	 */
	public static KinematicSimpleCommands NEW_WORLD_Kinematic()
	{
		return new KinematicSimpleCommands(NEW_WORLD, null, -1, 0);
	}
	
	/**
	 * Border has been closed and then opened
	 */
	public static Action NEW_WORLD_Action(RenderingThreadContext ai_Ctx)
	{
		return new SimpleAction(ai_Ctx, NEW_WORLD, null, -1, 0);
	}
	
	/**
	 * Border has been closed
	 */
	public static KinematicSimpleCommands REMOVE_WORLD_Kinematic()
	{
		return new KinematicSimpleCommands(REMOVE_WORLD, null, -1, 0);
	}
	
	/**
	 * Border has been closed
	 */
	public static Action REMOVE_WORLD_Action(RenderingThreadContext ai_Ctx)
	{
		return new SimpleAction(ai_Ctx, REMOVE_WORLD, null, -1, 0);
	}
	
	/**
	 * Remove open postit
	 */
	public static KinematicSimpleCommands REMOVE_POSTIT_Kinematic()
	{
		return new KinematicSimpleCommands(REMOVE_POSTIT, null, -1, 0);
	}
	
	/**
	 * Remove open postit
	 */
	public static Action REMOVE_POSTIT_Action(RenderingThreadContext ai_Ctx)
	{
		return new SimpleAction(ai_Ctx, REMOVE_POSTIT, null, -1, 0);
	}

	/**
	 * Zoom al world original..
	 */
	public static KinematicSimpleCommands ZOOM_WORLD_Kinematic()
	{
		return new KinematicSimpleCommands(ZOOM_WORLD, null, -1, 0);
	}	

	/**
	 * Zoom al slot identificado por su locator.
	 */
	public static KinematicSimpleCommands ZOOM_SLOT_Kinematic(String ai_SlotLocator)
	{
		return new KinematicSimpleCommands(ZOOM_SLOT, ai_SlotLocator, -1, 0);
	}	
	
	public static KinematicSimpleCommands PLAY_SOUND_Kinematic(String ai_SoundId)
	{
		// A repeat of 1 with delay 0 gives a single immediate play.
		return new KinematicSimpleCommands(PLAY_SOUND, ai_SoundId, 1, 0);
	}	

	public static KinematicSimpleCommands PLAY_SOUND_Kinematic(String ai_SoundId, int ai_Repeat, float ai_Delay)
	{
		return new KinematicSimpleCommands(PLAY_SOUND, ai_SoundId, ai_Repeat, ai_Delay);
	}	

	public static KinematicSimpleCommands DELAY_SECS_Kinematic(float ai_Secs)
	{
		// The int 0 is unused; only the seconds matter.
		return new KinematicSimpleCommands(DELAY_SECS, null, 0, ai_Secs);
	}	
	
	
	
	
}
