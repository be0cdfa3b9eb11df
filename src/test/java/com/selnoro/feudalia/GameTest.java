/*
 * JUnit tests that play scenarios through the menus and HUD with GamePlay's helpers and then check
 * the game state read from the logic context. Each test starts the program, answers prompts until
 * a main action or the end of the game, acts through HUD buttons or tap targets, and compares the
 * turn, season, hand, coins, fiefs and texts seen with what the action should have caused. The
 * program left running is closed by GamePlay's tearDown.
 */
package com.selnoro.feudalia;

import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Explotador;
import com.selnoro.feudalia.logic_thread.partida.Estaciones;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.MazoSumVasallos;
import com.selnoro.feudalia.logic_thread.partida.Recaudador;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.libgdx.bgg.slot.Player;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * A game from the scenario list, its HUD buttons, seasons and end.
 */
public class GameTest extends GamePlay
{
	@Test
	public void setupDraftsFiefsThroughTheExplorerAndDealsTheFirstHand()
	{
		startScenario(1, false);
		untilMainAction(true);
		// Fief 0 is the cereal fief the game places at the easy level; the draft treats it as
		// already held.
		assertEquals(3, jugador().getFeudosCount());
		assertEquals("easy level starts with a cereal fief", 0, jugador().getFeudo(0).getTipoFeudo());
		for (int i = 0; i < 3; i++)
		{
			int f = i;
			// Fief i's settlement sits in slot letter A plus i, so fief 2 gives
			// "jugador.feudos.C.nivel_0.poblado"; the actor is read on the render thread.
			assertEquals("jugador.feudos." + (char) ('A' + i) + ".nivel_0.poblado",
					m_Run.onRender(() -> m_Run.ctx().m_Feudos[f].getSActor().getHostSlot().getSlotLocator()));
		}
		assertFalse(m_P.hasSlot("explorer"));
		assertEquals(ZonaJugador.TAMANO_MANO, jugador().getCuantasCartasEnMano());
		for (int s = 1; s <= 3; s++)
			assertTrue("HUD button " + s, m_P.signalButton(s).isVisible());
	}

	@Test
	public void endTurnAdvancesSeasonsAndTheLastYearEndsTheGame()
	{
		startScenario(0, false);
		untilMainAction(true);
		int[] tipos = { jugador().getFeudo(0).getTipoFeudo(), jugador().getFeudo(1).getTipoFeudo(), jugador().getFeudo(2).getTipoFeudo() };
		assertArrayEquals("the scenario's fixed fiefs", new int[] { 0, 1, 2 }, tipos);
		Estaciones est = partida().getEstaciones();
		List<String> seen = new ArrayList<>();
		int turnos = 0;
		while (m_P.inWorld())
		{
			// The turn and hand are read before ending the turn, so afterwards the turn must be
			// exactly one higher and the hand different.
			int turno = est.getTurnoActual();
			List<VassalDef> manoAntes = new ArrayList<>(jugador().getMano());
			endTurn();
			turnos++;
			long end = System.currentTimeMillis() + 60000;
			while (m_P.inWorld() && !m_P.signalReady(1) && System.currentTimeMillis() < end)
			{
				// The seen list gathers the texts the HUD shows, which the end checks search for
				// the other lords' building and the final rating.
				if (m_P.clickHud("HUD_ok", seen) || m_P.clickHud("postit_resume", seen)) continue;
				if (taxesDue()) payTaxes();
				GameRun.sleep(100);
			}
			// The last end of turn closes the world, so the loop stops before the per-turn checks.
			if (!m_P.inWorld()) break;
			assertEquals(turno + 1, est.getTurnoActual());
			assertNotEquals("a new hand", manoAntes, jugador().getMano());
			// The season index is the turn modulo 4: turn 5 gives season 1.
			assertEquals(est.getTurnoActual() % 4, est.getEstacionIndex());
			assertEquals("bureaucracy button", jugador().hasBurocracyCards(), m_P.signalButton(4).isVisible());
		}
		// Every click of button 1 counts, the last included: a game of 3 years takes 12.
		assertEquals(4 * partida().getEstaciones().getAnosFinPartida(), turnos);
		// Only the first 18 characters of the text built for 1 are matched, so a text built with
		// another argument counts when it begins the same way.
		assertTrue("the other lords build", seen.stream().anyMatch(t -> t.startsWith(m_Txt.ESTACION_OTRO_CONST_CIMIENTOS(1).substring(0, 18))));
		assertTrue("points and rating, after " + seen.subList(Math.max(0, seen.size() - 12), seen.size()), seen.stream().anyMatch(t -> t.contains(est.getBaremacionStringFromBaremacion(partida().getBaremacionFinal()))));
		m_Run.waitFor("the scenario list", () -> m_Run.button(m_Txt.SALIR()) != null);
		// startScenario set the highest scenario index to 0, and a rating under 3 must leave it
		// there.
		if (partida().getBaremacionFinal() < 3)
			assertEquals("a poor game credits nothing", 0, FeudaliaSettings.getMaxIndexEsc());
	}

