/*
 * Reads an XML file whose root must be SActorTypes and feeds a FacadeSActorType with faces and
 * actor types, walking the root's children in document order. Const children are registered as
 * defines on the shared attribute parser. FaceGroup children build Face objects that share their
 * group's touch areas and register them. TypeActorGroup children build a list of FaceReference for
 * each type id from faces the facade already holds, so any face they name must already be
 * registered, for example by an earlier FaceGroup. Root children with other names are skipped,
 * while unknown children or attributes inside a group raise BggException.
 */
package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.tools.AtributeParser;
import com.selnoro.libgdx.ttm.Assets;

import java.io.IOException;
import java.util.ArrayList;

class SActorTypeParser {
	public static final String TAG = SActorTypeParser.class.getName();

	/**
	 * Parser that receives the Const defines and is also handed to parseArea for x, y, w and h
	 * values; parse resets it at the start of each file.
	 */
	private final AtributeParser m_Atr = new AtributeParser();
	/**
	 * Splits comma-separated id lists; reused by every Face and Type element, each time through
	 * setCurrent right before its values are read.
	 */
	private final AtributeParser m_List = new AtributeParser(',');
	/**
	 * Splits a Type's params list; entry k here is what #param(k+1)# resolves to.
	 */
	private final AtributeParser m_List2 = new AtributeParser(',');
	/**
	 * Target of every registration and face lookup; set at the start of parse, before any group
	 * parser runs.
	 */
	private FacadeSActorType m_Facade;

	public void parse(FileHandle ai_XML_File, FacadeSActorType ai_Facade) throws IOException, BggException {
		XmlReader parser = new XmlReader();
		Element roots = parser.parse(ai_XML_File);
		m_Atr.reset();
		m_Facade = ai_Facade;

		// The root name is checked before any child is read, so a file with the wrong root
		// registers nothing.
		if (!roots.getName().equals("SActorTypes"))
			throw new BggException("First tag must be SActorTypes and it is " + roots.getName());

		for (int i = 0; i < roots.getChildCount(); i++) {
			Element element = roots.getChild(i);
			String name = element.getName();
			if (name.equals("Const")) {
				m_Atr.newDefine(element.getAttribute("name"), element.getAttribute("value"));
			} else if (name.equals("FaceGroup")) {
				parseFaceGroup(element);
			} else if (name.equals("TypeActorGroup")) {
				parseTypeActorGroup(element);
			}
		}
	}

	/**
	 * Builds the faces of one group. An optional Areas block must come before every Face: both the
	 * first Areas and any Face set the flag, so a second Areas or an Areas after a Face throws.
	 * Every Face built here is given the same touchAreas list object.
	 */
	private void parseFaceGroup(Element ai_XML_Element) throws BggException {
		boolean swTouchAreasParsed = false;
		ArrayList<SubArea> touchAreas = new ArrayList<SubArea>();
		for (int i = 0; i < ai_XML_Element.getChildCount(); i++) {
			Element element = ai_XML_Element.getChild(i);
			String name = element.getName();
			if (name.equals("Areas")) {
				if (swTouchAreasParsed) {
					throw new BggException("Areas must be first children at " + ai_XML_Element.getName());
				} else {
					swTouchAreasParsed = true;
				}
				for (int k = 0; k < element.getChildCount(); k++) {
					Element elTouch = element.getChild(k);
					SubArea area = parseArea(elTouch, m_Atr);
					touchAreas.add(area);
				}
			} else if (name.equals("Face")) {
				swTouchAreasParsed = true;
				String id = null;
				String texture = null;
				for (ObjectMap.Entry<String, String> atr : element.getAttributes()) {
					String nameAtr = atr.key;
					String valueAtr = atr.value;
					if (nameAtr.equals("id")) {
						id = valueAtr;
					} else if (nameAtr.equals("texture")) {
						texture = valueAtr;
					} else {
						throw new BggException("Unknow atribute " + nameAtr + " for XML element " + element.getName());
					}
				}

				if (id == null) {
					throw new BggException(element.getName() + ": id is a mandatory atribute.");
				}

				// Splits id on commas: a single id makes one face, several ids make one face per
				// id.
				m_List.setCurrent(id, "id=\"Id o lista separada por ,\"", TAG, "XML element " + element.getName());

				// With a single id the texture defaults to the id, e.g. id card with no texture
				// attribute looks up the texture region card.
				if (m_List.paramCount() == 1) {
					if (texture == null) {
						texture = id;
					}
					Face face = new Face(id, Assets.getInstance().getTextureRegion(texture), touchAreas);
					m_Facade.registerFace(face);
				} else {
					// In list form each face takes its texture from its own id, e.g. id a,b
					// registers faces a and b with textures a and b, so an explicit texture
					// attribute is rejected.
					if (texture != null) {
						throw new BggException("texture atribute " + texture + " for allowed in list id"
								+ " of element " + element.getName());
					}
					for (int k = 0; k < m_List.paramCount(); k++) {
						String idFace = m_List.getStringParam(k);
						Face face = new Face(idFace, Assets.getInstance().getTextureRegion(idFace), touchAreas);
						m_Facade.registerFace(face);
					}
				}
			} else {
				throw new BggException("Unknow child " + name + " for XML element " + ai_XML_Element.getName());
			}
		}
	}

