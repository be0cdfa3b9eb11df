/*
 * Card view with two cube counters and a tapped flag, both fed from a UDS_TapeadoConta state
 * object. When the flag is set, a semi-transparent dark region is drawn over the current face's
 * "Accion" area, on top of what the base class draws.
 */
package com.selnoro.feudalia.slotables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.selnoro.feudalia.multi_thread.UDS_TapeadoConta;
import com.selnoro.libgdx.bgg.slot.SImageContadores;
import com.selnoro.libgdx.bgg.slot.SubArea;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Assets;

public class SCarpinteroObra extends SImageContadores {

	private boolean	m_SwTapeado = false;

	public SCarpinteroObra( LogicCardBound ai_LogicCardBound) {
		super(ai_LogicCardBound, new Contador[] {new Contador("ContaBarro", "ContadorBarro", null,true, "ContadorCubos", 1, 0, false),
			new Contador("ContaMineral", "ContadorMineral", null,true, "ContadorCubos", 1, 0, false)});
	}

	@Override
	public void updateState( Object ai_StateData ) {
		// The state must be a UDS_TapeadoConta with at least two counts; element 0 goes to the
		// first counter and element 1 to the second.
		UDS_TapeadoConta data = ((UDS_TapeadoConta) ai_StateData);
		m_SwTapeado = data.m_SwTapeado;
		setContadores(data.m_Conta[0], data.m_Conta[1]);
	}

	public void setContadores(int ai_CubosBarro, int ai_CubosMineral) {
		getContador( 0 ).setValue(ai_CubosBarro);
		getContador( 1 ).setValue(ai_CubosMineral);
	}
	

	@Override
	public void drawAditionaData ( Batch batch, float parentAlpha ) {
		super.drawAditionaData(batch, parentAlpha);
		
 		if( !m_SwTapeado ) return;
 		
 		SubArea subArea = getSActor().getCurrentFace().getArea("Accion");
 		if( subArea == null ) return;
 		Rectangle rectArea = getSActor().getAreaCoordRelative( subArea );
 		// The origin is shifted by the area offset so rotation and scale pivot on the actor's own
 		// origin: with origin x 50 and area x 10, the region's origin is 40, the same point.
 		batch.draw( Assets.getSemiTransparentDarkTextureRegion(),
                getX() + rectArea.x, getY() + rectArea.y,
                getOriginX() - rectArea.x, getOriginY() - rectArea.y,
                rectArea.width, rectArea.height,
                getScaleX(), getScaleY(),
                getRotation() );	
	}
}
