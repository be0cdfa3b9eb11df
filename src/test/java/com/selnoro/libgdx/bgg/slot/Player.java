package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selnoro.feudalia.GameRun;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a game as a user does: taps on the board go through the world's zoom controller, clicks on
 * HUD windows, post-its and HUD buttons through the input processor.
 */
public class Player
{
	public final GameRun m_Run;

	public Player(GameRun ai_Run)
	{
		m_Run = ai_Run;
	}

	private BGG_Facade facade()
	{
		return (BGG_Facade) m_Run.ctx().getMenuNavigator();
	}

	public boolean inWorld()
	{
		return m_Run.onRender(() -> facade().inWorld());
	}

	/** Taps a world point, as the gesture detector does for a tap at that place of the screen. */
	private void tapWorld(float ai_X, float ai_Y, int ai_Button)
	{
		m_Run.onRender(() -> {
			Vector2 v = facade().getStageWorld().stageToScreenCoordinates(new Vector2(ai_X, ai_Y));
			facade().getWorldZoomController().tapEmulatedButton(v.x, v.y, ai_Button);
			return null;
		});
		GameRun.sleep(150);
	}

	/** Taps the middle of a slot of the board. */
	public void tapSlot(String ai_Locator)
	{
		Rectangle r = m_Run.onRender(() -> facade().getSlot(ai_Locator).getScreenBox().getInsetBox());
		tapWorld(r.x + r.width / 2, r.y + r.height / 2, Input.Buttons.LEFT);
	}

	/** Taps an area of the card that shows a logic object. */
	public void tapArea(Object ai_LogicObject, String ai_Area, int ai_Button)
	{
		Rectangle r = m_Run.onRender(() -> {
			SActor a = m_Run.ctx().findSlotable(ai_LogicObject).getSActor();
			return a.getAreaCoordAbsolute(a.getCurrentFace().getArea(ai_Area));
		});
		tapWorld(r.x + r.width / 2, r.y + r.height / 2, ai_Button);
	}

	public void tapArea(Object ai_LogicObject, String ai_Area)
	{
		tapArea(ai_LogicObject, ai_Area, Input.Buttons.LEFT);
	}

	/** A place of the board that takes a tap now: a card area, or an empty slot. */
	public static class Target
	{
		public final String m_Slot;
		public final Object m_LogicObject;
		public final String m_Area;

		Target(String ai_Slot, Object ai_LogicObject, String ai_Area)
		{
			m_Slot = ai_Slot;
			m_LogicObject = ai_LogicObject;
			m_Area = ai_Area;
		}

		@Override
		public String toString()
		{
			return m_Slot + ":" + m_Area + ":" + m_LogicObject;
		}
	}

	/** What the touch filters of the board let a tap reach now, read as a tap does. */
	public List<Target> targets()
	{
		return m_Run.onRender(() -> {
			List<Target> r = new ArrayList<>();
			EventFilterController efc = facade().getSlotTree().getEventFilterController();
			for (Actor a : GameRun.actors(facade().getStageWorld().getRoot(), new ArrayList<>()))
			{
				if (!(a.getUserObject() instanceof SActor) || !visible(a)) continue;
				SActor s = (SActor) a.getUserObject();
				EventFilterController.TouchFilter f = efc.getTouchAreasFilter(s);
				if (f == null || s.getCurrentFace() == null) continue;
				for (int i = 0; i < s.getCurrentFace().getAreaCount(); i++)
				{
					SubArea area = s.getCurrentFace().getArea(i);
					if (f.touchAreaAllowed(s.getSlotable(), area))
						r.add(new Target(s.getHostSlot().getSlotLocator(), s.isVoidActor() ? null : s.getLogicObject(),
								s.isVoidActor() ? null : area.getAreaId()));
				}
			}
			return r;
		});
	}

	/** Taps a target: the card area, or the slot. */
	public void tap(Target ai_Target, int ai_Button)
	{
		if (ai_Target.m_Area == null) tapSlot(ai_Target.m_Slot);
		else tapArea(ai_Target.m_LogicObject, ai_Target.m_Area, ai_Button);
	}

	/** Visible, enabled buttons of the HUD stage drawn with a skin style. */
	public List<Button> hudButtons(String ai_Style)
	{
		return m_Run.onRender(() -> hudButtonsNow(ai_Style));
	}

	private List<Button> hudButtonsNow(String ai_Style)
	{
		Button.ButtonStyle style = facade().getMenuSkin().get(ai_Style, Button.ButtonStyle.class);
		List<Button> r = new ArrayList<>();
		for (Actor a : GameRun.actors(facade().getStageHUD().getRoot(), new ArrayList<>()))
			if (a instanceof Button && ((Button) a).getStyle() == style && visible(a) && !((Button) a).isDisabled())
				r.add((Button) a);
		return r;
	}

	private static boolean visible(Actor ai_Actor)
	{
		for (Actor a = ai_Actor; a != null; a = a.getParent())
			if (!a.isVisible()) return false;
		return true;
	}

	/** Clicks the first visible button of a style; false when there is none. */
	public boolean clickHud(String ai_Style)
	{
		return clickHud(ai_Style, new ArrayList<>());
	}

	/** The same, first adding to ai_Seen the texts shown in the frame where the button was found. */
	public boolean clickHud(String ai_Style, List<String> ai_Seen)
	{
		Button b = m_Run.onRender(() -> {
			ai_Seen.addAll(hudTextsNow());
			List<Button> r = hudButtonsNow(ai_Style);
			return r.isEmpty() ? null : r.get(0);
		});
		if (b == null) return false;
		clickOnce(b);
		return true;
	}

