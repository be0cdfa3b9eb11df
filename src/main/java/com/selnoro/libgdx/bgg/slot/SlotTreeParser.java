/*
 * Reads a layout XML file rooted at <World> and builds a SlotTree from it. Four blocks are read
 * strictly in order: constants go into the shared AtributeParser, font styles go into the global
 * font drawer, HUD buttons go into a map keyed by signal id, and the slot hierarchy comes last.
 * Slot elements are walked depth-first, and each one is registered in m_Tree before its children.
 * That way later siblings and children can take positions and sizes from slots that already exist.
 * The XParam, YParam and BorderParam helpers only store an attribute at first, and compute the
 * final coordinate once width, height and border are all known.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.tools.AtributeParser;
import com.selnoro.libgdx.ttm.Assets;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Stateful parser whose fields are read directly by the inner helper classes; m_Atr, m_Tree and
 * m_SwReverseYDown are overwritten by each parseSlotTree call.
 */
class SlotTreeParser {
	/**
	 * Passed to every m_Atr.setCurrent call as the source label for syntax errors.
	 */
	public static final String TAG = SlotTreeParser.class.getName();
	
	/**
	 * One attribute parser reused for every value; defines added from <Consts> persist until
	 * reset() at the start of the next parseSlotTree.
	 */
	private final AtributeParser m_Atr = new AtributeParser();
	/**
	 * Created in parseSlotTreeBlock before any slot is processed; every sibling, 'slot:' or
	 * 'father' lookup goes through it, so those helpers need it set first.
	 */
	private SlotTree m_Tree;
	/**
	 * Reset to true at each <SlotTree> block and then set from its yDown attribute; when true,
	 * YParam.process flips absolute y values against the parent height.
	 */
	private boolean m_SwReverseYDown;
	
	public SlotTreeParser () {
	}
	

	/**
	 * Parsea el fichero XML del árbol de slots. El tag raíz es <World>.
	 * @param ai_XML_File fichero XML.
	 * @throws BggException
	 */
	public SlotTree parseSlotTree (FileHandle ai_XML_File) throws IOException, BggException {
		XmlReader    xml = new XmlReader ();
		XmlReader.Element   roots;
		
		SlotTree r = null;
		roots = xml.parse(ai_XML_File);
		
		// Clears any state from an earlier file before <Consts> adds new defines.
		m_Atr.reset();
		// Stays null until the third block is read, then is handed to the SlotTree constructor.
		HashMap<Integer, ButtonBuildParam> HUD_Buttons = null;
		
		if (!roots.getName().equals("World")) throw new BggException("First tag must be World and it is "+roots.getName());
		// Position alone decides the block: child 0 is Consts, 1 FontDrawer, 2 HUD_Buttons, 3
		// SlotTree, and a fifth child throws. This order means defines are registered in m_Atr
		// before later attributes pass through it, and the HUD map exists before the tree is
		// built.
		for (int i=0; i<roots.getChildCount(); i++) {
			XmlReader.Element child = roots.getChild(i);
			if (i == 0) {
				if (!child.getName().equals("Consts")) throw new BggException("First block must be <Consts> and it is "+child.getName());
				parseConstsBlock(child);
			} else if (i == 1) {
				if (!child.getName().equals("FontDrawer")) throw new BggException("Second block must be <FontDrawer> and it is "+child.getName());
				parseFontDrawerBlock(child);
			} else if (i == 2) {
				if (!child.getName().equals("HUD_Buttons")) throw new BggException("Second block must be <HUD_Buttons> and it is "+child.getName());
				HUD_Buttons = parseHUD_Buttons(child);
			} else if (i == 3) {
				if (!child.getName().equals("SlotTree")) throw new BggException("Thrid block must be <SlotTree> and it is "+child.getName());
				r = parseSlotTreeBlock(child, HUD_Buttons);
			} else throw new BggException("There are not more blocks, unknow "+child.getName());
		}
		// Null when the file has fewer than four blocks, since r is only set by the <SlotTree>
		// branch.
		return r;
	}
	