	/**
	 * One face slot declared in a Faces block: its local id plus either a resolved Face or the raw
	 * #paramN# placeholder text, which is resolved separately for each type.
	 */
	private static class FaceEntry {
		final String m_IdLocal;
		final Object m_Obj; // Face o Face virtual "#xx#"

		public FaceEntry(String ai_IdLocal, Object ai_Obj) {
			m_IdLocal = ai_IdLocal;
			m_Obj = ai_Obj;
		}
	}

	/**
	 * Builds actor types. As with Areas in parseFaceGroup, the Faces block must come first. Each
	 * Type then turns every entry into a FaceReference, resolving placeholders against that type's
	 * own id and params, and registers the type.
	 */
	private void parseTypeActorGroup(Element ai_XML_Element) throws BggException {
		boolean swFacesParsed = false;
		ArrayList<FaceEntry> faces = new ArrayList<FaceEntry>();
		for (int i = 0; i < ai_XML_Element.getChildCount(); i++) {
			Element element = ai_XML_Element.getChild(i);
			String name = element.getName();
			if (name.equals("Faces")) {
				if (swFacesParsed) {
					throw new BggException("Faces must be first children at " + ai_XML_Element.getName());
				} else {
					swFacesParsed = true;
				}
				for (int k = 0; k < element.getChildCount(); k++) {
					Element elFace = element.getChild(k);
					if (!elFace.getName().equals("Face"))
						throw new BggException("All children of Faces must be Face, unknow " + elFace.getName());

					String id = elFace.getAttribute("id").trim();
					String type = elFace.getAttribute("type").trim();

					// A value starting with # is kept as text to resolve later; any other value
					// must name a face already registered, or parsing stops here.
					if (type.startsWith("#")) {
						faces.add(new FaceEntry(id, type));
					} else {
						Face face = m_Facade.getFace(type);
						if (face == null)
							throw new BggException("Face " + type + " not found");
						faces.add(new FaceEntry(id, face));
					}
				}
			} else if (name.equals("Type")) {
				swFacesParsed = true;
				String id = element.getAttribute("id");
				String params = element.getAttribute("params", "");
				m_List.setCurrent(id, "id=\"IdType, IdType ... lista separada por,\", el param0 es el propio id ",
						TAG, "XML element " + element.getName());
				m_List2.setCurrent(params,
						"params=\"param1, params2 ... lista separada por,\", el param0 es el propio id ", TAG,
						"XML element " + element.getName());

				// Params are positional and belong to one type, so a params list combined with
				// several type ids is refused.
				if (m_List2.paramCount() > 0) {
					if (m_List.paramCount() != 1) {
						throw new BggException("If a parameter is supplied, there must be only one "
								+ "type id, id=" + id + ", params=" + params);
					}
				}

				for (int k = 0; k < m_List.paramCount(); k++) {
					String typeId = m_List.getStringParam(k);
					// A new list for each type id, because placeholders resolve differently for
					// each one.
					ArrayList<FaceReference> facesRefs = new ArrayList<FaceReference>();
					for (FaceEntry entry : faces) {
						if (entry.m_Obj instanceof Face)
							facesRefs.add(new FaceReference(entry.m_IdLocal, (Face) entry.m_Obj));
						else {
							// The text is lowercased, so #Param1# is accepted. Example: #param2#
							// gives lastIndexOf 7, substring(6, 7) is 2, and the face key is
							// params entry 1; #param0# uses the type id itself. A value with only
							// its leading #, such as #param, fails the index > 0 test.
							String faceParam = ((String) (entry.m_Obj)).toLowerCase();
							int index = faceParam.lastIndexOf("#");
							if (!faceParam.startsWith("#param") || !(index > 0))
								throw new BggException(
										"Syntax error " + faceParam + " must be #param0# or #param1# ...");
							// A non-numeric middle, such as #paramx#, makes parseInt throw
							// NumberFormatException rather than BggException.
							index = Integer.parseInt(faceParam.substring(6, index));
							String faceKey;
							if (index == 0)
								faceKey = typeId;
							else
								faceKey = m_List2.getStringParam(index - 1);
							Face face = m_Facade.getFace(faceKey);
							if (face == null)
								throw new BggException("Face " + faceKey + " not found");
							facesRefs.add(new FaceReference(entry.m_IdLocal, face));
						}
					}
					m_Facade.registerType(typeId, false, -1, facesRefs);
				}

			} else {
				throw new BggException("Unknow child " + name + " for XML element " + ai_XML_Element.getName());
			}
		}
	}