	/**
	 * Clicks a button once, as a user does, and waits for it to leave: a window stays up until the
	 * logic thread closes it, and a second click on it would answer the next window of that id.
	 */
	private void clickOnce(Button ai_Button)
	{
		m_Run.click(ai_Button);
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end && m_Run.onRender(() -> ai_Button.getStage() != null && visible(ai_Button)))
			GameRun.sleep(50);
	}

	/** Clicks the visible text button of a HUD window with that text; false when there is none. */
	public boolean clickHudText(String ai_Text)
	{
		Button b = m_Run.onRender(() -> {
			for (Actor a : GameRun.actors(facade().getStageHUD().getRoot(), new ArrayList<>()))
				if (a instanceof com.badlogic.gdx.scenes.scene2d.ui.TextButton && visible(a)
						&& ((com.badlogic.gdx.scenes.scene2d.ui.TextButton) a).getText().toString().equals(ai_Text))
					return (Button) a;
			return null;
		});
		if (b == null) return false;
		clickOnce(b);
		return true;
	}

	/** The signal button of the HUD (1 end turn, 2 leave, 3 income, 4 bureaucracy). */
	public Button signalButton(int ai_Signal)
	{
		return m_Run.onRender(() -> facade().getCurrentWorld().getHUD_SignalButton(ai_Signal));
	}

	/** False too once the game has left its world. */
	public boolean signalReady(int ai_Signal)
	{
		return m_Run.onRender(() -> {
			World w = facade().getCurrentWorld();
			Button b = w == null ? null : w.getHUD_SignalButton(ai_Signal);
			return b != null && visible(b) && !b.isDisabled();
		});
	}

	public boolean hasSlot(String ai_Locator)
	{
		return m_Run.onRender(() -> facade().tryGetSlot(ai_Locator) != null);
	}

	/** Zoom and position of the world camera: {zoom, x, y}. */
	public float[] camera()
	{
		return m_Run.onRender(() -> {
			com.badlogic.gdx.graphics.OrthographicCamera c = facade().getStageWorld().getOrthographicCamera();
			return new float[] { c.zoom, c.position.x, c.position.y };
		});
	}

	/** The scroll arrow drawn with atlas region ai_Region beside a scroll slot, or null while it is hidden. */
	public Button scrollArrow(String ai_Locator, String ai_Region)
	{
		return m_Run.onRender(() -> {
			Rectangle r = facade().getSlot(ai_Locator).getScreenBox().getInsetBox();
			for (Actor a : GameRun.actors(facade().getStageWorld().getRoot(), new ArrayList<>()))
			{
				if (!(a instanceof ControlButton) || !visible(a) || a.getY() < r.y || a.getY() >= r.y + r.height) continue;
				Object up = ((Button) a).getStyle().up;
				if (up instanceof TextureRegionDrawable && ((AtlasRegion) ((TextureRegionDrawable) up).getRegion()).name.equals(ai_Region))
					return (Button) a;
			}
			return null;
		});
	}

	/** The logic object of the card seen on top in the middle of a slot. */
	public Object shownIn(String ai_Locator)
	{
		return m_Run.onRender(() -> {
			Rectangle r = facade().getSlot(ai_Locator).getScreenBox().getInsetBox();
			for (Actor a = facade().getStageWorld().hit(r.x + r.width / 2, r.y + r.height / 2, false); a != null; a = a.getParent())
				if (a.getUserObject() instanceof SActor) return ((SActor) a.getUserObject()).getLogicObject();
			return null;
		});
	}

	/** Taps a world point where no card takes the tap, as a zoom request. */
	public void tapToZoom(String ai_Locator)
	{
		Rectangle r = m_Run.onRender(() -> facade().getSlot(ai_Locator).getScreenBox().getInsetBox());
		tapWorld(r.x + r.width / 2, r.y + r.height / 2, Input.Buttons.LEFT);
	}

	/** Texts shown on the HUD stage: windows and post-its. */
	public List<String> hudTexts()
	{
		return m_Run.onRender(this::hudTextsNow);
	}

	private List<String> hudTextsNow()
	{
		List<String> r = new ArrayList<>();
		for (Actor a : GameRun.actors(facade().getStageHUD().getRoot(), new ArrayList<>()))
			if (a instanceof Label && visible(a)) r.add(((Label) a).getText().toString());
		return r;
	}

	/** Atlas regions of the pictures shown on the HUD stage. */
	public List<String> hudImages()
	{
		return m_Run.onRender(() -> {
			List<String> r = new ArrayList<>();
			for (Actor a : GameRun.actors(facade().getStageHUD().getRoot(), new ArrayList<>()))
				if (a instanceof com.badlogic.gdx.scenes.scene2d.ui.Image && visible(a)
						&& ((com.badlogic.gdx.scenes.scene2d.ui.Image) a).getDrawable() instanceof com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable)
				{
					com.badlogic.gdx.graphics.g2d.TextureRegion t = ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable)
							((com.badlogic.gdx.scenes.scene2d.ui.Image) a).getDrawable()).getRegion();
					if (t instanceof com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion)
						r.add(((com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion) t).name);
				}
			return r;
		});
	}

	public boolean showing(String ai_Text)
	{
		// The windows show the texts' <br> as line breaks.
		return hudTexts().contains(ai_Text.replace("<br>", "\n"));
	}
}
