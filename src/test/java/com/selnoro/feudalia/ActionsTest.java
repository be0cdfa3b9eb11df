/*
 * Drives a running game through the player's taps and checks the logic state after each action: a
 * Recaudador's taxes, field and influence vassals played from the hand, an Esposa placed beside a
 * partner, a Cura's second action on the discard, and buying from the supply with a failed payment
 * rolled back. Each test starts a scenario, waits for the main action, then plays turns until the
 * card or resource it needs is at hand. Taps go through m_P and waits through m_Run, while
 * assertions read the player's fiefs, hand and discard directly. Turn loops are bounded, so a game
 * that never reaches the wanted state fails instead of hanging.
 */
package com.selnoro.feudalia;

import com.badlogic.gdx.Input;
import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Esposa;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Siervo;
import com.selnoro.feudalia.logic_thread.partida.MazoSumVasallos;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Cura;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Senor;
import com.selnoro.feudalia.logic_thread.partida.Campo;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.Recaudador;
import com.selnoro.libgdx.bgg.slot.Player;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * Taxes, vassals played from the hand, buying from the supply, undo.
 */
public class ActionsTest extends GamePlay
{
	/**
	 * Sums the raw-material cubes over the player's fiefs 0 to 2. Tests compare it before and
	 * after an action to see cubes produced or paid.
	 */
	private int cubos()
	{
		int r = 0;
		for (int i = 0; i < 3; i++) r += jugador().getFeudo(i).getCuantaMateriaPrima();
		return r;
	}

	/** Ends turns until the hand holds a card of the class, answering what comes between. */
	private <T> T untilInHand(Class<T> ai_Class)
	{
		// Checks the hand before ending a turn, so a card already held is returned at once. After
		// 30 turns without it, the test fails.
		for (int t = 0; t < 30; t++)
		{
			for (VassalDef v : jugador().getMano())
				if (ai_Class.isInstance(v)) return ai_Class.cast(v);
			endTurn();
			untilMainAction(true);
		}
		throw new AssertionError("no " + ai_Class.getSimpleName() + " drawn");
	}

	/** Plays a field vassal of the hand on the first free field offered. */
	private Campo playFieldVassal(FieldVassalDef ai_Card)
	{
		m_P.tapArea(ai_Card, "Accion");
		// Tapping the card's action offers the free fields as targets, whose slot locators contain
		// ".campo_".
		m_Run.waitFor("the free fields", () -> first(m_P.targets(), t -> t.m_Slot.contains(".campo_")) != null);
		Player.Target campo = first(m_P.targets(), t -> t.m_Slot.contains(".campo_"));
		m_P.tap(campo, Input.Buttons.LEFT);
		untilMainAction(true);
		// Parses the tapped locator. For "jugador.feudos.B.nivel_1.campo_2_0", the letter after
		// the prefix gives fief 'B' - 'A' = 1, and the part after "campo_" cut at "_" gives field
		// 2.
		FeudDef f = jugador().getFeudo(campo.m_Slot.charAt("jugador.feudos.".length()) - 'A');
		return f.getCampo(Integer.parseInt(campo.m_Slot.substring(campo.m_Slot.lastIndexOf("campo_") + 6).split("_")[0]));
	}

	@Test
	public void theRecaudadorTakesItsTaxesAtTheStartOfATurn()
	{
		startScenario(0, false);
		// Ends a turn only while no taxes are due, so the loop stops on the turn where they are.
		for (int t = 0; t < 30 && !taxesDue(); t++)
		{
			untilMainAction(false);
			if (!taxesDue()) endTurn();
		}
		assertTrue(taxesDue());
		// While the taxes are pending, the end-of-turn signal is not ready.
		assertFalse("no end of turn before the taxes", m_P.signalReady(1));
		Recaudador r = jugador().seDebeProcesarRecaudador();
		assertNotNull(r);
		int cartas = jugador().getCuantasCartasEnMano();
		payTaxes();
		assertNull(jugador().seDebeProcesarRecaudador());
		assertFalse(jugador().getMano().contains(r));
		// The hand must lose more than one card: the Recaudador itself and at least one card paid
		// as tax.
		assertTrue("the taxes took cards", jugador().getCuantasCartasEnMano() < cartas - 1);
		assertTrue(m_P.signalReady(1));
	}

