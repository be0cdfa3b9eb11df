package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;

public class Kinematics {
	
	////////////////////
	  // ************************************
	  // SHAKE 
	  // ************************************
	  
	  // Shake defaults
	  public static float SHAKE_DURATION = 0.5f;
	  public static float SHAKE_PERCENT_SIZE = 0.10f;
	  public static int SHAKE_SHAKES = 4;
	  
	  /**
	   * Uses the defaults: horizontal, 10% of the width, 0.5 s and 4 cycles.
	   */
	  public static SequenceAction shakeActor(Actor ai_Actor) {
		  return shakeActor(ai_Actor, 
				  true, 
				  SHAKE_PERCENT_SIZE,
				  SHAKE_DURATION,
				  SHAKE_SHAKES);
	  }
	  
	  /**
	   * shake an actor horizontally or vertically
	   * @param ai_Actor
	   * @param ai_SwHorizontal, swithc horizontal
	   * @param ai_PercentSizeShake
	   * @param ai_Duration
	   * @param ai_ShakeCycles, shake cycles in cicle  
	   */
	  public static SequenceAction shakeActor(Actor ai_Actor, boolean ai_SwHorizontal, float ai_PercentSizeShake, float ai_Duration, int ai_ShakeCycles) {
		 SequenceAction seq = Actions.sequence();
		 
		 // Amplitude scales with the actor's size on the shaken axis, e.g. width 200 at 0.10 gives
		 // 20 px.
		 float shake = (ai_SwHorizontal ? ai_Actor.getWidth() * ai_PercentSizeShake : ai_Actor.getHeight() * ai_PercentSizeShake);
		 // Each cycle spans 4 steps (1 left, 2 across, 1 back), e.g. 0.5 s over 4 cycles gives
		 // 0.03125 s per step. With 0 cycles nothing is added and the sequence is empty.
		 float durStepShake = ai_Duration / (ai_ShakeCycles * 4);
		 if (ai_SwHorizontal) {
			 for (int i=0; i<ai_ShakeCycles; ++i) {
				 // Each cycle nets zero movement, so the actor ends where it started.
				 seq.addAction(Actions.moveBy(-shake, 0, durStepShake));
				 seq.addAction(Actions.moveBy(shake * 2, 0, durStepShake * 2));
				 seq.addAction(Actions.moveBy(-shake, 0, durStepShake));
			}
	    } else {
			 for (int i=0; i<ai_ShakeCycles; ++i) {
				 seq.addAction(Actions.moveBy(0, -shake, durStepShake));
				 seq.addAction(Actions.moveBy(0, shake * 2, durStepShake * 2));
				 seq.addAction(Actions.moveBy(0, -shake, durStepShake));
			}
	    }
		return seq;
	  }

	  ////////////////////
	  // ************************************
	  // BLINK
	  // ************************************
	  
	  // blink defaults
	  private final static Color BLINK_COLOR = Color.RED;
	  private final static float BLINK_DURATION = 0.2f;

	  public static void blinkActor(Actor ai_Actor) {
		  ai_Actor.addAction(blinkActor());
	  }
	  
	  public static void blinkActor(Actor ai_Actor, Color ai_Color, float ai_Duration) {
		  ai_Actor.addAction(blinkActor(ai_Color, ai_Duration));
	  }
	  
	  public static SequenceAction blinkActor() {
		  return blinkActor(BLINK_COLOR, BLINK_DURATION);
	  }
	  /**
	   * blink an actor: tint it with a color and back to white
	   * @param ai_Color the blink color
	   * @param ai_Duration the whole blink duration in seconds
	   * @return
	   */
	  public static SequenceAction blinkActor(Color ai_Color, float ai_Duration) {
		SequenceAction seq = Actions.sequence();
		// Half the time tinting, half going back to white; a white tint leaves the actor's colours
		// unchanged.
		seq.addAction(Actions.color(ai_Color, ai_Duration / 2));	
		seq.addAction(Actions.color(Color.WHITE, ai_Duration / 2));
		return seq;
	  }


	
	////////////////////////
	// sets the actor origin to the given alignment when the action runs
	static class SetOriginAction extends Action {
		private final int m_Alignment;
		SetOriginAction(int ai_Alignment) {
			m_Alignment = ai_Alignment;
		}
		@Override
		public boolean act(float delta) {
			// Alignment is applied when the action runs, so it uses the actor's size at that
			// moment.
			actor.setOrigin(m_Alignment);
			// Finishes on its first frame.
			return true;
		}
	}

	public static class PlaySoundAction extends Action {
		private final String m_SoundId;
		PlaySoundAction(String ai_SoundId) {
			m_SoundId = ai_SoundId;
		}
		@Override
		public boolean act(float delta) {
			Assets.playSound(m_SoundId);
			// Returning true plays the sound exactly once.
			return true;
		}
	}

	/**
	 * The first sound plays with no delay. Each later play is wrapped in a delay of ai_DelayOverlap,
	 * so plays start evenly spaced. A count of zero or less gives an empty sequence.
	 */
	public static SequenceAction playSoundOverlapped(String ai_SoundId, int ai_Times, float ai_DelayOverlap) {
		 SequenceAction seq = Actions.sequence();
		 for (int i=0; i<ai_Times; ++i) {
		     Action act = new PlaySoundAction(ai_SoundId);
		     if (i == 0)
		    	 seq.addAction(act);
		     else
		    	 seq.addAction(Actions.delay(ai_DelayOverlap, act));
		 }
		 return seq;
	}

	public static SequenceAction removeActor(Slotable ai_Slotable) {
		ParallelAction pll = Actions.parallel();
		final float duracion = GlobalSettings.REMOVE_ACTOR_SPEED.getDuration(1.5f);
		final Interpolation interp1 = Interpolation.exp10;
		final Interpolation interp2 = Interpolation.linear;
		
		pll.addAction(Actions.fadeOut(duracion, interp1));
		pll.addAction(Actions.rotateBy(3f * 360f, duracion, interp2));
		// Scale and fade share the exp10 curve, while the three full turns use linear timing.
		pll.addAction(Actions.scaleBy(100, 100, duracion, interp1));

		SequenceAction seq = Actions.sequence();
		// The origin is centred first so the rotation and scale pivot on the actor's centre. The z
		// index is set before the parallel animation starts. This sequence never removes the
		// actor; it ends faded out.
		seq.addAction(new SetOriginAction(Align.center));
		seq.addAction(ai_Slotable.getSActor().new SetZIndexAction(SStage.Z_LAYER_MOVING));
		seq.addAction(pll);
		
		return seq;
	}
}
