/*
 * Builds a settings window with audio, video and game sections plus save and cancel buttons,
 * seeding each control from GlobalSettings or FeudaliaSettings as it is created. The build helpers
 * store controls in fields that onSaveClicked later reads, so buildWindow must run before the save
 * button can be clicked. Saving copies the sound, music, animation, guide, log-level and debug
 * values into FeudaliaSettings and flushes them. It then reloads the language assets if the
 * sound-effects toggle changed, and pops this menu.
 */
package com.selnoro.feudalia.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.selnoro.feudalia.FeudaliaSettings;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.BggException;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Assets;
import com.selnoro.libgdx.ttm.GlobalSettings;

public class SettingsScreen extends ScreenBase{

	/**
	 * Log tag for the asset reload failure reported in onSaveClicked.
	 */
	private static final String TAG = SettingsScreen.class.getName();

	private CheckBox 	m_ChkSound;
	private Slider		m_SldSound;
	private CheckBox 	m_ChkMusic;
	private Slider		m_SldMusic;
	private CheckBox 	m_ChkGuia;
	private CheckBox 	m_ChkAnimaciones;
	private Slider		m_SldAnimaciones;
	private CheckBox 	m_ChkSpanish;
	private CheckBox 	m_ChkEnglish;
	private CheckBox 	m_ChkDebugSlots;
	private CheckBox 	m_ChkDebugAnimaciones;
	private ButtonGroup	m_LangGroup;
	private SelectBox<String> m_ChkLogLevel;
	private Button		m_BtnSave;
	private Button		m_BtnCancel;

	public SettingsScreen(RenderingThreadContext ai_Ctx) {
		super(ai_Ctx);
	}

	@Override
	public Window buildWindow(){
		super.buildWindow();

		// Section tables are added to m_Window only after the base call; each add(...).row() puts
		// one section on its own row, so the call order is the on-screen order from top to bottom.
		m_Window.add(buildAudioTable()).row();
		m_Window.add(buildVideoTable()).row();
		m_Window.add(buildJuegoTable()).row();
		buildDebugTable();
		buildSeparator();
		m_Window.add(buildButtonsTable()).row();

		return m_Window;
	}

	/**
	 * Builds a three-column grid of checkbox, label and slider rows; the orange title spans all
	 * three columns, and padRight on columns 0 and 1 spaces them apart.
	 */
	private Table buildAudioTable(){
		Table table = new Table();
		table.pad(20f,20f,0,20f);
		table.add( new Label( "Audio", getSkin(), "default-font", Color.ORANGE) ).colspan( 3 );
		table.row();
		table.columnDefaults( 0 ).padRight( 20 );
		table.columnDefaults( 1 ).padRight( 20 );
		m_ChkSound 		= new CheckBox("", getSkin());
		m_ChkSound.setChecked(GlobalSettings.isSoundEffects());
		table.add( m_ChkSound );
		table.add( new Label("Sound", getSkin())  );
		// Volume sliders run from 0 to 1 in steps of 0.1; setValue clamps and rounds to the step,
		// so a stored 0.37 shows as 0.4 and is saved as such.
		m_SldSound      = new Slider( 0f, 1f, 0.1f, false, getSkin());
		m_SldSound.setValue( GlobalSettings.getEffectsVolume());
		table.add(m_SldSound).width(300);
		table.row();

		m_ChkMusic 		= new CheckBox("", getSkin());
		m_ChkMusic.setChecked(GlobalSettings.isMusic());
		table.add( m_ChkMusic );
		table.add( new Label("Music", getSkin())  );
		m_SldMusic      = new Slider( 0f, 1f, 0.1f, false, getSkin());
		m_SldMusic.setValue( GlobalSettings.getMusicVolume());
		table.add(m_SldMusic).width(300);
		table.row();
		return table;
	}

	private Table buildVideoTable(){
		Table table = new Table();
		table.pad(20f,20f,0,20f);
		table.add( new Label( "Video", getSkin(), "default-font", Color.ORANGE) ).colspan( 3 );
		table.row();
		table.columnDefaults( 0 ).padRight( 20 );
		table.columnDefaults( 1 ).padRight( 20 );

		// The checkbox takes a whole row; below it the speed slider sits between the Slow and Fast
		// labels, which mark 0 as slow and 1 as fast.
		m_ChkAnimaciones 	= new CheckBox(" Animations", getSkin());
		m_ChkAnimaciones.setChecked(GlobalSettings.isAnimations());
		table.add( m_ChkAnimaciones ).colspan(3);
		table.row();
		table.add( new Label("Slow ", getSkin())  );
		m_SldAnimaciones      = new Slider( 0f, 1f, 0.1f, false, getSkin());
		m_SldAnimaciones.setValue( GlobalSettings.getAnimationsSpeed());
		table.add(m_SldAnimaciones).width(300);
		table.add( new Label(" Fast", getSkin())  );
		table.row();
		return table;
	}

	private Table buildJuegoTable(){
		Table table = new Table();
		table.pad(20f,20f,0,20f);
		table.add( new Label( "Juego", getSkin(), "default-font", Color.ORANGE)  );
		table.row();
		// The guide label text is taken from LANG.TXT() once, when the table is built, so it stays
		// fixed while the window is shown.
		m_ChkGuia 		= new CheckBox(" "+ LANG.TXT().MENU_SETTINGS_GUIA(), getSkin());
		m_ChkGuia.setChecked(FeudaliaSettings.isGuide());
		table.add( m_ChkGuia );
		table.row();
		return table;
	}