	@Test
	public void aFieldVassalGoesToAFreeFieldAndProducesCubes()
	{
		startScenario(0, false);
		untilMainAction(true);
		FieldVassalDef v = untilInHand(Siervo.class);
		int antes = cubos();
		Campo c = playFieldVassal(v);
		assertSame(v, c.getCartaEnCampo());
		assertFalse(jugador().getMano().contains(v));
		assertTrue("cubes produced", cubos() > antes);
	}

	@Test
	public void anInfluenceVassalRunsItsFirstActionOnALeftClick()
	{
		startScenario(0, false);
		untilMainAction(true);
		Senor s = untilInHand(Senor.class);
		int antes = cubos();
		m_P.tapArea(s, "Accion", Input.Buttons.LEFT);
		// The Senor's first action asks for a cube kind, then a fief. Wood is picked and placed on
		// fief 2.
		m_Run.waitFor("the cube buttons", () -> !m_P.hudButtons("cuboMadera").isEmpty());
		m_P.clickHud("cuboMadera");
		m_Run.waitFor("the fiefs", () -> first(m_P.targets(), t -> t.m_LogicObject instanceof FeudDef) != null);
		m_P.tap(first(m_P.targets(), t -> t.m_LogicObject == jugador().getFeudo(2)), Input.Buttons.LEFT);
		untilMainAction(true);
		assertEquals(antes + 1, cubos());
		// Exactly one material-1 cube on fief 2, so that fief held none before.
		assertEquals(1, jugador().getFeudo(2).getCuantaMateriaPrima(1));
		assertFalse(jugador().getMano().contains(s));
	}

	@Test
	public void anEsposaJoinsAPartnerOnTheField()
	{
		startScenario(1, false);
		untilMainAction(true);
		FeudDef cereal = jugador().getFeudo(0);
		// She costs 3 coins and a cereal cube.
		farm(0, () -> cereal.getCuantaMateriaPrima(0) >= 1);
		// Discards for income each turn, for up to 20 turns, until the 3 coins are held.
		for (int t = 0; t < 20 && jugador().getDinero() < 3; t++)
		{
			discardForIncome();
			if (jugador().getDinero() < 3) { endTurn(); untilMainAction(true); }
		}
		// The supply pile whose shown card is an Esposa.
		Player.Target esposa = first(m_P.targets(), t -> t.m_LogicObject instanceof MazoSumVasallos
				&& ((MazoSumVasallos) t.m_LogicObject).getMuestra() instanceof Esposa);
		m_P.tap(esposa, Input.Buttons.LEFT);
		m_Run.waitFor("the cube to pay", () -> first(m_P.targets(), t -> t.m_LogicObject == cereal) != null);
		m_P.tap(first(m_P.targets(), t -> t.m_LogicObject == cereal), Input.Buttons.LEFT);
		untilMainAction(true);
		// A bought card goes to the discard, not the hand.
		Esposa e = (Esposa) first(jugador().getDescarteOrdenado(), v -> v instanceof Esposa);
		assertNotNull("bought", e);

		// Waits, for up to 30 turns, for the Esposa and a Siervo to be in the hand together, since
		// she is played with a partner.
		for (int t = 0; t < 30 && !(jugador().getMano().contains(e) && first(jugador().getMano(), v -> v instanceof Siervo) != null); t++)
		{
			endTurn();
			untilMainAction(true);
		}
		VassalDef siervo = first(jugador().getMano(), v -> v instanceof Siervo);
		m_P.tapArea(e, "Accion");
		m_Run.waitFor("the partner", () -> first(m_P.targets(), t -> t.m_LogicObject == siervo) != null);
		m_P.tap(first(m_P.targets(), t -> t.m_LogicObject == siervo), Input.Buttons.LEFT);
		m_Run.waitFor("the free fields", () -> first(m_P.targets(), t -> t.m_Slot.contains(".campo_")) != null);
		Player.Target campo = first(m_P.targets(), t -> t.m_Slot.contains(".campo_"));
		m_P.tap(campo, Input.Buttons.LEFT);
		untilMainAction(true);
		// Drops the last character of the field locator. The partner must end at position 0 of
		// that field and the Esposa at position 1.
		String locator = campo.m_Slot.substring(0, campo.m_Slot.length() - 1);
		assertEquals(locator + "0", m_Run.onRender(() -> m_Run.ctx().findSlotable(siervo).getSActor().getHostSlot().getSlotLocator()));
		assertEquals(locator + "1", m_Run.onRender(() -> m_Run.ctx().findSlotable(e).getSActor().getHostSlot().getSlotLocator()));
	}