	@Test
	public void leaveAsksForConfirmationThenReturnsToTheMenu()
	{
		startScenario(0, false);
		untilMainAction(true);
		m_Run.click(m_P.signalButton(2));
		m_Run.waitFor("the confirmation", () -> m_P.showing(m_Txt.PARTIDA_ABANDONAR()));
		// Cancel must bring back the game with button 1 ready; the second request is then
		// confirmed.
		m_P.clickHud("HUD_cancel");
		m_Run.waitFor("the game again", () -> m_P.signalReady(1));
		m_Run.click(m_P.signalButton(2));
		m_Run.waitFor("the confirmation", () -> m_P.showing(m_Txt.PARTIDA_ABANDONAR()));
		m_P.clickHud("HUD_ok");
		m_Run.waitFor("the menu", () -> !m_P.inWorld() && m_Run.button(m_Txt.SALIR()) != null);
	}

	@Test
	public void discardingTheHandGivesItsIncome()
	{
		startScenario(0, false);
		untilMainAction(true);
		// The expected income is summed before the click, over the hand's cards other than the
		// Recaudador, at the current phase.
		int ingresos = jugador().getMano().stream().filter(v -> !(v instanceof Recaudador))
				.mapToInt(v -> v.getIngresos(jugador().getFaseActual())).sum();
		int dinero = jugador().getDinero();
		assertTrue(ingresos > 0);
		m_Run.click(m_P.signalButton(3));
		// The coins must reach exactly the old amount plus that income; any other amount ends the
		// wait by timeout.
		m_Run.waitFor("the income", () -> jugador().getDinero() == dinero + ingresos);
		assertTrue(jugador().getMano().stream().allMatch(v -> v instanceof Recaudador || v.getIngresos(jugador().getFaseActual()) == 0));
	}

	@Test
	public void theGuideShowsItsAdviceOnlyWhenOn()
	{
		// Each pass starts a fresh program; exit ends the first before the second starts.
		for (boolean guide : new boolean[] { true, false })
		{
			startScenario(0, guide);
			List<String> seen = new ArrayList<>();
			long end = System.currentTimeMillis() + 60000;
			int turnos = 0;
			while (turnos < 2 && System.currentTimeMillis() < end)
			{
				if (m_P.clickHud("HUD_ok", seen) || m_P.clickHud("postit_resume", seen)) continue;
				if (taxesDue()) { payTaxes(); continue; }
				if (m_P.signalReady(1)) { endTurn(); turnos++; }
				GameRun.sleep(100);
			}
			// Advice texts begin with CONSEJO; they must appear with the guide on and not with it
			// off.
			assertEquals("advice with the guide " + guide, guide, seen.stream().anyMatch(t -> t.startsWith(m_Txt.CONSEJO())));
			m_Run.exit();
		}
	}

	@Test
	public void anExplotadorBringsTheBureaucracyButtonThatOpensItsPhase()
	{
		// Its price takes a cereal cube: the scenario is played again until a cereal fief is drafted.
		int cereal = -1;
		// The first pass finds no run and starts the scenario; later passes leave and play it
		// again, at most 40 times, until a fief of type 0 is drafted.
		for (int intento = 0; cereal < 0; intento++)
		{
			assertTrue("a cereal fief drafted", intento < 40);
			playAgain(4);
			untilMainAction(true);
			for (int i = 0; i < 3; i++) if (jugador().getFeudo(i).getTipoFeudo() == 0) cereal = i;
		}
		assertFalse(m_P.signalButton(4).isVisible());
		FeudDef feudo = jugador().getFeudo(cereal);
		MazoSumVasallos mazo = null;
		// The search has no bound; it stops at the first supply deck whose offered card is an
		// Explotador.
		for (int i = 0; mazo == null; i++)
			if (partida().getSuministro().getMazo(i).getMuestra() instanceof Explotador) mazo = partida().getSuministro().getMazo(i);
		int monedas = mazo.getMuestra().getCoste().getCosteMonedas();
		// Each round farms the cereal fief until it holds a cube, discards for income, and stops
		// once coins and cube are both there; otherwise the turn ends and another round begins, at
		// most 30.
		for (int t = 0; t < 30; t++)
		{
			farm(cereal, () -> feudo.getCuantaMateriaPrima(0) >= 1);
			discardForIncome();
			if (jugador().getDinero() >= monedas && feudo.getCuantaMateriaPrima(0) >= 1) break;
			endTurn();
		}
		assertTrue("coins and a cereal cube", jugador().getDinero() >= monedas && feudo.getCuantaMateriaPrima(0) >= 1);
		MazoSumVasallos explotadores = mazo;
		java.util.function.Predicate<Player.Target> cubo = t -> t.m_LogicObject instanceof FeudDef && "Cereal".equals(t.m_Area);
		// The cost area is tapped up to three times, with three seconds each, until a fief's
		// Cereal cube is offered as payment.
		for (int i = 0; i < 3 && first(m_P.targets(), cubo) == null; i++)
		{
			m_P.tapArea(explotadores, "Coste");
			long end = System.currentTimeMillis() + 3000;
			while (System.currentTimeMillis() < end && first(m_P.targets(), cubo) == null)
				GameRun.sleep(100);
		}
		assertNotNull("the cube to pay: " + m_P.hudTexts(), first(m_P.targets(), cubo));
		m_P.tap(first(m_P.targets(), cubo), 0);
		untilMainAction(true);
		assertTrue(jugador().hasBurocracyCards());
		m_Run.waitFor("the bureaucracy button", () -> m_P.signalReady(4));
		m_Run.click(m_P.signalButton(4));
		// After button 4 the player's phase must become index 3.
		m_Run.waitFor("the bureaucracy phase", () -> jugador().getFaseActual() == 3);
	}
}
