/*
 * Moves vassals between this card's burgo and a field of the same feud, in a direction set by
 * whether the burgo holds any. With vassals present they go to a free field and the card that
 * results there is activated; with none, the player picks an occupied field whose vassals return
 * to the burgo. Main phase and procesable checks come first, and the card is tapped only after a
 * move.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.Burgo;
import com.selnoro.feudalia.logic_thread.partida.Campo;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionarCampo;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;

public class CabanaBarro extends MasterDef {

	public CabanaBarro() {
		super(2, 0, 5, false);
	}
	/**
	 * The id carries a Const prefix, unlike the class name.
	 */
	@Override public String getSActorTypeId() { return "ConstCabanaBarro"; }
	public CabanaBarro(CabanaBarro ai_Copy) { super(ai_Copy); }
	@Override public MasterDef duplicate() { return new CabanaBarro (this); }
	
	@Override public void CB_tap(Partida ai_Partida) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
    	ZonaJugador jug = ai_Partida.getJugador();
		if (testEstarEnFasePrincipal(true) == false) return;
		if (procesable() == false) return;

		Burgo wBurgo = this.getOwner();
		FeudDef wFeudo = wBurgo.getOwner();
		ArrayList<VassalDef> cartas = wBurgo.getVasallos();
		if (cartas.size() > 0) {
			Campo wCampo = wFeudo.getCampoLibre();
			// getCampoLibre gave null: no free field, so warn and leave the card untapped.
			if (wCampo == null) {
				ctx.waitForMensaje(LANG.TXT().MASTER_CABANA_WARNING(), getFaceTextureId(), null);
				return;
			}
			ctx.pushKinematicPlaySound("puertaCerrar");
			// Returns the card now on the field, which activaCartaPuestaEnCampo then needs.
			FieldVassalDef wCartaDestino = jug.KC_vasallosDelBurgoAlCampo(wBurgo, wCampo);
			jug.activaCartaPuestaEnCampo(wCampo, wCartaDestino, false);
			this.tap();
		}
		else {
			ArrayList<Campo> wCampos = wFeudo.getCamposOcupadosYConCarta();
			// No occupied field with a card to bring back: second warning, no tap.
			if (wCampos.isEmpty()) {
				ctx.waitForMensaje(LANG.TXT().MASTER_CABANA_WARNING_2(), getFaceTextureId(), null);
				return;
			}
			RequestSeleccionarCampo input = new RequestSeleccionarCampo(ctx, 4, LANG.TXT().MASTER_CABANA_PROMPT(), wCampos, false, true);
			// Cancel exits before any move, sound or tap.
			if (input.isCanceled()) return;
			Campo wCampo = input.getCampo();
			jug.KC_vasallosDelCampoAlBurgo(wCampo, wBurgo);
			// In this branch the sound plays after the move, not before it.
			ctx.pushKinematicPlaySound("puertaCerrar");
			this.tap();
		}
	}

}
