package com.selnoro.libgdx.ttm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.FontDrawer;
import com.selnoro.libgdx.bgg.slot.FacadeSActorType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Gestiona assets y acceso a recursos. Es un singleton
 */
public abstract class Assets
  implements Disposable, AssetErrorListener
{
  public final static String TAG = Assets.class.getName();

  /**
   * Subclasses assign this. Every static accessor dereferences it, so they throw
   * NullPointerException before it is set or after disposeThis.
   */
  protected static Assets m_Instance;

  /**
   * Sonido que se produce cuando se pulsa "resume"
   */
  public final static String SOUND_RESUME_ID = "click";

  /**
   * Sonido que se produce cuando se pulsa "cancel".
   */
  public final static String SOUND_CANCEL_ID = "click2";

  /**
   * Sonido que se produce cuando se pulsa zoom.
   */
  public final static String SOUND_ZOOM_CLICK_ID = "clickZoom";

  // servicios
  private final AssetManager m_AssetManager;

  private TextureAtlas m_TextureAtlas;

  private final ArrayList<Disposable> m_BuiltInDisposables;

  private TextureAtlas.AtlasRegion m_NotFoundSprite;

  private TextureAtlas.AtlasRegion m_White;

  private TextureAtlas.AtlasRegion m_SemiTransparent;

  private TextureAtlas.AtlasRegion m_SemiTransparentDark;

  private TextureRegionDrawable m_WhiteDrawable;

  private TextureRegionDrawable m_SemiTransparentDrawable;

  private TextureRegionDrawable m_SemiTransparentDarkDrawable;

  private FacadeSActorType m_SActorTypes;

  private FontDrawer m_FontDrawer;

  private final Random m_Randomizer;

  /**
   * Constructor
   */
  protected Assets()
  {
    // Failed loads are reported through error() instead of stopping the app.
    m_AssetManager = new AssetManager();
    m_AssetManager.setErrorListener(this);
    m_BuiltInDisposables = new ArrayList<Disposable>();
    m_SActorTypes = null;
    m_FontDrawer = null;
    m_Randomizer = new Random();
  }

  public static Assets getInstance()
  {
    return m_Instance;
  }

  public static FacadeSActorType getActorTypeFacade()
  {
    return getInstance().m_SActorTypes;
  }

  public static FontDrawer getFontDrawer()
  {
    return getInstance().m_FontDrawer;
  }

  public static Random getRandomizer()
  {
    return getInstance().m_Randomizer;
  }

  /**
   * Inicializa los assets para el idioma indicado
   * 
   * @param ai_Idioma idioma de carga
   * @throws com.selnoro.libgdx.bgg.BggException
   */
  public abstract void init(final String ai_Idioma)
    throws BggException;

  /**
   * This unloads everything held by the manager and the built-in pixmaps and textures. The font
   * drawer is released too, so a later load builds a new one.
   */
  @Override
  public void dispose()
  {
    m_AssetManager.dispose();
    for (Disposable d : m_BuiltInDisposables)
    {
      d.dispose();
    }
    m_BuiltInDisposables.clear();
    if (m_FontDrawer != null)
    {
      m_FontDrawer.dispose();
      m_FontDrawer = null;
    }
  }

  /**
   * After this call, getInstance returns null until a subclass assigns a new instance.
   */
  public static void disposeThis()
  {
    m_Instance.dispose();
    m_Instance = null;
  }

  /**
   * Carga las fuentes para el dibujado de las fuentes
   * 
   * @param ai_Idioma idioma de carga
   */
  protected abstract void load(final String ai_Idioma)
    throws BggException;

  /**
   * clear() unloads the previous atlas and sounds so a reload, for example after a language
   * change, starts empty. Each call adds four more pixmaps and their textures to
   * m_BuiltInDisposables, and they are freed only in dispose.
   */
  protected void load(final String ai_Idioma, final String[] ai_FontsDrawerToLoad,
                      final String[] ai_WAVS_ToLoad)
    throws BggException
  {
    // libera los assets
    m_AssetManager.clear();
    // This is created before the atlas loads so getTextureRegion always has a fallback.
    m_NotFoundSprite = createNotFoundSprite();
    m_BuiltInDisposables.add(m_NotFoundSprite.getTexture());
    Pixmap px;
    //   nos creamos dos texturas blancas que podemos usar en cualquier momento: una completamente opaca para las barras de progreso y una semitransparente para las barras de fondo
    px = new Pixmap(3, 3, Pixmap.Format.RGBA8888);
    m_BuiltInDisposables.add(px);
    px.setColor(1, 1, 1, 1);
    px.fill();
    m_White = new TextureAtlas.AtlasRegion(new Texture(px), 0, 0, px.getWidth(), px.getHeight());
    m_BuiltInDisposables.add(m_White.getTexture());
    m_WhiteDrawable = new TextureRegionDrawable(new TextureRegion(m_White));
    // 
    px = new Pixmap(3, 3, Pixmap.Format.RGBA8888);
    m_BuiltInDisposables.add(px);
    px.setColor(1, 1, 1, .5f);
    px.fill();
    m_SemiTransparent = new TextureAtlas.AtlasRegion(new Texture(px), 0, 0, px.getWidth(), px.getHeight());
    m_BuiltInDisposables.add(m_SemiTransparent.getTexture());
    m_SemiTransparentDrawable = new TextureRegionDrawable(new TextureRegion(m_SemiTransparent));
    //
    px = new Pixmap(3, 3, Pixmap.Format.RGBA8888);
    m_BuiltInDisposables.add(px);
    px.setColor(0, 0, 0, .5f);
    px.fill();
    m_SemiTransparentDark = new TextureAtlas.AtlasRegion(new Texture(px), 0, 0, px.getWidth(), px.getHeight());
    m_BuiltInDisposables.add(m_SemiTransparentDark.getTexture());
    m_SemiTransparentDarkDrawable = new TextureRegionDrawable(new TextureRegion(m_SemiTransparentDark));

    // The atlas folder depends on the language. For example, "es" loads "es_atlas/textures.atlas".
    loadTextureAtlas(ai_Idioma + "_atlas/textures.atlas");
    loadSounds(ai_WAVS_ToLoad);
    try
    {
      m_SActorTypes = new FacadeSActorType(Gdx.files.internal("no_lang/SActorTypes.xml"),
                                           m_SemiTransparent);
    }
    catch (IOException ex)
    {
      throw new BggException("ActorTypes can not be created", ex);
    }
    // The font drawer is kept across reloads and is built only on the first load.
    if (m_FontDrawer == null)
    {
      // por si el método load se ejecuta por el cambio de imagen grande/chica
      m_FontDrawer = new FontDrawer(ai_FontsDrawerToLoad);
    }
  }

  /**
   * This blocks until the atlas is fully loaded, so m_TextureAtlas is never read before it is
   * ready.
   */
  private void loadTextureAtlas(String ai_AtlasFile)
  {
    String pathAtlasCompleto = Gdx.files.internal(ai_AtlasFile).path();
    m_AssetManager.load(pathAtlasCompleto, TextureAtlas.class);
    Gdx.app.log(TAG, "Loading Texture Atlas " + pathAtlasCompleto + " ...");
    // no seguimos hasta que tengamos todas las imagenes cargadas
    m_AssetManager.finishLoading();
    // solicita la referencia
    m_TextureAtlas = m_AssetManager.get(ai_AtlasFile, TextureAtlas.class);
  }

  /**
   * Sounds are loaded only if effects are on at load time. If effects are enabled later, getSound
   * finds nothing and returns null.
   */
  private void loadSounds(String[] ai_WAVS_ToLoad)
  {
    if (!GlobalSettings.isSoundEffects())
    {
      return;
    }
    if (ai_WAVS_ToLoad == null)
    {
      return;
    }
    for (String s : ai_WAVS_ToLoad)
    {
      String soundPath = compoundSoundPath(s);
      m_AssetManager.load(soundPath, Sound.class);
      Gdx.app.debug(TAG, "Loading Sound " + soundPath + " ...");
    }
    // wait until they're finished loading
    m_AssetManager.finishLoading();
  }

  /**
   * For example, "click" maps to "no_lang/sounds/click.wav".
   */
  private static String compoundSoundPath(final String ai_SoundId)
  {
    return Gdx.files.internal("no_lang/sounds") + "/" + ai_SoundId + ".wav";
  }

  /**
   * actualiza. Si no retorna <code>true</code> la espera continua
   * 
   * @return <code>true</code> si retorna true es que ha terminado de cargar
   */
  public static boolean update()
  {
    // Each call advances queued loading one step. It returns true only when the queue is empty.
    return m_Instance.m_AssetManager.update();
  }

  /**
   * Proporciona una region de texturda a partir de su id
   * 
   * @param ai_Id id de la textura
   * @return region de textura
   */
  public TextureAtlas.AtlasRegion getTextureRegion(String ai_Id)
  {
    // A missing id never yields null. It is logged and gets the shared placeholder sprite.
    TextureAtlas.AtlasRegion r = m_TextureAtlas.findRegion(ai_Id);
    if (r == null)
    {
      Gdx.app.error(TAG, "Sprite " + ai_Id + " not found");
      return m_NotFoundSprite;
    }
    return r;
  }

  /**
   * Proporciona el sonido asociado a la cadena 
   * 
   * @param ai_Id id del sonido
   * @return sonido o <code>null</code> si no se ha podido cargar
   */
  protected Sound getSound(String ai_Id)
  {
    String soundPath = compoundSoundPath(ai_Id);
    Sound r;
    try
    {
      // AssetManager.get throws when the asset was never loaded. That case becomes null here, so
      // playSound stays silent.
      r = m_AssetManager.get(soundPath, Sound.class);
    }
    catch (Exception ex)
    {
      r = null;
    }
    if (r == null)
    {
      Gdx.app.error(TAG, "Sound " + soundPath + " not found");
    }
    return r;
  }

  /**
   * Reproduce un sonido en caso que la opcion del menu permita reproducir sonidos
   * 
   * @param ai_Id id del sonido
   */
  public static void playSound(String ai_Id)
  {
    if (ai_Id == null)
    {
      return;
    }
    if (!GlobalSettings.isSoundEffects())
    {
      return;
    }
    Sound sound = getInstance().getSound(ai_Id);
    if (sound != null)
    {
      sound.play(GlobalSettings.getEffectsVolume());
    }
  }

  /**
   * This is a 100x100 half-transparent red square with yellow diagonals and a cyan border, easy to
   * spot on screen.
   */
  private TextureAtlas.AtlasRegion createNotFoundSprite()
  {
    int width = 100;
    int height = 100;
    Pixmap px = new Pixmap(width, height, Pixmap.Format.RGBA8888);
    m_BuiltInDisposables.add(px);
    px.setColor(1, 0, 0, .5f);
    px.fill();
    px.setColor(1, 1, 0, 1);
    px.drawLine(0, 0, width, height);
    px.drawLine(width, 0, 0, height);
    px.setColor(0, 1, 1, 1);
    px.drawRectangle(0, 0, width, height);
    return new TextureAtlas.AtlasRegion(new Texture(px), 0, 0, width, height);
  }

  @Override
  public void error(AssetDescriptor asset, Throwable throwable)
  {
    Gdx.app.error(TAG, "Couldn't load asset '" + asset.fileName + "'", throwable);
  }

  /**
   * Construye un "drawable" de un color en base al "drawable" de textura blanca asociado
   * 
   * @param ai_Color color
   * @return "drawable" tintado (nunca <code>null</code>, la pantalla quedará de un color solido)
   */
  public static Drawable buildSolidDrawable(Color ai_Color)
  {
    // tint() returns a new drawable on every call, and the shared white drawable keeps its colour.
    return getInstance().m_WhiteDrawable.tint(ai_Color);
  }

  /**
   * Construye un "drawable" de un color en base al "drawable" de textura blanca asociado, con 50% de transparencia
   * 
   * @param ai_Color color
   * @return "drawable" tintado (nunca <code>null</code>, la pantalla queda semitransparente de ese color)
   */
  public static Drawable buildSemitransparentDrawable(Color ai_Color)
  {
    return getInstance().m_SemiTransparentDrawable.tint(ai_Color);
  }

  /**
   * @return drawable blanco
   */
  public static TextureRegionDrawable getWhiteDrawable()
  {
    return getInstance().m_WhiteDrawable;
  }

  public static TextureRegion getWhiteTextureRegion()
  {
    return getInstance().m_White;
  }

  public static TextureRegionDrawable getSemiTransparentDrawable()
  {
    return getInstance().m_SemiTransparentDrawable;
  }

  public static TextureRegion getSemiTransparentTextureRegion()
  {
    return getInstance().m_SemiTransparent;
  }

  /**
   * @return drawable oscuro semi-transparente
   */
  public static TextureRegionDrawable getSemiTransparentDarkDrawable()
  {
    return getInstance().m_SemiTransparentDarkDrawable;
  }

  public static TextureRegion getSemiTransparentDarkTextureRegion()
  {
    return getInstance().m_SemiTransparentDark;
  }
}