	/*--------------------------------------  ...Block					  ----------------------------------------------*/
	/**
	 * Parsea el bloque SlotTree.
	 * @param ai_XML_Element
	 * @param ai_HUD_Buttons
	 * @return
	 * @throws BggException
	 */
	private SlotTree parseSlotTreeBlock (XmlReader.Element ai_XML_Element,
											 				HashMap<Integer, ButtonBuildParam> ai_HUD_Buttons)
																										throws BggException {
		// -1 and NaN mark mandatory attributes not yet seen, and the check after the loop relies
		// on them, so an explicit negative value also counts as missing.
		float worldWidth = -1, worldHeight = -1;
		int designPixelWidth = -1, designPixelHeight = -1;
		// Optional values and their defaults: minBorderZoom 0.2, windowInset 10, debugScale 1, an
		// empty debugFont and no zoom button.
		float minBorderZoom = 0.2f;
		float postitInset[] = new float[4], windowInset = 10;
		ButtonBuildParam zoomButt = null;
		float skinMenuScaleFonts = Float.NaN, skinMenuScaleDrawables = Float.NaN;
		String debugFont = ""; float debugScale = 1;
		m_SwReverseYDown = true;
		// All four inset sides start at -1, so each one must be given; left, right, top and bottom
		// map to indices 0 to 3.
		Arrays.fill(postitInset, -1);
		
		for(ObjectMap.Entry<String, String> atr : ai_XML_Element.getAttributes()) {
			String name = atr.key;
			if (name.equals("worldWidth")) {
				// Read through m_Atr, unlike the other numeric attributes here, which use plain
				// Float.parseFloat or Integer.parseInt; the x= text only appears in error
				// messages.
				m_Atr.setCurrent(atr.value, "x=\"Núm\"", TAG, ai_XML_Element.getName());
				worldWidth = m_Atr.getFloatParam(0);
			} else if (name.equals("worldHeight")) {
				m_Atr.setCurrent(atr.value, "y=\"Núm\"", TAG, ai_XML_Element.getName());
				worldHeight = m_Atr.getFloatParam(0);
			} else if (name.equals("designPixelWidth")) {
				// Integer.parseInt throws NumberFormatException on non-integer text, not a
				// BggException.
				designPixelWidth = Integer.parseInt(atr.value);
			} else if (name.equals("designPixelHeight")) {
				designPixelHeight = Integer.parseInt(atr.value);
			} else if (name.equals("postitInsetLeft")) {
				postitInset[0] = Float.parseFloat(atr.value);
			} else if (name.equals("postitInsetRight")) {
				postitInset[1] = Float.parseFloat(atr.value);
			} else if (name.equals("postitInsetTop")) {
				postitInset[2] = Float.parseFloat(atr.value);
			} else if (name.equals("postitInsetBottom")) {
				postitInset[3] = Float.parseFloat(atr.value);
			} else if (name.equals("windowInset")) {
				windowInset = Float.parseFloat(atr.value);
			} else if (name.equals("skinMenuScaleFonts")) {
				skinMenuScaleFonts = Float.parseFloat(atr.value);
			} else if (name.equals("skinMenuScaleDrawables")) {
				skinMenuScaleDrawables = Float.parseFloat(atr.value);
			} else if (name.equals("yDown")) {
				m_SwReverseYDown = Boolean.parseBoolean(atr.value);
			} else if (name.equals("minBorderZoom")) {
				minBorderZoom = Float.parseFloat(atr.value);
			} else if (name.equals("debugScale")) {
				debugScale = Float.parseFloat(atr.value);
			} else if (name.equals("debugFont")) {
				debugFont = atr.value;
			} else if (name.equals("buttZoom")) {
				zoomButt = new ButtonBuildParam();
				// The attribute name is passed where other callers pass the element name, so it is
				// what error messages show.
				parseButtonParam("buttZoom", zoomButt, name, atr.value);
			} else throw new BggException("Unknow atribute"+" "+name+" for XML element "+ai_XML_Element.getName());
		}
		// Enforces the mandatory set; windowInset has a default but is still rejected if it is set
		// negative.
		if (worldWidth < 0 || worldHeight < 0 || designPixelWidth < 0 || designPixelHeight < 0
			|| Float.isNaN(skinMenuScaleFonts) || Float.isNaN(skinMenuScaleDrawables)
			|| windowInset < 0 || postitInset[0] < 0 || postitInset[1] < 0
			|| postitInset[2] < 0 || postitInset[3] < 0)
			throw new BggException("SlotTree: worldWidth, worldHeight, designPixelWidth, designPixelHeight, postitInsetLeft, postitInsetRight, postitInsetTop, postitInsetBottom, windowInset, skinMenuScaleFonts, skinMenuScaleDrawables are mandatory atributes");
		// The tree must exist before any child slot is processed, because every slot helper
		// resolves its references through m_Tree.
		m_Tree = new SlotTree(	worldWidth, worldHeight, designPixelWidth, designPixelHeight,
								postitInset, windowInset,
								skinMenuScaleFonts, skinMenuScaleDrawables, minBorderZoom, zoomButt, ai_HUD_Buttons, debugFont, debugScale);
		
		// Top-level slots get a null parent and z-layer 0; Deck elements are not accepted at this
		// level.
		for (int i=0; i<ai_XML_Element.getChildCount(); i++) {
			XmlReader.Element child = ai_XML_Element.getChild(i);
			if (child.getName().equals("Slot") || child.getName().equals("SlotUnion") || child.getName().equals("SlotScroll")) {
				process_XML_Slot(null, 0, child);
			} else if (child.getName().equals("SlotCopy")) {
				process_XML_CopySlot(null, child);
			} else throw new BggException("Unexpected XML tag "+child.getName());
		}
		return m_Tree;
	}
	

