/*
 * Each Slot is one node in a tree of screen areas. init places its ScreenBox at the given
 * coordinates plus the parent's inset-box origin, and addChildren links children into the tree. A
 * slot may own a scroll controller and a deck artifact. It always owns a placeholder "void" actor
 * and may link one real SActor. Visibility is the slot's own flag ANDed with a flag pushed down by
 * its parent, and in a union, showing one child hides its siblings. initSActorVoid must run before
 * any call that refreshes the void actor (setVisible, setTouchFilter, clearTouchFilters), and
 * initArtifactScroll must run before initArtifactDeck so the deck receives the scroll controller.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.FontDrawer;
import com.selnoro.libgdx.bgg.ScreenBox;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.multi_thread.SlotTouchFilter;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;
import java.util.List;

public class Slot {

	private static final String TAG = Slot.class.getName();
   
	/**
	 * Stays null until initSActorVoid supplies the world; fitInCamera depends on it.
	 */
	private World 		 	 m_Stage; 
	private SlotTree        m_Tree;
    private Slot		     m_Padre;
    private ArrayList<Slot>  m_Children;
    /**
     * Dot-separated path such as "a.p1.x", used by getSlotEndName and the mirror search.
     */
    private String           m_SlotLocator;         // String localizador dentro del arbol
    private ScreenBox        m_ScreenBox;           // Area del Slot
    /**
     * Kept exactly as passed to init, whereas m_ScreenBox holds the position already offset by the
     * parent's inset box.
     */
    private float            m_RelativeX;           // Coordenada relativa al Slot padre
    private float            m_RelativeY;           
    private int              m_ZLayer;              // Distancia a la camara, vamos layer
    private boolean          m_SwOwnVisibility;     // Visibilidad propia del slot
    /**
     * Written only by the parent through _setInheritVisible, never by the slot itself.
     */
    private boolean          m_SwInheritVisibility; // Si algun Padre vertical no esta visible, este no lo esta
    private boolean          m_SwIsRootUnion;       // Si es true, padre de Unions
    private ScrollController    m_RootScroll;       // Solo en los slot que poseen actor de tipo scroll
    private DeckArtifact        m_Deck;             // Solo en los slot que poseen actor tipo deck effect
    private SActor              m_SActorVoid;       // SActor VOID: se muestra cuando el slot esta vacio o en modo debug
    private SActor	            m_SActor;           // SActorIn: puede estar o no, los slot son 'vacios'
    private final Color	     m_DebugColor;
    private ButtonBuildParam    m_ZoomButton;
    private SlotTouchFilter     m_TouchFilter;
    private final FontDrawer.ParagraphStyle m_SlotNameParagraph;
    private final FontDrawer.ParagraphStyle m_DebugStringParagraph;
    private AreaStringMap       m_SlotStrings;

    Slot() {
    	m_DebugColor = ScreenTools.netxCycleColor();
    	m_Deck = null;
    	m_RootScroll = null;
    	m_SwIsRootUnion = false;
    	m_SlotNameParagraph = Assets.getFontDrawer().newParagraphStyle();
    	m_DebugStringParagraph = Assets.getFontDrawer().newParagraphStyle();
    }
   
	SlotTree getTree() {
		return m_Tree; 
	}
    
    /**
     * The parent must already be initialised, because its ScreenBox is read to turn the relative
     * coordinates into absolute ones.
     */
    void init( SlotTree ai_Tree, Slot ai_Padre, String ai_SlotLocator, float ai_X, float ai_Y, float ai_Width, float ai_Height
        , float ai_Border, int ai_RotateWhenIn, int ai_ZLayer, boolean ai_SwIsRootUnion
        , ButtonBuildParam ai_ZoomButton ) {

    	m_SActorVoid = null;
    	m_SActor = null;
    	m_SlotStrings = new AreaStringMap();

    	m_Tree = ai_Tree;
        m_Stage = null;
        m_Children = new ArrayList<>();
        m_SlotLocator = ai_SlotLocator;
        m_RootScroll = null;
        m_Padre = ai_Padre;
        m_SwOwnVisibility = true;
        m_SwInheritVisibility = true;
        m_SwIsRootUnion = ai_SwIsRootUnion;
        m_RelativeX = ai_X;
        m_RelativeY = ai_Y;
        m_ZLayer = ai_ZLayer;
        m_ZoomButton = ai_ZoomButton;
        m_TouchFilter = null;
        
        if( m_Padre != null ) {
            // Offset relativo al Padre
            Rectangle insetBox = m_Padre.getScreenBox().getInsetBox();
            // Example: if the parent's inset box starts at (10, 20) and ai_X, ai_Y are (5, 5), the
            // box is built at (15, 25), while m_RelativeX and m_RelativeY keep 5 and 5.
            ai_X += insetBox.x;
            ai_Y += insetBox.y;
        }                     
        //
        // Dimensionamiento del rectangle este slot
        //
        m_ScreenBox = new ScreenBox( 
            ai_X 
            , ai_Y 
            , ai_Width 
            , ai_Height
            , ai_Border
            , ai_RotateWhenIn);
        //
        Rectangle rect = m_ScreenBox.getBorderBox();
        Gdx.app.debug(TAG, "New slot <" + m_SlotLocator + "> x " + rect.x + ", y " + rect.y + ", w " + rect.width + ", h " + rect.height
            + ", border " + m_ScreenBox.getBorderWidth()
            + ", ZLayer " + getZLayer() );
    }

    void initArtifactScroll( 
        boolean ai_SwButtCoordRelativeToRoot, ButtonBuildParam ai_ButtBegin, ButtonBuildParam ai_ButtEnd ) {
       // Any controller already held is handed to the new one as an argument before the field is
       // replaced.
       m_RootScroll = new ScrollController( this
          , m_RootScroll
          , ai_SwButtCoordRelativeToRoot
          , ai_ButtBegin
          , ai_ButtEnd );
    }
    
    void initArtifactDeck( 
          boolean ai_SwDeckOwner
          , float ai_X_PercentArea , float ai_Y_PercentArea, float ai_WidthPercentArea, float ai_HeightPercentArea 
          , String ai_FontStyle ) {
    	 
      // The "CardCount" string area is registered in this slot's string map, so drawSlotStrings
      // renders it together with any other slot strings.
      AreaString slotString = newSlotString( new SubArea( 0
      	, "CardCount", ai_X_PercentArea, true, ai_Y_PercentArea, ai_WidthPercentArea, ai_HeightPercentArea, "" )
      	, ai_FontStyle );
    	 
      // Receives whatever m_RootScroll holds at this point, which is null if initArtifactScroll
      // has not been called yet.
      m_Deck = new DeckArtifact( this
    	, ai_SwDeckOwner
    	, slotString
        , m_RootScroll);
    }
    
    void initSActorVoid( World ai_Stage ) {
        m_Stage = ai_Stage;
        m_SActor = null;
        // The void actor takes this slot's debug colour, so the placeholder and the debug border
        // share one colour.
        m_SActorVoid = new SImageVoid( getDebugColor() ).getSActor();
        m_Stage.getStage().addActorToSlot( m_SActorVoid.getSlotable(), this);
        m_SActor = null;
    }
    
    /**
     * Resets this slot's artifacts and then recurses, so calling it on the root resets every
     * scroll and deck in the tree.
     */
    void resetArtifacts( World ai_Stage ) throws BggException {

    	if( m_RootScroll != null ) {
           m_RootScroll.reset( ai_Stage );
        }
    	
    	if( m_Deck != null) {
    	  m_Deck.reset( ai_Stage );
    	}
    	
    	for( Slot slot : m_Children ) {
    		slot.resetArtifacts( ai_Stage );
    	} 
    }
    
    void cleanArtifacts() {

	  	if( m_RootScroll != null) {  
          m_RootScroll.clean();
       }
	  	
		if( m_Deck != null) {
		  m_Deck.clean();
		}
    	
    	for( Slot slot : m_Children ) {
    		slot.cleanArtifacts();
    	} 
    } 
    
    void setHidenByExplorerArtifacts( boolean ai_Sw ) {

 	  	if( m_RootScroll != null) {
           m_RootScroll.setHidenByExplorer( ai_Sw );
        }
	  	
		if( m_Deck != null) {
		  m_Deck.setHidenByExplorer( ai_Sw );
		}
    	
    	for( Slot slot : m_Children ) {
    		slot.setHidenByExplorerArtifacts( ai_Sw );
    	}
    }
    
    /**
     * In a root union, the first child is made visible, which through setVisible hides its
     * siblings. The method then recurses into every child, so nested unions are reset too.
     */
    void resetUnion() {
    	
    	boolean swFirst = true;
    	    	
    	for( Slot slot : m_Children ) {
    		
    		if( isRootUnion() && swFirst ) {
    			slot.setVisible( true );
    			swFirst = false;
    		} 
    		
    		// Profundidad en caso de resetear desde el primero de las unions
 	    	slot.resetUnion();
    	} 
    }
    
    AreaString newSlotString( SubArea ai_Area, String ai_FontStyleName ) {
    	return m_SlotStrings.newStringArea( ai_Area, ai_FontStyleName);
    }

    AreaString getSlotString( String ai_IdArea ) {
    	return m_SlotStrings.getStringArea( ai_IdArea);
    }

    void drawSlotStrings ( Batch ai_Batch ) {
    	m_SlotStrings.draw( ai_Batch, getScreenBox().getInsetBox());
    }
    
    void unlinkSActor() {
    	m_SActor = null;
    }
    
    void linkSActor( SActor ai_SActor ) {
    	m_SActor = ai_SActor;    
    }
    	
    ScreenBox getScreenBox() { 
    	return m_ScreenBox; 
    }
    
    ButtonBuildParam getZoomButtonParams() {
    	return m_ZoomButton; 
    }

    float getRelativeX() {
    	return m_RelativeX; 
    }

    float getRelativeY() { 
    	return m_RelativeY; 
    }

    public String getSlotLocator() {
    	return m_SlotLocator; 
    }

    /**
     * Example: "a.b.c" gives "c"; a locator with no dot is returned whole.
     */
    public String getSlotEndName() {
    	int pos = m_SlotLocator.lastIndexOf( "." );
        if( pos < 0 ) return m_SlotLocator;
        return m_SlotLocator.substring( pos + 1);
    }
    
    /**
     * Returns how many actors in this branch found no mirror slot; 0 means every linked actor was
     * moved.
     */
    public int migrateToMirrorBranch( Slot ai_ToBrother ) {

    	if( GlobalSettings.mustDebugGraphics() ) {
           Gdx.app.debug( TAG, ">>>>> migrateToMirrorBranch FROM " + m_SlotLocator + " TO " + ai_ToBrother.getSlotLocator() );
    	}

    	return _migrateMirrorBranch( this, ai_ToBrother );
    }
    
    /**
     * ai_Father stays fixed as the branch root during the whole recursion, so every descendant
     * computes its locator relative to that same root.
     */
    private int _migrateMirrorBranch( Slot ai_Father, Slot ai_SearchInSonBranch ) {
    
    	int c = 0;
    	
    	if( getSActor() != null ) {
    		
    		Slot found = findBrotherMirror( ai_Father, ai_SearchInSonBranch );
    		if( found != null ) {

    			if( GlobalSettings.mustDebugGraphics() ) {
    	       Gdx.app.debug( TAG, " migrate actor " + getSActor().getTriggerId() + " TO " + found.getSlotLocator() );
    			}
    			
    			// The actor is moved into the matching slot; a miss only increments the count and
    			// leaves the actor where it is.
    			getSActor().inAndlink( found );
    		}
    		else {
    			if( GlobalSettings.mustDebugGraphics() ) {
    		     Gdx.app.debug( TAG, " migrate NOT FOUND for actor " + getSActor().getTriggerId() );
    			}
    			
    			c++;
    		}
    	}
    	
    	for( Slot child : m_Children ) {
    		c += child._migrateMirrorBranch( ai_Father, ai_SearchInSonBranch );
    	}
    	
    	return c;
    }
    
    /**
     * Returns null when this slot is not under ai_FatherRoot, when ai_FatherRoot is the tree root,
     * or when the search branch does not share ai_FatherRoot's parent.
     */
    public Slot findBrotherMirror( Slot ai_FatherRoot, Slot ai_SearchInSonBranch ) {
    	
        int lenght = ai_FatherRoot.getSlotLocator().length() + 1;
       
        if( !m_SlotLocator.startsWith( ai_FatherRoot.getSlotLocator() + "."  ) ) return null;
       
        if( ai_FatherRoot.isRoot() ) return null;

        // La rama donde buscar debe colgar del mismo padre
        if( !ai_SearchInSonBranch.getSlotLocator().startsWith( ai_FatherRoot.getFather().getSlotLocator() + "."  ) ) return null; 

        // Example: father "a.p1" gives lenght 5; for this slot "a.p1.x.y", findString is "x.y".
        String findString = m_SlotLocator.substring( lenght );

       // The same offset is applied to the search branch, so a match needs a brother locator
       // prefix as long as the father's: "a.p2.x.y" cuts to "x.y" and matches.
       return ai_SearchInSonBranch._isBrotherMirror( lenght, findString );
    }
    
    private Slot _isBrotherMirror( int ai_SlotLocatorFatherLength, String ai_BrotherRelativeSlotLocator ) {
       
    	// Slots no longer than the prefix, such as the brother root "a.p2" itself, are never
    	// compared but are still searched below.
    	if ( m_SlotLocator.length() > ai_SlotLocatorFatherLength ) {
    		
    		String relative = m_SlotLocator.substring( ai_SlotLocatorFatherLength  );

    		if( relative.equals( ai_BrotherRelativeSlotLocator ) ) return this;
       }

        Slot r;
        // Depth-first search; the first match in child order is returned.
        for( Slot child : m_Children ) {
            r = child._isBrotherMirror( ai_SlotLocatorFatherLength, ai_BrotherRelativeSlotLocator );
            if( r != null ) return r;
         }
         return null;
    }
    
    int getZLayer() {
    	return m_ZLayer; 
    }
    
    boolean isRoot() {
    	return( m_Padre == null );
    }

    boolean isVisible() {
    	return( m_SwOwnVisibility && m_SwInheritVisibility ); 
    }
    
    boolean isEmpty() {
    	return( m_SActor == null );
    }
    
    
    public ScrollController getScrollArtifact() {
    	return m_RootScroll;
    }
    
    
    public DeckArtifact getDeckArtifact() {
    	return m_Deck;
    } 
    
    
    /**
     * Returns the parent's scroll controller, or null for the root or when the parent has no
     * scroll.
     */
    ScrollController isScrollLeaf() {
    	// Objeto del slot superior de scroll, 
    	if( m_Padre == null ) return null;
    	return m_Padre.getScrollArtifact();
    }
    
    SActor getActiveActor() {
    	// El actor void siempre existe pero solo se muestra si vacio o en modo visualizacion
    	return isEmpty() ? m_SActorVoid : m_SActor; 
    }
    
    SActor getActorVoid() {
    	return m_SActorVoid; 
    }
    
    SActor getSActor() {
    	return m_SActor; 
    }
    
    boolean isSlotSelectionAllowed() {
        // With no touch filter, selection is never allowed, and that in turn keeps the void actor
        // hidden outside debug mode.
        return( ( m_TouchFilter == null) ? false : m_TouchFilter.isSlotSelectionAllowed() ); 
    }
    
    
    public void setVisible( boolean ai_Sw ) {
    	
    	setVisible( ai_Sw, false );
    }
    
    /**
     * Setting ai_SwResetSActors also pushes the result onto the linked actor; without it only the
     * void actors are refreshed.
     */
    void setVisible( boolean ai_Sw, boolean ai_SwResetSActors ) {

    	m_SwOwnVisibility = ai_Sw;
    	setVisibleSVoid();
    	
    	if( ai_SwResetSActors && m_SActor != null) {
    		m_SActor.getActor().setVisible( isVisible() );
    	}
    	
    	for( Slot slot : m_Children ) {
    		slot._setInheritVisible( isVisible(), ai_SwResetSActors );
    	}
    	
    	// Hiding a sibling cannot loop back here, because that sibling is then not visible and
    	// skips this block.
    	if( belongsToUnion() && isVisible() ) {
    		for( Slot slot : m_Padre.m_Children ) {
    			if( slot != this ) {
    				slot.setVisible(false, ai_SwResetSActors);
    			}
    		}
    	}
   }
   
   /**
    * Unlike setVisible, this never applies the union rule, so an inherited change does not switch
    * between union siblings.
    */
   private void _setInheritVisible( boolean ai_SwInheritVisibility, boolean ai_SwResetSActors ) {
   
   	m_SwInheritVisibility = ai_SwInheritVisibility;
   	setVisibleSVoid();
   	
   	if( ai_SwResetSActors && m_SActor != null) {
   		m_SActor.getActor().setVisible( isVisible() );
   	}

   	for( Slot slot : m_Children ) {
   		slot._setInheritVisible( isVisible(), ai_SwResetSActors );
   	}
   }
    
   private void setVisibleSVoid() {
   	// The void actor shows only while the slot is visible and either debug graphics are on, or it
   	// is empty and a touch filter allows selection.
   	m_SActorVoid.getActor().setVisible( 
   			(GlobalSettings.mustDebugGraphics() || (isSlotSelectionAllowed() && isEmpty())) 
   			&& isVisible() );
   }
  
    /**
     * Returns the first visible child of a union, or null if this is not a union root or no child
     * is visible.
     */
    public Slot getCurrentUnionVisible() {
    	if( !isRootUnion() ) return null;
    	for( Slot slot : m_Children ) {
    		if( slot.isVisible() ) return slot;
    	}
    	return null;
    }
    
    World getStage() {
    	return m_Stage; 
    }

    void addChildren( Slot ai_Children ) {
    	m_Children.add( ai_Children );
    }

    int getChildCount() {
    	return( m_Children.size() );
    }

    Slot getChild(int ai_Index) { 
    	return( m_Children.get( ai_Index) );
    }

    /**
     * Throws if the slot has no children; the same holds for getLastChild.
     */
    Slot getFirstChild() { 
    	return( m_Children.get(0) );
    }

    Slot getLastChild() { 
    	return( m_Children.get( m_Children.size() - 1 ) );
    }

    boolean isLeaf() {
    	return( getChildCount() == 0 );
    }

    Slot getFather() {
    	return m_Padre; 
    }
   
    boolean belongsToUnion() {
    	return( (m_Padre != null) && m_Padre.isRootUnion() );
    }

    boolean isRootUnion() {
    	return m_SwIsRootUnion;
    }

    Color getDebugColor() {
    	return m_DebugColor;
    }
    
    public ScreenBox mergeScreenBox( Slot ai_AddSlot ) {
    	return m_ScreenBox.mergeScreenBox( ai_AddSlot.getScreenBox() );
    }
     
    /**
     * Children are matched by identity (==), not by equals.
     */
    void removeChildren( Slot ai_Children ) {
        
        int index = -1;
        for( int i=0; i<m_Children.size(); i++ ) {
            if( m_Children.get( i ) == ai_Children ) {
                index = i;
                break;
            }
        }
        
        // The child's artifacts and actors are cleared before it is dropped from the list.
        m_Children.get( index ).removeThis();
        m_Children.remove( index );
    }
    
    void removeThis() {
        cleanArtifacts(); 
    	_clearBranch();
    }
    
    /**
     * Children are cleared before this slot, and each field is nulled after removal, so a later
     * call skips actors that are already gone.
     */
    private void _clearBranch() {
          for( Slot hijo : m_Children ) {
              hijo._clearBranch();
          }

          if( m_SActorVoid != null ) {
             m_SActorVoid.hardRemoveFromStage();
             m_SActorVoid = null;
          }

          if( m_SActor != null ) {
             m_SActor.hardRemoveFromStage();
             m_SActor = null;
          }
    }
    
	void drawDebug( Batch ai_Batch ) {		
		String debugStr = null;
		SActor sActor = getSActor();
		
		if( sActor != null ) {
			// The label shows the actor's position in its debug list, for example "Index 2/5";
			// indexOf gives -1 when the actor is not in that list.
			List listDebug = getSActor().m_DebugThisIndexInList;
			if( listDebug != null ) debugStr = "Index " + listDebug.indexOf( getSActor() ) + "/" + listDebug.size();
		}
		
		Rectangle rect = getScreenBox().getBorderBox();
		// The border is drawn in every call, while the locator and index text appear only when
		// debug graphics are on.
		ScreenTools.drawRectBorder( ai_Batch, rect, getScreenBox().getBorderWidth(), m_DebugColor );
		if( GlobalSettings.mustDebugGraphics() ) {
			// Leaves and inner slots pass different alignment arguments, which keeps their
			// locators from being drawn at the same spot.
			if( isLeaf() ) {
				m_SlotNameParagraph.drawAlignY( ai_Batch, rect, 0, getSlotLocator()  );
			}
			else {	
			   m_SlotNameParagraph.drawAlignY( ai_Batch, rect, 2, getSlotLocator()  );
			}
			
			if( debugStr != null ) {
			   m_DebugStringParagraph.drawAlignY( ai_Batch, rect, 1, debugStr );
			}
		}
	}

	void fitInCamera() {
	    m_Stage.getStage().getBGG_Facade().getWorldZoomController().fitInCamera( this );
  }

	/**
	 * Each click plays the "clickZoom" sound and then asks the world zoom controller to fit this
	 * slot in the camera.
	 */
	ClickListener buildZoomListener() {

	   ClickListener listener = new ClickListener( ) {

	   @Override
	   public void clicked(InputEvent event, float x, float y) {

	      Assets.playSound( "clickZoom" );
		   fitInCamera();
	   }};
	   return listener;
   }
	
	SlotTouchFilter getTouchFilter() {
		return m_TouchFilter;
	}
	
	boolean hasTouchFilter() {
		return ( m_TouchFilter != null );
	}

	/**
	 * Clears the filter on the whole branch and refreshes each void actor, which hides the
	 * placeholders outside debug mode.
	 */
	void clearTouchFilters() {
		m_TouchFilter = null;
		setVisibleSVoid();
		for( Slot slot : m_Children ) {
			slot.clearTouchFilters();
		}
  }
	
	/**
	 * Applies to this slot only, not to its children, and immediately refreshes the void actor's
	 * visibility.
	 */
	void setTouchFilter( SlotTouchFilter ai_Filter ) {
		m_TouchFilter = ai_Filter;
		setVisibleSVoid();
	}
	
}
