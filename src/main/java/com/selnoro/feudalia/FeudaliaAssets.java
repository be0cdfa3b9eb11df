/*
 * Holds the game's single asset registry, a lazily created instance that, on load, asks the base
 * loader for one font and the full sound list, then pulls the menu background, the logo and a list
 * of character regions out of the texture atlas. The public sound name constants are the same keys
 * handed to the loader, and FeudaliaTTM reads the public region fields to build the menu. Before
 * load has run, those region fields stay null and the region list stays empty.
 */
package com.selnoro.feudalia;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.ttm.Assets;

import java.util.ArrayList;

public class FeudaliaAssets extends Assets
{

    /**
     * Set by load from the atlas region named FondoPared; null until load runs.
     */
    public TextureAtlas.AtlasRegion FONDO_MENU;
    /**
     * Set by load from the atlas region named LogoFeudalia; null until load runs.
     */
    public TextureAtlas.AtlasRegion LOGO_FEUDALIA;
    // RAINIG_OBJECTS
    /**
     * Dirty work using array. This mapping is done manually.
     * ID <-> AtlasRegion
     */
    public final ArrayList<TextureAtlas.AtlasRegion> IMAGENES_RAINIG_OBJECTS;

    /**
     * Every public sound constant below also appears in SOUND_IDS, so a key added here must be
     * listed there too to reach the base loader.
     */
    public static final String SOUND_RESUME="click";
    public static final String SOUND_CANCEL="click2";
    public static final String SOUND_APLAUSOS="aplausos";
    public static final String SOUND_BABY = "baby";
    public static final String SOUND_BOO ="boo";
    public static final String SOUND_BURBUJEANTE ="burbujeante";
    public static final String SOUND_CERDO_COMIENDO ="cerdoComiendo";
    public static final String SOUND_CERDO_SACRIFICIO ="cerdoSacrificio";
    public static final String SOUND_MADERA ="chop";
    public static final String SOUND_CAMPANA ="churchBell";
    public static final String SOUND_COIN ="coin";
    public static final String SOUND_DTO_OBRA ="dtoObra";
    public static final String SOUND_COMIENDO ="eating";
    public static final String SOUND_ERROR ="error";
    public static final String SOUND_BESO_ESPOSA ="esposa";
    public static final String SOUND_EXCOMULGAR ="excomulgar";
    public static final String SOUND_FANFARRIA ="fanfare";
    public static final String SOUND_FLAUTA ="flute";
    public static final String SOUND_GLUB ="glub";
    public static final String SOUND_GRRR ="grrr";
    public static final String SOUND_BESO ="kiss";
    public static final String SOUND_LATIGAZO ="latigazo";
    public static final String SOUND_PAGAR_1_CUBO ="paga1Cubo";
    public static final String SOUND_PAGAR_1_MONEDA ="paga1Moneda";
    public static final String SOUND_PANDERETA_L ="panderetaL";
    public static final String SOUND_PANDERETA_S ="panderetaS";
    public static final String SOUND_PASOS ="pasos";
    public static final String SOUND_PESCADOR ="pescador";
    public static final String SOUND_PICAR ="picar";
    public static final String SOUND_CERRAR_PUERTA ="puertaCerrar";
    public static final String SOUND_GANA_PV ="PV";
    public static final String SOUND_GANA_MEDIO_PV ="PVmedio";
    public static final String SOUND_RECAUDADOR ="recaudador";
    public static final String SOUND_RISA_PICARA ="risaPicara";
    public static final String SOUND_RONQUIDO ="ronquido";
    public static final String SOUND_SANTON ="santon";
    public static final String SOUND_SERRAR ="saw";
    public static final String SOUND_SEGAR ="segar";
    public static final String SOUND_OVEJA ="sheep";
    public static final String SOUND_BARRO ="splat";
    public static final String SOUND_TALLANDO_PIEDRA ="stoneHammer";
    public static final String SOUND_ESPADA ="sword";
    public static final String SOUND_VACA ="vaca";

    /**
     * Full sound list passed to the base loader; clickZoom is given by its literal name because no
     * constant holds it.
     */
    private static final String[] SOUND_IDS=
            { "clickZoom"
            , SOUND_APLAUSOS, SOUND_BABY, SOUND_BOO, SOUND_BURBUJEANTE
            , SOUND_CERDO_COMIENDO, SOUND_CERDO_SACRIFICIO, SOUND_MADERA, SOUND_CAMPANA, SOUND_RESUME, SOUND_CANCEL
            , SOUND_COIN, SOUND_DTO_OBRA, SOUND_COMIENDO, SOUND_ERROR, SOUND_BESO_ESPOSA, SOUND_EXCOMULGAR, SOUND_FANFARRIA
            , SOUND_FLAUTA, SOUND_GLUB, SOUND_GRRR, SOUND_BESO, SOUND_LATIGAZO, SOUND_PAGAR_1_CUBO, SOUND_PAGAR_1_MONEDA
            , SOUND_PANDERETA_L, SOUND_PANDERETA_S, SOUND_PASOS, SOUND_PESCADOR, SOUND_PICAR, SOUND_CERRAR_PUERTA, SOUND_GANA_PV
            , SOUND_GANA_MEDIO_PV, SOUND_RECAUDADOR, SOUND_RISA_PICARA, SOUND_RONQUIDO, SOUND_SANTON, SOUND_SERRAR, SOUND_SEGAR
            , SOUND_OVEJA, SOUND_BARRO, SOUND_TALLANDO_PIEDRA, SOUND_ESPADA, SOUND_VACA
    };