	/**
	 * Parsea el bloque Consts.
	 * @param ai_XML_Element
	 * @throws BggException
	 */
	private void parseConstsBlock (XmlReader.Element ai_XML_Element)
																										throws BggException {
		// Each <Const> registers one name/value define in m_Atr, and any other tag aborts the
		// parse.
		for (int i=0; i<ai_XML_Element.getChildCount(); i++) {
			XmlReader.Element child = ai_XML_Element.getChild(i);
			if (child.getName().equals("Const")) {
				m_Atr.newDefine(child.getAttribute("name"), child.getAttribute("value"));
			} else throw new BggException("<Consts> block, tag not allowed here: "+child.getName());
		}
	}
	
	
	/**
	 * Parsea el bloque FontDrawer.
	 * @param ai_XML_Element
	 * @throws BggException
	 */
	private void parseFontDrawerBlock (XmlReader.Element ai_XML_Element)
																										throws BggException {
		for (int i=0; i<ai_XML_Element.getChildCount(); i++) {
			XmlReader.Element child = ai_XML_Element.getChild(i);
			if (child.getName().equals("FontDrawerStyle")) {
				// Registers a style on the shared font drawer from Assets, a global side effect
				// outside the returned tree.
				Assets.getFontDrawer().addStyle(child.getAttribute("idStyle"), child.getAttribute("idFont"), child.getFloat("scaleHeight"), child.getFloat("scaleWidth"));
			} else throw new BggException("<FontDrawer> block, tag not allowed here: "+child.getName());
		}
	}
	
	
	/**
	 * Parsea el bloque de botones del HUD.
	 * @param ai_XML_Element
	 * @throws BggException
	 */
	private HashMap<Integer, ButtonBuildParam> parseHUD_Buttons (XmlReader.Element ai_XML_Element)
																										throws BggException {
		HashMap<Integer, ButtonBuildParam> r = new HashMap<Integer, ButtonBuildParam>();
		
		for (int i=0; i<ai_XML_Element.getChildCount(); i++) {
			XmlReader.Element child = ai_XML_Element.getChild(i);
			if (child.getName().equals("HUD_Button")) {
				// Keyed by idSignal; a repeated id replaces the earlier button because HashMap.put
				// overwrites.
				int idSignal = child.getInt("idSignal");
				ButtonBuildParam butt = new ButtonBuildParam();
				// The button spec is read from the child's "button" value in the colon format
				// handled by parseButtonParam.
				parseButtonParam("HUD_Button", butt, child.getName(), child.get("button"));
				r.put(idSignal, butt);
			} else throw new BggException("<HUD_Buttons> block, tag not allowed here: "+child.getName());
		}
		return r;
	}
	
	
	/**
	 * Atributo de posicion en X.
	 */
	private class XParam {
		/**
		 * NaN means no absolute value; parse sets either x or one of the four sibling references,
		 * since an element carries one x attribute.
		 */
		public float x = Float.NaN;
		public Slot copy = null, right = null, left = null, centered = null;
		
		public XParam() {
		}
		/**
		 * Parsea el valor.
		 * @param ai_SlotPadre
		 * @param ai_XML_Name
		 * @param ai_AtrValue
		 * @throws BggException
		 */
		public void parse(Slot ai_SlotPadre, String ai_XML_Name, String ai_AtrValue) throws BggException {
			// One parameter is an absolute position; two are a sibling id followed by a mode.
			m_Atr.setCurrent(ai_AtrValue, "x=\"Núm\" / x=\"idHermano:copy/right/left/centered\" ", TAG, ai_XML_Name);
			if (m_Atr.paramCount() == 1) {
				x = m_Atr.getFloatParam(0);
			} else if (m_Atr.paramCount() == 2) {
				String brotherId = m_Atr.getStringParam(0);
				String command = m_Atr.checkEnumParam(1, new String[]{"copy", "right", "left", "centered"});
				// The sibling id is made relative to the parent by compoundSlotLocator, and the
				// lookup runs now, so the sibling must already be in m_Tree and therefore must
				// appear earlier in the XML.
				if (command.equals("copy")) copy = m_Tree.getSlot(SlotTree.compoundSlotLocator(ai_SlotPadre, brotherId));
				else if (command.equals("right")) right = m_Tree.getSlot(SlotTree.compoundSlotLocator(ai_SlotPadre, brotherId));
				else if (command.equals("left")) left = m_Tree.getSlot(SlotTree.compoundSlotLocator(ai_SlotPadre, brotherId));
				else if (command.equals("centered")) centered = m_Tree.getSlot(SlotTree.compoundSlotLocator(ai_SlotPadre, brotherId));
			} else m_Atr.throwSyntaxError();
		}
		
		/**
		 * Devuelve true si esta definido algun valor.
		 * @return
		 */
		public boolean checkExists () {return !Float.isNaN(x) || copy != null || right != null || left != null || centered != null;}
		
