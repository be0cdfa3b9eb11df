package com.selnoro.feudalia;

import com.badlogic.gdx.Input;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Mecenas;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Albanil;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Conde;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Flautista;
import com.selnoro.feudalia.logic_thread.cardCommon.Coste;
import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Cardenal;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Vidriero;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Platero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Tesorero;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalField.Siervo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Cura;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Obispo;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Senor;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Ladrillero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.TalladorGargolas;
import com.selnoro.feudalia.logic_thread.partida.Burgo;
import com.selnoro.feudalia.logic_thread.partida.Catedral;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.MazoMaestrosN_1;
import com.selnoro.libgdx.bgg.slot.Player;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Upgrading a fief, level-1 masters in its burgo, the cathedral.
 */
public class BuildTest extends GamePlay
{
	/** Pays every cube asked by tapping the fiefs' cubes offered. */
	private void payCubes()
	{
		long end = System.currentTimeMillis() + 30000, sinCubos = 0;
		while (System.currentTimeMillis() < end)
		{
			// The turn seems ready under a message between two payments.
			if (m_P.signalReady(1) && m_P.hudButtons("HUD_ok").isEmpty())
			{
				GameRun.sleep(300);
				if (m_P.signalReady(1) && m_P.hudButtons("HUD_ok").isEmpty()) break;
			}
			if (m_P.clickHud("HUD_ok")) continue;
			Player.Target t = first(m_P.targets(), x -> x.m_LogicObject instanceof FeudDef);
			if (t != null) m_P.tap(t, Input.Buttons.LEFT);
			// When the cubes asked for stay out of reach, the payment is given up.
			if (t != null || !m_P.showing(m_Txt.AREA_COSTE_CUBOS_PROMPT(0))) sinCubos = 0;
			else if (sinCubos == 0) sinCubos = System.currentTimeMillis();
			else if (System.currentTimeMillis() - sinCubos > 2000) m_P.clickHud("postit_back");
			GameRun.sleep(150);
		}
	}

	@Test
	public void foundationsOfTheCathedralArePaidWithClay()
	{
		startScenario(0, false);
		untilMainAction(true);
		FeudDef barro = jugador().getFeudo(2);
		farm(2, () -> barro.getCuantaMateriaPrima(2) >= 3);
		int cimientos = partida().getCatedral().getCimientos();
		int rojos = jugador().getCubosRojos();
		m_P.tap(first(m_P.targets(), t -> t.m_Slot.equals("catedral.cimientos")), Input.Buttons.LEFT);
		payCubes();
		untilMainAction(true);
		assertEquals(cimientos - 1, partida().getCatedral().getCimientos());
		assertTrue(barro.getCuantaMateriaPrima(2) < 3);
		assertTrue("a half point won", jugador().getCubosRojos() > rojos || jugador().getEquivalenciaEnCubosBlancos() > 0);
	}

	@Test
	public void onceTheFoundationsAreDoneTheNaveIsPaidWithWoodAndStone()
	{
		// The other lords build too and may end the nave phase first: the game is then played again.
		for (int intento = 0; !naveBuilt(); intento++)
			assertTrue("a nave built", intento < 3);
	}

	/**
	 * Plays scenario 3 with wood, clay and stone up to the nave phase, then pays a nave; false when
	 * the nave phase ended before.
	 */
	private boolean naveBuilt()
	{
		if (m_Run != null)
		{
			playAgain(3);
			untilMainAction(true);
		}
		startWithWoodClayAndStone();
		FeudDef madera = jugador().getFeudo(0), barro = jugador().getFeudo(1), piedra = jugador().getFeudo(2);
		Catedral catedral = partida().getCatedral();
		for (int t = 0; t < 40 && catedral.getFase() == Catedral.FASE_CIMIENTOS; t++)
		{
			farm(1, () -> barro.getCuantaMateriaPrima(2) >= 3 || catedral.getFase() != Catedral.FASE_CIMIENTOS);
			if (catedral.getFase() != Catedral.FASE_CIMIENTOS) break;
			m_P.tap(first(m_P.targets(), x -> x.m_Slot.equals("catedral.cimientos")), Input.Buttons.LEFT);
			payCubes();
			untilMainAction(true);
		}
		// The nave counted is the one before the player's tap.
		int naves = -1, maderas = 0, piedras = 0;
		for (int t = 0; t < 40 && catedral.getNavesPrincipales() != naves - 1; t++)
		{
			farm(0, () -> madera.getCuantaMateriaPrima(1) >= 3);
			farm(2, () -> piedra.getCuantaMateriaPrima(3) >= 3);
			if (catedral.getFase() != Catedral.FASE_NAVE_PRINCIPAL) return false;
			if (madera.getCuantaMateriaPrima(1) < 3) continue;
			naves = catedral.getNavesPrincipales();
			maderas = madera.getCuantaMateriaPrima(1);
			piedras = piedra.getCuantaMateriaPrima(3);
			m_P.tap(first(m_P.targets(), x -> x.m_Slot.equals("catedral.nave")), Input.Buttons.LEFT);
			payCubes();
			untilMainAction(true);
		}
		assertEquals(naves - 1, catedral.getNavesPrincipales());
		assertEquals(maderas - 3, madera.getCuantaMateriaPrima(1));
		assertEquals(piedras - 3, piedra.getCuantaMateriaPrima(3));
		return true;
	}

	/** Buys a master of the row, 6 coins and 2 cereal, and houses it; true if the prompt showed it. */
	private boolean buyMaster(MasterDef ai_Master)
	{
		earnForAMaster();
		m_P.tapArea(ai_Master, "Coste");
		return house(ai_Master);
	}

