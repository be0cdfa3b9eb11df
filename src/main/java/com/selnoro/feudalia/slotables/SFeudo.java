/*
 * Card view with four material counters, a level that picks the face, and per-field flags that
 * draw an occupied marker. Counter index i is the ith entry of the constructor array: 0 Cereal, 1
 * Madera, 2 Barro, 3 Mineral. Drawing overlays the "CampoOcupado" region on each flagged field's
 * "Campo_"+i area, and touch is refused on counter areas whose count is zero or less.
 */
package com.selnoro.feudalia.slotables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.selnoro.libgdx.bgg.slot.FaceReference;
import com.selnoro.libgdx.bgg.slot.SImageContadores;
import com.selnoro.libgdx.bgg.slot.SubArea;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Assets;

import java.util.Arrays;

public class SFeudo extends SImageContadores {

	private int 			m_Nivel = 0;
	private boolean[]		m_SwRenderCampoOcupado = new boolean[2];
	/**
	 * Static, so one region is shared by every instance; each constructor clears it, and the next
	 * draw loads it again from Assets.
	 */
	private static TextureAtlas.AtlasRegion m_CampoOcupado;

	public SFeudo( LogicCardBound ai_LogicCardBound) {
		super(ai_LogicCardBound, new Contador[] {new Contador("Cereal", "ContadorCereal", null,true, "ContadorCubos", 1, 0, false),
			new Contador("Madera", "ContadorMadera", null,true, "ContadorCubos", 1, 0, false),
			new Contador("Barro", "ContadorBarro", null,true, "ContadorCubos", 1, 0, false),
			new Contador("Mineral", "ContadorMineral", null,true, "ContadorCubos", 1, 0, false)});
		Arrays.fill(m_SwRenderCampoOcupado, false);
		m_CampoOcupado = null;
	}

	public void setNivel( int ai_Nivel ) {
		m_Nivel = ai_Nivel;
		// Level n selects face "N_"+n, so 2 selects "N_2".
		setFace( "N_"+m_Nivel);
	}

	public int getNivel(){
		return m_Nivel;
	}
	
	public void setMaterial(int ai_TipoMaterial, int ai_Count){
		getContador( ai_TipoMaterial ).setValue(ai_Count);
	}
	
	/**
	 * Returns the change a new count would bring without storing it: current 3 and new 5 give 2.
	 */
	public int getDeltaMaterial(int ai_TipoMaterial, int ai_NewCount){
		return (ai_NewCount - getContador(  ai_TipoMaterial ).getIntValue());
	}
	
	/**
	 * Entry i sets counter i, so an array shorter than four leaves the remaining counters
	 * unchanged.
	 */
	public void setMateriales(int[] ai_Count){
		for(int i = 0; i<ai_Count.length; i++){
			getContador( i ).setValue(ai_Count[i]);
		}
	}
	
	public int getMaterial(int ai_TipoMaterial) {
		return getContador( ai_TipoMaterial ).getIntValue();
	}

	public void clearRenderCamposOcupados(){
		Arrays.fill(m_SwRenderCampoOcupado, false);
	}

	public void setRenderCampoOcupado(int ai_IndexCampo, boolean ai_SwRender){
		m_SwRenderCampoOcupado[ai_IndexCampo] = ai_SwRender;
	}

	public void setRenderCamposOcupados(boolean[] ai_SwRenderCampoOcupado ){
		// Stores a copy, so later writes to the caller's array have no effect; its length also
		// sets how many "Campo_" areas the draw loop checks.
		m_SwRenderCampoOcupado = Arrays.copyOf(ai_SwRenderCampoOcupado, ai_SwRenderCampoOcupado.length);
	}

	@Override
	public void drawAditionaData(Batch batch, float parentAlpha ) {
		super.drawAditionaData(batch, parentAlpha);
		
		if( m_CampoOcupado == null ) {
			m_CampoOcupado = Assets.getInstance().getTextureRegion( "CampoOcupado" );
		}
		
		Rectangle rect;
		SubArea subArea;
		FaceReference face = getSActor().getCurrentFace();
		for( int i=0; i<m_SwRenderCampoOcupado.length; i++ ) {
			if( m_SwRenderCampoOcupado[i] ) {
				subArea = face.getArea("Campo_"+i);
				if( subArea != null ) {
					// The area is placed from the actor's current width and height, so the marker
					// follows any resize.
					rect = subArea.getRelativeOwnerCoord( getWidth(), getHeight() );
					batch.draw(m_CampoOcupado,
							getX() + rect.x, getY() + rect.y,
							getOriginX() - rect.x, getOriginY() - rect.y,
							rect.width, rect.height,
							getScaleX(), getScaleY(),
							getRotation() );
				}
			}
		}
	}

	@Override
	public boolean allowTouchArea( SubArea ai_Area ) {
	    int index =  findIndexContador(ai_Area);
	    if( index==-1 ) return true;
	    // Areas that are not counters stay touchable; a counter area is touchable only while its
	    // count is above zero.
	    return getContador(index).getIntValue() > 0; 
	}
}
