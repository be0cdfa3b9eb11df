/*
 * Tapeable card view that also shows a money count. updateState takes a UDS_TapeadoConta, setting
 * the tapped flag from it and the count from its first element, and drawing adds a coin image over
 * the tapped overlay.
 */
package com.selnoro.feudalia.slotables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.selnoro.feudalia.multi_thread.UDS_TapeadoConta;
import com.selnoro.libgdx.bgg.slot.SubArea;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Assets;

public class SCriadorCerdos extends SImageTapeable {

	private int 	m_ContaDinero = 0;

	public SCriadorCerdos( LogicCardBound ai_LogicCardBound) {
		super(ai_LogicCardBound);
		m_ContaDinero = 0;
	}

	@Override
	public void updateState( Object ai_StateData ) {
		UDS_TapeadoConta data = ((UDS_TapeadoConta) ai_StateData);
		setTapeado( data.m_SwTapeado );
		setContaDinero(data.m_Conta[0]);
	}

	public void setContaDinero( int ai_Contador ) {
		m_ContaDinero = ai_Contador;
	}

	@Override
	public void drawAditionaData ( Batch batch, float parentAlpha ) {
		// The base call draws the dark overlay first, so the coin lands on top of it.
		super.drawAditionaData(batch, parentAlpha);

		// Zero or negative counts draw no coin. A count n picks both the face area named by its
		// digits and the region "moneda"+n, so 2 uses area "2" and region "moneda2"; a face
		// lacking that area draws nothing.
		if( m_ContaDinero<=0 ) return;

		SubArea subArea = getSActor().getCurrentFace().getArea(m_ContaDinero+"");
		if( subArea == null ) return;
		TextureAtlas.AtlasRegion texture = Assets.getInstance().getTextureRegion("moneda"+m_ContaDinero);
        Rectangle rect = getSActor().getAreaCoordRelative( subArea );
        batch.draw( texture,
                getX() + rect.x, getY() + rect.y,
                getOriginX() - rect.x, getOriginY() - rect.y,
                rect.width, rect.height,
                getScaleX(), getScaleY(),
                getRotation() );
	}

}
