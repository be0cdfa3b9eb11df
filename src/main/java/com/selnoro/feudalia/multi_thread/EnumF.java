/*
 * Groups the game's integer and string constants in nested static classes, plus helpers that build
 * and parse dotted slot locators and touch-area ids. Material indices 0..6 select entries in the
 * parallel button, drawable and style arrays, and indices 0..3 also index the sound, selection and
 * feudo resource arrays. The SlotIds builders and parsers share the
 * 'jugador.feudos.<letter>.nivel_<n>' format, in which the letter encodes the feudo index and a
 * trailing campo_ or burgo_ suffix encodes two indices.
 */
package com.selnoro.feudalia.multi_thread;

import com.badlogic.gdx.Gdx;
import com.selnoro.feudalia.slotables.SCardenal;
import com.selnoro.feudalia.slotables.SCarpinteroObra;
import com.selnoro.feudalia.slotables.SCimientos;
import com.selnoro.feudalia.slotables.SCriadorCerdos;
import com.selnoro.feudalia.slotables.SFeudo;
import com.selnoro.feudalia.slotables.SImageTapeable;
import com.selnoro.feudalia.slotables.SNave;
import com.selnoro.feudalia.slotables.SPlatero;
import com.selnoro.feudalia.slotables.SSembrador;
import com.selnoro.feudalia.slotables.STalladorGargolas;
import com.selnoro.feudalia.slotables.SVidriero;
import com.selnoro.libgdx.bgg.slot.SImage;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

public class EnumF
{
	private static final String TAG = EnumF.class.getName();

	public static final class Screen
	{
		public static final int PAD = 20;
		public static final int HALF_PAD = PAD/2;
		public static final int PAD_AND_HALF = PAD+HALF_PAD;
	}
	
	public static final class Signal
	{
		public static final int SIGNAL_CARGA_PARTIDA = 0;
		public static final int SIGNAL_ID_FIN_TURNO = 1;
		public static final int SIGNAL_ID_FIN_PARTIDA = 2;
		public static final int SIGNAL_ID_ACCION_DINERO = 3;
		public static final int SIGNAL_ID_ACCION_BUROCRACIA = 4;
	}
	public static final class Material
	{
		public static final int CEREAL = 0;
		public static final int MADERA = 1;
		public static final int BARRO = 2;
		public static final int MINERAL = 3;
		public static final int CUALQUIERA = 4;
		/**
		 * PV_ROJO and PV_BLANCO continue the material numbering at 5 and 6, the positions of
		 * cuboPV and cuboMedioPV in the button, drawable and style arrays.
		 */
		public static final int PV_ROJO = CUALQUIERA+1;
		public static final int PV_BLANCO = CUALQUIERA+2;
		/**
		 * The counts cover indices 0..4 with the wildcard and 0..3 without it; the point values 5
		 * and 6 are outside both.
		 */
		public static final int SIZE_TYPES_CON_CUALQUIERA = 5;
		public static final int SIZE_TYPES_SIN_CUALQUIERA = 4;
		public static final int PRIMER_INDICE = CEREAL;
		public static final int ULTIMO_INDICE = MINERAL;

		/**
		 * The third argument is the material index as a string, matching what
		 * buildImgTxtButtonMaterial produces from ai_Material+"".
		 */
		public static final HUD_WindowParams.ButtonParam BUTTON_CEREAL = new HUD_WindowParams.ButtonParam("cuboCereal", null, "0");
		public static final HUD_WindowParams.ButtonParam BUTTON_MADERA = new HUD_WindowParams.ButtonParam("cuboMadera", null, "1");
		public static final HUD_WindowParams.ButtonParam BUTTON_BARRO = new HUD_WindowParams.ButtonParam("cuboBarro", null, "2");
		public static final HUD_WindowParams.ButtonParam BUTTON_MINERAL = new HUD_WindowParams.ButtonParam("cuboMineral", null, "3");
		public static final HUD_WindowParams.ButtonParam BUTTON_COMODIN = new HUD_WindowParams.ButtonParam("cuboComodin", null, "4");
		public static final HUD_WindowParams.ButtonParam BUTTON_PV = new HUD_WindowParams.ButtonParam("cuboPV", null, "5");
		public static final HUD_WindowParams.ButtonParam BUTTON_MEDIO_PV = new HUD_WindowParams.ButtonParam("cuboMedioPV", null, "6");
		public static final HUD_WindowParams.ButtonParam[] BUTTON_MATERIAL =
			{
				BUTTON_CEREAL,
				BUTTON_MADERA,
				BUTTON_BARRO,
				BUTTON_MINERAL,
				BUTTON_COMODIN,
				BUTTON_PV,
				BUTTON_MEDIO_PV
			};