    /**
     * Atlas region names tried in this order when filling IMAGENES_RAINIG_OBJECTS. A name with no
     * region is skipped, so list positions shift: if Abad were missing, Administrador would land
     * at index 0 instead of 1.
     */
    private static final String[] IMAGES_RAINIG_IDS =
            {
                    "Abad", "Administrador", "Albanil", "Alfarero", "Amasador", "Aparejador", "Aprendiz"
                    , "Arquitecto", "Bailarin", "Bandido", "Baronesa", "Bufon"
                    , "BuscadorSetas", "Capataz", "Cardenal", "Carpintero", "CarpinteroObra", "Chambelan"
                    , "CocedorLadrillos", "Comadrona", "CompradorMaterial", "Conde", "Condesa"
                    , "ConstCabanaBarro", "ConstCabanaMadera", "ConstructorArados", "CortadorBloques", "CriadorCerdos", "Cura"
                    , "Escultor", "EspeculadorGrano", "Esposa", "EstudianteVago", "Explotador", "Flautista", "Gourmet", "GranLenador", "GranMason"
                    , "Infanta", "Instructor",  "Inventor"
                    , "Juerguista", "Juglar", "Ladrillero", "Lenador", "MaestroGremial", "Mecenas", "Mercader", "Obispo"
                    , "Ordenador", "Panadero", "Pastor", "PeonObras", "PequenoMercader", "Peregrino", "Pescador", "Picapedrero"
                    , "Platero", "Pocero", "Procurador", "Recaudador", "Reforestador", "Sabio", "Santon", "Sastre", "Seductora"
                    , "Segador", "Sembrador", "Senor", "Siervo", "TalladorGargolas", "Templario", "Tesorero", "Valedor", "Vendedor", "Vidriero"
            };
    /**
     * Private, so getInstance is the only way to create one, and it stores the result in the
     * shared m_Instance.
     */
    private FeudaliaAssets()
    {
        super();
        this.IMAGENES_RAINIG_OBJECTS = new ArrayList<TextureAtlas.AtlasRegion>();
    }

    /**
     * Runs the base cleanup first, then drops the region references the list still holds.
     */
    @Override
    public void dispose()
    {
        super.dispose();
        this.IMAGENES_RAINIG_OBJECTS.clear();
    }

    /**
     * Creates the instance on the first call and returns the stored one after that; the cast
     * relies on m_Instance holding a FeudaliaAssets.
     */
    public static FeudaliaAssets getInstance()
    {
        if (m_Instance == null)
        {
            m_Instance = new FeudaliaAssets();
        }
        return (FeudaliaAssets) m_Instance;
    }

    /**
     * Makes sure the singleton exists, then loads everything for the given language.
     */
    @Override
    public void init(String ai_Idioma) throws BggException
    {
        FeudaliaAssets.getInstance();
        load(ai_Idioma);
    }

    @Override
    public void load(String ai_Idioma) throws BggException
    {
        // The base loader gets the language, the single font name and every sound key; the atlas
        // lookups below run only after this call returns.
        super.load( ai_Idioma
                , new String[]{"roboto36"}
                , SOUND_IDS );

        FeudaliaAssets instance = FeudaliaAssets.getInstance();

        this.FONDO_MENU = instance.getTextureRegion("FondoPared");
        this.LOGO_FEUDALIA = instance.getTextureRegion("LogoFeudalia");

        // Clearing first keeps a repeated load from appending a second copy of every region.
        this.IMAGENES_RAINIG_OBJECTS.clear();

        for(String tx_id:IMAGES_RAINIG_IDS)
        {
            // Hay que pedirlo al Assets (singleton de cliente de /com.selnoro.libgdx)
            TextureAtlas.AtlasRegion tr = m_Instance.getTextureRegion(tx_id);
            // A null result means the atlas has no region of that name. It is left out rather than
            // stored as a null entry, which is why list indexes do not follow IMAGES_RAINIG_IDS.
            if (tr!=null)
                this.IMAGENES_RAINIG_OBJECTS.add(tr);
        }
    }

}
