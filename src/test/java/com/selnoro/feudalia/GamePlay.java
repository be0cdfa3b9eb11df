package com.selnoro.feudalia;

import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.MazoSumVasallos;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.Recaudador;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.feudalia.multi_thread.txt.TXT;
import com.selnoro.libgdx.bgg.slot.Player;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import org.junit.After;

import java.util.List;
import java.util.function.Predicate;

/**
 * Base of the game tests: starts a scenario from the menus and answers the prompts a player has
 * to answer before the next main action.
 */
public abstract class GamePlay
{
	protected GameRun m_Run;
	protected Player m_P;
	protected final TXT m_Txt = LANG.TXT();
	/** Fief types taken in the draft, with the cereal fief that the easy level places itself. */
	private final java.util.Set<Integer> m_Drafted = new java.util.HashSet<>();
	/** The fief types the draft prefers, first to last. */
	protected int[] m_DraftOrder = { 0, 1, 2, 3 };
	/** The cube area the taxes take last. */
	protected String m_Guardado = "Mineral";

	@After
	public void tearDown()
	{
		if (m_Run != null) m_Run.exit();
	}

	/** From a clean start, with animations off and the guide as given, into a scenario. */
	protected void startScenario(int ai_Index, boolean ai_Guide)
	{
		m_Run = GameRun.startClean();
		m_Run.onRender(() -> { FeudaliaSettings.setWithGuide(ai_Guide); FeudaliaSettings.setMaxIndexEsc(ai_Index);
				FeudaliaSettings.setSkill(m_Run.m_Logic.getCatalogoEscenarios().getEscenario(ai_Index).getDificultadMinima()); FeudaliaSettings.flush(); return null; });
		m_Run.toMainMenuWithoutAnimations();
		m_P = new Player(m_Run);
		enterScenario(ai_Index);
	}

	/** Plays scenario ai_Index again: a start, or a game left through HUD button 2 and its confirmation. */
	protected void playAgain(int ai_Index)
	{
		if (m_Run == null)
		{
			startScenario(ai_Index, false);
			return;
		}
		m_Run.click(m_P.signalButton(2));
		m_Run.waitFor("the confirmation", () -> m_P.showing(m_Txt.PARTIDA_ABANDONAR()));
		m_P.clickHud("HUD_ok");
		m_Run.waitFor("the scenarios", () -> !m_P.inWorld() && m_Run.button(m_Txt.SALIR()) != null);
		enterScenario(ai_Index);
	}

	/** From the main menu or the scenario list into scenario ai_Index. */
	private void enterScenario(int ai_Index)
	{
		m_Drafted.clear();
		if (m_Run.onRender(() -> FeudaliaSettings.getSkill()) == 0) m_Drafted.add(0);
		String name = m_Run.ctx().getCatalogoEscenarios().getTodosEscenarios().get(ai_Index).getNombre();
		if (m_Run.button(name) == null) m_Run.click(m_Txt.MENU_PRAL_JUGAR());
		m_Run.click(name);
		m_Run.waitFor("the board", m_P::inWorld);
	}

	protected Partida partida()
	{
		return m_Run.m_Logic.getPartida();
	}

	protected ZonaJugador jugador()
	{
		return partida().getJugador();
	}

	/**
	 * True when the Recaudador in hand waits for its taxes before any other action: in its phase,
	 * not when the last turn's new hand brings it and the game ends.
	 */
	protected boolean taxesDue()
	{
		return jugador() != null && jugador().getFaseActual() == ZonaJugador.FASE_ROJA_RECAUDADOR && jugador().seDebeProcesarRecaudador() != null
				&& first(m_P.targets(), x -> x.m_LogicObject instanceof Recaudador && "Accion".equals(x.m_Area)) != null;
	}

	/**
	 * Answers prompts until the turn waits for a main action: OK on messages, a fief in the
	 * draft, the first upgraded worker offered, and the Recaudador's taxes when ai_Taxes.
	 */
	protected void untilMainAction(boolean ai_Taxes)
	{
		long end = System.currentTimeMillis() + 120000;
		while (System.currentTimeMillis() < end && m_P.inWorld())
		{
			if (m_P.clickHud("HUD_ok")) continue;
			// In the fief draft the first type of m_DraftOrder not yet held is taken when offered.
			Player.Target draft = null;
			for (int i = 0; i < 4 && draft == null; i++)
			{
				int tipo = m_DraftOrder[i];
				if (!m_Drafted.contains(tipo)) draft = first(m_P.targets(), t -> t.m_Slot.startsWith("explorer.")
						&& t.m_LogicObject instanceof LogicCardBound.IntLogicRef && ((LogicCardBound.IntLogicRef) t.m_LogicObject).getInt() == tipo);
			}
			if (draft == null) draft = first(m_P.targets(), t -> t.m_Slot.startsWith("explorer."));
			if (draft != null)
			{
				// The type is held once the pick has left the offer.
				Object o = draft.m_LogicObject;
				m_P.tap(draft, 0);
				for (int i = 0; i < 30 && first(m_P.targets(), t -> t.m_LogicObject == o) != null; i++) GameRun.sleep(100);
				if (o instanceof LogicCardBound.IntLogicRef && first(m_P.targets(), t -> t.m_LogicObject == o) == null)
					m_Drafted.add(((LogicCardBound.IntLogicRef) o).getInt());
				continue;
			}
			Player.Target mejorado = first(m_P.targets(), t -> t.m_LogicObject instanceof MazoSumVasallos && "Select".equals(t.m_Area));
			if (mejorado != null) { m_P.tap(mejorado, 0); continue; }
			if (m_P.clickHud("postit_resume")) continue;
			if (m_P.signalReady(1)) { GameRun.sleep(300); if (m_P.signalReady(1) && m_P.hudButtons("HUD_ok").isEmpty()) return; continue; }
			if (ai_Taxes && taxesDue()) { payTaxes(); continue; }
			if (!ai_Taxes && taxesDue()) return;
			GameRun.sleep(100);
		}
		throw new AssertionError("no main action reached: " + m_P.hudTexts() + " " + m_P.targets());
	}

