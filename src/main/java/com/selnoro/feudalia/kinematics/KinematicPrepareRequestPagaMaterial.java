/*
 * Prepares a request to pay material cubes. The base class is fixed to the poblado area, so the
 * camera zooms on "jugador", and the postit carries a row of cube icons built from the given
 * counts. The counts are copied at construction, so later changes by the caller do not alter the
 * icons.
 */
package com.selnoro.feudalia.kinematics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.tools.ScalableSkin;

import java.util.Arrays;

public class KinematicPrepareRequestPagaMaterial extends KinematicPrepareRequest {

	/**
	 * This holds the number of cubes per material and is indexed like
	 * EnumF.Material.SKIN_DRAWABLE_ID. Its length must not exceed the length of that array.
	 */
	private final int[] m_CubosAPagar;

	public KinematicPrepareRequestPagaMaterial(
		int ai_PostitButtons,
		String ai_PostItTxt,
		int[] ai_CubosAPagar)
	{
		super(
			KinematicPrepareRequest.NEXT_REQUEST_ON_POBLADO,
			ai_PostitButtons,
			ai_PostItTxt);
		m_CubosAPagar = Arrays.copyOf(ai_CubosAPagar, ai_CubosAPagar.length);
	}

	@Override
	public Actor buildMensajeActor(RenderingThreadContext ai_Ctx)
	{
		Table t = new Table();
		ScalableSkin skin = ai_Ctx.getHUD_Skin();
		float pad = 10.0f;
		// For example, the counts {2,0,1} add two icons of material 0 and then one icon of
		// material 2. All of them sit in a single row, each with a left pad of 10.
		for (int i=0;i<m_CubosAPagar.length;i++)
		{
			for (int c=0;c<m_CubosAPagar[i];c++)
			{
				t.add(new Image(skin, EnumF.Material.SKIN_DRAWABLE_ID[i])).padLeft(pad);
				pad = 10.0f;
			}
		}
		t.row();
		return t;
	}

}