	/**
	 * Turns one area element into a SubArea using the given attribute parser. The element name
	 * picks the area type: RenderArea 0, HelpArea 1, TriggerArea 2. The only attributes accepted
	 * are id, x, y, w and h; any other throws.
	 */
	static SubArea parseArea(Element ai_XML_Element, final AtributeParser m_Atr) throws BggException {
		String areaName = ai_XML_Element.getName();
		int areaType;
		if (areaName.equals("RenderArea")) {
			areaType = 0;
		} else if (areaName.equals("TriggerArea")) {
			areaType = 2;
		} else if (areaName.equals("HelpArea")) {
			areaType = 1;
		} else
			throw new BggException("All children of TouchAreas must be RenderArea/TriggerArea/HelpArea, unknow " + areaName);

		String id = null;
		// NaN marks a coordinate not yet seen, so the check below catches any of x, y, w or h that
		// was left out.
		float x = Float.NaN, y = Float.NaN, w = Float.NaN, h = Float.NaN;
		for (ObjectMap.Entry<String, String> atr : ai_XML_Element.getAttributes()) {
			String nameAtr = atr.key;
			String valueAtr = atr.value;
			if (nameAtr.equals("id"))
				id = atr.value;
			else if (nameAtr.equals("x")) {
				m_Atr.setCurrent(valueAtr, "x=\"Núm\"", TAG, areaName);
				// Each coordinate attribute must hold exactly one value.
				m_Atr.checkParamCount(1);
				x = m_Atr.getFloatParam(0);
			} else if (nameAtr.equals("y")) {
				m_Atr.setCurrent(valueAtr, "y=\"Núm\"", TAG, areaName);
				m_Atr.checkParamCount(1);
				y = m_Atr.getFloatParam(0);
			} else if (nameAtr.equals("w")) {
				m_Atr.setCurrent(valueAtr, "w=\"Núm\"", TAG, areaName);
				m_Atr.checkParamCount(1);
				w = m_Atr.getFloatParam(0);
			} else if (nameAtr.equals("h")) {
				m_Atr.setCurrent(valueAtr, "h=\"Núm\"", TAG, areaName);
				m_Atr.checkParamCount(1);
				h = m_Atr.getFloatParam(0);
			} else {
				throw new BggException("Unknow atribute " + nameAtr + " for XML element " + areaName);
			}
		}
		if (id == null || Float.isNaN(x) || Float.isNaN(y) || Float.isNaN(w) || Float.isNaN(h)) {
			throw new BggException(areaName + ": id, x, y,  are mandatory atributes.");
		}

		SubArea area = new SubArea(areaType, id, x, true, y, w, h, "");
		return area;
	}
}