		/**
		 * Looks up the style by material index, so only 0..6 are valid; for example (MADERA, "x3")
		 * yields ("cuboMadera", "x3", "1").
		 */
		public static final HUD_WindowParams.ButtonParam buildImgTxtButtonMaterial(int ai_Material, String ai_Text)
		{
			return new HUD_WindowParams.ButtonParam(IMG_TXT_STYLE_ID[ai_Material], ai_Text, ai_Material+"");
		}
		
		/**
		 * Indexed by the same material numbers as IMG_TXT_STYLE_ID, but each id starts with an
		 * uppercase letter.
		 */
		public static final String[] SKIN_DRAWABLE_ID = {
												"CuboCereal",
												"CuboMadera",
												"CuboBarro",
												"CuboMineral",
												"CuboComodin",
												"CuboPV",
												"CuboMedioPV"
										};
		public static final String[] IMG_TXT_STYLE_ID = {
												"cuboCereal",
												"cuboMadera",
												"cuboBarro",
												"cuboMineral",
												"cuboComodin",
												"cuboPV",
												"cuboMedioPV"
										};
		/**
		 * Only four entries, so only CEREAL..MINERAL may index it; CUALQUIERA or a point value
		 * would be out of range.
		 */
		public static final String[] SOUND_ID = {
												"segar",
												"chop",
												"splat",
												"picar"
											};
		/**
		 * Each of these arrays holds one flag per material 0..3, and SELECCION_MATERIAL_OBRA
		 * leaves out CEREAL; every caller shares the same static instance, so writing an element
		 * changes it for all of them.
		 */
		public static final boolean[] SELECCION_TODOS_MATERIALES = {true, true, true, true};
		public static final boolean[] SELECCION_NINGUN_MATERIAL = {false, false, false, false};
		public static final boolean[] SELECCION_MATERIAL_OBRA = {false, true, true, true};
	}
	public static final class TipoVasallo
	{
		public static final int TYPE_TRABAJADOR = 0;
		public static final int TYPE_RELIGIOSO = 1;
		public static final int TYPE_COMERCIANTE = 2;
		public static final int TYPE_MILITAR = 3;
		public static final int TYPE_NOBLE = 4;
		/**
		 * TYPE_COUNT counts all six values, TYPE_VOID included.
		 */
		public static final int TYPE_VOID = 5;
		public static final int TYPE_COUNT = 6;
	}
	public static final class FiltrosVasallo
	{
		public static final int FILTRO_TYPE_SIN_FILTRO = -1;
		public static final int FILTRO_BM_SOLO_BASICO = 0;
		public static final int FILTRO_BM_SOLO_MEJORADO = 1;
		public static final int FILTRO_BM_BASICO_O_MEJORADO = 2;
	}
	public static final class NivelDificultad
	{
		public static final int NIVEL_FACIL = 0;
		public static final int NIVEL_MODERADO = 1;
		public static final int NIVEL_NORMAL = 2;
	}

	/**
	 * The dotted locators form a hierarchy: the indented constants extend the prefix above them,
	 * and several share the JUGADOR_REGISTRO prefix.
	 */
	public static final class SlotIds
	{
		public static final String MAESTROS_AREA = "maestros";
			public static final String MAESTROS_DECK = MAESTROS_AREA+".deck";
			public static final String MAESTROS_DISPONIBLES = MAESTROS_AREA+".disponibles";
		public static final String JUGADOR = "jugador";
			public static final String JUGADOR_MANO = JUGADOR+".mano";
			public static final String JUGADOR_ROBO = JUGADOR+".registro.robo";
			public static final String JUGADOR_DESCARTE = JUGADOR+".registro.descarte";
			public static final String JUGADOR_JUGADAS = JUGADOR+".registro.jugadas";
			public static final String JUGADOR_DINERO = JUGADOR+".registro.dinero";
			public static final String JUGADOR_FEUDOS = JUGADOR+".feudos";
			public static final String JUGADOR_PVS = JUGADOR+".registro.PVs";
		public static final String JUGADOR_REGISTRO = JUGADOR+".registro";
		public static final String SUMINISTRO = "suministro";
		public static final String CATEDRAL = "catedral";
			public static final String CATEDRAL_CIMIENTOS = CATEDRAL+".cimientos";
			public static final String CATEDRAL_NAVE = CATEDRAL+".nave";
			public static final String CATEDRAL_VIDRIERO_PVS = CATEDRAL+".vidriero";
			public static final String CATEDRAL_VIDRIERO_MAESTRO = CATEDRAL_VIDRIERO_PVS+".maestro";
			public static final String CATEDRAL_PLATERO_PVS = CATEDRAL+".platero";
			public static final String CATEDRAL_PLATERO_MAESTRO = CATEDRAL_PLATERO_PVS+".maestro";
			public static final String CATEDRAL_CARDENAL_PVS = CATEDRAL+".cardenal";
			public static final String CATEDRAL_CARDENAL_MAESTRO = CATEDRAL_CARDENAL_PVS+".maestro";

