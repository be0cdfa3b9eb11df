package com.selnoro.feudalia.logic_thread.cardCommon;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Assets;

public abstract class CardDef {

	public abstract String getSActorTypeId();
	public abstract String getSActorIdFaceFront();
	public abstract String getSActorIdFaceBack();
		
	/**
	 * Two definitions count as equal when their actor type ids match. Faces and object identity
	 * are ignored, and ai_Def must not be null.
	 */
	public boolean isEqual(CardDef ai_Def) {
	
		return this.getSActorTypeId().equals(ai_Def.getSActorTypeId());
		
		
	}
	/**Por defecto, al ponerse boca arriba en un LogicSlot se usa una imagen normal (no "tapeable").
	 * Las clases derivadas pueden cambiarlo.
	 */
	public String getSImageClassName() {
		
		return EnumF.SImageClassNames.S_IMAGE;
		
	}
	
	
	public abstract Coste getCoste();
	
	public TextureAtlas.AtlasRegion getFaceTexture() {
		
		// Looks the texture up through the asset facade on every call, always using the front face
		// id.
		return Assets.getActorTypeFacade().getFaceReference(getSActorTypeId(), getSActorIdFaceFront()).getTexture();
		
	}
	
	public String getFaceTextureId() {
		
		return getFaceTexture().name;
		
	}

	
	
	/**Devuelve un LogicCardBound apuntando a la cara "frontal" de la carta*
	 */
	public LogicCardBound buildLogicCardBound_Front() {
		
		// The image class comes from getSImageClassName, so an override there also changes every
		// bound built here, front and back alike.
		return new LogicCardBound(getSImageClassName(),this,this.getSActorTypeId(),getSActorIdFaceFront());
		
	}
	
	/**Devuelve un LogicCardBound apuntando a la cara "trasera" de la carta*
	 */
	public LogicCardBound buildLogicCardBound_Back() {
		
		return new LogicCardBound(getSImageClassName(),this,this.getSActorTypeId(),getSActorIdFaceBack());
		
	}
	

	/**Devuelve un LogicCardBound apuntando a la cara "frontal" de la carta*
	 * Le pasamos un objeto para la parte logica. Por defecto la CardDef de esta carta.
	 */
	public LogicCardBound buildLogicCardBound_Front(Object ai_LogicBound) {
		
		return new LogicCardBound(getSImageClassName(),ai_LogicBound,this.getSActorTypeId(),getSActorIdFaceFront());
		
	}
	
	/**Devuelve un LogicCardBound apuntando a la cara "trasera" de la carta*
	 * Le pasamos un objeto para la parte logica. Por defecto la CardDef de esta carta
	 */
	public LogicCardBound buildLogicCardBound_Back(Object ai_LogicBound) {
		
		return new LogicCardBound(getSImageClassName(),ai_LogicBound,this.getSActorTypeId(),getSActorIdFaceBack());

	}
	
	
}
