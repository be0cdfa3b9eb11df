/*
 * Drives the menu screens by clicks on a running game, then checks what they show and what the
 * settings keep. Each test starts with startClean; tests that exit and call start again check
 * which values carried over. Settings, scenario unlocks and skill are read straight from
 * FeudaliaSettings and the scenario catalog to match what the screens show.
 */
package com.selnoro.feudalia;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.selnoro.feudalia.logic_thread.escenarios.CatalogoEscenarios;
import com.selnoro.feudalia.multi_thread.EscenarioMetadata;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.feudalia.multi_thread.txt.TXT;
import com.selnoro.libgdx.ttm.Sounds;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The menu screens, from the program's start.
 */
public class MenusTest
{
	/**
	 * The running game; tearDown exits it, so a failing test leaves no game open.
	 */
	private GameRun m_Run;

	@After
	public void tearDown()
	{
		if (m_Run != null) m_Run.exit();
	}

	/**
	 * Read again on every call, so the texts follow the language in use at that moment.
	 */
	private TXT txt()
	{
		return LANG.TXT();
	}

	/**
	 * The main menu comes up some time after the click, so its JUGAR button is awaited before
	 * anything else is clicked.
	 */
	private void toMainMenu()
	{
		m_Run.click(txt().CONTINUAR());
		m_Run.waitFor("main menu", () -> m_Run.button(txt().MENU_PRAL_JUGAR()) != null);
	}

	@Test
	public void startShowsIntroAndSalirEndsTheProgram()
	{
		m_Run = GameRun.startClean();
		assertTrue(m_Run.onRender(() -> m_Run.texts().contains(txt().MENUS_INTRO_INFO())));
		assertNotNull(m_Run.button(txt().CONTINUAR()));
		m_Run.click(txt().SALIR());
		// SALIR on the intro ends the whole program.
		m_Run.waitFor("the program to end", () -> !m_Run.running());
	}

	@Test
	public void eachMainMenuButtonOpensItsScreenAndSalirComesBack()
	{
		m_Run = GameRun.startClean();
		toMainMenu();
		// Each row is a main-menu button and a button its screen must show, or null when none is
		// checked; the JUGAR screen is only opened and left.
		String[][] screens = {
				{ txt().MENU_PRAL_AJUSTES(), txt().MENU_SALVAR() },
				{ txt().MENU_PRAL_JUGAR(), null },
				{ txt().MENU_PRAL_AGRADECIMIENTOS(), txt().CONTINUAR() } };
		for (String[] s : screens)
		{
			m_Run.click(s[0]);
			// A screen counts as open once the main menu's JUGAR button is gone.
			m_Run.waitFor(s[0], () -> m_Run.button(txt().MENU_PRAL_JUGAR()) == null);
			if (s[1] != null) assertNotNull(s[0], m_Run.button(s[1]));
			m_Run.click(txt().SALIR());
			m_Run.waitFor("back from " + s[0], () -> m_Run.button(txt().MENU_PRAL_JUGAR()) != null);
		}
		// SALIR on the main menu ends the program.
		m_Run.click(txt().SALIR());
		m_Run.waitFor("the program to end", () -> !m_Run.running());
	}

	/**
	 * Looks through every check box for one whose trimmed label equals the text, on the render
	 * thread; null when none matches.
	 */
	private CheckBox checkBox(String ai_Text)
	{
		return m_Run.onRender(() -> {
			for (CheckBox c : GameRun.find(CheckBox.class))
				if (c.getText().toString().trim().equals(ai_Text)) return c;
			return null;
		});
	}

	@Test
	public void settingsGuardarKeepsValuesAcrossARestartAndSalirDropsThem()
	{
		m_Run = GameRun.startClean();
		// A clean start has the guide and the animations on, so one click on each turns them off.
		assertTrue(FeudaliaSettings.isGuide());
		assertTrue(FeudaliaSettings.isAnimations());
		toMainMenu();
		m_Run.click(txt().MENU_PRAL_AJUSTES());
		m_Run.click(checkBox(txt().MENU_SETTINGS_GUIA()));
		m_Run.click(checkBox("Animations"));
		m_Run.click(txt().MENU_SALVAR());
		m_Run.waitFor("main menu", () -> m_Run.button(txt().MENU_PRAL_JUGAR()) != null);
		m_Run.exit();

		m_Run = GameRun.start();
		// After a restart both are still off, so Guardar wrote them to storage.
		assertFalse(FeudaliaSettings.isGuide());
		assertFalse(FeudaliaSettings.isAnimations());
		toMainMenu();
		m_Run.click(txt().MENU_PRAL_AJUSTES());
		assertFalse(checkBox(txt().MENU_SETTINGS_GUIA()).isChecked());
		// The guide is switched back on, then the screen is left by SALIR; the change must be
		// dropped, in this run and after the next restart.
		m_Run.click(checkBox(txt().MENU_SETTINGS_GUIA()));
		m_Run.click(txt().SALIR());
		m_Run.waitFor("main menu", () -> m_Run.button(txt().MENU_PRAL_JUGAR()) != null);
		assertFalse(FeudaliaSettings.isGuide());
		m_Run.exit();

		m_Run = GameRun.start();
		assertFalse(FeudaliaSettings.isGuide());
	}

	private void toggleSoundAndSave()
	{
		m_Run.click(txt().MENU_PRAL_AJUSTES());
		// The sound check box is the one with an empty label.
		m_Run.click(checkBox(""));
		m_Run.click(txt().MENU_SALVAR());
		m_Run.waitFor("main menu", () -> m_Run.button(txt().MENU_PRAL_JUGAR()) != null);
	}