		public static String getSlotLocatorFeudo(int ai_FeudoIndex, int ai_Nivel)
		{
			// The feudo index becomes a letter by offset from 'A': (2, 1) gives
			// "jugador.feudos.C.nivel_1".
			return JUGADOR_FEUDOS+"."+(char)('A'+ai_FeudoIndex)+".nivel_"+ai_Nivel;
		}
		public static String getSlotLocatorFeudo(int ai_FeudoIndex, int ai_Nivel, String ai_SubSlot)
		{
			return JUGADOR_FEUDOS+"."+(char)('A'+ai_FeudoIndex)+".nivel_"+ai_Nivel+"."+ai_SubSlot;
		}
		public static String getSlotLocatorFeudoPoblado(int ai_FeudoIndex, int ai_Nivel)
		{
			return JUGADOR_FEUDOS+"."+(char)('A'+ai_FeudoIndex)+".nivel_"+ai_Nivel+".poblado";
		}
		public static String getSlotLocatorFeudoCampo(int ai_FeudoIndex, int ai_Nivel, int ai_IndexCampo, int ai_IndexSubSlot)
		{
			// For example (1, 0, 1, 0) gives "jugador.feudos.B.nivel_0.campo_1_0", which
			// getIndexFeudo maps back to 1 and getIndexCampo to {1,0}; the round trip works only
			// for field and sub-slot indices 0 or 1.
			return JUGADOR_FEUDOS+"."+(char)('A'+ai_FeudoIndex)+".nivel_"+ai_Nivel+".campo_"+ai_IndexCampo+"_"+ai_IndexSubSlot;
		}
		public static String getSlotLocatorFeudoBurgo(int ai_FeudoIndex, int ai_Nivel, int ai_IndexBurgo, int ai_IndexSubSlot)
		{
			// getIndexBurgo parses the result back only for burgo 0..1 and sub-slot 0..3.
			return JUGADOR_FEUDOS+"."+(char)('A'+ai_FeudoIndex)+".nivel_"+ai_Nivel+".burgo_"+ai_IndexBurgo+"_"+ai_IndexSubSlot;
		}
		/**Devuelve el indice que corresponde a la letra del feudo en el sistema ASCII.
		 * Por ejemplo, 0=A, 1=B, etc.
		 * Si no se encuentra, devuelve -1*/
		public static int getIndexFeudo(String ai_SlotLocator)
		{
			// A null locator throws here, which is why RequestSeleccionarCampo checks for null
			// first.
			if(ai_SlotLocator.startsWith(JUGADOR_FEUDOS+"."))
			{
				// "jugador.feudos" has 14 characters, so the substring starts at the dot and
				// charAt(1) is the letter; at least one character must follow the prefix's
				// trailing dot.
				String letter = ai_SlotLocator.substring(JUGADOR_FEUDOS.length()+1-1);
				return letter.charAt(1)-'A';
			}
			return -1;
		}
		public static int[] getIndexCampo(String ai_SlotLocator)
		{
			// Ten is the length of the fixed suffix, such as ".campo_0_0", that is compared below.
			if(ai_SlotLocator.length()<10)
				return null;
			
			// Only the suffix is checked, so the feudo and level parts of the locator are not
			// validated here.
			String aux = ai_SlotLocator.substring(ai_SlotLocator.length()-10);
			if( aux.equals(".campo_0_0") )
			{
				return new int[]{0,0};
			}
			else if( aux.equals(".campo_0_1") )
			{
				return new int[]{0,1};
			}	
			else if( aux.equals(".campo_1_0") )
			{
				return new int[]{1,0};
			}
			else if( aux.equals(".campo_1_1") )
			{
				return new int[]{1,1};
			}
			return null;
		}
		public static int[] getIndexBurgo(String ai_SlotLocator)
		{
			if(ai_SlotLocator.length()<10)
				return null;
			
			String aux = ai_SlotLocator.substring(ai_SlotLocator.length()-10);
			if( aux.equals(".burgo_0_0") )
			{
				return new int[]{0,0};
			}
			else if( aux.equals(".burgo_0_1") )
			{
				return new int[]{0,1};
			}
			else if( aux.equals(".burgo_0_2") )
			{
				return new int[]{0,2};
			}
			else if( aux.equals(".burgo_0_3") )
			{
				return new int[]{0,3};
			}
			else if( aux.equals(".burgo_1_0") )
			{
				return new int[]{1,0};
			}
			else if( aux.equals(".burgo_1_1") )
			{
				return new int[]{1,1};
			}
			else if( aux.equals(".burgo_1_2") )
			{
				return new int[]{1,2};
			}
			else if( aux.equals(".burgo_1_3") )
			{
				return new int[]{1,3};
			}
			return null;
		}
	}
	
