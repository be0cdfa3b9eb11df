/*
 * Shows note windows on a stage, inside a rectangle inset from the stage edges, each holding
 * wrapped text, an optional actor and up to three buttons. Callers get an ActionPostit from
 * newPostitAction and run it like any action; its first act builds the Postit through postit(),
 * which replaces any current one and can arm a timed close. Every close path disables touch, fades
 * the window out and removes it from the stage. Button, timeout and program closes also send a
 * SIGNAL_CLOSE_POSTIT event with the matching CLOSED_BY code. m_CurrentPostit tracks the one live
 * postit and is cleared on each close.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.FinishableAction;
import com.selnoro.libgdx.multi_thread.LogicEvent;
import com.selnoro.libgdx.tools.StringTools;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;
import com.selnoro.libgdx.ttm.NotifyEventProcessor;

public class PostitController {

	/**
	 * The Postit constructor compares the button set by equality, not by bit tests, so every value
	 * here names its own combination; RESUME_CANCEL_BACK_BUTTONS, for instance, shows all three
	 * buttons.
	 */
	public static final int NO_BUTTONS = 0x00;
	public static final int RESUME_BUTTON = 0x01;
	public static final int CANCEL_BUTTON = 0x02;
	public static final int RESUME_CANCEL_BUTTONS = 0x03;
	public static final int BACK_BUTTON = 0x04;
	public static final int RESUME_CANCEL_BACK_BUTTONS = 0x05;
	public static final int RESUME_BACK_BUTTONS = 0x06;
	public static final int CANCEL_BACK_BUTTONS = 0x07;	
	
	// notifyEvent Ids
	public static final int CLOSED_BY_CANCEL = 0;
	/**
	 * Sent as the parameter of a LogicEvent with id SIGNAL_CLOSE_POSTIT when a postit closes.
	 */
	public static final int CLOSED_BY_RESUME = 1;
	public static final int CLOSED_BY_BACK = 2;
	public static final int CLOSED_BY_TIMEOUT = 3;
	public static final int CLOSED_BY_PROGRAM = 4;
	
	/**
	 * Seconds each close path spends fading out before the window is taken off the stage.
	 */
	private static final float FADE_NOTE_SECS = 0.5f;
	private static final float DEFAULT_PAD = 5f; 
	private static final float DEFAULT_BUTTON_SEPS = 15f;
	
	/**
	 * Window laid out as the button zone beside the text on one row, with the optional actor below
	 * spanning both columns; without buttons, text and actor stack in one column.
	 */
	private class Postit extends Window {

		private final int m_Align;
		private final Label m_Text;
		private boolean m_SwAligned;
		private Actor m_Actor;
		private float m_SegsLectura;
		
		Postit(int ai_Buttons, int ai_Align, float ai_PercentWidth, String ai_Text, Actor ai_Actor) {
			// Empty title; the top padding is then zeroed so no room is kept above the content.
			super("", m_WindowStyle);
			
			padTop(0);
			setFillParent(false);
			
			m_Align = ai_Align;
			m_Text = new Label(StringTools.Translate_BR_To_N(ai_Text), m_LabelStyle);
			m_Text.setWrap(true);
			// Reading time is taken from the raw text and serves as the timeout when postit() is
			// given a negative one.
			m_SegsLectura = StringTools.segundosLectura(ai_Text);
			m_SwAligned = false;
			m_Actor = ai_Actor;
			
			// Text and actor widths follow the postit rectangle; for example a 770-wide rectangle
			// and 0.9 give 693.
			float w = m_PostitWorld.width * ai_PercentWidth;
			if (ai_Buttons != NO_BUTTONS) {
				Table zonaBotones = new Table();
				// Only buttons after the first get a left gap, so the first sits flush and later
				// ones are DEFAULT_BUTTON_SEPS apart.
				boolean swPadButton = false;
				// Cancel
				if ((ai_Buttons == CANCEL_BUTTON)
						|| (ai_Buttons == RESUME_CANCEL_BUTTONS)
						|| (ai_Buttons == RESUME_CANCEL_BACK_BUTTONS)
						|| (ai_Buttons == CANCEL_BACK_BUTTONS)){
					Button btn = new Button(m_CancelButtonStyle);
					btn.addListener(new ClickListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y,
								int pointer, int button) {
							Assets.playSound("click2");
							// triggerRemoveAction disables touch first, so a second tap during the
							// fade cannot send a second close event.
							triggerRemoveAction();
							m_EventProcessor.notifyEvent(new LogicEvent(LogicEvent.SIGNAL_CLOSE_POSTIT, CLOSED_BY_CANCEL));
							return true;
						}
					});
					zonaBotones.add(btn).padLeft(swPadButton ? DEFAULT_BUTTON_SEPS : 0);
					swPadButton = true;
				}
				// Resume
				if ((ai_Buttons == RESUME_BUTTON)
						|| (ai_Buttons == RESUME_CANCEL_BUTTONS)
						|| (ai_Buttons == RESUME_CANCEL_BACK_BUTTONS)
						|| (ai_Buttons == RESUME_BACK_BUTTONS)){
					Button btn = new Button(m_ResumeButtonStyle);
					btn.addListener(new ClickListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y,
								int pointer, int button) {
							Assets.playSound("click");
							triggerRemoveAction();
							m_EventProcessor.notifyEvent(new LogicEvent(LogicEvent.SIGNAL_CLOSE_POSTIT, CLOSED_BY_RESUME));
							return true;
						}
					});
					zonaBotones.add(btn).padLeft(swPadButton ? DEFAULT_BUTTON_SEPS : 0);
					swPadButton = true;
				}
				// Back
				if ((ai_Buttons == BACK_BUTTON)
						|| (ai_Buttons == CANCEL_BACK_BUTTONS)
						|| (ai_Buttons == RESUME_CANCEL_BACK_BUTTONS)
						|| (ai_Buttons == RESUME_BACK_BUTTONS)){
					Button btn = new Button(m_BackButtonStyle);
					btn.addListener(new ClickListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y,
								int pointer, int button) {
							Assets.playSound("click2");
							triggerRemoveAction();
							m_EventProcessor.notifyEvent(new LogicEvent(LogicEvent.SIGNAL_CLOSE_POSTIT, CLOSED_BY_BACK));
							return true;
						}
					});
					zonaBotones.add(btn).padLeft(swPadButton ? DEFAULT_BUTTON_SEPS : 0);
					swPadButton = true;
				}
				add(zonaBotones).pad(DEFAULT_PAD);
				// Text sits in the second column with a fixed width w, so wrapping is computed
				// against that width.
				add(m_Text).expandX().fillX().width(w).row();
				// colspan(2) lets the actor spread under both the button zone and the text.
				if (m_Actor != null)
					add(m_Actor).colspan(2).expandX().fillX().width(w).padBottom(DEFAULT_PAD).row();
			} else {
				add(m_Text).expandX().fillX().width(w).row();
				if (m_Actor != null)
					add(m_Actor).expandX().fillX().width(w).padBottom(DEFAULT_PAD).row();
			}
			
			if (GlobalSettings.mustDebugGraphics())
				debug();
		}

		public float getSegsLectura() {
			return m_SegsLectura;
		}

		/**
		 * Shared close step for buttons, replacement and removePostit; it sends no event itself,
		 * so each caller decides which code to notify, if any.
		 */
		private void triggerRemoveAction() {
			// A closing postit takes no more taps and is no longer the current one.
			setTouchable(Touchable.disabled);
			if (m_CurrentPostit == this)
				m_CurrentPostit = null;
			addAction(Actions.sequence(Actions.fadeOut(FADE_NOTE_SECS), Actions.removeActor()));
		}
		
		/**
		 * Becomes true once Actions.removeActor() has run at the end of the fade, since that
		 * detaches the window from its stage.
		 */
		public boolean isFinished()
		{
			return (getStage() == null);
		}
		
		/**
		 * Positioning waits for the first draw, when pack() in postit() has already fixed the
		 * size, and runs only once, so later size changes do not move the window.
		 */
		@Override
		public void draw(Batch batch, float parentAlpha) {
			// pack FIRST to be able to set posicion
			if (!m_SwAligned) {
				m_SwAligned = true;
				
				// get the posicion inside the WORLD zone
				Rectangle table = new Rectangle(0f, 0f, getWidth(), getHeight());
				// Only the width and height of this rectangle matter; its origin is zero.
				Vector2 pos = ScreenTools.alignInside(m_Align, m_PostitWorld, 0, table);
				
				setPosition(pos.x, pos.y);
			}

			super.draw(batch, parentAlpha);
		}
	}
	
	/**
	 * Action that builds its postit on its first act, not when created, so the note appears when a
	 * sequence reaches it.
	 */
	public class ActionPostit extends Action implements FinishableAction {
		
		private boolean m_bSwStarted = false;
		private final int m_Buttons;
		private final float m_Timeout;
		private final int  m_Align;
		private final  float m_PercentWidth;
		private final String m_Text;
		private final Actor m_Actor;
		private final boolean m_SwWaitForClosePostit;
		private Postit m_Postit;
		
		ActionPostit(int ai_Buttons, float ai_Timeout, int ai_Align, float ai_PercentWidth, 
				String ai_Text, Actor ai_Actor, boolean ai_SwWaitForClosePostit) {
			m_Buttons = ai_Buttons;
			m_Timeout = ai_Timeout;
			m_Align = ai_Align;
			m_PercentWidth = ai_PercentWidth;
			m_Text = ai_Text;
			m_SwWaitForClosePostit = ai_SwWaitForClosePostit;
			m_Postit = null;
			m_Actor = ai_Actor;
		}
		
		@Override
		public boolean act(float delta) {
			if (!m_bSwStarted) {
				m_bSwStarted = true;
				m_Postit = postit(m_Buttons, m_Timeout, m_Align, m_PercentWidth, m_Text, m_Actor);
			}
			// Without waiting the action ends on its first act; with waiting it keeps returning
			// false until the postit leaves the stage by any close path.
			if (!m_SwWaitForClosePostit)
				return true;
			else
				return m_Postit.isFinished();
		}

		@Override
		public boolean isFinished() {
			// False before the first act, since no postit exists yet.
			return m_bSwStarted && m_Postit.isFinished();
		}

	}
	
	private final NotifyEventProcessor m_EventProcessor;
	private final Stage m_Stage;
	private final Rectangle m_PostitWorld;
	private final Window.WindowStyle m_WindowStyle;
	private final Label.LabelStyle m_LabelStyle;
	private final Button.ButtonStyle m_ResumeButtonStyle;
	private final Button.ButtonStyle m_CancelButtonStyle;
	private final Button.ButtonStyle m_BackButtonStyle;
	private Postit m_CurrentPostit;
	
	/**
	 * ai_StageInset needs at least four entries: index 0 is the left offset, 3 the bottom offset,
	 * and 1 and 2 are also trimmed from width and height. Example: an 800x600 stage with {10, 20,
	 * 30, 40} gives x 10, y 40, width 770, height 530. The stage size is read only here.
	 */
	PostitController(NotifyEventProcessor ai_EventProcessor, Stage ai_Stage, float[] ai_StageInset,
			Skin ai_Skin) {
		m_EventProcessor = ai_EventProcessor;
		m_Stage = ai_Stage;
		
    	// Skin.get throws when a name is missing, so construction fails unless the skin defines
    	// all five styles.
    	m_WindowStyle = ai_Skin.get("postit", Window.WindowStyle.class);
    	m_LabelStyle = ai_Skin.get("postit", Label.LabelStyle.class);
    	m_ResumeButtonStyle = ai_Skin.get("postit_resume", Button.ButtonStyle.class);
    	m_CancelButtonStyle = ai_Skin.get("postit_cancel", Button.ButtonStyle.class);
    	m_BackButtonStyle = ai_Skin.get("postit_back", Button.ButtonStyle.class);
    	
    	m_CurrentPostit = null;
    	
    	// the world posicion in Stage coordenates
    	m_PostitWorld = new Rectangle(
    			ai_StageInset[0], 
    			ai_StageInset[3], 
    			m_Stage.getWidth() - (ai_StageInset[1] + ai_StageInset[0]),
    			m_Stage.getHeight() - (ai_StageInset[2] + ai_StageInset[3]));
	}

	private Postit postit(int ai_Buttons, float ai_Timeout, int ai_Align, float ai_PercentWidth, 
			String ai_Text, Actor ai_Actor) {
		// A new postit replaces the current one, and the old one fades out without sending any
		// close event.
		if (m_CurrentPostit != null)
			m_CurrentPostit.triggerRemoveAction();
		
		Postit p = new Postit(ai_Buttons, ai_Align, ai_PercentWidth, ai_Text, ai_Actor);
		m_CurrentPostit = p;
		// pack() sizes the window now so draw() can align it by its real size.
		p.pack();
		// Zero means no timed close; a positive value is seconds, a negative one uses the text's
		// reading time.
		if (ai_Timeout != 0) {
			// The timed close follows the same steps as triggerRemoveAction but sends
			// CLOSED_BY_TIMEOUT only after removal, and it clears m_CurrentPostit only while this
			// postit is still current, so a newer postit that replaced it stays tracked.
			Action actNotify = new Action() {
				@Override
				public boolean act(float delta) {
					m_EventProcessor.notifyEvent(new LogicEvent(LogicEvent.SIGNAL_CLOSE_POSTIT, CLOSED_BY_TIMEOUT));
					return true;
				}
			};
			// a negative ai_Timeout uses the reading time of the text.
			p.addAction(Actions.delay(
					ai_Timeout < 0 ? p.getSegsLectura() : ai_Timeout, 
					Actions.sequence(
							Actions.touchable(Touchable.disabled),
							Actions.run(() -> { if (m_CurrentPostit == p) m_CurrentPostit = null; }),
							Actions.fadeOut(FADE_NOTE_SECS), 
							Actions.removeActor(), 
							actNotify)));
		}

		// Added last to the stage root, so it draws above the actors already there.
		m_Stage.addActor(p);
		return p;
	}

	public ActionPostit newPostitAction(int ai_Buttons, float ai_Timeout, int ai_Align, float ai_PercentWidth, 
			String ai_Text, Actor ai_Actor, boolean ai_SwWaitForClosePostit) {
		return new ActionPostit(ai_Buttons, ai_Timeout, ai_Align, ai_PercentWidth, ai_Text, ai_Actor, ai_SwWaitForClosePostit);
	}

	/**
	 * Does nothing when no postit is current, and a postit closed by a button or its timeout is no
	 * longer current; otherwise sends CLOSED_BY_PROGRAM.
	 */
	public void removePostit() {
		if (m_CurrentPostit == null)
			return;
		
		m_CurrentPostit.triggerRemoveAction();
		m_CurrentPostit = null;
		m_EventProcessor.notifyEvent(new LogicEvent(LogicEvent.SIGNAL_CLOSE_POSTIT, CLOSED_BY_PROGRAM));
	}
}
