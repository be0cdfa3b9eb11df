/*
 * Runs the instructions walk-through to its end by answering its prompts as a user would, within
 * 240 s. Each round reads the prompt on show: a fief prompt gets that fief selected, a fields
 * prompt gets a field of the first fief without a serf tapped, then an OK button, or failing that
 * a post-it's resume button, is clicked. The texts seen in that click's frame drive two checks: a
 * serf on each fief once the fields message shows, and two pauses before the white-cube message.
 */
package com.selnoro.feudalia;

import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Siervo;
import com.selnoro.feudalia.logic_thread.partida.Campo;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.feudalia.multi_thread.txt.TXT;
import com.selnoro.libgdx.bgg.slot.Player;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The instructions run to their end through their own prompts, keeping a serf on each fief.
 */
public class TutorialTest
{
	private GameRun m_Run;

	@After
	public void tearDown()
	{
		if (m_Run != null) m_Run.exit();
	}

	/**
	 * True at the first Siervo found in any occupied field of the fief; false when there is none,
	 * or no field is occupied.
	 */
	private static boolean tieneSiervo(FeudDef ai_Feudo)
	{
		for (Campo c : ai_Feudo.getCamposOcupados())
			for (int i = 0; i < c.getCuantasCartasEnCampo(); i++)
				if (c.getCartaEnCampo(i) instanceof Siervo) return true;
		return false;
	}

	@Test
	public void walkThroughRunsToItsEndWithASerfOnEachFief()
	{
		m_Run = GameRun.startClean();
		m_Run.toMainMenuWithoutAnimations();
		TXT txt = LANG.TXT();
		Player p = new Player(m_Run);
		m_Run.click(txt.MENU_PRAL_INSTRUCCIONES());
		m_Run.waitFor("the board", p::inWorld);
		boolean camposVistos = false, pausas = false;
		long end = System.currentTimeMillis() + 240000;
		while (p.inWorld())
		{
			assertTrue("the walk-through ends", System.currentTimeMillis() < end);
			ZonaJugador j = m_Run.m_Logic.getPartida().getJugador();
			String[] feud = { txt.TUTORIAL_1_FEUD_2(), txt.TUTORIAL_1_FEUD_3(), txt.TUTORIAL_1_FEUD_4() };
			// FEUD_2 asks for fief 0, FEUD_3 for fief 1 and FEUD_4 for fief 2; the fief's Select
			// area is tapped.
			for (int i = 0; i < 3; i++)
				if (p.showing(feud[i])) p.tapArea(j.getFeudo(i), "Select");
			if (p.showing(txt.TUTORIAL_2_CAMPOS_2()) || p.showing(txt.TUTORIAL_2_CAMPOS_3()))
			{
				int i = 0;
				while (i < 3 && tieneSiervo(j.getFeudo(i))) i++;
				if (i < 3) p.tapSlot(j.getFeudo(i).getSlotLocator() + ".campo_0_0");
			}
			// The texts are read in the frame whose button is clicked, so no message goes by unseen.
			List<String> vistos = new ArrayList<>();
			// An OK window is answered first; with none up, a post-it is resumed.
			if (!p.clickHud("HUD_ok", vistos)) p.clickHud("postit_resume", vistos);
			// The texts are compared with their <br> turned into line breaks, as the windows show
			// them.
			if (vistos.contains(txt.TUTORIAL_2_CAMPOS_4().replace("<br>", "\n")))
			{
				for (int i = 0; i < 3; i++)
					assertTrue("a serf on fief " + i, tieneSiervo(j.getFeudo(i)));
				camposVistos = true;
			}
			if (vistos.contains(txt.TUTORIAL_6_PVS_2().replace("<br>", "\n")))
			{
				// A pause of 2 s, the move to the register and 2 s more come before the next message.
				long t = System.currentTimeMillis();
				m_Run.waitFor("the white cube", () -> p.showing(txt.TUTORIAL_6_PVS_3()));
				// 3500 ms sits below the 4 s of both pauses, leaving room for timing error.
				assertTrue("both pauses are made", System.currentTimeMillis() - t >= 3500);
				pausas = true;
			}
			GameRun.sleep(200);
		}
		// Both checks must have been made, or the prompts they rely on never showed.
		assertTrue(camposVistos && pausas);
		m_Run.waitFor("the main menu", () -> m_Run.button(txt.MENU_PRAL_JUGAR()) != null);
	}
}
