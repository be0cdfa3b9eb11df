/*
 * Runs the game in an LWJGL3 window on its own thread, keeps the logic context the game creates,
 * and gives tests a way to read and act on the render thread. onRender queues code with
 * Gdx.app.postRunnable and blocks up to 20 seconds for its result, so reading the stage and
 * sending clicks happen on the render thread. waitFor polls a condition every 50 ms, and fails on
 * timeout or once the game thread has died. Lookups walk the actor tree of the stage that takes
 * input now. A run comes from start or startClean and ends with exit, which joins the thread.
 */
package com.selnoro.feudalia;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.selnoro.feudalia.kinematics.FeudaliaRenderingCtx;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.LogicThreadContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test driver: runs FeudaliaGame in the LWJGL3 backend on its own thread and gives input through
 * the input processor the game has installed, as a mouse click would.
 */
public class GameRun
{
	/** Preferences of the test runs, apart from the user's own. */
	public static final File PREFS = new File("target/test-prefs");

	public final FeudaliaGame m_Game;
	/**
	 * Null until the game asks for its logic context; volatile so that the test thread sees the
	 * value written by the game's call.
	 */
	public volatile FeudaliaLogicCtx m_Logic;
	private final Thread m_Thread;

	private GameRun()
	{
		// The anonymous subclass keeps the logic context it builds, so tests reach the game state
		// through m_Logic.
		m_Game = new FeudaliaGame()
		{
			@Override
			public LogicThreadContext newLogicThreadContext(RenderingThreadContext ai_Ctx)
			{
				m_Logic = (FeudaliaLogicCtx) super.newLogicThreadContext(ai_Ctx);
				return m_Logic;
			}
		};
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Feudalia");
		config.setWindowedMode(1280, 720);
		// Preferences live under target/test-prefs, so startClean can delete them without touching
		// the user's own.
		config.setPreferencesConfig(PREFS.getAbsolutePath(), Files.FileType.Absolute);
		// The Lwjgl3Application constructor runs the main loop and returns only when the
		// application ends, so it gets its own thread and the test thread stays free.
		m_Thread = new Thread(() -> new Lwjgl3Application(m_Game, config), "gdx");
		m_Thread.start();
	}

	/** Starts the program and waits for its first screen. */
	public static GameRun start()
	{
		GameRun run = new GameRun();
		// The rendering context is checked first; the label count is then read on the render
		// thread, and the first screen counts as shown once any label is visible.
		run.waitFor("the intro screen", () -> run.m_Game.getRenderingThreadContext() != null
				&& run.onRender(() -> run.texts().size() > 0));
		return run;
	}

	/** Starts with no saved preferences. */
	public static GameRun startClean()
	{
		// listFiles gives null when the folder does not exist yet, and the loop then deletes
		// nothing; only entries directly inside the folder are deleted.
		for (File f : PREFS.listFiles() == null ? new File[0] : PREFS.listFiles())
			f.delete();
		return start();
	}

	public FeudaliaRenderingCtx ctx()
	{
		return (FeudaliaRenderingCtx) m_Game.getRenderingThreadContext();
	}

