/*
 * Draws one card, then shows the top master card of the N1 master deck and lets the player leave
 * it in place or send it under the deck. The sound plays only if the draw actually returned a
 * card. A KinematicPrepareRequest with 3 is pushed and awaited before the prompt, and one with 0
 * afterwards. Each wait blocks until the completion event, so these steps run in order.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.kinematics.KinematicPrepareRequest;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.MazoMaestrosN_1;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Sabio extends InfluenceVassalDef {

	public Sabio(){
		super(5, false, 0, 3, 0,1, null, true, 1,0);
	}





	@Override
	public String getSActorTypeId() {
		return "Sabio";
	}


	@Override
	public VassalDef duplicate() {
		return new Sabio(this);
	}


	public Sabio(InfluenceVassalDef ai_Source) {
		super(ai_Source);
	}

	@Override
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {

		FeudaliaLogicCtx ctx = ai_Jugador.getCtx();

		// robo de cartas:
		ArrayList<VassalDef> v = ai_Jugador.KC_robaCartas(1); // los hace el kinematic
		if(!v.isEmpty()) ctx.pushKinematicPlaySound("burbujeante");

		ctx.pushKinematic(new KinematicPrepareRequest(3));
		// Blocking here makes sure the prepare step completes before the master card is read and
		// prompted.
		ctx.waitForCompletionEvent();

		// examina la primera carta del mazo de MAESTROS:
		MazoMaestrosN_1 mazo = ai_Jugador.getPartida().getMazoMaestrosN1();
		// The master from examinaPrimera supplies the face texture shown beside the two choices.
		MasterDef master = mazo.examinaPrimera();

		ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
		HUD_WindowParams.ButtonParam btnDondeEstaba = new HUD_WindowParams.ButtonParam(
			null, LANG.TXT().SABIO_DONDE_ESTABA(), "DE");
		HUD_WindowParams.ButtonParam btnBajoMazo = new HUD_WindowParams.ButtonParam(
			null, LANG.TXT().SABIO_BAJO_MAZO(), "BM");
		opciones.add(btnDondeEstaba);
		opciones.add(btnBajoMazo);
		String resp = ctx.waitForOpcion(
			LANG.TXT().SABIO_PROMPT(),
			0.2f, master.getFaceTextureId(), 0.3f,
			ScreenTools.AlignXY.BOTTOM_RIGHT, opciones, "burbujeante");

		// Only the "BM" answer changes the deck; the "DE" answer falls through and leaves the card
		// where it was.
		if(btnBajoMazo.isThis(resp)) {
			// se queda bajo el mazo:
			mazo.primeraRobo_A_BajoMazo();
		}

		// This runs on both branches, so the final prepare request is pushed whatever the player
		// chose.
		ctx.pushKinematic(new KinematicPrepareRequest(0));
		ctx.waitForCompletionEvent();

	}

}
