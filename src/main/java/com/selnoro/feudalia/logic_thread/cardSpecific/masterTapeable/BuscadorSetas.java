/*
 * Trades away one cube from this card's feud for either one coin or one cube added with
 * addCubos(0, 1), as the player picks in a three-button dialog. Main phase and procesable checks
 * come first. The card is tapped only after a trade is made.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class BuscadorSetas extends MasterDef {

	public BuscadorSetas() {
		super(1, 0, 5, false);
	}
	@Override public String getSActorTypeId() { return "BuscadorSetas"; }
	public BuscadorSetas(BuscadorSetas ai_Copy) { super(ai_Copy); }
	@Override public MasterDef duplicate() { return new BuscadorSetas (this); }
	
	@Override public void CB_tap(Partida ai_Partida) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		if (testEstarEnFasePrincipal(true) == false) return;
		if (procesable() == false) return;
		
		FeudDef wFeudo = this.getOwner().getOwner();
		// Needs materia prima 1 in the feud; with none, only a warning is shown and nothing is
		// tapped.
		if (wFeudo.getCuantaMateriaPrima(1) == 0) {
			ctx.waitForMensaje(LANG.TXT().MASTER_BUSCADOR_SETAS_WARNING(), getFaceTextureId(), null);
		}
		else {
			ArrayList<HUD_WindowParams.ButtonParam> wOpciones = new ArrayList<HUD_WindowParams.ButtonParam>();
			HUD_WindowParams.ButtonParam wBtnMas1Mo = new HUD_WindowParams.ButtonParam("BtnMas1Moneda", null, "1MO");
			wOpciones.add(wBtnMas1Mo);
			wOpciones.add(EnumF.Material.BUTTON_CEREAL);
			wOpciones.add(HUD_WindowParams.BTN_BACK);
			// Returns the chosen button's id, matched with isThis below; the back button or any
			// other answer falls through with no change and no tap.
			String wBtnResp = ctx.waitForOpcion(LANG.TXT().MASTER_BUSCADOR_SETAS_PROMPT(), getFaceTextureId(), wOpciones);
			if (wBtnMas1Mo.isThis(wBtnResp)) {
				// Coin branch: removeCubos(1, 1), then one coin to the feud's owner.
				wFeudo.removeCubos(1, 1);
				wFeudo.getOwner().sumaDinero(1);
				this.tap();
				ai_Partida.pushKinematicRefreshStaticData();
			}
			else if (EnumF.Material.BUTTON_CEREAL.isThis(wBtnResp)) {
				wFeudo.removeCubos(1, 1);
				// Cereal branch: removeCubos(1, 1), then addCubos(0, 1), then tap and refresh as
				// in the coin branch.
				wFeudo.addCubos(0, 1);
				this.tap();
				ai_Partida.pushKinematicRefreshStaticData();
			}
		}
	}

}
