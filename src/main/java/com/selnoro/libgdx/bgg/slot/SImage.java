/*
 * Scene2d image tied to an SActor that holds its type and current face, drawn from that face's
 * texture. Every constructor looks the type up in the shared actor-type facade and passes the face
 * texture to Image. It then runs _init, which creates the SActor and applies the face, and
 * getSActor later reads that SActor back from the actor's user object. draw layers the base image,
 * any string areas, a subclass hook, blink areas and slot info, in that order. Subclasses can be
 * created from a class name through factoryNewSImage.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selnoro.libgdx.multi_thread.LogicCardBound;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class SImage extends Image implements Slotable {
	private static final String TAG = SImage.class.getName();
	/**
	 * Text areas drawn over the image; created empty in _init and drawn only when not empty.
	 */
	private AreaStringMap m_StringAreas;
	
	public SImage(LogicCardBound ai_LogicCardBound) {
		super(Assets.getActorTypeFacade().getType(ai_LogicCardBound.getNewSType()).
				getFace(ai_LogicCardBound.getNewSFace()).getTexture());
		 _init(ai_LogicCardBound.getNewSType(),ai_LogicCardBound.getNewSFace(),ai_LogicCardBound.getLO());
	}
	
	public SImage(String ai_Type,String ai_CurrentFace,Object ai_LogicBoundObject) {
		super(Assets.getActorTypeFacade().getType(ai_Type).getFace(ai_CurrentFace).getTexture());
		_init(ai_Type,ai_CurrentFace,ai_LogicBoundObject);
	}
	
	/**
	 * Uses the internal color type with a null face id. The color drawable is set after _init
	 * because the setFace call in _init would otherwise replace it with the face texture.
	 */
	public SImage(Color ai_Color) {
		super(Assets.getActorTypeFacade().getInternalColorType().getFace(null).getTexture());
		_init(Assets.getActorTypeFacade().getInternalColorType().getTypeId(),null,null);
		setDrawable(Assets.buildSemitransparentDrawable(ai_Color));
	}
	
	/** Construye un SImage de color plano con un índice Z forzado.
	 */	
	public SImage(Color ai_Color,int ai_ZLayer) {
		super(Assets.getActorTypeFacade().getInternalColorType().getFace(null).getTexture());
		_init(Assets.getActorTypeFacade().getInternalColorType().getTypeId(),null,null);
		setDrawable(Assets.buildSemitransparentDrawable(ai_Color));
		// The forced Z index goes on the SActor, which exists only once _init has run.
		getSActor().setForceZIndex(ai_ZLayer);
	}
	/**
	 * The SActor is not kept in a field: getSActor casts the user object, so the setFace call
	 * right after the constructor relies on the new SActor being attached to this actor as its
	 * user object.
	 */
	private void _init(String ai_Type,String ai_CurrentFace, Object ai_LogicBoundObject) {
		FaceReference face = Assets.getActorTypeFacade().getType(ai_Type).getFace(ai_CurrentFace);
		setDebug(GlobalSettings.mustDebugGraphics());
		new SActor(Assets.getActorTypeFacade().getType(ai_Type),face.getIdFace(),this,this,ai_LogicBoundObject);
		setFace(face.getIdFace());
		m_StringAreas = new AreaStringMap();
	}
	
	/**
	 * Builds one SImage per card, in list order; with the dummy flag set, each image is built from
	 * the card's dummy version instead of the card itself.
	 */
	public static ArrayList<Slotable> newSImageArrayList(ArrayList<LogicCardBound> ai_Slotables,
			boolean ai_SwDummyCardBound) {
		ArrayList<Slotable> imgs = new ArrayList<Slotable>();
		for (LogicCardBound card : ai_Slotables) {
			if (ai_SwDummyCardBound) {
				imgs.add(new SImage(card.buildDummyVersion()));
			} else {
				imgs.add(new SImage(card));
			}
		}
		return imgs;
	}
	public AreaString newStringArea(SubArea ai_Area,String ai_FontStyleName) {
		return m_StringAreas.newStringArea(ai_Area, ai_FontStyleName);
	}
	public AreaString getStringArea(String ai_IdArea) {
		return m_StringAreas.getStringArea(ai_IdArea);
	}

	/**
	 * Updates the SActor first and then draws whatever face it reports as current, so the drawable
	 * always follows the SActor's choice.
	 */
	@Override
	public void setFace(String ai_IdFace){
		SActor sactor = getSActor();
		sactor.updateFace(ai_IdFace);
		FaceReference face = sactor.getCurrentFace();
		super.setDrawable(new TextureRegionDrawable(face.getTexture()));
	}
	
	@Override
	public SActor getSActor() {
		return (SActor) getUserObject(); 
	}

	@Override
	public Actor getActor() {
		return this;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		SActor actor = getSActor();
		// A void actor stands for an empty slot. It is drawn and touchable only while its host
		// slot has no children and no SActor; otherwise it is drawn at alpha 0 and made
		// untouchable.
		if(actor.isVoidActor()) {
			Slot hostSlot = actor.getHostSlot();
			if (hostSlot.getChildCount() <=0 &&
				hostSlot.getSActor() == null) {   // el slot está vacío
				super.draw(batch, parentAlpha);
				setTouchable(Touchable.enabled);
			} else {
				super.draw(batch, 0);
				setTouchable(Touchable.disabled);
			}
		} else {
			super.draw(batch, parentAlpha);
		}
		if (m_StringAreas.isEmpty() == false) {
			// String areas get a rectangle built from position and size only; scale and rotation
			// are not passed to them.
			Rectangle rect = new Rectangle(getX(),getY(),getWidth(),getHeight());
			m_StringAreas.draw(batch,rect);
		}
		// The hook runs after the string areas and before blink areas and slot info, so whatever
		// it draws sits between those layers.
		drawAditionaData(batch,parentAlpha);
		actor.drawBlinkAreas(batch); // no tiene en cuenta el parentAlpha
		actor.drawSlotInfo(batch);
	}
	
	/** Draw additional graphic over SImage
	 */
	public void drawAditionaData(Batch batch,float parentAlpha) {}
	
	@Override
	public String toString() {
		return super.toString() + " " + getSActor().getTypeId();
	}
	
	/* Indica si el área táctil está permitida; por defecto lo están todas.
	 */
	@Override 
	public boolean allowTouchArea(SubArea ai_Area) {
		return true;
	}
	
	/**
	 * Instantiates the class named by the card through its public constructor that takes a
	 * LogicCardBound. Each reflection failure is logged and yields null, so callers have to handle
	 * a null result. A named class that is not an SImage makes the cast throw ClassCastException,
	 * which is not caught here.
	 */
	public static SImage factoryNewSImage(LogicCardBound ai_Image) {
		try {
			Constructor c = Class.forName(ai_Image.getImageClassName()).
					getConstructor(LogicCardBound.class);
			return (SImage) c.newInstance(ai_Image);
		} catch (ClassNotFoundException ex) {
			Gdx.app.error(TAG, ex.toString());
		} catch (NoSuchMethodException ex) {
			Gdx.app.error(TAG, ex.toString());
		} catch (SecurityException ex) {
			Gdx.app.error(TAG, ex.toString());
		} catch (InstantiationException ex) {
			Gdx.app.error(TAG, ex.toString());
		} catch (IllegalAccessException ex) {
			Gdx.app.error(TAG, ex.toString());
		} catch (IllegalArgumentException ex) {
			Gdx.app.error(TAG, ex.toString());
		} catch (InvocationTargetException ex) {
			Gdx.app.error(TAG, ex.toString());
		}
		return null;
	}

	/* Referencia universal para actualizar el contenido del Image,
	 * Aplicando un config. dado por ai_StateData.
	 */
	@Override
	public void updateState(Object ai_StateData) {
		// Only logs an error; any real handling of state data has to come from an override.
		Gdx.app.error(TAG, "updateState not implemented and called on " + getSActor().getTypeId());
	}
}
