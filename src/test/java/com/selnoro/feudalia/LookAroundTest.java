package com.selnoro.feudalia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Looking around the board with the zoom buttons, the wheel, the A/Z keys, a drag and a tap.
 */
public class LookAroundTest extends GamePlay
{
	private void settle()
	{
		float[] c;
		do { c = m_P.camera(); GameRun.sleep(400); } while (!java.util.Arrays.equals(c, m_P.camera()));
	}

	private static void xdotool(String... ai_Args) throws Exception
	{
		String[] cmd = new String[ai_Args.length + 1];
		cmd[0] = "xdotool";
		System.arraycopy(ai_Args, 0, cmd, 1, ai_Args.length);
		new ProcessBuilder(cmd).inheritIO().start().waitFor();
	}

	@Test
	public void zoomButtonsWheelKeysDragAndTapMoveTheCamera() throws Exception
	{
		startScenario(0, false);
		untilMainAction(true);
		settle();
		// Zoom buttons: the slots' ones first, the whole world's last.
		assertEquals(5, m_P.hudButtons("zoom").size());
		m_Run.click(m_P.hudButtons("zoom").get(4));
		settle();
		float[] world = m_P.camera();
		m_Run.click(m_P.hudButtons("zoom").get(0));
		settle();
		float[] jugador = m_P.camera();
		assertTrue("the player's area is nearer than the whole world", jugador[0] < world[0]);

		// The wheel zooms in and out.
		m_Run.onRender(() -> Gdx.input.getInputProcessor().scrolled(0, 1));
		assertEquals(jugador[0] * 0.8f, m_P.camera()[0], 0.001f);
		m_Run.onRender(() -> Gdx.input.getInputProcessor().scrolled(0, -1));
		assertEquals(jugador[0] * 0.8f * 1.2f, m_P.camera()[0], 0.001f);

		// A drag moves the camera.
		float[] before = m_P.camera();
		m_Run.onRender(() -> {
			InputProcessor ip = Gdx.input.getInputProcessor();
			ip.touchDown(600, 600, 0, 0);
			for (int i = 1; i <= 10; i++) ip.touchDragged(600 + 20 * i, 600, 0);
			ip.touchUp(800, 600, 0, 0);
			return null;
		});
		assertTrue("dragged", m_P.camera()[1] < before[1]);

		// Two fingers one above the other, spread from 100 to 200 pixels apart, halve the zoom.
		float zoom = m_P.camera()[0];
		m_Run.onRender(() -> {
			InputProcessor ip = Gdx.input.getInputProcessor();
			ip.touchDown(600, 500, 0, 0);
			ip.touchDown(600, 600, 1, 0);
			ip.touchDragged(600, 700, 1);
			return null;
		});
		assertEquals(zoom * 0.5f, m_P.camera()[0], 0.001f);
		m_Run.onRender(() -> {
			InputProcessor ip = Gdx.input.getInputProcessor();
			ip.touchUp(600, 700, 1, 0);
			ip.touchUp(600, 500, 0, 0);
			return null;
		});

		// A and Z, held on the window, zoom in and out.
		before = m_P.camera();
		xdotool("search", "--name", "Feudalia", "windowfocus", "--sync");
		xdotool("keydown", "a");
		GameRun.sleep(300);
		xdotool("keyup", "a");
		float[] in = m_P.camera();
		assertTrue("A zooms in", in[0] < before[0]);
		xdotool("keydown", "z");
		GameRun.sleep(600);
		xdotool("keyup", "z");
		assertTrue("Z zooms out", m_P.camera()[0] > in[0]);

		// A tap on a card that takes no tap now zooms onto its slot; a second one goes back.
		m_Run.click(m_P.hudButtons("zoom").get(4));
		settle();
		m_P.tapToZoom("jugador.registro.estaciones");
		settle();
		assertTrue("zoomed onto the seasons", m_P.camera()[0] < world[0] / 2);
		m_P.tapToZoom("jugador.registro.estaciones");
		settle();
		assertArrayEquals(world, m_P.camera(), 0.01f);
	}
}