		/**
		 * Calcula efectivamente el valor.
		 * @param w en relativas.
		 * @param border en relativas.
		 */
		public void process (float w, float border) {
			// Precedence is copy, left, right, centered; with only an absolute x the value is
			// unchanged. Example: a left sibling at 100 with border 2, and this slot with w 50 and
			// border 3, gives x = 100 - 2 - 53 = 45. A right sibling at 100 with inset width 40
			// and border 2, and own border 3, gives x = 145.
			if (copy != null) x = copy.getRelativeX();
			else if (left != null) {
				float inBorder = left.getScreenBox().getBorderWidth();
				x = left.getRelativeX()-inBorder-(w+border);
			} else if (right != null) {
				Rectangle inBox = right.getScreenBox().getInsetBox();
				float inBorder = right.getScreenBox().getBorderWidth();
				x = right.getRelativeX()+inBox.width+inBorder+border;
			} else if (centered != null) {
				Rectangle inBox = centered.getScreenBox().getInsetBox();
				// Centers this slot, border included, inside the sibling's inset width: relative x
				// 100, width 80, w 50 and border 3 give 100 + (80 - 56) / 2 + 3 = 115.
				x = centered.getRelativeX()+(inBox.width-(w+2*border))/2 + border;
			}
		}
	}
	
	
	/**
	 * Atributo de posicion en Y.
	 */
	private class YParam {
		/**
		 * Same scheme as XParam, with up and down in place of right and left.
		 */
		public float y = Float.NaN;
		public Slot copy = null, up = null, down = null, centered = null;
		/**
		 * Parsea el valor.
		 * @param ai_SlotPadre
		 * @param ai_XML_Name
		 * @param ai_AtrValue
		 * @throws BggException
		 */
		public void parse(Slot ai_SlotPadre, String ai_XML_Name, String ai_AtrValue) throws BggException {
			m_Atr.setCurrent(ai_AtrValue, "y=\"Núm\" / y=\"idHermano:copy/up/down/centered\"", TAG, ai_XML_Name);
			if (m_Atr.paramCount() == 1) {
				y = m_Atr.getFloatParam(0);
			} else if (m_Atr.paramCount() == 2) {
				String brotherId = m_Atr.getStringParam(0);
				String command = m_Atr.checkEnumParam(1, new String[]{"copy", "up", "down", "centered"});
				// The sibling is resolved at parse time relative to the parent, as in XParam, so
				// it must already exist.
				if (command.equals("copy")) copy = m_Tree.getSlot(SlotTree.compoundSlotLocator(ai_SlotPadre, brotherId));
				else if (command.equals("up")) up = m_Tree.getSlot(SlotTree.compoundSlotLocator(ai_SlotPadre, brotherId));
				else if (command.equals("down")) down = m_Tree.getSlot(SlotTree.compoundSlotLocator(ai_SlotPadre, brotherId));
				else if (command.equals("centered")) centered = m_Tree.getSlot(SlotTree.compoundSlotLocator(ai_SlotPadre, brotherId));
			} else m_Atr.throwSyntaxError();
		}
		
		/**
		 * Devuelve true si esta definido algun valor.
		 * @return
		 */
		public boolean checkExists () {return !Float.isNaN(y) || copy != null || up != null || down != null || centered != null;}
		
