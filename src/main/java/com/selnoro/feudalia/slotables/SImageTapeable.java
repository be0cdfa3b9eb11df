/*
 * Card view with a tapped flag that, when set, draws a semi-transparent dark region over the
 * current face's "Accion" area. Its own state update expects a Boolean, while subclasses such as
 * SCriadorCerdos feed the flag from other state through setTapeado.
 */
package com.selnoro.feudalia.slotables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.bgg.slot.SubArea;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Assets;

public class  SImageTapeable extends SImage {
	
	private boolean	m_SwTapeado = false;

	public SImageTapeable(LogicCardBound ai_LogicCardBound) {
		super(ai_LogicCardBound);
	}

	@Override
	public void updateState( Object ai_StateData ) {
		// The state object must be a Boolean; the cast fails on any other type.
		setTapeado(  ((Boolean) ai_StateData) );
	}

	public void setTapeado( boolean ai_SwTapeado ) {
		m_SwTapeado = ai_SwTapeado;
	}
	
	public boolean estaTapeado(){
		return m_SwTapeado;
	}

	@Override
	public void drawAditionaData ( Batch batch, float parentAlpha ) {
 		// Nothing is drawn when untapped or when the current face has no "Accion" area.
 		if( !m_SwTapeado ) return;
 		
 		SubArea subArea = getSActor().getCurrentFace().getArea("Accion");
 		if( subArea == null ) return;
 		Rectangle rectArea = getSActor().getAreaCoordRelative( subArea );
 		batch.draw( Assets.getSemiTransparentDarkTextureRegion(),
                getX() + rectArea.x, getY() + rectArea.y,
                getOriginX() - rectArea.x, getOriginY() - rectArea.y,
                rectArea.width, rectArea.height,
                getScaleX(), getScaleY(),
                getRotation() );	
	}
	
}
