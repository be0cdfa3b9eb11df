/*
 * Rewards the player based on s, the count from cuentaTiposDistintos over the hand with false. If
 * s is 0 the action does nothing. Otherwise the player picks either s coins or s cereal cubes
 * (type 0). Each cube is placed through its own feud prompt.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaFeudo;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Santon extends InfluenceVassalDef {

	public Santon(){
		super(1, true, 1, 5, 0, 2, new int[][]{ {1,0} }, false, 1, 0);
	}


	@Override
	public String getSActorTypeId() {
		return "Santon";
	}


	@Override
	public VassalDef duplicate() {
		return new Santon(this);
	}


	public Santon(InfluenceVassalDef ai_Source) {
		super(ai_Source);
	}


	@Override
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Jugador.getCtx();
		// Example: if s is 3, the buttons read three coins and three cereal cubes; choosing cereal
		// runs three feud prompts, each adding one type-0 cube.
		int s = VassalDef.cuentaTiposDistintos(ai_Jugador.getMano(), false);
		if(s==0) return;
		// dinero o cubos de cereal
		ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
		HUD_WindowParams.ButtonParam opcDinero = new HUD_WindowParams.ButtonParam(null, 
			LANG.TXT().MONEDAS(s), "MO");
		HUD_WindowParams.ButtonParam opcCereal = new HUD_WindowParams.ButtonParam(null, 
			LANG.TXT().CUBOS_MATERIAL(0,s), "CEREAL");
		opciones.add(opcDinero);
		opciones.add(opcCereal);
		String resp = ctx.waitForOpcion(LANG.TXT().SANTON_PROMPT(), 0.9f, getFaceTextureId(), 0.1f,
			ScreenTools.AlignXY.BOTTOM_CENTER, opciones, "santon");
		// Any response other than the money button is treated as the cereal choice.
		if(opcDinero.isThis(resp)) {
			ai_Jugador.sumaDinero(s);
		} else {
			// One request per cube, so the cubes can be spread over different feuds.
			for(int i=0;i<s;i++) {
				RequestSeleccionaFeudo input = new RequestSeleccionaFeudo(ctx, 0,
					LANG.TXT().SELECT_FEUDO_DEJAR_CUBO(),
					ai_Jugador.getFeudosAsVector());
				input.getFeudo().addCubos(0, 1);
			}
		}
	}


}
