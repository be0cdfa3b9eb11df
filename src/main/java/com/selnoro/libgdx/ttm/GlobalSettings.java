/*
 * Keeps the app-wide settings on one shared instance, m_Instance, which every static getter and
 * setter reads or writes. load fills the fields from a libGDX Preferences file, using a default
 * for each missing key, and applies the log level. flush writes the same fields back under the
 * same keys, adds whatever the subclass puts in putPreferencesToFlush, then commits. Speed objects
 * turn the stored animation-speed fraction into a speed and a capped duration. Every static
 * accessor dereferences m_Instance, so it must be non-null before any call, and flush also needs
 * load to have run so m_Preferences is set.
 */
package com.selnoro.libgdx.ttm;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Abstract because init and putPreferencesToFlush have no body here; each concrete settings class
 * must supply both.
 */
public abstract class GlobalSettings {

    public static final boolean DEVELOPING_MODE = false;

    /***************************************************************************
     * DATOS PARA CONTROL DE ANIMACIONES
     **************/

    public static class Speed {
        
         /**
          * Speeds used at animation-speed fractions 0 and 1; m_MaxDuration is the ceiling
          * getDuration applies.
          */
         private final float m_MinSpeed;
         private final float m_MaxSpeed;
         private final float m_MaxDuration;

         /***
          * Inicializa velocidad para las animaciones, un valor entre el min/max
          * se selecciona con GlobalSettings.getAnimationsSpeed();
          */
         public Speed(float ai_MinSpeed,float ai_MaxSpeed,float ai_MaxDuration) {
             m_MinSpeed = ai_MinSpeed;
             m_MaxSpeed = ai_MaxSpeed;
             m_MaxDuration = ai_MaxDuration;
         }

         public float getSpeed() {
             // Linear interpolation on the global fraction, e.g. SPEED_MOVE_TO at the default 0.4
             // gives 50+50*0.4=70; the fraction is not clamped, so values outside 0..1 give speeds
             // outside min..max.
             return m_MinSpeed+(m_MaxSpeed-m_MinSpeed)*m_Instance.m_AnimationsSpeed;
         }

         /***
          * Duracion de la animacion para recorrer ai_Distance, limitada a m_MaxDuration
          */
         public float getDuration(float ai_Distance) {
             if(isAnimations()) {
                 // Time = distance / speed, then capped: at speed 70 a distance of 20 gives about
                 // 0.29, while a distance of 100 gives about 1.43 and is cut to 0.5.
                 final float r = ai_Distance/getSpeed();
                 return Math.min(r,m_MaxDuration);
             }
             else {
                 // Returned for every distance while animations are switched off, whatever the
                 // Speed.
                 return 0.002f; //Duracion minima distinta de cero
             }
         }
    } 
    
    public static final Speed SPEED_MOVE_TO      = new Speed(50f,100f,0.5f);
    public static final Speed SPEED_ZOOM_MOVE    = new Speed(50f,100f,0.5f);
    /**
     * Here the speed is a zoom rate rather than a distance rate: at fraction 0.4 it is
     * 0.3+0.7*0.4=0.58.
     */
    public static final Speed SPEED_ZOOM_ZOOM    = new Speed(0.3f,1f,0.5f);
    
    public static final float PUT_DECK_ZOOM_FACTOR = 10.0f;
    public static final float INTER_DECK_DELAY = 0.2f;
    public static final Speed SPEED_PUT_DECK     = new Speed(20f,30f,1f);
    
    public static final float REMOVE_ACTOR_ZOOM_FACTOR = 100.0f;
    public static final float REMOVE_CM_POR_GIRO = 0.5f;
    public static final int   REMOVE_ACTOR_GIROS = 3;
    /**
     * Min equals max, so getSpeed is always 1 whatever the animation-speed fraction.
     */
    public static final Speed REMOVE_ACTOR_SPEED = new Speed(1f,1f,1f);
    
    public static final float SHUFFLE_ZOOM_FACTOR = 4.0f;

    /***************************************************************************
     * DATOS GLOBAL DEL PROGRAMA
     **************/

    /** Singleton */ 
    protected static GlobalSettings m_Instance = null;

    /***
     * Control de guardar/recuperar preferencias
     */
    private Preferences m_Preferences = null;

    /***************************************************************************
     * CONSTRUCTOR
     **************/

