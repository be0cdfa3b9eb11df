/*
 * A card with two actions. accion1 simply adds 2 money. accion2 adds 1 money, asks the player to
 * pick one of four material buttons and a feud, and adds one cube of that type there. It then
 * removes this card from the player's plays, so the second action can be used only once.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaFeudo;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class PequenoMercader extends InfluenceVassalDef {

	public PequenoMercader(){
		super(2, false, 0, 3, -1, 0, null, false, 2,0);
	}


	@Override
	public String getSActorTypeId() {
		return "PequenoMercader";
	}


	@Override
	public VassalDef duplicate() {
		return new PequenoMercader(this);
	}


	public PequenoMercader(InfluenceVassalDef ai_Source) {
		super(ai_Source);
	}


	@Override
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
		ai_Jugador.sumaDinero(2);
	}


	@Override
	public void accion2(ZonaJugador ai_Jugador) throws FeudaliaException {
		ai_Jugador.sumaDinero(1);

		// Selecciona tipo
		ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
		opciones.add(EnumF.Material.BUTTON_CEREAL);
		opciones.add(EnumF.Material.BUTTON_MADERA);
		opciones.add(EnumF.Material.BUTTON_BARRO);
		opciones.add(EnumF.Material.BUTTON_MINERAL);
		// The prompt shows this card's face texture, and the response string of the chosen button
		// is the cube type.
		String resp = ai_Jugador.getCtx().waitForOpcion(
			LANG.TXT().PEQUENO_MERCADER_CUBO(),
			getFaceTextureId(), opciones);
		int tipoCubo = Integer.parseInt(resp); // tipo de cubo seleccionado (String --> int)

		// Unlike the other cards here, no feud list is passed to the request, only null.
		RequestSeleccionaFeudo input = new RequestSeleccionaFeudo(ai_Jugador.getCtx(), 0,
			LANG.TXT().SELECT_FEUDO_DEJAR_CUBO(), null);
		input.getFeudo().addCubos(tipoCubo, 1);

		// This runs last, so the money and the cube are already granted before the card leaves the
		// player's plays.
		ai_Jugador.KC_destruyeDeLasJugadas(this); // solo una vez
	}


}