	public static final class TouchAreaId
	{
		public static final int MAXIMO_SUB_SLOTS_BURGO = 3;
	
		public static final String SELECT = "Select";
		public static final String COSTE = "Coste";
		public static final String ACCION = "Accion";
		public static final String[] RECURSOS_FEUDOS =
			{
					"Cereal",
					"Madera",
					"Barro",
					"Mineral"
			};
		public static final String INGRESOS = "Ingresos";
		public static final String COSTE_CATEDRAL = "Coste";
		public static String getFeudoTouchArea(boolean ai_SwAreaSelect, boolean ai_SwAreaCoste, boolean[] ai_SwAreaMaterial)
		{
			// Builds a colon-joined list: with coste true and materials {false,true,false,true}
			// the result is "Coste:Madera:Mineral".
			String r = "";
			if(ai_SwAreaSelect)
			{
				boolean swAlguno = false;
				// ai_SwAreaMaterial must be non-null in both branches, and the second branch can
				// have at most four entries because it indexes RECURSOS_FEUDOS.
				for(boolean sw : ai_SwAreaMaterial)
					swAlguno |= sw;
				if(ai_SwAreaCoste || swAlguno)
					Gdx.app.error(TAG, "getFeudoTouchArea, ai_SwAreaSelect=true, las demás áreas deberíane star a false");
				
				// Select excludes the other areas: the result is "Select" even when they are set,
				// and an error is logged in that case.
				return SELECT;
			}
			
			if(ai_SwAreaCoste)
				r += COSTE;
			for(int i=0; i<ai_SwAreaMaterial.length; ++i)
			{
				if(ai_SwAreaMaterial[i])
					r += ":"+EnumF.TouchAreaId.RECURSOS_FEUDOS[i];
			}
			
			// With no cost area the list starts with a separator; {true,false,false,false} gives
			// ":Cereal", which is trimmed to "Cereal".
			if(r.startsWith(":"))
				r = r.substring(1);
			// When no area is set the empty string becomes null.
			return r.length()>0 ? r : null;
		}
		/**
		 * The inverse works only for a single material name; "Coste", "Select" or a combined id
		 * such as "Madera:Barro" returns -1.
		 */
		public static int touchAreaToMaterial(String ai_IdArea)
		{
			if(ai_IdArea.equals(EnumF.TouchAreaId.RECURSOS_FEUDOS[EnumF.Material.CEREAL]))
				return EnumF.Material.CEREAL;
			else if(ai_IdArea.equals(EnumF.TouchAreaId.RECURSOS_FEUDOS[EnumF.Material.MADERA]))
				return EnumF.Material.MADERA;
			else if(ai_IdArea.equals(EnumF.TouchAreaId.RECURSOS_FEUDOS[EnumF.Material.BARRO]))
				return EnumF.Material.BARRO;
			else if(ai_IdArea.equals(EnumF.TouchAreaId.RECURSOS_FEUDOS[EnumF.Material.MINERAL]))
				return EnumF.Material.MINERAL;
			else
				return -1;
		}
	}

	public static final class Calificacion
	{
		public static final int PUNTUACION_MUY_MAL = 0;
		public static final int PUNTUACION_MAL = 1;
		public static final int PUNTUACION_REGULAR = 2;
		public static final int PUNTUACION_BIEN = 3;
		public static final int PUNTUACION_MUY_BIEN = 4;
		public static final int PUNTUACION_EXCELENTE = 5;
		
		/**
		 * Five ascending values, one fewer than the six PUNTUACION levels.
		 */
		public static final int[] CALIFICACION_BAREMO_ESTANDAR = {5,7,9,10,11};
	}

	/**
	 * getName gives fully qualified names, so moving or renaming any of these classes changes the
	 * string.
	 */
	public static final class SImageClassNames
	{
		public static final String S_IMAGE = SImage.class.getName();
		public static final String S_CARDENAL = SCardenal.class.getName();
		public static final String S_PLATERO = SPlatero.class.getName();
		public static final String S_VIDRIERO = SVidriero.class.getName();
		public static final String S_CIMIENTOS = SCimientos.class.getName();
		public static final String S_NAVE = SNave.class.getName();
		public static final String S_FEUDO = SFeudo.class.getName();
		public static final String S_IMAGE_TAPEABLE = SImageTapeable.class.getName();
		public static final String S_CRIADOR_CERDOS = SCriadorCerdos.class.getName();
		public static final String S_SEMBRADOR = SSembrador.class.getName();
		public static final String S_TALLADOR_GARGOLAS = STalladorGargolas.class.getName();
		public static final String S_CARPINTERO_OBRA = SCarpinteroObra.class.getName();
	}
}