	/** Pays the Recaudador: its action, then the first card or fief offered for each payment asked. */
	protected void payTaxes()
	{
		long end = System.currentTimeMillis() + 30000, tapped = 0;
		while (System.currentTimeMillis() < end && m_P.inWorld() && !m_P.signalReady(1))
		{
			if (m_P.clickHud("HUD_ok") || m_P.clickHud("postit_resume")) continue;
			if (taxesDue())
			{
				// A tap made before the turn waits for it is not taken: tap again after a while.
				if (System.currentTimeMillis() - tapped > 1500)
				{
					m_P.tap(first(m_P.targets(), t -> t.m_LogicObject instanceof Recaudador && "Accion".equals(t.m_Area)), 0);
					tapped = System.currentTimeMillis();
				}
			}
			else
			{
				// The cube kept, stone unless told, is given last.
				Player.Target t = first(m_P.targets(), x -> x.m_Slot.startsWith("jugador.mano") || x.m_LogicObject instanceof FeudDef && !m_Guardado.equals(x.m_Area));
				if (t == null) t = first(m_P.targets(), x -> x.m_LogicObject instanceof FeudDef);
				if (t != null) m_P.tap(t, 0);
			}
			GameRun.sleep(150);
		}
	}

	protected static <T> T first(List<T> ai_List, Predicate<T> ai_Cond)
	{
		for (T t : ai_List)
			if (ai_Cond.test(t)) return t;
		return null;
	}

	/**
	 * Plays a turn after another, placing a serf on the field of fief ai_Feudo when one is in hand
	 * and the field is free, until ai_Cond holds at a main action.
	 */
	protected void farm(int ai_Feudo, java.util.function.BooleanSupplier ai_Cond)
	{
		for (int t = 0; t < 40; t++)
		{
			untilMainAction(true);
			if (ai_Cond.getAsBoolean()) return;
			com.selnoro.feudalia.logic_thread.partida.FeudDef f = jugador().getFeudo(ai_Feudo);
			Object siervo = first(new java.util.ArrayList<Object>(jugador().getMano()),
					v -> v instanceof com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Siervo);
			if (siervo != null && !f.getCamposLibres().isEmpty())
			{
				playOnField(siervo, f);
				if (ai_Cond.getAsBoolean()) return;
			}
			endTurn();
		}
		throw new AssertionError("not farmed in 40 turns");
	}

	/** The tap target of the supply deck whose offered card is of class ai_Clase. */
	protected Player.Target inSupply(Class<?> ai_Clase)
	{
		return first(m_P.targets(), t -> t.m_LogicObject != null && t.m_Slot.startsWith("suministro.")
				&& ai_Clase.isInstance(partida().getSuministro().getMazo(Integer.parseInt(t.m_Slot.substring(11))).getMuestra()));
	}

	/** Plays a field vassal of the hand on the first free field of ai_Feudo. */
	protected void playOnField(Object ai_Vasallo, FeudDef ai_Feudo)
	{
		String campo = ai_Feudo.getSlotLocator() + ".campo_" + ai_Feudo.getCamposLibres().get(0).getIndex() + "_0";
		m_P.tapArea(ai_Vasallo, "Accion");
		// With one free field left, the vassal goes there unasked.
		m_Run.waitFor("the free fields", () -> first(m_P.targets(), x -> x.m_Slot.contains(".campo_")) != null || !jugador().getMano().contains(ai_Vasallo));
		if (jugador().getMano().contains(ai_Vasallo)) m_P.tapSlot(campo);
		untilMainAction(true);
	}

	/** Discards the hand for its income with HUD button 3 and waits for the next main action. */
	protected void discardForIncome()
	{
		m_Run.click(m_P.signalButton(3));
		GameRun.sleep(500);
		untilMainAction(true);
	}

	/** Ends the turn with HUD button 1. */
	protected void endTurn()
	{
		m_Run.click(m_P.signalButton(1));
		m_Run.waitFor("the turn to end", () -> !m_P.signalReady(1) || !m_P.inWorld(), 20000);
	}
}