		/**
		 * Calcula efectivamente el valor.
		 * @param h en relativas.
		 * @param border en relativas.
		 */
		public void process (Slot ai_SlotPadre, float h, float border) {
			// down subtracts and up adds: a down sibling at 100 with border 2, plus h 30 and
			// border 3, gives y = 100 - 2 - 33 = 65.
			if (copy != null) y = copy.getRelativeY();
			else if (down != null) {
				float inBorder = down.getScreenBox().getBorderWidth();
				y = down.getRelativeY()-inBorder-(h+border);
			} else if (up != null) {
				Rectangle inBox = up.getScreenBox().getInsetBox();
				float inBorder = up.getScreenBox().getBorderWidth();
				// An up sibling at 100 with inset height 40 and border 2, plus own border 3, gives
				// y = 100 + 40 + 2 + 3 = 145.
				y = up.getRelativeY()+inBox.height+inBorder+border;
			} else if (centered != null) {
				Rectangle inBox = centered.getScreenBox().getInsetBox();
				y = centered.getRelativeY()+(inBox.height-(h+2*border))/2 + border;
			} else  {
				// Only an absolute y reaches this branch; values derived from siblings come from
				// their stored relative positions and are not flipped again.
				if (m_SwReverseYDown) {	// Invierte el eje Y respecto a la altura del padre.
					float hPadre;
					if (ai_SlotPadre == null) hPadre = m_Tree.getWorldHeight();
					else hPadre = ai_SlotPadre.getScreenBox().getInsetBox().height;
					// Passes y+h-1 together with the parent's inset height, or the world height at
					// root; y 10 and h 20 pass 29.
					y = ScreenTools.reverse_Y_Coordinates(y+h-1, hPadre);
				}
			}
		}
	}
	
	
	/**
	 * Borde alrededor de un elemento.
	 */
	private class BorderParam {
		/**
		 * Border width in relative units, 0 when the attribute is absent.
		 */
		float border = 0;
		/**
		 * Set whenever a border attribute was present, even with value 0, so SlotCopy can tell an
		 * explicit 0 from an absent attribute and fall back to the source's border.
		 */
		boolean is_XML_Param = false;
		/**
		 * Parsea el Border.
		 * @param ai_SlotPadre
		 * @param ai_XML_Name para los errores.
		 * @param ai_AtrValue
		 * @throws BggException
		 */
		public void parse(Slot ai_SlotPadre, String ai_XML_Name, String ai_AtrValue) throws BggException {
			is_XML_Param = true;
			m_Atr.setCurrent(ai_AtrValue, "border=\"Núm\" / border=\"slot:idCompletoSlot\" / border=\"slot:father\"", TAG, ai_XML_Name);
			if (m_Atr.paramCount() == 1) {
				border = m_Atr.getFloatParam(0);
				
			} else if (m_Atr.paramCount() == 2) {
				// The two-part form must start with the literal word slot.
				m_Atr.checkStringParam(0, "slot");
				// Any name other than father is looked up as a full slot id in m_Tree, not made
				// relative to the parent like sibling ids.
				String slot = m_Atr.getStringParam(1);
				// father copies the parent's border width; at root there is no parent, so the
				// border is 0.
				if (slot.equals("father")) {	// Si no tiene padre esta ok
					if (ai_SlotPadre == null) border = 0;
					else border = ai_SlotPadre.getScreenBox().getBorderWidth();
				} else border = m_Tree.getSlot(slot).getScreenBox().getBorderWidth();
				
			} else m_Atr.throwSyntaxError();
		}
	}
	
	
	/**
	 * Parsea el atributo W.
	 * @param ai_SlotPadre
	 * @param ai_XML_Name para los errores.
	 * @param ai_AtrValue
	 * @throws BggException
	 * @returns en relativas.
	 */
	public float parseW(Slot ai_SlotPadre, String ai_XML_Name, String ai_AtrValue) throws BggException {
		// Width is either a number, the parent's inset width with slot:father (the world width at
		// root), or the inset width of the slot with the given full id.
		m_Atr.setCurrent(ai_AtrValue, "w=\"Núm\" / w=\"slot:idCompletoSlot\" / w=\"slot:father\"", TAG, ai_XML_Name);
		if (m_Atr.paramCount() == 1) {
			return m_Atr.getFloatParam(0);
			
		} else if (m_Atr.paramCount() == 2) {
			m_Atr.checkStringParam(0, "slot");
			String slot = m_Atr.getStringParam(1);
			if (slot.equals("father")) {	// Si no tiene padre esta ok
				if (ai_SlotPadre == null) return m_Tree.getWorldWidth();
				else return ai_SlotPadre.getScreenBox().getInsetBox().width;
			} else return m_Tree.getSlot(slot).getScreenBox().getInsetBox().width;
		} else m_Atr.throwSyntaxError();
		// Reached only if throwSyntaxError returns; Java needs a return after the if-chain because
		// that call is an ordinary method call.
		return 0;
	}
	
	
	/**
	 * Parsea el atributo H.
	 * @param ai_SlotPadre
	 * @param ai_XML_Name para los errores.
	 * @param ai_AtrValue
	 * @throws BggException
	 * @returns en relativas.
	 */
	public float parseH(Slot ai_SlotPadre, String ai_XML_Name, String ai_AtrValue) throws BggException {
		// Mirror of parseW for heights; father at root yields the world height.
		m_Atr.setCurrent(ai_AtrValue, "h=\"Núm\" / h=\"slot:idCompletoSlot\" / w=\"slot:father\"", TAG, ai_XML_Name);
		if (m_Atr.paramCount() == 1) {
			return m_Atr.getFloatParam(0);
			
		} else if (m_Atr.paramCount() == 2) {
			m_Atr.checkStringParam(0, "slot");
			String slot = m_Atr.getStringParam(1);
			if (slot.equals("father")) {	// Si no tiene padre esta ok
				if (ai_SlotPadre == null) return m_Tree.getWorldHeight();
				else return ai_SlotPadre.getScreenBox().getInsetBox().height;
			} else return m_Tree.getSlot(slot).getScreenBox().getInsetBox().height;
		} else m_Atr.throwSyntaxError();
		// Same trailing return as in parseW.
		return 0;
	}
	
	
	/**
	 *  Parsea un button y deja el resultado en ai_Param. La estructura es "idStyle:x:y:h(:right/left/center:top/bottom/center)(:up/down/left/right:distancia:duracion)"
	 * @param ai_AtrName prefijo de la sintaxis mostrada en los errores.
	 * @param ai_Param Destino del resultado
	 * @param ai_XML_Name para los errores.
	 * @param ai_Value valor del atributo.
	 * @throws BggException
	 */
	public void parseButtonParam(String ai_AtrName,
										ButtonBuildParam ai_Param, String ai_XML_Name, String ai_Value)
																				throws BggException {
		// ai_AtrName is joined to the syntax text without a separator and only affects error
		// messages.
		m_Atr.setCurrent(ai_Value, ai_AtrName + "ButtonStyle:x:y:h(:right/left/center:top/bottom/center)(:up/down/left/right:distancia:duracion)", TAG, ai_XML_Name);
		// Allowed counts: 4 is style:x:y:h, 6 adds x and y alignment, 7 adds direction, distance
		// and duration, and 9 has both groups.
		m_Atr.checkParamCount(new int[]{4, 6, 7, 9});
		// Clears fields from any earlier use; fields not set below, such as direccion and
		// distancia with 4 or 6 parts, keep their reset values.
		ai_Param.reset();
		ai_Param.style = m_Atr.getStringParam(0);
		ai_Param.x = m_Atr.getFloatParam(1);
		ai_Param.y = m_Atr.getFloatParam(2);
		ai_Param.h = m_Atr.getFloatParam(3);
		// Cursor over the optional groups, so the animation group starts at index 4 or 6 depending
		// on whether alignment is present.
		int index = 4;

		if (m_Atr.paramCount() == 6 || m_Atr.paramCount() == 9) {
			// x alignment is left 0, center 1, right 2; y alignment is bottom 0, center 1, top 2.
			// Example: "b:10:20:30:center:top" has 6 parts and gives 1 and 2.
			ai_Param.align_x = m_Atr.getEnumParam(index, new AtributeParser.Enum[]{new AtributeParser.Enum("right", 2), new AtributeParser.Enum("left", 0), new AtributeParser.Enum("center", 1)});
			index ++;
			ai_Param.align_y = m_Atr.getEnumParam(index, new AtributeParser.Enum[]{new AtributeParser.Enum("top", 2), new AtributeParser.Enum("center", 1), new AtributeParser.Enum("bottom", 0)});
			index ++;
		} else {
			// Without alignment both default to 0, which is left and bottom.
			ai_Param.align_x = 0;
			ai_Param.align_y = 0;
		}
		
		if (m_Atr.paramCount() == 7 || m_Atr.paramCount() == 9) {
			// Direction is up 0, down 1, left 2, right 3; with 9 parts it is read at index 6, with
			// 7 parts at index 4.
			ai_Param.direccion = m_Atr.getEnumParam(index, new AtributeParser.Enum[]{new AtributeParser.Enum("up", 0), new AtributeParser.Enum("down", 1), new AtributeParser.Enum("left", 2), new AtributeParser.Enum("right", 3)});
			index ++;
			ai_Param.distancia = m_Atr.getFloatParam(index);
			index ++;
			ai_Param.duracion = m_Atr.getFloatParam(index);
			index ++;
		} else ai_Param.duracion = 0;
	}
	
	
	/**
	 * Parsea un Deck y lo inicializa en el slot propietario.
	 * @param ai_OwnerSlot	Owner del deck.
	 * @param ai_SwDeckOwner true si es un DeckOwner.
	 * @param ai_XML_Element
	 * @throws BggException
	 */
	void parseDeck (Slot ai_OwnerSlot, boolean ai_SwDeckOwner, XmlReader.Element ai_XML_Element)
																										throws BggException {
		String nameAtr, valueAtr, fontStyle = null;
		// NaN marks x, y, w and h not yet given; all four, plus fontStyle, are required.
		float x=Float.NaN, y=Float.NaN, w=Float.NaN, h=Float.NaN;
		
		for(ObjectMap.Entry<String, String> atrXML : ai_XML_Element.getAttributes()) {
			nameAtr = atrXML.key;
			valueAtr = atrXML.value;
			if (nameAtr.equals("x")) {
				m_Atr.setCurrent(valueAtr, "x=\"Núm\"", TAG, ai_XML_Element.getName());
				// Each coordinate must be exactly one numeric parameter, unlike slot attributes,
				// which also accept sibling references.
				m_Atr.checkParamCount(1);
				x = m_Atr.getFloatParam(0);
			} else if (nameAtr.equals("y")) {
				m_Atr.setCurrent(valueAtr, "y=\"Núm\"", TAG, ai_XML_Element.getName());
				m_Atr.checkParamCount(1);
				y = m_Atr.getFloatParam(0);
			} else if (nameAtr.equals("w")) {
				m_Atr.setCurrent(valueAtr, "w=\"Núm\"", TAG, ai_XML_Element.getName());
				m_Atr.checkParamCount(1);
				w = m_Atr.getFloatParam(0);
			} else if (nameAtr.equals("h")) {
				m_Atr.setCurrent(valueAtr, "h=\"Núm\"", TAG, ai_XML_Element.getName());
				m_Atr.checkParamCount(1);
				h = m_Atr.getFloatParam(0);
			} else if (nameAtr.equals("fontStyle")) {
				fontStyle = valueAtr;
			} else throw new BggException("Unknow atribute"+" "+nameAtr+" for XML element "+ai_XML_Element.getName());
		}
		// The deck is created on the owner slot only after every attribute has been checked;
		// ai_SwDeckOwner is passed through as the DeckOwner flag.
		if (Float.isNaN(x) || Float.isNaN(y) || Float.isNaN(w) || Float.isNaN(h) || fontStyle == null)
			throw new BggException(ai_XML_Element.getName() + ": id, x, y, w, h, fontStyle are mandatory atributes.");
		
		// Ejecuta
		ai_OwnerSlot.initArtifactDeck(ai_SwDeckOwner, x, y, w, h, fontStyle);
	}

	
	/*--------------------------------------  Process...				  ----------------------------------------------------------------*/
	/**
	 * Procesa un elemento Slot.
	 * @param ai_SlotPadre
	 * @param ai_XML_Element
	 * @throws BggException 
	 */
	private Slot process_XML_Slot (Slot ai_SlotPadre, int ai_ZLayer, XmlReader.Element ai_XML_Element) throws BggException {
		String nameAtr, valueAtr, id = null;
		// The position helpers only store the attribute here; values are computed after the loop.
		XParam X = new XParam();
		YParam Y = new YParam();
		BorderParam border = new BorderParam();
		ButtonBuildParam begin = null, end = null, zoomButt = null;
		// w and h are optional; if absent they stay NaN and reach both the position maths and
		// newSlot as NaN.
		float w=Float.NaN, h=Float.NaN;
		// Rotation code defaults to 0; the enum maps 0, 90ckw, 90ackw and 180 to 0 through 3.
		int rotateWhenIn = 0;
		
		// ObjectMap iteration order need not follow the document, so no attribute may depend on
		// another being read first; that is why positions wait for process().
		for (ObjectMap.Entry<String, String> atrXML : ai_XML_Element.getAttributes()) {
			nameAtr = atrXML.key;
			valueAtr = atrXML.value;
			if (nameAtr.equals("id")) id = valueAtr;
			else if (nameAtr.equals("x")) X.parse(ai_SlotPadre, ai_XML_Element.getName(), valueAtr);
			else if (nameAtr.equals("y")) Y.parse(ai_SlotPadre, ai_XML_Element.getName(), valueAtr);
			else if (nameAtr.equals("border")) border.parse(ai_SlotPadre, ai_XML_Element.getName(), valueAtr);
			else if (nameAtr.equals("w")) w = parseW(ai_SlotPadre, ai_XML_Element.getName(), valueAtr);
			else if (nameAtr.equals("h")) h = parseH(ai_SlotPadre, ai_XML_Element.getName(), valueAtr);
			else if (nameAtr.equals("rotateWhenIn")) {
				m_Atr.setCurrent(valueAtr, "rotateWhenIn=\"0/90ckw/90ackw/180\"", TAG, ai_XML_Element.getName());
				rotateWhenIn = m_Atr.getEnumParam(0, new AtributeParser.Enum[]{new AtributeParser.Enum("0", 0), new AtributeParser.Enum("90ckw", 1), new AtributeParser.Enum("90ackw", 2), new AtributeParser.Enum("180", 3)});
			} else if (nameAtr.equals("buttBegin") && ai_XML_Element.getName().equals("SlotScroll")) {	// Solo para Scroll
				if (begin != null) throw new BggException("buttBegin param duplicated in " + ai_XML_Element.getName());
				begin = new ButtonBuildParam();
				parseButtonParam("buttBegin", begin, ai_XML_Element.getName(), valueAtr);
			} else if (nameAtr.equals("buttEnd") && ai_XML_Element.getName().equals("SlotScroll")) {	// Solo para Scroll
				if (end != null) throw new BggException("buttBegin param duplicated in " + ai_XML_Element.getName());
				end = new ButtonBuildParam();
				parseButtonParam("buttEnd", end, ai_XML_Element.getName(), valueAtr);
			} else if (nameAtr.equals("zLayer") && (ai_XML_Element.getName().equals("Slot") || ai_XML_Element.getName().equals("SlotScroll"))) { // Solo para Slot y Scroll
				m_Atr.setCurrent(valueAtr, "zLayer=\"Num\"", TAG, ai_XML_Element.getName());
				ai_ZLayer = m_Atr.getIntParam(0);
			} else if (nameAtr.equals("buttZoom") && ai_XML_Element.getName().equals("Slot")) {	// Solo para Slot
				if (zoomButt != null) throw new BggException("buttBegin param duplicated in " + ai_XML_Element.getName());
				zoomButt = new ButtonBuildParam();
				parseButtonParam("buttZoom", zoomButt, nameAtr, valueAtr);
			} else throw new BggException("Unknow atribute"+" "+nameAtr+" for XML element "+ai_XML_Element.getName());
		}
		
		// Only id, x and y are checked here; a SlotScroll also needs both scroll buttons, which is
		// checked below.
		if (id == null || !X.checkExists() || !Y.checkExists())
			throw new BggException(ai_XML_Element.getName() + ": id, x, y,  are mandatory atributes." + ai_XML_Element.getName() +" "+id);
		// Runs after the whole attribute loop, so w, h and border are final whatever order they
		// came in.
		X.process(w, border.border);
		Y.process(ai_SlotPadre, h, border.border);
		
		// Recorre el resto
		boolean swScroll = ai_XML_Element.getName().equals("SlotScroll"), swIsRootUnion = ai_XML_Element.getName().equals("SlotUnion");
		if (swScroll && (begin == null || end == null))
			throw new BggException("buttBegin and buttEnd are mandatory atributes." + ai_XML_Element.getName() +" "+id);
		
			// Alta del Slot
		Slot slot = m_Tree.newSlot(ai_SlotPadre, id, X.x, Y.y, w, h, border.border, rotateWhenIn, swIsRootUnion, ai_ZLayer, zoomButt);

		// The slot is registered before its children are read, so they can refer to it as father,
		// and later siblings can find it through m_Tree.
		if (swScroll) slot.initArtifactScroll(false, begin, end);
		// Children may be nested slots, slot copies, or decks; DeckOwner differs from Deck only in
		// the owner flag passed to parseDeck.
		for (int i=0; i<ai_XML_Element.getChildCount(); i++) {
			XmlReader.Element child = ai_XML_Element.getChild(i);
			if (child.getName().equals("Slot") || child.getName().equals("SlotUnion") || child.getName().equals("SlotScroll")) {
				// Children get this slot's z-layer, including any zLayer override read above.
				process_XML_Slot(slot, ai_ZLayer, child);
			} else if (child.getName().equals("SlotCopy")) {
				process_XML_CopySlot(slot, child);
			} else if (child.getName().equals("Deck")) {
				parseDeck(slot, false, child);
			} else if (child.getName().equals("DeckOwner")) {
				parseDeck(slot, true, child);
			} else throw new BggException("Unexpected XML tag "+child.getName());
		}
		return slot;
	}
	
	
	/**
	 * Procesa un elemento SlotCopy.
	 * @param ai_SlotPadre
	 * @param ai_XML_Element
	 * @return
	 * @throws BggException
	 */
	private Slot process_XML_CopySlot (Slot ai_SlotPadre, XmlReader.Element ai_XML_Element) throws BggException {
		String nameAtr, valueAtr, id = null;
		XParam X = new XParam();
		YParam Y = new YParam();
		BorderParam border = new BorderParam();
		// The slot whose branch is duplicated; it is mandatory.
		Slot source = null;
		
		for (ObjectMap.Entry<String, String> atrXML : ai_XML_Element.getAttributes()) {
			nameAtr = atrXML.key;
			valueAtr = atrXML.value;
			if (nameAtr.equals("id")) id = valueAtr;
			else if (nameAtr.equals("x")) X.parse(ai_SlotPadre, ai_XML_Element.getName(), valueAtr);
			else if (nameAtr.equals("y")) Y.parse(ai_SlotPadre, ai_XML_Element.getName(), valueAtr);
			else if (nameAtr.equals("border")) border.parse(ai_SlotPadre, ai_XML_Element.getName(), valueAtr);
			else if (nameAtr.equals("source")) {
				// Only the text before the first colon is used as the sibling id, resolved
				// relative to the parent, so "card:copy" looks up card; a value without a colon is
				// rejected.
				int pos = valueAtr.indexOf(":");
				if (pos < 0) throw new BggException("Source atribute "+valueAtr+" is not a IdHermano: at "+ai_XML_Element.getName());
				source = m_Tree.getSlot(SlotTree.compoundSlotLocator(ai_SlotPadre, valueAtr.substring(0, pos)));
			} else throw new BggException("Unknow atribute"+" "+nameAtr+" for XML element "+ai_XML_Element.getName());
		}
		
		if (id == null || !X.checkExists() || !Y.checkExists() || source == null)
			throw new BggException(ai_XML_Element.getName() + ": id, source, x, y,  are mandatory atributes." + ai_XML_Element.getName() +" "+id);
		// An explicit border, even 0, wins; otherwise the copy keeps the source's border width.
		float borderW = (border.is_XML_Param? border.border : source.getScreenBox().getBorderWidth());
		// Size comes from the source's inset box, since SlotCopy takes no w or h. Example: with
		// source border 2, x="a:right" where a is at 100 with inset width 20 and border 1 gives x
		// = 100 + 20 + 1 + 2 = 123.
		Rectangle inBox = source.getScreenBox().getInsetBox();
		X.process(inBox.width, borderW);
		Y.process(ai_SlotPadre, inBox.height, borderW);
		
		// Alta del Slot
		Slot slot = m_Tree.duplicateSlotBranch(source, id, X.x, Y.y, borderW);
		
		// Child elements of a SlotCopy are not read.
		return slot;
	}
}
