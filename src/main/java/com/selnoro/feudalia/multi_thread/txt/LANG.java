package com.selnoro.feudalia.multi_thread.txt;

import com.selnoro.libgdx.ttm.GlobalSettings;

public class LANG {

	/**
	 * Singleton asociado al lenguaje activo
	 */
	private static TXT m_Lang = null;
	
	/**
	 * Builds a new instance from the current setting; references taken earlier from TXT() keep the
	 * previous language.
	 */
	public static void reset() {

		if (GlobalSettings.isSpanish())
			m_Lang = new ESP();
		else
			m_Lang = new ENG();
	}
	public static TXT TXT() {
		// Sin reset previo se usa el español
		if ( m_Lang == null )
			m_Lang = new ESP();
		
		return m_Lang;
	}
	
	/**
	 * Pone la primera letra del String parámetro en mayúsculas y deja el resto igual
	 */
	public static String primeraEnMay(String ai_Txt) {
		if ( ai_Txt.length() == 0 )
			return ai_Txt;
		
		return ai_Txt.substring(0, 1).toUpperCase() + ai_Txt.substring(1);
	}
}
