/*
 * Builds the main menu: the logo, then play, settings, instructions, thanks and exit buttons
 * stacked one per row. Play, settings and thanks push EscenariosScreen, SettingsScreen and
 * AgradecimientosScreen onto the menu stack, so their exit buttons return here through popMenu.
 * Instructions sends signal 0 with -1 and requests a new world, the same path EscenariosScreen
 * takes with a real scenario index. Exit quits the application.
 */
package com.selnoro.feudalia.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selnoro.feudalia.FeudaliaAssets;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Assets;

public class MainScreen extends ScreenBase
{
	private final static float IMG_WIDTH = 1000.0f;
	private final static float IMG_HEIGHT = 300.0f;
	
	private TextButton m_BtnJugarEscenarios;
	private TextButton m_BtnSettings;
	private TextButton m_BtnVistazo;
	private TextButton m_BtnAgradecimientos;
	private TextButton m_BtnCancel;
	
	public MainScreen(RenderingThreadContext ai_Ctx) {
		super(ai_Ctx);
	}
	
	@Override
	public Window buildWindow()
	{
		super.buildWindow();


		Image img = new Image(FeudaliaAssets.getInstance().LOGO_FEUDALIA);
		ScreenTools.resize(img, IMG_WIDTH, IMG_HEIGHT);
		// The logo is resized within a 1000 by 300 box; the cell takes the fixed width and the
		// height the resize produced.
		m_Window.add(img).pad(30, 30, 10, 30).width(IMG_WIDTH).height(img.getHeight());
		
		m_Window.row();

		m_BtnJugarEscenarios = new TextButton(LANG.TXT().MENU_PRAL_JUGAR(), getSkin());
		m_BtnJugarEscenarios.addListener(new ChangeListener() 
		{
			@Override
			public void changed(ChangeEvent event, Actor actor) 
			{
				onPlayClicked();
			}
		});
		// Each button has 20 pixels on the top and sides; only the last one, exit, also gets 20
		// below, closing the window.
		m_Window.add(m_BtnJugarEscenarios).pad(20,20,0,20);

		m_Window.row();

		m_BtnSettings = new TextButton(LANG.TXT().MENU_PRAL_AJUSTES(), getSkin());
		m_BtnSettings.addListener(new ChangeListener() 
		{
			@Override
			public void changed(ChangeEvent event, Actor actor) 
			{
				onSettingClicked();
			}
		});
		m_Window.add(m_BtnSettings).pad(20,20,0,20);

		m_Window.row();

		m_BtnVistazo = new TextButton(LANG.TXT().MENU_PRAL_INSTRUCCIONES(), getSkin());
		m_BtnVistazo.addListener(new ChangeListener() 
		{
			@Override
			public void changed(ChangeEvent event, Actor actor) 
			{
				onVistazoClicked();
			}
		});
		m_Window.add(m_BtnVistazo).pad(20,20,0,20);

		m_Window.row();

		m_BtnAgradecimientos = new TextButton(LANG.TXT().MENU_PRAL_AGRADECIMIENTOS(), getSkin());
		m_BtnAgradecimientos.addListener(new ChangeListener() 
		{
			@Override
			public void changed(ChangeEvent event, Actor actor) 
			{
				onAgradecimientosClicked();
			}
		});
		m_Window.add(m_BtnAgradecimientos).pad(20,20,0,20);

		m_Window.row();

		m_BtnCancel = new TextButton(LANG.TXT().SALIR(), getSkin());
		m_BtnCancel.addListener(new ChangeListener() 
		{
			@Override
			public void changed(ChangeEvent event, Actor actor) 
			{
				onCancelClicked();
			}
		});
		m_Window.add(m_BtnCancel).pad(20, 20, 20, 20);

		m_Window.row();

		return m_Window;
	}
	
	private void onAgradecimientosClicked()
	{
        Assets.playSound("click");
        pushMenu(new AgradecimientosScreen(m_Ctx));
	}
	
	private void onVistazoClicked()
	{
		Assets.playSound("click");
		// -1 takes the place of a scenario index; the signal is sent before the new world is
		// requested.
		m_Ctx.sendSignal(0, -1);
		m_Ctx.getMenuNavigator().newWorld();
	}
	
	/**
	 * Overrides ScreenBase so exit ends the application instead of popping, and plays "click"
	 * rather than the base "click2".
	 */
	@Override
	public void onCancelClicked() 
	{
		Assets.playSound("click");
		Gdx.app.exit();
	}

	private void onSettingClicked()
	{
		Assets.playSound("click");
		pushMenu(new SettingsScreen(m_Ctx));
	}
	
	private void onPlayClicked()
	{
		Assets.playSound("click");
		pushMenu(new EscenariosScreen(m_Ctx));
	}
}
