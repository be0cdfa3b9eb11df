/*
 * Builds and holds a forest of slots that share world size, design resolution, inset, font and
 * button settings, and indexes every slot by its dotted locator string. newSlot attaches each slot
 * either to the root list or under its parent, then validates its Z layer, locator uniqueness and
 * size against the world before indexing it. duplicateSlotBranch copies a whole subtree through
 * newSlot, and removeSlot detaches a subtree and drops all its locators from the index. The
 * artifact, union, touch-filter and hiding calls fan out over the root slots, and resetArtifacts
 * must run before cleanArtifacts because the scroll sequencer stays null until then.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.gates.Sequencer;

import java.util.ArrayList;
import java.util.HashMap;

public class SlotTree {

	private static final String TAG = SlotTree.class.getName();
	private final float m_WorldWidth;
	private final float m_WorldHeight;
	private final int m_DesignPixelWidth;
	private final int m_DesignPixelHeight;
	private final float[] m_PostitInset;
	private final float m_WindowInset;
	private final float m_MinBorderZoom;
	private final String m_DebugFontName;
	private final float m_DebugFontScale;
	private final float m_SkinMenuScaleFonts;
	private final float m_SkinMenuScaleDrawables;
	
	/**
	 * Keyed by full locator (parent locator, a dot, then the slot id), so the same id may appear
	 * under different parents but a full path may appear only once.
	 */
	private final HashMap<String, Slot> m_SlotIds;
	/**
	 * Top-level slots in insertion order; getChildCount and getChild expose this list so the tree
	 * can be walked the same way as a slot's children.
	 */
	private final ArrayList<Slot> m_Roots;
	private final EventFilterController m_EventFilterController;
	private final ButtonBuildParam m_ZoomButton;
	private HashMap<Integer, ButtonBuildParam> m_HUD_Buttons;

	/**
	 * Null from construction until resetArtifacts creates it; cleanArtifacts removes it but does
	 * not reset the field.
	 */
	private Sequencer m_MZR_ScrollSlotSequencer;

	SlotTree(float ai_WorldWidth, 
			 float ai_WorldHeight, 
			 int ai_DesignPixelWidth, 
			 int ai_DesignPixelHeight, 
			 float[] ai_PostitInset, 
			 float ai_WindowInset, 
			 float ai_SkinMenuScaleFonts,
			 float ai_SkinMenuScaleDrawables,
			 float ai_MinBorderZomm,
			 ButtonBuildParam ai_ZoomButton,
			 HashMap<Integer, ButtonBuildParam> ai_HUD_Buttons,
			 String ai_DebugFontName,
			 float ai_DebugFontScale) {
		
		m_SlotIds = new HashMap<String, Slot>();
		m_Roots = new ArrayList<Slot>();
		m_WorldWidth = ai_WorldWidth;
		m_WorldHeight = ai_WorldHeight;
		m_DesignPixelWidth = ai_DesignPixelWidth;
		m_DesignPixelHeight = ai_DesignPixelHeight;
		m_PostitInset = ai_PostitInset;
		m_WindowInset = ai_WindowInset;
		m_MinBorderZoom = ai_MinBorderZomm;
		m_ZoomButton = ai_ZoomButton;
		m_DebugFontName = ai_DebugFontName;
		m_DebugFontScale = ai_DebugFontScale;
		
		m_EventFilterController = new EventFilterController(this);
		m_SkinMenuScaleFonts = ai_SkinMenuScaleFonts;
		m_SkinMenuScaleDrawables = ai_SkinMenuScaleDrawables;
		
		m_MZR_ScrollSlotSequencer = null;
		m_HUD_Buttons = ai_HUD_Buttons;
	}

	Slot newSlot(Slot ai_SlotPadre, 
				 String ai_IdSlot,
				 float ai_X,
				 float ai_Y,
				 float ai_W,
				 float ai_H,
				 float ai_Border,
				 int ai_RotateWhenIn,
				 boolean ai_SwIsRootUnion,
				 int ai_ZLayer,
				 ButtonBuildParam ai_ZoomButton) throws BggException {
		
		Slot slot = new Slot();
		
		// A root's locator is its bare id; a child's is built like compoundSlotLocator, e.g.
		// parent "board" and id "cell1" give "board.cell1".
		String slotLocator = "";
		
		if (ai_SlotPadre == null)
		{
			slotLocator = ai_IdSlot;
			m_Roots.add(slot);
		}
		else
		{
			slotLocator = ai_SlotPadre.getSlotLocator() + "." + ai_IdSlot;
			ai_SlotPadre.addChildren(slot);
		}
		// The Z layer is accepted only if SStage classifies it as a slot layer or an explorer
		// layer; any other value raises BggException.
		if ((SStage.belongsToZLayerSlot(ai_ZLayer) == false) && (SStage.belongsToZLayerExplorer(ai_ZLayer) == false))
		{
			throw new BggException("SlotTree.add, ZLayer " + ai_ZLayer + " out of range, it must be a Slot ZLayer or Explorer ZLayer.");
		}
		// init runs before the checks below because both the duplicate test and the size test read
		// the locator and screen box of the initialised slot.
		slot.init(this, ai_SlotPadre, slotLocator, ai_X, ai_Y, ai_W, ai_H, ai_Border, ai_RotateWhenIn, ai_ZLayer, ai_SwIsRootUnion, ai_ZoomButton);
		
		if (m_SlotIds.containsKey(slotLocator) == true)
		{
			throw new BggException("SlotTree.add, SlotLocator " + slotLocator + " is duplicated.");
		}
		else
		{
			Rectangle rect = slot.getScreenBox().getBorderBox();
			// The border box is compared with the world on each axis separately, e.g. a world of
			// 800x600 rejects a slot whose border box is 900x100 even though its height fits.
			if ((rect.width > m_WorldWidth) || (rect.height > m_WorldHeight))
			{
				throw new BggException("Slot size can not be greater than world size : slot " + slot.getSlotLocator() + " size " + rect.width + "x" + rect.height + ", world size " + m_WorldWidth + "x" + m_WorldHeight);
			}
			m_SlotIds.put(slotLocator, slot);
		}
		return slot;
	}

	//*******************************************************
	Slot duplicateSlotBranch(Slot ai_SourceSlot, String ai_IdNewBranch, float ai_X, float ai_Y, float ai_Border) throws BggException {
		// The copy gets the source's father as its parent, so it becomes a sibling of the source;
		// if that father is null, newSlot makes the copy a new root.
		return duplicateSlotBranch(ai_SourceSlot.getFather(), ai_SourceSlot, ai_IdNewBranch, ai_X, ai_Y,  ai_Border);
	}
	
	//Duplica un slot juntamente con sus descendencias
	private Slot duplicateSlotBranch(Slot ai_SlotPadreNuevo, Slot ai_SourceSlot, String ai_IdNewBranch, float ai_X, float ai_Y, float ai_Border) throws BggException {
		
		// The copy's width and height come from the source's inset box, and the border argument is
		// added by newSlot, so a copied subtree keeps its inner size even when its border changes.
		Rectangle inBox = ai_SourceSlot.getScreenBox().getInsetBox();
		
		Slot newSlot = this.newSlot(ai_SlotPadreNuevo,
								    ai_IdNewBranch,
								    ai_X,
								    ai_Y,
								    inBox.width,
								    inBox.height,
								    ai_Border,
								    ai_SourceSlot.getScreenBox().getRotateWhenIn(),
								    ai_SourceSlot.isRootUnion(),
								    ai_SourceSlot.getZLayer(),
								    null); //no se clonan botones
		
		//---------------------------
		//Clonar capacidades del slot
		ScrollController scroll = ai_SourceSlot.getScrollArtifact();
		// Only the scroll button placement is copied, so the copy's scroll artifact is rebuilt
		// from the same begin and end button parameters.
		if (scroll != null)
		{
			newSlot.initArtifactScroll(
					scroll.isButtCoordRelativeToRoot(),
					scroll.getButtBeginParam(),
					scroll.getButtEndParam());
		}
		
		
		DeckArtifact deck = ai_SourceSlot.getDeckArtifact();
		if (deck != null)
		{
			// The deck area is copied as percentages of the slot, so it scales with the copy's
			// size rather than keeping absolute coordinates.
			SubArea area = deck.getSlotString().getArea();
			newSlot.initArtifactDeck(
					deck.isDeckLastSActorOwner(),
					area.getPercentX(),
					area.getPercentY(),
					area.getPercentWidth(),
					area.getPercentHeight(),
					deck.getSlotString().getStyleName());
		}
		
		//Clonar hijos
		for(int i=0; i < ai_SourceSlot.getChildCount(); i++)
		{
			Slot son = ai_SourceSlot.getChild(i);
			// Each child is recreated under the new slot with its own end name, relative position
			// and border width, so copying "a" with child "a.b" as "c" yields "c" and "c.b".
			this.duplicateSlotBranch(newSlot, 
									son, 
									son.getSlotEndName(),
									son.getRelativeX(),
									son.getRelativeY(),
									son.getScreenBox().getBorderWidth());
		}
		
										 
		return newSlot;
	}

	
	//----------------------------------------------------------------
	static String compoundSlotLocator(Slot ai_SlotPadre, String ai_IdSon)
	{
		// Same locator rule newSlot applies, usable before a slot exists, e.g. to test whether a
		// locator is already taken.
		if (ai_SlotPadre == null)
		{
			return ai_IdSon;
		}
		else
		{
			return ai_SlotPadre.getSlotLocator() + "." + ai_IdSon;
		}
	}

	//----------------------------------------------------------------
	Slot getSlot(String ai_SlotLocator) {
		// Logs an error when the locator is unknown and still returns null; tryGetSlot performs
		// the same lookup without logging.
		Slot r = m_SlotIds.get(ai_SlotLocator);
		if (r == null)
		{
			Gdx.app.error(TAG, "Slot <" + ai_SlotLocator + "> not found");
		}
		return r;
	}

	//----------------------------------------------------------------
	Slot tryGetSlot(String ai_SlotLocator) {
		return m_SlotIds.get(ai_SlotLocator);
	}

	//--------------------------------------------------------
	public float getWorldWidth() {
		return m_WorldWidth;
	}

	//--------------------------------------------------------
	public float getWorldHeight() {
		return m_WorldHeight;
	}

	//--------------------------------------------------------
	public int getDesignPixelWidth() {
		return m_DesignPixelWidth;
	}

	//--------------------------------------------------------
	public int getDesignPixelHeight() {
		return m_DesignPixelHeight;
	}

	//--------------------------------------------------------
	float[] getPostitInset() {
		// Returns the array passed to the constructor, so any change made through it is seen by
		// every user of this tree.
		return m_PostitInset;
	}

	//--------------------------------------------------------
	float getWindowInset() {
		return m_WindowInset;
	}

	//--------------------------------------------------------
	float getMinBorderZoom() {
		return m_MinBorderZoom;
	}

	//--------------------------------------------------------
	ButtonBuildParam getZoomButtonParams() {
		return m_ZoomButton;
	}

	//--------------------------------------------------------
	HashMap<Integer, ButtonBuildParam> getHUD_SignalButtonsParam() {
		return m_HUD_Buttons;
	}

	//--------------------------------------------------------
	float getDebugFontScale() {
		return m_DebugFontScale;
	}

	//--------------------------------------------------------
	String getDebugFontName() {
		return m_DebugFontName;
	}

	//--------------------------------------------------------
	float getSkinMenuScaleFonts() {
		return m_SkinMenuScaleFonts;
	}

	//--------------------------------------------------------
	float getSkinMenuScaleDrawables() {
		return m_SkinMenuScaleDrawables;
	}

	//---------------------------------------------------------
	int getChildCount() {
		return m_Roots.size();
	}

	//---------------------------------------------------------
	Slot getChild(int ai_Index) {
		return m_Roots.get(ai_Index);
	}

	//---------------------------------------------------------
	void resetArtifacts(World ai_Stage) throws BggException
	{
		// A new sequencer is created on every call, before the roots reset their own artifacts.
		m_MZR_ScrollSlotSequencer = ai_Stage.getGateController().newSequencer("TREESLOT SCROLL-SLOT");
		for(Slot slot : m_Roots)
		{
			slot.resetArtifacts(ai_Stage);
		}
	}

	void resetArtifacts(World ai_Stage, Slot ai_Slot) throws BggException
	{
		ai_Slot.resetArtifacts(ai_Stage);
	}

	void cleanArtifacts()
	{
		m_MZR_ScrollSlotSequencer.remove();
		for(Slot slot : m_Roots)
		{
			slot.cleanArtifacts();
		}
	}

	void cleanArtifacts(Slot ai_Slot)
	{
		ai_Slot.cleanArtifacts();
	}

	//---------------------------------------------------------
	//para cada rama del arbol, resetea la union del slot raiz
	void resetUnions() throws BggException
	{
		for(Slot slot : m_Roots)
		{
			slot.resetUnion();
		}
	}
	//---------------------------------------------------------
	void clearTouchFilters()
	{
		for(Slot slot : m_Roots)
		{
			slot.clearTouchFilters();
		}
	}

	//---------------------------------------------------------
	EventFilterController getEventFilterController()
	{
		return m_EventFilterController;
	}

	//---------------------------------------------------------
	void setHidenByExplorerArtifacts(boolean ai_Sw)
	{
		for(Slot slot : m_Roots)
		{
			slot.setHidenByExplorerArtifacts(ai_Sw);
		}
	}

	//---------------------------------------------------------
	void removeSlot(Slot ai_Slot) {
		// A root is removed from the root list after removeThis runs on it; a non-root is detached
		// through its father instead.
		if (ai_Slot.isRoot() == true)
		{
			int index = -1;
			for (int i = 0 ; i < m_Roots.size() ; i++)
			{
				if (m_Roots.get(i) == ai_Slot)
				{
					index = i;
					break;
				}
			}
			m_Roots.get(index).removeThis();
			m_Roots.remove(index);
		}
		else
		{
			Slot padre = ai_Slot.getFather();
			padre.removeChildren(ai_Slot);
		}

		//remove slot ids
		this.removeSlotId(ai_Slot);
	}

	//---------------------------------------------------------
	private void removeSlotId(Slot ai_Slot) {
		// Children are cleared first, then the slot itself, recursing through the whole subtree.
		for(int i=0; i<ai_Slot.getChildCount(); i++)
		{
			this.removeSlotId(ai_Slot.getChild(i));
		}
		m_SlotIds.remove(ai_Slot.getSlotLocator());
	}

	//---------------------------------------------------------
	Sequencer getMZR_ScrollSlotSequencer() {
		return m_MZR_ScrollSlotSequencer;
	}
}