    protected GlobalSettings() {
        super();
    }

    protected abstract void init(String ai_PreferencesFile);
    
    /***
     * Load local preferences
     */
    protected Preferences load(String ai_PreferencesFile) {

        // The name gets ".prefs" appended, e.g. "ttm" opens "ttm.prefs"; the handle is kept
        // because flush writes through it later.
        m_Preferences = Gdx.app.getPreferences(ai_PreferencesFile + ".prefs");

        // A stored value is not checked against the two supported ids; the default applies only
        // when the key is absent.
        m_Lang = m_Preferences.getString(LANG_KEY, LANG_ES);
        // The level is stored as its name string. setLogLevel writes into m_Instance, not into
        // this object, so m_Instance must already refer to this instance for the loaded level to
        // land here.
        setLogLevel(GlobalSettings.logLevelToInt(m_Preferences.getString(LOG_LEVEL_KEY, "LOG_INFO")));

        // Defaults when keys are absent: effects on at 0.6, music off at 0.4, animations on at
        // fraction 0.4, and both debug switches off.
        m_SwSoundEffects = m_Preferences.getBoolean(SOUND_EFFECTS, true);
        m_EffectsVolume = m_Preferences.getFloat(EFFECTS_VOLUME, 0.6f);

        m_SwMusic = m_Preferences.getBoolean(MUSIC, false);
        m_MusicVolume = m_Preferences.getFloat(MUSIC_VOLUME, 0.4f);

        m_SwAnimations = m_Preferences.getBoolean(ANIMACIONES, true);
        m_AnimationsSpeed = m_Preferences.getFloat(ANIMACIONES_SPEED, 0.4f);

        m_SwDebugGraphics = m_Preferences.getBoolean(DEBUG_GRAPHICS, false);
        m_SwDebugAnimations = m_Preferences.getBoolean(DEBUG_ANIMATIONS, false);
        
        // Returned so the caller can read further keys of its own from the same file.
        return m_Preferences;

    }
    
    /**
     * Only "LOG_DEBUG", "LOG_ERROR" and "LOG_INFO" are recognised; any other text, e.g.
     * "LOG_WARN", maps to LOG_NONE. A null argument throws, because equals is called on it.
     */
    public static int logLevelToInt(String ai_Str) {
        if(ai_Str.equals("LOG_DEBUG"))      return Application.LOG_DEBUG;
        if(ai_Str.equals("LOG_ERROR"))      return Application.LOG_ERROR;
        else if(ai_Str.equals("LOG_INFO"))  return Application.LOG_INFO;
        else                                       return Application.LOG_NONE;
    }

    /**
     * Inverse of logLevelToInt: any int other than the debug, error and info constants becomes
     * "LOG_NONE", so the four names round-trip unchanged.
     */
    public static String logLevelToStr(int ai_Int) {
        if(ai_Int == Application.LOG_DEBUG)      return "LOG_DEBUG";
        if(ai_Int == Application.LOG_ERROR)      return "LOG_ERROR";
        else if(ai_Int == Application.LOG_INFO)  return "LOG_INFO";
        else                                     return "LOG_NONE";
    }
    
    /***************************************************************************
     * LANGUAGE
     **************/

    //Lenguajes soportados
    public static final String LANG_ES = "es";
    /**
     * setSpanish and setEnglish assign only these two ids, but load may bring in any stored
     * string.
     */
    public static final String LANG_EN = "en";
   
    /** Clave para codificar en las preferencias el lenguaje activo */
    public static final String LANG_KEY = "lang";
    
    /** Variable para guardar el lenguaje activo */
    private String m_Lang;

    /***
     * es true se es espanhol
     */
    public static boolean isSpanish() {
        // If m_Lang is neither id, this and isEnglish both return false; if load never ran, m_Lang
        // is null and this throws.
        return m_Instance.m_Lang.equals(LANG_ES);
    }

    /***
     * es true se es Ingles
     */
    public static boolean isEnglish() {
        return m_Instance.m_Lang.equals(LANG_EN);
    }

    /***
     * 
     * @return lang activo [es, en]
     */
    public static String getLangId() {
        return m_Instance.m_Lang;
    }

    /***************************************************************************
     * LOG
     **************/

    public static final String LOG_LEVEL_KEY = "log_level";
    private int m_LogLevel;
    
