/*
 * Defines a vassal card whose first action asks the player for a cube type and then for a feud,
 * and adds one cube there. The no-argument constructor passes fixed values to InfluenceVassalDef.
 * The copying constructor backs duplicate, so each copy is a separate Senor.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaFeudo;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Senor extends InfluenceVassalDef {

	public Senor() {
		super(3, false, 2, 0, -1, 0, null, true, 1, 0);
	}

	@Override
	public String getSActorTypeId() {
		// Returns the class name as the type id.
		return "Senor";
	}

	@Override
	public VassalDef duplicate() {
		// Builds the new Senor through the copying constructor, so the copy takes its values from
		// this instance.
		return new Senor(this);
	}

	public Senor(InfluenceVassalDef ai_Source) {
		super(ai_Source);
	}

	// Lets the player pick a cube type from 4 buttons, then a feud where one cube of it is added.
	@Override
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Jugador.getCtx();
		ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>(); 
		opciones.add(EnumF.Material.BUTTON_CEREAL);
		opciones.add(EnumF.Material.BUTTON_MADERA);
		opciones.add(EnumF.Material.BUTTON_BARRO);
		opciones.add(EnumF.Material.BUTTON_MINERAL);
		// Blocks until a button is pressed. The answer goes to Integer.parseInt, so each button
		// must yield a numeric string or a NumberFormatException is thrown.
		String resp = ctx.waitForOpcion(LANG.TXT().PEQUENO_MERCADER_CUBO(), 0.9f, null, 0,
				ScreenTools.AlignXY.BOTTOM_CENTER, opciones);
		int tipoCubo = Integer.parseInt(resp);
		// Only the player's own feuds, from getFeudosAsVector, are offered. getFeudo on this
		// request gives the feud that receives the cube.
		RequestSeleccionaFeudo input = new RequestSeleccionaFeudo(ctx, 0, LANG.TXT().SELECT_FEUDO_DEJAR_CUBO(),
				ai_Jugador.getFeudosAsVector());
		input.getFeudo().addCubos(tipoCubo, 1);
		// Called after the cube is added, so the refresh carries the new count.
		ctx.getPartida().pushKinematicRefreshStaticData();
	}

}
