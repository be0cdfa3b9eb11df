/*
 * accion1 lets the player buy up to three single cubes at 2 money each. For each one the player
 * picks a cube type and then a feud to place it in. Buying stops early when money drops below 2,
 * shown with a message, or when the player presses resume. accion2 adds 2 money.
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

public class Procurador extends InfluenceVassalDef {

	public Procurador(){
		super(2, true, 1, 5, 0,1, null, true, 2, 0);
	}


	@Override
	public String getSActorTypeId() {
		return "Procurador";
	}


	@Override
	public VassalDef duplicate() {
		return new Procurador(this);
	}


	public Procurador(InfluenceVassalDef ai_Source) {
		super(ai_Source);
	}


	@Override
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Jugador.getCtx();

		// Remaining purchases. Example: starting with 5 money the player buys twice (5 to 3 to 1),
		// and the third pass sees 1 < 2, shows the message and returns.
		int cuentaCambios = 3;

		while(cuentaCambios>0) {
			// Money is checked before each prompt so a purchase can never be started without
			// funds.
			if(ai_Jugador.getDinero()<2) {
				ctx.waitForMensaje(LANG.TXT().PROCURADOR_NO_DINERO(), getFaceTextureId(), null);
				return; // salida
			}


			// Selecciona tipo:
			ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
			opciones.add(EnumF.Material.BUTTON_CEREAL);
			opciones.add(EnumF.Material.BUTTON_MADERA);
			opciones.add(EnumF.Material.BUTTON_BARRO);
			opciones.add(EnumF.Material.BUTTON_MINERAL);
			opciones.add(HUD_WindowParams.BTN_RESUME);
			String resp = ctx.waitForOpcion(
				LANG.TXT().PROCURADOR_CUBO_PROMPT(ai_Jugador.getDinero(), cuentaCambios),
				0.9f, null, 0f, ScreenTools.AlignXY.BOTTOM_CENTER, opciones,null);
			if(HUD_WindowParams.BTN_RESUME.isThis(resp)) return; // salida

			int tipoCubo = Integer.parseInt(resp); // tipo de cubo seleccionado (String --> int)

			// Payment happens before the feud prompt. The static data is refreshed both after
			// paying and after placing the cube, so the shown money and cubes stay current.
			ai_Jugador.pagaDinero(2); // paga
			ctx.getPartida().pushKinematicRefreshStaticData();

			RequestSeleccionaFeudo input = new RequestSeleccionaFeudo(ctx, 0,
				LANG.TXT().SELECT_FEUDO_DEJAR_CUBO(), ai_Jugador.getFeudosAsVector());
			input.getFeudo().addCubos(tipoCubo, 1);

			ctx.getPartida().pushKinematicRefreshStaticData();

			// Decremented only after a completed purchase; the resume and no-money exits return
			// directly.
			cuentaCambios--;
		}
	}


	@Override
	public void accion2(ZonaJugador ai_Jugador) throws FeudaliaException {
		ai_Jugador.sumaDinero(2);
	}



}
