package com.selnoro.libgdx.ttm;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.selnoro.libgdx.bgg.BggException;

/**
 * Hooks used when the language changes: reload assets for the new id, refresh the menu stage and
 * drop queued kinematics.
 */
public interface ResetLangAdapter {

    /**
     * Reset del stage del menu
     * @param ai_MenuStage stage a refrescar
     */
    public void resetMenuStage(Stage ai_MenuStage);

    /**
     * Assets Reload para el lenguaje indicado
     */
    public void loadAssets(String ai_LangId) throws BggException;

    /**
     * Reset waiting kinematics
     */
    public void clearKinematics();

}
