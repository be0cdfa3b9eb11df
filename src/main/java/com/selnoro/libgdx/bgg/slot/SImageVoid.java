package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.graphics.Color;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;

// Imagen que representa un slot vacío; solo visible al depurar gráficos.
class SImageVoid extends SImage {
	/**
	 * Type and face "VoidSlot" must be registered. The image is hidden unless graphics are being
	 * debugged. markAsVoid makes draw depend on the host slot.
	 */
	public SImageVoid(Color ai_DebugColor) {
		super("VoidSlot", "VoidSlot", null);
		//Semitransparente
		if (GlobalSettings.mustDebugGraphics()) {
			setDrawable(Assets.buildSemitransparentDrawable(ai_DebugColor));
			setVisible(true);
		} else {
			setDrawable(Assets.buildSemitransparentDrawable(Color.WHITE));
			setVisible(false);
		}
		getSActor().markAsVoid();
	}
}
