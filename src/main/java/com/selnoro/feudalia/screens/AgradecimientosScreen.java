/*
 * Builds a credits window: a ThanksTable of image, name and text entries sized from the design
 * resolution, a separator, then exit and continue buttons. buildWindow needs
 * ScreenBase.buildWindow to create m_Window first, then adds each part as its own row from top to
 * bottom. Exit goes back through the inherited cancel handler, which pops this menu. Continue
 * stays on this screen; it plays a sound and tells the thanks table to expire its timeout.
 */
package com.selnoro.feudalia.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.tools.ThanksTable;
import com.selnoro.libgdx.ttm.Assets;

import java.util.ArrayList;

public class AgradecimientosScreen extends ScreenBase
{
	private final static String TAG = AgradecimientosScreen.class.getName();
	
	private Button m_BtnSalir;
	private Button m_BtnContinuar;
	
	private ThanksTable m_ThanksTable;
	
	
	public AgradecimientosScreen(RenderingThreadContext ai_Ctx) 
	{
		super(ai_Ctx);
	}
	
	@Override
	public Window buildWindow() {
		super.buildWindow();
		
		m_Window.add(buildThanksTable()).row();
		buildSeparator();
		m_Window.add(buildButtonsTable()).row();
		return m_Window;
	}
	
	private Table buildThanksTable()
	{
		// The credits area is 70% of the design width and 80% of the design height; for a
		// 1920x1080 design that is 1344 by 864 pixels.
		float maxWidth = ((float) m_Ctx.getSlotTree().getDesignPixelWidth()) * 0.70f ;
		float maxHeight = ((float) m_Ctx.getSlotTree().getDesignPixelHeight()) * 0.80f;
		
		// Width is split 30/70 between the image column and the text column: with 1344 available,
		// images get 403.2 and text 940.8.
		float imgWidth = maxWidth * 0.30f;
		float thanksWidth = maxWidth - imgWidth;
		
		// Text uses the full height, while images get 80% of it; in the 1080 example that is 864
		// and 691.2.
		float thanksHeight = maxHeight;
		float imgHeight = maxHeight * 0.80f;
				
		// Each entry is an image key, a display name and a text, in display order; some entries
		// pass null text, and the last two pass null image and name.
		final ArrayList<ThanksTable.ThanksItem> items = new ArrayList<ThanksTable.ThanksItem>();
		items.add(new ThanksTable.ThanksItem("MenuPablito", "Pablo Serrano (Pablito)", "Hola. Soy el diseñador y programador del juego Feudalia y quiero expresar mi agradecimiento a las siguientes personas sin las que este proyecto no hubiese salido a la luz:"));
		items.add(new ThanksTable.ThanksItem("MenuTomi", "Tomas Serrano (Tomi)", "Gracias a mi hermano por su ayuda con el arte usado en el prototipo, el cual fue una parte muy importante para darlo a conocer."));
		items.add(new ThanksTable.ThanksItem("MenuRafa", "Rafa Molina", "Gracias al artista Rafa Molina por aceptar un proyecto con taaaaantos dibujos diferentes y haber sido tan profesional con todos ellos."));
		items.add(new ThanksTable.ThanksItem("MenuHerrero", "Luis Herrero", "Gracias a los chicos del Podcast Vis Lúdica por su ayuda con los testeos y posterior divulgación cuando el proyecto aún estaba en sus inicios."));
		items.add(new ThanksTable.ThanksItem("MenuPardo", "Jorge Pardo", null));
		items.add(new ThanksTable.ThanksItem("MenuEuclides", "Mario Gil (Euclides)", null));
		items.add(new ThanksTable.ThanksItem("MenuZorion", "Oscar Prieto (Zorion)", null));
		items.add(new ThanksTable.ThanksItem("MenuBallena", "Hugo Vidal (Ballena)", "Gracias a Hugo por su ayuda para testear y mejorar la usabilidad de la anterior versión digital de este programa."));
		items.add(new ThanksTable.ThanksItem(null, null, "¡Gracias a toda la gente que alguna vez ha cedido su tiempo para probar Feudalia!"));
		items.add(new ThanksTable.ThanksItem(null, null, "Este programa usa sonidos de www.freesound.org bajo licencia Creative Commons."));
		
		// Kept in a field so onContinuarClicked can reach the table after the window is built.
		m_ThanksTable = new ThanksTable(getSkin(), imgWidth, thanksWidth, thanksHeight, imgHeight, items);
		return m_ThanksTable;
	}
	
	
	
	
	private Table buildButtonsTable()
	{
		Table table = new Table();
		table.pad(20, 20, 20, 20);
		
		// Exit uses the inherited onCancelClicked, which plays the cancel sound and pops this
		// menu.
		m_BtnSalir = new TextButton(LANG.TXT().SALIR(), getSkin());
		table.add(m_BtnSalir).padRight(30);
		m_BtnSalir.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onCancelClicked();
			}
		});
		
		// Continue is added without right padding, so the 30-pixel gap after exit is the only
		// spacing between the two buttons.
		m_BtnContinuar = new TextButton(LANG.TXT().CONTINUAR(), getSkin());
		table.add(m_BtnContinuar);
		m_BtnContinuar.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onContinuarClicked();
			}
		});
		
		table.row();
		
		return table;
	}
	
	
	
	
	/**
	 * Does not leave the screen; it only asks the thanks table to end its timeout now.
	 * m_ThanksTable is set in buildThanksTable, which runs before this button exists, so it is not
	 * null here.
	 */
	private void onContinuarClicked()
	{
		Assets.playSound("click");
		m_ThanksTable.expireTimeout();
	}
}