	private Table buildLenguajeTable(){
		Table table = new Table();
		table.pad(0f,20f,0,20f);
		table.add( new Label( "Lang", getSkin(), "default-font", Color.ORANGE) ).colspan( 3 );
		table.row();
		table.columnDefaults( 0 ).padRight( 20 );
		table.columnDefaults( 1 ).padRight( 20 );
		m_ChkSpanish 	= new CheckBox(" Español", getSkin().get("radio", CheckBox.CheckBoxStyle.class));
		m_ChkSpanish.setChecked(GlobalSettings.isSpanish());
		table.add( m_ChkSpanish );
		m_ChkEnglish 	= new CheckBox(" English", getSkin().get("radio", CheckBox.CheckBoxStyle.class));
		m_ChkEnglish.setChecked(GlobalSettings.isEnglish());
		table.add( m_ChkEnglish );
		table.row();
		// The group keeps the two radio boxes exclusive, so at most one language is checked at a
		// time.
		m_LangGroup = new ButtonGroup<CheckBox>(m_ChkSpanish, m_ChkEnglish);
		return table;
	}

	private Table buildDebugTable(){
		Table table = new Table();
		table.pad(20f,20f,0,20f);
		table.add( new Label( "Debug", getSkin(), "default-font", Color.ORANGE) ).colspan( 2 );
		table.row();
		table.columnDefaults( 0 ).padRight( 20 );
		table.columnDefaults( 1 ).padRight( 20 );
		// The select box offers debug, info and error as strings from logLevelToStr and preselects
		// the string of the current level; onSaveClicked converts the chosen string back with
		// logLevelToInt.
		m_ChkLogLevel = new SelectBox<String>(getSkin());
		Array<String> opcs = new Array<String>();
		opcs.add(GlobalSettings.logLevelToStr (Application.LOG_DEBUG));
		opcs.add(GlobalSettings.logLevelToStr (Application.LOG_INFO));
		opcs.add(GlobalSettings.logLevelToStr (Application.LOG_ERROR));
		m_ChkLogLevel.setItems(opcs);
		m_ChkLogLevel.setSelected(GlobalSettings.logLevelToStr (GlobalSettings.getLogLevel()));
		table.add( new Label("Log level", getSkin()));
		table.add( m_ChkLogLevel).row();

		m_ChkDebugSlots 	= new CheckBox(" Gráficos", getSkin());
		m_ChkDebugSlots.setChecked(FeudaliaSettings.isDebugGraphics());
		table.add( m_ChkDebugSlots );
		m_ChkDebugAnimaciones 	= new CheckBox(" Animaciones", getSkin());
		m_ChkDebugAnimaciones.setChecked(FeudaliaSettings.isDebugAnimations());
		table.add( m_ChkDebugAnimaciones );
		table.row();
		return table;
	}

	private Table buildButtonsTable(){
		Table table = new Table();
		table.pad(20f,20f,20f,20f);
		m_BtnSave =  new TextButton(LANG.TXT().MENU_SALVAR(), getSkin() );
		table.add( m_BtnSave ).padRight(30);
		// ChangeListener fires when the button is clicked; the handlers only forward to
		// onSaveClicked and onCancelClicked.
		m_BtnSave.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				onSaveClicked();
			}
		});
		m_BtnCancel =  new TextButton(LANG.TXT().SALIR(), getSkin() );
		table.add( m_BtnCancel );
		m_BtnCancel.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				onCancelClicked();
			}
		});
		table.row();
		return table;
	}

	private void onSaveClicked(){
		boolean swReloadAssets = false;

		Assets.playSound( "click" );
		// This comparison must run before setSoundEffects below; afterwards both sides would
		// always match and the reload would never happen.
		if(m_ChkSound.isChecked() != FeudaliaSettings.isSoundEffects()){
			swReloadAssets = true;
		}
		FeudaliaSettings.setLogLevel(GlobalSettings.logLevelToInt(m_ChkLogLevel.getSelected()));
		FeudaliaSettings.setSoundEffects(m_ChkSound.isChecked());
		FeudaliaSettings.setEffectsVolume(m_SldSound.getValue());
		FeudaliaSettings.setMusic(m_ChkMusic.isChecked());
		FeudaliaSettings.setMusicVolume(m_SldMusic.getValue());
		FeudaliaSettings.setAnimations(m_ChkAnimaciones.isChecked());
		FeudaliaSettings.setDebugGraphics(m_ChkDebugSlots.isChecked());
		FeudaliaSettings.setDebugAnimations(m_ChkDebugAnimaciones.isChecked());
		FeudaliaSettings.setAnimationsSpeed(m_SldAnimaciones.getValue());
		FeudaliaSettings.setWithGuide(m_ChkGuia.isChecked());

		// flush is called once, after all setters, so it covers every value set above.
		FeudaliaSettings.flush();

		if(swReloadAssets){
			try {
				// The reload uses the stored language id; if it throws BggException, the error is
				// logged and the app is asked to exit.
				resetLang(FeudaliaSettings.getLangId());
			} catch (BggException ex) {
				// No cargan assets
				Gdx.app.error(TAG, "LoadAssets failed :"+ex.toString());
				Gdx.app.exit();
			}
		}
		// The menu is popped whether or not a reload took place.
		popMenu();
	}
}
