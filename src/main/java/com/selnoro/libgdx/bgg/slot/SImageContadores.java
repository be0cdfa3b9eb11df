/*
 * SImage that draws counters over its current face after the base image. Each Contador is either a
 * text counter or a pile counter. A text counter draws its value with a paragraph style over a
 * background texture, in the sub-area with its id. A pile counter draws its texture once per unit,
 * in the areas named id_1, id_2 and so on. An optional face filter limits drawing to one face id,
 * and subclasses reach counters by index or find an index from a sub-area's id.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.FontDrawer;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Assets;

public class SImageContadores extends SImage {
	private static final String TAG = SImageContadores.class.getName();
	/**
	 * Fixed set of counters given at construction; the indexes used by getContador and
	 * findIndexContador refer to this array.
	 */
	private final Contador[] m_Contadores;
	private String m_FaceFilterId;
	
	// Contador de texto o de montón (una textura repetida por unidad)
	protected static class Contador { 
		private String m_SubAreaFaceId;
		private TextureAtlas.AtlasRegion m_SubAreaTexture;
		/**
		 * Text of a text counter; null means nothing is drawn for it.
		 */
		private String m_Valor;
		/**
		 * Count of a pile counter; text counters keep -1 here and never read it.
		 */
		private int m_IntValor;
		private FontDrawer.ParagraphStyle m_Style;
		private boolean m_SwTextCounter;
		private boolean m_SwHideBelow1;
		
		/**
		 * Text counter: the hide-below-1 flag decides whether setValue(int) blanks values under 1.
		 */
		public Contador(String ai_SubAreaFaceId,String ai_SubAreaTextureId,
				String ai_Valor,boolean ai_SwHideBelow1, String ai_IdParagraphStyle,
				int ai_AlignX,int ai_AlignY,boolean ai_WordWrap) {
			
			m_SubAreaFaceId = ai_SubAreaFaceId;
			m_SubAreaTexture = Assets.getInstance().getTextureRegion(ai_SubAreaTextureId);
			m_Valor = ai_Valor;
			m_IntValor = -1;
			m_Style = Assets.getFontDrawer().newParagraphStyle(ai_IdParagraphStyle,
					ai_AlignX, ai_AlignY, ai_WordWrap);
			m_SwTextCounter = true;
			m_SwHideBelow1 = ai_SwHideBelow1;
		}
		
		/**
		 * Pile counter: it has no paragraph style and always hides below 1, so only setValue(int)
		 * changes its value.
		 */
		public Contador(String ai_SubAreaFaceId,String ai_SubAreaTextureId,int ai_Counter) {
			m_SubAreaFaceId = ai_SubAreaFaceId;
			m_SubAreaTexture = Assets.getInstance().getTextureRegion(ai_SubAreaTextureId);
			m_Valor = "";
			m_IntValor = ai_Counter;
			m_Style = null;
			m_SwTextCounter = false;
			m_SwHideBelow1 = true;
		}
		
		/**
		 * Only text counters accept free text.
		 */
		public void setValue(String ai_Text ) throws BggException {
			if (m_SwTextCounter == false) {
				throw new BggException("SImageContadores, contador  " + m_SubAreaFaceId + " es de montín, " + 
						"solo admite números y no el texto " + ai_Text);
			} else {
				m_Valor = ai_Text;
			}
		}
		public void setValue(int ai_Counter ) {
			if (m_SwTextCounter) {
				// With hide-below-1 set, values below 1 are stored as null, so nothing is drawn,
				// and getIntValue maps null back to 0. For example, setValue(0) then makes
				// getTextValue return null.
				m_Valor = (m_SwHideBelow1 && ai_Counter < 1)?null:(ai_Counter + "");
			} else {
				m_IntValor = ai_Counter;
			}
		}
		/**
		 * For a text counter the stored text is parsed, so text set through setValue(String) that
		 * is not a whole number makes this throw NumberFormatException.
		 */
		public int getIntValue () {
			if (m_SwTextCounter) {
				return (m_Valor == null)?0:Integer.parseInt(m_Valor);
			} else {
				return m_IntValor;
			}
		}
		public String getTextValue () {
			if (m_SwTextCounter) {
				return m_Valor;
			} else {
				return m_IntValor + "";
			}
		}
		
	}
	
	public SImageContadores(LogicCardBound ai_LogicCardBound, Contador[] ai_Contadores) {
		super(ai_LogicCardBound);
		m_Contadores = ai_Contadores;
		m_FaceFilterId = null; // solo dibuja los contadores con esa faceId
	}
	protected void setFaceFilter(String ai_FaceId) {
		m_FaceFilterId = ai_FaceId;
	}
	/**
	 * No bounds check: an index outside the array, including -1 from findIndexContador, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected Contador getContador(int ai_Index) {
		return m_Contadores[ai_Index];
	}
	/**
	 * Returns the first counter whose id equals the sub-area id exactly, or -1 when none does;
	 * pile areas such as coin_1 do not match a counter with id coin.
	 */
	protected int findIndexContador(SubArea ai_SubArea) {
		String id = ai_SubArea.getAreaId();
		for (int i=0;i< m_Contadores.length;i++) {
			Contador conta = m_Contadores[i];
			if (conta.m_SubAreaFaceId.equals(id)) {
				return i;
			}
		}
		return -1;
	}
	
	@Override 
	public void drawAditionaData(Batch batch,float parentAlpha) {
		SActor sActor = getSActor();
		
		// Solo dibuja si no hay filtro o el filtro coincide
		if (m_FaceFilterId != null && !sActor.getCurrentFace().getIdFace().equals(m_FaceFilterId)) {
			return;
		} 
		
		for (Contador contador:m_Contadores) {
			if (contador.m_SwTextCounter == false) {
				// Draws units 1 up to the value and stops at the first missing area, so the face's
				// areas cap what is shown: value 5 with only areas coin_1 to coin_3 draws three.
				for (int i=1;i<=contador.getIntValue();i++) {
					SubArea subArea = sActor.getCurrentFace().getArea(contador.m_SubAreaFaceId + "_" + i);
					if (subArea == null) {
						break;
					}
					Rectangle rect = sActor.getAreaCoordRelative(subArea);
					// The origin is given relative to the sub-rectangle, so subtracting rect.x and
					// rect.y makes the sub-texture scale and rotate around the actor's own origin;
					// e.g. origin 40 and rect.x 10 give 30.
					batch.draw(contador.m_SubAreaTexture,getX()+rect.x,getY()+rect.y,
							getOriginX()-rect.x,getOriginY()-rect.y,
							rect.width,rect.height,getScaleX(),getScaleY(),getRotation());
				}
			} else	if (contador.m_Valor != null && contador.m_Style != null) {
				SubArea subArea = sActor.getCurrentFace().getArea(contador.m_SubAreaFaceId);
				if (subArea != null) {
					Rectangle rect = sActor.getAreaCoordRelative(subArea);
					batch.draw(contador.m_SubAreaTexture,getX()+rect.x,getY()+rect.y,
							getOriginX()-rect.x,getOriginY()-rect.y,
							rect.width,rect.height,getScaleX(),getScaleY(),getRotation());
					// The text is placed with the absolute area rectangle, unlike the relative one
					// used for the background texture.
					rect = sActor.getAreaCoordAbsolute(subArea);
					contador.m_Style.draw(batch, rect, contador.m_Valor);
				}
			}
		}
	}
}
