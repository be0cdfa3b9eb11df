/*
 * Plugs the game into the application base. It supplies the settings file name, the rendering and
 * logic contexts, asset loading and the animated menu background, and on create it opens the intro
 * screen as the first menu. The logic context is built around the rendering context it is handed.
 * A failure during create is logged and ends the app.
 */
package com.selnoro.feudalia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selnoro.feudalia.kinematics.FeudaliaRenderingCtx;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.screens.IntroScreen;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.RainingObjectsTable;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.LogicThreadContext;
import com.selnoro.libgdx.ttm.TtmAplicationAdapter;

public class FeudaliaTTM extends TtmAplicationAdapter
{
    /**
     * Log tag for errors reported from create.
     */
    private static final String TAG = FeudaliaTTM.class.getName();

//============================= others methods ========================================================================

    @Override
    public void create()
    {
        try
        {
            // Base setup runs before the rendering context is read and the intro menu is pushed
            // onto its navigator.
            super.create();
            RenderingThreadContext rCtx = getRenderingThreadContext();

            // Abre la pantalla de introduccion como primer menu
            (rCtx.getMenuNavigator()).pushMenu(new IntroScreen(rCtx));
        }
        catch(Exception ex)
        {
            // Any exception, whether from base setup or from building the intro screen, is logged
            // as text and the app is asked to exit instead of continuing half built.
            Gdx.app.error(TAG, ex.toString());
            Gdx.app.exit();
        }
    }

    @Override
    public void initSettings()
    {
        // Feudalia names the preferences file that the saved options are read from and written to.
        FeudaliaSettings.getInstance().init("Feudalia");
    }

    @Override
    protected RenderingThreadContext newRenderingThreadContext()
    {
        return new FeudaliaRenderingCtx();
    }

    @Override
    public LogicThreadContext newLogicThreadContext(RenderingThreadContext ai_RenderingCtx)
    {
        // The new logic context is built around the rendering context passed in.
        return new FeudaliaLogicCtx( ai_RenderingCtx);
    }

    @Override
    public void loadAssets(String ai_Lang) throws BggException
    {
        FeudaliaAssets.getInstance().load(ai_Lang);
    }

    /**
     * Builds the menu background from loaded assets: FONDO_MENU wrapped in a Sprite as the
     * backdrop and IMAGENES_RAINIG_OBJECTS as the falling pieces, so FeudaliaAssets.load must have
     * run before this.
     */
    @Override
    public void resetMenuStage(Stage ai_MenuStage)
    {
        // COMPOSICION DE FONDO
        TextureRegion tr = new Sprite(FeudaliaAssets.getInstance().FONDO_MENU);
        RainingObjectsTable capaFondo = new RainingObjectsTable(FeudaliaAssets.getInstance().IMAGENES_RAINIG_OBJECTS
                                                               ,new TextureRegionDrawable(tr)); // Animated background layer made of a lot of falling objects.

        // LogoAbba is looked up in the atlas by name here, unlike LOGO_FEUDALIA, which load stores
        // in a field.
        capaFondo.setLogo(FeudaliaAssets.getInstance().getTextureRegion("LogoAbba"), 125.0F);
        ai_MenuStage.addActor(capaFondo);

    }

}