    public static void setLogLevel(int ai_LogLevel) {
        // Stored for getLogLevel, isDebug and flush, and passed to Gdx.app so libGDX filters its
        // own log output at the same level.
        m_Instance.m_LogLevel = ai_LogLevel;
        Gdx.app.setLogLevel(m_Instance.m_LogLevel);
    }
    
    public static int getLogLevel() {
        return m_Instance.m_LogLevel;
    }
    
    /***************************************************************************
     * SOUND
     **************/

    public static final String SOUND_EFFECTS = "sound_effects";
    public static final String EFFECTS_VOLUME = "effects_volume";
    /**
     * Fraction used to scale ranges in matchEffectsVolume; setEffectsVolume does not clamp it.
     */
    private float m_EffectsVolume;
    private boolean m_SwSoundEffects;

    public static boolean isSoundEffects() {
        return m_Instance.m_SwSoundEffects;
    }

    public static float getEffectsVolume() {
        return m_Instance.m_EffectsVolume;
    }

    /***************************************************************************
     * MUSIC
     **************/

    public static final String MUSIC = "music";
    /**
     * Fraction used to scale ranges in matchMusicVolume.
     */
    private float m_MusicVolume;
    public static final String MUSIC_VOLUME = "music_volume";
    private boolean m_SwMusic;

    public static boolean isMusic() {
        return m_Instance.m_SwMusic;
    }

    public static float getMusicVolume() {
        return m_Instance.m_MusicVolume;
    }

    /***************************************************************************
     * ANIMACIONES
     **************/

    public static final String ANIMACIONES = "animations";
    private boolean m_SwAnimations;

    public static final String ANIMACIONES_SPEED = "animations_speed";
    /**
     * Fraction read by every Speed.getSpeed call, so changing it changes the speed of all the
     * Speed constants at once.
     */
    private float m_AnimationsSpeed;

    /* ---------- get / query ----------- */

    public static boolean isAnimations() {
        // Speed.getDuration checks this switch before it computes anything.
        return m_Instance.m_SwAnimations;
    }

    public static float getAnimationsSpeed() {
        return m_Instance.m_AnimationsSpeed; 
    }

    /**
     * 
     * @param ai_MinMax 2 valores minimo y maximo
     * @return un valor entre minimo y maximo proporcional al volumen de efectos
     */
    public static float matchEffectsVolume(float[] ai_MinMax) {
        // The array must hold at least two values; any extra values are ignored, and a shorter
        // array throws an index exception.
        return matchEffectsVolume(ai_MinMax[0],ai_MinMax[1]);
    }
    
    public static float matchEffectsVolume(float ai_MinValue,float ai_MaxValue) {
        // E.g. range 0.2..1.0 at volume 0.6 gives 0.2+0.8*0.6=0.68; volume 0 returns the minimum
        // and volume 1 the maximum.
        return ai_MinValue+(ai_MaxValue-ai_MinValue)*m_Instance.m_EffectsVolume;
    }

    public static float matchMusicVolume(float[] ai_MinMax) {
        return matchMusicVolume(ai_MinMax[0],ai_MinMax[1]);
    }
    
    public static float matchMusicVolume(float ai_MinValue,float ai_MaxValue) {
        // Same interpolation on the music volume, e.g. range 0..1 at the default 0.4 gives 0.4.
        return ai_MinValue+(ai_MaxValue-ai_MinValue)*m_Instance.m_MusicVolume;
    }

    /***************************************************************************
     * DEBUG
     **************/
    
    public static final String DEBUG_GRAPHICS = "debug_graphics";
    public static final String DEBUG_ANIMATIONS = "debug_animations";
     
    private boolean m_SwDebugGraphics;
    private boolean m_SwDebugAnimations;

    /**
     * The raw switch; mustDebugGraphics also requires the debug log level.
     */
    public static boolean isDebugGraphics() {
        return m_Instance.m_SwDebugGraphics;
    }
    public static void setDebugGraphics(boolean ai_Sw) {
        // Changed in memory only; flush is needed to persist it.
        m_Instance.m_SwDebugGraphics = ai_Sw;
    }


    public static boolean isDebugAnimations() {
        return m_Instance.m_SwDebugAnimations;
    }
    public static void setDebugAnimations(boolean ai_Sw) {
        m_Instance.m_SwDebugAnimations = ai_Sw;
    }

    