	@Test
	public void aRightClickRunsTheSecondActionAndTheExplorerShowsTheDiscard()
	{
		startScenario(0, false);
		untilMainAction(true);
		Cura cura = null;
		while (cura == null)
		{
			cura = untilInHand(Cura.class);
			// Draws again until a Cura is in hand while the discard holds at least two cards for
			// the explorer to show.
			if (jugador().getDescarteOrdenado().size() < 2) { endTurn(); untilMainAction(true); cura = null; }
		}
		// Signal button 3 turns the hand into coins, and the test waits until at least one coin
		// arrives.
		m_Run.click(m_P.signalButton(3));
		m_Run.waitFor("a coin", () -> jugador().getDinero() >= 1);
		untilMainAction(true);
		// A copy of the discard taken before the right click, so the chosen card can be checked
		// against it.
		List<VassalDef> descarte = new ArrayList<>(jugador().getDescarteOrdenado());
		m_P.tapArea(cura, "Accion", Input.Buttons.RIGHT);
		m_Run.waitFor("the discard in the explorer", () -> first(m_P.targets(), t -> t.m_Slot.startsWith("explorer.")) != null);
		Player.Target t = first(m_P.targets(), x -> x.m_Slot.startsWith("explorer."));
		VassalDef destruida = (VassalDef) t.m_LogicObject;
		assertTrue(descarte.contains(destruida));
		m_P.tap(t, Input.Buttons.LEFT);
		untilMainAction(true);
		assertFalse(m_P.hasSlot("explorer"));
		assertFalse("excommunicated", jugador().getDescarteOrdenado().contains(destruida));
		assertFalse(jugador().getMano().contains(cura));
	}

	@Test
	public void buyingPaysCoinsAndCubesAndAFailedPaymentIsUndone()
	{
		startScenario(0, false);
		untilMainAction(true);
		// A card, then 5 coins the player lacks: the card paid comes back.
		List<VassalDef> mano = new ArrayList<>(jugador().getMano());
		Player.Target segador = first(m_P.targets(), t -> t.m_Slot.equals("suministro.0"));
		assertTrue(jugador().getDinero() < 5);
		m_P.tap(segador, Input.Buttons.LEFT);
		// The "Select" area marks the hand cards that can pay the card cost.
		m_Run.waitFor("the card to pay", () -> first(m_P.targets(), t -> "Select".equals(t.m_Area)) != null);
		m_P.tap(first(m_P.targets(), t -> "Select".equals(t.m_Area)), Input.Buttons.LEFT);
		// Matches the no-money message by the first 10 characters of its text for 5 coins.
		m_Run.waitFor("no money", () -> m_P.hudTexts().stream().anyMatch(t -> t.startsWith(m_Txt.PAGOS_NO_DINERO(5).substring(0, 10))));
		untilMainAction(true);
		assertTrue("the paid card is back", jugador().getMano().containsAll(mano));
		// The coins also stay at zero after the rollback.
		assertEquals(0, jugador().getDinero());

		// Cubes from a field, coins from the hand's income, then the Cura: 3 coins and a cube.
		playFieldVassal(untilInHand(Siervo.class));
		m_Run.click(m_P.signalButton(3));
		m_Run.waitFor("the income", () -> jugador().getDinero() >= 3);
		untilMainAction(true);
		// Snapshot taken after the income, so the Cura's price of 3 coins and one cube is measured
		// alone.
		int dinero = jugador().getDinero(), cubos = cubos();
		assertTrue(cubos > 0);
		m_P.tap(inSupply(Cura.class), Input.Buttons.LEFT);
		m_Run.waitFor("the cubes to pay", () -> first(m_P.targets(), t -> t.m_LogicObject instanceof FeudDef) != null);
		m_P.tap(first(m_P.targets(), t -> t.m_LogicObject instanceof FeudDef), Input.Buttons.LEFT);
		untilMainAction(true);
		assertEquals(dinero - 3, jugador().getDinero());
		assertEquals(cubos - 1, cubos());
		// The bought Cura lands in the discard.
		assertTrue(jugador().getDescarteOrdenado().stream().anyMatch(v -> v instanceof Cura));
	}
}
