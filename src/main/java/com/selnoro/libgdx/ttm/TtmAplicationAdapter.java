package com.selnoro.libgdx.ttm;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.multi_thread.LogicEvent;

/**
 * libgdx callbacks here run on the render thread, and create starts the separate logic thread.
 */
public abstract class TtmAplicationAdapter implements ApplicationListener,ResetLangAdapter {

    private static final String TAG = TtmAplicationAdapter.class.getName();

    private boolean m_SwPause = false;

    private RenderingThreadContext m_RenderingThreadCtx = null;
    private LogicThreadContext m_LogicThreadCtx = null;
    
    private final EventQueue m_EventQueue = new EventQueue();
    private final KinematicSync m_KinematicSync = new KinematicSync();

    /***************************************************************************
     * create
     **************/
    
    @Override
    public void create() {
        try {
            Gdx.input.setCatchBackKey(true);
            // Settings must load first, because the asset language id is read from them.
            initSettings();
            loadAssets(GlobalSettings.getLangId());
            
            m_RenderingThreadCtx = newRenderingThreadContext();
            // EventQueue carries events to the logic thread, and KinematicSync carries kinematics
            // back to render.
            m_RenderingThreadCtx.setInterfaces(this,m_EventQueue);
            
            m_LogicThreadCtx = newLogicThreadContext(m_RenderingThreadCtx);
            m_LogicThreadCtx.setInterfaces(m_EventQueue,m_KinematicSync);
            // Started only after setInterfaces, so the logic thread never runs with null
            // interfaces.
            m_LogicThreadCtx.start();
        }
        catch(Exception ex) {
           Gdx.app.error(TAG,ex.toString());
           // Any setup exception logs and quits the app.
           Gdx.app.exit();
        }
    }

    /**
     * Libera los assets y los contextos de render y logica
     */
    @Override
    public void dispose() {
        Assets.disposeThis();
        if (m_RenderingThreadCtx != null) m_RenderingThreadCtx.dispose();
        if (m_LogicThreadCtx != null) m_LogicThreadCtx.dispose();
    }


    @Override
    public void pause() {
        m_SwPause = true;
    }

    /**
     * Espera a que se recarguen los assets antes de continuar
     */
    @Override
    public void resume() {
        // Spins on the render thread until Assets.update reports loading done. Rendering stays
        // paused until then.
        while (!Assets.update()) {
        }
        m_SwPause = false;
    }
    
    public boolean isPaused() {
        return m_SwPause;
    }


    /**
     * Ajusta el tamanho del menu navigator a la pantalla
     */
    @Override
    public void resize(int ai_ScreenWidth,int ai_ScreenHeight) {
        m_RenderingThreadCtx.getMenuNavigator().resize(ai_ScreenWidth,ai_ScreenHeight);
    }

    /***************************************************************************
     * RENDER THREAD
     **************/

    /***
     * Este es el render de la aplicacion, se procesa
     * la lista de kinematics antes del render
     * del menu navigator
     */
    @Override
    public void render() {
        // While paused, no kinematics run and nothing is drawn.
        if(isPaused()) return;
        
        if(m_RenderingThreadCtx.isWorld()) {
            // Kinematics drain only while isWorld holds. Otherwise they stay queued for a later
            // frame.
            final int processed = m_KinematicSync.doKinematics(m_RenderingThreadCtx);
            //Sin kinematics pendientes y todo completado: avisa al hilo logico que espera
            if(processed == 0 && m_EventQueue.isWaitingForCompletion() && 
                                          m_RenderingThreadCtx.getMenuNavigator().checkCompletion()) {
                // Sent only on a frame that ran no kinematics, so at least one frame passes after
                // the last kinematic before the logic thread resumes.
                m_EventQueue.notifyEvent(new LogicEvent(LogicEvent.SIGNAL_COMPLETION,0));
            }
        }
        m_RenderingThreadCtx.getMenuNavigator().render();
    }

    /***
     * @return Se puede cambiar parametros del contexto windows
     * posicion para poder adaptar el render a pantalla
     */
    public RenderingThreadContext getRenderingThreadContext() {
        return m_RenderingThreadCtx;
    }

    
    /***************************************************************************
     * ABSTRACT
     **************/

    /***
     * Inicializa la configuracion desde el padre
     */
    protected abstract void initSettings();

    /***
     * Creamos el renderCtx desde el padre
     * @return renderCtx base
     */
    protected abstract RenderingThreadContext newRenderingThreadContext();

    /***
     * Creamos el logicCtx desde el padre
     * @param ai_RenderingThreadCtx transmitimos info del renderizador
     */
    public abstract LogicThreadContext newLogicThreadContext(
            RenderingThreadContext ai_RenderingThreadCtx);

    /**
     * Load resources Assets
     * @param ai_LangId lenguaje de los assets
     */
    @Override
    public abstract void loadAssets(String ai_LangId) throws BggException;
    

    /**
     * Resfresca imagenes en el stage del menu navigator
     * Por ejemplo se llama al cambiar lenguaje para reset
     * las widget displays de la windows activa
     */
    @Override
    public void resetMenuStage(Stage ai_MenuStage) {
    }

    
    @Override
    public void clearKinematics() {
        // Discards queued kinematics without running them.
        m_KinematicSync.clearKinematics();
    }
}
