/*
 * Fills its parent with a background and keeps randomly chosen atlas images falling from just
 * above the top edge to below the bottom, each spinning as it falls and removed when its fall
 * ends. A countdown in an inner group's act spawns images one at a time until the group holds the
 * configured maximum. Each spawned image draws its size, fall time and rotation from the ranges
 * stored by the constructors. An optional logo given through setLogo is placed once in the
 * bottom-right corner of the same group, on the first spawn after it is set.
 */
package com.selnoro.libgdx.bgg;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;
import java.util.Random;

public class RainingObjectsTable extends Table
{
    /**
     * Holds the logo and every falling image; the spawn limit is checked against its child count,
     * so the logo uses one of the slots.
     */
    private Group                       m_Images = null;

    private TextureAtlas.AtlasRegion[]  m_Textures;
    private TextureAtlas.AtlasRegion    m_Logo;
    private float                       m_LogoHeight;
    private Image                       m_LogoActor;

    /**
     * Seconds left before the next spawn attempt; it may stay below zero while the group is full,
     * so a new image appears on the first frame after one is removed.
     */
    private float                       m_TimerCreateImage;

    /**
     * Defaults for the two short constructors: percentages are fractions of the table's own width
     * and height, times are seconds and angles are degrees.
     */
    public final int MAXIMO_IMAGENES_DEFAULT = 15;
    private int m_MaximoImagenes;

    public final float MAXIMO_PORC_ANCHO     = 0.8f;
    private float      m_MaxPorcAnchoPantalla;

    public final float MIN_PORC_ALTO         = 0.3f;
    private float      m_MinPorcAltoPantalla;

    public final float MAXIMO_PORC_ALTO      = 1f;
    private float      m_MaxPorcAltoPantalla;

    public final float MIN_TIME              = 2.5f;
    private float      m_MinTime;
    public final float TIME_VARIABLE         = 2f;
    private float      m_TimeVariable;

    public final float MIN_GRADOS            = 15;
    private float      m_MinGrados;
    public final float GRADOS_VARIABLE       = 180;
    private float      m_GradosVariable;

    public RainingObjectsTable(final TextureAtlas.AtlasRegion[] ai_Textures, final Drawable ai_Drawable,
                               final int ai_MaximoImagenes, final float ai_MaxPorcAnchoPantalla,
                               final float ai_MinPorcAltoPantalla, final float ai_MaxPorcAltoPantalla,
                               final float ai_MinTime, final float ai_TimeVariable,
                               final float ai_MinGrados, final float ai_GradosVariable)
    {
        _init(ai_Textures, ai_Drawable,
              ai_MaximoImagenes, ai_MaxPorcAnchoPantalla, ai_MinPorcAltoPantalla, ai_MaxPorcAltoPantalla,
              ai_MinTime, ai_TimeVariable, ai_MinGrados, ai_GradosVariable);
    }

    public RainingObjectsTable(final TextureAtlas.AtlasRegion[] ai_Textures, final Drawable ai_Drawable)
    {
        _init(ai_Textures, ai_Drawable,
              MAXIMO_IMAGENES_DEFAULT, MAXIMO_PORC_ANCHO, MIN_PORC_ALTO, MAXIMO_PORC_ALTO,
              MIN_TIME, TIME_VARIABLE, MIN_GRADOS, GRADOS_VARIABLE);
    }

    /**
     * Copies the list into an array in the same order, then uses the same defaults as the array
     * constructor.
     */
    public RainingObjectsTable(final ArrayList<TextureAtlas.AtlasRegion> ai_Textures, final Drawable ai_Drawable)
    {
        final TextureAtlas.AtlasRegion[] WK_Textures = new TextureAtlas.AtlasRegion[ai_Textures.size()];

        for(int LOOP = 0; LOOP < WK_Textures.length; LOOP++)
        {
            WK_Textures[LOOP] = ai_Textures.get(LOOP);
        }

        _init(WK_Textures, ai_Drawable,
              MAXIMO_IMAGENES_DEFAULT, MAXIMO_PORC_ANCHO, MIN_PORC_ALTO, MAXIMO_PORC_ALTO,
              MIN_TIME, TIME_VARIABLE, MIN_GRADOS, GRADOS_VARIABLE);
    }

    private void _init(final TextureAtlas.AtlasRegion[] ai_Textures, final Drawable ai_Drawable,
                       final int ai_MaximoImagenes, final float ai_MaxPorcAnchoPantalla,
                       final float ai_MinPorcAltoPantalla, final float ai_MaxPorcAltoPantalla,
                       final float ai_MinTime, final float ai_TimeVariable,
                       final float ai_MinGrados, final float ai_GradosVariable)
    {
        m_Logo                 = null;
        m_MaxPorcAltoPantalla  = ai_MaxPorcAltoPantalla;
        m_MinPorcAltoPantalla  = ai_MinPorcAltoPantalla;
        m_MaxPorcAnchoPantalla = ai_MaxPorcAnchoPantalla;
        m_MinTime              = ai_MinTime;
        m_TimeVariable         = ai_TimeVariable;
        m_MinGrados            = ai_MinGrados;
        m_GradosVariable       = ai_GradosVariable;
        setDebug(GlobalSettings.mustDebugGraphics());
        setBackground(ai_Drawable);
        setFillParent(true);

        m_MaximoImagenes = ai_MaximoImagenes;
        m_Textures       = ai_Textures;
        m_TimerCreateImage = 0;
        m_Images = new Group()
                   {
                       @Override
                       public void act(float delta)
                       {
                           super.act(delta);

                           m_TimerCreateImage = m_TimerCreateImage - delta;

                           if(m_TimerCreateImage < 0)
                           {
                               if(m_Images.getChildren().size < m_MaximoImagenes)
                               {
                                   initRandomCarta();

                                   // The next attempt comes 0.2 to 1.2 seconds later; this reset
                                   // also runs when initRandomCarta returned early, so an unsized
                                   // table retries at that pace.
                                   m_TimerCreateImage = 0.2f + Assets.getRandomizer().nextFloat() * 1f;
                               }
                           }
                       }
                   };

        addActor(m_Images);

        m_LogoActor = null;
    }

