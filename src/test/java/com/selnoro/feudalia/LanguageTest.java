/*
 * Checks that the intro's language switch changes both the texts and the texture atlas, that the
 * choice holds across restarts, and that Guardar in the settings leaves it as it is. The three
 * runs share the stored settings: startClean begins from none, start keeps what the runs before it
 * saved, so their order matters.
 */
package com.selnoro.feudalia;

import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.selnoro.feudalia.multi_thread.txt.TXT;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The language: the intro switch, kept at the next start and by Guardar.
 */
public class LanguageTest
{
	private GameRun m_Run;

	@After
	public void tearDown()
	{
		if (m_Run != null) m_Run.exit();
	}

	/**
	 * The path of the logo texture's file, read on the render thread; its folder prefix tells
	 * which language's atlas is loaded.
	 */
	private String atlasPath()
	{
		return m_Run.onRender(() -> ((FileTextureData) FeudaliaAssets.getInstance().LOGO_FEUDALIA
				.getTexture().getTextureData()).getFileHandle().path());
	}

	@Test
	public void introSwitchChangesLanguageAndTheChoiceHolds()
	{
		m_Run = GameRun.startClean();
		// Taken before the switch, so es keeps the Spanish texts for the checks at the end.
		TXT es = LANG.TXT();
		assertTrue(atlasPath().startsWith("es_atlas/"));
		m_Run.click(es.MENUS_INTRO_CAMBIA_IDIOMA());
		// The new texts show a few frames after the click, so the test waits for the Spanish intro
		// text to go.
		m_Run.waitFor("English texts", () -> !m_Run.texts().contains(es.MENUS_INTRO_INFO()));
		TXT en = LANG.TXT();
		assertEquals("en", FeudaliaSettings.getLangId());
		assertTrue(m_Run.texts().contains(en.MENUS_INTRO_INFO()));
		assertTrue(atlasPath().startsWith("en_atlas/"));
		m_Run.exit();

		m_Run = GameRun.start();
		assertTrue(m_Run.texts().contains(en.MENUS_INTRO_INFO()));
		m_Run.click(en.CONTINUAR());
		m_Run.click(en.MENU_PRAL_AJUSTES());
		m_Run.click(en.MENU_SALVAR());
		m_Run.waitFor("main menu", () -> m_Run.button(en.MENU_PRAL_JUGAR()) != null);
		// Saving the settings in English must not bring Spanish back.
		assertEquals(en.MENU_PRAL_JUGAR(), LANG.TXT().MENU_PRAL_JUGAR());
		m_Run.exit();

		m_Run = GameRun.start();
		assertTrue(atlasPath().startsWith("en_atlas/"));
		m_Run.click(en.MENUS_INTRO_CAMBIA_IDIOMA());
		m_Run.waitFor("Spanish texts", () -> m_Run.texts().contains(es.MENUS_INTRO_INFO()));
		assertTrue(atlasPath().startsWith("es_atlas/"));
	}
}