	/** Runs on the render thread and returns its result. */
	public <T> T onRender(Callable<T> ai_Code)
	{
		CompletableFuture<T> f = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			// An exception from the code completes the future exceptionally, so get throws and the
			// test gets an AssertionError instead of a hang.
			try { f.complete(ai_Code.call()); }
			catch (Throwable ex) { f.completeExceptionally(ex); }
		});
		// Called from the render thread itself this would wait out the 20 seconds, because the
		// queued code cannot run while that thread is blocked in get.
		try { return f.get(20, TimeUnit.SECONDS); }
		catch (Exception ex) { throw new AssertionError(ex); }
	}

	public void waitFor(String ai_What, BooleanSupplier ai_Cond)
	{
		waitFor(ai_What, ai_Cond, 60000);
	}

	public void waitFor(String ai_What, BooleanSupplier ai_Cond, long ai_Ms)
	{
		long end = System.currentTimeMillis() + ai_Ms;
		while (true)
		{
			// A RuntimeException, for example from a screen not built yet, counts as not yet true;
			// an AssertionError from onRender is not caught and ends the wait.
			try { if (ai_Cond.getAsBoolean()) return; }
			catch (RuntimeException ex) { /* not there yet */ }
			// A dead game thread stops the wait at once instead of after the whole timeout.
			if (System.currentTimeMillis() > end || !m_Thread.isAlive())
				throw new AssertionError("timed out waiting for " + ai_What);
			sleep(50);
		}
	}

	public static void sleep(long ai_Ms)
	{
		try { Thread.sleep(ai_Ms); } catch (InterruptedException ex) { throw new AssertionError(ex); }
	}

	/** The stage that takes input now: the menus, or the HUD of a world. */
	public static Stage inputStage()
	{
		InputProcessor ip = Gdx.input.getInputProcessor();
		if (ip instanceof InputMultiplexer)
			ip = ((InputMultiplexer) ip).getProcessors().get(0);
		return (Stage) ip;
	}

	public static List<Actor> actors(Group ai_Group, List<Actor> ai_Out)
	{
		// Depth first: each actor is added before its children, so results follow the tree order.
		for (Actor a : ai_Group.getChildren())
		{
			ai_Out.add(a);
			if (a instanceof Group) actors((Group) a, ai_Out);
		}
		return ai_Out;
	}

	/** Texts of the labels on the input stage, in order. */
	public List<String> texts()
	{
		List<String> r = new ArrayList<>();
		for (Actor a : actors(inputStage().getRoot(), new ArrayList<>()))
			if (a instanceof Label && a.isVisible()) r.add(((Label) a).getText().toString());
		return r;
	}

	public TextButton button(String ai_Text)
	{
		return onRender(() -> {
			for (Actor a : actors(inputStage().getRoot(), new ArrayList<>()))
				if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(ai_Text)) return (TextButton) a;
			return null;
		});
	}

	/** Clicks the middle of an actor through the input processor of the game. */
	public void click(Actor ai_Actor)
	{
		onRender(() -> {
			Stage stage = ai_Actor.getStage();
			// The centre is taken in local coordinates, moved to stage coordinates, then to screen
			// coordinates as touch events expect: an actor at (100, 50) sized 40 by 20 gives stage
			// point (120, 60).
			Vector2 v = ai_Actor.localToStageCoordinates(new Vector2(ai_Actor.getWidth() / 2, ai_Actor.getHeight() / 2));
			stage.stageToScreenCoordinates(v);
			// Events go to the installed processor, not straight to the stage, so a multiplexer
			// sees them as it would a real click: a left-button down and up on pointer 0 at one
			// point.
			InputProcessor ip = Gdx.input.getInputProcessor();
			ip.touchDown((int) v.x, (int) v.y, 0, Input.Buttons.LEFT);
			ip.touchUp((int) v.x, (int) v.y, 0, Input.Buttons.LEFT);
			return null;
		});
		// The pause leaves the game a few frames to react before the next step.
		sleep(100);
	}

	public void click(String ai_ButtonText)
	{
		// The button is looked up again after the wait, since the one found is not kept.
		waitFor("button " + ai_ButtonText, () -> button(ai_ButtonText) != null, 10000);
		click(button(ai_ButtonText));
	}

	/** From the intro screen to the main menu, with animations turned off in Settings. */
	public void toMainMenuWithoutAnimations()
	{
		com.selnoro.feudalia.multi_thread.txt.TXT txt = com.selnoro.feudalia.multi_thread.txt.LANG.TXT();
		click(txt.CONTINUAR());
		click(txt.MENU_PRAL_AJUSTES());
		waitFor("settings", () -> button(txt.MENU_SALVAR()) != null, 10000);
		// The checkbox is clicked only when animations are on, so the click always turns them off.
		if (FeudaliaSettings.isAnimations())
			click(onRender(() -> {
				for (com.badlogic.gdx.scenes.scene2d.ui.CheckBox c : find(com.badlogic.gdx.scenes.scene2d.ui.CheckBox.class))
					if (c.getText().toString().trim().equals("Animations")) return c;
				return null;
			}));
		click(txt.MENU_SALVAR());
		waitFor("main menu", () -> button(txt.MENU_PRAL_JUGAR()) != null, 10000);
	}

	public boolean running()
	{
		return m_Thread.isAlive();
	}

	/** Ends the program as closing the window does. */
	public void exit()
	{
		if (m_Thread.isAlive()) Gdx.app.exit();
		// The join gives up after 20 seconds even if the thread still runs.
		try { m_Thread.join(20000); } catch (InterruptedException ex) { throw new AssertionError(ex); }
	}

	public static <T extends Actor> List<T> find(Class<T> ai_Class)
	{
		List<T> r = new ArrayList<>();
		// Unlike button, this does not move to the render thread; the caller chooses the thread.
		for (Actor a : actors(inputStage().getRoot(), new ArrayList<>()))
			if (ai_Class.isInstance(a)) r.add(ai_Class.cast(a));
		return r;
	}

	public static boolean enabled(Button ai_Button)
	{
		return !ai_Button.isDisabled();
	}
}