	/** Plays turns until 6 coins and 2 cereal are at hand for a master. */
	private void earnForAMaster()
	{
		earnForAMaster(6);
	}

	/** Plays turns until ai_Monedas coins and 2 cereal are at hand. */
	private void earnForAMaster(int ai_Monedas)
	{
		FeudDef cereal = jugador().getFeudo(0);
		for (int t = 0; t < 30; t++)
		{
			farm(0, () -> cereal.getCuantaMateriaPrima(0) >= 2);
			if (jugador().getDinero() + ingresos() >= ai_Monedas)
			{
				discardForIncome();
				if (jugador().getDinero() >= ai_Monedas) break;
			}
			endTurn();
		}
	}

	private boolean house(MasterDef ai_Master)
	{
		return house(ai_Master, null, null);
	}

	/**
	 * Answers the purchase's prompts until ai_Master is housed in the burgo of ai_Feudo (any when
	 * null). A master there is dismissed, or moved to the burgo of ai_MoverA when given. True if
	 * the burgo prompt showed ai_Master.
	 */
	private boolean house(MasterDef ai_Master, FeudDef ai_Feudo, FeudDef ai_MoverA)
	{
		boolean picture = false, moviendo = false;
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && ai_Master.getOwner() == null)
		{
			if (m_P.clickHud("HUD_ok")) continue;
			if (m_P.clickHudText(m_Txt.PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_OPC()[ai_MoverA == null ? 1 : 0]))
			{
				moviendo = ai_MoverA != null;
				continue;
			}
			String feudo = moviendo ? ai_MoverA.getSlotLocator() : ai_Feudo == null ? "jugador" : ai_Feudo.getSlotLocator();
			Player.Target burgo = first(m_P.targets(), x -> x.m_Slot.startsWith(feudo) && x.m_Slot.contains(".burgo_"));
			if (burgo != null)
			{
				String prompt = moviendo ? m_Txt.PARTIDA_MASTER_SELEC_BURGO_MOVER() : m_Txt.PARTIDA_MASTER_SELEC_BURGO();
				m_Run.waitFor("the burgo prompt", () -> m_P.showing(prompt), 5000);
				picture |= !moviendo && m_P.hudImages().contains(ai_Master.getFaceTextureId());
				m_P.tap(burgo, Input.Buttons.LEFT);
				for (int i = 0; i < 30 && m_P.showing(prompt); i++) GameRun.sleep(100);
				moviendo &= m_P.showing(prompt);
				continue;
			}
			Player.Target cubo = first(m_P.targets(), x -> x.m_LogicObject instanceof FeudDef);
			if (cubo != null) m_P.tap(cubo, Input.Buttons.LEFT);
			GameRun.sleep(150);
		}
		untilMainAction(true);
		return picture;
	}

	/** Starts scenario 3, again until wood, clay and stone fiefs were drafted. */
	private void startWithWoodClayAndStone()
	{
		// Stone, the rarest in the draft, is taken first when offered.
		m_DraftOrder = new int[] { 3, 1, 2, 0 };
		for (int intento = 0; m_Run == null || jugador().getFeudo(0).getTipoFeudo() != 1 || jugador().getFeudo(2).getTipoFeudo() != 3; intento++)
		{
			assertTrue("wood, clay and stone drafted", intento < 40);
			playAgain(3);
			untilMainAction(true);
		}
	}

	/** Starts scenario 1, again until cereal, wood and clay fiefs were drafted. */
	private void startWithCerealWoodAndClay()
	{
		startWithCerealWoodAndClay(() -> true, 40);
	}

	/** The same, until ai_Cond also holds, in at most ai_Intentos starts. */
	private void startWithCerealWoodAndClay(java.util.function.BooleanSupplier ai_Cond, int ai_Intentos)
	{
		for (int intento = 0; m_Run == null || jugador().getFeudo(1).getTipoFeudo() != 1 || jugador().getFeudo(2).getTipoFeudo() != 2
				|| !ai_Cond.getAsBoolean(); intento++)
		{
			assertTrue("cereal, wood and clay drafted", intento < ai_Intentos);
			playAgain(1);
			untilMainAction(true);
		}
	}

	/**
	 * Outside learning mode, pays a master with the first of the row in sight, which goes under
	 * the deck, and answers until the row of six waits for the master to buy.
	 */
	private MazoMaestrosN_1 renewRow()
	{
		return renewRow(null);
	}

	/** The same, keeping ai_Guardado in the row. */
	private MazoMaestrosN_1 renewRow(MasterDef ai_Guardado)
	{
		earnForAMaster();
		MazoMaestrosN_1 mazo = partida().getMazoMaestrosN1();
		// One in sight: a master hidden by the scroll lies under another.
		MasterDef renovado = null;
		for (int i = 0; i < 5 && renovado == null; i++)
		{
			Object m = m_P.shownIn("maestros.disponibles." + i);
			if (m instanceof MasterDef && m != ai_Guardado) renovado = (MasterDef) m;
		}
		long end = System.currentTimeMillis() + 30000, tapped = 0;
		while (System.currentTimeMillis() < end && (mazo.getDisponibles().size() < 6 || first(m_P.targets(), x -> x.m_Slot.startsWith("maestros.disponibles")) == null))
		{
			// A tap made before the turn waits for it is not taken: tap again after a while.
			if (mazo.getDisponibles().contains(renovado) && m_P.signalReady(1) && System.currentTimeMillis() - tapped > 1500)
			{
				m_P.tapArea(renovado, "Coste");
				tapped = System.currentTimeMillis();
			}
			if (m_P.clickHud("HUD_ok")) continue;
			// A housed Ordenador offers a cereal discount on each master bought: declined.
			if (m_P.showing(m_Txt.MASTER_ORDENADOR_PROMPT()) && m_P.clickHud("HUD_cancel")) continue;
			Player.Target cubo = first(m_P.targets(), x -> x.m_LogicObject instanceof FeudDef);
			if (cubo != null) m_P.tap(cubo, Input.Buttons.LEFT);
			GameRun.sleep(150);
		}
		assertFalse("row renewed: " + m_P.hudTexts(), mazo.getDisponibles().contains(renovado));
		return mazo;
	}

	/**
	 * Plays scenario 1, again until the row holds a master of class ai_Clase, then opens a clay
	 * burgo, renews the row keeping that master, buys it and houses it.
	 */
	private MasterDef hire(Class<? extends MasterDef> ai_Clase)
	{
		startWithCerealWoodAndClay(() -> first(partida().getMazoMaestrosN1().getDisponibles(), ai_Clase::isInstance) != null, 80);
		MasterDef master = first(partida().getMazoMaestrosN1().getDisponibles(), ai_Clase::isInstance);
		raise(jugador().getFeudo(2));
		renewRow(master);
		pick(master);
		house(master);
		return master;
	}

	/** Picks a master of the renewed row to buy, scrolling the row when it lies hidden. */
	private void pick(MasterDef ai_Master)
	{
		String row = "maestros.disponibles";
		MazoMaestrosN_1 mazo = partida().getMazoMaestrosN1();
		int i = mazo.getDisponibles().indexOf(ai_Master);
		// Five of the six are in sight: the first or the sixth lies hidden.
		boolean desdeElPrimero = m_P.shownIn(row + ".0") == mazo.getDisponible(0);
		if (i == 5 && desdeElPrimero) m_Run.click(m_P.scrollArrow(row, "ScrollRight"));
		if (i == 0 && !desdeElPrimero) m_Run.click(m_P.scrollArrow(row, "ScrollLeft"));
		int slot = i == 0 ? 0 : i == 5 ? 4 : desdeElPrimero ? i : i - 1;
		m_Run.waitFor("the master to buy in sight", () -> m_P.shownIn(row + "." + slot) == ai_Master, 5000);
		m_P.tapArea(ai_Master, "Coste");
	}

	/** Plays the Senor of the hand, if there, for a cube of style ai_Cubo on ai_Feudo. */
	private void leaveCube(String ai_Cubo, FeudDef ai_Feudo)
	{
		Senor senor = (Senor) first(jugador().getMano(), v -> v instanceof Senor);
		if (senor == null) return;
		m_P.tapArea(senor, "Accion", Input.Buttons.LEFT);
		m_Run.waitFor("the cube buttons", () -> m_P.clickHud(ai_Cubo));
		m_Run.waitFor("the fiefs", () -> first(m_P.targets(), x -> x.m_LogicObject == ai_Feudo) != null);
		m_P.tap(first(m_P.targets(), x -> x.m_LogicObject == ai_Feudo), Input.Buttons.LEFT);
		untilMainAction(true);
	}

	/**
	 * Raises ai_Feudo one level, paying the cubes of its cost. The field vassals farm the fiefs
	 * whose material is wanted, then the cereal; the Senor leaves a wanted stone beside the
	 * cereal, which the taxes take first, or a wanted clay or wood.
	 */
	private void raise(FeudDef ai_Feudo)
	{
		FeudDef cereal = jugador().getFeudo(0);
		int nivel = ai_Feudo.getPVs();
		Coste coste = ai_Feudo.getCoste();
		java.util.function.IntUnaryOperator falta = i -> coste.getCosteCubo(i) - jugador().getCuantaMateriaPrima(i);
		java.util.function.BooleanSupplier cubos = () -> falta.applyAsInt(1) <= 0 && falta.applyAsInt(2) <= 0 && falta.applyAsInt(3) <= 0;
		for (int t = 0; t < 40 && ai_Feudo.getPVs() == nivel; t++)
		{
			untilMainAction(true);
			if (!cubos.getAsBoolean())
			{
				if (falta.applyAsInt(3) > 0) leaveCube("cuboMineral", cereal);
				else if (falta.applyAsInt(2) > 0) leaveCube("cuboBarro", ai_Feudo);
				// Wood that no fief yields waits beside the cereal too.
				else if (falta.applyAsInt(1) > 0) leaveCube("cuboMadera", first(jugador().getFeudosAsVector(), f -> f.getTipoFeudo() == 1) != null ? ai_Feudo : cereal);
			}
			for (int i : new int[] { 1, 2, 0 })
			{
				FeudDef f = jugador().getFeudo(i);
				int tipo = f.getTipoFeudo();
				if (cubos.getAsBoolean() || f.getCamposLibres().isEmpty() || tipo != 0 && falta.applyAsInt(tipo) <= 0) continue;
				// The free vassal that yields most there.
				FieldVassalDef siervo = null;
				for (VassalDef v : jugador().getMano())
				{
					FieldVassalDef c = v instanceof FieldVassalDef ? (FieldVassalDef) v : null;
					if (c != null && c.getCostePonerEnCampo(tipo) != null && c.getCostePonerEnCampo(tipo).getCosteMonedas() == 0
							&& c.getCubosQueProduce(tipo) > (siervo == null ? 0 : siervo.getCubosQueProduce(tipo)))
						siervo = c;
				}
				if (siervo != null) playOnField(siervo, f);
			}
			// With the cubes at hand, the rest of the hand goes for the coins.
			if (cubos.getAsBoolean())
			{
				discardForIncome();
				if (jugador().getDinero() >= coste.getCosteMonedas())
				{
					m_P.tap(first(m_P.targets(), x -> x.m_LogicObject == ai_Feudo && "Coste".equals(x.m_Area)), Input.Buttons.LEFT);
					payCubes();
					untilMainAction(true);
				}
			}
			endTurn();
		}
		untilMainAction(true);
	}

	/**
	 * Scenario 1 played to its last years: the clay fief raised to level 2 houses the Cardenal,
	 * 7 coins and 2 cereal. Once the other lords have finished the naves, he sells the dean for 6
	 * coins and a Cura, before the lords take it, then a canon for 2 coins and an Obispo, asking
	 * which religious card pays when the hand holds a basic and an improved one.
	 */
	@Test
	public void aLevelTwoFiefHousesTheCardenalWhoSellsTheDeanAndACanonInTheFinishingPhase()
	{
		FeudDef barro = saveAndRaiseTheClayFief();
		assertEquals(2, barro.getPVs());
		assertEquals(2, barro.getNumeroBurgos());
		assertEquals("N_2", m_Run.onRender(() -> m_Run.ctx().m_Feudos[2].getSActor().getCurrentFace().getIdFace()));
		earnForAMaster(7);
		MasterDef cardenal = partida().getCatedral().getMazo(Cardenal.class).getMuestra();
		int dinero = jugador().getDinero(), cereales = jugador().getCuantaMateriaPrima(0);
		m_P.tap(first(m_P.targets(), t -> t.m_Slot.equals("catedral.cardenal.maestro")), Input.Buttons.LEFT);
		assertTrue("the burgo prompt shows the master", house(cardenal, barro, null));
		assertSame(barro, cardenal.getOwner().getOwner());
		assertEquals(dinero - 7, jugador().getDinero());
		assertEquals(cereales - 2, jugador().getCuantaMateriaPrima(0));
		// Before the finishing phase, a tap is refused.
		m_P.tapArea(cardenal, "Accion");
		m_Run.waitFor("the refusal", () -> m_P.showing(m_Txt.MASTER_SOLO_USABLE_EN_FASE_FINAL()));
		untilMainAction(true);

		// A Cura, 3 coins and a cereal, an Obispo, 5 coins, 2 cereal and a Cura, then two more
		// Curas: basic and improved religious cards for the dean and a canon.
		Catedral catedral = partida().getCatedral();
		for (int comprados = 0; comprados < 4 && catedral.getFase() != Catedral.FASE_ACABADOS; )
		{
			boolean obispo = comprados == 1;
			endTurn();
			farm(0, () -> jugador().getFeudo(0).getCuantaMateriaPrima(0) >= (obispo ? 2 : 1));
			if (jugador().getDinero() + ingresos() < (obispo ? 5 : 3) || obispo && first(jugador().getMano(), v -> v instanceof Cura) == null) continue;
			discardForIncome();
			m_P.tap(inSupply(obispo ? Obispo.class : Cura.class), Input.Buttons.LEFT);
			if (obispo)
			{
				m_Run.waitFor("the card to pay", () -> first(m_P.targets(), t -> "Select".equals(t.m_Area)) != null);
				m_P.tap(first(m_P.targets(), t -> "Select".equals(t.m_Area) && t.m_LogicObject instanceof Cura), Input.Buttons.LEFT);
			}
			payCubes();
			untilMainAction(true);
			comprados++;
		}

		// In the finishing phase the Cardenal sells the dean for a Cura and 6 coins, before the
		// lords take it, and a canon once a Cura and the Obispo come together, asking which of
		// the two pays: the Obispo and 2 coins. After the dean, a Cura without the Obispo
		// excommunicates a field vassal discarded for its income, so that they come together sooner.
		boolean dean = false, canonigo = false;
		while (!dean || !canonigo)
		{
			endTurn();
			untilMainAction(true);
			assertTrue("the dean before the lords take it", dean || catedral.getFase() != Catedral.FASE_ACABADOS || catedral.getDeanes() > 0);
			VassalDef cura = first(jugador().getMano(), v -> v instanceof Cura);
			boolean obispo = first(jugador().getMano(), v -> v instanceof Obispo) != null;
			int precio = cura == null || catedral.getFase() != Catedral.FASE_ACABADOS ? 0
					: !dean && jugador().getDinero() + ingresos() >= 6 ? 6 : !canonigo && obispo ? 2 : 0;
			if (precio == 0)
			{
				if (!dean || cura == null) continue;
				discardForIncome();
				if (first(jugador().getDescarteOrdenado(), v -> v instanceof FieldVassalDef) == null) continue;
				m_P.tapArea(cura, "Accion", Input.Buttons.RIGHT);
				m_Run.waitFor("the discard in the explorer", () -> first(m_P.targets(), t -> t.m_Slot.startsWith("explorer.")) != null);
				m_P.tap(first(m_P.targets(), t -> t.m_Slot.startsWith("explorer.") && t.m_LogicObject instanceof FieldVassalDef), Input.Buttons.LEFT);
				untilMainAction(true);
				continue;
			}
			discardForIncome();
			VassalDef paga = precio == 6 ? cura : first(jugador().getMano(), v -> v instanceof Obispo);
			int rojos = jugador().getCubosRojos(), blancos = jugador().getEquivalenciaEnCubosBlancos(), canonigos = catedral.getCanonigos();
			dinero = jugador().getDinero();
			m_P.tapArea(cardenal, "Accion");
			if (catedral.getDeanes() > 0)
			{
				m_Run.waitFor("what to buy", () -> m_P.showing("¿Qué quieres comprar?"));
				assertTrue(m_P.hudImages().contains(cardenal.getFaceTextureId()));
				m_P.clickHudText(precio == 6 ? "Deán" : "Canónigo");
			}
			if (obispo)
			{
				String prompt = precio == 6 ? m_Txt.PAGOS_PROMPT_DEAN() : m_Txt.PAGOS_PROMPT_CANONIGO();
				m_Run.waitFor("which card pays", () -> m_P.showing(prompt));
				assertTrue("the Cardenal's face", m_P.hudImages().contains(cardenal.getFaceTextureId()));
				m_P.clickHudText(precio == 6 ? m_Txt.PAGOS_OPC_COMPRA_DEAN_PAGA_CON_BASICO() : m_Txt.PAGOS_OPC_COMPRA_CANONIGO_PAGA_CON_MEJORADO());
			}
			m_Run.waitFor("the card to pay", () -> first(m_P.targets(), t -> t.m_LogicObject == paga) != null);
			m_P.tap(first(m_P.targets(), t -> t.m_LogicObject == paga), Input.Buttons.LEFT);
			untilMainAction(true);
			assertEquals(dinero - precio, jugador().getDinero());
			assertFalse(jugador().getMano().contains(paga));
			if (precio == 6)
			{
				assertEquals(0, catedral.getDeanes());
				assertEquals("a red cube", rojos + 1, jugador().getCubosRojos());
			}
			else
			{
				assertEquals(canonigos - 1, catedral.getCanonigos());
				assertEquals("a white cube", blancos + 1, jugador().getEquivalenciaEnCubosBlancos());
			}
			dean |= precio == 6;
			canonigo |= precio == 2;
		}
	}

	/**
	 * Scenario 1: the Vidriero housed in the clay fief raised to level 2 sells a window for 8 wood
	 * once the other lords have finished the naves.
	 */
	@Test
	public void aVidrieroInALevelTwoBurgoSellsAWindowForEightWoodInTheFinishingPhase()
	{
		startWithCerealWoodAndClay();
		FeudDef cereal = jugador().getFeudo(0), madera = jugador().getFeudo(1), barro = jugador().getFeudo(2);
		raise(barro);
		raise(barro);
		earnForAMaster(7);
		MasterDef vidriero = partida().getCatedral().getMazo(Vidriero.class).getMuestra();
		m_P.tap(first(m_P.targets(), t -> t.m_Slot.equals("catedral.vidriero.maestro")), Input.Buttons.LEFT);
		house(vidriero, barro, null);
		assertSame(barro, vidriero.getOwner().getOwner());

		// The Senor's wood waits beside the cereal farmed, which the taxes take first.
		m_Guardado = "Madera";
		Catedral catedral = partida().getCatedral();
		while (catedral.getFase() != Catedral.FASE_ACABADOS || jugador().getCuantaMateriaPrima(1) < 8)
		{
			endTurn();
			farm(1, () -> madera.getCamposLibres().isEmpty() || first(jugador().getMano(), v -> v instanceof Siervo) == null);
			farm(0, () -> cereal.getCamposLibres().isEmpty() || first(jugador().getMano(), v -> v instanceof Siervo) == null);
			if (jugador().getCuantaMateriaPrima(1) < 8) leaveCube("cuboMadera", cereal);
		}
		int vidrieras = catedral.getVidrieras(), rojos = jugador().getCubosRojos(), maderas = jugador().getCuantaMateriaPrima(1);
		m_P.tapArea(vidriero, "Accion");
		payCubes();
		untilMainAction(true);
		assertEquals(vidrieras - 1, catedral.getVidrieras());
		assertEquals("a red cube", rojos + 1, jugador().getCubosRojos());
		assertEquals(maderas - 8, jugador().getCuantaMateriaPrima(1));
	}

	/**
	 * Scenario 1: the Platero housed in the clay fief raised to level 2 sells silverwork for 9
	 * coins once the other lords have finished the naves.
	 */
	@Test
	public void aPlateroInALevelTwoBurgoSellsSilverworkForNineCoinsInTheFinishingPhase()
	{
		FeudDef barro = saveAndRaiseTheClayFief();
		earnForAMaster(7);
		MasterDef platero = partida().getCatedral().getMazo(Platero.class).getMuestra();
		m_P.tap(first(m_P.targets(), t -> t.m_Slot.equals("catedral.platero.maestro")), Input.Buttons.LEFT);
		house(platero, barro, null);
		assertSame(barro, platero.getOwner().getOwner());

		Catedral catedral = partida().getCatedral();
		while (catedral.getFase() != Catedral.FASE_ACABADOS || jugador().getDinero() + ingresos() < 9)
		{
			endTurn();
			untilMainAction(true);
		}
		discardForIncome();
		int platerias = catedral.getPlaterias(), rojos = jugador().getCubosRojos(), dinero = jugador().getDinero();
		m_P.tapArea(platero, "Accion");
		untilMainAction(true);
		assertEquals(platerias - 1, catedral.getPlaterias());
		assertEquals("a red cube", rojos + 1, jugador().getCubosRojos());
		assertEquals(dinero - 9, jugador().getDinero());
	}

	/**
	 * Scenario 1, again until a Tesorero is in the row, which the wood fief raised to level 1
	 * houses so that more coins are saved; then the clay fief is raised to level 2.
	 */
	private FeudDef saveAndRaiseTheClayFief()
	{
		startWithCerealWoodAndClay(() -> first(partida().getMazoMaestrosN1().getDisponibles(), m -> m instanceof Tesorero) != null, 80);
		MasterDef tesorero = first(partida().getMazoMaestrosN1().getDisponibles(), m -> m instanceof Tesorero);
		FeudDef madera = jugador().getFeudo(1), barro = jugador().getFeudo(2);
		raise(madera);
		renewRow(tesorero);
		pick(tesorero);
		house(tesorero, madera, null);
		raise(barro);
		raise(barro);
		return barro;
	}

	/** The coins the hand gives for its income. */
	private int ingresos()
	{
		return jugador().getMano().stream().mapToInt(v -> v.getIngresos(2)).sum();
	}

	/**
	 * Scenario 1 with a stone fief: the TalladorGargolas housed in its burgo sells a gargoyle for
	 * 2 coins and 3 stone once the other lords have finished the naves.
	 */
	@Test
	public void aTalladorInAStoneBurgoSellsAGargoyleInTheFinishingPhase()
	{
		m_DraftOrder = new int[] { 3, 1, 2, 0 };
		// The draft gives its fiefs by type: a stone fief is the last.
		for (int intento = 0; m_Run == null || jugador().getFeudo(2).getTipoFeudo() != 3
				|| first(partida().getMazoMaestrosN1().getDisponibles(), m -> m instanceof TalladorGargolas) == null; intento++)
		{
			assertTrue("a stone fief drafted, a Tallador in the row", intento < 150);
			playAgain(1);
			untilMainAction(true);
		}
		TalladorGargolas tallador = (TalladorGargolas) first(partida().getMazoMaestrosN1().getDisponibles(), m -> m instanceof TalladorGargolas);
		FeudDef cereal = jugador().getFeudo(0), piedra = jugador().getFeudo(2);
		// The level-1 cost asks for wood, not stone.
		m_Guardado = "Madera";
		raise(piedra);
		m_Guardado = "Mineral";
		renewRow(tallador);
		pick(tallador);
		house(tallador, piedra, null);
		assertSame(piedra.getBurgo(0), tallador.getOwner());

		// The Senor's stone waits beside the cereal farmed.
		Catedral catedral = partida().getCatedral();
		while (catedral.getFase() != Catedral.FASE_ACABADOS || jugador().getCuantaMateriaPrima(3) < 3 || jugador().getDinero() < 2)
		{
			endTurn();
			farm(0, () -> cereal.getCamposLibres().isEmpty() || first(jugador().getMano(), v -> v instanceof Siervo) == null);
			if (jugador().getCuantaMateriaPrima(3) < 3) leaveCube("cuboMineral", cereal);
		}
		int gargolas = tallador.getCubosBlancos(), blancos = jugador().getEquivalenciaEnCubosBlancos();
		int dinero = jugador().getDinero(), piedras = jugador().getCuantaMateriaPrima(3);
		m_P.tapArea(tallador, "Accion");
		payCubes();
		untilMainAction(true);
		assertEquals(gargolas - 1, tallador.getCubosBlancos());
		assertEquals("a white cube", blancos + 1, jugador().getEquivalenciaEnCubosBlancos());
		assertEquals(dinero - 2, jugador().getDinero());
		assertEquals(piedras - 3, jugador().getCuantaMateriaPrima(3));
		assertTrue(tallador.estaTapeado());
	}

	@Test
	public void levelTwoMastersAskForALevelTwoBurgo()
	{
		startScenario(0, false);
		untilMainAction(true);
		for (String m : new String[] { "catedral.vidriero.maestro", "catedral.platero.maestro", "catedral.cardenal.maestro" })
		{
			m_P.tap(first(m_P.targets(), t -> t.m_Slot.equals(m)), Input.Buttons.LEFT);
			m_Run.waitFor("the refusal", () -> m_P.showing(m_Txt.PAGOS_NO_MAESTROS_2_NO_BURGOS_2()));
			untilMainAction(true);
		}
		assertTrue(jugador().getMaestros(7).isEmpty());
	}

	@Test
	public void aFiefUpgradeShowsTheNewLevelAndOpensABurgo()
	{
		startScenario(0, false);
		untilMainAction(true);
		FeudDef cereal = jugador().getFeudo(0);
		raise(cereal);
		assertEquals(1, cereal.getPVs());
		assertEquals(1, cereal.getNumeroBurgos());
		assertEquals("jugador.feudos.A.nivel_1.poblado",
				m_Run.onRender(() -> m_Run.ctx().m_Feudos[0].getSActor().getHostSlot().getSlotLocator()));
		assertEquals("N_1", m_Run.onRender(() -> m_Run.ctx().m_Feudos[0].getSActor().getCurrentFace().getIdFace()));
	}

	@Test
	public void anUpgradeCancelledAtItsCubesGivesBackCoinsAndCubes()
	{
		startScenario(0, false);
		untilMainAction(true);
		FeudDef cereal = jugador().getFeudo(0), madera = jugador().getFeudo(1);
		farm(1, () -> madera.getCuantaMateriaPrima(1) >= 3);
		for (int t = 0; t < 20 && jugador().getDinero() < 4; t++)
		{
			discardForIncome();
			if (jugador().getDinero() < 4) { endTurn(); untilMainAction(true); }
		}
		int dinero = jugador().getDinero(), cubos = madera.getCuantaMateriaPrima(1);
		m_P.tap(first(m_P.targets(), x -> x.m_LogicObject == cereal && "Coste".equals(x.m_Area)), Input.Buttons.LEFT);
		m_Run.waitFor("the cubes to pay", () -> first(m_P.targets(), x -> x.m_LogicObject == madera && "Madera".equals(x.m_Area)) != null);
		assertEquals(dinero - 4, jugador().getDinero());
		m_P.tap(first(m_P.targets(), x -> x.m_LogicObject == madera && "Madera".equals(x.m_Area)), Input.Buttons.LEFT);
		m_Run.waitFor("a cube paid", () -> madera.getCuantaMateriaPrima(1) == cubos - 1);
		m_Run.waitFor("the back button", () -> m_P.clickHud("postit_back"));
		untilMainAction(true);
		assertEquals(0, cereal.getPVs());
		assertEquals(dinero, jugador().getDinero());
		assertEquals(cubos, madera.getCuantaMateriaPrima(1));
	}

	@Test
	public void aMasterHousedInABurgoTapsAndDiscountsTheFoundations()
	{
		startScenario(0, false);
		untilMainAction(true);
		FeudDef barro = jugador().getFeudo(2);
		raise(barro);
		assertEquals(1, barro.getNumeroBurgos());
		MasterDef albanil = first(jugador().getMaestrosDisponiblesPosibles(), m -> m instanceof Albanil);
		assertNotNull(albanil);
		assertTrue("the burgo prompt shows the master", buyMaster(albanil));
		assertSame(barro.getBurgo(0), albanil.getOwner());
		assertEquals("jugador.feudos.C.nivel_1.burgo_0_0",
				m_Run.onRender(() -> m_Run.ctx().findSlotable(albanil).getSActor().getHostSlot().getSlotLocator()));

		// A tap on its action shows what it does.
		m_P.tapArea(albanil, "Accion");
		m_Run.waitFor("the master's answer", () -> m_P.showing(m_Txt.MASTER_ALBANIL_TAP_WARNING()));
		assertTrue(m_P.hudImages().contains(albanil.getFaceTextureId()));
		untilMainAction(true);

		// Its discount, once untapped in the next turn: the foundations' 3 clay cost 1.
		endTurn();
		farm(2, () -> barro.getCuantaMateriaPrima(2) >= 1);
		int clay = barro.getCuantaMateriaPrima(2), cimientos = partida().getCatedral().getCimientos();
		m_P.tap(first(m_P.targets(), t -> t.m_Slot.equals("catedral.cimientos")), Input.Buttons.LEFT);
		m_Run.waitFor("the discount", () -> m_P.showing(m_Txt.MASTER_ALBANIL_ABARATA(3, 1)));
		m_P.clickHud("HUD_ok");
		payCubes();
		untilMainAction(true);
		assertEquals(cimientos - 1, partida().getCatedral().getCimientos());
		assertEquals(clay - 1, barro.getCuantaMateriaPrima(2));
		assertTrue(albanil.estaTapeado());
	}

	@Test
	public void aMasterBoughtForAFullBurgoDismissesTheOneThere()
	{
		startScenario(0, false);
		untilMainAction(true);
		FeudDef barro = jugador().getFeudo(2);
		raise(barro);
		MasterDef albanil = first(jugador().getMaestrosDisponiblesPosibles(), m -> m instanceof Albanil);
		buyMaster(albanil);
		assertSame(barro.getBurgo(0), albanil.getOwner());
		endTurn();
		MasterDef ladrillero = first(jugador().getMaestrosDisponiblesPosibles(), m -> m instanceof Ladrillero);
		assertNotNull(ladrillero);
		buyMaster(ladrillero);
		assertSame(barro.getBurgo(0), ladrillero.getOwner());
		assertFalse("dismissed", jugador().getMaestros(7).contains(albanil));
		String donde = m_Run.onRender(() -> m_Run.ctx().findSlotable(albanil).getSActor().getHostSlotTraceString());
		assertFalse(donde, donde.startsWith("jugador.feudos"));
	}

	@Test
	public void outsideLearningABoughtMasterRenewsTheRowWhichScrolls()
	{
		startWithCerealWoodAndClay();
		raise(jugador().getFeudo(2));
		// The tapped master went under the deck and two came: six in the row's five slots.
		MazoMaestrosN_1 mazo = renewRow();
		assertEquals(6, mazo.getDisponibles().size());
		// The row scrolled to take the last: the first is hidden under the left arrow.
		String row = "maestros.disponibles";
		assertNull(m_P.scrollArrow(row, "ScrollRight"));
		m_Run.waitFor("the sixth in the last slot", () -> m_P.shownIn(row + ".4") == mazo.getDisponible(5), 5000);
		assertSame(mazo.getDisponible(1), m_P.shownIn(row + ".0"));
		m_Run.click(m_P.scrollArrow(row, "ScrollLeft"));
		m_Run.waitFor("the first back in the first slot", () -> m_P.shownIn(row + ".0") == mazo.getDisponible(0), 5000);
		assertSame(mazo.getDisponible(4), m_P.shownIn(row + ".4"));
		assertNull(m_P.scrollArrow(row, "ScrollLeft"));
		assertNotNull(m_P.scrollArrow(row, "ScrollRight"));

		MasterDef elegido = jugador().getMaestrosDisponiblesPosibles().get(0);
		pick(elegido);
		house(elegido);
		assertSame(jugador().getFeudo(2).getBurgo(0), elegido.getOwner());
		assertEquals(5, mazo.getDisponibles().size());
	}

	@Test
	public void aMasterIsMovedToAnotherBurgoForTheOneBought()
	{
		startWithCerealWoodAndClay();
		FeudDef madera = jugador().getFeudo(1), barro = jugador().getFeudo(2);
		raise(barro);
		raise(madera);
		assertEquals(1, madera.getNumeroBurgos());
		// A master that any burgo takes goes to the clay burgo.
		renewRow();
		// Not a Mecenas: it shares its burgo and is never moved.
		MasterDef primero = first(jugador().getMaestrosDisponiblesPosibles(), m -> m.getTipoFeudoParaAlojar() == 4 && !(m instanceof Mecenas));
		pick(primero);
		house(primero, barro, null);
		assertSame(barro.getBurgo(0), primero.getOwner());
		// The next one for the same burgo moves it to the wood burgo.
		endTurn();
		renewRow();
		MasterDef segundo = first(jugador().getMaestrosDisponiblesPosibles(), m -> (m.getTipoFeudoParaAlojar() == 4 || m.getTipoFeudoParaAlojar() == 2) && !(m instanceof Mecenas));
		pick(segundo);
		house(segundo, barro, madera);
		assertSame(barro.getBurgo(0), segundo.getOwner());
		assertSame(madera.getBurgo(0), primero.getOwner());
		assertEquals("jugador.feudos.B.nivel_1.burgo_0_0",
				m_Run.onRender(() -> m_Run.ctx().findSlotable(primero).getSActor().getHostSlot().getSlotLocator()));
	}

	@Test
	public void aHousedFlautistaAsksWhereTheBoughtCardGoesShowingIt()
	{
		MasterDef flautista = hire(Flautista.class);
		assertNotNull(flautista.getOwner());

		// A Cura bought: 3 coins and a cube.
		endTurn();
		for (int t = 0; t < 20 && jugador().getDinero() < 3; t++)
		{
			farm(0, () -> jugador().getFeudo(0).getCuantaMateriaPrima(0) >= 1);
			discardForIncome();
			if (jugador().getDinero() < 3) endTurn();
		}
		long curas = jugador().getMano().stream().filter(v -> v instanceof Cura).count();
		m_P.tap(inSupply(Cura.class), Input.Buttons.LEFT);
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && !m_P.showing(m_Txt.MASTER_FLAUTISTA_PROMPT()))
		{
			Player.Target cubo = first(m_P.targets(), x -> x.m_LogicObject instanceof FeudDef);
			if (cubo != null) m_P.tap(cubo, Input.Buttons.LEFT);
			GameRun.sleep(150);
		}
		assertTrue("the new card shown", m_P.hudImages().contains("Cura"));
		assertFalse(m_P.hudImages().contains(flautista.getFaceTextureId()));
		m_P.clickHudText(m_Txt.MASTER_FLAUTISTA_OPCIONES()[0]);
		untilMainAction(true);
		assertEquals(curas + 1, jugador().getMano().stream().filter(v -> v instanceof Cura).count());
		assertTrue(flautista.estaTapeado());
	}

	@Test
	public void aCondeTakesAHandCardToItsBurgoAndGivesItBackBeyondTheHandRow()
	{
		MasterDef conde = hire(Conde.class);
		Burgo burgo = conde.getOwner();

		// Untapped in the next turn, it takes a card of the hand to the burgo's slot after its own.
		endTurn();
		untilMainAction(true);
		m_P.tapArea(conde, "Accion");
		m_Run.waitFor("the card to take", () -> first(m_P.targets(), t -> t.m_Slot.startsWith("jugador.mano")) != null);
		Player.Target t = first(m_P.targets(), x -> x.m_Slot.startsWith("jugador.mano"));
		Object carta = t.m_LogicObject;
		m_P.tap(t, Input.Buttons.LEFT);
		untilMainAction(true);
		assertTrue(burgo.getVasallos().contains(carta));
		assertEquals(burgo.getSlotLocator(1), m_Run.onRender(() -> m_Run.ctx().findSlotable(carta).getSActor().getHostSlot().getSlotLocator()));

		// In a later turn with a full hand (no Recaudador played) it gives the card back: six cards
		// in the hand's five slots.
		for (int turno = 0; turno < 10 && (turno == 0 || jugador().getMano().size() < 5); turno++)
		{
			endTurn();
			untilMainAction(true);
		}
		assertEquals(5, jugador().getMano().size());
		m_P.tapArea(conde, "Accion");
		m_Run.waitFor("the card back", () -> jugador().getMano().contains(carta));
		untilMainAction(true);
		String mano = "jugador.mano";
		m_Run.waitFor("the card in the last slot", () -> m_P.shownIn(mano + ".4") == carta, 5000);
		assertNull(m_P.scrollArrow(mano, "ScrollRight"));
		Object primera = m_P.shownIn(mano + ".0");
		m_Run.click(m_P.scrollArrow(mano, "ScrollLeft"));
		m_Run.waitFor("the hidden card in the first slot", () -> m_P.shownIn(mano + ".0") != primera && m_P.shownIn(mano + ".4") != carta, 5000);
		assertNull(m_P.scrollArrow(mano, "ScrollLeft"));
		assertNotNull(m_P.scrollArrow(mano, "ScrollRight"));
	}
}
