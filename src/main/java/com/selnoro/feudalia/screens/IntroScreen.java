/*
 * Builds the first menu: the game logo, a wrapped info text, and buttons to continue, switch
 * language or quit. Continue pushes MainScreen onto the menu stack. The language button toggles
 * between Spanish and English, saves the choice and reloads language resources through resetLang,
 * exiting if that reload fails. Quit here overrides the base behaviour and ends the application
 * instead of popping a menu.
 */
package com.selnoro.feudalia.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selnoro.feudalia.FeudaliaAssets;
import com.selnoro.feudalia.FeudaliaSettings;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Assets;

public class IntroScreen extends ScreenBase
{
	private final static String TAG = IntroScreen.class.getName();

	private final static float TXT_WIDTH = 1500.0f;
	private final static float IMG_WIDTH = 1000.0f;
	private final static float IMG_HEIGHT = 300.0f;
			
	private TextButton m_BtnIdioma;
	private TextButton m_BtnContinuar;
	private TextButton m_BtnCancel;
	private Label m_Info;
	
	public IntroScreen(RenderingThreadContext ai_Ctx) {
		super(ai_Ctx);
	}
	
	@Override
	public Window buildWindow() {
		super.buildWindow();

		Image img = new Image(FeudaliaAssets.getInstance().LOGO_FEUDALIA);
		// The logo is resized within a 1000 by 300 box; the cell gets the fixed width and whatever
		// height the resize produced.
		ScreenTools.resize(img, IMG_WIDTH, IMG_HEIGHT);
		m_Window.add(img).pad(15, 15, 5, 15).width(IMG_WIDTH).height(img.getHeight());
		
		m_Window.row();
		
		m_Info = new Label(LANG.TXT().MENUS_INTRO_INFO(), getSkin());
		// A wrapped label needs a fixed cell width to know where to break lines; TXT_WIDTH
		// supplies it.
		m_Info.setWrap(true);
		m_Window.add(m_Info).pad(0, 20, 0, 20).width(TXT_WIDTH).expandX();
		
		m_Window.row();
		
		// Vertical padding of 20 sets the button row apart from the text above and the window edge
		// below.
		m_Window.add(buildButtonsTable()).pad(20,0,20,0);
						
		m_Window.row();

		return m_Window;
	}
	
	private Table buildButtonsTable()
	{
		Table table = new Table();
		
		m_BtnContinuar = new TextButton(LANG.TXT().CONTINUAR(), getSkin());
		table.add(m_BtnContinuar).padRight(30);
		m_BtnContinuar.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onContinuarClicked();
			}
		});
		
		m_BtnIdioma = new TextButton(LANG.TXT().MENUS_INTRO_CAMBIA_IDIOMA(), getSkin());
		table.add(m_BtnIdioma).padRight(30);
		m_BtnIdioma.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onIdiomaClicked();
			}
		});
		
		m_BtnCancel = new TextButton(LANG.TXT().SALIR(), getSkin());
		table.add(m_BtnCancel);
		m_BtnCancel.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onCancelClicked();
			}
		});
		
		table.row();
		return table;
	}
	
	private void onContinuarClicked()
	{
        Assets.playSound("click");
        pushMenu(new MainScreen(m_Ctx));
	}
		
	private void onIdiomaClicked()
	{
		Assets.playSound("click");
		// Spanish switches to English; any other language switches to Spanish.
		if(FeudaliaSettings.isSpanish())
		{
			FeudaliaSettings.setEnglish();
		}
		else
		{
			FeudaliaSettings.setSpanish();
		}
		
		// The choice is saved before the reload, so it is kept even if the reload fails and the
		// app exits.
		FeudaliaSettings.flush();
				
		try 
		{
			resetLang(FeudaliaSettings.getLangId());
		} 
		catch (BggException ex) 
		{
			// A failed language reload is treated as fatal: it is logged and the application
			// exits.
			Gdx.app.error(TAG, "LoadAssets failed :" + ex.toString());
			Gdx.app.exit();
		}
		
	}
	
	/**
	 * Overrides ScreenBase so this button ends the application rather than popping the menu.
	 */
	@Override
	public void onCancelClicked()
	{
        Assets.playSound("click2");
        Gdx.app.exit();
	}
}
