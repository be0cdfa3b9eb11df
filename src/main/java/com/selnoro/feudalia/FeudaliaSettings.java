/*
 * Keeps the player's saved options (guide on or off, difficulty, and highest reachable index) in
 * one lazily created instance. init reads them from the named preferences file with defaults. The
 * static getters and setters change only the in-memory copy, and putPreferencesToFlush writes them
 * back under the same three keys. Every accessor goes through getInstance, so values set before
 * init are overwritten when init reads the file.
 */
package com.selnoro.feudalia;

import com.badlogic.gdx.Preferences;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.ttm.GlobalSettings;

public class FeudaliaSettings extends GlobalSettings
{
// ========================= ATRIBUTOS del Singleton ===============================================================
    private boolean 	m_SwGuide; // Con guia
    /**
     * These keys are shared by init and putPreferencesToFlush; renaming one orphans the value
     * saved under the old key, which then falls back to its default.
     */
    public static final String 	CON_GUIA="with_guide";
    private int 		m_NivelDificultad; // Skill
    public static final String 	NIVEL_DIFICULTAD="skill";
    /**
     * Read under MAXIMO_INDICE with default 0; stored and returned as given, with no range check.
     */
    private int 		m_IndiceMaximoAccesible;
    public static final String MAXIMO_INDICE="max_available_index";

// ========================= CONSTRUCTOR ===========================================================================
    private FeudaliaSettings()
    {
        super();
    }

    /**
     * Creates the instance on the first call and returns the stored one after that; the cast
     * relies on m_Instance holding a FeudaliaSettings.
     */
    public static FeudaliaSettings getInstance()
    {
        if (m_Instance==null)
        {
            m_Instance=new FeudaliaSettings();
        }
        return (FeudaliaSettings)m_Instance;
    }

// ========================= INITIALIZATION ========================================================================
    @Override
    protected void init(String ai_PreferencesFile)
    {
        FeudaliaSettings.getInstance();
        com.badlogic.gdx.Preferences preferences = super.load(ai_PreferencesFile);
        // Defaults apply when a key is absent: guide on, skill 0 and max index 0, so a first run
        // starts with the guide enabled.
        m_SwGuide = preferences.getBoolean(CON_GUIA, true);
        m_NivelDificultad = preferences.getInteger(NIVEL_DIFICULTAD, 0);
        m_IndiceMaximoAccesible = preferences.getInteger(MAXIMO_INDICE, 0);
        LANG.reset();

    }

    @Override
    protected void putPreferencesToFlush(com.badlogic.gdx.Preferences ai_Preferences)
    {
        LANG.reset();
        ai_Preferences.putBoolean(CON_GUIA, m_SwGuide);
        ai_Preferences.putInteger(NIVEL_DIFICULTAD, m_NivelDificultad);
        ai_Preferences.putInteger(MAXIMO_INDICE, m_IndiceMaximoAccesible);
    }

// ========================= GETTERS & SETTERS =====================================================================
    public static boolean isGuide()
    {
        return FeudaliaSettings.getInstance().m_SwGuide;
    }

    /**
     * Changes memory only; the value reaches storage when putPreferencesToFlush copies it into the
     * Preferences.
     */
    public static void setWithGuide(boolean ai_Sw)
    {
        FeudaliaSettings.getInstance().m_SwGuide = ai_Sw;
    }

    public static int getSkill()
    {
        return FeudaliaSettings.getInstance().m_NivelDificultad;
    }

    public static void setSkill(int ai_Skill)
    {
        FeudaliaSettings.getInstance().m_NivelDificultad = ai_Skill;
    }

    /**
     * Reads the current skill and passes it to LANG.TXT().DIFICULTAD_STRING, so the returned text
     * depends on LANG rather than on this class.
     */
    public static String getSkillDisplayString()
    {
    // transforma el entero en su representacion en String
        return LANG.TXT().DIFICULTAD_STRING(getSkill());

    }


    public static int getMaxIndexEsc()
    {
        return FeudaliaSettings.getInstance().m_IndiceMaximoAccesible;
    }

    public static void setMaxIndexEsc(int ai_MaxIndex)
    {
        FeudaliaSettings.getInstance().m_IndiceMaximoAccesible =  ai_MaxIndex;
    }


}