    /***************************************************************************
     * SETTERS + get no querys
     **************/

    /** LANGUAGE */
    public static void setSpanish() {
        // As with every setter here, nothing is saved until flush is called.
        m_Instance.m_Lang = LANG_ES;
    }

    public static void setEnglish() {
        m_Instance.m_Lang = LANG_EN;
    }

    /** SOUND */
    public static void setSoundEffects(boolean ai_Sw) {
        m_Instance.m_SwSoundEffects = ai_Sw;
    }

    public static void setEffectsVolume(float ai_Volume) {
        // Not clamped, so a value above 1 makes matchEffectsVolume return more than the maximum.
        m_Instance.m_EffectsVolume = ai_Volume;
    }

    /** MUSIC */
    public static void setMusic(boolean ai_Sw) {
        m_Instance.m_SwMusic = ai_Sw;
    }

    public static void setMusicVolume(float ai_Volume) {
        m_Instance.m_MusicVolume = ai_Volume;
    }

    /** ANIMACIONES */
    public static void setAnimations(boolean ai_Sw) {
        // When false, Speed.getDuration returns its fixed minimum instead of a distance-based
        // time.
        m_Instance.m_SwAnimations = ai_Sw;
    }

    /** 
     * Modifica velocidad animaciones
     * animationSpeed al 100% es rapido (velocidad maxima)
     * animationSpeed al   0% es lento (velocidad minima)
     */
    public static void setAnimationsSpeed(float ai_PercentSpeed) {
        // Used as a 0..1 fraction: getSpeed multiplies by it directly, so 1.0 already gives the
        // maximum speed and 100 would give a far larger speed.
        m_Instance.m_AnimationsSpeed = ai_PercentSpeed;
    }


    /***************************************************************************
     * DEBUG+++
     **************/

    public static boolean isDebug() {
        // With libGDX's ordering NONE < ERROR < INFO < DEBUG, this is true only at LOG_DEBUG.
        return getLogLevel() >= Application.LOG_DEBUG;
    }

    public static boolean mustDebugGraphics() {
        // Both the stored switch and the debug log level are required, so the switch has no effect
        // at info level.
        return isDebugGraphics() && isDebug();
    }

    public static boolean mustDebugAnimations() {
        return isDebugAnimations() && isDebug();
    }

    
    /***************************************************************************
     * FLUSH
     **************/

    /***
     * Guarda variables que estan en misma acepcion 1:1 que las preferencias
     */
    public static void flush() {

        // Writes back every field load read, under the same keys; the log level is saved as its
        // name so logLevelToInt can read it back.
        m_Instance.m_Preferences.putString(LANG_KEY, m_Instance.m_Lang);
        m_Instance.m_Preferences.putString(LOG_LEVEL_KEY, logLevelToStr(m_Instance.m_LogLevel));
        m_Instance.m_Preferences.putBoolean(SOUND_EFFECTS, m_Instance.m_SwSoundEffects);
        m_Instance.m_Preferences.putFloat(EFFECTS_VOLUME, m_Instance.m_EffectsVolume);
        m_Instance.m_Preferences.putBoolean(MUSIC, m_Instance.m_SwMusic);
        m_Instance.m_Preferences.putFloat(MUSIC_VOLUME, m_Instance.m_MusicVolume);
        m_Instance.m_Preferences.putBoolean(DEBUG_GRAPHICS, m_Instance.m_SwDebugGraphics);
        m_Instance.m_Preferences.putBoolean(DEBUG_ANIMATIONS, m_Instance.m_SwDebugAnimations);
        m_Instance.m_Preferences.putBoolean(ANIMACIONES, m_Instance.m_SwAnimations);
        m_Instance.m_Preferences.putFloat(ANIMACIONES_SPEED, m_Instance.m_AnimationsSpeed);
        
        // The subclass hook runs before the single flush below, so its puts are written in the
        // same commit.
        m_Instance.putPreferencesToFlush(m_Instance.m_Preferences); //Virtual por si quieren anadir +cosas
        
        // Preferences puts are only held in memory until this flush writes them to storage.
        m_Instance.m_Preferences.flush();
    }
    
    /***
     * Override en subclases para ahadir mas cosas partes se guardan
     */
    protected  abstract void  putPreferencesToFlush(Preferences ai_Preferences);

}