    /**
     * Used only when a spawn finds no logo actor yet; once that actor exists, calling this again
     * changes nothing on screen.
     */
    public void setLogo(final TextureAtlas.AtlasRegion ai_Logo, final float ai_HeightLogo)
    {
        m_Logo       = ai_Logo;
        m_LogoHeight = ai_HeightLogo;
    }

    private void initRandomCarta()
    {
        final Image     WK_CartaImg;
        final Random    WK_Rand;
        final float     WK_MinX, WK_MaxX, WK_MinImgHeight, WK_MaxImgHeight, WK_Time, WK_MaxImgWidth,
                        WK_ImgRotate, WK_ImgHeight, WK_AlturaExtra, MoveCartaX;

        // No spawn until the table has been laid out with a height and there is at least one
        // texture to pick from.
        if((getHeight() < 1) || (m_Textures.length == 0))
            return;

        if((m_Logo != null) && (m_LogoActor == null))
        {   m_LogoActor = new Image(m_Logo);
            // Keeps the logo's aspect ratio at the requested height and anchors it 10 units in
            // from the right and bottom edges.
            m_LogoActor.setSize(ScreenTools.resizeWidth(m_LogoActor.getWidth(), m_LogoActor.getHeight(), m_LogoHeight),
                                m_LogoHeight);
            m_LogoActor.setPosition(getWidth() - m_LogoActor.getWidth() - 10, 10);
            m_Images.addActor(m_LogoActor);
        }

        WK_Rand             = Assets.getRandomizer();
        WK_CartaImg         = new Image(m_Textures[WK_Rand.nextInt(m_Textures.length)]);
        m_Images.addActor(WK_CartaImg);
        // Height is uniform between the two fractions; a 600-high table with the defaults gives
        // 180 to 600.
        WK_MinImgHeight     = getHeight() * m_MinPorcAltoPantalla;
        WK_MaxImgHeight     = getHeight() * m_MaxPorcAltoPantalla;
        WK_ImgHeight        = WK_MinImgHeight + ((WK_MaxImgHeight - WK_MinImgHeight) * WK_Rand.nextFloat());
        ScreenTools.resizeWidth(WK_CartaImg, WK_ImgHeight);
        WK_MaxImgWidth      = getWidth() * m_MaxPorcAnchoPantalla;

        // An image made too wide by its aspect ratio is scaled down to the width limit, and its
        // height follows proportionally.
        if(WK_CartaImg.getWidth() > WK_MaxImgWidth)
        {
            ScreenTools.resizeHeight(WK_CartaImg, WK_MaxImgWidth);
        }

        // X ranges from a third of the image off the left edge to a third of its width short of
        // the right edge; a 300-wide image on an 800-wide table gets x from -100 to 700.
        WK_MinX             = -WK_CartaImg.getWidth() / 3;
        WK_MaxX             = getWidth() - (WK_CartaImg.getWidth() / 3);
        MoveCartaX          = WK_MinX + (WK_Rand.nextFloat() * (WK_MaxX - WK_MinX));
        WK_CartaImg.setX(MoveCartaX);
        WK_CartaImg.setY(getHeight());

        WK_Time             = m_MinTime + (WK_Rand.nextFloat() * m_TimeVariable);
        // Diagonal of the image, so it leaves the screen completely whatever its rotation
        WK_AlturaExtra      = (float)Math.sqrt(Math.pow(WK_CartaImg.getHeight(), 2) +
                                                    Math.pow(WK_CartaImg.getWidth(), 2));
        // Only y changes, so the fall is straight down and lasts 2.5 to 4.5 seconds with the
        // defaults.
        final Action ACT_MoveCartaTo =
                                    Actions.moveTo(MoveCartaX,
                                                   -(WK_CartaImg.getHeight() + WK_AlturaExtra),
                                                   WK_Time);
        // A random sign picks the direction; the defaults give 15 to 195 degrees over the whole
        // fall.
        WK_ImgRotate        =     ((WK_Rand.nextInt(2) == 0) ? 1 : -1) *
                                  (m_MinGrados + (WK_Rand.nextFloat() * m_GradosVariable));
        final Action ACT_CartaRotate =
                                    Actions.rotateBy(WK_ImgRotate, WK_Time);
        // Move and spin run together, and the image is removed only after both finish, which frees
        // a slot for the spawn timer.
        WK_CartaImg.addAction(Actions.sequence(Actions.parallel(ACT_MoveCartaTo, ACT_CartaRotate),
                                               Actions.removeActor()));
    }
}