	@Test
	public void soundTurnedOnAndSavedLoadsTheSounds()
	{
		m_Run = GameRun.startClean();
		toMainMenu();
		toggleSoundAndSave();
		// Sound starts on, so the first toggle saves it off.
		assertFalse(FeudaliaSettings.isSoundEffects());
		m_Run.exit();

		m_Run = GameRun.start();
		// With sound saved off, a restart loads no click sound.
		assertFalse(m_Run.onRender(() -> Sounds.loaded("click")));
		toMainMenu();
		toggleSoundAndSave();
		assertTrue(FeudaliaSettings.isSoundEffects());
		// Turning sound on and saving loads the sounds in the same run, with no restart.
		assertTrue(m_Run.onRender(() -> Sounds.loaded("click")));
	}

	@Test
	public void scenarioListEnablesExactlyTheScenariosUpToTheUnlockedOne()
	{
		m_Run = GameRun.startClean();
		// Unlocks up to index 2 and flushes it to storage, on the render thread, before the
		// scenario list reads it.
		m_Run.onRender(() -> { FeudaliaSettings.setMaxIndexEsc(2); FeudaliaSettings.flush(); return null; });
		toMainMenu();
		m_Run.click(txt().MENU_PRAL_JUGAR());
		// The scenario list is up once a difficulty text shows.
		m_Run.waitFor("scenarios", () -> m_Run.texts().stream().anyMatch(t -> t.startsWith(txt().MENU_DIFICULTAD())));
		List<EscenarioMetadata> all = m_Run.ctx().getCatalogoEscenarios().getTodosEscenarios();
		List<String> enabled = new ArrayList<>(), disabled = new ArrayList<>();
		m_Run.onRender(() -> {
			// Every text button but SALIR is taken as a scenario and sorted by whether it is
			// disabled.
			for (TextButton b : GameRun.find(TextButton.class))
				if (!b.getText().toString().equals(txt().SALIR()))
					(b.isDisabled() ? disabled : enabled).add(b.getText().toString());
			return null;
		});
		// With index 2 unlocked, scenarios 0 to 2 are enabled, and the fourth, the only other one
		// listed, is disabled.
		assertEquals(List.of(all.get(0).getNombre(), all.get(1).getNombre(), all.get(2).getNombre()), enabled);
		assertEquals(List.of(all.get(3).getNombre()), disabled);
	}

	@Test
	public void creditingAScenarioUnlocksTheNextOneOrRaisesTheSkill()
	{
		m_Run = GameRun.startClean();
		// The logic's catalog is the one credited; the context's catalog gives the scenario list.
		CatalogoEscenarios cat = m_Run.m_Logic.getCatalogoEscenarios();
		List<EscenarioMetadata> all = m_Run.ctx().getCatalogoEscenarios().getTodosEscenarios();
		// Passing scenario 0 from a clean start raises the unlocked index to 1 and makes the guide
		// adjustable.
		assertEquals(CatalogoEscenarios.INDICE_INCREMENTADO_Y_GUIA_CAMBIA_A_AJUSTABLE,
				(int) m_Run.onRender(() -> cat.escenarioSuperado(all.get(0))));
		assertEquals(1, FeudaliaSettings.getMaxIndexEsc());
		// Passing scenario 0 again changes nothing, since the index is already past it.
		assertEquals(CatalogoEscenarios.NO_HICE_NADA, (int) m_Run.onRender(() -> cat.escenarioSuperado(all.get(0))));
		toMainMenu();
		m_Run.click(txt().MENU_PRAL_JUGAR());
		m_Run.waitFor("scenario 1 enabled", () -> m_Run.button(all.get(1).getNombre()) != null
				&& !m_Run.button(all.get(1).getNombre()).isDisabled() && m_Run.button(all.get(2).getNombre()).isDisabled());
		// Scenario 3 asks for skill 1: passing scenario 2 at skill 0 raises the skill instead.
		assertEquals(CatalogoEscenarios.INDICE_INCREMENTADO, (int) m_Run.onRender(() -> cat.escenarioSuperado(all.get(1))));
		assertEquals(CatalogoEscenarios.DIFICULTAD_INCREMENTADA, (int) m_Run.onRender(() -> cat.escenarioSuperado(all.get(2))));
		// The skill goes from 0 to 1, and 340 checks it was saved across a restart.
		assertEquals(1, FeudaliaSettings.getSkill());
		m_Run.exit();
		m_Run = GameRun.start();
		assertEquals("saved", 1, FeudaliaSettings.getSkill());
	}

	@Test
	public void thanksSlideshowRunsAndContinuarSkipsAhead()
	{
		m_Run = GameRun.startClean();
		toMainMenu();
		m_Run.click(txt().MENU_PRAL_AGRADECIMIENTOS());
		// The slideshow has started once its first thanks text shows.
		m_Run.waitFor("thanks", () -> m_Run.texts().stream().anyMatch(t -> t.contains("Pablo Serrano")));
		// CONTINUAR skips the wait; then the slideshow moves on by itself.
		long inicio = System.currentTimeMillis();
		m_Run.click(txt().CONTINUAR());
		m_Run.waitFor("a skip", () -> m_Run.texts().stream().anyMatch(t -> t.contains("Tomas Serrano")), 30000);
		// Time from the CONTINUAR click to the next slide; the time to the slide after it, with no
		// click, is measured the same way.
		long saltado = System.currentTimeMillis() - inicio;
		inicio = System.currentTimeMillis();
		m_Run.waitFor("the next thanks", () -> m_Run.texts().stream().anyMatch(t -> t.contains("Rafa Molina")), 30000);
		long solo = System.currentTimeMillis() - inicio;
		// The skip must be quicker than the slideshow's own step.
		assertTrue(saltado < solo);
	}
}
