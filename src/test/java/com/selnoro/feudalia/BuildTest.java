package com.selnoro.feudalia;

import com.badlogic.gdx.Input;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.libgdx.bgg.slot.Player;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Jobs 13 to 16: upgrading a fief, level-1 masters in its burgo, the cathedral.
 */
public class BuildTest extends GamePlay
{
	/** Pays every cube asked by tapping the fiefs' cubes offered. */
	private void payCubes()
	{
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && !m_P.signalReady(1))
		{
			if (m_P.clickHud("HUD_ok")) continue;
			Player.Target t = first(m_P.targets(), x -> x.m_LogicObject instanceof FeudDef);
			if (t != null) m_P.tap(t, Input.Buttons.LEFT);
			GameRun.sleep(150);
		}
	}

	@Test
	public void foundationsOfTheCathedralArePaidWithClay()
	{
		startScenario(0, false);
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

	/** Upgrades fief A (cereal) to level 1. */
	private void upgradeCereal()
	{
		FeudDef madera = jugador().getFeudo(1), barro = jugador().getFeudo(2), cereal = jugador().getFeudo(0);
		farm(1, () -> madera.getCuantaMateriaPrima(1) >= 3);
		farm(2, () -> barro.getCuantaMateriaPrima(2) >= 1);
		for (int t = 0; t < 20 && cereal.getNumeroBurgos() == 0; t++)
		{
			untilMainAction(true);
			m_Run.click(m_P.signalButton(3));
			GameRun.sleep(500);
			untilMainAction(true);
			if (jugador().getDinero() >= 4)
			{
				m_P.tap(first(m_P.targets(), x -> x.m_LogicObject == cereal && "Coste".equals(x.m_Area)), Input.Buttons.LEFT);
				payCubes();
				untilMainAction(true);
			}
			else endTurn();
		}
	}

	@Test
	public void aMasterIsBoughtFromTheRowAndHousedInABurgo()
	{
		startScenario(0, false);
		upgradeCereal();
		FeudDef cereal = jugador().getFeudo(0);
		assertEquals(1, cereal.getNumeroBurgos());
		MasterDef master = null;
		for (int t = 0; t < 30 && master == null; t++)
		{
			farm(0, () -> cereal.getCuantaMateriaPrima(0) >= 2);
			int ingresos = jugador().getMano().stream().mapToInt(v -> v.getIngresos(2)).sum();
			if (jugador().getDinero() + ingresos >= 6)
			{
				m_Run.click(m_P.signalButton(3));
				GameRun.sleep(500);
				untilMainAction(true);
				Player.Target m = first(m_P.targets(), x -> x.m_LogicObject instanceof MasterDef
						&& x.m_Slot.startsWith("maestros.disponibles") && ((MasterDef) x.m_LogicObject).getTipoFeudoParaAlojar() == 0);
				if (m != null && jugador().getDinero() >= 6)
				{
					master = (MasterDef) m.m_LogicObject;
					m_P.tap(m, Input.Buttons.LEFT);
					break;
				}
			}
			endTurn();
		}
		assertNotNull("a cereal master could be paid", master);
		MasterDef comprado = master;
		boolean picture = false;
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && comprado.getOwner() == null)
		{
			if (m_P.clickHud("HUD_ok")) continue;
			Player.Target burgo = first(m_P.targets(), x -> x.m_Slot.contains(".burgo_"));
			if (burgo != null)
			{
				m_Run.waitFor("the burgo prompt", () -> m_P.showing(m_Txt.PARTIDA_MASTER_SELEC_BURGO()), 5000);
				picture |= m_P.hudImages().contains(comprado.getFaceTextureId());
				m_P.tap(burgo, Input.Buttons.LEFT);
				continue;
			}
			Player.Target cubo = first(m_P.targets(), x -> x.m_LogicObject instanceof FeudDef);
			if (cubo != null) m_P.tap(cubo, Input.Buttons.LEFT);
			GameRun.sleep(150);
		}
		assertTrue("the burgo prompt shows the master", picture);
		assertSame(cereal.getBurgo(0), comprado.getOwner());
		assertEquals("jugador.feudos.A.nivel_1.burgo_0_0",
				m_Run.onRender(() -> m_Run.ctx().findSlotable(comprado).getSActor().getHostSlot().getSlotLocator()));
	}

	@Test
	public void aFiefUpgradeShowsTheNewLevelAndOpensABurgo()
	{
		startScenario(0, false);
		FeudDef madera = jugador().getFeudo(1), barro = jugador().getFeudo(2), cereal = jugador().getFeudo(0);
		farm(1, () -> madera.getCuantaMateriaPrima(1) >= 3);
		farm(2, () -> barro.getCuantaMateriaPrima(2) >= 1);
		for (int t = 0; t < 20 && cereal.getNumeroBurgos() == 0; t++)
		{
			untilMainAction(true);
			m_Run.click(m_P.signalButton(3));
			GameRun.sleep(500);
			untilMainAction(true);
			if (jugador().getDinero() >= 4)
			{
				m_P.tap(first(m_P.targets(), x -> x.m_LogicObject == cereal && "Coste".equals(x.m_Area)), Input.Buttons.LEFT);
				payCubes();
				untilMainAction(true);
			}
			else endTurn();
		}
		assertEquals(1, cereal.getPVs());
		assertEquals(1, cereal.getNumeroBurgos());
		assertEquals("jugador.feudos.A.nivel_1.poblado",
				m_Run.onRender(() -> m_Run.ctx().m_Feudos[0].getSActor().getHostSlot().getSlotLocator()));
		assertEquals("N_1", m_Run.onRender(() -> m_Run.ctx().m_Feudos[0].getSActor().getCurrentFace().getIdFace()));
	}
}
