package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.math.Rectangle;

/** Area dentro de una cara.
 * Define porcentualmente las coordenadas de esta area en una cara.
 * Ej: si es PERCENTAGE
 *  m_PercX = 0.23f
 *  m_PercY = 0.36f
 *  m_PercWidth = 0.44f
 *  m_PercHeight = 0.8f
 *  y el size de la cara es de 120x200, el area corresponde a
 * x=120*0.23=27.6, y=200*0.36=72, width=120*0.44=52.8, height=200*0.8=160
 */
public class SubArea {
	private final String m_AreaId;
	private final float m_PercX;
	private final float m_PercY;
	private final float m_PercWidth;
	private final float m_PercHeight;
	//if (m_AreaType==RENDER_AREA)  -> NO tiene informacion de configuracion
	//if (m_AreaType==HELP_AREA) -> Define un modelo de ayuda
	//if (m_AreaType==TRIGGER_AREA) -> Genera un evento al hacer click sobre el
	public static final int RENDER_AREA  = 0;
	public static final int HELP_AREA  = 1;
	public static final int TRIGGER_AREA  = 2;
	private final int m_AreaType;
	private final String m_Help;
	
	/** @param ai_SwYTranslate - Si es true: m_PercY = 1 - ai_Y - ai_Height; si es false: m_PercY = ai_Y
	 * @param ai_Help - ayuda (opcional); si esta vacia se guarda null.
	 */
	SubArea(int ai_AreaType, String ai_AreaId, float ai_X, boolean ai_SwYTranslate, float ai_Y, float ai_Width, float ai_Height, String ai_Help) {
		m_AreaType  		= ai_AreaType;
		m_AreaId			= ai_AreaId;
		m_PercX 			= ai_X;
		// This converts a Y measured from the opposite edge. With ai_Y 0.1 and height 0.3, m_PercY
		// is 1 - 0.1 - 0.3 = 0.6.
		m_PercY 			= ai_SwYTranslate ? 1 - ai_Y - ai_Height : ai_Y;
		m_PercWidth 		= ai_Width; 
		m_PercHeight 		= ai_Height;
		// A null help stays null, a blank or whitespace-only help becomes null, and any other help
		// is kept untrimmed.
		m_Help 				= ai_Help == null || ai_Help.trim().length() != 0 ? ai_Help : null;
	}    

	/** Clon */
	SubArea(SubArea ai_From) {
		// All fields are final, so the clone shares the same strings.
		m_AreaType  		= ai_From.m_AreaType;
		m_AreaId			= ai_From.m_AreaId;
		m_PercX 			= ai_From.m_PercX;
		m_PercY 			= ai_From.m_PercY;
		m_PercWidth 		= ai_From.m_PercWidth; 
		m_PercHeight 		= ai_From.m_PercHeight;
		m_Help 				= ai_From.m_Help;
	}    
	
	public boolean isRenderArea() {
		return m_AreaType == RENDER_AREA;
	}
	
	public boolean isHelpArea() {
		return m_AreaType == HELP_AREA;
	}

	public boolean isTriggerArea() {
		return m_AreaType == TRIGGER_AREA;
	}
	
	/**
	 * Help and trigger areas are touchable. Any type value other than RENDER_AREA also counts as
	 * touchable.
	 */
	public boolean isTouchable() {
		return m_AreaType != RENDER_AREA;
	}
	
	//Por ahora solo un trigger puede ser logic event able.
	public boolean isTriggerLogicEventAble() {
		return m_AreaType == TRIGGER_AREA;
	}
	
	public String getAreaId() {
		return m_AreaId;
	}
	
	public float getPercentX() {
		return m_PercX;
	}

	public float getPercentY() {
		return m_PercY;
	}

	public float getPercentWidth() {
		return m_PercWidth;
	}

	public float getPercentHeight() {
		return m_PercHeight;
	}
	
	/** Coordendas relativas al owner */ 
	public Rectangle getRelativeOwnerCoord(float ai_OwnerWidth, float ai_OwnerHeight) {
		// The rectangle is relative to the owner's origin; the owner's position is not added. A
		// new Rectangle is returned on each call.
		return new Rectangle(ai_OwnerWidth * m_PercX, ai_OwnerHeight * m_PercY, 
				ai_OwnerWidth * m_PercWidth, ai_OwnerHeight * m_PercHeight);
	}
	
}
